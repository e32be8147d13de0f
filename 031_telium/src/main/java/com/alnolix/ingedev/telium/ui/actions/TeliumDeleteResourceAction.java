package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumArchive;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFile;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumFile;
import com.alnolix.ingedev.telium.core.model.ITeliumIncFile;
import com.alnolix.ingedev.telium.core.model.ITeliumIncFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.model.ITeliumProjectElement;
import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumLinks;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.ReadOnlyStateChecker;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class TeliumDeleteResourceAction extends SelectionListenerAction {
	
	/**
	 * This class is used to replace the standard dialog class to 
	 * add a confirm dialog box with radio buttons.
	 */
	static class DeleteResourceDialog extends MessageDialog {
		/**
		 * It starts as false, so "keep contents" is preselected and deleting from disk needs an
		 * explicit choice.
		 */
		boolean deleteContent = false;

		Button radio1;

		private Button radio2;

		private ITeliumElement[] resources;

		private boolean projects;

		DeleteResourceDialog(Shell parentShell, ITeliumElement[] resources,boolean projects) {
			super(parentShell, getTitle(resources,projects), null, getMessage(resources,projects),
					MessageDialog.QUESTION, 
					new String[] { IDialogConstants.YES_LABEL,IDialogConstants.NO_LABEL },
					0); 
			this.resources = resources;
			this.projects = projects;
		}

		static String getTitle(ITeliumElement[] resources,boolean projects) {

			if (resources.length == 1) {
				return projects ? "Confirm Project Delete" : "Confirm Resource Delete";
			} else {
				return projects ? "Confirm Multiple Project Delete" : "Confirm Multiple Resources Delete";
			}
		}

		static String getMessage(ITeliumElement[] resources,boolean projects) {
			if (resources.length == 1) {

				ITeliumElement res = resources[0];
				return projects ? 
						MessageFormat.format("Are you sure you want to delete project ''{0}''?", res.getName())
				                : MessageFormat.format("Are you sure you want to delete resource ''{0}''?", res.getName());																     
			}
			else {
				return projects ? MessageFormat.format("Are you sure you want to delete these {0} projects?", resources.length)
								: MessageFormat.format("Are you sure you want to delete these {0} resources?", resources.length);
			}
		}

		protected void configureShell(Shell newShell) {
			super.configureShell(newShell);
		}

		protected Control createCustomArea(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout());

			radio1 = new Button(composite, SWT.RADIO);
			radio1.addSelectionListener(selectionListener);
			
			String text1;
			// Selections with any length other than 1, including 0, get the generic plural
			// wording.
			if (resources.length == 1) {
				ITeliumElement res = resources[0];
				// When the resource has no local file system location, the text falls back to a
				// generic wording without a path.
				if (res != null && res.getResource().getLocation() != null) {
					text1 = projects ? MessageFormat.format("&Also delete contents under ''{0}''", res.getResource().getLocation().toOSString())
								     : MessageFormat.format("&Also delete resource ''{0}'' from disk", res.getResource().getLocation().toOSString());
				}
				else {
					text1 = projects ? "&Also delete contents in the file system" : "&Also delete file from disk";
				}
			}
			else {
				text1 = projects ? "&Also delete contents in the file system" : "&Also delete resources from disk";
			}
			
			radio1.setText(text1);
			radio1.setFont(parent.getFont());

			radio2 = new Button(composite, SWT.RADIO);
			radio2.addSelectionListener(selectionListener);
			String text2;
			if (projects)  
				text2 = "&Do not delete contents";
			else {
				if (resources.length == 1)  
					text2 = "&Just delete resource reference";
				else
					text2 = "&Just delete resources references";
			}
			radio2.setText(text2);
			radio2.setFont(parent.getFont());

			radio1.setSelection(deleteContent);
			radio2.setSelection(!deleteContent);
			return composite;
		}

		private SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Button button = (Button) e.widget;
				// Selecting one radio button deselects the other and fires both listeners. Only
				// the button that is now selected updates the flag.
				if (button.getSelection()) {
					if (button == radio1) {
						deleteContent = true;
					} else if (button == radio2) {
						deleteContent = false;
					}
				}

			}
		}; 
				 
		public boolean getDeleteContent() {
			return deleteContent;
		}
	} 

	private Shell shell;
	Class deletedEltsClass;
		
	private boolean deleteContent = false;

	private boolean forceOutOfSyncDelete = false;

	/**
	 * Creates a new action.
	 * 
	 * @param shell
	 *            the shell for any dialogs
	 */
	public TeliumDeleteResourceAction(Shell shell) {
		super("&Delete");

		setToolTipText("Delete");
		// A shell is required because every confirmation and error dialog is parented on it.
		if (shell == null) {
			throw new IllegalArgumentException();
		}
		this.shell = shell;
	}
	
	/**
	 * Check the selection. This contains a list of objects and
	 * we check for the respective classes as well as file existence...
	 * 
	 * @param resources
	 * @return true if we can delete the selected element, false otherwise.
	 */
	private boolean canDelete(IResource[] resources) {				
		// The type checks look at the full structured selection. The emptiness and phantom checks
		// below look only at the resources passed in.
		boolean resourceF = selContainsOnlyType(ITeliumProjectElement.class) ||
			selContainsOnlyType(ITeliumFile.class) ||
			selContainsOnlyType(ITeliumArchive.class) ||
			selContainsOnlyTypes(new Class[] {ITeliumArchiveFile.class, ITeliumArchiveFolder.class})	/* i.e. archive content */	||	
			selContainsOnlyTypes(new Class[] {ITeliumIncFile.class, ITeliumIncFolder.class}) ||			// or #include folder
			selContainsOnlyTypes(new Class[] {IFolder.class, IFile.class})									// or plain IResource
	; 

		resourceF = resourceF || selContainsOnlyTypes(new Class[] {IProject.class});	/* or project */

		if (!resourceF) {
			return false;
		}
		// check for empty selection
		if (resources.length == 0) {
			return false;
		}

		// check for phantom resources 
		for (IResource resource : resources) {
			if (resource.isPhantom()) {
				return false;
			}
		}

		return true;
	}

	
	/**
	 * Check for the presence of a linked element in the selection...
	 * 
	 * @param resources
	 * @return true if the selection contains at least 1 element that is linked.
	 */
	private boolean containsLinkedResource(ITeliumElement[] resources) {
		for (ITeliumElement element : resources) {
			IResource resource = element.getResource();
			if (resource != null 
				&& resource.isLinked(IResource.CHECK_ANCESTORS)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Check for the presence of a linked element in the selection...
	 * 
	 * @param resources
	 * @return true if the selection contains at least 1 element that is linked.
	 */
	private boolean containsLinkedResource(IResource[] resources) {
		for (IResource resource : resources) {
			if (resource != null 
				&& resource.isLinked(IResource.CHECK_ANCESTORS)) {
				return true;
			}
		}
		return false;
	}

	/*
	 * Returns true if every selected element is an instance of the given type.
	 */
	private boolean selContainsOnlyType(Class<?> type) {
		Object[] selElements = getStructuredSelection().toArray();
		// When the selection is empty this returns true.
		for (int i = 0; i < selElements.length; i++) {
			if (!type.isAssignableFrom(selElements[i].getClass())) {
				return false;
			}
		}
		return true;
	}

	/*
	 * Returns true if every selected element is an instance of one of the given types.
	 */
	private boolean selContainsOnlyTypes(Class<?>[] types) {
		Object[] selElements = getStructuredSelection().toArray();

		for (Object element : selElements) {
			// An element is accepted if it is an instance of any one of the given types.
			Boolean oneTypeFound = false;
			for (Class<?> type : types) {
				if (type.isAssignableFrom(element.getClass())) {
					oneTypeFound = true;
				}
			}
			if (!oneTypeFound) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Ask the user to confirm the deletion.
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private boolean confirmDelete() {
		
		// The order of these checks matters. A selection could match more than one test, and the
		// first match decides both the dialog and deletedEltsClass, which in turn picks the branch
		// in run().
		if (selContainsOnlyType(ITeliumProjectElement.class)) {
			this.deletedEltsClass  = ITeliumElement.class;
			return confirmDeleteProjects(getSelectedTeliumElementsArray());
		} 
		if (selContainsOnlyType(ITeliumFile.class)) {
			this.deletedEltsClass  = ITeliumElement.class;
			return confirmDeleteFiles(getSelectedTeliumElementsArray());
		} 
		if (selContainsOnlyType(ITeliumArchive.class)) {
			this.deletedEltsClass  = ITeliumElement.class;
			return confirmDeleteFiles(getSelectedTeliumElementsArray());
		} 
		if (selContainsOnlyTypes(new Class[] {ITeliumIncFile.class, ITeliumIncFolder.class, ITeliumArchiveFile.class, ITeliumArchiveFolder.class})) {
			this.deletedEltsClass  = ITeliumElement.class;
			return confirmDeleteResources(getSelectedResourcesArray());
		}
		if (selContainsOnlyType(IResource.class)) {
			this.deletedEltsClass  = IResource.class;
			return confirmDeleteResources(Arrays.asList(getStructuredSelection().toArray()).toArray(new IResource[0]));
		}

		// null means the selection matched none of the types, and run() then does nothing.
		this.deletedEltsClass  = null;
		return false;
	}

	/**
	 * Ask the user to confirm the deletion of projects.
	 * @param resources
	 * @return
	 */
	private boolean confirmDeleteProjects(ITeliumElement[] resources) {
		DeleteResourceDialog dialog = new DeleteResourceDialog(shell, resources, true);
		// The dialog's default button is Yes at index 0, which equals Window.OK. Any other button,
		// or closing the dialog, counts as a refusal.
		int code = dialog.open();
		// The radio state is read whatever the answer, but it is used only after a Yes.
		deleteContent = dialog.getDeleteContent();
		if (code == Window.OK)
			return true;
		else
			return false;
	}

	/**
	 * Ask the user to confirm the deletion of generic resources.
	 * @param resources
	 * @return
	 */
	private boolean confirmDeleteResources(IResource[] resources) {
		String title, msg;
		// Generic resources are always deleted from disk. No "keep contents" choice is offered
		// here.
		deleteContent = true;
		if (containsLinkedResource(resources)) {
			if (resources.length == 1) {
				title = "Confirm File Delete";
				msg = MessageFormat.format("Are you sure you want to delete element ''{0}''?\nOnly the workspace link will be deleted. Link target will remain unchanged.", resources[0].getName());
			} else {
				title = "Confirm Multiple File Delete";
				msg = MessageFormat.format("Are you sure you want to delete these {0} elements?\n\nSelection contains linked resources.\nOnly the workspace links will be deleted. Link targets will remain unchanged.", resources.length);
			}
			return MessageDialog.openQuestion(shell, title, msg);
		}
		else {
			if (resources.length == 1) {
				title = "Confirm File Delete";
				msg = MessageFormat.format("Are you sure you want to delete element ''{0}''?\n", resources[0].getName());
			} else {
				title = "Confirm Multiple File Delete";
				msg = MessageFormat.format("Are you sure you want to delete these {0} elements?\n\n", resources.length);
			}
			return MessageDialog.openQuestion(shell, title, msg);
		}
	}

	/**
	 * Ask the user to confirm the deletion of Telium files.
	 * @param resources
	 * @return
	 */
	private boolean confirmDeleteFiles(ITeliumElement[] resources) {
		String title, msg;
		if (containsLinkedResource(resources)) {
			// With any linked element in the selection, only the links are removed and the radio
			// dialog is skipped.
			deleteContent = false;
			if (resources.length == 1) {
				title = "Confirm File Delete";
				msg = MessageFormat.format("Are you sure you want to delete file ''{0}''?\nOnly the workspace link will be deleted. Link target will remain unchanged.", resources[0].getName());
			} else {
				title = "Confirm Multiple File Delete";
				msg = MessageFormat.format("Are you sure you want to delete these {0} files?\n\nSelection contains linked resources.\nOnly the workspace links will be deleted. Link targets will remain unchanged.", resources.length);
			}
			return MessageDialog.openQuestion(shell, title, msg);
		}
		else {
			DeleteResourceDialog dialog = new DeleteResourceDialog(shell, resources, false);
			int code = dialog.open();
			deleteContent = dialog.getDeleteContent();
			if (code == Window.OK) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Delete the resources.
	 */
	private void delete(ITeliumElement[] resourcesToDelete, IProgressMonitor monitor) throws CoreException {
		List<CoreException> exceptions = new ArrayList<CoreException>();	// to collect errors
		// "Yes to All" lasts for one run only. The flag is cleared before each batch so an earlier
		// answer is not applied to a later delete.
		forceOutOfSyncDelete = false;
		// One unit of work per element. Each element gets a one-tick SubProgressMonitor whose
		// subtask label is prefixed with the main label.
		monitor.beginTask("", resourcesToDelete.length); //$NON-NLS-1$
		try {
			for (int i = 0; i < resourcesToDelete.length; i++) {
				// Cancellation is checked only between elements, so the element currently being
				// deleted always finishes.
				if (monitor.isCanceled()) {
					throw new OperationCanceledException();
				}
				// A failing element does not stop the loop. Its exception is kept, and the
				// remaining elements are still deleted.
				try {
					delete(resourcesToDelete[i], new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
				} catch (CoreException e) {
					exceptions.add(e);
				}
			}
			int exceptionCount = exceptions.size();	// number of errors
			if (exceptionCount == 1) {
				// One failure is rethrown as it is. Several are wrapped in a MultiStatus, which
				// takes on the worst severity of the statuses added to it even though it is
				// created with OK.
				throw exceptions.get(0);
			} else if (exceptionCount > 1) {
				MultiStatus multi = new MultiStatus(TeliumUIPlugin.getPluginID(), IStatus.OK, "Multiple problems occurred while deleting resources.", null);
				for (CoreException exc : exceptions) {
					multi.add(exc.getStatus());
				}
				throw new CoreException(multi);
			}
		} finally {
			monitor.done();
		}
	}

	/**
	 * Deletes the resource.
	 */
	private void delete(ITeliumElement teliumElementToDelete, IProgressMonitor monitor) throws CoreException {
		boolean force = false;
		IResource resourceToDelete = teliumElementToDelete.getResource();
		try {
			if (teliumElementToDelete instanceof ITeliumProjectElement) {
				IProject project = (IProject) resourceToDelete;
				// force is always false here. An out-of-sync project therefore fails and is not
				// retried, because the retry path only handles ITeliumFile.
				project.delete(deleteContent, force, monitor);
			}
			else {
				List<CoreException> exceptions = new ArrayList<CoreException>();	// to collect errors
				// delete resources

				if (teliumElementToDelete instanceof ITeliumFile || 
												  teliumElementToDelete instanceof ITeliumIncFile ||
												  teliumElementToDelete instanceof ITeliumIncFolder ||
												  teliumElementToDelete instanceof ITeliumArchiveFile ||
												  teliumElementToDelete instanceof ITeliumArchiveFolder || // telium element is from archive opened in a virtual folder
												  teliumElementToDelete instanceof ITeliumArchive) {	// or a file of a virtual folder
                	// Do actual resource deletion...
					boolean actionDeleteToBeDone = false;
                	boolean deleteSuceeded = false;
                	
                	// deleteContent comes from the last confirmation. The radio dialog can set it
                	// either way, a linked selection of Telium files forces it to false, and the
                	// generic resource path forces it to true.
                	if (deleteContent) {
                		// the user asks to delete the file itself
                		actionDeleteToBeDone = true;
                	}
                	else {
                		// the user asks to remove the resource from the project
                		// we could have to delete the file if the removed resource
                		// is the only non-linked link to it, that is : no choice now
                		if (teliumElementToDelete instanceof ITeliumFile) {
	                		// We only apply this check for files and then for flat files !
	                		ITeliumProject teliumProject = TeliumCorePlugin.getTeliumProject(resourceToDelete.getProject());
							// Even when the user chose to keep the contents, a linked flat file
							// that is this project's only Telium element for that resource is
							// removed from disk too. Nothing else in the project refers to it.
							if (resourceToDelete.isLinked() == true 
		                		&& teliumProject != null) {
								// the file is a linked resource of a Telium project
								if (teliumProject.getTeliumElements(resourceToDelete).length == 1) {
								    // Since the file is linked to this project, its only link is in this project so there is no need to ask the user if they want to delete it 
								    actionDeleteToBeDone = true;
								}
							}
                		}
					}
                	
                	// Make resource deletion, if deletion has been asked
				   	if (actionDeleteToBeDone) {
						try {
							resourceToDelete.delete(IResource.KEEP_HISTORY, monitor);
						} catch (CoreException e) {
							exceptions.add(e);
						}                		
                	}
					
					// Now remove target links if virtual folder context
					ITeliumElement teliumElt = teliumElementToDelete;
					ITeliumElement parent = teliumElt.getParent();
					if (parent instanceof ITeliumVirtualFolder) { 	// telium element is a file of a virtual folder
						try {
							ITeliumVirtualFolder parentVF = (ITeliumVirtualFolder) parent;
							parentVF.removeFile((IFile) resourceToDelete);
                            // The project links are rewritten after each removal so they match the
                            // folder's new file list.
                            TeliumLinks.updateProjectLinks(parentVF.getTeliumProject());
							// deleteSuceeded is set only when a virtual-folder parent lets go of
							// the file. Deleting a file from disk alone does not fire a model
							// removal.
							deleteSuceeded = true;
						} catch (CoreException e) {
							exceptions.add(e);
						}
					}
					else if (parent instanceof ITeliumArchiveFilesVirtualFolder) { 	// telium element is a file opened as an archive
						try {							
							ITeliumArchiveFilesVirtualFolder parentVF = (ITeliumArchiveFilesVirtualFolder) parent;
							// Under an ITeliumArchiveFilesVirtualFolder the element is expected to
							// be an ITeliumArchive, so the underlying archive file is what gets
							// removed from the folder.
							ITeliumArchive telArchive = ((ITeliumArchive)teliumElementToDelete);
							parentVF.removeFile(telArchive.getFile());
							deleteSuceeded = true;
						} catch (CoreException e) {
							exceptions.add(e);
						}
					}
					                	
					// notify the model...
					if (deleteSuceeded)
					    TeliumCorePlugin.getDefault().getTeliumModelManager().fireRemoval(teliumElementToDelete);
				}
				
				// A single failure is rethrown unchanged. Two or more are grouped under one
				// MultiStatus named after this element.
				if (exceptions.size() == 1) {
					throw exceptions.get(0);
				}
				else {					
					if (exceptions.size() > 1) {
						MultiStatus multiStatus = new MultiStatus(TeliumUIPlugin.getPluginID(), -1,
								MessageFormat.format("Problems encountered while deleting resource ''{0}''.", teliumElementToDelete.getName()), null);
						for (CoreException exc : exceptions) {
							multiStatus.add(exc.getStatus());
						}
						throw new CoreException(multiStatus);
					}
				}
			}
		}
		catch (CoreException exception) {
			// The user has asked to delete a file that is out of sync.
			// Ask about deleting it.
			if (teliumElementToDelete instanceof ITeliumFile) { /* the file or folder is out of synch */
			
				IStatus[] children = exception.getStatus().getChildren();
				// Only a failure whose status has exactly one child, and that child is
				// OUT_OF_SYNC_LOCAL, is offered a forced retry. Anything else is rethrown
				// unchanged.
				if (children.length == 1 && children[0].getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
					// Once the user has answered "Yes to All", later out-of-sync files in the same
					// batch are force-deleted without asking again.
					if (forceOutOfSyncDelete) {
						resourceToDelete.delete(IResource.FORCE | IResource.KEEP_HISTORY, monitor);
					}
					else {
						int result = queryDeleteOutOfSync(resourceToDelete);
						if (result == 2) {	// Yes
							resourceToDelete.delete(IResource.FORCE | IResource.KEEP_HISTORY, monitor);
						}
						else if (result == 4){	// All
							forceOutOfSyncDelete = true;
							resourceToDelete.delete(IResource.FORCE | IResource.KEEP_HISTORY, monitor);
						}
						else if (result == 3) {	// No (skip)
							/* do nothing */
						}
						else if (result == 1) {	// Cancel (abort stages)
							// Cancel stops the remaining elements as well, because the batch loop
							// does not catch OperationCanceledException.
							throw new OperationCanceledException();
						}
					}
				} else
					// Rethrow exception
					throw exception;
			} else
				// Rethrow exception
				throw exception;
		}
	}

	/**
	 * Returns an array containing selected resources.
	 * 
	 * @return an array containing selected resources
	 */
	private IResource[] getSelectedResourcesArray() {
		List<Object> selection = Arrays.asList(getSelectedResources().toArray());
		IResource[] resources = new IResource[selection.size()];
		selection.toArray(resources);
		return resources;
	}

	/**
	 * Returns an array containing selected Telium elements.
	 * 
	 * @return an array containing selected telium elements
	 */
	private ITeliumElement[] getSelectedTeliumElementsArray() {
		// Every selected element must be an ITeliumElement. Otherwise the copy into the typed
		// array throws ArrayStoreException, so callers first confirm the selection type.
		List<Object> selection = Arrays.asList(getStructuredSelection().toArray());
		ITeliumElement[] elements = new ITeliumElement[selection.size()];
		selection.toArray(elements);
		return elements;
	}

	/**
	 * The <code>TeliumDeleteResourceAction</code> implementation of this <code>IAction</code> method deletes
	 * the selected resources.
	 */
	public void run() {

		if (!confirmDelete())
			return;

		if (deletedEltsClass == null)
			return;

		if (this.deletedEltsClass.equals(IResource.class)) {
			ReadOnlyStateChecker checker = new ReadOnlyStateChecker(shell, "Confirm Resource Delete", "''{0}'' is read only. Do you still wish to delete it?");

			// The checker can drop read-only resources the user declines to delete. If it drops
			// all of them, nothing is run.
			final IResource[] resourcesToDelete = checker.checkReadOnlyResources(getSelectedResourcesArray());

			if (resourcesToDelete.length == 0)
				return;

			try {
				WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
					protected void execute(IProgressMonitor monitor) throws CoreException {
						for (IResource oneResource : resourcesToDelete) {
							// These deletes are forced, so out-of-sync resources are removed
							// without asking.
							oneResource.delete(true, monitor);
						}
					}
				};
				(new ProgressMonitorDialog(shell)).run(true, true, op);
			} catch (InvocationTargetException e) {
				Throwable t = e.getTargetException();
				if (t instanceof CoreException) {
					CoreException exception =  (CoreException) t;
					IStatus status= exception.getStatus();
	
					IStatus[] children= status.getChildren();
					boolean outOfSyncError= false;
					// Any out-of-sync child, not just a sole one, switches the dialog to the
					// refresh hint.
					for (IStatus child : children) {
						if (child.getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
							outOfSyncError= true;
							break;
						}
					}
					TeliumUIPlugin.log(status);
					if (outOfSyncError) {
						ErrorDialog.openError(shell, "Delete Problems", "Resource is out of sync with the file system. Refresh and try again.", status);
					} else {
						ErrorDialog.openError(shell, "Delete Problems", null, status);
					}
				} else {	// unexpected exception
					TeliumUIPlugin.log(t);
					MessageDialog.openError(shell, "Problems deleting", MessageFormat.format("Internal error: {0}", t.getMessage()));
				}
			} catch (InterruptedException e) {
				TeliumUIPlugin.log(e);
			}
		}
		else if (this.deletedEltsClass.equals(ITeliumElement.class)) {

			final ITeliumElement[] teliumElementsToDelete = getSelectedTeliumElementsArray();

			if (teliumElementsToDelete.length == 0)
				return;

			try {
				WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
					protected void execute(IProgressMonitor monitor) throws CoreException {
						delete(teliumElementsToDelete, monitor);
					}
				};
				(new ProgressMonitorDialog(shell)).run(true, true, op);
			} catch (InvocationTargetException e) {
				// CoreExceptions are collected above, but unexpected runtime
				// exceptions and errors may still occur.
				Throwable t = e.getTargetException();
				if (t instanceof CoreException) {
					CoreException exception =  (CoreException) t;
					IStatus status= exception.getStatus();
	
					IStatus[] children= status.getChildren();
					boolean outOfSyncError= false;
					for (IStatus child : children) {
						if (child.getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
							outOfSyncError= true;
							break;
						}
					}
					TeliumUIPlugin.log(status);
					if (outOfSyncError) {
						ErrorDialog.openError(shell, "Delete Problems", "Resource is out of sync with the file system. Refresh and try again.", status);
					} else {
						ErrorDialog.openError(shell, "Delete Problems", null, status);
					}
				} else {	// unexpected exception
					TeliumUIPlugin.log(t);
					MessageDialog.openError(shell, "Problems deleting", MessageFormat.format("Internal error: {0}", t.getMessage()));
				}
			} catch (InterruptedException e) {
				// operation cancelled by the user
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see SelectionListenerAction
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		// The superclass check runs first, and deletion is allowed only when both checks pass.
		return super.updateSelection(selection)
				&& canDelete(getSelectedResourcesArray());
	}
	/**
	 * Display a dialog allowing the user to answer yes or no to the
	 * specified question. This is used When files to be deleted are not in sync.
	 * @param resource	The file being asked about
	 * @return	The answer to the question
	 */
	private int queryDeleteOutOfSync(final IResource resource) {
		final MessageDialog dialog = new MessageDialog(shell, "Problems deleting", null,
									MessageFormat.format("Resource ''{0}'' is out of sync with the file system. Do you want to delete it anyway?", resource.getName()),
									MessageDialog.QUESTION, new String[] { IDialogConstants.YES_LABEL, IDialogConstants.YES_TO_ALL_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }, 0);
		// This is called from inside the forked WorkspaceModifyOperation, which is not the UI
		// thread. The dialog must therefore be opened through syncExec, and the return code is
		// read only after it has been closed.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				dialog.open();
			}
		});

		// the return code is the index of the pressed button
		int result = dialog.getReturnCode();
		
		// The dialog's return code is the index of the pressed button: 0 Yes, 1 Yes to All, 2 No,
		// 3 Cancel. These are mapped to the codes tested in delete(ITeliumElement, ...), where 2
		// is Yes, 4 is All, 3 is Skip and 1 is Cancel. Any other value, such as the code set when
		// the dialog is closed without a button, falls through to 1 and aborts the whole run.
		if (result == 0) {		// Yes - delete this file
			return 2;
		}
		else if (result == 1) {		// Yes to all - delete this and the following files
			return 4;
		}
		else if (result == 2) {	// No - skip this file
			return 3;
		}
		else {
			return 1;
		}		
	}
}
