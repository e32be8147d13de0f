/*
 * Tests the GOAL model through the composed item provider factory. It builds a window, layout and
 * button tree, wraps it in an AdapterFactoryEditingDomain, and checks label and property
 * providers, the new-child choices and creating a child through CreateChildCommand. The second
 * test routes EMF's CopyCommand through GoalInitializeCopyCommand and checks that the copy keeps
 * plain values but loses the id name and generated id.
 */
package com.alnolix.ingedev.telium.goal.emf.edit.extended;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.LAYOUT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetFactory;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsFactory;
import com.alnolix.ingedev.telium.goal.emf.edit.extended.adapters.DALItemComposedAdapterFactory;
import com.alnolix.ingedev.telium.goal.emf.services.widget.CompositeWidgetUtils;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.command.InitializeCopyCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.junit.jupiter.api.Test;

import com.alnolix.ingedev.telium.goal.emf.edit.extended.commands.GoalInitializeCopyCommand;
import com.alnolix.ingedev.telium.goal.emf.edit.extended.utils.GoalAdapterUtils;

/**
 * The composed GOAL adapter factory gives labels, properties and new children for a window with
 * a layout and a button, and a copy made with the GOAL copy initialization drops the widget ids.
 */
public class GoalItemProvidersHeadlessTest {

	@Test
	public void windowWithLayoutAndButtonHasLabelsPropertiesAndChildren() {
		WINDOW window = CompositewidgetFactory.eINSTANCE.createWINDOW();
		LAYOUT layout = CompositewidgetFactory.eINSTANCE.createLAYOUT();
		BUTTON button = SimplewidgetFactory.eINSTANCE.createBUTTON();
		// addChild puts the child into the container's children group, so the layout sits under
		// the window and the button under the layout.
		CompositeWidgetUtils.addChild(window, layout);
		CompositeWidgetUtils.addChild(layout, button);
		// The window is put in a resource because EMF.Edit's domain and commands work on objects
		// held in a resource.
		Resource resource = new ResourceImpl();
		resource.getContents().add(window);
		// All adapters come from the composed factory, so adapt asks every GOAL item provider
		// factory for the requested interface.
		AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(DALItemComposedAdapterFactory.getAdapterFactory(),
				new BasicCommandStack());

		IItemLabelProvider labels = (IItemLabelProvider) domain.getAdapterFactory().adapt(window, IItemLabelProvider.class);
		assertEquals("WINDOW", labels.getText(window)); //$NON-NLS-1$
		assertNotNull(labels.getImage(window));
		IItemLabelProvider buttonLabels = (IItemLabelProvider) domain.getAdapterFactory().adapt(button, IItemLabelProvider.class);
		assertEquals("BUTTON", buttonLabels.getText(button)); //$NON-NLS-1$
		IItemPropertySource properties = (IItemPropertySource) domain.getAdapterFactory().adapt(button, IItemPropertySource.class);
		// The button's property descriptors must include one displayed as "Text"; the label test
		// in the editor relies on that name too.
		assertTrue(properties.getPropertyDescriptors(button).stream().anyMatch(d -> "Text".equals(d.getDisplayName(button)))); //$NON-NLS-1$

		// New children are asked for on the layout's children object; the null sibling means no
		// insertion position is given.
		Collection<?> descriptors = domain.getNewChildDescriptors(layout.getChildren(), null);
		assertTrue(descriptors.size() > 20);
		// Each descriptor is a CommandParameter whose value is a FeatureMap.Entry, because
		// children are held in a feature-map group. The entry's value is the widget to create, and
		// the first BUTTON is taken.
		Object buttonDescriptor = descriptors.stream().filter(d -> ((FeatureMap.Entry) ((CommandParameter) d).getValue()).getValue() instanceof BUTTON).findFirst().get();
		// The selection passed is the children object, so the command runs on the layout's
		// children, where the first button already is.
		Command create = CreateChildCommand.create(domain, layout.getChildren(), buttonDescriptor, Collections.singletonList(layout.getChildren()));
		domain.getCommandStack().execute(create);
		// The layout now holds the button added at setup and the created one, so the count is 2.
		assertEquals(2, layout.getChildren().getButton().size());
		// For a plain model object, getObject returns the object itself.
		assertEquals(button, GoalAdapterUtils.getObject(button));
	}

	@Test
	public void goalCopyDropsIdNameAndGeneratedId() {
		BUTTON button = SimplewidgetFactory.eINSTANCE.createBUTTON();
		button.setText("OK"); //$NON-NLS-1$
		button.setGeneratedId(BigInteger.ONE);
		button.setIdname(WidgetMappingsFactory.eINSTANCE.createWidgetMapping());
		AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(DALItemComposedAdapterFactory.getAdapterFactory(),
				new BasicCommandStack())
		{
			@Override
			public Command createCommand(Class<? extends Command> commandClass, CommandParameter commandParameter) {
				return commandClass == InitializeCopyCommand.class
						? new GoalInitializeCopyCommand(this, commandParameter.getEOwner(), (CopyCommand.Helper) commandParameter.getValue())
						: super.createCommand(commandClass, commandParameter);
			}
		};
		// CopyCommand creates the copy and asks the domain for its initialize command, which is
		// how the override above takes effect.
		Command copy = CopyCommand.create(domain, button);
		copy.execute();
		// The result holds one copy per original; here only the button was copied.
		BUTTON result = (BUTTON) copy.getResult().iterator().next();
		assertEquals("OK", result.getText()); //$NON-NLS-1$
		assertNull(result.getIdname());
		// The generated id must be unset on the copy, not just null, so isSetGeneratedId is false.
		assertFalse(result.isSetGeneratedId());
	}
}
