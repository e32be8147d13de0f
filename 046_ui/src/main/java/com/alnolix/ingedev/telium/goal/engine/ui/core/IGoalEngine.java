package com.alnolix.ingedev.telium.goal.engine.ui.core;

/**
 * Goal engine interface
 * 
 */
public interface IGoalEngine {

    /**
     * Returns the embedded engine's context
     * 
     * @return The engine's context.
     */
    GoalEngineContext getContext();

    /**
     * Returns the embedded engine's renderer
     * 
     * @return The engine's renderer
     */
    IGoalEngineRenderer getRenderer();

    /**
     * Returns the TBR generator associated with the edited file
     * 
     * @return The engine's TBR generator
     */
    ITBRGenerator getTBRGenerator();

    /**
     * @return the information of this emulator
     */
    String getInformationString();

    /**
     * Determines whether this GoalEngine instance is or not initialized
     * 
     * @return <b>true</b> if this instance is initialized, <b>false</b> otherwise
     */
    boolean isInitialized();

    /**
     * Initializes this GoalEngine with the specified context
     * 
     * @param context_p
     *            the context
     */
    void init(GoalEngineContext context_p);

    /**
     * Disposes this GoalEngine freeing the resources
     */
    void dispose();

}
