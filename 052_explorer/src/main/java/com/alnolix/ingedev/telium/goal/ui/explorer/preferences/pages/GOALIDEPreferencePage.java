/*
 * Shows the explorer's two display options as checkboxes grouped in one titled box. The page
 * stores them in the instance scope under the same node id that the initializer uses for defaults,
 * so a checkbox shows the default until the user changes it. Each field editor is registered with
 * addField, and the FieldEditorPreferencePage base class then loads, restores and saves it with
 * that store. The GRID style lays the editors out in columns inside their parent.
 */
package com.alnolix.ingedev.telium.goal.ui.explorer.preferences.pages;

import com.alnolix.ingedev.telium.goal.ui.explorer.messages.GoalExplorerMessages;
import com.alnolix.ingedev.telium.goal.ui.explorer.preferences.IGoalExplorerPreferences;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class GOALIDEPreferencePage extends FieldEditorPreferencePage
	implements IWorkbenchPreferencePage {

	public GOALIDEPreferencePage() {
		super(GRID);
	}

	@Override
	protected IPreferenceStore doGetPreferenceStore() {
		// The node id must match the initializer's id, or the page would not find the defaults and
		// its values would be saved where the explorer does not read them.
		return new ScopedPreferenceStore(InstanceScope.INSTANCE, "com.alnolix.ingedev.telium.goal.ui.explorer");
	}

	/**
	 * No workbench state is needed here; everything is built in createFieldEditors.
	 */
	@Override
	public void init(IWorkbench workbench_p) {
	}

	@Override
	protected void createFieldEditors() {
		Composite parent = getFieldEditorParent();
		
		//create the UI for the explorer group
		createGOALExplorerGroup(parent);
	}

	private void createGOALExplorerGroup(Composite parent_p){
		Group group = createGroup(GoalExplorerMessages.preferencePage_GOALIDE_goalNavigatorGroup_label,
								  GoalExplorerMessages.preferencePage_GOALIDE_goalNavigatorGroup_tooltip,
								  parent_p);
		
		// Creating an editor with the group as parent places its checkbox inside the box, and the
		// key links it to the stored value.
		BooleanFieldEditor bfe1 = new BooleanFieldEditor(IGoalExplorerPreferences.PREFS_SHOW_TOP_NODE,
										GoalExplorerMessages.preferencePage_GOALIDE_showtopnode_label, 
										group);
		// Without addField the editor would show up but would never be loaded or saved.
		addField(bfe1);
		
		
		BooleanFieldEditor bfe2 = new BooleanFieldEditor(IGoalExplorerPreferences.PREFS_SHOW_CHILDREN,
				GoalExplorerMessages.preferencePage_GOALIDE_showchildrennode_label, 
				group);
		addField(bfe2);
	}
	
	
	/**
	 * @return the resulting group
	 */
	protected Group createGroup(String label_p, String tooltip_p, Composite parent_p){
		Group group = new Group(parent_p, SWT.NONE);
		group.setText(label_p);
		group.setToolTipText(tooltip_p);
		//adds it in an horizontal grid data 
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.CENTER;
		gridData.grabExcessVerticalSpace = false;
		group.setLayoutData(gridData);
		
		return group;
	}
}
