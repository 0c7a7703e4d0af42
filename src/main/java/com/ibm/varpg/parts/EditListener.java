/*
 * Callback interface whose single method receives each edit event.
 */
package com.ibm.varpg.parts;

import java.util.EventListener;

public interface EditListener extends EventListener {

	public void edited(EditEvent e);
}
