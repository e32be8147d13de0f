package com.alnolix.ingedev.telium.goal.gef.palette;

import com.alnolix.ingedev.generic.emf.utils.GenM2Utils;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.gef.GoalGefActivator;
import com.alnolix.ingedev.telium.goal.gef.GoalGefImages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Factory for the palette.
 *
 */
public class GoalGraphicalEditorPaletteFactory {

	/**
	 * Keys for the flyout palette's dock location, width and state in the plug-in preference
	 * store.
	 */
	private static final String PALETTE_DOCK_LOCATION = "GoalGraphicalEditorPaletteFactory.Location"; //$NON-NLS-1$
	
	private static final String PALETTE_SIZE = "GoalGraphicalEditorPaletteFactory.Size"; //$NON-NLS-1$
	
	private static final String PALETTE_STATE = "GoalGraphicalEditorPaletteFactory.State"; //$NON-NLS-1$

	/**
	 * User modification permission given to the palette entries
	 */
	private static final int DEFAULT_USER_MODIFICATION_PERMISSION = 7;

	/**
	 * Model classes whose tools are left out of the palette
	 */
	private static Collection<EClass> _removedTools;

	/**
	 * Set model tools to filter:
	 *   - if not filtering required after removed this call, pass null as parameter
	 *
	 * @param filterOnTools_p -> the list of tools to filtered (removed from the palette)
	 */
	public static void setFilteringForTools (Collection<EClass> filterOnTools_p)
	{
		// The collection is kept as given, and null turns filtering off. It is static and read
		// only while entries are built, so it must be set before createPalette to have any effect.
		_removedTools = filterOnTools_p;
	}

	/**
	 * Get the maximum size for a given class type:
	 *   - default case MAX_DIMENSION
	 *
	 * @param modelClass_p -> the class type
	 * @return Dimension -> MAX_DIMENSION (i.e. default case)
	 */
	public static Dimension getMaximumSizeFor (Class modelClass_p) {
		
		// Same value for every class. The parameter is not consulted.
		return IFigure.MAX_DIMENSION;
	}

	/**
	 * Get the minimum size for a given class type:
	 *   - default case MIN_DIMENSION
	 *
	 * @param modelClass_p -> the class type
	 * @return Dimension -> MIN_DIMENSION (i.e. default case)
	 */
	public static Dimension getMinimumSizeFor (Class modelClass_p) {
		
		// Same value for every class. The parameter is not consulted.
		return IFigure.MIN_DIMENSION;
	}

	// ---------------------------------------------------------------------------------------------
	// --------------------------------------- Internal api ----------------------------------------
	// ---------------------------------------------------------------------------------------------

	/**
	 * Creates the categories of tools for the palette
	 *
	 * @param root_p -> the palette root to set default category
	 * @return List<PaletteContainer> -> the return category for the palette
	 */
	private static List<PaletteContainer> createCategories (PaletteRoot root_p)
	{
		// List order is palette order: the controls group first, then the widget drawer.
		List<PaletteContainer> categories = new ArrayList<PaletteContainer> ();

		categories.add (createControlGroup (root_p));
		categories.add (createWidgetGroup (root_p));

		return categories;
	}

	/**
	 * Palette controls category entry definition
	 *
	 * @param root_p -> the palette root to set default category
	 * @return PaletteContainer -> the control category for the palette
	 */
	private static PaletteContainer createControlGroup (PaletteRoot root_p) {
		
		PaletteGroup controlGroup = new PaletteGroup ("Controls");
		List<ToolEntry> entries = new ArrayList<ToolEntry> ();

		ToolEntry tool = new GoalSelectionToolEntry ("Selection");
		entries.add (tool);
		// The plain Goal selection tool is the palette's default entry.
		root_p.setDefaultEntry (tool);

		// Stock GEF selection tool rather than GoalSelectionTool, with its own icons.
		tool = new SelectionToolEntry ("Highlighting selection", "Selection with widget highlighting");
		tool.setSmallIcon (GoalGefImages.ARROW_HIGHLIGHT_ICON_16);
		tool.setLargeIcon (GoalGefImages.ARROW_HIGHLIGHT_ICON_24);
		entries.add (tool);

		entries.add (new GoalMarqueeToolEntry ("Marquee"));

		controlGroup.addAll (entries);

		return controlGroup;
	}

	/**
	 * Palette widget drawer entry definition
	 *
	 * @param root_p -> the palette root
	 * @return PaletteContainer -> the widget drawer, with a separator between composite and simple widgets
	 */
	private static PaletteContainer createWidgetGroup (PaletteRoot root_p) {
		
		PaletteDrawer drawer = new PaletteDrawer ("Widgets");

		drawer.setDescription ("This group contains all the widgets");
		
		// Composite widgets go above the separator and simple widgets below it.
		drawer.addAll (createCompositeWidgetToolEntries ());

		PaletteSeparator separator = new PaletteSeparator ();
		separator.setUserModificationPermission (DEFAULT_USER_MODIFICATION_PERMISSION);
	
		drawer.add (separator);
		
		drawer.addAll (createSimpleWidgetToolEntries ());

		return drawer;
	}

	/**
	 * Retrieve all simple widget tool entries from:
	 *    - specialized or directly linked simple widget name
	 *    - 1 tool for each
	 * 
	 * @return List<ToolEntry> -> the return tool list
	 */
	protected static List<ToolEntry> createSimpleWidgetToolEntries () {
		
		// A null root means only the package of SIMPLEWIDGET is searched for specialized classes.
		return createToolEntriesForSpecializedClasses (null, WidgetPackage.Literals.SIMPLEWIDGET);
	}

