/*
 * Edits the package libraries of a Telium configuration descriptor through a table viewer whose
 * rows come from a PackageLibItemsProvider. createControl builds the table, then updateUI loads
 * the descriptor's libraries into the provider and viewer. saveValues writes the table rows back
 * as the library list, then merges the include and define packages that the provider reports as
 * added or removed. For a group descriptor whose member configurations disagree, those changes are
 * recorded per member instead. performDefaults rebuilds the list from the "tds" package with the
 * greatest version, and sameSettingsAs compares libraries, includes and defines position by
 * position.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.TeliumTableItemViewer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class PackageLibrariesPrefPage extends TeliumTreePrefPage {

	/**
	 * Supplies the table rows and computes the include and define packages to add or remove; it is
	 * handed the viewer, the initial content and the descriptor before saveValues relies on it.
	 */
	private PackageLibItemsProvider fPackageLibsItemProvider;
	/**
	 * Table of the library rows; saveValues reads every row's data back from it as
	 * TeliumPackageLibItem.
	 */
	private TeliumTableItemViewer fPackageLibsList;

	public PackageLibrariesPrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
	}

	@Override
	public void createControl(Composite parent) {

		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		// The control is set before updateUI runs, because updateUI only touches the provider and
		// viewer when isControlCreated reports a control.
		setControl(mainComposite);

		createPackageLibrariesControl(mainComposite);

		updateUI();

		Dialog.applyDialogFont(mainComposite);

	}

	private void createPackageLibrariesControl(Composite composite) {

		try {
			// The provider and viewer are created here and nowhere else, so updateUI's
			// isControlCreated guard is what keeps earlier calls from reaching them. A
			// CoreException is only logged, and the page is left without the table.
			fPackageLibsItemProvider = new PackageLibItemsProvider(getShell());

			fPackageLibsList = new TeliumTableItemViewer(getShell(), fPackageLibsItemProvider);
			fPackageLibsList.create(composite, "System libraries:", 0);
			fPackageLibsList.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent e) {

					fPackageLibsList.refreshTableEditor();

				}
			});

			fPackageLibsList.getTableControl().addKeyListener(new KeyAdapter() {

				@Override
				public void keyPressed(KeyEvent e) {

					@SuppressWarnings("unused")
					int keyCode = e.keyCode;
					// FIXME Delete Keyboard shortcut is not supported for the moment
				}
			});

			// Links the provider back to the viewer after the viewer's controls and listeners
			// exist.
			fPackageLibsItemProvider.setViewer(fPackageLibsList);

		} catch (CoreException e) {
			TeliumUIPlugin.log(e.getStatus());
		}

	}

	@Override
	public void saveValues() {

		TeliumPackageLibItem[] packageLibs = fPackageLibsList
				.getAllItemsData(TeliumPackageLibItem.class);
		// The library list is stored first. The include and define diffs below are then computed
		// by the provider against this same descriptor.
		this.configDescr.setPackageLibraries(packageLibs);

		// A plain descriptor has its own include and define lists merged directly. A group
		// descriptor takes the else branch, where each list is checked separately for disagreement
		// between members.
		if (!(configDescr instanceof TeliumGroupConfigDescriptor)) {

			// Gestion des packageIncs
			TeliumPackage[] configIncPackages = configDescr.getIncPackages();
			ArrayList<TeliumPackage> packageIncsToSetToProject = new ArrayList<TeliumPackage>();
			ArrayList<TeliumPackage> packageIncsToAdd = fPackageLibsItemProvider
					.getPackageIncludesToAdd(configDescr);

			ArrayList<TeliumPackage> packageIncsToRemove = fPackageLibsItemProvider
					.getPackageIncludesToRemove(configDescr);

			// The descriptor is rewritten and flagged as modified out of screen only when there is
			// at least one addition or removal. Otherwise its include list is left untouched.
			if ((packageIncsToAdd.size() != 0) || (packageIncsToRemove.size() != 0)) {
				// Merge order is current, then additions, then removals. Additions are appended
				// without a duplicate check, and ArrayList.remove drops only the first equal
				// entry. For example, current [a,b] with add [c] and remove [a] gives [a,b,c],
				// then [b,c].
				packageIncsToSetToProject.addAll(Arrays.asList(configIncPackages));
				packageIncsToSetToProject.addAll(packageIncsToAdd);
				if (packageIncsToRemove != null) {
					for (TeliumPackage packageInc : packageIncsToRemove) {
						packageIncsToSetToProject.remove(packageInc);
					}
				}
				configDescr.setIncPackages(packageIncsToSetToProject.toArray(new TeliumPackage[0]));
				configDescr.setPackageIncsModifiedOutOfScreen(true);
			}

			// Gestion des packageDefines
			TeliumPackage[] configDefinePackages = configDescr.getDefinePackages();
			ArrayList<TeliumPackage> packageDefsToSetToProject = new ArrayList<TeliumPackage>();

			ArrayList<TeliumPackage> packageDefsToAdd = fPackageLibsItemProvider
					.getPackageDefinesToAdd(configDescr);

			ArrayList<TeliumPackage> packageDefsToRemove = fPackageLibsItemProvider
					.getPackageDefinesToRemove(configDescr);

			// Same merge as for includes, applied to the define packages and their own
			// modified-out-of-screen flag.
			if ((packageDefsToAdd.size() != 0) || (packageDefsToRemove.size() != 0)) {

				packageDefsToSetToProject.addAll(Arrays.asList(configDefinePackages));
				packageDefsToSetToProject.addAll(packageDefsToAdd);
				if (packageDefsToRemove != null) {
					for (TeliumPackage packageDef : packageDefsToRemove) {
						packageDefsToSetToProject.remove(packageDef);
					}
				}
				configDescr.setDefinePackages(packageDefsToSetToProject.toArray(new TeliumPackage[0]));
				configDescr.setPackageDefinesModifiedOutOfScreen(true);
			}
		} else {

			// Member descriptors of the group, used when the group-level list is grayed.
			ITeliumConfigDescriptor[] configs = ((TeliumGroupConfigDescriptor) configDescr)
					.getGroupConfigDescriptors();

			// When the members' include lists differ, no single group list can be written. Each
			// member's additions and removals are then queued on the group descriptor under that
			// member's name.
			if (isPackageIncsGroupConfigGrayed()) {
				for (ITeliumConfigDescriptor config : configs) {

					ArrayList<TeliumPackage> packageIncs = fPackageLibsItemProvider
							.getPackageIncludesToAdd(config);
					if (packageIncs != null) {
						for (TeliumPackage packageInc : packageIncs) {
							((TeliumGroupConfigDescriptor) configDescr)
									.addGroupConfigPackageLibIncsToAdd(config.getName(), packageInc);
						}
					}

					packageIncs = fPackageLibsItemProvider
							.getPackageIncludesToRemove(config);
					if (packageIncs != null) {
						for (TeliumPackage packageInc : packageIncs) {
							((TeliumGroupConfigDescriptor) configDescr)
									.addGroupConfigPackageLibIncsToRemove(config.getName(), packageInc);
						}
					}

				}
			} else {

				// Gestion des packageIncs
				TeliumPackage[] configIncPackages = configDescr.getIncPackages();
				// Members agree on includes, or the group has its own, so the group's include list
				// is merged exactly as for a single descriptor.
				ArrayList<TeliumPackage> packageIncsToSetToProject = new ArrayList<TeliumPackage>();
				ArrayList<TeliumPackage> packageIncsToAdd = fPackageLibsItemProvider
						.getPackageIncludesToAdd(configDescr);

				ArrayList<TeliumPackage> packageIncsToRemove = fPackageLibsItemProvider
						.getPackageIncludesToRemove(configDescr);

				if ((packageIncsToAdd.size() != 0) || (packageIncsToRemove.size() != 0)) {
					packageIncsToSetToProject.addAll(Arrays.asList(configIncPackages));
					packageIncsToSetToProject.addAll(packageIncsToAdd);
					if (packageIncsToRemove != null) {
						for (TeliumPackage packageInc : packageIncsToRemove) {
							packageIncsToSetToProject.remove(packageInc);
						}
					}
					configDescr.setIncPackages(packageIncsToSetToProject.toArray(new TeliumPackage[0]));
					configDescr.setPackageIncsModifiedOutOfScreen(true);
				}
			}

			// Same choice for defines, decided independently of includes, so a group can queue
			// per-member include changes while merging its defines directly.
			if (isPackageDefsGroupConfigGrayed()) {
				for (ITeliumConfigDescriptor config : configs) {

					ArrayList<TeliumPackage> packageDefs = fPackageLibsItemProvider
							.getPackageDefinesToAdd(config);
					if (packageDefs != null) {
						for (TeliumPackage packageDef : packageDefs) {
							((TeliumGroupConfigDescriptor) configDescr)
									.addGroupConfigPackageLibDefsToAdd(config.getName(), packageDef);
						}
					}

					packageDefs = fPackageLibsItemProvider
							.getPackageDefinesToRemove(config);
					if (packageDefs != null) {
						for (TeliumPackage packageDef : packageDefs) {
							((TeliumGroupConfigDescriptor) configDescr)
									.addGroupConfigPackageLibDefsToRemove(config.getName(), packageDef);
						}
					}

				}
			} else {

				// Gestion des packageDefines
				TeliumPackage[] configDefinePackages = configDescr.getDefinePackages();
				ArrayList<TeliumPackage> packageDefsToSetToProject = new ArrayList<TeliumPackage>();

				ArrayList<TeliumPackage> packageDefsToAdd = fPackageLibsItemProvider
						.getPackageDefinesToAdd(configDescr);

				ArrayList<TeliumPackage> packageDefsToRemove = fPackageLibsItemProvider
						.getPackageDefinesToRemove(configDescr);

				if ((packageDefsToAdd.size() != 0) || (packageDefsToRemove.size() != 0)) {

					packageDefsToSetToProject.addAll(Arrays.asList(configDefinePackages));
					packageDefsToSetToProject.addAll(packageDefsToAdd);
					if (packageDefsToRemove != null) {
						for (TeliumPackage packageDef : packageDefsToRemove) {
							packageDefsToSetToProject.remove(packageDef);
						}
					}
					configDescr.setDefinePackages(packageDefsToSetToProject.toArray(new TeliumPackage[0]));
					configDescr.setPackageDefinesModifiedOutOfScreen(true);
				}
			}
		}

		// Runs the same provider initialization that updateUI performs after loading, now against
		// the descriptor that was just saved.
		fPackageLibsItemProvider.initializePackageIncsAndDefs();

	}

	public void performDefaults() {

		try {

			// Get all teliumSDKPackages
			ITeliumPackageContentDescriptor[] teliumSDKPackages = TeliumPackageContentDescriptorManager
					.getInstance()
					.getAllPackagesOfType("tds");

			// Get the last version
			ITeliumPackageContentDescriptor lastSDKPkg = null;
			// Keeps the package whose version compares greatest, starting from the first one. For
			// versions 1.0, 2.0 and 1.5 in that order, 1.0 is taken first, then replaced by 2.0,
			// and 1.5 does not replace it.
			for (ITeliumPackageContentDescriptor pkg : teliumSDKPackages) {

				if (lastSDKPkg == null)
					lastSDKPkg = pkg;

				if (pkg.getVersion().compareTo(lastSDKPkg.getVersion()) > 0)
					lastSDKPkg = pkg;
			}

			// With no "tds" package available, the defaults are an empty library list.
			if (lastSDKPkg == null) {

				this.configDescr.setPackageLibraries(new TeliumPackageLibItem[0]);
				updateUI();
				return;

			} else {

				Vector<TeliumPackageLibItem> teliumPackageLibs = new Vector<TeliumPackageLibItem>();

				// Get the library list for the last version of the package
				String[] libraryListForToolchainAndCategories = lastSDKPkg
						.getLibraryListForToolchainAndCategories(
								this.configDescr.getToolChain(),
								false,
								new String[] { "standard" });

				// Each library name from the "standard" category for the descriptor's tool chain
				// becomes a row tagged with the chosen package's name and version.
				for (String onePackageLib : libraryListForToolchainAndCategories) {
					teliumPackageLibs.add(new TeliumPackageLibItem(onePackageLib, lastSDKPkg.getName(),
							lastSDKPkg.getVersion()));
				}

				this.configDescr.setPackageLibraries(teliumPackageLibs
						.toArray(new TeliumPackageLibItem[teliumPackageLibs.size()]));
			}

		} catch (CoreException e) {
			// On a CoreException the library list is reset to empty. The finally block still
			// refreshes the table.
			e.printStackTrace();
			this.configDescr.setPackageLibraries(new TeliumPackageLibItem[0]);
		} finally {
			updateUI();
		}
	}

	@Override
	public void performUpdate() {
		updateUI();
	}

	/**
	 * Pushes the descriptor's current libraries into the provider and re-attaches the provider to
	 * the viewer, so the table shows whatever performDefaults or another page last stored. Before
	 * createControl has run, only the descriptor read happens.
	 */
	private void updateUI() {

		try {
			TeliumPackageLibItem[] packageLibs = this.configDescr.getPackageLibraries();
			if (isControlCreated()) {
				fPackageLibsItemProvider.setInitialContent(packageLibs);
				fPackageLibsItemProvider.setConfigDescriptor(this.configDescr);
				fPackageLibsList.setItemProvider(fPackageLibsItemProvider);

				fPackageLibsItemProvider.initializePackageIncsAndDefs();
			}
		} catch (CoreException e) {
			/* Do nothing */
		}

	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {

		TeliumPackageLibItem[] projLibs1 = configDescr.getPackageLibraries();
		// The descriptor being compared must be a TeliumConfigDescriptor, or this cast throws.
		TeliumPackageLibItem[] projLibs2 = ((TeliumConfigDescriptor) configDescrToCompare).getPackageLibraries();
		// The comparison is order-sensitive. [x,y] against [y,x] is not the same setting, because
		// location, package name and version are compared index by index.
		if (projLibs1.length != projLibs2.length)
			return false;
		for (int i = 0; i < projLibs1.length; i++) {
			if (!projLibs1[i].getLocation().equals(projLibs2[i].getLocation()))
				return false;
			if (!projLibs1[i].getPackageName().equals(projLibs2[i].getPackageName()))
				return false;
			if (!projLibs1[i].getPackageVersion().equals(projLibs2[i].getPackageVersion()))
				return false;

		}

		TeliumPackage[] packageIncs = configDescr.getIncPackages();
		TeliumPackage[] packageIncs2 = ((ITeliumConfigDescriptor) configDescrToCompare).getIncPackages();
		// Include and define packages are compared with equals, also index by index, after a
		// length check.
		if (packageIncs.length != packageIncs2.length)
			return false;
		for (int i = 0; i < packageIncs.length; i++) {

			if (!packageIncs[i].equals(packageIncs2[i]))
				return false;

		}

		TeliumPackage[] packageDefs = configDescr.getDefinePackages();
		TeliumPackage[] packageDefs2 = ((ITeliumConfigDescriptor) configDescrToCompare).getDefinePackages();
		if (packageDefs.length != packageDefs2.length)
			return false;
		for (int i = 0; i < packageDefs.length; i++) {

			if (!packageDefs[i].equals(packageDefs2[i]))
				return false;

		}

		return true;
	}

	/**
	 * Reports whether the group's members disagree on include packages. It returns false at once
	 * when the group itself has includes. Otherwise the first member's list is the reference, and
	 * any later member with a different length or a different element at the same index makes it
	 * true. With zero or one member it returns false. For example, members [x,y], [x,y] and [x]
	 * give true because the third length differs.
	 */
	private boolean isPackageIncsGroupConfigGrayed() {

		boolean firstPass = true;
		boolean packageIncsGrayed = false;
		TeliumPackage[] packageIncs = new TeliumPackage[0];
		ITeliumConfigDescriptor[] configs = ((TeliumGroupConfigDescriptor) configDescr)
				.getGroupConfigDescriptors();

		if (configDescr.getIncPackages().length > 0) {
			return false;
		}

		for (ITeliumConfigDescriptor config : configs) {

			TeliumPackage[] packageIncs2 = config.getIncPackages();

			if (firstPass == false) {
				if (packageIncs.length != packageIncs2.length) {
					packageIncsGrayed = true;
					break;
				}
				for (int i = 0; i < packageIncs.length; i++) {

					if (!packageIncs[i].equals(packageIncs2[i])) {
						packageIncsGrayed = true;
						break;
					}
				}
			} else {
				packageIncs = packageIncs2;
				firstPass = false;
			}
		}

		return packageIncsGrayed;
	}

	/**
	 * Same test as isPackageIncsGroupConfigGrayed, applied to the define packages of the group and
	 * its members.
	 */
	private boolean isPackageDefsGroupConfigGrayed() {

		boolean firstPass = true;
		boolean packageDefsGrayed = false;
		TeliumPackage[] packageDefs = new TeliumPackage[0];
		ITeliumConfigDescriptor[] configs = ((TeliumGroupConfigDescriptor) configDescr)
				.getGroupConfigDescriptors();

		if (configDescr.getDefinePackages().length > 0) {
			return false;
		}

		for (ITeliumConfigDescriptor config : configs) {

			TeliumPackage[] packageDefs2 = config.getDefinePackages();

			if (firstPass == false) {
				if (packageDefs.length != packageDefs2.length) {
					packageDefsGrayed = true;
					break;
				}
				for (int i = 0; i < packageDefs.length; i++) {

					if (!packageDefs[i].equals(packageDefs2[i])) {
						packageDefsGrayed = true;
						break;
					}
				}
			} else {
				packageDefs = packageDefs2;
				firstPass = false;
			}
		}

		return packageDefsGrayed;
	}
}
