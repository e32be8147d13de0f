package com.alnolix.ingedev.telium.goal.emf.services.resources;

import com.alnolix.ingedev.generic.emf.utils.GenM2Utils;
import com.alnolix.ingedev.telium.goal.emf.DAL.DAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.USERCONTROL;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;

public class GoalResourceUtils {

	/**
	 * Retrieves the IML referenced resource associated with resource 
	 * @param eObject_p
	 * @return the IML referenced resource
	 */
	public static Resource getReferencedIMLResource (EObject eObject_p) {
		// Returns the resource of the first widget, in tree order, whose IDNAME object lives in a
		// resource rooted by a WidgetMappings; null if there is none.
		Assert.isNotNull(eObject_p);
		Resource result = null;
		EClass widgetEClass = WidgetPackage.Literals.WIDGET;
		EReference idNameEReference = WidgetPackage.Literals.WIDGET__IDNAME;
		
		TreeIterator<EObject> it = eObject_p.eAllContents();
		EObject current = eObject_p;
		EObject referencedObject = null;
		Resource resource = null;
		
		// A do-while so that eObject_p itself is tested before its contents, which eAllContents
		// walks depth-first.
		do {
			if(GenM2Utils.isSuperTypeOf(current, widgetEClass)) {
				// Could access to the IDName element 
				referencedObject = (EObject)current.eGet(idNameEReference);
				
				if(null != referencedObject) {
					// Resource holding the referenced eObject
					resource = referencedObject.eResource();
					// A detached referenced object has no resource, and checkIMLResource then
					// returns null.
					if(null != checkIMLResource(resource)) {
						result = referencedObject.eResource();
					}
				}
			}
			if(it.hasNext()) {
				current = it.next();
			} else {
				// Null ends the loop once the tree is exhausted.
				current = null;
			}
		} while ((null != current) && (null == result));
		
		return result;
	}
	
	/**
	 * Methods that tests if the Resource points out to a IML Resource or not by testing whether its root element is a WidgetMappings instance
	 * @param resource_p
	 * @return the WidgetMapping Object to which this container resource points out to it contents to.
	 */
	public static WidgetMappings checkIMLResource(Resource resource_p) {
		WidgetMappings result = null;
		
		EObject root = getRootElement(resource_p);
		
		if(null != root) {
			EClass meta = root.eClass();
			// The root's EClass must be WidgetMappings exactly; a subclass does not qualify.
			if(WidgetMappingsPackage.Literals.WIDGET_MAPPINGS == meta ) {
				// It is an IML Resource !
				result = (WidgetMappings) root;
			}
		}		

		return result;
	}
	
	/**
	 * Method that tests whether the used Resource object is of DOCUMENT_ROOT class or not. If true, returns the contained DAL object
	 * @param resource_p
	 * @return the found instance of the DAL class other wise null
	 */
	public static DAL checkGMLTypeResource(Resource resource_p) {
		DAL result = null;
		
		EObject root = getRootElement(resource_p);
		
		if(null != root) {
			// Now test if the analyzed document belongs to DAL
			EClass meta = root.eClass();
			// Only an exact DOCUMENT_ROOT qualifies; the DAL it holds may itself be null.
			if(DALPackage.Literals.DOCUMENT_ROOT == meta) {
				// It is a DAL Resource
				
				result = (DAL) root.eGet(DALPackage.Literals.DOCUMENT_ROOT__DAL);
			}
		}
		
		return result;
	}
	
	/**
	 * Method that tests whether the used Resource object is of DOCUMENT_ROOT class or not. If true, returns the USERCONTROL object of the contained GOAL
	 * @param resource_p
	 * @return the found instance of the USERCONTROL object into the DAL tree or null resp.
	 */
	public static USERCONTROL checkWMLResource(Resource resource_p) {
		USERCONTROL result = null;
		// Any missing step, whether no DAL or no GOAL, gives null.
		DAL dal = checkGMLTypeResource(resource_p);
		if(null != dal) {
			GOAL goal = dal.getGoal();
			if(null != goal) {
				result = goal.getUsercontrol();
			}
		}
		
		return result;
	}
	
	/**
	 * Method that retrieves the root element inside the given Resource specified by this method
	 * @param resource_p : given Resource root
	 * @return the first content object of the resource, or null if there is none
	 */
	public static EObject getRootElement(Resource resource_p) {
		EObject result = null;
		
		// Only the first root object counts; further roots are ignored.
		if( (null != resource_p) && (!resource_p.getContents().isEmpty()) ) {
			// The resource contains at least one object
			result = resource_p.getContents().get(0);
		}
		
		return result;
	}
}
