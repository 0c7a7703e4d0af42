package com.ibm.varpg.hostservices.runtime;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * LogonFile is the twin of ServerList for the logons: the user and password
 * to use for each remote location, kept in FVDCLOGN.TBL beside the server
 * list (FVDCLOGN.TXT when os.version is "5.0"). One line a remote location,
 * fields separated by tabs: location, user, password (encoded by
 * VarpgWindows where its library exists), description.
 */
public class LogonFile {

  private static Hashtable   ht_LogonElements = new Hashtable();
  private static String      s_LogonFileName;

  static {
    if (System.getProperty("os.version", "not specified").equals("5.0")) {
      s_LogonFileName = IbmcomDir.getIbmcomDirWithSlash() + "FVDCLOGN.TXT";
    } else {
      s_LogonFileName = IbmcomDir.getIbmcomDirWithSlash() + "FVDCLOGN.TBL";
    }
    parse();
  }

  /**
   * Reads the logon file again.
   */
  public LogonFile() {
    parse();
  }

  /**
   * @return the logon elements by remote location, shared with the LogonTable
   */
  public static Hashtable getHashtableLogonElements() {
    return ht_LogonElements;
  }

  private static void parse() {
    ht_LogonElements.clear();
    BufferedReader ascii_File = null;
    try {
      ascii_File = new BufferedReader(new FileReader(s_LogonFileName));
      String strLine = ascii_File.readLine();
      while (strLine != null) {
        String[] fields = strLine.split("\t", -1);
        if (fields.length >= 3 && fields[0].length() > 0) {
          LogonElement element = new LogonElement();
          element.str_RemoteLocation = fields[0];
          element.str_UserName = fields[1];
          element.str_Password = (fields[2].length() > 0) ? VarpgWindows.decodePassword(fields[2]) : "";
          element.str_Description = (fields.length > 3) ? fields[3] : "";
          ht_LogonElements.put(element.str_RemoteLocation, element);
        }
        strLine = ascii_File.readLine();
      }
      ascii_File.close();
    } catch (IOException e) {
    }
  }

  /**
   * Writes the logon elements to the logon file; no elements delete the file.
   */
  public static void save() {
    if (ht_LogonElements.size() == 0) {
      File f_Logon = new File(s_LogonFileName);
      if (f_Logon.exists()) {
        f_Logon.delete();
      }
      return;
    }

    PrintWriter out = null;
    try {
      out = new PrintWriter(new BufferedWriter(new FileWriter(s_LogonFileName)));
    } catch (IOException e) {
      System.out.println("Cannot create the output file");
      return;
    }
    Enumeration e_LogonElements = ht_LogonElements.elements();
    while (e_LogonElements.hasMoreElements()) {
      LogonElement element = (LogonElement)e_LogonElements.nextElement();
      String password = (element.str_Password.length() > 0) ? VarpgWindows.encodePassword(element.str_Password) : "";
      out.println(element.str_RemoteLocation + "\t" + element.str_UserName + "\t" + password + "\t" + element.str_Description);
    }
    out.close();
  }

  /**
   * @param system a remote location
   * @return the user and the password for it, empty strings when none is defined
   */
  public static String[] getIDandPassword(String system) {
    String[] logon = { "", "" };
    if (system == null) {
      return logon;
    }
    LogonElement element = (LogonElement)ht_LogonElements.get(system.trim().toUpperCase());
    if (element != null) {
      logon[0] = element.str_UserName;
      logon[1] = element.str_Password;
    }
    return logon;
  }
}
