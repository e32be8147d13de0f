package com.alnolix.ingedev.telium.goal.gef.utils;

import com.alnolix.ingedev.telium.core.packages.ScreenResolution;
import com.alnolix.ingedev.telium.goal.core.utils.GoalUtils;
import com.alnolix.ingedev.telium.goal.emf.services.resources.GoalResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.WorkspaceUtils;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * GoalnEMFUtils class provide some utilities methods to manage the EMF model to
 * edit.
 * 
 */
public class GoalnEMFUtils {
	/**
	 * Initialize referenced IML resource from the .gml document
	 * 
	 * @param eObject
	 *            the current model object
	 * @return the IML resource, or null if no object is given
	 */
	@Deprecated
	public static Resource foundIMLResource(EObject eObject) {
		Resource result = null;

		// first the referenced IML resource, otherwise the IML file of the
		// project holding the .gml document
		if (eObject != null) {
			result = GoalResourceUtils.getReferencedIMLResource(eObject);

			if (result == null) {
				// The fallback uses the IML file of the project holding the .gml document. This
				// needs a platform resource URI, since toPlatformString yields a workspace path
				// only for those.
				Resource gmlResource = eObject.eResource();
				URI uri = gmlResource.getURI();
				IFile gmlFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(false)));
				IProject project = gmlFile.getProject();
				IFile imlFile = GoalUtils.getIMLFile(project);

				URI widgetMappingsURI = URI.createPlatformResourceURI(imlFile.getFullPath().toString(), false);
				// The resource is loaded on demand into the shared editing domain's resource set,
				// which returns the already loaded Resource for the same URI.
				result = WorkspaceUtils.getEditingDomain().getResourceSet().getResource(widgetMappingsURI, true);
			}
		}

		return result;
	}

	/**
	 * This allows to get a precision rectangle according to the useful area and
	 * source screen resolution if it needs to be turned
	 * 
	 * 
	 * @return precisionrectangle
	 */
	public static PrecisionRectangle getRectangle(GoalEngineContext context) {

		ScreenResolution resolution = context.getScreenResolution();
		int height = resolution.getScreenDimension().height;
		int width = resolution.getScreenDimension().width;

		// Width and height swap only when the terminal can turn and is turned. A 320x240 screen
		// then gives a 240x320 rectangle at the origin.
		if (context.isAbleToTurn() && context.isTurned()) {
			int temp = height;
			height = width;
			width = temp;
		}
		PrecisionRectangle rec = new PrecisionRectangle(new Rectangle(0, 0, width, height));
		return rec;

	}

}
