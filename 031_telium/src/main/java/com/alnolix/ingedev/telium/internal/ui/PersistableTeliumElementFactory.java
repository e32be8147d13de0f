/*
 * Acts both as the workbench element factory and as the persistable element that names it, so a
 * saved element points back to this class through FACTORY_ID. Restoring from a memento yields
 * null, and saving writes nothing into the memento.
 */
package com.alnolix.ingedev.telium.internal.ui;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;

/**
 * Default implementation of ITeliumElement factory
 */
public class PersistableTeliumElementFactory implements IElementFactory,IPersistableElement {
	
	/**
	 * The workbench finds element factories by this string, so it must equal the id the factory is
	 * declared with.
	 */
	private static final String FACTORY_ID =  "com.alnolix.ingedev.telium.ui.PersistableTeliumElementFactory";

	
	/**
	 * @see IElementFactory#createElement(IMemento)
	 */
	public IAdaptable createElement(IMemento memento) {
		return null;
		
	}

	/**
	 * Returns the factory id.
	 */
	public String getFactoryId() {
		return FACTORY_ID;
	}

	public void saveState(IMemento memento) {
	}

}
