package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Specify the list of common modules called by the module associated with this property page.
 */
public class CommonModuleInterCallsPropertyPage extends SubProjectPropertyPage
{

	/**
	 * Elements are common module names as Strings, so check state is matched by name equality.
	 */
	private CheckboxTableViewer checkboxViewer;

	protected Control createContents(Composite parent)
	{
		// Main Composite
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		Font mainFont = mainComposite.getFont();

		// Check called common modules
		new Label(mainComposite, SWT.NONE).setText("Check the common modules called from the current one:");
		checkboxViewer = CheckboxTableViewer.newCheckList(mainComposite, SWT.BORDER | SWT.SINGLE | SWT.TOP);
		checkboxViewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH)); // config. table to fill composite area
		checkboxViewer.getTable().setFont(mainComposite.getFont());

		checkboxViewer.setLabelProvider(new LabelProvider()
		{
			public String getText(Object element)
			{
				return (String) element;
			}
		});

		checkboxViewer.getTable().setFont(mainFont);

		// ** configure custom (functional) content provider **
		checkboxViewer.setContentProvider(new IStructuredContentProvider()
		{
			public void dispose()
			{
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
			{
			}

			// Lists the project's common modules except the current one, followed by the added
			// common modules. If reading the added modules fails, only the project's own modules
			// are listed.
			public Object[] getElements(Object inputElement)
			{
				// We assume 'inputElement' is the project descriptor
				IU32ProjectDescriptor projDescr = (IU32ProjectDescriptor) inputElement;

				// get list of subprojects of type "commonModule"
				String[] allCommonModNames = projDescr.getProjectContent().getSubProjectNames("commonModule");

				ArrayList<String> commonModNames = new ArrayList<String>();
				commonModNames.addAll(Arrays.asList(allCommonModNames));

				// Do not consider common module subproject in which we currently are!
				commonModNames.remove(getSubProjectName());

				try
				{
					// Include added common modules
					LinkedAddedItem[] addedComMods = getU32Project().getDescriptor().getProjectContent().getAddedCommonModules();
					for (LinkedAddedItem addedComMod : addedComMods)
					{
						commonModNames.add(addedComMod.getName());
					}
				}
				catch (CoreException e)
				{
					// do nothing
				}
				// return list of these subprojects to be displayed in the plugged table
				return commonModNames.toArray();
			}

		});

		// Adds listener to manage check/uncheck operations
		checkboxViewer.addCheckStateListener(new ICheckStateListener()
		{
			public void checkStateChanged(CheckStateChangedEvent event)
			{
				// Selecting the toggled row keeps the selection on the last checked or unchecked
				// item.
				checkboxViewer.setSelection(new StructuredSelection(event.getElement()));
			}
		});

		try
		{
			// The input must be set before setChecked, because setChecked only affects elements
			// already in the table. A called module name missing from the list stays unchecked.
			checkboxViewer.setInput(getU32Project().getDescriptor());

			// Check elements which are in the list of common modules called by the current subproject
			String[] calledCommonModules = getSubProjDescriptor().getCalledCommonModules();
			for (String moduleName : calledCommonModules)
			{
				checkboxViewer.setChecked(moduleName, true);
			}
		}
		catch (CoreException e)
		{
			// ignored
		}
		return mainComposite;
	}

	public boolean performOk()
	{
		try
		{
			ISubProjectDescriptor subProjectDesc = getSubProjDescriptor();

			// Save new list
			Object[] checkedElements = checkboxViewer.getCheckedElements();
			// Every checked element is a String from getElements. Called modules that were not
			// listed are never checked, so they are dropped from the saved list.
			String[] checkedCommonModules = (String[]) Arrays.asList(checkedElements).toArray(new String[checkedElements.length]);
			subProjectDesc.setCalledCommonModules(checkedCommonModules);

			// save to disk
			getU32Project().getDescriptor().saveToDisk();
		}
		catch (CoreException e)
		{
			// Returning false keeps the page open after a failed save.
			ErrorDialog.openError(getShell(), "Ingedev", "Cannot save changes.", e.getStatus());
			return false;
		}

		return true;
	}
}
