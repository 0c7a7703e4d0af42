package com.ibm.varpg.rpgruntime;

/**
 * This class provides RPG-like field behavior for the variable-length DBCS field content.<br>
 * 
 * It is used to represent an actual field for which the current length of contents is different from
 * the declared length. A variable-length field is a field where the current length associated with the field is changed any time multiple characters are assigned to it. Its
 * length can range from zero to the declared length of the field.<br>
 */
public class VarLenGraphicFld
{

  private int currentLen;          //for varying fields, the number of elements in the datafield on which we operate
  private char[] data;             //the data contents of the variable-length field

  private static final char DBCS_BLANK = 12288;


  /**
   * Constructor for a field with declared length of fldlen.<br>
   * 
   * The current length of the field is 0 and it contains blanks.<br>
   * 
   * @param fldlen the length of the field.<br>
   */
  public VarLenGraphicFld(int fldlen) {
    currentLen = 0;
    data = new char[fldlen];
    
    RpgLangGraphic.moveGraphicBlanks(data, 0);
  }

  /**
   * Constructor for a field with declared length of fldlen and contents of string a.<br>
   * 
   * The current length of the field is the minimum of fldlen and the length of string a and its content is a.<br>
   * 
   * @param fldlen the declared length.<br>
   * @param a the initial contents.<br>
   */
  public VarLenGraphicFld(int fldlen, String a) {
    currentLen = fldlen;
    data = new char[fldlen];

    setData(a, true, true);
    currentLen = (a.length() > fldlen) ? fldlen : a.length();
  }

  /**
   * Constructor for a field with declared length of fldlen and contents of char array c.<br>
   * 
   * The current length of the field is the minimum of fldlen and the length of array c and its content is c.<br>
   * 
   * @param fldlen the declared length.<br>
   * @param c the initial contents.<br>
   */
  public VarLenGraphicFld(int fldlen, char[] c) {
    currentLen = fldlen;
    data = new char[fldlen];

    setData(c, true, true);
    currentLen = (c.length > fldlen) ? fldlen : c.length;
  }

  /**
   * Copy constructor.<br>
   * 
   * @param r field to copy.<br>
   */
  public VarLenGraphicFld(VarLenGraphicFld r) {
    currentLen = r.getLen();
    char[] b = r.getFullData();
    data = new char[b.length];
    for (int i = 0; i < b.length; i++)
      data[i] = b[i];
  }

  /**
   * Constructor for a field with declared length of the length of string a.<br>
   * The current length of the field is the length of string a and its content is a.<br>
   * 
   * @param a the initial contents.<br>
   */
  public VarLenGraphicFld(String a) {
    currentLen = a.length();
    data = new char[currentLen];
    setData(a, true, true);
  }

  /**
   * Constructor for a field with contents of byte array b.<br>
   * 
   * See method assignFromNative() for details about how field b may be encoded.<br>
   * 
   * @param b the byte array to be copied.<br>
   * @see #assignFromNative(byte[] b).<br>
   */
  public VarLenGraphicFld(byte[] b) {
    assignFromNative(b);
  }

  /**
   * Constructor for a field with declared length the length of char array c.<br>
   * The current length of the field is the length of array c and its content is c.<br>
   * 
   * @param c char array to be copied.<br>
   */
  public VarLenGraphicFld(char[] c) {
    currentLen = c.length;
    data = new char[currentLen];
    setData(c, true, true);
  }

  /**
   * Assigns contents of native-encoded field b to this VarLenGraphicFld.<br>
   * 
   * The leading two bytes of array b are interpreted as a short integer specifying the current length
   * of the remaining bytes. The remaining bytes are used as content of this variable-length field.<br>
   * 
   * @param b byte array to copy.<br>
   */
  public final void assignFromNative(byte[] b) {
    int curLen = 2 * RpgLang.getIntField(b, 0, 2);
    int len = b.length - 2;
    if (data == null)
      //constructor with no length.  Size is assummed to be the length of the field
      data = new char[(len + 1) / 2];

    if (len > data.length*2)
      len = data.length*2;
    
    //Strip out leading two bytes, used to specify current length:
    byte buf[] = new byte[len];
    for (int i = 0; i < len; i++)
      buf[i] = b[i + 2];

    char[] c = RpgOverlay.convertToCharArray(buf);
    int charLen = len / 2;
    
    for (int i = 0; i < charLen; i++)
      data[i] = c[i];

    currentLen = (curLen > len) ? len : curLen;
    currentLen /= 2;
  }
  
