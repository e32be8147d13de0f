/*
 * GEF editor that loads its file's model through the shared GOAL editing domain and shows it with
 * parts from DALPartFactory, under a toolbar that picks the terminal and display. Two command
 * stacks feed the dirty state: the editor's own GEF stack, and the shared EMF stack whose commands
 * on this resource set sharedDomainEdited. init loads the model and registers the listeners and
 * the engine; dispose removes them and unloads an unsaved model. resource and documentRoot are
 * replaced after a move of a clean file or a reload on save, and each replacement flushes the GEF
 * stack and resets the viewer contents.
 */
package com.alnolix.ingedev.telium.goal.gef.editor;

import com.alnolix.ingedev.telium.goal.core.io.services.DALFileLocatorService;
import com.alnolix.ingedev.telium.goal.emf.DAL.DocumentRoot;
import com.alnolix.ingedev.telium.goal.emf.edit.extended.adapters.DALItemComposedAdapterFactory;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.provider.DALPropertySourceProviderWrapper;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.ResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.WorkspaceUtils;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.registry.GoalEngineRegistry;
import com.alnolix.ingedev.telium.goal.engine.ui.core.registry.IGoalEngineAccessor;
import com.alnolix.ingedev.telium.goal.gef.GoalGefActivator;
import com.alnolix.ingedev.telium.goal.gef.GoalGefImages;
import com.alnolix.ingedev.telium.goal.gef.actions.OpenInEditorAction;
import com.alnolix.ingedev.telium.goal.gef.actions.WidgetBringForwardAction;
import com.alnolix.ingedev.telium.goal.gef.actions.WidgetBringToFrontAction;
import com.alnolix.ingedev.telium.goal.gef.actions.WidgetCopyAction;
import com.alnolix.ingedev.telium.goal.gef.actions.WidgetPasteAction;
import com.alnolix.ingedev.telium.goal.gef.actions.WidgetSendBackwardAction;
import com.alnolix.ingedev.telium.goal.gef.actions.WidgetSendToBackAction;
import com.alnolix.ingedev.telium.goal.gef.menu.GraphicPageContextMenuProvider;
import com.alnolix.ingedev.telium.goal.gef.messages.GEFEditorMessages;
import com.alnolix.ingedev.telium.goal.gef.palette.GoalGraphicalEditorPaletteFactory;
import com.alnolix.ingedev.telium.goal.gef.parts.DALPartFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Collection;
import java.util.EventObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.commands.CommandStackEvent;
import org.eclipse.gef.commands.CommandStackEventListener;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.ui.actions.ToggleGridAction;
import org.eclipse.gef.ui.actions.ToggleSnapToGeometryAction;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.properties.UndoablePropertySheetEntry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * Graphical editor of a GOAL screen (.gml) or user control (.wml): the model is loaded in the shared GOAL
 * editing domain, rendered by the GOAL engine registered for this editor, and edited through GEF commands.
 */
public abstract class AbstractGoalGraphicalEditor extends GraphicalEditorWithFlyoutPalette implements IGoalEngineAccessor
{

	/** Dialog settings section of the editors' terminal and display choices. */
	private static final String STORE_SECTION = "GoalGraphicalEditor"; //$NON-NLS-1$

	/**
	 * The model's resource in the shared domain. After a move its URI is changed if unsaved, or it
	 * is reloaded from the new file if clean.
	 */
	private Resource resource;

	/**
	 * Root element of resource and the viewer's contents; it is compared by identity after save to
	 * detect a reload.
	 */
	private DocumentRoot documentRoot;

	/**
	 * Carries the edited file and the chosen terminal; a null screen resolution keeps the viewer
	 * empty.
	 */
	private GoalEngineContext goalEngineContext;

	/**
	 * The STORE_SECTION section of the plug-in's dialog settings, shared by every editor of this
	 * kind and also passed to the toolbar.
	 */
	private IDialogSettings settings;

	/**
	 * Built on the first getPaletteRoot call and reused after that.
	 */
	private PaletteRoot paletteRoot;

	/** Whether the model was edited through the shared GOAL editing domain (the explorer's New and Delete) since the last save */
	private boolean sharedDomainEdited;

	/** Whether a command of the editor's own stack runs (its property sheet edits reach the shared domain as well) */
	private boolean editorCommandRunning;

