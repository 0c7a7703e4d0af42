/*
 * A part that animates a numbered series of images with a Swing timer. FILENAME and NBROFIMAGE
 * together make readImageFromFile load name1.ext through nameN.ext, each resolved by getImage
 * against the class loader's first URL, the applet's document base, or the plain file name. MODE 1
 * starts the timer and MODE 2 stops it. Each tick advances the frame index and draws straight onto
 * the component, while paint redraws the current frame. Unknown attribute names set the return
 * code to 2.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;
import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.Timer;

public class DAnimator extends JComponent implements IDControl, ActionListener
{
	private PartObject		part_Object = null;

	private Timer _timer = null;
	/**
	 * Milliseconds between frames, handed to the Timer; FRAMERATE replaces it, so a larger value
	 * gives a slower animation.
	 */
	private int i_WaitTime = 150;
	private int i_Index = 0;
	
	private Image[] _images = null;
	private int _NumberOfImages = 0;
	
	/**
	 * Set by stopTimer and cleared only when MODE 1 starts the timer; actionPerformed checks it so
	 * a tick that arrives after a stop draws nothing.
	 */
	private boolean _bStop = false;
	private String _FileName = new String();
	
	private String str_UserData = new String();

	public DAnimator(PartObject pobj)
	{
		part_Object = pobj;
		PAnimator ipc = (PAnimator)part_Object.ipc_Part;
		setLocation(ipc.i_OriginX,ipc.i_OriginY);
		
		// The timer is created stopped; frames advance only after MODE 1 is set with a file name
		// present.
		_timer = new Timer(i_WaitTime,this);
		
	}

	/**
	* implements the actionPerformed method for  ActionListener interface
	*/
	public void actionPerformed(ActionEvent e)
	{
		//*-- The timeout has occurred for the animation image icon,
		//*-- so we are going to update the image index by 1, and paint
		//*-- over the previous image displayed.
		if (_bStop || _images == null)
			return;

		// Wraps around: with three images the index runs 0, 1, 2, 0, 1, ...
		if (++i_Index >= _images.length)
			i_Index = 0;
		// draw image
		//
		Dimension dim = this.getSize();
		// Draws outside paint so each tick shows at once; getGraphics returns null while the
		// component is not displayable, and the frame is then skipped.
		Graphics gr = getGraphics();
		if ( gr != null)
			gr.drawImage(_images[i_Index],0,0,dim.width ,dim.height,this.getBackground(),null);
	}
	public void addPage(Object pnl)
	{
	}
	/**
	 * Stops the timer so it no longer calls back into this component once it is collected.
	 */
	protected void finalize()
	{
		stopTimer();
		_timer = null;
	}

	public AttributeType getAttributeType
		(String attributeName, AccessType attributeAC, OimRC rc)
	{
		AttributeType result = new AttributeType();
		
		// type: 2 = int, 3 = string; access: 1 = read only, 2 = write only, 3 = read/write
		if( attributeName.compareTo("LEFT") == 0)
		{
			result.type = 2;
			if ( attributeAC != null)
				attributeAC.type = 3;
		}else if( attributeName.compareTo("FILENAME") == 0)
		{
			result.type = 3;
			if ( attributeAC != null)
				attributeAC.type = 3;
		}else if( attributeName.compareTo("FRAMERATE") == 0)
		{
			result.type = 2;
			if ( attributeAC != null)
				attributeAC.type = 2;
		}else if( attributeName.compareTo("MODE") == 0)
		{
			result.type = 2;
			if ( attributeAC != null)
				attributeAC.type = 2;
		}else if( attributeName.compareTo("NBROFIMAGE") == 0)
		{
			result.type = 2;
			if ( attributeAC != null)
				attributeAC.type = 2;
		}else if( attributeName.compareTo("PARTNAME") == 0)
		{
			result.type = 3;
			if ( attributeAC != null)
				attributeAC.type = 1;
		}else if( attributeName.compareTo("PARENTNAME") == 0)
		{
			result.type = 3;
			if ( attributeAC != null)
				attributeAC.type = 1;
		}else if( attributeName.compareTo("PARTTYPE") == 0)
		{
			result.type = 3;
			if ( attributeAC != null)
				attributeAC.type = 1;
		}else if( attributeName.compareTo("TOP") == 0)
		{
			result.type = 2;
			if ( attributeAC != null)
				attributeAC.type = 3;
		}else if( attributeName.compareTo("USERDATA") == 0)
		{
			result.type = 3;
			if ( attributeAC != null)
				attributeAC.type = 3;
		}else if( attributeName.compareTo("VISIBLE") == 0)
		{
			result.type = 2;
			if ( attributeAC != null)
				attributeAC.type = 3;
		}else
		{
			// Unknown names leave the default result type and report return code 2.
			rc.rc= 2;
		}

		return result;
	}

	/**
	 * Return byte array attribute
	 */
	public byte[] getByteArrayValue(String attributeName, OimRC rc)
	{
  		return null;
	}
	/** Get the image from the given file name.
	*/
	private Image getImage(String fname)
	{
		Image img = null;
		ImageIcon ic = null;
		if ( part_Object.v_Component._appletClassLoader != null)
		{
			try
			{
				// The image is looked up in the same directory as the first class loader URL:
				// everything after the last slash is replaced by the file name.
				String r = part_Object.v_Component._appletClassLoader.getURLs()[0].toString();
				int idx = r.lastIndexOf("/");
				ic = new IImageIcon(new URL(r.substring(0,idx) + "/" + fname));
			}
			catch(MalformedURLException ex)
			{
				Trace.string(ex.toString());
				ic = null;
			}
		}else if( part_Object.v_Component._applet != null)
		{
			try
			{
				// In an applet the file name is resolved against the directory of the page's
				// document base, in the same way.
				String r = part_Object.v_Component._applet.getDocumentBase().toString();
				int idx = r.lastIndexOf("/");
				ic = new IImageIcon(new URL(r.substring(0,idx) + "/" + fname));
			}
			catch(MalformedURLException ex)
			{
				Trace.string(ex.toString());
				ic = null;
			}
		}else
		{
			// With neither a class loader nor an applet, the name is used as given.
			ic = new IImageIcon(fname);
		}
		
		img = ic.getImage();

		return img;
	}

	/**
	* Get the int value for the given attribute name.
	*/
	public int getIntValue(String attributeName, OimRC rc)
	{
	int result = 0;
	
		if( attributeName.compareTo("LEFT") == 0)
		{
			result = getX();
		}else if( attributeName.compareTo("TOP") == 0)
		{
			result = getY();
		}else if( attributeName.compareTo("VISIBLE") == 0)
		{
			result = (isVisible()?1:0);
		}else
		{
			rc.rc= 2;
		}

		return result;
	}

	/**
	* Get the string value for the given attribute name.
	*/
	public String getStringValue(String attributeName, OimRC rc)
	{
	String result = null;

		if( attributeName.compareTo("FILENAME") == 0)
		{
			result = _FileName;
		}else if( attributeName.compareTo("PARENTNAME") == 0)
		{
			result = new String(part_Object.str_ParentName);
		}else if( attributeName.compareTo("PARTNAME") == 0)
		{
			result = new String(part_Object.str_PartName);
		}else if( attributeName.compareTo("PARTTYPE") == 0)
		{
			result = new String(part_Object.str_PartType);
		}else if( attributeName.compareTo("USERDATA") == 0)
		{
			result = str_UserData ;
		}else
		{
			rc.rc= 2;
		}

		return result;
	}
	public boolean isDNotebookPage()
	{
		return false;
	}
	public boolean isFieldExit()
	{	
		return false;	
	}

	/**
	 * paint method
	 */
	public void paint(Graphics  gr)
	{
		// Nothing is drawn until images have been loaded, so an empty component paints nothing.
		if ( _images != null && _images[i_Index] != null)
		{
			// draw image
			Dimension dim = this.getSize();
			gr.drawImage(_images[i_Index],0,0,dim.width ,dim.height ,this.getBackground(),null);
		}		
	}

	/** Read the images.
	*/
	void readImageFromFile()
	{
		String filename = _FileName;
		String extension = new String();
		// search for the extension
		int idx = filename.lastIndexOf('.');
		// Splits off the extension so the frame number goes before it: "anim.gif" with 3 images
		// loads anim1.gif, anim2.gif and anim3.gif; a name without a dot gets no extension.
		if ( idx != -1)
		{
			extension = filename.substring(idx);
			filename = filename.substring(0,idx);
		}
		
		// The frames are built in a new array and swapped in at the end, after the index is
		// clamped, so a timer tick never sees an index past the end of the array.
		Image[] temp = new Image[_NumberOfImages];
		
		for (int i = 0 ; i < _NumberOfImages ; i ++)
		{
			temp[i] = getImage(filename + Integer.toString(i + 1) + extension);
			if ( i == 0)
			{	// set the size using the first image
				// The component takes the size of the first image; later frames are stretched to
				// that size when drawn.
				setSize(temp[i].getWidth(null),temp[i].getHeight(null));
			}
		}
		//*-- Set the image array.
		if (i_Index >= temp.length)
			i_Index = 0;
		_images = temp;
	}
	public void setButtonGroup
		(ButtonGroup group)
	{
	}
	public void setByteArrayValue(String attributeName, byte[] val, OimRC rc)
	{
	}
	public void setFontToDefault()
	{
	}
	/**
	* Set the int value for the given attribute name.
	*/
	public void setIntValue(String attributeName, int val, OimRC rc)
	{
		if( attributeName.compareTo("LEFT") == 0)
		{
			Point p = getLocation();
			p.x = val;
			setLocation(p);
		}else if( attributeName.compareTo("FRAMERATE") == 0)
		{
			// Applies at once to a running timer as well as to later starts.
			i_WaitTime = val;
			_timer.setDelay(i_WaitTime);
		}else if( attributeName.compareTo("MODE") == 0)
		{
			if ( val == 1)
			{
				// A running timer is stopped and restarted, so the delay countdown starts over and
				// a pending stop is cancelled.
				if ( _FileName.length() != 0)
				{
					if(_timer.isRunning())
					_timer.stop();
					_bStop = false;
					_timer.start();
				}
			}else if ( val == 2)
			{
				// Goes through stopTimer so _bStop is also set.
				if ( _timer != null && _timer.isRunning())
					stopTimer();
			}
		}else if( attributeName.compareTo("NBROFIMAGE") == 0)
		{
			_NumberOfImages = val;
			// FILENAME and NBROFIMAGE may be set in either order; whichever is set second, with
			// the other already present, loads the images, and setting either again reloads them.
			if ( _NumberOfImages > 0 && _FileName != null && _FileName.length() != 0)
			{
				readImageFromFile();
			}
		}else if( attributeName.compareTo("TOP") == 0)
		{
			Point p = getLocation();
			p.y = val;
			setLocation(p);
		}else if( attributeName.compareTo("VISIBLE") == 0)
		{
			setVisible((val == 1));
		}else
		{
			rc.rc= 2;
		}
	}
	public void setPageContent
		(Component cp)
	{
	}
	/**
	* Set the string value for the given attribute name.
	*/
	public void setStringValue(String attributeName, String val, OimRC rc)
	{
		if( attributeName.compareTo("FILENAME") == 0)
		{
			// Surrounding blanks are removed before the name is stored, so a name made only of
			// blanks counts as empty and loads nothing.
			_FileName = val.trim(); 
			if ( _NumberOfImages > 0 && _FileName != null && _FileName.length() != 0)
			{
				readImageFromFile();
			}
		}else if( attributeName.compareTo("USERDATA") == 0)
		{
			str_UserData = new String(val);
		}else
		{
			rc.rc= 2;
		}
	}
	public void setVoidValue(String attributeName, OimRC rc)
	{
	}
	public void showToolTips(boolean bShow)
	{
	}

	/**
	 * Shared by MODE 2 and finalize; it sets the stop flag even when the timer is not running.
	 */
	public void stopTimer()
	{
		if ( _timer != null)
		{
			_bStop = true;
			if ( _timer.isRunning())
				_timer.stop();			
		}
	}

}
