/*
 * Wizard page listing the workspace's U32 projects on the left and, for the project picked there,
 * its exportable subprojects as a check list on the right. It preselects a project from the
 * workbench selection given at construction, checking the selected subprojects of that project, or
 * all of them when none match. Every project or check change recomputes selectedSubProjects and
 * page completeness, which needs at least one checked subproject. The wizard reads the result
 * through getSelectedProject and getSelectedSubProjects after the page is built.
 */
package com.alnolix.ingedev.ui.wizards;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Model;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;
import com.alnolix.ingedev.ui.U32ViewerSorter;
import com.alnolix.ingedev.ui.UiPlugin;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ExportU32SubprojectWizardPage extends WizardPage implements ISelectionChangedListener
{
    /**
     * The U32 model used as project list input; null until initializePage runs, and
     * setAllSelections does nothing while it is null.
     */
    private Object root;
    /**
     * Workbench selection from construction, read only by initializePage to preselect a project
     * and subprojects.
     */
    private IStructuredSelection currentSelection;
    private TableViewer projectListViewer;
    private CheckboxTableViewer checkboxSubProjectListViewer;
    /**
     * Set by selectionChanged and initializePage; null when no project is selected or none
     * resolved from the workbench selection.
     */
    private IU32Project selectedProject; // selection choosed through viewer
    /**
     * Rebuilt by setSelectedSubProjects and null before that first runs; validatePage reads its
     * length, so it must be computed before validation.
     */
    private IU32SubProject[] selectedSubProjects;
    /**
     * The project last set as check list input, used to tell a change of project from a repeated
     * selection event.
     */
    private Object currentTreeSelection;


    /**
     * ExportableSubProjectLabelProvider.
     */
    public class ExportableSubProjectLabelProvider extends LabelProvider
    {
        /**
         * Subprojects are shown by name, the placeholder String as itself, and any other element
         * as an empty label.
         */
        @Override
        public String getText(Object element)
        {
            String label = ""; //$NON-NLS-1$
            if (element instanceof IU32SubProject)
            {
                label += ((IU32SubProject) element).getName();
            }
            else if (element instanceof String)
            {
                label += (String) element;
            }
            return label;
        }
    }

    /**
     * ExportableSubprojectContentProvider.
     */
    public class ExportableSubprojectContentProvider implements IStructuredContentProvider {
        /**
         * A project with no exportable subprojects yields a single placeholder String row;
         * setSelectedSubProjects keeps only IU32SubProject elements, so that row never counts even
         * when checked.
         */
        public Object[] getElements(Object inputElement) {
            if (inputElement instanceof IU32Project) {
                IU32SubProject[] subProjects = ((IU32Project) inputElement).getExportableSubProjects();
                if (subProjects.length != 0) return subProjects;
                return new Object[] { new String("<No exportable subproject found!>") }; //$NON-NLS-1$
            }
            return new Object[0];
        }

        public void dispose() {
            // Nothing to dispose
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            // Nothing to change.
        }
    }

    /**
     * U32ProjectContentProvider.
     */
    public class U32ProjectContentProvider implements IStructuredContentProvider
    {
        public Object[] getElements(Object inputElement)
        {
            // Only a U32 model input yields rows, namely its projects; any other input gives an
            // empty list.
            if (inputElement instanceof IU32Model) { return ((IU32Model) inputElement).getU32Projects(); }
            return new Object[0];
        }

        public void dispose()
        {
            // Nothing to dispose
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
            // Nothing to change.
        }
    }


    /**
     * False while initializePage runs, so selecting the project there does not check all
     * subprojects in selectionChanged and initializePage decides the checks; afterwards every
     * switch to another project starts with all its subprojects checked.
     */
    boolean isInitialized = false;

    public ExportU32SubprojectWizardPage(String pageName, IStructuredSelection selection)
    {
        super(pageName);
        currentSelection = selection;
    }

    /**
     * The viewers must exist before initializePage sets their input and selection; messages are
     * then cleared so the page opens without an error even if validatePage set one.
     */
    public void createControl(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setFont(parent.getFont());

        initializeDialogUnits(parent);
        UiPlugin.getDefault().getWorkbench().getHelpSystem()
        .setHelp(composite, IIngedevUIHelpContextIds.EXPORT_U32_SUBPROJECTS_WIZARD);

        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

        Group subProjectsGroup = DialogUtils.createGroup(composite, 1, true);
        subProjectsGroup.setLayoutData(new GridData(1808));

        Label selectionLabel = new Label(subProjectsGroup, SWT.NONE);
        selectionLabel.setText("Select a project and check subprojects to export:"); //$NON-NLS-1$
        selectionLabel.setFont(subProjectsGroup.getFont());

        createListViewer(subProjectsGroup);

        initializePage();

        setErrorMessage(null);
        setMessage(null);

        setControl(composite);
        Dialog.applyDialogFont(composite);
    }



    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // Focus goes to the project list each time the page is shown.
            projectListViewer.getControl().setFocus();
        }
    }

    protected void initializePage() {
        root = CorePlugin.getDefault().getU32Model();
        // Setting the model as input fills the project list.
        projectListViewer.setInput(root);

        // Walks the workbench selection until the first element that resolves to a U32 project:
        // U32 elements give their project directly, resources and adaptables go through the
        // model's element lookup, and elements that resolve to nothing are skipped.
        Iterator itr = currentSelection.iterator();
        while (itr.hasNext()) {
            Object selection = itr.next();
            if (selection != null) {
                selectedProject = null;
                if (selection instanceof IU32Element) {
                    selectedProject = ((IU32Element) selection).getU32Project();
                }
                else if (selection instanceof IAdaptable) {
                    IResource res = null;
                    if (selection instanceof IResource) {
                        res = (IResource) selection;
                    } else {
                        res = (IResource) ((IAdaptable) selection).getAdapter(IResource.class);
                    }
                    if (res != null) {
                        IU32Element u32Elem = CorePlugin.getDefault().getU32Model().getU32Element(res);
                        if (u32Elem != null) {
                            selectedProject = u32Elem.getU32Project();
                        }
                    }
                }

                if (selectedProject != null) {
                    // Selecting the project notifies selectionChanged, which sets the check list
                    // input to it; since isInitialized is still false, nothing is checked there.
                    projectListViewer.setSelection(new StructuredSelection(selectedProject), true);
                    int nbSelectedSubProjects = 0;
                    // Second pass checks each selected subproject that belongs to the same
                    // workspace project and is exportable. Example: selection [subA of P, subB of
                    // Q] with P resolved checks only subA; if nothing matches, every row is
                    // checked.
                    Iterator itr2 = currentSelection.iterator();
                    while (itr2.hasNext()) {
                        Object o = itr2.next();
                        if (o != null && o instanceof IU32SubProject) {
                            try {
                                if (((IU32SubProject)o).getProject().equals(selectedProject.getProject()) && ((IU32SubProject)o).getDescriptor().isExportable()) {
                                    checkboxSubProjectListViewer.setChecked(o, true);
                                    nbSelectedSubProjects++;
                                }
                            } catch (CoreException e) {
                            }
                        }
                    }
                    if (nbSelectedSubProjects == 0) checkboxSubProjectListViewer.setAllChecked(true);
                    break;
                }
            }
        }

        // Runs even when no project was resolved; then the check list has no input and
        // selectedSubProjects becomes empty, leaving the page incomplete.
        setSelectedSubProjects();
        validatePage();
        isInitialized = true;
    }

    /**
     * Creates the project list viewer and the subproject check list viewer
     *
     * @param parent org.eclipse.swt.widgets.Composite
     */
    protected void createListViewer(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setFont(parent.getFont());
        // Two equal-width columns: project list on the left, subproject check list on the right.
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = true;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(1808));

        createProjectListViewer(composite);
        createCheckboxSubProjectListViewer(composite);

    }

    protected void createCheckboxSubProjectListViewer(Composite parent)
    {
        checkboxSubProjectListViewer = CheckboxTableViewer.newCheckList(parent, SWT.BORDER);
        GridData data = new GridData(1808);
        checkboxSubProjectListViewer.getTable().setLayoutData(data);
        checkboxSubProjectListViewer.getTable().setFont(parent.getFont());
        checkboxSubProjectListViewer.setSorter(new U32ViewerSorter());

        checkboxSubProjectListViewer.setContentProvider(new ExportableSubprojectContentProvider());
        checkboxSubProjectListViewer.setLabelProvider(new ExportableSubProjectLabelProvider());
        // On each selection event from the check list, the checked set is read again and the page
        // revalidated.
        checkboxSubProjectListViewer
        .addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent event)
            {
                setSelectedSubProjects();
                validatePage();
            }
        });
    }

    protected void createProjectListViewer(Composite parent)
    {
        // SWT.SINGLE allows at most one project, which is why selectionChanged takes only the
        // first element.
        Table table = new Table(parent, SWT.BORDER | SWT.SINGLE);
        GridData data = new GridData(1808);
        table.setLayoutData(data);
        table.setFont(parent.getFont());
        projectListViewer = new TableViewer(table);

        projectListViewer.setContentProvider(new U32ProjectContentProvider());
        projectListViewer.setLabelProvider(new WorkbenchLabelProvider());
        projectListViewer.addSelectionChangedListener(this);
    }



    /**
     * With no project, the check list input is cleared and the method returns before recomputing
     * the checked subprojects or validating.
     */
    public void selectionChanged(SelectionChangedEvent event) {
        IStructuredSelection selection = (IStructuredSelection) event.getSelection();
        selectedProject = (IU32Project) selection.getFirstElement();

        boolean deselectCheckBoxes = false;

        if (selectedProject == null) {
            currentTreeSelection = null;
            checkboxSubProjectListViewer.setInput(currentTreeSelection);
            return;
        }
        IU32SubProject[] exportableSubProjects = selectedProject.getExportableSubProjects();
        // A project without exportable subprojects disables the check list; a disabled list makes
        // setSelectedSubProjects return an empty array and validatePage show no error, so the page
        // stays incomplete silently.
        if (exportableSubProjects.length == 0) {
            checkboxSubProjectListViewer.getControl().setEnabled(false);
            deselectCheckBoxes = true;
        } else {
            checkboxSubProjectListViewer.getControl().setEnabled(true);
        }

        // Input is replaced only for a different project, so reselecting the same one keeps the
        // current checks.
        if (selectedProject != currentTreeSelection) {
            checkboxSubProjectListViewer.setInput(selectedProject);
            if (isInitialized) checkboxSubProjectListViewer.setAllChecked(true);
        }

        currentTreeSelection = selectedProject;
        // Unchecking happens after the input was set, clearing the placeholder row that
        // setAllChecked may just have checked.
        if (deselectCheckBoxes) setAllSelections(false);

        setSelectedSubProjects();
        validatePage();
    }

    /**
     * Checks or unchecks every row under a busy cursor; returns without change before
     * initializePage has set root.
     */
    public void setAllSelections(final boolean selection)
    {
        if (root == null)
        {
            return;
        }
        BusyIndicator.showWhile(projectListViewer.getControl().getDisplay(), new Runnable()
        {
            public void run()
            {
                checkboxSubProjectListViewer.setAllChecked(selection);
            }
        });
    }

    /**
     * Complete only with at least one checked subproject; the error text appears only while the
     * check list is enabled.
     */
    public void validatePage()
    {
        boolean isPageCompleted = false;
        setErrorMessage(null);

        if (selectedSubProjects.length == 0)
        {
            if (checkboxSubProjectListViewer.getControl().isEnabled()) setErrorMessage("Almost one exportable subproject must be selected to continue!"); //$NON-NLS-1$
        }
        else
        {
            isPageCompleted = true;
        }

        setPageComplete(isPageCompleted);
    }

    /**
     * A disabled list gives an empty array whatever is checked; an enabled one keeps only
     * IU32SubProject elements.
     */
    protected void setSelectedSubProjects()
    {
        // Get selected projects from the list viewer.
        if (checkboxSubProjectListViewer.getControl().isEnabled()) {
            ArrayList<IU32SubProject> selSubProjects = new ArrayList<IU32SubProject>();
            for (Object o : checkboxSubProjectListViewer.getCheckedElements())
            {
                if (o instanceof IU32SubProject)
                {
                    selSubProjects.add((IU32SubProject) o);
                }
            }
            selectedSubProjects = selSubProjects.toArray(new IU32SubProject[selSubProjects.size()]);
        } else {
            selectedSubProjects = new IU32SubProject[0];
        }
    }

    /**
     * Returns the internal array itself, null if the page's controls were never created.
     */
    public IU32SubProject[] getSelectedSubProjects() {
        return selectedSubProjects;
    }
    public IU32Project getSelectedProject() {
        return selectedProject;
    }
}
