/*
 * Gives RPG programs keyed access to a remote database file through a KeyedFile object, on top of
 * the sequential support inherited from RemoteDiskFile. Callers build a search key in order:
 * resetKeyedValues starts an empty list, the addKeyValue overloads append converted values, and
 * completeKeyValues freezes them into the keys array. chain, setxx, delete, reade and readpe then
 * use that array. Each operation updates shared parent state (fileOpenStatus, haveCurrentRecord,
 * recordJustPositioned, noFilePosition, the EOF indicator and inputBuffer) and maps server
 * messages to RPG status codes. Key feedback is copied into infds from index 70 on, either from
 * the I/O feedback block in post or, for blocked reads, from the record's key fields.
 */
package com.ibm.varpg.rpgruntime;

import com.ibm.as400.evarpg.AS400Bin2;
import com.ibm.as400.evarpg.AS400Bin4;
import com.ibm.as400.evarpg.AS400DataType;
import com.ibm.as400.evarpg.AS400Exception;
import com.ibm.as400.evarpg.AS400FileRecordDescription;
import com.ibm.as400.evarpg.AS400Float4;
import com.ibm.as400.evarpg.AS400Float8;
import com.ibm.as400.evarpg.AS400PackedDecimal;
import com.ibm.as400.evarpg.AS400SecurityException;
import com.ibm.as400.evarpg.AS400Text;
import com.ibm.as400.evarpg.AS400UnsignedBin2;
import com.ibm.as400.evarpg.AS400UnsignedBin4;
import com.ibm.as400.evarpg.AS400ZonedDecimal;
import com.ibm.as400.evarpg.CharacterFieldDescription;
import com.ibm.as400.evarpg.ConnectionDroppedException;
import com.ibm.as400.evarpg.FieldDescription;
import com.ibm.as400.evarpg.HexFieldDescription;
import com.ibm.as400.evarpg.KeyedFile;
import com.ibm.as400.evarpg.ZonedDecimalFieldDescription;
import com.ibm.varpg.hostservices.runtime.CommitmentControlElement;
import com.ibm.varpg.hostservices.runtime.RemoteServerTable;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.Vector;

/**
* The RemoteKeyedDiskFile class extends RemoteDiskFile for keyed sequence diskfile access. 
*/
public class RemoteKeyedDiskFile extends RemoteDiskFile
{
  /**
   * Holds key values in the order they were added. It is created by resetKeyedValues and turned
   * into the keys array by completeKeyValues, so values added after that call are not seen until
   * completeKeyValues runs again.
   */
  private Vector keyValues;
  /**
   * Holds the frozen key list used by chain, setxx, delete with lock, reade/readpe key comparison
   * and isRecordEqual. Entry x is matched against key field x of the file, and a null entry stands
   * for a null key value.
   */
  private Object[] keys;
  /**
   * Holds the key field descriptions of the first record format, set in open. Entry x describes
   * key x and decides how feedback for that key is decoded into infds[70 + x].
   */
  private FieldDescription[] keyDescs;

  /**
  * Constructor with multiple format support turned off.
  * See parent constructor.
  */
  public RemoteKeyedDiskFile(byte[] fileInfo, int led, byte fileType, Object[] args, 
                             RemoteServerTable table, boolean blockRecords, boolean noFeedback)
  {
    // Passes false for multiformat, so this form never asks the parent for multiple format
    // support.
    super(fileInfo, led, fileType, args, table, blockRecords, noFeedback, false);
  }
  /**
  * Constructor allowing multiple format support to be specified.
  * See parent constructor.
  */
  public RemoteKeyedDiskFile(byte[] fileInfo, int led, byte fileType, Object[] args, 
                             RemoteServerTable table, boolean blockRecords, boolean noFeedback, 
                             boolean multiformat) 
  {
    super(fileInfo, led, fileType, args, table, blockRecords, noFeedback, multiformat);
  }
  /**
  * addKeyValue --> Add a key field value with type determining the conversion.  See parent.
  */
  public final void addKeyValue(double value, int type)
  {
    // Type 6 narrows the double to a Float and type 7 keeps it as a Double. Any other type code
    // appends nothing, so the key count does not grow.
    switch (type)
    {
      case 6  : {  Float f =  new Float((float)value);
                                                    keyValues.addElement(f);
                                        break;
                                    }
      case 7  : {  Double f =  new Double(value);
                                                    keyValues.addElement(f);
                                        break;
                                    }
    }
  }
  /**
  * addKeyValue --> Add a key field value with type determining the conversion.  See parent.
  */
  public final void addKeyValue(int value, int type)               

  {
    // Widens to long so that int and long keys share one conversion path in addKeyValueIntType.
    addKeyValueIntType((long)value, type);
  }
  /**
  * addKeyValue --> See parent.
  */
  public final void addKeyValue(long value, int type)              

  {
    addKeyValueIntType(value, type);
  }
  /**
  * addKeyValue --> See parent.
  */
  public final void addKeyValue(RpgNumeric value, int type)     

