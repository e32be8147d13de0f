/*
 * Registers default preferences for the core plugin: a signing box serial port, default folders
 * for imported libraries and common modules, and an XML description of installed OS libraries.
 * When a delivered OS version exists, it builds an entry for that OS with one record per available
 * toolchain. It then merges that entry into the OS XML already read from preferences, or makes it
 * the only and default entry, and stores the result in the default scope.
 */
package com.alnolix.ingedev.internal.core;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32OsLibraries;
import com.alnolix.ingedev.core.U32OsLibraries;
import com.alnolix.ingedev.core.U32OsLibrariesContainer;
import com.alnolix.ingedev.core.U32ToolChainFactory;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.utils.SerialPorts;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Class handling specific preferences actions of the IngeDev core library.
 */
public class CoreInitializer extends AbstractPreferenceInitializer {

	
	@Override
	public void initializeDefaultPreferences() {
		IEclipsePreferences defaultNode= new DefaultScope().getNode(CorePlugin.getPluginID());
		
		IEclipsePreferences instanceNode = new InstanceScope().getNode(CorePlugin.getPluginID());

		IToolChain availableToolChains[] = U32ToolChainFactory.getAvailableToolChains();
		//setting default signing box com port only in it is not set yet
		String signingBoxComPortPref = Platform.getPreferencesService().getString(CorePlugin.getPluginID(), "signingBoxComPort", "", null);
		// The preferences service searches several scopes, so a port set anywhere is kept. The
		// default port is written to the instance scope only when the lookup returns empty.
		if(signingBoxComPortPref.isEmpty()) {
			instanceNode.put("signingBoxComPort", SerialPorts.getDefaultSerialPort());
		}
		
		  // set default imported libs and modules folders
		defaultNode.put("importedLibsDir", CorePlugin.getImportedLibsDefaultDir());
		defaultNode.put("importedCommModulesDir", CorePlugin.getImportedCommModulesDefaultDir());

		//setting default OS and OS XML in preferences
		String deliveredOs = CorePlugin.getDeliveredOsVersion();
		if(!deliveredOs.equals("")) {
			IU32OsLibraries defaultDeliveredOs = new U32OsLibraries(deliveredOs);
			defaultDeliveredOs.setHelpDir(CorePlugin.getDeliveredOsU32HelpDir());
			// Each available toolchain gets the delivered OS libraries and includes directories,
			// keyed by its descriptor ID, for example "gnuArm".
			for(IToolChain tc: availableToolChains) {
				defaultDeliveredOs.setToolChain(tc.getDescriptorID(), CorePlugin.getDeliveredOsSysLibsDir(tc), CorePlugin.getDeliveredOsSysIncsDir(tc));
			}
			U32OsLibrariesContainer osContainer = new U32OsLibrariesContainer();
			String xml = Platform.getPreferencesService().getString(CorePlugin.getPluginID(), "PREF_OS_XML", "", null);

			if (xml.length() > 0) {
				try {
					osContainer.parseXMLIntoContainer(new ByteArrayInputStream(xml.getBytes()));
					// The delivered OS is added only if its version is not already listed, so
					// running the initializer again does not duplicate it. A parse failure is
					// caught and the container is serialized as it stands.
					if(!osContainer.isDuplicateVersion(defaultDeliveredOs.getVersion())) {
						osContainer.addOS(defaultDeliveredOs);
					}
				} catch (CoreException e) {
				}
			} else {
				// With no stored XML, the delivered OS becomes both the single entry and the
				// default version.
				osContainer.setU32OsLibrariesTable(new IU32OsLibraries[]{defaultDeliveredOs});
				osContainer.setDefaultU32OsLibrariesVersion(deliveredOs);
			}

			try {
				String osDefXML = osContainer.getAsXML();
				defaultNode.put("PREF_OS_XML", osDefXML);
				// The flush persists the default node. Any serialization or storage exception is
				// caught, and initialization continues.
				defaultNode.flush();
			} catch (ParserConfigurationException e) {

			} catch (IOException e) {

			} catch (TransformerException e) {

			} catch (BackingStoreException e) {

			}
		}
	}

}
