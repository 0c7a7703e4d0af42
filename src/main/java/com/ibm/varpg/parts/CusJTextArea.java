package com.ibm.varpg.parts;

import javax.swing.JTextArea;

/**
*
*The JComponent wrapper for a Javax.swing.JTextArea that allows modifications of 
* standard tab key management in a text area without tabs
*/
public class CusJTextArea extends JTextArea 
{
	/**
	 * When false, the area is left out of focus traversal and cannot be reached with Tab.
	 */
	public boolean b_TabStop = true;
	boolean b_IgnoreTab = false;
	
public boolean isFocusTraversable() 
{
	if (b_TabStop) return true;
	return false;
}
	/**
	 * With b_IgnoreTab set, the area stops managing focus, so Tab moves focus instead of being
	 * typed.
	 */
	public boolean isManagingFocus()
	{
		if (b_IgnoreTab) return false;
		return true;
	}
}
