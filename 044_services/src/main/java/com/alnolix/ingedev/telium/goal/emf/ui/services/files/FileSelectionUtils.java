package com.alnolix.ingedev.telium.goal.emf.ui.services.files;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.core.utils.resource.IResourceValidator;
import com.alnolix.ingedev.generic.ui.dialogs.ExtendedWorkspaceResourceDialog;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.goal.core.utils.GoalUtils;
import com.alnolix.ingedev.telium.goal.emf.DAL.DAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE;
import com.alnolix.ingedev.telium.goal.emf.services.resources.GoalResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.ui.services.messages.EMFUIServicesMessages;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.ResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.WorkspaceUtils;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;

/**
 * Utility class specializing in selecting a file or an existing
 * {@link INCLUDE widget model}.
 */
public class FileSelectionUtils {

	/** WML file extension */
	private static final String WML = "wml"; //$NON-NLS-1$
	/** Template used to create a new WML file */
	private static final String NEW_WML_EMPTY_FILE = "empty.wml"; //$NON-NLS-1$
	/** Placeholder of the GOAL name in the template */
	private static final String REPLACE_TARGET_GOAL_VALUE = "%GOAL_NAME_ATTRIBUTE_VALUE%"; //$NON-NLS-1$

	/**
	 * Select a WML file to include it in an {@link INCLUDE WML widget
	 * description} or create a new one. The selection is limited to the project
	 * containing the widget's file and to the first level folder under the GOAL
	 * folder that contains it.
	 *
	 * @param shell_p Shell that opens the file selection dialog
	 * @param widget_p {@link INCLUDE WML widget} model to edit
	 * @return the WML file's content as a {@link GOAL} model element
	 */
	public static GOAL selectWMLFiles(final Shell shell_p, final INCLUDE widget_p) {
		// Same selection, using the bundle's default dialog label and message.
		return selectWMLFiles(shell_p, widget_p, EMFUIServicesMessages.includeUserControl_resourceDialog_label,
				EMFUIServicesMessages.includeUserControl_resourceDialog_msg);
	}

