/*
 * Reads and edits the dataFile child elements of one XML element, wrapping each in a
 * DataFileDescriptor. A data file is found by name, and a new one stores that name as its
 * location, so adding and looking up go through the same name.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.project.descriptor.IDataFileDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IDataFilesDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.w3c.dom.Element;

public class DataFilesDescriptor extends ElementDescriptor implements IDataFilesDescriptor {
	
	protected DataFilesDescriptor(Element element) {
		super(element);
	}

	public IDataFileDescriptor addDataFile(String name) {
		// An add with a name that already exists returns the existing descriptor, so repeated adds
		// never create a second dataFile child.
		IDataFileDescriptor dataFile = getDataFile(name);
		if (dataFile != null) {
			return dataFile;
		}
		
		Element newDataFile = addChild("dataFile");
		IDataFileDescriptor newDataFileDesc = new DataFileDescriptor(newDataFile); 
		// The name passed in becomes the location of the new child, which is what getDataFile
		// later matches on.
		newDataFileDesc.setLocation(name);
		return newDataFileDesc;
	}

	public void removeAllDataFiles() {
		removeChildren("dataFile");
	}
	
	public IDataFileDescriptor removeDataFile(String name) {
		return new DataFileDescriptor((removeChild("dataFile", name)));
	}
	
	public IDataFileDescriptor getDataFile(String name) {
		Element dataFile = getChildElement("dataFile", name);
		if (dataFile != null) {
			return new DataFileDescriptor(dataFile);
		}
		return null;
	}

	public IDataFileDescriptor[] getDataFileDescriptors() {
		// This uses the untagged getChildren() call, unlike the dataFile-filtered lookups above.
		// No children gives a fresh empty array.
		Element[] dataFiles = getChildren();
		if (dataFiles.length != 0) {
			IDataFileDescriptor[] dataFileDescrs = new IDataFileDescriptor[dataFiles.length];
			for (int i = 0; i < dataFiles.length; i++) {
				dataFileDescrs[i] = new DataFileDescriptor(dataFiles[i]); 
			}
			return dataFileDescrs;
		}
		return new IDataFileDescriptor[0];
	}
	public boolean hasDataFile(String name) {
		// True exactly when getDataFile finds a matching child.
		if(getDataFile(name)!=null)
		{
			return true;	
		}	
		return false;
	}

}
