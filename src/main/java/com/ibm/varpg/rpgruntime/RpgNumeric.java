package com.ibm.varpg.rpgruntime;

import java.math.BigDecimal;

/**
 * A fixed-point number of numDigits digits, numDecimalPlaces of them decimals, held as a
 * BigDecimal. The native byte form used by getBytes and the overlay methods depends on whether
 * this is an RpgPacked, RpgZoned, RpgBinary or RpgUnsigned.
 */
public class RpgNumeric {
    protected static final String DECIMAL_POINT =
        ".";

    protected static final String TWO_STRING =
        "2";
        
    protected static final String FIVE_STRING =
        "5";
        
    protected static final String ZERO_STRING =
        "0";

    protected static final String NINE_STRING =
        "9";

    protected static final String MINUS_SIGN =
        "-";

    protected static final String ZERO_STRING_DECIMAL_POINT =
        "0.";

    /**
     * Each assign fits value to numDigits and numDecimalPlaces. The zero constructor and negate()
     * do not go through that fitting.
     */
    protected BigDecimal value;
    protected int numDigits;
    protected int numDecimalPlaces;

    /**
     * Constructor for converting a float literal into a numeric variable.
     */
    public RpgNumeric(
            double number,
            int numDigits,
            int numDecimalPlaces) {
        // The attributes are set before assign, which fits the value to them.
        this.numDigits = numDigits;
        this.numDecimalPlaces = numDecimalPlaces;

        // assign converts the double exactly with new BigDecimal(double). So 0.29, stored in
        // binary just below 0.29, becomes 0.28 at 2 decimals. NaN and infinities throw
        // NumberFormatException.
        assign(number, false);
    }

    /**
     * Constructor for converting a float literal into a numeric variable.
     * If <code>rounded</code> is 'true', <code>number</code> is rounded.
     */
    public RpgNumeric(
            double number,
            int numDigits,
            int numDecimalPlaces,
            boolean rounded) {
        this.numDigits = numDigits;
        this.numDecimalPlaces = numDecimalPlaces;

        // Rounding also sees the exact binary value, so 2.675 rounds to 2.67 at 2 decimals.
        assign(number, rounded);
    }

    /**
     * Constructor for converting a float literal into a numeric variable.
     * If <code>rounded</code> is 'true', <code>number</code> is rounded.
     */
    public RpgNumeric(
            float number,
            int numDigits,
            int numDecimalPlaces,
            boolean rounded) {
        this.numDigits = numDigits;
        this.numDecimalPlaces = numDecimalPlaces;

        assign(number, rounded);
    }

    /**
     * Constructor for constructing an initial value of zero following
     * the specified length and decimal positions.
     */
    public RpgNumeric(
            int numDigits,
            int numDecimalPlaces) {
        this.numDigits = numDigits;
        this.numDecimalPlaces = numDecimalPlaces;

        // The scale here is 0 rather than numDecimalPlaces, since this value skips
        // adjustNumericAttributes.
        value = new BigDecimal(ZERO_STRING);
    }

    /**
     * Constructor for converting an integer literal into a numeric variable.
     */
    public RpgNumeric(
            int number,
            int numDigits,
            int numDecimalPlaces) {
        this.numDigits = numDigits;
        this.numDecimalPlaces = numDecimalPlaces;

        assign(number, false);
    }

    /**
     * Constructor for converting an integer literal into a numeric variable.
     * If <code>rounded</code> is 'true', <code>number</code> is rounded.
     */
    public RpgNumeric(
            int number,
            int numDigits,
            int numDecimalPlaces,
            boolean rounded) {
        this.numDigits = numDigits;
        this.numDecimalPlaces = numDecimalPlaces;

        assign(number, rounded);
    }

    /**
     * Constructor for converting a long literal into a numeric variable.
     */
    public RpgNumeric(
            long number,
            int numDigits,
            int numDecimalPlaces) {
        this.numDigits = numDigits;
        this.numDecimalPlaces = numDecimalPlaces;

        assign(number, false);
    }

    /**
     * Constructor for converting a long literal into a numeric variable.
     * If <code>rounded</code> is 'true', <code>number</code> is rounded.
     */
    public RpgNumeric(
            long number,
            int numDigits,
            int numDecimalPlaces,
            boolean rounded) {
        this.numDigits = numDigits;
        this.numDecimalPlaces = numDecimalPlaces;

        assign(number, rounded);
    }

    /**
     * Copy constructor.
     */
    public RpgNumeric(RpgNumeric number) {
        // The attributes are copied first, so the fitting in assign leaves the value as it was.
        numDigits = number.getDigits();
        numDecimalPlaces = number.getDecimalPlaces();

        assign(number, false);
    }

    /**
     * Constructor for converting a numeric variable to another numeric
     * definition.
     */
    public RpgNumeric(
            RpgNumeric number,
            int numDigits,
            int numDecimalPlaces) {
        // Conversion truncates on both sides: 123.456 into 4 digits, 2 decimals becomes 23.45.
        this.numDigits = numDigits;
        this.numDecimalPlaces = numDecimalPlaces;

        assign(number, false);
    }


    /**
     * Constructor for converting a string literal into a numeric variable.
     */
    public RpgNumeric(
            String number,
            int numDigits,
            int numDecimalPlaces) {
        this.numDigits = numDigits;
        this.numDecimalPlaces = numDecimalPlaces;

        assign(number, false);
    }

    /**
     * Constructor for converting a java.math.BigDecimal into a numeric
     * variable.
     */
    public RpgNumeric(
            BigDecimal number,
            int numDigits,
            int numDecimalPlaces) {
        this.numDigits = numDigits;
        this.numDecimalPlaces = numDecimalPlaces;

        assign(number, false);
    }

    /**
     * Constructor for converting a java.math.BigDecimal into a numeric
     * variable.
     * If <code>rounded</code> is 'true', <code>number</code> is rounded.
     */
    public RpgNumeric(
            BigDecimal number,
            int numDigits,
            int numDecimalPlaces,
            boolean rounded) {
        this.numDigits = numDigits;
        this.numDecimalPlaces = numDecimalPlaces;

        assign(number, rounded);
    }

    /**
     * Constructor for converting a native java data type to a numeric
     * definition.
     */
    public RpgNumeric(
            byte number[],
            int type,
            int offset,
            int length,
            int numDigits,
            int numDecimalPlaces) throws RpgException {
        this.numDigits = numDigits;
        this.numDecimalPlaces = numDecimalPlaces;

        // chunk is always length bytes long. When offset + length runs past the end of number, its
        // tail stays zero.
        byte[] chunk = new byte[length];
        for (int i = 0; i < length && i + offset < number.length; i++) {
            chunk[i] = number[i + offset];
        }

        // The decimal places come from this definition, not from the bytes.
        assignFromNative(chunk, type, numDecimalPlaces);

        // set negatives to zero if it's an unsigned definition
        if ((this instanceof RpgUnsigned) &&
            (value.compareTo(new BigDecimal(ZERO_STRING)) == -1)) {
            value = new BigDecimal(ZERO_STRING);
        }
    }

    // Instance method performing abs
    public final BigDecimal abs() {
        return value.abs();
    }

    // Instance method performing add
	public final BigDecimal add(int num) {
        // The sum is exact and not fitted to this definition, and value is not changed. The add,
        // mul and sub overloads all behave this way.
        BigDecimal retVal = value.add(new BigDecimal(Integer.toString(num)));

        return retVal;
    }

    // Instance method performing add
	public final BigDecimal add(long num) {
        BigDecimal retVal = value.add(new BigDecimal(Long.toString(num)));

        return retVal;
    }

    // Instance method performing add
	public final BigDecimal add(RpgNumeric num) {
        BigDecimal retVal = value.add(num.getValue());

        return retVal;
    }

    // Instance method performing add
	public final BigDecimal add(String num) {
        BigDecimal retVal = value.add(new BigDecimal(num));

        return retVal;
    }

    // Instance method performing add
	public final BigDecimal add(BigDecimal num) {
        BigDecimal retVal = value.add(num);

        return retVal;
    }

    /**
     * Takes a BigDegcimal and with the attributes specified in length of digits
     * (integers + decimals) and the number of decimals, rounds according to
     * the flag and results in leading or trailing zeroes as necessary
     */
    public static BigDecimal adjustNumericAttributes(
            BigDecimal number,
            int digits,
            int decimalPlaces,
            boolean rounded) {
        // first make sure the decimal positions match
        // effect is to round
        BigDecimal decimalPositionsMatched = null;

        // Without rounding, extra decimals are cut toward zero, so -1.239 gives -1.23 at 2 places.
        // With rounding, halves go away from zero, so 1.235 gives 1.24.
        if (!rounded) {
            decimalPositionsMatched = number.setScale(
                decimalPlaces,
                BigDecimal.ROUND_DOWN);
        }
        else {
            decimalPositionsMatched = number.setScale(
                decimalPlaces,
                BigDecimal.ROUND_HALF_UP);
        }

        // now chop left digits if more than allowed
        StringBuffer retVal = new StringBuffer(0);
        String numberString;
        int decimalPointIndex;
        int leftDigitsEnd;
        int maxLeftDigits;

        // include negative sign if necessary
        if (number.signum() == -1) {
            // The sign is taken from the unscaled input, so -0.004 at 2 decimals yields "-0.00",
            // which BigDecimal reads as zero.
            retVal.append(MINUS_SIGN);
        }

        // remove any negative signs and store the decimal value
        numberString = decimalPositionsMatched.abs().toString();

        // find the decimal point in order to carve off the leading digits
        decimalPointIndex = numberString.indexOf(DECIMAL_POINT);

        // no decimal point - everything is a left digit.
        if (decimalPointIndex == -1) {
            leftDigitsEnd = numberString.length();
        }
        else {
            leftDigitsEnd = decimalPointIndex;
        }

        // calculate the number of left digits remaining
        maxLeftDigits =
            leftDigitsEnd - (digits - decimalPlaces);

        // no left digits
        if (maxLeftDigits < 0) {
            // maxLeftDigits is the number of leading characters to drop. "12345.67" at 5 digits, 2
            // decimals gives 5 - 3 = 2 and keeps "345.67". A negative count, as for "7.50" (1 - 3
            // = -2), keeps everything.
            retVal.append(numberString);
        }
        else {
            // chop excess left digits
            retVal.append(
                numberString.substring(maxLeftDigits, numberString.length()));
        }

        // now need to bind the string to a BigDecimal object
        return new BigDecimal(retVal.toString());
    }

