package com.alnolix.ingedev.core.project.descriptor;

import com.alnolix.ingedev.internal.core.cparser.CParser;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class manages an exported function of the current task.
 * <p>
 * An exported function can be :
 * <ul>
 * <li>private if it is not exported (then this class is not used)</li>
 * <li>public if is it exported</li>
 * </ul>
 * 
 */
public class ExportedFunction {

  /**
   * Selectors for getDeclaration(). Only DEFINITION_TYPE changes the output, by leaving out
   * default parameter values.
   */
  private static final int PROTOTYPE_TYPE = 0;
  private static final int DEFINITION_TYPE = 1;

  /**
   * Associated list of parameters (this object is kept when the parser is called)
   */
  private ArrayList<ExportedFunctionParam> params = null;

  /**
   * Function name
   */
  private String name = null;

  /**
   * return type
   */
  private String returnType = null;

  /**
   * Exported function index (if previously set)
   */
  private int index = 0;

  private String language;

  /**
   * Standard constructor
   */
  public ExportedFunction() {
    // Constructor delegates to initialize(), so a new object and a reset object start from the
    // same defaults.
    initialize();
  }

  /**
   * Default values initialization.
   */
  public void initialize() {
    // Calling initialize() later discards all parameters and restores the parser default language.
    params = new ArrayList<ExportedFunctionParam>();
    name = "";
    returnType = "";
    index = 0;
    language = CParser.LANGUAGE_STRING;
  }

  /**
   * Get the parameter having this index.
   * 
   * @param idx the index of the parameter to search
   * @return the parameter associated with this index, or null if not found.
   */
  public ExportedFunctionParam getParameter(int idx) {
    // Linear search on the stored parameter index, not the list position. It returns the first
    // match, so a later parameter with a duplicate index is never found.
    Iterator<ExportedFunctionParam> iter = params.iterator();
    ExportedFunctionParam param;
    while (iter.hasNext()) {
      param = iter.next();
      if (param.getIndex() == idx) {
        return param;
      }
    }
    return null;
  }

  /**
   * Returns function name of the current exported function object.
   * 
   * @return function name of the current exported function object
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the return type of the current exported function.
   * 
   * @return the return type of the current exported function
   */
  public String getReturnType() {
    return returnType;
  }

  /**
   * Returns the prototype or the definition of the current exported function in function of the
   * passed argument.
   * 
   * @param decType declaration type asked
   * @return the prototype or the definition of the current exported function in function of the
   *         passed argument
   */
  public String getDeclaration(int decType) {
    String declaration = "";

    /* Empty Name */
    if (name.length() == 0) {
      // With an empty name the declaration is empty, so getPrototype() returns only the trimmed
      // return type.
      return declaration;
    }

    /* Name */
    declaration += name;

    /* Arguments */
    declaration += " (";
    // Parameters are emitted in index order. For example, (int a, default 0) and (char* b) give "f
    // (int a=0, char* b)" as a prototype and "f (int a, char* b)" as a definition.
    ExportedFunctionParam[] parameters = getParameters();
    ExportedFunctionParam param;
    // A parameter with no name contributes only its type. Its addType and default value are
    // appended only after a name.
    for (ExportedFunctionParam parameter : parameters) {
      /* Parameter type */
      param = parameter;
      declaration += param.getType();

      /* If name is not empty */
      if (param.getName().length() != 0) {
        declaration += " " + param.getName();
        /* Parameter addType */
        declaration += param.getAddType();
        /* Default param value (prototype only) */
        if (decType != DEFINITION_TYPE) {
          String paramValue = param.getDefaultValue();
          if (paramValue.length() != 0) {
            declaration += "=" + paramValue;
          }
        }
      }

      /* Parameters separator */
      declaration += ", ";
    }

    /* Remove last ", " */
    if (parameters.length != 0) {
      // The separator added last is always the final ", ", so lastIndexOf cuts exactly that one,
      // even if a default value contains ", ".
      declaration = declaration.substring(0, declaration.lastIndexOf(", "));
    }
    declaration += ")";

    return declaration;
  }

