/*
 * Spin notification whose event ID tells whether the value went up, went down or the spin ended.
 */
package com.ibm.varpg.parts;

import java.awt.Component;
import java.awt.event.ComponentEvent;

public class SpinButtonEvent extends ComponentEvent {
    public final static int SPIN_UP     = 3020;
    public final static int SPIN_DOWN   = 3021;
    public final static int SPIN_END    = 3022;

    /**
     * Package-private, so only code in this package creates these events.
     */
    SpinButtonEvent(Component source, int id) {
        super(source, id);
    }
}
