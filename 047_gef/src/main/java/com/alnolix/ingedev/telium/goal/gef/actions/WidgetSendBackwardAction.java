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

/**
 * @generated NOT
 */
public class WidgetSendBackwardAction extends SelectionAction {
	
	private GoalWysiwygUtils.WidgetLocationInformation widgetLocationInfo;
	
	private FeatureMap childrenGroup;

	/**
	 * Constructs a new send backward action and sets the text of the menu item.
	 * @generated NOT
	 * @param part
	 *            the workbench part
	 */
	public WidgetSendBackwardAction(IWorkbenchPart part) {
		super(part);
		setLazyEnablementCalculation(true);
	}

	/**
	 * Initialize the action's basic properties.
	 * @generated NOT
	 */
	@Override
	protected void init() {
		super.init();
		setText("Send Backward");	//$NON-NLS-1$
		setId(GoalActionFactory.SEND_BACKWARD.getId());
		setHoverImageDescriptor(GoalGefImages.SEND_BACKWARD_ICON);
		setImageDescriptor(GoalGefImages.SEND_BACKWARD_ICON );
		setDisabledImageDescriptor(GoalGefImages.SEND_BACKWARD_DISABLED_ICON);
		setEnabled(false);
	}

	/**
	 * Creates a z-order command for the selected widget.
	 * @generated NOT
	 * @return the z-order command
	 */
	private Command createZOrderCommand() {
		StringBuilder commandLabel = new StringBuilder(getText());
		commandLabel.append(" ");
		commandLabel.append(widgetLocationInfo.getWidgetTypeName());
		commandLabel.append(" command");
		WidgetZOrderCommand cmd = new WidgetZOrderCommand(childrenGroup, widgetLocationInfo, commandLabel.toString());
		return cmd;
	}

	/**
	 * Calculate the enabled status of the action based on the Command and the current selection.
	 * @generated NOT
	 * @return true if the action should be enabled
	 */
	@Override
	protected boolean calculateEnabled() {
		// test selection
		if (!(getSelection() instanceof IStructuredSelection)) { return false; }

		
		IStructuredSelection selection = (IStructuredSelection) getSelection();
		if (selection == null) { return false; }
		if (selection.size() == 0) { return false; }
	
		// We forbid the menu display when several widgets are selected !
		if (selection.size() > 1) { return false; }
		
		Object selectedObject = selection.getFirstElement();
		if ((!(selectedObject instanceof GoalCompositeWidgetTypePart)) && 
				(!(selectedObject instanceof GoalSimpleWidgetTypePart))) { 
			return false; 
		}
		WIDGET selectedWidget = (WIDGET) ((GoalWidgetTypePart) selectedObject).getModel();
		COMPOSITEWIDGET parentComposite = selectedWidget.xGetParent();
		if(parentComposite == null)
			return false;
		childrenGroup = parentComposite.getChildren().getGroup();
		EList<EObject> children = parentComposite.getChildren().eContents();
		widgetLocationInfo = GoalWysiwygUtils.getWidgetLocationInComposite(children, selectedWidget, this);
		
		if(widgetLocationInfo.getWidgetIndexFrom() <= 0)
			return false;
		if(widgetLocationInfo.getWidgetIndexTo() < 0)
			return false;
		// Get the Command
		Command command = createZOrderCommand();
		
		// Calculate enablement
		if (command == null) { return false; }
		if (!command.canExecute()) { return false; }
		return true;
	}

	/**
	 * Run the action.
	 * @generated NOT
	 */
	@Override
	public void run() {
		// Get the Command
		Command command = createZOrderCommand();

		// If command cannot be executed, return
		if (command == null) { return; }
		if (!command.canExecute()) { return; }

		// Execute the command
		execute(command);
	}
}
