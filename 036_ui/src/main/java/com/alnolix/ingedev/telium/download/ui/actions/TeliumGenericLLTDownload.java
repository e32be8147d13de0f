/*
 * Holds one static table that maps LLT result codes, kept as text, to readable messages. The
 * download action looks up the first line of the LLT result file in it when it builds an error
 * status. The constructor fills the table, so it is empty until an instance exists, and each later
 * instance rewrites the same entries.
 */
package com.alnolix.ingedev.telium.download.ui.actions;

import java.util.HashMap;

/**
 * Base class for Telium LLT downloads, holding the LLT error messages.
 */
public class TeliumGenericLLTDownload
{
	/**
	 * LLT error messages
	 */
	protected static HashMap<String, String> lltErrMsgs = new HashMap<String, String>(20);

	/**
	 * The keys are strings because result codes are compared exactly as read from the file. A code
	 * with no entry, such as "-16", gives null, and the caller then adds no message text.
	 */
	public TeliumGenericLLTDownload() {
		lltErrMsgs.put("0", "OK");
		lltErrMsgs.put("-1", "Missing parameter. ");
		lltErrMsgs.put("-2", "Catalog file access problem. ");
		lltErrMsgs.put("-3", "Resulting file access problem. ");
		lltErrMsgs.put("-4", "Downloadable files access problem. ");
		lltErrMsgs.put("-5", "LLT already running. ");
		lltErrMsgs.put("-6", "LLT configuring file missing (LLT.INI, LLT.LNG, LLT.PRM). ");
		lltErrMsgs.put("-7", "Connection name (\"LLT Connection\") not found in Windows RAS.");
		lltErrMsgs.put("-8", "PPP connection problem (RAS error + error number). ");
		lltErrMsgs.put("-9", "FTP connection problem. ");
		lltErrMsgs.put("-10", "FTP error during file transfer. ");
		lltErrMsgs.put("-11", "Terminal not responding once PPP connection has been established. ");
		lltErrMsgs.put("-12", "LLT cannot be run on such Windows platform. ");
		lltErrMsgs.put("-13", "LLT identification not recognized by the terminal. ");
		lltErrMsgs.put("-14", "Unauthorized activity. ");
		lltErrMsgs.put("-15", "Activity badly finished. ");
		lltErrMsgs.put("-17", "Can not download a file a diagnostic activity. ");
		lltErrMsgs.put("-18", "Can not find the RAS phonebook. ");
		lltErrMsgs.put("-19", "COM port unknown. ");
	}
}
