package com.ibm.varpg.rpgruntime;

/**
 * Static helpers that read and write one field overlaid at a byte offset in another: a byte or
 * char buffer, a data structure flattened through RpgLang, or a Number. Char buffers hold two
 * bytes per char, high byte first.
 */
public class RpgOverlay {

	public static byte[] alphaOverlayAlpha(byte[] recordLevelBuffer, int bufferOffset, int count) {
		byte[] newBuffer = new byte[count];
		for (int i=0; i<count; i++) {
			newBuffer[i] = recordLevelBuffer[bufferOffset+i];
		}
		return newBuffer;
	}

	public static byte[] alphaOverlayAlpha(char[] recordLevelBuffer, int bufferOffset, int count) {
		// The whole array is converted first, so bufferOffset and count are byte offsets. Char k
		// occupies bytes 2k (high) and 2k+1 (low).
		byte[] byteArray = convertCharArrayToByteArray(recordLevelBuffer);
		
		// Do as if recordLevelBuffer is really an array of bytes (UNICODE)
		return alphaOverlayAlpha(byteArray, bufferOffset,count);
	}

	public static byte[] alphaOverlayDS(Object[] recordLevelBuffer, int bufferOffset, int count) {
		byte[] newBuffer = new byte[count];
		// bufferOffset counts from the start of the flattened structure.
		byte[] rbuf=RpgLang.createByteArrayFromStructure(recordLevelBuffer);
		for (int i=0; i<count; i++) {
			newBuffer[i] = rbuf[i+bufferOffset];
		}
		return newBuffer;
	}

	public static byte[] alphaOverlayGraphic(byte[] recordLevelBuffer, int bufferOffset, int count) {
		return alphaOverlayAlpha(recordLevelBuffer, bufferOffset, count);
	}

	public static byte[] alphaOverlayGraphic(char[] recordLevelBuffer, int bufferOffset, int count) {
		byte[] converted=RpgLangGraphic.getByteArrayFromGraphic(recordLevelBuffer);
		return alphaOverlayAlpha(converted,bufferOffset,count);
	}

	/**
	 * converted has the natural width of num (1, 2, 4 or 8 bytes), and offset counts from its
	 * start without the 8-byte alignment the other number overlays use. Bytes past the end of
	 * converted stay zero. Example: Short 0x1234 with offset 1 and size 2 gives {0x34,0x00}. A
	 * Number of any other class leaves converted null, and the copy loop throws
	 * NullPointerException.
	 */
	public static byte[] alphaOverlayNumber(Number num, int offset, int size) {
		byte[] newBuffer = new byte[size];
		byte[] converted=null;
		/* Convert from a numeric type (Byte, Short, Integer...) to a buffer 
		 * of bytes representing this type that can be used for further
		 * overlay or copy.
		 */
		if (num instanceof Byte)
			converted=convertToByteArray((Byte)num);
		else if (num instanceof Short)
			converted=convertToByteArray((Short)num);
		else if (num instanceof Integer)
			converted=convertToByteArray((Integer)num);
		else if (num instanceof Long)
			converted=convertToByteArray((Long)num);
		else if (num instanceof Float) 
			converted=convertToByteArray((Float)num);
		else if (num instanceof Double)
			converted=convertToByteArray((Double)num);
		// Copy the "important" chunk of the number
		for (int i=0; (i<size)&&(i+offset<converted.length); i++) 
			newBuffer[i] = converted[i+offset];
		return newBuffer;
	}

	public static byte byteFromByteArray(byte[] recordLevelBuffer, int bufferOffset) {
		return (byte)convertFromByteArray(recordLevelBuffer,bufferOffset,1);
	}

	/**
	 * bufferOffset is a byte offset: an even offset takes the high byte of char bufferOffset/2,
	 * and an odd one takes the low byte. Example: offset 3 gives the low byte of char 1.
	 */
	public static byte byteFromCharArray(char[] recordLevelBuffer, int bufferOffset) {
		/* Note: overlays use record level offsets */
		
		// UNICODE big endian 
		return (byte)((recordLevelBuffer[bufferOffset/2]>>>(bufferOffset%2==0?8:0))&0xFF);
	}

	public static byte byteOverlayDS(Object[] recordLevelBuffer, int bufferOffset) {
		return (byte)numberOverlayDS(recordLevelBuffer,bufferOffset, 1);
	}

	/**
	 * The Number is treated as right-aligned in 8 big-endian bytes: a Byte, Short, Integer or
	 * Float has 7, 6, 4 or 4 leading bytes. So offset is moved to count from the start of those 8
	 * bytes. Example: Short 0x1234 at offset 1 makes offset 7, a shift of 0, and the result 0x34.
	 * A Double or Long at offset 0 yields its top byte (shift 56).
	 */
	public static byte byteOverlayNumber(Number num, int offset) {
		// Use the size of the passed num as "1" in this context
		// When Number is a float, it is preceded by 4 leading bytes
		// that have to be offset from
		long longVal=0;
		// floatToIntBits is sign-extended into the long. With a non-negative offset now at least
		// 4, the shift is at most 24 bits, so those upper bits never reach the returned byte.
		if (num instanceof Float) {
			longVal=Float.floatToIntBits(num.floatValue());
			offset+=4;
		}
		else if (num instanceof Double) 
			longVal=Double.doubleToLongBits(num.doubleValue());
		else {
			longVal=num.longValue();
			// Make sure the offset is in bytes
			if (num instanceof Byte) 
				offset+=7;
			else if (num instanceof Short) 
				offset+=6;
			else if (num instanceof Integer)
				offset+=4;
		}
		// Transform the long to get the "byte" from it we are interested in
		// Use a mask with the first byte and shift the value so that it is at position 0
		return (byte)((longVal>>>(7-offset)*8)&0xFF);
	}

	/**
	 * Each pair of bytes from bufferOffset becomes one char, first byte high; count is in bytes.
	 * Example: bytes 0x30 0x41 give char 0x3041.
	 */
	public static char[] charOverlayAlpha(byte[] recordLevelBuffer, int bufferOffset, int count) {
		// Necessary array size to hold bytes/sizeof(char) chars
		char[] newBuffer = new char[(count+1)/2];
		int k=0;
		int i=0;
		while (i<count) {
			newBuffer[k]=(char)recordLevelBuffer[bufferOffset+i];
			// The cast sign-extends a negative byte. The compound shift on a char keeps only 16
			// bits, so the extension is pushed out: 0x80 becomes 0xFF80, then 0x8000.
			newBuffer[k]<<=8;
			i++;
			// The mask stops the second byte's sign extension from overwriting the high byte.
			newBuffer[k]|=(recordLevelBuffer[bufferOffset+i]&0xFF);
			i++;			
			k++;
		}
		return newBuffer;
	}

