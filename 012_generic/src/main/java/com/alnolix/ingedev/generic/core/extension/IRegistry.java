package com.alnolix.ingedev.generic.core.extension;

/**
 * Registry lifecycle: initialize it, then clean to erase context information.
 */
public interface IRegistry {
    /**
     * Initializes the registry.
     */
    void initialize();

    /**
     * This method should erase information from the context
     */
    void clean();

}
