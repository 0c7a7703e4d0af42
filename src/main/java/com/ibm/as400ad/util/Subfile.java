package com.ibm.as400ad.util;

import com.ibm.varpg.parts.DMouseMotionListener;
import com.ibm.varpg.parts.DSubfileActionListener;
import com.ibm.varpg.util.FontTranslator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * A panel that is also its own layout manager. It hosts the heading, list, toolbar and two
 * scrollbars created in setNumberOfFields. Columns and cells are stored in data order, while the
 * layout array is indexed by view column, translated through _vdMapper.
 */
public class Subfile extends JPanel implements LayoutManager, ItemSelectable
{
  /**
   * Selectors for the indexed font getters and setters. Any other value leaves the fonts
   * untouched, and the getters return null or 0.
   */
  public final static int HEADING = 1;
  public final static int LIST    = 2;

  protected boolean                  b_CapsLock                 = false;
  protected boolean                  b_EnableButtonsSelection   = false;
  protected boolean                  b_ExtendedSelect           = false;
  protected boolean                  b_MultipleSelect           = false;
  protected boolean                  b_Repaint                  = true;
  protected boolean                  b_ColumnHeading            = true;   // True shows column heading
  protected boolean                  b_SeparatorSpaceVert       = true;   // True adds space before each column
  protected boolean                  b_SeparatorHorzHeading     = false;   // True draws a line under the Heading
  protected boolean                  b_SeparatorRuleHorz        = false;
  protected boolean                  b_SeparatorRuleVert        = false;
  protected boolean                  b_ShowButtons              = false;  // True shows buttons

  protected Color                    color_Background           = new Color(SystemColor.window.getRGB());
  protected Color                    color_Foreground           = new Color(SystemColor.windowText.getRGB());

  protected Font                     font_SubfileHeading        = null;
  protected Font                     font_Subfile               = null;

  protected int                      i_CharacterWidth           = 0;      // Textmetrics width of 'W'
  protected int                      i_ColumnNumber             = 0;      // Model data columns
  protected int                      i_ViewColumNumber          = 0;      // View Columns  (0 to nn)
  protected int                      i_FieldPixelsLeading       = 0;      // Number of pixels before the field data
  protected int                      i_FieldPixelsTrailing      = 0;      // Number of pixels after of the field data
  protected int                      i_FontArea                 = 1;
  protected int                      i_FontBaseline             = 0;      // Font baseline is ascent + leading
  protected int                      i_FontHeight               = 0;      // Font height is ascent + leading + descent + 2
  protected int                      i_FontScale                = 100;    // Font scale in percentage of base font. Must be > 1
  protected int                      i_PreferredHeight          = 250;    // Subfile preferred height
  protected int                      i_PreferredWidth           = 300;    // Subfile preferred width
  protected int                      i_NumberOfFields           = 0;
  protected int                      i_NumberOfHeadingLines     = 0;
  protected int                      i_RecordNumber             = -1;
  /**
   * Lower bound for getNextChangedRecordNumber: a starting record below this index restarts the
   * search here.
   */
  protected int                      i_indexReadChange       = 0;
  protected int                      i_SingleSelectedRecord     = -1;     // Keeps track of which record was single-selected
  protected int                      i_TotalFieldPixelWidth     = 0;      // Includes trailing and leading pixels
  protected int                      i_ViewOriginX              = 0;
  protected boolean                  b_SizeToFit                = false;
  protected int                      i_Buttons                  = 63;
  /**
   * One entry per view column: x is the column's left pixel offset and y is its width in pixels,
   * not a vertical coordinate. Hidden columns hold (0, 0). The array is rebuilt by
   * calculateLayoutParameters, so direct writes last only until the next recalculation.
   */
  protected Point  []                array_ptFieldXCoordinates  = null;
  /**
   * The bottom-right corner square between the two scrollbars, set in layoutContainer and filled
   * in paintComponent.
   */
  protected Rectangle                rect_Paint                 = new Rectangle();
  protected Scrollbar                scrollbar_Horz             = null;
  protected Scrollbar                scrollbar_Vert             = null;
  private   DSubfileActionListener    d_SfActionListener          = null;
  private   DMouseMotionListener      d_MouseMotionListener       = null;
  public    boolean                  fromKeypress                = false;

  protected SubfileHeading           subfile_Heading            = null;   // Heading Panel
  public    SubfileList              subfile_List               = null;
  protected SubfileToolbar           subfile_Toolbar            = null;
  protected Vector                   vector_SubfileColumns      = null;
  protected Vector                   vector_SubfileRecords      = null;

  protected Container                cnr_ParentFrame            = null;

  protected int                     i_HeadingIndex             = 1;

  // Map view columns to data columns
  protected SubfileViewDataMapper    _vdMapper                  = null;
  protected SubfileRecordSorter      _sorter                    = null;

  // Toolbar width when the buttons are hidden but can be activated
  final int                          COLLAPSED_WIDTH            = 3;

  /**
   *  Constructors
   */
  public Subfile()
  {
    // This constructor creates no child components or vectors, so setNumberOfFields must run
    // before records, columns, layout or painting are used.
    super();

    _vdMapper = new SubfileViewDataMapper();
    _sorter = new SubfileRecordSorter();
  }

  /**
   *  The readabilty of the columns is controlled, in part, by the number of
   *  pixels assigned un-evenly to the leading and trailing areas of a column
   *
   */
  public Subfile(int numberOfFields, int pi_Buttons)
  {
    super();

    i_Buttons = pi_Buttons;
    
    // setNumberOfFields does not touch the mapper or sorter, so they can be created after it.
    this.setNumberOfFields(numberOfFields);
    _vdMapper = new SubfileViewDataMapper();
    _sorter = new SubfileRecordSorter();
  }

  /**
   * addActionListener method comment.
   */
  public synchronized void addActionListener(ActionListener l)
  {
    if (subfile_Toolbar != null)
    {
      subfile_Toolbar.addActionListener(l);
    }
  }

  /**
   * addFocusListener method comment.
   */
  public synchronized void addFocusListener(FocusListener l)
  {
    if (subfile_List != null)
    {
      subfile_List.addFocusListener(l);
    }
  }

  /**
   * addItemListener method comment.
   */
  public synchronized void addItemListener(ItemListener l)
  {
    if (subfile_List != null)
    {
      subfile_List.addItemListener(l);
    }
  }

  /**
   * addKeyListener method comment.
   */
  public synchronized void addKeyListener(KeyListener l)
  {
  }

  /**
   * addLayoutComponent method comment.
   */
  public void addLayoutComponent(String name, Component comp)
  {
  }

  /**
   *  Add a colum (field) to the Subfile.
   *  The layout parameters are calculated once all columns have been added.
   *
   *  @param  d_Layout         - Layout information
   *  @param  rFieldAttributes - Field attributes of the column
   */
  public void addSubfileColumn(SubfileColumnDefinition d_Layout, FieldAttributes rFieldAttributes)
  {
    // Notify the view data mapper
    _vdMapper.addColumn();

    // The layout is computed only when the column count reaches exactly i_NumberOfFields. Until
    // then array_ptFieldXCoordinates is null and hit testing and width queries cannot run. Columns
    // added beyond that count never trigger a recalculation.
    SubfileColumn l_SubfileColumn = new SubfileColumn();
    l_SubfileColumn.column_Definition = d_Layout;
    l_SubfileColumn.as400_Field = new AS400Field(rFieldAttributes);

    vector_SubfileColumns.addElement(l_SubfileColumn);

    if (vector_SubfileColumns.size() == i_NumberOfFields)
    {
      calculateLayoutParameters();

    }
  }

  /**
   * addSubfileRecord method comment.
   */
  public void addSubfileRecord(byte[] pi_Data)
  {
    // Appended records are reported through recordAdded, never recordInserted.
    SubfileRecord l_SubfileRecord = new SubfileRecord(this, pi_Data, i_NumberOfFields);
    vector_SubfileRecords.addElement(l_SubfileRecord);

    // Notify the list that a record has been added
    subfile_List.recordAdded();
  }

  /**
   * addSubfileRecord method comment.
   */
  public void addSubfileRecord(String[] pari_Data)
  {
    SubfileRecord l_SubfileRecord = new SubfileRecord(this, pari_Data, i_NumberOfFields);
    vector_SubfileRecords.addElement(l_SubfileRecord);

    // Notify the list that a record has been added
    subfile_List.recordAdded();
  }

