package com.alnolix.ingedev.telium.goal.emf.services.widget;

import com.alnolix.ingedev.generic.emf.utils.GenM2Utils;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.ABSTRACTROOTCOMPOSITE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Utility class for all WIDGET issues.
 *
 */
public class WidgetUtils {

    /**
     * Returns the first parent {@link COMPOSITEWIDGET} of this {@link WIDGET}.
     * 
     * @param target_p
     *            of type {@link WIDGET}
     * 
     * @return the parent {@link COMPOSITEWIDGET}, or <code>null</code> if none is found or target_p is <code>null</code>
     */
    public static COMPOSITEWIDGET getParent(WIDGET target_p)
    {
        // A null target returns null without walking up the containment. The cast below relies on
        // the lookup returning an object of the requested EClass.
        COMPOSITEWIDGET le_result = null;
        EClass le_targetEClass = WidgetPackage.Literals.COMPOSITEWIDGET;
        if (target_p != null) {
            EObject le_eobj = GenM2Utils.getFirstParentOfType(target_p, le_targetEClass, false, false);
            if (le_eobj != null) {
                le_result = (COMPOSITEWIDGET) le_eobj;
            }
        }
        return le_result;
    }

    /**
     * Returns the first parent {@link ABSTRACTROOTCOMPOSITE} of this {@link WIDGET}.
     * 
     * @param target_p
     *            of type {@link WIDGET}
     * 
     * @return the {@link ABSTRACTROOTCOMPOSITE}, or <code>null</code> if none is found or target_p is <code>null</code>
     */
    public static ABSTRACTROOTCOMPOSITE getRootComposite(WIDGET target_p)
    {
        ABSTRACTROOTCOMPOSITE le_result = null;
        EClass le_targetEClass = CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE;
        if (target_p != null) {
            // The last flag passed here differs from the one in getParent, so keep each call's
            // flags as they are when editing either method.
            EObject le_eobj = GenM2Utils.getFirstParentOfType(target_p, le_targetEClass, false, true);
            if (le_eobj != null) {
                le_result = (ABSTRACTROOTCOMPOSITE) le_eobj;
            }
        }
        return le_result;
    }

    /**
     * Get the selectID for the current widget
     * @param widget_p
     * @return the generated id of the widget
     */
    public static int selectID(WIDGET widget_p){
        // widget_p must be non-null, and a null generated id throws here too. The id goes through
        // intValue(), so a value outside the int range is not kept unchanged.
        return widget_p.getGeneratedId().intValue();
    }
}
