package com.ibm.as400.evarpg;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * The AS/400 character type: a fixed number of bytes of text in a CCSID (EBCDIC 37 unless
 * told otherwise), blank padded, converted through the JDK's IBM charsets. Graphic (double
 * byte) CCSIDs are padded with the double byte blank; 13488 and 1200 are UCS-2.
 */
public class AS400Text implements AS400DataType
{
	/** The CCSID used when none is given. */
	static final int DEFAULT_CCSID = 37;

	private int i_Length;
	private int i_Ccsid;
	private Charset charset_;
	/** True when the JDK charset is a mixed one whose shift-out/shift-in bytes are dropped (pure graphic CCSIDs). */
	private boolean b_StripShift;
	private byte[] pad_;

	/**
	 * @param length the length in bytes.
	 */
	public AS400Text(int length)
	{
		this(length, DEFAULT_CCSID);
	}

	/**
	 * @param length the length in bytes.
	 * @param ccsid the CCSID of the text.
	 * @param system the system the text is for (its CCSID is used when ccsid is 0).
	 */
	public AS400Text(int length, int ccsid, AS400 system)
	{
		this(length, (ccsid == 0 && system != null) ? system.getCcsid() : ccsid);
	}

	/**
	 * @param length the length in bytes.
	 * @param ccsid the CCSID of the text.
	 */
	public AS400Text(int length, int ccsid)
	{
		if (length < 0)
			throw new ExtendedIllegalArgumentException("length (" + length + ")", ExtendedIllegalArgumentException.LENGTH_NOT_VALID);
		i_Length = length;
		i_Ccsid = (ccsid == 0) ? DEFAULT_CCSID : ccsid;
		setCharset();
	}

	private void setCharset()
	{
		String str_Name;
		switch (i_Ccsid)
		{
			case 13488:
			case 1200:
				str_Name = "UTF-16BE";
				break;
			case 65535:
				str_Name = "ISO-8859-1";
				break;
			case 835:			// traditional Chinese graphic: the DBCS half of 937
				str_Name = "Cp937";
				b_StripShift = true;
				break;
			case 837:			// simplified Chinese graphic: the DBCS half of 935
				str_Name = "Cp935";
				b_StripShift = true;
				break;
			case 4396:			// Japanese graphic
			case 16684:
				str_Name = "Cp300";
				break;
			default:
				str_Name = "Cp" + (i_Ccsid < 100 ? "0" : "") + i_Ccsid;
		}
		try
		{
			charset_ = Charset.forName(str_Name);
		}
		catch (Exception e)
		{
			try
			{
				charset_ = Charset.forName("x-IBM" + i_Ccsid);
			}
			catch (Exception e2)
			{
				throw new ExtendedIllegalArgumentException("ccsid (" + i_Ccsid + ")", ExtendedIllegalArgumentException.FIELD_NOT_VALID);
			}
		}
		byte[] blank = " ".getBytes(charset_);
		if (b_StripShift || isGraphic())
			blank = encode("\u3000");
		pad_ = blank;
	}

	private boolean isGraphic()
	{
		return i_Ccsid == 834 || i_Ccsid == 835 || i_Ccsid == 837 || i_Ccsid == 4396 || i_Ccsid == 16684 || i_Ccsid == 300;
	}

	private byte[] encode(String str)
	{
		try
		{
			// a character without a code in the CCSID becomes its substitute character
			CharsetEncoder enc = charset_.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
			ByteBuffer bb = enc.encode(CharBuffer.wrap(str));
			byte[] b = new byte[bb.remaining()];
			bb.get(b);
			if (!b_StripShift)
				return b;
			int n = 0;
			for (int i = 0; i < b.length; i++)
				if (b[i] != 0x0E && b[i] != 0x0F)
					b[n++] = b[i];
			byte[] r = new byte[n];
			System.arraycopy(b, 0, r, 0, n);
			return r;
		}
		catch (CharacterCodingException e)
		{
			throw new ExtendedIllegalArgumentException("javaValue (" + str + ")", ExtendedIllegalArgumentException.FIELD_NOT_VALID);
		}
	}

	public int getByteLength()
	{
		return i_Length;
	}

	/** Returns the CCSID of the text. */
	public int getCcsid()
	{
		return i_Ccsid;
	}

	public byte[] toBytes(Object javaValue)
	{
		byte[] b = new byte[i_Length];
		toBytes(javaValue, b, 0);
		return b;
	}

	/**
	 * Converts a String into the CCSID, blank padded (or cut) to the length.
	 */
	public int toBytes(Object javaValue, byte[] as400Value, int offset)
	{
		byte[] b = encode((String)javaValue);
		int n = Math.min(b.length, i_Length);
		System.arraycopy(b, 0, as400Value, offset, n);
		for (int i = n; i < i_Length; i++)
			as400Value[offset + i] = pad_[(i - n) % pad_.length];
		return i_Length;
	}

	public Object toObject(byte[] as400Value)
	{
		return toObject(as400Value, 0);
	}

	/**
	 * Converts the bytes of the CCSID to a String of the full length (blanks kept).
	 * @exception ExtendedIllegalArgumentException the bytes are not valid in the CCSID.
	 */
	public Object toObject(byte[] as400Value, int offset)
	{
		byte[] b;
		if (b_StripShift)
		{
			b = new byte[i_Length + 2];
			b[0] = 0x0E;
			System.arraycopy(as400Value, offset, b, 1, i_Length);
			b[i_Length + 1] = 0x0F;
		}
		else
		{
			b = new byte[i_Length];
			System.arraycopy(as400Value, offset, b, 0, i_Length);
		}
		try
		{
			CharsetDecoder dec = charset_.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
			return dec.decode(ByteBuffer.wrap(b)).toString();
		}
		catch (CharacterCodingException e)
		{
			throw new ExtendedIllegalArgumentException("as400Value", ExtendedIllegalArgumentException.FIELD_NOT_VALID);
		}
	}
}
