package com.alnolix.ingedev.telium.goal.gef.command;

import com.alnolix.ingedev.generic.emf.utils.GenM2Utils;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.services.goal.GoalCopier;
import com.alnolix.ingedev.telium.goal.emf.services.goal.GoalEmfUtils;
import com.alnolix.ingedev.telium.goal.gef.utils.GoalWysiwygUtils;
import com.alnolix.ingedev.telium.goal.gef.utils.WidgetPositionInCompositeWidget;

import java.math.BigInteger;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;

/**
 * Manage the command of move a {@link WIDGET} from a {@link COMPOSITEWIDGET} to
 * an other. Only free-space or row/column management will be performed with
 * this command.<br>
 * <br>
 * It will be done in this way :<br>
 * <ol>
 * <li>the child is copied (thanks to EMF functionnalities)</li>
 * <li>the previous size is kept</li>
 * <li>child is removed to the original parent</li>
 * <li>child is added to new parent</li>
 * <li>according to the new parent ('static' or 'dynamic'), several properties
 * must be set/unset</li>
 * <li>on this base new size can be computed with {@link WIDGET}
 * <code>minsize</code> if whether 1st parent is 'dynamic' or <code>size</code>
 * if whether 1st parent is 'static'</li>
 * </ol>
 */
public class WidgetMoveToOtherParentCommand extends Command {

	private Rectangle newBounds;
	private Dimension windowSize;
	/**
	 * The original widget. It stays in sourceParent's model until redo removes it, is never
	 * resized by redo, and is what undo puts back.
	 */
	private WIDGET widget;
	/**
	 * An EMF copy of widget made in execute. This object receives the new position, item and size
	 * and is added to targetParent.
	 */
	private WIDGET movedWidget;
	private COMPOSITEWIDGET sourceParent;
	private COMPOSITEWIDGET targetParent;
	private SIZE previousSize;
	private EStructuralFeature widgetFeature;
	private WidgetPositionInCompositeWidget widgetPositionInCompositeWidget;
	/**
	 * Set when the row/column dialog is cancelled. redo and undo then change nothing.
	 */
	private boolean isAborted = false;

	public void setSourceParent(COMPOSITEWIDGET source) {
		sourceParent = source;
	}

	public void setTargetParent(COMPOSITEWIDGET target) {
		targetParent = target;
	}

	public void setWindowSize(Dimension windowSize) {
		this.windowSize = windowSize;
	}

	public void setChild(WIDGET child) {
		widget = child;
	}

	public void setConstraint(Rectangle bounds) {
		newBounds = bounds;
	}

	@Override
	public void execute() {
		// Cleared first so that an earlier cancelled dialog does not block this run.
		isAborted = false;

		// copy node
		movedWidget = (WIDGET) GoalCopier.performCopy(widget);

		// keep previous data
		widgetFeature = widget.eContainingFeature();

		// keep previous size : in 'static', prefer size over minsize, in
		// 'dynamic', prefer minsize over size. If minsize not set but size is
		// set in 'dynamic' keep size then
		if (GenM2Utils.isSuperTypeOf(sourceParent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE)) {
			// previousSize is the widget's own SIZE object, not a copy. undo reads its values
			// back.
			if (widget.isSetSize())
				previousSize = widget.getSize();
			else if (widget.isSetMinsize()) {
				previousSize = widget.getMinsize();
			} else {
				previousSize = null;
			}
		} else {
			if (widget.isSetMinsize()) {
				previousSize = widget.getMinsize();
			} else if (widget.isSetSize()) {
				previousSize = widget.getSize();
			} else {
				previousSize = null;
			}
		}

		// A root-composite target is laid out by position, so no row/column is asked for.
		if (GenM2Utils.isSuperTypeOf(targetParent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE)) {
			redo();
		} else {
			// An empty target takes the widget at row 0, column 0 without asking.
			widgetPositionInCompositeWidget = new WidgetPositionInCompositeWidget(0, 0);
			if (targetParent.getChildren().getGroup().isEmpty()) {
				redo();
			} else {
				widgetPositionInCompositeWidget = GoalWysiwygUtils.openColumnAndRowInputDialog(0, 0);
				// A -1 row or column means the dialog was cancelled. Nothing is moved and the
				// command stays a no-op.
				if (widgetPositionInCompositeWidget.getColumn() == -1 || widgetPositionInCompositeWidget.getRow() == -1)
					isAborted = true;
				else
					redo();
			}
		}
	}

	@Override
	public String getLabel() {
		StringBuilder label = new StringBuilder("move ");
		// movedWidget is set only in execute, so the label is only available after it.
		label.append(movedWidget.eClass().getName().toLowerCase());
		label.append(" command");
		return label.toString();
	}

