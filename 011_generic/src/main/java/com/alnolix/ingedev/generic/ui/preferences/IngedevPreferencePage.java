/*
 * Top-level preference page that stores no values. It only shows a label, inside a one-column grid
 * composite, naming the build, GNU tools, Unicapt32 and Telium pages.
 */
package com.alnolix.ingedev.generic.ui.preferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * IngedevPreferencePage
 *
 */
public class IngedevPreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{
	/**
	 * Each constructor only passes its arguments to PreferencePage.
	 */
	public IngedevPreferencePage()
	{
		super();
	}

	/**
	 * @param title
	 */
	public IngedevPreferencePage(final String title)
	{
		super(title);
	}

	/**
	 * @param title
	 * @param image
	 */
	public IngedevPreferencePage(final String title, final ImageDescriptor image)
	{
		super(title, image);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(final Composite parent)
	{
		// The composite returned from here becomes the page's whole content area. GridLayout
		// defaults to one column.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);

		Label contentLabel = new Label(composite, SWT.NONE);
		// The text is fixed in the code and is not drawn from Messages.
		contentLabel.setText("IngeDev preferences pages for build, GNU tools, Unicapt32 preferences and Telium preferences.");

		// There are no field editors, so this page never takes part in validation or storage.
		return composite;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	@Override
	public void init(final IWorkbench workbench)
	{
		// Nothing to do
	}

}
