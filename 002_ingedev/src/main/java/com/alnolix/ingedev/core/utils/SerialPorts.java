/*
 * Scans javax.comm port identifiers once, keeps the serial port names in a sorted static set, and
 * returns that same set on later calls without rescanning. The default port is the first name in
 * sort order, or an empty string when none exist. The table method copies the set, adds the
 * current port if it is missing, and emits one row per name.
 */
package com.alnolix.ingedev.core.utils;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.comm.CommPortIdentifier;

public class SerialPorts {
	
	/**
	 * Stays null until the first scan and is never refreshed afterwards, so ports that appear
	 * later are not listed.
	 */
	private static SortedSet<String> serialPorts;
	

	@SuppressWarnings("unchecked")
	public static SortedSet<String> getAvailableSerialPorts() {

		if(serialPorts != null)
			return serialPorts;

		serialPorts = new TreeSet<String>();
		Enumeration comPorts = CommPortIdentifier.getPortIdentifiers();

		while (comPorts.hasMoreElements()) {
			CommPortIdentifier comPort = (CommPortIdentifier) comPorts.nextElement();
			//Filter only SERIAL port
			if (comPort.getPortType() == CommPortIdentifier.PORT_SERIAL)
				serialPorts.add(comPort.getName());
		}

		return serialPorts;

	}

	public static String getDefaultSerialPort() {
		
		Iterator<String> it = getAvailableSerialPorts().iterator();
		if (it.hasNext()) {
			return it.next();
		}
		return "";
		
	}
	
	public static String[][] getSerialPortList(String currentComPort) {
		
		// Works on a copy so that adding an unplugged current port never alters the shared cache.
		SortedSet<String> comPortList = new TreeSet<String>(getAvailableSerialPorts());

		if(!currentComPort.equals("") && !comPortList.contains(currentComPort)) //Situation where the current com Port is not plugged, the port number must be added
			comPortList.add(currentComPort);

		// Both columns hold the same name, so "COM3" becomes the row {"COM3", "COM3"}, with rows
		// in sorted order.
		String[][] comPortTable = new String[comPortList.size()][2];

		String comPortToAdd;
		Iterator<String> comPort = comPortList.iterator();
		
		for(int i=0; comPort.hasNext(); i++) {
			
			comPortToAdd = comPort.next();
			comPortTable[i][0] = comPortToAdd;
			comPortTable[i][1] = comPortToAdd;
		}
		
		return comPortTable;
		
	}
}
