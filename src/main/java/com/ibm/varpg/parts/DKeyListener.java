package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Instances of this class provide the listener for the VisualAge keypress
 * events.
 */
public class DKeyListener extends KeyAdapter {
	private PartObject part_Object;
    /**
     * Class constructor for KeyListener.
     * @param part_Object the PartObject to which this listener is attached.
     */
    public DKeyListener(PartObject part_Object) {
        super();
        this.part_Object = part_Object;
    }
    
	/**
	 * method to process key pressed
	 */
	public synchronized void keyPressed(KeyEvent key_Event) {
		// Build a DEvent to pass to the main loop
		if (key_Event.getKeyChar() == KeyEvent.CHAR_UNDEFINED
			|| key_Event.getKeyChar() == '\u007F'
			|| key_Event.getKeyChar() == KeyEvent.VK_TAB
			|| key_Event.getKeyChar() == '\b'
			|| key_Event.getKeyChar() == KeyEvent.VK_ENTER) {
			// We have a 'virtual key'
			DKeyEvent de_KeyPress = new DKeyEvent(key_Event);
			// Place the event on the queue
			part_Object.processVEvent("VKEYPRESS", de_KeyPress);
		} else {
			// Printable characters reach here as KEYPRESS. Tab, enter, backspace, delete and
			// undefined characters went out above as VKEYPRESS, since VK_TAB and VK_ENTER equal
			// '\t' and '\n'.
			DKeyEvent de_KeyPress = new DKeyEvent(key_Event);
			// Place the event on the queue for processing
			part_Object.processVEvent("KEYPRESS", de_KeyPress);
		}
    }
}
