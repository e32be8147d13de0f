/*
 * Declares a typed contract for driving a graphics library, along with the named option strings
 * and colour ints that callers pass through it. The signatures chain its handles. glViewerCreate
 * yields a ViewerHandle, glGraphicLibCreateWithParam turns that into a GraphicLibHandle, and
 * glWindowCreate turns that into a window WidgetHandle, which glLabelCreate and glDrawingCreate
 * then take to make widgets inside it. A second path starts at glGraphicLibReadResource and
 * narrows with glWidgetSearchId. Every method declares GLWrapperException, so each call site must
 * catch or rethrow it.
 */
package com.alnolix.ingedev.telium.goal.jni;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Implementing classes inherit every constant below, so they can use the names without qualifying
 * them.
 */
public interface IGLWrapper {
	// GoalBridge Constants
	public static final String GL_UNIT_PIXEL = "GL_UNIT_PIXEL"; //$NON-NLS-1$
	public static final String GL_UNIT_PERCENT = "GL_UNIT_PERCENT"; //$NON-NLS-1$
	public static final String GL_UNIT_PERTHOUSAND = "GL_UNIT_PERTHOUSAND"; //$NON-NLS-1$
	/**
	 * These four orientation names are Strings, the same type as the option parameter of
	 * glGraphicLibSetScreenOrientation.
	 */
	public static final String GL_SCREEN_ORIENTATION_UP = "GL_SCREEN_ORIENTATION_UP"; //$NON-NLS-1$
	public static final String GL_SCREEN_ORIENTATION_LEFT = "GL_SCREEN_ORIENTATION_LEFT"; //$NON-NLS-1$
	public static final String GL_SCREEN_ORIENTATION_RIGHT = "GL_SCREEN_ORIENTATION_RIGHT"; //$NON-NLS-1$
	public static final String GL_SCREEN_ORIENTATION_DOWN = "GL_SCREEN_ORIENTATION_DOWN"; //$NON-NLS-1$

