package com.ibm.varpg.rpgruntime;

import com.ibm.as400.evarpg.AS400;
import com.ibm.as400.evarpg.AS400Exception;
import com.ibm.as400.evarpg.AS400File;
import com.ibm.as400.evarpg.AS400Float4;
import com.ibm.as400.evarpg.AS400Float8;
import com.ibm.as400.evarpg.AS400PackedDecimal;
import com.ibm.as400.evarpg.AS400SecurityException;
import com.ibm.as400.evarpg.AS400Text;
import com.ibm.as400.evarpg.AS400ZonedDecimal;
import com.ibm.as400.evarpg.ConnectionDroppedException;
import com.ibm.as400.evarpg.ExtendedIllegalArgumentException;
import com.ibm.as400.evarpg.QSYSObjectPathName;
import com.ibm.as400.evarpg.Record;
import com.ibm.as400.evarpg.RecordFormat;
import com.ibm.varpg.hostservices.runtime.FileElement;
import com.ibm.varpg.hostservices.runtime.RemoteServerTable;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.math.BigDecimal;

/**
* Provides disk file I/O against a file on a remote server.
**/
public class RemoteDiskFile extends DiskFile
{

    protected static final String LIBRARY_LIST                  = "*LIBL";
    protected static final String FILE_LIB_LIST                 = "%LIBL%";
    protected static final String FILE                          = "FILE";
    protected static final String SLASH                         = "/";
    protected static final String CHG_STRING                    = "*CHG";
    protected static final String ALL_STRING                    = "*ALL";
    protected static final String CS_STRING                     = "*CS";


    protected AS400                 as400Object;
    protected String                ifsFileName;               // Full path name of file on the server.
    protected RecordFormat[]        fileRecordFormats;         // Cache the file object
                                                               // record formats here,
                                                               // in order of addition.
    protected int                   ccsid;                     // CCSID of remote system.
    protected boolean               blockRecords;              // Whether or not file is blocked.
    protected boolean               hasPost;                   // Whether or not the program has a POST(feedback) operation.
    protected boolean               secureSocketLayer;         // Whether or not to use encryption for remote connections.
    protected String                inputRecordFormatName;     // Name of record format last read in.
    protected AS400File             fileObject;                // For performing the file I/O.
    protected Record                record;                    // Record last read.
    protected String                remoteServerName;          // Name of remote server.
    protected boolean               recordJustPositioned = false; // Whether the next read reads the current record instead of the next one.
    /**
     * True only from a successful READ or READP until the next update, unlock, read, positioning
     * or FEOD. update requires it.
     */
    protected boolean               haveCurrentRecord = false;
    protected boolean               noFilePosition = false;    // Special case where position is over boundary eg FEOD.
    protected boolean               multipleFormatsDetected = false; // Whether or not more than one record format was detected in the file.
    /**
     * True while fileObject reads by file name, which covers any record format, rather than one
     * selected format. setRecordFormatMode keeps it in step with setUsingFileName.
     */
    protected boolean               multiFormatMode = false;

    /* ------------------------------------------------------------------------
     * Main constructor
     * ---------------------------------------------------------------------- */

    /**
    Constructs a RemoteDiskFile object.
    @param fileNameBytes Name of file as specified in Host Services input string.
    @param retCode Passed on to the DiskFile constructor.
    @param type Passed on to the DiskFile constructor.
    @param infdsValues The infds array.
    @param fileTable Host Services file table with the file attributes.
    @param blockRecords = true if blocking needed, false if not.
    @param hasPost = true if post(feedback) is processed by the program, false if not.
    @param secureSocketLayer = true if the connection uses encryption, false if not.
    **/
    public RemoteDiskFile(byte[] fileNameBytes,
                          int retCode,
                          byte type,
                          Object[] infdsValues,
                          RemoteServerTable fileTable,
                          boolean blockRecords,
                          boolean hasPost,
                          boolean secureSocketLayer)
    {
        super(fileNameBytes, retCode, type, infdsValues, fileTable);

        this.blockRecords = blockRecords;
        this.hasPost = hasPost;
        this.secureSocketLayer = secureSocketLayer;

        // With no table, or no entry for this file, ifsFileName, remoteServerName and
        // externalFileName stay unset.
        if (fileTable == null)
            return;

        FileElement fileElement = fileTable.getFileElement(new String(fileNameBytes));
        if (fileElement == null)
            return;

        // QSYSObjectPathName takes the library list as %LIBL%, so *LIBL is mapped before the path
        // is built. externalFileName below keeps the name as given, for example "*LIBL/name".
        if (fileElement.str_RemoteLibraryName.equals(LIBRARY_LIST))
        {
            QSYSObjectPathName objectPathName = new QSYSObjectPathName(FILE_LIB_LIST, fileElement.str_RemoteFileName, FILE);
            ifsFileName = objectPathName.getPath();
        }
        else
        {
            QSYSObjectPathName objectPathName = new QSYSObjectPathName(fileElement.str_RemoteLibraryName, fileElement.str_RemoteFileName, FILE);
            ifsFileName = objectPathName.getPath();
        }

        // With no location name, the path is kept but remoteServerName and externalFileName stay
        // unset.
        if (fileElement.str_RemoteLocationName == null)
            return;

        remoteServerName = fileElement.str_RemoteLocationName;

        externalFileName = new StringBuffer(fileElement.str_RemoteLibraryName).
                                 append(SLASH).
                                 append(fileElement.str_RemoteFileName).toString();
    }

    /**
    Adds a record format to this file's array of record formats.
    @param format A record format to add to this file object's array of formats.
    **/
    public void addRecordFormat(RecordFormat format)
    {
        // Each call copies into an array one longer, keeping the order of addition. write relies
        // on index 0 being the first format added.
        if (fileRecordFormats != null)
        {
            RecordFormat[] temp = fileRecordFormats;
            fileRecordFormats = new RecordFormat[temp.length + 1];
            int i;
            for (i = 0; i < temp.length; i++)
                fileRecordFormats[i] = temp[i];
            fileRecordFormats[i] = format;
        }
        else
        {
            fileRecordFormats = new RecordFormat[1];
            fileRecordFormats[0] = format;
        }
    }

