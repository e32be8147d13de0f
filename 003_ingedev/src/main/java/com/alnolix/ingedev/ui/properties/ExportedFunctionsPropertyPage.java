package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.core.project.descriptor.ExportedFunction;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.ui.TableItemProviderAdapter;
import com.alnolix.ingedev.internal.core.cparser.CppParser;
import com.alnolix.ingedev.ui.TableItemViewer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;

@SuppressWarnings("restriction")
public class ExportedFunctionsPropertyPage extends SubProjectPropertyPage {

   public static String PAGE_ID = "com.alnolix.ingedev.ui.properties.exportedFunctionsPropertyPage";   //$NON-NLS-1$

   /** The project descriptor, saved to disk when the page is validated. */
   private IU32ProjectDescriptor projDescr;

   /** Whether exported function indexes follow the ordering in the table. */
   private boolean autFctIndexManagement;

   /** Whether exported functions written in cpp may be managed. */
   private boolean autCppFctManagement;

   /**
    * Supplies the rows of the exported functions table. When allowCppExpFct is off, cpp rows are
    * grayed, cannot enter edit mode and open no dialog.
    */
   private class TableItemProvider extends TableItemProviderAdapter {

      /** {@inheritDoc} */
      @Override
      public String[] getColumnTitles() {
         return new String[]{"Exported function", "Language", "Index"};
      }

      /** {@inheritDoc} */
      @Override
      public int[] getColumnAlignment() {
         return new int[]{SWT.LEFT, SWT.CENTER, SWT.CENTER};
      }

      /** {@inheritDoc} */
      @Override
      public ColumnLayoutData[] getColumnLayoutData() {
         return new ColumnLayoutData[]{new ColumnWeightData(75), new ColumnWeightData(15), //
               new ColumnWeightData(10)};
      }

      /**
       * Removing a row needs no bookkeeping here because performOk writes back every remaining
       * row.
       */
      public void removeItem(Object item) {
         // Nothing to do
      }

      /** {@inheritDoc} */
      @Override
      public Object[] promptForNewItems(int itemCount) {

         // Create the exported function and set its index
         ExportedFunction expFunction = new ExportedFunction();
         // The new function takes the passed item count as its index, so with three rows already
         // shown it gets index 3, the position right after the last row.
         expFunction.setIndex(itemCount);

         // Prompt user for new item data
         ExportedFunctionDialog dlg = new ExportedFunctionDialog(ExportedFunctionsPropertyPage.this.getShell(), tableViewer, expFunction, //
               !autFctIndexManagement, autCppFctManagement, getSubProjectName(), getProject());
         if (dlg.open() == Window.OK) {
            return new ExportedFunction[]{dlg.getExportedFunction()};
         }
         // An empty array rather than null means the dialog was cancelled and nothing is added.
         return new ExportedFunction[0];
      }

      /** {@inheritDoc} */
      @Override
      public Object editItem(Object item) {

         /**
          * In case the exported function is written in cpp and the global property does not allow the cpp exported
          * functions management return null without doing anything in order to not have any actions done when
          * the row is double clicked
          */
         ExportedFunction expFunction = (ExportedFunction) item;
         // getLanguage() must not be null here or equals throws. This test also appears in
         // isEditAllowed and isLineGrayed, and the three must stay in step so a grayed row never
         // opens the dialog.
         if (expFunction.getLanguage().equals(CppParser.LANGUAGE_STRING) && !autCppFctManagement) {
            return null;
         }
         ExportedFunctionDialog dlg = new ExportedFunctionDialog(ExportedFunctionsPropertyPage.this.getShell(), tableViewer, (ExportedFunction) item, //
               !autFctIndexManagement, autCppFctManagement, getSubProjectName(), getProject());
         if (dlg.open() == Window.OK) {
            return dlg.getExpFct();
         }
         // Null means the row is left unchanged, both on cancel and for blocked cpp rows.
         return null;
      }

      /** {@inheritDoc} */
      @Override
      public Object[] getInitialContent() throws CoreException {

         // The project descriptor
         ISubProjectDescriptor subprojDescr = getSubProjDescriptor();

         // Return the exported functions recorded in the descriptor
         return subprojDescr.getExportedFunctions();
      }