	public static char[] charOverlayChar(char[] recordLevelBuffer, int bufferOffset,
			int numberOfBytes) {
		// An odd bufferOffset rounds down to the char holding it, and an odd numberOfBytes drops
		// the last byte. Example: offset 4 and 6 bytes give chars 2 to 4.
		char[] newBuffer = new char[numberOfBytes/2];
		int cb=bufferOffset/2;		// to initial char index
		for (int i=0; i<numberOfBytes/2; i++) 
			newBuffer[i] = recordLevelBuffer[cb+i];
		return newBuffer;
	}

	/**
	 * Converts a char[] array to a byte[] array 
	 * suitable for further processing
	 * @param chArray		Array of chars to convert
	 * @return				corresponding byte[] array
	 */
	public static byte[] convertCharArrayToByteArray(char[] chArray) {
		// Apply UNICODE order of bytes
		byte[] byteArray = new byte[2*chArray.length];
		// Example: 'A' (0x0041) becomes 0x00, 0x41.
		for (int i=0; i<chArray.length; i++) {
			// Unicode byte order is big endian (UTF-16BE)
			byteArray[2*i]=(byte)((chArray[i]>>>8)&0xFF);
			byteArray[2*i+1]=(byte)(chArray[i]&0xFF);
		}
		return byteArray;
	}


	/**
	 * Builds a long from nb bytes starting at cb, first byte most significant, four bits at a
	 * time. The masks keep a negative byte's sign bits out of the result. Example: bytes 0xFF 0xFE
	 * with nb=2 give 0xFFFE, which the short caller casts to -2.
	 */
	private static long convertFromByteArray(byte[] buf, int cb, int nb) {
		long lval=0;
		byte nibleval;
		for (int i=0; i<nb; i++) {
			// throw away irrelevant top 4 bits
			nibleval=(byte)((buf[cb+i]>>>4)&0x0F);
			// Shift to first nibble and add next bits to it
			lval<<=4;
			lval|=nibleval;
			// throw away irrelevant top 4 bits
			nibleval=(byte)(buf[cb+i]&0x0F);
			// Shift to first nibble and add next bits to it
			lval<<=4;
			lval|=nibleval;
		}
		return lval;
	}
	
	/**
	 * Reads nb bytes big-endian from a char array in which every char holds two bytes, high byte
	 * first, and cb is a byte offset. An odd cb starts with the low byte of char cb/2, and then
	 * the last char gives only its high byte. Example with nb=4 and cb=1: low byte of c[0], both
	 * bytes of c[1], then the high byte of c[2]. With an even cb, nb/2 whole chars are read.
	 */
	private static long convertFromCharArray(char[] cBuf, int cb, int nb) {
		boolean first=false;
		long lval=0;

		// Overlay at an uneven" offset?
		if (cb!=cb/2*2) {
			lval=cBuf[cb/2]&0x00FF;
			cb++;
			first=true;
		}
		
		int icb=cb/2;
		for (int i=0; i<nb; i+=2) {
			// UNICODE = BigEndian = MSB at first byte instead of first char !
			lval<<=8;
			lval+=(cBuf[icb+i/2]>>>8)&0x00FF;
			// When the read started on an odd byte, the final char's low byte would be one byte
			// too many, so the last step takes only the high byte.
			if (!first || i+2<nb) {
				lval<<=8;
				lval+=cBuf[icb+i/2]&0x00FF;
			}
		}
		return lval;
	}

	/**
	 * Size 4 stores float bits in 4 bytes; any other size stores double bits in 8.
	 */
	public static byte[] convertToByteArray(double value, int size) {
		long longVal=0;
		if (size==4)
			longVal=Float.floatToIntBits((float) value);
		else
			longVal=Double.doubleToLongBits(value);
		return convertToByteArray(longVal, size==4?4:8);
	}
	
	/**
	 * Keeps the low size bytes of value, most significant first, and drops higher bytes. Example:
	 * 0x1234 with size 2 gives {0x12,0x34}. A negative value keeps its two's-complement bytes.
	 */
	public static byte[] convertToByteArray(long value, int size) {
		byte[] barr=new byte[size];
		// big-endian
		for (int i=size-1; i>=0; i--) {
			barr[i]=(byte)(value&0xFF);
			value>>>=8;
		}
		return barr;
	}

	public static byte[] convertToByteArray(Byte value) {
		byte[] result=convertToByteArray(value.byteValue(), 1);
		return result;
	}
	
	public static byte[] convertToByteArray(Double value) {
		long lval=Double.doubleToLongBits(value.doubleValue());
		return convertToByteArray(lval, 8);
	}
	
	public static byte[] convertToByteArray(Float value) {
		long lval=Float.floatToIntBits(value.floatValue());
		return convertToByteArray(lval, 4);
	}
	
	public static byte[] convertToByteArray(Integer value) {
		return convertToByteArray(value.intValue(), 4);
	}
	
	public static byte[] convertToByteArray(Long value) {
		return convertToByteArray(value.longValue(), 8);
	}
	
	public static byte[] convertToByteArray(Short value) {
		return convertToByteArray(value.shortValue(), 2);
	}
	
	public static char[] convertToCharArray(double value, int size) {
		long longVal=0;
		if (size==4)
			longVal=Float.floatToIntBits((float) value);
		else
			longVal=Double.doubleToLongBits(value);
		return convertToCharArray(longVal, size==4?4:8);
	}
	
	/**
	 * size is in bytes, and the result has (size+1)/2 chars, big-endian. Example: size 4 and
	 * 0x11223344 give {0x1122,0x3344}.
	 */
	public static char[] convertToCharArray(long value, int size) {
		char[] carr=new char[(size+1)/2];		// get number of chars from size in bytes
		if (size==1) {
			// A single byte goes in the high half, matching its place as the first byte of a char.
			carr[0]=(char)(((value&0xFF))<<8);
		}
		else {
			// big-endian
			for (int i=(size)/2-1; i>=0; i--) {
				carr[i]=(char)(value&0xFFFF);
				value>>>=16;
			}			
		}
		return carr;
	}
	
