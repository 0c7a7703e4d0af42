/*
 * Implements a runtime panel part that can paint a background image and never arranges its
 * children itself: it is its own LayoutManager with an empty layoutContainer, so child parts keep
 * the bounds they are given. The constructor copies design-time settings from the PPanel held by
 * the part object, loads the image named there through setFileName and attaches mouse listeners
 * only when the panel has action links. Attribute access goes through getAttributeType and the
 * typed getters and setters, which compare the name with fixed strings; most of them set rc to 2
 * for an unknown name, and 39 is set when BACKCOLOR, FOCUS or FILENAME refuses a value.
 * paintComponent draws the loaded image stretched or tiled according to the TILE flag, and
 * showScrollPane wraps the panel in a JScrollPane when visible children reach past its edges.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.util.FontTranslator;
import com.ibm.varpg.util.VColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DPanel extends JPanel implements IDControl, LayoutManager
{
	/**
	 * Created only when the panel has action links; otherwise no mouse listeners are attached.
	 */
	private DMouseMotionListener d_MouseMotionListener = null;
	private DMouseListener d_MouseListener = null;

	private PartObject part_Object = null;

	/**
	 * Name of the image currently shown; it changes only when a load succeeds or the name given is
	 * blank.
	 */
	private String str_FileName;
    /**
     * bTile chooses tiling over stretching in paintComponent; bViewport lets showScrollPane wrap
     * the panel.
     */
    private boolean bTile, bViewport;
    /**
     * Last READONLY value; it is pushed to DTextField children, not applied to the panel itself.
     */
    private boolean bReadOnly;

    private Image img;
    /**
     * Tracks the single background image under ID 0; setFileName waits on it, and paintComponent
     * draws only once it reports COMPLETE.
     */
    private MediaTracker tracker = new MediaTracker(this);

    private String str_UserData;

    /**
     * Scroll pane made by showScrollPane; null until then.
     */
    private JScrollPane _s = null;

	public DPanel(PartObject partObject)
	{
		super();

		this.part_Object = partObject;
		// The panel is its own layout manager: layoutContainer does nothing, so children are never
		// moved or resized by layout, and the minimum and preferred size are a fixed 150 by 150.
		this.setLayout(this);

		// Panel Properties...
		PPanel panel = (PPanel) partObject.ipc_Part;

		//Set visible
		if (!panel.b_Visible) setVisible(false); else setVisible(true);

		//Background Color
		if (!panel.b_DefaultBackColor) setBackground(VColor.colorFromInt(panel.i_BackColor));

		//Font
		if (!panel.b_DefaultFont) setFont(FontTranslator.getFont(panel.str_FontName,panel.b_FontBold,panel.b_FontItalic,panel.i_FontSize));

		//Filename
		if (panel.str_Filename != null && panel.str_Filename.length() > 0) {
		  // The result of setFileName is not checked here; when the load fails img stays null and
		  // the normal background is painted.
		  setFileName(panel.str_Filename);
		}

		bTile = panel.b_Tiled;
		
		bViewport = panel.b_Viewport;

      // Setup for mouse event listening.
      if (panel.i_NumberOfActionLinks > 0) {
         d_MouseMotionListener = new DMouseMotionListener(partObject);
         addMouseMotionListener(d_MouseMotionListener);
         d_MouseListener = new DMouseListener(partObject);
         addMouseListener(d_MouseListener);
      }
		
	}

