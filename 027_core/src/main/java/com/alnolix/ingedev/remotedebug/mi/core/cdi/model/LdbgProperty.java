/*
 * Wraps one MILdbgHandle as a CDI object of the target and forwards every getter to that handle.
 */
package com.alnolix.ingedev.remotedebug.mi.core.cdi.model;

import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDILdbgProperty;
import com.alnolix.ingedev.remotedebug.mi.core.cdi.LdbgPropertiesManager;
import com.alnolix.ingedev.remotedebug.mi.core.output.MILdbgHandle;

import org.eclipse.cdt.debug.mi.core.cdi.model.CObject;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;

/**
 * CDI object of one LDbg property of the terminal.
 */
public class LdbgProperty extends CObject implements ICDILdbgProperty
{
	/**
	 * The handle is the only place where this property's name, text, value and writable flag are
	 * kept.
	 */
	MILdbgHandle handle;

	LdbgPropertiesManager manager;

	public LdbgProperty(Target target, LdbgPropertiesManager manager, MILdbgHandle handle)
	{
		super(target);
		this.manager = manager;
		this.handle = handle;
	}

	public String getName()
	{
		return handle.getName();
	}

	public String getText()
	{
		return handle.getText();
	}

	public String getValue()
	{
		return handle.getValue();
	}

	public boolean isWritable()
	{
		return handle.isWritable();
	}

	/**
	 * Changes only the value held in the handle; nothing reaches the terminal until the property
	 * is passed to setProperty, which reads getValue.
	 */
	public void setValue(String value)
	{
		handle.setValue(value);
	}
}
