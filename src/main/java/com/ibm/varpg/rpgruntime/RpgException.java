package com.ibm.varpg.rpgruntime;

/**
RpgException is thrown by runtime classes to indicate an error condition.
*/
public class RpgException extends Exception
{
  /**
   * Runtime status code; msgData stays null with the one-argument constructor.
   */
  public int status;
  public String[] msgData;

  public RpgException (int s)
  {
    status=s;
  }

  public RpgException (int s,
                       String[] data)
  {
    status=s;
    msgData=data;
  }

}
