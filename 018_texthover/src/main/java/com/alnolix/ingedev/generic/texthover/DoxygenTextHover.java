package com.alnolix.ingedev.generic.texthover;

import com.alnolix.ingedev.generic.internal.ui.GenericUIPlugin;
import com.alnolix.ingedev.generic.texthover.parser.DoxygenDefineParser;
import com.alnolix.ingedev.generic.texthover.parser.DoxygenVariableParser;
import com.alnolix.ingedev.generic.texthover.parser.ParseException;
import com.alnolix.ingedev.generic.texthover.parser.TokenMgrError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;

import org.eclipse.cdt.internal.ui.text.c.hover.CSourceHover;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.internal.text.html.BrowserInformationControl;
import org.eclipse.jface.internal.text.html.HTMLPrinter;
import org.eclipse.jface.text.AbstractReusableInformationControlCreator;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;

/**
 * DoxygenTextHover : render the doxygen comment
 * if you move down in the parseur class you can
 * add what is not recognized .
 * 
 *
 */
@SuppressWarnings("restriction")
public class DoxygenTextHover extends CSourceHover {
	static int parseErrorCount = 0;

	private static final String UNDERLINE_OPEN = "<u>"; //$NON-NLS-1$
	private static final String UNDERLINE_CLOSE = "</u>"; //$NON-NLS-1$
	private static final String CODE_OPEN = "<code>"; //$NON-NLS-1$
	private static final String CODE_CLOSE = "</code>"; //$NON-NLS-1$
	private static final String DEFINITION_DESCRIPTION = "<dd>"; //$NON-NLS-1$
	private static final String DEFINITION_LIST_OPEN = "<dl>"; //$NON-NLS-1$
	private static final String DEFINITION_LIST_CLOSE = "</dl>"; //$NON-NLS-1$
	private static final String DEFINITION_TERM_OPEN = "<dt>"; //$NON-NLS-1$
	private static final String DEFINITION_TERM_CLOSE = "</dt>"; //$NON-NLS-1$
	private static final String NEXT_LINE = "<br>"; //$NON-NLS-1$
	private static final String ITALIC_OPEN = "<i>"; //$NON-NLS-1$
	private static final String ITALIC_CLOSE = "</i>"; //$NON-NLS-1$
	private static final String BOLD_OPEN = "<b>"; //$NON-NLS-1$
	private static final String BOLD_CLOSE = "</b>"; //$NON-NLS-1$

	private IInformationControlCreator fHoverControlCreator;

	public String s = "</dl>"; //$NON-NLS-1$

	private IInformationControlCreator fPresenterControlCreator;

	/**
	 * Class to create a browser based information control used to present
	 * the hover input
	 * 
	 */
	class PresenterControlCreator extends AbstractReusableInformationControlCreator {
		/**
		 * Builds the control shown once the hover is enriched. It has a flat toolbar and no
		 * symbolic font. The base class reuses a created control for the same parent shell.
		 */
		@SuppressWarnings("restriction")
		@Override
		protected IInformationControl doCreateInformationControl(Shell parent) {
			ToolBarManager tbm = new ToolBarManager(SWT.FLAT);

			BrowserInformationControl iControl = new BrowserInformationControl(parent, null, tbm);

			return iControl;
		}
	}

	/**
	 * Builds the initial hover control. It is browser-based only when the platform can create a
	 * browser in the parent shell.
	 */
	class HoverControlCreator extends AbstractReusableInformationControlCreator {
		private final IInformationControlCreator fInformationPresenterControlCreator;

		/**
		 * Creates a new information control creator.
		 * 
		 * @param informationPresenterControlCreator
		 *            the information presenter control creator
		 * 
		 */
		public HoverControlCreator(IInformationControlCreator informationPresenterControlCreator) {
			this.fInformationPresenterControlCreator = informationPresenterControlCreator;
		}

