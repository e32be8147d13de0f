package com.alnolix.ingedev.ui.preferences;

import com.alnolix.ingedev.core.IU32OsLibraries;
import com.alnolix.ingedev.core.U32OsLibraries;
import com.alnolix.ingedev.generic.ui.preferences.SWTUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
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
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A block for defining the U32 OS library locations for the U32 project.
 */
public class U32OsLibrariesBlock implements IAddU32OsLibrariesDialogRequestor, ISelectionProvider {
	/**
	 * The control for this block
	 */
	private Composite fControl;
	/**
	 * The list of defined OS libraries for U32.
	 */
	private ArrayList<IU32OsLibraries> fOSs = new ArrayList<IU32OsLibraries>();
	/**
	 * The table viewer on the list of U32 OS libraries.
	 */
	private CheckboxTableViewer fOSList;
	/**
	 * The "Add..." button
	 */
	private Button fAddButton;
	/**
	 * The "Remove" button
	 */
	private Button fRemoveButton;
	/**
	 * The "Edit..." button
	 */
	private Button fEditButton;
	/**
	 * The listeners registered with this block
	 */
	private ListenerList fSelectionListeners = new ListenerList(ListenerList.IDENTITY);
	/**
	 * The <code>ISelection</code> previously returned when <code>getSelection()</code> was called.
	 * Used in determining whether to fire events in <code>setSelection()</code>.
	 */
	private ISelection fPrevSelection = new StructuredSelection();

	/**
	 * A content provider for the table viewer of U32 OS libraries.
	 */
	class OSsContentProvider implements IStructuredContentProvider {
		/**
		 * Always returns the block's own list, whatever input the viewer was given.
		 */
		public Object[] getElements(Object input) {
			return fOSs.toArray();
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public void dispose() {
		}
	}

	/**
	 * A label provider for the table viewer that renders the U32 OS library version.
	 */
	class OSLabelProvider extends LabelProvider implements ITableLabelProvider {
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof IU32OsLibraries) {
				final IU32OsLibraries os = (IU32OsLibraries) element;
				switch (columnIndex) {
					case 0:
						return os.getVersion();
					default:
						break;
				}
			}
			// Only the first column is rendered from the version. Anything else falls back to
			// toString.
			return element.toString();
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
	}

	public U32OsLibrariesBlock() {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener(org.eclipse.jface
	 * .viewers.ISelectionChangedListener)
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		fSelectionListeners.add(listener);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
	 */
	public ISelection getSelection() {
		// The selection this block provides is the set of checked rows, which is the default OS,
		// not the highlighted row.
		return new StructuredSelection(fOSList.getCheckedElements());
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener(org.eclipse.jface
	 * .viewers.ISelectionChangedListener)
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		fSelectionListeners.remove(listener);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
	 */
	public void setSelection(ISelection selection) {
		// A selection equal to the one last set here is ignored and fires no event. Only the first
		// element is used, so at most one row ends up checked.
		if (selection instanceof IStructuredSelection && !selection.equals(fPrevSelection)) {
			fPrevSelection = selection;
			final IStructuredSelection ss = (IStructuredSelection) selection;
			final Object os = ss.getFirstElement();

			// An empty selection unchecks every row. setCheckedElements replaces the whole checked
			// set rather than adding to it.
			if (os == null) {
				fOSList.setCheckedElements(new Object[0]);
			} else {
				fOSList.setCheckedElements(new Object[] { os });
				fOSList.reveal(os);
			}
			fireSelectionChanged();
		}
	}

	/**
	 * Creates the U32 OSs block's control
	 *
	 * @param ancestor
	 *            containing control
	 */
	public void createControl(Composite ancestor) {
		final Composite parent = new Composite(ancestor, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);

		Font font = ancestor.getFont();
		parent.setFont(font);
		fControl = parent;

		Label tableLabel = new Label(parent, SWT.NONE);
		tableLabel.setText("U32 OS libraries:");
		GridData data = new GridData();
		data.horizontalSpan = 2;
		tableLabel.setLayoutData(data);
		tableLabel.setFont(font);

		// SWT.CHECK puts a checkbox on each row for the default OS. SWT.SINGLE allows only one
		// highlighted row, which Edit and Remove act on.
		Table table = new Table(parent, SWT.CHECK | SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		data = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(data);
		table.setFont(font);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);
		TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setText("Version");
		column1.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				sortByVersion();
			}
		});

		fOSList = new CheckboxTableViewer(table);
		fOSList.setLabelProvider(new OSLabelProvider());
		fOSList.setContentProvider(new OSsContentProvider());
		// The sorter is installed before any input, so rows appear sorted as soon as setOSs
		// supplies them.
		sortByVersion();

