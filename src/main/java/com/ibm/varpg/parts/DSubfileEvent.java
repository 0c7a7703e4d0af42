/*
 * Carries the data of subfile runtime events, telling the handler which record, column or mouse
 * position an event concerns. One constructor takes a record and column chosen by keyboard. The
 * other takes a mouse event, which getIntValue resolves through the Subfile when asked. Record and
 * column numbers are returned one-based.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Subfile;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DEvent;
import com.ibm.varpg.guiruntime.engine.OimRC;

import java.awt.event.MouseEvent;

public class DSubfileEvent extends DEvent
{
  public final static int COLUMN_SELECTED = 4000;
  public final static int POPUP     = 4001;
  public final static int CHANGE     = 4002;
  public final static int SELECT     = 4003;

  private int _id;         // the type of event response
  private Subfile _source; // source of the event response
  private java.awt.event.MouseEvent _mouseEvent = null;
  private int _iRecord = -1, _iColumn = -1;

  /**
   * Keyboard form: the source is not stored, so lookups for this form use only the stored record
   * and column, and the mouse event stays null.
   */
  public DSubfileEvent(Subfile source, int id, int aRecordNumber, int aColumnNumber)
  {
    _id = id;
    _iRecord = aRecordNumber;
    _iColumn = aColumnNumber;
  }

  /**
   * Mouse form: record and column stay -1 and are resolved later from the mouse coordinates.
   */
  public DSubfileEvent(Subfile source, int id, java.awt.event.MouseEvent me)
  {
    _id = id;
    _source = source;
    _mouseEvent = me;
  }

  public AttributeType getEventAttributeType(String attributeName, OimRC rc)
  {
    AttributeType retType = new AttributeType();

    if (attributeName.compareTo("COLNUMBER") == 0)
      retType.type = 2;
    else if (attributeName.compareTo("INDEX") == 0)
      retType.type = 2;
    else if (attributeName.compareTo("MOUSEX") == 0)
      retType.type = 2;
    else if (attributeName.compareTo("MOUSEY") == 0)
      retType.type = 2;
    else
      rc.rc = 2; // name not found

    return retType;
  }

  /**
   * For an unlisted event id, such as COLUMN_SELECTED, names other than COLNUMBER set rc.rc to 2;
   * unmatched names under SELECT or POPUP return 0 without setting it.
   */
  public int getIntValue(String attributeName, OimRC rc)
  {
    int rv = 0;

    if (attributeName.compareTo("COLNUMBER") == 0)
    {
      // CHANGE reports the stored column. Other events take the column under the mouse x position,
      // or 0 when there is no mouse event.
      if (_id == CHANGE)
        rv = _iColumn + 1;
      else // _id != CHANGE
      if (_mouseEvent == null)
        rv = 0;
      else
        rv = _source.getColumnNumberContains(_mouseEvent.getX()) + 1;
      // No need for else if tests. rv = 0 will be returned
      // if rv is not otherwised assigned above
    }
    else
    if (_id == SELECT)
    {
      if (attributeName.compareTo("INDEX") == 0)
      {
        // A keyboard SELECT with focus record 4 reports INDEX 5.
        if (_mouseEvent == null)
          rv = _iRecord + 1;
        else
          rv = _source.getRecordNumberContains(_mouseEvent.getY()) + 1;
      }
    }
    else
    if (_id == POPUP)
    {
      if (attributeName.compareTo("INDEX") == 0)
        rv = _source.getRecordNumberContains(_mouseEvent.getY()) + 1;
      else if (attributeName.compareTo("MOUSEX") == 0)
      {
        rv = _mouseEvent.getX();
      }
      else if (attributeName.compareTo("MOUSEY") == 0)
      {
        rv = _mouseEvent.getY();
      }
    }
    else
    if (_id == CHANGE)
    {
      // CHANGE reports the stored record for any name other than COLNUMBER.
      rv = _iRecord + 1;
    }
    else
      rc.rc = 2; // name not found

    return rv;
  }

  public String getStringValue(String attributeName, OimRC rc)
  {
    // No string attributes exist, so every name reports not found and returns an empty string.
    rc.rc = 2; // name not found

    return new String();
  }

}
