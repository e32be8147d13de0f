/*
 * Stand-in for the maker's Millennium library (not in the repository): written from the project's callers.
 */
package com.alnolix.millennium.tlv;

/**
 * The TLV header at the start of a program file downloaded to a U32 terminal.
 */
public class TlvProgramFileHeader
{
	private final TlvHash hash;

	public TlvProgramFileHeader(TlvHash hash)
	{
		this.hash = hash;
	}

	public TlvHash getTlvHash()
	{
		return hash;
	}
}