    /**
    Returns the record format with the given name.
    @param recordName Name of the record format.
    @return The record format, or null if not found.
    **/
    public RecordFormat getRecordFormat(String recordName) throws RpgFileException
    {
        for (int i = 0; i < fileRecordFormats.length; i++)
        {
            if (recordName.equals(fileRecordFormats[i].getName()))
                return fileRecordFormats[i];
        }

        // null is reached only if throwError1299 returns instead of throwing.
        throwError1299("*N", "RECORD FORMAT " + recordName + " NOT FOUND IN FILE");
        return null;
    }

    /**
    Compares the given name with the name of the record format last read in.
    @param recordName The name to compare.
    @return true if the names match.
    **/
    public final boolean compareInputFormatNames(String recordName)
    {
        // Only the stored name is trimmed, so recordName must come without trailing blanks.
        // inputRecordFormatName is set only by read and readp, so one of them must have succeeded
        // first.
        return recordName.equals(inputRecordFormatName.trim());
    }

    /* ------------------------------------------------------------------------
     * Buffer methods
     * ---------------------------------------------------------------------- */

    /**
    Sets all contents of specified buffer to EBCDIC blanks.
    @param whichBuffer True = output buffer, false = input buffer.
    **/
    public final void blankBuffer(boolean whichBuffer)
    {
        byte[] thisBuffer = whichBuffer ? outputBuffer : inputBuffer;

        // true selects outputBuffer and false selects inputBuffer. 0x40 is the EBCDIC blank.
        for (int i = 0; i < thisBuffer.length; i++)
            thisBuffer[i] = (byte) 0x40;
    }

    /**
    Converts a byte array of ASCII data into a byte array of EBCDIC data.
    @param byteArray The byte array to convert.
    @return byteArray byte array of converted EBCDIC data.
    **/
    public byte[] convertASCIIToEBCDIC(byte[] byteArray)
    {
        // The result has the input's length and uses the server CCSID, so setServer must have set
        // as400Object and ccsid first.
        return new AS400Text(byteArray.length, ccsid, as400Object).
                   toBytes(new String(byteArray));
    }

    /**
    Converts an byte array from EBCDIC to ASCII.
    @param byteArray The byte array to convert.
    **/
    public void convertEBCDICToASCII(byte[] byteArray)
    {
        // The converted text is written back into the same array, so its length does not change.
        RpgLang.moveToCharFixed(
           ((String)new AS400Text(byteArray.length, ccsid, as400Object).
               toObject(byteArray)).getBytes(), byteArray, false, true);
    }

    /**
    Converts an Object array that have EBCDIC byte array elements to ASCII.
    @param objectArray The Object array to convert.
    **/
    public void convertEBCDICToASCII(Object[] objectArray)
    {
        // "[B" is the runtime class name of byte[]. Only byte-array elements are converted, in
        // place; other elements are left alone. Elements must not be null.
        for (int i = 0; i < objectArray.length; i++)
            if (objectArray[i].getClass().getName().equals("[B"))
                convertEBCDICToASCII((byte[]) objectArray[i]);
    }
  
    /**
    Converts an EBCDIC zoned decimal byte array to a BigDecimal.
    @param byteArray The numeric byte array to convert.
    @param length The number of digits in the number.
    @param decimals The number of decimal places in the number.
    @return bigValue A BigDecimal number.
    **/
    public BigDecimal convertEBCDICToZoned(byte[] byteArray, int length, int decimals)
    {
        // Zoned data takes one byte per digit, so length 7 reads 7 bytes.
        AS400ZonedDecimal zonedDecimal = new AS400ZonedDecimal(length, decimals);
        return (BigDecimal) zonedDecimal.toObject(byteArray);
    }
  
    /**
    Converts an EBCDIC packed decimal byte array to a BigDecimal.
    @param byteArray The numeric byte array to convert.
    @param length The length of the number is digits.
    @param decimals The number of decimal places in the number.
    @return bigValue A BigDecimal number.
    **/
    public BigDecimal convertEBCDICToPacked(byte[] byteArray, int length, int decimals)
    {
        // Packed data takes two digits per byte plus a sign nibble, so length 7 reads 4 bytes.
        AS400PackedDecimal packedDecimal = new AS400PackedDecimal(length, decimals);
        return (BigDecimal) packedDecimal.toObject(byteArray);
    }

    public final void getBytesField(byte[] into, int from, int len, int ccsid)
    {
        for ( int i = 0; i < len; i++ )
            into[i] = inputBuffer[from++];

        // len bytes from inputBuffer are copied to the start of into, and then all of into is
        // converted. into must be at least len bytes long; ccsid 0 means the server CCSID.
        if (ccsid == 0)
            ccsid = this.ccsid;
        RpgLang.moveToCharFixed(
           ((String)new AS400Text(into.length, ccsid, as400Object).
              toObject(into)).getBytes(), into, true, true);
    }
  
    public float getFloatBufferField(int from)
    {
        // Reads the 4 bytes starting at from.
        return new AS400Float4().toFloat(inputBuffer, from);
    }
    
    public double getDoubleBufferField(int from)
    {
        // Reads the 8 bytes starting at from.
        return new AS400Float8().toDouble(inputBuffer, from);
    }

    /**
    Gets the characters of a graphic field from the input buffer.
    @param into The result of the operation.
    @param from The starting position in the inputBuffer of the graphic data.
    @param len The length of the graphic data.
    @param ccsid The CCSID of the graphic data.
    **/
    public final void getGraphicField(char[] into, int from, int len, int ccsid) throws RpgException
    {
        byte[] intoByte = new byte[len];
        for (int i = 0; i < len; i++)
            intoByte[i] = inputBuffer[from++];

        // ccsid 0 here means the graphic CCSID from RpgRemoteCall, not the file CCSID.
        if (ccsid == 0)
            ccsid = RpgRemoteCall.getGraphicCcsid(as400Object);

        AS400Text as400GT = new AS400Text(len, ccsid, as400Object);
        String convertedGraphicData = null;


        try {
        	convertedGraphicData = (String) as400GT.toObject(intoByte);
        	} 
        catch (ExtendedIllegalArgumentException e)
        {
        	String [] strMsg = new String[1];
        	
        	strMsg[0] = "(" + e.getClass().getName() + ": " + e.getMessage()+"  POSSIBLE CAUSE: CONVERSION ERROR. INVALID GRAPHIC DATA.)";
        	throwError1299   ("(CONVERT INPUT GRAPHIC VALUE)", strMsg[0]);     		
     	}

        // from is reused as the count of characters to copy. For example, 12 converted characters
        // into a 10-char array copy 10. A shorter result leaves the rest of into unchanged.
        from = convertedGraphicData.length();
        if (from > into.length)
            from = into.length;
        convertedGraphicData.getChars(0, from, into, 0);
    }

