/*
 * Builds and reads the descriptor content of an exported library. createFileContent writes a
 * version child, a mode child, the configs section and the lib_incs include list onto the wrapped
 * element, and the getters read the same structure back. Config handling goes through a
 * TeliumExportConfigsDescriptor built fresh over this element on each call. Includes go through an
 * ElementDescriptor over the lib_incs child. Values live in value attributes of child elements,
 * though getName also accepts a plain name attribute.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.core.ConfigAssociatedToolchainItem;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumExportLibConfigDescriptor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;

/**
 * Implementation of ${@link ITeliumExportLibConfigDescriptor}
 *
 */

public class TeliumExportLibContentDescriptor extends ElementDescriptor implements
		ITeliumExportLibConfigDescriptor {

    protected static final String EMPTY_STRING = "";
    private static final String ATTR_VALUE = "value";
    /*Tags*/
    final static String TAG_VERSION = "version";
    final static String TAG_MODE = "mode";
    final static String TAG_APPLI = "Ingdev";
    final static String TAG_LIB_INCS = "lib_incs";
    final static String TAG_LIB_INC = "lib_inc";
    final static String TAG_NAME = "name";

    private Element Mode = null;
    private Element Version = null;


    /**
     * @param element
     */
    public TeliumExportLibContentDescriptor(final Element element){
        super(element);
    }

    /**
     * Any exception from the four steps is wrapped in a CoreException with ERROR status and the
     * original message. A failing step stops the later ones, and the earlier writes stay in the
     * element.
     */
    public void createFileContent(final ConfigAssociatedToolchainItem[] telEx, final String[] libincs) throws CoreException
    {
        IStatus errorStatus = null;
        try {
            //Set version
            setVersion("1.0.0");

            //Set Mode
            setMode("release");

            // A null or empty array removes the configs section instead of writing an empty one.
            setConfigs(telEx);

            // A null array fails here with NullPointerException, which is then reported as the
            // CoreException.
            setIncludes(libincs);

        } catch (final Exception e) {
            errorStatus = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(),
                    "Cannot create descriptor file: " +  //$NON-NLS-1$
                    e.getMessage(), e);
        }

        if (errorStatus != null) {
            throw new CoreException(errorStatus);
        }

    }


	public String[] getIncludes() {
        // Collects the value attribute of each lib_inc child under lib_incs.
        return getIncsElement().getChildrenAttributes(TAG_LIB_INC, ATTR_VALUE);
    }

	/**
	 * @return the ${@link IElementDescriptor} contained in tag {@value #TAG_LIB_INCS}.
	 */
	protected IElementDescriptor getIncsElement(){
		return new ElementDescriptor(getChildElement(TAG_LIB_INCS));
	}

	private void removeIncs(){
		removeChildAndText(getChildElement(TAG_LIB_INCS));
	}

	/**
	 * A non-empty array replaces every lib_inc entry, skipping empty strings, while an empty array
	 * removes lib_incs entirely. So {"inc", ""} gives one entry, and {""} keeps an empty lib_incs
	 * element.
	 */
	public void setIncludes(final String[] libIncs) {
		if (libIncs.length != 0) {
			final IElementDescriptor incsElement = getIncsElement();
			incsElement.removeChildren(TAG_LIB_INC);
			for (final String inc : libIncs) {
				if (inc.length() > 0) {
					incsElement.addSimpleChild(TAG_LIB_INC, ATTR_VALUE, inc);
				}
			}
		}
		else{
			removeIncs();
		}
	}


	 public String getprojectType()
     {
         return getAttribute("projectType");
     }

    public void setConfigs(final ConfigAssociatedToolchainItem[] telEx) {
        getConfigsDescr().setExportConfig(telEx);
    }

    /**
     * @return an array of descriptors.
     */
    public ConfigAssociatedToolchainItem[] getAllConfigs()
    {
        return getConfigsDescr().getExpConfig();
    }

    private void setMode(final String value){
    	Mode = addChild("mode");
    	Mode.setAttribute(ATTR_VALUE, value);
    }


/**
 * {@inheritDoc}
 */
    @Override
	public void setName(final String value){
        Mode = addChild("name");
        Mode.setAttribute(ATTR_VALUE, value);
    }

    private void setVersion(final String value){
    	Version = addChild(TAG_VERSION);
    	Version.setAttribute(ATTR_VALUE, value);
    }

/**
 * {@inheritDoc}
 */
    @Override
	public String getName(){
    	// A name child element takes precedence, so names written by setName are found, and
    	// otherwise the name attribute is used.
    	final Element nameElement = getChildElement(TAG_NAME);
    	return nameElement == null ? getAttribute("name") : nameElement.getAttribute(ATTR_VALUE);
    }

	public String getBinaryName(){
    	return element.getAttribute("binaryName");
    }




    public String getMode() {
        // Reads the value attribute of the mode child, which createFileContent sets to "release".
        return getChildElement("mode").getAttribute("value");
    }

    private TeliumExportConfigsDescriptor getConfigsDescr()
    {
        // Stateless wrapper over this same element, rebuilt on every call.
        return new TeliumExportConfigsDescriptor(element);
    }


    @Override
    public String getExportLibConfigtoolchain() {
        // This descriptor carries no toolchain of its own, so the getter returns null and the
        // setter does nothing.
        return null;
    }


    @Override
    public void setExportLibConfigtoolchain(final String value) {
    }



}
