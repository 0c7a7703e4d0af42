package com.ibm.varpg.guiruntime.engine;

import javax.swing.JApplet;

/**
 * JVMInfo.<br>
 * What the runtime knows of the virtual machine it runs in:
 * whether it runs as an applet, the applet and its code base, and the runtime (OimRt).
 */
public class JVMInfo
{
	private static boolean b_IsApplet = false;
	private static JApplet applet_Running = null;
	private static String  str_CodeBase = null;
	private static OimRt   oim_Rt = null;

public static JApplet getApplet() {
	return applet_Running;
}
public static String getCodeBase() {
	return str_CodeBase;
}
public static OimRt getOimRt() {
	return oim_Rt;
}
public static boolean isRunningApplet() {
	return b_IsApplet;
}
public static void setApplet(JApplet applet) {
	applet_Running = applet;
}
public static void setCodeBase(String codeBase) {
	str_CodeBase = codeBase;
}
public static void setIsApplet(boolean isApplet) {
	b_IsApplet = isApplet;
}
public static void setOimRt(OimRt oimRt) {
	oim_Rt = oimRt;
}
}
