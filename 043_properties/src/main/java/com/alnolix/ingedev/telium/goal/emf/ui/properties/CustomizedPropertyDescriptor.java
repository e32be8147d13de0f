/*
 * Builds the property-sheet cell editors for widget model features on top of the EMF edit
 * PropertyDescriptor: most features keep the superclass editor, while chosen ones get a dialog, a
 * combo box or a color editor instead. createPropertyEditor first asks the superclass for an
 * editor, where null means the feature is read-only. It then looks at the feature and its type and
 * may put in an ExtendedDialogCellEditor whose openDialogBox opens a file chooser, a WML selector
 * or one of the nested-property dialogs. For nested values, the matching is...Changed helper
 * compares the dialog result with the value the editor was built from, and the editor returns null
 * when nothing differs, so no edit reaches the model. Missing size and position values are filled
 * from the rendered widget rectangle that goalEngine reports, scaled by goalEngineContext's screen
 * resolution.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties;

import com.alnolix.ingedev.generic.emf.utils.GenM2Utils;
import com.alnolix.ingedev.generic.emf.utils.WrapperUtils;
import com.alnolix.ingedev.generic.ui.dialogs.ExtendedWorkspaceResourceDialog;
import com.alnolix.ingedev.telium.goal.core.io.services.DALFileLocatorService;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings;
import com.alnolix.ingedev.telium.goal.emf.services.goal.GoalEmfUtils;
import com.alnolix.ingedev.telium.goal.emf.services.resources.GoalResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.services.widget.WidgetUtils;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.BordersPropertyDialog;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.FontPropertyDialog;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.InputModePropertyDialog;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.ItemPropertyDialog;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.MarginsPropertyDialog;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.PaddingsPropertyDialog;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.PositionPropertyDialog;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.RangePropertyDialog;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.SizePropertyDialog;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.GoalColorCellEditor;
import com.alnolix.ingedev.telium.goal.emf.ui.services.files.FileSelectionUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.ResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.WorkspaceUtils;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngine;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.ui.celleditor.ExtendedComboBoxCellEditor;
import org.eclipse.emf.common.ui.celleditor.ExtendedDialogCellEditor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EClassImpl;
import org.eclipse.emf.ecore.impl.EDataTypeImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor.PropertyValueWrapper;
import org.eclipse.emf.edit.ui.provider.PropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Property descriptor that creates customized cell editors.
 */
public class CustomizedPropertyDescriptor extends PropertyDescriptor {
    /**
     * default value for property
     */
    private static final String DEFAULT_VALUE = "0"; //$NON-NLS-1$

    /**
     * default value for color
     */
    private static final String DEFAULT_COLOR = "0xFF000000"; //$NON-NLS-1$

    /**
     * default value for unit
     */
    private static final UNIT DEFAULT_UNIT = UNIT.PERTHOUSAND;

    /**
     * default value for font name
     */
    private static final String DEFAULT_FONT_NAME = "goal"; //$NON-NLS-1$

    /**
     * default value for font style
     */
    private static final String DEFAULT_FONT_STYLE = "normal"; //$NON-NLS-1$

    /**
     * default value for font size
     */
    private static final String DEFAULT_FONT_SIZE = "XXSMALL"; //$NON-NLS-1$

    /**
     * Source of rendered widget rectangles for getWidgetSize and getWidgetPosition; when it is
     * null those methods return null, and the size or position dialog opens without a computed
     * value.
     */
    IGoalEngine goalEngine;
    /**
     * Supplies the screen dimension used to scale pixel rectangles, and is passed to the size,
     * margins, paddings, position and borders dialogs; getWidgetSize and getWidgetPosition also
     * need it to be non-null.
     */
    GoalEngineContext goalEngineContext;

