/*
 * Reads and edits one build configuration stored as an XML element: user defines and include paths
 * live as value attributes of child elements, pre/post-build commands as attributes of their own
 * children, and settings such as compiler or terminal type as attributes. Every accessor wraps the
 * live child element in a fresh ElementDescriptor, so changes go straight into the document and no
 * state is cached between calls. The compiler attribute is resolved through U32ToolChainFactory,
 * both to quote defines for the chosen toolchain and to build an IBuildConfiguration.
 * setDefaultAttributes and the 4.0-to-4.1 migration fill in missing attributes without overwriting
 * values that are already set.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.U32ToolChainFactory;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectsVars;
import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.internal.core.BuildConfiguration;

import java.text.MessageFormat;
import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;

/**
 * Configuration descriptor for a ingedev project.
 */
public class ConfigDescriptor extends ElementDescriptor implements
        IU32ConfigDescriptor {

	/** userDefines tag name. */
    private final static String TAG_USER_DEFINES = "userDefines";

	/** userIncs tag name. */
    private final static String TAG_USER_INCS = "userIncs";

	/** userDefine tag name. */
    private final static String TAG_USER_DEFINE = "userDefine";

	/** userInc tag name. */
    private final static String TAG_USER_INC = "userInc";

	/** value attribute name. */
    private final static String ATTR_VALUE = "value";

	/** prebuild tag name. */
    private final static String TAG_PREBUILD = "prebuild";

	/** postbuild tag name. */
    private final static String TAG_POSTBUILD = "postbuild";

	/** command attribute name. */
    private final static String ATTR_COMMAND = "command";

	/** description attribute name. */
    private final static String ATTR_DESCRIPTION = "description";

    public ConfigDescriptor(final Element mappedElement) {
        super(mappedElement);
    }

@Override
    public IU32ConfigDescriptor cloneConfig() {
        final Element clonedElement = (Element) this.element
		        .cloneNode(true);
		return new ConfigDescriptor(clonedElement);
	}

    @Override
    public String[] getUserDefinesForToolChain() throws CoreException {
        // Returns the defines in stored order, one output entry per input entry. Only a
        // NAME="text" value gets its quotes rewritten: with an AbstractGnuArmToolChain, VER="1.0"
        // becomes VER='"1.0"'; with another toolchain it becomes VER=\"1.0\". Entries without '='
        // or without surrounding quotes pass through unchanged.
        final String[] defines = getUserDefinesElement().getChildrenAttributes(
		        TAG_USER_DEFINE, ATTR_VALUE);

		final String[] userDefines = new String[defines.length];

		int defineIndex = 0;
		for (String define : defines) {
            if (define.contains("=")) {
                // Splits at the first '=', so A=B=C gives the name A and the value B=C, and the
                // value keeps any later '=' signs.
                final String defineName = define
						.substring(0, define.indexOf('='));
                String defineValue = define
						.substring(define.indexOf('=') + 1);
				if (defineValue.startsWith("\"") && defineValue.endsWith("\"")) {
					// May throw CoreException when the compiler attribute matches no toolchain;
					// for a GroupConfigDescriptor it returns null instead, and then the quoted
					// value is kept as it is.
					final IToolChain toolchain = getToolChain();
					if (toolchain != null) {
                        // Because endsWith checked the closing quote, this index is the last
                        // character, and substring(1, lastCharIndex) is the text between the outer
                        // quotes.
                        final int lastCharIndex = defineValue
								.lastIndexOf("\"");
						// Delimit defineValue with " or ' as needed
                        if (toolchain instanceof AbstractGnuArmToolChain) {
                            defineValue = new StringBuilder("'\"").append(
                                    defineValue
											.substring(1, lastCharIndex))
                                    .append("\"'").toString();
						} else {
                            defineValue = new StringBuilder("\\\"").append(
                                    defineValue
											.substring(1, lastCharIndex))
                                    .append("\\\"").toString();
						}
					}
				}
                // Rebuilds NAME=value from the possibly requoted value; entries without '=' are
                // copied as they are in the else branch.
                userDefines[defineIndex] = new StringBuilder(defineName)
                        .append("=").append(defineValue).toString();
            } else {
                userDefines[defineIndex] = define;
            }

			defineIndex++;
		}

		return userDefines;
	}

	@Override
	public String[] getUserDefines() {
        // Raw stored values with no toolchain-specific quoting; use getUserDefinesForToolChain
        // when building command lines.
        return getUserDefinesElement().getChildrenAttributes(TAG_USER_DEFINE,
				ATTR_VALUE);
	}

	public void removeUserDefines() {
        // Drops the whole userDefines container element, not just its userDefine children.
        this.removeChildAndText(getChildElement(TAG_USER_DEFINES));
	}

	@Override
	public String[] getUserIncs() {
        return getUserIncsElement().getChildrenAttributes(TAG_USER_INC,
				ATTR_VALUE);
	}

	/**
	 * A null or empty array removes the container rather than leaving an empty one. Otherwise all
	 * userDefine children are replaced by the given values in the given order, and duplicates are
	 * kept.
	 */
	public void setUserDefines(final String[] userDefines) {
        if ((userDefines == null) || (userDefines.length == 0)) {
            this.removeChildAndText(getChildElement(TAG_USER_DEFINES));
			return;
		}
		final IElementDescriptor userDefinesElement = getUserDefinesElement();
		userDefinesElement.removeChildren(TAG_USER_DEFINE);
		for (String userDefine : userDefines) {
			userDefinesElement
			        .addSimpleChild(TAG_USER_DEFINE, ATTR_VALUE, userDefine);
		}
	}

	public void removeUserIncs() {
        this.removeChildAndText(getChildElement(TAG_USER_INCS));
	}

	/**
	 * Empty strings in the array are skipped. Unlike addUserInc, duplicates in the array are not
	 * filtered, and an empty array removes the userIncs container.
	 */
	public void setUserIncs(final String[] userIncs) {
        if (userIncs.length == 0) {
            this.removeUserIncs();
			return;
		}

		final IElementDescriptor userIncsElement = getUserIncsElement();
        userIncsElement.removeChildren(TAG_USER_INC);
		for (String userInc : userIncs) {
            if (userInc.length() > 0) {
                userIncsElement.addSimpleChild(TAG_USER_INC, ATTR_VALUE,
						userInc);
			}
		}
	}

	protected IElementDescriptor getUserDefinesElement() {
        final Element userDefinesElement = this
		        .getChildElement(TAG_USER_DEFINES);
		return new ElementDescriptor(userDefinesElement);
	}

	protected IElementDescriptor getUserIncsElement() {
        final Element userIncsElement = this.getChildElement(TAG_USER_INCS);
		return new ElementDescriptor(userIncsElement);
	}

	@Override
	public String getDefaultDefine() {
        // Builds "_ING_" plus the upper-cased config name, for example "debug" gives "_ING_DEBUG".
        // Locale.ENGLISH keeps the case mapping the same on every platform locale, for example the
        // Turkish dotted i.
        return new StringBuilder().append("_ING_")
                .append(getName().toUpperCase(Locale.ENGLISH)).toString();
	}

	/**
	 * Matches the define built from the current name, so call it before the config is renamed;
	 * after setName the old default define no longer matches and stays in the list.
	 */
	public void removeDefaultDefine() {
		// Get the userDefines element
        final IElementDescriptor userDefinesElement = getUserDefinesElement();
		// Delete the correct child
        userDefinesElement
		        .removeChild(TAG_USER_DEFINE, ATTR_VALUE, getDefaultDefine());
	}

	@Override
    public void setName(final String newName) {
		// call super function
        super.setName(newName);
	}

    /**
     * Empty paths are ignored, and a path already present is not added again, so repeated calls
     * keep the list free of duplicates.
     */
    public void addUserInc(final String inc) {
        if (inc.length() > 0) {
            final IElementDescriptor userIncs = getUserIncsElement();
            if (!userIncs.hasChild(TAG_USER_INC, ATTR_VALUE, inc)) {
            	getUserIncsElement().addSimpleChild(TAG_USER_INC, ATTR_VALUE,
                    inc);
            }
		}
	}

    public void removeUserInc(final String inc) {
        getUserIncsElement().removeChild(TAG_USER_INC, ATTR_VALUE, inc);
	}

	/**
	 * Adds include dirs in this order: each subproject's default include dir followed by its
	 * linked libraries' include dirs, then the project's linked common modules. Linked item dirs
	 * are resolved against the project name, and addUserInc drops empty or repeated entries.
	 */
	@Override
	public void addModulesIncs(final IProject project,
            final IProjectContentDescriptor projDescr) throws CoreException {
        final ISubProjectDescriptor[] subprojs = projDescr
		        .getSubProjectsDescr();

		for (ISubProjectDescriptor subproj : subprojs) {
			// Non linked modules
            this.addUserInc(subproj.getDefaultIncDir());

			// Linked libraries in subprojects
            for (LinkedAddedItem linkedLib : subproj.getLinkedLibraries()) {
                this.addUserInc(linkedLib.getIncDir(project.getName()));
			}
		}

		// Linked common modules
        for (LinkedAddedItem addedCommMod : projDescr.getAddedCommonModules()) {
            this.addUserInc(addedCommMod.getIncDir(project.getName()));
		}

	}

	/**
	 * Rewrites include paths that start with a project location variable that names the old
	 * project. Example: "$(X_PROJECT_LOCATION)/inc" gives the first segment
	 * "$(X_PROJECT_LOCATION)", then "X_PROJECT_LOCATION", then "X", which ProjectsVars maps to a
	 * project name. If that name equals oldParentProjectName, the old location variable name is
	 * replaced by the new one throughout the path.
	 */
	@Override
	public void changeUserIncParentProject(final String oldParentProjectName,
            final String newParentProjectName) {
		final String[] userIncs = getUserIncs();
		for (int i = 0; i < userIncs.length; i++) {
			IPath incPath = new Path(userIncs[i]);
			// Only entries written as "$(...)" variables are looked at; plain paths are left
			// alone.
			if (userIncs[i].startsWith("$(")) {
				String firstSegment = incPath.segment(0);
				incPath = incPath.removeFirstSegments(1);

				if (firstSegment.endsWith(")")) {
                    // Strips the leading "$(" and the trailing ")" to get the bare variable name.
                    firstSegment = firstSegment.substring(2,
                            firstSegment.length() - 1);
                    if (firstSegment
                            .endsWith("_PROJECT_LOCATION")) {
						// The variable represent a project
						// part before "_PROJECT_LOCATION"
                        final String currentProjectName = ProjectsVars
                                .getProjectNameFromVar(firstSegment
                                        .substring(0,
                                                firstSegment.length()
                                                        - "_PROJECT_LOCATION"
                                                                .length()));
						// Exact, case-sensitive comparison with the old project name.
						if (currentProjectName.equals(oldParentProjectName)) {
                            final String newProjectLocation = ProjectsVars
                                    .getProjectLocationVarName(newParentProjectName);
                            final String oldProjectLocation = ProjectsVars
                                    .getProjectLocationVarName(oldParentProjectName);
                            // Removes the old entry and then adds the rewritten one through
                            // addUserInc, which skips it if that value is already present, so no
                            // duplicate appears.
                            removeUserInc(userIncs[i]);
                            userIncs[i] = userIncs[i].replace(
                                    oldProjectLocation, newProjectLocation);
                            addUserInc(userIncs[i]);
						}
					}
				}
			}
		}
	}

	@Override
	public IToolChain getToolChain() throws CoreException {
        // The toolchain is resolved from the "compiler" attribute on every call; nothing is
        // cached.
        final String toolchainName = getAttribute("compiler");
        final IToolChain toolchain = U32ToolChainFactory.getToolChain(
                toolchainName);
        if (toolchain != null) {
			return toolchain;
		}

		// A group configuration may have no toolchain, so null is returned for it instead of an
		// exception.
		if (this instanceof GroupConfigDescriptor) {
			return toolchain;
		}

		// throw an exception
        final IStatus status = new Status(IStatus.ERROR, CorePlugin
                .getPluginID(), -1, MessageFormat.format(
                "Config ''{0}'' has no toolchain specified.", getName()), null);
		throw new CoreException(status);
	}

	/**
	 * A single toolchain name yields a one-element array. The combined names map to fixed sets:
	 * "allToolchains" gives gnuArm, armSdt and gnuWin32 in that order, and the two-name values
	 * give the pairs listed below. Any other value throws CoreException.
	 */
	public IToolChain[] getToolChains() throws CoreException {
        final String compilersName = getAttribute("compiler");
        final IToolChain toolchain = U32ToolChainFactory.getToolChain(
                compilersName);

		if (toolchain != null) {
            return new IToolChain[] { toolchain };
        } else if ("allToolchains".equals(compilersName)) {
            return new IToolChain[] {
                    U32ToolChainFactory.getToolChain("gnuArm"),
                    U32ToolChainFactory.getToolChain("armSdt"),
                    U32ToolChainFactory.getToolChain("gnuWin32") };
        } else if ("armSdtGnuArm".equals(compilersName)) {
            return new IToolChain[] {
                    U32ToolChainFactory.getToolChain("gnuArm"),
                    U32ToolChainFactory.getToolChain("armSdt") };
        } else if ("amSdtGnuWin32".equals(compilersName)) {
            return new IToolChain[] {
                    U32ToolChainFactory.getToolChain("gnuWin32"),
                    U32ToolChainFactory.getToolChain("armSdt") };
        } else if ("gnuArmGnuWin32".equals(compilersName)) {
            return new IToolChain[] {
                    U32ToolChainFactory.getToolChain("gnuWin32"),
                    U32ToolChainFactory.getToolChain("gnuArm") };
		}

		// Throw an exception
        final IStatus status = new Status(IStatus.ERROR, CorePlugin
                .getPluginID(), -1, MessageFormat.format(
                "Config ''{0}'' has no specified toochains.", getName()), null);
		throw new CoreException(status);
	}

	@Override
	public int getTerminalType() throws CoreException {
        return getAttributeInt("terminalType");
	}

	@Override
	public int getDomainNumber() throws CoreException {
        return getAttributeInt("domainNb");
	}

	@Override
	public boolean isIngedev5Format() throws CoreException {
        // A missing ingedev5Format attribute counts as false.
        if (this.hasAttribute("ingedev5Format")) {
            return this.getAttributeBoolean("ingedev5Format");
		}

		return false;
	}

	@Override
	public IBuildConfiguration toBuildConfiguration() throws CoreException {
        // Throws when getToolChain throws; ConfigsDescriptor.getConfigs uses this to leave such
        // configs out.
        final IBuildConfiguration config = new BuildConfiguration(getName(),
                this.isIngedev5Format(), this.getToolChain());
		return config;
	}

    @Override
    public void setDefaultAttributes(final String toolChainID) {
        this.setAttribute("compiler", toolChainID);
		// Check common attributes
        if (!this.hasAttribute("terminalType")) {
            this.setAttribute("terminalType", "0");
        }
        if (!this.hasAttribute("countryCode")) {
            this.setAttribute("countryCode", "WW");
        }
        if (!this.hasAttribute("domainNb")) {
            this.setAttribute("domainNb", "0");
        }
        if (!this.hasAttribute("heapSize")) {
            // The heap size of 4096 and the main task stack size of 2048 below are stored in the
            // form returned by IntegerUtils.toHex on their decimal unsigned string.
            this.setAttribute("heapSize", IntegerUtils.toHex(IntegerUtils
                    .toDecimalUIntString(4096L)));
		}
        if (!hasAttribute("mainTaskStackSize")) {
            this.setAttribute("mainTaskStackSize", IntegerUtils
                    .toHex(IntegerUtils
                            .toDecimalUIntString(2048L)));
		}
        if (!hasAttribute("useSigningBox")) {
            this.setAttributeBoolean("useSigningBox", false);
        }
        if (!hasAttribute("keyName")) {
            this.setAttribute("keyName", "Key31.key");
        }
        if (!hasAttribute("keyNb")) {
            this.setAttribute("keyNb", "31");
        }
        if (!hasAttribute("linkInterModuleMethod")) {
            this.setAttribute("linkInterModuleMethod",
                    "linkInterModuleByObj");
        }
        // Attributes shared by both ARM toolchains; gnuWin32 does not get them.
        if (toolChainID.equals("gnuArm") || toolChainID.equals("armSdt")) {
            if (!hasAttribute("authDebug")) {
                this.setAttributeBoolean("authDebug", false);
			}

			// Start Link Address attribute
            if (!hasAttribute("startLinkAddr")) {
                this.setAttribute("startLinkAddr", "0xc0000000");
			}

			// CpuMode
            if (!hasAttribute("cpuMode")) {
                this.setAttribute("cpuMode", "thumb");
			}
		}

        // Only one of the toolchain-specific blocks below runs. enableCPPExceptions is set by both
        // the gnuArm and the gnuWin32 blocks.
        if (toolChainID.equals("gnuArm")) {
			// Check Gnu specific attributes
            if (!hasAttribute("gnuOptim")) {
                this.setAttribute("gnuOptim", "-Os");
            }
            if (!hasAttribute("gnuOptimDisableUnitAtATime")) {
                this.setAttributeBoolean("gnuOptimDisableUnitAtATime",
                        true);
			}
            if (!hasAttribute("compilerCustomOpt")) {
                this.setAttribute("compilerCustomOpt", "");
			}
			// Enable CPP Exceptions
            if (!hasAttribute("enableCPPExceptions")) {
                this.setAttributeBoolean("enableCPPExceptions", false);
			}
            if (!hasAttribute("linkerCustomOpt")) {
                this.setAttribute("linkerCustomOpt", "");
			}
        } else if (toolChainID.equals("armSdt")) {
			// Check ARM SDT specific attributes
            if (!hasAttribute("armSdtOptim")) {
                this.setAttribute("armSdtOptim", "-O2");
            }
            if (!hasAttribute("armSdtOptimPriority")) {
                this.setAttribute("armSdtOptimPriority", "-Ospace");
            }
            if (!hasAttribute("compilerArmSdtCustomOpt")) {
                this.setAttribute("compilerArmSdtCustomOpt", "");
			}
            if (!hasAttribute("linkerArmSdtCustomOpt")) {
                this.setAttribute("linkerArmSdtCustomOpt", "");
			}
        } else if (toolChainID.equals("gnuWin32")) {
			// Check GNU WIN32 specific attributes
            if (!hasAttribute("compilerGnuWin32CustomOpt")) {
                this.setAttribute("compilerGnuWin32CustomOpt", "");
			}
            if (!hasAttribute("enableCPPExceptions")) {
                this.setAttributeBoolean("enableCPPExceptions", false);
			}
            if (!hasAttribute("linkerGnuWin32CustomOpt")) {
                this.setAttribute("linkerGnuWin32CustomOpt", "");
			}
            // ingedev5Format is given a default only for gnuWin32; for other toolchains
            // isIngedev5Format still reports false when the attribute is missing.
            if (!hasAttribute("ingedev5Format")) {
                this.setAttributeBoolean("ingedev5Format", false);
			}
		}
	}

	/**
	 * Writes both the command and the description on the prebuild child element;
	 * setPostbuildCommand does the same on the postbuild child.
	 */
	public void setPrebuildCommand(final String command,
            final String description) {
        final ElementDescriptor elt = new ElementDescriptor(
                getChildElement(TAG_PREBUILD));
        elt.setAttribute(ATTR_COMMAND, command);
        elt.setAttribute(ATTR_DESCRIPTION, description);
	}

	public void setPostbuildCommand(final String command,
            final String description) {
        final ElementDescriptor elt = new ElementDescriptor(
                getChildElement(TAG_POSTBUILD));
        elt.setAttribute(ATTR_COMMAND, command);
        elt.setAttribute(ATTR_DESCRIPTION, description);
	}

	@Override
	public String getPrebuildCommand() {
        // The four getters below read the same attributes from the prebuild and postbuild children
        // that the setters write.
        final ElementDescriptor elt = new ElementDescriptor(
                getChildElement(TAG_PREBUILD));
        return elt.getAttribute(ATTR_COMMAND);
	}

	@Override
	public String getPrebuildDescription() {
        final ElementDescriptor elt = new ElementDescriptor(
                getChildElement(TAG_PREBUILD));
        return elt.getAttribute(ATTR_DESCRIPTION);
	}

	@Override
	public String getPostbuildCommand() {
        final ElementDescriptor elt = new ElementDescriptor(
                getChildElement(TAG_POSTBUILD));
        return elt.getAttribute(ATTR_COMMAND);
	}

	@Override
	public String getPostbuildDescription() {
        final ElementDescriptor elt = new ElementDescriptor(
                getChildElement(TAG_POSTBUILD));
        return elt.getAttribute(ATTR_DESCRIPTION);
	}

    String getDefaultLinkInterModuleMetthodByVersion(
            final String ingProjectCurrentVersion) {

        final String interModuleMethod = getAttribute("linkInterModuleMethod");

        final VersionString ingProjectVersion = new VersionString(
                ingProjectCurrentVersion);

        final VersionString version_7_3_0_0 = new VersionString("7.3.0.0");
        final VersionString version_7_4_0_7 = new VersionString("7.4.0.7");

        if (interModuleMethod.equals("")) {
            // Link method could be empty string only for old projects of
            // ingedev version between 7.3.0.0 & 7.4.0.7 included
            if ((ingProjectVersion.compareTo(version_7_3_0_0) >= 0)
                    && (ingProjectVersion.compareTo(version_7_4_0_7) <= 0)) {
                return "linkInterModuleLibBeforeUserLibs";
            }
            return "linkInterModuleByObj";
        }
        // default linkInterModuleByObj
        return "linkInterModuleByObj";
    }

    @Override
	public void ingProject_4_0_To_4_1Migration(
            String ingProjectCurrentVersion) {

        // Migration only fills an empty link method; a non-empty value is left as the user set it.
        final String linkMethod = this.getAttribute("linkInterModuleMethod");

        if (linkMethod.equals("")) {
            // Set default link method by version of the project to be upgraded
            this.setAttribute("linkInterModuleMethod",
                    getDefaultLinkInterModuleMetthodByVersion(ingProjectCurrentVersion));
        }
    }

    public String[] getAsmUserDefinesForToolChain() throws CoreException {
		return new String[0];
	}

	public String[] getAsmUserDefines() {
		return new String[0];
	}

	public String[] getAsmUserIncs() {
		return new String[0];
	}

    public void setAsmUserDefines(final String[] asmUserDefines) {
		// nothing
	}

	public void removeAsmUserDefines() {
		// nothing
	}

	public void removeAsmUserIncs() {
		// nothing
	}

    public void setAsmUserIncs(final String[] asmUserIncs) {
		// nothing
	}

    public void addAsmUserInc(final String inc) {
		// nothing
	}

    public void removeAsmUserInc(final String inc) {
		// nothing
	}

    public void changeUserAsmIncParentProject(final String oldParentProjectName,
            final String newParentProjectName) {
		// nothing
	}

	public String getDefaultDefine(final String projectType) {
		return "";
	}

	public String getDefaultAsmDefine() {
		return "";
	}

	public void removeAsmSystemIncs() {
		// nothing
	}

    public void setAsmSystemIncs(final String[] string) {
		// nothing
	}

    public void addAsmSystemInc(final String inc) {
		// nothing
	}

    public void removeAsmSystemInc(final String inc) {
		// nothing
	}

    public void changeSystemIncParentProject(final String oldParentProjectName,
            final String newParentProjectName) {
		// nothing
	}

	/**
	 * Returns null, not an empty array, so callers must check for null before iterating.
	 */
	public String[] getAsmSystemIncs() {
		// nothing
		return null;
	}

	/**
	 * Also returns null rather than an empty array.
	 */
	public String[] getSystemIncs() {
		// nothing
		return null;
	}

    public void setSystemIncs(final String[] string) {
		// nothing
	}

    public void addSystemInc(final String inc) {
		// nothing
	}

    public void removeSystemInc(final String inc) {
		// nothing
	}

    public void changeSystemAsmIncParentProject(
            final String oldParentProjectName,
            final String newParentProjectName) {
		// nothing
	}

	public void removeSystemIncs() {
		// nothing
	}

    public void setUserSystemLibsOptions(final String[] userSystemLibs) {
		// nothing
	}

	public void removeUserSystemLibrariesOptions() {
	}

    public void removeUserSystemLibraryOption(final String inc) {
		// nothing
	}

    public void addUserSystemLibraryOptions(final String inc) {
		// nothing
	}

	public String[] getUserSystemLibrariesOptions() {
		// nothing
		return null;
	}


    public void setUserSystemLibs(final String[] userSystemLibs) {
		// nothing
	}

	public void removeUserSystemLibraries() {
		// nothing
	}

    public void removeUserSystemLibrary(final String inc) {
		// nothing
	}

    public void addUserSystemLibrary(final String inc) {
		// nothing
	}

	/**
	 * Returns an empty array, not null, unlike the other system getters above.
	 */
	public String[] getUserSystemLibraries() {
		// nothing
		return new String[0];
	}
}
