package com.ibm.varpg.parts.vbeanresource;

import com.ibm.as400ad.util.Trace;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Java class to handle stream from a URL connection.
 */
public class  Handler extends URLStreamHandler {

	public static int dummy;
	
/**
 * Constructor
 */
public Handler()
{
	Trace.functionEntry(this, "Handler");
	Trace.functionExit(this, "Handler");
}
/**
 * Matching function to openConnection.
 * @param u java.net.URL
 * @return VBeanResourceConnection
 */
public URLConnection openConnection(URL u) throws IOException 
{
	Trace.functionEntry(this, "openConnection");
	Trace.functionExit(this, "openConnection");
	// Each call returns a new VBeanResourceConnection for the given URL; no connection is cached
	// or shared between calls.
	return new VBeanResourceConnection(u);
}
}
