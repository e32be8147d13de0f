/*
 * Eclipse application entry point that passes its launch context and its own application id to the
 * shared project import routine.
 */
package com.alnolix.ingedev.generic.commandlinetools;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

public class ImportProject implements IApplication {

    public Object start(IApplicationContext context) throws Exception
    {
        // The id is used only in the usage line printed for -h.
        ImportProjectUtils.start(context, "com.alnolix.ingedev.generic.commandlinetools.importProject");
        return EXIT_OK;
    }

    public void stop()
    {
    }
}
