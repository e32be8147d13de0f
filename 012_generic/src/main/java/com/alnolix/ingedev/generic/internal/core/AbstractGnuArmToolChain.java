/*
 * Abstract base that fixes the answers shared by GNU ARM tool chains. It reports remote debugging
 * as supported and simulation as unsupported, and gives the terminal platform, "__GNUC__" as the
 * only default define, ".elf" as the system library extension and "GNU_ARM_FAMILLY" as the family.
 */
package com.alnolix.ingedev.generic.internal.core;

import com.alnolix.ingedev.generic.core.AbstractToolChain;
import com.alnolix.ingedev.generic.core.IToolChain;

public abstract class AbstractGnuArmToolChain extends AbstractToolChain
{
    @Override
    public boolean supportsRemoteDebug()
    {
        return true;
    }

    @Override
    public boolean supportsSimulation()
    {
        return false;
    }

    @Override
    public String[] getCompilerDefaultDefines()
    {
        // A new array is built on each call, so a caller that edits the result does not change
        // later answers.
        return new String[]{"__GNUC__"};
    }

    @Override
    public IToolChain.Platform getPlatform()
    {
        return IToolChain.Platform.PLATFORM_TERMINAL;
    }

    @Override
    public String getU32SysLibExtension() {
        return ".elf";
    }

    @Override
    public String getFamilly()
    {
        return "GNU_ARM_FAMILLY";
    }
}
