package com.alnolix.ingedev.telium.goal.gef.utils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A simple input dialog for soliciting a column and row index
 */
public class ColumnAndRowInputDialog extends Dialog {

	/** The title of the dialog. */
	private String title;

	/** Input fields widgets */
	private Text columnText;
	private Text rowText;

	/** Input fields values */
	private int columnIndex;
	private int rowIndex;

	/** Input fields labels */
	private String columnInputLabel;
	private String rowInputLabel;
	
	/** Input fields initial values, maximum values */
	private int columnIndexInitialValue = 0;
	private int rowIndexInitialValue = 0;
	/**
	 * The maximum also limits how many characters can be typed. For 65535, Integer.toString gives
	 * 5 characters.
	 */
	private int columnIndexMaximalValue = 65535;
	private int rowIndexMaximalValue = 65535;
		
	/**
	 * Creates an column and row index input dialog with OK and Cancel buttons.
	 * Note that the dialog will have no visual representation (no widgets) until
	 * it is told to open.
	 * <p>
	 * Note that the <code>open</code> method blocks for input dialogs.
	 * </p>
	 *
	 * @param parentShell the parent shell, or <code>null</code> to create a top-level shell
	 * @param title the dialog title, or <code>null</code> for a default title
	 * @param columnInputLabel the text to label the column input field, or <code>null</code> for a default label
	 * @param rowInputLabel the text to label the row input field, or <code>null</code> for a default label
	 * @param columnIndexInitialValue the column input field initial value. -1 for assigning value 0.
	 * @param rowIndexInitialValue the row input field initial value. -1 for assigning value 0.
	 * @param columnIndexMaximalValue the column input field maximal value. -1 for assigning value 65535.
	 * @param rowIndexMaximalValue the row input field maximal value. -1 for assigning value 65535.
	 */
	public ColumnAndRowInputDialog(Shell parentShell, String title,
			String columnInputLabel, String rowInputLabel, int columnIndexInitialValue, int rowIndexInitialValue, int columnIndexMaximalValue, int rowIndexMaximalValue) {
		super(parentShell);
		if(title == null) {
			this.title = "Select column and row";
		} else {
			this.title = title;
		}
		if(columnInputLabel == null) {
			this.columnInputLabel = "Enter column index:";
		} else {
			this.columnInputLabel = columnInputLabel;
		}
		if(rowInputLabel == null) {
			this.rowInputLabel = "Enter row index:";
		} else {
			this.rowInputLabel = rowInputLabel;
		}
		// -1 is the "use default" sentinel, so a caller cannot ask for -1 itself as the initial or
		// maximal value.
		if(columnIndexInitialValue!=-1)	this.columnIndexInitialValue = columnIndexInitialValue;
		if(rowIndexInitialValue!=-1) this.rowIndexInitialValue = rowIndexInitialValue;
		if(columnIndexMaximalValue!=-1) this.columnIndexMaximalValue = columnIndexMaximalValue;
		if(rowIndexMaximalValue!=-1) this.rowIndexMaximalValue = rowIndexMaximalValue;
	}

	/**
	 * Get the selected column index, or -1 if the dialog was cancelled
	 */
	public int getColumnIndex() {
		return columnIndex;
	}

	/**
	 * Get the selected row index, or -1 if the dialog was cancelled
	 */
	public int getRowIndex() {
		return rowIndex;
	}

	/*
	 * (non-Javadoc)
	 * Method declared on Dialog.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		//Column input area
		Label columnLabel = new Label(composite, SWT.WRAP);
		columnLabel.setText(columnInputLabel);
		GridData data = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_CENTER);
		data.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH);
		columnLabel.setLayoutData(data);
		columnLabel.setFont(parent.getFont());

		columnText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		columnText.setText(Integer.toString(columnIndexInitialValue));
		// The text limit only caps the digit count. With a 5-character limit, 99999 still fits,
		// and validateInput rejects it against 65535.
		columnText.setTextLimit(Integer.toString(columnIndexMaximalValue).length());
		columnText.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL));
		// The Modify listener is added after setText, so the initial value does not trigger
		// validation before the buttons exist.
		columnText.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event event) {
				validateInput();
			}
		});

		// Selecting the whole text on focus lets a typed value replace the current one.
		columnText.addListener(SWT.FocusIn, new Listener() {
			public void handleEvent(Event event) {
				columnText.setSelection(0, columnText.getText().length());
			}
		});
		// The column field gets focus first.
		columnText.setFocus();

		//Row input area		
		Label rowLabel = new Label(composite, SWT.WRAP);
		rowLabel.setText(rowInputLabel);
		data = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_CENTER);
		data.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH);
		rowLabel.setLayoutData(data);
		rowLabel.setFont(parent.getFont());

		rowText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		rowText.setText(Integer.toString(rowIndexInitialValue));
		rowText.setTextLimit(Integer.toString(rowIndexMaximalValue).length());
		rowText.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL));
		rowText.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event event) {
				validateInput();
			}
		});
		rowText.addListener(SWT.FocusIn, new Listener() {
			public void handleEvent(Event event) {
				rowText.setSelection(0, rowText.getText().length());
			}
		});

		applyDialogFont(composite);
		return composite;
	}

	/*
	 * (non-Javadoc)
	 * Method declared on Dialog.
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		// OK can only be pressed while both fields parse, so these parses are not expected to
		// fail. Any other button reports -1 for both indices.
		if (buttonId == IDialogConstants.OK_ID) {
			columnIndex = Integer.parseInt(columnText.getText());
			rowIndex = Integer.parseInt(rowText.getText());
		} else {
			columnIndex = -1;
			rowIndex = -1;
		}
		super.buttonPressed(buttonId);
	}

	/*
	 * (non-Javadoc)
	 * Method declared on Window.
	 */
	@Override
	protected void handleShellCloseEvent() {
		columnIndex = -1;
		rowIndex = -1;
		super.handleShellCloseEvent();
	}

	/*
	 * (non-Javadoc)
	 * Method declared on Window.
	 */
	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}

	/*
	 * Validates the input, and enables the OK button if the column and row inputs are valid.
	 */
	private void validateInput() {
		// This also stores the parsed values in columnIndex and rowIndex as a side effect.
		// buttonPressed overwrites them later.
		try {
			columnIndex = Integer.parseInt(columnText.getText());
			rowIndex = Integer.parseInt(rowText.getText());
			// Only the upper bound is checked here.
			if( columnIndex > columnIndexMaximalValue || rowIndex > rowIndexMaximalValue )  {
				getButton(IDialogConstants.OK_ID).setEnabled(false);
				return;
			}
			else {
				getButton(IDialogConstants.OK_ID).setEnabled(true);
				return;
			}
		} catch (Exception e) {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
	}
}
