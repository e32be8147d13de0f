package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

/**
 * <p>
 * The class <code>AbstractPropertyNonResizableSelectionStatusDialog</code> is the base dialog for property
 * </p>
 */
public abstract class AbstractPropertyNonResizableSelectionStatusDialog extends SelectionStatusDialog {

    /**
     * Constructor
     * 
     * @param parent
     *            the parent shell
     */
    public AbstractPropertyNonResizableSelectionStatusDialog(Shell parent) {
        super(parent);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.ui.dialogs.SelectionStatusDialog#getShellStyle()
     */
    @Override
    protected int getShellStyle() {
        // Clears the resize, maximize and minimize bits so the dialog keeps a fixed size. All
        // other inherited style bits are kept.
        return (super.getShellStyle() & ~SWT.RESIZE & ~SWT.MAX & ~SWT.MIN);
    }

}
