/*
 * Extends ImageIcon with a reported and painted size that can differ from the image: in mini-icon
 * mode it is fixed at 16 by 16, and otherwise it is the stored width and height. Those are set
 * from the image at construction and can be changed through the setters. Painting scales the image
 * to that size, while getImageWidth and getImageHeight still give the natural size.
 */
package com.ibm.varpg.parts;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

public class IImageIcon extends ImageIcon
{
	private int width, height;
	private boolean bMiniIcon;
	
	private static int MINIICONWIDTH = 16;
	private static int MINIICONHEIGHT = 16;
public IImageIcon(String resource)
{
	super();
	
	Image img = null;
	Object tracker = null;
	try	
	{
		// Any lookup failure leaves no image, and the icon then paints nothing.
		URL url = ClassLoader.getSystemResource(resource);
		if(url != null)
		{
			img = Toolkit.getDefaultToolkit().createImage(url);
		}
	} 
	catch (Exception e) {}
	
	if (img != null) 
	{
		setImage(img);	
		// loadImage waits until the image has loaded, so the size read below is the real one.
		loadImage(img);
	}
	
	width = super.getIconWidth();
	height = super.getIconHeight();	
}
public IImageIcon(URL url)
{
	super(url);
	
	width = super.getIconWidth();
	height = super.getIconHeight();
}
	public int getIconHeight()
	{
		if(bMiniIcon)
		{
			return MINIICONHEIGHT;
		}
		else
		{
			return height;
		}
	}
	public int getIconWidth()
	{
		if(bMiniIcon)
		{
			return MINIICONWIDTH;
		}
		else
		{
			return width;
		}
	}
	public int getImageHeight()
	{
		return super.getIconHeight();
	}
	public int getImageWidth()
	{
		return super.getIconWidth();
	}
	public boolean isImageLoaded()
	{
		boolean b = true;
		
		if(getImage() == null)
		{
			b = false;
		}
		
		return b;
	}
	public synchronized void paintIcon(Component c, Graphics g, int x, int y)
	{
		if (getImage() != null)
		{
			int h = height;
			int w = width;
			
			if(bMiniIcon)
			{
				h = MINIICONHEIGHT;
				w = MINIICONWIDTH;
			}
			
			if (getImageObserver() == null)
				g.drawImage(getImage(), x, y, w, h, c);
			else
				g.drawImage(getImage(), x, y, w, h, getImageObserver());
		}
	}
	public void setIconHeight(int value)
	{
		height = value;
	}
	public void setIconWidth(int value)
	{
		width = value;
	}
	public void setMiniIcon(boolean b)
	{
		bMiniIcon = b;
	}
}
