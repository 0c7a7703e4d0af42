/*
 * Line segment shape between two points, drawn in its own colour and font. The constructor keeps
 * the given Point objects, and moves translate those same objects in place, so any caller holding
 * them sees the change.
 */
package com.ibm.varpg.parts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class GLine extends GShape {

	Point _start, _end;

	public GLine(int id, Point start, Point end) {
		super(id);

		_start = start;
		_end = end;
	}

	@Override
	public Rectangle boundingRect(Graphics g) {
		// Example: start (10,5) and end (4,9) give w = -6 and h = 4, so the corner x becomes 4 and
		// w becomes 6, yielding Rectangle(4,5,6,4).
		int cornerX = _start.x, cornerY = _start.y, w = _end.x - cornerX, h = _end.y - cornerY;

		if (w < 0) {
			// smaller values of X indicate top
			cornerX = _end.x;
			w = -w;
		}
		if (h < 0) {
			// smaller values of Y indicate top
			cornerY = _end.y;
			h = -h;
		}
		return new Rectangle(cornerX, cornerY, w, h);
	}

    @Override
	public void draw(Graphics g) {
		GraphicRestorer restorer = adjustGraphic(g);

		// draw the line
		g.drawLine(_start.x, _start.y, _end.x, _end.y);

		// restore the previous settings
		restorer.restoreState();
	}

	public Point endingPoint() {
		return _end;
	}

	public void moveBy(Point displacement) {
		_start.translate(displacement.x, displacement.y);
		_end.translate(displacement.x, displacement.y);
	}

	public void moveTo(Point moveTo) {
		// The offset is measured from the start point, so the start lands exactly on moveTo and
		// the end keeps its position relative to it.
		Point topLeft = new Point(moveTo.x - _start.x, moveTo.y - _start.y);
		moveBy(topLeft);
	}

	public void setEndingPoint(Point end) {
		_end = end;
	}

	public void setStartingPoint(Point start) {
		_start = start;
	}

	public Point startingPoint() {
		return _start;
	}
}
