/*
 * Fills a makefile template for one Telium build configuration and writes the result into the
 * project. The template text sits in templateFileContent, and each update method replaces a
 * %TOKEN% in it with text built from buildContext: include paths, defines, libraries, object
 * lists, compilation and archive rules. When a section is present, its update method also adds a
 * keyword to delim. processDelimiters then filters the template so that only the sections for the
 * collected keywords are kept. For that reason every update has to run before processDelimiters,
 * and writeMakeFile, which saves the buffer to BuildFiles/<config>/makefile.mk, comes last.
 */
package com.alnolix.ingedev.telium.internal.core.makenew;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.filegenerator.GenericMakefileConsts;
import com.alnolix.ingedev.generic.core.project.descriptor.AdditionalMakeFile;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.MakefileUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.TeliumProjectLibItem;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.internal.core.TeliumVariableResolver;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumFileGeneratorUtils;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumMakefileConsts;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumMakefileUtils;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.variables.VariablesPlugin;

/**
 * Base for toolchain-specific makefile generators. Its state is protected, and
 * doProjectTypeSpecificReplace and get_C_GNU_COMPILATION_CMD_LINE are hooks that a subclass can
 * override. One instance works on one template buffer and one delimiter list, so the update
 * methods add to the same shared state.
 */
public class TeliumBuildToolchainProviderInternal {

	/**
	 * Supplies the project and configuration descriptors, the configuration name, the project type
	 * and the binary name that every update method reads. It must be set before any of them runs.
	 */
	protected TeliumBuildContext buildContext;


	protected String      templateFileName;
	/**
	 * The makefile being built. Replacements edit it in place, processDelimiters swaps in the
	 * filtered copy, and writeMakeFile saves it.
	 */
	protected StringBuilder		templateFileContent;

	/** A list of delimiters. Each item is a string that represent a word for which
	 * the makefile sections within this "delimiters" have to be kept */
	protected List<String> delim;

	/**
	 * Receives one object link line per compiled source. It is recreated at the start of each call
	 * to updateUserObjectsAndCompilationRulesParameter, so repeated calls do not pile up lines.
	 */
	protected StringBuilder	userObjectPrintfCmd;

	/**
	 * Lists follow one pattern here: every entry ends with MAKEFILE_LINE_FEED, and LINE_SEPARATOR
	 * goes only between entries, never after the last one.
	 */
	protected static final String LINE_SEPARATOR = ICommonConstants.LINE_SEPARATOR;
	protected static final String MAKEFILE_LINE_FEED = TeliumMakefileConsts.MAKEFILE_LINE_FEED;

	/**
	 * Emits one include line per additional makefile of the current configuration whose owning
	 * project exists in the workspace. A project that cannot be found is skipped with no error
	 * line. The token is replaced, and the delimiter added, whenever the list is non-empty, so if
	 * every project is missing the section is kept with empty text.
	 */
	protected void updateAdditionalMakefilesParameter() throws CoreException{
		StringBuilder additionalMakefilesIncludes = new StringBuilder();
		List<AdditionalMakeFile> additionalMakefiles = buildContext.projectContentDesc.getAdditionalMakeFiles(buildContext.configName);

		if(additionalMakefiles.size() > 0){
			for(AdditionalMakeFile additionalMakefile: additionalMakefiles){
				String projectName = additionalMakefile.getParentProjectName();

				// A blank parent project name means the makefile belongs to the project being
				// built.
				if(projectName.equals("")){
					projectName = buildContext.projectContentDesc.getName();
				}

				if(ResourcesPlugin.
						getWorkspace().
						getRoot().
						getProject(projectName).exists()){

					String additionalMakeFilePathAndName = ResourcesPlugin.
						getWorkspace().
						getRoot().
						getProject(projectName).
						getLocation().
						append(additionalMakefile.getProjectRelativePath()).
						toString();

					// The absolute location is the project's filesystem location with the
					// project-relative path appended, converted to the form the makefile expects.
					String additionalMakeFilePathAndNameCompliant = MakefileUtils.makePathMakefileCompliant(additionalMakeFilePathAndName);

					additionalMakefilesIncludes.append("include  ").append(additionalMakeFilePathAndNameCompliant).append(LINE_SEPARATOR);
				}
			}

			StringUtils.replaceAll(templateFileContent, "%ADDITIONAL_MK_FILES%", additionalMakefilesIncludes);

			delim.add("hasAdditionalMakefilesFilter");
		}
	}

	/**
	 * Shared by the four include updaters. Each entry is resolved in two stages: Telium variables
	 * for this configuration first, then workspace variables. It then becomes one copy of
	 * t_include_line with inc_path replaced by the forward-slash path. The finished list replaces
	 * p_Includes in the template. The caller decides the delimiter.
	 */
	private void updateIncsParameter(String[] incs, String p_Includes, String t_include_line, String inc_path) {
	    StringBuilder includes = new StringBuilder();
	    TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(buildContext.projectContentDesc);
	    int i = 0;

        for(String inc : incs){
            try{
                // The assignment happens only after both resolvers succeed. If either throws, inc
                // still holds the raw entry, and the error message quotes that raw entry.
                inc = FileUtils.resolveWSVariables(teliumVarRes.resolveValuesInString(inc, buildContext.configDesc.getName()),
                                                                    FileUtils.WorkspacePathMode.resolverAllMode);

                includes.append(t_include_line).append(TeliumMakefileConsts.MAKEFILE_LINE_FEED);
                inc = FileUtils.convertPathBackslashToSlash(inc);
                // The replace runs over the whole accumulated list, but earlier lines already had
                // their token substituted, so only the line just appended changes.
                StringUtils.replaceAll(includes, inc_path, inc);
            }
            catch(CoreException e){
                // MessageFormat turns the doubled quotes into single quotes around the entry. The
                // build gets an error line in place of the include, so the makefile is still
                // written.
                String errorMessage = MessageFormat.format("Cannot resolve user include directory ''{0}''", inc);
                includes.append(TeliumMakefileUtils.getErrorLineForMakefile(errorMessage)).append(TeliumMakefileConsts.MAKEFILE_LINE_FEED);
            }

            // With three entries, separators follow the first and second entries only.
            if(i != incs.length -1 ){
                includes.append(LINE_SEPARATOR);
            }

            i++;
        }

        StringUtils.replaceAll(templateFileContent, p_Includes, includes);
    }

