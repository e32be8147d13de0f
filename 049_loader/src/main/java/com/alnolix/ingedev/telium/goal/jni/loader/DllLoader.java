package com.alnolix.ingedev.telium.goal.jni.loader;

/**
 * Loads native libraries (dll/so) by file path.
 */
public class DllLoader {

    /**
     * Loads the native library at the given path through {@link System#load(String)}.
     *
     * @param dllPath
     *            absolute path of the dll or so file
     */
    public static void loadDLL(final String dllPath) {
        // Throws UnsatisfiedLinkError for relative or unloadable paths, NullPointerException for
        // null.
        System.load(dllPath);
    }

}
