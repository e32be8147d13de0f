/*
 * Builds a resizable selection dialog with three linked panes: terminal models, GMA binary
 * packages, and a description of the chosen package. Selecting a terminal, or "All" (represented
 * by the delivery object itself), sets the package list input. Selecting a package fills the UI
 * library text and the plugin list, records selPackage and toggles OK. Selecting a plugin shows
 * its description. On OK, the chosen terminal model name and package terminal type are stored in a
 * dialog settings section and used to restore the selection the next time the dialog opens. The
 * same section also holds the dialog bounds.
 */
package com.alnolix.ingedev.download.ui.actions;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.gma.GmaDelivery;
import com.alnolix.ingedev.gma.GmaDelivery.GmaBinPackage;
import com.alnolix.ingedev.gma.GmaDelivery.GmaTerminalModel;
import com.alnolix.ingedev.gma.GmaPlugin;
import com.alnolix.ingedev.ui.SelectionConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("restriction")
public class DownloadGmaDialog extends Dialog
{

	/**
	 * Its input is the whole delivery; its selection becomes the input of gmaBinaryList.
	 */
	private ListViewer terminalList;
	private ListViewer gmaBinaryList;
	private Text uiLibraryText;
	private ListViewer pluginList;
	private Text pluginDescrText;
	private GmaDelivery gmaDelivery;
	/**
	 * Written only by the package list listener. It is null while no package is selected and
	 * decides whether OK is enabled.
	 */
	private GmaDelivery.GmaBinPackage selPackage;

	/**
	 * Section under the GMA plugin's dialog settings, shared by the saved selection and the dialog
	 * bounds.
	 */
	private static final String DIALOG_SETTINGS_SECTION = "DownloadGmaDialogSettings";
	private static final String DIALOG_TERMINAL_MODEL = "TERMINAL_MODEL"; //$NON-NLS-1$
	private static final String DIALOG_TERMINAL_TYPE = "TERMINAL_TYPE"; //$NON-NLS-1$

	/**
	 * Lists every terminal model plus the delivery itself, which acts as the "All" entry. Any
	 * other input gives an empty list.
	 */
	private class GmaTerminalModelContentProvider implements IStructuredContentProvider
	{
		@Override
		public void dispose()
		{
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}

		@Override
		public Object[] getElements(Object inputElement)
		{
			if (inputElement instanceof GmaDelivery)
			{
				GmaDelivery delivery = (GmaDelivery) inputElement;
				Set<GmaTerminalModel> models = delivery.getTerminalModels();
				// The capacity is one more than the model count to make room for the extra
				// delivery element.
				List<Object> elements = new ArrayList<Object>(models.size() + 1);
				elements.addAll(models);
				elements.add(delivery); // Used for showing all the packages
				return elements.toArray();
			}
			return new Object[0];
		}
	}

	/**
	 * Shows "All" for the delivery and the name for a terminal model. Any other element gets null.
	 */
	private class GmaTerminalModelLabelProvider extends LabelProvider
	{
		@Override
		public String getText(Object element)
		{
			if (element instanceof GmaDelivery)
			{
				return "All"; // Used for showing all the packages
			}
			if (element instanceof GmaTerminalModel)
			{
				return ((GmaTerminalModel) element).getName();
			}
			return null;
		}
	}

	/**
	 * Gives the delivery category 0 and models category 1, so "All" is listed first and the models
	 * after it in the default label order.
	 */
	private class GmaTerminalModelComparator extends ViewerComparator
	{

		@Override
		public int category(Object element)
		{
			if (element instanceof GmaDelivery)
			{
				return 0; // "All"
			}
			return 1;
		}

	}

	/**
	 * Delivery input yields every terminal package, while a terminal model input yields only that
	 * model's packages, which is how "All" widens the list.
	 */
	private class GmaBinContentProvider implements IStructuredContentProvider
	{
		public void dispose()
		{
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}

		public Object[] getElements(Object inputElement)
		{
			if (inputElement instanceof GmaDelivery)
			{
				GmaDelivery delivery = (GmaDelivery) inputElement;
				return ArrayUtils.toArray(delivery.getTerminalBinPackages(), GmaBinPackage.class);
			}
			if (inputElement instanceof GmaTerminalModel)
			{
				GmaTerminalModel terminal = (GmaTerminalModel) inputElement;
				return ArrayUtils.toArray(terminal.getGmaPackages(), GmaBinPackage.class);
			}
			return new Object[0];
		}
	}