	/**
	 * User C include directories. When there are none, the token and its delimiter are left alone,
	 * so the section is not kept.
	 */
	protected void updateUserIncsParameter(){
	    String[] userIncs = buildContext.configDesc.getUserIncs();

	    if(userIncs.length > 0){
	        updateIncsParameter(userIncs, "%USER_INCLUDES%", TeliumMakefileConsts.T_INCLUDE_LINE, "%INC_PATH%");
	        delim.add("hasUserIncsFilter");
	    }
	}

	/**
	 * Same as the user includes, but for assembler include directories, with their own token and
	 * delimiter.
	 */
	protected void updateUserAsmIncsParameter(){
        String[] userAsmIncs = buildContext.configDesc.getAsmUserIncs();

        if(userAsmIncs.length > 0){
            updateIncsParameter(userAsmIncs, "%USER_AS_INCLUDES%", TeliumMakefileConsts.T_INCLUDE_LINE, "%INC_PATH%");
            delim.add("hasUserAsmIncsFilter");
        }
    }

	/**
	 * System assembler include directories. They use the ordinary include line template, not the
	 * system one.
	 */
	protected void updateSystemAsmIncsParameter(){
        String[] systemAsmIncs = buildContext.configDesc.getAsmSystemIncs();

        if(systemAsmIncs.length > 0){
            updateIncsParameter(systemAsmIncs, "%SYSTEM_AS_INCLUDES%", TeliumMakefileConsts.T_INCLUDE_LINE, "%INC_PATH%");
            delim.add("hasSystemAsmIncsFilter");
        }
    }

	/**
	 * System C include directories. Only this updater uses the system include line template and
	 * its %INC_SYSTEM_PATH% token.
	 */
	protected void updateSystemIncsParameter(){
        String[] systemIncs = buildContext.configDesc.getSystemIncs();

        if(systemIncs.length > 0){
            updateIncsParameter(systemIncs, "%SYSTEM_INCLUDES%", TeliumMakefileConsts.T_INCLUDE_SYSTEM_LINE, "%INC_SYSTEM_PATH%");
            delim.add("hasSystemIncsFilter");
        }
    }

	/**
	 * Returns whether any simple library is configured, and processLibsParameters combines that
	 * with the other two library kinds. Unlike addSimpleLibsRules, a resolved relative path is
	 * written as it is and not joined to the project location.
	 */
	protected boolean updateSimpleLibsParameter() throws CoreException{
	    String[] simpleLibs = buildContext.configDesc.getSimpleLibraries();

        if(simpleLibs.length == 0){
            return false;
        }

        StringBuilder simpleLibraries = new StringBuilder();
        TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(buildContext.projectContentDesc);
        int i = 0;

        for(String simpleLib : simpleLibs){
            try{
                simpleLib = FileUtils.resolveWSVariables(teliumVarRes.resolveValuesInString(simpleLib, buildContext.configDesc.getName()),
                                                                    FileUtils.WorkspacePathMode.resolverAllMode);
                simpleLibraries.append(MakefileUtils.makePathMakefileCompliant(simpleLib));
                simpleLibraries.append(MAKEFILE_LINE_FEED);
            }
            catch(CoreException e){
                // A library that fails to resolve turns into an error line in the makefile, so the
                // rest of the list is still written.
                String errorMessage = MessageFormat.format("Cannot resolve simple library ''{0}''", simpleLib);
                simpleLibraries.append(TeliumMakefileUtils.getErrorLineForMakefile(errorMessage)).append(MAKEFILE_LINE_FEED);
            }

            if(i != simpleLibs.length -1 ){
                simpleLibraries.append(LINE_SEPARATOR);
            }

            i++;
        }

        StringUtils.replaceAll(templateFileContent, "%SIMPLE_LIBS%", simpleLibraries);
        delim.add("hasSimpleLibsFilter");

	    return true;
	}

	/**
	 * Project libraries already hold a full path and name, so no variable resolution or existence
	 * check is done. Returns false when the configuration has none.
	 */
	protected boolean updateProjectLibsParameter() throws CoreException{
        AbstractTeliumLibItem[] projectLibs = buildContext.configDesc.getAbstractProjectLibraries();

        if(projectLibs.length == 0){
            return false;
        }

        StringBuilder projectLibraries = new StringBuilder();
        int i = 0;

        for(AbstractTeliumLibItem projectLib : projectLibs){
            projectLibraries.append(MakefileUtils.makePathMakefileCompliant(projectLib.getPathAndName()));
            projectLibraries.append(MAKEFILE_LINE_FEED);

            if(i != projectLibs.length -1 ){
                projectLibraries.append(LINE_SEPARATOR);
            }

            i++;
        }

        StringUtils.replaceAll(templateFileContent, "%PROJECT_LIBS%", projectLibraries);
        delim.add("hasProjectLibsFilter");

        return true;
    }

