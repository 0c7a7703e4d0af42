/*
 * Wraps native calls from the fvdcjava library, which the static initializer loads once. If
 * loading fails, each method falls back to a plain Java result instead of calling native code.
 */
package com.ibm.varpg.hostservices.runtime;

import java.security.AccessControlException;

public class VarpgWindows {

    static boolean bLinkSuccessful = true;
    static String s_WindowsDir = "";

    static {
        try {
	        System.loadLibrary("fvdcjava");
	} catch (UnsatisfiedLinkError e) {
	        bLinkSuccessful = false;
	} catch (AccessControlException ex) {
		bLinkSuccessful = false;
	} catch (java.lang.ExceptionInInitializerError ex) {
		bLinkSuccessful = false;
	}
	// Fetched once at class load; without the library the directory stays an empty string.
	if (bLinkSuccessful == true)
        	s_WindowsDir = getWindowsDirFromJNI();
    }

    public static String getWindowsDir() {
        return s_WindowsDir;
    }

    public static String getAppList() {
        if (bLinkSuccessful)
    	    return getAppListFromJNI();
	else
            return "";
    }

    /**
     * Without the native library, the text is returned unchanged for both decode and encode.
     */
    public static String decodePassword(String msg) {
        return bLinkSuccessful ? decodePasswordFromJNI(msg) : msg;
    }

    public static String encodePassword(String msg) {
        return bLinkSuccessful ? encodePasswordFromJNI(msg) : msg;
    }

    public static native String getAppListFromJNI();
    public static native String getWindowsDirFromJNI();
    public static native String decodePasswordFromJNI(String msg);
    public static native String encodePasswordFromJNI(String msg);
}
