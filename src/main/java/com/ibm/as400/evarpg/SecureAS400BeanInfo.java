/*
 * Bean information for SecureAS400 that inherits everything from AS400BeanInfo except its icons,
 * which are loaded from separate 16-pixel and 32-pixel images.
 */
package com.ibm.as400.evarpg;

public class SecureAS400BeanInfo extends AS400BeanInfo
{

	private static java.lang.String getCopyright()
	{
		return "(C)Copyright IBM Corp. 1997, 1998";
	}

	/**
	 * @return java.awt.Image
	 * @param iconKind int
	 */
	public java.awt.Image getIcon(int iconKind)
	{
		java.awt.Image img = null;
		// Any icon kind other than the four 16x16 and 32x32 constants returns null.
		switch (iconKind)
		{
			case java.beans.BeanInfo.ICON_COLOR_16x16:
			case java.beans.BeanInfo.ICON_MONO_16x16:
				img = loadImage("SecureAS40016.gif");
				break;
			case java.beans.BeanInfo.ICON_COLOR_32x32:
			case java.beans.BeanInfo.ICON_MONO_32x32:
				img = loadImage("SecureAS40032.gif");
				break;
		}
		return img;
	}
}
