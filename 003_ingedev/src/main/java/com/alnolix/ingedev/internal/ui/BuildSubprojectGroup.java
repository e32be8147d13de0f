/*
 * Same menu entries and selection handling as BuildGroup, but makeActions puts subproject-targeted
 * actions in the inherited fields, so the inherited fillContextMenu and updateActionBars work on
 * them unchanged.
 */
package com.alnolix.ingedev.internal.ui;

import org.eclipse.core.resources.IncrementalProjectBuilder;

import com.alnolix.ingedev.ui.U32View;
import com.alnolix.ingedev.ui.actions.U32BuildAction;

/**
 * Build and Rebuild of the selected sub-projects, in the U32 Explorer's menu.
 */
public class BuildSubprojectGroup extends BuildGroup
{
	public BuildSubprojectGroup(U32View u32View)
	{
		super(u32View);
	}

	@Override
	protected void makeActions()
	{
		buildAction = new U32BuildAction(u32View.getSite().getShell(), IncrementalProjectBuilder.INCREMENTAL_BUILD,
				U32BuildAction.TARGET_SUBPROJECT, "Build &Subproject", "Build the selected subprojects"); //$NON-NLS-1$ //$NON-NLS-2$
		// FULL_BUILD makes this the rebuild entry; the other one is incremental.
		rebuildAction = new U32BuildAction(u32View.getSite().getShell(), IncrementalProjectBuilder.FULL_BUILD,
				U32BuildAction.TARGET_SUBPROJECT, "Rebuild Su&bproject", "Rebuild the selected subprojects"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
