/*
 * Holds a mutable x and y offset as doubles, both starting at zero.
 */
package com.ibm.varpg.parts;

class Delta {
	public double _dx = 0.0, _dy = 0.0;
}
