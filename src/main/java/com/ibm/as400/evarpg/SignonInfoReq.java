/*
 * Builds the signon-info request for server ID 0xE009 (request ID 0x7004), carrying a 10-byte
 * EBCDIC user ID and an 8-byte encrypted password. It is 51 bytes when encryptionFlag is zero and
 * 61 otherwise, the extra 10 bytes holding one more item.
 */
package com.ibm.as400.evarpg;

//-----------------------------------------------------------------------------------------
// Class SignonInfoReq
//-----------------------------------------------------------------------------------------
class SignonInfoReq extends ClientAccessDataStream
{
    private static final int ebcSize = 10;      // size in bytes of an EBCDIC name


    SignonInfoReq(String userId, byte[] passwordEncrypted, int encryptionFlag)
    {
        data_ = new byte[encryptionFlag == 0 ? 51 : 61];    // 0x33 or 0x3D
        setLength(data_.length);
        setHeaderID(0);
        setServerID(57353);       // 0xE009
        setCSInstance(0);
        setCorrelation(0);
        // Counts everything after the 20-byte header: 31 for the short form, 41 for the long one.
        setTemplateLen(data_.length - 20);
        setReqRepID(28676);      // 0x7004
        data_[20] = (byte)0x01;    // one server ID
        // A 16-byte item at offsets 21 through 36: length, code point at 25, user ID at 27.
        set32bit(16, 21);           // LL
        set16bit(4356, 25);         // CP 0x1104
        // Starts as ten 0x40 bytes, the EBCDIC space, so any positions the translation leaves
        // untouched stay blank.
        byte[] ebcUserId = {
            (byte)0x40, (byte)0x40, (byte)0x40, (byte)0x40, (byte)0x40, 
            (byte)0x40, (byte)0x40, (byte)0x40, (byte)0x40, (byte)0x40};
        xlate.AsciiToEbcdic(userId, ebcUserId);
        System.arraycopy(ebcUserId, 0, data_, 27, ebcSize);
        Trace.log(1, "SignonInfoReq user ID", ebcUserId);
        // A 14-byte item at offsets 37 through 50; passwordEncrypted must hold at least 8 bytes or
        // the copy below throws.
        set32bit(14, 37);              // LL
        set16bit(4357, 41);             // CP 0x1105
        System.arraycopy(passwordEncrypted, 0, data_, 43, 8);   // copy encrypted password
        Trace.log(1,
					"SignonInfoReq encrypted password ");
        // An extra 10-byte item at offsets 51 through 60 with a 4-byte value, exactly filling the
        // 61-byte buffer.
        if (encryptionFlag != 0)
        {
          set32bit(10, 51);         // LL
          set16bit(4371, 55);       // CP 0x1113
          set32bit(13488, 57);
        }
    }

  
    private static String getCopyright()
    {
        return "(C)Copyright IBM Corp. 1997, 1998";
    }
}
