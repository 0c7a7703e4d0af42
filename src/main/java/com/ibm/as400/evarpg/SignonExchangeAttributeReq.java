/*
 * Builds the fixed 52-byte exchange-attribute request for server ID 0xE009 (request ID 0x7003) and
 * keeps the 8-byte client seed it embeds. The constructor fills the 20-byte header, then three
 * length-prefixed items. getClientSeed reads the seed back out of the built buffer.
 */
package com.ibm.as400.evarpg;

//-----------------------------------------------------------------------------------------
// Class SignonExchangeAttributeReq
//-----------------------------------------------------------------------------------------
class SignonExchangeAttributeReq extends ClientAccessDataStream
{
    
    
    /**
     * Default constructor.
    **/
    SignonExchangeAttributeReq()
    {
        data_ = new byte[52];
        setLength(data_.length);    // 0x34
        setHeaderID(0);     
        setServerID(57353);       // 0xE009
        setCSInstance(0);
        setCorrelation(0);
        setTemplateLen(32);         // 0x20
        setReqRepID(28675);      // 0x7003    
        // Each item after the 20-byte header is a 4-byte length that counts itself, then a 2-byte
        // code point, then the value: 10 = 4 + 2 + a 4-byte value at offset 26.
        set32bit(10, 20);           
        set16bit(4353, 24);
        set32bit(1, 26);
        // The second item spans 8 bytes, offsets 30 through 37, and ends with a 2-byte value of
        // zero.
        set32bit(8, 30);
        set16bit(4354, 34);
        set16bit(0, 36);
        // The third item is 14 bytes, offsets 38 through 51, holding the 8-byte seed, so 20 + 10 +
        // 8 + 14 fills the 52-byte buffer exactly.
        set32bit(14, 38);
        set16bit(4355, 42);
        // The seed is the current time in milliseconds, written big-endian with the most
        // significant byte at offset 44.
        long timeNow = System.currentTimeMillis();
        data_[44]    = (byte)(timeNow >>> 56);    // copy client seed
        data_[45]    = (byte)(timeNow >>> 48);
        data_[46]    = (byte)(timeNow >>> 40);
        data_[47]    = (byte)(timeNow >>> 32);
        data_[48]    = (byte)(timeNow >>> 24);
        data_[49]    = (byte)(timeNow >>> 16);
        data_[50]    = (byte)(timeNow >>> 8);
        data_[51]    = (byte)(timeNow);
    } // end ctor

    // Retrieve the client seed.
    
    
    byte[] getClientSeed()
    {
        // Returns a fresh copy, so a caller that changes it does not alter the request buffer.
        byte[] sl = new byte[8];
        System.arraycopy(data_, 44, sl, 0, 8);
        return sl;
    }
    
    
    private static String getCopyright()
    {
        return "(C)Copyright IBM Corp. 1997, 1998";
    }    
} // end class