  /**
   * Copies a byte array directly into the overlay of the field.<br>
   * 
   * bytes[offset] will start the copy operation.  "len" number of bytes are copied. 
   * If padBlanks and leftAlign are true, then the resulting overlay will contain 
   * the passed-in byte array and will be blank padded to the right.<br>
   * 
   * If the amount of data to be copied is more than the declared length of the field,
   * then only data up to the declared data length is copied.<br>
   * 
   * @param bytes The byte array to be copied.<br>
   * @param offset Byte array index at which the copy is to start.<br>
   * @param len The number of bytes to copy.<br>
   * @param padBlanks If true, and len is less than the length of the content of the field, then the field will be
   *          blank padded.<BR>
   * @param leftAlign If true, the data is aligned to the left.<BR>
   * @exception RpgException If the resulting current length is invalid.
   */
  public final void copyInOverlay(byte[] bytes, int offset, int len, boolean padBlanks, boolean leftAlign) throws RpgException {
    if ( (offset + len) <= 2) {
      //only the var length is being copied
      RpgNumeric num = new RpgUnsigned(this.getLen(), 5, 0);
      byte[] varLen = num.unsignedValue();
      for (int i = offset; i < offset + len; i++) {
        varLen[i] = bytes[i - offset];
      }
      num.assignFromNative(varLen, 5, 5);
      this.setLen(num.intValue(), false);
    }
    else if (offset >= 2) {
      //numbers at or above 2, just move if there are actually bytes to move
      RpgLangGraphic.moveToGraphic(RpgOverlay.convertToCharArray(bytes), (offset - 2) / 2, len / 2, getFullData(),
          padBlanks, leftAlign);
    }
    else {
      //spans the boundary
      copyInOverlay(bytes, offset, (offset == 0) ? 2 : 1, padBlanks, leftAlign);
      copyInOverlay(java.util.Arrays.copyOfRange(bytes, (offset == 0) ? 2 : 1, bytes.length), 2, len - ((offset == 0) ? 2 : 1), padBlanks, leftAlign);
    }
  }
  
  
  
  /**
   * Returns the content of this variable-length field.<br>
   * 
   * The data is returned as a byte array encoded with the platform default charset.<br>
   * 
   * @return copy of this variable-length field's content.<br>
   */
  public final byte[] getByteData() {
    char[] data = getData();
    return (new String(data)).getBytes();
  }
  
  /**
   * Get the content of this variable-length field.<br>
   * 
   * This method returns a copy of the field data in an array of length equal to the current length of the field.<br>
   * 
   * @return copy of the elements of this variable-length field from 0 ... currentlen - 1.<br>
   */
  public final char[] getData() {
    char[] buf = new char[currentLen];
    for (int i = 0; i < currentLen; i++)
      buf[i] = data[i];
    return buf;
  }

  /**
   * @return the backing array holding the elements of this variable-length field from 0 ... fldLen -1.<br>
   */
  public final char[] getFullData() {
    return data;
  }

  /**
   * @return copy of the elements of this variable-length field from 0 ... fldLen -1, the section beyond the current length filled with blanks.<br>
   */
  public final char[] getFullDataWithBlanks() {
    char[] b = new char[data.length];
    int i = 0;
    for (; i < currentLen; i++)
      b[i] = data[i];
    for (; i < b.length; i++)
      b[i] = DBCS_BLANK;
    return b;
  }

  /**
   * Get the current length of the data in this variable-length field content.<br>
   * 
   * @return Current length of the variable-length field.<br>
   */
  public final int getLen() {
    return currentLen;
  }
  
  /**
   * Returns the current length and the full contents of the field as an array of bytes.
   * The current length is placed in the first 2 bytes, followed by the bytes of the
   * full field contents.<br>
   * 
   * @return Current length and contents of this field as an array of bytes.<br>
   * @see #assignFromNative(byte[] b) for details about the current encoding.<br>
   */
  public final byte[] getOverlayData() {
    byte[] buf = new byte[data.length * 2 + 2];
    byte[] len = new RpgUnsigned(this.getLen(), 5, 0).unsignedValue();
    byte[] cont = RpgOverlay.convertCharArrayToByteArray(data);

    buf[0] = len[0];
    buf[1] = len[1];
    for (int i = 0; i < cont.length; i++) {
      buf[i + 2] = cont[i];
    }
    return buf;
  }
  
  /**
   * Not supported for this field type; does nothing.<br>
   * 
   * @param fld field that is ignored
   */
  public final void setData(VarLenFld fld) {  }

