package com.alnolix.ingedev.telium.goal.core.internal.converter.gml2gml;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.URIHelper;
import com.alnolix.ingedev.generic.xmlutils.validation.IGenericProblemErrorHandler;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.goal.core.converter.gml2gml.IGmlToGmlOptions;
import com.alnolix.ingedev.telium.goal.core.messages.GoalCoreMessages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Rewrites a GML document into DAL XML. It resolves idnames through the IML, converts enum values
 * and file links, and serializes the result into _result.
 */
@SuppressWarnings("restriction")
public class GmlToGml {
  protected IFile gmlFile;
  protected IFile imlFile;
  protected InputStream gmlInputStream;
  protected InputStream imlInputStream;
  protected IGmlToGmlOptions _options;
  protected OutputStream _result;
  
  /**
   * Only <source> elements whose direct parent has one of these names get their path rewritten.
   */
  private final String[] parentNodesToConvert = {"media", "icon", "picture", "iconbutton"};

  public GmlToGml(InputStream gmlInputStream, InputStream imlInputStream, IFile gmlFile,
      IFile imlFile) {
    this.gmlFile = gmlFile;
    this.imlFile = imlFile;
    this.gmlInputStream = gmlInputStream;
    this.imlInputStream = imlInputStream;

  }

  public void init(IGmlToGmlOptions options_p) {
    // If this is never called, transform throws a CoreException.
    Assert.isNotNull(options_p);

    _options = options_p;
  }

  /**
   * Retrieve the result stream
   *
   * @return the result stream
   */
  public OutputStream getResult() {
    return _result;
  }

  /**
   * Transform a DAL XML file to a DAL XML file
   *
   * @return false if there were errors
   * @throws CoreException
   */
  public boolean transform(IGenericProblemErrorHandler gmlErrorHandler) throws CoreException {

    if (_options == null) {
      IStatus status = new Status(IStatus.ERROR, GoalCoreActivator.getPluginID(),
          GoalCoreMessages.error_converter_gml2gml_optionsHaveNotBeenSet);
      throw new CoreException(status);
    }

    try {

      // 1-Create Document from input XML file

      // Create the document builder
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // XInclude is resolved while parsing, relative to the system id passed to parse. That is why
      // each file URL is passed along with its stream.
      factory.setXIncludeAware(true);
      factory.setNamespaceAware(true);
      factory.setValidating(false);
      factory.setIgnoringComments(true);
      DocumentBuilder docBuilder = factory.newDocumentBuilder();
      
      // get the system id as a URL String
      String gmlFileSystemid = this.gmlFile.getLocationURI().toURL().toString(); 
      // parse the input InputStream
      Document gmlDocument = docBuilder.parse(this.gmlInputStream, gmlFileSystemid); 
      
      // get the system id as a URL String
      String imlFileSystemid = this.imlFile.getLocationURI().toURL().toString(); 
      // parse the input InputStream
      Document imlDocument = docBuilder.parse(this.imlInputStream, imlFileSystemid);
      
      // 2- Create Transformer object
      TransformerFactory tfactory = TransformerFactory.newInstance();
      // This is an identity transformer: it only serializes the DOM, and all changes come from the
      // steps below.
      Transformer transformer = tfactory.newTransformer();

      // Use the DOM Document as input
      DOMSource source = new DOMSource(gmlDocument);

      // Set up the output stream
      _result = new ByteArrayOutputStream();
      // Use a Transformer for output
      StreamResult outputTarget = new StreamResult(_result);

      // 3- Transform the file
      
      // Convert file path in source tag
      if (_options.shouldConvertFileLinksInSourceTag()) {
        // The DOMSource above wraps gmlDocument itself, so the in-place edits below still reach
        // the output.
        convertFileLinksInSourceTag(gmlDocument);
      }
      
      // Convert idnames to id
      convertIdsFromStringToInt(gmlDocument, imlDocument, gmlErrorHandler);
      
      // Convert usercontrol to window
      if (_options.shouldConvertUserControlToWindow()) {
        convertUserControlToWindow(gmlDocument);
      }
      
      // Convert Shorcuts
      convertShortcutEnum(gmlDocument);
      
      // Convert FontHeight
      convertFontHeightEnum(gmlDocument, gmlErrorHandler);

      // Convert empty Children Node
      removeEmptyChildrenNode(gmlDocument);
      
      // Convert include references
      convertIncludeReferences(gmlDocument);
      
      // find errors during the conversion process
      if (gmlErrorHandler.hasError()) {
        // Any error reported to the handler stops here before serializing. _result is then a new,
        // empty stream.
        return false;
      }

      // 5-Create an output stream file with converted transformed document
      transformer.transform(source, outputTarget);
    } catch (SAXException se) {
      // Every parse, I/O and transformer failure is rethrown as a CoreException with code -1,
      // keeping the cause.
      IStatus status = new Status(IStatus.ERROR, GoalCoreActivator.getPluginID(), -1,
          se.getMessage(), se);
      throw new CoreException(status);
    } catch (IOException ioe) {
      IStatus status = new Status(IStatus.ERROR, GoalCoreActivator.getPluginID(), -1,
          ioe.getMessage(), ioe);
      throw new CoreException(status);
    } catch (FactoryConfigurationError fce) {
      IStatus status = new Status(IStatus.ERROR, GoalCoreActivator.getPluginID(), -1,
          fce.getMessage(), fce);
      throw new CoreException(status);
    } catch (ParserConfigurationException pce) {
      IStatus status = new Status(IStatus.ERROR, GoalCoreActivator.getPluginID(), -1,
          pce.getMessage(), pce);
      throw new CoreException(status);
    } catch (TransformerConfigurationException e) {
      IStatus status = new Status(IStatus.ERROR, GoalCoreActivator.getPluginID(), -1,
          e.getMessage(), e);
      throw new CoreException(status);
    } catch (TransformerException e) {
      IStatus status = new Status(IStatus.ERROR, GoalCoreActivator.getPluginID(), -1,
          e.getMessage(), e);
      throw new CoreException(status);
    }

    return true;
  }
  
