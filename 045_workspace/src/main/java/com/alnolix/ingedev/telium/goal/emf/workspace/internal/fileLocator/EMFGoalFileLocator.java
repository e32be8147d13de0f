/*
 * Answers file-location questions about a GML file by loading it into the shared editing domain
 * and reading its model. getLinkedGML walks every object under the root and collects the files of
 * resources reached through the user-control reference of include objects. When such a file no
 * longer exists, getLinkedGML deletes its TBR file instead. getIML returns the file of the IML
 * resource referenced from the root, but only when that file exists, and getTBR delegates to
 * TBRUtils. Every model read goes through getRootObject, which loads through the domain returned
 * by WorkspaceUtils.
 */
package com.alnolix.ingedev.telium.goal.emf.workspace.internal.fileLocator;

import com.alnolix.ingedev.telium.goal.core.io.services.IGoalFileLocator;
import com.alnolix.ingedev.telium.goal.core.utils.TBRUtils;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.services.resources.GoalResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.ResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.WorkspaceUtils;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;

public class EMFGoalFileLocator implements IGoalFileLocator, IEditingDomainProvider
{



// ---------------------------------------- 
// Implementation of IGoalFileLocator
// ---------------------------------------- 
	public IFile[] getLinkedGML(IFile iGmlFile)
	{		
		// Stays null for a null input and also when no included file exists, so callers get null
		// rather than an empty array.
		IFile[] result = null;

		if (iGmlFile != null)
		{
			EClass includeType = SimplewidgetPackage.Literals.INCLUDE;
			EReference userControlEReference = SimplewidgetPackage.Literals.INCLUDE__USERCONTROL;
			EObject root = getRootObject(iGmlFile);
			TreeIterator<EObject> it = root.eAllContents();
			
			// A set keeps each file once even when several include objects point into the same
			// resource.
			Collection<IFile> files = new HashSet<IFile>();
			
			EObject current = null;
			EObject referencedObject = null;
			Resource resource = null;
			IFile subFile = null;
			
			while (it.hasNext())
			{
				current = it.next();
				// Exact class comparison, so only objects whose class is Include itself match, not
				// instances of subclasses.
				if (current.eClass() == includeType)
				{
					referencedObject = (EObject)current.eGet(userControlEReference);
					if (referencedObject != null)
					{
						resource = referencedObject.eResource();
						if (resource != null)
						{
							// Converts the resource URI back to a workspace file handle, which can
							// exist as a handle even when the file on disk is gone.
							subFile = ResourceUtils.getIFile(resource);
							
							if (subFile.exists())
							{
								files.add(subFile);
							}
							else
							{
								// The included GML is gone: drop its stale TBR file
								IFile tbrFile = TBRUtils.getTBRFileFromGML(subFile);
								
								try
								{
									tbrFile.delete(true, null);
								}
								catch (CoreException e)
								{
									// A failed delete is only printed, and the walk continues with
									// the next object.
									System.out.println(e);
								}
							}
						}
					}
			}
			}
			
			if (!files.isEmpty())
			{
				result = files.toArray(new IFile[files.size()]);
			}
		}
		return result;
	}


	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.goal.core.io.services.IGoalFileLocator#getIML(org.eclipse.core.resources.IFile)
	 */
	public IFile getIML(IFile iGMLFile)
	{
		IFile result = null;
		if (iGMLFile != null)
		{
			EObject eObject = getRootObject(iGMLFile);
			Resource imlResource = GoalResourceUtils.getReferencedIMLResource(eObject);
			
			result = ResourceUtils.getIFile(imlResource);
			// A missing IML file is reported the same way as an unresolved reference: null.
			if (result == null || !result.exists())
			{
				result = null;
			}
		}
		return result;
	}


	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.goal.core.io.services.IGoalFileLocator#getTBR(org.eclipse.core.resources.IFile)
	 */
	public IFile getTBR(IFile iGmlFile)
	{
		return TBRUtils.getTBRFileFromGML(iGmlFile);
	}

// ---------------------------------------- 
// Implementation of IEditingDomainProvider
// ---------------------------------------- 
	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.domain.IEditingDomainProvider#getEditingDomain()
	 */
	public EditingDomain getEditingDomain()
	{
		// With the current flag this is the ExtendedAdapterFactoryEditingDomain, which removes or
		// reloads GML and IML resources when their files change, so lookups here see the disk
		// state.
		return WorkspaceUtils.getEditingDomain();
	}

// ---------------------------------------- 
// protected method
// ---------------------------------------- 
	protected EObject getRootObject(IFile iFile)
	{
		EObject result = null;
		// Loads on demand and reuses an already-loaded resource. The file must hold at least one
		// root object, since get(0) throws on an empty contents list.
		Resource resource = ResourceUtils.loadResource(getEditingDomain(), iFile);
		result = resource.getContents().get(0);
		
		return result;
	}
}
