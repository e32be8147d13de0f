package com.alnolix.ingedev.generic.emf.ui.utils;

import com.alnolix.ingedev.generic.emf.utils.GenM2Utils;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.EMFEditPlugin;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Utility class to get Label provider information
 */
public class EObjectLabelProviderUtils
{
	/**
	 * Get the Text From the object
	 * @param eobject_p
	 * @return
	 */
	public static String getText(EObject eobject_p)
	{
		// Without a label provider the text is an empty string.
		String result="";
		IItemLabelProvider itemLabelProvider = getItemLabelProvider(eobject_p);
		if(itemLabelProvider!=null)
		{
			result = itemLabelProvider.getText(eobject_p);
		}
		return result;
	}
	
	/**
	 * Get the Image From the object
	 * @param eobject_p
	 * @return
	 */
	public static Image getImage(EObject eobject_p)
	{
		Object result=null;
		IItemLabelProvider itemLabelProvider = getItemLabelProvider(eobject_p);
		if(itemLabelProvider!=null)
		{
			result = itemLabelProvider.getImage(eobject_p);
		}
		// The provider's image may be any object the registry accepts; a null image stays null
		// instead of being converted.
		return result!=null?getImageFromObject(result):null;
	}
	/**
	 * Get the ImageDescriptor From the object
	 * @param eobject_p
	 * @return
	 */
	public static ImageDescriptor getImageDescriptor(EObject eobject_p)
	{
		Object result=null;
		IItemLabelProvider itemLabelProvider = getItemLabelProvider(eobject_p);
		if(itemLabelProvider!=null)
		{
			result = itemLabelProvider.getImage(eobject_p);
		}
		return result!=null?getImageDescriptorFromObject(result):null;
	}
	/**
	 * Get the Image From the object
	 * @param image_p
	 * @return
	 */
	public static Image getImageFromObject(Object image_p)
	{
		return ExtendedImageRegistry.getInstance().getImage(image_p);
	}
	
	/**
	 * Get the ImageDescriptor From the object
	 * @param image_p
	 * @return
	 */
	public static ImageDescriptor getImageDescriptorFromObject(Object image_p)
	{
		return ExtendedImageRegistry.getInstance().getImageDescriptor(image_p);
	}

	/**
	 * Get The LabelProvider for a EObject
	 * @param eobject_p
	 * @return
	 */
	private static IItemLabelProvider getItemLabelProvider(EObject eobject_p)
	{
		IItemLabelProvider result = null;
		// Adapter Couple could be send by Editor (IAdaptable)
		AdapterFactoryEditingDomain editingDomain = getEditingDomainAdapterFactory(eobject_p);
		if (editingDomain != null)
		{
			// Uses the domain's own adapter factory, so labels match those shown by its editor.
			result = (IItemLabelProvider) editingDomain.getAdapterFactory().adapt(eobject_p, IItemLabelProvider.class);
		}
		// Without an editing domain, fall back on the adapter factory registered for the EClass's package
		else if (eobject_p != null)
		{
			EClass eClass = eobject_p.eClass();
			result = getItemLabelProvider(eClass);
		}
		return result;
	}
	
	/**
	 * Get The LabelProvider for a EClass
	 * @param eClass_p
	 * @return
	 */
	private static IItemLabelProvider getItemLabelProvider(EClass eClass_p)
	{
		IItemLabelProvider result = null;
		if(eClass_p != null)
		{
			Collection<Object> args = new ArrayList<Object>();
			args.add(eClass_p.getEPackage());
			args.add(IItemPropertySource.class);
			// The descriptor key is the EClass's package plus IItemPropertySource; a fresh adapter
			// factory is created on every call.
			ComposedAdapterFactory.Descriptor descriptor = EMFEditPlugin.getComposedAdapterFactoryDescriptorRegistry().getDescriptor(args);
			if (descriptor != null)
			{
				AdapterFactory af = descriptor.createAdapterFactory();
				// The provider comes from a new instance of the EClass, not from eobject_p, yet
				// callers apply it to eobject_p; this holds only while the provider is not bound to
				// the instance it was adapted from.
				result = (IItemLabelProvider)af.adapt(GenM2Utils.createEObject(eClass_p),IItemLabelProvider.class);
			}
		}
		return result;
	}
	
	

	/**
	 * Get the EditDomain describe in the EObject
	 * @param eobject_p
	 * @return
	 */
	private static AdapterFactoryEditingDomain getEditingDomainAdapterFactory(EObject eobject_p)
	{
		// A null object or one with no editing domain yields null, which sends the lookup to the
		// package registry.
		return eobject_p!=null?(AdapterFactoryEditingDomain) AdapterFactoryEditingDomain.getEditingDomainFor(eobject_p):null;
	}
}
