/*
 * Closed polygon shape backed by an AWT Polygon, drawn filled or as an outline depending on a flag
 * that starts false. Colour and font are applied before drawing and restored afterwards. A null
 * polygon makes drawing and moves do nothing and bounds return null.
 */
package com.ibm.varpg.parts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

public class GPolygon extends GShape {

	private Polygon _polygon;
	private boolean _filled = false;

	public GPolygon(int Id) {
		this(Id, new Polygon());
	}

	public GPolygon(int Id, Polygon _poly) {
		super(Id);

		_polygon = _poly;
	}

	public void addPoint(Point point) {
		if (_polygon == null)
			_polygon = new Polygon();

		_polygon.addPoint(point.x, point.y);
	}

	@Override
	public Rectangle boundingRect(Graphics g) {
		if (_polygon != null)
			return _polygon.getBounds();
		else
			// TODO: deal better with this
			return null;
	}

    @Override
	public void draw(Graphics g) {
		if (_polygon != null) {
			GraphicRestorer restorer = adjustGraphic(g);

			// fillPolygon paints the interior, while drawPolygon strokes the outline and closes it
			// by joining the last point back to the first.
			if (filled())
				g.fillPolygon(_polygon);
			else
				g.drawPolygon(_polygon);

			// restore the previous settings
			restorer.restoreState();
		}
	}

	boolean filled() {
		return _filled;
	}

	public void moveBy(Point displacement) {
		if (_polygon != null)
			_polygon.translate(displacement.x, displacement.y);
	}

	public void moveTo(Point moveTo) {
		if (_polygon != null) {
			// Translates so that the top-left corner of the bounding box lands on moveTo; bounds
			// at (0,0) moved to (5,5) shift every vertex by (5,5).
			Point topLeft = new Point(moveTo.x - _polygon.getBounds().x, moveTo.y - _polygon.getBounds().y);
			moveBy(topLeft);
		}
	}

	public Polygon polygon() {
		return _polygon;
	}

	public void setPolygon(Polygon pg) {
		_polygon = pg;
	}

	void setfilled(boolean filled) {
		_filled = filled;
	}

    @Override
	public String toString() {
		return new StringBuffer("GPolygon(id:").append(getId()).append(",filled:").append(_filled).append(")").toString();
	}

}
