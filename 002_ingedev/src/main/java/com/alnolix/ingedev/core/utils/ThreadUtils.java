package com.alnolix.ingedev.core.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ThreadUtils {
	
	/**
	 * This static field holds the result of the most recent doWaitFor call only. Concurrent calls
	 * overwrite each other.
	 */
	private static String errorString = "";
	
	public static int doWaitFor(Process p) {
		
		// -1 is returned on a missing stream, an interrupt or an I/O error.
		int exitValue = -1;
		errorString = ""; // Clean up previous backUp

		if((p.getInputStream() == null) || (p.getErrorStream() == null)) {
			errorString = "GCC preprocessing stream error!";
			return exitValue;
		}
		
		BufferedReader readerIn = null;
		BufferedReader readerErr = null;
		
		try {
			
			readerIn = new BufferedReader(new InputStreamReader(p.getInputStream()));
			readerErr = new BufferedReader(new InputStreamReader(p.getErrorStream()));
		
			while (true) {
				try {
					// ready() keeps the read from blocking. Draining stdout keeps the child from
					// stalling on a full pipe.
					while(readerIn.ready() && readerIn.readLine() != null) {
						//We don't do anything
					}
					String rErr;
					while(readerErr.ready() && (rErr = readerErr.readLine()) != null) {
						// stderr lines are joined, each followed by ';'.
						errorString += rErr;
						errorString += ";";
					}
					// exitValue() throws IllegalThreadStateException while the process runs. The
					// catch below then sleeps 50 ms and polls again.
					exitValue = p.exitValue();
					// The process has exited: read what is left on stderr up to its end.
					while((rErr = readerErr.readLine()) != null) {
						errorString += rErr;
						errorString += ";";
					}
					break;
				}
				catch (IllegalThreadStateException e) {
					//The process is still running: wait before polling again
					Thread.sleep(50);
				}
			}
		}
		catch (Exception e) {
		}	
		finally {
			if(readerIn != null){
				try {
					readerIn.close();
				}
				catch(IOException e){
					//Nothing to do!
				}	
			}
			if(readerErr != null){
				try {
					readerErr.close();
				}
				catch(IOException e){
					//Nothing to do!
				}
			}
		}
		return exitValue;
	}

	public static String getErrorString() {
		return errorString;
	}
	
}
