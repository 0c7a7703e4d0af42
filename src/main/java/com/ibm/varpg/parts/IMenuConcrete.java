/*
 * A menu that draws a two-pixel-thick check mark near its left edge, centered vertically, on top
 * of its normal painting while checked; setChecked repaints it.
 */
package com.ibm.varpg.parts;

import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.JMenu;

public class IMenuConcrete extends JMenu implements IMenuItem
{
	private boolean bChecked;
	
public boolean isChecked()
{
	return bChecked;
}
public void paint(Graphics g)
{
	super.paint(g);
	
	if(bChecked)
	{
		g.setColor(SystemColor.menuText);
		int y = getHeight()/2;
		g.drawLine(4, y, 6, y+2);
		g.drawLine(6, y+2, 10, y-2);
		g.drawLine(4, y+1, 6, y+3);
		g.drawLine(6, y+3, 10, y-1);
	}
}
public void setChecked(boolean b)
{
	bChecked = b;
	repaint();
}
}
