package com.ibm.varpg.rpgruntime;

import com.ibm.varpg.hostservices.runtime.FileElement;
import com.ibm.varpg.hostservices.runtime.RemoteServerTable;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 	Base class for local disk files
 * 
 */

public class LocalFile extends DiskFile
{
protected static final String OPEN = "OPEN";
protected static final String CLOSE = "CLOSE";
protected static final String LF0001 = "*LF0001";
protected static final String LF0002 = "*LF0002";
protected long readPos;			// position in the file of the read pointer
protected long lastReadPos;
protected boolean priorRead;

protected RandomAccessFile fileHandle;
protected String eol;
protected int eolLen;
protected int rrn = 0;

public LocalFile(byte[] fileName,
				  boolean isExternallyDescribed,
				  int fileStatus,
				  byte fileType,
				  Object[] psds,
				  RemoteServerTable rstFile)
{
	super(fileName,
		  fileStatus,
		  fileType,
		  psds,
		  rstFile);
		  
	// If the table or its entry is missing, externalFileName stays null and a later open fails
	// with 1216 or 1217.
	if ( isExternallyDescribed  )					 
	{
		if (rstFile==null)
			return; //We will throw an error on open.
		//Sync up externalFileName(rstFileName) with filePath from RemoteFileTable.
   		FileElement fe = rstFile.getFileElement(new String (fileName)); 
   		//set DISK, wrkstn filepath
   		if ( fe==null )//We will throw an error on open.
   		   return;  
   		    	      
   		this.externalFileName = fe.str_RemoteFileName;
   		adjustFileSeparator();
	}
	else
	{
		this.externalFileName = this.fileName; 		  
	}
}
/**
 * Only on platforms whose separator is not a backslash: a doubled backslash is collapsed to one,
 * then every backslash becomes the platform separator.
 */
protected void adjustFileSeparator()
{
	String fsep = System.getProperty("file.separator");	
	if(!fsep.equals("\\")) 
	{
		StringBuffer strbuf = new StringBuffer(0);
		for(int i=0;i<externalFileName.length();i++)
		{
			if(externalFileName.charAt(i)== '\\')
			{
				strbuf.append(externalFileName.charAt(i));
				if(externalFileName.charAt(i+1)== '\\')
					i++;	
			}
			else
			{
				strbuf.append(externalFileName.charAt(i));
			}
		}
		
		externalFileName = new String(strbuf);
		externalFileName=externalFileName.replace('\\',fsep.charAt(0));
	}
}

public final void close(boolean isExternalDispatch) throws RpgFileException
{
	String msgData[] = new String[3];
	msgData[0] = LF0002; 
	msgData[1] = fileName;
	msgData[2] = CLOSE;
	// 1217 is used for external dispatch and 1216 otherwise.
	short s = (short) (isExternalDispatch? 1217 :
											  1216);
	status = 0;
	if (fileHandle == null)	// no error if file is already closed
		return;

	try
	{
		fileHandle.close();
		fileHandle = null;
		fileOpenStatus = false;
		// The open indicator is set to the character '0' here and to '1' in open.
		setOpenIndicator((byte) 48);
		setEOFIndicator(true);	// reset EOF zoned
	} 
	catch(java.io.IOException e)
	{
		// close failed
		setInfdsStatus(s);
		throw new RpgFileException(s , msgData);
	}
}
public final int getRrn() 
{
	return rrn;
}
public final void open(boolean isExternalDispatch, byte[] newFileName) throws RpgFileException
{
	String msgData[] = new String[3];
	msgData[0] = LF0001; 
	msgData[1] = fileName;
	msgData[2] = OPEN;

	// check for open file
	if (fileOpenStatus)
	{
		// file is already open
		setInfdsStatus(1215);
		throw new RpgFileException(1215, msgData);
	}
	short s = (short) (isExternalDispatch ? 1217 : 
											   1216);
	// A new name replaces the external name for this and every later open.
	if (newFileName != null)
	{
		this.externalFileName = new String(newFileName);
		this.externalFileName = externalFileName.trim();
		adjustFileSeparator();
	}
	try
	{
		if(externalFileName == null)	
			throw new IOException();
		// fileType 0 opens read-only. Any other type opens read-write, which creates a missing
		// file.
		if (fileType == 0)
			fileHandle = new RandomAccessFile(externalFileName, "r");
		else
			fileHandle = new RandomAccessFile(externalFileName, "rw");

		// Every open restarts at the beginning of the file with no record read.
		readPos = 0;
		lastReadPos = 0;
		priorRead = false;

		fileOpenStatus = true;
		setOpenIndicator((byte) 49);
		setEOFIndicator(false);
		status = 0;
	} 
	catch (java.io.IOException e)
	{
		fileOpenStatus = false;
		setInfdsStatus(s);
		throw new RpgFileException(s, msgData);
	}
}
/**
 * RandomAccessFile.read may return fewer bytes than asked, so this loops until exactly "to" bytes
 * are stored from index "from". "to" is a count, not an end index. A read of zero or -1 bytes
 * raises EOFException, so a partial record counts as end of file.
 */
protected final void readBugFixMethod(RandomAccessFile f, byte[] b, int from, int to) throws IOException
{
	int bytesToRead = to;
	int bytesRead = 0;
	int totalBytesRead = 0;
			
	while (totalBytesRead < bytesToRead)
	{
		bytesRead = f.read(b, from + totalBytesRead,
		bytesToRead - totalBytesRead);
		
		if (bytesRead > 0)
			totalBytesRead += bytesRead;
		else
			throw new EOFException();
	}	
}
/**
 * Rewrites the file through a temporary "T" plus current-millisecond name in the same directory,
 * trying up to 100 names. Returns 0, or 1299 after setting the INFDS status.
 */
protected final short resizeFile(long startPos, long endSize, boolean dontDelete, long recordLen)
{
	File currentFile = new File(externalFileName);
	File newFile = null;

	long millisec;
	int attempts = 0;
	boolean isNewName = false;
	String parent;
	while ((attempts < 100) && !isNewName)
	{
		millisec = System.currentTimeMillis();
		String temp = new StringBuffer("T").append(
						(new Long(millisec)).toString()).toString();

		parent =currentFile.getParent();
		// create new file name
		if (parent != null)
			newFile = new File(parent, temp);
		else
			newFile = new File(temp);

		if (newFile.exists())
			attempts++;
		else
			isNewName = true;
	}

	if (!isNewName)
	{
		setInfdsStatus(1299);
		return 1299;
	}
	try
	{
		FileOutputStream out = new FileOutputStream(newFile);
		long readPos = 0;
		// first copy the file up to the start position
		byte tempBuf[];

		// The copy buffer is one record plus separator, or exactly startPos bytes when startPos is
		// smaller. A startPos of 0 copies nothing here.
		if (inputBuffer.length < startPos)
			tempBuf = new byte[inputBuffer.length + eolLen]; // one record plus line separator
		else
			tempBuf = new byte[(int) startPos]; // keep file information until start position

		while (readPos < startPos)
		{
			int len = 0;
			if (readPos + tempBuf.length > startPos)
				len = (int) (startPos - readPos);
			else
				len = tempBuf.length;
			fileHandle.seek(readPos);
			readBugFixMethod(fileHandle, tempBuf, 0, len);
			out.write(tempBuf, 0, len);
			readPos += len;
		}

		long readPos1;
		// if dontDelete param == true then skip endSize bytes at the start position,
		// otherwise write the input buffer in place of the old record
		if (dontDelete)
			readPos1 = readPos + endSize;
		else
		{
			// copy to out
			out.write(inputBuffer, 0, (int) endSize);
			out.write(eol.getBytes());		
			// skip the old record
			readPos1 = readPos + (recordLen + eolLen);
		}

		byte tempBuf1[] = new byte[inputBuffer.length + eolLen]; // one record plus line separator
		
		long fileLen = fileHandle.length();
						
		while (readPos1 < fileLen )
		{
			int len = 0;
			if (readPos1 + tempBuf1.length > fileLen)
				len = (int) (fileLen - readPos1);
			else
				len = tempBuf1.length;
			fileHandle.seek(readPos1);
			readBugFixMethod(fileHandle, tempBuf1, 0, len);
			out.write(tempBuf1, 0, len);
			readPos1 += len;
		} 
		// Both files are closed before the old file is deleted and the temporary file renamed.
		fileHandle.close();

		out.close(); 

		// delete old file
		if (!currentFile.delete())
		{
			newFile.delete();
			fileHandle = new RandomAccessFile(externalFileName, "rw");
			throw new IOException();
		}

		// rename temp file - with old files name
		if (!newFile.renameTo(currentFile))
			throw new IOException();

		// The handle is always reopened read-write, whatever mode open used.
		fileHandle = new RandomAccessFile(externalFileName, "rw");

	}
	
	catch (EOFException e)
	{
		setInfdsStatus(1299);
		return 1299;
	}
	catch (IOException e1)
	{
		setInfdsStatus(1299);
		return 1299;
	}
	return 0;
}
public final void setRrn(int rrn1) 
{
	rrn = rrn1;
}
}
