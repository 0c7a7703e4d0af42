package com.ibm.as400.evarpg;

//-----------------------------------------------------------------------------------------
// Class SignonEndServerReq
// This class represents a request to the Signon Server to
// end itself.
//-----------------------------------------------------------------------------------------
class SignonEndServerReq extends ClientAccessDataStream
{
    // Constructor, build a new signon end server request.
    
    
    SignonEndServerReq()
    {
        // The request is only the 20-byte header, so the template length is 0 and nothing follows.
        data_ = new byte[20];
        setLength(data_.length);    // 0x00000014
        setHeaderID(0);     
        // Uses the same server ID as the other signon requests.
        setServerID(57353);       // 0xE009    
        setCSInstance(0);
        setCorrelation(0);
        setTemplateLen(0);
        setReqRepID(28678);      // 0x7006     
    } // end ctor

    
    
    private static String getCopyright()
    {
        return "(C)Copyright IBM Corp. 1997, 1998";
    }    
} // end class
