/*
 * Fills a given root element with the simulator's parameters from a launch configuration.
 * createFileContent appends appli elements in three passes: checked workspace projects, external
 * descriptor files, then the chosen package of each enabled extra binary. After them come the com,
 * skin, dfs, fonts, modem and lnet elements, so the element order in the output follows that
 * sequence. addApplis copies every appli into the root's document, fills in its binaries folder
 * when the path is empty, writes its three flags and adds its codeFile count to nbCodeFiles. Every
 * reading or parsing failure surfaces as a CoreException built by error.
 */
package com.alnolix.ingedev.simulation.launch.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.internal.core.simul.descriptor.ExportXmlSimulDescriptor;
import com.alnolix.ingedev.simulation.debug.core.IU32SimulationConstants;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Content of the simulator's parameter file (root element simulationParameters): one appli
 * element per simulated application (the checked workspace projects, as the U32 core exports them,
 * the external simulation descriptors and the extra binaries to run), each with its binaries'
 * folder and its DFS/SRAM flags, then the simulator parameters (COM ports, skin, DFS folder, fonts,
 * modem and LNET modes).
 */
public class XMLSimulContentDescriptor
{
	private static final String TAG_APPLI = "appli"; //$NON-NLS-1$

	private static final String TAG_CODE_FILE = "codeFile"; //$NON-NLS-1$

	private static final String ATTR_PATH = "path"; //$NON-NLS-1$

	private final Element root;

	/**
	 * Sum of codeFile elements over every appli appended. It is never reset, so it covers all
	 * createFileContent calls on this instance.
	 */
	private int nbCodeFiles;

	public XMLSimulContentDescriptor(Element root)
	{
		this.root = root;
	}

	/**
	 * @return the name of the application described by a simulation descriptor file (userName of
	 *         its first appli element)
	 * @throws CoreException if the file cannot be read or describes no application
	 */
	public static String getExternalProjectAbsFileName(String descriptorFile) throws CoreException
	{
		// Only the first appli counts; if it has no userName, DOM getAttribute gives an empty
		// string rather than null.
		NodeList applis = readDescriptor(new File(descriptorFile)).getElementsByTagName(TAG_APPLI);
		if (applis.getLength() == 0)
		{
			throw error(MessageFormat.format("No application is described in ''{0}''.", descriptorFile), null);
		}
		return ((Element) applis.item(0)).getAttribute("userName"); //$NON-NLS-1$
	}

	/**
	 * @return the number of code files the simulator loads
	 */
	public int getNbCodeFiles()
	{
		return nbCodeFiles;
	}

