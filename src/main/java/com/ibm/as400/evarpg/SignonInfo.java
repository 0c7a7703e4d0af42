/*
 * Holds the results of a signon as a plain value object: return code, current, last and expiration
 * dates, attempt counts, server version, level and CCSID. Each field has a getter and setter with
 * no checks or conversion, so whatever fills it decides every value. Until set, the calendar and
 * version fields are null and the ints are zero.
 */
package com.ibm.as400.evarpg;

import java.util.GregorianCalendar;

//-----------------------------------------------------------------------------------------
// Class SignonInfo
//-----------------------------------------------------------------------------------------
class SignonInfo
{
    /**
     * Nothing in this class interprets the code; it is stored and returned as given.
     */
    private int signonRC_;
    private GregorianCalendar currentSignonDate_ = null;
    private GregorianCalendar lastSignonDate_ = null;
    private GregorianCalendar expirationDate_ = null;
    /**
     * Stored as given alongside maxUnsuccessful_, with no comparison made between the two here.
     */
    private int unsuccessfulAttempts_;
    private int maxUnsuccessful_;
    /**
     * ServerVersion splits its packed value, e.g. getRelease() takes bits 8 to 15, so callers must
     * check this for null first.
     */
    private ServerVersion version_ = null;
    private int serverLevel = 0;
    private int serverCCSID = 0;

    
    private static String getCopyright()
    {
        return "(C)Copyright IBM Corp. 1997, 1998";
    }

    
    /**
     * Returns the stored calendar object itself rather than a copy, so a caller that changes it
     * also changes what this object holds.
     */
    GregorianCalendar getCurrentSignon()
    {
        return currentSignonDate_;
    }

    
    GregorianCalendar getExpirationDate()
    {
        return expirationDate_;
    }

    
    GregorianCalendar getLastSignon()
    {
        return lastSignonDate_;
    }

    
    int getMaxUnsuccessful()
    {
        return maxUnsuccessful_;
    }
    
    
    int getServerCCSID()
    {
        return serverCCSID;
    }
    
    
    int getServerLevel()
    {
        return serverLevel;
    }
    
    
    int getSignonRC()
    {
        return signonRC_;
    }

    
    int getUnsuccessfulAttempts()
    {
        return unsuccessfulAttempts_;
    }

    
    ServerVersion getVersion()
    {
        return version_;
    }

    
    void setCurrentSignon(GregorianCalendar theDate)
    {
        currentSignonDate_ = theDate;
    }

    
    void setExpirationDate(GregorianCalendar theDate)
    {
        expirationDate_ = theDate;
    }

    
    void setLastSignon(GregorianCalendar theDate)
    {
        lastSignonDate_ = theDate;
    }

    
    void setMaxUnsuccessful(int maxSignon)
    {
        maxUnsuccessful_ = maxSignon;
    }
    
    
    void setServerCCSID(int ccsid)
    {
        serverCCSID = ccsid;
    }
    
    
    void setServerLevel(int level)
    {
        serverLevel = level;
    }
    
    
    void setSignonRC(int RC)
    {
        signonRC_ = RC;
    }

    
    void setUnsuccessfulAttempts(int unsuccessful)
    {
        unsuccessfulAttempts_ = unsuccessful;
    }

    
    void setVersion(ServerVersion version)
    {
        version_ = version;
    }
} // end SignonInfo
