/*
 * Starts the workspace file manager and registers one listener whose filter accepts only .c files.
 * It creates, changes and deletes a .c file and a .txt file, then checks which events arrive and
 * in what order. It then turns off the dispatching of additions and checks that an added file
 * brings no event. Finally it checks that a second shutdown throws.
 */
package com.alnolix.ingedev.telium.goal.workspace.file.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alnolix.ingedev.telium.goal.workspace.file.manager.exception.FileManagerException;
import com.alnolix.ingedev.telium.goal.workspace.file.manager.filters.IFileFilter;
import com.alnolix.ingedev.telium.goal.workspace.file.manager.utils.WorkspaceManagerUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.Test;

/**
 * The workspace file-change dispatcher: a listener with a filter is told of the changes of the
 * files its filter accepts, and of nothing else.
 */
public class FileManagerHeadlessTest {

	@Test
	public void listenerGetsChangesOfAcceptedFilesOnly() throws Exception {
		IFileManager manager = WorkspaceManagerUtils.startup();
		List<String> events = new ArrayList<>();
		IFileChangeListener listener = (file, kind) -> events.add(file.getName() + ":" + kind);
		// The filter gets each file with its change kind and keeps only files whose extension is
		// c, so events for notes.txt are dropped.
		IFileFilter onlyC = (file, kind) -> "c".equals(file.getFileExtension());
		manager.addListener(listener, List.of(onlyC));
		try {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("fileManager");
			project.create(null);
			project.open(null);
			IFile c = project.getFile("main.c");
			IFile txt = project.getFile("notes.txt");
			c.create(new ByteArrayInputStream("int x;".getBytes()), true, null);
			txt.create(new ByteArrayInputStream("x".getBytes()), true, null);
			c.setContents(new ByteArrayInputStream("int y;".getBytes()), true, false, null);
			txt.setContents(new ByteArrayInputStream("y".getBytes()), true, false, null);
			c.delete(true, null);
			txt.delete(true, null);
			// One event arrives per operation on main.c, in order, each with its IResourceDelta
			// kind; the three .txt operations leave nothing.
			assertEquals(List.of("main.c:" + IResourceDelta.ADDED, "main.c:" + IResourceDelta.CHANGED,
					"main.c:" + IResourceDelta.REMOVED), events);

			// a kind whose dispatching is off is not reported
			events.clear();
			// From here on, additions reach no listener, whatever the filter says.
			manager.changeEventDispatching(IResourceDelta.ADDED, false);
			project.getFile("other.c").create(new ByteArrayInputStream(new byte[0]), true, null);
			assertEquals(List.of(), events);
			// Removing the project lets the test create it again on a later run in the same
			// workspace.
			project.delete(true, null);
		}
		finally {
			// Stops the manager whether or not an assertion above failed.
			manager.shutdown();
		}
		// A second shutdown throws with this fixed message instead of doing nothing.
		FileManagerException e = assertThrows(FileManagerException.class, manager::shutdown);
		assertEquals("The file manager is already stopped.", e.getMessage());
	}
}
