/*
 * Stand-in for CDT debug UI's CDebugModelPresentation (org.eclipse.cdt.debug.ui is not served), held by the CDT UI
 * stand-in: the presentation of the C/C++ debug model (org.eclipse.cdt.debug.core) that the debug UI asks for the
 * labels of the debug elements and for the editor of the source file a stack frame's source locator found.
 */
package org.eclipse.cdt.debug.internal.ui;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.resources.IFile;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.sourcelookup.containers.LocalFileStorage;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.IValueDetailListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Labels of the C/C++ debug targets, threads and stack frames by their names (the debug UI gives the images),
 * and the workspace file or the file on disk of a frame's source in its default text editor.
 */
public class CDebugModelPresentation extends LabelProvider implements IDebugModelPresentation
{
	@Override
	public String getText(Object element)
	{
		try
		{
			if (element instanceof IStackFrame)
			{
				return ((IStackFrame) element).getName();
			}
			if (element instanceof IThread)
			{
				return ((IThread) element).getName();
			}
			if (element instanceof IDebugTarget)
			{
				return ((IDebugTarget) element).getName();
			}
		}
		catch (DebugException e)
		{
			return e.getMessage();
		}
		return null;
	}

	@Override
	public IEditorInput getEditorInput(Object element)
	{
		if (element instanceof IFile)
		{
			return new FileEditorInput((IFile) element);
		}
		if (element instanceof LocalFileStorage)
		{
			return new FileStoreEditorInput(EFS.getLocalFileSystem().fromLocalFile(((LocalFileStorage) element).getFile()));
		}
		return null;
	}

	/** The default editor of the file name when it is a workbench editor, else the text editor. */
	@Override
	public String getEditorId(IEditorInput input, Object element)
	{
		IEditorDescriptor descriptor = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(input.getName());
		return descriptor != null && descriptor.isInternal() ? descriptor.getId() : EditorsUI.DEFAULT_TEXT_EDITOR_ID;
	}

	/**
	 * Attributes are ignored in this stub, so the debug view's label options change nothing; CDT's
	 * presentation keeps them and reads them when it builds labels.
	 */
	@Override
	public void setAttribute(String attribute, Object value)
	{
	}

	@Override
	public void computeDetail(IValue value, IValueDetailListener listener)
	{
		String detail;
		try
		{
			detail = value.getValueString();
		}
		catch (DebugException e)
		{
			detail = e.getMessage();
		}
		listener.detailComputed(value, detail);
	}
}
