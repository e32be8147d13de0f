/*
 * Orders tree entries with folders first and files after. Two folders or two files are ordered by
 * the sorter's comparator on their names, and any other pair is compared as whole objects.
 */
package com.alnolix.ingedev.ui.projectproperties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class U32DataFilesSorter extends ViewerSorter
{

	@Override
	public int compare(Viewer viewer, Object obj1, Object obj2)
	{
		if (obj1 instanceof IFile && (obj2 instanceof IFolder))
		{
			return 1;
		}
		else if (obj1 instanceof IFolder && obj2 instanceof IFile)
		{
			return -1;
		}
		else if (obj1 instanceof IFolder && obj2 instanceof IFolder)
		{
			return getComparator().compare(((IFolder) obj1).getName(), ((IFolder) obj2).getName());
		}
		else if (obj1 instanceof IFile && obj2 instanceof IFile)
		{
			return getComparator().compare(((IFile) obj1).getName(), ((IFile) obj2).getName());
		}

		// Used for pairs where at least one side is neither a file nor a folder.
		return ((java.util.Comparator) getComparator()).compare(obj1, obj2);
	}

}
