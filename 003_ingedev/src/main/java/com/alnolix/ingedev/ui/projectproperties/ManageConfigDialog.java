/*
 * Edits a working copy of a project's configuration names in a modal dialog and changes nothing in
 * the project itself. Simple configurations and groups live in sorted maps, and every button
 * handler updates those maps, then calls fillList to redraw the list and updateButtons to set
 * button enablement. The dialog records every change for the caller. newConfigs and
 * newGroupConfigs hold names added during the session. deletedConfigs and deletedGroupConfigs hold
 * names that existed before it. activeConfig holds the current active name. A name added and
 * removed within the same session appears in neither record.
 */
package com.alnolix.ingedev.ui.projectproperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.core.utils.StringNoCaseComparator;
import com.alnolix.ingedev.internal.core.project.descriptor.ClonedConfigDescriptor;
import com.alnolix.ingedev.internal.core.project.descriptor.GroupConfigDescriptor;

/**
 * Lists the configurations and group configurations of a U32 project and lets the user add one
 * (a copy of the selected configuration), add a group, rename or delete one and choose the active
 * one. Nothing is changed in the project: the configurations page reads the result from the
 * getters (a rename is a deletion plus an addition copying the old configuration).
 */
public class ManageConfigDialog extends Dialog
{
	/**
	 * List item decorations: the active simple configuration shows with this suffix, and groups
	 * show with the prefix. getSelectedName strips both to get the plain name back.
	 */
	private static final String ACTIVE_MARK = " (active)"; //$NON-NLS-1$
	private static final String GROUP_MARK = "Group: "; //$NON-NLS-1$

	private final String title;
	/**
	 * Keys compare without case, so "Debug" and "debug" are one entry, and iteration order gives
	 * the sorted list order.
	 */
	private final SortedMap<String, IU32ConfigDescriptor> configs = new TreeMap<String, IU32ConfigDescriptor>(new StringNoCaseComparator());
	private final SortedMap<String, GroupConfigDescriptor> groupConfigs = new TreeMap<String, GroupConfigDescriptor>(new StringNoCaseComparator());
	/**
	 * For each added name, this holds the configuration that the new one copies, not a descriptor
	 * of the new configuration itself.
	 */
	private final SortedMap<String, IU32ConfigDescriptor> newConfigs = new TreeMap<String, IU32ConfigDescriptor>(new StringNoCaseComparator());
	private final SortedMap<String, IU32ConfigDescriptor> newGroupConfigs = new TreeMap<String, IU32ConfigDescriptor>(new StringNoCaseComparator());
	private final Collection<String> deletedConfigs = new ArrayList<String>();
	private final Collection<String> deletedGroupConfigs = new ArrayList<String>();
	private String activeConfig;

	private List configList;
	private Button renameButton;
	private Button deleteButton;
	private Button activeButton;

	public ManageConfigDialog(Shell parentShell, String title, SortedMap<String, IU32ConfigDescriptor> simpleConfigs,
			SortedMap<String, GroupConfigDescriptor> groups, String activeConfig, IProject project, IU32ProjectDescriptor projDescr)
	{
		super(parentShell);
		this.title = title;
		// The maps are copied, so edits in the dialog never touch the caller's maps.
		this.configs.putAll(simpleConfigs);
		this.groupConfigs.putAll(groups);
		this.activeConfig = activeConfig;
	}

