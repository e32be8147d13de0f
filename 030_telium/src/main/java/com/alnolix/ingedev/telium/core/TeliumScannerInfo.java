package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.internal.core.TeliumVariableResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.core.parser.IScannerInfo;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * A <code>TeliumScannerInfo</code> object computes the defines and include paths
 * that are used by the CDT parser to configure the source code at encoding time
 */
public class TeliumScannerInfo implements IScannerInfo {

	/** Resource. */
	private IResource res;

	/**
	 * Instantiates a new telium scanner info.
	 * 
	 * @param res Resource
	 */
	public TeliumScannerInfo(IResource res) {
		this.res = res;
	}
	
	// implements IScannerInformation
	
	/* (non-Javadoc)
	 * @see org.eclipse.cdt.core.parser.IScannerInfo#getDefinedSymbols()
	 */
	public Map<String, String> getDefinedSymbols()  {
		// Later puts overwrite earlier ones with the same name. Precedence is therefore package
		// defines over compiler defaults over user defines.
		Map<String, String> defines = new HashMap<String, String>();

		// Any CoreException, e.g. a project with no Telium project, makes this return null rather
		// than a partial map.
		try {
			ITeliumConfigDescriptor activeConfig = getActiveConfig();
			String[] userDefines = activeConfig.getUserDefines();

			ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(res.getProject());
			//Resolve variables and macros for each define
			TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(telProj.getDescriptor().getProjectContent());

			for (String userDefine : userDefines) {
				// Only user defines go through variable and macro resolution for the active
				// config; compiler and package defines are used verbatim.
				userDefine = teliumVarRes.resolveValuesInString(userDefine,activeConfig.getName());
				String define;
				String value;
				if (userDefine.contains("=")) {
					// The split is at the first '=' only, so "A=B=C" gives name A and value "B=C".
					// A define with no '=' maps to "".
					String[] splitDefine = userDefine.split("=", 2);
					define = splitDefine[0]; 
					value = splitDefine[1];
				} else {
					define = userDefine;
					value = "";
				}
				defines.put(define, value);
			}

			String[] compilerDefines = activeConfig.getToolChain().getCompilerDefaultDefines();

			for (String userDefine : compilerDefines) {
				String define;
				String value;
				if (userDefine.contains("=")) {
					String[] splitDefine = userDefine.split("=", 2);
					define = splitDefine[0]; 
					value = splitDefine[1];
				} else {
					define = userDefine;
					value = "";
				}
				defines.put(define, value);
			}
			//Priority is given to the define that is at the last position, so we start with the defines of the first package 
			ArrayList<String> packDefinesList = getPackagesDefines(activeConfig,telProj);

			for (String onepackageDefine : packDefinesList) {
				String define;
				String value;
				if (onepackageDefine.contains("=")) {
					String[] splitDefine = onepackageDefine.split("=", 2);
					define = splitDefine[0]; 
					value = splitDefine[1];
				} else {
					define = onepackageDefine;
					value = "";
				}
				defines.put(define, value);
			}
		} catch (CoreException e) {
			// Nothing to do
			return null;
		}
		return defines;
	}
	
	/**
	 * Gets the packages defines.
	 * 
	 * @param activeConfig the active config
	 * @param telProj the tel proj
	 * 
	 * @return the packages defines from package libs if project version < 1.2
	 * else from package parameters
	 */
	private ArrayList<String> getPackagesDefines(ITeliumConfigDescriptor activeConfig, ITeliumProject telProj) throws CoreException{
		VersionString projDescrVersion = new VersionString(telProj.getDescriptor().getTeliumProjectVersion());						
		VersionString minVersion = new VersionString("1.2");
		TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager.getInstance();
		ArrayList<String> packDefinesList = new ArrayList<String>();
		// Descriptor versions below 1.2 take defines from the config's package libraries; 1.2 and
		// later take them from its define packages. For example, "1.1" uses the libraries.
		if (projDescrVersion.compareTo(minVersion) < 0){
			packDefinesList = addPackagesDefinesFromPackageLibs(activeConfig, teliumPackageManager);
		}
		else{
			packDefinesList = addPackagesDefinesParameter(activeConfig, teliumPackageManager);
		}
		return packDefinesList;
	}
	
