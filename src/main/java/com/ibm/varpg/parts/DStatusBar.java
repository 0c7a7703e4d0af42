/*
 * Builds a status bar of up to five text panes from the packed pane settings of the part's
 * PStatusBar, and lets the runtime read and write its attributes by name. The constructor decodes
 * each packed setting into a width, a border and an alignment. It creates one label per pane in a
 * GridBagLayout and pads the row with a filler label. SBINDEX selects the pane that a later
 * SBLABEL write fills, so the index must be set before the label text. Unknown attribute names set
 * rc.rc to 2.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DStatusBar extends JPanel implements IDControl
{
  private PartObject part_Object = null;
  private String str_UserData = new String();
  /**
   * Zero-based pane chosen through SBINDEX; SBLABEL writes go to this pane.
   */
  private int i_Index = 0;
  /**
   * Count of leading panes with a positive width, from 0 to 5.
   */
  private int i_Panes = 0;
  /**
   * Per-pane settings decoded from the packed values; each array has five slots and only the first
   * i_Panes are used.
   */
  private int[] i_WidthPercentage = new int[5];
  private int[] i_Alignment = new int[5];
  private int[] i_BorderStyle = new int[5];
  /**
   * Labels for the first i_Panes panes; the remaining slots stay null, which setStringValue checks
   * before writing.
   */
  private JLabel[] _Label = new JLabel[5];


  public DStatusBar(PartObject r_part_Object)
    {
      super();
      part_Object = r_part_Object;
      PStatusBar lc_PStatusBar = (PStatusBar)part_Object.ipc_Part; // Get defaults

      for (int i = 0; i < 5; i++)
        {
          i_WidthPercentage[i] = 0;
          i_BorderStyle[i] = 0;
          i_Alignment[i] = 0;
          _Label[i] = null; // Init to null
        }

      // Each packed value reads as width*100 + border*10 + alignment. For example, 3512 gives
      // width 35, border 1 (raised bevel) and alignment 2 (right).
      for (int i = 0; i < 5; i++)
      {
        // Percentage of total width
        i_WidthPercentage[i] = lc_PStatusBar.i_Panel[i] / 100;

        // Decoding stops at the first pane whose width is zero or less, so later entries are
        // ignored even if they are positive.
        if (i_WidthPercentage[i] <= 0) break;  // No more panes

        // Border Style
        i_BorderStyle[i] = (lc_PStatusBar.i_Panel[i] % 100)/10;

        // Alignment
        i_Alignment[i] = (lc_PStatusBar.i_Panel[i] % 100) % 10;

        i_Panes += 1; // Found one!
      }

      // Now it's time to layout the needed number of JLabels
      java.awt.GridBagLayout oLayoutManager = new GridBagLayout();
      // One constraints object is reused for every label, because GridBagLayout.setConstraints
      // stores a copy of the constraints it is given.
      java.awt.GridBagConstraints oLayoutConstraints = new GridBagConstraints();
      setLayout(oLayoutManager);

      // Always fill the space horizontally
      oLayoutConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      int i_PercentUsed = 0;

      for (int i = 0; i < i_Panes; i++)
      {
        _Label[i] = new JLabel();

        // Apply alignment
        if (i_Alignment[i] == 1)
        {
          // Alignment digit 1 centres the text, 2 right-aligns it, and any other digit keeps the
          // label's default alignment.
          _Label[i].setHorizontalAlignment(SwingConstants.CENTER);
        }
        else if (i_Alignment[i] == 2)
        {
          _Label[i].setHorizontalAlignment(SwingConstants.RIGHT);
        }

        // Apply border style
        if (i_BorderStyle[i] == 0)
        {
          // Border digit 0 gives a lowered bevel, 1 a raised bevel, and any other digit leaves the
          // pane without a border.
          _Label[i].setBorder(BorderFactory.createLoweredBevelBorder());
        }
        else if (i_BorderStyle[i] == 1)
        {
          _Label[i].setBorder(BorderFactory.createRaisedBevelBorder());
        }

        // Apply constraint
        oLayoutConstraints.weightx = i_WidthPercentage[i];
        // weightx shares spare row width in proportion to each pane's percentage; the running
        // total decides the filler's size.
        i_PercentUsed += i_WidthPercentage[i];
        oLayoutManager.setConstraints(_Label[i], oLayoutConstraints);

        // Add to container
        add(_Label[i]);

        // Initialize to blank
        _Label[i].setText(new String(" "));
      }

      // A filler label takes the unused share so the panes keep their percentages: with panes of
      // 30 and 50 the filler weight is 20. At a total of 100 or more no filler is added.
      if (i_PercentUsed < 100)
      {
        // Create and add "filler", percent needed to make 100%
        JLabel _Filler = new JLabel();
        oLayoutConstraints.weightx = 100 - i_PercentUsed;
        oLayoutManager.setConstraints(_Filler, oLayoutConstraints);
        add(_Filler);
      }

      // Add a line border
      javax.swing.border.Border bdr_Line = BorderFactory.createLineBorder(Color.darkGray);
      // The dark grey line border surrounds the whole bar, outside the bevels of the individual
      // panes.
      setBorder(bdr_Line);

    }
  public void setFontToDefault()
    {
    }

  public boolean isDNotebookPage()
    {
      return false;
    }

  public boolean isFieldExit()
    {
      return false;
    }

  /**
   * SBINDEX is reported one-based; unknown names return 0 with rc.rc set to 2.
   */
  public int getIntValue(String attributeName, OimRC rc)
    {
      int rv = 0;

      if (attributeName.compareTo("SBINDEX")==0)
        rv = i_Index+1;
      else if (attributeName.compareTo("SBPANES")==0)
        rv = i_Panes;
      else if ( attributeName.compareTo("VISIBLE") == 0 )
      {
        rv = isVisible() ? 1 : 0;
      }
      else
        rc.rc = 2; // name not found

      return rv;
    }

  public String getStringValue(String attributeName, OimRC rc)
    {
      String str_Return = null;

      // Part names are returned as new copies, while USERDATA returns the stored string itself. A
      // null result, including the one for an unknown name, comes back as an empty string.
      if ( attributeName.compareTo("PARENTNAME") == 0 )
        str_Return = new String( part_Object.str_ParentName );

      else if ( attributeName.compareTo("PARTNAME") == 0 )
        str_Return = new String( part_Object.str_PartName );

      else if ( attributeName.compareTo("PARTTYPE") == 0 )
        str_Return = new String( part_Object.str_PartType );

      else if (attributeName.compareTo("USERDATA")==0)
        str_Return = str_UserData;

      else
        rc.rc = 2; // name not found

      if (str_Return == null)
      {
        str_Return = new String("");
      }

      return str_Return;
    }
  public byte[] getByteArrayValue(String attributeName, OimRC rc)
    {
      return null;
    }
  /**
   * Type 3 marks string attributes and type 2 integer ones, matching getStringValue and
   * getIntValue. Access 1 is set for names that only the get methods handle, 2 for SBLABEL, which
   * only setStringValue handles, and 3 for names handled both ways. A null access is allowed.
   */
  public AttributeType getAttributeType(String attributeName, AccessType access, OimRC rc)
    {
      AttributeType retType = new AttributeType();

      if ( attributeName.compareTo("PARENTNAME") == 0 )
      {
        retType.type = 3;

        if ( access != null )
          access.type = 1;
      }
      else if ( attributeName.compareTo("PARTNAME") == 0 )
      {
        retType.type = 3;

        if ( access != null )
          access.type = 1;
      }
      else if ( attributeName.compareTo("PARTTYPE") == 0 )
      {
        retType.type = 3;

        if ( access != null )
          access.type = 1;
      }
      else if (attributeName.compareTo("SBINDEX")==0)
      {
        retType.type = 2;
        if (access == null)
        ;
        else
          access.type = 3;
      }
      else if (attributeName.compareTo("SBLABEL")==0)
      {
        retType.type = 3;
        if (access == null)
        ;
        else
          access.type = 2;
      }
      else if (attributeName.compareTo("SBPANES")==0)
      {
        retType.type = 2;
        if (access == null)
        ;
        else
          access.type = 1;
      }
      else if ( attributeName.compareTo("USERDATA") == 0 )
      {
        retType.type = 3;

        if ( access != null )
          access.type = 3;
      }
      else if ( attributeName.compareTo("VISIBLE") == 0 )
      {
        retType.type = 2;

        if ( access != null )
          access.type = 3;
      }
      else
        rc.rc = 2; // name not found

      return retType;
    }
  public void setIntValue(String attributeName, int aValue, OimRC rc)
    {
      if (attributeName.compareTo("SBINDEX")==0)
      {
        // Only 1 to i_Panes is stored, converted to zero-based; any other value, including every
        // value when there are no panes, falls back to the first pane. With three panes, 2 stores
        // 1 and 4 stores 0.
        if ((aValue > 0)&&(aValue <= i_Panes))
          i_Index = aValue - 1;
        else
          i_Index = 0;
      }
      else if ( attributeName.compareTo("VISIBLE") == 0 )
      {
        // Any nonzero value shows the bar.
        if ( aValue == 0 )
          setVisible(false);
        else // aValue != 0
          setVisible(true);
      }
      else
        rc.rc = 2; // name not found
    }
  public void setStringValue(String attributeName, String aValue, OimRC rc)
    {
      if (attributeName.compareTo("SBLABEL")==0)
      {
        // If the selected slot has no label, as happens with zero panes, the text is dropped and
        // rc is left unchanged.
        if (_Label[i_Index] != null) // Check for null
        {
          String str_Final = aValue;
          // A leading asterisk marks a substitution string, which the part's component resolves
          // before the text is displayed.
          if (str_Final.toUpperCase().indexOf("*") == 0) // Check for substitution string
          {  // It is a substitution string
            str_Final = part_Object.v_Component.getSubstitutionString(str_Final);
          }

          _Label[i_Index].setText(str_Final); // Displayed status text set to str_Final
        }
      }
      else if (attributeName.compareTo("USERDATA")==0)
      {
        // USERDATA is stored as a copy and handed back by getStringValue.
        str_UserData = new String(aValue);
      }
      else
        rc.rc = 2; // name not found
    }
  /**
   * Byte-array and void attributes, button groups, pages and tool tips have no effect on this bar.
   */
  public void setByteArrayValue(String attributeName, byte[] aValue, OimRC rc)
    {
    }
  public void setVoidValue(String attributeName, OimRC rc)
    {
    }
  public void setButtonGroup(ButtonGroup aButtonGroup)
    {
    }
  public void addPage(Object aPage)
    {
    }
  public void setPageContent(java.awt.Component aPage)
    {
    }
  public void showToolTips(boolean show)
    {
    }
  /**
   * The preferred height is fixed at 20 pixels; a width of 0 leaves the width to the parent
   * layout.
   */
  public Dimension getPreferredSize()
    {
      return new Dimension(0, 20);
    }
}
