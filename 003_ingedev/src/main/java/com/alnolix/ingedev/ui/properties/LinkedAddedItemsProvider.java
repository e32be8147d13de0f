package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.ui.TableItemProviderAdapter;
import com.alnolix.ingedev.ui.TableItemViewer;

import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;

/**
 * Linked added items provider
 */
public class LinkedAddedItemsProvider extends TableItemProviderAdapter {
	/** Column title - Item error **/
	public final static String ITEM_ERROR = "Error";
	/** Column title - Name **/
	public final static String NAME_TITLE = "Name";

	/** Column title - Number **/
	public final static String NUMBER_TITLE = "Number";
	/** Column title - Version **/
	public final static String VERSION_TITLE = "Version";
	/** Column title - Release **/
	public final static String RELEASE_TITLE = "Release";
	/** Column title - With Sources **/
	public final static String WITH_SOURCES_TITLE = "With sources";
	/** Column title - Location **/
	public final static String LOCATION_TITLE = "Location";

	/** Parent shell **/
	private Shell shell;

	/** Current Project **/
	private IProject currentProject;
	/** Current sub-project descriptor **/
	private ISubProjectDescriptor currentSubProjectDescr;
	/** Title displays when adding a new item **/
	private String newTitle;
	/** Title displays when editing an existing item **/
	private String editTitle;
	/** Table viewer **/
	private TableItemViewer viewer;
	/** Type of Linked item (0: common module, otherwise library) **/
	public int itemType;

	/** Array containing the initial items **/
	private LinkedAddedItem[] initialItems;
	/** Array of project configurations **/
	private IBuildConfiguration[] projectConfigs;
	/** Flag: allow duplication of linked items? **/
	private final boolean allowDuplicates;

	/**
	 * Constructor
	 * 
	 * @param shell
	 * @param currentProject
	 * @param curSubProjectDescr
	 * @param newTitle
	 * @param editTitle
	 * @param initialItems
	 * @param projectConfigs
	 * @param allowDuplicates
	 * @param itemType
	 */
	public LinkedAddedItemsProvider(Shell shell, IProject currentProject, ISubProjectDescriptor curSubProjectDescr, String newTitle, String editTitle, LinkedAddedItem[] initialItems, IBuildConfiguration[] projectConfigs, boolean allowDuplicates, int itemType) {
		this.shell = shell;
		this.currentProject = currentProject;
		this.currentSubProjectDescr = curSubProjectDescr;
		this.newTitle = newTitle;
		this.editTitle = editTitle;
		this.initialItems = initialItems;
		this.projectConfigs = projectConfigs;
		this.allowDuplicates = allowDuplicates;
		this.itemType = itemType;
	}

	/**
	 * Column titles getter
	 * 
	 * @return Ordered columns array
	 * @see com.alnolix.ingedev.generic.ui.TableItemProviderAdapter#getColumnTitles()
	 */
	@Override
	public String[] getColumnTitles() {

		// Column order must match getColumnLayoutData and getStringsToDisplay. Common modules have
		// an extra Number column at index 1.
		String[] columns = null;
		if (itemType == 0) {
			columns = new String[] {
					NAME_TITLE, NUMBER_TITLE, VERSION_TITLE, RELEASE_TITLE, WITH_SOURCES_TITLE, LOCATION_TITLE
			};
		}
		else {
			// item is a library
			columns = new String[] {
					NAME_TITLE, VERSION_TITLE, RELEASE_TITLE, WITH_SOURCES_TITLE, LOCATION_TITLE
			};
		}

		return columns;
	}

	/**
	 * Get the index of the column with a specific title
	 * 
	 * @param title
	 *            Title of the searched column
	 * @return Index of the column, -1 if not found
	 */
	public int getTitleColumn(String title) {
		int colIndex;
		String[] columnTitles = getColumnTitles();

		// Linear search by exact title. For a library, "Version" gives 1 and "Number" gives -1.
		for (colIndex = 0; (colIndex < getNbColumnns()) && !(columnTitles[colIndex].equals(title)); colIndex++ ) {
		}

		if (colIndex < (getNbColumnns())) {
			return colIndex;
		}
		else {
			return -1;
		}
	}

	/**
	 * Column layout data getter
	 * 
	 * @return An array containing a column layout data object for every column in the table
	 * @see com.alnolix.ingedev.generic.ui.TableItemProviderAdapter#getColumnLayoutData()
	 */
	@Override
	public ColumnLayoutData[] getColumnLayoutData() {
		// Weights must have the same count and order as getColumnTitles: 6 for common modules, 5
		// for libraries.
		ColumnLayoutData[] data = null;
		if (itemType == 0) {
			data = new ColumnLayoutData[] {
					new ColumnWeightData(4), new ColumnWeightData(2), new ColumnWeightData(2), new ColumnWeightData(2), new ColumnWeightData(3), new ColumnWeightData(4)
			};
		}
		else {
			// item is a library
			data = new ColumnLayoutData[] {
					new ColumnWeightData(4), new ColumnWeightData(2), new ColumnWeightData(2), new ColumnWeightData(3), new ColumnWeightData(4)
			};
		}
		return data;
	}

	/**
	 * Initial content getter
	 * 
	 * @return Initial content to be displayed
	 * @throws CoreException
	 *             Core exception
	 * @see com.alnolix.ingedev.generic.ui.TableItemProviderAdapter#getInitialContent()
	 */
	@Override
	public Object[] getInitialContent() throws CoreException {
		return initialItems;
	}

