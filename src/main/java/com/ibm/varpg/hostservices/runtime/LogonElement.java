/*
 * Holds one logon entry's user name, password, remote location and description as public fields,
 * each null until assigned.
 */
package com.ibm.varpg.hostservices.runtime;

public class LogonElement
{
    //  instance data

    public String                  str_UserName = null;

    public String                  str_Password = null;

    public String                  str_RemoteLocation = null;

    public String                  str_Description = null;

    public LogonElement()
    {
        super();

    } // end constructor

} // end class
