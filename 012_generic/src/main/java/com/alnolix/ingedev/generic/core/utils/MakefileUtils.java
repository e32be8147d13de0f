package com.alnolix.ingedev.generic.core.utils;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.exceptions.ConsistencyException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * This class provides general tools based on Makefiles.
 */
public class MakefileUtils {

	/** GCC option for generating unitialized variable warnings */
	public final static String GNU_CC_UNINITIALIZED_WARNING = " -Wuninitialized";
	/** GNU-ARM C and ASM option for THUMB mode */
	public final static String GNU_ARM_CC_AS_THUMB_MODE = " -mthumb";
	/** Option to disable GNU C exception handling */
	public final static String GNU_CC_NO_EXCEPTION_HANDLING = " -fno-exceptions";
	/** GNU_4 C stack protections */
	public static final String GNU4_CC_STACKPROTECTOR = " -fstack-protector-all";

	/**
	 * Filter out a Makefile content by processing the '&lt;&lt;if id', '&lt;&lt;else' and '&lt;&lt;endif' tag lines.
	 * Blocks whose id is one of the given delimiters are kept, the others are removed. Tag lines are never copied and
	 * other lines are left unchanged.
	 * 
	 * @param makefileContent
	 * @param delimiters
	 * 
	 * @return the filtered content
	 * @throws CoreException
	 *             if the content cannot be read.
	 */
	public static StringBuilder filterOutMakefile(StringBuilder makefileContent, String delimiters[])
	        throws CoreException {

		try {
			// Tag lines are compared whole, so a kept block needs exactly "<<if " plus the id; any
			// other text after "<<if " makes the block excluded.
			List<String> includeDelimiters = new ArrayList<String>(delimiters.length);
			for (String id : delimiters) {

				// add this id to the include delimiters
				includeDelimiters.add(new StringBuilder("<<if ").append(id).toString());
			}

			// create a buffered writer to store result of delimiters processing
			StringWriter strWriter = new StringWriter(makefileContent.length());
			// Kept lines are written with println, so each ends with the platform line separator
			// whatever the input used.
			PrintWriter prnWriter = new PrintWriter(strWriter);

			// create a reader for processing the content text line per line
			BufferedReader reader = new BufferedReader(
			        new StringReader(makefileContent.toString()), makefileContent.length());
			// delimiter counter
			int delimiterCounter = 0;
			// exclude counter
			int excludeCounter = 0;
			// consume the content line per line
			String line;
			while ((line = reader.readLine()) != null) {

				// delimiterCounter counts open if blocks; excludeCounter is the exclusion depth,
				// and lines are dropped while it is nonzero.
				if (line.startsWith("<<if ")) {

					// found an 'if' delimiter
					// get info about this one
					if (includeDelimiters.contains(line)) {

						// do not ignore this line
						// incremente the delimiter counter
						++delimiterCounter;
						// nested inside an excluded block: stay excluded
						if (excludeCounter > 0) {
							// A kept block inside an excluded one still adds depth, so its own
							// endif does not end the outer exclusion.
							++excludeCounter;
						}
					}
					else {
						// delimiter was not passed as a parameter
						// ignore this line
						// incremente the delimiter counter
						// incremente the exclude counter
						++excludeCounter;
						// An id not in delimiters starts or deepens exclusion.
						++delimiterCounter;
					}
				}
				else if (line.equals("<<endif")) {

					// found an '<<endif' delimiter
					// decrement the exclude counter
					if (excludeCounter > 0) {
						// The guard keeps the depth from going below zero when a kept block
						// closes.
						--excludeCounter;
					}
					// decrement the delimiter counter
					--delimiterCounter;
				}

				else if (line.equals("<<else")) {

					// found a 'else' delimiter
					// set exclude mode if necessary
					if (excludeCounter == 0) {
						// start excluding
						++excludeCounter;
					}
					else if (excludeCounter == 1) {
						// stop excluding
						excludeCounter = 0;
					}
				}
				else {
					// normal line
					if (excludeCounter == 0) {
						// write line into the content
						prnWriter.println(line);
					}
				}
			}

			// Unbalanced tags throw instead of returning partial content: a missing endif leaves
			// delimiterCounter above zero, and an extra one takes it below zero. With delimiters
			// {A}, "<<if A", "x", "<<else", "y", "<<endif" yields just "x".
			if (delimiterCounter != 0 || excludeCounter != 0) {
				throw new ConsistencyException(MessageFormat.format("Tag ''{0}'' not found.",
				        "<<endif"));
			}
			else {
				// result stored into string buffer
				return new StringBuilder(strWriter.toString());
			}

		}
		catch (IOException e) {
			// Reading from a StringReader wraps any IOException as a CoreException.
			throw new CoreException(GenericCorePlugin.makeStatus(IStatus.ERROR,
			        "Cannot filter makefile", e));
		}
	}

	/**
	 * Makes a path Makefile compliant.
	 * 
	 * @param path
	 *            a java.io.File.separatorChar separated path
	 * @return the path with backslashes and spaces converted
	 */
	public static String makePathMakefileCompliant(String path) {
		return FileUtils.convertPathBackslashAndSpaces(path);
	}
}
