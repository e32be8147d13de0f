package com.alnolix.ingedev.help.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IIndexEntry;
import org.eclipse.help.IToc;
import org.eclipse.help.ITopic;
import org.eclipse.help.internal.base.BaseHelpSystem;
import org.eclipse.help.internal.server.WebappManager;
import org.junit.jupiter.api.Test;

/**
 * The help system lists the table of contents and the index of a contributed .chm (unpacked by the hh.exe
 * stand-in, stubs/hh on the PATH) and the help server serves its pages.
 */
public class ChmHelpHeadlessTest
{
	private static final String PREFIX = "/com.alnolix.ingedev.help/"; //$NON-NLS-1$

	@Test
	public void chmContributionIsListedAndServed() throws Exception
	{
		IToc toc = null;
		for (IToc t : HelpSystem.getTocs())
		{
			if ("Test Docs".equals(t.getLabel())) //$NON-NLS-1$
			{
				toc = t;
			}
		}
		assertNotNull(toc, "TOC of the contribution");
		ITopic chapter = toc.getTopics()[0];
		assertEquals("Manuals", chapter.getLabel()); //$NON-NLS-1$
		ITopic book = chapter.getSubtopics()[0];
		assertEquals("sample", book.getLabel()); //$NON-NLS-1$
		ITopic intro = book.getSubtopics()[0];
		assertEquals("Introduction", intro.getLabel()); //$NON-NLS-1$
		ITopic download = intro.getSubtopics()[0];
		assertEquals(PREFIX + "virtual/testdocs/sample.chm/page1.html", download.getHref()); //$NON-NLS-1$
		assertTrue(read(download.getHref()).contains("Downloading an application")); //$NON-NLS-1$

		// the index is parsed on another thread
		IIndexEntry entry = null;
		for (int i = 0; i < 100 && entry == null; i++)
		{
			for (IIndexEntry e : HelpSystem.getIndex().getEntries())
			{
				if ("download".equals(e.getKeyword())) //$NON-NLS-1$
				{
					entry = e;
				}
			}
			Thread.sleep(200);
		}
		assertNotNull(entry, "index entry of the .hhk");
		assertEquals(download.getHref(), entry.getTopics()[0].getHref());
	}

	/**
	 * Under the second virtual prefix the help server serves the plain file that the contribution lists
	 * (data/notes.txt), and no other file.
	 */
	@Test
	public void listedFilesAloneAreServedUnderTheSecondPrefix() throws Exception
	{
		// the contributions are read with the tables of contents
		HelpSystem.getTocs();
		String listed = SampleHelpFileProvider.dataFile("notes.txt").getPath(); //$NON-NLS-1$
		assertTrue(read(PREFIX + "virtual2/" + listed).contains("Release notes")); //$NON-NLS-1$ //$NON-NLS-2$

		File unlisted = File.createTempFile("unlisted", ".txt"); //$NON-NLS-1$ //$NON-NLS-2$
		Files.writeString(unlisted.toPath(), "A file that no contribution lists."); //$NON-NLS-1$
		assertThrows(FileNotFoundException.class, () -> read(PREFIX + "virtual2/" + unlisted.getPath())); //$NON-NLS-1$
	}

	/** The help window asks for a page with its place in the contents (?cp=); the page is served all the same. */
	@Test
	public void pageAskedWithItsContentsPathIsServed() throws Exception
	{
		// the .chm is unpacked with the tables of contents
		HelpSystem.getTocs();
		assertTrue(read(PREFIX + "virtual/testdocs/sample.chm/page1.html?cp=0_0_0_0").contains("Downloading an application")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String read(String href) throws Exception
	{
		assertTrue(href.startsWith(PREFIX), href);
		BaseHelpSystem.ensureWebappRunning();
		URL url = new URL("http://" + WebappManager.getHost() + ":" + WebappManager.getPort() + "/help/topic" + href); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		try (InputStream in = url.openStream())
		{
			return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
		}
	}
}
