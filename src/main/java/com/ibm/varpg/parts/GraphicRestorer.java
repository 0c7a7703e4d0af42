package com.ibm.varpg.parts;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class GraphicRestorer {

	// keeps a snapshot of the state of the graphics context
	// (note that this does not handle translations)
	public GraphicRestorer(Graphics g) {
		_gc = g;

		if (_gc != null) {
			_oldColour = _gc.getColor();
			_oldFont = _gc.getFont();
		}
	}

	/**
	 * Puts back the font and colour captured at construction; a null Graphics does nothing.
	 */
	public void restoreState() {
		if (_gc != null) {
			_gc.setFont(_oldFont);
			_gc.setColor(_oldColour);
		}
	}

	// data members
	Color _oldColour = null;
	Font _oldFont = null;
	Graphics _gc = null;

};// GraphicRestorer
