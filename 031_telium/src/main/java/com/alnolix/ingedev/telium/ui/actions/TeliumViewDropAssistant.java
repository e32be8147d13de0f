/*
 * Handles drag and drop in the Telium navigator. validateDrop runs while the user drags: it
 * accepts or refuses each target and explains refusals on the status line. handleDrop then
 * performs an accepted drop. Both read the dragged items through getSelectedObjects, which keeps
 * Telium files, archives and resources and adapts other items to resources. A drop on a logical
 * folder registers file paths in it, a drop on the archive files folder registers folders as
 * archives, and a drop on a real folder copies resources into it. Errors from one drop are
 * gathered and shown together at the end.
 */
package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.generic.internal.ui.PluginImages;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumArchive;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumFile;
import com.alnolix.ingedev.telium.goal.core.GoalProjectNature;
import com.alnolix.ingedev.telium.internal.core.model.IncludeContainer;
import com.alnolix.ingedev.telium.internal.core.model.TeliumVirtualFolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.navigator.CommonDropAdapter;
import org.eclipse.ui.navigator.CommonDropAdapterAssistant;

/**
 * Dedicated drop assistant for Telium navigator view.
 * Such assistant manages drop action in the view.
 * The only actions possible on the view are :<br>
 *   - Add files into a logical folder<br>
 *   - Add folders into the 'Archive Files' logical folder<br>
 *   - Copy resources into a project folder
 *
 */
@SuppressWarnings("restriction")
public class TeliumViewDropAssistant extends CommonDropAdapterAssistant {

	/**
	 * Icon shown next to every error message that validateDrop puts on the status line.
	 */
	Image errorImage = null;
	
	public TeliumViewDropAssistant(){
		super();
		errorImage = PluginImages.DESCR_ERROR.createImage();
	}
	
	/**
	 * @see org.eclipse.ui.navigator.CommonDropAdapterAssistant#isSupportedType(
	 * org.eclipse.swt.dnd.TransferData)
	 */
	@Override
	public boolean isSupportedType(TransferData transferType) {
		return super.isSupportedType(transferType);
	}

