package com.alnolix.ingedev.telium.core.utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes a tar (ustar) archive: a 512-byte header for each {@link TarEntry}, the entry data padded
 * to a 512-byte block, and two zero blocks at the end.
 */
public class TarOutputStream extends FilterOutputStream {

	private static final int BLOCK_SIZE = 512;

	/** Bytes still expected for the current entry */
	private long bytesRemaining;

	/** Bytes written for the current entry */
	private long entrySize;

	private boolean entryOpen;

	public TarOutputStream(OutputStream out) {
		super(out);
	}

	/**
	 * Writes the header of the entry. The entry size must be set before.
	 */
	public void putNextEntry(TarEntry entry) throws IOException {
		if (entryOpen) {
			closeEntry();
		}
		byte[] header = new byte[BLOCK_SIZE];
		String name = entry.getName().replace('\\', '/');
		if (entry.getFileType() == TarEntry.DIRECTORY && !name.endsWith("/")) { //$NON-NLS-1$
			name += "/"; //$NON-NLS-1$
		}
		byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
		if (nameBytes.length > 100) {
			// ustar: the path is split on a '/' into a prefix (155 bytes) and a name (100 bytes)
			int split = name.lastIndexOf('/', name.length() - 2);
			while (split > 0 && name.substring(split + 1).getBytes(StandardCharsets.UTF_8).length > 100) {
				split = name.lastIndexOf('/', split - 1);
			}
			byte[] prefixBytes = split > 0 ? name.substring(0, split).getBytes(StandardCharsets.UTF_8) : null;
			if (prefixBytes == null || prefixBytes.length > 155) {
				throw new IOException("Name too long for a tar entry: " + name); //$NON-NLS-1$
			}
			System.arraycopy(prefixBytes, 0, header, 345, prefixBytes.length);
			nameBytes = name.substring(split + 1).getBytes(StandardCharsets.UTF_8);
		}
		System.arraycopy(nameBytes, 0, header, 0, nameBytes.length);
		writeOctal(header, 100, 8, entry.getMode());
		writeOctal(header, 108, 8, 0);
		writeOctal(header, 116, 8, 0);
		long size = entry.getFileType() == TarEntry.DIRECTORY ? 0 : entry.getSize();
		writeOctal(header, 124, 12, size);
		writeOctal(header, 136, 12, entry.getTime());
		header[156] = (byte) entry.getFileType();
		byte[] magic = "ustar\u000000".getBytes(StandardCharsets.US_ASCII); //$NON-NLS-1$
		System.arraycopy(magic, 0, header, 257, magic.length);
		// the checksum is computed with its own field filled with spaces
		for (int i = 148; i < 156; i++) {
			header[i] = ' ';
		}
		long checksum = 0;
		for (byte b : header) {
			checksum += b & 0xFF;
		}
		writeOctal(header, 148, 7, checksum);
		out.write(header);
		entrySize = size;
		bytesRemaining = size;
		entryOpen = true;
	}

	@Override
	public void write(int b) throws IOException {
		write(new byte[] { (byte) b }, 0, 1);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		if (!entryOpen || len > bytesRemaining) {
			throw new IOException("More bytes written than the tar entry size"); //$NON-NLS-1$
		}
		out.write(b, off, len);
		bytesRemaining -= len;
	}

	/**
	 * Ends the current entry: pads its data to a full block.
	 */
	public void closeEntry() throws IOException {
		if (!entryOpen) {
			return;
		}
		// an entry left short (cancelled copy) is filled with zeros up to its declared size
		while (bytesRemaining > 0) {
			int len = (int) Math.min(bytesRemaining, BLOCK_SIZE);
			out.write(new byte[len]);
			bytesRemaining -= len;
		}
		int rest = (int) (entrySize % BLOCK_SIZE);
		if (rest != 0) {
			out.write(new byte[BLOCK_SIZE - rest]);
		}
		entryOpen = false;
	}

	/**
	 * Ends the archive with two zero blocks and closes the stream.
	 */
	@Override
	public void close() throws IOException {
		closeEntry();
		out.write(new byte[2 * BLOCK_SIZE]);
		super.close();
	}

	/**
	 * Writes value as a zero-padded octal number followed by a NUL in the length bytes at offset.
	 */
	private static void writeOctal(byte[] header, int offset, int length, long value) {
		String octal = Long.toOctalString(value);
		while (octal.length() < length - 1) {
			octal = "0" + octal; //$NON-NLS-1$
		}
		byte[] bytes = octal.getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(bytes, 0, header, offset, length - 1);
		header[offset + length - 1] = 0;
	}
}
