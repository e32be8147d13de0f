package com.alnolix.ingedev.help;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Locale;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.help.IHelpContentProducer;

/**
 * Used to produce the content associated with a specific URL. In our
 * challenging case, this is useful to associate the help.htm file with the
 * center panel. What we need is a virtual path that will present itself as a
 * real path, through a virtual http base address such as
 * localhost:XXXX/virtual/. 
 *
 */
public class ContentProducer implements IHelpContentProducer {

	public InputStream getInputStream(String pluginID, String href, Locale locale) {

		IPath baseCacheDir = HelpFileHandler.getBaseCacheDir();
		String s = "";
		try {
			if (href.matches("^[/]?virtual/.*"))
				s = baseCacheDir.append(
						href.replaceFirst("virtual[/\\\\]", "")).toOSString();
			else if (href.matches("^[/]?virtual2[/\\\\].*")) {
				s = href.replaceFirst("virtual2[/\\\\]", "");
				s = s.replaceFirst("\\[_s_\\]/", ":/");
			}
			s = s.replaceFirst("\\?lang=.*", "");
			s = s.replaceFirst("\\?resultof=.*", "");
			s = s.replaceFirst("\\?cp=.*", "");
			// The first prefix serves only files of the cache folder, the second only the external
			// files listed by the contributions.
			if (href.matches("^[/]?virtual/.*") && !baseCacheDir.isPrefixOf(new Path(s))
					|| href.matches("^[/]?virtual2[/\\\\].*") && !HelpFileHandler.externalFiles.contains(new File(s)))
				return null;
			return new FileInputStream(new File(s));
		} catch (FileNotFoundException e) {
			Activator.log("Error. Failed to open file \"" + s + "\". Not found!");
		}

		return null;
	}
}
