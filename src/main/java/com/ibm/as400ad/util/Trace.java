/*
 * Every helper builds one line, either "name = value" or an entry or exit marker, and passes it to
 * string. Only string checks the flag, so it alone decides whether anything is printed.
 */
package com.ibm.as400ad.util;

/**
 * Trace.<br>
 * The runtime's trace. It is written to System.err between initialize() and
 * terminate() when the system property varpg.trace is true.
 */
public class Trace
{
	private static boolean b_Tracing = false;

public static void booleanValue(String name, boolean value) {
	string(name + " = " + value);
}
public static void charValue(String name, char value) {
	string(name + " = '" + value + "'");
}
public static void functionEntry(Object object, String function) {
	// Entry lines start with '>' and exit lines with '<'. A null object leaves only the function
	// name, e.g. "> run" instead of "> pkg.Cls.run".
	string("> " + (object == null ? "" : object.getClass().getName() + ".") + function);
}
public static void functionExit(Object object, String function) {
	string("< " + (object == null ? "" : object.getClass().getName() + ".") + function);
}
public static void initialize() {
	// Boolean.getBoolean is true only when the property exists and equals "true", ignoring case;
	// any other value turns tracing off.
	b_Tracing = Boolean.getBoolean("varpg.trace");
}
public static void object(String name, Object value) {
	string(name + " = " + value);
}
public static void string(String text) {
	if (b_Tracing)
		System.err.println(text);
}
public static void stringValue(String name, String value) {
	string(name + " = " + value);
}
public static void terminate() {
	b_Tracing = false;
}
public static void value(String name, int value) {
	string(name + " = " + value);
}
}
