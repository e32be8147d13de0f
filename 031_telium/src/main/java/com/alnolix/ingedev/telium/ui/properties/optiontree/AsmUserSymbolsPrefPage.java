/*
 * Lets the user edit the assembler user symbols of a Telium configuration descriptor in a list
 * control backed by a TeliumDefinesItemProvider. createControl builds the list and loads the
 * descriptor's assembler defines into it. performUpdate and performDefaults reload the list from
 * the descriptor, but only after the control exists. saveValues writes the list items back.
 * sameSettingsAs compares the assembler defines of two descriptors, element by element and in
 * order.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.ui.properties.TeliumDefinesItemProvider;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Assembler User Symbols preferences page.
 */
public class AsmUserSymbolsPrefPage extends TeliumTreePrefPage
{
	/**
	 * Created in createControl and null before it, which is why the reload paths check
	 * isControlCreated first.
	 */
	private TeliumDefinesItemProvider itemProvider;

	private ListControl definesCtrl;

	public AsmUserSymbolsPrefPage(ITeliumConfigDescriptor configDesc, PreferencePage parentPrefPage)
	{
		super(configDesc, parentPrefPage);
	}

	@Override
	public void saveValues()
	{
		// Overwrites the descriptor's assembler defines with whatever the list holds; it reads
		// definesCtrl, so createControl must have run.
		configDescr.setAsmUserDefines(definesCtrl.getItems());
	}

	@Override
	public void performUpdate()
	{
		if (isControlCreated()) {
			itemProvider.setInitialContent(configDescr.getAsmUserDefines());
			definesCtrl.fillList();
		}
	}

	public void performDefaults()
	{
		// The descriptor is reset before the guard, so defaults apply even when the page UI was
		// never built.
		configDescr.setAsmUserDefines(new String[0]);
		if (isControlCreated()) {
			itemProvider.setInitialContent(configDescr.getAsmUserDefines());
			definesCtrl.fillList();
		}
	}

	@Override
	public void createControl(Composite parent)
	{
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		setControl(mainComposite);

		itemProvider = new TeliumDefinesItemProvider(getShell(), "Edit Symbol",
				"Define:", configDescr);

		definesCtrl = new ListControl(getShell(), mainComposite, "Asm User Symbols", //$NON-NLS-1$
				itemProvider, false, true, ((GridLayout) mainComposite.getLayout()).numColumns);
		// The provider gets the list control, then its content, and only then is the list filled,
		// so the list shows the descriptor's defines.
		itemProvider.setDefinesCtrl(definesCtrl);
		itemProvider.setInitialContent(configDescr.getAsmUserDefines());

		definesCtrl.fillList();
		definesCtrl.setSelection();

		Dialog.applyDialogFont(mainComposite);
	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare)
	{
		String[] defines1 = configDescr.getAsmUserDefines();
		String[] defines2 = configDescrToCompare.getAsmUserDefines();
		// Arrays of different length differ at once; otherwise order matters, so ["A","B"] against
		// ["B","A"] fails at index 0.
		if (defines1.length != defines2.length)
			return false;
		for (int cpt = 0; cpt < defines1.length; cpt++)
		{
			if (!defines1[cpt].equals(defines2[cpt]))
				return false;
		}
		return true;
	}

}
