/*
 * Places the nodes of an IIconView in a grid of fixed-size cells, filling each row left to right.
 * The column count comes from the owning container's width less WIDTHADJUSTMENT, not from the
 * view's own width. Layout also sets each node icon's mini flag to match the view, so every node's
 * icon must be an IImageIcon.
 */
package com.ibm.varpg.parts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JLabel;

/**
 * Lays out the IIconViewNode items of an IIconView in a grid.
 */
public class IIconViewLayout implements LayoutManager
{
	private IIconView view;
	
	// Subtracted from the container width before computing the number of columns.
	private static int WIDTHADJUSTMENT = 4;
public IIconViewLayout(IIconView view)
{
	super();
	
	this.view = view;
}
	public void addLayoutComponent(String name, Component comp) {}
	public void layoutContainer(Container parent) {
		IIconView v = (IIconView)parent;
		int total;
		int i, x, y;
				
		if(view.bMiniIcon)
		{
			// For example, a 200-pixel-wide container gives (200-4)/64 = 3 columns; at least one
			// column is always used.
			total = (v.icontainer.getWidth()-WIDTHADJUSTMENT)/IIconView.MININODEWIDTH;
		}
		else
		{
			total = (v.icontainer.getWidth()-WIDTHADJUSTMENT)/IIconView.NODEWIDTH;
		}
		if(total < 1)
		{
			total = 1;
		}
		
		Component[] c = v.getComponents();
		for(i=0;i<c.length;i++)
		{
			// Row and column work out to i / total and i % total; for example, with 3 columns the
			// node at index 5 lands in column 2 of row 1, both counted from 0.
			y = (i+1)/total;
			if(((i+1)%total) == 0)
			{
				y--;
			}
			x = ((i+1)%total);
			if(x == 0)
			{
				x += total;
			}
			x--;
			
			if(view.bMiniIcon)
			{
				c[i].setBounds(x*IIconView.MININODEWIDTH, y*IIconView.MININODEHEIGHT, IIconView.MININODEWIDTH, IIconView.MININODEHEIGHT);
			}
			else
			{
				c[i].setBounds(x*IIconView.NODEWIDTH, y*IIconView.NODEHEIGHT, IIconView.NODEWIDTH, IIconView.NODEHEIGHT);
			}
			
			((IImageIcon)((JLabel)c[i]).getIcon()).setMiniIcon(view.bMiniIcon);
		}
	}
	public Dimension minimumLayoutSize(Container parent)
	{
		if(view.bMiniIcon)
		{
			return new Dimension(IIconView.MININODEWIDTH, IIconView.MININODEHEIGHT);
		}
		else
		{
			return new Dimension(IIconView.NODEWIDTH, IIconView.NODEHEIGHT);
		}
	}
	public Dimension preferredLayoutSize(Container parent) {
		IIconView v = (IIconView)parent;
		Dimension dim = new Dimension();
		int total, rows;
		
		dim.width = v.icontainer.getWidth()-WIDTHADJUSTMENT;
	
		if(dim.width == 0)
		{
			dim.width = 1;
			dim.height = 1;
		}
		else
		{
	
			if(v.bMiniIcon)
			{
				total = dim.width/IIconView.MININODEWIDTH;
			}
			else
			{
				total = dim.width/IIconView.NODEWIDTH;
			}
			rows = v.getComponentCount();
			if(total < 1)
			{
				total = 1;
			}
			// Rows round up: 7 nodes in 3 columns give 7/3+1 = 3 rows, while 6 nodes give 2 rows
			// and an empty view gives a height of 0.
			rows = rows / total + 1;
	
			if((v.getComponentCount() % total) == 0)
			{
				rows--;
			}

			if(v.bMiniIcon)
			{
				dim.height = rows * IIconView.MININODEHEIGHT;
			}
			else
			{
				dim.height = rows * IIconView.NODEHEIGHT;
			}
		}
		
		return dim;
	}
	public void removeLayoutComponent(Component comp) {}
}
