/*
 * Edits a color string in a group holding a text field, a color picker button, an opacity button
 * and a swatch label, and reports validity to whichever owning dialog, color or borders, it was
 * built for. The string is split into an RGB value and an opacity through ColorDialogEditor. The
 * buttons change rgb or opacity and updateColor rebuilds the string from both, while typed text is
 * validated and, if valid, parsed back into rgb and opacity. color2 holds the current string and
 * is what getColor returns.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.util.GoalutilValidator;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.BordersPropertyDialog;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.ColorDialogEditor;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.ColorPropertyDialog;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.OpacityPropertyDialog;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class ColorPropertyComposite {
	Button colorButton;
	private Text textColor;
	private Label lblColour;
	private String color2;
	private Display display;
	private ColorPropertyDialog colordialog;
	private BordersPropertyDialog bordersdialog;
	private int opacity;
	private RGB rgb;
	private Group comp;

	/**
	 * Exactly one of colordialog and bordersdialog is set by the two constructors, and
	 * updateButtonStatus sends status to the non-null one.
	 */
	public ColorPropertyComposite(ColorPropertyDialog dialog,Composite comp,int style,String color,String defaultColor){
		colordialog=dialog;
		bordersdialog=null;
		createContents(comp,style, color,defaultColor);
	}
	public ColorPropertyComposite(BordersPropertyDialog dialog,Composite comp,int style,String color,String defaultColor){
		colordialog=null;
		bordersdialog=dialog;
		createContents(comp,style, color,defaultColor);
	}

	public void createContents(Composite parent, int style, String color,String defaultColor) {
		if(color == null){
			color = defaultColor;
		}
		display = parent.getDisplay();
		this.rgb= ColorDialogEditor.getRGB(color);
		this.opacity=ColorDialogEditor.getOpacityValue(color);

		comp = new Group(parent, style);
		// The five columns hold, in order, the Color label, the text field, the two buttons and
		// the swatch.
		comp.setLayout(new GridLayout(5, false));


		Label lblColor = new Label(comp, SWT.NONE);
		lblColor.setText("Color");
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		textColor = new Text(comp, SWT.BORDER);
		textColor.setLayoutData(gridData);
		textColor.setText(color);
		// The listener is added after the initial setText, so the starting value skips validation
		// and the listener cannot touch lblColour or colorButton before they are created.
		textColor.addListener(SWT.Modify, textcolorModifyListener);

		gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		final String defaultColor2 = defaultColor;
		colorButton = new Button(comp, SWT.NONE);
		colorButton.setLayoutData(gridData);
		colorButton.setText("New Color...");
		colorButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				ColorDialogEditor colorEditor=  new ColorDialogEditor(parent, SWT.NONE, rgb);
				// rgb is read back from the editor; updateColor then rewrites the text, which
				// fires the Modify listener, and updatelblColour repaints the swatch from color2,
				// which is set by then, so defaultColor2 goes unused here.
				rgb = colorEditor.getRgb();
				updateColor();
				updatelblColour(defaultColor2);
			}
		});

		Button opacityButton = new Button(comp, SWT.NONE);
		opacityButton.setLayoutData(gridData);
		opacityButton.setText("New Opacity...");
		opacityButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				OpacityPropertyDialog opacityDialog = new OpacityPropertyDialog(parent.getShell(),opacity);
				opacityDialog.setTitle("Set Opacity");
				opacityDialog.setOpacity(opacity);
				if (opacityDialog.open() == IDialogConstants.OK_ID) {
					// A cancelled dialog keeps the old opacity, yet updateColor still runs and
					// rewrites the same string.
					opacity=(Integer) opacityDialog.getFirstResult();
				}
				updateColor();
			}
		});

		lblColour = new Label(comp, SWT.NONE| SWT.BORDER);
		lblColour.setText("COLOR");
		// color2 is still null here, so the swatch starts from color, which is defaultColor when none was given.
		updatelblColour(color);

	}
	private void updatelblColour(String defaultColor) {
		if(color2 == null){
			color2 = defaultColor;
		}
		Color newcolour = new Color(comp.getDisplay(), ColorDialogEditor.getRGB(color2));
		GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = SWT.FILL;
		setColor(newcolour);
		lblColour.setLayoutData(gridData2);		
	}
	
	private void updateColor(){
		// Combines opacity and rgb into one color string; putting it in the text field fires
		// textcolorModifyListener, which validates it and reparses rgb and opacity.
		color2 = ColorDialogEditor.setORGB(opacity, rgb);
		textColor.setText(color2);

		setColor(color2, comp.getDisplay());
		
		updateButtonStatus(IStatus.OK,"com.alnolix.ingedev.telium.goal.emf.ui.properties", "");
	}

	protected void updateButtonStatus(int status, String pluginid, String message) {
		if (colordialog!=null)
		{
			this.colordialog.updateStatus(status,pluginid,message);
		}else{
			this.bordersdialog.updateStatus(status,pluginid,message);
		}
	}

	private Listener textcolorModifyListener = new Listener() {
		public void handleEvent(final Event e) {
			final Color red = new Color(display, 255, 0,0);
			final Color black = new Color(display, 0, 0,0);
			Text text=null;
			if (e.widget instanceof Text) {
				text=(Text) e.widget;
			}
			if (text!=null) {
				String color = text.getText();
				// On a valid string the field turns black and color2, rgb and opacity are all
				// taken from it; an invalid string or a non-Text event falls through to the error
				// status and red text, leaving those three fields unchanged.
				if ((color!=null)&& chk_color(color)) {
					updateButtonStatus(IStatus.OK,"com.alnolix.ingedev.telium.goal.emf.ui.properties","");
					textColor.setForeground(black);

					setColor(color, display);
					color2 = color;
					rgb = ColorDialogEditor.getRGB(color2);
					opacity = ColorDialogEditor.getOpacityValue(color2);
					return;
				}
			}
			updateButtonStatus(IStatus.ERROR, "com.alnolix.ingedev.telium.goal.emf.ui.properties", "Enter a valid color or select one using '"+ colorButton.getText() + "' button.");
			textColor.setForeground(red);
		}
	};

	protected boolean chk_color(String color) {
		boolean check=false;
		try {
			// Any exception from the validator is printed and treated as an invalid color.
			check = GoalutilValidator.INSTANCE.validateCOLOR(color, null,
					null);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return check;
	}

	public void setColor(Color newcolor) {
		// Foreground and background get the same color, so the label's COLOR text blends in and
		// the label shows as a plain swatch.
		lblColour.setBackground(newcolor);
		lblColour.setForeground(newcolor);
	}
	public void setColor(String newcolor,Device display) {
		Color lcolor=new Color(display,ColorDialogEditor.getRGB(newcolor));
		lblColour.setBackground(lcolor);
		lblColour.setForeground(lcolor);
	}

	public Text getTextColor() {
		return textColor;
	}
	public String getColor() {
		return color2;
	}

}
