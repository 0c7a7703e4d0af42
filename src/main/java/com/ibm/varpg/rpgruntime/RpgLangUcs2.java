/*
 * Provides UCS-2 (two-byte character) forms of RPG string operations: moves, MOVEA, concatenation,
 * comparison, substring, trimming, translation, lookup and array sorting. Many overloads only turn
 * a String argument into a char array and fall through to one working overload, which usually
 * hands the work to an RpgLang routine with UCS2_BLANK as its blank character. Bytes and chars are
 * converted here, two bytes per char with the high byte first, so that byte-based RpgLang routines
 * and data-structure images can be used on UCS-2 text. Varying-length UCS-2 arrays are sorted here
 * with a quicksort pass followed by an insertion-sort pass.
 */
package com.ibm.varpg.rpgruntime;

public class RpgLangUcs2 {

	/**
	 * The UCS-2 blank, U+0020. It is passed to the RpgLang routines and used to pad results, and
	 * its code 32 also appears as the low byte of the blank byte pair in the
	 * structure-to-structure move.
	 */
	public static final char UCS2_BLANK = ' ';

	/**
	 * Sorts array[offset..length] into descending order, where length is the inclusive last index,
	 * not a count. Each element is shifted right while the element before it compares as exactly
	 * -1 (smaller). Equal elements stop the shift, so equal values keep their order. This pass
	 * finishes the small unsorted runs that quickSortDescVaryingUcs2 leaves behind.
	 */
	private static void insertionSortDescVaryingUcs2(Object[] array, int offset, int length) {

		for (int i = offset; i <= length; i++) {
			Object next = array[i];
			char[] el1 = ((VarLenUcs2Fld) array[i]).getData();

			int j = i;
			while (j > offset) {
				char[] el2 = ((VarLenUcs2Fld) array[j - 1]).getData();
				// Stops on equal or larger, so the run to the left stays in descending order.
				if (ucs2Compare(el2, el1) != -1) {
					break;
				}
				array[j] = array[j - 1];
				j--;

			}
			array[j] = next;
		}
	}

	/**
	 * Ascending counterpart of the descending insertion sort. An element moves left only past
	 * neighbours that compare as exactly 1 (greater), so equal values keep their order. length is
	 * again the inclusive last index.
	 */
	private static void insertionSortVaryingUcs2(Object[] array, int offset, int length) {

		for (int i = offset; i <= length; i++) {
			char[] el1 = ((VarLenUcs2Fld) array[i]).getData();
			Object next = array[i];
			int j = i;
			while (j > offset) {
				char[] el2 = ((VarLenUcs2Fld) array[j - 1]).getData();
				if (ucs2Compare(el2, el1) != 1) {
					break;
				}
				array[j] = array[j - 1];
				j--;

			}
			array[j] = next;
		}
	}

	/**
	 * Delegates the UCS-2 lookup to RpgLang.dbLookup, adding UCS2_BLANK as the final argument. The
	 * RpgException from that routine propagates unchanged.
	 */
	public final static int lookup(Object[] ukey, char[] valCharKey,
			int signal, int type, byte[] uarray, byte lower, byte upper,
			byte compCond, boolean search_type_is_ascending)
			throws RpgException {
		return RpgLang.dbLookup(ukey, valCharKey, signal, type, uarray, lower,
				upper, compCond, search_type_is_ascending, UCS2_BLANK);
	}

	public static void moveToBuffer(String valBuffer, int offset, int length,
			byte[] buffer) {
		moveToBuffer(valBuffer.toCharArray(), offset, length, buffer);
	}

	/**
	 * Writes chars into buffer starting at offset, two bytes per char with the high byte first.
	 * Any bytes that remain up to offset + length are filled with 0x00, 0x20 pairs, which are
	 * UCS-2 blanks. For example, char 'A' (0x0041) becomes bytes 0x00, 0x41. length counts bytes
	 * and is expected to be even.
	 */
	public static void moveToBuffer(char[] valBuffer, int offset, int length,
			byte[] buffer) {
		int endOffset = offset + length;
		// Limits copying to the smaller of the source's byte size and the requested length.
		// Example: 3 chars with a length of 4 bytes gives bufEnd = offset + 4, so only 2 chars are
		// copied.
		int bufEnd = offset + valBuffer.length * 2;
		if (bufEnd > endOffset) {
			bufEnd = endOffset;
		}
		int k = offset;
		for (int i = 0; k < bufEnd; i++) {
			// High byte first: 0x1234 is written as 0x12, then 0x34.
			buffer[k] = (byte) ((valBuffer[i] & 0xff00) >> 8);
			k++;
			buffer[k] = (byte) (valBuffer[i] & 0xff);
			k++;
		}

		// Pads only when the source ran out before the requested length. The loop advances i twice
		// per pass, so one 0x00, 0x20 pair is written per pass.
		if (bufEnd < endOffset) {
			byte msb = 0;
			byte lsb = UCS2_BLANK;
			for (int i = bufEnd; i < endOffset; i++) {
				buffer[i] = msb;
				i++;
				buffer[i] = lsb;
			}
		}
	}

	public final static void moveToUcs2(String srcCharBuf, int srcOffset,
			int targetLen, char[] targetCharBuf, boolean rightAdjusted,
			boolean setRemainderToBlanks) {
		moveToUcs2(srcCharBuf.toCharArray(), srcOffset, targetLen,
				targetCharBuf, rightAdjusted, setRemainderToBlanks);
	}

	public final static void moveToUcs2(String srcCharBuf,
			char[] targetCharBuf, boolean rightAdjusted,
			boolean setRemainderToBlanks) {
		moveToUcs2(srcCharBuf.toCharArray(), 0, targetCharBuf.length,
				targetCharBuf, rightAdjusted, setRemainderToBlanks);
	}

