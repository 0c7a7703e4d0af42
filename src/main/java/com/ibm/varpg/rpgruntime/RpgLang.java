package com.ibm.varpg.rpgruntime;

/**
 * RpgLang holds the single-byte (character) language support of the RPG runtime:
 * MOVE/MOVEL of character data, MOVEA, SORTA, comparisons, data structures to and
 * from their byte image, and big-endian integer fields of record buffers.
 * It also holds the double-byte routines shared by RpgLangUcs2 and RpgLangGraphic,
 * which hand in their own blank character.
 * All methods are static.
 */
public class RpgLang
{
	/** The single-byte blank */
	public static final byte BLANK = (byte)' ';

	/*************************** single-byte moves *********************************/

	/**
	 * Moves src into tgt[tgtPos .. tgtPos+tgtLen-1].
	 * padBlanks: blank the part of the target area the source does not cover.
	 * leftJust: MOVEL (source placed from the left of the area) when true,
	 * MOVE (source placed from the right of the area) when false.
	 */
	public final static void moveToCharFixed(byte[] src, int tgtPos, int tgtLen, byte[] tgt,
			boolean padBlanks, boolean leftJust)
	{
		byte[] blank = { BLANK };
		dbMove(src, tgtPos, tgtLen, tgt, padBlanks, leftJust, blank);
	}

	public final static void moveToCharFixed(byte[] src, byte[] tgt, boolean padBlanks, boolean leftJust)
	{
		moveToCharFixed(src, 0, tgt.length, tgt, padBlanks, leftJust);
	}

	public final static void moveToCharFixed(String src, byte[] tgt, boolean padBlanks, boolean leftJust)
	{
		moveToCharFixed(src.getBytes(), 0, tgt.length, tgt, padBlanks, leftJust);
	}

	public final static void moveToCharFixed(byte[] src, Object[] ds, boolean padBlanks, boolean leftJust)
		throws RpgException
	{
		byte[] dsBytes = createByteArrayFromStructure(ds);
		moveToCharFixed(src, 0, dsBytes.length, dsBytes, padBlanks, leftJust);
		buildStructureFromByteArray(dsBytes, ds, 0);
	}

	public final static void moveToCharFixed(String src, Object[] ds, boolean padBlanks, boolean leftJust)
		throws RpgException
	{
		moveToCharFixed(src.getBytes(), ds, padBlanks, leftJust);
	}

	/**
	 * MOVEL of src into the whole of tgt; pad blanks the rest of tgt.
	 */
	public final static void charMovel(byte[] tgt, byte[] src, boolean pad)
	{
		moveToCharFixed(src, 0, tgt.length, tgt, pad, true);
	}

	/**
	 * Sets tgt[from ..] to blanks.
	 */
	public final static void moveCharBlanks(byte[] tgt, int from)
	{
		for (int i = from; i < tgt.length; i++)
			tgt[i] = BLANK;
	}

	/**
	 * Compares two character values by the byte values (0-255),
	 * the shorter one padded with blanks. Returns -1, 0 or 1.
	 */
	public final static int byteCompare(byte[] b1, byte[] b2)
	{
		return compareBytes(b1, b2, BLANK, false);
	}

	public final static int byteCompare(byte[] b1, String s2)
	{
		return byteCompare(b1, s2.getBytes());
	}

	private static int compareBytes(byte[] b1, byte[] b2, byte pad, boolean signed)
	{
		int len = b1.length > b2.length ? b1.length : b2.length;
		for (int i = 0; i < len; i++)
		{
			int c1 = i < b1.length ? b1[i] : pad;
			int c2 = i < b2.length ? b2[i] : pad;
			if (!signed)
			{
				c1 &= 0xff;
				c2 &= 0xff;
			}
			if (c1 != c2)
				return c1 < c2 ? -1 : 1;
		}
		return 0;
	}

	/*************************** MOVEA *********************************/