	@Override
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		shell.setText(title);
	}

	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(2, false));
		// Single selection keeps getSelectedName and the button logic working on at most one item.
		configList = new List(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 250;
		gd.heightHint = 200;
		configList.setLayoutData(gd);
		configList.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				updateButtons();
			}
		});

		Composite buttons = new Composite(composite, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		addButton(buttons, "&New...", new SelectionAdapter() //$NON-NLS-1$
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				newConfig();
			}
		});
		addButton(buttons, "New &Group...", new SelectionAdapter() //$NON-NLS-1$
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				newGroupConfig();
			}
		});
		renameButton = addButton(buttons, "&Rename...", new SelectionAdapter() //$NON-NLS-1$
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				renameConfig();
			}
		});
		deleteButton = addButton(buttons, "&Delete", new SelectionAdapter() //$NON-NLS-1$
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				deleteConfig();
			}
		});
		activeButton = addButton(buttons, "Set &Active", new SelectionAdapter() //$NON-NLS-1$
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				setActive();
			}
		});
		fillList(activeConfig);
		return composite;
	}

	private Button addButton(Composite parent, String text, SelectionListener listener)
	{
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.addSelectionListener(listener);
		return button;
	}

	/** Lists the simple configurations, then the groups, and selects the given name. */
	private void fillList(String toSelect)
	{
		// Items are rebuilt in two runs: simple configurations first, then groups, each in key
		// order. A name is selected right after it is added, at index getItemCount() - 1.
		configList.removeAll();
		for (String name : configs.keySet())
		{
			configList.add(name.equals(activeConfig) ? name + ACTIVE_MARK : name);
			if (name.equals(toSelect))
			{
				configList.select(configList.getItemCount() - 1);
			}
		}
		for (String name : groupConfigs.keySet())
		{
			configList.add(GROUP_MARK + name);
			if (name.equals(toSelect))
			{
				configList.select(configList.getItemCount() - 1);
			}
		}
		updateButtons();
	}

	private boolean isGroupSelected()
	{
		// A group is recognised by its list prefix, so it is told apart from a simple
		// configuration by its label only.
		return configList.getSelectionCount() == 1 && configList.getSelection()[0].startsWith(GROUP_MARK);
	}

	/** Name of the selected configuration without its marks, or null. */
	private String getSelectedName()
	{
		if (configList.getSelectionCount() != 1)
		{
			return null;
		}
		String item = configList.getSelection()[0];
		if (item.startsWith(GROUP_MARK))
		{
			return item.substring(GROUP_MARK.length());
		}
		// For example, "Debug (active)" gives "Debug", "Group: All" gives "All", and "Release"
		// stays as it is.
		return item.endsWith(ACTIVE_MARK) ? item.substring(0, item.length() - ACTIVE_MARK.length()) : item;
	}

	private void updateButtons()
	{
		String name = getSelectedName();
		// Any selection counts for delete, but rename and set active need a simple configuration.
		// A group can only be deleted.
		boolean simple = name != null && !isGroupSelected();
		// The active configuration and the last simple configuration can't be deleted
		deleteButton.setEnabled(name != null && !name.equals(activeConfig) && (!simple || configs.size() > 1));
		renameButton.setEnabled(simple);
		// simple implies name is not null, so equals here cannot throw. Making the current active
		// configuration active again is disabled.
		activeButton.setEnabled(simple && !name.equals(activeConfig));
	}

	/**
	 * The configuration a new one copies: the given one, added or existing, known as a clone of the existing one (the
	 * configurations page gives the clone the library and common module mappings, system libraries and makefiles of
	 * the configuration it copies).
	 */
	private IU32ConfigDescriptor getConfig(String name)
	{
		// An added name maps to what it copies, so copying a copy yields the original source,
		// never a chain of clones.
		IU32ConfigDescriptor config = newConfigs.get(name);
		// An existing configuration is wrapped in a clone descriptor made from its element and the
		// source name.
		return config != null ? config : new ClonedConfigDescriptor(configs.get(name).getElement(), name);
	}

	private void newConfig()
	{
		RenameConfigurationDialog dialog = new RenameConfigurationDialog(getShell(), "New configuration", //$NON-NLS-1$
				new TreeSet<String>(configs.keySet()), new TreeSet<String>(groupConfigs.keySet()));
		// Cancel, or a dialog that gives no name, leaves everything as it was.
		if (dialog.open() != Window.OK || dialog.getNewName() == null)
		{
			return;
		}
		// The copy source is the selected simple configuration. If nothing is selected or a group
		// is selected, the active configuration is copied instead.
		String source = getSelectedName() != null && !isGroupSelected() ? getSelectedName() : activeConfig;
		IU32ConfigDescriptor parent = getConfig(source);
		// The new name goes into configs so it is listed and counted, and into newConfigs so the
		// caller receives it.
		configs.put(dialog.getNewName(), parent);
		newConfigs.put(dialog.getNewName(), parent);
		fillList(dialog.getNewName());
	}

	private void renameConfig()
	{
		String oldName = getSelectedName();
		RenameConfigurationDialog dialog = new RenameConfigurationDialog(getShell(), "Rename configuration", //$NON-NLS-1$
				new TreeSet<String>(configs.keySet()), new TreeSet<String>(groupConfigs.keySet()));
		if (dialog.open() != Window.OK || dialog.getNewName() == null)
		{
			return;
		}
		// The source is looked up before the removal, because removeConfig deletes the old name's
		// newConfigs entry, which getConfig reads for an added name.
		IU32ConfigDescriptor parent = getConfig(oldName);
		// Renaming a pre-existing configuration therefore reports it as deleted plus a new one
		// copying it. Renaming a configuration added in this session only replaces its name.
		removeConfig(oldName);
		configs.put(dialog.getNewName(), parent);
		newConfigs.put(dialog.getNewName(), parent);
		// The active mark follows the rename, so the active configuration is never left pointing
		// at a removed name.
		if (oldName.equals(activeConfig))
		{
			activeConfig = dialog.getNewName();
		}
		fillList(dialog.getNewName());
	}

	private void newGroupConfig()
	{
		// The live maps are handed over, so the group dialog sees every add, rename and delete
		// made so far in this session.
		NewGroupConfigurationDialog dialog = new NewGroupConfigurationDialog(getShell(), "New group configuration", "", null, //$NON-NLS-1$ //$NON-NLS-2$
				configs, groupConfigs);
		if (dialog.open() != Window.OK || dialog.getGroupConfiguration() == null)
		{
			return;
		}
		// The group goes into both maps under the name chosen in its dialog.
		groupConfigs.put(dialog.getNewName(), dialog.getGroupConfiguration());
		newGroupConfigs.put(dialog.getNewName(), dialog.getGroupConfiguration());
		fillList(dialog.getNewName());
	}

	/** Removes a simple configuration; one that existed before the dialog is reported deleted. */
	private void removeConfig(String name)
	{
		configs.remove(name);
		// Only a name absent from newConfigs existed before the dialog, so only such a name is
		// reported as deleted.
		if (newConfigs.remove(name) == null)
		{
			deletedConfigs.add(name);
		}
	}

	private void deleteConfig()
	{
		String name = getSelectedName();
		if (isGroupSelected())
		{
			groupConfigs.remove(name);
			// Groups follow the same rule: a group created in this session vanishes without being
			// reported.
			if (newGroupConfigs.remove(name) == null)
			{
				deletedGroupConfigs.add(name);
			}
		}
		else
		{
			removeConfig(name);
		}
		// Nothing stays selected after a delete, so updateButtons disables rename, delete and set
		// active.
		fillList(null);
	}

	private void setActive()
	{
		// The selection was a simple, non-active configuration, as updateButtons requires.
		// fillList then moves the active mark and keeps that item selected.
		activeConfig = getSelectedName();
		fillList(activeConfig);
	}

	public String getActiveConfig()
	{
		return activeConfig;
	}

	public Collection<String> getDeletedConfigs()
	{
		// These getters return the dialog's own live collections, not copies, and they are meant
		// to be read after the dialog closes with OK.
		return deletedConfigs;
	}

	public Collection<String> getDeletedGroupConfigs()
	{
		return deletedGroupConfigs;
	}

	/** Returns the added configurations: name to the configuration they copy. */
	public SortedMap<String, IU32ConfigDescriptor> getNewConfigs()
	{
		return newConfigs;
	}

	/** Returns the added group configurations: name to the group configuration. */
	public SortedMap<String, IU32ConfigDescriptor> getNewGroupConfigs()
	{
		return newGroupConfigs;
	}
}
