/*
 * Stand-in for CDT UI's C/C++ editor (org.eclipse.cdt.ui is not served): a plain text editor for C/C++ files
 * whose text hover asks the hovers contributed to org.eclipse.cdt.ui.textHovers. No highlighting, outline or
 * C model: only what the project's hovers and the debug source display need.
 */
package org.eclipse.cdt.internal.ui.editor;

import org.eclipse.cdt.internal.ui.text.c.hover.BestMatchHover;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.editors.text.TextSourceViewerConfiguration;

/**
 * C/C++ editor: a text editor showing the contributed C/C++ text hovers.
 */
public class CEditor extends TextEditor
{
	public CEditor()
	{
		setSourceViewerConfiguration(new TextSourceViewerConfiguration(EditorsUI.getPreferenceStore())
		{
			private ITextHover hover;

			@Override
			public ITextHover getTextHover(ISourceViewer sourceViewer, String contentType)
			{
				if (hover == null)
				{
					hover = new BestMatchHover(CEditor.this);
				}
				return hover;
			}
		});
	}
}