    /**
     * Assigns the numeric variable based on the double literal provided.
     */
    public void assign(double number, boolean rounded) {
        // route this with the BigDecimal assignment to adjust attributes
        value =
            adjustNumericAttributes(
                new BigDecimal(number),
                numDigits,
                numDecimalPlaces,
                rounded);

        // set negatives to zero if it's an unsigned definition
        if ((this instanceof RpgUnsigned) &&
            (value.compareTo(new BigDecimal(ZERO_STRING)) == -1)) {
            // This subclass test runs in the base class, so every assign path, native decoding
            // included, clamps an RpgUnsigned.
            value = new BigDecimal(ZERO_STRING);
        }
    }

    /**
     * Assigns the numeric variable based on the float literal provided.
     */
    public void assign(float number, boolean rounded) {
        // route this with the BigDecimal assignment to adjust attributes
        value =
            adjustNumericAttributes(
                new BigDecimal(number),
                numDigits,
                numDecimalPlaces,
                rounded);

        // set negatives to zero if it's an unsigned definition
        if ((this instanceof RpgUnsigned) &&
            (value.compareTo(new BigDecimal(ZERO_STRING)) == -1)) {
            value = new BigDecimal(ZERO_STRING);
        }
    }

    /**
     * Assigns the numeric variable based on the int literal provided.
     */
    public void assign (int number, boolean rounded) {
        // route this with the BigDecimal assignment to adjust attributes
        value =
            adjustNumericAttributes(
                new BigDecimal(Integer.toString(number)),
                numDigits,
                numDecimalPlaces,
                rounded);

        // set negatives to zero if it's an unsigned definition
        if ((this instanceof RpgUnsigned) &&
            (value.compareTo(new BigDecimal(ZERO_STRING)) == -1)) {
            value = new BigDecimal(ZERO_STRING);
        }
    }

    /**
     * Assigns the numeric variable based on the long literal provided.
     */
    public void assign(long number, boolean rounded) {
        // routes this with the BigDecimal assignment to adjust the attributes
        value =
            adjustNumericAttributes(
                new BigDecimal(Long.toString(number)),
                numDigits,
                numDecimalPlaces,
                rounded);

        // set negatives to zero if it's an unsigned definition
        if ((this instanceof RpgUnsigned) &&
            (value.compareTo(new BigDecimal(ZERO_STRING)) == -1)) {
            value = new BigDecimal(ZERO_STRING);
        }
    }

    /**
     * Assigns the numeric variable based on another numeric variable.
     */
    public void assign(RpgNumeric number, boolean rounded) {
        // route this with the BigDecimal assignment to adjust the attributes
        value =
            adjustNumericAttributes(
                number.getValue(),
                numDigits,
                numDecimalPlaces,
                rounded);

        // set negatives to zero if it's an unsigned definition
        if ((this instanceof RpgUnsigned) &&
            (value.compareTo(new BigDecimal(ZERO_STRING)) == -1)) {
            value = new BigDecimal(ZERO_STRING);
        }
    }

    /**
     * Assigns the numeric variable based on the String literal provided.
     */
    public void assign(String number, boolean rounded) {
        // route this with the BigDecimal assignment to adjust the attributes
        value =
            adjustNumericAttributes(
                new BigDecimal(number),
                numDigits,
                numDecimalPlaces,
                rounded);

        // set negatives to zero if it's an unsigned definition
        if ((this instanceof RpgUnsigned) &&
            (value.compareTo(new BigDecimal(ZERO_STRING)) == -1)) {
            value = new BigDecimal(ZERO_STRING);
        }
    }

    /**
     * Assigns the numeric based on the BigDecimal literal provided.
     */
    public void assign(BigDecimal number, boolean rounded) {
        // adjust the attributes and carry out the actual assignment
        value =
            adjustNumericAttributes(
                number,
                numDigits,
                numDecimalPlaces,
                rounded);

        // set negatives to zero if it's an unsigned definition
        if ((this instanceof RpgUnsigned) &&
            (value.compareTo(new BigDecimal(ZERO_STRING)) == -1)) {
            value = new BigDecimal(ZERO_STRING);
        }
    }

    /**
     * Assigns the numeric based on the short literal provided
     */
    public void assign(short number, boolean rounded) {
        // route this with the BigDecimal assignment, to carry out
        // the actual value assignment
        value =
            adjustNumericAttributes(
                new BigDecimal(Short.toString(number)),
                numDigits, numDecimalPlaces, rounded);

        // set negatives to zero if it's an unsigned definition
        if ((this instanceof RpgUnsigned) &&
            (value.compareTo(new BigDecimal(ZERO_STRING)) == -1)) {
            value = new BigDecimal(ZERO_STRING);
        }
    }

    /**
     * Assigns the numeric based on a set of bytes, of an internal numeric
     * type (1 zoned, 2 packed, 3 binary, 5 unsigned).
     */
    public void assignFromNative(
            byte[] number,
            int type,
            int decimalPlaces) throws RpgException {

        short sign = 0;
        StringBuffer signedDecimalBuffer = new StringBuffer(0);
        BigDecimal temp = null;
        byte currentByte;
        boolean isFirstNonExtraByteComputed = false;
        int digits = 0;

        int i;

        // Any type other than 1, 2, 3 or 5 reaches the default branch and leaves value unchanged.
        switch (type) {
        // Packed
        case 2:
            // the sign is held in the low nibble of the last byte
            currentByte = (byte) (number[number.length - 1] & 0xf);

            // A sign nibble of B or D means negative, and A, C, E or F means positive. A digit
            // value from 0 to 9 in the sign nibble is rejected with RpgException 907.
            if (currentByte != 0xb && currentByte != 0xd) {
                if (currentByte != 0xc && currentByte != 0xa &&
                    currentByte != 0xe && currentByte != 0xf) {
                    throw new RpgException(907);
                }
            }
            else {
                signedDecimalBuffer.append('-');
            }

            if (decimalPlaces == 0) {
                for (i = 0; i < number.length - 1; i++) {
                    // Shifting a signed byte sign-extends it, so a high nibble of 8 or 9 comes out
                    // as 0xf8 or 0xf9. The two tests below map those back to the digits 8 and 9.
                    currentByte = (byte) (number[i] >> 4);
                    if (currentByte == (byte) 0xf9) {
                        currentByte = (byte) 0x9;
                    }
                    else if (currentByte == (byte) 0xf8) {
                        currentByte = (byte) 0x8;
                    }

                    // Leading zero digits are dropped until the first nonzero one. If they are all
                    // zero, only the final digit is appended, so 00 00 0C yields "0".
                    if (isFirstNonExtraByteComputed) {
                        signedDecimalBuffer.append(currentByte);
                    }
                    else if (currentByte != 0) {
                        isFirstNonExtraByteComputed = true;
                        signedDecimalBuffer.append(currentByte);
                    }

                    currentByte = (byte) (number[i] & 0xf);

                    if (currentByte == (byte) 0xf9) {
                        currentByte = (byte) 0x9;
                    }
                    else if (currentByte == (byte) 0xf8) {
                        currentByte = (byte) 0x8;
                    }

                    if (isFirstNonExtraByteComputed) {
                        signedDecimalBuffer.append(currentByte);
                    }
                    else if (currentByte != 0) {
                        isFirstNonExtraByteComputed = true;
                        signedDecimalBuffer.append(currentByte);
                    }
                }
            }
            else {
                // number of digits still to come before the decimal point
                digits = number.length * 2 - 1 - decimalPlaces;

                // digits counts the whole digits still to read. 3 bytes carry 5 digits, so 2
                // decimals start it at 3. With 5 decimals it starts at 0, every digit is
                // fractional, and "0." is written first.
                if (digits == 0) {
                    isFirstNonExtraByteComputed = true;
                    signedDecimalBuffer.append(ZERO_STRING_DECIMAL_POINT);
                }

                for (i = 0; i < number.length - 1; i++) {
                    currentByte = (byte) (number[i] >> 4);
                    if (currentByte == (byte) 0xf9) {
                        currentByte = (byte) 0x9;
                    }
                    else if (currentByte == (byte) 0xf8) {
                        currentByte = (byte) 0x8;
                    }

                    // Once digits reaches 1 a zero is kept, so the units digit is never lost: 00
                    // 05 0C with 2 decimals gives "0.50" rather than ".50".
                    if (isFirstNonExtraByteComputed) {
                        signedDecimalBuffer.append(currentByte);
                    }
                    else if (currentByte != 0 || digits == 1) {
                        isFirstNonExtraByteComputed = true;
                        signedDecimalBuffer.append(currentByte);
                    }

                    // The point follows the digit that brings digits to 0. When digits started at
                    // 0 it goes negative here, so no second point is added.
                    if (--digits == 0) {
                        signedDecimalBuffer.append('.');
                        isFirstNonExtraByteComputed = true;
                    }

                    currentByte = (byte) (number[i] & 0xf);

                    if (currentByte == (byte) 0xf9) {
                        currentByte = (byte) 0x9;
                    }
                    else if (currentByte == (byte) 0xf8) {
                        currentByte = (byte) 0x8;
                    }

                    if (isFirstNonExtraByteComputed) {
                        signedDecimalBuffer.append(currentByte);
                    }
                    else if (currentByte != 0 || digits == 1) {
                        isFirstNonExtraByteComputed = true;
                        signedDecimalBuffer.append(currentByte);
                    }

                    if (--digits == 0) {
                        signedDecimalBuffer.append('.');
                        isFirstNonExtraByteComputed = true;
                    }
                }
            }

            // the high nibble of the last byte is always the last digit
            currentByte = (byte) (number[i] >> 4);

            // After either loop i equals number.length - 1, so this is the high nibble of the sign
            // byte. It is always written, even when it is 0.
            if (currentByte == (byte) 0xf9) {
                currentByte = (byte) 0x9;
            }
            else if (currentByte == (byte) 0xf8) {
                currentByte = (byte) 0x8;
            }

            signedDecimalBuffer.append(currentByte);

            // append the final representation of number, using the digits held
            // together with the sign
            temp = new BigDecimal(signedDecimalBuffer.toString());

            // assign the internal value, stored as a BigDecimal
            // note carry-over of mod of attributes without the 'rounded'
            // keyword
            assign(temp, false);

            break;
        // Binary
        case 3:
            // binds the value of the integer to temp
            int x = RpgLang.getIntField(number, 0, number.length);
            // The raw integer is scaled by this object's own decimal places, not by the
            // decimalPlaces argument, so 12345 with 2 decimals becomes 123.45.
            temp = new BigDecimal(Integer.toString(x));

            // retain the full length, but with the decimal point adjusted
            temp = temp.movePointLeft(getDecimalPlaces());

            // assign the internal value, stored as a BigDecimal
            // note carry-over of mod of attributes without the 'rounded'
            // keyword
            assign(temp, false);

            break;
        // Unsigned
        case 5:

            assign(RpgLang.getUnsignedField(number), false);
            break;

        // Zoned
        case 1:

            // determines the sign of the number
            sign = RpgZoned.extractZonedSign(number);

            // deal with last byte according to the extracted sign of the
            // number
            if (sign == 2) { // invalid
                throw new RpgException(907);
            }
            else if (sign == 1) { // negative
                signedDecimalBuffer.append('-');
            }

            // deal with all bytes but the last one
            if (decimalPlaces == 0) {
                // if the number is an integer, find the first non-zero digit
                // and save it
                for (i = 0; i < number.length - 1; i++) {
                    // Only the low nibble carries the digit, so OR-ing in 0x30 makes the zero test
                    // independent of the zone bits. An all-zero run leaves i at the last byte.
                    currentByte = (byte) (0x30 | (number[i] & 0xf));

                    if (currentByte != (byte) (0x30)) {
                        break;
                    }
                }

                // now process remaining numbers
                for (;i < number.length - 1; i++) {
                    currentByte = (byte) (number[i] & 0xf);

                    signedDecimalBuffer.append(currentByte);
                }

                // now do the last byte
                currentByte = (byte) (number[number.length - 1] & 0xf);

                signedDecimalBuffer.append(currentByte);
            }
            else {
                // There is one byte per digit, so the first number.length - decimalPlaces bytes
                // are whole digits. A result of zero or less means there are none.
                int wholeDigitsEnd = number.length - decimalPlaces;

                i = 0;

                if (wholeDigitsEnd > 0) {
                    // In the case of a real number, we can accurately determine
                    // where the whole section ends
                    // find the first non-zero digit
                    for (i = 0; i < wholeDigitsEnd; i++) {
                        currentByte = (byte) (0x30 | (number[i] & 0xf));

                        if (currentByte != (byte) (0x30)) {
                            break;
                        }
                    }

                    // now process remaining numbers in the whole section of
                    // the number
                    for (;i < wholeDigitsEnd; i++) {
                        currentByte = (byte) (number[i] & 0xf);

                        signedDecimalBuffer.append(currentByte);
                    }
                }

                // if we end up with an empty whole-portion, add a '0'
                if (signedDecimalBuffer.capacity() == 0) {
                    // The buffer was created with capacity 0 and grows only on an append. So this
                    // runs only when neither a minus sign nor a whole digit was written. A
                    // negative value continues as in "-.5", which BigDecimal parses.
                    signedDecimalBuffer.append(ZERO_STRING);
                }

                // insert the decimal point at this point
                signedDecimalBuffer.append(DECIMAL_POINT);

                // all remaining numbers up to second-last byte are included
                if (decimalPlaces > 1) {
                    // If whole digits were read, i already points at the first fractional byte.
                    // The last byte is always handled below, so a single decimal needs no loop.
                    for (; i < number.length - 1; i++) {
                        currentByte = (byte) (number[i] & 0xf);

                        signedDecimalBuffer.append(currentByte);
                    }
                }

                // now do the last byte
                currentByte = (byte) (number[number.length - 1] & 0xf);

                signedDecimalBuffer.append(currentByte);
            }

            // append the final representation of number, using the digits held
            // together with the sign
            temp = new BigDecimal(signedDecimalBuffer.toString());

            // assign the internal value, stored as a BigDecimal
            // note carry-over of mod of attributes without the 'rounded'
            // keyword
            assign(temp, false);
            break;

        default:
            break;
        }
    }

