package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.SimplewidgetFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage
 */
public interface SimplewidgetFactory extends EFactory {
	String copyright = "Copyright (c) 2011-2013 Example Payments.\r\n" +
			"1 Example Street, 00000 Example City.\r\n" +
			"All rights reserved.\r\n" +
			"\r\n" +
			"This software is the confidential and proprietary information of Example Payments\r\n" +
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
			" Information and shall use it only in accordance with the terms of the \r\n" +
			" license agreement you entered into with Example Payments.\r\n";
	/**
	 * The singleton instance of the factory.
	 */
	SimplewidgetFactory eINSTANCE = SimplewidgetFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>ARROWBUTTON</em>'.
	 * @return a new object of class '<em>ARROWBUTTON</em>'.
	 */
	ARROWBUTTON createARROWBUTTON();

	/**
	 * Returns a new object of class '<em>BARCODE</em>'.
	 * @return a new object of class '<em>BARCODE</em>'.
	 */
	BARCODE createBARCODE();

	/**
	 * Returns a new object of class '<em>BUTTON</em>'.
	 * @return a new object of class '<em>BUTTON</em>'.
	 */
	BUTTON createBUTTON();

	/**
	 * Returns a new object of class '<em>CHECKBUTTON</em>'.
	 * @return a new object of class '<em>CHECKBUTTON</em>'.
	 */
	CHECKBUTTON createCHECKBUTTON();

	/**
	 * Returns a new object of class '<em>DRAWING</em>'.
	 * @return a new object of class '<em>DRAWING</em>'.
	 */
	DRAWING createDRAWING();

	/**
	 * Returns a new object of class '<em>EDIT</em>'.
	 * @return a new object of class '<em>EDIT</em>'.
	 */
	EDIT createEDIT();

	/**
	 * Returns a new object of class '<em>HSCROLLBAR</em>'.
	 * @return a new object of class '<em>HSCROLLBAR</em>'.
	 */
	HSCROLLBAR createHSCROLLBAR();

	/**
	 * Returns a new object of class '<em>HSLIDER</em>'.
	 * @return a new object of class '<em>HSLIDER</em>'.
	 */
	HSLIDER createHSLIDER();

	/**
	 * Returns a new object of class '<em>ICON</em>'.
	 * @return a new object of class '<em>ICON</em>'.
	 */
	ICON createICON();

	/**
	 * Returns a new object of class '<em>ICONBUTTON</em>'.
	 * @return a new object of class '<em>ICONBUTTON</em>'.
	 */
	ICONBUTTON createICONBUTTON();

	/**
	 * Returns a new object of class '<em>INCLUDE</em>'.
	 * @return a new object of class '<em>INCLUDE</em>'.
	 */
	INCLUDE createINCLUDE();

	/**
	 * Returns a new object of class '<em>LABEL</em>'.
	 * @return a new object of class '<em>LABEL</em>'.
	 */
	LABEL createLABEL();

	/**
	 * Returns a new object of class '<em>LIST</em>'.
	 * @return a new object of class '<em>LIST</em>'.
	 */
	LIST createLIST();

	/**
	 * Returns a new object of class '<em>MEDIA</em>'.
	 * @return a new object of class '<em>MEDIA</em>'.
	 */
	MEDIA createMEDIA();

	/**
	 * Returns a new object of class '<em>PALETTE</em>'.
	 * @return a new object of class '<em>PALETTE</em>'.
	 */
	PALETTE createPALETTE();

	/**
	 * Returns a new object of class '<em>PICTURE</em>'.
	 * @return a new object of class '<em>PICTURE</em>'.
	 */
	PICTURE createPICTURE();

	/**
	 * Returns a new object of class '<em>PLUGIN</em>'.
	 * @return a new object of class '<em>PLUGIN</em>'.
	 */
	PLUGIN createPLUGIN();

	/**
	 * Returns a new object of class '<em>PROGRESSBAR</em>'.
	 * @return a new object of class '<em>PROGRESSBAR</em>'.
	 */
	PROGRESSBAR createPROGRESSBAR();

	/**
	 * Returns a new object of class '<em>RADIOBUTTON</em>'.
	 * @return a new object of class '<em>RADIOBUTTON</em>'.
	 */
	RADIOBUTTON createRADIOBUTTON();

	/**
	 * Returns a new object of class '<em>SIGNATURE</em>'.
	 * @return a new object of class '<em>SIGNATURE</em>'.
	 */
	SIGNATURE createSIGNATURE();

	/**
	 * Returns a new object of class '<em>TIMER</em>'.
	 * @return a new object of class '<em>TIMER</em>'.
	 */
	TIMER createTIMER();

	/**
	 * Returns a new object of class '<em>VIRTUALKEYBOARD</em>'.
	 * @return a new object of class '<em>VIRTUALKEYBOARD</em>'.
	 */
	VIRTUALKEYBOARD createVIRTUALKEYBOARD();

	/**
	 * Returns a new object of class '<em>VSCROLLBAR</em>'.
	 * @return a new object of class '<em>VSCROLLBAR</em>'.
	 */
	VSCROLLBAR createVSCROLLBAR();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	SimplewidgetPackage getSimplewidgetPackage();

} //SimplewidgetFactory
