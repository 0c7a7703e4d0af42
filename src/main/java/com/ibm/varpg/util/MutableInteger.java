/*
 * Holds an int that can be changed in place; equals and hashCode follow the current value, so both
 * change after setValue.
 */
package com.ibm.varpg.util;

public class MutableInteger {

	private int value;

	public MutableInteger(int i) {
		value = i;
	}

	public boolean equals(Object object) {
		if (object != null && object instanceof MutableInteger) {
			return (value == ((MutableInteger)object).getValue());
		}
		return false;
	}
	
	public int getValue() {
		return value;
	}

	public int hashCode() {
		return value;
	}

	public void setValue(int i) {
		value = i;
	}
}
