/*
 * Provides a runtime entry-field part that wraps an inner Swing text field (_ef) and exposes it to
 * the part runtime through named attributes. The constructor reads the part's design settings from
 * its PTextField record and applies them to _ef: colors, font, alignment, edit rules, tool tip and
 * context help. Attribute reads and writes arrive by name through getAttributeType and the get and
 * set value methods. These set oimRC.rc to 2 for names they do not handle and to 39 for rejected
 * values or invalid data. Focus gain is handled inline, while each focus loss starts a thread that
 * validates or formats before firing LOSTFOCUS, and text edits made through attributes fire
 * CHANGE.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.AS400EntryField;
import com.ibm.as400ad.util.FieldAttributes;
import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.util.FontTranslator;
import com.ibm.varpg.util.MessageResource;
import com.ibm.varpg.util.VColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.help.Map;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;

/**
 * A text field.
 */
public class DTextField extends AS400EntryField implements IDControl, FocusListener, Runnable
{
  /**
   * Action-link listeners; they stay null and are never attached unless the part defines at least
   * one action link.
   */
  private DMouseMotionListener d_MouseMotionListener = null;
  private DMouseListener       d_MouseListener = null;
  private DKeyListener         d_KeyListener = null;
  /**
   * Runtime record for this part; it supplies the design settings, the owning component and the
   * target of every event fired here.
   */
  private PartObject           part_Object = null;
  /**
   * Free text kept only for the USERDATA attribute, stored and returned without interpretation.
   */
  private String               str_UserData = new String();
  /**
   * When true, focusGained selects the whole text; set from the part at construction and by the
   * AUTOSELECT attribute.
   */
  private boolean              b_AutoSelect = false;
  /**
   * Set by CSRATEND; while false, each TEXT assignment moves the caret back to position 0.
   */
  private boolean              b_CursorAtEndOfField = false;
  /**
   * Custom message shown when validation fails; validationMessage overwrites it with its resolved
   * text or the resource default.
   */
  private String               str_ValidationMessage = new String();
  /**
   * The inner Swing field that receives display, focus and editing calls; it refers to the same
   * object as _tf or _pf, whichever the constructor found non-null.
   */
  private JTextField					 _ef = null;
  /**
   * True when the part uses the default font, which lets setFontToDefault copy the parent's font
   * later.
   */
  private boolean              b_InheritFont = false;
  /**
   * Read by run on focus loss: reapply the value and mark it formatted.
   */
  private boolean              b_FormatWhenLeave = false;	
  /**
   * Read by run on focus loss: reject invalid data with a message and send focus back to the
   * field.
   */
  private boolean              b_ValidateWhenLeave = false;  


  /**
   * Constructor.
   */
  
