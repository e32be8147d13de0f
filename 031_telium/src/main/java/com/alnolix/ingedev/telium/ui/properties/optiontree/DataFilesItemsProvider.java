package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.ui.TableItemProviderAdapter;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumDataFileUtils;
import com.alnolix.ingedev.telium.core.utils.TeliumSdkPackageDeviceHwConfUtils;
import com.alnolix.ingedev.telium.ui.TeliumTableItemViewer;
import com.alnolix.ingedev.telium.ui.projectproperties.ManageTeliumDataFilesDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;

/**
 * Item Provider class of {@link ITeliumConfigDataFileItem} for tree element
 */
public class DataFilesItemsProvider extends TableItemProviderAdapter {

	/** Title of 1st column (described) */
	private static final String FILE_NAME_TITLE = "File name";
	/** Title of 2nd column (described) */
	private static final String TARGET_TERMINALS_TITLE = "Target Terminals";
	/** Title of 3rd column (described) */
	private static final String ALIAS_TITLE = "Alias";
	/** Indicates an error */
	private static final String ITEM_ERROR = "Error";

	/** Initial Telium Data files */
	private ITeliumConfigDataFileItem[] initialDataFileItems = null;
	/** Readable Telium table item viewer */
	private TeliumTableItemViewer viewer;
	/** Telium project Content Descriptor */
	private ITeliumProjectContentDescriptor projectContentDesc;
	/** GUI parent container shell */
	private Shell shell;
	/** Current error Message*/
	private String errorMessage = "";

	/**
	 * Constructor
	 * 
	 * @param shell
	 *            GUI parent container shell
	 * @param projectContentDesc
	 *            Telium project content descriptor
	 */
	public DataFilesItemsProvider(Shell shell,
			ITeliumProjectContentDescriptor projectContentDesc) {
		this.shell = shell;
		this.projectContentDesc = projectContentDesc;
	}

	@Override
	public ColumnLayoutData[] getColumnLayoutData() {
		// Weights 4:3:2 share the table width in the order of getColumnTitles, so the file name
		// column gets 4/9 of it.
		return new ColumnLayoutData[] { new ColumnWeightData(4),
				new ColumnWeightData(3), new ColumnWeightData(2), };
	}

	@Override
	public String[] getColumnTitles() {
		// This order fixes the column indices used by getTitleColumn and the order of the strings
		// returned by getStringsToDisplay.
		return new String[] { FILE_NAME_TITLE, TARGET_TERMINALS_TITLE,
				ALIAS_TITLE };
	}

	/**
	 * Get the index of the table column for a given column <i>title</i>.
	 * 
	 * @param title : Title of the column
	 * @return the index of the table column or -1 if not found.
	 */
	public int getTitleColumn(String title) {

		String[] columnTitles = getColumnTitles();
		int colIndex;
		// When no title matches, the loop ends with colIndex equal to the column count, which the
		// check below turns into -1.
		for (colIndex = 0; colIndex < getNbColumnns(); colIndex++) {
			if(columnTitles[colIndex].equals(title)) {
				break;
			}
		}

		if (colIndex < getNbColumnns()) {
			return colIndex;
		} else {
			return -1;
		}
	}

	@Override
	public Object[] promptForNewItems(int itemCount) {
		
		// setViewer must have been called before this runs. The dialog gets the current items so
		// it can check the new file against them.
		ITeliumConfigDataFileItem[] allItems = viewer.getAllItemsData(ITeliumConfigDataFileItem.class);
		ManageTeliumDataFilesDialog dialog = new ManageTeliumDataFilesDialog(
				shell, projectContentDesc, "New Data File", allItems);
		if (Window.OK == dialog.open()) {
			ITeliumConfigDataFileItem selectedDataFile = dialog
					.getTeliumDataFile();
			return new Object[] { selectedDataFile };
		}
		// A null return means the dialog was not confirmed.
		return null;
	}

