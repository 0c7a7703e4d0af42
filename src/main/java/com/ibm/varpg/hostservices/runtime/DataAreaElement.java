/*
 * Holds the public string fields for one data area entry; isValid needs the data area alias,
 * remote data area name, remote library and server alias to be set.
 */
package com.ibm.varpg.hostservices.runtime;

public class DataAreaElement
{
  public String  str_DataAreaAliasName   = null,
                 str_RemoteDataAreaName  = null,
                 str_RemoteLibraryName   = null,
                 str_ServerAliasName     = null,
                 str_RemoteLocationName  = null,
                 str_Description         = null;

  public boolean isValid()
  {
     boolean result = true;

     // Nulls are checked first so the length calls below cannot throw; the remote location and
     // description may stay null or empty.
     if (str_DataAreaAliasName == null ||
         str_RemoteDataAreaName == null ||
         str_RemoteLibraryName == null ||
         str_ServerAliasName == null)
     {
        result = false;
     }
     else if (str_DataAreaAliasName.length() == 0 ||
              str_RemoteDataAreaName.length() == 0 ||
              str_RemoteLibraryName.length() == 0 ||
              str_ServerAliasName.length() == 0)
     {
        result = false;
     }

     return result;
  }
}
