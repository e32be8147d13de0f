package com.alnolix.ingedev.telium.goal.gef.utils;

import com.alnolix.ingedev.generic.emf.utils.GenM2Utils;
import com.alnolix.ingedev.telium.goal.core.io.services.DALFileLocatorService;
import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsFactory;
import com.alnolix.ingedev.telium.goal.emf.services.goal.GoalEmfUtils;
import com.alnolix.ingedev.telium.goal.emf.services.resources.GoalResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.ResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.WorkspaceUtils;
import com.alnolix.ingedev.telium.goal.gef.actions.WidgetBringForwardAction;
import com.alnolix.ingedev.telium.goal.gef.actions.WidgetBringToFrontAction;
import com.alnolix.ingedev.telium.goal.gef.actions.WidgetSendBackwardAction;
import com.alnolix.ingedev.telium.goal.gef.actions.WidgetSendToBackAction;
import com.alnolix.ingedev.telium.goal.gef.parts.GoalCompositeWidgetTypePart;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.window.Window;

/**
 * The Class GoalWysiwygUtils. Provides the tools needed for the common GEF
 * levels
 * 
 */
public class GoalWysiwygUtils {

	/**
	 * The Class WidgetLocationInformation. This class represents the location
	 * of a widget to allows GEF to restore it at its original position after
	 * some operations such as "refresh" and "bring to front" etc.
	 */
	public static class WidgetLocationInformation {

		/** The widget type name. */
		private String widgetTypeName = "";

		/** The widget numbers. */
		private int widgetNumbers = 0;

		/** The widget index from. */
		private int widgetIndexFrom = -1;

		/** The widget index to. */
		private int widgetIndexTo = -1;

		/**
		 * Gets the widget type name.
		 * 
		 * @return the widget type name
		 */
		public String getWidgetTypeName() {
			return widgetTypeName;
		}

		/**
		 * Sets the widget type name.
		 * 
		 * @param widgetTypeName
		 *            the new widget type name
		 */
		public void setWidgetTypeName(String widgetTypeName) {
			this.widgetTypeName = widgetTypeName;
		}

		/**
		 * Gets the widget numbers.
		 * 
		 * @return the widget numbers
		 */
		public int getWidgetNumbers() {
			return widgetNumbers;
		}

		/**
		 * Increment widget numbers.
		 */
		public void incrementWidgetNumbers() {
			this.widgetNumbers++;
		}

		/**
		 * Gets the widget index from.
		 * 
		 * @return the widget index from
		 */
		public int getWidgetIndexFrom() {
			return widgetIndexFrom;
		}

		/**
		 * Sets the widget index from.
		 * 
		 * @param widgetIndexFrom
		 *            the new widget index from
		 */
		public void setWidgetIndexFrom(int widgetIndexFrom) {
			this.widgetIndexFrom = widgetIndexFrom;
		}

		/**
		 * Gets the widget index to.
		 * 
		 * @return the widget index to
		 */
		public int getWidgetIndexTo() {
			return widgetIndexTo;
		}

		/**
		 * Sets the widget index to.
		 * 
		 * @param widgetIndexTo
		 *            the new widget index to
		 */
		public void setWidgetIndexTo(int widgetIndexTo) {
			this.widgetIndexTo = widgetIndexTo;
		}

	}