    /**
    Updates the current record without null field information.
    **/   
    public final void update(String recordName) throws RpgFileException
    {
        update (recordName, null);
    }

    /**
    If there are null capable files then pass a non null byte array.
    Each byte should contain '0' to make field non-null, '1' to make field null.
    @param recordName Name of the record format.
    @param nullMap Values for null-capable fields.
    **/   
    public final void update(String recordName, byte[] nullMap) throws RpgFileException
    {
        if (!fileOpenStatus)
            throwFileError(1211, "UPDATE");         
        
        status = 0;

        if (!haveCurrentRecord)
            throwFileError(1221);
        
        // Cleared before the update is tried, so even a failed update needs a fresh read before
        // the next update.
        haveCurrentRecord = false; // Same record currently can not be updated again,
                                   // unless intervening read occurs.                           
        
        try
        {  
            setRecordFormatMode(recordName);       
            RecordFormat recordFormat = getRecordFormat(recordName);
            // The new record is built from inputBuffer, the buffer filled by the last read and
            // then changed by the program. write builds from outputBuffer instead.
            Record newRecord = recordFormat.getNewRecord(inputBuffer, recordName);

            // Take care of null-capable fields, if any.
            if (nullMap != null)
            {
                // Only the first min(field count, nullMap.length) entries are used. A '1' sets
                // that field null; any other byte keeps the buffer value. With 5 fields and the
                // map "010", only field 1 becomes null and fields 3 and 4 are untouched.
                int nFields = newRecord.getNumberOfFields();
                
                if (nFields > nullMap.length)
                    nFields = nullMap.length;

                for (int i = 0; i < nFields; i++)
                    if (nullMap[i] == '1')
                        newRecord.setField(i, null);
            }
            
            // Now perform the update.
            fileObject.update(newRecord);
        }
        catch (AS400Exception e)
        {
            // CPF501B gives 1221, the same status as updating with no current record.
            if ("CPF501B".equals(e.getAS400Message().getID()))
                throwFileError (1221);
            
            if ("CPF5009".equals(e.getAS400Message().getID()) ||
                "CPF5026".equals(e.getAS400Message().getID()) ||
                "CPF5034".equals(e.getAS400Message().getID()))
                throwFileError (1021);

            throwError1299("UPDATE", e.getMessage());
        }
        catch (AS400SecurityException e)
        {
            throwError1299("UPDATE", e.getMessage());
        }          
        catch (ConnectionDroppedException e)
        {
            throwError1299("UPDATE", e.getMessage());
        }          
        catch (InterruptedException e)
        {
            throwError1299("UPDATE", e.getMessage());
        }
        catch (IOException e)
        {
            throwError1299("UPDATE", e.getMessage());
        }
    }

    /**
    Writes a record without null field information.
    **/   
    public final void write(String recordName) throws RpgFileException
    {
        write (recordName, null);
    }

    /**
    If there are null capable files then pass a non null byte array.
    Each byte should contain '0' to make field non-null, '1' to make field null.
    @param recordName Name of the record format, or null for the first one.
    @param nullMap Values for null-capable fields.
    **/   
    public final void write(String recordName, byte[] nullMap) throws RpgFileException
    {
        if (!fileOpenStatus)
            throwFileError(1211, "WRITE");

        status = 0;

        try
        {
            RecordFormat recordFormat = null;
            // A null name picks fileRecordFormats[0], the first format given to addRecordFormat.
            if (recordName == null)
            {                
                // Default to the first record format.
                recordFormat = fileRecordFormats[0];
                recordName = recordFormat.getName();
            }
            else
                recordFormat = getRecordFormat(recordName);

            setRecordFormatMode(recordName);
            Record newRecord = recordFormat.getNewRecord(outputBuffer, recordName);

            // Take care of null-capable fields, if any.
            if (nullMap != null)
            {
                // Same rule as update: entries beyond the field count, or fields beyond the map,
                // are ignored.
                int nFields = newRecord.getNumberOfFields();
                
                if (nFields > nullMap.length)
                    nFields = nullMap.length;

                for (int i = 0; i < nFields; i++)
                    if (nullMap[i] == '1')
                        newRecord.setField(i, null);
            }

            // Now perform the write.
            fileObject.write(newRecord);
        }
        catch (AS400Exception exception)
        {
            // These messages map to 1021. This list has CPF4759 in addition to those handled by
            // update.
            if ("CPF5009".equals(exception.getAS400Message().getID()) ||
                "CPF4759".equals(exception.getAS400Message().getID()) ||
                "CPF5026".equals(exception.getAS400Message().getID()) ||
                "CPF5034".equals(exception.getAS400Message().getID()))
                throwFileError(1021);                   
          
            throwError1299("WRITE", exception.getMessage());
        }
        catch (AS400SecurityException exception)
        {
            throwError1299("WRITE", exception.getMessage());
        }          
        catch (ConnectionDroppedException exception)
        {
            throwError1299("WRITE", exception.getMessage());
        }          
        catch (InterruptedException exception)
        {
            throwError1299("WRITE", exception.getMessage());
        }
        catch (IOException exception)
        {
            throwError1299("WRITE", exception.getMessage());
        }
    }

