package com.alnolix.ingedev.ui.resourceeditor.dnd;

import com.alnolix.ingedev.core.resources.descriptor.MenuElement;
import com.alnolix.ingedev.ui.resourceeditor.ICommonConstant;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.TransferData;

/**
 * This class is responsible of the management of drop operation in the menu tree viewer.
 */
public class MenuTreeDropAdapter extends ViewerDropAdapter implements ICommonConstant {

	/**
	 * The class constructor.
	 * @param viewer The viewer where the drop is performed.
	 */
	public MenuTreeDropAdapter(TreeViewer viewer) {
		super(viewer);
	}

    public boolean performDrop(Object data) {
    	MenuElement    newParent     = null;
    	MenuElement[]  oldChildren   = null;
    	int            dropLocation  = LOCATION_NONE;
    	boolean        inserted      = false;
    	boolean        moved         = false;
    	TreeViewer     treeViewer    = (TreeViewer)	getViewer();
    	
    	dropLocation = getCurrentLocation();
    	MenuElement dropTarget = (MenuElement) getCurrentTarget();
    	
    	if(dropTarget == null) {
    		// A drop on empty space targets the viewer input.
    		dropTarget = (MenuElement) getViewer().getInput();
    	}
    	
    	// check if drop location is valid.
    	if (dropLocation == LOCATION_NONE) {
    		return false;
    	}
    	
    	newParent = dropTarget.getParent();
    	
    	// Every location needs the target's parent, so the root, which has no parent, refuses
    	// drops.
    	if (newParent == null) {
    		return false;
    	}
    	
    	oldChildren = newParent.getChildren();
    	// forbid inserting a menu before or after a child of a main menu whose id string is not "*".
    	if ((dropLocation == LOCATION_BEFORE || dropLocation == LOCATION_AFTER) && 
    		newParent.getType() == 0 &&
    		newParent.getIdValue() == -1 && 
    		!newParent.getIdString().equals("*")) {
    			return false;
    	}
    	
    	MenuElement[] draggedItems = (MenuElement[]) data;
    	
    	// check that <dragged item> and <drop target> are not same element or
    	// <drop target> is not item child. 
    	if (draggedItems[0].hasParent(dropTarget) || draggedItems[0].equals(dropTarget))
    		return false;
    	
    	// check that <dragged item> is not parent of <dropTarget>
    	for (MenuElement menu : draggedItems) {
    		if (menu.equals(dropTarget) || dropTarget.hasParent(menu))
    			return false;
    	}
    	
    	// BEFORE and AFTER rebuild the parent's child list in its old order and put only the first
    	// dragged item next to the target. A child equal to that item is skipped so it is not
    	// added twice, and moved is set.
    	switch (dropLocation) {
        	case LOCATION_BEFORE:
	        		// Add new list of children to parent.
	        		newParent.removeChildren();
	        		for (MenuElement child : oldChildren) {
	        			if (!inserted && child.equals(dropTarget)) {
	        				draggedItems[0].setParent(newParent);
	        				inserted = true;
	        			}
	        			
	        			if (child.equals(draggedItems[0])) {
	        				moved = true;
	        			}
	        			else {
	        				child.setParent(newParent);
	        			}
	        		}
	        		break;
        	case LOCATION_AFTER:
        			// Add new list of children to parent.
		    		newParent.removeChildren();
		    		for (MenuElement child : oldChildren) {
		    			if (child.equals(draggedItems[0])) {
	        				moved = true;
	        			}
	        			else {
	        				child.setParent(newParent);
	        			}
		    			
		    			if (!inserted && child.equals(dropTarget)) {
		        			draggedItems[0].setParent(newParent);
		        			inserted = true;
		        		}
	    	  		}
	        		break;
	    	case LOCATION_ON:
	    			draggedItems[0].setParent(dropTarget);
	    			// the drop target now holds children, so its type changes
	    			if (dropTarget.getType() != 0)
	    				dropTarget.setType(1);
					treeViewer.expandToLevel(dropTarget, 1);
	    		break;
    	}
    	
    	// When the item was reordered within the same parent, the selection must stay attached.
    	if (moved) {
    		return true;
    	}
    	
    	// The dropped elements are new objects decoded from the transfer, so the original of the
    	// dropped item, the first selected, is detached here to complete the move.
    	IStructuredSelection selection = (IStructuredSelection) getViewer().getSelection();
    	MenuElement oldMenu = (MenuElement) selection.getFirstElement();
    	oldMenu.setParent(null);
        
        return true;
    }

    public boolean validateDrop(Object target, int op, TransferData type) {
      
    	// Only the data format is checked here. Location and ancestry checks happen in
    	// performDrop.
    	return MenuTransfer.getInstance().isSupportedType(type);
    }
}