	// Color Constants
	public static final int GL_COLOR_ALICE_BLUE = 0xfff0f8ff;
	public static final int GL_COLOR_AQUA = 0xff00ffff;
	public static final int GL_COLOR_AQUAMARINE = 0xff7fffd4;
	public static final int GL_COLOR_AZURE = 0xfff0ffff;
	public static final int GL_COLOR_BEIGE = 0xfff5f5dc;
	public static final int GL_COLOR_BISQUE = 0xffffe4c4;
	public static final int GL_COLOR_BLACK = 0xff000000;
	public static final int GL_COLOR_BLANCHED_ALMOND = 0xffffebcd;
	public static final int GL_COLOR_BLUE = 0xff0000ff;
	public static final int GL_COLOR_BLUE_VIOLET = 0xff8a2be2;
	public static final int GL_COLOR_BROWN = 0xffa52a2a;
	public static final int GL_COLOR_BURLY_WOOD = 0xffdeb887;
	public static final int GL_COLOR_CADET_BLUE = 0xff5f9ea0;
	public static final int GL_COLOR_CHARTREUSE = 0xff7fff00;
	public static final int GL_COLOR_CHOCOLATE = 0xffd2691e;
	public static final int GL_COLOR_CORAL = 0xffff7f50;
	public static final int GL_COLOR_CORNFLOWER_BLUE = 0xff6495ed;
	public static final int GL_COLOR_CORNSILK = 0xfffff8dc;
	public static final int GL_COLOR_CRIMSON = 0xffdc143c;
	/**
	 * This has the same value as GL_COLOR_AQUA, so a switch cannot list both as separate cases
	 * (the compiler rejects duplicate labels), and a lookup from value back to name is ambiguous.
	 */
	public static final int GL_COLOR_CYAN = 0xff00ffff;
	public static final int GL_COLOR_DARK_BLUE = 0xff00008b;
	public static final int GL_COLOR_DARK_CYAN = 0xff008b8b;
	public static final int GL_COLOR_DARK_GOLDEN_ROD = 0xffb8860b;
	public static final int GL_COLOR_DARK_GRAY = 0xffa9a9a9;
	public static final int GL_COLOR_DARK_GREEN = 0xff006400;
	public static final int GL_COLOR_DARK_KHAKI = 0xffbdb76b;
	public static final int GL_COLOR_DARK_MAGENTA = 0xff8b008b;
	public static final int GL_COLOR_DARK_OLIVE_GREEN = 0xff556b2f;
	public static final int GL_COLOR_DARKORANGE = 0xffff8c00;
	public static final int GL_COLOR_DARK_ORCHID = 0xff9932cc;
	public static final int GL_COLOR_DARK_RED = 0xff8b0000;
	public static final int GL_COLOR_DARK_SALMON = 0xffe9967a;
	public static final int GL_COLOR_DARK_SEA_GREEN = 0xff8fbc8f;
	public static final int GL_COLOR_DARK_SLATE_BLUE = 0xff483d8b;
	public static final int GL_COLOR_DARK_SLATE_GRAY = 0xff2f4f4f;
	public static final int GL_COLOR_DARK_TURQUOISE = 0xff00ced1;
	public static final int GL_COLOR_DARK_VIOLET = 0xff9400d3;
	public static final int GL_COLOR_DEEP_PINK = 0xffff1493;
	public static final int GL_COLOR_DEEP_SKY_BLUE = 0xff00bfff;
	public static final int GL_COLOR_DIM_GRAY = 0xff696969;
	public static final int GL_COLOR_DODGER_BLUE = 0xff1e90ff;
	public static final int GL_COLOR_FELDSPAR = 0xffd19275;
	public static final int GL_COLOR_FIRE_BRICK = 0xffb22222;
	public static final int GL_COLOR_FLORAL_WHITE = 0xfffffaf0;
	public static final int GL_COLOR_FOREST_GREEN = 0xff228b22;
	public static final int GL_COLOR_FUCHSIA = 0xffff00ff;
	public static final int GL_COLOR_GAINSBORO = 0xffdcdcdc;
	public static final int GL_COLOR_GHOST_WHITE = 0xfff8f8ff;
	public static final int GL_COLOR_GOLD = 0xffffd700;
	public static final int GL_COLOR_GOLDEN_ROD = 0xffdaa520;
	public static final int GL_COLOR_GRAY = 0xff808080;
	public static final int GL_COLOR_GREEN = 0xff008000;
	public static final int GL_COLOR_GREEN_YELLOW = 0xffadff2f;
	public static final int GL_COLOR_HONEY_DEW = 0xfff0fff0;
	public static final int GL_COLOR_HOT_PINK = 0xffff69b4;
	public static final int GL_COLOR_INDIAN_RED = 0xffcd5c5c;
	public static final int GL_COLOR_INDIGO = 0xff4b0082;
	public static final int GL_COLOR_IVORY = 0xfffffff0;
	public static final int GL_COLOR_KHAKI = 0xfff0e68c;
	public static final int GL_COLOR_LAVENDER = 0xffe6e6fa;
	public static final int GL_COLOR_LAVENDER_BLUSH = 0xfffff0f5;
	public static final int GL_COLOR_LAWN_GREEN = 0xff7cfc00;
	public static final int GL_COLOR_LEMON_CHIFFON = 0xfffffacd;
	public static final int GL_COLOR_LIGHT_BLUE = 0xffadd8e6;
	public static final int GL_COLOR_LIGHT_CORAL = 0xfff08080;
	public static final int GL_COLOR_LIGHT_CYAN = 0xffe0ffff;
	public static final int GL_COLOR_LIGHT_GOLDEN_ROD_YELLOW = 0xfffafad2;
	public static final int GL_COLOR_LIGHT_GRAY = 0xffd3d3d3;
	public static final int GL_COLOR_LIGHT_GREEN = 0xff90ee90;
	public static final int GL_COLOR_LIGHT_PINK = 0xffffb6c1;
	public static final int GL_COLOR_LIGHT_SALMON = 0xffffa07a;
	public static final int GL_COLOR_LIGHT_SEA_GREEN = 0xff20b2aa;
	public static final int GL_COLOR_LIGHT_SKY_BLUE = 0xff87cefa;
	public static final int GL_COLOR_LIGHT_SLATE_BLUE = 0xff8470ff;
	public static final int GL_COLOR_LIGHT_SLATE_GRAY = 0xff778899;
	public static final int GL_COLOR_LIGHT_STEEL_BLUE = 0xffb0c4de;
	public static final int GL_COLOR_LIGHT_YELLOW = 0xffffffe0;
	public static final int GL_COLOR_LIME = 0xff00ff00;
	public static final int GL_COLOR_LIME_GREEN = 0xff32cd32;
	public static final int GL_COLOR_LINEN = 0xfffaf0e6;
	/**
	 * This equals GL_COLOR_FUCHSIA, so the same duplicate-value caution as for GL_COLOR_CYAN
	 * applies.
	 */
	public static final int GL_COLOR_MAGENTA = 0xffff00ff;
	public static final int GL_COLOR_MAROON = 0xff800000;
	public static final int GL_COLOR_MEDIUM_AQUA_MARINE = 0xff66cdaa;
	public static final int GL_COLOR_MEDIUM_BLUE = 0xff0000cd;
	public static final int GL_COLOR_MEDIUM_ORCHID = 0xffba55d3;
	public static final int GL_COLOR_MEDIUM_PURPLE = 0xff9370d8;
	public static final int GL_COLOR_MEDIUM_SEA_GREEN = 0xff3cb371;
	public static final int GL_COLOR_MEDIUM_SLATE_BLUE = 0xff7b68ee;
	public static final int GL_COLOR_MEDIUM_SPRING_GREEN = 0xff00fa9a;
	public static final int GL_COLOR_MEDIUM_TURQUOISE = 0xff48d1cc;
	public static final int GL_COLOR_MEDIUM_VIOLET_RED = 0xffc71585;
	public static final int GL_COLOR_MIDNIGHT_BLUE = 0xff191970;
	public static final int GL_COLOR_MINT_CREAM = 0xfff5fffa;
	public static final int GL_COLOR_MISTY_ROSE = 0xffffe4e1;
	public static final int GL_COLOR_MOCCASIN = 0xffffe4b5;
	public static final int GL_COLOR_NAVAJO_WHITE = 0xffffdead;
	public static final int GL_COLOR_NAVY = 0xff000080;
	public static final int GL_COLOR_OLD_LACE = 0xfffdf5e6;
	public static final int GL_COLOR_OLIVE = 0xff808000;
	public static final int GL_COLOR_OLIVE_DRAB = 0xff6b8e23;
	public static final int GL_COLOR_ORANGE = 0xffffa500;
	public static final int GL_COLOR_ORANGE_RED = 0xffff4500;
	public static final int GL_COLOR_ORCHID = 0xffda70d6;
	public static final int GL_COLOR_PALE_GOLDEN_ROD = 0xffeee8aa;
	public static final int GL_COLOR_PALE_GREEN = 0xff98fb98;
	public static final int GL_COLOR_PALE_TURQUOISE = 0xffafeeee;
	public static final int GL_COLOR_PALE_VIOLET_RED = 0xffd87093;
	public static final int GL_COLOR_PAPAYA_WHIP = 0xffffefd5;
	public static final int GL_COLOR_PEACH_PUFF = 0xffffdab9;
	public static final int GL_COLOR_PERU = 0xffcd853f;
	public static final int GL_COLOR_PINK = 0xffffc0cb;
	public static final int GL_COLOR_PLUM = 0xffdda0dd;
	public static final int GL_COLOR_POWDER_BLUE = 0xffb0e0e6;
	public static final int GL_COLOR_PURPLE = 0xff800080;
	public static final int GL_COLOR_RED = 0xffff0000;
	public static final int GL_COLOR_ROSY_BROWN = 0xffbc8f8f;
	public static final int GL_COLOR_ROYAL_BLUE = 0xff4169e1;
	public static final int GL_COLOR_SADDLE_BROWN = 0xff8b4513;
	public static final int GL_COLOR_SALMON = 0xfffa8072;
	public static final int GL_COLOR_SANDY_BROWN = 0xfff4a460;
	public static final int GL_COLOR_SEA_GREEN = 0xff2e8b57;
	public static final int GL_COLOR_SEA_SHELL = 0xfffff5ee;
	public static final int GL_COLOR_SIENNA = 0xffa0522d;
	public static final int GL_COLOR_SILVER = 0xffc0c0c0;
	public static final int GL_COLOR_SKY_BLUE = 0xff87ceeb;
	public static final int GL_COLOR_SLATE_BLUE = 0xff6a5acd;
	public static final int GL_COLOR_SLATE_GRAY = 0xff708090;
	public static final int GL_COLOR_SNOW = 0xfffffafa;
	public static final int GL_COLOR_SPRING_GREEN = 0xff00ff7f;
	public static final int GL_COLOR_STEEL_BLUE = 0xff4682b4;
	public static final int GL_COLOR_TAN = 0xffd2b48c;
	public static final int GL_COLOR_TEAL = 0xff008080;
	public static final int GL_COLOR_THISTLE = 0xffd8bfd8;
	public static final int GL_COLOR_TOMATO = 0xffff6347;
	public static final int GL_COLOR_TURQUOISE = 0xff40e0d0;
	public static final int GL_COLOR_VIOLET = 0xffee82ee;
	public static final int GL_COLOR_VIOLET_RED = 0xffd02090;
	public static final int GL_COLOR_WHEAT = 0xfff5deb3;
	public static final int GL_COLOR_WHITE = 0xffffffff;
	public static final int GL_COLOR_WHITE_SMOKE = 0xfff5f5f5;
	public static final int GL_COLOR_YELLOW = 0xffffff00;
	public static final int GL_COLOR_YELLOW_GREEN = 0xff9acd32;
	/**
	 * This is the only colour with a zero top byte. As an int it is plain 0, so it cannot be told
	 * apart from an int field left at its default.
	 */
	public static final int GL_COLOR_TRANSPARENT = 0x00000000;

