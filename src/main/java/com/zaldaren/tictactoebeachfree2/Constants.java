/*
 * Holds one global, mutable set of screen-layout values: camera size, texture sizes, the asset
 * folder, font sizes and the x/y offsets of menu, game and popup elements. init reads the device's
 * DisplayMetrics and puts the two sides in portrait order. It records the screen size, then copies
 * in one of three hard-coded presets (320x480, 480x800 or 540x960), chosen by exact resolution or
 * by aspect ratio. init must run before any of these values are read. Until then most fields are
 * zero and GFX_PATH is null.
 */
package com.zaldaren.tictactoebeachfree2;

import android.graphics.Color;
import android.util.DisplayMetrics;

/**
 * All fields are public, static and writable, and they keep their values for the life of the
 * process. A second init call overwrites only what the chosen preset assigns, so any field that
 * preset leaves alone keeps the earlier value.
 */
public class Constants {
	/**
	 * Virtual camera size that the coordinates below are expressed in. Each preset sets it to its
	 * own name's dimensions, independent of the physical SCREEN_WIDTH/SCREEN_HEIGHT.
	 */
	public static int CAMERA_WIDTH = 0;
	public static int CAMERA_HEIGHT = 0;

	/**
	 * Each preset sets a power of two at least as large as the camera side it pairs with, for
	 * example 512x1024 for a 320x480 camera and 1024x1024 for 480x800 and 540x960.
	 */
	public static int TEXTURE_WIDTH = 0;
	public static int TEXTURE_HEIGHT = 0;

	/**
	 * Null until init runs. Every preset's value ends in a slash, so asset file names can be
	 * appended to it directly.
	 */
	public static String GFX_PATH;

	public static float PLAYER1_X = 0;
	public static float PLAYER1_Y = 0;
	public static float PLAYER2_X = 0;
	public static float PLAYER2_Y = 0;

	public static float LEVEL3x3_X = 0;
	public static float LEVEL3x3_Y = 0;
	public static float LEVEL6x6_X = 0;
	public static float LEVEL6x6_Y = 0;
	public static float LEVEL15x15_X = 0;
	public static float LEVEL15x15_Y = 0;

	public static float SOUNDON_X = 0;
	public static float SOUNDON_Y = 0;
	public static float SOUNDOFF_X = 0;
	public static float SOUNDOFF_Y = 0;

	public static float QUIT_X = 0;
	public static float QUIT_Y = 0;
	public static float NEXT_X = 0;
	public static float NEXT_Y = 0;

	public static float SIGNX_X = 0;
	public static float SIGNX_Y = 0;
	public static float SIGNO_X = 0;
	public static float SIGNO_Y = 0;
	public static float SETUP2PL_X = 0;
	public static float SETUP2PL_Y = 0;

	public static float BACK_X = 0;
	public static float BACK_Y = 0;
	public static float PLAY_X = 0;
	public static float PLAY_Y = 0;
	public static float MOVEX_X = 0;
	public static float MOVEX_Y = 0;
	public static float MOVEO_X = 0;
	public static float MOVEO_Y = 0;

	/**
	 * Rectangles for text-entry areas, given as x, y, width and height in camera units rather than
	 * as a single anchor point.
	 */
	public static float R_TEXT_X = 0;
	public static float R_TEXT_Y = 0;
	public static float R_TEXT_WIDTH = 0;
	public static float R_TEXT_HEIGHT = 0;
	public static float R_TEXTPLAYER1_X = 0;
	public static float R_TEXTPLAYER1_Y = 0;
	public static float R_TEXTPLAYER1_WIDTH = 0;
	public static float R_TEXTPLAYER1_HEIGHT = 0;
	public static float R_TEXTPLAYER2_X = 0;
	public static float R_TEXTPLAYER2_Y = 0;
	public static float R_TEXTPLAYER2_WIDTH = 0;
	public static float R_TEXTPLAYER2_HEIGHT = 0;

	/**
	 * Size of the texture the player-name font is drawn into, plus its point size; each preset
	 * scales both together, for example 128x64 at size 20 for 320x480.
	 */
	public static int TEXTURE_WIDTH_FONT_PLAYERS = 0;
	public static int TEXTURE_HEIGHT_FONT_PLAYERS = 0;
	public static int FONT_PLAYERS_SIZE = 0;

