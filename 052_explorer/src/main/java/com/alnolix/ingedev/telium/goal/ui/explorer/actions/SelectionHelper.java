/*
 * Static helper that connects a selection action to a selection provider, so that the action
 * follows the provider's selection.
 */
package com.alnolix.ingedev.telium.goal.ui.explorer.actions;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * Keeps a selection action up to date with the selection of a view.
 */
public final class SelectionHelper {

	/**
	 * Only the static method is used, so no instances are made.
	 */
	private SelectionHelper() {
	}

	/**
	 * Registers the action to the selection changes of the provider and gives it the current selection.
	 */
	public static void registerToSelectionChanges(BaseSelectionListenerAction action_p, ISelectionProvider provider_p) {
		// The listener is added before the selection is read, so the action also receives every
		// later change.
		provider_p.addSelectionChangedListener(action_p);
		ISelection selection = provider_p.getSelection();
		// Only a structured selection is passed on. Otherwise the action gets no initial selection
		// and waits for the next change event.
		if (selection instanceof IStructuredSelection) {
			action_p.selectionChanged((IStructuredSelection) selection);
		}
	}
}
