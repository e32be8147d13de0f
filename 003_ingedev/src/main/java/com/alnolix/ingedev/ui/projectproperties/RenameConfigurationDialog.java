package com.alnolix.ingedev.ui.projectproperties;

import com.alnolix.ingedev.core.IU32DefaultNames;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.StringNoCaseComparator;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.internal.ui.U32Images;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog asking for a configuration name that is not already used by a configuration or group
 * configuration.
 */
public class RenameConfigurationDialog extends Dialog {
	private String title = "";
	private String newConfigName;
	private Set<String> currentConfigs;
	private Set<String> currentGroupConfigs;
	private Text configName;
	private Label errorImage, errorText;

	/**
	 * Creates a new instance of RenameConfigurationDialog
	 * 
	 * @param parentShell
	 * @param title
	 */
	protected RenameConfigurationDialog(final Shell parentShell, final String title, final Set<String> configs, final Set<String> groupConfigs) {
		super(parentShell);

		setShellStyle(SWT.SHELL_TRIM);

		this.title = title;
		// Both sets are kept by reference. Duplicate checks follow each set's own equality, which
		// is case-sensitive unless the caller passes a set with a case-insensitive comparator.
		currentConfigs = configs;
		currentGroupConfigs = groupConfigs;
	}

	/**
	 * Returns the new name of the configuration entered by the user.
	 * 
	 * @return A <code>String</code>: the new name of the configuration entered by
	 *         the user.
	 */
	public String getNewName() {
		// Holds the trimmed text from the last validation, whether or not it passed. It stays null
		// until the name field is first edited after the buttons exist, and Cancel does not clear
		// it.
		return this.newConfigName;
	}
	
	/**
	 * @param shell
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		if (this.title != null) {
			shell.setText(this.title);
		}
	}
	
	/**
	 * @param parent
	 * @return
	 * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(final Composite parent) {
		final Control contents;
		contents = super.createContents(parent);
		return contents;
	}

	/**
	 * @param parent
	 * @return
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(final Composite parent) {
		final Composite comp = new Composite(parent, SWT.NONE);
		comp.setFont(parent.getFont());
		comp.setLayout(new GridLayout(4, true));
		comp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// Create group to prompt for new configuration name
		createConfigText(comp);

		// OK does not exist yet here, so this call only clears the error area.
		updateButtons();

		return comp;

	}

	/**
	 * Creates the name field and the error area.
	 * 
	 * @param parent
	 */
	private void createConfigText(final Composite parent) {

		Label currentConfigLabel = new Label(parent, SWT.LEFT);
		currentConfigLabel.setFont(parent.getFont());
		currentConfigLabel.setText("Name:");

		this.configName = new Text(parent, SWT.SINGLE | SWT.BORDER);
		this.configName.setFont(parent.getFont());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.widthHint = 170;
		this.configName.setLayoutData(gd);
		this.configName.addModifyListener(new ModifyListener() {

			public void modifyText(final ModifyEvent e) {
				updateButtons();
			}
		});

		final Composite warningComposite = DialogUtils.createDefaultComposite(parent, 4);
		gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.horizontalSpan = 4;
		warningComposite.setLayoutData(gd);

		this.errorImage = new Label(warningComposite, SWT.NONE);
		this.errorImage.setLayoutData(new GridData());
		this.errorImage.setImage(U32Images.DESCR_ERROR.createImage());

		this.errorText = new Label(warningComposite, SWT.NONE);
		this.errorText.setLayoutData(new GridData(GridData.FILL_BOTH));

	}

	/**
	 * Checks whether the configuration name exists or not.
	 * 
	 * @param name A <code>String</code>: name to check.
	 * @return A <code>boolean</code>: <code>true</code> if the name already exists,
	 *         <code>false</code> otherwise.
	 */
	protected boolean isDuplicateName(final String name) {
		// Unlike the group dialog, no name is exempt, so typing a name already in either set
		// always fails.
		if (this.currentConfigs.contains(name) || this.currentGroupConfigs.contains(name)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if the configuration name is authorized, ie it is not a reserved
	 * Ingedev name.
	 * 
	 * @param cfgName
	 * @return A <code>boolean</code>: <code>true</code> if the configuration name is
	 *         authorized.
	 */
	private boolean isConfigNameAuthorized(final String cfgName) {

		// Reserved names match ignoring case, so any capitalisation of a forbidden name is
		// rejected.
		TreeSet<String> treeSet = new TreeSet<String>(new StringNoCaseComparator());
		treeSet.addAll(Arrays.asList(IU32DefaultNames.forbiddenCfgNames));

		return !treeSet.contains(cfgName);
	}
	
	/**
	 * Validates the name.
	 * 
	 * <p><ul>
	 * <li>Check for duplicates
	 * <li>Check for reserved names and invalid characters
	 * </ul>
	 * @return <code>true</code> if the name is validated, <code>false</code> otherwise.
	 */
	private boolean validateName(){
		// Side effect: every validation overwrites the value returned by getNewName.
		this.newConfigName = this.configName.getText().trim();
		final int nameLength = this.newConfigName.length();
		
		// Checks run in order: duplicate, reserved, then characters, and only the first failure is
		// reported.
		if (this.isDuplicateName(this.newConfigName)) {
			this.errorImage.setVisible(true);
			this.errorText.setText(MessageFormat.format("A configuration named \"{0}\" already exists.", this.newConfigName));
			return false;
		}

		if (!isConfigNameAuthorized(this.newConfigName)) {
			this.errorImage.setVisible(true);
			this.errorText.setText("\'" + this.newConfigName + "\' is an Ingedev-reserved name.");
			return false;
		}

		if(!FileUtils.checkAuthorizedCharsInName(this.newConfigName)) {
			this.errorImage.setVisible(true);
			this.errorText.setText("The name can only contain letters, digits, and underscores.");
			return false;
		}
			
		this.errorImage.setVisible(false);
		this.errorText.setText("");
		// An empty name clears the error area but still disables OK.
		if(nameLength > 0) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Updates the enabled state of the buttons.
	 */
	private void updateButtons() {
		// Error state is reset first because validateName only sets it on failure. While OK is
		// absent, validation is skipped and the area stays blank.
		this.errorImage.setVisible(false);
		this.errorText.setText("");
		final Button btn = getButton(IDialogConstants.OK_ID);
		if(btn != null) {
			btn.setEnabled(this.validateName());
		}
	}
}
