/*
 * Edits, in memory only, copies of a project's simple and group configuration maps. It shows them
 * in one list, where simple configurations come first, the active one is marked and groups carry a
 * prefix. Every button handler changes the maps, sets the name to select, and rebuilds the list
 * through fillList, which also sets which buttons are enabled. Additions go to the new-maps and
 * deletions of existing entries go to the deleted-lists. The caller applies these and reads the
 * new active name from the getters.
 */
package com.alnolix.ingedev.telium.ui.projectproperties;

import com.alnolix.ingedev.generic.core.utils.StringNoCaseComparator;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;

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

/**
 * Lists the configurations and group configurations of a project and lets the user add one (a
 * copy of the selected configuration), add a group, delete one and choose the active one. Nothing
 * is changed in the project: the caller reads the result from the getters.
 */
public class ManageTeliumConfigDialog extends Dialog
{

	/**
	 * getName strips this marker and GROUP_PREFIX to recover the key from a list entry, so both
	 * must match what fillList adds.
	 */
	private static final String ACTIVE_MARK = " (active)";

	private static final String GROUP_PREFIX = "[Group] ";

	private final String title;

	/**
	 * Keys compare without case, so "Debug" and "debug" are the same configuration. The list also
	 * follows that order.
	 */
	private final SortedMap<String, ITeliumConfigDescriptor> configs = new TreeMap<String, ITeliumConfigDescriptor>(new StringNoCaseComparator());

	private final SortedMap<String, TeliumGroupConfigDescriptor> groupConfigs = new TreeMap<String, TeliumGroupConfigDescriptor>(
			new StringNoCaseComparator());

	/**
	 * Maps each added name to the descriptor it was copied from. These names are also in configs.
	 */
	private final SortedMap<String, ITeliumConfigDescriptor> newConfigs = new TreeMap<String, ITeliumConfigDescriptor>(new StringNoCaseComparator());

	private final SortedMap<String, ITeliumConfigDescriptor> newGroupConfigs = new TreeMap<String, ITeliumConfigDescriptor>(
			new StringNoCaseComparator());

	/**
	 * Holds only names that existed when the dialog opened.
	 */
	private final Collection<String> deletedConfigs = new ArrayList<String>();

	private final Collection<String> deletedGroupConfigs = new ArrayList<String>();

	private final ITeliumProjectDescriptor projDescr;

	private String activeConfig;

	private String selection;

	private List configList;

	private Button deleteButton;

	private Button activeButton;

