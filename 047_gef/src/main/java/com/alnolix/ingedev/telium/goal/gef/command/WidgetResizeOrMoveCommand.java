/*
 * Implements an undoable GEF command that moves or resizes a widget inside a composite parent by
 * rewriting the widget's EMF properties. The caller builds it from a ChangeBoundsRequest and must
 * set the parent, child, request type, constraint rectangle and window size before execute runs.
 * Under a root composite the widget gets a per-thousand position and a size. Under any other
 * composite it gets a column and row item, which a dialog asks for on moves, and a minimum size.
 * execute records the prior size and position or item, then hands the writing to redo, and undo
 * restores those recorded values unless the command was aborted.
 */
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
import com.alnolix.ingedev.telium.goal.emf.services.goal.GoalEmfUtils;
import com.alnolix.ingedev.telium.goal.gef.GoalGefActivator;
import com.alnolix.ingedev.telium.goal.gef.utils.GoalWysiwygUtils;
import com.alnolix.ingedev.telium.goal.gef.utils.WidgetPositionInCompositeWidget;

import java.math.BigInteger;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class WidgetResizeOrMoveCommand extends Command
{
	private COMPOSITEWIDGET parent;
	private WIDGET widget;
	private Rectangle newBounds;
	private Object requestType;
	private Dimension windowSize;
	/**
	 * Values captured by execute for undo; undo treats a null here as a property that was unset
	 * and unsets it again.
	 */
	private POSITION previousPosition;
	private SIZE previousSize;
	private ITEM previousItem;
	/**
	 * Column and row that redo writes into the new item, taken from the existing item or from the
	 * dialog.
	 */
	private WidgetPositionInCompositeWidget widgetPositionInCompositeWidget;
	/**
	 * Set by execute when the bounds are unusable or a move is cancelled or unchanged; redo and
	 * undo then leave the model alone.
	 */
	private boolean isAborted = false;
	ChangeBoundsRequest request;
	
	public WidgetResizeOrMoveCommand(ChangeBoundsRequest request)
	{
		this.request = request;
	}
	
	/**
	 * @param parent
	 *            the parent to set
	 */
	public void setParent(COMPOSITEWIDGET parent)
	{
		this.parent = parent;
	}

	/**
	 * sets the parent container window size
	 * 
	 * @param windowSize
	 */
	public void setWindowSize(Dimension windowSize)
	{
		this.windowSize = windowSize;
	}
	
	/**
	 * @param widget
	 *            the child to set
	 */
	public void setChild(WIDGET widget)
	{
		this.widget = widget;
	}

	/**
	 * @param type
	 *            the request type to set
	 */
	public void setRequestType(Object type)
	{
		requestType = type;
	}

	/**
	 * @param constraint
	 *            the constraint to set
	 */
	public void setConstraint(Rectangle constraint)
	{
		newBounds = constraint;
	}
	
	@Override
	public void execute()
	{
		// Cleared first so that a new execute is not blocked by an abort from an earlier run.
		isAborted = false;
		// A size of -1 means the bounds are not usable
		if(newBounds.getSize().height == -1 || newBounds.getSize().width == -1)
		{
			isAborted = true;
			return;
		}
		
		// Root composites place widgets by absolute position, and here the stored size is
		// preferred over the minimum size, the reverse of the grid branch below, so undo restores
		// the property redo will overwrite.
		if (GenM2Utils.isSuperTypeOf(parent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE))
		{
			if(widget.isSetSize())
			{
				previousSize = widget.getSize(); 
			}
			else
			{
				if(widget.isSetMinsize())
				{
					previousSize = widget.getMinsize();
					
				}
				else
				{
					 previousSize = null;
				}
			}
			
			// Recorded before redo replaces the position with a new object.
			previousPosition = widget.getPosition();
			redo();
		}
		else
		{
			if(widget.isSetMinsize())
			{
				previousSize = widget.getMinsize();
				
			}
			else if(widget.isSetSize())
			{
				previousSize = widget.getSize();
			}
			else
			{
				previousSize = null;
			}
			previousItem = widget.getItem();
			// Seeding from the current item lets a resize keep the widget in its cell, because
			// redo writes this column and row back unchanged.
			if(previousItem != null)
			{
				//widgetPositionInCompositeWidget must be not null to fill item in
				widgetPositionInCompositeWidget = new WidgetPositionInCompositeWidget(widget.getItem().getColumn().intValue(), widget.getItem().getRow().intValue()); 
			}
			if(("move".equals(requestType) || "move children".equals(requestType)))//if it's a real move and not a resize
			{
				// A widget with no item yet is offered column 0 and row 0 in the dialog.
				int col = 0;
				int row = 0;
				if(previousItem != null)
				{
					col = widget.getItem().getColumn().intValue();
					row = widget.getItem().getRow().intValue();
				}
				
				widgetPositionInCompositeWidget = GoalWysiwygUtils.openColumnAndRowInputDialog(col, row);
				// A -1 in either field means the dialog was cancelled. For example, if the item is
				// column 2, row 3 and the dialog returns 2 and 3, the next branch aborts, so
				// neither redo nor undo changes anything.
				if(widgetPositionInCompositeWidget.getColumn() == -1 || widgetPositionInCompositeWidget.getRow() == -1)
				{
					isAborted = true;
				}
				else if(widgetPositionInCompositeWidget.getColumn() == col && widgetPositionInCompositeWidget.getRow() == row)
				{
					//same values as before then no change to be done
					isAborted = true;
				}
				else
				{
					redo();
				}
			}
			else
			{
				//case of a resize
				redo();
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	@Override
	public boolean canExecute()
	{
		// Only these four request types enable the command; any other value, including null,
		// disables it.
		if ("move".equals(requestType) || "move children".equals(requestType) || "resize".equals(requestType) || "resize children".equals(requestType))
		{
			return true;
		}
		else
		{
			return false;
		}

	}
	
	/**
	 * Return the label built from the request type and the widget type
	 * 
	 * @return label
	 */
	@Override
	public String getLabel()
	{
		// requestType must be a String here; for example, type "resize" on a widget whose EClass
		// is named LABEL yields "resize label command".
		StringBuilder label = new StringBuilder((String)requestType);
		label.append(" ");
		label.append(widget.eClass().getName().toLowerCase());
		label.append(" command");
		return label.toString();
	}

	@Override
	public void redo()
	{
		NestedpropertyFactory factory = NestedpropertyFactory.eINSTANCE;


		// Abort guard shared with undo, so an aborted command leaves the model untouched in both
		// directions.
		if(!isAborted)
		{
			if (GenM2Utils.isSuperTypeOf(parent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE))
			{
				POSITION newPosition = factory.createPOSITION();
				newPosition.setUnit(UNIT.PERTHOUSAND);
				// Pixel coordinates from the constraint are converted relative to the window's
				// width and height, so windowSize must be set before execute.
				newPosition.setX(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPerthousand(newBounds.x, windowSize.width))));
				newPosition.setY(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPerthousand(newBounds.y, windowSize.height))));
				widget.setPosition(newPosition);
			}
			else
			{
				ITEM newItem = factory.createITEM();
				int col = 0;
				int row = 0;
				// Stays null only when a grid child had no item and the request was a resize;
				// column 0, row 0 is then written.
				if( widgetPositionInCompositeWidget != null)
				{
					col = widgetPositionInCompositeWidget.getColumn();
					row = widgetPositionInCompositeWidget.getRow();
				}
				else
				{
					GoalGefActivator.log("widgetPositionInCompositeWidget is NULL. Please fix this issue!");
				}
				newItem.setRow(BigInteger.valueOf(row));
				newItem.setColumn(BigInteger.valueOf(col));
				
				widget.setItem(newItem);
			}

			// On a resize the size comes from the new bounds. Otherwise the current size is copied
			// into a fresh object, in the same priority order that execute used to record it.
			SIZE newSize = null;
			if ("resize".equals(requestType) || "resize children".equals(requestType))
			{
				newSize = NestedpropertyFactory.eINSTANCE.createSIZE();
				newSize.setUnit(UNIT.PERTHOUSAND);
				newSize.setWidth(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPerthousand(newBounds.width, windowSize.width))));
				newSize.setHeight(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPerthousand(newBounds.height, windowSize.height))));
			}
			else
			{
				if (GenM2Utils.isSuperTypeOf(parent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE))
				{
					if(widget.isSetSize())
					{
						newSize = factory.createSIZE();
						newSize.setUnit(widget.getSize().getUnit());
						newSize.setWidth(widget.getSize().getWidth());
						newSize.setHeight(widget.getSize().getHeight());
					}
					else if(widget.isSetMinsize())
					{
						newSize = factory.createSIZE();
						newSize.setUnit(widget.getMinsize().getUnit());
						newSize.setWidth(widget.getMinsize().getWidth());
						newSize.setHeight(widget.getMinsize().getHeight());
					}
				}
				else
				{
					if(widget.isSetMinsize())
					{
						newSize = factory.createSIZE();
						newSize.setUnit(widget.getMinsize().getUnit());
						newSize.setWidth(widget.getMinsize().getWidth());
						newSize.setHeight(widget.getMinsize().getHeight());
					}
					else if(widget.isSetSize())
					{
						newSize = factory.createSIZE();
						newSize.setUnit(widget.getSize().getUnit());
						newSize.setWidth(widget.getSize().getWidth());
						newSize.setHeight(widget.getSize().getHeight());
					}
					else
					{
						// A grid child with neither size set gets a size filled in from the window
						// size by GoalWysiwygUtils.setWidgetDefaultSize.
						newSize = factory.createSIZE();
						GoalWysiwygUtils.setWidgetDefaultSize(newSize, windowSize);
					}
				}
			}

			// Null only happens on a move of a root child with neither size set, and the sizes are
			// then left as they were.
			if(newSize != null)
			{
				// Root children keep only size and grid children keep only minsize, so the other
				// property is unset before the new one is written.
				if (GenM2Utils.isSuperTypeOf(parent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE))
				{
					if(widget.isSetMinsize())
					{
						widget.unsetMinsize();
					}
					widget.setSize(newSize);
				}
				else
				{
					if(widget.isSetSize())
					{
						widget.unsetSize();
					}
					widget.setMinsize(newSize);
				}
			}
		}
	}

	@Override
	public void undo()
	{
		//restore previous size and previous position or item
		NestedpropertyFactory factory = NestedpropertyFactory.eINSTANCE;

		if(!isAborted)
		{
			// A copy of the recorded values goes back into the same property that redo wrote for
			// this kind of parent.
			if (previousSize != null)
			{
				//Restore previous size
				SIZE oldSize = factory.createSIZE();
				oldSize.setUnit(previousSize.getUnit());
				oldSize.setWidth(previousSize.getWidth());
				oldSize.setHeight(previousSize.getHeight());
				if (GenM2Utils.isSuperTypeOf(parent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE))
				{
					widget.setSize(oldSize);
				}
				else
				{
					widget.setMinsize(oldSize);
				}
			}
			else
			{
				// With no size recorded before execute, undo removes the property that redo added.
				if (GenM2Utils.isSuperTypeOf(parent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE))
				{
					if(widget.isSetSize())
					{
						widget.unsetSize();
					}
				}
				else
				{
					if(widget.isSetMinsize())
					{
						widget.unsetMinsize();
					}
				}
			}
			
			// The position or item is restored the same way: a copy of the recorded value, or
			// unset when nothing was recorded.
			if (GenM2Utils.isSuperTypeOf(parent, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE))
			{
				if (previousPosition != null)
				{
					//Restore previous position
					POSITION oldPosition = factory.createPOSITION();
					oldPosition.setUnit(previousPosition.getUnit());
					oldPosition.setX(previousPosition.getX());
					oldPosition.setY(previousPosition.getY());
					widget.setPosition(oldPosition);
				}
				else
				{
					widget.unsetPosition();
				}
			}
			else
			{
				if(previousItem != null)
				{
					ITEM oldItem = factory.createITEM();
					oldItem.setRow(previousItem.getRow());
					oldItem.setColumn(previousItem.getColumn());
					widget.setItem(oldItem);
				}
				else
				{
					widget.unsetItem();
				}
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canUndo()
	{
		// eContainingFeature is null when the widget has no container, for example after it was
		// removed, and undo is then refused.
		if (widget == null || widget.eContainingFeature() == null)
		{
			return false;
		} 
		else
		{
			return true;
		}
	}
}
