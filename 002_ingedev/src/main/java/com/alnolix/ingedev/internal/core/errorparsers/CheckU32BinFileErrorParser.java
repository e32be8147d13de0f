/*
 * Turns checkU32BinFile output lines into markers with no file or line number. Error lines become
 * resource errors, warning lines become warnings and information lines become infos. Error and
 * warning lines bump the shared parser counter and lose their marker once its limit is reached.
 * Information lines are never counted.
 */
package com.alnolix.ingedev.internal.core.errorparsers;

import com.alnolix.ingedev.generic.core.IngenicoErrorParserCounter;
import com.alnolix.ingedev.generic.core.IngenicoErrorParserManager;

import org.eclipse.cdt.core.ErrorParserManager;
import org.eclipse.cdt.core.IErrorParser;
import org.eclipse.cdt.core.IMarkerGenerator;

/**
 * Parser creating markers from the checkU32BinFile tool output.
 */
public class CheckU32BinFileErrorParser implements IErrorParser {

  private static final String ERROR_TYPE        = "checkU32BinFile error";              //$NON-NLS-1$

  private static final String WARNING_TYPE      = "checkU32BinFile warning";            //$NON-NLS-1$

  private static final String INFO_TYPE         = "checkU32BinFile information";        //$NON-NLS-1$

  public CheckU32BinFileErrorParser() {
    super();
  }

  public boolean processLine(String line, ErrorParserManager eoParser) {
    try {
      // Assumes the manager passed in is an IngenicoErrorParserManager. A null counter means no
      // limit applies, so every matching line gets a marker.
      IngenicoErrorParserCounter epc = ((IngenicoErrorParserManager) eoParser).getErrorParserCounter();

      // The tags are tested as error, then warning, then information, so a line holding several
      // tags is reported once, at the first match.
      if(line.contains(ERROR_TYPE + ": ")) { //$NON-NLS-1$
        if(epc != null) {
          epc.incrementCounter();
          // Once the counter reports its limit, the line is still claimed by returning true; only
          // its marker is skipped.
          if(epc.isCounterLimitReached()) {
            return true;
          }
        }
        eoParser.generateMarker(null, 0, line, IMarkerGenerator.SEVERITY_ERROR_RESOURCE, null);
        return true;
      }
      else {
        if(line.contains(WARNING_TYPE + ": ")) { //$NON-NLS-1$
          if(epc != null) {
            epc.incrementCounter();
            if(epc.isCounterLimitReached()) {
              return true;
            }
          }
          eoParser.generateMarker(null, 0, line, IMarkerGenerator.SEVERITY_WARNING, null);
          return true;
        }
        else {
          if(line.contains(INFO_TYPE + ": ")) { //$NON-NLS-1$
            eoParser.generateMarker(null, 0, line, IMarkerGenerator.SEVERITY_INFO, null);
            return true;
          }
        }
      }
    }
    catch(IndexOutOfBoundsException exc) {
      return false;
    }
    return false;
  }
}
