/*
 * Equinox application that hands argument parsing and the project import to ImportProjectUtils,
 * passing its own application id, and always exits with EXIT_OK.
 */
package com.alnolix.ingedev.commandlineapplications;

import com.alnolix.ingedev.generic.commandlinetools.ImportProjectUtils;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

public class ImportProject implements IApplication
{
	@Override
	public Object start(IApplicationContext context) throws Exception
	{
		ImportProjectUtils.start(context,"com.alnolix.ingedev.commandlineapplications.importProject");

		return IApplication.EXIT_OK;
	}
	
	@Override
	public void stop() {
	}
}
