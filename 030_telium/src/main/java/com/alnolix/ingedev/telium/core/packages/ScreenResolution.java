/*
 * Immutable record of a terminal's screen: its full pixel size, the thickness of the header,
 * footer, vertical footer and LED areas, a colour depth string and an orientation flag.
 * getUsefulScreenDimension subtracts the selected areas from the full size to give the drawable
 * region.
 */
package com.alnolix.ingedev.telium.core.packages;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * Simple class allowing the description of a screen resolution.
 **/
public class ScreenResolution{
    /**
     * Stored as passed in. getScreenDimension returns this same Dimension instance, and Dimension
     * fields are mutable, so the final modifier does not fix its width and height.
     */
    private final Dimension screenDim;
    private final int headerAreaThickness;
    private final int footerAreaThickness;
    private final int verticalFooterAreaThickness;
    private final int ledsAreaThickness;
    private final String colorDepth;
    private final String terminalName;
    private final String terminalDescription;
    private final boolean screenOrientation;
    
    public static String COLOR_DEPTH_18BPP = "18BPP";
    public static String COLOR_DEPTH_12BPP = "12BPP";
    public static String COLOR_DEPTH_BW = "BW";

    
    public ScreenResolution(String terminalName, 
                            String terminalDescription,
                            Dimension screenDim, 
                            int headerAreaThickness,
                            int footerAreaThickness,		
                            int verticalFooterAreaThickness,
                            int ledsAreaThickness,
                            String colorDepth,
                            boolean screenOrientation){
        this.terminalName = terminalName;
        this.terminalDescription = terminalDescription;
        this.screenDim = screenDim;
        this.headerAreaThickness = headerAreaThickness;
        this.footerAreaThickness = footerAreaThickness;
        this.verticalFooterAreaThickness = verticalFooterAreaThickness;
        this.ledsAreaThickness = ledsAreaThickness;
        this.colorDepth = colorDepth;
        this.screenOrientation = screenOrientation;
    }
    
    public String getTerminalName(){
        return this.terminalName;
    }
    
    public String getTerminalDescription(){
        return this.terminalDescription;
    }
    
    public String getColorDepth(){
        return this.colorDepth;
    }
    
    public Dimension getScreenDimension(){
        return this.screenDim;
    }
    
    public int getHeaderAreaThickness(){
       return this.headerAreaThickness;
    }
    
    public int getFooterAreaThickness(){
       return this.footerAreaThickness;
    }
    
    public int getVerticalFooterAreaThickness(){
        return this.verticalFooterAreaThickness;
    }
    
    public int getLedsAreaThickness(){
        return this.ledsAreaThickness;
    }
    
    /**
     * The LEDs, header and horizontal footer reduce the height, and a vertical footer reduces the
     * width. Nothing is clamped, so thicknesses larger than the screen give negative values.
     * Example: a 128x64 screen with LEDs 4, header 10 and footer 12, with every flag true except
     * hasVerticalFooter, gives 128x38.
     */
    public Dimension getUsefulScreenDimension(boolean hasLeds, 
                                              boolean hasHeader, 
                                              boolean hasFooter,
                                              boolean hasVerticalFooter){
        // Copies the size so that the subtractions below leave screenDim unchanged.
        Dimension screenUsefulDim = new Dimension(this.screenDim.width, 
                                                  this.screenDim.height);
        //remove useless areas
        if (hasLeds) {
            screenUsefulDim.height -= this.ledsAreaThickness;
        }
        if(hasHeader){
            screenUsefulDim.height -= this.headerAreaThickness;
        }
        if(hasFooter){
            // hasVerticalFooter matters only when hasFooter is true, and then it reduces the width
            // instead of the height: a 128x64 screen with a vertical footer of 20 loses 20 in
            // width only.
            if(hasVerticalFooter){
                screenUsefulDim.width -= this.verticalFooterAreaThickness;
            }
            else{
                screenUsefulDim.height -= this.footerAreaThickness;
            }
        }
        
        return screenUsefulDim;
    }
    
    public boolean getScreenOrientation(){
        return this.screenOrientation;
    }
}
