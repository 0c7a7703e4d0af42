/*
 * Holds a single-line entry control's saved settings and fills them from a serialized string.
 * restore pulls values through a PParser in a fixed order: identity and version, tooltip,
 * geometry, styles, state and colors, link settings, label, font, drag and drop, data type and
 * edit settings, validity checks and message, and input behaviour flags. Data with a major version
 * of 600 or more adds two on-leave flags and one ignored int. Action links are restored last on
 * the part object, and getStyles returns the style bits read.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PTextField implements IPControl
{
	
	public String str_PartName = null;
	public String str_ParentName = null;
	public int i_Id = 0;
	public int i_MajorVersion = 0;
	public int i_MinorVersion = 0;
	public String str_ToolTip = null;	
	public int i_OriginX = 0;
	public int i_OriginY = 0;
	public int i_ExtentX = 0;
	public int i_ExtentY = 0;
	public int i_Styles = 0;
	public int i_StylesExtended = 0;
		
	public boolean b_Enabled = true;
	public boolean b_Visible = true;
	public boolean b_DefaultBackColor = true;
	public int i_BackColor = 0;
	public boolean b_DefaultForeColor = true;
	public int i_ForeColor = 0;
	
	public String str_AddLink = null;
	public boolean b_AllowLink = false;
	public String str_Label = null;
	
	public boolean b_DefaultFont = true;
	public String str_FontName = null;
	public boolean b_FontBold = false;
	public boolean b_FontItalic = false;
	public int i_FontSize = 0;
	public boolean b_FontStrike = false;
	public boolean b_FontUnder = false;
	public boolean b_FontOutline = false;
	public boolean b_FontBitmap = false;
	public boolean b_FontFixed = false;
	public boolean b_DragEnable = true;
	public boolean b_DropEnable = true;

	public int i_DataType = 0;
	public int i_DataLength = 0;
	public int i_DecimalPlaces = 0;
	public int i_EditType = 0;	
	public String str_EditCode = null;
	public int i_EditCodeParmType = 0;
	public String str_EditWord = null;
	public String str_CurrencySymbol = null;
	public String str_DecimalSymbol = null;
	public String str_ThousandSeparator = null;
	
	public int i_ValidityCheckType = 0;
	public int i_ComparisonType = 0;
	public String str_ComparisonValue = null;
	public String str_RangeMinimum = null;
	public String str_RangeMaximum = null;
	
	public String str_ValidationMessage = null;
	
	public boolean b_AutoScroll = true;
	public int i_TextLimit = 0;
	/**
	 * Defaults to true, but restore always overwrites it from the data.
	 */
	public boolean b_ReadOnly = true;
	public boolean b_AutoSelect = false;
	public boolean b_CapsLock = false;
	public boolean b_FieldExit = false;	        
	/**
	 * These two flags are only read from data with a major version of 600 or more, and otherwise
	 * stay false.
	 */
	public boolean b_FormatWhenLeave = false;
	public boolean b_ValidateWhenLeave = false;
	
	/**
	 * Although declared here, this value is read right after the thousand separator in restore.
	 */
	public String str_OutputCurrencySymbol;
	public int i_NumberOfActionLinks = 0;
    	
	public PTextField()
	{
		
		/* default constructor */
	}	
	
	public int getStyles()
	{
		return i_Styles;
	}
	
	/**
	 * Each read consumes the next value, so the sequence must match the saved data exactly.
	 */
	public void restore( PartObject p_Object, String str_Data, OimRC p_ReturnCode )
	{
		
		PParser p_Parser = new PParser( str_Data );
		
		str_PartName = p_Parser.wordValue( );
		str_ParentName = p_Parser.wordValue( );
		i_Id = p_Parser.intValue( );
		i_MajorVersion = p_Parser.intValue( );
		i_MinorVersion = p_Parser.intValue( );
		str_ToolTip = p_Parser.stringValue( );
		i_OriginX = p_Parser.intValue( );
		i_OriginY = p_Parser.intValue( );
		i_ExtentX = p_Parser.intValue( );
		i_ExtentY = p_Parser.intValue( );
		// Two ints before the styles are read and discarded to keep later fields aligned.
		p_Parser.intValue( );
		p_Parser.intValue( );
		i_Styles = p_Parser.intValue(); 
		i_StylesExtended = p_Parser.intValue(); 
		b_Enabled = p_Parser.booleanValue( );
		b_Visible = p_Parser.booleanValue( );
		b_DefaultBackColor = p_Parser.booleanValue( );
		i_BackColor = p_Parser.intValue( );
		b_DefaultForeColor = p_Parser.booleanValue( );
		i_ForeColor = p_Parser.intValue( );
		str_AddLink = p_Parser.stringValue( );
		b_AllowLink = p_Parser.booleanValue( );
		// The label is read as a string right after the link settings, before the font block.
		str_Label = p_Parser.stringValue( );
		b_DefaultFont = p_Parser.booleanValue( );
		str_FontName = p_Parser.stringValue( );
		b_FontBold = p_Parser.booleanValue( );
		b_FontItalic = p_Parser.booleanValue( );
		i_FontSize = p_Parser.intValue( );
		b_FontStrike = p_Parser.booleanValue( );
		b_FontUnder = p_Parser.booleanValue( );
		b_FontOutline = p_Parser.booleanValue( );
		b_FontBitmap = p_Parser.booleanValue( );
		b_FontFixed = p_Parser.booleanValue( );
		b_DragEnable = p_Parser.booleanValue( );		
		b_DropEnable = p_Parser.booleanValue( );
		// The run from data type through range maximum is read in the same order that
		// PSubfileEntryField uses.
		i_DataType = p_Parser.intValue( );
		i_DataLength = p_Parser.intValue( );
		i_DecimalPlaces = p_Parser.intValue( );
		i_EditType = p_Parser.intValue( );
		str_EditCode = p_Parser.wordValue( );
		i_EditCodeParmType = p_Parser.intValue( );
		str_EditWord = p_Parser.wordValue( );
		str_CurrencySymbol = p_Parser.wordValue( );
		str_DecimalSymbol = p_Parser.wordValue( );
		str_ThousandSeparator = p_Parser.wordValue( );
		str_OutputCurrencySymbol = p_Parser.wordValue( );
		i_ValidityCheckType = p_Parser.intValue( );
		i_ComparisonType = p_Parser.intValue( );
		str_ComparisonValue = p_Parser.wordValue( );
		str_RangeMinimum = p_Parser.wordValue( );
		str_RangeMaximum = p_Parser.wordValue( );
		// The validation message is read with stringValue, unlike the word-valued edit and range
		// settings before it.
		str_ValidationMessage = p_Parser.stringValue( );
		b_AutoScroll = p_Parser.booleanValue( );
		i_TextLimit = p_Parser.intValue( ); 
		b_ReadOnly = p_Parser.booleanValue( );
		b_AutoSelect = p_Parser.booleanValue( );
		b_CapsLock = p_Parser.booleanValue( );
		b_FieldExit = p_Parser.booleanValue( );
						
		// Unlike the entry field's shifted check, this test uses the major version exactly as
		// read. At 600 or more, two booleans and one discarded int follow the field-exit flag.
		if( i_MajorVersion >= 600 )
		{
			b_FormatWhenLeave = p_Parser.booleanValue( );
			b_ValidateWhenLeave = p_Parser.booleanValue( );
			p_Parser.intValue( );
		}
		
		/* Restore action links */
		i_NumberOfActionLinks = p_Parser.restoreActionLinks(p_Object);		
	}	
}
