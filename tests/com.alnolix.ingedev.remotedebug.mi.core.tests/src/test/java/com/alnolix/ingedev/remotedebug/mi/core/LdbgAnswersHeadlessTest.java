/*
 * Checks that MIInfoLdbgPropertiesInfo splits a property answer into handles, taking name, text,
 * value and writability from each braced group, and that an answer holding no group gives an empty
 * array; and that MIInfoStackValuesInfo splits a stack answer at ";" into lines whose columns are
 * read by index.
 */
package com.alnolix.ingedev.remotedebug.mi.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.remotedebug.mi.core.output.MIInfoLdbgPropertiesInfo;
import com.alnolix.ingedev.remotedebug.mi.core.output.MIInfoStackValuesInfo;
import com.alnolix.ingedev.remotedebug.mi.core.output.MILdbgHandle;
import com.alnolix.ingedev.remotedebug.mi.core.output.MIStackHandle;

import org.junit.jupiter.api.Test;

/**
 * The LDbg answers the U32 remote session reads: properties ("=" writable, ":" read-only) and the task
 * stack table (one line per task).
 */
class LdbgAnswersHeadlessTest
{
	@Test
	void propertiesAndStackLinesAreSplit()
	{
		// The two groups are separated by a comma. In the first, quotes around text and value are
		// stripped and "=" makes it writable. The second uses ":" with an unquoted value.
		MILdbgHandle[] properties = new MIInfoLdbgPropertiesInfo("{baud,\"Baud rate\"=\"9600\"},{mode,\"Mode\":debug}")
				.getMILdbgProperties();
		assertEquals(2, properties.length);
		assertEquals("baud", properties[0].getName());
		assertEquals("Baud rate", properties[0].getText());
		assertEquals("9600", properties[0].getValue());
		assertTrue(properties[0].isWritable());
		assertEquals("debug", properties[1].getValue());
		assertFalse(properties[1].isWritable());
		assertEquals(0, new MIInfoLdbgPropertiesInfo("no properties").getMILdbgProperties().length);

		MIStackHandle[] lines = new MIInfoStackValuesInfo("{0,\"main\",2048};{1,\"idle\",512}").getMIStackValues();
		assertEquals(2, lines.length);
		// Unlike property text, stack columns keep their quotes. Asking for a column past the last
		// one (3 here) returns "" instead of throwing.
		assertEquals("\"idle\"", lines[1].getValue(1));
		assertEquals("512", lines[1].getValue(2));
		assertEquals("", lines[1].getValue(3));
	}
}
