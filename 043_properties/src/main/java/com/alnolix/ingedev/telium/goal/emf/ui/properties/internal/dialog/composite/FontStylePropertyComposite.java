/*
 * Adds a labelled read-only style drop-down to a font dialog and tracks the chosen FONTSTYLE
 * value. The combo lists each non-empty literal and starts on its second entry. Its Modify
 * listener maps the selected text back to the enum through FONTSTYLE.get, reporting OK or ERROR to
 * the dialog under FONTSTYLE_ID.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSTYLE;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.FontPropertyDialog;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class FontStylePropertyComposite {
	private Combo ComboFontStyle;
	FONTSTYLE fontStyle;
	private FontPropertyDialog dialog;
	public static final String FONTSTYLE_ID = "fontstyle";

	public FontStylePropertyComposite(FontPropertyDialog fontPropertyDialog,Composite parent,int style) {
		dialog=fontPropertyDialog;
		// Fallback value, kept if the combo ends up with no selection below.
		fontStyle=FONTSTYLE.get(0);
		Composite comp = parent;
		Label lblStyle = new Label(comp, SWT.NONE);
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan=2;
		lblStyle.setLayoutData(gridData);
		lblStyle.setText("Style :");

		ComboFontStyle= new Combo(comp,SWT.READ_ONLY | SWT.BORDER);
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		// The label spans 2 cells and the combo 4 of the parent's grid, since both are added
		// straight to parent.
		gridData.horizontalSpan=4;
		ComboFontStyle.setLayoutData(gridData);
		ComboFontStyle.addListener(SWT.Modify, nameModifyListener);
		for (FONTSTYLE oneFontStyle:FONTSTYLE.values())
		{
			if (oneFontStyle.getLiteral().length()!=0)
				ComboFontStyle.add(oneFontStyle.getLiteral());
		}
		// SWT ignores an out-of-range index, so with fewer than two listed literals nothing is
		// selected, getSelectionIndex is -1 and fontStyle stays FONTSTYLE.get(0); otherwise
		// fontStyle is read from the second entry's text.
		ComboFontStyle.select(1);
		if (ComboFontStyle.getSelectionIndex()>=0)
			fontStyle=FONTSTYLE.get(ComboFontStyle.getText());
	}
	public FONTSTYLE getFontStyle() {
		return fontStyle;
	}
	private Listener nameModifyListener = new Listener() {
		public void handleEvent(Event e) {
			Combo style=null;
			if (e.widget instanceof Combo) {
				style=(Combo) e.widget;
			}
			if (style!=null) {
				String stylevalue = style.getText();
				if ((stylevalue!=null)&& chk_fontStyle(stylevalue)) {
					fontStyle=FONTSTYLE.get(stylevalue);
					updateButtonStatus(IStatus.OK,FONTSTYLE_ID,"");
					return;
				}
			}
			// Reached on an empty selection, where fontStyle keeps its previous value.
			updateButtonStatus(IStatus.ERROR, FONTSTYLE_ID, "Style");
		}
	};
	protected void updateButtonStatus(int status, String pluginid, String message) {
		this.dialog.updateStatus(status,pluginid,message);
	}
	protected boolean chk_fontStyle(String size) {
		boolean ret=false;
		if (size.isEmpty()==false)
		{
			ret=true;
		}
		return ret;
	}
	public Combo getFontStyleCombo() {
		return ComboFontStyle;
	}

}
