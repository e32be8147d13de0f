/*
 * Creates a project, gives it the C and C++ natures, writes its C project description twice, sets
 * the default indexer, then reads it all back: the C model, the indexer id, the ordered binary
 * parser ids and the .cproject file on disk. The project is deleted with its contents after each
 * test.
 */
package com.alnolix.ingedev.generic.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.ICDescriptor;
import org.eclipse.cdt.core.ICExtensionReference;
import org.eclipse.cdt.core.dom.IPDOMManager;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.alnolix.ingedev.generic.core.utils.CoreResourceUtils;
import com.alnolix.ingedev.generic.core.utils.EnvUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;

/**
 * Creates a C project the way the new source container wizard does (project, C/C++ natures, the .cproject with the
 * binary parsers, the default indexer) and reads it back through the C model.
 */
public class CProjectCreationHeadlessTest
{
	/**
	 * A fixed name, so deleteProject must run after each test or the next create would find the
	 * project already there.
	 */
	private final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("SourceContainer");

	@AfterEach
	public void deleteProject() throws Exception
	{
		project.delete(true, true, null);
	}

	@Test
	public void sourceContainerBecomesACProjectWithBinaryParsersAndIndexer() throws Exception
	{
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(project.getName());
		CoreResourceUtils.createProject(description, project, new NullProgressMonitor());
		description.setNatureIds(new String[] { "org.eclipse.cdt.core.cnature", "org.eclipse.cdt.core.ccnature" });
		project.setDescription(description, null);

		ProjectUtils.createCProjectDescription(project);
		// The exact parser list checked below shows the second call added no duplicate entries.
		ProjectUtils.createCProjectDescription(project);

		ICProject cProject = CoreModel.getDefault().getCModel().getCProject(project.getName());
		IPDOMManager domManager = CCorePlugin.getIndexManager();
		domManager.setIndexerId(cProject, domManager.getDefaultIndexerId());

		assertTrue(cProject.exists());
		assertEquals(domManager.getDefaultIndexerId(), domManager.getIndexerId(cProject));
		ICDescriptor descriptor = CCorePlugin.getDefault().getCProjectDescription(project, false);
		assertNotNull(descriptor);
		// The ids keep the stored order and are compared through the array's toString, so order
		// matters.
		String[] ids = Arrays.stream(descriptor.get("org.eclipse.cdt.core.BinaryParser"))
				.map(ICExtensionReference::getID).toArray(String[]::new);
		assertEquals("[org.eclipse.cdt.core.GNU_ELF, org.eclipse.cdt.core.ELF, org.eclipse.cdt.core.PE, org.eclipse.cdt.core.Cygwin_PE]",
				Arrays.toString(ids));
		// Read from the file itself, so it shows the description was written to disk.
		String cproject = Files.readString(Path.of(project.getLocation().append(".cproject").toOSString()));
		assertTrue(cproject.contains("org.eclipse.cdt.core.GNU_ELF"), cproject);
		// the Telium builder reads the storable build variables of the project's first configuration
		assertNotNull(EnvUtils.getStorableCdtVariable(project));
	}
}
