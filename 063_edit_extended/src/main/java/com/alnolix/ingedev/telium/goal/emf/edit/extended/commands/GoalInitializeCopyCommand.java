/*
 * Runs for each object that EMF's copy command copies, once the copy exists, and fills the copy
 * from the original using the feature lists returned by getAttributesToCopy and
 * getReferencesToCopy. Both lists are cut here by one widget feature each, and objects that lack
 * those features get the superclass lists unchanged.
 */
package com.alnolix.ingedev.telium.goal.emf.edit.extended.commands;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.command.InitializeCopyCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Initializes a copy made by the GOAL editing domain with the rules of GoalCopier: a copied widget
 * keeps neither its IDNAME reference nor its generatedId, so it gets its own. Feature-map entries
 * are copied by the superclass.
 */
public class GoalInitializeCopyCommand extends InitializeCopyCommand
{
	public GoalInitializeCopyCommand(EditingDomain domain, EObject owner, CopyCommand.Helper copyHelper)
	{
		super(domain, owner, copyHelper);
	}

	@Override
	protected Collection<? extends EAttribute> getAttributesToCopy()
	{
		// The superclass collection is copied into a new list before the removal, so the
		// collection it returned is left as it was. For a non-widget object the feature is not in
		// the list and remove does nothing.
		Collection<EAttribute> result = new ArrayList<EAttribute>(super.getAttributesToCopy());
		result.remove(WidgetPackage.Literals.WIDGET__GENERATED_ID);
		return result;
	}

	@Override
	protected Collection<? extends EReference> getReferencesToCopy()
	{
		// Same copy-then-remove step as for attributes, applied to the IDNAME reference.
		Collection<EReference> result = new ArrayList<EReference>(super.getReferencesToCopy());
		result.remove(WidgetPackage.Literals.WIDGET__IDNAME);
		return result;
	}
}
