/*
 * RPG exception that can also carry the RpgFile involved, and file stays null in the shorter
 * constructors.
 */
package com.ibm.varpg.rpgruntime;

public class RpgFileException extends RpgException
{
  public RpgFile file;

  public RpgFileException (int s) {
    super (s);
  }

  public RpgFileException (int s, String[] data) {
    super (s, data);
  }

  public RpgFileException (int s, String[] data, RpgFile file) {
    super (s, data);
    this.file=file;
  }
}
