/*
 * Telium project wizard whose constructor sets the inherited goalValue flag to true.
 */
package com.alnolix.ingedev.telium.ui.wizards.goal;

import com.alnolix.ingedev.telium.ui.wizards.NewTeliumProjectWizard;

public class NewGOALTeliumProjectWizard extends NewTeliumProjectWizard {

	public NewGOALTeliumProjectWizard() {
		
		super();
		goalValue = true;
	}
}