/**
* ****************************************************************************
* Interface IDControl implementation
*/

	public void setButtonGroup(ButtonGroup buttonGroup)
    {
	   return;
	}

	public boolean isDNotebookPage()
	{
		return false;
	}

	public boolean isFieldExit()
	{
		return false;
	}

	public AttributeType getAttributeType(String name,AccessType thisAccessType,OimRC thisOimRC)
	{
		// Type and access codes are fixed per name; the access code is written only when an
		// AccessType is passed.
		AttributeType thisAttributeType = new AttributeType();
		     		 //Handle BACKCOLOR...
   	    if (name.compareTo("BACKCOLOR") == 0)
    	{
 		 	thisAttributeType.type = 2;
 		 	if (thisAccessType != null) thisAccessType.type = 3;
		}
		//Handle BACKMIX...
   	    else if (name.compareTo("BACKMIX") == 0)
    	{
		 	thisAttributeType.type = 3;
		 	if (thisAccessType != null) thisAccessType.type = 3;
		}
		//Handle BOTTOM...
   	    else if (name.compareTo("BOTTOM") == 0)
    	{
		 	thisAttributeType.type = 2;
		 	if (thisAccessType != null) thisAccessType.type = 1;
		}
		//Handle ENABLED...
	     else if (name.compareTo("ENABLED") == 0)
    	 {
 		 	thisAttributeType.type = 2;
		 	if (thisAccessType != null) thisAccessType.type = 3;
		}
		//Handle FILENAME...
	     else if (name.compareTo("FILENAME") == 0)
    	 {
			thisAttributeType.type = 3;
		 	if (thisAccessType != null) thisAccessType.type = 3;
		}
		//Handle FOCUS...
	     else if (name.compareTo("FOCUS") == 0)
    	 {
		 	thisAttributeType.type = 2;
		 	if (thisAccessType != null) thisAccessType.type = 3;
		}
		//Handle FONTBOLD...
	     else if (name.compareTo("FONTBOLD") == 0)
    	 {
 		 	 thisAttributeType.type = 2;
 		 	 if (thisAccessType != null) thisAccessType.type = 3;
		}
		//Handle FONTITALIC...
	     else if (name.compareTo("FONTITALIC") == 0)
    	 {
			thisAttributeType.type = 2;
		 	if (thisAccessType != null) thisAccessType.type = 3;
		}
		//Handle FONTNAME...
	     else if (name.compareTo("FONTNAME") == 0)
    	 {
			 thisAttributeType.type = 3;
		 	 if (thisAccessType != null) thisAccessType.type = 3;
		}
		//Handle FONTSIZE...
	     else if (name.compareTo("FONTSIZE") == 0)
    	 {
			 thisAttributeType.type = 2;
		 	 if (thisAccessType != null) thisAccessType.type = 3;
		}
		//Handle FONTSTRIKE...
 	     else if (name.compareTo("FONTSTRIKE") == 0)
    	 {
			 thisAttributeType.type = 2;
		 	 if (thisAccessType != null) thisAccessType.type = 3;
		}
 		//Handle FONTUNDER...
   	    else if (name.compareTo("FONTUNDER") == 0)
    	 {
			 thisAttributeType.type = 2;
		 	 if (thisAccessType != null) thisAccessType.type = 3;
		}
		//Handle HEIGHT...
 	     else if (name.compareTo("HEIGHT") == 0)
    	 {
		 	 thisAttributeType.type = 2;
			 if (thisAccessType != null) thisAccessType.type = 1;
		}
		//Handle LEFT...
 	     else if (name.compareTo("LEFT") == 0)
    	 {
			 thisAttributeType.type = 2;
			 if (thisAccessType != null) thisAccessType.type = 1;
		}
		//Handle PARENTNAME...
  	     else if (name.compareTo("PARENTNAME") == 0)
    	{
			thisAttributeType.type = 3;
		 	if (thisAccessType != null) thisAccessType.type = 1;
		}
		//Handle PARTNAME...
  	     else if (name.compareTo("PARTNAME") == 0)
    	 {
			thisAttributeType.type = 3;
		 	if (thisAccessType != null) thisAccessType.type = 1;
		}
		//Handle PARTTYPE...
  	     else if (name.compareTo("PARTTYPE") == 0)
    	 {
			thisAttributeType.type = 3;
		 	if (thisAccessType != null) thisAccessType.type = 1;
		}
		//Handle READONLY...
  	    else if (name.compareTo("READONLY") == 0)
    	{
		 thisAttributeType.type = 2;
   		 if (thisAccessType != null) thisAccessType.type = 3;
		}
		//Handle REFRESH...
  	     else if (name.compareTo("REFRESH") == 0)
    	 {
 		 thisAttributeType.type = 2;
 		 if (thisAccessType != null) thisAccessType.type = 2;
		}
		//Handle TILE...
  	    else if (name.compareTo("TILE") == 0)
    	{
		 thisAttributeType.type = 2;
 		 if (thisAccessType != null) thisAccessType.type = 3;
		}
 		//Handle TOP...
 	    else if (name.compareTo("TOP") == 0)
    	{
		 thisAttributeType.type = 2;
		 if (thisAccessType != null) thisAccessType.type = 1;
		}
		//Handle USERDATA...
   	     else if (name.compareTo("USERDATA") == 0)
    	 {
			thisAttributeType.type = 3;
		 	if (thisAccessType != null) thisAccessType.type = 3;
		}
		//Handle VISIBLE...
   	     else if (name.compareTo("VISIBLE") == 0)
         {
		    thisAttributeType.type = 2;
		   	if (thisAccessType != null) thisAccessType.type = 3;
	     }
 		//Handle WIDTH...
 	     else if (name.compareTo("WIDTH") == 0)
    	 {
		 	 thisAttributeType.type = 2;
			 if (thisAccessType != null) thisAccessType.type = 1;
		}
	     else // Not a known attribute name
   	     {
		 		// Unknown names set rc to 2 and return the AttributeType as constructed.
		 		thisOimRC.rc = 2;
		 }
		 	
		 return thisAttributeType;
	}

	public byte[] getByteArrayValue(String name,OimRC thisOimRC)
	{
		 return null;
	}

	public int getIntValue(String name,OimRC thisOimRC)
	{
		     int i_Data=0;

		     		 //Handle BACKCOLOR...
   	    if (name.compareTo("BACKCOLOR") == 0)
    	{
		      // BACKCOLOR reads the background back through VColor.colorToIndex; setIntValue
		      // accepts only indexes 0 to 15.
		      i_Data = VColor.colorToIndex(this.getBackground());
		}
		//Handle BOTTOM...
   	    else if (name.compareTo("BOTTOM") == 0)
    	{
		 	 // BOTTOM reports the panel height; LEFT and TOP further down report 0.
		 	 i_Data = this.getHeight();
		}
		//Handle ENABLED...
	     else if (name.compareTo("ENABLED") == 0)
    	 {
 		 	 i_Data = this.isEnabled()?1:0;
		}
		//Handle FOCUS...
	     else if (name.compareTo("FOCUS") == 0)
    	 {
		 	 i_Data = this.hasFocus()?1:0;
		}
		//Handle FONTBOLD...
	     else if (name.compareTo("FONTBOLD") == 0)
    	 {
 		 	 i_Data = this.getFont().isBold()?1:0;
		}
		//Handle FONTITALIC...
	     else if (name.compareTo("FONTITALIC") == 0)
    	 {
			 i_Data = this.getFont().isItalic()?1:0;
		}
		//Handle FONTSIZE...
	     else if (name.compareTo("FONTSIZE") == 0)
    	 {
			 i_Data = this.getFont().getSize();
		}
		//Handle FONTSTRIKE...
 	     else if (name.compareTo("FONTSTRIKE") == 0)
    	 {
			 // Strike-through and underline are not tracked, so both always read as 0.
			 i_Data = 0;
		}
 		//Handle FONTUNDER...
   	    else if (name.compareTo("FONTUNDER") == 0)
    	 {
			 i_Data = 0;
		}
		//Handle HEIGHT...
 	     else if (name.compareTo("HEIGHT") == 0)
    	 {
		 	 i_Data = this.getHeight();
		}
		//Handle LEFT...
 	     else if (name.compareTo("LEFT") == 0)
    	 {
			 i_Data = 0;
		}
		//Handle READONLY...
  	    else if (name.compareTo("READONLY") == 0)
    	{
   		 	// READONLY and TILE read the flags kept by setIntValue.
   		 	i_Data = bReadOnly?1:0;
		}
		//Handle TILE...
  	    else if (name.compareTo("TILE") == 0)
    	{
   		 	i_Data = bTile?1:0;
		}
		//Handle TOP...
 	    else if (name.compareTo("TOP") == 0)
    	{
		 i_Data = 0;
		}
		//Handle VISIBLE...
   	     else if (name.compareTo("VISIBLE") == 0)
         {
		 	 i_Data = this.isVisible()?1:0;
	     }
 		//Handle WIDTH...
 	     else if (name.compareTo("WIDTH") == 0)
    	 {
		 	 i_Data = this.getWidth();
		}
	     else // Not a known attribute name
   	     {
		 		thisOimRC.rc = 2;
		 }

		 return i_Data;
	}

	public void setFontToDefault()
	{
	 return;
	}

	protected String getFileName() { return str_FileName; }

	public String getStringValue(String name,OimRC thisOimRC)
	{

    	// Names not listed here return null without changing rc.
    	String returnStr = null;

		//Handle BACKMIX...
		if (name.compareTo("BACKMIX") == 0)
		{
 		 	returnStr = VColor.colorToString(this.getBackground());
		}
		//Handle FILENAME...
		else if (name.compareTo("FILENAME") == 0)
		{
		    returnStr = str_FileName;
		}

		//Handle FONTNAME...
		else if (name.compareTo("FONTNAME") == 0)
		{
			 returnStr = this.getFont().getName();
		}
		//Handle PARENTNAME...
		else if (name.compareTo("PARENTNAME") == 0)
		{
		 	returnStr = part_Object.str_ParentName;
		}
		//Handle PARTNAME...
		else if (name.compareTo("PARTNAME") == 0)
		{
		 	returnStr = part_Object.str_PartName;
		}
		//Handle PARTTYPE...
		else if (name.compareTo("PARTTYPE") == 0)
		{
		 	returnStr = part_Object.str_PartType;
		}
		 //Handle USERDATA...
		 else if (name.compareTo("USERDATA") == 0)
		{
		 	returnStr = str_UserData;
		}
		 return returnStr;
	}

    public void setByteArrayValue(String name,byte[] value,OimRC thisOimRC)
    {
	  return;
    }

    public void setIntValue(String name,int value,OimRC thisOimRC)
    {

    	//Handle BACKCOLOR...
        if (name.compareTo("BACKCOLOR") == 0)
    	{
    		// Only indexes 0 to 15 are accepted: 15 is applied, while 16 or -1 sets rc to 39 and
    		// leaves the background unchanged.
    		if (value < 0 || value > 15) {
    			  thisOimRC.rc = 39;
    		}
    		else {
		          setBackground(VColor.colorFromIndex(value));
                  repaint();
            }
		}
 		//Handle ENABLED...
        else if (name.compareTo("ENABLED") == 0)
    	{
    	  // The panel is switched first, then only the direct children that implement IDControl
    	  // get the same state; other children are left as they are.
    	  boolean b_Value = value > 0 ? true:false;
    	  this.setEnabled(b_Value);
		  int i;
   		  for (i = 0; i < this.getComponentCount(); i++) {
		     Component currentComp = this.getComponent(i);
		     if (currentComp instanceof IDControl) {
    		        currentComp.setEnabled(b_Value);
		     }
		  }
    	}
		//Handle FOCUS...
   		 else if (name.compareTo("FOCUS") == 0)
    	 {
    	   // FOCUS can only be set to 1, which requests focus; any other value sets rc to 39.
    	   if (value == 1) {
    	   	  requestFocus();
    	   }	
		   else {
    			  thisOimRC.rc = 39;
	    	}
		}
		//Handle FONTBOLD...
   		 else if (name.compareTo("FONTBOLD") == 0)
    	 {
 		 	  // Bold is a bit of the font style: with a style of BOLD|ITALIC (3), a value of 0
 		 	  // gives 3 & ~1 = 2, plain italic, and any nonzero value sets the bit again. Name and
 		 	  // size carry over into the new Font.
 		 	  int fontStyle = this.getFont().getStyle();
 		 	  if (value == 0) {
				fontStyle = fontStyle & (~Font.BOLD);
 		 	  }
 		 	  else {
				fontStyle = fontStyle | Font.BOLD;
 		 	  }
		      this.setFont(new Font(this.getFont().getName(),fontStyle,this.getFont().getSize()));
		}
 		//Handle FONTITALIC...
        else if (name.compareTo("FONTITALIC") == 0)
    	{
 			  // Same bit handling as FONTBOLD, applied to the ITALIC bit (2).
 			  int fontStyle = this.getFont().getStyle();
 		 	  if (value == 0) {
				fontStyle = fontStyle & (~Font.ITALIC);
 		 	  }
 		 	  else {
				fontStyle = fontStyle | Font.ITALIC;
 		 	  }
		      this.setFont(new Font(this.getFont().getName(),fontStyle,this.getFont().getSize()));
		}
		//Handle FONTSTRIKE...
  	    else if (name.compareTo("FONTSTRIKE") == 0)
    	{
		 	  // FONTSTRIKE and FONTUNDER are accepted but change nothing, and rc is left
		 	  // untouched.
		 	  return;
		}
 		//Handle FONTUNDER...
   	    else if (name.compareTo("FONTUNDER") == 0)
    	{
		 	   return;
		}
		//Handle FONTSIZE...
  	    else if (name.compareTo("FONTSIZE") == 0)
    	{
		 	  // Name and style are kept, and the value is used as the point size as given.
		 	  this.setFont(new Font(this.getFont().getName(),this.getFont().getStyle(),value));
		}
		//Handle READONLY...
  	    else if (name.compareTo("READONLY") == 0)
    	{
		 // Only 1 makes the panel read-only; any other value clears it.
		 bReadOnly = value==1?true:false;
		 setReadOnly(bReadOnly);
		}
		//Handle REFRESH...
  	    else if (name.compareTo("REFRESH") == 0)
    	{
		 this.repaint();
		}
		//Handle TILE...
  	    else if (name.compareTo("TILE") == 0)
    	{
		 // Only 1 turns tiling on; the repaint makes paintComponent use the new mode.
		 bTile = value==1?true:false;
		 this.repaint();
		}
		//Handle VISIBLE...
		else if (name.compareTo("VISIBLE") == 0)
		{
		 	this.setVisible(value>0?true:false);
		}
    	//**************************************************************************************************
    	//Not a known attribute name
    	//**************************************************************************************************
    	else
    	{
        		thisOimRC.rc = 2;
        }
    }

    public void setStringValue(String name,String value,OimRC thisOimRC)
    {

    	if (name.compareTo("BACKMIX") == 0)
    	{
    		Color newColor = null;
    		newColor = VColor.colorFromString(value);
   		    this.setBackground(newColor);
            repaint();
		}
		//Handle FILENAME...
        else if (name.equals("FILENAME"))
     	{
    	    // A failed load sets rc to 39, and the previous image and file name stay in place.
    	    if (this.setFileName(value) == false) {
    		   thisOimRC.rc = 39;
    		}
    		else {
 	    	   this.repaint();
 	    	}
         }

		//Handle FONTNAME...
  	    else if (name.compareTo("FONTNAME") == 0)
    	{
		 	// The font is rebuilt through FontTranslator with the new name, keeping the current
		 	// bold and italic bits and the size.
		 	this.setFont(FontTranslator.getFont(value,
		 	                                    (this.getFont().getStyle() & Font.BOLD) == Font.BOLD,
		 	                                    (this.getFont().getStyle() & Font.ITALIC) == Font.ITALIC,
		 	                                    this.getFont().getSize()));
		}

		//Handle USERDATA...
  	    else if (name.compareTo("USERDATA") == 0)
    	{
		 	// USERDATA is stored as a copy of the given string.
		 	str_UserData = new String(value);
		}

    	//**************************************************************************************************
    	//Not a known attribute name
    	//**************************************************************************************************
    	else
    	{
        	thisOimRC.rc = 2;
        }
    }

    public void setVoidValue(String name,OimRC thisOimRC)
    {
		return;
    }

    /**
     * addPage and setPageContent do nothing for a panel.
     */
    public void addPage(Object obj)
    {
    	return;
    }
     public void setPageContent(Component comp)
    {
    	return;
    }

    public void showToolTips(boolean showTT)
    {
		  int i;
		  int numOfComponents = getComponentCount();
   		  // Passes the tooltip setting to each direct child that implements IDControl; a nested
   		  // DPanel passes it on in turn.
   		  for (i = 0; i < numOfComponents;i++) {
		     Component currentComp = getComponent(i);
		     if (currentComp instanceof IDControl) {
    		        ((IDControl) currentComp).showToolTips(showTT);
		     }
   		  }
    	return;
    }

    /**
    * Takes a filename that can be used to find a Image for this
    * picture.  That file must be found in the classpath or is should be
    * in a directory relative to all the class files.
    */
  	public boolean setFileName (String fileName)
  	{
  		boolean retValue = true;
  		Image newImg = null;
  		// A blank or whitespace-only name clears the image and its tracker entry and counts as
  		// success, so paintComponent falls back to the normal panel background.
  		if (fileName.trim().length() == 0) {
  			if (img != null) tracker.removeImage(img,0);
  			img = null;
  			str_FileName = fileName;
  			return true;
  		}
      	// Exceptions while building the URL or creating the image are swallowed; they leave newImg
      	// null, which the code below reports as false.
      	try {
       		URL imgURL = null;
         	// The image location comes from the first source present: the applet class loader,
         	// then the applet's document base, then the system class path.
         	if (part_Object.v_Component._appletClassLoader != null) {
           		// The file is looked up next to the loader's first URL: a first URL ending in
           		// /lib/app.jar is cut at its last slash, giving /lib/ followed by fileName.
           		String s = ((part_Object.v_Component._appletClassLoader.getURLs())[0]).toString();
           		int i = s.lastIndexOf("/");
           		s = s.substring(0,i);
           		s += "/" + fileName;
           		imgURL = new URL(s);
         	}  
         	else if (part_Object.v_Component._applet != null) {
           		imgURL=new URL((part_Object.v_Component._applet).getDocumentBase(), fileName);
         	}
         	else {
           		// Returns null when the resource is not on the class path, which leaves newImg
           		// null and the method returning false.
           		imgURL = ClassLoader.getSystemResource(fileName);
         	}
         	if (imgURL != null) {
            	newImg = Toolkit.getDefaultToolkit().createImage(imgURL);
         	}           
      	} catch (Exception e) {
   		//ignore      
      	}
	   
	  	if (newImg != null) {
	     	// The old image leaves the tracker before the new one is added, so ID 0 covers only
	     	// the image being loaded; waitForID blocks the calling thread until that load finishes
	     	// or fails.
	     	if (img != null) tracker.removeImage(img,0);
	     	tracker.addImage(newImg,0);
	     	try { tracker.waitForID(0); } 
	     	catch (InterruptedException e) {
	     	};
	     	// On a load error the new image is dropped and the old one is put back under ID 0, so
	     	// img and str_FileName still describe what was shown before.
	     	if (tracker.isErrorID(0)) {
	     		tracker.removeImage(newImg,0);
	     		if (img != null) tracker.addImage(img,0);
	     		retValue = false;
	     	}
	     	else {
	     		img = newImg;
	     		str_FileName = fileName;
	     	}
	  	}
	  	else {
  	     	retValue = false;
	  	}
	
  		return retValue;
  	}

    public void paintComponent(Graphics g)
    {
   		// The image is drawn only after the tracker reports the load COMPLETE; otherwise the
   		// ordinary JPanel painting runs.
   		if (img != null && tracker.statusID(0, false) == tracker.COMPLETE)
		{
     
  		   Color color = Color.lightGray;
		   Dimension d = this.getSize();
		   int w = d.width;
		   int h = d.height;
		   // Tiling draws enough copies to cover the panel plus one extra row and column: a 250 by
		   // 120 panel with a 100 by 50 image gives 3 columns and 3 rows, drawn at x 0, 100, 200
		   // and y 0, 50, 100, with the overflow clipped.
		   if (bTile) {
			 int iw = img.getWidth(this);
			 int ih = img.getHeight(this);
			 int xSpots = w/iw + 1;
			 int ySpots = h/ih + 1;
			 for (int y = 0; y < ySpots; y++) {
			  for (int x = 0; x < xSpots; x++) {
		        g.drawImage (img, x*iw,y*ih, this);
			  }
			 }
		   } else {
		    	// Without tiling the image is scaled to the full panel size, with light grey
		    	// behind any transparent pixels.
		    	g.drawImage(img, 0, 0, w, h, color, this);
		   }	
		}
		else {
           super.paintComponent(g);
        }
    }

   private void setReadOnly(boolean b_ReadOnly)
   {
     Component[] components = this.getComponents();
     int i = 0;
     int componentsLength = components.length;
     for (i = 0; i < componentsLength; i++) {
     	// Only direct children that are DTextField change; other children are not affected by
     	// READONLY.
     	if (components[i] instanceof DTextField) {
    		((DTextField) components[i]).setEditable(!b_ReadOnly);
    	}
     }
   }

