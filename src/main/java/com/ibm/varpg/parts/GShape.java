/*
 * Abstract base for drawable shapes, holding an integer id and an optional colour and font.
 * Subclasses call adjustGraphic before painting and restoreState afterwards, so the colour and
 * font apply only to their own drawing.
 */
package com.ibm.varpg.parts;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class GShape {

	private Color _colour = null;
	private Font _font = null;
	private int _id;

	public GShape(int Id) {
		_id = Id;
	}

	public GraphicRestorer adjustGraphic(Graphics g) {
		// The snapshot is taken before any change so the caller's settings come back later. A null
		// colour or font leaves the one already in the context.
		GraphicRestorer restorer = new GraphicRestorer(g); // preserve the
															// previous
															// settings

		if (g != null) {
			if (font() != null)
				g.setFont(font());
			if (colour() != null)
				g.setColor(colour());
		}
		return restorer;
	}

	// the rectangle occupied by the shape when drawn into the given graphics
	public abstract Rectangle boundingRect(Graphics g);

	public Color colour() {
		return _colour;
	}

	public boolean contains(Graphics g, Point p) {
		// Hit testing uses only the bounding rectangle.
		return boundingRect(g).contains(p);
	}

	public abstract void draw(Graphics g);

	public Font font() {
		return _font;
	}

	public int getId() {
		return _id;
	}

	public abstract void moveTo(Point moveTo);

	public void setColour(Color c) {
		_colour = c;
	}

	public void setFont(Font f) {
		_font = f;
	}

	public void setId(int Id) {
		_id = Id;
	}

}