  {
    // Types 1 and 2 store the BigDecimal value unchanged. Types 6 and 7 go through the decimal
    // text, so 12.5 becomes the Float or Double 12.5. Types 30 and 31 become Short or Integer.
    switch (type)
    {
      case 1  :   
      case 2  :   { keyValues.addElement(value.getValue()); break; }
      case 6  : {  Float f =  new Float(value.getValue().toString());
                                                    keyValues.addElement(f);
                                        break;
                                    }
      case 7  : {  Double f =  new Double(value.getValue().toString());
                                                    keyValues.addElement(f);
                                        break;
                                    }
      case 30  : {  Short s =  null; 
                                                   // Scales the decimal places away instead of
                                                   // truncating them. For example, 12.34 with 2 decimal
                                                   // places moves the point right to 1234 and stores
                                                   // Short 1234, while a zero-place value converts
                                                   // directly.
                                                   if (value.getDecimalPlaces() != 0)
                                                   {
                                                     BigDecimal temp = value.getValue();
                                                     temp = temp.movePointRight(value.getDecimalPlaces());
                                                     s = new Short(temp.shortValue());
                                                   }
                                                   else s = new Short(value.shortValue());
                                                   keyValues.addElement(s);
                                                   break;
                                                 }
      case 31  : {  Integer i =  null; 
                                                   // Uses the same scaling as type 30 but produces an
                                                   // Integer. For example, 5.5 with 1 decimal place is
                                                   // stored as 55.
                                                   if (value.getDecimalPlaces() != 0)
                                                   {
                                                     BigDecimal temp = value.getValue();
                                                     temp = temp.movePointRight(value.getDecimalPlaces());
                                                     i = new Integer(temp.intValue());
                                                   }
                                                   else i = new Integer(value.intValue());
                                                   keyValues.addElement(i);
                                                   break;
                                                 }                                                     
    }
  }
  /**
  * addKeyValue --> See parent.
  */
  public final void addKeyValue(String value)             

  {
    // Stores the text without any type conversion. Through compareKey it only matches a String key
    // field by equals, or another type through toString.
    keyValues.addElement(value);
  }
  /**
  * addKeyValue --> See parent.
  */
  public final void addKeyValue(String value, int type)
  {
    // Parses the text according to the type code. Text that cannot be parsed, such as "12.5" for
    // type 30 or 31, makes the Short or Integer constructor throw NumberFormatException and
    // nothing is appended.
    switch (type)
    {
      case 1  :  
                                    // Types 1 and 2 parse the text into a BigDecimal, so "007.50"
                                    // keeps its scale of 2.
                                    case 2  :  {  BigDecimal bd =  new BigDecimal(value.toString());
                                                                         keyValues.addElement(bd);
                                                                         break;
                                                                      }
      case 6  : {  Float f =  new Float(value);
                                                    keyValues.addElement(f);
                                        break;
                                    }
      case 7  : {  Double f =  new Double(value);
                                                    keyValues.addElement(f);
                                        break;
                                    }
      case 30  : {  Short s =  null; 
                                                    s = new Short(value);
                                                    keyValues.addElement(s);
                                                    break;
                                                 }
      case 31  : {  Integer i =  null; 
                                                    i = new Integer(value);
                                                    keyValues.addElement(i);
                                                    break;
                                                 }                                           
    }
  }
  /**
  * addKeyValue --> See parent.
  */
  public final void addKeyValue(BigDecimal value, int type)
  {
    // Types 1 and 2 store this same BigDecimal object. Types 30 and 31 remove the scale the same
    // way the RpgNumeric overload does.
    switch (type)
    {
      case 1  :   
      case 2  :           keyValues.addElement(value); break;
      case 6  : {  Float f =  new Float(value.floatValue());
                                                    keyValues.addElement(f);
                                        break;
                                    }
      case 7  : {  Double f =  new Double(value.doubleValue());
                                                    keyValues.addElement(f);
                                        break;
                                    }
      case 30  : {  Short s =  null; 
                                                   // Multiplies by ten to the power of the scale, so
                                                   // 1.50 (scale 2) becomes Short 150 and 3 (scale 0)
                                                   // becomes Short 3.
                                                   if (value.scale() != 0)
                                                   {
                                                     BigDecimal temp = value;
                                                     temp = temp.movePointRight(value.scale());
                                                     s = new Short(temp.shortValue());
                                                   }
                                                   else s = new Short(value.shortValue());
                                                   keyValues.addElement(s);
                                                   break;
                                                 }
      case 31  : {  Integer i =  null; 
                                                   if (value.scale() != 0)
                                                   {
                                                     BigDecimal temp = value;
                                                     temp = temp.movePointRight(value.scale());
                                                     i = new Integer(temp.intValue());
                                                   }
                                                   else i = new Integer(value.intValue());
                                                   keyValues.addElement(i);
                                                   break;
                                                 }                                                         
    }
  }
  /**
  * addKeyValue --> See parent.
  */
  public final void addKeyValue(byte[] value)             

  {
    // Decodes the bytes with the platform default charset before storing them as a String key.
    keyValues.addElement(new String(value));
  }
  /**
  * addKeyValue --> See parent.
  */
  public final void addKeyValue(char[] value)             

  {
    // Stores the characters as a String key, so they compare the same way as a String passed
    // directly.
    keyValues.addElement(new String(value));
  }
  /**
  * For the common logic to handle integer and long ints.
  */
  private final void addKeyValueIntType(long value, int type)              

  {
    // Type codes follow the other overloads: 1/2 decimal, 30 short, 31 int, 6 float, 7 double.
    // Casts keep only the low bits, so 70000 given for type 30 becomes Short 4464. Other codes add
    // nothing.
    switch (type)
    {
      case 1  :   
      // Builds the BigDecimal from the decimal text, which keeps every digit of the long with a
      // scale of 0.
      case 2  :  BigDecimal bd =  new BigDecimal(Long.toString(value));
                                                    keyValues.addElement(bd);
                                      break;
      case 30  : Short s = new Short((short)value); 
                                                   keyValues.addElement(s);
                                      break;
      case 31  : Integer i = new Integer((int)value);
                                                    keyValues.addElement(i);
                                      break;
      case 6  : {  Float f =  new Float((float)value);
                                                    keyValues.addElement(f);
                                        break;
                                    }
      case 7  : {  Double f =  new Double((double)value);
                                                    keyValues.addElement(f);
                                        break;
                                    }
    }
  }
  /**
  * A null key value has now been added --> See parent.
  */
  public final void addNullKeyValue()     

