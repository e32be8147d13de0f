package com.alnolix.ingedev.generic.emf.utils;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EStructuralFeatureImpl;
import org.eclipse.emf.edit.provider.DelegatingWrapperItemProvider;

/**
 * WrapperUtils<br>
 * Utilities to handle wrappers arround EObjects.
 */
public class WrapperUtils {
  
  /**
   * Method unwrappedObject
   * </br>
   * Allows to unwrap object or items provided to get EObject is possible.
   * </br>
   * @param object_p
   * The wrapped object.
   * @return
   * the wrapped EObject or null if object_p is null.
   */
  public static EObject unwrappedObject(Object object_p) {
    EObject eobject = null;
    // A null object_p is not an EObject and passes through unchanged, so null is returned.
    if(!(object_p instanceof EObject)) {
      Object workingElement = object_p;
      // Nested wrappers are peeled one level per pass until a non-wrapper value remains.
      while(workingElement instanceof DelegatingWrapperItemProvider) {
        workingElement = ((DelegatingWrapperItemProvider)workingElement).getValue();
      }
      // A feature map entry is unwrapped only once, after the wrappers, so a wrapper inside an
      // entry is not peeled.
      if(workingElement instanceof EStructuralFeatureImpl.ContainmentUpdatingFeatureMapEntry) {
        workingElement = ((EStructuralFeatureImpl.ContainmentUpdatingFeatureMapEntry)workingElement).getValue();
      }
      eobject = (workingElement instanceof EObject) ? (EObject)workingElement : null;
    }
    else {
      eobject = (EObject)object_p;
    }
    return eobject;
  }
  
}
