/*
 * Implements IProjectOptionProvider with a GetMinSDkValue that always returns 0.
 */
package com.alnolix.ingedev.telium.internal.ui.dummy;

import com.alnolix.ingedev.telium.core.IProjectOptionProvider;

public class ProjectOptionProvider implements IProjectOptionProvider {

    public int GetMinSDkValue() {
	return 0;
    }

}
