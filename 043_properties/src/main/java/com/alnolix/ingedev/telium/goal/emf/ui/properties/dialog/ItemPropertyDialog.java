/*
 * Edits an ITEM position, a column and a row held as BigInteger, through two spinners capped at
 * 16382. When an item is given, the starting values come from it; when it is null, defaultValue is
 * parsed as a number and used for both. computeResult turns the spinner texts back into a new
 * ITEM, which getResult returns; before that, getResult returns the starting item.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.ColumnRowPropertyComposite;

import java.math.BigInteger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ItemPropertyDialog extends AbstractPropertyNonResizableSelectionStatusDialog {

	private ColumnRowPropertyComposite columnRowPropertyComposite;
	private ITEM originalItem;
	private ITEM newItem;
	/**
	 * Numeric text; it seeds both fields when no item is given and is also passed to the
	 * composite.
	 */
	private String defaultValue;
	
	/**
	 * Upper bound for both spinners, applied as the spinner maximum and again by the listeners
	 * when text is typed.
	 */
	private int maxRowValue = 16382;
	private int maxColumnValue = 16382;

	public ItemPropertyDialog(Shell parent, ITEM originalItem, String defaultValue) {
		super(parent);
		if (originalItem != null) {
			this.originalItem = originalItem;
		} else {
			this.originalItem = NestedpropertyFactory.eINSTANCE.createITEM();
			// new BigInteger throws NumberFormatException if defaultValue is not plain integer
			// text.
			this.originalItem.setColumn(new BigInteger(defaultValue));
			this.originalItem.setRow(new BigInteger(defaultValue));
		}
		newItem = this.originalItem;
		this.defaultValue = defaultValue;
	}

	protected Control createDialogArea(Composite parent) {
		BigInteger sizeColumn = originalItem.getColumn();
		BigInteger sizeRow = originalItem.getRow();

		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		comp.setLayout(gridLayout);
		
		columnRowPropertyComposite = new ColumnRowPropertyComposite(comp, SWT.NONE, defaultValue);
		
		// A null row leaves the spinner at the composite's own start value; intValue keeps only
		// the low 32 bits of a larger number.
		if (sizeRow != null) columnRowPropertyComposite.getRowSpinner().setSelection(sizeRow.intValue());
		columnRowPropertyComposite.getRowSpinner().setMaximum(maxRowValue);
		columnRowPropertyComposite.getRowSpinner().addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				String text = columnRowPropertyComposite.getRowSpinner().getText();
				// Empty text is skipped because parseInt would fail on it; typing 20000 resets the
				// selection to 16382.
				if (text.length() > 0) {
					int row = Integer.parseInt(text);
					if (row > maxRowValue) {
						columnRowPropertyComposite.getRowSpinner().setSelection(maxRowValue);
					}
				}
			}
		});
	
		if (sizeColumn != null) columnRowPropertyComposite.getColumnSpinner().setSelection(sizeColumn.intValue());
		columnRowPropertyComposite.getColumnSpinner().setMaximum(maxColumnValue);
		columnRowPropertyComposite.getColumnSpinner().addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				String text = columnRowPropertyComposite.getColumnSpinner().getText();
				// Same clamp for the column; for example, 17000 becomes 16382.
				if (text.length() > 0) {
					int column = Integer.parseInt(text);
					if (column > maxColumnValue) {
						columnRowPropertyComposite.getColumnSpinner().setSelection(maxColumnValue);
					}
				}
			}
		});
		return comp;
	}

	protected void computeResult() {
		newItem = NestedpropertyFactory.eINSTANCE.createITEM();
		// Builds from the spinners' text, giving a fresh ITEM and leaving the original unchanged.
		newItem.setColumn(new BigInteger(columnRowPropertyComposite.getColumnSpinner().getText()));
		newItem.setRow(new BigInteger(columnRowPropertyComposite.getRowSpinner().getText()));
	}

	public Object[] getResult() {
		return new Object[] { newItem };
	}

}