	/**
	 * Rebuilds chars from pairs of bytes, high byte first, and then does the char-based move. An
	 * odd trailing byte becomes the high byte of the last char, with a low byte of zero.
	 */
	public final static void moveToUcs2(byte[] srcUcs2Buf, int srcOffset,
			int targetLen, char[] targetCharBuf, boolean rightAdjusted,
			boolean setRemainderToBlanks) {
		char[] ucs2SrcBuf = new char[(srcUcs2Buf.length + 1) / 2];

		int j = 0;
		for (int i = 0; i < srcUcs2Buf.length; j++) {
			// Casting a negative byte to char sign-extends it: 0x80 becomes 0xFF80. The shift left
			// by 8 and the char cast below then drop the extended bits, leaving 0x8000. The next
			// byte is masked with 0xff for the same reason.
			ucs2SrcBuf[j] = (char) srcUcs2Buf[i];
			ucs2SrcBuf[j] = (char) (ucs2SrcBuf[j] << 8);
			if (i + 1 < srcUcs2Buf.length)
				ucs2SrcBuf[j] += 0xff & srcUcs2Buf[i + 1];
			i += 2;
		}
		moveToUcs2(ucs2SrcBuf, srcOffset, targetLen, targetCharBuf,
				rightAdjusted, setRemainderToBlanks);
	}

	/**
	 * Unlike the overload above, this one decodes the bytes with new String(byte[]), which uses
	 * the platform default charset instead of pairing bytes. The whole target length is then
	 * filled.
	 */
	public final static void moveToUcs2(byte[] srcUcs2Buf,
			char[] targetCharBuf, boolean rightAdjusted,
			boolean setRemainderToBlanks) {
		moveToUcs2(new String(srcUcs2Buf).toCharArray(), 0,
				targetCharBuf.length, targetCharBuf, rightAdjusted,
				setRemainderToBlanks);
	}

	public final static void moveToUcs2(char[] srcCharBuf, int srcOffset,
			int targetLen, char[] targetCharBuf, boolean rightAdjusted,
			boolean setRemainderToBlanks) {
		RpgLang.dbMove(srcCharBuf, srcOffset, targetLen, targetCharBuf,
				rightAdjusted, setRemainderToBlanks, UCS2_BLANK);
	}

	public final static void moveToUcs2(char[] srcCharBuf,
			char[] targetCharBuf, boolean rightAdjusted,
			boolean setRemainderToBlanks) {
		moveToUcs2(srcCharBuf, 0, targetCharBuf.length, targetCharBuf,
				rightAdjusted, setRemainderToBlanks);
	}

	/**
	 * Flattens the structure to bytes and decodes them with the platform default charset, then
	 * moves the resulting chars into buffer.
	 */
	public final static void moveToUcs2(Object[] structure, char[] buffer,
			boolean rightAdjusted, boolean setRemainderToBlanks) {
		byte[] tempByteBuf = RpgLang.createByteArrayFromStructure(structure);
		moveToUcs2(new String(tempByteBuf), 0, buffer.length, buffer,
				rightAdjusted, setRemainderToBlanks);

	}

	/**
	 * Moves a UCS-2 structure into another at the byte level and then writes the changed bytes
	 * back into the target structure's elements. The target is flattened first so that dbMove has
	 * a byte image of the right length to fill.
	 */
	public final static void moveToUcs2(Object[] srcUcs2Struct,
			Object[] targetUcs2Struct, boolean rightAdjusted,
			boolean setRemainderToBlanks) throws RpgException {
		byte[] srcUcs2Buf = RpgLang.createByteArrayFromStructure(srcUcs2Struct);
		byte[] targetUcs2Buf = RpgLang
				.createByteArrayFromStructure(targetUcs2Struct);
		// The padding unit is the two-byte UCS-2 blank, high byte first: 0x00 then 32.
		byte[] blankVal = new byte[2];
		byte underflowVal = 0;
		blankVal[0] = underflowVal;
		blankVal[1] = 32;
		RpgLang.dbMove(srcUcs2Buf, 0, targetUcs2Buf.length, targetUcs2Buf,
				rightAdjusted, setRemainderToBlanks, blankVal);
		RpgLang.buildStructureFromByteArray(targetUcs2Buf, targetUcs2Struct, 0);
	}

	/**
	 * Blanks targetCharBuf from startIdx to its end. A startIdx at or past the end changes
	 * nothing.
	 */
	public static void moveUcs2Blanks(char[] targetCharBuf, int startIdx) {
		for (int i = startIdx; i < targetCharBuf.length; i++) {
			targetCharBuf[i] = UCS2_BLANK;
		}
	}

	/**
	 * Works on the field's byte image: it fetches the bytes, runs the byte-level RpgLang.movea on
	 * them and stores them back. The second setData flag is true exactly when toUcs2StrPart is
	 * nonzero.
	 */
	public final static void movea(String fromAsciiBuf, int fromAsciiBufLen,
			VarLenUcs2Fld toUcs2Data, int toUcs2BufLen, int fromAsciiStrPart,
			int toUcs2StrPart, int numElementsToCopy) throws RpgException {
		byte[] tempBuf = toUcs2Data.getByteData();
		RpgLang.movea(fromAsciiBuf, fromAsciiBufLen, tempBuf, toUcs2BufLen,
				fromAsciiStrPart, toUcs2StrPart, numElementsToCopy);
		toUcs2Data.setData(tempBuf, (toUcs2StrPart != 0), true);
	}

	public final static void movea(String buffer, int bufferLen,
			Object[] sdsFrom, int toUcs2BufLen, int fromAsciiStrPart,
			int toUcs2StrPart, int numElementsToCopy) throws RpgException {
		movea(buffer.toCharArray(), bufferLen, sdsFrom, toUcs2BufLen,
				fromAsciiStrPart, toUcs2StrPart, numElementsToCopy);
	}

