/*
 * Shows a filterable, single-choice list of build variables and an argument field, and returns the
 * choice as an expression such as "${NAME}" or "${NAME:ARG}". Each time the list selection
 * changes, the validator fills the description, enables the argument field only for variables that
 * accept one, and clears it when a different variable is picked. The argument field's modify
 * listener keeps argumentValue in step and revalidates when the selected variable is unchanged.
 * The validator uses the widgets built in createDialogArea. The dialog's size and position are
 * kept in a section of the plugin's dialog settings.
 */
package com.alnolix.ingedev.ui.projectproperties;

import com.alnolix.ingedev.generic.core.IIngedevVariable;
import com.alnolix.ingedev.ui.UiPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class U32BuildVarListDialog extends ElementListSelectionDialog
{

	private Text descriptionText;
	private Text argumentText;
	private String argumentValue;
	/**
	 * The variable seen by the previous validation, used to tell a new selection from a repeated
	 * validation of the same one.
	 */
	private IIngedevVariable memoSelectedVariable = null;

	/**
	 * Create an {@link U32BuildVarListDialog}.
	 * 
	 * @param parent
	 *            the {@link Shell} parent of this
	 * @param input
	 *            the list of {@link IIngedevVariable} to display
	 */
	public U32BuildVarListDialog(Shell parent, Object[] input)
	{
		// List rows show the variable's name, and anything else falls back to the default label
		// text.
		super(parent, new LabelProvider()
		{
			public String getText(Object element)
			{
				if (element instanceof IIngedevVariable)
				{
					return ((IIngedevVariable) element).getName();
				}
				else
				{
					return super.getText(element);
				}
			}
		});

		// allows the dialog to be resized
		setShellStyle(getShellStyle() | SWT.RESIZE);

		setMessage("&Choose a U32 variable (? = any character, * = any string):");

		// With one selection at most, the validator and getVariableExpression only ever read
		// element 0.
		setMultipleSelection(false);

		setValidator(new ISelectionStatusValidator()
		{
			public IStatus validate(Object[] selection)
			{
				IIngedevVariable variable = (IIngedevVariable) selection[0];

				descriptionText.setText(variable.getDescription());

				argumentText.setEnabled(variable.supportsArgument());
				// The argument is cleared only when the selection moves to another variable, so
				// revalidating the same variable keeps what was typed.
				if (memoSelectedVariable == null || !memoSelectedVariable.equals(variable))
				{
					// setText fires the modify listener, which resets argumentValue to "" before
					// the check below. The memo still holds the old variable at that point, so the
					// listener does not start a second validation.
					argumentText.setText("");
				}
				memoSelectedVariable = variable;

				// For example, with a variable that takes an argument and an empty or blank field,
				// OK stays disabled and "Please set argument." is shown.
				if (variable.supportsArgument() && argumentValue.length() == 0)
				{
					return new Status(IStatus.ERROR, UiPlugin.getPluginID(), "Please set argument.");
				}
				else
				{
					return new Status(IStatus.OK, UiPlugin.getPluginID(), IStatus.OK, "", null);
				}
			}
		});

		// Starts empty so the length checks in the validator and getVariableExpression work before
		// any text is typed.
		argumentValue = "";

		setElements(input);
	}

	/**
	 * @return The expression of the selected variable (considering the current parameters), or <code>null</code> if no variable is selected.
	 */
	public String getVariableExpression()
	{
		Object[] selected = getResult();

		// getResult is null when no result has been set, so null is returned then.
		if (null != selected && selected.length == 1)
		{
			IIngedevVariable variable = (IIngedevVariable) selected[0];
			StringBuffer buffer = new StringBuffer();
			buffer.append("${");
			buffer.append(variable.getName());

			// For example, name "FOO" with argument "x" gives "${FOO:x}", and an empty argument
			// gives "${FOO}".
			if (argumentValue.length() > 0)
			{
				buffer.append(":");
				buffer.append(argumentValue);
			}

			buffer.append("}");
			return buffer.toString();
		}
		else
		{
			return null;
		}
	}

	protected Control createDialogArea(Composite parent)
	{
		Control control = super.createDialogArea(parent);
		// The list area built by the superclass is a Composite, and the argument and description
		// widgets are added below it.
		createArgumentArea((Composite) control);
		return control;
	}

	/**
	 * Creates the argument entry field and the variable description area.
	 */
	private void createArgumentArea(Composite parent)
	{

		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		container.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		container.setLayoutData(gd);
		container.setFont(parent.getFont());

		// arguments

		Label desc = new Label(container, SWT.NONE);
		desc.setFont(parent.getFont());
		desc.setText("&Argument:");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		desc.setLayoutData(gd);

		Composite args = new Composite(container, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		args.setLayout(layout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		args.setLayoutData(gd);
		args.setFont(container.getFont());

		// argument text

		argumentText = new Text(args, SWT.BORDER);
		argumentText.setFont(container.getFont());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		argumentText.setLayoutData(gd);

		argumentText.getAccessible().addAccessibleListener(new AccessibleAdapter()
		{

			public void getName(AccessibleEvent e)
			{
				e.result = "&Argument:";
			}

		});

		argumentText.addModifyListener(new ModifyListener()
		{

			public void modifyText(ModifyEvent e)
			{
				// Trimming means text made only of spaces counts as empty and fails validation.
				argumentValue = argumentText.getText().trim();

				Object[] selElements = getSelectedElements();
				// With nothing selected there is no variable to validate against.
				if (selElements.length == 0)
				{
					return;
				}

				IIngedevVariable selectedVariable = (IIngedevVariable) selElements[0];

				// Revalidates only when the selection matches the last validated variable, so the
				// clearing done during a selection change does not recurse.
				if (memoSelectedVariable != null && selectedVariable.equals(memoSelectedVariable))
				{
					validateCurrentSelection();
				}
			}
		});

		// Variable description

		desc = new Label(container, SWT.NONE);
		desc.setFont(parent.getFont());
		desc.setText("&Variable Description");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		desc.setLayoutData(gd);

		descriptionText = new Text(container, SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);
		descriptionText.setFont(container.getFont());
		descriptionText.setEditable(false);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		// Gives the read-only description a fixed height of about 50 pixels and scrolls longer
		// text.
		gd.heightHint = 50;
		descriptionText.setLayoutData(gd);
	}

	protected void okPressed()
	{
		super.okPressed();
	}

	private String getDialogSettingsSectionName()
	{
		// The plugin ID prefix keeps this key apart from other sections in the same settings
		// store.
		return UiPlugin.getPluginID() + ".U32_VARIABLE_SELECTION_DIALOG_SECTION"; //$NON-NLS-1$ 
	}

	protected IDialogSettings getDialogBoundsSettings()
	{
		IDialogSettings settings = UiPlugin.getDefault().getDialogSettings();
		// The section is created on first use, so the bounds are saved and restored on later
		// openings.
		IDialogSettings section = settings.getSection(getDialogSettingsSectionName());
		if (section == null)
		{
			section = settings.addNewSection(getDialogSettingsSectionName());
		}
		return section;
	}
}
