package com.alnolix.ingedev.gma;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IToc;
import org.eclipse.help.ITopic;
import org.junit.jupiter.api.Test;

/**
 * The help system lists the documents of the current GMA delivery (the stand-in's): the table of contents of
 * its .chm help files, and its other documents.
 */
class GmaHelpUiTest
{
	private static String labels(ITopic topic)
	{
		StringBuilder text = new StringBuilder(topic.getLabel()).append('[');
		for (ITopic sub : topic.getSubtopics())
		{
			text.append(labels(sub)).append(' ');
		}
		return text.append(']').toString();
	}

	@Test
	void helpListsTheGmaDeliveryDocuments()
	{
		String gma = "";
		for (IToc toc : HelpSystem.getTocs())
		{
			if ("GMA".equals(toc.getLabel()))
			{
				gma = labels(toc.getTopics()[0]);
			}
		}
		assertTrue(gma.startsWith("GMA documentation[") && gma.contains("gmaLib[GMA library[] ]")
				&& gma.contains("GMA documents[") && gma.contains("GMA_User_Guide.txt[]"), gma);
	}
}