	/**
	 * Retrieve all composite widget tool entries from:
	 *    - specialized or directly linked composite widget name
	 *    - 1 tool for each
	 * 
	 * @return List<ToolEntry> -> the return tool list
	 */
	protected static List<ToolEntry> createCompositeWidgetToolEntries () {
	
		// A null root means only the package of COMPOSITEWIDGET is searched for specialized
		// classes.
		return createToolEntriesForSpecializedClasses (null, WidgetPackage.Literals.COMPOSITEWIDGET);
	}

	/**
	 * For a given EClass, returns the list of ToolEntry elements
	 *   Build one element for each specialized class of eClass_p 
	 * 
	 * @param rootEPackage_p -> main package to check to retrieve all specialized classes
	 * 			------> if null, the EPackage of eClass_p is used (specialized classes in other packages are then not found)
	 * @param eClass_p -> the EClass to retrieve specialized class from  
	 * @return List<ToolEntry> -> the return tool list
	 */
	protected static List<ToolEntry> createToolEntriesForSpecializedClasses (EPackage rootEPackage_p, EClass eClass_p)
	{
		List<ToolEntry> result = null;

		// A null eClass fails fast. A null root package is allowed and replaced below.
		Assert.isNotNull (eClass_p);

		result = new ArrayList<ToolEntry> ();

		EPackage rootEPackage = (null != rootEPackage_p) ? rootEPackage_p : eClass_p.getEPackage ();
		List<EClass> eClasses = GenM2Utils.getSpecializedEClass (rootEPackage, eClass_p, true, true);
		
		// For each specialized EClass of eClass_p, we have to create specific ToolEntry in the Palette
		for (EClass current : eClasses)
		{
			// A class listed in _removedTools gets no tool. With no filter set, every specialized
			// class gets one.
			if (null == _removedTools || !_removedTools.contains (current)) {
				
				result.add (createToolEntry (current));
			}
		}

		return result;
	}

	/**
	 * Create the tool entry in the palette for a given EClass
	 *
	 * @param eClass -> the EClass to create tool for
	 * @return ToolEntry -> the tool created
	 */
	private static ToolEntry createToolEntry (EClass eClass)
	{
		// Get the picture for toolbar entry. It may be a specific gif or the default one if not found.
		ImageDescriptor image = GoalGefImages.create ("palette16", eClass.getName ().toLowerCase () + ".gif", false); //$NON-NLS-1$ $NON-NLS-2$
		// Falls back when no icon named after the lower-cased class exists, e.g. class Button
		// looks for button.gif first, then default.gif.
		if (null == image) {
			image = GoalGefImages.create ("palette16", "default.gif", true); //$NON-NLS-1$ $NON-NLS-2$
		}

		CreationFactory cfactory = new CreationFactory () {
			public Object getNewObject () {
				
				// Each call builds a new model object, so every creation yields a distinct
				// instance.
				return GenM2Utils.createEObject (eClass);
			}
			public Object getObjectType () {
				
				// No type is reported, so anything reading the object type from this factory gets
				// null.
				return null;
			}
		}; //SUPPRESS CHECKSTYLE AnonInnerLength
		// One descriptor serves as both the small and the large icon. For class Button the
		// description reads "Create a button".
		CreationToolEntry creationTool = new CreationToolEntry (eClass.getName (), "Create a " + eClass.getName ().toLowerCase (), cfactory, image, image);
		
		creationTool.setUserModificationPermission (DEFAULT_USER_MODIFICATION_PERMISSION);
		// The id is the bare EClass name, so classes with the same name in different packages
		// share an id.
		creationTool.setId (eClass.getName ());
		
		return creationTool;
	}

	// ---------------------------------------------------------------------------------------------
	// ------------------------------------------ External api ---------------------------------------
	// ---------------------------------------------------------------------------------------------

	/**
	 * Create the palette to be displayed
	 * 
	 * @return PaletteRoot -> the full created palette
	 */
	public static PaletteRoot createPalette() {
		
		PaletteRoot goalPalette = new PaletteRoot ();

		// The root is passed down so createControlGroup can set its default entry while the
		// containers are built.
		goalPalette.addAll (createCategories (goalPalette));

		return goalPalette;
	}

	/**
	 * Create the preferences to be managed for the palette
	 * 
	 * @return FlyoutPreferences -> the flyout preferences
	 */
	public static FlyoutPaletteComposite.FlyoutPreferences createPalettePreferences() {
		
		// Every get and set goes straight to the plug-in preference store, with nothing cached. An
		// unset key reads as the store's default int, which is 0 unless a default is registered.
		return new FlyoutPaletteComposite.FlyoutPreferences () {
			public int getDockLocation () {
				
				return getPreferenceStore ().getInt (PALETTE_DOCK_LOCATION);
			}

			public int getPaletteState () {
				
				return getPreferenceStore ().getInt (PALETTE_STATE);
			}

			public int getPaletteWidth () {
				
				return getPreferenceStore ().getInt (PALETTE_SIZE);
			}

			private IPreferenceStore getPreferenceStore () {
				
				return GoalGefActivator.getDefault ().getPreferenceStore ();
			}

			public void setDockLocation (int location) {
				
				getPreferenceStore ().setValue (PALETTE_DOCK_LOCATION, location);
			}

			public void setPaletteState (int state) {
				
				getPreferenceStore ().setValue (PALETTE_STATE, state);
			}

			public void setPaletteWidth (int width) {
				
				getPreferenceStore ().setValue (PALETTE_SIZE, width);
			}
		};
	}
}
