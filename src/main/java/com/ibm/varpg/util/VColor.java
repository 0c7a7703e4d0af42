/*
 * Converts between AWT Colors and three encodings: a 16-entry palette index, a packed 0xRRGGBB int
 * and "r:g:b" text. colorToIndex inverts colorFromIndex by nearest match, so any true color maps
 * to its closest palette entry.
 */
package com.ibm.varpg.util;

import java.awt.Color;

public class VColor {

	// Color table indexes:
	//  0 = white
	//  1 = black
	//  2 = blue
	//  3 = red
	//  4 = magenta
	//  5 = green
	//  6 = cyan
	//  7 = yellow
	//  8 = dark grey
	//  9 = dark blue
	// 10 = dark red
	// 11 = dark magenta
	// 12 = dark green
	// 13 = dark cyan
	// 14 = dark yellow
	// 15 = light grey
	// any other index gives black

	public static Color colorFromIndex(int index) {
		int r;
		int g;
		int b;
		// Dark entries use 128 for each lit channel and light grey uses 192. The targets in
		// colorToIndex use the same values and must stay in step with this table.
		switch(index) {
		case  0: r=255; g=255; b=255; break;
		case  1: r=  0; g=  0; b=  0; break;
		case  2: r=  0; g=  0; b=255; break;
		case  3: r=255; g=  0; b=  0; break;
		case  4: r=255; g=  0; b=255; break;
		case  5: r=  0; g=255; b=  0; break;
		case  6: r=  0; g=255; b=255; break;
		case  7: r=255; g=255; b=  0; break;
		case  8: r=128; g=128; b=128; break;
		case  9: r=  0; g=  0; b=128; break;
		case 10: r=128; g=  0; b=  0; break;
		case 11: r=128; g=  0; b=128; break;
		case 12: r=  0; g=128; b=  0; break;
		case 13: r=  0; g=128; b=128; break;
		case 14: r=128; g=128; b=  0; break;
		case 15: r=192; g=192; b=192; break;
		default: r=  0; g=  0; b=  0; break;
		}
		return new Color(r, g, b);
	}
	
	public static Color colorFromInt(int c) {
		// Only the low 24 bits are used and higher bits are masked off, so 0x12FF8000 gives red
		// 255, green 128 and blue 0.
		return new Color((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF);
	}

	public static Color colorFromString(String s) {
		s = s.trim();
		int i = 0;
		i = s.indexOf(':');
		// Expects "r:g:b" after trimming, so " 10:20:30 " gives 10, 20, 30. A missing colon makes
		// substring throw, non-numeric parts throw NumberFormatException, and values outside 0 to
		// 255 are rejected by Color.
		Integer red = new Integer(s.substring(0, i));
		int i0 = i; i = s.indexOf(':', i0 + 1);
		Integer green = new Integer(s.substring(i0 + 1, i));
		int i1 = i; i = s.indexOf(':', i1 + 1);
		Integer blue = new Integer(s.substring(i1 + 1));
		return new Color(red.intValue(), green.intValue(), blue.intValue());
	}
	
	public static int colorToIndex(Color c) {
		//* to find the closest color in the list to the truecolor.
		//* uses absolute values for each color component

		int red = c.getRed();
		int green = c.getGreen();
		int blue = c.getBlue();  

		// match starts at 765, the largest possible sum of three channel differences, with index 0
		// as fallback. A candidate replaces the best only when strictly closer, so ties keep the
		// lower index.
		int match = 255 * 3; 
		int index = 0; 

		//* white
		int test = 0; 
		// Each candidate's distance is the sum of absolute channel differences from its palette
		// RGB; (200,30,30) is 55+225+225=505 from white.
		int xRed = 255 - red;
		int xGreen = 255 - green;
		int xBlue = 255 - blue;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;			
		if(test < match) {
			match = test;
			index = 0; 
		}

		//* look at each possible color. 
		//* black
		test = 0; 
		xRed = red;
		xGreen = green;
		xBlue = blue;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 1;
		}
		
		//* blue
		test = 0; 
		xRed = red;
		xGreen = green;
		xBlue = 255 - blue;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 2;
		}
		
		//* red
		test = 0; 
		// For (200,30,30) red scores 55+30+30=115, beating dark red's 72+30+30=132, so the result
		// is 3.
		xRed = 255 - red;
		xGreen = green;
		xBlue = blue;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 3;
		}
		
		//* magenta
		test = 0; 
		xRed = 255 - red;
		xGreen = green;
		xBlue = 255 - blue;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 4;
		}
		
		//* green
		test = 0; 
		xRed = red;
		xGreen = 255 - green;
		xBlue = blue;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 5;
		}
		
		//* cyan
		test = 0; 
		xRed = red;
		xGreen = 255 - green;
		xBlue = 255 - blue;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 6;
		}
		
		//* yellow
		test = 0; 
		xRed = 255 - red;
		xGreen = 255 - green;
		xBlue = blue;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 7;
		}
		
		//* dgrey
		test = 0; 
		// For (100,100,100) dark grey scores 28*3=84, which beats black's 300 and light grey's
		// 276, giving index 8.
		xRed = red - 128;
		xGreen = green - 128;
		xBlue = blue - 128;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 8; 
		}
		
		//* dblue
		test = 0; 
		xRed = red;
		xGreen = green;
		xBlue = blue - 128;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 9; 
		}
		
		//* dred
		test = 0; 
		xRed = red - 128;
		xGreen = green;
		xBlue = blue;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 10; 
		}
		
		//* dmagenta
		test = 0; 
		xRed = red - 128;
		xGreen = green;
		xBlue = blue - 128;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 11; 
		}
		
		//* dgreen
		test = 0; 
		xRed = red;
		xGreen = green - 128;
		xBlue = blue;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 12; 
		}
		
		//* dcyan
		test = 0; 
		xRed = red;
		xGreen = green - 128;
		xBlue = blue - 128;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 13; 
		}
		
		//* dyellow
		test = 0; 
		xRed = red - 128;
		xGreen = green - 128;
		xBlue = blue;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 14; 
		}
		
		//* grey
		test = 0; 
		// For (160,160,160) light grey and dark grey both score 96; the tie keeps index 8. At
		// (180,180,180) light grey wins, 36 against 156.
		xRed = red - 192;
		xGreen = green - 192;
		xBlue = blue - 192;
		if(xRed < 0) {
			xRed = -xRed;
		}
		if(xGreen < 0) {
			xGreen = -xGreen;
		}
		if(xBlue < 0) {
			xBlue = -xBlue;
		}
		test = xRed + xGreen + xBlue;
		if(test < match) {
			match = test;
			index = 15; 
		}
		
		// The result is always in 0 to 15 and can be fed straight to colorFromIndex.
		return index;
	}
	
	public static int colorToInt(Color c) {
		// Packs channels as 0xRRGGBB, the inverse of colorFromInt; (255,128,0) gives 0xFF8000,
		// which is 16744448.
		return (c.getRed() << 16) + (c.getGreen() << 8) + c.getBlue();
	}

	public static String colorToString(Color c) {
		// Writes unpadded decimal channels that colorFromString parses back, so pure red gives
		// "255:0:0".
		StringBuffer s = new StringBuffer();
		s.append(Integer.valueOf(c.getRed()).toString());
		s.append(':');
		s.append(Integer.valueOf(c.getGreen()).toString());
		s.append(':');
		s.append(Integer.valueOf(c.getBlue()).toString());
		return s.toString();
	}
}