	/**
	 * Gets the widget position in composite widget.
	 * 
	 * @param eObjects
	 *            the eObjects
	 * @param widget
	 *            the widget
	 * @param caller
	 *            the caller
	 * @return the widget location in composite
	 */
	public static WidgetLocationInformation getWidgetLocationInComposite(EList<EObject> eObjects, WIDGET widget, Object caller) {
		// Every WIDGET in eObjects is counted, not only those of the same type. Other objects are
		// skipped, so indexes are positions among widgets only. If the widget is absent, indexFrom
		// stays -1.
		WidgetLocationInformation widgetLocationInfo = new WidgetLocationInformation();
		widgetLocationInfo.setWidgetTypeName(widget.eClass().getName().toLowerCase());

		for (EObject eObject : eObjects) {
			if (eObject instanceof WIDGET) {
				WIDGET foundWidget = (WIDGET) eObject;

				widgetLocationInfo.incrementWidgetNumbers();

				if (foundWidget.equals(widget)) {
					// Indexes are zero-based. With widgets A, B, C and widget B, the count is 2
					// here, giving indexFrom 1 and, for bring forward, indexTo 2.
					int widgetIndex = widgetLocationInfo.getWidgetNumbers() - 1;
					widgetLocationInfo.setWidgetIndexFrom(widgetIndex);

					// One-step moves are relative to the found position. Any other caller leaves
					// indexTo at -1 unless it is set after the loop.
					if (caller instanceof WidgetBringForwardAction) {
						widgetLocationInfo.setWidgetIndexTo(widgetIndex + 1);
					} else if (caller instanceof WidgetSendBackwardAction) {
						widgetLocationInfo.setWidgetIndexTo(widgetIndex - 1);
					}
				}
			}
		}

		// This runs after the loop because bring-to-front needs the final count: for widgets A, B,
		// C it gives indexTo 2. The guard keeps indexTo at -1 for send-to-back when the list holds
		// no widgets.
		if (widgetLocationInfo.getWidgetNumbers() > 0) {
			if (caller instanceof WidgetBringToFrontAction) {
				widgetLocationInfo.setWidgetIndexTo(widgetLocationInfo.getWidgetNumbers() - 1);
			} else if (caller instanceof WidgetSendToBackAction) {
				widgetLocationInfo.setWidgetIndexTo(0);
			}
		}

		return widgetLocationInfo;
	}

	/**
	 * Adds the generated id if needed to the model passed.
	 * 
	 * @param nextWidgetId
	 *            the next widget id for the new model
	 * @param goalModel
	 *            the model to modify
	 * @return the next free widget id after the modified model
	 */
	@Deprecated
	public static BigInteger addGeneratedIdToModel(BigInteger nextWidgetId, EObject goalModel) {
		List<EObject> targetList = new ArrayList<EObject>();
		BigInteger newMaxWidgetId;
		byte[] incomingId;

		incomingId = nextWidgetId.toByteArray();
		newMaxWidgetId = new BigInteger(incomingId);

		// eAllContents walks descendants depth-first and excludes goalModel itself, so the root
		// never receives an id. Widgets are collected first and numbered afterwards, in traversal
		// order.
		TreeIterator<EObject> it = goalModel.eAllContents();
		while (it.hasNext()) {
			EObject eObject = it.next();
			if (GenM2Utils.compareType(eObject.eClass(), WidgetPackage.Literals.WIDGET, false)) {
				WIDGET widget = (WIDGET) eObject;
				if (widget.getGeneratedId() == null) {
					// if not generated id we need to insert it into model
					// and we save it in a target list
					targetList.add(widget);
				}
			}
		}

		if (!targetList.isEmpty()) {
			BigInteger bigOne = new BigInteger("1");
			BigInteger counter = new BigInteger(incomingId);
			WIDGET widget = null;

			for (EObject current : targetList) {
				// we add a new generated_id in the model
				widget = (WIDGET) current;
				// Ids are consecutive from nextWidgetId, and the model is changed directly rather
				// than through a command.
				widget.setGeneratedId(counter);

				counter = counter.add(bigOne);
			}

			// we update the maxWidgetId
			newMaxWidgetId = newMaxWidgetId.add(new BigInteger(String.valueOf(targetList.size())));
			return newMaxWidgetId;
		}

		return newMaxWidgetId;
	}

	/**
	 * Removes the generated id from all the elements of the model passed.
	 * 
	 * @param goalModel
	 *            the model to modify
	 */
	@Deprecated
	public static void removeGeneratedIdFromModel(final EObject goalModel) {

		EditingDomain editingDomain = WorkspaceUtils.getEditingDomain();

		// Runs through the editing domain's command stack. prepare() returning true lets it
		// execute, canUndo() returning false means it cannot be undone, and redo does nothing.
		AbstractCommand cmd = new AbstractCommand("REMOVE GENERATED ID", "REMOVE GENERATED ID") {

			@Override
			protected boolean prepare() {
				return true;
			}

			@Override
			public void execute() {
				// we retrieve all the widgets of the given goalModel
				TreeIterator<EObject> descendants = goalModel.eAllContents();
				while (descendants.hasNext()) {
					EObject descendant = descendants.next();
					if (descendant instanceof WIDGET) {
						WIDGET widget = (WIDGET) descendant;

						// we remove the generated id
						widget.unsetGeneratedId();
					}
				}
			}

			@Override
			public boolean canUndo() {
				return false;
			}

			@Override
			public void redo() {
			}
		};

		editingDomain.getCommandStack().execute(cmd);
	}

