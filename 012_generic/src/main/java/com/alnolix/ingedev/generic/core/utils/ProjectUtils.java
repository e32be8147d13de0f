package com.alnolix.ingedev.generic.core.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.ICDescriptor;
import org.eclipse.cdt.core.ICExtensionReference;
import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Global utilities so that it is easy to call the Projects.
 * 
 * 
 */
public class ProjectUtils {
	/**
	 * These characters are rejected in project names and, through checkProjectPathValid, in every
	 * path segment.
	 */
	private static final String PROJECT_INVALID_CHARS = "\"#$%*/:;<>\\|'()";

	/**
	 * Returns a project only when one is named after the folder's last name and is located in that
	 * same folder; a project of that name located elsewhere gives null.
	 */
	public static IProject getProjectForLocation(File location) {
		final String projName =  location.getName();

		// A root path such as "/" has an empty name and maps to no project.
		if ( projName.equals("") )
			return null;

		IProject project = ResourcesPlugin.getWorkspace()
				.getRoot().getProject(projName );

		if ( project.exists()
				&& project.getLocation().toFile().equals(
						location ) )
			return project;

		return null;
	}

	/**
	 * Check if the given project path has any invalid characters.
	 * 
	 * @param projectPath
	 *            a path (i.e. /project1/folder1)
	 * @return empty string if the project name does not have any invalid characters.<br>
	 *         <br>
	 *         The return string containing the invalid characters found.<br>
	 *         For instance : ": |"
	 */
	public static String checkProjectPathValid(String projectPath) {
		String invalidCharsFound = "";

		IPath projPath = new Path(projectPath);
		// Stops at the first segment that has invalid characters, so only that segment's
		// characters are reported; "/a:b/c|d" gives ":".
		for (int segIndex = 0; segIndex < projPath.segmentCount(); segIndex++) {
			invalidCharsFound = checkProjectNameValid(projPath.segment(segIndex));
			if (invalidCharsFound.length() != 0) {
				break;
			}
		}
		return invalidCharsFound;
	}

	/**
	 * Check if the given project name has any invalid characters.
	 * 
	 * @param projectName
	 *            the name of the project
	 * @return empty string if the project name does not have any invalid characters.<br>
	 *         <br>
	 *         The return string containing the invalid characters found.<br>
	 *         For instance : ": |"
	 */
	public static String checkProjectNameValid(String projectName) {
		String invalidCharsFound = "";

		// Each character is reported once, in the order of PROJECT_INVALID_CHARS and separated by
		// spaces; "a|b:c" gives ": |".
		for (int index = 0; index < PROJECT_INVALID_CHARS.length(); index++) {
			String invalidChar = Character.toString(PROJECT_INVALID_CHARS.charAt(index));
			if (projectName.contains(invalidChar) && !invalidCharsFound.contains(invalidChar)) {
				invalidCharsFound += invalidChar + " ";
			}
		}

		// non-ASCII characters are invalid too
		for (int charIndex = 0; charIndex < projectName.length(); charIndex++) {
			// Characters above 0x7F follow the fixed set, in the order they first appear.
			if (projectName.charAt(charIndex) > 0x7F) {
				String badChar = projectName.substring(charIndex, charIndex + 1);
				if (!invalidCharsFound.contains(badChar)) {
					invalidCharsFound += badChar + " ";
				}
			}
		}
		// trim drops the trailing space, so a valid name yields "".
		return invalidCharsFound.trim();
	}

	/**
	 * Returns a list of not already deleted error markers of default type IMarker.PROBLEM existing in the project and its
	 * children.
	 * 
	 * @param project
	 *            The project holding the markers.
	 * @return the array of markers. It has zero length if nothing was found.
	 * @throws CoreException
	 *             if this request fails. This occurs if this method is called on a project that does not exist or is not
	 *             open.
	 */
	public static IMarker[] findProblemMarkers(IProject project) throws CoreException {
		return findProblemMarkers(
				project,
				IMarker.PROBLEM);
	}

