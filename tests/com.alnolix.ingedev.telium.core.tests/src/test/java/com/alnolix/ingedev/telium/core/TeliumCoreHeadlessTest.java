/*
 * Checks Telium core services that run without a toolchain, each on its own fresh project. The
 * services covered are the nature's builder, the tar archive writer, the file content reader, the
 * package registry and concurrent link creation. The registry tests work through the shared
 * TeliumPackageContentDescriptorManager singleton and end with cancelChanges. That drops their
 * pending packages so other tests do not see them.
 */
package com.alnolix.ingedev.telium.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumLinks;
import com.alnolix.ingedev.telium.core.utils.TeliumArchiveUtils;
import com.alnolix.ingedev.telium.internal.core.TeliumArchiveItem;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;

public class TeliumCoreHeadlessTest {

	/**
	 * Deletes any project left by an earlier run, contents included, and returns a new open
	 * project with no natures.
	 */
	private static IProject createProject(String name) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (project.exists()) {
			project.delete(true, true, null);
		}
		project.create(null);
		project.open(null);
		return project;
	}

	/** The Telium nature installs the Telium builder; the extension points the jobs read exist. */
	@Test
	public void natureInstallsTeliumBuilder() throws Exception {
		IProject project = createProject("teliumNature");
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { TeliumProjectNature.NATURE_ID });
		project.setDescription(description, null);

		// Setting the nature alone must leave exactly one build command, the Telium builder.
		ICommand[] commands = project.getDescription().getBuildSpec();
		assertEquals(1, commands.length);
		assertEquals("com.alnolix.ingedev.telium.core.ingedevBuilder", commands[0].getBuilderName());
		// Only checks that each extension point is declared; no extension is loaded.
		for (String point : new String[] { "pinCodeProvider", "archiveModifier", "signatureProvider", "preBuildAction" }) {
			assertNotNull(Platform.getExtensionRegistry().getExtensionPoint(TeliumCorePlugin.PLUGIN_ID, point), point);
		}
	}

	/** A project folder is packed into a tar archive: headers, data padded to 512 bytes, end blocks. */
	@Test
	public void tarArchiveOfProjectFolder() throws Exception {
		IProject project = createProject("teliumArchive");
		IFolder data = project.getFolder("data");
		data.create(true, true, null);
		data.getFolder("sub").create(true, true, null);
		data.getFile("a.txt").create(new ByteArrayInputStream("hello".getBytes(StandardCharsets.US_ASCII)), true, null);
		data.getFile("sub/b.bin").create(new ByteArrayInputStream(new byte[700]), true, null);
		project.getFolder("Bin").create(true, true, null);

		MultiStatus status = new MultiStatus(TeliumCorePlugin.PLUGIN_ID, 0, "", null);
		// The archive is written to Bin/data.tar from the project folder data, which is why Bin is
		// created first.
		boolean done = TeliumArchiveUtils.createArchiveFile(TeliumArchiveUtils.TAR_ARCHIVE_TYPE, "data.tar",
				new TeliumArchiveItem("Bin/data.tar", "data", project, "", project), status, new NullProgressMonitor());
		assertTrue(done, Arrays.toString(status.getChildren()));

		byte[] tar = Files.readAllBytes(new File(project.getLocation().append("Bin/data.tar").toOSString()).toPath());
		// header + 1 data block, header + 2 data blocks, 2 end blocks
		assertEquals(512 * 7, tar.length);
		assertEquals("a.txt", new String(tar, 0, 5, StandardCharsets.US_ASCII));
		// The size field sits at offset 124 as 11 octal digits. 5 is 00000000005, and 700 is 1274
		// in octal (512 + 2*64 + 7*8 + 4).
		assertEquals("00000000005", new String(tar, 124, 11, StandardCharsets.US_ASCII));
		assertEquals("hello", new String(tar, 512, 5, StandardCharsets.US_ASCII));
		// The second header starts at 1024, after the first header and its single data block.
		assertEquals("sub/b.bin", new String(tar, 1024, 9, StandardCharsets.US_ASCII));
		assertEquals("00000001274", new String(tar, 1024 + 124, 11, StandardCharsets.US_ASCII));
		// The checksum is the sum of the unsigned header bytes, with the 8-byte checksum field
		// (offsets 148 to 155) counted as spaces. It is compared with the 6 octal digits stored at
		// offset 148.
		long sum = 0;
		for (int i = 1024; i < 1024 + 512; i++) {
			sum += (i >= 1024 + 148 && i < 1024 + 156) ? ' ' : (tar[i] & 0xFF);
		}
		assertEquals(sum, Long.parseLong(new String(tar, 1024 + 148, 6, StandardCharsets.US_ASCII), 8));
	}

	/** A project file with multi-byte characters is read back as it is on disk, without padding. */
	@Test
	public void projectFileWithMultiByteCharactersReadsBack() throws Exception {
		IProject project = createProject("teliumFileContent");
		// é, à and ü each take two bytes in UTF-8, so the 19-character text is 23 bytes. A reader
		// that sized its result by byte count would return 4 extra characters.
		byte[] bytes = "/* \u00e9t\u00e9 \u00e0 Z\u00fcrich */\n".getBytes(StandardCharsets.UTF_8);
		project.getFile("notes.txt").create(new ByteArrayInputStream(bytes), true, null);
		assertEquals(new String(bytes, Charset.defaultCharset()), TeliumManageFileContent.getFileContent(1, project.getLocation(), "notes.txt"));
	}

	/** An SDK package is added by its descriptor, found by name and version, and dropped on cancel. */
	@Test
	public void packageRegistryAddsAndCancels() throws Exception {
		File sdk = Files.createTempDirectory("teliumSdk").toFile();
		File descriptor = new File(sdk, "SDKDescriptor.xml");
		// A minimal descriptor carrying only the root element's name, version, type and
		// description attributes.
		Files.writeString(descriptor.toPath(), "<?xml version=\"1.0\"?>\n<package name=\"Test SDK\" version=\"9.1.0\" type=\"SDK\" description=\"test\"/>\n");

		TeliumPackageContentDescriptorManager manager = TeliumPackageContentDescriptorManager.getInstance();
		manager.addPackage(descriptor.getAbsolutePath());
		assertTrue(manager.isAlreadyAdded(descriptor.getAbsolutePath()));
		assertNotNull(manager.getPackageContentDescriptor("Test SDK", "9.1.0"));
		assertEquals(Arrays.asList("9.1.0"), Arrays.asList(manager.getVersions("Test SDK")));

		// addPackage only records a pending change. cancelChanges discards it, so the lookup by
		// name and version then returns null.
		manager.cancelChanges();
		assertNull(manager.getPackageContentDescriptor("Test SDK", "9.1.0"));
	}

	/** A package descriptor cut short is added as an unresolved package. */
	@Test
	public void truncatedPackageDescriptorIsUnresolved() throws Exception {
		File descriptor = new File(Files.createTempDirectory("teliumSdk").toFile(), "SDKDescriptor.xml");
		// The descriptor stops inside the root element's start tag. addPackage must still accept
		// the path and record an unresolved descriptor for it.
		Files.writeString(descriptor.toPath(), "<?xml version=\"1.0\"?>\n<package name=\"Cut SDK\" version=\"1.0\"");

		TeliumPackageContentDescriptorManager manager = TeliumPackageContentDescriptorManager.getInstance();
		try {
			manager.addPackage(descriptor.getAbsolutePath());
			assertTrue(manager.getDescForPath(descriptor.getAbsolutePath()).isUnresolved());
		} finally {
			manager.cancelChanges();
		}
	}

	/** Of versions 10.0 and 9.0 of one package, 10.0 is the most recent and the only last version. */
	@Test
	public void packageVersionsCompareAsNumbers() throws Exception {
		TeliumPackageContentDescriptorManager manager = TeliumPackageContentDescriptorManager.getInstance();
		try {
			// 10.0 is added before 9.0, and as strings "9.0" sorts above "10.0". Expecting 10.0
			// therefore shows that versions are compared as numbers, whatever the order they were
			// added in.
			for (String version : new String[] { "10.0", "9.0" }) {
				// Each version gets its own temporary directory because the descriptor file name
				// is fixed.
				File descriptor = new File(Files.createTempDirectory("teliumSdk").toFile(), "SDKDescriptor.xml");
				Files.writeString(descriptor.toPath(), "<?xml version=\"1.0\"?>\n<package name=\"Two SDK\" version=\"" + version + "\" type=\"SDK\" description=\"test\"/>\n");
				manager.addPackage(descriptor.getAbsolutePath());
			}
			assertEquals("10.0", manager.getPackageContentDescriptorHigherVersion("Two SDK").getVersion());
			ArrayList<String> lastVersions = new ArrayList<String>();
			// Only entries named Two SDK are kept, because the registry may also hold packages
			// added by other tests.
			for (ITeliumPackageContentDescriptor pkg : manager.getLastVersionOfAllPackageContentDescriptors()) {
				if (pkg.getName().equals("Two SDK")) {
					lastVersions.add(pkg.getVersion());
				}
			}
			assertEquals(Arrays.asList("10.0"), lastVersions);
		} finally {
			manager.cancelChanges();
		}
	}

	/**
	 * The project links of a new project are made by two threads at once (the build of the created project and the
	 * configurations page's OK): both succeed.
	 */
	@Test
	public void projectLinksUpdatedByTwoThreads() throws Exception {
		IProject project = createProject("teliumLinks");
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { TeliumProjectNature.NATURE_ID });
		project.setDescription(description, null);
		ITeliumProject telProj = TeliumCorePlugin.getDefault().getTeliumModel().addTeliumProject(project);
		ExecutorService threads = Executors.newFixedThreadPool(2);
		try {
			// Twenty rounds make an overlapping run likely. Deleting .links first makes both
			// threads create the links from scratch in every round.
			for (int i = 0; i < 20; i++) {
				project.getFolder(".links").delete(true, null);
				// The barrier releases both tasks at the same moment. It needs the two-thread
				// pool: with one thread the first task would wait forever.
				CyclicBarrier start = new CyclicBarrier(2);
				Callable<Object> update = () -> {
					start.await();
					TeliumLinks.updateProjectLinks(telProj);
					return null;
				};
				for (Future<Object> done : threads.invokeAll(Arrays.asList(update, update))) {
					// get rethrows any exception from updateProjectLinks, wrapped in an
					// ExecutionException, so a failure in either thread fails the test.
					done.get();
				}
				assertTrue(project.getFolder(".links/projLinks").exists());
			}
		} finally {
			// shutdown runs in finally so the pool's threads end even when a round fails.
			threads.shutdown();
		}
	}
}
