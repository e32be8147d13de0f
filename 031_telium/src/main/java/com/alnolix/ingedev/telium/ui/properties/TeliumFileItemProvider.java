/*
 * Supplies entries for file or directory lists by opening a selection dialog and returning the
 * chosen text, or null when the user cancels. The constructors fix the dialog titles and messages
 * and choose the mode: the two that take extension filters set file mode, the two without filters
 * set directory mode, and the last also keeps a project for the dialog. setBasePath and
 * setInitialBrowseDir only take effect if called before prompting, since each prompt reads these
 * fields at call time. Adding goes through either the custom selection dialog or the native file
 * dialog, while editing always uses the custom dialog.
 */
package com.alnolix.ingedev.telium.ui.properties;

import com.alnolix.ingedev.generic.ui.AbstractListItemProvider;
import com.alnolix.ingedev.telium.core.ITeliumVariableManager;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * File ListControl Item Provider. Provides file ListControl items
 * manipulation functions.
 */
public class TeliumFileItemProvider extends AbstractListItemProvider {
	
	/**
	 * Chooses how new items are picked: true for the custom selection dialog, false for the native
	 * file dialog; editItem ignores it.
	 */
	private boolean withInputDialog = true;

	/**
	 * Base against which native-dialog picks are made relative; while null they stay absolute. It
	 * is also handed to the custom dialog.
	 */
	private IPath basePath;

	private String initialBrowseDir;

	private String newDialogTitle;
	
	private String editDialogTitle;

	private String dialogMessage;
	
	private String wsDialogTitle;

	private String wsDialogMessage;
	
	/**
	 * File-name filters and their labels, passed to the custom dialog; the directory-mode
	 * constructors leave both null.
	 */
	private String[] extensions;
	
	private String[] extensionsDescription;
	
	private ITeliumVariableManager teliumVarManager;
	
	private boolean additionalWSButton = false;
	
	/**
	 * True makes the custom dialog select directories instead of files; only the constructors
	 * without extension filters set it.
	 */
	private boolean dirmode = false;
	
	private ITeliumProject project;

	/**
	 * Constructs a new file ListControl item provider.
	 * 
	 * @param shell
	 * @param withInputDialog
	 * @param newTitle
	 * @param editTitle
	 * @param message
	 * @param workspaceTitle
	 * @param workspaceMessage
	 * @param extensions
	 * @param extensionsDescription
	 */
	public TeliumFileItemProvider(Shell shell, boolean withInputDialog, String newTitle, String editTitle, String message, String workspaceTitle, String workspaceMessage, String[] extensions, String[] extensionsDescription) {
		// No edit title or field name reaches the base class; this class keeps its own titles in
		// the fields above.
		super(shell, null, null);

		this.withInputDialog = withInputDialog;
		this.newDialogTitle = newTitle;
		this.editDialogTitle = editTitle;
		this.dialogMessage = message;
		this.wsDialogTitle = workspaceTitle;
		this.wsDialogMessage = workspaceMessage;
		this.extensions = extensions;
		this.extensionsDescription = extensionsDescription;
		this.dirmode = false;
	}
	
	public TeliumFileItemProvider(Shell shell, boolean withInputDialog, boolean withAdditionalWSButton, String newTitle, String editTitle, String message, String workspaceTitle, String workspaceMessage, String[] extensions, String[] extensionsDescription, ITeliumVariableManager teliumVarManager) {
		super(shell, null, null);

		this.withInputDialog = withInputDialog;
		this.additionalWSButton = withAdditionalWSButton;
		this.newDialogTitle = newTitle;
		this.editDialogTitle = editTitle;
		this.dialogMessage = message;
		this.wsDialogTitle = workspaceTitle;
		this.wsDialogMessage = workspaceMessage;
		this.extensions = extensions;
		this.extensionsDescription = extensionsDescription;
		this.teliumVarManager = teliumVarManager;
		this.dirmode = false;
	}
	
