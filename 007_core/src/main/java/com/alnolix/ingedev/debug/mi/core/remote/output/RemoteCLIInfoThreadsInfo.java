/*
 * Builds a thread list from the console text of an MI reply. The constructor runs the inherited
 * parsing, then parseRemoteThreads scans each console stream record, turns each matching line into
 * a RemoteDebugThreadInfo and sorts the list by gdb ID. getThreadIds and getThreadNames both read
 * that sorted list, so their arrays come out in the same ascending order. getThreadNames takes its
 * loop length from the threadIds field that getThreadIds fills, so calling getThreadIds first
 * keeps the two lengths equal.
 */
package com.alnolix.ingedev.debug.mi.core.remote.output;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.cdt.debug.mi.core.output.CLIInfoThreadsInfo;
import org.eclipse.cdt.debug.mi.core.output.MIConsoleStreamOutput;
import org.eclipse.cdt.debug.mi.core.output.MIOOBRecord;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;
import org.eclipse.cdt.debug.mi.core.output.MIStreamRecord;

public class RemoteCLIInfoThreadsInfo extends CLIInfoThreadsInfo {

	/**
	 * Parsed threads, sorted ascending by gdb ID once parseRemoteThreads returns.
	 */
	protected List<RemoteDebugThreadInfo> u32RemoteDebugThreadInfos;
	
	protected class ThreadInfoComparator implements Comparator<RemoteDebugThreadInfo> {
		public int compare(RemoteDebugThreadInfo o1, RemoteDebugThreadInfo o2) {
			return o1.getGdbID() - o2.getGdbID();
		}
	}
	
	public RemoteCLIInfoThreadsInfo(MIOutput out) {
		super(out);
		parseRemoteThreads();
	}
	
	
	public int[] getThreadIds() {
		// Replaces the inherited threadIds array with the IDs from the sorted list, so the field
		// reflects this parse.
		threadIds = new int[u32RemoteDebugThreadInfos.size()];
		Iterator<RemoteDebugThreadInfo> iter = u32RemoteDebugThreadInfos.iterator();
		for (int i = 0; i < threadIds.length; i++) {
			RemoteDebugThreadInfo threadInfo = iter.next();
			threadIds[i] = threadInfo.getGdbID();
		}
		return threadIds;
	}
	
	public String[] getThreadNames(){
		String[] threadIdsAndNames = new String[u32RemoteDebugThreadInfos.size()];
		Iterator<RemoteDebugThreadInfo> iter = u32RemoteDebugThreadInfos.iterator();
		for (int i = 0; i < threadIds.length; i++) {
			RemoteDebugThreadInfo threadInfo = iter.next();
			// Each entry reads like 0x101 "main"; a thread whose ID or name could not be parsed
			// leaves that part empty.
			threadIdsAndNames[i] = threadInfo.getU32taskIDHex() + " \"" + threadInfo.getU32taskName() + "\"";
		}
		return threadIdsAndNames;
	}
	
	protected void parseRemoteThreads() {
		u32RemoteDebugThreadInfos = new ArrayList<RemoteDebugThreadInfo>();

		if (isDone()) {
			MIOutput out = getMIOutput();
			MIOOBRecord[] oobs = out.getMIOOBRecords();
			for (MIOOBRecord element : oobs) {
				if (element instanceof MIConsoleStreamOutput) {
					MIStreamRecord consoleRecord = (MIStreamRecord) element;
					String text = consoleRecord.getString();
					parseRemoteThreadInfo(text.trim());
				}
			}
		}
		Collections.sort(u32RemoteDebugThreadInfos, new ThreadInfoComparator());
	}

	protected void parseRemoteThreadInfo(String line1) {
		if (line1.length() > 0) {
			boolean isCurrentThread = false;
			String line = line1;
			// Guess current thread line.
			if (line.charAt(0) == '*') {
				isCurrentThread = true;
				line = line.substring(1).trim();
			}
			// Lines that don't start with a digit after the optional star are ignored. The digit
			// run is the gdb ID; a run too long for an int throws, and the line is dropped.
			if (line.length() > 0 && Character.isDigit(line.charAt(0))) {
				int i = 1;
				for (; i < line.length() && Character.isDigit(line.charAt(i)); i++);
				String number = line.substring(0, i);
				try {
					Integer num = Integer.valueOf(number);

					String threadName = "";
					String threadID = "";

					if (line.length() > i) {
						// Skips the one character after the number, then splits on single spaces.
						// A line holding only the number keeps an empty name and ID.
						line = line.substring(i + 1, line.length()).trim();
						// Example: "2 thread 257 ("main")" gives ID 2, parts[1] 257 becomes 0x101,
						// and the name check below yields main. A name containing a space is split
						// across parts, fails the pattern and stays empty.
						String[] parts = line.split(" ");
						if (parts.length >= 2
								&& parts[0].trim().equalsIgnoreCase("thread")) {
							try {
								threadID = "0x" + Integer.toHexString((Integer.valueOf(parts[1].trim()).intValue()));
							} catch (NumberFormatException e) {
							}
						}

						// Thread name is given as ("name")
						if (parts.length >= 3
								&& parts[2].trim().matches("[(][\"](.)*[\"][)]")) {
							threadName = parts[2].trim().split("\"")[1];
						}
					}

					u32RemoteDebugThreadInfos.add(new RemoteDebugThreadInfo(num.intValue(), threadName, threadID));
					if (isCurrentThread) {
						currentThreadId = num;
					}
				} catch (NumberFormatException e) {
					// Ignore numbers we can not parse.
				}
			}
		}
	}
	
}