    /**
    Reads previous file record.
    @param recordName Name of the record in the file to read. 
    @param forUpdate Whether to release the record lock after reading.
    **/
    public final void readp(String recordName, boolean forUpdate) throws RpgFileException
    {
        if (!fileOpenStatus)
        {
            // The EOF indicator is set before the error for a closed file, so the program sees EOF
            // as well.
            setEOFIndicator(true);
            throwFileError(1211, "READP");
        }

        if (noFilePosition)
        {
            setInfdsStatus(11);
            setEOFIndicator(true);
            throw new RpgFileException(11);
        }
        
        status = 0;
        recordJustPositioned = false;
        haveCurrentRecord = false;
        
        try
        {
            setRecordFormatMode(recordName);
            record = fileObject.readPrevious();

            // readPrevious returns null before the first record. This is treated as end of file
            // with status 11.
            if (record == null) // Return EOF since first record reached.
            {
                setInfdsStatus(11);
                setEOFIndicator(true);
                throw new RpgFileException(11);
            }

            setEOFIndicator(false); 
            haveCurrentRecord = true; 
            
            inputRecordFormatName = record.getRecordName();
            RpgLang.moveToCharFixed(record.getContents(), 0, inputBuffer.length, inputBuffer, false, true);

            // When forUpdate is true, the record just read is released at once. It stays in
            // inputBuffer and haveCurrentRecord stays true.
            if (forUpdate)
                fileObject.releaseRecord(1);
        }
        catch (AS400Exception exception)
        {
            // These server messages give the same end-of-file result as a null record: status 11
            // with EOF on. CPF5027 becomes 1218; anything else becomes 1299 with the server
            // message.
            if ("CPF5025".equals(exception.getAS400Message().getID()) ||
                "CPF5001".equals(exception.getAS400Message().getID()))
            {
                setInfdsStatus(11);
                setEOFIndicator(true);
                throw new RpgFileException(11);
            }

            if ("CPF5027".equals(exception.getAS400Message().getID()))
                throwFileError(1218);      
        
            throwError1299("READP", exception.getMessage());
        }
        catch (AS400SecurityException exception)
        {
            throwError1299("READP", exception.getMessage());
        }          
        catch (ConnectionDroppedException exception)
        {
            throwError1299("READP", exception.getMessage());
        }          
        catch (InterruptedException exception)
        {
            throwError1299("READP", exception.getMessage());
        }
        catch (IOException exception)
        {
            throwError1299("READP", exception.getMessage());
        }
    }

    /**
    Reads next file record.
    @param recordName Name of the record in the file to read. 
    @param forUpdate Whether to release the record lock after reading.
    **/
    public void read(String recordName, boolean forUpdate) throws RpgFileException
    {
        // Cleared before any check, so a closed-file, EOF or failed read leaves no record
        // available for update.
        haveCurrentRecord = false;
        status = 0;

        if (!fileOpenStatus)
        {
            setEOFIndicator(true);         
            throwFileError(1211, "READ"); 
        }

        // Only READ checks eof, so a READ after end of file gets status 11 without calling the
        // server, while READP can still move backwards. noFilePosition, set by feod, blocks both
        // until setPos clears it.
        if (eof || noFilePosition)
        {
            setInfdsStatus(11);
            setEOFIndicator(true);
            throw new RpgFileException(11);
        }

        try
        {     
            setRecordFormatMode(recordName);
            
            // Only the first read after positioning returns the record under the cursor. The flag
            // is cleared here, so later reads advance with readNext.
            if (recordJustPositioned)
            {     
                // Read the record at the current position.
                recordJustPositioned = false; 
                record = fileObject.read();                
            }
            else
            {
                // Read next record.
                record = fileObject.readNext();               
            }
            
            // Check if record cursor reached the external file end.
            if (record == null)
            {
                setInfdsStatus(11);
                setEOFIndicator(true);
                throw new RpgFileException(11);
            }
            
            setEOFIndicator(false); 
            haveCurrentRecord = true; 
            inputRecordFormatName = record.getRecordName();
              
            // Assign record contents to input buffer.
            RpgLang.moveToCharFixed(record.getContents(), 0, inputBuffer.length, inputBuffer, false, true);
            
            if (forUpdate)
                fileObject.releaseRecord(1);
        
            // When the program has no POST operation and records are blocked, infds[69] is set
            // here from the record just read. Otherwise post() fills the same subfield from the
            // I/O feedback block.
            if (!hasPost && blockRecords && infds != null)
                ((RpgBinary)infds[69]).assign(record.getRecordNumber(), false);
        }
        catch (AS400Exception exception)
        {
            // End of file reached.
            if ("CPF5025".equals(exception.getAS400Message().getID()) ||
                "CPF5001".equals(exception.getAS400Message().getID()))
            {
                setInfdsStatus(11);
                setEOFIndicator(true);
                throw new RpgFileException(11);
            }
          
            if ("CPF5027".equals(exception.getAS400Message().getID())) 
                throwFileError(1218);            
            
            throwError1299("READ", exception.getMessage());
        }
        catch (AS400SecurityException exception)
        {
            throwError1299("READ", exception.getMessage());
        }          
        catch (ConnectionDroppedException exception)
        {
            throwError1299("READ", exception.getMessage());
        }          
        catch (InterruptedException exception)
        {
            throwError1299("READ", exception.getMessage());
        }
        catch (IOException e)
        {
        	throwError1299("READ", e.getMessage());
        }
    }

    /**
    Builds a byte array of null ('1') and non-null ('0') flags for the fields of
    the current record, padded with '0' up to the supplied minimum.
    @param minimum The minimum size of the array, used in the event
                   that there is no record under the current cursor position.
    @return byte array of '1' (null) or '0' (non-null) values.
    **/
    public final byte[] getNullFieldByteMap(int minimum)
    {
        int i;
        int nFields = 0;
        
        // The map covers at least minimum fields. With 3 fields and minimum 5, the result has 5
        // bytes and the last two are '0'. With no record, every byte is '0'.
        if (record != null)
        {
            nFields = record.getNumberOfFields();   
            if (nFields > minimum)
                minimum = nFields;        
        }
        
        byte[] nullFields = new byte[minimum];      

        for (i = 0; record != null && i < nFields; i++)
        {
            if (record.isNullField(i))
                nullFields[i] = '1';
            else
                nullFields[i] = '0';
        }
        
        while (i < minimum)
        {
            nullFields[i] = '0';
            i++;
        }
        
        return nullFields;
    }

    /**
    Determine whether a field of the current record is null.
    @return '1' if the field is null, '0' otherwise.
    **/
    public final byte isNullField(int index)
    {
        // Returns '0' when no record is held, for example after FEOD cleared it.
        if (record != null && record.isNullField(index))
            return '1';
        else
            return '0';
    }

    public final void outputCharFld(byte value, int toPos, int toLen, boolean whichBuffer, int ccsid)
    {
        // A single byte is treated as a one-character field.
        byte[] oneCharArray = { value };
        outputCharFld(oneCharArray, toPos, toLen, whichBuffer, ccsid);
    }

    public final void outputCharFld(String value, int toPos, int toLen, boolean whichBuffer, int ccsid)
    {
        // The string becomes bytes in the platform default charset and is then converted to the
        // target CCSID.
        outputCharFld(value.getBytes(), toPos, toLen, whichBuffer, ccsid);
    }

