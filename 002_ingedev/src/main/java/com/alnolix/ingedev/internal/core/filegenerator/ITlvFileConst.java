/*
 * Holds the fixed strings used to build TLV configuration and code files: template names,
 * %-delimited placeholders to be replaced in templates, ready-made text lines, and two-digit
 * values. It extends IFileGeneratorConst, so implementers see both sets of constants.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

/**
 * Common static values for TLV files generation.
 */
public interface ITlvFileConst extends IFileGeneratorConst {

    public static final String TLV_FILE_EXTENSION = ".tlv";

    /**
     * Built from the extension, giving "config.tlv" and "code.tlv".
     */
    public static final String TLV_CFG_TEMPLATE_NAME = "config" + TLV_FILE_EXTENSION;
    public static final String TLV_CODE_TEMPLATE_NAME = "code" + TLV_FILE_EXTENSION;

    /**
     * Placeholders are split into an H_ group and a D_ group, each wrapped in percent signs so a
     * plain text replace finds them.
     */
    public static final String P_HEAD_TAG_DF52_VALUE = "%H_DF52_VALUE%";
    public static final String P_HEAD_TAG_DF53_VALUE = "%H_DF53_VALUE%";
    public static final String P_HEAD_TAG_DF55_VALUE = "%H_DF55_VALUE%";

    public static final String P_DATA_TAG_DF60_VALUE = "%D_DF60_VALUE%";
    public static final String P_DATA_TAG_DF62_VALUE = "%D_DF62_VALUE%";
    public static final String P_DATA_SUPER_STACK_VALUE = "%D_SUPER_STACK_VALUE%";
    public static final String P_DATA_USER_STACK_VALUE = "%D_USER_STACK_VALUE%";
    public static final String P_DATA_TAG_DF6E_VALUE = "%D_DF6E_VALUE%";
    public static final String P_DATA_TAG_DF71_VALUE = "%D_DF71_VALUE%";
    public static final String P_DATA_TAG_DF74_VALUE = "%D_DF74_VALUE%";
    public static final String P_DATA_TAG_DF52_LINES = "%D_DF52_LINES%";
    public static final String P_DATA_TAG_ADDED_DF52_LINES = "%D_ADDED_DF52_LINES%";
    public static final String P_DATA_TAG_DF52_VALUE = "%D_DF52_VALUE%";
    public static final String P_DATA_TAG_DF8130_LINE = "%D_DF8130_LINE%";

    public static final String DATA_DEBUG_APPLI_DF8130 = ">> DF8130 # 01                  ; Debug activated - added by INGEDEV";
    /**
     * The line embeds the DF52 value placeholder, which must still be replaced with the code file
     * name after this line is inserted.
     */
    public static final String T_DATA_CODE_FILE_DF52 = ">>> DF52  # \"" + P_DATA_TAG_DF52_VALUE + "\"      ; Associated code file name - added by INGEDEV";

    /**
     * Replacing %SUB_PROJECT_NAME_UPPER% first turns this into a name specific to each
     * sub-project, e.g. %P_ABC_DF52_LINE%.
     */
    public static final String T_DATA_COM_MOD_DF52_LINE_PARAM = "%P_%SUB_PROJECT_NAME_UPPER%_DF52_LINE%";

    /**
     * The first digit gives code, config or resource (0, 1 or 2), and the last digit gives user
     * (9) or system (7).
     */
    public static final String USER_CODE_FILE_TYPE_VALUE = "09";
    public static final String USER_CFG_FILE_TYPE_VALUE = "19";
    public static final String USER_RES_FILE_TYPE_VALUE = "29";
    public static final String SYS_CODE_FILE_TYPE_VALUE = "07";
    public static final String SYS_CFG_FILE_TYPE_VALUE = "17";
    public static final String SYS_RES_FILE_TYPE_VALUE = "27";

    public static final String RSC_NO_CONTROL_VALUE = "00";
    public static final String RSC_CHECK_DF57_VALUE = "01";
    public static final String RSC_COMPUTE_HASH_VALUE = "02";
    public static final String RSC_COMPUTE_SIGNATURE_VALUE = "03";
    public static final String RSC_COMPUTE_HASH_AND_SIGNATURE_VALUE = "04";

    /**
     * Hexadecimal 0x1000, that is 4096, stored as text for insertion into templates.
     */
    public static final String SUPERVISOR_STACK_SIZE_VALUE = "0x1000";

    /**
     * Integer selectors for the two template kinds, separate from the string values above.
     */
    public static final int TLV_CFG_FILE_TYPE = 0;
    public static final int TLV_CODE_FILE_TYPE = 1;

}
