/*
 * Supplies the Properties view with a project's values read from its content descriptor: name,
 * active configuration, physical name, config file name, version and release. The constructor
 * reads these values once and caches them, so later descriptor changes are not reflected until a
 * new instance is made; only the name is read live. Its six read-only descriptors, grouped under
 * "U32", come before the standard resource properties.
 */
package com.alnolix.ingedev.ui.views.properties;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.internal.core.model.U32Project;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.ResourcePropertySource;

/**
 * The six ids below are the keys that getPropertyValue matches against the descriptors in
 * u32props.
 */
public class U32ProjectPropertySource extends ResourcePropertySource {
	protected static String NAME = "ingedev.name";
	protected static String ACTIVE_CONF = "ingedev.conf";
	protected static String PHYSICAL_NAME = "ingedev.physName";
	protected static String CONF_FILE_NAME = "ingedev.confFileName";
	protected static String VERSION = "ingedev.version";
	protected static String RELEASE = "ingedev.release";

	/**
	 * Built once in the static block below. Each entry is marked always incompatible, so it is not
	 * shown when several elements are selected.
	 */
	protected static IPropertyDescriptor[] u32props = new IPropertyDescriptor[6];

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
		descriptor = new PropertyDescriptor(PHYSICAL_NAME, "Physical Name");
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory("U32");
		u32props[index++] = descriptor;
		descriptor = new PropertyDescriptor(CONF_FILE_NAME, "Config File Name");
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
	}

	protected U32Project project;
	IProjectContentDescriptor desc;
	String activeConf, physName, confFileName, version, release;

	public U32ProjectPropertySource(IU32Element u32elt) {
		super(u32elt.getResource());
		// The element must be a U32Project; any other element type fails this cast.
		project = (U32Project) u32elt;
		try {
			desc = project.getDescriptor().getProjectContent();
			activeConf = desc.getActiveConfig().getName();
			physName = desc.getPhysicalName();
			// The config file name is looked up for the active configuration only.
			confFileName = desc.getConfigFileName(activeConf);
			version = "" + desc.getApplicationVersion();
			release = "" + desc.getApplicationReleaseString();
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		// U32 descriptors go first, then the resource ones. For example, with 4 resource
		// descriptors the result has 10 entries, and entries 0 to 5 are the U32 ones.
		IPropertyDescriptor[] basicProps = super.getPropertyDescriptors();
		int count = u32props.length;
		IPropertyDescriptor[] ret = new IPropertyDescriptor[basicProps.length
				+ count];
		System.arraycopy(u32props, 0, ret, 0, count);
		System.arraycopy(basicProps, 0, ret, count, basicProps.length);
		return ret;
	}

	@Override
	public Object getPropertyValue(Object name) {
		if (name.equals(NAME))
			return project.getName();
		if (name.equals(ACTIVE_CONF))
			return activeConf;
		if (name.equals(PHYSICAL_NAME))
			return physName;
		if (name.equals(CONF_FILE_NAME))
			return confFileName;
		if (name.equals(VERSION))
			return version;
		if (name.equals(RELEASE))
			return release;
		// Any id that is not one of the six falls back to the resource property lookup.
		return super.getPropertyValue(name);
	}
}
