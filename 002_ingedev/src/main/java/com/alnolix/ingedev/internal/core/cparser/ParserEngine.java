/*
 * Builds an ExportedFunction, holding a name, a return-type string and a parameter list, from an
 * Eclipse CDT AST function declarator. parseFunctionPrototype starts the walk. The declarator
 * overload of getSignature climbs to the outermost declarator and its owning declaration, then
 * renders that declaration's specifier keywords. getDeclaratorSignature then adds pointer
 * operators and parenthesised nested declarators. At the innermost declarator it hands off to
 * getParametersSignature, which runs the same walk once per parameter. All text flows through
 * appendTypeKeyword into one of three StringBuilder fields chosen by a T_ constant, so one
 * instance must not parse two prototypes at once.
 */
package com.alnolix.ingedev.internal.core.cparser;

import com.alnolix.ingedev.core.project.descriptor.ExportedFunction;
import com.alnolix.ingedev.core.project.descriptor.ExportedFunctionParam;

import org.eclipse.cdt.core.dom.ast.IASTArrayDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTArrayModifier;
import org.eclipse.cdt.core.dom.ast.IASTCompositeTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTElaboratedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTEnumerationSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTExpression;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTEqualsInitializer;
import org.eclipse.cdt.core.dom.ast.IASTInitializer;
import org.eclipse.cdt.core.dom.ast.IASTInitializerExpression;
import org.eclipse.cdt.core.dom.ast.IASTNamedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTParameterDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTPointer;
import org.eclipse.cdt.core.dom.ast.IASTPointerOperator;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTStandardFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTTypeId;
import org.eclipse.cdt.core.dom.ast.c.ICASTDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.c.ICASTPointer;
import org.eclipse.cdt.core.dom.ast.c.ICASTSimpleDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTElaboratedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTReferenceOperator;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTSimpleDeclSpecifier;
import org.eclipse.cdt.core.parser.Keywords;

public class ParserEngine {
	
	private static final String EMPTY_STRING = "";
	private static final String SPACE = " ";

	/**
	 * Result under construction; it is replaced on each parseFunctionPrototype call, and
	 * parameters are appended to it as they are rendered.
	 */
	private ExportedFunction exportedFct;
	/**
	 * Receives text when rendering in T_RETURN_TYPE mode; it is recreated for each prototype.
	 */
	private StringBuilder returnType;
	/**
	 * Receives the current parameter's type text; it is recreated for each parameter in
	 * getParametersSignature.
	 */
	private StringBuilder parameterType;
	/**
	 * Receives array suffixes such as "[3]" for the current parameter; it is recreated per
	 * parameter.
	 */
	private StringBuilder parameterAddType;
	/**
	 * Receives the current parameter's default-argument text, or stays empty when there is none.
	 */
	private StringBuilder parameterDefaultValue;
	/**
	 * Selector values for appendTypeKeyword; each one routes appended text into one of the three
	 * type builders above.
	 */
	private static final int T_RETURN_TYPE     = 0;
	private static final int T_PARAMETER_TYPE  = 1;
	private static final int T_PARAMETER_ADD_TYPE = 2;

	public ParserEngine() {
		exportedFct = null;
		returnType = null;
		parameterType = null;
		parameterAddType = null;
		parameterDefaultValue = null;
	}

	/**
	 * Parameters are collected as a side effect of rendering the return type, because
	 * getDeclaratorSignature reaches getParametersSignature. A bad parameter can therefore throw
	 * before the return-type check runs. For int *f(char c) the return type becomes "int *".
	 */
	protected ExportedFunction parseFunctionPrototype(IASTDeclarator declarator) {
		exportedFct = new ExportedFunction();
		returnType = new StringBuilder();
		
		exportedFct.setName(declarator.getName().toString());
		getSignature(declarator, T_RETURN_TYPE);

		// A declarator with no specifier and no pointer operators renders as an empty string and
		// is rejected.
		if (returnType.toString().trim().length()!=0)
			exportedFct.setReturnType(returnType.toString().trim());
		else
			throw new IllegalArgumentException("return type is unknown");

		return exportedFct;
	}

