package com.alnolix.ingedev.bin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Reads values from the simulation configuration file of a project.
 */
public class SimulCfg {

    // -------------------------------------------------------------------------

    private final String EMPTY_STRING = ""; //$NON-NLS-1$

    /** Folder of the project holding the configuration file */
    public static final String SIMUL_CFG_FOLDER = "Simul";

    /** Name of the configuration file */
    private static final String SIMUL_CFG_NAME = "simul.cfg";

    /** Full path to configuration file */
    private String simulCfgAbsPath;

    // -------------------------------------------------------------------------

    /**
     * Thread class used to get output of a stream
     */
    static class StreamReader extends Thread {

        private InputStream is;

        private StringWriter sw;

        /**
         * get the result of the stream enter as an argument.
         * 
         * @param is the stream to get the result
         */
        StreamReader(InputStream is) {
            // The caller keeps ownership of the stream. This reader never closes it.
            this.is = is;
            sw = new StringWriter();
        }

        /**
         * Each byte is written as one char, so bytes above 127 come out as the Latin-1 character
         * with the same value.
         */
        public void run() {
            try {
                int c;
                // An IOException ends the loop and keeps the text read so far.
                while ((c = is.read()) != -1) {
                    sw.write(c);
                }
            } catch (IOException e) {
                // Do nothing, return the current response.
            }
        }

        /**
         * Get the result of the stream reader.
         * 
         * @return stream reader
         */
        String getResult() {
            // Complete only after the thread has been joined.
            return sw.toString();
        }
    }

    // -------------------------------------------------------------------------

    /**
     * Build a new instance of SimulCfg object. Path to configuration file is set to default.
     * 
     * @param projectFullPath project absolute path.
     * @throws CoreException throw exception if the simul.cfg file is not found.
     */
    public SimulCfg(File projectFullPath) throws CoreException {
        // For example, project C:\p gives C:\p\Simul\simul.cfg.
        simulCfgAbsPath = projectFullPath.getAbsolutePath() + File.separator + SIMUL_CFG_FOLDER
                + File.separator + SIMUL_CFG_NAME;

        File file = new File(simulCfgAbsPath);

        // Existence is checked only here. If the file vanishes later, the parser sees that, not
        // this class.
        if (!file.exists()) {
            IStatus status = new Status(IStatus.ERROR, BinPlugin.getPluginID(), -1, MessageFormat
                    .format("The file ''{0}'' is missing from the project.", simulCfgAbsPath), null);
            throw new CoreException(status);
        }
    }

    // -------------------------------------------------------------------------

    /**
     * Get application name for Download Flow V60 applications (old).
     * 
     * @return application name.
     * @throws CoreException encountered problem while parsing
     */
    public String getAppNameOldDF60() throws CoreException {
        // The query text, including its trailing quote, is passed verbatim after the slash.
        return getResult("appName \"");
    }

    /**
     * Get application name for Download Flow V60 applications (new).
     * 
     * @return application name.
     * @throws CoreException encountered problem while parsing
     */
    public String getAppNameNewDF60() throws CoreException {
        return getResult("appNameNew \"");
    }

    /**
     * Get name of simulation application (this is NOT application name).
     * 
     * @return simulation application name
     * @throws CoreException encountered problem while parsing
     */
    public String getCfgName() throws CoreException {
        return getResult("cfgName");
    }

    /**
     * Get application number.
     * 
     * @return application number.
     * @throws CoreException encountered problem while parsing
     */
    public String getAppliNumber() throws CoreException {
        return getResult("appNumber");
    }

    /**
     * Get version number.
     * 
     * @return version number.
     * @throws CoreException encountered problem while parsing
     */
    public String getVersionNumber() throws CoreException {
        return getResult("versionNumber");
    }

    /**
     * Get release number.
     * 
     * @return release number.
     * @throws CoreException encountered problem while parsing
     */
    public String getReleaseNumber() throws CoreException {
        return getResult("releaseNumber");
    }

    /**
     * Get domain number.
     * 
     * @return domain number.
     * @throws CoreException encountered problem while parsing
     */
    public String getDomainNumber() throws CoreException {
        return getResult("domainNumber");
    }

    /**
     * Get terminal type.
     * 
     * @return terminal type.
     * @throws CoreException encountered problem while parsing
     */
    public String getTerminalType() throws CoreException {
        return getResult("terminalType");
    }

    /**
     * Get system type.
     * 
     * @return system type.
     * @throws CoreException encountered problem while parsing
     */
    public String getSystemType() throws CoreException {
        return getResult("systemType");
    }

    // -----------------------------------------------------------------------------
    // Parse configuration file

    /**
     * Search for expression in the configuration file and returns the expression found in the file.
     * 
     * @param query Expression to be found in the configuration file.
     * @return the value found, or an empty string on error.
     * @throws CoreException encountered problem while parsing
     */
    private synchronized String getResult(String query) throws CoreException {

        // Synchronized so that calls on one instance run the parser one at a time.
        try {
            // Build the parser command
            String command = BinPlugin.getIngenicoToolsPath() + File.separator
                    + "cfgparser.exe"; //$NON-NLS-1$
            // One argument each, so a tools folder or config path containing spaces stays one
            // token on every platform. The query follows a slash, then the config path.
            Process process = Runtime.getRuntime().exec(
                    new String[] { command, "/" + query, simulCfgAbsPath });

            // Get result
            SimulCfg.StreamReader stream = new SimulCfg.StreamReader(process.getInputStream());
            // Output is drained on its own thread so the parser cannot block on a full pipe while
            // waitFor waits.
            stream.start();

            // Wait for process to terminate
            try {
                process.waitFor();
                // Joining after waitFor makes sure all output has been read before getResult.
                stream.join();
            } catch (InterruptedException e) {
                // If error, return empty string
                return EMPTY_STRING;
            }

            // Trimming removes the line ending, so "appNumber" output such as "12\r\n" becomes
            // "12".
            String result = stream.getResult().trim();

            // If error, return empty string
            if (result.startsWith("Error parsing")) {
                return EMPTY_STRING;
            }

            return result;
        } catch (IOException e) {
            // Also reached when exec itself fails, for example when cfgparser.exe is absent. A
            // CoreException from getIngenicoToolsPath passes through unchanged.
            IStatus status = new Status(IStatus.ERROR, BinPlugin.getPluginID(), -1,
                    "Cannot get path of tools", e); //$NON-NLS-1$
            throw new CoreException(status);
        }
    }

}
