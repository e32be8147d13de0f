/*
 * Stand-in for the maker's Millennium library (not in the repository): written from the project's callers.
 */
package com.alnolix.millennium.communicator;

/**
 * Data that cannot be decoded (e.g. a program file without a valid TLV header).
 */
public class DecodeException extends Exception
{
	private static final long serialVersionUID = 1L;

	public DecodeException(String message)
	{
		super(message);
	}
}
