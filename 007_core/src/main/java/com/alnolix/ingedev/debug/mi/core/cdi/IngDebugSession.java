package com.alnolix.ingedev.debug.mi.core.cdi;

import com.alnolix.ingedev.debug.core.cdi.IIngCDISession;
import com.alnolix.ingedev.debug.mi.core.IngBreakpointManager;
import com.alnolix.ingedev.debug.mi.core.cdi.model.IngTarget;
import com.alnolix.ingedev.generic.core.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.MIInferior;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.cdi.BreakpointManager;
import org.eclipse.cdt.debug.mi.core.cdi.Session;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;
import org.eclipse.debug.core.model.IProcess;

/**
 * CDI session with its own target, breakpoint manager and the source
 * files known by the debugger.
 */
public class IngDebugSession extends Session implements IIngCDISession
{
	Target theTarget;

	IProcess process;

	SourceFiles sourceFiles;

	IngBreakpointManager breakpointManager;

	/**
	 * 
	 * Encapsulates a source file path from the debugger.
	 */
	public class SourceFile
    {
		String exactDebugPath;

		File canonicalizedFile;

    	/**
    	 * The canonical form is computed once here, and all comparisons use it.
    	 */
    	public SourceFile(String exactDebugPath)
    	{
    		this.exactDebugPath = exactDebugPath;
    		canonicalizedFile = FileUtils.getCanonicalizedFile(exactDebugPath);
    	}

		/**
		 * This overloads equals with a File parameter and does not override Object.equals. The
		 * argument is compared as given, without canonicalizing it.
		 */
		public boolean equals(File file)
		{
			 return canonicalizedFile.equals(file);
		}

		public String getExactDebugPath()
		{
			return exactDebugPath;
		}

		public File getCanonicalizedFile()
		{
			return canonicalizedFile;
		}
    }

	/**
	 * 
	 * Encapsulates all source file paths known by the debugger.
	 */
	public class SourceFiles
	{
		private List<SourceFile> theSourceFiles;

		public SourceFiles(List<String> sourceFilePaths)
		{
			theSourceFiles = new ArrayList<SourceFile>(sourceFilePaths.size());
			for (String sourceFilePath : sourceFilePaths)
			{
				theSourceFiles.add(new SourceFile(sourceFilePath));
			}
		}

		/**
		 * Linear scan over every known file.
		 */
		public boolean contains(File file)
		{
			for (SourceFile sourceFile : theSourceFiles)
			{
				if (sourceFile.equals(file))
				{
					return true;
				}
			}
			return false;
		}

		/**
		 * Returns the exact path of the source file which is known by the debugger
		 * 
		 * @param file
		 *            the path to verify.
		 * @return the debugger path to the file or file when not found
		 */
		public String getExactDebugPath(String file)
		{
			File fileToLocate = new File(file);
			for (SourceFile sourceFile : theSourceFiles)
			{
				if (sourceFile.equals(fileToLocate))
				{
					return sourceFile.getExactDebugPath();
				}
			}
			return file;
		}
	}

    /**
     * The base constructor registers a default target, which is removed and replaced by an
     * IngTarget. The breakpoint manager is created after the new target exists.
     */
    public IngDebugSession( MISession miSession, boolean attach ) 
    {
    	super( miSession, attach );
    	removeTargets(new Target[]{getTarget(miSession)});
    	theTarget=new IngTarget(this, miSession);
    	addTargets(new Target[] { theTarget });
        breakpointManager =  new IngBreakpointManager( this );
    }
    
    @Override
    public Target getTarget()
    {
    	return theTarget;
    }
    
    /**
     * Sets the debugging process included in this debugger session. 
     * 
     * @param process the debugged process 
     */
    public void setProcess(IProcess process)
    {
    	this.process = process;
    }

    /**
     * Returns the debugged process included in this debugger session.
     * 
     * @return the process
     */
    public IProcess getProcess()
    {
    	return process;
    }
    
    public BreakpointManager getBreakpointManager() 
    {
        return breakpointManager;
    }
    
    /**
     * Replaces the whole list. getSourceFiles returns null until this method has been called.
     */
    public void setSourceFiles(List<String> sourceFilePaths)
	{
    	sourceFiles = new SourceFiles(sourceFilePaths);
	}

	public SourceFiles getSourceFiles() 
	{
		return sourceFiles;
	}
	
	@Override
	public void terminate() throws CDIException {
		super.terminate();
		// Marks the inferior terminated after the session ends, if the base termination has not
		// already done so.
		MIInferior inf = getTarget().getMISession().getMIInferior();
		if ( inf.isTerminated()==false )inf.setTerminated();
		
	}
	
}
