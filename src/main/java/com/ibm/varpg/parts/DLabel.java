/*
 * Builds a Swing label from a PLabel part description and then acts as that part's property
 * interface for the runtime engine. The constructor reads position, colors, font, alignment bits,
 * border, opacity, edit formatting, tooltip, mouse listeners and help ID from the part. It also
 * wraps the label value in an AS400Field that formats it. getAttributeType tells callers each
 * property's kind and access; the typed getters and setters then read or change Swing state by
 * property name, setting OimRC.rc to 2 for an unknown name and, in setIntValue, to 39 for an
 * out-of-range value. Label text passes through the AS400Field, substitution and mnemonic '&'
 * handling before it reaches setText.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.AS400Field;
import com.ibm.as400ad.util.FieldAttributes;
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

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * In situations where only a String needs to be displayed
 */

public class DLabel extends JLabel implements IDControl{

  /**
   * Holds the label's value and edit attributes. The LABEL property reads and writes go through
   * it, and getAttributeType consults its data type.
   */
  private AS400Field as400_Field = null;
  private DMouseMotionListener d_MouseMotionListener = null;
  private DMouseListener d_MouseListener = null;
  /**
   * Supplies the PLabel description (ipc_Part), the owning component used for substitution and
   * help, and the names reported by getStringValue.
   */
  private PartObject part_Object = null;
  private String str_UserData = new String();
  /**
   * Label text kept for the mnemonic case, where getByteArrayValue returns these bytes instead of
   * the field's own value.
   */
  private String str_Label = new String();

  /**
   * Bit masks tested against PLabel.i_StylesExtended; the constructor and the mnemonic checks
   * combine them with a bitwise AND.
   */
  private static int ExtendedStyle_border3D    = 0x200;
  private static int ExtendedStyle_bottom      = 0x400000;
  private static int ExtendedStyle_vertCenter  = 0x200000;
  private static int ExtendedStyle_top         = 0x2;
  private static int ExtendedStyle_left        = 0x1;
  private static int ExtendedStyle_fillBackground = 0x00000080;
  private static int ExtendedStyle_halftone    = 0x00000040;
  private static int ExtendedStyle_mnemonic    = 0x00000010;
  private static int ExtendedStyle_strikeout   = 0x00000008;
  private static int ExtendedStyle_underscore  = 0x00000004;

  /**
   * Bit masks tested against PLabel.i_Styles for horizontal alignment; center is tested first, so
   * it wins when both bits are set.
   */
  private static int Style_center = 0x1;
  private static int Style_right  = 0x2;

