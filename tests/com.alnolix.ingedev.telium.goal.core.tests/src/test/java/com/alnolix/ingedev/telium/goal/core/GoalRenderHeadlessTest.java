package com.alnolix.ingedev.telium.goal.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.DefaultGmlToTBRConverterOptions;
import com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.GmlToTBRConverter;
import com.alnolix.ingedev.telium.goal.core.converter.io.ConverterIOs;
import com.alnolix.ingedev.telium.goal.jni.GLWrapper;
import com.alnolix.ingedev.telium.goal.jni.GraphicLibHandle;
import com.alnolix.ingedev.telium.goal.jni.IGLWrapper;
import com.alnolix.ingedev.telium.goal.jni.ViewerHandle;
import com.alnolix.ingedev.telium.goal.jni.WidgetHandle;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.jupiter.api.Test;

/**
 * The preview's path through the GOAL graphic library (the stand-in of the SDK's GOAL part): a .gml converted to
 * a TBR file is read as a dal:// resource, laid out, measured and saved as an image.
 */
public class GoalRenderHeadlessTest {

	/**
	 * Relative to the process working directory, so the tests only find the library when run from
	 * their own module folder.
	 */
	private static final String GOAL = "../../stubs/com.alnolix.gl/target/goal/";

	private static IGLWrapper openViewer(int width, int height) throws Exception {
		IGLWrapper gl = new GLWrapper();
		// The library version is switched first, with canonical paths to the jar and the native
		// library; every other gl call depends on it.
		gl.switchToGlVersion("3.0.0", new File(GOAL + "jars/GL.jar").getCanonicalPath(), new File(GOAL + "dll/libglviewer.so").getCanonicalPath());
		// Checks that the native side reports major version 3, as asked for in the switch above.
		assertEquals(3, gl.glGetJavaDllMajorVersion());
		return gl;
	}

	/** The screen of dateScreen.gml: its label ID_DATESCREEN_DATE (id 2) is at 100,250 per thousand, 800x200 per thousand. */
	@Test
	public void convertedScreenIsLaidOutAndSaved() throws Exception {
		IProject project = GoalCoreHeadlessTest.createGoalProject("goalRender");
		IFolder resources = project.getFolder("GOAL/Resources");
		GmlToTBRConverter converter = new GmlToTBRConverter(project, resources, resources, new MultiStatus(GoalCoreActivator.PLUGIN_ID, IStatus.OK, "", null));
		// DEFAULT_PREVIEW_OPTIONS must be set through init before convertGmlToTbr is called.
		converter.init(DefaultGmlToTBRConverterOptions.DEFAULT_PREVIEW_OPTIONS);
		// The result list has one entry per converted goal; the DAL name is the prefix goal/ plus
		// the goal's name.
		assertEquals("goal/dateScreen", converter.convertGmlToTbr(new ConverterIOs(resources.getFile("dateScreen.gml")), null, new NullProgressMonitor()).get(0).getDalName());

		IGLWrapper gl = openViewer(320, 240);
		ViewerHandle viewer = gl.glViewerCreate(0, 0);
		gl.glViewerSetSize(viewer, 320, 240);
		GraphicLibHandle lib = gl.glGraphicLibCreateWithParam(viewer, null);
		// The URI joins the TBR's file-system location, the goal name after a slash, and the
		// application type (the project's 0x6e as four hex digits).
		WidgetHandle window = gl.glGraphicLibReadResource(lib, "dal://" + resources.getFile("dateScreen.TBR").getLocation() + "/dateScreen?appli_type=006e");
		// A null window fails with the library's collected error messages as the reason.
		assertNotNull(window, gl.glGraphicLibGetErrorMessages(lib));
		// Per-thousand values scale by the viewer size: x=100*320/1000=32, y=250*240/1000=60,
		// width=800*320/1000=256, height=200*240/1000=48. The 2 is the label's id from the widget
		// mappings.
		assertEquals(new Rectangle(32, 60, 256, 48), gl.glGetWidgetRect(window, 2));

		File image = File.createTempFile("goalRender", ".bmp");
		// The whole screen of the library is saved; the MIME type is looked up by constant name in
		// the library.
		gl.glGraphicLibSaveImage(lib, "file://" + image.getPath(), gl.glGetStringConstantValue("GL_MIME_IMAGE_BMP"));
		BufferedImage screen = ImageIO.read(image);
		// The saved image has the viewer's size, not the label's.
		assertEquals(320, screen.getWidth());
		assertEquals(240, screen.getHeight());
	}

	/** The leds of the preview are drawn with glDrawingDrawRect: a filled rectangle, corners included. */
	@Test
	public void drawingDrawsRectangles() throws Exception {
		IGLWrapper gl = openViewer(100, 50);
		ViewerHandle viewer = gl.glViewerCreate(0, 0);
		gl.glViewerSetSize(viewer, 100, 50);
		GraphicLibHandle lib = gl.glGraphicLibCreateWithParam(viewer, null);
		WidgetHandle window = gl.glWindowCreate(lib);
		// ARGB colours: opaque black background, then opaque red for the brush.
		gl.glWidgetSetBackColor(window, 0xFF000000);
		WidgetHandle drawing = gl.glDrawingCreate(window);
		gl.glDrawingSetBrush(drawing, 0xFFFF0000);
		// Pixel units: a rectangle at 10,10 that is 20 wide and 10 high covers x 10..29 and y
		// 10..19.
		gl.glDrawingDrawRect(drawing, (short) 10, (short) 10, 20, 10, "GL_UNIT_PIXEL");

		File image = File.createTempFile("goalDrawing", ".bmp");
		gl.glGraphicLibSaveImage(lib, "file://" + image.getPath(), gl.glGetStringConstantValue("GL_MIME_IMAGE_BMP"));
		BufferedImage screen = ImageIO.read(image);
		// getRGB returns ARGB, so masking with 0xFFFFFF compares the colour without alpha. 10,10
		// and 29,19 are the first and last pixels inside.
		assertEquals(0xFF0000, screen.getRGB(10, 10) & 0xFFFFFF);
		assertEquals(0xFF0000, screen.getRGB(29, 19) & 0xFFFFFF);
		// 30,20 is one pixel past both edges, so it keeps the black background.
		assertEquals(0x000000, screen.getRGB(30, 20) & 0xFFFFFF);
	}
}
