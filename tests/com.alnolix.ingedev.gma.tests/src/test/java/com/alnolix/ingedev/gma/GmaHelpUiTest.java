/*
 * Checks the documents of the current GMA delivery in two ways: the help system's GMA table of
 * contents, flattened into one string by labels, and the table in the dialog opened by the All GMA
 * Help Files action. The action is found in the actionSets registry and run on the UI thread; a
 * timer polls the shells, copies the table's items and closes the dialog so that run returns. The
 * listed names are then compared, sorted, with the files of the delivery's doc directory.
 */
package com.alnolix.ingedev.gma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.help.HelpSystem;
import org.eclipse.help.IToc;
import org.eclipse.help.ITopic;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * The documents of the current GMA delivery (the stand-in's): the help system lists the table of contents of
 * its .chm help files and its other documents, and the GMA menu's "All GMA Help Files..." lists them all.
 */
class GmaHelpUiTest
{
	/**
	 * Writes a topic as label[sub sub ], with a space after each subtopic; for example gmaLib with
	 * one subtopic GMA library that has none gives gmaLib[GMA library[] ].
	 */
	private static String labels(ITopic topic)
	{
		StringBuilder text = new StringBuilder(topic.getLabel()).append('[');
		for (ITopic sub : topic.getSubtopics())
		{
			text.append(labels(sub)).append(' ');
		}
		return text.append(']').toString();
	}

	@Test
	void helpListsTheGmaDeliveryDocuments()
	{
		// Stays empty when no table of contents is labelled GMA, so the assertion message then
		// shows an empty string.
		String gma = "";
		for (IToc toc : HelpSystem.getTocs())
		{
			if ("GMA".equals(toc.getLabel()))
			{
				gma = labels(toc.getTopics()[0]);
			}
		}
		assertTrue(gma.startsWith("GMA documentation[") && gma.contains("gmaLib[GMA library[] ]")
				&& gma.contains("GMA documents[") && gma.contains("GMA_User_Guide.txt[]"), gma);
	}

	/**
	 * Returns the first Table below the control, searching depth first, or null; the control
	 * itself is never returned.
	 */
	private static Table table(Control control)
	{
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				Table found = child instanceof Table ? (Table) child : table(child);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	@Test
	void allHelpFilesActionListsTheGmaDeliveryDocuments() throws Exception
	{
		// Searches every action set for the action with this id; get throws when none exists.
		IConfigurationElement element = Arrays.stream(Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.actionSets"))
				.flatMap(set -> Arrays.stream(set.getChildren("action")))
				.filter(action -> "com.alnolix.ingedev.gma.actions.help.AllU32GmaHelpFilesAction".equals(action.getAttribute("id")))
				.findFirst().get();
		// Creates the delegate as the workbench would, from the class attribute.
		IWorkbenchWindowActionDelegate delegate = (IWorkbenchWindowActionDelegate) element.createExecutableExtension("class");
		delegate.init(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		List<String> listed = new ArrayList<>();
		Display display = Display.getCurrent();
		// the dialog lists the files once its filter has run; closing it launches none (an error dialog is closed too)
		display.timerExec(100, new Runnable()
		{
			@Override
			public void run()
			{
				for (Shell shell : display.getShells())
				{
					Table table = table(shell);
					// && binds tighter than ||, so either a visible Error shell matches, or the
					// help files dialog for this GMA version once its table has items.
					if (shell.isVisible() && "Error".equals(shell.getText())
							|| ("Help Files for GMA " + GmaPlugin.getGmaVersion()).equals(shell.getText()) && table.getItemCount() > 0)
					{
						// An error dialog with no table adds nothing to the list.
						for (TableItem item : table == null ? new TableItem[0] : table.getItems())
						{
							listed.add(item.getText());
						}
						// Closing the shell ends its event loop, so delegate.run returns and the
						// test goes on.
						shell.close();
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
		// Action is abstract, so an empty subclass is passed only to satisfy run's parameter.
		delegate.run(new Action()
		{
		});
		// Only names with a dot are expected, so entries without an extension do not have to
		// appear in the dialog.
		String[] expected = new File(GmaPlugin.getDefault().getCurrentGmaDelivery().getDocDir()).list((dir, name) -> name.contains("."));
		assertTrue(expected.length > 0);
		Arrays.sort(expected);
		// Both lists are sorted, so the order the dialog shows does not matter.
		Collections.sort(listed);
		assertEquals(Arrays.asList(expected), listed);
	}
}