    public final void outputCharFld(byte[] value, int toPos, int toLen, boolean whichBuffer, int ccsid)
    {
        if (ccsid == 0)
            ccsid = this.ccsid;
        // ccsid 0 means the server CCSID. The text is converted to exactly toLen bytes before it
        // is placed in the buffer.
        RpgLang.moveToCharFixed(new AS400Text(toLen, ccsid, as400Object).toBytes(new String(value)),
            toPos, toLen, whichBuffer ? outputBuffer : inputBuffer, false, true);
    }

    public final void outputCharFld(Object[] value, int toPos, int toLen, boolean whichBuffer, int ccsid)
    {
        // The structure is flattened to one byte array before conversion.
        outputCharFld(RpgLang.createByteArrayFromStructure(value), toPos, toLen, whichBuffer, ccsid);
    }

    public final void outputGraphicFld(String value, int toPos, int toLen, boolean whichBuffer, int ccsid) throws RpgException
    {
        outputGraphicFld(value.toCharArray(), toPos, toLen, whichBuffer, ccsid);
    }

    public final void outputGraphicFld(char[] value, int toPos, int toLen, boolean whichBuffer, int ccsid) throws RpgException
    {
        // ccsid 0 means the graphic CCSID, as in getGraphicField.
        if (ccsid == 0)
            ccsid = RpgRemoteCall.getGraphicCcsid(as400Object);

        RpgLang.moveToCharFixed(new AS400Text(toLen, ccsid, as400Object).toBytes(new String(value)),
            toPos, toLen, whichBuffer ? outputBuffer : inputBuffer, false, true);
    }

    public final void outputNumericFld(Object value, int valueType, int valueSubType, int toLen, int toPos, char decimalPoint, boolean whichBuffer)
    {
        byte[] result = null;
        byte[] thisBuffer = whichBuffer ? outputBuffer : inputBuffer;

        switch(valueType)
        {
        // Type 0 is already in buffer form and is copied unchanged.
        case 0:
            RpgLang.moveToCharFixed((byte[]) value, toPos, toLen, thisBuffer, true, true);
            return;

        // These types go to the subtype switch after this one, so value must be an RpgNumeric.
        case 1:
        case 2:
        case 3:
        case 5:
            break;

        case 4:
            if (valueSubType == 4)
            {
                // Native binary, stored big endian.
                if (value instanceof Long)
                {
                    RpgLang.storeLongField((Long) value, thisBuffer, toPos, toLen);
                }
                else if (value instanceof Integer)
                {
                    RpgLang.storeIntField((Integer) value, thisBuffer, toPos, toLen);
                }
                else if (value instanceof Short)
                {
                    // Written as two bytes, high byte first, whatever toLen is. 0x1234 gives 0x12
                    // then 0x34, and -2 gives 0xFF then 0xFE.
                    int result1 = ((Short) value).shortValue();
                    thisBuffer[toPos] = (byte) ((result1 & 0xFF00) >> 8);
                    thisBuffer[toPos + 1] = (byte) (result1 & 0xFF);
                }
                else // 1 byte.
                {
                    thisBuffer[toPos] = ((Byte) value).byteValue();
                }

                return;
            }
            else
            {
                // Integers not stored as native binary become zoned numbers with zero decimals and
                // enough digits for their type's whole range: Long 20, Integer 10, Short 5, Byte
                // 3. They then fall through to the subtype switch below.
                if (value instanceof Long)
                    value = new RpgZoned(((Long) value).longValue(), 20, 0);
                else if (value instanceof Integer)
                    value = new RpgZoned(((Integer) value).intValue(), 10, 0);
                else if (value instanceof Short)
                    value = new RpgZoned(((Short) value).shortValue(), 5, 0);
                else
                    value = new RpgZoned(((Byte) value).byteValue(), 3, 0);
            }
            break;

        case 6:
            switch(valueSubType)
            {
            // Subtype 0 writes the character form, 14 positions, using decimalPoint. Subtype 6
            // writes the 4-byte binary float at toPos regardless of toLen. Any other subtype
            // writes nothing.
            case 0:
                RpgLang.moveToCharFixed(RpgNumeric.floatToChar(((Float) value).floatValue(), decimalPoint),
                    toPos, 14, thisBuffer, true, true);
                return;
            case 6:
            	result = (new AS400Float4()).toBytes(value);
                for (int i=0; i<4; i++) thisBuffer[toPos++] = result[i];
            	return;
            default:
                return;
            }

        case 7:
            switch(valueSubType)
            {
            // Same rules as type 6, with 23 character positions for subtype 0 and an 8-byte binary
            // float for subtype 7.
            case 0:
                RpgLang.moveToCharFixed(RpgNumeric.floatToChar(((Double) value).doubleValue(), decimalPoint),
                    toPos, 23, thisBuffer, true, true);
                return;
            case 7:
            	result = (new AS400Float8()).toBytes(value);
                for (int i=0; i<8; i++) thisBuffer[toPos++] = result[i];
            	return;
            default:
                return;
            }

        // Unknown types leave the buffer unchanged.
        default:
            return;
        }

        switch(valueSubType)
        {
        case 0:
        case 1:
            result = ((RpgNumeric) value).zonedValue();
            // zonedValue bytes are rewritten in place. Every byte but the last gets zone nibble
            // 0xF, so a byte of 0x03 becomes 0xF3.
            int decs = result.length - 1;
            for (int i = 0; i < decs; i++)
                result[i] = (byte) (0xF0 | result[i]); // sets byte back to EBCDIC zoned.
            // The last byte keeps its digit nibble and gets zone 0xD when its zone is 0x7,
            // otherwise 0xF. For example, 0x75 becomes 0xD5 and 0x35 becomes 0xF5.
            result[decs] = (byte) ((((result[decs] & 0xF0) == 0x70) ? 0xD0 : 0xF0) | (result[decs] & 0x0F));
            break;

        case 2:
            result = ((RpgNumeric) value).packedValue();
            decs = result.length - 1;
            // A sign nibble of 0xD or 0xB counts as negative and becomes 0xD. Any other sign
            // nibble becomes 0xF. For example, a last byte of 0x5C becomes 0x5F and 0x5B becomes
            // 0x5D; the digit nibble is kept.
            boolean isNegative = ((byte) (result[decs] & 0x0F) == 0x0D | (byte) (result[decs] & 0x0F) == 0x0B);
            byte signHalfByte = isNegative ? (byte) 0x0D : (byte) 0x0F;
            result[decs] = (byte) ((result[decs] & 0xF0) | signHalfByte);
            break;

        case 3:
            result = ((RpgNumeric) value).binaryValue();
            break;

        case 5:
            result = ((RpgNumeric) value).unsignedValue();
            break;

        default:
            break;
        }

        RpgLang.moveToCharFixed(result, toPos, toLen, thisBuffer, true, true);
    }

