package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.StringConstants;

/**
 * Contains some constants linked to the intercode file generator
 */
public interface IInterCodeFileLinkConst extends IFileGeneratorConst {

	/** Piece of code for C code */

	/** Variable arguments ellipsis */
	public static final String VAR_ARGS_ELLIPSIS = "...";

	/** Varargs local variable name */
	public static final String VAR_ARGS_VARIABLE_NAME = "_args";

	/** Jump table constant */
	public static final String JUMP_TABLE_CONST = "JumpTable";

	/** Template names */

	/** Module library source template name */
	public static final String MODULE_LIB_SRC_TEMPLATE_NAME = "moduleXLib.src";

	/** Get jump tables source template name */
	public static final String GET_JUMP_TABLES_SRC_TEMPLATE_NAME = "moduleXGetJumpTables.src";

	/** Module export source template name */
	public static final String MODULE_EXPORT_SRC_TEMPLATE_NAME = "moduleXExports.src";

	/** Module export include template name */
	public static final String MODULE_EXPORT_INC_TEMPLATE_NAME = "moduleXExports.inc";

	/** Module user export include template name */
	public static final String MODULE_USER_EXPORT_INC_TEMPLATE_NAME = "moduleXUserExports.inc";

	/** Void type value */
	String VOID_TYPE_VALUE = "void";

	/** Template parameters */

	/** Exported C functions callbacks template parameter */
	public static final String P_EXPORTED_C_FCTS_CODE = "%EXPORTED_C_FCTS_CODE%";

	/** Exported C++ functions callbacks template parameter */
	public static final String P_EXPORTED_CPP_FCTS_CODE = "%EXPORTED_CPP_FCTS_CODE%";

	/** Exported C functions declaration template parameter */
	public static final String P_EXPORTED_C_FCTS_DECL = "%EXPORTED_C_FCTS_DECL%";

	/** Exported C++ functions declaration template parameter */
	public static final String P_EXPORTED_CPP_FCTS_DECL = "%EXPORTED_CPP_FCTS_DECL%";

	/** Exported functions pointer template parameter */
	public static final String P_EXPORTED_FCTS_POINTER = "%EXPORTED_FCTS_POINTER%";

	/** Template parameter for extern C functions declaration */
	public static final String P_EXTERN_C_FCTS_DECLARATION = "%EXTERN_C_FCTS_DECLARATION%";

	/** Template parameter for extern C++ functions declaration */
	public static final String P_EXTERN_CPP_FCTS_DECLARATION = "%EXTERN_CPP_FCTS_DECLARATION%";

	/** Template parameter for jump tables initialisation */
	public static final String P_INITIALIZE_JUMP_TABLES = "%INITIALIZE_JUMP_TABLES%";

	/** Template parameter for JumpTableGet calls */
	public static final String P_NEW_JUMP_TABLE_GET_CALLS = "%NEW_JUMP_TABLE_GET_CALLS%";

	/** Template parameter for the configuration define */
	public static final String P_CONFIG_DEFINE = "%CONFIG_DEFINE%";

	/** Template parameter for the binary name filter */
	public static final String P_BINARY_NAME_FILTER = "%BINARY_NAME_FILTER%";

	/** Template parameter for the function name */
	public static final String P_FCT_NAME = "%FCT_NAME%";

	/** Template parameter for the function prototype */
	public static final String P_FCT_PROTOTYPE = "%FCT_PROTOTYPE%";

	/** Template parameter for the function definition */
	public static final String P_FCT_DEFINITION = "%FCT_DEFINITION%";

	/** Template parameter for the function index */
	public static final String P_FCT_INDEX = "%FCT_INDEX";

	/** Template parameter for the function parameter */
	public static final String P_FCT_PARAM = "%FCT_PARAM%";

	/** Template parameter for the function parameters types */
	public static final String P_FCT_PARAMS_TYPES = "%FCT_PARAMS_TYPES%";

	/** Template parameter for the function parameters names */
	public static final String P_FCT_PARAMS_NAMES = "%FCT_PARAMS_NAMES%";

	/** Template parameter for the function return type */
	public static final String P_RETURNED_TYPE = "%RETURNED_TYPE%";

	/** Template parameter for the first part of the function variable arguments code */
	public static final String P_FCT_VAR_ARGS_CODE_1ST_PART = "%FCT_VAR_ARGS_CODE_1ST_PART%";

	/** Template parameter for the last part of the function variable arguments code */
	public static final String P_FCT_VAR_ARGS_CODE_LAST_PART = "%FCT_VAR_ARGS_CODE_LAST_PART%";

	/** Text fragments */

	/** C function pointer text line */
	public static final String T_C_FCT_POINTER_LINE = "	(amgJmpTablePointer_t)%FCT_NAME%," + StringConstants.LINE_SEPARATOR;

