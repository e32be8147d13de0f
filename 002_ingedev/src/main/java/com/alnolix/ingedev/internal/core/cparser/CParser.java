/*
 * Runs the CDT GCC parser over an in-memory buffer, using the project's include paths and defined
 * symbols. It keeps the exported function built from the buffer's last function prototype. All the
 * work happens in the constructor: parse, scan the buffer's own top-level declarations, then pass
 * the chosen declarator to parseFunctionPrototype from ParserEngine. Every failure surfaces as
 * IllegalArgumentException, so construction either throws or stores that method's result.
 */
package com.alnolix.ingedev.internal.core.cparser;

import com.alnolix.ingedev.core.U32ScannerInfo;
import com.alnolix.ingedev.core.project.descriptor.ExportedFunction;

import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTProblemDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.gnu.c.GCCLanguage;
import org.eclipse.cdt.core.model.ILanguage;
import org.eclipse.cdt.core.parser.DefaultLogService;
import org.eclipse.cdt.core.parser.FileContent;
import org.eclipse.cdt.core.parser.IncludeFileContentProvider;
import org.eclipse.cdt.core.parser.ScannerInfo;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Parses a C buffer (includes followed by one exported function prototype) with the CDT GCC
 * parser, using the include paths and defines of the project's active configuration, and builds
 * the exported function of its last function prototype.
 * 
 * @throws IllegalArgumentException
 *             when the buffer holds no valid function prototype
 */
public class CParser extends ParserEngine implements LanguageParser {

	/**
	 * Language of the exported functions parsed as C, persisted in the project descriptor.
	 */
	public static final String LANGUAGE_STRING = "C";

	private ExportedFunction exportedFunction;

	public CParser(IProject project, char[] content) {
		// The file name becomes the buffer's path. Subclasses can pass a different language and
		// file name.
		this(project, content, GCCLanguage.getDefault(), "exportedFunction.c");
	}

	protected CParser(IProject project, char[] content, ILanguage language, String fileName) {
		U32ScannerInfo u32Info = new U32ScannerInfo(project);
		String[] includePaths = u32Info.getIncludePaths();
		// A null include path list is replaced by an empty array.
		ScannerInfo scannerInfo = new ScannerInfo(u32Info.getDefinedSymbols(), includePaths != null ? includePaths
				: new String[0]);
		// The buffer is placed in the project folder, so quoted includes are searched there first.
		String path = project.getLocation() != null ? project.getLocation().append(fileName).toOSString() : fileName;
		IASTTranslationUnit unit;
		try {
			// A null index and option value 0 mean the parse uses no index.
			unit = language.getASTTranslationUnit(FileContent.create(path, content), scannerInfo,
					IncludeFileContentProvider.getSavedFilesProvider(), null, 0, new DefaultLogService());
		} catch (CoreException e) {
			// The CDT checked exception is turned into the same unchecked type as the other
			// failures.
			throw new IllegalArgumentException(e.getMessage());
		}

		IASTDeclarator functionDeclarator = null;
		for (IASTDeclaration declaration : unit.getDeclarations()) {
			// Declarations coming from included headers are skipped, so a prototype in a header is
			// never chosen.
			if (!declaration.isPartOfTranslationUnitFile()) {
				continue;
			}
			if (declaration instanceof IASTProblemDeclaration) {
				// The first syntax problem in the buffer aborts construction with the problem's
				// message.
				throw new IllegalArgumentException(((IASTProblemDeclaration) declaration).getProblem().getMessage());
			}
			// Declarations with several declarators, such as "int a, f(void);", are ignored.
			if (declaration instanceof IASTSimpleDeclaration
					&& ((IASTSimpleDeclaration) declaration).getDeclarators().length == 1) {
				// The name sits on the innermost declarator, e.g. "f" in "int (*f(void))(int)".
				IASTDeclarator declarator = ((IASTSimpleDeclaration) declaration).getDeclarators()[0];
				while (declarator.getNestedDeclarator() != null) {
					declarator = declarator.getNestedDeclarator();
				}
				// Each later match overwrites the earlier one, so with two prototypes the last
				// wins.
				if (declarator instanceof IASTFunctionDeclarator) {
					functionDeclarator = declarator;
				}
			}
		}
		// Reached when the buffer holds only includes or declarations that are not functions.
		if (functionDeclarator == null) {
			throw new IllegalArgumentException("no function prototype found");
		}
		exportedFunction = parseFunctionPrototype(functionDeclarator);
	}

	@Override
	public ExportedFunction getExportedFunction() {
		return exportedFunction;
	}
}
