/*
 * Pairs a project-relative makefile path with parenProjectName; both values are set only in the
 * constructor, because the class has no setters.
 */
package com.alnolix.ingedev.core.project.descriptor;

public class AdditionalMakeFile {
  private String projectRelativePath; 
  private String parenProjectName;

  public AdditionalMakeFile(String projectRelativePath, String parenProjectName) {
    super();
    this.projectRelativePath = projectRelativePath;
    this.parenProjectName = parenProjectName;
  }

  public String getProjectRelativePath() {
    return projectRelativePath;
  }

  public String getParenProjectName() {
    return parenProjectName;
  }
  
  
}
