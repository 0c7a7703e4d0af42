package com.ibm.varpg.parts;

class VBeanMethod implements Comparable {
	
	public String strReturnType;
	
	public String strMethod;
	
	public VBeanMethod() {
		super();
	
		strReturnType = "";
		strMethod = "";
	}

	// implements Comparable here so that methods can be sorted by name
	public int compareTo( Object o )
	{
		// Orders by method name only; equal names compare as 0 whatever the return type, and an
		// argument that is not a VBeanMethod throws ClassCastException.
		VBeanMethod vbean = (VBeanMethod)o;
		return strMethod.compareTo( vbean.strMethod );
	}
}
