/*
 * Wraps an existing structured selection so that the explorer's actions see model objects instead
 * of the adapter objects held in the tree. Emptiness and size are answered straight from the
 * wrapped selection, while getFirstElement unwraps only the first element. Iteration, toArray and
 * toList share one list that is built lazily on first use and cached from then on.
 */
package com.alnolix.ingedev.telium.goal.ui.explorer.actions;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.edit.extended.utils.GoalAdapterUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;

public class DALSelectionProviderWrapper 
	implements IStructuredSelection {

	/* ========================= attributes ========================= */
	
	protected IStructuredSelection _old=null;
	
	protected List<EObject> _objects=null;

	/* ========================= constructors ========================= */

	public DALSelectionProviderWrapper(IStructuredSelection old_p){
		this._old=old_p; 		
	}
	
	/* ========================= methods ========================= */

	@Override
	public boolean isEmpty() {
		return _old.isEmpty();
	}

	@Override
	public Object getFirstElement() {
		return GoalAdapterUtils.getObject(_old.getFirstElement());
	}

	public Iterator iterator() {
		return getList().iterator();
	}

	@Override
	public int size() {
		return _old.size();
	}

	@Override
	public Object[] toArray() {
		return getList().toArray();
	}

	@Override
	public List toList() {
		return getList();
	}
	
	protected List getList(){
		if (this._objects==null)
			unwrap();
		
		return _objects;
	}

	protected void unwrap(){
		if (this._objects==null){
				this._objects=new ArrayList<EObject>();
				EObject eObject=null;
				// Each wrapped element adds exactly one entry, so the list length matches size().
				// A composite widget is replaced by the value of its children feature, cast to
				// EObject, which getFirstElement does not do.
				for (Object object : this._old.toArray()) {
					eObject=GoalAdapterUtils.getObject(object);
					if (eObject instanceof COMPOSITEWIDGET){
						_objects.add((EObject)eObject.eGet(WidgetPackage.Literals.COMPOSITEWIDGET__CHILDREN));
					}else{
						_objects.add(GoalAdapterUtils.getObject(object));
					}
				}
		}
	}
}
