/*
 * Mutable holder that pairs an int count, nbrOccurReplaced, with an untyped result object,
 * ret_value, so one method can return both; callers must cast ret_value themselves.
 */
package com.alnolix.ingedev.telium.core.packages;

public class ReturnValue
{
	int nbrOccurReplaced;
	Object ret_value;

	public int getNbrOccurReplaced()
	{
		return nbrOccurReplaced;
	}

	public void setNbrOccurReplaced(int nbrOccurReplaced)
	{
		this.nbrOccurReplaced = nbrOccurReplaced;
	}

	public Object getRet_value()
	{
		return ret_value;
	}

	public void setRet_value(Object ret_value)
	{
		this.ret_value = ret_value;
	}

	public ReturnValue(int nbrOccurReplaced, Object ret_value)
	{
		this.nbrOccurReplaced = nbrOccurReplaced;
		this.ret_value = ret_value;
	}
}
