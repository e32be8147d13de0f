/*
 * Loads a versioned GL jar and its native DLL in a fresh class loader, then calls GL methods and
 * reads constants and enum fields by reflection. The constructor finds the helper jar in the
 * plug-in bundle, checks that both files exist, builds the class loader, has DllLoader load the
 * DLL, and then resolves GL and GLJNI. The other methods rely on the loader, the GL class and the
 * version string that the constructor stores. Every failure, whether checked or reflective, is
 * rethrown as a GLBridgeException that carries a message.
 */
package com.alnolix.ingedev.telium.goal.jni;

import com.alnolix.gl.JniArithmeticException;
import com.alnolix.gl.JniIOException;
import com.alnolix.gl.JniIllegalArgumentException;
import com.alnolix.gl.JniIndexOutOfBoundsException;
import com.alnolix.gl.JniNullPointerException;
import com.alnolix.gl.JniOutOfMemoryError;
import com.alnolix.gl.JniRuntimeException;
import com.alnolix.gl.JniUnknownError;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;

public class GLBridge implements IGLBridge {

	/**
	 * The loader that owns both the GL classes and DllLoader. It is set once in the constructor,
	 * and every class lookup in later calls goes through it.
	 */
	ClassLoader cl = null;
	Class<?> dllLoader = null;
	/**
	 * Target of static calls: callStaticMethod passes a null receiver, and callMethod then
	 * searches this class.
	 */
	Class<?> gl = null;
	/**
	 * Selects the versioned package that every later class name is built from.
	 */
	String dllVersion;

	private static final String LOADER_PACKAGE = "com.alnolix.ingedev.telium.goal.jni.loader";
	private static final String DLLLOADER_CLASS = "DllLoader";
	private static final String GL_PACKAGE = "com.alnolix.gl";
	private static final String GL_CLASS = "GL";
	private static final String GLJNI_CLASS = "GLJNI";
	private static final String DLLLOADER_JAR_FILE_PATH = "jars/dllLoader.jar";

	/**
	 * Constructor.
	 *
	 * @param version
	 *            The GL version (ex: 1.1, 1.5.1, 2.0)
	 * @param fullyQualifiedJarFileName
	 *            The full path (ex: C:\work\gl_v1_2.jar).
	 * @param fullyQualifiedDllFileName
	 *            The full path (ex: C:\windows\gl_v1_2.dll).
	 * @throws GLBridgeException
	 *             if a file is missing or GL cannot be loaded
	 */
	public GLBridge(String version, String fullyQualifiedJarFileName,
			String fullyQualifiedDllFileName) throws GLBridgeException {

		// Stores the specified version
		dllVersion = version;

		// Retrieves the dllLoader jar file
		Path dllLoaderJarFilePath = new Path(DLLLOADER_JAR_FILE_PATH);
		// FileLocator.find returns null, rather than throwing, when the bundle has no such entry,
		// so the null check below is the only guard.
		URL dllLoaderJarFileURL = FileLocator.find(
				GoalJniActivator.getDefault().getBundle(), dllLoaderJarFilePath,
				null);
		if (dllLoaderJarFileURL == null) {
			throw new GLBridgeException("Cannot find file '"
					+ dllLoaderJarFilePath + "'");
		}

		// Checks the GL jar file existence
		if (fullyQualifiedJarFileName == null) {
			throw new GLBridgeException("Incorrect jar file input parameter!");
		}
		File jarFile = new File(fullyQualifiedJarFileName);
		if (!jarFile.exists()) {
			throw new GLBridgeException("Cannot find file '"
					+ jarFile.getAbsolutePath() + "'");
		}

		// Checks the GL dll file existence
		if (fullyQualifiedDllFileName == null) {
			throw new GLBridgeException("Incorrect dll file input parameter!");
		}
		File dllFile = new File(fullyQualifiedDllFileName);
		if (!dllFile.exists()) {
			throw new GLBridgeException("Cannot find file '"
					+ dllFile.getAbsolutePath() + "'");
		}

		// Loads GL
		try {

			// Retrieves the GL jar file URL
			URL glURL = null;
			// The GL jar path becomes a file: URL. FileLocator.toFileURL then turns the bundle URL
			// of the helper jar into a file: URL that URLClassLoader can open.
			glURL = jarFile.toURI().toURL();

			// Retrieves dllLoader jar file URL
			dllLoaderJarFileURL = FileLocator.toFileURL(dllLoaderJarFileURL);

			// Creates the class loader
			URL[] urls = { dllLoaderJarFileURL, glURL };
			// The URLs are searched in array order, after the system class loader that serves as
			// the default parent, so the DllLoader jar is consulted before the GL jar.
			this.cl = new URLClassLoader(urls);

			// Loads the dll
			loadDLL(this.cl, fullyQualifiedDllFileName);

			// Loads GL class
			String glClassFullyQualifiedName = getPackageRootNameWithVersion()
					+ "." + GL_CLASS;
			this.gl = this.cl.loadClass(glClassFullyQualifiedName);

			// Loads GLJNI class
			String glJniClassFullyQualifiedName = getPackageRootNameWithVersion()
					+ "." + GLJNI_CLASS;
			// The result is not kept. Loading GLJNI here makes a missing class fail in the
			// constructor, not on a later call.
			this.cl.loadClass(glJniClassFullyQualifiedName);

		} catch (ClassNotFoundException cnfe) {

			throw new GLBridgeException(cnfe.getMessage());

		} catch (MalformedURLException mue) {

			throw new GLBridgeException(mue.getMessage());

		} catch (IOException ioe) {

			throw new GLBridgeException(ioe.getMessage());
		}
	}

