/*
 * Builds a Swing push button that shows an image, using the settings of the PartObject it is
 * given, and exposes its state to the runtime as named attributes. The image is loaded from a path
 * under the applet class loader's first URL, under the applet document base, or from a plain file
 * name, in that order of preference. The getAttributeType, getIntValue, getStringValue,
 * setIntValue and setStringValue methods match names by exact string comparison and report
 * problems through rc. Rc is set to 2 for an unmatched name and to 39 for a rejected value. When
 * action links exist, a button press goes through actionPerformed, which can first check sibling
 * DTextFields before the part's DActionListener runs.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;
import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.Map;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.ToolTipManager;

public class DGraphicPushButton extends IButton implements IDControl, ActionListener
{
	/**
	 * Bit tested in i_StylesExtended. When this bit is clear, bSizeToFit becomes true and the icon
	 * is scaled to the button's size.
	 */
	private static final int STYLE2_SIZE_TO_IMAGE = 0x00000800;

	private PartObject part_Object = null;
	
	/**
	 * Free text held for the USERDATA attribute. The button itself never reads it.
	 */
	private String str_UserData = new String();

	/**
	 * When true, a press is passed on only if every DTextField directly inside the parent reports
	 * valid data.
	 */
	private boolean bValidate;

	private IImageIcon image = null;
	/**
	 * File name of the last image applied, reported by FILENAME. A failed load in setStringValue
	 * leaves the earlier name in place.
	 */
	private String strFilename = new String("");

	private boolean bSizeToFit;
	
	/**
	 * Created only when the part has action links, which is also the only case in which this
	 * button registers itself as its own ActionListener.
	 */
	private DActionListener d_ActionListener;

	/**
	 * Reported by HELPENABLE. Setting it later does not redo the help registration made in the
	 * constructor.
	 */
	private boolean b_HelpEnable;
	
	
	public DGraphicPushButton( PartObject o_Object )
	{
		String fileString, baseString;
		URL fileURL = null;

		part_Object = o_Object;
		// The part description must be a PGraphicPushButton; any other type makes this cast throw
		// ClassCastException.
		PGraphicPushButton part_Part = (PGraphicPushButton)part_Object.ipc_Part;
		b_HelpEnable = part_Part.b_HelpEnable;
		setLocation( part_Part.i_OriginX, part_Part.i_OriginY );
		setSize( part_Part.i_ExtentX, part_Part.i_ExtentY);
		 
		// setVisible
		setVisible( part_Part.b_Visible);
		
		//setEnabled
		setEnabled( part_Part.b_Enabled);

		// VALIDATE
		bValidate = part_Part.b_Validate;

		// Set when the size-to-image bit is clear. For example, if i_StylesExtended is 0, the icon
		// is stretched to i_ExtentX by i_ExtentY.
		bSizeToFit = ((part_Part.i_StylesExtended & STYLE2_SIZE_TO_IMAGE) == 0);

		if (part_Object.v_Component._appletClassLoader != null)
		{
			baseString = part_Object.v_Component._appletClassLoader.getURLs()[0].toString();
		  	baseString = baseString.substring(0, baseString.lastIndexOf("/"));
		  	fileString = new StringBuffer(baseString).append("/").append(part_Part.str_FileName).toString();
			fileURL = null;
	
			try
			{
				fileURL = new URL(fileString);
			}
			catch (MalformedURLException e)
			{
						Trace.string(e.toString());
						fileURL = null;
			}

			if (fileURL != null)
			{
			  image = new IImageIcon(fileURL);
			}
						
		}
		else if (part_Object.v_Component._applet != null)
   		{
			baseString = part_Object.v_Component._applet.getDocumentBase().toString();
		  	fileString = new StringBuffer(baseString.substring(0, baseString.lastIndexOf("/") + 1)).append(part_Part.str_FileName).toString();
			fileURL = null;
	
			try
			{
				fileURL = new URL(fileString);
			}
			catch (MalformedURLException e)
			{
						Trace.string(e.toString());
						fileURL = null;
			}

			if (fileURL != null)
			{
			  image = new IImageIcon(fileURL);
			}
		}
		else
		{
			// With no applet context, the file name is passed to IImageIcon unchanged.
			image = new IImageIcon(part_Part.str_FileName);
		}

		// Image stays null only when the URL was malformed. In that case no icon is set and
		// strFilename stays empty.
		if (image != null)
		{
			if (bSizeToFit)
			{
				// Scales to the extent given in the part description, not to any later size.
				image.setIconWidth(part_Part.i_ExtentX);
				image.setIconHeight(part_Part.i_ExtentY);
			}

			setIcon(image);
			strFilename = part_Part.str_FileName;
		}

			// Set the tooltips for this button.  But if the string starts
			// with an asterisk(*) then treat this as a CLFM substitution
			// variable that must be resolved.

		if ((part_Part.str_ToolTip != null) &&
			(part_Part.str_ToolTip.length() != 0))
		{
			String strToolTip = new String(part_Part.str_ToolTip);

			// This is true only when the first character is '*'. Upper-casing does not change an
			// asterisk.
			if (strToolTip.toUpperCase().indexOf("*") == 0)
			{
				strToolTip = part_Object.v_Component.getSubstitutionString(strToolTip);
			}

      		setToolTipText(strToolTip);
		}


		// Determine if this button has event method associated with it
		// and, if it does, add the action listener.

    
		if (part_Part.i_NumberOfActionLinks > 0)
		{
			// Mouse, motion and focus listeners are attached only alongside the action listener,
			// so a part without action links gets none of them.
			d_ActionListener = new DActionListener(o_Object);
			addActionListener(this);
			addMouseListener(new DMouseListener(o_Object));
			addMouseMotionListener(new DMouseMotionListener(o_Object));
			addFocusListener(new DFocusListener(o_Object));
		}

		// Set help enable flag
		if(part_Object.v_Component._hb != null){
		HelpSet hs  = (HelpSet)part_Object.v_Component._hs;
		HelpBroker hb = (HelpBroker)part_Object.v_Component._hb;
	    Map map=hs.getLocalMap();
	    if(map.isValidID(String.valueOf(part_Part.i_Id),hs)){
	    	if(b_HelpEnable)
	    	hb.enableHelpOnButton(this, String.valueOf(part_Part.i_Id), hs);
	    	else{
	    	CSH.setHelpSet(this, hs);
	        CSH.setHelpIDString(this,String.valueOf(part_Part.i_Id));	
	    	}
	    }
	    }
		
	}

	/**
	 * Invoked only through the listener registered in the constructor, so d_ActionListener has
	 * already been created when this runs.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Look through all children of parent for any DTextFields
		// which have not been validated. Highlight the invalid
		// fields.

		if (bValidate)
		{
			Container parent = getParent();
			Component thisComponent = parent;

			while (thisComponent != null && !(thisComponent instanceof JFrame))
			{
				thisComponent = thisComponent.getParent();
			}

			if (!(thisComponent instanceof JFrame))
			{
				thisComponent = new JFrame();

			}

			boolean bDontInvokeActionListener = false;

			// Only direct children of the parent are checked; text fields nested in inner
			// containers are skipped.
			if (parent != null)
			{

  				Component[] components = parent.getComponents();

				for (int index = 0; index < components.length; index++)
				{
					if (components[index] instanceof DTextField)
					{
						DTextField dTextField = (DTextField)components[index];
						if (!dTextField.isDataValid())
						{
//
//  Put up message box.
//
							bDontInvokeActionListener = true;
							// Foreground and background are swapped to flag the field. The swap is
							// painted at once so it shows without waiting for the event queue. The
							// original colours are put back after the message box call.
							Color oldBack = dTextField.getBackground();
							Color oldFore = dTextField.getForeground();

							dTextField.setBackground(oldFore);
							dTextField.setForeground(oldBack);
							dTextField.paintImmediately(dTextField.getVisibleRect());

							// Shows the field's own validation text through the component's
							// message box routine.
							part_Object.v_Component.processMessageBox("0", 0, 0, dTextField.validationMessage(), null, null,  new OimRC());

							dTextField.setBackground(oldBack);
							dTextField.setForeground(oldFore);
							// Focus moves to the bad field so the user can correct it.
							dTextField.requestFocus();
							dTextField.paintImmediately(dTextField.getVisibleRect());
							// Stops at the first invalid field, so one message is shown per press.
							break;
						}
					}
				}
			}

			// The press reaches the part's listener only if no field failed.
			if (!bDontInvokeActionListener)
			{
				d_ActionListener.actionPerformed(e);
			}
		}
		else
		{
			d_ActionListener.actionPerformed(e);
		}

	}

	public void addPage(Object o)
	{
		
	}

	/**
	 * Get the type of attribute indentified by strAttributeName.
	 *AccessType will be set to the access mask of the attribute.
	 */
	public AttributeType getAttributeType(String strAttributeName, AccessType accessType, OimRC rc)
	{
		AttributeType attributeType = new AttributeType();

		if (strAttributeName.compareTo("BORDER") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("BOTTOM") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("ENABLED") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("FOCUS") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("FILENAME") == 0)
		{
			attributeType.type = 3;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("HEIGHT") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("HELPENABLE") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("HIGHLIGHT") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("LEFT") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("MOUSEFOCUS") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("PARENTNAME") == 0)
		{
			attributeType.type = 3;
			if (accessType != null)
				accessType.type = 1;
		}
		else if (strAttributeName.compareTo("PARTNAME") == 0)
		{
			attributeType.type = 3;
			if (accessType != null)
				accessType.type = 1;
		}
		else if (strAttributeName.compareTo("PARTTYPE") == 0)
		{
			attributeType.type = 3;
			if (accessType != null)
				accessType.type = 1;
		}
		else if (strAttributeName.compareTo("REFRESH") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 2;
		}
		else if (strAttributeName.compareTo("SHOWTIPS") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 2;
		}
		else if (strAttributeName.compareTo("TIPTEXT") == 0)
		{
			attributeType.type = 3;
			if (accessType != null)
				accessType.type = 2;
		}
		else if (strAttributeName.compareTo("TOP") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("USERDATA") == 0)
		{
			attributeType.type = 3;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("VALIDATE") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("VISIBLE") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		}
		else if (strAttributeName.compareTo("WIDTH") == 0)
		{
			attributeType.type = 2;
			if (accessType != null)
				accessType.type = 3;
		}
		else
		{
			rc.rc = 2;
		}

		return (attributeType);
	}


	/**
	 * No byte-array attributes exist; null is returned and rc is not touched.
	 */
	public byte[] getByteArrayValue(String attributeName,OimRC rc )
	{
		return null;
	}

	public int getIntValue(String strAttributeName,OimRC rc)
	{
		// Stays 0 for an unmatched name, alongside rc set to 2.
		int returnValue = 0;


		if (strAttributeName.compareTo("BORDER") == 0)
		{
			returnValue = (isBorderPainted())?1:0;
		}
		else if (strAttributeName.compareTo("BOTTOM") == 0)
		{																		
			// Bottom edge in parent coordinates; y 10 and height 25 give 35.
			returnValue = getY() + getHeight();
		}
		else if (strAttributeName.compareTo("ENABLED") == 0)
		{
			returnValue = (isEnabled())?1:0;
		}
		else if (strAttributeName.compareTo("FOCUS") == 0)
		{
			returnValue = (hasFocus())?1:0;
		}
		else if (strAttributeName.compareTo("HEIGHT") == 0)
		{
			returnValue = getHeight();
		}
		else if (strAttributeName.compareTo("HELPENABLE") == 0)
		{																		
			returnValue = (b_HelpEnable)?1:0;
		}
		else if (strAttributeName.equals("HIGHLIGHT"))
		{
			// Reports the pressed state as 1 or 0, which setIntValue can force through HIGHLIGHT.
			returnValue = (isPressed()) ? 1 : 0;
		}
		else if (strAttributeName.compareTo("LEFT") == 0)
		{
			return getX();
		}
		else if (strAttributeName.compareTo("TOP") == 0)
		{
			return getY();
		}
		else if (strAttributeName.compareTo("MOUSEFOCUS") == 0)
		{
			// Java doesn't provide a method for this, so do nothing
			return 0;
		}
		else if (strAttributeName.compareTo("VALIDATE") == 0)
		{
			returnValue = (bValidate)?1:0;
		}
		else if (strAttributeName.compareTo("VISIBLE") == 0)
		{
			returnValue = (isVisible())?1:0;
		}
		else if (strAttributeName.compareTo("WIDTH") == 0)
		{
			returnValue = getWidth();
		}
		else
		{
			rc.rc = 2;
		}

		return (returnValue);
	}

	public String getStringValue(String strAttributeName,OimRC rc)
	{
		// Stays null for an unmatched name, with rc set to 2.
		String returnValue = null;

		if (strAttributeName.compareTo("FILENAME") == 0)
		{
			returnValue = strFilename;
		}
		else if (strAttributeName.compareTo("PARENTNAME") == 0)
		{
			returnValue = new String(part_Object.str_ParentName);
		}
		else if (strAttributeName.compareTo("PARTNAME") == 0)
		{
			returnValue = new String(part_Object.str_PartName);
		}
		else if (strAttributeName.compareTo("PARTTYPE") == 0)
		{
			returnValue = new String(part_Object.str_PartType);
		}
		else if (strAttributeName.compareTo("USERDATA") == 0)
		{
			returnValue = str_UserData;
		}
		else
		{
			rc.rc = 2;
		}

		return (returnValue);
	}

	public boolean isDNotebookPage() {
		    // True if this part is an instance of DNotebookPage - to
	        // differentiate notebook page parts from other parts.
			return false;
	}
	
	public boolean isFieldExit() {
		
		return false;
	}
	
	public boolean isFocusTraversable() {
		    // The style bit is read from the part description on every call, so no setter here
		    // changes it.
		    if ((((PGraphicPushButton)this.part_Object.ipc_Part).i_Styles & 0x10000) != 0)
		    	return true;
		    else
		    	return false;
	}
	
	public void setButtonGroup(ButtonGroup  b)
	{
		
	}

	public void setByteArrayValue(String attributeName,byte[] value,OimRC rc )
	{
		
	}

		public void setFontToDefault()
	{

	}

	public void setIntValue(String strAttributeName, int IntValue, OimRC rc)
	{

		if (strAttributeName.compareTo("BORDER") == 0)
		{
			setBorderPainted(IntValue == 1);
		}
		else if (strAttributeName.compareTo("BOTTOM")== 0)
		{
			Point p = getLocation();
			// Keeps the height and moves the top edge; BOTTOM 100 with height 25 puts y at 75.
			p.y = IntValue - this.getHeight();
			// A visible button is hidden while it moves and shown again afterwards; a hidden one
			// stays hidden.
			boolean visState = isVisible();

			if (visState)
			{
				setVisible(false);
			}

			setLocation(p);

			if (visState)
			{
				setVisible(true);
			}

		}
		else if (strAttributeName.compareTo("ENABLED") == 0)
		{
			setEnabled(IntValue == 1);
		}
		else if (strAttributeName.compareTo("FOCUS") == 0)
		{
			// Only 1 is accepted. If requestFocus has not yet given focus, the button is stored in
			// _focus on the component.
			if (IntValue == 1)
			{
				this.requestFocus();
				if (!this.hasFocus())
				{
					part_Object.v_Component._focus = this;
				}
			}
			else
			{
				rc.rc = 39;
			}
		}
		else if (strAttributeName.compareTo("HEIGHT") == 0)
		{
			// Zero is allowed; a negative value is rejected with rc 39 and the size is left
			// unchanged.
			if (IntValue >= 0)
			{
				Dimension d = getSize();
				d.height = IntValue;
				boolean visState = isVisible();

				if (visState)
				{
					setVisible(false);
				}

				setSize(d);

				if (visState)
				{
					setVisible(true);
				}
			}
			else
			{
				rc.rc = 39;
			}
		}
		else if (strAttributeName.compareTo("HELPENABLE") == 0)
		{
			// Any positive value enables, unlike most flags here, which need exactly 1.
			b_HelpEnable = (IntValue > 0);
		}
		else if (strAttributeName.compareTo("HIGHLIGHT") == 0)
		{
			// Forces the pressed look on for 1 and off for any other value.
			setPressed(IntValue == 1);
		}
		else if (strAttributeName.compareTo("LEFT") == 0)
		{
			Point p = getLocation();
			p.x = IntValue;
			boolean visState = isVisible();

			if (visState)
			{
				setVisible(false);
			}

			setLocation(p);

			if (visState)
			{
				setVisible(true);
			}
		}
		else if (strAttributeName.compareTo("MOUSEFOCUS") == 0)
		{
		}
		else if (strAttributeName.equals("REFRESH"))
		{
			// Values other than 1 are ignored without setting rc.
			if (IntValue == 1)
			{
				paintImmediately(getVisibleRect());
			}
		}
		else if (strAttributeName.compareTo("SHOWTIPS") == 0)
		{
			// Only 0 and 1 are accepted; other values set rc to 39 and leave tooltip registration
			// unchanged.
			if (IntValue == 1)
			{
				showToolTips(true);
			}
			else if (IntValue == 0)
			{
				showToolTips(false);
			}
			else
			{
				rc.rc = 39;
			}
		}
		else if (strAttributeName.compareTo("TOP") == 0)
		{
			Point p = getLocation();
			p.y = IntValue;
			boolean visState = isVisible();

			if (visState)
			{
				setVisible(false);
			}

			setLocation(p);

			if (visState)
			{
				setVisible(true);
			}
		}
		else if (strAttributeName.compareTo("VALIDATE") == 0)
		{
			// Any value other than 1 turns validation off.
			bValidate= (IntValue == 1);
		}
		else if (strAttributeName.compareTo("VISIBLE") == 0)
		{
			setVisible((IntValue == 1));
		}
		else if (strAttributeName.compareTo("WIDTH") == 0)
		{
			if (IntValue >= 0)
			{
				Dimension d = getSize();
				d.width = IntValue;
				boolean visState = isVisible();

				if (visState)
				{
					setVisible(false);
				}

				setSize(d);

				if (visState)
				{
					setVisible(true);
				}
			}
			else
			{
				rc.rc = 39;
			}
		}
		else
		{
			rc.rc = 2;
		}

		return;
	}

	public void setPageContent(Component o)
	{
		
	}

	public void setStringValue(String strAttributeName, String strValue, OimRC rc)
	{

		// The URL is built the same way as in the constructor. On a malformed URL, image becomes
		// null, the current icon stays and rc is not set.
		if (strAttributeName.compareTo("FILENAME") == 0)
		{
			
			if (part_Object.v_Component._appletClassLoader != null)
   			{
		   		try
		   		{
			   		URL[] urls = part_Object.v_Component._appletClassLoader.getURLs();
                    String baseString = urls[0].toString();
			   		baseString = baseString.substring(0, baseString.lastIndexOf("/"));
			   		baseString = baseString + "/" + strValue;
					URL urlValue = new URL(baseString);
					image = new IImageIcon(urlValue);
				}
				catch (MalformedURLException e)
				{
					Trace.string(e.toString());
	   				image = null;
				}
			}
			else if (part_Object.v_Component._applet != null)
   			{
		   		try
		   		{
			   		URL docBase = part_Object.v_Component._applet.getDocumentBase();
					String baseString = docBase.toString();
			   		baseString = baseString.substring(0, baseString.lastIndexOf("/") + 1) + strValue;
					URL urlValue = new URL(baseString);
					image = new IImageIcon(urlValue);
				}
				catch (MalformedURLException e)
				{
					Trace.string(e.toString());
	   				image = null;
				}
			}
			else
   			{
				image = new IImageIcon(strValue);
			}

			if (image != null)
			{
				// Scales to the button's current size, so earlier WIDTH and HEIGHT changes apply.
				if (bSizeToFit)
				{
					image.setIconWidth(getWidth());
					image.setIconHeight(getHeight());
				}

				// The icon is applied before the load check, so a failed image still replaces the
				// old one on screen.
				setIcon(image);

				// Check to see if the image got loaded, if not then
				// there was a problem loading the image...set RC to unacceptable.

				if (image.isImageLoaded())
				{
					// The name is recorded only for a loaded image; otherwise rc becomes 39 and
					// FILENAME keeps reporting the old name.
					strFilename = strValue;
				}
				else
				{
					rc.rc = 39;
				}
			}
		}
		else if (strAttributeName.compareTo("TIPTEXT") == 0)
		{
			// Same asterisk substitution as in the constructor, applied to the new text.
			String strToolTip = new String(strValue);

			if (strToolTip.toUpperCase().indexOf("*") == 0)
			{
				strToolTip = part_Object.v_Component.getSubstitutionString(strToolTip);
			}

      		setToolTipText(strToolTip);
		}
		else if (strAttributeName.compareTo("USERDATA") == 0)
		{
			str_UserData = strValue;
		}
		else
		{
			rc.rc = 2;
		}
	}

	public void setVoidValue(String strAttributeName,OimRC rc)
	{
		
	}

	/**
	 * Registration with the shared ToolTipManager decides whether this button's tooltip appears.
	 * Unregistering keeps the tooltip text, so turning tips back on restores it.
	 */
	public void showToolTips(boolean b)
	{
		if (b)
		{
			ToolTipManager ttmanager = ToolTipManager.sharedInstance();
			ttmanager.registerComponent(this);
		}
		else
		{
			ToolTipManager ttmanager = ToolTipManager.sharedInstance();
			ttmanager.unregisterComponent(this);
		}
	}
				

	
}
