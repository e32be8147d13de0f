/*
 * Holds the top-level keyword entries of one index contribution in insertion order; getEntries and
 * getChildren both return a new array of the same entries, and the index is always enabled.
 */
package com.alnolix.ingedev.help;

import java.util.ArrayList;

import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.help.IIndex;
import org.eclipse.help.IIndexEntry;

public class Index implements IIndex{

	private ArrayList<IndexEntry> indexes;
	
	public Index() {
		indexes = new ArrayList<IndexEntry>();
		
	}
	
	public void addIndexEntry(IndexEntry e) {
		indexes.add(e);
	}
	
	
	
	@Override
	public IIndexEntry[] getEntries() {
		return indexes.toArray(new IndexEntry[indexes.size()]);
	}

	@Override
	public IIndexEntry[] getChildren() {
		return indexes.toArray(new IndexEntry[indexes.size()]);
	}

	@Override
	public boolean isEnabled(IEvaluationContext context) {
		return true;
	}

}