	@Override
	public String getDllVersion() {
		return this.dllVersion;
	}

	@Override
	public Object callStaticMethod(final String methodName,
			final Object... parameters) throws GLBridgeException {
		// With a null receiver, callMethod looks the method up on the GL class, and Method.invoke
		// ignores the receiver for a static method.
		return callMethod(null, methodName, parameters);
	}

	@Override
	public Object callMethod(Object parentObject, final String methodName,
			final Object... parameters) throws GLBridgeException {

		Object result = null;
		String errorMessage = "Cannot invoke method '" + methodName + "'";

		// Builds the signature that getMethod must match exactly from the runtime classes of the
		// arguments. For example, (5, "x", null) gives (int, String, String).
		Class<?>[] parameterClasses = new Class<?>[parameters.length];
		int index = 0;
		for (Object parameter : parameters) {
			// A null parameter is assumed to be a String
			if (parameter == null) {
				parameterClasses[index++] = String.class;
				continue;
			}
			// Boxed Integer, Long and Short become their primitive classes, so only methods
			// declared with int, long or short parameters match. A method declared with Integer
			// would not be found. Other wrappers, such as Boolean, keep their boxed class.
			if (parameter.getClass().getName().equals("java.lang.Integer")) {
				parameterClasses[index] = int.class;
			} else if (parameter.getClass().getName().equals("java.lang.Long")) {
				parameterClasses[index] = long.class;
			} else if (parameter.getClass().getName().equals("java.lang.Short")) {
				parameterClasses[index] = short.class;
			} else {
				parameterClasses[index] = parameter.getClass();
			}
			index++;
		}

		try {

			Method method = null;

			// getMethod finds only public methods, inherited ones included. It throws
			// NoSuchMethodException when the name or signature does not match.
			if (parentObject != null) {
				Class<?> parentObjectClass = parentObject.getClass();
				method = parentObjectClass
						.getMethod(methodName, parameterClasses);
			} else {
				method = this.gl.getMethod(methodName, parameterClasses);
			}

			if (method == null) {
				throw new GLBridgeException(errorMessage);
			}

			// The original boxed arguments are passed, and invoke unboxes them to fit the
			// primitive parameter types chosen above.
			result = method.invoke(parentObject, parameters);

		} catch (IllegalArgumentException iae) {
			throw new GLBridgeException(errorMessage + ": " + iae.getMessage());
		} catch (IllegalAccessException iae) {
			throw new GLBridgeException(errorMessage + ": " + iae.getMessage());
		} catch (InvocationTargetException ite) {
			String exceptionMessage;
			// For the listed Jni exception types, the message comes from the cause, which is the
			// same object as the target exception. Other exceptions fall back to the wrapper's own
			// message.
			if ((ite.getTargetException() instanceof JniNullPointerException)
					|| (ite.getTargetException() instanceof JniRuntimeException)
					|| (ite.getTargetException() instanceof JniArithmeticException)
					|| (ite.getTargetException() instanceof JniIllegalArgumentException)
					|| (ite.getTargetException() instanceof JniIndexOutOfBoundsException)
					|| (ite.getTargetException() instanceof JniIOException)
					|| (ite.getTargetException() instanceof JniOutOfMemoryError)
					|| (ite.getTargetException() instanceof JniUnknownError)) {
				exceptionMessage = ite.getCause().getMessage();
			} else {
				exceptionMessage = ite.getMessage();
			}
			throw new GLBridgeException(errorMessage + ": " + exceptionMessage);
		} catch (SecurityException se) {
			throw new GLBridgeException(errorMessage + ": " + se.getMessage());
		} catch (NoSuchMethodException nsme) {
			throw new GLBridgeException(errorMessage + ": " + nsme.getMessage());
		}

		return result;
	}

