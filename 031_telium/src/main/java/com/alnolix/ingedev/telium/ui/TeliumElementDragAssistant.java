/*
 * Supplies drag data for Telium elements and resources dragged out of a common navigator view. The
 * selection is first turned into resources, taking each Telium element's resource and any plain
 * resource. Those resources are then handed over either as resource objects or as file system
 * paths, depending on the transfer type the drop target requests.
 */
package com.alnolix.ingedev.telium.ui;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;

import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.navigator.CommonDragAdapterAssistant;
import org.eclipse.ui.part.ResourceTransfer;

public class TeliumElementDragAssistant extends CommonDragAdapterAssistant {

    public Transfer[] getSupportedTransferTypes() {
        // We initialize the list of supported transfer types
        return (new Transfer[] { LocalSelectionTransfer.getTransfer(), ResourceTransfer.getInstance(), FileTransfer.getInstance() });
    }

    public boolean setDragData(final DragSourceEvent anEvent, final IStructuredSelection aSelection) {

        // Resource transfer receives the resources directly and always reports success, even when
        // the selection yields an empty array.
        if (ResourceTransfer.getInstance().isSupportedType(anEvent.dataType)) {
            final IResource[] resources = getSelectedResources(aSelection);
            anEvent.data = resources;
            return (true);
        } else if (FileTransfer.getInstance().isSupportedType(anEvent.dataType)) {
            final IResource[] resources = getSelectedResources(aSelection);
            final int length = resources.length;
            int actualLength = 0;
            String[] fileNames = new String[length];
            for (int i = 0; i < length; i++) {
                // Each entry is the file system location in OS form; resources without a local
                // location are skipped.
                if (resources[i].getLocation() != null) {
                    fileNames[actualLength++] = resources[i].getLocation().toOSString();
                }
            }

            // When some resources had no local location, the array is trimmed so that no null
            // entries remain; for example, three resources with one unlocated give a two-entry
            // array. With none located, the drag data is refused.
            if (actualLength > 0) {
                if (actualLength < length) {
                    final String[] tempFileNames = fileNames;
                    fileNames = new String[actualLength];
                    for (int i = 0; i < actualLength; i++) {
                        fileNames[i] = tempFileNames[i];
                    }
                }
                anEvent.data = fileNames;
                return (true);
            } else {
                return (false);
            }
        }

        // Local selection transfer and any other data type end here; this method sets no data for
        // them.
        return (false);
    }

    /**
     * Returns an array of {@link IResource resources} that match a structured selection
     * 
     * @param aSelection
     *            an {@link IStructuredSelection IStructuredSelection}
     * @return an array of {@link IResource IResource}
     */
    private IResource[] getSelectedResources(final IStructuredSelection aSelection) {
        // Selection items that are neither Telium elements nor resources, and elements without a
        // resource, are skipped silently, so the result may be shorter than the selection.
        final Vector<IResource> resources = new Vector<IResource>();
        for (final Object oneItem : aSelection.toList()) {
            if (oneItem instanceof ITeliumElement) {
                final ITeliumElement relElemt = (ITeliumElement) oneItem;
                if (relElemt.getResource() != null) {
                    resources.add(relElemt.getResource());
                }
            } else if (oneItem instanceof IResource) {
                resources.add((IResource) oneItem);
            }
        }
        return (resources.toArray(new IResource[resources.size()]));
    }
}
