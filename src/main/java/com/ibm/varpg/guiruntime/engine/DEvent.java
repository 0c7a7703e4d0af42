package com.ibm.varpg.guiruntime.engine;

/**
 * DEvent.<br>
 * The attributes of an event sent to an action subroutine.
 * This base event has none: every name gives rc 2 (attribute not found).
 */
public class DEvent
{
public DEvent() {
}
public AttributeType getEventAttributeType(String name, OimRC rc) {
	rc.rc = OimRC.attribute_not_found;
	return new AttributeType();
}
public int getIntValue(String name, OimRC rc) {
	rc.rc = OimRC.attribute_not_found;
	return 0;
}
public String getStringValue(String name, OimRC rc) {
	rc.rc = OimRC.attribute_not_found;
	return new String();
}
}
