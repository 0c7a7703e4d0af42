/*
 * An AWT component event that carries the index of the notebook page it concerns.
 */
package com.ibm.varpg.parts;

import java.awt.Component;
import java.awt.event.ComponentEvent;

public class NotebookEvent extends ComponentEvent
{

    //
    // Event ids
    //
  public static final int  PAGE_SELECTED  = ComponentEvent.RESERVED_ID_MAX + 1001;

  /**
   * Stays -1 unless the constructor is given a page index.
   */
  private int _pageIndex = -1;

  NotebookEvent(Component source, int id, int pageIndex)
  {
    super(source,id);
    _pageIndex = pageIndex;
  }

  public int getPageIndex()
  {
    return _pageIndex;
  }
}