  /**
   * appendFldValue method comment.
   */
  public boolean appendFldValue(String pi_str)
  {
    // Returns true when the value is rejected, and false when it is stored or ignored; b_RC itself
    // is never changed. Only columns with validity check type 3 keep a value list, so for other
    // types the call does nothing. i_ColumnNumber indexes the columns in data order.
    boolean b_RC = false;

    // Add an item to the drop down area
    if (i_ColumnNumber >= 0)
    {
      FieldAttributes l_Attribute = ((SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber)).as400_Field.field_Attributes;

      //Develop a copy of the function for other ValidityCheckTypes...
      if (l_Attribute.s_ValidityCheckType == 3)
      {
        String appendStr = pi_str;

        // Numeric field
        if (l_Attribute.s_DataType == 0)
        {
          StringBuffer appendStrBuffer = new StringBuffer(pi_str);

          int decimalSymbolLoc = -1;

          // Remove the sign
          int sign = appendStr.indexOf('+');
          // Only one sign is removed: the first '+', or failing that the first '-'.
          if (sign == -1) sign = appendStr.indexOf('-');
          if (sign != -1)
            appendStrBuffer.deleteCharAt(sign);

          // The length is taken after the sign is removed but before the decimal symbol is, so it
          // counts the digits plus the symbol.
          int appendStrlength = appendStrBuffer.length();

          int decimalTest = appendStrBuffer.toString().indexOf(l_Attribute.c_DecimalSymbol);

          if (decimalTest != -1)
          {
            decimalSymbolLoc = decimalTest;
            appendStrBuffer.deleteCharAt(decimalSymbolLoc);
          }

          // Only digits may remain
          int validChar=0;
          while (validChar<appendStrBuffer.length())
          {
            if (Character.isDigit(appendStrBuffer.charAt(validChar)) == false)
              return true;
            validChar++;
          }

          int l_decPlaces = l_Attribute.s_DecimalPlaces;

          if (decimalSymbolLoc != -1)
          {
            // Check the number of decimal place for errors
            l_decPlaces = l_decPlaces - (appendStrlength - decimalTest - 1);

            // The fractional digits typed are length - symbol position - 1. More than
            // s_DecimalPlaces is rejected; fewer leaves l_decPlaces as the number of zeros to pad.
            // Example: 2 places and "12.3" give 2 - (4 - 2 - 1) = 1 zero to add.
            if (l_decPlaces < 0) {
              return true;
            }
          }

          // The integer digits are those before the decimal symbol, or all digits when there is
          // none, and they may not exceed s_DataLength - s_DecimalPlaces. With length 5 and 2
          // places, "123.4" passes and "1234" fails.
          int maxTestVal = decimalSymbolLoc;
          if (decimalSymbolLoc == -1)
          {
            maxTestVal = appendStrlength;
          }

          if (maxTestVal > l_Attribute.s_DataLength - l_Attribute.s_DecimalPlaces)
          {
            return true;
          }

          // Make sure we have the correct number of decimal places.
          StringBuffer sb = new StringBuffer(pi_str);

          boolean decimalAtEnd = false;
          // Zeros go at the end when the input ends in a digit or the decimal symbol. Otherwise
          // the last character, such as a trailing sign, stays last and the zeros go before it:
          // "12.3" becomes "12.30" and "12.3-" becomes "12.30-". With no decimal symbol all
          // s_DecimalPlaces zeros are added, so "12" with 2 places becomes "1200" before
          // formatting.
          if (Character.isDigit(pi_str.charAt(pi_str.length()-1)) || pi_str.charAt(pi_str.length()-1) == l_Attribute.c_DecimalSymbol)
          {
            decimalAtEnd = true;
          }

          while (l_decPlaces > 0)
          {
            if (decimalAtEnd)
            {
              sb.append(0);
            }
            else
            {
              sb.insert(sb.length() - 1, 0);
            }

            --l_decPlaces;
          }

          // A separate field built from the column attributes formats the padded value; its
          // formatted text, not the raw input, is what gets stored.
          AS400Field l_numField = new AS400Field(l_Attribute);
          l_numField.setValue(sb.toString());

          appendStr = l_numField.str_Formatted;
        }
        else
        {
          // Check num of chars
          if(appendStr.length() > l_Attribute.s_DataLength)
          {
            return true;
          }
        }

        // Duplicates are not checked, so the same value can be stored more than once.
        l_Attribute.vector_Values.addElement(new String(appendStr));
      }
    }

    return b_RC;
  }

