/*
 * A node of a help table of contents: a label, an href and an ordered list of child topics, and
 * every topic reports itself as enabled.
 */
package com.alnolix.ingedev.help;

import java.util.ArrayList;

import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.help.ITopic;

class Topic implements ITopic {

	private String label;
	private ArrayList<Topic> subtopics;
	private String href;

	public Topic(String label, String href) {
		this.label = label;
		// Backslashes become forward slashes only here; setHref stores its argument as given.
		this.href = href.replace('\\', '/');
		this.subtopics = new ArrayList<Topic>();
	}

	/**
	 * Each call builds a new array, so changing the array leaves the subtopic list as it was.
	 */
	public ITopic[] getSubtopics() {
		return (subtopics.toArray(new Topic[subtopics.size()]));
	}

	@Override
	public ITopic[] getChildren() {
		return (subtopics.toArray(new Topic[subtopics.size()]));
	}

	public void addSubTopic(Topic t) {
		subtopics.add(t);
	}

	public boolean isEnabled(IEvaluationContext context) {
		return true;
	}

	public String getHref() {
		return href;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setHref(String href) {
		this.href = href;
	}
}
