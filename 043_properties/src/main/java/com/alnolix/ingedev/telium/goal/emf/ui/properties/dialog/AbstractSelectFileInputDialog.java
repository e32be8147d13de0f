/*
 * Extends a text input dialog with a Workspace... button that opens a WSDialog over workspace
 * resources and writes the first chosen path into the input field. Subclasses supply the root
 * folder and the extension filters with their descriptions. Overriding relativePathFrom with a
 * non-null path makes the chosen path relative to it. The shell cannot be resized, maximized or
 * minimized.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.generic.ui.WSDialog;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

@Deprecated
public abstract class AbstractSelectFileInputDialog extends InputDialog {
    
    final String BROWSE="Browse...";
    
    /****************************/
    // Construction
    /****************************/
    /**
     * Constructor
     * 
     * @param parentShell
     * @param dialogTitle
     * @param dialogMessage
     * @param initialValue
     * @param validator
     */
    public AbstractSelectFileInputDialog(Shell parentShell, String dialogTitle, String dialogMessage, String initialValue,
            IInputValidator validator) {
        super(parentShell, dialogTitle, dialogMessage, initialValue, validator);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void createButtonsForButtonBar(final Composite parent) {
        // The superclass adds its own buttons first, so this button is created after them in the
        // same bar.
        super.createButtonsForButtonBar(parent);
        
        // This button opens a workspace resource selection dialog
        final Button browseWS = createButton(parent, 3,
                "Workspace...", false); //$NON-NLS-1$
        browseWS.addSelectionListener(new SelectionAdapter() {
            
            @Override
            public void widgetSelected(SelectionEvent ev) {
                // Whatever is typed in the field at this moment seeds the WSDialog's initial path.
                IPath currentEnteredPath = new Path(getText().getText());
                
                int wsDialogOptions = 4;
                String wsDialogTitle = new String("Add source");
                String wsDialogMessage = new String("Select a ressource file");
                WSDialog wsDialog = new WSDialog(parent.getShell(), wsDialogTitle, wsDialogMessage, currentEnteredPath.toString(),
                        getExtensionFiltering(), getExtensionFilteringDescription(), wsDialogOptions);
                wsDialog.setRootContainer(getInitialFolder());
                wsDialog.open();
                // Only the first result is used; a null or empty result leaves fileName null, and
                // the field is left untouched.
                String[] tabResult = wsDialog.getResults();
                
                String result = null;
                if (tabResult != null && tabResult.length > 0) {
                    result = tabResult[0];
                }
                
                // if result is not null and a relative path can be returned, do it
                String fileName = result;
                if (result!=null && shouldReturnRelativePath()) {
                    Path p = new Path(result);
                    // For example, a result of /proj/res/a.png made relative to /proj gives
                    // res/a.png.
                    fileName = p.makeRelativeTo(relativePathFrom()).toString();
                }
                if ((fileName != null)) {
                    getText().setText(fileName);
                }
                // Focus returns to the button after the field is updated.
                browseWS.setFocus();
            }
            
        });
        
    }

    
    @Override
    protected int getShellStyle() {
        return (super.getShellStyle() & ~SWT.RESIZE & ~SWT.MAX & ~SWT.MIN);
    }
    
    /**
     * Root container for the internal WSDialog
     * 
     * @return
     */
    public abstract IContainer getInitialFolder();
    
    /**
     * Base path the selected file is made relative to; null keeps the selected path as is
     * @return
     */
    public IPath relativePathFrom() {
        return null;
    }
    
    /**
     * Returns true exactly when relativePathFrom returns non-null; because this method is final,
     * subclasses can change its answer only through relativePathFrom.
     */
    public final boolean shouldReturnRelativePath() {
        if (relativePathFrom()!=null) {
            return true;
        } 
        return false;
            
    }

    /**
     * Passed to WSDialog on each browse, together with the descriptions from
     * getExtensionFilteringDescription.
     */
    public abstract String[] getExtensionFiltering();
    
    /**
     * Descriptions of the extension filters.
     * @return
     */
    public abstract String[] getExtensionFilteringDescription();
}
