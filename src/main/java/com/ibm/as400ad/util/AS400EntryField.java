package com.ibm.as400ad.util;

import javax.swing.JComponent;

//! This class is used to represent an editable AS/400 data field.
public class AS400EntryField extends JComponent
{


	/*
	**
	** Attributes.
	**
	*/

	public AS400Field as400_Field = null;		//!< The AS/400 field.
	public AS400TextField _tf = null;			//!< The text field representation.
	public AS400PasswordField _pf = null;		//!< The password field representation.
	private boolean b_valueFormated = false;   	//!< Tells if formatted value was set/updated.


	/*
	**
	** C'tor : Create AS/400 field.
	**
	*/
	public AS400EntryField() { }
	/**
	 * Creates exactly one of _tf and _pf. The other stays null, and every accessor uses _pf
	 * whenever _tf is null. Unlike createField, this does not add the child to the component.
	 */
	public AS400EntryField(boolean b_createPasswordField, FieldAttributes _field_Attributes){
		if (b_createPasswordField) {
			_pf = new AS400PasswordField();
		} else 
		{
			_tf = new AS400TextField();
		}
		as400_Field = new AS400Field(_field_Attributes);
		
		// Sign entry is blocked only for data type 0 with edit type 1 and edit code 'Z'.
		// setFieldAttributes repeats this same test.
		if (_field_Attributes.s_DataType == 0) 
		{
			if (_field_Attributes.s_EditType == 1)
			{
				if(_field_Attributes.c_EditCode == 'Z')
				{
					if (_tf != null) {
						_tf.setSignNotAllowed();
					} else {
						_pf.setSignNotAllowed();
					}
				}
			}
		}
	}

	/*
	**
	** Create zoned emulation field representations.
	**
	*/
	public void createField(boolean b_createPasswordField)
	{
		// The child is sized to this component's current size, so set the size first. If both
		// children get created, _tf takes precedence everywhere.
		if (b_createPasswordField) {
			_pf = new AS400PasswordField();
			add(_pf);
			_pf.setLocation(0, 0);
			_pf.setSize(getSize());
		} else {
			_tf = new AS400TextField();
			add(_tf);
			_tf.setLocation(0, 0);
			_tf.setSize(getSize());
		}
	}

	/*
	**
	** Refresh and return unformatted and unedited data.
	**
	*/
	public byte[] getByteArrayValue()
	{


		if (_tf != null) {
			// Pending typed text is pushed into the field before it is read. While
			// setValueFormated(true) holds, text field edits are not re-parsed here or in
			// isDataValid. getFormattedValue and getStringValue still re-parse them.
			if (_tf.b_Changed && ! b_valueFormated) {
				as400_Field.setValue(_tf.getText());
			}
		} else if (_pf.b_Changed) {
			as400_Field.setValue(new String(_pf.getPassword()));
		}
		
		return as400_Field.getByteArrayValue();


	}


    public int getFormattedLength()
    {
        int fieldLength = 0;

        // Returns 0 until attributes are set, as after the no-argument constructor.
        if(as400_Field != null)
            fieldLength = as400_Field.getFormattedLength();

        return fieldLength;
    }


	/*
	**
	** Refresh and return formatted and edited data.
	**
	*/
	public String getFormattedValue()
	{


		if (_tf != null) {
			if (_tf.b_Changed) {
				as400_Field.setValue(_tf.getText());
			}
		} else if (_pf.b_Changed) {
			as400_Field.setValue(new String(_pf.getPassword()));
		}
		
		return as400_Field.str_Formatted;


	}


	/*
	**
	** Refresh and return unformatted but edited data.  (Unformatted and NOT edited on signed fields.)
	**
	*/
	public String getStringValue()
	{
		String _strValue = null;


		if (_tf != null) {
			if (_tf.b_Changed) {
				as400_Field.setValue(_tf.getText());
			}
		} else if (_pf.b_Changed) {
			as400_Field.setValue(new String(_pf.getPassword()));
		}
		// str_Numeric is only filled for data type 0, so other types return the formatted text.
		_strValue = (as400_Field.str_Numeric != null) ? as400_Field.str_Numeric : as400_Field.str_Formatted;



		return _strValue;
	}