/**
* ************************************************************************************************
* Implements LayoutManager methods
*/
    public void addLayoutComponent(String name,Component comp)
    {

    }

    public void layoutContainer(Container parent)
    {
    }

    public Dimension minimumLayoutSize(Container parent)
    {
    	// Fixed 150 by 150 minimum and preferred sizes, whatever the children are.
    	return new Dimension(150,150);
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        return new Dimension(150,150);
    }

    public void removeLayoutComponent(Component comp)
    {

    }

    public void showScrollPane()
    {
        // Does nothing unless the panel was set up as a viewport.
        if (!bViewport) return;
        DNotebook notebkPnl = null;
        // When the parent is a DNotebook, the panel is swapped through its page index rather than
        // with remove and add.
        if (this.getParent() instanceof DNotebook) {
           notebkPnl = (DNotebook) this.getParent();
        }
        Container cnt = this.getParent();
        Dimension dim = this.getSize();
        int currentWidth = dim.width;
        int currentHeight = dim.height;
        int width = currentWidth;
        int height = currentHeight;
        Component[] comps = this.getComponents();
        int length = comps.length;
      	int i;
      	// Finds the furthest right and bottom edges of the visible children, starting from the
      	// panel's own size: for a 200 by 100 panel with a child at x 150 and width 100, width
      	// becomes 250 and height stays 100.
      	for (i = 0; i < length; i++) {
          if (comps[i].isVisible()) {
            Rectangle rect = comps[i].getBounds();
            if ((rect.x + rect.width) > 0 && (rect.y + rect.height) > 0) { //skip components lying entirely off screen
              if ((rect.x + rect.width) > width) {
                 width = rect.x + rect.width;
              }
              if ((rect.y + rect.height) > height) {
                 height = rect.y + rect.height;
              }
           }
          }
      	}
        // Wrapping happens only when the content overshoots by more than 2 pixels; the preferred
        // size then gets a 5 pixel margin, so the example becomes 255 by 105 and the scroll pane
        // scrolls over that area.
        if (width > (currentWidth + 2) || height > (currentHeight + 2)) {
        	width += 5;
        	height += 5;
        	if (notebkPnl == null) {
          	  this.setPreferredSize(new Dimension(width, height));
           	  _s = new JScrollPane(this);
           	  cnt.remove(this);
           	  cnt.add(_s);
        	} else {
           	  // The page index is read before removal so the scroll pane goes back in at the same
           	  // position.
           	  int index = notebkPnl.findPageIndex(this);
           	  notebkPnl.removePage(index);
           	  this.setPreferredSize(new Dimension(width, height));
           	  _s = new JScrollPane(this);
           	  notebkPnl.replacePage(index,_s);
        	}		
           // Revalidating the former parent lays out the newly added scroll pane.
           cnt.validate();
        }
        return;
    }

}
