package com.ibm.varpg.rpgruntime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Single-byte strings, data structures, overlays, MOVEA and SORTA as compiled RPG code calls them.
 */
public class RpgLangTest
{
	/**
	 * Uses the platform's default charset, so a non-ASCII letter may take one byte or more; in the
	 * charsets in common use its first byte is still 0x80 or above.
	 */
	private static byte[] b(String s)
	{
		return s.getBytes();
	}

	@Test
	public void moveAndMovel()
	{
		// MOVE 'AB' into a 5-byte field keeps the left part, MOVE(P) blanks it
		byte[] fld = b("XXXXX");
		RpgLang.moveToCharFixed(b("AB"), fld, false, false);
		assertEquals("XXXAB", new String(fld));
		RpgLang.moveToCharFixed("AB", fld, true, false);
		assertEquals("   AB", new String(fld));
		// MOVEL of a longer value keeps its leftmost part
		RpgLang.moveToCharFixed(b("ABCDEFG"), fld, false, true);
		assertEquals("ABCDE", new String(fld));
		// a subfield of a record buffer: positions 2-4, blank padded
		byte[] rec = b("1234567");
		// The offset counts from 0: bytes at indexes 2, 3 and 4 change, and "Z" is padded with two
		// blanks.
		RpgStructure.setSubfield(rec, (short)2, (short)3, (short)0, b("Z"));
		assertEquals("12Z  67", new String(rec));
		RpgLang.charMovel(fld, b("QQ"), false);
		assertEquals("QQCDE", new String(fld));
		// Compares unsigned: the first byte of the accented letter is above '~' (0x7E), so the
		// result is positive.
		assertEquals(1, RpgLang.byteCompare(b("AB\u00e9"), "AB~"));
		// The shorter operand compares as if padded with blanks.
		assertEquals(0, RpgLang.byteCompare(b("AB"), "AB  "));
	}

	@Test
	public void structureToBytesAndBack() throws RpgException
	{
		VarLenFld vary = new VarLenFld(4, "HI");
		Object[] ds = { b("AB"), new RpgZoned(-12.5, 3, 1), new RpgPacked(123, 5, 0),
				new Integer(-2), vary, new RpgDescriptor(1) };
		byte[] img = RpgLang.createByteArrayFromStructure(ds);
		// Packed 5,0 takes (5 + 1) / 2 = 3 bytes, the varying field a 2-byte length plus 4, and
		// the descriptor no bytes.
		assertEquals(2 + 3 + 3 + 4 + 6, img.length);
		assertEquals(img.length, RpgLang.getArrayOrDSParmSize(ds));
		assertEquals("AB12u", new String(img, 0, 5));	// zoned: sign in the zone of the last digit
		assertEquals(-2, RpgLang.getIntField(img, 8, 4));
		// The varying field's 2-byte length prefix holds 2, the length of "HI".
		assertEquals(2, RpgLang.getIntField(img, 12, 2));

		// change every subfield through the image
		System.arraycopy(b("CD981"), 0, img, 0, 5);
		img[5] = 0x04; img[6] = 0x56; img[7] = 0x7D;
		RpgLang.storeIntField(70000, img, 8, 4);
		// A new length of 3 keeps only "YES" of the 4 bytes written next.
		RpgLang.storeIntField(3, img, 12, 2);
		System.arraycopy(b("YES!"), 0, img, 14, 4);
		// Returns the number of image bytes consumed.
		assertEquals(18, RpgLang.buildStructureFromByteArray(img, ds, 0));
		assertEquals("CD", new String((byte[])ds[0]));
		assertEquals(new BigDecimal("98.1"), ((RpgZoned)ds[1]).getValue());
		assertEquals(new BigDecimal("-4567"), ((RpgPacked)ds[2]).getValue());
		assertEquals(new Integer(70000), ds[3]);		// immutable slot replaced
		assertEquals("YES", new String(vary.getData()));
	}

	@Test
	public void varyingFieldsOfOtherLengths()
	{
		VarLenFld longer = new VarLenFld(10, "ABCDEFGH");
		longer.setData(new VarLenFld(4, "xy"));
		assertEquals("xy", new String(longer.getData()));
		VarLenFld shorter = new VarLenFld(4, "xy");
		shorter.setData(new VarLenFld(10, "ABCDEFGH"));
		assertEquals("ABCD", new String(shorter.getData()));
	}

	@Test
	public void moveaIntoArrayElements() throws RpgException
	{
		// array of 3 elements of 3 bytes; MOVEA 'ABCD' ARR(2)
		byte[] arr = b("111222333");
		// Element 2 starts at byte (2 - 1) * 3 = 3; the 4 bytes overwrite "222" and the first byte
		// of "333".
		RpgLang.movea("ABCD", 1, arr, 2, 4, 3, 0);
		assertEquals("111ABCD33", new String(arr));
		// MOVEA(P) from the second element of a DS array blanks the rest
		Object[] src = { b("xy"), b("zw") };
		// Element 2 of the source is "zw"; the 7 bytes after it are blanked.
		RpgLang.movea(src, 2, arr, 1, 2, 3, 1);
		assertEquals("zw       ", new String(arr));
		try
		{
			RpgLang.movea("A", 1, arr, 0, 1, 3, 0);	// index 0
			fail();
		}
		catch (RpgException e)
		{
			assertEquals(121, e.status);
		}
		try
		{
			RpgLang.movea("Z", 1, arr, 4, 1, 3, 0);	// one past the last element
			fail();
		}
		catch (RpgException e)
		{
			assertEquals(121, e.status);
		}
	}

	@Test
	public void sortaOfOverlaidSubfields() throws RpgException
	{
		// a DS holding three zoned 3,1 subfields overlaid as an array
		Object[] ds = { b("123-05040") };
		RpgZoned z = new RpgZoned(-0.5, 3, 1);
		// The elements become 12.3, -0.5 and 04.0, sorted ascending below.
		System.arraycopy(z.zonedValue(), 0, (byte[])ds[0], 3, 3);
		RpgOverlay.sortArray(ds, 1, 3, 1, 0, 3, 3, true);
		byte[] sorted = (byte[])ds[0];
		assertEquals(new String(z.zonedValue()) + "040123", new String(sorted));

		// character elements, descending
		Object[] chars = { b("AAZZMM") };
		RpgOverlay.sortArray(chars, 0, 2, 0, 2, 3, false);
		assertEquals("ZZMMAA", new String((byte[])chars[0]));

		// an integer array overlaid: the caller's array is sorted
		int[] ints = { 30, -1, 7 };
		RpgOverlay.sortArray(ints, 4, 10, 0, 0, 4, 3, true);
		assertArrayEquals(new int[] { -1, 7, 30 }, ints);
	}

	@Test
	public void sortaCharacterArray()
	{
		Object[] arr = { b("b "), b("a"), b("\u00e9 "), b("B ") };
		RpgLang.sortArray(arr, true);
		assertEquals("B ", new String((byte[])arr[0]));
		assertEquals("a", new String((byte[])arr[1]));
		assertEquals("\u00e9 ", new String((byte[])arr[3]));	// bytes compare unsigned
	}
}