	/**
	 * Works in two passes. The first maps each configured package library, through the package
	 * descriptor found by name and version, to a full path for the configuration's toolchain.
	 * Unknown packages and null paths are dropped silently, and duplicates keep their first
	 * position. The second pass writes each path, or an error line if the file is missing on disk.
	 * It returns true whenever any package library is configured, even if nothing survives the
	 * first pass.
	 */
	protected boolean updatePackagesLibsParameter() throws CoreException {
        TeliumPackageLibItem[] packageLibs = buildContext.configDesc.getPackageLibraries();

        if(packageLibs.length == 0){
            return false;
        }

        TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager.getInstance();
        ArrayList<String> packageLibsForToolChain = new ArrayList<String>(0);

        for(TeliumPackageLibItem packageLib : packageLibs){
            ITeliumPackageContentDescriptor packageContentDesc =
                    teliumPackageManager.getPackageContentDescriptor(packageLib.getPackageName(), packageLib.getPackageVersion());

            if(packageContentDesc != null){
                String packageLibFullPath = packageContentDesc.getLibraryFullPathForToolchain(buildContext.configDesc.getToolChain(),
                                                                              packageLib.getLocation());
                // Paths are compared as exact strings, so the same file spelled two different ways
                // is listed twice.
                if(packageLibFullPath != null && !packageLibsForToolChain.contains(packageLibFullPath)){
                    packageLibsForToolChain.add(packageLibFullPath);
                }
            }
        }

        StringBuilder packagesLibraries = new StringBuilder();
        int i = 0;
        for(String packageLibForToolChain: packageLibsForToolChain){
            File libLocation = new Path(packageLibForToolChain).toFile();

            if(libLocation.exists()){
                packagesLibraries.append(MakefileUtils.makePathMakefileCompliant(packageLibForToolChain));
                packagesLibraries.append(MAKEFILE_LINE_FEED);
            }
            else{
                String errorMessage = MessageFormat.format("Cannot resolve system library ''{0}''", packageLibForToolChain);
                packagesLibraries.append(TeliumMakefileUtils.getErrorLineForMakefile(errorMessage)).append(MAKEFILE_LINE_FEED);
            }

            // Separators are counted against the de-duplicated list, not against the configured
            // items.
            if(i != packageLibsForToolChain.size() -1 ){
                packagesLibraries.append(LINE_SEPARATOR);
            }

            i++;
        }

        StringUtils.replaceAll(templateFileContent, "%PACKAGES_LIBS%", packagesLibraries);
        delim.add("hasPackagesLibsFilter");

        return true;
    }

	/**
	 * Writes package include directories that exist on disk as include lines with forward slashes.
	 * A missing directory becomes an error line. Both the pre-1.2 and the current package paths
	 * call this, and it fills %PACKAGES_INCLUDES%.
	 */
	private void updatePakagesIncsInMakefile(ArrayList<String> packagesIncDirsList) {

        StringBuilder packagesIncludes = new StringBuilder();
        int i = 0;

        for(String packagesIncDir : packagesIncDirsList){
            File incDirLocation = new Path(packagesIncDir).toFile();

            if(incDirLocation.exists()){
                    packagesIncludes.append(TeliumMakefileConsts.T_INCLUDE_LINE).append(MAKEFILE_LINE_FEED);
                    packagesIncDir = FileUtils.convertPathBackslashToSlash(packagesIncDir);
                    StringUtils.replaceAll(packagesIncludes, "%INC_PATH%", packagesIncDir);
                }
            else{
                String errorMessage = MessageFormat.format("Cannot resolve system include directory ''{0}''", packagesIncDir);
                packagesIncludes.append(TeliumMakefileUtils.getErrorLineForMakefile(errorMessage)).append(MAKEFILE_LINE_FEED);
            }

            if(i != packagesIncDirsList.size() -1 ){
                packagesIncludes.append(LINE_SEPARATOR);
            }

            i++;
        }

        StringUtils.replaceAll(templateFileContent, "%PACKAGES_INCLUDES%", packagesIncludes);
	}

	/**
	 * Used for project descriptors older than 1.2. Include directories come from the packages
	 * behind the configuration's libraries, not from an explicit include-package list. Null
	 * descriptors are skipped, and each directory is kept once, in first-seen order.
	 */
	protected void updatePackagesIncsFromLibsParameter(){
	    ArrayList<ITeliumPackageContentDescriptor> packageContentDescs =
	        buildContext.configDesc.getLibPackageDescriptors();

	        if(packageContentDescs.size() > 0){
	            ArrayList<String> packagesIncDirsList = new ArrayList<String>();

	            for(ITeliumPackageContentDescriptor packageContentDesc : packageContentDescs){
	                if(packageContentDesc != null){
	                    String[] packagesIncs = packageContentDesc.getIncludeDirsAbsolutePaths();

	                    for(String packageInc : packagesIncs){
	                        if(!packagesIncDirsList.contains(packageInc)){
	                            packagesIncDirsList.add(packageInc);
	                        }
	                    }
	                }

	            }

	            updatePakagesIncsInMakefile(packagesIncDirsList);

	            // The same delimiter as updatePackagesIncsParameter, so the template section works
	            // for both project versions.
	            delim.add("hasPackagesIncsFilter");
	        }

	}

	/**
	 * Appends the package's defines for the configuration's toolchain, skipping ones already
	 * present. If the descriptor throws, the array stays empty and nothing is added, so the caller
	 * is not interrupted.
	 */
	private void addDependToolChainDefines(ArrayList<String>           packDefinesList, ITeliumPackageContentDescriptor packageContentDesc){
        String[] packageToolchainDependentDefines = new String[0];
        try {
            packageToolchainDependentDefines = packageContentDesc.getToolchainDependentDefines(buildContext.configDesc.getToolChain());
        } catch (CoreException e) {        }

        for(String packageToolchainDependentDefine : packageToolchainDependentDefines){
            if(!packDefinesList.contains(packageToolchainDependentDefine)){
                packDefinesList.add(packageToolchainDependentDefine);
            }
        }
	}

	/**
	 * Renders the one define list twice: as -D options into %PACKAGES_DEFINES% for the compiler,
	 * and as --defsym options into %PACKAGES_AS_DEFINES% for the assembler. The two sets therefore
	 * always match.
	 */
	protected void updatePackagesDefinesInMakefile(ArrayList<String>           packDefinesList)throws CoreException{
        StringBuilder packagesDefines = new StringBuilder(buildDefinesForMakefile(packDefinesList.toArray(new String[packDefinesList.size()])));
        StringUtils.replaceAll(templateFileContent, "%PACKAGES_DEFINES%", packagesDefines);

        StringBuilder asmPackagesDefines = new StringBuilder(buildGnuAsmDefinesForMakefile(packDefinesList.toArray(new String[packDefinesList.size()])));
        StringUtils.replaceAll(templateFileContent, "%PACKAGES_AS_DEFINES%", asmPackagesDefines);
	}