	/**
	 * Pairs of bytes become chars, high byte first. An odd length leaves the last char with its
	 * low byte zero: {0x12,0x34,0x56} gives {0x1234,0x5600}.
	 */
	public static char[] convertToCharArray(byte[] byteArray) {
		// Use UNICODE order of bytes
		char[] cArray = new char[(byteArray.length+1)/2];
		for (int i=0; i<byteArray.length; i+=2) {
			// Unicode byte order is big endian (UTF-16BE)
			cArray[i/2]=(char)byteArray[i];
			cArray[i/2]<<=8;
			if (i+1<byteArray.length)
				cArray[i/2]|=(byteArray[i+1]&0xFF);
		}
		return cArray;
	}

	/**
	 * The overlay is written into the big-endian bytes of real at offset, and the result is read
	 * back as the same type. The other boxed overloads do the same with their own width.
	 * offset+value.length must not exceed that width. Example: Short 0x1234 with {0xFF} at offset
	 * 1 gives 0x12FF.
	 */
	public static Byte copyInOverlay(Byte real, byte[] value, int offset) {

		byte[] arr=convertToByteArray(real);
		
		for (int i=0; i<value.length; i++) 
			arr[offset+i]=value[i];
		
		return new Byte(byteFromByteArray(arr,0));
	}
	
	public static Double copyInOverlay(Double real, byte[] value, int offset) {

		byte[] arr=convertToByteArray(real);
		
		for (int i=0; i<value.length; i++) 
			arr[offset+i]=value[i];
		
		return new Double(doubleFromByteArray(arr,0));
	}
	
	public static Float copyInOverlay(Float real, byte[] value, int offset) {

		byte[] arr=convertToByteArray(real);
		
		for (int i=0; i<value.length; i++) 
			arr[offset+i]=value[i];
		
		return new Float(floatFromByteArray(arr,0));
	}
	
	public static Integer copyInOverlay(Integer real, byte[] value, int offset) {

		byte[] arr=convertToByteArray(real);
		
		for (int i=0; i<value.length; i++) 
			arr[offset+i]=value[i];
		
		return new Integer(intFromByteArray(arr,0));
	}
	
	public static Long copyInOverlay(Long real, byte[] value, int offset) {

		byte[] arr=convertToByteArray(real);
		
		for (int i=0; i<value.length; i++) 
			arr[offset+i]=value[i];
		
		return new Long(longFromByteArray(arr,0));
	}
	
	/**
	 * Size 4 overlays float bits, and any other size overlays double bits.
	 */
	public static Number copyInOverlay(Number real, double val, int offset, int size) {
		
		// Find out which size of number was passed
		if (size==4)
			return copyInOverlay(real,new Float((float)val), offset);
		return copyInOverlay(real,new Double(val), offset);
	}
	
	/**
	 * size is a digit count: 3, 5 and 10 select Byte, Short and Integer, and anything else selects
	 * Long. These match the integer lengths sortArray uses.
	 */
	public static Number copyInOverlay(Number real, long val, int offset, int size) {

		// Find out which size of number was passed
		if (size==3)
			return copyInOverlay(real,new Byte((byte)val), offset);
		if (size==5)
			return copyInOverlay(real,new Short((short)val), offset);
		if (size==10)
			return copyInOverlay(real,new Integer((int)val), offset);
		return copyInOverlay(real,new Long(val), offset);
	}
	
	/**
	 * The type code and width follow the class of real, and the bytes of val are copied up to that
	 * width.
	 */
	public static Number copyInOverlay(Number real, RpgNumeric val, int offset) {
		
		if (real instanceof Byte) {
			byte[] arr=convertToByteArray((Byte)real);
			return copyInOverlay(arr, 4, val.getBytes(), offset, 1);
		}
		if (real instanceof Short) {
			byte[] arr=convertToByteArray((Short)real);
			return copyInOverlay(arr, 4, val.getBytes(), offset, 2);
		}
		if (real instanceof Integer) {
			byte[] arr=convertToByteArray((Integer)real);
			return copyInOverlay(arr, 4, val.getBytes(), offset, 4);
		}
		if (real instanceof Long) {
			byte[] arr=convertToByteArray((Long)real);
			return copyInOverlay(arr, 4, val.getBytes(), offset, 8);
		}
		if (real instanceof Float) {
			byte[] arr=convertToByteArray((Float)real);
			return copyInOverlay(arr, 6, val.getBytes(), offset, 4);
		}
		if (real instanceof Double) {
			byte[] arr=convertToByteArray((Double)real);
			return copyInOverlay(arr, 7, val.getBytes(), offset, 8);
		}
		return null;
	}
	
	/**
	 * val supplies its natural-width bytes, and at most the width of real is copied. It returns
	 * null when real is none of the six boxed types.
	 */
	public static Number copyInOverlay(Number real, Number val, int offset) {

		byte[] arr=null;
		if (val instanceof Byte)
			arr=convertToByteArray((Byte)val);
		else if (val instanceof Short)
			arr=convertToByteArray((Short)val);
		else if (val instanceof Integer)
			arr=convertToByteArray((Integer)val);
		else if (val instanceof Long)
			arr=convertToByteArray((Long)val);
		else if (val instanceof Float)
			arr=convertToByteArray((Float)val);
		else if (val instanceof Double)
			arr=convertToByteArray((Double)val);
		
		if (real instanceof Byte) {
			byte[] tmp=convertToByteArray((Byte)real);
			return copyInOverlay(tmp, 4, arr, offset, 1);
		}
		if (real instanceof Short) {
			byte[] tmp=convertToByteArray((Short)real);
			return copyInOverlay(tmp, 4, arr, offset, 2);
		}
		if (real instanceof Integer) {
			byte[] tmp=convertToByteArray((Integer)real);
			return copyInOverlay(tmp, 4, arr, offset, 4);
		}
		if (real instanceof Long) {
			byte[] tmp=convertToByteArray((Long)real);
			return copyInOverlay(tmp, 4, arr, offset, 8);
		}
		if (real instanceof Float) {
			byte[] tmp=convertToByteArray((Float)real);
			return copyInOverlay(tmp, 6, arr, offset, 4);
		}
		if (real instanceof Double) {
			byte[] tmp=convertToByteArray((Double)real);
			return copyInOverlay(tmp, 7, arr, offset, 8);
		}
		return null;
	}
	