    /**
     * Gets a two-byte array (fewer than 5 digits) or a four-byte array
     * representing the multiplied down integer value of this number
     */
    public final byte[] binaryValue() {
        String signedDecimalString;
        BigDecimal decimalPositionsMatched = null;

        int numberIndex;
        int integralValue;

        // scale (make integral) value into the number of specific bytes
        decimalPositionsMatched =
            value.setScale(numDecimalPlaces, BigDecimal.ROUND_DOWN);

        // store the decimal value as a string
        signedDecimalString = decimalPositionsMatched.toString();

        numberIndex = 0;
        short maxLeftDigits;
        short numLeftDigits;
        short decimalIndex;
        short leadingZeroDigits;
        int fractionDigits;

        if (decimalPositionsMatched.signum() == -1) {
            // Step over the minus sign; the magnitude is built first and negated at the end.
            numberIndex++;
        }

        maxLeftDigits = (short)(numDigits - numDecimalPlaces);

        // determine the number of left digits
        decimalIndex =
            (short)(signedDecimalString.indexOf(DECIMAL_POINT));

        if (decimalIndex == -1) {
            numLeftDigits = (short)(signedDecimalString.length());
        }
        else {
            numLeftDigits = decimalIndex;
        }

        if (decimalPositionsMatched.signum() == -1) {
            numLeftDigits--;
        }

        // determine if any digits need to be disregarded
        if (numLeftDigits > maxLeftDigits) {
            // Example: at 4 digits, 2 decimals, 123.45 has 3 whole digits where only 2 fit. The
            // "1" is skipped and 2345 is encoded.
            leadingZeroDigits = (short)(numLeftDigits - maxLeftDigits);
            numberIndex += leadingZeroDigits;
        }

        // calculate value of number
        integralValue = 0;

        // interpret left digits
        while ((numberIndex < signedDecimalString.length()) &&
                (signedDecimalString.charAt(numberIndex) >= '0') &&
                (signedDecimalString.charAt(numberIndex) <= '9')) {

            integralValue = integralValue * 10 +
                (signedDecimalString.charAt(numberIndex) - '0');

            numberIndex++;
        }

        fractionDigits = 0;

        if ((numberIndex < signedDecimalString.length()) &&
                (signedDecimalString.charAt(numberIndex) == '.')) {

            numberIndex++;
            // interpret right digits
            while ((numberIndex < signedDecimalString.length()) &&
                    (signedDecimalString.charAt(numberIndex) >= '0') &&
                    (signedDecimalString.charAt(numberIndex) <= '9')) {

                integralValue = integralValue * 10 +
                    (signedDecimalString.charAt(numberIndex) - '0');

                numberIndex++;
                fractionDigits++;
            }
        }


        // This makes the result value × 10^numDecimalPlaces even when the string holds fewer
        // fraction digits.
        while (fractionDigits < numDecimalPlaces) {
            fractionDigits++;
            integralValue *= 10;
        }

        if (decimalPositionsMatched.signum() == -1) {
            integralValue = -integralValue;
        }

        // interpret value
        byte[] integerBinaryValue = null;

        // short
        if (numDigits < 5) {
            // The bytes are big-endian two's complement, and only the low 16 or 32 bits are kept,
            // so -1234 at 4 digits gives FB 2E.
            integerBinaryValue = new byte[2];

            // extract the lower bits and load into array
            integerBinaryValue[1] =
                (byte)(integralValue & 0x000000ff);
            integerBinaryValue[0] =
                (byte)((integralValue & 0x0000ff00) >> 8);
        }
        // int
        else {
            integerBinaryValue = new byte[4];

            // extract the lower bits and load into array
            integerBinaryValue[3] =
                (byte)(integralValue & 0x000000ffL);
            integerBinaryValue[2] =
                (byte)((integralValue & 0x0000ff00L) >> 8);
            integerBinaryValue[1] =
                (byte)((integralValue & 0x00ff0000L) >> 16);
            integerBinaryValue[0] =
                (byte)((integralValue & 0xff000000L) >> 24);
        }

        return integerBinaryValue;
    }

    /**
     * Gets a byte value from the current Numeric's value.
     */
    public byte byteValue() {
        // intValue drops the fraction, and the byte conversion keeps the low 8 bits, so 300 gives
        // 44.
        return (new Integer(value.intValue())).byteValue();
    }

    public byte byteValue(int offset) {
        // This reads one raw native byte at offset; it does not convert the numeric value.
        long retVal = primitiveValue(offset, 1);
        return (byte)retVal;
    }
    
