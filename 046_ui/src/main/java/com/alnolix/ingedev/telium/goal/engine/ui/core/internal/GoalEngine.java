package com.alnolix.ingedev.telium.goal.engine.ui.core.internal;

import com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.DefaultGmlToTBRConverterOptions;
import com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.IGmlToTBRConverterOptions;
import com.alnolix.ingedev.telium.goal.core.utils.TBRUtils;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngine;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngineRenderer;
import com.alnolix.ingedev.telium.goal.engine.ui.core.ITBRGenerator;
import com.alnolix.ingedev.telium.goal.engine.ui.core.internal.utils.GoalEngineUtils;

import org.eclipse.core.runtime.IStatus;

/**
 * @see IGoalEngine
 * 
 */
public class GoalEngine implements IGoalEngine {

    /**
     * Engine context
     */
    protected GoalEngineContext _goalEngineContext;

    /**
     * Indicates whether this instance is or not initialized
     */
    protected boolean _isEngineInitialized = false;

    /**
     * JNI GOAL processor engine
     */
    protected IGoalEngineRenderer _jniHandler = null;

    /**
     * TBR generator
     */
    protected ITBRGenerator _tbrGenerator = null;

    /**
     * Instantiates a new <code>GoalEngine</code> and returns it
     * 
     * @return a new <code>GoalEngine</code> instance.
     */
    public static GoalEngine createEngine() {
        return new GoalEngine();
    }

    /**
     * Constructs an engine with a default state
     */
    protected GoalEngine() {
    }

    /**
     * Sets the specified context with this GoalEngine
     * 
     * @param goalEngineContext_p
     *            The goal engine context
     */
    public void setContext(GoalEngineContext goalEngineContext_p) {
        _goalEngineContext = goalEngineContext_p;
    }

    /**
     * @return the engine's context
     */
    public GoalEngineContext getContext() {
        return _goalEngineContext;
    }

    public String getInformationString() {
        return GoalEngineUtils.getInformationString(this);
    }

    /**
     * @return the _tbrGenerator
     */
    public ITBRGenerator getTBRGenerator() {
        return _tbrGenerator;
    }

    /**
     * Initializes this GoalEngine with the specified context
     * 
     * @param context_p
     *            The context
     */
    public void init(GoalEngineContext context_p) {
        _goalEngineContext = context_p;
        // A new generator and JNI handler are created on every init, replacing any from a previous
        // call.
        _tbrGenerator = new DummyTBRGenerator();
        // The handler receives this engine, whose context is already set above.
        _jniHandler = new GoalEngineJNIHandler(this);

        // Init. the TBR generator
        _tbrGenerator.init(context_p.getEditedFile());
        // The generation status is not checked. Whether the engine counts as initialized depends
        // only on createInstance below.
        IGmlToTBRConverterOptions converterOptions = DefaultGmlToTBRConverterOptions.DEFAULT_WYSIWYG_OPTIONS;
        _tbrGenerator.generateTBRFile(converterOptions);

        // Checks if the GoalEngine can be initialized
        _isEngineInitialized = false;
        if (_jniHandler.createInstance().getSeverity() == IStatus.OK) {
            _isEngineInitialized = true;
        }
    }

    /**
     * Disposes this parts handlers
     */
    public void dispose() {
        // _jniHandler is null until init has run.
        _jniHandler.dispose();
        // Delete binary files.
        TBRUtils.deleteBinaries(_goalEngineContext.getEditedFile());

        // Cleared only after the handler is disposed and the binaries are deleted, so
        // isInitialized stays true if either step throws.
        _isEngineInitialized = false;
    }

    /**
     * @return <b>true</b> if this instance is initialized, <b>false</b> otherwise
     */
    public boolean isInitialized() {
        return _isEngineInitialized;
    }

    /**
     * @return the engine's renderer
     */
    public IGoalEngineRenderer getRenderer() {
        return _jniHandler;
    }

}