	/**
	 * Returns a list of not already deleted error markers of type the parameter type existing in the project and its
	 * children.
	 * 
	 * @param project
	 *            The project holding the markers.
	 * @return the array of markers. It has zero length if nothing was found.
	 * @throws CoreException
	 *             if this request fails. This occurs if this method is called on a project that does not exist or is not
	 *             open.
	 */
	public static IMarker[] findProblemMarkers(IProject project, String type) throws CoreException {
		// true includes subtypes of type; the search covers all descendants.
		IMarker[] markers = project.findMarkers(
				type,
				true,
				IResource.DEPTH_INFINITE );

		// The HashSet removes duplicates, but the returned order is not that of findMarkers.
		HashSet<IMarker> errorsMarkers = new HashSet<IMarker>();
		for (IMarker oneMarker : markers) {
			// A marker with no severity reads as 0, which is not SEVERITY_ERROR, so it is left
			// out.
			int severity = oneMarker.getAttribute(
					IMarker.SEVERITY,
					0 );
			if (severity == IMarker.SEVERITY_ERROR) {
				errorsMarkers.add(oneMarker);
			}

		}
		return com.alnolix.ingedev.generic.core.utils.ArrayUtils.toArray(errorsMarkers, IMarker.class);
	}

	/**
	 * Set an error problem marker.
	 * 
	 * @param project
	 *            The project holding the error to signal.
	 * @param message
	 *            The description of the error.
	 * @throws CoreException
	 *             if this request fails. This occurs if this method is called on a project that does not exist or is not
	 *             open.
	 */
	public static void setProjectProblemMarker(IProject project, String message) throws CoreException {
		setProjectProblemMarker(
				project,
				message,
				IMarker.SEVERITY_ERROR);
	}

	/**
	 * Set default type IMarker.PROBLEM problem marker.
	 * 
	 * @param project
	 *            The project holding the error to signal.
	 * @param message
	 *            The description of the error.
	 * @param severity
	 *            One of IMarker.SEVERITY_ERROR, IMarker.SEVERITY_WARNING, IMarker.SEVERITY_INFO
	 * @throws CoreException
	 *             if this request fails. This occurs if this method is called on a project that does not exist or is not
	 *             open.
	 */
	public static void setProjectProblemMarker(IProject project, String message, int severity) throws CoreException {
		setProjectProblemMarker(
				project,
				message,
				IMarker.PROBLEM,
				severity);
	}

	/**
	 * Set an error marker of the same type as the parameter type.
	 * 
	 * @param project
	 *            The project holding the error to signal.
	 * @param message
	 *            The description of the error.
	 * @param type
	 *            The type of IMarker
	 * @throws CoreException
	 *             if this request fails. This occurs if this method is called on a project that does not exist or is not
	 *             open.
	 */
	public static void setProjectProblemMarker(IProject project, String message, String type) throws CoreException {
		setProjectProblemMarker(
				project,
				message,
				type,
				IMarker.SEVERITY_ERROR);
	}

	/**
	 * Set a marker of the same type as the parameter type.
	 * 
	 * @param project
	 *            The project holding the error to signal.
	 * @param message
	 *            The description of the error.
	 * @param severity
	 *            One of IMarker.SEVERITY_ERROR, IMarker.SEVERITY_WARNING, IMarker.SEVERITY_INFO
	 * @param type
	 *            The type of IMarker
	 * @throws CoreException
	 *             if this request fails. This occurs if this method is called on a project that does not exist or is not
	 *             open.
	 */
	public static void setProjectProblemMarker(IProject project, String message, String type, int severity) throws CoreException {

		// The marker is placed on the project itself, with the project name as its location.
		IMarker marker = project.createMarker(type);

		marker.setAttribute(
				IMarker.LOCATION,
				project.getName());
		marker.setAttribute(
				IMarker.MESSAGE,
				message );
		marker.setAttribute(
				IMarker.SEVERITY,
				severity );
	}

	/**
	 * Delete all type IMarker.PROBLEM markers in the project and its children.
	 * 
	 * @param project
	 *            The project holding the errors to delete.
	 * 
	 * @throws CoreException
	 */
	public static void removeAllProblemMarkers(IProject project) throws CoreException {

		IWorkspace workspace = project.getWorkspace();

		// Subtypes of IMarker.PROBLEM are deleted as well.
		IMarker[] markers = project.findMarkers(
				IMarker.PROBLEM,
				true,
				IResource.DEPTH_INFINITE  );
		if (markers != null)
			workspace.deleteMarkers(markers);

	}

	/**
	 * Types are handled in order; a CoreException on one skips the remaining types.
	 */
	public static void removeAllProblemMarkers(IProject project, String[] types) throws CoreException {
		for (String type : types) {
			removeAllProblemMarkers(
					project,
					type);
		}
	}