	//Library Management
	void switchToGlVersion(String targetRuntimeName, String targetRuntimeVersion, String targetRuntimeLibrariesPath) throws GLWrapperException;
	/**
	 * Major and minor come from separate calls returning long, so a version check must fetch both
	 * and compare major first. For example, 2.1 against 1.9 is decided by 2 > 1 before the minors
	 * are looked at.
	 */
	long glGetJavaDllMajorVersion() throws GLWrapperException;
	long glGetJavaDllMinorVersion() throws GLWrapperException;
	/**
	 * The int and String lookups are separate methods, so the caller must know which type a given
	 * constant name yields.
	 */
	int glGetIntConstantValue(String constantName) throws GLWrapperException;
	String glGetStringConstantValue(String constantName) throws GLWrapperException;
	
	//Viewer Creation and Management
	ViewerHandle glViewerCreate(int videoMemorySizeInkBytes, int options) throws GLWrapperException;
	void glViewerSetFocus(ViewerHandle viewer) throws GLWrapperException;
	void glViewerShow(ViewerHandle viewer) throws GLWrapperException;
	void glViewerDestroy(ViewerHandle viewer) throws GLWrapperException;
	void glViewerSetFileSystemDirectory(ViewerHandle viewer, String directory) throws GLWrapperException;
	void glViewerSetBitsPerPixels(ViewerHandle viewer, int bits) throws GLWrapperException;
	void glViewerSetScale(ViewerHandle viewer, int scale) throws GLWrapperException;
	void glViewerSetTerminalType(ViewerHandle viewer, String terminalType) throws GLWrapperException;
	void glViewerSetTitle(ViewerHandle viewer, String title) throws GLWrapperException;
	void glViewerSetStyle(ViewerHandle viewer, long style) throws GLWrapperException;
		
