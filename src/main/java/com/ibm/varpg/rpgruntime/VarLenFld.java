package com.ibm.varpg.rpgruntime;

/**
 * A varying length field held in a fixed capacity buffer, data, with currentLen in 0..data.length.
 * Bytes past currentLen are kept but are not part of the value. The native and overlay forms are a
 * 2-byte length prefix followed by the buffer.
 */
public class VarLenFld {

	private int currentLen;
	private byte [] data;

	/**
	 * Constructs a blank varying length field, with the total current length set to zero.
	 */
	public VarLenFld(int fullLen) {
		currentLen = 0;
		data = new byte[fullLen];
		RpgLang.moveCharBlanks(data, 0);
	}

	/**
	 * Constructs a varying length field, with the current length set to the smaller of
	 * fullLen and the length of dataValue.
	 * @param fullLen The total size of the data element that is represented by this object.
	 * @param dataValue The initial data to place into the varying length field.
	 */
	public VarLenFld(int fullLen, String dataValue) {
		// currentLen must be set before setData, because setData writes only positions below
		// currentLen. For example, fullLen 10 with "abc" gives length 3, and bytes 3..9 stay zero,
		// not blanks.
		currentLen = dataValue.length() > fullLen ? fullLen : dataValue.length();
		data = new byte[fullLen];
		setData(dataValue, true, true);
	}

	/**
	 * Constructs a varying length field, with the current length set to the smaller of
	 * fullLen and the length of dataValue.
	 * @param fullLen The total size of the data element that is represented by this object.
	 * @param dataValue The initial data to place into the varying length field.
	 */
	public VarLenFld(int fullLen, byte [] dataValue) {
		currentLen = dataValue.length > fullLen ? fullLen : dataValue.length;
		data = new byte[fullLen];
		setData(dataValue, true, true);
	}

	/**
	 * Constructor to duplicate the value of anotherVarLenFld.
	 */
	public VarLenFld(VarLenFld anotherVarLenFld) {
		// The full buffer is copied, including bytes past the length, so the two objects do not
		// share an array.
		currentLen = anotherVarLenFld.getLen();
		byte [] fullData = anotherVarLenFld.getFullData();
		data = new byte[fullData.length];
		for(int i = 0; i < fullData.length; i++) {
			data[i] = fullData[i];
		}
	}

	/**
	 * Constructs a varying length field, with the total current length set to the length of
	 * variableValue.
	 * @param variableValue The initial value of the variable length field.
	 */
	public VarLenFld(String variableValue) {
		// Capacity is fixed at the initial length. Later values can be no longer than this.
		currentLen = variableValue.length();
		data = new byte[currentLen];
		setData(variableValue, true, true);
	}

	/**
	 * Constructs a varying length field, with the total current length set to the length of
	 * variableValue.
	 * @param variableValue The initial value of the variable length field.
	 */
	public VarLenFld(byte [] variableValue) {
		currentLen = variableValue.length;
		data = new byte[currentLen];
		setData(variableValue, true, true);
	}

	/**
	 * Constructs a varying length field by reading the value from fromVariableValue.
	 * fromVarLen is used to determine whether this VarLenFld is being built from data from the native
	 * dataspace, or from plain data bytes.
	 * @param fromVariableValue The data bytes, or if fromVarLen is true, then
	 * the field from the native dataspace.
	 * @param fromVarLen Used to indicate what fromVariableValue is. If this is true, it means that
	 * fromVariableValue originated in the native dataspace.
	 */
	public VarLenFld(byte[] fromVariableValue, boolean fromVarLen) {
		if(fromVarLen == false) {
			currentLen = fromVariableValue.length;
			data = new byte[currentLen];
			setData(fromVariableValue, true, true);
		}
		else assignFromNative(fromVariableValue);
	}

	/**
	 * Assigns the value of fromVariableValue to this VarLenFld object.
	 * fromVariableValue must contain a native representation of a varying length value.  It can contain
	 * other data after this value, as the first 2 bytes of fromVariableValue are inspected to determine the
	 * length of the varying length field portion.  Also, the length of fromVariableValue
	 * must be at least 2.
	 * @param fromVariableValue The native representation of a varying length data element.
	 */
	public final void assignFromNative(byte [] fromVariableValue) {

		//extract the actual value of the length of the varying length field from the first 2 bytes of fromVariableValue.
		int varyingLen = RpgLang.getIntField(fromVariableValue, 0, 2);
		//copyToLen is the amount of bytes to copy to this object's data array.
		//Copy at most the varying length, and no more than the bytes remaining after the length prefix.
		int copyToLen = fromVariableValue.length - 2;
		// Data is null only on the constructor path. The buffer then takes every byte after the
		// prefix, even past the stored length. An input shorter than 2 bytes makes the size
		// negative.
		if(data == null) {
			data = new byte[copyToLen];
		}
		if(copyToLen > varyingLen) copyToLen = varyingLen;
		for(int i = 0; i < copyToLen; i++) {
			data[i] = fromVariableValue[i + 2];
		}
		//currentLen must not be greater than the number of bytes copied.
		currentLen = varyingLen > copyToLen ? copyToLen : varyingLen;
	}

