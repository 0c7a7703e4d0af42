/*
 * Gives RpgNumeric an RPG binary identity through constructors that each pass a value, a total
 * digit length and a decimal count to the superclass. The superclass stores and converts the
 * number. The value can come from a primitive, a string, a BigDecimal, another RpgNumeric or raw
 * bytes. The byte constructor passes the code 3, where RpgPacked passes 2 and RpgUnsigned passes
 * 5.
 */
package com.ibm.varpg.rpgruntime;

import java.math.BigDecimal;

/**
An object of this class represents an RPG binary number.
*/
public class RpgBinary extends RpgNumeric
{
  public RpgBinary (double value,
                    int length,
                    int decimals)
  {
    super (value, length, decimals);
  }

  public RpgBinary (double value,
                    int length,
                    int decimals,
                    boolean doRounding)
  {
    super (value, length, decimals);
  }

  public RpgBinary (float value,
                    int length,
                    int decimals,
                    boolean doRounding)
  {
    super (value, length, decimals);
  }

  /**
   * Sizes the number without giving a value, so the starting value is left to the superclass.
   */
  public RpgBinary (int length,
                    int decimals)
  {
    super (length, decimals);
  }

  public RpgBinary (int value,
                    int length,
                    int decimals)
  {
    super (value, length, decimals);
  }

  public RpgBinary (long value,
                    int length,
                    int decimals)
  {
    super (value, length, decimals);
  }

  /**
   * Passes doRounding on to the superclass together with the value and the size.
   */
  public RpgBinary (long value,
                    int length,
                    int decimals,
                    boolean doRounding)
  {
    super (value, length, decimals, doRounding);
  }

  public RpgBinary (RpgNumeric operand)
  {
    super (operand);
  }

  /**
   * Hands operand to the superclass together with the length and decimal count given here.
   */
  public RpgBinary (RpgNumeric operand,
                    int length,
                    int decimals)
  {
    super (operand, length, decimals);
  }

  public RpgBinary (String value,
                    int length,
                    int decimals)
  {
    super (value, length, decimals);
  }

  public RpgBinary (BigDecimal value,
                    int length,
                    int decimals)
  {
    super (value, length, decimals);
  }

  public RpgBinary (BigDecimal value,
                    int length,
                    int decimals,
                    boolean doRounding)
  {
    super (value, length, decimals, doRounding);
  }

  /**
   * Reads the number from buf starting at offset, and an RpgException from that read reaches the
   * caller.
   */
  public RpgBinary (byte[] buf,
                    int offset,
                    int length,
                    int decimals,
                    int fmt) throws RpgException
  {
    super (buf, 3, offset, length, decimals, fmt);
  }
}