	/**
	 * @see org.eclipse.ui.navigator.CommonDropAdapterAssistant#handleDrop(
	 * org.eclipse.ui.navigator.CommonDropAdapter, org.eclipse.swt.dnd.DropTargetEvent, java.lang.Object)
	 */
	@Override
	public IStatus handleDrop(CommonDropAdapter aDropAdapter, DropTargetEvent aDropTargetEvent, Object target) {
		// With no target or no transfer data there is nothing to drop, so the method cancels
		// before doing any work.
		if(aDropAdapter.getCurrentTarget() == null || aDropTargetEvent.data == null){
			return Status.CANCEL_STATUS;
		}
		// Gathers one error per failed item, so the loops go on after a failure and every problem
		// is reported together once they finish.
		MultiStatus multiStatus = new MultiStatus(
				TeliumCorePlugin.getPluginID(), 
				-1, 
				"Some errors occurred while adding files.", //$NON-NLS-1$
				null
				);
		
		// Logical folder targets come back as they are; any other target is reduced to its IFolder
		// adapter, or null.
		Object targetElement = this.getCurrentTarget(aDropAdapter);
		Object [] resources = getSelectedObjects();
		// Decides the returned status: OK only if some branch below handled the drop, otherwise
		// CANCEL.
		boolean somethingHasBeenDropped = false;
		if(targetElement != null){
			/* Plain files can be dropped in logical folders only with a 'copy' operation. */
			if(targetElement instanceof TeliumVirtualFolder){
				TeliumVirtualFolder targetLogicalFolder = (TeliumVirtualFolder)targetElement;
				// Check if target logical folder project is accessible
				if(targetLogicalFolder.getProject().isAccessible()){
					for(Object resource : resources){
						if(resource instanceof ITeliumFile){
							ITeliumFile teliumFile = (ITeliumFile)resource;
							// Only Telium files whose parent is a logical folder are handled; any
							// other Telium file is skipped without an error.
							if(teliumFile.getParent() instanceof TeliumVirtualFolder){
								TeliumVirtualFolder originalVF = (TeliumVirtualFolder)teliumFile.getParent();
								try {
									// The file is registered in the logical folder by its absolute
									// OS path; no file content is copied.
									targetLogicalFolder.addUserFiles(new String [] {teliumFile.getFile().getLocation().toOSString()});
									// If operation is a move, removes the file from the other logical folder
									// Otherwise only adds the file to current logical folder
									if(aDropAdapter.getCurrentOperation() == DND.DROP_MOVE){
										// The source entry is removed only after the add
										// succeeded, so a failed add leaves the file in its
										// original logical folder.
										originalVF.removeFile(teliumFile.getFile());
									}
									somethingHasBeenDropped = true;
								} catch (CoreException e) {
									multiStatus.add(new Status(
											IStatus.ERROR, 
											TeliumCorePlugin.getPluginID(), 
											e.getMessage()));
								}
							}
						}else if(resource instanceof IFile && aDropAdapter.getCurrentOperation() == DND.DROP_COPY){
							// Plain workspace files are added only on a copy; validateDrop already
							// refuses to move them into a logical folder.
							IFile file = (IFile)resource;
							try{
								targetLogicalFolder.addUserFiles(new String [] {file.getLocation().toOSString()});
								somethingHasBeenDropped = true;
							}catch(CoreException ce) {
								multiStatus.add(new Status(
										IStatus.ERROR, 
										TeliumCorePlugin.getPluginID(), 
										ce.getMessage()));
							}
						}
					}
				}
			}else if(targetElement instanceof ITeliumArchiveFilesVirtualFolder){
				ITeliumArchiveFilesVirtualFolder targetArchiveFilesFolder = ((ITeliumArchiveFilesVirtualFolder)targetElement);
				// Check if target logical folder project is accessible
				if(targetArchiveFilesFolder.getProject().isAccessible()){
					for(Object resource : resources){
						// The cast relies on validateDrop, which accepts only IFolder items for
						// this target.
						IFolder folder = (IFolder)resource;
						try {
							// Check if files included into folder are already included into the archive content.
							if(targetArchiveFilesFolder.hasArchive(folder.getName())){
								if(!targetArchiveFilesFolder.hasArchive(folder.getName(), folder.getProjectRelativePath().toString(), folder.getProject().getName())){
									targetArchiveFilesFolder.updateFile(folder.getName(), folder.getName(), folder.getProjectRelativePath().toString(), folder.getProject().getName());
								}
							}else{
								// New archives get an empty modifier name, or gmlToTbrConverter
								// when the target project also has the Goal nature.
								String archiveModifierName = ""; //$NON-NLS-1$
								if(targetArchiveFilesFolder.getProject().hasNature(GoalProjectNature.NATURE_ID)){
									archiveModifierName = "gmlToTbrConverter"; //$NON-NLS-1$
								}
								targetArchiveFilesFolder.addFile(targetArchiveFilesFolder.getProject(), folder.getName(), folder.getProjectRelativePath().toString(), folder.getProject().getName(), archiveModifierName);
							}
						} catch (CoreException ce) {
							multiStatus.add(new Status(
									IStatus.ERROR, 
									TeliumCorePlugin.getPluginID(), 
									ce.getMessage()));
						}
					}
					// Set as soon as the project is accessible, whatever the per-item results, so
					// the drop returns OK while any errors still appear in the dialog.
					somethingHasBeenDropped = true;
				}
			}else if(targetElement instanceof IFolder){
				IFolder targetFolder = (IFolder)targetElement;
				if(aDropAdapter.getCurrentOperation() == DND.DROP_COPY){
					// Only IResource items reach the copy; getSelectedResources leaves out Telium
					// model objects.
					CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(getShell());
					operation.copyResources(getSelectedResources(), targetFolder);
					somethingHasBeenDropped = true;
				}
			}
		}
		if(!multiStatus.isOK()){
			// A single error is shown on its own instead of inside the multi-status; zero errors
			// never gets here because isOK was true.
			if(multiStatus.getChildren().length == 1){
				openError(multiStatus.getChildren()[0]);
			}else if(multiStatus.getChildren().length > 1){
				openError(multiStatus);
			}
		}
		if(somethingHasBeenDropped){
			return Status.OK_STATUS;
		}else{
			return Status.CANCEL_STATUS;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public IStatus validateDrop(Object target, int operation, TransferData transferType) {
		// This runs repeatedly while dragging, so the status line is cleared before each check.
		// The active part's site is cast to a view site when it is one.
		IWorkbenchPartSite site = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite();
		// A status line exists only when the active part is a view; otherwise every message below
		// is skipped but the checks still run.
		IActionBars actionBars = site instanceof IViewSite ? ((IViewSite)site).getActionBars() : null;
		IStatusLineManager  statusLineManager = null;
		
		if(actionBars != null){
			statusLineManager = actionBars.getStatusLineManager();
		}
		if(statusLineManager != null){
			statusLineManager.setErrorMessage(null);
			statusLineManager.setMessage(null);
		}
		
		Object [] resources = getSelectedObjects();
		// An empty selection skips every check and falls through to the final cancel.
		if(resources.length > 0){
			Class memoResourceClass = null;
			for(Object resource : resources){
				// The exact runtime class is compared, so for example a Telium file dragged
				// together with a plain file is refused, as are two resource types such as a file
				// and a folder.
				Class resourceClass = resource.getClass();
				// Check if all selected resources are instances of the same class
				// (Avoid user to drag and drop elements like a Telium file and a C file at the same time)
				if(memoResourceClass != null && !resourceClass.equals(memoResourceClass)){
					if(statusLineManager != null){
						statusLineManager.setErrorMessage(errorImage, "Cannot drag and drop resource with a different type."); //$NON-NLS-1$
					}
					return Status.CANCEL_STATUS;
				}
				memoResourceClass  = resourceClass;
			}
			if(target instanceof TeliumVirtualFolder){
				TeliumVirtualFolder targetVF = (TeliumVirtualFolder)target;
				
				/*
				 *  Only source files can be drop in virtual source folder.
				 *  Otherwise error status message is set 
				 *  and drop action CANCELED.
				 */
				if (targetVF.isSourceVirtualFolder()) {
					// Each item must resolve to a file ending in c, cpp, cxx, cc or s. An item
					// that is neither IFile nor ITeliumFile leaves file null, which also fails the
					// check.
					for (Object resource : resources) {
						IFile file = null;
						if (resource instanceof IFile) {
							file = (IFile) resource;
						} else if (resource instanceof ITeliumFile) {
							file = ((ITeliumFile) resource).getFile();
						}
						if (!(checkSourceFileAuthorizedExtension(file))) {
							if (statusLineManager != null){
								statusLineManager.setErrorMessage(errorImage, "Only source files can be added to a virtual source folder!"); //$NON-NLS-1$
							}
							return Status.CANCEL_STATUS;
						}
					}
				}
				
				// The first plain IFile settles the result at once: a move is refused and a copy
				// accepted, without looking at later items. Telium files are checked one by one,
				// and the folder is accepted only if none of them is refused.
				for(Object resource : resources){
					IFile file = null;
					if(resource instanceof IFile){
						/* Only a copy operation into the logical folder is available if the drag and drop is done from the project root */ 
						if(operation == DND.DROP_MOVE){
							if(statusLineManager != null){
								statusLineManager.setErrorMessage(errorImage, "Cannot move file(s) into logical folders! Only copy action (Ctrl + click) is allowed."); //$NON-NLS-1$
							}
							return Status.CANCEL_STATUS;
						}
						if(statusLineManager != null){
							statusLineManager.setErrorMessage(null);
						}
						return Status.OK_STATUS;
					}else if(resource instanceof ITeliumFile){
						file = ((ITeliumFile)resource).getFile();
						/* Checks if file parent virtual folder is different from current target logical folder */   
						if(((ITeliumFile)resource).getParent().equals(targetVF)){
							if(statusLineManager != null){
								statusLineManager.setErrorMessage(null);
							}
							return Status.CANCEL_STATUS;
						}else if(file.getProject().equals(targetVF.getProject()) && operation == DND.DROP_COPY){
							if(statusLineManager != null){
								statusLineManager.setErrorMessage(errorImage, "Cannot copy file(s) in an other logical folder of the same project!"); //$NON-NLS-1$
							}
							return Status.CANCEL_STATUS;
						}
					}
				}
				return Status.OK_STATUS;
			}else if(target instanceof ITeliumArchiveFilesVirtualFolder){
				for(Object resource : resources){
					// Every item must be a folder, and this is checked before the operation, so a
					// mixed selection gets the folder message rather than the move message.
					if(!(resource instanceof IFolder)){
						if(statusLineManager != null)
							statusLineManager.setErrorMessage(errorImage, "Only folder(s) can be moved into 'Archive Files' logical folder!"); //$NON-NLS-1$
						return Status.CANCEL_STATUS;
					}
				}
				if(operation == DND.DROP_MOVE){
					if(statusLineManager != null){
						statusLineManager.setErrorMessage(errorImage, "Cannot move folder(s) into 'Archive Files' logical folders! Only copy action (Ctrl + click) is allowed."); //$NON-NLS-1$
					}
					return Status.CANCEL_STATUS;
				}
				if(statusLineManager != null){
					statusLineManager.setErrorMessage(null);
				}
				return Status.OK_STATUS;
			}else if(target instanceof IAdaptable){
				IAdaptable adapter = (IAdaptable)target;
				// Any other adaptable target is accepted only when it adapts to an IFolder, and
				// then only for a copy.
				IFolder adaptedFolder = adapter.getAdapter(IFolder.class);
				if(adaptedFolder == null){
					return Status.CANCEL_STATUS;
				}else{
					if(operation == DND.DROP_MOVE){
						if(statusLineManager != null){
							statusLineManager.setErrorMessage(errorImage, "Move resource(s) operation not allowed! Only copy action (Ctrl + click) is allowed."); //$NON-NLS-1$
						}
						return Status.CANCEL_STATUS;
					}
					if(statusLineManager != null){
						statusLineManager.setErrorMessage(null);
					}
					return Status.OK_STATUS;
				}
			}else{
				// Reached for targets that are not adaptable. The message names the target when it
				// is an include container, and otherwise says selected.
				String folderName = "selected"; //$NON-NLS-1$
				if(target instanceof ITeliumArchiveFilesVirtualFolder){
					folderName = ((ITeliumArchiveFilesVirtualFolder)target).getName();
				}else if(target instanceof IncludeContainer){
					folderName = ((IncludeContainer)target).getName();
				}
				if(statusLineManager != null)
					statusLineManager.setErrorMessage("Cannot add file to '" + folderName + "' folder"); //$NON-NLS-1$ //$NON-NLS-2$
				return Status.CANCEL_STATUS;
			}
		}
		// Clears the status line before cancelling, because there was nothing to drop.
		if(statusLineManager != null){
			statusLineManager.setErrorMessage(null);
		}
		return Status.CANCEL_STATUS;
	}
	
	/**
	 * Extensions are compared case-sensitively, so main.C or boot.S are refused. A null file and a
	 * file with no extension are refused as well.
	 */
	private boolean checkSourceFileAuthorizedExtension(IFile file) {
		if (file == null) {
			return false;
		}
		String fileExtension = file.getFileExtension();
		if (fileExtension == null) {
			return false;
		}
		if (!fileExtension.equals("c") && !fileExtension.equals("cpp") //$NON-NLS-1$ //$NON-NLS-2$ 
				&& !fileExtension.equals("cxx") && !fileExtension.equals("cc") //$NON-NLS-1$ //$NON-NLS-2$
				&& !fileExtension.equals("s")){ //$NON-NLS-1$
			return false;
		}
		return true;
	}
	
	private IResource [] getSelectedResources() {
		// A set passes a resource only once even if it appears twice in the selection; the order
		// of the array is not kept.
		Set<IResource> selectedResources = new HashSet<IResource>();
        Object[] selectedObjects = getSelectedObjects();
        for (Object obj : selectedObjects) {
            if (obj instanceof IResource)
                selectedResources.add((IResource)obj);
        }
        return selectedResources.toArray(new IResource[selectedResources.size()]);
    }
	
	private Object [] getSelectedObjects(){
		ArrayList<Object> selectedObjects = new ArrayList<Object>();
		// The dragged items come from the workbench's local selection transfer, not from the drop
		// event data; a non-structured selection gives an empty array.
		ISelection selection = LocalSelectionTransfer.getTransfer().getSelection();
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structSelection = (IStructuredSelection) selection;
			Iterator i = structSelection.iterator();
			while (i.hasNext()) {
				Object o = i.next();
				// Telium files and archives are tested before IResource so that they keep their
				// model type. Other adaptables are replaced by their IResource adapter, or dropped
				// when they have none.
				if(o instanceof ITeliumFile){
					selectedObjects.add(o);
					
				}else if(o instanceof ITeliumArchive){
					selectedObjects.add(o);
					
				}else if(o instanceof IResource){
					selectedObjects.add(o);
					
				}else if(o instanceof IAdaptable){
					IAdaptable adaptable = (IAdaptable)o;
		            IResource adapted = adaptable.getAdapter(IResource.class);
		            if (adapted != null) {
		            	selectedObjects.add(adapted);
		            }
				}
			}
		}
		return selectedObjects.toArray(new Object [selectedObjects.size()]);
	}
	
	public Object getCurrentTarget(CommonDropAdapter aDropAdapter) {
		if (aDropAdapter.getCurrentTarget() == null) {
			return null;
		}
		// Returns null when there is no target or the target adapts to no IFolder. handleDrop then
		// handles nothing and cancels.
		if (aDropAdapter.getCurrentTarget() instanceof ITeliumArchiveFilesVirtualFolder || aDropAdapter.getCurrentTarget() instanceof TeliumVirtualFolder) {
			return aDropAdapter.getCurrentTarget();
		} else if (aDropAdapter.getCurrentTarget() instanceof IAdaptable) {
			IFolder folder = ((IAdaptable) aDropAdapter.getCurrentTarget()).getAdapter(IFolder.class);
			return folder;
		}
		return null;
	}
	
	private void openError(IStatus status){
		if (status == null)
			return;
		String genericTitle = "Drag and Drop Problem"; //$NON-NLS-1$
		// Masks passed to ErrorDialog so that statuses of OK, warning or error severity are all
		// shown.
		int codes = IStatus.OK | IStatus.WARNING | IStatus.ERROR;

		if (!status.isMultiStatus()) {
			ErrorDialog.openError(getShell(), genericTitle, null, status, codes);
			return;
		}
		IStatus[] children = status.getChildren();

		// For a multi-status with one child, the child is shown under the parent's message, which
		// is used as the title.
		if (children.length == 1) {
			ErrorDialog.openError(getShell(), status.getMessage(), null, children[0], codes);
		} else {
			ErrorDialog.openError(getShell(), genericTitle, null, status, codes);			
		}
	}
}
