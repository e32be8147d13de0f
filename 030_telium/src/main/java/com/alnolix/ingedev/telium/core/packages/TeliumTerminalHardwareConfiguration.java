/*
 * Builds a ScreenResolution from the child elements of one screen XML element, tagged with the
 * terminal's name and description. The width, height and colordepth elements are required, and a
 * missing one makes the result null. The thickness elements default to 0 and the orientation to
 * false. Only the first element of each tag is read.
 */
package com.alnolix.ingedev.telium.core.packages;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;

import org.eclipse.draw2d.geometry.Dimension;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TeliumTerminalHardwareConfiguration implements ITeliumTerminalHardwareConfigurationDescriptor {

	String terminalName;
	String terminalDescription;
	Element screenElement;
	ITeliumDeviceHardwareConfigurationDescriptor teliumDeviceHwConf;

	/**
	 * The device hardware configuration is stored, but getScreenResolution does not read it.
	 */
	public TeliumTerminalHardwareConfiguration(Element screenElement, ITeliumDeviceHardwareConfigurationDescriptor teliumDeviceHwConf,
			String terminalName, String terminalDescription) {
		this.screenElement = screenElement;
		this.teliumDeviceHwConf = teliumDeviceHwConf;
		this.terminalName = terminalName;
		this.terminalDescription = terminalDescription;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.packages.ITeliumTerminalHardwareConfigurationDescriptor#getScreenResolution()
	 */
	@Override
	public ScreenResolution getScreenResolution() {
		ScreenResolution scrRes = null;
		int headerAreaThickness;
		int footerAreaThickness;
		int verticalFooterAreaThickness;
		int ledsAreaThickness;
		String scrColorDepth;
		boolean screenOrientation;
		
		// getElementsByTagName matches descendants at any depth in document order, so item(0) may
		// be a nested element rather than a direct child.
		NodeList widthNodes = screenElement.getElementsByTagName("width");
		if (widthNodes.getLength() == 0)
            return scrRes;
        Element widthElement = (Element) widthNodes.item(0);
        String scrWidth = widthElement.getTextContent();
        
            
		NodeList heightNodes = screenElement.getElementsByTagName("height");
        if (heightNodes.getLength() == 0)
            return scrRes;
        Element heightElement = (Element) heightNodes.item(0);
        String scrHeigth = heightElement.getTextContent();
        
        // Text content is trimmed before parsing, and a malformed number is logged and gives null.
        try {
        // The Dimension is built before colordepth is checked, so a missing colordepth still gives
        // null after width and height have parsed.
        Dimension screenDim = new Dimension(Integer.parseInt(scrWidth.trim()), Integer.parseInt(scrHeigth.trim()));
        
		NodeList colorDepthNodes = screenElement.getElementsByTagName("colordepth");
        if (colorDepthNodes.getLength() == 0)
            return scrRes;
        Element colorDepthElement = (Element) colorDepthNodes.item(0);
        // The colour depth is kept as trimmed text and is not parsed as a number.
        scrColorDepth = colorDepthElement.getTextContent().trim();

        // An absent optional element leaves its thickness at 0, but a present one must hold an
        // integer.
        headerAreaThickness = 0;
		NodeList headerThicknessNodes = screenElement.getElementsByTagName("headerthickness");
        if (headerThicknessNodes.getLength() != 0) {
            Element headerThicknessElement = (Element) headerThicknessNodes.item(0);
            headerAreaThickness =  Integer.parseInt(headerThicknessElement.getTextContent().trim());
        }
        
        footerAreaThickness = 0;
		NodeList footerThicknessNodes = screenElement.getElementsByTagName("footerthickness");
        if (footerThicknessNodes.getLength() != 0) {
            Element footerThicknessElement = (Element) footerThicknessNodes.item(0);
            footerAreaThickness =  Integer.parseInt(footerThicknessElement.getTextContent().trim());
        }
        
        verticalFooterAreaThickness = 0;
		NodeList verticalFooterThicknessNodes = screenElement.getElementsByTagName("verticalfooterthickness");
        if (verticalFooterThicknessNodes.getLength() != 0) {
            Element verticalFooterThicknessElement = (Element) verticalFooterThicknessNodes.item(0);
            verticalFooterAreaThickness =  Integer.parseInt(verticalFooterThicknessElement.getTextContent().trim());
        }
        
        ledsAreaThickness = 0;
		NodeList ledsThicknessNodes = screenElement.getElementsByTagName("ledsthickness");
        if (ledsThicknessNodes.getLength() != 0) {
            Element ledsThicknessElement = (Element) ledsThicknessNodes.item(0);
            ledsAreaThickness =  Integer.parseInt(ledsThicknessElement.getTextContent().trim());
        }
        
        screenOrientation = false;
		NodeList screenOrientationNodes = screenElement.getElementsByTagName("screenOrientation");
        if (screenOrientationNodes.getLength() != 0) {
            Element screenOrientationElement = (Element) screenOrientationNodes.item(0); 
            // Boolean.parseBoolean gives true only for "true" in any case. This text is not
            // trimmed, so " true " gives false.
            screenOrientation = Boolean.parseBoolean(screenOrientationElement.getTextContent());
        }
        
        // The number parsing above runs inside this try. A NumberFormatException from it
        // or from the constructor is logged, and it yields null.
        	scrRes =  new ScreenResolution(terminalName, terminalDescription, screenDim, headerAreaThickness, footerAreaThickness, verticalFooterAreaThickness, ledsAreaThickness, scrColorDepth, screenOrientation);
		} catch (NumberFormatException nfe) {
			TeliumCorePlugin.log(nfe);
		}
        return scrRes;
	}
}
