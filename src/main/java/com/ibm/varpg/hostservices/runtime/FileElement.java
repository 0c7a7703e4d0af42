/*
 * Holds the public string fields for one file entry; isValid needs the file alias, remote file
 * name, remote library and server alias to be set.
 */
package com.ibm.varpg.hostservices.runtime;

public class FileElement
{
   public  String str_FileAliasName     = null,
                  str_RemoteFileName    = null,
                  str_RemoteLibraryName = null,
                  str_ServerAliasName   = null,
                  str_RemoteLocationName= null,
                  str_Description       = null;


   public boolean isValid()
   {
      boolean result = true;

      // Nulls are checked before lengths so no call throws; the remote location and description
      // are not required.
      if (str_FileAliasName == null ||
          str_RemoteFileName == null ||
          str_RemoteLibraryName == null ||
          str_ServerAliasName == null)
      {
         result = false;
      }
      else if (str_FileAliasName.length() == 0 ||
               str_RemoteFileName.length() == 0 ||
               str_RemoteLibraryName.length() == 0 ||
               str_ServerAliasName.length() == 0)
      {
         result = false;
      }

      return result;
   }
}
