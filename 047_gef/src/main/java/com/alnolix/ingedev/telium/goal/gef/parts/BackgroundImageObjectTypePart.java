/*
 * Renders the GOAL model as a background bitmap through the engine. Each refresh tags widgets with
 * generated ids, serializes the model and its IML companion to memory, and hands those streams,
 * plus the same for every sub resource, to the engine's TBR generator. The renderer then draws a
 * bitmap to a temporary file, which is loaded into the figure. refreshVisuals writes to the
 * figure, so it must run after createFigure. The last descriptor and image are kept so each new
 * image replaces and disposes the previous one.
 */
package com.alnolix.ingedev.telium.goal.gef.parts;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.DefaultGmlToTBRConverterOptions;
import com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.IGmlToTBRConverterOptions;
import com.alnolix.ingedev.telium.goal.core.converter.io.ConverterIOs;
import com.alnolix.ingedev.telium.goal.core.io.services.DALFileLocatorService;
import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.ResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.WorkspaceUtils;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngine;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngineRenderer;
import com.alnolix.ingedev.telium.goal.engine.ui.core.ITBRGenerator;
import com.alnolix.ingedev.telium.goal.engine.ui.core.registry.GoalEngineRegistry;
import com.alnolix.ingedev.telium.goal.gef.editor.AbstractGoalGraphicalEditor;
import com.alnolix.ingedev.telium.goal.gef.figure.BackgroundImageTypeFigure;
import com.alnolix.ingedev.telium.goal.gef.utils.GoalWysiwygUtils;
import com.alnolix.ingedev.telium.goal.gef.utils.GoalnEMFUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class BackgroundImageObjectTypePart extends AbstractNonWidgetEditPart {

	/**
	 * First value of the generated-id counter below.
	 */
	private static final String WYSIWYG_GENERATED_ID_START_VALUE = "16777216";

	BackgroundImageTypeFigure backgroundImgFigure;

	private static final String GOAL_RENDER_IMAGE = "goalRenderImg_";

	private String tmpGoalImage;

	/**
	 * Static, so the counter is shared by every instance; each refresh replaces it with the value
	 * addGeneratedIdToModel returns.
	 */
	private static BigInteger nextWidgetId = new BigInteger(
			WYSIWYG_GENERATED_ID_START_VALUE);

	/**
	 * Descriptor of the last rendered image, kept so that image can be disposed when the next one
	 * replaces it.
	 */
	private ImageDescriptor imageDesc;

	private Image image;

	public BackgroundImageObjectTypePart(AbstractGoalGraphicalEditor editor) {
		super(editor);
		// Path is temp dir, prefix, editor hash code and ".bmp", e.g. goalRenderImg_12345.bmp, so
		// every refresh of one editor reuses the same file.
		tmpGoalImage = new StringBuilder(
				new Path(FileUtils.SYSTEM_TMP_DIR)
						.append(GOAL_RENDER_IMAGE).toString()).append(
				editor.hashCode()).append(".bmp").toString();
		image = null;
		imageDesc = null;

	}

	protected IFigure createFigure() {

		GoalEngineContext context = GoalEngineRegistry.INSTANCE
				.getContext(BackgroundImageObjectTypePart.this);

		PrecisionRectangle rec = GoalnEMFUtils.getRectangle(context);
		backgroundImgFigure = new BackgroundImageTypeFigure(rec);

		return backgroundImgFigure;
	}

	protected void refreshVisuals() {
		// Serializes refreshes of this part, which share the temp file and the image fields.
		synchronized (this) {

			IGoalEngine goalEngine = GoalEngineRegistry.INSTANCE
					.getEngine(this);

			boolean isGridActivated = java.lang.Boolean.TRUE.equals(
					getViewer().getProperty(SnapToGrid.PROPERTY_GRID_ENABLED));

			// If grid is enabled, make background partly transparent
			backgroundImgFigure.setAlphaLevel(isGridActivated ? 150 : 255);

			try {
				Map<Object, Object> saveOptions = new HashMap<Object, Object>();

				ByteArrayOutputStream gmlos = null;
				ByteArrayOutputStream imlos = null;

				try {
					GOAL goalModel = (GOAL) getModel();
					Resource eResource = goalModel.eResource();

					// nothing to render without a resource
					if (eResource == null) {
						// Returning here skips both the render and super.refreshVisuals, so bounds
						// and children are not refreshed either.
						return;
					}
					// add the transient ID to the model
					nextWidgetId = GoalWysiwygUtils.addGeneratedIdToModel(
							nextWidgetId, goalModel);
					gmlos = saveInAlternativeStream(
							eResource, saveOptions, true);

					WorkspaceUtils.getEditingDomain().getResourceSet();
					Resource imlResource;

					DALFileLocatorService.INSTANCE
							.getIML(ResourceUtils.getIFile(goalModel
									.eResource()));

					// The IML file is located from the GOAL model's workspace file and loaded
					// through the shared editing domain.
					imlResource = ResourceUtils.loadResource(WorkspaceUtils
							.getEditingDomain(), DALFileLocatorService.INSTANCE
							.getIML(ResourceUtils.getIFile(goalModel
									.eResource())));

					imlos = new ByteArrayOutputStream();
					imlResource.save(imlos, saveOptions);

				} catch (IOException e) {
					e.printStackTrace();
				}

				ByteArrayInputStream gmlis = new ByteArrayInputStream(gmlos
						.toByteArray());
				ByteArrayInputStream imlis = new ByteArrayInputStream(imlos
						.toByteArray());

				// The renderer is closed before the TBR file is regenerated, and a new instance is
				// created only after generation, at createInstance below.
				IGoalEngineRenderer renderer = goalEngine.getRenderer();
				renderer.close();

				ITBRGenerator generator = goalEngine.getTBRGenerator();
				// init must come before getIOs, which then returns the inputs for the edited file.
				generator.init(goalEngine.getContext().getEditedFile());
				ConverterIOs converterIOs = generator.getIOs();

				// set the temporary model for WYSIWYG
				converterIOs.setGMLIS(gmlis);
				converterIOs.setIMLIS(imlis);

				// handled the temporary model on sub resources
				IFile subGMLfile = null;
				Resource subResource = null;
				ByteArrayOutputStream subgmlos = null;
				ByteArrayInputStream subgmlis = null;
				// Each child input gets the same in-memory GML and IML streams, but its GML is
				// saved without the WYSIWYG flag, so the transient flags are left as they are.
				for (ConverterIOs subIOs : converterIOs.getChildren()) {

					subGMLfile = subIOs.getGML();
					subResource = ResourceUtils.loadResource(
							WorkspaceUtils.getEditingDomain(), subGMLfile);
					try {
						subgmlos = saveInAlternativeStream(
								subResource, saveOptions, false);
						subgmlis = new ByteArrayInputStream(subgmlos
								.toByteArray());

						subIOs.setGMLIS(subgmlis);
						Resource subImlResource = ResourceUtils.loadResource(
								WorkspaceUtils.getEditingDomain(),
								DALFileLocatorService.INSTANCE
										.getIML(ResourceUtils
												.getIFile(subResource)));
						ByteArrayOutputStream subImlos = new ByteArrayOutputStream();
						subImlResource.save(subImlos, saveOptions);
						ByteArrayInputStream subImlis = new ByteArrayInputStream(
								subImlos.toByteArray());
						subIOs.setIMLIS(subImlis);

					} catch (IOException e) {
						e.printStackTrace();
					}

				}

				IGmlToTBRConverterOptions converterOptions = DefaultGmlToTBRConverterOptions.DEFAULT_WYSIWYG_OPTIONS;
				generator.generateTBRFile(converterOptions);

				// A failed instance becomes a CoreException, caught below: the old image stays and
				// only super.refreshVisuals runs.
				IStatus status = renderer.createInstance();
				if (!status.isOK()) {
					throw new CoreException(status);
				}

				goalEngine.getRenderer().generateImage(tmpGoalImage);

				URL url = new URL("file:///" + tmpGoalImage);

				// The previous image is released through its own descriptor before the new one is
				// created.
				if (imageDesc != null && image != null) {
					imageDesc.destroyResource(image);
				}

				imageDesc = ImageDescriptor.createFromURL(url);
				image = imageDesc.createImage();

				backgroundImgFigure.setImage(image);

				// The bitmap is already loaded into the SWT image, so the temporary file is
				// removed.
				File f = new File(tmpGoalImage);
				f.delete();
			} catch (CoreException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			// The superclass then sets the figure bounds from the engine context and refreshes the
			// children.
			super.refreshVisuals();
		}
	}

	public Dimension getSize() {
		return backgroundImgFigure.getSize();
	}

	/**
	 * Saves the resource into a memory stream. When saving for WYSIWYG, the
	 * generated widget id is serialized and the widget id name is not.
	 * 
	 * @return ByteArrayOutputStream where the resource is saved
	 * @throws IOException
	 */
	protected ByteArrayOutputStream saveInAlternativeStream(Resource resource,
			Map<Object, Object> saveOptions, boolean saveForWYSIWYG)
			throws IOException {
		ByteArrayOutputStream result = new ByteArrayOutputStream();

		// These are the shared WidgetPackage literals, so while the flags are flipped they affect
		// every save of any widget resource.
		EAttribute eAttribute = WidgetPackage.Literals.WIDGET__GENERATED_ID;
		EReference eReference = WidgetPackage.Literals.WIDGET__IDNAME;
		if (saveForWYSIWYG) {
			eAttribute.setTransient(false);
			eReference.setTransient(true);
		}
		resource.eSetDeliver(false); // disables notification
		try {
			resource.save(result, saveOptions);
		} finally {
			resource.eSetDeliver(true); // reenables notification

			// Resets the generated id to transient and the id name to persisted, whatever they
			// were before the call, even if save threw.
			if (saveForWYSIWYG) {
				eAttribute.setTransient(true);
				eReference.setTransient(false);
			}
		}

		return result;
	}
}
