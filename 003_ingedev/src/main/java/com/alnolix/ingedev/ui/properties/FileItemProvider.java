package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.generic.ui.AbstractListItemProvider;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * An item provider for lists of files chosen through a file dialog.
 *
 */
public class FileItemProvider extends AbstractListItemProvider {

   /** The extensions used to filter the files. */
   private String[] filterExtensions;

   /** The labels describing the extensions used to filter the files. */
   private String[] filterNames;

   /** The path used when browsing files. */
   private IPath path;

   /** If true, the complete path of the chosen file is returned, otherwise only its name. */
   private boolean fullPath;

   /**
    * Instantiates a new file item provider.
    * 
    * @param shell
    *           the parent shell for dialogs
    * @param fullPath
    *           whether the complete path of the chosen file is returned
    */
   public FileItemProvider(Shell shell, boolean fullPath) {
      // The title and label strings are passed on to the base provider.
      super(shell, "Edit File", "File:");
      this.fullPath = fullPath;
   }

   /**
    * Sets the array of extensions to be used for filtering.
    * 
    * @param filterExtensions
    *           the array of extensions
    */
   public void setFilterExtensions(String[] filterExtensions) {
      this.filterExtensions = filterExtensions;
   }

   /**
    * Sets the names to be used for filtering.
    * 
    * @param names
    *           the names
    */
   public void setFilterNames(String[] names) {
      this.filterNames = names;
   }

   /** Opens a file dialog and returns the chosen file, or null if cancelled. */
   public String promptForNewItem() {
      // Without a path the dialog starts from an empty filter path.
      String initVal = (path == null ? "" : path.toString());
      FileDialog browseDialog = new FileDialog(getShell());
      browseDialog.setFilterPath(initVal);
      // Extensions and names are matched by position, so both arrays should have the same length
      // and order. Either may be left null when never set.
      browseDialog.setFilterExtensions(filterExtensions);
      browseDialog.setFilterNames(filterNames);
      String result = browseDialog.open();
      // When fullPath is false, only the last name element is kept, so "/src/lib/app.c" becomes
      // "app.c". A cancelled dialog returns null, which is passed through unchanged.
      if (!fullPath && result != null) {
         result = new File(result).getName();
      }
      return result;
   }

   /**
    * Sets the path used by this item provider for browsing files. The path is used as a starting point.
    * 
    * @param path
    *           the new path
    */
   public void setPath(IPath path) {
      this.path = path;
   }
}
