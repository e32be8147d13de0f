package com.alnolix.ingedev.telium.goal.gef.actions;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.ResourceUtils;
import com.alnolix.ingedev.telium.goal.gef.GoalGefImages;
import com.alnolix.ingedev.telium.goal.gef.messages.GEFEditorMessages;
import com.alnolix.ingedev.telium.goal.gef.parts.AbstractEMFModelGraphicalEditPart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Provides an action which opens the selected INCLUDE widget in the GEF Dal editor.
 */
public class OpenInEditorAction extends SelectionAction {

	/**
	 * We only need a weak reference to the selected handle,
	 * to prevent memory leak, in case i need to keep the value
	 * from the selection.	
	 */
	protected WeakReference<IFile> _ref;
	
	/**
	 * Constructor of the action.
	 *
	 * @param part the workbench part this action belongs to
	 */
	public OpenInEditorAction(IWorkbenchPart part) {
		super(part);
	}
	
	/**
	 * Opens the selected INCLUDE in the GEF Dal editor.
	 */
	public void run() {
		// The file is held only weakly, so run does nothing if it was never found or has since
		// been collected.
		if(_ref != null && _ref.get() != null) {
			FileEditorInput editorInput = new FileEditorInput(_ref.get());

			//Opens a new page from the GEFDALEditor
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			IWorkbenchPage page = window.getActivePage();
			try {
				// This editor id must match the id the Dal editor is registered under.
				page.openEditor(editorInput,"com.alnolix.ingedev.telium.goal.gef.editors.WMLGraphicalDalEditor");
			} catch (PartInitException e) {

			}
		}
	}
	
	/**
	 * Finds out whether the selection is a single INCLUDE widget with a user control set.
	 * Remembers the file of the user control when it exists.
	 *
	 * @return true if the action can be enabled, false otherwise
	 */
	protected boolean calculateEnabled() {
		boolean result = false;
		List<Object> selected = getSelectedObjects();

		// Enabled only for exactly one selected INCLUDE whose user control feature is set. The
		// cast holds because getSelectedObjects returns only INCLUDE models.
		result = 1 == selected.size() && 
				((INCLUDE)selected.get(0)).eIsSet(SimplewidgetPackage.Literals.INCLUDE__USERCONTROL);

		if (result) { //Admitted that we have an INCLUDE...
			_ref = null;
			result = false;
			EObject eobj = (EObject)((INCLUDE)selected.get(0)).eGet(SimplewidgetPackage.Literals.INCLUDE__USERCONTROL);
			if (eobj.eResource() != null) {
				// _ref holds a file only when the user control lives in a resource whose file
				// exists.
				IFile file = ResourceUtils.getIFile(eobj.eResource());
				if (file.exists()) {
					_ref = new WeakReference<IFile>(file);
					result = true; //Admitted that we can get the IFile of the INCLUDE...
				}
			}
		}
		return result;
	}

	@Override
	public void dispose() {
		// Clearing drops the referent so the file handle is not held past disposal.
		if (_ref != null)
			_ref.clear();

		super.dispose();
	}	

	@SuppressWarnings("unchecked")
	protected List<Object> getSelectedObjects() {
		// Returns model objects, not edit parts. The list is empty for a non-structured selection.
		ArrayList<Object> result = new ArrayList<Object>();
		if (!(getSelection() instanceof IStructuredSelection))
			return result;
		
		Iterator<Object> it = ((IStructuredSelection)getSelection()).iterator();
		Object current = null;
		EObject eCurrent = null;
		while (it.hasNext()) {
			current = it.next();
			if (current instanceof AbstractEMFModelGraphicalEditPart) {
				eCurrent = ((AbstractEMFModelGraphicalEditPart) current).getModel();

				// This is an exact eClass comparison, so subclasses of INCLUDE are not collected.
				if (eCurrent.eClass() == SimplewidgetPackage.Literals.INCLUDE) {
					result.add(eCurrent);
				}
			}
		}
		return result;
	}

	@Override
	protected void init() {
		super.init();
		setText(GEFEditorMessages.goalGefEditor_action_open_in_editor_text);
		// The id must equal the OPEN_IN_EDITOR retarget action's id, so that action delegates
		// here.
		setId(GoalActionFactory.OPEN_IN_EDITOR.getId());
		setHoverImageDescriptor(GoalGefImages.OPEN_IN_EDITOR_ICON);
		setImageDescriptor(GoalGefImages.OPEN_IN_EDITOR_ICON);
		setDisabledImageDescriptor(GoalGefImages.OPEN_IN_EDITOR_DISABLED_ICON);
	}
}
