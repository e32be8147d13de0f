package com.alnolix.ingedev.telium.ui.projectproperties;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.StringNoCaseComparator;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.ITeliumDefaultNames;
import com.alnolix.ingedev.telium.internal.ui.TeliumPluginImages;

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
 * Dialog for entering a new configuration name. OK is enabled only while the name is non-empty,
 * unused, not reserved, and made of allowed characters.
 */
public class RenameTeliumConfigurationDialog extends Dialog {
	private String title = ""; //$NON-NLS-1$

	/**
	 * The name of the configuration
	 */
	private String newConfigName;

	/**
	 * The list of the names of the configurations in the project
	 */
	private Set<String> currentConfigs;

	/**
	 * The list of the names of the group configurations in the project
	 */
	private Set<String> currentGroupConfigs;

	/**
	 * Configuration Name control
	 */
	private Text configName;

	/**
	 * Label that indicates that an error occured
	 */
	private Label errorText;
	
	private Label			 				errorImage;

	/**
	 * Initializes the dialog with the given parameters
	 * 
	 * @param parentShell
	 *            the parent Shell
	 * @param title
	 *            the title of the dialog
	 * @param configs
	 *            the list of the configuration names.
	 * @param groupConfigs
	 *            the list of the group configuration names.
	 */
	protected RenameTeliumConfigurationDialog(Shell parentShell, String title,
			Set<String> configs, Set<String> groupConfigs) {
		super(parentShell);
		// Set the shell style
		setShellStyle(SWT.SHELL_TRIM);

		this.title = title;
		// Both sets are kept by reference. Whether duplicate checks ignore case depends on the
		// sets the caller passes in.
		this.currentConfigs = configs;
		this.currentGroupConfigs = groupConfigs;
	}

	/**
	 * Returns the name entered the user
	 * 
	 * @return the name entered the user
	 */
	public String getNewName() {
		// Set by validateName on each edit, not by the OK button. It holds the trimmed text from
		// the last validation.
		return newConfigName;
	}

	/**
	 * @see Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);

		if (title != null) {
			shell.setText(title);
		}
	}

	/**
	 * @see Dialog#createContents
	 */
	protected Control createContents(Composite parent) {

		// initial set-up
		Control control = super.createContents(parent);
		updateButtons();

		// return control created
		return control;
	}

	/**
	 * @see Dialog#createDialogArea
	 */
	protected Control createDialogArea(Composite parent) {
		// Composite that will be returned at the end of the creation
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setFont(parent.getFont());

		// Layout of the main composite
		GridLayout layout = new GridLayout(4, true);
		comp.setLayout(layout);

		comp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// Create the configuration name control
		createConfigText(comp);

		// The OK button does not exist yet here. The call still stores the name and updates the
		// error label.
		updateButtons();

		return comp;
	}

	/**
	 * Create the composite with the name
	 * 
	 * @param parent
	 *            the parent composite
	 */
	private void createConfigText(Composite parent) {
		Label currentConfigLabel = new Label(parent, SWT.LEFT);
		currentConfigLabel.setFont(parent.getFont());
		currentConfigLabel.setText("Name:");

		configName = new Text(parent, SWT.BORDER | SWT.SINGLE);
		configName.setFont(parent.getFont());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.widthHint = 170;
		configName.setLayoutData(gd);
		configName.addModifyListener(new ModifyListener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse
			 * .swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				updateButtons();
			}
		});
		
		// Composite used to display error messages
		Composite warningComposite = DialogUtils.createDefaultComposite(parent, 4);
		
		gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.horizontalSpan = 4;
		warningComposite.setLayoutData(gd);
		
		errorImage = new Label(warningComposite, SWT.NONE);
		errorImage.setLayoutData(new GridData());
		errorImage.setImage(TeliumPluginImages.DESCR_ERROR.createImage());
		errorText = new Label(warningComposite, SWT.NONE);
		errorText.setLayoutData(new GridData(GridData.FILL_BOTH));
	}

	protected boolean isDuplicateName(String name) {
		if ((currentConfigs.contains(name))
				|| (currentGroupConfigs.contains(name))) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Outputs <code>true</code> iff <code>cfgName</code> is a valid name for a Telium configuration. 
	 */
	@SuppressWarnings("boxing")
	private boolean isConfigNameAuthorized(String cfgName) {
		// Matching ignores case, so "BAR" is rejected when "bar" is forbidden.
		TreeSet<String> forbiddenNames = new TreeSet<String>(new StringNoCaseComparator());
		forbiddenNames.addAll(Arrays.asList(ITeliumDefaultNames.forbiddenCfgNames));
		return (! forbiddenNames.contains(cfgName));
	}

	/**
	 * @returns true if the current name is valid and can be used as a new
	 *          descriptor name. otherwise it returns false
	 */
	private boolean validateName() {
		// Trimmed before any check, so "  cfg1 " is stored and checked as "cfg1".
		newConfigName = configName.getText().trim();
		int nameLength = newConfigName.length();
		// Only the first failing check is reported, in the order duplicate, reserved, then
		// characters.
		if (isDuplicateName(newConfigName)) {
			errorImage.setVisible(true);
	        errorText.setText(MessageFormat.format("A configuration named \"{0}\" already exists.", newConfigName));
			return false;
		} else if(!isConfigNameAuthorized(newConfigName)) {
			errorImage.setVisible(true);
			errorText.setText("'" + newConfigName + "' is an Ingedev-reserved name.");
			return false;
		} else if(FileUtils.checkAuthorizedCharsInName(newConfigName) == false) {
			errorImage.setVisible(true);
			errorText.setText("The name can only contain letters, digits, and underscores.");
			return false;
		}else {
			errorImage.setVisible(false);
	        errorText.setText(""); //$NON-NLS-1$

			// An empty name shows no error but still keeps OK disabled.
			if (nameLength > 0)
				return true;
			else
				return false;
		}
	}

	/**
	 * Update the state of the ok button
	 */
	private void updateButtons() {
		// Error state is cleared first. validateName shows it again if the name fails.
		errorImage.setVisible(false);
        errorText.setText(""); //$NON-NLS-1$
		// Null until the button bar has been created.
		Button btn = getButton(IDialogConstants.OK_ID);
		if (btn != null)
			btn.setEnabled(validateName());
	}
}
