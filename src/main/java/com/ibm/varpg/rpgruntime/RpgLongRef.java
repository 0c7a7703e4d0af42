/*
 * Mutable box around one long, read and replaced through a shared reference.
 */
package com.ibm.varpg.rpgruntime;

public class RpgLongRef {
    private long value;

    public RpgLongRef(long original) {
       value=original;
    }

    public final long getValue () {
    	return value;
    }

    public final void setValue (long value){
        this.value=value;
    }
}