	/**
	 * Define counterpart of updatePackagesIncsFromLibsParameter for pre-1.2 projects. For each
	 * package, its general defines go in first, then its toolchain-specific ones, and all of them
	 * are de-duplicated across packages.
	 */
	protected void updatePackagesDefinesFromLibsParameter() throws CoreException{
        ArrayList<ITeliumPackageContentDescriptor> packageContentDescs =
                buildContext.configDesc.getLibPackageDescriptors();

        if(packageContentDescs.size() > 0){
            ArrayList<String> packDefinesList = new ArrayList<String>();

            for(ITeliumPackageContentDescriptor packageContentDesc : packageContentDescs){
                if(packageContentDesc != null){
                    for(String packageDefine : packageContentDesc.getDefines()){
                        if(!packDefinesList.contains(packageDefine)){
                            packDefinesList.add(packageDefine);
                        }
                    }

                    addDependToolChainDefines(packDefinesList,
                                              packageContentDesc);
                }
            }

            updatePackagesDefinesInMakefile(packDefinesList);

            delim.add("hasPackagesDefinesFilter");
        }

	}

	/**
	 * Project version 1.2 and later: include directories come from the packages listed explicitly
	 * for includes. Each package is looked up by name and version, and unknown packages are
	 * skipped.
	 */
	protected void updatePackagesIncsParameter() throws CoreException{
	    TeliumPackage[] teliumPackages = buildContext.configDesc.getIncPackages();


	    if(teliumPackages.length > 0){
	        TeliumPackageContentDescriptorManager teliumPackageManager =
	            TeliumPackageContentDescriptorManager.getInstance();
	        ArrayList<String> packagesIncDirsList = new ArrayList<String>();

	        for(TeliumPackage teliumPackage : teliumPackages){
	            ITeliumPackageContentDescriptor packageContentDesc =
	                teliumPackageManager.getPackageContentDescriptor(teliumPackage.getPackageName(), teliumPackage.getPackageVersion());

	            if(packageContentDesc != null){
	                for(String packageInclude : packageContentDesc.getIncludeDirsAbsolutePaths()){
	                    if(!packagesIncDirsList.contains(packageInclude)){
	                        packagesIncDirsList.add(packageInclude);
	                    }
	                }
	            }
	        }

	        updatePakagesIncsInMakefile(packagesIncDirsList);
	        delim.add("hasPackagesIncsFilter");
	    }
	}

	/**
	 * Project version 1.2 and later: defines come from the packages listed explicitly for defines,
	 * with the same ordering and de-duplication as the pre-1.2 path.
	 */
	protected void updatePackagesDefinesParameter() throws CoreException{
	    TeliumPackage[] teliumPackages = buildContext.configDesc.getDefinePackages();

	    if(teliumPackages.length > 0){
	        TeliumPackageContentDescriptorManager teliumPackageManager =
	            TeliumPackageContentDescriptorManager.getInstance();
	        ArrayList<String> packDefinesList = new ArrayList<String>();

	        for(TeliumPackage teliumPackage : teliumPackages){
	            ITeliumPackageContentDescriptor packageContentDesc =
                teliumPackageManager.getPackageContentDescriptor(teliumPackage.getPackageName(), teliumPackage.getPackageVersion());

	            if(packageContentDesc != null){
	                for(String packageDefine : packageContentDesc.getDefines()){
	                    if(!packDefinesList.contains(packageDefine)){
	                        packDefinesList.add(packageDefine);
	                    }
	                }

	                addDependToolChainDefines(packDefinesList,
	                                          packageContentDesc);
	            }
	        }

	        updatePackagesDefinesInMakefile(packDefinesList);

	        delim.add("hasPackagesDefinesFilter");
	    }
	}

	/**
	 * Adds no delimiter and always replaces both %SYSTEM_LIBS_PATH% and %SYSTEM_LIBS%, possibly
	 * with empty text. Blank entries are skipped in both lists.
	 */
	protected void updateSystemLibsParameter() throws CoreException{
	    StringBuilder systemLibraries = new StringBuilder();
        String[] systemLibs = buildContext.configDesc.getUserSystemLibraries();
        int i = 0;
        TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(buildContext.projectContentDesc);

        for(String systemLib : systemLibs){
            if(!systemLib.equals("")){
                // Unlike the other resolvers here, this uses the Eclipse string variable manager
                // with undefined variables not reported, and there is no catch. A CoreException
                // therefore escapes the method and no error line is written.
                systemLib = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(teliumVarRes.resolveValuesInString(systemLib, buildContext.configDesc.getName()), false);
                // Each search directory becomes "-L <path>".
                systemLibraries.append(new StringBuilder("-L ").append(MakefileUtils.makePathMakefileCompliant(systemLib)).toString());

                systemLibraries.append(MAKEFILE_LINE_FEED);

                if(i!= systemLibs.length - 1){
                    systemLibraries.append(LINE_SEPARATOR);
                }
                i++;
            }
        }

        StringBuilder systemLibrariesOptions = new StringBuilder();

        StringUtils.replaceAll(templateFileContent, "%SYSTEM_LIBS_PATH%", systemLibraries);

        String[] systemLibsOptions = buildContext.configDesc.getUserSystemLibrariesOptions();
        i = 0;
        for(String systemLibsOption : systemLibsOptions){
            if(!systemLibsOption.equals("")){
                // Library names get "-l" with no space, so the option "m" becomes "-lm".
                systemLibrariesOptions.append(new StringBuilder("-l").append(systemLibsOption).toString());

                systemLibrariesOptions.append(MAKEFILE_LINE_FEED);

                if(i!= systemLibsOptions.length - 1){
                    systemLibrariesOptions.append(LINE_SEPARATOR);
                }

                i++;
            }
        }

        StringUtils.replaceAll(templateFileContent, "%SYSTEM_LIBS%", systemLibrariesOptions);
	}

	/**
	 * True when the configuration's mappingFile attribute is non-empty. Its text is not resolved
	 * or checked here.
	 */
	protected boolean isMapFilePresent(){
        String mapFile = buildContext.configDesc.getAttribute("mappingFile","");

        if(mapFile.equals("")){
            return false;
        }
        else{
            return true;
        }
    }

