/*
 * Mutable holder of a column and row pair. Either coordinate can be changed on its own, and no
 * range is checked, so -1 or any other int is stored as given.
 */
package com.alnolix.ingedev.telium.goal.gef.utils;

/**
 * The cell (column, row) of a widget in a layout composite widget; -1 means not chosen.
 */
public class WidgetPositionInCompositeWidget
{

	private int column;

	private int row;

	public WidgetPositionInCompositeWidget(int column, int row)
	{
		this.column = column;
		this.row = row;
	}

	public int getColumn()
	{
		return column;
	}

	public void setColumn(int column)
	{
		this.column = column;
	}

	public int getRow()
	{
		return row;
	}

	public void setRow(int row)
	{
		this.row = row;
	}
}