	public final static void movea(byte[] fromAsciiBuf, int fromAsciiBufLen,
			VarLenUcs2Fld toUcs2Data, int toUcs2BufLen, int fromAsciiStrPart,
			int toUcs2StrPart, int numElementsToCopy) throws RpgException {
		byte[] tempBuf = toUcs2Data.getByteData();
		RpgLang.movea(fromAsciiBuf, fromAsciiBufLen, tempBuf, toUcs2BufLen,
				fromAsciiStrPart, toUcs2StrPart, numElementsToCopy);
		toUcs2Data.setData(tempBuf, (toUcs2StrPart != 0), true);
	}

	/**
	 * Expands the chars into a high-byte-first byte image twice as long, then moves from it into
	 * the VarLenFld's bytes. bufferLen is passed through unchanged.
	 */
	public final static void movea(char[] buffer, int bufferLen,
			VarLenFld asciiVlf, int toUcs2BufLen, int fromAsciiStrPart,
			int toAsciiStrPart, int numElementsToCopy) throws RpgException {
		byte[] tempAsciiBuf = asciiVlf.getData();
		byte[] asciiBuf = new byte[buffer.length * 2];
		moveToBuffer(buffer, 0, asciiBuf.length, asciiBuf);
		RpgLang.movea(asciiBuf, bufferLen, tempAsciiBuf, toUcs2BufLen,
				fromAsciiStrPart, toAsciiStrPart, numElementsToCopy);
		asciiVlf.setData(tempAsciiBuf, (toAsciiStrPart != 0), true);
	}

	public final static void movea(char[] buffer, int bufferLen,
			VarLenUcs2Fld toUcs2Data, int toUcs2BufLen, int fromUcs2StrPart,
			int toUcs2StrPart, int numElementsToCopy) throws RpgException {
		byte[] tempUcs2Buf = toUcs2Data.getByteData();
		movea(buffer, bufferLen, tempUcs2Buf, toUcs2BufLen, fromUcs2StrPart,
				toUcs2StrPart, numElementsToCopy);
		toUcs2Data.setData(tempUcs2Buf, (toUcs2StrPart != 0), true);
	}

	/**
	 * Checks that bufferLen lies in 1..buffer.length and toBufLen in 1..toBuf.length, both checked
	 * in their own units, and throws RpgException(121) otherwise. It then moves from the two-byte
	 * image of buffer into toBuf.
	 */
	public final static void movea(char[] buffer, int bufferLen, byte[] toBuf,
			int toBufLen, int fromAsciiStrPart, int toUcs2StrPart,
			int numElementsToCopy) throws RpgException {
		if ((bufferLen > buffer.length) || (toBufLen > toBuf.length)
				|| (bufferLen < 1) || (toBufLen < 1)) {
			throw new RpgException(121);
		}
		byte[] tempAsciiBuf = new byte[buffer.length * 2];
		moveToBuffer(buffer, 0, tempAsciiBuf.length, tempAsciiBuf);

		RpgLang.movea(tempAsciiBuf, bufferLen, toBuf, toBufLen,
				fromAsciiStrPart, toUcs2StrPart, numElementsToCopy);
	}

	public final static void movea(char[] buffer, int bufferLen,
			Object[] sdsStruct, int toUcs2BufLen, int fromUcs2StrPart,
			int toUcs2StrPart, int numElementsToCopy) throws RpgException {
		// toUcs2BufLen is checked against the number of elements in sdsStruct, not against its
		// flattened byte size.
		if ((bufferLen > buffer.length) || (toUcs2BufLen > sdsStruct.length)
				|| (bufferLen < 1) || (toUcs2BufLen < 1)) {
			throw new RpgException(121);
		}
		// Flattens the structure, applies the move to that byte image, and then rebuilds the
		// structure's elements from the changed bytes.
		byte[] tempAsciiBuf = RpgLang.createByteArrayFromStructure(sdsStruct);
		byte[] bArray = new byte[buffer.length * 2];
		moveToBuffer(buffer, 0, bArray.length, bArray);
		RpgLang.movea(bArray, bufferLen, tempAsciiBuf, toUcs2BufLen,
				fromUcs2StrPart, toUcs2StrPart, numElementsToCopy);
		RpgLang.buildStructureFromByteArray(tempAsciiBuf, sdsStruct, 0);
	}

	public final static void movea(Object[] sdsFrom, int fromAsciiBufLen,
			VarLenUcs2Fld toUcs2Data, int toUcs2BufLen, int fromUcs2StrPart,
			int toUcs2StrPart, int numElementsToCopy) throws RpgException {
		byte[] tempBuf = RpgLang.createByteArrayFromStructure(sdsFrom);
		byte[] tempUcs2Buf = toUcs2Data.getByteData();
		RpgLang.movea(tempBuf, fromAsciiBufLen, tempUcs2Buf, toUcs2BufLen,
				fromUcs2StrPart, toUcs2StrPart, numElementsToCopy);
		toUcs2Data.setData(tempUcs2Buf, (toUcs2StrPart != 0), true);
	}

	/**
	 * Builds the two-byte image of the target chars so that the byte-level move changes only the
	 * bytes it covers. The image is then decoded back into chars.
	 */
	public final static void movea(Object[] sdsFrom, int fromAsciiBufLen,
			char[] buffer, int toUcs2BufLen, int fromUcs2StrPart,
			int toUcs2StrPart, int numElementsToCopy) throws RpgException {

		if ((fromAsciiBufLen > sdsFrom.length)
				|| (toUcs2BufLen > buffer.length) || (fromAsciiBufLen < 1)
				|| (toUcs2BufLen < 1)) {
			throw new RpgException(121);
		}
		byte[] tempBuf = RpgLang.createByteArrayFromStructure(sdsFrom);
		byte[] tempAsciiBuf = new byte[buffer.length * 2];
		moveToBuffer(buffer, 0, tempAsciiBuf.length, tempAsciiBuf);

		RpgLang.movea(tempBuf, fromAsciiBufLen, tempAsciiBuf, toUcs2BufLen,
				fromUcs2StrPart, toUcs2StrPart, numElementsToCopy);
		// Decodes the updated image pairwise back into buffer, left-adjusted, with any remainder
		// blanked.
		moveToUcs2(tempAsciiBuf, 0, buffer.length, buffer, false, true);
	}