    /**
     * Converts the character form of a floating point number (optional
     * leading blanks, sign, digits, '.' or ',' and an optional exponent)
     * into a double. Only 17 significant digits are used. Returns 0 if
     * anything but blanks follows the number.
     */
    public static double charToFloat(byte[] chars) {
        // chars must hold at least one non-blank byte, because the sign test below reads
        // chars[index] without a length check.
        int index = 0;
        int negative = 0;
        int digitCount = 0;
        int fractionCount = 0;
        int exponentValueNegative = 0;
        int totalExponentValue = 0;
        int noIntegralPartDigits = 0;
        int integralDigitStartIndex = 0;
        int fractionalDigitStartIndex = 0;

        // double value to calculate and return
        double finalValueToReturn = 0;

        // skip leading blanks
        while ((index < chars.length) &&
                (chars[index] == ' ')) {
            index++;
        }

        // process the sign
        if (chars[index] == '-') {
            negative = 1;
            index++;
        }
        else if (chars[index] == '+') {
            index++;
        }

        // skip leading zeroes
        while ((index < chars.length) &&
                (chars[index] == '0')) {
            // Leading zeros are skipped so they do not count against the 17 significant digits.
            index++;
        }

        // get any digits before the decimal point
        if ((index < chars.length) &&
                (chars[index] >= '0') &&
                (chars[index] <= '9')) {
            integralDigitStartIndex = index;
            do {
                digitCount++;
                index++;
            }
            while ((index < chars.length) &&
                   (chars[index] >= '0') &&
                   (chars[index] <= '9'));
        }
        else {
            // With no integral digits, zeros right after the point are not significant; they only
            // lower the exponent.
            noIntegralPartDigits = 1;
        }

        // decimal point (some languages use a comma)
        if ((index < chars.length) &&
                ((chars[index] == '.') ||
                (chars[index] == ','))) {
            // Example: "0.00123" skips the leading 0 and counts the two zeros after the point as
            // exponent -2. It then reads 123 with three more decrements, giving 123 × 10^-5.
            if (noIntegralPartDigits != 0) {
                // zeroes directly after the point only shift the exponent
                while (true) {
                    index++;
                    if ((index >= chars.length) || (chars[index] != '0')) {
                        break;
                    }
                    totalExponentValue--;
                }
            }
            else {
                index++;
            }

            // any fractional digits... .ffffffff...
            if ((index < chars.length) &&
                    (chars[index] >= '0') &&
                    (chars[index] <= '9')) {
                // Each fractional digit lowers the exponent by one, so "12.5" is read as 125 ×
                // 10^-1.
                fractionalDigitStartIndex = index;

                do {
                    totalExponentValue--;
                    fractionCount++;
                    index++;
                }
                while ((index < chars.length) &&
                       (chars[index] >= '0') &&
                       (chars[index] <= '9'));
            }
        }

        // an E (or e), indicating what follows is the exponent
        if ((index < chars.length) &&
                ((chars[index] == 'e') ||
                (chars[index] == 'E'))) {
            int exponentValue = 0;

            index++;

            // skip a -
            if (chars[index] == '-') {
                exponentValueNegative = 1;
                index++;
            }
            // skip a '+'
            else if (chars[index] == '+') {
                index++;
            }

            // extract the exponent
            while ((index < chars.length) &&
                    (chars[index] >= '0') &&
                    (chars[index] <= '9')) {
                exponentValue = exponentValue * 10 + (chars[index] - '0');
                index++;
            }

            // make it negative if necessary
            if (exponentValueNegative != 0) {
                totalExponentValue -= exponentValue;
            }
            // or positive
            else {
                totalExponentValue += exponentValue;
            }
        }

        // only trailing blanks may follow the number
        if (index < chars.length) {
            // skip any trailing space
            while ((index < chars.length) &&
                    (chars[index] == ' ')) {
                index++;
            }

            // if we're still not at the end, there's a problem
            if (index != chars.length) {
                return 0;
            }
        }

        // keep at most 17 significant digits, the dropped ones move into
        // the exponent
        if (digitCount >= 17) {
            // Example: 20 integral and 3 fractional digits give exponent -3 + 3 + 3 = 3, applied
            // to the first 17 digits.
            totalExponentValue += digitCount - 17 + fractionCount;
            digitCount = 17;
            fractionCount = 0;
        }
        else if (fractionCount >= 17 - digitCount) {
            // Here only fractional digits are dropped: "1." followed by 20 digits goes from
            // exponent -20 to -16 and keeps 16 of them.
            totalExponentValue += fractionCount + digitCount - 17;
            fractionCount = 17 - digitCount;
        }

        // process the whole (integral) part of the value
        for (int digitsIndex = 0; digitsIndex < digitCount; digitsIndex++) {
            finalValueToReturn = finalValueToReturn * 10.0 +
                (chars[integralDigitStartIndex++] - '0');
        }

        // then process the fractional part
        for (int digitsIndex = 0; digitsIndex < fractionCount; digitsIndex++) {
            finalValueToReturn = finalValueToReturn * 10.0 +
                (chars[fractionalDigitStartIndex++] - '0');
        }

        if (totalExponentValue > 0) {
            do {
                // This multiplies one power of ten at a time, so a value past the double range
                // becomes Infinity.
                finalValueToReturn *= 10;
            }
            while (--totalExponentValue > 0);
        }
        else if (totalExponentValue < 0) {
            // divide in two steps to keep the divisor within range
            if (totalExponentValue < -308) {
                // A power of ten above 10^308 overflows a double to Infinity. So exponent -320
                // first divides by 10^12, then by 10^308.
                double multiplier = 1;
                do {
                    multiplier *= 10;
                }
                while (++totalExponentValue < -308);

                finalValueToReturn /= multiplier;
            }

            double multiplier = 1;
            do {
                multiplier *= 10;
            }
            while (++totalExponentValue < 0);

            finalValueToReturn /= multiplier;
        }

        // negate the value if the original number was negative
        if (negative != 0) {
            return -finalValueToReturn;
        }

        return finalValueToReturn;
    }

    /**
     * Compares the current value of the Numeric as to a byte literal.
     *
     * @param number A byte to compare to.
     *
     * @return int -1, 0 or 1 as <code>this</code> is numerically less than,
     * equal to, or greater than <code>number</code>.
     */
    public int compare(byte number) {
        return value.compareTo(new BigDecimal(Byte.toString(number)));
    }

    /**
     * Comparison with a double is not supported.
     *
     * @param number A double to compare to.
     *
     * @return always 0.
     */
    public int compare(double number) {
        return 0;
    }

    /**
     * Comparison with a float is not supported.
     *
     * @param number A float to compare to.
     *
     * @return always 0.
     */
    public int compare(float number) {
        return 0;
    }

    /**
     * Compares the current value of the Numeric as to an int literal.
     *
     * @param number An int to compare to.
     *
     * @return int -1, 0 or 1 as <code>this</code> is numerically less than,
     * equal to, or greater than <code>number</code>.
     */
    public int compare(int number) {
        int result = 0;

        // make a BigDecimal representation retaining the attributes
        result = compare(new BigDecimal(Integer.toString(number)));

        return result;
    }

    /**
     * Compares the current value of the Numeric as to a long literal.
     *
     * @param number A long to compare to.
     *
     * @return int -1, 0 or 1 as <code>this</code> is numerically less than,
     * equal to, or greater than <code>number</code>.
     */
    public int compare(long number) {
        int result = 0;

        // make a BigDecimal representation retaining the attributes
        result = compare(new BigDecimal(Long.toString(number)));

        return result;
    }

    /**
     * Compares the current value of the Numeric as to another Numeric literal.
     *
     * @param number A Numeric to compare to.
     *
     * @return int -1, 0 or 1 as <code>this</code> is numerically less than,
     * equal to, or greater than <code>number</code>.
     */
    public int compare(RpgNumeric number) {
        // make a BigDecimal representation retaining the attributes
        int result = value.compareTo(number.getValue());

        return result;
    }
    
    /**
     * Compares the current value of the Numeric as to a String literal.
     *
     * @param number A String to compare to.
     *
     * @return int -1, 0 or 1 as <code>this</code> is numerically less than,
     * equal to, or greater than <code>number</code>.
     */
    public int compare(String number) {
        // make a BigDecimal representation retaining the attributes
        int result = value.compareTo(new BigDecimal(number));

        return result;
    }

    /**
     * Compares the current value of the Numeric as to a BigDecimal literal.
     *
     * @param number A BigDecimal to compare to.
     *
     * @return int -1, 0 or 1 as <code>this</code> is numerically less than,
     * equal to, or greater than <code>number</code>.
     */
	public int compare(BigDecimal number) {
        return value.compareTo(number);
    }

    /**
     * Compares the current value of the Numeric as to a short literal.
     *
     * @param number A short to compare to.
     *
     * @return int -1, 0 or 1 as <code>this</code> is numerically less than,
     * equal to, or greater than <code>number</code>.
     */
    public int compare(short number) {
        // make a BigDecimal representation retaining the attributes
        return value.compareTo(new BigDecimal(Short.toString(number)));
    }

    /**
     * Takes a double and performs the numeric conversion implicit to an overlay
     * and places the resulting byte array into numeric storage at the
     * appropriate offset
     */
    public void copyInOverlay(double value, int offset, int decimalPlaces)
            throws RpgException {

        // simply convert to the appropriate type of binary array and route
        // normally
        copyInOverlay(
            RpgOverlay.convertToByteArray(
                value, decimalPlaces),
                offset);
    }

    /**
     * Takes a long and performs the numeric conversion implicit to an overlay
     * and places the resulting byte array into numeric storage at the
     * appropriate offset
     */
    public void copyInOverlay(long value, int offset, int decimalPlaces)
            throws RpgException {

        // simply convert to the appropriate type of binary array and route
        // normally
        copyInOverlay(
            RpgOverlay.convertToByteArray(
                value, decimalPlaces),
                offset);
    }

    /**
     * Takes a RPGNumeric and performs the numeric conversion implicit to an
     * overlay and places the resulting byte array into numeric storage at the
     * appropriate offset
     */
    public void copyInOverlay(RpgNumeric value, int offset) throws RpgException {
        // Both objects must be an RpgPacked, RpgZoned, RpgBinary or RpgUnsigned, because for any
        // other class getBytes returns null.
        copyInOverlay(value.getBytes(), offset);
    }

    /**
     * Takes a generic Number and performs the numeric conversion implicit
     * to an overlay and places the resulting byte array into numeric storage
     * at the appropriate offset
     */
    public void copyInOverlay(Number value, int offset) throws RpgException {

        // Any other Number, such as BigDecimal, matches no branch and leaves this object
        // unchanged.
        if (value instanceof Float) {
            copyInOverlay(RpgOverlay.convertToByteArray(((Float)value)), offset);
        }
        else if (value instanceof Double) {
            copyInOverlay(RpgOverlay.convertToByteArray(((Double)value)), offset);
        }
        else if (value instanceof Byte) {
            copyInOverlay(RpgOverlay.convertToByteArray(((Byte)value)), offset);
        }
        else if (value instanceof Short) {
            copyInOverlay(RpgOverlay.convertToByteArray(((Short)value)), offset);
        }
        else if (value instanceof Integer) {
            copyInOverlay(
                RpgOverlay.convertToByteArray(
                    ((Integer)value).intValue()),
                    offset);
        }
        else if (value instanceof Long) {
            copyInOverlay(RpgOverlay.convertToByteArray(((Long)value)), offset);
        }
    }

    /**
     * Takes a byte stream corresponding to a subfield, and inserts it into this
     * Object's data area, then invalidates this object and forces it to be
     * reconstructed from the Native data (beginning with the conversion to
     * a native type)
     */
    public void copyInOverlay(byte[] value, int offset) throws RpgException {
        // getBytes builds a fresh array from value, so the bytes are patched in a copy and take
        // effect only through the decode below.
        byte[] binaryValue = getBytes();

        for (int j = 0; j < value.length; j++) {
            // offset + value.length must not exceed the native length. If it does, the exception
            // is thrown before value changes.
            binaryValue[offset + j] = value[j];
        }

        // now convert the number from the native format to a BigDecimal,
        // upon which the subclass specific data members can be assigned,
        // e.g. digits and decimals
        if (this instanceof RpgPacked) {
            // Decoding ends in assign, so the patched number is re-fitted to this definition, and
            // an RpgUnsigned clamps negatives to zero.
            assignFromNative(
                binaryValue,
                2,
                getDecimalPlaces());
        }
        else if (this instanceof RpgZoned) {
            assignFromNative(
                binaryValue,
                1,
                getDecimalPlaces());
        }
        else if (this instanceof RpgBinary) {
            assignFromNative(
                binaryValue,
                3,
                getDecimalPlaces());
        }
        else if (this instanceof RpgUnsigned) {
            assignFromNative(
                binaryValue,
                5,
                getDecimalPlaces());
        }
    }

    /**
     * Divides the current value of the Numeric by a literal and returns the
     * result.
     *
     * @param num An int to divide by.
     *
     * @return A BigDecimal representing the result of the division.
     */
    public final BigDecimal div(int num) {
        // setScale(31) without a rounding mode throws ArithmeticException if value has more than
        // 31 decimals. The quotient keeps scale 31 and is cut there, so 10 / 3 gives 3. followed
        // by 31 threes. A zero divisor throws ArithmeticException.
        BigDecimal retVal =
            value.setScale(31).divide(
                new BigDecimal(Integer.toString(num)),
                BigDecimal.ROUND_DOWN);

        return retVal;
    }
    
