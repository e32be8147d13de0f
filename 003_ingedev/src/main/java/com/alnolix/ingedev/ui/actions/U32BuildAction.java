/*
 * Builds the selection with the U32 make builder, in the same way for projects, sub-projects or
 * one file. getBuilds turns the selection into an ordered map from project to builder arguments.
 * updateSelection enables the action only when that map is non-empty, and run recomputes it.
 * Before the build starts, run checks each project's active toolchain with checkPreferencesSet and
 * saves dirty editors. A user job holding the workspace build rule then builds the referenced
 * projects and the project itself for each entry, and collects failures into one status.
 */
package com.alnolix.ingedev.ui.actions;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.utils.U32OsUtils;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.internal.core.make.U32MakeBuilder;
import com.alnolix.ingedev.ui.UiPlugin;

/**
 * Builds the selected U32 projects, sub-projects or source files with the U32 make builder, in
 * a background job. The build kind is one of the IncrementalProjectBuilder kinds; the target says
 * what the selection is built as.
 */
public class U32BuildAction extends SelectionListenerAction
{
	/** Build the projects of the selected elements */
	public static final int TARGET_PROJECT = 1;
	/** Build the selected sub-projects (builder argument "subprojects") */
	public static final int TARGET_SUBPROJECT = 2;
	/** Compile the selected file (builder argument "file") */
	public static final int TARGET_FILE = 3;

	/**
	 * The shell is the parent of the error dialogs. buildKind is passed unchanged to every build
	 * call. target picks one of the three branches of getBuilds and is fixed for this action.
	 */
	private Shell shell;
	private int buildKind;
	private int target;

	public U32BuildAction(Shell shell, int buildKind, int target, String text, String toolTip)
	{
		super(text);
		this.shell = shell;
		this.buildKind = buildKind;
		this.target = target;
		setToolTipText(toolTip);
	}