	/**
	 * Validates both lengths against element counts, then does a byte-level MOVEA between the
	 * flattened images and writes the target bytes back into sdsTo.
	 */
	public final static void movea(Object[] sdsFrom, int fromAsciiBufLen,
			Object[] sdsTo, int toUcs2BufLen, int fromUcs2StrPart,
			int toUcs2StrPart, int numElementsToCopy) throws RpgException {
		if ((fromAsciiBufLen > sdsFrom.length)
				|| (toUcs2BufLen > sdsTo.length) || (fromAsciiBufLen < 1)
				|| (toUcs2BufLen < 1)) {
			throw new RpgException(121);
		}

		byte[] tempBuf = RpgLang.createByteArrayFromStructure(sdsFrom);
		byte[] toUcs2Buf = RpgLang.createByteArrayFromStructure(sdsTo);
		RpgLang.movea(tempBuf, fromAsciiBufLen, toUcs2Buf, toUcs2BufLen,
				fromUcs2StrPart, toUcs2StrPart, numElementsToCopy);
		RpgLang.buildStructureFromByteArray(toUcs2Buf, sdsTo, 0);
	}

	/**
	 * Descending quicksort over array[offset..length], where length is an inclusive index. It uses
	 * a median-of-three pivot and leaves ranges of five or fewer elements unsorted, so the
	 * insertion-sort pass must follow it.
	 */
	private static void quickSortDescVaryingUcs2(Object[] array, int offset,
			int length) {
		int pivot = 0, p = 0, q = 0;

		Object a = null;
		if (length - offset <= 4) {
			// Small ranges are left to the insertion sort
			return;
		}
		p = (offset + length) / 2;

		// These three conditional swaps leave array[offset] >= array[p] >= array[length]. The
		// median then sits at p, and the ends act as sentinels for the scans below. Example: C, A,
		// B becomes C, B, A.
		if (ucs2Compare(((VarLenUcs2Fld) array[offset]).getData(),
				((VarLenUcs2Fld) array[p]).getData()) == -1)

			swap(array, offset, p);

		if (ucs2Compare(((VarLenUcs2Fld) array[offset]).getData(),
				((VarLenUcs2Fld) array[length]).getData()) == -1)

			swap(array, offset, length);

		if (ucs2Compare(((VarLenUcs2Fld) array[p]).getData(),
				((VarLenUcs2Fld) array[length]).getData()) == -1)

			swap(array, p, length);

		// Place pivot at second to last position.

		swap(array, p, length - 1);

		// The pivot now sits at length - 1. The scans start just inside the ends, because
		// array[offset] and array[length] are already on the correct side.
		pivot = length - 1;

		p = offset;

		q = length - 1;
		char[] el2 = ((VarLenUcs2Fld) array[pivot]).getData();
		for (;;) {
			p++;
			char[] el1 = ((VarLenUcs2Fld) array[p]).getData();
			// Skips elements greater than the pivot, which belong on the left. The scan stops at
			// the pivot itself at the latest, because it compares equal.
			if (ucs2Compare(el1, el2) == 1) {
				continue;
			}
			q--;
			el1 = ((VarLenUcs2Fld) array[q]).getData();
			// Moves q left past elements smaller than the pivot. array[offset] is never smaller
			// than the pivot, so the scan cannot run below offset.
			while (ucs2Compare(el1, el2) == -1) {
				q--;
				el1 = ((VarLenUcs2Fld) array[q]).getData();
			}
			// Once the scans cross, the pivot is swapped into position p, and each side is sorted
			// without it.
			if (q < p) {
				swap(array, p, length - 1);

				quickSortDescVaryingUcs2(array, offset, q);

				quickSortDescVaryingUcs2(array, p + 1, length);

				return;

			}
			swap(array, p, q);

		}

	}

	/**
	 * Ascending mirror of the descending quicksort. The three swaps leave the smallest of the
	 * sampled values at offset, the median at p and the largest at length. The median is then
	 * parked at length - 1 as the pivot.
	 */
	private static void quickSortVaryingUcs2(Object[] array, int offset,
			int length) {
		int pivot = 0, p = 0, q = 0;

		Object a = null;
		if (length - offset <= 4) {
			// Small ranges are left to the insertion sort
			return;
		}
		p = (offset + length) / 2;

		if (ucs2Compare(((VarLenUcs2Fld) array[offset]).getData(),
				((VarLenUcs2Fld) array[p]).getData()) == 1)

			swap(array, offset, p);

		if (ucs2Compare(((VarLenUcs2Fld) array[offset]).getData(),
				((VarLenUcs2Fld) array[length]).getData()) == 1)

			swap(array, offset, length);

		if (ucs2Compare(((VarLenUcs2Fld) array[p]).getData(),
				((VarLenUcs2Fld) array[length]).getData()) == 1)

			swap(array, p, length);

		// Place pivot at second to last position.

		swap(array, p, length - 1);

		pivot = length - 1;

		p = offset;

		q = length - 1;
		char[] el2 = ((VarLenUcs2Fld) array[pivot]).getData();
		for (;;) {
			p++;
			char[] el1 = ((VarLenUcs2Fld) array[p]).getData();
			// Elements smaller than the pivot make the for loop repeat, advancing p. Only an
			// element at or above the pivot starts the scan from the right.
			if (ucs2Compare(el1, el2) != -1) {
				q--;
				el1 = ((VarLenUcs2Fld) array[q]).getData();
				while (ucs2Compare(el1, el2) == 1) {
					q--;
					el1 = ((VarLenUcs2Fld) array[q]).getData();
				}
				if (q < p) {
					swap(array, p, length - 1);

					quickSortVaryingUcs2(array, offset, q);

					quickSortVaryingUcs2(array, p + 1, length);

					return;

				}
				swap(array, p, q);

			}

		}

	}

