/*
 * Checks that the C and C++ prototype parsers extract the name, return type, parameters and
 * default values from a buffer that first includes the user exports header. It also checks that an
 * old descriptor builds a prototype string from parameters that have types only, and that a buffer
 * without a complete function prototype makes the parser constructor throw. Every parser test uses
 * the one project created before all tests.
 */
package com.alnolix.ingedev.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alnolix.ingedev.core.project.descriptor.ExportedFunction;
import com.alnolix.ingedev.core.project.descriptor.OldExportedFunction;
import com.alnolix.ingedev.core.project.descriptor.OldExportedFunctionParam;
import com.alnolix.ingedev.internal.core.cparser.CParser;
import com.alnolix.ingedev.internal.core.cparser.CppParser;

import org.eclipse.core.resources.IProject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Exported function prototypes parsed as the exported function dialog parses them: the buffer includes the
 * sub-project's user exports header, then holds the prototype.
 */
public class U32PrototypeParserHeadlessTest {

	/**
	 * Set once by createProject before any test runs and shared by every parser test in the class.
	 */
	private static IProject project;

	@BeforeAll
	public static void createProject() throws Exception {
		project = U32TestProject.create("u32Prototypes");
	}

	/**
	 * Puts the prototype on the line after the include and ends it with a newline, e.g. "int
	 * value;" becomes the include line, a newline, "int value;" and a newline.
	 */
	private static char[] buffer(String prototype) {
		return ("#include \"MainModuleUserExports.h\"\n" + prototype + "\n").toCharArray();
	}

	@Test
	public void cPrototype() {
		ExportedFunction function = new CParser(project, buffer("unsigned char *Copy(char *dest, const int size);"))
				.getExportedFunction();

		assertEquals("Copy", function.getName());
		// Turns "char*" into "char *", so "unsigned char*" and "unsigned char *" both pass,
		// whichever spacing the parser keeps.
		assertEquals("unsigned char *", function.getReturnType().replace("char*", "char *"));
		assertEquals(2, function.getNbParameters());
		assertEquals("dest", function.getParameter(0).getName());
		assertEquals("size", function.getParameter(1).getName());
	}

	@Test
	public void cppPrototypeWithReferenceAndDefaultValue() {
		ExportedFunction function = new CppParser(project, buffer("int Scale(int &value, int factor = 2);"))
				.getExportedFunction();

		assertEquals("Scale", function.getName());
		assertEquals(2, function.getNbParameters());
		// The default value comes back as the source text "2", not as a number.
		assertEquals("2", function.getParameter(1).getDefaultValue());
	}

	/** An old descriptor's function whose parameters have types only ("int::,char::"), as in a C prototype. */
	@Test
	public void oldPrototypeWithUnnamedParameters() {
		OldExportedFunction function = new OldExportedFunction();
		function.setReturnType("int");
		function.setName("Sum");
		for (String type : new String[] { "int", "char" }) {
			OldExportedFunctionParam parameter = new OldExportedFunctionParam();
			parameter.setType(type);
			function.addParameter(parameter);
		}

		// Traced format: return type, space, name, space, then the parameter types in parentheses
		// joined by ", ", with no names.
		assertEquals("int Sum (int, char)", function.getPrototype());
	}

	@Test
	public void bufferWithoutPrototypeIsRefused() {
		// Both a variable declaration and a prototype with no closing parenthesis or semicolon
		// fail in the constructor, before getExportedFunction is ever called.
		assertThrows(IllegalArgumentException.class, () -> new CParser(project, buffer("int value;")));
		assertThrows(IllegalArgumentException.class, () -> new CParser(project, buffer("int Broken(int a")));
	}
}