	public static Short copyInOverlay(Short real, byte[] value, int offset) {

		byte[] arr=convertToByteArray(real);
		
		for (int i=0; i<value.length; i++) 
			arr[offset+i]=value[i];
		
		return new Short(shortFromByteArray(arr,0));
	}
	
	/**
	 * Copies at most nrbytes bytes, and never more than value holds. type is 4 for integers, 6 for
	 * float, and any other value for double. A type of 4 with a width other than 1, 2, 4 or 8
	 * falls through to the double result.
	 */
	private static Number copyInOverlay(byte[] real,int type, byte[] value, int offset, int nrbytes) {
		for (int i=0; (i<nrbytes && (i<value.length)); i++) 
			real[i+offset]=value[i];
		// Pick the byte/short/int/long/float/double to return
		// type 4 = integer, 6 = float, anything else = double
		if (type==4) {
			switch (nrbytes) {
			case 1: return new Byte(byteFromByteArray(real,0));
			case 2: return new Short(shortFromByteArray(real,0));
			case 4: return new Integer(intFromByteArray(real,0));
			case 8: return new Long(longFromByteArray(real, 0));
			default: break;
			}
		}
		else if (type==6) {
			return new Float(floatFromByteArray(real,0));
		}
		return new Double(doubleFromByteArray(real,0));
	}

	/**
	 * Patches the flattened structure at bufferOffset. The whole image, from position 0, is then
	 * handed back to rebuild recordLevelBuffer.
	 */
	public static void copyInOverlay(Object[] recordLevelBuffer, byte[] dataValue, int bufferOffset) throws RpgException {
		byte[] rbuf=RpgLang.createByteArrayFromStructure(recordLevelBuffer);
		int off=bufferOffset;
		for (int i=0; i<dataValue.length; i++) {
			rbuf[off]=dataValue[i];
			off++;
		}
		// Update the chain
		RpgLang.buildStructureFromByteArray(rbuf, recordLevelBuffer, 0);
	}
	
	public static void copyInOverlay(Object[] recordLevelBuffer, char[] dataValue, int bufferOffset) throws RpgException {
		byte[] rbuf=RpgLang.createByteArrayFromStructure(recordLevelBuffer);
		int off=bufferOffset;
		// Each char becomes two bytes, so bufferOffset is a byte offset and 2*dataValue.length
		// bytes are written.
		byte[] value=convertCharArrayToByteArray(dataValue);
		for (int i=0; i<value.length; i++) {
			rbuf[off]=value[i];
			off++;
		}
		// Update the chain
		RpgLang.buildStructureFromByteArray(rbuf, recordLevelBuffer, 0);
	}
	
	public static double doubleFromByteArray(byte[] recordLevelBuffer, int bufferOffset) {
		long lval= convertFromByteArray(recordLevelBuffer,bufferOffset,8);
		return Double.longBitsToDouble(lval);
	}
	
	public static double doubleFromCharArray(char[] recordLevelBuffer, int bufferOffset) {
		long lval= convertFromCharArray(recordLevelBuffer,bufferOffset,8);
		return Double.longBitsToDouble(lval);
	}
	
	public static double doubleOverlayDS(Object[] recordLevelBuffer, int bufferOffset) {
		long temp = longOverlayDS(recordLevelBuffer,bufferOffset);
		return Double.longBitsToDouble(temp);
	}
	
	public static double doubleOverlayNumber(Number num, int bufferOffset) {
		long temp;
		if (num instanceof Float) {
			temp=Float.floatToIntBits(num.floatValue());
			bufferOffset+=4;
		}
		else if (num instanceof Double)
			temp=Double.doubleToLongBits(num.doubleValue());
		else
			temp=num.longValue();
		// The shift makes the byte at bufferOffset the top byte. A Float at offset 0 becomes
		// offset 4 and a shift of 32, so its 4 bits-bytes fill the upper half and the lower half
		// is zero.
		temp<<=(8*bufferOffset);
		return Double.longBitsToDouble(temp);
	}
	
	public static float floatFromByteArray(byte[] recordLevelBuffer, int bufferOffset) {
		int ival=(int)convertFromByteArray(recordLevelBuffer,bufferOffset,4);
		return Float.intBitsToFloat(ival);
	}

	public static float floatFromCharArray(char[] recordLevelBuffer, int bufferOffset) {
		int ival=(int)convertFromCharArray(recordLevelBuffer,bufferOffset,4);
		return Float.intBitsToFloat(ival);
	}

	public static float floatOverlayDS(Object[] recordLevelBuffer, int bufferOffset) {
		int temp = intOverlayDS(recordLevelBuffer,bufferOffset);
		return Float.intBitsToFloat(temp);
	}

	public static float floatOverlayNumber(Number num, int bufferOffset) {
		int temp=intOverlayNumber(num,bufferOffset);
		return Float.intBitsToFloat(temp);
	}

	public static char[] graphicOverlayAlpha(byte[] recordLevelBuffer, int bufferOffset, int count) {
		byte[] newBuffer = new byte[count];
		for (int i=0; i<count; i++) {
			newBuffer[i]=recordLevelBuffer[bufferOffset+i];
		}
		// new String(byte[]) decodes with the platform default charset, so the chars depend on it.
		char[] newString = (new String(newBuffer)).toCharArray();
		
		return newString;
	}

	public static int intFromByteArray(byte[] recordLevelBuffer, int bufferOffset) {
		return (int)convertFromByteArray(recordLevelBuffer,bufferOffset,4);
	}
	
	public static int intFromCharArray(char[] recordLevelBuffer, int bufferOffset) {
		return (int)convertFromCharArray(recordLevelBuffer,bufferOffset,4);
	}

	public static int intOverlayDS(Object[] recordLevelBuffer, int bufferOffset) {
		return (int)numberOverlayDS(recordLevelBuffer,bufferOffset, 4);
	}
	
