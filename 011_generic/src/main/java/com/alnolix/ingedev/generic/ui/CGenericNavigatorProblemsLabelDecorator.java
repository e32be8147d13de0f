/*
 * Computes problem adornment flags for navigator labels; a generic virtual folder takes the flags
 * of one of its files, so it shows a problem marker when a contained file has one.
 */
package com.alnolix.ingedev.generic.ui;

import com.alnolix.ingedev.generic.core.IGenericVirtualFolder;

import org.eclipse.cdt.internal.ui.navigator.CNavigatorProblemsLabelDecorator;
import org.eclipse.core.resources.IFile;

public class CGenericNavigatorProblemsLabelDecorator extends
    CNavigatorProblemsLabelDecorator {

  @Override
  protected int computeAdornmentFlags(Object obj) {
      if (obj instanceof IGenericVirtualFolder) {
        
        IGenericVirtualFolder genericVF = (IGenericVirtualFolder) obj;

        // Null entries are skipped and the first non-zero result wins; flags are not merged, so
        // problems on later files are not considered.
        for (IFile oneSubFile : genericVF.getFiles()) {
          if (oneSubFile != null) {
            int res = super.computeAdornmentFlags(oneSubFile);
            if (res != 0) {
              return res;
            }
          }
        }
        return 0;
      }
      return super.computeAdornmentFlags(obj);

  }

}