	/** Marks the editor dirty and shows the model again when a command of the shared domain edited this editor's model */
	private final org.eclipse.emf.common.command.CommandStackListener sharedDomainListener = new org.eclipse.emf.common.command.CommandStackListener()
	{
		@Override
		public void commandStackChanged(EventObject event)
		{
			// Only the most recent command is checked; it is null when the stack has none, such as
			// after a flush.
			org.eclipse.emf.common.command.Command command = ((org.eclipse.emf.common.command.CommandStack) event.getSource()).getMostRecentCommand();
			// Edits from the editor's property sheet also land on the shared stack. Counting them
			// here would set sharedDomainEdited, which an undo on the editor's own stack could
			// never clear.
			if (editorCommandRunning || command == null)
			{
				return;
			}
			for (Object affected : command.getAffectedObjects())
			{
				// Affected objects can be wrappers, so they are unwrapped before the resource
				// test.
				Object object = AdapterFactoryEditingDomain.unwrap(affected);
				if (object instanceof EObject && ((EObject) object).eResource() == resource)
				{
					sharedDomainEdited = true;
					firePropertyChange(PROP_DIRTY);
					refreshGraphicalViewer();
					// One object in this resource is enough; returning keeps it to a single dirty
					// event and refresh per command.
					return;
				}
			}
		}
	};

	/**
	 * Follows the edited file when it is moved or renamed (alone or with its folder): the editor stands for the
	 * new file, whose model the shared domain reads (the files it refers to may have moved too); an unsaved model
	 * is kept and saved under the new name.
	 */
	private final IResourceChangeListener moveListener = new IResourceChangeListener()
	{
		@Override
		public void resourceChanged(IResourceChangeEvent event)
		{
			// Null when the event does not touch the edited file.
			IResourceDelta delta = event.getDelta().findMember(((IFileEditorInput) getEditorInput()).getFile().getFullPath());
			// Only a removal flagged MOVED_TO is followed; a plain delete leaves the editor as it
			// is.
			if (delta != null && delta.getKind() == IResourceDelta.REMOVED && (delta.getFlags() & IResourceDelta.MOVED_TO) != 0)
			{
				final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedToPath());
				// Resource change events need not arrive on the UI thread, and the editor updates
				// below must run there.
				Display.getDefault().asyncExec(new Runnable()
				{
					@Override
					public void run()
					{
						// An unsaved model stays in memory with its URI pointed at the new file,
						// so the next save writes there.
						if (isDirty())
						{
							resource.setURI(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
						}
						else
						{
							// A clean model is read anew from the moved file, and the editor's old
							// commands are flushed because they refer to the previous objects.
							resource = ResourceUtils.loadResource(WorkspaceUtils.getEditingDomain(), file);
							documentRoot = (DocumentRoot) ResourceUtils.getRootElement(resource);
							getCommandStack().flush();
						}
						setInput(new FileEditorInput(file));
						setPartName(file.getName());
						firePropertyChange(PROP_TITLE);
						goalEngineContext.setEditedFile(file);
						// Shows documentRoot again under the new input, whichever branch ran.
						initializeGraphicalViewer();
					}
				});
			}
		}
	};

	public AbstractGoalGraphicalEditor()
	{
		// The edit domain owns the GEF command stack that the listener below watches.
		setEditDomain(new DefaultEditDomain(this));
		getCommandStack().addCommandStackEventListener(new CommandStackEventListener()
		{
			@Override
			public void stackChanged(CommandStackEvent event)
			{
				// True on pre-change events and false on post-change ones, so the flag is set only
				// while the editor's own command executes, undoes or redoes.
				editorCommandRunning = event.isPreChangeEvent();
			}
		});
	}

	/**
	 * @return the model classes whose creation tools are left out of the palette
	 */
	protected abstract Collection<EClass> getFilterForTools();

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException
	{
		// Only workspace file inputs are accepted; the move listener, save and dispose all cast
		// the input to IFileEditorInput.
		if (!(input instanceof IFileEditorInput))
		{
			throw new PartInitException("Invalid input: must be a GOAL file"); //$NON-NLS-1$
		}
		super.init(site, input);
		IFile file = ((IFileEditorInput) input).getFile();
		setPartName(file.getName());
		resource = ResourceUtils.loadResource(WorkspaceUtils.getEditingDomain(), file);
		documentRoot = (DocumentRoot) ResourceUtils.getRootElement(resource);
		// Both listeners are removed in dispose; POST_CHANGE delivers the deltas after the
		// workspace change is complete.
		WorkspaceUtils.getEditingDomain().getCommandStack().addCommandStackListener(sharedDomainListener);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(moveListener, IResourceChangeEvent.POST_CHANGE);

		IDialogSettings pluginSettings = GoalGefActivator.getDefault().getDialogSettings();
		settings = pluginSettings.getSection(STORE_SECTION);
		// Created on first use and found by every later editor.
		if (settings == null)
		{
			settings = pluginSettings.addNewSection(STORE_SECTION);
		}
		goalEngineContext = new GoalEngineContext(settings);
		// registered before the file is set, as the preview does: the first rendering waits for the terminal
		// the toolbar chooses
		GoalEngineRegistry.INSTANCE.register(this, goalEngineContext);
		goalEngineContext.setEditedFile(file);
	}

