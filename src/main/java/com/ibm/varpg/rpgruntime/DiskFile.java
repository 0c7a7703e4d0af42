/*
 * A disk file that adds a remote server table, kept for subclasses, to the base file state.
 */
package com.ibm.varpg.rpgruntime;

import com.ibm.varpg.hostservices.runtime.RemoteServerTable;

public class DiskFile extends com.ibm.varpg.rpgruntime.RpgFile 
{
protected RemoteServerTable rstFile = null;

public DiskFile(byte[] fileName,
			 int fileStatus,
			 byte fileType,
			 Object[] psds,
			 RemoteServerTable rstFile) {
	super(fileName, fileStatus, fileType, psds);
	this.rstFile = rstFile;
}
}
