/*
 * Feeds a JFace tree from an array of package descriptors given as viewer input. Roots are the
 * distinct descriptor names; under each name sit the descriptors sharing it, under a descriptor
 * the child elements of its XML element, and under a 'schemes' element the scheme file list of the
 * descriptor found again through the shared manager. names is rebuilt from packages after every
 * input change, add or remove, so the two stay in step.
 */
package com.alnolix.ingedev.telium.ui.preferences;

import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Tree content provider for package content
 * 
 */
public class TeliumPackageTreeContentProvider implements ITreeContentProvider {

	static TeliumPackageContentDescriptorManager	packageManager	= TeliumPackageContentDescriptorManager
																			.getInstance();

	/**
	 * Removed descriptors leave null slots instead of shrinking the array; every loop here skips
	 * nulls.
	 */
	ITeliumPackageContentDescriptor[]				packages;

	/**
	 * Distinct names in first-seen order; these strings are the tree roots.
	 */
	ArrayList<String>								names;

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// The input must be a descriptor array or null; a null input gives no roots.
		packages = (ITeliumPackageContentDescriptor[]) newInput;
		extractNames();
	}

	public Object[] getChildren(Object parent_p) {
		if (parent_p instanceof String && names.contains(parent_p)) {
			ArrayList<Object> ret = new ArrayList<Object>();
			for (ITeliumPackageContentDescriptor p : packages) {
				if (p != null && p.getName().equals(parent_p)) {
					ret.add(p);
				}
			}

			return ret.toArray(new Object[ret.size()]);
		}

		ArrayList<Object> children = new ArrayList<Object>();

		if (parent_p instanceof ITeliumPackageContentDescriptor) {

			// Casts to the concrete class to reach its XML element, so other implementations of
			// the interface would fail here.
			Element e = ((TeliumPackageContentDescriptor) parent_p)
					.getElement();

			NodeList childNodes = e.getChildNodes();

			for (int i = 0; i < childNodes.getLength(); i++)
				if (childNodes.item(i) instanceof Element)
					children.add(childNodes.item(i));

			return children.toArray();

		}

		if (parent_p instanceof Element) {
			Element e = (Element) parent_p;

			if (e.getTagName().equals("schemes")) {
				ITeliumPackageContentDescriptor pkg = getParentDescriptor(e);
				// The descriptor is found by the document's package name and version, and no
				// children are shown when that lookup fails.
				return pkg != null ? pkg.getSchemeFileList() : new Object[0];
			} else {

				NodeList childNodes = ((Element) parent_p).getChildNodes();

				for (int i = 0; i < childNodes.getLength(); i++)
					if (childNodes.item(i) instanceof Element)
						children.add(childNodes.item(i));

				return children.toArray();
			}
		}

		return null;
	}

	public Object getParent(Object element) {
		if (element instanceof ITeliumPackageContentDescriptor) {
			// Returns the matching string from names so the viewer gets back the same root object
			// it was given.
			for (String name : names) {
				if (name.equals(((ITeliumPackageContentDescriptor) element)
						.getName()))
					return name;
			}
		}

		if (element instanceof Element) {
			return ((Element) element).getParentNode();
		}

		return null;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof String) {
			if (names.contains(element))
				return true;
			else
				return false;
		} else if (element instanceof ITeliumPackageContentDescriptor) {
			// Unresolved descriptors show no expander.
			if (((ITeliumPackageContentDescriptor) element).isUnresolved())
				return false;
			else
				return true;
		} else if (element instanceof Element) {
			if (((Element) element).getNodeName().equals("schemes")) {
				ITeliumPackageContentDescriptor pkg = getParentDescriptor((Element) element);
				return pkg != null && pkg.hasSchemes();
			} else
				return ((Element) element).hasChildNodes();

		}

		return false;
	}

	private ITeliumPackageContentDescriptor getParentDescriptor(Element e) {

		ITeliumPackageContentDescriptor pkg = null;

		Document doc = e.getOwnerDocument();
		// Assumes the owning document has a 'package' element; its name and version attributes
		// identify the descriptor.
		Element root = (Element) doc.getElementsByTagName("package").item(0);

		String name = root.getAttribute("name");
		String version = root.getAttribute("version");

		try {
			pkg = packageManager.getPackageContentDescriptor(name, version);
		} catch (CoreException ex) {
			// A lookup failure is only printed, and null is returned.
			ex.printStackTrace();
		}

		return pkg;
	}

	public Object[] getElements(Object inputElement_p) {
		return names.toArray();
	}

	private void extractNames() {
		names = new ArrayList<String>();
		if (packages == null)
			return;

		for (ITeliumPackageContentDescriptor p : packages) {
			if (p != null)
				if (!names.contains(p.getName()))
					names.add(p.getName());
		}
	}

	public void addPackage(ITeliumPackageContentDescriptor desc) {
		// Needs a non-null input array; the new descriptor is appended in a copy one slot longer.
		ITeliumPackageContentDescriptor[] updated = new ITeliumPackageContentDescriptor[packages.length + 1];
		System.arraycopy(packages, 0, updated, 0, packages.length);
		updated[packages.length] = desc;
		packages = updated;
		extractNames();
	}

	/**
	 * Removes the package descriptor from internal viewed descriptors
	 * 
	 * @param desc
	 *            the descriptor to remove
	 */
	public void removePackage(ITeliumPackageContentDescriptor desc) {
		for (int i = 0; i < packages.length; i++) {
			// Matching uses equals, so every equal entry is cleared, not just the first.
			if (packages[i] != null && packages[i].equals(desc))
				packages[i] = null;
		}
		extractNames();
	}

	/**
	 * Removes all package descriptors with a given name
	 * 
	 * @param name
	 *            the package descriptor's name
	 */
	public void removePackages(String name) {
		for (int i = 0; i < packages.length; i++) {
			if (packages[i] != null && packages[i].getName().equals(name))
				packages[i] = null;
		}
		extractNames();
	}
}
