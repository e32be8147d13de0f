/*
 * Supplies children, parents, labels and icons for model elements shown in workbench viewers.
 * Children and parent come straight from the element. getImageDescriptor and getLabel branch on
 * the element's interface type, and some results depend on whether a folder is empty or valid, has
 * sources, or belongs to the current project. Objects that are not elements get an empty child
 * array and a null image, label and parent.
 */
package com.alnolix.ingedev.ui;

import com.alnolix.ingedev.core.model.IU32AddedComModHeadersFolder;
import com.alnolix.ingedev.core.model.IU32AddedComModsHeadersMainFolder;
import com.alnolix.ingedev.core.model.IU32CommonModuleSubProject;
import com.alnolix.ingedev.core.model.IU32DataRootVirtualFolder;
import com.alnolix.ingedev.core.model.IU32DataVirtualFolder;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32IngedevManagedLib;
import com.alnolix.ingedev.core.model.IU32LibSubProject;
import com.alnolix.ingedev.core.model.IU32LinkedLibHeadersFolder;
import com.alnolix.ingedev.core.model.IU32LinkedLibsHeadersMainFolder;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32ResourceSubProject;
import com.alnolix.ingedev.core.model.IU32StandardModuleSubProject;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.model.IU32VirtualFolder;
import com.alnolix.ingedev.internal.ui.U32Images;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class U32ElementWorkbenchAdapter implements IWorkbenchAdapter {

    /**
     * Created on the first getInstance call; the class has no other fields.
     */
    private static U32ElementWorkbenchAdapter theAdapter;

    /**
     * Returns an empty array, never null, for anything that is not an element.
     */
    public Object[] getChildren(Object o) {
        if (o instanceof IU32Element) {
            return ((IU32Element) o).getChildren();
        }
        return new Object[0];
    }

    /**
     * The order of the checks decides the icon when an element implements several of these
     * interfaces. Sub-project kinds are tested first, standard and common modules before libraries
     * and resource modules, and both library kinds share one icon.
     */
    public ImageDescriptor getImageDescriptor(Object object) {
        if (object instanceof IU32Element) {
            if (object instanceof IU32SubProject) {
                if (object instanceof IU32StandardModuleSubProject) {
                    return U32Images.DESC_STD_MODULE;
                } else if (object instanceof IU32CommonModuleSubProject) {
                    return U32Images.DESC_COMMON_MODULE;
                } else if (object instanceof IU32LibSubProject) {
                    return U32Images.DESC_LIBRARY;
                } else if (object instanceof IU32ResourceSubProject) {
                    return U32Images.DESC_RESOURCE_MODULE;
                } else if (object instanceof IU32IngedevManagedLib) {
                    return U32Images.DESC_LIBRARY;
                }
            } else if (object instanceof IU32DataRootVirtualFolder) {
                if (((IU32DataRootVirtualFolder) object).getChildren().length != 0) {
                    return U32Images.DESC_DATA_ROOT_FOLDER;
                } else {
                    return U32Images.DESC_DATA_ROOT_FOLDER_EMPTY;
                }
            } else if (object instanceof IU32VirtualFolder || object instanceof IU32DataVirtualFolder) {
                // Plain and data virtual folders share one pair of icons; only the getChildren
                // call differs by type.
                boolean emptyFolder = false;
                if (object instanceof IU32VirtualFolder) {
                    if (((IU32VirtualFolder) object).getChildren().length == 0) {
                        emptyFolder = true;
                    }
                } else {
                    if (((IU32DataVirtualFolder) object).getChildren().length == 0) {
                        emptyFolder = true;
                    }
                }
                if (emptyFolder) {
                    return U32Images.DESC_FOLDER_EMPTY;
                } else {
                    return U32Images.DESC_FOLDER;
                }
            } else if (object instanceof IU32AddedComModHeadersFolder) {
                // Two flags pick one of four icons: validity picks the normal or error variant,
                // and having sources picks the with-sources variant. For example, an invalid
                // folder with sources gets DESC_ADDED_COM_MOD_WITH_SOURCES_HEADERS_ERROR.
                if (((IU32AddedComModHeadersFolder) object).isValidFolder()) {
                    if (((IU32AddedComModHeadersFolder) object).isComModHasSources()) {
                        return U32Images.DESC_ADDED_COM_MOD_WITH_SOURCES_HEADERS;
                    } else {
                        return U32Images.DESC_ADDED_COM_MOD_HEADERS;
                    }
                } else {
                    if (((IU32AddedComModHeadersFolder) object).isComModHasSources()) {
                        return U32Images.DESC_ADDED_COM_MOD_WITH_SOURCES_HEADERS_ERROR;
                    } else {
                        return U32Images.DESC_ADDED_COM_MOD_HEADERS_ERROR;
                    }
                }
            } else if (object instanceof IU32LinkedLibHeadersFolder) {
                // Makes the same four-way choice as for added common module header folders, using
                // the library flags.
                if (((IU32LinkedLibHeadersFolder) object).isValidFolder()) {
                    if (((IU32LinkedLibHeadersFolder) object).isLibHasSources()) {
                        return U32Images.DESC_LINKED_LIB_WITH_SOURCES_HEADERS;
                    } else {
                        return U32Images.DESC_LINKED_LIB_HEADERS;
                    }
                } else {
                    if (((IU32LinkedLibHeadersFolder) object).isLibHasSources()) {
                        return U32Images.DESC_LINKED_LIB_WITH_SOURCES_HEADERS_ERROR;
                    } else {
                        return U32Images.DESC_LINKED_LIB_HEADERS_ERROR;
                    }
                }
            } else if (object instanceof IU32AddedComModsHeadersMainFolder) {
                // Both main header folders use one shared icon pair, chosen only by whether they
                // have children.
                if (((IU32AddedComModsHeadersMainFolder) object).getChildren().length != 0) {
                    return U32Images.DESC_LINKED_ADDED_ITEMS_HEADERS_FOLDER;
                }
                return U32Images.DESC_LINKED_ADDED_ITEMS_HEADERS_FOLDER_EMPTY;
            } else if (object instanceof IU32LinkedLibsHeadersMainFolder) {
                if (((IU32LinkedLibsHeadersMainFolder) object).getChildren().length != 0) {
                    return U32Images.DESC_LINKED_ADDED_ITEMS_HEADERS_FOLDER;
                }
                return U32Images.DESC_LINKED_ADDED_ITEMS_HEADERS_FOLDER_EMPTY;
            }
            // Fall back to the image of the underlying resource
            IResource res = ((IU32Element) object).getResource();
            // Reached by any element not matched above, including a sub-project of none of the
            // five listed kinds. Without a resource, or without a workbench adapter for it, the
            // result is null.
            if (res != null) {
                IWorkbenchAdapter wbenchAdapter = (IWorkbenchAdapter) res.getAdapter(IWorkbenchAdapter.class);
                if (wbenchAdapter != null) {
                    return wbenchAdapter.getImageDescriptor(object);
                }
            }
        }
        return null;
    }

    /**
     * Starts from the element name and adds detail only for projects and the two kinds of header
     * folder.
     */
    public String getLabel(Object o) {
        if (o instanceof IU32Element) {
            String label = ((IU32Element) o).getName();
            if (o instanceof IU32Project) {
                try {
                    // Adds the descriptor's physical name after two spaces, so Foo with physical
                    // name Bar becomes Foo  (Bar). If the descriptor cannot be read, the plain
                    // name is kept.
                    String appName = ((IU32Project) o).getDescriptor().getProjectContent().getPhysicalName();
                    label += "  (" + appName + ")";
                } catch (CoreException e) {
                }
            } else if ((o instanceof IU32AddedComModHeadersFolder) || (o instanceof IU32LinkedLibHeadersFolder)) {
                // Header folder labels take the form name - version (owner). The owner is
                // <current> for the current project; otherwise it is the parent project name,
                // followed by a dash and the status when the status is non-empty. The status stays
                // empty for the current project, so none is shown there.
                String parentProjectStatus = "";
                label += " - ";
                if (o instanceof IU32AddedComModHeadersFolder) {
                    label += ((IU32AddedComModHeadersFolder) o).getVersionAndRelease();
                } else if (o instanceof IU32LinkedLibHeadersFolder) {
                    label += ((IU32LinkedLibHeadersFolder) o).getVersionAndRelease();
                }

                label += " (";
                if (o instanceof IU32AddedComModHeadersFolder) {
                    if (((IU32AddedComModHeadersFolder) o).isComModBelongsToCurrentProject()) {
                        label += "<current>";
                    } else {
                        label += ((IU32AddedComModHeadersFolder) o).getParentProjectName();
                        parentProjectStatus = ((IU32AddedComModHeadersFolder) o).getParentProjectStatus();
                    }
                } else {
                    if (((IU32LinkedLibHeadersFolder) o).isLibBelongsToCurrentProject()) {
                        label += "<current>";
                    } else {
                        label += ((IU32LinkedLibHeadersFolder) o).getParentProjectName();
                        parentProjectStatus = ((IU32LinkedLibHeadersFolder) o).getParentProjectStatus();
                    }
                }
                if (parentProjectStatus.length() != 0) {
                    label += " - " + parentProjectStatus;
                }
                label += ")";
            }

            return label;
        } else {
            return null;
        }
    }

    public Object getParent(Object o) {
        if (o instanceof IU32Element) {
            return ((IU32Element) o).getParent();
        } else {
            return null;
        }
    }

    /**
     * Creates the shared instance on first use and returns it on later calls.
     */
    public static U32ElementWorkbenchAdapter getInstance() {
        if (theAdapter == null) {
            theAdapter = new U32ElementWorkbenchAdapter();
        }
        return theAdapter;
    }
}
