/*
 * Names of the tags, attributes and values in .hhc and .hhk sitemap markup; as interface fields
 * they are implicitly public static constants.
 */
package com.alnolix.ingedev.help;

public interface IHTMLTags {
	
	 final String T_HTML = "html";
	 final String T_BODY = "body";
	 final String T_HEAD = "head";
	 final String T_UL = "ul";
	 final String T_LI = "li";
	 final String T_OBJECT = "object";
	 final String T_PARAM = "param";
	 final String A_TYPE = "type";
	 final String A_NAME = "name";
	 final String A_VALUE = "value";
	 final String VAL_A_TYPE = "text/sitemap";
	 final String VAL_A_IMAGE_NB = "ImageNumber";
	 final String VAL_A_NAME = "Name";
	 final String VAL_A_LOCAL = "Local";

}
