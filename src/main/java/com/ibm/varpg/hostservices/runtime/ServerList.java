/*
 * Static cache of server entries read once, when the class loads, from a text file in the
 * IbmcomDir directory. It holds each entry in a file-order Vector of strings and in a Hashtable
 * from entry to ServerListElement, with lines of the form "entry  #description" where the
 * description is optional. save writes the hashtable back to the same file, or deletes the file
 * when the hashtable is empty, and saveServerToServerList adds one upper-cased entry and then
 * saves. Both getters return the live shared objects, so callers read and change the same state.
 */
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
import java.util.Vector;

public class ServerList {

  private static Vector      vt_ServerList   = new Vector();
  private static Hashtable   ht_ServerListElements = new Hashtable();

  private static FileReader  ascii_File2     = null;
  private static BufferedReader ascii_File     = null;
  private static String      s_ServerListFileName;
  private static String      strLine         = null;

  static {
    // A .TXT file is used when os.version is "5.0", a .TBL file otherwise
    if (System.getProperty("os.version", "not specified").equals("5.0")) {
      s_ServerListFileName = IbmcomDir.getIbmcomDirWithSlash() + "FVDCTCP.TXT";
    } else {
      s_ServerListFileName = IbmcomDir.getIbmcomDirWithSlash() + "FVDCTCP.TBL";
    }
    // A read failure, including a missing file, is ignored, and both collections stay empty.
    try  {
      ascii_File2 = new FileReader(s_ServerListFileName);
      ascii_File = new BufferedReader(ascii_File2);
      parse();
    } catch( IOException e ) {
    }
  }

  public static Hashtable getHashtableServerListElements() {
    return ht_ServerListElements;
  }

  public static Vector getServerList() {
    return vt_ServerList;
  }

  private static void parse() {

    try  {
      strLine = ascii_File.readLine();
    } catch( IOException e ) {
      return;
    }

    while (strLine != null) {
      // Empty lines are skipped; text before the first "#" is the entry and text after it the
      // description, both trimmed, so "HOSTA  # test box" gives "HOSTA" and "test box".
      if (strLine.length() > 0) {
        ServerListElement sle = null;

        sle = new ServerListElement();

        if (strLine.indexOf("#") != -1) {
          sle.str_ServerEntry = strLine.substring(0,strLine.indexOf("#")).trim();
          sle.str_Description = strLine.substring(strLine.indexOf("#") + 1,strLine.length()).trim();
        } else {
          sle.str_ServerEntry = strLine.trim();
          sle.str_Description = "";
        }
        // A repeated entry replaces the earlier hashtable value but is listed twice in the vector.
        ServerList.ht_ServerListElements.put(sle.str_ServerEntry, sle);
        vt_ServerList.addElement(sle.str_ServerEntry);
      }
      try {
        strLine = ascii_File.readLine();
      } catch( IOException e ) {
        // A read error partway through keeps the lines already read.
        break;
      }
    }

    try {
      ascii_File.close();
    } catch( IOException e ) {
      System.out.println("File cannot be closed");
    }
  }

  public static void save() {
        // An empty hashtable deletes the file instead of writing an empty one.
        if (ht_ServerListElements.size() == 0) {
            File f_Profile = new File(s_ServerListFileName);
            if (f_Profile.exists()) {

                f_Profile.delete();
            }
            return;
        }

    PrintWriter localPrintWriter = null;
    FileWriter localFileWriter = null;
    BufferedWriter localBufferedWriter = null;
    try
    {
        localFileWriter = new FileWriter(s_ServerListFileName);
        localBufferedWriter = new BufferedWriter(localFileWriter);
        localPrintWriter = new PrintWriter(localBufferedWriter);
    }
    catch (IOException localIOException1)
    {
        System.out.println("Cannot create the output file");
        return;
    }
    // Lines are written in hashtable enumeration order, so the file order from load is not kept;
    // parse splits this format back at the "#".
    Enumeration e_ServerListElements = ServerList.ht_ServerListElements.elements();
    while (e_ServerListElements.hasMoreElements() )
    {
        ServerListElement listElement = (ServerListElement)e_ServerListElements.nextElement();
        String descriptiontoSave = listElement.str_Description;
        if (descriptiontoSave.length() > 0) {
            localPrintWriter.println(listElement.str_ServerEntry + "  #" + descriptiontoSave);
        } else {
            localPrintWriter.println(listElement.str_ServerEntry);
        }
    }
    // Closing the PrintWriter flushes and closes the buffered and file writers beneath it.
    localPrintWriter.close();
  }
  /**
   * Adds the entry upper-cased with an empty description only if it is not already present, then
   * rewrites the file; vt_ServerList is not changed, so getServerList keeps the contents it had at
   * load.
   */
  public static void saveServerToServerList(String serverToSave) {
    ServerListElement element = new ServerListElement();
    String temp = serverToSave.toUpperCase();
    element.str_ServerEntry = temp;
    element.str_Description = "";
    if (ht_ServerListElements.containsKey(temp) == false) {
        ht_ServerListElements.put(temp, element);
        ServerList.save();
    }
  }
}
