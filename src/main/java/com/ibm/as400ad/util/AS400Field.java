package com.ibm.as400ad.util;

//! This class is used to represent an AS/400 data field.
public class AS400Field
{


	/*
	**
	** Attributes.
	**
	*/

	public String str_Formatted = null;				//!< Formatted value.
	public String str_Numeric = null;				//!< Numeric value.

	public EditWord edit_Word = null;				//!< The edit word.
	public FieldAttributes field_Attributes = null;	//!< The field attributes.
	public FieldValidator field_Validator = null;	//!< The field character validation object.
	public ZonedDecimal zoned_Decimal = null;		//!< The zoned field object.


	/*
	**
	** C'tor : Create AS/400 field.
	**
	*/
	public AS400Field(FieldAttributes _field_Attributes)
	{


		field_Attributes = _field_Attributes;

		// The edit word and zoned decimal exist only for data type 0. Every method that uses them
		// checks the same type first; other types work on str_Formatted alone.
		if (field_Attributes.s_DataType == 0) {

            // Edit type 1 builds the edit word from an edit code and 2 from an edit word string.
            // Any other type uses only length and decimal places.
            switch(field_Attributes.s_EditType)
            {
                case 1:
                    edit_Word = new EditWord(field_Attributes.s_DataLength, field_Attributes.s_DecimalPlaces, field_Attributes.c_EditCode, field_Attributes.s_EditCodeParmType);
					break;
                case 2:
                    edit_Word = new EditWord(field_Attributes.str_EditWord, field_Attributes.c_CurrencySymbol, field_Attributes.c_DecimalSymbol, field_Attributes.c_ThousandSeparator);
					break;
                default:
                    edit_Word = new EditWord(field_Attributes.s_DataLength, field_Attributes.s_DecimalPlaces);
            }
			edit_Word.setOutputCurrencySymbol(field_Attributes.str_OutputCurrencySymbol);
			zoned_Decimal = new ZonedDecimal(field_Attributes.s_DataLength, field_Attributes.s_DecimalPlaces);

		}

		field_Validator = new FieldValidator(field_Attributes.s_DataLength, field_Attributes.s_DecimalPlaces, field_Attributes.s_DataType,
			field_Attributes.s_ComparisonType, field_Attributes.s_ValidityCheckType, field_Attributes.str_ComparisonValue,
			field_Attributes.str_RangeMinimum, field_Attributes.str_RangeMaximum, field_Attributes.c_DecimalSymbol);


	}


	/*
	**
	** Return unformatted and unedited data.
	**
	*/
	public byte[] getByteArrayValue()
	{
		byte[] _value = null;


		if (field_Attributes.s_DataType == 0)
		{
			_value = zoned_Decimal.getValue();
		}
		else
		{
			// str_Formatted must already be set by setValue. It is encoded with the platform
			// default charset.
			_value = str_Formatted.getBytes();
		}


		return _value;
	}


	/*
	**
	** Return formatted field length.
	**
	*/
    public int getFormattedLength()
    {
        int length = 0;

        if(field_Attributes.s_DataType == 0)
        {
            length = edit_Word.getFormattedLength();
        }
        else
            length = field_Attributes.s_DataLength;

        return length;
    }

	/*
	**
	** Return formatted and edited data.
	**
	*/
	public String getFormattedValue()
	{


		return str_Formatted;


	}


	/*
	**
	** Return unformatted but edited data.  (Unformatted and NOT edited on signed fields.)
	**
	*/
	public String getNumericValue()
	{


		return str_Numeric;


	}


	/*
	**
	** Return whether the current contents are valid.
	**
	*/
	public boolean isValid()
	{
		boolean b_validData = false;



		if (field_Attributes.s_DataType == 0)
		{
			// Type 0 validates the numeric form; other types validate the stored text.
			b_validData = field_Validator.isValid(str_Numeric);
		}
		else
		{
			b_validData = field_Validator.isValid(str_Formatted);
		}


		return b_validData;
	}


	/*
	**
	** Set the contents to the specified value.
	**
	** Note: The string may reflect the formatted or edited data.
	**
	*/
	public void setValue(String _value)
	{


		if (field_Attributes.s_DataType == 0)
		{
			zoned_Decimal.setValue(_value);
			str_Numeric = zoned_Decimal.getNumeric();
			str_Formatted = edit_Word.getFormattedValue(str_Numeric);
		}
		else
		{
			// Character input is cut to the data length; for example, length 5 turns "ABCDEFG"
			// into "ABCDE". Byte input is not cut.
			if (_value.length() > field_Attributes.s_DataLength) {
				str_Formatted = _value.substring(0, field_Attributes.s_DataLength);
			} else {
				str_Formatted = new String(_value);
			}
		}

		// Trailing whitespace is dropped for every type, so "AB   " becomes "AB". The result can
		// therefore be shorter than getFormattedLength.
		while (str_Formatted.length() > 0 && Character.isWhitespace(str_Formatted.charAt(str_Formatted.length()-1))) {
			str_Formatted = str_Formatted.substring(0, str_Formatted.length()-1);
		}

	}

	/*
	**
	** Set the contents to the specified value.
	**
	** Note: Specified values are the unformatted values.
	**
	*/
	public void setValue(byte[] _value)
	{


		// A null array is treated as empty.
		if (_value == null) {
			_value = new byte[0];
		}

		if (field_Attributes.s_DataType == 0)
		{
			zoned_Decimal.setValue(_value);
			str_Numeric = zoned_Decimal.getNumeric();
			str_Formatted = edit_Word.getFormattedValue(str_Numeric);
		}
		else
		{
			str_Formatted = new String(_value);
		}

		while (str_Formatted.length() > 0 && Character.isWhitespace(str_Formatted.charAt(str_Formatted.length()-1))) {
			str_Formatted = str_Formatted.substring(0, str_Formatted.length()-1);
		}

	}


}
