package com.ibm.varpg.rpgruntime;

import com.ibm.varpg.hostservices.runtime.RemoteServerTable;

import java.io.EOFException;
import java.io.IOException;

/**
 * Provides local record-handling methods for RPG variable-length files.
 * 
 */
public class VarLengthLocalFile extends LocalFile
{
  /**
   * The length of the last record read or written, returned by chain, read, readp and getRcdlen.
   */
  private int bytesHandled; // bytes actually read or written

  public VarLengthLocalFile(byte[] buffer, boolean isExternallyDefined,
      int recLen, byte fType, Object[] args, RemoteServerTable table)
  {
    super(buffer, isExternallyDefined, recLen, fType, args, table);
    // Records are separated by the platform line separator. eolLen enters all position arithmetic,
    // for example 2 for a carriage-return line-feed pair.
    eol = System.getProperty("line.separator");
    //Determine size of EOL token
    eolLen = eol.length();
  }

  /**
   * Implements RPG chain for variable-length files.<br>
   * 
   * If the requested record is successfully found, this method populates the primary input buffer and returns the actual length of the record.
   * 
   * @param rrn The relative record number designating which record to retrieve.<br>
   * @return The length of the retrieved record.<br>
   * @throws RpgFileException <br> If the record is not found or an I/O error occurs.<br>
   * @see com.ibm.varpg.rpgruntime.LocalFile#chain(int).<br>
   */
  public final int chain(int rrn) throws RpgFileException
  {
    if (fileHandle == null)
      throwFileError( 1211, "CHAIN" );

    status = 0;

    setEOFIndicator(false);

    // Record numbers start at 1. Status 12 reports a record not found.
    if (rrn <= 0)
    {
      setInfdsStatus(12);
      throw new RpgFileException(12);
    }

    long readPos = findRecord(rrn);

    // record not found
    if (readPos < 0)
    {
      // invalid RRN or unspecified error
      if (readPos == -1)
      {
        setInfdsStatus(12);
        throw new RpgFileException(12);
      }
      else
      {// unspecified error findRecord( -> abort
        throwError1299( "CHAIN", "*LF004" ); //file information corrupted
      }
    }

    // found the record, read it into primary input buffer
    long savePos = this.readPos;
    this.readPos = readPos;
    try
    {
      read();
      priorRead = true;//only matters if open for update
      this.rrn = rrn;
    }
    catch(RpgFileException e)
    {
      this.readPos = savePos;
      //change EOF status to record not found
      if (e.status == 11)
      {
        setInfdsStatus(12);
        setEOFIndicator(false);
        throw new RpgFileException(12);
      }
      else
      {
        setInfdsStatus(e.status);
        throw e;
      }
    }

    return bytesHandled;
  }

  /**
   * Implements RPG delete for variable-length files.<br>
   * 
   * If byRRNFlag is set and the requested record is found, then the specified record is removed from the file. Otherwise
   * the most recently read record is removed.<br>
   * 
   * @param rrn The relative record number to be deleted.<br>
   * @param byRRNFlag true if rrn designates the record to delete.<br>
   * @throws RpgFileException
   * @see com.ibm.varpg.rpgruntime.LocalFile#delete(int, boolean).<br>
   */
  public final void delete(int rrn, boolean byRRNFlag) throws RpgFileException
  {
    if (fileHandle == null)
      throwFileError( 1211, "DELETE" );

    status = 0;
    setEOFIndicator(false);

    long recordLen = 0;
    long startPos = 0; //used if removing first record from file
    
    if (byRRNFlag)
    {
      if (rrn < 1)
      {
        // invalid RRN
        setInfdsStatus(12);
        throw new RpgFileException(12);
      }
      startPos = findRecord(rrn);
      if (startPos < 0)
      {
        if (startPos == -1)
        {
          // invalid RRN
          setInfdsStatus(12);
          throw new RpgFileException(12);
        }
        else
        {// unspecified error findRecord( -> abort
          throwError1299( "DELETE", "*LF004" ); //file information corrupted
        }
      }
      try
      {
        // After findRecord has skipped recNum - 1 lines, the handle sits at the start of the
        // target record. Its length counts the EOL, so "ABC" with a two-character EOL is 5.
        String tmp = fileHandle.readLine();
        if (tmp != null)
          //assume the line is terminated by an EOL token, so add the length of the EOL
          recordLen = (long) tmp.length() + eolLen;
        if (tmp == null)
        {
          setInfdsStatus(12);
          throw new RpgFileException(12);
        }
        if (tmp.length() == 1 && tmp.charAt(0) == (char) 0x1a)
          // skip over (optional) EOF character
          fileHandle.readByte();
      }
      catch (EOFException eof)
      { // record not found error
        setInfdsStatus(12);
        throw new RpgFileException(12);
      }
      catch (IOException ioe)
      { // unspecified error
        throwError1299( "DELETE", "*LF005" ); //I/O err reading record
      }
    }
    else
    { // no rrn -- delete most recently read rcd.
      if (priorRead == false)
      {
        throwFileError( 1221 ); //UNSUCCESSFUL PRIOR READ
      }
      else
      {
        priorRead = false;
        startPos = lastReadPos;
        // The length includes the trailing EOL, because read() advanced readPos past it.
        recordLen = (readPos - lastReadPos);
      }
    }
    // remove the specified record
    resizeFile(startPos, recordLen, true, 0);

    //readPos has just been invalidated - set it to the position of the
    //removed record
    readPos = startPos;
    // Both positions point at the start of the removed record, where the following record now
    // begins.
    lastReadPos = startPos;

    if (byRRNFlag) //make sure rrn is current
      this.rrn = rrn;
  }

