/*
 * Supplies the tree of the GOAL model explorer. For a .gml or .wml workspace file it loads the
 * model into the shared editing domain and shows the root composite and its widgets through the
 * EMF item providers of DALItemComposedAdapterFactory. Two preferences reshape the tree, and
 * getChildren and getParent apply them in the same way, so moving down and up the tree agree. Once
 * a structured viewer is set, the provider listens to the domain's command stack and attaches a
 * reload adapter to each resource it loads; dispose removes both. Any command or reload leads to
 * an asynchronous refresh of the viewer.
 */
package com.alnolix.ingedev.telium.goal.ui.explorer.navigator;

import com.alnolix.ingedev.telium.goal.core.IGoalConstants;
import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.DAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.ABSTRACTROOTCOMPOSITE;
import com.alnolix.ingedev.telium.goal.emf.edit.extended.adapters.DALItemComposedAdapterFactory;
import com.alnolix.ingedev.telium.goal.emf.services.resources.GoalResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.ResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.WorkspaceUtils;
import com.alnolix.ingedev.telium.goal.ui.explorer.preferences.IGoalExplorerPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.ResourceUtil;

/**
 * Content of the GOAL model explorer: under a GOAL resource (.gml, .wml) the EMF tree of its model, loaded in the
 * shared GOAL editing domain. Preference {@link IGoalExplorerPreferences#PREFS_SHOW_TOP_NODE} shows the root
 * window (or user control) above its widgets, {@link IGoalExplorerPreferences#PREFS_SHOW_CHILDREN} shows the
 * children node between a composite widget and its widgets.
 */
public class GoalModelContentProvider implements ITreeContentProvider, CommandStackListener {

	/**
	 * This is the shared empty result. It also serves as the empty loop source when the stack has
	 * no recent command.
	 */
	private static final Object[] NO_CHILDREN = new Object[0];

	/** Qualifier of the explorer's preferences (the GOAL IDE preference page) */
	private static final String PREFERENCES_QUALIFIER = "com.alnolix.ingedev.telium.goal.ui.explorer"; //$NON-NLS-1$

	/**
	 * The field stays null until inputChanged receives a StructuredViewer. A non-null value also
	 * means the command stack listener is registered.
	 */
	private StructuredViewer _viewer;