	/**
	 * Float and Integer have 4 leading bytes in the 8-byte image, so offset is moved by 4. The
	 * result is the 4 bytes from offset onward. Example: Integer at offset 0 becomes offset 4, a
	 * shift of 0, and the whole value. Double at offset 0 shifts by 32 and gives its upper four
	 * bytes. The int cast keeps the low 32 bits of the shifted value.
	 */
	public static int intOverlayNumber(Number num, int offset) {
		// Use the size of the passed num as "4" (is bytes in this context)
		// When Number is a float, it is preceded by 4 bytes leading
		// up to the first byte that has to be offset from
		long longVal=0;
		if (num instanceof Float) {
			longVal=Float.floatToIntBits(num.floatValue());
			offset+=4;
		}
		else if (num instanceof Double) 
			longVal=Double.doubleToLongBits(num.doubleValue());
		else {
			longVal=num.longValue();
			// Make sure the offset is in bytes
			if (num instanceof Integer)
				offset+=4;
		}
		// Transform the long to get the "int" from it we are interested in
		// Shift the value so that it is at position 0
		return (int)((longVal>>>(4-offset)*8)&0xFFFFFFFF);
	}
	
	public static long longFromByteArray(byte[] recordLevelBuffer, int bufferOffset) {
		return convertFromByteArray(recordLevelBuffer,bufferOffset,8);
	}
	
	public static long longFromCharArray(char[] recordLevelBuffer, int bufferOffset) {
		return convertFromCharArray(recordLevelBuffer,bufferOffset,8);
	}
	
	public static long longOverlayDS(Object[] recordLevelBuffer, int bufferOffset) {
		return numberOverlayDS(recordLevelBuffer, bufferOffset, 8);
	}
	
	public static long longOverlayNumber(Number num, int bufferOffset) {
		long temp;
		if (num instanceof Double)
			temp=Double.doubleToLongBits(num.doubleValue());
		else
			temp=num.longValue();
		return temp;
	}

	private static long numberOverlayDS(Object[] recordLevelBuffer, int bufferOffset, int size) {
		byte[] rbuf=RpgLang.createByteArrayFromStructure(recordLevelBuffer);
		byte nibleval=0;
		int off=bufferOffset;
		int shift=0;
		long lval=0;
		for (int i=0; i<size; i++) {
			// throw away irrelevant top 4 bits
			nibleval=(byte)((rbuf[off]>>>4)&0x0F);
			// Shift to first nibble and add next bits to it
			lval<<=4;
			lval|=nibleval;
			// throw away irrelevant top 4 bits
			nibleval=(byte)(rbuf[off]&0x0F);
			// Shift to first nibble and add next bits to it
			lval<<=4;
			lval|=nibleval;
			shift+=2;
			off++;
		}
		return lval;
	}

	/**
	 * Builds an RpgNumeric of the given type from the bytes at bufferOffset in the flattened
	 * structure. The byte count comes from the digit length, not from the object's size.
	 */
	public static RpgNumeric rpgNumericOverlayDS(Object[] recordLevelBuffer, int dataType, int bufferOffset, int length, int dec) throws RpgException {
		/* get the full buffer */
		byte[] recordLevelBuf=RpgLang.createByteArrayFromStructure(recordLevelBuffer);
		RpgNumeric value=null; 
		
		/* Determine the length of the RpgNumeric object within the record
		 * level buffer at hand. If we would use the variable newValue.getSize()
		 * we would get the size of the composite buffer and not the internal buffer. */
		int numericBufferSize=length;
		// Byte width for each dataType. Packed (2) holds two digits per byte plus a sign nibble,
		// so length/2+1 bytes; 7 digits take 4 bytes. Binary (3) takes 2 bytes below 5 digits,
		// otherwise 4. Unsigned (5) maps 3, 5 and 20 digits to 1, 2 and 8 bytes, and any other
		// length to 4. Every other type is zoned, one byte per digit. sortArray applies the same
		// rules, and the two must stay in step.
		switch (dataType) {
		case 2:		// packed
			/* calculate the size of the packed buffer */
			numericBufferSize=length/2+1;
			value=new RpgPacked(length,dec);
			break;
		case 3:		// binary
			numericBufferSize=length<5?2:4;
			value=new RpgBinary(length,dec);
			break;
		case 5:		// unsigned
			numericBufferSize=length==3?1:length==5?2:length==20?8:4;
			value=new RpgUnsigned(length,dec);
			break;
		default: 
			/* all others are zoned: n bytes */
			value=new RpgZoned(length,dec);
			break;
		}		
		/* build a new byte[] array of size as determined for the numeric value type */
		byte[] newBuff=new byte[numericBufferSize];
		/* fetch the relevant part of the record level buffer */
		for (int i=0; i<numericBufferSize; i++) {
			newBuff[i]=recordLevelBuf[bufferOffset+i];
		}
		
		value.assignFromNative(newBuff,dataType,dec);
 		return value;
	}
	
	/**
	 * Uses the same layout as byteOverlayNumber: the number sits right-aligned in 8 big-endian
	 * bytes. The bytes from the adjusted bufferOffset onward become the native image of the new
	 * RpgNumeric.
	 */
	public static RpgNumeric rpgNumericOverlayNumber(Number num, int dataType, int bufferOffset, int length, int dec) throws RpgException {
		/* ------------------------------------------------------------------ */
		// Creates a new RpgNumeric  with the data type and length and the 
		// value indicated from the given number and offset.
		/* ------------------------------------------------------------------ */
		RpgNumeric value=null; 
		byte[] newBuff=null;
		long longVal=0;
		
		// The passed num sits at the end of 8 bytes: a float, int, short or byte
		// is preceded by 4, 4, 6 or 7 leading bytes respectively
		if (num instanceof Float) {
			longVal=Float.floatToIntBits(((Float)num).floatValue());
			bufferOffset+=4;
		}
		else if (num instanceof Double) 
			longVal=Double.doubleToLongBits(((Double)num).doubleValue());
		else {
			longVal=num.longValue();
			// Make sure the offset is in bytes
			if (num instanceof Byte) 
				bufferOffset+=7;
			else if (num instanceof Short) 
				bufferOffset+=6;
			else if (num instanceof Integer)
				bufferOffset+=4;
		}
		/* -------------------------------------------------------------- */
		/* Determine the length of the RpgNumeric object within the record
		 * level buffer at hand. If we would use the variable newValue.getSize()
		 * we would get the size of the composite buffer and not the internal buffer. */
		int numericBufferSize=length;
		switch (dataType) {
		case 2:		// packed
			/* calculate the size of the packed buffer */
			numericBufferSize=length/2+1;
			value=new RpgPacked(length,dec);
			break;
		case 3:		// binary
			numericBufferSize=length<5?2:4;
			value=new RpgBinary(length,dec);
			break;
		case 5:		// unsigned
			numericBufferSize=length==3?1:length==5?2:length==20?8:4;
			value=new RpgUnsigned(length,dec);
			break;
		default: 
			/* all others are zoned: n bytes */
			value=new RpgZoned(length,dec);
			break;
		}		
		/* -------------------------------------------------------------- */
		// Build an array of bytes out of the given Number
		newBuff=new byte[numericBufferSize];
		// Shifting left moves the byte at bufferOffset to the top and also drops the sign-extended
		// upper half of an int or float. Java uses only the low six bits of a long shift distance,
		// so the adjusted bufferOffset must stay below 8. Example: Integer 0x01020304 at offset 0
		// gives a shift of 32, and a 4-byte buffer gets 01 02 03 04.
		longVal<<=(8*bufferOffset);
		for (int i=0; i<newBuff.length; i++) {
			// Each byte is taken from the top of the long and the rest shifted up. Once the 8
			// bytes are used up, any further bytes are zero.
			newBuff[i]=(byte)((longVal>>>56)&0xFF);
			longVal<<=8;
		}
		// New numeric value is now constructed with the given data
		value.assignFromNative(newBuff,dataType,dec);
 		return value;
	}
	
