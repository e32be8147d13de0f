/*
 * Stand-in for CDT UI's CSourceHover (org.eclipse.cdt.ui is not served), written from the project's
 * subclass: for the identifier under the mouse it returns the source of its definition in the edited
 * document (a #define, a function or a variable), or else in a file of the editor's project that the document
 * includes ("name.h"), with the comment written just before it and a member comment written after it on the
 * same line.
 */
package org.eclipse.cdt.internal.ui.text.c.hover;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.ITextHoverExtension;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.information.IInformationProviderExtension2;
import org.eclipse.ui.IEditorPart;

/**
 * Text hover of the C editor showing the source of the hovered element.
 */
public class CSourceHover implements ITextHover, ITextHoverExtension, IInformationProviderExtension2
{
	private IEditorPart editor;

	public void setEditor(IEditorPart editor)
	{
		this.editor = editor;
	}

	public IEditorPart getEditor()
	{
		return editor;
	}

	@Override
	public IRegion getHoverRegion(ITextViewer textViewer, int offset)
	{
		IDocument document = textViewer.getDocument();
		int start = offset;
		int end = offset;
		try
		{
			while (start > 0 && Character.isJavaIdentifierPart(document.getChar(start - 1)))
			{
				start--;
			}
			while (end < document.getLength() && Character.isJavaIdentifierPart(document.getChar(end)))
			{
				end++;
			}
		}
		catch (BadLocationException e)
		{
			return null;
		}
		return new Region(start, end - start);
	}

	@Override
	public String getHoverInfo(ITextViewer textViewer, IRegion region)
	{
		try
		{
			String name = textViewer.getDocument().get(region.getOffset(), region.getLength());
			if (!name.matches("[A-Za-z_]\\w*")) //$NON-NLS-1$
			{
				return null;
			}
			String text = textViewer.getDocument().get();
			// Here the definition is found by matching the text with regular expressions, not by
			// resolving the name through CDT's index and AST as CDT's hover does, so scopes,
			// macros and overloads play no part.
			String source = getSource(text, name);
			return source != null ? source : getIncludedSource(text, name);
		}
		catch (BadLocationException e)
		{
			return null;
		}
	}

	/**
	 * Returns the definition of name in the first file of the editor's project, named as a file the text includes
	 * with #include "...", that defines it, or null.
	 */
	private String getIncludedSource(String text, String name)
	{
		IFile edited = editor == null ? null : editor.getEditorInput().getAdapter(IFile.class);
		Matcher include = Pattern.compile("(?m)^[ \\t]*#[ \\t]*include[ \\t]*\"(?:[^\"]*/)?([^\"/]+)\"").matcher(text); //$NON-NLS-1$
		while (edited != null && include.find())
		{
			IFile[] header = new IFile[1];
			try
			{
				// A header is matched only by file name, the first such file anywhere in the
				// editor's project; CDT follows the include search paths of the build
				// configuration instead.
				edited.getProject().accept(resource ->
				{
					if (header[0] == null && resource.getType() == IResource.FILE && resource.getName().equals(include.group(1)))
					{
						header[0] = (IFile) resource;
					}
					return header[0] == null;
				});
				if (header[0] != null)
				{
					try (InputStream in = header[0].getContents(true))
					{
						String source = getSource(new String(in.readAllBytes(), header[0].getCharset()), name);
						if (source != null)
						{
							return source;
						}
					}
				}
			}
			catch (CoreException | IOException e)
			{
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns the definition of name in the text with its comments, or null when the text defines no such name.
	 */
	static String getSource(String text, String name)
	{
		String id = Pattern.quote(name);
		// a #define (with its continuation lines), or a declaration line whose declarator is the name
		Pattern definition = Pattern.compile("(?m)^[ \\t]*(#[ \\t]*define[ \\t]+" + id + "\\b(?:[^\\n]*\\\\\\r?\\n)*[^\\n]*" //$NON-NLS-1$ //$NON-NLS-2$
		                + "|[A-Za-z_][\\w \\t\\*]*[\\s\\*]" + id + "[ \\t]*(?:\\([^;{]*\\)|\\[[^\\]]*\\])?[^;{\\n]*(?:;[^\\n]*)?)"); //$NON-NLS-1$ //$NON-NLS-2$
		Matcher m = definition.matcher(text);
		while (m.find())
		{
			String line = m.group(1);
			if (line.startsWith("return") || line.trim().startsWith("#") && !line.contains("define")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{
				continue;
			}
			return leadingComment(text, m.start()) + line.trim();
		}
		return null;
	}

	/**
	 * Returns the block comment or the // comment lines that end just before offset, with their line end.
	 */
	private static String leadingComment(String text, int offset)
	{
		String before = text.substring(0, offset).stripTrailing();
		if (before.endsWith("*/")) //$NON-NLS-1$
		{
			int open = before.lastIndexOf("/*"); //$NON-NLS-1$
			return open < 0 ? "" : before.substring(open) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		StringBuilder comment = new StringBuilder();
		String[] lines = before.split("\\r?\\n", -1); //$NON-NLS-1$
		for (int i = lines.length - 1; i >= 0 && lines[i].trim().startsWith("//"); i--) //$NON-NLS-1$
		{
			comment.insert(0, lines[i].trim() + "\n"); //$NON-NLS-1$
		}
		return comment.toString();
	}

	@Override
	public IInformationControlCreator getHoverControlCreator()
	{
		return parent -> new DefaultInformationControl(parent);
	}

	@Override
	public IInformationControlCreator getInformationPresenterControlCreator()
	{
		return parent -> new DefaultInformationControl(parent, true);
	}
}
