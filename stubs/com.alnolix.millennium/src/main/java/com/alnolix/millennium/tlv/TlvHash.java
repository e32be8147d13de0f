/*
 * Stand-in for the maker's Millennium library (not in the repository): written from the project's callers.
 */
package com.alnolix.millennium.tlv;

/**
 * The hash record of a program file header.
 */
public class TlvHash
{
	private final byte[] value;

	public TlvHash(byte[] value)
	{
		this.value = value;
	}

	public byte[] getValue()
	{
		return value;
	}
}
