/*
 * Mutable box around one short, so a value can be read and replaced through a shared reference.
 */
package com.ibm.varpg.rpgruntime;

public class RpgShortRef {
    private short value;

    public RpgShortRef(short original) {
       value=original;
    }

    public final short getValue () {
    	return value;
    }

    public final void setValue (short value){
        this.value=value;
    }
}
