package com.ibm.as400.evarpg;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A datastream of the AS/400 host servers, big-endian: a 20-byte header (length 4,
 * header ID 2, server ID 2, CS instance 4, correlation 4, template length 2,
 * request/reply ID 2), then the template and the items (LL 4, CP 2, data).
 * The sign-on requests and replies (Signon*Req, SignonInfoRep) fill data_.
 */
class ClientAccessDataStream
{
	/** The bytes of the datastream. */
	byte[] data_;

	/** The conversion of user IDs to EBCDIC (CCSID 37). */
	static final Xlate xlate = new Xlate();

	/**
	 * Converts names to EBCDIC for the datastreams.
	 */
	static class Xlate
	{
		/**
		 * Converts str to EBCDIC 37 into the first bytes of ebcdic (the rest is left as it is).
		 */
		void AsciiToEbcdic(String str, byte[] ebcdic)
		{
			try
			{
				byte[] b = str.getBytes("Cp037");
				System.arraycopy(b, 0, ebcdic, 0, Math.min(b.length, ebcdic.length));
			}
			catch (UnsupportedEncodingException e)
			{
				throw new InternalError("Cp037");
			}
		}
	}

	void setLength(int length)
	{
		set32bit(length, 0);
	}

	void setHeaderID(int id)
	{
		set16bit(id, 4);
	}

	void setServerID(int id)
	{
		set16bit(id, 6);
	}

	void setCSInstance(int instance)
	{
		set32bit(instance, 8);
	}

	void setCorrelation(int correlation)
	{
		set32bit(correlation, 12);
	}

	void setTemplateLen(int length)
	{
		set16bit(length, 16);
	}

	void setReqRepID(int id)
	{
		set16bit(id, 18);
	}

	void set16bit(int value, int offset)
	{
		data_[offset] = (byte)(value >> 8);
		data_[offset + 1] = (byte)value;
	}

	void set32bit(int value, int offset)
	{
		BinaryConverter.intToByteArray(value, data_, offset);
	}

	int get16bit(int offset)
	{
		return ((data_[offset] & 0xFF) << 8) | (data_[offset + 1] & 0xFF);
	}

	int get32bit(int offset)
	{
		return BinaryConverter.byteArrayToInt(data_, offset);
	}

	/**
	 * Returns the offset of the item (its LL) with code point cp, looking from offset start, or -1.
	 */
	int findCodePoint(int cp, int start)
	{
		for (int i = start; i + 6 <= data_.length && get32bit(i) >= 6; i += get32bit(i))
			if (get16bit(i + 4) == cp)
				return i;
		return -1;
	}

	/**
	 * Writes the datastream.
	 */
	void write(OutputStream out) throws IOException
	{
		Trace.log(0, "Writing data stream...", data_);
		out.write(data_);
		out.flush();
	}
}
