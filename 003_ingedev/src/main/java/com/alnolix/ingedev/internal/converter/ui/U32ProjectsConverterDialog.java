/*
 * A dialog offers to convert the U32 projects that the core model reports as needing migration,
 * either all of them or only those checked in a list. A checkbox table is fed by a content
 * provider that asks the model for its projects to migrate, and the rows are sorted by name. Two
 * radio buttons set the allProjects flag, and the table is enabled only when "selected projects"
 * is chosen. On OK each chosen project is converted in turn; failures are collected and shown
 * together in one error dialog. On both OK and Cancel, the "don't ask again" checkbox is written
 * to the startup-check preference.
 */
package com.alnolix.ingedev.internal.converter.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Model;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.ExceptionUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.ui.UiPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class U32ProjectsConverterDialog extends Dialog
{
	/**
	 * A checkbox list of the model's projects to migrate; its checked rows are used only when
	 * allProjects is false.
	 */
	private CheckboxTableViewer u32ProjectsToMigrate;

	/**
	 * Read by savePrefs on both OK and Cancel.
	 */
	private Button dontAskAgainButton;
	
	/**
	 * Provides the label of the {@link IU32Project} objects displayed in the table.
	 */
	public class U32LabelProvider implements ILabelProvider
	{
		public Image getImage(Object element)
		{
			// Rows show text only, with no icon.
			return null;
		}
	
		public String getText(Object element)
		{
			// The cast holds because the content provider only returns elements from
			// getU32ProjectsToMigrate.
			return ((IU32Project)element).getName();
		}
	
		public void addListener(ILabelProviderListener listener)
		{
			
		}
	
		public void dispose()
		{
			
		}
	
		public boolean isLabelProperty(Object element, String property)
		{
			// Labels never depend on element properties, so property changes never force a
			// relabel.
			return false;
		}
	
		public void removeListener(ILabelProviderListener listener)
		{
			
		}
	}

	/**
	 * Whether to migrate all projects
	 */
	private boolean allProjects = true;
	
	private class U32ProjectsToMigrateProvider implements ITreeContentProvider
	{
		public Object[] getChildren(Object parentElement)
		{
			// The parent is assumed to be the IU32Model passed to setInput.
			return ((IU32Model)parentElement).getU32ProjectsToMigrate().toArray();
		}
	
		public Object getParent(Object element)
		{
			if(element instanceof IU32Element)
				return ((IU32Element)element).getParent();
			return null;
		}
	
		public boolean hasChildren(Object element)
		{
			// Returns true only for an IU32Element that has at least one child.
			if(element instanceof IU32Element)
				if(((IU32Element)element).getChildren().length > 0)
					return true;
				else
					return false;
			else
				return false;
		}
	
		public Object[] getElements(Object inputElement)
		{
			// For the root input the table's rows are the model's projects to migrate.
			return getChildren (inputElement);
		}
		
		public void dispose()
		{
			// nothing to clean up
		}
	
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}
	}

	public U32ProjectsConverterDialog(Shell parentShell)
	{
		super(parentShell);
	}

	public U32ProjectsConverterDialog(IShellProvider parentShell)
	{
		super(parentShell);
	}
	
	
	@Override
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText("U32 Projects Migration");
	}
	
	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		applyDialogFont(composite);
		
		Composite topComp = DialogUtils.createDefaultComposite(composite, 1);
		
		Label label = new Label(topComp, SWT.NONE);
		label.setText(
				"Some of the U32 projects have been created with an older Ingedev version \r\n"
				+"and need to be converted so that they can be displayed and built.\r\n"
				+"The .ingProject files of the migrated projects will be backed up.");
		
		Composite middleComp = DialogUtils.createDefaultComposite(composite, 2);
		
		final Button allProjectsButton = new Button (middleComp, SWT.RADIO);
		allProjectsButton.setText ("Migrate all old U32 projects");
		allProjectsButton.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				U32ProjectsConverterDialog.this.allProjects = true;
				// The table is disabled in "all projects" mode because its check states are
				// ignored there.
				u32ProjectsToMigrate.getTable().setEnabled(!U32ProjectsConverterDialog.this.allProjects);
			}
		});
		
		final Button selectedProjectsButton = new Button (middleComp, SWT.RADIO);
		selectedProjectsButton.setText ("Migrate projects selected below");
		selectedProjectsButton.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				U32ProjectsConverterDialog.this.allProjects = false;
				// Choosing selected mode enables the table so projects can be checked.
				u32ProjectsToMigrate.getTable().setEnabled(!U32ProjectsConverterDialog.this.allProjects);
			}
		});
		
		u32ProjectsToMigrate = CheckboxTableViewer.newCheckList(middleComp, SWT.BORDER);
		
		u32ProjectsToMigrate.setContentProvider(new U32ProjectsToMigrateProvider());
		u32ProjectsToMigrate.setLabelProvider(new U32LabelProvider());
		u32ProjectsToMigrate.setSorter(new ViewerSorter()
		{
			public int compare(Viewer viewer, Object e1, Object e2)
			{
				// Rows are ordered by a case-sensitive comparison of their names, for example
				// "Zeta" before "alpha".
				return ((IU32Element)e1).getName().compareTo(((IU32Element)e2).getName());
			}
		});
		
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		// The hints give the list a starting size of 200 by 200 pixels, and it can grow with the
		// dialog.
		data.widthHint = 200;
		data.heightHint = 200;
		u32ProjectsToMigrate.getTable().setLayoutData(data);

		// Setting the input populates the table through getElements.
		u32ProjectsToMigrate.setInput(CorePlugin.getDefault().getU32Model());
		
		// allProjects starts true, so the dialog opens with "all" selected and the table disabled.
		allProjectsButton.setSelection(allProjects);
		selectedProjectsButton.setSelection(!allProjects);
		u32ProjectsToMigrate.getTable().setEnabled(!allProjects);

		Composite bottomComp = DialogUtils.createDefaultComposite(composite, 1);
		
		dontAskAgainButton = new Button(bottomComp, SWT.CHECK);
		dontAskAgainButton.setText("Don't ask this again");

		return composite;
	}
	
	@Override
	protected void okPressed()
	{
		// The preference is saved before any conversion runs.
		savePrefs();
		Collection<IU32Project> u32ProjToMigrate;
		
		// In "all" mode the list is re-read from the model; otherwise the checked rows are used,
		// which may be none, so nothing is converted.
		if(allProjects)
			u32ProjToMigrate = CorePlugin.getDefault().getU32Model().getU32ProjectsToMigrate();
		else
			u32ProjToMigrate = ArrayUtils.castArrayIntoList(u32ProjectsToMigrate.getCheckedElements());

		// Sized for the worst case, where every project fails.
		List<CoreException> exceptions = new ArrayList<CoreException>(u32ProjToMigrate.size());
		try
		{
			for(IU32Project u32Proj : u32ProjToMigrate)
			{
				try
				{
					U32ProjectConverter.convertProject(u32Proj);
				}
				catch (CoreException e)
				{
					// A failure in one project does not stop conversion of the others.
					exceptions.add(e);
				}
			}
		}
		catch(OperationCanceledException e)
		{
			
		}
		if(exceptions.size() != 0)
			ErrorDialog.openError(getShell(), null, null, ExceptionUtils
					.coreExceptionsToStatus(exceptions, UiPlugin.getPluginID(),
							-1, "Errors"));
		
		// The dialog closes only after conversion and any error dialog have finished.
		super.okPressed();
	}
	
	@Override
	protected void cancelPressed()
	{
		// Cancel also records the checkbox, so "don't ask again" takes effect whichever button
		// closes the dialog.
		savePrefs();
		super.cancelPressed();
	}

	protected void savePrefs()
	{
		IEclipsePreferences node = new InstanceScope().getNode(UiPlugin.getPluginID());
		// Stored inverted: a checked box writes false, turning off the projects check at startup.
		node.putBoolean("checkU32ProjectsAtStartup", !dontAskAgainButton.getSelection());
	}
	
}
