/*
 * Creates and saves an Ant launch configuration with a fixed name that runs Ant/build.xml of the
 * selected project and appears among the External Tools favourites.
 */
package com.alnolix.ingedev.generic.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;

public class GenericAntUtils {
	private static final String FAVORITE_GROUPS_KEY = "org.eclipse.debug.ui.favoriteGroups";
	private static final String EXTERNALTOOLS_GROUP_KEY = "org.eclipse.ui.externaltools.launchGroup";

	public static final String INGEDEV_ANT_LAUNCHER = "IngeDevAntLauncher";

	public static void createAntLaunchConfigurationInMetaData() throws CoreException {
		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfigurationType antType = launchManager.getLaunchConfigurationType("org.eclipse.ant.AntLaunchConfigurationType");
		// A null container stores the configuration in workspace metadata instead of a file in a
		// project.
		ILaunchConfigurationWorkingCopy workingCopy = antType.newInstance(null, INGEDEV_ANT_LAUNCHER);
		
		workingCopy.setAttribute("org.eclipse.ant.ui.DEFAULT_VM_INSTALL", false);
		// ${project_loc} is resolved at launch time, so one configuration serves whichever project
		// is selected.
		workingCopy.setAttribute( "org.eclipse.ui.externaltools.ATTR_LOCATION", "${project_loc}/Ant/build.xml" );
		// ${none} as build scope means no projects are built before Ant runs.
		workingCopy.setAttribute("org.eclipse.ui.externaltools.ATTR_LAUNCH_CONFIGURATION_BUILD_SCOPE", "${none}");
		workingCopy.setAttribute("org.eclipse.debug.core.appendEnvironmentVariables", true);
        // Show the configuration as a favorite of the External Tools launch group
        List<String> favorites = new ArrayList<String>();
        favorites.add(EXTERNALTOOLS_GROUP_KEY);
        workingCopy.setAttribute(FAVORITE_GROUPS_KEY, favorites);
        
        // Nothing is persisted until doSave; an unsaved working copy is simply discarded.
        workingCopy.doSave();
	}
}
