/*
 * Process adapter for simulation debugging. It starts processes through SimulationProcessFactory
 * and interrupts the inferior by sending INT through the simulation spawner that runs gdb.
 * interrupt goes straight to interruptInferior, which can look up the inferior PID by the name
 * given to setInferiorProcessName.
 */
package com.alnolix.ingedev.debug.mi.core.simulation;

import com.alnolix.ingedev.debug.mi.core.IngMIProcessAdapter;
import com.alnolix.ingedev.generic.simulation.SimulationProcessFactory;
import com.alnolix.ingedev.generic.simulation.SimulationSpawner;

import java.io.File;
import java.io.IOException;

import org.eclipse.cdt.debug.mi.core.MIInferior;
import org.eclipse.cdt.utils.spawner.Spawner;
import org.eclipse.core.runtime.IProgressMonitor;

public class IngSimulationMIProcessAdapter extends IngMIProcessAdapter {

	public String inferiorName;

	public IngSimulationMIProcessAdapter(String[] cmdLine, String commpath,
			IProgressMonitor monitor, File workingFolder) throws IOException {
		super(cmdLine, commpath, monitor, workingFolder);
	}
	
	public void setInferiorProcessName(String processName){
		inferiorName = processName;
	}


	@Override
	protected Process exec(String[] cmdarray, String[] envp, File dir)
	throws IOException {
		return SimulationProcessFactory.getFactory().exec(cmdarray, envp, dir);
	}


	@Override
	public void interrupt(MIInferior inferior) {
		interruptInferior(inferior);
	}


	@Override
	protected void interruptInferior(MIInferior inferior) {
		if (fGDBProcess instanceof Spawner) {
			SimulationSpawner gdbSpawner = (SimulationSpawner)fGDBProcess;
			// Resolve the inferior PID by its process name when it is not known yet
			if(inferior.getInferiorPID() == 0 && inferiorName != null){
				int pid = gdbSpawner.getInferiorPidByName(inferiorName);
				if(pid != 0){
					inferior.setInferiorPID(pid);
					gdbSpawner.raise(inferior.getInferiorPID(), gdbSpawner.INT);
				}
			}else{
				gdbSpawner.raise(inferior.getInferiorPID(), gdbSpawner.INT);
			}
			waitForInterrupt(inferior);
		}
		
	}
}