    /**
     * Divides the current value of the Numeric by a literal and returns the
     * result.  Also, assigns the remainder.
     *
     * @param num An int to divide by.
     *
     * @return A BigDecimal representing the result of the division.
     */
    public final BigDecimal div(int num,
            RpgNumeric remainder,
            int remainderDigits,
            int remainderDecimalPlaces,
            boolean remainderRounded) {
        // remainderDigits and remainderDecimalPlaces size the truncated quotient, not the
        // remainder. 17 / 5 with (3, 0) cuts 3.4 to 3, so the remainder is 17 - 5 × 3 = 2, which
        // remainder.assign then fits to its own definition.
        BigDecimal workingValue = value.setScale(31);
        BigDecimal divisor = new BigDecimal(Integer.toString(num));
        BigDecimal retVal =
            workingValue.divide(divisor, BigDecimal.ROUND_DOWN);
        BigDecimal integerBDResultValue =
            new RpgNumeric(
                    retVal, remainderDigits, remainderDecimalPlaces).getValue();

        // assign the remainder portion of the division
        remainder.assign(
            workingValue.subtract(divisor.multiply(integerBDResultValue)),
                false);

        return retVal;
    }

    /**
     * Divides the current value of the Numeric by a literal and returns the
     * result.
     *
     * @param num A long to divide by.
     *
     * @return A BigDecimal representing the result of the division.
     */
	public final BigDecimal div(long num) {
        BigDecimal retVal =
            value.setScale(31).
                divide(new BigDecimal(Long.toString(num)),
                    BigDecimal.ROUND_DOWN);

        return retVal;
    }

    /**
     * Divides the current value of the Numeric by a literal and returns the
     * result.  Also, assigns the remainder.
     *
     * @param num A long to divide by.
     *
     * @return A BigDecimal representing the result of the division.
     */
	public final BigDecimal div(long num,
            RpgNumeric remainder,
            int remainderDigits,
            int remainderDecimalPlaces,
            boolean remainderRounded) {
        // The quotient and remainder follow the same rule as div(int, RpgNumeric, int, int,
        // boolean).
        BigDecimal workingValue = value.setScale(31);
        BigDecimal divisor = new BigDecimal(Long.toString(num));
        BigDecimal retVal =
            workingValue.divide(divisor, BigDecimal.ROUND_DOWN);
        BigDecimal integerBDResultValue =
            new RpgNumeric(
                    retVal, remainderDigits, remainderDecimalPlaces).getValue();

        // assign the remainder portion of the division
        remainder.assign(
            workingValue.subtract(divisor.multiply(integerBDResultValue)),
                false);

        return retVal;
    }

    /**
     * Divides the current value of the Numeric by a literal and returns the
     * result.
     *
     * @param num A RPGNumeric to divide by.
     *
     * @return A BigDecimal representing the result of the division.
     */
	public final BigDecimal div(RpgNumeric num) {
        BigDecimal retVal =
            value.setScale(31).
                divide(num.getValue(),
                    BigDecimal.ROUND_DOWN);

        return retVal;
    }

    /**
     * Divides the current value of the Numeric by a literal and returns the
     * result.  Also, assigns the remainder.
     *
     * @param num A Numeric to divide by.
     *
     * @return A BigDecimal representing the result of the division.
     */
    public final BigDecimal div(RpgNumeric num,
            RpgNumeric remainder,
            int remainderDigits,
            int remainderDecimalPlaces,
            boolean remainderRounded) {
        // This follows the same rule as div(int, RpgNumeric, int, int, boolean). The extra
        // setScale only pads the truncated quotient to remainderDecimalPlaces.
        BigDecimal workingValue = this.value.setScale(31);
        BigDecimal divisor = num.getValue();
        BigDecimal retVal =
            workingValue.divide(divisor, BigDecimal.ROUND_DOWN);
        BigDecimal integerBDResultValue =
            new RpgNumeric(
                retVal,
                remainderDigits,
                remainderDecimalPlaces).getValue().
                    setScale(remainderDecimalPlaces);

        // assign the remainder portion of the division
        remainder.assign(
                workingValue.subtract(
                        divisor.multiply(integerBDResultValue)),
                false);
        return retVal;
    }

    /**
     * Divides the current value of the Numeric by a literal and returns the
     * result.
     *
     * @param num A String to divide by.
     *
     * @return A BigDecimal representing the result of the division.
     */
	public final BigDecimal div(String num) {
        BigDecimal retVal =
            value.setScale(31).
                divide(new BigDecimal(num),
                    BigDecimal.ROUND_DOWN);

        return retVal;
    }

    /**
     * Divides the current value of the Numeric by a literal and returns the
     * result.  Also, assigns the remainder.
     *
     * @param num A String to divide by.
     *
     * @return A BigDecimal representing the result of the division.
     */
	public final BigDecimal div(String num,
            RpgNumeric remainder,
            int remainderDigits,
            int remainderDecimalPlaces,
            boolean remainderRounded) {
        // The quotient and remainder follow the same rule as div(int, RpgNumeric, int, int,
        // boolean).
        BigDecimal workingValue = value.setScale(31);
        BigDecimal divisor = new BigDecimal(num);
        BigDecimal retVal =
            workingValue.divide(divisor, BigDecimal.ROUND_DOWN);
        BigDecimal integerBDResultValue =
            new RpgNumeric(
                    retVal, remainderDigits, remainderDecimalPlaces).getValue();

        // assign the remainder portion of the division
        remainder.assign(
            workingValue.subtract(divisor.multiply(integerBDResultValue)),
                false);

        return retVal;
    }

    /**
     * Divides the current value of the Numeric by a literal and returns the
     * result.
     *
     * @param num A BigDecimal to divide by.
     *
     * @return A BigDecimal representing the result of the division.
     */
	public final BigDecimal div(BigDecimal num) {
        BigDecimal retVal =
            value.setScale(31).
                divide(num, BigDecimal.ROUND_DOWN);
        return retVal;
    }

    /**
     * Divides the current value of the Numeric by a literal and returns the
     * result.  Also, assigns the remainder.
     *
     * @param num A BigDecimal to divide by.
     *
     * @return A BigDecimal representing the result of the division.
     */
	public final BigDecimal div(BigDecimal num,
            RpgNumeric remainder,
            int remainderDigits,
            int remainderDecimalPlaces,
            boolean remainderRounded) {
        // The quotient and remainder follow the same rule as div(int, RpgNumeric, int, int,
        // boolean).
        BigDecimal workingValue = value.setScale(31);
        BigDecimal retVal =
            workingValue.divide(num, BigDecimal.ROUND_DOWN);
        BigDecimal integerBDResultValue =
            new RpgNumeric(
                    retVal, remainderDigits, remainderDecimalPlaces).getValue();

        // assign the remainder portion of the division
        remainder.assign(
            workingValue.subtract(num.multiply(integerBDResultValue)),
                false);

        return retVal;
    }

    /**
     * Returns the current value of a Numeric as a double.
     *
     * @return The double value of the Numeric.
     */
    public double doubleValue() {
        return value.doubleValue();
    }

    public double doubleValue(int offset) {
        // This reinterprets the 8 native bytes at offset as IEEE 754 double bits.
        long retVal = longValue(offset);

        return Double.longBitsToDouble(retVal);
    }
    
    /**
     * Utility function to convert a double to the same character form used
     * by IBM i.
     *
     * @param floatToConvert the double to be converted.
     * @param decimalCharacter the decimal point or comma, whatever is
     * required for local NLS, '.' is used if it's neither of those values.
     * @return the array of bytes representing textual char data. 
     */
    public static byte[] floatToChar(double floatToConvert,
        char decimalCharacter) {

        // 16 digits are written: the leading one plus 15 after the decimal character, cut rather
        // than rounded.
        int maxFracDigits = 15; // max number of digits after decimal
        byte[] floatBytes = null;
        double floatPart, temp;
        int exp, index = 0;
        int fracDigitsIndex = 0;
        int digit = 0;

        // if the local NLS char is neither , or ., use .
        if ((decimalCharacter != '.') && (decimalCharacter != ',')) {
            decimalCharacter = '.';
        }

        // zero has a fixed representation
        if (floatToConvert == 0.0) {
            // -0.0 equals 0.0, so it also gets this form, with a plus sign.
            floatBytes = "+0.000000000000000E+000".getBytes();
            // assign the decimal character from the local NLS or default '.'
            floatBytes[2] = (byte) decimalCharacter;
            return floatBytes;
        }

        // sign, 16 digits, decimal character, 'E', exponent sign and
        // 3 exponent digits
        floatBytes = new byte[23];

        if (floatToConvert < 0.0) {
            floatToConvert = -floatToConvert;
            floatBytes[index++] = '-';
        }
        else {
            floatBytes[index++] = '+';
        }

        // this function performs flr(log(floatToConvert)/log(radix)),
        // so just 10 in this case
        exp = (int) Math.floor(Math.log(floatToConvert)/Math.log(10));

        // exp is the power of ten of the leading digit. 1234.5 gives exp 3 and floatPart 1.2345,
        // so the output starts "+1.2345" and ends "E+003".
        temp = Math.pow(10, exp);
        // normalize floatPart to lie prior to the point
        floatPart = floatToConvert/temp;
        // if the normalized floatPart rounds to a power of 10
        if (Math.floor(floatPart) > 9) {
            floatPart = 1.0;
            exp++;
        }

        // calculate and add first max_frac_digits digits
        while (fracDigitsIndex < maxFracDigits+1) {
            // truncate
            digit = (int) floatPart;

            // apply to trailing digits of original number
            floatPart = (floatPart-digit)*10;

            // add character
            floatBytes[index++] = (byte) ('0'+digit);

            // place a point after the first digit
            if (fracDigitsIndex == 0) {
                floatBytes[index++] = (byte) decimalCharacter;
            }
            fracDigitsIndex++;
        }

        floatBytes[index++] = (byte) 'E';

        // the next flow processes the exponent
        if (exp < 0) {
            floatBytes[index++] = (byte) '-';
            exp = -exp;
        }
        else {
            floatBytes[index++] = (byte) '+';
        }

        // hundreds digit of the exponent
        temp = (double)(exp/100);
        // A double's decimal exponent never needs more than three digits.
        floatBytes[index++] = (byte) ('0'+temp);
        floatPart = exp%100;

        // tens digit of the exponent
        temp = floatPart/10;
        // temp is a double such as 2.5 for exponent 25; the byte cast drops the fraction, leaving
        // the digit.
        floatBytes[index++] = (byte)('0'+temp);

        // units digit of the exponent
        floatPart = floatPart%10;
        floatBytes[index++] = (byte)('0'+floatPart);

        return floatBytes;
    }

