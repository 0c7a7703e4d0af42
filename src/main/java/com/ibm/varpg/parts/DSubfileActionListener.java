/*
 * Turns AWT events from a subfile's list, heading, scroll bar and navigation buttons into named
 * runtime events passed to the part's processVEvent. Button commands and scroll-bar moves become
 * paging events such as PAGEUP, PAGEEND and PAGETOP. Keys and mouse presses become SELECT, ENTER,
 * POPUP or COLSELECT, carrying a DSubfileEvent that describes the record or mouse position.
 * Several handlers read and reset flags on the Subfile and its SubfileList. The listener also
 * keeps a last-tracked scroll value and a pending item-change flag, which itemStateChanged,
 * keyPressed and mousePressed share.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Subfile;
import com.ibm.as400ad.util.SubfileHeading;
import com.ibm.as400ad.util.SubfileList;
import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class DSubfileActionListener implements ActionListener,
                                               AdjustmentListener,
                                               KeyListener,
                                               FocusListener,
                                               MouseListener,
                                               ItemListener
{
  private PartObject part_Object;
  /**
   * Scroll-bar value seen at the last TRACK event; only TRACK updates it, so repeated drag events
   * at the same position are ignored.
   */
  private int _iOldValue = 0;
  /**
   * Set by any item select or deselect, and cleared when a space key press or a list press sends
   * SELECT; a space press sends SELECT only while this flag is set.
   */
  private boolean _changed = false;

  public DSubfileActionListener(PartObject aPartObject)
  {
    part_Object = aPartObject;
  }

  public void actionPerformed(ActionEvent e)
  {
    String eventName = null;

    String cm = e.getActionCommand();

    // Navigation button commands map to record-paging event names, for example PAGEFIRST to
    // FIRSTREC and LINEDOWN to NEXTREC.
    if (cm.equals("PAGEFIRST"))
      eventName = "FIRSTREC";
    else if (cm.equals("PAGEUP"))
      eventName = "PAGEUP";
    else if (cm.equals("LINEUP"))
      eventName = "PREVREC";
    else if (cm.equals("LINEDOWN"))
      eventName = "NEXTREC";
    else if (cm.equals("PAGEDOWN"))
      eventName = "PAGEDOWN";
    else if (cm.equals("PAGELAST"))
      eventName = "LASTREC";

    DNullEvent oNullEvt = new DNullEvent();
    part_Object.processVEvent(eventName, oNullEvt);

  }

  /**
   * Synchronized so that concurrent adjustments on this listener cannot interleave their updates
   * of _iOldValue.
   */
  public synchronized void adjustmentValueChanged(AdjustmentEvent aEvt)
  {
    DNullEvent oNullEvt = new DNullEvent();

    int adjType;

    Scrollbar _scrollbar = (Scrollbar)aEvt.getSource();

    adjType = aEvt.getAdjustmentType();

    switch(adjType)
    {
      // Unit steps only report the edges: a value at or below 0 sends PAGETOP, and a value at or
      // above maximum minus visible sends PAGEEND. With maximum 100, visible 20 and value 80,
      // PAGEEND is sent. When all rows fit, both events are sent.
      case AdjustmentEvent.UNIT_INCREMENT:
      case AdjustmentEvent.UNIT_DECREMENT:
        int value = _scrollbar.getValue();
        int maximum = _scrollbar.getMaximum();
        int visible = _scrollbar.getVisibleAmount();

        // Check for scroll top
        if (value <= 0)
          part_Object.processVEvent("PAGETOP",oNullEvt);
        // Check for scroll end
        if (value >= (maximum - visible))
          part_Object.processVEvent("PAGEEND",oNullEvt);

        break;
      // Block steps always send exactly one event: the edge event when the bar is already at that
      // edge, otherwise a page move.
      case AdjustmentEvent.BLOCK_DECREMENT:
        // Check for scroll top
        if (_scrollbar.getValue() <= 0)
          part_Object.processVEvent("PAGETOP",oNullEvt);
        else
          part_Object.processVEvent("PAGEUP",oNullEvt);
        break;
      case AdjustmentEvent.BLOCK_INCREMENT:
        // Check for scroll end
        if (_scrollbar.getValue() >= (_scrollbar.getMaximum() - _scrollbar.getVisibleAmount()))
          part_Object.processVEvent("PAGEEND",oNullEvt);
        else
         part_Object.processVEvent("PAGEDOWN",oNullEvt);
         break;
      case AdjustmentEvent.TRACK:
      {
        int val = _scrollbar.getValue();
        // A drag reports edges only when the value has changed since the previous TRACK event.
        if ((_iOldValue != val))
        {
          _iOldValue = val;
          int maximum1 = _scrollbar.getMaximum();
          int visible1 = _scrollbar.getVisibleAmount();

          // Check for scroll top
          if (val <= 0)
            part_Object.processVEvent("PAGETOP",oNullEvt);

          // Check for scroll end
          if (val >= (maximum1 - visible1))
          {
            // If this event was already handled, then skip it.
            Subfile s = (Subfile)part_Object._component;

            // At the end position, a set ignore flag on the list or a set keypress flag on the
            // subfile consumes this event and is cleared. PAGEEND is sent only when neither flag
            // is set.
            if (s.subfile_List._bIgnoreScrollEvent)
              s.subfile_List._bIgnoreScrollEvent = false;
            else if (!s.fromKeypress)
              part_Object.processVEvent("PAGEEND",oNullEvt);
            else
              s.fromKeypress = false;
          }
        }
      }
      break;
    } // end switch
  }  // end adjustmentValueChanged()

  public void focusGained(FocusEvent aEvt)
  {
    DNullEvent oNullEvt = new DNullEvent();

    part_Object.processVEvent("GOTFOCUS",oNullEvt);

  }

  public void focusLost(FocusEvent aEvt)
  {
    DNullEvent oNullEvt = new DNullEvent();

    part_Object.processVEvent("LOSTFOCUS",oNullEvt);
  }

  /**
   * Only select and deselect changes are recorded; the next space key press acts on the flag.
   */
  public void itemStateChanged(ItemEvent e)
  {
    if (e.getStateChange() == ItemEvent.DESELECTED
     || e.getStateChange()== ItemEvent.SELECTED)
      _changed = true;
  }

  public void keyPressed(KeyEvent e)
  {
    DNullEvent oNullEvt = new DNullEvent();

    DSubfileEvent oDSE; // subfile selection, etc.

    // The part's component is cast to Subfile, so key handling requires a Subfile component.
    Subfile s = (Subfile)part_Object._component;
    Scrollbar sb = s.getScrollbar();

    switch (e.getKeyCode())
    {
      case KeyEvent.VK_DOWN:
        // Without a newly selected record, Down on the last record sends PAGEEND. With a new
        // selection, SELECT is sent for the focus record, column 0, provided the list holds more
        // than one record.
        if (!s.subfile_List._bNewRecordSelected)
        {
          if (s.subfile_List.i_FocusRecord == (s.subfile_List.i_NumberOfRecords-1))
            part_Object.processVEvent("PAGEEND",oNullEvt);
        }
        else // new record selected
        {
          if (s.subfile_List.i_NumberOfRecords > 1)
          {
            oDSE = new DSubfileEvent(s,DSubfileEvent.SELECT,s.subfile_List.i_FocusRecord,0);
            part_Object.processVEvent("SELECT",oDSE);
          }
        }
        break;
      case KeyEvent.VK_UP:
        // Up on the first record sends PAGETOP and on the last record sends PAGEEND; a new
        // selection sends SELECT, as for Down.
        if (!s.subfile_List._bNewRecordSelected)
        {
          if ((s.subfile_List.i_FocusRecord == 0) && e.getKeyCode()==KeyEvent.VK_UP)
            part_Object.processVEvent("PAGETOP",oNullEvt);
          else if (s.subfile_List.i_FocusRecord == (s.subfile_List.i_NumberOfRecords-1))
            part_Object.processVEvent("PAGEEND",oNullEvt);
        }
        else // new record selected
        {
          if (s.subfile_List.i_NumberOfRecords > 1)
          {
            oDSE = new DSubfileEvent(s,DSubfileEvent.SELECT,s.subfile_List.i_FocusRecord,0);
            part_Object.processVEvent("SELECT",oDSE);
          }
        }
        break;
      case KeyEvent.VK_PAGE_DOWN:
        int value = sb.getValue();
        int maximum = sb.getMaximum();
        int visible = sb.getVisibleAmount();

        // The scroll-bar position is read before any SELECT is processed, and the pending
        // selection is sent before the page move.
        if (s.subfile_List._bNewRecordSelected && s.subfile_List.i_NumberOfRecords > 1)
        {
          oDSE = new DSubfileEvent(s,DSubfileEvent.SELECT,s.subfile_List.i_FocusRecord,0);
          part_Object.processVEvent("SELECT",oDSE);
        }

        // Check for scroll end
        if (value >= (maximum - visible))
          part_Object.processVEvent("PAGEEND",oNullEvt);
        else
          part_Object.processVEvent("PAGEDOWN",oNullEvt);

        break;
        case KeyEvent.VK_PAGE_UP:
        int value1 = sb.getValue();

        if (s.subfile_List._bNewRecordSelected && s.subfile_List.i_NumberOfRecords > 1)
        {
          oDSE = new DSubfileEvent(s,DSubfileEvent.SELECT,s.subfile_List.i_FocusRecord,0);
          part_Object.processVEvent("SELECT",oDSE);
        }

        // Check for scroll top
        if (value1 <= 0)
          part_Object.processVEvent("PAGETOP",oNullEvt);
        else
          part_Object.processVEvent("PAGEUP",oNullEvt);
        break;
      case KeyEvent.VK_ENTER:
        if (!e.isAltDown() && !s.isBeingEdited()) // ignore ALT+Enter and Enter while editing
        {
          part_Object.processVEvent("ENTER",oNullEvt);
        }
        break;
      case KeyEvent.VK_SPACE:
        // The SELECT is sent for the focus record, and the change flag is then cleared so the next
        // space press needs a new item change.
        if (!_changed)  // Did not select checkbox
          break;
        oDSE = new DSubfileEvent(s,DSubfileEvent.SELECT,s.subfile_List.i_FocusRecord,0);
        part_Object.processVEvent("SELECT",oDSE);
        _changed = false;
        break;
    }
  }

  public void keyReleased(KeyEvent e)
  {
  }

  public void keyTyped(KeyEvent e)
  {
  }

  public void mouseClicked(MouseEvent e)
  {
    DSubfileEvent oDSE; // subfile selection, etc.
    Subfile s = (Subfile)part_Object._component;

    if (e.getSource() instanceof SubfileList)
    {
      // Anything but a left click shows the popup
      if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK)
      {
        oDSE = new DSubfileEvent(s,DSubfileEvent.POPUP,e);
        part_Object.processVEvent("POPUP",oDSE);
      }
      else if (e.getClickCount() == 2 && !s.isBeingEdited())
      {
        // A double left click sends ENTER unless a cell is being edited.
        DNullEvent oNullEvt = new DNullEvent();
        part_Object.processVEvent("ENTER",oNullEvt);
      }
    }
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }

  public void mousePressed(MouseEvent e)
  {
    DSubfileEvent oDSE; // subfile selection, etc.
    Subfile s = (Subfile)part_Object._component;
    Object tmpO = e.getSource();

    // A heading press sends COLSELECT and a list press sends SELECT, each carrying the mouse event
    // so the column or record is taken from its coordinates. A list press also clears the pending
    // item change.
    if (tmpO instanceof SubfileHeading)
    {
      oDSE = new DSubfileEvent(s,DSubfileEvent.COLUMN_SELECTED,e);
      part_Object.processVEvent("COLSELECT",oDSE);
      return;
    }
    else if (tmpO instanceof SubfileList)
    {
      oDSE = new DSubfileEvent(s,DSubfileEvent.SELECT,e);
      part_Object.processVEvent("SELECT",oDSE);
      _changed = false;
      return;
    }
  }

  public void mouseReleased(MouseEvent e)
  {
  }

}