  /**
   * Returns the byte offset of record recNum. It returns -1 if the file has fewer lines and -1299
   * on an I/O error. The offsets assume one byte per character and that each line ends with a full
   * EOL token. Example: lines "AB" and "CDE" with EOL 2 put record 3 at 4 + 5 = 9.
   */
  private final long findRecord(int recNum)
  {
    // locate the physical position of the underlying record in the text stream
    long keyPos = 0;

    try
    {

      //move to beginning of data
      fileHandle.seek(0);
      //search for the record
      for (int i = 0; i < recNum - 1; i++)
      {
        String tmp;
        //check for EOF
        if ( (tmp = fileHandle.readLine()) == null)
        {
          throw new EOFException();
        }
        if (tmp.length() == 1 && tmp.charAt(0) == (char) 0x1a)
          // skip over (optional) EOF character
          fileHandle.readByte();
        //assume the line is terminated by an EOL token, so add the length of the EOL
        keyPos += tmp.length() + eolLen;
      }
    }
    catch (EOFException eof)
    { // record not found error
      return -1;
    }
    catch (IOException ioe)
    { // unspecified error
      return -1299;
    }
    return keyPos;
  }

  /**
   * Returns the RCDLEN field.<br>
   * 
   * @return bytesHandled The length of the last record read.<br>
   */
  public final int getRcdlen()
  {
    return bytesHandled;
  }

  /**
   * Implements RPG read for variable-length files.<br>
   * 
   * This method reads a record from a variable-length file at the current file position. It returns the current length of the record it read and moves the data in the record to the
   * primary
   * buffer.<br>
   * 
   * @return bytesHandled The size of the data read (number of bytes read).<br>
   * @throws RpgFileException
   * @see com.ibm.varpg.rpgruntime.LocalFile#read().<br>
   */
  public final int read() throws RpgFileException
  {
    if (fileHandle == null)
      throwFileError( 1211, "READ" );

    // advance file position and read the record into the default
    // input buffer
    try
    {
      fileHandle.seek(readPos);
      String rcdText = fileHandle.readLine();
      if (rcdText == null)
        throw new EOFException();
      if (rcdText.length() == 1 && rcdText.charAt(0) == (char) 0x1a)
        // skip over (optional) EOF character
        fileHandle.readByte();
      byte[] rcdBuf = rcdText.getBytes();
      int rcdLen = -1;
      // A line longer than the input buffer is truncated and flagged with status 15. The rest of
      // the buffer is always blank-filled.
      if (rcdBuf.length > inputBuffer.length)
      {
        rcdLen = inputBuffer.length;
        setInfdsStatus(15);
      }
      else
      {
        rcdLen = rcdBuf.length;
      }
      for (int i = 0; i < rcdLen; i++)
      {
        inputBuffer[i] = rcdBuf[i];
      }
      for (int i = rcdLen; i < inputBuffer.length; i++)
      {
        inputBuffer[i] = (byte) ' ';
      }
      bytesHandled = rcdLen;
      lastReadPos = readPos;
      // The offset advances over the whole line, including bytes dropped by truncation, plus the
      // EOL. Example: "HELLO" at 0 with EOL 2 leaves lastReadPos 0 and readPos 7.
      readPos += rcdBuf.length + eolLen;
      priorRead = true;
      // rrn follows the sequential position, so chain overwrites it with the requested number
      // after read().
      rrn++;
      status = 0;
    }
    catch (EOFException eof)
    {
      setInfdsStatus(11);
      setEOFIndicator(true);
      throw new RpgFileException(11);
    }
    catch (IOException ioe)
    { // unspecified error
      throwError1299( "READ", "*LF005" ); //I/O err reading/writing rcd
    }
    return bytesHandled;
  }

