package com.alnolix.ingedev.core.utils;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads and writes little-endian binary values (byte, 16-bit word, 32-bit double word) and
 * fixed-length strings at the current position of a random access file.
 */
public class BinaryFile {

	private RandomAccessFile file;

	public BinaryFile(RandomAccessFile file) {
		this.file = file;
	}

	/**
	 * Writes the first length characters of the string, padded with zeros when it is shorter.
	 */
	public void writeFixedString(String value, int length) throws IOException {
		for (int i = 0; i < length; i++) {
			file.write(i < value.length() ? value.charAt(i) & 0xFF : 0);
		}
	}

	/**
	 * Writes the string in a field of length bytes whose last byte is always zero.
	 */
	public void writeFixedZeroString(String value, int length) throws IOException {
		writeFixedString(value.length() < length ? value : value.substring(0, length - 1), length - 1);
		file.write(0);
	}

	public void writeByte(short value) throws IOException {
		file.write(value & 0xFF);
	}

	public void writeWord(int value) throws IOException {
		file.write(value & 0xFF);
		file.write((value >> 8) & 0xFF);
	}

	public void writeDWord(long value) throws IOException {
		writeWord((int) (value & 0xFFFF));
		writeWord((int) ((value >> 16) & 0xFFFF));
	}

	/**
	 * @return the next byte (0 to 255), or -1 at the end of the file
	 */
	public short readByte() throws IOException {
		return (short) file.read();
	}
}