	@Override
	public Color getForegroundColorToDisplay(Object item) {
		if (item instanceof ITeliumConfigDataFileItem) {
			ITeliumConfigDataFileItem dataFileItem = (ITeliumConfigDataFileItem) item;
			// Files ending in ".tar" skip the existence check. Any other missing file shows red
			// before the duplicate and default checks are made.
			if (!dataFileItem.getDataFilePathAndName().endsWith(".tar")
					&& !new Path(dataFileItem.getDataFilePathAndName())
							.toFile().exists()) {
				return Display.getCurrent().getSystemColor(SWT.COLOR_RED);
			}
			ITeliumConfigDataFileItem[] allItems = viewer
					.getAllItemsData(ITeliumConfigDataFileItem.class);
			// Sharing a target terminal with any other listed item also shows this item in red.
			String[] itemsWithDupliacteTargetTerminals = TeliumDataFileUtils
					.checkDuplicatedTargetTerminals(dataFileItem, allItems);
			if (itemsWithDupliacteTargetTerminals.length != 0) {
				return Display.getCurrent().getSystemColor(SWT.COLOR_RED);
			}
			if(dataFileItem.isDefault()) {
				return Display.getCurrent().getSystemColor(SWT.COLOR_DARK_BLUE);
			}
			else {
				return Display.getCurrent().getSystemColor(
						SWT.COLOR_BLACK);				
			}
		} else {
			return super.getForegroundColorToDisplay(item);
		}
	}

	@Override
	public String[] getStringsToDisplay(Object inputItem) {
		// Each column keeps ITEM_ERROR when its value cannot be read, and isEditAllowed checks for
		// that text.
		String dataFilePathAndName = ITEM_ERROR;
		String targetTerminals = ITEM_ERROR;
		String alias = ITEM_ERROR;

		if (inputItem instanceof ITeliumConfigDataFileItem) {
			ITeliumConfigDataFileItem dataFileItem = (ITeliumConfigDataFileItem) inputItem;
			if (dataFileItem.getFileName() != null) {
				IProject parentProject = dataFileItem.getParentProject();
				dataFilePathAndName = FileUtils
						.convertPathBackslashToSlash(dataFileItem.getFileName());
				// A file in another project gets that project as a prefix. For example,
				// "data\f.bin" in project "p2" shows as "/p2/data/f.bin".
				if (parentProject != null && !parentProject.getName()
						.equals(this.projectContentDesc.getProject().getName())) {
					// If folder located inside another project: /projectname/foldername
					dataFilePathAndName = ('/' + parentProject.getName()
							+ '/')
							+ FileUtils
									.convertPathBackslashToSlash(dataFileItem
											.getFileName());
				}
			}
			String[] dataFileTargetTerminals = dataFileItem
					.getTargetTerminals();
			if (dataFileTargetTerminals != null) {
				if (dataFileTargetTerminals.length > 0) {
					// Terminals {"A", "B"} display as "[A:B]". A null array leaves the column as
					// ITEM_ERROR.
					targetTerminals = "[";
					for (int i = 0; i < dataFileTargetTerminals.length; i++) {
						targetTerminals += dataFileTargetTerminals[i];
						if (i < dataFileTargetTerminals.length - 1) {
							targetTerminals += ":";
						}
					}
					targetTerminals += "]";
				} else {
					// An empty terminal array shows "<Other terminals>" when more than one item is
					// listed, and "<All terminals>" otherwise.
					ITeliumConfigDataFileItem[] allItems = viewer
							.getAllItemsData(ITeliumConfigDataFileItem.class);
					if (allItems.length > 1) { // more than one data file in the list
						targetTerminals = "<Other terminals>";
					} else {
						targetTerminals = "<All terminals>";
					}					
				}
			}
			if (dataFileItem.getAlias() != null) {
				alias = dataFileItem.getAlias();
			}
		}
		return new String[] { dataFilePathAndName, targetTerminals, alias };
	}

	@Override
	public Object[] getInitialContent() throws CoreException {
		// This is null until setInitialContent has been called.
		return this.initialDataFileItems;
	}

	/**
	 * Set the initial Telium Data files.
	 * 
	 * @param initialDataFileItems
	 *            the initialDataFileItems to set
	 */
	public void setInitialContent(
			ITeliumConfigDataFileItem[] initialDataFileItems) {

		this.initialDataFileItems = initialDataFileItems;
	}