  private void convertFileLinksInSourceTag(Document document) {
    // <source> with the specific relative path is written in the gml file for the icon picture and
    // media parentNode
    sAndR_url(document, "source");
  } 
  
  private void sAndR_url(Document document, String sourcePattern) {

    Element element = document.getDocumentElement();
    
    // search all source node
    NodeList sourceNdLst = element.getElementsByTagName(sourcePattern);
    
    
    // The list is live, but only text content changes here, so it stays stable while iterating.
    for(int i = 0; i < sourceNdLst.getLength(); i++) { 
      Node srcItem = sourceNdLst.item(i);
      // FIND if is contained in parent node that we are looking for
      // if parent node of source node match with parentNodesToConvert
      if (Arrays.asList(parentNodesToConvert).contains(srcItem.getParentNode().getNodeName()))
      {
        String newPath = changeFilePath(srcItem.getTextContent());
        srcItem.setTextContent(newPath);
      }
      
    }
  }
  
    
  /**
   * The path is resolved against the GML's folder. Linked files, including those under a linked
   * ancestor folder, get their absolute location as a file URI. All others keep the text
   * unchanged.
   */
  private String changeFilePath(String inputPath) {
    String outputPath = null;

    // get parent gml where is define the link
    IContainer parent = gmlFile.getParent();
    
    // Find linked path
    IPath resultPath = new Path(inputPath);
    
    // get resource associate with this link
    IFile resultFile = parent.getFile(resultPath);
    
    if (resultFile == null) {
      outputPath = inputPath;
    }
    
    // check if resultFile is linked
    else if (resultFile.isLinked(IResource.CHECK_ANCESTORS)) {
      outputPath = URIHelper.addImpliedFileProtocol(resultFile.getLocation().toString());
    } else {
      outputPath = inputPath;
    }
    
    return outputPath;
  }
  
  private void removeEmptyChildrenNode(Document document) {
    // find all the empty children node and remove them
    Element element = document.getDocumentElement();

    // Search node with this specific tag
    NodeList childrenNdLst = element.getElementsByTagName("children");
    // collect first: the node list is live and shrinks on removal
    ArrayList<Node> emptyChildrenNodes = new ArrayList<Node>();
    for (int i = 0; i < childrenNdLst.getLength(); i++) {
      Node childrenNode = childrenNdLst.item(i);
      // Any child counts, whitespace text included, so "<children> </children>" is kept.
      if (childrenNode.getFirstChild() == null) {
        emptyChildrenNodes.add(childrenNode);
      }
    }
    for (Node childrenNode : emptyChildrenNodes) {
      childrenNode.getParentNode().removeChild(childrenNode);
    }
  }
  