	/**
	 * Delete all markers of the given type in the project and its children.
	 * 
	 * @param project
	 *            The project holding the markers to delete.
	 * @param type
	 *            The type of IMarker
	 * @throws CoreException
	 */
	public static void removeAllProblemMarkers(IProject project, String type) throws CoreException {

		IWorkspace workspace = project.getWorkspace();

		IMarker[] markers = project.findMarkers(
				type,
				true,
				IResource.DEPTH_INFINITE );
		if (markers != null)
			workspace.deleteMarkers(markers);

	}

	/**
	 * Delete all prebuild problem markers in the project and its children.
	 * 
	 * @param project
	 *            The project holding the markers to delete.
	 * @throws CoreException
	 */
	public static void removePrebuildProblemMarkers(IProject project) throws CoreException {

		IWorkspace workspace = project.getWorkspace();

		IMarker[] markers = project.findMarkers(
				"com.alnolix.ingedev.generic.prebuildproblem",
				true,
				IResource.DEPTH_INFINITE );
		if (markers != null)
			workspace.deleteMarkers(markers);
	}

	/**
	 * Adds extension point to .cproject file of the given project.
	 * 
	 * @param prj
	 *            The project you want the extension point to be added to the .cproject file.
	 * @param extensionPoint
	 *            Extension point id you want to set in .cproject file (i.e. org.eclipse.cdt.core.ScannerInfoProvider)
	 * @param id
	 *            Id of the class inside the extension point (i.e. org.eclipse.cdt.core.GCCManagedMakePerProjectProfile)
	 * @throws CoreException
	 */
	private static void addExtensionToCDescriptor(IProject prj, String extensionPoint, String id) throws CoreException {

		ICDescriptor cdescriptor;
		// true asks CDT to create the descriptor if the project has none yet.
		cdescriptor = CCorePlugin.getDefault().getCDescriptorManager().getDescriptor(prj, true);
		ICExtensionReference[] extPoints = cdescriptor.get(extensionPoint);
		boolean extPointFound = false;
		// The extension is added only when its id is absent, so repeated calls do not register it
		// twice.
		for (ICExtensionReference extPoint : extPoints) {
			if (extPoint.getID().equals(id)) {
				extPointFound = true;
			}
		}
		if (!extPointFound) {
			cdescriptor.create(
					extensionPoint,
					id);
		}
	}

	/**
	 * Sets ScannerInfoProvider extension point to the given project .cproject file.
	 * 
	 * @param newProjectHandle
	 *            Project you want .cproject file to be updated.
	 * @InterfaceIdentity Id of the class extending @link {IScannerInfoProvider}
	 * @throws CoreException
	 */
	public static void addScannerInfoExtensionToCDescriptor(IProject newProjectHandle, String InterfaceIdentity)
	        throws CoreException {
		addExtensionToCDescriptor(
				newProjectHandle,
				"org.eclipse.cdt.core.ScannerInfoProvider",
				InterfaceIdentity);
	}

	/**
	 * Adds binary parser extension points (GNU_ELF, ELF, PE, Cygwin_PE) to .cproject file of the given project.
	 * 
	 * @param newProjectHandle
	 * @throws CoreException
	 */
	public static void addBinaryParserExtensionsToCDescriptor(IProject newProjectHandle) throws CoreException {

		// Here we set the binary parsers :
		addExtensionToCDescriptor(
				newProjectHandle,
				"org.eclipse.cdt.core.BinaryParser",
				"org.eclipse.cdt.core.GNU_ELF");
		// Parsers are added in this order, and any already present is skipped.
		addExtensionToCDescriptor(
				newProjectHandle,
				"org.eclipse.cdt.core.BinaryParser",
				"org.eclipse.cdt.core.ELF");
		addExtensionToCDescriptor(
				newProjectHandle,
				"org.eclipse.cdt.core.BinaryParser",
				"org.eclipse.cdt.core.PE");
		addExtensionToCDescriptor(
				newProjectHandle,
				"org.eclipse.cdt.core.BinaryParser",
				"org.eclipse.cdt.core.Cygwin_PE");

	}

	/**
	 * Creates C project description .cproject file.
	 * 
	 * @param newProjectHandle
	 *            Project you want .cproject file to be created
	 * @param InterfaceIdentity
	 *            Id of the class extending @link {IScannerInfoProvider}
	 * @throws CoreException
	 */
	public static void createCProjectDescription(IProject newProjectHandle, String InterfaceIdentity) throws CoreException {

		// The scanner info provider is added before the binary parsers.
		ProjectUtils.addScannerInfoExtensionToCDescriptor(
				newProjectHandle,
				InterfaceIdentity);
		ProjectUtils.addBinaryParserExtensionsToCDescriptor(newProjectHandle);
	}

