/*
 * Extends the JFace single-line input dialog with buttons that fill its text field with a file or
 * directory path. The short constructor gives one Browse button that opens a native file dialog.
 * With the long constructors and additionalWSButton set, Workspace, File System and Variables
 * buttons appear instead. Each chooser starts in a folder derived from the current text: variables
 * are resolved when a project is known, and relative text is appended to basePath. Chosen paths
 * are rewritten relative to the workspace project or to basePath before they go into the text
 * field.
 */
package com.alnolix.ingedev.telium.ui.properties;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.ui.WSDialog;
import com.alnolix.ingedev.telium.core.ITeliumVariableManager;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumFileUtils;
import com.alnolix.ingedev.telium.internal.core.TeliumVariableResolver;
import com.alnolix.ingedev.telium.ui.projectproperties.TeliumBuildVarListDialog;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SelectFileInputDialog extends InputDialog {
	
	private static final String BROWSE = "Browse...";
	private Shell shell;
	private boolean additionalWSButton;
	private IPath basePath;
	private boolean dirmode;
	private String wsDialogTitle;
	private String wsDialogMessage;
	private String[] extensions;
	private String[] extensionsDescription;
	private ITeliumVariableManager teliumVarManager;
	private ITeliumProject project;

	public SelectFileInputDialog(Shell parentShell, String dialogTitle, String dialogMessage, String initialValue,
			IInputValidator validator) {
		// This constructor leaves additionalWSButton false and basePath and project null. Only the
		// Browse button appears, and its results stay absolute.
		super(parentShell, dialogTitle, dialogMessage, initialValue, validator);
	}

	public SelectFileInputDialog(Shell parentShell, String dialogTitle, String dialogMessage, String initialValue, 
									IInputValidator validator, boolean additionalWSButton, IPath basePath,
									boolean dirmode, Shell shell, String wsDialogTitle, String wsDialogMessage,
									String[] extensions, String[] extensionsDescription, ITeliumVariableManager teliumVarManager) {
		// Sets every option except project. With project null, resolveWSVariablesPath returns the
		// entered text unresolved.
		super(parentShell, dialogTitle, dialogMessage, initialValue, validator);
		this.additionalWSButton = additionalWSButton;
		this.basePath = basePath;
		this.dirmode = dirmode;
		this.shell = shell;
		this.wsDialogTitle = wsDialogTitle;
		this.wsDialogMessage = wsDialogMessage;
		this.extensionsDescription = extensionsDescription;
		this.teliumVarManager = teliumVarManager;
		this.extensions = extensions;
	}
	
	public SelectFileInputDialog(Shell parentShell, String dialogTitle, String dialogMessage, String initialValue, 
			IInputValidator validator, boolean additionalWSButton, IPath basePath,
			boolean dirmode, Shell shell, String wsDialogTitle, String wsDialogMessage,
			String[] extensions, String[] extensionsDescription, ITeliumVariableManager teliumVarManager, ITeliumProject project) {
		super(parentShell, dialogTitle, dialogMessage, initialValue, validator);
		this.additionalWSButton = additionalWSButton;
		this.basePath = basePath;
		this.dirmode = dirmode;
		this.shell = shell;
		this.wsDialogTitle = wsDialogTitle;
		this.wsDialogMessage = wsDialogMessage;
		this.extensionsDescription = extensionsDescription;
		this.teliumVarManager = teliumVarManager;
		this.extensions = extensions;
		this.project = project;

	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// When additionalWSButton is false, the single native Browse button is created; when true,
		// the three-button set below is created.
		if (!additionalWSButton) {
			// "Browse..." button
			final Button browse = createButton(parent, 3, BROWSE, false);
			browse.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent ev) {
					FileDialog dialog = new FileDialog(getParentShell(), SWT.OPEN);
					
					// Compute the base path
					IPath currentEnteredPath = new Path(getText().getText());
					IPath pathToBrowseIn = null;
					// An absolute entry is resolved through variables before browsing. A relative
					// entry such as "src" with basePath "/ws/proj" starts in "/ws/proj/src". With
					// neither, the file dialog keeps its own default folder.
					if (currentEnteredPath.isAbsolute()) {
						// result is an absolute FS path
						pathToBrowseIn = resolveWSVariablesPath(currentEnteredPath);
					}
					else if (basePath != null) {
						// result is a project path : relative to the project
						pathToBrowseIn = basePath.append(currentEnteredPath);
					}
					
					if (pathToBrowseIn != null) {
						dialog.setFilterPath(pathToBrowseIn.toString());
					}
					
					String result = dialog.open();
					if (result != null) {
						// Picking "/ws/proj/inc/a.h" with basePath "/ws/proj" stores "inc/a.h".
						// Without a basePath the absolute path is stored.
						if (basePath != null) {
							// convert to a project relative path
							Path path = new Path(result);
							result = path.makeRelativeTo(basePath).toString();
						}
						
						getText().setText(result);
					}
					browse.setFocus();
				}
			});
		}
		else {
			// "Browse Workspace..." button
			final Button browseWS = createButton(parent, 3, "Workspace...", false);
			browseWS.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent ev) {
					IPath pathToBrowseIn = getPathToBrowseIn();
					int wsDialogOptions = 12;
					if (dirmode) {
						// directory selection
						wsDialogOptions |= 1;
					}
					
					// When no browse folder can be derived, the raw text itself is offered as
					// WSDialog's starting path.
					String initialPath = pathToBrowseIn != null ? pathToBrowseIn.toString() : getText().getText();
					WSDialog wsDialog = new WSDialog(shell, wsDialogTitle, wsDialogMessage, initialPath, extensions, extensionsDescription, wsDialogOptions);
					wsDialog.open();
					String[] tabResult = wsDialog.getResults();
					String result = null;
					// Only the first selected entry is used. A null or empty result array leaves
					// the text field unchanged.
					if (tabResult != null && tabResult.length > 0) {
						result = tabResult[0];
					}
					String relativeName = result;						

					if (relativeName != null) {
						if (basePath != null) {
							try {
								// If the conversion throws, the trace is printed and relativeName
								// keeps the unconverted result, which is then written as it is.
								relativeName = getRelativeName(result, relativeName);
							} catch (CoreException e) {
								e.printStackTrace();
							}						
						}
						
						getText().setText(relativeName);
					}
					browseWS.setFocus();
				}
			});
			
			// "Browse File System..." button
			final Button browseFS = createButton(parent, 3, "File System...", false);
			browseFS.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent ev) {
					IPath pathToBrowseIn = getPathToBrowseIn();					
					
					String result;
					if (dirmode) {
						// Directory mode uses a directory chooser with no extension filter. File
						// mode filters by the given extensions and their descriptions.
						org.eclipse.swt.widgets.DirectoryDialog dialog = new DirectoryDialog(getParentShell(), SWT.OPEN);
						if (pathToBrowseIn != null) {
							dialog.setFilterPath(pathToBrowseIn.toString());
						}
						result = dialog.open();
					} else {
						FileDialog dialog = new FileDialog(getParentShell(), SWT.OPEN);
						dialog.setFilterExtensions(extensions);
						dialog.setFilterNames(extensionsDescription);
											
						if (pathToBrowseIn != null) {
							dialog.setFilterPath(pathToBrowseIn.toString());
						}
						result = dialog.open();
					}
					String relativeName = result;
					
					if (result != null) {
						if (basePath != null) {
							try {
								relativeName = getRelativeName(result, relativeName);
							} catch (CoreException e) {
								e.printStackTrace();
							}						
						}						
						getText().setText(relativeName);
					}
					
					browseFS.setFocus();
				}

			});
			
			// "Browse Variable Resolver..." button
			final Button browseVR = createButton(parent, 3, "Variables...", false);
			browseVR.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent ev) {
					// The dialog lists the variable manager's variables. The chosen expression is
					// appended to the current text rather than replacing it, so "lib/" becomes
					// "lib/" followed by the expression.
					TeliumBuildVarListDialog dialog = new TeliumBuildVarListDialog(shell, teliumVarManager.getVariables());					
					String relativeName = null;					
					Text valueText = getText();
									
					dialog.setTitle("Select Telium variable"); 
										
					if (dialog.open() == Window.OK) {
						String previousText = valueText.getText();
						relativeName = previousText + dialog.getVariableExpression();						
						getText().setText(relativeName);						
					}
											
					browseVR.setFocus();
				}

			});
		}
	}

	/**
	 * Requires a non-null basePath. Callers pass the same string twice, so relativeName starts
	 * equal to result. A path outside basePath is first offered to TeliumFileUtils for a
	 * workspace-project-relative form. If that leaves it unchanged, or the path lies under
	 * basePath, it is made relative to basePath. Example: basePath "/ws/proj" and result
	 * "/ws/proj/src/a.c" pass the prefix test, stay equal, and become "src/a.c".
	 */
	private String getRelativeName(String result, String relativeName) throws CoreException {
		if (!result.startsWith(basePath.toOSString() + File.separator)) {
			relativeName = TeliumFileUtils.makePathWSProjectRelative(result, FileUtils.WorkspacePathMode.workspaceLocMode, project);		
		}
		
		if (relativeName.equals(result)) {
			Path path = new Path(result);
			relativeName = path.makeRelativeTo(basePath).toString();	
		}				
		
		return relativeName;
	}
	
	
	/**
	 * Without a project the entered path is returned as it is. Otherwise Telium variables are
	 * resolved for the active configuration, then workspace variables in resolverAllMode. Any
	 * CoreException prints its trace, and the unresolved path is returned.
	 */
	private IPath resolveWSVariablesPath(IPath currentEnteredPath) {
		IPath pathToBrowseIn = currentEnteredPath;
		if (project == null) {
			return pathToBrowseIn;
		}
		try {
			ITeliumProjectContentDescriptor projectContent = project.getDescriptor().getProjectContent();
			TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(projectContent);
			String resolveWSVariables = FileUtils.resolveWSVariables(teliumVarRes.resolveValuesInString(currentEnteredPath.toString(), projectContent.getActiveConfig().getName()), FileUtils.WorkspacePathMode.resolverAllMode);
			pathToBrowseIn = new Path(resolveWSVariables);
	
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		return pathToBrowseIn;
	}
	
	private IPath getPathToBrowseIn() {
		String text = getText().getText();
		IPath currentEnteredPath = new Path(text);
		IPath pathToBrowseIn = null;
		
		// Three kinds of text go through variable resolution: the root path, text starting with a
		// letter and a colon such as "C:\tools", and text starting with "${". Other text is
		// appended to basePath. With no basePath, null is returned and the choosers keep their
		// default folder.
		if (currentEnteredPath.isRoot() || text.matches("[a-z|A-Z]:.*") || text.startsWith("${")) {
			pathToBrowseIn = resolveWSVariablesPath(currentEnteredPath);
		}
		else if (basePath != null) {
			pathToBrowseIn = basePath.append(currentEnteredPath);
		}
		
		return pathToBrowseIn;
	}
}
