/*
 * Edits the remote debug defaults with field editors laid out in a grid, each bound to one
 * preference key and stored in the instance scope node of the core plug-in id, whose defaults the
 * core initializer fills. Validation is per field: the COM port must not be empty, the IP address
 * must pass isIpAddress, the Ethernet port must lie in 0 to 65535.
 */
package com.alnolix.ingedev.remotedebug.ui.preferences;

import com.alnolix.ingedev.generic.ui.preferences.BooleanFieldEditor2;
import com.alnolix.ingedev.generic.ui.preferences.ComboFieldEditor2;
import com.alnolix.ingedev.generic.ui.preferences.UnixComPortFieldEditor;
import com.alnolix.ingedev.remotedebug.core.IRemoteDebugPreferences;
import com.alnolix.ingedev.remotedebug.core.U32DebugCorePlugin;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Preference page of the U32 remote debug: default connection to the terminal (serial port or
 * Ethernet address), time limit of its answers and the code optimization check. The values are
 * stored in the U32 remote debug core plug-in's preferences, read by the launch and by the LDbg
 * deactivation.
 */
public class RemoteDebugPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
	/** Preference page id */
	public static final String PREF_PAGE_ID = "com.alnolix.ingedev.remotedebug.ui.preferences.RemoteDebugPreferencePage"; //$NON-NLS-1$

	public RemoteDebugPreferencePage()
	{
		super(GRID);
		// Writing to the instance scope of the core plug-in id, rather than this UI plug-in's own
		// store, puts the values in the node where their defaults were set.
		setPreferenceStore(new ScopedPreferenceStore(InstanceScope.INSTANCE, U32DebugCorePlugin.getUniqueIdentifier()));
	}

	public void init(IWorkbench workbench)
	{
		// Nothing to do
	}

	@Override
	protected void createFieldEditors()
	{
		addField(new ComboFieldEditor2(IRemoteDebugPreferences.P_DEFAULT_CONNECTION_TYPE, "Default &connection type:", //$NON-NLS-1$
				new String[][] { { "Serial/USB", IRemoteDebugPreferences.CONNECTION_TYPE_RS232 }, //$NON-NLS-1$
						{ "Ethernet", IRemoteDebugPreferences.CONNECTION_TYPE_ETHERNET } }, //$NON-NLS-1$
				getFieldEditorParent(), true));

		UnixComPortFieldEditor comPort = new UnixComPortFieldEditor(IRemoteDebugPreferences.P_DEFAULT_COM_PORT,
				"Default &PC COM port for serial/USB connection:\n(UNIX syntax: /dev/comX)", getFieldEditorParent()); //$NON-NLS-1$
		comPort.setEmptyStringAllowed(false);
		addField(comPort);

		addField(new ComboFieldEditor2(IRemoteDebugPreferences.P_DEFAULT_ETH_PROTOCOL,
				"Default &Ethernet protocol used to connect to terminal:", //$NON-NLS-1$
				new String[][] { { IRemoteDebugPreferences.ETH_PROTOCOL_UDP, IRemoteDebugPreferences.ETH_PROTOCOL_UDP },
						{ IRemoteDebugPreferences.ETH_PROTOCOL_TCP, IRemoteDebugPreferences.ETH_PROTOCOL_TCP } },
				getFieldEditorParent(), true));

		StringFieldEditor ipAddress = new StringFieldEditor(IRemoteDebugPreferences.P_DEFAULT_ETH_IP_ADDRESS,
				"Default &IP address of the connected terminal:", getFieldEditorParent()) //$NON-NLS-1$
		{
			@Override
			protected boolean doCheckState()
			{
				// Replaces the inherited check so the field is valid only when isIpAddress accepts
				// the text; otherwise the error message set below is shown and the page is
				// invalid.
				return isIpAddress(getStringValue());
			}
		};
		ipAddress.setErrorMessage("The IP address is not valid"); //$NON-NLS-1$
		// Fifteen characters is the longest dotted address, 255.255.255.255.
		ipAddress.setTextLimit(15);
		ipAddress.setEmptyStringAllowed(false);
		addField(ipAddress);

		IntegerFieldEditor ethPort = new IntegerFieldEditor(IRemoteDebugPreferences.P_DEFAULT_ETH_PORT,
				"Default TCP/UDP po&rt of the connected terminal:\n(Registered GDB port = 2159)", getFieldEditorParent()); //$NON-NLS-1$
		// Five digits hold the largest port, 65535; the range check then rejects larger five-digit
		// values such as 70000.
		ethPort.setTextLimit(5);
		ethPort.setValidRange(0, 65535);
		ethPort.setErrorMessage("Value must be an integer in range 0 to 65535"); //$NON-NLS-1$
		addField(ethPort);

		// No range is set, so the editor's default range applies, which refuses negative numbers;
		// 0 is accepted.
		addField(new IntegerFieldEditor(IRemoteDebugPreferences.P_REMOTE_TIMEOUT,
				"Time &limit to wait for a response from the terminal (in seconds):\n(0 = infinite)", //$NON-NLS-1$
				getFieldEditorParent()));

		addField(new BooleanFieldEditor2(IRemoteDebugPreferences.P_CHECK_DEBUGMODE,
				"Check if the code &optimization is disabled before launching a session.", getFieldEditorParent())); //$NON-NLS-1$
	}

	/** True for four dot-separated numbers from 0 to 255 (the address form the launch tab splits). */
	static boolean isIpAddress(String address)
	{
		// The limit of -1 keeps trailing empty parts: "1.2.3.4." splits into five parts and is
		// refused, whereas without it the empty last part would be dropped and four parts would
		// pass.
		String[] parts = address.split("\\.", -1); //$NON-NLS-1$
		if (parts.length != 4)
		{
			return false;
		}
		for (String part : parts)
		{
			// One to three digits each, so signs, spaces and empty parts are refused before
			// parseInt; "256" passes the pattern but fails the range, while "010" is accepted as
			// 10.
			if (!part.matches("[0-9]{1,3}") || Integer.parseInt(part) > 255) //$NON-NLS-1$
			{
				return false;
			}
		}
		return true;
	}
}
