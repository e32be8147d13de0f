/*
 * Deletes the selected projects, subprojects or user files after asking for confirmation.
 * updateSelection enables the action only when all of the following hold: every selected element
 * is of one of these kinds, there are resources to delete, no subproject is named InterModuleLib
 * or MainModule, and no resource is a phantom. run first calls confirmDelete, which for projects
 * and files also records whether contents on disk should be removed. It then runs the deletion as
 * a workspace operation under a progress dialog. Per-element failures are collected and reported
 * together. deleteContent and forceOutOfSyncDelete carry the user's answers from the dialogs into
 * the deletion pass.
 */
package com.alnolix.ingedev.ui.actions;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32File;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32ProjectElement;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.model.IU32UserFile;
import com.alnolix.ingedev.core.model.IU32VirtualFolder;
import com.alnolix.ingedev.internal.core.project.descriptor.ProjectsLinks;
import com.alnolix.ingedev.ui.UiPlugin;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DeleteResourceAction
				extends SelectionListenerAction
{
	
	/**
	 * Yes/No confirmation with two radio buttons, choosing between removing contents from disk and
	 * keeping them. The choice is read through getDeleteContent after open returns.
	 */
	static class DeleteResourceDialog
			extends MessageDialog
	{
		private IU32Element[] resources;
		
		/**
		 * Starts false, so the keep-contents button is selected at first; only selectionListener
		 * changes it.
		 */
		boolean deleteContent = false;
		
		Button radio1;
		
		private Button radio2;
		
		private boolean projects;
		
		DeleteResourceDialog(Shell parentShell, IU32Element[] resources, boolean projects)
		{
			// Title and message come from static helpers because they must be ready for the
			// superclass constructor; Yes is button index 0 and the default.
			super(parentShell, getTitle(resources, projects), null, getMessage(resources, projects), MessageDialog.QUESTION, new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0);
			this.resources = resources;
			this.projects = projects;
		}
		
		static String getTitle(IU32Element[] resources, boolean projects)
		{
			if (resources.length == 1)
			{
				return projects ? "Confirm Project Delete" : "Confirm File Delete";
			}
			return projects ? "Confirm Multiple Project Delete" : "Confirm Multiple File Delete";
		}
		
		/**
		 * A single element is named in quotes, which MessageFormat writes as ''. Several elements
		 * are only counted, so three files give "these 3 files".
		 */
		static String getMessage(IU32Element[] resources, boolean projects)
		{
			if (resources.length == 1)
			{
				IU32Element res = resources[0];
				
				return projects ? MessageFormat.format("Are you sure you want to delete project ''{0}''?", new Object[] { res.getName() }) : MessageFormat.format("Are you sure you want to delete file ''{0}''?", new Object[] { res.getName() });
			}
			
			return projects ? MessageFormat.format("Are you sure you want to delete these {0} projects?", new Object[] { Integer.valueOf(resources.length) }) : MessageFormat.format("Are you sure you want to delete these {0} files?", new Object[] { Integer.valueOf(resources.length) });
		}
		
		protected void configureShell(Shell newShell)
		{
			super.configureShell(newShell);
		}
		
		/**
		 * The first button's label gives the OS path of a single element whose resource has a
		 * location. A null element or a missing location falls back to generic wording, and
		 * several elements always get the generic wording.
		 */
		protected Control createCustomArea(Composite parent)
		{
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout());
			
			this.radio1 = new Button(composite, 16);
			this.radio1.addSelectionListener(this.selectionListener);
			
			String text1;
			if (this.resources.length == 1)
			{
				IU32Element res = this.resources[0];
				
				if ((res == null) || (res.getResource().getLocation() == null))
				{
					text1 = this.projects ? "&Also delete contents in the file system" : "&Also delete file from disk";
				}
				else
				{
					text1 = this.projects ? MessageFormat.format("&Also delete contents under ''{0}''", new Object[] { res.getResource().getLocation().toOSString() }) : MessageFormat.format("&Also delete file ''{0}'' from disk", new Object[] { res.getResource().getLocation().toOSString() });
				}
			}
			else
			{
				text1 = this.projects ? "&Also delete contents in the file system" : "&Also delete files from disk";
			}
			
			this.radio1.setText(text1);
			this.radio1.setFont(parent.getFont());
			
			this.radio2 = new Button(composite, 16);
			this.radio2.addSelectionListener(this.selectionListener);
			
			String text2;
			if (this.projects)
			{
				text2 = "&Do not delete contents";
			}
			else if (this.resources.length == 1)
			{
				text2 = "&Just delete file reference";
			}
			else
			{
				text2 = "&Just delete file references";
			}
			
			this.radio2.setText(text2);
			this.radio2.setFont(parent.getFont());
			
			// Initial selections mirror deleteContent, so the buttons and the field agree before
			// any click.
			this.radio1.setSelection(this.deleteContent);
			this.radio2.setSelection(!this.deleteContent);
			
			return composite;
		}
		
		/**
		 * Both buttons share this listener. It acts only when the event's button is now selected,
		 * and sets deleteContent true exactly when that button is the first one.
		 */
		private SelectionListener selectionListener = new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				Button button = (Button) e.widget;
				if (button.getSelection()) {
					deleteContent = (button == radio1);
				}
			}
		};
		
		public boolean getDeleteContent()
		{
			return deleteContent;
		}
	}
	
	public static final String ID = UiPlugin.getPluginID() + ".DeleteResourceAction";
	
	private Shell shell;
	
	/**
	 * Set by the project and file confirmations and read by delete; the file path forces it false
	 * when linked resources are selected.
	 */
	private boolean deleteContent = false;
	
	/**
	 * Set by a Yes to All answer to an out-of-sync prompt, so later files in the same batch skip
	 * the prompt; delete clears it at the start of each batch.
	 */
	private boolean forceOutOfSyncDelete = false;
	
	/**
	 * A null shell is rejected because every dialog this action opens is parented to it.
	 */
	public DeleteResourceAction(Shell shell)
	{
		super("&Delete");
		setToolTipText("Delete");
		setId(ID);
		
		if (shell == null) {
			throw new IllegalArgumentException();
		}
		this.shell = shell;
	}
	
	private boolean canDelete(IResource[] resources)
	{
		if (!selContainsOnlyType(IU32ProjectElement.class)
				&& !selContainsOnlyType(IU32SubProject.class)
				&& !selContainsOnlyType(IU32UserFile.class)) {
			return false;
		}
		
		// An empty resource array disables the action even when U32 elements are selected.
		if (resources.length == 0) {
			return false;
		}
		/* InterModuleLib and MainModule can't be deleted */
		for (IU32Element selU32Element : this.getSelectedU32ElementsArray())
		{
			// The names are compared ignoring case, so "mainmodule" is protected as well.
			if ((selU32Element instanceof IU32SubProject) && 
					((selU32Element.getName().equalsIgnoreCase("InterModuleLib"))
					|| (selU32Element.getName().equalsIgnoreCase("MainModule")))) {
				return false;
			}
		}
		for (IResource resource : resources) {
			if (resource.isPhantom()) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns true at the first element whose resource is linked under the given flag; elements
	 * without a resource are skipped.
	 */
	private boolean containsLinkedResource(IU32Element[] resources)
	{
		for (IU32Element element : resources)
		{
			IResource resource = element.getResource();
			if ((resource != null) && (resource.isLinked(512))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Compares runtime classes, so subtypes count as matches. An empty selection passes for every
	 * type, so an empty selection is rejected only by the length checks in canDelete and run.
	 */
	private boolean selContainsOnlyType(Class<?> type)
	{
		Object[] selElements = getStructuredSelection().toArray();
		for (int i = 0; i < selElements.length; i++) {
			if (!type.isAssignableFrom(selElements[i].getClass())) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Picks a confirmation by selection kind, testing projects, then subprojects, then files. A
	 * mixed selection matches none and returns false, so run does nothing.
	 */
	private boolean confirmDelete()
	{
		IU32Element[] selU32Elements = getSelectedU32ElementsArray();
		if (this.selContainsOnlyType(IU32ProjectElement.class)) {
			return confirmDeleteProjects(selU32Elements);
		}
		if (this.selContainsOnlyType(IU32SubProject.class)) {
			return confirmDeleteSubProjects(selU32Elements);
		}
		if (this.selContainsOnlyType(IU32UserFile.class)) {
			return confirmDeleteFiles(selU32Elements);
		}
		return false;
	}
	
	/**
	 * A plain question with no disk option, so deleteContent keeps whatever value it had before.
	 */
	private boolean confirmDeleteSubProjects(IU32Element[] resources)
	{
		String title;
		String msg;
		if (resources.length == 1) {
			title = "Confirm Subproject Delete";
			IU32Element resource = resources[0];
			msg = MessageFormat.format("Are you sure you want to delete subproject ''{0}''?", new Object[] { resource.getName() });
		} else {
			title = "Confirm Multiple Subproject Delete";
			msg = MessageFormat.format("Are you sure you want to delete these {0} subprojects?", new Object[] { Integer.valueOf(resources.length) });
		}
		return MessageDialog.openQuestion(this.shell, title, msg);
	}
	
	/**
	 * deleteContent is read even when the answer is No, but run stops in that case; only return
	 * code 0 (Yes) confirms.
	 */
	private boolean confirmDeleteProjects(IU32Element[] resources)
	{
		DeleteResourceDialog dialog = new DeleteResourceDialog(shell, resources, true);
		int code = dialog.open();
		this.deleteContent = dialog.getDeleteContent();
		if (code == 0) {
			return true;
		}
		return false;
	}
	
	private boolean confirmDeleteFiles(IU32Element[] resources)
	{
		String title;
		String msg;
		// Selections that contain links never offer the disk option: deleteContent is forced false
		// and the message says only the links go.
		if (containsLinkedResource(resources))
		{
			this.deleteContent = false;
			if (resources.length == 1)
			{
				title = "Confirm File Delete";
				msg = MessageFormat.format("Are you sure you want to delete file ''{0}''?\nOnly the workspace link will be deleted. Link target will remain unchanged.", new Object[] { resources[0].getName() });
			}
			else
			{
				title = "Confirm Multiple File Delete";
				msg = MessageFormat.format("Are you sure you want to delete these {0} files?\n\nSelection contains linked resources.\nOnly the workspace links will be deleted. Link targets will remain unchanged.", new Object[] { Integer.valueOf(resources.length) });
			}
			
			return MessageDialog.openQuestion(this.shell, title, msg);
		}
		DeleteResourceDialog dialog = new DeleteResourceDialog(this.shell, resources, false);
		int code = dialog.open();
		this.deleteContent = dialog.getDeleteContent();
		if (code == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Deletes each element with its own sub-monitor and keeps going past failures. Cancellation is
	 * checked only between elements. One failure is rethrown as it is. Two or more become children
	 * of one MultiStatus, so three failing files give one status with three children.
	 */
	private void delete(IU32Element[] resourcesToDelete, IProgressMonitor monitor)
			throws CoreException
	{
		List<CoreException> exceptions = new ArrayList<CoreException>();
		
		// Reset so that a Yes to All answer from an earlier batch does not carry over.
		this.forceOutOfSyncDelete = false;
		monitor.beginTask("", resourcesToDelete.length);
		try
		{
			for (int i = 0; i < resourcesToDelete.length; i++) {
				if (monitor.isCanceled()) {
					throw new OperationCanceledException();
				}
				try
				{
					delete(resourcesToDelete[i], new SubProgressMonitor(monitor, 1, 4)); } catch (CoreException e) {
					exceptions.add(e);
				}
			}
			
			int exceptionCount = exceptions.size();
			if (exceptionCount == 1) {
				throw ((CoreException) exceptions.get(0));
			}
			if (exceptionCount > 1)
			{
				MultiStatus multi = new MultiStatus(
						UiPlugin.getPluginID(), 0, 
						"Multiple problems occurred while deleting resources.", null);
				for (CoreException exc : exceptions) {
					multi.add(exc.getStatus());
				}
				throw new CoreException(multi);
			}
		}
		finally
		{
			monitor.done();
		}
	}
	
	/**
	 * Projects are deleted directly, using deleteContent. Subprojects and files first need their
	 * U32 project, and are skipped silently when it is missing. Each sub-step's failure is
	 * collected so that later steps still run. The failures then surface as a single exception or
	 * a MultiStatus.
	 */
	private void delete(IU32Element u32ElementToDelete, IProgressMonitor monitor)
			throws CoreException
	{
		boolean force = false;
		IResource resourceToDelete = u32ElementToDelete.getResource();
		try
		{
			if (u32ElementToDelete instanceof IU32ProjectElement) {
				IProject project = (IProject) resourceToDelete;
				project.delete(this.deleteContent, force, monitor);
			} else {
				List<CoreException> exceptions = new ArrayList<CoreException>();
				IU32Project u32Project = CorePlugin.getU32Project(resourceToDelete.getProject());
				if (u32Project == null) {
					return;
				}
				// The folder is deleted before the subproject is removed from the model and its
				// removal is announced. The model step runs even if the folder delete failed.
				if ((u32ElementToDelete instanceof IU32SubProject)) {
					try {
						resourceToDelete.delete(3, monitor);
					} catch (CoreException e) {
						exceptions.add(e);
					}
					try {
						u32Project.removeU32SubProject((IFolder) resourceToDelete);
						CorePlugin.getDefault().getU32ModelManager().fireRemoval(u32ElementToDelete);
					} catch (CoreException e) {
						exceptions.add(e);
					}
				} else if ((u32ElementToDelete instanceof IU32File)) {
					// The file is also deleted from disk when the user chose that, or when it is
					// linked and is referenced by exactly one U32 element. createLinks runs just
					// before that delete.
					if ((this.deleteContent) || ((resourceToDelete.isLinked()) && 
							(u32Project.getU32Elements(resourceToDelete).length == 1))) {
						try {
							ProjectsLinks.createLinks(u32Project);
							resourceToDelete.delete(2, monitor);
						} catch (CoreException e) {
							exceptions.add(e);
						}
					}
					IU32File u32File = (IU32File) u32ElementToDelete;
					IU32Element parent = (IU32Element) u32File.getParent();
					// The model entry is removed and the removal announced only when the parent is
					// a virtual folder.
					if ((parent instanceof IU32VirtualFolder)) {
						try {
							((IU32VirtualFolder) parent).removeFile((IFile) resourceToDelete);
							CorePlugin.getDefault().getU32ModelManager().fireRemoval(u32ElementToDelete);
						} catch (CoreException e) {
							exceptions.add(e);
						}
					}
				}
				if (exceptions.size() == 1) {
					throw ((CoreException) exceptions.get(0));
				}
				if (exceptions.size() > 1) {
					MultiStatus multiStatus = new MultiStatus(
							UiPlugin.getPluginID(), -1, 
							MessageFormat.format("Problems encountered while deleting resource ''{0}''.", new Object[] {u32ElementToDelete.getName() }), null);
					for (CoreException exc : exceptions) {
						multiStatus.add(exc.getStatus());
					}
					throw new CoreException(multiStatus);
				}
			}
		} catch (CoreException exception) { 
			// Only files get special handling. The status must have exactly one child, with code
			// 274, the code that run reports as out of sync. Any other status, and every non-file
			// failure, propagates unchanged.
			if ((u32ElementToDelete instanceof IU32File)) {
				IStatus[] children = exception.getStatus().getChildren();
				if ((children.length != 1) || 
						(children[0].getCode() != 274)) {
					throw exception;
				}
				if (forceOutOfSyncDelete) {
					resourceToDelete.delete(3, monitor);
				} else {
					// Yes (2) deletes this file. Yes to All (4) deletes it and sets
					// forceOutOfSyncDelete for the rest of the batch. No (3) leaves it in place.
					// Cancel (1) cancels the whole operation.
					int result = queryDeleteOutOfSync(resourceToDelete);
					if (result == 2) {
						resourceToDelete.delete(3, monitor);
					} else if (result == 4) {
						this.forceOutOfSyncDelete = true;
						resourceToDelete.delete(3, monitor);
					} else if (result == 1) {
						throw new OperationCanceledException();
					}
				}
			} else {
				throw exception;
			}
		}
	}
	
	private IResource[] getSelectedResourcesArray()
	{
		List<?> selection = Arrays.asList(getSelectedResources().toArray());
		IResource[] resources = new IResource[selection.size()];
		selection.toArray(resources);
		return resources;
	}
	
	/**
	 * Every selected object must be an IU32Element for the typed copy to succeed.
	 */
	private IU32Element[] getSelectedU32ElementsArray()
	{
		List<?> selection = Arrays.asList(getStructuredSelection().toArray());
		return selection.toArray(new IU32Element[0]);
	}
	
	@Override
	public void run()
	{
		// Confirmation comes first, so deleteContent is set before the operation reads it.
		if (!confirmDelete()) {
			return;
		}
		// The selection is read again after the dialog; if it is empty, nothing further happens.
		final IU32Element[] u32ElementsToDelete = getSelectedU32ElementsArray();
		if (u32ElementsToDelete.length == 0) {
			return;
		}
		try
		{
			WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor) throws CoreException {
					delete(u32ElementsToDelete, monitor);
				}
				
			};
			// Forked and cancellable: cancellation reaches here as InterruptedException and is
			// ignored, and failures arrive wrapped in InvocationTargetException.
			new ProgressMonitorDialog(this.shell).run(true, true, op);
		}
		catch (InvocationTargetException e)
		{
			// A CoreException is logged and shown with its status. Only the status's direct
			// children are searched for code 274, so a status without children gets the plain
			// dialog. Any other throwable is logged and reported as an internal error.
			Throwable t = e.getTargetException();
			if ((t instanceof CoreException))
			{
				CoreException exception = (CoreException) t;
				IStatus status = exception.getStatus();
				IStatus[] children = status.getChildren();
				boolean outOfSyncError = false;
				for (IStatus child : children) {
					if (child.getCode() == 274)
					{
						outOfSyncError = true;
						break;
					}
				}
				UiPlugin.log(status);
				if (outOfSyncError)
				{
					ErrorDialog.openError(
							this.shell, "Delete Problems", 
							"Resource is out of sync with the file system. Refresh and try again.", status);

				}
				else
				{
					ErrorDialog.openError(this.shell, "Delete Problems", null, status);
				}
			}
			else
			{
				UiPlugin.log(t);
				MessageDialog.openError(
						this.shell, "Problems deleting", 
						MessageFormat.format("Internal error: {0}", new Object[] { t.getMessage() }));
			}
		}
		catch (InterruptedException interruptedException) {}
	}
	
	@Override
	protected boolean updateSelection(IStructuredSelection selection)
	{
		// The action is enabled only when the base class accepts the selection and canDelete
		// approves its resources.
		if ((super.updateSelection(selection)) && (canDelete(getSelectedResourcesArray())))
			return true;
		return false;
	}
	
	/**
	 * Called from the forked operation, so the dialog opens on the UI thread through syncExec, and
	 * its code is read after it closes. Buttons 0 to 3 (Yes, Yes to All, No, Cancel) map to 2, 4,
	 * 3 and 1. Any other code, such as closing the window, maps to 1.
	 */
	private int queryDeleteOutOfSync(IResource resource)
	{
		final MessageDialog dialog = new MessageDialog(this.shell, "Problems deleting", null, 
				MessageFormat.format("Resource ''{0}'' is out of sync with the file system. Do you want to delete it anyway?", new Object[] { resource.getName() }), 
				MessageDialog.QUESTION, new String[] { 
				IDialogConstants.YES_LABEL, IDialogConstants.YES_TO_ALL_LABEL, 
				IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }, 0);
		
		this.shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				dialog.open();
			}
		});
		int result = dialog.getReturnCode();
		if (result == 0)
			return 2;
		if (result == 1)
			return 4;
		if (result == 2)
			return 3;
		return 1;
	}
}
