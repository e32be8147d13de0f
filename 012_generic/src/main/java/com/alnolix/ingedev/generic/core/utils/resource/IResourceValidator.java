package com.alnolix.ingedev.generic.core.utils.resource;

import org.eclipse.core.resources.IResource;

/**
 * This interface allows validating a resource by calling the {@link #accept(IResource)} method.
 */
public interface IResourceValidator
{


    /**
     * Checks whether the resource is accepted by this validator.
     *
     * @param resource The resource to validate
     *
     * @return True if the resource is accepted. False otherwise.
     */
    public boolean accept(IResource resource);

    /**
     * Returns the message to display if the resource is not accepted.
     */
    public String getErrorMessage();
}
