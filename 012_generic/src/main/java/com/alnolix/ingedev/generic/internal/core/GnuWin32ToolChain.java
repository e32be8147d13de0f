/*
 * Concrete tool chain named "GNU WIN32" with descriptor ID "gnuWin32". It supports simulation but
 * not remote debugging, and gives the WIN32 platform, the two default defines "__GNUC__" and
 * "WIN32", no system library extension and "GNU_WIN32_FAMILLY" as the family.
 */
package com.alnolix.ingedev.generic.internal.core;

import com.alnolix.ingedev.generic.core.AbstractToolChain;
import com.alnolix.ingedev.generic.core.IToolChain;

public class GnuWin32ToolChain extends AbstractToolChain
{
    @Override
    public String getName()
    {
        return "GNU WIN32";
    }

    @Override
    public String getDescriptorID()
    {
        return "gnuWin32";
    }

    @Override
    public boolean supportsRemoteDebug()
    {
        return false;
    }

    @Override
    public boolean supportsSimulation()
    {
        return true;
    }

    @Override
    public String[] getCompilerDefaultDefines()
    {
        // A new array per call, so a caller editing it does not affect later answers.
        return new String[] {"__GNUC__","WIN32"};
    }

    @Override
    public IToolChain.Platform getPlatform()
    {
        return IToolChain.Platform.PLATFORM_WIN32;
    }

    @Override
    public String getU32SysLibExtension() {
        // No extension is given for this tool chain: the result is null rather than an empty
        // string.
        return null;
    }

    @Override
    public String getFamilly()
    {
        return "GNU_WIN32_FAMILLY";
    }
}
