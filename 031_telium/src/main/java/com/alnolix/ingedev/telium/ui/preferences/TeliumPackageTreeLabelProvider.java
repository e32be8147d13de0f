/*
 * Builds the display text and fonts for the package tree. It handles three kinds of node: plain
 * strings, package content descriptors, and DOM elements parsed from package descriptor XML.
 * getText dispatches DOM elements on their tag name, showing fixed headings for group tags and
 * attribute or text values for leaf tags. getFont makes strings that the descriptor manager
 * recognises as package names bold, makes define and toolchain elements italic, and uses the
 * registry default for everything else; the fonts are fetched once and cached in fields.
 * formatDescription is the shared helper that adds a bracketed description suffix.
 */
package com.alnolix.ingedev.telium.ui.preferences;

import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;

import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

/**
 * One instance serves as text, font and colour provider, so a viewer gets all three from the
 * single object passed to setLabelProvider.
 */
public class TeliumPackageTreeLabelProvider implements ILabelProvider, IFontProvider, IColorProvider {
    /**
     * Cached registry fonts, null until the first getFont call; boldFont doubles as the marker
     * that the cache has been filled.
     */
    Font       defaultFont;
    Font       boldFont;
    Font       italicFont;
    Font       redFont;

    @Override
    public Image getImage( Object element ) {
        // No icons are drawn for any node.
        return null;
    }

