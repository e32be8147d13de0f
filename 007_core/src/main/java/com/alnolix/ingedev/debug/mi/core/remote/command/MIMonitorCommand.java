/*
 * Base for terminal queries sent through GDB's monitor command, where the constructor prefixes the
 * operation with "monitor ". After posting, the answer is the first console stream record of the
 * output, with one trailing CRLF removed. getAnswer goes through getMIInfo and declares
 * MIException. getAnswerIgnoreError reads the raw output and returns an empty string when there is
 * none.
 */
package com.alnolix.ingedev.debug.mi.core.remote.command;

import com.alnolix.ingedev.debug.mi.core.command.IngCLICommand;

import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.output.MIConsoleStreamOutput;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.cdt.debug.mi.core.output.MIOOBRecord;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;

public abstract class MIMonitorCommand extends IngCLICommand {

	public MIMonitorCommand(String miVersion, String oper) {
		super("monitor " + oper);
	}

	public String getAnswer() throws MIException {
		MIInfo info = getMIInfo();
		MIOutput out = info.getMIOutput();
		MIOOBRecord oobs[] = out.getMIOOBRecords();
		return getAnswerFromRecords(oobs);
	}
   
	/**
	 * Builds a plain MIInfo from the raw output instead of calling getMIInfo, which is why this
	 * method declares no MIException.
	 */
	public String getAnswerIgnoreError() {
		MIInfo info = null;
		MIOutput out = getMIOutput();
		if (out != null) {
			info = new MIInfo(out);
			MIOOBRecord oobs[] = info.getMIOutput().getMIOOBRecords();
			return getAnswerFromRecords(oobs);
		}
		return "";
    }
	
    /**
     * Only the first console stream record counts: 'v "2.6"\r\n' becomes 'v "2.6"'. With no
     * console record the result is empty.
     */
    protected String getAnswerFromRecords(MIOOBRecord[] oobs) {
	    for (MIOOBRecord oobr : oobs) {
	    	if (oobr instanceof MIConsoleStreamOutput) {
	    		MIConsoleStreamOutput cons = (MIConsoleStreamOutput) oobr;
	    		String result = cons.getString();
	    		if (result.endsWith("\r\n")) {
	    			result = result.substring(0, result.length()-2);
	    		}
	    		return result;
	    	}
	    } 
	    return "";
    }

}
