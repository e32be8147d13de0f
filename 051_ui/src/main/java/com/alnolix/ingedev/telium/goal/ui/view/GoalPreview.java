/*
 * Shows a live preview of the GML file open in the active workbench editor, drawn by a GOAL engine
 * inside this view's composite. Workbench part events, editor save events, preference and package
 * descriptor changes, and toolbar actions all lead to updatePreviewComposite. That method records
 * two flags and schedules one reused UI job. The job shuts down the current renderer and
 * regenerates the TBR file. On failure it shows the error in a label; otherwise it picks a screen
 * resolution, updates the toolbar and starts the renderer with a background loop that keeps
 * scheduling renderer refreshes on the UI thread. createPartControl must run before any update,
 * since the job and listeners use the actions and label it creates.
 */
package com.alnolix.ingedev.telium.goal.ui.view;

import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.ToolsUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumDescriptorListener;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.ScreenResolution;
import com.alnolix.ingedev.telium.goal.common.ui.GoalImagesDescriptor;
import com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.DefaultGmlToTBRConverterOptions;
import com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.IGmlToTBRConverterOptions;
import com.alnolix.ingedev.telium.goal.core.utils.GoalUtils;
import com.alnolix.ingedev.telium.goal.engine.ui.GoalEngineUIActivator;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngine;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngineRenderer;
import com.alnolix.ingedev.telium.goal.engine.ui.core.ITBRGenerator;
import com.alnolix.ingedev.telium.goal.engine.ui.core.registry.GoalEngineRegistry;
import com.alnolix.ingedev.telium.goal.engine.ui.core.registry.IGoalEngineAccessor;
import com.alnolix.ingedev.telium.goal.engine.ui.utils.GoalUiUtils;
import com.alnolix.ingedev.telium.goal.ui.actions.AbstractGoalButtonAction;
import com.alnolix.ingedev.telium.goal.ui.actions.ChangeFooterPositionDropDownAction;
import com.alnolix.ingedev.telium.goal.ui.actions.FooterPushButtonAction;
import com.alnolix.ingedev.telium.goal.ui.actions.HeaderPushButtonAction;
import com.alnolix.ingedev.telium.goal.ui.actions.IGoalActionListener;
import com.alnolix.ingedev.telium.goal.ui.actions.IScreenResolutionDropDownActionListener;
import com.alnolix.ingedev.telium.goal.ui.actions.LedsPushButtonAction;
import com.alnolix.ingedev.telium.goal.ui.actions.ScreenOrientationDropDownAction;
import com.alnolix.ingedev.telium.goal.ui.actions.ScreenResolutionDropDownAction;
import com.alnolix.ingedev.telium.goal.ui.actions.SkinDropDownAction;
import com.alnolix.ingedev.telium.goal.ui.messages.GoalPreviewUIMessages;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.progress.UIJob;

/**
 * GoalPreView : displays a live GOAL preview of the GML file edited in the active editor.
 *
 */