	/**
	 * Only standard function declarators carry a parameter list; for any other declarator (for
	 * example a plain parameter declarator reached while rendering a parameter's type) this method
	 * does nothing.
	 */
	private void getParametersSignature(IASTDeclarator declarator) {
		if (declarator instanceof IASTStandardFunctionDeclarator) {
			IASTParameterDeclaration[] params = null;
			// An empty list, as in f(), falls to the final else and records a single unnamed
			// "void" parameter, the same result f(void) gives.
			if ((params = ((IASTStandardFunctionDeclarator) declarator).getParameters()).length > 0) {
				int parameterIndex = 0;

				for (IASTParameterDeclaration param : params) {
					if (param==null)
						continue;
				
					// Fresh builders per parameter keep one parameter's text from leaking into the
					// next, since appendTypeKeyword writes into these fields.
					parameterType = new StringBuilder();
					parameterAddType = new StringBuilder();
					parameterDefaultValue = new StringBuilder();

					IASTDeclarator paramDecl = param.getDeclarator();
					getSignature(paramDecl, T_PARAMETER_TYPE);
					
					// A default value is taken from the initializer's expression node via
					// toString; either initializer form yields the same parameterDefaultValue.
					IASTInitializer initializer = param.getDeclarator().getInitializer();
					if(initializer != null && initializer instanceof IASTInitializerExpression){
					    IASTExpression expression = ((IASTInitializerExpression)initializer).getExpression();
					    parameterDefaultValue.append(expression.toString());
					}
					// The CDT parser in use builds a default argument as an equals initializer.
					else if (initializer instanceof IASTEqualsInitializer
							&& ((IASTEqualsInitializer) initializer).getInitializerClause() instanceof IASTExpression) {
						parameterDefaultValue.append(((IASTEqualsInitializer) initializer).getInitializerClause().toString());
					}

					// An empty rendered type means the specifier was not recognised and no pointer
					// operators were present; the message names the parameter when it has a name.
					if (parameterType.toString().length()==0) {
						String paramTypeName = paramDecl.getName().toString();
						String errorMessage = EMPTY_STRING;
						if (paramTypeName.length()!=0)
							errorMessage = new StringBuilder("parameter type '").append(paramTypeName).append("' is unknown").toString();
						else
							errorMessage = "parameter type is unknown";
						throw new IllegalArgumentException(errorMessage);
					}

					// A lone "void" parameter is kept, but "void" among several parameters is
					// dropped. Types such as "void *" do not match "void" exactly and are always
					// kept.
					if ((params.length==1 && parameterType.toString().trim().equals("void")) || !parameterType.toString().trim().equals("void"))
						if (param.getDeclarator().getNestedDeclarator()!=null && param.getDeclarator().getNestedDeclarator().getPointerOperators().length!=0 ){
							if (params.length==1)
								addExportedFunctionParam(EMPTY_STRING, "void", EMPTY_STRING, EMPTY_STRING, 0);
						}
						else {
							// Named "void" parameters keep an empty name; every other parameter
							// gets a unique name from checkParameterName.
							String parameterName = EMPTY_STRING;
							if (!parameterType.toString().trim().equals("void"))
								parameterName = checkParameterName(param.getDeclarator().getName().toString());
							// parameterIndex counts only recorded parameters, so skipped or null
							// entries do not leave gaps in the indices.
							addExportedFunctionParam(parameterName, parameterType.toString().trim(), parameterAddType.toString().trim(), parameterDefaultValue.toString().trim(), parameterIndex++);
						}
				}

				// The ellipsis entry is indexed by params.length rather than parameterIndex. For
				// f(int a, ...), a gets index 0 and "..." gets index 1.
				if (((IASTStandardFunctionDeclarator) declarator).takesVarArgs())
					if (params.length > 0)
						addExportedFunctionParam(String.valueOf(Keywords.cpELLIPSIS), EMPTY_STRING, EMPTY_STRING, EMPTY_STRING, params.length);
					else
						throw new IllegalArgumentException("bad function signature");
			}
			else
				addExportedFunctionParam(EMPTY_STRING, "void", EMPTY_STRING,EMPTY_STRING, 0);
		}
	}

