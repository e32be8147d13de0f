package com.alnolix.ingedev.telium.goal.gef.actions;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.engine.ui.core.registry.GoalEngineRegistry;
import com.alnolix.ingedev.telium.goal.gef.command.WidgetPasteCommand;
import com.alnolix.ingedev.telium.goal.gef.editor.AbstractGoalGraphicalEditor;
import com.alnolix.ingedev.telium.goal.gef.parts.GoalCompositeWidgetTypePart;
import com.alnolix.ingedev.telium.goal.gef.parts.GoalSimpleWidgetTypePart;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * @generated NOT
 */
public class WidgetPasteAction extends SelectionAction {
	
	COMPOSITEWIDGET rootCompositeWidget = null;
	
	/**
	 * Constructs a new paste action and sets the text of the menu item.
	 * @generated NOT
	 * @param part
	 *            the workbench part
	 */
	public WidgetPasteAction(final IWorkbenchPart part) {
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
		ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
		setText("Paste");	//$NON-NLS-1$
		setId(ActionFactory.PASTE.getId());
		setHoverImageDescriptor(sharedImages.getImageDescriptor("IMG_TOOL_PASTE"));
		setImageDescriptor(sharedImages.getImageDescriptor("IMG_TOOL_PASTE"));
		setDisabledImageDescriptor(sharedImages.getImageDescriptor("IMG_TOOL_PASTE_DISABLED"));
		setEnabled(false);
	}

	/**
	 * Creates a paste command for the current root composite widget.
	 * @generated NOT
	 * @return the Paste command
	 */
	private Command createPasteCommand() {
		StringBuilder commandLabel = new StringBuilder(getText());
		commandLabel.append(" widget(s) command");
		WidgetPasteCommand cmd = new WidgetPasteCommand(rootCompositeWidget, GoalEngineRegistry.INSTANCE.getContext((AbstractGoalGraphicalEditor) getWorkbenchPart()), commandLabel.toString());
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
		Object selected = selection.iterator().next();

		WIDGET selectedWidget = null; 
		if (selected instanceof GoalCompositeWidgetTypePart) { 
			selectedWidget = (WIDGET) ((GoalCompositeWidgetTypePart) selected).getModel(); 
		} else if (selected instanceof GoalSimpleWidgetTypePart) { 
			selectedWidget = (WIDGET) ((GoalSimpleWidgetTypePart) selected).getModel();
		}
		if(selectedWidget == null)
			return false;
		// Get the compositewidget from which widget ids are copied
		rootCompositeWidget = selectedWidget.xGetRootComposite(); 
		
		if(rootCompositeWidget == null)
			return false;

		// Get the Command
		Command command = createPasteCommand();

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
		Command command = createPasteCommand();

		// If command cannot be executed, return
		if (command == null) { return; }
		if (!command.canExecute()) { return; }

		// Execute the command
		execute(command);
	}
}
