/*
 * STAND-IN FOR THE AS/400 (not part of the product): retrieves the record format of a file from the stand-in host's
 * file store (standin.PhysicalFile).
 */
package com.ibm.as400.evarpg;

import standin.HostException;
import standin.HostStore;
import standin.PhysicalFile;

import java.io.IOException;

/**
 * The record description of a file on the AS/400: its record formats with their fields and key fields.
 */
public class AS400FileRecordDescription
{
	private AS400 system_;
	private String str_Path;

	public AS400FileRecordDescription(AS400 system, String path)
	{
		system_ = system;
		str_Path = path;
	}

	/**
	 * Returns the record formats of the file (a physical file has one).
	 * @exception AS400Exception CPF9812 when there is no such file, CPF9810 when there is no such library.
	 */
	public RecordFormat[] retrieveRecordFormat() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		system_.connectService(AS400.RECORDACCESS);
		try
		{
			String[] path = HostStore.parsePath(str_Path);
			return new RecordFormat[] { PhysicalFile.get(path[0], path[1]).getRecordFormat() };
		}
		catch (HostException e)
		{
			throw AS400File.exception(e);
		}
	}
}
