package com.alnolix.ingedev.ui.resourceeditor.viewers;

import com.alnolix.ingedev.core.resources.descriptor.IStringResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IdentifierElement;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.core.resources.descriptor.StringElement;
import com.alnolix.ingedev.ui.resourceeditor.ICommonConstant;
import com.alnolix.ingedev.ui.resourceeditor.IngedevResourceEditor;
import com.alnolix.ingedev.ui.resourceeditor.LanguageTab;
import com.alnolix.ingedev.ui.resourceeditor.MenuResources;
import com.alnolix.ingedev.ui.resourceeditor.StringLabelProvider;
import com.alnolix.ingedev.ui.resourceeditor.StringResourceCellModifier;
import com.alnolix.ingedev.ui.resourceeditor.StringResources;
import com.alnolix.ingedev.ui.resourceeditor.StringSorter;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/** 
 * This class implements the string resources list viewer.
 *
 */
public class StringResourceViewer implements ICommonConstant {
	
	
	/**
	 * Inner class representing the actions to be activated from the 
	 * string resource context menu.
	 *
	 */
	protected class StringContextAction extends Action {
		
		/**
		 * Constructor.
		 * 
		 * @param text the text to be displayed in the context menu.
		 */
		public StringContextAction(String text) {
			super(text);
		}
		
		/** 
		 * {@inheritDoc}
		 */
		public void run() {
			String type = getText();
			ISelection selection = tableViewer.getSelection();
			StringElement selectedString = null;
			
			// A null selection skips both actions, including "Add String item", which needs no
			// selected row.
			if (selection != null) {
				// Get the selected string
				if (!selection.isEmpty()) {
					selectedString = (StringElement) ((IStructuredSelection) selection).getFirstElement();
				}
				// The action is chosen by its menu label, so these strings must match the labels
				// used in createStringContextMenu exactly. Renaming a menu item without changing
				// this text makes the item do nothing.
				if (type.equals("Add String item")) {
					// Add a new string
					stringRes.addNewString();
					editor.setDirty(true);
				} else if (type.equals("Remove String item")) {
					// Remove the selected string
					if (!selection.isEmpty() && selectedString != null) {
						boolean removeOk = MessageDialog.openQuestion(parent.getShell(),
								"String resources manager", "Do you really want to remove the string item \"" + 
											  selectedString.getId().getString() + "\"?");
						if (removeOk) {
							stringRes.removeString(selectedString);
							editor.setDirty(true);
						}
					}
				}
			}
		}
	}

	
	/**
	 * Inner class representing the actions to be activated from the 
	 * language context menu.
	 *
	 */
	protected class LanguageContextAction extends Action {
		
		/**
		 * Constructor.
		 * 
		 * @param text the text to be displayed in the context menu.
		 */
		public LanguageContextAction(String text) {
			super(text);
		}
		
		/** 
		 * {@inheritDoc}
		 */
		public void run() {
			String type = getText();
			
			// As in StringContextAction, dispatch relies on the exact labels passed in
			// createLanguageContextMenu.
			if (type.equals("Add Language")) {
				if (languageTab.addNewLanguage()) {
					// Set the captions of the new language to "null" : this list will be initialized when
					// the new language will be refreshed.
					stringRes.setLanguageCaptions(null);
					refreshTableViewer();
					editor.setDirty(true);
				}
			} else if (type.equals("Remove Language")) {
				boolean removeOk = MessageDialog.openQuestion(parent.getShell(), languageTab.getTitle(),
						"Do you really want to remove the language \"" + languageTab.getSelectedLanguage().getCode() + "\"?");
				if (removeOk) {
					// Remove the selected language
					stringRes.removeLanguage(languageTab.getSelectedLanguageIndex());
					languageTab.removeSelectedLanguage();
					refreshTableViewer();
					editor.setDirty(true);
				}
			} else if (type.equals("Properties")) {
				if (languageTab.updateSelectedLanguage()) {
					refreshTableViewer();
					editor.setDirty(true);
				}
			}
		}
	}
	
	
	/**
	 * Implementation of the string content provider class
	 * 
	 */
	class StringContentProvider implements IStructuredContentProvider, IStringListViewer {
		