		@Override
		protected IInformationControl doCreateInformationControl(Shell parent) {
			IInformationControl iControl;
			if (BrowserInformationControl.isAvailable(parent)) {
				// The override makes enrichment use the creator passed in, not the
				// orientation-aware creator DoxygenBrowserInformationControl would return. The
				// control is not resizable.
				iControl = new DoxygenBrowserInformationControl(parent, null, false) {
					@Override
					public IInformationControlCreator getInformationPresenterControlCreator() {
						return fInformationPresenterControlCreator;
					}
				};
			} else {
				// Used when no browser widget is available on this platform.
				DefaultInformationControl defaultControl = new DefaultInformationControl(parent);

				iControl = defaultControl;
			}

			return iControl;
		}
	}


	/**
	 * Created lazily once per hover. The same instance is handed to HoverControlCreator, so both
	 * paths share it.
	 */
	public IInformationControlCreator getInformationPresenterControlCreator() {
		if (fPresenterControlCreator == null) {
			fPresenterControlCreator = new PresenterControlCreator();
		}
		return fPresenterControlCreator;
	}

	public IInformationControlCreator getHoverControlCreator() {
		if (fHoverControlCreator == null) {
			// The presenter creator is obtained first so the hover control can return it on
			// enrichment.
			fHoverControlCreator = new HoverControlCreator(getInformationPresenterControlCreator());
		}
		return fHoverControlCreator;
	}

	@Override
	public String getHoverInfo(ITextViewer textViewer, IRegion region) {
		// The superclass supplies the source text for the hovered element. Null means there is
		// nothing to show, and no hover is returned.
		String doxygen = super.getHoverInfo(textViewer, region);

		if (doxygen != null) {
			String inHTML = setParser(doxygen);
			
			// Null means neither parser produced output; the hover is then suppressed rather than
			// showing raw text.
			if(inHTML != null){
				return HTMLRender(inHTML);
			}
		}
		return null;
	}

	/**
	 * @param string
	 *            : the comment to parse
	 * @return the parsed text, or null if nothing could be parsed
	 */
	private String setParser(String string) {
		// The define parser is tried first. The variable parser runs only when the define parser
		// returns an empty string or throws TokenMgrError. beginStyle() is never empty, so a
		// length above zero means start() returned normally, even if its own output was empty.
		try {
			String parsed = DefineParser(string);
			if(parsed.length()>0)
				return parsed;
		}
		catch (TokenMgrError err) {
			err.printStackTrace();		// else nothing to do
		}
		
		try {
			String parsed = VariableParser(string);
			if(parsed.length()>0)
				return parsed;
		}
		catch (TokenMgrError err) {
			err.printStackTrace();		// else nothing to do
		}
		return null;
	}

