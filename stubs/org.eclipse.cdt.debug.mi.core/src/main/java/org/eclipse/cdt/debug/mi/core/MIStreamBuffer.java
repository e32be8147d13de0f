/*
 * Stand-in for CDT's GDB/MI client (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * Text handed from the thread reading gdb to a reader of a process stream. Writing never blocks, so
 * gdb is read on even when nobody reads this stream.
 */
class MIStreamBuffer extends InputStream
{
	private final ArrayDeque<byte[]> chunks = new ArrayDeque<byte[]>();

	private int offset;

	private boolean closed;

	synchronized void write(String text)
	{
		chunks.add(text.getBytes(StandardCharsets.UTF_8));
		notifyAll();
	}

	@Override
	public synchronized void close()
	{
		closed = true;
		notifyAll();
	}

	@Override
	public int read() throws IOException
	{
		byte[] one = new byte[1];
		return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
	}

	@Override
	public synchronized int read(byte[] b, int off, int len) throws IOException
	{
		if (len == 0)
		{
			return 0;
		}
		while (chunks.isEmpty() && !closed)
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				throw new IOException(e);
			}
		}
		if (chunks.isEmpty())
		{
			return -1;
		}
		byte[] chunk = chunks.peek();
		int n = Math.min(len, chunk.length - offset);
		System.arraycopy(chunk, offset, b, off, n);
		offset += n;
		if (offset == chunk.length)
		{
			chunks.poll();
			offset = 0;
		}
		return n;
	}

	@Override
	public synchronized int available()
	{
		return chunks.isEmpty() ? 0 : chunks.peek().length - offset;
	}
}
