/*
 * Supplies table rows for signed schemes taken from installed packages, with columns for scheme,
 * package name and package version. A row is marked when its package or its scheme file cannot be
 * found. promptForNewItems collects every scheme the installed packages offer and drops those
 * already in the table. It returns the user's picks as scheme items, or null on cancel.
 * getAdditionalPackageErrors checks that the scheme file exists on disk, and getStringsToDisplay
 * uses it to flag rows.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumPackageSchemeItem;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;

import java.io.File;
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
 * Table item provider for the signed schemes of packages a configuration uses; the items are
 * {@link TeliumPackageSchemeItem}.
 */
public class PackageSchemeItemsProvider extends PackageItemsProvider
{

	public PackageSchemeItemsProvider(Shell shell)
	{
		super(shell, "Scheme");
	}

	@Override
	public String[] getColumnTitles()
	{
		// The first title is the inherited itemTitle field.
		return new String[] { itemTitle, "Package", "Package Version" };
	}

	@Override
	public ColumnLayoutData[] getColumnLayoutData()
	{
		return new ColumnLayoutData[] { new ColumnPixelData(162), new ColumnPixelData(100), new ColumnPixelData(90) };
	}

	@Override
	public String[] getStringsToDisplay(Object item)
	{
		TeliumPackageSchemeItem scheme = (TeliumPackageSchemeItem) item;
		// For scheme "S" of package "P" version "1" with a missing file, the row is {"S (not
		// found)", "P", "1"}. If the package itself is missing, the row is {"S", "P (not found)",
		// "1"} instead.
		String name = scheme.getLocation();
		String packageName = scheme.getPackageName();
		try
		{
			ITeliumPackageContentDescriptor desc = TeliumPackageContentDescriptorManager.getInstance().getPackageContentDescriptor(packageName,
					scheme.getPackageVersion());
			if (desc == null)
			{
				packageName += " (not found)";
			}
			else if (getAdditionalPackageErrors(scheme, desc).length() > 0)
			{
				name += " (" + getAdditionalPackageErrors(scheme, desc) + ")";
			}
		}
		catch (CoreException e)
		{
			// A failed descriptor lookup marks the package column instead of breaking the table.
			packageName += " (error)";
		}
		return new String[] { name, packageName, scheme.getPackageVersion() };
	}

	/**
	 * Lets the user pick schemes of the installed packages not yet in the table.
	 */
	@Override
	public Object[] promptForNewItems(int initialIndex)
	{
		List<TeliumPackageSchemeItem> present = Arrays.asList(packageItemsViewer.getAllItemsData(TeliumPackageSchemeItem.class));
		List<TeliumPackageSchemeItem> candidates = new ArrayList<TeliumPackageSchemeItem>();
		for (ITeliumPackageContentDescriptor desc : TeliumPackageContentDescriptorManager.getInstance().getAllPackageContentDescriptors())
		{
			// Packages without schemes add no candidates.
			if (!desc.hasSchemes())
			{
				continue;
			}
			for (String schemeName : desc.getSchemeFileList())
			{
				TeliumPackageSchemeItem item = new TeliumPackageSchemeItem(schemeName, desc.getName(), desc.getVersion());
				// Uses TeliumPackageSchemeItem equality against the table contents only;
				// candidates are not compared with each other.
				if (!present.contains(item))
				{
					candidates.add(item);
				}
			}
		}
		ListSelectionDialog dialog = new ListSelectionDialog(shell, candidates, ArrayContentProvider.getInstance(), new LabelProvider()
		{
			@Override
			public String getText(Object element)
			{
				TeliumPackageSchemeItem item = (TeliumPackageSchemeItem) element;
				return item.getLocation() + " (" + item.getPackageName() + " " + item.getPackageVersion() + ")";
			}
		}, "Select the signed schemes to add:");
		dialog.setTitle("Package Schemes");
		if (dialog.open() != Window.OK)
		{
			return null;
		}
		Object[] result = dialog.getResult();
		// The result is copied into a typed array, so callers get TeliumPackageSchemeItem[] rather
		// than Object[].
		return Arrays.copyOf(result, result.length, TeliumPackageSchemeItem[].class);
	}

	@Override
	public String getAdditionalPackageErrors(TeliumPackage packageItem, ITeliumPackageContentDescriptor desc)
	{
		String path = desc.getSchemeFullPath(((TeliumPackageSchemeItem) packageItem).getLocation());
		// An empty string means no problem. A null path or a file absent from disk gives "not
		// found".
		return path != null && new File(path).exists() ? "" : "not found";
	}
}
