/*
 * Deep-copies an EMF object tree but leaves out the widget IDNAME reference and the generated id
 * attribute. performCopy copies the containment tree first, then calls copyReferences so that
 * cross references can be pointed at the copies now recorded in the copier's map. Feature-map
 * attributes are rebuilt entry by entry: attribute entries are added to the copy as they are, and
 * each reference entry's value is copied by a nested copier before it is added.
 */
package com.alnolix.ingedev.telium.goal.emf.services.goal;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;

/**
 * To manage copy specificity for GOAL irrespective of IDValue !
 */
public class GoalCopier extends EcoreUtil.Copier {
	private static final long serialVersionUID = 1333333L;

	static public EObject performCopy(EObject target_p) {
		EObject result = null;

		// A null input returns null and no copier is created.
		if (target_p != null) {
			GoalCopier copier = new GoalCopier();
			result = copier.copy(target_p);
			copier.copyReferences();
		}
		return result;
	}

	/**
	 * The IDNAME reference is not copied.
	 */
	@Override
	protected void copyReference(EReference eReference, EObject eObject, EObject copyEObject) {
		// Skipping this reference leaves the copy's IDNAME unset, so the copy does not point at
		// the source's id object.
		if (eReference != WidgetPackage.Literals.WIDGET__IDNAME) {
			super.copyReference(eReference, eObject, copyEObject);
		}
	}

	/**
	 * Overriding to avoid automatic copy of :
	 * - generatedId
	 * - featureMap reference entries, which are copied one by one with a separate copier instead
	 */
	@Override
	protected void copyAttribute(EAttribute eAttribute, EObject eObject, EObject copyEObject) {
		if (FeatureMapUtil.isFeatureMap(eAttribute)) {
			FeatureMap featureMap = (FeatureMap) eObject.eGet(eAttribute);
			FeatureMap featureMapCopy = (FeatureMap) copyEObject.eGet(eAttribute);
			for ( FeatureMap.Entry entry : featureMap ) {
				EStructuralFeature entryFeature = entry.getEStructuralFeature();
				if ( entryFeature instanceof EAttribute ) {
					featureMapCopy.add(entry);
				} else {
					EReference reference = (EReference)entryFeature;
					EReference reverseReference = reference.getEOpposite();
					Object entryValue = entry.getValue();
					// Each referenced value gets its own copier, so its copy is not recorded in
					// this copier's map.
					GoalCopier subC = new GoalCopier();
					EObject target = subC.copy((EObject) entryValue);
					subC.copyReferences();
					// A null entry value gives a null copy, and nothing is added for it.
					if (target != null) {
						boolean moved = false;
						if (reverseReference != null) {
							for (Iterator iterator = featureMap.iterator(); iterator.hasNext();) {
								FeatureMap.Entry copyEntry = (FeatureMap.Entry) iterator.next();
								if (copyEntry.getEStructuralFeature() == reference && copyEntry.getValue() == target) {
									featureMapCopy.move(featureMap.size() - 1 , copyEntry);
									moved = true;
									break;
								}
							}
						}
						if (!moved) {
							featureMapCopy.add(reference, target);
						}
					}
					
				}
			}
		} else {
			// Every other plain attribute takes the default copy, while the generated id keeps the
			// new object's default value.
			if (eAttribute != WidgetPackage.Literals.WIDGET__GENERATED_ID) {
				super.copyAttribute(eAttribute, eObject, copyEObject);
			}
		}
	}
}
