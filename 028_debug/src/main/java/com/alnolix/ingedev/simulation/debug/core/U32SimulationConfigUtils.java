/*
 * Converts the list-valued launch attributes between arrays and single strings, and reads the
 * simulated project lists out of an ILaunchConfiguration. The create methods join entries with the
 * platform path separator and parseString splits them back. The getters therefore work on
 * positions: names, configs and should-run flags stored under separate keys are matched by index.
 * Two checked getters treat missing trailing flags as checked.
 * getCheckedWorkspaceSimulatedProjects instead requires all three lists to be the same length and
 * throws otherwise.
 */
package com.alnolix.ingedev.simulation.debug.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;

public class U32SimulationConfigUtils {
	
	/**
	 * Pairs a project name with the config found at the same index of the configs list.
	 */
	public static class SimulatedProject {
		public String u32Project;
		public String config;
		
		public SimulatedProject(String u32Project, String config) {
			this.u32Project = u32Project;
			this.config = config;
		}
	};
	
	/**
	 * The path separator is ';' on Windows and ':' elsewhere, so an entry containing it is split
	 * into several entries when read back.
	 */
	private final static String STRING_SEPARATOR = System.getProperty("path.separator");
	
	/**
	 * StringTokenizer drops empty tokens, so "" yields an empty array and an empty entry vanishes,
	 * shifting later entries down one index; with ';' as separator, "a;;b" gives two entries.
	 */
	public static String[] parseString(String stringList) {
		StringTokenizer st = new StringTokenizer(stringList, STRING_SEPARATOR);
		ArrayList<String> v = new ArrayList<String>();
		while(st.hasMoreElements()) {
			v.add(st.nextToken());
		}
		
		return v.toArray(new String[v.size()]);		
	}
	
	
	/**
	 * Only the exact, case-sensitive text true maps to true; "TRUE" or "yes" give false.
	 */
	public static boolean[] parseStringToBoolean(String stringList) {
		
		StringTokenizer st = new StringTokenizer(stringList, STRING_SEPARATOR);
		ArrayList<String> v = new ArrayList<String>();
		while(st.hasMoreElements()) {
			v.add(st.nextToken());
		}
		
		boolean[] output = new boolean[v.size()];
		
		for (int i = 0; i < output.length; i++) {
			if (v.get(i).equals(Boolean.TRUE.toString())) {
				output[i] = true;
			}
			else {
				output[i] = false;
			}
		}
		
		return output;		
	}
	
	/**
	 * Puts the separator between entries only, so an empty array gives "" and {"a","b"} gives
	 * "a;b" with ';' as separator.
	 */
	public static String createString(String[] stringTable) {
		String stringList = new String();
		
		for (int i = 0; i < stringTable.length; i++) {
			if (i != stringTable.length - 1) {
				stringList += stringTable[i] + STRING_SEPARATOR;
			}
			else {
				stringList += stringTable[i];
			}
		}
		
		return stringList;
	}
	
	/**
	 * Writes true or false for each entry in the same joined form, so parseStringToBoolean
	 * reverses it.
	 */
	public static String createStringFromBooleanTable(boolean[] booleanTable) {
		String stringList = new String();
		
		for (int i = 0; i < booleanTable.length; i++) {
			
			if (i != booleanTable.length - 1) {
				if (booleanTable[i]) {
					stringList += Boolean.TRUE.toString() + STRING_SEPARATOR;
				}
				else {
					stringList += Boolean.FALSE.toString() + STRING_SEPARATOR;
				}	
			}
			else {
				if (booleanTable[i]) {
					stringList += Boolean.TRUE.toString();
				}
				else {
					stringList += Boolean.FALSE.toString();
				}
			}
		}
		
		return stringList;		
	}

	public static String[] getSimulatedWorkspaceProjects (ILaunchConfiguration config) throws CoreException {
		String projectsName = config.getAttribute(IU32SimulationConstants.ATTR_PROJECT_NAMES, ""); //$NON-NLS-1$
		if (projectsName.equals("")) {//$NON-NLS-1$
			return new String[0];
		}
		else {
			return parseString(projectsName);			
		}
	}
	
