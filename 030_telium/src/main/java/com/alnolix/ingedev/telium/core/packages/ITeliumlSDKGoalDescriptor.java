/*
 * Declares access to the goal-related resources of an SDK package. It gives tag names for the
 * preview, jar, skin and schema elements and an os attribute, plus getters for the preview DLL
 * location and version, the preview jar and the skins.
 */
package com.alnolix.ingedev.telium.core.packages;

/**
 * Interface allowing the description of a goal.
 **/
public interface ITeliumlSDKGoalDescriptor{

    public final static String TAG_DLL = "dll";
    public final static String TAG_JARS = "jars";
    public final static String TAG_PREVIEW = "preview";
    public final static String TAG_JAR_PREVIEW = "jarPreview";
    public final static String TAG_NANOX_CGDI = "nanoxGDI";  
    public final static String TAG_NANOX_CORE = "nanoxCore";      
    public final static String TAG_SKINS = "skins";    
    public final static String TAG_XSD = "xsd";     
    public final static String TAG_DAL_SCHEMA = "dalSchema";      
    public final static String TAG_DAL_SCHEMA_WITH_NS = "dalNameSpaceSchema";   
    public final static String TAG_GOAL_SCHEMA = "goalSchema"; 
    public final static String TAG_DAL_DEFINES_SCHEMA = "dalDefinesSchema";    
    public final static String ATTR_OS = "os";    

    /**
     * Unlike the other getters, this one takes an operating system name as its parameter.
     */
    public String getPreviewDllLocation(String osName);
    
    public String getPreviewDllVersion();
    
    public String getPreviewJarLocation();
    
    public String getPreviewSkinsLocation();
    
}
