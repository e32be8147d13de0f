/*
 * Models one help book's table of contents as an ordered list of top-level chapter topics.
 * addTopic groups topics under chapters by label, and getTopic finds a topic by href with a
 * depth-first search through every chapter tree.
 */
package com.alnolix.ingedev.help;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.help.IToc;
import org.eclipse.help.ITopic;

class Toc implements IToc {

	private List<ITopic> topicsList;
	private String label;
	private boolean enabled = true;
	private String href = "";

	/**
	 * Backslashes in href become forward slashes, so "doc\a.htm" is stored as "doc/a.htm". The
	 * list from Arrays.asList has a fixed size, so addTopic throws UnsupportedOperationException
	 * on this Toc when it has to add a new chapter.
	 */
	public Toc(String label, String href, boolean enabled, ITopic[] topics) {
		this.label = label;
		this.href = href.replace('\\', '/');
		this.enabled = enabled;
		this.topicsList = Arrays.asList(topics);
	}

	public Toc(String rootChapter) {
		label = rootChapter;
		enabled = true;
		topicsList = new ArrayList<ITopic>();
		href = "";
	}

	/**
	 * Labels are compared with equals and the first matching chapter wins. Every chapter must be a
	 * Topic, because of the cast.
	 */
	public void addTopic(String chapter, Topic topic) {
		for (ITopic t : topicsList)
			if (t.getLabel().equals(chapter)) {
				((Topic) t).addSubTopic(topic);
				return;
			}
		Topic newChapter = new Topic(chapter, "");
		newChapter.addSubTopic(topic);
		topicsList.add(newChapter);
	}

	public Topic getChapter(String chapter) {
		for (ITopic t : topicsList)
			if (t.getLabel().equals(chapter))
				return (Topic) t;
		return null;
	}

	public ITopic getTopic(String hreference) {
		ITopic res;
		// A null or empty href selects the first chapter, so at least one chapter must exist.
		if (hreference == null || hreference.length() == 0) {
			return topicsList.get(0);
		}
		for (ITopic t : topicsList)
			if ((res = searchTopicByHRef(t, hreference)) != null) {
				System.out.println(" >>> >>> returning " + res.getLabel());
				return res;
			}
		return null;
	}

	/**
	 * The node's own href is checked before its subtopics, so the first match in preorder is
	 * returned.
	 */
	private ITopic searchTopicByHRef(ITopic t, String hreference) {
		ITopic res;
		if (t.getHref().equals(hreference)) {
			return t;
		}
		for (ITopic subt : t.getSubtopics())
			if ((res = searchTopicByHRef(subt, hreference)) != null)
				return res;
		return null;
	}

	public ITopic[] getTopics() {
		return (topicsList.toArray(new ITopic[topicsList.size()]));
	}

	@Override
	public ITopic[] getChildren() {
		return getTopics();
	}

	public boolean isEnabled(IEvaluationContext context) {
		return enabled;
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
}
