package com.ibm.varpg.rpgruntime;

import java.math.BigDecimal;

/**
 * Class that implements the zoned external decimal data type.
 * This class extends and specializes the RpgNumeric class.
 */
public class RpgZoned extends RpgNumeric {

	/** Used in the extractZonedSign method to indicate a positive zoned
	 * decimal number.
	 */
	public static final short ZONED_POSITIVE = 0;

	/** Used in the extractZonedSign method to indicate a negative zoned
	 * decimal number.
	 */
	public static final short ZONED_NEGATIVE = 1;

	/** Used in the extractZonedSign method to indicate that the sign
	 * value in the zoned decimal number was not valid.
	 */
	public static final short ZONED_INVALID_SIGN = 2;

	public RpgZoned (double d, int length, int decPos) {
		super(d, length, decPos);
	}

	public RpgZoned (double d, int length, int decPos, boolean round) {
		super(d, length, decPos, round);
	}

	public RpgZoned (float d, int length, int decPos, boolean round) {
		super(d, length, decPos, round);
	}

	public RpgZoned (int i, int length) {
		super(i, length);
	}

	public RpgZoned (long l, int length, int decPos) {
		super(l, length, decPos);
	}

	public RpgZoned (long l, int length, int decPos, boolean round) {
		super(l, length, decPos, round);
	}

	public RpgZoned (RpgNumeric rn) {
		super(rn);
	}

	public RpgZoned (RpgNumeric rn, int length, int decPos) {
		super(rn, length, decPos);
	}

	public RpgZoned(String s, int length, int decPos) {
		super(s, length, decPos);
	}

	public RpgZoned(BigDecimal bd, int length, int decPos) {
		super(bd, length, decPos);
	}

	public RpgZoned(BigDecimal bd, int length, int decPos, boolean round) {
		super(bd, length, decPos, round);
	}

	public RpgZoned(byte[] bytes, int length, int decPos, int size, int startPos) throws RpgException {
		//1 selects the zoned representation in the superclass.
		super( bytes, 1,length, decPos,size,startPos);
	}

	/**
	 * This method extracts the sign from a zoned decimal number.  This method
	 * doesn't perform an edit on the field.  The sign is taken from the zone
	 * nibble of the last byte of the array.
	 *
	 * @return The sign of the zoned decimal number.
	 * @param b The byte array containing the zoned decimal value of a number.
	 */
	public static final short extractZonedSign(byte [] b) {
		// The sign is read from the zone (high) nibble of the last byte, so b must hold at least
		// one byte. An empty array throws ArrayIndexOutOfBoundsException.
		byte signNibble = b[b.length - 1];
		// Masking before the shift keeps the result in 0..15, even when the byte is negative.
		// Values 4-7 and 12-15 are exactly those with bit 0x40 of the byte set, so that bit alone
		// decides the sign. For example, 0x35 is positive and 0x75 is negative.
		signNibble = (byte)((signNibble & 0xF0) >> 4);

		switch(signNibble) {
			case 4: return ZONED_NEGATIVE;
			case 5: return ZONED_NEGATIVE;
			case 6: return ZONED_NEGATIVE;
			case 7: return ZONED_NEGATIVE;
			case 12: return ZONED_NEGATIVE;
			case 13: return ZONED_NEGATIVE;
			case 14: return ZONED_NEGATIVE;
			case 15: return ZONED_NEGATIVE;
			case 0: return ZONED_POSITIVE;
			case 1: return ZONED_POSITIVE;
			case 2: return ZONED_POSITIVE;
			case 3: return ZONED_POSITIVE;
			case 8: return ZONED_POSITIVE;
			case 9: return ZONED_POSITIVE;
			case 10: return ZONED_POSITIVE;
			case 11: return ZONED_POSITIVE;
			default: return ZONED_INVALID_SIGN;
		}
	}

