/*
 * A line-by-line text source implemented by both the plain-file reader and the jar-entry reader.
 */
package com.ibm.varpg.util;

import java.io.IOException;

public interface IAsciiFileReader {
	String readLine() throws IOException;
}