  {
    // A null entry matches only a null key field in compareKey.
    keyValues.addElement(null);
  }
  /**
  * chain -->  See parent.
  */
  public final void chain(String formatIfMulti, boolean lock) throws RpgFileException 

  {
     // CHAIN on a file that is not open reports status 1211.
     if ( !fileOpenStatus )
       throwFileError(1211, "CHAIN");
    
    // Positioning option is cleared in all cases
    recordJustPositioned = false;
    // The record is marked as not current before any I/O, so a failed CHAIN cannot leave an
    // earlier record available to an unlocked DELETE.
    haveCurrentRecord = false;
    setEOFIndicator(false);
    
    try
    {
      setRecordFormatMode(formatIfMulti);
                
      ((KeyedFile)fileObject).positionCursor(keys);
      // positionCursor moves to the first record that matches keys, and read returns it. A null
      // result is treated as a not-found key and gives status 12.
      record = fileObject.read();
      if (record == null)
      {
        setInfdsStatus(12);
        throw new RpgFileException(12);
      }
      
      // A successful CHAIN sets a file position, which lets a later READE or READPE run without
      // status 11.
      noFilePosition = false;
      haveCurrentRecord = true;
      inputRecordFormatName = record.getRecordName();
      // Copies the record contents into the fixed-length inputBuffer, so the buffer length decides
      // how many bytes are moved.
      RpgLang.moveToCharFixed(record.getContents(), 0, inputBuffer.length, inputBuffer, false, true);
      status = 0;

      // When the lock flag is true, releaseRecord(1) drops the lock taken by the read and the
      // record stays only as data.
      if (lock)
        fileObject.releaseRecord(1);
    }
    catch (AS400Exception e)
    {
      // Server message CPF5006 maps to status 12 (not found), CPF5027 maps to 1218, and every
      // other message maps to 1299.
      if ("CPF5006".equals((e.getAS400Message()).getID()))
      {
        setInfdsStatus(12);
        throw new RpgFileException(12);
      }
      if ("CPF5027".equals((e.getAS400Message()).getID()))
        throwFileError(1218);
      throwError1299("CHAIN", e.getMessage());
    }
    catch (AS400SecurityException e)
    { throwError1299("CHAIN", e.getMessage()); }
    catch (ConnectionDroppedException e)
    { throwError1299("CHAIN", e.getMessage()); }
    catch (InterruptedException e)
    { throwError1299("CHAIN", e.getMessage()); }
    catch (IOException e)
    { throwError1299("CHAIN", e.getMessage()); }
  }
  /**
  * Compare formal key values with those passed in.
  */
  private final boolean compareKey(Object[] formal)
  {
    // Compares only the first min(keys.length, formal.length) positions, so a partial key matches
    // on its leading fields. For example, keys ["A"] against record keys ["A", 5] returns true.
    int max = formal.length;
    
    for (int x=0; x<keys.length && x<max; x++)
    {
      // A null search key matches only a null field, and a non-null search key never matches a
      // null field.
      if (keys[x] == null)
      {
        if (formal[x] != null) return false;
        continue;
      }
      if (null == formal[x]) return false;
      
      // When the classes differ, the values are compared by text. BigDecimal 5 against Integer 5
      // gives "5" and "5", which match, but BigDecimal 5.0 against Integer 5 does not match.
      if (formal[x].getClass().getName().equals(keys[x].getClass().getName()) == false)
      {
        if (!keys[x].toString().equals(formal[x].toString()))
          return false;
        else
          continue;
      }
      if (formal[x] instanceof String)
      {
        if (!((String)formal[x]).equals((String)keys[x]))
          return false;
        else
          continue;
      }
      // compareTo ignores scale, so 1.0 matches 1.00, which equals would reject. The earlier class
      // check makes the cast to BigDecimal safe.
      if (formal[x] instanceof BigDecimal)
      {
        if (((BigDecimal)formal[x]).compareTo((BigDecimal)keys[x]) !=  0)
          return false;
        else
          continue;
      }
      if (formal[x] instanceof Integer)
      {
        if (!((Integer)formal[x]).equals((Integer)keys[x]))
          return false;
        else
          continue;
      }
      if (formal[x] instanceof Short)
      {
        if (!((Short)formal[x]).equals((Short)keys[x]))
          return false;
        else
          continue;
      }
      if (formal[x] instanceof Long)
      {
        if (!((Long)formal[x]).equals((Long)keys[x]))
          return false;
        else
          continue;
      }
      if (formal[x] instanceof Float)
      {
        if (!((Float)formal[x]).equals((Float)keys[x]))
          return false;
        else
          continue;
      }
      if (formal[x] instanceof Double)
      {
        if (!((Double)formal[x]).equals((Double)keys[x]))
          return false;
        else
          continue;
      }
      // Any other type of the same class falls back to a text comparison.
      if (!keys[x].toString().equals(formal[x].toString()))
        return false;
    }
    return true;
  }
  /**
  * Complete the array of key values.
  */
  public final void completeKeyValues()
  {
    // Takes a snapshot of the list. Later addKeyValue calls change keyValues but not keys until
    // this method runs again.
    keys = new Object[keyValues.size()];
    for (int x=0; x<keyValues.size(); x++)
      keys[x] = keyValues.elementAt(x);
  }
  /**
  * delete -> See parent.
  */
  public final void delete(String formatIfMulti, boolean lock) throws RpgFileException 