  public DTextField(PartObject part_Object)
  {
    // Stored first because the inner field receives it below through setPartObject.
    this.part_Object = part_Object;

    // The part's design record must be a PTextField; any other type fails this cast.
    PTextField ipc_Part = (PTextField) part_Object.ipc_Part;

    setBounds(ipc_Part.i_OriginX, ipc_Part.i_OriginY,
              ipc_Part.i_ExtentX, ipc_Part.i_ExtentY);

    // Must run before any use of _tf, _pf or _ef; whether the Style_unreadable bit is set in the
    // styles is the only argument.
    super.createField((ipc_Part.i_Styles & Style_unreadable) != 0);
    
    // _ef is bound to _tf when it exists, otherwise to _pf, and the same null test picks the
    // target of every later call not made on _ef.
    if ( _tf != null ) {
    	_ef = _tf;
    	_tf.setPartObject(this.part_Object);
    } else {
    	_ef = _pf;
    	_pf.setPartObject(this.part_Object);
    }

    if (!ipc_Part.b_Visible)
      _ef.setVisible(false);

    if (!ipc_Part.b_Enabled)
      _ef.setEnabled(false);

    // Colors are set only when the part overrides the default, so default-colored fields keep
    // their Swing defaults.
    if (!ipc_Part.b_DefaultForeColor)
      _ef.setForeground(VColor.colorFromInt(ipc_Part.i_ForeColor));

    if (!ipc_Part.b_DefaultBackColor)
      _ef.setBackground(VColor.colorFromInt(ipc_Part.i_BackColor));

    // A custom font is built from name, bold, italic and size; otherwise b_InheritFont records
    // that setFontToDefault may later copy the parent's font.
    if (!ipc_Part.b_DefaultFont)
    {
      Font font = FontTranslator.getFont(ipc_Part.str_FontName,
                                         ipc_Part.b_FontBold,
                                         ipc_Part.b_FontItalic,
                                         ipc_Part.i_FontSize);
      _ef.setFont(font);
    }
    else
      b_InheritFont = true;

    // Center is tested before right, so a style word with both bits (0x1 | 0x2 = 0x3) gives center
    // alignment; with neither bit, _ef keeps its default alignment.
    if ((ipc_Part.i_Styles & Style_centerAlign) != 0)
      _ef.setHorizontalAlignment(JTextField.CENTER);
    else if ((ipc_Part.i_Styles & Style_rightAlign) != 0)
      _ef.setHorizontalAlignment(JTextField.RIGHT);

    // The 3D border bit is tested in the extended style word, not in i_Styles.
    if ((ipc_Part.i_StylesExtended & ExtendedStyle_border3D) != 0)
      _ef.setBorder(BorderFactory.createLoweredBevelBorder());

    // When the tab-stop bit (0x10000) is clear in i_Styles, setTabStopOff is called on whichever
    // of _tf or _pf is in use.
    if ((ipc_Part.i_Styles & Style_tabStop) == 0)
    	if ( _tf != null )
    		_tf.setTabStopOff();
    	else
    		_pf.setTabStopOff();

    // The currency, decimal, edit code and thousand separator strings must each hold at least one
    // character, since only charAt(0) is passed and it throws on an empty string.
    setFieldAttributes(new FieldAttributes(ipc_Part.str_EditWord,
                              ipc_Part.str_ComparisonValue,
                              ipc_Part.str_CurrencySymbol.charAt(0),
                              ipc_Part.str_DecimalSymbol.charAt(0),
                              ipc_Part.str_EditCode.charAt(0),
                              ipc_Part.str_RangeMinimum,
                              ipc_Part.str_RangeMaximum,
                              ipc_Part.str_ThousandSeparator.charAt(0),
                              ipc_Part.i_ComparisonType,
                              ipc_Part.i_DataLength,
                              ipc_Part.i_DataType,
                              ipc_Part.i_DecimalPlaces,
                              ipc_Part.i_EditCodeParmType,
                              ipc_Part.i_EditType,
                              ipc_Part.i_ValidityCheckType,
                              ipc_Part.b_ReadOnly,
                              ipc_Part.b_CapsLock,
                              ipc_Part.str_OutputCurrencySymbol));

    // Initial text is the label encoded with the platform default charset, set through the
    // superclass so no CHANGE event fires, unlike the TEXT attribute setter.
    super.setByteArrayValue(ipc_Part.str_Label.getBytes());

    // b_CursorAtEndOfField is still false here, so the caret always starts at 0 after
    // construction.
    if (!b_CursorAtEndOfField)
      _ef.setCaretPosition(0);

    if (ipc_Part.i_NumberOfActionLinks > 0)
    {
      d_MouseMotionListener = new DMouseMotionListener(part_Object);
      _ef.addMouseMotionListener(d_MouseMotionListener);

      d_MouseListener = new DMouseListener(part_Object);
      _ef.addMouseListener(d_MouseListener);

      d_KeyListener = new DKeyListener(part_Object);
      _ef.addKeyListener(d_KeyListener);
    }

    // A null or empty design message leaves the empty string, which makes validationMessage fall
    // back to the resource message.
    if (ipc_Part.str_ValidationMessage != null &&
        ipc_Part.str_ValidationMessage.length() > 0)
      str_ValidationMessage = ipc_Part.str_ValidationMessage;

    if (ipc_Part.str_ToolTip != null &&
        ipc_Part.str_ToolTip.length() > 0)
    {
      String str_ToolTip = new String(ipc_Part.str_ToolTip);
      // A tip starting with an asterisk is replaced by the component's substitution string before
      // being set.
      if (str_ToolTip.toUpperCase().indexOf("*") == 0)
        str_ToolTip = this.part_Object.v_Component.getSubstitutionString(str_ToolTip);

      _ef.setToolTipText(str_ToolTip);
    }

    // The read-only flag also goes into the field attributes above; here it additionally makes _ef
    // uneditable.
    if (ipc_Part.b_ReadOnly)
      _ef.setEditable(false);

    if (ipc_Part.b_AutoSelect)
      b_AutoSelect = true;

    // Field exit is only switched on here; a false design flag makes no call.
    if (ipc_Part.b_FieldExit)
    	if ( _tf != null ) 
    		_tf.setFieldExit(true);
    	else
    		_pf.setFieldExit(true);

    // Copied for run, which reads both flags on every focus loss.
    b_ValidateWhenLeave = ipc_Part.b_ValidateWhenLeave;
    b_FormatWhenLeave = ipc_Part.b_FormatWhenLeave;

    // Remove the ENTER key binding from the field's keymap
    KeyStroke enter = KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 );
    _ef.getKeymap().removeKeyStrokeBinding( enter );

    // This object is the focus listener, driving focusGained and the thread that focusLost starts.
    _ef.addFocusListener(this);
    
