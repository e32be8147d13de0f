package com.alnolix.ingedev.telium.goal.emf.workspace.utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;

public class ResourceUtils
{



// ---------------------------------------- 
// public method
// ---------------------------------------- 
	/**
	 * Returns the resource of the file, loading it if needed.
	 * @param editingDomain
	 * @param iFile
	 * @return
	 */
	public static Resource loadResource(EditingDomain editingDomain, IFile iFile)
	{
		return loadResource(editingDomain, iFile, true);
	}

	/**
	 * Returns the resource of the file without loading it.
	 * @param editingDomain
	 * @param iFile
	 * @return
	 */
	public static Resource getResource(EditingDomain editingDomain, IFile iFile)
	{
		return loadResource(editingDomain, iFile, false);
	}

	/**
	 * Shared by loadResource (demand-load) and getResource (look-up only); with the flag false, a
	 * resource not yet in the set yields null.
	 */
	private static Resource loadResource(EditingDomain editingDomain, IFile iFile, boolean isAutoLoadOnDemand)
	{
		Assert.isNotNull(editingDomain);
		Assert.isNotNull(iFile);
		
		ResourceSet resourceSet = editingDomain.getResourceSet();
		String path = iFile.getFullPath().toString();
		/*
		* A path already containing '%' is taken as encoded and is not encoded again.
		*/
		boolean shouldEncod = path.contains("%")?false:true;
		URI tmpURI = URI.createPlatformResourceURI(path, shouldEncod);
		Resource result = resourceSet.getResource(tmpURI, isAutoLoadOnDemand);

		return result;
	}


	
	public static IFile getIFile(Resource resource)
	{
		IFile result = null;

		if (resource != null)
		{
			URI uri = resource.getURI();
			// Decodes only when the URI holds '%', mirroring the encode choice in loadResource.
			// The URI must be a platform resource URI, or toPlatformString gives null.
			result = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(uri.toString().contains("%")?true:false)));
		}
		return result;
	}


	/**
	 * Returns the first content of the resource, or null.
	 * @param resource
	 * @return
	 */
	public static EObject getRootElement(Resource resource)
	{
		EObject result = null;
		
		if (resource != null && !resource.getContents().isEmpty())
		{
			result = resource.getContents().get(0);
		}
		
		return result;
	}
}
