package com.alnolix.ingedev.generic.texthover;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The Doxygen hover, created from its textHovers contribution, turns the Doxygen comment of the hovered function,
 * member or #define of a C document into the HTML it shows.
 */
public class DoxygenTextHoverUiTest
{
	private static final String SOURCE = "/* not documentation */\n" //$NON-NLS-1$
	                + "/** Size of the buffer\n *  in bytes */\n" //$NON-NLS-1$
	                + "#define BUF_SIZE 64\n\n" //$NON-NLS-1$
	                + "int counter; /**< calls so far */\n\n" //$NON-NLS-1$
	                + "/**\n * @brief Adds two numbers.\n *\n * @param a the first\n * @param b the second\n" //$NON-NLS-1$
	                + " * \\if SIMULATION simulator only \\endif\n * @return the sum\n */\n" //$NON-NLS-1$
	                + "int add(int a, int b)\n{\n\treturn a + b + counter + BUF_SIZE;\n}\n"; //$NON-NLS-1$

	private Shell shell;
	private TextViewer viewer;
	private ITextHover hover;

	@BeforeEach
	public void createHover() throws Exception
	{
		shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		viewer = new TextViewer(shell, SWT.NONE);
		viewer.setDocument(new Document(SOURCE));
		for (IConfigurationElement element : Platform.getExtensionRegistry()
		                .getConfigurationElementsFor("org.eclipse.cdt.ui.textHovers")) //$NON-NLS-1$
		{
			if (element.getAttribute("id").equals(DoxygenTextHover.class.getName())) //$NON-NLS-1$
			{
				hover = (ITextHover) element.createExecutableExtension("class"); //$NON-NLS-1$
			}
		}
		assertNotNull(hover, "Doxygen hover contributed");
	}

	@AfterEach
	public void dispose()
	{
		shell.dispose();
	}

	private String hoverOn(String name, int occurrence)
	{
		int offset = -1;
		for (int i = 0; i < occurrence; i++)
		{
			offset = SOURCE.indexOf(name, offset + 1);
		}
		return hover.getHoverInfo(viewer, hover.getHoverRegion(viewer, offset + 1));
	}

	@Test
	public void functionCommentBecomesHtml()
	{
		String html = hoverOn("add", 1);
		assertNotNull(html);
		assertTrue(html.startsWith("<html>") || html.contains("<body"), html); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(html.contains("<code>int add(int a, int b)</code><br>Adds two numbers."), html); //$NON-NLS-1$
		assertTrue(html.contains("<dl><dt><b>Parameters</b></dt><dd><b>a</b> the first </dd><dd><b>b</b> the second"), //$NON-NLS-1$
		                html);
		assertTrue(html.contains("<dl><dt><b>Returns</b></dt><dd>the sum"), html); //$NON-NLS-1$
		assertTrue(!html.contains("simulator"), html); //$NON-NLS-1$

		String member = hoverOn("counter", 2);
		assertTrue(member.contains("<code>int counter;</code><br>calls so far"), member); //$NON-NLS-1$
	}

	@Test
	public void defineCommentBecomesHtml()
	{
		String html = hoverOn("BUF_SIZE", 2);
		assertTrue(html.contains("<code>#define BUF_SIZE 64</code><br>Size of the buffer in bytes"), html); //$NON-NLS-1$
		assertEquals(-1, html.indexOf("not documentation"), html); //$NON-NLS-1$
	}
}
