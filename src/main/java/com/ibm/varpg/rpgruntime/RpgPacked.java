/*
 * Gives RpgNumeric a packed-decimal identity. Each constructor passes the value, the total digit
 * length and the decimal count unchanged to the superclass, which stores and converts the number.
 * The doRounding variants pass the flag on. The buffer constructor passes the code 2, where
 * RpgBinary passes 3 and RpgUnsigned passes 5.
 */
package com.ibm.varpg.rpgruntime;

import java.math.BigDecimal;

/**
An object of this class represents an RPG packed-decimal number.
*/
public class RpgPacked extends RpgNumeric
{						
public RpgPacked(double value,
                 int length,
                 int decimals)
  {
    super(value, length, decimals);
  }
  public RpgPacked(double value,
    				 int length,
                 	 int decimals,
                 	 boolean doRounding)
    {
      super(value, length, decimals, doRounding);
    }
  public RpgPacked(float value,
                   int length,
                   int decimals,
                   boolean doRounding)
    {
      super(value, length, decimals, doRounding);
    }
  /**
   * Sizes the number without a value. RpgDataArea uses (24, 9) for its numeric data buffer.
   */
  public RpgPacked(int length,
        		 int decimals)
  {
    super(length, decimals);
  }
  /**
   * RpgDataArea builds (0, 24, 9) as the zero value it sends when unlocking numeric data without a
   * buffer.
   */
  public RpgPacked(int value,
    				 int length,
                 	 int decimals)
  {
    super(value, length, decimals);
  }
  public RpgPacked(long value,
                   int length,
                   int decimals)
  {
    super(value, length, decimals);
  }
  public RpgPacked(long value,
    				 int length,
                 	 int decimals,
                 	 boolean doRounding)
  {
    super(value, length, decimals, doRounding);
  }
	/**
	 * Copies from o through the superclass constructor.
	 */
	public RpgPacked(RpgNumeric o)
	{
		super(o);
	}
	/**
	 * Hands o to the superclass together with the length and decimal count given here.
	 */
	public RpgPacked(RpgNumeric o,
           			 int length,
                     int decimals)
  {
    super(o, length, decimals);
  }
  public RpgPacked(String value,
                   int length,
                   int decimals)
  {
    super(value, length, decimals);
  }
  public RpgPacked(BigDecimal value,
                   int length,
                   int decimals)
  {
    super(value, length, decimals);
  }
  public RpgPacked(BigDecimal value,
                   int length,
                   int decimals,
                   boolean doRounding)
  {
    super(value, length, decimals, doRounding);
  }
	//this constructor initializes the RPG Packed number set the given buffer, which is assumed to be populated with the binary representation of a packed in EBCDIC.
	public RpgPacked(byte[] buf,
				  int bufOffset,
				  int length,
				  int decimals,
				  int format) throws RpgException{
		// A failed read from buf throws RpgException to the caller.
		super(buf, 2, bufOffset, length, decimals, format);
	}
}
