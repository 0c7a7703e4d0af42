/*
 * Gives RpgNumeric an RPG unsigned identity. Each constructor passes the value, the total digit
 * length and the decimal count unchanged to the superclass, which stores and converts the number.
 * The value can come from a primitive, a string, a BigDecimal, another RpgNumeric or raw bytes.
 * Every doRounding variant passes the flag on. The buffer constructor passes the code 5, where
 * RpgPacked passes 2 and RpgBinary passes 3.
 */
package com.ibm.varpg.rpgruntime;

import java.math.BigDecimal;

/**
An object of this class represents an RPG unsigned number.
*/
public class RpgUnsigned extends RpgNumeric
{
public RpgUnsigned(double value,
                     	 int length,
                     	 int decimals)
    {
      super(value, length, decimals);
    }
	public RpgUnsigned(double value,
	   					 int length,
	                		 int decimals,
	                 	 boolean doRounding)
	    {
	      super(value, length, decimals, doRounding);
	    }
public RpgUnsigned(float value,
                     	 int length,
                     	 int decimals,
                     	 boolean doRounding)
    {
      super(value, length, decimals, doRounding);
    }
	/**
	 * Sizes the number without giving a value, so the starting value is left to the superclass.
	 */
	public RpgUnsigned(int length,
        		 	int decimals)
    {
      super(length, decimals);
    }
 	public RpgUnsigned(int value,
    				 		int length,
                 	 	int decimals)
    {
      super(value, length, decimals);
    }
public RpgUnsigned(long value,
                     	 int length,
                     	 int decimals)
    {
      super(value, length, decimals);
    }
	public RpgUnsigned(long value,
	   					 int length,
	                		 int decimals,
	                 	 boolean doRounding)
	    {
	      super(value, length, decimals, doRounding);
	    }
	/**
	 * Copies from o through the superclass constructor.
	 */
	public RpgUnsigned(RpgNumeric o)
	    {
	      super(o);
	    }
	/**
	 * Hands o to the superclass together with the length and decimal count given here.
	 */
	public RpgUnsigned(RpgNumeric o,
           			 int length,
                     	 int decimals)
    {
      super(o, length, decimals);
    }
public RpgUnsigned(String value,
                     	 int length,
                     	 int decimals)
    {
      super(value, length, decimals);
    }
    public RpgUnsigned(BigDecimal value,
                     	 int length,
                     	 int decimals)
    {
      super(value, length, decimals);
    }
      public RpgUnsigned(BigDecimal value,
                     	 int length,
                     	 int decimals,
                     	 boolean doRounding)
      {
      super(value, length, decimals, doRounding);
      }
	//this constructor initializes the RPG Unsigned number set to the given buffer, 
	//which is assumed to be populated with the binary representation of an unsigned
	//in EBCDIC.
	public RpgUnsigned(byte[] buf,
				  int bufOffset,
				  int length,
				  int decimals,
				  int format)
    throws RpgException
  {
    // A failed read from buf throws RpgException to the caller.
    super(buf, 5, bufOffset, length, decimals, format);
  }
	}
