/*
 * Pie-slice shape filled as an arc inside an enclosing rectangle, from a start angle over a sweep,
 * both in degrees as Graphics.fillArc takes them, and white by default. Bounds and enclosingRect
 * return the stored rectangle itself, so changing the result or moving the slice changes that same
 * object.
 */
package com.ibm.varpg.parts;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class GSlice extends GShape {

	Rectangle _enclosingRect = new Rectangle();
	int _startAngle = 0, _angularExtent = 360;
	boolean _filled = true;

	public GSlice(int Id) {
		this(Id, new Rectangle(), 0, 0);
	}

	public GSlice(int Id, Rectangle enclose, int start, int sweep) {
		super(Id);

		_enclosingRect = enclose;
		_startAngle = start;
		_angularExtent = sweep;
		setColour(Color.white);
	}

	@Override
	public Rectangle boundingRect(Graphics g) {
		return _enclosingRect;
	}

    @Override
	public void draw(Graphics g) {
		// A zero or negative sweep draws nothing. The one-argument constructor sets the sweep to
		// 0, so such a slice stays invisible until setSweepAngle is called.
		if (_angularExtent > 0) {
			GraphicRestorer restorer = adjustGraphic(g);

			g.fillArc(_enclosingRect.x, _enclosingRect.y, _enclosingRect.width, _enclosingRect.height, _startAngle, _angularExtent);

			// edge points of the slice (not drawn)
			Point one = new Point(), two = new Point();

			one.x = (_enclosingRect.width / 2) * ((int) Math.cos(_startAngle));
			one.y = -(_enclosingRect.height / 2) * ((int) Math.sin(_startAngle));
			int over = _startAngle + _angularExtent;
			two.x = (int) ((_enclosingRect.width / 2) * Math.cos(over));
			two.y = -(int) ((_enclosingRect.height / 2) * Math.sin(over));

			// translate the points to the center of the rectangle
			Point center = _enclosingRect.getLocation();
			center.x += _enclosingRect.getSize().width / 2;
			center.y += _enclosingRect.getSize().height / 2;
			one.translate(center.x, center.y);
			two.translate(center.x, center.y);

			// restore the previous settings
			restorer.restoreState();
		}
	}

	public Rectangle enclosingRect() {
		return _enclosingRect;
	}

	public void moveBy(Point displacement) {
		// getLocation returns a copy, so the moved point must be set back on the rectangle.
		Point move = _enclosingRect.getLocation();
		move.translate(displacement.x, displacement.y);
		_enclosingRect.setLocation(move);
	}

	public void moveTo(Point moveTo) {
		_enclosingRect.setLocation(moveTo);
	}

	public void setEnclosingRect(Rectangle r) {
		_enclosingRect = r;
	}

	public void setStartAngle(int angle) {
		_startAngle = angle;
	}

	public void setSweepAngle(int angle) {
		_angularExtent = angle;
	}

	public int startAngle() {
		return _startAngle;
	}

	public int sweepAngle() {
		return _angularExtent;
	}

}
