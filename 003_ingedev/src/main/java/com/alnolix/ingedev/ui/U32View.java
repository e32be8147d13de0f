/*
 * Shows the workspace's U32 model as a filtered, sorted tree and routes every user gesture in it
 * to a MainActionGroup. The workbench calls init, then createPartControl, then saveState and
 * dispose. init keeps the memento, and createPartControl builds the viewer and reads the memento
 * through restoreState before giving the viewer its input. Each listener first hands the action
 * group an ActionContext for the current selection and then delegates to it. The linkingEnabled
 * flag couples the tree and the editors in both directions: a tree selection goes through
 * linkToEditor, and editor activation goes through the part listener to editorActivated.
 */
package com.alnolix.ingedev.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ResourceWorkingSetFilter;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.ui.actions.MainActionGroup;

/**
 * The U32 Explorer: the tree of the U32 projects of the workspace, with their sub-projects,
 * virtual folders and files. It can be filtered by a working set and linked with the active
 * editor, and contributes the tabbed pages of the Properties view.
 */
public class U32View extends ViewPart implements ITabbedPropertySheetPageContributor
{
	/** Id of the view (plugin.xml) */
	public static final String ID = "com.alnolix.ingedev.ui.U32View"; //$NON-NLS-1$

	/** Memento keys */
	private static final String TAG_LINKING = "linkWithEditor"; //$NON-NLS-1$
	private static final String TAG_WORKING_SET = "workingSet"; //$NON-NLS-1$

	private TreeViewer viewer;
	private MainActionGroup actionGroup;
	/**
	 * When true, selecting a file in the tree raises its open editor, and activating an editor
	 * selects its file in the tree. It is restored from the memento, saved in saveState and set
	 * through setLinkingEnabled.
	 */
	private boolean linkingEnabled;
	private IWorkingSet workingSet;
	/**
	 * The single filter instance stays attached to the viewer for its whole life. A working set
	 * change only swaps the set inside it and then refreshes the tree.
	 */
	private final ResourceWorkingSetFilter workingSetFilter = new ResourceWorkingSetFilter();
	/**
	 * Kept from init until createPartControl reads it. It is null when the view has no saved
	 * state, and restoreState then keeps the defaults: no linking and no working set.
	 */
	private IMemento memento;

	/** Selects the element of the activated editor when linking is on, and tells the actions. */
	private final IPartListener partListener = new IPartListener()
	{
		// Only editor activations matter here. Activating other views, this one included, leaves
		// the tree and the actions untouched.
		public void partActivated(IWorkbenchPart part)
		{
			if (part instanceof IEditorPart)
			{
				editorActivated((IEditorPart) part);
			}
		}

		public void partBroughtToTop(IWorkbenchPart part)
		{
		}

		public void partClosed(IWorkbenchPart part)
		{
		}

		public void partDeactivated(IWorkbenchPart part)
		{
		}

		public void partOpened(IWorkbenchPart part)
		{
		}
	};

	@Override
	public void init(IViewSite site, IMemento aMemento) throws PartInitException
	{
		super.init(site, aMemento);
		this.memento = aMemento;
	}

	@Override
	public void createPartControl(Composite parent)
	{
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		// Hash lookup lets setSelection in editorActivated find an element's tree item through
		// equals and hashCode without walking the tree, so model elements need stable hash codes.
		viewer.setUseHashlookup(true);
		viewer.setContentProvider(new U32ViewContentProvider());
		viewer.setLabelProvider(new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench()
				.getDecoratorManager().getLabelDecorator()));
		viewer.setSorter(new U32ViewerSorter());
		// The filter and the restored working set are both in place before setInput, so the first
		// fill of the tree is already filtered and no refresh is needed.
		viewer.addFilter(workingSetFilter);
		restoreState();
		viewer.setInput(CorePlugin.getDefault().getU32Model());
		getSite().setSelectionProvider(viewer);

		actionGroup = new MainActionGroup(this);
		// The action bars are filled once, with an empty selection. Later listeners replace this
		// context before each delegation.
		actionGroup.setContext(new ActionContext(StructuredSelection.EMPTY));
		actionGroup.fillActionBars(getViewSite().getActionBars());

		MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		// The menu is emptied before each showing, and menuAboutToShow refills it from the
		// selection of that moment, so it never keeps entries from an earlier selection.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener()
		{
			public void menuAboutToShow(IMenuManager manager)
			{
				actionGroup.setContext(new ActionContext(viewer.getSelection()));
				actionGroup.fillContextMenu(manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(viewer.getTree());
		viewer.getTree().setMenu(menu);
		// Registering with the site lets extensions contribute to this menu under the view's id.
		getSite().registerContextMenu(menuMgr, viewer);

		viewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			@Override
			public void selectionChanged(SelectionChangedEvent event)
			{
				// A TreeViewer always reports an IStructuredSelection, so this cast cannot fail
				// here.
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				actionGroup.setContext(new ActionContext(selection));
				actionGroup.updateActionBars();
				// The group updates its own actions, and then the view's bars are told to redraw,
				// so toolbar and menu enablement follows the new selection at once.
				getViewSite().getActionBars().updateActionBars();
				if (linkingEnabled)
				{
					linkToEditor(selection);
				}
			}
		});
		viewer.addDoubleClickListener(new IDoubleClickListener()
		{
			@Override
			public void doubleClick(DoubleClickEvent event)
			{
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				actionGroup.setContext(new ActionContext(selection));
				// The context is refreshed before the default action runs, so the action works on
				// the clicked elements even if no selection event came first.
				actionGroup.runDefaultAction(selection);
			}
		});
		viewer.getTree().addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				actionGroup.setContext(new ActionContext(viewer.getSelection()));
				actionGroup.handleKeyPressed(e);
			}
		});
		// The listener is added last, once viewer and actionGroup exist, and dispose removes it
		// from the same page.
		getSite().getPage().addPartListener(partListener);
	}

	/** Reads the linking and working set from the view's memento. */
	private void restoreState()
	{
		if (memento == null)
		{
			return;
		}
		// getBoolean returns null for a missing key, and Boolean.TRUE.equals maps that null to
		// false.
		linkingEnabled = Boolean.TRUE.equals(memento.getBoolean(TAG_LINKING));
		String workingSetName = memento.getString(TAG_WORKING_SET);
		if (workingSetName != null)
		{
			// A working set deleted since the state was saved comes back as null, and the filter
			// then passes every element.
			IWorkingSet restored = PlatformUI.getWorkbench().getWorkingSetManager().getWorkingSet(workingSetName);
			workingSet = restored;
			workingSetFilter.setWorkingSet(restored);
		}
	}

	@Override
	public void saveState(IMemento aMemento)
	{
		// The working set name is written only when a set is active. A later restore then finds no
		// key and keeps the tree unfiltered.
		aMemento.putBoolean(TAG_LINKING, linkingEnabled);
		if (workingSet != null)
		{
			aMemento.putString(TAG_WORKING_SET, workingSet.getName());
		}
	}

	/** Brings the editor of the selected file to the top, when one is open. */
	private void linkToEditor(IStructuredSelection selection)
	{
		// Only a single U32 element is linked. Multiple selections and other objects leave the
		// editors as they are.
		if (selection.size() != 1 || !(selection.getFirstElement() instanceof IU32Element))
		{
			return;
		}
		IResource resource = ((IU32Element) selection.getFirstElement()).getResource();
		if (resource instanceof IFile)
		{
			IWorkbenchPage page = getSite().getPage();
			// The open editors are scanned in page order, and the first one whose file input
			// equals the resource is raised. When none matches, nothing is opened.
			for (IEditorPart editor : page.getEditors())
			{
				IEditorInput input = editor.getEditorInput();
				if (input instanceof IFileEditorInput && resource.equals(((IFileEditorInput) input).getFile()))
				{
					page.bringToTop(editor);
					return;
				}
			}
		}
	}

	/** Selects the element of the editor's file and tells the actions about the editor. */
	private void editorActivated(IEditorPart editor)
	{
		// The actions hear of every editor activation, even when linking is off.
		if (actionGroup != null)
		{
			actionGroup.editorActivated(editor);
		}
		// Part events can arrive before createPartControl has made the viewer or after its control
		// is disposed, so the tree is touched only when it is live.
		if (!linkingEnabled || viewer == null || viewer.getControl().isDisposed())
		{
			return;
		}
		IEditorInput input = editor.getEditorInput();
		if (input instanceof IFileEditorInput)
		{
			// The model answers null for a file it does not contain, and the selection then stays
			// as it is.
			IU32Element element = CorePlugin.getDefault().getU32Model().getU32Element(((IFileEditorInput) input).getFile());
			if (element != null)
			{
				// The true argument reveals the element, expanding and scrolling the tree to it.
				viewer.setSelection(new StructuredSelection(element), true);
			}
		}
	}

	@Override
	public void setFocus()
	{
		viewer.getControl().setFocus();
	}

	@Override
	public void dispose()
	{
		getSite().getPage().removePartListener(partListener);
		if (actionGroup != null)
		{
			actionGroup.dispose();
		}
		super.dispose();
	}

	@Override
	public <T> T getAdapter(Class<T> adapter)
	{
		if (adapter == IPropertySheetPage.class)
		{
			// A new tabbed page is made on each request. The page finds its tabs through
			// getContributorId.
			return adapter.cast(new TabbedPropertySheetPage(this));
		}
		return super.getAdapter(adapter);
	}

	/** @see ITabbedPropertySheetPageContributor#getContributorId() */
	public String getContributorId()
	{
		return ID;
	}

	public TreeViewer getViewer()
	{
		return viewer;
	}

	public IWorkingSet getWorkingSet()
	{
		return workingSet;
	}

	/** Filters the tree by the given working set, or shows everything for null. */
	public void setWorkingSet(IWorkingSet workingSet)
	{
		this.workingSet = workingSet;
		workingSetFilter.setWorkingSet(workingSet);
		if (viewer != null)
		{
			// The refresh re-runs the filter with the new set. Before createPartControl only the
			// field and the filter change.
			viewer.refresh();
		}
	}

	public boolean isLinkingEnabled()
	{
		return linkingEnabled;
	}

	/** Turns linking with the editor on or off; turning it on selects the active editor's file. */
	public void setLinkingEnabled(boolean enabled)
	{
		this.linkingEnabled = enabled;
		if (enabled)
		{
			// Turning linking on syncs the tree with the current editor at once. Turning it off
			// leaves the selection as it is.
			IEditorPart editor = getSite().getPage().getActiveEditor();
			if (editor != null)
			{
				editorActivated(editor);
			}
		}
	}
}
