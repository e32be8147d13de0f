/*
 * Launch configuration tab that edits the list of extra DLL project names to debug, stored in the
 * ATTR_DLL_NAMES list attribute. createControl builds a ListControl backed by a DllsItemProvider,
 * which offers workspace Telium projects of type DLL for adding and allows removal but not
 * editing. initializeFrom loads the saved names and refills the list, performApply writes the
 * current items back, and isValid rejects any name that does not resolve to a Telium DLL project.
 * createControl must run before the other methods, since they use the fields it sets.
 */
package com.alnolix.ingedev.telium.remotedebug.launch.internal.ui;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.ui.IListChangeListener;
import com.alnolix.ingedev.generic.ui.IListItemProvider;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.remotedebug.core.ITeliumRemoteDebugConstants;
import com.alnolix.ingedev.telium.remotedebug.core.TeliumRemoteDebugPlugin;
import com.alnolix.ingedev.telium.remotedebug.launch.ui.TeliumRemoteDebugLaunchUIPlugin;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class TeliumRemoteDebugDllsTab extends AbstractLaunchConfigurationTab {

	// Controls:
	protected ListControl fDlls;
	protected DllsItemProvider fDllsItemProvider;

	protected static final String EMPTY_STRING = ""; //$NON-NLS-1$

	// ========================================================================
	// Inner classes:
	// ========================================================================

	protected class DllsItemProvider implements IListItemProvider {

		/**
		 * Names last read by initializeFrom from the configuration, in stored order.
		 */
		protected String[] initialContent;

		public boolean isEditAllowed(String item) {
			// Items can only be added or removed, never changed in place.
			return false;
		}

		public String editItem(String item) {
			return null;
		}

		public boolean isRemoveAllowed(String item) {
			return true;
		}

		public void setInitialContent(String[] initialContent) {
			this.initialContent = initialContent;
		}

		public String[] getInitialContent() {
			return initialContent;
		}

		public String promptForNewItem() {
			// Only projects whose descriptor reports the type "DLL" are offered; a project whose
			// descriptor cannot be read is logged and left out rather than aborting the prompt.
			ITeliumProject[] teliumProjects = TeliumCorePlugin.getDefault()
					.getTeliumModel().getTeliumProjects();
			List<IProject> dllProjects = new ArrayList<IProject>();
			for (ITeliumProject oneTeliumProject : teliumProjects) {
				try {
					if (oneTeliumProject.getDescriptor()
							.getProjectContent().getProjectType().equals("DLL")) { //$NON-NLS-1$
						dllProjects.add(oneTeliumProject.getProject());
					}
				} catch (CoreException e) {
					TeliumRemoteDebugPlugin.log(e);
				}
			}
			ILabelProvider labelProvider = new WorkbenchLabelProvider();
			ElementListSelectionDialog dialog = new ElementListSelectionDialog(
					getShell(), labelProvider);
			dialog.setTitle("Project Selection"); //$NON-NLS-1$
			dialog.setMessage("Choose a Telium &project to debug:"); //$NON-NLS-1$
			dialog.setElements(dllProjects
					.toArray(new IProject[dllProjects.size()]));
			// Returns the chosen project's name, or null when the dialog is cancelled.
			if (dialog.open() == Window.OK) {
				return ((IProject) dialog.getFirstResult()).getName();
			}
			return null;
		}
	};

	// ========================================================================
	// Implementation:
	// ========================================================================

	public void createControl(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout topLayout = new GridLayout();
		comp.setLayout(topLayout);

		// Additional Dlls 
		fDllsItemProvider = new DllsItemProvider();
		fDlls = new ListControl(getShell(), comp, "Additional DLLs to debug", //$NON-NLS-1$
				fDllsItemProvider, false, false, 1);
		// Each add or remove asks the launch dialog to refresh, so its messages and buttons follow
		// the edited list.
		fDlls.addListChangeListener(new IListChangeListener() {
			public void listChanged(ListChangeEvent event) {
				updateLaunchConfigurationDialog();
			}
		});

		setControl(comp);
	}

	/**
	 * When the attribute is absent the list is refilled as empty. A read
	 * failure is only logged.
	 */
	public void initializeFrom(ILaunchConfiguration config) {
		try {
			List dllNames = config.getAttribute(
					ITeliumRemoteDebugConstants.ATTR_DLL_NAMES, new ArrayList());
			if (dllNames != null) {
				// The stored list is converted to a String array, e.g. ["libA", "libB"] becomes
				// {"libA", "libB"}, before the list is refilled from it.
				fDllsItemProvider.setInitialContent(ArrayUtils.castArray(dllNames
						.toArray(), String.class));
				fDlls.fillList();
			}
		} catch (CoreException ce) {
			TeliumRemoteDebugLaunchUIPlugin.log(ce.getStatus());
		}
	}

	public void performApply(ILaunchConfigurationWorkingCopy config) {
		// Writes the items in their displayed order under the same attribute initializeFrom reads.
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_DLL_NAMES, Arrays
				.asList(fDlls.getItems()));
	}

	public boolean isValid(ILaunchConfiguration config) {
		// Clears earlier messages so a list that now passes shows no stale error.
		setErrorMessage(null);
		setMessage(null);

		// Check each DLL name:
		for (String dllName : fDlls.getItems()) { 
			// Stops at the first bad name: first a name with no Telium project, then a project
			// whose type is not "DLL", and a descriptor read failure reports its own message.
			ITeliumProject proj = TeliumCorePlugin.getDefault()
					.getTeliumModel().getTeliumProject(dllName);
			if (proj == null) {
				setErrorMessage(MessageFormat.format(
						"''{0}'' is not a valid Telium project", //$NON-NLS-1$
						dllName));
				return false;
			}
			try {
				if (!proj.getDescriptor().getProjectContent()
						.getProjectType().equals("DLL")) { //$NON-NLS-1$
					setErrorMessage(MessageFormat
							.format("Project ''{0}'' is not a Telium DLL", //$NON-NLS-1$
									dllName));
					return false;
				}
			} catch (CoreException e) {
				setErrorMessage(e.getMessage());
				return false;
			}
		}

		return true;
	}

	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy config) {
		// Setting a null value removes the attribute, so a new configuration starts with no DLLs.
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_DLL_NAMES,
				(List) null);
	}

	public String getName() {
		return "DLLs"; //$NON-NLS-1$
	}

	public Image getImage() {
		// Reuses the main tab's image.
		return LaunchImages.get(LaunchImages.IMG_VIEW_MAIN_TAB);
	}
}
