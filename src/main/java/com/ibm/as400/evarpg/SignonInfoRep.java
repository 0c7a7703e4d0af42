package com.ibm.as400.evarpg;

import java.io.IOException;
import java.io.InputStream;
import java.util.GregorianCalendar;

//-----------------------------------------------------------------------------------------
// Class SignonInfoRep
//-----------------------------------------------------------------------------------------
class SignonInfoRep extends ClientAccessDataStream
{
    // Retrieve the value stored under a specific code point.
    
    
    int getAttempt(int attemptValue)
    {
        int val = 0;

        // After the 24-byte header, each item is a 4-byte length (counting itself), a 2-byte code
        // point, then data. The loop jumps by each length. Returns 0 when the code point is
        // absent.
        for (int i = 24; i < data_.length - 1; i += get32bit(i))
        {
            if (get16bit(i + 4) == attemptValue)
            {
                val = get16bit(i + 6); 
                break;
            }
        }

        return val;
    }

    // Retrieve the combined return code from the signon.
    
    
    int getCombinedRC()
    {
        // Reads bytes 20 to 23 as one value, which are the same bytes as the primary (20) and
        // secondary (22) codes.
        return get32bit(20);
    }

    
    private static String getCopyright()
    {
        return "(C)Copyright IBM Corp. 1997, 1998";
    }

    // Retrieve a specific date.

    
    GregorianCalendar getDate(int dateValue)
    {
        GregorianCalendar gc = null;

        for (int i = 24; i < data_.length - 1; i += get32bit(i))
        {
            if (get16bit(i + 4) == dateValue)
            {
                // Layout is a 2-byte year, then one byte each for month, day, hour, minute and
                // second. The month is 1-based on the wire and Calendar's is 0-based, so a month
                // byte of 3 becomes 2. Returns null when the code point is absent.
                gc = new GregorianCalendar( get16bit(i + 6),  (int) data_[i + 8] - 1,
                    (int) data_[i + 9],
                    (int) data_[i + 10],
                    (int) data_[i + 11],
                    (int) data_[i + 12]);
                break;
            }
        }
        return gc;
    } // end getDate

    // Retrieve the primary return code from the signon.
    
    
    int getPrimaryRC()
    {
        return get16bit(20);
    }

    // Retrieve the secondary return code from the signon.
    
    
    int getSecondaryRC()
    {
        return get16bit(22);
    }

    
    int getServerCCSID()
    {
        int ccsid = 0;

        for (int i = 24; i < data_.length - 1; i += get32bit(i))
        {
            if (get16bit(i + 4) == 4372)
            {   // 0x1114
                // The CCSID is a 32-bit value right after the code point. Returns 0 when the code
                // point is absent.
                ccsid = get32bit(i + 6);
                break;
            }
        }
        return ccsid;
    }

    /**
     * Read a signon info reply from a socket.
     * @param    in InputStream object.
     * @return   number of bytes read.
    **/
    int read(InputStream in)
        throws IOException
    {
        // read the first 4 bytes, which has the length
        byte[] lengthBuf = new byte[4];
        int t = 0;

        // The first 4 bytes hold the total length, including themselves.
        readFully(in, lengthBuf, 0, 4);

        ///////////////////////////////////////////////////////////////
        // read length
        ///////////////////////////////////////////////////////////////
        int length = BinaryConverter.byteArrayToInt(lengthBuf, 0);

        // save the length
        data_ = new byte[length];    // allocate space for the reply temp array
        // The length bytes are kept in data_ so that the offsets used by the getters match the
        // wire layout.
        System.arraycopy(lengthBuf, 0, data_, 0, 4);
        // read the rest of the stream
        t = readFully(in, data_, 4, length - 4) + 4;
        Trace.log(0, "Reading signon info reply data stream...", data_);

        // If the stream ends early, the result is less than the declared length and the rest of
        // data_ stays zero.
        return t;
    }

    // Read until len bytes are in buf or the stream ends.
    private static int readFully(InputStream in, byte[] buf, int off, int len)
        throws IOException
    {
        int total = 0;
        while (total < len)
        {
            // A single read may return fewer bytes than asked for, so this loops until len bytes
            // arrive or read returns -1 at end of stream.
            int n = in.read(buf, off + total, len - total);
            if (n < 0) break;
            total += n;
        }
        return total;
    }
}
