/*
 * Picks one string variable from a filtered list and, when that variable takes an argument, lets
 * the user type it; the result is the matching variable reference. For each selection the
 * validator fills the description box and enables the argument field. It refuses a variable that
 * needs an argument while none is typed. The argument is kept in a field, so getVariableExpression
 * still works after the widgets are disposed.
 */
package com.alnolix.ingedev.telium.ui.projectproperties;

import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.IDynamicVariable;
import org.eclipse.core.variables.IStringVariable;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * Picks a Telium build variable and its optional argument; the result is "${name}" or
 * "${name:argument}".
 */
public class TeliumBuildVarListDialog extends ElementListSelectionDialog
{

	private Text descriptionText;

	private Text argumentText;

	/**
	 * Trimmed argument text, updated on every edit. An empty string counts as no argument.
	 */
	private String argumentValue = "";

	public TeliumBuildVarListDialog(Shell parent, IStringVariable[] variables)
	{
		super(parent, new LabelProvider()
		{
			@Override
			public String getText(Object element)
			{
				return element instanceof IStringVariable ? ((IStringVariable) element).getName() : super.getText(element);
			}
		});
		setShellStyle(getShellStyle() | SWT.RESIZE);
		setMessage("&Choose a Telium variable (? = any character, * = any string):");
		setMultipleSelection(false);
		setValidator(new ISelectionStatusValidator()
		{
			@Override
			public IStatus validate(Object[] selection)
			{
				// The dialog allows a single selection, and the argument listener revalidates only
				// when something is selected, so the first element is present here.
				IStringVariable variable = (IStringVariable) selection[0];
				descriptionText.setText(variable.getDescription() == null ? "" : variable.getDescription());
				boolean argument = variable instanceof IDynamicVariable && ((IDynamicVariable) variable).supportsArgument();
				argumentText.setEnabled(argument);
				// An argument-taking variable with no argument keeps OK disabled and shows this
				// message.
				if (argument && argumentValue.length() == 0)
				{
					return new Status(IStatus.ERROR, TeliumUIPlugin.getPluginID(), "Please set argument.");
				}
				return new Status(IStatus.OK, TeliumUIPlugin.getPluginID(), "");
			}
		});
		setElements(variables);
	}

	/**
	 * @return the expression of the selected variable, null if none is selected
	 */
	public String getVariableExpression()
	{
		Object[] selected = getResult();
		// A cancelled dialog leaves no result, so null is returned.
		if (selected == null || selected.length != 1)
		{
			return null;
		}
		String name = ((IStringVariable) selected[0]).getName();
		boolean argument = selected[0] instanceof IDynamicVariable && ((IDynamicVariable) selected[0]).supportsArgument();
		// For variable "v" with argument "a" this gives "${v:a}". A variable that takes no
		// argument gives "${v}", even if text was left in the disabled field.
		return "${" + name + (argument && argumentValue.length() > 0 ? ":" + argumentValue : "") + "}";
	}

	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText("&Argument:");
		argumentText = new Text(area, SWT.BORDER);
		argumentText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		argumentText.addModifyListener(new ModifyListener()
		{
			@Override
			public void modifyText(ModifyEvent e)
			{
				argumentValue = argumentText.getText().trim();
				// Without a selection the validator would have no element to read, so revalidation
				// waits until one is chosen.
				if (getSelectedElements().length > 0)
				{
					validateCurrentSelection();
				}
			}
		});
		new Label(area, SWT.NONE).setText("&Variable Description");
		descriptionText = new Text(area, SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);
		descriptionText.setEditable(false);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 50;
		descriptionText.setLayoutData(gd);
		return area;
	}
}
