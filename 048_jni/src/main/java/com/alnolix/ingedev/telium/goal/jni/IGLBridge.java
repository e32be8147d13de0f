package com.alnolix.ingedev.telium.goal.jni;

/**
 * <p>
 * This interface define the method that will be used to access the different
 * versions of the GL dll.
 * </p>
 * 
 */
public interface IGLBridge {

	/**
	 * @return a String corresponding to current GL DLL version
	 */
	String getDllVersion();

	/**
	 * <p>
	 * A wrapper for Method.invoke(Object, Object...) method in this particular
	 * case for invoking static methods from the GL DLL.
	 * </p>
	 * 
	 * @param methodName
	 *            the static method name from the GL DLL
	 * @param parameters
	 *            a vararg array of parameters
	 * @return whatever the method called returns
	 * @throws GLBridgeException
	 */
	Object callStaticMethod(String methodName, Object... parameters) throws GLBridgeException;

	/**
	 * <p>
	 * A wrapper for Method.invoke(Object, Object...) method.
	 * </p>
	 * 
	 * @param object
	 *            the object on which the method is invoked
	 * @param methodName
	 *            the method name
	 * @param parameters
	 *            a vararg array of parameters
	 * @return whatever the method called returns
	 * @throws GLBridgeException
	 */
	Object callMethod(Object object, String methodName, Object... parameters) throws GLBridgeException;

	/**
	 * <p>
	 * This method will give the value of a constant from the fields of an Java
	 * class.
	 * </p>
	 * 
	 * @param glClassName
	 *            the class name of the class for which we intend to extract the
	 *            value
	 * @param constantName
	 *            the constant name which we intend to extract the value
	 * @return the value of the constant in the specified in the class
	 * @throws GLBridgeException
	 */
	Object getConstantValue(String glClassName, String constantName) throws GLBridgeException;

	/**
	 * <p>
	 * This method will give the value of a constant from the fields of an Java
	 * class.
	 * </p>
	 * 
	 * @param glClassName
	 *            the class name of the class for which we intend to extract the
	 *            value
	 * @param constantName
	 *            the constant name which we intend to extract the value
	 * @return the value of the enum in the specified in the class
	 * @throws GLBridgeException
	 */
	int getEnumValue(String glClassName, String constantName) throws GLBridgeException;

}
