/*
 * Creates a U32 test project the way the new-project wizard's core calls do, in a single workspace
 * operation holding the workspace root rule. It sets the natures and the descriptor attributes,
 * adds the default configs, adds MainModule with its AppMain source and adds the InterModuleLib
 * library. It then saves the descriptor and waits for the build file jobs that the save starts.
 * Tests call create first and read or build the project only after it returns.
 */
package com.alnolix.ingedev.core;

import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.U32ConfigFactory;
import com.alnolix.ingedev.core.utils.U32ProjectUtils;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.internal.core.filegenerator.ManageFileContent;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.Job;

/**
 * A U32 project made with the core calls of the new U32 project wizard: natures, descriptor, default configs,
 * MainModule with AppMain.c (AppMain.cpp in a C++ project) and the InterModuleLib library.
 */
final class U32TestProject {

	/**
	 * Only static helpers; never instantiated.
	 */
	private U32TestProject() {
	}

	static IProject create(String name) throws CoreException {
		// Defaults to a C project.
		return create(name, false);
	}

	/** @param cpp a C++ project: AppMain.cpp, C++ exported functions allowed */
	static IProject create(String name, boolean cpp) throws CoreException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceDescription settings = workspace.getDescription();
		// Auto-build is turned off for the whole workspace so that no build runs while the project
		// is being created.
		settings.setAutoBuilding(false);
		workspace.setDescription(settings);

		IProject project = workspace.getRoot().getProject(name);
		// under the workspace rule, as the wizard's operation runs
		workspace.run(monitor -> {
			// An existing project with the same name is deleted, contents included, so each run
			// starts from an empty project.
			if (project.exists()) {
				project.delete(true, true, null);
			}
			IProjectDescription description = workspace.newProjectDescription(name);
			project.create(description, null);
			project.open(null);
			// Natures are applied to a project that already exists and is open, through
			// setDescription.
			description.setNatureIds(new String[] { "com.alnolix.ingedev.core.ingedevNature",
					"org.eclipse.cdt.core.cnature", "org.eclipse.cdt.core.ccnature" });
			project.setDescription(description, null);

			IU32ProjectDescriptor descriptor = CorePlugin.getDefault().getU32Model().addU32Project(project)
					.getDescriptor();
			// what the wizard's general page saves
			descriptor.getProjectContent().setAttribute("appName", name);
			descriptor.getProjectContent().setAttribute("number", "12");
			descriptor.getProjectContent().setAttribute("version", "1");
			descriptor.getProjectContent().setAttribute("release", "0");
			descriptor.getProjectContent().setAttribute("appType", "user");
			descriptor.getProjectContent().setAttribute("softType", "std");
			descriptor.getProjectContent().setAttribute("u32OsVersion", "1.0");
			IConfigDescriptor[] configs = U32ConfigFactory.getDefaultConfigs(project, descriptor);
			descriptor.getProjectContent().setConfigs(configs);
			// The first default config becomes the active one.
			descriptor.getProjectContent().setAttribute("activeConfig", configs[0].getName());

			ISubProjectDescriptor mainModule = descriptor.getProjectContent().addSubProject("MainModule",
					"standardModule", true);
			project.getFolder("MainModule").create(true, true, null);
			project.getFolder("MainModule/Src").create(true, true, null);
			project.getFolder("MainModule/Inc").create(true, true, null);
			// Both variants are created from the same AppMain.src template, and only the file
			// extension differs.
			String main = cpp ? "MainModule/Src/AppMain.cpp" : "MainModule/Src/AppMain.c";
			project.getFile(main).create(ManageFileContent.getTemplateFileInputStream("AppMain.src"), true, null);
			mainModule.getSources().addFile(main, false, name);
			descriptor.getProjectContent().setCppExportedFunctionsAllowed(cpp);

			ISubProjectDescriptor library = descriptor.getProjectContent().addSubProject("InterModuleLib", "library",
					true);
			library.setVersion("1");
			library.setRelease("0");
			project.getFolder("InterModuleLib").create(true, true, null);

			// Default files are added for MainModule only after both sub-projects are registered.
			descriptor.getProjectContent().addDefaultFiles("MainModule");
			for (IU32ConfigDescriptor config : descriptor.getProjectContent().getConfigDescriptors()) {
				config.setUserDefines(U32ProjectUtils.getDefaultUserDefines());
			}
			// Saving writes the descriptor and schedules the build file jobs that are joined next.
			descriptor.saveToDisk();
		}, workspace.getRoot(), 0, null);
		// Waiting here means callers never see a project whose build files are still being
		// written.
		joinBuildFileJobs();
		return project;
	}

	/**
	 * Waits for the jobs of the U32 core that write the build files ("Generating build files", which each save of
	 * a descriptor schedules, and the like). A build called from the test's thread holds no scheduling rule (the
	 * CDT builder base class asks for none; the IDE's build actions hold the workspace), so it and the test's reads
	 * of the descriptor ran beside such a job: the descriptor's DOM read from two threads at once, build files
	 * written while make ran.
	 */
	static void joinBuildFileJobs() {
		Job[] jobs;
		// The job list is searched again after each round of joins, because a finished job may
		// have scheduled another one with a matching name.
		while ((jobs = Arrays.stream(Job.getJobManager().find(null)).filter(job -> job.getName().startsWith("Generating ")
				|| job.getName().startsWith("Initializing U32 build files")).toArray(Job[]::new)).length > 0) {
			for (Job job : jobs) {
				try {
					job.join();
				}
				catch (InterruptedException e) {
					// Restores the interrupt flag for the caller and stops waiting.
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}
}