  /**
   * Assumes part_Object.ipc_Part is a PLabel and that the currency, decimal, edit code and
   * separator strings are non-empty, since charAt(0) is read from each.
   */
  public DLabel(PartObject part_Object){
    this.part_Object = part_Object;
    PLabel ipc_Part = (PLabel)part_Object.ipc_Part;

    //SET THE VISIBILITY OF THE FIELD
    if(!ipc_Part.b_Visible) setVisible(false);

    //SET BOUNDS
    setBounds(ipc_Part.i_OriginX, ipc_Part.i_OriginY, ipc_Part.i_ExtentX, ipc_Part.i_ExtentY);

    //SET COLORS IF NECESSARY
    if(!ipc_Part.b_DefaultForeColor) this.setForeground(VColor.colorFromInt(ipc_Part.i_ForeColor));
    // Colors are applied only when the part overrides the defaults; otherwise the label keeps what
    // Swing gives it.
    if(!ipc_Part.b_DefaultBackColor) this.setBackground(VColor.colorFromInt(ipc_Part.i_BackColor));

    //SET FONTS IF NECESSARY
    if(!ipc_Part.b_DefaultFont){
      setFont(FontTranslator.getFont(ipc_Part.str_FontName, ipc_Part.b_FontBold, ipc_Part.b_FontItalic, ipc_Part.i_FontSize));
    } else {
      // A null font makes the label inherit its font from its container.
      setFont(null); //USE DEFAULT FONT
    }

    //SET ALIGNMENT
    if((ipc_Part.i_Styles & Style_center)!= 0)
      setHorizontalAlignment(this.CENTER);
    else
      if((ipc_Part.i_Styles & Style_right)!= 0) setHorizontalAlignment(this.RIGHT);
    // Top is tested before bottom, so top wins if both bits are set; with neither bit set, the
    // label keeps JLabel's default centered vertical alignment.
    if((ipc_Part.i_StylesExtended & ExtendedStyle_top)!= 0)
       setVerticalAlignment(this.TOP);
    else
      if((ipc_Part.i_StylesExtended & ExtendedStyle_bottom)!= 0) setVerticalAlignment(this.BOTTOM);

    //SET BORDER
    if((ipc_Part.i_StylesExtended & ExtendedStyle_border3D)!=0)
       setBorder(BorderFactory.createLoweredBevelBorder());

    //SET BACKGROUNDS
    if((ipc_Part.i_StylesExtended & ExtendedStyle_fillBackground)!=0)
      setOpaque(true);
    else
      setOpaque(false);

    //CONSTRUCT THE FIELD ATTRIBUTES OBJECT
    FieldAttributes attributes = new FieldAttributes(
                                                     ipc_Part.str_EditWord
                                                    ,ipc_Part.str_CurrencySymbol.charAt(0)
                                                    ,ipc_Part.str_DecimalSymbol.charAt(0)
                                                    ,ipc_Part.str_EditCode.charAt(0)
                                                    ,ipc_Part.str_ThousandSeparator.charAt(0)
                                                    , ipc_Part.i_DataLength
                                                    , ipc_Part.i_DataType
                                                    , ipc_Part.i_DecimalPlaces
                                                    , ipc_Part.i_EditCodeParmType
                                                    , ipc_Part.i_EditType
                                                    , ipc_Part.str_OutputCurrencySymbol
                                                    );
    //SETUP THIS FIELD'S AS400FIELD OBJECT
    this.as400_Field = new AS400Field(attributes);
    // A non-empty label is formatted and shown; an empty one only clears the field's value and
    // leaves the label text untouched.
    if(ipc_Part.str_Label != null && ipc_Part.str_Label.length() > 0){
      // This assignment replaces whatever getRealLabel stored in str_Label, so after construction
      // str_Label holds the displayed text with the first '&' removed.
      str_Label = getRealLabel(ipc_Part.str_Label);
      setText(str_Label);
    } else {
      as400_Field.setValue(new String(""));
    }

    if(ipc_Part.str_ToolTip!=null && ipc_Part.str_ToolTip.length()>0){
      String tip = new String(ipc_Part.str_ToolTip);
      // Only a tip whose first character is '*' is passed to the component's substitution lookup;
      // any other tip is used as given.
      if(tip.toUpperCase().indexOf("*")==0){
        tip = part_Object.v_Component.getSubstitutionString(tip);
      }
      this.setToolTipText(tip);
    }

    // Mouse listeners are attached only when the part has action links, so labels without links
    // get no mouse event handling.
    if(ipc_Part.i_NumberOfActionLinks > 0){
      //if this is the case, add ML
      d_MouseMotionListener = new DMouseMotionListener(part_Object);
      this.addMouseMotionListener(d_MouseMotionListener);
      d_MouseListener = new DMouseListener(part_Object);
      this.addMouseListener(d_MouseListener);
    }

    /**
     * HELP SUPPORT
     */
    if(part_Object.v_Component._hb != null){
      // Help is registered only when the component has a help broker and the part's numeric ID, as
      // a string, is a valid ID in the help set's local map.
      HelpSet hs = (HelpSet)part_Object.v_Component._hs;
      if(hs.getLocalMap().isValidID(""+ipc_Part.i_Id, hs)){
        CSH.setHelpSet(this, (HelpSet)part_Object.v_Component._hs);
        CSH.setHelpIDString(this, ""+ipc_Part.i_Id);
      }
    }
  }

  /**
   * Does nothing for a label; it exists to satisfy IDControl.
   */
  public void addPage(Object object){}


