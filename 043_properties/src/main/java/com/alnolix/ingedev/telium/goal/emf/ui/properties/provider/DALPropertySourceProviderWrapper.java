package com.alnolix.ingedev.telium.goal.emf.ui.properties.provider;

import com.alnolix.ingedev.telium.goal.emf.ui.properties.UnwrappingPropertySource;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngine;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.gef.EditPart;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * This class defines a wrapper for {@link IPropertySourceProvider} in order to
 * deal with {@link EditPart}.
 * 
 */
public class DALPropertySourceProviderWrapper implements IPropertySourceProvider
{
    // property source provider
    protected IPropertySourceProvider _propertySourceProvider = null;
    // flag to indicate whether the null resources must be managed by the
    // wrapping or not
    protected boolean                 _nullResourcesWrapping = false;

    /**
     * Construtor
     * 
     * @param adapterFactory_p
     *            adapter factory
     * @param nullResourcesWrapping_p
     *            wrapping null resources
     */
    public DALPropertySourceProviderWrapper(AdapterFactory adapterFactory_p, boolean nullResourcesWrapping_p)
    {
        // This constructor gives the inner provider no engine or context, so the property sources
        // it builds get null for both.
        _propertySourceProvider = new GEFandEMFCompliantPropertySourceProvider(adapterFactory_p);

        _nullResourcesWrapping = nullResourcesWrapping_p;
    }

    public DALPropertySourceProviderWrapper(AdapterFactory adapterFactory_p, boolean nullResourcesWrapping_p,
        IGoalEngine goalEngine, GoalEngineContext goalEngineContext)
    {
        // The engine and context are handed on unchanged to every property source the inner
        // provider creates.
        _propertySourceProvider = new GEFandEMFCompliantPropertySourceProvider(adapterFactory_p, goalEngine, goalEngineContext);

        _nullResourcesWrapping = nullResourcesWrapping_p;
    }

    /**
     * Gets the property source for an object.
     * 
     * If the <code>object</code> object is an <code>EditPart</code>, then the
     * associated EMF model is sent to the property source provider.
     * 
     */
    @Override
    public IPropertySource getPropertySource(Object object)
    {
        IPropertySource source = null;

        // workaround : object can be an EditPart. However,
        // AdapterFactoryContentProvider was expecting to reach IEditingDomainItemProvider
        // from an EditPart
        if (object instanceof EditPart)
        {
            // we get the EMF model from the edit part
            source = _propertySourceProvider.getPropertySource(((EditPart) object).getModel());
        }
        else
        {
            // Any other object, including null, is passed on unchanged.
            source = _propertySourceProvider.getPropertySource(object);
        }

        // Wrapping only happens when the flag is set. A null source stays null either way, so
        // callers never get a wrapper around nothing.
        if (_nullResourcesWrapping)
        {
            if (source != null)
            {
                return new UnwrappingPropertySource(source);
            }
            else
            {
                return null;
            }
        }
        else
        {
            // Without the flag, the inner provider's source is returned as is.
            return source;
        }
    }
}
