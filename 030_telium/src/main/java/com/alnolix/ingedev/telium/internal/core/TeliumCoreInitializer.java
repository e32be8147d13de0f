/*
 * Sets the plugin's default preferences when Eclipse requests them, using the first detected smart
 * card reader, an IngeDev settings properties file, the default serial port and SDK descriptor
 * files on disk. Most values go to the default scope. The terminal tool port goes to the instance
 * scope, which also loses two obsolete PIN code keys and is then flushed. Several steps first read
 * the value resolved across scopes, so a value the user already set is left alone.
 */
package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.PreferencesUtils;
import com.alnolix.ingedev.generic.core.utils.SerialPorts;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.utils.TeliumSmartCardReaders;

import java.io.File;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Initializer for Telium core properties and preferences setting
 */
public class TeliumCoreInitializer extends AbstractPreferenceInitializer {

    // Clone of the pincodes deprecated values (not to be initialized anymore)
    private static final String P_SST_CARD_PIN_CODE = "sstCardPinCode";
    private static final String P_SAT_CARD_PIN_CODE = "satCardPinCode";

	public void initializeDefaultPreferences() {
        // Default-scope values act as fallbacks and are not saved; instance-scope values are the
        // user's own and are saved by the flush at the end.
        IEclipsePreferences defaultNode = DefaultScope.INSTANCE.getNode(TeliumCorePlugin.getPluginID());
        IEclipsePreferences instanceNode = InstanceScope.INSTANCE.getNode(TeliumCorePlugin.getPluginID());       

        // Smart card reader
        defaultNode.put("smartCardReaderName", TeliumSmartCardReaders.getDefaultSmartCardReader());
        
        // When this is null, the SST and SAT tool paths and the default SDK package are skipped.
        Properties props = PreferencesUtils.getIngeDevSettingsProperties();

        // SST 30EXT tool
        if (props != null){
            String sstToolInstallPath = props.getProperty("sst30Tool.path");
	        if (sstToolInstallPath != null && !sstToolInstallPath.equals("")) {
	        	// Stored in the form FileUtils.getCanonicalPath returns rather than as written in
	        	// the properties.
	        	sstToolInstallPath = FileUtils.getCanonicalPath(sstToolInstallPath);
	            defaultNode.put("sstToolPath", sstToolInstallPath);
	        }

	        // SAT TOOL
            String satToolInstallPath = props.getProperty("satTool.path");
	        if (satToolInstallPath != null && !satToolInstallPath.equals("")) {
	        	satToolInstallPath = FileUtils.getCanonicalPath(satToolInstallPath);
	            defaultNode.put("satToolPath", satToolInstallPath);
	        }

        }	       

        // Terminal Tool
		String terminalToolSerialPort = Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "satTerminalToolComPort", "", null);
        // A port is chosen only when no scope holds one yet. The COM prefix is stripped, so COM3
        // is stored as 3.
        if (terminalToolSerialPort.isEmpty()) {
	        instanceNode.put("satTerminalToolComPort", SerialPorts.getDefaultSerialPort().replace("COM", ""));
        }

        // Remove deprecated entries
        instanceNode.remove(P_SST_CARD_PIN_CODE);
        // Removing a key that is absent has no effect, so this can run on every initialization.
        instanceNode.remove(P_SAT_CARD_PIN_CODE);

        // Try to initialize the installed packages with the default Telium SDK
        String pkgPref = Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "installedPackages", "", null);
        // Only when no installed package list exists in any scope is a default seeded; without a
        // defaultTeliumSDK.path property nothing is stored.
        if (pkgPref == null || pkgPref.equals("")) {
            if (props != null){
                String defSdkPath = props.getProperty("defaultTeliumSDK.path");
                if (defSdkPath != null) {
	                // For example, an SDK path of /sdk checks /sdk/TDSDescriptor.xml first, then
	                // /sdk/SDKDescriptor.xml; if neither exists an empty packages element is
	                // stored.
	                File descTDSFile = new File(defSdkPath+File.separator+"TDSDescriptor.xml");
	                File descSDKFile = new File(defSdkPath+File.separator+"SDKDescriptor.xml");
	                if (descTDSFile.exists())
                	defaultNode.put("installedPackages", "<packages><package location=\""+descTDSFile.getAbsolutePath()+"\"/></packages>");
	                else if (descSDKFile.exists())
		                defaultNode.put("installedPackages", "<packages><package location=\""+descSDKFile.getAbsolutePath()+"\"/></packages>");
	                else
	                	defaultNode.put("installedPackages", "<packages></packages>");
                }
            }
        }
                
        // Catalogs
        String catalogsList = Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "catalogsList", "", null);
        // Both catalog defaults are written together, and only when catalogsList is unset. The
        // extensions are listed in the same order as the ids 1, 4 and 5 but use a comma and space
        // as separator, where the ids use semicolons.
        if (catalogsList.isEmpty()) {
            defaultNode.put("catalogExtensionsList", "M1X, M4X, M5X");
            defaultNode.put("catalogsList", "1;4;5");
        }

        // Saving instance preferences
        try {
            // Only the instance node is flushed. A BackingStoreException is logged and
            // initialization continues.
            instanceNode.flush();
        } catch (BackingStoreException e) {
            TeliumCorePlugin.log(e);
        }      
 
	}

}
