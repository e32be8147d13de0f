package com.alnolix.ingedev.telium.goal.emf.services.goal;

import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings;

import java.math.BigInteger;
import java.util.Locale;

import org.eclipse.emf.ecore.EObject;

public class GoalEmfUtils {
	/**
	 * 0xFFFFFF is 16777215, the largest 24-bit value.
	 */
	public static final int ID_VAL_MAX_VALUE = 0xFFFFFF;
	
	/**
	 * 0x3FFE is 16382.
	 */
	public static final int GL_DIM_MAX = 0x3FFE;
	
	/**
	 * Computes a value represented in percents from a reference parent value and a value represented in pixels. <br>
	 * Use a classical rule of rounding.  
	 * @param valueInPixels the value defined in Pixels
	 * @param windowReferenceInPixels the reference window size in Pixels
	 * @return the percent value
	 */
	public static int convertValueFromPixelsToPercent(final int valueInPixels, final int windowReferenceInPixels) {
		// A zero window reference throws ArithmeticException, and valueInPixels times 100 must fit
		// in an int.
		int valuePercent = ((valueInPixels * 100) / windowReferenceInPixels);
		int valuePixel = (valuePercent * windowReferenceInPixels) / 100;
		int errorValuePixel = valuePixel - valueInPixels;
		// Tries the next pixel too and keeps whichever percent maps back closer; ties keep the
		// truncated value. E.g. 33 px in 240: 13% gives back 31 px, 14% gives back 33 px, so 14 is
		// returned.
		int valuePercentIncremented = (((valueInPixels + 1) * 100) / windowReferenceInPixels);
		int valuePixelIncremented = (valuePercentIncremented * windowReferenceInPixels) / 100;
		int errorValuePixelIncremented = valuePixelIncremented - valueInPixels;

		if (Math.abs(errorValuePixel) > Math.abs(errorValuePixelIncremented)) {
			// The value incremented is better
			return valuePercentIncremented;
		}

		return valuePercent;
	}

	/**
	 * Computes a value represented in pixels from a reference parent value and a value represented in percents. <br>
	 * Use rounding convention.
	 * @param valueInPercent the value defined in percents
	 * @param windowReferenceInPixels the reference window size
	 * @return the value in pixels
	 */
	public static int convertValueFromPercentToPixels(final int valueInPercent, final int windowReferenceInPixels) {
		int valuePixels = (valueInPercent * windowReferenceInPixels) / 100;
		int valuePixelsDecremented = valuePixels - 1;

		// Keeps the truncated pixel value only if it converts back to the same percent, otherwise
		// one pixel less. E.g. 14% of 240 gives 33, which maps back to 14, so 33.
		if (convertValueFromPixelsToPercent(valuePixels, windowReferenceInPixels) == valueInPercent) {
			return valuePixels;
		}

		return valuePixelsDecremented;
	}

	public static int convertValueFromPixelsToPerthousand(final int valueInPixels, final int windowReferenceInPixels) {

		int valuePerthousand = ((valueInPixels * 1000) / windowReferenceInPixels);
		int valuePixel = (valuePerthousand * windowReferenceInPixels) / 1000;
		int errorValuePixel = valuePixel - valueInPixels;
		// Same nearest-value choice as the percent version, with 1000 as the scale.
		int valuePerthousandIncremented = (((valueInPixels + 1) * 1000) / windowReferenceInPixels);
		int valuePixelIncremented = (valuePerthousandIncremented * windowReferenceInPixels) / 1000;
		int errorValuePixelIncremented = valuePixelIncremented - valueInPixels;

		if (Math.abs(errorValuePixel) > Math.abs(errorValuePixelIncremented)) {
			// The value incremented is better
			return valuePerthousandIncremented;
		}

		return valuePerthousand;

	}

	/**
	 * Computes a value represented in pixels from a reference parent value and a value represented in perthousand. <br>
	 * Use rounding convention.
	 * @param valueInPerthousand the value defined in perthousand
	 * @param windowReferenceInPixels the reference window size in Pixels
	 * @return the value in pixels
	 */
	public static int convertValueFromPerthousandToPixels(final int valueInPerthousand, final int windowReferenceInPixels) {
		int valuePixels = (valueInPerthousand * windowReferenceInPixels) / 1000;
		int valuePixelsDecremented = valuePixels - 1;

		if (convertValueFromPixelsToPerthousand(valuePixels, windowReferenceInPixels) == valueInPerthousand) {
			return valuePixels;
		}

		return valuePixelsDecremented;
	}

	public static int convertValueFromPerthousandToPercent(final int valueInPerthousand) {
		int valuePercent = valueInPerthousand / 10;
		int valuePerthousand = valuePercent * 10;

		// A remainder of exactly 5 rounds down: 125 gives 12, 126 gives 13.
		if (valueInPerthousand - valuePerthousand > 5) {
			valuePercent++;
		}

		return valuePercent;
	}

	public static int convertValueFromPercentToPerthousand(final int valueInPercent) {
		return valueInPercent * 10;
	}

	/**
	 * Checks wether given IdName is already defined in widgetMappings or not 
	 *
	 */
	public static boolean checkDuplicatedIdName(WidgetMappings widgetMappings, String idName) {
		boolean isIdNameDuplicated = false;
		// Returns false when either argument is null.
		if (widgetMappings != null && idName != null) {
			for (EObject o : widgetMappings.eContents()) {
				if (o instanceof WidgetMapping) {
					WidgetMapping widgetMapping = (WidgetMapping) o;
					String foundIdName = widgetMapping.getIdname();
					// Names match case-insensitively; upper-casing with Locale.ENGLISH keeps the
					// result independent of the default locale.
					if (idName.toUpperCase(Locale.ENGLISH).equals(foundIdName.toUpperCase(Locale.ENGLISH))) {
						isIdNameDuplicated = true;
						break;
					}
				}
			}
		}
		
		return isIdNameDuplicated;
	}

	/**
	 * Checks wether given IdVal is already defined in widgetMappings or not 
	 *
	 */
	public static boolean checkDuplicatedIdVal(WidgetMappings widgetMappings, BigInteger idVal) {
		boolean isIdValDuplicated = false;
		
		if (widgetMappings != null && idVal != null) {
			for (EObject o : widgetMappings.eContents()) {
				if (o instanceof WidgetMapping) {
					WidgetMapping widgetMapping = (WidgetMapping) o;
					BigInteger foundIdVal = widgetMapping.getIdval();
					// Only the int values are compared, so two values count as equal when their
					// low 32 bits match.
					if (idVal.intValue() == foundIdVal.intValue()) {
						isIdValDuplicated = true;
						break;
					}
				}
			}
		}
		
		return isIdValDuplicated;
	}

}