	public static short shortFromByteArray(byte[] recordLevelBuffer, int bufferOffset) {
		return (short)convertFromByteArray(recordLevelBuffer,bufferOffset,2);
	}
	
	public static short shortFromCharArray(char[] recordLevelBuffer, int bufferOffset) {
		return (short)convertFromCharArray(recordLevelBuffer,bufferOffset,2);
	}
	
	public static short shortOverlayDS(Object[] recordLevelBuffer, int bufferOffset) {
		return (short)numberOverlayDS(recordLevelBuffer,bufferOffset, 2);
	}
	
	/**
	 * Example: Short at offset 0 becomes 6 and a shift of 0. Integer at offset 0 becomes 4 and a
	 * shift of 16, giving its high half. Double at offset 0 shifts by 48 and gives its top two
	 * bytes.
	 */
	public static short shortOverlayNumber(Number num, int offset) {
		// Use the size of the passed num as "2" (is bytes in this context)
		// When Number is a float, it is preceded by 4 bytes leading
		// up to the first byte that has to be offset from
		long longVal=0;
		if (num instanceof Float) {
			longVal=Float.floatToIntBits(num.floatValue());
			offset+=4;
		}
		else if (num instanceof Double) 
			longVal=Double.doubleToLongBits(num.doubleValue());
		else {
			longVal=num.longValue();
			// Make sure the offset is in bytes
			if (num instanceof Short)
				offset+=6;
			else if (num instanceof Integer)
				offset+=4;
		}
		// Transform the long to get the "short" from it we are interested in
		// Use a mask with the first two bytes and shift the value so that it is at position 0
		return (short)((longVal>>>(6-offset)*8)&0xFFFF);
	}

	/**
	 * Each element is boxed so the structure overload can sort it, and the values are copied back
	 * afterwards by index.
	 */
	public final static void sortArray(byte[] buffer, int dataType, int length, int decimals, int from, int step, int count, boolean ascending) throws RpgException {
		Object[] realBuffer=new Object[count];
		for (int i=0; i<count; i++) {
			realBuffer[i]=new Byte(buffer[i]);
		}
		sortArray(realBuffer, dataType, length, decimals, from, step, count, ascending);
		for (int i=0; i<count; i++) buffer[i]=((Byte)realBuffer[i]).byteValue();
	}
	
	public final static void sortArray(double[] buffer, int dataType, int length, int decimals, int from, int step, int count, boolean ascending) throws RpgException {
		Object[] realBuffer=new Object[count];
		for (int i=0; i<count; i++) {
			realBuffer[i]=new Double(buffer[i]);
		}
		sortArray(realBuffer, dataType, length, decimals, from, step, count, ascending);
		for (int i=0; i<count; i++) buffer[i]=((Double)realBuffer[i]).doubleValue();
	}
	
	public final static void sortArray(float[] buffer, int dataType, int length, int decimals, int from, int step, int count, boolean ascending) throws RpgException {
		Object[] realBuffer=new Object[count];
		for (int i=0; i<count; i++) {
			realBuffer[i]=new Float(buffer[i]);
		}
		sortArray(realBuffer, dataType, length, decimals, from, step, count, ascending);
		for (int i=0; i<count; i++) buffer[i]=((Float)realBuffer[i]).floatValue();
	}
	
	public final static void sortArray(int[] buffer, int dataType, int length, int decimals, int from, int step, int count, boolean ascending) throws RpgException {
		Object[] realBuffer=new Object[count];
		for (int i=0; i<count; i++) {
			realBuffer[i]=new Integer(buffer[i]);
		}
		sortArray(realBuffer, dataType, length, decimals, from, step, count, ascending);
		for (int i=0; i<count; i++) buffer[i]=((Integer)realBuffer[i]).intValue();
	}
	
	public final static void sortArray(long[] buffer, int dataType, int length, int decimals, int from, int step, int count, boolean ascending) throws RpgException {
		Object[] realBuffer=new Object[count];
		for (int i=0; i<count; i++) {
			realBuffer[i]=new Long(buffer[i]);
		}
		sortArray(realBuffer, dataType, length, decimals, from, step, count, ascending);
		for (int i=0; i<count; i++) buffer[i]=((Long)realBuffer[i]).longValue();
	}
	
	public final static void sortArray(RpgNumeric[] buffer, int dataType, int length, int decimals, int from, int step, int count, boolean ascending) throws RpgException {
		Object[] realBuffer=new Object[count];
		for (int i=0; i<count; i++) {
			realBuffer[i]=buffer[i];
		}
		sortArray(realBuffer, dataType, length, decimals, from, step, count, ascending);
	}
	
