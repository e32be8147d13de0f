package com.alnolix.ingedev.telium.goal.engine.ui.core.internal.utils;

import com.alnolix.ingedev.telium.goal.jni.GLWrapperException;
import com.alnolix.ingedev.telium.goal.jni.IGLWrapper;
import com.alnolix.ingedev.telium.goal.jni.WidgetHandle;

import org.eclipse.core.runtime.Assert;

/**
 * Utility class containing {@link IGLWrapper} operations.
 */
public class GLWrapperUtils {

	/**
	 * <p>
	 * Remove/clear borders of the specified widget of the {@link IGLWrapper}.
	 * </p>
	 * <p>
	 * glWidgetSetBorders(widgetHandle_p, 0, 0, 0, 0, "GL_UNIT_PERCENT",
	 * 0xff000000);
	 * </p>
	 * 
	 * @param wrapper_p
	 *            instance of {@link IGLWrapper}
	 * @param widgetHandle_p
	 *            instance of {@link WidgetHandle}
	 * @throws GLWrapperException
	 */
	public static void removeBorders(final IGLWrapper wrapper_p,
			final WidgetHandle widgetHandle_p) throws GLWrapperException {
		// Both arguments are required; Assert.isNotNull throws an AssertionFailedException on
		// null, so the wrapper is never called with a null widget.
		Assert.isNotNull(wrapper_p);
		Assert.isNotNull(widgetHandle_p);

		// remove borders for this widget
		wrapper_p.glWidgetSetBorders(widgetHandle_p, 0, 0, 0, 0,
				"GL_UNIT_PERCENT", 0xff000000);
	}
}