	/**
	 * Left and top are short, so an int needs an explicit cast, and values past 32767 wrap. For
	 * example, (short) 40000 becomes -25536.
	 */
	void glViewerSetPosition(ViewerHandle viewer, short left, short top) throws GLWrapperException;
	/**
	 * Size takes int while position takes short, so the two cannot share variables without a cast.
	 */
	void glViewerSetSize(ViewerHandle viewer, int width, int height) throws GLWrapperException;

	//GraphicLib Creation and Configuration
	GraphicLibHandle glGraphicLibCreateWithParam(ViewerHandle viewer, String param) throws GLWrapperException;
	void glGraphicLibDestroy(GraphicLibHandle graphicLib) throws GLWrapperException;
	String glGraphicLibGetErrorMessages(GraphicLibHandle graphicLib) throws GLWrapperException;
	void glGraphicLibSaveImage(GraphicLibHandle graphicLib, String fileName, String format) throws GLWrapperException;
	/**
	 * This is the only setter here that returns a value, an int.
	 */
	int glGraphicLibSetScreenOrientation(GraphicLibHandle graphicLib, String option) throws GLWrapperException;
	
	//OfflineWidget creation
	WidgetHandle glGraphicLibReadResource(GraphicLibHandle graphicLib, String resourceName) throws GLWrapperException;
	WidgetHandle glWidgetSearchId(WidgetHandle offlineWidget, int id) throws GLWrapperException;
	
