/*
 * Builds a slider from the PSlider settings held in a PartObject and exposes its properties
 * through the string-keyed get and set methods of IDControl. The constructor copies geometry,
 * visibility, style bits, range, tooltip, tick labels, colors, font, border, listeners and context
 * help from the part. Callers name an attribute such as VALUE or FONTBOLD: getAttributeType
 * reports its type codes, and the get and set methods read or change the Swing state. An unknown
 * name sets rc to 2. TICKNUMBER must be set before TICKLABEL, and ENABLED attaches or detaches the
 * listeners built in the constructor.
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

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.ButtonGroup;
import javax.swing.border.BevelBorder;

/**
 * This is the Java representation of a
 * slider, filling the place of a DSlider
 * in the classic version.
 */
public class DSlider extends Slider
   implements IDControl
{
	/**
	 * Runtime part whose ipc_Part holds the PSlider settings and whose v_Component supplies
	 * tooltip substitution and the help set; PARENTNAME, PARTNAME and PARTTYPE are read from it.
	 */
	private PartObject 			part_Object 			= null;
	/**
	 * Value returned by USERDATA reads; it starts empty, so a read before any write gives an empty
	 * string rather than null.
	 */
	private String					str_UserData			= new String();
	private boolean				b_Validate;
	/**
	 * These four listeners stay null unless the part has action links, so addListeners and
	 * removeListeners null-check each one.
	 */
	private DFocusListener 		dFocusListener 		= null;
	private DMouseListener 		dMouseListener 		= null;
	private DMouseMotionListener 	dMouseMotionListener	= null;
    private DChangeListener       dChangeListener       = null;
    /**
     * Index of the tick whose label TICKLABEL reads and writes; it is set through TICKNUMBER and
     * is not range-checked.
     */
    private int                   iTickNumber           = 1;
    /**
     * True when the part keeps the default font, which lets setFontToDefault copy the parent's
     * font later.
     */
    private boolean               b_InheritFont         = false;
	/**
	 * Constructor.
	 */
	public DSlider(PartObject part_Object)
	{
		this.part_Object = part_Object;
		
		// The part description must be a PSlider; any other type makes this cast throw
		// ClassCastException.
		PSlider ipc_Part = (PSlider) this.part_Object.ipc_Part;
		
		setLocation(ipc_Part.i_OriginX, ipc_Part.i_OriginY);
		setSize(ipc_Part.i_ExtentX, ipc_Part.i_ExtentY);
		
		setVisible(ipc_Part.b_Visible);
		setEnabled(ipc_Part.b_Enabled);

		if ((ipc_Part.i_StylesExtended & 0x00000001) !=0)
		   setOrientation(0);
		else
		   setOrientation(1);
		   
		if ((ipc_Part.i_Styles & 0x00000008) !=0)          // SNAP TO TICK MARK
		   setSnapToTickMark(true);
		else
		   setSnapToTickMark(false);

		// Either arrow style is enough to show the buttons, since setButtonVisible takes one flag
		// for both ends.
		if (((ipc_Part.i_Styles & 0x00000010) !=0) ||          // SHOW ARROW AT LOW END
		    ((ipc_Part.i_Styles & 0x00000020) !=0 ))           // SHOW ARROW AT HIGH END
		   setButtonVisible(true);
		else
		   setButtonVisible(false);
		   
		// Tick marks show when either the both-sides extended bit or the bottom bit is set; the
		// two placements are not told apart here.
		if (((ipc_Part.i_StylesExtended & 0x00000008) !=0) ||  // WRITE TICK MARKS ON BOTH SIDES
		    ((ipc_Part.i_Styles & 0x00000400) !=0 ))           // WRITE TICK MARK ON BOTTOM
		   setTickMarkVisible(true);
		else
		   setTickMarkVisible(false);
		   
		//
		// Set the extremities before the increments
		// as maxima and minima affect the increment
		// sizes
		//
		setMaximum(ipc_Part.i_Maximum);
		setMinimum(ipc_Part.i_Minimum);

		// A null or empty tooltip leaves the component's tooltip unset.
		if ((ipc_Part.str_ToolTip != null) && (ipc_Part.str_ToolTip.length() != 0)) 
		{
    		String str_ToolTip = new String(ipc_Part.str_ToolTip);
			// A tooltip that starts with an asterisk is replaced by the component's substitution
			// string; uppercasing does not change the asterisk, so this is a plain starts-with
			// test.
			if ((str_ToolTip.toUpperCase().indexOf("*")) == 0) 
				str_ToolTip = this.part_Object.v_Component.getSubstitutionString(str_ToolTip);
			setToolTipText(str_ToolTip);
		}	
		
		// The range is split into NumberOfIncrements-1 gaps: a range of 0 to 100 with 5 increments
		// gives a tick every 25. Requiring more than 1 keeps the divisor from being zero.
		if (ipc_Part.i_NumberOfIncrements > 1)
		   setTickMarkFrequency((getMaximum() - getMinimum()) / (ipc_Part.i_NumberOfIncrements-1));

		   if (ipc_Part.i_NumberOfLabels == 0)
		      showTextLabels(false);
		   else
		   {
		      setTickTextLabels(ipc_Part.tickIndices, ipc_Part.tickLabels, ipc_Part.i_NumberOfIncrements);
		   }

		// The thumb always starts at the minimum; the part supplies no initial value.
		setValue(ipc_Part.i_Minimum);

	   // Colors and font are applied only when the part overrides the defaults; otherwise the
	   // Swing defaults stay.
	   if (ipc_Part.b_DefaultForeColor != true)
		   setForeground(VColor.colorFromInt(ipc_Part.i_ForeColor));

	   if (ipc_Part.b_DefaultBackColor != true)
		   setBackground(VColor.colorFromInt(ipc_Part.i_BackColor));

	   // When the default font is kept, b_InheritFont is set so setFontToDefault can later adopt
	   // the parent container's font.
	   if (ipc_Part.b_DefaultFont != true)
		   setFont(FontTranslator.getFont(ipc_Part.str_FontName,
                                          ipc_Part.b_FontBold,
                                          ipc_Part.b_FontItalic,
                                          ipc_Part.i_FontSize));
        else
           b_InheritFont = true;		   

		if ((ipc_Part.i_StylesExtended & 0x00000200) != 0)
		   setBorder(new BevelBorder(BevelBorder.LOWERED));

		//
		// Programmatically set up the listeners only if explicitly needed.
		//
		if (ipc_Part.i_NumberOfActionLinks > 0)
		{
			dMouseListener        = new DMouseListener(part_Object);
			dMouseMotionListener = new DMouseMotionListener(part_Object);
			dFocusListener       = new DFocusListener(part_Object);
         dChangeListener      = new DChangeListener(part_Object);

			// A slider created disabled does not attach its listeners now; setting ENABLED to 1
			// attaches them later.
			if (isEnabled())
				addListeners();
		}

		//
		// Check whether a help ID has been supplied for this slider and if so
		// make it active.
		//
		if (this.part_Object.v_Component._hb != null)
		{
		    // The help set is read from _hs after _hb is checked, and this cast requires _hs to be
		    // a HelpSet.
		    HelpSet helpSet = (HelpSet) this.part_Object.v_Component._hs;
		    
	        // The part's numeric id, as a string, serves as the help ID; registration happens only
	        // when the local map knows that ID, so parts without help entries get no context help.
	        if (helpSet.getLocalMap().isValidID(String.valueOf(ipc_Part.i_Id), helpSet))
	        {
                CSH.setHelpSet(this, (HelpSet) this.part_Object.v_Component._hs);
                CSH.setHelpIDString(this, String.valueOf(ipc_Part.i_Id));
            }
		}
	}

	/**
	 * Attaches each listener that was created; it runs only when the slider is or becomes enabled,
	 * so repeated ENABLED=1 calls do not register duplicates.
	 */
	private void addListeners()
	{
		if (dFocusListener != null)
			addFocusListener(dFocusListener);
		if (dMouseListener != null)
			addMouseListener(dMouseListener);
		if (dMouseMotionListener != null)
			addMouseMotionListener(dMouseMotionListener);
        if (dChangeListener != null)
		    addDChangeListener(dChangeListener);
	}

	public void addPage(java.lang.Object object)
	{
	}
	/**
	 * Get all the other peripheral information about a
	 * particular attribute of the slider.
	 */
	public AttributeType getAttributeType(String str_Attr, AccessType accessType, OimRC rc)
	{
		// Each call returns a new AttributeType whose type code is set for a known attribute;
		// accessType may be null, and otherwise it receives the access code.
		AttributeType	a_AttributeType = new AttributeType();

		// Names are matched exactly and case-sensitively by compareTo, so a lower-case name falls
		// through to the final else.
		if (str_Attr.compareTo("BACKCOLOR") == 0)
		{
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
		}
	   else if (str_Attr.compareTo("BACKMIX") == 0)
	   {
   		a_AttributeType.type = 3;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("BOTTOM") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("ENABLED") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("FOCUS") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("FONTBOLD") == 0)
	   {
   	  	a_AttributeType.type = 2;
   	  	if (accessType != null)
   		   accessType.type = 3;
   	      }
	   else if (str_Attr.compareTo("FONTITALIC") == 0)
	   {
   	  	a_AttributeType.type = 2;
   	  	if (accessType != null)
   		   accessType.type = 3;
   	     }
	   else if (str_Attr.compareTo("FONTNAME") == 0)
	   {
   	  	a_AttributeType.type = 3;
   	  	if (accessType != null)
   		   accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("FONTSIZE") == 0)
	   {
   	  	a_AttributeType.type = 2;
   	  	if (accessType != null)
   		   accessType.type = 3;
   	     }
	   else if (str_Attr.compareTo("FONTSTRIKE") == 0)
	   {
   	  	a_AttributeType.type = 2;
   	  	if (accessType != null)
   		   accessType.type = 3;
   	     }
	   else if (str_Attr.compareTo("FONTUNDER") == 0)
	   {
   	  	a_AttributeType.type = 2;
   	  	if (accessType != null)
   		   accessType.type = 3;
   	     }
	   else if (str_Attr.compareTo("FORECOLOR") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("FOREMIX") == 0)
	   {
   		a_AttributeType.type = 3;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("HEIGHT") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("LEFT") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("MAXIMUM") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("MINIMUM") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
			}
	   else if (str_Attr.compareTo("PARENTNAME") == 0)
	   {
   		// The three name attributes get access code 1; setStringValue has no branch for them and
   		// answers rc 2.
   		a_AttributeType.type = 3;
   		if (accessType != null)
         	accessType.type = 1;
	   }
	   else if (str_Attr.compareTo("PARTNAME") == 0)
	   {
   		a_AttributeType.type = 3;
   		if (accessType != null)
         	accessType.type = 1;
	   }
	   else if (str_Attr.compareTo("PARTTYPE") == 0)
	   {
   		a_AttributeType.type = 3;
   		if (accessType != null)
         	accessType.type = 1;
	   }
	   else if (str_Attr.compareTo("REFRESH") == 0)
	   {
   		// REFRESH and SHOWTIPS get access code 2 and only have setIntValue branches, so
   		// getIntValue answers rc 2 for them.
   		a_AttributeType.type = 2;
   		if (accessType != null)
        		accessType.type = 2;
	   }
	   else if (str_Attr.compareTo("SHOWTIPS") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
        		accessType.type = 2;
	   }
	   else if (str_Attr.compareTo("TICKLABEL") == 0)
	   {
   		a_AttributeType.type = 3;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("TICKNUMBER") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("TIPTEXT") == 0)
	   {
   		// TIPTEXT can be written through setStringValue, but getStringValue has no branch for it.
   		a_AttributeType.type = 3;
   		if (accessType != null)
        		accessType.type = 2;
	   }
	   else if (str_Attr.compareTo("TOP") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("USERDATA") == 0)
	   {
   		a_AttributeType.type = 3;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("VALUE") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("VISIBLE") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
	   }
	   else if (str_Attr.compareTo("WIDTH") == 0)
	   {
   		a_AttributeType.type = 2;
   		if (accessType != null)
         	accessType.type = 3;
		}
	   else
		{
  			// An unknown attribute sets rc to 2 but still returns the new AttributeType with its
  			// default type.
  			rc.rc = (byte) 2;
		}
		return a_AttributeType;
	}
	public byte[] getByteArrayValue(String str_Attr, OimRC rc)
	{
   	// Returns null without setting rc, whatever the attribute name.
   	return null;
	}
	/**
	 * Get integer attribute values.
	 */
	public int getIntValue(String str_Attr, OimRC rc)
	{
		// Unknown attributes leave 0 here and set rc to 2, so callers must check rc rather than
		// the value.
		int i_Value = 0;

		//
		// Retrieve integer property information.
		//
	   if (str_Attr.compareTo("BACKCOLOR") == 0)
	   {
		   // Colors read back as VColor indexes, the counterpart of the index that setIntValue
		   // passes to colorFromIndex.
		   i_Value=VColor.colorToIndex(this.getBackground());
	   }
	   else if (str_Attr.compareTo("BOTTOM") == 0)
	   {
		   // The bottom edge is top plus height: y 10 and height 30 give 40.
		   i_Value=getY()+getHeight();
	   }
	   else if (str_Attr.compareTo("ENABLED") == 0)
	   {
		   i_Value=this.isEnabled()?1:0;
	   }
	   else if (str_Attr.compareTo("FOCUS") == 0)
	   {
		   i_Value=this.hasFocus()?1:0;
	   }
	   else if (str_Attr.compareTo("FONTBOLD") == 0)
	   {
	  	  i_Value=this.getFont().isBold() ? 1 : 0;
	   }
	   else if (str_Attr.compareTo("FONTITALIC") == 0)
	   {
	  	   i_Value=this.getFont().isItalic() ? 1 : 0;
	   }
	   else if (str_Attr.compareTo("FONTSIZE") == 0)
	   {
	  	   i_Value=this.getFont().getSize();
	   }
  	   else if (str_Attr.compareTo("FONTSTRIKE") == 0)
	   {
         // Strikeout and underline are not tracked, so both always read as 0.
         i_Value = 0;
	   }
	   else if (str_Attr.compareTo("FONTUNDER") == 0)
	   {
         i_Value = 0;
	   }
	   else if (str_Attr.compareTo("FORECOLOR") == 0)
	   {
		   i_Value=VColor.colorToIndex(this.getForeground());
	   }
	   else if (str_Attr.compareTo("HEIGHT") == 0)
	   {
		   i_Value=getHeight();
	   }
	   else if (str_Attr.compareTo("LEFT") == 0)
	   {
		   i_Value=getX();
	   }
	   else if (str_Attr.compareTo("MAXIMUM") == 0)
	   {
		   // Adding 0.5 before the cast rounds a non-negative fractional limit to the nearest
		   // whole number: 9.5 becomes 10 and 9.4 becomes 9.
		   i_Value = (int) (getMaximum() + 0.5);
	   }
	   else if (str_Attr.compareTo("MINIMUM") == 0)
	   {
		   i_Value = (int) (getMinimum() + 0.5);
	   }
	   else if (str_Attr.compareTo("TICKNUMBER") == 0)
	   {
		   // Returns the stored tick selection, not a count of ticks.
		   i_Value = iTickNumber;
	   }
	   else if (str_Attr.compareTo("TOP") == 0)
	   {
		   i_Value=getY();
	   }
	   else if (str_Attr.compareTo("VALUE") == 0)
	   {
		   i_Value = (int) (getValue() + 0.5);
	   }
	   else if (str_Attr.compareTo("VISIBLE") == 0)
	   {
		   i_Value=this.isVisible()?1:0;
	   }
	   else if (str_Attr.compareTo("WIDTH") == 0)
	   {
		   i_Value=getWidth();
		}
		else
		{
			rc.rc = (byte) 2;
		}

		return i_Value;
	}
	/**
	 * Get string attribute values.
	 */
	public String getStringValue(String str_Attr, OimRC rc)
	{
		// Unknown names return null and set rc to 2.
		String 	str_Value = null;

		//
		// Retrieve string property information.
		//
	   if (str_Attr.compareTo("BACKMIX") == 0)
	   {
		   str_Value = VColor.colorToString(getBackground());
	   }
	   else if (str_Attr.compareTo("FONTNAME") == 0)
	   {
		   str_Value = getFont().getName();
	   }
	   else if (str_Attr.compareTo("FOREMIX") == 0)
	   {
		   str_Value = VColor.colorToString(getForeground());
	   }
	   else if (str_Attr.compareTo("PARENTNAME") == 0)
	   {
		   // The name attributes come from the part object and are returned as new String copies.
		   str_Value = new String(part_Object.str_ParentName);
	   }
	   else if (str_Attr.compareTo("PARTNAME") == 0)
	   {
		   str_Value = new String(part_Object.str_PartName);
	   }
	   else if (str_Attr.compareTo("PARTTYPE") == 0)
	   {
		   str_Value = new String(part_Object.str_PartType);
	   }
	   else if (str_Attr.compareTo("TICKLABEL") == 0)
	   {
		   // Reads the label of the tick chosen by TICKNUMBER; a tick with no label reads as an
		   // empty string instead of null.
		   str_Value = this.getTickText(iTickNumber);
         if (str_Value == null)
            str_Value = new String();
	   }
	   else if (str_Attr.compareTo("USERDATA") == 0)
	   {
		   str_Value = str_UserData;
		}
		else
		{
			rc.rc = (byte) 2;
		}

		return str_Value;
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
	 * Focus traversal is allowed only when the part's style requests it.
	 */
	public boolean isFocusTraversable()
	{
		return ((((PSlider) part_Object.ipc_Part).i_Styles & 0x00010000) != 0);
	}
	/**
	 * Counterpart of addListeners, used when ENABLED switches the slider off; the null checks
	 * cover parts built without action links.
	 */
	private void removeListeners()
	{
		if (dFocusListener != null)
			removeFocusListener(dFocusListener);
		if (dMouseListener != null)
			removeMouseListener(dMouseListener);
		if (dMouseMotionListener != null)
			removeMouseMotionListener(dMouseMotionListener);
      if (dChangeListener != null)
	    removeDChangeListener(dChangeListener);
	}
	public void setButtonGroup(ButtonGroup buttonGroup)
	{
	}
	public void setByteArrayValue(String str_Attr, byte[] b, OimRC rc)
	{
	}
	/**
	 * Ensure font agrees with parent.
    */
	public void setFontToDefault()
	{
	     // Only parts built with the default font follow the parent; an explicit font taken from
	     // the part is kept.
	     if (b_InheritFont == true)
	        this.setFont(getParent().getFont());
	}
	/**
	 * Set integer attribute values.
	 */
	public void setIntValue(String str_Attr, int i_Value, OimRC rc)
	{
	   if (str_Attr.compareTo("BACKCOLOR") == 0)
	   {
	   	// Indexes outside 0 to 15 set rc to 39 and return before anything changes.
	   	if ((i_Value<0) || (i_Value>15)) {
		   	rc.rc=(byte)39;
		   	return;
	   	}
		   setBackground(VColor.colorFromIndex(i_Value));
		   // paintImmediately redraws the visible area at once, so the new color shows before the
		   // call returns.
		   this.paintImmediately(this.getVisibleRect());
	   }
	   else if (str_Attr.compareTo("BOTTOM") == 0)
		{
	      Dimension d = getSize();
	      Point p = getLocation();
	      // Keeps the height and moves the top edge: a bottom of 100 with a height of 30 puts y at
	      // 70.
	      p.y = i_Value-d.height;
	      setLocation(p);
	   }
	   else if (str_Attr.compareTo("ENABLED") == 0)
	   {
	      // Only a real change of state does anything, so listeners are added or removed once per
	      // transition; any value other than 1 counts as disabled.
	      if (!this.isEnabled() && (i_Value == 1)) {
				this.setEnabled(true);
   				addListeners();
	      } else if (this.isEnabled() && (i_Value != 1)) {
				this.setEnabled(false);
   				removeListeners();
				}
	   }
	   else if (str_Attr.compareTo("FOCUS") == 0)
	   {
	  		// Only 1 is accepted, because focus cannot be given up this way; other values set rc
	  		// to 39.
	  		if (i_Value == 1)
	  			this.requestFocus();
	  		else
	  			rc.rc=(byte)39;
	  	}
	   else if (str_Attr.compareTo("FONTBOLD") == 0)
	   {
	   	int i_Style;
	   	Font f_Font;

	   	f_Font=this.getFont();
	   	i_Style=f_Font.getStyle();
	   	// Sets or clears only the bold bit and keeps the other style bits: an italic font (style
	   	// 2) becomes bold italic (3), and clearing bold brings it back to 2.
	   	if (i_Value == 1) {
		  	    i_Style|=Font.BOLD;
		   	 } else {
		      i_Style&=~Font.BOLD;
		   	 }
	  	    this.setFont(new Font(f_Font.getName(),i_Style,f_Font.getSize()));
	  	    this.paintImmediately(this.getVisibleRect());
	   }
	   else if (str_Attr.compareTo("FONTITALIC") == 0)
	   {
	   	int i_Style;
	   	Font f_Font;

	   	f_Font=this.getFont();
	   	i_Style=f_Font.getStyle();
	   	if (i_Value == 1) {
		  	    i_Style|=Font.ITALIC;
		   	 } else {
		      i_Style&=~Font.ITALIC;
		   	 }
	  	    this.setFont(new Font(f_Font.getName(),i_Style,f_Font.getSize()));
	  	    this.paintImmediately(this.getVisibleRect());
	   }
	   else if (str_Attr.compareTo("FONTSIZE") == 0)
	   {
	   	Font f_Font;

	   	f_Font=this.getFont();
	    // The new size is used without a range check.
	    this.setFont(new Font(f_Font.getName(),f_Font.getStyle(),i_Value));
	    this.paintImmediately(this.getVisibleRect());
	   }
	   else if (str_Attr.compareTo("FONTSTRIKE") == 0)
	   {
	   }
	   else if (str_Attr.compareTo("FONTUNDER") == 0)
	   {
	   }
	   else if (str_Attr.compareTo("FORECOLOR") == 0)
	   {
	   	if ((i_Value<0) || (i_Value>15)) {
		   	rc.rc=(byte)39;
		   	return;
	   	}
		   setForeground(VColor.colorFromIndex(i_Value));
		   this.paintImmediately(this.getVisibleRect());
	   }
	   else if (str_Attr.compareTo("HEIGHT") == 0)
	   {
	   	// A negative height sets rc to 39; zero is allowed.
	   	if (i_Value>=0) {
		      Dimension d = getSize();
		      d.height = i_Value;
		      setSize(d);
	   	} else
		   	rc.rc=(byte)39;
	   }
	   else if (str_Attr.compareTo("LEFT") == 0)
	   {
	      Point p = getLocation();
	      p.x = i_Value;
	      setLocation(p);
	   }
	   else if (str_Attr.compareTo("MAXIMUM") == 0)
	   {
	   	// A maximum that is not above the current minimum is ignored, and rc is not set.
	   	if (i_Value > getMinimum())
		   	setMaximum(i_Value);
	   }
	   else if (str_Attr.compareTo("MINIMUM") == 0)
		{
		   // The minimum is applied without being compared with the maximum.
		   setMinimum(i_Value);
	   }
      else if (str_Attr.compareTo("REFRESH") == 0)
	   {
	  		// Values other than 1 are ignored without an error.
	  		if (i_Value==1)
      			this.paintImmediately(this.getVisibleRect());
	   }
	   else if (str_Attr.compareTo("SHOWTIPS") == 0)
	   {
	  		// Only 0 and 1 are valid; any other value sets rc to 39.
	  		if (i_Value==1) {
         	this.showToolTips(true);
      	} else if (i_Value==0) {
         	this.showToolTips(false);
      	} else
   		  	rc.rc=(byte)39;
	   }
	   else if (str_Attr.compareTo("TICKNUMBER") == 0)
	   {
	      // Only stores the selection; the tick itself is touched only when TICKLABEL is read or
	      // written.
	      iTickNumber = i_Value;
	   }
	   else if (str_Attr.compareTo("TOP") == 0)
	   {
	      Point p = getLocation();
	      p.y = i_Value;
	      setLocation(p);
	   }
	   else if (str_Attr.compareTo("VALUE") == 0)
	   {
	      this.setValue(i_Value);
	      this.paintImmediately(this.getVisibleRect());
	   }
	   else if (str_Attr.compareTo("VISIBLE") == 0)
	   {
	      // Any value other than 1 hides the slider.
	      this.setVisible(i_Value == 1);
	   }
	   else if (str_Attr.compareTo("WIDTH") == 0)
	   {
	   	if (i_Value>=0) {
		      Dimension d = getSize();
		      d.width = i_Value;
		      setSize(d);
	   	} else
		   	rc.rc=(byte)39;
	   }
	   else
		{
			rc.rc = (byte) 2;
		}
	}
	public void setPageContent(Component panel)
	{
	}
	/**
	 * Set string attribute values.
	 */
	public void setStringValue(String str_Attr, String str_Value, OimRC rc)
	{
	   if (str_Attr.compareTo("BACKMIX") == 0)
	   {
		   // Mix colors are passed as strings to VColor, the counterpart of the BACKMIX read in
		   // getStringValue.
		   setBackground(VColor.colorFromString(str_Value));
		   this.paintImmediately(this.getVisibleRect());
	   }
	   else if (str_Attr.compareTo("FONTNAME") == 0)
	   {
	   	Font f_Font;

	   	f_Font=getFont();
	   	// Only the font family changes; bold, italic and size are carried over from the current
	   	// font.
	   	setFont(FontTranslator.getFont(str_Value,
                                       f_Font.isBold(),
                                       f_Font.isItalic(),
                                       f_Font.getSize()));
	 	   this.paintImmediately(this.getVisibleRect());
	   }
	   else if (str_Attr.compareTo("FOREMIX") == 0)
	   {
		   setForeground(VColor.colorFromString(str_Value));
	   	this.paintImmediately(this.getVisibleRect());
	   }
	   else if (str_Attr.compareTo("TIPTEXT") == 0)
	   {
		   String str_ToolTip = new String(str_Value);
		   // Applies the same asterisk substitution the constructor uses for the tooltip from the
		   // part.
		   if ((str_ToolTip.toUpperCase().indexOf("*")) == 0) 
					str_ToolTip = part_Object.v_Component.getSubstitutionString(str_ToolTip);
		   setToolTipText(str_ToolTip);
	   }
	   else if (str_Attr.compareTo("TICKLABEL") == 0)
	   {
         // Writes the label of the tick chosen earlier with TICKNUMBER, so TICKNUMBER must be set
         // first.
         this.setTickText(iTickNumber, str_Value);
	 	   this.paintImmediately(this.getVisibleRect());
	   }
   	else if (str_Attr.compareTo("USERDATA") == 0)
	   {
	   	// Stored as given, so a later USERDATA read returns this same string.
	   	str_UserData=str_Value;
	   }
	   else
	   {
	   	rc.rc=(byte)2;
	   }
	}
	public void setVoidValue(String str_Attr, OimRC rc)
	{
	}
}