  /**
   * Returns the prototype of the current exported function object.
   * 
   * @return the prototype of the current exported function object
   */
  public String getPrototype() {
    // trim() removes the leading space when returnType is empty and the trailing space when the
    // declaration is empty.
    String prototype = returnType + " " + getDeclaration(PROTOTYPE_TYPE);
    return prototype.trim();
  }

  /**
   * Returns the definition of the current exported function object.
   * 
   * @return the definition of the current exported function object
   */
  public String getDefinition() {
    String definition = returnType + " " + getDeclaration(DEFINITION_TYPE);
    return definition.trim();
  }

  /**
   * Returns true if the current function contains variable number of parameters. False in other
   * case.
   * 
   * @return true if current function contains variable number of parameters. False in other case
   */
  public boolean takesVarArgs() {
    Iterator<ExportedFunctionParam> iter = params.iterator();
    ExportedFunctionParam param;
    while (iter.hasNext()) {
      param = iter.next();
      // A variadic function is recognised by a parameter named "...", not by its type.
      if (param.getName().equals("...")) {
        return true;
      }
    }
    return false;
  }

  /**
   * Get the exported function index (if set before)
   * 
   * @return the exported function index
   */
  public int getIndex() {
    return index;
  }

  /**
   * Set the exported function index.
   */
  public void setIndex(int index) {
    this.index = index;
  }

  /**
   * Get the exported function language
   * 
   * @return the exported function language
   */
  public String getLanguage() {
    return language;
  }

  /**
   * Set the exported function language
   */
  public void setLanguage(String language) {
    this.language = language;
  }

  /**
   * Set the exported function return type
   * 
   * @param newReturnType
   */
  public void setReturnType(String newReturnType) {
    returnType = newReturnType;
  }

  /**
   * Set the exported function name
   * 
   * @param newName
   */
  public void setName(String newName) {
    name = newName;
  }

  /**
   * Add parameter
   * 
   * @param parameter
   */
  public void addParameter(ExportedFunctionParam parameter) {
    // Nothing checks for duplicate indexes. getParameter() returns the first match.
    params.add(parameter);
  }

  /**
   * Get the exported function number of parameters
   * 
   * @return the number of parameters
   */
  public int getNbParameters() {
    return params.size();
  }

  /**
   * Replace the parameters with a set of parameters.
   * 
   * @param parameters The parameters to add.
   */
  public void setParameters(ExportedFunctionParam[] parameters) {
    // Clears the list and then copies the array elements into it. The array itself is not kept.
    params.clear();
    for (ExportedFunctionParam parameter : parameters) {
      params.add(parameter);
    }
  }

  /**
   * Return the parameter index from its name
   * 
   * @param parameterName the parameter name
   * @return the parameter index, or -1 if not found.
   */
  public int getParameterIndex(String parameterName) {
    Iterator<ExportedFunctionParam> iter = params.iterator();
    ExportedFunctionParam param;
    while (iter.hasNext()) {
      param = iter.next();
      if (param.getName().equals(parameterName)) {
        // Returns the stored index of the first parameter with that name, which may differ from
        // its position in the list.
        return param.getIndex();
      }
    }
    return -1;
  }

  /**
   * Returns the exported function parameters ordered by their index.
   * 
   * @return an array containing the exported function parameters.
   */
  public ExportedFunctionParam[] getParameters() {
    // Slot i holds the parameter whose index is i. Every slot is filled only when the indexes
    // cover 0 to size-1. A missing index leaves its slot null.
    ExportedFunctionParam[] parameters = new ExportedFunctionParam[params.size()];
    for (int i = 0; i < params.size(); i++) {
      parameters[i] = getParameter(i);
    }
    return parameters;
  }
}
