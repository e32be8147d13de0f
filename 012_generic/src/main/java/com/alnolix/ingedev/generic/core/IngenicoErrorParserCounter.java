/*
 * Counts parsed errors against a limit and, when the count goes past it, destroys the attached
 * process once.
 */
package com.alnolix.ingedev.generic.core;

public class IngenicoErrorParserCounter {
	
	private Process _p              = null;
	/**
	 * This count is static, so all instances share it, and each new instance resets it to zero.
	 */
	private static int counter      = 0;
	private int maxValue            = 50;
	
	public IngenicoErrorParserCounter(Process p,int counterLimit) {
		_p = p;
		setCounterLimit(counterLimit);
		resetCounter();
	}
	
	/**
	 * A limit of 0 means the default, 50.
	 */
	public void setCounterLimit(int counterLimit) {
		if (counterLimit == 0)
			maxValue = 50;
		else
			maxValue = counterLimit;
	}
	
	public void resetCounter() {
		counter = 0;
	}
	
	public void incrementCounter() {
		counter++;
	}

	/**
	 * With a limit of 50, counts 1 to 50 return false and count 51 returns true; _p is set to null
	 * after destroy, so the process is destroyed at most once.
	 */
	public boolean isCounterLimitReached() {
		if (counter <= maxValue)
			return false;
		if (_p != null) {
			_p.destroy();
			_p = null;
		}
		return true;
	}
}