  {
     // DELETE on a file that is not open reports status 1211.
     if ( !fileOpenStatus )
       throwFileError(1211, "DELETE");
    
    status = 0;
    setEOFIndicator(false);

    try
    {
      setRecordFormatMode(formatIfMulti);
                
      // Without lock, the record to delete is the current record from a prior read or chain, and
      // there must be one, otherwise status 1221 is set. With lock, the record is deleted by the
      // keys array.
      if (!lock)
      {
        if (!haveCurrentRecord)
        {
          setInfdsStatus(1221);
          throw new RpgFileException(1221, new String[] { fileName, externalFileName });
        }
        
        // The current record flag is cleared before the delete call, so a delete that fails still
        // leaves no current record.
        haveCurrentRecord = false;    
        fileObject.deleteCurrentRecord();
      }
      else
      {
        haveCurrentRecord = false;
        recordJustPositioned = false;
        ((KeyedFile)fileObject).deleteRecord(keys);
        // A delete by key establishes a file position, the same way a CHAIN does.
        noFilePosition = false;
      }
    }
    catch (AS400Exception e)
    {
      // CPF5006 maps to 12, CPF5027 to 1218, CPF501B to 1221, CPF5026 and CPF5034 to 1021, and any
      // other message to 1299.
      if ("CPF5006".equals((e.getAS400Message()).getID()))
      {
        setInfdsStatus(12);
        throw new RpgFileException(12);
      }
      if ("CPF5027".equals((e.getAS400Message()).getID()))
        throwFileError(1218);
      if ("CPF501B".equals((e.getAS400Message()).getID()))
        throwFileError(1221);
      if ("CPF5026".equals((e.getAS400Message()).getID()) ||
          "CPF5034".equals((e.getAS400Message()).getID()))
        throwFileError(1021);
      throwError1299("DELETE", e.getMessage());
    }
    catch (AS400SecurityException e)
    { throwError1299("DELETE", e.getMessage()); }
    catch (ConnectionDroppedException e)
    { throwError1299("DELETE", e.getMessage()); }
    catch (InterruptedException e)
    { throwError1299("DELETE", e.getMessage()); }
    catch (IOException e)
    { throwError1299("DELETE", e.getMessage()); }
  }
  /**
  * Special processing for key feedback area.
  */
  protected void getKeyFeedback(byte[] rawBytes, int rawOffset)
  {
    // Isolate the key feedback from the feedback area
    
    int len = rawBytes.length - rawOffset;
    byte[] fdbk = new byte[len];
    for (int x=0; x<len; x++)
      fdbk[x] = rawBytes[rawOffset+x];

    byte[] tmpBuf;
  
    // Copy each key field from the feedback area into its infds field
  
    int fromOfs = rawOffset;
    AS400DataType dType;
    int byteLen;
  
    // Key x goes to infds[70 + x], and the loop stops at whichever of keyDescs or infds runs out
    // first. fromOfs walks through rawBytes by each key's byte length.
    for (int x=0, indx=70; x<keyDescs.length && indx<infds.length; ++x, ++indx)
    {
      dType = keyDescs[x].getDataType();
      byteLen = dType.getByteLength();
      // A key whose bytes would run past the end of rawBytes is skipped, and fromOfs is not
      // advanced for it.
      if ((fromOfs + byteLen) <= rawBytes.length)
      {
        if (keyDescs[x] instanceof CharacterFieldDescription)
        {
          CharacterFieldDescription tempFd = (CharacterFieldDescription)keyDescs[x];
          // A variable-length key carries a 2-byte length prefix, so a 10-byte field reads 12
          // bytes. The data bytes are copied from fromOfs + 2 onward.
          if (tempFd.isVariableLength())
          {
            // The 2 length bytes are blanked for the EBCDIC to ASCII conversion and restored afterwards
            byteLen += 2;
            if ((fromOfs + byteLen) > rawBytes.length)
              break;
            tmpBuf = new byte[byteLen];
            tmpBuf[0] = (byte)0x40;
            tmpBuf[1] = (byte)0x40;
            for (int y=2; y<tmpBuf.length; ++y)
               tmpBuf[y] = rawBytes[fromOfs+y];
            convertEBCDICToASCII(tmpBuf);
            tmpBuf[0] = rawBytes[fromOfs];
            tmpBuf[1] = rawBytes[fromOfs+1];
            
            // Update infds key field with the variable character field
            VarLenFld tmpVarLen = (VarLenFld)infds[indx];
            tmpVarLen.assignFromNative(tmpBuf);
          }
          else
          {
            // Update infds key field with bytes from rawBytes
            byte[] temp = (byte[])infds[indx];
            // The length of the infds array decides how many bytes are copied, while fromOfs still
            // advances by the key's declared byte length.
            for (int y=0; y<temp.length; ++y)
              temp[y] = rawBytes[fromOfs+y];
            convertEBCDICToASCII(temp);
          }  
        }
        else if (keyDescs[x] instanceof HexFieldDescription)
        {
          HexFieldDescription tempFd = (HexFieldDescription)keyDescs[x];
          // Hex data is copied as it is, without EBCDIC to ASCII conversion, because it is not
          // text.
          if (tempFd.isVariableLength())
          {
            byteLen += 2;
            if ((fromOfs + byteLen) > rawBytes.length)
              break;
            tmpBuf = new byte[byteLen];
            for (int y=0; y<tmpBuf.length; ++y)
              tmpBuf[y] = rawBytes[fromOfs+y];
            // Update infds key field with the variable hex field
            VarLenFld tmpVarLen = (VarLenFld)infds[indx];
            tmpVarLen.assignFromNative(tmpBuf);
          }
          else
          {
            // Update infds key field with bytes from rawBytes
            byte[] temp = (byte[])infds[indx];
            for (int y=0; y<temp.length; ++y)
              temp[y] = rawBytes[fromOfs+y];
          }  
        }
        else if (keyDescs[x] instanceof ZonedDecimalFieldDescription)
        {
          // Character, hex and zoned keys are chosen by their field description class, while the
          // remaining keys are chosen by their data type. The order of the tests therefore
          // matters.
          tmpBuf = new byte[byteLen];
          for (int y=0; y<byteLen; ++y)
            tmpBuf[y] = rawBytes[fromOfs+y];
          
          AS400ZonedDecimal disp = (AS400ZonedDecimal)dType;
          // The server data type decodes the zoned bytes to a BigDecimal, which is then assigned
          // into the existing RpgZoned object in infds.
          BigDecimal temp = (BigDecimal)(disp.toObject(tmpBuf));
          RpgZoned targ = (RpgZoned)infds[indx];
          targ.assign(temp, false);
        }
        else if (dType instanceof AS400PackedDecimal)
        {
          tmpBuf = new byte[byteLen];
          for (int y=0; y<byteLen; ++y)
            tmpBuf[y] = rawBytes[fromOfs+y];
          
          AS400PackedDecimal disp = (AS400PackedDecimal)dType;
          BigDecimal temp = (BigDecimal)(disp.toObject(tmpBuf));
          RpgPacked targ = (RpgPacked)infds[indx];
          targ.assign(temp, false);
        }
        else if (dType instanceof AS400Bin2)
        {
          AS400Bin2 disp = (AS400Bin2)dType;
          // Binary and unsigned keys are decoded in place at fromOfs without making a copy of the
          // bytes.
          short temp = (disp.toShort(rawBytes, fromOfs));
          RpgBinary targ = (RpgBinary)infds[indx];
          targ.assign(temp, false);
        }
        else if (dType instanceof AS400Bin4)
        {
          AS400Bin4 disp = (AS400Bin4)dType;
          int temp = (disp.toInt(rawBytes, fromOfs));
          RpgBinary targ = (RpgBinary)infds[indx];
          targ.assign(temp, false);
        }
        else if (dType instanceof AS400UnsignedBin2)
        {
          AS400UnsignedBin2 disp = (AS400UnsignedBin2)dType;
          int temp = (disp.toInt(rawBytes, fromOfs));
          RpgUnsigned targ = (RpgUnsigned)infds[indx];
          targ.assign(temp, false);
        }
        else if (dType instanceof AS400UnsignedBin4)
        {
          AS400UnsignedBin4 disp = (AS400UnsignedBin4)dType;
          long temp = (disp.toLong(rawBytes, fromOfs));
          RpgUnsigned targ = (RpgUnsigned)infds[indx];
          targ.assign(temp, false);
        }
        else if (dType instanceof AS400Float4)
        {
          AS400Float4 disp = (AS400Float4)dType;
          Float temp = (Float)(disp.toObject(rawBytes, fromOfs));
          // Float and Double keys replace the infds element with a new object instead of updating
          // it in place.
          infds[indx] = (Object)temp;
        }
        else if (dType instanceof AS400Float8)
        {
          AS400Float8 disp = (AS400Float8)dType;
          Double temp = (Double)(disp.toObject(rawBytes, fromOfs));
          infds[indx] = (Object)temp;
        }
        else if (dType instanceof AS400Text)
        {
          // Update infds key field with bytes from rawBytes
          byte[] temp = (byte[])infds[indx];
          for (int y=0; y<temp.length; ++y)
            temp[y] = rawBytes[fromOfs+y];
          convertEBCDICToASCII(temp);
        }
        
        // Advances past this key only after its bytes were used, so the next key starts right
        // after it.
        fromOfs += byteLen;
      }
    }
  }
  /**
  * getKeyFeedback_BlockedRec --> Special processing for key feedback area --> See parent.
  */
  private final void getKeyFeedback_BlockedRec()
  {
    Object[] ob;
    AS400DataType dType;
    
    try
    {
      // For blocked reads, the key values come already converted from the record. Text therefore
      // needs no EBCDIC conversion, and getBytes uses the default charset.
      ob = record.getKeyFields();

      // Uses the same infds[70 + x] mapping as getKeyFeedback, but the loop is bounded by the
      // number of key fields in the record.
      for (int x=0, indx=70; x<ob.length && indx<infds.length; ++x, ++indx)
      {
        dType = keyDescs[x].getDataType();
        int byteLen = dType.getByteLength();
        
        if (keyDescs[x] instanceof CharacterFieldDescription)
        {
          CharacterFieldDescription tempFd = (CharacterFieldDescription)keyDescs[x];
          if (tempFd.isVariableLength() == false)
          {
            // Update infds key field with bytes from the key field
            byte[] temp1 = ((String)ob[x]).getBytes();
            byte[] temp = (byte[])infds[indx];
            // Copies as many bytes as the infds field holds from the start of the key's encoded
            // text.
            for (int y=0; y<temp.length; ++y)
              temp[y] = temp1[y];
          }
          else
          {
            byte[] temp1 = ((String)ob[x]).getBytes();
            VarLenFld temp2 = (VarLenFld)infds[indx];
            temp2.setDataAndLen(temp1, true, true);
          }  
        }
        else if (keyDescs[x] instanceof HexFieldDescription)
        {
          HexFieldDescription tempFd = (HexFieldDescription)keyDescs[x];
          if (tempFd.isVariableLength() == false)
          {
            // Update infds key field with bytes from the key field
            byte[] temp1 = (byte[])ob[x];
            byte[] temp = (byte[])infds[indx];
            for (int y=0; y<temp.length; ++y)
              temp[y] = temp1[y];
          }
          else
          {
            // Update infds key field with bytes from the key field
            byte[] temp1 = (byte[])ob[x];
            VarLenFld temp2 = (VarLenFld)infds[indx];
            temp2.setDataAndLen(temp1, true, true);
          }  
        }
        else if (keyDescs[x] instanceof ZonedDecimalFieldDescription)
        {
          // Zoned and packed keys arrive as BigDecimal and are assigned into the existing RpgZoned
          // or RpgPacked object.
          BigDecimal temp = (BigDecimal)ob[x];
          ((RpgZoned)infds[indx]).assign(temp, false);
        }
        else if (dType instanceof AS400PackedDecimal)
        {
          BigDecimal temp = (BigDecimal)ob[x];
          ((RpgPacked)infds[indx]).assign(temp, false);
        }
        else if (dType instanceof AS400Bin2)
        {
          // The casts assume the record returns a Short for 2-byte binary, an Integer for 4-byte
          // binary and 2-byte unsigned, and a Long for 4-byte unsigned.
          short temp = ((Short)ob[x]).shortValue();
          ((RpgBinary)infds[indx]).assign(temp, false);
        }
        else if (dType instanceof AS400Bin4)
        {
          int temp = ((Integer)ob[x]).intValue();
          ((RpgBinary)infds[indx]).assign(temp, false);
        }
        else if (dType instanceof AS400UnsignedBin2)
        {
          int temp = ((Integer)ob[x]).intValue();
          ((RpgUnsigned)infds[indx]).assign(temp, false);
        }
        else if (dType instanceof AS400UnsignedBin4)
        {
          long temp = ((Long)ob[x]).longValue();
          ((RpgUnsigned)infds[indx]).assign(temp, false);
        }
        else if (dType instanceof AS400Float4)
        {
          Float temp = (Float)ob[x];
          infds[indx] = temp;
        }
        else if (dType instanceof AS400Float8)
        {
          Double temp = (Double)ob[x];
          infds[indx] = temp;
        }
        else if (dType instanceof AS400Text)
        {
          // Update infds key field with bytes from the key field
          byte[] temp1 = ((String)ob[x]).getBytes();
          byte[] temp = (byte[])infds[indx];
          for (int y=0; y<temp.length; ++y)
            temp[y] = temp1[y];
        }
      }
    }
    catch (UnsupportedEncodingException e) { }
  }
  /**
  * isRecordEqual -> See parent.
  */
  public final boolean isRecordEqual()
  {
    Object[] obs;
    
    try
    {
      // Reads the keys of the record the cursor is currently on and compares them with keys. If
      // those keys cannot be decoded, the result is false.
      obs = ((KeyedFile)fileObject).getPositionedToKeys();
    }
    catch (UnsupportedEncodingException e)
    {
      return false;
    }
    
    return compareKey(obs);
  }
  /**
  * open -> See parent.
  */
  public final void open(boolean access, byte accessType, Object[] commitCtrl, boolean nullCap) 
                         throws RpgFileException
  {
    // Opening a file that is already open reports status 1215.
    if (fileOpenStatus)
      throwFileError(1215);
    
    // Set default minimal error code
    
    short defaultRC = (short)(access ? 1217 : 1216);
    
    try
    {
      // A file that does not exist gives error 940 before any server object is created.
      if ( !rstFile.fileExists() )
        throw new RpgFileException(940, new String[] { "00000010" });

      setServer();
      
      // Only create a new DiskFile object if we don't have one
      if (fileObject == null)
      {
        fileObject = new KeyedFile(as400Object, ifsFileName);
      }
      if (fileRecordFormats == null)
      { 
        AS400FileRecordDescription temp = new AS400FileRecordDescription(as400Object, ifsFileName);
        fileRecordFormats = temp.retrieveRecordFormat();
      }

      fileObject.setRecordFormat(fileRecordFormats[0]);

      // Key descriptions come only from the first record format, even when the file has several
      // formats.
      keyDescs = ((fileRecordFormats[0]).getKeyFieldDescriptions());
  
      // A lockType of 3 means no commitment control. Access type '1' requires a valid commitment
      // control entry for this same server, with *CHG giving 1, *ALL giving 0 and *CS giving 2.
      int lockType = 3;
      if (accessType == '1')
      {
        CommitmentControlElement ctrlEl = rstFile.getCommitmentControlElement();
        if ((ctrlEl == null) || (ctrlEl.isValid() == false))
          throwFileError(defaultRC, "OPEN", "(NO VALID SERVER COMMITMENT CONTROL ENTRY)");
        if (remoteServerName.equals(ctrlEl.str_RemoteLocationName))
        {
          if (ctrlEl.str_LockLevel.equals("*CHG"))
            lockType = 1;
          else if (ctrlEl.str_LockLevel.equals("*ALL"))
            lockType = 0;
          else if (ctrlEl.str_LockLevel.equals("*CS"))
            lockType = 2;
        }
        
        // An entry for a different server, or an unknown lock level, leaves 3 and fails the open.
        if (lockType == 3)
          throwFileError(defaultRC, "OPEN", "(NO VALID SERVER COMMITMENT CONTROL ENTRY)");

        // Commitment control is started only once per file object, since the file object can be
        // reused across opens.
        if (fileObject.isCommitmentControlStarted() == false)
          fileObject.startCommitmentControl(lockType);
      }
      if (fileRecordFormats.length > 1)   // If only one record format, multiformatMode unneeded
      {
        multipleFormatsDetected = true;
        fileObject.setMultiFormatMode(fileRecordFormats);
      }
      else multipleFormatsDetected = false;

      if (nullCap)
        fileObject.handleNullCapable(true);
      
      // Sets the open mode from the file type: type 0 gives 0, types 1 and 5 give 2, and every
      // other type gives 1.
      int mode = 1;
      
      if (fileType == 0) mode = 0;
      else if ((fileType == 1) || (fileType == 5)) mode = 2;

      int bt = (blockRecords ? 0 : 1);    // 0 means blocking, 1 means no blocking
      fileObject.open(mode, bt, lockType);
      
      // File is open so set up settings
      
      noFilePosition = false;
      // Resets all position and current-record state so that reads and chains from a previous open
      // do not carry over.
      recordJustPositioned = false;
      haveCurrentRecord = false;
      multiFormatMode = false;
      fileOpenStatus = true;
      setOpenIndicator((byte)'1');
      setEOFIndicator(false);
      status = 0;

      if (infds != null)
        setInfdsOpenFeedback();

      if (commitCtrl != null)
      {
        // Copies the server user id into commitCtrl[16] as a 10-byte character field.
        String usr = as400Object.getUserId();
        if (usr != null)
          RpgLang.moveToCharFixed(usr.getBytes(), 0, 10, (byte[])commitCtrl[16], true, true);
      }
    }
    catch (AS400SecurityException e)
    {
      // A security exception with return code 25 changes the status to 1421. Every other failure
      // uses defaultRC.
      if (e.getReturnCode() == 25)
        defaultRC = 1421;
      
      throwFileError(defaultRC, "OPEN", e.getMessage());
    }
    catch (AS400Exception e)
    { throwFileError(defaultRC, "OPEN", e.getMessage()); }
    catch (ConnectionDroppedException e)
    { throwFileError(defaultRC, "OPEN", e.getMessage()); }
    catch (IOException e)
    { throwFileError(defaultRC, "OPEN", e.getMessage()); }
    catch (InterruptedException e)
    { throwFileError(defaultRC, "OPEN", e.getMessage()); }
    catch (PropertyVetoException e)
    { throwFileError(defaultRC, "OPEN", e.getMessage()); }
  }
  /**
  * Post values to infds if supported.
  */
  public void post() throws RpgFileException
  {
    super.post();
    
    // Only an infds larger than 70 entries has room for key feedback, so smaller ones skip this
    // step.
    if ((infds != null) && (infds.length > 70))
    {
      byte[] raw = fileObject.getIOFeedbackControlBlock();
      if (raw == null)
        return;
      byte[] lenBytes = new byte [2];
      lenBytes[0] = raw[0];
      lenBytes[1] = raw[1];
      // The first two feedback bytes hold an unsigned length, and key data starts 34 bytes after
      // it. For example, a length of 80 gives offset 114.
      int fromDbOfs = 34 + (int)RpgLang.getUnsignedField(lenBytes);
      getKeyFeedback(raw, fromDbOfs);
    }
  }
  /**
  * read -> See parent.
  */
  public final void read(String formatIfMulti, boolean lock) throws RpgFileException 