	/**
	 * Starts as the jpg name; only init540x960 replaces it with the png name, and the other two
	 * presets leave it unchanged.
	 */
	public static String BOTTOM_PATH = "bottom.jpg";
	public static float BOTTOM_BUTTONS_X = 0;
	public static float BOTTOM_BUTTONS_Y = 0;

	public static float HEAD_X = 0;
	public static float HEAD_Y = 0;

	public static float PLAYER1_WIN_X = 0;
	public static float PLAYER1_WIN_Y = 0;

	public static float PLAYER2_WIN_X = 0;
	public static float PLAYER2_WIN_Y = 0;

	public static float PLAYER1_NAME_X = 0;
	public static float PLAYER1_NAME_Y = 0;

	public static float PLAYER2_NAME_X = 0;
	public static float PLAYER2_NAME_Y = 0;

	public static float BACK_GAME_X = 0;
	public static float BACK_GAME_Y = 0;

	public static float NEW_GAME_X = 0;
	public static float NEW_GAME_Y = 0;

	public static int TEXTURE_WIDTH_FONT_PLAYERS_GAME = 0;
	public static int TEXTURE_HEIGHT_FONT_PLAYERS_GAME = 0;
	public static float FONT_PLAYERS_GAME_SIZE = 0;

	public static float WINTEXT_X = 0;
	public static float WINTEXT_Y = 0;

	public static int TEXTURE_WIDTH_FONT_WIN = 0;
	public static int TEXTURE_HEIGHT_FONT_WIN = 0;
	public static float FONT_PLAYERS_WIN_SIZE = 0;

	public static float FIELD_LEVEL1_X = 0;
	public static float FIELD_LEVEL1_Y = 0;
	public static float FIELD_LEVEL2_X = 0;
	public static float FIELD_LEVEL2_Y = 0; 
	public static float FIELD_LEVEL5_X = 0;
	public static float FIELD_LEVEL5_Y = 0;

	public static float FIGURE3x3_X = 0;
    public static float FIGURE3x3_Y = 0;
    public static float FIGURE6x6_X = 0;
    public static float FIGURE6x6_Y = 0;
    public static float FIGURE15x15_X = 0;
    public static float FIGURE15x15_Y = 0;

    /**
     * Offsets for drawing a winning line, grouped by direction (horizontal, vertical, the two
     * diagonals) and by level suffix; several preset values are negative, so these can shift a
     * line outside its anchor point.
     */
    public static float WIN_LINE_HORIZONTAL_LEVEL_1_X = 0;
    public static float WIN_LINE_HORIZONTAL_LEVEL_1_Y = 0;
    public static float WIN_LINE_VERTICAL_LEVEL_1_X = 0;
    public static float WIN_LINE_VERTICAL_LEVEL_1_Y = 0;
    public static float WIN_LINE_DIAGONAL_STR_LEVEL_1_X = 0;
    public static float WIN_LINE_DIAGONAL_STR_LEVEL_1_Y = 0;
    public static float WIN_LINE_DIAGONAL_REV_LEVEL_1_X = 0;
    public static float WIN_LINE_DIAGONAL_REV_LEVEL_1_Y = 0;

    public static float WIN_LINE_HORIZONTAL_LEVEL_2_X = 0;
    public static float WIN_LINE_HORIZONTAL_LEVEL_2_Y = 0;
    public static float WIN_LINE_VERTICAL_LEVEL_2_X = 0;
    public static float WIN_LINE_VERTICAL_LEVEL_2_Y = 0;
    public static float WIN_LINE_DIAGONAL_STR_LEVEL_2_X = 0;
    public static float WIN_LINE_DIAGONAL_STR_LEVEL_2_Y = 0;
    public static float WIN_LINE_DIAGONAL_REV_LEVEL_2_X = 0;
    public static float WIN_LINE_DIAGONAL_REV_LEVEL_2_Y = 0;

    public static float WIN_LINE_HORIZONTAL_LEVEL_5_X = 0;
    public static float WIN_LINE_HORIZONTAL_LEVEL_5_Y = 0;
    public static float WIN_LINE_VERTICAL_LEVEL_5_X = 0;
    public static float WIN_LINE_VERTICAL_LEVEL_5_Y = 0;
    public static float WIN_LINE_DIAGONAL_STR_LEVEL_5_X = 0;
    public static float WIN_LINE_DIAGONAL_STR_LEVEL_5_Y = 0;
    public static float WIN_LINE_DIAGONAL_REV_LEVEL_5_X = 0;
    public static float WIN_LINE_DIAGONAL_REV_LEVEL_5_Y = 0;

