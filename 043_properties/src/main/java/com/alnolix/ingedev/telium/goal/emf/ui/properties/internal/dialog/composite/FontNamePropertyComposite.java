/*
 * Adds a labelled name field to a font dialog and keeps the last non-empty name typed. Each edit
 * is checked for emptiness, and the result goes to the dialog's updateStatus under the key
 * FONTNAME_ID, so the dialog can track this field's state alongside others.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite;

import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.FontPropertyDialog;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class FontNamePropertyComposite {
	private Text textName;
	String fontName;
	private FontPropertyDialog dialog;
	public static final String FONTNAME_ID = "fontname";

	public FontNamePropertyComposite(FontPropertyDialog fontPropertyDialog,Composite parent,int style) {

		dialog=fontPropertyDialog;
				// No own composite is made: the label and text go straight into parent and take 2
				// and 4 cells of its grid layout.
				Composite comp = parent;
				Label lblValue = new Label(comp, SWT.NONE);
		        GridData gridData = new GridData();
		        gridData.horizontalSpan= 2;
				lblValue.setLayoutData(gridData);
				lblValue.setText("Name :");

				textName = new Text(comp, SWT.BORDER);
				gridData = new GridData();
				gridData.grabExcessHorizontalSpace = true;
				gridData.horizontalSpan=4;
				textName.setLayoutData(gridData);
				textName.addListener(SWT.Modify, nameModifyListener);

	}
	private Listener nameModifyListener = new Listener() {
		public void handleEvent(Event e) {
			Text text=null;
			if (e.widget instanceof Text) {
				text=(Text) e.widget;
			}
			if (text!=null) {
				String name = text.getText();
				if ((name!=null)&& chk_fontName(name)) {
					updateButtonStatus(IStatus.OK,FONTNAME_ID,"");
					// fontName stays null until the first non-empty edit, and clearing the field
					// reports an error but keeps the previous name.
					fontName = name;
					return;
				}
			}
			updateButtonStatus(IStatus.ERROR, FONTNAME_ID, "Name");
		}
	};
	public String getName() {
		return fontName;
	}
	protected void updateButtonStatus(int status, String pluginid, String message) {
		this.dialog.updateStatus(status,pluginid,message);
	}
	protected boolean chk_fontName(String name) {
		// Only emptiness is checked, so a name made of spaces passes.
		boolean ret=false;
		if (name.isEmpty()==false)
		{
			ret=true;
		}
		return ret;
	}
	public Text getNameText() {
		return textName;
	}

}
