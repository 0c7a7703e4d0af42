package com.ibm.varpg.rpgruntime;

import com.ibm.varpg.hostservices.runtime.RemoteServerTable;

import java.io.EOFException;
import java.io.IOException;

/**
 * Records have a fixed length and each is followed by the platform line separator, so record n
 * starts at (n - 1) * (record length + separator length).
 */
public class FixedLengthLocalFile extends LocalFile 
{			
public FixedLengthLocalFile(byte[] fileName,
				  boolean isExternallyDescribed,
				  int fileStatus,
				  byte fileType,
				  Object[] psds,
				  RemoteServerTable rstFile)
{
	super(fileName,
		  isExternallyDescribed,
		  fileStatus,
		  fileType,
		  psds,
		  rstFile);
	// Set after the superclass constructor. Every position calculation in this class depends on
	// eolLen.
	eol = System.getProperty("line.separator");
	eolLen = eol.length(); // Save time by not making multiple length() calls
}
/**
 * Chain to the record by relative record number and retrieve
 * the record.
 */
public final void chain(int rrn1) throws RpgFileException
{
	if (fileHandle == null) // file must be open
		throwFileError(1211, "CHAIN");

	setEOFIndicator(false);	// reset EOF zoned
	long pos = 0;

	// A relative record number below 1 reports status 12 without touching the file.
	if (rrn1 <= 0)// Out of range
	{
		setInfdsStatus(12);
		throw new RpgFileException(12);
	}

	// Find the record
	status = 0;
	pos = findRecord(rrn1);

	if (pos < 0)
	{
		if (pos == -1)// -1 --> record not found
		{
			setInfdsStatus(12);
			throw new RpgFileException(12);
		}
		else
		{
			// Any other negative result (-1299) means the file length could not be read.
			throwError1299("CHAIN", "*LF007");
		}
	}

	// Saved so that a failed read leaves the sequential read position unchanged.
	long tempr = this.readPos;
	this.readPos = pos; // set up pos for read
	try 
	{
		read();
		priorRead = true;
		rrn = rrn1;
	} 
	catch (RpgFileException e) 
	{
		this.readPos = tempr; // reset the position for the next read operation
		setInfdsStatus(e.status);
		// Running off the end during a chain means the record is missing, so it is reported as 12
		// instead of 11.
		if (e.status == 11)
		{
			 setEOFIndicator(false);	// end of file here means record not found
			 setInfdsStatus(12);
			 e = new RpgFileException(12);
		}
		throw e;
	}
}

public final void delete(int rrn1, boolean keyed)
	throws RpgFileException
{

	// file must be open
	if (fileHandle == null)
		throwFileError(1211, "DELETE");

	// reset errors and EOF
	status = 0;
	setEOFIndicator(false);	// reset EOF zoned
	long pos = 0;

	// If this is keyed then find the record otherwise use last read
	if ( keyed )
	{
		// check for over-runs
		if (rrn1 < 1)
		{
			setInfdsStatus(12);
			throw new RpgFileException(12);
		}

		pos = findRecord(rrn1);
		
		if (pos < 0)
		{
			if (pos == -1)
			{
				setInfdsStatus(12);
				throw new RpgFileException(12);
			}
			else
			{
				throwError1299("DELETE", "*LF007");
			}
		}
	}
	else
	{
		// no previous read --> priorRead not true
		if (!priorRead)
			throwFileError(1221);
		else
			priorRead = false;
		// start write here this record was read by last read operation
		pos = lastReadPos;
	}

	// remove the record from the file
	resizeFile(pos, outputBuffer.length + eolLen, true, 0);
	// prepare for next read
	readPos = pos;
	// The next read returns the record that followed the deleted one.
	lastReadPos = pos;

	if ( keyed )
		this.rrn = rrn1;
}

/**
 * Attempt to find the desired record
 */
private final long findRecord(int desiredRRN)
{
	// calculate the beginning of the record
	long startPos = (desiredRRN - 1) * (inputBuffer.length + eolLen);

	long eofPos = 0;
	try
	{
		// Determine the end of the file
		eofPos = fileHandle.length();
	}
	catch (IOException ie)
	{
		setInfdsStatus(1299);
		return -1299;
	}

	// if the proposed start point is beyond eof then no
	// record at desiredRRN exists
	if ( ( startPos > eofPos - eolLen) ||
		 ( eofPos - 2 < 0) )
	{
		return -1;
	}

	// proposed start point is ok record must exist
	return startPos;
}
public final void read() throws RpgFileException
{
	// file must be open
	if (fileHandle == null)
		throwFileError(1211, "READ");

	try
	{
		fileHandle.seek(this.readPos);

		// move data to buffer, there may be extra junk at the
		// end of the buffer, there will be the correct amount
		// of data at the begining, we only need that part.
		
		readBugFixMethod(fileHandle, inputBuffer, 0, inputBuffer.length);

		// lastReadPos remembers the start of this record so UPDATE, DELETE and READP can use it.
		lastReadPos = this.readPos;
		// advance the read position
		this.readPos += inputBuffer.length + eolLen;

		// reset error status
		priorRead = true;
		rrn++;
		status = 0;
	}
	catch (EOFException e)
	{
		setInfdsStatus(11);
		setEOFIndicator(true);
		throw new RpgFileException(11);
	}
	catch (IOException ioe)
	{
		throwError1299("READ", "*LF005");
	}
}

/*
 * Read the record before the one read last.
 */
public final void readp() throws RpgFileException {
	// file must be open
	if (fileHandle == null)
		throwFileError(1211, "READP");
	// there is no previous record at the start of the file
	if  (readPos == 0 || lastReadPos == 0) 
	{
		setInfdsStatus(11);
		setEOFIndicator(true);
		throw new RpgFileException(11);
	}
		
	// Back up one record from the last read location
	try {
		status = 0;
		// Backs up one record from the last read, so with 82-byte records 164 becomes 82. readPos
		// and rrn move back as well.
		long tempPos = lastReadPos - (inputBuffer.length + eolLen);
		fileHandle.seek(tempPos);
		readBugFixMethod(fileHandle, inputBuffer, 0, inputBuffer.length);
		
		lastReadPos = tempPos;
		readPos -=  (inputBuffer.length + eolLen);
		
		priorRead = true;
		rrn--;
		setEOFIndicator(false);
	}
	catch (EOFException e)
	{
		setInfdsStatus(11);
		setEOFIndicator(true);
		throw new RpgFileException(11);
	}
	catch (IOException ioe)
	{
		throwError1299("READP", "*LF005");
	}
	
}


public final void update() throws RpgFileException
{
	// file must be open
	if (fileHandle == null)
		throwFileError(1211, "UPDATE");

	// reset error status
	status = 0;

	// no previous read --> priorRead not true
	if (!priorRead)
		throwFileError(1221);
	else
		priorRead = false;	// update causes the record to be unread.

	try 
	{
		fileHandle.seek(lastReadPos);
		// Overwrites only the record bytes at lastReadPos. The separator stays as it is, and
		// priorRead is cleared so a second update needs another read.
		fileHandle.write(inputBuffer);
	} 
	catch (IOException ie) 
	{
		throwError1299("UPDATE", "*LF006");
	}
}
/*
 * Append the output buffer after the last complete record,
 * dropping any partial record at the end of the file.
 * */
public final void write() throws RpgFileException 
{
	// file must be open
	if (fileHandle == null)
		throwFileError(1211, "WRITE");

	status = 0;

	try {
				
		long lengthBytes = fileHandle.length();
		
		// With a 170-byte file and 82-byte records the remainder is 6, so writing starts at 164
		// and overwrites the 6-byte partial record.
		long truncLength = lengthBytes % (outputBuffer.length + eolLen);
		long lastReadPos = lengthBytes - truncLength;
		
		// an empty file starts at 0
		if (lengthBytes > 0) 
			{
				fileHandle.seek(lengthBytes - truncLength);
			}
		
		fileHandle.write(outputBuffer);
		fileHandle.writeBytes(eol);
		
	} catch (IOException ie) 
	{
		throwError1299("WRITE", "*LF006");
	}
}
}
