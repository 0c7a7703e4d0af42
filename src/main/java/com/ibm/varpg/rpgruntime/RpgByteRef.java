/*
 * Mutable box around one byte, so a value can be read and replaced through a shared reference.
 */
package com.ibm.varpg.rpgruntime;

public class RpgByteRef {
    private byte value;

    public RpgByteRef(byte original) {
       value=original;
    }

    public final byte getValue () {       
    	return value;
    }

    public final void setValue (byte value){
        this.value=value;
    }
}