	/**
	 * Strings to be displayed in the table getter
	 * 
	 * @param imputItem
	 *            Linked added item currently displayed
	 * @return Array of displayable strings for the object in each column (order of the columns)
	 */
	@Override
	public String[] getStringsToDisplay(Object imputItem) {
		String[] result = null;
		LinkedAddedItem item = (LinkedAddedItem) imputItem;

		// Any value still equal to ITEM_ERROR after the lookups marks a failed read. isEditAllowed
		// relies on this to refuse editing.
		String number = ITEM_ERROR;
		String version = ITEM_ERROR;
		String release = ITEM_ERROR;
		String withSources = ITEM_ERROR;
		String parentProjectName = ITEM_ERROR;

		if (itemType == 0) {
			try {
				// Only common modules have a number. Any exception leaves the value at ITEM_ERROR.
				number = Integer.toString(item.getNumber());
			}
			catch (Exception e) {
			}
		}

		try {
			version = item.getVersion();
		}
		catch (IOException e) {
		}

		try {
			release = item.getRelease();
		}
		catch (IOException e) {
		}

		if (item.hasSources()) {
			withSources = "Yes";
		}
		else {
			withSources = "No";
		}

		String itemParentProjectName = item.getParentProjectName();
		// An empty parent project name stands for the current project.
		if (itemParentProjectName.equals("")) {
			itemParentProjectName = currentProject.getName();
		}

		// The parent project is looked up by name in the workspace root.
		if (ResourcesPlugin.getWorkspace().getRoot().getProject(itemParentProjectName).exists()) {

			if (item.getParentProject() != null) {
				// A closed parent is flagged only when the item has sources.
				if ((!item.getParentProject().isOpen()) && (item.hasSources())) {
					parentProjectName = itemParentProjectName + " (closed!)";
				}
				else {
					if (itemParentProjectName.equals(currentProject.getName())) {
						parentProjectName = "<current project>";
					}
					else {
						parentProjectName = itemParentProjectName;
					}
				}
			}
			else {
				parentProjectName = itemParentProjectName + " (closed!)";
			}
		}
		else {
			parentProjectName = itemParentProjectName + " (not found!)";
		}

		if (itemType == 0) {
			result = new String[] {
					item.getName(), number, version, release, withSources, parentProjectName
			};
		}
		else {
			// item is library

			result = new String[] {
					item.getName(), version, release, withSources, parentProjectName
			};
		}
		return result;
	}

	/**
	 * Prompt for new items
	 * 
	 * @param itemCount
	 *            Current items count
	 * @see com.alnolix.ingedev.generic.ui.TableItemProviderAdapter#promptForNewItems(int)
	 */
	@Override
	public Object[] promptForNewItems(int itemCount) {
		// A null return means no item is added.
		LinkedAddedItemsTreeDialog dlg = new LinkedAddedItemsTreeDialog(shell, currentProject, currentSubProjectDescr, viewer, projectConfigs, newTitle, itemType, allowDuplicates);
		if (dlg.getReturnCode() == Window.OK) {
			return new Object[] {
				dlg.getSelItem()
			};
		}
		else {
			return null;
		}
	}

	/**
	 * Does nothing: items are not removed by this provider
	 * 
	 * @param o
	 *            Item to be removed
	 */
	public void removeItem(Object o) {

	}

	/**
	 * Edit an item
	 * 
	 * @param inputItem
	 *            Edited item
	 * @return Updated item 
	 * @see com.alnolix.ingedev.generic.ui.TableItemProviderAdapter#editItem(java.lang.Object)
	 */
	@Override
	public Object editItem(Object inputItem) {
		LinkedAddedItem item = (LinkedAddedItem) inputItem;
		// The mapping dialog opens and blocks inside its constructor, so its return code is final
		// on the next line.
		LinkedAddedItemMappingDialog dlg = new LinkedAddedItemMappingDialog(shell, editTitle, currentProject, item.getItem(), projectConfigs, item, itemType);
		if (dlg.getReturnCode() == Window.OK) {
			return dlg.getLinkedItem();
		}
		else {
			// A null return on cancel means no change.
			return null;
		}
	}

	/**
	 * Edit allowed for an item?
	 * 
	 * @param item
	 *            Item to be edited
	 * @return True is edit allowed
	 * @see com.alnolix.ingedev.generic.ui.TableItemProviderAdapter#isEditAllowed(org.eclipse.swt.widgets.TableItem)
	 */
	@Override
	public boolean isEditAllowed(TableItem item) {

		if (itemType == 0) {
			if (item.getText(getTitleColumn(NUMBER_TITLE)).equals(ITEM_ERROR) || item.getText(getTitleColumn(VERSION_TITLE)).equals(ITEM_ERROR) || item.getText(getTitleColumn(RELEASE_TITLE)).equals(ITEM_ERROR) || item.getText(getTitleColumn(WITH_SOURCES_TITLE)).equals(ITEM_ERROR) || item.getText(getTitleColumn(LOCATION_TITLE)).equals(ITEM_ERROR)) {
				return false;
			}
		}
		else {
			// item is a library
			if (item.getText(getTitleColumn(VERSION_TITLE)).equals(ITEM_ERROR) || item.getText(getTitleColumn(RELEASE_TITLE)).equals(ITEM_ERROR) || item.getText(getTitleColumn(WITH_SOURCES_TITLE)).equals(ITEM_ERROR) || item.getText(getTitleColumn(LOCATION_TITLE)).equals(ITEM_ERROR)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Table viewer setter
	 * 
	 * @param viewer
	 *            Table viewer
	 */
	public void setViewer(TableItemViewer viewer) {
		// The viewer is passed to the selection dialog in promptForNewItems, so it must be set
		// before that call.
		this.viewer = viewer;
	}
}
