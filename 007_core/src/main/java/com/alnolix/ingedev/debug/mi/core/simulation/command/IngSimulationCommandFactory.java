/*
 * Command factory whose breakpoint insertion returns IngMIBreakInsertPending, passing every
 * argument through together with the factory's MI version.
 */
package com.alnolix.ingedev.debug.mi.core.simulation.command;

import com.alnolix.ingedev.debug.mi.core.command.IngCommandFactory;
import com.alnolix.ingedev.debug.mi.core.command.IngMIBreakInsertPending;

import org.eclipse.cdt.debug.mi.core.command.MIBreakInsert;

/**
 * Command factory for simulation sessions; breakpoints are inserted as pending.
 */
public class IngSimulationCommandFactory extends IngCommandFactory {

	public IngSimulationCommandFactory(String miVersion) {
		super(miVersion);
	}
	
	/**
	 * Each call builds a new command object, with the MI version taken from the constructor
	 * argument through getMIVersion.
	 */
	public MIBreakInsert createMIBreakInsert(boolean temporary, boolean hardware, String condition, int ignoreCount, String location, int tid) {
		return new IngMIBreakInsertPending(getMIVersion(), temporary, hardware, condition, ignoreCount, location, tid);
	}
}
