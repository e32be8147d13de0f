/*
 * Builds and validates the general property page of a Telium project. The page has a read-only
 * project type, description and binary name fields, and family name and application type fields
 * that are hidden when the type is "LIB". The outer class owns three inner widget groups. Each
 * group copies its Text widgets into string fields, validates those strings and writes changed
 * values back into the project content descriptor. Callers use create for an existing project or
 * createWithDefaults for a new one; each edit then rereads the widgets and calls checkValues,
 * which reports one error or warning and the validity to the listener.
 */
package com.alnolix.ingedev.telium.ui;

import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.IPropertiesValidationListener;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

import java.text.MessageFormat;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class TeliumGeneralPropertiesComposite {
	/**
	 * Receives the error, warning and valid state computed by checkValues; it is set once in the
	 * constructor.
	 */
	private IPropertiesValidationListener listener;

	/**
	 * Source for the derived binary and family names; getBinaryName and getFamilyName read it, so
	 * it must be set before either runs.
	 */
	private String projectName;

	private Composite mainComposite;

	private ProjectTypeComposite projectTypeComposite;

	private CommonComposite commonComposite;

	private AppDLLComposite appDLLComposite;

	/**
	 * Raw type code such as "LIB"; CommonComposite.getErrorMessage reads it, so it is stored
	 * before setProjectType validates.
	 */
	private String projectType;

	/**
	 * Shows the project type as a read-only, human-readable label produced by
	 * getDisplayableProjectType.
	 */
	private class ProjectTypeComposite {

		// Widgets
		private Label projectTypeLabel;

		private Text projectTypeText;

		public void createWidgets(Composite parent) {
			projectTypeLabel = new Label(parent, SWT.NONE);
			projectTypeLabel.setText("&Project type:");

			projectTypeText = new Text(parent, SWT.READ_ONLY | SWT.SINGLE);
			projectTypeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}

		public void initValues(ITeliumProjectContentDescriptor projDescr) {
			projectTypeText.setText(getDisplayableProjectType(projDescr.getProjectType()));
		}

		public void projectTypeChanged(String newProjectType) {
			projectTypeText.setText(getDisplayableProjectType(newProjectType));
		}
	}

	/**
	 * Description and binary name fields; after each readWidgets its string fields mirror the
	 * widgets, and saveValues compares and stores those strings.
	 */
	private class CommonComposite {

		// Widgets
		private Text descriptionText;

		private Text binNameText;

		// Values
		private String description;

		private String binName;

		/**
		 * Binary name already used by the data file; getErrorMessage rejects a binary name equal
		 * to it.
		 */
		private String dataFileBinaryName = ""; //$NON-NLS-1$

		/**
		 * Shared by both text fields: every edit copies the widget text into the fields and reruns
		 * validation for the whole page.
		 */
		private ModifyListener modifyListener = new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				readWidgets();
				checkValues();
			}
		};

		public void createWidgets(Composite parent) {
			new Label(parent, SWT.NONE).setText("&Description:");
			descriptionText = DialogUtils.createText(parent);
			descriptionText.setToolTipText("This field is only a memo for developers and has no impact on the generated binaries.");

			new Label(parent, SWT.NONE).setText("&Binary name:");
			binNameText = DialogUtils.createText(parent);

		}

		/**
		 * Must run before saving or checking so that the cached strings match what the widgets
		 * show.
		 */
		private void readWidgets() {
			description = descriptionText.getText();
			binName = binNameText.getText();
		}

		/**
		 * Loads the "descr" and "binaryName" attributes and the data file binary name from the
		 * descriptor.
		 */
		public void initValues(ITeliumProjectContentDescriptor projDescr) {
			descriptionText.setText(projDescr.getAttribute("descr")); //$NON-NLS-1$
			binNameText.setText(projDescr.getAttribute("binaryName")); //$NON-NLS-1$
			if (!projDescr.equals("LIB")) { //$NON-NLS-1$
				dataFileBinaryName = projDescr.getDataBinaryName();
			}
			// Caching is needed here because the modify listeners are not attached yet during
			// create, so nothing else updates the fields.
			readWidgets();
		}

		/**
		 * Derives the binary name from the project name; the description keeps whatever the widget
		 * already holds.
		 */
		public void setDefaultValues() {
			binNameText.setText(getBinaryName());
			readWidgets();
		}

		/**
		 * Compares the cached values with the stored attributes and writes both only if either
		 * differs; the return value tells the caller whether anything changed.
		 */
		public boolean saveValues(ITeliumProjectDescriptor projDescr) {
			ITeliumProjectContentDescriptor projContentDescr = projDescr.getProjectContent();
			String descrDescription = projContentDescr.getAttribute("descr");
			String descrBinName = projContentDescr.getAttribute("binaryName");
			boolean needUpdate = !descrDescription.equals(description) || !descrBinName.equals(binName);
			if (needUpdate) {
				projContentDescr.setAttribute("descr", description);
				projContentDescr.setAttribute("binaryName", binName);
			}
			return needUpdate;
		}

		/**
		 * Returns the first failing check, in this order: empty; for non-LIB types, longer than 11
		 * characters or not uppercase; containing a character other than a letter, digit, '-' or
		 * '_'; equal to the data file name. For example, "app1" fails the uppercase check on an
		 * APP project but passes on a LIB project. Returns null when every check passes.
		 */
		public String getErrorMessage() {
			readWidgets();
			if (binName.length() == 0) {
				return "Binary name cannot be empty";
			}
			if (!projectType.equals("LIB")) { //$NON-NLS-1$
				if (binName.length() > 11)
					return MessageFormat.format("Binary name must be at most {0}-character long",
							new Object[] { Integer.valueOf(11) });
				// Uppercasing with Locale.ENGLISH keeps the check independent of the default
				// locale.
				if (!binName.toUpperCase(Locale.ENGLISH).equals(binName)) {
					return "Binary name must be uppercase";
				}
			}
			// The pattern matches when any disallowed character appears anywhere, so "MY.BIN"
			// fails because of the dot.
			if (binName.matches(".*[^a-zA-Z0-9-_]+.*")) {
				// MessageFormat turns the doubled quotes into literal single quotes around the
				// allowed characters.
				return MessageFormat.format("Binary name can only contain letters, digits, and the following characters: ''{0}''", "-_"); //$NON-NLS-1$
			}
			if (binName.equals(dataFileBinaryName)) {
				return "Binary name is already set for data file, please choose another one!"; //$NON-NLS-1$
			}

			return null;
		}

		public String getWarningMessage() {
			return null;
		}

		protected void addListeners() {
			descriptionText.addModifyListener(modifyListener);
			binNameText.addModifyListener(modifyListener);
		}

		public void setFocus() {
			descriptionText.setFocus();
		}

		/**
		 * Overwrites the binary name, including any user edit, with the value derived from the new
		 * project name.
		 */
		public void projectNameChanged() {
			binNameText.setText(getBinaryName());
		}
	}

	/**
	 * Family name and application type fields; for LIB projects visible is false, and then
	 * validation and saving skip this group.
	 */
	private class AppDLLComposite {
		// Widgets
		private Label familyNameLabel;

		private Text familyNameText;

		private Label appTypeLabel;

		private Text appTypeText;

		// Values
		private String familyName;

		private String appType;

		/**
		 * Starts true, so this group is validated until setProjectType hides it.
		 */
		private boolean visible = true;

		private ModifyListener modifyListener = new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				readWidgets();
				checkValues();
			}
		};

		public void createWidgets(Composite parent) {
			familyNameLabel = new Label(parent, SWT.NONE);
			familyNameLabel.setText("&Family:");
			familyNameText = DialogUtils.createText(parent);

			appTypeLabel = new Label(parent, SWT.NONE);
			appTypeLabel.setText("&Application type:");
			appTypeText = DialogUtils.createText(parent);

			// When focus leaves the field, its text is replaced by IntegerUtils.toHex of the
			// current text; once listeners are attached, this setText also triggers revalidation.
			appTypeText.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					appTypeText.setText(IntegerUtils.toHex(appTypeText.getText()));
				}
			});
		}

		private void readWidgets() {
			familyName = familyNameText.getText();
			appType = appTypeText.getText();
		}

		public void initValues(ITeliumProjectContentDescriptor projDescr) {
			familyNameText.setText(projDescr.getAttribute("projectFamily")); //$NON-NLS-1$
			appTypeText.setText(projDescr.getAttribute("applicationType")); //$NON-NLS-1$
			readWidgets();
		}

		public void setDefaultValues() {
			familyNameText.setText(getFamilyName());
			// Default application type, written as the hex literal 0x6e (decimal 110).
			appTypeText.setText("0x6e"); //$NON-NLS-1$
			readWidgets();
		}

		/**
		 * When hidden, the descriptor is left untouched and false is returned, so this group
		 * writes no family or application type attributes for LIB projects.
		 */
		public boolean saveValues(ITeliumProjectDescriptor projDescr) {
			if (!visible) {
				return false;
			}
			ITeliumProjectContentDescriptor projContentDescr = projDescr.getProjectContent();
			String descrFamilyName = projContentDescr.getAttribute("projectFamily");
			String descrAppType = projContentDescr.getAttribute("applicationType");
			boolean needUpdate = !descrFamilyName.equals(familyName) || !descrAppType.equals(appType);
			if (needUpdate) {
				projContentDescr.setAttribute("projectFamily", familyName);
				projContentDescr.setAttribute("applicationType", appType);
			}
			return needUpdate;
		}

		/**
		 * Checks in order: family name empty, longer than 15 characters, or containing a
		 * disallowed character; then the application type must pass
		 * IntegerUtils.isValidFormattedInteger for the range 0 to 65535. For example, the
		 * 16-character family "TERMINAL_SUITE01" fails the length check.
		 */
		public String getErrorMessage() {
			if (!visible) {
				return null;
			}
			readWidgets();
			if (familyName.length() == 0) {
				return "Family name cannot be empty";
			}
			if (familyName.length() > 15)
				return MessageFormat.format("Family name must be at most {0}-character long",
						new Object[] { Integer.valueOf(15) });
			if (familyName.matches(".*[^a-zA-Z0-9-_]+.*")) {
				return MessageFormat.format("Family name can only contain letters, digits, and the following characters: ''{0}''", "-_"); //$NON-NLS-1$
			}
			if (!IntegerUtils.isValidFormattedInteger(appType, 0, 65535)) {
				return MessageFormat.format("Application type must be an integer between {0} and {1}", IntegerUtils.toHexString(0),
						IntegerUtils.toHexString(65535));
			}
			return null;
		}

		/**
		 * Family names of 11 to 15 characters pass validation but get this recommendation to stay
		 * within 10 characters.
		 */
		public String getWarningMessage() {
			if (!visible) {
				return null;
			}
			readWidgets();
			if (familyName.length() > 10) {
				return MessageFormat.format("It is recommended to not exceed {0} characters for the family name, for compatibility with the License Server functionality.", //$NON-NLS-1$
						Integer.valueOf(10));
			}
			return null;
		}

		protected void addListeners() {
			familyNameText.addModifyListener(modifyListener);
			appTypeText.addModifyListener(modifyListener);
		}

		/**
		 * Keeps the flag and the visibility of all four widgets in step.
		 */
		public void setVisible(boolean visible) {
			this.visible = visible;
			familyNameLabel.setVisible(visible);
			familyNameText.setVisible(visible);
			appTypeLabel.setVisible(visible);
			appTypeText.setVisible(visible);
		}

		public void projectNameChanged() {
			familyNameText.setText(getFamilyName());
		}

		/**
		 * Replaces the application type text; once listeners are attached, this also triggers
		 * revalidation.
		 */
		public void setApplicationType(String newProjectType) {
			appTypeText.setText(newProjectType);
		}
	}

	private void readWidgets() {
		commonComposite.readWidgets();
		appDLLComposite.readWidgets();
	}

	/**
	 * Only the listener is kept; the widgets are built later by create or createWithDefaults.
	 */
	public TeliumGeneralPropertiesComposite(IPropertiesValidationListener listener, Shell shell) {
		this.listener = listener;
	}

	/**
	 * Returns null until create or createWithDefaults has built the widgets.
	 */
	public Control getControl() {
		return mainComposite;
	}

	/**
	 * The order matters here. The widgets must exist before setProjectName and setProjectType
	 * touch them. The derived names set by setProjectName are then overwritten by the stored
	 * attributes in initValues. Listeners are attached only after the values are loaded, and the
	 * final checkValues reports the initial state.
	 */
	public void create(Composite parent, ITeliumProjectContentDescriptor projectContent) {
		// Help
		TeliumUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent, ITeliumUIHelpContextIds.TELIUM_PROJECT_PROPERTIES_GENERAL);

		createWidgets(parent);
		setProjectName(projectContent.getProject().getName());
		setProjectType(projectContent.getAttribute("projectType"));
		initValues(projectContent);

		addListeners();

		checkValues();

		Dialog.applyDialogFont(parent);
	}

	/**
	 * Same sequence as create for a new project, using derived defaults instead of stored
	 * attributes.
	 */
	public void createWithDefaults(Composite parent, String _projectName, String _projectType) {
		createWidgets(parent);

		setProjectName(_projectName);
		setProjectType(_projectType);
		setDefaultValues();

		addListeners();

		checkValues();

		Dialog.applyDialogFont(parent);
	}

	/**
	 * Two-column grid: each label takes the left cell and its field the right one, and the
	 * separator spans both columns.
	 */
	private void createWidgets(Composite parent) {
		mainComposite = DialogUtils.createDefaultComposite(parent, 2);

		projectTypeComposite = new ProjectTypeComposite();
		projectTypeComposite.createWidgets(mainComposite);

		// Separator
		Label separator = new Label(mainComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;
		separator.setLayoutData(gd);

		commonComposite = new CommonComposite();
		commonComposite.createWidgets(mainComposite);

		appDLLComposite = new AppDLLComposite();
		appDLLComposite.createWidgets(mainComposite);

	}

	public void initValues(ITeliumProjectContentDescriptor projDescr) {
		projectTypeComposite.initValues(projDescr);
		commonComposite.initValues(projDescr);
		appDLLComposite.initValues(projDescr);
		readWidgets();
	}

	public void setDefaultValues() {
		commonComposite.setDefaultValues();
		appDLLComposite.setDefaultValues();
		readWidgets();
	}

	public void saveValues(ITeliumProjectDescriptor projDescr) throws CoreException {

		// Both saves are evaluated into separate variables so that || short-circuiting cannot skip
		// the second one; the disk write then happens at most once.
		boolean commonValuesSaved = commonComposite.saveValues(projDescr);
		boolean appDLLValuesSaved = appDLLComposite.saveValues(projDescr);

		if (commonValuesSaved || appDLLValuesSaved) {
			projDescr.saveToDisk();
		}
	}

	protected void addListeners() {
		commonComposite.addListeners();
		appDLLComposite.addListeners();
	}

	/**
	 * Errors from the common group take precedence over application errors. Warnings are requested
	 * only when there is no error, and the page is valid exactly when there is no error.
	 */
	private void checkValues() {
		String errorMsg1 = commonComposite.getErrorMessage();
		String errorMsg2 = appDLLComposite.getErrorMessage();

		// An error message is prioritary over a warning
		String errorMsg = errorMsg1 != null ? errorMsg1 : errorMsg2;

		String warningMsg = null;
		if (errorMsg == null) {
			String warningMsg1 = commonComposite.getWarningMessage();
			String warningMsg2 = appDLLComposite.getWarningMessage();

			// Only the first warning is provided, but it doesn't matter because
			// there is only one warning for now
			warningMsg = warningMsg1 != null ? warningMsg1 : warningMsg2;
		}

		listener.setErrorMessage(errorMsg);
		listener.setWarningMessage(warningMsg);
		listener.setValid(errorMsg == null);
	}

	/**
	 * Only showing the page moves focus to the description field; hiding it does nothing.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			commonComposite.setFocus();
		}
	}

	/**
	 * The name is stored before the groups are notified, so the derived getters see it; this
	 * replaces both the binary name and the family name.
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
		commonComposite.projectNameChanged();
		appDLLComposite.projectNameChanged();
	}

	/**
	 * "LIB" hides the application group. projectType is stored before checkValues, so the LIB
	 * binary-name rules already apply; for example, switching to "LIB" lets a lowercase binary
	 * name pass.
	 */
	public void setProjectType(String projectType) {
		projectTypeComposite.projectTypeChanged(projectType);
		appDLLComposite.setVisible(!projectType.equals("LIB")); //$NON-NLS-1$
		this.projectType = projectType;
		checkValues();
	}

	public void setApplicationType(String applicationType) {
		appDLLComposite.setApplicationType(applicationType);
	}

	/**
	 * Takes the first 11 characters, uppercases them and replaces each disallowed character with
	 * '_'; for example, "my app.v2" becomes "MY APP.V2" and then "MY_APP_V2".
	 */
	private String getBinaryName() {
		String binName = projectName.substring(0, Math.min(projectName.length(), 11)).toUpperCase(Locale.ENGLISH);
		return binName.replaceAll("[^a-zA-Z0-9-_]", "_"); //$NON-NLS-1$
	}

	/**
	 * Takes the first 15 characters without uppercasing and replaces disallowed characters; for
	 * example, "Demo Terminal App" becomes "Demo Terminal A" and then "Demo_Terminal_A".
	 */
	private String getFamilyName() {
		String familyName = projectName.substring(0, Math.min(projectName.length(), 15));
		return familyName.replaceAll("[^a-zA-Z0-9-_]", "_"); //$NON-NLS-1$
	}

	/**
	 * Maps each known type code to its display label; any other code yields an empty string.
	 */
	private static String getDisplayableProjectType(String projectType) {
		if (projectType.equals("APP")) {
			return "Application";
		} else if (projectType.equals("DLL")) {
			return "DLL";
		} else if (projectType.equals("LIB")) {
			return "Static Library";
		} else if (projectType.equals("OSLIB")) {
			return "T3 Platform Static Library";
		} else if (projectType.equals("OSDLL")) {
			return "T3 Platform Shared Library";
		} else if (projectType.equals("OS")) {
			return "T3 Platform executable";
		}
		return ""; //$NON-NLS-1$
	}
}
