/*
 * Represents one index keyword with a single Topic built from its href and labelled with the same
 * keyword; getTopics and getChildren both return that topic, while nested entries are kept in
 * insertion order.
 */
package com.alnolix.ingedev.help;

import java.util.ArrayList;

import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.help.IIndexEntry;
import org.eclipse.help.ITopic;

public class IndexEntry implements IIndexEntry {
	 private String keyWord;
	 Topic topic;
	 ArrayList<IndexEntry> subEntries;
	public IndexEntry(String keyWord, String href) {
		this.keyWord = keyWord;
		// The topic reuses the keyword as its label, so the link text shown equals the keyword.
		topic = new Topic(keyWord, href);
		subEntries = new ArrayList<IndexEntry>();
	}
	
	
	@Override
	public String getKeyword() {
		return keyWord;
	}

	@Override
	public IIndexEntry[] getSubentries() {
		return subEntries.toArray(new IIndexEntry[subEntries.size()]);
	}

	@Override
	public ITopic[] getTopics() {
		return new Topic[]{topic};
	}

	@Override
	public boolean isEnabled(IEvaluationContext context) {
		return true;
	}

	public void addSubEntry(IndexEntry ie) {
		subEntries.add(ie);
	}


	@Override
	public ITopic[] getChildren() {
		return new ITopic[]{topic};
	}

}
