/*
 * Reads the lines of a text entry stored in a jar whose name comes from the entry name. In an
 * applet the jar is fetched by URL from the code base, and otherwise it is opened from a local
 * path. The entry stream is wrapped in a BufferedReader that readLine draws from until finalize
 * closes it.
 */
package com.ibm.varpg.util;

import com.ibm.as400ad.util.Trace;
import com.ibm.varpg.guiruntime.engine.JVMInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class AsciiJarFileReader implements IAsciiFileReader {
	protected BufferedReader br_File = null;
	protected String str_Filename = null;
	protected Object object_InJar = null;

	public AsciiJarFileReader(String fn, Object injar) throws IOException {
		super();
		str_Filename = fn.toString();
		object_InJar = injar;
		if(br_File == null) {
			InputStream iS = null;
			int xdot = fn.indexOf('.');
			// The jar name keeps everything up to and including the first dot and appends "jar",
			// so "msgs.txt" becomes "msgs.jar". With no dot, indexOf gives -1, substring(0, 0) is
			// empty, and the name is just "jar".
			String jarFN = fn.substring(0, xdot + 1) + "jar";

			if(JVMInfo.isRunningApplet()) {
				String cb = JVMInfo.getCodeBase();
				String jarURL = "jar:" + cb + jarFN + "!/" + fn;
				URL url = new URL(jarURL);
				JarURLConnection connection = (JarURLConnection)url.openConnection();
				JarFile jf = connection.getJarFile();
				JarEntry jfEntry = jf.getJarEntry(fn);
				try {
					iS = jf.getInputStream(jfEntry);
				} catch (IOException e) {
					Trace.stringValue(" 1st try : jf.getInputStream exception", e.toString());
				} catch (Exception e) {
					Trace.stringValue(" 1st try : jf.getInputStream exception", e.toString());
					try {
						iS = jf.getInputStream(jfEntry);
					} catch (Exception ee) {
						Trace.stringValue(" 2nd try : jf.getInputStream exception", e.toString());
					}
					if (iS != null) {
						Trace.string(" 2nd try : jf.getInputStream ok !");
					}
				}
			} else {
				JarFile jf = new JarFile(jarFN);
				JarEntry jfEntry = jf.getJarEntry(fn);
				iS = jf.getInputStream(jfEntry);
			}
			// If the applet-path stream attempts failed, iS is still null and the constructor
			// reports it here.
			if (iS == null) {
				throw new IOException("Unable to create InputStream");
			}
			InputStreamReader iSR = new InputStreamReader(iS);
			if (iSR == null) {
				throw new IOException("Unable to create InputStreamReader");
			}
			br_File = new BufferedReader(iSR);
			if (br_File == null) {
				throw new IOException("Unable to create BufferedReader");
			}
		}
	}

	protected void finalize() {
		if (br_File != null) {
			try {
				br_File.close();
			} catch (IOException x) {
			}
			br_File = null;
		}
		str_Filename = null;
		object_InJar = null;
	}

	public String readLine() throws IOException {
		String out = null;
		try {
			// An IOException while reading is swallowed, so callers get null, just as at end of
			// input.
			out = br_File.readLine();
		} catch(IOException e) {
		}
		return out;
	}
}
