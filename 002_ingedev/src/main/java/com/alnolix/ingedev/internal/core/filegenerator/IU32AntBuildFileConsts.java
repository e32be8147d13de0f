package com.alnolix.ingedev.internal.core.filegenerator;

/**
 * Constants used in Ant build files
 */
public interface IU32AntBuildFileConsts
{
    /**
     * This is the resource name of the Ant build template. Its %PROJECT_NAME% and
     * %PROJECT_LOCATION% tokens are the placeholders below.
     */
    public static final String ANT_BUILD_FILE_TEMPLATE_NAME     = "ant_u32_build.xml.txt"; //$NON-NLS-N$

    // Project name placeholder
    public static final String P_ANT_BUILD_PROJECT_NAME         = "%PROJECT_NAME%";        //$NON-NLS-N$

    // Project location
    public static final String P_ANT_BUILD_PROJECT_LOCATION      = "%PROJECT_LOCATION%";  //$NON-NLS-N$
}
