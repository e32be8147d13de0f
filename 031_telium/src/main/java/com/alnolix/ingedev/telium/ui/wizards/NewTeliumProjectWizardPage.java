/*
 * Provides the first page of the new-project wizard. It offers radio buttons for the project type
 * (APP, DLL, LIB, RES) and a Goal template checkbox. Each type selection updates the inherited
 * teliumProjectType field, copies it to the SDK page and the general page, and then revalidates
 * this page. LIB and Goal exclude each other by disabling the other control. The constructors
 * decide whether the type choice and the Goal option are shown and whether Goal is preset.
 */
package com.alnolix.ingedev.telium.ui.wizards;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class NewTeliumProjectWizardPage extends AbstractNewTeliumProjectWizardPage {

	// Added buttons
	Button buttonLib = null;
	/**
	 * The buttons stay null until their group-building methods run. The listeners null-check
	 * buttons from the other group, because either group may be left out.
	 */
	Button buttonApp = null;
	Button buttonDll = null;
	Button buttonGoal = null;
	Button buttonRes = null;


	/**
	 * @param pageName
	 */
	public NewTeliumProjectWizardPage(String pageName) {
		super(pageName);
		// Every constructor starts the page incomplete; it becomes complete only through
		// validatePage after a type selection.
		setPageComplete(false);

		customLocationFieldValue="";
		// Option to display project option choice
		displayProjectTypeChoice = true;
		displayProjectOptionGoal = true;
		goalvalue = false; // Goal not selected by default
	}


	/**
	 * @param pageName
	 */
	public NewTeliumProjectWizardPage(String pageName, boolean goalvalue) {
		super(pageName);
		setPageComplete(false);

		customLocationFieldValue="";
		// Option to display project option choice
		displayProjectTypeChoice = true;
		displayProjectOptionGoal = true;
		// When Goal is preset, the checkbox starts ticked and the LIB button is created disabled.
		this.goalvalue = goalvalue;
	}

	/**
	 * @param pageName
	 */
	public NewTeliumProjectWizardPage(String pageName, String teliumProjectType) {
		super(pageName);
		setPageComplete(false);
		// With a fixed type, neither the type group nor the Goal option is shown, and Goal stays
		// off.
		this.teliumProjectType = teliumProjectType;
		customLocationFieldValue="";
		// Option to display project option choice
		displayProjectTypeChoice = false;
		displayProjectOptionGoal = false;
		goalvalue = false;
	}

	@Override
	protected void createProjectTypeGroup(Composite parent) {
		Font font = parent.getFont();
		// project specification group
		Group projectCompatibilityGp = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		projectCompatibilityGp.setLayout(layout);
		projectCompatibilityGp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		projectCompatibilityGp.setFont(font);
		projectCompatibilityGp.setText("Project type");



		buttonApp = new Button(projectCompatibilityGp, SWT.RADIO);
		buttonApp.setText("Telium Application");
		buttonApp.setToolTipText("A standard Telium Application");
		// APP is ticked on screen, but the listener does not fire for this programmatic selection,
		// so teliumProjectType and the other pages change only on a user click.
		buttonApp.setSelection(true);
		buttonApp.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				teliumProjectType = "APP";
				setTeliumProjectTypeForOthersPage();
			}
		});

		buttonDll = new Button(projectCompatibilityGp, SWT.RADIO);
		buttonDll.setText("Telium DLL");
		buttonDll.setToolTipText("A standard Telium Dynamic Library");
		buttonDll.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				teliumProjectType = "DLL";
				setTeliumProjectTypeForOthersPage();
			}
		});

		buttonLib = new Button(projectCompatibilityGp, SWT.RADIO);
		buttonLib.setText("Telium Static Library");
		buttonLib.setToolTipText("A Telium Static Library");
		// Static libraries cannot be combined with Goal, so LIB starts disabled whenever Goal is
		// preset.
		buttonLib.setEnabled(!(goalvalue));// in Goal mode no LIB
		buttonLib.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				teliumProjectType = "LIB";
				setTeliumProjectTypeForOthersPage();
				if(buttonGoal!=null) {
					// The selection state is read back, not assumed, because SWT also fires this
					// listener when LIB becomes deselected. Picking another type therefore
					// re-enables Goal.
					buttonGoal.setEnabled(!(buttonLib.getSelection()));
				}
			}
		});

		buttonRes = new Button(projectCompatibilityGp, SWT.RADIO);
		buttonRes.setText("Telium Resource");
		buttonRes.setToolTipText("A Telium Resource (Goal resource, Data, Skin, ...)");
		buttonRes.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				teliumProjectType = "RES";
				setTeliumProjectTypeForOthersPage();
			}
		});
	}

	@Override
	protected void createProjectOptionGoal(Composite parent) {
		Font font = parent.getFont();
		// project specification group
		Group projectGoalOption = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		projectGoalOption.setLayout(layout);
		projectGoalOption.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		projectGoalOption.setFont(font);
		projectGoalOption.setText("Option");


		buttonGoal = new Button(projectGoalOption, SWT.CHECK | SWT.RIGHT);
		buttonGoal.setText("Add Goal Resource Template");
		buttonGoal.setToolTipText("Add a Gml Goal Resource template as Data Files");
		buttonGoal.setSelection(goalvalue);
		buttonGoal.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The field is overwritten from the checkbox on every toggle, because the wizard
				// reads it to choose the Goal creation path.
				goalvalue = NewTeliumProjectWizardPage.this.buttonGoal.getSelection();
				if(goalvalue) {
					// Ticking Goal raises the SDK minimum to 9.0, but unticking it does not lower
					// the minimum again.
					getSelectTeliumSDKWizardPage().setMinSDKVersion(NewTeliumProjectWizard.minGoalSDKVersion);
				}

				if(buttonLib!=null) {
					buttonLib.setEnabled(!(goalvalue)); // in Goal mode no LIB
				}
			}
		});

	}


	public SelectTeliumSDKPage getSelectTeliumSDKWizardPage() {
		// The lookup by page name relies on NewTeliumProjectWizard registering the page as
		// "selectTeliumSDKPage"; any other page registered under that name would fail the cast.
		return (SelectTeliumSDKPage) getWizard().getPage("selectTeliumSDKPage");
	}

	/*
	 * Set the telium project type for the SDK and general pages
	 */
	private void setTeliumProjectTypeForOthersPage() {

		// Both pages are updated before revalidation, so the completion check runs with the SDK
		// and general pages already holding the new type.
		getSelectTeliumSDKWizardPage().setProjectType(teliumProjectType);
		getTeliumGeneralWizardPage().setProjectType(teliumProjectType);

		// The page has been updated and may be completed, validate it
		setPageComplete(validatePage());

	}

}
