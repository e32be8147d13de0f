/*
 * Loads and saves the list of U32 OS libraries and the default one. The workbench calls init
 * before createContents; init reads the XML string stored under PREF_OS_XML in the core plug-in's
 * preferences into a container. createContents hands the container's table to a
 * U32OsLibrariesBlock and checks the entry whose version matches the container's default. A
 * listener on the block keeps the page valid only while some OS is checked. performOk copies the
 * block's list and checked version back into the container, turns it into XML and writes it to the
 * same preference key.
 */
package com.alnolix.ingedev.ui.preferences;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32OsLibraries;
import com.alnolix.ingedev.core.U32OsLibrariesContainer;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;
import com.alnolix.ingedev.ui.UiPlugin;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.osgi.service.prefs.BackingStoreException;

/**
 * This class represents a preference page that is contributed to the Preferences dialog. It lets
 * the user add, remove or edit U32 OS libraries and choose the default one.
 * <p>
 * The OS libraries are stored as XML in the instance scope preferences of the core plug-in.
 */

public class U32OsLibrariesPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	public static String PREF_PAGE_ID = "com.alnolix.ingedev.ui.preferences.U32OsLibrariesPreferencePage"; //$NON-NLS-1$

	private U32OsLibrariesContainer osContainer;
	/**
	 * OS preference block
	 */
	private U32OsLibrariesBlock fOSBlock;

	/**
	 * The Constructor.
	 */
	public U32OsLibrariesPreferencePage() {
		setTitle("U32 Os Libraries");
		setDescription("Add, remove or edit U32 OS libraries.\nThe checked U32 OS will be used by default when creating a new U32 project.");
		osContainer = new U32OsLibrariesContainer();
	}

	/*
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// If a saved container exists, load it to be displayed
		final String xml = Platform.getPreferencesService().getString(CorePlugin.getPluginID(), "PREF_OS_XML", "", //$NON-NLS-1$
				null);

		// The empty string is the fallback when nothing has been stored yet, so a first run skips
		// parsing and the container stays as the constructor made it.
		if (xml.length() > 0) {
			try {
				osContainer.parseXMLIntoContainer(new ByteArrayInputStream(xml.getBytes()));
			} catch (CoreException e) {
				// ignored: the page starts with an empty container
			}
		}
	}

	/*
	 * @see PreferencePage#createContents(Composite)
	 */

	protected Control createContents(Composite parent) {
		UiPlugin.getDefault().getWorkbench().getHelpSystem()
				.setHelp(parent, IIngedevUIHelpContextIds.U32_OS_LIBS_PREFERENCES);
		initializeDialogUnits(parent);
		// With no Apply or Restore Defaults button, performOk is the only path that stores the
		// list.
		noDefaultAndApplyButton();

		final GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);

		fOSBlock = new U32OsLibrariesBlock();
		fOSBlock.createControl(parent);

		final IU32OsLibraries[] oss = osContainer.getU32OsLibrariesTable();
		fOSBlock.setOSs(oss);

		// Restore default OS
		int i = 0;
		// Linear search for the default version. When nothing matches, i ends equal to oss.length;
		// for example, with three libraries and no match, i becomes 3 and the else branch runs.
		// This also covers an empty table.
		for (; i < oss.length; i++) {
			if (oss[i].getVersion().equals(osContainer.getDefaultU32OsLibrariesVersion())) {
				break;
			}
		}
		if (i < oss.length) {
			fOSBlock.setCheckedOS(oss[i]);
		} else {
			// Erroneous or missing default
			setValid(false);
			setErrorMessage("Select a default OS");
		}

		final Control control = fOSBlock.getControl();
		final GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 1;
		control.setLayoutData(data);

		// The listener is added after the initial setCheckedOS, so that first check fires no event
		// here, and validity comes from the branch above. Later check, uncheck and remove actions
		// in the block reach this code through its fireSelectionChanged.
		fOSBlock.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(final SelectionChangedEvent event) {
				final IU32OsLibraries install = fOSBlock.getCheckedOS();
				if (install == null) {
					setValid(false);
					setErrorMessage("Select a default OS");
				} else {
					setValid(true);
					setErrorMessage(null);
				}
			}
		});
		applyDialogFont(parent);
		return parent;
	}

	/*
	 * @see IPreferencePage#performOk()
	 */
	@SuppressWarnings("deprecation")
	public boolean performOk() {
		final boolean[] canceled = new boolean[1];
		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				try {
					final IU32OsLibraries defaultOS = fOSBlock.getCheckedOS();
					final IU32OsLibraries[] oss = fOSBlock.getOSs();
					osContainer.setU32OsLibrariesTable(oss);
					// If nothing is checked, the container keeps whatever default version it
					// already held.
					if (defaultOS != null) {
						osContainer.setDefaultU32OsLibrariesVersion(defaultOS.getVersion());
					}

					// Storing container
					final String osDefXML = osContainer.getAsXML();

					// This is the same node and key that init reads through the preferences
					// service, so the next opening of the page sees this XML.
					final IEclipsePreferences node = new InstanceScope().getNode(CorePlugin.getPluginID());
					node.put("PREF_OS_XML", osDefXML); //$NON-NLS-1$
					try {
						// flush writes the node to its backing store; a failure is only printed,
						// and the page still closes.
						node.flush();
					} catch (BackingStoreException e) {
						e.printStackTrace();
					}
				} catch (ParserConfigurationException e) {
					UiPlugin.log(e);
				} catch (IOException e) {
					UiPlugin.log(e);
				} catch (TransformerException e) {
					UiPlugin.log(e);
				}
			}
		});
		if (canceled[0]) {
			return false;
		}
		return super.performOk();
	}
}
