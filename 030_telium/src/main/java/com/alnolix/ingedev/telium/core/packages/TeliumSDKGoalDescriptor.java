/*
 * Reads preview resources from a goal element of a package's XML descriptor: a DLL per operating
 * system and its version, a skins folder and a preview jar. Each getter searches the goal's
 * descendants, uses only the first dll, skins or jars element found, and returns "" when that
 * element, a child or an attribute is missing. Non-empty locations are resolved against the
 * package descriptor's base path, so callers get full paths rather than the raw attribute; the
 * version is returned as written.
 */
package com.alnolix.ingedev.telium.core.packages;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * Class used to handle description of goal tag.
 *
 */
public class TeliumSDKGoalDescriptor implements ITeliumlSDKGoalDescriptor {
	/**
	 * XML DOM object of goal tag
	 */
	Element goalElement;
	/**
	 * Handle to package descriptor of this goal descriptor
	 */
	ITeliumPackageContentDescriptor packageDescriptor;
	/**
	 * Constructor of a goal descriptor
	 * 
	 * @param goalElement
	 *            XML DOM object handle
	 * @param packageDescriptor
	 *            Package descriptor of this goal descriptor
	 */
	public TeliumSDKGoalDescriptor(Element goalElement,
			ITeliumPackageContentDescriptor packageDescriptor) {
		this.goalElement = goalElement;
		this.packageDescriptor = packageDescriptor;
	}

	@Override
	public String getPreviewDllLocation(String os){
		String previewDllLocation = "";
		// getElementsByTagName matches descendants at any depth, not only direct children, and
		// only the first dll in document order is used.
		NodeList dllNodes = goalElement.getElementsByTagName("dll");
        if (dllNodes.getLength() == 0)
            return previewDllLocation;
        Element dllElement = (Element)dllNodes.item(0);
        NodeList previewNodes = dllElement.getElementsByTagName("preview");
        if (previewNodes.getLength() == 0)
            return previewDllLocation;
        // The loop never breaks, so with several previews for the same os the last one wins. For
        // example, os="win" entries with "a.dll" then "b.dll" give basePath/b.dll, and a later
        // match with no location resets the result to "".
        for (int nbPreviewItem = 0; nbPreviewItem < previewNodes.getLength(); nbPreviewItem++)
        {
            Element previewElement = (Element)previewNodes.item(nbPreviewItem);
            String previewDllOS = previewElement.getAttribute("os");
            if (os.equals(previewDllOS)){
                previewDllLocation = previewElement.getAttribute("location");
                // getAttribute yields "" for an absent attribute; keeping "" here stops a bare
                // base path being returned as if it were a DLL.
                if (!previewDllLocation.equals(""))
                	previewDllLocation = packageDescriptor.getBasePath().append(previewDllLocation).toString();
            }
        }
        return previewDllLocation;
    }
	
	@Override
	public String getPreviewDllVersion(){
		String previewDllVersion = "";
		NodeList dllNodes = goalElement.getElementsByTagName("dll");
        if (dllNodes.getLength() == 0)
            return previewDllVersion;
        Element dllElement = (Element)dllNodes.item(0);
        NodeList previewNodes = dllElement.getElementsByTagName("preview");
        if (previewNodes.getLength() == 0)
            return previewDllVersion;
        // No os filter applies: the version is taken from the last preview element, whatever its
        // os, and is "" if that element has no version attribute.
        for (int nbPreviewItem = 0; nbPreviewItem < previewNodes.getLength(); nbPreviewItem++)
        {
            Element previewElement = (Element)previewNodes.item(nbPreviewItem);
            previewDllVersion = previewElement.getAttribute("version");
        }
		return previewDllVersion;
	}
	
	@Override
	public String getPreviewSkinsLocation(){
		String previewSkinsLocation = "";
		NodeList skinsNodes = goalElement.getElementsByTagName("skins");
        if (skinsNodes.getLength() == 0)
            return previewSkinsLocation;
        Element skinsElement = (Element)skinsNodes.item(0);
        // Later skins elements are ignored; the first one's location alone decides the result.
        previewSkinsLocation = skinsElement.getAttribute("location");
        if (!previewSkinsLocation.equals(""))
        	previewSkinsLocation = packageDescriptor.getBasePath().append(previewSkinsLocation).toString();
        return previewSkinsLocation;
	}
	
	@Override
	public String getPreviewJarLocation(){
		String previewJarLocation = "";
		NodeList dllNodes = goalElement.getElementsByTagName("jars");
        if (dllNodes.getLength() == 0)
            return previewJarLocation;
        Element dllElement = (Element)dllNodes.item(0);
        NodeList previewNodes = dllElement.getElementsByTagName("jarPreview");
        if (previewNodes.getLength() == 0)
            return previewJarLocation;
        // Each jarPreview overwrites the previous result, so the last element decides, and its
        // empty location gives "" even when an earlier one had a path.
        for (int nbPreviewItem = 0; nbPreviewItem < previewNodes.getLength(); nbPreviewItem++)
        {
            Element previewElement = (Element)previewNodes.item(nbPreviewItem);
            previewJarLocation = previewElement.getAttribute("location");
            if (!previewJarLocation.equals(""))
            	previewJarLocation = packageDescriptor.getBasePath().append(previewJarLocation).toString();
        }
        return previewJarLocation;
	}
	
}
