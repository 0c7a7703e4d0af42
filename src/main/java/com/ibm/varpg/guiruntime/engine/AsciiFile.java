package com.ibm.varpg.guiruntime.engine;

import com.ibm.varpg.util.AsciiFileReader;
import com.ibm.varpg.util.IAsciiFileReader;

import java.io.IOException;

/**
 * AsciiFile.<br>
 * An IAsciiFile over a file on disk: joins com.ibm.varpg.util.AsciiFileReader
 * to the return codes of the runtime (81 when the file cannot be opened,
 * 80 at the end of the file or when it cannot be read).
 */
public class AsciiFile implements IAsciiFile
{
	protected IAsciiFileReader ascii_Reader = null;

protected AsciiFile() {
}
public AsciiFile(String str_FileName, OimRC rc) {
	try {
		ascii_Reader = new AsciiFileReader(str_FileName);
	} catch (IOException e) {
		rc.rc = OimRC.io_file_open_error;
	}
}
public String readLine(OimRC rc) {
	String str_Line = null;
	if (ascii_Reader != null) {
		try {
			str_Line = ascii_Reader.readLine();
		} catch (IOException e) {
			str_Line = null;
		}
	}
	if (str_Line == null)
		rc.rc = OimRC.io_file_read_error;
	return str_Line;
}
}
