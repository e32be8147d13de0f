/*
 * Runs caller-supplied header text through the ARM GCC preprocessor by writing a temporary
 * makefile and starting make, then returns the preprocessed output as bytes. Calls must follow a
 * fixed order. init writes the makefile into the project folder and builds the process
 * environment. createFile writes the input header. preprocessFile runs make and reads the output
 * file. release removes the makefile and the input and output files and resets the state. On
 * failure, the input and output files are removed before a CoreException is thrown.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.utils.ThreadUtils;
import com.alnolix.ingedev.core.utils.U32OsUtils;
import com.alnolix.ingedev.internal.core.GnuArmToolChain;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class UserExportTmpFile implements IFileGeneratorConst
{
	private static final String GNU_COMPILER_NAME = "arm-elf-gcc.exe" ;
	public static final String INPUT_TMP_FILE_NAME = "_inputFile_.h" ;
	public static final String OUTPUT_TMP_FILE_NAME = "_outputFile_.tmp" ;
	public static final String MAKEFILE_TMP_FILE_NAME = "_makefile_.tmp" ;

	/**
	 * Set only at the end of init and checked by createFile and preprocessFile. release clears it
	 * together with inputFileOk, so init must run again before reuse.
	 */
	private boolean initDone ;
	private boolean inputFileOk ;

	private IProject project ;
	private IPath workingDir ;
	private int functionLine ;
	private String[] userDefines ;
	private String[] env ;

	public UserExportTmpFile( IProject project )
	{
		this.project = project ;
		initDone = false ;
		inputFileOk = false ;
	}

	public void init() throws CoreException
	{
		IProjectContentDescriptor projectContentDesc = CorePlugin.getDefault().getU32ProjectDescriptor( project ).getProjectContent() ;
		IConfigDescriptor configDesc = projectContentDesc.getActiveConfig() ;

		userDefines = configDesc.getUserDefines() ;
		// The trailing slash lets every temp file path be built by plain string concatenation, so
		// a project at C:/ws/p gives C:/ws/p/_makefile_.tmp.
		workingDir = new Path( project.getLocation().toString() + "/" ) ;

		String fileContent = "" ;
		fileContent = "include vars.mk" + LINE_SEPARATOR ;
		fileContent += LINE_SEPARATOR ;

		// User include paths are collected in the INCLUDES_PATH make variable
		fileContent += "INCLUDES_PATH = \\" + LINE_SEPARATOR ;
		String[] userIncs = configDesc.getUserIncs() ;
		for( int i=0 ; i<userIncs.length ; ++i )
		{
			// Backslashes become forward slashes. A path holding a "$" variable reference is
			// wrapped in a make $(subst ...) call, so make expands the reference and rewrites the
			// text it yields.
			String userInc = userIncs[i].replace( '\\', '/' ) ;
			if( userInc.indexOf( "$" ) != -1 )
				userInc = "$(subst \\ , ," + userInc + ")" ;
			// Each include ends with a backslash continuation so all of them stay in one
			// INCLUDES_PATH value. The blank line added after the loop ends the variable.
			fileContent += "-I\"" + userInc + "\" \\" ;
			fileContent += LINE_SEPARATOR ;
		}
		fileContent += LINE_SEPARATOR ;

		fileContent += ".PHONY: all" + LINE_SEPARATOR ;
		fileContent += "all:" + LINE_SEPARATOR ;
		// A make recipe line must start with a tab character.
		fileContent += "\t" + '\"' + GNU_COMPILER_NAME + '\"' ;
		fileContent += " -P" ; // Suppress generation of line markers
		fileContent += " -E" ; // Stop after the preprocessing stage

		// Add defines
		for( int i=0 ; i<userDefines.length ; ++i )
			fileContent += " -D" + userDefines[i] ;

		// Add system paths
		String gnuSysIncs = U32OsUtils.getToolchainDefaultOsSysIncsDir( new GnuArmToolChain() ) ;
		// The system include directories arrive as one ";"-separated string. For example
		// "C:\a;C:\b" becomes -I"C:/a" -I"C:/b".
		StringTokenizer stringToken = new StringTokenizer( gnuSysIncs, ";" ) ;
		while( stringToken.hasMoreTokens() )
			fileContent += " -I\"" + stringToken.nextToken().replace( '\\', '/' ) + "\"" ;

		// Add user include paths
		fileContent += " $(INCLUDES_PATH)" ;

		// Output and input names are relative paths. They resolve against workingDir because
		// callMake runs make with -C set to that folder.
		fileContent += " -o" + "\"" + OUTPUT_TMP_FILE_NAME + "\"" ;
		fileContent += " " + INPUT_TMP_FILE_NAME + LINE_SEPARATOR ;
		// The output file is registered for deletion at JVM exit before make has created it.
		File file = new File( workingDir.toString() + OUTPUT_TMP_FILE_NAME ) ;
		file.deleteOnExit() ;
		createTmpFile( MAKEFILE_TMP_FILE_NAME, fileContent ) ;

		String pathEnv = null ;
		// PATH is rebuilt as the tools directory, then the GNU ARM directory, with all slashes
		// turned into backslashes.
		pathEnv = BinPlugin.getIngenicoToolsPath() ;
		pathEnv += File.pathSeparator ;
		pathEnv += BinPlugin.getGnuArmToolsPath();
		pathEnv = pathEnv.replaceAll( "/", "\\\\" ) ;
		env = null ;
		ArrayList<String> envList = new ArrayList<String>() ;
		for( Map.Entry<String, String> entry : System.getenv().entrySet() )
		{
			String key = entry.getKey() ;
			String envVar = entry.getKey() + "=" ;
			// The key is compared case-insensitively, so a variable named "Path" is replaced too.
			// Every other variable is copied unchanged into the "KEY=value" array that callMake
			// passes to Runtime.exec.
			if( key.toUpperCase( Locale.ENGLISH ).equals( "PATH" ) )
				envVar += pathEnv ;
			else
				envVar += entry.getValue() ;
			envList.add( envVar ) ;
		}
		env = envList.toArray( new String[ envList.size() ] ) ;

		initDone = true ;
	}

	public void createFile( String fileContent ) throws CoreException
	{
		if( !initDone )
		{
			IStatus status = new Status( Status.ERROR, CorePlugin.getPluginID(), -1, "Initialization must be performed before!", null ) ; //$NON-NLS-1$
			throw new CoreException( status );
		}

		createTmpFile( INPUT_TMP_FILE_NAME, fileContent ) ;
		inputFileOk = true ;
	}

	BufferedWriter writer = null ;
	public void createTmpFile( String fileName, String fileContent ) throws CoreException
	{
		try
		{
			// The file is created inside workingDir, marked for deletion at JVM exit, and
			// overwritten by the FileWriter.
			File file = new File( workingDir.toString() + fileName ) ;
			if( !file.exists() )
				file.delete() ;
			file.createNewFile() ;
			file.deleteOnExit() ;
			writer = new BufferedWriter( new FileWriter( file ) ) ;
			if( writer == null )
			{
				cleanEnv() ;
				IStatus status = new Status( IStatus.ERROR, CorePlugin.getPluginID(), -1, "Cannot write file '" + workingDir.toString() + fileName + "'.", null ); //$NON-NLS-1$
				throw new CoreException( status );
			}
			writer.write( fileContent.toCharArray() ) ;
			writer.close() ;
		}
		catch( IOException ioe )
		{
			// A write failure also removes any input and output files, and the path is reported in
			// the status.
			cleanEnv() ;
			IStatus status = new Status( IStatus.ERROR, CorePlugin.getPluginID(), -1, "Cannot write file '" + workingDir.toString() + fileName + "': " + ioe.getMessage(), ioe ); //$NON-NLS-1$
			throw new CoreException( status );
		}
	}

	public byte[] preprocessFile() throws CoreException
	{
		if( !initDone )
		{
			IStatus status = new Status( Status.ERROR, CorePlugin.getPluginID(), -1, "Initialization must be performed before!", null ) ; //$NON-NLS-1$
			throw new CoreException( status );
		}

		if( !inputFileOk )
		{
			IStatus status = new Status( Status.ERROR, CorePlugin.getPluginID(), -1, "Input file must be created before!", null ) ; //$NON-NLS-1$
			throw new CoreException( status );
		}

		// When make fails, the status message comes from ThreadUtils.getErrorString().
		if( !callMake() )
		{
			cleanEnv() ;
			IStatus status = new Status( IStatus.ERROR, CorePlugin.getPluginID(), -1, ThreadUtils.getErrorString(), null ) ;
			throw new CoreException( status );
		}

		// This file is produced by make through the -o option written in init.
		File preprocessFile = new File( workingDir + OUTPUT_TMP_FILE_NAME ) ;
		FileInputStream inputStream = null ;
		try
		{
			inputStream = new FileInputStream( preprocessFile ) ;
			byte[] bytes = new byte[ (int) preprocessFile.length() ] ; // long -> int, so potential loss of info
			inputStream.read( bytes ) ;
			return bytes ;
		}
		catch( FileNotFoundException e )
		{
			cleanEnv() ;
			IStatus status = new Status( IStatus.ERROR, CorePlugin.getPluginID(), -1, e.getMessage(), null ) ;
			throw new CoreException( status );
		}
		catch( IOException e )
		{
			cleanEnv() ;
			IStatus status = new Status( IStatus.ERROR, CorePlugin.getPluginID(), -1, e.getMessage(), null ) ;
			throw new CoreException( status );
		}
		finally
		{
			if( inputStream != null )
				try
				{
					inputStream.close() ;
				}
				catch(IOException e)	{	}
		}
	}

	/**
	 * The makefile is deleted here only, so repeated createFile and preprocessFile cycles after
	 * one init reuse it.
	 */
	public void release()
	{
		ManageFileContent.deleteFile( workingDir, MAKEFILE_TMP_FILE_NAME ) ;
		cleanEnv() ;
		initDone = false ;
		inputFileOk = false ;
	}

	private void cleanEnv()
	{
		ManageFileContent.deleteFile( workingDir, INPUT_TMP_FILE_NAME ) ;
		ManageFileContent.deleteFile( workingDir, OUTPUT_TMP_FILE_NAME ) ;
	}

	/**
	 * Every failure is reported as false, whether the tools path is missing, exec throws, or make
	 * exits non-zero. preprocessFile turns false into an exception.
	 */
	private boolean callMake()
	{
		String makeExePath = "" ;
		try
		{
			makeExePath = BinPlugin.getIngenicoToolsPath() ;
		}
		catch( CoreException ce )
		{
			return false ;
		}
		makeExePath = makeExePath.replaceAll( "\\\\", "/" ) ;
		// Builds a command such as "<tools>/make.exe" -I"<vars dir>" -s -C"<workingDir>"
		// -f_makefile_.tmp. The -I option lets the makefile's "include vars.mk" line find that
		// file in the workspace vars location.
		String cmd = "\"" + makeExePath + "/" + "make.exe" + "\" " +
					"-I\"" + WorkspaceVars.getVarsLocation().toString() + "\" " +
					"-s " + // Silent mode
					"-C\"" + workingDir.toString() + "\"" + " -f" + MAKEFILE_TMP_FILE_NAME ;

		Process p = null ;
		// Stays -1 if exec or the wait throws. Any non-zero exit status counts as failure.
		int exitStatus = -1;
		try
		{
			p = Runtime.getRuntime().exec( cmd, env );
			exitStatus = ThreadUtils.doWaitFor( p );
		}
		catch( Exception e )
		{
			if( p != null )
				p.destroy() ;
			return false ;
		}
		if( exitStatus != 0 )
		{
			if( p != null )
				p.destroy() ;
			return false ;
		}

		return true ;
	}

	public int getFunctionLine() {
		return functionLine;
	}
}