	public final static void sortUcs2Array(Object[] array,
			boolean ascendingOrder) {
		// The type of element 0 selects the path for the whole array. An empty array makes
		// array[0] throw ArrayIndexOutOfBoundsException.
		if (array[0] instanceof VarLenUcs2Fld) {
			sortVaryingUcs2Array(array, ascendingOrder);
			return;
		}
		RpgLang.dbSortArray(array, ascendingOrder, UCS2_BLANK);
	}

	public final static void sortVaryingUcs2Array(Object[] array,
			boolean ascendingOrder) {
		if (ascendingOrder) {
			// The quicksort leaves short runs unsorted, and the insertion pass over the full range
			// then finishes them cheaply. For an empty array the last index is -1, so both passes
			// do nothing.
			quickSortVaryingUcs2(array, 0, array.length - 1);
			insertionSortVaryingUcs2(array, 0, array.length - 1);
		} else {
			quickSortDescVaryingUcs2(array, 0, array.length - 1);
			insertionSortDescVaryingUcs2(array, 0, array.length - 1);
		}
	}

	/**
	 * Replaces part of targetBuf with valStr, the way the left-hand-side substring does. A
	 * padLengths call is handed to RpgLang.dbSubstLHSBifRight. Otherwise position must be in
	 * 1..targetBuf.length + 1 and length must be at least 0, or RpgException(100) is thrown.
	 */
	public final static char[] substLHSBif(String valStr, char[] targetBuf,
			int position, int length, boolean updateFactor, boolean padLengths)
			throws RpgException {

		if (padLengths) {
			return RpgLang.dbSubstLHSBifRight(valStr, targetBuf, position,
					length, updateFactor, UCS2_BLANK);
		}

		StringBuffer buf = new StringBuffer();

		String targetStr = new String(targetBuf);
		if ((position < 1) || (position > targetBuf.length + 1)) {
			throw new RpgException(100);

		}
		if (length < 0) {
			throw new RpgException(100);

		}
		// Converts to a zero-based index for the substring calls.
		position--;
		int i;
		if (updateFactor) {

			// Example: target "ABCDE", position 2, length 2 and valStr "X" give "A", then "X",
			// then one blank, then "DE", which is "AX DE". A valStr longer than length is cut off
			// at length.
			buf.append(targetStr.substring(0, position));
			int valStrCnt = (length < valStr.length()) ? length : valStr
					.length();
			for (i = 0; i < valStrCnt; i++) {
				buf.append(valStr.charAt(i));
			}
			if (valStrCnt < length) {
				for (; i < length; i++) {
					buf.append(UCS2_BLANK);
				}
			}

			// If position + length reaches past the end, no suffix is kept, and the result can be
			// longer than targetBuf.
			if (position + length < targetBuf.length) {
				buf.append(targetStr.substring(position + length));

			}
		} else {
			// Without updateFactor the whole valStr is inserted, and everything after it is
			// blanked up to the original length. Example: "ABCDE", position 2 and "XY" give "AXY"
			// plus two blanks. A longer valStr makes the result longer than targetBuf.
			buf.append(targetStr.substring(0, position));
			buf.append(valStr);
			if (position + valStr.length() < targetBuf.length) {

				// Fill in up to the original length of the string
				for (i = position + valStr.length(); i < targetBuf.length; i++) {
					buf.append(UCS2_BLANK);
				}

			}
		}
		return new String(buf).toCharArray();
	}

	private static void swap(Object[] array, int p, int q) {

		Object a = array[p];

		array[p] = array[q];

		array[q] = a;

	}

	public static void ucs2Cat(String srcStr1, String srcStr2,
			VarLenUcs2Fld vlfTarget, int padLengths, boolean rightSideMin,
			boolean rejectTruncation) {
		ucs2Cat(srcStr1.toCharArray(), srcStr2.toCharArray(), vlfTarget,
				padLengths, rightSideMin, rejectTruncation);
	}

	public static void ucs2Cat(String srcStr1, String srcStr2,
			char[] targetCharBuf, int padLengths, boolean rightSideMin,
			boolean rejectTruncation) {
		ucs2Cat(srcStr1.toCharArray(), srcStr2.toCharArray(), targetCharBuf,
				padLengths, rightSideMin, rejectTruncation);
	}

	public static void ucs2Cat(String srcStr1, char[] srcCharBuf2,
			VarLenUcs2Fld targetVlf, int padLengths, boolean rightSideMin,
			boolean rejectTruncation) {
		ucs2Cat(srcStr1.toCharArray(), srcCharBuf2, targetVlf, padLengths,
				rightSideMin, rejectTruncation);
	}

	public static void ucs2Cat(String srcStr1, char[] srcCharBuf2,
			char[] targetCharBuf, int padLengths, boolean rightSideMin,
			boolean rejectTruncation) {
		ucs2Cat(srcStr1.toCharArray(), srcCharBuf2, targetCharBuf, padLengths,
				rightSideMin, rejectTruncation);
	}

	public static void ucs2Cat(char[] srcCharBuf1, String srcStr2,
			VarLenUcs2Fld targetVlf, int padLengths, boolean rightSideMin,
			boolean rejectTruncation) {
		ucs2Cat(srcCharBuf1, srcStr2.toCharArray(), targetVlf, padLengths,
				rightSideMin, rejectTruncation);
	}

