package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DEvent;
import com.ibm.varpg.guiruntime.engine.OimRC;

import java.awt.event.KeyEvent;

/**
 * Instances of this class represent VisualAge events for virtual key press.
 */
public class DKeyEvent extends DEvent {
    /**
     * Every getter reads this event, so it must not be null.
     */
    private KeyEvent key_Event = null;
    
	/**
	 * Class constructor.
	 * @param key_Event KeyEvent containing the details of the key pressed.
	 */
	public DKeyEvent(KeyEvent key_Event) {
		// Set the key_Event object to the passed in value.
		this.key_Event = key_Event;
	}
	
	/**
	 * Get the AttributeType of the passed in attribute.
	 * @param str_Name String containing the name of the attribute
	 * @param rc_ReturnCode containing the result code of the operation.
	 * @return AttributeType object containing the requested value.
	 */
    public AttributeType getEventAttributeType(String str_Name, OimRC rc_ReturnCode) {
        // Unknown names set rc 2 and return the default type. The modifier names read as 1 or 0.
        AttributeType at_AttributeType = new AttributeType();
        
        // type: 2 = integer, 3 = string
        if (str_Name.compareTo("CHARACTER") == 0) {
            at_AttributeType.type = 3;
        } else if (str_Name.compareTo("ALT") == 0) {
            at_AttributeType.type = 2;
        } else if (str_Name.compareTo("SHIFT") == 0) {
            at_AttributeType.type = 2;
        } else if (str_Name.compareTo("CONTROL") == 0) {
            at_AttributeType.type = 2;
        } else
            rc_ReturnCode.rc = 2;
        
        return at_AttributeType;
    }        	
	
	/**
	 * Get int value of the passed in attribute.
	 * @param str_Name String containing the name of the attribute
	 * @param rc_ReturnCode containing the result code of the operation.
	 * @return int value containing the requested value.
	 */
	public int getIntValue(String str_Name, OimRC rc_ReturnCode) {
		int i_ReturnVal = 0;
		if (str_Name.compareTo("ALT") == 0) {
			i_ReturnVal = key_Event.isAltDown() ? 1 : 0;
		} else if (str_Name.compareTo("CONTROL") == 0) {
			i_ReturnVal = key_Event.isControlDown() ? 1 : 0;
		} else if (str_Name.compareTo("SHIFT") == 0) {
			i_ReturnVal = key_Event.isShiftDown() ? 1 : 0;
		} else
			rc_ReturnCode.rc = 2;

		return i_ReturnVal;
	}
	