    /**
     * Utility function to convert a float to the same character form used
     * by IBM i.
     *
     * @param floatToConvert the float to be converted.
     * @param decimalCharacter the decimal point or comma, whatever is
     * required for local NLS, '.' is used if it's neither of those values.
     * @return the array of bytes representing textual char data. 
     */
    public static byte[] floatToChar(float floatToConvert,
        char decimalCharacter) {

        // 8 digits are written: the leading one plus 7 after the decimal character, cut rather
        // than rounded.
        int maxFracDigits = 7; // max number of digits after decimal
        byte[] floatBytes = null;
        double temp;
        int exp, index = 0;
        float floatPart;
        int fracDigitsIndex = 0;
        int digit = 0;
        
        // if the local NLS char is neither , or ., use .
        if ((decimalCharacter != '.') && (decimalCharacter != ',')) {
            decimalCharacter = '.';
        }

        // zero has a fixed representation
        if (floatToConvert == 0.0) {
            floatBytes = "+0.0000000E+00".getBytes();
            // assign the decimal character from the local NLS or default '.'
            floatBytes[2] = (byte) decimalCharacter;
            return floatBytes;
        }

        // sign, 8 digits, decimal character, 'E', exponent sign and
        // 2 exponent digits
        floatBytes = new byte[14];

        if (floatToConvert < 0) {
            floatToConvert = -floatToConvert;
            floatBytes[index++] = '-';
        }
        else {
            floatBytes[index++] = '+';
        }

        // this function performs flr(log(floatToConvert)/log(radix)),
        // so just 10 in this case
        exp = (int) Math.floor(Math.log(floatToConvert)/Math.log(10));

        // Example: 0.5f gives exp -1 and floatPart 5, producing "+5.0000000E-01".
        temp = Math.pow(10, exp);
        // normalize floatPart to lie prior to the point
        floatPart = (float) (floatToConvert/temp);

        // if the normalized floatPart rounds to a power of 10
        if (Math.floor(floatPart) > 9) {
            floatPart = 1;
            exp++;
        }

        // calculate and add first max_frac_digits digits
        while (fracDigitsIndex < maxFracDigits+1) {
            // truncate
            digit = (int) floatPart;

            // apply to trailing digits of original number
            floatPart = (float) (((double) floatPart - digit) * 10.0);

            // add character
            floatBytes[index++] = (byte) ('0'+digit);

            // place a point after the first digit
            if (fracDigitsIndex == 0) {
                floatBytes[index++] = (byte) decimalCharacter;
            }
            fracDigitsIndex++;
        }

        floatBytes[index++] = (byte) 'E';

        // next flow processes the exponent
        if (exp < 0) {
            floatBytes[index++] = (byte) '-';
            exp = -exp;
        }
        else {
            floatBytes[index++] = (byte) '+';
        }

        // A float's decimal exponent lies between -45 and 38, so two digits suffice. The byte
        // casts below drop the fraction of floatPart / 10.
        floatPart = exp;

        // tens digit of the exponent
        temp = floatPart/10;
        floatBytes[index++] = (byte) ('0'+temp);

        // units digit of the exponent
        floatPart = floatPart%10;
        floatBytes[index++] = (byte) ('0'+floatPart);

        return floatBytes;
    }

    /**
     * Returns the current value of a Numeric as a float.
     *
     * @return The float value of the Numeric.
     */
    public float floatValue() {
        return value.floatValue();
    }

    public float floatValue(int offset) {
        // This reinterprets the 4 native bytes at offset as IEEE 754 float bits.
        int retVal = intValue(offset);

        return Float.intBitsToFloat(retVal);
    }
    
    /**
     * Returns a byte array for 'this' object's type and value.
     */
    protected byte[] getBytes() {
        if (this instanceof RpgPacked) {
            return packedValue();
        }
        else if (this instanceof RpgZoned) {
            return zonedValue();
        }
        else if (this instanceof RpgBinary) {
            return binaryValue();
        }
        else if (this instanceof RpgUnsigned) {
            return unsignedValue();
        }

        // This is reached for a plain RpgNumeric or any other class. Callers index the result
        // directly, so they need one of the four subclasses above.
        return null;
    }
    
    
    /**
     * Rereturns the decimal places of the variable.
     *
     * @return The decimal positions of the Numeric.
     */
    public final int getDecimalPlaces() {
        return numDecimalPlaces;
    }
    
    /**
     * Returns the number of digits for a Numeric.
     *
     * @return The digit count of the Numeric.
     */
    public final int getDigits() {
        return numDigits;
    }

    /**
     * Returns a new negated Numeric.
     *
     * @return A new Numeric that is negated.
     */
    public final RpgNumeric getNegatedValue() {
        // The negated copy goes through the truncating constructor of the base class, so getBytes
        // returns null for it.
        return new RpgNumeric(value.negate(), numDigits, numDecimalPlaces);
    }
    
    /**
     * Returns the BigDecimal representation of the Numeric.
     *
     * @return The BigDecimal representation of the Numeric.
     */
    public final BigDecimal getValue() {
        return value;
    }

    /**
     * Returns the current value of the Numeric as an int.
     *
     * @return int value of the Numeric.
     */
    public int intValue() {
        return value.intValue();
    }

    public int intValue(int offset) {
        long retVal = primitiveValue(offset, 4);
        return (int)retVal;
    }
    
    /**
     * Gets a one-, two-, four- or eight-byte array (up to 3, 5, 10 or more
     * digits) representing the integer part of this number.
     */
    public final byte[] integerValue() {
        final short LARGE = 5;

        String signedDecimalString;
        BigDecimal decimalPositionsMatched = null;

        int numberIndex;
        long integralValue;

        // scale (make integral) value into the number of specific bytes
        decimalPositionsMatched =
            value.setScale(numDecimalPlaces, BigDecimal.ROUND_DOWN);

        // store the decimal value as a string
        signedDecimalString = decimalPositionsMatched.toString();

        numberIndex = 0;
        short maxLeftDigits;
        short numLeftDigits;
        short decimalIndex;
        short leadingZeroDigits;

        if (decimalPositionsMatched.signum() == -1) {
            numberIndex++;
        }

        maxLeftDigits = (short)(numDigits - numDecimalPlaces);

        // determine the number of left digits
        decimalIndex = (short)(signedDecimalString.indexOf(DECIMAL_POINT));
        
        if (decimalIndex == -1) {
            numLeftDigits = (short)(signedDecimalString.length());
        }
        else {
            numLeftDigits = decimalIndex;
        }

        if (decimalPositionsMatched.signum() == -1) {
            numLeftDigits--;
        }

        // determine if any digits need to be disregarded
        if (numLeftDigits > maxLeftDigits) {
            leadingZeroDigits = (short)(numLeftDigits - maxLeftDigits);
            numberIndex += leadingZeroDigits;
        }

        // calculate value of the left digits
        integralValue = 0;

        // interpret left digits
        while ((numberIndex < signedDecimalString.length()) &&
                (signedDecimalString.charAt(numberIndex) >= '0') &&
                (signedDecimalString.charAt(numberIndex) <= '9')) {

            // Reading stops at the decimal point, so the fraction is dropped: -123.45 at 5 digits,
            // 2 decimals gives -123, stored as FF 85.
            integralValue = integralValue *
                10L + (signedDecimalString.charAt(numberIndex) - '0');
            numberIndex++;
        }

        if (decimalPositionsMatched.signum() == -1) {
            integralValue = -integralValue;
        }

        // interpret value
        byte[] integerBinaryValue = null;

        // byte
        if (numDigits <= 3) {
            // The width depends on the digit count: up to 3 digits take 1 byte, up to 5 take 2, up
            // to 10 take 4, and more take 8. All are big-endian, keeping only the low bits.
            integerBinaryValue = new byte[1];

            // extract the lower bits and load into array
            integerBinaryValue[0] =
                (byte)(integralValue & 0x00000000000000ffL);
        }
        // short
        else if (numDigits <= LARGE) {
            integerBinaryValue = new byte[2];

            // extract the lower bits and load into array
            integerBinaryValue[1] =
                (byte)(integralValue & 0x00000000000000ffL);
            integerBinaryValue[0] =
                (byte)((integralValue & 0x000000000000ff00L) >> 8);
        }
        // 4 byte int
        else if (numDigits <= 10) {
            integerBinaryValue = new byte[4];

            // extract the lower bits and load into array
            integerBinaryValue[3] =
                (byte)(integralValue & 0x00000000000000ffL);
            integerBinaryValue[2] =
                (byte)((integralValue & 0x000000000000ff00L) >> 8);
            integerBinaryValue[1] =
                (byte)((integralValue & 0x0000000000ff0000L) >> 16);
            // The mask keeps all upper bits, but the byte cast after the shift retains only bits
            // 24 to 31.
            integerBinaryValue[0] =
                (byte)((integralValue & 0xffffffffff000000L) >> 24);
        }
        // 8 byte long
        else {
            integerBinaryValue = new byte[8];

            // extract the lower bits and load into array
            integerBinaryValue[7] =
                (byte)(integralValue & 0x00000000000000ffL);
            integerBinaryValue[6] =
                (byte)((integralValue & 0x000000000000ff00L) >> 8);
            integerBinaryValue[5] =
                (byte)((integralValue & 0x0000000000ff0000L) >> 16);
            integerBinaryValue[4] =
                (byte)((integralValue & 0xffffffffff000000L) >> 24);

            // The arithmetic shift keeps the sign, so bytes 0 to 3 hold the upper half in two's
            // complement.
            long higherVal = integralValue >> 32;
            int higherInt = (int)higherVal;

            // shift the upper integer's 32 bits
            integerBinaryValue[3] = (byte)(higherInt & 0x00ffL);
            integerBinaryValue[2] = (byte)((higherInt & 0xff00L) >> 8);
            integerBinaryValue[1] = (byte)((higherInt & 0x00ff0000L) >> 16);
            integerBinaryValue[0] = (byte)((higherInt & 0xff000000L) >> 24);
        }

        return integerBinaryValue;
    }

    /**
     * Returns the current value of a Numeric as a long.
     *
     * @return The long value of the Numeric.
     */
    public long longValue() {
        return value.longValue();
    }

    public long longValue(int offset) {
        // This returns the 8 native bytes at offset as a big-endian long, not the numeric value.
        return(primitiveValue(offset, 8));
    }
    
    // Instance method performing mul
	public final BigDecimal mul(int num) {
        // The product is exact, and its scale is the sum of both scales.
        BigDecimal retVal = value.multiply(new BigDecimal(Integer.toString(num)));
        return retVal;
    }

    // Instance method performing mul
	public final BigDecimal mul(long num) {
        BigDecimal retVal = value.multiply(new BigDecimal(Long.toString(num)));
        return retVal;
    }

    // Instance method performing mul
	public final BigDecimal mul(RpgNumeric num) {
        BigDecimal retVal = value.multiply(num.getValue());
        return retVal;
    }

