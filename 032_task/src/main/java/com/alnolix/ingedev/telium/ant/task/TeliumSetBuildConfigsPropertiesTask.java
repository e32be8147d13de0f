package com.alnolix.ingedev.telium.ant.task;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;

import java.util.Locale;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Ant task that sets the build configuration properties of a Telium project.<br>
 * The properties are applied to one configuration or, with 'ALL', to every configuration.
 * 
 */
public class TeliumSetBuildConfigsPropertiesTask extends Task {
	
	/* 'project' parameter */
	public static final String PROJECT_PARAMETER = "project";
	/* 'config' parameter */
	public static final String CONFIG_PARAMETER = "config";
	/* 'telium_compatibility' attribute */
	public static final String TELIUM_COMPATIBILITY_PARAMETER = "telium_compatibility";
	/* 'default_telium_compatibility' attribute */
	public static final String DEFAULT_TELIUM_COMPATIBILITY_PARAMETER = "default_telium_compatibility";
	/* 'sign_after_build' attribute */
	public static final String SIGN_AFTER_BUILD_PARAMETER = "sign_after_build";
	/* 'generate_crc' attribute */
	public static final String GENERATE_CRC_PARAMETER = "generate_crc";
	/* 'enable_zip' attribute */
	public static final String ENABLE_ZIP_PARAMETER = "enable_zip";
	
	/* 'telium_compatibility' task parameter */
	public static final String TELIUM_COMPATIBILITY_TEXT = "Telium compatibility"; //$NON-NLS-1$
	/* 'default_telium_compatibility' task parameter */
	public static final String DEFAULT_TELIUM_COMPATIBILITY_TEXT = "Default Telium compatibility"; //$NON-NLS-1$
	/* 'sign_after_build' task parameter */
	public static final String SIGN_AFTER_BUILD_TEXT = "Sign for production after build"; //$NON-NLS-1$
	/* 'generate_crc' task parameter */
	public static final String GENERATE_CRC_TEXT = "Generate crc"; //$NON-NLS-1$
	/* 'enable_zip' task parameter */
	public static final String ENABLE_ZIP_TEXT = "Enable zip"; //$NON-NLS-1$
	
	/**
	 * Set from the mandatory 'project' attribute. checkParamsValidity fails if it is missing.
	 */
	private String project_target;
	/**
	 * Set from the mandatory 'config' attribute. It holds a configuration name or "ALL".
	 */
	private String config_target;
	/**
	 * A null value means the attribute was not given, and the matching property is then left
	 * unchanged.
	 */
	private String telium_compatibility = null;
	private String default_telium_compatibility = null;
	/**
	 * These are the only accepted compatibility values besides "All". The list order is the order
	 * they appear in error messages.
	 */
	private String[] teliumCompatibilities = new String[] { "Telium 1",
			"Telium 2" };
	private String sign_after_build = null;
	private String generate_crc = null;
	private String enable_zip = null;

	/**
	 * Setter for the target attribute.
	 * 
	 * @param project_target the string property for this build task.
	 */
	public void setProject(String project_target) {
		this.project_target = project_target;
	}
	
	/**
	 * @param config_target the configuration name, or 'ALL' for every configuration
	 */
	public void setConfig(String config_target) {
		this.config_target = config_target;
	}

	/**
	 * @param telium_compatibility
	 */
	public void setTelium_compatibility(String telium_compatibility) {
		this.telium_compatibility = telium_compatibility;
	}

	/**
	 * @param default_telium_compatibility
	 */
	public void setDefault_telium_compatibility(
			String default_telium_compatibility) {
		this.default_telium_compatibility = default_telium_compatibility;
	}

	/**
	 * @param sign_after_build
	 */
	public void setSign_after_build(String sign_after_build) {
		this.sign_after_build = sign_after_build;
	}

	/**
	 * @param generate_crc
	 */
	public void setGenerate_crc(String generate_crc) {
		this.generate_crc = generate_crc;
	}

	/**
	 * @param enable_zip
	 */
	public void setEnable_zip(String enable_zip) {
		this.enable_zip = enable_zip;
	}

