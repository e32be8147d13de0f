/*
 * Turns each line containing "Resource compiler error: " into an error marker with no file or
 * line. Once the shared parser counter hits its limit, it skips the marker but still claims the
 * line.
 */
package com.alnolix.ingedev.internal.core.errorparsers;

import com.alnolix.ingedev.generic.core.IngenicoErrorParserCounter;
import com.alnolix.ingedev.generic.core.IngenicoErrorParserManager;

import org.eclipse.cdt.core.ErrorParserManager;
import org.eclipse.cdt.core.IErrorParser;
import org.eclipse.cdt.core.IMarkerGenerator;

public class ResourceCompilerErrorParser implements IErrorParser {

  private static final String ERROR_TYPE = "Resource compiler error"; //$NON-NLS-1$

  public ResourceCompilerErrorParser() {
    super();
  }

  public boolean processLine(String line, ErrorParserManager eoParser) {
    try {
      if(!line.contains(ERROR_TYPE + ": ")) //$NON-NLS-1$
      {
        return false;
      }

      IngenicoErrorParserCounter epc = ((IngenicoErrorParserManager) eoParser).getErrorParserCounter();

      // The manager is cast to IngenicoErrorParserManager. A null counter means markers are
      // created with no limit.
      if(epc != null) {
        epc.incrementCounter();
        if(epc.isCounterLimitReached()) {
          return true;
        }
      }
      eoParser.generateMarker(null, 0, line, IMarkerGenerator.SEVERITY_ERROR_RESOURCE, null);
      return true;
    }
    catch(IndexOutOfBoundsException exc) {
      return false;
    }
  }

}