		/**
		 * {@inheritDoc}
		 */
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			// The content provider registers itself as a listener of the new input. This is what
			// lets addString, removeString and updateString update the table.
			if (newInput != null) {
				StringResources slNew = (StringResources) newInput;
				slNew.addChangeListener(this);
			}
		}
		
		/** 
		 * {@inheritDoc}
		 */
		public void dispose() {
			// The listener is removed from the current stringRes, not from the old input passed to
			// inputChanged.
			stringRes.removeChangeListener(this);
		}
		
		/**
		 * Gets an array that represents the list of strings of the string manager.
		 * 
		 * @param parentElement an object (useless).
		 * @return en array that represents the list of strings.  
		 */
		public Object[] getElements(Object parentElement) {
			// The parent element is ignored; the rows always come from stringRes's current string
			// list.
			return stringRes.getStringList().getStrings();
		}
		
		/** 
		 * {@inheritDoc}
		 */
		public void addString(StringElement string) {
			tableViewer.add(string);
			// The new string's identifier is remembered so refreshTableViewer reselects the added
			// row.
			memoSelectedStringId = string.getId();
			refreshTableViewer();
		}
		
		/** 
		 * {@inheritDoc}
		 */
		public void removeString(StringElement string) {
			tableViewer.remove(string);
			// When strings remain, selection moves to the first string of the list (index 0). When
			// the list becomes empty, no refresh is done here.
			if ((stringRes.getStringNumber()) != 0) {
				StringElement str = stringRes.getStringList().getStringElementAtIndex(0);
				memoSelectedStringId = str.getId();
				refreshTableViewer();
			}
		}
		
