/*
 * Edits a FONT model value (name, style and size) in a title-area dialog. The starting value is
 * the given font or, when none is given, a new one built with the first style and the first size
 * value. createDialogArea fills a name text and style and size combos from that starting font.
 * Pressing OK runs computeResult, which builds a fresh FONT from the widgets instead of writing
 * into the caller's object. Validation comes in through updateStatus, which keeps one status and
 * message per field and uses the inner listener to drive the error line and the OK button;
 * getResult returns the starting font until OK has been pressed.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.generic.ui.IPropertiesValidationListener;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSIZES;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSTYLE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.FontNamePropertyComposite;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.FontSizesPropertyComposite;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.FontStylePropertyComposite;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class FontPropertyDialog extends AbstractPropertyNonResizableTitleAreaDialog {

	private FontNamePropertyComposite fontNamePropertyComposite;
	private FontStylePropertyComposite fontStylePropertyComposite;
	private FontSizesPropertyComposite fontSizesPropertyComposite;
	/**
	 * Starting value, never null after construction; createDialogArea may give it an empty size in
	 * place, and that changes the caller's object.
	 */
	private FONT originalFont;
	/**
	 * Value handed out by getResult; it is the same reference as originalFont until computeResult
	 * replaces it.
	 */
	private FONT newFont;

	public FontPropertyDialog(Shell parent, String title, FONT originalFont) {
		super(parent, title);
		if (originalFont != null) {
			this.originalFont = originalFont;
		} else {
			NestedpropertyFactory factory = NestedpropertyFactory.eINSTANCE;
			this.originalFont = factory.createFONT();
			this.originalFont.setStyle(FONTSTYLE.get(0));
			FONTSIZE newSize = factory.createFONTSIZE();
			newSize.setHeight(FONTSIZES.get(0));
			this.originalFont.setSize(newSize);
		}
		newFont = this.originalFont;
	}

	/**
	 * Per-field status codes start at 1, so the sum in updateStatus stays non-zero and OK stays
	 * disabled until each of the three fields has reported 0 (IStatus.OK).
	 */
	private int status_fontName = 1;
	private int status_fontSize = 1;
	private int status_fontStyle = 1;
	
	/**
	 * Per-field error texts that updateStatus joins into one message; an empty text means that
	 * field has nothing to report.
	 */
	private String message_fontName = "";
	private String message_fontSize = "";
	private String message_fontStyle = "";
	
	private Button okButton;
	
	/**
	 * Routes validation results to this dialog's message area and OK button.
	 */
	private IPropertiesValidationListener listener = new IPropertiesValidationListener() {
		
		public void setErrorMessage(String message) {
			FontPropertyDialog.this.setErrorMessage(message);
		}
		
		public void setWarningMessage(String message) {
			FontPropertyDialog.this.setMessage(message, IMessageProvider.WARNING);
		}
		
		public void setValid(boolean valid) {
			// okButton is only assigned in create(), so calls that arrive before the buttons exist
			// change nothing.
			if (okButton != null) okButton.setEnabled(valid); 
		}

	};

	public void create() {
		super.create();
		setMessage("This dialog allows create a font properties for the widget.");
		// The buttons exist only after super.create() has run, so the OK button is looked up here
		// and not in the constructor.
		okButton = getButton(IDialogConstants.OK_ID);
	}

	protected Control createDialogArea(Composite parent) {

		FONTSTYLE fontStyle = originalFont.getStyle();
		// Supplies an empty size so that the getHeight call below cannot hit null.
		if (originalFont.getSize() == null) {
			originalFont.setSize(NestedpropertyFactory.eINSTANCE.createFONTSIZE());

		}
		FONTSIZES fontSizes = originalFont.getSize().getHeight();

		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(6, true);
		comp.setLayout(gridLayout);
		fontNamePropertyComposite = new FontNamePropertyComposite(this, comp, SWT.BORDER);
		fontStylePropertyComposite = new FontStylePropertyComposite(this, comp, SWT.BORDER);
		fontSizesPropertyComposite = new FontSizesPropertyComposite(this, comp, SWT.BORDER);

		fontNamePropertyComposite.getNameText().setText(originalFont.getName());
		
		Combo getComboFontSizes = fontSizesPropertyComposite.getfontSizesCombo();
		if (!getComboFontSizes.equals(FONTSIZES._AUTOMATIC_)) {
			for (int i = 0; i < getComboFontSizes.getItemCount(); i++) {
				// Selects the entry whose label equals the size literal; if nothing matches, the
				// combo keeps the selection its composite gave it.
				if (getComboFontSizes.getItem(i).equals(fontSizes.getLiteral())) {
					getComboFontSizes.select(i);
					break;
				}
			}
		} else {
			getComboFontSizes.select(1);
		}
		
		Combo getComboFontStyle = fontStylePropertyComposite.getFontStyleCombo();
		if(!getComboFontStyle.equals(FONTSTYLE._AUTOMATIC_)) {
			for (int i = 0; i < getComboFontStyle.getItemCount(); i++) {
				// Uses the same literal match for the style combo.
				if (getComboFontStyle.getItem(i).equals(fontStyle.getLiteral())) {
					getComboFontStyle.select(i);
					break;
				}
			}
		} else {
			getComboFontStyle.select(1);
		}
		
		
		return comp;
	}
	
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			// computeResult reads the widgets, so it runs before super.buttonPressed handles the
			// button.
			computeResult();
		}
		super.buttonPressed(buttonId);
	}
	
	protected void computeResult() {
		NestedpropertyFactory factory = NestedpropertyFactory.eINSTANCE;
		newFont = factory.createFONT();
		newFont.setName(fontNamePropertyComposite.getName());
		// Style and size are looked up by the combos' text, so the combo labels must match the
		// enum literals used for selection in createDialogArea.
		newFont.setStyle(FONTSTYLE.get(fontStylePropertyComposite.getFontStyleCombo().getText()));
		FONTSIZE newSize = factory.createFONTSIZE();
		newSize.setHeight(FONTSIZES.get(fontSizesPropertyComposite.getfontSizesCombo().getText()));
		newFont.setSize(newSize);
	}
	public Object getFirstResult() {
		Object[] result = getResult();
		return result == null || result.length == 0 ? null : result[0];
	}
	public Object[] getResult() {
		return new Object[] { newFont };
	}
	
	/**
	 * pluginid picks the field whose state is replaced (fontname, fontsize or fontstyle); any
	 * other id changes no field but still recomputes the message and the button state.
	 */
	public void updateStatus(int status, String pluginid, String message) {
		StringBuilder lastmessage = new StringBuilder("Please, enter a correct value for '");
		if (pluginid.equals("fontname")) {
			status_fontName = status;
			message_fontName = message;
		} else if (pluginid.equals("fontsize")) {
			status_fontSize = status;
			message_fontSize = message;
		} else if (pluginid.equals("fontstyle")) {
			status_fontStyle = status;
			message_fontStyle = message;
		}
		// Each non-empty message is preceded by a space. For example, a name message "name" with
		// the other two empty gives "Please, enter a correct value for ' name'."
		if (!message_fontName.isEmpty())
			lastmessage.append(" ");
		lastmessage.append(message_fontName);
		if (!message_fontSize.isEmpty())
			lastmessage.append(" ");
		lastmessage.append(message_fontSize);
		if (!message_fontStyle.isEmpty())
			lastmessage.append(" ");
		lastmessage.append(message_fontStyle);
		lastmessage.append("'.");
		
		// Summing works as an all-OK test because OK is 0. With name and size at 0 and style still
		// at 1, the sum is 1, so the joined message is shown and OK is disabled.
		status = status_fontStyle + status_fontSize + status_fontName;
		if (status != IStatus.OK) {
			status = Status.ERROR;
			listener.setErrorMessage(lastmessage.toString());
			listener.setValid(false);
		} else {
			// Clears the error line once all three fields report OK.
			listener.setErrorMessage(null);
			listener.setValid(true);
		}
	}
}