	/**
	 * Overridden method that executes the main action for this build task.
	 * 
	 * @throws a BuildException if a problem occurs during task execution.
	 *         
	 * @see org.apache.tools.ant.Task#execute()
	 */
	public void execute() throws BuildException {
		try {
			// check task parameters validity
			checkParamsValidity();
			
			// check first if project exists
			IProject project = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(this.project_target);
			
			if (project != null) {
				// isAccessible is false for a closed project as well as a missing one, and both
				// cases get the same "does not exist" error.
				if (project.isAccessible()) {
					ITeliumProjectContentDescriptor pcd = null;
					// check project nature
					log("Check if project '" + project + "' exists in the workspace '" + ResourcesPlugin.getWorkspace().getRoot().getLocation().toString() + "'", Project.MSG_VERBOSE);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					// hasNature throws a CoreException for a project that is missing or closed, so
					// it has to run after the isAccessible check.
					if (project.hasNature(TeliumProjectNature.NATURE_ID)) {
						// get descriptor
						ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(project);
						// get project content
						pcd = telProj.getDescriptor().getProjectContent();
						
						// used to store the configs on which we need to apply changes
						// if ALL is set for config parameter then apply changes on all
						// configurations
						ITeliumConfigDescriptor[] configDescrs = new ITeliumConfigDescriptor[] {};
						// checkParamsValidity has already rejected a null config, so configDescrs
						// is always filled from the descriptor here.
						if (this.config_target != null) {
							// "ALL" is matched without regard to case, so "all" also selects every
							// configuration. Any other value is treated as a single configuration
							// name.
							if (this.config_target.equalsIgnoreCase("ALL")) {//$NON-NLS-1$
								configDescrs = pcd.getConfigDescriptors();
							} else {
								configDescrs = new ITeliumConfigDescriptor[] {pcd.getConfig(config_target)};
							}
						}

						// get all configs and iterate through each configuration
						for (ITeliumConfigDescriptor configDescr : configDescrs) {
							// One log line per configuration, paired with "Done." after its
							// properties are written.
							log("Setting build configurations properties of project '" + project_target + "' for '" + configDescr.getName() + "' configuration...");
							
							if (sign_after_build != null) {
								// A property is only written if the configuration already has that
								// attribute. Otherwise it is skipped without any log message, and
								// the task still succeeds.
								if (configDescr.hasAttribute("sign")) {//$NON-NLS-1$
									// The value is lowercased with Locale.ENGLISH so the stored
									// text does not depend on the default locale. It is then
									// always "true" or "false".
									configDescr.setAttribute("sign", sign_after_build.toLowerCase(Locale.ENGLISH));//$NON-NLS-1$
									logPropertySet(SIGN_AFTER_BUILD_TEXT, sign_after_build.toLowerCase(Locale.ENGLISH));
								}
							}
							
							if (generate_crc != null) {
								if (configDescr.hasAttribute("crc")) {//$NON-NLS-1$
									configDescr.setAttribute("crc", generate_crc.toLowerCase(Locale.ENGLISH));//$NON-NLS-1$
									logPropertySet(GENERATE_CRC_TEXT, generate_crc.toLowerCase(Locale.ENGLISH));
								}
							}
							
							if (enable_zip != null) {
								if (configDescr.hasAttribute("zip")) {//$NON-NLS-1$
									configDescr.setAttribute("zip", enable_zip.toLowerCase(Locale.ENGLISH));//$NON-NLS-1$
									logPropertySet(ENABLE_ZIP_TEXT, enable_zip.toLowerCase(Locale.ENGLISH));
								}
							}
							
							if (telium_compatibility != null) {
								if (configDescr.hasAttribute("teliumCompatibility")) {//$NON-NLS-1$
									// Compatibility values are stored exactly as given, because
									// validation already matched them case-sensitively.
									configDescr.setAttribute("teliumCompatibility", telium_compatibility);//$NON-NLS-1$
									logPropertySet(TELIUM_COMPATIBILITY_TEXT, telium_compatibility);
								}
							}
							
							if (default_telium_compatibility != null) {
								if (configDescr.hasAttribute("defaultTeliumCompatibility")) {//$NON-NLS-1$
									configDescr.setAttribute("defaultTeliumCompatibility", default_telium_compatibility);//$NON-NLS-1$
									logPropertySet(DEFAULT_TELIUM_COMPATIBILITY_TEXT, default_telium_compatibility);
								}
							}
							log("Done.");
						}
						// the properties are kept in the project's descriptor file
						telProj.getDescriptor().saveToDisk();
					} else {
						throw new BuildException(getTaskName() + ": '" + this.project_target + "'" + " is not a Telium project" + "!");//$NON-NLS-1$ //$NON-NLS-2$
					}
				} else {
					throw new BuildException(getTaskName() + ": '" + this.project_target + "'" + " project does not exist" + "!");//$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		} catch (CoreException ce) {
			// CoreException from the workspace calls is wrapped so that Ant reports it as a build
			// failure.
			throw new BuildException(ce);
		} finally {
			// the task ends once the jobs its work started have ended (the Ant runner ends the platform after the last task)
			CommandLineUtils.waitForJobs();
		}
	}
	
	/**
	 * Checks that mandatory parameters are set and that optional ones have valid values.
	 */
	private void checkParamsValidity() throws BuildException {
		// Check first if all mandatory parameters are set
		
		// Check if project parameter is correctly set
		if (project_target == null) {
			throw new BuildException(getTaskName() + ": mandatory " + "'" + PROJECT_PARAMETER + "' parameter is missing!");//$NON-NLS-1$ //$NON-NLS-2$
		}

		// check if config parameter is correctly set
		if (config_target == null) {
			throw new BuildException(getTaskName() + ": mandatory " + "'" + CONFIG_PARAMETER + "' parameter is missing!");//$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// check available options for telium compatibility attribute
		String paramValues = "";
		// paramOk and paramValues are reused by the default compatibility check, so they are reset
		// before it.
		boolean paramOk = false;
		if (telium_compatibility != null) {
			// "All" is accepted without checking the list, and only with this exact case. The
			// default compatibility check below has no such exception, so "All" is rejected there.
			if (!telium_compatibility.equals("All")) {//$NON-NLS-1$
				paramValues = "'" + "All" + "', ";//$NON-NLS-1$ //$NON-NLS-2$
				for (String teliumCompatibility : teliumCompatibilities) {
					paramValues = paramValues + "'" + teliumCompatibility + "', ";//$NON-NLS-1$ //$NON-NLS-2$
					if (telium_compatibility.equals(teliumCompatibility)) {
						paramOk = true;
					}
				}
				if (!paramOk) {
					// Removes the trailing ", " left by the loop. For example, "'All', 'Telium 1',
					// 'Telium 2', " becomes "'All', 'Telium 1', 'Telium 2'".
					paramValues = paramValues.substring(0, paramValues.length() - 2);
					throw new BuildException(getTaskName() + ": '" + TELIUM_COMPATIBILITY_PARAMETER + "' parameter -> '" + telium_compatibility + "' value is not valid (available values: " + paramValues + ")!");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}				
			}
		}
		
		// check available options for default telium compatibility attribute
		paramValues = "";
		// The flag is reset here so a match from the previous check cannot carry over.
		paramOk = false;
		if (default_telium_compatibility != null) {
			for (String teliumCompatibility : teliumCompatibilities) {
				paramValues = paramValues + "'" + teliumCompatibility + "', ";//$NON-NLS-1$ //$NON-NLS-2$
				if (default_telium_compatibility.equals(teliumCompatibility)) {
					paramOk = true;
				}
			}
			if (!paramOk) {
				paramValues = paramValues.substring(0, paramValues.length() - 2);
				throw new BuildException(getTaskName() + ": '" + DEFAULT_TELIUM_COMPATIBILITY_PARAMETER + "' parameter -> '" + default_telium_compatibility + "' value is not valid" + "!");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}				
		}
		
		// check if sign_after_build parameter is correctly set
		if (sign_after_build != null) {
			// The comparison ignores case, so "TRUE" or "False" pass here. Execute lowercases the
			// value before storing it.
			if (!sign_after_build.equalsIgnoreCase(Boolean.TRUE.toString()) && !sign_after_build.equalsIgnoreCase(Boolean.FALSE.toString())) {
				throw new BuildException(getTaskName() + ": '" + SIGN_AFTER_BUILD_PARAMETER + "' parameter -> '" + sign_after_build + "' value is not valid (available values: '" + Boolean.TRUE.toString() + "', '" + Boolean.FALSE.toString() + "')!");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}
		
		// check if generate_crc parameter is correctly set
		if (generate_crc != null) {
			if (!generate_crc.equalsIgnoreCase(Boolean.TRUE.toString()) && !generate_crc.equalsIgnoreCase(Boolean.FALSE.toString())) {
				throw new BuildException(getTaskName() + ": '" + GENERATE_CRC_PARAMETER + "' parameter -> '" + generate_crc + "' value is not valid (available values: '" +  Boolean.TRUE.toString() + "', '" + Boolean.FALSE.toString() + "')!");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}
		
		// check if enable_zip parameter is correctly set
		if (enable_zip != null) {
			if (!enable_zip.equalsIgnoreCase(Boolean.TRUE.toString()) && !enable_zip.equalsIgnoreCase(Boolean.FALSE.toString())) {
				throw new BuildException(getTaskName() + ": '" + ENABLE_ZIP_PARAMETER + "' parameter -> '" + enable_zip + "' value is not valid (available values: '" + Boolean.TRUE.toString() + "', '" + Boolean.FALSE.toString() + "')!");//$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$
			}
		}
	}
	
	/**
	 * Called only after an attribute has actually been written, so the log lists just the
	 * properties that changed.
	 */
	private void logPropertySet(String paramName, String paramValue) {
		 log("'" + paramName + "' property set to '" + paramValue + "'.");	
	}
}
