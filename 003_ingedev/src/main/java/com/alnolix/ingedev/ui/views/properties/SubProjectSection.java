/*
 * Shows and edits a selected sub-project's build settings in a tabbed property section: the
 * configuration list, the binary name that configuration produces, and the version and release
 * values. createControls builds the widgets once, and setInput points the section at a sub-project
 * and fills them through putValuesIntoFields. A shared focus listener writes edited version or
 * release values back to the sub-project descriptor and saves the parent project descriptor to
 * disk. While the section is live it is registered as a descriptor listener, so any descriptor
 * change refills every field on the UI thread until dispose unregisters it.
 */
package com.alnolix.ingedev.ui.views.properties;

import com.alnolix.ingedev.core.model.IU32DescriptorListener;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.internal.core.model.U32ModelManager;
import com.alnolix.ingedev.internal.core.model.U32Project;
import com.alnolix.ingedev.internal.core.model.U32SubProject;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class SubProjectSection extends AbstractPropertySection implements
		IU32DescriptorListener {
	
	/**
	 * Taken from the active workbench window when the section is constructed, and used as the
	 * parent of the validation error dialogs.
	 */
	Shell sh = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	private static String STR_NO_BINARY_NAME = "<No binary>";

	private Combo configsCombo;
	private Text binaryName;
	private Text version;
	private Text release;

	/**
	 * Last accepted version and release texts, so a rejected edit can put the field back to them.
	 */
	private String version_init;
	private String release_init;
	private U32SubProject sproject = null;
	private U32Project project = null;
	private ISubProjectDescriptor sProjContDesc = null;
	private IProjectContentDescriptor projContDesc;
	/**
	 * True when the sub-project's type attribute says library; libraries get no configuration
	 * choice and no binary name.
	 */
	private boolean isLib = false;
	private Display display = PlatformUI.getWorkbench().getDisplay();

	public SubProjectSection() {
		super();
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		U32SubProject sp = (U32SubProject) ((IStructuredSelection) selection)
				.getFirstElement();
		if (sp == sproject)
			return;
		sproject = sp;
		// The parent is needed for the configuration list and the binary name, which live in the
		// project's content descriptor, not the sub-project's.
		project = (U32Project) sp.getParent();

		U32ModelManager.getInstance().addDescriptorListener(this);
		this.putValuesIntoFields();
	}

	/**
	 * Reads both descriptors, then fills the widgets according to whether the sub-project is a
	 * library. A CoreException is only printed, so fields set before the failure keep their new
	 * values and the rest keep the old ones.
	 */
	public void putValuesIntoFields() {

		try {

			sProjContDesc = sproject.getDescriptor();
			projContDesc = project.getDescriptor().getProjectContent();

			// The pattern tolerates surrounding whitespace, so a type of " library " also counts
			// as a library.
			isLib = sProjContDesc.getAttribute("type").matches("\\s*library\\s*");
			
			if( ! isLib )
			{
				// The listener can fire after the widgets are gone; this check stops updates on
				// disposed controls.
				if (configsCombo.isDisposed())
					return;

				configsCombo.setEnabled(true);
				configsCombo.setBackground(new Color(display, 255, 255, 255));

				String[] configs = project
						.getDescriptor().getProjectContent().getAllConfig();
				// The old items are cleared before the current configurations are set, so a
				// renamed or removed configuration does not linger.
				configsCombo.removeAll();
				
				String activeConfig = project.getDescriptor().getProjectContent().getActiveConfig().getName();
				configsCombo.setItems(configs);
				
				// The active entry gets a " (active)" suffix and is selected, for example "Debug"
				// becomes "Debug (active)". If the active name is not among the items, the first
				// item is selected instead.
				int activeConfIndex = configsCombo.indexOf(activeConfig);
				if (activeConfIndex >= 0)
				{
					configsCombo.setItem(activeConfIndex, activeConfig + " (active)");
					configsCombo.select(activeConfIndex);
				}
				else
				{
					// active config is not in the list of configs
					configsCombo.select(0);
				}

				binaryName.setEnabled(true);
				// The binary name shown is for the active configuration, matching the item
				// selected above.
				binaryName.setText(projContDesc.getModuleBinaryName( projContDesc.getActiveConfig().getName(), sproject.getName() ));
			}
			else
			{
				binaryName.setText(STR_NO_BINARY_NAME);
				binaryName.setEnabled(false);
				
				configsCombo.setEnabled(false);
				configsCombo.setBackground(new Color(display, 200, 200, 200));				
			}
			
			this.version.setText(this.version_init = "" + sProjContDesc.getAttribute("version"));
			this.release.setText(this.release_init = "" + sProjContDesc.getAttribute("release"));
			// When the project manages sub-project version and release centrally, both fields are
			// read-only here.
			this.version.setEnabled(!projContDesc.isSubprojectsVersionReleaseManaged());
			this.release.setEnabled(!projContDesc.isSubprojectsVersionReleaseManaged());

		} catch (CoreException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage p) {
		super.createControls(parent, p);
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
		FormData data = null;
		CLabel label = null;
		configsCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		data = new FormData();
		data.left = new FormAttachment(0, 135);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 0);
		configsCombo.setLayoutData(data);
		// Changing the configuration recomputes the binary name for that configuration. The "
		// (active)" suffix is stripped first, so "Debug (active)" is looked up as "Debug".
		configsCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if( ! isLib)
				{
					String name;
					System.out.println("***** selection changed!!!");
					try {
						binaryName.setText(name = projContDesc.getModuleBinaryName(
								configsCombo.getText().replaceFirst(" \\(active\\)", ""),
								sproject.getName()) );

					System.out.println("****** binary name changed to " + name);
					} catch (CoreException e1) {
						e1.printStackTrace();
					}
				}
			}
		});
		CLabel configsLabel = getWidgetFactory().createCLabel(composite,
				"Configurations");
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		// Each label sits 5 pixels left of its control and is centred on it vertically. Controls
		// start 135 pixels from the left edge.
		data.right = new FormAttachment(configsCombo, -5);
		data.top = new FormAttachment(configsCombo, 0, SWT.CENTER);
		configsLabel.setLayoutData(data);

		if( ! isLib)
		{
			binaryName = getWidgetFactory().createText(composite, "");
			binaryName.setEditable(false);
			binaryName.setBackground(Display.getCurrent().getSystemColor(
					SWT.COLOR_WIDGET_BACKGROUND));
			data = new FormData();
			data.left = new FormAttachment(0, 135);
			data.right = new FormAttachment(100, 0);
			data.top = new FormAttachment(configsCombo);
			binaryName.setLayoutData(data);
			label = getWidgetFactory().createCLabel(composite, "Binary Name");
			data = new FormData();
			data.left = new FormAttachment(0, 0);
			data.right = new FormAttachment(binaryName, -5);
			data.top = new FormAttachment(binaryName, 0, SWT.CENTER);
			label.setLayoutData(data);
		}
		Label separator = new Label(composite, 259);
		data = new FormData();
		data.top = new FormAttachment(binaryName);
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(100, 0);
		separator.setLayoutData(data);
		
		int totalWidth = 100;

		// Version runs from 75 pixels in to 40 percent of the width, and release from 60 percent
		// plus 75 pixels to the right edge. For example, totalWidth * .4 gives 40 and totalWidth *
		// .6 gives 60.
		version = getWidgetFactory().createText(composite, "");
		data = new FormData();
		data.left = new FormAttachment(0, 75);
		data.right = new FormAttachment((int) (totalWidth * .4), 0);
		data.top = new FormAttachment(separator);
		version.setLayoutData(data);
		version.addFocusListener(fListener);
		label = getWidgetFactory().createCLabel(composite, "Version");
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(version, -5);
		data.top = new FormAttachment(version, 0, SWT.CENTER);
		label.setLayoutData(data);

		release = getWidgetFactory().createText(composite, "");
		data = new FormData();
		data.left = new FormAttachment((int) (totalWidth * .6), 75);
		data.right = new FormAttachment(totalWidth, 0);
		data.top = new FormAttachment(separator);
		release.setLayoutData(data);
		release.addFocusListener(fListener);
		label = getWidgetFactory().createCLabel(composite, "Release");
		data = new FormData();
		data.left = new FormAttachment((int) (totalWidth * .6), 0);
		data.right = new FormAttachment(release, -5);
		data.top = new FormAttachment(release, 0, SWT.CENTER);
		label.setLayoutData(data);

	}

	@Override
	public void refresh() {
		super.refresh();
	}

	/**
	 * Shared by the version and release fields. It remembers which field gained focus and its text
	 * at that moment, so focusLost can tell whether anything changed.
	 */
	private FocusListener fListener = new FocusListener() {
		Object source = null;
		String value = null;

		public void focusGained(FocusEvent e) {
			source = e.getSource();
			value = (source instanceof Text) ? ((Text) source).getText()
					: (source instanceof Combo) ? ((Combo) source).getText()
							: "?";
		}

		public void focusLost(FocusEvent e) {
			if (source != e.getSource())
				return;
			// Compares the text from focus gain with the current text and stores the current text
			// in value. For example, "3" in and "3" out returns without saving.
			if (value.equals(value = ((Text) source).getText()))
				return;

			if (source == version) {
				// A version outside 0 to 35, such as "40", shows an error and reverts to the last
				// accepted value, and nothing is saved.
				if (!IntegerUtils.isValidInteger(value, 0, 35)) {
					MessageDialog.openError(sh, "Error setting version...", "The version must be an integer between 0 and 35!!!");
					version.setText( version_init );
					return;
				}
				// The accepted value becomes the new revert point before the save below.
				sProjContDesc.setAttribute("version", version_init = value);
			} else if (source == release) {
				if (!IntegerUtils.isValidNonPrefixedHexInteger(value, 0, 255)) {
					MessageDialog.openError(sh, "Error setting release...", "The release must be an integer between 0 and 255!!!");
					release.setText( release_init );
					return;
				}
				sProjContDesc.setAttribute("release", release_init = value);
			}
			try {
				// The whole parent project descriptor is written to disk after each accepted edit;
				// a save failure is reported in a dialog, but the in-memory attribute stays
				// changed.
				sproject.getU32Project().getDescriptor().saveToDisk();
			} catch (CoreException ex) {
				ErrorDialog.openError(PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell(), "Error",
						"Cannot save project changes.", ex.getStatus());
			}
		}
	};

	@Override
	public void descriptorChanged(IU32Project pro) 
	{
		// Descriptor events may arrive off the UI thread; syncExec runs the refill on the display
		// thread and blocks the caller until it finishes.
		display.syncExec( new Runnable() {	
			public void run() {
				putValuesIntoFields();
			}
		});
	}

	@Override
	public void dispose() {
		// Unregisters the listener added in setInput so the section no longer receives descriptor
		// changes.
		U32ModelManager.getInstance().removeDescriptorListener(this);
	}

}