    public static float POPUP_X = 0;
    public static float POPUP_Y = 0;

    public static float POPUP_YES_X = 0;
    public static float POPUP_YES_Y = 0;
    public static float POPUP_NO_X = 0;
    public static float POPUP_NO_Y = 0;

    public static float ZALDAREN_X = 0;
    public static float ZALDAREN_Y = 0;

    /**
     * Becomes true only in the 600x1024 branch of init, and nothing here sets it back to false.
     */
    public static boolean WITH_BOOK_BUTTON = false;
    public static float KUNGFU_Y = 0;
    public static float KUNGFU_X = 0;

    /**
     * Physical pixel size after init's swap puts the shorter side first; unlike CAMERA_*, these
     * hold the device's actual numbers, for example 720 and 1280 on a 1280x720 landscape report.
     */
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;

    /**
     * Set to true only by init540x960; the other presets never reset it to false.
     */
    public static boolean IS_BIG_PICTURE = false;
    
    /**
     * Default colour, packed by Color.rgb as an opaque int, and kept by the 320x480 and 480x800
     * presets; init540x960 overwrites it with a darker value.
     */
    public static int PLAYERS_FONT_COLOR = Color.rgb(229, 213, 164);
    
    /**
     * Default of 1.5 is kept by the 320x480 and 480x800 presets; only init540x960 changes it, to
     * 1.64.
     */
    public static float WIN_SCALE = 1.5f;
    
    public static boolean IS_540x960 = false;
  
    /**
     * Chooses and applies a layout preset for the given display; exact resolution matches are
     * tried first, then an aspect-ratio fallback.
     */
    public static void init(DisplayMetrics dm){
    	int width = 0;
    	int height = 0;
    	// Keeps the smaller side as width, so a landscape report of 800x480 is handled exactly
    	// like 480x800 portrait, and the comparisons below only ever list portrait pairs.
    	if(dm.widthPixels > dm.heightPixels){
    		width = dm.heightPixels;
    		height = dm.widthPixels;
    	}else{
    		width = dm.widthPixels;
    		height = dm.heightPixels;
    	}
     	
    	// Recorded before any preset runs, so the physical size is stored even when the fallback
    	// branch picks the layout.
    	SCREEN_HEIGHT = height;
    	SCREEN_WIDTH = width;
    	
    	if(width == 480 && height == 800){    		
    		init480x800();
    	}else if(width == 480 && height == 854){
    		// 480x854 has a narrower ratio (about 0.562) than 480x800, so it gets the 540x960
    		// layout even though its width matches 480x800.
    		init540x960();
    	}else if(width == 320 && height == 480){
    		init320x480();
    	}else if(width == 240 && height == 320){
    		// The small resolutions reuse the larger presets by ratio: 240x320 (0.75) uses
    		// 320x480, 240x400 (0.6) uses 480x800, and 240x432 (about 0.556) uses 540x960.
    		init320x480();
    	}else if(width == 240 && height == 400){
    		init480x800();
    	}else if(width == 240 && height == 432){
    		init540x960();
    	}else if(width == 600 && height == 1024){
    		init540x960();
    		WITH_BOOK_BUTTON = true;
    		// These assignments must come after init540x960, which sets KUNGFU_X to 6 and KUNGFU_Y
    		// to 155; reversing the order would let the preset overwrite them.
    		KUNGFU_X = 0;
    		KUNGFU_Y = 65;
    	}else if(width == 600 && height == 800){
    		// Without this exact match, 600/800 = 0.75 would exceed the first threshold in the
    		// fallback and select 320x480; this line forces the 540x960 layout instead.
    		init540x960();
    	}else{    		
    		// Unknown screen: pick the layout with the closest aspect ratio
    		float resolution = (float)width/height;
    		// Each threshold is the midpoint between two preset ratios: (0.66667 + 0.6) / 2 =
    		// 0.63335 for 320x480 vs 480x800, and (0.6 + 0.5625) / 2 = 0.58125 for 480x800 vs
    		// 540x960. For example, 800x1280 gives 0.625 and picks 480x800.
    		if(resolution > 0.63335f){
    			init320x480();
    		}else if(resolution > 0.58125f){
    			init480x800();    			
    		}else{
    			// Reached for ratios at or below 0.58125, such as 720x1280 at exactly 0.5625.
    			init540x960();
    		}
    	}
    }
    
