/*
 * Holds the definition of one entry-field column in a subfile and fills it from a serialized
 * string. restore reads the values in a fixed order through a PParser, covering identity and
 * version, data type and length, editing and currency settings, validity checks, field name, row
 * count, three headings, display flags, alignment, validation message and column width. Only data
 * whose derived major version is at least 5 also carries an auto-select flag and a list of values.
 * getStyles always reports 0, and no action links are restored.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PSubfileEntryField implements IPControl
{
	
	public String str_PartName = null;
	public String str_ParentName = null;	
	public int i_Id = 0;
	public int i_MajorVersion = 0;
	public int i_MinorVersion = 0;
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
	public String str_OutputCurrencySymbol = null;
	public int i_ValidityCheckType = 0;
	public int i_ComparisonType = 0;
	public String str_ComparisonValue = null;
	public String str_RangeMinimum = null;
	public String str_RangeMaximum = null;
	public String str_FieldName = null;
	public int i_NumberOfRows = 0;
	public String str_Heading1 = null;
	public String str_Heading2 = null;
	public String str_Heading3 = null;
	public boolean b_Hidden = false;
	public boolean b_ReadOnly = false;
	public int i_HeadingAlignment = 0;
	public int i_DataAlignment = 0;
	public boolean b_CapsLock = false;
	public String str_ValidationMsg = null;
	/**
	 * Stays -1 until restore reads a width.
	 */
	public int i_ColumnWidth = -1;
	
	public boolean b_AutoSelect = false;	
	public int i_NumberOfValues = 0;
	/**
	 * Stays null unless the data is version 5 or later and gives a positive value count.
	 */
	public String[] stra_Values = null;
		
         	
	public PSubfileEntryField()
	{
		
		/* default constructor */
	}	
	
	public int getStyles( )
	{
		return 0;
	}
	
	/**
	 * All reads are positional, so their order must match the saved data exactly.
	 */
	public void restore( PartObject p_Object, String str_Data, OimRC p_ReturnCode )
	{
		
		PParser p_Parser = new PParser( str_Data );
		
		str_PartName = p_Parser.wordValue( );
		str_ParentName = p_Parser.wordValue( );
		i_Id = p_Parser.intValue( );
		i_MajorVersion = p_Parser.intValue( );
		i_MinorVersion = p_Parser.intValue( );	
		
		i_DataType = p_Parser.intValue( );
		i_DataLength = p_Parser.intValue( );
		i_DecimalPlaces = p_Parser.intValue( );
		i_EditType = p_Parser.intValue( );
		// Edit codes, symbols, comparison and range values are read as words, while the field
		// name, headings and message are read with stringValue.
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
		str_FieldName = p_Parser.stringValue( );
		i_NumberOfRows = p_Parser.intValue( );
		str_Heading1 = p_Parser.stringValue( );
		str_Heading2 = p_Parser.stringValue( );
		str_Heading3 = p_Parser.stringValue( );
		b_Hidden = p_Parser.booleanValue( );
		b_ReadOnly = p_Parser.booleanValue( );
		i_HeadingAlignment = p_Parser.intValue( );
		i_DataAlignment = p_Parser.intValue( );
		b_CapsLock = p_Parser.booleanValue( );
		str_ValidationMsg = p_Parser.stringValue( );
		i_ColumnWidth = p_Parser.intValue( );		

		/* major version is taken from the high 16 bits of the minor version value */
		i_MajorVersion = ( i_MinorVersion ) >>> 16;
		// The shift overwrites the major version read earlier, so only the minor value decides
		// this branch. For example, 0x00050002 gives 5 and the extra fields are read, while
		// 0x00040000 gives 4 and they are not. The unsigned shift keeps the result non-negative
		// even when the top bit is set.
		if( i_MajorVersion >= 5 )
		{
			
			b_AutoSelect = p_Parser.booleanValue( );
			i_NumberOfValues = p_Parser.intValue( );			
			// A count of zero or less leaves stra_Values null rather than an empty array, so
			// readers must check for null.
			if( i_NumberOfValues > 0 )
			{
				stra_Values = new String[i_NumberOfValues];
				for( int i_Index = 0; i_Index < i_NumberOfValues; ++i_Index )
				{
					// The values are read in stored order, one string per slot.
					stra_Values[i_Index] = p_Parser.stringValue( );
				}
			}
		}
	}	
}
