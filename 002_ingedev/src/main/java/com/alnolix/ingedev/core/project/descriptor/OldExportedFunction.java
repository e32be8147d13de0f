/*
 * Holds an old-style exported function's name, return type, index and ordered parameter list, and
 * renders them as declaration and prototype text. A new instance, or one after initialize, has an
 * empty name and return type, index 0 and no parameters; parameters can only be appended.
 */
package com.alnolix.ingedev.core.project.descriptor;

import java.util.Vector;

public class OldExportedFunction {
    private Vector<OldExportedFunctionParam> parameters = null;
    private String name;
    private String returnType;
    private int index;

    public OldExportedFunction() {
        initialize();
    }

    /**
     * Resets every field, so one instance can be reused.
     */
    public void initialize() {
        parameters = new Vector<OldExportedFunctionParam>();
        name = "";
        returnType = "";
        index = 0;
    }

    public OldExportedFunctionParam getParameter(int index) {
        return parameters.get(index);
    }

    public String getName() {
        return name;
    }

    public String getReturnType() {
        return returnType;
    }

    /**
     * An empty name yields "" whatever the parameters are. Otherwise the result is name, " (", the
     * parameters and ")", and a parameter's addType is appended only when it has a name. Example:
     * name "f" with params (int, "a", "[]") and (char*, "") gives "f (int a[], char*)".
     */
    public String getDeclaration() {

        String decl = "";
        if (name.length() == 0)
            return decl;

        decl = name;
        decl += " (";
        String paramName = "";
        for (int i = 0; i < parameters.size(); i++) {
            decl += parameters.get(i).getType();
            paramName = parameters.get(i).getName();
            if (paramName.length() != 0) {
                decl += " " + paramName;
                decl += parameters.get(i).getAddType();
            }
            if (i < parameters.size() - 1)
                decl += ", ";
        }
        decl += ")";

        return decl;
    }

    /**
     * With an empty return type, trim removes the leading space; with an empty name, the result is
     * the return type alone.
     */
    public String getPrototype() {
        String prototype = returnType + " " + getDeclaration();

        return prototype.trim();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addParameter(OldExportedFunctionParam parameter) {
        this.parameters.add(parameter);
    }

    public int getNbParameters() {
        return parameters.size();
    }

}
