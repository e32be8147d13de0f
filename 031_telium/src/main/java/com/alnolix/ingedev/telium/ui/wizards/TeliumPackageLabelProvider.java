/*
 * Supplies table cell text for Telium package descriptors: column 0 shows the version and column 1
 * the description. Images are null in every case, and any other element or column gets null text,
 * so those cells stay blank.
 */
package com.alnolix.ingedev.telium.ui.wizards;

import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Value provider for Telium package.
 * 
 */
public class TeliumPackageLabelProvider extends DecoratingLabelProvider
		implements ITableLabelProvider {

	/**
	 * Wraps a WorkbenchLabelProvider with the workbench label decorator; the column methods below
	 * do not use them.
	 */
	public TeliumPackageLabelProvider() {
		super(new WorkbenchLabelProvider(), TeliumUIPlugin.getDefault()
				.getWorkbench().getDecoratorManager().getLabelDecorator());
	}

	public Image getImage(Object element) {
		return null;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ITeliumPackageContentDescriptor) {
			ITeliumPackageContentDescriptor teliumPackage = (ITeliumPackageContentDescriptor) element;

			switch (columnIndex) {

			case 0:
				return teliumPackage.getVersion();
			case 1:
				return teliumPackage.getDescription();

			default:
			}
		}
		return null;
	}

}