	/**
	 * Orders packages by ascending terminal type; for example, types 3 and 7 give -4, so 3 is
	 * listed first. Other element pairs use the default label ordering.
	 */
	private class GmaBinViewerComparator extends ViewerComparator
	{
		@Override
		public int compare(Viewer viewer, Object e1, Object e2)
		{
			if (e1 instanceof GmaBinPackage && e2 instanceof GmaBinPackage)
			{
				GmaBinPackage pack1 = (GmaBinPackage) e1;
				GmaBinPackage pack2 = (GmaBinPackage) e2;
				return pack1.getTerminalType() - pack2.getTerminalType();
			}
			else
			{
				return super.compare(viewer, e1, e2);
			}
		}
	}

	/**
	 * Its input is the selected package. A null or other input gives an empty plugin list.
	 */
	private class GmaPluginContentProvider implements IStructuredContentProvider
	{
		public void dispose()
		{
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}

		public Object[] getElements(Object inputElement)
		{
			if (inputElement instanceof GmaDelivery.GmaBinPackage)
			{
				GmaDelivery.GmaBinPackage pack = (GmaDelivery.GmaBinPackage) inputElement;
				return ArrayUtils.toArray(pack.getGmaPluginsInPackage(), GmaDelivery.GmaPluginLibrary.class);
			}
			return new Object[0];
		}
	}

	private class GmaPluginLabelProvider extends LabelProvider
	{

		@Override
		public String getText(Object element)
		{
			if (element instanceof GmaDelivery.GmaPluginLibrary)
			{
				GmaDelivery.GmaPluginLibrary plugin = (GmaDelivery.GmaPluginLibrary) element;
				return plugin.getName();
			}
			return null;
		}
	}

	/**
	 * Creates a {@link DownloadGmaDialog} instance on the current GMA delivery.
	 * 
	 * @param parentShell
	 *            the parent shell provider
	 * @throws CoreException
	 *             when the current GMA delivery cannot be found
	 */
	public DownloadGmaDialog(IShellProvider parentShell) throws CoreException
	{
		// Resolves the current delivery itself. A CoreException from that lookup reaches the
		// caller.
		super(parentShell);
		// Replaces the default dialog shell style with full trim and no application-modal bit, so
		// the window is resizable and does not block other windows.
		setShellStyle(SWT.SHELL_TRIM & (~SWT.APPLICATION_MODAL));
		this.gmaDelivery = GmaPlugin.getDefault().getCurrentGmaDelivery();
	}