	/**
	 * Sorts count elements found at from, from+step, and so on, where step is the byte distance
	 * between them. Example: from 2 and step 10 give 2, 12, 22. Values are decoded, sorted, and
	 * written back to the same positions.
	 */
	public final static void sortArray(Object[] recordLevelBuffer, int dataType, int length, int decimals, int from, int step, int count, boolean ascending) throws RpgException {
		byte[] recordLevelBuf=RpgLang.createByteArrayFromStructure(recordLevelBuffer);

		int off=from;
		switch (dataType) {
		case 6:		// float
			/* the buffer we get here is the complete 4 or 8 byte array
			 * depending on the bytes type. These need to be interpreted properly.
			 */
			float floats[]=new float[count];
			// Each float element is read as 4 bytes, whatever length holds.
			for (int i=0; i<count; i++) {
				floats[i]=RpgOverlay.floatFromByteArray(recordLevelBuf, off);
				off+=step;
			}
			RpgLang.sortArray(floats,ascending);
			// put the numbers back into the buffer and return
			off=from;
			for (int i=0; i<count; i++) {
				RpgLang.moveToCharFixed(RpgOverlay.convertToByteArray(floats[i], 4), off, 4, recordLevelBuf,false,false);
				off+=step;
			}
			break;
		case 7:		// double
			double doubles[]=new double[count];
			for (int i=0; i<count; i++) {
				doubles[i]=RpgOverlay.doubleFromByteArray(recordLevelBuf, off);
				off+=step;
			}
			RpgLang.sortArray(doubles,ascending);
			// put the numbers back into the buffer and return
			off=from;
			for (int i=0; i<count; i++) {
				RpgLang.moveToCharFixed(RpgOverlay.convertToByteArray(doubles[i], 8), off, 8, recordLevelBuf,false,false);
				off+=step;
			}
			break;
		case 1:		// zoned
		case 2:		// packed
			/* You only have to build the RpgNumeric here as the true natural representation
			 * to sort from lowest absolute value to highest */
    		if (dataType==1) {
    			int nrbytes=length;
    			RpgZoned[] zoneds=new RpgZoned[count];
    			for (int i=0; i<count; i++) {
    				zoneds[i]= new RpgZoned(recordLevelBuf,off,nrbytes,length,decimals);
    				off+=step;
    			}
    			RpgLang.sortArray(zoneds,ascending);
    			// put the RpgNumeric back into a big array of data
    			off=from;
    			for (int i=0; i<count; i++) {
    				RpgLang.moveToCharFixed(zoneds[i].zonedValue(), off, nrbytes, recordLevelBuf,false,false);
    				off+=step;
    			}    			
    		}
    		else {
    			int nrbytes=length/2+1;
    			RpgPacked[] packeds=new RpgPacked[count];
    			for (int i=0; i<count; i++) {
    				packeds[i]= new RpgPacked(recordLevelBuf,off,nrbytes,length,decimals);
    				off+=step;
    			}
    			RpgLang.sortArray(packeds,ascending);
    			// put the RpgNumeric back into a big array of data
    			off=from;
    			for (int i=0; i<count; i++) {
    				RpgLang.moveToCharFixed(packeds[i].packedValue(), off, nrbytes, recordLevelBuf,false,false);
    				off+=step;
    			}
    		}
			break;
		case 3:		// binary
			/* You only have to build the RpgNumeric here as the true natural representation
			 * to sort from lowest absolute value to highest */
			int nrbytes=length<5?2:4;
			RpgBinary[] binarys=new RpgBinary[count];
			for (int i=0; i<count; i++) {
				binarys[i]= new RpgBinary(recordLevelBuf,off,nrbytes,length,decimals);
				off+=step;
			}
			RpgLang.sortArray(binarys,ascending);
			// put the RpgNumeric back into a big array of data
			off=from;
			for (int i=0; i<count; i++) {
				RpgLang.moveToCharFixed(binarys[i].binaryValue(), off, nrbytes, recordLevelBuf,false,false);
				off+=step;
			}
			break;
		// The digit length selects the width: 3, 5 and 10 digits give 1, 2 and 4 bytes, and any
		// other length gives 8.
		case 4:		// integer: the length tells the size in bytes
			switch (length) {
			case 3: {
				byte bytes[]=new byte[count];
				for (int i=0; i<count; i++) {
					bytes[i]=recordLevelBuf[off];
					off+=step;
				}
				RpgLang.sortArray(bytes,ascending);
				off=from;
				for (int i=0; i<count; i++) {
					RpgLang.moveToCharFixed(RpgOverlay.convertToByteArray(bytes[i], 1), off, 1, recordLevelBuf,false,false);
					off+=step;
				}
				break;
			}
			case 5: {
				short shorts[]=new short[count];
				for (int i=0; i<count; i++) {
					shorts[i]=RpgOverlay.shortFromByteArray(recordLevelBuf, off);
					off+=step;
				}
				RpgLang.sortArray(shorts,ascending);
				off=from;
				for (int i=0; i<count; i++) {
					RpgLang.moveToCharFixed(RpgOverlay.convertToByteArray(shorts[i], 2), off, 2, recordLevelBuf,false,false);
					off+=step;
				}
				break;
			}
			case 10: {
				int ints[]=new int[count];
				for (int i=0; i<count; i++) {
					ints[i]=RpgOverlay.intFromByteArray(recordLevelBuf, off);
					off+=step;
				}
				RpgLang.sortArray(ints,ascending);
				off=from;
				for (int i=0; i<count; i++) {
					RpgLang.moveToCharFixed(RpgOverlay.convertToByteArray(ints[i], 4), off, 4, recordLevelBuf,false,false);
					off+=step;
				}
				break;
			}
			default: {
				long longs[]=new long[count];
				for (int i=0; i<count; i++) {
					longs[i]=RpgOverlay.longFromByteArray(recordLevelBuf, off);
					off+=step;
				}
				RpgLang.sortArray(longs,ascending);
				off=from;
				for (int i=0; i<count; i++) {
					RpgLang.moveToCharFixed(RpgOverlay.convertToByteArray(longs[i], 8), off, 8, recordLevelBuf,false,false);
					off+=step;
				}
				break;
			}
			}
			break;
		case 5:		// unsigned
			/* You only have to build the RpgNumeric here as the true natural representation
			 * to sort from lowest absolute value to highest */
			nrbytes=length==3?1:length==5?2:length==20?8:4;
			RpgUnsigned[] unsigneds=new RpgUnsigned[count];
			for (int i=0; i<count; i++) {
				unsigneds[i]= new RpgUnsigned(recordLevelBuf,off,nrbytes,length,decimals);
				off+=step;
			}
			RpgLang.sortArray(unsigneds,ascending);
			// put the RpgNumeric back into a big array of data
			off=from;
			for (int i=0; i<count; i++) {
				RpgLang.moveToCharFixed(unsigneds[i].unsignedValue(), off, nrbytes, recordLevelBuf,false,false);
				off+=step;
			}
			break;
		// For an unknown dataType the bytes are left as they are, but the structure is still
		// rebuilt.
		default: 
			break;
		}
		// update record buffer of data
		RpgLang.buildStructureFromByteArray(recordLevelBuf, recordLevelBuffer, 0);
	}

