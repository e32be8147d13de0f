/*
 * Adds a project name and a changeable build configuration name to the run and DFS/SRAM flags held
 * by GenericSimulatedItem.
 */
package com.alnolix.ingedev.simulation.launch.ui;

/**
 * A simulated workspace project of the simulation launch: its name and the build configuration
 * to simulate.
 */
public class ProjectItem extends GenericSimulatedItem
{
	protected String name;

	protected String config;

	public ProjectItem(String name, String config, boolean clearDFS, boolean reloadDFS, boolean eraseSRAM,
			boolean shouldRun)
	{
		// The super constructor takes shouldRun first, unlike the parameter order of this
		// constructor.
		super(shouldRun, clearDFS, reloadDFS, eraseSRAM);
		this.name = name;
		this.config = config;
	}

	public String getName()
	{
		return name;
	}

	public String getConfig()
	{
		return config;
	}

	public void setConfig(String config)
	{
		this.config = config;
	}
}