	/**
	 * Renders pointer and reference operators into the chosen builder, then array suffixes, which
	 * always go to the add-type builder whatever type is passed.
	 */
	private void getDeclaratorSpecificSignature(IASTDeclarator declarator, int type) {
		IASTPointerOperator[] ops = declarator.getPointerOperators();
		// Starting as true puts a space between the specifier text and the first operator. For
		// char * const p the output is " *const", since the star clears needSpace and const is
		// appended directly.
		boolean needSpace = true;

		if (ops != null && ops.length > 0)
			for (IASTPointerOperator op : ops) {
				if (op == null)
					continue;

				// A second star follows the first with no space because the first cleared
				// needSpace, so int **p renders " **".
				if (needSpace)
					appendTypeKeyword(SPACE, type);
				if (op instanceof IASTPointer) {
					appendTypeKeyword(Keywords.cpSTAR, type);
					needSpace = false;
				}
				if (op instanceof ICASTPointer && ((ICASTPointer) op).isRestrict()) {
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword("restrict", type);
					needSpace = true;

				}
				if (op instanceof IASTPointer) {
					if (((IASTPointer) op).isConst()) {
						if (needSpace) {
							appendTypeKeyword(SPACE, type);
							needSpace = false;
						}
						appendTypeKeyword("const", type);
						needSpace = true;

					}
					if (((IASTPointer) op).isVolatile()) {
						if (needSpace) {
							appendTypeKeyword(SPACE, type);
							needSpace = false;
						}
						appendTypeKeyword("volatile", type);
						needSpace = true;
					}
				}
				if (op instanceof ICPPASTReferenceOperator) {
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword(Keywords.cpAMPER, type);
					needSpace = true;
				}
			}

		// Each modifier prints as brackets around its constant expression, if present. For int
		// a[3] the add-type text is " [3]", which is later trimmed to "[3]". After a pointer
		// operator no leading space is written.
		if (declarator instanceof IASTArrayDeclarator) {
			IASTArrayModifier[] mods = ((IASTArrayDeclarator) declarator).getArrayModifiers();
			for (IASTArrayModifier mod : mods) {
				if (mod == null)
					continue;
			
				if (needSpace) {
					appendTypeKeyword(SPACE, T_PARAMETER_ADD_TYPE);
					needSpace = false;
				}
				appendTypeKeyword(Keywords.cpLBRACKET, T_PARAMETER_ADD_TYPE);
				IASTExpression expression = mod.getConstantExpression();
				if (expression != null)
					appendTypeKeyword(expression.toString(), T_PARAMETER_ADD_TYPE);
				appendTypeKeyword(Keywords.cpRBRACKET, T_PARAMETER_ADD_TYPE);
			}
		}
	}

	/**
	 * Recursion follows nested declarators inward, wrapping each in " (" and ")". Only the
	 * innermost declarator has its parameter list rendered.
	 */
	private void getDeclaratorSignature(IASTDeclarator declarator, int type) {
		if (declarator == null)
			return;

		getDeclaratorSpecificSignature(declarator, type);

		if (declarator.getNestedDeclarator() != null) {
			appendTypeKeyword(SPACE, type);
			appendTypeKeyword(Keywords.cpLPAREN, type);
			getDeclaratorSignature(declarator.getNestedDeclarator(), type);
			appendTypeKeyword(Keywords.cpRPAREN, type);
		}
		else
			getParametersSignature(declarator);
	}