    /* ------------------------------------------------------------------------
     * Basic File I/O methods
     * ---------------------------------------------------------------------- */

    protected final void setServer()
        throws PropertyVetoException, IOException, AS400SecurityException
    {
        // Set the AS400 object first.
        as400Object = RpgRemoteCall.set400Object(remoteServerName, secureSocketLayer);

        if (as400Object != null)
            as400Object.connectService(5);

        // The server CCSID becomes the default for every conversion in this class that passes
        // ccsid 0, and for the ASCII/EBCDIC helpers.
        ccsid = as400Object.getCcsid();
    }
    
    protected final void setRecordFormat(String recordName) throws RpgFileException
    {
        for ( int i=0; i<fileRecordFormats.length; i++  )
        {
            if ( recordName.equals(fileRecordFormats[i].getName()) )
            {
                try
                {
                    // Names must match exactly, with no trimming.
                    fileObject.setRecordFormat(fileRecordFormats[i]);
                }
                catch (PropertyVetoException exception)
                {
                    throwError1299("*N", exception.getMessage());
                }
                return;
            }
        }

        throwError1299("*N","RECORD FORMAT "+recordName+" NOT FOUND IN FILE");
    }

    /**
     * Sets the record format, and multi-format mode if appropriate.
     **/
    protected final void setRecordFormatMode(String recordName) throws RpgFileException
    {
        try
        {
            // A null name means any format. If the file has more than one format, the file object
            // switches once to reading by file name. multiFormatMode records the switch so
            // repeated calls do not redo it. A named format switches back first and then selects
            // that format; an unknown name ends in error 1299.
            if (recordName == null)
            {
                if (!multiFormatMode && multipleFormatsDetected)
                {
                    fileObject.setUsingFileName(true);
                    multiFormatMode = true;
                }
            }
            else
            {
                if (multiFormatMode)
                {
                    fileObject.setUsingFileName(false);
                    multiFormatMode = false;
                }

                setRecordFormat(recordName);
            }
        }
        catch (IOException e)
        {
            throwError1299("*N", e.getMessage());
        }
    }


    public final void close(boolean isUnlock) throws RpgFileException
    {
        short ce;

        // The error code is chosen up front. Closing a file that is not open returns without
        // error, and fileOpenStatus turns false only after a successful close.
        if (isUnlock)
            ce = 1217;
        else
            ce = 1216;

        status = 0;

        if (!fileOpenStatus)
            return;

        try
        {
            fileObject.close();
            fileOpenStatus = false;
            setOpenIndicator((byte)'0');
            setEOFIndicator(true);
        }
        catch(AS400SecurityException exception)
        {             
            throwFileError(ce, "CLOSE", exception.getMessage());      
        }
        catch(AS400Exception exception)
        {
            throwFileError(ce, "CLOSE", exception.getMessage());      
        }
        catch(IOException exception)
        {
            throwFileError(ce, "CLOSE", exception.getMessage());      
        }
        catch(InterruptedException exception)
        {
            throwFileError(ce, "CLOSE", exception.getMessage());      
        }
    }

   /**
    Positions the file at end of file.
    **/
    public final void feod() throws RpgFileException
    {     
        if (!fileOpenStatus)
            throwFileError(1211, "FEOD");         

        status = 0;
        // noFilePosition is set before the server call and is cleared only by setPos. After FEOD,
        // read and readp keep failing with status 11 until SETLL/SETGT repositions the file.
        noFilePosition = true;
        record = null;
        recordJustPositioned = false;
        haveCurrentRecord = false;
      
        try
        {
            fileObject.positionCursorAfterLast();
        } 
        catch (AS400SecurityException exception)
        {
            throwError1299("FEOD", exception.getMessage());
        }          
        catch (AS400Exception exception)
        {
            throwError1299("FEOD", exception.getMessage());
        }          
        catch (IOException exception)
        {
            throwError1299("FEOD", exception.getMessage());
        }
        catch (InterruptedException exception)
        {
            throwError1299("FEOD", exception.getMessage());
        }
        
        // FEOD ends with the EOF indicator on and status 11, but throws nothing.
        setEOFIndicator(true);
        setInfdsStatus(11);    
    }   

    /**
    Positions the file after the last record or before the first record.
    @param afterLast True = after the last record, false = before the first record.
    **/
    public final void setPos(boolean afterLast) throws RpgFileException
    {
        if (!fileOpenStatus)
            throwFileError(1211, "SETLL/SETGT");

        status = 0;
        recordJustPositioned = false;
        haveCurrentRecord = false;
        // The EOF indicator is turned off before positioning, even if the server call then fails.
        setEOFIndicator(false);

        try
        {
            if (afterLast)
                fileObject.positionCursorAfterLast();
            else
                fileObject.positionCursorBeforeFirst();

            // Cleared only after positioning succeeds, so a failed SETLL/SETGT after FEOD leaves
            // reads blocked.
            noFilePosition = false;
        }
        catch (AS400Exception exception)
        {
            throwError1299("SETLL/SETGT", exception.getMessage());
        }
        catch (AS400SecurityException exception)
        {
            throwError1299("SETLL/SETGT", exception.getMessage());
        }
        catch (ConnectionDroppedException exception)
        {
            throwError1299("SETLL/SETGT", exception.getMessage());
        }
        catch (InterruptedException exception)
        {
            throwError1299("SETLL/SETGT", exception.getMessage());
        }
        catch (IOException exception)
        {
            throwError1299("SETLL/SETGT", exception.getMessage());
        }
    }
    