	public void createFileContent(ILaunchConfiguration config) throws CoreException
	{
		String[] projects = U32SimulationConfigUtils.getSimulatedWorkspaceProjects(config);
		String[] configs = U32SimulationConfigUtils.getSimulatedConfigs(config);
		boolean[] run = flags(config, IU32SimulationConstants.ATTR_PROJECT_SHOULD_RUN);
		boolean[] clear = flags(config, IU32SimulationConstants.ATTR_PROJECT_CLEAR_DFS);
		boolean[] reload = flags(config, IU32SimulationConstants.ATTR_PROJECT_RELOAD_DFS);
		boolean[] erase = flags(config, IU32SimulationConstants.ATTR_PROJECT_ERASE_SRAM);
		// Project names, config names and flag lists are parallel by index. The loop stops at the
		// shorter of the two name lists, and a flag list shorter than those falls back to the
		// defaults through flag.
		for (int i = 0; i < projects.length && i < configs.length; i++)
		{
			// Projects that are not run are skipped before any lookup, so a missing project that
			// is not run raises no error.
			if (!flag(run, i, IU32SimulationConstants.DEF_SHOULD_RUN))
			{
				continue;
			}
			IU32Project u32Project = CorePlugin.getDefault().getU32Model().getU32Project(projects[i]);
			if (u32Project == null)
			{
				throw error(MessageFormat.format("Cannot find U32 project ''{0}''.", projects[i]), null);
			}
			// The project's descriptor is produced in memory by the core exporter and parsed back,
			// so workspace projects go through the same addApplis path as descriptor files.
			String xml = new ExportXmlSimulDescriptor().getU32SimulExportXml(projects[i], configs[i]);
			Document exported = parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), projects[i]);
			// The binaries folder is the project location plus Bin plus the config name: a project
			// at C:\ws\App with config Debug gives C:\ws\App\Bin\Debug. It is used only for applis
			// that have no path.
			String binFolder = u32Project.getProject().getLocation().append("Bin").append(configs[i]).toOSString(); //$NON-NLS-1$
			addApplis(exported, binFolder, flag(clear, i, IU32SimulationConstants.DEF_CLEAR_DFS),
					flag(reload, i, IU32SimulationConstants.DEF_RELOAD_DFS),
					flag(erase, i, IU32SimulationConstants.DEF_ERASE_SRAM));
		}

		String[] externals = U32SimulationConfigUtils.getSimulatedExternalProjects(config);
		// External projects read their flags from their own attribute names and defaults, except
		// shouldRun, which shares DEF_SHOULD_RUN with workspace projects.
		run = flags(config, IU32SimulationConstants.ATTR_EXTERNAL_PROJECT_SHOULD_RUN);
		clear = flags(config, IU32SimulationConstants.ATTR_EXTERNAL_PROJECT_CLEAR_DFS);
		reload = flags(config, IU32SimulationConstants.ATTR_EXTERNAL_PROJECT_RELOAD_DFS);
		erase = flags(config, IU32SimulationConstants.ATTR_EXTERNAL_PROJECT_ERASE_SRAM);
		for (int i = 0; i < externals.length; i++)
		{
			if (flag(run, i, IU32SimulationConstants.DEF_SHOULD_RUN))
			{
				addDescriptor(externals[i], flag(clear, i, IU32SimulationConstants.DEF_EXT_PROJECT_CLEAR_DFS),
						flag(reload, i, IU32SimulationConstants.DEF_EXT_PROJECT_RELOAD_DFS),
						flag(erase, i, IU32SimulationConstants.DEF_EXT_PROJECT_ERASE_SRAM));
			}
		}

		for (ISimulationExtraBin extraBin : SimulationLaunchUiPlugin.getDefault().getSimulationExtraBinaries())
		{
			if (!config.getAttribute(extraBin.getAttributeNameShouldRun(), IU32SimulationConstants.DEF_EXTRA_PACKAGE_SHOULD_RUN))
			{
				continue;
			}
			// The stored package id is -1 when unset; when no package of this binary has the
			// stored id, nothing is added for it.
			int packageId = config.getAttribute(extraBin.getAttributeNamePackageId(), -1);
			for (ISimulationExtraBin.ISimulationPackage simuPackage : extraBin.getPackages())
			{
				if (simuPackage.getId() == packageId)
				{
					try
					{
						// The package is extracted before its descriptor location is read. An
						// extraction failure aborts the whole content with a CoreException that
						// names the package.
						simuPackage.unzipPackage();
					}
					catch (IOException e)
					{
						throw error(MessageFormat.format("Cannot extract ''{0}''.", simuPackage.getName()), e);
					}
					addDescriptor(simuPackage.getDescriptorLocation(),
							config.getAttribute(extraBin.getAttributeNameClearDFS(), IU32SimulationConstants.DEF_EXTRA_BIN_PROJECT_CLEAR_DFS),
							config.getAttribute(extraBin.getAttributeNameLoadDFS(), IU32SimulationConstants.DEF_EXTRA_BIN_PROJECT_RELOAD_DFS),
							config.getAttribute(extraBin.getAttributeNameEraseSRAM(), IU32SimulationConstants.DEF_EXTRA_BIN_PROJECT_ERASE_SRAM));
				}
			}
		}

		Document document = root.getOwnerDocument();
		// The three COM attributes are strings, read with their defaults and written as given.
		Element com = document.createElement("com"); //$NON-NLS-1$
		com.setAttribute("ap86", config.getAttribute(IU32SimulationConstants.ATTR_SIMUL_COM_AP86, IU32SimulationConstants.DEF_AP86_COM_PORT)); //$NON-NLS-1$
		com.setAttribute("port1", config.getAttribute(IU32SimulationConstants.ATTR_SIMUL_COM_PORT1, IU32SimulationConstants.DEF_SIMUL_COM_PORT1)); //$NON-NLS-1$
		com.setAttribute("port2", config.getAttribute(IU32SimulationConstants.ATTR_SIMUL_COM_PORT2, IU32SimulationConstants.DEF_SIMUL_COM_PORT2)); //$NON-NLS-1$
		root.appendChild(com);
		addParameter("skin", "file", config.getAttribute(IU32SimulationConstants.ATTR_SIMUL_SKIN, IU32SimulationConstants.DEF_SIMUL_SKIN)); //$NON-NLS-1$ //$NON-NLS-2$
		// The dfs directory defaults to an empty string when the configuration has none.
		addParameter("dfs", "directory", config.getAttribute(IU32SimulationConstants.ATTR_SIMUL_DFS_DIRECTORY, "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Boolean settings are written in upper case, so the default false becomes FALSE; the
		// fonts element also carries the user font directory.
		Element fonts = addParameter("fonts", "mode", Boolean.toString(config.getAttribute(IU32SimulationConstants.ATTR_SIMUL_USER_FONT_MODE, false)).toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$ //$NON-NLS-2$
		fonts.setAttribute("directory", config.getAttribute(IU32SimulationConstants.ATTR_SIMUL_USER_FONT_DIRECTORY, "")); //$NON-NLS-1$ //$NON-NLS-2$
		addParameter("modem", "mode", config.getAttribute(IU32SimulationConstants.ATTR_SIMUL_MODEM_MODE, IU32SimulationConstants.DEF_SIMUL_MODEM_MODE)); //$NON-NLS-1$ //$NON-NLS-2$
		addParameter("lnet", "mode", config.getAttribute(IU32SimulationConstants.ATTR_SIMUL_LNET_MODE, IU32SimulationConstants.DEF_SIMUL_LNET_MODE)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Creates the element in the root's owner document, sets one attribute and appends it last
	 * under root. It returns the element so callers can add more attributes.
	 */
	private Element addParameter(String tag, String attribute, String value)
	{
		Element element = root.getOwnerDocument().createElement(tag);
		element.setAttribute(attribute, value);
		root.appendChild(element);
		return element;
	}

	/** Adds the applications of a simulation descriptor file; their binaries are beside it. */
	private void addDescriptor(String descriptorFile, boolean clearDFS, boolean reloadDFS, boolean eraseSRAM)
			throws CoreException
	{
		// The absolute form is taken before getParent, so a bare file name such as desc.xml yields
		// the working folder instead of null.
		File file = new File(descriptorFile);
		addApplis(readDescriptor(file), file.getAbsoluteFile().getParent(), clearDFS, reloadDFS, eraseSRAM);
	}

	private void addApplis(Document descriptor, String binFolder, boolean clearDFS, boolean reloadDFS,
			boolean eraseSRAM)
	{
		NodeList applis = descriptor.getElementsByTagName(TAG_APPLI);
		for (int i = 0; i < applis.getLength(); i++)
		{
			// importNode makes a deep copy owned by the output document and leaves the source
			// unchanged; DOM would reject appending the descriptor's own node because it belongs
			// to another document.
			Element appli = (Element) root.getOwnerDocument().importNode(applis.item(i), true);
			// An empty path, which getAttribute also returns when the attribute is missing, is
			// replaced by binFolder; a path already in the descriptor is kept.
			if (appli.getAttribute(ATTR_PATH).length() == 0)
			{
				appli.setAttribute(ATTR_PATH, binFolder);
			}
			appli.setAttribute("clearDFS", Boolean.toString(clearDFS).toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$
			appli.setAttribute("reloadDFS", Boolean.toString(reloadDFS).toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$
			appli.setAttribute("eraseSRAM", Boolean.toString(eraseSRAM).toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$
			// Counts codeFile elements at any depth under this appli.
			nbCodeFiles += appli.getElementsByTagName(TAG_CODE_FILE).getLength();
			root.appendChild(appli);
		}
	}

	private static boolean[] flags(ILaunchConfiguration config, String attribute) throws CoreException
	{
		return U32SimulationConfigUtils.parseStringToBoolean(config.getAttribute(attribute, "")); //$NON-NLS-1$
	}

	/**
	 * An index past the parsed list gives the default: with two stored flags, index 3 returns
	 * defaultValue.
	 */
	private static boolean flag(boolean[] flags, int index, boolean defaultValue)
	{
		return index < flags.length ? flags[index] : defaultValue;
	}

	private static Document readDescriptor(File file) throws CoreException
	{
		// try-with-resources closes the file stream whether parsing succeeds or fails. A missing
		// file surfaces as an IOException and becomes a CoreException with the path.
		try (java.io.InputStream in = new java.io.FileInputStream(file))
		{
			return parse(in, file.getPath());
		}
		catch (IOException e)
		{
			throw error(MessageFormat.format("Cannot read simulation descriptor ''{0}''.", file.getPath()), e);
		}
	}

	private static Document parse(java.io.InputStream in, String name) throws CoreException
	{
		try
		{
			// A new factory with default settings is built for each parse; name is used only in
			// the error message.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		}
		catch (ParserConfigurationException | SAXException | IOException e)
		{
			throw error(MessageFormat.format("Cannot read simulation descriptor ''{0}''.", name), e);
		}
	}

	private static CoreException error(String message, Throwable e)
	{
		// The status code is fixed at -1 and the plug-in id is used as the source; the cause, when
		// given, is kept in the status.
		return new CoreException(new Status(IStatus.ERROR, SimulationLaunchUiPlugin.getUniqueIdentifier(), -1, message, e));
	}
}