	/**
	 * This method is used when a multiply defined varying length field is being overlaid.
	 *
	 * This method correctly handles the copy in of the element of the array to field length.
	 */
	public final void copyInOverlay(byte [] b, int startElemPos, int len, boolean trailingBlanks, boolean ow) throws RpgException {
		//This method inspects the range of the characters in the array that is being output to.
		//If these characters intersect the first two bytes in this object's buffer (the bytes that
		//determine the current length), then this method uses an RpgUnsigned object to copy in
		//those bytes, and the setLen method to apply the resulting length.
		if(startElemPos + len <= 2) {
			// startElemPos is an offset into the overlay layout, where 0 and 1 are the length
			// prefix. The current length is converted to its native bytes, the covered prefix
			// bytes are replaced from b, and the result is read back. setLen throws RpgException
			// 115 if the new length exceeds capacity.
			RpgUnsigned fieldLenObject = new RpgUnsigned(this.getLen(), 5, 0);
			byte [] fieldLenBytes = fieldLenObject.unsignedValue();
			for(int i = startElemPos; i < startElemPos + len; i++) {
				fieldLenBytes[i] = b[i - startElemPos];
			}
			fieldLenObject.assignFromNative(fieldLenBytes, 5, 5);
			setLen(fieldLenObject.intValue(), false);
		}
		else if(startElemPos >= 2) {
			// This shifts past the 2 prefix bytes to an index into data. At most len bytes, and no
			// more than b holds, are copied.
			startElemPos -= 2;
			for(int i = 0; i < len && i < b.length; i++ ) data[startElemPos + i] = b[i];
		}
		else {
			//there is an intersection between the length bytes of this object and the data,
			//so copy the part covering the length bytes first, and then the remainder.
			int lenPart = (startElemPos == 0 ? 2 : 1);
			copyInOverlay(b, startElemPos, lenPart, trailingBlanks, ow);
			copyInOverlay(java.util.Arrays.copyOfRange(b, lenPart, b.length), 2, (len - lenPart), trailingBlanks, ow);
		}
	}

	/**
	 * Returns a copy of the data part of this variable length field.  i.e. this method returns the part of
	 * the entire data buffer that is in the valid data range.
	 */
	public final byte [] getData() {
		byte [] copyOfData = new byte[currentLen];
		for(int i = 0; i < currentLen; i++) {
			copyOfData[i] = data[i];
		}
		return copyOfData;
	}


	/**
	 * Returns the entire data buffer, called the full data, so any bytes that are not in
	 * the valid range (i.e. positions currentLen to data.length - 1 inclusive) forming part of this
	 * varying length field are included in this full data list.
	 */
	public final byte [] getFullData() {
		// This returns the internal buffer itself, not a copy, so writes through it change this
		// field.
		return data;
	}

	/**
	 * Same as getFullData, but returns a copy in which the positions currentLen to data.length - 1 inclusive
	 * are set to be blanks.
	 */
	public final byte [] getFullDataWithBlanks() {
		byte [] returnData = new byte[data.length];
		int i;
		for(i = 0; i < currentLen; i++) {
			returnData[i] = data[i];
		}
		// Bytes past currentLen are blanked only in the returned copy, not in data.
		for(; i < returnData.length; i++) {
			returnData[i] = (byte) ' ';
		}
		return returnData;
	}

	/**
	 * Returns the current length of the data element.
	 */
	public final int getLen() {
		return currentLen;
	}

	/**
	 * Returns the full data preceded by two bytes holding the current length. */
	public final byte [] getOverlayData() {
		byte [] returnData = new byte[data.length + 2];
		//create a RpgUnsigned object, so that a byte array of the native data is provided.
		RpgUnsigned fieldLenObject = new RpgUnsigned(this.getLen(), 5, 0);
		byte [] fieldLenBytes = fieldLenObject.unsignedValue();
		returnData[0] = fieldLenBytes[0];
		returnData[1] = fieldLenBytes[1];
		for(int i = 0; i < data.length; i++) {
			returnData[i + 2] = data[i];
		}
		return returnData;
	}

	/**
	 * Sets the data and current length of this variable length field to those of fromVariableValue.
	 * @param fromVariableValue The varying length field to copy from.
	 */
	public final void setData(VarLenFld fromVariableValue) {
		// The length is clamped to this capacity. For example, capacity 5 copying a length of 8
		// gives 5. Bytes past the length are copied as well.
		currentLen = (fromVariableValue.getLen() > data.length) ? data.length : fromVariableValue.getLen();
		byte [] fromData = fromVariableValue.getFullData();
		//copy the elements of fromData over the elements of data.
		for(int i = 0; i < data.length && i < fromData.length; i++) {
			data[i] = fromData[i];
		}
	}

	/**
	 * Sets the data of this variable length field to dataIn.
	 * blankFillTrailing indicates whether to fill the remaining bytes of the field with blanks.
	 * leftJust indicates whether to put the data in from the top of the field, or at the bottom.
	 * @param dataIn The bytes to set into the varying length field.
	 * @param blankFillTrailing Whether to pad out the remaining bytes of the data with blanks.
	 * @param leftJust Whether to place the data at the beginning of this object.
	 */
	public final void setData(String dataIn, boolean blankFillTrailing, boolean leftJust) {
		setData(dataIn.getBytes(), blankFillTrailing, leftJust);
	}

