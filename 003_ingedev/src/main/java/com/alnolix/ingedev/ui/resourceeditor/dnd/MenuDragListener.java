package com.alnolix.ingedev.ui.resourceeditor.dnd;

import com.alnolix.ingedev.core.resources.descriptor.MenuElement;
import com.alnolix.ingedev.ui.resourceeditor.ICommonConstant;
import com.alnolix.ingedev.ui.resourceeditor.IngedevResourceEditor;

import java.util.Arrays;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;

/**
 * This class is responsible of drag operation source in the menu tree viewer.
 */
public class MenuDragListener extends DragSourceAdapter implements ICommonConstant {

	private StructuredViewer viewer;
	private IngedevResourceEditor editor;
	/**
	 * Recorded in dragStart and read in dragFinished, after the element has left it.
	 */
	private MenuElement previousParent = null;
	
	/**
	 * The class constructor.
	 * @param viewer The viewer where the drag starts.
	 * @param editor The menu resource editor containing the viewer.
	 */
	public MenuDragListener(StructuredViewer viewer, IngedevResourceEditor editor) {
		this.viewer = viewer;
		this.editor = editor;
	}

	public void dragFinished(DragSourceEvent event) {
		// The drag was refused in dragStart or did not complete.
		if (!event.doit) {
			return;
		}
		
		if (event.detail == DND.DROP_MOVE) {
			// A former parent of type 0 keeps its type. Any other parent is set to type 2 once it
			// has no children left.
			if (previousParent.getType() != 0) {
				// the former parent has no children left, so its type changes
				if (!previousParent.hasChildren()) {
					previousParent.setType(2);
				}
			}
			
			editor.setDirty(true);
			viewer.refresh();
		}
	}

	public void dragSetData(DragSourceEvent event) {
		IStructuredSelection currentSelection = (IStructuredSelection) viewer.getSelection();
		// The whole selection is sent, although dragStart checked only the first element.
		MenuElement[] menuesToDrag = Arrays.asList(currentSelection.toArray()).toArray(new MenuElement[currentSelection.size()]);
		
		if (MenuTransfer.getInstance().isSupportedType(event.dataType)) {
			event.data = menuesToDrag;
		}
	}

	public void dragStart(DragSourceEvent event) {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		
		if (selection.isEmpty()) {
			event.doit = false;
			return;
		}
		
		MenuElement currentMenu = (MenuElement) selection.getFirstElement();
		
		// Elements of type 0 cannot be dragged.
		if (currentMenu.getType() == 0) {
			event.doit = false;
        	return;
		}
		else {
			previousParent = currentMenu.getParent();
			event.doit = true;
        	return;
		}		
	}
}