	/**
	 * With names a;b;c and the flags stored as just false, a is skipped and the result is b and c.
	 */
	public static String[] getCheckedSimulatedWorkspaceProjects (ILaunchConfiguration config) throws CoreException {
		Vector<String> checkedProjects = new Vector<String>(0);
		String projectsName = config.getAttribute(IU32SimulationConstants.ATTR_PROJECT_NAMES, ""); //$NON-NLS-1$
		if (projectsName.equals("")) {//$NON-NLS-1$
			return new String[0];
		}
		else {
			String projectTable[] = parseString(projectsName);
			
			String shouldRun = config.getAttribute(IU32SimulationConstants.ATTR_PROJECT_SHOULD_RUN, ""); //$NON-NLS-1$
			String shouldRunTable[] = parseString(shouldRun);
			// projects without a should-run flag are treated as checked
			for (int i = 0; i < projectTable.length; i++) {
				if (i >= shouldRunTable.length || Boolean.valueOf(shouldRunTable[i]).booleanValue()) {
					checkedProjects.add(projectTable[i]);
				}
			}
		}
		return checkedProjects.toArray(new String[checkedProjects.size()]);
	}

	/**
	 * No empty check is needed here, since parseString already returns an empty array for "".
	 */
	public static String[] getSimulatedConfigs (ILaunchConfiguration config) throws CoreException {
		String projectsName = config.getAttribute(IU32SimulationConstants.ATTR_PROJECT_CONFIGS, ""); //$NON-NLS-1$
		return parseString(projectsName);
	}
	
	/**
	 * Filters configs by the same flag list and rule as getCheckedSimulatedWorkspaceProjects, so
	 * both results line up when names and configs have equal length.
	 */
	public static String[] getCheckedSimulatedConfigs (ILaunchConfiguration config) throws CoreException {
		Vector<String> checkedConfigs = new Vector<String>(0);
		String projectsConfigs = config.getAttribute(IU32SimulationConstants.ATTR_PROJECT_CONFIGS, ""); //$NON-NLS-1$
		if (projectsConfigs.equals("")) {//$NON-NLS-1$
			return new String[0];
		}
		else {
			String configsTable[] = parseString(projectsConfigs);
			
			String shouldRun = config.getAttribute(IU32SimulationConstants.ATTR_PROJECT_SHOULD_RUN, ""); //$NON-NLS-1$
			String shouldRunTable[] = parseString(shouldRun);
			for (int i = 0; i < configsTable.length; i++) {
				if (i >= shouldRunTable.length || Boolean.valueOf(shouldRunTable[i]).booleanValue()) {
					checkedConfigs.add(configsTable[i]);
				}
			}
		}
		return checkedConfigs.toArray(new String[checkedConfigs.size()]);		
	}
	
	
	public static String[] getSimulatedExternalProjects (ILaunchConfiguration config) throws CoreException {
		String projectsName = config.getAttribute(IU32SimulationConstants.ATTR_EXTERNAL_PROJECT_NAMES, ""); //$NON-NLS-1$
		return parseString(projectsName);
	}
	
	public static String[] getSimulatedExtraBinProjects (ILaunchConfiguration config) throws CoreException {
		String extraBinProjectsName = config.getAttribute(IU32SimulationConstants.ATTR_EXTRA_BIN_PROJECT_NAMES, ""); //$NON-NLS-1$
		return parseString(extraBinProjectsName);
	}

	/**
	 * Unlike the two checked getters above, this one needs a flag for each project; three empty
	 * attributes give an empty list.
	 */
	public static Collection<SimulatedProject> getCheckedWorkspaceSimulatedProjects(
			ILaunchConfiguration config) throws CoreException {
		
		  List<SimulatedProject> simulatedProjects = new ArrayList<SimulatedProject>();
		  
		  String[] projNames = parseString(config.getAttribute(IU32SimulationConstants.ATTR_PROJECT_NAMES, ""));
		  String[] shouldRun = parseString(config.getAttribute(IU32SimulationConstants.ATTR_PROJECT_SHOULD_RUN, ""));
		  String[] configs = parseString(config.getAttribute(IU32SimulationConstants.ATTR_PROJECT_CONFIGS, ""));
		  
		  // A list that lost an empty entry during parsing also fails this check.
		  if(projNames.length == shouldRun.length && projNames.length == configs.length) {
			  for (int i=0; i < projNames.length; i++) {
				  if(Boolean.valueOf(shouldRun[i]).booleanValue()) {
					  simulatedProjects.add(new SimulatedProject(projNames[i], configs[i]));
				  }
			  }
		  } else {
			  throw new CoreException(new Status(Status.ERROR, U32SimulationCorePlugin.getPluginID(),
					  				"Invalid launch: attributes have different sizes"));
		  }
		  
		return simulatedProjects;
	}
}
