package com.alnolix.ingedev.ui;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.help.HelpSystem;
import org.eclipse.help.IIndex;
import org.eclipse.help.IIndexEntry;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.PlatformUI;

public class HelpHandler implements IHandler {

    public void addHandlerListener(IHandlerListener handlerListener) {
    }

    public void dispose() {
    }

    /**
     * Only a non-empty text selection is looked up; anything else, or no match, shows an
     * information dialog instead.
     */
    public Object execute(ExecutionEvent event) throws ExecutionException {
        ISelection selection = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getSelectionService()
                .getSelection();
        String href = null;

        String text = null;
        if (selection instanceof TextSelection) {
            TextSelection selectedText = (TextSelection) selection;
            text = selectedText.getText();
        }

        if (text != null) {
            if (text.length() != 0) {
                href = getHref(text);
                if (href != null) {
                    if (href.length() != 0) {
                        // Shows the matching topic through the workbench help system.
                        PlatformUI.getWorkbench().getHelpSystem()
                                .displayHelpResource(href);
                        return null;
                    }
                }
            }
        }

        MessageDialog
                .openInformation(
                                 PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                                           .getShell(),
                                 "IngeDev Help", //$NON-NLS-1$
                                 "No help entry was found for the current selection"); //$NON-NLS-1$
        return null;

    }

    /**
     * Searches the help index for an entry whose keyword is the given text.
     * 
     * @param text
     * @return the href of the first matching topic
     */
    public static String getHref(String text) {
        // Walks top-level index entries in order and returns the first non-empty href; when
        // nothing matches the result is null or empty, and callers must treat both as not found.
        String href = ""; //$NON-NLS-1$
        IIndex index = HelpSystem.getIndex();
        IIndexEntry[] entrys = index.getEntries();
        for (IIndexEntry entry : entrys) {
            href = searchEntry(entry, text);
            if ((href != null) && (!href.equals(""))) { //$NON-NLS-1$
                return href;
            }
        }

        return href;
    }

    /**
     * Recursively searches the entry and its subentries for the keyword.
     * 
     * @param entry
     * @param text
     * @return the href of the first matching topic, or <code>null</code>
     */
    private static String searchEntry(IIndexEntry entry, String text) {
        String href = null;
        if (entry != null) {
            if (entry.getKeyword() != null) {
                // Keyword match is exact and case-sensitive; the href of the entry's first topic
                // is returned.
                if (entry.getKeyword().equals(text) && entry.getTopics().length > 0) {
                    return entry.getTopics()[0].getHref();
                }
            }
        }

        // Depth-first: subentries are searched only when this entry yields no topic href, and
        // the first hit wins.
        IIndexEntry[] subentrys = entry.getSubentries();
        for (IIndexEntry subentry : subentrys) {
            href = searchEntry(subentry, text);
            if (href != null) {
                return href;
            }
        }
        return null;
    }

    public boolean isEnabled() {
        // Always enabled and handled, so the listener methods have no state changes to report.
        return true;
    }

    public boolean isHandled() {
        return true;
    }

    public void removeHandlerListener(IHandlerListener handlerListener) {
    }

}
