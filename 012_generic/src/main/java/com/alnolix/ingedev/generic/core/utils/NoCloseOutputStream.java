/*
 * Wraps a stream the caller does not own, so code that closes its output, such as
 * try-with-resources or a closing writer, leaves the underlying stream open while writes pass
 * straight through.
 */
package com.alnolix.ingedev.generic.core.utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes through to a stream that must stay open (e.g. System.out): close() only flushes.
 */
public class NoCloseOutputStream extends FilterOutputStream
{
	public NoCloseOutputStream(OutputStream out)
	{
		super(out);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		// Passes the whole slice in one call; the FilterOutputStream default would write it byte
		// by byte.
		out.write(b, off, len);
	}

	@Override
	public void close() throws IOException
	{
		// Flushing keeps buffered data from being lost, but out.close() is never called.
		flush();
	}
}
