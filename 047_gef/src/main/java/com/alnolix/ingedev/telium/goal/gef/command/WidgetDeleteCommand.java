package com.alnolix.ingedev.telium.goal.gef.command;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;

/**
 * @generated NOT
 */
public class WidgetDeleteCommand extends Command {

	/**
	 * @generated NOT
	 */
	WIDGET widgetToRemove = null;
	/**
	 * @generated NOT
	 */
	COMPOSITEWIDGET parent = null;
    /**
	 * @generated NOT
	 */
	EStructuralFeature widgetFeature = null;
		    
    /**
     * @generated NOT
	 */
    public WidgetDeleteCommand(COMPOSITEWIDGET parent, WIDGET widget){
        this.parent = parent;
        this.widgetToRemove = widget;
    }
    
    /**
     * @generated NOT
	 */
    @Override
	public String getLabel() {
    	return "Delete widget(s) command";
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
        parent.xRemoveChild(widgetToRemove, widgetFeature);
    }

	/**
	 * @generated NOT
	 */
    @Override
    public void undo(){
    	parent.xRestoreChild(widgetToRemove, widgetFeature);
    }
	
	/**
	 * @generated NOT
	 */
    @Override
    public boolean canUndo(){
		if(widgetToRemove != null && widgetFeature != null)
			return true;
		return false;
	}
	
	/**
	 * @generated NOT
	 */
	@Override
	public boolean canExecute() {
		if(widgetToRemove != null && widgetToRemove.eContainingFeature() != null)
			return true;
		return false;
	}
}
