/*
 * Builds the preferences page for remote debugging defaults: connection type, serial port,
 * Ethernet protocol, address and port, response timeout, and two checks run before a session
 * starts. The constructor points the page's store at the core plug-in's instance-scope
 * preferences, so each field editor added in createFieldEditors loads and saves its value under
 * its own key there. createContents registers the help context before the base class builds the
 * editors. The IP address field gets extra validation on each key release: checkIpAddressValidity
 * parses the text as four dot-separated numbers, marks the page invalid at the first failure, and
 * otherwise calls checkState so that validity is recomputed from every editor.
 */
package com.alnolix.ingedev.telium.remotedebug.ui.preferences;

import com.alnolix.ingedev.generic.ui.preferences.BooleanFieldEditor2;
import com.alnolix.ingedev.generic.ui.preferences.ComboFieldEditor2;
import com.alnolix.ingedev.generic.ui.preferences.UnixComPortFieldEditor;
import com.alnolix.ingedev.telium.remotedebug.core.TeliumRemoteDebugPlugin;
import com.alnolix.ingedev.telium.remotedebug.ui.ITeliumRemoteDebugUIHelpContextIds;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class  TeliumRemoteDebugPreferencePage extends FieldEditorPreferencePage implements
                                                                                IWorkbenchPreferencePage
{

    /** Preference Page id */
    public static String PREF_PAGE_ID = "com.alnolix.ingedev.telium.remotedebug.ui.RemoteDebugPreferencePage"; //$NON-NLS-1$

    /** Default Ethernet IP address of the terminal field editor */
    private StringFieldEditor defaultEthIpAddress;

    /**
     * Initializes this page - will set the preference store used to persist and retrieve
     * option values as the remote debug core plug-in's one
     */
    public TeliumRemoteDebugPreferencePage()
    {
        // GRID lays each editor out as a label and its control in columns, which is why several
        // labels carry a newline to stay narrow.
        super(FieldEditorPreferencePage.GRID);
        // Values are persisted under the core plug-in's identifier rather than this UI plug-in's.
        setPreferenceStore(new ScopedPreferenceStore(new InstanceScope(),
            TeliumRemoteDebugPlugin.getPluginID()));
    }

    /**
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    @Override
    public void init(final IWorkbench workbench)
    {
        // Nothing to do
    }

    /**
     * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createContents(final Composite parent)
    {
        // Register the help context of this page
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
            ITeliumRemoteDebugUIHelpContextIds.TELIUM_REMOTE_DEBUG_PREFERENCES);
        // The help context is set on the parent before the base class creates the field editors
        // inside it.
        return super.createContents(parent);
    }

    /**
     * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
     */
    @Override
    public void createFieldEditors()
    {
        // Default connection type
        final String[][] connectionTypes = new String[][] { { "Serial/USB", "RS232" }, //$NON-NLS-1$ //$NON-NLS-2$
                                                           { "Ethernet", "Ethernet" } }; //$NON-NLS-1$ //$NON-NLS-2$
        // The preference key string is what links this editor to the stored value, so renaming it
        // would lose values already saved under the old key.
        final ComboFieldEditor2 defaultConnectionType = new ComboFieldEditor2("connectionType", //$NON-NLS-1$
                                                                                "Default &connection type:", //$NON-NLS-1$
                                                                                connectionTypes, getFieldEditorParent(), true);
        addField(defaultConnectionType);

        // Default COM port
        final UnixComPortFieldEditor defaultCOMPort = new UnixComPortFieldEditor(
            "defaultCOMPort", "Default &PC COM port for serial/USB connection:\n(UNIX syntax: /dev/comX)", getFieldEditorParent()); //$NON-NLS-1$ //$NON-NLS-2$
        // The port editor is capped at 16 here, and an empty value is refused a few lines below.
        defaultCOMPort.setComPortMaxValue(16);
        // getTextControl is called with the same parent the editor was built with, so it returns
        // the existing text widget.
        defaultCOMPort.getTextControl(getFieldEditorParent()).setToolTipText(
            "This value is used when creating a new debug configuration using the Serial/USB connection type.\n" //$NON-NLS-1$
            + "This is also the COM port used when deactivating the debug agent."); //$NON-NLS-1$
        defaultCOMPort.setEmptyStringAllowed(false);
        addField(defaultCOMPort);

        // Default Ethernet protocol
        final String[][] ethProtocols = new String[][] { { "UDP", "UDP" }, { "TCP", "TCP" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        final ComboFieldEditor2 defaultEthProtocol = new ComboFieldEditor2("ethernetProtocol", //$NON-NLS-1$
                                                                            "Default &Ethernet protocol used to connect to terminal:", //$NON-NLS-1$
                                                                            ethProtocols, getFieldEditorParent(), true);
        addField(defaultEthProtocol);

        // Default Ethernet IP address
        defaultEthIpAddress = new StringFieldEditor("ethernetIpAddress", //$NON-NLS-1$
                                                     "Default &IP address of the connected terminal:", //$NON-NLS-1$
                                                     getFieldEditorParent());
        defaultEthIpAddress.getTextControl(getFieldEditorParent()).setToolTipText(
            "This value is used when creating a new debug configuration using Ethernet connection type.\n" //$NON-NLS-1$
            + "This is also the IP address used when deactivating LDbg before downloading."); //$NON-NLS-1$
        // This message is set only so that showErrorMessage in checkIpAddressValidity has text to
        // display; StringFieldEditor does not check address syntax itself.
        defaultEthIpAddress.setErrorMessage("The IP address is not valid"); //$NON-NLS-1$
        // Validation runs on every key release, so the error and the OK button state follow the
        // text as the user types.
        defaultEthIpAddress.getTextControl(getFieldEditorParent()).addKeyListener(
            new KeyListener()
            {
                @Override
                public void keyPressed(final KeyEvent evt)
                {
                    // Nothing to do
                }

                // keyPressed is empty because KeyListener requires both methods; the check waits
                // for release so the new character is already in the text.
                @Override
                public void keyReleased(final KeyEvent evt)
                {
                    checkIpAddressValidity();
                }
            });
        // Fifteen characters is exactly the length of the longest dotted address, 255.255.255.255.
        defaultEthIpAddress.setTextLimit(15);
        // Empty text is refused by the editor's own check, on top of the dot count below.
        defaultEthIpAddress.setEmptyStringAllowed(false);
        addField(defaultEthIpAddress);

        // Default Ethernet port
        final IntegerFieldEditor defaultEthPort = new IntegerFieldEditor("ethernetPort", //$NON-NLS-1$
                                                                           "Default TCP/UDP po&rt of the connected terminal:\n(Registered GDB port = 2159)", //$NON-NLS-1$
                                                                           getFieldEditorParent());
        // Five characters fit the largest allowed port, 65535, and the range check below rejects
        // anything beyond it.
        defaultEthPort.setTextLimit(5);
        defaultEthPort.setValidRange(0, 65535);
        defaultEthPort.setErrorMessage("Value must be an integer in range 0 to 65535"); //$NON-NLS-1$
        defaultEthPort.setEmptyStringAllowed(false);
        addField(defaultEthPort);

        // Remote timeout
        final IntegerFieldEditor remoteTimeoutField = new IntegerFieldEditor("remoteTimeout", //$NON-NLS-1$
            "Time &limit to wait for a response from the terminal (in seconds):\n" //$NON-NLS-1$
                 + "(0 = infinite)", getFieldEditorParent()); //$NON-NLS-1$
        // No range is set, so the IntegerFieldEditor default range applies; per its label, 0 means
        // waiting without a time limit.
        addField(remoteTimeoutField);

        // Check date remote ==> local box
        final BooleanFieldEditor2 checkBinDateField = new BooleanFieldEditor2("checkBinDate", //$NON-NLS-1$
                                                                                 "&Compare binary dates before launching a session", //$NON-NLS-1$
                                                                                 getFieldEditorParent());
        // The tooltip is set on the editor itself, unlike the text fields above, which set it on
        // their text control.
        checkBinDateField
            .setToolTipText("If checked, IngeDev will compare the date of remote and local binaries and prompt the user if they are different"); //$NON-NLS-1$
        addField(checkBinDateField);

        // Check code optimization box
        final BooleanFieldEditor2 checkDebugModeField = new BooleanFieldEditor2("checkDbgMode", //$NON-NLS-1$
                                                                                   "Check if the code &optimization is disabled before launching a session.", //$NON-NLS-1$
                                                                                   getFieldEditorParent());
        checkDebugModeField.setToolTipText("If checked, IngeDev will warn you when the code optimization is enabled."); //$NON-NLS-1$
        addField(checkDebugModeField);



    } // end createFieldEditors()


    /**
     * Disable/Enable the 'OK' button depending on the IP address validity
     */
    private void checkIpAddressValidity()
    {
        // Each failure path shows the error and calls setValid(false), which greys out OK, then
        // returns at once; only a fully parsed address reaches checkState, so a valid address
        // cannot mark the page valid while another editor is still in error.
        final String ipAddress = defaultEthIpAddress.getStringValue();

        // ===== Check number of dots (must be 3)
        int nbDots = 0;
        // Counting dots first means that later each indexOf call is certain to find its dot.
        for (int i = 0; i < ipAddress.length(); i++)
        {
            if (ipAddress.charAt(i) == '.')
            {
                nbDots++;
            }
        }
        // Example: 1.2.3.4.5 has four dots and 10.0.1 has two, so both stop here before any
        // parsing.
        if (nbDots != 3)
        {
            defaultEthIpAddress.showErrorMessage();
            setValid(false);
            return;
        }

        try
        {
            // ===== Check first part (must be an integer in range [0, 255]
            final int firstDotIndex = ipAddress.indexOf("."); //$NON-NLS-1$
            final String ip1 = ipAddress.substring(0, firstDotIndex);
            // An empty part comes from a leading dot or two dots in a row, as in .1.2.3 or
            // 10..1.2; parseInt would throw on it anyway, but this check rejects it directly.
            if (ip1.length() == 0)
            {
                defaultEthIpAddress.showErrorMessage();
                setValid(false);
                return;
            }
            // Letters or other non-digits, as in a.b.c.d, make parseInt throw
            // NumberFormatException, which the catch below turns into the same error state.
            final int ipAddr1Value = Integer.parseInt(ip1);
            if (ipAddr1Value > 255)
            {
                defaultEthIpAddress.showErrorMessage();
                setValid(false);
                return;
            }

            // ===== Check second part (must be an integer in range [0, 255]
            final int secondDotIndex = ipAddress.indexOf(".", firstDotIndex + 1); //$NON-NLS-1$
            final String ip2 = ipAddress.substring(firstDotIndex + 1, secondDotIndex);
            if (ip2.length() == 0)
            {
                defaultEthIpAddress.showErrorMessage();
                setValid(false);
                return;
            }
            // As with the first part, a non-numeric part such as 1.x.3.4 throws and lands in the
            // catch.
            final int ipAddr2Value = Integer.parseInt(ip2);
            if (ipAddr2Value > 255)
            {
                defaultEthIpAddress.showErrorMessage();
                setValid(false);
                return;
            }

            // ===== Check third part (must be an integer in range [0, 255]
            final int thirdDotIndex = ipAddress.indexOf(".", secondDotIndex + 1); //$NON-NLS-1$
            final String ip3 = ipAddress.substring(secondDotIndex + 1, thirdDotIndex);
            if (ip3.length() == 0)
            {
                defaultEthIpAddress.showErrorMessage();
                setValid(false);
                return;
            }
            final int ipAddr3Value = Integer.parseInt(ip3);
            if (ipAddr3Value > 255)
            {
                defaultEthIpAddress.showErrorMessage();
                setValid(false);
                return;
            }

            // ===== Check fourth part (must be an integer in range [0, 255]
            final String ip4 = ipAddress.substring(thirdDotIndex + 1);
            // With exactly three dots counted, the text after the third dot holds no further dot;
            // 1.2.3. leaves it empty and ends here.
            if (ip4.length() == 0)
            {
                defaultEthIpAddress.showErrorMessage();
                setValid(false);
                return;
            }
            final int ipAddr4Value = Integer.parseInt(ip4);
            if (ipAddr4Value > 255)
            {
                defaultEthIpAddress.showErrorMessage();
                setValid(false);
                return;
            }
        }
        catch (final NumberFormatException e)
        {
            // A part is not a number
            defaultEthIpAddress.showErrorMessage();
            // Any part that fails to parse gets the same message and invalid state as the range
            // checks above.
            setValid(false);
            return;
        }

        // ===== All good: the page is valid if the other editors are too
        checkState();

    } // end checkIpAddressValidity()


}// end class TeliumRemoteDebugPreferencePage
