package com.ibm.varpg.parts;

/**
 * Public interface for checkable JMenuItems.
 */
public interface IMenuItem
{
	/**
	 * Both implementations draw their own checkmark and repaint when it changes.
	 */
	public boolean isChecked();
	public void setChecked(boolean b);
}
