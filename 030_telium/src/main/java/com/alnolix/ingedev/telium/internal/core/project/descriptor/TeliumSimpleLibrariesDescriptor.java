/*
 * Reads and rewrites the list of simple library entries kept as child elements of one DOM element.
 * Reading wraps each matching child in a TeliumSimpleLibDescriptor and collects its name. Writing
 * drops all such children and adds one child per given name.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumSimpleLibDescriptor;

import java.util.Vector;

import org.w3c.dom.Element;

public class TeliumSimpleLibrariesDescriptor extends ElementDescriptor {

	/**
	 * TAG for simple linked librairie items
	 */
	private static final String TAG_SIMPLE_LIB = "simpleLib";

	public TeliumSimpleLibrariesDescriptor(Element element) {
		super(element);
	}

	/**
	 * Builds one descriptor per child element whose tag is getTagName(), in document order; with
	 * no matching children the result is an empty array.
	 */
	protected ITeliumSimpleLibDescriptor[] getSimpleLibsDescr() {
		ITeliumSimpleLibDescriptor[] linkedSimpleLibItems;
		Element[] linkedLibsElements;

		linkedLibsElements = getChildren(getTagName());
		linkedSimpleLibItems = new ITeliumSimpleLibDescriptor[linkedLibsElements.length];
		for (int i = 0; i < linkedSimpleLibItems.length; i++) {
			linkedSimpleLibItems[i] = new TeliumSimpleLibDescriptor(linkedLibsElements[i]);
		}
		return (linkedSimpleLibItems);
	}

	public String[] getSimpleLibs() {
		ITeliumSimpleLibDescriptor[] linkedSimpleLibDescr;
		Vector<String> linkedSimpleLibItems;

		linkedSimpleLibDescr = getSimpleLibsDescr();
		linkedSimpleLibItems = new Vector<String>();
		for (ITeliumSimpleLibDescriptor linkedLib : linkedSimpleLibDescr) {
			String tmpLib = linkedLib.getName();
			linkedSimpleLibItems.add(tmpLib);
		}

		return (linkedSimpleLibItems.toArray(new String[linkedSimpleLibItems.size()]));
	}

	protected void setSimpleLibItems(String[] items) {
		// Existing entries are removed first, so the call replaces the list instead of appending
		// to it; a name repeated in items gives duplicate children.
		removeChildren(getTagName());
		for (String name : items) {
			TeliumSimpleLibDescriptor item;
			item = new TeliumSimpleLibDescriptor(addChild(getTagName()));
			item.setName(name);
		}
	}

	/**
	 * Reading and writing both use this one tag, so an override changes both sides together.
	 */
	protected String getTagName() {
		return (TAG_SIMPLE_LIB);
	}

}