	public static void ucs2Cat(char[] srcCharBuf1, String srcStr2,
			char[] targetCharBuf, int padLengths, boolean rightSideMin,
			boolean rejectTruncation) {
		ucs2Cat(srcCharBuf1, srcStr2.toCharArray(), targetCharBuf, padLengths,
				rightSideMin, rejectTruncation);
	}

	public static void ucs2Cat(char[] srcCharBuf1, char[] srcCharBuf2,
			VarLenUcs2Fld vlfTarget, int padLengths, boolean rightSideMin,
			boolean rejectTruncation) {
		// dbDoCat is given the field's length as the result length. rejectTruncation becomes
		// setData's second flag.
		vlfTarget.setData(
				RpgLang.dbDoCat(srcCharBuf1, srcCharBuf2, padLengths,
						rightSideMin, vlfTarget.getLen(), UCS2_BLANK),
				rejectTruncation, true);

	}

	public static void ucs2Cat(char[] srcCharBuf1, char[] srcCharBuf2,
			char[] targetCharBuf, int padLengths, boolean rightSideMin,
			boolean rejectTruncation) {
		// The target array's length bounds the result. The rejectTruncation flag then goes into
		// the rightAdjusted argument of moveToUcs2.
		char[] strVal = RpgLang.dbDoCat(srcCharBuf1, srcCharBuf2, padLengths,
				rightSideMin, targetCharBuf.length, UCS2_BLANK);

		// Now, move the result into the targetCharBuf
		moveToUcs2(strVal, targetCharBuf, rejectTruncation, true);
	}

	public static int ucs2Compare(String s1, String s2) {
		return ucs2Compare(s1.toCharArray(), s2.toCharArray());

	}

	public static int ucs2Compare(String s1, char[] b2) {
		return ucs2Compare(s1.toCharArray(), b2);

	}

	public static int ucs2Compare(char[] b1, String s2) {
		return ucs2Compare(b1, s2.toCharArray());
	}

	public static int ucs2Compare(char[] b1, char[] b2) {
		// Delegates to dbCompare with UCS2_BLANK. The sort routines in this class test its result
		// for exactly -1 and exactly 1.
		return RpgLang.dbCompare(b1, b2, UCS2_BLANK);
	}

	public final static void ucs2Subst(int startPos, int length,
			boolean useStartPos, String valBuf, VarLenUcs2Fld vlfTarget,
			boolean rejectTruncation) throws RpgException {
		ucs2Subst(startPos, length, useStartPos, valBuf.toCharArray(),
				vlfTarget, rejectTruncation);
	}

	public final static void ucs2Subst(int startPos, int length,
			boolean useStartPos, String valBuf, char[] targetCharBuf,
			boolean rejectTruncation) throws RpgException {
		ucs2Subst(startPos, length, useStartPos, valBuf.toCharArray(),
				targetCharBuf, rejectTruncation);
	}

	/**
	 * Copies a substring of valBuf into the varying field. With useStartPos, length chars are
	 * taken from startPos. Otherwise everything from startPos to the end is taken. Any
	 * out-of-range position or length throws RpgException(100).
	 */
	public final static void ucs2Subst(int startPos, int length,
			boolean useStartPos, char[] valBuf, VarLenUcs2Fld vlfTarget,
			boolean rejectTruncation) throws RpgException {
		if ((useStartPos) && (length <= 0)) {
			throw new RpgException(100);
		}

		// An empty source with rejectTruncation off leaves the target untouched. With
		// rejectTruncation on, the range checks below still run.
		if ((valBuf.length == 0) && (rejectTruncation == false)) {
			// Don't do any processing
			return;
		}

		// The check is skipped for an empty source, so there startPos 1 gives maxLength 0, and a
		// larger startPos gives a negative value that is rejected below.
		if ((startPos < 1) || ((startPos > valBuf.length) && (valBuf.length > 0))) {
			throw new RpgException(100);
		}

		int maxLength;
		if (useStartPos) {
			// The substring must fit in the source. Example: "HELLO", startPos 2, length 4 passes,
			// because 4 <= 5 - 2 + 1.
			if (length > valBuf.length - startPos + 1) {
				throw new RpgException(100);
			}
			maxLength = length;
		} else {
			maxLength = valBuf.length - startPos + 1;
			if (maxLength < 0) {
				throw new RpgException(100);
			}
		}

		// A substring longer than the field is cut to the field length, and rejectTruncation is
		// then cleared for the setData call.
		if (maxLength > vlfTarget.getLen()) {
			maxLength = vlfTarget.getLen();
			rejectTruncation = false;
		}

		// Taking the whole source passes valBuf as it is, so the cap above does not apply on this
		// path.
		if ((startPos == 1) && (useStartPos == false)) {
			vlfTarget.setData(valBuf, rejectTruncation, true);
		} else {

			// Example: "HELLO", startPos 2, maxLength 3 gives substring(1, 4), which is "ELL".
			vlfTarget.setData(new String(valBuf).substring(startPos - 1,
					startPos + maxLength - 1), rejectTruncation, true);
		}
	}

