package com.ibm.as400.evarpg;

/**
 * The description of a character field (text in a CCSID, fixed or varying length).
 * A varying field is stored as a 2 byte length followed by the data type's bytes.
 */
public class CharacterFieldDescription extends FieldDescription
{
	private boolean b_VariableLength = false;

	public CharacterFieldDescription(AS400Text dataType, String fieldName)
	{
		super(dataType, fieldName);
	}

	/** Returns whether the field is of varying length (DDS keyword VARLEN). */
	public boolean isVariableLength()
	{
		return b_VariableLength;
	}

	public void setVariableLength(boolean variableLength)
	{
		b_VariableLength = variableLength;
	}

	int getByteLength()
	{
		return dataType_.getByteLength() + (b_VariableLength ? 2 : 0);
	}
}
