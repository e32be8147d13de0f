/*
 * Checked exception for GLBridge failures; it carries only a message string.
 */
package com.alnolix.ingedev.telium.goal.jni;

public class GLBridgeException extends Exception {

	private static final long serialVersionUID = 1L;

	public GLBridgeException(String message) {
		super(message);
	}

	@Override
	public void printStackTrace() {
		this.printStackTrace(System.err);
	}
}
