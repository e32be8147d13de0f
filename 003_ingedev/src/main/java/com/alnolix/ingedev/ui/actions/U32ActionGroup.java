/*
 * Holds the view that a family of Explorer actions works on and gives U32View no-op hooks to
 * override: editor activation, the double-click default action and key presses. Subclasses create
 * their actions in makeActions, which the constructor calls.
 */
package com.alnolix.ingedev.ui.actions;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionGroup;

import com.alnolix.ingedev.ui.U32View;
import com.alnolix.ingedev.ui.UiPlugin;

/**
 * Base of the action groups of the U32 Explorer. The actions are made by the constructor, once the
 * view is known.
 */
public abstract class U32ActionGroup extends ActionGroup
{
	/** The view the actions of this group work on */
	protected U32View u32View;

	public U32ActionGroup(U32View u32View)
	{
		this.u32View = u32View;
		// makeActions runs inside this constructor, before a subclass's own field initializers.
		// u32View is already set, but a subclass field assigned in its declaration would overwrite
		// what makeActions stored in it.
		makeActions();
	}

	/**
	 * Returns the image descriptor of the file of this plug-in's icons folder, e.g.
	 * "elcl16/synced.gif".
	 */
	protected ImageDescriptor getImageDescriptor(String relativePath)
	{
		// Delegates to UiPlugin, so the path is relative to that plug-in's icon location.
		return UiPlugin.getImageDescriptor(relativePath);
	}

	/** Makes the actions of this group. */
	protected abstract void makeActions();

	/** Called when an editor becomes active in the view's page. */
	public void editorActivated(IEditorPart editor)
	{
	}

	/** Runs the default action (double click) on the selection. */
	public void runDefaultAction(IStructuredSelection selection)
	{
	}

	/** Handles a key pressed in the view's tree. */
	public void handleKeyPressed(KeyEvent event)
	{
	}
}
