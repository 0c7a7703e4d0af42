/*
 * Callbacks for spin up, spin down and spin end notifications raised by SpinButton.
 */
package com.ibm.varpg.parts;

import java.util.EventListener;

public interface SpinButtonListener extends EventListener {
    public void spinDown(SpinButtonEvent ev);
    public void spinEnd(SpinButtonEvent ev);
    public void spinUp(SpinButtonEvent ev);
}
