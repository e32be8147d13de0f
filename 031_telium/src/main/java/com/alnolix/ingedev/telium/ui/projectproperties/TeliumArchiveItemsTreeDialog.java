/*
 * A modal selection dialog lists the workspace projects whose Telium descriptor reports archive
 * files, and lets the user pick one archive item beneath them. createDialogArea fills a
 * TreeListDialogField with those projects, and ArchiveItemsTreeAdapter supplies each project's
 * archive items as children on demand. ArchiveItemsTreeLabelProvider and ArchiveItemsSorter render
 * and order the elements. The choice is tracked in static fields shared by every instance, which
 * the constructor resets, so a new dialog must be constructed before each use. The OK button is
 * enabled only while a single archive item is selected, and the result is read through
 * getSelectedArchiveItem after the dialog closes.
 */
package com.alnolix.ingedev.telium.ui.projectproperties;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.ITreeListAdapter;
import com.alnolix.ingedev.generic.ui.TreeListDialogField;
import com.alnolix.ingedev.telium.core.ITeliumArchiveItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumPluginImages;
import com.alnolix.ingedev.telium.internal.ui.view.TeliumElementImageProvider;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class TeliumArchiveItemsTreeDialog extends SelectionDialog {
  /**
   * Static, so the value is shared by every instance and outlives the dialog. The constructor
   * resets this field, selectedProject and selected.
   */
  protected static IProject currentProject;

  /**
   * Set by selectionChanged, but also overwritten by getChildren and hasChildren whenever the tree
   * queries a project, so it holds whichever project was touched last.
   */
  protected static IProject selectedProject;

  /**
   * Result of the dialog: set on OK, on double-click or by keyPressed, and cleared by any button
   * other than OK.
   */
  protected ITeliumArchiveItem selectedArchiveItem = null;

  /**
   * Last element seen as a single selection; buttonPressed reads it on OK.
   */
  protected static Object selected;

  protected String title;

  /**
   * Latest selection list fetched from the tree by the adapter callbacks.
   */
  protected ArrayList<Object> selectedElements;

  private TreeListDialogField archiveItemsTree;


  /**
   * Gives the tree a stable alphabetical order within projects and within each project's archives.
   */
  private class ArchiveItemsSorter extends ViewerSorter {
    public ArchiveItemsSorter() {}

    /**
     * Archive items compare with archive items by name, and projects with projects by name. Any
     * other pairing, such as a project against an item, falls back to comparing their labels.
     */
    public int compare(Viewer viewer, Object obj1, Object obj2) {
      if (obj1 instanceof ITeliumArchiveItem && obj2 instanceof ITeliumArchiveItem) {
        return getComparator().compare(((ITeliumArchiveItem) obj1).getName(),
            ((ITeliumArchiveItem) obj2).getName());
      }
      if (obj1 instanceof IProject && obj2 instanceof IProject) {
        return getComparator().compare(((IProject) obj1).getName(), ((IProject) obj2).getName());
      } else {
        return super.compare(viewer, obj1, obj2);
      }
    }
  }


  private class ArchiveItemsTreeAdapter implements ITreeListAdapter {
    /**
     * Shared empty result for non-project elements and for a CoreException.
     */
    private final Object[] NO_CHILDREN = new Object[0];

    /**
     * With exactly one element selected, OK is enabled only for an archive item. With zero or
     * several selected, OK is disabled and selected keeps its previous value. The button can be
     * null before the button bar exists.
     */
    public void selectionChanged(TreeListDialogField field) {
      selectedElements = field.getSelectedElements();
      Button okButton = getOkButton();
      if (selectedElements.size() == 1) {
        selected = selectedElements.get(0);
        if (okButton != null) {
          okButton.setEnabled(selected instanceof ITeliumArchiveItem);
        }
        if (selected instanceof IProject) {
          selectedProject = (IProject) selected;
        } else {
          // Tree elements are either projects or their archive items, so the remaining case is
          // cast to an item and its owning project is recorded.
          selectedProject = ((ITeliumArchiveItem)selected).getArchiveProject();
        }
      } else if (okButton != null) {
        okButton.setEnabled(false);
      }
    }

    /**
     * Records a double-clicked archive item as the result but does not close the dialog.
     */
    public void doubleClicked(TreeListDialogField field) {
      selectedElements = field.getSelectedElements();
      if (selectedElements.size() == 1) {
        selected = selectedElements.get(0);
        if (selected instanceof ITeliumArchiveItem) {
          selectedArchiveItem = (ITeliumArchiveItem) selected;
        }
      }
    }

    /**
     * Children are produced for project elements whatever the current selection; other elements
     * have none. A project without Telium data, or a CoreException, also gives an empty
     * array.
     */
    public Object[] getChildren(TreeListDialogField field, Object element) {
      try {
        if (element instanceof IProject) {
          selectedProject = (IProject) element;
          // A null Telium project is treated as a project with no archives, giving an empty child
          // array.
          ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(selectedProject);
          ArrayList<ITeliumArchiveItem> archives = new ArrayList<ITeliumArchiveItem>();
          if (telProj != null) {
            ITeliumProjectContentDescriptor projectContentDesc = telProj.getDescriptor().getProjectContent();
            ITeliumArchiveItem[] arrayArchives = projectContentDesc.getArchiveFiles();

            for (ITeliumArchiveItem archiveItem : arrayArchives) {
              archives.add(archiveItem);
            }
          }
          return archives.toArray(new ITeliumArchiveItem[archives.size()]);
        }
      } catch (CoreException ce) {
        ce.printStackTrace();
      }
      return NO_CHILDREN;
    }

    /**
     * An archive item's parent is its archive project; projects are roots, so they and anything
     * else get null.
     */
    public Object getParent(TreeListDialogField field, Object element) {
      if (element instanceof ITeliumArchiveItem) {
        return ((ITeliumArchiveItem) element).getArchiveProject();
      }
      return null;
    }

    /**
     * Answers from hasArchiveFiles without building the item list; a non-Telium project or a
     * CoreException gives false.
     */
    public boolean hasChildren(TreeListDialogField field, Object element) {
      if (element instanceof IProject) {
        try {
          selectedProject = (IProject) element;
          ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(selectedProject);
          if (telProj == null) {
            return false;
          }
          ITeliumProjectContentDescriptor projectContentDesc = telProj.getDescriptor().getProjectContent();
          return projectContentDesc.hasArchiveFiles();
        } catch (CoreException ce) {
          ce.printStackTrace();
        }
      }
      return false;
    }

    /**
     * With no modifier held and a single archive item selected, records it as the result, as
     * doubleClicked does, without closing the dialog.
     */
    public void keyPressed(TreeListDialogField field, KeyEvent event) {
      if (event.keyCode == SWT.Selection) {
        if (event.stateMask == 0) {
          selectedElements = field.getSelectedElements();
          if (selectedElements.size() == 1) {
            selected = selectedElements.get(0);
            if (selected instanceof ITeliumArchiveItem) {
              selectedArchiveItem = (ITeliumArchiveItem) selected;
            }
          }
        }

      }
    }

  }


  /**
   * Archive items get the archive icon and a label from their file name; all other elements are
   * treated as projects, and the current project is drawn in bold.
   */
  private class ArchiveItemsTreeLabelProvider extends DecoratingLabelProvider {

    public ArchiveItemsTreeLabelProvider(ILabelProvider provider, ILabelDecorator decorator) {
      super(provider, decorator);
    }

    @Override
    public Image getImage(Object element) {
      if (element instanceof ITeliumArchiveItem) {
        return new TeliumElementImageProvider().getImageLabel(TeliumPluginImages.ARCHIVE_FILES_VIRTUAL_FOLDER);
      } else {
        return super.getImage(element);
      }
    }

    @Override
    public String getText(Object element) {
      String label = "";
      if (element instanceof ITeliumArchiveItem) {
        label = FileUtils.getFileRootName(((ITeliumArchiveItem) element).getName());
      } else {
        // Anything that is not an archive item is cast to IProject, relying on the tree holding
        // nothing else.
        label = ((IProject) element).getName();
      }
      return label;
    }

    public Font getFont(Object element) {
      // Builds a bold font from the first entry of the system font data; returns null, meaning the
      // default font, when there is no entry or the element is not the current project.
      if ((element instanceof IProject) && ((IProject) element).getProject().equals(currentProject)) {
        FontData[] sysFontData = Display.getDefault().getSystemFont().getFontData();
        if (sysFontData.length != 0) {
          return new Font(Display.getDefault(), sysFontData[0].getName(), sysFontData[0].getHeight(), SWT.BOLD);
        } else {
          return null;
        }
      } else {
        return null;
      }
    }
  }


  /**
   * currentProject is both the project to preselect and the one shown in bold. Clearing selected
   * keeps a choice from an earlier dialog out of this one's OK. The shell is made resizable and
   * maximizable.
   */
  public TeliumArchiveItemsTreeDialog(Shell parentShell, IProject currentProject, String title) {
    super(parentShell);

    TeliumArchiveItemsTreeDialog.selectedProject = currentProject;
    TeliumArchiveItemsTreeDialog.currentProject = currentProject;
    TeliumArchiveItemsTreeDialog.selected = null;

    this.title = title;
    setTitle(title);

    setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
  }

  protected Control createDialogArea(Composite parent) {
    IProject memoSelectedProject = null;
    Composite composite = DialogUtils.createDefaultComposite(parent, 2);
    composite.setFont(parent.getFont());
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));

    // The button bar is created here because the overridden createContents does not create one. It
    // is added after the composite, so it sits below the tree, and it already exists when the
    // preselection below runs.
    createButtonBar(parent);

    ArchiveItemsTreeAdapter adapter = new ArchiveItemsTreeAdapter();
    this.archiveItemsTree = new TreeListDialogField(adapter, new ArchiveItemsTreeLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench()
        .getDecoratorManager().getLabelDecorator()));

    this.archiveItemsTree.setTreeStyle(SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);

    this.archiveItemsTree.setViewerSorter(new ArchiveItemsSorter());
    this.archiveItemsTree.setLabelText("Select archive to be added to data files:");
    this.archiveItemsTree.doFillIntoGrid(composite, 2, 100, 30);
    // Sets the tree expansion level to 2.
    this.archiveItemsTree.setTreeExpansionLevel(2);

    try {
      IResource[] resources = ResourcesPlugin.getWorkspace().getRoot().members();
      for (IResource element : resources) {

        // Only projects are scanned. A project is listed only if its descriptor has archive files,
        // but it is remembered as the current project whether or not it is listed.
        if (element.getType() == IResource.PROJECT) {

          IProject project = (IProject) element;
          ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(project);
          if (telProj != null) {
            ITeliumProjectContentDescriptor projectContentDesc = telProj.getDescriptor().getProjectContent();
            if (projectContentDesc.hasArchiveFiles()) {
              this.archiveItemsTree.addElement(project);
            }
          }
          if (project.equals(currentProject)) {
            memoSelectedProject = project;
          }
        }
      }
    } catch (CoreException ce) {
      // A CoreException ends the scan; projects added before it stay listed.
      ce.printStackTrace();
    }
    // The contains check skips preselection when the current project has no archives. For example,
    // a current project without archive files is remembered but not listed, so nothing is
    // selected.
    if (this.archiveItemsTree.getElements().contains(memoSelectedProject)) {
      this.archiveItemsTree.selectElements(new StructuredSelection(memoSelectedProject));
      this.archiveItemsTree.expandElement(memoSelectedProject, 1);
    }

    this.archiveItemsTree.refresh();

    return composite;
  }

  /**
   * Lays out only the dialog area inside a zero-margin composite; the button bar comes from
   * createDialogArea, and dialogArea is assigned for the base class.
   */
  protected Control createContents(Composite parent) {
    Composite composite = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.verticalSpacing = 0;
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    applyDialogFont(composite);
    initializeDialogUnits(composite);

    dialogArea = createDialogArea(composite);
    return composite;
  }

  /**
   * archiveItemsTree exists only after createDialogArea has run, so this must be called once the
   * contents are created.
   */
  public void postSetSelection(Object element) {
    this.archiveItemsTree.postSetSelection(new StructuredSelection(element));
  }

  /**
   * Null unless OK was pressed with an archive item selected, or an item was double-clicked or
   * chosen by key.
   */
  public ITeliumArchiveItem getSelectedArchiveItem() {
    return this.selectedArchiveItem;
  }

  /**
   * On OK, takes the static selection if it is an archive item; otherwise it keeps any item
   * already recorded by a double-click. Any other button clears the result, and the dialog closes
   * in every case.
   */
  protected void buttonPressed(int buttonId) {
    if (buttonId == IDialogConstants.OK_ID) {
      if (TeliumArchiveItemsTreeDialog.selected instanceof ITeliumArchiveItem) {
        selectedArchiveItem = (ITeliumArchiveItem) TeliumArchiveItemsTreeDialog.selected;
      }
    } else {
      selectedArchiveItem = null;
    }
    this.close();
  }

}
