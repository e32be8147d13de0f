/*
 * Stand-in for the maker's separate charset library (com.alnolix.cs), which the repository lacks.
 * Written from its callers in com.alnolix.ingedev.core (CharSets): a charset provider with the
 * two terminal charsets "Ingenico" (the default charset of the resource files, Latin-1 layout)
 * and "Ingenico_8859_35" (Arabic: ASCII plus the Arabic presentation forms B U+FE80..U+FEFC on
 * the bytes 0x80..0xFC, the forms CharSets produces by shaping). Both convert for real, one byte
 * per character.
 */
package com.alnolix.cs;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.spi.CharsetProvider;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class IngenicoCharsetProvider extends CharsetProvider {

	private static final IngenicoCharsetProvider PROVIDER = new IngenicoCharsetProvider();

	private final SortedMap<String, Charset> charsets = new TreeMap<String, Charset>();

	public IngenicoCharsetProvider() {
		char[] latin = new char[256];
		char[] arabic = new char[256];
		for (int i = 0; i < 256; i++) {
			latin[i] = (char) i;
			arabic[i] = i < 0x80 ? (char) i : i <= 0xFC ? (char) (0xFE00 + i) : 0xFFFF;
		}
		charsets.put("Ingenico", new SingleByteCharset("Ingenico", new String[] { "Ingenico_8859_1" }, latin));
		charsets.put("Ingenico_8859_35", new SingleByteCharset("Ingenico_8859_35", new String[0], arabic));
	}

	/**
	 * @return the shared provider
	 */
	public static IngenicoCharsetProvider provider() {
		return PROVIDER;
	}

	/**
	 * @return the charsets of this provider keyed by canonical name
	 */
	public SortedMap<String, Charset> availableCharsets() {
		return Collections.unmodifiableSortedMap(charsets);
	}

	@Override
	public Iterator<Charset> charsets() {
		return charsets.values().iterator();
	}

	@Override
	public Charset charsetForName(String charsetName) {
		for (Charset charset : charsets.values()) {
			if (charset.name().equalsIgnoreCase(charsetName) || charset.aliases().contains(charsetName)) {
				return charset;
			}
		}
		return null;
	}

	/**
	 * A charset of one byte per character, given by the character of each byte (0xFFFF: none).
	 */
	private static final class SingleByteCharset extends Charset {

		private final char[] byteToChar;

		SingleByteCharset(String name, String[] aliases, char[] byteToChar) {
			super(name, aliases);
			this.byteToChar = byteToChar;
		}

		@Override
		public boolean contains(Charset cs) {
			return cs == this;
		}

		@Override
		public CharsetDecoder newDecoder() {
			return new CharsetDecoder(this, 1f, 1f) {
				@Override
				protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
					while (in.hasRemaining()) {
						char c = byteToChar[in.get(in.position()) & 0xFF];
						if (c == 0xFFFF) {
							return CoderResult.unmappableForLength(1);
						}
						if (!out.hasRemaining()) {
							return CoderResult.OVERFLOW;
						}
						out.put(c);
						in.get();
					}
					return CoderResult.UNDERFLOW;
				}
			};
		}

		@Override
		public CharsetEncoder newEncoder() {
			final int[] charToByte = new int[0x10000];
			Arrays.fill(charToByte, -1);
			for (int b = 0; b < 256; b++) {
				if (byteToChar[b] != 0xFFFF) {
					charToByte[byteToChar[b]] = b;
				}
			}
			return new CharsetEncoder(this, 1f, 1f, new byte[] { '?' }) {
				@Override
				protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out) {
					while (in.hasRemaining()) {
						int b = charToByte[in.get(in.position())];
						if (b == -1) {
							return CoderResult.unmappableForLength(1);
						}
						if (!out.hasRemaining()) {
							return CoderResult.OVERFLOW;
						}
						out.put((byte) b);
						in.get();
					}
					return CoderResult.UNDERFLOW;
				}
			};
		}
	}
}
