/*
 * Draws an image at a chosen size, shifted up and left by the parent ImageControl's imgX and imgY.
 * loadImage resolves the file name against a class loader's first URL, an applet's document base
 * or a system resource. It records the natural size and resets the drawn size to it, and scale
 * then sets the drawn size as a percentage of that size or to the component's size.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.JApplet;
import javax.swing.JComponent;

class ImageCanvas extends JComponent    
{
	ImageControl spw_parent;
	private Image image_Original;
	private int Orig_imgHeight = 0;
	private int Orig_imgWidth = 0;
	private int imgWidth = 0;
	private int imgHeight = 0;

	public ImageCanvas(String strImageFile, ImageControl acbRef)
	{
		if (strImageFile != "")
		{
			this.loadImage(strImageFile, null, null);
		}
		spw_parent = acbRef;
	}

	public Dimension imageSize()
	{
		return new Dimension(imgWidth, imgHeight);
	}

	public boolean isImageLoaded()
	{
		return (image_Original != null);
	}

	public void loadImage(String str_fileName, URLClassLoader url, JApplet jPp)
	{
		IImageIcon img = null;
		if (url != null)
		{
			try{
				String baseURL = url.getURLs()[0].toString();
				// Keeps the directory of the loader's first URL without its trailing slash, which
				// the next line adds back before the file name.
				baseURL = baseURL.substring(0, baseURL.lastIndexOf("/"));
				img = new IImageIcon(new URL(baseURL + "/" +str_fileName));	
			}
			catch (MalformedURLException e){
				Trace.string(e.toString());
			img = null;
			}
		}
		else if (jPp != null)
		{
			try{
				String baseURL = jPp.getDocumentBase().toString();
				// Here the directory part of the document base keeps its trailing slash, so the
				// file name is appended directly.
				img = new IImageIcon(new URL(baseURL.substring(0, baseURL.lastIndexOf("/") + 1) + str_fileName));	
			}
			catch (MalformedURLException e){
				Trace.string(e.toString());
				img = null;
			}
		}
		else
			img = new IImageIcon(str_fileName);					

		image_Original = img.getImage();
		if (image_Original != null)
		{
			Orig_imgHeight = image_Original.getHeight(img.getImageObserver());
			Orig_imgWidth  = image_Original.getWidth(img.getImageObserver());
		}
		imgHeight= Orig_imgHeight;
		imgWidth = Orig_imgWidth;           
		repaint();
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Toolkit tk = getToolkit();
		tk.sync();
		if (image_Original != null)
		{

			g.drawImage(image_Original, -(spw_parent.imgX), -(spw_parent.imgY), imgWidth, imgHeight, this);
		}
	}

	public void scale(int scaleFactor)
	{
		int imageElements = scaleFactor;
		if (imageElements != 0)
		{
			// The factor is a percentage: a 200 by 100 image at 150 is drawn 300 by 150, and zero
			// means fill the component.
			imgWidth = (Orig_imgWidth * imageElements)/100;
			imgHeight = (Orig_imgHeight * imageElements)/100;
		}
		else
		{
			Dimension isize = this.getSize(); 
			imgWidth = isize.width; 
			imgHeight = isize.height;  
		}
		repaint();
	}
}