	@Override
	public Object getKey()
	{
		// The editor itself is the key, the same object passed to register in init.
		return this;
	}

	@Override
	public void createPartControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		// One column with zero margins: the toolbar row fills the width, and the editor area below
		// takes the rest.
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GoalGraphicalEditorToolBar toolBar = new GoalGraphicalEditorToolBar(this, goalEngineContext, settings);
		toolBar.createToolBar(composite).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite editorArea = new Composite(composite, SWT.NONE);
		editorArea.setLayout(new FillLayout());
		editorArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The palette and viewer are built inside editorArea, under the toolbar created first.
		super.createPartControl(editorArea);
	}

	@Override
	protected void setContentDescription(String description)
	{
		super.setContentDescription(description);
	}

	@Override
	protected PaletteRoot getPaletteRoot()
	{
		if (paletteRoot == null)
		{
			// The filter goes through a static setter just before the palette is built, so this
			// editor's getFilterForTools applies to its own palette.
			GoalGraphicalEditorPaletteFactory.setFilteringForTools(getFilterForTools());
			paletteRoot = GoalGraphicalEditorPaletteFactory.createPalette();
		}
		return paletteRoot;
	}

	@Override
	protected FlyoutPaletteComposite.FlyoutPreferences getPalettePreferences()
	{
		return GoalGraphicalEditorPaletteFactory.createPalettePreferences();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void createActions()
	{
		// The superclass registers the standard actions first; the widget actions are added on top
		// of them.
		super.createActions();
		ActionRegistry registry = getActionRegistry();
		SelectionAction[] actions = { new WidgetCopyAction(this), new WidgetPasteAction(this), new WidgetBringForwardAction(this),
				new WidgetSendBackwardAction(this), new WidgetBringToFrontAction(this), new WidgetSendToBackAction(this),
				new OpenInEditorAction(this) };
		for (SelectionAction action : actions)
		{
			registry.registerAction(action);
			// Listing the id in the selection actions makes GEF update the action's enablement
			// whenever the selection changes.
			getSelectionActions().add(action.getId());
		}
	}

	@Override
	protected void configureGraphicalViewer()
	{
		super.configureGraphicalViewer();
		GraphicalViewer viewer = getGraphicalViewer();
		// A scalable freeform root supports zoom and an unbounded drawing area.
		viewer.setRootEditPart(new ScalableFreeformRootEditPart());
		viewer.setEditPartFactory(new DALPartFactory(this));
		viewer.setKeyHandler(new GraphicalViewerKeyHandler(viewer));

		ContextMenuProvider menuProvider = new GraphicPageContextMenuProvider(viewer, getActionRegistry());
		viewer.setContextMenu(menuProvider);
		// Registering with the site lets other plug-ins contribute to this viewer's context menu.
		getSite().registerContextMenu(menuProvider, viewer);

		// grid and snap to geometry, toggled from the toolbar; the background fades under the grid
		IAction gridAction = new ToggleGridAction(viewer);
		gridAction.setImageDescriptor(GoalGefImages.GRID_ICON);
		getActionRegistry().registerAction(gridAction);
		IAction snapAction = new ToggleSnapToGeometryAction(viewer);
		snapAction.setImageDescriptor(GoalGefImages.SNAP_TO_GEOMETRY_ICON);
		getActionRegistry().registerAction(snapAction);
		viewer.addPropertyChangeListener(new PropertyChangeListener()
		{
			@Override
			public void propertyChange(PropertyChangeEvent event)
			{
				// Only the grid-enabled property triggers a new rendering; other viewer properties
				// are ignored.
				if (SnapToGrid.PROPERTY_GRID_ENABLED.equals(event.getPropertyName()))
				{
					refreshGraphicalViewer();
				}
			}
		});
	}

	/**
	 * Shows the model: a new set of parts renders the screen with the engine. Nothing is shown while no
	 * terminal screen is chosen (no SDK).
	 */
	@Override
	protected void initializeGraphicalViewer()
	{
		// Also reached from refreshGraphicalViewer while the viewer has no contents, so the model
		// appears once a terminal is chosen.
		if (goalEngineContext.getScreenResolution() != null)
		{
			getGraphicalViewer().setContents(documentRoot);
		}
	}

	/**
	 * Renders the model again and updates the parts, in a UI job.
	 */
	public void refreshGraphicalViewer()
	{
		new UIJob(GEFEditorMessages.job_update_graphical_view)
		{
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor)
			{
				GraphicalViewer viewer = getGraphicalViewer();
				// The job can run after the editor closed; a missing or disposed control ends it
				// quietly.
				if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed())
				{
					return Status.OK_STATUS;
				}
				// No contents yet means the model was never shown, because no screen resolution
				// was known, so it is tried again here.
				if (viewer.getContents() == null)
				{
					initializeGraphicalViewer();
				}
				else
				{
					viewer.getContents().refresh();
				}
				return Status.OK_STATUS;
			}
		}.schedule();
	}

	@Override
	public void commandStackChanged(EventObject event)
	{
		// The dirty event goes out before the superclass updates its actions, and the rendering
		// follows both.
		firePropertyChange(PROP_DIRTY);
		super.commandStackChanged(event);
		refreshGraphicalViewer();
	}

	@Override
	public boolean isDirty()
	{
		// For example, the GEF stack sits at its save point but the explorer deleted a widget of
		// this model: the editor is still dirty.
		return getCommandStack().isDirty() || sharedDomainEdited;
	}

	/**
	 * Saves the model and its widget mappings. The shared domain reloads a saved file, so the editor then
	 * shows the reloaded model and starts a new command history.
	 */
	@Override
	public void doSave(IProgressMonitor monitor)
	{
		IFile file = ((IFileEditorInput) getEditorInput()).getFile();
		try
		{
			IFile iml = DALFileLocatorService.INSTANCE.getIML(file);
			// The mappings file is looked up through the shared domain; it is saved after the
			// model, and only when it is loaded.
			Resource imlResource = iml != null ? ResourceUtils.getResource(WorkspaceUtils.getEditingDomain(), iml) : null;
			resource.save(null);
			if (imlResource != null && imlResource.isLoaded())
			{
				imlResource.save(null);
			}
		}
		catch (IOException e)
		{
			ErrorDialog.openError(getSite().getShell(), null, null,
					new Status(IStatus.ERROR, GoalGefActivator.PLUGIN_ID, e.getMessage(), e));
			// On failure the dirty state and the command history are kept, so the user can save
			// again.
			return;
		}
		sharedDomainEdited = false;
		getCommandStack().markSaveLocation();
		DocumentRoot reloaded = (DocumentRoot) ResourceUtils.getRootElement(resource);
		// An identical root means no reload took place, so the undo history stays usable; a new
		// root makes the old commands stale.
		if (reloaded != documentRoot)
		{
			documentRoot = reloaded;
			getCommandStack().flush();
			initializeGraphicalViewer();
		}
	}

	/**
	 * Closed without saving, the model and its widget mappings are unloaded from the shared domain, so that
	 * the next reader loads the files again.
	 */
	@Override
	public void dispose()
	{
		WorkspaceUtils.getEditingDomain().getCommandStack().removeCommandStackListener(sharedDomainListener);
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(moveListener);
		// A saved model stays loaded for other readers; only an unsaved one, with its mappings, is
		// unloaded.
		if (isDirty())
		{
			IFile iml = DALFileLocatorService.INSTANCE.getIML(((IFileEditorInput) getEditorInput()).getFile());
			Resource imlResource = iml != null ? ResourceUtils.getResource(WorkspaceUtils.getEditingDomain(), iml) : null;
			resource.unload();
			if (imlResource != null)
			{
				imlResource.unload();
			}
		}
		super.dispose();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class type)
	{
		if (type == IPropertySheetPage.class)
		{
			// A new page is made on every request; its root entry runs property edits as commands
			// on the editor's GEF stack, which sets editorCommandRunning while they run.
			PropertySheetPage page = new PropertySheetPage();
			UndoablePropertySheetEntry root = new UndoablePropertySheetEntry(getCommandStack());
			root.setPropertySourceProvider(new DALPropertySourceProviderWrapper(DALItemComposedAdapterFactory.getAdapterFactory(), true,
					GoalEngineRegistry.INSTANCE.getEngine(this), goalEngineContext));
			page.setRootEntry(root);
			return page;
		}
		return super.getAdapter(type);
	}
}
