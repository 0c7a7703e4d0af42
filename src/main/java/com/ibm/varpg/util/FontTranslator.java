/*
 * Builds an AWT Font from a face name, style flags and a size. Style words in the name are folded
 * into the style, and recognized face families are mapped to Java logical font names.
 */
package com.ibm.varpg.util;

import java.awt.Font;

public class FontTranslator {
	//* return a font of the given size, mapping known face names to logical Java fonts
	public static Font getFont(String inName, boolean inBold, boolean inItalic, int inSize) {
		Font returnFont = null;
		Object tempFont = null;
		String fontName = inName.toUpperCase();
		int fontStyle = Font.PLAIN;
		//* look at bold flag and create font
		if(inBold) {
			fontStyle |= Font.BOLD;
		}
		if(inItalic) {
			fontStyle |= Font.ITALIC;
		}

		// Style can come from either the flags or the name, so "ARIAL BOLD" with inBold false
		// still gives a bold font.
		if(fontName.indexOf("BOLD") != -1) fontStyle |= Font.BOLD;
		if(fontName.indexOf("ITALIC") != -1) fontStyle |= Font.ITALIC;

		String javaName;
		// Checks are substring matches taken in order, so "SANS SERIF" is tested before "SERIF".
		// Unmatched names pass through unchanged as given.
		if(fontName.indexOf("ARIAL") != -1) javaName = "sansserif";
		else if(fontName.indexOf("COURIER") != -1) javaName = "monospaced";
		else if(fontName.indexOf("FIXED") != -1) javaName = "monospaced";
		else if(fontName.indexOf("HELV") != -1) javaName = "sansserif";
		else if(fontName.indexOf("ROMAN") != -1) javaName = "serif";
		else if(fontName.indexOf("SANS SERIF") != -1) javaName = "sansserif";
		else if(fontName.indexOf("SERIF") != -1) javaName = "serif";
		else if(fontName.indexOf("SYSTEM") != -1) javaName = "serif";
		else if(fontName.indexOf("TIMES") != -1) javaName = "serif";
		else javaName = inName;

		return new Font(javaName, fontStyle, inSize);
	}
}
