package com.alnolix.ingedev.telium.goal.engine.ui.core.registry;

/** 
 * Interface for GoalEngine accessors that would fit into a {@link GoalEngineRegistry}
 */
public interface IGoalEngineAccessor {
	
	/**
	 * @return the key identifying the engine in the registry
	 */
	public Object getKey();
}