	/**
	 * char-array counterpart of the varying-field form: the same checks, with the result moved
	 * into targetBuf by moveToUcs2 and any remainder blanked.
	 */
	public final static void ucs2Subst(int startPos, int length,
			boolean useStartPos, char[] valBuf, char[] targetBuf,
			boolean rejectTruncation) throws RpgException {
		if ((useStartPos) && (length <= 0)) {
			throw new RpgException(100);
		}

		if ((valBuf.length == 0) && (rejectTruncation == false)) {
			// Don't do any processing
			return;
		}

		if ((startPos < 1) || ((startPos > valBuf.length) && (valBuf.length > 0))) {
			throw new RpgException(100);
		}

		int maxLength;
		if (useStartPos) {
			if (length > valBuf.length - startPos + 1) {
				throw new RpgException(100);
			}
			maxLength = length;
		} else {
			maxLength = valBuf.length - startPos + 1;
			if (maxLength < 0) {
				throw new RpgException(100);
			}
		}

		if (maxLength > targetBuf.length) {
			maxLength = targetBuf.length;
			rejectTruncation = false;
		}

		if ((startPos == 1) && (useStartPos == false)) {
			moveToUcs2(valBuf, targetBuf, rejectTruncation, true);
		} else {
			moveToUcs2(new String(valBuf).substring(startPos - 1, startPos
					+ maxLength - 1), targetBuf, rejectTruncation, true);
		}
	}

	public static char[] ucs2SubstBif(int startPos, int length,
			boolean useStartPos, String srcStr) throws RpgException {
		return ucs2SubstBif(startPos, length, useStartPos, srcStr
				.toCharArray());
	}

	/**
	 * Returns a new array holding the requested substring. Unlike ucs2Subst, a length of 0 is
	 * allowed here.
	 */
	public static char[] ucs2SubstBif(int startPos, int length,
			boolean useStartPos, char[] srcCharBuf) throws RpgException {
		if (length < 0) {
			throw new RpgException(100);

		}

		if (startPos < 1) {
			throw new RpgException(100);

		}

		int maxLength;
		if (useStartPos) {
			if (length > srcCharBuf.length - startPos + 1) {
				throw new RpgException(100);

			}
			maxLength = length;
		} else {
			// Without a length, the rest of the source from startPos is taken. Example: "HELLO"
			// with startPos 4 gives maxLength 2, which is "LO". A startPos of length + 1 gives an
			// empty result, and anything beyond that is rejected.
			maxLength = srcCharBuf.length - startPos + 1;
			if (maxLength < 0) {
				throw new RpgException(100);
			}
		}
		char[] returnVal = null;

		// The result is sized exactly to maxLength, so the moves below fill it without padding.
		returnVal = new char[maxLength];

		if ((startPos == 1) && (useStartPos == false)) {
			moveToUcs2(srcCharBuf, returnVal, false, true);
		} else {
			moveToUcs2(
					new String(srcCharBuf).substring(startPos - 1,
							startPos + maxLength - 1).toCharArray(), returnVal,
					false, true);
		}
		return returnVal;
	}

	public final static char[] ucs2SubstLHSBif(String srcValStr,
			char[] targetBuf, int startPos, int length, boolean useStartPos,
			boolean rightPad) throws RpgException {
		// Argument order shifts here: useStartPos becomes substLHSBif's updateFactor, and rightPad
		// becomes its padLengths.
		return substLHSBif(srcValStr, targetBuf, startPos, length,
				useStartPos, rightPad);
	}

	public final static char[] ucs2SubstLHSBif(char[] valBuf,
			char[] targetBuf, int startPos, int length, boolean useStartPos,
			boolean rightPad) throws RpgException {
		return substLHSBif(new String(valBuf), targetBuf, startPos, length,
				useStartPos, rightPad);
	}

	public static char[] ucs2Triml(char[] srcBuf) {
		return RpgLang.dbTriml(srcBuf, UCS2_BLANK);
	}

	public static char[] ucs2Trimr(char[] srcBuf) {
		return RpgLang.dbTrimr(srcBuf, UCS2_BLANK);
	}

	public static char[] ucs2Trimx(char[] srcBuf) {

		// Trims the right side first, then the left side of that result.
		return ucs2Triml(ucs2Trimr(srcBuf));
	}

	public static void ucs2Xlate(String mapIntoCharsStr,
			String mapFromCharsStr, int startPos, String srcStr,
			VarLenUcs2Fld vlfTarget, boolean rightAdjusted)
			throws RpgException {
		ucs2Xlate(mapIntoCharsStr.toCharArray(), mapFromCharsStr.toCharArray(),
				startPos, srcStr.toCharArray(), vlfTarget, rightAdjusted);
	}

	public static void ucs2Xlate(String mapIntoCharsStr,
			String mapFromCharsStr, int startPos, String srcStr,
			char[] targetCharBuf, boolean rightAdjusted) throws RpgException {
		ucs2Xlate(mapIntoCharsStr.toCharArray(), mapFromCharsStr.toCharArray(),
				startPos, srcStr.toCharArray(), targetCharBuf, rightAdjusted);
	}

	public static void ucs2Xlate(String mapIntoCharsStr,
			String mapFromCharsStr, int startPos, char[] srcCharBuf,
			VarLenUcs2Fld vlfTarget, boolean rightAdjusted)
			throws RpgException {
		ucs2Xlate(mapIntoCharsStr.toCharArray(), mapFromCharsStr.toCharArray(),
				startPos, srcCharBuf, vlfTarget, rightAdjusted);
	}

	public static void ucs2Xlate(String mapIntoCharsStr,
			String mapFromCharsStr, int startPos, char[] srcCharBuf,
			char[] targetCharBuf, boolean rightAdjusted) throws RpgException {
		ucs2Xlate(mapIntoCharsStr.toCharArray(), mapFromCharsStr.toCharArray(),
				startPos, srcCharBuf, targetCharBuf, rightAdjusted);
	}

	public static void ucs2Xlate(String mapIntoCharsStr,
			char[] mapFromCharsBuf, int startPos, String srcStr,
			VarLenUcs2Fld vlfTarget, boolean rightAdjusted)
			throws RpgException {
		ucs2Xlate(mapIntoCharsStr.toCharArray(), mapFromCharsBuf, startPos,
				srcStr.toCharArray(), vlfTarget, rightAdjusted);
	}

