/*
 * Draws a property editor's current value on a small canvas, and opens a PropertyDialog for that
 * editor, placed relative to the owning frame, when the canvas is clicked.
 */
package com.ibm.varpg.parts;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyEditor;

class PropertyCanvas extends Canvas implements MouseListener
{

	private Frame frame;
	private PropertyEditor editor;

	/**
	 * The flag is static and so shared by every canvas: while one canvas is constructing its
	 * dialog, clicks on any canvas are ignored.
	 */
	private static boolean ignoreClick = false;

	PropertyCanvas(Frame pf, PropertyEditor pe)
	{
		frame = pf;
		editor = pe;
		addMouseListener( this );
	}
	
	public void mouseClicked( MouseEvent event )
	{
		if( ignoreClick == false )
		{
			try
			{
		
				ignoreClick = true;
				// The dialog is offset from the frame's location, so a frame at (100, 200) puts it
				// at (70, 250).
				int i_X = frame.getLocation().x - 30;
				int i_Y = frame.getLocation().y + 50;
				new PropertyDialog( frame, editor, i_X, i_Y );
			}
			finally
			{
			
				// This runs even if the dialog constructor throws, so later clicks are not
				// blocked.
				ignoreClick = false;
			}
		}
	}

	/**
	 * The remaining mouse handlers are required by MouseListener, and only clicks are handled.
	 */
	public void mouseEntered( MouseEvent event )
	{		
	}

	public void mouseExited( MouseEvent event )
	{		
	}

	public void mousePressed( MouseEvent event )
	{	
	}

	public void mouseReleased( MouseEvent event )
	{
	}

	public void paint( Graphics g )
	{
        /* create a rectangle and paint the custom gui value */
		Rectangle r = new Rectangle( 2, 2, getSize().width - 4, getSize().height - 4 );
		// The value is drawn inside a 2-pixel margin, so a 100 by 20 canvas gives a rectangle at
		// (2, 2) sized 96 by 16.
		editor.paintValue( g, r );
	}
	
}