  /**
   * beginEdit method comment.
   */
  public void beginEdit()
  {
    SubfileRecord l_Record = null;

    if (i_RecordNumber >= 0 && i_RecordNumber < vector_SubfileRecords.size())
    {
      l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i_RecordNumber);
      if (i_ColumnNumber >= 0 && i_ColumnNumber < i_NumberOfFields)
      {
        subfile_List.beginEdit(i_RecordNumber, i_ColumnNumber);
      }
    }
  }

  /**
   * When a layout parameter, column width, column attribute, color or subfile font
   * attribute is changed all of the layout parameters have to be recalculated.
   *
   *
   */
  private void calculateLayoutParameters()
  {
    // Precondition: all i_NumberOfFields columns are present and font_Subfile is non-null. The
    // heading line count is the maximum over visible columns, taken from each column's highest
    // non-empty heading string, so a column with only Heading3 set still counts as three lines.
    SubfileColumnDefinition l_Definition    = null;
    SubfileColumn           l_SubfileColumn = null;

    // Determine the number of subfile heading lines.
    i_NumberOfHeadingLines = 0;
    int     i_NumberOfLines = 0;

    for (int i = 0; i < i_NumberOfFields; i++)
    {
      // Get the Model Data Column Number from the View Column Number
      int nModelColNum = this.getDataColumn(i);
      l_SubfileColumn = ((SubfileColumn) vector_SubfileColumns.elementAt(nModelColNum));

      l_Definition    = l_SubfileColumn.column_Definition;

      // Determine the number of lines in this heading
      int nNumHdgLines = 0;

      // Skip if this column is hidden
      if (l_Definition.b_Hidden)
      {
        continue;
      }

      if (l_Definition.str_Heading3.length() > 0)
      {
        nNumHdgLines = 3;
      }
      else if (l_Definition.str_Heading2.length() > 0)
      {
        nNumHdgLines = 2;
      }
      else if (l_Definition.str_Heading1.length() > 0)
      {
        nNumHdgLines = 1;
      }

      // Save the number of heading lines on this column
      i_NumberOfHeadingLines = (i_NumberOfHeadingLines >= nNumHdgLines ? i_NumberOfHeadingLines : nNumHdgLines);
    }

    //
    //  Determine the standard font dimensions
    //
    Toolkit i_Toolkit = Toolkit.getDefaultToolkit();

    FontMetrics f_Metrics = i_Toolkit.getFontMetrics(font_Subfile);
    // The heading font falls back to the list font only while it is unset. Once it is assigned
    // here, later list font changes no longer carry over to the heading.
    if (font_SubfileHeading == null)
    {
      font_SubfileHeading = font_Subfile;
    }
    FontMetrics f_HeadingMetrics = i_Toolkit.getFontMetrics(font_SubfileHeading);

    // Example: ascent 11, leading 1 and descent 3 give a height of 17 and a baseline of 12.
    i_FontHeight = f_Metrics.getAscent() + f_Metrics.getLeading() + f_Metrics.getDescent() + 2;
    i_FontBaseline = f_Metrics.getAscent() + f_Metrics.getLeading();

    if (subfile_Heading != null)
    {
      subfile_Heading.i_FontHeight = f_HeadingMetrics.getAscent() + f_HeadingMetrics.getLeading() + f_HeadingMetrics
          .getDescent() + 2;
      subfile_Heading.i_FontBaseline = f_HeadingMetrics.getAscent() + f_HeadingMetrics.getLeading();
    }

    // All default column widths are multiples of the width of 'W', so every character gets the
    // same allowance, even in proportional fonts.
    i_CharacterWidth = f_Metrics.charWidth('W');

    if (subfile_Heading != null)
    {
      subfile_Heading.i_CharacterWidth = f_HeadingMetrics.charWidth('W');
    }

    // The array is reallocated on every call, so Points written earlier by setColumnWidth or
    // setColumnHidden are discarded.
    array_ptFieldXCoordinates = new Point[i_NumberOfFields];

    // Determine the leading and trailing pixels between to columns
    if (b_SeparatorSpaceVert == true)
    {
      // The trailing side is one pixel wider than the leading side. With 'W' 8 pixels wide, a
      // column gets 8 pixels before it and 9 after; without separator space it gets 1 and 2.
      i_FieldPixelsLeading = i_CharacterWidth;
      i_FieldPixelsTrailing = i_CharacterWidth + 1;
    }
    else
    {
      i_FieldPixelsLeading = 1;
      i_FieldPixelsTrailing = 2;
    }

    //
    //  Calculate the subfile space required by the columns
    //
    int i_leftPoint = 0;
    AS400Field l_AS400Field = null;
    Point l_point = null;

    i_TotalFieldPixelWidth = 0;

    for (int i = 0; i < i_NumberOfFields; i++)
    {
      // Get the Model Data Column Number from the View Column Number
      int nModelColNum = this.getDataColumn(i);
      l_SubfileColumn = ((SubfileColumn) vector_SubfileColumns.elementAt(nModelColNum));

      l_Definition    = l_SubfileColumn.column_Definition;
      l_AS400Field    = l_SubfileColumn.as400_Field;

      int i_tempWidth;

      if (l_Definition.b_DefaultColumnWidth)
      {
        //
        //  Determine the column width when the field length initially governs;
        //  a longer heading line widens the column.
        //
        int nFormattedLength = l_AS400Field.getFormattedLength();

        // Heading lines beyond the subfile-wide count are ignored, even if this column has text
        // there.
        if (i_NumberOfHeadingLines == 3)
        {
          nFormattedLength = nFormattedLength > l_Definition.str_Heading3.length() ?
              nFormattedLength : l_Definition.str_Heading3.length();
        }
        if (i_NumberOfHeadingLines >= 2)
        {
          nFormattedLength = nFormattedLength > l_Definition.str_Heading2.length() ?
              nFormattedLength : l_Definition.str_Heading2.length();
        }
        if (i_NumberOfHeadingLines >= 1)
        {
          nFormattedLength = nFormattedLength > l_Definition.str_Heading1.length() ?
              nFormattedLength : l_Definition.str_Heading1.length();
        }

        // The scale is multiplied in before dividing by 100 to keep precision. Example: 10
        // characters, 'W' 8 pixels wide, scale 150 and separator space on give 8 + 10*8*150/100 +
        // 9 = 137.
        i_tempWidth = i_FieldPixelsLeading + (nFormattedLength * i_CharacterWidth * i_FontScale / 100) + i_FieldPixelsTrailing;
        l_point = new Point(i_leftPoint, i_tempWidth);
        array_ptFieldXCoordinates[i] = l_point;
      }
      else
      {
        //
        //  The assigned column width governs
        //

        i_tempWidth = l_Definition.i_ColumnWidth;
        // An explicit width is used as given, with no leading or trailing pixels added.
        l_point = new Point(i_leftPoint, i_tempWidth);
        array_ptFieldXCoordinates[i] = l_point;
      }

      // A hidden column keeps its computed width in i_ColWidthBeforeHidden and takes (0, 0). It
      // does not advance the next column's left edge and is excluded from i_TotalFieldPixelWidth.
      if (l_Definition.b_Hidden)
      {
        l_Definition.i_ColWidthBeforeHidden = array_ptFieldXCoordinates[i].y;
        array_ptFieldXCoordinates[i] = new Point(0, 0);
      }
      else
      {
        i_TotalFieldPixelWidth += i_tempWidth;
        i_leftPoint += i_tempWidth;
      }
    }
  }

  /**
   * editFieldCreated method comment.
   */
  protected void editFieldCreated(Component component)
  {
  }

  /**
   * enableButtonsActivation method comment.
   */
  public void enableButtonsActivation(boolean enable)
  {
    b_EnableButtonsSelection = enable;
  }

  /**
   * endEdit method comment.
   */
  public void endEdit()
  {
     subfile_List.cancelEdit();
  }

  /*
   * This method will be called when one of the Font parameters is altered.
   * The layout parameters need to be recalculated and the view parameters
   * reset before the subfile is repainted.
   *
   * Layout parameters:
   *
   *    i_FontHeight
   *
   */
  private void fontChanged()
  {
    // Recalculate all parameters necessary to display the contents
    calculateLayoutParameters();

    // Layout must follow the recalculation because the heading height uses the new line count and
    // heading font height. The view then returns to the top left before the scrollbars are
    // adjusted to the new extents.
    layoutContainer(Subfile.this);

    //
    //  The view parameters control the "view"
    //
    i_ViewOriginX = 0;
    subfile_List.i_ViewOriginY = 0;

    repaint();

    subfile_List.adjustHorizontalScrollbar();
    subfile_List.adjustVerticalScrollbar();
    subfile_List.repaint();
  }

  /**
   * getAutoSelect method comment.
   */
  public boolean getAutoSelect()
  {
    boolean b_AutoFill = false;

    // Get the current auto fill setting
    if (i_ColumnNumber >= 0)
    {
      SubfileColumn l_SubfileColumn = (SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber);
      b_AutoFill = l_SubfileColumn.as400_Field.field_Attributes.b_AutoSelect;
    }
    return b_AutoFill;
  }

  /**
   * getBackgroundColor method comment.
   */
  public Color getBackgroundColor()
  {
    return color_Background;
  }

  /**
   * getCell method comment.
   */
  protected SubfileCell getCell()
  {
    // Returns null when the record or column is out of range. The column number is used directly
    // as the cell index, in data order.
    SubfileRecord l_Record = null;
    SubfileCell l_Cell = null;

    if (i_RecordNumber >= 0 && i_RecordNumber < vector_SubfileRecords.size())
    {
      l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i_RecordNumber);
      if (i_ColumnNumber >= 0 && i_ColumnNumber < i_NumberOfFields)
      {
        l_Cell = l_Record.array_SubfileCells [i_ColumnNumber];
      }
    }
    return l_Cell;
  }

  /**
   * getCellBackgroundColor method comment.
   */
  public Color getCellBackgroundColor()
  {
    SubfileCell l_Cell = getCell();
    Color color = null;
    if (l_Cell != null)
    {
      color = l_Cell.color_Background;
    }
    return color;
  }

  /**
   * getCellForegroundColor method comment.
   */
  public Color getCellForegroundColor()
  {
    SubfileCell l_Cell = getCell();
    Color color = null;
    if (l_Cell != null)
    {
      color = l_Cell.color_Foreground;
    }
    return color;
  }

  /**
   * getColBackgroundColor method comment.
   */
  public Color getColBackgroundColor()
  {
    // Falls back to the subfile-wide color when the column has none, and returns null when no
    // valid column is current.
    SubfileColumn l_Column = null;
    Color color = null;
    if (i_ColumnNumber >= 0 && i_ColumnNumber < i_NumberOfFields)
    {
      l_Column = (SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber);
      if (l_Column.color_Background != null)
      {
        color = l_Column.color_Background;
      }
      else
      {
        color = color_Background;
      }
    }
    return color;
  }

  /**
   * getColForegroundColor method comment.
   */
  public Color getColForegroundColor()
  {
    SubfileColumn l_Column = null;
    Color color = null;

    if (i_ColumnNumber >= 0 && i_ColumnNumber < i_NumberOfFields)
    {
      l_Column = (SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber);
      if (l_Column.color_Foreground != null)
      {
        color = l_Column.color_Foreground;
      }
      else
      {
        color = color_Foreground;
      }
    }
    return color;
  }

  /**
   * getColumnNumber method comment.
   */
  public int getColumnNumber()
  {
    return i_ColumnNumber;
  }

  /**
   * getColumnNumberContains method comment.
   */
  public int getColumnNumberContains(int X)
  {
    Point l_ptField = null;
    // This local shadows the field, so the current column number is not changed. Both edges are
    // exclusive, so a point exactly on a column boundary matches no column and gives -1. Hidden
    // (0, 0) entries never match.
    int i_ColumnNumber = -1;

    // Set the point to be relative to the view origin
    int iX = X - i_ViewOriginX;

    for (int i = 0; i < i_NumberOfFields; i++)
    {
      l_ptField = array_ptFieldXCoordinates[i];
      if (iX > l_ptField.x && iX < (l_ptField.x + l_ptField.y))
      {
        i_ColumnNumber = i;
        break;
      }
    }

    // This is the View Column number - not the column number in the Model arraySubfileCells
    return i_ColumnNumber;
  }

  /**
   * getColumnSeparatorSpace method comment.
   */
  public boolean getColumnSeparatorSpace()
  {
    return b_SeparatorSpaceVert;
  }

  /**
   * getColumnWidth method comment.
   */
  public int getColumnWidth(int i_Column)
  {
    // The argument is a data column; the width is read from the view-ordered array after mapping.
    // Values at or past the field count return -1.
    int i_ColumnWidth = i_Column;

    // -1 selects the last column
    if (i_ColumnWidth >= this.i_NumberOfFields)
    {
      return -1;
    }
    else if (i_ColumnWidth == -1)
    {
      i_ColumnWidth = this.i_NumberOfFields - 1;
    }

    // The array is subscripted with View Columns
    i_ColumnWidth = this.array_ptFieldXCoordinates[this.getViewColumn(i_ColumnWidth)].y;

    return i_ColumnWidth;
  }

  /**
   * getConvertToUpperCase method comment.
   */
  public boolean getConvertToUpperCase()
  {
    boolean b_UpperCase = false;

    // Get the current upper case setting of the column
    if (i_ColumnNumber >= 0)
    {
      SubfileColumn l_SubfileColumn = (SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber);
      b_UpperCase = l_SubfileColumn.as400_Field.field_Attributes.b_UpperCase;
    }
    return b_UpperCase;
  }

  /**
   * Return the actual data column number for the requested view column.
   */
  protected int getDataColumn(int nViewColumnNumber)
  {
    return _vdMapper.getDataColumn(nViewColumnNumber);
  }

  /**
   * getExtendedSelect method comment.
   */
  public boolean getExtendedSelect()
  {
    return b_ExtendedSelect;
  }

  /**
   * getFocusColumnNumber method comment.
   */
  public int getFocusColumnNumber()
  {
    return subfile_List.i_FocusColumn;
  }

  /**
   * getFocusRecordNumber method comment.
   */
  public int getFocusRecordNumber()
  {
    return subfile_List.i_FocusRecord;
  }

/**
 * getFont method comment.
 */
