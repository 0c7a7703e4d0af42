/*
 * Opens the named file once, at construction, and returns its lines one per readLine call, with
 * null at end of file; finalize closes the reader.
 */
package com.ibm.varpg.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AsciiFileReader implements IAsciiFileReader {
	protected BufferedReader raf_File = null;
	protected String str_Filename = null;

	public AsciiFileReader(String fn) throws IOException {
		super();
		str_Filename = fn;
		if(raf_File == null) {
			try {
				// Opening happens here, so a missing or unreadable file makes the constructor
				// throw IOException.
				raf_File = new BufferedReader(new FileReader(str_Filename));
			} catch(IOException e) {
				throw e;
			}
		}
	}

	protected void finalize() {
		if(raf_File != null) {
			try {
				raf_File.close();
			} catch(IOException x) {
			}
			raf_File = null;
		}
	}

	public String readLine() throws IOException {
		String out = null;
		try {
			out = raf_File.readLine();
		} catch(IOException e) {
			throw e;
		}
		return out;
	}
}
