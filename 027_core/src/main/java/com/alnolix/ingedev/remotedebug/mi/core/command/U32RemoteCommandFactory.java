package com.alnolix.ingedev.remotedebug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.remote.command.IngRemoteCommandFactory;

/**
 * Factory class where all command instances must be created and returned by
 * Mwr to invoke the mi commands.
 * <br><br>
 * A method should be created here each time a command is needed.
 *
 */
public class U32RemoteCommandFactory extends IngRemoteCommandFactory {
    /**
     * Constructs the MWR command factory based on an MI protocol version.
     * @param miVersion - The mi version
     */
    public U32RemoteCommandFactory(String miVersion) {
        // The version given here is passed to every command this factory creates.
        super(miVersion);
    }

    /**
     * Invokes the monitor command to get all CHH configuration properties
     * @return - The command
     */
    public MILDbgProperties createMILDbgProperties() {
        // Each call returns a new command instance; none is cached or reused.
        return new MILDbgProperties(getMIVersion());
    }

    /**
     * Invokes the monitor command to get the heap statistics
     * @return - The command
     */
    public MIHeap createMIHeap() {
        return new MIHeap(getMIVersion());
    }

    /**
     * Invokes the monitor command to get the columns amount that the stack table consists of
     * @return - The command
     */
    public MIColumnsStack createMIColumnsStack() {
        return new MIColumnsStack(getMIVersion());
    }

    /**
     * Invokes the monitor command to get the tables values that the stack table consists of
     * @return - The command
     */
    public MIValuesStack createMIValuesStack() {
        return new MIValuesStack(getMIVersion());
    }

    /**
     * Invokes the monitor command to set an Ingenico configuration property
     * @param property
     * @param value
     * @return - The command
     */
    public MISetProperty createMISetProperty(String property, String value){
    	// Property and value are forwarded as given, so any spaces in them reach the command text
    	// unquoted.
    	return new MISetProperty(getMIVersion(), property, value);
    }

    /**
     * Invokes the monitor command for hashing the loaded files :)
     * @param file - file to hash
     * @return - The command
     */
    public MIHash createMIHash(String file){
   		// The file path is forwarded unchanged and appended after "hash ".
   		return new MIHash(getMIVersion(), file);
    }
}
