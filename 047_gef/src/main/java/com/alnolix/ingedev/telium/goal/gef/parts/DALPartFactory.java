/*
 * Creates the edit part for each model object from its EClass and attaches the object as the
 * part's model. Exact matches for the document root and GOAL come first, then supertype checks for
 * invisible objects, composite widgets and simple widgets, in that order, so the first matching
 * branch wins. Anything null, not an EObject or matched by no branch raises a RuntimeException
 * naming its class, or "null".
 */
package com.alnolix.ingedev.telium.goal.gef.parts;

import com.alnolix.ingedev.generic.emf.utils.GenM2Utils;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.gef.editor.AbstractGoalGraphicalEditor;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class DALPartFactory implements EditPartFactory {

	AbstractGoalGraphicalEditor editor;
	
	public DALPartFactory(AbstractGoalGraphicalEditor editor) {

		this.editor = editor;
	}

	@Override
	public EditPart createEditPart(EditPart context, Object modelElement) {
		EditPart part = getPartForElement(modelElement);
		part.setModel(modelElement);

		return part;
	}

	private EditPart getPartForElement(Object modelElement) {

		EditPart result = null;
		if (modelElement != null && modelElement instanceof EObject) {
			result = getPartForElement((EObject) modelElement);
		}

		if (result == null) {
			// An unmatched EObject also lands here, because the typed overload returns null for
			// it.
			throw new RuntimeException(
					"Can't create part for model element: "
							+ ((modelElement != null) ? modelElement.getClass()
									.getName() : "null"));
		}
		return result;
	}

	EditPart getPartForElement(EObject eModelElement) {

		Assert.isNotNull(eModelElement);
		AbstractEMFModelGraphicalEditPart part = null;
		EClass eClass = eModelElement.eClass();
		if (DALPackage.eINSTANCE.getDocumentRoot() == eClass) {
			part = new DocumentRootTypePart(editor);
		} 
		else if (DALPackage.eINSTANCE.getGOAL() == eClass) {
			part = new BackgroundImageObjectTypePart(editor);
		}
		else if (GenM2Utils.isSuperTypeOf(eClass, DALPackage.eINSTANCE.getINVISIBLEOBJECT())) {
			part = new InvisibleObjectTypePart(editor);
		}
		// Widgets
		else if (GenM2Utils.isSuperTypeOf(eClass, WidgetPackage.eINSTANCE.getCOMPOSITEWIDGET())) {
			// A class that is both a composite and a simple widget gets a composite part, since
			// this branch is tested first.
			part =new GoalCompositeWidgetTypePart(editor);
		} 
		else if (GenM2Utils.isSuperTypeOf(eClass, WidgetPackage.eINSTANCE.getSIMPLEWIDGET())) {
			part = new GoalSimpleWidgetTypePart(editor);
		}
		return part;
	}
}
