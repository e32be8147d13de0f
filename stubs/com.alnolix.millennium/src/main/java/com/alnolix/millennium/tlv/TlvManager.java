/*
 * Stand-in for the maker's Millennium library (not in the repository): written from the project's callers.
 */
package com.alnolix.millennium.tlv;

import com.alnolix.millennium.communicator.DecodeException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the TLV header of a program file: BER-TLV records (tag of one or more bytes, length in
 * short or long form, value) at the start of the file, up to the hash record (tag DF54).
 */
public class TlvManager
{
	/** Tag of the hash record of the program file header. */
	public static final int TAG_HASH = 0xDF54;

	public static TlvProgramFileHeader readTlvProgramFileHeader(InputStream in) throws IOException, DecodeException
	{
		while (true)
		{
			int first = in.read();
			if (first < 0)
			{
				throw new DecodeException("No hash record in the program file header");
			}
			int tag = first;
			if ((first & 0x1F) == 0x1F)
			{
				int b;
				do
				{
					b = next(in);
					tag = (tag << 8) | b;
				}
				while ((b & 0x80) != 0);
			}
			int length = next(in);
			if ((length & 0x80) != 0)
			{
				int count = length & 0x7F;
				if (count == 0 || count > 3)
				{
					throw new DecodeException("Invalid TLV length in the program file header");
				}
				length = 0;
				for (int i = 0; i < count; i++)
				{
					length = (length << 8) | next(in);
				}
			}
			byte[] value = in.readNBytes(length);
			if (value.length != length)
			{
				throw new DecodeException("Truncated TLV record in the program file header");
			}
			if (tag == TAG_HASH)
			{
				return new TlvProgramFileHeader(new TlvHash(value));
			}
		}
	}

	private static int next(InputStream in) throws IOException, DecodeException
	{
		int b = in.read();
		if (b < 0)
		{
			throw new DecodeException("Truncated TLV record in the program file header");
		}
		return b;
	}
}
