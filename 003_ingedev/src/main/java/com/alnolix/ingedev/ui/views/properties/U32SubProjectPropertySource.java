/*
 * Supplies the Properties view with a sub-project's values: its name, its type, its version and
 * release attributes, the parent project's name and active configuration, and the binary name
 * built for that configuration. The constructor reads everything once from the sub-project and
 * parent descriptors and caches it. The seven read-only descriptors, grouped under "U32", come
 * before the standard resource properties, and getPropertyValue maps each id to its cached field.
 * This is the same pattern as the project property source.
 */
package com.alnolix.ingedev.ui.views.properties;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.internal.core.model.U32Project;
import com.alnolix.ingedev.internal.core.model.U32SubProject;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.ResourcePropertySource;

public class U32SubProjectPropertySource extends ResourcePropertySource {
	protected static String NAME = "ingedev.name";
	protected static String ACTIVE_CONF = "ingedev.conf";
	protected static String BINARY_NAME = "ingedev.binName";
	protected static String PROJECT_NAME = "ingedev.projectName";
	protected static String VERSION = "ingedev.version";
	protected static String RELEASE = "ingedev.release";
	protected static String TYPE = "ingedev.type";

	/**
	 * Seven entries, filled in this order by the static block; each is marked always incompatible,
	 * so none is shown when several elements are selected.
	 */
	protected static IPropertyDescriptor[] u32props = new IPropertyDescriptor[7];
	static {
		int index = 0;

		PropertyDescriptor descriptor = new PropertyDescriptor(NAME,
				"Project Name");
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory("U32");
		u32props[index++] = descriptor;
		descriptor = new PropertyDescriptor(ACTIVE_CONF,
				"Active Configuration");
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory("U32");
		u32props[index++] = descriptor;
		descriptor = new PropertyDescriptor(BINARY_NAME, "Binary Name");
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory("U32");
		u32props[index++] = descriptor;
		descriptor = new PropertyDescriptor(PROJECT_NAME,
				"Parent Project Name");
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory("U32");
		u32props[index++] = descriptor;
		descriptor = new PropertyDescriptor(VERSION, "Version");
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory("U32");
		u32props[index++] = descriptor;
		descriptor = new PropertyDescriptor(RELEASE, "Release");
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory("U32");
		u32props[index++] = descriptor;
		descriptor = new PropertyDescriptor(TYPE, "Type");
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory("U32");
		u32props[index++] = descriptor;
	}

	protected U32SubProject sproject;
	U32Project project;
	ISubProjectDescriptor sdesc;

	String activeConf, binName, projectName, version, release, type;

	public U32SubProjectPropertySource(IU32Element u32elt) {
		super(u32elt.getResource());
		sproject = (U32SubProject) u32elt;
		// The parent must be a U32Project, because its content descriptor supplies the active
		// configuration and the binary name.
		project = (U32Project) sproject.getParent();
		try {
			sdesc = sproject.getDescriptor();
			activeConf = ((U32Project) sproject.getParent()).getDescriptor()
					.getProjectContent().getActiveConfig().getName();
			// Type, version and release are raw attribute strings from the sub-project descriptor,
			// shown as stored.
			type = sdesc.getAttribute("type");
			projectName = project.getName();
			version = sdesc
					.getAttribute("version");
			release = sdesc
					.getAttribute("release");
			// This is an exact match, without the whitespace tolerance the property section
			// allows. A library shows " - " instead of a binary name.
			if (!type.equals("library")) {
			// The binary name depends on the active configuration read above. For example, a
			// sub-project under configuration "Debug" gets the name the project content gives for
			// that pair.
			binName = project.getDescriptor().getProjectContent()
					.getModuleBinaryName(activeConf, sproject.getName());
			} else {
				binName = " - ";
			}
		} catch (CoreException e) {
			// A read failure is only printed; fields assigned before it keep their values, and the
			// rest stay null.
			e.printStackTrace();
		}
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		IPropertyDescriptor[] basicProps = super.getPropertyDescriptors();
		int count = u32props.length;
		IPropertyDescriptor[] ret = new IPropertyDescriptor[basicProps.length
				+ count];
		// Same ordering as the project source: the seven U32 descriptors first, followed by the
		// resource descriptors.
		System.arraycopy(u32props, 0, ret, 0, count);
		System.arraycopy(basicProps, 0, ret, count, basicProps.length);

		return ret;
	}

	@Override
	public Object getPropertyValue(Object name) {
		if (name.equals(NAME))
			return sproject.getName();
		if (name.equals(ACTIVE_CONF))
			return activeConf;
		if (name.equals(BINARY_NAME))
			return binName;
		if (name.equals(PROJECT_NAME))
			return projectName;
		if (name.equals(VERSION))
			return version;
		if (name.equals(RELEASE))
			return release;
		if (name.equals(TYPE))
			return type;

		// Any id that is not one of the seven falls back to the resource property lookup.
		return super.getPropertyValue(name);
	}
}
