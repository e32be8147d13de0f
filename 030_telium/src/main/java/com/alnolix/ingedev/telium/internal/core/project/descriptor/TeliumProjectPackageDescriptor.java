/*
 * Exposes the "package" and "version" attributes of one DOM element as a package name and a
 * package version. The getters read and the setters overwrite these same two attributes, so a
 * value set here is what the matching getter returns next.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectPackageDescriptor;

import org.w3c.dom.Element;

/** {@link ElementDescriptor} implementation for project package */
public class TeliumProjectPackageDescriptor extends ElementDescriptor implements ITeliumProjectPackageDescriptor
{

    /**
     * Constructor
     *
     * @param element
     *            associated element
     */
    public TeliumProjectPackageDescriptor( final Element element )
    {
        super( element );
    }


    @Override
    public String getPackageName()
    {
        // Per DOM getAttribute, an absent attribute yields an empty string rather than null.
        return element.getAttribute( "package" );
    }


    @Override
    public String getPackageVersion()
    {
        return element.getAttribute( "version" );
    }


    @Override
    public void setPackageName( final String packageName )
    {
        element.setAttribute( "package", packageName );
    }


    @Override
    public void setPackageVersion( final String packageVersion )
    {
        element.setAttribute( "version", packageVersion );
    }
}
