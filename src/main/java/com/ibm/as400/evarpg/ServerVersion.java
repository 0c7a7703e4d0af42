package com.ibm.as400.evarpg;

//-----------------------------------------------------------------------------------------
// Class ServerVersion
// This class holds the version/release/modification of the Host Server.
//-----------------------------------------------------------------------------------------
class ServerVersion 
{
    /**
     * Packed value: version in bits 16 to 31, release in bits 8 to 15, modification in bits 0 to
     * 7. For example, 0x00030201 gives version 3, release 2, modification 1.
     */
    int    version_;                       // version of the Host Server

    
    
    /**
     * Constructor to build a ServerVersion object based on the version number.
     * @param  version          Version number.
    **/
    ServerVersion(int version)
    {
        version_ = version;             // assign version
    } // end ctor

    
    
    // Private method to Get the copyright line
    
    
    private static String getCopyright()
    {
        return "(C)Copyright IBM Corp. 1997, 1998";
    } // end getCopyright

    // Get the modification level of the Host Server
    
    
    /**
     * Returns the modification level of the server.
     * @return     The modification level of the server.
    **/
    public int getModificationLevel()
    {
        return (version_ & 0x000000FF);             // return modification level
    }

    // Get the release of the Host Server
    
    
    /**
     * Returns the release of the server.
     * @return     The release of the server.
    **/
    public int getRelease()
    {
        return ((version_ & 0x0000FF00) >> 8);      // return release
    }

    // Get the version of the Host Server
    
    
    /**
     * Returns the version of the server.
     * @return     The version of the server.
    **/
    public int getVersion()
    {
        // Masking after the shift stops sign extension, so the version stays in 0 to 65535.
        return ((version_ >> 16) & 0x0000FFFF);     // return version
    }

    // Get the version/release/modification of the Host Server
    
    
    /**
     * Returns the version/release/modification level of the server.
     * @return     The version/release/modification of the server.
    **/
    public int getVersionReleaseModification()
    {
        return version_;                            // return VRM
    }
}
