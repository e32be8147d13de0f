/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

/**
 * The output belonging to one command: its result record and the out-of-band records that came
 * before it.
 */
public class MIOutput
{
	private MIResultRecord resultRecord;

	private MIOOBRecord[] oobRecords;

	public MIOutput()
	{
		this(null, new MIOOBRecord[0]);
	}

	public MIOutput(MIResultRecord resultRecord, MIOOBRecord[] oobRecords)
	{
		this.resultRecord = resultRecord;
		this.oobRecords = oobRecords;
	}

	public MIResultRecord getMIResultRecord()
	{
		return resultRecord;
	}

	public void setMIResultRecord(MIResultRecord resultRecord)
	{
		this.resultRecord = resultRecord;
	}

	public MIOOBRecord[] getMIOOBRecords()
	{
		return oobRecords;
	}

	public void setMIOOBRecords(MIOOBRecord[] oobRecords)
	{
		this.oobRecords = oobRecords;
	}
}