public Font getFont()
{
	return font_Subfile;
}

  /**
   * Get the font identified by a parameter to indicate heading or list.
   * This really ought to be defined centrally.
   */
  public Font getFont(int nFontIndex)
  {
    Font l_Font = null;

    switch (nFontIndex)
    {
      case Subfile.HEADING:
        l_Font = font_SubfileHeading;
        break;
      case Subfile.LIST:
        l_Font = font_Subfile;
        break;
      default:
        break;
    }
    return l_Font;
  }

  /**
   * getFontName method comment.
   */
  public String getFontName(int nFontIndex)
  {
    String str_RC = null;

    switch (nFontIndex)
    {
      case Subfile.HEADING:
        str_RC = font_SubfileHeading.getName();
        break;
      case Subfile.LIST:
        str_RC = font_Subfile.getName();
        break;
      default:
        break;
    }
    return str_RC;
  }

  /**
   * getFontScalePercentage method comment.
   */
  public int getFontScalePercentage()
  {
    return i_FontScale;
  }

  /**
   * getFontSize method comment.
   */
  public int getFontSize(int nFontIndex)
  {
    int i_RC = 0;

    switch (nFontIndex)
    {
      case Subfile.HEADING:
        i_RC = font_SubfileHeading.getSize();
        break;
      case Subfile.LIST:
        i_RC = font_Subfile.getSize();
        break;
      default:
        break;
    }
    return i_RC;
  }

  /**
   * getFontStyle method comment.
   */
  public int getFontStyle(int nFontIndex)
  {
    int i_RC = 0;

    switch (nFontIndex)
    {
      case Subfile.HEADING:
        i_RC = font_SubfileHeading.getStyle();
        break;
      case Subfile.LIST:
        i_RC = font_Subfile.getStyle();
        break;
      default:
        break;
    }
    return i_RC;
  }

  /**
   * getForegroundColor method comment.
   */
  public Color getForegroundColor()
  {
    return color_Foreground;
  }

  /**
   * getHeadingBackgroundColor method comment.
   */
  public Color getHeadingBackgroundColor()
  {
    return subfile_Heading.color_Background;
  }

  /**
   * getHeadingForegroundColor method comment.
   */
  public Color getHeadingForegroundColor()
  {
    return subfile_Heading.color_Foreground;
  }

  /**
   * getHeadingIndex method comment.
   */
  public int getHeadingIndex()
  {
    return i_HeadingIndex;
  }

  /**
   * getHeadingText method comment.
   */
  public String getHeadingText()
  {
    // Reads the heading line chosen by setHeadingIndex (1 to 3) of the current column, which must
    // be a valid column. A null heading gives an empty string.
    String l_str = new String("");
    SubfileColumnDefinition l_Definition = null;
    SubfileColumn           l_SubfileColumn = null;

    l_SubfileColumn = (SubfileColumn) vector_SubfileColumns.elementAt(this.getColumnNumber());
    l_Definition = l_SubfileColumn.column_Definition;

    switch (this.getHeadingIndex())
    {
      case 1: l_str = l_Definition.str_Heading1;
              break;
      case 2: l_str = l_Definition.str_Heading2;
              break;
      case 3: l_str = l_Definition.str_Heading3;
              break;
    }

    if (l_str == null)
    {
      l_str = "";
    }
    return l_str;
  }

  /**
   * getHorizontalRule method comment.
   */
  public boolean getHorizontalRule()
  {
    return b_SeparatorRuleHorz;
  }

  /**
   * getMultipleSelect method comment.
   */
  public boolean getMultipleSelect()
  {
     return b_MultipleSelect;
  }

  /**
   * getNextChangedRecordNumber method comment.
   */
  public int getNextChangedRecordNumber(int i_startingRecord)
  {
    SubfileRecord l_Record = null;
    int i_Number = -1;
    int i_numOfRecs = vector_SubfileRecords.size();
    // A start below i_indexReadChange begins at that index; otherwise the search begins after the
    // given record, which is excluded. With i_indexReadChange at 0, passing -1 searches from
    // record 0 and passing 4 searches from record 5.
    int i_Start = (i_startingRecord < this.i_indexReadChange) ? this.i_indexReadChange : i_startingRecord + 1;
    //
    //  Search for any changed record between the read index and the end of
    //  the subfile.
    //
    if (i_Start < i_numOfRecs)
    {
      for (int i = i_Start; i < i_numOfRecs; i++)
      {
        l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i);
        if (l_Record.b_Changed == true)
        {
          i_Number = i;
          break;
        }
      }
    }
    // The result also becomes the current record number, which is -1 when no changed record is
    // found.
    i_RecordNumber = i_Number;
    return i_Number;
  }

  /**
   * getNextSelectedRecordNumber method comment.
   */
  public int getNextSelectedRecordNumber(int i_startingRecord)
  {
    int i_nextSelectedRecord = -1;
    SubfileRecord l_Record = null;

    int i_numOfRecs = vector_SubfileRecords.size();

    boolean b_SelectedRecordFound = false;

    // The argument is not used. The search always starts at record 0, and the first selected
    // record becomes the current record, or -1 if there is none.
    i_RecordNumber = -1;

    //
    //  Search for the next selected record.
    //
    for (int i = 0; b_SelectedRecordFound == false && i < i_numOfRecs; i++)
    {
      l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i);

      if (l_Record.b_Selected == true)
      {
        b_SelectedRecordFound = true;
        i_RecordNumber = i;
      }
    }

    if (i_RecordNumber != -1)
    {
      if (b_MultipleSelect == true || b_ExtendedSelect == true)
      {
        // In multiple or extended select mode, the found record is handed to the list's
        // selectRecord before returning.
        subfile_List.selectRecord(i_RecordNumber, true, false, false);
      }
    }

    i_nextSelectedRecord = i_RecordNumber;

    return i_nextSelectedRecord;
  }

  /**
   * getNumOfItems method comment.
   */
  public int getNumOfItems()
  {
    int i_NumOfItems = 0;
    if (i_ColumnNumber >= 0)
    {

      FieldAttributes l_Attribute = ((SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber)).as400_Field.field_Attributes;
      //Develop a copy of the function for other ValidityCheckTypes...
      if (l_Attribute.s_ValidityCheckType == 3)
      {
        i_NumOfItems = l_Attribute.vector_Values.size();
      }
    }

    return i_NumOfItems;
  }

  /**
   * getNumberOfRecords method comment.
   */
  public int getNumberOfRecords()
  {
    return vector_SubfileRecords.size();
  }

  /**
   * getRecord method comment.
   */
  public byte[] getRecord()
  {
    return this.getRecord(i_RecordNumber);
  }

  /**
   * getRecord method comment.
   */
  public byte[] getRecord(int pi_RecordNumber)
  {
    // Returns null for out-of-range numbers, including a current record of -1.
    byte[] pb_Data = null;
    if (pi_RecordNumber >= 0 && pi_RecordNumber < vector_SubfileRecords.size())
    {
      pb_Data = ((SubfileRecord) vector_SubfileRecords.elementAt(pi_RecordNumber)).getRecordData();
    }
    return pb_Data;
  }

  /**
   * getRecordAsStrings method comment.
   */
  public String[] getRecordAsStrings()
  {
    return this.getRecordAsStrings(i_RecordNumber);
  }

  /**
   * getRecordAsStrings method comment.
   */
  public String[] getRecordAsStrings(int pi_RecordNumber)
  {
    String[] pari_Data = null;
    if (pi_RecordNumber >= 0 && pi_RecordNumber < vector_SubfileRecords.size())
    {
      pari_Data = ((SubfileRecord) vector_SubfileRecords.elementAt(pi_RecordNumber)).getRecordDataAsStrings();
    }
    return pari_Data;
  }

  /**
   * getRecordNumber method comment.
   */
  public int getRecordNumber()
  {
    return i_RecordNumber;
  }

  /**
   * getRecordNumberContains method comment.
   */
  public int getRecordNumberContains(int Y)
  {
    // Rows share the uniform height i_FontHeight. Example: Y 50, view origin 0 and height 16 give
    // record 3. Only results past the last record are turned into -1.
    int i_RecordNumber = (Y - subfile_List.i_ViewOriginY) / i_FontHeight;
    if (i_RecordNumber >=getNumberOfRecords())
    {
    	i_RecordNumber = -1;
    }

    return i_RecordNumber;
  }

  /**
   * getRowBackgroundColor method comment.
   */
  public Color getRowBackgroundColor()
  {
    SubfileRecord l_Record = null;
    Color color = null;

    if (i_RecordNumber >= 0 && i_RecordNumber < vector_SubfileRecords.size())
    {
      l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i_RecordNumber);
      if (l_Record.color_Background != null)
      {
        color = l_Record.color_Background;
      }
      else
      {
        color = color_Background;
      }
    }
    return color;
  }

  /**
   * getRowForegroundColor method comment.
   */
  public Color getRowForegroundColor()
  {
    SubfileRecord l_Record = null;
    Color color = null;
    if (i_RecordNumber >= 0 && i_RecordNumber < vector_SubfileRecords.size())
    {
      l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i_RecordNumber);
      if (l_Record.color_Foreground != null)
      {
        color = l_Record.color_Foreground;
      }
      else
      {
        color = color_Foreground;
      }
    }
    return color;
  }

  /**
   * getScrollbar method comment.
   */
  public Scrollbar getScrollbar()
  {
    return scrollbar_Vert;
  }

  /**
   * getSelectedObjects method comment.
   */
  public Object[] getSelectedObjects()
  {
    return subfile_List.getSelectedObjects();
  }

  /**
   * getSingleSelect method comment.
   */
  public boolean getSingleSelect()
  {
    boolean b_SingleSelect = (b_ExtendedSelect || b_MultipleSelect) ? false : true;

    return b_SingleSelect;
  }

  /**
   * getToolbar method comment.
   */
  public SubfileToolbar getToolbar()
  {
     return subfile_Toolbar;
  }

  /**
   * getVerticalRule method comment.
   */
  public boolean getVerticalRule()
  {
    return b_SeparatorRuleVert;
  }

  /**
   * Return the actual view column number for the requested data column.
   */
  protected int getViewColumn(int nDataColumnNumber)
  {
    return _vdMapper.getViewColumn(nDataColumnNumber);
  }

  /**
   * hasFocus method comment.
   */
  public boolean hasFocus()
  {
    return subfile_List.b_HaveFocus;
  }

  /**
   * insertSubfileRecord method comment.
   */
  public void insertSubfileRecord(int pi_RecordNumber, byte[] pi_Data)
  {
    SubfileRecord l_SubfileRecord = null;

    // Negative positions insert at the front. Positions at or past the end append through
    // addSubfileRecord, which notifies recordAdded instead of recordInserted.
    if (pi_RecordNumber < 0)
    {
      pi_RecordNumber = 0;
    }

    if (pi_RecordNumber >= 0 && pi_RecordNumber < vector_SubfileRecords.size())
    {
      l_SubfileRecord = new SubfileRecord(this, pi_Data, i_NumberOfFields);
      vector_SubfileRecords.insertElementAt(l_SubfileRecord, pi_RecordNumber);

      // Notify the list that a record has been inserted
      subfile_List.recordInserted(pi_RecordNumber);
    }
    else if (pi_RecordNumber >= vector_SubfileRecords.size())
    {
      this.addSubfileRecord(pi_Data);
    }
  }

  /**
   * insertSubfileRecord method comment.
   */
  public void insertSubfileRecord(int pi_RecordNumber, String[] pari_Data)
  {
    SubfileRecord l_SubfileRecord = null;

    // The same position rules apply as for the byte[] variant.
    if (pi_RecordNumber < 0)
    {
      pi_RecordNumber = 0;
    }

    if (pi_RecordNumber >= 0 && pi_RecordNumber < vector_SubfileRecords.size())
    {
      l_SubfileRecord = new SubfileRecord(this, pari_Data, i_NumberOfFields);
      vector_SubfileRecords.insertElementAt(l_SubfileRecord, pi_RecordNumber);

      subfile_List.recordInserted(pi_RecordNumber);
    }
    else if (pi_RecordNumber >= vector_SubfileRecords.size())
    {
      this.addSubfileRecord(pari_Data);
    }
  }

  /**
   * isBeingEdited method comment.
   */
  public boolean isBeingEdited()
  {
    boolean b_IsBeingEdited = true;
    // Editing counts as active unless both the record and the field being edited are -1.
    if ((subfile_List.i_RecordBeingEdited == -1) && (subfile_List.i_FieldBeingEdited == -1))
    {
      b_IsBeingEdited = false;
    }
    return b_IsBeingEdited;
  }

  /**
   * isButtonShown method comment.
   */
  public boolean isButtonShown()
  {
     return b_ShowButtons;
  }

  /**
   * isCellAllowEdit method comment.
   */
  public boolean isCellAllowEdit(int Column, int pi_RecordNumber)
  {
    SubfileRecord l_Record = null;
    boolean b_AllowEdit = false;

    if (pi_RecordNumber >= 0 && pi_RecordNumber < vector_SubfileRecords.size())
    {
      l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(pi_RecordNumber);
      if (Column >= 0 && Column < i_NumberOfFields)
      {
        b_AllowEdit = l_Record.array_SubfileCells [Column]._bAllowEdit;
      }
    }
    return b_AllowEdit;
  }

  /**
   * isCellValid method comment.
   */
  public boolean isCellValid(int Column, int pi_RecordNumber)
  {
    SubfileRecord l_Record = null;
    boolean b_RC = false;

    if (pi_RecordNumber >= 0 && pi_RecordNumber < vector_SubfileRecords.size())
    {
      l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(pi_RecordNumber);
      if (Column >= 0 && Column < i_NumberOfFields)
      {
        b_RC = l_Record.array_SubfileCells [Column].isValid();
      }
    }
    return b_RC;
  }

  /**
   * isColumnHidden method comment.
   */
  public boolean isColumnHidden()
  {
    boolean Hidden = false;
    SubfileColumnDefinition l_Definition = null;
    SubfileColumn           l_SubfileColumn = null;

    if (i_ColumnNumber > -1 && i_ColumnNumber < i_NumberOfFields)
    {
      l_SubfileColumn = (SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber);
      l_Definition = l_SubfileColumn.column_Definition;
      Hidden = l_Definition.b_Hidden;
    }

    return Hidden;
  }

  /**
   * isColumnHidden method comment.
   */
  public boolean isColumnHidden(int Column)
  {
    boolean Hidden = false;
    SubfileColumnDefinition l_Definition = null;
    SubfileColumn           l_SubfileColumn = null;

    if (Column > -1 && Column < i_NumberOfFields)
    {
      l_SubfileColumn = (SubfileColumn) vector_SubfileColumns.elementAt(Column);
      l_Definition = l_SubfileColumn.column_Definition;
      Hidden = l_Definition.b_Hidden;
    }

    return Hidden;
  }

  /**
   * isRecordValid method comment.
   */
  public boolean isRecordValid(int pi_RecordNumber)
  {
    boolean b_RC = false;
    if (pi_RecordNumber >= 0 && pi_RecordNumber < vector_SubfileRecords.size())
    {
      b_RC = ((SubfileRecord) vector_SubfileRecords.elementAt(pi_RecordNumber)).isValid();
    }
    return b_RC;
  }

  //
  //     Layout Manager Methods - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  //
  /**
   * layoutContainer method comment.
   */
  public void layoutContainer(Container c)
  {

    // The preferred scrollbar sizes are read before the scrollbars are replaced below, and all of
    // the geometry uses them.
    Dimension i_FrameSize = getSize();

    Dimension i_ScrollbarHorzSize = scrollbar_Horz.getPreferredSize();

    Dimension i_ScrollbarVertSize = scrollbar_Vert.getPreferredSize();

    // Every layout pass replaces both scrollbars with new instances, so the list and listener
    // registrations are re-added here each time. A reference returned earlier by getScrollbar is
    // then no longer the displayed scrollbar. The listener fields are null until setListeners
    // runs, and AWT ignores null listeners.
    remove(scrollbar_Horz);
    scrollbar_Horz = new Scrollbar(Scrollbar.HORIZONTAL);
    add(scrollbar_Horz);
    scrollbar_Horz.addAdjustmentListener(subfile_List);
    scrollbar_Horz.addMouseMotionListener(d_MouseMotionListener);

    remove(scrollbar_Vert);
    scrollbar_Vert = new Scrollbar(Scrollbar.VERTICAL);
    add(scrollbar_Vert);

    scrollbar_Vert.addAdjustmentListener(subfile_List);
    scrollbar_Vert.addAdjustmentListener(d_SfActionListener);
    scrollbar_Vert.addMouseMotionListener(d_MouseMotionListener);

    // Get the Heading Size
    int i_HeadingHeight = 0;
    int i_ButtonWidth   = 0;

    // The toolbar column is as wide as the vertical scrollbar when shown. It is COLLAPSED_WIDTH
    // pixels when hidden but activatable, and absent otherwise.
    if (b_ShowButtons == true)
    {
      i_ButtonWidth = i_ScrollbarVertSize.width;
    }
    else
    {
      i_ButtonWidth = b_EnableButtonsSelection ? COLLAPSED_WIDTH : 0;
    }

    if (b_ColumnHeading == true)
    {
      // One extra pixel goes below the heading lines, and a hidden heading takes no height.
      // Example: 2 lines at 16 pixels give 33.
      i_HeadingHeight = i_NumberOfHeadingLines * subfile_Heading.i_FontHeight + 1;;
    }

    //
    //  Set the rectangle coordinates for each object
    //
    int i_InteriorGap   = 2;
    // Example: a 300 by 250 frame, 16-pixel scrollbars, no toolbar and a 33-pixel heading give the
    // list (2, 35, 280, 197). The vertical scrollbar then starts at x 282, and the horizontal
    // scrollbar spans 280 pixels at y 232.
    int i_DoubleGap     = i_InteriorGap * 2;

    scrollbar_Horz.setBounds(i_InteriorGap, i_FrameSize.height - i_ScrollbarHorzSize.height - i_InteriorGap, i_FrameSize.width -
        i_ScrollbarVertSize.width - (i_DoubleGap) - i_ButtonWidth, i_ScrollbarHorzSize.height);

    scrollbar_Vert.setBounds(i_FrameSize.width - i_ScrollbarVertSize.width - i_InteriorGap - i_ButtonWidth, i_HeadingHeight +
            i_InteriorGap, i_ScrollbarVertSize.width, i_FrameSize.height - i_ScrollbarHorzSize.height - i_HeadingHeight -
            (i_DoubleGap));

    subfile_Heading.setBounds(
            i_InteriorGap, 						// x
            i_InteriorGap, 						// y
            i_FrameSize.width - (i_DoubleGap) - i_ButtonWidth, 	// width
            i_HeadingHeight); 					// height

    subfile_List.setBounds(i_InteriorGap, i_HeadingHeight + i_InteriorGap,
            i_FrameSize.width - i_ScrollbarVertSize.width - (i_DoubleGap) - i_ButtonWidth,
            i_FrameSize.height - i_ScrollbarHorzSize.height - i_HeadingHeight - (i_DoubleGap));

    subfile_Toolbar.setBounds(i_FrameSize.width - i_InteriorGap - i_ButtonWidth, i_InteriorGap, i_ButtonWidth, i_FrameSize.height -
            i_DoubleGap);

    subfile_Toolbar.layoutContainer(subfile_Toolbar);
    // rect_Paint is the square left between the two scrollbars at the bottom right; paintComponent
    // fills it.
    rect_Paint.setBounds(i_FrameSize.width - i_ScrollbarVertSize.width - i_InteriorGap - i_ButtonWidth, i_FrameSize.height -
            i_ScrollbarHorzSize.height - i_InteriorGap, i_ScrollbarVertSize.width, i_ScrollbarHorzSize.height);

    //
    //  Notify the list that the parameters governing the scrollbars have changed
    //
    subfile_List.adjustHorizontalScrollbar();
    subfile_List.adjustVerticalScrollbar();
  }

  /**
   * mapViewToData method comment.
   */
  public void mapViewToData()
  {
    // Update the view data mapper
    _vdMapper.mapViewToData(i_ViewColumNumber, i_ColumnNumber);

    // Recalculate the layout parameters for the new column order
    calculateLayoutParameters();

    // The recalculation above rebuilds the view-ordered widths after the mapper changes.
    // layoutContainer is not called, so the scrollbar extents are not readjusted here.
    subfile_List.repaint();
    subfile_Heading.repaint();
  }

  /**
   * minimumLayoutSize method comment.
   */
  public Dimension minimumLayoutSize(Container c)
  {
    // Fixed at 100 by 100, whatever the columns or preferred size.
    return new Dimension(100, 100);
  }

  /**
   * notifyChanged method comment.
   */
  protected void notifyChanged(int record, int column)
  {
  }

  /**
   * notifyConsumedKeyEvent method comment.
   */
  protected void notifyConsumedKeyEvent(KeyEvent e)
  {
  }

  /**
   * paintComponent method comment.
   */
  public void paintComponent(Graphics g)
  {
    // Dimension size of subfile
    Dimension ptFrameSize = getSize();
    g.setColor(SystemColor.scrollbar);
    // Outer border around subfile
    g.drawRect(0, 0, ptFrameSize.width - 1, ptFrameSize.height - 1);
    // Bevel inside of Outer border
    g.draw3DRect(1, 1, ptFrameSize.width - 3, ptFrameSize.height - 3, true);
    // Rectangle inside Outer border
    g.drawRect(2, 2, ptFrameSize.width - 5, ptFrameSize.height - 5);
    // Bevel outside of inner border
    g.draw3DRect(3, 3, ptFrameSize.width - 7, ptFrameSize.height - 7, false);

    g.setColor(SystemColor.scrollbar);

    g.fillRect(rect_Paint.x, rect_Paint.y, rect_Paint.width, rect_Paint.height);

    super.paintComponent(g);
  }

  /**
   * preferredLayoutSize method comment.
   */
  public Dimension preferredLayoutSize(Container c)
  {
    // Comes only from setPreferredSize, with a default of 300 by 250.
    return new Dimension(i_PreferredWidth, i_PreferredHeight);
  }

  /**
   * removeAllFldValues method comment.
   */
  public void removeAllFldValues()
  {
    if (i_ColumnNumber >= 0)
    {
      FieldAttributes l_Attribute = ((SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber)).as400_Field.field_Attributes;

      //Develop a copy of the function for other ValidityCheckTypes...
      if (l_Attribute.s_ValidityCheckType == 3)
      {
        l_Attribute.vector_Values.removeAllElements();
      }
    }
  }

  /**
   * removeAllSubfileRecords method comment.
   */
  public void removeAllSubfileRecords()
  {
    // If any records are in the subfile....
    if (vector_SubfileRecords.size() > 0)
    {
      // Remove all records
      vector_SubfileRecords.removeAllElements();

      // Notify the list that all records have been removed
      subfile_List.recordRemovedAll();
    }
  }

  /**
   * removeFldValueAt method comment.
   */
  public void removeFldValueAt(int pi_Index)
  {
    if (i_ColumnNumber >= 0)
    {
      // Indexes below 1 are ignored.
      if (pi_Index > 0)
      {
        FieldAttributes l_Attribute = ((SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber)).as400_Field.field_Attributes;

        //Develop a copy of the function for other ValidityCheckTypes...
        if (l_Attribute.s_ValidityCheckType == 3)
        {
          // The index is one-based
          l_Attribute.vector_Values.removeElementAt(pi_Index - 1);
        }
      }
    }
  }

  /**
   * removeFocusListener method comment.
   */
  public synchronized void removeFocusListener(FocusListener l)
  {
    if (subfile_List != null)
    {
      subfile_List.removeFocusListener(l);
    }
  }

  /**
   * removeItemListener method comment.
   */
  public synchronized void removeItemListener(ItemListener l)
  {
    if (subfile_List != null)
    {
      subfile_List.removeItemListener(l);
    }
  }

  /**
   * removeKeyListener method comment.
   */
  public synchronized void removeKeyListener(KeyListener l)
  {
  }

  /**
   * removeLayoutComponent method comment.
   */
  public void removeLayoutComponent(Component comp)
  {
  }

  /**
   * removeSubfileRecord method comment.
   */
  public void removeSubfileRecord(int pi_RecordNumber)
  {
    if (pi_RecordNumber < vector_SubfileRecords.size() && pi_RecordNumber >= 0)
    {
      // Removing a record at or before the remembered single selection shifts that selection down
      // by one, floored at 0. With the selection at 3, removing record 1 or record 3 gives 2. A -1
      // selection is never at or after a valid index, so it stays -1.
      if (pi_RecordNumber <= i_SingleSelectedRecord)
      {
        i_SingleSelectedRecord--;
        if (i_SingleSelectedRecord < 0)
        {
          i_SingleSelectedRecord = 0;
        }
      }
      vector_SubfileRecords.removeElementAt(pi_RecordNumber);
      subfile_List.recordRemoved(pi_RecordNumber);
    }
  }

  /**
   * requestFocus method comment.
   */
  public void requestFocus()
  {
    subfile_List.requestFocus();
  }

  /**
   * setAllowEdit method comment.
   * Flags 1-4 disallow editing of all, the record, the column or the cell;
   * flags 11-14 allow it.
   */
  public void setAllowEdit(int pi_Flag)
  {
    // Unknown flag values fall through the switch and change nothing. The record, column and cell
    // forms do nothing when the current position is out of range. The column form sets the column
    // attribute and also that column's cell in every existing record.
    int i_Length = 1;
    boolean b_AllowEdit = true;
    int numOfRecs = 0;
    int i_Index;

    switch (pi_Flag)
    {
      case 1:
      case 11:
       {
        b_AllowEdit = (pi_Flag != 1);
        SubfileColumn   l_SubfileColumn  = null;
        SubfileRecord   l_Record  = null;

        //  Set the allow edit attribute for all columns
        for (i_Index = 0; i_Index < i_NumberOfFields; i_Index++)
        {
          l_SubfileColumn = (SubfileColumn) vector_SubfileColumns.elementAt(i_Index);
          l_SubfileColumn.as400_Field.field_Attributes._bAllowEdit = b_AllowEdit;
        }

        //  Set the allow edit attribute for all columns in all records
        l_Record  =null;
        numOfRecs = vector_SubfileRecords.size();
        for (i_Index = 0; i_Index < numOfRecs; i_Index++)
        {
          l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i_Index);
          l_Record.setAllowEdit(b_AllowEdit);
        }
      }
      break;

      case 2:
      case 12:
      {
        // Record Logic
        //  Sets the allow edit for all cells of the current record.

        b_AllowEdit = (pi_Flag != 2);

        SubfileRecord l_Record  = null;

        numOfRecs = vector_SubfileRecords.size();
        if (i_RecordNumber >= 0 && i_RecordNumber < numOfRecs)
        {
          l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i_RecordNumber);
          l_Record.setAllowEdit(b_AllowEdit);
        }
      }
      break;

      case 3:
      case 13:
        if (i_ColumnNumber >= 0 && i_ColumnNumber < i_NumberOfFields)
        {
          b_AllowEdit = (pi_Flag != 3);

          SubfileColumn   l_SubfileColumn  = null;
          SubfileRecord   l_Record  = null;

          //
          //  Set the allow edit attribute for the current column
          //
          l_SubfileColumn = (SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber);
          l_SubfileColumn.as400_Field.field_Attributes._bAllowEdit = b_AllowEdit;

          //
          //  Set the allow edit attribute for the column in all records
          //

          l_Record  =null;
          numOfRecs = vector_SubfileRecords.size();

          for (i_Index = 0; i_Index < numOfRecs; i_Index++)
          {
            l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i_Index);
            l_Record.setAllowEdit(i_ColumnNumber, b_AllowEdit);
          }
        }
        break;

      case 4:
      case 14:
      {
        // Cell Logic
        //  Sets the allow edit for the current cell.

        b_AllowEdit = (pi_Flag != 4);

        SubfileRecord l_Record  = null;

        numOfRecs = vector_SubfileRecords.size();
        if (i_RecordNumber >= 0 && i_RecordNumber < numOfRecs
            && i_ColumnNumber >= 0 && i_ColumnNumber < i_NumberOfFields)
        {
          l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i_RecordNumber);
          l_Record.setAllowEdit(i_ColumnNumber, b_AllowEdit);
        }
      }
      break;

    }
  }

  /**
   * setAutoSelect method comment.
   */
  public void setAutoSelect(boolean b_AutoFill)
  {
    if (i_ColumnNumber >= 0)
    {
      ((SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber)).as400_Field.field_Attributes.b_AutoSelect = b_AutoFill;
    }
  }

  /**
   * setBackgroundColor method comment.
   */
  public void setBackgroundColor(Color color)
  {
    // This color is the fallback for columns and records that have no color of their own; cells
    // keep their own colors.
    color_Background = color;
    repaint();
    subfile_Heading.repaint();
    subfile_List.repaint();
  }

  /**
   * setCellBackgroundColor method comment.
   */
  public boolean setCellBackgroundColor(Color color)
  {
    SubfileCell l_Cell = getCell();
    boolean b_RC = true;
    // Returns false and changes nothing when there is no valid current cell.
    if (l_Cell != null)
    {
      l_Cell.color_Background = color;
      subfile_List.repaint();
    }
    else
    {
      b_RC = false;
    }
    return b_RC;
  }

  /**
   * setCellForegroundColor method comment.
   */
  public boolean setCellForegroundColor(Color color)
  {
    SubfileCell l_Cell = getCell();
    boolean b_RC = true;
    if (l_Cell != null)
    {
      l_Cell.color_Foreground = color;
      subfile_List.repaint();
    }
    else
    {
      b_RC = false;
    }
    return b_RC;
  }

  /**
   * setColBackgroundColor method comment.
   */
  public void setColBackgroundColor(Color color)
  {
    SubfileColumn l_SubfileColumn = null;
    SubfileRecord l_SubfileRecord = null;

    if (i_ColumnNumber >= 0 && i_ColumnNumber < i_NumberOfFields)
    {
      l_SubfileColumn = (SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber);
      // Every existing cell in the column is overwritten, so earlier per-cell colors in that
      // column are lost.
      l_SubfileColumn.color_Background = color;

      // Loop through all of the records and set the cell color
      for (int i_Index = 0; i_Index < vector_SubfileRecords.size(); i_Index++)
      {
        l_SubfileRecord = (SubfileRecord) vector_SubfileRecords.elementAt(i_Index);
        l_SubfileRecord.array_SubfileCells [i_ColumnNumber].color_Background = color;
      }
      subfile_List.repaint();
    }
  }

  /**
   * setColForegroundColor method comment.
   */
  public void setColForegroundColor(Color color)
  {
    SubfileColumn l_SubfileColumn = null;
    SubfileRecord l_SubfileRecord = null;

    if (i_ColumnNumber >= 0 && i_ColumnNumber < i_NumberOfFields)
    {
      l_SubfileColumn = (SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber);
      l_SubfileColumn.color_Foreground = color;

      // Loop through all of the records and set the cell color
      for (int i_Index = 0; i_Index < vector_SubfileRecords.size(); i_Index++)
      {
        l_SubfileRecord = (SubfileRecord) vector_SubfileRecords.elementAt(i_Index);
        l_SubfileRecord.array_SubfileCells [i_ColumnNumber].color_Foreground = color;
      }
      subfile_List.repaint();
    }
  }

  /**
   * setColumnHidden method comment.
   */
  public void setColumnHidden(boolean b_Hidden)
  {
    SubfileColumnDefinition l_Definition    = null;
    SubfileColumn           l_SubfileColumn = null;

    if (i_ColumnNumber > -1 && i_ColumnNumber < i_NumberOfFields)
    {
      l_SubfileColumn = (SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber);
      l_Definition = l_SubfileColumn.column_Definition;

      // Set the new hidden flag
      l_Definition.b_Hidden = b_Hidden;

      // If unhiding and there is a previous column width set the value
      if (b_Hidden == false && l_Definition.i_ColWidthBeforeHidden != 0)
      {
        array_ptFieldXCoordinates[this.getViewColumn(i_ColumnNumber)].y = l_Definition.i_ColWidthBeforeHidden;
        l_Definition.i_ColWidthBeforeHidden = 0;
      }

      //
      //  Calculate new layout parameters - this will also recalculate the column x coords
      //  After recalculation the array_ptFieldXCoordinates contain the new information
      //
      calculateLayoutParameters();

      //
      //  Reset the layout locations of the scrollbar and all other components
      //
      layoutContainer(Subfile.this);
    }
  }

  /**
   * setColumnNumber method comment.
   */
  public boolean setColumnNumber(int pi_ColumNumber)
  {
    boolean b_RC = true;
    if (pi_ColumNumber > -1 && pi_ColumNumber < i_NumberOfFields)
    {
      i_ColumnNumber = pi_ColumNumber;
    }
    else
    {
      b_RC = false;
    }
    return b_RC;
  }

  /**
   * setColumnSeparatorSpace method comment.
   */
  public void setColumnSeparatorSpace(boolean b_SeparatorSpaceVert)
  {
    // just return if the requested attribute value is same as current setting
    if (this.b_SeparatorSpaceVert == b_SeparatorSpaceVert)
    {
      return;
    }

    this.b_SeparatorSpaceVert = b_SeparatorSpaceVert;

    //  Calculate a new layout parameters - this will also recalculate the column x coords
    //  After recalculation the array_ptFieldXCoordinates contain the new information
    //
    calculateLayoutParameters();

    //
    //  Reset the layout locations of the scrollbar and all other components
    //
    layoutContainer(Subfile.this);

    repaint();

    // Reset the horizontal view
    i_ViewOriginX = 0;
    subfile_List.adjustHorizontalScrollbar();
    subfile_List.repaint();
  }

  /**
   * setColumnWidth method comment.
   */
  public void setColumnWidth(int pi_Pixels, int i_Column)
  {
    if (i_Column < 0 || i_Column >= i_NumberOfFields)
    {
      return;
    }

    SubfileColumnDefinition l_Definition    = null;
    SubfileColumn           l_SubfileColumn = null;

    l_SubfileColumn = (SubfileColumn) vector_SubfileColumns.elementAt(i_Column);
    l_Definition = l_SubfileColumn.column_Definition;

    // A negative width returns the column to the default width derived from the field and heading
    // lengths, and widths 0 to 9 are raised to 10. i_Column is a data column.
    if (pi_Pixels < 0)
    {
      l_Definition.b_DefaultColumnWidth = true;
    }
    else
    {
      l_Definition.b_DefaultColumnWidth = false;

      // Minimum column width is 10 pixels
      if (pi_Pixels < 10 && pi_Pixels >= 0)
      {
        array_ptFieldXCoordinates[this.getViewColumn(i_Column)].y = 10;
        l_Definition.i_ColumnWidth = 10;
      }
      else
      {
        array_ptFieldXCoordinates[this.getViewColumn(i_Column)].y = pi_Pixels;
        l_Definition.i_ColumnWidth = pi_Pixels;
      }
    }

    //
    //  Calcuate a new layout parameters - this will also recalculate the column x coords
    //  After recalculation the array_ptFieldXCoordinates contain the new information
    //
    this.calculateLayoutParameters();

    //
    //  Reset the layout locations of the scrollbar and all other components
    //
    this.layoutContainer(Subfile.this);

    // Repaint the heading and rows
    this.subfile_Heading.repaint();
    this.subfile_List.repaint();
  }

  /**
   * setConvertToUpperCase method comment.
   */
  public void setConvertToUpperCase(boolean b_UpperCase)
  {
     if (i_ColumnNumber >= 0)
     {
       ((SubfileColumn) vector_SubfileColumns.elementAt(i_ColumnNumber)).as400_Field.field_Attributes.b_UpperCase = b_UpperCase;
     }
  }

  /**
   * setExtendedSelect method comment.
   */
  public void setExtendedSelect()
  {
    b_ExtendedSelect = true;
    b_MultipleSelect = false;
  }

  /**
   * setFocus method comment.
   */
  public void setFocus()
  {
    subfile_List.setFocus();
  }

  /**
   * setFont method comment.
   */
  public void setFont(Font pi_Font)
  {

	// The call is ignored until the field count is known, and for null. Only the list font changes
	// here; the heading font changes only through the indexed setters.
	if (i_NumberOfFields == 0)
	{
		return;
	}
    if (pi_Font != null)
    {
      // set the list font
      font_Subfile = pi_Font;

      //  Reinitialize view
      calculateLayoutParameters();

      layoutContainer(Subfile.this);
      i_ViewOriginX = 0;
      subfile_List.i_ViewOriginY = 0;

      repaint();
      subfile_List.adjustHorizontalScrollbar();
      subfile_List.adjustVerticalScrollbar();

      subfile_List.repaint();

    }
  }

  /**
   * setFontName method comment.
   */
  public void setFontName(String sFont, int nFontIndex)
  {
    switch (nFontIndex)
    {
      case Subfile.HEADING:
        font_SubfileHeading = FontTranslator.getFont(sFont, font_SubfileHeading.isBold(), font_SubfileHeading.isItalic(), font_SubfileHeading
            .getSize());
        break;
      case Subfile.LIST:
        font_Subfile = FontTranslator.getFont(sFont, font_Subfile.isBold(), font_Subfile.isItalic(), font_Subfile.getSize());
        break;
      default:
        break;
    }

    this.fontChanged();
  }

  /**
   * setFontScalePercentage method comment.
   */
  public void setFontScalePercentage(int pi_ScalePercentage)
  {

    // Values of 1 or less are ignored. The scale affects only default-width columns; explicit
    // widths stay as set.
    if (pi_ScalePercentage > 1)
    {
      //
      //  Set the scale
      i_FontScale = pi_ScalePercentage;
      //
      //  Reinitialize view
      calculateLayoutParameters();
      layoutContainer(Subfile.this);
      i_ViewOriginX = 0;
      subfile_List.adjustHorizontalScrollbar();
      repaint();
      subfile_List.repaint();
    }
  }

  /**
   * setFontSize method comment.
   */
  public void setFontSize(int nSize, int nFontIndex)
  {
    switch (nFontIndex)
    {
      case Subfile.HEADING:
        // The new font keeps the name and style of the current font for that index, so a font must
        // already exist for it.
        font_SubfileHeading = new Font(this.getFontName(nFontIndex), this.getFontStyle(nFontIndex), nSize);
        break;
      case Subfile.LIST:
        font_Subfile = new Font(this.getFontName(nFontIndex), this.getFontStyle(nFontIndex), nSize);
        break;
      default:
        break;
    }

    this.fontChanged();



  }

  /**
   * setFontStyle method comment.
   */
  public void setFontStyle(int nStyle, int nFontIndex)
  {
    switch (nFontIndex)
    {
      case Subfile.HEADING:
        font_SubfileHeading = new Font(font_SubfileHeading.getName(), nStyle, font_SubfileHeading.getSize());
        break;
      case Subfile.LIST:
        font_Subfile = new Font(font_Subfile.getName(), nStyle, font_Subfile.getSize());
        break;
      default:
        break;
    }

    this.fontChanged();
  }

  /**
   * setForegroundColor method comment.
   */
  public void setForegroundColor(Color color)
  {
    color_Foreground = color;
    repaint();
    subfile_Heading.repaint();
    subfile_List.repaint();
  }

  /**
   * setHeadingBackgroundColor method comment.
   */
  public void setHeadingBackgroundColor(Color color)
  {
    subfile_Heading.color_Background = color;
    subfile_Heading.repaint();
  }

  /**
   * setHeadingForegroundColor method comment.
   */
  public void setHeadingForegroundColor(Color color)
  {
    subfile_Heading.color_Foreground = color;
    subfile_Heading.repaint();
  }

  /**
   * setHeadingIndex method comment.
   */
  public void setHeadingIndex(int pi_HeadingLine)
  {
    // Values outside 1 to 3 are ignored.
    if (pi_HeadingLine > 0 && pi_HeadingLine <= 3)
    {
      i_HeadingIndex = pi_HeadingLine;
    }
  }

  /**
   * setHeadingText method comment.
   */
  public void setHeadingText(String pi_HeadingStr)
  {
    SubfileColumnDefinition l_Definition = null;
    SubfileColumn           l_SubfileColumn = null;

    // The heading text is stored without recalculating the layout. The line count and default
    // widths reflect it only at the next recalculation, such as a font or width change.
    l_SubfileColumn = (SubfileColumn) vector_SubfileColumns.elementAt(this.getColumnNumber());
    l_Definition = l_SubfileColumn.column_Definition;

    switch (this.getHeadingIndex())
    {
      case 1: l_Definition.str_Heading1 = pi_HeadingStr;
              break;
      case 2: l_Definition.str_Heading2 = pi_HeadingStr;
              break;
      case 3: l_Definition.str_Heading3 = pi_HeadingStr;
              break;
    }
  }

  /**
   * setHorizontalRule method comment.
   */
  public void setHorizontalRule(boolean b_Rule)
  {
    // just return if the requested attribute value is same as current setting
    if (this.b_SeparatorRuleHorz == b_Rule)
    {
      return;
    }

    this.b_SeparatorRuleHorz = b_Rule;

    // Repaint the heading and rows
    this.subfile_Heading.repaint();
    this.subfile_List.repaint();
  }

  /**
   * Install the subfile action listener which notifies the developer of events which occur
   */
  protected void setListeners(DSubfileActionListener dSfActionListener, DMouseMotionListener dSfMouseMotionListener)
  {
    // These listeners are attached to the scrollbars only when layoutContainer next recreates
    // them.
    d_SfActionListener = dSfActionListener;
    d_MouseMotionListener = dSfMouseMotionListener;
  }

  /**
   * setMultipleSelect method comment.
   */
  public void setMultipleSelect()
  {
    b_ExtendedSelect = false;
    b_MultipleSelect = true;
  }

  /**
   * setNumberOfFields method comment.
   */
  public void setNumberOfFields(int pi_NumberOfFields)
  {
    // Also makes this panel its own layout manager, creates the default Courier 12 list font and
    // the child components in add order, and creates the column and record vectors. The record
    // vector starts at 20 and grows by 10.
    i_NumberOfFields = pi_NumberOfFields;

    setLayout(this);
    font_Subfile = new Font("Courier", Font.PLAIN, 12);
    scrollbar_Horz = new Scrollbar(Scrollbar.HORIZONTAL);
    add(scrollbar_Horz);

    scrollbar_Vert = new Scrollbar(Scrollbar.VERTICAL);
    add(scrollbar_Vert);

    subfile_Heading = new SubfileHeading(this);
    add(subfile_Heading);

    subfile_List = new SubfileList(this);
    add(subfile_List);

    subfile_Toolbar = new SubfileToolbar(this);
    add(subfile_Toolbar);

    vector_SubfileColumns = new Vector<SubfileColumn>(i_NumberOfFields);
    vector_SubfileRecords = new Vector<SubfileRecord>(20, 10);
  }

  /**
   * setPreferredSize method comment.
   */
  public void setPreferredSize(int pi_Width, int pi_Height)
  {
    i_PreferredWidth = pi_Width;
    i_PreferredHeight = pi_Height;
  }

  /**
   * setRecordNumber method comment.
   */
  public boolean setRecordNumber(int pi_RecordNumber)
  {
    boolean b_RC = true;
    if (pi_RecordNumber > -1 && pi_RecordNumber < vector_SubfileRecords.size())
    {
      i_RecordNumber = pi_RecordNumber;
    }
    else
    {
      b_RC = false;
    }

    return b_RC;
  }

  /**
   * setRecordViewed method comment.
   */
  public boolean setRecordViewed(int pi_RecordNumber)
  {
    boolean b_RC = true;
    // Check for valid range
    if (pi_RecordNumber > -1 && pi_RecordNumber < vector_SubfileRecords.size())
    {
      subfile_List.setFirstVisibleRecord(pi_RecordNumber);
    }
    else
    {
      b_RC = false;
    }
    return b_RC;
  }

  /**
   * setRowBackgroundColor method comment.
   */
  public void setRowBackgroundColor(Color color)
  {
    SubfileRecord l_Record = null;

    if (i_RecordNumber >= 0 && i_RecordNumber < vector_SubfileRecords.size())
    {
      l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i_RecordNumber);
      l_Record.color_Background = color;

      // Loop through all of the cells in the record and set the cell color
      for (int i_Index = 0; i_Index < i_NumberOfFields; i_Index++)
      {
        l_Record.array_SubfileCells [i_Index].color_Background = color;
      }
      subfile_List.repaint();
    }
  }

  /**
   * setRowForegroundColor method comment.
   */
  public void setRowForegroundColor(Color color)
  {
    SubfileRecord l_Record = null;

    if (i_RecordNumber >= 0 && i_RecordNumber < vector_SubfileRecords.size())
    {
      l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i_RecordNumber);
      l_Record.color_Foreground = color;

      // Loop through all of the cells in the record and set the cell color
      for (int i_Index = 0; i_Index < i_NumberOfFields; i_Index++)
      {
        l_Record.array_SubfileCells [i_Index].color_Foreground = color;
      }
      subfile_List.repaint();
    }
  }

  /**
   * setSelectedRecord method comment.
   */
  public boolean setSelectedRecord(boolean b_Select)
  {
    boolean b_RC = false;

    // Uses the current record number, which may be -1.
    b_RC = subfile_List.setSelectedRecord(i_RecordNumber, b_Select);

    return b_RC;
  }

  /**
   * setSingleSelect method comment.
   */
  public void setSingleSelect()
  {
    b_ExtendedSelect = false;
    b_MultipleSelect = false;

    // Deselect all selected records
    subfile_List.setSelectedRecord(-1, false);

    // If the highlighted record is valid then select it
    if (subfile_List.i_FocusRecord != -1)
    {
      subfile_List.setSelectedRecord(subfile_List.i_FocusRecord, true);

      // Remember the new highlighted record because we may later have to change back to multiple select.
      i_SingleSelectedRecord = subfile_List.i_FocusRecord;
    }
  }

  /**
   * setSubfileRecord method comment.
   */
  public boolean setSubfileRecord(byte[] pi_Data)
  {
    boolean b_RC = false;

    if (i_RecordNumber >= 0 && i_RecordNumber < vector_SubfileRecords.size())
    {
      SubfileRecord l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i_RecordNumber);
      l_Record.setRecordData(pi_Data);

      // Update the subfile
      subfile_List.recordChanged(i_RecordNumber);
      b_RC = true;
    }
    return b_RC;
  }

  /**
   * setSubfileRecord method comment.
   */
  public boolean setSubfileRecord(String[] pari_Data)
  {
    boolean b_RC = false;

    if (i_RecordNumber >= 0 && i_RecordNumber < vector_SubfileRecords.size())
    {
      SubfileRecord l_Record = (SubfileRecord) vector_SubfileRecords.elementAt(i_RecordNumber);
      l_Record.setRecordData(pari_Data);

      // Update the subfile
      subfile_List.recordChanged(i_RecordNumber);
      b_RC = true;
    }
    return b_RC;
  }

  /**
   * setToolbarAttribute method comment.
   */
  public void setToolbarAttribute(boolean b_EnableActivation, boolean b_Show)
  {
    // Set on and off attributes
    b_EnableButtonsSelection = b_EnableActivation;
    // Only the flags are stored. The layout picks them up at the next layoutContainer call, for
    // example through showButtons.
    b_ShowButtons = b_Show;
  }

  /**
   * setVerticalRule method comment.
   */
  public void setVerticalRule(boolean b_Rule)
  {
    // just return if the requested attribute value is same as current setting
    if (this.b_SeparatorRuleVert == b_Rule)
    {
      return;
    }

    this.b_SeparatorRuleVert = b_Rule;

    // Repaint the heading and rows
    this.subfile_Heading.repaint();
    this.subfile_List.repaint();
  }

  /**
   * showButtons method comment.
   */
  public void showButtons(boolean b_Show)
  {
    b_ShowButtons = b_Show;
    this.layoutContainer(Subfile.this);
  }

  /**
   * showHeading method comment.
   */
  public void showHeading(boolean b_Show)
  {
    if (b_ColumnHeading != b_Show)
    {
      b_ColumnHeading = b_Show;
      layoutContainer(Subfile.this);
    }
  }

  /**
   * showValidationMessageBox method comment.
   */
  protected void showValidationMessageBox(int pi_ErrorID)
  {
  }

  /**
   *  sizeToFit method comment.
   */
  public void sizeToFit()
  {
    // Grows or shrinks the frame by the difference between the list's current height and the
    // height of its visible records. Example: 10 visible records of 16 pixels make 160, so a
    // 197-pixel list shrinks the frame by 37.
    int height = subfile_List.getSize().height;

    int newSubfileHeight = i_FontHeight * subfile_List.getNumberOfVisibleRecords();

    int heightDifference = newSubfileHeight - height;
    Dimension frameDimension = getSize();

    setSize(frameDimension.width, frameDimension.height + heightDifference);
    layoutContainer(Subfile.this);
  }

  /**
   * sortRecords method comment.
   */
  public void sortRecords(int pi_Column, boolean b_Ascending)
  {
    // Set the sort direction
    _sorter.setSortAscending(b_Ascending);

    // Removes the selection in the record
    subfile_List.selectRecord(-1, false, false, true);

    // Set single selected record to be none because we removed all the selections
    i_SingleSelectedRecord = -1;

    SubfileColumn l_SubfileColumn = null;

    // pi_Column is a data column. Data type 0 sorts numerically, and every other type sorts as
    // characters.
    l_SubfileColumn = (SubfileColumn) vector_SubfileColumns.elementAt(pi_Column);

    // Determine if numeric or character comparison
    if (l_SubfileColumn.as400_Field.field_Attributes.s_DataType == 0)
    {
      _sorter.setNumericFlag(true);
    }
    else
    {
      _sorter.setNumericFlag(false);
    }

    _sorter.sortRecords(pi_Column, vector_SubfileRecords);

    subfile_List.repaint();
  }

  /**
   *  Double-click on the toolbar
   */
  public void toolbarDoubleClicked()
  {
    // Ignored unless button activation is enabled; otherwise the toolbar's visibility flips and
    // the layout is redone.
    if (b_EnableButtonsSelection == true)
    {
      boolean b_NewToolbarState = !b_ShowButtons;
      showButtons(b_NewToolbarState);
    }
  }
}