	/**
	 * Creates C project description .cproject file.
	 * 
	 * @param newProjectHandle
	 *            Project you want .cproject file to be created
	 * @throws CoreException
	 */
	public static void createCProjectDescription(IProject newProjectHandle) throws CoreException {
		ProjectUtils.addBinaryParserExtensionsToCDescriptor(newProjectHandle);
	}

	/**
	 * Collects the project and, transitively, the projects it references. The contains check stops
	 * reference cycles. Inaccessible projects are skipped together with their references.
	 */
	private static void addAllProjects(final IProject project, HashSet<IProject> projects) {
		if (project == null || !project.isAccessible())
			return;

		if (projects.contains(project))
			return;

		projects.add(project );
		try {
			for (IProject element : project
					.getReferencedProjects()) {
				addAllProjects(
						element,
						projects);
			}
		}
		catch (CoreException e) {
			// ignore, the referenced projects are just not added
		}
	}

	/**
	 * Every element must be an IProject, or the cast fails. The list grows to include referenced
	 * projects and comes back ordered.
	 */
	public static List<IResource> pruneResources(List<IResource> resourceCollection) {
		/*
		 * STEP ONE: get all targetted projects and all their referenced projects
		 */
		final HashSet<IProject> projects = new HashSet<IProject>();
		for (Object element : resourceCollection) {
			final IProject project = (IProject) element;
			addAllProjects(
					project,
					projects);
		}

		// With fewer than two projects the input list itself is returned unchanged.
		if (projects.size() < 2) {
			return resourceCollection;
		}

		// the project build order may be specified in the workspace description
		final String[] orderedNames = ResourcesPlugin.getWorkspace()
				.getDescription().getBuildOrder();
		// Projects in the workspace build order come first, in that order, and the rest are
		// appended in HashSet order. Removing each placed project prevents duplicates.
		if ( orderedNames != null )
		{
			// see if we order the projects
			final List<IResource> orderedProjects = new ArrayList<IResource>(projects
					.size());
			final IWorkspaceRoot root = ResourcesPlugin.getWorkspace()
					.getRoot();
			for (String element : orderedNames) {
				IProject handle = root
						.getProject(element );
				if (projects.contains(handle)) {
					orderedProjects.add(handle );
					projects.remove(handle );
				}
			}
			orderedProjects.addAll(projects );
			return orderedProjects;
		}

		IProject[] projectArray = new IProject[projects
				.size()];
		projectArray = projects.toArray(projectArray );
		// Without an explicit build order, computeProjectOrder puts referenced projects before the
		// projects that reference them.
		final IWorkspace.ProjectOrder po = ResourcesPlugin
				.getWorkspace().computeProjectOrder(projectArray );

		final ArrayList<IResource> orderedProjects = new ArrayList<IResource>();
		orderedProjects.addAll(Arrays.asList(po.projects) );

		return orderedProjects;
	}

	/**
	 * Builds the projects referenced by the target project, with every builder of their build spec.
	 * 
	 * @param monitor
	 * @param targetProject
	 * @param kind
	 * @param args
	 * @throws CoreException
	 */
	@SuppressWarnings("unchecked")
	public static void buildReferencedProjects(IProgressMonitor monitor, IProject targetProject, int kind,
	        @SuppressWarnings("rawtypes") Map args) throws CoreException {
		/*
		 * STEP ONE: get all targetted projects and all their static children
		 */
		List<IResource> projectsToBuild = new ArrayList<IResource>();
		// pruneResources keeps the target in its result, so it is removed afterwards and only
		// referenced projects are built.
		projectsToBuild.add(targetProject);
		projectsToBuild = pruneResources(projectsToBuild);

		projectsToBuild.remove(targetProject);
		for (IResource oneElt : projectsToBuild) {
			if (!(oneElt instanceof IProject))
				continue;
			IProject oneRefProject = (IProject) oneElt;
			// Each builder in the build spec runs in order, by name, with the same kind, args and
			// monitor.
			ICommand[] buildSpec = oneRefProject.getDescription().getBuildSpec();
			for (ICommand cmd : buildSpec) {
				oneRefProject.build(
						kind,
						cmd.getBuilderName(),
						args,
						monitor);
			}
		}
	}
}
