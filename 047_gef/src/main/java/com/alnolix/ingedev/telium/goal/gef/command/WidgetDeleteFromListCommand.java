package com.alnolix.ingedev.telium.goal.gef.command;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;

/**
 * @generated NOT
 */
public class WidgetDeleteFromListCommand extends Command {
    /**
	 * @generated NOT
	 */
	WIDGET widgetToRemove = null;
    /**
	 * @generated NOT
	 */
	ITEMS items = null;
    /**
	 * @generated NOT
	 */
	LIST list = null;
	/**
	 * @generated NOT
	 */
	int indexDeletedWidget = 0;
    /**
	 * @generated NOT
	 */
	EStructuralFeature widgetFeature;
	/**
	 * @generated NOT
	 */
	EStructuralFeature itemsFeature;
	    
    /**
     * @generated NOT
	 */
    public WidgetDeleteFromListCommand(LIST list, WIDGET widget){
        items = list.getItems();
        this.widgetToRemove = widget;
        this.list = list;
    }
    
    /**
     * @generated NOT
	 */
    @Override
	public String getLabel() {
    	return "Delete widget(s) from list command";
	}
    
    /**
     * @generated NOT
	 */
    @Override
    public void execute(){
		redo();
    }
    /**
     * @generated NOT
	 */
    @Override
    public void redo(){
    	widgetFeature = widgetToRemove.eContainingFeature();
    	EList<Object> group = items.getGroup().list(widgetFeature);
    	indexDeletedWidget = group.indexOf(widgetToRemove);
        group.remove(widgetToRemove);
        itemsFeature = items.eContainingFeature();
        if (items.eContents().isEmpty()){
        	// delete group
        	list.unsetItems();
        }
    }  
    
    /**
     * @generated NOT
	 */
    @Override
    public void undo(){
		ITEMS myItems = (ITEMS) list.eGet(itemsFeature);
		if (myItems==null){
			myItems = DALFactory.eINSTANCE.createITEMS();
			list.eSet(itemsFeature, myItems);
		}
		items = myItems;
    	EList<Object> group = myItems.getGroup().list(widgetFeature);
		group.add(indexDeletedWidget, widgetToRemove);
	}
}
