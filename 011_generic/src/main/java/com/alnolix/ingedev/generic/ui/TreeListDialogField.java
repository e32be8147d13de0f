/*
 * Wraps a JFace TreeViewer whose roots are the elements list and whose children, parents and child
 * tests come from the adapter. The adapter is passed the field each time, so one adapter can serve
 * several fields. Settings made before doFillIntoGrid are kept in fields and applied when the
 * viewer is built; settings made after it go straight to the viewer. Every method that touches the
 * viewer checks it for null, so all of them are harmless before doFillIntoGrid.
 */
package com.alnolix.ingedev.generic.ui;

import com.alnolix.ingedev.generic.ui.preferences.PixelConverter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A labelled tree of root elements whose children come from an ITreeListAdapter, which also hears about
 * selection, double clicks and keys.
 */
@SuppressWarnings("deprecation")
public class TreeListDialogField
{
	private final ITreeListAdapter adapter;
	private final ILabelProvider labelProvider;
	private final List<Object> elements = new ArrayList<Object>();
	private String labelText;
	/**
	 * A multi-selection, bordered tree with scroll bars; setTreeStyle takes effect only if it is
	 * called before doFillIntoGrid.
	 */
	private int treeStyle = SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL;
	private ViewerSorter sorter;
	/**
	 * Depth to expand: it is applied to the whole tree when the tree is built, and to each element
	 * added later.
	 */
	private int expansionLevel;
	private TreeViewer viewer;

	public TreeListDialogField(ITreeListAdapter adapter, ILabelProvider labelProvider)
	{
		this.adapter = adapter;
		this.labelProvider = labelProvider;
	}

	public void setLabelText(String labelText)
	{
		this.labelText = labelText;
	}

	public void setTreeStyle(int treeStyle)
	{
		this.treeStyle = treeStyle;
	}

	public void setViewerSorter(ViewerSorter sorter)
	{
		this.sorter = sorter;
		if (viewer != null)
		{
			viewer.setSorter(sorter);
		}
	}

	public void setTreeExpansionLevel(int level)
	{
		expansionLevel = level;
		if (viewer != null)
		{
			viewer.expandToLevel(level);
		}
	}

	/**
	 * Creates the label and the tree over nColumns columns; the tree asks for widthChars characters and
	 * heightChars lines.
	 */
	public void doFillIntoGrid(Composite parent, int nColumns, int widthChars, int heightChars)
	{
		Label label = new Label(parent, SWT.NONE);
		label.setText(labelText == null ? "" : labelText); //$NON-NLS-1$
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.horizontalSpan = nColumns;
		label.setLayoutData(labelData);

		// Captured so that the anonymous listeners pass this field, not themselves, to the
		// adapter.
		final TreeListDialogField field = this;
		viewer = new TreeViewer(parent, treeStyle);
		viewer.setContentProvider(new ITreeContentProvider()
		{
			public Object[] getElements(Object input)
			{
				// Reads the live list on each call, so refresh picks up direct changes made to the
				// list returned by getElements.
				return elements.toArray();
			}

			public Object[] getChildren(Object element)
			{
				return adapter.getChildren(field, element);
			}

			public Object getParent(Object element)
			{
				return adapter.getParent(field, element);
			}

			public boolean hasChildren(Object element)
			{
				return adapter.hasChildren(field, element);
			}
		});
		viewer.setLabelProvider(labelProvider);
		if (sorter != null)
		{
			viewer.setSorter(sorter);
		}
		PixelConverter converter = new PixelConverter(parent);
		GridData treeData = new GridData(GridData.FILL_BOTH);
		treeData.horizontalSpan = nColumns;
		// Sizes come from the parent's font; for example, widthChars 40 asks for the width of 40
		// average characters.
		treeData.widthHint = converter.convertWidthInCharsToPixels(widthChars);
		treeData.heightHint = converter.convertHeightInCharsToPixels(heightChars);
		viewer.getTree().setLayoutData(treeData);
		viewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				adapter.selectionChanged(field);
			}
		});
		viewer.addDoubleClickListener(new IDoubleClickListener()
		{
			public void doubleClick(DoubleClickEvent event)
			{
				adapter.doubleClicked(field);
			}
		});
		viewer.getTree().addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				adapter.keyPressed(field, e);
			}
		});
		// The input is the elements list itself, and expandToLevel must follow setInput because
		// there are no items to expand before it.
		viewer.setInput(elements);
		viewer.expandToLevel(expansionLevel);
	}

	public void addElement(Object element)
	{
		// Duplicates, compared by equals, are skipped, so an element appears only once among the
		// roots.
		if (!elements.contains(element))
		{
			elements.add(element);
			if (viewer != null)
			{
				viewer.add(viewer.getInput(), element);
				// The element already sits one level below the input, so expanding it one level
				// less gives it the same depth setTreeExpansionLevel gives the initial roots.
				viewer.expandToLevel(element, expansionLevel - 1);
			}
		}
	}

	/**
	 * @return the root elements
	 */
	public List<Object> getElements()
	{
		// This is the same list the viewer shows; a direct change to it is seen only after
		// refresh.
		return elements;
	}

	public ArrayList<Object> getSelectedElements()
	{
		ArrayList<Object> result = new ArrayList<Object>();
		if (viewer != null)
		{
			// A TreeViewer's selection is structured, so the cast holds; the elements may be roots
			// or children.
			for (Object element : ((IStructuredSelection) viewer.getSelection()).toArray())
			{
				result.add(element);
			}
		}
		return result;
	}

	public void selectElements(ISelection selection)
	{
		if (viewer != null)
		{
			viewer.setSelection(selection, true);
		}
	}

	/**
	 * Selects the elements once the events being handled are over.
	 */
	public void postSetSelection(final ISelection selection)
	{
		if (viewer != null)
		{
			viewer.getControl().getDisplay().asyncExec(new Runnable()
			{
				public void run()
				{
					// The control can be disposed before the queued runnable runs, for example
					// when the dialog closes first.
					if (!viewer.getControl().isDisposed())
					{
						selectElements(selection);
					}
				}
			});
		}
	}

	public void refresh()
	{
		if (viewer != null)
		{
			viewer.refresh();
		}
	}

	public void expandElement(Object element, int level)
	{
		if (viewer != null)
		{
			viewer.expandToLevel(element, level);
		}
	}
}
