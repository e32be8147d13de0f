/*
 * Covers the static GOAL model services with no workspace. GoalEmfUtils converts between pixels,
 * percent and per-thousand, rounding to the nearest integer, and checks widget mappings for
 * duplicates. CompositeWidgetUtils and WidgetUtils keep a container's children group and the
 * parent link in step. GoalCopier makes deep copies that drop widget identities. Each test builds
 * its model in memory with the EMF factories.
 */
package com.alnolix.ingedev.telium.goal.emf.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetFactory;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsFactory;
import com.alnolix.ingedev.telium.goal.emf.services.goal.GoalCopier;
import com.alnolix.ingedev.telium.goal.emf.services.goal.GoalEmfUtils;
import com.alnolix.ingedev.telium.goal.emf.services.widget.CompositeWidgetUtils;
import com.alnolix.ingedev.telium.goal.emf.services.widget.WidgetUtils;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

/**
 * The GOAL model services: unit conversion with rounding, duplicate checks of widget mappings,
 * adding and removing children, and the copy that drops the widget identities.
 */
public class GoalServicesHeadlessTest {

	@Test
	public void unitsConvertWithRounding() {
		// Rounding to nearest: 79*100/240=32.9 gives 33, and back, 33*240/100=79.2 gives 79.
		assertEquals(33, GoalEmfUtils.convertValueFromPixelsToPercent(79, 240));
		assertEquals(79, GoalEmfUtils.convertValueFromPercentToPixels(33, 240));
		// 120*1000/240=500 exactly, and 500*240/1000=120 back.
		assertEquals(500, GoalEmfUtils.convertValueFromPixelsToPerthousand(120, 240));
		assertEquals(120, GoalEmfUtils.convertValueFromPerthousandToPixels(500, 240));
		// With no screen size, per thousand to percent divides by ten and rounds: 33.6 gives 34.
		// The other way multiplies by ten: 33 gives 330.
		assertEquals(34, GoalEmfUtils.convertValueFromPerthousandToPercent(336));
		assertEquals(330, GoalEmfUtils.convertValueFromPercentToPerthousand(33));
	}

	@Test
	public void duplicatedIdNamesIgnoreCaseAndIdValsCompareValues() {
		WidgetMappings mappings = WidgetMappingsFactory.eINSTANCE.createWidgetMappings();
		WidgetMapping mapping = WidgetMappingsFactory.eINSTANCE.createWidgetMapping();
		mapping.setIdname("ID_OK"); //$NON-NLS-1$
		mapping.setIdval(BigInteger.valueOf(7));
		mappings.getWidgetMapping().add(mapping);
		// Id names compare without case, so "id_ok" is found as a duplicate of "ID_OK".
		assertTrue(GoalEmfUtils.checkDuplicatedIdName(mappings, "id_ok")); //$NON-NLS-1$
		assertFalse(GoalEmfUtils.checkDuplicatedIdName(mappings, "ID_CANCEL")); //$NON-NLS-1$
		// A new BigInteger of the same value counts as a duplicate, so idvals compare by value,
		// not identity.
		assertTrue(GoalEmfUtils.checkDuplicatedIdVal(mappings, BigInteger.valueOf(7)));
		assertFalse(GoalEmfUtils.checkDuplicatedIdVal(mappings, BigInteger.valueOf(8)));
	}

	@Test
	public void childrenAreAddedRemovedAndCopiedWithoutIdentity() {
		WINDOW window = CompositewidgetFactory.eINSTANCE.createWINDOW();
		BUTTON button = SimplewidgetFactory.eINSTANCE.createBUTTON();
		LABEL label = SimplewidgetFactory.eINSTANCE.createLABEL();
		CompositeWidgetUtils.addChild(window, button);
		CompositeWidgetUtils.addChild(window, label);
		// addChild also makes the window the button's parent as seen by getParent.
		assertSame(window, WidgetUtils.getParent(button));
		// Both kinds of child go into the single group, in the order they were added.
		assertEquals(2, window.getChildren().getGroup().size());

		WidgetMapping mapping = WidgetMappingsFactory.eINSTANCE.createWidgetMapping();
		button.setIdname(mapping);
		button.setText("OK"); //$NON-NLS-1$
		button.setGeneratedId(BigInteger.TEN);
		// performCopy copies the whole tree, so the copied window has its own button and label.
		WINDOW copy = (WINDOW) GoalCopier.performCopy(window);
		BUTTON copiedButton = copy.getChildren().getButton().get(0);
		assertEquals("OK", copiedButton.getText()); //$NON-NLS-1$
		// The copy has no id name and no set generated id, so it cannot take the original's
		// mapping entry.
		assertNull(copiedButton.getIdname());
		assertFalse(copiedButton.isSetGeneratedId());
		assertEquals(1, copy.getChildren().getLabel().size());

		CompositeWidgetUtils.removeChild(window, button);
		CompositeWidgetUtils.removeChild(window, label);
		// Once the last child is removed, the children container is unset, not left empty.
		assertFalse(window.isSetChildren());
		// Changes to the original do not reach the copy's children.
		assertNotNull(copy.getChildren());
	}
}