  /**
   * Get attribute type and access for a given property
   *
   * @param str_Property java.lang.String - name of property
   * @param accessType AccessType - AccessType object that this Method will
   *                                fill with the access (1 get, 2 set, 3 getset), may be null
   * @param exception OimRC - rc is set to 2 if property name does not match a property for this IDControl
   * @return AttributeType - type of attribute for this IDControl
   */
  public AttributeType getAttributeType( java.lang.String str_Property , AccessType accessType , OimRC exception ) {
        // Defaults are returned even for an unknown property, in which case only exception.rc
        // tells the caller the name is not recognized.
        AttributeType attributeType = new AttributeType();
        if(str_Property.compareTo("ALIGNMENT")==0){
          // Type codes used here: 2 value, 3 string, 4 byte array; access codes: 1 get, 2 set, 3
          // getset. Each name listed here must also be handled by the matching getter or setter.
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("BACKCOLOR")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("BACKMIX")==0){
          attributeType.type=3 ; // string
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("BOTTOM")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("DATALENGTH")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=1 ; // get
        } else
        if(str_Property.compareTo("DATATYPE")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=1 ; // get
        } else
        if(str_Property.compareTo("DECIMALS")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=1 ; // get
        } else
        if(str_Property.compareTo("DRAGENABLE")==0){
          attributeType.type=2 ;// value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("DROPENABLE")==0){
          attributeType.type=2 ; // value
          if(accessType!=null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("ENABLED")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("FONTBOLD")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("FONTITALIC")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("FONTNAME")==0){
          attributeType.type=3 ; // string
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("FONTSIZE")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("FONTSTRIKE")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("FONTUNDER")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("FORECOLOR")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("FOREMIX")==0){
          attributeType.type=3 ; // String
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("HEIGHT")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("IOFIELD")==0){
          attributeType.type=3 ; // string
          if(accessType!= null) accessType.type=1 ; // get
        } else
        if(str_Property.compareTo("LABEL")==0){
          attributeType.type=4 ; // byte array
          // LABEL is reported as type 5 instead of 4 when the field's data type is 0.
          if(as400_Field.field_Attributes.s_DataType == 0) attributeType.type=5;
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("LEFT")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("PARENTNAME")==0){
          attributeType.type=3 ; // string
          if(accessType!= null) accessType.type=1 ; // get
        } else
        if(str_Property.compareTo("PARTNAME")==0){
          attributeType.type=3 ; // string
          if(accessType!= null) accessType.type=1 ; // get
        } else
        if(str_Property.compareTo("PARTTYPE")==0){
          attributeType.type=3 ; // string
          if(accessType!= null) accessType.type=1 ; // get
        } else
        if(str_Property.compareTo("REFRESH")==0){
          // REFRESH, SHOWTIPS and TIPTEXT are set-only, so they have no branch in any getter.
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=2 ; // set
        } else
        if(str_Property.compareTo("SHOWTIPS")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=2 ; // set
        } else
        if(str_Property.compareTo("TIPTEXT")==0){
          attributeType.type=3 ; // string
          if(accessType!= null) accessType.type=2 ; // set
        } else
        if(str_Property.compareTo("TOP")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("VISIBLE")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("WIDTH")==0){
          attributeType.type=2 ; // value
          if(accessType!= null) accessType.type=3 ; // getset
        } else
        if(str_Property.compareTo("USERDATA")==0){
          attributeType.type=3 ; // string
          if(accessType!= null) accessType.type=3 ; // getset
        } else {
          // Unmatched names are flagged with rc 2; accessType is left unchanged.
          exception.rc=2;
        }

    return attributeType;

  }

  /**
   * Returns null with rc 2 for any property other than LABEL.
   */
  public byte[] getByteArrayValue( java.lang.String str_Property , OimRC exception ) {
      byte[] bytes = null;

      if(str_Property.compareTo("LABEL")==0){
        //GET THE VALUE
        bytes = as400_Field.getByteArrayValue();
        //DETERMINE IF THIS WAS SET VIA MNEMONIC
        if((((PLabel)part_Object.ipc_Part).i_StylesExtended & ExtendedStyle_mnemonic) != 0) {
          // With the mnemonic style, the bytes come from str_Label in the default charset rather
          // than from the field, so any '&' kept there is returned as well.
          bytes = str_Label.getBytes();
        }

        String str = new String(bytes);

        // Padding applies for data type 2, or for data type 3 when the first character encodes to
        // two bytes in the default charset.
        if(as400_Field.field_Attributes.s_DataType == 2||(as400_Field.field_Attributes.s_DataType == 3&&str.length()>0&&str.substring(0,1).getBytes().length==2)){
          //GO RIGHT PAD WITH DB SPACES
          byte[] newBytes = new byte[as400_Field.field_Attributes.s_DataLength - 2];
          int i;
          //basically, we'll just go through and copy the old values over
          for(i = 0; i < bytes.length && i < newBytes.length; i++){
            newBytes[i] = bytes[i];
          }
          //and pad it with DB spaces
          String padString = (new Character('\u3000')).toString();
          // The double-byte space is encoded with the default charset, so its byte count depends
          // on the platform encoding.
          byte[] byteArray = padString.getBytes();    //the size of a DB space (3 bytes, for example)

          int j = byteArray.length;
          // Only whole double-byte spaces are written. Example with a 3-byte space: data length 12
          // gives 10 bytes, 4 copied, spaces at 4 to 6 and 7 to 9, and the loop stops at 10. With
          // 11 bytes, the last byte stays 0.
          while(i < newBytes.length && (i+ j - 1) < newBytes.length){
            for(int k = 0; k < j; k++){
              newBytes[i++] = byteArray[k];
            }
          }

          bytes = newBytes;
        }

      } else {
        exception.rc = 2;
      }
      return bytes;
  }

  /**
   * Returns 0 with rc 2 for an unknown property; several properties return a fixed 0 and ignore
   * the label's state.
   */
  public int getIntValue( java.lang.String str_Property , OimRC exception ) {

      int result=0;

      if(str_Property.compareTo("ALIGNMENT")==0){
        // Maps LEFT to 1, RIGHT to 2 and CENTER to 3. Any other Swing alignment, such as JLabel's
        // default LEADING, leaves the result at 0.
        int i = this.getHorizontalAlignment();
        if(i==this.LEFT) result=1; else
          if(i==this.RIGHT) result=2; else
            if(i==this.CENTER) result=3;
      } else
      if(str_Property.compareTo("BACKCOLOR")==0){
        result = VColor.colorToIndex(this.getBackground());
      } else
      if(str_Property.compareTo("BOTTOM")==0){
        // Bottom edge in parent coordinates: y 10 with height 20 gives 30.
        result = getY() + getHeight();
      } else
      if(str_Property.compareTo("DATALENGTH")==0){
        result = as400_Field.field_Attributes.s_DataLength;
      } else
      if(str_Property.compareTo("DATATYPE")==0){
        result = as400_Field.field_Attributes.s_DataType;
      } else
      if(str_Property.compareTo("DECIMALS")==0){
        result = as400_Field.field_Attributes.s_DecimalPlaces;
      } else
      if(str_Property.compareTo("DRAGENABLE")==0){
        result = 0;
      } else
      if(str_Property.compareTo("DROPENABLE")==0){
        result = 0;
      } else
      if(str_Property.compareTo("ENABLED")==0){
        if(this.isEnabled()) result = 1; else result = 0;
      } else
      if(str_Property.compareTo("FONTBOLD")==0){
        // FONTBOLD, FONTITALIC and FONTSIZE read the current font directly, so they reflect any
        // changes made through setIntValue or setStringValue.
        result = this.getFont().isBold()?1:0;
      } else
      if(str_Property.compareTo("FONTITALIC")==0){
        result = this.getFont().isItalic()?1:0;
      } else
      if(str_Property.compareTo("FONTSIZE")==0){
        result = this.getFont().getSize();
      } else
      if(str_Property.compareTo("FONTSTRIKE")==0){
        result = 0;
      } else
      if(str_Property.compareTo("FONTUNDER")==0){
        result = 0;
      } else
      if(str_Property.compareTo("FORECOLOR")==0){
        result = VColor.colorToIndex(this.getForeground());
      } else
      if(str_Property.compareTo("HEIGHT")==0){
        result = this.getHeight();
      } else
      if(str_Property.compareTo("LEFT")==0){
        result = this.getX();
      } else
      if(str_Property.compareTo("TOP")==0){
        result = this.getY();
      } else
      if(str_Property.compareTo("VISIBLE")==0){
        if(this.isVisible()) result = 1; else result = 0;
      } else
      if(str_Property.compareTo("WIDTH")==0){
        result = this.getWidth();
      } else {
        exception.rc=2;
      }

      return result;
  }

  /**
   * Runs the text through substitution, then through the AS400Field's formatting, and returns the
   * formatted text. With the mnemonic style, the first '&' is removed and the character after it
   * becomes the mnemonic.
   */
  public String getRealLabel(String str){
    str = part_Object.v_Component.getSubstitutionString(str);
    as400_Field.setValue(str);
    // The buffer starts from the formatted value, not from the raw input, so edit codes and words
    // apply before any mnemonic handling.
    StringBuffer sb = new StringBuffer(as400_Field.str_Formatted);
    if((((PLabel)part_Object.ipc_Part).i_StylesExtended & ExtendedStyle_mnemonic) != 0){
      // The formatted text is stored here with its '&' intact; the constructor later overwrites
      // str_Label with the return value.
      str_Label = as400_Field.str_Formatted;
      int i = 0;
      if((i = as400_Field.str_Formatted.indexOf('&'))!=-1){
        // Example: "&File" sets mnemonic 'F' and returns "File". A trailing '&' is removed without
        // setting a mnemonic.
        if(sb.length() > (i+1))
          this.setDisplayedMnemonic(sb.charAt(i+1));
        sb.deleteCharAt(i);
      }
    }
    return sb.toString();
  }

  /**
   * Never returns null: a missing value or an unknown property (which sets rc 2) both yield an
   * empty string.
   */
  public String getStringValue( java.lang.String str_Property , OimRC exception ) {
      String str = null;
      if(str_Property.compareTo("BACKMIX")==0){
        str = VColor.colorToString(this.getBackground());
      } else
      if(str_Property.compareTo("FONTNAME")==0){
        str = this.getFont().getName();
      } else
      if(str_Property.compareTo("FOREMIX")==0){
        str = VColor.colorToString(this.getForeground());
      } else
      if(str_Property.compareTo("IOFIELD")==0){
        // IOFIELD always reports the constant "LABEL" for this part type.
        str = new String("LABEL");
      } else
      if(str_Property.compareTo("PARENTNAME")==0){
        str = new String(part_Object.str_ParentName);
      } else
      if(str_Property.compareTo("PARTNAME")==0){
        str = new String(part_Object.str_PartName);
      } else
      if(str_Property.compareTo("PARTTYPE")==0){
        str = new String(part_Object.str_PartType);
      } else
      if(str_Property.compareTo("USERDATA")==0){
        str = str_UserData;
      } else {
        exception.rc=2;
      }
      if(str==null) str = new String("");
      return str;
  }

  public boolean isDNotebookPage(  ) {
      return false;
  }

  public boolean isFieldExit(  ) {
      return false;
  }

  public void setButtonGroup( ButtonGroup buttonGroup ) {}

  /**
   * Stores the raw bytes, formats them, substitutes, applies mnemonic handling and shows the
   * result. Any property other than LABEL sets rc 2.
   */
  public void setByteArrayValue( java.lang.String str_Property , byte[] param , OimRC exception ) {
      if(str_Property.compareTo("LABEL")==0){
        as400_Field.setValue(param);
        String str = as400_Field.getFormattedValue();
        if(str != null && str.length()>0){
          String subStr = part_Object.v_Component.getSubstitutionString(str);
          // Only when the formatted text starts with '*' is the substituted text written back into
          // the field, so later LABEL reads return the substituted value.
          if(str.indexOf('*')==0){
            as400_Field.setValue(subStr.getBytes());
          }
          StringBuffer sb = new StringBuffer(subStr);
          if((((PLabel)part_Object.ipc_Part).i_StylesExtended & ExtendedStyle_mnemonic) != 0){
            // Unlike the constructor path, str_Label here keeps the '&', so a later
            // getByteArrayValue returns the text with the marker included.
            str_Label = subStr;
            int i = 0;
            if((i = subStr.indexOf('&'))!=-1){
              if(sb.length() > (i+1))
                this.setDisplayedMnemonic(sb.charAt(i+1));
              sb.deleteCharAt(i);
            }
          }
          setText(sb.toString());
        } else {
          // An empty or null formatted value is shown as is, with no substitution or mnemonic
          // handling.
          setText(str);
        }

      } else {
        exception.rc=2;
      }
  }

  /**
   * Only the background is changed, and only when the part uses the default back color: null makes
   * it inherit from the parent. The font is not touched.
   */
  public void setFontToDefault(  ) {
      if(((PLabel)part_Object.ipc_Part).b_DefaultBackColor)
        this.setBackground(null);
  }

  public void setIntValue( java.lang.String str_Property , int i , OimRC exception ) {

      if(str_Property.compareTo("ALIGNMENT")==0){
        // Accepts 1 left, 2 right and 3 center, the same codes getIntValue returns; any other
        // value sets rc 39 and leaves the alignment unchanged.
        if(i==1) this.setHorizontalAlignment(this.LEFT); else
          if(i==2) this.setHorizontalAlignment(this.RIGHT); else
            if(i==3) this.setHorizontalAlignment(this.CENTER); else
              exception.rc=39;
      } else
      if(str_Property.compareTo("BACKCOLOR")==0){
        // Only indexes 0 to 15 are passed to VColor.colorFromIndex; any other index is rejected
        // before the color changes.
        if(i<0 || i>15){ // bad color index
            exception.rc=39; // value range error
        } else {
          this.setBackground(VColor.colorFromIndex(i));
          repaint();
        }
      } else
      if(str_Property.compareTo("BOTTOM")==0){
        Dimension dimension = getSize();
        Point point = getLocation();
        // Keeps the height and moves the top so the bottom edge lands on i: i 30 with height 20
        // gives y 10.
        point.y = i - dimension.height;
        boolean v = isVisible();
        // The label is hidden during the move and shown again only if it was visible before, so a
        // hidden label stays hidden.
        if(v) setVisible(false);
        setLocation(point);
        if(v) setVisible(true);
      } else
      if(str_Property.compareTo("DRAGENABLE")==0){
        //not supported yet
      } else
      if(str_Property.compareTo("DROPENABLE")==0){
        //not supported yet
      } else
      if(str_Property.compareTo("ENABLED")==0){
        // Any positive value enables the label; zero or a negative value disables it.
        this.setEnabled(i>0?true:false);
      } else
      if(str_Property.compareTo("FONTBOLD")==0){
        //i=0 means off, otherwise bold
        Font font = getFont();
        int j = font.getStyle();
        // Font.BOLD is bit value 1, so AND with -2 clears it and OR sets it. Example: style 3
        // (bold italic) with i 0 gives 2 (italic only).
        if(i==0) j&=-2; else j|=1;
        font = new Font(font.getName(), j, font.getSize());
        setFont(font);
        repaint();
      } else
      if(str_Property.compareTo("FONTITALIC")==0){
        //i=0 means off, otherwise italic
        Font font = getFont();
        int j = font.getStyle();
        // Font.ITALIC is bit value 2, so AND with -3 clears it. Example: style 3 with i 0 gives 1
        // (bold only).
        if(i==0) j&=-3; else j|=2;
        font = new Font(font.getName(), j, font.getSize());
        setFont(font);
        repaint();
      } else
      if(str_Property.compareTo("FONTSIZE")==0){
          Font font = getFont();
          // The size is used as given, with no range check; name and style are kept.
          setFont(new Font(font.getName(), font.getStyle(), i));
          repaint();
      } else
      if(str_Property.compareTo("FONTSTRIKE")==0){
        //unsupported
      } else
      if(str_Property.compareTo("FONTUNDER")==0){
        //unsupported
      } else
      if(str_Property.compareTo("FORECOLOR")==0){
        if(i<0 || i>15){ // bad color index
            exception.rc=39; // value range error
        } else {
          this.setForeground(VColor.colorFromIndex(i));
          repaint();
        }
      } else
      if(str_Property.compareTo("HEIGHT")==0){
        // Negative sizes are rejected with rc 39; zero is accepted.
        if(i<0) exception.rc=39;
        else {
          Dimension dimension = getSize();
          dimension.height = i;
          boolean v = isVisible();
          if(v) setVisible(false);
          setSize(dimension);
          if(v) setVisible(true);
        }
      } else
      if(str_Property.compareTo("LEFT")==0){
        // LEFT and TOP have no range check, so negative coordinates are applied as given.
        Point point = getLocation();
        point.x = i;
        boolean v = isVisible();
        if(v) setVisible(false);
        setLocation(point);
        if(v) setVisible(true);
      } else
      if(str_Property.compareTo("REFRESH")==0){
        // Only 1 triggers a synchronous repaint of the visible area; any other value is ignored
        // without setting rc.
        if(i==1){
          paintImmediately(getVisibleRect());
        }
      } else
      if(str_Property.compareTo("SHOWTIPS")==0){
        // Only 0 and 1 are valid; other values set rc 39 and leave tooltip registration unchanged.
        if(i==1) this.showToolTips(true);
        else if(i==0) this.showToolTips(false);
        else exception.rc=39;
      } else
      if(str_Property.compareTo("TOP")==0){
        Point point = getLocation();
        point.y = i;
        boolean v = isVisible();
        if(v) setVisible(false);
        setLocation(point);
        if(v) setVisible(true);
      } else
      if(str_Property.compareTo("VISIBLE")==0){
        // Any positive value shows the label; zero or negative hides it.
        setVisible(i>0?true:false);
      } else
      if(str_Property.compareTo("WIDTH")==0){
        if(i<0) exception.rc=39;
        else {
          Dimension dimension = getSize();
          dimension.width = i;
          boolean v = isVisible();
          if(v) setVisible(false);
          setSize(dimension);
          if(v) setVisible(true);
        }
      } else {
        exception.rc=2;
      }

  }

  public void setPageContent( Component component ) {}

  /**
   * Unknown properties set rc 2; none of these branches checks the string for null or validity
   * first.
   */
  public void setStringValue( java.lang.String str_Property , java.lang.String str , OimRC exception ) {
      if(str_Property.compareTo("BACKMIX")==0){
        this.setBackground(VColor.colorFromString(str));
        repaint();
      } else
      if(str_Property.compareTo("FONTNAME")==0){
        Font font = getFont();
        // Changes only the face name; bold, italic and size are taken from the current font.
        setFont(FontTranslator.getFont(str, font.isBold(), font.isItalic(), font.getSize()));
        repaint();
      } else
      if(str_Property.compareTo("FOREMIX")==0){
        this.setForeground(VColor.colorFromString(str));
        repaint();
      } else
      if(str_Property.compareTo("TIPTEXT")==0){
        String tt = new String(str);
        // Applies the same rule as the constructor: a leading '*' sends the tip through
        // substitution.
        if(tt.toUpperCase().indexOf("*")==0){
          tt = part_Object.v_Component.getSubstitutionString(tt);
        }
        this.setToolTipText(tt);
      } else
      if(str_Property.compareTo("USERDATA")==0){
        // Stored for later return by getStringValue under USERDATA; the label's display is not
        // affected.
        str_UserData = new String(str);
      } else {
        exception.rc=2;
      }

  }

  /**
   * Takes no action and sets no rc, so any void property call succeeds silently.
   */
  public void setVoidValue( java.lang.String str_Property , OimRC exception ) {}

  /**
   * Registering with the shared ToolTipManager makes the tooltip text display on hover;
   * unregistering stops that without clearing the text.
   */
  public void showToolTips(boolean b){
    if(b){
      ToolTipManager.sharedInstance().registerComponent(this);
    } else {
      ToolTipManager.sharedInstance().unregisterComponent(this);
    }
  }

}