	@Override
	public Object getConstantValue(final String className,
			final String constantName) throws GLBridgeException {

		Object value = null;

		// Constant classes are resolved inside the versioned package. For example, version "2.0"
		// and class "X" give GL_PACKAGE + ".v2_0.X".
		String classFullyQualifiedName = getPackageRootNameWithVersion() + "."
				+ className;
		String errorMessage = "Cannot get constant '" + constantName
				+ "' from class '" + className + "'";

		try {

			Class<?> cls = this.cl.loadClass(classFullyQualifiedName);
			// getField sees only public fields, inherited ones included, and throws
			// NoSuchFieldException when the name is absent.
			Field field = cls.getField(constantName);

			if (field == null) {
				throw new GLBridgeException(errorMessage);
			}

			// Field.get ignores its argument for a static field. A non-static field would need an
			// instance of cls and fails with IllegalArgumentException, which is caught below.
			value = field.get(this);

		} catch (ClassNotFoundException cnfe) {
			throw new GLBridgeException(errorMessage + ": " + cnfe.getMessage());
		} catch (SecurityException se) {
			throw new GLBridgeException(errorMessage + ": " + se.getMessage());
		} catch (IllegalArgumentException iae) {
			throw new GLBridgeException(errorMessage + ": " + iae.getMessage());
		} catch (IllegalAccessException iae) {
			throw new GLBridgeException(errorMessage + ": " + iae.getMessage());
		} catch (NoSuchFieldException nsfe) {
			throw new GLBridgeException(errorMessage + ": " + nsfe.getMessage());
		}

		return value;
	}

	@Override
	public int getEnumValue(String enumClassName, String enumConstant)
			throws GLBridgeException {

		// The result is the position of the named field within the array returned by getFields,
		// counted from 0.
		int value = 0;

		String classFullyQualifiedName = getPackageRootNameWithVersion() + "."
				+ enumClassName;
		String errorMessage = "Cannot get enum constant '" + enumConstant
				+ "' from class '" + enumClassName + "'";

		try {

			final Class<?> cls = this.cl.loadClass(classFullyQualifiedName);
			Field[] publicFieldsArray = cls.getFields();

			if (publicFieldsArray != null) {
				// Example: with public fields A, B, C, the name "B" returns 1. A name that is
				// absent leaves the loop with value 3, the field count, which is returned as it
				// stands.
				for (final Field field : publicFieldsArray) {
					if (field.getName().equals(enumConstant)) {
						return value;
					}
					value++;
				}
			} else {
				throw new GLBridgeException("Class is not an Enum");
			}

		} catch (ClassNotFoundException cnfe) {
			throw new GLBridgeException(errorMessage + ": " + cnfe.getMessage());
		} catch (SecurityException se) {
			throw new GLBridgeException(errorMessage + ": " + se.getMessage());
		} catch (IllegalArgumentException iae) {
			throw new GLBridgeException(errorMessage + ": " + iae.getMessage());
		}

		return value;
	}

	private void loadDLL(final ClassLoader cl, final String dllFullyQualifiedName)
			throws GLBridgeException {

		// DllLoader is loaded through the same class loader that is passed in, which is the one
		// about to load GL.
		String dllLoaderClassFullyQualifiedName = LOADER_PACKAGE + "."
				+ DLLLOADER_CLASS;
		String errorMessage = "Cannot invoke method 'loadDLL'";

		try {

			this.dllLoader = cl.loadClass(dllLoaderClassFullyQualifiedName);

			Method method = this.dllLoader.getMethod("loadDLL", String.class);
			if (method == null) {
				throw new GLBridgeException(errorMessage);
			}

			// A null receiver, so loadDLL must be a public static method taking a single String.
			// Any exception it throws arrives wrapped in InvocationTargetException.
			method.invoke(null, dllFullyQualifiedName);

		} catch (ClassNotFoundException cnfe) {
			throw new GLBridgeException(errorMessage + ": " + cnfe.getMessage());
		} catch (IllegalArgumentException iae) {
			throw new GLBridgeException(errorMessage + ": " + iae.getMessage());
		} catch (IllegalAccessException iae) {
			throw new GLBridgeException(errorMessage + ": " + iae.getMessage());
		} catch (InvocationTargetException ite) {
			throw new GLBridgeException(errorMessage + ": " + ite.getMessage());
		} catch (SecurityException se) {
			throw new GLBridgeException(errorMessage + ": " + se.getMessage());
		} catch (NoSuchMethodException nsme) {
			throw new GLBridgeException(errorMessage + ": " + nsme.getMessage());
		}
	}

	/**
	 * Builds the versioned package name. Example: "1.5.1" gives "com.alnolix.gl.v1_5_1", so GL is
	 * loaded as com.alnolix.gl.v1_5_1.GL.
	 */
	private String getPackageRootNameWithVersion() {
		StringBuilder result = new StringBuilder();
		result.append(GL_PACKAGE);
		result.append(".v");
		// Each dot becomes an underscore, because dots would otherwise split the version into
		// extra package segments.
		result.append(this.dllVersion.replace('.', '_'));
		return result.toString();
	}

}
