/*
 * Shows notebook pages as the tabs of a Swing tabbed pane and answers the runtime's attribute
 * requests by exact name, with errors reported by setting rc.rc to 2 for an unknown name and 39
 * for an out-of-range value. pageList holds the pages in tab order, so a page's position in
 * pageList is used as its tab index by the add, show, hide, enable and update methods. removePage
 * and replacePage work as a pair: removePage drops only the tab and records its state in two
 * fields, and replacePage then reinserts the page at the same index. While tabs are inserted or
 * removed, bProcessPageSelect is cleared so the change listener does not notify a page of a
 * selection caused by the reshuffle. disabledPages remembers pages disabled one by one, so that
 * setting ENABLED can restore them.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.util.FontTranslator;
import com.ibm.varpg.util.VColor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.help.Map;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JApplet;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DNotebook extends JTabbedPane implements IDControl
{
  /**
   * Supplies the design data for position, size, font and help, the applet and its class loader,
   * the names returned by the string getters, and the child part list used to place pages that are
   * shown again.
   */
  private PartObject part_Object = null;
  /**
   * Used only by the USERDATA getter and setter; it starts as an empty string, not null.
   */
  private String str_UserData = new String();
  /**
   * Entry i is the page whose tab is at index i. Between removePage and replacePage the list holds
   * one more entry than there are tabs.
   */
  private Vector pageList;
  /**
   * Cleared around tab insertions and removals so the change listener ignores the selection
   * changes they cause.
   */
  private boolean bProcessPageSelect = true;

  /* ----------------------------- DNotebook ----------------------------------

   Constructor
   --------------------------------------------------------------------------*/
  public DNotebook(PartObject ipc_Object)
  {
    super();

    // Initial capacity of 10 entries, growing by 10 at a time.
    pageList = new Vector(10, 10);

    part_Object = ipc_Object;

    // -- Position and size the DNotebook
    PNotebook ipc_Tab = (PNotebook)part_Object.ipc_Part;
    // Position and size come from the PNotebook design data of this part.
    setLocation(ipc_Tab.i_OriginX, ipc_Tab.i_OriginY);
    setSize(ipc_Tab.i_ExtentX, ipc_Tab.i_ExtentY);

    // -- Show the DNotebook, if applicable
    setVisible(ipc_Tab.b_Visible);
    setEnabled(ipc_Tab.b_Enabled);

    // -- Notify the newly selected page, unless page selection processing is suspended
    addChangeListener(new ChangeListener()
          {
            // Runs on each selection change while processing is on. The selected tab index is used
            // directly as an index into pageList. For example, selecting the third tab gives index
            // 2, so pageList element 2 receives a NotebookEvent with id 3000 and index 2.
            public void stateChanged(ChangeEvent me)
            {
              if (bProcessPageSelect)
              {
            int selectedIndex = getSelectedIndex();
                // The selected index is -1 when there are no tabs, so nothing is notified.
                if (selectedIndex >= 0)
            {
                if (pageList != null)
            {
                    // Relies on pageList holding at least as many entries as there are tabs.
                    DNotebookPage targetPage = (DNotebookPage) pageList.elementAt(selectedIndex);
                    if(null!=targetPage)
                    targetPage.pageSelected(new NotebookEvent(DNotebook.this, 3000, selectedIndex));
                }
            }
              }}
          });

    // -- Set the new font for the DNotebook
    if (ipc_Tab.b_DefaultFont == false)
      setFont(FontTranslator.getFont(ipc_Tab.str_FontName, ipc_Tab.b_FontBold, ipc_Tab.b_FontItalic, ipc_Tab.i_FontSize));
    else
    {
      Font ex_Font = null;
      // A null font makes the component use its parent's font, as AWT does for a component with no
      // font of its own.
      setFont(ex_Font);
    }

       // Context help is set up only when _hb is not null; the help set itself is read from _hs.
       if (part_Object.v_Component._hb != null)
       {
          // -- Register context help if the help set knows this part's id
          HelpSet currentHelpSet = (HelpSet) part_Object.v_Component._hs;
          {
             Map helpMap = currentHelpSet.getLocalMap();
             // The help ID is the part's numeric id as text, for example id 42 gives "42". The
             // help set is attached only if its map knows that ID.
             if (helpMap.isValidID(String.valueOf(ipc_Tab.i_Id), currentHelpSet))
             {
                CSH.setHelpSet(this, (HelpSet) part_Object.v_Component._hs);
                CSH.setHelpIDString(this, String.valueOf(ipc_Tab.i_Id));
             }
          }
       }
  }

  /* -------------------------------addPage--------------------------------------

   Adds a dynamic notebook page to the DNotebook

   --------------------------------------------------------------------------*/
  public void addPage(Object insertPage)
  {
    // A null page is ignored. Any other argument must be a DNotebookPage, or the casts below throw
    // ClassCastException.
    if(null!=insertPage)
    {
      pageList.addElement((DNotebookPage) insertPage);
      Component dnbPage = ((DNotebookPage) insertPage).getPageContent();

      // The tab is appended at the end, in the same position as the entry just added to pageList,
      // which keeps the two aligned.
      addTab(((DNotebookPage) insertPage).getTabText(), dnbPage);
      // The new tab takes the notebook's current enabled state.
      setEnabledAt(getTabCount() - 1, isEnabled());

      ((DNotebookPage) insertPage).setContainingNotebook(this);
    }
  }

  /* -----------------------------findPageIndex--------------------------------------

   Return the index of a specified DNotebookPage

   --------------------------------------------------------------------------*/
  public int findPageIndex(Component ntbcPage)
  {
    // Returns -1 when the component is not found. indexOfComponent compares against the tabs'
    // content components, not against the entries in pageList.
    int dnbIndex = -1;
    if (pageList != null)
      dnbIndex = indexOfComponent(ntbcPage);

    return dnbIndex;
  }

  /* ----------------------------GET APPLET-----------------------------------

   Return the reference to the active applet

   --------------------------------------------------------------------------*/
  public JApplet getApplet()
  {
    return part_Object.v_Component._applet;
  }

  /* ----------------------------GET APPLET CLASS LOADER-----------------------

   Return the class loader of the active applet

   --------------------------------------------------------------------------*/
  public URLClassLoader getAppletClassLoader()
  {
    return part_Object.v_Component._appletClassLoader;
  }

  /* ------------------------------------------------------------------------

   Returns AttributeType depending on the attributeName is valid or not

   --------------------------------------------------------------------------*/
  public AttributeType getAttributeType(String attributeName, AccessType access, OimRC rc)
  {
    // Compares names exactly and with case. Type 2 marks attributes served by getIntValue and type
    // 3 those served by getStringValue. Access is 1 for the read-only COUNT, PARENTNAME, PARTNAME
    // and PARTTYPE, and 2 for REFRESH and SHOWTABS, which only setIntValue handles. Every other
    // known name gets 3. access may be null, but rc and attributeName must not be.
    AttributeType oimAttT = new AttributeType();
    if (attributeName.compareTo("BACKCOLOR") == 0)
    {
      oimAttT.type = 2;
      if (access != null)
        access.type = 3;
    }
    else
      if (attributeName.compareTo("BACKMIX") == 0)
    {
          oimAttT.type = 3;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("BOTTOM") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("COUNT") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 1;
        }
    else
      if (attributeName.compareTo("ENABLED") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("FOCUS") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("FONTBOLD") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("FONTITALIC") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("FONTNAME") == 0)
    {
          oimAttT.type = 3;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("FONTSIZE") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("FONTUNDER") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("FONTSTRIKE") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("FORECOLOR") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("FOREMIX") == 0)
    {
          oimAttT.type = 3;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("HEIGHT") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("LEFT") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("PAGENUMBER") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("PARENTNAME") == 0)
    {
          oimAttT.type = 3;
          if (access != null)
        access.type = 1;
        }
    else
      if (attributeName.compareTo("PARTNAME") == 0)
    {
          oimAttT.type = 3;
          if (access != null)
        access.type = 1;
        }
    else
      if (attributeName.compareTo("PARTTYPE") == 0)
    {
          oimAttT.type = 3;
          if (access != null)
        access.type = 1;
        }
    else
      if (attributeName.compareTo("REFRESH") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 2;
        }
    else
      if (attributeName.compareTo("SHOWTABS") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 2;
    }
    else
      if (attributeName.compareTo("TOP") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("USERDATA") == 0)
    {
          oimAttT.type = 3;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("VISIBLE") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      if (attributeName.compareTo("WIDTH") == 0)
    {
          oimAttT.type = 2;
          if (access != null)
        access.type = 3;
        }
    else
      rc.rc = 2;

    // For an unknown name, the returned object keeps the type it was constructed with, and rc.rc
    // holds 2.
    return oimAttT;
  }

  /* ----------------------------GetByteArrayValue------------------------------------

   Return the requested value as a byte array

   --------------------------------------------------------------------------*/
  public byte[] getByteArrayValue(String attrib, OimRC rc)
  {
    // No attribute has a byte-array value; rc is left unchanged.
    return null;
  }

  /* ---------------------------- getIntValue -----------------------------------

   Return the requested value as an integer

   --------------------------------------------------------------------------*/
  public int getIntValue(String attrib, OimRC rc)
  {
    // An unknown name returns 0 with rc.rc set to 2. Callers must check rc, because 0 is also a
    // valid value.
    int iVal = 0;
    boolean badAttribute = false;

    // Colours are returned as VColor indexes. BOTTOM is derived: for example, y 20 and height 100
    // give 120.
    if (attrib.compareTo("BACKCOLOR") == 0)
            iVal = VColor.colorToIndex(this.getBackground());
    else if (attrib.compareTo("BOTTOM") == 0)
            iVal = this.getY()+this.getHeight();
    else if (attrib.compareTo("COUNT") == 0)
              iVal = this.getTabCount();
    else if (attrib.compareTo("ENABLED") == 0)
              iVal =  (this.isEnabled() ? 1 : 0);
    else if (attrib.compareTo("FOCUS") == 0)
              iVal =  (this.hasFocus() ? 1 : 0);
    else if (attrib.compareTo("FONTBOLD") == 0)
              iVal =  (this.getFont().isBold() ? 1 : 0);
    else if (attrib.compareTo("FONTITALIC") == 0)
              iVal =  (this.getFont().isItalic() ? 1 : 0);
    else if (attrib.compareTo("FONTSIZE") == 0)
              iVal =   this.getFont().getSize();
    else if (attrib.compareTo("FONTSTRIKE") == 0)
              iVal =  0;
    else if (attrib.compareTo("FONTUNDER") == 0)
              iVal =  0;
    else if (attrib.compareTo("FORECOLOR") == 0)
              iVal =  VColor.colorToIndex(this.getForeground());
    else if (attrib.compareTo("HEIGHT") == 0)
              iVal =  this.getHeight();
    else if (attrib.compareTo("LEFT") == 0)
              iVal =  this.getX();
    else if (attrib.compareTo("PAGENUMBER") == 0)
          {
        // page numbers are 1-based
        iVal = this.getSelectedIndex() + 1;
            }
    else if (attrib.compareTo("TOP") == 0)
              iVal =   this.getY();
    else if (attrib.compareTo("VISIBLE") == 0)
              iVal =   (this.isVisible() ? 1 : 0);
    else if (attrib.compareTo("WIDTH") == 0)
              iVal =   this.getWidth();
    else
      badAttribute = true;

    // Flags are ints: 1 for true and 0 for false. FONTSTRIKE and FONTUNDER always read 0.
    // PAGENUMBER adds 1 to the selected index, so with no selection it reads 0.
    if (badAttribute)
      rc.rc = 2;

    return (iVal);
  }

  /* ----------------------------getStringValue-----------------------------------

   Return the requested value as a string

   --------------------------------------------------------------------------*/
  public String getStringValue(String attrib, OimRC rc)
  {
    // An unknown name returns null with rc.rc set to 2. USERDATA can also return null if it was
    // set to null.
    String sVal = null;

    if (attrib.compareTo("BACKMIX") == 0)
      sVal = VColor.colorToString(getBackground());
    else if ( attrib.compareTo("FONTNAME") == 0)
      sVal = getFont().getName();
    else if ( attrib.compareTo("FOREMIX") == 0)
      sVal = VColor.colorToString(getForeground());
    else if ( attrib.compareTo("PARENTNAME") == 0)
      sVal = part_Object.str_ParentName;
    else if ( attrib.compareTo("PARTNAME") == 0)
      sVal = part_Object.str_PartName;
    else if ( attrib.compareTo("PARTTYPE") == 0)
      sVal = part_Object.str_PartType;
    else if ( attrib.compareTo("USERDATA") == 0)
      sVal = str_UserData;
    else
    {
        rc.rc = 2;
    }

    return (sVal);
  }

  /* ----------------------------isDNotebookPage-----------------------------------

   Returns False to indicate that the Object is not of DNotebookPage type

   --------------------------------------------------------------------------*/
  public boolean isDNotebookPage()
  {
    // Lets callers tell the notebook apart from its pages without an instanceof test.
    return (false);
  }

  /* ----------------------------- isEnabledPageTab ----------------------------------

   Returns True or False to indicate if the Notebook page is enabled.  If the specified
   page is not managed, or an invalid page is specified then this method always returns
   true

   --------------------------------------------------------------------------*/
  public boolean isEnabledPageTab(NotebookPage disableChkPage)
  {
    // Stays true for a null page, for a page not in pageList (for example a hidden one), or for a
    // page not managed by this notebook.
    boolean bEnabled = true;

    if (disableChkPage != null)
      if (pageList != null)
    {
        // The page's position in pageList is used as the tab index for isEnabledAt.
        int pageIndex = pageList.indexOf(disableChkPage);
        if (pageIndex >= 0)
          bEnabled = isEnabledAt(pageIndex);
      }

    return bEnabled;
  }

  /* ----------------------------isFieldExit-----------------------------------

   Returns False to Indicate the Object is not of DEntryFieldExit Type

   --------------------------------------------------------------------------*/
  public boolean isFocusTraversable_placeholder_never_used() { return false; }

  /**
   * Always false, since the notebook is not an entry field with exit behaviour.
   */
  public boolean isFieldExit()
  {
    return (false);
  }

  /* ----------------------------- refresh ----------------------------------

   Lays out and repaints the DNotebook and its pages

   --------------------------------------------------------------------------*/
  public void refresh()
  {
    // revalidate schedules a new layout of the pages, and repaint then redraws the result.
    revalidate();
    repaint();
  }

  /* ----------------------------- removePage ----------------------------------

   Removes the tab at the index; the page stays in the page list until
   replacePage puts its new content (a scroll pane) back at the same index

   --------------------------------------------------------------------------*/
  public void removePage(int index)
  {
    // An index out of range is ignored, and the remembered tab state is left as it was.
    if (index < 0 || index >= getTabCount())
      return;
    // Only one removal is remembered. A second removePage before replacePage overwrites the state
    // recorded by the first.
    b_RemovedTabEnabled = isEnabledAt(index);
    b_RemovedTabSelected = (getSelectedIndex() == index);
    // Removing the selected tab changes the selection, which would otherwise notify some other
    // page.
    bProcessPageSelect = false;
    removeTabAt(index);
    bProcessPageSelect = true;
  }

  /* ----------------------------- replacePage ----------------------------------

   Puts the page at the index back with a scroll pane as its content

   --------------------------------------------------------------------------*/
  public void replacePage(int index, JScrollPane newContent)
  {
    // The index is checked against pageList, which still holds the removed page.
    if (index < 0 || index >= pageList.size())
      return;
    NotebookPage page = (NotebookPage) pageList.elementAt(index);
    // The page's content is set to the new scroll pane first, so that getPageContent returns what
    // the tab shows.
    page.setContent(newContent);
    bProcessPageSelect = false;
    // The tab gets the page's text and image, no tool tip, and the scroll pane as its content.
    insertTab(page.getTabText(), page.getTabImage(), newContent, null, index);
    // Restores the enabled state recorded by removePage. If removePage was never called, the
    // defaults give an enabled tab that is not selected.
    setEnabledAt(index, b_RemovedTabEnabled);
    if (b_RemovedTabSelected)
      setSelectedIndex(index);
    bProcessPageSelect = true;
  }

  /* ----------------------------- setEnabledPageTab ----------------------------------

   Enables or disables the tab of a page

   --------------------------------------------------------------------------*/
  public void setEnabledPageTab(DNotebookPage page, boolean b_Enabled)
  {
    // The index is -1 for a hidden page. disabledPages is still updated, so the state applies when
    // the page is shown again.
    int index = pageList.indexOf(page);
    // removeElement does nothing for a page not in the list, and the contains test keeps each page
    // in the list at most once.
    if (b_Enabled)
      disabledPages.removeElement(page);
    else if (!disabledPages.contains(page))
      disabledPages.addElement(page);
    if (index >= 0)
      setEnabledAt(index, b_Enabled);
  }

  /* ----------------------------- setInvisiblePageTab ----------------------------------

   Hides a page: its tab leaves the DNotebook and the page list, which stays
   in step with the tabs

   --------------------------------------------------------------------------*/
  public void setInvisiblePageTab(DNotebookPage page)
  {
    // A page that is already hidden, or unknown, is ignored.
    int index = pageList.indexOf(page);
    if (index < 0)
      return;
    bProcessPageSelect = false;
    removeTabAt(index);
    // The entry is removed at the same index as the tab, which keeps pageList and the tabs
    // aligned. The page stays in disabledPages if it was there.
    pageList.removeElementAt(index);
    bProcessPageSelect = true;
  }

  /* ----------------------------- setVisiblePageTab ----------------------------------

   Shows a hidden page again, at its place among the visible pages (the order
   of the notebook's child parts)

   --------------------------------------------------------------------------*/
  public void setVisiblePageTab(DNotebookPage page, boolean b_Enabled)
  {
    // A page that is already visible is left as it is.
    if (pageList.indexOf(page) >= 0)
      return;
    // The new index is the number of visible pages that come before this one in the child part
    // order. For example, with children A, B, C and D, where only A and C are visible, showing D
    // gives 2 and showing B gives 1, so B lands between A and C.
    int index = 0;
    Vector children = part_Object.vector_ChildPartObjects;
    if (children != null)
    {
      for (int i = 0; i < children.size(); i++)
      {
        // Each child's _object is compared by identity with the page being shown.
        Object childPage = ((PartObject) children.elementAt(i))._object;
        if (childPage == page)
          break;
        if (pageList.indexOf(childPage) >= 0)
          index++;
      }
    }
    else
      index = pageList.size();
    pageList.insertElementAt(page, index);
    bProcessPageSelect = false;
    insertTab(page.getTabText(), page.getTabImage(), page.getPageContent(), null, index);
    // Records the page's own enabled state in disabledPages; its tab is already at index.
    setEnabledPageTab(page, b_Enabled);
    // Overrides the tab state so that a tab is enabled only if both the page and the notebook are
    // enabled.
    setEnabledAt(index, b_Enabled && isEnabled());
    bProcessPageSelect = true;
  }

  /* ----------------------------- updatePageTabtext ----------------------------------

   Shows the new tab text of a page

   --------------------------------------------------------------------------*/
  public void updatePageTabtext(NotebookPage page)
  {
    // Pages that are hidden are skipped here. setVisiblePageTab reads the current text when such a
    // page is shown again.
    int index = pageList.indexOf(page);
    if (index >= 0)
      setTitleAt(index, page.getTabText());
  }

  /* ----------------------------- updatePageTabImage ----------------------------------

   Shows the new tab image of a page

   --------------------------------------------------------------------------*/
  public void updatePageTabImage(NotebookPage page, IImageIcon imageIcon)
  {
    // Pages that are hidden are skipped. Their image is read again when they are shown.
    int index = pageList.indexOf(page);
    if (index >= 0)
      setIconAt(index, imageIcon);
  }

  /* ----------------------------- updatePageContent ----------------------------------

   Shows the content of a page; the tab is added before its canvas exists

   --------------------------------------------------------------------------*/
  public void updatePageContent(NotebookPage page)
  {
    // Replaces the tab's content, which the page supplies once its canvas exists.
    int index = pageList.indexOf(page);
    if (index >= 0)
      setComponentAt(index, page.getPageContent());
  }

  public void setButtonGroup(ButtonGroup buttonGroup)
  {
  }

  public void setByteArrayValue(String attrib, byte[] value, OimRC rc)
  {
  }

  public void setFontToDefault()
  {
  }

  public void setPageContent(Component component)
  {
  }

  /**
   * No attribute is set without a value; rc is left unchanged.
   */
  public void setVoidValue(String attrib, OimRC rc)
  {
  }

  /* ----------------------------- showToolTips ----------------------------------

   Passes the tool tip setting to the content of the pages

   --------------------------------------------------------------------------*/
  public void showToolTips(boolean showTT)
  {
    // Reaches only content that is on a tab and implements IDControl. Hidden pages, and a page
    // between removePage and replacePage, are not reached.
    for (int i = 0; i < getTabCount(); i++)
    {
      Component page = getComponentAt(i);
      if (page instanceof IDControl)
        ((IDControl) page).showToolTips(showTT);
    }
  }

  /* ----------------------------setIntValue-----------------------------------

   Set the value of an integer attribute

   --------------------------------------------------------------------------*/
  public void setIntValue(String attrib, int value, OimRC rc)
  {
    // The checks mirror getIntValue. For example, BACKCOLOR 16 leaves the colour unchanged and
    // sets rc.rc to 39, because only indexes 0 to 15 are accepted. BOTTOM moves the notebook so
    // that its lower edge lands at the value.
    if (attrib.compareTo("BACKCOLOR") == 0)
    {
      if (value >= 0 && value <= 15)
        setBackground(VColor.colorFromIndex(value));
      else
        rc.rc = 39;
    }
    else if (attrib.compareTo("BOTTOM") == 0)
      setLocation(getX(), value - getHeight());
    else if (attrib.compareTo("ENABLED") == 0)
    {
      // Any value other than 1 disables the notebook.
      setEnabled(value == 1);
      // Reapplies every tab's state. For example, value 1 with the page on tab 2 in disabledPages
      // enables tabs 0 and 1 and leaves tab 2 disabled.
      for (int i = 0; i < getTabCount(); i++)
        setEnabledAt(i, value == 1 && !(i < pageList.size() && disabledPages.contains(pageList.elementAt(i))));
    }
    else if (attrib.compareTo("FOCUS") == 0)
    {
      // A value of 0 does nothing, so focus is never removed through this attribute.
      if (value == 1)
        requestFocus();
    }
    else if (attrib.compareTo("FONTBOLD") == 0)
      setFont(FontTranslator.getFont(getFont().getName(), value == 1, getFont().isItalic(), getFont().getSize()));
    else if (attrib.compareTo("FONTITALIC") == 0)
      setFont(FontTranslator.getFont(getFont().getName(), getFont().isBold(), value == 1, getFont().getSize()));
    else if (attrib.compareTo("FONTSIZE") == 0)
      setFont(FontTranslator.getFont(getFont().getName(), getFont().isBold(), getFont().isItalic(), value));
    else if (attrib.compareTo("FONTSTRIKE") == 0 || attrib.compareTo("FONTUNDER") == 0)
    {
      // Accepted but has no effect
    }
    else if (attrib.compareTo("FORECOLOR") == 0)
    {
      // Uses the same 0 to 15 range as BACKCOLOR. The font attributes above rebuild the font,
      // changing one property and keeping the rest.
      if (value >= 0 && value <= 15)
        setForeground(VColor.colorFromIndex(value));
      else
        rc.rc = 39;
    }
    else if (attrib.compareTo("HEIGHT") == 0)
      setSize(getWidth(), value);
    else if (attrib.compareTo("LEFT") == 0)
      setLocation(value, getY());
    else if (attrib.compareTo("PAGENUMBER") == 0)
    {
      // page numbers are 1-based
      if (value >= 1 && value <= getTabCount())
        setSelectedIndex(value - 1);
      else
        rc.rc = 39;
    }
    else if (attrib.compareTo("REFRESH") == 0)
    {
      // PAGENUMBER above is 1-based, so 3 selects index 2, and the listener notifies that page.
      // REFRESH acts only for the value 1.
      if (value == 1)
        refresh();
    }
    else if (attrib.compareTo("SHOWTABS") == 0)
    {
      // Accepted but has no effect: the tabs are always shown
    }
    else if (attrib.compareTo("TOP") == 0)
      setLocation(getX(), value);
    else if (attrib.compareTo("VISIBLE") == 0)
      setVisible(value == 1);
    else if (attrib.compareTo("WIDTH") == 0)
      setSize(value, getHeight());
    else
      rc.rc = 2;
  }

  /* ----------------------------setStringValue-----------------------------------

   Set the value of a string attribute

   --------------------------------------------------------------------------*/
  public void setStringValue(String attrib, String value, OimRC rc)
  {
    // Names not listed here, including read-only ones such as PARTNAME, set rc.rc to 2. USERDATA
    // is stored exactly as given.
    if (attrib.compareTo("BACKMIX") == 0)
      setBackground(VColor.colorFromString(value));
    else if (attrib.compareTo("FONTNAME") == 0)
      setFont(FontTranslator.getFont(value, getFont().isBold(), getFont().isItalic(), getFont().getSize()));
    else if (attrib.compareTo("FOREMIX") == 0)
      setForeground(VColor.colorFromString(value));
    else if (attrib.compareTo("USERDATA") == 0)
      str_UserData = value;
    else
      rc.rc = 2;
  }

  /**
   * Set by removePage and read by replacePage. Field initializers run before the constructor body,
   * so these hold their defaults from the start.
   */
  private boolean b_RemovedTabEnabled = true;
  /**
   * When true, replacePage selects the reinserted tab again.
   */
  private boolean b_RemovedTabSelected = false;
  /**
   * Pages disabled through setEnabledPageTab. The list is kept across hiding and showing, and is
   * consulted whenever ENABLED is set.
   */
  private Vector disabledPages = new Vector();
}