	public static void ucs2Xlate(String mapIntoCharsStr,
			char[] mapFromCharsBuf, int startPos, String srcStr,
			char[] targetCharBuf, boolean rightAdjusted) throws RpgException {
		ucs2Xlate(mapIntoCharsStr.toCharArray(), mapFromCharsBuf, startPos,
				srcStr.toCharArray(), targetCharBuf, rightAdjusted);
	}

	public static void ucs2Xlate(String mapIntoCharsStr,
			char[] mapFromCharsBuf, int startPos, char[] srcCharBuf,
			VarLenUcs2Fld vlfTarget, boolean rightAdjusted)
			throws RpgException {
		ucs2Xlate(mapIntoCharsStr.toCharArray(), mapFromCharsBuf, startPos,
				srcCharBuf, vlfTarget, rightAdjusted);
	}

	public static void ucs2Xlate(String mapIntoCharsStr,
			char[] mapFromCharsBuf, int startPos, char[] srcCharBuf,
			char[] targetCharBuf, boolean rightAdjusted) throws RpgException {
		ucs2Xlate(mapIntoCharsStr.toCharArray(), mapFromCharsBuf, startPos,
				srcCharBuf, targetCharBuf, rightAdjusted);
	}

	public static void ucs2Xlate(char[] mapIntoCharsBuf,
			String mapFromCharsStr, int startPos, String srcStr,
			VarLenUcs2Fld vlfTarget, boolean rightAdjusted)
			throws RpgException {
		ucs2Xlate(mapIntoCharsBuf, mapFromCharsStr.toCharArray(), startPos,
				srcStr.toCharArray(), vlfTarget, rightAdjusted);
	}

	public static void ucs2Xlate(char[] mapIntoCharsBuf,
			String mapFromCharsStr, int startPos, String srcStr,
			char[] targetCharBuf, boolean rightAdjusted) throws RpgException {
		ucs2Xlate(mapIntoCharsBuf, mapFromCharsStr.toCharArray(), startPos,
				srcStr.toCharArray(), targetCharBuf, rightAdjusted);
	}

	public static void ucs2Xlate(char[] mapIntoCharsBuf,
			String mapFromCharsStr, int startPos, char[] srcCharBuf,
			VarLenUcs2Fld vlfTarget, boolean rightAdjusted)
			throws RpgException {
		ucs2Xlate(mapIntoCharsBuf, mapFromCharsStr.toCharArray(), startPos,
				srcCharBuf, vlfTarget, rightAdjusted);
	}

	public static void ucs2Xlate(char[] mapIntoCharsBuf,
			String mapFromCharsStr, int startPos, char[] srcCharBuf,
			char[] targetCharBuf, boolean rightAdjusted) throws RpgException {
		ucs2Xlate(mapIntoCharsBuf, mapFromCharsStr.toCharArray(), startPos,
				srcCharBuf, targetCharBuf, rightAdjusted);
	}

	public static void ucs2Xlate(char[] mapIntoCharsBuf,
			char[] mapFromCharsBuf, int startPos, String srcStr,
			VarLenUcs2Fld vlfTarget, boolean rightAdjusted)
			throws RpgException {
		ucs2Xlate(mapIntoCharsBuf, mapFromCharsBuf, startPos,
				srcStr.toCharArray(), vlfTarget, rightAdjusted);
	}

	public static void ucs2Xlate(char[] mapIntoCharsBuf,
			char[] mapFromCharsBuf, int startPos, String srcStr,
			char[] targetCharBuf, boolean rightAdjusted) throws RpgException {
		ucs2Xlate(mapIntoCharsBuf, mapFromCharsBuf, startPos,
				srcStr.toCharArray(), targetCharBuf, rightAdjusted);
	}

	/**
	 * Translates srcCharBuf from startPos onwards through the two mapping arrays, using
	 * RpgLang.dbXlate, and stores the result in the field. rightAdjusted is passed as setData's
	 * second flag.
	 */
	public static void ucs2Xlate(char[] mapIntoCharsBuf,
			char[] mapFromCharsBuf, int startPos, char[] srcCharBuf,
			VarLenUcs2Fld vlfTarget, boolean rightAdjusted)
			throws RpgException {
		if (startPos < 1) {
			throw new RpgException(100);

		}

		// If the source buffer is empty, only blank the target when
		// requested.
		if (srcCharBuf.length == 0) {
			if (rightAdjusted) {
				vlfTarget.setToBlanks();
			}

			return;
		}

		// This check comes after the empty-source return, so an empty source never throws for a
		// large startPos.
		if (startPos > srcCharBuf.length) {
			throw new RpgException(100);
		}

		char[] resultStr = RpgLang.dbXlate(mapIntoCharsBuf, mapFromCharsBuf,
				startPos, srcCharBuf);
		vlfTarget.setData(resultStr, rightAdjusted, true);
	}

	/**
	 * char-array form of the field version: the same checks and the same translation, with the
	 * result moved into targetCharBuf by moveToUcs2 and any remainder blanked.
	 */
	public static void ucs2Xlate(char[] mapIntoCharsBuf,
			char[] mapFromCharsBuf, int startPos, char[] srcCharBuf,
			char[] targetCharBuf, boolean rightAdjusted) throws RpgException {
		if (startPos < 1) {
			throw new RpgException(100);

		}

		// If the source buffer is empty, only blank the target when
		// requested.
		if (srcCharBuf.length == 0) {
			if (rightAdjusted) {
				moveUcs2Blanks(targetCharBuf, 0);

			}
			return;
		}

		// A startPos past the last char is rejected with RpgException(100). Equal to the length is
		// allowed.
		if (startPos > srcCharBuf.length) {
			throw new RpgException(100);
		}

		// Now, move the result into the targetCharBuf
		moveToUcs2(RpgLang.dbXlate(mapIntoCharsBuf, mapFromCharsBuf, startPos,
				srcCharBuf), targetCharBuf, rightAdjusted, true);
	}
}
