package com.alnolix.ingedev.telium.goal.gef.actions;

import com.alnolix.ingedev.generic.emf.utils.GenM2Utils;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.gef.command.WidgetCopyCommand;
import com.alnolix.ingedev.telium.goal.gef.parts.GoalCompositeWidgetTypePart;
import com.alnolix.ingedev.telium.goal.gef.parts.GoalSimpleWidgetTypePart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

public class WidgetCopyAction extends SelectionAction {

	/**
	 * Built in calculateEnabled and executed by run, so run uses the command from the last
	 * enablement check.
	 */
	private Command copyCommand = null;

	/**
	 * @param part
	 *            the workbench part this action belongs to
	 */
	public WidgetCopyAction(IWorkbenchPart part) {
		super(part);
		// Enablement is computed when queried, which rebuilds copyCommand for the current
		// selection.
		setLazyEnablementCalculation(true);
	}

	/**
	 * Initializes this action.
	 */
	protected void init() {
		super.init();
		ISharedImages sharedImages = PlatformUI.getWorkbench()
				.getSharedImages();
		setText("Copy");
		// Using the workbench COPY id lets the global Copy action delegate to this action.
		setId(ActionFactory.COPY.getId());
		setHoverImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		setImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		setDisabledImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
		setEnabled(false);
	}

	/**
	 * @return a copy command or null when no copy could be created.
	 */
	private Command createCopyCommand(List<Object> selectedWidgets) {
		// check if we have something to copy
		if (selectedWidgets == null) {
			return null;
		}
		// create the copy command
		WidgetCopyCommand command = new WidgetCopyCommand();
		// only keep the widgets that have a model and can be copied
		Iterator<Object> it = selectedWidgets.iterator();
		while (it.hasNext()) {
			// The cast holds because getSelectedObjects only collects widget edit parts.
			EditPart ep = (EditPart)it.next();
			if (ep.getModel() instanceof WIDGET) {
				WIDGET widget = (WIDGET) ep.getModel();
				if (isCopyableWidget(widget)) {
					command.addWidget(widget);
				}
			}
		}

		// The command is returned even if no widget was added, and canExecute decides enablement.
		return command;
	}

	protected boolean calculateEnabled() {
		List<Object> selectedObjects = getSelectedObjects();
		// Should have at least one object
		if (selectedObjects.size() == 0) {
			return false;
		}
		
		copyCommand = createCopyCommand(selectedObjects);
		// check if we have something to copy. 
		if (copyCommand == null) {
			return false;
		}
		
		return copyCommand.canExecute();
	}


	public void run() {
		execute(copyCommand);
	}

	@SuppressWarnings("unchecked")
	protected List<Object> getSelectedObjects() {
		ArrayList<Object> objects = new ArrayList<Object>();
		if (!(getSelection() instanceof IStructuredSelection)) {
			return objects;
		}


		Iterator it = ((IStructuredSelection) getSelection()).iterator();
			// collect the objects to copy
		while (it.hasNext()) {
			Object o = it.next();
			// add the copyable composite widgets first
			if (o instanceof GoalCompositeWidgetTypePart
					&& isCopyableWidget((WIDGET) ((GoalCompositeWidgetTypePart) o)
							.getModel()))
				objects.add(o);
		}
		// then add the simple widgets whose parent is not already collected
		it = ((IStructuredSelection) getSelection()).iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof GoalSimpleWidgetTypePart
					&& isCopyableWidget((WIDGET) ((GoalSimpleWidgetTypePart) o)
							.getModel())
					&& !objects
							.contains(((GoalSimpleWidgetTypePart) o).getParent()))
				objects.add(o);
		}
		return objects;
	}


	/**
	 * Root composites and widgets contained in an ITEMS container are never copied.
	 */
	private boolean isCopyableWidget(WIDGET widget) {
		boolean result = true;
			if (GenM2Utils.isSuperTypeOf(widget,
					CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE)
					|| (widget.eContainer() != null && GenM2Utils
							.isSuperTypeOf(widget.eContainer(),
									DALPackage.Literals.ITEMS)))
				result = false;
		
		return result;
	}

}
