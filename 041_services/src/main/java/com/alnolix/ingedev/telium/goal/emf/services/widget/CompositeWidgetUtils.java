package com.alnolix.ingedev.telium.goal.emf.services.widget;

import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.services.internal.widget.ChildrenFeatureMapUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * Utility class for COMPOSITEWIDGET and its sub types (particularly ABSTRACTROOTCOMPOSITE).
 *
 */
public class CompositeWidgetUtils {

    /**
     * Gets the {@link CHILDREN} node. Will create a new one if none exists.
     * 
     * @param target_p
     *            {@link COMPOSITEWIDGET} whose {@link CHILDREN} node must be retrieved.
     * @return the existing or a new {@link CHILDREN} instance (that is also set into target_p), or {@code null} if
     *         target_p is {@code null}
     */
    public static CHILDREN getCreateChildrenNode(COMPOSITEWIDGET target_p) {

        // A null target returns null and creates nothing. Otherwise the result is never null, and
        // a new node is set into target_p before it is returned, so later getChildren() calls see
        // it.
        CHILDREN le_result = null;
        if (target_p != null) {
            le_result = target_p.getChildren();
            if (le_result == null) {
                le_result = DALFactory.eINSTANCE.createCHILDREN();
                target_p.setChildren(le_result);
            }
        }
        return le_result;
    }

    /**
     * Looks for the sub {@link EList} of all children of this {@link COMPOSITEWIDGET} with a specific type.
     * 
     * @param target_p
     *            {@link COMPOSITEWIDGET} from which children must be returned, must be non <code>null</code>
     * @param eClass_p
     *            {@link EClass} giving the type of the desired children, must be non <code>null</code>
     * @return EList of {@link WIDGET}, may be <code>null</code> if this {@link COMPOSITEWIDGET} has no children
     *         node or does not support this type
     */
    public static EList<WIDGET> getChildren(COMPOSITEWIDGET target_p, EClass eClass_p) {
        // Unlike getCreateChildrenNode, this lookup never creates a CHILDREN node. A composite
        // without one gives null, not an empty list.
        Assert.isNotNull(target_p);
        Assert.isNotNull(eClass_p);

        EList<WIDGET> le_result = null;

        CHILDREN le_childrenNode = target_p.getChildren();
        if (le_childrenNode != null) {
            le_result = ChildrenUtils.getChildrenOfType(le_childrenNode, eClass_p);
        }

        return le_result;
    }

    /**
     * Adds a child {@link WIDGET} in this COMPOSITEWIDGET, creating its {@link CHILDREN} node if needed.
     * The child is ignored if its type is not supported by the {@link CHILDREN} node.
     * 
     * @param widget_p
     *            the child to add, must be non <code>null</code>
     */
    public static void addChild(COMPOSITEWIDGET target_p, WIDGET widget_p) {
        Assert.isNotNull(target_p);
        Assert.isNotNull(widget_p);
        // The node is created and set before the type is checked, so a widget of an unsupported
        // type still leaves a CHILDREN node on target_p.
        CHILDREN node = getCreateChildrenNode(target_p);
        EList<WIDGET> list = ChildrenUtils.getChildrenOfType(node, widget_p.eClass());
        if (list != null) {
            list.add(widget_p);
        }
    }

    /**
     * Removes a child {@link WIDGET} from this COMPOSITEWIDGET. The {@link CHILDREN} node is unset
     * once it no longer has any content.
     * 
     * @param widget_p
     *            the child to remove, must be non <code>null</code>
     */
    public static void removeChild(COMPOSITEWIDGET target_p, WIDGET widget_p) {
        Assert.isNotNull(target_p);
        Assert.isNotNull(widget_p);
        // This calls the creating getter, so a composite without a node gets one here. The
        // emptiness check below can unset it again in the same call.
        CHILDREN newChildren = getCreateChildrenNode(target_p);
        if (newChildren != null) {
            EList<WIDGET> list = ChildrenUtils.getChildrenOfType(newChildren, widget_p.eClass());
            if (list != null) {
                list.remove(widget_p);
                // Emptiness is tested over every object the node contains, not just this type's
                // list. The node stays set while a child of any other type remains.
                if (newChildren.eContents().isEmpty()) {
                    target_p.unsetChildren();
                }
            }
        }
    }

    /**
     * Walks recursively through the composite children of the given composite widget.
     * 
     * @param compositeWidget_p
     *            the composite widget to walk through, must be non <code>null</code>
     * @return the list gathered from the composite children
     */
    public static List<COMPOSITEWIDGET> getCompositeWidget(COMPOSITEWIDGET compositeWidget_p) {
        // Recursion follows the nesting of composite children. A composite with no CHILDREN node
        // ends its branch with an empty list.
        List<COMPOSITEWIDGET> le_result = new ArrayList<COMPOSITEWIDGET>();
        ChildrenFeatureMapUtil childrenFeatureMapUtil = ChildrenFeatureMapUtil.getInstance();
        final CHILDREN childrens = compositeWidget_p.getChildren();
        if (childrens != null) {
            for (COMPOSITEWIDGET compositeWidget : childrenFeatureMapUtil.getCompositeObjects(childrens)) {
                le_result.add(compositeWidget);
                le_result.addAll(getCompositeWidget(compositeWidget));
            }
        } else {
            return le_result;
        }

        return le_result;
    }

}
