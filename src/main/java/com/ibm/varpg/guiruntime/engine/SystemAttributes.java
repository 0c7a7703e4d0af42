package com.ibm.varpg.guiruntime.engine;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * SystemAttributes.<br>
 * The attributes of the system the application runs on, read by RPG code:
 * SCREENWIDTH and SCREENHEIGHT (int), OSNAME and USERID (string); all are read only.
 * Any other name gives rc 2 (attribute not found).
 */
public class SystemAttributes
{
public SystemAttributes() {
}
public AttributeType getAttributeType(String name, AccessType access, OimRC rc) {
	AttributeType attribute_Type = new AttributeType();
	if (name.equals("SCREENWIDTH") || name.equals("SCREENHEIGHT"))
		attribute_Type.type = 2;
	else if (name.equals("OSNAME") || name.equals("USERID"))
		attribute_Type.type = 3;
	else
		rc.rc = OimRC.attribute_not_found;
	if (access != null && attribute_Type.type != 0)
		access.type = 1;
	return attribute_Type;
}
public int getIntValue(String name, OimRC rc) {
	Dimension dim_Screen = Toolkit.getDefaultToolkit().getScreenSize();
	if (name.equals("SCREENWIDTH"))
		return dim_Screen.width;
	if (name.equals("SCREENHEIGHT"))
		return dim_Screen.height;
	rc.rc = OimRC.attribute_not_found;
	return 0;
}
public String getStringValue(String name, OimRC rc) {
	if (name.equals("OSNAME"))
		return System.getProperty("os.name");
	if (name.equals("USERID"))
		return System.getProperty("user.name");
	rc.rc = OimRC.attribute_not_found;
	return null;
}
}
