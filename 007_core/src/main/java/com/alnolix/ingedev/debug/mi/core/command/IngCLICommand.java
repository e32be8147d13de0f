package com.alnolix.ingedev.debug.mi.core.command;

import org.eclipse.cdt.debug.mi.core.command.CLICommand;
import org.eclipse.cdt.debug.mi.core.output.MIConst;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;
import org.eclipse.cdt.debug.mi.core.output.MIResult;
import org.eclipse.cdt.debug.mi.core.output.MIResultRecord;
import org.eclipse.cdt.debug.mi.core.output.MIValue;

public class IngCLICommand extends CLICommand {

	/** Creates a new instance of IngCLICommand */
	public IngCLICommand(String oper) {
		super(oper);
	}

	
	
	/**
	 * Is last command a success or error.
	 * 
	 * @return the state of last command.
	 */
	public boolean isError() {
		MIInfo info = null;
		MIOutput out = getMIOutput();
		if (out != null) {
			info = new MIInfo(out);
			return info.isError();
		}
		return false;
	}

	/**
	 * get command output result
	 * @return the first constant value of the result record, or an empty string
	 */
	public String getResult() {
		MIOutput out = getMIOutput();
		if (out != null) {
			MIResultRecord rr = out.getMIResultRecord();
			if(rr!=null){
			MIResult[] results = rr.getMIResults();
			for (MIResult result : results) {
					MIValue value = result.getMIValue();
					if (value instanceof MIConst) {
						return ((MIConst) value).getString();
					}
				}
			}

		}
		return "";
	}

}