    public void post() throws RpgFileException
    {
        status = 0;
        
        // With no INFDS there is nothing to fill; status is already cleared.
        if (infds       == null)
            return;
      
        byte[] infdsFeedbackBlock = fileObject.getIOFeedbackControlBlock();
        
        if (infdsFeedbackBlock == null)
            return;
        
        byte[] binBytes = new byte[2];
        binBytes[0] = infdsFeedbackBlock[0];
        // Bytes 0-1 of the feedback block hold an offset. Subfields from infds[58] on are read
        // relative to it: infds[61] comes from offset+10 and offset+11, and infds[69] from the
        // four bytes at offset+30.
        binBytes[1] = infdsFeedbackBlock[1];
        // Determines offset for some of the file fields.
        int infdsFeedbackOffset = (int) RpgLang.getUnsignedField(binBytes);
        ((RpgBinary) infds[46]).assign(infdsFeedbackOffset, false);

        byte[] longBytes = new byte[4];
        for (int i = 0; i < 4; i++)
            longBytes[i] = infdsFeedbackBlock[2 + i];
        ((RpgBinary) infds[47]).assign(RpgLang.getUnsignedField(longBytes), false);

        for (int i = 0; i < 4; i++)
            longBytes[i] = infdsFeedbackBlock[6 + i];
        ((RpgBinary) infds[48]).assign(RpgLang.getUnsignedField(longBytes), false);

        for (int i = 0; i < 4; i++)
            longBytes[i] = infdsFeedbackBlock[10 + i];
        ((RpgBinary) infds[49]).assign(RpgLang.getUnsignedField(longBytes), false);

        for (int i = 0; i < 4; i++)
            longBytes[i] = infdsFeedbackBlock[14 + i];
        ((RpgBinary) infds[50]).assign(RpgLang.getUnsignedField(longBytes), false);

        ((byte[]) infds[51])[0] = infdsFeedbackBlock[18];
        ((byte[]) infds[52])[0] = infdsFeedbackBlock[19];

        for (int i = 0; i < 10; i++)
            ((byte[]) infds[53])[i] = infdsFeedbackBlock[20 + i];
        // Only infds[53] is converted from EBCDIC here. The other byte subfields are copied as raw
        // bytes.
        convertEBCDICToASCII((byte[]) infds[53]);

        ((byte[]) infds[54])[0] = infdsFeedbackBlock[30];
        ((byte[]) infds[54])[1] = infdsFeedbackBlock[31];

        for (int i = 0; i < 4; i++)
            longBytes[i] = infdsFeedbackBlock[42 + i];
        ((RpgBinary) infds[56]).assign(RpgLang.getUnsignedField(longBytes), false);

        // The following fields are relative to the feedback offset.
        for (int i = 0; i < 4; i++)
            longBytes[i] = infdsFeedbackBlock[infdsFeedbackOffset + i];
        ((RpgBinary) infds[58]).assign(RpgLang.getUnsignedField(longBytes), false);

        for (int i = 0; i < 4; i++)
            ((byte[]) infds[59])[i] = infdsFeedbackBlock[infdsFeedbackOffset + 4 + i];

        binBytes[0] = infdsFeedbackBlock[infdsFeedbackOffset + 10];
        binBytes[1] = infdsFeedbackBlock[infdsFeedbackOffset + 11];
        ((RpgBinary) infds[61]).assign(RpgLang.getUnsignedField(binBytes), false);

        ((byte[]) infds[64])[0] = infdsFeedbackBlock[infdsFeedbackOffset + 19];

        binBytes[0] = infdsFeedbackBlock[infdsFeedbackOffset + 20];
        binBytes[1] = infdsFeedbackBlock[infdsFeedbackOffset + 21];
        ((RpgBinary) infds[65]).assign(RpgLang.getUnsignedField(binBytes), false);

        binBytes[0] = infdsFeedbackBlock[infdsFeedbackOffset + 26];
        binBytes[1] = infdsFeedbackBlock[infdsFeedbackOffset + 27];
        ((RpgBinary) infds[67]).assign(RpgLang.getUnsignedField(binBytes), false);

        binBytes[0] = infdsFeedbackBlock[infdsFeedbackOffset + 28];
        binBytes[1] = infdsFeedbackBlock[infdsFeedbackOffset + 29];
        ((RpgBinary) infds[68]).assign(RpgLang.getUnsignedField(binBytes), false);

        for (int i = 0; i < 4; i++)
            longBytes[i] = infdsFeedbackBlock[infdsFeedbackOffset + 30 + i];
        ((RpgBinary) infds[69]).assign(RpgLang.getUnsignedField(longBytes), false);
    }

    public final void commit() throws RpgFileException
    {
        try
        {
            fileObject.commit();
            status = 0;
        }
        catch (AS400Exception exception)
        {
            // status is cleared only after success. CPF8350 gives 802, CPF8359 gives 803, and
            // other server messages give 804. Security, connection, interrupt and I/O errors give
            // 1299.
            if ("CPF8350".equals(exception.getAS400Message().getID()))
            {
                setInfdsStatus(802);
                throw new RpgFileException(802);
            }
            if ("CPF8359".equals(exception.getAS400Message().getID()))
            {
                setInfdsStatus(803);
                throw new RpgFileException(803);
            }

            setInfdsStatus(804);
            throw new RpgFileException(804);
        }
        catch (AS400SecurityException exception)
        {
            throwError1299("COMMIT",  exception.getMessage());
        }
        catch (ConnectionDroppedException exception)
        {
            throwError1299("COMMIT",  exception.getMessage());
        }
        catch (InterruptedException exception)
        {
            throwError1299("COMMIT",  exception.getMessage());
        }
        catch (IOException exception)
        {
            throwError1299("COMMIT",  exception.getMessage());
        }
    }
    
    public final void rollback() throws RpgFileException
    {
        try
        {
            fileObject.rollback();
            status = 0;
        }
        catch (AS400Exception exception)
        {

            // Same mapping as commit, except that other server messages give 805.
            if ("CPF8350".equals(exception.getAS400Message().getID()))
            {
                setInfdsStatus(802);
                throw new RpgFileException(802);
            }

            if ("CPF8359".equals(exception.getAS400Message().getID()))
            {
                setInfdsStatus(803);
                throw new RpgFileException(803);
            }

            setInfdsStatus(805);
            throw new RpgFileException(805);
        }
        catch (AS400SecurityException exception)
        {
            throwError1299("ROLBK",  exception.getMessage());
        }
        catch (ConnectionDroppedException exception)
        {
            throwError1299("ROLBK",  exception.getMessage());
        }
        catch (InterruptedException exception)
        {
            throwError1299("ROLBK",  exception.getMessage());
        }
        catch (IOException exception)
        {
            throwError1299("ROLBK",  exception.getMessage());
        }
    }

