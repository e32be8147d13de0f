package com.alnolix.ingedev.telium.goal.emf.DAL;

import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT;

/**
 * A DAL element that is not drawn: the document, GOAL, CHILDREN and ITEMS nodes.
 */
public interface INVISIBLEOBJECT extends INCLUDEELEMENT {
} // INVISIBLEOBJECT