    @Override
    public String getText( Object element ) {
        // Strings are shown verbatim; whether one is a package name only affects its font, decided
        // in getFont.
        if( element instanceof String ) {
            return (String)element;
        }
        else if( element instanceof ITeliumPackageContentDescriptor ) {
            ITeliumPackageContentDescriptor pkg = (ITeliumPackageContentDescriptor)element;
            // Unresolved descriptors are labelled by file name plus description only;
            // String.valueOf turns a null file name into the text "null" instead of throwing.
            // Example: file "pkg.xml", description "Core" gives "pkg.xml    [Core]".
            if( pkg.isUnresolved() ) {
                return new StringBuilder( String.valueOf( pkg.getFileName() ) ).append( formatDescription( pkg.getDescription() ) ).toString();
            }
            else {
                // Resolved descriptors need a non-null base path here. The location suffix always
                // appears because "Location: ..." is never blank, e.g. "Version 2.1    [Core]
                // [Location: /opt/pkg]".
                return new StringBuilder( "Version " )
                    .append( pkg.getVersion() )
                    .append( formatDescription( pkg.getDescription() ) )
                    .append( formatDescription( new StringBuilder( "Location: " ).append( pkg.getBasePath().toOSString() ).toString() ) )
                    .toString();
            }
        }
        else if( element instanceof Element ) {
            Element e = (Element)element;
            // Tag names are matched exactly and case-sensitively; any tag not listed below falls
            // through to the generic "Package element:" label.
            String s = e.getTagName();
            if( s.equals( "defines" ) ) {
                return "Defines";
            }
            else if( s.equals( "toolchainDependentDefines" ) ) {
                return "Toolchain dependent defines";
            }
            else if( s.equals( "define" ) ) {
                // DOM getAttribute returns an empty string for a missing attribute, so a define
                // without an id gets an empty label rather than null.
                return e.getAttribute( "id" );
            }
            else if( s.equals( "libraries" ) ) {
                return "Libraries";
            }
            else if( s.equals( "library" ) ) {
                return new StringBuilder( String.valueOf( e.getAttribute( "name" ) ) ).append( formatDescription( e.getAttribute( "description" ) ) ).toString();
            }
            else if( s.equals( "components" ) ) {
                return "Components";
            }
            else if( s.equals( "component" ) ) {
                return e.getAttribute( "name" );
            }
            else if( s.equals( "catalogFiles" ) ) {
                return "Catalog Files";
            }
            else if( s.equals( "catalogFile" ) ) {
                // Example: name "cat.xml", terminal "T1", description "" gives "cat.xml
                // (terminal: T1)" with no bracket suffix.
                return new StringBuilder( String.valueOf( e.getAttribute( "name" ) ) ).append( "  (terminal: " ).append( e.getAttribute( "terminal" ) ).append( ")" )
                .append( formatDescription(e.getAttribute( "description" ))).toString();
            }
            else if( s.equals( "toolchains" ) ) {
                return "Toolchains";
            }
            else if( s.equals( "toolchain" ) ) {
                return e.getAttribute( "id" );
            }
            else if( s.equals( "documents" ) ) {
                return "Documents";
            }
            else if( s.equals( "document" ) ) {
                return e.getAttribute( "name" );
            }
            else if( s.equals( "documentDirectory" ) ) {
                String attr = e.getAttribute( "location" );
                // An empty location stands for the descriptor's own folder and is shown as "./".
                return new StringBuilder( "Directory: " ).append( ( attr.equals( "" ) ? "./" : attr ) ).toString();
            }
            else if( s.equals( "includeDirectories" ) ) {
                return "Include directories";
            }
            else if( s.equals( "includeDirectory" ) ) {
                return e.getAttribute( "location" );
            }
            else if( s.equals( "samples" ) ) {
                return "Samples";
            }
            else if( s.equals( "sample" ) ) {
                return new StringBuilder( String.valueOf( e.getAttribute( "name" ) ) ).append( formatDescription( e.getAttribute( "description" ) ) ).toString();
            }
            else if( s.equals( "schemes" ) ) {
                return "Schemes";
            }
            else if( s.equals( "tools" ) ) {
                return "Tools";
                
            }
            else if( s.equals( "compatibility" ) ) {
                return "Compatibility";
            }
            else if( s.equals( "package" ) ) {
                // Only bounds that are not blank after trimming are appended. Example: min "1.0",
                // max "" gives "Name version: min=1.0"; with both blank the label ends at
                // "version:".
                String minVersion = e.getAttribute( "minVersion" );
                String maxVersion = e.getAttribute( "maxVersion" );

                StringBuilder text = new StringBuilder(e.getAttribute( "name" )).append( " version:" );
                if(minVersion.trim().length() != 0)
                	text.append(" min=").append(minVersion);
                if(maxVersion.trim().length() != 0)
                	text.append(" max=").append(maxVersion);
                return( text.toString() );
               
            }
            else if( s.equals( "deviceHwConf" )){
            	return "Devices";
            }
            else if( s.equals( "terminals" )){
            	return "Terminals";
            }
            else if( s.equals( "terminal" )){
            	String name = e.getAttribute("name");
            	return name;
            }
            /*Elements of terminal element*/
            else if( s.equals( "screen" )){
            	return "Screen";
            }
            else if( s.equals( "colordepth" )){
            	// getTextContent gathers the text of the element and all its descendants, so
            	// nested markup would be flattened into the label.
            	String colorDepth = e.getTextContent();
                StringBuilder text = new StringBuilder("color depth: ").append(colorDepth);
            	return( text.toString() );
            }
            else if( s.equals( "headerthickness" )){
            	String thickness = e.getTextContent();
                StringBuilder text = new StringBuilder("Header thickness: ").append(thickness);
            	return( text.toString() );
            }
            else if( s.equals( "footerthickness" )){
            	String thickness = e.getTextContent();
                StringBuilder text = new StringBuilder("Footer thickness: ").append(thickness);
            	return( text.toString() );
            }
            else if( s.equals( "verticalfooterthickness" )){
            	String thickness = e.getTextContent();
                StringBuilder text = new StringBuilder("Vertical footer thickness: ").append(thickness);
            	return( text.toString() );
            }
            else if( s.equals( "ledsthickness" )){
            	String thickness = e.getTextContent();
                StringBuilder text = new StringBuilder("Leds thickness: ").append(thickness);
            	return( text.toString() );
            }
            else if( s.equals( "height" )){
            	String height = e.getTextContent();
                StringBuilder text = new StringBuilder("heigth: ").append(height);
            	return( text.toString() );
            }
            else if( s.equals( "width" )){
            	String width = e.getTextContent();
                StringBuilder text = new StringBuilder("width: ").append(width);
            	return( text.toString() );
            }
            //end elements of terminal element
            else if( s.equals( "goal" )){
            	return( "Goal");
            }
            else if( s.equals( "dll" )){
            	return( "Dlls");
            }
            else if( s.equals( "jars" )){
            	return( "Jars");
            }
            else if( s.equals( "preview" )){
            	String location = e.getAttribute("location");
            	String description = e.getAttribute("description");
            	StringBuilder text = new StringBuilder();
            	// The fixed default is used only when the description is empty; unlike
            	// formatDescription this checks length alone, so a whitespace-only description is
            	// shown as is. Example: description "", location "p.dll" gives "Preview DLL:
            	// p.dll".
            	if(description.length() != 0){
                    text.append( description);
            	}
            	else{
                    text.append( "Preview DLL" );
            	}
                text.append(": ").append(location);
            	return( text.toString() );
            }
            else if( s.equals( "jarPreview" )){
            	String location = e.getAttribute("location");
            	String description = e.getAttribute("description");
            	StringBuilder text = new StringBuilder();
            	if(description.length() != 0){
                    text.append( description);
            	}
            	else{
                    text.append( "Preview JAR" );
            	}
                // The version is always quoted, so a missing version attribute shows as "(version
                // '')".
                text.append(": ").append(location).append(" (version '").append(e.getAttribute("version")).append("')");
            	return( text.toString() );
            }
            else if( s.equals( "nanoxGDI" )){
            	String location = e.getAttribute("location");
                StringBuilder text = new StringBuilder("NanoX GDI: ").append(location);
            	return( text.toString() );
            }
            else if( s.equals( "nanoxCore" )){
            	String location = e.getAttribute("location");
                StringBuilder text = new StringBuilder("NanoX Core: ").append(location);
            	return( text.toString() );
            }
            else if( s.equals( "skins" )){
            	String location = e.getAttribute("location");
                StringBuilder text = new StringBuilder("Skins: ").append(location);
            	return( text.toString() );
            }
            else if( s.equals( "xsd" )){
            	return( "XSD Schemas" );
            }
            else if( s.equals( "dalSchema" )){
            	String location = e.getAttribute("location");
            	String description = e.getAttribute("description");
            	StringBuilder text = new StringBuilder();
            	// Same description-or-default pattern as the preview entries, with "DAL" as the
            	// default prefix.
            	if(description.length() != 0){
                    text.append( description);
            	}
            	else{
                    text.append( "DAL" );
            	}
                text.append(": ").append(location);
            	return( text.toString() );
                
            }
            else if( s.equals( "dalNameSpaceSchema")){
            	String location = e.getAttribute("location");
            	String description = e.getAttribute("description");
            	StringBuilder text = new StringBuilder();
            	if(description.length() != 0){
                    text.append( description);
            	}
            	else{
                    text.append( "DAL with Namespace" );
            	}
                text.append(": ").append(location);
            	return( text.toString() );
            }

            else if( s.equals( "goalSchema")){
            	String location = e.getAttribute("location");
            	String description = e.getAttribute("description");
            	StringBuilder text = new StringBuilder();
            	if(description.length() != 0){
                    text.append( description);
            	}
            	else{
                    text.append( "GOAL" );
            	}
                text.append(": ").append(location);
            	return( text.toString() );
            }
            else if( s.equals( "dalDefinesSchema" )){
            	String location = e.getAttribute("location");
            	String description = e.getAttribute("description");
            	StringBuilder text = new StringBuilder();
            	if(description.length() != 0){
                    text.append( description);
            	}
            	else{
                    text.append( "DAL Defines" );
            	}
                text.append(": ").append(location);
            	return( text.toString() );
            }
            else{
            	// Any other tag gets a generic label, so new descriptor tags still appear in the
            	// tree.
            	return new StringBuilder("Package element: ").append( e.getNodeName() ).toString();
            }


        }
        else {
            // Nodes of any other type get null text.
            return null;
        }
    }

