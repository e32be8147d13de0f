/*
 * Builds a resource sub-project on a fresh U32 project and writes its default ingResource.xml and
 * resources.h. It then reopens the XML, adds two languages with two string ids and their captions,
 * and saves it. All of this runs in one workspace operation under the project rule. A new
 * descriptor then reads the file back from disk and the test checks the stored strings. Finally
 * resources.h is regenerated from the ids that were read, and the test checks its define lines.
 */
package com.alnolix.ingedev.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.core.resources.descriptor.IStringResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IdentifierElement;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.internal.core.filegenerator.ResourcesHeaderFile;
import com.alnolix.ingedev.internal.core.resources.descriptor.U32ResourcesDescriptor;

import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.Test;

/**
 * A resource sub-project as the new sub-project wizard makes it, its ingResource.xml edited and saved as the
 * resource editor does, read back, and resources.h regenerated from it.
 */
public class U32ResourcesHeadlessTest {

	@Test
	public void resourceFileRoundTripAndHeader() throws Exception {
		IProject project = U32TestProject.create("u32Resources");
		IFolder folder = project.getFolder("Texts");
		IFile xml = folder.getFile(IU32DefaultNames.XML_RESOURCE_FILE_PATH);
		// under the project rule, as the wizard's and the editor's operations run
		ResourcesPlugin.getWorkspace().run(monitor -> {
			folder.create(true, true, null);
			// The folder is registered as a sub-project of type resourceModule before any of its
			// files are written.
			CorePlugin.getU32Project(project).addSubProject(folder, "resourceModule");
			// Creates the folders above the XML path inside the sub-project, since
			// createDefaultFile writes into them.
			FileUtils.makeDirs((IFolder) xml.getParent());
			new U32ResourcesDescriptor(xml.getLocation().toFile(), xml).createDefaultFile();
			// The default header goes at RESOURCE_HEADER_FILE_PATH relative to the sub-project
			// folder, the same path the later generate call overwrites.
			new ResourcesHeaderFile(project)
					.createDefault(folder.getProjectRelativePath().append(IU32DefaultNames.RESOURCE_HEADER_FILE_PATH));

			// A second descriptor is used so that the edit starts from what is on disk, not from
			// the default-file object.
			U32ResourcesDescriptor edited = new U32ResourcesDescriptor(xml.getLocation().toFile(), xml);
			edited.parseFile();
			edited.createFileHeader();
			// The string section does not exist in the default file, so it is created here instead
			// of fetched.
			IStringResourcesDescriptor strings = edited.getResourcesContentDesc().createStringResourcesDesc();
			strings.setLanguages(new LanguageElement[] { new LanguageElement("en", "Ingenico"),
					new LanguageElement("fr", "Ingenico") });
			strings.setIds(new IdentifierElement[] { new IdentifierElement("IDS_HELLO", 1),
					new IdentifierElement("IDS_BYE", 2) });
			// Captions are keyed by language code and follow the order of the ids: "Hello" is
			// IDS_HELLO and "Bye" is IDS_BYE.
			strings.setCaptions("en", new String[] { "Hello", "Bye" });
			strings.setCaptions("fr", new String[] { "Bonjour", "Au revoir" });
			edited.saveToDisk();
		}, project, 0, null);

		// Runs after the workspace operation has ended, so the descriptor parses the saved file.
		U32ResourcesDescriptor read = new U32ResourcesDescriptor(xml.getLocation().toFile(), xml);
		read.parseFile();
		IStringResourcesDescriptor readStrings = read.getResourcesContentDesc().getStringResourcesDesc();
		assertEquals(2, readStrings.getLanguageNb());
		assertEquals("IDS_BYE", readStrings.getIds()[1].getString());
		// Language index 1 is "fr", the second language set, so its captions come back in id
		// order.
		assertArrayEquals(new String[] { "Bonjour", "Au revoir" }, readStrings.getCaptions(readStrings.getLanguages()[1]));

		// Empty arrays are passed for the last two arguments, so the header here is built only
		// from the string ids and the two language codes.
		new ResourcesHeaderFile(project).generate(read.getResourceSubProjectRelativePath()
				.append(IU32DefaultNames.RESOURCE_HEADER_FILE_PATH), readStrings.getIds(),
				new String[] { "en", "fr" }, new IdentifierElement[0], new String[0]);
		String header = Files.readString(folder.getFile(IU32DefaultNames.RESOURCE_HEADER_FILE_PATH).getLocation()
				.toFile().toPath());
		// Each id becomes a define with two tabs before its number, and each language becomes a
		// LANGUAGE_ define built from its code.
		assertTrue(header.contains("#define IDS_HELLO\t\t1"), header);
		assertTrue(header.contains("#define LANGUAGE_FR\t\tU32_MAKE_LANGUAGE_CODE(\"fr\")"), header);
	}
}