    /**
     * Turns raw defines into compiler options. Each define goes through Telium variable resolution
     * for buildContext.configName and then through Eclipse string substitution. The result is one
     * builder with a leading space before every option, which callers use directly as replacement
     * text.
     */
    protected StringBuilder buildDefinesForMakefile(String[] defines){
        TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(buildContext.projectContentDesc);

        StringBuilder makefileDefines = new StringBuilder();
        for(String define : defines){
            // Empty entries are skipped. {"A", "B=2"} gives " -DA -DB=2". A define whose
            // substitution fails becomes an error line in the makefile.
            if(!define.equals("")){
                try{
                    makefileDefines.append(" -D").append(VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(teliumVarRes.resolveValuesInString(define, buildContext.configName), false));
                }
                catch(CoreException e){
                    String errorMessage = MessageFormat.format("Cannot resolve define ''{0}''", define);
                    makefileDefines.append(" ").append(TeliumMakefileUtils.getErrorLineForMakefile(errorMessage));
                }
            }
        }

        return makefileDefines;
    }

    /**
     * Assembler form of the defines. Only Telium variables are resolved, no entry is skipped, and
     * an entry with no value gets =1. For example, {"DEBUG", "LEVEL=3"} gives " --defsym DEBUG=1
     * --defsym LEVEL=3".
     */
    protected StringBuilder buildGnuAsmDefinesForMakefile(String[] defines){
        TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(buildContext.projectContentDesc);
        StringBuilder makefileDefines = new StringBuilder();
        for(String define : defines){
            makefileDefines.append(" --defsym ");
            String resolvedDefine = teliumVarRes.resolveValuesInString(define, buildContext.configName);
            if(resolvedDefine.contains("=")){
                makefileDefines.append(resolvedDefine);
            }else{
                makefileDefines.append(resolvedDefine).append("=1");
            }
        }
        return makefileDefines;
    }

	 /**
	  * Builds the rules calling the makefiles of the dependent projects.
	  * @throws CoreException if getProjectLibraries throws CoreException
	  */
    protected StringBuilder addDependentProjectsMakefileCall() throws CoreException{
        StringBuilder dependentProjectsMakefileCall = new StringBuilder();

        TeliumProjectLibItem[] projectLibs = buildContext.configDesc.getProjectLibraries();
        for(TeliumProjectLibItem projectLib : projectLibs){
            // The dependent project's directory and makefile path are substituted into each
            // appended template. Earlier entries are already filled, so each replace only touches
            // the newest one.
            dependentProjectsMakefileCall.append(TeliumMakefileConsts.T_CALL_DEPENDENT_PROJECT_MAKEFILE);

            String projectDir = projectLib.getParentProject().getLocation().toString();
            projectDir = FileUtils.convertPathBackslashToSlash(projectDir);
            StringUtils.replaceAll(dependentProjectsMakefileCall, "%PROJECT_DIR%", projectDir);

            // BuildFiles/<mapped config>/makefile.mk matches the location writeMakeFile uses, so
            // this points at the makefile generated for the dependent project's mapped
            // configuration.
            IPath makefileRelativePath = new Path("BuildFiles");
            makefileRelativePath = makefileRelativePath.append(projectLib.getMappedConfig());
            makefileRelativePath = makefileRelativePath.append("makefile.mk");

            StringUtils.replaceAll(dependentProjectsMakefileCall, "%MAKEFILE_RELATIVE_PATH%", makefileRelativePath.toString());
        }

        return dependentProjectsMakefileCall;
    }

    /**
     * For every source whose type is not 0, builds three parallel pieces: an object line for
     * %USER_OBJECTS%, a link-file line in userObjectPrintfCmd, and a compilation rule for
     * %COMPILATION_RULES%. Each rule is the dependency-file include and the rule header, followed
     * by the rule body or an error template.
     */
    protected void updateUserObjectsAndCompilationRulesParameter(){
        String[] srcFiles = buildContext.projectContentDesc.getSourceFileNamesForMakefile();

        StringBuilder userObjects = new StringBuilder();
        StringBuilder userCompilationRules = new StringBuilder();

        userObjectPrintfCmd = new StringBuilder();

        if(srcFiles != null){
            int i = 0;
            for(String srcFile : srcFiles){
                int fileType = TeliumFileGeneratorUtils.getSourceFileType(srcFile);

                if(fileType != 0){
                    String fileNameRoot = TeliumFileGeneratorUtils.getFileNameRoot(srcFile);
                    // The name root is normalised by FileUtils before it is used in object names,
                    // so the object line, the link line and the rule all share the same spelling.
                    fileNameRoot = FileUtils.convertPathBackslashAndSpaces(fileNameRoot);

                    userObjects.append(GenericMakefileConsts.T_OBJECT_LINE).append(MAKEFILE_LINE_FEED);
                    StringUtils.replaceAll(userObjects, "%SRC_FILE_NAME%", fileNameRoot);

                    // For a root of foo, the object is $(OBJ_PATH)/foo.o. The variable is left for
                    // make to expand.
                    StringBuilder objPathName = new StringBuilder("$(OBJ_PATH)/")
                        .append(fileNameRoot)
                        .append(".o");

                    srcFile = FileUtils.convertPathBackslashToSlash(srcFile);

                    userObjectPrintfCmd.append(GenericMakefileConsts.T_LINK_FILE_OBJ_LINE);
                    StringUtils.replaceAll(userObjectPrintfCmd, "%OBJ_FILE_PATH_NAME%", objPathName);

                    userCompilationRules.append(GenericMakefileConsts.T_COMPILATION_INCLUDE_DEP_FILE);
                    userCompilationRules.append(TeliumMakefileConsts.T_GNU_COMPILATION_RULE_HEADER);
                    /**
                     * If the the -enableUsingCpp switch is absent and the file is a C++ entry,
                     * then we add error file not allowed to the compilation instruction.
                     * if the file is a C entry or a C++ entry with -enableUsingCpp switch, then
                     * we add compilation rule body.
                     */
                    if((fileType != 2)||
                       (buildContext.projectContentDesc.getAttributeBoolean("enableUsingCpp",false))){
                        userCompilationRules.append(TeliumMakefileConsts.T_GNU_COMPILATION_RULE_BODY);
                    }else{
                        userCompilationRules.append(TeliumMakefileConsts.T_CPP_FILE_NOT_ALLOWED_ERROR);
                    }
                    StringUtils.replaceAll(userCompilationRules, "%SRC_FILE_NAME%", fileNameRoot);
                    // The rule needs two forms of the path: the makefile-compliant one for the
                    // make target and the plain forward-slash one for display.
                    String sourceFile = MakefileUtils.makePathMakefileCompliant(srcFile);

                    StringUtils.replaceAll(userCompilationRules, "%SRC_FILE_PATH_NAME%", sourceFile);
                    StringUtils.replaceAll(userCompilationRules, "%DISP_SRC_FILE_PATH_NAME%", srcFile);
                    StringUtils.replaceAll(userCompilationRules, "%MAKEFILE_FILE_NAME%", "makefile.mk");

                    // Types 1 and 2 take the C command line from get_C_GNU_COMPILATION_CMD_LINE,
                    // so a subclass can change it. Type 3 takes the GNU assembler line.
                    switch(fileType){
                        case 1 :
                        case 2 :
                            StringUtils.replaceAll(userCompilationRules, "%LANGUAGE_COMPILATION_LINE%", get_C_GNU_COMPILATION_CMD_LINE() );
                            break;
                        case 3 :
                            StringUtils.replaceAll(userCompilationRules, "%LANGUAGE_COMPILATION_LINE%", GenericMakefileConsts.AS_GNU_COMPILATION_CMD_LINE );
                            break;
                    }


                    // The three buffers get their separators together, so their entries stay line
                    // for line.
                    if(i != srcFiles.length -1 ){
                        userObjects.append(LINE_SEPARATOR);
                        userObjectPrintfCmd.append(LINE_SEPARATOR);
                        userCompilationRules.append(LINE_SEPARATOR);
                    }

                    i++;

                }
            }
        }

        StringUtils.replaceAll(templateFileContent, "%USER_OBJECTS%", userObjects);
        StringUtils.replaceAll(templateFileContent, "%COMPILATION_RULES%", userCompilationRules);
    }

