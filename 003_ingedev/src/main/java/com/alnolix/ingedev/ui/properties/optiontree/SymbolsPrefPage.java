/*
 * Edits a configuration's user preprocessor symbols through a ListControl fed by a
 * DefinesItemProvider, and shows its system symbols read-only below them. createControl wires the
 * provider and the list together and fills them from configDescr's user defines; performUpdate and
 * performDefaults refill them the same way, and saveValues writes the list items back. The system
 * symbols are the configuration's default define followed by the toolchain's compiler default
 * defines, one per line, and are left empty for a GroupConfigDescriptor.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.internal.core.project.descriptor.GroupConfigDescriptor;
import com.alnolix.ingedev.ui.properties.DefinesItemProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SymbolsPrefPage extends U32TreePrefPage
{
	private DefinesItemProvider itemProvider;
	private ListControl definesCtrl;
	private Text systemDefinesText;

	public SymbolsPrefPage(IU32ConfigDescriptor configDesc, PreferencePage parentPrefPage)
	{
		super(configDesc, parentPrefPage);
	}

	/**
	 * Stores the list items as currently shown; the descriptor does not see list edits until this
	 * runs.
	 */
	public void saveValues()
	{
		configDescr.setUserDefines(definesCtrl.getItems());
	}

	/**
	 * Skipped before createControl, since itemProvider and definesCtrl are still null then.
	 */
	public void performUpdate()
	{
		if (isControlCreated())
		{
			// Update the items in the tables
			itemProvider.setInitialContent(configDescr.getUserDefines());
			definesCtrl.fillList();
			// Update system defines
			systemDefinesText.setText(getSystemDefines());
		}
	}

	/**
	 * Clears the user symbols in configDescr itself, even if the page's widgets were never
	 * created.
	 */
	public void performDefaults()
	{
		// Update element
		configDescr.setUserDefines(new String[0]);

		if (isControlCreated())
		{
			// Update the items in the table
			itemProvider.setInitialContent(configDescr.getUserDefines());
			definesCtrl.fillList();
			// Update system defines
			systemDefinesText.setText(getSystemDefines());
		}
	}

	public void createControl(Composite parent)
	{
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		setControl(mainComposite);

		itemProvider = new DefinesItemProvider(getShell(), "Edit Symbol", "Define:");
		definesCtrl = new ListControl(getShell(), mainComposite, "User Symbols", itemProvider, false, true, ((GridLayout)mainComposite.getLayout()).numColumns);
		// The provider needs a reference back to the list, and its content must be set before
		// fillList reads it.
		itemProvider.setDefinesCtrl(definesCtrl);
		itemProvider.setInitialContent(configDescr.getUserDefines());
		definesCtrl.fillList();
		definesCtrl.setSelection();

		Label label = new Label(mainComposite, SWT.NONE);
		label.setText("System Symbols");
		// A read-only, scrolling, wrapping box given a 100-pixel height hint and filling both
		// directions.
		systemDefinesText = new Text(mainComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.WRAP | SWT.READ_ONLY);
		systemDefinesText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 100;
		systemDefinesText.setLayoutData(data);
		systemDefinesText.setText(getSystemDefines());

		Dialog.applyDialogFont(mainComposite);
	}

	/**
	 * Order-sensitive: the same symbols in a different order count as different settings.
	 */
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare)
	{
		String[] defines = configDescr.getUserDefines();
		String[] definesToCompare = configDescrToCompare.getUserDefines();
		if (defines.length != definesToCompare.length)
			return false;
		else
		{
			for (int i=0; i<defines.length; i++)
			{
				if (!defines[i].equals(definesToCompare[i]))
					return false;
			}
			return true;
		}
	}

	private String getSystemDefines()
	{
		String systemDefines = ""; //$NON-NLS-1$
		String[] compilerDefines = new String[0];

		// For a GroupConfigDescriptor nothing is computed, and the empty initial string is
		// returned.
		if (!(configDescr instanceof GroupConfigDescriptor))
		{
			systemDefines = configDescr.getDefaultDefine();
			try
			{
				// A CoreException from the toolchain leaves the compiler list empty, so only the
				// default define is shown.
				compilerDefines = configDescr.getToolChain().getCompilerDefaultDefines();
			}
			catch (CoreException e)
			{}
			for (String compilerDefine : compilerDefines)
			{
				// Adds a line separator before a compiler define once systemDefines holds text;
				// for example, default X with compiler defines A and B gives X, A and B on three
				// lines.
				if (systemDefines != "") //$NON-NLS-1$
					systemDefines += StringConstants.LINE_SEPARATOR;
				systemDefines += compilerDefine;
			}
		}

		return systemDefines;
	}
}