    // Process help
    if (this.part_Object.v_Component._hb != null) {
    	// Reached only when the component's _hb is non-null; its _hs is then cast to a JavaHelp
    	// HelpSet.
    	HelpSet hs = (HelpSet)this.part_Object.v_Component._hs;
    	Map hm = hs.getLocalMap();
    	// Context help is attached only when the part id, as a decimal string, is a valid ID in
    	// the help set's local map, and it is registered on this outer component rather than on
    	// _ef.
    	if (hm.isValidID(String.valueOf(ipc_Part.i_Id), hs)) {
            CSH.setHelpSet(this, (HelpSet)this.part_Object.v_Component._hs);
    		CSH.setHelpIDString(this, String.valueOf(ipc_Part.i_Id));
    	}
    }
  }


  /*
   * If part is addPage()'d to notebook, don't complain
   */

  public void addPage(Object pageObj)
  {
  }


  /**
   * Marks the value as not formatted (run marks it formatted again when FormatWhenLeave is on),
   * selects all text if auto-select is on, then fires GOTFOCUS.
   */
  public void focusGained(FocusEvent event)
  {
    setValueFormated(false);

    if (b_AutoSelect)
      _ef.selectAll();

    DNullEvent vevent = new DNullEvent();
    part_Object.processVEvent("GOTFOCUS", vevent);
  }

  /**
   * Each focus loss starts its own thread running run, so this handler returns at once;
   * validation, formatting and the LOSTFOCUS event all happen there.
   */
  public synchronized void focusLost(FocusEvent event) {
	  (new Thread(this)).start();
  }
  /**
   * Return the type of named attribute.
   */

  public AttributeType getAttributeType(String attributeName,
                                        AccessType accessType,
                                        OimRC oimRC)
  {
    AttributeType v_Type = new AttributeType();

    // Each recognized name sets a type code on v_Type and, only when accessType is non-null, an
    // access code, so callers may pass null to learn the type alone.
    if (attributeName.compareTo("ALIGNMENT") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("AUTOSELECT") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("AUTOSCROLL") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("BACKCOLOR") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("BACKMIX") == 0)
    {
      v_Type.type = 3;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("BOTTOM") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("CAPSLOCK") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("COPY") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 2;
    }
    else if (attributeName.compareTo("CSRATEND") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 2;
    }
    else if (attributeName.compareTo("CUT") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 2;
    }
    else if (attributeName.compareTo("DATALENGTH") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 1;
    }
    else if (attributeName.compareTo("DATATYPE") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 1;
    }
    else if (attributeName.compareTo("DECIMALS") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 1;
    }
    else if (attributeName.compareTo("DELETE") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 2;
    }
    else if (attributeName.compareTo("DRAGENABLE") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("DROPENABLE") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("ENABLED") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("FOCUS") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("FIELDEXIT") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("FONTBOLD") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("FONTITALIC") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("FONTNAME") == 0)
    {
      v_Type.type = 3;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("FONTSIZE") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("FONTSTRIKE") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("FONTUNDER") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("FORECOLOR") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("FOREMIX") == 0)
    {
      v_Type.type = 3;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("HEIGHT") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("INSERTMODE") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 1;
    }
    else if (attributeName.compareTo("IOFIELD") == 0)
    {
      v_Type.type = 3;
      if (accessType != null)
        accessType.type = 1;
    }
    else if (attributeName.compareTo("LEFT") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("MASKED") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 1;
    }
    else if (attributeName.compareTo("PARENTNAME") == 0)
    {
      v_Type.type = 3;
      if (accessType != null)
        accessType.type = 1;
    }
    else if (attributeName.compareTo("PARTNAME") == 0)
    {
      v_Type.type = 3;
      if (accessType != null)
        accessType.type = 1;
    }
    else if (attributeName.compareTo("PARTTYPE") == 0)
    {
      v_Type.type = 3;
      if (accessType != null)
        accessType.type = 1;
    }
    else if (attributeName.compareTo("PASTE") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 2;
    }
    else if (attributeName.compareTo("READONLY") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("REFRESH") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 2;
    }
    else if (attributeName.compareTo("SHOWTIPS") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 2;
    }
    else if (attributeName.compareTo("TEXT") == 0)
    {
      // TEXT is the one attribute whose type depends on the field: data type 0 reports 5, any
      // other data type reports 4.
      v_Type.type = 4;
      if (as400_Field.field_Attributes.s_DataType == 0)
        v_Type.type = 5;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("TEXTEND") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("TEXTLENGTH") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 1;
    }
    else if (attributeName.compareTo("TEXTSTART") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("TEXTSELECT") == 0)
    {
      v_Type.type = 3;
      if (accessType != null)
        accessType.type = 1;
    }
    else if (attributeName.compareTo("TIPTEXT") == 0)
    {
      v_Type.type = 3;
      if (accessType != null)
        accessType.type = 2;
    }
    else if (attributeName.compareTo("TOP") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("USERDATA") == 0)
    {
      v_Type.type = 3;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("VISIBLE") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else if (attributeName.compareTo("WIDTH") == 0)
    {
      v_Type.type = 2;
      if (accessType != null)
        accessType.type = 3;
    }
    else
      oimRC.rc = 2;

    // Unknown names set rc 2 and still return a fresh AttributeType with its default type.
    return v_Type;
  }


  /**
   * Return the current background color.
   */

  public Color getBackground()
  {
    // Overridden so color reads come from the inner field rather than this outer component.
    return _ef.getBackground();
  }


  /**
   * Return named attribute value.
   */

  public byte[] getByteArrayValue(String attributeName, OimRC oimRC)
  {
    byte[] value = null;

    // Only TEXT is readable as bytes; any other name sets rc 2 and returns null.
    if (attributeName.compareTo("TEXT") == 0)
    {
      // Invalid data is never returned: rc becomes 39, a message box shows validationMessage, and
      // null comes back.
      if (isDataValid())
      {
        value = getByteArrayValue();

        /**
         * Two-byte character data is padded with DBCS spaces
         */
        String str_value = new String(value);
        // Padding applies to data type 2, and to data type 3 when the first character encodes to
        // two bytes in the default charset.
        if (as400_Field.field_Attributes.s_DataType == 2 ||
            (as400_Field.field_Attributes.s_DataType == 3 &&
             str_value.substring(0,1).getBytes().length == 2))
        {
          // The padded result is two bytes shorter than the data length; longer values are cut to
          // that size.
          byte[] bt_array = new byte[as400_Field.field_Attributes.s_DataLength - 2];
          int i = 0, j;


          // Copies until the value or the buffer ends, leaving i at the first free position.
          for (i=0; i<value.length && i<bt_array.length; i++)
          {
            bt_array[i] = value[i];
          }

          String str_spaceDBCS = new Character('\u3000').toString();
          byte[] bt_spaceDBCS = str_spaceDBCS.getBytes();
          int spaceLength = bt_spaceDBCS.length;

          // Fills with whole DBCS spaces only and never starts a partial one: with s_DataLength 10
          // the buffer has 8 bytes; a 4-byte value and a 2-byte U+3000 fill positions 4 to 7 with
          // two spaces, but a 3-byte encoding fills only 4 to 6 and byte 7 stays 0.
          while (i<bt_array.length && i+spaceLength-1<bt_array.length)
          {
            for (j=0; j<spaceLength; j++)
              bt_array[i++] = bt_spaceDBCS[j];
          }

          value = bt_array;
        }
      }
      else
      {
        oimRC.rc = 39;
        part_Object.v_Component.processMessageBox("0",
                                                  0,
                                                  0,
                                                  validationMessage(),
                                                  null,
                                                  null,
                                                  oimRC);
      }
    }
    else
      oimRC.rc = 2;

    return value;
  }

  
  /**
   * Set focus to this part.
   */

  public void getFocus()
  {
    // Focus requests go to the inner field, the component this object listens to for focus events.
    _ef.requestFocus();
  }


  /**
   * Return the current foreground color.
   */

  public Color getForeground()
  {
    return _ef.getForeground();
  }

    /**
   * Return named attribute value.
   */

  public int getIntValue(String attributeName, OimRC oimRC)
  {
    int value = 0;

    // LEFT, RIGHT and CENTER map to 1, 2 and 3, the same codes setIntValue accepts; any other
    // Swing alignment, such as LEADING, reads as 0.
    if (attributeName.compareTo("ALIGNMENT") == 0)
    {
      int i_Alignment = _ef.getHorizontalAlignment();

      if (i_Alignment == JTextField.LEFT)
        value = 1;
      else if (i_Alignment == JTextField.RIGHT)
        value = 2;
      else if (i_Alignment == JTextField.CENTER)
        value = 3;
    }
    else if (attributeName.compareTo("AUTOSCROLL") == 0)
    {
      // AUTOSCROLL, DRAGENABLE, DROPENABLE, FONTSTRIKE and FONTUNDER always read 0, and their
      // setters do nothing.
      value = 0;
    }
    else if (attributeName.compareTo("AUTOSELECT") == 0)
    {
      value = (b_AutoSelect) ? 1 : 0;
    }
    else if (attributeName.compareTo("BACKCOLOR") == 0)
    {
      value = VColor.colorToIndex(_ef.getBackground());
    }
    else if (attributeName.compareTo("BOTTOM") == 0)
    {
      // Computed from the outer bounds: y 80 and height 20 give BOTTOM 100; the BOTTOM setter
      // reverses this.
      value = getY() + getHeight();
    }
    else if (attributeName.compareTo("CAPSLOCK") == 0)
    {
    	if ( _tf != null)
    		value = (_tf.isConvertToUpperCase()) ? 1 : 0;
    	else
    		value = (_pf.isConvertToUpperCase()) ? 1 : 0;

    }
    else if (attributeName.compareTo("DATALENGTH") == 0)
    {
      // The data attributes are read from the field attributes held by the superclass's
      // as400_Field.
      value = as400_Field.field_Attributes.s_DataLength;
    }
    else if (attributeName.compareTo("DATATYPE") == 0)
    {
      value = as400_Field.field_Attributes.s_DataType;
    }
    else if (attributeName.compareTo("DECIMALS") == 0)
    {
      value = as400_Field.field_Attributes.s_DecimalPlaces;
    }
    else if (attributeName.compareTo("DRAGENABLE") == 0)
    {
      value = 0;
    }
    else if (attributeName.compareTo("DROPENABLE") == 0)
    {
      value = 0;
    }
    else if (attributeName.compareTo("ENABLED") == 0)
    {
      value = (_ef.isEnabled()) ? 1 : 0;
    }
    else if (attributeName.compareTo("FIELDEXIT") == 0)
    {
    	if ( _tf != null)
    		value = (_tf.isFieldExit()) ? 1 : 0;
    	else
    		value = (_pf.isFieldExit()) ? 1 : 0;

    }
    else if (attributeName.compareTo("FOCUS") == 0)
    {
    	value = (_ef.hasFocus()) ? 1 : 0;
    }
    else if (attributeName.compareTo("FONTBOLD") == 0)
    {
      value = (_ef.getFont().isBold()) ? 1 : 0;
    }
    else if (attributeName.compareTo("FONTITALIC") == 0)
    {
      value = (_ef.getFont().isItalic()) ? 1 : 0;
    }
    else if (attributeName.compareTo("FONTSIZE") == 0)
    {
      value = _ef.getFont().getSize();
    }
    else if (attributeName.compareTo("FONTSTRIKE") == 0)
    {
      value = 0;
    }
    else if (attributeName.compareTo("FONTUNDER") == 0)
    {
      value = 0;
    }
    else if (attributeName.compareTo("FORECOLOR") == 0)
    {
      value = VColor.colorToIndex(_ef.getForeground());
    }
    else if (attributeName.compareTo("HEIGHT") == 0)
    {
      value = this.getHeight();
    }
    else if (attributeName.compareTo("INSERTMODE") == 0)
    {
      // Insert mode always reads 1, and its setter does nothing.
      value = 1;
    }
    else if (attributeName.compareTo("LEFT") == 0)
    {
      value = this.getX();
    }
    else if (attributeName.compareTo("MASKED") == 0)
    {
      // MASKED reports 1 whenever _pf is non-null.
      value = (_pf != null) ? 1 : 0;
    }
    else if (attributeName.compareTo("READONLY") == 0)
    {
      // Inverse of editability, matching the READONLY setter.
      value = (_ef.isEditable()) ? 0 : 1;
    }
    else if (attributeName.compareTo("TEXTEND") == 0)
    {
      // reSelect first puts the stored selection back on an unfocused field so TEXTEND and
      // TEXTSTART can see it; with no selected text both read 0.
      reSelect();
      if (_ef.getSelectedText() != null)
        value = _ef.getSelectionEnd();
      else
        value = 0;
    }
    else if (attributeName.compareTo("TEXTLENGTH") == 0)
    {
      // Counts the characters of getDisplayedText on whichever inner field is in use.
      if (_tf != null)
        value = _tf.getDisplayedText().length();
      else
        value = _pf.getDisplayedText().length();
    }
    else if (attributeName.compareTo("TEXTSTART") == 0)
    {
      // TEXTSTART is 1-based while TEXTEND is not: selecting the first three characters reads
      // TEXTSTART 1 and TEXTEND 3.
      reSelect();
      if (_ef.getSelectedText() != null)
        value = _ef.getSelectionStart() + 1;
      else
        value = 0;
    }
    else if (attributeName.compareTo("TOP") == 0)
    {
      value = this.getY();
    }
    else if (attributeName.compareTo("VISIBLE") == 0)
    {
      value = (_ef.isVisible()) ? 1 : 0;
    }
    else if (attributeName.compareTo("WIDTH") == 0)
    {
      value = this.getWidth();
    }
    else
      oimRC.rc = 2;

    // Unknown names set rc 2 and return 0, which only the rc tells apart from a real 0.
    return value;
  }


  /**
   * Return named attribute value.
   */

  public String getStringValue(String attributeName, OimRC oimRC)
  {
    String value = null;

    if (attributeName.compareTo("BACKMIX") == 0)
    {
      // The MIX attributes are colors converted to and from strings by VColor.
      value = VColor.colorToString(_ef.getBackground());
    }
    else if (attributeName.compareTo("FONTNAME") == 0)
    {
      value = _ef.getFont().getName();
    }
    else if (attributeName.compareTo("FOREMIX") == 0)
    {
      value = VColor.colorToString(_ef.getForeground());
    }
    else if (attributeName.compareTo("IOFIELD") == 0)
    {
      // IOFIELD always answers TEXT.
      value = new String("TEXT");
    }
    else if (attributeName.compareTo("PARENTNAME") == 0)
    {
      // The part's names are returned as new String copies.
      value = new String(part_Object.str_ParentName);
    }
    else if (attributeName.compareTo("PARTNAME") == 0)
    {
      value = new String(part_Object.str_PartName);
    }
    else if (attributeName.compareTo("PARTTYPE") == 0)
    {
      value = new String(part_Object.str_PartType);
    }
    else if (attributeName.compareTo("TEXTSELECT") == 0)
    {
      reSelect();
      value = _ef.getSelectedText();
      // Returns an empty string, not null, when nothing is selected.
      if (value == null)
        value = new String("");
    }
    else if (attributeName.compareTo("USERDATA") == 0)
    {
      value = str_UserData;
    }
    else
      oimRC.rc = 2;

    // Unknown names set rc 2 and return null.
    return value;
  }


  /**
   * For notebook page compatiblity.
   * Return true if this is a notebook page, false if not.
   */

  public boolean isDNotebookPage()
  {
    return false;
  }


  /**
   * Return true if FieldExit attribute is set on, else false.
   */

  public boolean isFieldExit()
  {
    if (_tf != null)
      return _tf.isFieldExit();
    else
      return _pf.isFieldExit();
  }

  /**
   * Puts the selection reported by _tf or _pf (getSelBegin, getSelEnd) back onto _ef while _ef
   * lacks focus, so selection reads and CUT, COPY and DELETE still act on it; a focused field
   * keeps its live selection. The pair is skipped only when both ends are 0, so begin 2 and end 2,
   * a bare caret, is still applied.
   */
  private void reSelect()
  {
    if (! _ef.hasFocus())
    {
      int selBegin = 0, selEnd = 0;
      if (_tf != null)
      {
        selBegin = _tf.getSelBegin();
        selEnd = _tf.getSelEnd();
      }
      else
      {
        selBegin = _pf.getSelBegin();
        selEnd = _pf.getSelEnd();
      }
      if (selBegin != selEnd || selBegin != 0)
      {
        _ef.setSelectionStart(selBegin);
        _ef.setSelectionEnd(selEnd);
      }
    }
  }


  /**
   * Forwards resetSelection to whichever inner field is in use; CUT and DELETE call it after
   * changing the text.
   */
  private void resetSelection()
  {
    if (_tf != null)
      _tf.resetSelection();
    else
      _pf.resetSelection();
  }
  
  /**
   * Handles one focus loss on the thread started by focusLost and returns at once while the
   * runtime's _bEFIgnoreLostFocus flag is set. With ValidateWhenLeave on and invalid data, it
   * shows the validation message, puts focus back on the field and returns without firing
   * LOSTFOCUS. Otherwise it reformats when FormatWhenLeave is on, then fires LOSTFOCUS.
   */
  public void run() {
	  
	  if (part_Object.v_Component.oim_Rt._bEFIgnoreLostFocus) {
		  return;
	  } else {
		  if (b_ValidateWhenLeave && !isDataValid()) {
			  // Set before the message box, so any focus-loss run that starts while the box is up
			  // returns at the top.
			  part_Object.v_Component.oim_Rt._bEFIgnoreLostFocus = true;										
			  Color cr_background = _ef.getBackground();
			  Color cr_foreground = _ef.getForeground();
			  // Foreground and background are swapped for as long as the message box is shown and
			  // restored right after it.
			  _ef.setBackground(cr_foreground);
			  _ef.setForeground(cr_background);
			  part_Object.v_Component.processMessageBox("0", 0, 0, validationMessage(), null, null, new OimRC());
			  _ef.setBackground(cr_background);
			  _ef.setForeground(cr_foreground);
			  // Focus goes back to the invalid field and it is repainted now; the flag is cleared
			  // only after this, so the focus move cannot trigger another validation pass.
			  _ef.requestFocus();
			  _ef.paintImmediately(_ef.getVisibleRect());
			  part_Object.v_Component.oim_Rt._bEFIgnoreLostFocus = false;
			  return;
		  }
		  if (b_FormatWhenLeave) {
			  // Reassigns the text with its own value through the superclass setter, then marks it
			  // formatted; focusGained clears that mark again.
			  setStringValue(getStringValue());
			  setValueFormated(true);
		  }
		  
		  DNullEvent vevent = new DNullEvent();
		  part_Object.processVEvent("LOSTFOCUS", vevent);
	  }
  }
  /**
   * Set background color.
   */

  public void setBackground(Color color)
  {
    _ef.setBackground(color);
  }


  /**
   * Void method to implement IDControl interface method. 
   */

  public void setButtonGroup(ButtonGroup buttonGroup)
  {
  }


  /**
   * Set named attribute to specified value.
   */

  public void setByteArrayValue(String attributeName, byte[] value, OimRC oimRC)
  {
    // Unlike the constructor's initial text, assigning TEXT here fires CHANGE; the caret goes to 0
    // unless CSRATEND was set non-zero; other names set rc 2.
    if (attributeName.compareTo("TEXT") == 0)
    {
      super.setByteArrayValue(value);

      if (!b_CursorAtEndOfField)
        _ef.setCaretPosition(0);

      DNullEvent vevent = new DNullEvent();
      part_Object.processVEvent("CHANGE", vevent);
    }
    else
      oimRC.rc = 2;
  }


  /**
   * Set editability of text field.
   */

  public void setEditable(boolean editable)
  {
    _ef.setEditable(editable);
  }


  /**
   * Restore inherited font.
   */

  public void setFontToDefault()
  {
    // Only a field built with the default font follows its parent, and getParent must be non-null
    // when this runs.
    if (b_InheritFont)
      _ef.setFont(getParent().getFont());
  }


  /**
   * Set foreground color.
   */

  public void setForeground(Color color)
  {
    _ef.setForeground(color);
  }


  /**
   * Set named attribute to specified value.
   */

  public void setIntValue(String attributeName, int value, OimRC oimRC)
  {
    // Codes 1, 2 and 3 select left, right and center; any other value sets rc 39 and, through the
    // check below, leaves alignment unchanged.
    if (attributeName.compareTo("ALIGNMENT") == 0)
    {
      int i_Alignment = JTextField.LEFT;
      if (value == 1)
        i_Alignment = JTextField.LEFT;
      else if (value == 2)
        i_Alignment = JTextField.RIGHT;
      else if (value == 3)
        i_Alignment = JTextField.CENTER;
      else
        oimRC.rc = 39;

      if (oimRC.rc != 39)
        _ef.setHorizontalAlignment(i_Alignment);
    }
    else if (attributeName.compareTo("AUTOSCROLL") == 0)
    {
    }
    else if (attributeName.compareTo("AUTOSELECT") == 0)
    {
      // Any positive value turns auto-select on; 0 or a negative value turns it off.
      b_AutoSelect = value > 0;
    }
    else if (attributeName.compareTo("BACKCOLOR") == 0)
    {
      // Only color indexes 0 to 15 are accepted; others set rc 39 and leave the color unchanged.
      if (value >= 0 && value <= 15)
      {
        _ef.setBackground(VColor.colorFromIndex(value));
        _ef.repaint();
      }
      else
        oimRC.rc = 39;
    }
    else if (attributeName.compareTo("BOTTOM") == 0)
    {
      // Moves the top so the bottom edge lands on value: height 20 and BOTTOM 100 give y 80.
      Dimension dim = getSize();
      Point loc = getLocation();
      loc.y = value - dim.height;
      // The inner field is hidden during the move and shown again only if it was visible before,
      // so a hidden field stays hidden.
      boolean visible = _ef.isVisible();
      if (visible)
        _ef.setVisible(false);
      setLocation(loc);
      if (visible)
        _ef.setVisible(true);
    }
    else if (attributeName.compareTo("CAPSLOCK") == 0)
    {
      if (_tf != null)
        _tf.setConvertToUpperCase(value > 0);
      else
        _pf.setConvertToUpperCase(value > 0);
    }
    else if (attributeName.compareTo("COPY") == 0)
    {
      // Commands such as COPY act only on value 1; any other value does nothing and leaves rc
      // unchanged.
      if (value == 1)
      {
      	reSelect();
        _ef.copy();
      }
    }
    else if (attributeName.compareTo("CSRATEND") == 0)
    {
      // Any non-zero value stops later TEXT assignments from moving the caret to 0.
      if (value == 0)
        b_CursorAtEndOfField = false;
      else
        b_CursorAtEndOfField = true;
    }
    else if (attributeName.compareTo("CUT") == 0)
    {
      if (value == 1)
      {
        // The stored selection is put back before cutting so the command works on an unfocused
        // field; then the selection is reset, the data marked changed and CHANGE fired.
        reSelect();
        _ef.cut();
        resetSelection();
        if (_tf != null)
          _tf.setDataChanged();
        else
          _pf.setDataChanged();
        DNullEvent vevent = new DNullEvent();
        part_Object.processVEvent("CHANGE", vevent);
      }
    }
    else if (attributeName.compareTo("DELETE") == 0)
    {
      if (value == 1)
      {
      	// Deletes by replacing the restored selection with an empty string, then follows the same
      	// reset, mark and CHANGE steps as CUT.
      	reSelect();
        _ef.replaceSelection(new String(""));
        resetSelection();
        if (_tf != null)
          _tf.setDataChanged();
        else
          _pf.setDataChanged();
        DNullEvent vevent = new DNullEvent();
        part_Object.processVEvent("CHANGE", vevent);
      }
    }
    else if (attributeName.compareTo("DRAGENABLE") == 0)
    {
    }
    else if (attributeName.compareTo("DROPENABLE") == 0)
    {
    }
    else if (attributeName.compareTo("ENABLED") == 0)
    {
      _ef.setEnabled(value > 0);
    }
    else if (attributeName.compareTo("FIELDEXIT") == 0)
    {
      boolean fieldExit = value > 0;

      if (_tf != null)
        _tf.setFieldExit(fieldExit);
      else
        _pf.setFieldExit(fieldExit);
    }
    else if (attributeName.compareTo("FOCUS") == 0)
    {
      // If focus has not arrived by the time requestFocus returns, _ef is stored in the
      // component's _focus; any value other than 1 sets rc 39.
      if (value == 1)
      {
        _ef.requestFocus();
        if (! _ef.hasFocus())
        	part_Object.v_Component._focus = _ef; 
      }
      else
        oimRC.rc = 39;
    }
    else if (attributeName.compareTo("FONTBOLD") == 0 ||
             attributeName.compareTo("FONTITALIC") == 0)
    {
      Font font = _ef.getFont();
      int i_Style = font.getStyle();

      // Only one style bit changes: PLAIN with FONTBOLD 1 becomes BOLD, and BOLD|ITALIC with
      // FONTITALIC 0 becomes BOLD.
      if (attributeName.compareTo("FONTBOLD") == 0)
      {
        if (value == 0)
          i_Style &= ~Font.BOLD;
        else
          i_Style |= Font.BOLD;
      }
      else
      {
        if (value == 0)
          i_Style &= ~Font.ITALIC;
        else
          i_Style |= Font.ITALIC;
      }

      // A new Font is built because Font objects are immutable; name and size are kept.
      Font font2 = new Font(font.getName(), i_Style, font.getSize());
      _ef.setFont(font2);
      _ef.repaint();
    }
    else if (attributeName.compareTo("FONTSIZE") == 0)
    {
      Font font = _ef.getFont();
      // The value becomes the point size with no range check.
      Font font2 = new Font(font.getName(), font.getStyle(), value);
      _ef.setFont(font2);
      _ef.repaint();
    }
    else if (attributeName.compareTo("FONTSTRIKE") == 0 ||
             attributeName.compareTo("FONTUNDER") == 0)
    {
    }
    else if (attributeName.compareTo("FORECOLOR") == 0)
    {
      if (value >= 0 && value <= 15)
      {
        _ef.setForeground(VColor.colorFromIndex(value));
        _ef.repaint();
      }
      else
        oimRC.rc = 39;
    }
    else if (attributeName.compareTo("HEIGHT") == 0)
    {
      // Height must be non-negative or rc becomes 39; the outer component and _ef both get the new
      // size, with the same hide-and-restore of visibility as a move.
      if (value >= 0)
      {
        Dimension dim = getSize();
        dim.height = value;
        boolean visible = _ef.isVisible();
        if (visible)
          _ef.setVisible(false);
        setSize(dim);
        _ef.setSize(dim);
        if (visible)
          _ef.setVisible(true);
      }
      else
        oimRC.rc = 39;
    }
    else if (attributeName.compareTo("INSERTMODE") == 0)
    {
    }
    else if (attributeName.compareTo("LEFT") == 0)
    {
      Point loc = getLocation();
      loc.x = value;
      boolean visible = _ef.isVisible();
      if (visible)
        _ef.setVisible(false);
      setLocation(loc);
      if (visible)
        _ef.setVisible(true);
    }
    else if (attributeName.compareTo("PASTE") == 0)
    {
      // PASTE works on the live caret or selection without reSelect, unlike CUT and DELETE, and
      // then marks the data changed and fires CHANGE.
      if (value == 1)
      {
        _ef.paste();
        if (_tf != null)
          _tf.setDataChanged();
        else
          _pf.setDataChanged();
        DNullEvent vevent = new DNullEvent();
        part_Object.processVEvent("CHANGE", vevent);
      }
    }
    else if (attributeName.compareTo("READONLY") == 0)
    {
      // Positive values make the field read-only; 0 or negative values make it editable.
      _ef.setEditable(value <= 0);
    }
    else if (attributeName.compareTo("REFRESH") == 0)
    {
      // Repaints this component at once, using _ef's visible rectangle as the region.
      if (value == 1)
        this.paintImmediately(_ef.getVisibleRect());
    }
    else if (attributeName.compareTo("SHOWTIPS") == 0)
    {
      if (value == 1)
        showToolTips(true);
      else if (value == 0)
        showToolTips(false);
      else
        oimRC.rc = 39;
    }
    else if (attributeName.compareTo("TEXTEND") == 0)
    {
      // Selection ends are set directly on _ef: TEXTSTART takes the 1-based start, so 1 selects
      // from the first character, while TEXTEND takes the end as given.
      _ef.setSelectionEnd(value);
    }
    else if (attributeName.compareTo("TEXTSTART") == 0)
    {
      _ef.setSelectionStart(value-1);
    }
    else if (attributeName.compareTo("TOP") == 0)
    {
      Point loc = getLocation();
      loc.y = value;
      boolean visible = _ef.isVisible();
      if (visible)
        _ef.setVisible(false);
      setLocation(loc);
      if (visible)
        _ef.setVisible(true);
    }
    else if (attributeName.compareTo("VISIBLE") == 0)
    {
      // Visibility applies to the inner field only, not to this outer component.
      _ef.setVisible(value > 0);
    }
    else if (attributeName.compareTo("WIDTH") == 0)
    {
      if (value >= 0)
      {
        Dimension dim = getSize();
        dim.width = value;
        boolean visible = _ef.isVisible();
        if (visible)
          _ef.setVisible(false);
        setSize(dim);
        _ef.setSize(dim);
        if (visible)
          _ef.setVisible(true);
      }
      else
        oimRC.rc = 39;
    }
    else
      oimRC.rc = 2;
  }


  /**
   * Void method to implement IDControl interface method. 
   */

  public void setPageContent(Component component)
  {
  }
  
  /**
   * Set named attribute to specified value.
   */

  public void setStringValue(String attributeName, String value, OimRC oimRC)
  {
    if (attributeName.compareTo("BACKMIX") == 0)
    {
      _ef.setBackground(VColor.colorFromString(value));
      _ef.repaint();
    }
    else if (attributeName.compareTo("FONTNAME") == 0)
    {
      // A new font name keeps the current bold, italic and size.
      Font fontOld = _ef.getFont();
      Font fontNew = FontTranslator.getFont(value,
                                             fontOld.isBold(),
                                             fontOld.isItalic(),
                                             fontOld.getSize());
      _ef.setFont(fontNew);
      _ef.repaint();
    }
    else if (attributeName.compareTo("FOREMIX") == 0)
    {
      _ef.setForeground(VColor.colorFromString(value));
      _ef.repaint();
    }
    else if (attributeName.compareTo("TIPTEXT") == 0)
    {
      // An empty tip text is ignored and the current tip stays; a leading asterisk triggers
      // substitution as in the constructor.
      if (value.length() > 0)
      {
        String str_ToolTip = new String(value);
        if (str_ToolTip.toUpperCase().indexOf("*") == 0)
          str_ToolTip = part_Object.v_Component.getSubstitutionString(str_ToolTip);

        _ef.setToolTipText(str_ToolTip);
      }
    }
    else if (attributeName.compareTo("USERDATA") == 0)
    {
      str_UserData = new String(value);
    }
    else
      oimRC.rc = 2;
  }


  /**
   * Void method to implement IDControl interface method. 
   */

  public void setVoidValue(String attributeName, OimRC oimRC)
  {
    // Every name reports rc 2; this part accepts no void attribute calls.
    oimRC.rc = 2;
  }


  /**
   * Turn tool tips on or off.
   */

  public void showToolTips(boolean showTips)
  {
    // Registering _ef with the shared ToolTipManager turns its tips on; unregistering turns them
    // off.
    if (showTips)
      ToolTipManager.sharedInstance().registerComponent(_ef);
    else
      ToolTipManager.sharedInstance().unregisterComponent(_ef);
  }


  /**
   * Return user-defined validation message.
   */

  public String validationMessage()
  {
    // Blanks at both ends are trimmed; a message starting with an asterisk is resolved through
    // substitution, and an empty one falls back to the resource string keyed FVD0009I.
    String valMsg = str_ValidationMessage.trim();
    if (valMsg.length() > 0)
    {
      if (valMsg.toUpperCase().indexOf("*") == 0)
        valMsg = part_Object.v_Component.getSubstitutionString(valMsg);
      // The resolved text is written back, so later calls start from it instead of the design
      // message.
      str_ValidationMessage = valMsg;
    }
    else
    {
      MessageResource msg = new MessageResource(part_Object.v_Component.oim_Rt,null);
      valMsg = msg.getString("FVD0009I");
      str_ValidationMessage = valMsg;
    }

    return valMsg;
  }

  
  /**
   * Bit masks tested against the part's i_Styles (Style_ names) and i_StylesExtended
   * (ExtendedStyle_ names); the two words are separate, so equal values such as 0x1 in each do not
   * clash.
   */
  private static int ExtendedStyle_autoTab = 0x00000002;
  private static int ExtendedStyle_border3D = 0x00000200;
  private static int ExtendedStyle_leftAlign = 0x00000001;
  private static int Style_centerAlign = 0x00000001;
  private static int Style_rightAlign = 0x00000002;
  private static int Style_unreadable = 0x00000020;
  private static int Style_tabStop = 0x00010000;

}