	@Override
	public Object editItem(Object inputItem) {
		
		// Any input that is not an ITeliumConfigDataFileItem throws ClassCastException here.
		ITeliumConfigDataFileItem item = (ITeliumConfigDataFileItem) inputItem;
		ITeliumConfigDataFileItem[] allItems = viewer.getAllItemsData(ITeliumConfigDataFileItem.class);
		ManageTeliumDataFilesDialog dialog = new ManageTeliumDataFilesDialog(
				shell, projectContentDesc, "Update Data File",
				item, allItems);
		if (Window.OK == dialog.open()) {
			return dialog.getTeliumDataFile();
		}
		return null;
	}

	@Override
	public boolean isEditAllowed(TableItem item) {
		// Rows where any column shows ITEM_ERROR cannot be edited.
		if (item.getText(getTitleColumn(FILE_NAME_TITLE)).equals(ITEM_ERROR) ||
			item.getText(getTitleColumn(TARGET_TERMINALS_TITLE)).equals(ITEM_ERROR) ||
			item.getText(getTitleColumn(ALIAS_TITLE)).equals(ITEM_ERROR)) {
			return false;
		} else {
			return true;			
		}
	}

	/* nothing to do on item removal */
	@Override
	public void removeItem(Object item) {
	}
	
	@Override
	public boolean isAddAllowed() {
		// Addition of a new data file is allowed if there exists at least one
		// available terminal which is not related to an existing data file
		boolean isAddAllowed = true;
		ITeliumConfigDataFileItem[] allDataFiles = this.viewer.getAllItemsData(ITeliumConfigDataFileItem.class);
		ArrayList<String> availableTargetTerminals = new ArrayList<String>();
		// The terminals are copied into an ArrayList because the list from Arrays.asList is
		// fixed-size and removeAll needs a mutable list.
		availableTargetTerminals.addAll(Arrays.asList(TeliumSdkPackageDeviceHwConfUtils.getAvailableTerminals(projectContentDesc.getProject())));
		if (availableTargetTerminals.size() != 0) {
			for (ITeliumConfigDataFileItem dataFile : allDataFiles) {
				// Default data files are skipped, so their terminals are not counted as taken.
				if (!dataFile.isDefault()) {
					// remove the terminals already targeted by a data file
					availableTargetTerminals.removeAll(Arrays.asList(dataFile.getTargetTerminals()));					
				}
			}
			// Adding is refused only when non-default files have taken every available terminal.
			if (availableTargetTerminals.size() == 0) {
				isAddAllowed = false;
			}
		} else if (allDataFiles.length == 1 && allDataFiles[0].isDefault()) {
			/*
			 * If no terminal exists, adding a new item is not allowed once
			 * the list holds a single default data file
			 */
			isAddAllowed = false; // cannot add without terminal list
		}
		return isAddAllowed;
	}

	/**
	 * Set the readable Telium table item viewer
	 * 
	 * @param viewer
	 *            the viewer to set
	 */
	public void setViewer(TeliumTableItemViewer viewer) {
		this.viewer = viewer;
	}
	
	@Override
	public boolean isItemAlreadyExists(Object item) {
		// The message is reset first so getErrorMessage never returns one left over from an
		// earlier check.
		errorMessage = "";
		boolean isItemAlreadyExists = false;
		if(item instanceof ITeliumConfigDataFileItem) {
			ITeliumConfigDataFileItem[] allItems = viewer.getAllItemsData(ITeliumConfigDataFileItem.class);
			ITeliumConfigDataFileItem itemToCheck = (ITeliumConfigDataFileItem) item;
			for(ITeliumConfigDataFileItem existingItem:allItems) {
				if(existingItem!= null) {
					// Duplicates are found by alias only, and the first match ends the scan.
					if(itemToCheck.getAlias().equals(existingItem.getAlias())) {
						errorMessage = "Data file having alias '" + itemToCheck.getAlias() +"' already exists and cannot be duplicated!";
						isItemAlreadyExists = true;
						break;
					}
				}
			}
		}
		return isItemAlreadyExists;
	}

	@Override
	public String getErrorMessage(String itemName) {
		// itemName is ignored. The text comes from the last call to isItemAlreadyExists and is
		// empty when no duplicate was found.
		return errorMessage;
	}
}