	/** C++ function pointer text line */
	public static final String T_CPP_FCT_POINTER_LINE = "	(amgJmpTablePointer_t)(%RETURNED_TYPE% (*)(%FCT_PARAMS_TYPES%))&%FCT_NAME%,"
			+ StringConstants.LINE_SEPARATOR;

	/** External C function declaration line */
	public static final String T_EXTERNAL_C_FCT_DECLARATION_LINE = "extern %FCT_PROTOTYPE%;" + StringConstants.LINE_SEPARATOR;

	/** External C++ function declaration line */
	public static final String T_EXTERNAL_CPP_FCT_DECLARATION_LINE = "extern %RETURNED_TYPE% %FCT_NAME% (%FCT_PARAMS_TYPES%);"
			+ StringConstants.LINE_SEPARATOR;

	/** Jump table initialization line */
	public static final String T_JUMP_TABLE_INIT_LINE = "amgJmpTablePointer_t *p%SUB_PROJECT_NAME%JumpTable = NULL;" + StringConstants.LINE_SEPARATOR;

	/** Configuration define pre-processor code line */
	public static final String T_CONFIG_DEFINE_TEST_LINE = "#if %CONFIG_DEFINE%" + StringConstants.LINE_SEPARATOR;

	/** Configuration define pre-processor end code line */
	public static final String T_CONFIG_DEFINE_END_LINE = "#endif // %CONFIG_DEFINE%" + StringConstants.LINE_SEPARATOR;

	/** amgNewJumpTableGet call line */
	public static final String T_NEW_JUMP_TABLE_GET_CALL = "	amgNewJumpTableGet(pid, \"%BINARY_NAME_FILTER%\", &p%SUB_PROJECT_NAME%JumpTable);"
			+ StringConstants.LINE_SEPARATOR;

	/** Variable arguments function code first part */
	public static final String T_FCT_VAR_ARGS_CODE_1ST_PART = "	va_list " + VAR_ARGS_VARIABLE_NAME + ";"
			+ StringConstants.LINE_SEPARATOR + "	va_start(" + VAR_ARGS_VARIABLE_NAME + ", " + IInterCodeFileLinkConst.P_FCT_PARAM + ");" + StringConstants.LINE_SEPARATOR;

	/** Variable arguments function code last part */
	public static final String FCT_VAR_ARGS_CODE_LAST_PART = System.getProperty("line.separator") + "	va_end(" + VAR_ARGS_VARIABLE_NAME + ");";

	/** Function code header */
	public static final String T_FCT_CODE_HEADER = IInterCodeFileLinkConst.P_FCT_DEFINITION + StringConstants.LINE_SEPARATOR + "{" + StringConstants.LINE_SEPARATOR
			+ IInterCodeFileLinkConst.P_FCT_VAR_ARGS_CODE_1ST_PART + StringConstants.LINE_SEPARATOR;

	/** C function code body for a void return type */
	public static final String T_C_FCT_CODE_RETURN_VOID_BODY = "	if (p%SUB_PROJECT_NAME%JumpTable)" + StringConstants.LINE_SEPARATOR
			+ "		p%SUB_PROJECT_NAME%JumpTable[%FCT_INDEX](%FCT_PARAMS_NAMES%);" + StringConstants.LINE_SEPARATOR;

	/** C++ function code body for a void return type */
	public static final String T_CPP_FCT_CODE_RETURN_VOID_BODY = "	if (p%SUB_PROJECT_NAME%JumpTable)" + StringConstants.LINE_SEPARATOR
			+ "		((%RETURNED_TYPE% (*)(%FCT_PARAMS_TYPES%)) p%SUB_PROJECT_NAME%JumpTable[%FCT_INDEX])(%FCT_PARAMS_NAMES%);" + StringConstants.LINE_SEPARATOR;

	/** C function code body */
	public static final String T_C_FCT_CODE_BODY = "	return (p%SUB_PROJECT_NAME%JumpTable) ? " + "(%RETURNED_TYPE%) p%SUB_PROJECT_NAME%JumpTable[%FCT_INDEX](%FCT_PARAMS_NAMES%) : (%RETURNED_TYPE%) 0;"
			+ StringConstants.LINE_SEPARATOR;

	/** C++ function code body */
	public static final String T_CPP_FCT_CODE_BODY = "	return (p%SUB_PROJECT_NAME%JumpTable) ? ((%RETURNED_TYPE% (*)(%FCT_PARAMS_TYPES%)) p%SUB_PROJECT_NAME%JumpTable[%FCT_INDEX])(%FCT_PARAMS_NAMES%) : (%RETURNED_TYPE%) 0;"
			+ StringConstants.LINE_SEPARATOR;

	/** Function code trailer */
	public static final String T_FCT_CODE_TRAILER = IInterCodeFileLinkConst.P_FCT_VAR_ARGS_CODE_LAST_PART + StringConstants.LINE_SEPARATOR + "}" + StringConstants.LINE_SEPARATOR;
}
