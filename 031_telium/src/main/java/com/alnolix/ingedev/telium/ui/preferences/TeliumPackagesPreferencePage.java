/*
 * Shows the installed package descriptors in a tree and lets the user add, remove or re-point
 * them. init must run before createContents: it takes the singleton descriptor manager and a
 * snapshot array of descriptors, which becomes the tree's first input. Each button applies its
 * change to the manager at once and either updates the content provider and refreshes, or resets
 * the viewer input from the manager. performOk commits the manager's changes and performCancel
 * discards them. A tree selection listener decides which buttons are enabled.
 */
package com.alnolix.ingedev.telium.ui.preferences;

import com.alnolix.ingedev.generic.core.utils.PreferencesUtils;
import com.alnolix.ingedev.generic.ui.preferences.SWTUtil;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.ITeliumUIHelpContextIds;

import java.io.File;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * <p>
 * Contains the preference page for installed Telium packages: adding, removing and resolving package descriptors.
 */
public class TeliumPackagesPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

    /**
     * Identifier other code can use to open or refer to this page.
     */
    public static String          PREF_PAGE_ID = "com.alnolix.ingedev.telium.ui.preferences.packagesPreferencePage";
    /**
     * Set in init; every button handler and performOk/performCancel dereferences it, so it must be
     * set before the page is shown.
     */
    TeliumPackageContentDescriptorManager      packageManager;
    /**
     * Snapshot array from the manager, re-read after each change. Reassigning it does not change
     * the viewer's input by itself: Add and Remove update contentProvider and refresh, while
     * Resolve passes the new array to setInput.
     */
    ITeliumPackageContentDescriptor [] packages;
    /**
     * Created in the constructor so it already exists when createContents wires it to the viewer;
     * kept as a field so the handlers can add and remove entries directly.
     */
    TeliumPackageTreeContentProvider             contentProvider;

    public TeliumPackagesPreferencePage() {
        setTitle( "Installed Telium Packages" );
        setDescription( "Add, remove or edit installed Telium packages." );
        contentProvider = new TeliumPackageTreeContentProvider();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public Control createContents( Composite ancestor ) {

        // don't add the 'restore defaults" and "apply" button
        noDefaultAndApplyButton();
        Composite contentCpo = new Composite( ancestor, SWT.NONE );
        GridLayout layout;
        // Two columns: the tree on the left and the button column on the right, with the heading
        // label spanning both.
        final int columnCount = 2;
        final Shell shell = contentCpo.getShell();

        // Creates the layout for this composite.
        layout = new GridLayout();
        layout.numColumns = columnCount;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        contentCpo.setLayout( layout );
        Font font = ancestor.getFont();
        contentCpo.setFont( font );

        // Create a first label.
        Label tLabel = new Label( contentCpo, SWT.NONE );
        tLabel.setText( "Telium Packages:" );
        GridData data = new GridData();
        data.horizontalSpan = 2;
        tLabel.setLayoutData( data );
        tLabel.setFont( font );

        // Create the tree showing the packages
        data = new GridData( GridData.FILL_BOTH );
        // SWT.SINGLE ensures getFirstElement in the handlers below is the only selected node.
        final TreeViewer treeViewer = new TreeViewer( contentCpo, SWT.BORDER | SWT.SINGLE );
        final Tree activatorTree = treeViewer.getTree();
        activatorTree.setLayoutData( data );
        treeViewer.setContentProvider( contentProvider );
        treeViewer.setLabelProvider( new TeliumPackageTreeLabelProvider() );
        treeViewer.setInput( packages );

        // Create the button at the right.
        Composite buttons = new Composite( contentCpo, SWT.NONE );
        GridData bData = new GridData( GridData.VERTICAL_ALIGN_BEGINNING );
        buttons.setLayoutData( bData );
        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        buttons.setLayout( layout );
        buttons.setFont( font );
        Button bAdd = SWTUtil.createPushButton( buttons, "&Add...", null );
        bAdd.addListener( SWT.Selection, new Listener() {
            @Override
            public void handleEvent( Event evt ) {
                // Adding is refused while the manager reports errors, before any dialog is opened.
                if( packageManager.hasErrors() ) {
                    MessageDialog.openInformation(shell, "IngeDev", "There are errors! Cannot add new packages!" );
                }
                else {
                    FileDialog fd = new FileDialog( shell, SWT.OPEN );
                    fd.setText( "Select package descriptor file" );
                    // The starting folder is the last folder used, stored under
                    // "defaultPackagesFolder" in the core plugin's instance-scope preferences. If
                    // that is empty, it falls back to "teliumPackages.rootPath" from the settings
                    // properties. A filter path is set only when one of them yields a non-empty
                    // value.
                    IEclipsePreferences node = new InstanceScope().getNode( TeliumCorePlugin.getPluginID() );
                    String defaultFolder = node.get( "defaultPackagesFolder", "" );
                    if(defaultFolder.equals( "" )){
                        //Try reading installation option
                        Properties props = PreferencesUtils.getIngeDevSettingsProperties();
                        if(props!=null){
                            defaultFolder = props.getProperty( "teliumPackages.rootPath" );
                        }
                    }
                    PreferencesUtils.getIngeDevSettingsProperties();
                    if(defaultFolder!=null && !defaultFolder.equals(""))
                        fd.setFilterPath( defaultFolder );
                    String[] filter = { "*.xml" };
                    fd.setFilterExtensions( filter );
                    fd.setFilterNames( new String[] { "Telium package descriptor XML" } );
                    
                    String fileName = fd.open();
                    // The dialog returns null when the user cancels; nothing is changed then.
                    if( fileName != null && ! fileName.equals("")) {
                        File file = new File( fileName );
                        if( ! file.exists() ) {
                            MessageDialog.openError( shell, "IngeDev: Import Telium Package", "Selected file is not valid..." );
                        }
                        else {
                            try{
                                // Duplicate paths are rejected with a message. A CoreException
                                // from the manager is shown with its message appended.
                                if(!packageManager.isAlreadyAdded(fileName)){
                                    IPath remindPath = new Path( file.getAbsolutePath() );
                                    // Only the parent folder is remembered, e.g.
                                    // "/opt/pkgs/a/desc.xml" stores "/opt/pkgs/a". It is stored
                                    // before addPackage runs, so it is kept even if parsing then
                                    // throws.
                                    remindPath = remindPath.removeLastSegments( 1 );
                                    node.put( "defaultPackagesFolder", remindPath.toOSString() );
                                    packageManager.addPackage(fileName );
                                    packages = packageManager.getAllPackageContentDescriptors();
                                    // The descriptor just added is looked up by path so the
                                    // content provider can insert that one node instead of
                                    // rebuilding the tree.
                                    contentProvider.addPackage( packageManager.getDescForPath( fileName ) );
                                    treeViewer.refresh();
                                }
                                else{
                                    MessageDialog.openInformation( shell, "IngeDev: ImportTelium Package", "Package is already added!" );
                                }
                            }
                            catch( CoreException e ) {
                                MessageDialog.openError( shell, "IngeDev", new StringBuilder( "Error occured while parsing package descriptors/preferences!" ).append( e.getMessage() ).toString() );
                            }
                        }
                    }
                }
                
            }
        } );
        
        final Button bRemove = SWTUtil.createPushButton( buttons, "&Remove", null );
        // Starts enabled only when there is at least one package; after that the selection
        // listener controls it.
        bRemove.setEnabled( (packages != null && packages.length > 0)  );
        bRemove.addListener( SWT.Selection, new Listener() {
            @Override
            public void handleEvent( Event evt ) {
                // A selected string is a package-name node and goes to the plural removePackages
                // with that name, while a descriptor is removed on its own. Any other node changes
                // nothing, but the array is still re-read and the tree refreshed.
                Object selected = ((TreeSelection)treeViewer.getSelection()).getFirstElement();
                if( selected instanceof String ){
                    packageManager.removePackages((String) selected);
                    contentProvider.removePackages( (String) selected );
                }
                else if( selected instanceof ITeliumPackageContentDescriptor){
                    packageManager.removePackage((ITeliumPackageContentDescriptor) selected);
                    contentProvider.removePackage( (ITeliumPackageContentDescriptor) selected );
                }
                packages = packageManager.getAllPackageContentDescriptors();
                treeViewer.refresh();
            }
        } );

        final Button bResolve = SWTUtil.createPushButton( buttons, "Resolve...", null );
        // Starts disabled; the selection listener enables it only for an unresolved descriptor.
        bResolve.setEnabled( false );
        bResolve.addListener( SWT.Selection, new Listener() {
            @Override
            public void handleEvent( Event evt ) {
                Object selected = ((TreeSelection)treeViewer.getSelection()).getFirstElement();
                if( selected instanceof ITeliumPackageContentDescriptor){
                    ITeliumPackageContentDescriptor pkg = (ITeliumPackageContentDescriptor)selected;

                    FileDialog fd = new FileDialog( shell, SWT.OPEN );
                    fd.setText( "Resolve package descriptor file" );
                    // The dialog opens in the unresolved descriptor's base path so the replacement
                    // can be picked nearby.
                    fd.setFilterPath( pkg.getBasePath().toOSString() );
                    String[] filter = { "*.xml" };
                    fd.setFilterExtensions( filter );
                    fd.setFilterNames( new String[] { "Telium package descriptor XML" } );

                    String fileName = fd.open();
                    // Cancelling returns early, skipping the reload at the end of the handler.
                    if( fileName == null || fileName.equals("")) {
                        return;
                    }
                    File file = new File( fileName );
                    if( ! file.exists() ) {
                        MessageDialog.openError( shell, "IngeDev: Import Telium Package", "Selected file is not valid..." );

                    }
                    else {
                        try{
                            if(!packageManager.isAlreadyAdded(fileName))
                            {
                                // Resolving replaces the descriptor: the old one is removed from
                                // the manager before the chosen file is added.
                                packageManager.removePackage( pkg );
                                packageManager.addPackage(fileName );
                                packages = packageManager.getAllPackageContentDescriptors();
                                treeViewer.setInput( packages );
                            }
                            else{
                                MessageDialog.openInformation( shell, "IngeDev: ImportTelium Package", "Package is already added!" );
                            }
                        }
                        catch( CoreException e ) {
                            MessageDialog.openError( shell, "IngeDev", new StringBuilder( "Error occured while parsing package descriptors/preferences!" ).append( e.getMessage() ).toString() );
                        }
                    }
                }
                // Whatever the outcome, the input is reset from the manager so the tree matches
                // its current state.
                packages = packageManager.getAllPackageContentDescriptors();
                treeViewer.setInput( packages );

                
            }
        } );

        // Handle selection change.
        treeViewer.addSelectionChangedListener( new ISelectionChangedListener() {
            @Override
            public void selectionChanged( SelectionChangedEvent event ) {
                Object sel = ((TreeSelection)event.getSelection()).getFirstElement();
                // Remove is enabled for package-name strings and for descriptors, and Resolve only
                // for an unresolved descriptor. Selecting an element node disables Remove.
                if( ( sel instanceof String && packageManager.isPackageName( (String)sel ) ) || sel instanceof ITeliumPackageContentDescriptor ) {
                    bRemove.setEnabled( true );
                    if( sel instanceof ITeliumPackageContentDescriptor ){
                        ITeliumPackageContentDescriptor pkg = (ITeliumPackageContentDescriptor)sel;
                        if(pkg.isUnresolved()){
                            bResolve.setEnabled( true );
                        }
                        else{
                            bResolve.setEnabled( false );
                        }
                    }
                    else{
                        bResolve.setEnabled( false );
                    }
                }
                else {
                    bRemove.setEnabled( false );
                }
                
            }
        } );



        // Initialize help.
        TeliumUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp( ancestor, ITeliumUIHelpContextIds.PACKAGE_PREFERENCES );
        
        return contentCpo;
    }

    @Override
    public boolean performCancel() {
        // Discards the manager's changes and returns true so the dialog may close.
        packageManager.cancelChanges();
        return true;
    };

    @Override
    public boolean performOk() {
        // Commits the changes made through the buttons before the default OK handling runs.
        packageManager.applyChanges();
        return super.performOk();
    };

    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    @Override
    public void init( IWorkbench workbench ) {
        // The manager is a shared singleton, so edits made here act on the same instance other
        // code gets from getInstance.
        packageManager = TeliumPackageContentDescriptorManager.getInstance();
        packages = packageManager.getAllPackageContentDescriptors();
    }

}
