/*
 * Shows the records of an IContainer as a grid of icon labels placed by IIconViewLayout, and
 * tracks which of them are selected. The view listens to each node added through add: clicks
 * change the selection, and a double click or the Enter key calls the container's enter(). Each
 * newly selected node calls recordSelected(0) on the container. Selected nodes are kept in a
 * Hashtable keyed by record id and are highlighted with the text-field selection color.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.util.MutableInteger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * Icon view of IIconViewNode items for IContainer.
 */
public class IIconView extends JPanel implements Scrollable, MouseListener, KeyListener
{
	protected static int NODEWIDTH     = 64;
	protected static int NODEHEIGHT    = 64;
	
	protected static int MININODEWIDTH  = 32;
	protected static int MININODEHEIGHT = 32;
	
	protected boolean bMiniIcon = false;
	
	protected IContainer icontainer;	
	
	private static Color selectionColor = new JTextField().getSelectionColor();
	
	/**
	 * Created on the first selection and null until then, so every reader checks for null; maps a
	 * MutableInteger record id to its node.
	 */
	private Hashtable selectionList;
	/**
	 * Reused lookup key, overwritten before each containsKey or remove call; stored entries get
	 * their own key object, so this reuse cannot change them.
	 */
	private MutableInteger key = new MutableInteger(0);
IIconView(IContainer icontainer)
{
	super();
	
	this.icontainer = icontainer;
	setLayout(new IIconViewLayout(this));
	setAutoscrolls(true);
	// The mini-icon flag is copied once here, so a later change on the container is not seen until
	// this field is set.
	bMiniIcon = this.icontainer.bMiniIcon;
}
	public void add(IIconViewNode c)
	{
		c.setVerticalTextPosition(SwingConstants.BOTTOM);
		c.setHorizontalTextPosition(SwingConstants.CENTER);
		c.setFont(icontainer.getFont());
		c.setForeground(icontainer.getForeground());
		c.addMouseListener(this);
		c.addKeyListener(this);
		
		super.add(c);
		// Laying out at once gives the new node its bounds right away, rather than waiting for a
		// later validation.
		getLayout().layoutContainer(this);
	}
	public void addNodeSelection(IIconViewNode n)
	{
		if(icontainer.iSelectionMode == ListSelectionModel.SINGLE_SELECTION)
		{
			clearSelection();
		}
		setNodeSelected(n, true);
	}
	protected void clearSelection()
	{
		if(selectionList != null)
		{
			for(Enumeration e = selectionList.elements(); e.hasMoreElements();)
			{
				IIconViewNode n = (IIconViewNode)e.nextElement();
				setNodeSelected(n, false);
			}
		}
	}
public IIconViewNode getFirstSelectedNode()
{
	IIconViewNode n = null;
	
	if(selectionList != null && !selectionList.isEmpty())
	{
		if(selectionList.size() == 1)
		{
			//Get the first element
			for(Enumeration e = selectionList.elements(); e.hasMoreElements();)
			{
				n = (IIconViewNode)e.nextElement();
				break;
			}
		}
		else
		{
			// With several nodes selected, the children are scanned in display order, so the
			// result is the earliest selected node in the grid rather than whichever the Hashtable
			// enumerates first.
			Component[] c = getComponents();
			for(int i=0;i<c.length;i++)
			{
				if(isNodeSelected((IIconViewNode)c[i]))
				{
					n = (IIconViewNode)c[i];
					break;
				}
			}
		}
	}
	
	return n;
}
	public Dimension getPreferredScrollableViewportSize()
	{
		return getPreferredSize();
	}
	/**
	 * Scrolls by one node cell, 64 pixels in normal mode or 32 in mini mode; any other orientation
	 * gives 1.
	 */
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
	{
		int i = 1;
		
		if(orientation == SwingConstants.HORIZONTAL) 
		{
			if(bMiniIcon)
			{
				i = MININODEWIDTH;
			}
			else
			{
				i = NODEWIDTH;
			}
		}
		else if(orientation == SwingConstants.VERTICAL)
		{
			if(bMiniIcon)
			{
				i = MININODEHEIGHT;
			}
			else
			{
				i = NODEHEIGHT;
			}
		}
		
		return i;
	}
	public boolean getScrollableTracksViewportHeight()
	{
		return false;
	}
	public boolean getScrollableTracksViewportWidth()
	{
		return false;
	}
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
	{
		return getScrollableBlockIncrement(visibleRect, orientation, direction);
	}
	protected boolean isNodeSelected(IIconViewNode n)
	{
		boolean b = false;
		
		if(selectionList != null)
		{
			key.setValue(n.record.id);
			b = selectionList.containsKey(key);
		}
		
		return b;
	}
	public void keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			icontainer.enter();
		}
	}
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}
	public void mouseClicked(MouseEvent e)
	{
		if(isEnabled())
		{
			IIconViewNode node = (IIconViewNode)e.getComponent();
			if(e.isControlDown())
			{
				// The state is read before the selection is cleared, so in single mode a
				// ctrl-click on the selected node leaves nothing selected.
				boolean bSelected = isNodeSelected(node);
				if(icontainer.iSelectionMode == ListSelectionModel.SINGLE_SELECTION)
				{
					clearSelection();
				}
				setNodeSelected(node, !bSelected);
			}
			else
			{
				clearSelection();
				setNodeSelected(node, true);
			}
			
			if(e.getClickCount() > 1)
			{
				icontainer.enter();
			}
			node.requestFocus();
		}
	}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	/**
	 * Overridden as public so that IIconViewNode, outside java.awt, can forward its mouse events
	 * to this view.
	 */
	public void processMouseEvent(MouseEvent e)
	{
		super.processMouseEvent(e);	
	}