	/**
	 * The declaration's specifier lives on the declaration that owns the outermost declarator, so
	 * the loop climbs past every enclosing declarator first.
	 */
	private void getSignature(IASTDeclarator declarator, int type) {
		IASTDeclSpecifier declSpec = null;
		IASTNode node = declarator.getParent();
		while (node instanceof IASTDeclarator) {
			declarator = (IASTDeclarator) node;
			node = declarator.getParent();
		}

		// Parents outside these four declaration kinds leave declSpec null; the specifier overload
		// then returns without output and only declarator text is produced.
		if (node instanceof IASTParameterDeclaration)
			declSpec = ((IASTParameterDeclaration) node).getDeclSpecifier();
		else if (node instanceof IASTSimpleDeclaration)
			declSpec = ((IASTSimpleDeclaration) node).getDeclSpecifier();
		else if (node instanceof IASTFunctionDefinition)
			declSpec = ((IASTFunctionDefinition) node).getDeclSpecifier();
		else if (node instanceof IASTTypeId)
			declSpec = ((IASTTypeId) node).getDeclSpecifier();

		getSignature(declSpec, type);

		// Declarator text is rendered from the outermost declarator after the specifier keywords,
		// which gives orderings such as "const char *".
		getDeclaratorSignature(declarator, type);
	}

