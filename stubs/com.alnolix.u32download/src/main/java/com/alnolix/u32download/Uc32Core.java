/*
 * Stand-in for the maker's U32 download library (com.alnolix.u32download), which is not in the repository.
 * Uc32Core is the IDE's end of a transfer session with a U32 terminal (LDM or APW), over the streams of a serial
 * port or of a socket; only the members the download core calls. The protocol is the stand-in's own: frames of
 * <type: 1 byte> <payload length: 4 bytes, big-endian> <payload> <CRC32 of type and payload: 4 bytes>.
 * The terminal opens the session with an 'H' frame (its identification). Each request of the IDE is answered
 * with 'A' (done; the answer is the payload) or 'N' (refused; the payload is the terminal's message).
 * Requests: 'L' list the files, 'D' delete a file, 'F' open a file (name '\0' size), 'B' a block of it, 'E' end
 * of the file (the terminal checks the size and stores it), 'Q' end of the session.
 * The terminal stand-in that speaks it is terminal/U32Terminal.java beside this bundle.
 */
package com.alnolix.u32download;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.zip.CRC32;

/**
 * A transfer session with a terminal, opened on the given streams.
 */
public class Uc32Core
{
	private static final int BLOCK_SIZE = 4096;

	private static final int MAX_FRAME = 1 << 20;

	private final DataInputStream in;

	private final DataOutputStream out;

	private final long receiveTimeout;

	private final Logger logger;

	/**
	 * Opens the session: waits for the terminal's identification.
	 * @param name name of this end of the session
	 * @param in stream from the terminal
	 * @param out stream to the terminal
	 * @param protocol "LDM" or "APW"
	 * @param properties "millennium.protocol.&lt;protocol&gt;.receiveTimeout": milliseconds to wait for each
	 *            answer of the terminal (none: wait as long as the connection lasts)
	 * @param logger where the session is traced, or null for the "com.alnolix.u32download" logger
	 * @throws IOException if the terminal does not answer as the protocol expects
	 */
	public Uc32Core(String name, InputStream in, OutputStream out, String protocol, Properties properties, Logger logger)
			throws IOException
	{
		this.in = new DataInputStream(in);
		this.out = new DataOutputStream(out);
		this.logger = logger != null ? logger : Logger.getLogger("com.alnolix.u32download");
		this.receiveTimeout = Long.parseLong(properties.getProperty(
				"millennium.protocol." + protocol.toLowerCase(Locale.ENGLISH) + ".receiveTimeout", "0"));
		String terminal = new String(receive('H'), StandardCharsets.UTF_8);
		this.logger.info(name.trim() + " (" + protocol + ") connected to " + terminal);
	}

	/**
	 * @return the names of the files on the terminal
	 */
	public String[] listFiles() throws IOException
	{
		String list = new String(request('L', new byte[0]), StandardCharsets.UTF_8);
		return list.isEmpty() ? new String[0] : list.split("\n");
	}

	/**
	 * Deletes a file of the terminal.
	 */
	public void deleteFile(String fileName) throws IOException
	{
		request('D', fileName.getBytes(StandardCharsets.UTF_8));
		logger.info("deleted " + fileName);
	}

	/**
	 * Sends the whole data to the terminal, which stores it as the named file.
	 * @return the number of bytes sent
	 */
	public long sendFile(String fileName, InputStream data) throws IOException
	{
		byte[] content = data.readAllBytes();
		request('F', (fileName + '\0' + content.length).getBytes(StandardCharsets.UTF_8));
		for (int offset = 0; offset < content.length; offset += BLOCK_SIZE)
		{
			byte[] block = new byte[Math.min(BLOCK_SIZE, content.length - offset)];
			System.arraycopy(content, offset, block, 0, block.length);
			request('B', block);
		}
		request('E', new byte[0]);
		logger.info("sent " + fileName + " (" + content.length + " bytes)");
		return content.length;
	}

	/**
	 * Ends the session; the streams stay open.
	 */
	public void close() throws IOException
	{
		request('Q', new byte[0]);
	}

	private byte[] request(char type, byte[] payload) throws IOException
	{
		CRC32 crc = new CRC32();
		crc.update(type);
		crc.update(payload);
		out.writeByte(type);
		out.writeInt(payload.length);
		out.write(payload);
		out.writeInt((int) crc.getValue());
		out.flush();
		return receive('A');
	}

	/**
	 * Reads the next frame, which must be of the expected type; an 'N' frame gives its message as the error.
	 */
	private byte[] receive(char expected) throws IOException
	{
		long deadline = System.currentTimeMillis() + receiveTimeout;
		while (receiveTimeout > 0 && in.available() == 0)
		{
			if (System.currentTimeMillis() > deadline)
			{
				throw new IOException("No answer from the terminal within " + receiveTimeout + " ms.");
			}
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				throw new IOException("Interrupted while waiting for the terminal.", e);
			}
		}
		int type = in.read();
		if (type < 0)
		{
			throw new EOFException("The terminal closed the connection.");
		}
		if (type != expected && type != 'N')
		{
			throw new IOException("Protocol error: unexpected frame type 0x" + Integer.toHexString(type) + ".");
		}
		int length = in.readInt();
		if (length < 0 || length > MAX_FRAME)
		{
			throw new IOException("Protocol error: bad frame length " + length + ".");
		}
		byte[] payload = new byte[length];
		in.readFully(payload);
		CRC32 crc = new CRC32();
		crc.update(type);
		crc.update(payload);
		if (in.readInt() != (int) crc.getValue())
		{
			throw new IOException("Protocol error: bad frame checksum.");
		}
		if (type == 'N')
		{
			throw new IOException("The terminal refused: " + new String(payload, StandardCharsets.UTF_8));
		}
		return payload;
	}
}
