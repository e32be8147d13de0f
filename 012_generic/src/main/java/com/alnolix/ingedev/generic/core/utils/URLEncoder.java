/*
 * Percent-escapes a string one character at a time. Characters in the kept set pass through
 * unchanged. Any other character, or surrogate pair, is encoded in the chosen charset, and each
 * byte is written as "%XY" with upper case hex digits from StringUtils. The class holds no state.
 */
package com.alnolix.ingedev.generic.core.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Escapes the characters of a URL or URI string that java.net.URI does not accept (blanks, non-ASCII
 * characters...), keeping the characters that are legal in a URI, so that "file:/C:/Program Files/x" gives
 * "file:/C:/Program%20Files/x".
 */
public final class URLEncoder
{
	/**
	 * Characters kept as they are: the unreserved and reserved characters of a URI, and '%' (already escaped text).
	 */
	private static final String URI_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789" //$NON-NLS-1$
			+ "-_.!~*'();/?:@&=+$,#[]%"; //$NON-NLS-1$

	/**
	 * The private constructor allows only static use.
	 */
	private URLEncoder()
	{
	}

	/**
	 * Escape a URL string.
	 *
	 * @param url the text to escape (null gives null)
	 * @param encoding the charset of the escaped bytes, null for UTF-8
	 * @param keptChars the characters kept as they are, null for the characters legal in a URI
	 * @return the escaped text
	 */
	public static String encode(String url, String encoding, String keptChars)
	{
		if (url == null)
			return null;
		// Charset.forName throws for an unknown or unsupported charset name.
		Charset charset = encoding == null ? StandardCharsets.UTF_8 : Charset.forName(encoding);
		String kept = keptChars == null ? URI_CHARS : keptChars;
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < url.length(); i++)
		{
			char c = url.charAt(i);
			// Because '%' is in the default kept set, existing escapes such as "%20" are not
			// escaped a second time.
			if (kept.indexOf(c) >= 0)
			{
				result.append(c);
				continue;
			}
			// A high surrogate is encoded together with the char after it, so the pair forms one
			// full character. In UTF-8, "é" gives "%C3%A9".
			int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
			for (byte b : url.substring(i, end).getBytes(charset))
			{
				// b is signed, but the masks keep both nibbles in 0..15 even for negative bytes:
				// 0xC3 gives 12 and 3, so "%C3".
				result.append('%').append(StringUtils.convertDecToHexString((b >> 4) & 0xF))
						.append(StringUtils.convertDecToHexString(b & 0xF));
			}
			// Steps past the low surrogate already encoded; the loop's i++ then moves to the next
			// character.
			i = end - 1;
		}
		return result.toString();
	}
}
