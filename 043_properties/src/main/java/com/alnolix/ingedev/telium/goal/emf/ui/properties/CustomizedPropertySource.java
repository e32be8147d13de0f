/*
 * Wraps an EMF item property source so that each descriptor it builds is a
 * CustomizedPropertyDescriptor carrying the goal engine and its context; EMF's PropertySource
 * calls createPropertyDescriptor for each item descriptor.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties;

import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngine;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.ui.provider.PropertySource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class CustomizedPropertySource extends PropertySource {

	/**
	 * Kept only to be handed to every descriptor built below.
	 */
	IGoalEngine goalEngine;
	GoalEngineContext goalEngineContext;

	public CustomizedPropertySource(Object object, IItemPropertySource itemPropertySource, IGoalEngine goalEngine,
			GoalEngineContext goalEngineContext) {
		super(object, itemPropertySource);
		this.goalEngine = goalEngine;
		this.goalEngineContext = goalEngineContext;
	}

	@Override
	protected IPropertyDescriptor createPropertyDescriptor(IItemPropertyDescriptor itemPropertyDescriptor) {
		// object is the inherited field holding the edited model object.
		return new CustomizedPropertyDescriptor(object, itemPropertyDescriptor, goalEngine, goalEngineContext);
	}

}
