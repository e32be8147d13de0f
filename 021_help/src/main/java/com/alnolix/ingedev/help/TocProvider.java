package com.alnolix.ingedev.help;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.help.AbstractTocProvider;
import org.eclipse.help.ITocContribution;

public class TocProvider extends AbstractTocProvider {

	/**
	 * Most recently created instance; refresh notifies the help system through it. Creating it runs
	 * checkCache.
	 */
	static TocProvider instance = new TocProvider();

	public static TocProvider getTocProvider() {
		return instance;
	}

	public TocProvider() {
		instance = this;
		HelpFileHandler.checkCache();
	}

	public ITocContribution[] getTocContributions(String locale) {
		return HelpFileHandler.getTocContributions();
	}

	/**
	 * Re-scan the help contributions.
	 * 
	 * The operation is done in a separate thread.
	 */
	static void refresh() {
		// Clears and rebuilds the cache before contentChanged, so contributions requested again
		// see the new content. Runs at lowest priority.
		Job job = new Job("Updating help contents") {
			protected IStatus run(IProgressMonitor monitor) {
				Thread.yield();
				Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
				HelpFileHandler.clear();
				HelpFileHandler.checkCache();
				// to signal that the TOC contribution cache has been reset
				instance.contentChanged();
				IStatus statusOK = new Status(IStatus.OK, "com.alnolix.ingedev.help",
						"Cashing help content finished.");
				return statusOK;
			}
		};
		job.setUser(false);
		job.schedule();
	}
}
