package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32StandardModuleSubProject;

import org.eclipse.core.resources.IFolder;

/**
 * {@inheritDoc}
 * <p>This class is internal and is not intented to be used.</p>
 * 
 * @see com.alnolix.ingedev.core.model.IU32StandardModuleSubProject
 */
public class U32StandardModuleSubProject extends U32ModuleSubProject implements IU32StandardModuleSubProject {
    
    /** String representing the standard module */
    public static final String STANDARD_MODULE_TYPE_STRING = "Standard Module";

    /**
     * Constructor
     * 
     * @param subProjectFolder
     * @param u32Project
     */
    public U32StandardModuleSubProject(IFolder subProjectFolder, IU32Project u32Project) {
        // Every standard module passes false as the third argument. The module base class decides
        // what that flag controls.
        super(subProjectFolder, u32Project, false);
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.internal.core.model.U32SubProject#getTypeString()
     */
    @Override
    public String getTypeString() {
        return STANDARD_MODULE_TYPE_STRING;
    }

}