public void processMouseMotionEvent(MouseEvent e)
{
	super.processMouseMotionEvent(e);
}
	public void removeNodeSelection(IIconViewNode n)
	{
		setNodeSelected(n, false);
	}
	public void setBackground(Color color)
	{
		Component[] c = getComponents();
		for(int i=0;i<c.length;i++)
		{
			c[i].setBackground(color);
		}
		super.setBackground(color);
		paintImmediately(getVisibleRect());
	}
	public void setFont(Font f)
	{
		Component[] c = getComponents();
		for(int i=0;i<c.length;i++)
		{
			c[i].setFont(f);
		}
	}
	public void setForeground(Color color)
	{
		Component[] c = getComponents();
		for(int i=0;i<c.length;i++)
		{
			c[i].setForeground(color);
		}
		super.setForeground(color);
	}
	protected void setNodeSelected(IIconViewNode n, boolean b)
	{
		if(b)
		{
			if(selectionList == null)
			{
				selectionList = new Hashtable(10, 10);
			}
			if(!isNodeSelected(n))
			{
				n.setBackground(selectionColor);
				n.paintImmediately(n.getVisibleRect());
				selectionList.put(new MutableInteger(n.record.id), n);
				icontainer.recordSelected(0);
			}
		}
		else
		{
			// Deselecting always restores the view's background and repaints, even for a node that
			// was not selected, and it sends no notification to the container.
			n.setBackground(getBackground());
			n.paintImmediately(n.getVisibleRect());
			if(selectionList != null)
			{
				key.setValue(n.record.id);
				selectionList.remove(key);
			}
		}
	}
	public void setSelectionMode(int mode)
	{
		// Switching to single selection keeps only the first selected node in display order, and
		// reselecting it calls recordSelected again; other modes leave the selection as it is.
		if(mode == ListSelectionModel.SINGLE_SELECTION)
		{
			IIconViewNode n = getFirstSelectedNode();
			clearSelection();
			if(n != null)
			{
				setNodeSelected(n, true);
			}
		}
	}
}
