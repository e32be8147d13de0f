package com.alnolix.ingedev.telium.goal.emf.workspace.domain;

import com.alnolix.ingedev.telium.goal.core.utils.GoalUtils;
import com.alnolix.ingedev.telium.goal.emf.edit.extended.commands.GoalInitializeCopyCommand;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.ResourceUtils;
import com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileChangeListener;
import com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileManager;
import com.alnolix.ingedev.telium.goal.workspace.file.manager.filters.IFileFilter;
import com.alnolix.ingedev.telium.goal.workspace.file.manager.utils.WorkspaceManagerUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.command.InitializeCopyCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

/**
 * Editing domain that keeps its GML and IML resources in sync with file changes.
 *
 */
public class ExtendedAdapterFactoryEditingDomain extends AdapterFactoryEditingDomain implements IFileChangeListener
{
    /**
	 * Creates an instance of the editing domain using the specified factory to create the necessary commands for
	 * modifying model objects and the specified command stack to keep track of those commands.
	 * 
	 * <p>Add a listener of FileManger.
	 * 
	 * @param adapterFactory where the {@link org.eclipse.emf.common.notify.Adapter}s for modifying the model will be
	 *            found.
	 * @param commandStack where the commands applied to the model objects will be maintained.
	 * @see IFileChangeListener
	 */
	public ExtendedAdapterFactoryEditingDomain(AdapterFactory adapterFactory, CommandStack commandStack)
	{
		super(adapterFactory, commandStack);
		// Every instance registers itself with the file manager while still being constructed, so
		// the listener is live before any subclass constructor has run.
		registerToFileManager();
	}
	
	/**
	 * Add the domain to the FileManger listener list
	 */
	protected void registerToFileManager()
	{
		IFileManager mgr = WorkspaceManagerUtils.startup();
	
		IFileFilter filter = new IFileFilter()
		{
			// Only removed (2) or changed (4) GML or IML files reach resourceModified; null files
			// and all other change types are filtered out here.
			public boolean accept(IFile file, int changeType)
			{
				// 2: file removed, 4: file changed
				if ( (2 == changeType || 4 == changeType)
						&& file != null 
						&& (GoalUtils.isGMLFile(file) || GoalUtils.isIMLFile(file)) )
				{
					return true;
				}
				
				return false;
			}
		};
		// The filter set passed here is the only place that decides which file events this domain
		// receives.
		mgr.addListener(this, Collections.singleton(filter));
	}

	public void resourceModified(IFile file, int changeType)
	{
		// Looked up without loading, so files whose resource is not already in this domain's
		// resource set are ignored.
		Resource resource = ResourceUtils.getResource(this, file);
		if (resource != null) {
			 if (2 == changeType) {
				// The resource is dropped from the set without being unloaded first.
				getResourceSet().getResources().remove(resource);
			} else if (4 == changeType) {
				// Unloaded, then read again from the file as it is on disk: a demand-load would
				// refresh a file out of sync, and the workspace is locked while changes are notified.
				resource.unload();
				try (InputStream contents = file.getContents(true)) {
					resource.load(contents, getResourceSet().getLoadOptions());
				} catch (CoreException | IOException e) {
					throw new WrappedException(e);
				}
			}
		}
	}

// ---------------------------------------- 
// Redefinition of AdapterFactoryEditingDomain
// ---------------------------------------- 
	/**
	 * Creates the necessary command for the specified type.
	 */
	@Override public Command createCommand(Class<? extends Command> commandClass, CommandParameter commandParameter)
	{
		// Copy initialization is redirected to GoalInitializeCopyCommand; the parameter value must
		// be a CopyCommand.Helper or the cast fails.
		if (commandClass == InitializeCopyCommand.class)
		{
			return new GoalInitializeCopyCommand(this, commandParameter.getEOwner(), (CopyCommand.Helper)commandParameter.getValue());
		}
		else
		{
			return super.createCommand(commandClass, commandParameter);
		}
	}
}
