/*
 * Base edit part that ties each GEF part to one EMF object. Activation registers the part as an
 * adapter on its model, deactivation removes it, and getModelChildren decides which contained
 * objects get child parts. It installs the shared component, snap-feedback and highlight policies,
 * plus a layout policy for composite widgets, and answers snapping requests with a helper built
 * from the viewer's snap and grid properties. Subclasses set their own bounds and then call
 * refreshVisuals here, which cascades a refresh to each graphical child.
 */
package com.alnolix.ingedev.telium.goal.gef.parts;

import com.alnolix.ingedev.generic.emf.utils.GenM2Utils;
import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.DocumentRoot;
import com.alnolix.ingedev.telium.goal.emf.DAL.INVISIBLEOBJECT;
import com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.engine.ui.core.registry.IGoalEngineAccessor;
import com.alnolix.ingedev.telium.goal.gef.editor.AbstractGoalGraphicalEditor;
import com.alnolix.ingedev.telium.goal.gef.policies.ContainerHighlightEditPolicy;
import com.alnolix.ingedev.telium.goal.gef.policies.WidgetComponentEditPolicy;
import com.alnolix.ingedev.telium.goal.gef.policies.WidgetXYLayoutEditPolicy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.CompoundSnapToHelper;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.SnapFeedbackPolicy;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public abstract class AbstractEMFModelGraphicalEditPart extends
		AbstractGraphicalEditPart implements Adapter, IGoalEngineAccessor {

	/**
	 * Notifier that EMF hands to this adapter through setTarget; it is only stored and returned by
	 * getTarget.
	 */
	private Notifier target;
	/**
	 * Owning editor, passed in by the factory; it also serves as this part's engine key.
	 */
	protected AbstractGoalGraphicalEditor editor;

	public AbstractEMFModelGraphicalEditPart(AbstractGoalGraphicalEditor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public Object getKey() {
		return editor;
	}

	@Override
	public void activate() {
		if (!isActive()) {
			hookIntoModel(getModel());
			super.activate();
		}
	}

	@Override
	public void deactivate() {
		if (isActive()) {
			unhookFromModel(getModel());
			super.deactivate();
		}
	}

	/**
	 * A null model is skipped, so a part without a model activates without an adapter.
	 */
	private void hookIntoModel(EObject model) {
		if (model != null) {
			model.eAdapters().add(this);
		}

	}

	private void unhookFromModel(EObject model) {
		if (model != null) {
			model.eAdapters().remove(this);
		}
	}

	/**
	 * Children shown in the editor: documents, invisible objects and widgets;
	 * CHILDREN and ITEMS containers are replaced by their contents.
	 */
	@SuppressWarnings("unchecked")
	protected List<EObject> getModelChildren() {
		EObject currentModelNode = getModel();
		List<EObject> models = new ArrayList<EObject>();

		// Only the model's direct contents are examined, so getModel() must be non-null here;
		// objects of any other type get no child part.
		for (EObject modelObject : currentModelNode.eContents()) {
			if ((modelObject instanceof DocumentRoot)
					|| (modelObject instanceof INVISIBLEOBJECT)
					|| (modelObject instanceof WIDGET)) {
				// An element that passed the filter and is also a CHILDREN or ITEMS is flattened
				// one level: its direct contents are added in its place, without filtering.
				if ((modelObject instanceof CHILDREN)
						|| (modelObject instanceof ITEMS)) {
					models.addAll(modelObject.eContents());
				} else {
					models.add(modelObject);
				}
			}
		}
		return models;
	}

	@Override
	public EObject getModel() {
		// The cast relies on the factory, which only builds parts for EObject models.
		return (EObject) super.getModel();
	}

	@Override
	public Notifier getTarget() {
		return target;
	}

	@Override
	public void setTarget(Notifier newTarget) {
		target = newTarget;
	}

	@Override
	public boolean isAdapterForType(Object type) {
		// Matches only the exact runtime class of the model, not supertypes or interfaces; asking
		// with a superclass's Class returns false.
		if (getModel().getClass() == type) {
			return true;
		}
		return false;
	}

	@Override
	protected void createEditPolicies() {
		// allow removal of the associated model element
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new WidgetComponentEditPolicy());
		installEditPolicy("Snap Feedback", new SnapFeedbackPolicy()); // the role key of EditPolicy.SNAP_FEEDBACK_ROLE, a constant GEF 3.2 lacks
		// Selection feedback uses a container highlight; the layout policy below goes only to
		// models that the GenM2Utils check classes as composite widgets.
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ContainerHighlightEditPolicy());
		// allow add/move/resize/delete to objects in the model
		if(GenM2Utils.isSuperTypeOf(getModel(), WidgetPackage.Literals.COMPOSITEWIDGET))
			installEditPolicy(EditPolicy.LAYOUT_ROLE, new WidgetXYLayoutEditPolicy());
	}

	public void performRequest(Request req) {
		// Only the open request (a double-click in GEF) is handled: it shows the Properties view
		// in the active page, and a failure to open it is only printed.
		if (req.getType().equals(RequestConstants.REQ_OPEN)) {
			try {
				IWorkbenchPage page = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();
				page.showView("org.eclipse.ui.views.PropertySheet");
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Base parts ignore model notifications; subclasses that must react override this.
	 */
	public void notifyChanged(Notification notification) {
	}

	protected Label createToolTipLabel() {
		// Casts the model to WIDGET, so it must only be called on widget parts; it builds text
		// such as "okButton - included in panel (Col: 1, Row: 2)", using the class name wherever
		// an id name is missing.
		Label toolTipLabel = new Label();
		WIDGET widget = (WIDGET) getModel();
		StringBuilder toolTipLabelText = new StringBuilder();

		if (widget.getIdname() != null
				&& widget.getIdname().getIdname() != null) {
			toolTipLabelText.append(widget.getIdname().getIdname());
		} else {
			toolTipLabelText.append(widget.eClass().getName());
		}

		EditPart parent = getParent();
		// The inclusion suffix is added only when the parent part holds a COMPOSITEWIDGET and the
		// widget has both an item, which supplies column and row, and a model parent.
		if (parent != null && parent.getModel() instanceof COMPOSITEWIDGET
				&& widget.getItem() != null && widget.xGetParent() != null) {
			toolTipLabelText.append(" - included in ");

			if (widget.xGetParent().getIdname() != null
					&& widget.xGetParent().getIdname().getIdname() != null) {
				toolTipLabelText.append(widget.xGetParent().getIdname()
						.getIdname());

			} else {
				toolTipLabelText.append(widget.xGetParent().eClass().getName());
			}
			toolTipLabelText.append(" (Col: ");
			toolTipLabelText.append(widget.getItem().getColumn());
			toolTipLabelText.append(", Row: ");
			toolTipLabelText.append(widget.getItem().getRow());
			toolTipLabelText.append(")");
		}

		toolTipLabel.setText(toolTipLabelText.toString());

		return toolTipLabel;
	}

	/**
	 * Returns a {@link SnapToHelper} for this EditPart built from the snap
	 * options enabled in the viewer.
	 * 
	 * @return a SnapToHelper for this EditPart, or <code>null</code> if one is
	 *         not available.
	 */
	@Override
	public Object getAdapter(@SuppressWarnings("rawtypes") Class key) {
		// The helper is built anew on each request, so it follows the current viewer properties.
		if (key == SnapToHelper.class) {
			List<SnapToHelper> helpers = new ArrayList<SnapToHelper>();
			EditPart parent = getParent();

			// add snap to geometry only if enabled by the graphical viewer and
			// the parent is not a composite widget
			if (parent != null
					&& parent.getModel() instanceof EObject
					&& !GenM2Utils.isSuperTypeOf(((EObject) parent.getModel()), WidgetPackage.Literals.COMPOSITEWIDGET)
					&& Boolean.TRUE.equals(getViewer().getProperty(
							SnapToGeometry.PROPERTY_SNAP_ENABLED))) {
				helpers.add(new SnapToGeometry(this));
			}
			// Grid snapping depends only on the viewer property, not on the parent.
			if (Boolean.TRUE.equals(getViewer().getProperty(
					SnapToGrid.PROPERTY_GRID_ENABLED))) {
				helpers.add(new SnapToGrid(this));
			}
			// With neither option on, null tells GEF that no snapping applies; with both on, the
			// compound helper tries geometry first, then grid.
			if (helpers.size() == 0)
				return null;
			return new CompoundSnapToHelper(helpers.toArray(new SnapToHelper[0]));
		}
		return super.getAdapter(key);
	}

	/**
	 * Size of the part's figure, reported by each concrete part.
	 */
	public abstract Dimension getSize();

	protected void refreshVisuals() {
		// Refreshes every child that is a graphical edit part; subclasses set their own figure
		// bounds first and then call this.
		for (Object ep : getChildren()) {
			if (ep instanceof AbstractGraphicalEditPart) {
				((AbstractGraphicalEditPart) ep).refresh();
			}
		}

	}
}
