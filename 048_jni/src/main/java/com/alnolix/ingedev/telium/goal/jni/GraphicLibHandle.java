package com.alnolix.ingedev.telium.goal.jni;

/**
 * <p>
 * This handle is related to a GraphicalLibHandle instance.
 * </p>
 * <p>
 * Check class {@link AbstractHandle} description for more details.
 * </p>
 * 
 */
public class GraphicLibHandle extends AbstractHandle {

	/**
	 * <p>
	 * Class constructor.
	 * </p>
	 * 
	 * @param object
	 *            an object reference
	 * @param bridge
	 *            a {@link IGLBridge} instance
	 */
	public GraphicLibHandle(Object object, IGLBridge bridge) {
		// The bridge is stored so that GLWrapper rejects this handle after another GL version
		// becomes current.
		super(object, bridge);
	}

}
