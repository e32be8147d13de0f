/*
 * Concrete tool chain named "ARM SDT" with descriptor ID "armSdt". Apart from its name, ID and
 * "ARM_SDT_FAMILLY" family, it gives the same answers as ArmRvdsToolChain: no remote debugging or
 * simulation, the terminal platform, the single define "__arm" and the ".16l" extension.
 */
package com.alnolix.ingedev.generic.internal.core;

import com.alnolix.ingedev.generic.core.AbstractToolChain;
import com.alnolix.ingedev.generic.core.IToolChain;

public class ArmSdtToolChain extends AbstractToolChain
{
    @Override
    public String getName()
    {
        return "ARM SDT";
    }

    @Override
    public String getDescriptorID()
    {
        return "armSdt";
    }

    @Override
    public boolean supportsRemoteDebug()
    {
        return false;
    }

    @Override
    public boolean supportsSimulation()
    {
        return false;
    }

    @Override
    public String[] getCompilerDefaultDefines()
    {
        // Built anew on each call, so changes a caller makes to this array never reach later
        // calls.
        return new String[] {"__arm"};
    }

    @Override
    public IToolChain.Platform getPlatform()
    {
        return IToolChain.Platform.PLATFORM_TERMINAL;
    }

    @Override
    public String getU32SysLibExtension() {
        return ".16l";
    }

    @Override
    public String getFamilly()
    {
        return "ARM_SDT_FAMILLY";
    }
}