	/**
	 * Select a WML file to edit the given {@link INCLUDE WML widget model} by
	 * including the selected file or to create a new one. The selection is
	 * limited to the project containing the widget's file and to the first
	 * level folder under the GOAL folder that contains it.
	 *
	 * @param shell_p Shell that opens the file selection dialog
	 * @param widget_p {@link INCLUDE WML widget} associated with the modified
	 *            file
	 * @param windowLabel_p Label of the file selection dialog window
	 * @param windowMsg_p Label of the file selection dialog message
	 * @return the WML file's content as a {@link GOAL} model element
	 */
	public static GOAL selectWMLFiles(final Shell shell_p, final INCLUDE widget_p, final String windowLabel_p,
			final String windowMsg_p) {
		/*Get current file project and GOAL folder*/
		final IFile gmlFile = ResourceUtils.getIFile(widget_p.eResource());
		final IProject currentProject = gmlFile.getProject();
		final IFolder goalFolder = currentProject.getFolder("GOAL"); //$NON-NLS-1$

		// Get current file parent folder path (relative path in project)
		final IPath goalFolderPath = goalFolder.getProjectRelativePath();
		// Path of the GML file below the GOAL folder, e.g. GOAL/feature/sub/a.gml gives
		// feature/sub/a.gml, and keeping only its first segment gives the folder GOAL/feature.
		final IPath path = gmlFile.getProjectRelativePath().makeRelativeTo(goalFolderPath);
		// Update first level resources through parent folder
		final IFolder firstLevelResourceFolder = goalFolder.getFolder(path.removeLastSegments(path.segmentCount()-1));
		// Get relative path version
		final IPath firstLevelResourceFolderPath = firstLevelResourceFolder.getProjectRelativePath();

		final INCLUDE include = widget_p;
		// Select wml root folder of the feature which is the default choice of the selection dialog
		final GOAL usercontrol = include.getUsercontrol();
		// The dialog opens on the file of the already included user control, or on the first level
		// folder when none is set.
		final Object initialElement = (usercontrol == null) ? firstLevelResourceFolder : ResourceUtils
				.getIFile(((EObject) usercontrol).eResource());

		// Create Filters : project (just editing one)/Wml File/GOAL Folder
		final ViewerFilter projectFilter = new ViewerFilter() {
			@Override
			public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
				// Every element shown by the dialog is cast to IResource, so the tree must only
				// contain workspace resources.
				final IResource ires = (IResource) element;
				return ires.getProject().equals(currentProject); // keep only resources of the current project
			}
		};
		final ViewerFilter wmlFilter = new ViewerFilter() {
			@Override
			public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
				boolean res = true;
				// Only files are checked, so folders and projects always pass and the tree can
				// still be expanded.
				if (element instanceof IFile) {
					// Keep only WML files
					res = GoalUtils.isWMLFile((IFile) element);
				}
				return res;
			}
		};
		final ViewerFilter goalFolderFilter = new ViewerFilter() {
			@Override
			public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
				boolean res = true;
				if (element instanceof IFolder) {
					final IPath currentFolderPath = ((IFolder) element).getProjectRelativePath();
					// Keeps folders inside the first level folder and its ancestors (GOAL and
					// above), so the tree can be walked down to it.
					res = firstLevelResourceFolderPath.isPrefixOf(currentFolderPath)
							|| (currentFolderPath.isPrefixOf(firstLevelResourceFolderPath));
				}
				return res;
			}
		};

		final List<ViewerFilter> filters = new ArrayList<ViewerFilter>();
		filters.add(projectFilter);
		filters.add(wmlFilter);
		filters.add(goalFolderFilter);

		// Create Filenames validator
		final IResourceValidator fileNameFilter = new IResourceValidator() {
			final int MAX_ALLOWED_FILE_NAME_SIZE = 15;
			// Allows 1 to 11 word characters or '+', leaving room for the extension: 11 + 1 + 3 =
			// 15.
			final String CORE_REGEXP = "^[\\w+]{1," + (MAX_ALLOWED_FILE_NAME_SIZE - WML.length() - 1) + "}";//$NON-NLS-1$ //$NON-NLS-2$

			@Override
			public boolean accept(final IResource resource_p) {
				boolean result = false;
				if (resource_p != null) {
					final String name = resource_p.getName();
					// Exclude spaces and special characters
					result = name.matches(CORE_REGEXP + '$') //$NON-NLS-1$
							|| name.matches(CORE_REGEXP + '.' + WML + '{' + '1' + '}' + '$');
				}
				return result;
			}

			@Override
			public String getErrorMessage() {
				return EMFUIServicesMessages.wmlFileNameError;
			}
		};

		// Create location validator (in order for new files to be created correctly)
		final IResourceValidator fileLocationFilter = new IResourceValidator() {
			@Override
			public boolean accept(final IResource resource_p) {
				boolean result = false;
				// Only files are accepted, and only when their parent is the first level folder or
				// below it, as in GOAL/feature/sub.
				if (resource_p != null && resource_p instanceof IFile) {
					final IPath currentFolderPath = ((IFile) resource_p).getParent().getProjectRelativePath();
					result = firstLevelResourceFolderPath.isPrefixOf(currentFolderPath);
				}
				return result;
			}

			@Override
			public String getErrorMessage() {
				return NLS.bind(EMFUIServicesMessages.wmlFileWrongFolderError, firstLevelResourceFolderPath.lastSegment());
			}
		};
		// Insertion order is kept, so iteration yields the location check before the name check.
		final Collection<IResourceValidator> resourceCreationFilters = new LinkedHashSet<IResourceValidator>();
		resourceCreationFilters.add(fileLocationFilter); // add validators for file location and name
		resourceCreationFilters.add(fileNameFilter);

		// Open File Selection dialog and allows creation for 1 file
		final IFile[] files = ExtendedWorkspaceResourceDialog.openFileSelection(shell_p, windowLabel_p, windowMsg_p,
				false, new Object[] { initialElement }, filters, true, resourceCreationFilters, WML);
		GOAL goal = null;

		// Only the first returned file is used; an empty result makes the method return null.
		if (files.length > 0) {
			final IFile tgtFile = files[0];
			Resource wmlResource = null;
			// A file that does not exist yet is created from the template, with the GOAL name
			// placeholder replaced by the file's root name.
			if (!tgtFile.exists()) {
				InputStream inputStream = null;
				try {
					inputStream = TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(),
							NEW_WML_EMPTY_FILE);
					// Create WML file from template
					final String fileContent = StringUtils.convertStreamToString(inputStream);
					final StringBuilder fileContentStr = new StringBuilder(fileContent);
					StringUtils.replaceAll(fileContentStr, REPLACE_TARGET_GOAL_VALUE, FileUtils.getFileRootName(tgtFile.getName()));

					// Write data
					tgtFile.create(new ByteArrayInputStream(fileContentStr.toString().getBytes()), true, null);
				} catch (final CoreException e) {
					// Impossible to create file : nothing to do here
				} catch (final IOException e) {
					// Impossible to retrieve template file content : nothing to do here
				}

			}
			// Runs whether or not creation succeeded; a failed creation is not reported here.
			wmlResource = ResourceUtils.loadResource(WorkspaceUtils.getEditingDomain(), tgtFile);
			// Create/Use DAL element on it, and return top GOAL element
			final DAL dal = GoalResourceUtils.checkGMLTypeResource(wmlResource);
			// The returned GOAL stays null when no DAL element is obtained from the resource.
			if (dal != null) {
				goal = dal.getGoal();
			}
		}
		return goal;
	}
}
