/*
 * Plain holder for one server alias entry, with a check that its alias and remote location names
 * are both set and non-empty.
 */
package com.ibm.varpg.hostservices.runtime;

public class ServerElement {

  public String   str_NetworkProtocol = null;
  public String   str_ServerAliasName = null;
  public String   str_RemoteLocationName = null;
  public String   str_Description = null;

  public boolean isValid() {

    boolean b_IsValid = true;

    if ((str_ServerAliasName == null) || (str_RemoteLocationName == null)) {

        b_IsValid = false;
        return b_IsValid;
    }

    if ((str_ServerAliasName.length() == 0) || (str_RemoteLocationName.length() == 0)) {

      b_IsValid = false;
      return b_IsValid;
    }
    return b_IsValid;
  }
}
