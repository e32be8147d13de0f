package com.alnolix.ingedev.internal.core.filegenerator;

/**
 * Static constant strings used to generate the data makefile.
 */
public interface IDataMakefileConst extends IFileGeneratorConst
{
    String DATA_MAKEFILE_TEMPLATE_NAME = "data_makefile.txt"; //$NON-NLS-1$

    /**
     * Placeholders follow the same %NAME% form as the other generator constants.
     */
    String P_DATA_ROOT_PATH = "%DATA_ROOT_PATH%"; //$NON-NLS-1$
    String P_DATA_ROOT_DIR = "%DATA_ROOT_DIR%"; //$NON-NLS-1$
    String P_ADD_DATA_FILES_CMDS = "%ADD_DATA_FILES_CMDS%"; //$NON-NLS-1$
}
