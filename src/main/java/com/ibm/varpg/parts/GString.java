/*
 * Text shape drawn at a baseline position. When rotation is on and the context is a Graphics2D,
 * the text is turned about that position by an angle in radians. Its bounding box is measured with
 * the shape's own font applied. Empty text yields an empty rectangle and draws nothing.
 */
package com.ibm.varpg.parts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public class GString extends GShape {

	private double theta = 0;
	private boolean bRotate = false;
	Point _position;
	String _string;

	public GString(int Id) {
		this(Id, "", new Point(0, 0));
	}

	public GString(int Id, String text, Point pos) {
		super(Id);

		_position = pos;
		_string = text;
	}

	@Override
	public Rectangle boundingRect(Graphics g) {
		Rectangle box = new Rectangle();

		if (g != null) {
			GraphicRestorer restorer = adjustGraphic(g);

			FontMetrics metrics = g.getFontMetrics();
			if (metrics != null) {
				if (_string.length() > 0) {
					Point up = new Point(_position);
					// Text positions are baselines, so the top edge is the baseline minus the
					// ascent; ascent 12 at (20,50) gives a top-left corner of (20,38). Descenders
					// fall outside the box.
					up.translate(0, -metrics.getAscent());
					box = new Rectangle(up, new Dimension(metrics.stringWidth(_string), metrics.getAscent()));
				}
			}
			// restore the previous settings
			restorer.restoreState();
		}
		return box;
	}

	@Override
	public void draw(Graphics g) {
		if (_string.length() > 0) {
			GraphicRestorer restorer = adjustGraphic(g);

			if ((bRotate == true) && (g instanceof Graphics2D)) {
				Graphics2D g2 = (Graphics2D) g;
				// The context is translated, rotated, drawn into at the origin, then undone in
				// reverse order. This pivots the text on its start point and undoes the transform
				// change, which GraphicRestorer does not cover.
				g2.translate(_position.x, _position.y);
				g2.rotate(theta);
				g2.drawString(_string, 0, 0);
				g2.rotate(-theta);
				g2.translate(-_position.x, -_position.y);

			} else {
				g.drawString(_string, _position.x, _position.y);
			}
			// restore the previous settings
			restorer.restoreState();
		}
	}

	public Color getColour() {
		return colour();
	}

	@Override
	public void moveTo(Point moveTo) {
		_position = moveTo;
	}

	public void setRotate(boolean isRotate) {
		bRotate = isRotate;
	}

	public void setRotationAngle(double rads) {
		theta = rads;
	}

	public void setText(String s) {
		_string = s;
	}

	public String text() {
		return _string;
	}

    @Override
	public String toString() {
		return new StringBuffer("GString(id:").append(getId()).append(",pos:").append(_position).append(",text:<").append(_string).append(">)").toString();
	} // toString

}
