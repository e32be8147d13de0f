/*
 * Adds to the standard new project page a group of three radio buttons, one per
 * GmaBaseApplicationType. Each button writes its type into a field when it becomes selected, and
 * the wizard reads the choice through getGMACompatibilityType. The field starts at
 * GMA_COMPLIANT_APP, so that button is pre-selected and the getter returns that value if nothing
 * is clicked.
 */
package com.alnolix.ingedev.gma.wizards;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * First page of the new GMA project wizard: the project's name and location, and the kind of GMA
 * application it is.
 */
public class NewGmaProjectWizardPage extends WizardNewProjectCreationPage
{
	/** The kinds of GMA based applications */
	public enum GmaBaseApplicationType
	{
		/** An application working with the GMA */
		GMA_COMPLIANT_APP,
		/** An application made of GMA plugins */
		GMA_PLUGINS_APP,
		/** A custom GMA (the GMA itself, linking the plugins) */
		GMA_CUSTOM_APP
	}

	/**
	 * The current choice, changed only by the buttons' listeners.
	 */
	private GmaBaseApplicationType gmaCompatibilityType = GmaBaseApplicationType.GMA_COMPLIANT_APP;

	public NewGmaProjectWizardPage(String pageName)
	{
		super(pageName);
	}

	@Override
	public void createControl(Composite parent)
	{
		// The parent builds the name and location controls first, and getControl then returns the
		// composite the group is added to.
		super.createControl(parent);
		Composite composite = (Composite) getControl();
		Group group = new Group(composite, SWT.NONE);
		group.setText("GMA application type"); //$NON-NLS-1$
		group.setLayout(new GridLayout(1, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The '&' marks the mnemonic letter of each button.
		addTypeButton(group, "GMA &compliant application", GmaBaseApplicationType.GMA_COMPLIANT_APP); //$NON-NLS-1$
		addTypeButton(group, "GMA &plugins application", GmaBaseApplicationType.GMA_PLUGINS_APP); //$NON-NLS-1$
		addTypeButton(group, "C&ustom GMA application", GmaBaseApplicationType.GMA_CUSTOM_APP); //$NON-NLS-1$
		// Reading this constant needs GmaPlugin, as its interface requires.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, IIngedevGmaWizardsHelpContextIds.NEW_GMA_PROJECT_WIZARD);
	}

	private void addTypeButton(Group group, String text, GmaBaseApplicationType type)
	{
		Button button = new Button(group, SWT.RADIO);
		button.setText(text);
		// Only the button whose type matches the current field starts selected, so exactly one is
		// on at first.
		button.setSelection(type == gmaCompatibilityType);
		button.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event e)
			{
				// SWT sends Selection to the button being deselected as well as to the one being
				// selected, so this check keeps only the new choice.
				if (button.getSelection())
				{
					gmaCompatibilityType = type;
				}
			}
		});
	}

	public GmaBaseApplicationType getGMACompatibilityType()
	{
		return gmaCompatibilityType;
	}
}