	public ManageTeliumConfigDialog(Shell parentShell, String title, SortedMap<String, ITeliumConfigDescriptor> simpleConfigs,
			SortedMap<String, TeliumGroupConfigDescriptor> groups, String activeConfig, IProject project, ITeliumProjectDescriptor projDescr,
			String selection)
	{
		super(parentShell);
		this.title = title;
		// The dialog edits its own maps, not the caller's, though the descriptor values are
		// shared.
		this.configs.putAll(simpleConfigs);
		this.groupConfigs.putAll(groups);
		this.activeConfig = activeConfig;
		this.projDescr = projDescr;
		this.selection = selection;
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
		createButton(buttons, "New...", new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				newConfig();
			}
		});
		createButton(buttons, "New Group...", new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				newGroupConfig();
			}
		});
		deleteButton = createButton(buttons, "Delete", new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				deleteConfig();
			}
		});
		activeButton = createButton(buttons, "Set Active", new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				setActive();
			}
		});
		fillList();
		return composite;
	}

	private Button createButton(Composite parent, String text, SelectionListener listener)
	{
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.addSelectionListener(listener);
		return button;
	}

	private void fillList()
	{
		configList.removeAll();
		for (String name : configs.keySet())
		{
			// Example: with activeConfig "Release", the entry reads "Release (active)".
			configList.add(name.equals(activeConfig) ? name + ACTIVE_MARK : name);
		}
		for (String name : groupConfigs.keySet())
		{
			configList.add(GROUP_PREFIX + name);
		}
		String[] items = configList.getItems();
		for (int i = 0; i < items.length; i++)
		{
			// The selection is restored by exact name. If nothing matches, nothing is selected.
			if (getName(items[i]).equals(selection))
			{
				configList.select(i);
			}
		}
		updateButtons();
	}

	// Name of a list item without its markers
	private static String getName(String item)
	{
		// Example: "[Group] Full" gives "Full", and "Release (active)" gives "Release".
		String name = item.startsWith(GROUP_PREFIX) ? item.substring(GROUP_PREFIX.length()) : item;
		return name.endsWith(ACTIVE_MARK) ? name.substring(0, name.length() - ACTIVE_MARK.length()) : name;
	}

	private String getSelectedName()
	{
		// Null when nothing is selected, which turns both Delete and Set Active off.
		return configList.getSelectionCount() == 1 ? getName(configList.getSelection()[0]) : null;
	}

	private boolean isGroupSelected()
	{
		return configList.getSelectionCount() == 1 && configList.getSelection()[0].startsWith(GROUP_PREFIX);
	}

	private void updateButtons()
	{
		String name = getSelectedName();
		boolean simple = name != null && !isGroupSelected();
		// the active configuration and the last simple configuration stay
		deleteButton.setEnabled(name != null && !name.equals(activeConfig) && (!simple || configs.size() > 1));
		// Only a simple configuration that is not already active can be made active.
		activeButton.setEnabled(simple && !name.equals(activeConfig));
	}

	private void newConfig()
	{
		// The rename dialog receives copies of both name sets.
		RenameTeliumConfigurationDialog dialog = new RenameTeliumConfigurationDialog(getShell(), "New configuration", new TreeSet<String>(configs.keySet()),
				new TreeSet<String>(groupConfigs.keySet()));
		if (dialog.open() != Window.OK)
		{
			return;
		}
		// the new configuration copies the selected simple one, else the active one
		String source = getSelectedName() != null && !isGroupSelected() ? getSelectedName() : activeConfig;
		// An entry added earlier in this dialog maps to the descriptor it copied. A copy of a copy
		// therefore points to the same original descriptor.
		ITeliumConfigDescriptor parent = configs.get(source);
		if (parent == null)
		{
			parent = newConfigs.get(source);
		}
		// Put in both maps, so the new entry shows in the list and is reported to the caller.
		configs.put(dialog.getNewName(), parent);
		newConfigs.put(dialog.getNewName(), parent);
		selection = dialog.getNewName();
		fillList();
	}

	private void newGroupConfig()
	{
		NewTeliumGroupConfigurationDialog dialog = new NewTeliumGroupConfigurationDialog(getShell(), "New group configuration", "", null, configs,
				groupConfigs, projDescr);
		// Cancel, or a dialog that built no group, changes nothing.
		if (dialog.open() != Window.OK || dialog.getGroupConfiguration() == null)
		{
			return;
		}
		groupConfigs.put(dialog.getNewName(), dialog.getGroupConfiguration());
		newGroupConfigs.put(dialog.getNewName(), dialog.getGroupConfiguration());
		selection = dialog.getNewName();
		fillList();
	}

	private void deleteConfig()
	{
		String name = getSelectedName();
		if (isGroupSelected())
		{
			groupConfigs.remove(name);
			// remove returns null only for an entry that existed on opening, and only such an
			// entry is recorded as deleted. Example: a group added and then deleted in the same
			// session leaves no trace.
			if (newGroupConfigs.remove(name) == null)
			{
				deletedGroupConfigs.add(name);
			}
		}
		else
		{
			configs.remove(name);
			if (newConfigs.remove(name) == null)
			{
				deletedConfigs.add(name);
			}
		}
		// No name is reselected after a delete, so both buttons end disabled.
		selection = null;
		fillList();
	}

	private void setActive()
	{
		// The button is enabled only for a simple, non-active configuration, so this name is never
		// null or a group.
		activeConfig = getSelectedName();
		selection = activeConfig;
		fillList();
	}

	public String getActiveConfig()
	{
		return activeConfig;
	}

	/**
	 * The live collection is returned, not a copy.
	 */
	public Collection<String> getDeletedConfigs()
	{
		return deletedConfigs;
	}

	public Collection<String> getDeletedGroupConfigs()
	{
		return deletedGroupConfigs;
	}

	/**
	 * Returns the added configurations: name to the configuration they copy
	 */
	public SortedMap<String, ITeliumConfigDescriptor> getNewConfigs()
	{
		return newConfigs;
	}

	/**
	 * Returns the added group configurations: name to the group configuration
	 */
	public SortedMap<String, ITeliumConfigDescriptor> getNewGroupConfigs()
	{
		return newGroupConfigs;
	}
}