		fOSList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(final SelectionChangedEvent evt) {
				enableButtons();
			}
		});
		// Checking a row goes through setSelection, so it becomes the only checked row and
		// listeners are notified. Unchecking leaves no default.
		fOSList.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(final CheckStateChangedEvent event) {
				if (event.getChecked()) {
					setCheckedOS((IU32OsLibraries) event.getElement());
				} else {
					setCheckedOS(null);
				}
			}
		});
		fOSList.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent e) {
				if (!fOSList.getSelection().isEmpty()) {
					editOS();
				}
			}
		});
		table.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent event) {
				// Delete triggers removal only when no modifier keys are held.
				if (event.character == SWT.DEL && event.stateMask == 0) {
					removeOSs();
				}
			}
		});

		Composite buttons = new Composite(parent, SWT.NONE);
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttons.setLayout(layout);
		buttons.setFont(font);

		fAddButton = createPushButton(buttons, "&Add...");
		fAddButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event evt) {
				addOS();
			}
		});
		fEditButton = createPushButton(buttons, "&Edit...");
		fEditButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event evt) {
				editOS();
			}
		});
		fRemoveButton = createPushButton(buttons, "&Remove");
		fRemoveButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event evt) {
				removeOSs();
			}
		});

		configureTableResizing(parent, buttons, table, column1);
		// Edit and Remove start disabled because nothing is selected yet. Add stays enabled
		// regardless of the selection.
		enableButtons();
		fAddButton.setEnabled(true);
	}

	/**
	 * Notifies the listeners with the selection changed event
	 */
	private void fireSelectionChanged() {
		final SelectionChangedEvent event = new SelectionChangedEvent(this, getSelection());
		final Object[] listeners = fSelectionListeners.getListeners();
		for (final Object element : listeners) {
			final ISelectionChangedListener listener = (ISelectionChangedListener) element;
			listener.selectionChanged(event);
		}
	}

	/**
	 * Sorts the libraries based on their version using a viewer sorter
	 */
	private void sortByVersion() {
		fOSList.setSorter(new ViewerSorter() {
			public int compare(Viewer viewer, Object e1, Object e2) {
				if (e1 instanceof IU32OsLibraries && e2 instanceof IU32OsLibraries) {
					final IU32OsLibraries left = (IU32OsLibraries) e1;
					final IU32OsLibraries right = (IU32OsLibraries) e2;
					return left.getVersion().compareToIgnoreCase(right.getVersion());
				}
				return super.compare(viewer, e1, e2);
			}

			// Any property change re-sorts, so an edited version moves to its new position on
			// refresh.
			public boolean isSorterProperty(Object element, String property) {
				return true;
			}
		});
	}

	/**
	 * Update the enablement of the "Edit", "Remove" buttons. Must be called after changing OSs
	 */
	private void enableButtons() {
		// Remove is enabled only if at least one row would remain. For example, with 3 rows and 1
		// selected it is enabled, but with 1 row and 1 selected it is not.
		final int selectionCount = ((IStructuredSelection) fOSList.getSelection()).size();
		fEditButton.setEnabled(selectionCount == 1);
		fRemoveButton.setEnabled(selectionCount > 0 && selectionCount < fOSList.getTable().getItemCount());
	}

	/**
	 * Creates and returns a SWT push button with the given the label and parent.
	 *
	 * @param parent
	 *            the parent control
	 * @param label
	 *            the button label
	 * @return Button
	 */
	protected Button createPushButton(Composite parent, String label) {
		return SWTUtil.createPushButton(parent, label, null);
	}

	/**
	 * Adds listeners to table and parent to enable resize.
	 */
	protected void configureTableResizing(final Composite parent, final Composite buttons, final Table table,
			final TableColumn column1) {
		parent.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				resizeTable(parent, buttons, table, column1);
			}
		});
		// The listener removes itself, so this resize runs only once, at the first paint, when
		// real sizes are known.
		table.addListener(SWT.Paint, new Listener() {
			public void handleEvent(Event event) {
				table.removeListener(SWT.Paint, this);
				resizeTable(parent, buttons, table, column1);
			}
		});
	}

	/**
	 * Performs manual table layout
	 */
	private void resizeTable(Composite parent, Composite buttons, Table table, TableColumn column1) {
		int w = -1;
		int h = -1;
		// A parent that is not yet visible has no usable client area, so its preferred size is
		// used instead.
		if (parent.isVisible()) {
			final Rectangle area = parent.getClientArea();
			w = area.width;
			h = area.height;
		} else {
			final Point size = parent.computeSize(-1, -1);
			w = size.x;
			h = size.y;
		}

		final Point p = table.computeSize(-1, -1);
		// The table gets what remains after its borders, a vertical scrollbar if the rows
		// overflow, and the button column. For example, 400 - 2*1 - 17 - 80 = 301.
		w -= 2 * table.getBorderWidth();
		if (p.y > h) {
			final Point vp = table.getVerticalBar().getSize();
			w -= vp.x;
		}
		w -= buttons.getSize().x;

		Point size = table.getSize();
		// When shrinking, the column is narrowed before the table, and when growing, the table is
		// widened first. This way the column is never wider than the table.
		if (size.x > w) {
			column1.setWidth(Math.round(w));
			table.setSize(w, h);
		} else {
			table.setSize(w, h);
			column1.setWidth(Math.round(w));
		}
	}

	public Control getControl() {
		return fControl;
	}

	/**
	 * Sets the U32 OSs currently defined for the preference page.
	 */
	public void setOSs(IU32OsLibraries[] oss) {
		// The contents are copied into the block's own list, which also becomes the viewer input.
		// Later changes to the passed array do not reach the block.
		fOSs.clear();
		fOSs.addAll(Arrays.asList(oss));
		fOSList.setInput(fOSs);
		fOSList.refresh();
	}

	/**
	 * Returns the OSs for the preference page, as a copy of the list maintained by the block.
	 */
	public IU32OsLibraries[] getOSs() {
		// A fresh array is returned. Changing it does not alter the block's list, although the
		// elements are the same objects.
		return fOSs.toArray(new IU32OsLibraries[fOSs.size()]);
	}

	private void addOS() {
		final AddU32OsLibrariesDialog dialog = new AddU32OsLibrariesDialog(this, getShell());
		dialog.setTitle("Add OS");
		// The dialog adds entries through osAdded, so a cancelled dialog needs no cleanup here.
		if (dialog.open() != Window.OK) {
			return;
		}
		fOSList.refresh();
	}

	/*
	 * (non-Javadoc)
	 * @see com.alnolix.ingedev.ui.preferences.IAddU32OsLibrariesDialogRequestor#osAdded(IU32OsLibraries)
	 */
	public void osAdded(IU32OsLibraries vm) {
		// No duplicate check is made here. isDuplicateVersion is the separate check available to
		// the requestor.
		fOSs.add(vm);
		fOSList.refresh();
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.ui.preferences.IAddU32OsLibrariesDialogRequestor#isDuplicateVersion(java.lang.String)
	 */
	public boolean isDuplicateVersion(String version) {
		for (int i = 0; i < fOSs.size(); i++) {
			final IU32OsLibraries os = fOSs.get(i);
			// The match is exact and case-sensitive, while sorting ignores case, so "V1" and "v1"
			// count as different versions here.
			if (os.getVersion().equals(version)) {
				return true;
			}
		}

		return false;
	}

	private void editOS() {
		final IStructuredSelection selection = (IStructuredSelection) fOSList.getSelection();

		// The element is cast to the concrete U32OsLibraries class that the edit dialog takes.
		// After OK, only this row is refreshed.
		final U32OsLibraries os = (U32OsLibraries) (selection).getFirstElement();
		if (os == null) {
			return;
		}

		final EditU32OsLibrariesDialog dialog = new EditU32OsLibrariesDialog(this, getShell(), os);
		dialog.setTitle("Edit OS");
		if (dialog.open() != Window.OK) {
			return; // Cancelled
		}

		fOSList.refresh(os);
	}

	/**
	 * Removes the OS libraries currently selected in the OS table - may result
	 * in a new default OS being selected
	 */
	private void removeOSs() {
		final IStructuredSelection selection = (IStructuredSelection) fOSList.getSelection();
		// The array is sized to the selection, which holds at most one row in this
		// single-selection table.
		final IU32OsLibraries[] removed = new IU32OsLibraries[selection.size()];

		int i = 0;
		final Iterator iter = selection.iterator();
		while (iter.hasNext()) {
			removed[i] = (IU32OsLibraries) iter.next();
			i++;
		}
		removeOSs(removed);
	}

	/**
	 * Removes the specified OS libraries from the list of OSs to display. May result in a new default
	 * OS install.
	 */
	public void removeOSs(IU32OsLibraries[] OSs) {
		// keep track of selection
		final IStructuredSelection prev = (IStructuredSelection) getSelection();

		// Entries are removed by equals. Elements not in the list are ignored.
		for (final IU32OsLibraries element : OSs) {
			fOSs.remove(element);
		}

		fOSList.refresh();
		final IStructuredSelection curr = (IStructuredSelection) getSelection();
		// Nothing is fired unless the checked set changed, meaning the default was removed. If no
		// default is left and exactly one OS remains, that OS is checked automatically. Otherwise
		// listeners are told there is no default.
		if (!curr.equals(prev)) {
			// build new selection
			final IU32OsLibraries[] installs = getOSs();
			if (curr.size() == 0 && installs.length == 1) {
				setSelection(new StructuredSelection(installs[0]));
			} else {
				fireSelectionChanged();
			}
		}
	}

	/**
	 * Returns the shell for this block's control
	 */
	protected Shell getShell() {
		// Only usable after createControl has set the control.
		return getControl().getShell();
	}

	/**
	 * Marks the given OS as the default, and clears the old default if needed.
	 */
	public void setCheckedOS(IU32OsLibraries os) {
		// A null argument clears the default. A non-null one replaces any previous check.
		if (os == null) {
			setSelection(new StructuredSelection());
		} else {
			setSelection(new StructuredSelection(os));
		}
	}

	public IU32OsLibraries getCheckedOS() {
		final Object[] objects = fOSList.getCheckedElements();
		if (objects.length == 0) {
			return null;
		}
		// setSelection keeps at most one row checked, so the first checked element is the default.
		return (IU32OsLibraries) objects[0];
	}
}
