/*
 * Marks a handle as a viewer; its constructor only forwards both arguments to AbstractHandle.
 */
package com.alnolix.ingedev.telium.goal.jni;

public class ViewerHandle extends AbstractHandle 
{
	public ViewerHandle(Object hdl, IGLBridge bridge) 
	{
		super(hdl, bridge);
	}

}
