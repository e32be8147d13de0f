/*
 * Parses a dotted version into an int array when constructed and compares two arrays number by
 * number, padding the shorter with zeros. equals and hashCode follow the same rule, so equal
 * versions hash alike. toString returns the trimmed original text.
 */
package com.alnolix.ingedev.generic.core.utils;

/**
 * A dotted numeric version ("1.2", "9.5.1", "7.4.0.7") compared number by number; missing numbers count
 * as 0, so "1.2" equals "1.2.0".
 */
public class VersionString implements Comparable<VersionString>
{
	private final String version;

	/**
	 * One parsed number per dotted part, in order.
	 */
	private final int[] numbers;

	/**
	 * @param version the dotted version
	 * @throws NumberFormatException if a part is not a non-negative number
	 */
	public VersionString(String version) throws NumberFormatException
	{
		if (version == null)
			throw new NumberFormatException("null version"); //$NON-NLS-1$
		this.version = version.trim();
		// The limit of -1 keeps trailing empty parts, so "1.2." fails in parseInt instead of being
		// read as "1.2"; an empty string fails too.
		String[] parts = this.version.split("\\.", -1); //$NON-NLS-1$
		numbers = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
		{
			numbers[i] = Integer.parseInt(parts[i]);
			// parseInt accepts a sign, so "-1" parses and is rejected here, while "+1" passes.
			if (numbers[i] < 0)
				throw new NumberFormatException(version);
		}
	}

	public int compareTo(VersionString other)
	{
		int length = Math.max(numbers.length, other.numbers.length);
		for (int i = 0; i < length; i++)
		{
			// The comparison is numeric, unlike string order: "1.10" against "1.9" compares 10
			// with 9 and is greater.
			int diff = Integer.compare(i < numbers.length ? numbers[i] : 0, i < other.numbers.length ? other.numbers[i] : 0);
			if (diff != 0)
				return diff;
		}
		return 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof VersionString && compareTo((VersionString) obj) == 0;
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		int last = numbers.length;
		// Trailing zeros are skipped so that "1.2" and "1.2.0" hash the same, matching equals.
		while (last > 0 && numbers[last - 1] == 0)
			last--;
		for (int i = 0; i < last; i++)
			hash = 31 * hash + numbers[i];
		return hash;
	}

	@Override
	public String toString()
	{
		return version;
	}
}
