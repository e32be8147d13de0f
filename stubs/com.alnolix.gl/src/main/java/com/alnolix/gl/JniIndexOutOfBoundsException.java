/*
 * Stand-in for the maker's GOAL graphic library (com.alnolix.gl): the error the library's native side
 * raises, named by the callers in com.alnolix.ingedev.telium.goal.jni (GLBridge).
 */
package com.alnolix.gl;

public class JniIndexOutOfBoundsException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public JniIndexOutOfBoundsException(String message)
	{
		super(message);
	}
}
