package com.alnolix.ingedev.telium.ui.preferences;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.internal.core.makenew.ITeliumBuildSignatureProvider;
import com.alnolix.ingedev.telium.internal.core.makenew.TeliumBuilder;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Class used to show the signature providers available
 * for one platform and the preference page of the checked one.
 *
 *
 */
public class TeliumSignatureProvidersGenericPreferencePage implements ISelectionProvider {

	/**
	 * Stacks every child on the full client area and measures as the largest child or current
	 * page.
	 */
	private class  PageLayout extends Layout {

		@Override
		public Point computeSize(final Composite composite, final int wHint, final int hHint, final boolean force) {
			// When both hints are given they are returned as is, with no measuring.
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) {
				return new Point(wHint, hHint);
			}

			// The size never drops below minimumPageSize, 400x400.
			int x = minimumPageSize.x;
			int y = minimumPageSize.y;

			Control[] children = composite.getChildren();
			for (Control element : children) {
				Control child = element;
				Point size = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
				x = Math.max(x, size.x);
				y = Math.max(y, size.y);
			}
			if (currentPage != null) {
				Point size = currentPage.computeSize();
				x = Math.max(x, size.x);
				y = Math.max(y, size.y);
			}
			if (wHint != SWT.DEFAULT) {
				x = wHint;
			}
			if (hHint != SWT.DEFAULT) {
				y = hHint;
			}
			return new Point(x, y);
		}

