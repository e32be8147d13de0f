package com.alnolix.ingedev.telium.core.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IPath;

/**
 * This class is used to manage files content in a Telium project.
 *
 */
public class TeliumFileUtils2 {

	/**
	 * Number of bytes readFile always returns, whatever the length of the file.
	 */
	final static int SAT_HEADER_SIZE = 224;
	/**
	 * Write the given buffer in the file specified by the given path.
	 * If the file doesn't currently exists, it is created.
	 * If the file already exists, the buffer is appended to the file's current content.
	 *
	 * @param fileLocation the file path.<br>
	 * 					Ex : '/user/data/out.txt'.
	 * @param buffer : the buffer to be wrote in the file.
	 */
	public static void writeAppendFile(IPath fileLocation, byte [] buffer) {
		File file = fileLocation.toFile();
		FileOutputStream fos;
		try {
			// The true flag opens the file in append mode, so existing content is kept and the
			// buffer goes at the end.
			fos = new FileOutputStream(file, true);
			fos.write(buffer);
			fos.close();
		} catch (FileNotFoundException e) {
			System.out.println("FileNotFoundException : " + e);
		} catch (IOException ioe) {
			System.out.println("IOException : " + ioe);
		}
	}

	/**
	 * Read the SAT header (first SAT_HEADER_SIZE bytes) of the given file.
	 * Errors are ignored; unread bytes are left to zero.
	 */
	public static byte [] readFile(IPath inputFileName) {
		File file = inputFileName.toFile();
		byte [] result = new byte [SAT_HEADER_SIZE];

		try {
		InputStream input = null;

			try {
				int totalBytesRead = 0;
				input = new BufferedInputStream(new FileInputStream(file));

				// A single read may return fewer bytes than asked, so reading loops until the
				// header is full. A shorter file ends at -1, leaving the remaining bytes zero.
				while (totalBytesRead < result.length){
					int bytesRemaining = result.length - totalBytesRead;
					//input.read() returns -1, 0, or more :
					int bytesRead = input.read(result, totalBytesRead, bytesRemaining);
					if (bytesRead > 0){
						totalBytesRead = totalBytesRead + bytesRead;
					} else if (bytesRead < 0) {
						break;
					}
				}
			}
			finally {
				if (input != null) {
					input.close();
				}
			}
		}
		catch (FileNotFoundException ex) {
		}
		catch (IOException ex){
		}
		return result;
	}
}
