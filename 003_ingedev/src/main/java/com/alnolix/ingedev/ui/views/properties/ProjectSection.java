/*
 * Shows and edits one project's descriptor in a tabbed properties section: its configurations,
 * physical name, configuration file, application version and release, and a table of subprojects.
 * createControls builds the widgets. setInput then picks the selected project, registers the
 * section as a descriptor listener and calls putValuesIntoFields, which loads the widgets from the
 * project content descriptor. Edits come back through three paths: the version/release focus
 * listener, the subproject cell modifier and the "Set as active" button. Each path writes an
 * attribute, saves the descriptor to disk and reloads the fields. Descriptor change notifications
 * also reload the fields on the UI thread, and dispose unregisters the listener.
 */
package com.alnolix.ingedev.ui.views.properties;

import com.alnolix.ingedev.core.model.IU32DescriptorListener;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.internal.core.model.U32ModelManager;
import com.alnolix.ingedev.internal.core.model.U32Project;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Tabbed section for properties view (tabbed view).
 * 
 */
public class ProjectSection extends AbstractPropertySection
								implements IU32DescriptorListener {

	Display display;
	/**
	 * This initializer runs when the section is constructed, so an active workbench window must
	 * exist then. The shell is the parent of every error dialog below.
	 */
	Shell sh = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	Composite composite;
	FormData data;
	Label verticalSeparator;	
	private Text physicalName;
	private Text configFile;
	private Text version;
	private Text release;
	private Combo configsCombo;
	Button button;
	
	private Table table;
	private TableColumn column;
	private TableViewer tableViewer;
	
	/**
	 * Percentage of the composite's width where the left-hand detail column ends.
	 */
	int numerator = 50;
	
	private String[] subPrTableColNames = 
		new String[] { "Subproject", "Type", "version", "release" };
	
	/**
	 * Index of the combo item that carries the " (active)" suffix. It lets the button listener
	 * strip the suffix when another configuration is activated.
	 */
	private int selectedConf = -1;
	/**
	 * Last accepted version and release text, restored into the fields when a typed value fails
	 * validation.
	 */
	private String vrsn_init;
	private String rlse_init;
	
	private U32Project project = null;
	private IProjectContentDescriptor projContDesc = null;

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {		
		super.setInput(part, selection);
		// The selection's first element must be a U32Project; the cast fails otherwise.
		U32Project p = (U32Project) ((IStructuredSelection) selection).getFirstElement();
		// Reselecting the same project returns before registering or reloading anything.
		if(p == project)
			return;		
		project = p;
		U32ModelManager.getInstance().addDescriptorListener(this);		
		putValuesIntoFields();
	}

	public void putValuesIntoFields() {
		try {
			// The listeners and the cell modifier all work on this cached descriptor, not on a
			// fresh lookup.
			projContDesc = project.getDescriptor().getProjectContent();
			physicalName.setText(
					projContDesc.getPhysicalName());
			configsCombo.removeAll();
			String[] configs = projContDesc.getAllConfig();
			String activeConfig = 
				projContDesc.getActiveConfig().getName();			
			configsCombo.setItems(configs);
			// The active configuration's item gets " (active)" appended and is selected; if its
			// name is not among the items, the first item is selected. On an empty combo, SWT
			// ignores select(0), so selectedConf becomes -1.
			int activeConfIndex = configsCombo.indexOf(activeConfig);
			if (activeConfIndex >= 0) {
				configsCombo.setItem(activeConfIndex,
					activeConfig + " (active)");
				configsCombo.select(activeConfIndex);
			} else configsCombo.select(0);
			selectedConf = configsCombo.getSelectionIndex();
			
			// Appending to a StringBuilder turns the returned value into text. That text is also
			// kept as the baseline for reverting bad input.
			version.setText(vrsn_init = new StringBuilder().append(projContDesc.
					getApplicationVersion()).toString());
			release.setText(rlse_init = new StringBuilder().append(projContDesc.
					getApplicationReleaseString()).toString());
			// Shows the file of the active configuration; the combo listener switches it to the
			// selected one.
			configFile.setText(
					projContDesc.getConfigFileName(activeConfig));
			
			// the InterModuleLib subproject is left out of the table
			String[] ssubs = projContDesc.getAllSubProject();
			// Holds the index of the InterModuleLib entry, or -1 when there is none.
			int x = -1;
			for(int i = 0; i < ssubs.length; i++)
				if(ssubs[i].equals("InterModuleLib")) {
					x = i;
				}
			ISubProjectDescriptor[] subPrDescs = new ISubProjectDescriptor[ssubs.length - (x >= 0 ? 1 : 0)];
			// j trails i by one after the skipped entry. For ["A","InterModuleLib","B"], x=1: A
			// goes to slot 0, j drops back to 0 at i=1, then B goes to slot 1.
			for(int i = 0, j = 0; i < ssubs.length; i++, j++) {
				if(i == x)
					j--;
				else
					subPrDescs[j] = 
						projContDesc.getSubProject(ssubs[i]);
			}
			
			// The content provider hands this array back unchanged as the table rows.
			tableViewer.setInput(subPrDescs);
			// This fixed size is later replaced by the resize listener, which fits the height to
			// the rows.
			table.setSize(300, 30);
	
			if(configsCombo.getText().endsWith("(active)"))
				button.setEnabled(false);
			else
				button.setEnabled(true);
		} catch(CoreException e) {
			// Fields filled before the exception keep their new values; the rest keep their old
			// ones.
			e.printStackTrace();
		}
	}
		
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage p) {
		// The details composite must be built first because the table's left edge attaches to
		// verticalSeparator, created at its end.
		super.createControls(parent, p);
		
		display = parent.getDisplay();
		composite = getWidgetFactory().createFlatFormComposite(parent);
		
		createProjectDetailsComposite(composite);
		createSubProjectTable(composite);
	}

	/**
	 * The controls form a top-to-bottom chain, each attached below the previous one. Value
	 * controls start 135 pixels from the left, and each label stretches from the left edge to 5
	 * pixels before its control.
	 */
	public void createProjectDetailsComposite(Composite comp) {
		button = new Button(comp, SWT.PUSH);
		button.setText("Set as active");
		// Field initializers run at construction, before createControls, so listener, sListener
		// and fListener are already set here even though they are declared further down.
		button.addListener(SWT.Selection, listener);
		
		data = new FormData();
		data.top = new FormAttachment(0,4);
		data.right = new FormAttachment(numerator,0);
		button.setLayoutData(data);	
		
		configsCombo = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);
		data = new FormData();
		data.left = new FormAttachment(0, 135);
		// The combo fills the space between the 135-pixel offset and the button.
		data.right = new FormAttachment(button);
		data.top = new FormAttachment(button, 0, SWT.CENTER);
		configsCombo.setLayoutData(data);
		configsCombo.addSelectionListener(sListener);
		
		CLabel l = getWidgetFactory().createCLabel(comp, "Configurations");
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(configsCombo, -5);
		data.top = new FormAttachment(configsCombo, 0, SWT.CENTER);
		l.setLayoutData(data);		
		
		physicalName = getWidgetFactory().createText(comp, "");
		physicalName.setEditable(false);
		physicalName.
			setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));	
		data = new FormData();
		data.left = new FormAttachment(0, 135);
		data.right = new FormAttachment(numerator,0);
		data.top = new FormAttachment(configsCombo);
		physicalName.setLayoutData(data);
		
		l = getWidgetFactory().createCLabel(comp, "Physical Name");
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(physicalName, -5);
		data.top = new FormAttachment(physicalName, 0, SWT.CENTER);
		l.setLayoutData(data);
		
		configFile = getWidgetFactory().createText(comp, "");
		configFile.setEditable(false);
		configFile.
			setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));	
		data = new FormData();
		data.left = new FormAttachment(0, 135);
		data.right = new FormAttachment(numerator, 0);
		data.top = new FormAttachment(physicalName);
		configFile.setLayoutData(data);
		
		l = getWidgetFactory().createCLabel(comp, "Configuration File Name");
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(configFile, -5);
		data.top = new FormAttachment(configFile, 0, SWT.CENTER);
		l.setLayoutData(data);
		
		Label horizontalSeparator = new Label(comp, 259);
		data = new FormData();
		data.left = new FormAttachment(0,0);
		data.right = new FormAttachment(numerator,0);
		data.top = new FormAttachment(configFile);
		horizontalSeparator.setLayoutData(data);
	
		version = getWidgetFactory().createText(comp, "");
		data = new FormData();
		data.left = new FormAttachment(0, 75);
		// (int)(50 * .4) = 20, so the version field ends at 20% of the width. The release field
		// starts at (int)(50 * .6) = 30% plus 75 pixels, with its label at 30%.
		data.right = new FormAttachment((int)(numerator * .4),0);
		data.top = new FormAttachment(horizontalSeparator);
		version.setLayoutData(data);
		version.addFocusListener(fListener);
		
		l = getWidgetFactory().createCLabel(comp, "Version");
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(version, -5);
		data.top = new FormAttachment(version, 0, SWT.CENTER);
		l.setLayoutData(data);
		
		release = getWidgetFactory().createText(comp, "");
		data = new FormData();
		data.left = new FormAttachment((int)(numerator*.6),75);
		data.right = new FormAttachment(numerator,0);
		data.top = new FormAttachment(horizontalSeparator);
		release.setLayoutData(data);
		release.addFocusListener(fListener);	
		
		l = getWidgetFactory().createCLabel(comp, "Release");
		data = new FormData();
		data.left = new FormAttachment((int)(numerator*.6),0);
		data.right = new FormAttachment(release, -5);
		data.top = new FormAttachment(release, 0, SWT.CENTER);
		l.setLayoutData(data);
		
		verticalSeparator = new Label(comp, 515);
		data = new FormData();
		data.left = new FormAttachment(button);
		data.top = new FormAttachment(0,0);
		// Spans from the top down to the release field's bottom, just right of the button; the
		// table attaches to its right side.
		data.bottom = new FormAttachment(release, 0, SWT.BOTTOM);
		verticalSeparator.setLayoutData(data);
	}
	
	public void createSubProjectTable(Composite comp) {
		table = new Table(comp, 99092);				
		data = new FormData();
		data.top = new FormAttachment(0,0);
		data.right = new FormAttachment(100,0);
		data.left = new FormAttachment(verticalSeparator);
		table.setLayoutData(data);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		
		table.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				super.controlResized(e);
				// Keeps the width at 300 and fits the height to the rows. For example, a 20-pixel
				// header with three 18-pixel rows gives 74.
				table.setSize(300, 
						table.getHeaderHeight() + 
						(table.getItemHeight() * table.getItemCount()));
				composite.redraw();
			}		
		});
				
		// Column order must match the indexes in getColumnText and in subPrTableColNames.
		column = new TableColumn(table, SWT.CENTER, 0);
		column.setText("Subproject");
		column.setWidth(100);
		column.setMoveable(true);		
		column = new TableColumn(table, SWT.LEFT, 1);
		column.setText("Type");
		column.setWidth(100);	
		column.setMoveable(true);
		
		column = new TableColumn(table, SWT.LEFT, 2);
		column.setText("Version");
		column.setWidth(50);
		column.setMoveable(true);
		column = new TableColumn(table, SWT.LEFT, 3);
		column.setText("Release");	
		column.setWidth(50);	
		column.setMoveable(true);

		tableViewer = new TableViewer(table);
		tableViewer.setUseHashlookup(true);
		// These names, not the header texts, are what the cell modifier receives, so edits arrive
		// as lowercase "version" and "release".
		tableViewer.setColumnProperties(subPrTableColNames);
		
		tableViewer.setContentProvider(
				new IStructuredContentProvider() {					
					public Object[] getElements(Object in) {
						return (Object[]) in;
					}
	
					public void dispose() { }
					
					public void inputChanged(Viewer v, Object oldInp, Object newInp) { }
				});
		
		tableViewer.setLabelProvider(new SubProjectLabelProvider());

		tableViewer.setCellModifier(new ICellModifier() {
			
			// Only the version and release columns are editable, and only when the project does
			// not manage subproject versions and releases.
			public boolean canModify(Object element, String property) {
				if(!(property.equals(subPrTableColNames[2]) || 
					property.equals(subPrTableColNames[3]))) {
					return false;
				}
				
				if(projContDesc.isSubprojectsVersionReleaseManaged())
					return false;
				
				return true;
			}
	
			// Supplies the current attribute text to the TextCellEditor.
			public Object getValue(Object elt, String prop) {
				ISubProjectDescriptor d = (ISubProjectDescriptor) elt;
				
				if (prop.equals("version"))
					return d.getAttribute("version");
				if (prop.equals("release"))
					return d.getAttribute("release");

				return null;
			}
	
			// JFace passes the table item here, which is why the descriptor is read from its data
			// below.
			public void modify(Object elt, String prop, Object val) {
				if(elt == null)
					return;
				
				int i = 0;
				try {
					// The value is parsed as a decimal integer. Non-numeric and negative input
					// returns silently without saving or reloading.
					i = Integer.parseInt((String) val);
				
					if(i < 0)
						return;				
				}
				catch(NumberFormatException e) {
					e.printStackTrace();
					return;
				}
				ISubProjectDescriptor d = 
					(ISubProjectDescriptor) ((TableItem) elt).getData();
				
				boolean valid = true;
				if (prop.equals("version")) {
					if(i <= 35 && i >= 0)
						d.setAttribute("version", new StringBuilder().append(i).toString());
					else {
						MessageDialog.
							openError(sh, "Error setting version...", 
							"The version must be an integer between 0 and 35!!!");
						valid = false;
					}
				}
				else 
					if (prop.equals("release")) {
						if(i <= 255 && i >= 0)
							d.setAttribute("release", new StringBuilder().append(i).toString());
						else {
							MessageDialog.
								openError(sh, "Error setting release...", 
								"The release must be an integer between 0 and 255!!!");
							valid = false;
						}
					}
				
				// Only an in-range value is saved. The reload below runs either way, so a rejected
				// entry disappears from the table.
				if(valid)
					try {
						project.getDescriptor().saveToDisk();
					} catch (CoreException ex) {
						ErrorDialog.openError(sh, "Error", 
								"Cannot save project changes.", ex.getStatus());
					}
				putValuesIntoFields();
			}	
		});
			
		// Slots 0 and 1 stay null, so the name and type columns get no editor.
		CellEditor[] editors = new CellEditor[4];
		editors[2] = new TextCellEditor(table);
		editors[3] = new TextCellEditor(table);		
		tableViewer.setCellEditors(editors);
	}
	
	private FocusListener fListener = new FocusListener() {
		// The control that last gained focus and its text at that moment, compared in focusLost.
		Object source = null;
		String value = null;		
		public void focusGained(FocusEvent e) {
			source = e.getSource();
			value = source instanceof Text ?
					((Text) source).getText() : 
					(source instanceof Combo ? ((Combo) source).getText() : "?");
		}

		public void focusLost(FocusEvent e) {
			// Ignores focus loss from a control other than the one that last gained focus.
			if(source != e.getSource())
				return;

			// The receiver is the old text and the argument the new one, while value is
			// overwritten with the new text. For "3" to "3", nothing is saved; for "3" to "4",
			// processing continues with value "4".
			if(value.equals(value = ((Text) source).getText()))
				return;

			if(source == version) {

				// An invalid version restores the last accepted text and skips saving.
				if(!IntegerUtils.isValidInteger(value, 0, 35)) {
					MessageDialog.
					openError(sh, "Error setting version...", 
					"The version must be an integer between 0 and 35!!!");
					version.setText(vrsn_init);
					return;
				}
				
				// Stores the new baseline. When subproject versions are managed, it also pushes
				// the value down to the subprojects.
				projContDesc.setAttribute("version", vrsn_init = value);
				if(projContDesc.isSubprojectsVersionReleaseManaged())
					projContDesc.updateSubprojectsVersion(value);
			}
			else
				if(source == release) {

					// Release uses IntegerUtils.isValidNonPrefixedHexInteger with range 0 to 255,
					// unlike the version check.
					if(!IntegerUtils.isValidNonPrefixedHexInteger(value, 0, 255)) {
						MessageDialog.
						openError(sh, "Error setting release...", 
								"The release must be an integer between 0 and 255!!!");
						release.setText(rlse_init);
						return;
					}
	
					projContDesc.setAttribute("release", rlse_init = value);
					if(projContDesc.isSubprojectsVersionReleaseManaged())
						projContDesc.updateSubprojectsRelease(value);
				}
			
			// Reached only after an accepted change to one of the two fields.
			try {
				project.getDescriptor().saveToDisk();
			} catch(CoreException ex) {
				ErrorDialog.openError(sh, "Error", 
						"Cannot save project changes.", ex.getStatus());
			}
			putValuesIntoFields();
		}
	};
	
	private SelectionListener sListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {

			// The button is enabled only when the chosen item is not already the active
			// configuration.
			if(configsCombo.getText().endsWith("(active)")) 
				button.setEnabled(false);
			else 
				button.setEnabled(true);
			
			// Strips the suffix to get the configuration name. Only the displayed physical name
			// and file change; the active configuration stays the same.
			String selConf = configsCombo.getText().replaceFirst(" \\(active\\)", "");
			try {
				physicalName.setText(projContDesc.getPhysicalName(selConf));
				configFile.setText(projContDesc.getConfigFileName(selConf));
			}
			catch(CoreException e1) {
				e1.printStackTrace();
			}
		}
	};
	
	private Listener listener = new Listener() {		
		public void handleEvent(Event event) {
			
			if(event.widget == button) {

				// Records the selected configuration, without its suffix, as the active one in the
				// descriptor.
				projContDesc.setAttribute("activeConfig", 
						configsCombo.getText().replaceAll(" \\(active\\)", ""));
				
				try {
					project.getDescriptor().saveToDisk();
				} catch (CoreException ex) {
					ErrorDialog.openError(sh, "Error", 
							"Cannot save project changes.", ex.getStatus());
				}
				// Moves the " (active)" suffix from the previously active item to the selected one
				// and records the new index. putValuesIntoFields then reloads the combo from the
				// descriptor anyway.
				configsCombo.setItem(selectedConf, 
						configsCombo.getItem(selectedConf).replaceAll(" \\(active\\)", ""));
				configsCombo.setItem((selectedConf = configsCombo.getSelectionIndex()),
						configsCombo.getText() + " (active)");
			}
			putValuesIntoFields();
		}
	};
	
	/**
	 * Maps column indexes 0 to 3 to the descriptor's name and its type, version and release
	 * attributes.
	 */
	class SubProjectLabelProvider implements ITableLabelProvider {
	
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
	
		public String getColumnText(Object element, int columnIndex) {				
			ISubProjectDescriptor d = (ISubProjectDescriptor) element;			
			
			switch(columnIndex) {
				case 0:
					return d.getName();
				case 1:
					return d.getAttribute("type");
				case 2:
					return d.getAttribute("version");
				case 3:
					return d.getAttribute("release");
				default:
					return "";
			}		
		}	
		
		public void addListener(ILabelProviderListener lplis) { }
	
		public void dispose() { }
	
		/**
		 * Returning false means property changes never relabel rows; the table is refreshed
		 * through setInput instead.
		 */
		public boolean isLabelProperty(Object elt, String prop) {
			return false;
		}
	
		public void removeListener(ILabelProviderListener lplis) { }		
	}
	
	public void descriptorChanged(IU32Project pro) {
		// Runs the reload on the display's thread and blocks the notifying thread until it
		// finishes. display is set in createControls.
		display.syncExec(new Runnable() {
			public void run() {
				putValuesIntoFields();
			}
		});
	}

	@Override
	public void dispose() {
		// Stops descriptor notifications from reaching this section after it is disposed.
		U32ModelManager.getInstance().removeDescriptorListener(this);
	}
}
