/*
 * Callbacks for a TreeListDialogField: reacting to selection, double-click and key events, and
 * supplying each element's children, child test and parent.
 */
package com.alnolix.ingedev.generic.ui;

import org.eclipse.swt.events.KeyEvent;

public interface ITreeListAdapter {
	void selectionChanged(TreeListDialogField field);
	void doubleClicked(TreeListDialogField field);
	void keyPressed(TreeListDialogField field, KeyEvent event);
	
	Object[] getChildren(TreeListDialogField field, Object element);
	boolean hasChildren(TreeListDialogField field, Object element);
	Object getParent(TreeListDialogField field, Object element);
}