  /**
   * Implements RPG readp for variable-length files.<br>
   * 
   * @return bytesHandled The size of the data read.<br>
   * @throws RpgFileException
   * @see com.ibm.varpg.rpgruntime.LocalFile#read().<br>
   */
  public final int readp() throws RpgFileException
  {
    if (fileHandle == null)
      throwFileError( 1211, "READP" );

    // readPos 0 means nothing has been read yet, and lastReadPos 0 means the current record is the
    // first one. Either way there is no previous record.
    if ( (readPos == 0) || (lastReadPos == 0))
    {
      setInfdsStatus(11);
      setEOFIndicator(true);
      throw new RpgFileException(11);
    }

    status = 0;

    // Starts far enough back to cover one maximum-size record plus the EOL before it and the one
    // ending it. Example: buffer 80, EOL 2, lastReadPos 200 give savePos 116.
    long savePos = lastReadPos - (inputBuffer.length + eolLen * 2);
    if (savePos < 0)
      savePos = 0;
    boolean foundOne = false;
    try
    {
      // read max bytes necessary
      int len = inputBuffer.length + eolLen;
      // Near the start of the file, only the bytes before the EOL that precedes lastReadPos are
      // read. Example: lastReadPos 50 and EOL 2 give len 48 from offset 0.
      if ( (lastReadPos - len) < 0)
      {
        len = (int) lastReadPos - eolLen;
      }

      byte[] ba = new byte[len];
      fileHandle.seek(savePos);
      readBugFixMethod(fileHandle, ba, 0, ba.length);
      String temp = new String(ba);
      int pos = temp.lastIndexOf(eol);
      // No EOL in the window away from the file start means the previous record is longer than the
      // buffer, so the scan steps backwards window by window.
      if (pos == -1 && savePos != 0)
      {//didn't read enough - grab more
        int count = 0;
        while (!foundOne && savePos != 0)
        {
          count += ba.length;
          boolean looseEOLChar = false;
          // An EOL token can be split across two windows. If this window starts with its second
          // character, the end of the earlier window is checked for its first character.
          if (eolLen > 1 && ba[0] == eol.charAt(1))
          {
            //must check to see if a loose EOL character should be placed at the beginning
            looseEOLChar = true;
          }
          savePos -= ba.length;
          if (savePos < 0)
          {
            savePos = 0;
          }
          fileHandle.seek(savePos);
          if (savePos - ba.length < 0)
          {
            ba = new byte[(int) savePos];
          }
          readBugFixMethod(fileHandle, ba, 0, ba.length);
          if (looseEOLChar && ba[ba.length - 1] == eol.charAt(0))
          {
            //found EOL, don't find the record because it would 
            //find the second character in the sequence
            foundOne = true;
            //Adjusting for the break in the EOL sequence
            savePos += ba.length + 1;
          }
          else
          {
            pos = new String(ba).lastIndexOf(eol);
            if (pos != -1)
            {
              //go back an appropriate number of positions
              foundOne = true;
              // The previous record starts just after the EOL that was found.
              savePos += pos + eolLen;
            }
          }
        }
        fileHandle.seek(savePos);
        // For an over-long record, only the first inputBuffer.length bytes are loaded.
        readBugFixMethod(fileHandle, inputBuffer, 0, inputBuffer.length);
        bytesHandled = inputBuffer.length;
      }
      else
      {//got record - move to primary buffer
        // at the start of the file without an EOL the record begins at offset 0
        int newPos = (savePos == 0 && pos == -1) ? 0 : pos + eolLen;
        int ix = 0;
        // The window ends just before the EOL that closes the record, so everything from newPos to
        // the end of the window is the record. The rest of the buffer is blank-padded.
        for (int i = newPos; i < ba.length; i++)
        {
          inputBuffer[ix++] = ba[i];
        }
        for (int i = ix; i < inputBuffer.length; i++)
        {
          inputBuffer[i] = (byte) ' ';
        }
        savePos += newPos;
        bytesHandled = ix;
      }
      // Status 15 flags a record longer than the input buffer.
      if (lastReadPos - savePos > inputBuffer.length)
        setInfdsStatus(15);

      // readp updates lastReadPos
      readPos = lastReadPos;

      // After this, readPos points at the record that followed the one just read, so read() moves
      // forward again. update() derives the record length from readPos - lastReadPos.
      lastReadPos = savePos;
      priorRead = true;
      rrn--;
      setEOFIndicator(false);
    }
    catch (EOFException eof)
    {
      setInfdsStatus(11);
      setEOFIndicator(true);
      throw new RpgFileException(11);
    }
    catch (IOException ioe)
    {
      // unspecified error
      throwError1299( "READP", "*LF005" ); //I/O err reading rcd
    }
    return bytesHandled;
  }