	@Override
	public void redo() {
		NestedpropertyFactory factory = NestedpropertyFactory.eINSTANCE;

		if (!isAborted) {
			// create new position
			if (GenM2Utils.isSuperTypeOf(targetParent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE)) {
				// A root composite uses a per-thousand position of the window instead of a
				// row/column item, so the item is dropped.
				movedWidget.unsetItem();

				POSITION newPosition = factory.createPOSITION();
				newPosition.setUnit(UNIT.PERTHOUSAND);
				newPosition.setX(new BigInteger(
						String.valueOf(GoalEmfUtils.convertValueFromPixelsToPerthousand(newBounds.x, windowSize.width))));
				newPosition.setY(new BigInteger(String
						.valueOf(GoalEmfUtils.convertValueFromPixelsToPerthousand(newBounds.y, windowSize.height))));

				// set the new position
				movedWidget.setPosition(newPosition);
			} else {
				// A non-root target places children by row/column, so any position is dropped.
				movedWidget.unsetPosition();

				ITEM newItem = factory.createITEM();
				newItem.setRow(BigInteger.valueOf(widgetPositionInCompositeWidget.getRow()));
				newItem.setColumn(BigInteger.valueOf(widgetPositionInCompositeWidget.getColumn()));

				// set the new item
				movedWidget.setItem(newItem);
			}

			// create new size
			SIZE newSize = null;
			// The size is chosen from the copy, which still carries the values of the original
			// widget.
			if (GenM2Utils.isSuperTypeOf(sourceParent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE)) {
				// previous parent was 'static':
				// - if has a size defined ==> use it
				// - otherwise copy the minsize
				if (movedWidget.isSetSize()) {
					newSize = factory.createSIZE();
					newSize.setUnit(movedWidget.getSize().getUnit());
					newSize.setWidth(movedWidget.getSize().getWidth());
					newSize.setHeight(movedWidget.getSize().getHeight());
				} else if (movedWidget.isSetMinsize()) {
					// just copy it as it should not be changed
					newSize = factory.createSIZE();
					newSize.setUnit(movedWidget.getMinsize().getUnit());
					newSize.setWidth(movedWidget.getMinsize().getWidth());
					newSize.setHeight(movedWidget.getMinsize().getHeight());
				}
			} else {
				// previous parent was 'dynamic':
				// - if has a minsize defined ==> use it
				// - otherwise copy the size, or use a default one
				if (movedWidget.isSetMinsize()) {
					newSize = factory.createSIZE();
					newSize.setUnit(movedWidget.getMinsize().getUnit());
					newSize.setWidth(movedWidget.getMinsize().getWidth());
					newSize.setHeight(movedWidget.getMinsize().getHeight());
				} else if (movedWidget.isSetSize()) {
					// just copy it as it should not be changed
					newSize = factory.createSIZE();
					newSize.setUnit(movedWidget.getSize().getUnit());
					newSize.setWidth(movedWidget.getSize().getWidth());
					newSize.setHeight(movedWidget.getSize().getHeight());
				} else {
					// hard case : need to set a default value !
					newSize = factory.createSIZE();
					// Neither size nor minsize was set, so a default is derived from the window
					// size.
					GoalWysiwygUtils.setWidgetDefaultSize(newSize, windowSize);
				}
			}

			// newSize is null only when the source was a root composite and neither size nor
			// minsize was set. The copy then keeps no size at all.
			if (newSize != null) {
				// change size to newSize
				if (GenM2Utils.isSuperTypeOf(targetParent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE)) {
					// The widget keeps only one of the two: size under a root composite, minsize
					// elsewhere.
					if (movedWidget.isSetMinsize())
						movedWidget.unsetMinsize();

					movedWidget.setSize(newSize);
				} else {
					if (movedWidget.isSetSize())
						movedWidget.unsetSize();

					movedWidget.setMinsize(newSize);
				}
			}

			// replace the node (moved to new parent). According to stack order,
			// the consequence is that in undo, WIDGET is firstly removed from
			// target parent and then add to the previous parent.
			sourceParent.xRemoveChild(widget, widgetFeature);
			// The copy is added under the same containment feature that the original had.
			targetParent.xAddChild(movedWidget, widgetFeature);
		}
	}

	@Override
	public void undo() {
		NestedpropertyFactory factory = NestedpropertyFactory.eINSTANCE;

		if (!isAborted) {
			// recreate the previous size
			if (previousSize != null) {
				// previousSize is still contained by widget. Its values are copied into a fresh
				// SIZE so that the contained object is not moved between features.
				SIZE oldSize = factory.createSIZE();
				oldSize.setUnit(previousSize.getUnit());
				oldSize.setWidth(previousSize.getWidth());
				oldSize.setHeight(previousSize.getHeight());

				if (GenM2Utils.isSuperTypeOf(sourceParent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE)) {
					widget.setSize(oldSize);
				} else {
					widget.setMinsize(oldSize);
				}
			} else {
				// just make sure the previous parent does not have a size
				if (GenM2Utils.isSuperTypeOf(sourceParent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE)) {
					// Neither size nor minsize was set before the move.
					if (widget.isSetSize())
						widget.unsetSize();
				} else {
					if (widget.isSetMinsize())
						widget.unsetMinsize();
				}

			}

			// replace the old node to where it was
			sourceParent.xAddChild(widget, widgetFeature);

			// replace the node (moved to new parent). According to stack order,
			// the consequence is that in undo, WIDGET is firstly removed from
			// target parent and then add to the previous parent.
			targetParent.xRemoveChild(movedWidget, widgetFeature);
		}
	}

	/**
	 * This relies on the feature captured in execute, because widget may no longer be contained at
	 * that point.
	 */
	@Override
	public boolean canUndo() {
		// true if widget is not null and if containing feature is not null
		return (widget != null && widgetFeature != null);
	}

	/**
	 * The widget must currently be contained somewhere, or its feature could not be recorded.
	 */
	@Override
	public boolean canExecute() {
		// true if widget is not null and if containing feature is not null
		return (widget != null && widget.eContainingFeature() != null);
	}
}
