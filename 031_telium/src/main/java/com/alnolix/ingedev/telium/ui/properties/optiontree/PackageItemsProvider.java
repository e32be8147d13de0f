/*
 * Shared base for tables that list packages, holding the shell, item title, config descriptor,
 * initial items and viewer for subclasses. Subclasses supply the column titles, row strings, the
 * prompt for new items and extra package checks. getForegroundColorToDisplay marks a row red when
 * the package lookup throws, finds nothing, or the subclass reports an error text, and black
 * otherwise. Rows cannot be edited here: no column is editable and edit and remove calls do
 * nothing.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.ui.TableItemProviderAdapter;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.ui.TeliumTableItemViewer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Base table item provider for packages list
 * 
 */
public abstract class PackageItemsProvider extends TableItemProviderAdapter {
	Shell shell;
	
	/**
	 * Stays null until setInitialContent is called, and getInitialContent returns it unchanged, so
	 * it can return null.
	 */
	private Object[] initialPackageItems;
	ITeliumConfigDescriptor configDescr;
	String itemTitle;

	protected TeliumTableItemViewer packageItemsViewer;

	public PackageItemsProvider(Shell shell,String itemTitle) {
		super();
		
		this.initialPackageItems = null;
		this.shell = shell;
		this.itemTitle = itemTitle;
	}

	
	/**
	 * An empty array means no column can be edited, which matches the empty changeItemEditContent.
	 */
	public int[] getColumnnsToEdit() {
		return new int[]{};
	}

	public abstract String[] getColumnTitles();

	public Object[] getInitialContent() throws CoreException {
		return initialPackageItems;
	}

	public void setInitialContent(Object[] initialPackageItems) {
		this.initialPackageItems = initialPackageItems;
	}

	public void setConfigDescriptor(ITeliumConfigDescriptor configDescr) {
		this.configDescr = configDescr;
	}

	public abstract Object[] promptForNewItems(int initialIndex);

	public abstract String[] getStringsToDisplay(Object item);

	
	/**
	 * The item must be a TeliumPackage, or the cast throws; Display.getCurrent returns null off
	 * the UI thread, so this must run there.
	 */
	public Color getForegroundColorToDisplay(Object item) {
		TeliumPackage packageItem = (TeliumPackage) item;
		String packageName = packageItem.getPackageName();
		String packageVersion = packageItem.getPackageVersion();
		
		TeliumPackageContentDescriptorManager packageManager = TeliumPackageContentDescriptorManager.getInstance();

		boolean errorFound = false;
		ITeliumPackageContentDescriptor packageDesc = null;
		try {
			packageDesc = packageManager.getPackageContentDescriptor(packageName, packageVersion);
		} catch(CoreException e) {
			// A failed lookup returns red at once, and the subclass check is skipped.
			e.printStackTrace();
			return Display.getCurrent().getSystemColor(SWT.COLOR_RED);
		}
		
		if(packageDesc == null) {
			errorFound = true;
		} else if (!getAdditionalPackageErrors(packageItem, packageDesc).equals("")) { //$NON-NLS-1$
			errorFound = true;			
		}
		if(errorFound) {
			return Display.getCurrent().getSystemColor(SWT.COLOR_RED);
		} else {
			return Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
		}
	}

	/**
	 * Must return "" when the package has no extra problems, because any other text turns the row
	 * red.
	 */
	public abstract String getAdditionalPackageErrors(TeliumPackage packageItem, ITeliumPackageContentDescriptor desc);

	
	public void changeItemEditContent(Object item, int column, String text) {

	}

	/**
	 * Returns null for every column and item.
	 */
	public String[] getStringsToScrollAtColomn(int column, Object item) {
		return null;
	}

	
	public void removeItem(Object o) {
	}
	
	/**
	 * Kept in a protected field so subclasses can reach the table they feed.
	 */
	public void setViewer(TeliumTableItemViewer packageItemsViewer) {
		this.packageItemsViewer = packageItemsViewer;
	}

}