  /**
   * Implements RPG update for variable-length files.<br>
   * 
   * Updates the record most recently read.<br>
   * 
   * @param len The length of record to write.<br>
   * @throws RpgFileException
   * @see com.ibm.varpg.rpgruntime.LocalFile#update(int)
   */
  public final void update(int len) throws RpgFileException
  {
    if (fileHandle == null)
      throwFileError( 1211, "UPDATE" );

    status = 0;

    if (priorRead == false)
    {
      throwFileError( 1221 ); //UNSUCCESSFUL PRIOR READ
    }
    // priorRead is cleared before writing, so even a failed update requires a fresh read.
    priorRead = false;

    // A non-positive length means the full output buffer.
    if (len <= 0)
      len = outputBuffer.length;

    try
    {
      if (len > outputBuffer.length)
      {
        setInfdsStatus(14);
        len = outputBuffer.length;
      }
      // The old record length excludes the EOL. Example: lastReadPos 0 and readPos 7 with EOL 2
      // give 5.
      int oldLen = (int) ( (readPos - lastReadPos) - eolLen);

      if (oldLen == len)
      {
        // updated data is same length as old - overwrite it
        fileHandle.seek(lastReadPos);
        //Write data from the input buffer
        fileHandle.write(inputBuffer, 0, len);
      }
      else
      {
        // resize file to hold new data
        short rc = resizeFile(lastReadPos, len, false, oldLen);
        if (rc != 0)
          setInfdsStatus(rc);
      }
      bytesHandled = len;
      // readPos is shifted by the size change so it still points at the next record. Example: an
      // old length of 5 and a new one of 8 move it by 3.
      readPos += bytesHandled - oldLen;

    }
    catch (IOException ioe)
    { // unspecified error
      throwError1299( "UPDATE", "*LF006" ); //I/O err wrting rcd
    }
  }

  /**
   * Write a record to a variable-length file.<br>
   * 
   * @param rcdLen size of the record to write (if not positive, the length of the primary output buffer is used).<br>
   * @throws RpgFileException
   * @see com.ibm.varpg.rpgruntime.LocalFile#write()
   */
  public final void write(int rcdLen) throws RpgFileException
  {
    if (fileHandle == null)
      throwFileError( 1211, "WRITE" );

    status = 0;

    // Lengths above the buffer are clipped and flagged with status 14.
    if (rcdLen <= 0)
      rcdLen = outputBuffer.length; // default to primary buffer length

    try
    {
      if (rcdLen > outputBuffer.length)
      {
        setInfdsStatus(14);
        rcdLen = outputBuffer.length;
      }

      //Prevents an extra blank line from being written to the 
      //file upon its initial creation

      //Position after the last EOL token in the file
      long fileLength = fileHandle.length();
      // The scan goes backwards from the end for the last EOL token. The new record is written
      // right after it, over whatever follows.
      if (fileLength > 0)
      {
        fileHandle.seek(fileLength - eolLen);
        try
        {
          byte[] buf = new byte[eolLen];
          readBugFixMethod(fileHandle, buf, 0, eolLen);
          String temp = new String(buf);
          long count = fileLength - eolLen;
          while (!eol.equals(temp) && count != 0)
          {
            fileHandle.seek(--count);
            readBugFixMethod(fileHandle, buf, 0, eolLen);
            temp = new String(buf);
          }
        }
        catch (EOFException e)
        {
          //Reposition file pointer at the beginning
          fileHandle.seek(0);
        }
      }
      // Every record ends with the EOL token, which the read and position arithmetic relies on.
      fileHandle.write(outputBuffer, 0, rcdLen);
      //add an End of Line token to the record
      fileHandle.writeBytes(eol);
      bytesHandled = rcdLen;
    }
    catch (IOException ioe)
    { // unspecified error
      throwError1299( "WRITE", "*LF006" ); //I/O err wrting rcd
    }
  }

}