	/**
	 * MOVEA: moves the source, from element fromIndex (1-based) on, into the target
	 * from element toIndex (1-based) on, as far as the shorter of the two goes.
	 * fromElemLen / toElemLen are the element lengths in bytes (a field that is not
	 * an array has one element). A non-zero padFlag (MOVEA(P)) blanks the rest of the target.
	 */
	public final static void movea(byte[] src, int fromIndex, byte[] tgt, int toIndex,
			int fromElemLen, int toElemLen, int padFlag) throws RpgException
	{
		if (fromIndex < 1 || toIndex < 1)
			throw new RpgException(121);
		int srcPos = (fromIndex - 1) * (fromElemLen > 0 ? fromElemLen : 1);
		int tgtPos = (toIndex - 1) * (toElemLen > 0 ? toElemLen : 1);
		if (srcPos >= src.length || tgtPos >= tgt.length)
			throw new RpgException(121);
		int count = src.length - srcPos;
		if (count > tgt.length - tgtPos)
			count = tgt.length - tgtPos;
		for (int i = 0; i < count; i++)
			tgt[tgtPos + i] = src[srcPos + i];
		if (padFlag != 0)
			moveCharBlanks(tgt, tgtPos + count);
	}

	public final static void movea(String src, int fromIndex, byte[] tgt, int toIndex,
			int fromElemLen, int toElemLen, int padFlag) throws RpgException
	{
		movea(src.getBytes(), fromIndex, tgt, toIndex, fromElemLen, toElemLen, padFlag);
	}

	public final static void movea(char[] src, int fromIndex, byte[] tgt, int toIndex,
			int fromElemLen, int toElemLen, int padFlag) throws RpgException
	{
		movea(new String(src).getBytes(), fromIndex, tgt, toIndex, fromElemLen, toElemLen, padFlag);
	}

	public final static void movea(Object[] src, int fromIndex, byte[] tgt, int toIndex,
			int fromElemLen, int toElemLen, int padFlag) throws RpgException
	{
		movea(createByteArrayFromStructure(src), fromIndex, tgt, toIndex, fromElemLen, toElemLen, padFlag);
	}

	/*************************** big-endian fields *********************************/

	/**
	 * Returns the signed big-endian integer of len bytes (1, 2 or 4) at b[off].
	 */
	public final static int getIntField(byte[] b, int off, int len)
	{
		int val = b[off];		// sign of the first byte
		for (int i = 1; i < len; i++)
			val = (val << 8) | (b[off + i] & 0xff);
		return val;
	}

	/**
	 * Returns the signed big-endian 8 byte integer at b[off].
	 */
	public final static long getLongField(byte[] b, int off)
	{
		long val = 0;
		for (int i = 0; i < 8; i++)
			val = (val << 8) | (b[off + i] & 0xff);
		return val;
	}

	/**
	 * Returns all bytes of b as an unsigned big-endian integer.
	 */
	public final static long getUnsignedField(byte[] b)
	{
		long val = 0;
		for (int i = 0; i < b.length; i++)
			val = (val << 8) | (b[i] & 0xff);
		return val;
	}

	/**
	 * Stores the len low order bytes of value big-endian at b[off].
	 */
	public final static void storeIntField(int value, byte[] b, int off, int len)
	{
		storeLongField(value, b, off, len);
	}

	public final static void storeLongField(long value, byte[] b, int off, int len)
	{
		for (int i = len - 1; i >= 0; i--)
		{
			b[off + i] = (byte)(value & 0xff);
			value >>= 8;
		}
	}

	/*************************** data structures *********************************/

	/**
	 * Returns the byte image of a data structure or array: the elements one after the other,
	 * character fields as they are, graphic and UCS-2 fields 2 bytes a character (big-endian),
	 * numeric fields in their RPG form (zoned, packed, binary, unsigned), integers and floats
	 * big-endian, varying fields as 2 length bytes and the full data; nested arrays and
	 * structures in line; RpgDescriptor entries take no room.
	 */
	public final static byte[] createByteArrayFromStructure(Object[] ds)
	{
		byte[] result = new byte[getArrayOrDSParmSize(ds)];
		putStructure(ds, result, 0);
		return result;
	}