    /**
     * Instantiates a new customized property descriptor.
     * 
     * @param object
     *            the object which will be part of the property
     * @param itemPropertyDescriptor
     *            the property descriptor used to instanciate the object
     * @param goalEngine
     *            the engine used to compute widget geometry
     * @param goalEngineContext
     *            the engine context
     */
    public CustomizedPropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor,
            IGoalEngine goalEngine, GoalEngineContext goalEngineContext) {
        // The superclass keeps the model object and the item descriptor in the fields object and
        // itemPropertyDescriptor, which every editor built below reads.
        super(object, itemPropertyDescriptor);
        this.goalEngine = goalEngine;
        this.goalEngineContext = goalEngineContext;
    }

    /**
     * Gets a customized CellEditor for File In Relative property
     * 
     * @param composite
     *            the composite
     * @param object
     *            the Object
     * @param extensions
     *            available extensions
     * @param extensionDescriptions
     *            description
     * @return the Extended CellEditor
     */
    private ExtendedDialogCellEditor getCellEditorForFileInRelative(Composite composite, final Object object,
            final String[] extensions, final String[] extensionDescriptions) {
        // Builds a dialog cell editor whose value is the path of a workspace file, written
        // relative to the folder that holds the edited object's resource. The chooser only offers
        // files with the given extensions that lie in the same project and in the same first-level
        // folder under GOAL.
        ExtendedDialogCellEditor result = null;

        // The wrapper is removed so that the EObject and its resource URI can be reached; every
        // path here is computed once, when the editor is created, not each time the dialog opens.
        final EObject eobject = WrapperUtils.unwrappedObject(object);
        // For a platform resource URI such as platform:/resource/P/GOAL/a/b.gml the device path is
        // /resource/P/GOAL/a/b.gml, so dropping the first segment leaves the workspace path
        // P/GOAL/a/b.gml, which is used below to find the initial selection.
        final IPath gmlPath = new Path(eobject.eResource().getURI().devicePath().toString()).removeFirstSegments(1);

        // A wrapper may be absent; originalSource is then null, and the initial selection falls
        // back to the resource's own folder.
        final PropertyValueWrapper sourcePropertyWrapper = (PropertyValueWrapper) itemPropertyDescriptor
                .getPropertyValue(object);
        final String originalSource = (sourcePropertyWrapper != null) ? (String) sourcePropertyWrapper
                .getEditableValue(object) : null;
        // Dropping the project segment gives the project-relative GOAL/a/b.gml; its parent folder
        // is the base against which the chosen file's path is made relative.
        final IPath gmlRelativePath = gmlPath.removeFirstSegments(1);

        // The anonymous editor captures eobject, gmlPath, originalSource and gmlRelativePath, so a
        // dialog opened later still works from the values read at creation time.
        result = new ExtendedDialogCellEditor(composite, getEditLabelProvider()) {

            @Override
            protected Object openDialogBox(Control cellEditorWindow) {
                // Each pattern of each group is cut down to a bare extension by dropping its first
                // two characters, so every pattern has to start with "*."; for example
                // "*.png;*.jpg" yields png and jpg. Collecting them in a set drops extensions that
                // appear in more than one group.
                Collection<String> exts = new HashSet<String>();
                // Creating Globale Filter (including all extension)
                for (String group : extensions) {
                    for (String ext : group.split(";")) { //$NON-NLS-1$
                        exts.add(ext.substring(2));
                    }
                }
                // Passes every container so the tree can still be opened, and passes a file only
                // when its extension equals one of the collected extensions; a file without an
                // extension gives a null extension and never matches.
                ViewerFilter resourceKindFilter = new ViewerFilter() {
                    @Override
                    public boolean select(Viewer viewer, Object parentElement, Object element) {
                        boolean res = false;
                        if (element instanceof IContainer) {
                            // containers are kept so that the tree can be navigated
                            res = true;
                        } else if (element instanceof IFile) {
                            String ext = ((IFile) element).getFileExtension();
                            for (String str : exts) {
                                if (str.equals(ext)) {
                                    res = true;
                                    break;
                                }
                            }
                        }
                        return res;
                    }
                };

                // The edited resource's file and its project anchor both the folder limit and the
                // project limit applied below.
                IFile gmlFile = ResourceUtils.getIFile(eobject.eResource());
                final IProject project = gmlFile.getProject();

                final IFolder goalFolder = project.getFolder("GOAL");
                IPath goalFolderPath = goalFolder.getProjectRelativePath();
                // Takes the resource's location below GOAL: for GOAL/a/b/c.gml the relative path
                // is a/b/c.gml with three segments, and removing the last two keeps a, so
                // firstLevelResourceFolder becomes GOAL/a.
                IPath path = gmlFile.getProjectRelativePath().makeRelativeTo(goalFolderPath);
                int segmentCount = path.segmentCount();
                IFolder firstLevelResourceFolder = goalFolder.getFolder(path.removeLastSegments(segmentCount - 1));
                final IPath firstLevelResourceFolderPath = firstLevelResourceFolder.getProjectRelativePath();
                // Keeps a folder only when it lies on the line through the first-level folder,
                // meaning its ancestors such as GOAL, the folder itself and anything beneath it; a
                // sibling folder such as GOAL/x is hidden. Elements that are not folders pass this
                // filter unchanged.
                ViewerFilter goalFolderFilter = new ViewerFilter() {
                    @Override
                    public boolean select(Viewer viewer, Object parentElement, Object element) {
                        boolean res = true;
                        if (element instanceof IFolder) {
                            IPath currentFolderPath = ((IFolder) element).getProjectRelativePath();
                            res = firstLevelResourceFolderPath.isPrefixOf(currentFolderPath)
                                    || currentFolderPath.isPrefixOf(firstLevelResourceFolderPath);
                        }
                        return res;
                    }
                };

                // Hides resources that belong to any other project; every element that reaches
                // this filter is cast to IResource.
                ViewerFilter projectFilter = new ViewerFilter() {
                    @Override
                    public boolean select(Viewer viewer, Object parentElement, Object element) {

                        IResource ires = (IResource) element;
                        IProject sp = ires.getProject();
                        return sp.equals(project);
                    }
                };

                // All three filters are handed to the selection dialog together.
                List<ViewerFilter> filters = new ArrayList<ViewerFilter>();
                filters.add(resourceKindFilter);
                filters.add(goalFolderFilter);
                filters.add(projectFilter);

                // The initial selection is the stored value resolved against the resource's
                // folder: with P/GOAL/a/b.gml and a stored img/x.png this gives
                // P/GOAL/a/img/x.png, and with no stored value it gives the folder path P/GOAL/a.
                IPath initialselectionPath = (originalSource == null) ? gmlPath.removeLastSegments(1)
                        : gmlPath.removeLastSegments(1).append(originalSource);
                // initialselection
                IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(initialselectionPath);

                // The dialog is parented on the property composite's shell, and its result is read
                // as an array of files.
                IFile[] files = ExtendedWorkspaceResourceDialog.openFileSelection(
                        composite.getShell(),
                        "Select Path",
                        null,
                        false,
                        new Object[] { file },
                        filters,
                        false,
                        null, null);

                // Only the first chosen file is used. Its project-relative path is written
                // relative to the resource's folder, so choosing GOAL/a/img/x.png while editing
                // GOAL/a/b.gml returns img/x.png.
                if ((files != null) && (files.length > 0)) {
                    return files[0].getProjectRelativePath().makeRelativeTo(gmlRelativePath.removeLastSegments(1))
                            .toString();
                }

                // A cancelled or empty selection returns null, which the dialog cell editor treats
                // as no new value, so the property stays as it was.
                return null;
            }
        };

        return result;
    }

    /**
     * Gets the customized CellEditor for ReferenceToUserControl property
     * 
     * @param composite
     *            the composite
     * @param object
     *            the Object
     * @return the Extended CellEditor
     */
    private ExtendedDialogCellEditor getCellEditorForReferenceToUserControl(Composite composite, final Object object) {
        // Builds a dialog cell editor whose button hands off to FileSelectionUtils.selectWMLFiles
        // with the INCLUDE being edited; whatever that returns becomes the new cell value, and
        // null leaves the property unchanged.
        ExtendedDialogCellEditor result = null;

        // Unwraps the descriptor's own object field and casts it to INCLUDE, so this editor only
        // fits the INCLUDE user-control feature; the cast is done once, when the editor is
        // created.
        final INCLUDE include = (INCLUDE) WrapperUtils.unwrappedObject(this.object);

        result = new ExtendedDialogCellEditor(composite, getEditLabelProvider()) {
            @Override
            protected Object openDialogBox(Control cellEditorWindow) {
                // Select WML file
                return FileSelectionUtils.selectWMLFiles(composite.getShell(), include);
            }
        };
        return result;
    }

    /**
     * Creates the customized cell editors for the specific features.
     * 
     * @see org.eclipse.emf.edit.ui.provider.PropertyDescriptor#createPropertyEditor(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public CellEditor createPropertyEditor(Composite composite) {
        // The superclass editor stays as the result for every feature that none of the branches
        // below matches.
        Object o = super.createPropertyEditor(composite);

        // A null editor means the feature cannot be set, so no custom editor is built for it
        // either.
        if (o == null) {
            // Uneditable
            return (CellEditor) o;
        }

        // The feature's type picks the branch: data types first, then model classes, then the
        // remaining color case.
        EClassifier eType = ((EStructuralFeature) itemPropertyDescriptor.getFeature(this.object)).getEType();

        // Data type dedicated
        if (eType instanceof EDataTypeImpl) {
            // eType2 holds the feature itself, not its type, and is compared by identity with the
            // package literals.
            EStructuralFeature eType2 = (EStructuralFeature) itemPropertyDescriptor.getFeature(this.object);

            // The image source feature stores a relative file path, so it gets the file chooser
            // limited to image extensions, with "*.*" passed as a second group.
            if (SimplewidgetPackage.Literals.ABSTRACTIMAGEWIDGET__SOURCE == eType2) {
                o = getCellEditorForFileInRelative(
                        composite,
                        this.object,
                        new String[] {
                                "*.png;*.jpg;*.jpeg;*.bmp;*.gif;*.wgu",
                                "*.*" }, new String[] { "Image Files (*.png;*.jpg;*.jpeg;*.bmp;*.gif;*.wgu)",
                                "All Files (*.*)" });
            } else if (SimplewidgetPackage.Literals.INCLUDE__USERCONTROL == eType2) {
                // The user-control feature gets the WML selector here in the data-type branch, and
                // again below when its type is a class, so either typing yields the same editor.
                o = getCellEditorForReferenceToUserControl(composite, this.object);
            }
        }

        // Complex feature type
        EStructuralFeature eType2 = (EStructuralFeature) itemPropertyDescriptor.getFeature(this.object);
        // This chain runs after the data-type branch. Its final else can still replace the editor
        // chosen there, when the type is named COLOR.
        if (eType instanceof EClass && SimplewidgetPackage.Literals.INCLUDE__USERCONTROL == eType2) {
            o = getCellEditorForReferenceToUserControl(composite, this.object);
        } else if (eType instanceof EClass && WidgetPackage.Literals.WIDGET__IDNAME == eType2) {
            // The idname editor is a combo box whose items are the widget mappings of the IML file
            // that DALFileLocatorService finds for the edited resource's file.
            EObject eObject = WrapperUtils.unwrappedObject(object);
            Resource resource = eObject.eResource();
            IFile imlFile = DALFileLocatorService.INSTANCE.getIML(ResourceUtils.getIFile(resource));
            WidgetMappings wms = null;
            // Without an IML file, wms stays null and the combo box is created with null items.
            if (imlFile != null) {
                // The IML resource is loaded through the workspace editing domain, and
                // checkIMLResource turns it into the WidgetMappings root, which may be null.
                Resource ressource = ResourceUtils.loadResource(WorkspaceUtils.getEditingDomain(), imlFile);
                wms = GoalResourceUtils.checkIMLResource(ressource);
            }

            // Returned at once, so the color check at the end is skipped for this feature; the
            // final argument asks the combo box to sort its items.
            return new ExtendedComboBoxCellEditor(composite, (wms != null) ? wms.getWidgetMapping() : null,
                    getEditLabelProvider(), true);
        } else if (eType instanceof EClassImpl) {
            // A nested property is recognised when its instance class lists NESTED_PROPERTY among
            // its direct interfaces; an interface inherited further up is not returned by
            // getInterfaces and would not match. For a match, the exact instance class picks one
            // of nine dialogs, and any other nested type keeps the superclass editor.
            EClassImpl eClass = (EClassImpl) eType;
            int length = eClass.getInstanceClass().getInterfaces().length;
            for (int i = 0; i < length; i++) {
                // Specific dialog for Nested Property type
                if (eClass.getInstanceClass().getInterfaces()[i].equals(NESTED_PROPERTY.class)) {
                    if (eClass.getInstanceClass() == SIZE.class) {
                        // The current size is read when the editor is built and captured as the
                        // baseline, so later model changes are not seen by this editor's dialog.
                        final PropertyValueWrapper sizePropertyWrapper = (PropertyValueWrapper) itemPropertyDescriptor
                                .getPropertyValue(this.object);
                        SIZE size = (SIZE) sizePropertyWrapper.getEditableValue(this.object);
                        // When the stored size is absent, or lacks a height or a width, and the
                        // descriptor's object is a widget, the dialog is seeded from the rendered
                        // geometry instead; an existing unit is kept so that the computed numbers
                        // are expressed in it.
                        if (((size == null) || (size.getHeight() == null) || (size.getWidth() == null))
                                && (this.object instanceof WIDGET)) {
                            UNIT defaultUnit2 = ((size != null) && (size.getUnit() != null)) ? size.getUnit() : null;
                            size = getWidgetSize((WIDGET) this.object, defaultUnit2);
                        }
                        // A final copy is needed because the anonymous editor captures it; the
                        // same object is the baseline for isSizeHasChanged.
                        final SIZE originalSize = size;
                        o = new ExtendedDialogCellEditor(composite, getEditLabelProvider()) {
                            @Override
                            protected Object openDialogBox(Control cellEditorWindow) {
                                // The dialog receives the baseline, the default number and unit
                                // that isSizeHasChanged also treats as unchanged, and the engine
                                // context.
                                SizePropertyDialog d = new SizePropertyDialog(
                                        cellEditorWindow.getShell(),
                                        originalSize,
                                        DEFAULT_VALUE,
                                        DEFAULT_UNIT, goalEngineContext);
                                d.setTitle("Enter " + itemPropertyDescriptor.getDisplayName(object) + " properties");
                                // Blocking makes open return only after the dialog has closed, so
                                // the return code and result read next are final.
                                d.setBlockOnOpen(true);
                                d.open();
                                // Cancel returns null, and OK returns the result only when it
                                // differs from the baseline; null tells the dialog cell editor not
                                // to apply a value, so no model edit is made.
                                if (d.getReturnCode() == Window.OK) {
                                    if (isSizeHasChanged(originalSize, (SIZE) d.getFirstResult())) {
                                        return d.getFirstResult();
                                    } else {
                                        return null;
                                    }
                                } else {
                                    return null;
                                }
                            }
                        };
                    } else if (eClass.getInstanceClass() == MARGINS.class) {
                        // Margins are read once when the editor is built. Unlike size, a missing
                        // value is not computed, so a null baseline reaches the dialog and
                        // isMarginsHaveChanged compares the result with all-zero defaults.
                        final PropertyValueWrapper marginsPropertyWrapper = (PropertyValueWrapper) itemPropertyDescriptor
                                .getPropertyValue(this.object);
                        final MARGINS originalMargins = (MARGINS) marginsPropertyWrapper.getEditableValue(this.object);
                        o = new ExtendedDialogCellEditor(composite, getEditLabelProvider()) {
                            @Override
                            protected Object openDialogBox(Control cellEditorWindow) {
                                MarginsPropertyDialog d = new MarginsPropertyDialog(
                                        cellEditorWindow.getShell(),
                                        originalMargins,
                                        DEFAULT_VALUE,
                                        DEFAULT_UNIT, goalEngineContext);
                                d.setTitle("Enter " + itemPropertyDescriptor.getDisplayName(object) + " properties");
                                d.setBlockOnOpen(true);
                                d.open();
                                if (d.getReturnCode() == Window.OK) {
                                    // An unchanged result becomes null, so pressing OK without
                                    // editing anything leaves the model untouched.
                                    if (isMarginsHaveChanged(originalMargins, (MARGINS) d.getFirstResult())) {
                                        return d.getFirstResult();
                                    } else {
                                        return null;
                                    }
                                } else {
                                    return null;
                                }
                            }
                        };
                    } else if (eClass.getInstanceClass() == PADDINGS.class) {
                        final PropertyValueWrapper paddingsPropertyWrapper = (PropertyValueWrapper) itemPropertyDescriptor
                                .getPropertyValue(this.object);
                        // Paddings follow the margins path: the current value, possibly null, is
                        // captured as the baseline for both the dialog and isPaddingsHaveChanged.
                        final PADDINGS originalPaddings = (PADDINGS) paddingsPropertyWrapper
                                .getEditableValue(this.object);
                        o = new ExtendedDialogCellEditor(composite, getEditLabelProvider()) {
                            @Override
                            protected Object openDialogBox(Control cellEditorWindow) {
                                PaddingsPropertyDialog d = new PaddingsPropertyDialog(
                                        cellEditorWindow.getShell(),
                                        originalPaddings,
                                        DEFAULT_VALUE,
                                        DEFAULT_UNIT, goalEngineContext);
                                d.setTitle("Enter " + itemPropertyDescriptor.getDisplayName(object) + " properties");
                                d.setBlockOnOpen(true);
                                d.open();
                                if (d.getReturnCode() == Window.OK) {
                                    // The returned PADDINGS is passed on only when a side or the
                                    // unit differs from the baseline.
                                    if (isPaddingsHaveChanged(originalPaddings, (PADDINGS) d.getFirstResult())) {
                                        return d.getFirstResult();
                                    } else {
                                        return null;
                                    }
                                } else {
                                    return null;
                                }
                            }
                        };
                    } else if (eClass.getInstanceClass() == ITEM.class) {
                        final PropertyValueWrapper itemPropertyWrapper = (PropertyValueWrapper) itemPropertyDescriptor
                                .getPropertyValue(this.object);
                        // The item dialog takes no unit and no engine context, only the baseline
                        // and the default number; isItemHasChanged compares column and row.
                        final ITEM originalItem = (ITEM) itemPropertyWrapper.getEditableValue(this.object);
                        o = new ExtendedDialogCellEditor(composite, getEditLabelProvider()) {
                            @Override
                            protected Object openDialogBox(Control cellEditorWindow) {
                                ItemPropertyDialog d = new ItemPropertyDialog(
                                        cellEditorWindow.getShell(),
                                        originalItem,
                                        DEFAULT_VALUE);
                                d.setTitle("Enter " + itemPropertyDescriptor.getDisplayName(object) + " properties");
                                d.setBlockOnOpen(true);
                                d.open();
                                if (d.getReturnCode() == Window.OK) {
                                    if (isItemHasChanged(originalItem, (ITEM) d.getFirstResult())) {
                                        return d.getFirstResult();
                                    } else {
                                        return null;
                                    }
                                } else {
                                    return null;
                                }
                            }
                        };
                    } else if (eClass.getInstanceClass() == POSITION.class) {
                        final PropertyValueWrapper positionPropertyWrapper = (PropertyValueWrapper) itemPropertyDescriptor
                                .getPropertyValue(this.object);
                        // Position is not final here, unlike the other nested values, because it
                        // may be replaced by a computed value or by null before it is captured.
                        POSITION position = (POSITION) positionPropertyWrapper.getEditableValue(this.object);
                        if (((position == null) || (position.getX() == null) || (position.getY() == null))
                                && (this.object instanceof WIDGET)) {

                            WIDGET widget = (WIDGET) this.object;
                            // A computed default is used only when the widget's parent is a
                            // subtype of ABSTRACTROOTCOMPOSITE. For any other parent, a partial
                            // stored position is dropped and the dialog opens with null, so
                            // isPositionHasChanged then compares the result with the zero
                            // defaults.
                            if ((GenM2Utils.isSuperTypeOf(widget.xGetParent(), CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE))) {
                                UNIT defaultUnit2 = ((position != null) && (position.getUnit() != null)) ? position
                                        .getUnit() : null;
                                position = getWidgetPosition((WIDGET) this.object, defaultUnit2);
                            } else {
                                position = null;
                            }
                        }
                        // Captured for the anonymous editor and used as the baseline in
                        // isPositionHasChanged.
                        final POSITION originalPosition = position;
                        o = new ExtendedDialogCellEditor(composite, getEditLabelProvider()) {
                            @Override
                            protected Object openDialogBox(Control cellEditorWindow) {
                                PositionPropertyDialog d = new PositionPropertyDialog(cellEditorWindow.getShell(),
                                        originalPosition, DEFAULT_VALUE, DEFAULT_UNIT, goalEngineContext);
                                d.setTitle("Enter " + itemPropertyDescriptor.getDisplayName(object) + " properties");
                                d.setBlockOnOpen(true);
                                d.open();
                                if (d.getReturnCode() == Window.OK) {
                                    // The result is cast once and compared; the same dialog result
                                    // is what gets returned when it differs.
                                    POSITION returnedPosition = (POSITION) d.getFirstResult();
                                    if (isPositionHasChanged(originalPosition, returnedPosition)) {
                                        return d.getFirstResult();
                                    } else {
                                        return null;
                                    }
                                } else {
                                    return null;
                                }
                            }
                        };
                    } else if (eClass.getInstanceClass() == BORDERS.class) {
                        final PropertyValueWrapper bordersPropertyWrapper = (PropertyValueWrapper) itemPropertyDescriptor
                                .getPropertyValue(this.object);
                        // Borders carry a color as well as four sides and a unit, so the dialog
                        // also gets DEFAULT_COLOR, which isBordersHaveChanged uses when there was
                        // no stored value.
                        final BORDERS originalBorders = (BORDERS) bordersPropertyWrapper.getEditableValue(this.object);
                        o = new ExtendedDialogCellEditor(composite, getEditLabelProvider()) {
                            @Override
                            protected Object openDialogBox(Control cellEditorWindow) {
                                BordersPropertyDialog d = new BordersPropertyDialog(
                                        cellEditorWindow.getShell(),
                                        originalBorders,
                                        DEFAULT_VALUE,
                                        DEFAULT_UNIT,
                                        DEFAULT_COLOR, goalEngineContext);
                                d.setTitle("Enter " + itemPropertyDescriptor.getDisplayName(object) + " properties");
                                d.setBlockOnOpen(true);
                                d.open();
                                if (d.getReturnCode() == Window.OK) {
                                    if (isBordersHaveChanged(originalBorders, (BORDERS) d.getFirstResult())) {
                                        return d.getFirstResult();
                                    } else {
                                        return null;
                                    }
                                } else {
                                    return null;
                                }
                            }
                        };
                    } else if (eClass.getInstanceClass() == FONT.class) {
                        final PropertyValueWrapper fontPropertyWrapper = (PropertyValueWrapper) itemPropertyDescriptor
                                .getPropertyValue(this.object);
                        // The font dialog gets its title through its constructor rather than
                        // setTitle, and no default values; isFontHasChanged holds its own font
                        // defaults.
                        final FONT originalFont = (FONT) fontPropertyWrapper.getEditableValue(this.object);
                        o = new ExtendedDialogCellEditor(composite, getEditLabelProvider()) {
                            @Override
                            protected Object openDialogBox(Control cellEditorWindow) {
                                String title = "Enter " + itemPropertyDescriptor.getDisplayName(object)
                                        + " properties";
                                FontPropertyDialog d = new FontPropertyDialog(cellEditorWindow.getShell(), title,
                                        originalFont);
                                d.setBlockOnOpen(true);
                                d.open();
                                if (d.getReturnCode() == Window.OK) {
                                    if (isFontHasChanged(originalFont, (FONT) d.getFirstResult())) {
                                        return d.getFirstResult();
                                    } else {
                                        return null;
                                    }
                                } else {
                                    return null;
                                }
                            }
                        };
                    } else if (eClass.getInstanceClass() == RANGE.class) {
                        final PropertyValueWrapper rangePropertyWrapper = (PropertyValueWrapper) itemPropertyDescriptor
                                .getPropertyValue(this.object);
                        // Range has five numbers and no unit, so the dialog gets only the baseline
                        // and the default number.
                        final RANGE originalRange = (RANGE) rangePropertyWrapper.getEditableValue(this.object);
                        o = new ExtendedDialogCellEditor(composite, getEditLabelProvider()) {
                            @Override
                            protected Object openDialogBox(Control cellEditorWindow) {
                                RangePropertyDialog d = new RangePropertyDialog(
                                        cellEditorWindow.getShell(),
                                        originalRange,
                                        DEFAULT_VALUE);
                                d.setTitle("Enter " + itemPropertyDescriptor.getDisplayName(object) + " properties");
                                d.setBlockOnOpen(true);
                                d.open();
                                if (d.getReturnCode() == Window.OK) {
                                    if (isRangeHasChanged(originalRange, (RANGE) d.getFirstResult())) {
                                        return d.getFirstResult();
                                    } else {
                                        return null;
                                    }
                                } else {
                                    return null;
                                }
                            }
                        };
                    } else if (eClass.getInstanceClass() == INPUTMODE.class) {
                        final PropertyValueWrapper inputModePropertyWrapper = (PropertyValueWrapper) itemPropertyDescriptor
                                .getPropertyValue(this.object);
                        // The input-mode baseline is captured the same way; it holds five BOOL
                        // flags rather than numbers.
                        final INPUTMODE originalInputMode = (INPUTMODE) inputModePropertyWrapper
                                .getEditableValue(this.object);
                        o = new ExtendedDialogCellEditor(composite, getEditLabelProvider()) {
                            @Override
                            protected Object openDialogBox(Control cellEditorWindow) {
                                // DEFAULT_VALUE is parsed to the int 0 here, the same number
                                // isInputModeHasChanged turns into a flag with BOOL.get.
                                InputModePropertyDialog d = new InputModePropertyDialog(cellEditorWindow.getShell(),
                                        originalInputMode, Integer.parseInt(DEFAULT_VALUE));
                                d.setTitle("Enter " + itemPropertyDescriptor.getDisplayName(object) + " properties");
                                d.setBlockOnOpen(true);
                                d.open();
                                if (d.getReturnCode() == Window.OK) {
                                    if (isInputModeHasChanged(originalInputMode, (INPUTMODE) d.getFirstResult())) {
                                        return d.getFirstResult();
                                    } else {
                                        return null;
                                    }
                                } else {
                                    return null;
                                }
                            }
                        };
                    }
                }
            }
        } else {
            // Color management
            if (eType.getName().equals("COLOR")) { //$NON-NLS-1$
                // Reached for any type that is not an EClassImpl and not an EClass carrying the
                // user-control or idname feature, data types included. A type named COLOR gets the
                // color cell editor, replacing any editor the data-type branch above had chosen.
                o = new GoalColorCellEditor(composite, "Enter " + itemPropertyDescriptor.getDisplayName(object)
                        + " properties", getEditLabelProvider(), DEFAULT_COLOR);
            }
        }
        // The result is either the superclass editor or one of the replacements chosen above, and
        // may be null only when the superclass returned null.
        return (CellEditor) o;
    }

    /**
     * Gets the widget size.
     * 
     * @param widget
     *            the widget
     * @param defaultUnit
     *            the default unit (can be null)
     * 
     * @return the widget size
     */
    private SIZE getWidgetSize(WIDGET widget, UNIT defaultUnit) {
        // Returns null unless the widget, the engine and the context are all present and the
        // renderer knows a rectangle for the id that WidgetUtils.selectID gives. Otherwise it
        // builds a SIZE whose numbers start as per-thousand conversions of the pixel rectangle
        // against the screen dimension.
        SIZE size = null;
        if ((widget != null) && (this.goalEngine != null) && (this.goalEngineContext != null)) {
            // The rectangle comes from the engine's renderer, so the size reflects the widget as
            // currently rendered, not the stored model values.
            Rectangle rect = this.goalEngine.getRenderer().getWidgetRect(WidgetUtils.selectID(widget));
            if (rect != null) {
                size = NestedpropertyFactory.eINSTANCE.createSIZE();
                // Each number passes through String.valueOf into a BigInteger because the model
                // stores sizes as BigInteger.
                size.setWidth(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPerthousand(
                        rect.width,
                        this.goalEngineContext.getScreenResolution().getScreenDimension().width))));
                size.setHeight(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPerthousand(
                        rect.height,
                        this.goalEngineContext.getScreenResolution().getScreenDimension().height))));
                // The default unit is set first, so a null defaultUnit yields a per-thousand size.
                size.setUnit(DEFAULT_UNIT);

                // A given unit replaces the default. UNIT.__ recomputes both numbers with the
                // percent conversion, while PX or PIXEL stores the raw pixels; for example a 120
                // by 40 rectangle gives width 120 and height 40. For any other unit the
                // per-thousand numbers stay in place next to the given unit.
                if (defaultUnit != null) {
                    size.setUnit(defaultUnit);
                    if (defaultUnit.equals(UNIT.__) || (defaultUnit.equals(1))) {
                        size.setWidth(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPercent(
                                rect.width,
                                this.goalEngineContext.getScreenResolution().getScreenDimension().width))));
                        size.setHeight(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPercent(
                                rect.height,
                                this.goalEngineContext.getScreenResolution().getScreenDimension().height))));
                    } else {
                        if (defaultUnit.equals(UNIT.PX) || (defaultUnit.equals(UNIT.PIXEL))) {
                            size.setWidth(new BigInteger(String.valueOf(rect.width)));
                            size.setHeight(new BigInteger(String.valueOf(rect.height)));
                        }
                    }
                }
            }
        }
        // Null here makes the size dialog open with a null baseline, which isSizeHasChanged then
        // compares with the defaults.
        return size;
    }

    /**
     * Checks if is size has changed.
     * 
     * @param oldSize
     *            the old size
     * @param newSize
     *            the new size
     * @return true, if is size has changed
     */
    private boolean isSizeHasChanged(SIZE oldSize, SIZE newSize) {
        // Decides whether the size dialog's result should be applied, starting from true so that
        // any failed comparison reports a change. With no baseline, a result of 0 by 0 in
        // PERTHOUSAND counts as unchanged; for example, pressing OK on an empty size with the
        // defaults shown gives false. With a baseline, height, width and unit are compared with
        // equals, and BigInteger.equals compares values; a null result with a baseline counts as
        // changed.
        boolean sizeHasChanged = true;

        if (oldSize == null) {
            // Heights and widths are read as ints, and the unit is compared by identity, which
            // holds for enum literals.
            if ((newSize.getHeight().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newSize.getWidth().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newSize.getUnit() == DEFAULT_UNIT)) {
                sizeHasChanged = false;
            }
        } else {
            if ((newSize != null) && (newSize.getHeight().equals(oldSize.getHeight()))
                    && newSize.getWidth().equals(oldSize.getWidth()) && newSize.getUnit().equals(oldSize.getUnit())) {
                sizeHasChanged = false;
            }
        }
        return sizeHasChanged;
    }

    /**
     * Gets the widget position.
     * 
     * @param widget
     *            the widget
     * @param defaultUnit
     *            the default unit (can be null)
     * 
     * @return the widget position
     */
    private POSITION getWidgetPosition(WIDGET widget, UNIT defaultUnit) {
        // Works like getWidgetSize but uses the rectangle's x and y, and looks the widget up by
        // the int value of its generated id; it returns null when the engine, context, widget or
        // rectangle is missing.
        POSITION position = null;
        if ((widget != null) && (this.goalEngine != null) && (this.goalEngineContext != null)) {
            Rectangle rect = this.goalEngine.getRenderer().getWidgetRect(widget.getGeneratedId().intValue());

            if (rect != null) {
                position = NestedpropertyFactory.eINSTANCE.createPOSITION();
                position.setX(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPerthousand(
                        rect.x,
                        this.goalEngineContext.getScreenResolution().getScreenDimension().width))));
                position.setY(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPerthousand(
                        rect.y,
                        this.goalEngineContext.getScreenResolution().getScreenDimension().height))));
                // Starts in PERTHOUSAND, so with a null defaultUnit the coordinates stay
                // per-thousand values of the screen width and height.
                position.setUnit(DEFAULT_UNIT);

                // A given unit replaces the default. UNIT.__ switches to percent conversions, and
                // PX or PIXEL keeps raw pixels, so a rectangle at x 30, y 50 gives 30 and 50; any
                // other unit keeps the per-thousand numbers.
                if (defaultUnit != null) {
                    position.setUnit(defaultUnit);
                    if (defaultUnit.equals(UNIT.__) || (defaultUnit.equals(1))) {
                        position.setX(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPercent(
                                rect.x,
                                this.goalEngineContext.getScreenResolution().getScreenDimension().width))));
                        position.setY(new BigInteger(String.valueOf(GoalEmfUtils.convertValueFromPixelsToPercent(
                                rect.y,
                                this.goalEngineContext.getScreenResolution().getScreenDimension().height))));
                    } else {
                        if (defaultUnit.equals(UNIT.PX) || (defaultUnit.equals(UNIT.PIXEL))) {
                            position.setX(new BigInteger(String.valueOf(rect.x)));
                            position.setY(new BigInteger(String.valueOf(rect.y)));
                        }
                    }
                }
            }
        }
        // Null makes the position dialog open with no baseline.
        return position;
    }

    /**
     * Checks if is position has changed.
     * 
     * @param oldPosition
     *            the old position
     * @param newPosition
     *            the new position
     * @return true, if is position has changed
     */
    private boolean isPositionHasChanged(POSITION oldPosition, POSITION newPosition) {
        // Uses the same rule as for size, on x, y and unit: with no baseline, a result of 0,0 in
        // PERTHOUSAND counts as unchanged. The baseline is null both when nothing was stored and
        // when a partial position was dropped because the parent is not a root composite.
        boolean positionHasChanged = true;

        if (oldPosition == null) {
            if ((newPosition.getX().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newPosition.getY().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newPosition.getUnit() == DEFAULT_UNIT)) {
                positionHasChanged = false;
            }
        } else {
            // With a baseline, all three values must equal the baseline's for the result to be
            // ignored; a null result counts as a change.
            if ((newPosition != null) && (newPosition.getX().equals(oldPosition.getX()))
                    && newPosition.getY().equals(oldPosition.getY())
                    && newPosition.getUnit().equals(oldPosition.getUnit())) {
                positionHasChanged = false;
            }
        }
        return positionHasChanged;
    }

    /**
     * Checks if is margins have changed.
     * 
     * @param oldMargins
     *            the old margins
     * @param newMargins
     *            the new margins
     * @return true, if is margins have changed
     */
    private boolean isMarginsHaveChanged(MARGINS oldMargins, MARGINS newMargins) {
        // Compares four sides and the unit. With no baseline, all four at 0 in PERTHOUSAND counts
        // as unchanged; otherwise every side and the unit must equal the baseline's, so changing
        // only top from 0 to 5 gives true.
        boolean marginsHaveChanged = true;

        if (oldMargins == null) {
            if ((newMargins.getBottom().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newMargins.getLeft().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newMargins.getRight().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newMargins.getTop().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newMargins.getUnit() == DEFAULT_UNIT)) {
                marginsHaveChanged = false;
            }
        } else {
            // Sides are BigInteger values compared with equals, so 5 and 5 match whatever
            // instances hold them.
            if ((newMargins != null) && (newMargins.getBottom().equals(oldMargins.getBottom()))
                    && (newMargins.getLeft().equals(oldMargins.getLeft()))
                    && (newMargins.getRight().equals(oldMargins.getRight()))
                    && (newMargins.getTop().equals(oldMargins.getTop()))
                    && (newMargins.getUnit().equals(oldMargins.getUnit()))) {
                marginsHaveChanged = false;
            }
        }
        return marginsHaveChanged;
    }

    /**
     * Checks if is paddings have changed.
     * 
     * @param oldPaddings
     *            the old paddings
     * @param newPaddings
     *            the new paddings
     * @return true, if is paddings have changed
     */
    private boolean isPaddingsHaveChanged(PADDINGS oldPaddings, PADDINGS newPaddings) {
        // Same rule as for margins, applied to paddings: four sides at 0 in PERTHOUSAND with no
        // baseline, or all four sides plus the unit equal to the baseline's, count as unchanged.
        boolean paddingsHaveChanged = true;

        if (oldPaddings == null) {
            if ((newPaddings.getBottom().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newPaddings.getLeft().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newPaddings.getRight().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newPaddings.getTop().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newPaddings.getUnit() == DEFAULT_UNIT)) {
                paddingsHaveChanged = false;
            }
        } else {
            // A null result with a baseline fails the first test and counts as changed.
            if ((newPaddings != null) && (newPaddings.getBottom().equals(oldPaddings.getBottom()))
                    && (newPaddings.getLeft().equals(oldPaddings.getLeft()))
                    && (newPaddings.getRight().equals(oldPaddings.getRight()))
                    && (newPaddings.getTop().equals(oldPaddings.getTop()))
                    && (newPaddings.getUnit().equals(oldPaddings.getUnit()))) {
                paddingsHaveChanged = false;
            }
        }
        return paddingsHaveChanged;
    }

    /**
     * Checks if is item has changed.
     * 
     * @param oldItem
     *            the old item
     * @param newItem
     *            the new item
     * @return true, if is item has changed
     */
    private boolean isItemHasChanged(ITEM oldItem, ITEM newItem) {
        // Items have no unit. With no baseline, column 0 and row 0 count as unchanged; otherwise
        // both must equal the baseline's, so moving only from row 1 to row 2 gives true.
        boolean itemHasChanged = true;

        if (oldItem == null) {
            if ((newItem.getColumn().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newItem.getRow().intValue() == Integer.parseInt(DEFAULT_VALUE))) {
                itemHasChanged = false;
            }
        } else {
            if ((newItem != null) && (newItem.getColumn().equals(oldItem.getColumn()))
                    && (newItem.getRow().equals(oldItem.getRow()))) {
                itemHasChanged = false;
            }
        }
        return itemHasChanged;
    }

    /**
     * Checks if is borders have changed.
     * 
     * @param oldBorders
     *            the old borders
     * @param newBorders
     *            the new borders
     * @return true, if is borders have changed
     */
    private boolean isBordersHaveChanged(BORDERS oldBorders, BORDERS newBorders) {
        // Adds the color to the margins rule. With no baseline, four sides at 0, PERTHOUSAND and a
        // color equal to DEFAULT_COLOR count as unchanged; otherwise every side, the unit and the
        // color must equal the baseline's.
        boolean bordersHaveChanged = true;

        if (oldBorders == null) {
            // The color is compared only after every side and the unit have matched, because the
            // && chain stops at the first mismatch.
            if ((newBorders.getBottom().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newBorders.getLeft().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newBorders.getRight().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newBorders.getTop().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newBorders.getUnit() == DEFAULT_UNIT) && newBorders.getColor().equals(DEFAULT_COLOR)) {
                bordersHaveChanged = false;
            }
        } else {
            if ((newBorders != null) && (newBorders.getBottom().equals(oldBorders.getBottom()))
                    && (newBorders.getLeft().equals(oldBorders.getLeft()))
                    && (newBorders.getRight().equals(oldBorders.getRight()))
                    && (newBorders.getTop().equals(oldBorders.getTop()))
                    && (newBorders.getUnit().equals(oldBorders.getUnit()))
                    && (newBorders.getColor().equals(oldBorders.getColor()))) {
                bordersHaveChanged = false;
            }
        }
        return bordersHaveChanged;
    }

    /**
     * Checks if is font has changed.
     * 
     * @param oldFont
     *            the old font
     * @param newFont
     *            the new font
     * @return true, if is font has changed
     */
    private boolean isFontHasChanged(FONT oldFont, FONT newFont) {
        // With no baseline, the result counts as unchanged only when its name is goal, its size's
        // height literal has the name XXSMALL and its style literal is normal; the height is
        // matched by getName and the style by getLiteral. With a baseline, the name, the size
        // object and the style are compared with equals.
        boolean fontHasChanged = true;

        if (oldFont == null) {
            if (newFont.getName().equals(DEFAULT_FONT_NAME)
                    && newFont.getSize().getHeight().getName().equals(DEFAULT_FONT_SIZE)
                    && newFont.getStyle().getLiteral().equals(DEFAULT_FONT_STYLE)) {
                fontHasChanged = false;
            }
        } else {
            // A null result with a baseline counts as changed, as in the other helpers.
            if ((newFont != null) && (newFont.getName().equals(oldFont.getName()))
                    && (newFont.getSize()).equals(oldFont.getSize()) && newFont.getStyle().equals(oldFont.getStyle())) {
                fontHasChanged = false;
            }
        }
        return fontHasChanged;
    }

    /**
     * Checks if is range has changed.
     * 
     * @param oldRange
     *            the old range
     * @param newRange
     *            the new range
     * @return true, if is range has changed
     */
    private boolean isRangeHasChanged(RANGE oldRange, RANGE newRange) {
        // Ranges have five numbers and no unit. With no baseline, min, max, page, value and step
        // all at 0 count as unchanged; otherwise all five must equal the baseline's, so raising
        // only max from 100 to 200 gives true.
        boolean rangeHasChanged = true;

        if (oldRange == null) {
            if ((newRange.getMin().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newRange.getMax().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newRange.getPage().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newRange.getValue().intValue() == Integer.parseInt(DEFAULT_VALUE))
                    && (newRange.getStep().intValue() == Integer.parseInt(DEFAULT_VALUE))) {
                rangeHasChanged = false;
            }
        } else {
            // The five fields are checked in turn, and evaluation stops at the first difference.
            if ((newRange != null) && (newRange.getMin().equals(oldRange.getMin()))
                    && (newRange.getMax().equals(oldRange.getMax())) && newRange.getPage().equals(oldRange.getPage())
                    && newRange.getValue().equals(oldRange.getValue()) && newRange.getStep().equals(oldRange.getStep())) {
                rangeHasChanged = false;
            }
        }
        return rangeHasChanged;
    }

    /**
     * Checks if is input mode has changed.
     * 
     * @param oldInputMode
     *            the old input mode
     * @param newInputMode
     *            the new input mode
     * @return true, if is input mode has changed
     */
    private boolean isInputModeHasChanged(INPUTMODE oldInputMode, INPUTMODE newInputMode) {
        // Input modes hold five BOOL flags. With no baseline, each flag must equal the BOOL
        // literal that BOOL.get returns for 0; with a baseline, each flag must equal the
        // baseline's, so flipping only the password flag gives true.
        boolean inputModeHasChanged = true;

        if (oldInputMode == null) {
            if ((newInputMode.getReplace().equals(BOOL.get(Integer.parseInt(DEFAULT_VALUE))))
                    && (newInputMode.getPassword().equals(BOOL.get(Integer.parseInt(DEFAULT_VALUE))))
                    && (newInputMode.getZeroSignificant().equals(BOOL.get(Integer.parseInt(DEFAULT_VALUE))))
                    && (newInputMode.getPrompt().equals(BOOL.get(Integer.parseInt(DEFAULT_VALUE))))
                    && (newInputMode.getBlank().equals(BOOL.get(Integer.parseInt(DEFAULT_VALUE))))) {
                inputModeHasChanged = false;
            }
        } else {
            // A null result with a baseline counts as changed, which keeps the rule the same as in
            // the other helpers.
            if ((newInputMode != null) && (newInputMode.getReplace().equals(oldInputMode.getReplace()))
                    && (newInputMode.getPassword().equals(oldInputMode.getPassword()))
                    && (newInputMode.getZeroSignificant().equals(oldInputMode.getZeroSignificant()))
                    && (newInputMode.getPrompt().equals(oldInputMode.getPrompt()))
                    && (newInputMode.getBlank().equals(oldInputMode.getBlank()))) {
                inputModeHasChanged = false;
            }
        }
        return inputModeHasChanged;
    }
}