   /**
    Unlocks the record currently under the file cursor.
    @throws RpgFileException if Exception thrown.
    **/
    public final void unlock() throws RpgFileException
    {
        if (!fileOpenStatus)
            throwFileError(1211, "UNLOCK");         
                
        status = 0;
        // Cleared before the release, so an update after UNLOCK fails with 1221 even if the
        // release fails.
        haveCurrentRecord = false; // Release record after unlocking.
        
        try
        {
            // Release the current record.
            fileObject.releaseRecord(1);
        }
        catch (AS400Exception exception)
        {
            throwError1299("UNLOCK", exception.getMessage());
        }
        catch (AS400SecurityException exception)
        {
            throwError1299("UNLOCK", exception.getMessage());
        }          
        catch (ConnectionDroppedException exception)
        {
            throwError1299("UNLOCK", exception.getMessage());
        }          
        catch (InterruptedException exception)
        {
            throwError1299("UNLOCK", exception.getMessage());
        }
        catch (IOException exception)
        {
            throwError1299("UNLOCK", exception.getMessage());
        }
    }
  
    /**
    Copies the open feedback control block of the file into the INFDS subfields.
    **/
    protected final void setInfdsOpenFeedback()
    {
      // Does nothing if the file has no open feedback block. Text subfields are converted from
      // EBCDIC, while infds[37], [42] and [43] are copied raw.
      byte[] infdsFeedbackBlock = fileObject.getOpenFeedbackControlBlock();
        
      if (infdsFeedbackBlock == null)
          return;

		((byte[])infds[11])[0] = infdsFeedbackBlock[0];
		((byte[])infds[11])[1] = infdsFeedbackBlock[1];
		convertEBCDICToASCII((byte[])infds[11]);

		for (int i = 0; i < 10; i++)
			((byte[])infds[12])[i] = infdsFeedbackBlock[2 + i];
		convertEBCDICToASCII((byte[])infds[12]);

		for (int i = 0; i < 10; i++)
			((byte[])infds[13])[i] = infdsFeedbackBlock[12 + i];
		convertEBCDICToASCII((byte[])infds[13]);

		byte[] byteArray = new byte[2];
		byteArray[0] = infdsFeedbackBlock[44];
		byteArray[1] = infdsFeedbackBlock[45];
		((RpgBinary)infds[17]).assign(RpgLang.getUnsignedField(byteArray), false);

		byteArray[0] = infdsFeedbackBlock[46];
		byteArray[1] = infdsFeedbackBlock[47];
		((RpgBinary)infds[18]).assign(RpgLang.getUnsignedField(byteArray), false);

		for (int i = 0; i < 10; i++)
			((byte[])infds[19])[i] = infdsFeedbackBlock[48 + i];
		convertEBCDICToASCII((byte[])infds[19]);

		byteArray[0] = infdsFeedbackBlock[71];
		byteArray[1] = infdsFeedbackBlock[72];
		((RpgBinary)infds[24]).assign(RpgLang.getUnsignedField(byteArray), false);

		byteArray[0] = infdsFeedbackBlock[73];
		byteArray[1] = infdsFeedbackBlock[74];
		((RpgBinary)infds[25]).assign(RpgLang.getUnsignedField(byteArray), false);

		byte[] longArray = new byte[4];
		longArray[0] = infdsFeedbackBlock[75];
		longArray[1] = infdsFeedbackBlock[76];
		longArray[2] = infdsFeedbackBlock[77];
		longArray[3] = infdsFeedbackBlock[78];
		((RpgBinary)infds[26]).assign(RpgLang.getUnsignedField(longArray), false);

		((byte[])infds[27])[0] = infdsFeedbackBlock[79];
		((byte[])infds[27])[1] = infdsFeedbackBlock[80];
		convertEBCDICToASCII((byte[]) infds[27]);

		((byte[])infds[28])[0] = infdsFeedbackBlock[81];
		convertEBCDICToASCII((byte[]) infds[28]);

		((byte[])infds[29])[0] = infdsFeedbackBlock[82];
		convertEBCDICToASCII((byte[]) infds[29]);

		byteArray[0] = infdsFeedbackBlock[105];
		byteArray[1] = infdsFeedbackBlock[106];
		((RpgBinary)infds[33]).assign(RpgLang.getUnsignedField(byteArray), false);

		byteArray[0] = infdsFeedbackBlock[109];
		byteArray[1] = infdsFeedbackBlock[110];
		((RpgBinary)infds[35]).assign(RpgLang.getUnsignedField(byteArray), false);

		((byte[])infds[37])[0] = infdsFeedbackBlock[115];

		for (int i = 0; i < 10; i++)
			((byte[])infds[38])[i] = infdsFeedbackBlock[116 + i];
		convertEBCDICToASCII((byte[])infds[38]);

		byteArray[0] = infdsFeedbackBlock[126];
		byteArray[1] = infdsFeedbackBlock[127];
		((RpgBinary)infds[39]).assign(RpgLang.getUnsignedField(byteArray), false);

		byteArray[0] = infdsFeedbackBlock[130];
		byteArray[1] = infdsFeedbackBlock[131];
		((RpgBinary)infds[41]).assign(RpgLang.getUnsignedField(byteArray), false);

		((byte[])infds[42])[0] = infdsFeedbackBlock[132];

		for (int i = 0; i < 13; i++)
			((byte[])infds[43])[i] = infdsFeedbackBlock[133 + i];

		byteArray[0] = infdsFeedbackBlock[146];
		byteArray[1] = infdsFeedbackBlock[147];
		((RpgBinary)infds[44]).assign(RpgLang.getUnsignedField(byteArray), false);
    }
    
    public void getVarLenField(VarLenFld varLenFld, int fromPos, int fromLen, int ccsid)
        throws RpgException
    {
        int varFldContentLen = 0;

        // Get the length of the actual data, not including the length bytes.
        varFldContentLen = RpgLang.getIntField(inputBuffer, fromPos, 2);
        fromLen -= 2;
        fromPos += 2;
        getBytesField(varLenFld.getFullData(), fromPos, fromLen, ccsid);
        varLenFld.setLen(varFldContentLen, false);
    }
    
    public void getVarLenGraphicField(VarLenGraphicFld varLenFld, int fromPos, int fromLen, int ccsid)
        throws RpgException
    {
        int varFldContentLen = 0;

        // Get the length of the actual data, not including the length bytes.
        varFldContentLen = RpgLang.getIntField(inputBuffer, fromPos, 2);
        fromLen -= 2;
        fromPos += 2;
      
        getGraphicField(varLenFld.getFullData(), fromPos, fromLen, ccsid);
        
        varLenFld.setLen(varFldContentLen, false);
    }
 

}