	private static int putStructure(Object[] ds, byte[] out, int pos)
	{
		for (int i = 0; i < ds.length; i++)
		{
			Object o = ds[i];
			if (o instanceof Object[])
			{
				pos = putStructure((Object[])o, out, pos);
				continue;
			}
			byte[] b = elementBytes(o);
			for (int j = 0; j < b.length; j++)
				out[pos++] = b[j];
		}
		return pos;
	}

	private static byte[] elementBytes(Object o)
	{
		if (o instanceof byte[])
			return (byte[])o;
		if (o instanceof char[])
			return RpgOverlay.convertCharArrayToByteArray((char[])o);
		if (o instanceof RpgNumeric)
		{
			byte[] b = ((RpgNumeric)o).getBytes();
			return b == null ? new byte[0] : b;
		}
		if (o instanceof VarLenFld)
			return ((VarLenFld)o).getOverlayData();
		if (o instanceof VarLenGraphicFld)
			return ((VarLenGraphicFld)o).getOverlayData();
		if (o instanceof VarLenUcs2Fld)
			return ((VarLenUcs2Fld)o).getOverlayData();
		if (o instanceof Byte)
			return RpgOverlay.convertToByteArray((Byte)o);
		if (o instanceof Short)
			return RpgOverlay.convertToByteArray((Short)o);
		if (o instanceof Integer)
			return RpgOverlay.convertToByteArray((Integer)o);
		if (o instanceof Long)
			return RpgOverlay.convertToByteArray((Long)o);
		if (o instanceof Float)
			return RpgOverlay.convertToByteArray((Float)o);
		if (o instanceof Double)
			return RpgOverlay.convertToByteArray((Double)o);
		int size = elementSize(o);
		byte[] b = new byte[size];
		if (o instanceof short[])
		{
			short[] a = (short[])o;
			for (int i = 0; i < a.length; i++)
				storeLongField(a[i], b, i * 2, 2);
		}
		else if (o instanceof int[])
		{
			int[] a = (int[])o;
			for (int i = 0; i < a.length; i++)
				storeLongField(a[i], b, i * 4, 4);
		}
		else if (o instanceof long[])
		{
			long[] a = (long[])o;
			for (int i = 0; i < a.length; i++)
				storeLongField(a[i], b, i * 8, 8);
		}
		else if (o instanceof float[])
		{
			float[] a = (float[])o;
			for (int i = 0; i < a.length; i++)
				storeLongField(Float.floatToIntBits(a[i]), b, i * 4, 4);
		}
		else if (o instanceof double[])
		{
			double[] a = (double[])o;
			for (int i = 0; i < a.length; i++)
				storeLongField(Double.doubleToLongBits(a[i]), b, i * 8, 8);
		}
		return b;
	}

	/**
	 * Returns the number of bytes of one element of a structure.
	 */
	private static int elementSize(Object o)
	{
		if (o instanceof byte[])
			return ((byte[])o).length;
		if (o instanceof char[])
			return ((char[])o).length * 2;
		if (o instanceof Object[])
			return getArrayOrDSParmSize((Object[])o);
		if (o instanceof RpgNumeric)
		{
			byte[] b = ((RpgNumeric)o).getBytes();
			return b == null ? 0 : b.length;
		}
		if (o instanceof VarLenFld)
			return ((VarLenFld)o).getFullData().length + 2;
		if (o instanceof VarLenGraphicFld)
			return ((VarLenGraphicFld)o).getFullData().length * 2 + 2;
		if (o instanceof VarLenUcs2Fld)
			return ((VarLenUcs2Fld)o).getFullData().length * 2 + 2;
		if (o instanceof Byte)
			return 1;
		if (o instanceof Short)
			return 2;
		if (o instanceof Integer || o instanceof Float)
			return 4;
		if (o instanceof Long || o instanceof Double)
			return 8;
		if (o instanceof short[])
			return ((short[])o).length * 2;
		if (o instanceof int[])
			return ((int[])o).length * 4;
		if (o instanceof float[])
			return ((float[])o).length * 4;
		if (o instanceof long[])
			return ((long[])o).length * 8;
		if (o instanceof double[])
			return ((double[])o).length * 8;
		return 0;		// RpgDescriptor and anything without data
	}

