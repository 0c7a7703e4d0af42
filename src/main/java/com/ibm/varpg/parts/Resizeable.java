package com.ibm.varpg.parts;

/**
 * Implemented by the drawn parts (Graph, PDCalendar) that lay out their
 * shapes again when their size changes; MyCompListener calls wasResized().
 */
public interface Resizeable
{
	public void wasResized();
}
