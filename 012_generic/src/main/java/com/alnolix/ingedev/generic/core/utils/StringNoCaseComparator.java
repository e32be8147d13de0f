/*
 * Comparator for sorting strings in case-insensitive order: "abc" comes before "ABD", and "Abc"
 * compares equal to "aBC".
 */
package com.alnolix.ingedev.generic.core.utils;

import java.util.Comparator;

/**
 * Sorts strings in alphabetical order, ignoring the case.
 */
public class StringNoCaseComparator implements Comparator<String>
{
	public int compare(String string1, String string2)
	{
		return string1.compareToIgnoreCase(string2);
	}
}
