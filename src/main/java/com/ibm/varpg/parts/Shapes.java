package com.ibm.varpg.parts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An ordered group of shapes that is itself a shape: drawn in order (the
 * first element at the back) with its own colour and font as the default
 * of its members. The graph and calendar parts keep their drawing in Shapes.
 */
public class Shapes extends GShape
{
	private Vector vector_Shapes = new Vector();

	public Shapes(int Id)
	{
		super(Id);
	}

	public void add(GShape shape)
	{
		vector_Shapes.addElement(shape);
	}

	public void addElement(GShape shape)
	{
		vector_Shapes.addElement(shape);
	}

	/** Adds the shape at the front of the list, so it is drawn first (behind the others). */
	public void addAsFirst(GShape shape)
	{
		vector_Shapes.insertElementAt(shape, 0);
	}

	public void addAtPosition(int i_Position, GShape shape)
	{
		if (i_Position > vector_Shapes.size())
			i_Position = vector_Shapes.size();
		vector_Shapes.insertElementAt(shape, i_Position);
	}

	public GShape elementAt(int i_Index)
	{
		return (GShape) vector_Shapes.elementAt(i_Index);
	}

	public Enumeration elements()
	{
		return vector_Shapes.elements();
	}

	public int size()
	{
		return vector_Shapes.size();
	}

	public void removeAllElements()
	{
		vector_Shapes.removeAllElements();
	}

	public void removeElementAt(int i_Index)
	{
		vector_Shapes.removeElementAt(i_Index);
	}

	/** Removes every member whose id is the given one. */
	public void removeAllWithId(int i_Id)
	{
		for (int i = vector_Shapes.size() - 1; i >= 0; i--)
		{
			if (elementAt(i).getId() == i_Id)
				vector_Shapes.removeElementAt(i);
		}
	}

	/** The union of the rectangles of the members that occupy any space. */
	public Rectangle boundingRect(Graphics g)
	{
		Rectangle rect_Bounds = null;
		GraphicRestorer restorer = adjustGraphic(g);
		for (int i = 0; i < vector_Shapes.size(); i++)
		{
			Rectangle rect = elementAt(i).boundingRect(g);
			if (rect == null || rect.width <= 0 || rect.height <= 0)
				continue;
			if (rect_Bounds == null)
				rect_Bounds = new Rectangle(rect);
			else
				rect_Bounds.add(rect);
		}
		restorer.restoreState();
		return rect_Bounds == null ? new Rectangle() : rect_Bounds;
	}

	public void draw(Graphics g)
	{
		GraphicRestorer restorer = adjustGraphic(g);
		for (int i = 0; i < vector_Shapes.size(); i++)
			elementAt(i).draw(g);
		restorer.restoreState();
	}

	/** Moves the group so the corner of its bounding rectangle lies at the point. */
	public void moveTo(Point moveTo)
	{
		Rectangle rect_Bounds = boundingRect(null);
		int i_dx = moveTo.x - rect_Bounds.x;
		int i_dy = moveTo.y - rect_Bounds.y;
		for (int i = 0; i < vector_Shapes.size(); i++)
		{
			GShape shape = elementAt(i);
			Rectangle rect = shape.boundingRect(null);
			shape.moveTo(new Point(rect.x + i_dx, rect.y + i_dy));
		}
	}
}