      /** {@inheritDoc} */
      @Override
      public String[] getStringsToScrollAtColomn(int column, Object item) {
         // Null means no column offers strings to scroll through.
         return null;
      }

      /** {@inheritDoc} */
      @Override
      public String[] getStringsToDisplay(Object item) {
         ExportedFunction expFunc = (ExportedFunction) item;
         // The three strings follow the order of the column titles.
         String[] strings = new String[3];
         strings[0] = expFunc.getPrototype();
         strings[1] = expFunc.getLanguage();
         strings[2] = String.valueOf(expFunc.getIndex());
         return strings;
      }

      /** {@inheritDoc} */
      @Override
      public boolean updateItems(Object[] items) {
         // Check if the indexes must be managed
         if (autFctIndexManagement) {
            // Update index value accordingly to items rank
            for (int i = 0; i < items.length; i++) {
               ((ExportedFunction) items[i]).setIndex(i);
            }
            return true;
         }
         // Do nothing else
         return false;
      }

      /** {@inheritDoc} */
      @Override
      public boolean isEditAllowed(TableItem item) {

         /**
          * In case the exported function is witten in cpp and the global property does not allow the cpp exported
          * functions management return false in order to not allow to the user to enter the edition mode.
          */
         ExportedFunction expFunction = (ExportedFunction) item.getData();
         if (expFunction.getLanguage().equals(CppParser.LANGUAGE_STRING) && !autCppFctManagement) {
            return false;
         }
         return true;
      }

      /** {@inheritDoc} */
      @Override
      public boolean isLineGrayed(TableItem item) {

         /**
          * In case the exported function is witten in cpp and the global property does not allow the cpp exported
          * functions management return true in order to gray line and prevent user from displaying the edition dialog
          */
         ExportedFunction expFunction = (ExportedFunction) item.getData();
         if (expFunction.getLanguage().equals(CppParser.LANGUAGE_STRING) && !autCppFctManagement) {
            return true;
         }
         return false;
      }
   };

   /** The content provider for the table displaying exported functions. */
   private TableItemProvider itemProvider = new TableItemProvider();

   /** The control that displays exported functions in a table. */
   private TableItemViewer tableViewer;

   /** {@inheritDoc} */
   @Override
   protected Control createContents(Composite parent) {
      // projDescr must be set here because performOk saves through it.
      try {
         // Get the project descriptor
         projDescr = getU32Project().getDescriptor();

         /**
          * What is the state of the exported function management? The parameter has to be enabled in the property 
          * page to perform the exported function management (get index from function ordering in this page)
          */
         autFctIndexManagement = projDescr.getProjectContent().getAttributeBoolean("manageExpFctIdx", true);

         /**
          * What is the state of the cpp exported function management? The parameter has to be enabled in the property
          * page to perform the cpp exported function management. Indeed, to enable exported functions to be written in
          * the language Cpp, it is necessary to modify some files in the generated project.
          */
         autCppFctManagement = projDescr.getProjectContent().getAttributeBoolean("allowCppExpFct", false);

         // Create the table item viewer
         tableViewer = new TableItemViewer(itemProvider);

         // Create the table control
         Composite composite = tableViewer.create(parent, "Exported functions");
         applyDialogFont(composite);

         return composite;
      } catch (CoreException e) {
         // On failure the page is marked invalid and no control is returned.
         setErrorMessage(e.getMessage());
         setValid(false);
         return null;
      }
   }

   /** {@inheritDoc} */
   @Override
   public boolean performOk() {
      try {
         // Save changes into the project descriptor
         getSubProjDescriptor().setExportedFunctions(
               (ExportedFunction[]) tableViewer.getAllItemsData(ExportedFunction.class));

         // Save changes to disk
         projDescr.saveToDisk();
      } catch (CoreException e) {
         // Returning false tells the dialog the save did not succeed.
         ErrorDialog.openError(//
               getShell(), "Ingedev", "Cannot save project changes", e.getStatus());
         return false;
      }
      return true;
   }
}
