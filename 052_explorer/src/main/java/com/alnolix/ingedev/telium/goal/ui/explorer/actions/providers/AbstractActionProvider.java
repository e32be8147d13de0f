package com.alnolix.ingedev.telium.goal.ui.explorer.actions.providers;

import com.alnolix.ingedev.telium.goal.emf.workspace.utils.WorkspaceUtils;
import com.alnolix.ingedev.telium.goal.ui.explorer.actions.DALSelectionProviderWrapper;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.navigator.CommonActionProvider;

/**
 * Super class to all IGoal ActionProvider
 *
 */
public abstract class AbstractActionProvider 
	extends CommonActionProvider
	implements IEditingDomainProvider{

	/* ========================= overrides ========================= */
	
	public EditingDomain getEditingDomain() {
		return WorkspaceUtils.getEditingDomain();
	}

	/**
	 * @return the selection provider associated to the Goal Model Explorer 
	 */
	protected ISelectionProvider getSelectionProvider(){
		// Looked up on each call, so it always follows the view site the action site belongs to.
		return this.getActionSite().getViewSite().getSelectionProvider();
	}

	/**
	 * @return the selection of the selection provider associated to the Goal Model Explorer
	 */
	protected IStructuredSelection getSelection(){
		// Assumes the provider returns an IStructuredSelection; any other kind throws
		// ClassCastException. Each call builds a new wrapper, so elements are converted again.
		return new DALSelectionProviderWrapper((IStructuredSelection)getSelectionProvider().getSelection());
	}
}