    // Instance method performing mul
	public final BigDecimal mul(String num) {
        BigDecimal retVal = value.multiply(new BigDecimal(num));
        return retVal;
    }

    // Instance method performing mul
	public final BigDecimal mul(BigDecimal num) {
        BigDecimal retVal = value.multiply(num);
        return retVal;
    }

    /**
     * Negates the Numeric.
     */
    public final void negate() {
        // This bypasses assign, so neither the digit limits nor the clamp to zero for RpgUnsigned
        // is reapplied.
        value = value.negate();
    }

    /**
     * Returns a new Numeric of the requested type (2 packed, 3 binary,
     * 5 unsigned, otherwise zoned) built from this Numeric's native bytes
     * starting at the requested offset.
     */
    public RpgNumeric overlayObject(
            int type,
            int offset,
            int digits,
            int decimalPlaces) throws RpgException {

        RpgNumeric result = null;

        // Widths follow the encoders. Packed takes digits / 2 + 1 bytes (4 or 5 digits take 3),
        // binary 2 below 5 digits and 4 otherwise, unsigned 1, 2, 4 or 8, and zoned one per digit.
        // offset plus the width must lie within this object's native bytes.
        byte[] binaryReps = null;
        // Extract the bytes off this object's binary representation, starting
        // at offset and of length dependent on the requested subtype and width

        // Packed
        if (type == 2) {
            // make byte array of correct size (each byte covers for 2 digits or
            // a sign byte)
            binaryReps = overlayValue(offset, (digits/2+1));
            // create a new numeric value of that array
            result = new RpgPacked(digits, decimalPlaces);
        }
        // Binary
        else if (type == 3) {
            // if there are less than 5 digits, the array size is 2
            if (digits < 5) {
                binaryReps = overlayValue(offset, 2);
            }
            // otherwise it's 4 bytes stored at the requested offset from
            // this object's binary representation
            else {
                binaryReps = overlayValue(offset, 4);
            }

            result = new RpgBinary(digits, decimalPlaces);
        }
        // Unsigned
        else if (type == 5) {
            if (digits <= 3) {
                binaryReps = overlayValue(offset, 1);
            }
            else if (digits <= 5) {
                binaryReps = overlayValue(offset, 2);
            }
            // up to 10 digits it's 4 bytes, otherwise 8, stored at the
            // requested offset from this object's binary representation
            else if (digits <= 10) {
                binaryReps = overlayValue(offset, 4);
            }
            else {
                binaryReps = overlayValue(offset, 8);
            }

            result = new RpgUnsigned(digits, decimalPlaces);
        }
        // Zoned
        else {
            // make byte array for zoned, containing all digits up to
            // requested length
            binaryReps = overlayValue(offset, digits);
            // create a new numeric value of that array
            result = new RpgZoned(digits, decimalPlaces);
        }

        // A type other than 1, 2, 3 or 5 yields an RpgZoned that assignFromNative leaves
        // undecoded.
        result.assignFromNative(binaryReps, type, decimalPlaces);
        return result;
    }

    /**
     * Returns a copy of <code>length</code> bytes of this number's native
     * representation, starting at <code>offset</code>.
     */
    public byte[] overlayValue(int offset, int length) {
        byte[] subset = new byte[length];

        byte[] integerBinaryValue = getBytes();

        // This throws ArrayIndexOutOfBoundsException when offset + length passes the end of the
        // native bytes.
        for (int i = 0; i < length; i++) {
            subset[i] = (integerBinaryValue[offset + i]);
        }

        return subset;
    }

    /**
     * Returns the packed decimal representation of this number.
     */
    public final byte[] packedValue() {
        // Extra decimals are cut, not rounded, before encoding: 1.567 with 2 decimals is packed as
        // 1.56.
        String signedDecimalString;
        BigDecimal decimalPositionsMatched = null;

        int numberIndex;
        int delta = 0;
        int byteIndex = 0;
        int currentByte = 0;
        boolean firstHalfByte = false;

        // scale (make integral) value into the number of specific bytes
        decimalPositionsMatched =
            value.setScale(numDecimalPlaces, BigDecimal.ROUND_DOWN);

        // store the decimal value as a string
        signedDecimalString = decimalPositionsMatched.toString();

        numberIndex = 0;
        byte[] packedDecimalValue;
        short maxLeftDigits;
        short numLeftDigits;
        short decimalIndex;
        short leadingZeroDigits;

        if (decimalPositionsMatched.signum() == -1) {
            numberIndex++;
        }

        // The array holds numDigits digits plus one sign nibble, rounded up to whole bytes. 5
        // digits need 3 bytes, and 4 digits also take 3 with one leading zero nibble.
        packedDecimalValue = new byte[(numDigits / 2) + 1];

        for (int i = 0; i < packedDecimalValue.length; i++) {
            packedDecimalValue[i] = 0x00;
        }

        maxLeftDigits = (short)(numDigits - numDecimalPlaces);

        // determine the number of left digits
        decimalIndex =
            (short)(signedDecimalString.length() - numDecimalPlaces);

        // decimalIndex ends as the number of whole digits in the string: "-12.50" with 2 decimals
        // gives 6 - 2 - 1 - 1 = 2.
        if (numDecimalPlaces > 0) {
            decimalIndex--;
        }

        if (decimalPositionsMatched.signum() == -1) {
            decimalIndex--;
        }

        // determine if any digits need to be disregarded
        if (decimalIndex > maxLeftDigits) {
            // Excess whole digits are skipped from the left: 1234.5 into 5 digits, 2 decimals
            // keeps 234.50.
            leadingZeroDigits = (short)(decimalIndex - maxLeftDigits);
            numLeftDigits = maxLeftDigits;
            numberIndex += leadingZeroDigits;
        }
        else {
            numLeftDigits = decimalIndex;

            if (numLeftDigits < maxLeftDigits) {
                delta = maxLeftDigits - numLeftDigits;
            }
        }

        // an odd number of digits starts in the high nibble
        firstHalfByte = false;
        // The last digit has to sit in the high nibble of the final byte, with the sign in its low
        // nibble. That is what decides the starting nibble.
        if ((((numLeftDigits +
            numDecimalPlaces) % 2) == 1)) {
            firstHalfByte = true;
        }

        // skip the bytes taken by the missing leading digits
        if (delta != 0) {
            // Every two missing leading digits skip one byte, and an odd gap skips one more only
            // when writing starts on a high nibble. For example, 1.5 at 5 digits, 2 decimals is
            // "1.50" with delta 2, giving 00 15 0C.
            byteIndex += (delta >> 1);

            if (firstHalfByte &&
                ((delta & 0x01) == 1)) {
                byteIndex++;
            }
        }

        // interpret left digits
        for (int i = numLeftDigits; i > 0; i--) {
            currentByte = signedDecimalString.charAt(numberIndex) - '0';

            if (firstHalfByte) {
                // A high-nibble write sets the whole byte. The array was zeroed, and the following
                // low-nibble digit is OR-ed in.
                packedDecimalValue[byteIndex] = (byte)(currentByte << 4);
            }
            else {
                packedDecimalValue[byteIndex] |= currentByte;
                byteIndex++;
            }

            numberIndex++;
            firstHalfByte = !firstHalfByte;
        }

        // interpret right digits
        if (numDecimalPlaces > 0) {
            // skip decimal point
            numberIndex++;

            for (int i = numDecimalPlaces; i > 0; i--) {
                currentByte = signedDecimalString.charAt(numberIndex) - '0';

                if (firstHalfByte) {
                    packedDecimalValue[byteIndex] = (byte)(currentByte << 4);

                }
                else {
                    packedDecimalValue[byteIndex] |= currentByte;

                    byteIndex++;
                }
                numberIndex++;
                firstHalfByte = !firstHalfByte;
            }
        }

        // sign nibble: D for negative, C for positive
        if (decimalPositionsMatched.signum() == -1) {
            currentByte = (byte)0x0D;
        }
        else {
            currentByte = (byte)0x0C;
        }

        // The sign fills the low nibble left free by the digits, and zero counts as positive.
        packedDecimalValue[packedDecimalValue.length-1] |= currentByte;
        
        return packedDecimalValue;
    }

    /**
     * Builds a long from <code>length</code> bytes of the native
     * representation starting at <code>offset</code>, nibble by nibble.
     */
    private long primitiveValue(int offset, int length) {
        long i_val = 0;
        // getBytes returns null for a plain RpgNumeric, and offset + length must stay within the
        // native bytes.
        byte[] binary_value = getBytes();

        for (int i = 0; i < length; i++) {
            // The two nibble steps append the byte unsigned, like (i_val << 8) | (b & 0xFF), so
            // bytes 12 34 give 0x1234. The >>> on a byte acts on its sign-extended int, which the
            // 0x0F mask cancels.
            i_val = (i_val << 4) | ((binary_value[offset + i] >>> 4) & 0x0F);
            i_val = (i_val << 4) | (binary_value[offset + i] & 0x0F);
        }

        return i_val;
    }
    
    /**
     * Gets a short value from the current Numeric's value.
     */
    public short shortValue() {
        // This keeps the low 16 bits of the truncated integer, so 70000 gives 4464.
        return (new Integer(value.intValue())).shortValue();
    }

    public short shortValue(int offset) {
        long retVal = primitiveValue(offset, 2);

        return (short)retVal;
    }
    
    /**
     * Calculates the square root of the BigDecimal representation of the
     * Numeric by Newton iteration, starting from the largest value the
     * Numeric can hold and stopping when two successive approximations
     * differ by less than 5 in the decimal place after the last returned one.
     *
     * @param returnAttributes The number of decimal places of the result,
     * which is calculated with one more.
     */
	public final BigDecimal sqrt(int returnAttributes)
            throws RpgException {
        BigDecimal R = null; // Result from sq root
        BigDecimal disparity; // Difference between successive approximations
        BigDecimal errorDisparity; // Accepted error

        // negative numbers have no square root
        if (this.value.compareTo(new BigDecimal(ZERO_STRING)) == -1) {
            throw new RpgException(101);
        }

        // put error value into full precision
        errorDisparity = new BigDecimal(FIVE_STRING);
        // With returnAttributes 2 the tolerance is 0.005, and each division keeps 3 decimals,
        // truncated.
        errorDisparity = errorDisparity.movePointLeft(returnAttributes + 1);

        // build string with correct number of 9s
        int numberIndex = 1;
        String resultSize = NINE_STRING;
        
        // The first guess is the largest value of this definition, so 5 digits with 2 decimals
        // start at 999.99.
        while (numberIndex < numDigits) {
            resultSize = resultSize.concat(NINE_STRING);
            numberIndex++;
        }

        BigDecimal xDivR; // X/R (divisor)
        BigDecimal errorX;

        errorX = new BigDecimal(resultSize);
        errorX = errorX.movePointLeft(numDecimalPlaces);

        numberIndex = -1;
        disparity = null;
        
        while (numberIndex == -1) {
            xDivR = this.value.divide(
                errorX,
                returnAttributes + 1,
                BigDecimal.ROUND_DOWN);

            // This is the Newton step: half the gap added to value / guess gives the mean of the
            // guess and value / guess.
            disparity = errorX.subtract(xDivR);
            R = xDivR;

            // if the distance from errorX to xDivR is less than the error
            if (disparity.abs().compareTo(errorDisparity) == -1) {
                // The returned R is the last value / guess, carrying returnAttributes + 1
                // decimals.
                numberIndex = 0;
            }
            else {
                errorX = (disparity.divide(
                    new BigDecimal(TWO_STRING),
                    returnAttributes + 1,
                    BigDecimal.ROUND_DOWN)).add(xDivR);
            }
        }

        return R;
    }
    
