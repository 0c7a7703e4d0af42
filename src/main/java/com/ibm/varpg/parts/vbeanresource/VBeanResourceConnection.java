package com.ibm.varpg.parts.vbeanresource;

import com.ibm.as400ad.util.Trace;
import com.ibm.varpg.parts.VJarLoader;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * The connection to a resource of a jar loaded by VJarLoader, named by a
 * URL "vbeanresource:/&lt;loader key&gt;/&lt;resource name&gt;".
 */
public class VBeanResourceConnection extends URLConnection {

	private byte[] bytes_Resource = null;

/**
 * Constructor
 * @param url java.net.URL
 */
public VBeanResourceConnection(URL url)
{
	super(url);
}
/**
 * Finds the resource bytes in the loader named by the URL.
 */
public void connect() throws IOException
{
	Trace.functionEntry(this, "connect");
	if (!connected)
	{
		String path = url.getFile();
		int slash = path.indexOf('/', 1);
		if (path.startsWith("/") && slash > 0)
			bytes_Resource = VJarLoader.getResourceBytes(path.substring(1, slash), path.substring(slash + 1));
		if (bytes_Resource == null)
			throw new FileNotFoundException(url.toString());
		connected = true;
	}
	Trace.functionExit(this, "connect");
}
/**
 * @return the content type guessed from the resource name (image/gif for a bean icon).
 */
public String getContentType()
{
	return guessContentTypeFromName(url.getFile());
}
/**
 * @return a stream over the resource bytes.
 */
public InputStream getInputStream() throws IOException
{
	connect();
	return new ByteArrayInputStream(bytes_Resource);
}
}
