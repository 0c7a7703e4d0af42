package com.ibm.varpg.guiruntime.engine;

/**
 * IAsciiFile.<br>
 * A text file read line by line, as the ODX file is read: the end of the file
 * or an error while reading set the return code instead of throwing.
 */
public interface IAsciiFile
{
	public String readLine(OimRC rc);
}
