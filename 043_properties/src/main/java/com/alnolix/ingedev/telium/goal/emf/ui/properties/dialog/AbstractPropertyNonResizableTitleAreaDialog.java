/*
 * Base for title-area dialogs that takes its window caption in the constructor and applies it to
 * the shell in create(), after the superclass has built the shell; the shell style drops resize,
 * maximize and minimize.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractPropertyNonResizableTitleAreaDialog extends TitleAreaDialog {

    private String title;

    /**
     * Constructor
     * 
     * @param parent
     *            the parent shell
     * @param title
     *            the title of the dialog
     */
    public AbstractPropertyNonResizableTitleAreaDialog(Shell parent, String title) {
        super(parent);
        this.title = title;
    }

    /** 
     * {@inheritDoc}
     * @see org.eclipse.jface.dialogs.Dialog#create()
     */
    @Override
    public void create() {
        super.create();
        // The caption can only be set once super.create() has made the shell; the null check skips
        // it otherwise.
        if (getShell() != null) {
            getShell().setText(this.title);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see org.eclipse.jface.dialogs.Dialog#getShellStyle()
     */
    @Override
    protected int getShellStyle() {
        // Masking with & ~ removes just these three bits and keeps every other style bit from the
        // superclass.
        return (super.getShellStyle() & ~SWT.RESIZE & ~SWT.MAX & ~SWT.MIN);
    }

}
