package com.alnolix.ingedev.generic.core.utils;

import gnu.io.CommPortIdentifier;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class SerialPorts {

	/**
	 * Filled on the first call only, so ports that appear later are not listed. Every caller
	 * receives this same set instance.
	 */
	private static SortedSet<String> serialPorts;

	/**
	 * Provides a list of available serial ports
	 * 
	 * @return available serial ports
	 */
	@SuppressWarnings("unchecked")
	public static synchronized SortedSet<String> getAvailableSerialPorts() {

		// synchronized so the ports are enumerated only once, even with concurrent first calls.
		if (serialPorts == null) {
			// initialize serialPorts only the first time
			serialPorts = new TreeSet<String>();

			Enumeration<CommPortIdentifier> comPorts = CommPortIdentifier.getPortIdentifiers();
			while (comPorts.hasMoreElements()) {
				CommPortIdentifier comPort = comPorts.nextElement();
				if (comPort.getPortType() == CommPortIdentifier.PORT_SERIAL) {
					// TreeSet sorts names as strings, so "COM10" comes before "COM2".
					serialPorts.add(comPort.getName());
				}
			}
		}
		return serialPorts;
	}

	/**
	 * Provides a default serial port name based on available serial ports.
	 * 
	 * @return default serial port name if a serial port is available, an empty string otherwise
	 */
	public static String getDefaultSerialPort() {
		// return first serial port if one is available
		Iterator<String> it = getAvailableSerialPorts().iterator();
		// The default is the first name in that sorted order.
		if (it.hasNext()) {
			return it.next();
		}
		return "";
	}
}
