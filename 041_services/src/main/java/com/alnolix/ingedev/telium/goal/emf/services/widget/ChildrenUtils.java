package com.alnolix.ingedev.telium.goal.emf.services.widget;

import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.services.internal.widget.ChildrenFeatureMapUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * Help with some handling of CHILDREN objects/classes and WIDGET objects.
 *
 */
public class ChildrenUtils {

    /**
     * Looks for the sub {@link EList} of all children of this CHILDREN node with a specific type.
     * 
     * @param target_p
     *            CHILDREN from which children must be returned, must be non <code>null</code>
     * @param eClass_p
     *            {@link EClass} giving the type of the desired children, must be non <code>null</code>
     * @return EList of {@link WIDGET}, may be <code>null</code> if this {@link CHILDREN} does not
     *         support this type
     */
    public static EList<WIDGET> getChildrenOfType(CHILDREN target_p, EClass eClass_p) {

        // Each widget type has its own list in the node. A null result means this node does not
        // accept children of that EClass.
        return ChildrenFeatureMapUtil.getInstance().getListForType(target_p, eClass_p);
    }

    /**
     * Adds a new child WIDGET.
     * 
     * @param widget_p
     *            the given WIDGET, must be non <code>null</code>
     * @return <code>true</code> if the addition succeeded, <code>false</code> otherwise
     */
    public static boolean addWidget(CHILDREN target_p, WIDGET widget_p) {
        boolean done = false;
        // The list is picked by the widget's own EClass, and eClass() is called before any check,
        // so widget_p must be non-null. A type the node does not accept gives null, and false is
        // returned with nothing added.
        EList<WIDGET> list = ChildrenUtils.getChildrenOfType(target_p, widget_p.eClass());
        if (list != null) {
            list.add(widget_p);
            done = true;
        }
        return done;
    }

    /**
     * Removes a WIDGET.
     * 
     * @param widget_p
     *            the WIDGET to remove, must be non <code>null</code>
     * @return <code>true</code> if the WIDGET has been removed, <code>false</code> otherwise
     */
    public boolean removeWidget(CHILDREN target_p, WIDGET widget_p) {
        boolean done = false;

        // The lookup runs exactly as in addWidget, so a null widget_p throws before any list is
        // touched.
        EList<WIDGET> list = ChildrenUtils.getChildrenOfType(target_p, widget_p.eClass());
        if (list != null) {
            list.remove(widget_p);
            done = true;
        }
        return done;
    }
}
