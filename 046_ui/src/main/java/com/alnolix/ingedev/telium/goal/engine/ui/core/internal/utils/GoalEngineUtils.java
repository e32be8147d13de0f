package com.alnolix.ingedev.telium.goal.engine.ui.core.internal.utils;

import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.ScreenResolution;
import com.alnolix.ingedev.telium.core.utils.TeliumProjectUtils;
import com.alnolix.ingedev.telium.goal.core.converter.io.AbstractConverterIO;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngine;
import com.alnolix.telium.dal.utils.dalxml2tbr.DalResource;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * Utility class for goalengine
 */
public class GoalEngineUtils {
	
	/**
	 * @param _converterIO_p instance of the {@link AbstractConverterIO}
	 * @param goalEngineContext_p 
	 * @return the dalname of the entry point of the semantic as URL
	 */
	public static synchronized String getGoalScreenDalName(AbstractConverterIO _converterIO_p, GoalEngineContext goalEngineContext_p) {
		// Stays empty when no resource carries the "goal" tag, so the URL then goes straight from
		// the TBR location to the query part.
		String screenDalName = "";
		
		// retrieve all dal resources corresponding to all screens
		final List<DalResource> dalResources = _converterIO_p.getDalResources();

		// Only the first resource tagged "goal" is used; any later ones are ignored.
		for (DalResource oneDalResource : dalResources) {
			if (oneDalResource.getTagName().equals("goal")) {
				screenDalName = oneDalResource.getDalName();
				break;
			}
		}
		
		// The kept substring starts at the last slash, so "a/b/screen.dal" becomes "/screen.dal";
		// a name whose only slash is at index 0 is left unchanged.
		int slashPosition = screenDalName.lastIndexOf('/');
		if (slashPosition > 0) {
			screenDalName = screenDalName.substring(slashPosition);
		}
		
		// Build the URL
		String dalUrl = "dal://" + _converterIO_p.getTBR().getLocation().toString() + screenDalName + 
				"?appli_type=" + 
				TeliumProjectUtils.getTeliumAppType(goalEngineContext_p.getEditedFile().getProject());
		return dalUrl;
	}

	/**
	 * @param engine_p instance of the {@link IGoalEngine}
	 * @return the information string 
	 */
	public static String getInformationString(IGoalEngine engine_p) {
		Assert.isNotNull(engine_p);

		// Retrieve context
		GoalEngineContext context = engine_p.getContext();
		IFile file = context.getEditedFile();
		ITeliumPackageContentDescriptor currentTelPackageDesc = context.getCurrentTelPackageDesc();
		ScreenResolution resolution = context.getScreenResolution();
		// dim is dereferenced only inside the branch below, which requires a non-null resolution.
		Dimension dim = (resolution != null) ? resolution.getScreenDimension() : null;
		
		// Build messages
		if ((currentTelPackageDesc != null) && (file != null) && (resolution != null)) {
			StringBuilder descriptionString = new StringBuilder("Telium SDK package version ");
			descriptionString.append(currentTelPackageDesc.getVersion());
			descriptionString.append(" - ");
			descriptionString.append(file.getFullPath().toString());
			descriptionString.append(" - Color depth (");
			descriptionString.append(resolution.getColorDepth());
			descriptionString.append(")");
			descriptionString.append(" - ");
			descriptionString.append(resolution.getTerminalDescription());
			descriptionString.append(" (");
			descriptionString.append(dim.width);
			descriptionString.append("x");
			descriptionString.append(dim.height);
			descriptionString.append(")");
			// The last argument of the useful-size call is true only when the resolution has a
			// non-zero vertical footer thickness and the footer position is not "Bottom".
			if ((context.hasHeader() || context.hasFooter() || context.hasLeds()) &&
				(context.isUp() || context.isAbleToTurn())) {
				// Display useful area only when displayed UP or able to turn
				Dimension screenUsefulDim = resolution.getUsefulScreenDimension(context.hasLeds(), context.hasHeader(), context.hasFooter(), (resolution.getVerticalFooterAreaThickness()!=0 && !context.getFooterPosition().equals("Bottom")));
				descriptionString.append(" - Useful screen size (");
				descriptionString.append(screenUsefulDim.width);
				descriptionString.append("x");
				descriptionString.append(screenUsefulDim.height);
				descriptionString.append(")");
			}
			return descriptionString.toString();
		}
		// An empty string is returned whenever the SDK descriptor, edited file or resolution is
		// missing.
		return "";
	}

}
