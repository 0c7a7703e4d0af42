/*
 * Static helpers that blank, zero, copy out and store subfields inside a data structure byte
 * buffer, each one located by start position and size.
 */
package com.ibm.varpg.rpgruntime;

public class RpgStructure
{

/**
 * Writes size blanks from startPos, so startPos + size must stay within buffer.
 */
public static void fillSubfieldWithBlanks( byte[] buffer, short startPos, short size )
  {
  int i = 0;
  
  for ( i = 0; i < size; i++ )
    buffer[ startPos++ ] = (byte)' ';
    
  }

public static void fillSubfieldWithZeros( byte[] buffer, short startPos, short size )
  {
  int i = 0;
  
  for ( i = 0; i < size; i++ )
    buffer[ startPos++ ] = (byte)0;

  }

  /**
   * Returns a new array with size bytes copied from startPos.
   */
  static final byte[] getByteField(byte[] buffer, int startPos, int size)
  {
    int i, j;
    byte[] result = new byte[size];

    for (i=0, j=startPos ; i<size ; i++)
        result[i] = buffer[j++];
    return result;
  }

  /**
   * Types 0, 1, 2 and 5 copy bytes with moveToCharFixed. Types 3 and 4 store an Integer when size
   * is over 2, and otherwise a Short written high byte first, so 0x1234 becomes 0x12, 0x34. Any
   * other type leaves buffer unchanged.
   */
  public static void setSubfield(byte[] buffer, 
  					short startPos, 
  					short size, 
  					short type, 
  					Object value)
  {

      switch (type)
      {
  	case 0:
  		RpgLang.moveToCharFixed( (byte[])value, startPos, size, buffer, true, true);
		break;


      case 1:
      case 2:
      case 5:
      	RpgLang.moveToCharFixed( (byte[])value, startPos, size, buffer, true, true);
      	break;
      	
      case 3:
      case 4:
      	if(size > 2)
      	  RpgLang.storeIntField ((Integer)value, buffer, startPos, size);
        else {
          short mv = ((Short)value).shortValue();
          buffer[startPos ] = (byte)((mv & 0xff00) >> 8);
          buffer[startPos+1] = (byte)(mv & 0xff);
        }
	  }
  }

}