    /**
     * Smallest preset: it uses a 512x1024 texture instead of 1024x1024 and leaves the five fields
     * that only init540x960 sets at their initial values.
     */
    private static void init320x480(){
		CAMERA_WIDTH = 320;
		CAMERA_HEIGHT = 480;
		
		TEXTURE_WIDTH = 512;
		TEXTURE_HEIGHT = 1024;
		
		GFX_PATH = "gfx320x480/";
    
		PLAYER1_X = 152;
		PLAYER1_Y = 198;
		PLAYER2_X = 251;
		PLAYER2_Y = 198;
		
		LEVEL3x3_X = 71;
		LEVEL3x3_Y = 255;
		LEVEL6x6_X = 152;
		LEVEL6x6_Y = 255;
		LEVEL15x15_X = 251;
		LEVEL15x15_Y = 255;
		
		SOUNDON_X = 152;
		SOUNDON_Y = 315;
		SOUNDOFF_X = 251;
		SOUNDOFF_Y = 315;
		
		QUIT_X = 23;
		QUIT_Y = 416;
		NEXT_X = 177;
		NEXT_Y = 418;
		
		// Every preset assigns KUNGFU_X/KUNGFU_Y, so the 600x1024 branch in init can only override
		// them after the preset has run.
		KUNGFU_X = 4;
		KUNGFU_Y = 49;
		
		TEXTURE_WIDTH_FONT_PLAYERS = 128;
		TEXTURE_HEIGHT_FONT_PLAYERS = 64;
		FONT_PLAYERS_SIZE = 20;
		
		SIGNX_X = 159;
		SIGNX_Y = 193;
		SIGNO_X = 238;
		SIGNO_Y = 193;
		SETUP2PL_X = 0;
		SETUP2PL_Y = 135;
		
		MOVEX_X = 159;
		MOVEX_Y = 252;
		MOVEO_X = 238;
		MOVEO_Y = 252;
		
		BACK_X = 37;
		BACK_Y = 387;
		PLAY_X = 179;
		PLAY_Y = 420;
		
		R_TEXT_X = 112;
		R_TEXT_Y = 146;
		R_TEXT_WIDTH = 168;
		R_TEXT_HEIGHT = 27;
		
		R_TEXTPLAYER1_X = 149;
		R_TEXTPLAYER1_Y = 149;
		R_TEXTPLAYER1_WIDTH = 136;
		R_TEXTPLAYER1_HEIGHT = 26;
		
		R_TEXTPLAYER2_X = 149;
		R_TEXTPLAYER2_Y = 210;
		R_TEXTPLAYER2_WIDTH = 136;
		R_TEXTPLAYER2_HEIGHT = 26;
		
		TEXTURE_WIDTH_FONT_PLAYERS_GAME = 256;
		TEXTURE_HEIGHT_FONT_PLAYERS_GAME = 64;
		FONT_PLAYERS_GAME_SIZE = 13;
		
		TEXTURE_WIDTH_FONT_WIN = 128;
		TEXTURE_HEIGHT_FONT_WIN = 128;
		FONT_PLAYERS_WIN_SIZE = 24;
		
		FIELD_LEVEL1_X = 54;
		FIELD_LEVEL1_Y = 54;
		FIELD_LEVEL2_X = 30;
		FIELD_LEVEL2_Y = 29; 
		FIELD_LEVEL5_X = 26;
		FIELD_LEVEL5_Y = 26;
		
		BOTTOM_BUTTONS_X = 0;
		BOTTOM_BUTTONS_Y = 366;
		
		HEAD_X = 0;
		HEAD_Y = 0;
		
		PLAYER1_WIN_X = 118;
		PLAYER1_WIN_Y = 2;

		PLAYER2_WIN_X = 279;
		PLAYER2_WIN_Y = 2;

		PLAYER1_NAME_X = 105;
		PLAYER1_NAME_Y = 2;

		PLAYER2_NAME_X = 200;
		PLAYER2_NAME_Y = 2;

		BACK_GAME_X = 0;
		BACK_GAME_Y = 17;

		NEW_GAME_X = 165;
		NEW_GAME_Y = 30;

		WINTEXT_X = 47;
		WINTEXT_Y = 229;
		
		FIGURE3x3_X = 2;
	    FIGURE3x3_Y = 5;
	    FIGURE6x6_X = 1;
	    FIGURE6x6_Y = 2;
	    FIGURE15x15_X = 2;
	    FIGURE15x15_Y = 3;

	    // Win-line offsets in this preset include negatives, such as -5, which place the line
	    // start before the anchor.
	    WIN_LINE_HORIZONTAL_LEVEL_1_X = -5;
	    WIN_LINE_HORIZONTAL_LEVEL_1_Y = 20;
	    WIN_LINE_VERTICAL_LEVEL_1_X = 35;
	    WIN_LINE_VERTICAL_LEVEL_1_Y = -5;
	    WIN_LINE_DIAGONAL_STR_LEVEL_1_X = 10;
	    WIN_LINE_DIAGONAL_STR_LEVEL_1_Y = 35;
	    WIN_LINE_DIAGONAL_REV_LEVEL_1_X = 35;
	    WIN_LINE_DIAGONAL_REV_LEVEL_1_Y = 35;

	    WIN_LINE_HORIZONTAL_LEVEL_2_X = 0;
	    WIN_LINE_HORIZONTAL_LEVEL_2_Y = 15;
	    WIN_LINE_VERTICAL_LEVEL_2_X = 28;
	    WIN_LINE_VERTICAL_LEVEL_2_Y = 0;
	    WIN_LINE_DIAGONAL_STR_LEVEL_2_X = 5;
	    WIN_LINE_DIAGONAL_STR_LEVEL_2_Y = 1;
	    WIN_LINE_DIAGONAL_REV_LEVEL_2_X = 40;
	    WIN_LINE_DIAGONAL_REV_LEVEL_2_Y = 5;

	    WIN_LINE_HORIZONTAL_LEVEL_5_X = 0;
	    WIN_LINE_HORIZONTAL_LEVEL_5_Y = 0;
	    WIN_LINE_VERTICAL_LEVEL_5_X = 25;
	    WIN_LINE_VERTICAL_LEVEL_5_Y = -2;
	    WIN_LINE_DIAGONAL_STR_LEVEL_5_X = 0;
	    WIN_LINE_DIAGONAL_STR_LEVEL_5_Y = 0;
	    WIN_LINE_DIAGONAL_REV_LEVEL_5_X = 43;
	    WIN_LINE_DIAGONAL_REV_LEVEL_5_Y = -10;
	    
	    POPUP_X = 19;
	    POPUP_Y = 99;

	    POPUP_YES_X = 8;
	    POPUP_YES_Y = 194;
	    POPUP_NO_X = 142;
	    POPUP_NO_Y = 194;
	    
	    ZALDAREN_X = 29;
	    ZALDAREN_Y = 125;
	}
    