	/**
	 * Initialize the parser and parsed the comment for variables and functions
	 * @param s
	 *            : string to parse
	 * @return the parsed text, or an empty string on a parse error
	 */
	private String VariableParser(String s) {
		String parsed = ""; //$NON-NLS-1$
		// Each "@ref" marker is dropped and the text after it is kept, so "see @ref foo" becomes
		// "see  foo".
		if (s.contains("@ref")) { //$NON-NLS-1$
			s = s.replace("@ref", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}

		Reader r = addSpaceBeforeEndOfComment(s);

		DoxygenVariableParser doxygenParser = new DoxygenVariableParser(r);
		try {
			// endStyle() is empty, so the result is the beginStyle() tag followed directly by the
			// parser output.
			parsed = new StringBuilder().append(beginStyle()).append(doxygenParser.start()).append(endStyle())
					.toString();
		} catch (ParseException e) {
			e.printStackTrace();
			// Static and shared by all hover instances. Only variable-parser ParseExceptions are
			// counted; define-parser failures are not.
			parseErrorCount++;
		}
		return parsed;
	}

	/**
	 * adds a space before each end of comment marker to avoid errors during
	 * the parsing of the comment
	 * @param s
	 *            : comment
	 * 
	 * @return : the comment preformated
	 */
	private Reader addSpaceBeforeEndOfComment(String s) {
		StringBuilder modified = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == '*' && i + 1 < s.length() && s.charAt(i + 1) == '/') {
				modified.append(" */"); //$NON-NLS-1$
				i++;
			} else {
				modified.append(s.charAt(i));
			}

		}
		return new StringReader(modified.toString());
	}

	/**
	 * the parser for Function and Define
	 * @param s
	 *            : string to parse
	 * @return the parsed text, or an empty string on a parse error
	 */
	private String DefineParser(String s) {
		String parsed = ""; //$NON-NLS-1$
		StringReader stringReader = new StringReader(s);
		Reader r = new BufferedReader(stringReader);

		DoxygenDefineParser doxygenParser = new DoxygenDefineParser(r);
		try {
			parsed =  new StringBuilder().append(beginStyle()).append(doxygenParser.start()).append(endStyle())
					.toString();
		} catch (ParseException e) {
		}
		// A ParseException leaves this empty, so setParser goes on to try the variable parser.
		return parsed;
	}

	/**
	 * Replace the string if there is things which don't fit html format
	 * 
	 * @param string
	 *            : the text to replace
	 * @return the text formatted
	 */
	private String ToHTML(String string) {
		StringBuilder HTMLText = new StringBuilder();

		for (int i = 0; i < string.length(); i++) {
			if (string.charAt(i) == '@' && string.charAt(i + 1) == 'r' && string.charAt(i + 2) == 'e'
					&& string.charAt(i + 3) == 'f') { // find @ref

				int space = 0;
				int plus = 0;
				while (space < 2) { // to separate the name of the file and the
									// rest (assuming there is no space in the
									// name of the file)
					for (int j = i + 4; j < string.length(); j++) {
						if ((string.charAt(j) == ' ' && space == 0) | (string.charAt(j) == '/' && space == 0)) { // wait
																												// for
																												// the
																												// next
																												// space
																												// which
																												// mean
																												// the
																												// begin
																												// of
																												// the
																												// parameter
							space++;
							HTMLText.append(" <i><b>"); //$NON-NLS-1$
							plus++;
						} else if ((string.charAt(j) == ' ' && space == 1) | (string.charAt(j) == '/' && space == 1)) { // wait
																													// the
																													// next
																													// space
																													// which
																													// mean
																													// the
																													// that
																													// the
																													// word
																													// is
																													// finished
							space++;
							HTMLText.append(" </b></i>"); //$NON-NLS-1$
							plus++;
						} else {
							if (space < 2) {
								HTMLText.append(string.charAt(j));
								plus++;
							}
						}
					}
				}
				i += plus + 2;

			} else if (string.charAt(i) == '@' && string.charAt(i + 1) == 'e' && string.charAt(i + 2) == 'm') { // find
																												// @em

				int space = 0;
				int plus = 0;
				while (space < 2) { // to separate the word of the rest
									// (assuming there is no space in the word
									// which might be false)
					for (int j = i + 3; j < string.length(); j++) {
						if ((string.charAt(j) == ' ' && space == 0) | (string.charAt(j) == '/' && space == 0)) { // wait
																												// for
																												// the
																												// next
																												// space
																												// which
																												// mean
																												// the
																												// begin
																												// of
																												// the
																												// parameter
							space++;
							HTMLText.append(" <i><b>"); //$NON-NLS-1$
							plus++;
						} else if ((string.charAt(j) == ' ' && space == 1) | (string.charAt(j) == '/' && space == 1)) { // wait
																													// the
																													// next
																													// space
																													// which
																													// mean
																													// the
																													// that
																													// the
																													// word
																													// is
																													// finished
							space++;
							HTMLText.append(" </b></i>"); //$NON-NLS-1$
							plus++;
						} else {
							if (space < 2) {
								HTMLText.append(string.charAt(j));
								plus++;
							}
						}
					}
					i += plus - 1;
				}
			} else if (string.charAt(i) == '@' && string.charAt(i + 1) == 'b' && string.charAt(i + 2) == ' ') { // find
																												// @b

				int space = 0;
				int plus = 0;
				while (space < 2) { // to separate the word of the rest
									// (assuming there is no space in the word
									// which might be false)
					for (int j = i + 2; j < string.length(); j++) {
						if ((string.charAt(j) == ' ' && space == 0) | (string.charAt(j) == '/' && space == 0)) { // wait
																									// for
																									// the
																									// next
																									// space
																									// which
																									// mean
																									// the
																									// begin
																									// of
																									// the
																									// parameter
							space++;
							HTMLText.append(" </dt></dl><br><dl><b>"); //$NON-NLS-1$
							plus++;
						} else if ((string.charAt(j) == ' ' && space == 1) | (string.charAt(j) == '/' && space == 1)) { // wait
																													// the
																													// next
																													// space
																													// which
																													// mean
																													// the
																													// that
																													// the
																													// word
																													// is
																													// finished
							space++;
							HTMLText.append(" </b><dt><dd>"); //$NON-NLS-1$
							plus++;
						} else {
							if (space < 2) {
								HTMLText.append(string.charAt(j));
								plus++;
							}
						}
					}
					i += plus;
				}
			} else if (string.charAt(i) == '@' && string.charAt(i + 1) == 'c' && string.charAt(i + 2) == ' ') { // find
																											// @c

				int space = 0;
				int plus = 0;
				while (space < 2) { // to separate the word of the rest
									// (assuming there is no space in the word
									// which might be false)
					for (int j = i + 2; j < string.length(); j++) {
						if ((string.charAt(j) == ' ' && space == 0) | (string.charAt(j) == '/' && space == 0)) { // wait
																									// for
																									// the
																									// next
																									// space
																									// which
																									// mean
																									// the
																									// begin
																									// of
																									// the
																									// parameter
							space++;
							HTMLText.append(" <u>"); //$NON-NLS-1$
							plus++;
						} else if ((string.charAt(j) == ' ' && space == 1) | (string.charAt(j) == '/' && space == 1)) { // wait
																													// the
																													// next
																													// space
																													// which
																													// mean
																													// the
																													// that
																													// the
																													// word
																													// is
																													// finished
							space++;
							HTMLText.append(" </u>"); //$NON-NLS-1$
							plus++;
						} else {
							if (space < 2) {
								HTMLText.append(string.charAt(j));
								plus++;
							}
						}
					}
					i += plus;
				}
			} else if (string.charAt(i) == '@' && string.charAt(i + 1) == 'l' && string.charAt(i + 2) == 'i'
					&& string.charAt(i + 3) == 'n' && string.charAt(i + 4) == 'k') { // find
																														// @link
				HTMLText.append("<i><b>"); //$NON-NLS-1$
				i += 4;
			} else if (string.charAt(i) == '@' && string.charAt(i + 1) == 'e' && string.charAt(i + 2) == 'n'
					&& string.charAt(i + 3) == 'd' && string.charAt(i + 4) == 'l' && string.charAt(i + 5) == 'i'
					&& string.charAt(i + 6) == 'n' && string.charAt(i + 7) == 'k') {// find @endlink
				HTMLText.append("</b></i>"); //$NON-NLS-1$
				i += 7;
			} else if (string.charAt(i) == '@' && string.charAt(i + 1) == 'c' && string.charAt(i + 2) == 'o'
					&& string.charAt(i + 3) == 'd' && string.charAt(i + 4) == 'e') {// find @code
				HTMLText.append("<code>"); //$NON-NLS-1$
				i += 4;
			} else if (string.charAt(i) == '@' && string.charAt(i + 1) == 'e' && string.charAt(i + 2) == 'n'
					&& string.charAt(i + 3) == 'd' && string.charAt(i + 4) == 'c' && string.charAt(i + 5) == 'o'
					&& string.charAt(i + 6) == 'd' && string.charAt(i + 7) == 'e') {// find @endcode
				HTMLText.append("</code>"); //$NON-NLS-1$
				i += 7;
			} else if ((i > 3 && string.charAt(i - 3) == '<' && string.charAt(i - 2) == 't' && string.charAt(i - 1) == 'h'
					&& string.charAt(i) == '>') | (i > 3 && string.charAt(i - 3) == '<' && string.charAt(i - 2) == 't'
					&& string.charAt(i - 1) == 'd' && string.charAt(i) == '>')) { // find '<th>' | '<td>'
				HTMLText.append((">") //$NON-NLS-1$
						+ beginStyle());

			} else if ((i < string.length() - 4 && string.charAt(i) == '<' && string.charAt(i + 1) == '/'
					&& string.charAt(i + 2) == 't' && string.charAt(i + 3) == 'h' && string.charAt(i + 4) == '>') | (i < string
					.length() - 4 && string.charAt(i) == '<' && string.charAt(i + 1) == '/' && string.charAt(i + 2) == 't'
					&& string.charAt(i + 3) == 'd' && string.charAt(i + 4) == '>')) { // find '</th>' | '</td>'
				HTMLText.append(endStyle() + "<"); //$NON-NLS-1$

			} else {

				if (string.charAt(i) == '@') {
					String min = ""; //$NON-NLS-1$
					min = min + string.charAt(i + 1);
					String maj = min.toUpperCase();
					HTMLText.append(maj);
					i++;

				} else if (i < string.length() - 2 && string.charAt(i) == ' ' && string.charAt(i + 1) == '-'
						&& string.charAt(i + 2) == ' ') { // assume it's a
															// parameter
					HTMLText.append("<dd>" + string.charAt(i)); //$NON-NLS-1$
				}

				else {
					HTMLText.append(string.charAt(i));
				}
			}
		}
		return HTMLText.toString();
	}

	private String HTMLRender(String string) {
		StringBuilder buffer = new StringBuilder(string);
		// The stylesheet is null when the CSS entry is absent from the bundle, and empty when
		// reading it failed.
		HTMLPrinter.insertPageProlog(buffer, 0, loadJavaDocStyleSheet());

		// Closes what the prolog opened; the prolog must be inserted first because it goes in at
		// offset 0.
		HTMLPrinter.addPageEpilog(buffer);
		return buffer.toString();
	}

	/**
	 * Builds "<font face = 'sans-serif' color = '#000000' size = 1em >". Only the opening tag is
	 * produced.
	 */
	public String setFont() {
		StringBuilder font = new StringBuilder();
		String fontColor = " color = '#000000'"; //$NON-NLS-1$
		String fontSize = " size = 1em "; //$NON-NLS-1$
		String fontStyle = " face = 'sans-serif'"; //$NON-NLS-1$

		font.append(new StringBuilder("<font").append(fontStyle).append(fontColor).append(fontSize).append(">") //$NON-NLS-1$ //$NON-NLS-2$
				.toString());
		return font.toString();
	}

	public String beginStyle() {
		StringBuilder font = new StringBuilder();

		// Prefixed to every parser result by DefineParser and VariableParser. The inline style
		// fixes the text at 9pt sans-serif, normal weight and style.
		font.append("<H1  Style=\"font-family: sans-serif; font-size: 9pt; font-style: normal; font-weight: normal;\">"); //$NON-NLS-1$

		return font.toString();
	}

	/**
	 * Always returns an empty string; callers append it after the parser output.
	 */
	public String endStyle() {
		StringBuilder font = new StringBuilder();

		return font.toString();
	}

	private static String loadJavaDocStyleSheet() {
		// The stylesheet is looked up in the bundle whose ID UITextHover.getPluginID() returns,
		// not necessarily this class's own bundle.
		Bundle bundle = Platform.getBundle(UITextHover.getPluginID());
		URL styleSheetURL = bundle.getEntry("/css/DoxygenHoverStyleSheet.css"); //$NON-NLS-1$
		if (styleSheetURL != null) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(styleSheetURL.openStream()));
				// 1500 is only the initial capacity; the buffer grows for larger files.
				StringBuffer buffer = new StringBuffer(1500);
				String line = reader.readLine();
				while (line != null) {
					buffer.append(line);
					// readLine() strips line terminators, so '\n' is added back. A non-empty
					// result therefore always ends with a newline.
					buffer.append('\n');
					line = reader.readLine();
				}
				return buffer.toString();

			} catch (IOException ex) {
				GenericUIPlugin.log(ex);
				// A read failure is logged and yields an empty stylesheet, distinct from the null
				// returned when the entry is missing.
				return ""; //$NON-NLS-1$
			} finally {
				// Close failures are ignored so they cannot replace the stylesheet already
				// returned or the logged read error.
				try {
					if (reader != null) {
						reader.close();
					}
				} catch (IOException e) {
					// ignore
				}
			}
		}
		return null;
	}

}
