package com.alnolix.ingedev.telium.goal.emf.ui.properties.provider;

import com.alnolix.ingedev.telium.goal.emf.ui.properties.CustomizedPropertySource;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngine;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * This class implements an {@link IPropertySourceProvider} allowing it to deal
 * with objects from class {@link EditPart}.
 * 
 */
public class GEFandEMFCompliantPropertySourceProvider extends AdapterFactoryContentProvider
{

    /**
     * Both stay null when the adapter-factory-only constructor is used. They are passed unchanged
     * to each CustomizedPropertySource.
     */
    IGoalEngine goalEngine = null;
    GoalEngineContext goalEngineContext = null;
	
	/**
	 * Constructor
	 * 
     * @param adapterFactory AdapterFactory used to create adapters
	 */
    public GEFandEMFCompliantPropertySourceProvider(AdapterFactory adapterFactory)
    {
        // call super
        super(adapterFactory);
    }

    public GEFandEMFCompliantPropertySourceProvider(AdapterFactory adapterFactory, IGoalEngine goalEngine, GoalEngineContext goalEngineContext)
    {
        // call super
        super(adapterFactory);
        this.goalEngine = goalEngine;
        this.goalEngineContext = goalEngineContext;
    }

	/**
	 * Gets the property source for an object.
	 * 
	 * If the <code>object</code> object is an <code>EditPart</code>, then
	 * the associated EMF model is sent to the super-class.
	 * 
	 */
	@Override
	public IPropertySource getPropertySource(Object object)
	{
		Object modelObject = null;
		
		// workaround : object can be an EditPart. However,
		// AdapterFactoryContentProvider was expecting to reach IEditingDomainItemProvider
		// from an EditPart
		if (object instanceof EditPart)
		{
			// we get the EMF model from the edit part
			modelObject = ((EditPart) object).getModel();
		}
		else
		{
			modelObject = object;
		}
		
		// The superclass adapts the model to an item property source and then calls
		// createPropertySource below.
		return super.getPropertySource(modelObject);
	}

    /**
     * {@inheritDoc}
     */
    @Override
    protected IPropertySource createPropertySource(Object object, IItemPropertySource itemPropertySource)
    {
        // The EditPart check is repeated here so the property source is always built on the model
        // object, even when this method gets an EditPart directly.
        Object modelObject = null;
        if (object instanceof EditPart)
        {
            // we get the EMF model from the edit part
            modelObject = ((EditPart) object).getModel();
        }
        else
        {
            modelObject = object;
        }

        // use the customized property source
        return new CustomizedPropertySource(modelObject, itemPropertySource, goalEngine, goalEngineContext);
    }
}
