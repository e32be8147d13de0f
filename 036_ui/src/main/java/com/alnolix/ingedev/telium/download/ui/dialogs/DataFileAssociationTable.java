/*
 * Shows one row per project in a two-column table viewer. The second column is edited through a
 * read-only combo that lists the data files of the project's active configuration, followed by a
 * final "None" entry. The same object serves as content provider, label provider and cell
 * modifier. Each row's choice is stored as a combo index in memoComboIndexes, matched to fProjects
 * by position. getValue refills the shared combo for the edited row, modify stores the picked
 * index, getColumnText turns it back into a label, and getAssociatedTeliumDataFiles turns it into
 * a data file item.
 */
package com.alnolix.ingedev.telium.download.ui.dialogs;

import com.alnolix.ingedev.generic.ui.preferences.PixelConverter;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class DataFileAssociationTable implements ICellModifier, IStructuredContentProvider, ITableLabelProvider {

	/**
	 * The column names also serve as the viewer's column properties, so getValue, canModify and
	 * modify compare against them.
	 */
	private static final String PROJECT_COLUMN_NAME = "Project name";
	private static final String DATA_FILE_COLUMN_NAME = "Data File (name - alias)";

	private static final int PROJECT_COLUMN_INDEX = 0;
	private static final int DATA_FILE_COLUMN_INDEX = 1;
	/**
	 * Column widths are given in average characters and converted to pixels with the table's font.
	 */
	private static final int PROJECT_COLUMN_MAX_NB_CHARS = 30;
	private static final int DATA_FILE_COLUMN_MAX_NB_CHARS = 60;
	
	private final TableViewer fTableViewer;
	private final List<ITeliumProject> fProjects;
	
	/**
	 * A single combo editor is shared by all rows, and getValue replaces its items each time a row
	 * is edited.
	 */
	private ComboBoxCellEditor dataFileEditor;
	
	/**
	 * Entry i is the combo index chosen for fProjects.get(i), so both lists must always have the
	 * same size. Lookups go through indexOf, so a project listed twice always reads and writes the
	 * index of its first position.
	 */
	private ArrayList<Integer> memoComboIndexes = new ArrayList<Integer>();

	/**
	 * @param composite
	 * @param projects
	 */
	public DataFileAssociationTable(Composite composite, List<ITeliumProject> projects) {
		
		// The list is kept by reference, and setInput clears and refills this same object.
		fProjects = projects;

		// Create the table
		Table table = new Table(composite, SWT.FULL_SELECTION | SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
	    GridData data = new GridData(GridData.FILL_BOTH);
	    table.setLayoutData(data);
	    table.setLinesVisible(true);
	    table.setHeaderVisible(true);

	    PixelConverter pixConv = new PixelConverter(composite);
	    TableColumn ProjectColumn = new TableColumn(table, SWT.NONE, PROJECT_COLUMN_INDEX);
	    ProjectColumn.setWidth(pixConv.convertWidthInCharsToPixels(PROJECT_COLUMN_MAX_NB_CHARS));
	    ProjectColumn.setText(PROJECT_COLUMN_NAME);
	    TableColumn dataFileColumn = new TableColumn(table, SWT.NONE, DATA_FILE_COLUMN_INDEX);
	    dataFileColumn.setWidth(pixConv.convertWidthInCharsToPixels(DATA_FILE_COLUMN_MAX_NB_CHARS));
	    dataFileColumn.setText(DATA_FILE_COLUMN_NAME);

		// Set the table viewer and its providers
	    fTableViewer = new TableViewer(table);
	    // Passing this object lets getElements and getColumnText below drive the rows and their
	    // labels.
	    fTableViewer.setContentProvider(this);
	    fTableViewer.setLabelProvider(this);

	    // Create the cell editor with data files combo
	    new TableEditor(table);
	    dataFileEditor = new ComboBoxCellEditor(table, new String[0], SWT.READ_ONLY);
		// The null entry leaves the project column without an editor, and the combo sits at index
		// 1 to match DATA_FILE_COLUMN_INDEX.
		fTableViewer.setCellEditors(new CellEditor[] { null, dataFileEditor });
	    // These properties are given in column order, so the data-file column reports
	    // DATA_FILE_COLUMN_NAME to the cell modifier.
	    fTableViewer.setColumnProperties(new String[] { PROJECT_COLUMN_NAME, DATA_FILE_COLUMN_NAME });

	    // Configure the cell modifier
	    fTableViewer.setCellModifier(this);

	    // Set-up combo selections indexes
	    for (int i=0; i<fProjects.size(); i++) {
	    	
	    	// Index 0 is the first data file, or "None" when the active configuration has no data
	    	// files.
	    	memoComboIndexes.add(new Integer(0));
	    }
	    
	    // Set the viewer input
	    fTableViewer.setInput(fProjects);
	}
	
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
     */
    public Object getValue(Object element, String property) {
        
    	if (DATA_FILE_COLUMN_NAME.equals(property)) {
        	
    		ITeliumProject project = (ITeliumProject) element;
    		// The items must be replaced before the index is returned, because the shared combo
    		// may still hold another project's list.
    		dataFileEditor.setItems(getDataFileNamesForCombo (project));
    		// ComboBoxCellEditor expects an Integer value, and the stored index is returned as
    		// one.
    		int selIndex = memoComboIndexes.get(fProjects.indexOf(project));
    		return selIndex;
    	
    	} else {
    		
    		return null;
    	}
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
     */
	public boolean canModify(Object element, String property) {
        
		if (DATA_FILE_COLUMN_NAME.equals(property)) {
        	
        	return true;
        
        } else {
        	
        	return false;
        }
	}

	/* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
     */
    public void modify(Object element, String property, Object value) {

    	// JFace may pass an SWT Item rather than the project as the element, so the row is taken
    	// from the viewer selection. With several rows selected, only the first one changes.
    	IStructuredSelection selection = (IStructuredSelection) fTableViewer.getSelection();

    	ITeliumProject project = (ITeliumProject) selection.getFirstElement();
	    if (project == null) {return;}	    
	    
	    // The value is the combo's selected index, and it is stored at the project's position in
	    // fProjects.
	    memoComboIndexes.set(fProjects.indexOf(project), (Integer) value);
	        
	    // Refreshing the row makes getColumnText show the label for the new index.
	    fTableViewer.refresh(project);
    }

	/* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */
    public Image getColumnImage(Object element, int columnIndex) {
        
    	return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */
    public String getColumnText(Object element, int columnIndex) {
        
        ITeliumProject project = (ITeliumProject) element;

        if (columnIndex == PROJECT_COLUMN_INDEX) {
        
            return project.getName();
        
        } else if (columnIndex == DATA_FILE_COLUMN_INDEX) {
        
            // With files a.dat (alias A, default) and b.dat (alias B), the labels are "a.dat - A
            // (default)", "b.dat - B" and "None", so index 2 shows "None".
            String dataFileStr[] = getDataFileNamesForCombo (project);
            return dataFileStr[memoComboIndexes.get(fProjects.indexOf(project)).intValue()];
        
        } else {
        	
        	return null;
        }
	}

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void addListener(ILabelProviderListener listener) {

    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#dispose()
     */
    public void dispose() {

    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
     */
    public boolean isLabelProperty(Object element, String property) {

        // Returning false means labels change only through the explicit refresh calls in modify
        // and setInput.
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void removeListener(ILabelProviderListener listener) {

    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object inputElement) {

        // The viewer input must be a Collection; the constructor passes fProjects.
        return ((Collection<?>) inputElement).toArray();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

    }

	public IStructuredSelection getSelection() {
		
		return (IStructuredSelection) fTableViewer.getSelection();
	}

	public void setInput(List<ITeliumProject> projects) {
		
		// Clearing and refilling fProjects keeps it the same object the viewer already uses as
		// input.
		fProjects.clear();
		fProjects.addAll(projects);

		// Keep one combo selection index per project
		memoComboIndexes.clear();
		for (int i=0; i<fProjects.size(); i++) {

			memoComboIndexes.add(new Integer(0));
		}

		// A refresh is enough because the viewer input object has not been replaced.
		fTableViewer.refresh();
	}

	public TableViewer getViewer() {
		
		return this.fTableViewer;
	}

	public LinkedHashMap<ITeliumProject, ITeliumConfigDataFileItem> getAssociatedTeliumDataFiles() {
		
		LinkedHashMap<ITeliumProject,ITeliumConfigDataFileItem> associatedTeliumDataFiles = new LinkedHashMap<ITeliumProject,ITeliumConfigDataFileItem>();
	
		try {
			// Iterating fProjects into a LinkedHashMap keeps the result in table row order.
			for (ITeliumProject project : fProjects) {
				
				// The active configuration is read again here, so the index maps against the files
				// present at the time of the call.
				ITeliumConfigDescriptor configDesc = project.getDescriptor().getProjectContent().getActiveConfig();
				ITeliumConfigDataFileItem selectedData = null;
				
	    		ITeliumConfigDataFileItem dataFiles[] = configDesc.getDataFiles();
	    		int dataIndex = memoComboIndexes.get(fProjects.indexOf(project));
	    		// An index equal to dataFiles.length is the trailing "None" entry, which maps to
	    		// null. For example, with 2 files, index 2 gives null.
	    		if (dataIndex < dataFiles.length) {
	    			
	    			selectedData = dataFiles[dataIndex];
	    		}
	    		// A project is put in the map even when its value is null.
	    		associatedTeliumDataFiles.put(project, selectedData);
	    	}
			return associatedTeliumDataFiles;
		
		} catch (CoreException e) {
			
			// If a CoreException occurs, the map holds only the projects handled before the
			// failing one.
			return associatedTeliumDataFiles;
		}
	}

	private String[] getDataFileNamesForCombo(ITeliumProject telProject) {
		
		ArrayList<String> dataFileNames = new ArrayList<String>();
		
		try {
			ITeliumConfigDescriptor configDesc = telProject.getDescriptor().getProjectContent().getActiveConfig();
		
    		ITeliumConfigDataFileItem dataFiles[] = configDesc.getDataFiles();
    		for (ITeliumConfigDataFileItem existingDataFile : dataFiles) {

        		// Only the last path segment of the file name is shown in the combo.
        		StringBuilder dataFileText = new StringBuilder(new File(existingDataFile.getFileName()).getName());
        		dataFileText.append(" - ");
        		dataFileText.append(existingDataFile.getAlias());
        		if (existingDataFile.isDefault()) {
                	
                	dataFileText.append(" (default)");
                }
                
                dataFileNames.add(dataFileText.toString());
    		}
    		// "None" always comes last, so its index equals the number of data files, which is
    		// what getAssociatedTeliumDataFiles relies on.
    		dataFileNames.add("None");
    		
		} catch (CoreException e) {
				
			// On failure, the combo shows "<ERROR>" after any labels already built, and no "None"
			// entry is added.
			dataFileNames.add("<ERROR>");
		}
		
		return dataFileNames.toArray(new String[dataFileNames.size()]);
	}
}