    /**
     * Hook for subclasses. The default returns the Telium GNU C command line.
     */
    protected String get_C_GNU_COMPILATION_CMD_LINE(){
        return TeliumMakefileConsts.C_GNU_COMPILATION_CMD_LINE;
    }

    /**
     * Replacements every project type needs: names, compiler path, output directories, object
     * lists and rules, default and user defines, target name, and the calls to dependent
     * makefiles. It does not touch delim.
     */
    protected void doCommonReplace() throws CoreException{
        StringUtils.replaceAll(templateFileContent, "%MAPS%", TeliumMakefileConsts.MAPPING_VALUE);

        /** makefile, project and configuration names **/
        StringUtils.replaceAll(templateFileContent, "%MAKEFILE_FILE_NAME%", "makefile.mk");
        StringUtils.replaceAll(templateFileContent, "%PROJECT_NAME%", buildContext.projectContentDesc.getName());
        StringUtils.replaceAll(templateFileContent, "%CONFIG_NAME%", buildContext.configName);

        // %COMPILER_VERSION% is filled with the toolchain's name, not with a separate version
        // field.
        StringUtils.replaceAll(templateFileContent, "%PATH_COMPILER%",
                TeliumMakefileUtils.getToolChainCompilerPath(buildContext.configDesc));
        StringUtils.replaceAll(templateFileContent, "%COMPILER_VERSION%",
                buildContext.configDesc.getToolChain().getName());

        /** Bin and Obj dir */
        StringUtils.replaceAll(templateFileContent, "%BIN_DIR%", "Bin");
        // The fixed directory name "Obj" matches the "Obj/<config>/" prefix that
        // updateUserObjectArchiveCmdParameter hard-codes for object paths.
        StringUtils.replaceAll(templateFileContent, "%OBJ_DIR%", "Obj");

        /** user objects and compilation rules **/
        updateUserObjectsAndCompilationRulesParameter();

        /** default define for project type */
        StringUtils.replaceAll(templateFileContent, "%DEFAULT_DEFINE%",
                buildDefinesForMakefile(new String[]{buildContext.configDesc.getDefaultDefine(buildContext.projectType)}));

        // The user defines chosen for the configuration's toolchain are rendered as -D options.
        StringUtils.replaceAll(templateFileContent, "%USER_DEFINES%",
                buildDefinesForMakefile(buildContext.configDesc.getUserDefinesForToolChain()));

        /** target name **/
        StringUtils.replaceAll(templateFileContent, "%TARGET_FILE_NAME%", buildContext.binaryName);

        /** Calls to the dependent projects makefiles */
        StringUtils.replaceAll(templateFileContent, "%DEPENDENT_PROJECT_MAKEFILES_CALL_RULES%", addDependentProjectsMakefileCall());

        /** BuildFiles Dir */
        StringUtils.replaceAll(templateFileContent, "%BUILD_FILES_DIR%", "BuildFiles");
    }

    /**
     * Empty hook. Subclasses put their project-type replacements here.
     */
    protected void doProjectTypeSpecificReplace() throws CoreException{
        /** project specific **/
    }

    /**
     * Appends one copy of the archive command template, whose %AR_OBJ_FILES% the caller fills in.
     */
    private void createArchiveCommand(StringBuilder userObjectArchiveCmd,
                                      String        archiveCmd,
                                      boolean       firstCmdLine){
        userObjectArchiveCmd.append(archiveCmd);
    }

