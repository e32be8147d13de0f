/*
 * Builds the initial page layout of the Telium perspective around the editor area and registers
 * its action set and shortcuts. The static helper lets other code check whether a page currently
 * shows this perspective.
 */
package com.alnolix.ingedev.telium.ui;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IWorkbenchPage;

/**
 * The Telium perspective: the Telium navigator, the editors, the outline and the build output.
 */
public class TeliumPerspectiveFactory implements IPerspectiveFactory
{

	/** Id of the Telium perspective */
	public static final String PERSPECTIVE_ID = "com.alnolix.ingedev.telium.ui.TeliumPerspective";

	/** Id of the Telium navigator view */
	public static final String NAVIGATOR_ID = "com.alnolix.ingedev.telium.ui.navigator.TeliumNavigator";

	public void createInitialLayout(IPageLayout layout)
	{
		String editorArea = layout.getEditorArea();

		// The navigator folder takes the left 25% of the window, and the editor area keeps the
		// other 75%.
		IFolderLayout left = layout.createFolder("left", IPageLayout.LEFT, 0.25f, editorArea);
		left.addView(NAVIGATOR_ID);

		// This is created after the left folder, so it splits only what remains of the editor
		// area. The editor keeps the top 75%, and the problems, console and properties views share
		// the bottom 25% under the editor, not under the navigator.
		IFolderLayout bottom = layout.createFolder("bottom", IPageLayout.BOTTOM, 0.75f, editorArea);
		bottom.addView(IPageLayout.ID_PROBLEM_VIEW);
		bottom.addView("org.eclipse.ui.console.ConsoleView");
		bottom.addView(IPageLayout.ID_PROP_SHEET);

		// Splits the editor area that is left again, so the outline takes its right quarter above
		// the bottom folder.
		layout.addView(IPageLayout.ID_OUTLINE, IPageLayout.RIGHT, 0.75f, editorArea);

		layout.addActionSet("com.alnolix.ingedev.telium.ui.actionSet");
		layout.addShowViewShortcut(NAVIGATOR_ID);
		layout.addNewWizardShortcut("com.alnolix.ingedev.telium.ui.wizards.NewTeliumProjectWizard");
		layout.addNewWizardShortcut("com.alnolix.ingedev.telium.ui.wizards.NewLogicalFolderWizard");
		layout.addNewWizardShortcut("org.eclipse.ui.wizards.new.file");
		layout.addNewWizardShortcut("org.eclipse.ui.wizards.new.folder");
	}

	/**
	 * Tells whether the given page shows the Telium perspective.
	 */
	public static boolean belongsToTeliumPerspective(IWorkbenchPage page)
	{
		// A null page, or a page with no perspective open, counts as not Telium.
		if (page == null)
		{
			return false;
		}
		IPerspectiveDescriptor perspective = page.getPerspective();
		return perspective != null && PERSPECTIVE_ID.equals(perspective.getId());
	}
}
