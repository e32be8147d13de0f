package com.alnolix.ingedev.telium.goal.core.converter.io;

import com.alnolix.telium.dal.utils.dalxml2tbr.DalResource;

import java.util.List;

/**
 * Interface for converters IO of file to render
 * 
 */
@Deprecated
public interface IGmlFileToRender {

  /**
   * Return the computed list of dal resources
   * @return the dal resources
   */
  @Deprecated
  List<DalResource> getDalResources();
}
