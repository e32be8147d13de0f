/*
 * Reports each Ingesign output line containing "Error: " as an error marker with no file or line,
 * counting it against the shared parser limit when a counter is present.
 */
package com.alnolix.ingedev.internal.core.errorparsers;

import com.alnolix.ingedev.generic.core.IngenicoErrorParserCounter;
import com.alnolix.ingedev.generic.core.IngenicoErrorParserManager;

import org.eclipse.cdt.core.ErrorParserManager;
import org.eclipse.cdt.core.IErrorParser;
import org.eclipse.cdt.core.IMarkerGenerator;

/**
 * Parser creating error markers from Ingesign output lines.
 */
public class IngesignErrorParser implements IErrorParser {

  private static final String ERROR_TYPE          = "Error";                            //$NON-NLS-1$

  public IngesignErrorParser() {
    super();
  }

  public boolean processLine(String line, ErrorParserManager eoParser) {
    try {
      String errorMessage = ERROR_TYPE + ": "; //$NON-NLS-1$
      // Returning false leaves lines without the tag to the other parsers run by the manager.
      if(!line.contains(errorMessage)) {
        return false;
      }

      String desc = "Ingesign " + line; //$NON-NLS-1$

      IngenicoErrorParserCounter epc = ((IngenicoErrorParserManager) eoParser).getErrorParserCounter();

      // With a counter, the marker text is the raw line. Only without a counter is the text
      // prefixed with "Ingesign ". Either way the line is claimed, even past the limit.
      if(epc != null) {
        epc.incrementCounter();
        if(!epc.isCounterLimitReached()) {
          eoParser.generateMarker(null, 0, line, IMarkerGenerator.SEVERITY_ERROR_RESOURCE, null);
        }
      }
      else {
        eoParser.generateMarker(null, 0, desc, IMarkerGenerator.SEVERITY_ERROR_RESOURCE, null);
      }
      return true;
    }
    catch(IndexOutOfBoundsException exc) {
      return false;
    }
  }

}