	//OfflineWidget APIs
	void glWidgetSetBorders(WidgetHandle offlineWidget, int left, int top, int right, int bottom, String endValue, int color) throws GLWrapperException;
	void glWidgetSetSize(WidgetHandle offlineWidget, int width, int height, String endValue) throws GLWrapperException;
	void glWidgetSetFontSize(WidgetHandle offlineWidget, int fontStyle, int fontSize, String endValue) throws GLWrapperException;
	/**
	 * Left and top are short, like glViewerSetPosition, so the same cast and wrap rule applies.
	 * For example, (short) 40000 becomes -25536.
	 */
	void glWidgetSetPosition(WidgetHandle offlineWidget, short left, short top, String endValue) throws GLWrapperException;
	/**
	 * Expects a packed colour int such as a GL_COLOR_* value. GL_COLOR_TRANSPARENT is 0.
	 */
	void glWidgetSetBackColor(WidgetHandle offlineWidget, int color) throws GLWrapperException;
	void glWidgetSetForeColor(WidgetHandle offlineWidget, int color) throws GLWrapperException;
	/**
	 * final on interface parameters does not bind implementing classes, which may declare these
	 * parameters without it.
	 */
	void glWidgetSetText(final WidgetHandle offlineWidget, final String text) throws GLWrapperException;
	void glWidgetDestroy(WidgetHandle offlineWidget) throws GLWrapperException;

	//Window APIs
	WidgetHandle glWindowCreate(GraphicLibHandle graphicLib) throws GLWrapperException;
	void glWindowSaveImage(WidgetHandle widgetWindow, String fileName, String format) throws GLWrapperException;
	void glWindowShow(WidgetHandle window) throws GLWrapperException;
	/**
	 * Both the timeout and the result are long, so an int timeout widens implicitly with no cast.
	 */
	long glWindowDispatch(WidgetHandle window, long timeout) throws GLWrapperException;
	/**
	 * This is the only method returning a draw2d Rectangle, which is why that import is present.
	 * The widget is given twice: as a handle object and as an int named widgetHandle.
	 */
	Rectangle glGetWidgetRect(WidgetHandle offlineWidget, int widgetHandle) throws GLWrapperException;

	WidgetHandle glLabelCreate(WidgetHandle window) throws GLWrapperException;

	/**
	 * The returned handle is the one glDrawingSetBrush and glDrawingDrawRect take as
	 * offlineWidget.
	 */
	WidgetHandle glDrawingCreate(WidgetHandle window) throws GLWrapperException;
    void glDrawingSetBrush(WidgetHandle offlineWidget, int brush) throws GLWrapperException;
    /**
     * Left and top are short while width and height are int, matching glViewerSetPosition and
     * glViewerSetSize. Compute a right edge such as 32000 + 1000 = 33000 in int before any cast
     * back to short.
     */
    void glDrawingDrawRect(WidgetHandle offlineWidget, short left, short top, int width, int height, String endValue) throws GLWrapperException;
}
