/*
 * Holds one VERSION and one GOAL, as DALPackage feature IDs 1 and 2 after the inherited base.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL;


/**
 * The root element of a .gml or .wml document: its version and its GOAL.
 */
public interface DAL extends INVISIBLEOBJECT {
	VERSION getVersion();

	void setVersion(VERSION newVersion);

	GOAL getGoal();

	void setGoal(GOAL newGoal);
} // DAL
