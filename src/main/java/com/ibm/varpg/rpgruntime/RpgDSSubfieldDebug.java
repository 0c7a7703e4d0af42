/*
 * Records a parent name and an element index given to the constructor, with no way to read them
 * back.
 */
package com.ibm.varpg.rpgruntime;

public class RpgDSSubfieldDebug
{
  private String _parent = null;
  private int    _element = 0;
  
  public RpgDSSubfieldDebug (String name, int element)
  {
    this._parent = name;
    this._element = element;
  }
}
