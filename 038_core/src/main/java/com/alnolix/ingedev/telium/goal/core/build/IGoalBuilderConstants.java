package com.alnolix.ingedev.telium.goal.core.build;

import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;

/**
 * Contains Goal builder constants
 */
public interface IGoalBuilderConstants {
	
	/** The Goal Project Builder ID */
	public static final String BUILDER_ID = GoalCoreActivator.getDefault().getBundle().getSymbolicName() + ".ingedevBuilder"; //$NON-NLS-1$
	
	/** Problem marker type used to report Goal build problems */
	public static final String GOAL_BUILD_PROBLEM = "com.alnolix.ingedev.telium.goal.core.goalbuildproblem"; //$NON-NLS-1$
	
	/** Goal template to be replaced by the inclusion of the 'widgetMappings.iml' file */
	public static final String INC_IML_FILE_NAME_TAG = "%INC_IML_FILE_TAG%"; //$NON-NLS-1$
	
}
