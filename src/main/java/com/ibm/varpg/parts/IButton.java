/*
 * Draws a button whose raised bevel border becomes lowered while it is held by the mouse or the
 * space bar, with its contents shifted one pixel right and down in that state. Each event handler
 * first updates the pressed flag and border, then always passes the event on to JButton, so the
 * normal press and action handling still runs.
 */
package com.ibm.varpg.parts;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.Border;

/**
 * A button with a bevel border that appears lowered while the button is pressed.
 */
public class IButton extends JButton
{
	private Border raisedBorder = BorderFactory.createRaisedBevelBorder();
	private Border loweredBorder = BorderFactory.createLoweredBevelBorder();
	/**
	 * True while the button should look held; paintComponent reads it to decide on the one-pixel
	 * offset.
	 */
	private boolean bPressed;
public IButton() {
	super();
	setBorder(raisedBorder);
}
	public boolean isPressed()
	{
		return bPressed;
	}
	public void paintComponent(Graphics g)
	{
		// The pressed offset is applied only when the border is painted, so a borderless button
		// never shifts.
		if(isBorderPainted())
		{
			if(bPressed)
			{
				g.translate(1, 1);
				super.paintComponent(g);
				g.translate(-1, -1);
			}
			else
			{
				super.paintComponent(g);
			}
		}
		else
		{
			super.paintComponent(g);
		}
	}
	protected void processKeyEvent(KeyEvent event)
	{
		if(isEnabled())
		{
			if(event.getSource() == this)
			{
				switch(event.getID())
				{
				case KeyEvent.KEY_PRESSED:
					if(event.getKeyCode() == KeyEvent.VK_SPACE)
					{
						bPressed = true;
						setBorder(loweredBorder);
					}
					else if(event.getKeyCode() == KeyEvent.VK_ENTER)
					{
						// Enter fires the action at once on key press with no pressed look, while
						// Space only lowers the border here.
						fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
					}
					break;
				case KeyEvent.KEY_RELEASED:
					if(event.getKeyCode() == KeyEvent.VK_SPACE)
					{
						bPressed = false;
						setBorder(raisedBorder);
					}
					break;
				}
			}
		}
		super.processKeyEvent(event);
	}
	protected void processMouseEvent(MouseEvent event)
	{
		if(isEnabled())
		{
			if(event.getID() == MouseEvent.MOUSE_PRESSED)
			{
				bPressed = true;
				setBorder(loweredBorder);
			}
			else if(event.getID() == MouseEvent.MOUSE_RELEASED)
			{
				bPressed = false;
				setBorder(raisedBorder);
			}
		}
		super.processMouseEvent(event);
	}
	protected void processMouseMotionEvent(MouseEvent event)
	{
		if(isEnabled())
		{
			if(event.getID() == MouseEvent.MOUSE_DRAGGED)
			{
				// Dragging outside the bounds raises the border again, and dragging back inside
				// lowers it.
				if(contains(event.getPoint()))
				{
					bPressed = true;
					setBorder(loweredBorder);
				}
				else
				{
					bPressed = false;
					setBorder(raisedBorder);
				}
			}
		}
		super.processMouseMotionEvent(event);
	}
	public void setBackground(Color color)
	{
		super.setBackground(color);
		paintImmediately(getVisibleRect());
	}
	public void setPressed(boolean b)
	{
		bPressed = b;
		if(b)
		{
			setBorder(loweredBorder);
		}
		else
		{
			setBorder(raisedBorder);
		}
		paintImmediately(getVisibleRect());
	}
}