  /**
   * Set the contents and current length of this variable-length field from field fld.<br>
   * 
   * @param fld field to copy into this variable-length field
   */
  public final void setData(VarLenGraphicFld fld) {
    currentLen = Math.min(fld.getLen(), data.length);
    char[] b = fld.getFullData();
    int n = Math.min(data.length, b.length);
    for (int i = 0; i < n; i++)
      data[i] = b[i];
  }

  /**
   * Set the contents of this variable-length field.<br>
   * 
   * a.length does not have to match the current length of this variable-length field.<br>
   * 
   * @param a String to copy to this field
   * @param padBlanks 
   * @param leftAlign
   */
  public final void setData(String a, boolean padBlanks, boolean leftAlign) {
    setData(a.toCharArray(), padBlanks, leftAlign);
  }
  
  /**
   * Set the contents of this variable-length field from a local encoded array of bytes.<br>
   * 
   * @param b Byte array to copy to this field
   * @param padBlanks 
   * @param leftAlign 
   */
  public final void setData(byte[] b, boolean padBlanks, boolean leftAlign) {
    char cbuf[] = new String(b).toCharArray();
    setData(cbuf, padBlanks, leftAlign);    
  }

  /**
   * Set the contents of this variable-length field.<br>
   * 
   * a.length does not have to match the current length of this variable-length field.<br>
   * 
   * @param a char array to copy to this field
   * @param padBlanks 
   * @param leftAlign 
   */
  public final void setData(char[] a, boolean padBlanks, boolean leftAlign) {
    
    int lenCopy = (a.length > currentLen) ? currentLen : a.length;

    if (leftAlign) {
      for (int i = 0; i < lenCopy; i++) { 
        data[i] = a[i];
      }
      if (padBlanks) {
        for (int i = lenCopy; i < currentLen; i++) {
          data[i] = DBCS_BLANK;
        }
      }
    } else {
      int j = a.length - 1;
      int k = currentLen - 1;
      while (lenCopy > 0) {
          data[k--] = a[j--];
          lenCopy--;
      }
      if (padBlanks) {
        for (int i = 0; i <= k; i++) {
          data[i] = DBCS_BLANK;
        }
      }
    }
    
  }

  /**
   * Set both the length and the contents of this variable-length field based on the data passed in.<br>
   * 
   * @param s String with which to set current contents of this variable-length field content
   * @param padBlanks 
   * @param leftAlign 
   */
  public final void setDataAndLen(String s, boolean padBlanks, boolean leftAlign) {
    setDataAndLen(s.toCharArray(), padBlanks, leftAlign);
  }

  /**
   * Set the contents of this variable-length field given a local encoded array of bytes and set the current
   * length of this field accordingly.<br>
   * 
   * @param b Byte array with which to set current contents of this variable-length field content
   * @param padBlanks 
   * @param leftAlign 
   */
  public final void setDataAndLen(byte[] b, boolean padBlanks, boolean leftAlign) {
    String s = new String(b);
    setDataAndLen(s, padBlanks, leftAlign);
  }  
  
  
  /**
   * Set the contents of this variable-length field and set the current length of this field accordingly.<br>
   * 
   * @param a char array with which to set current contents and current length of this variable-length field.<br>
   * @param padBlanks 
   * @param leftAlign 
   */
  public final void setDataAndLen(char[] a, boolean padBlanks, boolean leftAlign) {
    currentLen = (a.length < data.length) ? a.length : data.length;
    setData(a, padBlanks, leftAlign);
  }

  /**
   * Sets the current length of this variable-length field.<br>
   * 
   * @param len Integer specifying new current length of this variable-length field.
   * @param padBlanks 
   * @throws RpgException If len is less than 0 or greater than the declared length of this variable-length field.<br>
   */
  public final void setLen(int len, boolean padBlanks) throws RpgException {
    if (len < 0 || len > data.length) {
      //the new length cannot be less than 0 
      //and it must be less than or equal to than the declared length of the field.
      throw new RpgException(115);
    }
    
    int oldLen = currentLen;
    currentLen = len;
    if (padBlanks && oldLen < currentLen) {
      //pad with blanks
      for (int i = oldLen; i < currentLen; i++) {
        data[i] = DBCS_BLANK;
      }
    }
  }

  /**
   * Set all contents of the field to blanks.<br>
   */
  public final void setToBlanks() {
    for (int i = 0; i < currentLen; i++) {
      data[i] = DBCS_BLANK;
    }
  }


}
