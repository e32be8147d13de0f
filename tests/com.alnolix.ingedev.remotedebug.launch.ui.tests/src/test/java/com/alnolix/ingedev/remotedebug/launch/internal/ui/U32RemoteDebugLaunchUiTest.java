package com.alnolix.ingedev.remotedebug.launch.internal.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.remotedebug.core.IU32RemoteDebugConstants;
import com.alnolix.ingedev.remotedebug.core.U32DebugCorePlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationTabGroup;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * The U32 remote debug launch configuration type as the workbench registers it: its tab group writes a new
 * configuration (project, u32 source locator, connection), an old configuration is migrated, and the
 * Remote Debug preference page stores the values the launch and the LDbg deactivation read.
 */
class U32RemoteDebugLaunchUiTest
{
	private static final String TYPE = "com.alnolix.ingedev.launch.remoteU32Launch";

	@Test
	void tabGroupWritesANewConfiguration() throws Exception
	{
		ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(TYPE);
		assertNotNull(type);
		assertTrue(type.supportsMode(ILaunchManager.DEBUG_MODE));
		assertFalse(type.supportsMode(ILaunchManager.RUN_MODE));
		ILaunchConfigurationTabGroup group = null;
		for (IConfigurationElement e : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.debug.ui.launchConfigurationTabGroups"))
		{
			if (TYPE.equals(e.getAttribute("type")))
			{
				group = (ILaunchConfigurationTabGroup) e.createExecutableExtension("class");
			}
		}
		group.createTabs(null, ILaunchManager.DEBUG_MODE);
		ILaunchConfigurationTab main = group.getTabs()[0];
		assertTrue(main instanceof U32RemoteDebugMainTab);

		ILaunchConfigurationWorkingCopy wc = type.newInstance(null, "u32Remote");
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try
		{
			main.createControl(shell);
			main.setDefaults(wc);
			main.initializeFrom(wc);
			main.performApply(wc);
		}
		finally
		{
			shell.dispose();
		}
		assertEquals("com.alnolix.ingedev.debug.core.u32SourceLocator",
				wc.getAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_ID, ""));
		assertEquals("1.0", wc.getAttribute(IU32RemoteDebugConstants.ATTR_LAUNCH_CONFIG_VERSION, ""));
		assertEquals("RS232", wc.getAttribute(IU32RemoteDebugConstants.ATTR_CONNECTION_TYPE, ""));
		assertTrue(wc.getAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_COM_PORT, false));
	}

	@Test
	void oldConfigurationKeepsItsComPort() throws Exception
	{
		ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(TYPE)
				.newInstance(null, "u32RemoteOld");
		wc.setAttribute(IU32RemoteDebugConstants.ATTR_COM_PORT_OLD, "/dev/com3");
		U32RemoteDebugLaunchConfigMigrator.migrate(wc);
		assertFalse(wc.getAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_COM_PORT, true));
		assertEquals("/dev/com3", wc.getAttribute(IU32RemoteDebugConstants.ATTR_OTHER_COM_PORT, ""));
		assertEquals("1.0", wc.getAttribute(IU32RemoteDebugConstants.ATTR_LAUNCH_CONFIG_VERSION, ""));
	}

	@Test
	void preferencePageStoresItsValues()
	{
		IPreferenceNode node = PlatformUI.getWorkbench().getPreferenceManager()
				.find("com.alnolix.ingedev.ui.preferences.Unicapt32PreferencePage/"
						+ "com.alnolix.ingedev.remotedebug.ui.preferences.RemoteDebugPreferencePage");
		assertNotNull(node);
		node.createPage();
		PreferencePage page = (PreferencePage) node.getPage();
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try
		{
			page.createControl(shell);
			assertEquals("UDP", page.getPreferenceStore().getString("ethernetProtocol"));
			setText(shell, "0.0.0.0", "127.0.0.1");
			setText(shell, "2", "5");
			assertTrue(page.performOk());
		}
		finally
		{
			shell.dispose();
		}
		assertEquals("127.0.0.1", Platform.getPreferencesService().getString(U32DebugCorePlugin.getUniqueIdentifier(),
				"ethernetIpAddress", "", null));
		assertEquals(5, Platform.getPreferencesService().getInt(U32DebugCorePlugin.getUniqueIdentifier(), "remoteTimeout",
				0, null));
	}

	/** Types a new value into the field of the page showing the old one. */
	private static void setText(Composite parent, String oldValue, String newValue)
	{
		for (Control control : parent.getChildren())
		{
			if (control instanceof Text && ((Text) control).getText().equals(oldValue))
			{
				((Text) control).setText(newValue);
				return;
			}
			if (control instanceof Composite)
			{
				setText((Composite) control, oldValue, newValue);
			}
		}
	}
}
