/*
 * Holds a native-side object and the bridge it came from, so subclasses can use both.
 */
package com.alnolix.ingedev.telium.goal.jni;

public abstract class AbstractHandle {

	private Object object = null;
	private IGLBridge bridge = null;

	public AbstractHandle(Object obj, IGLBridge bridge) {
		this.object = obj;
		this.bridge = bridge;
	}

	protected Object getObject() {
		return this.object;
	}

	protected IGLBridge getBridge() {
		return this.bridge;
	}
}
