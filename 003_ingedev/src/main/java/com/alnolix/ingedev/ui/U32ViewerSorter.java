/*
 * Orders sibling nodes in the U32 tree. The added-headers main folder comes first, then the data
 * root virtual folder, and data virtual folders sort ahead of data files. Other virtual folders
 * sort by numeric type, sub-projects are grouped by type string, and everything else sorts by name
 * through the sorter's comparator.
 */
package com.alnolix.ingedev.ui;

import com.alnolix.ingedev.core.model.IU32AddedComModsHeadersMainFolder;
import com.alnolix.ingedev.core.model.IU32DataFile;
import com.alnolix.ingedev.core.model.IU32DataRootVirtualFolder;
import com.alnolix.ingedev.core.model.IU32DataVirtualFolder;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.model.IU32VirtualFolder;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class U32ViewerSorter extends ViewerSorter {
	
	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		if(e1 instanceof IU32AddedComModsHeadersMainFolder) {
			return -1;
		}
		
		if(e2 instanceof IU32AddedComModsHeadersMainFolder) {
			return 1;
		}
		
		if(e1 instanceof IU32DataRootVirtualFolder) {
			return -1;
		}
		
		if(e2 instanceof IU32DataRootVirtualFolder) {
			return 1;
		}
		
		if(e1 instanceof IU32DataFile && e2 instanceof IU32DataVirtualFolder) {
			return 1;
		}
		
		if(e1 instanceof IU32DataVirtualFolder && e2 instanceof IU32DataFile) {
			return -1;
		}

		//Virtual folders are ordered by their type
		if(e1 instanceof IU32VirtualFolder && e2 instanceof IU32VirtualFolder) {
			IU32VirtualFolder folder1 = (IU32VirtualFolder) e1;
			IU32VirtualFolder folder2 = (IU32VirtualFolder) e2;
			// Ascending by type: for example, types 2 and 5 give -3, so the type-2 folder comes
			// first.
			return folder1.getType() - folder2.getType();
		}

		if(e1 instanceof IU32SubProject && e2 instanceof IU32SubProject) {
			IU32SubProject subProj1 = (IU32SubProject) e1;
			IU32SubProject subProj2 = (IU32SubProject) e2;
			
			if(subProj1.getTypeString().equals(subProj2.getTypeString())) {
				return getComparator().compare(subProj1.getName(), subProj2.getName());
			}
			else {
				// The two library type strings form one group, so sub-projects of those two types
				// are mixed together by name instead of being split by type.
				if((subProj1.getTypeString().equals("Ingedev Managed Library") && subProj2.getTypeString().equals("Library")) ||
						((subProj1.getTypeString().equals("Library") && subProj2.getTypeString().equals("Ingedev Managed Library")))) {
					return getComparator().compare(subProj1.getName(), subProj2.getName());
				}
				
				return getComparator().compare(subProj1.getTypeString(), subProj2.getTypeString());
			}
		}
		
		// Objects that are not model elements compare with an empty name.
		String name1 = "";
		String name2 = "";
		
		if(e1 instanceof IU32Element) {
			name1 = ((IU32Element)e1).getName();
		}
		
		if(e2 instanceof IU32Element) {
			name2 = ((IU32Element)e2).getName();
		}
		
		return getComparator().compare(name1, name2);
	}
}
