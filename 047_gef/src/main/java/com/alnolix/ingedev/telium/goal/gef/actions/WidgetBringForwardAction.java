/*
 * Moves one selected widget forward in its parent composite's child order through a
 * WidgetZOrderCommand. calculateEnabled checks the selection, takes the parent's children group
 * and asks GoalWysiwygUtils for the widget's from/to indices, and stores the results in fields.
 * createZOrderCommand and run build a command from those stored fields, so run depends on an
 * earlier enablement check.
 */
package com.alnolix.ingedev.telium.goal.gef.actions;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.gef.GoalGefImages;
import com.alnolix.ingedev.telium.goal.gef.command.WidgetZOrderCommand;
import com.alnolix.ingedev.telium.goal.gef.parts.GoalCompositeWidgetTypePart;
import com.alnolix.ingedev.telium.goal.gef.parts.GoalSimpleWidgetTypePart;
import com.alnolix.ingedev.telium.goal.gef.parts.GoalWidgetTypePart;
import com.alnolix.ingedev.telium.goal.gef.utils.GoalWysiwygUtils;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

public class WidgetBringForwardAction extends SelectionAction {
	
	/**
	 * Both fields are written by calculateEnabled and read by createZOrderCommand. They reflect
	 * the selection seen by the most recent enablement check.
	 */
	private GoalWysiwygUtils.WidgetLocationInformation widgetLocationInfo ;
	private FeatureMap childrenGroup;
	
	public WidgetBringForwardAction(IWorkbenchPart part) {
		super(part);
		// With lazy enablement, calculateEnabled runs when isEnabled is queried rather than on
		// each selection change, and that is when the fields are refreshed.
		setLazyEnablementCalculation(true);
	}
	
	
	@Override
	protected void init() {
		super.init();
		setText("Bring Forward");
		setId(GoalActionFactory.BRING_FORWARD.getId());
		setHoverImageDescriptor(GoalGefImages.BRING_FORWARD_ICON);
		setImageDescriptor(GoalGefImages.BRING_FORWARD_ICON);
		setDisabledImageDescriptor(GoalGefImages.BRING_FORWARD_DISABLED_ICON);
		// The action starts disabled until the first enablement check.
		setEnabled(false);
	}
	
	/**
	 * @return a z-order command for the current widget location.
	 */
	private Command createZOrderCommand() {
		// The label is the action text, a space, the widget type name and " command". For a type
		// name BUTTON this gives "Bring Forward BUTTON command", or "Bring to Front BUTTON
		// command" in the subclass.
		StringBuilder commandLabel = new StringBuilder(getText());
		commandLabel.append(" ");
		commandLabel.append(widgetLocationInfo.getWidgetTypeName());
		commandLabel.append(" command");
		return new WidgetZOrderCommand(childrenGroup, widgetLocationInfo,
				commandLabel.toString());
	}
	
	protected boolean calculateEnabled() {
		if (!(getSelection() instanceof IStructuredSelection)) {
			return false;
		}
			
		IStructuredSelection selection = (IStructuredSelection)getSelection();
		if (selection == null || selection.size() == 0) {
			return false;
		}
		// Only a single selected widget can be moved.
		if (selection.size() > 1) {
			return false;
		}

		// Single selection is guaranteed here. Both accepted part types are cast to
		// GoalWidgetTypePart, and the model is treated as a WIDGET.
		Object selectedObject = selection.getFirstElement();
		// Keep only GoalCompositeWidgetTypePart and SimpleWidgetTypePart
		if (!(selectedObject instanceof GoalCompositeWidgetTypePart)
				&& !(selectedObject instanceof GoalSimpleWidgetTypePart)) {
			return false;
		}

		WIDGET selectedWidget = (WIDGET) ((GoalWidgetTypePart) selectedObject)
				.getModel();
		
		COMPOSITEWIDGET parent = selectedWidget.xGetParent();
		// A widget without a parent composite has no siblings to reorder.
		if (parent == null) {
			return false;
		}
		
		// The group is handed to the command, while the indices are computed against the contained
		// children list.
		childrenGroup = parent.getChildren().getGroup();
		EList<EObject> childrenEObjects = parent.getChildren().eContents();
		widgetLocationInfo = GoalWysiwygUtils.getWidgetLocationInComposite(
				childrenEObjects, selectedWidget, this);
		// Check if widget is already the last element (can't be brought forward)
		if (widgetLocationInfo.getWidgetIndexFrom() < 0
				|| widgetLocationInfo.getWidgetIndexFrom() >= widgetLocationInfo
						.getWidgetNumbers() - 1) {
			// With 4 widgets, the from index must be between 0 and 2. Index 3 is already last, and
			// -1 (widget not found) is also rejected.
			return false;
		}
		// Check if index is valid
		if (widgetLocationInfo.getWidgetIndexTo() < 0
				|| widgetLocationInfo.getWidgetIndexTo() >= widgetLocationInfo
						.getWidgetNumbers()) {
			// The target index must also fall within 0 to count-1.
			return false;
		}

		// The command is built here only to test canExecute. run builds a new one from the same
		// fields.
		Command command = createZOrderCommand();
		if (command == null || !command.canExecute()) {
			return false;
		}
		return true;
	}
	
	public void run() {
		// The command is rebuilt from the stored location and checked again, then executed on the
		// editor's command stack.
		Command command = createZOrderCommand();
		if (command == null || !command.canExecute()) {
			return;
		}
		execute(command);
	}
	
}
