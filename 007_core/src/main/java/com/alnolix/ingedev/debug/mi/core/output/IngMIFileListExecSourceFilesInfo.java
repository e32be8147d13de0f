/*
 * Collects source file paths from a GDB/MI result record. The constructor calls parse once. parse
 * walks the "files" list of tuples and takes each tuple's "fullname" string. It converts that
 * string with FileUtils.CygwinToWinPath and stores it in sourceFiles, which getSourceFiles then
 * returns.
 */
package com.alnolix.ingedev.debug.mi.core.output;

import com.alnolix.ingedev.generic.core.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.debug.mi.core.output.MIConst;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.cdt.debug.mi.core.output.MIList;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;
import org.eclipse.cdt.debug.mi.core.output.MIResult;
import org.eclipse.cdt.debug.mi.core.output.MIResultRecord;
import org.eclipse.cdt.debug.mi.core.output.MITuple;
import org.eclipse.cdt.debug.mi.core.output.MIValue;

public class IngMIFileListExecSourceFilesInfo extends MIInfo {

	List<String> sourceFiles;
	
	public IngMIFileListExecSourceFilesInfo(MIOutput record) {
		super(record);
		parse();
	}

	void parse() {
		sourceFiles = new ArrayList<String>();
		// When the command did not end as done, the list stays empty rather than null, so callers
		// can iterate without a check.
		if (isDone()) {
			MIOutput out = getMIOutput(); 
			MIResultRecord rr = out.getMIResultRecord();
			if (rr != null) {
				for (MIResult result : rr.getMIResults()) {
					if (result.getVariable().equals("files")) {
						MIValue val = result.getMIValue();
						if (val instanceof MIList) {
							for (MIValue value: ((MIList)val).getMIValues()) {
								if (value instanceof MITuple) {
									MITuple tuple = (MITuple) value;
									for (MIResult aResult: tuple.getMIResults()) {
										// Every "fullname" entry in a tuple is added, with
										// duplicates kept, and entries whose value is not a
										// constant are skipped.
										if (aResult.getVariable().equals("fullname") &&
												aResult.getMIValue() instanceof MIConst ) {
											String sourceFile =  ((MIConst) aResult.getMIValue()).getCString();
											sourceFiles.add(FileUtils.CygwinToWinPath(sourceFile));
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public List<String> getSourceFiles() {
		return this.sourceFiles;
	}
	
}