    /**
     * Subtracts a literal from the current value of the Numeric and returns
     * the result.
     *
     * @param num An int to subtract from the value of the Numeric.
     *
     * @return A BigDecimal representing the result of the subtraction.
     */
	public final BigDecimal sub(int num) {
        BigDecimal retVal = value.subtract(new BigDecimal(Integer.toString(num)));

        return retVal;
    }

    /**
     * Subtracts a literal from the current value of the Numeric and returns
     * the result.
     *
     * @param num A long to subtract from the value of the Numeric.
     *
     * @return A BigDecimal representing the result of the subtraction.
     */
	public final BigDecimal sub(long num) {
        BigDecimal retVal = value.subtract(new BigDecimal(Long.toString(num)));

        return retVal;
    }

    /**
     * Subtracts a literal from the current value of the Numeric and returns
     * the result.
     *
     * @param num A Numeric to subtract from the value of the Numeric.
     *
     * @return A BigDecimal representing the result of the subtraction.
     */
	public final BigDecimal sub(RpgNumeric num) {
        BigDecimal retVal = value.subtract(num.getValue());

        return retVal;
    }

    /**
     * Subtracts a literal from the current value of the Numeric and returns
     * the result.
     *
     * @param num A String to subtract from the value of the Numeric.
     *
     * @return A BigDecimal representing the result of the subtraction.
     */
	public final BigDecimal sub(String num) {
        BigDecimal retVal = value.subtract(new BigDecimal(num));

        return retVal;
    }

    /**
     * Subtracts a literal from the current value of the Numeric and returns
     * the result.
     *
     * @param num A BigDecimal to subtract from the value of the Numeric.
     *
     * @return A BigDecimal representing the result of the subtraction.
     */
	public final BigDecimal sub(BigDecimal num) {
        BigDecimal retVal = value.subtract(num);

        return retVal;
    }

    /**
     * @return String representation of the internal BigDecimal value of the
     * Numeric.
     */
    public final String toString() {
        return value.toString();
    }

    /**
     * Gets a one-, two- or four-byte array (up to 3, 5 or 10 digits)
     * representing the unsigned integer part of this number, or an
     * eight-byte array of the whole value for more than 10 digits.
     */
    public final byte[] unsignedValue() {
        String signedDecimalString;
        BigDecimal decimalPositionsMatched = null;

        int numberIndex;
        long integralValue;
        BigDecimal valueToProcess = value;

        // scale (make integral) value into the number of specific bytes
        decimalPositionsMatched =
            this.value.setScale(numDecimalPlaces, BigDecimal.ROUND_DOWN);

        // store the decimal value as a string
        signedDecimalString = decimalPositionsMatched.toString();

        numberIndex = 0;
        short maxLeftDigits;
        short numLeftDigits;
        short decimalIndex;
        short leadingZeroDigits;

        if (decimalPositionsMatched.signum() == -1) {
            // In the path for up to 10 digits, the minus sign is skipped and never reapplied, so
            // only the magnitude is encoded.
            numberIndex++;
        }

        maxLeftDigits = (short)(numDigits - numDecimalPlaces);

        // determine the number of left digits
        decimalIndex =
            (short)(signedDecimalString.indexOf(DECIMAL_POINT));

        if (decimalIndex == -1) {
            numLeftDigits = (short)(signedDecimalString.length());
        }
        else {
            numLeftDigits = decimalIndex;
        }

        if (decimalPositionsMatched.signum() == -1) {
            numLeftDigits--;
        }

        // determine if any digits need to be disregarded
        if (numLeftDigits > maxLeftDigits) {
            leadingZeroDigits = (short)(numLeftDigits - maxLeftDigits);
            numberIndex += leadingZeroDigits;
        }

        // more than 10 digits: split the whole value into 8 bytes, base 256
        if (numDigits > 10) {
            // This path works from value itself, so the left-digit trimming above does not apply.
            // An integral 258 gives 00 00 00 00 00 00 01 02.
            BigDecimal byteRadix = new BigDecimal(256.0);
            byte[] longBinaryValue = new byte[8];
            BigDecimal quotient = valueToProcess;

            for (int byteIndex = 7; byteIndex >= 0; byteIndex--) {
                quotient = quotient.divide(byteRadix, BigDecimal.ROUND_DOWN);
                BigDecimal remainder =
                    valueToProcess.subtract(quotient.multiply(byteRadix));
                valueToProcess = quotient;
                longBinaryValue[byteIndex] = (byte) remainder.intValue();
            }

            return longBinaryValue;
        }

        // calculate value of the left digits
        integralValue = 0;

        // interpret left digits
        while ((numberIndex < signedDecimalString.length()) &&
                (signedDecimalString.charAt(numberIndex) >= '0') &&
                (signedDecimalString.charAt(numberIndex) <= '9')) {

            integralValue = integralValue *
                10L + (signedDecimalString.charAt(numberIndex) - '0');
            numberIndex++;
        }

        // interpret value
        byte[] integerBinaryValue = null;

        // byte
        if (numDigits <= 3) {
            // Up to 3 digits take 1 byte, up to 5 take 2, and otherwise 4. The bytes are
            // big-endian with only the low bits kept, so 300 at 3 digits gives 2C.
            integerBinaryValue = new byte[1];

            // extract the lower bits and load into array
            integerBinaryValue[0] =
                (byte)(integralValue & 0x00000000000000ffL);
        }
        // short
        else if (numDigits <= 5) {
            integerBinaryValue = new byte[2];

            // extract the lower bits and load into array
            integerBinaryValue[1] =
                (byte)(integralValue & 0x00000000000000ffL);
            integerBinaryValue[0] =
                (byte)((integralValue & 0x000000000000ff00L) >> 8);
        }
        // 4 byte int
        else {
            integerBinaryValue = new byte[4];

            // extract the lower bits and load into array
            integerBinaryValue[3] =
                (byte)(integralValue & 0x00000000000000ffL);
            integerBinaryValue[2] =
                (byte)((integralValue & 0x000000000000ff00L) >> 8);
            integerBinaryValue[1] =
                (byte)((integralValue & 0x0000000000ff0000L) >> 16);
            integerBinaryValue[0] =
                (byte)((integralValue & 0xffffffffff000000L) >> 24);
        }

        return integerBinaryValue;
    }

    /**
     * Returns the zoned decimal representation of this number.
     */
    public final byte[] zonedValue() {
        String signedDecimalString;
        BigDecimal decimalPositionsMatched = null;

        int numberIndex;
        int lastDigitOffset;

        // scale (make integral) value into the number of specific bytes
        decimalPositionsMatched =
            value.setScale(numDecimalPlaces, BigDecimal.ROUND_DOWN);

        // store the decimal value as a string
        signedDecimalString = decimalPositionsMatched.toString();

        numberIndex = 0;
        byte[] packedDecimalValue;
        short maxLeftDigits;
        short numLeftDigits;
        short decimalIndex;
        short leadingZeroDigits;

        if (decimalPositionsMatched.signum() == -1) {
            numberIndex++;
        }

        // There is one byte per digit, prefilled with '0' so positions without a digit read as
        // zero digits.
        packedDecimalValue = new byte[numDigits];

        for (int i = 0; i < packedDecimalValue.length; i++) {
            packedDecimalValue[i] = '0';
        }

        maxLeftDigits = (short)(numDigits - numDecimalPlaces);

        // determine the number of left digits
        decimalIndex =
            (short)(signedDecimalString.length() - numDecimalPlaces);

        // account for the decimal point
        if (numDecimalPlaces > 0) {
            decimalIndex--;
        }

        // account for a negative sign
        if (decimalPositionsMatched.signum() == -1) {
            decimalIndex--;
        }

        numLeftDigits = decimalIndex;

        // determine if any digits need to be disregarded; decimalIndex
        // becomes the position of the first digit in the result
        if (decimalIndex > maxLeftDigits) {
            leadingZeroDigits = (short)(decimalIndex - maxLeftDigits);
            numLeftDigits = maxLeftDigits;
            numberIndex += leadingZeroDigits;
            decimalIndex = 0;
        }
        else if (decimalIndex < maxLeftDigits) {
            decimalIndex =
                (short)(maxLeftDigits - decimalIndex);
        }
        else {
            decimalIndex = 0;
        }

        // interpret left digits
        lastDigitOffset = numLeftDigits;

        // Example: at 5 digits, 2 decimals, -1.5 is "-1.50". Writing starts at position 2, and the
        // bytes are 30 30 31 35 70.
        while (lastDigitOffset > 0) {
            packedDecimalValue[decimalIndex] =
                (byte)signedDecimalString.charAt(numberIndex);
            decimalIndex++;
            numberIndex++;
            lastDigitOffset--;
        }

        // interpret right digits
        if (numDecimalPlaces > 0) {
            // skip decimal point
            numberIndex++;

            lastDigitOffset = numDecimalPlaces;

            while (lastDigitOffset > 0) {
                packedDecimalValue[decimalIndex] =
                    (byte)signedDecimalString.charAt(numberIndex);
                decimalIndex++;
                numberIndex++;
                lastDigitOffset--;
            }
        }

        // the zone of the last digit holds the sign
        if (decimalPositionsMatched.signum() == -1) {
            // The low nibble stays the last digit, while zone 7 marks negative and 3 positive, so
            // -5 ends in 0x75.
            packedDecimalValue[packedDecimalValue.length-1] =
                (byte)(0x70 | (signedDecimalString.charAt(signedDecimalString.length()-1) & 0x0f));
        }
        else {
            packedDecimalValue[packedDecimalValue.length-1] =
                (byte)(0x30 | (signedDecimalString.charAt(signedDecimalString.length()-1) & 0x0f));
        }
        
        return packedDecimalValue;
    }
}