	/**
	 * Create a {@link DownloadGmaDialog} instance.
	 * 
	 * @param parentShell
	 *            the parent shell.
	 * @param gmaDelivery
	 *            The GMA delivery instance.
	 */
	public DownloadGmaDialog(Shell parentShell, GmaDelivery gmaDelivery)
	{
		super(parentShell);
		setShellStyle(SWT.SHELL_TRIM & (~SWT.APPLICATION_MODAL));
		this.gmaDelivery = gmaDelivery;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText("Select GMA package to download");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Control createButtonBar(Composite parent)
	{
		// JFace builds the dialog area before the button bar, so selections made there found no OK
		// button. This call applies the OK state once the button exists.
		Control control = super.createButtonBar(parent);
		updateButtonBar();
		return control;
	}

	private void updateButtonBar()
	{
		// getButton returns null before the button bar exists, which lets listeners call this
		// during createDialogArea.
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
		{
			okButton.setEnabled(selPackage != null);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Control createDialogArea(Composite parent)
	{
		// create composite
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// One column each for terminals, packages and the package description.
		layout.numColumns = 3;
		composite.setLayout(layout);
		composite.setFont(parent.getFont());
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// create the dialog area contents
		createTerminalModelsArea(composite);
		createGmaBinariesArea(composite);
		createPackageDescriptionArea(composite);

		// Init model
		terminalList.setInput(gmaDelivery);
		GmaDelivery.GmaTerminalModel terminalModel = getInitialTerminalModel();
		GmaDelivery.GmaBinPackage binPackage = getInitialBinPackage();
		// The saved selection is restored only when both the saved model and the saved package are
		// found. Selecting the terminal fires its listener, which resets the package list before
		// the saved package is selected.
		if (terminalModel != null && binPackage != null)
		{
			// Restore the previously selected package
			terminalList.setSelection(new StructuredSelection(terminalModel));
			gmaBinaryList.setSelection(new StructuredSelection(binPackage));
		}
		else
		{
			// The terminal comparator places "All" first, so by default every package is listed,
			// ordered by terminal type. Each selection cascades to the next pane through the
			// listeners.
			selectFirstElement(terminalList);
			selectFirstElement(gmaBinaryList);
			selectFirstElement(pluginList);
		}

		applyDialogFont(composite);
		return composite;
	}

	/*
	 * Creates the terminal models list.
	 */
	private Composite createTerminalModelsArea(Composite parent)
	{
		Composite terminalComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		terminalComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 200;
		terminalComposite.setLayoutData(data);

		Label terminalLabel = new Label(terminalComposite, SWT.NONE);
		terminalLabel.setText("Terminals:"); //$NON-NLS-1$

		// Create the list viewer
		int singleBorderStyle = SWT.SINGLE | SWT.BORDER;
		terminalList = new ListViewer(terminalComposite, SWT.H_SCROLL | SWT.V_SCROLL | singleBorderStyle);
		terminalList.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		terminalList.setLabelProvider(new GmaTerminalModelLabelProvider());
		terminalList.setContentProvider(new GmaTerminalModelContentProvider());
		terminalList.addSelectionChangedListener(new ISelectionChangedListener()
		{

			@Override
			public void selectionChanged(SelectionChangedEvent event)
			{
				// The first selected element, which is the delivery or a model, becomes the
				// package list input. Its first package is then selected so that the downstream
				// panes and selPackage follow.
				gmaBinaryList.setInput(SelectionConverter.getSelFirstElement(event.getSelection()));
				selectFirstElement(gmaBinaryList);
			}
		});
		terminalList.setComparator(new GmaTerminalModelComparator());
		return terminalComposite;
	}

	/*
	 * Creates the GMA binary packages list.
	 */
	private Composite createGmaBinariesArea(Composite parent)
	{
		Composite gmaBinGroup = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		gmaBinGroup.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 200;
		gmaBinGroup.setLayoutData(data);

		Label binLabel = new Label(gmaBinGroup, SWT.NONE);
		binLabel.setText("GMA Packages:"); //$NON-NLS-1$

		// Create the list viewer
		int singleBorderStyle = SWT.SINGLE | SWT.BORDER;
		gmaBinaryList = new ListViewer(gmaBinGroup, SWT.H_SCROLL | SWT.V_SCROLL | singleBorderStyle);
		gmaBinaryList.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		gmaBinaryList.setLabelProvider(new LabelProvider());
		gmaBinaryList.setContentProvider(new GmaBinContentProvider());
		gmaBinaryList.addSelectionChangedListener(new ISelectionChangedListener()
		{

			@Override
			public void selectionChanged(SelectionChangedEvent event)
			{
				// This is null for an empty selection, which empties the plugin list, leaves the
				// UI library text unchanged and disables OK.
				GmaDelivery.GmaBinPackage selElement = SelectionConverter.getSelFirstElement(event.getSelection(),
						GmaDelivery.GmaBinPackage.class);
				pluginList.setInput(selElement);
				if (selElement != null)
				{
					switch (selElement.getUiLib())
					{
						case MENU_LIB:
							uiLibraryText.setText("GMA-native"); //$NON-NLS-1$
							break;
						case LAF:
							uiLibraryText.setText("SSA's LAF library"); //$NON-NLS-1$
							break;
						case REMOTE_HMI:
							uiLibraryText.setText("Remote HMI"); //$NON-NLS-1$
							break;
						default:
							uiLibraryText.setText("Unknown"); //$NON-NLS-1$
							break;
					}
				}
				selectFirstElement(pluginList);
				selPackage = selElement;
				updateButtonBar();
			}
		});
		gmaBinaryList.setComparator(new GmaBinViewerComparator());

		return gmaBinGroup;
	}

	/*
	 * Creates the package description area
	 */
	private Composite createPackageDescriptionArea(Composite parent)
	{
		Composite descriptionGroup = DialogUtils.createDefaultComposite(parent, 1);

		Label libLabel = new Label(descriptionGroup, SWT.NONE);
		// The doubled ampersand shows a literal "&", because a single one marks a mnemonic in an
		// SWT label.
		libLabel.setText("UI Look && Feel:"); //$NON-NLS-1$

		uiLibraryText = new Text(descriptionGroup, SWT.BORDER | SWT.H_SCROLL | SWT.READ_ONLY | SWT.WRAP);
		uiLibraryText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		// This replaces the layout data set just above.
		uiLibraryText.setLayoutData(data);
		DialogUtils.addSeparator(descriptionGroup);

		Label pluginsLabel = new Label(descriptionGroup, SWT.NONE);
		pluginsLabel.setText("Included Plugins:"); //$NON-NLS-1$

		pluginList = new ListViewer(descriptionGroup, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		data = new GridData(GridData.FILL_BOTH);
		pluginList.getControl().setLayoutData(data);
		pluginList.setContentProvider(new GmaPluginContentProvider());
		pluginList.setLabelProvider(new GmaPluginLabelProvider());
		DialogUtils.addSeparator(descriptionGroup);

		Label pluginDescrLabel = new Label(descriptionGroup, SWT.NONE);
		pluginDescrLabel.setText("Plugin Description:"); //$NON-NLS-1$

		pluginDescrText = new Text(descriptionGroup, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY | SWT.WRAP);
		pluginDescrText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 100;
		data.widthHint = 200;
		// This replaces the layout data set just above, with a 100-pixel height hint and a
		// 200-pixel width hint.
		pluginDescrText.setLayoutData(data);
		pluginList.addSelectionChangedListener(new ISelectionChangedListener()
		{

			@Override
			public void selectionChanged(SelectionChangedEvent event)
			{
				GmaDelivery.GmaPluginLibrary selElement = SelectionConverter.getSelFirstElement(event.getSelection(),
						GmaDelivery.GmaPluginLibrary.class);
				// An empty plugin selection leaves the previous description text in place.
				if (selElement != null)
				{
					pluginDescrText.setText(selElement.getDescription());
				}
			}
		});

		return descriptionGroup;
	}

	private static void selectFirstElement(ListViewer list)
	{
		// This is null when the list is empty, in which case nothing is selected and no listener
		// fires.
		Object firstElement = list.getElementAt(0);
		if (firstElement != null)
		{
			list.setSelection(new StructuredSelection(firstElement));
		}
	}

	/**
	 * Gets the user selected package
	 * 
	 * @return The user selected package
	 */
	public GmaDelivery.GmaBinPackage getSelPackage()
	{
		return selPackage;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void okPressed()
	{
		// Save dialog settings.
		saveDialogSettings();
		// Settings are saved first, while the list viewers still exist; super sets the OK return
		// code and closes the dialog.
		super.okPressed();
	}

	/*
	 * Returns the Dialog's section of dialog settings.
	 */
	private IDialogSettings getDialogSettings()
	{
		IDialogSettings settings = GmaPlugin.getDefault().getDialogSettings();
		IDialogSettings section = settings.getSection(DIALOG_SETTINGS_SECTION);
		// The section is created on first use, so callers always get a non-null section.
		if (section == null)
		{
			section = settings.addNewSection(DIALOG_SETTINGS_SECTION);
		}
		return section;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected IDialogSettings getDialogBoundsSettings()
	{
		// Returning the same section makes JFace persist the dialog size and position alongside
		// the saved selection.
		return getDialogSettings();
	}

	/* Saves dialog settings */
	private void saveDialogSettings()
	{
		IDialogSettings settings = getDialogSettings();
		GmaDelivery.GmaTerminalModel selTerminal = SelectionConverter.getSelFirstElement(terminalList.getSelection(),
				GmaDelivery.GmaTerminalModel.class);
		GmaDelivery.GmaBinPackage selBin = SelectionConverter.getSelFirstElement(gmaBinaryList.getSelection(),
				GmaDelivery.GmaBinPackage.class);
		// When "All" is selected, selTerminal is null because the delivery is not a model, so
		// nothing is written and the previously saved values stay.
		if (selTerminal != null && selBin != null)
		{
			settings.put(DIALOG_TERMINAL_MODEL, selTerminal.getName());
			settings.put(DIALOG_TERMINAL_TYPE, selBin.getTerminalType());
		}
	}

	/* Retrieves the initial terminal model */
	private GmaTerminalModel getInitialTerminalModel()
	{
		IDialogSettings settings = getDialogSettings();
		// This is null when nothing was saved, and no name equals null, so the method then returns
		// null.
		String terminalModel = settings.get(DIALOG_TERMINAL_MODEL);
		for (GmaTerminalModel terminal : gmaDelivery.getTerminalModels())
		{
			if (terminal.getName().equals(terminalModel))
			{
				return terminal;
			}
		}
		return null;
	}

	/* Retrieves the initial GMA package */
	private GmaBinPackage getInitialBinPackage()
	{
		IDialogSettings settings = getDialogSettings();
		try
		{
			// getInt throws NumberFormatException when the key is missing or not numeric, which
			// makes the method return null. The first package of that type is taken from all
			// terminal packages, not only those of the saved model.
			int terminalType = settings.getInt(DIALOG_TERMINAL_TYPE);
			for (GmaBinPackage bin : gmaDelivery.getTerminalBinPackages())
			{
				if (bin.getTerminalType() == terminalType)
				{
					return bin;
				}
			}
		}
		catch (NumberFormatException e)
		{
			// Nothing
		}
		return null;
	}
}
