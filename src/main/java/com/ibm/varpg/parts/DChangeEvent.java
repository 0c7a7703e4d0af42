/*
 * Wraps a Swing ChangeEvent as an engine event with no attributes: integer reads return 0, and
 * string reads set rc to 2 and return an empty string.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.DEvent;
import com.ibm.varpg.guiruntime.engine.OimRC;

import javax.swing.event.ChangeEvent;

public class DChangeEvent extends DEvent {

	public DChangeEvent(ChangeEvent ce) {}

public int getIntValue(String str_Name, OimRC rc) {
		return 0;
}

public String getStringValue(String str_Name, OimRC rc) {
		rc.rc = 2;
		return new String();
}

} // DChangeEvent