	/**
	 * This method takes a zoned decimal string representation of a number as
	 * input and transforms it into a easy to read string representation of the
	 * number.
	 *
	 * @return The easy to read understand string representation of the number.
	 * @param decimalSeparator The character used to represent the decimal
	 * character in the string to be returned.
	 */
	public final byte [] formatLeftZonedString(char decimalSeparator) {
		//get the basic zoned string, without zeroes removed.
		byte [] zonedBytes = zonedValue();
		String zonedString = new String(zonedBytes);
		//create a string buffer from the zoned string.
		StringBuffer sb = new StringBuffer(zonedString);
		//insert the decimal place, if there are any decimal places.
		if(numDecimalPlaces != 0) sb.insert(sb.length() - numDecimalPlaces, decimalSeparator);
		//remove leading zeroes.
		//get index of first non zero character.
		int firstNonZeroCharIndex = 0;
		while(firstNonZeroCharIndex < sb.length() && sb.charAt(firstNonZeroCharIndex) == '0') firstNonZeroCharIndex++;
		// This strips '0' characters up to the first other character, which can be the separator.
		// For example, "001.23" becomes "1.23", "000.03" becomes ".03", and "000" becomes empty.
		sb.delete(0, firstNonZeroCharIndex);
		//If there are now zero digits, or the first digit in the string is the decimal character,
		//then add a zero to the front of the string.
		//This occurs when something like .03 is taken from the string buffer.

		if(sb.length() == 0 || sb.charAt(0) == decimalSeparator) {
			// This restores a single leading zero, so ".03" becomes "0.03" and an empty buffer
			// becomes "0".
			sb.insert(0, '0');
		}
		// The separator is inserted before the last numDecimalPlaces characters, so the last byte
		// is still the last digit and carries the zone sign. For a negative value, masking with
		// 0x3F turns a 0x7n zone into 0x3n. For example, 0x75 becomes '5', giving "-1.25".
		zonedBytes = sb.toString().getBytes();
		//if the number is negative, then show the sign in the position leftmost of
		//the generated string, and clear the negative zone of the last digit.
		if(extractZonedSign(zonedBytes) ==  ZONED_NEGATIVE) {
			//Copy the existing zonedBytes and insert a '-' at the start, hence the newZonedBytes is initialised at zonedBytes.length + 1
			byte [] newZonedBytes = new byte[zonedBytes.length + 1];
			//Set the first byte of the newZoneBytes array to be a '-'
			newZonedBytes[0] = (byte) '-';
			//Copy each element of the zonedBytes over, hence the array starts at element 1
			for(int i = 1; i <= zonedBytes.length; i++) newZonedBytes[i] = zonedBytes[i - 1];
			//Clear the negative bits of the zone nibble.
			newZonedBytes[newZonedBytes.length - 1] &= 0x3F;
			// The returned array is one byte longer than the stripped text, because of the leading
			// '-'.
			return newZonedBytes;
		} else return zonedBytes;
	}

	/** Used for setting the sign value of a zoned decimal number.
	 * @param b The byte array containing the zoned decimal number.
	 * @param sign The sign of the number, the possible values for the sign is either of the constants RpgZoned.ZONED_POSITIVE or RpgZoned.ZONED_NEGATIVE.
	 */
	public static final void setZonedSign(byte [] b, int sign) {
		// ZONED_INVALID_SIGN is written as positive. Any sign value other than the three constants
		// leaves b unchanged. An empty b throws ArrayIndexOutOfBoundsException.
		switch(sign) {
			case ZONED_POSITIVE:
			case ZONED_INVALID_SIGN:
				// This keeps the digit nibble and sets zone 0x3, so 0x75 becomes 0x35.
				b[b.length - 1] = (byte) ((b[b.length - 1] & 0x0F) | 0x30);
				return;
			case ZONED_NEGATIVE:
				// Zone 0x7 has bit 0x40 set, so extractZonedSign reads it back as ZONED_NEGATIVE.
				b[b.length - 1] = (byte) ((b[b.length - 1] & 0x0F) | 0x70);
				return;
		}
	}
}