    /**
     * Splits the archive step so no command line is too long. The budget is the maxCmdLineSize
     * preference (default 32768) minus 512, which gives 32256 by default. Each object counts its
     * path length plus one for the trailing space, and an object that would reach the budget
     * starts a new command. With 20-character paths, the first line takes 1536 objects and the
     * 1537th opens a second command.
     */
    protected void updateUserObjectArchiveCmdParameter() {
        int    maxObjectSizePerLine = Platform.getPreferencesService().getInt(GenericCorePlugin.getPluginID(),
                                                                            "maxCmdLineSize",
                                                                            32768,
                                                                            null)
                                                                     - 512;
        StringBuilder userObjectArchiveCmd = new StringBuilder();
        String         archiveCmd             = GenericMakefileConsts.T_AR_GNU_CMD_LINE;
        String[]       srcFiles               = buildContext.projectContentDesc.getSourceFileNamesForMakefile();

        // With no source list, one archive command is written with an empty object list.
        if ((srcFiles) == null || (srcFiles.length <= 0)) {
            userObjectArchiveCmd.append(archiveCmd);
            StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OBJ_FILES%", "");
        } else {
            int commandLineObjectsSize = 0;
            StringBuilder commandLineObjects = new StringBuilder();
            boolean firstCmdLine = true;
            boolean availableRemainObjects = false;
            StringBuilder objPath = new StringBuilder("Obj")
                .append("/").append(buildContext.configDesc.getName()).append("/");
            for(String srcFile : srcFiles){
                int fileType = TeliumFileGeneratorUtils.getSourceFileType(srcFile);
                if(fileType != 0){
                    String fileNameRoot = TeliumFileGeneratorUtils.getFileNameRoot(srcFile);
                    fileNameRoot = FileUtils.convertPathBackslashAndSpaces(fileNameRoot);

                    StringBuilder objPathName = new StringBuilder(objPath)
                        .append(fileNameRoot)
                        .append(".o");
                    commandLineObjectsSize+=objPathName.length();
                    if(commandLineObjectsSize < maxObjectSizePerLine){
                        commandLineObjects.append(objPathName);
                    }else{
                        // Flushes the full chunk. The template just appended is the only place the
                        // token is still unfilled, so the replace lands on it alone. The new chunk
                        // then starts with the object that did not fit.
                        createArchiveCommand(userObjectArchiveCmd, archiveCmd, firstCmdLine);
                        userObjectArchiveCmd.append(LINE_SEPARATOR);
                        StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OBJ_FILES%", commandLineObjects);
                        commandLineObjects     = new StringBuilder(objPathName);
                        commandLineObjectsSize = objPathName.length();
                        availableRemainObjects = true;
                        firstCmdLine           = false;
                    }
                    commandLineObjects.append(" ");
                    commandLineObjectsSize++;
                }
            }

            // Zero means no source had a non-zero type, so no archive command is written and the
            // template token becomes empty.
            if(commandLineObjectsSize > 0){
                createArchiveCommand(userObjectArchiveCmd, archiveCmd, firstCmdLine);
                if(availableRemainObjects){
                    StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OBJ_FILES%", commandLineObjects);
                }else{
                    // Without a split, the command refers to the $(SRC_OBJS) variable and does not
                    // list every object.
                    StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OBJ_FILES%", "$(SRC_OBJS)");
                }
            }
        }

        StringUtils.replaceAll(templateFileContent, "%ARCHIVE_SRC_OBJS_LINES%", userObjectArchiveCmd);
    }

    /**
     * Fixes the object file names of the two buffer-overflow support objects.
     */
    protected void updateBufferOverFlowSystemFiles() {
        StringUtils.replaceAll(templateFileContent, "%CGUARD_OBJ_NAME%", "__ing_cguard.o");
        StringUtils.replaceAll(templateFileContent, "%GETRAND_OBJ_NAME%", "__ing_getRand_dateXORSerial.o");
    }

    /**
     * Resolves the mappingFile attribute like an include path and writes it into %MAP_DEF_FILE%.
     * If resolution fails, an error line with the unresolved text is written. A separator is
     * always appended.
     */
    protected void updateMappingFileParameter() throws CoreException {
        StringBuilder mappingFile = new StringBuilder();
        String mapFile = buildContext.configDesc.getAttribute("mappingFile","");
        TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(buildContext.projectContentDesc);

        String mapFileItem = mapFile;

        try {
            mapFileItem = FileUtils.resolveWSVariables(teliumVarRes.resolveValuesInString(mapFileItem, buildContext.configDesc.getName()),
                                                       FileUtils.WorkspacePathMode.resolverAllMode);
            mappingFile.append(MakefileUtils.makePathMakefileCompliant(mapFileItem));
        } catch (CoreException e) {
            String errorMessage = MessageFormat.format("Cannot resolve map file  ''{0}''", mapFileItem);
            mappingFile.append(TeliumMakefileUtils.getErrorLineForMakefile(errorMessage)).append(MAKEFILE_LINE_FEED);
        }

        mappingFile.append(LINE_SEPARATOR);
        StringUtils.replaceAll(templateFileContent, "%MAP_DEF_FILE%", mappingFile);
    }

