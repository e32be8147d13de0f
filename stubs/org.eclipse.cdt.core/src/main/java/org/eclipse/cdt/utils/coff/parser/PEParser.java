/*
 * STAND-IN for org.eclipse.cdt.utils.coff.parser.PEParser, which the embedded jar holds only under its newer name
 * PEParser64 (it reads 32- and 64-bit PE files): the name the U32 simulation launcher (029) parses DLLs with.
 */
package org.eclipse.cdt.utils.coff.parser;

public class PEParser extends PEParser64
{
}
