/*
 * Sets up a GOAL application project in the workspace and checks the two jobs that consume its
 * GOAL folder: the builder that writes the widget-mapping header, and the archive modifier that
 * turns .gml screens into .TBR resources. createGoalProject is the shared fixture, and
 * GoalRenderHeadlessTest reuses it. It turns auto-building off, recreates the project and fills it
 * from the plug-in's templates through template and create. Each test then drives the builder or
 * the modifier directly and reads the generated files back with read.
 */
package com.alnolix.ingedev.telium.goal.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.core.ITeliumArchiveModifier;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumConfigFactory;
import com.alnolix.ingedev.telium.core.utils.TeliumArchiveUtils;
import com.alnolix.ingedev.telium.core.utils.TeliumProjectUtils;
import com.alnolix.ingedev.telium.goal.core.build.IGoalBuilderConstants;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.Test;

/**
 * The GOAL jobs of a GOAL Telium project: the GOAL builder writes the widget mapping headers, the archive
 * modifier converts the GOAL resources to TBR files.
 */
public class GoalCoreHeadlessTest {

	/** A Telium APP project with the GOAL nature and the GOAL files the new project wizard creates. */
	static IProject createGoalProject(String name) throws Exception {
		// no auto-build: the Telium builder would create Obj/ beside the folders made here
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		workspace.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		// Turning auto-build off does not stop a build that is already queued, so the join waits
		// for it; otherwise that build could run halfway through the setup below.
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// A project left by an earlier run is deleted with its contents (force, delete content),
		// so each test starts from fresh template files.
		if (project.exists()) {
			project.delete(true, true, null);
		}
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		// Both natures are set in one description; the GOAL nature is what puts the GOAL builder
		// into the build spec, as builderWritesWidgetMappingHeader asserts.
		description.setNatureIds(new String[] { TeliumProjectNature.NATURE_ID, GoalProjectNature.NATURE_ID });
		project.setDescription(description, null);
		// The project is registered in the model before its descriptor is read, because the
		// descriptor is only reached through the registered ITeliumProject.
		ITeliumProject telProj = TeliumCorePlugin.getDefault().getTeliumModel().addTeliumProject(project);
		ITeliumProjectDescriptor telDescr = telProj.getDescriptor();
		ITeliumProjectContentDescriptor content = telDescr.getProjectContent();
		content.setAttribute("projectType", "APP");
		content.setAttribute("binaryName", "GOALTEST");
		// The same application type is read back by getTeliumAppType for the APPLI_TYPE line of
		// the TBR header, and it appears as the appli_type query in GoalRenderHeadlessTest.
		content.setAttribute("applicationType", "0x6e");
		ITeliumConfigDescriptor[] configs = TeliumConfigFactory.getDefaultGNUConfigs(telDescr, "APP");
		content.setConfigs(configs);
		// The first default configuration becomes the active one, so configs must not be empty for
		// this index.
		content.setAttribute("activeConfig", configs[0].getName());
		// Only saveToDisk writes the attributes set above into the project's descriptor file.
		telDescr.saveToDisk();
		// Obj may already exist when the project setup has created it, and create would fail on an
		// existing folder, hence the check.
		if (!project.getFolder("Obj").exists())
		{
			project.getFolder("Obj").create(true, true, null);
		}
		project.getFolder("GOAL").create(true, true, null);
		project.getFolder("GOAL/Resources").create(true, true, null);
		// The .iml defines the id names; the .gml label refers to one whose value the header and
		// the TBR must show as 2.
		create(project.getFile("GOAL/widgetMappings.iml"), template("widgetMappings.iml"));
		create(project.getFile("GOAL/Resources/dateScreen.gml"), template("dateScreen.gml"));
		create(project.getFile("GOAL/Resources/background.jpg"), template("background.jpg"));
		return project;
	}

