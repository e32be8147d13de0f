package com.alnolix.ingedev.core.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;

/**
 * This even interface manages an element of the U32 resource tree. A {@link IU32Element} capsules
 * a {@link IResource}. The link is easy to do: every time {@link IResource} is a regular
 * {@link IFolder}, a {@link IFile} it represents the {@link IU32Element}'s resource. If this is a
 * virtual folder, a particular {@link IU32VirtualFolder} is associated.
 */
public interface IU32Element extends IAdaptable {
  /**
   * Returns whether the U32 element has children. Returns <b>false</b> in other case
   * (e.g. a simple file or empty folder).
   *
   * @return <code>true</code> if there are U32 sub-element, <code>false</code>
   *         otherwise.
   */
  public boolean hasChildren();

  /**
   * Returns the children of this U32 element. Returns an empty collection if this element has no
   * children.
   *
   * @return the children of the current object
   */
  public IU32Element[] getChildren();

  /**
   * Returns the underlying resource. The corresponding resource exists in the workspace.
   *
   * @return the underlying resource
   */
  public IResource getResource();

  /**
   * Returns the path of the underlying resource. The value may be absolute (the corresponding
   * resource exists in the workspace) or relative to the U32 project descriptor if it represents
   * a virtual folder.
   *
   * @return the underlying path
   * @see #getResource()
   */
  public IPath getPath();

  /**
   * Returns the name of the underlying resource element.
   *
   * @return the name of the underlying resource element
   */
  public String getName();

  /**
   * Returns the parent U32 element. The parent is either a project
   * element or a folder element. The parent element has related a {@link IU32Element}.
   * In the particular case of the root, <b>null</b> is returned.
   *
   * @return the parent of this U32 element, <b>null</b> if this element is the root of the U32
   *         tree.
   */
  public IU32Element getParent();

  /**
   * Returns the U32 element for the given resource or <b>null</b> if none. The resource is either
   * the current resource or is searched hierarchically under the current element or under its
   * children.
   *
   * @param resource
   * @return the U32 element representing the given resource, <b>null</b> otherwise.
   */
  public IU32Element getU32Element(IResource resource);

  /**
   * Returns the U32 elements for the given resource or an empty array if non. The resource may
   * have multiple elements if it belongs to multiple U32 SubProject and has been added to the
   * U32 root VirtualFolder.
   * 
   * @see getU32Element()
   *
   * @param resource
   * @return the U32 elements representing the given resource, an empty array otherwise.
   */
  public IU32Element[] getU32Elements(IResource resource);

  /**
   * Returns the U32 element for the given path if any. The path is searched hierarchically under
   * the current element or under its children.
   *
   * @param path
   * @return the U32 element representing the given path, <b>null</b> otherwise.
   */
  public IU32Element getU32Element(IPath path);

  /**
   * Refreshes the underlying resources.
   * 
   * @param recursively <code>true</code> to refresh this resource and every resource under it,
   *        <code>false</code> to refresh this resource only
   * @throws CoreException if the refresh fails. Reasons include:
   *         <ul>
   *         <li> This resource does not exist</li>
   *         <li>The project containing this resource is not open.</li>
   *         </ul>
   */
  public void refresh(boolean recursively) throws CoreException;

  /**
   * Returns the root container of the U32 resource hierarchy.
   *
   * @return the root container of this object's resource hierarchy
   */
  public IProject getProject();

  /**
   * Returns the U32 project to which the current U32 element is linked.
   *
   * @return the U32 project to which the current U32 element is linked
   */
  public IU32Project getU32Project();

  /**
   * Returns the U32 sub-project to which the current U32 element is linked.
   *
   * @return the U32 sub-project to which the current U32 element is linked
   */
  public IU32SubProject getU32SubProject();
}
