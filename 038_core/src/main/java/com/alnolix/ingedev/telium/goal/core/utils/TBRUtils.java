package com.alnolix.ingedev.telium.goal.core.utils;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.telium.goal.core.converter.io.ConverterIOs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Utilities about the TBR Files
 */
public class TBRUtils {
	
	/**
	 * Return the TBR file associated to the gml file
	 * @param gmlFile Goal GML file
	 */
	public static IFile getTBRFileFromGML(final IFile gmlFile) {
		
		IFile tbrFile = null;
		// Null or non-GML input gives null; the returned handle may point to a file that does not
		// exist yet.
		if (gmlFile != null && GoalUtils.isGMLFile(gmlFile)) {
			
			final String tbrFileName = FileUtils.changeExtension(gmlFile.getName(), "TBR");
			// The TBR sits in the same folder as the GML, with the same name and a TBR extension.
			tbrFile = gmlFile.getParent().getFile(new Path(tbrFileName));
		}
		
		return tbrFile;
	}

	/**
	 * Delete the TBR binary (the file itself if it is a TBR file, or the one associated to a GML file)
	 * @param gmlFile
	 */
	public static void deleteBinaries(final IFile gmlFile) {
		IFile fileToDelete = null;
		
		if (gmlFile != null) {
			// A TBR is deleted itself and a GML maps to its TBR; any other file deletes nothing.
			if (GoalUtils.isTBRFile(gmlFile)) {
				fileToDelete = gmlFile;
			}
			else
				if (GoalUtils.isGMLFile(gmlFile)) {
					fileToDelete = getTBRFileFromGML(gmlFile);
				}
		}
		
		if (fileToDelete != null && fileToDelete.exists()) {
			try {
				// Force also deletes a file that is out of sync with the file system; a failure is
				// only printed.
				fileToDelete.delete(true, new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Delete the binaries files
	 * @param converterIofs
	 */
	public static void deleteBinaries(final ConverterIOs converterIofs) {
		
		if (converterIofs != null) {
			// Only the TBR output of the converter IOs is deleted.
			deleteBinaries(converterIofs.getTBR());
		}
	}
	
}