	/**
	 * Sets the data of this variable length field to dataIn.
	 * blankFillTrailing indicates whether to fill the remaining bytes of the field with blanks.
	 * leftJust indicates whether to put the data in from the top of the field, or at the bottom.
	 * @param dataIn The bytes to set into the varying length field.
	 * @param blankFillTrailing Whether to pad out the remaining bytes of the data with blanks.
	 * @param leftJust Whether to place the data at the beginning of this object.
	 */
	public final void setData(byte [] dataIn, boolean blankFillTrailing, boolean leftJust) {
		//If leftJust then copy dataIn into data, and blankFill.

		//Determine the minimum of the length of dataIn, and the length of the field.
		//use that to transfer the data.
		int minLen = dataIn.length > currentLen ? currentLen : dataIn.length;
		// The length is never changed here, and only positions below currentLen are written. With
		// currentLen 5, "ab" becomes "ab   " left justified or "   ab" right justified. Longer
		// input keeps its first bytes left justified, or its last bytes right justified, so
		// "abcdefg" gives "cdefg".
		if(leftJust) {
			for(int i = 0; i < minLen; i++) {
				data[i] = dataIn[i];
			}
			if(blankFillTrailing) {
				for(int i = minLen; i < currentLen; i++) {
					data[i] = (byte) ' ';
				}
			}
		}
		else {
			//try to place it from the right hand side.
			int fieldIndex = currentLen - 1;
			int dataIndex = dataIn.length - 1;
			while(minLen > 0){
				data[fieldIndex--] = dataIn[dataIndex--];
				minLen--;
			}
			if(blankFillTrailing) {
				// fieldIndex is the last position not filled from dataIn. It is -1 when the input
				// filled the whole length.
				for(int i = 0; i <= fieldIndex; i++) {
					data[i] = (byte) ' ';
				}
			}
		}
	}

	/**
	 * Sets the data of this variable length field to dataIn.
	 * currentLen will be unchanged.
	 * @param dataIn The graphic data to put into the varying length objects buffer.
	 * @param blankFillTrailing Whether to pad out the remaining bytes of the data with blanks.
	 * @param leftJust Whether to place the data at the beginning of this object.
	 */
	public final void setData(char [] dataIn, boolean blankFillTrailing, boolean leftJust) {
		// Graphic characters are converted to bytes first, so the length limits apply to the byte
		// count.
		setData(RpgLangGraphic.getByteArrayFromGraphic(dataIn), blankFillTrailing, leftJust);
	}

	/**
	 * Sets the current length to the data length, limited to the full length of this object,
	 * and then sets the data.
	 * @param dataIn A string of data to set into the object
	 * @param blankFillTrailing Whether to pad out the remaining bytes of the data with blanks.
	 * @param leftJust Whether to place the data at the beginning of this object.
	 */
	public final void setDataAndLen(String dataIn, boolean blankFillTrailing, boolean leftJust) {
		setDataAndLen(dataIn.getBytes(), blankFillTrailing, leftJust);
	}

	/**
	 * Sets the current length to the data length, limited to the full length of this object,
	 * and then sets the data.
	 * @param dataIn A byte array of data to set into the object
	 * @param blankFillTrailing Whether to pad out the remaining bytes of the data with blanks.
	 * @param leftJust Whether to place the data at the beginning of this object.
	 */
	public final void setDataAndLen(byte [] dataIn, boolean blankFillTrailing, boolean leftJust) {
		// The length is clamped to capacity before setData, because setData copies only currentLen
		// bytes. For example, capacity 10 with 14 input bytes sets the length to 10.
		int maxLen = dataIn.length < data.length ? dataIn.length : data.length;
		currentLen = maxLen;
		setData(dataIn, blankFillTrailing, leftJust);
	}

	/**
	 * Sets the current length of the data element.
	 * If newLen is outside the range 0 to data.length inclusive,
	 * then this method throws an RpgException.  If newLen
	 * is greater than the currentLen, then the data from the old length to newLen - 1 is set to blanks
	 * if blankFillTrailing is true.
	 * @param newLen The new length, which must be zero or greater, and no greater than the value
	 * of data.length.
	 */
	public final void setLen(int newLen, boolean blankFillTrailing) throws RpgException {
		//Check the range of newLen.
		if(newLen < 0 || newLen > data.length) throw new RpgException(115);
		else {
			int oldLen = currentLen;
			currentLen = newLen;
			//put the new part of the data into blanks.
			if(blankFillTrailing && oldLen < currentLen) {
				for(int i = oldLen; i < currentLen; i++) {
					data[i] = ' ';
				}
			}
		}
	}

	public final void setToBlanks() {
		// Only positions below currentLen are blanked, and the length is unchanged.
		for(int i = 0; i < currentLen; i++) {
			data[i] = (byte) ' ';
		}
	}
}