	/** Refreshes the tree when the shared domain loads the model of a shown file again (saved, or changed on disk). */
	private final Adapter _reloadListener = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification notification_p) {
			// The adapter reacts only when isLoaded turns true, so unloading a resource causes no
			// refresh.
			if (notification_p.getFeatureID(Resource.class) == Resource.RESOURCE__IS_LOADED && notification_p.getNewBooleanValue()) {
				refresh();
			}
		}
	};

	@Override
	public Object[] getElements(Object inputElement_p) {
		// The roots are computed like the children of the input, so an IFile input yields the
		// content of its model.
		return getChildren(inputElement_p);
	}

	@Override
	public Object[] getChildren(Object parentElement_p) {
		if (parentElement_p instanceof IFile) {
			EObject root = getRootComposite((IFile) parentElement_p);
			if (root == null) {
				return NO_CHILDREN;
			}
			// With the top node hidden, the file shows the root's children directly, for example a
			// window's widgets instead of the window itself.
			return isShown(IGoalExplorerPreferences.PREFS_SHOW_TOP_NODE) ? new Object[] { root } : getChildren(root);
		}
		ITreeItemContentProvider provider = getItemProvider(parentElement_p);
		if (provider == null) {
			return NO_CHILDREN;
		}
		boolean showChildrenNode = isShown(IGoalExplorerPreferences.PREFS_SHOW_CHILDREN);
		List<Object> result = new ArrayList<Object>();
		// Example with the children node hidden: if the item provider returns [CHILDREN node, X],
		// and the node holds A and B, then A and B are spliced in its place, giving [A, B, X].
		for (Object child : provider.getChildren(parentElement_p)) {
			if (child instanceof CHILDREN && !showChildrenNode) {
				result.addAll(getItemProvider(child).getChildren(child));
			}
			else {
				result.add(child);
			}
		}
		return result.toArray();
	}

	@Override
	public Object getParent(Object element_p) {
		// The parent of a root composite is always its file. When the root is shown it sits
		// directly under the file.
		if (element_p instanceof ABSTRACTROOTCOMPOSITE) {
			return ResourceUtils.getIFile(((EObject) element_p).eResource());
		}
		ITreeItemContentProvider provider = getItemProvider(element_p);
		Object parent = provider == null ? null : provider.getParent(element_p);
		// This mirrors getChildren: a hidden CHILDREN node is skipped, and the composite above it
		// is used instead.
		if (parent instanceof CHILDREN && !isShown(IGoalExplorerPreferences.PREFS_SHOW_CHILDREN)) {
			parent = getItemProvider(parent).getParent(parent);
		}
		// A hidden root node is then replaced by its file, just as getChildren lists the root's
		// children directly under the file.
		if (parent instanceof ABSTRACTROOTCOMPOSITE && !isShown(IGoalExplorerPreferences.PREFS_SHOW_TOP_NODE)) {
			parent = ResourceUtils.getIFile(((EObject) parent).eResource());
		}
		return parent;
	}

	@Override
	public boolean hasChildren(Object element_p) {
		// hasChildren builds the full child list, so for an IFile it loads that file's resource.
		return getChildren(element_p).length > 0;
	}

	@Override
	public void inputChanged(Viewer viewer_p, Object oldInput_p, Object newInput_p) {
		// The listener is registered once, only when the provider goes from no viewer to a
		// structured viewer. A later input change with a viewer already set does not register it
		// again.
		if (_viewer == null && viewer_p instanceof StructuredViewer) {
			WorkspaceUtils.getEditingDomain().getCommandStack().addCommandStackListener(this);
		}
		// A viewer that is not structured clears the field, so refresh then does nothing.
		_viewer = viewer_p instanceof StructuredViewer ? (StructuredViewer) viewer_p : null;
	}

	@Override
	public void dispose() {
		if (_viewer != null) {
			// Removal runs only if the listener was registered. The reload adapter is removed from
			// every resource of the set, because the provider does not track which resources it
			// adapted.
			WorkspaceUtils.getEditingDomain().getCommandStack().removeCommandStackListener(this);
			for (Resource resource : WorkspaceUtils.getEditingDomain().getResourceSet().getResources()) {
				resource.eAdapters().remove(_reloadListener);
			}
			_viewer = null;
		}
	}

	/**
	 * Refreshes the tree after a command (new widget, delete) ran on the model. A file that no editor has open is
	 * saved at once; an open editor shows the edit as unsaved.
	 */
	@Override
	public void commandStackChanged(EventObject event_p) {
		// The most recent command can be null when the stack holds none. In that case nothing is
		// saved, but the tree is still refreshed.
		Command command = ((CommandStack) event_p.getSource()).getMostRecentCommand();
		Set<Resource> resources = new HashSet<Resource>();
		for (Object affected : command == null ? NO_CHILDREN : command.getAffectedObjects().toArray()) {
			// Affected objects may be wrapped by the editing domain, and unwrap yields the model
			// object.
			Object object = AdapterFactoryEditingDomain.unwrap(affected);
			Resource resource = object instanceof EObject ? ((EObject) object).eResource() : null;
			// Because resources.add short-circuits, each resource is saved at most once per event.
			// Only loaded resources whose file is open in no editor are saved.
			if (resource != null && resource.isLoaded() && resources.add(resource) && !isOpenInEditor(ResourceUtils.getIFile(resource))) {
				try {
					resource.save(null);
				}
				catch (IOException e) {
					// A failed save is logged, and the remaining resources and the refresh still
					// go ahead.
					ILog.of(getClass()).error(e.getMessage(), e);
				}
			}
		}
		refresh();
	}

	private void refresh() {
		// The viewer is copied to a local final, so the runnable uses the viewer current at
		// scheduling even if dispose clears the field later.
		final StructuredViewer viewer = _viewer;
		if (viewer != null && viewer.getControl() != null && !viewer.getControl().isDisposed()) {
			// asyncExec runs the refresh on the UI thread after the current event, whichever
			// thread reported the change.
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					// The control can be disposed between scheduling and running, so it is checked
					// again here.
					if (!viewer.getControl().isDisposed()) {
						viewer.refresh();
					}
				}
			});
		}
	}

	protected static boolean isOpenInEditor(IFile file_p) {
		// Every page of every window is searched, and the method returns true at the first editor
		// whose input is this file.
		for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
			for (IWorkbenchPage page : window.getPages()) {
				if (ResourceUtil.findEditor(page, file_p) != null) {
					return true;
				}
			}
		}
		return false;
	}

	/** The window of a .gml, the user control of a .wml, or null. */
	protected EObject getRootComposite(IFile file_p) {
		// Checking the extension first means other files get no children, and no resource is
		// loaded for them.
		String extension = file_p.getFileExtension();
		if (!IGoalConstants.GOAL_GML_FILE_EXT.equals(extension) && !IGoalConstants.GOAL_WML_FILE_EXT.equals(extension)) {
			return null;
		}
		Resource resource = ResourceUtils.loadResource(WorkspaceUtils.getEditingDomain(), file_p);
		if (resource == null) {
			return null;
		}
		// The adapter is added once per resource, so repeated getChildren calls do not stack
		// listeners.
		if (!resource.eAdapters().contains(_reloadListener)) {
			resource.eAdapters().add(_reloadListener);
		}
		DAL dal = GoalResourceUtils.checkGMLTypeResource(resource);
		if (dal == null || dal.getGoal() == null) {
			return null;
		}
		// A window is the root if the goal has one; otherwise the user control is used. If that is
		// null, the file has no children.
		return dal.getGoal().getWindow() != null ? dal.getGoal().getWindow() : dal.getGoal().getUsercontrol();
	}

	protected static ITreeItemContentProvider getItemProvider(Object object_p) {
		// Callers treat a null result as meaning the object has no item provider.
		return (ITreeItemContentProvider) DALItemComposedAdapterFactory.getAdapterFactory().adapt(object_p, ITreeItemContentProvider.class);
	}

	protected static boolean isShown(String key_p) {
		// A missing preference defaults to true, so both the top node and the children node are
		// shown until the user turns them off.
		return Platform.getPreferencesService().getBoolean(PREFERENCES_QUALIFIER, key_p, true, null);
	}
}