    /**
     * Adds a pair of lines to the caller's builders for each simple library: an extract command
     * and an archive-add command. Relative paths are anchored at the project location. A library
     * that fails to resolve is skipped without any error line. Each replace runs over the whole
     * builder, so the builders passed in must have no unfilled %LIB_PATH_NAME% left.
     */
    protected void addSimpleLibsRules(StringBuilder addLibraryFilesCmd, StringBuilder addLibraryExtractFilesCmd) throws CoreException{
        String[] simpleLibs = buildContext.configDesc.getSimpleLibraries();
        TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(buildContext.projectContentDesc);

        for(String simpleLib : simpleLibs){
            try {
                simpleLib = FileUtils.resolveWSVariables(teliumVarRes.resolveValuesInString(simpleLib, buildContext.configDesc.getName()),
                                                         FileUtils.WorkspacePathMode.resolverAllMode);

                IPath simpleLibPath = new Path(simpleLib);

                if(!simpleLibPath.isAbsolute()){
                    simpleLib = buildContext.projectContentDesc.getProject().getLocation().append(simpleLibPath).toString();
                }

                addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_GNU_EXTRACT_ADD_LIB_CMD);
                addLibraryFilesCmd.append(TeliumMakefileConsts.T_GNU_ARCHIVE_ADD_LIB_CMD);

                simpleLib = MakefileUtils.makePathMakefileCompliant(simpleLib);
                StringUtils.replaceAll(addLibraryExtractFilesCmd, "%LIB_PATH_NAME%", simpleLib);
                StringUtils.replaceAll(addLibraryFilesCmd, "%LIB_PATH_NAME%", simpleLib);
            } catch (CoreException e) {}
        }
    }

    /**
     * Same extract/add pair for project libraries, using their stored path and name as they are.
     */
    protected void addProjectLibsRules(StringBuilder addLibraryFilesCmd, StringBuilder addLibraryExtractFilesCmd) throws CoreException{

        AbstractTeliumLibItem[] projectLibs = buildContext.configDesc.getAbstractProjectLibraries();

        for(AbstractTeliumLibItem projectLib : projectLibs){
            addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_GNU_EXTRACT_ADD_LIB_CMD);
            addLibraryFilesCmd.append(TeliumMakefileConsts.T_GNU_ARCHIVE_ADD_LIB_CMD);

            String projectLibPathName = MakefileUtils.makePathMakefileCompliant(projectLib.getPathAndName());
            StringUtils.replaceAll(addLibraryExtractFilesCmd, "%LIB_PATH_NAME%", projectLibPathName);
            StringUtils.replaceAll(addLibraryFilesCmd,        "%LIB_PATH_NAME%", projectLibPathName);
        }
    }

       /**
        * Repeats the toolchain-path lookup and de-duplication of updatePackagesLibsParameter,
        * without the on-disk check, and emits an extract/add pair for each resulting path.
        */
       protected void addPackagesLibsRules(StringBuilder addLibraryFilesCmd, StringBuilder addLibraryExtractFilesCmd) throws CoreException{
            TeliumPackageContentDescriptorManager teliumPackageManager =
                TeliumPackageContentDescriptorManager.getInstance();

            TeliumPackageLibItem[] packageLibs = buildContext.configDesc.getPackageLibraries();
            ArrayList<String> packageLibsForToolChain = new ArrayList<String>();

            for(TeliumPackageLibItem packageLib : packageLibs){
                ITeliumPackageContentDescriptor packageContentDesc =
                    teliumPackageManager.getPackageContentDescriptor(packageLib.getPackageName(), packageLib.getPackageVersion());

                if(packageContentDesc != null){
                    String packageLibFullPath =
                        packageContentDesc.getLibraryFullPathForToolchain(buildContext.configDesc.getToolChain(), packageLib.getLocation());

                    if(packageLibFullPath != null && !packageLibsForToolChain.contains(packageLibFullPath)){
                        packageLibsForToolChain.add(packageLibFullPath);
                    }
                }

            }

            for(String packageLibForToolChain : packageLibsForToolChain){
                addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_GNU_EXTRACT_ADD_LIB_CMD);
                addLibraryFilesCmd.append(TeliumMakefileConsts.T_GNU_ARCHIVE_ADD_LIB_CMD);

                packageLibForToolChain = MakefileUtils.makePathMakefileCompliant(packageLibForToolChain);
                StringUtils.replaceAll(addLibraryExtractFilesCmd, "%LIB_PATH_NAME%", packageLibForToolChain);
                StringUtils.replaceAll(addLibraryFilesCmd,        "%LIB_PATH_NAME%", packageLibForToolChain);
            }
    }

    /**
     * Writes BuildFiles/<config>/makefile.mk inside the project, and only when the stored content
     * differs from the buffer, so an identical makefile is not rewritten.
     */
    protected void writeMakeFile() throws CoreException{
        TeliumManageFileContent manageFile = new TeliumManageFileContent(buildContext.projectContentDesc.getProject());
        IPath filePath = new Path("BuildFiles").append(buildContext.configName).append("makefile.mk");

        if(!manageFile.isSameFileContent(filePath, templateFileContent.toString()) ){
            manageFile.setFileContent(filePath, false, templateFileContent.toString());
        }
    }

    /**
     * Process the simple library, project library and package library logic.
     * @throws CoreException
     */
    protected void processLibsParameters() throws CoreException{
        // The non-short-circuit |= makes all three updaters run, so each one fills its own token
        // and delimiter even after an earlier one has returned true.
        boolean hasLibs = false;
        hasLibs |= updateSimpleLibsParameter();
        hasLibs |= updateProjectLibsParameter();
        hasLibs |= updatePackagesLibsParameter();

        if(hasLibs){
            delim.add("hasLibs");
            // The backslashes stop the shell from reading the parentheses around $(LIBS).
            StringUtils.replaceAll(templateFileContent, "%USER_LIBS%", "-\\( $(LIBS) -\\)");
        }
        else{
            StringUtils.replaceAll(templateFileContent, "%USER_LIBS%", "");
        }
    }

    /**
     * Must run after every delimiter has been added. It swaps templateFileContent for the filtered
     * copy, so any replace done afterwards works on the filtered text.
     */
    protected void processDelimiters() throws CoreException{
        templateFileContent = MakefileUtils.filterOutMakefile( templateFileContent,
                ArrayUtils.toArray(delim, String.class));
    }

    /**
     * Chooses where package includes and defines come from, based on the project descriptor's
     * version. A project at "1.1" reads them from its library packages, and one at "1.2" or later
     * reads them from its explicit package lists.
     */
    protected void processVersionDependentParameters() throws CoreException{
        VersionString projDescrVersion = new VersionString(buildContext.projectContentDesc.getProjectDesc().getTeliumProjectVersion());
        final VersionString minVersion = new VersionString("1.2");

        if (projDescrVersion.compareTo(minVersion)<0){
            updatePackagesIncsFromLibsParameter();
            updatePackagesDefinesFromLibsParameter();
        }else{
            updatePackagesIncsParameter();
            updatePackagesDefinesParameter();
        }
    }

    /**
     * When the configuration's disassembler attribute is true, the listing-generation section is
     * kept.
     */
    protected void process_ATTR_DISASSEMBLER() throws CoreException{
        if (buildContext.configDesc.getAttributeBoolean("disassembler", false)) {
            delim.add("haslstgeneration");
        }
    }

    /**
     * Runs the updates that feed delim, in this order: additional makefiles, user includes,
     * libraries, version-dependent package includes and defines, then the disassembler flag.
     * processDelimiters has to come after this call for these delimiters to take effect.
     */
    protected void setupCommonDelimiters() throws CoreException{
        updateAdditionalMakefilesParameter();
        updateUserIncsParameter();

        processLibsParameters();
        processVersionDependentParameters();
        process_ATTR_DISASSEMBLER();
    }
}
