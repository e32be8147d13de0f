/*
 * The constructor parses the whole file once into a map from section name to a key/value map, with
 * both section and key names lower-cased so getStringProperty can match them in any case. Each
 * line is trimmed first. Blank lines and ';' lines are skipped, "[...]" lines start or reopen a
 * section, and "key=value" lines go into the current section. Nothing is written back.
 */
package com.alnolix.ingedev.generic.core.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A Windows INI file ("[Section]" lines, then "key=value" lines, ';' comments), read at once. Section and key
 * names are not case sensitive.
 */
public class IniFile
{
	/**
	 * Outer keys are lower-cased section names; inner maps go from lower-cased keys to trimmed
	 * values.
	 */
	private final Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();

	/**
	 * Read the INI file.
	 *
	 * @param path the path of the file
	 * @throws IOException if the file cannot be read
	 */
	public IniFile(String path) throws IOException
	{
		// Null until the first section header, so key lines that come before any header are
		// dropped.
		Map<String, String> section = null;
		// ISO-8859-1 maps every byte to one char, so no byte sequence can fail to decode.
		for (String rawLine : Files.readAllLines(Paths.get(path), StandardCharsets.ISO_8859_1))
		{
			String line = rawLine.trim();
			if (line.isEmpty() || line.startsWith(";")) //$NON-NLS-1$
				continue;
			if (line.startsWith("[") && line.endsWith("]")) //$NON-NLS-1$ //$NON-NLS-2$
			{
				// A repeated header such as "[Net]" after "[net]" reopens the same map instead of
				// replacing it, and its keys are merged.
				String name = line.substring(1, line.length() - 1).trim().toLowerCase(Locale.ENGLISH);
				section = sections.get(name);
				if (section == null)
				{
					section = new HashMap<String, String>();
					sections.put(name, section);
				}
			}
			else if (section != null && line.indexOf('=') > 0)
			{
				// The '=' must not be the first character, so "=x" has no key and is skipped. Only
				// the first '=' splits the line: "a=b=c" gives key "a" and value "b=c". A later
				// duplicate key overwrites the earlier value.
				int equal = line.indexOf('=');
				section.put(line.substring(0, equal).trim().toLowerCase(Locale.ENGLISH), line.substring(equal + 1).trim());
			}
		}
	}

	/**
	 * @return the value of the key in the section, null if there is none
	 */
	public String getStringProperty(String section, String key)
	{
		// Locale.ENGLISH matches the lower-casing done when the file was read, whatever the
		// default locale is.
		Map<String, String> values = sections.get(section.toLowerCase(Locale.ENGLISH));
		return values == null ? null : values.get(key.toLowerCase(Locale.ENGLISH));
	}
}
