/*
 * Checks the Doxygen hover created from its textHovers contribution, first directly on a
 * TextViewer holding SOURCE and then through the C/C++ editor with a real mouse move. hoverOn
 * finds the n-th occurrence of a name in SOURCE and asks the hover for its region and then its
 * HTML at that point. The editor test posts mouse events and runs the event loop until a hover
 * shell shows text, reading the shell through shownText. createHover and dispose bracket each
 * test, so every test gets a fresh shell, viewer and hover instance.
 */
package com.alnolix.ingedev.generic.texthover;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The Doxygen hover, created from its textHovers contribution, turns the Doxygen comment of the hovered function,
 * member or #define of a C document into the HTML it shows; the C/C++ editor shows it.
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
		// The shell belongs to the workbench display, so the tests must run on its UI thread;
		// disposing it also disposes the viewer.
		shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		viewer = new TextViewer(shell, SWT.NONE);
		viewer.setDocument(new Document(SOURCE));
		// The hover is created through the extension registry, as CDT creates it, not with new, so
		// a missing or mistyped contribution fails here.
		for (IConfigurationElement element : Platform.getExtensionRegistry()
		                .getConfigurationElementsFor("org.eclipse.cdt.ui.textHovers")) //$NON-NLS-1$
		{
			// The contribution id equals the class's full name; if several elements match, the
			// last one is used.
			if (element.getAttribute("id").equals(DoxygenTextHover.class.getName())) //$NON-NLS-1$
			{
				hover = (ITextHover) element.createExecutableExtension("class"); //$NON-NLS-1$
			}
		}
		// Stops the test with this message when no textHovers element carries the expected id.
		assertNotNull(hover, "Doxygen hover contributed");
	}

	@AfterEach
	public void dispose()
	{
		shell.dispose();
	}

	/**
	 * occurrence counts from 1; for example "counter", 2 skips the declaration and lands on the
	 * use inside add's body.
	 */
	private String hoverOn(String name, int occurrence)
	{
		int offset = -1;
		for (int i = 0; i < occurrence; i++)
		{
			// The search starts at offset + 1, so it starts at 0 in the first round and after the
			// previous match in later rounds.
			offset = SOURCE.indexOf(name, offset + 1);
		}
		// offset + 1 points inside the word rather than at its first character, so the hover
		// region is asked for in the middle of the name.
		return hover.getHoverInfo(viewer, hover.getHoverRegion(viewer, offset + 1));
	}

	@Test
	public void functionCommentBecomesHtml()
	{
		// The first "add" in SOURCE is the function name, because "Adds" in the brief starts with
		// a capital A.
		String html = hoverOn("add", 1);
		assertNotNull(html);
		assertTrue(html.startsWith("<html>"), html); //$NON-NLS-1$
		int comment = html.indexOf("Adds two numbers."); //$NON-NLS-1$
		assertTrue(html.indexOf("<body") < comment && comment < html.indexOf("</body>"), html); //$NON-NLS-1$ //$NON-NLS-2$
		// The signature comes first as code, followed by the brief text.
		assertTrue(html.contains("<code>int add(int a, int b)</code><br>Adds two numbers."), html); //$NON-NLS-1$
		// Each @param becomes a bold name in its own dd under one Parameters heading.
		assertTrue(html.contains("<dl><dt><b>Parameters</b></dt><dd><b>a</b> the first </dd><dd><b>b</b> the second"), //$NON-NLS-1$
		                html);
		assertTrue(html.contains("<dl><dt><b>Returns</b></dt><dd>the sum"), html); //$NON-NLS-1$
		// The text between \if SIMULATION and \endif must not reach the hover.
		assertTrue(!html.contains("simulator"), html); //$NON-NLS-1$

		String member = hoverOn("counter", 2);
		assertTrue(member.contains("<code>int counter;</code><br>calls so far"), member); //$NON-NLS-1$
	}

	/**
	 * A .c file opens in the C/C++ editor; resting the mouse on a call of a function documented in a header it
	 * includes shows its comment.
	 */
	@Test
	public void cEditorShowsTheCommentOfTheHoveredFunction() throws Exception
	{
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("hover"); //$NON-NLS-1$
		project.create(null);
		project.open(null);
		project.getFolder("Inc").create(true, true, null); //$NON-NLS-1$
		// The header holds the same SOURCE and sits in Inc, while main.c only names add.h, so the
		// hover must find the declaration through the include.
		project.getFile("Inc/add.h").create(new ByteArrayInputStream(SOURCE.getBytes(StandardCharsets.US_ASCII)), true, null); //$NON-NLS-1$
		String main = "#include \"add.h\"\n\nint main(void)\n{\n\treturn add(1, 2);\n}\n"; //$NON-NLS-1$
		IFile file = project.getFile("main.c"); //$NON-NLS-1$
		file.create(new ByteArrayInputStream(main.getBytes(StandardCharsets.US_ASCII)), true, null);
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// Opening through IDE picks the editor registered for .c files; the next line checks that
		// it is the C/C++ editor.
		IEditorPart editor = IDE.openEditor(page, file);
		try
		{
			assertEquals("org.eclipse.cdt.ui.editor.CEditor", editor.getSite().getId()); //$NON-NLS-1$
			// The editor's ITextOperationTarget adapter is used here as the text viewer in order
			// to reach its StyledText.
			StyledText text = ((ITextViewer) editor.getAdapter(ITextOperationTarget.class)).getTextWidget();
			Display display = text.getDisplay();
			// The end offset of getTextBounds is inclusive, so start + 2 covers exactly the three
			// letters of "add".
			Rectangle word = text.getTextBounds(main.indexOf("add("), main.indexOf("add(") + 2); //$NON-NLS-1$ //$NON-NLS-2$
			Point target = new Point(word.x + word.width / 2, word.y + word.height / 2);
			// A one-element array, because the listener lambda cannot assign a local variable.
			Point[] seen = new Point[1];
			text.addListener(SWT.MouseMove, e -> seen[0] = new Point(e.x, e.y));
			// Maps widget coordinates to display coordinates, which is what display.post expects.
			Point screen = display.map(text, null, target);
			// Waits for the editor to report any move, which gives the point where the window
			// really stands.
			moveMouse(display, screen.x, screen.y, () -> seen[0] != null);
			// without a window manager the window may not stand where SWT placed it: aim again by what the editor saw
			String[] shown = new String[1];
			// Corrects by the difference between the target and the point seen; for example,
			// target (40, 10) seen as (30, 10) moves the pointer 10 pixels further right.
			moveMouse(display, screen.x + target.x - seen[0].x, screen.y + target.y - seen[0].y, () ->
			{
				for (Shell hoverShell : display.getShells())
				{
					// Any visible shell other than the editor's own counts as the hover.
					if (hoverShell.isVisible() && hoverShell != text.getShell())
					{
						shown[0] = shownText(hoverShell);
					}
				}
				return shown[0] != null;
			});
			assertNotNull(shown[0], "hover shown");
			assertTrue(shown[0].contains("Adds two numbers."), shown[0]); //$NON-NLS-1$
		}
		finally
		{
			// Closes the editor without saving, then deletes the project even if an assertion
			// failed.
			page.closeEditor(editor, false);
			project.delete(true, null);
		}
	}

	/** Moves the mouse pointer to x, y of the display, then runs the event loop until done holds (10 s at most). */
	private static void moveMouse(Display display, int x, int y, BooleanSupplier done) throws InterruptedException
	{
		Event move = new Event();
		move.type = SWT.MouseMove;
		move.x = x;
		move.y = y;
		display.post(move);
		// 100 rounds of 100 ms give the 10 s limit; the check runs before each round, so a
		// condition that is already true skips the loop.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
		{
			// True at i = 19, 39, 59 and 79, so the pointer is nudged about every 2 seconds.
			if (i % 20 == 19)
			{
				// on a busy machine the move may have come before the editor was shown: move away and back
				move.x = x - 1;
				display.post(move);
				move.x = x;
				display.post(move);
			}
			// Drains every pending event so that mouse listeners and hover timers run on this
			// thread before the next check.
			while (display.readAndDispatch())
			{
			}
			Thread.sleep(100);
		}
	}

	/** The text of the hover's text or browser control in the shell, or null. */
	private static String shownText(Composite parent)
	{
		// Depth first, in child order.
		for (Control control : parent.getChildren())
		{
			String shown = control instanceof StyledText ? ((StyledText) control).getText()
			                : control instanceof Browser ? ((Browser) control).getText()
			                                : control instanceof Composite ? shownText((Composite) control) : null;
			// Empty text is skipped, so an empty StyledText does not hide a filled Browser found
			// later.
			if (shown != null && shown.length() > 0)
			{
				return shown;
			}
		}
		return null;
	}

	@Test
	public void defineCommentBecomesHtml()
	{
		// The second BUF_SIZE is its use in add's body, so the hover has to find the #define and
		// its comment.
		String html = hoverOn("BUF_SIZE", 2);
		assertTrue(html.contains("<code>#define BUF_SIZE 64</code><br>Size of the buffer in bytes"), html); //$NON-NLS-1$
		assertEquals(-1, html.indexOf("not documentation"), html); //$NON-NLS-1$
	}
}
