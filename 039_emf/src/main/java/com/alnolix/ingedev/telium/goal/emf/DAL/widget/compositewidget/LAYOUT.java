package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;

/**
 * Adds no members beyond COMPOSITEWIDGET. Its feature IDs 0 to 26 and count of 27 come directly
 * from that class.
 */
public interface LAYOUT extends COMPOSITEWIDGET 
{
	String copyright =  "Copyright (c) 2011-2013 Example Corp.\r\n"+
						"1, Sample Street, 00000 Sample City.\r\n"+
						"All rights reserved.\r\n"+
						"\r\n"+
						"This software is the confidential and proprietary information of Example Corp\r\n"+
						"(\"Confidential Information\"). You shall not disclose such Confidential \r\n"+
						" Information and shall use it only in accordance with the terms of the \r\n"+
						" license agreement you entered into with Example Corp.\r\n";

}
