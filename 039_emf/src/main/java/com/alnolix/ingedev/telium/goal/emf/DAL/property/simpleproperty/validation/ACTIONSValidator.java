package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONARC;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONBRUSH;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONELLIPSE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONFONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONIMAGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONLINE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPEN;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPIE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPOLYGON;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONRECT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONTEXT;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc -->
 * A static utility class that provides methods to validate a model class.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONS
 * @generated
 */
public interface ACTIONSValidator {
	boolean validate();

	boolean validateGroup(FeatureMap value);
	boolean validateActionpen(EList<ACTIONPEN> value);
	boolean validateActionbrush(EList<ACTIONBRUSH> value);
	boolean validateActionfont(EList<ACTIONFONT> value);
	boolean validateActiontext(EList<ACTIONTEXT> value);
	boolean validateActionrect(EList<ACTIONRECT> value);
	boolean validateActionellipse(EList<ACTIONELLIPSE> value);
	boolean validateActionpie(EList<ACTIONPIE> value);
	boolean validateActionline(EList<ACTIONLINE> value);
	boolean validateActionimage(EList<ACTIONIMAGE> value);
	boolean validateActionpolygon(EList<ACTIONPOLYGON> value);
	boolean validateActionarc(EList<ACTIONARC> value);
}