  private void convertIdsFromStringToInt(Document gmlDocument, Document imlDocument, IGenericProblemErrorHandler gmlErrorHandler) {
    // find all the idnamen tag in order to convert them into <id> tag.
    // Search node elements with name <idname> in file gml
    Element gmlElement = gmlDocument.getDocumentElement();
    // Idnames are resolved before the usercontrol and include steps run.
    NodeList gmlIdNameNdLst = gmlElement.getElementsByTagName("idname");
    
    // find all mapping node with idname and idval in file iml file
    Element imlElement = imlDocument.getDocumentElement();
    NodeList widgetMappingNdLst = imlElement.getElementsByTagName("widgetMapping");
    ArrayList<Element> idNamesToRemove = new ArrayList<Element>();
    
    // find associated idval of idname in iml file
    for(int i = 0; i < gmlIdNameNdLst.getLength(); i++) {
      Node idNameNode = gmlIdNameNdLst.item(i);
      if (!(idNameNode instanceof Element)) {
        continue;
      }
      
      Node widgetNode = idNameNode.getParentNode();
      Element idElement = (Element) idNameNode;
      String stringId  = idElement.getTextContent();
      // The name is the text after the first '#'. Without '#', indexOf gives -1 and the whole text
      // is used; "menu.iml#BTN_OK" gives "BTN_OK".
      String idName = stringId.substring(stringId.indexOf('#') + 1);
      
      String idValue = null;
      for(int j = 0; j < widgetMappingNdLst.getLength(); j++) {
        Node widgetMappingNode = widgetMappingNdLst.item(j);
        
        if (!(widgetMappingNode instanceof Element)) {
          continue;
        }
        
        NamedNodeMap nodeMap = widgetMappingNode.getAttributes();
        Node wmIdNameNode = nodeMap.getNamedItem("idname");
        // Mappings are matched on their idname attribute, and the first match wins.
        if (!wmIdNameNode.getNodeValue().equals(idName)) {
          continue;
        }
        Node wmIdValueNode = nodeMap.getNamedItem("idval");
        idValue = wmIdValueNode.getNodeValue();
        break;
      }
      
      // An unmapped idname is left in place and is only reported when the options ask for it.
      if (idValue == null) {
        // error
        
        if (_options.shouldNotifyErrorOnWidgetMapping()) {
          gmlErrorHandler.error(
              NLS.bind(GoalCoreMessages.error_converter_gml2gml_widgetMappingNotFound,
                  new Object[] {idName, imlFile.getName()}));
        }
        continue;
      }
      // create the id tag
      Element idNodeElement = gmlDocument.createElement("id");
      idNodeElement.setTextContent(idValue);
      // widgetNode is the idname's parent, so the new <id> becomes its first child.
      widgetNode.insertBefore(idNodeElement, idElement.getParentNode().getFirstChild());
      // delete idname node
      idNamesToRemove.add(idElement);
    }
    
    
    // delete idnames
    for (Element elt : idNamesToRemove) {
      // Removal happens after the loop because removing during it would shrink the live idname
      // list and skip entries.
      elt.getParentNode().removeChild(elt);
    }
    
  }
  
  private void convertFontHeightEnum(Document document, IGenericProblemErrorHandler gmlErrorHandler) {
    // find all the <height> tags in order to convert their enum value.
    // Search node elements with name <height> in file gml
    Element element = document.getDocumentElement();
    NodeList heightNdLst = element.getElementsByTagName("height");
    
    // find if String Enum match one of master then convert it with the master value
    for(int i = 0; i < heightNdLst.getLength(); i++) {
      Node heightNode = heightNdLst.item(i);
      if (!(heightNode instanceof Element)) {
        continue;
      }
      // is there any size - font parent above
      
      Element heightElement = (Element) heightNode;
      Node parentHeightNode = heightElement.getParentNode();
      if (parentHeightNode != null) {
        // Only a <height> inside <size> inside <font> is converted; other heights are left alone.
        if (parentHeightNode.getNodeName().equals("size")) {
          Node gdParentHeightNode = parentHeightNode.getParentNode();
          if (gdParentHeightNode != null) {
            if (!gdParentHeightNode.getNodeName().equals("font")) {
              continue;
            }
          }
        } else {
          continue;
        }
      }
      

      String fontHeightString = heightElement.getTextContent();
      String modifiedFontHeight =  GoalFontHeightEnum.getFontHeightEnum(fontHeightString);
      // Values not in the table are left as written. An error is reported only when the text is
      // empty.
      if (modifiedFontHeight == null) {
        int fontHeightInt = -1;
        try {
          fontHeightInt = Integer.parseInt(fontHeightString);
        } catch(NumberFormatException e) {
          fontHeightInt = -1;
        }
        
        if ((fontHeightInt < 5 || fontHeightInt > 99) && fontHeightString.length() == 0) {
          gmlErrorHandler.error(MessageFormat.format(
              "<font><size><height> value is required!", fontHeightString)); 
        }
        continue;
      }
      
      heightElement.setTextContent(modifiedFontHeight);
      
    }
  }
  
