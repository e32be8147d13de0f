/*
 * Marks a handle as a widget; its constructor only forwards both arguments to AbstractHandle.
 */
package com.alnolix.ingedev.telium.goal.jni;

public class WidgetHandle extends AbstractHandle 
{	
	public WidgetHandle(Object hdl, IGLBridge bridge) 
	{
		super(hdl, bridge);
	}
	
}
