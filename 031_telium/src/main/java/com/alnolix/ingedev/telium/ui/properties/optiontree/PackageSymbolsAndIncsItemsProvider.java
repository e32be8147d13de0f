/*
 * Supplies table rows for packages used by a configuration, showing name and version. The name is
 * marked when no installed package matches or the lookup fails. promptForNewItems lists each
 * installed package once, leaving out those already in the table. It returns the chosen packages
 * as a TeliumPackage array, or null when the user cancels.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * Table item provider for the packages whose include directories and symbols a configuration
 * uses; the items are {@link TeliumPackage}.
 */
public class PackageSymbolsAndIncsItemsProvider extends PackageItemsProvider
{

	public PackageSymbolsAndIncsItemsProvider(Shell shell)
	{
		super(shell, "Package");
	}

	@Override
	public String[] getColumnTitles()
	{
		return new String[] { itemTitle, "Package Version" };
	}

	@Override
	public ColumnLayoutData[] getColumnLayoutData()
	{
		return new ColumnLayoutData[] { new ColumnPixelData(200), new ColumnPixelData(110) };
	}

	@Override
	public String[] getStringsToDisplay(Object item)
	{
		TeliumPackage teliumPackage = (TeliumPackage) item;
		String name = teliumPackage.getPackageName();
		try
		{
			// A null descriptor means no installed package has this name and version, so package
			// "P" version "2" shows as "P (not found)".
			if (TeliumPackageContentDescriptorManager.getInstance().getPackageContentDescriptor(name, teliumPackage.getPackageVersion()) == null)
			{
				name += " (not found)";
			}
		}
		catch (CoreException e)
		{
			// A lookup failure is shown in the row rather than propagated to the table.
			name += " (error)";
		}
		return new String[] { name, teliumPackage.getPackageVersion() };
	}

	/**
	 * Lets the user pick installed packages not yet in the table.
	 */
	@Override
	public Object[] promptForNewItems(int initialIndex)
	{
		List<TeliumPackage> present = Arrays.asList(packageItemsViewer.getAllItemsData(TeliumPackage.class));
		List<TeliumPackage> candidates = new ArrayList<TeliumPackage>();
		for (ITeliumPackageContentDescriptor desc : TeliumPackageContentDescriptorManager.getInstance().getAllPackageContentDescriptors())
		{
			TeliumPackage teliumPackage = new TeliumPackage(desc.getName(), desc.getVersion());
			// Descriptors with equal name and version collapse into one candidate, and packages
			// already listed are skipped. Both checks use TeliumPackage equality.
			if (!present.contains(teliumPackage) && !candidates.contains(teliumPackage))
			{
				candidates.add(teliumPackage);
			}
		}
		ListSelectionDialog dialog = new ListSelectionDialog(shell, candidates, ArrayContentProvider.getInstance(), new LabelProvider()
		{
			@Override
			public String getText(Object element)
			{
				TeliumPackage teliumPackage = (TeliumPackage) element;
				return teliumPackage.getPackageName() + " " + teliumPackage.getPackageVersion();
			}
		}, "Select the packages to add:");
		dialog.setTitle("Packages");
		if (dialog.open() != Window.OK)
		{
			return null;
		}
		Object[] result = dialog.getResult();
		// Typed copy of the dialog's Object[] result.
		return Arrays.copyOf(result, result.length, TeliumPackage[].class);
	}

	@Override
	public String getAdditionalPackageErrors(TeliumPackage packageItem, ITeliumPackageContentDescriptor desc)
	{
		// Packages get no check beyond being found, so no extra error is ever reported.
		return "";
	}
}
