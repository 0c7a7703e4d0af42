/*
 * The display side of a part reads and sets attributes by name through typed getters and setters,
 * each reporting its outcome in the OimRC passed in. getAttributeType gives an attribute's type
 * and takes an AccessType for how it is reached. The other members handle notebook pages, button
 * groups, fonts, tooltips and the field-exit check.
 */
package com.ibm.varpg.guiruntime.engine;

import java.awt.Component;

import javax.swing.ButtonGroup;

/**
 * IDControl.<br>
 * The display (D) side of a part: the attributes RPG code reads and sets.
 */
public interface IDControl
{
	public void addPage(Object obj);
	public AttributeType getAttributeType(String name, AccessType access, OimRC rc);
	public byte[] getByteArrayValue(String name, OimRC rc);
	public int getIntValue(String name, OimRC rc);
	public String getStringValue(String name, OimRC rc);
	public boolean isDNotebookPage();
	public boolean isFieldExit();
	public void setButtonGroup(ButtonGroup buttonGroup);
	public void setByteArrayValue(String name, byte[] value, OimRC rc);
	public void setFontToDefault();
	public void setIntValue(String name, int value, OimRC rc);
	public void setPageContent(Component pageComponent);
	public void setStringValue(String name, String value, OimRC rc);
	public void setVoidValue(String name, OimRC rc);
	public void showToolTips(boolean bShow);
}