public class GoalPreview extends ViewPart implements ITeliumDescriptorListener, IScreenResolutionDropDownActionListener,
        IGoalActionListener, IGoalEngineAccessor
{

    /**
     * Settings key for the checked state of the on-top toggle. When the key is absent,
     * ShowPreviewPushButtonAction starts checked.
     */
    protected static final String   FORCE_SHOW_GOAL_PREVIEW_ON_TOP = "forceShowGoalPreviewOnTop";

    /**
     * The ID of the view as specified by the extension.
     */
    public static final String      ID_GOAL_PREVIEW                 = "com.alnolix.ingedev.telium.goal.ui.goalPreview";

    /** Goal engine context. */
    protected GoalEngineContext     goalEngineContext;

    /**
     * Engine registered for this view in the constructor. It supplies the renderer, the TBR
     * generator, the context holding the current Telium package, and the information string shown
     * as the content description.
     */
    protected IGoalEngine           goalEngine;

    /** UI Thread job used to update. */
    UIJob                           updateJob                       = null;

    // //////////////////////////
    // Action management
    // //////////////////////////

    /* DropDow Actions */
    private NewGoalPreviewAction    newGoalPreviewAction;
    /**
     * Lists the screen resolutions of the current Telium package. A user choice comes back through
     * screenResolutionChanged, and its default resolution is the fallback in
     * refreshScreenResolutionItems.
     */
    private ScreenResolutionDropDownAction   screenResolutionDropDownAction;

    /* Buttons */
    private ShowPreviewPushButtonAction      showPreviewPushButtonAction;
    private RefreshPushButtonAction refreshPushButtonAction;
    /**
     * Checked means scale 2 and unchecked means scale 1. Its run method keeps the button text in
     * step through updatePreviewScaleButtonText.
     */
    private PreviewScalePushButtonAction     scalePushButtonAction;
    /**
     * Header, footer and leds check buttons share goalEngineContext and report to this view as
     * their IGoalActionListener. Each change therefore rebuilds the preview through
     * goalActionsStateChanged.
     */
    private HeaderPushButtonAction  headerPushButtonAction;
    private FooterPushButtonAction  footerPushButtonAction;
    private LedsPushButtonAction    ledsPushButtonAction;
    /**
     * Enabled by updateHeaderFooterLedsButtons only when the resolution has a vertical footer area
     * and the footer button is checked or disabled.
     */
    private ChangeFooterPositionDropDownAction changeFooterPositionDropDownAction;
    /**
     * Disabled whenever the resolution or the GOAL library lacks orientation support, or when an
     * enabled header, footer or leds button is checked.
     */
    private ScreenOrientationDropDownAction screenOrientationDropDownAction;

    /** Manage skins action. */
    protected SkinDropDownAction    _skinDropDownAction;

    /** Store the last editor that was active in the Goal preview view. */
    protected WeakReference<IEditorPart>   _lastEditorOfInterest;

    /** Stop GoalRefreshEvent thread. */
    static volatile boolean         stopThread       = false;

    /** GoalRefreshEvent loop of this view, cancelled when the library is closed. */
    private Job                     refreshLoopJob   = null;

    /**
     * Section of the plugin dialog settings under STORE_SECTION, fetched or created in the
     * constructor. It holds the on-top flag, the last terminal description, and whatever the
     * context reads from it.
     */
    private IDialogSettings         settings;

    /** This constant will be used to store persistent settings of the view. */
    private static final String     STORE_SECTION   = "GoalPreView";
    
    /**
     * Becomes true only at the end of createPartControl. Until then showGoalPreviewOnTop does
     * nothing, so the direct call it may get from the initial editorActivated does not open the
     * view.
     */
    private boolean                 isViewInitialized = false;
    
    /**
     * Set first thing in dispose. The update job checks it after shutting the renderer down and
     * returns early, so a job still queued at disposal touches no disposed widget.
     */
    private boolean                 isDisposed = false;

    // //////////////////////
    // GUI management
    // //////////////////////

    /** Top composite where Goal library is running. */
    protected Composite             viewComposite;
    /** Label to display error message. */
    protected Label                 label            = null;

    /** Force viewer focus after refresh? */
    boolean                         forceSetFocus    = false;
    /** Force viewer destroy during the library close? */
    boolean                         forceViewerDestroy = true;

    /** Store installed listeners on Editor's properties */
    protected Map<IEditorPart, IPropertyListener> editorPropListeners;
    
    // //////////////////////
    // Action class
    // //////////////////////    
    /** New Goal preview action to open a new Goal preview view. */
    private class NewGoalPreviewAction extends Action
    {
        /**
         * Starts disabled, and its run method is empty, so the menu entry is shown but has no
         * effect.
         */
        public NewGoalPreviewAction()
        {
            setImageDescriptor(GoalImagesDescriptor.NEW_GOAL_PREVIEW_VIEW_IMAGE);
            setText("Open a new 'GOAL preview' view");
            setEnabled(false);
        }

        /**
         * Empty; the action stays disabled from its constructor on.
         */
        @Override
        public void run()
        {
        }
    }

    /** Show preview action to allow or not top position. */
    private class ShowPreviewPushButtonAction extends Action
    {

        /**
         * Initial state comes from the saved settings. For example, with no saved key the button
         * starts checked; with a saved false it starts unchecked.
         */
        public ShowPreviewPushButtonAction()
        {
            super("", AS_CHECK_BOX);
            setImageDescriptor(GoalImagesDescriptor.FORCE_ON_TOP_IMAGE);
            setText("Automatically set in foreground upon activation of GML editor");
            boolean forceShowViewOnTop = true;
            if (settings.get(FORCE_SHOW_GOAL_PREVIEW_ON_TOP) != null)
            {
                forceShowViewOnTop = settings.getBoolean(FORCE_SHOW_GOAL_PREVIEW_ON_TOP);
            }
            setChecked(forceShowViewOnTop);
        }

        /**
         * Only persists the new state. showGoalPreviewOnTop reads isChecked on the action itself,
         * not the settings.
         */
        @Override
        public void run()
        {
            settings.put(FORCE_SHOW_GOAL_PREVIEW_ON_TOP, isChecked());
        }
    }

    /** Scale action to increase or decrease the Goal preview view size. */
    private class PreviewScalePushButtonAction extends AbstractGoalButtonAction
    {
        /**
         * The same context object the view holds, so a scale set here is what
         * startGraphicLibraryInstance reads.
         */
        GoalEngineContext context;

        /**
         * Starts checked only when the saved context scale is exactly 2; any other value shows as
         * unchecked.
         */
        public PreviewScalePushButtonAction(GoalEngineContext context)
        {
            super("", AS_CHECK_BOX);
            this.context = context;
            setImageDescriptor(GoalImagesDescriptor.MAGNIFYING_GLASS_IMAGE);
            setChecked(context.getPreviewScale() == 2);

        }

        /**
         * Maps the new checked state to a scale and returns early when it equals the current one.
         * Otherwise it stores the scale and notifies listeners, which rebuilds the view. For
         * example, clicking while the scale is 1 checks the box, sets scale 2 and triggers a
         * rebuild with focus and renderer disposal.
         */
        @Override
        public void run()
        {
            updatePreviewScaleButtonText();
            int newScale;
            if (isChecked())
            {
                newScale = 2;
            }
            else
            {
                newScale = 1;
            }

            if (newScale == context.getPreviewScale())
                return;

            // the scale has changed
            context.setPreviewScale(newScale);
            callListeners();            
        }
    }

    /** Used by the preview scale action to set button text. */
    private void updatePreviewScaleButtonText()
    {
        // Checked (scale 2) shows "Zoom out" and unchecked shows "Zoom in". Called once in
        // createPartControl and again on each click.
        String buttonToolTipText = "Zoom ";
        if (scalePushButtonAction.isChecked())
        {
            scalePushButtonAction.setText(buttonToolTipText + "out");
        }
        else
        {
            scalePushButtonAction.setText(buttonToolTipText + "in");
        }
    }

    /** Refresh action to refresh the Goal preview library. */
    private class RefreshPushButtonAction extends Action
    {

        /**
         * Plain push button that re-runs the whole preview update for the current file.
         */
        public RefreshPushButtonAction()
        {
            super("", AS_PUSH_BUTTON);
            setImageDescriptor(GoalImagesDescriptor.REFRESH_PREVIEW_IMAGE);
            setText("Click to refresh GOAL preview");
        }

        /**
         * Asks for focus after the rebuild and passes false for destruction, so the renderer is
         * closed rather than disposed before being restarted.
         */
        @Override
        public void run()
        {
            updatePreviewComposite(true, false);
        }
    }

    /** Refreshes the preview when the installed packages preference changes. */
    private IEclipsePreferences.IPreferenceChangeListener preferenceChangeListener = new IEclipsePreferences.IPreferenceChangeListener()
    {
        // Reacts only to the "installedPackages" key of the Telium core plugin's instance
        // preferences. It rebuilds without focus and disposes the renderer.
        public void preferenceChange(IEclipsePreferences.PreferenceChangeEvent event)
        {

            if (event.getKey().equals("installedPackages"))
            {
                updatePreviewComposite(false, true);
            }
        }
    };

    /**
     * Registered on the view's page in createPartControl and removed in dispose. It keeps the
     * preview tied to the active editor and keeps one dirty-state listener on that editor.
     */
    private IPartListener2 partListener = new IPartListener2()
                                        {

                                            // Records the editor as the last editor of interest,
                                            // updates the preview for it, then attaches a save
                                            // listener if it has none.
                                            public void partActivated(IWorkbenchPartReference partRef)
                                            {
                                                IWorkbenchPart part = partRef.getPart(false);

                                                if (part instanceof IEditorPart)
                                                {
                                                    IEditorPart editorPart = (IEditorPart) part;
                                                    editorActivated(editorPart);
                                                    addPropertyListener(editorPart);
                                                }
                                            }

                                            public void partBroughtToTop(IWorkbenchPartReference partRef)
                                            {
                                            }

                                            // After any editor closes, the preview follows
                                            // whichever editor is now active. A null editor clears
                                            // the edited file and shows the no-editor message.
                                            public void partClosed(IWorkbenchPartReference partRef)
                                            {
                                                IWorkbenchPart part = partRef.getPart(false);

                                                if (part instanceof IEditorPart)
                                                {
                                                    IEditorPart ed = getActiveEditor();

                                                    editorActivated(ed);
                                                }
                                            }

                                            // Dropping the listener on deactivation means only the
                                            // active editor's saves trigger refreshes.
                                            public void partDeactivated(IWorkbenchPartReference partRef)
                                            {
                                                IWorkbenchPart part = partRef.getPart(false);

                                                if (part instanceof IEditorPart)
                                                {
                                                    IEditorPart edPart = (IEditorPart) part;
                                                    removePropertyListener(edPart);
                                                }
                                            }

                                            public void partHidden(IWorkbenchPartReference partRef)
                                            {
                                            }

                                            public void partInputChanged(IWorkbenchPartReference partRef)
                                            {
                                            }

                                            public void partOpened(IWorkbenchPartReference partRef)
                                            {
                                            }

                                            public void partVisible(IWorkbenchPartReference partRef)
                                            {
                                            }

                                            // At most one listener is kept per editor, tracked in
                                            // editorPropListeners. The listener fires when
                                            // PROP_DIRTY changes to not dirty, as after a save. It
                                            // forces a refresh only for the last editor of
                                            // interest, or when that weak reference has been
                                            // cleared.
                                            private void addPropertyListener(final IEditorPart part)
                                            {
                                                if (part != null && !editorPropListeners.containsKey(part))
                                                {
                                                    IPropertyListener listener = new IPropertyListener()
                                                    {
                                                        public void propertyChanged(Object source, int propId)
                                                        {
                                                            if ((source instanceof org.eclipse.ui.part.EditorPart))
                                                            {
                                                                org.eclipse.ui.part.EditorPart ed = (EditorPart) source;

                                                                if ((propId == IEditorPart.PROP_DIRTY) && !ed.isDirty())
                                                                {
                                                                    if ((_lastEditorOfInterest.get() == null)
                                                                            || (ed).equals((_lastEditorOfInterest.get())))
                                                                        editorActivated(part, true);
                                                                }
                                                            }
                                                        }
                                                    };
                                                    part.addPropertyListener(listener);
                                                    editorPropListeners.put(part, listener);
                                                }
                                            }

                                            // Unregisters the listener taken out of the map, so
                                            // the same editor can get a fresh one when next
                                            // activated.
                                            private void removePropertyListener(IEditorPart part)
                                            {
                                                if (part != null && editorPropListeners.containsKey(part))
                                                {
                                                    part.removePropertyListener(editorPropListeners.remove(part));
                                                }
                                            }
                                        };

    /**
     * Runs before createPartControl, so no action or widget exists yet. It resets the static
     * stopThread flag and loads or creates the settings section. The visible context is built from
     * those settings, and the view is registered with the engine registry (keyed by getKey) and as
     * a Telium descriptor listener.
     */
    public GoalPreview()
    {
        editorPropListeners = new HashMap<IEditorPart, IPropertyListener>();
        stopThread = false;
        IDialogSettings viewsSettings = GoalEngineUIActivator.getDefault().getDialogSettings();
        settings = viewsSettings.getSection(STORE_SECTION);
        if (settings == null)
        {
            settings = viewsSettings.addNewSection(STORE_SECTION);
        }

        goalEngineContext = new GoalEngineContext(settings);
        goalEngineContext.setVisible(true);
        goalEngine = GoalEngineRegistry.INSTANCE.register(this, goalEngineContext);
        // register on Telium Descriptor Listener
        TeliumCorePlugin.getDefault().addTeliumDescriptorListener(this);
    }
    /**
     * Create and initialize Goal preview component. Create the menu and the
     * tool bar too.
     * 
     * @param parent
     *            The parent component
     */
    public void createPartControl(Composite parent)
    {
    	// Locks the view itself, the same monitor as the synchronized methods, so listener
    	// callbacks cannot run the update logic while actions are still being built.
    	synchronized (this) 
    	{
    		parent.setLayout(new FillLayout());
    		// viewComposite is the scrolled content; startGraphicLibraryInstance later sets its
    		// size to the scaled screen size, and the scroll bars allow a preview larger than the
    		// view.
    		ScrolledComposite sc1 = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
    		viewComposite = DialogUtils.createDefaultComposite(sc1, 1);
    		viewComposite.setLayout(new GridLayout());
    		sc1.setContent(viewComposite);

    		/* Display message in Goal preview view */
    		label = new Label(viewComposite, SWT.NONE);
    		GridData labelData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    		labelData.grabExcessHorizontalSpace = true;
    		labelData.grabExcessVerticalSpace = true;
    		label.setLayoutData(labelData);
    		GoalUiUtils.displayLabelInformationMessage(label, GoalPreviewUIMessages.goalPreview_noEditorSelected);
    		// The renderer's parent window is the native handle of viewComposite, passed through
    		// the context.
    		goalEngineContext.setHwndParent((int) viewComposite.handle);

    		/* Build menus */
    		IActionBars actionBars = getViewSite().getActionBars();
    		IMenuManager dropDownMenu = actionBars.getMenuManager();
    		newGoalPreviewAction = new NewGoalPreviewAction();
    		dropDownMenu.add(newGoalPreviewAction);

    		/* Build tool bar */
    		IToolBarManager toolBar = actionBars.getToolBarManager();
    		// Must exist before showGoalPreviewOnTop can run, since that method reads its checked
    		// state.
    		showPreviewPushButtonAction = new ShowPreviewPushButtonAction();
    		toolBar.add(showPreviewPushButtonAction);
    		toolBar.add(new Separator());

    		/* LEDS Button */
    		ledsPushButtonAction = new LedsPushButtonAction(goalEngineContext);
    		ledsPushButtonAction.addGoalActionListener(this);
    		toolBar.add(ledsPushButtonAction);

    		/* Header Button */
    		headerPushButtonAction = new HeaderPushButtonAction(goalEngineContext);
    		headerPushButtonAction.addGoalActionListener(this);
    		toolBar.add(headerPushButtonAction);


    		/* Footer Button */
    		footerPushButtonAction = new FooterPushButtonAction(goalEngineContext);
    		footerPushButtonAction.addGoalActionListener(this);
    		toolBar.add(footerPushButtonAction);

    		/* Change Footer Position dropdown */
    		changeFooterPositionDropDownAction = new ChangeFooterPositionDropDownAction(this, goalEngineContext);
    		toolBar.add(changeFooterPositionDropDownAction);

    		/* Separator */
    		toolBar.add(new Separator());

    		/* Preview scale Button */
    		scalePushButtonAction = new PreviewScalePushButtonAction(goalEngineContext);
    		updatePreviewScaleButtonText();
    		scalePushButtonAction.addGoalActionListener(this);
    		toolBar.add(scalePushButtonAction);

    		/* Refresh Button */
    		refreshPushButtonAction = new RefreshPushButtonAction();
    		toolBar.add(refreshPushButtonAction);

    		/* Separator */
    		toolBar.add(new Separator());

    		/* Telium Packages dropdown */
    		String scrResTerminalDescription = settings.get("ScreenResolutionTerminalDescription");
    		screenResolutionDropDownAction = new ScreenResolutionDropDownAction(this, goalEngine.getContext().getCurrentTelPackageDesc(), scrResTerminalDescription);
    		toolBar.add(screenResolutionDropDownAction);

    		/* Skin dropdown (not added to the tool bar) */
    		_skinDropDownAction = new SkinDropDownAction(this, goalEngineContext);

    		/* Separator */
    		toolBar.add(new Separator());

    		/* Screen Orientation Button */
    		screenOrientationDropDownAction = new ScreenOrientationDropDownAction(this, goalEngineContext);
    		toolBar.add(screenOrientationDropDownAction);

    		// Listeners are added only after every action exists, because their callbacks enable,
    		// disable and read those actions.
    		getSite().getPage().addPartListener(partListener);
    		InstanceScope.INSTANCE.getNode(TeliumCorePlugin.getPluginID()).addPreferenceChangeListener(
    				preferenceChangeListener);

    		// Builds the preview for whichever editor is already active when the view opens.
    		editorActivated();
    		
    		isViewInitialized = true;
    	}
    }

    /**
     * An active editor related to the Goal preview view has been activated. The view must be updated to take it into
     * account.
     */
    protected void editorActivated()
    {
        // Update the view preview related to the new active editor.
        IEditorPart ed = getActiveEditor();
        // Calls the two-argument form directly, so _lastEditorOfInterest is left as it was.
        editorActivated(ed, false);

    } // End of 'editorActivated' method

    /**
     * An editor has been activated.
     * 
     * @param editor The editor that was activated. May be <code>null</code>.
     */
    protected synchronized void editorActivated(IEditorPart editor)
    {
        // A weak reference keeps the view from holding a closed editor reachable; the save
        // listener treats a cleared reference as a match for any editor.
        _lastEditorOfInterest = new WeakReference<IEditorPart>(editor);
        editorActivated(editor, false);

    } // End of 'editorActivated' method

    /**
     * An editor has been activated.
     * 
     * @param editor The editor that was activated. May be <code>null</code>.
     * @param forceRefresh Indicates if the file resource associated to the editor must be refreshed no matter if it
     *            has changed.
     */
    protected synchronized void editorActivated(IEditorPart editor, boolean forceRefresh)
    {
        // A null editor clears the file and rebuilds with disposal. Inputs that are not file
        // inputs are ignored. A file other than the current one is stored and rebuilt with
        // disposal. The same file without forceRefresh only brings the view to front; with
        // forceRefresh, as after a save, it is rebuilt with the renderer closed, not disposed.
        if (editor == null)
        {
            this.goalEngineContext.setEditedFile(null);
            updatePreviewComposite(false, true);
        }
        else
        {
            IEditorInput input = editor.getEditorInput();
            if (input instanceof IFileEditorInput)
            {
                IFile newResource = input.getAdapter(IFile.class);
                if (!newResource.equals(this.goalEngineContext.getEditedFile()))
                {
                    this.goalEngineContext.setEditedFile(newResource);
                    updatePreviewComposite(false, true);
                }
                else if (newResource.equals(this.goalEngineContext.getEditedFile()) && !forceRefresh)
                    showGoalPreviewOnTop();
                else
                    updatePreviewComposite(false, false);
            }
        }

    } // End of 'editorActivated' method

    /**
     * Passing the focus request to the viewer's control.
     */
    public void setFocus()
    {        
    	// Delegates to a synchronized method so focusing never overlaps a preview update.
    	setSynchronisedFocus();
    }

    /**
     * Force screen orientation
     * 
     * @param screenOrientation
     *            the new screen orientation
     */
    public int setScreenOrientation(String screenOrientation)
    {
        // Passes the orientation to the renderer and returns the renderer's result unchanged.
        return goalEngine.getRenderer().setScreenOrientation(screenOrientation);
    }
    
    /**
     * Focuses the composite first, then the renderer inside it.
     */
    private synchronized void setSynchronisedFocus()
    {
    	viewComposite.setFocus();
        goalEngine.getRenderer().setFocus();
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.part.WorkbenchPart#dispose()
     */
    @Override
    public void dispose()
    {    	
    	// Set before anything else so an update job that runs later exits right after shutting the
    	// renderer down.
    	isDisposed = true;
    	
    	// Removes every save listener still attached; the map itself is not cleared.
    	for (Iterator<IEditorPart> iterator = editorPropListeners.keySet().iterator(); iterator.hasNext();)
    	{
			IEditorPart  part = iterator.next();
			part.removePropertyListener(editorPropListeners.get(part));
		}
    	
    	// Unregisters the part, descriptor and preference listeners, then stops the refresh loop
    	// and disposes the renderer through closeGraphicLibraryInstance(true).
    	getSite().getPage().removePartListener(partListener);
      TeliumCorePlugin.getDefault().removeDescriptorListener(this);
      InstanceScope.INSTANCE.getNode(TeliumCorePlugin.getPluginID()).removePreferenceChangeListener(
              preferenceChangeListener);
    	closeGraphicLibraryInstance(true);
    	super.dispose();
    }

    /**
     * Method used to update or create the Goal preview viewer.
     * 
     * @param forceSetFocusGOAL
     * @param forceViewerDestroyGOAL
     */
    private synchronized void updatePreviewComposite(final boolean forceSetFocusGOAL, final boolean forceViewerDestroyGOAL)
    {
        // The flags are stored in fields rather than captured by the job, and the job reads them
        // when it runs. Calls made before a queued run is reached merge into that run, which uses
        // the flags from the last call.
        this.forceSetFocus = forceSetFocusGOAL;
        this.forceViewerDestroy = forceViewerDestroyGOAL;
        if (updateJob == null)
        {
            // Created lazily on the first call and reused afterwards, so all updates go through
            // one job.
            updateJob = new UIJob("Updating Goal Preview")
            {

                @Override
                public IStatus runInUIThread(IProgressMonitor monitor)
                {
                	synchronized (this) 
                	{
	                    // The old renderer is closed or disposed before the isDisposed check, so
	                    // disposal still shuts it down. Everything after the check rebuilds from
	                    // scratch.
	                    closeGraphicLibraryInstance(GoalPreview.this.forceViewerDestroy);
	                	if (isDisposed)
	                		return Status.OK_STATUS;
	                    /* Show this Goal preview view on top */
	                    showGoalPreviewOnTop();
	
	                    // Enabled up front for the expected success path; each failure path below
	                    // disables some of them again.
	                    screenResolutionDropDownAction.setEnabled(true);
	                    scalePushButtonAction.setEnabled(true);
	                    refreshPushButtonAction.setEnabled(true);
	                    
	                    try
	                    {
	                        // The generator is set up for the edited file, which may be null. The
	                        // no-editor message is passed in, and an INFO result is handled as
	                        // "nothing to preview": buttons off, engine disposed, message shown in
	                        // the label.
	                        ITBRGenerator generator = goalEngine.getTBRGenerator();
	                        generator.init(goalEngineContext.getEditedFile());
	                        IGmlToTBRConverterOptions converterOptions = DefaultGmlToTBRConverterOptions.DEFAULT_PREVIEW_OPTIONS;
	                        
	                        /* First compilation passes... */
	                        IStatus tbrStatus = generator.generateTBRFile(converterOptions, GoalPreviewUIMessages.goalPreview_noEditorSelected);
	    
	                        if (tbrStatus.getSeverity() == IStatus.INFO)
	                        {
	                            // no editor active
	                            disableButtons();
	                            setContentDescription(" ");
	                            goalEngine.dispose();
	                            GoalUiUtils.displayLabelInformationMessage(label, tbrStatus.getMessage());
	                            return Status.OK_STATUS;
	                        }
	    
	                        // XML conversion passe: we display errors here
	                        if (!tbrStatus.isOK())
	                        {
	                            // Builds a message from the quoted full path, then one line per
	                            // status. For example, a multi-status with two children yields
	                            // "'/p/a.gml' file error(s):" followed by the two child messages
	                            // on separate lines.
	                            StringBuilder errorMessage = new StringBuilder("'");
	                            errorMessage.append(goalEngineContext.getEditedFile().getFullPath());
	                            errorMessage.append("' file error(s):");
	                            setContentDescription(" ");
	                            if (tbrStatus.isMultiStatus())
	                            {
	                                // Nested statuses are flattened through
	                                // ToolsUtils.getSimpleStatusList, so each message gets its own
	                                // line.
	                                for (IStatus status : ToolsUtils.getSimpleStatusList((MultiStatus) tbrStatus))
	                                {
	                                    errorMessage.append(ICommonConstants.LINE_SEPARATOR);
	                                    errorMessage.append(status.getMessage());
	                                }
	                            }
	                            else
	                            {
	                                errorMessage.append(ICommonConstants.LINE_SEPARATOR);
	                                errorMessage.append(tbrStatus.getMessage());
	                            }
	
	                            // Only the resolution dropdown is turned off here; the other
	                            // buttons keep the state set above.
	                            screenResolutionDropDownAction.setEnabled(false);
	                            goalEngine.dispose();
	                            GoalUiUtils.displayLabelErrorMessage(label, errorMessage.toString());
	                            return Status.OK_STATUS;
	                        }
	
	                    }
	                    catch (RuntimeException ce)
	                    {
	                        setContentDescription(" ");
	                        StringBuilder errorMessage = new StringBuilder("'");
	                        errorMessage.append(goalEngineContext.getEditedFile().getFullPath());
	                        errorMessage.append("' file error(s):");
	                        errorMessage.append(ICommonConstants.LINE_SEPARATOR);
	                        errorMessage.append(ce.getMessage());
	                        goalEngine.dispose();
	                        GoalUiUtils.displayLabelErrorMessage(label, errorMessage.toString());
	                        screenResolutionDropDownAction.setEnabled(false);
	                        
	                        return Status.OK_STATUS;
	                    }
	
	                    
	                    // Disables orientation early when the default resolution has no
	                    // orientation support. refreshScreenResolutionItems below sets the final
	                    // state.
	                    if(screenResolutionDropDownAction.getDefaultScreenResolution() != null && ! screenResolutionDropDownAction.getDefaultScreenResolution().getScreenOrientation())
	                    {
	                    	screenOrientationDropDownAction.setEnabled(false);                               	
	                    }
	
	                    // False means no resolution could be chosen. The buttons are already
	                    // disabled by then, so the engine is disposed and the error label shown.
	                    if (!refreshScreenResolutionItems())
	                    {
	                        goalEngine.dispose();
	                        StringBuilder errorMessage = new StringBuilder("Cannot find compatible Telium SDK package!");
	                        GoalUiUtils.displayLabelErrorMessage(label, errorMessage.toString());
	                        return Status.OK_STATUS;
	                    }
	                 
	                    /* Update information string */
	                    String newDescription = goalEngine.getInformationString();
	                    // The content description is updated only when the engine's information
	                    // string differs from the current one.
	                    String currentDesc = getContentDescription();
	
	                    if (!newDescription.equals(currentDesc))
	                    {
	                        setContentDescription(newDescription);
	                    }
	
	                    // Cleared here because closeGraphicLibraryInstance set it; left set, the
	                    // new refresh loop would exit at once.
	                    stopThread = false;
	                    startGraphicLibraryInstance();           
	                    // Only set by callers that want focus: the refresh button, a resolution
	                    // change, and goal action changes such as scale.
	                    if (GoalPreview.this.forceSetFocus)
	                    {
	                    	setSynchronisedFocus();	                    	
	                    }
	
	                    return Status.OK_STATUS;
                		}
                }              	
                
            };    
        }
        // If the job is already waiting, this call adds nothing; it just lets the pending run use
        // the latest flags.
        updateJob.schedule();
    } 

    /**
     * Method used to refresh the Goal preview screen resolutions. It is invoked when the GML file used has been
     * updated.
     * 
     * @return <code>true</code> the refresh is OK. <code>false</code> An error is occurred. Probably we have
     *         not enought information to set the current screen resolution (the buttons are disabled in this case)
     */
    private synchronized boolean refreshScreenResolutionItems()
    {
        // Fill Screen Resolutions
        String scrResTerminalDescription = settings.get("ScreenResolutionTerminalDescription");
        // Refills the dropdown for the current package, then picks the resolution by saved
        // terminal description, then by the dropdown default. For example, when the saved
        // description names a terminal missing from the new package, the default resolution is
        // used and saved instead.
        screenResolutionDropDownAction.refreshDropDownItems(goalEngine.getContext().getCurrentTelPackageDesc());
        ScreenResolution screenResolution = null;
        if (scrResTerminalDescription != null && scrResTerminalDescription.length() != 0)
        {
            screenResolution = screenResolutionDropDownAction.getScreenResolutionByTerminalDescription(scrResTerminalDescription);
        }
        if (screenResolution == null)
        {
            screenResolution = screenResolutionDropDownAction.getDefaultScreenResolution();
        }

        if (screenResolution == null)
        {
            /*
             * If screenResolution is still null it means we have no informations about the Telium terminal selected by
             * the user (there is no valid default value).
             */
            disableButtons();
            return false;
        }
        // Stores the chosen resolution in the context and settings so the next session reselects
        // it.
        goalEngineContext.setScreenResolution(screenResolution);
        settings.put("ScreenResolutionTerminalDescription", screenResolution.getTerminalDescription());

        // Header, footer and leds must be updated before the orientation logic below, which reads
        // their checked and enabled states.
        updateHeaderFooterLedsButtons();

        // Screen orientation can be only checked if Goal library supports it.
        if (!goalEngineContext.isScreenOrientationGoalLibSupport())
        {
            // Without library support, the orientation is forced to "Normal orientation" and the
            // dropdown stays disabled.
            screenOrientationDropDownAction.setEnabled(false);
            goalEngineContext.setScreenOrientation("Normal orientation");
        }
        else
        {
            // If Leds or header or footer have been selected, the screen orientation dropdown must be disabled
            if ((ledsPushButtonAction.isChecked() && ledsPushButtonAction.isEnabled())
                    || (headerPushButtonAction.isChecked() && headerPushButtonAction.isEnabled())
                    || (footerPushButtonAction.isChecked() && footerPushButtonAction.isEnabled()))
            {
                // An enabled and checked header, footer or leds button locks the orientation.
                screenOrientationDropDownAction.setEnabled(false);
            }
            else
            {
                // Otherwise the orientation dropdown follows the resolution's own orientation
                // flag.
                screenOrientationDropDownAction.setEnabled(screenResolution.getScreenOrientation());
            }
        }
        IActionBars actionBars = getViewSite().getActionBars();
        IToolBarManager toolBar = actionBars.getToolBarManager();
        // Forces the tool bar to redraw, so the enablement and image changes above become visible.
        toolBar.update(true);

        return true;
    }

    /**
     * Initialize and start the Goal library. (Size, position, etc.).
     */
    private synchronized void startGraphicLibraryInstance()
    {
        // Width and height are swapped when the context can and does turn, and the scale is
        // doubled for small screens. For example, a 128x64 screen at scale 1 gets a 256x128
        // composite. A turned 240x320 screen at scale 2 becomes 320x240 and gets 640x480.
        int previewScaleToUse = goalEngineContext.getPreviewScale();
        Dimension screenDimension = goalEngineContext.getScreenResolution().getScreenDimension();

        // Swap the width and height if the preview is turned
        int width = screenDimension.width;
        int height = screenDimension.height;

        if (goalEngineContext.isAbleToTurn() && goalEngineContext.isTurned())
        {
            int temp = height;
            height = width;
            width = temp;
        }
        // Screens of 128 pixels or less in either dimension are
        // printed at twice the scale
        if (width <= 128 || height <= 128)
        {
            previewScaleToUse *= 2;
        }

        viewComposite.setSize(width * previewScaleToUse, height * previewScaleToUse);
        // If instance creation fails, the error shows in the still-visible label and no refresh
        // loop starts.
        IStatus status = goalEngine.getRenderer().createInstance();
        if (!status.isOK())
        {
            GoalUiUtils.displayLabelErrorMessage(label, status.getMessage());
            return; 
        }

        label.setVisible(false);

        // Each run performs a single renderer refresh on the UI thread, and skips it once
        // stopThread is set.
        UIJob refreshUIJob = new UIJob("GL_Window_MainLoop")
        {

            @Override
            public IStatus runInUIThread(IProgressMonitor monitor)
            {
                if (!stopThread)
                {
                	goalEngine.getRenderer().refresh();
                }
                return new Status(IStatus.OK, "com.alnolix.ingedev.telium.goal.engine.ui", "");
            }
        };

        // Background loop: schedule the refresh job, wait for it with join, sleep 10 ms, repeat.
        // At most one refresh is pending at a time, and the loop ends when stopThread is set or
        // the job is cancelled. An interrupt is printed and the loop goes on.
        refreshLoopJob = new Job("GoalRefreshEvent")
        {
            @Override
            protected IStatus run(IProgressMonitor monitor)
            {
                while (!Boolean.valueOf(stopThread) && !monitor.isCanceled())
                {
                    refreshUIJob.setSystem(true);
                    refreshUIJob.schedule();
                    try
                    {
                        refreshUIJob.join();
                        Thread.sleep(10);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
                return new Status(IStatus.OK, "com.alnolix.ingedev.telium.goal.engine.ui", "");
            }
        };

        // Marked as a system job, so the endless loop stays out of the workbench progress views.
        refreshLoopJob.setSystem(true);
        refreshLoopJob.schedule();
        
    } // End of 'startGraphicLibraryInstance' method

    /**
     * Stops the refresh loop and disposes or closes the renderer.
     */
    private synchronized void closeGraphicLibraryInstance(boolean forceViewerDestroyGOAL)
    {
        // stopThread is static, so every GoalPreview instance shares this flag, and it is volatile
        // so the background loop sees the change. Cancelling the job also ends its loop through
        // the monitor check.
        stopThread = true;
        if (refreshLoopJob != null)
        {
            refreshLoopJob.cancel();
        }
        // Disposes the renderer when asked to destroy the viewer; otherwise only closes it.
        IGoalEngineRenderer renderer = goalEngine.getRenderer();
        	if (forceViewerDestroyGOAL)
        		renderer.dispose();
        	else
        		renderer.close();

    }

    /**
     * Method used to get the active Editor (associated to a Page and a Window).
     * 
     * @return the active editor, or <code>null</code> if none
     */
    private IEditorPart getActiveEditor()
    {

        // Returns null when there is no active workbench window or page, which editorActivated
        // treats as no editor.
        IEditorPart ed = null;
        IWorkbenchPage page = null;
        IWorkbenchWindow localWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

        if (localWindow != null)
        {
            page = localWindow.getActivePage();
            if (page != null)
                ed = page.getActiveEditor();
        }
        return ed;
    }

    
    /**
     * Update header, footer and leds buttons.
     * <ul>
     * <li> Initialize their state (check for header, footer and leds, turn or not for header and footer )
     * <li> Update their behaviour according to screen Orientation.
     * </ul>  
     */
    private synchronized void updateHeaderFooterLedsButtons()
    {
        // Each of header, footer and leds is enabled unless its area thickness is 0, or the
        // context can turn and is not up. For example, a resolution with header thickness 0 shows
        // the header button disabled with the "off" image, whatever its checked state.
        ScreenResolution screenResolution = goalEngineContext.getScreenResolution();
        if (screenResolution != null)
        {
            // Enable 'Header' button if 'Header' is available.
            headerPushButtonAction.setEnabled(true);
            headerPushButtonAction.setImageDescriptor(GoalImagesDescriptor.SCREEN_HEADER_ON_IMAGE);
            if (screenResolution.getHeaderAreaThickness() == 0
                    || (!goalEngineContext.isUp() && goalEngineContext.isAbleToTurn()))
            {
                headerPushButtonAction.setEnabled(false);
                headerPushButtonAction.setImageDescriptor(GoalImagesDescriptor.SCREEN_HEADER_OFF_IMAGE);
            }

            // Enable 'Footer' button if 'Footer' is available.
            footerPushButtonAction.setEnabled(true);
            footerPushButtonAction.setImageDescriptor(GoalImagesDescriptor.SCREEN_FOOTER_ON_IMAGE);
            if (screenResolution.getFooterAreaThickness() == 0
                    || (!goalEngineContext.isUp() && goalEngineContext.isAbleToTurn()))
            {
                footerPushButtonAction.setEnabled(false);
                footerPushButtonAction.setImageDescriptor(GoalImagesDescriptor.SCREEN_FOOTER_OFF_IMAGE);
            }

            // Enable 'FooterPosition' button if 'Vertical Footer' is available.
            changeFooterPositionDropDownAction.setEnabled(true);
            // Footer position stays enabled only if the vertical footer area is non-zero and the
            // footer button is either checked or disabled.
            if (screenResolution.getVerticalFooterAreaThickness() == 0 || (footerPushButtonAction.isEnabled() && !footerPushButtonAction.isChecked()))
            {
                changeFooterPositionDropDownAction.setEnabled(false);
            }

            // Enable 'Leds' button if 'Leds' is available.
            ledsPushButtonAction.setEnabled(true);
            if (screenResolution.getLedsAreaThickness() == 0 || (!goalEngineContext.isUp() && goalEngineContext.isAbleToTurn()))
            {
                ledsPushButtonAction.setEnabled(false);
            }
        }
        else
        {
            // Without a resolution, every area button and the orientation dropdown is disabled.
            changeFooterPositionDropDownAction.setEnabled(false);
            headerPushButtonAction.setEnabled(false);
            footerPushButtonAction.setEnabled(false);
            ledsPushButtonAction.setEnabled(false);
            screenOrientationDropDownAction.setEnabled(false);
        }
    }

    /**
     * Methode use to update the GOAL preview when packages configuration has changed
     */
    public synchronized void descriptorChanged(final ITeliumProject project)
    {
        // The work is deferred to a UI job, so the synchronized block covers only the scheduling.
        // The job refreshes the context's current package, then rebuilds with disposal only if the
        // edited file belongs to the project whose descriptor changed.
        UIJob updatePreviewJob = new UIJob("Updating Goal Preview")
        {

            @Override
            public IStatus runInUIThread(IProgressMonitor monitor)
            {
                goalEngineContext.updateCurrentTelPackage();
                if (goalEngineContext.getEditedFile() != null
                        && goalEngineContext.getEditedFile().getProject().equals(project.getProject()))
                    updatePreviewComposite(false, true);
                return Status.OK_STATUS;
            }
        };
        updatePreviewJob.schedule();
    }

    /**
     * Show the GOAL preview view on top, if "forceShowViewOnTop" is checked and GML file is selected
     */
    private synchronized void showGoalPreviewOnTop()
    {
        // Requires both the on-top toggle and a finished createPartControl, and acts only for a
        // GML file. VIEW_VISIBLE shows the view without activating it, so the editor keeps focus.
        if (showPreviewPushButtonAction.isChecked() && isViewInitialized)
        {
            if (GoalUtils.isGMLFile(this.goalEngineContext.getEditedFile()))
            {
                try
                {
                    getSite().getPage().showView("com.alnolix.ingedev.telium.goal.ui.goalPreview", null,
                            IWorkbenchPage.VIEW_VISIBLE);
                }
                catch (PartInitException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Telium Package dropdown listener
     */
    @Override
    public synchronized void screenResolutionChanged(ScreenResolution cr)
    {
        // Choosing the resolution already in use does nothing. A new one is stored in the context
        // and settings, then the preview is rebuilt with focus and renderer disposal.
        if(!cr.equals(goalEngineContext.getScreenResolution()))
        {
            goalEngineContext.setScreenResolution(cr);
            settings.put("ScreenResolutionTerminalDescription", cr.getTerminalDescription());
            this.updatePreviewComposite(true, true);
        }
    }

    @Override
    public void goalActionsStateChanged()
    {
        // Any header, footer, leds or scale change rebuilds the preview with focus and disposes
        // the renderer.
        this.updatePreviewComposite(true, true);
    }

    private void disableButtons()
    {
        // Turns off every toolbar action except the on-top toggle; the success path of the update
        // job turns some back on.
        screenResolutionDropDownAction.setEnabled(false);
        changeFooterPositionDropDownAction.setEnabled(false);
        headerPushButtonAction.setEnabled(false);
        footerPushButtonAction.setEnabled(false);
        ledsPushButtonAction.setEnabled(false);
        scalePushButtonAction.setEnabled(false);
        refreshPushButtonAction.setEnabled(false);
        screenOrientationDropDownAction.setEnabled(false);
    }
    
    public Object getKey()
    {
    	// The view itself is its key for the engine registry.
    	return this;
    }
}
