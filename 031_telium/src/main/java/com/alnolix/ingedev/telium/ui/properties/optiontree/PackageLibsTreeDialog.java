/*
 * Shows installed packages as tree nodes, each with the libraries it provides for the given
 * toolchains, and returns the libraries the user checks. The constructor gathers these libraries
 * into a map keyed by package, skipping any already in the table and any repeated across
 * toolchains. It then opens the dialog itself, so once construction returns the dialog is closed
 * and getSelItems holds the outcome. The content provider, the label provider and the check
 * listener all read that same map.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.ui.TeliumTableItemViewer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens at construction a tree of the installed packages and their libraries for the given
 * toolchains (those already in the table left out); the checked libraries are the result.
 */
public class PackageLibsTreeDialog extends Dialog
{

	private final String title;

	// package descriptor -> its libraries not yet in the table
	private final Map<ITeliumPackageContentDescriptor, List<TeliumPackageLibItem>> libraries = new LinkedHashMap<ITeliumPackageContentDescriptor, List<TeliumPackageLibItem>>();

	private CheckboxTreeViewer treeViewer;

	/**
	 * Stays empty, never null, when the dialog is cancelled, since only okPressed replaces it.
	 */
	private TeliumPackageLibItem[] selItems = new TeliumPackageLibItem[0];

	public PackageLibsTreeDialog(Shell parentShell, String title, TeliumTableItemViewer viewer, IToolChain[] toolchains)
	{
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.title = title;
		// Libraries already listed in the table; the tree offers only libraries outside this list.
		List<TeliumPackageLibItem> present = Arrays.asList(viewer.getAllItemsData(TeliumPackageLibItem.class));
		for (ITeliumPackageContentDescriptor desc : TeliumPackageContentDescriptorManager.getInstance().getAllPackageContentDescriptors())
		{
			List<TeliumPackageLibItem> libs = new ArrayList<TeliumPackageLibItem>();
			for (IToolChain toolchain : toolchains)
			{
				for (String libPath : desc.getLibraryFullPathsForToolchain(toolchain))
				{
					// The library name is the last path segment without its extension, so
					// "/sdk/lib/foo.lib" gives "foo".
					TeliumPackageLibItem item = new TeliumPackageLibItem(new Path(libPath).removeFileExtension().lastSegment(), desc.getName(),
							desc.getVersion());
					// Also checking libs keeps a library that several toolchains list from
					// appearing twice under its package.
					if (!contains(present, item) && !contains(libs, item))
					{
						libs.add(item);
					}
				}
			}
			// Packages with nothing new to offer are left out, so every key has at least one
			// child.
			if (!libs.isEmpty())
			{
				libraries.put(desc, libs);
			}
		}
		// JFace dialogs block on open by default. The constructor therefore returns only after the
		// user has closed the dialog.
		open();
	}

	// TeliumPackageLibItem equality ignores the library name
	private static boolean contains(List<TeliumPackageLibItem> items, TeliumPackageLibItem item)
	{
		for (TeliumPackageLibItem other : items)
		{
			if (other.equals(item) && other.getLocation().equals(item.getLocation()))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		shell.setText(title);
	}

	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);
		treeViewer = new CheckboxTreeViewer(composite, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 400;
		gd.heightHint = 300;
		treeViewer.getTree().setLayoutData(gd);
		treeViewer.setContentProvider(new ITreeContentProvider()
		{
			public Object[] getElements(Object input)
			{
				// The roots are the package descriptors, in the insertion order of the linked map.
				return libraries.keySet().toArray();
			}

			public Object[] getChildren(Object element)
			{
				List<TeliumPackageLibItem> libs = libraries.get(element);
				return libs == null ? new Object[0] : libs.toArray();
			}

			public Object getParent(Object element)
			{
				return null;
			}

			public boolean hasChildren(Object element)
			{
				// Only package nodes are keys, so library nodes are always leaves.
				return libraries.containsKey(element);
			}
		});
		treeViewer.setLabelProvider(new LabelProvider()
		{
			@Override
			public String getText(Object element)
			{
				if (element instanceof ITeliumPackageContentDescriptor)
				{
					ITeliumPackageContentDescriptor desc = (ITeliumPackageContentDescriptor) element;
					return desc.getName() + " " + desc.getVersion();
				}
				return ((TeliumPackageLibItem) element).getLocation();
			}
		});
		treeViewer.addCheckStateListener(new ICheckStateListener()
		{
			@Override
			public void checkStateChanged(CheckStateChangedEvent event)
			{
				// checking a package checks all its libraries
				if (event.getElement() instanceof ITeliumPackageContentDescriptor)
				{
					// Unchecking a single library leaves its package checked. This has no effect
					// on the result, because package nodes are never collected.
					treeViewer.setSubtreeChecked(event.getElement(), event.getChecked());
				}
			}
		});
		treeViewer.setInput(libraries);
		return composite;
	}

	@Override
	protected void okPressed()
	{
		// Only library nodes are kept; a checked package contributes only through its checked
		// children.
		List<TeliumPackageLibItem> checked = new ArrayList<TeliumPackageLibItem>();
		for (Object element : treeViewer.getCheckedElements())
		{
			if (element instanceof TeliumPackageLibItem)
			{
				checked.add((TeliumPackageLibItem) element);
			}
		}
		selItems = checked.toArray(new TeliumPackageLibItem[checked.size()]);
		super.okPressed();
	}

	/**
	 * Returns the checked libraries
	 */
	public TeliumPackageLibItem[] getSelItems()
	{
		return selItems;
	}
}
