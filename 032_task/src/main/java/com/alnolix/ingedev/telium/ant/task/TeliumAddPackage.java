/*
 * An Ant task that registers a Telium package descriptor file with the package content descriptor
 * manager, unless the manager already holds that path. execute checks that the path is set and
 * exists, then asks the manager whether it is already added. A duplicate either fails the build or
 * is only logged, depending on failOnError. A new path is added, the descriptor list is reloaded,
 * and the changes are applied before the package name and version are logged. errorMessageWrite
 * writes a message to the configured errors file and refreshes the given project.
 */
package com.alnolix.ingedev.telium.ant.task;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.ui.preferences.TeliumPackageTreeContentProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class TeliumAddPackage extends Task  {

	/**
	 * When true, execute prints debug messages at its start, before addPackage, before
	 * applyChanges and at its end.
	 */
	private boolean debugFlag = false;
	protected File outputErrorsFile;
	protected String package_descriptor_url;
	/**
	 * Decides whether an already-added package throws a BuildException or is only logged; it
	 * defaults to failing.
	 */
	protected boolean failOnError = true ; 
	
	public void setPackage_descriptor_url (String package_descriptor_url ) {
		this.package_descriptor_url = package_descriptor_url ; 
	}
	
	/**
	 * Only "true" or "false", in any letter case, changes the flag; any other string leaves the
	 * current value in place.
	 */
	public void setFailOnError(String failonerr) {
		if ( failonerr.equalsIgnoreCase(Boolean.TRUE.toString())) {
			failOnError = Boolean.TRUE; 
		} else if ( failonerr.equalsIgnoreCase(Boolean.FALSE.toString()) ) {
			failOnError = Boolean.FALSE; 
		}
	}
	
	@Override
	public void execute() throws BuildException {
		if (debugFlag) {
			CommandLineUtils.displayDebugMessage("TeliumAddPackage: 'execute' method begin.");
		}

		// the progress monitor reference is looked up but not used
		Hashtable references = getProject().getReferences();
		if(references!=null) {
			references.get("eclipse.progress.monitor") ; 
		}

		// check if src file to import exists
		if ( ( package_descriptor_url == null ) || package_descriptor_url.equals("") ) {
			// An unset or empty path ends the task quietly, before the existence check and outside
			// the try, so waitForJobs is not called on this path.
			return ;
		}
		File selectedFile = new File( package_descriptor_url ) ; 
		// The raw attribute string is the path, so java.io.File resolves a relative value against
		// the JVM working directory.
		if ( ! selectedFile.exists() ) {
			throw new BuildException( this.getTaskName() + ": Import Telium Package\n Selected file is not valid....") ; 
		}
		
		// the provider instance is created but not kept
		new TeliumPackageTreeContentProvider();
		// Getting the manager and getting descriptors
		TeliumPackageContentDescriptorManager manager = TeliumPackageContentDescriptorManager.getInstance();
		// Getting descriptors
		manager.getAllPackageContentDescriptors();
		ITeliumPackageContentDescriptor nextPackage = null ; 
		String newRoot ; 
		try { 
			// check if it is already added 
			if ( manager.isAlreadyAdded(package_descriptor_url) ) {
				// The duplicate message reads, for a package named X with version 2, "Package X V2
				// is already added!".
				nextPackage = manager.getDescForPath(package_descriptor_url);
				newRoot = "Package " + nextPackage.getName() + " V" + nextPackage.getVersion() + " is already added!";  
				
				if ( failOnError ) {
					throw new BuildException( this.getTaskName() + ": Import Telium Package\n" + newRoot) ;
				} else {
					this.log( newRoot ) ; 
				}
			} else {
				// Updating of the manager
		        IPath path = new Path( selectedFile.getAbsolutePath() );
				path = path.removeLastSegments(1);
				
				if (debugFlag) {
					CommandLineUtils.displayDebugMessage("TeliumAddPackage: package manager call 'addPackage'.");
				}
				
				// The new descriptor is read back only after the reload and applyChanges, and its
				// name and version build the success message.
				manager.addPackage(package_descriptor_url);
				// Now get all again
				manager.getAllPackageContentDescriptors();
			
				if (debugFlag) {
					CommandLineUtils.displayDebugMessage("TeliumAddPackage: package manager call 'applyChanges'.");
				}
			
				// Now apply the changes
				manager.applyChanges();
				
				nextPackage = manager.getDescForPath(package_descriptor_url);
				newRoot = "Package " + nextPackage.getName() + " V" + nextPackage.getVersion() + " is succesfully added.";  
				this.log( newRoot ) ; 
			}
		} catch (CoreException e) {
			// Any CoreException from the manager calls ends the task with this fixed message,
			// whatever failOnError says.
			throw new BuildException( this.getTaskName() + ": Error occured while parsing package descriptors/preferences!") ; 
		} finally {
			// the task ends once the jobs its work started have ended (the Ant runner ends the platform after the last task)
			CommandLineUtils.waitForJobs();
		}
			
		if (debugFlag) {
				CommandLineUtils.displayDebugMessage("TeliumAddPackage: 'execute' method end.");
		} 
		return ; 
	}
	
	/**
	 * The append flag decides whether the file is appended to or truncated. The method always
	 * returns true, so the first call truncates the file and later calls that pass the result back
	 * append to it.
	 */
	protected boolean errorMessageWrite(IProgressMonitor monitor,
			IProject targetProject, boolean appendInOutputFile,
			String errorMessage) throws CoreException {
		//write error file
		try {
			FileOutputStream fos = new FileOutputStream(outputErrorsFile,appendInOutputFile);
			if(!appendInOutputFile)
				appendInOutputFile = true ;
			
			// getBytes encodes the message in the platform default charset.
			fos.write(errorMessage.getBytes()) ;
			fos.flush();
			fos.close(); 

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new BuildException(e);
		} catch (IOException e) {
			throw new BuildException(e);
		}
		// Refreshing the whole project tree lets the workspace see the file that was just written.
		targetProject.refreshLocal(IResource.DEPTH_INFINITE, monitor) ;
		return appendInOutputFile;
	}
	/**
	 * Set The file error. 
	 * @param outputFile 
	 */
	public void setErrorsOutputFile(File outputFile) {
		this.outputErrorsFile = outputFile; 
	}
	
}
