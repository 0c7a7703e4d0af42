package com.ibm.varpg.rpgruntime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * UCS-2 and graphic strings and varying-length fields, through RpgLangUcs2, RpgLangGraphic
 * and the double-byte routines they share in RpgLang.
 */
public class RpgLangDoubleByteTest
{
	private static final char GB = RpgLangGraphic.DBCS_BLANK;

	@Test
	public void catXlateAndCompare() throws RpgException
	{
		// CAT 'AB  ':1 'CD' into a 6 character UCS-2 field, padded
		char[] tgt = "XXXXXX".toCharArray();
		RpgLangUcs2.ucs2Cat("AB  ", "CD", tgt, 1, true, true);
		assertEquals("AB CD ", new String(tgt));
		// CAT without a blank count keeps the trailing blanks, cut to the target
		RpgLangUcs2.ucs2Cat("AB  ", "CD", tgt, 0, false, false);
		assertEquals("AB  CD", new String(tgt));
		// graphic CAT drops graphic blanks
		char[] g = new char[4];
		RpgLangGraphic.graphicCat(new char[] { 'A', GB }, new char[] { 'B' }, g, 0, true, true);
		assertEquals("AB" + GB + GB, new String(g));

		// XLATE 'ab':'AB' from position 2
		char[] x = new char[4];
		RpgLangUcs2.ucs2Xlate("ab", "AB", 2, "abab", x, true);
		assertEquals("aBAB", new String(x));
		VarLenGraphicFld vx = new VarLenGraphicFld(4, "zz");
		RpgLangGraphic.graphicXlate("z", "y", 1, "zaz", vx, true);
		assertEquals("ya", new String(vx.getData()));

		assertEquals(0, RpgLangUcs2.ucs2Compare("AB", "AB  "));
		assertEquals(0, RpgLangGraphic.graphicCompare("AB", "AB" + GB));
		assertEquals(-1, RpgLangGraphic.graphicCompare("AB", "AC"));
		assertEquals("AB", new String(RpgLangGraphic.graphicTrimx((GB + "AB" + GB).toCharArray())));
	}

	@Test
	public void varyingFieldsAndSubst() throws RpgException
	{
		VarLenUcs2Fld v = new VarLenUcs2Fld(4, "abcd");
		v.setData("XY", true, false);		// right aligned, blank padded
		assertEquals("  XY", new String(v.getData()));
		v.setData("Q", false, true);
		assertEquals("Q XY", new String(v.getData()));
		// bytes 4-5 of the overlay are the second character
		v.copyInOverlay(new byte[] { 0, 'R' }, 4, 2, false, true);
		assertEquals("QRXY", new String(v.getData()));

		// a varying graphic field through a structure's image, two bytes a character
		VarLenGraphicFld g = new VarLenGraphicFld(3, "\u65e5\u672c");
		Object[] ds = { g };
		RpgLang.buildStructureFromByteArray(RpgLang.createByteArrayFromStructure(ds), ds, 0);
		assertEquals("\u65e5\u672c", new String(g.getData()));
		g.copyInOverlay(new byte[] { 0x4e, 0x2d }, 4, 2, false, true);
		assertEquals("\u65e5\u4e2d", new String(g.getData()));

		// %SUBST(target:5:3) = 'XYZ' keeping the target's length
		char[] r = RpgLangUcs2.ucs2SubstLHSBif("XYZ", "abcdef".toCharArray(), 5, 3, true, true);
		assertEquals("abcdXY", new String(r));
		r = RpgLangGraphic.graphicSubstLHSBif("X", "abcd".toCharArray(), 2, 2, true, true);
		assertEquals("aX" + GB + "d", new String(r));
		try
		{
			RpgLangUcs2.ucs2SubstLHSBif("X", "ab".toCharArray(), 0, 1, true, true);
			fail();
		}
		catch (RpgException e)
		{
			assertEquals(100, e.status);
		}
	}

	@Test
	public void lookupAndSort() throws RpgException
	{
		Object[] arr = { "BB".toCharArray(), "DD".toCharArray(), "FF".toCharArray() };
		byte[] ind = "0000".getBytes();
		// LOOKUP with HI (indicator 1) and EQ (indicator 2)
		assertEquals(2, RpgLangUcs2.lookup(arr, "DD".toCharArray(), 1, 0, ind, (byte)1, (byte)0, (byte)2, true));
		assertEquals("0010", new String(ind));
		assertEquals(3, RpgLangUcs2.lookup(arr, "E".toCharArray(), 1, 0, ind, (byte)1, (byte)0, (byte)2, true));
		assertEquals("0100", new String(ind));
		assertEquals(0, RpgLangGraphic.lookup(arr, "A".toCharArray(), 2, 2, ind, (byte)0, (byte)3, (byte)0, true));

		RpgLangUcs2.sortUcs2Array(arr, false);
		assertEquals("FF", new String((char[])arr[0]));
		assertEquals("BB", new String((char[])arr[2]));
		Object[] vary = new Object[6];
		String[] vals = { "d", "a", "f", "c", "e", "b" };
		for (int i = 0; i < vals.length; i++)
			vary[i] = new VarLenGraphicFld(vals[i]);
		RpgLangGraphic.sortGraphicArray(vary, true);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < vary.length; i++)
			sb.append(((VarLenGraphicFld)vary[i]).getData());
		assertEquals("abcdef", sb.toString());
	}

	@Test
	public void moveUcs2Structures() throws RpgException
	{
		// MOVEL(P) of a UCS-2 structure into a longer one: UCS-2 blanks fill the rest
		Object[] src = { "AB".toCharArray() };
		Object[] tgt = { "wxyz".toCharArray() };
		RpgLangUcs2.moveToUcs2(src, tgt, true, true);
		assertEquals("AB  ", new String((char[])tgt[0]));
		// MOVE (right adjusted) without padding
		tgt[0] = "wxyz".toCharArray();
		RpgLangUcs2.moveToUcs2(src, tgt, false, false);
		assertEquals("wxAB", new String((char[])tgt[0]));
	}
}
