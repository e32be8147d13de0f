/*
 * Stand-in for the maker's logging library (com.alnolix.util.logging), which is not in the repository.
 * Only the member the download core calls: a formatter that writes each log record as its message alone,
 * one line a record.
 */
package com.alnolix.util.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Formats a log record as its (localized, parameter-filled) message followed by a line separator.
 */
public class TrivialFormatter extends Formatter
{
	@Override
	public String format(LogRecord record)
	{
		return formatMessage(record) + System.lineSeparator();
	}
}