  {
    try
    {
      super.read(formatIfMulti, lock);
      // Blocked reads without post take key feedback from the record's key fields instead of from
      // the feedback block.
      if (!hasPost && blockRecords && infds != null && keyDescs != null && infds.length >= 70)
        getKeyFeedback_BlockedRec();
    }
    catch (RpgFileException e)
    { throw e; }
  }
  /**
  * reade -> See parent.
  */
  public final void reade(String formatIfMulti, boolean entryAsKey, boolean lock)
                          throws RpgFileException
  {
    // READE on a file that is not open sets EOF and reports status 1211.
    if ( !fileOpenStatus )
    {
      setEOFIndicator(true);
      throwFileError(1211, "READE");
    }
    
    status = 0;  
    haveCurrentRecord = false;    
    
    // Without a file position, or once at end of file, READE ends at once with status 11 and EOF.
    if (eof || noFilePosition)
    {
      setInfdsStatus(11);
      setEOFIndicator(true);
      throw new RpgFileException(11);
    }

    try
    {
      setRecordFormatMode(formatIfMulti);
                
      // When entryAsKey is set, the next record is read and its keys are checked against the keys
      // array with compareKey. Otherwise the server matches the key through readNextEqual.
      if (entryAsKey)
      {
        // After SETLL or SETGT, the cursor is already on the wanted record, so read returns it.
        // readNext would skip it.
        if (recordJustPositioned)     // just positioned by SETLL/SETGT so read a record
        {
          recordJustPositioned = false;
          record = fileObject.read();
        }
        else record = fileObject.readNext();

        if (record != null)
        {
          if (compareKey(record.getKeyFields()) == false)
          {
            // A key mismatch counts as end of file, and for file types 2 and 6 the lock on the
            // record that was read is released first.
            if ((fileType == 2) || (fileType == 6))
              fileObject.releaseRecord(1);
            setInfdsStatus(11);
            setEOFIndicator(true);
            throw new RpgFileException(11);
          } 
        }
      }
      else 
      {
        if (recordJustPositioned)     // just positioned by SETLL/SETGT so read a record
        {
          recordJustPositioned = false;
          record = fileObject.read();
        }
        else record = ((KeyedFile)fileObject).readNextEqual();
      }
      
      if (record == null)
      {
        setInfdsStatus(11);
        setEOFIndicator(true);
        throw new RpgFileException(11);
      }
      
      setEOFIndicator(false);
      haveCurrentRecord = true;
      
      inputRecordFormatName = record.getRecordName();
      RpgLang.moveToCharFixed(record.getContents(), 0, inputBuffer.length, inputBuffer, false, true);
      
      if (lock)
        fileObject.releaseRecord(1);
    }
    catch (AS400Exception e)
    {
      // CPF5025 and CPF5001 end the read with status 11. CPF5027 maps to 1218, CPF501B to 1221,
      // and any other message to 1299.
      if ("CPF5025".equals((e.getAS400Message()).getID()) ||
          "CPF5001".equals((e.getAS400Message()).getID()))
      {
        setInfdsStatus(11);
        setEOFIndicator(true);
        throw new RpgFileException(11);
      }
      if ("CPF5027".equals((e.getAS400Message()).getID()))
        throwFileError(1218);
      if ("CPF501B".equals((e.getAS400Message()).getID()))
        throwFileError(1221);
      throwError1299("READE", e.getMessage());
    }
    catch (AS400SecurityException e)
    { throwError1299("READE", e.getMessage()); }
    catch (ConnectionDroppedException e)
    { throwError1299("READE", e.getMessage()); }
    catch (InterruptedException e)
    { throwError1299("READE", e.getMessage()); }
    catch (IOException e)
    { throwError1299("READE", e.getMessage()); }
  }
  /**
  * readpe -> See parent.
  */
  public final void readpe(String formatIfMulti, boolean entryAsKey, boolean lock)
                           throws RpgFileException
  {
    if ( !fileOpenStatus )
    {
        setEOFIndicator(true);
        throwFileError(1211, "READPE");
    }
    
    status = 0;
    // READPE clears the just-positioned flag at the start, so it always reads backward from the
    // cursor and never re-reads the positioned record.
    recordJustPositioned = false;
    haveCurrentRecord = false;
                    
    if (eof || noFilePosition)
    {
      setInfdsStatus(11);
      setEOFIndicator(true);
      throw new RpgFileException(11);
    }

    try
    {
      setRecordFormatMode(formatIfMulti);
                
      if (entryAsKey)
      {
        // Reads the previous record and checks it against keys in the same way as READE. A
        // mismatch is end of file.
        record = fileObject.readPrevious();
        if (record != null)
        {
          if (compareKey(record.getKeyFields()) == false)
          {
            if ((fileType == 2) || (fileType == 6))
              fileObject.releaseRecord(1);
            setInfdsStatus(11);
            setEOFIndicator(true);
            throw new RpgFileException(11);
          } 
        }
      }
      else 
        record = ((KeyedFile)fileObject).readPreviousEqual();
      
      if (record == null)
      {
        setInfdsStatus(11);
        setEOFIndicator(true);
        throw new RpgFileException(11);
      }

      setEOFIndicator(false);
      haveCurrentRecord = true;
      
      inputRecordFormatName = record.getRecordName();
      RpgLang.moveToCharFixed(record.getContents(), 0, inputBuffer.length, inputBuffer, false, true);
      
      if (lock)
        fileObject.releaseRecord(1);
    }
    catch (AS400Exception e)
    {
      // Only CPF5025 is treated as end of file here, and any other message maps to 1299.
      if ("CPF5025".equals((e.getAS400Message()).getID()))
      {
        setInfdsStatus(11);
        setEOFIndicator(true);
        throw new RpgFileException(11);
      }
      throwError1299("READPE", e.getMessage());
    }
    catch (AS400SecurityException e)
    { throwError1299("READPE", e.getMessage()); }
    catch (ConnectionDroppedException e)
    { throwError1299("READPE", e.getMessage()); }
    catch (InterruptedException e)
    { throwError1299("READPE", e.getMessage()); }
    catch (IOException e)
    { throwError1299("READPE", e.getMessage()); }
  }
  /**
  * Reset the list of key values for this file.
  */
  public final void resetKeyedValues()
  {
    // Starts a new key list. The keys array keeps its old values until completeKeyValues runs.
    keyValues = new Vector();
  }
  /**
  * setxx -> See parent.
  */
  public final void setxx(String formatIfMulti, boolean greater) throws RpgFileException 

