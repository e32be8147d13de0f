package com.alnolix.ingedev.generic.core;

import org.eclipse.cdt.core.ErrorParserManager;
import org.eclipse.cdt.core.IErrorParser;
import org.eclipse.cdt.core.IMarkerGenerator;

public class IngPackagerErrorParser  implements IErrorParser {

	public IngPackagerErrorParser() {
		super();
	}
	
	public boolean processLine(String line, ErrorParserManager eoParser) {
		final String ERROR_TYPE = "IngPackager error"; //$NON-NLS-1$
		try {
			
				if (line.contains(ERROR_TYPE + ": ") == false) //$NON-NLS-1$
				return false;
				// The manager must be an IngenicoErrorParserManager; once the limit is passed, the
				// line is still reported as handled, but no marker is made.
				IngenicoErrorParserCounter epc = ((IngenicoErrorParserManager)eoParser).getErrorParserCounter();
				if (epc != null) {
				epc.incrementCounter();
				if (epc.isCounterLimitReached()) return true;
				}
				eoParser.generateMarker(null,0,line,IMarkerGenerator.SEVERITY_ERROR_RESOURCE, null);
				return true;
			
		
		} catch(IndexOutOfBoundsException ex) {
			// do nothing
		}
		

		return false;
	}

}