	/**
	 * Adds the packages defines parameter.
	 * 
	 * @param activeConfig the active config
	 * @param teliumPackageManager the telium package manager
	 * 
	 * @return the array list< string>
	 * 
	 * @throws CoreException the core exception
	 */
	private ArrayList<String> addPackagesDefinesParameter(ITeliumConfigDescriptor activeConfig,TeliumPackageContentDescriptorManager teliumPackageManager) throws CoreException {
		ArrayList<String> packDefinesList = new ArrayList<String>();
		TeliumPackage[] teliumPackages = activeConfig.getDefinePackages();
		for (TeliumPackage teliumPackage : teliumPackages) {
			ITeliumPackageContentDescriptor packageContentDesc = teliumPackageManager.getPackageContentDescriptor(teliumPackage.getPackageName(), teliumPackage.getPackageVersion());
			if (packageContentDesc != null){
				for (String packageDefine : packageContentDesc.getDefines()) {
					// Duplicates are skipped and the first occurrence keeps its position, so the
					// package order decides the final precedence.
					if (!packDefinesList.contains(packageDefine))
						packDefinesList.add(packageDefine);
				}
				String[] packageToolchainDependentDefines = new String[0];
				// If the toolchain-dependent defines cannot be read, only this package's plain
				// defines are kept.
				try {
					packageToolchainDependentDefines = packageContentDesc.getToolchainDependentDefines(activeConfig.getToolChain());
				} catch (CoreException e) { }
				for (String packageToolchainDependentDefine : packageToolchainDependentDefines) {
					if (!packDefinesList.contains(packageToolchainDependentDefine))
						packDefinesList.add(packageToolchainDependentDefine);
				}
			}
		}
		return packDefinesList;
	}
	