	public TeliumFileItemProvider(Shell shell, boolean withInputDialog, boolean withAdditionalWSButton, String newTitle, String editTitle, String message, String workspaceTitle, String workspaceMessage, ITeliumVariableManager teliumVarManager) {
		super(shell, null, null);

		this.withInputDialog = withInputDialog;
		this.additionalWSButton = withAdditionalWSButton;
		this.newDialogTitle = newTitle;
		this.editDialogTitle = editTitle;
		this.dialogMessage = message;
		this.wsDialogTitle = workspaceTitle;
		this.wsDialogMessage = workspaceMessage;
		this.teliumVarManager = teliumVarManager;
		this.dirmode = true;
	}
	
	public TeliumFileItemProvider(Shell shell, boolean withInputDialog, boolean withAdditionalWSButton, String newTitle, String editTitle, String message, String workspaceTitle, String workspaceMessage, ITeliumVariableManager teliumVarManager, ITeliumProject project) {
		super(shell, null, null);

		this.withInputDialog = withInputDialog;
		this.additionalWSButton = withAdditionalWSButton;
		this.newDialogTitle = newTitle;
		this.editDialogTitle = editTitle;
		this.dialogMessage = message;
		this.wsDialogTitle = workspaceTitle;
		this.wsDialogMessage = workspaceMessage;
		this.teliumVarManager = teliumVarManager;
		this.dirmode = true;
		this.project = project;
	}

	/*
	 * @see com.alnolix.ingedev.generic.ui.AbstractListItemProvider#promptForNewItem()
	 */
	public String promptForNewItem() {
		if (withInputDialog) { // FileDialog or InputDialog ?
			SelectFileInputDialog dialog = new SelectFileInputDialog(getShell(),
					this.editDialogTitle,
					this.newDialogTitle,
					this.initialBrowseDir,
					this.validator,
					this.additionalWSButton,
					this.basePath,
					this.dirmode,
					this.shell,
					this.wsDialogTitle,
					this.wsDialogMessage,
					this.extensions,
					this.extensionsDescription,
					this.teliumVarManager,
					this.project);
	
			if (dialog.open() == Window.OK) {
				return dialog.getValue();
			} else {
				return null;
			}
		}
		else
		{
			// The native dialog returns the absolute chosen path, or null when cancelled.
			FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
			dialog.setFilterPath(this.initialBrowseDir);
			String result = dialog.open();
			
			// Only a real selection is relativized, and only when a base path is set; e.g. base
			// /ws/proj and pick /ws/proj/src/main.c give src/main.c.
			if(result != null && this.basePath != null)
			{
				result = new Path(result).makeRelativeTo(this.basePath).toString();
			}
			
			return result;
		}
	}
	
	/*
	 * @see com.alnolix.ingedev.generic.ui.AbstractListItemProvider#editItem(java.lang.String)
	 */
	public String editItem(String item) {
		// Editing always uses the custom dialog, pre-filled with the current item, whatever
		// withInputDialog says.
		SelectFileInputDialog dialog = new SelectFileInputDialog(getShell(),
				this.editDialogTitle,
				this.dialogMessage,
				item,
				this.validator,
				this.additionalWSButton,
				this.basePath,
				this.dirmode,
				this.shell,
				this.wsDialogTitle,
				this.wsDialogMessage,
				this.extensions,
				this.extensionsDescription,
				this.teliumVarManager,
				this.project);

		if (dialog.open() == Window.OK) {
			return dialog.getValue();
		}

		// Null reports cancellation, as in promptForNewItem.
		return null;
	}

	/**
	 * Sets this file item provider relative path.
	 * 
	 * @param basePath
	 *            the base path for this item provider.
	 */
	public void setBasePath(IPath basePath) {
		this.basePath = basePath;
	}

	/**
	 * Sets the initial directory to browse after new button pressed.
	 * 
	 * @param initialBrowseDir
	 *            the initial browsing directory.
	 */
	public void setInitialBrowseDir(String initialBrowseDir) {
		// Used as the native dialog's filter path and, when adding through the custom dialog,
		// passed in the slot where editItem passes the current item.
		this.initialBrowseDir = initialBrowseDir;
	}
}
