/*
 * Lets the user pick one help document from all the imported Telium OS packages and opens it with
 * the program the desktop associates with its file type. run asks the package manager for every
 * package descriptor and keeps each listed document path that names an existing file that is not a
 * directory and has a dot in its name. It pairs each kept file with its package, sorts the pairs
 * by file name and shows them in a filtered list dialog. init must be called before run, because
 * run parents the dialog on the stored window's shell.
 */
package com.alnolix.ingedev.telium.ui.actions.help;

import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * This action is used to show all the help files of all the imported Telium OS Packages
 *
 */
public class AllTeliumOsHelpFilesAction implements IWorkbenchWindowActionDelegate {

	/**
	 * Set by init and used by run as the parent shell of the selection dialog.
	 */
	private IWorkbenchWindow theWindow;
	/**
	 * Pairs one help file with the package that lists it, so the label can show both; run fills
	 * the private fields directly.
	 */
	private class HelpFilePackage
	{
		private File helpFile;
		private ITeliumPackageContentDescriptor packageDesc;

		public File getHelpFile() {
			return helpFile;
		}
		public ITeliumPackageContentDescriptor getPackageDesc() {
			return packageDesc;
		}
	}

	private class FileListLabelProvider extends LabelProvider{

		@Override
		public String getText( Object element ){
			if( element instanceof HelpFilePackage ){
				final HelpFilePackage helpFilePackage = ( HelpFilePackage ) element;

				final String packageName = helpFilePackage.getPackageDesc().getName();
				final String packageVersion = helpFilePackage.getPackageDesc().getVersion();
				final String fullFileName =	helpFilePackage.helpFile.getPath();

				// Only a backslash is treated as the directory separator. For "C:\docs\api.pdf" in
				// package "Core" version "2.1" the label is "api.pdf [Core - 2.1]"; a path with no
				// backslash gives -1 here, so the whole path is shown.
				final int indexEndDirName = fullFileName.lastIndexOf("\\");
				final String displayName = fullFileName.substring( indexEndDirName + 1 ).trim();

				return displayName + " [" + packageName + " - "+ packageVersion + "]";

			}
			// Elements of any other type get an empty label.
			return "";
		}
	}

	public void dispose() {
	}

	public void init( final IWorkbenchWindow window ) {
		theWindow = window;
	}

	public void run( final IAction action ) {

		final TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager.getInstance();
		final Vector<HelpFilePackage> helpFilesPackages = new Vector<HelpFilePackage>();

		//We generate a list of all the help files of all the packages
		for ( final ITeliumPackageContentDescriptor oneTeliumPackage : teliumPackageManager.getAllPackageContentDescriptors() ) {

			final String[] packageHelpFilesStr = oneTeliumPackage.getDocuments();

			for ( final String oneHelpFileStr : packageHelpFilesStr ) {

				//We check if this file exists, is not a directory and has an extension
				final File oneHelpFile = new File( oneHelpFileStr );

				// The dot test only needs a dot somewhere in the name, so a file named "README" is
				// skipped while "notes.v2" is kept.
				if(	oneHelpFile.exists() && !oneHelpFile.isDirectory()
						&& oneHelpFile.getName().contains(".")  ){

					final HelpFilePackage helpFilesPackage = new HelpFilePackage();
					helpFilesPackage.packageDesc = oneTeliumPackage;
					helpFilesPackage.helpFile = oneHelpFile;

					helpFilesPackages.add( helpFilesPackage );
				}
			}
		}

		//We sort it alphabetically according to the help file name without its directory
		Collections.sort( helpFilesPackages, new Comparator<HelpFilePackage> () {
			// Compares the same backslash-trimmed names the labels show, using String.compareTo,
			// so the order is case-sensitive: "Zeta.pdf" sorts before "alpha.pdf" because
			// uppercase letters come first.
			public int compare(	final HelpFilePackage first, final HelpFilePackage second) {

				final int indexEndDirNameFirst 	= first.getHelpFile().getPath().lastIndexOf("\\");
				final int indexEndDirNameSecond 	= second.getHelpFile().getPath().lastIndexOf("\\");

				final String firstName  = first.getHelpFile().getPath().substring( indexEndDirNameFirst + 1 );
				final String secondName = second.getHelpFile().getPath().substring( indexEndDirNameSecond + 1 );
				return firstName.compareTo( secondName );
			}
		});

		//We create our dialog
		final ILabelProvider labelProvider = new FileListLabelProvider();

		final ElementListSelectionDialog dialog =
			new ElementListSelectionDialog( theWindow.getShell(), labelProvider );

		dialog.setTitle( "Help Files for Telium " );
		dialog.setMessage( "Choose a help file:" );
		// The sorted pairs are handed to the dialog as an array, and the label provider turns each
		// one into its displayed text.
		dialog.setElements( helpFilesPackages.toArray(
				new HelpFilePackage[ helpFilesPackages.size() ]) );

		//If an element is selected we execute it
		if ( dialog.open() == Window.OK ) {
			// On OK, the full path of the first selected pair, not the displayed name, is passed
			// to Program.launch.
			Program.launch( ( ( HelpFilePackage ) dialog.getFirstResult() ).getHelpFile().getPath() );
		}
	}

	public void selectionChanged( final IAction action, final ISelection selection ) {}
}