  /**
   * Convert the shortcut enum names to their key codes
   * @param document The document to convert
   */
  private void convertShortcutEnum(Document document) {
    Element element = document.getDocumentElement();
    NodeList shorcutNdLst = element.getElementsByTagName("shortcut");
   
    // look in the shortcut enum for each shortcut that exist and convert it
    for (int i = 0; i < shorcutNdLst.getLength(); i++) {
      Node shortcutNameNode = shorcutNdLst.item(i);
      if (!(shortcutNameNode instanceof Element)) {
        continue;
      }
      
      Element shortcutElement = (Element) shortcutNameNode;
      String stringShortcut  = shortcutElement.getTextContent();
      
      // Names not in the table stay as written.
      String modifiedShortcut = GoalShortcutEnum.getShortcutEnum(stringShortcut);
      if (modifiedShortcut == null) {
        continue;
      }
      shortcutElement.setTextContent(modifiedShortcut);
    }
  }
  
  private void convertUserControlToWindow(Document document) {
    // change the tag name in order to have window instead of user control
    NodeList nodes = document.getElementsByTagName("usercontrol");
    for (int i = nodes.getLength() - 1; i >= 0; i--) {
      document.renameNode(nodes.item(i), null, "window");
    }
  }
  
  
  /**
   * Convert include references to dalxml format
   * Convert goal value to full path in application
   * @param document The document to convert
   */
  private void convertIncludeReferences(Document document) {
    // find all filename
    Element element = document.getDocumentElement();
    
    // Search node elements with name <filename> in file gml
    NodeList fileNameNdLst = element.getElementsByTagName("filename");
    // The list is live, but only text content changes, so iteration is stable.
    for(int i = 0; i < fileNameNdLst.getLength(); i++) {
      Node fileNameNameNode = fileNameNdLst.item(i);
      if (!(fileNameNameNode instanceof Element)) {
        continue;
      }
      
      Element fileNameElement = (Element) fileNameNameNode;
      // Text that is not a valid URI throws IllegalArgumentException, which transform does not
      // catch.
      URI uri = URI.create(fileNameElement.getTextContent());
      String stringFileNameValue  = FileUtils.removeExtension(uri.getPath());
      // For example, "popup.wml#Main" gives the path "popup.wml" and the fragment "Main".
      String goalAttName = uri.getFragment();
      
      // dal://appli/name
      String modifiedValue = "dal://";
      if (_options.shouldConvertIncludeRefereceToAppliNameOnly()) {
        modifiedValue += goalAttName;
      } else {
        // The WML and TBR are taken from this GML's folder, not from any folder named in the
        // reference.
        IPath wmlDirPath = gmlFile.getFullPath().removeLastSegments(1); // wml path without the name of the file
        IPath wmlPath = wmlDirPath.append(stringFileNameValue + '.' + "wml"); //Add the name of the app
        IFile wmlFile = ResourcesPlugin.getWorkspace().getRoot().getFile(wmlPath);
        IFile tbrFile = ResourcesPlugin.getWorkspace().getRoot().getFile(
            wmlDirPath.append(stringFileNameValue + '.' + "TBR")); //Add the name of the app

        if (wmlFile.isLinked(IResource.CHECK_ANCESTORS)) {
          modifiedValue += URIHelper.addImpliedFileProtocol(tbrFile.getLocation().toString()).replace("file:///", "");
        } else {
          modifiedValue +=(tbrFile.getLocation().toString());
        }
        
        modifiedValue += '/' + goalAttName;
      }
      
      fileNameElement.setTextContent(modifiedValue);
    } 
    
  }
}