  {
    // SETLL/SETGT on a file that is not open reports status 1211.
    if ( !fileOpenStatus )
      throwFileError(1211, "SETLL/SETGT");
    
    status = 0;
    recordJustPositioned = false;
    haveCurrentRecord = false;
    setEOFIndicator(false);
    
    try
    {
      setRecordFormatMode(formatIfMulti);
                
      // SETGT positions with option 2 and SETLL with option 1, in both cases using the keys array.
      if (greater)
        ((KeyedFile)fileObject).positionCursor(keys, 2);
      else
        ((KeyedFile)fileObject).positionCursor(keys, 1);
      // Marks the file as just positioned, so the next READE reads the record at the cursor.
      recordJustPositioned = true;
      noFilePosition = false;
    }
    catch (AS400Exception e)
    {
      setPos(true);

      // CPF5006 maps to status 12 after setPos(true), and any other message maps to 1299.
      if ("CPF5006".equals((e.getAS400Message()).getID()))
      {
        setInfdsStatus(12);
        throw new RpgFileException(12);
      }
      throwError1299("SETLL/SETGT", e.getMessage());
    }
    catch (AS400SecurityException e)
    { throwError1299("SETLL/SETGT", e.getMessage()); }
    catch (ConnectionDroppedException e)
    { throwError1299("SETLL/SETGT", e.getMessage()); }
    catch (InterruptedException e)
    { throwError1299("SETLL/SETGT", e.getMessage()); }
    catch (IOException e)
    { throwError1299("SETLL/SETGT", e.getMessage()); }
  }
}