    /**
     * The only preset that also switches BOTTOM_PATH, IS_BIG_PICTURE, PLAYERS_FONT_COLOR,
     * WIN_SCALE and IS_540x960. Those values remain in place if init later selects a different
     * preset.
     */
    private static void init540x960(){
		CAMERA_WIDTH = 540;
		CAMERA_HEIGHT = 960;
		
		TEXTURE_WIDTH = 1024;
		TEXTURE_HEIGHT = 1024;
		
		GFX_PATH = "gfx540x960/";
    
		PLAYER1_X = 281;
		PLAYER1_Y = 415;
		PLAYER2_X = 421;
		PLAYER2_Y = 416;
		
		LEVEL3x3_X = 141;
		LEVEL3x3_Y = 499;
		LEVEL6x6_X = 281;
		LEVEL6x6_Y = 499;
		LEVEL15x15_X = 421;
		LEVEL15x15_Y = 499;
		
		SOUNDON_X = 281;
		SOUNDON_Y = 579;
		SOUNDOFF_X = 421;
		SOUNDOFF_Y = 579;
		
		QUIT_X = 77;
		QUIT_Y = 678;
		NEXT_X = 246;
		NEXT_Y = 704;
		
		KUNGFU_X = 6;
		KUNGFU_Y = 155;
		
		TEXTURE_WIDTH_FONT_PLAYERS = 256;
		TEXTURE_HEIGHT_FONT_PLAYERS = 128;
		FONT_PLAYERS_SIZE = 28;
		
		SIGNX_X = 266;
		SIGNX_Y = 418;
		SIGNO_X = 374;
		SIGNO_Y = 418;
		SETUP2PL_X = 75;
		SETUP2PL_Y = 315;
		
		MOVEX_X = 266;
		MOVEX_Y = 500;
		MOVEO_X = 374;
		MOVEO_Y = 500;
		
		BACK_X = 81;
		BACK_Y = 675;
		PLAY_X = 245;
		PLAY_Y = 703;
		
		R_TEXT_X = 261;
		R_TEXT_Y = 339;
		R_TEXT_WIDTH = 194;
		R_TEXT_HEIGHT = 30;
		
		R_TEXTPLAYER1_X = 241;
		R_TEXTPLAYER1_Y = 338;
		R_TEXTPLAYER1_WIDTH = 194;
		R_TEXTPLAYER1_HEIGHT = 30;
		
		R_TEXTPLAYER2_X = 241;
		R_TEXTPLAYER2_Y = 419;
		R_TEXTPLAYER2_WIDTH = 194;
		R_TEXTPLAYER2_HEIGHT = 30;
		
		TEXTURE_WIDTH_FONT_PLAYERS_GAME = 512;
		TEXTURE_HEIGHT_FONT_PLAYERS_GAME = 64;
		FONT_PLAYERS_GAME_SIZE = 24;
		
		TEXTURE_WIDTH_FONT_WIN = 256;
		TEXTURE_HEIGHT_FONT_WIN = 128;
		FONT_PLAYERS_WIN_SIZE = 41;
		
		FIELD_LEVEL1_X = 78;
		FIELD_LEVEL1_Y = 177;
		FIELD_LEVEL2_X = 45;
		FIELD_LEVEL2_Y = 100; 
		FIELD_LEVEL5_X = 48;
		FIELD_LEVEL5_Y = 96;
		
		BOTTOM_BUTTONS_X = 0;
		BOTTOM_BUTTONS_Y = 750;
		
		HEAD_X = 0;
		HEAD_Y = 0;
		
		PLAYER1_WIN_X = 198;
		PLAYER1_WIN_Y = 13;

		PLAYER2_WIN_X = 438;
		PLAYER2_WIN_Y = 13;

		PLAYER1_NAME_X = 187;
		PLAYER1_NAME_Y = 13;

		PLAYER2_NAME_X = 324;
		PLAYER2_NAME_Y = 13;

		BACK_GAME_X = 79;
		BACK_GAME_Y = 38;

		NEW_GAME_X = 255;
		NEW_GAME_Y = 44;

		WINTEXT_X = 120;
		WINTEXT_Y = 358;
		
		FIGURE3x3_X = 0;
	    FIGURE3x3_Y = 0;
	    FIGURE6x6_X = 0;
	    FIGURE6x6_Y = 0;
	    // Unlike the other presets, the 15x15 figure offset here is negative, pulling those
	    // figures up and left by 3 units.
	    FIGURE15x15_X = -3;
	    FIGURE15x15_Y = -3;

	    WIN_LINE_HORIZONTAL_LEVEL_1_X = -10;
	    WIN_LINE_HORIZONTAL_LEVEL_1_Y = 0;
	    WIN_LINE_VERTICAL_LEVEL_1_X = 128;
	    WIN_LINE_VERTICAL_LEVEL_1_Y = -10;
	    WIN_LINE_DIAGONAL_STR_LEVEL_1_X = -30;
	    WIN_LINE_DIAGONAL_STR_LEVEL_1_Y = -19;
	    WIN_LINE_DIAGONAL_REV_LEVEL_1_X = -12;
	    WIN_LINE_DIAGONAL_REV_LEVEL_1_Y = 136;

	    WIN_LINE_HORIZONTAL_LEVEL_2_X = -7;
	    WIN_LINE_HORIZONTAL_LEVEL_2_Y = 0;
	    WIN_LINE_VERTICAL_LEVEL_2_X = 74;
	    WIN_LINE_VERTICAL_LEVEL_2_Y = -10;
	    WIN_LINE_DIAGONAL_STR_LEVEL_2_X = -4;
	    WIN_LINE_DIAGONAL_STR_LEVEL_2_Y = -15;
	    WIN_LINE_DIAGONAL_REV_LEVEL_2_X = -30;
	    WIN_LINE_DIAGONAL_REV_LEVEL_2_Y = 110;

	    WIN_LINE_HORIZONTAL_LEVEL_5_X = -20;
	    WIN_LINE_HORIZONTAL_LEVEL_5_Y = 0;
	    WIN_LINE_VERTICAL_LEVEL_5_X = 45;
	    WIN_LINE_VERTICAL_LEVEL_5_Y = -17;
	    WIN_LINE_DIAGONAL_STR_LEVEL_5_X = -23;
	    WIN_LINE_DIAGONAL_STR_LEVEL_5_Y = -25;
	    WIN_LINE_DIAGONAL_REV_LEVEL_5_X = 72;
	    WIN_LINE_DIAGONAL_REV_LEVEL_5_Y = -23;
	    
	    POPUP_X = 61;
	    POPUP_Y = 254;

	    POPUP_YES_X = 0;
	    POPUP_YES_Y = 340;
	    POPUP_NO_X = 209;
	    POPUP_NO_Y = 340;
	    
	    ZALDAREN_X = 42;
	    ZALDAREN_Y = 222;
	    
	    // Switches the bottom asset to png; the smaller presets keep the jpg default from the
	    // field initializer.
	    BOTTOM_PATH = "bottom.png";
	    IS_BIG_PICTURE = true;
	    
	    PLAYERS_FONT_COLOR = Color.rgb(61, 51, 28);
	    
	    WIN_SCALE = 1.64f;
	    
	    IS_540x960 = true;
	}