	/**
	 * The builds to run for the selection: each project with its builder arguments (null for the
	 * whole project).
	 */
	private Map<IProject, Map<String, Object>> getBuilds(IStructuredSelection selection)
	{
		// Insertion order keeps the build order equal to the selection order. Each project appears
		// once: a later element of the same project replaces or extends the earlier entry.
		Map<IProject, Map<String, Object>> builds = new LinkedHashMap<IProject, Map<String, Object>>();
		for (Object element : selection.toArray())
		{
			IProject project = null;
			Map<String, Object> args = null;
			// For project builds the arguments stay null, which the builder takes as the whole
			// project.
			if (target == TARGET_PROJECT)
			{
				if (element instanceof IResource)
				{
					project = ((IResource) element).getProject();
				}
				else if (element instanceof IU32Element && ((IU32Element) element).getU32Project() != null)
				{
					project = ((IU32Element) element).getU32Project().getProject();
				}
			}
			else if (target == TARGET_SUBPROJECT && element instanceof IU32SubProject)
			{
				IU32SubProject subProject = (IU32SubProject) element;
				project = subProject.getProject();
				// Sub-projects of one project share a single argument map. For example, selecting
				// sub-projects "core" and then "ui" of project P yields {subprojects="core ui"}.
				args = builds.get(project);
				if (args == null)
				{
					args = new HashMap<String, Object>();
					args.put("subprojects", subProject.getName()); //$NON-NLS-1$
				}
				else
				{
					args.put("subprojects", args.get("subprojects") + " " + subProject.getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
			else if (target == TARGET_FILE && element instanceof IU32Element
					&& ((IU32Element) element).getResource() instanceof IFile)
			{
				IResource file = ((IU32Element) element).getResource();
				project = file.getProject();
				// The file is stored as an IResource, not as a path, and the build call in run
				// passes it to the builder as is.
				args = new HashMap<String, Object>();
				args.put("file", file); //$NON-NLS-1$
			}
			// Every element must resolve to an accessible U32 project. A single one that does not,
			// including an element of the wrong kind for this target, empties the whole result and
			// so disables the action.
			if (project == null || !isU32Project(project))
			{
				return new LinkedHashMap<IProject, Map<String, Object>>();
			}
			builds.put(project, args);
		}
		return builds;
	}

	private static boolean isU32Project(IProject project)
	{
		try
		{
			// The nature id is matched literally. isAccessible is checked first, and any
			// CoreException from hasNature counts as not a U32 project.
			return project.isAccessible() && project.hasNature("com.alnolix.ingedev.core.ingedevNature"); //$NON-NLS-1$
		}
		catch (CoreException e)
		{
			return false;
		}
	}

	/**
	 * The action is enabled for a non-empty selection that getBuilds fully resolves, and for the
	 * file target only when exactly one element is selected.
	 */
	@Override
	protected boolean updateSelection(IStructuredSelection selection)
	{
		// A single file is compiled at a time
		return !selection.isEmpty() && (target != TARGET_FILE || selection.size() == 1) && !getBuilds(selection).isEmpty();
	}

	@Override
	public void run()
	{
		// The builds are recomputed from the current selection rather than cached from
		// updateSelection.
		final Map<IProject, Map<String, Object>> builds = getBuilds(getStructuredSelection());
		if (builds.isEmpty())
		{
			return;
		}
		// The toolchains of the active configurations must be set up before building
		for (IProject project : builds.keySet())
		{
			try
			{
				IU32Project u32Project = CorePlugin.getU32Project(project);
				IProjectContentDescriptor content = u32Project.getDescriptor().getProjectContent();
				// Only the active configuration's toolchain is checked. The first project that
				// fails the check, or throws, cancels the whole run before any editor is saved or
				// any build starts.
				if (!checkPreferencesSet(shell, new IToolChain[] { content.getActiveConfig().getToolChain() }, content))
				{
					return;
				}
			}
			catch (CoreException e)
			{
				MessageDialog.openError(shell, getText(), e.getMessage());
				return;
			}
		}
		// Unsaved editors are saved first, as the build reads the files on disk
		PlatformUI.getWorkbench().saveAllEditors(false);

		// The job's name shows the action's text, e.g. "Building Build Project" for an action
		// labelled "Build Project".
		Job job = new Job(MessageFormat.format("Building {0}", getText())) //$NON-NLS-1$
		{
			@Override
			@SuppressWarnings({ "unchecked", "rawtypes" })
			protected IStatus run(IProgressMonitor monitor)
			{
				MultiStatus status = new MultiStatus(UiPlugin.getPluginID(), IStatus.OK, "Build problems", null); //$NON-NLS-1$
				// Each project counts for two units, one for its referenced projects and one for
				// itself, so three projects make a task of 6 units.
				monitor.beginTask("", builds.size() * 2); //$NON-NLS-1$
				for (Map.Entry<IProject, Map<String, Object>> build : builds.entrySet())
				{
					try
					{
						// The project's referenced projects are built first, with the same kind
						// and arguments. If this throws, the project's own build is skipped, but
						// the loop goes on with the next project.
						ProjectUtils.buildReferencedProjects(monitor, build.getKey(), buildKind, build.getValue());
						monitor.worked(1);
						// the builder reads the "file" argument as a resource
						build.getKey().build(buildKind, U32MakeBuilder.BUILDER_ID, (Map) build.getValue(), monitor);
						monitor.worked(1);
					}
					catch (CoreException e)
					{
						status.add(e.getStatus());
					}
				}
				monitor.done();
				// OK_STATUS is returned when nothing failed. Otherwise the multi-status holds one
				// child per failed project, and the job framework reports it.
				return status.isOK() ? Status.OK_STATUS : status;
			}
		};
		// The workspace build rule keeps this job from running alongside other builds or workspace
		// changes that need the same rule.
		job.setRule(ResourcesPlugin.getWorkspace().getRuleFactory().buildRule());
		// As a user job it shows a progress dialog, which the user can send to the background.
		job.setUser(true);
		job.schedule();
	}

	/**
	 * Checks that the OS system include and library folders used by the given toolchains exist
	 * (U32 OS libraries preferences); shows an error and returns false otherwise.
	 */
	public static boolean checkPreferencesSet(Shell shell, IToolChain[] toolchains, IProjectContentDescriptor projectContent)
	{
		// Checks, for each toolchain, only the default OS system include folder from U32OsUtils. A
		// folder that is null, empty or not an existing directory puts the toolchain's name in the
		// list.
		List<String> missing = new ArrayList<String>();
		for (IToolChain toolchain : toolchains)
		{
			// Null toolchains, e.g. a configuration without one, are skipped rather than reported.
			if (toolchain == null)
			{
				continue;
			}
			String incsDir = U32OsUtils.getToolchainDefaultOsSysIncsDir(toolchain);
			if (incsDir == null || incsDir.length() == 0 || !new File(incsDir).isDirectory())
			{
				missing.add(toolchain.getName());
			}
		}
		if (!missing.isEmpty())
		{
			// The list is formatted through its toString, so two missing toolchains A and B read
			// as "[A, B]".
			MessageDialog.openError(shell, "U32 OS libraries", //$NON-NLS-1$
					MessageFormat.format("The U32 OS system includes of the toolchain(s) {0} are not found. Set them in the preferences (Unicapt32 > OS libraries).", missing)); //$NON-NLS-1$
			return false;
		}
		return true;
	}
}