		/** 
		 * {@inheritDoc}
		 */
		public void updateString(StringElement string) {
			tableViewer.update(string, null);
			memoSelectedStringId = string.getId();
			refreshTableViewer();
			// Any cell edit reported through this listener marks the editor dirty.
			editor.setDirty(true);
		}
	}
	
	
	// String resources
	private StringResources stringRes;
	// Menu resources (used by the string resource viewer to check if the string identifier is already used by a menu).
    private MenuResources menuRes;
    // String resource table 
	private Table table;
	// Parent composite.
	private Composite parent;
	// Read only mode
	private boolean readOnlyMode;
	// Ingedev resource editor that contains the string resource viewer.
	private IngedevResourceEditor editor;
	// Static description of the string resource viewer.
	private IStringResourcesDescriptor stringResourcesDesc;
	// List of installed languages
    private Vector<LanguageElement> languages = new Vector<LanguageElement>();
    // List of columns 
	private String[] columnNames = { "ID", "Value", "Caption" };
	// Cell modifier
	private StringResourceCellModifier stringCellModifier;
	// Table viewer
	private TableViewer tableViewer;
	// Language tab
	private LanguageTab languageTab;
	// Memorization of selected string identifier.
	private IdentifierElement memoSelectedStringId = null;
	// Memorization of sorter
	private int memoSorterCriteria = -1;

	
	/**
	 * Constructor of Class StringResourceViewer
	 * 
	 * @param parent the reference of the parent composite.
	 * @param readOnlyMode indicates if the string resource viewer is displayed in read 
	 * 			only or editable mode: "true" indicates that the string resource viewer
	 *  		displayed in read only mode (in this case, the string resource viewer is
	 *  	 	not editable), else "false" (the string resource viewer is editable).
	 */
	public StringResourceViewer( Composite parent , boolean readOnlyMode ) {
		// Keep trace of the parent composite.
		this.parent = parent;
		// This flag must be set before initialize, since it decides whether cell editors and
		// context menus are created.
		this.readOnlyMode = readOnlyMode;
	}

	/**
	 * Initializes the string ressources viewer.
	 * 
	 * @param resEditor the ingedev resource editor to which this string resource viewer is attached.
	 * @param stringResources the string resources.
	 * @param menuResources the menu resources.
	 * @param stringResourcesDescriptor the static description of the string resources.
	 */
	public void initialize(IngedevResourceEditor resEditor, StringResources stringResources, 
						   MenuResources menuResources, IStringResourcesDescriptor stringResourcesDescriptor) {
		// Keep reference of the ingedev resource editor
		this.editor = resEditor;
		// Keep trace of the string ressources.
		this.stringRes = stringResources;
		// Kept so checkStringValue can reject string identifiers that are already used by menus.
		this.menuRes = menuResources;
		// Keep trace of the static string resources description.
		stringResourcesDesc = stringResourcesDescriptor;
		// Add table of string viewer.
		addTables();
	}
	
	/**
	 * Create table viewer.
	 */
	private void addTables() {	
		// Create a  one-cell grid layout
		FillLayout fillLayout = new FillLayout();
		
		// Add the layout to the parent composite.
		parent.setLayout(fillLayout);
		
		// Create language tab
		languageTab = new LanguageTab(parent, "String resources manager");
		// Create the language context menu
		createLanguageContextMenu();
		
		// Create table
		createTable(languageTab.getTabFolder());
		
		// Create table viewer
		tableViewer = new TableViewer(table);
		// Initializes table viewer (without dynamic information).
		initTableViewer();
		
		// Set control associated with the current language tab
		languageTab.setControl(tableViewer.getControl());
		
		// Gather string information.
		storeStringInfos();
		
		// Select the first language in the language tab
		languageTab.setSelectedLanguageTab(0);
		// Keeps the string list index in step with the tab selected just above (tab 0, list 0).
		stringRes.setStringListIndex(0);
		
		// Add language tab listeners.
		addLanguageTabListeners();

		// Initializes table viewer.
		tableViewer.setInput(stringRes);
		// setInput must come after the content provider is set in initTableViewer, because it
		// triggers inputChanged, which registers the change listener.
		refreshTableViewer();
	}
	
	/**
	 * Create the context menu containing the menu items for managing the string items.
	 */
	private void createStringContextMenu() {
		// The menu is rebuilt on each right click, so the Remove item's enabled state matches the
		// selection at that moment.
		if (!readOnlyMode) {
			ISelection selection = tableViewer.getSelection();
			// Create context menu
			MenuManager menuMgr = new MenuManager();
			
			// Object for storing the "Remove String item" menu item.
			StringContextAction removeAction = new StringContextAction("Remove String item");
			if ((selection != null) && (!selection.isEmpty())) {
				// An element is selected
				removeAction.setEnabled(true);
			} else {
				// No element is selected
				removeAction.setEnabled(false);
			}	
			// Create menu items.
			menuMgr.add(new StringContextAction("Add String item"));
			menuMgr.add(removeAction);
			// Create menu.
			Menu menuContext = menuMgr.createContextMenu(tableViewer.getControl());
	
			tableViewer.getControl().setMenu(menuContext);
		}
	}

	/**
	 * create the context menu containing the menu items for managing the languages.
	 */
	private void createLanguageContextMenu() {
		if (!readOnlyMode) {
			// Create context menu
			MenuManager menuMgr = new MenuManager();
			
			// Object for storing the "Remove Language" menu item.
			LanguageContextAction removeAction = new LanguageContextAction("Remove Language");
			// Remove is disabled with fewer than two tabs, so at least one language always stays.
			// The menu is rebuilt on every right click, so this count is always current.
			if (languageTab.getTabFolder().getItemCount() < 2) {
				// We must have at least two languages to enable the "Remove Language" menu item 
				removeAction.setEnabled(false);
			} else {
				// At least two languages : enable the "Remove Language" menu item 
				removeAction.setEnabled(true);
			}	
			// Create menu items.
			menuMgr.add(new LanguageContextAction("Add Language"));
			menuMgr.add(removeAction);
			menuMgr.add(new LanguageContextAction("Properties"));
			// Create menu.
			Menu menuContext = menuMgr.createContextMenu(languageTab.getTabFolder());
	
			languageTab.getTabFolder().setMenu(menuContext);
		}
	}
	
	/**
     * Create the string resource table.
     */
    private void createTable(Composite composite) {
    	// SWT.SINGLE allows one row at most, so getFirstElement is the whole selection everywhere
    	// in this class.
    	int style = SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER | SWT.HIDE_SELECTION;
        table = new Table(composite, style);
        table.setLinesVisible(true);
        table.setHeaderVisible(true);
        
        // Create columns
        TableColumn column = new TableColumn(table, SWT.LEFT, 0);
        column.setText(columnNames[0]);
        column.setWidth(250);
        column.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Sorter criteria are 1-based: the ID column (index 0) sorts with 1, Value with 2
                // and Caption with 3. The criterion is remembered so refreshTableViewer can
                // reapply it.
                tableViewer.setSorter(new StringSorter(1));
                memoSorterCriteria = 1;
            }
        });
        
        column = new TableColumn(table, SWT.LEFT, 1);
        column.setText(columnNames[1]);
        column.setWidth(80);
        column.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                tableViewer.setSorter(new StringSorter(2));
                memoSorterCriteria = 2;
            }
        });
        
        column = new TableColumn(table, SWT.LEFT, 2);
        column.setText(columnNames[2]);
        column.setWidth(250);
        column.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                tableViewer.setSorter(new StringSorter(3));
                memoSorterCriteria = 3;
            }
        });
    }
      
    /**
     * Initializes the "tableViewer" table viewer.
     */
    private void initTableViewer() {
        // With hash lookup, the viewer finds rows through the elements' equals and hashCode. An
        // element must keep the same hash while it is shown.
        tableViewer.setUseHashlookup(true);
        // The column names double as the property names the cell modifier receives.
        tableViewer.setColumnProperties(columnNames);

        // create the cell editors
        CellEditor[] editors = new CellEditor[columnNames.length];

        // column 1 : String identifier
        if (!readOnlyMode) {
	        TextCellEditor idEditor = new TextCellEditor(table);
	        editors[0] = idEditor;
        } else {
        	// A null cell editor makes the column non-editable in read-only mode.
        	editors[0] = null;
        }
        
        // column 2 : Identifier value
        if (!readOnlyMode) {
	        TextCellEditor idValueEditor = new TextCellEditor(table);
	        ((Text) idValueEditor.getControl()).setTextLimit(5);
	        editors[1] = idValueEditor;
        } else {
        	editors[1] = null;
        }

        // column 3 : Caption (value for the default language)
        if (!readOnlyMode) {
	        TextCellEditor captionEditor = new TextCellEditor(table);
	        editors[2] = captionEditor;
        } else {
        	editors[2] = null;
        }

        // assign the cell editors to the table viewer
        tableViewer.setCellEditors(editors);

        // Create a cell modifier for the table viewer.
        stringCellModifier = new StringResourceCellModifier(this);
        // the cell modifier is set to the table viewer
        tableViewer.setCellModifier(stringCellModifier);

        // Table viewer initialisations.
        memoSorterCriteria = 2;
        // The default sort set just above is criterion 2, the Value column.
        tableViewer.setContentProvider(new StringContentProvider());
        tableViewer.setLabelProvider(new StringLabelProvider());
        
        // Add table viewer listeners.
        addTableViewerListeners();
    }
    
    /**
     * Add listeners to the table viewer.
     */
    private void addTableViewerListeners() {
    	// Memorize the currently selected string.
    	tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent e) {
    			ISelection selection = tableViewer.getSelection();
    			if ((selection != null) && (!selection.isEmpty())) {
    				StringElement selectedString = (StringElement) ((IStructuredSelection) selection).getFirstElement();
    				// The identifier is stored rather than the element, so reselection after a
    				// refresh looks the string up again by its id.
    				memoSelectedStringId = selectedString.getId();
    			}
    		}		
    	});
    	
    	// Add a mouse listener
    	tableViewer.getControl().addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent mouseEvent) {
				// Button 3 is the right mouse button in SWT.
				if (mouseEvent.button == 3) {
					createStringContextMenu();
				}
			} 
    	});

		
    }
    
    /**
     * Add listeners to the tab folder.
     */
    private void addLanguageTabListeners() {
    	languageTab.getTabFolder().addSelectionListener(new SelectionAdapter() {
    		public void widgetSelected(SelectionEvent e) {
    			refreshTableViewer();
    		}
    	});
    	
		// Add the mouse listener on the languageTab
		languageTab.getTabFolder().addMouseListener(new MouseAdapter() {
    		public void mouseDown(MouseEvent mouseEvent) {
    			if (mouseEvent.button == 3) {
					// Right button pushed
    				// Create a new context menu
					createLanguageContextMenu();
				}
    			// Set the focus on the table viewer
    			if (tableViewer.getControl() != null) {
    				tableViewer.getControl().setFocus();
    			}
    			// Update the selected language
    			stringRes.setStringListIndex(languageTab.getSelectedLanguageIndex());
   			} 
    	});
	}
    
    
 	/**
     * Store ressources associated with the strings (String identifiers and tables).
     */
    private void storeStringInfos() {  	
    	// Without a descriptor, or with no languages in it, a single "en" language is created with
    	// captions initialised later.
    	if (stringResourcesDesc != null) {
    		int languageNb = getInitialLanguages();

    		if (languageNb != 0) {
    			// Get the default string identifiers list
    			IdentifierElement[] initialIds = getInitialIdsList();
    			
    			// With an empty identifier list, stringRes ids are left as they are and no string
    			// is preselected.
    			if (initialIds.length != 0) {
	    			// Initialize string identifiers
	    			stringRes.setIds(initialIds);
	    			// Memorize the first string identifier.
	    			memoSelectedStringId = initialIds[0];
    			}
        		
    			// Get all languages.
    			for (int i = 0; i < languageNb; i++ ) {
    				// Get language
    				LanguageElement languageElement = languages.elementAt(i);
    				// Add language to the tab
    				languageTab.addLanguage(languageElement);
    				// Store captions associated with the current language. 
    				stringRes.setLanguageCaptions(getInitialCaptionList(languageElement));
    			}
    		} else {
    			// At least, the "en" language is added
	    		LanguageElement languageElement = new LanguageElement("en", "Ingenico");
	    		// Add language to the tab
				languageTab.addLanguage(languageElement);
				// Store in the technical structure the corresponding language
				languages.add(languageElement);
				// Set the captions of the new language to "null" : this list will be initialized when
				// the new language will be refreshed.
	    		stringRes.setLanguageCaptions(null);
    		}
    	} else {
    		// At least, the "en" language is added
    		LanguageElement languageElement = new LanguageElement("en", "Ingenico");
    		// Add language to the tab
			languageTab.addLanguage(languageElement);
			// Set the captions of the new language to "null" : this list will be initialized when
			// the new language will be refreshed.
    		stringRes.setLanguageCaptions(null);
    	}
    }

    /**
     * Gets the initial languages that belong to the string resource viewer.
     * 
     * @return the number of installed languages.
     */
	protected int getInitialLanguages() {
		// Descriptor languages are appended to the existing list. The returned count includes any
		// entries already there, so calling this a second time would add duplicates.
		if (stringResourcesDesc.getLanguageNb() != 0) {
			LanguageElement[] languageElements = stringResourcesDesc.getLanguages();
			for (LanguageElement element : languageElements) {
				languages.add(element);
			}
		}
		return languages.size();
	}

	/**
	 * Gets the initial captions list corresponding to the specified language.
	 * 
	 * @param language the language containing the captions to be gathered.
	 * @return the initial captions list associated with the specified language.
	 */
	protected String[] getInitialCaptionList(LanguageElement language) {
		return stringResourcesDesc.getCaptions(language);
	}

	/**
	 * Gets the list of default string identifiers.
	 * 
	 * @return the list of default string identifiers.
	 */
	protected IdentifierElement[] getInitialIdsList() {
		return stringResourcesDesc.getIds();
	}

	/**
	 * Gets the reference of the parent composite.
	 * 
	 * @return the parent composite.
	 */
	protected Composite getComposite() {
		return parent;
	}

	/**
	 * Dispose the label provider.
	 */
	public void dispose() {
    	tableViewer.getLabelProvider().dispose();
	}
	
	/**
	 * Gets the column names.
	 * 
	 * @return the columns names as list.
	 */
	public List<String> getColumnNames() {
		return Arrays.asList(columnNames);
	}
	
	/**
	 * Gets the control associated with the string resource viewer.
	 * 
	 * @return the control.
	 */
	public Control getControl() {
		// Returns the table's parent, which is the language tab folder, not the table itself.
		return table.getParent();
	}

	/**
	 * Gets the reference of the string ressources manager.
	 * 
	 * @return the string ressources manager.
	 */
	public StringResources getStringResources() {
		return stringRes;
	}

	/**
	 * Gets the reference of the language tab.
	 * 
	 * @return the language tab.
	 */
	public LanguageTab getLanguageTab() {
		return languageTab;
	}

	/**
	 * Gets the current selection of the table viewer.
	 * 
	 * @return the current selection of the table viewer.
	 */
	public ISelection getSelection() {
		return tableViewer.getSelection();
	}
	
	/**
	 * Checks the value of a cell editor.
	 * 
	 * @param columnIndex the index of the column to be edited.
	 * @param value the new value of the table cell which is not controlled.
	 * @return "true" in case of success, else "false".
	 */
	public boolean checkStringValue(int columnIndex, String value) {
		
		switch (columnIndex) {
			case 0 :
							// Check the new identifier name.
				if (value.equals("") || value.equals("IDS_STRING")) {
					MessageDialog.openWarning(parent.getShell(), "String resources manager", 
							"Please enter a valid string identifier!");
					return false;
				} else if (Character.isDigit((value.charAt(0)))) {
					MessageDialog.openWarning(parent.getShell(), "String resources manager", 
							"Please enter a valid string identifier! The identifier can not start with a digit!");
					return false;
				} else if (isNameValid(value) == false) {
                   	MessageDialog.openWarning(parent.getShell(), "String resources manager", 
								"Please enter a valid string identifier (valid characters [ 'a...z', 'A...Z', '0...9', '_' ])!");
					return false;
				} else if (stringRes.isIdStringAlreadyExists(value)) {
					MessageDialog.openWarning(parent.getShell(), "String resources manager", 
								"The string identifier \"" + value + "\" " + 
								"already exists! Please choose another identifier!");
					return false;
				} else if (menuRes.isIdStringAlreadyExists(1, value)) {
					MessageDialog.openWarning(parent.getShell(), "String resources manager", 
								"The string identifier \"" + value + "\" " + 
								"already exists for a menu! Please choose another identifier!");
					return false;
				}
				break;
			case 1 :
					// Verify the string identifier value.
				if (stringRes.isIdValueValid(value) == false) {
					MessageDialog.openWarning(parent.getShell(), "String resources manager", 
								"The string identifier value \"" + value + "\" " + 
								"is not valid (authorized values 0 to 65535)!");
					return false;
				} else if (stringRes.isIdValueAlreadyExists(Integer.parseInt(value))) {
					MessageDialog.openWarning(parent.getShell(), "String resources manager", 
								"The string identifier value \"" + value + "\" " + 
								"already exists! Please choose another identifier value!");
					return false;
				}
				break;
			// Other columns, such as the caption, are accepted without checks.
			default :
				break;
		}
		
		return true;
	}

	/**
	 * Return true or false depending on whether the name contains a valid character.
	 * 
	 * @param name the name to check.
	 * @return true if name only contains valid characters.
	 */
	public boolean isNameValid(String name) {
		// Scans until the first character that is not a letter, digit or '_'. The name is valid
		// only if the scan reaches the end. An empty name returns true here; the caller rejects it
		// earlier.
		int i = 0;
		
		while ((i < name.length()) &&
			  (Character.isLetterOrDigit(name.charAt(i)) ||
			   name.charAt(i) == '_')) {
			i++;
		}
		
		// For "IDS-OK" the scan stops at i = 3, which is less than the length of 6, so the name is
		// rejected.
		if (i < name.length()) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Gets the index of the string selected in the table.
	 * 
	 * @return the selected string index in the table. 
	 */
	public int getStringIndex() {
		ISelection selection = tableViewer.getSelection();
		// Callers must make sure a string is selected; with an empty selection there is no first
		// element to read the id from.
		StringElement selectedString = (StringElement) ((IStructuredSelection) selection).getFirstElement();
		
		return stringRes.getStringIndex(selectedString.getId());
	}
	
	 /**
     * Refreshes the contents of the table viewer.
     */
    private void refreshTableViewer() {
    	
    	// Refresh table viewer
    	tableViewer.refresh();
    	
    	// Initialize the table viewer sorter.
    	tableViewer.setSorter(new StringSorter(memoSorterCriteria));
    	    	
    	// Select the memorized string in the table viewer.
        if (memoSelectedStringId != null) {
        	StringElement string = stringRes.getStringElementById(memoSelectedStringId); 
        	// The string is looked up again by its remembered id. The true argument scrolls the
        	// row into view.
        	tableViewer.setSelection(new StructuredSelection(string), true);
        }
        // Set the focus on the table viewer
 		tableViewer.getControl().setFocus();
    }
	    
}
