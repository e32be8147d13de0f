package com.alnolix.ingedev.telium.goal.emf.services.internal.widget;

import com.alnolix.ingedev.generic.emf.utils.GenM2Utils;
import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.services.messages.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * Utility object that exposes over a convenient and safe way the children objects in an instance of the DAL.CHILDREN class.
 * The objects are notably filtered by object widget type (which could be compared as a kind of enumeration). It has the following
 * constraints that can be configured by the DAL model : 
 * <ul>
 * <li>any child type can have one and just one occurrence in a CHILDREN instance</li>
 * <li>all the widget types that derive from the SIMPLEWIDGET have only one EReference as a representative</li>
 * </ul>
 */
public class ChildrenFeatureMapUtil {
	
	/* Singleton object - the only instance that is instanciated */
	private static ChildrenFeatureMapUtil _singleton = null;
	
	/* Association from an object EClass to the EReference that could be used to interrogate or update this object */
	private Map<EClass, EReference> _map = null;
	
	/* Optimization list that could be used to decide rapidly if an eref is for a composite widget or not */
	private List<EReference> _refToComposite = null;
	
	/**
	 * Constructor
	 */
	private ChildrenFeatureMapUtil() {
		// Utility object map creation
		initializeMap();
		
		// Fails with an AssertionFailedException when initializeMap left _map null.
		Assert.isNotNull(_map, Messages.unableToMapFeaturesErrorMsg);
	}
	
	
	/**
	 * Builds the map only while _map is null, mapping the target EClass of every CHILDREN
	 * reference, inherited ones included, to that reference.
	 */
	private void initializeMap() {
		if(null == _map) {
			_map = new HashMap<EClass, EReference>();
			_refToComposite = new ArrayList<EReference>();
			
			// Iterating over the children contained references
			EClass ecCHILDREN = DALPackage.Literals.CHILDREN;
			EList<EReference> references = ecCHILDREN.getEAllReferences();
			for(EReference reference : references) {
				EClass ec = (EClass) reference.getEType();
				if(null != _map.get(reference)) {
					_map = null; // restore the state that ensures the Assert : can't be repeted in a definitive manner !
					break;
				}
				// If two references share a target type, the later one replaces the earlier in the
				// map, while both may stay in _refToComposite.
				_map.put(ec, reference);
				if(GenM2Utils.compareType(ec, WidgetPackage.Literals.COMPOSITEWIDGET, false)) {
					_refToComposite.add(reference);
				}
			}	
		}
	}

	/**
	 * Method that retrieves the object instance of the class
	 * @return the instance of the class
	 */
	public static ChildrenFeatureMapUtil getInstance() {
		if(null == _singleton ) {
			_singleton = new ChildrenFeatureMapUtil();
		}
		return _singleton;
	}
	
	/**
	 * Method that could be used to discriminate the object that could be retrieved thanks to this class
	 * @param eclass_p : the EClass to test
	 * @return true if the EClass could be interrogated by this class
	 */
	public boolean couldHandleType(EClass eclass_p) {
		// A null type gives false instead of an exception.
		if( (null != eclass_p) && (_map.containsKey(eclass_p)) ) {
			return true;
		}
		return false;
	}
	
	/**
	 * Method that returns the instance of EReference that could be used to interrogate that specific type of widget into an EList<<i>WIDGET</i>>
	 * @param eclass_p : the EClass of the widget type we want to retrieve the EReference from
	 * @return the EReference if such
	 */
	public EReference getEReferenceFor(EClass eclass_p) {
		EReference result = null;
		
		result = _map.get(eclass_p);
		
		return result;
	}
	
	/**
	 * Method that returns the list of widgets encapsulated in the children depending on the given type
	 * @param children_p : the object that encapsulates the list of WIDGETs
	 * @param eclass_p : the type of the WIDGET we want to retrieve 
	 * @return the list of the objects that corresponds to this typo included in the children
	 */
	public EList<WIDGET> getListForType(CHILDREN children_p, EClass eclass_p) {
		Assert.isNotNull(children_p);
		Assert.isNotNull(eclass_p);
		EList<WIDGET> result = null;
		
		// Returns null for a type with no mapped reference, including subclasses of a mapped type,
		// since the lookup is by exact EClass.
		if(couldHandleType(eclass_p)) {
			EReference eRef = getEReferenceFor(eclass_p);
			
			// Interrogates the children for a given WIDGET. Returns the list of the WIDGETs that pertains to the built in model EReference 
			
			result = children_p.getGroup().<WIDGET>list(eRef);
		}
		
		return result;
	}
	
	/**
	 * Method that returns all the composite objects embedded in the children passed into parameter
	 * @param children_p the children to interrogate
	 * @return the list of the composite objects embedded in this children
	 */
	public List<COMPOSITEWIDGET> getCompositeObjects(CHILDREN children_p) {
		Assert.isNotNull(children_p);
		// The result is a new list, so later changes to the children do not show in it.
		List<COMPOSITEWIDGET> result = new ArrayList<COMPOSITEWIDGET>();
		EList<WIDGET> widgets = null;
		for(EReference reference : _refToComposite) {
			widgets = getListForType(children_p, (EClass) reference.getEType());
			result.addAll((EList) widgets);
		}
		return result;
	}
	
	/**
	 * Method that returns all the simple widgets included into the children passed into parameter
	 * @param children_p
	 * @return the list of the simple widgets
	 */
	public List<SIMPLEWIDGET> getSimpleObjects(CHILDREN children_p) {
		Assert.isNotNull(children_p);
		List<SIMPLEWIDGET> result = new ArrayList<SIMPLEWIDGET>();
		EList<WIDGET> widgets = null;
		// Iteration follows HashMap order, so the order of widget kinds in the result is not
		// stable; every reference not listed as composite counts as simple.
		for(EReference reference: _map.values()) {
			if(!_refToComposite.contains(reference)) {
				widgets = getListForType(children_p, (EClass) reference.getEType());
				result.addAll((EList) widgets);
			}
		}
		return result;
	}
}