	/**
	 * Get String value of the passed in attribute.
	 * @param str_Name String containing the name of the attribute
	 * @param rc_ReturnCode containing the result code of the operation.
	 * @return String containing the requested value.
	 */
	public String getStringValue(String str_Name, OimRC rc_ReturnCode) {
		String str_ReturnVal = null;
		if (str_Name.compareTo("CHARACTER") == 0) {
			if (key_Event.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
				// Control characters delivered as key chars return the same two-digit codes as
				// their virtual keys below: backspace 04, delete 11, enter 06 and tab 01.
				if (key_Event.getKeyChar() == '\b')
					return new String("04");
				else if (key_Event.getKeyChar() == '\u007F')
					return new String("11");
				else if (key_Event.getKeyChar() == '\n')
					return new String("06");
				else if (key_Event.getKeyChar() == '\t')
					return new String("01");
				else {
					// Any other defined character is returned as itself, one character long.
					char[] chrs_Temp = new char[1];
					chrs_Temp[0] = key_Event.getKeyChar();
					str_ReturnVal = new String(chrs_Temp);
				}
			} else {
				// map the virtual key to its two digit key code
				int i_KeyValue = 0;
				// Reached only when the event carries no character, so the key code alone decides
				// the result.
				switch (key_Event.getKeyCode()) {
					case KeyEvent.VK_HOME :
						i_KeyValue = 12;
						break;
					case KeyEvent.VK_END :
						i_KeyValue = 13;
						break;
					case KeyEvent.VK_PAGE_UP :
						i_KeyValue = 14;
						break;
					case KeyEvent.VK_PAGE_DOWN :
						i_KeyValue = 15;
						break;
					case KeyEvent.VK_LEFT :
						i_KeyValue = 16;
						break;
					case KeyEvent.VK_RIGHT :
						i_KeyValue = 17;
						break;
					case KeyEvent.VK_UP :
						i_KeyValue = 18;
						break;
					case KeyEvent.VK_DOWN :
						i_KeyValue = 19;
						break;
					case KeyEvent.VK_CAPS_LOCK :
						i_KeyValue = 20;
						break;
					case KeyEvent.VK_NUM_LOCK :
						i_KeyValue = 21;
						break;
					case KeyEvent.VK_SCROLL_LOCK :
						i_KeyValue = 22;
						break;
					case KeyEvent.VK_PAUSE :
						i_KeyValue = 23;
						break;
					case KeyEvent.VK_TAB :
						i_KeyValue = 1;
						break;
					case KeyEvent.VK_ENTER :
						i_KeyValue = 6;
						break;
					case KeyEvent.VK_BACK_SPACE :
						i_KeyValue = 4;
						break;
					case KeyEvent.VK_SHIFT :
						i_KeyValue = 7;
						break;
					case KeyEvent.VK_CONTROL :
						i_KeyValue = 8;
						break;
					case KeyEvent.VK_ALT :
						i_KeyValue = 9;
						break;
					case KeyEvent.VK_INSERT :
						i_KeyValue = 10;
						break;
					case KeyEvent.VK_DELETE :
						i_KeyValue = 11;
						break;
					case KeyEvent.VK_ESCAPE :
						i_KeyValue = 0;
						break;
					case KeyEvent.VK_F2 :
						i_KeyValue = 26;
						break;
					case KeyEvent.VK_F3 :
						i_KeyValue = 27;
						break;
					case KeyEvent.VK_F4 :
						i_KeyValue = 28;
						break;
					case KeyEvent.VK_F5 :
						i_KeyValue = 29;
						break;
					case KeyEvent.VK_F6 :
						i_KeyValue = 30;
						break;
					case KeyEvent.VK_F7 :
						i_KeyValue = 31;
						break;
					case KeyEvent.VK_F8 :
						i_KeyValue = 32;
						break;
					case KeyEvent.VK_F9 :
						i_KeyValue = 33;
						break;
					case KeyEvent.VK_F11 :
						i_KeyValue = 34;
						break;
					case KeyEvent.VK_F12 :
						i_KeyValue = 35;
						break;
					case KeyEvent.VK_F13 :
					case KeyEvent.VK_F14 :
					case KeyEvent.VK_F15 :
					case KeyEvent.VK_F16 :
					case KeyEvent.VK_F17 :
					case KeyEvent.VK_F18 :
					case KeyEvent.VK_F19 :
					case KeyEvent.VK_F20 :
					case KeyEvent.VK_F21 :
					case KeyEvent.VK_F22 :
					case KeyEvent.VK_F23 :
					case KeyEvent.VK_F24 :
						// F13 to F24 map to 36 to 47
						i_KeyValue = 36 + key_Event.getKeyCode() - KeyEvent.VK_F13;
						break;
					case KeyEvent.VK_SPACE :
						i_KeyValue = 3;
						break;
					default :
				}
				// Pads to two digits, so 4 becomes "04". Keys not listed keep 0 and return "00",
				// the same as Escape.
				str_ReturnVal = Integer.toString(i_KeyValue);
				if (i_KeyValue < 10)
					str_ReturnVal = "0" + str_ReturnVal;
			}
		} else
			rc_ReturnCode.rc = 2;
		return str_ReturnVal;
	}
}
