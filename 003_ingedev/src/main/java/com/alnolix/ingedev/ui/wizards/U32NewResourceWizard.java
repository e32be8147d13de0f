/*
 * Abstract base for the plugin's new-resource wizards that sets the wizard's default page image
 * from the plugin bundle's icons location.
 */
package com.alnolix.ingedev.ui.wizards;

import com.alnolix.ingedev.generic.ui.wizards.NewResourceWizard;
import com.alnolix.ingedev.ui.UiPlugin;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;

public abstract class U32NewResourceWizard extends NewResourceWizard
{


	@Override
	protected void initializeDefaultPageImageDescriptor()
	{
		String iconPath= "icons/";
		try
		{
		  // The bundle root serves as the base URL, so the icon path resolves inside the installed
		  // plugin rather than the working directory.
		  URL installURL = UiPlugin.getDefault().getBundle().getEntry("/");
		  URL url = new URL(installURL, iconPath + "");
		  ImageDescriptor desc = ImageDescriptor.createFromURL(url);
		  setDefaultPageImageDescriptor(desc);
		  
		} catch (MalformedURLException e)
		{			
			//  don't do anything
		}
		
	}


}