	/**
	 * Adds the packages defines from package libs.
	 * 
	 * @param activeConfig the active config
	 * @param teliumPackageManager the telium package manager
	 * 
	 * @return the array list< string>
	 */
	private ArrayList<String> addPackagesDefinesFromPackageLibs(ITeliumConfigDescriptor activeConfig,TeliumPackageContentDescriptorManager teliumPackageManager) {
		ArrayList<String> packDefinesList = new ArrayList<String>();
		TeliumPackageLibItem[] packageLibs = activeConfig.getPackageLibraries();
		for (TeliumPackageLibItem packageLib : packageLibs) {
			// A CoreException skips the rest of this package, and the loop moves on to the next
			// one.
			try {
				ITeliumPackageContentDescriptor packageContentDesc = teliumPackageManager.getPackageContentDescriptor(packageLib.getPackageName(), packageLib.getPackageVersion());
				if (packageContentDesc != null){
					for (String packagesDefine : packageContentDesc.getDefines()) {
						packDefinesList.add(packagesDefine);
					}
					for (String packagesDefine : packageContentDesc.getToolchainDependentDefines(activeConfig.getToolChain())) {
						packDefinesList.add(packagesDefine);
					}
				}
			} catch (CoreException e) {
			}
		}
		return packDefinesList;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.cdt.core.parser.IScannerInfo#getIncludePaths()
	 */
	public String[] getIncludePaths() {
		try {
			ArrayList<String> includePaths = new ArrayList<String>();
			ITeliumConfigDescriptor activeConfig = getActiveConfig();
			String[] userIncs = activeConfig.getUserIncs();
			int i=0;
			for (i=0;i<userIncs.length;i++) {
				IPath incPath = new Path(userIncs[i]);
				// Entries starting with "$" are workspace variables. If one cannot be resolved, it
				// is silently left out.
				if (userIncs[i].startsWith("$")){
					try {
						//user variable
						userIncs[i] = FileUtils.resolveWSVariables(userIncs[i],FileUtils.WorkspacePathMode.resolverAllMode);
						includePaths.add(userIncs[i]);								               							
					} catch (CoreException e) {
					}                       
				}
				else
				{
					// Relative entries are taken from the project location, e.g. "inc" becomes
					// "<project location>/inc".
					if (incPath.isAbsolute()) {
						//absolute path indicated
						includePaths.add(userIncs[i]);
					} else {
						//relative path indicated
						includePaths.add(res.getProject().getLocation().append(incPath).toString());
					}
				}
			}
			// The result order is user includes, then package includes, then compiler system
			// includes.
			addPackageIncludes(activeConfig, includePaths);
			String [] compilerSystemIncludesPath = activeConfig.getToolChain().getCompilerSystemIncludesPath();
			for (String compilerInclude : compilerSystemIncludesPath) {
				includePaths.add(compilerInclude);
			}
			return includePaths.toArray(new String[includePaths.size()]);
		} catch (CoreException e) {
			// As with the defines, a CoreException gives null rather than a partial list.
			return null;
		}
	}

	/**
	 * Adds the package includes.
	 * 
	 * @param activeConfig the active config
	 * @param includePaths the include paths
	 * 
	 * @throws CoreException the core exception
	 */
	private void addPackageIncludes(ITeliumConfigDescriptor activeConfig, ArrayList<String> includePaths) throws CoreException {
		ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(res.getProject());
		VersionString projDescrVersion = new VersionString(telProj.getDescriptor().getTeliumProjectVersion());						
		VersionString minVersion = new VersionString("1.2");
		TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager.getInstance();
		if (projDescrVersion.compareTo(minVersion) < 0){
			addPackagesIncludesFromPackageLibs(activeConfig, teliumPackageManager, includePaths);
		}
		else{
			addPackageIncludesParameters(teliumPackageManager, activeConfig,includePaths);
		}
	}

	/**
	 * Adds the package includes parameters.
	 * 
	 * @param teliumPackageManager the telium package manager
	 * @param activeConfig the active config
	 * @param includePaths the include paths
	 * 
	 * @throws CoreException the core exception
	 */
	private void addPackageIncludesParameters(TeliumPackageContentDescriptorManager teliumPackageManager,ITeliumConfigDescriptor activeConfig, ArrayList<String> includePaths) throws CoreException {
		TeliumPackage[] teliumPackages = activeConfig.getIncPackages();
		for (TeliumPackage teliumPackage : teliumPackages) {
			ITeliumPackageContentDescriptor packageContentDesc = teliumPackageManager.getPackageContentDescriptor(teliumPackage.getPackageName(), teliumPackage.getPackageVersion());
			if (packageContentDesc != null){
				for (String packagesIncDir : packageContentDesc.getIncludeDirsAbsolutePaths()) {
					// A package directory already in the list, including a user include, is not
					// added again.
					if (!includePaths.contains(packagesIncDir))
						includePaths.add(packagesIncDir);
				}
			}
		}
	}

	/**
	 * Adds the packages includes from package libs.
	 * 
	 * @param activeConfig the active config
	 * @param teliumPackageManager the telium package manager
	 * @param includePaths the include paths
	 */
	private void addPackagesIncludesFromPackageLibs(ITeliumConfigDescriptor activeConfig, TeliumPackageContentDescriptorManager teliumPackageManager, ArrayList<String> includePaths) {
		TeliumPackageLibItem[] packageLibs = activeConfig.getPackageLibraries();
		for (TeliumPackageLibItem packageLib : packageLibs) {
			try {
				ITeliumPackageContentDescriptor packageContentDesc = teliumPackageManager.getPackageContentDescriptor(packageLib.getPackageName(), packageLib.getPackageVersion());
				if (packageContentDesc != null){
					for (String packagesIncDir : packageContentDesc.getIncludeDirsAbsolutePaths()) {
						if (!includePaths.contains(packagesIncDir))
							includePaths.add(packagesIncDir);
					}
				}
			} catch (CoreException e) {
			}
		}
	}

	/**
	 * Retrieves the active U32 configuration of the project associated to a folder
	 * 
	 * @return descriptor of the active project config
	 * 
	 * @throws CoreException
	 */
	private ITeliumConfigDescriptor getActiveConfig() throws CoreException {
		// Throws when the resource's project has no Telium project, which makes both public
		// queries return null.
		ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(res.getProject());
		if (telProj != null) {
			ITeliumProjectDescriptor projDesc = telProj.getDescriptor();
			return projDesc.getProjectContent().getActiveConfig();
		}
		IStatus status = new Status(IStatus.ERROR,
				TeliumCorePlugin.getPluginID(),
				-1,
				"Project '" + res.getProject() + "' has no associated U32 project.",
				null);
		throw new CoreException(status);
	}
}
