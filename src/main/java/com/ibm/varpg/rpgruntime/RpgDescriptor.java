package com.ibm.varpg.rpgruntime;

/**
 * Holds one type code per argument, where 12 marks a UCS-2 field and 0 any other.
 */
public class RpgDescriptor 
{
	private static final short UCS2FIELD = 12;
	private short descriptor[] = null;
 
	// constructor
	public RpgDescriptor (int nrOfArgs)
	{
		// nrOfArgs fixes the size, and positions outside 0 to nrOfArgs-1 throw
		// ArrayIndexOutOfBoundsException.
		descriptor = new short[nrOfArgs];  //create the array that holds the engine defined descriptor values
		 for (int i = 0; i < nrOfArgs; i++) //initialize the descriptor with value 0 (means no UTF16 field)
		 {
			 descriptor[i] = 0;
		 }
	}
	
	private short[] getDescriptor()
	{
		return descriptor;
	}
	
	private short getDescriptor(int pos)
	{
		return (getDescriptor()[pos]);
	}
	
	public boolean isUCS2Fld(int pos)  
	{
		//twelve will be the engine defined value for UTF-16 fields
		if (getDescriptor(pos) == RpgDescriptor.UCS2FIELD)
		{
			return true;
		}
		return false;
	}
	
	private void setDescriptor(int pos, short value)
	{
		getDescriptor()[pos] = value;
	}
	
	private void setDescriptor(short[] arr)
	{
		descriptor = arr;
	}
	
	  /**
	   * Marks every argument as UCS-2.
	   */
	  public void setUCS2Fld() {
	  
		for (int i = 0; i < getDescriptor().length; i++)
		{
			setUCS2Fld(i);
		}
  }
  
  public void setUCS2Fld(int pos) {
	  setDescriptor(pos, RpgDescriptor.UCS2FIELD);
  }
}
