/*
 * Adds a labelled read-only size drop-down to a font dialog and tracks the chosen FONTSIZES value.
 * The combo is filled with each non-empty literal, and its Modify listener maps the selected text
 * back to the enum with FONTSIZES.get, then reports OK or ERROR to the dialog under FONTSIZE_ID.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSIZES;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.FontPropertyDialog;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class FontSizesPropertyComposite {
	private Combo ComboFontSizes;
	FONTSIZES fontSizes;
	private FontPropertyDialog dialog;
	public static final String FONTSIZE_ID = "fontsize";

	public FontSizesPropertyComposite(FontPropertyDialog fontPropertyDialog,Composite parent,int style) {
		// Starts at FONTSIZES.get(0) so getFontSizes has a value before any Modify event arrives.
		fontSizes=FONTSIZES.get(0);
		dialog=fontPropertyDialog;
		Composite comp = parent;
		Label lblStyle = new Label(comp, SWT.NONE);
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan=2;
		lblStyle.setLayoutData(gridData);
		lblStyle.setText("Size :");

		ComboFontSizes= new Combo(comp,SWT.READ_ONLY | SWT.BORDER);
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan=2;
		ComboFontSizes.setLayoutData(gridData);
		ComboFontSizes.addListener(SWT.Modify, nameModifyListener);
		for (FONTSIZES oneFontSizes:FONTSIZES.values())
		{
			if (oneFontSizes.getLiteral().length()!=0)
			ComboFontSizes.add(oneFontSizes.getLiteral());
		}

		// Index 0 is the first non-empty literal, not necessarily enum position 0, since empty
		// literals are not listed.
		ComboFontSizes.select(0);
	}
	private Listener nameModifyListener = new Listener() {
		public void handleEvent(Event e) {
			Combo sizes=null;
			if (e.widget instanceof Combo) {
				sizes=(Combo) e.widget;
			}
			if (sizes!=null) {
				String sizesvalue = sizes.getText();
				if ((sizesvalue!=null)&& chk_fontSize(sizesvalue)) {
					// The combo is read-only, so its text is one of the listed literals and
					// FONTSIZES.get finds the matching constant.
					fontSizes=FONTSIZES.get(sizesvalue);
					updateButtonStatus(IStatus.OK,FONTSIZE_ID,"");
					return;
				}
			}
			updateButtonStatus(IStatus.ERROR, FONTSIZE_ID, "Size");
		}
	};
	public FONTSIZES getFontSizes() {
		return fontSizes;
	}
	protected void updateButtonStatus(int status, String pluginid, String message) {
		this.dialog.updateStatus(status,pluginid,message);
	}
	/**
	 * Non-empty is enough here because a read-only combo shows only listed literals or nothing.
	 */
	protected boolean chk_fontSize(String size) {
		boolean ret=false;
		if (size.isEmpty()==false)
		{
			ret=true;
		}
		return ret;
	}
	public Combo getfontSizesCombo() {
		return ComboFontSizes;
	}

}