	/**
	 * Emits qualifiers in a fixed order: storage, const, inline, volatile, then the C or C++
	 * extras, then the type itself. Each word after the first is separated by one space, tracked
	 * by needSpace, so const unsigned int renders "const unsigned int".
	 */
	private void getSignature(IASTDeclSpecifier declaratorSpecifier, int type) {
		if (declaratorSpecifier == null)
			return;
		
		boolean needSpace = false;

		if (declaratorSpecifier.getStorageClass() == IASTDeclSpecifier.sc_static) {
			if (needSpace) {
				appendTypeKeyword(SPACE, type);
				needSpace = false;
			}
			appendTypeKeyword("static", type);
			needSpace = true;
		}
		if (declaratorSpecifier.isConst()) {
			if (needSpace) {
				appendTypeKeyword(SPACE, type);
				needSpace = false;
			}
			appendTypeKeyword("const", type);
			needSpace = true;

		}
		if (declaratorSpecifier.isInline()) {
			if (needSpace) {
				appendTypeKeyword(SPACE, type);
				needSpace = false;
			}
			appendTypeKeyword("inline", type);
			needSpace = true;

		}
		if (declaratorSpecifier.isVolatile()) {
			if (needSpace) {
				appendTypeKeyword(SPACE, type);
				needSpace = false;
			}
			appendTypeKeyword("volatile", type);
			needSpace = true;
		}

		if (declaratorSpecifier instanceof ICASTDeclSpecifier) {
			if (((ICASTDeclSpecifier) declaratorSpecifier).isRestrict()) {
				if (needSpace) {
					appendTypeKeyword(SPACE, type);
					needSpace = false;
				}
				appendTypeKeyword("restrict", type);
				needSpace = true;
			}
		} 
		else if (declaratorSpecifier instanceof ICPPASTDeclSpecifier) {
			if (((ICPPASTDeclSpecifier) declaratorSpecifier).isExplicit()) {
				if (needSpace) {
					appendTypeKeyword(SPACE, type);
					needSpace = false;
				}
				appendTypeKeyword("explicit", type);
				needSpace = true;
			}
			if (((ICPPASTDeclSpecifier) declaratorSpecifier).isFriend()) {
				if (needSpace) {
					appendTypeKeyword(SPACE, type);
					needSpace = false;
				}
				appendTypeKeyword("friend", type);
				needSpace = true;
			}
			if (((ICPPASTDeclSpecifier) declaratorSpecifier).isVirtual()) {
				if (needSpace) {
					appendTypeKeyword(SPACE, type);
					needSpace = false;
				}
				appendTypeKeyword("virtual", type);
				needSpace = true;
			}
		}

		// A composite specifier contributes only its name, without the struct, union or class
		// keyword.
		if (declaratorSpecifier instanceof IASTCompositeTypeSpecifier)
			appendTypeKeyword(((IASTCompositeTypeSpecifier) declaratorSpecifier).getName().toString(), type);
		else if (declaratorSpecifier instanceof IASTElaboratedTypeSpecifier) {
			// The kind keyword is followed by a space and the name, for example "struct S". An
			// unknown kind emits the name alone, still spaced from any earlier qualifier.
			switch (((IASTElaboratedTypeSpecifier) declaratorSpecifier).getKind()) {
			
				case IASTElaboratedTypeSpecifier.k_enum:
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword("enum", type);
					needSpace = true;
					break;
					
				case IASTElaboratedTypeSpecifier.k_struct:
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword("struct", type);
					needSpace = true;
					break;
					
				case IASTElaboratedTypeSpecifier.k_union:
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword("union", type);
					needSpace = true;
					break;
					
				case ICPPASTElaboratedTypeSpecifier.k_class:
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword("class", type);
					needSpace = true;
					break;
					
				default:
					break;
			}
			if (needSpace) {
				appendTypeKeyword(SPACE, type);
				needSpace = false;
			}
			
			appendTypeKeyword(((IASTElaboratedTypeSpecifier) declaratorSpecifier).getName().toString(), type);
		} 
		else if (declaratorSpecifier instanceof IASTEnumerationSpecifier) {
			if (needSpace) {
				appendTypeKeyword(SPACE, type);
				needSpace = false;
			}
			appendTypeKeyword("enum", type);
			needSpace = true;
		} 
		else if (declaratorSpecifier instanceof IASTNamedTypeSpecifier) {
			if (needSpace) {
				appendTypeKeyword(SPACE, type);
				needSpace = false;
			}
			String name = ((IASTNamedTypeSpecifier) declaratorSpecifier).getName().toString();
			appendTypeKeyword(name, type);
			needSpace = true;
		}
		else if (declaratorSpecifier instanceof IASTSimpleDeclSpecifier) {
			
			// C++-only base types are handled here; other values fall through to the shared checks
			// below.
			if (declaratorSpecifier instanceof ICPPASTSimpleDeclSpecifier)
				switch (((ICPPASTSimpleDeclSpecifier) declaratorSpecifier).getType()) {
					
					case ICPPASTSimpleDeclSpecifier.t_bool:
						if (needSpace) {
							appendTypeKeyword(SPACE, type);
							needSpace = false;
						}
						appendTypeKeyword("bool", type);
						needSpace = true;
						break;
						
					case ICPPASTSimpleDeclSpecifier.t_wchar_t:
						if (needSpace) {
							appendTypeKeyword(SPACE, type);
							needSpace = false;
						}
						appendTypeKeyword("wchar_t", type);
						needSpace = true;
						break;
						
					default:
						break;
				}
			if (declaratorSpecifier instanceof ICASTSimpleDeclSpecifier) {
				if (((ICASTSimpleDeclSpecifier) declaratorSpecifier).isLongLong()) {
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword("long long", type);
					needSpace = true;
				}
				if (((ICASTSimpleDeclSpecifier) declaratorSpecifier).isComplex()) {
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword(Keywords.c_COMPLEX, type);
					needSpace = true;
				}
				if (((ICASTSimpleDeclSpecifier) declaratorSpecifier).isImaginary()) {
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword(Keywords.c_IMAGINARY, type);
					needSpace = true;
				}

				switch (((ICASTSimpleDeclSpecifier) declaratorSpecifier).getType()) {
				
					case ICASTSimpleDeclSpecifier.t_Bool:
						if (needSpace) {
							appendTypeKeyword(SPACE, type);
							needSpace = false;
						}
						appendTypeKeyword(Keywords.c_BOOL, type);
						needSpace = true;
						break;
						
					default:
						break;
				}
			}

			// Size and sign words come before the base type and in this order, so unsigned long
			// int renders "long unsigned int".
			if (((IASTSimpleDeclSpecifier) declaratorSpecifier).isLong()) {
				if (needSpace) {
					appendTypeKeyword(SPACE, type);
					needSpace = false;
				}
				appendTypeKeyword("long", type);
				needSpace = true;
			}
			if (((IASTSimpleDeclSpecifier) declaratorSpecifier).isShort()) {
				if (needSpace) {
					appendTypeKeyword(SPACE, type);
					needSpace = false;
				}
				appendTypeKeyword("short", type);
				needSpace = true;
			}
			if (((IASTSimpleDeclSpecifier) declaratorSpecifier).isSigned()) {
				if (needSpace) {
					appendTypeKeyword(SPACE, type);
					needSpace = false;
				}
				appendTypeKeyword("signed", type);
				needSpace = true;
			}
			if (((IASTSimpleDeclSpecifier) declaratorSpecifier).isUnsigned()) {
				if (needSpace) {
					appendTypeKeyword(SPACE, type);
					needSpace = false;
				}
				appendTypeKeyword("unsigned", type);
				needSpace = true;
			}
			// Base types not listed here, such as an unspecified type, add no text; the modifier
			// words above then stand alone.
			switch (((IASTSimpleDeclSpecifier) declaratorSpecifier).getType()) {
			
				case IASTSimpleDeclSpecifier.t_void:
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword("void", type);
					needSpace = true;
					break;
					
				case IASTSimpleDeclSpecifier.t_char:
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword("char", type);
					needSpace = true;
					break;
					
				case IASTSimpleDeclSpecifier.t_int:
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword("int", type);
					needSpace = true;
					break;
					
				case IASTSimpleDeclSpecifier.t_float:
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword("float", type);
					needSpace = true;
					break;
					
				case IASTSimpleDeclSpecifier.t_double:
					if (needSpace) {
						appendTypeKeyword(SPACE, type);
						needSpace = false;
					}
					appendTypeKeyword("double", type);
					needSpace = true;
					break;
					
				default:
					break;
			}
		}
	}

