package com.ibm.varpg.hostservices.runtime;

/**
 * ServerListElement holds two Strings:
 * hostName - host name or IPaddress
 * description - hostName description
 */
public class ServerListElement {

    // Entry to the list of servers. An entry is an IPaddress or host name
    public String str_ServerEntry = null;

    // Server description
    public String str_Description = null;

   /**
    * Method to determine if a ServerEntry has valid values. Returns true
    * if the following are true: 1) str_ServerEntry is not null 2) 
    * str_Description is not null 3) str_ServerEntry length > 0 4) 
    * str_Description length > 0.
    * @return boolean Returns true if the fields have valid information
    */
    public boolean isValid()
    {
        // True only when both fields are non-null and non-empty. For example, an entry with an
        // empty description is reported invalid.
        boolean isServerListElementValid = true;

        // Make sure str_ServerEntry and str_Description are not null
        if (str_ServerEntry != null && str_Description != null)
        {
            // Make sure str_ServerEntry and str_Description are not empty
            if (str_ServerEntry.length() == 0 ||
                str_Description.length() == 0) isServerListElementValid = false;
        }
        else
        {
            isServerListElementValid = false;
        }

        return isServerListElementValid;
    }
}
