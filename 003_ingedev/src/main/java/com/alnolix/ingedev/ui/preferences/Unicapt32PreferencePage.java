/*
 * Fills a workbench preference page with a single label describing the U32 sub-pages; the page
 * offers no settings of its own. init runs first: it asks WorkspaceVars to create its file and
 * hides the Restore Defaults and Apply buttons. createContents then builds a one-column composite
 * that holds the label.
 */
package com.alnolix.ingedev.ui.preferences;

import com.alnolix.ingedev.core.IU32Preferences;
import com.alnolix.ingedev.internal.core.filegenerator.WorkspaceVars;

import java.io.IOException;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Root U32 preference page; it only shows a description of the sub pages.
 */
public class Unicapt32PreferencePage extends PreferencePage implements IWorkbenchPreferencePage,
		IU32Preferences {

	public static String PREF_PAGE_ID = "com.alnolix.ingedev.ui.preferences.Unicapt32PreferencePage";

	public Unicapt32PreferencePage() {
		super();
	}

	@Override
	public void init(IWorkbench workbench) {

		// An IOException from creating the file is ignored, so the page opens whether or not
		// creation succeeded.
		try {
			WorkspaceVars.createFile();
		} catch (IOException e) {
		}

		// This is called in init, before createContents, because JFace reads the flag when it
		// builds the page's button bar.
		noDefaultAndApplyButton();
	}

	@Override
	public Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);

		Label l = new Label(composite, SWT.NONE);
		l.setText("U32 preferences pages for signature, download, project migration, remote debug and OS libraries configuration.");

		return composite;
	}

}
