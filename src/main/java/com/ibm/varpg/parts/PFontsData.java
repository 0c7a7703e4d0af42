/*
 * Holds a fixed-capacity table of font entries, each made of a flag word, a point size and a name,
 * and turns an entry into a java.awt.Font. The capacity is set once in the constructor. restore
 * fills entries from a parser, skips any surplus entries and blanks the names that were not
 * supplied. Each attribute query tests one flag bit through isBitOn. font combines an entry's
 * name, its bold and italic bits and its size. A query for a number at or past the capacity
 * returns a default value and does not touch the arrays.
 */
package com.ibm.varpg.parts;

import java.awt.Font;

class PFontsData {
	int 		_total;
	int[] 		_sizes;
	int[] 		_flags;
	String[] 	_names;

	/**
	 * Font attributes
	 */
	public static int F_NORMAL 	= 0x0000;
	public static int F_BOLD 	= 0x0001;
	public static int F_ITALIC 	= 0x0002;
	public static int F_UNDERSCORE 	= 0x0004;
	public static int F_STRIKEOUT 	= 0x0008;
	public static int F_OUTLINE 	= 0x0010;
	public static int F_DEFAULT 	= 0x0020;
	public static int F_BITMAP 	= 0x0040;
	public static int F_FIXED 	= 0x0080;
	
	//==============================================
	PFontsData(
		int fonts)
	{
		// With a zero or negative capacity the arrays stay null. The accessors never read them in
		// that case, because each index check against total fails first.
		_total = fonts;
		if (total() > 0) {
			_sizes = new int[total()];
			_flags = new int[total()];
			_names = new String[total()];
		}
	}

	//==============================================
	boolean bitmap(
		int fontNumber)
	{
		return isBitOn(fontNumber, F_BITMAP);
	}
	
	//==============================================
	boolean bold(
		int fontNumber)
	{
		return isBitOn(fontNumber, F_BOLD);
	}

	//==============================================
	boolean fixed(
		int fontNumber)
	{
		return isBitOn(fontNumber, F_FIXED);
	}
	
	//==============================================
	Font font(
		int fontNumber)
	{
		// Example: an entry with flags 0x0003 and size 12 gets style Font.BOLD | Font.ITALIC. A
		// number past the capacity gets name "", size 0 and bold italic, since isBitOn answers
		// true there.
		return new Font(fontName(fontNumber),
		                javaStyles(fontNumber),
		                pointSize(fontNumber));
	}

	//==============================================
	String fontName(
		int fontNumber)
	{
		String na = "";
		if (fontNumber < total()) {
			na = _names[fontNumber];
		}
		return na;
	}

	//==============================================
	boolean isBitOn(
		int fontNumber,
		int flag)
	{
		// An out-of-range number reports the bit as set. Example: with a capacity of 4, isBitOn(5,
		// F_BOLD) returns true.
		boolean is = true;
		if (fontNumber < total()) {
			is = ((_flags[fontNumber] & flag)!=0);
		}
		return is;
	}

	//==============================================
	boolean isDefault(
		int fontNumber)
	{
		return isBitOn(fontNumber, F_DEFAULT);
	}

	//==============================================
	boolean italic(
		int fontNumber)
	{
		return isBitOn(fontNumber, F_ITALIC);
	}

	//==============================================
	int javaStyles(
		int fontNumber)
	{
		int styl =
			(bold(fontNumber) ? java.awt.Font.BOLD : 0) |
			(italic(fontNumber) ? java.awt.Font.ITALIC : 0);
		return styl;
	}

	//==============================================
	boolean outline(
		int fontNumber)
	{
		return isBitOn(fontNumber, F_OUTLINE);
	}

	//==============================================
	int pointSize(
		int fontNumber)
	{
		int size = 0;
		if (fontNumber < total()) {
			size = _sizes[fontNumber];
		}
		return size;
	}

	//==============================================
	void restore(
		PParser pp)
	{
		// This is the number of entries written in the stream, which can differ from the capacity.
		int fonts = pp.intValue();
		for (int i=0; i < fonts && i < total(); i++) {
			_flags[i] = pp.intValue();
			_sizes[i] = pp.intValue();
			_names[i] = pp.stringValue();
		}
		// skip fonts beyond the capacity
		for (int i=total(); i < fonts; i++) {
			// Surplus entries are still read, three tokens each, so the parser stays aligned for
			// whatever the caller reads next.
			pp.intValue();
			pp.intValue();
			pp.stringValue();
		}
		// Entries the stream did not supply get empty names, and their flags and sizes keep their
		// earlier values, which are zero on a fresh table. Example: a capacity of 4 with a count
		// of 2 fills entries 0 and 1 and blanks names 2 and 3.
		for (int i=fonts; i < total(); i++) {
			_names[i] = new String();
		}
	}
	
	//==============================================
	boolean strike(
		int  fontNumber)
	{
		return isBitOn(fontNumber, F_STRIKEOUT);
	}

	//==============================================
	int total() 
	{
		return _total;
	}

	//==============================================
	boolean under(
		int fontNumber)
	{
		return isBitOn(fontNumber, F_UNDERSCORE);
	}

}