	/**
	 * Sorts character elements. Alpha, varying alpha, varying graphic and varying UCS-2 take
	 * length bytes per element. Graphic and UCS-2 take length chars.
	 */
	public final static void sortArray(Object[] recordLevelBuffer, int dataType, int length, int from, int step, int count, boolean ascending) throws RpgException {
		byte[] recordLevelBuf=RpgLang.createByteArrayFromStructure(recordLevelBuffer);
		Object[] elements=new Object[count];

		int off=from;
		switch (dataType) {
		case 0:		// alpha
			// go through the buffer and process the stuff
			for (int i=0; i<count; i++) {
				elements[i]=RpgOverlay.alphaOverlayAlpha(recordLevelBuf,off,length);
				off+=step;
			}
			// Sort them byte by byte
			RpgLang.sortArray(elements,ascending);
			// put the new arrays back into the bytebuffer
			off=from;
			for (int i=0; i<count; i++) {
				RpgLang.moveToCharFixed((byte[])elements[i], off, length, recordLevelBuf,false,false);
				off+=step;
			}
			break;
		case 8:		// graphic
		case 12:	// UCS-2
			// Graphic and UCS-2 lengths count chars of two bytes each.
			int nrbytes=length*2;
			// go through the buffer and process the stuff
			for (int i=0; i<count; i++) {
				elements[i]=RpgOverlay.charOverlayAlpha(recordLevelBuf,off,nrbytes);
				off+=step;
			}
			if (dataType==8)
				RpgLangGraphic.sortGraphicArray(elements,ascending);
			else
				RpgLangUcs2.sortUcs2Array(elements,ascending);
			// put the new arrays back into the bytebuffer
			off=from;
			for (int i=0; i<count; i++) {
				RpgLang.moveToCharFixed(RpgOverlay.convertCharArrayToByteArray((char[])elements[i]), off, nrbytes, recordLevelBuf,false,false);
				off+=step;
			}
			break;
		case 14:	// varying alpha
			for (int i=0; i<count; i++) {
				// The varying types take length bytes as the whole element image and write back
				// the same number of bytes.
				elements[i] = new VarLenFld(RpgOverlay.alphaOverlayAlpha(recordLevelBuf,off,length),true);
				off+=step;
			}
			// Sort them byte by byte
			RpgLang.sortArray(elements,ascending);
			// put the new arrays back into the bytebuffer
			off=from;
			for (int i=0; i<count; i++) {
				RpgLang.moveToCharFixed(((VarLenFld)elements[i]).getOverlayData(), off, length, recordLevelBuf,false,false);
				off+=step;
			}
			break;
		case 15:	// varying graphic
			for (int i=0; i<count; i++) {
				elements[i]= new VarLenGraphicFld(RpgOverlay.alphaOverlayAlpha(recordLevelBuf,off,length));
				off+=step;
			}
			RpgLangGraphic.sortGraphicArray(elements, ascending);
			// put the new arrays back into the bytebuffer
			off=from;
			for (int i=0; i<count; i++) {
				RpgLang.moveToCharFixed(((VarLenGraphicFld)elements[i]).getOverlayData(), off, length, recordLevelBuf,false,false);
				off+=step;
			}
			break;
		case 16:	// varying UCS-2
			for (int i=0; i<count; i++) {
				elements[i] = new VarLenUcs2Fld(RpgOverlay.alphaOverlayAlpha(recordLevelBuf,off,length));
				off+=step;
			}
			// Sort them as unicode
			RpgLangUcs2.sortUcs2Array(elements, ascending);
			// put the new arrays back into the bytebuffer
			off=from;
			for (int i=0; i<count; i++) {
				RpgLang.moveToCharFixed(((VarLenUcs2Fld)elements[i]).getOverlayData(), off, length, recordLevelBuf,false,false);
				off+=step;
			}
			break;
		default:
			break;
		}
		// update record buffer of data
		RpgLang.buildStructureFromByteArray(recordLevelBuf, recordLevelBuffer, 0);
	}

	/**
	 * Each element is length bytes of alpha data. sign and pad are passed on to the comparison.
	 */
	public final static void sortArray(Object[] recordLevelBuffer, int dataType, int length, int from, int step, int count, boolean ascending, byte sign, byte pad) throws RpgException {
		byte[] recordLevelBuf=RpgLang.createByteArrayFromStructure(recordLevelBuffer);

		int off=from;
		Object[] alphas=new Object[count];
		// go through the buffer and process the stuff
		for (int i=0; i<count; i++) {
			alphas[i]=RpgOverlay.alphaOverlayAlpha(recordLevelBuf,off,length);
			off+=step;
		}
		// Sort them byte by byte
		RpgLang.sortArray(alphas,ascending,sign,pad);
		// put the new arrays back into the bytebuffer
		off=from;
		for (int i=0; i<count; i++) {
			RpgLang.moveToCharFixed((byte[])alphas[i], off, length, recordLevelBuf,false,false);
			off+=step;
		}
		// update record buffer of data
		RpgLang.buildStructureFromByteArray(recordLevelBuf, recordLevelBuffer, 0);
	}
	
	public final static void sortArray(short[] buffer, int dataType, int length, int decimals, int from, int step, int count, boolean ascending) throws RpgException {
		Object[] realBuffer=new Object[count];
		for (int i=0; i<count; i++) {
			realBuffer[i]=new Short(buffer[i]);
		}
		sortArray(realBuffer, dataType, length, decimals, from, step, count, ascending);
		for (int i=0; i<count; i++) buffer[i]=((Short)realBuffer[i]).shortValue();
	}

}