		@Override
		public void layout(final Composite composite, final boolean force) {
			// Every child gets the whole client area. Children are stacked, and showPage hides all
			// but one.
			Rectangle rect = composite.getClientArea();
			Control[] children = composite.getChildren();
			for (Control element : children) {
				Control child = element;
				child.setSize(rect.width, rect.height);
			}
		}

	}

	/**
	 * The currently shown provider preference page
	 */
	private IPreferencePage currentPage;

	/** The minimum size */
	private Point minimumPageSize = new Point(400, 400);

	/** The last freeze size of the shell */
	private Point lastShellSize;

	/** The name under which the selected provider is stored into the preferences */
    private String namePreference;

	/** The platform for which signature providers are shown */
	private String platform;

	private Composite parentControl;

	/** The settings table */
	private CheckboxTableViewer providersTable;

	/** The list of available signature providers */
	private List<ITeliumBuildSignatureProvider> providers;

	private Composite pageContainer;
	private Group outer;

	class SignLabelProvider extends LabelProvider implements ITableLabelProvider {
		public String getColumnText(final Object element, final int columnIndex) {
			return ((ITeliumBuildSignatureProvider) element).getName();
		}

		public Image getColumnImage(final Object element, final int columnIndex) {
			return null;
		}
	}

	class SignContentProvider implements IStructuredContentProvider {
		public Object[] getElements(final Object input) {
			// The viewer input is ignored. Elements always come from the providers field.
			return providers.toArray();
		}

		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
			// do nothing
		}

		public void dispose() {
			// do nothing
		}
	}

	/**
	 * Constructor for signature provider specials preferences
	 *
	 */
	TeliumSignatureProvidersGenericPreferencePage(final String platform) {
		try {
			this.platform = platform;

			// Name of the preference remembering which signature provider is selected
	        namePreference = new StringBuilder().append("signatureProvider").append(platform).toString(); //$NON-NLS-1$
	        // Spaces become underscores in the key. Example: platform "A B" gives
	        // "signatureProviderA_B".
	        namePreference = namePreference.replace(" ", "_");

			providers = TeliumBuilder.getSignatureProvidersForPlatform(platform);
        } catch (CoreException e) {
        	e.printStackTrace();
        	providers = Collections.emptyList();
        }
	}

	public void addSelectionChangedListener(final ISelectionChangedListener listener) {
		// do nothing
	}

	@Override
	public ISelection getSelection() {
		return null;
	}

	public void removeSelectionChangedListener(final ISelectionChangedListener listener) {
		// do nothing
	}

	public Control getControl() {
		return parentControl;
	}

	protected Composite createPageContainer(final Composite parent) {
		outer = new Group(parent, SWT.SHADOW_ETCHED_IN);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		outer.setLayout(layout);
		GridData outerData = new GridData(GridData.FILL_BOTH);
		outer.setLayoutData(outerData);

		Composite result = new Composite(outer, SWT.NONE);
		result.setLayout(getPageLayout());
		return result;
	}

	protected Layout getPageLayout() {
		PageLayout layout = new PageLayout();
		return layout;
	}

	/**
	 * Only the size changes. The shell keeps its position.
	 */
	private void setShellSize(final int width, final int height) {
		Rectangle preferred = getShell().getBounds();
		preferred.width = width;
		preferred.height = height;
		getShell().setBounds(preferred);
	}

	protected boolean showPage() {
		// A provider's page is created lazily, the first time it is shown.
		if (getPage() == null) {
			createPage();
		}
		if (getPage() == null) {
			return false;
		}
		IPreferencePage newPage = getPage();
		// Showing the page already in front is a no-op with no relayout.
		if (newPage == currentPage) {
			return true;
		}
		// The current page can veto the switch.
		if (currentPage != null && !currentPage.okToLeave()) {
			return false;
		}
		final IPreferencePage oldPage = currentPage;
		currentPage = newPage;
		if (currentPage.getControl() == null) {
			// Arrays let the anonymous runnables report back, since they can only capture final
			// locals.
			final boolean[] creationFailed = new boolean[1];
			SafeRunnable.run(new ISafeRunnable() {
				public void handleException(final Throwable e) {
					creationFailed[0] = true;
				}

				public void run() {
					currentPage.createControl(pageContainer);
				}
			});
			if (creationFailed[0]) {
				return false; // do not switch pages if the page
				// could not be created
			}
			// Once createControl has run without error, the page must have a control for the
			// sizing below.
			Assert.isNotNull(currentPage.getControl());
		}
		final Point[] size = new Point[1];
		// The SWT.DEFAULT pair marks a failed computeSize. A failure leaves the page unshown.
		final Point noSize = new Point(SWT.DEFAULT, SWT.DEFAULT);
		SafeRunnable.run(new ISafeRunnable() {
			public void handleException(final Throwable e) {
				size[0] = noSize;
			}

			public void run() {
				size[0] = currentPage.computeSize();
			}
		});
		if (size[0].equals(noSize)) {
			return false;
		}
		Point contentSize = size[0];
		// compute shell size
		Shell shell = getShell();
		Point shellSize = shell.getSize();
		if (oldPage != null) {
			Rectangle rect = pageContainer.getClientArea();
			Point containerSize = new Point(rect.width, rect.height);
			int hdiff = contentSize.x - containerSize.x;
			int vdiff = contentSize.y - containerSize.y;
			// The page gets the container's size when it already fits, or when the shell size
			// differs from the one this class last set, meaning the user resized it. Otherwise the
			// shell grows by the overflow. Example: content 500x350 in a 400x400 container gives
			// hdiff 100 and vdiff -50, so the shell grows 100 wide and keeps its height.
			if (hdiff <= 0 && vdiff <= 0 || !shellSize.equals(lastShellSize)) {
				currentPage.setSize(containerSize);
			} else {
				// resize shell if it was not manually made bigger
				hdiff = Math.max(0, hdiff);
				vdiff = Math.max(0, vdiff);
				setShellSize(shellSize.x + hdiff, shellSize.y + vdiff);
				// Remembered so the check above can tell a later manual resize from the one made
				// here.
				lastShellSize = shell.getSize();
				// Right after the shell resize the new control may still have zero width until
				// layout runs, so it is given the container size directly.
				if (currentPage.getControl().getSize().x == 0) {
					currentPage.getControl().setSize(containerSize);
				}
			}
		}

		// Set control visibility so that the current page is at the front.
		Control[] children = pageContainer.getChildren();
		Control currentControl = currentPage.getControl();
		// All pages share the container and are laid out to its full area, so only visibility
		// decides which one is in front.
		for (Control element : children) {
			if (element != currentControl) {
				element.setVisible(false);
			}
		}

		// Force the current page to be visible if it has any
		currentPage.setVisible(true);
		if (oldPage != null) {
			oldPage.setVisible(false);
		}
		// The group title stays blank while no provider is checked.
		String header = "";
		ITeliumBuildSignatureProvider provider = getCheckedProvider();
		if (provider != null) {
			header = provider.getName() + " preferences";
		}

		outer.setText(header);
		parentControl.layout(true);
		return true;
	}

	public void createControl(final Composite ancestor) {
		// assume ancestor is not created w/ a GridLayout
		Composite parent = new Composite(ancestor, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);
		Font font = ancestor.getFont();
		parent.setFont(font);

		parentControl = parent;

		// Create table label
		Label tableLabel = new Label(parent, SWT.NONE);
		tableLabel.setText(platform + " signature providers:"); //$NON-NLS-1$
		GridData data = new GridData();
		data.horizontalSpan = 1;
		tableLabel.setLayoutData(data);
		tableLabel.setFont(font);

		// Create the table
		Table table;
		int style = SWT.SINGLE | SWT.CHECK
			| SWT.BORDER | SWT.FULL_SELECTION;

		table = new Table(parent, style);
		data = new GridData(GridData.FILL_HORIZONTAL);
		table.setLayoutData(data);
		table.setFont(font);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);

		TableColumn nameColumn = new TableColumn(table, SWT.NONE);
		nameColumn.setText("Name"); //$NON-NLS-1$
		nameColumn.addSelectionListener(new SelectionAdapter() {
			@Override
            public void widgetSelected(final SelectionEvent e) {
			}
		});

		providersTable = new CheckboxTableViewer(table);
		providersTable.setLabelProvider(new SignLabelProvider());
		providersTable.setContentProvider(new SignContentProvider());

		providersTable.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(final SelectionChangedEvent evt) {
				enableButtons();
			}
		});
		// Any check change, including unchecking, checks just the event's element. So once a
		// provider is checked, exactly one stays checked.
		providersTable.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(final CheckStateChangedEvent event) {
				setCheckedProvider((ITeliumBuildSignatureProvider) event.getElement());
			}
		});
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(final KeyEvent event) {
			}
		});

		configureTableResizing(parent, table, nameColumn);

		enableButtons();

		pageContainer = createPageContainer(parent);
		GridData pageContainerData = new GridData(GridData.FILL_HORIZONTAL);
		pageContainerData.horizontalIndent = 7;
		pageContainer.setLayoutData(pageContainerData);

		// The table is filled only after the page container exists, since checking a provider
		// shows its page there.
		providersTable.setInput(providers);
		providersTable.refresh();
	}

	private void enableButtons() {
		((IStructuredSelection) providersTable.getSelection()).size();
	}

	/**
	 * Resize the table based on the given size. This method is called on control resize or on table paint event,
	 * the later is to handle the table visiblilty change.
	 *
	 * @param parent
	 * @param table
	 * @param nameColumn
	 */
	private void resizeTable(final Composite parent, final Table table, final TableColumn nameColumn) {
		int parentWidth = -1;

		// A hidden parent's client area does not reflect its real width, so its preferred width is
		// used instead.
		if (parent.isVisible()) {
			Rectangle area = parent.getClientArea();
			parentWidth = area.width;
		} else {
			Point parentSize = parent.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			parentWidth = parentSize.x;
		}

		Point preferredSize = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);

		// Leaves room for the border on both sides. Example: parent width 300 with border 1 gives
		// 298.
		int width = parentWidth - 2 * table.getBorderWidth();

		Point oldSize = table.getSize();
		// When shrinking, the column is narrowed before the table. When growing, the table is
		// widened first. This way the column is never wider than the table during the change.
		if (oldSize.x > width) {
			// table is getting smaller so make the columns as wide as the table is
			nameColumn.setWidth(Math.round(width));
			// we want a fixed width table
			table.setSize(width, preferredSize.y);
		} else {
			table.setSize(width, preferredSize.y);
			// table is getting bigger so make the table bigger first and make the columns wider later
			nameColumn.setWidth(Math.round(width));
		}
	}

	/**
	 * Add the listeners needed for resizing the table
	 *
	 * @param parent
	 * @param table
	 * @param nameColumn
	 */
	protected void configureTableResizing(final Composite parent, final Table table, final TableColumn nameColumn) {
		parent.addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(final ControlEvent e) {
				resizeTable(parent, table, nameColumn);
			}
		});
		table.addListener(SWT.Paint, new Listener() {
			public void handleEvent(final Event event) {
				// The listener removes itself, so this resize runs only on the first paint, when
				// the table first becomes visible. Later resizes come from the control listener.
				table.removeListener(SWT.Paint, this);
				resizeTable(parent, table, nameColumn);
			}
		});
	}

	/**
	 * Returns the shell of this page's control.
	 */
	protected Shell getShell() {
		return getControl().getShell();
	}

	/**
	 * Returns the preference page of the checked provider, or <code>null</code> if no provider is checked.
	 */
	private IPreferencePage getPage() {
		ITeliumBuildSignatureProvider provider = getCheckedProvider();
		if (null == provider) {
			return null;
		}
		return (IPreferencePage) provider.getPreferencePage();
	}

	/**
	 * Lets the checked provider, if any, create its preference page.
	 */
	private void createPage() {
		ITeliumBuildSignatureProvider provider = getCheckedProvider();
		if (null == provider) {
			return;
		}
		provider.createPreferencePage();
	}

	/**
	 * Set the check state of the given provider to <code>true</code>
	 */
	public void setCheckedProvider(final ITeliumBuildSignatureProvider provider) {
		// Null clears every check and shows no page.
		if (null == provider) {
			this.setSelection(new StructuredSelection());
		} else {
			this.setSelection(new StructuredSelection(provider));
			showPage();
		}
	}

	/**
	 * Returns the current picked provider
	 *
	 * @return the first checked provider, or <code>null</code> if none is checked
	 */
	public ITeliumBuildSignatureProvider getCheckedProvider() {
		// setSelection keeps at most one element checked, so the first is the only one.
		Object[] objects = providersTable.getCheckedElements();
		if (objects.length == 0) {
			return null;
		}
		return (ITeliumBuildSignatureProvider) objects[0];
	}

	/**
	 * Checks the first element of the given selection in the table, or unchecks all if it is empty.
	 */
	public void setSelection(final ISelection selection) {
		// Only structured selections are handled. Others are ignored.
		if (selection instanceof IStructuredSelection) {
			Object signProv = ((IStructuredSelection) selection).getFirstElement();
			if (null == signProv) {
				providersTable.setCheckedElements(new Object[] {});
			} else {
				providersTable.setCheckedElements(new Object[] {signProv});
				providersTable.reveal(signProv);
			}
		}
	}

	/**
	 * Checks the remembered signature provider, or else the default one, and shows its page
	 *
	 */
	public void initCheckedProvider() {
		ITeliumBuildSignatureProvider selectedProvider = null;

		// Remember which signature provider is selected (if any)
		IPreferencesService prefService = Platform.getPreferencesService();
		// An empty string comes back when nothing is stored for this platform.
		String providerName = prefService.getString(
			TeliumCorePlugin.getPluginID(),
			namePreference,
			"", null); //$NON-NLS-1$

		// A default signature provider is remembered..
		if (!providerName.equals("")) {
			for (ITeliumBuildSignatureProvider provider: providers) {
				if (providerName.equals(provider.getName())) {
					selectedProvider = provider;
					break;
				}
			}
		}

		// Falls back to the provider marked as default and stores it at once, so the lookup above
		// finds it next time.
		if (null == selectedProvider) {
			for (ITeliumBuildSignatureProvider provider: providers) {
				if (provider.isDefaultProvider()) {
					selectedProvider = provider;
					break;
				}
			}

			if (null != selectedProvider) {
				IEclipsePreferences prefs = new InstanceScope().getNode(TeliumCorePlugin.getPluginID());
				prefs.put(namePreference, selectedProvider.getName());
				try {
					prefs.flush();
				} catch (BackingStoreException e) {
					e.printStackTrace();
				}
			}
		}

		// setCheckedProvider already shows the page, so the later showPage finds the same page and
		// returns early.
		if (null != selectedProvider) {
			setCheckedProvider(selectedProvider);
			providersTable.setSelection(new StructuredSelection(selectedProvider));
			showPage();
		}
	}

	public void performOk() {
		// Every provider with a created page is asked to save, not just the checked one. Edits
		// made on a page before switching away are kept.
		for (ITeliumBuildSignatureProvider provider: providers) {
			IPreferencePage page = (IPreferencePage) provider.getPreferencePage();
			if (null != page) {
				page.performOk();
			}
		}

		ITeliumBuildSignatureProvider defaultProvider = getCheckedProvider();
		// An empty name is stored when nothing is checked. initCheckedProvider treats it as
		// nothing remembered.
		String providerName = "";
		if (null != defaultProvider) {
			providerName = defaultProvider.getName();
		}

		IEclipsePreferences prefs = new InstanceScope().getNode(TeliumCorePlugin.getPluginID());
		prefs.put(namePreference, providerName);
		try {
			prefs.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}

    public void dispose() {
		// Cleared first so no reference to a disposed page stays reachable from this object.
		currentPage = null;

		for (ITeliumBuildSignatureProvider provider: providers) {
			provider.disposePreferencePage();
		}
	}

	/**
     * @return <code>true</code> if every provider allows leaving its preference page
     */
    public boolean okToLeave() {
		// Every provider must agree, including those whose page is not in front.
		for (ITeliumBuildSignatureProvider provider: providers) {
			if (!provider.okToLeavePreferencePage()) {
				return false;
			}
		}

		return true;
    }

}
