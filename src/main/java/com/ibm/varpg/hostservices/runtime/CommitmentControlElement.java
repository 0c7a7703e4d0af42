/*
 * Holds one commitment control setting as public string fields; isValid accepts it only when both
 * the server alias and the lock level are non-null and non-empty.
 */
package com.ibm.varpg.hostservices.runtime;

public class CommitmentControlElement
{
  public  String  str_ServerAliasName = null,
                  str_RemoteLocationName = null,
                  str_LockLevel = null,
                  str_Description = null;

  public boolean isValid()
  {
     boolean result = true;
     
     if (str_ServerAliasName == null || str_LockLevel == null)
     {
        result = false;
     }
     else if (str_ServerAliasName.length() == 0 || str_LockLevel.length() == 0)
     {
        result = false;
     }

     return result;
  }
}
