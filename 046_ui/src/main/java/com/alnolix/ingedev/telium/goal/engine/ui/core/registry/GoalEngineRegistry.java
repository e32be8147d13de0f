package com.alnolix.ingedev.telium.goal.engine.ui.core.registry;

import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngine;
import com.alnolix.ingedev.telium.goal.engine.ui.core.internal.GoalEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry facility that keep track of all currently existing {@link GoalEngine} instances
 */
public class GoalEngineRegistry {
	/**
	 * One shared registry; the protected constructor leaves room for subclasses but not for
	 * outside instances.
	 */
	public final static GoalEngineRegistry INSTANCE = new GoalEngineRegistry();
	
	/**
	 * Registry map of all known engines
	 */
	protected Map<Object, GoalEngine> _registry;
	
	/**
	 * Default constructor
	 */
	protected GoalEngineRegistry() {
		_registry = new HashMap<Object, GoalEngine>();
	}
	
	/**
	 * Register an element reference for a {@link GoalEngineContext} in the registry
	 * @param key_p
	 * @param context_p
	 * @return an instance of newly registered engine which has already been initialized with the context
	 */
	public GoalEngine register(Object key_p, GoalEngineContext context_p) {
		// Every call creates a new engine; registering a key that is already present replaces the
		// previous engine in the map.
		GoalEngine engine = GoalEngine.createEngine();
		// The engine is initialised before it is stored, so lookups only see engines that already
		// have their context.
		engine.init(context_p);
		_registry.put(key_p, engine);
		
		return engine;
	}
	
	/**
	 * @param accessor_p
	 * @return the {@link IGoalEngine} for a given accessor
	 */
	public IGoalEngine getEngine(IGoalEngineAccessor accessor_p) {
		// Keys match by equals and hashCode; an unregistered key returns null.
		return _registry.get(accessor_p.getKey());
	}
	
	/**
	 * Shortcut for context access from registry
	 * @param accessor_p
	 * @return the {@link GoalEngineContext} for a given accessor
	 */
	public GoalEngineContext getContext(IGoalEngineAccessor accessor_p) {
		IGoalEngine engine = getEngine(accessor_p);
		GoalEngineContext context = engine.getContext();
		return context;
	}
}
