/*
 * Works out a directory path ending in a separator once, when the class loads, and
 * getIbmcomDirWithSlash returns that cached string. On the four listed Windows releases the path
 * comes from VarpgWindows.getWindowsDir. On any other system it uses an IBMCOM folder under the
 * user's home, creating it first unless running as an applet.
 */
package com.ibm.varpg.hostservices.runtime;

import com.ibm.varpg.guiruntime.engine.JVMInfo;

import java.io.File;

public class IbmcomDir {

   // ----------------------------------------------------------------------
   // Class data
   // ----------------------------------------------------------------------
   private static String sIbmcomDirWithSlash = "";

   static {
      String strOS = System.getProperty("os.name");

      // os.name is matched exactly, ignoring case, so any other Windows name takes the
      // home-directory branch.
      if (strOS.equalsIgnoreCase("Windows NT") ||
          strOS.equalsIgnoreCase("Windows 95") ||
          strOS.equalsIgnoreCase("Windows 98") ||
          strOS.equalsIgnoreCase("Windows 2000"))
      {
         sIbmcomDirWithSlash = VarpgWindows.getWindowsDir();
      }
      else
      {
         String user_home = System.getProperty("user.home");
         String file_separator = System.getProperty("file.separator");

         if (!JVMInfo.isRunningApplet())
         {
            //////////////////////////////////////////////////////////////////////////////////////
            // Make sure that the appropriate IBMCOM subdirectory exists under user.home
            //////////////////////////////////////////////////////////////////////////////////////
            File fTest = new File(user_home + file_separator + "IBMCOM");

            if (!fTest.isDirectory())
            {
               // The path below is built whether or not mkdir succeeds.
               fTest.mkdir();
            }
         }

         sIbmcomDirWithSlash = user_home + file_separator + "IBMCOM" + file_separator;
      }
   }

   public static final String getIbmcomDirWithSlash()
   {
      return sIbmcomDirWithSlash;
   }
}
