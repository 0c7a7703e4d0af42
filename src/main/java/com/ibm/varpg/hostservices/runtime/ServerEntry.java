/*
 * Static, stateless checks on host strings, each trimming its argument first: isIP loosely tests
 * for a number or dotted numbers, isValidHostName checks length and characters, and isValidIP
 * checks each dot-separated part is 0 to 255.
 */
package com.ibm.varpg.hostservices.runtime;

public class ServerEntry {

  public static boolean isIP (String ipString) {

    ipString = ipString.trim();

    int  index = -1;
    String str_Substring;
    String str_ShortString = "";
    int iStartIndex = 0;

    index = ipString.indexOf(".");

    if (index != -1) {

      while (index != -1) {
            // Extract substring from ipString...
            str_Substring = ipString.substring(iStartIndex,index);
            str_ShortString = str_ShortString + str_Substring;

            // Move startIndex to next section...
            index++;
            iStartIndex = index;
            index = ipString.indexOf(".",index);
      } // while (index != -1) {

      // get last substring
      str_Substring = ipString.substring(iStartIndex);
      str_ShortString = str_ShortString + str_Substring;
      try  {
        // parseLong throws on an empty join, such as from ".", and on a value too large for a
        // long, so both return false.
        Long.parseLong(str_ShortString);
        return true;
      } catch( NumberFormatException e ) {
        return false;
      }
    } // if (index != -1) {

    try  {
      Long ip = new Long(ipString);
      if (ip.longValue() >= 0 && ip.longValue() <= 255) {
        return true;
      }
      return false;
    } catch( NumberFormatException e ) {
      return false;
    }
  }

  public static boolean isValidHostName(String hostname) {

    hostname = hostname.trim();

    //  final hostname
    int len = hostname.length();
    // Only hostnames of 1 to 255 characters after trimming pass; failures on length or on the
    // first character are printed to standard output.
    if (len == 0 || len > 255) {
        System.out.println("len: " + len);
        return false;
    }

    //  first character
    char ch1 = hostname.charAt(0);
    // Character.isLetterOrDigit accepts any Unicode letter or digit, not just ASCII.
    if (!Character.isLetterOrDigit(ch1)) {
        System.out.println("ch1: " + ch1);
        return false;
    }

    //  last character
    char ch2 = hostname.charAt(len - 1);
    if ((ch2 == '-') || (ch2 == '.')) {
        return false;
    }

    //  only letters, digits, '-' and '.' are permitted
    for (int i = 0; i <= len - 1; i++) {
        char ch = hostname.charAt(i);
        if (  !(Character.isLetterOrDigit(ch) ||
        ch == '-' || ch == '.') ) {
            return false;
        }
    }
    return true;
  }

  public static boolean isValidIP(String ip) {
    ip = ip.trim();
    int  index = -1;
    String str_Substring = "";
    int startIndex = 0;

    //  separate the addrs
    int octets = 0;
    String testip = ip + ".";
    index = testip.indexOf(".");
    while (index != -1) {
      octets++;
      str_Substring = "";
        try  {
            //  find the num in each section...
            str_Substring = testip.substring(startIndex,index);

            // An empty part, as in "1..2", throws here and returns false.
            int num = Integer.parseInt(str_Substring);
            if (num < 0 || num > 255) {
            	return false;
            }
        } catch (NumberFormatException ne) {
            return false;
        }
        index++;
        startIndex = index;
      index = testip.indexOf(".",index);
    }
    // Only more than four parts is rejected, and only after all of them have parsed; "10.1" passes
    // with two.
    if (octets > 4) {
      return false;
    }
    return true;
  }
}
