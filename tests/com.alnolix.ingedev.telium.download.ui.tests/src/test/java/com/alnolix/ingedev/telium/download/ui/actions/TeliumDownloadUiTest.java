/*
 * Creates a Telium project through the new project wizard, then writes small files for the
 * binaries the download expects into Bin/<active config>. It points the download preferences at
 * the llt tool in the stubs directory and at COM port 7, then runs the download action on the
 * project. The UI thread pumps events until the download jobs finish or 60 seconds pass. Finally
 * the terminal folder COM7 under TELIUM_TERMINAL_DIR must have a DOWNLOAD.LOG listing a file named
 * after the binary.
 */
package com.alnolix.ingedev.telium.download.ui.actions;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.download.ui.TeliumDownloadUiPlugin;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * Downloads a Telium application to the terminal stand-in through the LLT stand-in.
 */
public class TeliumDownloadUiTest
{

	/**
	 * Searches depth first, in child order, and returns the first Text found, or null if the tree
	 * holds none. This reaches the project name field without depending on the page layout.
	 */
	private static Text firstText(Control control)
	{
		if (control instanceof Text)
		{
			return (Text) control;
		}
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				Text text = firstText(child);
				if (text != null)
				{
					return text;
				}
			}
		}
		return null;
	}

	@Test
	public void applicationIsDownloadedThroughLlt() throws Exception
	{
		// The SDK path is resolved against the canonical stubs directory. That same string is what
		// isAlreadyAdded compares against and what addPackage records.
		File stubs = new File("../../stubs").getCanonicalFile();
		TeliumPackageContentDescriptorManager packages = TeliumPackageContentDescriptorManager.getInstance();
		String sdk = new File(stubs, "telium-sdk/SDKDescriptor.xml").getPath();
		if (!packages.isAlreadyAdded(sdk))
		{
			packages.addPackage(sdk);
			packages.applyChanges();
		}
		// Finishing the wizard then does not switch perspective.
		InstanceScope.INSTANCE.getNode("org.eclipse.ui.ide").put("SWITCH_PERSPECTIVE_ON_PROJECT_CREATION", "never");
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.alnolix.ingedev.telium.ui.wizards.NewTeliumProjectWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
		// create builds the page controls, and getControl on the page returns them only after
		// that.
		dialog.create();
		firstText(((IWizard) wizard).getPage("newTeliumProjectPage").getControl()).setText("tdownload");
		// Calling performFinish directly creates the project without pressing Finish. The dialog
		// is closed by hand afterwards.
		assertTrue(wizard.performFinish());
		dialog.close();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("tdownload");

		// the built binaries the catalog lists (no toolchain is run here)
		ITeliumProjectContentDescriptor content = TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent();
		IFolder bin = project.getFolder("Bin").getFolder(content.getActiveConfig().getName());
		Files.createDirectories(bin.getLocation().toFile().toPath());
		// The download needs files named <binaryName>.AGN, .ADF and .SGN in the active
		// configuration's Bin folder. Their content is never examined.
		for (String extension : new String[] { ".AGN", ".ADF", ".SGN" })
		{
			Files.write(new File(bin.getLocation().toFile(), content.getBinaryName() + extension).toPath(), "binary".getBytes());
		}

		IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode(TeliumDownloadUiPlugin.getPluginID());
		prefs.put("lltPath", new File(stubs, "llt").getPath());
		// With buildB4Download off, the download sends the files as they are and does not start a
		// build first.
		prefs.putBoolean("buildB4Download", false);
		prefs.putInt("downloadComPort", 7);

		TeliumApplicationDownloadAction download = new TeliumApplicationDownloadAction();
		download.init(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		// An empty Action stands in for the IAction whose enablement the delegate sets and that
		// run receives.
		Action proxy = new Action()
		{
		};
		download.selectionChanged(proxy, new TreeSelection(new TreePath(new Object[] { project })));
		assertTrue(proxy.isEnabled());
		download.run(proxy);
		// This loop runs on the UI thread. readAndDispatch lets work that the download jobs post
		// to the display go ahead, and the loop sleeps 20 ms when no event is waiting. It stops
		// waiting after 60 seconds even if a job is still running.
		long end = System.currentTimeMillis() + 60000;
		while (Job.getJobManager().find(new DownloadJobFamily()).length > 0 && System.currentTimeMillis() < end)
		{
			if (!Display.getCurrent().readAndDispatch())
			{
				Thread.sleep(20);
			}
		}

		// The COM7 folder matches downloadComPort 7. The log must contain at least one line
		// starting with the binary name and a dot.
		File terminal = new File(System.getenv("TELIUM_TERMINAL_DIR"), "COM7");
		List<String> delivered = Files.readAllLines(new File(terminal, "DOWNLOAD.LOG").toPath());
		assertTrue(delivered.stream().anyMatch(name -> name.startsWith(content.getBinaryName() + ".")), delivered.toString());
	}
}