	/**
	 * Gets the window size of goalModel which allows the position sizes of
	 * contained widgets.
	 * 
	 * @param childCompositePart
	 *            the child composite part
	 * @return a Dimension with the window size
	 */
	public static Dimension getWindowSize(GoalCompositeWidgetTypePart childCompositePart) {

		EClass rootType = CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE;
		GoalCompositeWidgetTypePart editPart = childCompositePart;

		// Climbs parent edit parts until one whose model is a root composite type. Every ancestor
		// walked must be a GoalCompositeWidgetTypePart, and such a root must exist above the part.
		if (!GenM2Utils.isSuperTypeOf(editPart.getModel(), rootType)) {
			do {
				editPart = (GoalCompositeWidgetTypePart) childCompositePart.getParent();
				childCompositePart = editPart;
			} while (!GenM2Utils.isSuperTypeOf(editPart.getModel(), rootType));
		}

		return editPart.getSize();
	}

	/**
	 * Opens the column and row input dialog for widget position in the layout.
	 * 
	 * @param columnInitIndex
	 *            the column init index
	 * @param rowInitIndex
	 *            the row init index
	 * @return the widget position in composite widget
	 */
	public static WidgetPositionInCompositeWidget openColumnAndRowInputDialog(int columnInitIndex, int rowInitIndex) {
		// (-1, -1) is returned when the dialog is not closed with OK.
		WidgetPositionInCompositeWidget layoutPos = new WidgetPositionInCompositeWidget(-1, -1);
		// No parent shell is given. Both indexes are limited to 0..32767 by the dialog arguments.
		ColumnAndRowInputDialog inputDialog = new ColumnAndRowInputDialog(
				null, "Select column and row for the widget in the layout", "Enter column index (from '0' to '32767')",
				"Enter row index (from '0' to '32767')", columnInitIndex, rowInitIndex,
				32767, 32767);
		if (inputDialog.open() == Window.OK) {
			layoutPos.setColumn(inputDialog.getColumnIndex());
			layoutPos.setRow(inputDialog.getRowIndex());
		}

		return layoutPos;
	}

	/**
	 * Unset Generated Ids and id names children sub-widget from the widget
	 * passed.
	 * 
	 * @param widget
	 *            the widget with children sub-widget to unset
	 */
	@Deprecated
	public static void unsetChildrenGeneratedIdsAndIdNames(WIDGET widget) {
		// The widget itself is cleared first, and composite children recurse, so nested composites
		// clear themselves and their own children. For a composite, getChildren() must be non-null
		// here and every contained child must be a WIDGET.
		widget.unsetGeneratedId();
		widget.unsetIdname();

		if (widget instanceof COMPOSITEWIDGET) {
			COMPOSITEWIDGET compositeWidget = (COMPOSITEWIDGET) widget;
			EList<EObject> children = compositeWidget.getChildren().eContents();
			for (EObject child : children) {
				if (!(child instanceof COMPOSITEWIDGET)) {
					((WIDGET) child).unsetGeneratedId();
					((WIDGET) child).unsetIdname();
				} else {
					unsetChildrenGeneratedIdsAndIdNames((WIDGET) child);
				}
			}
		}
	}