    /**
     * Labels never change for a given node, so listeners are not kept and no events are fired.
     */
    @Override
    public void addListener( ILabelProviderListener listener ) {
    }

    /**
     * Nothing is released: the fonts come from the shared JFace registry, which manages them.
     */
    @Override
    public void dispose() {
    }

    @Override
    public boolean isLabelProperty( Object element,
                                    String property ) {
        // No property change ever requires a node to be relabelled.
        return false;
    }

    @Override
    public void removeListener( ILabelProviderListener listener ) {
    }


    @Override
    public Font getFont( Object element ) {
        // The bold and italic variants are looked up in the registry using the default font's
        // toString as the key. This runs only on the first call.
        if( boldFont == null ) {
            FontRegistry fr = JFaceResources.getFontRegistry();
            defaultFont = fr.defaultFont();
            boldFont = fr.getBold( defaultFont.toString() );
            italicFont = fr.getItalic( defaultFont.toString() );
        }
        // A string is bold only if the manager confirms it is a package name; other strings keep
        // the default font.
        if( element instanceof String && TeliumPackageContentDescriptorManager.getInstance().isPackageName( (String)element ) ) {
            return boldFont;
        }
        else if( element instanceof Element ) {
            String tag = ((Element)element).getNodeName();
            // Only define and toolchain elements are set apart in italic.
            if( tag.equals( "define" ) || tag.equals( "toolchain" ) ) {
                return italicFont;
            }
        }
        return defaultFont;
    }
    
    String formatDescription(String s){
        // Returns "" for null, empty or whitespace-only text, since matches tests the whole string
        // against \s*; otherwise it returns four spaces plus the text in brackets. Example: "  "
        // gives "", "Core" gives "    [Core]".
        return s!=null && !s.matches("\\s*")?new StringBuilder("    [").append(s).append("]").toString():"";
    }

    @Override
    public Color getBackground( Object element ) {
        // Null colours leave the tree's default background and foreground in place.
        return null;
    }

    @Override
    public Color getForeground( Object element ) {
        return null;
    }
}