	/**
	 * Returns the given name unless it is empty or already used by a recorded parameter. In that
	 * case it returns the first free name of the form p1, p2 and so on. For example, if a recorded
	 * parameter is already named "p1" and the next one is unnamed, it becomes "p2". A repeated
	 * name "a" is replaced the same way.
	 */
	private String checkParameterName(String parameterName) {
		String checkedParameterName = parameterName;
		int parameterIndex;
		if (checkedParameterName.length()!=0) {
			// Linear scan; it stops at the first recorded parameter with the same name, leaving
			// parameterIndex below the count when a clash exists.
			for (parameterIndex=0; (parameterIndex<exportedFct.getNbParameters())&&(!exportedFct.getParameter(parameterIndex).getName().equals(checkedParameterName)); parameterIndex++);
			if (parameterIndex<exportedFct.getNbParameters())
				checkedParameterName = EMPTY_STRING;
		}

		if (checkedParameterName.length()==0) {
			int parameterNameIndex = 1;
			boolean paramExists = true;
			// Each pass tries the next candidate name until one matches no recorded parameter.
			while ((paramExists)) {
				checkedParameterName = new StringBuilder("p").append(parameterNameIndex).toString();
				for (parameterIndex=0; (parameterIndex<exportedFct.getNbParameters())&&(!exportedFct.getParameter(parameterIndex).getName().equals(checkedParameterName)); parameterIndex++);
				if (parameterIndex==exportedFct.getNbParameters())
					paramExists = false;
				parameterNameIndex++;
			}
		}

		return checkedParameterName;
	}

	/**
	 * Lets CDT Keywords char-array constants be appended through the String overload.
	 */
	private void appendTypeKeyword(char[] keyword, int type) {
		appendTypeKeyword(String.valueOf(keyword), type);
	}

	/**
	 * Any selector other than the three T_ constants is silently ignored.
	 */
	private void appendTypeKeyword(String keyword, int type ) {
		switch (type) {
		
			case T_RETURN_TYPE:
				returnType.append(keyword);
				break;
				
			case T_PARAMETER_TYPE:
				parameterType.append(keyword);
				break;
				
			case T_PARAMETER_ADD_TYPE:
				parameterAddType.append(keyword);
				break;
				
			default:
				break;
		}
	}

	/**
	 * Creates one parameter entry and appends it to exportedFct, so exportedFct must already
	 * exist, as parseFunctionPrototype ensures.
	 */
	private void addExportedFunctionParam(String Name, String type, String addType, String defaultValue, int index) {
		ExportedFunctionParam parameter = new ExportedFunctionParam();
		parameter.setName(Name);
		parameter.setType(type);
		parameter.setAddType(addType);
		parameter.setDefaultValue(defaultValue);
		parameter.setIndex(index);
		exportedFct.addParameter(parameter);
	}
}