	/**
	 * Sets the new widget mapping element with an unique name_id to the widget
	 * passed and if it has children.
	 * 
	 * @param widget
	 *            the widget to insert in the parent widget
	 * @param parent
	 *            the widget parent that will receive the new widget
	 * @return true if successful, false if the IML resource is not valid
	 */
	public static boolean setNewWidgetMappingElement(WIDGET widget, COMPOSITEWIDGET parent) {
		// The IML file is located from the file of the parent's root container, so the parent must
		// already be in a resource; the widget itself need not be.
		EObject root = EcoreUtil.getRootContainer(parent);
		Resource imlResource = ResourceUtils.loadResource(WorkspaceUtils.getEditingDomain(),
				DALFileLocatorService.INSTANCE.getIML(ResourceUtils.getIFile(root.eResource())));
		// Returns false without adding any mapping when the IML resource fails the check.
		if (GoalResourceUtils.checkIMLResource(imlResource) == null)
			return false;
		WidgetMappings widgetMappings = (WidgetMappings) ResourceUtils.getRootElement(imlResource);
		setChildrenIdNames(widget, widgetMappings);

		return true;
	}

	/**
	 * Sets the children id names sub-widget from the widget passed.
	 * 
	 * @param widget
	 *            the widget with children to modify
	 * @param widgetMappings
	 *            the widget mappings receiving the new id names
	 */
	private static void setChildrenIdNames(WIDGET widget, WidgetMappings widgetMappings) {
		// The widget is named first, then every descendant depth-first. A nested composite gets
		// its own name through the recursive call.
		setIdName(widget, widgetMappings);

		if (widget instanceof COMPOSITEWIDGET) {
			COMPOSITEWIDGET compositeWidget = (COMPOSITEWIDGET) widget;
			CHILDREN childrenItem = compositeWidget.getChildren();
			if (childrenItem != null) {
				EList<EObject> children = childrenItem.eContents();
				for (EObject child : children) {
					if (!(child instanceof COMPOSITEWIDGET)) {
						setIdName((WIDGET) child, widgetMappings);
					} else {
						setChildrenIdNames((WIDGET) child, widgetMappings);
					}
				}
			}
		}
	}

	/**
	 * Sets the widget default size.
	 * 
	 * @param size
	 *            the widget size to modify
	 * @param windowSize
	 *            the window size
	 */
	public static void setWidgetDefaultSize(SIZE size, Dimension windowSize) {
		size.setUnit(UNIT.PERTHOUSAND);
		// The default is 100 pixels, cut to 25 when either window side is 128 or less. It is then
		// expressed per thousand of each window side separately, so width and height values can
		// differ.
		int defaultValue = 100;

		// smaller default size on small windows
		if (windowSize.width <= 128 || windowSize.height <= 128) {
			defaultValue = defaultValue / 4;
		}

		size.setWidth(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPerthousand(defaultValue, windowSize.width))));
		size.setHeight(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPerthousand(defaultValue, windowSize.height))));
	}

	/**
	 * Sets a unique id_name / idval couple to the widget passed in
	 * WidgetMapping.
	 * 
	 * @param widget
	 *            the new id name widget
	 * @param widgetMappings
	 *            the widget mappings receiving the new couple
	 */
	private static void setIdName(WIDGET widget, WidgetMappings widgetMappings) {
		String newIdName = null;
		BigInteger newIdVal = null;
		int index = 1;

		// we save a couple of id_xxx-widget_type_name / xxx
		// id_button_1, id_button_2, ...

		do {
			// Uppercasing with the English locale keeps names such as ID_BUTTON_1 independent of
			// the default locale.
			newIdName = new StringBuilder("ID_").append(widget.eClass().getName().toUpperCase(Locale.ENGLISH)).append('_').append(index)
					.toString();

			newIdVal = new BigInteger(new StringBuilder().append(index).toString());
			index++;
		} while (GoalEmfUtils.checkDuplicatedIdName(widgetMappings, newIdName) || GoalEmfUtils.checkDuplicatedIdVal(widgetMappings, newIdVal));

		WidgetMapping widgetMapping = WidgetMappingsFactory.eINSTANCE.createWidgetMapping();
		widgetMapping.setIdname(newIdName);
		widgetMapping.setIdval(newIdVal);

		// we add a new widget mapping item with the unique name_id / id_val
		widgetMappings.getWidgetMapping().add(widgetMapping);

		widget.setIdname(widgetMapping);
	}

}