	/**
	 * Returns the number of bytes of the byte image of a data structure or array.
	 */
	public final static int getArrayOrDSParmSize(Object[] ds)
	{
		int size = 0;
		for (int i = 0; i < ds.length; i++)
			size += elementSize(ds[i]);
		return size;
	}

	/**
	 * Sets the elements of a data structure or array from its byte image, starting
	 * at inBytes[offset]; elements that are immutable objects (Integer, Double...) are
	 * replaced in their slot. Stops when the bytes run out.
	 * Returns the offset following the last byte used.
	 */
	public final static int buildStructureFromByteArray(byte[] inBytes, Object[] ds, int offset)
		throws RpgException
	{
		int pos = offset;
		for (int i = 0; i < ds.length && pos < inBytes.length; i++)
		{
			Object o = ds[i];
			if (o instanceof Object[])
			{
				pos = buildStructureFromByteArray(inBytes, (Object[])o, pos);
				continue;
			}
			int size = elementSize(o);
			if (size == 0)
				continue;
			byte[] b = new byte[size];
			int n = inBytes.length - pos < size ? inBytes.length - pos : size;
			if (n < size)
			{
				// a short image changes only the leading bytes of the element
				byte[] old = elementBytes(o);
				for (int j = n; j < size; j++)
					b[j] = old[j];
			}
			for (int j = 0; j < n; j++)
				b[j] = inBytes[pos + j];
			pos += n;
			setElement(ds, i, b);
		}
		return pos;
	}

	private static void setElement(Object[] ds, int i, byte[] b) throws RpgException
	{
		Object o = ds[i];
		if (o instanceof byte[])
		{
			System.arraycopy(b, 0, (byte[])o, 0, b.length);
		}
		else if (o instanceof char[])
		{
			char[] c = RpgOverlay.convertToCharArray(b);
			System.arraycopy(c, 0, (char[])o, 0, c.length);
		}
		else if (o instanceof RpgNumeric)
		{
			RpgNumeric n = (RpgNumeric)o;
			int type = 1;
			if (o instanceof RpgPacked)
				type = 2;
			else if (o instanceof RpgBinary)
				type = 3;
			else if (o instanceof RpgUnsigned)
				type = 5;
			n.assignFromNative(b, type, n.getDecimalPlaces());
		}
		else if (o instanceof VarLenFld)
			((VarLenFld)o).assignFromNative(b);
		else if (o instanceof VarLenGraphicFld)
			((VarLenGraphicFld)o).assignFromNative(b);
		else if (o instanceof VarLenUcs2Fld)
			((VarLenUcs2Fld)o).assignFromNative(b);
		else if (o instanceof Byte)
			ds[i] = new Byte(b[0]);
		else if (o instanceof Short)
			ds[i] = new Short((short)getIntField(b, 0, 2));
		else if (o instanceof Integer)
			ds[i] = new Integer(getIntField(b, 0, 4));
		else if (o instanceof Long)
			ds[i] = new Long(getLongField(b, 0));
		else if (o instanceof Float)
			ds[i] = new Float(Float.intBitsToFloat(getIntField(b, 0, 4)));
		else if (o instanceof Double)
			ds[i] = new Double(Double.longBitsToDouble(getLongField(b, 0)));
		else if (o instanceof short[])
		{
			short[] a = (short[])o;
			for (int k = 0; k < a.length; k++)
				a[k] = (short)getIntField(b, k * 2, 2);
		}
		else if (o instanceof int[])
		{
			int[] a = (int[])o;
			for (int k = 0; k < a.length; k++)
				a[k] = getIntField(b, k * 4, 4);
		}
		else if (o instanceof long[])
		{
			long[] a = (long[])o;
			for (int k = 0; k < a.length; k++)
				a[k] = getLongField(b, k * 8);
		}
		else if (o instanceof float[])
		{
			float[] a = (float[])o;
			for (int k = 0; k < a.length; k++)
				a[k] = Float.intBitsToFloat(getIntField(b, k * 4, 4));
		}
		else if (o instanceof double[])
		{
			double[] a = (double[])o;
			for (int k = 0; k < a.length; k++)
				a[k] = Double.longBitsToDouble(getLongField(b, k * 8));
		}
	}