    /**
     * Middle preset; like init320x480, it assigns no value to BOTTOM_PATH, IS_BIG_PICTURE,
     * PLAYERS_FONT_COLOR, WIN_SCALE or IS_540x960.
     */
    private static void init480x800(){
		CAMERA_WIDTH = 480;
		CAMERA_HEIGHT = 800;
		
		TEXTURE_WIDTH = 1024;
		TEXTURE_HEIGHT = 1024;
		
		GFX_PATH = "gfx480x800/";
    
		PLAYER1_X = 204;
		PLAYER1_Y = 368;
		PLAYER2_X = 352;
		PLAYER2_Y = 368;
		
		LEVEL3x3_X = 84;
		LEVEL3x3_Y = 449;
		LEVEL6x6_X = 204;
		LEVEL6x6_Y = 449;
		LEVEL15x15_X = 352;
		LEVEL15x15_Y = 449;
		
		SOUNDON_X = 204;
		SOUNDON_Y = 530;
		SOUNDOFF_X = 352;
		SOUNDOFF_Y = 530;
		
		QUIT_X = 35;
		QUIT_Y = 681;
		NEXT_X = 272;
		NEXT_Y = 684;
		
		KUNGFU_X = 0;
		KUNGFU_Y = 80;
		
		TEXTURE_WIDTH_FONT_PLAYERS = 256;
		TEXTURE_HEIGHT_FONT_PLAYERS = 128;
		FONT_PLAYERS_SIZE = 34;
		
		SIGNX_X = 234;
		SIGNX_Y = 366;
		SIGNO_X = 358;
		SIGNO_Y = 366;
		SETUP2PL_X = 0;
		SETUP2PL_Y = 283;
		
		MOVEX_X = 234;
		MOVEX_Y = 448;
		MOVEO_X = 358;
		MOVEO_Y = 448;
		
		BACK_X = 55;
		BACK_Y = 638;
		PLAY_X = 271;
		PLAY_Y = 685;
		
		R_TEXT_X = 172;
		R_TEXT_Y = 299;
		R_TEXT_WIDTH = 248;
		R_TEXT_HEIGHT = 46;
		
		R_TEXTPLAYER1_X = 226;
		R_TEXTPLAYER1_Y = 300;
		R_TEXTPLAYER1_WIDTH = 198;
		R_TEXTPLAYER1_HEIGHT = 43;
		
		R_TEXTPLAYER2_X = 226;
		R_TEXTPLAYER2_Y = 383;
		R_TEXTPLAYER2_WIDTH = 198;
		R_TEXTPLAYER2_HEIGHT = 43;
		
		TEXTURE_WIDTH_FONT_PLAYERS_GAME = 512;
		TEXTURE_HEIGHT_FONT_PLAYERS_GAME = 64;
		FONT_PLAYERS_GAME_SIZE = 22;
		
		TEXTURE_WIDTH_FONT_WIN = 256;
		TEXTURE_HEIGHT_FONT_WIN = 128;
		// Win-font size 41 and its 256x128 texture match the 540x960 preset, even though the
		// camera here is smaller.
		FONT_PLAYERS_WIN_SIZE = 41;
		
		FIELD_LEVEL1_X = 75;
		FIELD_LEVEL1_Y = 135;
		FIELD_LEVEL2_X = 39;
		FIELD_LEVEL2_Y = 90; 
		FIELD_LEVEL5_X = 48;
		FIELD_LEVEL5_Y = 48;
		
		BOTTOM_BUTTONS_X = 0;
		BOTTOM_BUTTONS_Y = 611;
		
		HEAD_X = 0;
		HEAD_Y = 0;
		
		PLAYER1_WIN_X = 194;
		PLAYER1_WIN_Y = 2;

		PLAYER2_WIN_X = 393;
		PLAYER2_WIN_Y = 2;

		PLAYER1_NAME_X = 185;
		PLAYER1_NAME_Y = 2;

		PLAYER2_NAME_X = 281;
		PLAYER2_NAME_Y = 2;

		BACK_GAME_X = 46;
		BACK_GAME_Y = 47;

		NEW_GAME_X = 300;
		NEW_GAME_Y = 72;

		// Same win-text position (120, 358) as the 540x960 preset.
		WINTEXT_X = 120;
		WINTEXT_Y = 358;
		
		FIGURE3x3_X = 9;
	    FIGURE3x3_Y = 12;
	    FIGURE6x6_X = 0;
	    FIGURE6x6_Y = 0;
	    FIGURE15x15_X = -1;
	    FIGURE15x15_Y = 0;

	    WIN_LINE_HORIZONTAL_LEVEL_1_X = -10;
	    WIN_LINE_HORIZONTAL_LEVEL_1_Y = 35;
	    WIN_LINE_VERTICAL_LEVEL_1_X = 60;
	    WIN_LINE_VERTICAL_LEVEL_1_Y = -15;
	    WIN_LINE_DIAGONAL_STR_LEVEL_1_X = 45;
	    WIN_LINE_DIAGONAL_STR_LEVEL_1_Y = 40;
	    WIN_LINE_DIAGONAL_REV_LEVEL_1_X = 45;
	    WIN_LINE_DIAGONAL_REV_LEVEL_1_Y = 45;

	    WIN_LINE_HORIZONTAL_LEVEL_2_X = 0;
	    WIN_LINE_HORIZONTAL_LEVEL_2_Y = 23;
	    WIN_LINE_VERTICAL_LEVEL_2_X = 45;
	    WIN_LINE_VERTICAL_LEVEL_2_Y = 10;
	    WIN_LINE_DIAGONAL_STR_LEVEL_2_X = 10;
	    WIN_LINE_DIAGONAL_STR_LEVEL_2_Y = 0;
	    WIN_LINE_DIAGONAL_REV_LEVEL_2_X = 65;
	    WIN_LINE_DIAGONAL_REV_LEVEL_2_Y = 15;

	    WIN_LINE_HORIZONTAL_LEVEL_5_X = 0;
	    WIN_LINE_HORIZONTAL_LEVEL_5_Y = 0;
	    WIN_LINE_VERTICAL_LEVEL_5_X = 38;
	    WIN_LINE_VERTICAL_LEVEL_5_Y = 0;
	    WIN_LINE_DIAGONAL_STR_LEVEL_5_X = -8;
	    WIN_LINE_DIAGONAL_STR_LEVEL_5_Y = -17;
	    WIN_LINE_DIAGONAL_REV_LEVEL_5_X = 67;
	    WIN_LINE_DIAGONAL_REV_LEVEL_5_Y = -23;
	    
	    POPUP_X = 40;
	    POPUP_Y = 176;

	    POPUP_YES_X = 0;
	    POPUP_YES_Y = 161;
	    POPUP_NO_X = 199;
	    POPUP_NO_Y = 161;
	    
	    ZALDAREN_X = 32;
	    ZALDAREN_Y = 368;
	}
}
