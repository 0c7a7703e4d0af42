/*
 * Rectangle shape that can be filled or outlined, with or without a raised 3D border. Every
 * constructor ends in the four-argument one, which sets the colour to blue; filled and 3D default
 * to true. Bounds and enclosingRect return copies. setEnclosingRect, moveBy and moveTo work on the
 * stored rectangle itself, so a rectangle passed in stays shared with the caller.
 */
package com.ibm.varpg.parts;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class GRect extends GShape {

	Rectangle _rectangle;
	boolean _filled, _border3D;

	public GRect(int Id) {
		this(Id, new Rectangle());
	}

	public GRect(int Id, Rectangle rect) {
		this(Id, rect, true);
	}

	public GRect(int Id, Rectangle rect, boolean doFilled) {
		this(Id, rect, doFilled, true);

	}

	public GRect(int Id, Rectangle rect, boolean doFilled, boolean do3D) {
		super(Id);

		_filled = doFilled;
		_border3D = do3D;
		_rectangle = rect;
		setColour(Color.blue);
	}

	public boolean border3D() {
		return _border3D;
	}

	@Override
	public Rectangle boundingRect(Graphics g) {
		Rectangle rect = new Rectangle(_rectangle);
		return rect;
	}

    @Override
	public void draw(Graphics g) {
		// A zero or negative width or height draws nothing and skips the colour and font change
		// entirely.
		if (_rectangle.width <= 0 || _rectangle.height <= 0)
			return;

		GraphicRestorer restorer = adjustGraphic(g);

		// The else pairs with the outer if, giving four cases: filled 3D, filled flat, outlined 3D
		// and outlined flat. The 3D calls pass true for a raised look.
		if (_filled)
			if (_border3D)
				g.fill3DRect(_rectangle.x, _rectangle.y, _rectangle.width, _rectangle.height, true);
			else
				g.fillRect(_rectangle.x, _rectangle.y, _rectangle.width, _rectangle.height);
		else {
			if (_border3D)
				g.draw3DRect(_rectangle.x, _rectangle.y, _rectangle.width, _rectangle.height, true);
			else
				g.drawRect(_rectangle.x, _rectangle.y, _rectangle.width, _rectangle.height);
		}

		// restore the previous settings
		restorer.restoreState();
	}

	public Rectangle enclosingRect() {
		return new Rectangle(_rectangle);
	}

	public boolean filled() {
		return _filled;
	}

	public void moveBy(Point displacement) {
		// getLocation returns a new Point, so the translated point must be written back with
		// setLocation.
		Point p = _rectangle.getLocation();
		p.translate(displacement.x, displacement.y);
		_rectangle.setLocation(p);
	}

	public void moveTo(Point moveTo) {
		_rectangle.setLocation(moveTo);
	}

	public void setEnclosingRect(Rectangle rect) {
		_rectangle = rect;
	}

	public void setborder3D(boolean border3D) {
		_border3D = border3D;
	}

	public void setfilled(boolean filled) {
		_filled = filled;
	}

    @Override
	public String toString() {
		return new StringBuffer("GRect(id:").append(getId()).append(",rect:").append(_rectangle).append(",filled:").append(_filled).append(",3D:").append(
				_border3D).append(")").toString();
	}

}