	/**
	 * Opens a named template shipped with the GOAL core plug-in; the caller's create consumes the
	 * stream.
	 */
	static InputStream template(String name) throws Exception {
		return TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(), name);
	}

	static void create(IFile file, InputStream contents) throws Exception {
		// force=true creates the file even if the workspace is out of sync with the disk.
		file.create(contents, true, null);
	}

	static String read(IFile file) throws Exception {
		// Reads straight from the file system rather than through IFile. ISO-8859-1 maps every
		// byte to one char, so the generated text (or a TBR with binary parts) reads without
		// decoding errors.
		return Files.readString(file.getLocation().toFile().toPath(), StandardCharsets.ISO_8859_1);
	}

	/** The nature installs the GOAL builder; a build writes IncGen/widgetMappings.h, and an .iml out of its schema gets a marker. */
	@Test
	public void builderWritesWidgetMappingHeader() throws Exception {
		IProject project = createGoalProject("goalBuild");
		// The GOAL builder must be the first entry of the build spec, so it runs before any
		// builder that includes the generated header.
		assertEquals(IGoalBuilderConstants.BUILDER_ID, project.getDescription().getBuildSpec()[0].getBuilderName());

		// A FULL_BUILD naming one builder id runs only that builder, so the check is not affected
		// by a compiler build.
		project.build(IncrementalProjectBuilder.FULL_BUILD, IGoalBuilderConstants.BUILDER_ID, null, new NullProgressMonitor());
		IFile header = project.getFile("IncGen/widgetMappings.h");
		String text = read(header);
		assertTrue(text.contains("GOAL/widgetMappings.iml"), text);
		assertTrue(text.contains("#define __WIDGET_MAPPINGS_H"), text);
		// The value 2 comes from the template's mapping for the date label, the same id that
		// GoalRenderHeadlessTest and the TBR check look up.
		assertTrue(text.contains("#define ID_DATESCREEN_DATE 2"), text);
		// The generated header is marked read-only, so edits in the workspace are refused and the
		// next build overwrites it.
		assertTrue(header.getResourceAttributes().isReadOnly());

		// A one-mapping file whose idval is -1 must give at least one problem marker on the .iml
		// itself (DEPTH_ZERO below).
		project.getFile("GOAL/widgetMappings.iml").setContents(new ByteArrayInputStream(
				"<widgetMappings><widgetMapping idname=\"ID_A\" idval=\"-1\"/></widgetMappings>".getBytes(StandardCharsets.UTF_8)), true, false, null);
		project.build(IncrementalProjectBuilder.FULL_BUILD, IGoalBuilderConstants.BUILDER_ID, null, new NullProgressMonitor());
		IMarker[] problems = project.getFile("GOAL/widgetMappings.iml").findMarkers(IGoalBuilderConstants.GOAL_BUILD_PROBLEM, true, IResource.DEPTH_ZERO);
		assertTrue(problems.length > 0);

		// each build replaces the markers of the previous one: an auto build of the good file leaves none
		project.getFile("GOAL/widgetMappings.iml").setContents(template("widgetMappings.iml"), true, false, null);
		project.build(IncrementalProjectBuilder.AUTO_BUILD, IGoalBuilderConstants.BUILDER_ID, null, new NullProgressMonitor());
		assertEquals(0, project.findMarkers(IGoalBuilderConstants.GOAL_BUILD_PROBLEM, true, IResource.DEPTH_INFINITE).length);
	}

	/** An auto build for a change that leaves the mappings as they are keeps the header: rewriting it started the next auto build, for ever. */
	@Test
	public void autoBuildKeepsAnUnchangedHeader() throws Exception {
		IProject project = createGoalProject("goalQuiet");
		// The first, full build creates the header; its modification stamp is the reference for
		// the auto build.
		project.build(IncrementalProjectBuilder.FULL_BUILD, IGoalBuilderConstants.BUILDER_ID, null, new NullProgressMonitor());
		IFile header = project.getFile("IncGen/widgetMappings.h");
		long stamp = header.getModificationStamp();

		// touch changes only a resource's timestamp. The GOAL folder gets a change, but the
		// mappings stay the same.
		project.getFile("GOAL/Resources/background.jpg").touch(null);
		project.build(IncrementalProjectBuilder.AUTO_BUILD, IGoalBuilderConstants.BUILDER_ID, null, new NullProgressMonitor());
		// An equal stamp proves the header was not written again. A rewrite would itself be a
		// resource change that starts another auto build.
		assertEquals(stamp, header.getModificationStamp());
	}

	/** The archive modifier copies the GOAL folder without the sources, converts each .gml to a .TBR and reports a DAL name used twice. */
	@Test
	public void archiveModifierConvertsGoalResources() throws Exception {
		IProject project = createGoalProject("goalArchive");
		ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(project);
		// The modifier is found by its registered name; performAction and getMultiStatus below are
		// called on the same instance, so the status reflects the last call.
		ITeliumArchiveModifier modifier = TeliumArchiveUtils.getTeliumArchiveModifierByName("gmlToTbrConverter");

		// Source folder GOAL/Resources with output name "Resources"; the two byte streams collect
		// output the test does not inspect.
		IContainer output = modifier.performAction(project.getFolder("GOAL/Resources"), "Resources", telProj,
				new ByteArrayOutputStream(), new ByteArrayOutputStream(), false, new NullProgressMonitor());
		String tbr = read(output.getFile(new org.eclipse.core.runtime.Path("dateScreen.TBR")));
		// The TBR must begin with the header line and the project's application type; any text
		// before them fails startsWith.
		assertTrue(tbr.startsWith("DALTBR 1\nAPPLI_TYPE " + TeliumProjectUtils.getTeliumAppType(project)), tbr);
		assertTrue(tbr.contains("RESOURCE goal dateScreen "), tbr);
		assertTrue(tbr.contains("<id>2</id>"), tbr);
		// Files other than sources are copied as they are (the .jpg), while the .gml source is
		// left out of the output.
		assertTrue(output.getFile(new org.eclipse.core.runtime.Path("background.jpg")).exists());
		assertFalse(output.getFile(new org.eclipse.core.runtime.Path("dateScreen.gml")).exists());
		// The status is reset per run: a clean conversion leaves it OK, and its text is shown if
		// not.
		assertTrue(modifier.getMultiStatus().isOK(), modifier.getMultiStatus().toString());

		// other.gml is made from the same template, so it declares the same goal name and both map
		// to the DAL name goal/dateScreen.
		create(project.getFile("GOAL/Resources/other.gml"), template("dateScreen.gml"));
		modifier.performAction(project.getFolder("GOAL/Resources"), "Resources", telProj,
				new ByteArrayOutputStream(), new ByteArrayOutputStream(), false, new NullProgressMonitor());
		// The duplicate DAL name makes the second run's status ERROR, and its first child names
		// the clashing resource.
		assertEquals(IStatus.ERROR, modifier.getMultiStatus().getSeverity());
		assertTrue(modifier.getMultiStatus().getChildren()[0].getMessage().contains("dateScreen"));
	}
}
