/*
 * Shows a sub-project property page with two checkbox tables, one for the sub-project's header
 * files and one for its linked libraries, where a check means "export". Each table holds display
 * strings built by getHeaderAsDisplayed or getLinkedAddedItemAsDisplayed, and check states are
 * matched to descriptors by comparing those strings. createContents builds both tables and
 * registers the page with LinkedLibrariesChangesDispatcher; dispose unregisters it, and
 * linkedLibsChanged refreshes the library table in between. performOk writes the check states back
 * into the header and library descriptors and saves the project descriptor to disk.
 */
package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.internal.core.project.descriptor.SubProjectDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class ExportPropertyPage extends SubProjectPropertyPage{
	/**
	 * Rows are header display strings; a checked row means the header's "exported" attribute is
	 * set to true on OK.
	 */
	private CheckboxTableViewer headersCheckboxViewer;
	/**
	 * Rows are linked library display strings; a checked row means the library's headers are
	 * exported.
	 */
	private CheckboxTableViewer linkedLibsCheckboxViewer;
	
	@Override
	protected Control createContents(Composite parent){
		// Main layout of the composite
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		Font mainFont = mainComposite.getFont();
				
		// Add contents to main composite
		createHeadersContents(mainComposite, mainFont);
		createLinkedLibsContents(mainComposite, mainFont);
		
		// The page starts valid with no message; only linkedLibsChanged can later mark it invalid.
		setErrorMessage(null);
		setValid(true);
		noDefaultAndApplyButton();
		
		// This registration is what makes linkedLibsChanged get called, and it must be undone in
		// dispose.
		LinkedLibrariesChangesDispatcher.getInstance().addLinkedLibChangesListener(this);
		
		return mainComposite;
	}
	
	@Override
	public void dispose() {
		super.dispose();
		LinkedLibrariesChangesDispatcher.getInstance().removeLinkedLibChangesListener(this);
	}
	
	/**
	 * Create the contents (viewer, ...) of the header files
	 */
	@SuppressWarnings("synthetic-access")
	protected void createHeadersContents(final Composite mainComposite, final Font mainFont){
		
		new Label(mainComposite, SWT.NONE).setText("Check the subproject header files to export:");
		
		headersCheckboxViewer = CheckboxTableViewer.newCheckList(mainComposite, 2180);  
		headersCheckboxViewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		headersCheckboxViewer.getTable().setFont(mainComposite.getFont());
		
		headersCheckboxViewer.setLabelProvider(new LabelProvider() {

			@Override
			public String getText(Object element) {
				return (String)element;
			}
		});
		
		headersCheckboxViewer.getTable().setFont(mainFont);
		
		headersCheckboxViewer.setContentProvider(new IStructuredContentProvider() {

			public void dispose() {
				// Do nothing
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				// Do nothing
			}

			public Object[] getElements(Object inputElement) {
				// The input is the IU32SubProject given to setInput below, so this cast depends on
				// that call.
				IU32SubProject subproj = (IU32SubProject)inputElement;
				
				try {
					IElementDescriptor[] headers = subproj.getDescriptor().getHeaders().getFiles(); 
					String[] headerFileNames = new String[headers.length];
					int headerIndex = 0;
					for(IElementDescriptor header : headers){
						// Each header becomes a String, which is why the label provider can simply
						// cast elements back to String.
						headerFileNames[headerIndex++] = getHeaderAsDisplayed(header);
					}
					return headerFileNames;
				} catch (CoreException e) {
					// A CoreException leaves the table empty instead of failing the page.
					return new Object[0];
				}
			}
		});

		headersCheckboxViewer.addCheckStateListener(new ICheckStateListener() {
			
			public void checkStateChanged(CheckStateChangedEvent event) {
				// No multiple selection on checkboxes
				headersCheckboxViewer.setSelection(new StructuredSelection(event.getElement()));
			}
		});
		
		// Set the input
		try {
			// The table's rows come from the IU32SubProject, but the initial check states are read
			// from getSubProjDescriptor().
			headersCheckboxViewer.setInput(getSubProject());
			
			// Select exported headers
			IElementDescriptor[] headers = getSubProjDescriptor().getHeaders().getFiles();
			for(IElementDescriptor header : headers){
				// A header with no "exported" attribute counts as exported, because the default
				// passed is true.
				headersCheckboxViewer.setChecked(getHeaderAsDisplayed(header), header.getAttributeBoolean("exported", true));
			}
		} catch (CoreException e) {
			// Do nothing
		}
	}	
	
	/**
	 * Create the contents (viewer, ...) of the linked libraries
	 */
	@SuppressWarnings("synthetic-access")
	protected void createLinkedLibsContents(final Composite mainComposite, final Font mainFont){
		new Label(mainComposite, SWT.NONE).setText("Check the linked libraries you want to export header files:");
		
		linkedLibsCheckboxViewer = CheckboxTableViewer.newCheckList(mainComposite, 2180);  
		linkedLibsCheckboxViewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		linkedLibsCheckboxViewer.getTable().setFont(mainComposite.getFont());
		
		linkedLibsCheckboxViewer.setLabelProvider(new LabelProvider() {

			@Override
			public String getText(Object element) {
				return (String)element;
			}
		});
		
		linkedLibsCheckboxViewer.getTable().setFont(mainFont);
		
		linkedLibsCheckboxViewer.setContentProvider(new IStructuredContentProvider() {

			public void dispose() {
				// Do nothing
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				// Do nothing
			}

			public Object[] getElements(Object inputElement) {
				// Unlike the header table, this table's input is the SubProjectDescriptor, which
				// setInput below supplies.
				SubProjectDescriptor subprojDesc = (SubProjectDescriptor)inputElement;
				
				try {
					LinkedAddedItem[] linkedLibs = subprojDesc.getLinkedLibraries(); 
					List<String> linkedLibNames = new ArrayList<String>(linkedLibs.length);
					for(LinkedAddedItem linkedLib : linkedLibs){
						String libAsDisplayed = getLinkedAddedItemAsDisplayed(linkedLib); 
						// Libraries that share a display string appear once, for example two items
						// named "libA" in the same project. Their check states are applied in
						// turn, so the last one wins, and on OK both get the same value.
						if(!linkedLibNames.contains(libAsDisplayed)){
							linkedLibNames.add(libAsDisplayed);  
						}
					}
					return linkedLibNames.toArray(new String[linkedLibNames.size()]);
				} catch (CoreException e) {
					return new Object[0];
				}
			}
		});

		linkedLibsCheckboxViewer.addCheckStateListener(new ICheckStateListener() {
			
			public void checkStateChanged(CheckStateChangedEvent event) {
				// No multiple selection on checkboxes
				linkedLibsCheckboxViewer.setSelection(new StructuredSelection(event.getElement()));
			}
		});
		
		// Set the input
		try {
			// setInput runs the content provider, so the rows must exist before setChecked below
			// can find them by string.
			linkedLibsCheckboxViewer.setInput(getSubProjDescriptor());
			
			// Select exported headers
			LinkedAddedItem[] linkedLibs = getSubProjDescriptor().getLinkedLibraries();
			for(LinkedAddedItem linkedLib : linkedLibs){
				linkedLibsCheckboxViewer.setChecked(getLinkedAddedItemAsDisplayed(linkedLib), linkedLib.areHeaderExported());
			}
		} catch (CoreException e) {
			// Do nothing
		}
	}
	
	@Override
	public boolean performOk(){
		try {
			// Checked elements are the display strings, so each descriptor is matched by
			// rebuilding its string and looking it up.
			List<Object> headersSelected = Arrays.asList(headersCheckboxViewer.getCheckedElements());
			
			// Update the headers
			IElementDescriptor[] headers = getSubProjDescriptor().getHeaders().getFiles();
			for(IElementDescriptor header : headers){
				// Unchecked headers get an explicit false, so saving turns the header's default of
				// true into false.
				header.setAttributeBoolean("exported", headersSelected.contains(getHeaderAsDisplayed(header)));
			}
			
			List<Object> linkedLibsSelected = Arrays.asList(linkedLibsCheckboxViewer.getCheckedElements());
			
			// Update linked libs
			LinkedAddedItem[] linkedLibs = getSubProjDescriptor().getLinkedLibraries();
			for(LinkedAddedItem linkedLib : linkedLibs){
				linkedLib.setHeaderExported(linkedLibsSelected.contains(getLinkedAddedItemAsDisplayed(linkedLib)));
			}
			// The modified array is handed back to the descriptor before the whole project
			// descriptor is saved.
			getSubProjDescriptor().setLinkedLibraries(linkedLibs);
			
			// Save the project descriptor on disk
			getU32Project().getDescriptor().saveToDisk();
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), "Ingedev", "Cannot save changes.", e.getStatus());
			// Returning false keeps the property dialog open after the error has been shown.
			return false;
		}
		return true;
	}	

	public void linkedLibsChanged(IU32SubProject subproject) {
		try {
			// The sub-projects are compared by reference, so only a change to this very
			// sub-project object refreshes the table.
			if(subproject == getU32Project().getU32SubProject()){
				// refresh rebuilds the rows from the descriptor, so the check states are applied
				// again afterwards from each library's areHeaderExported.
				linkedLibsCheckboxViewer.refresh();
				
				// Select exported headers
				LinkedAddedItem[] linkedLibs = getSubProjDescriptor().getLinkedLibraries();
				for(LinkedAddedItem linkedLib : linkedLibs){
					linkedLibsCheckboxViewer.setChecked(getLinkedAddedItemAsDisplayed(linkedLib), linkedLib.areHeaderExported());
				}
			}
		} catch (CoreException e) {
			setErrorMessage(e.getMessage());
			// A failure while refreshing marks the page invalid, and nothing here sets it valid
			// again.
			setValid(false);
		}
	}
	
	/*
	 * Used to display the name of a header in the viewer
	 */
	private String getHeaderAsDisplayed(IElementDescriptor ingProjectHeaderElement){
		try {
			// An empty "parentProject" attribute means the header belongs to this page's own
			// project; any other value names a workspace project.
			String parent = ingProjectHeaderElement.getAttribute("parentProject");
			IProject parentProject = getU32Project().getProject();
			if(!parent.equals("")){
				parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parent);
			}
			IFile file = parentProject.getFile(ingProjectHeaderElement.getName());

			String headerToDisplay;
			if(file.isLinked()){
				// A linked file is shown by its full filesystem location, not by its
				// project-relative name.
				headerToDisplay = file.getLocation().toString();
			}
			else if(!parentProject.getName().equals(getU32Project().getProject().getName())){
				// For example, header "inc/a.h" from project "Lib" is shown as "inc/a.h (Lib)".
				headerToDisplay = ingProjectHeaderElement.getName() + " (" + parentProject.getName() + ")";
			}
			else{
				headerToDisplay = ingProjectHeaderElement.getName();
			}
			return headerToDisplay;
		} catch (CoreException e) {
			// A null result never matches a checked string, so that header is saved as not
			// exported.
			return null;
		}
	}
	
	private String getLinkedAddedItemAsDisplayed(LinkedAddedItem linkedLib){
		try {
			String libName = linkedLib.getName();
			String libToDisplay;
			// Here the parent name is compared with the U32 project's own name, and libraries from
			// other projects get the project name in parentheses, for example "libB (Other)".
			if(!linkedLib.getParentProjectName().equals(getU32Project().getName())){
				libToDisplay = libName + " (" + linkedLib.getParentProjectName() + ")"; 
			}
			else{
				libToDisplay = libName;  
			}
			return libToDisplay;
		} catch (CoreException e) {
			// As with headers, a null display string cannot be matched and reads as unchecked.
			return null;
		}
	}
}
