/*
 * Preference page that edits a Telium configuration's library settings: workspace library projects
 * in a table and simple library file paths in a list. createControl builds both widgets and then
 * calls updateUI, which loads them from configDescr through one of two paths: a group descriptor
 * or a single descriptor. saveValues writes the widget contents back and applies the include
 * additions and removals that the project-library provider has collected, then resets the
 * provider's baseline. performDefaults empties both library kinds, and sameSettingsAs compares
 * libraries, user includes and simple libraries in their stored order.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.ITeliumVariableManager;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.ProjectLibItemView;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.TeliumTableItemViewer;
import com.alnolix.ingedev.telium.ui.TeliumUserLibTableItemViewer;
import com.alnolix.ingedev.telium.ui.properties.TeliumFileItemProvider;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

@SuppressWarnings("restriction")
public class TeliumUserLibrariesPrefPage extends TeliumTreePrefPage
{
	/**
	 * Table of project libraries. Its concrete viewer class depends on the project type, and it is
	 * null until createProjectLibrariesControl succeeds.
	 */
	private TeliumTableItemViewer fProjectLibsList;
	/**
	 * Item provider shared with the table. It also tracks which user includes must be added or
	 * removed when project libraries change.
	 */
	private ProjectLibItemsProvider fProjectLibsItemProvider;
	
	private ListControl      fSimpleLibsList;
	private TeliumFileItemProvider fSimpleLibsItemProvider;
	
	/**
	 * Project whose type picks the table viewer and whose location becomes the base path of simple
	 * library entries.
	 */
	private ITeliumProject telimProj;
	
	public TeliumUserLibrariesPrefPage(ITeliumConfigDescriptor configDescr, ITeliumProject project, PreferencePage parentPrefPage)
	{
		super(configDescr, parentPrefPage);
		telimProj = project;
	}

	@Override
	public void createControl(Composite parent)
	{
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		setControl(mainComposite);

		// The project table is built before the simple list so that it appears first in the
		// one-column composite.
		createProjectLibrariesControl(mainComposite, telimProj);
		DialogUtils.createVerticalSpacer(mainComposite, 1);
		createSimpleLibrariesControl(mainComposite);

		// Runs after both widgets exist, so isControlCreated() is true and the descriptor's values
		// reach the widgets.
		updateUI();
		Dialog.applyDialogFont(mainComposite);		
	}

	private void createProjectLibrariesControl(final Composite composite, ITeliumProject telProj)
	{
		try
		{
			fProjectLibsItemProvider = new ProjectLibItemsProvider(getShell(), telProj);
			String projectType=telProj.getDescriptor().getProjectContent().getProjectType();
			// OSDLL, OSLIB and OS projects get the plain table viewer. Every other type gets the
			// user-library viewer subclass.
			if (projectType.equals("OSDLL") ||
			    projectType.equals("OSLIB") ||
					projectType.equals("OS")
					)
			{
				this.fProjectLibsList =	new TeliumTableItemViewer(getShell(), fProjectLibsItemProvider);
			}
			else
			{
				this.fProjectLibsList =	new TeliumUserLibTableItemViewer(getShell(), fProjectLibsItemProvider);
			}
			// The provider and viewer refer to each other, so the link is set before create()
			// builds the table.
			fProjectLibsItemProvider.setViewer(fProjectLibsList);
			fProjectLibsList.create(composite, "Workspace library projects:", SWT.NONE);
			fProjectLibsList.addSelectionListener(new SelectionAdapter()
				{
					// Selecting a row refreshes the in-place table editor so that it follows the
					// newly selected item.
					public void widgetSelected(SelectionEvent e)
					{
						fProjectLibsList.refreshTableEditor();
					}
				});
			fProjectLibsList.getTableControl().addKeyListener(new KeyAdapter(){

				@Override
				public void keyPressed(KeyEvent e)
				{
				}});
			
		}
		catch (CoreException e)
		{
			// On failure the error is logged and the page continues without a usable project
			// table.
			TeliumUIPlugin.log(e.getStatus());
		}
	}
	
	private void createSimpleLibrariesControl(Composite composite)
	{
		// Library entries are resolved with the variable manager of this configuration's project
		// content.
		ITeliumVariableManager teliumVarManager = TeliumCorePlugin.getDefault().getTeliumVariableManager(configDescr.getTeliumProjectDescriptor().getProjectContent());
	
		fSimpleLibsItemProvider = new TeliumFileItemProvider(getShell(), true, true, "New Simple Library", "Edit Simple Library", "Library:",
		                                           "Add simple library", "Select the simple library to add", new String[] { "*.*" }, new String[] { "All files (*.*)" }, teliumVarManager);
		// The list spans every column of the parent's GridLayout, which is one column here. The
		// cast assumes the parent uses a GridLayout.
		fSimpleLibsList = new ListControl(getShell(), composite, "Simple libraries:", fSimpleLibsItemProvider, false, true, ((GridLayout)composite.getLayout()).numColumns);
		fSimpleLibsItemProvider.setBasePath(telimProj.getProject().getLocation());
	}
	
	@Override
	public void saveValues()
	{
		// Entries are trimmed before storing, and updateUI trims them again on load. For example,
		// " lib.a " is saved as "lib.a".
		String[] simpleItems = fSimpleLibsList.getItems();
		String [] teliumSimpleItems = new String[simpleItems.length];
		for (int i = 0; i < simpleItems.length ; i++)
		{
			teliumSimpleItems[i] = simpleItems[i].trim();
		}

		configDescr.setSimpleLibraries(teliumSimpleItems);
		
		// Table rows are read back as ProjectLibItemView objects whether the descriptor is a group
		// or single one.
		ProjectLibItemView[] projItems = fProjectLibsList.getAllItemsData(ProjectLibItemView.class);
		// TD
		if (configDescr instanceof TeliumGroupConfigDescriptor)
	  {
			((TeliumGroupConfigDescriptor)configDescr).setGroupConfigProjectLibItems(projItems);
			
			// Grayed means the member configurations' user includes differ. In that case changes
			// are recorded per configuration name on the group descriptor instead of applied to
			// one shared list.
			if(isUserIncsGroupConfigGrayed())
			{
				//Retrieve all the config descriptors associated with the GroupConfigDescriptor and set UserIncs group config descriptor
				ITeliumConfigDescriptor[] configDescriptors = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors();
				for (ITeliumConfigDescriptor config : configDescriptors)
				{
					ArrayList<String> includesToAdd = fProjectLibsItemProvider.getProjectLibIncludesToAdd(config);
					// A null list for a configuration means there is nothing to record for it, so
					// the loop is skipped.
					if(includesToAdd != null)
						{for (String include : includesToAdd)
							{((TeliumGroupConfigDescriptor)configDescr).addGroupConfigProjectLibIncsToAdd(config.getName(), include);}
						}
					
					ArrayList<String> includesToRemove = fProjectLibsItemProvider.getProjectLibIncludesToRemove(config);
					if(includesToRemove != null)
						{for (String include : includesToRemove)
							{((TeliumGroupConfigDescriptor)configDescr).addGroupConfigProjectLibIncsToRemove(config.getName(), include);}
						}			
				}
			}
			else
			{
				//The user includes of all the config are the same
			
				ArrayList<String> includesToAdd = fProjectLibsItemProvider.getProjectLibIncludesToAdd(configDescr);
				ArrayList<String> includesToRemove = fProjectLibsItemProvider.getProjectLibIncludesToRemove(configDescr);
				
				// The user includes are edited and the out-of-screen flag is set only when there
				// is at least one addition or removal.
				if (includesToAdd.size()!=0 || includesToRemove.size()!=0)
				{
					//add an include
					for (String include : includesToAdd)
					{configDescr.addUserInc(include);}
					
					//remove an include
					for (String include : includesToRemove)
					{configDescr.removeUserInc(include);}
					
					configDescr.setUserIncsModifiedOutOfScreen(true);
				}
			}			
	  }
		// .BAT
		else
		{
			// A single descriptor stores the bare library items, so each view is unwrapped before
			// saving.
			ArrayList<AbstractTeliumLibItem> aTeliumLibItems = new ArrayList<AbstractTeliumLibItem>();
			for (ProjectLibItemView projItemView : projItems)
			{
				aTeliumLibItems.add(projItemView.getLibItem());
			}			
			
			configDescr.setAbstractProjectLibraries(aTeliumLibItems.toArray(new AbstractTeliumLibItem[aTeliumLibItems.size()]));
			
			ArrayList<String> incsToAdd = fProjectLibsItemProvider.getProjectLibIncludesToAdd(configDescr);
			ArrayList<String> incsToRemove = fProjectLibsItemProvider.getProjectLibIncludesToRemove(configDescr);
			if (incsToAdd.size()!=0 ||incsToRemove.size()!=0)
			{
				//add an include
				for (String include : incsToAdd)
				{configDescr.addUserInc(include);}
				
				//remove an include
				for (String include : incsToRemove)
				{configDescr.removeUserInc(include);}
				
				configDescr.setUserIncsModifiedOutOfScreen(true);
			}	
		}
		
		/* Set initial content to current content to make sure performApply one more time does not overwrite*/
		fProjectLibsItemProvider.initializeProjectLibIncludes();		
	}

	@Override
	public void performDefaults()
	{
		// Defaults remove all project and simple libraries. The user includes are left unchanged.
		configDescr.setAbstractProjectLibraries(new AbstractTeliumLibItem[0]);
		configDescr.setSimpleLibraries(new String[0]);
		updateUI();
	}

	@Override
	public void performUpdate()
	{
		// Re-reads the descriptor into the widgets, for example after the descriptor was changed
		// elsewhere.
		updateUI();
	}

	private void updateUI()
	{
		try
		{
			ArrayList<ProjectLibItemView> alibProjectsDisplay = new ArrayList<ProjectLibItemView>( );
			
			// Group descriptors keep ProjectLibItemView entries with their mapped configurations.
			// Single descriptors keep bare items, which are wrapped here.
			if(configDescr instanceof TeliumGroupConfigDescriptor)
			{
				//TeliumGroup Descriptor
				ProjectLibItemView[] projectLibsView = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigProjectLibItems();
				for (ProjectLibItemView element : projectLibsView)
				{
					// Each group library item gets a fixed mapped-configs string on the item
					// itself before a new view is built from it.
					element.getLibItem().setMappedConfigs("<...>");
					alibProjectsDisplay.add(new ProjectLibItemView (element.getLibItem(),element.getMappedConfigs()));	
				}				
  		}
			else
  		{
				//Normal TeliumProjectDescriptor
				AbstractTeliumLibItem[] libItems = configDescr.getAbstractProjectLibraries();
	  		for (AbstractTeliumLibItem libItem : libItems)
	  		{
	  			alibProjectsDisplay.add(new ProjectLibItemView (libItem));
  			}				
  		}

			//Update the simple libraries
			String[] simpleLibs = configDescr.getSimpleLibraries();
			String[] simpleLibsDisplay = new String[simpleLibs.length];
			for (int i = 0; i < simpleLibsDisplay.length; i++)
			{
				simpleLibsDisplay[i] = simpleLibs[i].trim();
			}
	
			// Before createControl, only the descriptor is read and the widgets are not touched.
			if(isControlCreated())
			{
					fSimpleLibsItemProvider.setInitialContent(simpleLibsDisplay);
					fSimpleLibsList.fillList();
					// The provider's initial content is replaced and then the provider is
					// reassigned so that the table redisplays it.
					fProjectLibsItemProvider.setInitialContent(alibProjectsDisplay.toArray(new ProjectLibItemView[alibProjectsDisplay.size()]));
					fProjectLibsItemProvider.setConfigDescriptor(configDescr);
					fProjectLibsList.setItemProvider(fProjectLibsItemProvider);
					/* Set initial content to current content to make sure performApply one more time does not overwrite*/
					fProjectLibsItemProvider.initializeProjectLibIncludes();
			}			
		}
		
		catch (CoreException e)
		{
			/* Nothing can be done */
		}
		
	}
	
	/**
	 * Every comparison is by element and in order, so ["a","b"] against ["b","a"] gives false. The
	 * other descriptor is cast to TeliumConfigDescriptor for the library getters.
	 */
	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare)
	{
		try
		{
			// libs
			AbstractTeliumLibItem[] projLibs1 = configDescr.getAbstractProjectLibraries();
			AbstractTeliumLibItem[] projLibs2 = ((TeliumConfigDescriptor)configDescrToCompare).getAbstractProjectLibraries();
			if (projLibs1.length != projLibs2.length) { return false; }
			for (int i = 0; i < projLibs1.length; i++)
			{
				if (!projLibs1[i].equals(projLibs2[i])) { return false; }
			}
			
			// libs includes
			String[] userIncs1 = configDescr.getUserIncs();
			String[] userIncs2 = configDescrToCompare.getUserIncs();
			if (userIncs1.length != userIncs2.length) { return false; }
			for (int i = 0; i < userIncs1.length; i++)
			{
				if (!userIncs1[i].equals(userIncs2[i])) { return false; }
			}
			
			// simple libs
			String[] simpleLibs1 = configDescr.getSimpleLibraries();
			String[] simpleLibs2 = ((TeliumConfigDescriptor)configDescrToCompare).getSimpleLibraries();
			
			if (simpleLibs1.length != simpleLibs2.length) { return false; }
			for (int i = 0; i < simpleLibs1.length; i++)
			{
				if (!simpleLibs1[i].equals(simpleLibs2[i])) { return false; }
			}
		}
		catch (CoreException e)
		{
			/* todo: find something to do in case of error */
		}
		return true;
	}
	
	/**
	 * Returns false when the group descriptor has any user includes of its own. Otherwise it
	 * compares each member configuration's includes with the first configuration's and returns
	 * true at the first difference in length or element. With zero or one configuration it returns
	 * false. Example: ["a","b"] and ["a","c"] give true, and ["a"] and ["a"] give false.
	 */
	private boolean isUserIncsGroupConfigGrayed()
	{
		  boolean firstPass = true;
		  boolean userIncsGrayed = false;
		  String[] userIncs1 = new String[0];
			ITeliumConfigDescriptor[] configDescriptors = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors();
			
			/* Check if all the userincs of groupConfigDescriptor are empty in order to gray the associate user includes table */
			String[] groupConfigDescrIncItems = configDescr.getUserIncs();
			if (groupConfigDescrIncItems.length >0)
			{
				userIncsGrayed=false;
				return userIncsGrayed;			
			}
			
			for (ITeliumConfigDescriptor config : configDescriptors)
			{
				String[] userIncs2 = config.getUserIncs();
				//just initialization of the first config for comparison
				if (firstPass)
				{
					// The first configuration becomes the reference that all later configurations
					// are compared with.
					userIncs1 = userIncs2;
					firstPass=false;
					continue;
				}
				if (userIncs1.length != userIncs2.length)
				{
					userIncsGrayed=true;
					return userIncsGrayed;	
				}
				for (int i = 0; i < userIncs1.length; i++)
				{
					if (!userIncs1[i].equals(userIncs2[i])) 
					{
						userIncsGrayed=true;
						return userIncsGrayed;						
					}
				}
			}
		return userIncsGrayed;	
	}
}
