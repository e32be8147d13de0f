package com.alnolix.ingedev.core.utils;

import java.util.Comparator;

/**
 * Describe in this class the sort of the string and the behavior you want. In our case, the string must be sort by the alphabetical order, ignoring the cases.
 * 
 */
public class StringNoCaseComparator implements Comparator<String> 
{
	public int compare(String arg0, String arg1) 
	{
		// Null arguments throw NullPointerException. "a" and "A" compare equal, so a sorted set
		// using this comparator keeps only one of them.
		return arg0.compareToIgnoreCase(arg1);
	}

}
