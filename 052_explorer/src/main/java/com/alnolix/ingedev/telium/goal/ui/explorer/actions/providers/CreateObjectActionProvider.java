/*
 * Contributes a delete item and a "create" submenu to the Goal Model Explorer context menu, both
 * rebuilt from the current selection each time the menu is filled. init must run first: it builds
 * the delete action, hooks it to selection changes and prepares a disabled placeholder action.
 * fillContextMenu then reads the selection, sets the delete action's enablement and builds one
 * create-child action for each child descriptor the editing domain offers. shouldKeepDescriptor
 * can drop some descriptors from that list.
 */
package com.alnolix.ingedev.telium.goal.ui.explorer.actions.providers;

import com.alnolix.ingedev.generic.emf.utils.GenM2Utils;
import com.alnolix.ingedev.generic.emf.utils.WrapperUtils;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.services.resources.GoalResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.WorkspaceUtils;
import com.alnolix.ingedev.telium.goal.ui.explorer.actions.SelectionHelper;
import com.alnolix.ingedev.telium.goal.ui.explorer.messages.GoalExplorerMessages;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.ui.action.CreateChildAction;
import org.eclipse.emf.edit.ui.action.DeleteAction;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;

/**
 * Provider which deals with creation actions
 *
 */
public class CreateObjectActionProvider 
	extends AbstractActionProvider{

	/* ========================= attributes ========================= */

	/**
	 * Menu identifier of the create sub menu
	 */
	private static final String CREATE_MENU_ID = "com.alnolix.ingedev.telium.goal.object.create.main.menu";

	/**
	 * action which is used if none emf create action is found
	 */
	protected BaseSelectionListenerAction _dummyAction = null;  
    
	/* The actions */
	protected DeleteAction _deleteAction = null;
	/**
	 * Replaced on every context-menu fill by generateCreateChildActions; it holds the last menu's
	 * actions until dispose.
	 */
	protected Collection<IAction> _createChildActions = null;
	
	/* ============================ overriden methods ================================= */
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.navigator.CommonActionProvider#init(org.eclipse.ui.navigator.ICommonActionExtensionSite)
	 */
	@Override
	public void init(ICommonActionExtensionSite aSite) {
		// The superclass stores the action site here, and getSelectionProvider below depends on
		// it, so this call has to come first.
		super.init(aSite);

		this._deleteAction = new DeleteAction(WorkspaceUtils.getEditingDomain(), false);
		ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
		_deleteAction.setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		
		//register to the selection provider in order to take into account every selection changes
		SelectionHelper.registerToSelectionChanges(this._deleteAction, this.getSelectionProvider());
		
		// Placeholder with no behaviour; its text is set later by getDummyMenuContribution, and it
		// stays disabled, so the entry always appears greyed out.
		this._dummyAction=new BaseSelectionListenerAction(""){};
		_dummyAction.setEnabled(false);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.navigator.CommonActionProvider#fillContextMenu(org.eclipse.jface.action.IMenuManager)
	 */
	public void fillContextMenu(IMenuManager menu_p) {
		IStructuredSelection selection = getSelection();
		IContributionItem deleteItem = getDeleteMenuContribution(selection);
		// The delete item goes into the standard "additions" group, while the create submenu goes
		// into "group.new"; a menu without those group ids would not accept the items.
		menu_p.appendToGroup("additions", deleteItem);

		IContributionItem createItem = getCreateMenuContribution(selection);
		menu_p.appendToGroup("group.new", createItem);
	}
	
	
	protected IContributionItem getCreateMenuContribution(IStructuredSelection selection_p){
		IContributionItem result = null;
		String menu_txt = GoalExplorerMessages.goalObject_createMenu_name;
		_createChildActions = this.generateCreateChildActions(selection_p);

		// When no descriptor survives, a single disabled item with the same label takes the
		// submenu's place, so the create entry is still visible.
		if (!_createChildActions.isEmpty()){				
			// Creates menu
			IMenuManager manager = new MenuManager(menu_txt,CREATE_MENU_ID);
			for (IAction action : _createChildActions) {						
				manager.add(new ActionContributionItem(action));
			}
			result = manager;
		}else{
			result = getDummyMenuContribution(menu_txt);
		}	
		return result;
	}	

	
	
	protected IContributionItem getDeleteMenuContribution(ISelection selection_p){
		
		// Enablement is worked out from a fresh wrapper over the provider's current selection, not
		// from the argument.
		EObject eObject = (EObject) getSelection().getFirstElement();
		// Delete is allowed only for a non-null first element that is not an ABSTRACTROOTCOMPOSITE
		// subtype; for example, a root composite selected gives false and a greyed item.
		boolean isenabledAction = (eObject!=null)
								&&(!GenM2Utils.isSuperTypeOf(eObject, CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE));
		this._deleteAction.setEnabled(isenabledAction);
		return new ActionContributionItem(this._deleteAction);
	}
	
	
	protected DeleteAction createDeleteAction(){
		return new DeleteAction(WorkspaceUtils.getEditingDomain(), false);
	}
	
	
	protected final IContributionItem getDummyMenuContribution(String text_p){
		_dummyAction.setText(text_p);
		return new ActionContributionItem(_dummyAction);	
	}
	
	
	protected Collection<IAction> generateCreateChildActions(IStructuredSelection selection) {
		
		// Sets up commands which create nodes
		Collection<IAction> result = new ArrayList<IAction>();
		
		// Child creation is only offered for a single selected node
		if (1 == selection.size()) {
			Object object = this.getSelection().getFirstElement();
			
			// For a composite widget, child descriptors are requested for its children object
			// rather than for the widget itself, matching what the wrapper's list holds.
			if(object instanceof COMPOSITEWIDGET)
				object = ((COMPOSITEWIDGET) object).getChildren();
			
			Collection<?> descriptors = WorkspaceUtils.getEditingDomain().getNewChildDescriptors(object, null);
			// A null descriptor collection gives an empty list, which leads to the disabled
			// placeholder menu.
			if(null == descriptors) return result;
			
			for (Object descriptor : descriptors) {
				if(shouldKeepDescriptor(descriptor))
					result.add(new CreateChildAction(getEditingDomain(), selection, descriptor));
			}
		}
		return result;
	}

	/**
	 * Keeps each descriptor unless the selected object's resource passes checkWMLResource and the
	 * descriptor's unwrapped value is an INCLUDE subtype. It reads the first selected element as
	 * an EObject without a null check, so it relies on the single-element check in
	 * generateCreateChildActions.
	 */
	protected boolean shouldKeepDescriptor(Object descriptor_p) {
		boolean result = true;
		//we have to retrieve the model and see whether it is a datalogic wml or not
		EObject eSelected = (EObject) getSelection().getFirstElement();
		Resource resource = eSelected.eResource();
		
		if(GoalResourceUtils.checkWMLResource(resource) != null
		   && descriptor_p != null
		   && descriptor_p instanceof CommandParameter ){
			//cast it to a command parameter
			CommandParameter commandParameter = (CommandParameter)descriptor_p;
			//unwrap the commandparamter
			EObject eobject = WrapperUtils.unwrappedObject(commandParameter.getValue());
			if(GenM2Utils.isSuperTypeOf(eobject, SimplewidgetPackage.Literals.INCLUDE)){
				result = false;
			}
		}
		return result;
	}

	@Override
	public void dispose() {
		super.dispose();
		
		this._deleteAction=null;
		this._dummyAction=null;
		// The collection is cleared before the reference is dropped, so anything else still
		// holding it sees it empty.
		if (this._createChildActions!=null){
			this._createChildActions.clear();
			this._createChildActions=null;
		}
	}
}
