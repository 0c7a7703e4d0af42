package com.ibm.varpg.guiruntime.engine;

import com.ibm.varpg.util.AsciiJarFileReader;

/**
 * AsciiJarFile.<br>
 * An IAsciiFile over an entry of the component's jar (COMP.jar beside the
 * program, or at the applet's code base): joins com.ibm.varpg.util.AsciiJarFileReader
 * to the return codes of the runtime (81 when the jar or its entry cannot be opened).
 */
public class AsciiJarFile extends AsciiFile
{
public AsciiJarFile(String str_FileName, Object object_InJar, OimRC rc) {
	try {
		ascii_Reader = new AsciiJarFileReader(str_FileName, object_InJar);
	} catch (Exception e) {
		// no jar, or no such entry in it
		rc.rc = OimRC.io_file_open_error;
	}
}
}
