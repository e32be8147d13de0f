/*
 * Reads the CDT build variables of a project's first configuration and keeps only the storable
 * ones. It also formats variables as NAME=value strings appended to an environment list.
 */
package com.alnolix.ingedev.generic.core.utils;

import java.util.ArrayList;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.cdtvariables.CdtVariableException;
import org.eclipse.cdt.core.cdtvariables.ICdtVariable;
import org.eclipse.cdt.core.cdtvariables.ICdtVariableManager;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.core.resources.IProject;

public class EnvUtils {

	// Only the variables of the first configuration of the project are inspected.
	public static ArrayList<ICdtVariable> getStorableCdtVariable(IProject project) {
		// Stays null when CDT has no description for the project, so callers get null rather than
		// an empty list.
		ArrayList<ICdtVariable> storeVar = null;
		ICProjectDescription prjDesc = CoreModel.getDefault()
				.getProjectDescription(project);

		if (prjDesc != null) {
			ICConfigurationDescription[] descs = prjDesc.getConfigurations();

			ICdtVariableManager cdtVarMgr = CCorePlugin.getDefault()
					.getCdtVariableManager();

			ICdtVariable[] cdtVars = cdtVarMgr.getVariables(descs[0]);


			ArrayList<ICdtVariable> userVar = new ArrayList<ICdtVariable>();
			ArrayList<ICdtVariable> envVar = new ArrayList<ICdtVariable>();
			ArrayList<ICdtVariable> otherVar = new ArrayList<ICdtVariable>();
			storeVar = new ArrayList<ICdtVariable>();

			// The checks run in order, so a user or environment variable is never tested for the
			// storable class name, even if its class matches; only the storable group is returned.
			for (ICdtVariable cdtVar : cdtVars) {
				if (cdtVarMgr.isUserVariable(cdtVar, descs[0])) {
					userVar.add(cdtVar);
				} else if (cdtVarMgr.isEnvironmentVariable(cdtVar, descs[0])) {
					envVar.add(cdtVar);
				} else if (cdtVar.getClass().getName()
						.contains("StorableCdtVariable"))
					storeVar.add(cdtVar);
				else
					otherVar.add(cdtVar);
			}
		}
		return storeVar;
	}

	public static void addToEnvVar(ArrayList<String> envVars,
			ArrayList<ICdtVariable> cdtVars) throws CdtVariableException {
		for (ICdtVariable cdtVar : cdtVars) {
			// getStringValue may throw CdtVariableException, which propagates; entries already
			// added stay in envVars.
			envVars.add(cdtVar.getName() + "=" + cdtVar.getStringValue());
		}
	}

}