	/*
	**
	** Return whether the current contents are valid.
	**
	*/
	public boolean isDataValid()
	{
		boolean b_validData = false;



		if (as400_Field != null)
		{
			if (_tf != null) {
				if (_tf.b_Changed && ! b_valueFormated) {
					as400_Field.setValue(_tf.getText());
				}
			} else if (_pf.b_Changed) {
				as400_Field.setValue(new String(_pf.getPassword()));
			}
			b_validData = as400_Field.isValid();
		}


		return b_validData;
	}


	/*
	**
	** Set the contents to the specified value.
	**
	** Note: Specified values are the unformatted values.
	**
	*/
	public void setByteArrayValue(byte[] _value)
	{


		if (as400_Field != null)
		{
			as400_Field.setValue(_value);
			if (_tf != null) {
				// The restore value keeps the numeric form while the field shows the formatted
				// form.
				_tf.setRestoreValue((as400_Field.str_Numeric != null) ? as400_Field.str_Numeric : as400_Field.str_Formatted);
				_tf.setText(as400_Field.str_Formatted);
				// Clearing the flag stops the next read from re-parsing the text just displayed.
				_tf.b_Changed = false;
			} else {
				_pf.setRestoreValue((as400_Field.str_Numeric != null) ? as400_Field.str_Numeric : as400_Field.str_Formatted);
				_pf.setText(as400_Field.str_Formatted);
				_pf.b_Changed = false;
			}
		}


	}


	/*
	**
	** Set the zoned emulation field attributes.
	**
	*/
	public void setFieldAttributes(FieldAttributes _field_Attributes)
	{


		// Replaces the field object, so any value set earlier is dropped.
		as400_Field = new AS400Field(_field_Attributes);

		if (_tf != null) {
			_tf.setEditAttributes(_field_Attributes.s_DataType, _field_Attributes.s_EditType, _field_Attributes.s_DataLength, _field_Attributes.s_DecimalPlaces, true, true, _field_Attributes.b_UpperCase, "");
			if (_field_Attributes.s_DataType == 0) 
			{
				if (_field_Attributes.s_EditType == 1)
				{
					if(_field_Attributes.c_EditCode == 'Z')
					{
						_tf.setSignNotAllowed();
					}
				}
			}
		} else {
			_pf.setEditAttributes(_field_Attributes.s_DataType, _field_Attributes.s_EditType, _field_Attributes.s_DataLength, _field_Attributes.s_DecimalPlaces, true, true, _field_Attributes.b_UpperCase, "");
			if (_field_Attributes.s_DataType == 0) 
			{
				if (_field_Attributes.s_EditType == 1)
				{
					if(_field_Attributes.c_EditCode == 'Z')
					{
						_pf.setSignNotAllowed();
					}
				}
			}
		}


	}


	/*
	**
	** Set the contents to the specified value.
	**
	** Note: The string may reflect the formatted or edited data.
	**
	*/
	public void setStringValue(String _value)
	{


		if (as400_Field != null)
		{
			as400_Field.setValue(_value);
			if (_tf != null) {
				_tf.setRestoreValue((as400_Field.str_Numeric != null) ? as400_Field.str_Numeric : as400_Field.str_Formatted);
				_tf.setText(as400_Field.str_Formatted);
			} else {
				_pf.setRestoreValue((as400_Field.str_Numeric != null) ? as400_Field.str_Numeric : as400_Field.str_Formatted);
				_pf.setText(as400_Field.str_Formatted);
			}
		}


	}

	public void setValueFormated(boolean b_valueFormated)
	{
		this.b_valueFormated = b_valueFormated;
	}


}