	/*************************** SORTA *********************************/

	/**
	 * Sorts a character array: elements byte[] (compared by byte value,
	 * blank padded) or VarLenFld (compared by their current data).
	 */
	public final static void sortArray(Object[] array, boolean ascending)
	{
		sortArray(array, ascending, (byte)0, BLANK);
	}

	/**
	 * Sorts a character array; a non-zero sign compares the bytes as signed values,
	 * pad is the byte a shorter element is padded with.
	 */
	public final static void sortArray(Object[] array, boolean ascending, final byte sign, final byte pad)
	{
		final int order = ascending ? 1 : -1;
		java.util.Arrays.sort(array, new java.util.Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				return order * compareBytes(charData(o1), charData(o2), pad, sign != 0);
			}
		});
	}

	private static byte[] charData(Object o)
	{
		if (o instanceof VarLenFld)
			return ((VarLenFld)o).getData();
		return (byte[])o;
	}

	/**
	 * Sorts a numeric array (zoned, packed, binary or unsigned elements) by value.
	 */
	public final static void sortArray(RpgNumeric[] array, final boolean ascending)
	{
		java.util.Arrays.sort(array, new java.util.Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				int c = ((RpgNumeric)o1).getValue().compareTo(((RpgNumeric)o2).getValue());
				return ascending ? c : -c;
			}
		});
	}

	public final static void sortArray(byte[] array, boolean ascending)
	{
		java.util.Arrays.sort(array);
		if (!ascending)
			reverse(array);
	}

	public final static void sortArray(short[] array, boolean ascending)
	{
		java.util.Arrays.sort(array);
		if (!ascending)
			reverse(array);
	}

	public final static void sortArray(int[] array, boolean ascending)
	{
		java.util.Arrays.sort(array);
		if (!ascending)
			reverse(array);
	}

	public final static void sortArray(long[] array, boolean ascending)
	{
		java.util.Arrays.sort(array);
		if (!ascending)
			reverse(array);
	}

	public final static void sortArray(float[] array, boolean ascending)
	{
		java.util.Arrays.sort(array);
		if (!ascending)
			reverse(array);
	}

	public final static void sortArray(double[] array, boolean ascending)
	{
		java.util.Arrays.sort(array);
		if (!ascending)
			reverse(array);
	}

	/**
	 * Reverses an array of a primitive type (a sorted array into descending order).
	 */
	private static void reverse(Object array)
	{
		for (int i = 0, j = java.lang.reflect.Array.getLength(array) - 1; i < j; i++, j--)
		{
			Object t = java.lang.reflect.Array.get(array, i);
			java.lang.reflect.Array.set(array, i, java.lang.reflect.Array.get(array, j));
			java.lang.reflect.Array.set(array, j, t);
		}
	}

	/*************************** double-byte routines (UCS-2 and graphic) *********************************/

	/**
	 * Moves src into tgt[tgtPos .. tgtPos+tgtLen-1] (see moveToCharFixed);
	 * blank is the character used for padding.
	 */
	public final static void dbMove(char[] src, int tgtPos, int tgtLen, char[] tgt,
			boolean padBlanks, boolean leftJust, char blank)
	{
		if (tgtPos + tgtLen > tgt.length)
			tgtLen = tgt.length - tgtPos;
		int count = src.length < tgtLen ? src.length : tgtLen;
		if (leftJust)
		{
			for (int i = 0; i < count; i++)
				tgt[tgtPos + i] = src[i];
			if (padBlanks)
				for (int i = count; i < tgtLen; i++)
					tgt[tgtPos + i] = blank;
		}
		else
		{
			// rightmost characters of the source into the right of the target area
			for (int i = 1; i <= count; i++)
				tgt[tgtPos + tgtLen - i] = src[src.length - i];
			if (padBlanks)
				for (int i = 0; i < tgtLen - count; i++)
					tgt[tgtPos + i] = blank;
		}
	}

	/**
	 * Moves the bytes src into tgt[tgtPos .. tgtPos+tgtLen-1] (see moveToCharFixed);
	 * the padding repeats the blank pattern (1 byte, or 2 bytes for a double-byte blank).
	 */
	public final static void dbMove(byte[] src, int tgtPos, int tgtLen, byte[] tgt,
			boolean padBlanks, boolean leftJust, byte[] blank)
	{
		if (tgtPos + tgtLen > tgt.length)
			tgtLen = tgt.length - tgtPos;
		int count = src.length < tgtLen ? src.length : tgtLen;
		if (leftJust)
		{
			for (int i = 0; i < count; i++)
				tgt[tgtPos + i] = src[i];
			if (padBlanks)
				for (int i = count; i < tgtLen; i++)
					tgt[tgtPos + i] = blank[i % blank.length];
		}
		else
		{
			for (int i = 1; i <= count; i++)
				tgt[tgtPos + tgtLen - i] = src[src.length - i];
			if (padBlanks)
				for (int i = 0; i < tgtLen - count; i++)
					tgt[tgtPos + i] = blank[i % blank.length];
		}
	}

	/**
	 * Compares two double-byte values, the shorter padded with blank. Returns -1, 0 or 1.
	 */
	public final static int dbCompare(char[] c1, char[] c2, char blank)
	{
		int len = c1.length > c2.length ? c1.length : c2.length;
		for (int i = 0; i < len; i++)
		{
			char a = i < c1.length ? c1[i] : blank;
			char b = i < c2.length ? c2[i] : blank;
			if (a != b)
				return a < b ? -1 : 1;
		}
		return 0;
	}

	/**
	 * CAT: with blanksGiven (CAT factor1:n), the trailing blanks of the first value are
	 * dropped and numBlanks blanks put between; otherwise the values are joined as they are.
	 * The result is cut to maxLen characters.
	 */
	public final static char[] dbDoCat(char[] c1, char[] c2, int numBlanks, boolean blanksGiven,
			int maxLen, char blank)
	{
		StringBuffer sb = new StringBuffer();
		if (blanksGiven)
		{
			sb.append(dbTrimr(c1, blank));
			for (int i = 0; i < numBlanks; i++)
				sb.append(blank);
		}
		else
			sb.append(c1);
		sb.append(c2);
		if (sb.length() > maxLen)
			sb.setLength(maxLen);
		return sb.toString().toCharArray();
	}

	/**
	 * LOOKUP of searchArg in the elements startIndex (1-based) .. startIndex+count-1
	 * (count 0 or less: to the end) of an array of char[] or varying double-byte fields.
	 * hiInd, loInd, eqInd are the numbers (1-99, 0 for none) of the indicators in
	 * indicators[] asked for: the nearest higher element, the nearest lower, an equal one
	 * (equal first when asked). The indicator of the condition met is set to '1', the
	 * others asked for to '0'. Returns the 1-based index found, or 0.
	 */
	public final static int dbLookup(Object[] array, char[] searchArg, int startIndex, int count,
			byte[] indicators, byte hiInd, byte loInd, byte eqInd, boolean ascending, char blank)
		throws RpgException
	{
		if (startIndex < 1 || startIndex > array.length)
			throw new RpgException(121);
		int end = (count <= 0 || startIndex - 1 + count > array.length) ? array.length : startIndex - 1 + count;
		int found = 0, hi = 0, lo = 0;
		for (int i = startIndex - 1; i < end; i++)
		{
			char[] el = dbElementData(array[i]);
			int c = dbCompare(el, searchArg, blank);
			if (c == 0 && found == 0)
				found = i + 1;
			else if (c > 0 && (hi == 0 || dbCompare(el, dbElementData(array[hi - 1]), blank) < 0))
				hi = i + 1;
			else if (c < 0 && (lo == 0 || dbCompare(el, dbElementData(array[lo - 1]), blank) > 0))
				lo = i + 1;
		}
		int result = 0;
		byte met = 0;
		if (eqInd != 0 && found != 0)
		{
			result = found;
			met = eqInd;
		}
		else if (hiInd != 0 && hi != 0)
		{
			result = hi;
			met = hiInd;
		}
		else if (loInd != 0 && lo != 0)
		{
			result = lo;
			met = loInd;
		}
		if (indicators != null)
		{
			byte[] asked = { hiInd, loInd, eqInd };
			for (int i = 0; i < asked.length; i++)
				if (asked[i] > 0 && asked[i] < indicators.length)
					indicators[asked[i]] = (byte)(asked[i] == met ? '1' : '0');
		}
		return result;
	}

	private static char[] dbElementData(Object o)
	{
		if (o instanceof VarLenUcs2Fld)
			return ((VarLenUcs2Fld)o).getData();
		if (o instanceof VarLenGraphicFld)
			return ((VarLenGraphicFld)o).getData();
		return (char[])o;
	}

	/**
	 * SORTA of a double-byte array of char[].
	 */
	public final static void dbSortArray(Object[] array, final boolean ascending, final char blank)
	{
		java.util.Arrays.sort(array, new java.util.Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				int c = dbCompare((char[])o1, (char[])o2, blank);
				return ascending ? c : -c;
			}
		});
	}

	/**
	 * %SUBST on the left-hand side, keeping the target's length: value goes into
	 * target from position (1-based); with useLength, into length characters (blank
	 * padded or cut), otherwise all of value. What passes the end of the target is dropped.
	 */
	public final static char[] dbSubstLHSBifRight(String value, char[] target, int position, int length,
			boolean useLength, char blank) throws RpgException
	{
		if (position < 1 || position > target.length + 1 || length < 0)
			throw new RpgException(100);
		char[] result = new char[target.length];
		System.arraycopy(target, 0, result, 0, target.length);
		int len = useLength ? length : value.length();
		for (int i = 0; i < len && position - 1 + i < result.length; i++)
			result[position - 1 + i] = i < value.length() ? value.charAt(i) : blank;
		return result;
	}

	/** %TRIML: drops the leading blanks. */
	public final static char[] dbTriml(char[] c, char blank)
	{
		int i = 0;
		while (i < c.length && c[i] == blank)
			i++;
		char[] result = new char[c.length - i];
		System.arraycopy(c, i, result, 0, result.length);
		return result;
	}

	/** %TRIMR: drops the trailing blanks. */
	public final static char[] dbTrimr(char[] c, char blank)
	{
		int i = c.length;
		while (i > 0 && c[i - 1] == blank)
			i--;
		char[] result = new char[i];
		System.arraycopy(c, 0, result, 0, i);
		return result;
	}

	/**
	 * XLATE: a copy of src in which, from startPos (1-based) on, each character found
	 * in from is replaced by the character at the same place in to (if to has one).
	 */
	public final static char[] dbXlate(char[] from, char[] to, int startPos, char[] src)
	{
		char[] result = new char[src.length];
		System.arraycopy(src, 0, result, 0, src.length);
		String fromStr = new String(from);
		for (int i = startPos - 1; i < result.length; i++)
		{
			int k = fromStr.indexOf(result[i]);
			if (k >= 0 && k < to.length)
				result[i] = to[k];
		}
		return result;
	}

	/**
	 * Sets the data of a varying double-byte field (data, current length currentLen)
	 * from a: left aligned or from the right; padBlanks blanks the rest of the current length.
	 */
	public final static void dbSetVaryingData(char[] a, boolean padBlanks, boolean leftAlign,
			char[] data, int currentLen, char blank)
	{
		dbMove(a, 0, currentLen, data, padBlanks, leftAlign, blank);
	}
}
