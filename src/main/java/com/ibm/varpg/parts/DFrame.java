/*
 * Backs a runtime frame part with a Swing window whose attributes are read and written by label
 * name through the int, string and type-query accessors. Each accessor walks an if-chain of exact,
 * case-sensitive label names. The constructor copies position, size, title, enabled state and
 * resizability from the PFrame held by the PartObject. Window events reach that part as ACTIVATE,
 * DEACTIVATE and CLOSE events. An optional progress bar and status bar are added to the content
 * pane's north or south edge on demand, and the position fields record where each sits so the code
 * can try to keep them on opposite edges.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;
import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.util.VColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.dnd.DragSource;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Serves as its own WindowListener; the constructor registers it and turns off the default close,
 * so every close request goes through windowClosing.
 */
public class DFrame extends JFrame implements IDControl, java.awt.event.WindowListener 
{
	private DComponentListener d_componentListener = null;
	private PartObject part_Object = null;
	/**
	 * Starts empty, so reading USERDATA before any write returns an empty string rather than null.
	 */
	private String str_UserData = new String();
	private FrameProgressBar _ProgressBar = null;
	/**
	 * Amount PBSTEP advances the progress bar; it is kept even when the bar is removed and created
	 * again.
	 */
	private int _PBStepSize = 10;
	/**
	 * Only meaningful while _ProgressBar is non-null; rewritten each time the bar is placed.
	 */
	private int _PBPosition = 2; // South = 2; North = 1
	private FrameStatusBar _StatusBar = null;
	/**
	 * Unlike _PBPosition, SBPOSITION may change this while no status bar exists, and STATUSBAR
	 * then treats it as the preferred edge.
	 */
	private int _SBPosition = 2; // South = 2; North = 1
	/**
	 * Remembered so that a status bar rebuilt by SBPOSITION or created by STATUSBAR gets the same
	 * border.
	 */
	private int _SBStyle = 0; // Inset = 0; Outset = 1; Outline = 2

/**
 * Builds the window from the PFrame attached to the part; part.ipc_Part must be a PFrame or the
 * cast fails.
 */
public DFrame(PartObject part)
{
	super();
	part_Object = part;
	PFrame _this = (PFrame) part.ipc_Part;
	// Bit 0x40000 of the part's style flags decides whether the user can resize the window.
	setResizable((_this.i_Styles & 0x40000) != 0);
	if (! isResizable())
	    pack();
	// Bounds come from the part's stored origin and extent and replace whatever size pack() chose.
	setBounds(_this.i_OriginX,_this.i_OriginY,_this.i_ExtentX,_this.i_ExtentY);
	if (! _this.b_Enabled)
		this.setEnabled(false);
	String str_labelTemp = new String(_this.str_Label);
	// A label beginning with an asterisk is replaced by the component's substitution string before
	// it becomes the title; LABEL writes follow the same rule.
	if (str_labelTemp != null && str_labelTemp.length() > 0 && 
		str_labelTemp.toUpperCase().indexOf("*") == 0)
		str_labelTemp = part_Object.v_Component.getSubstitutionString(str_labelTemp);
	setTitle(str_labelTemp);
	// Centering runs after setBounds because center() works from the current size.
	if (_this.b_Center)
		center();
	
	// The component listener is attached only when the part has action links.
	if (_this.i_NumberOfActionLinks > 0)
		this.addComponentListener(new DComponentListener(part));
		
	// Without this a JFrame hides itself on close, before windowClosing could let the part's CLOSE
	// handler keep the window open.
	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	addWindowListener(this);
	/* enable F1 help */
	if (part_Object.v_Component._hb != null)
		((HelpBroker)part_Object.v_Component._hb).enableHelpKey(this.getRootPane(),String.valueOf(_this.i_Id),(HelpSet) part_Object.v_Component._hs);
}
public void addPage(Object o0)
{
}
/**
 * Centers the frame from its current size; if it overflows the screen on either axis both
 * coordinates become 0, e.g. a frame 1200 pixels wide on a 1024-pixel screen gives x = -88, so the
 * frame goes to (0,0) even if its height fits.
 */
private void center()
{
  Toolkit screenResolution;

  screenResolution = getToolkit();
  
  int xPosition = (screenResolution.getScreenSize().width - getSize().width) / 2;
  int yPosition = (screenResolution.getScreenSize().height - getSize().height) / 2;
  if ((xPosition < 0) || (yPosition < 0))
    xPosition = yPosition = 0;
  setLocation(xPosition,yPosition);
}
/**
 * For each known label, at.type is 2 for labels served by the int accessors and 3 for those served
 * by the string accessors. access.type is 1 where only getters handle the label, 2 where only
 * setters do, and 3 where both do. access may be null, but rc is written when the label is
 * unknown.
 */
public AttributeType getAttributeType(String str_AttributeLabel, AccessType access, OimRC rc)
{
	AttributeType at = new AttributeType();

    if (str_AttributeLabel.compareTo("BACKCOLOR")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("BACKMIX")==0)
    {
    	at.type = 3;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("BOTTOM")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("ENABLED")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("CENTER")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 2;
    }
    else if (str_AttributeLabel.compareTo("FILENAME")==0)
    {
    	at.type = 3;
    	if (access != null)
    		access.type = 2;
    }
    else if (str_AttributeLabel.compareTo("FOCUS")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("FONTBOLD")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("FONTITALIC")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("FONTNAME")==0)
    {
    	at.type = 3;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("FONTSIZE")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("FONTSTRIKE")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("FONTUNDER")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("FORECOLOR")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("FOREMIX")==0)
    {
    	at.type = 3;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("HEIGHT")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("LABEL")==0)
    {
    	at.type = 3;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("LEFT")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.equals("MOUSESHAPE"))
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 2;
    }
	else if (str_AttributeLabel.equals("PARENTNAME"))
	{
		at.type = 3;
		if (access != null)
    		access.type = 1;
	}
	else if (str_AttributeLabel.equals("PARTNAME"))
	{
		at.type = 3;
		if (access != null)
    		access.type = 1;
	}
	else if (str_AttributeLabel.equals("PARTTYPE"))
	{
		at.type = 3;
		if (access != null)
    		access.type = 1;
	}
	else if (str_AttributeLabel.equals("PBRANGE")) // FrameProgressBar
	{
		at.type = 2;
    	if (access != null)
    		access.type = 2;
    }
    else if (str_AttributeLabel.equals("PBSTEP")) // FrameProgressBar
	{
		at.type = 2;
    	if (access != null)
    		access.type = 2;
    }
    else if (str_AttributeLabel.equals("PBSTEPSIZE")) // FrameProgressBar
	{
		at.type = 2;
    	if (access != null)
    		access.type = 2;
    }
    else if (str_AttributeLabel.equals("PBSETPOS")) // FrameProgressBar
	{
		at.type = 2;
    	if (access != null)
    		access.type = 2;
    }
    else if (str_AttributeLabel.equals("PRINT"))
	{
		at.type = 3;
    	if (access != null)
    		access.type = 2;
    }
    else if (str_AttributeLabel.equals("PROGRESBAR")) // FrameProgressBar
	{
		at.type = 2;
    	if (access != null)
    		access.type = 2;
    }
    else if (str_AttributeLabel.equals("REFRESH")) 
	{
		at.type = 2;
    	if (access != null)
    		access.type = 2;
    }
    else if (str_AttributeLabel.equals("SBLABEL")) // FrameStatusBar
	{
		at.type = 3;
    	if (access != null)
    		access.type = 2;
    }
    else if (str_AttributeLabel.equals("SBPOSITION")) // FrameStatusBar
	{
		at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.equals("SBSTYLE")) // FrameStatusBar
	{
		at.type = 2;
    	if (access != null)
    		access.type = 2;
    }
    else if (str_AttributeLabel.equals("SHOWTIPS"))
	{
		at.type = 2;
    	if (access != null)
    		access.type = 2;
    }
    else if (str_AttributeLabel.equals("STATUSBAR")) // FrameStatusBar
	{
		at.type = 2;
    	if (access != null)
    		access.type = 2;
    }
    else if (str_AttributeLabel.compareTo("TOP")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("USERDATA")==0)
    {
    	at.type = 3;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("VISIBLE")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("WIDTH")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else if (str_AttributeLabel.compareTo("WINDOWMODE")==0)
    {
    	at.type = 2;
    	if (access != null)
    		access.type = 3;
    }
    else
    	rc.rc = 2;
    
    return at;
}
/**
 * No label is byte-valued, so null comes back for every label and rc is left untouched.
 */
public byte[] getByteArrayValue(String str_AttributeLabel, OimRC rc)
{
	return null;
}
/**
 * Reads integer attributes from the live window rather than from the PFrame; booleans come back as
 * 1 or 0, and an unknown label returns 0 with rc.rc set to 2.
 */
public int getIntValue(String str_AttributeLabel, OimRC rc)
{
	int i_result = 0;
	
	if (str_AttributeLabel.compareTo("BACKCOLOR")==0)
		i_result = VColor.colorToIndex(getBackground());
	else if (str_AttributeLabel.compareTo("BOTTOM")==0)
		i_result = this.getLocation().y + this.getSize().height;
	else if (str_AttributeLabel.compareTo("ENABLED")==0)
		i_result = (this.isEnabled() ? 1 : 0);
	else if (str_AttributeLabel.compareTo("FOCUS")==0)
		i_result = (this.hasFocus() ? 1 : 0);
	else if (str_AttributeLabel.compareTo("FONTBOLD")==0)
		i_result = (this.getFont().isBold() ? 1 : 0);
	else if (str_AttributeLabel.compareTo("FONTITALIC")==0)
		i_result = (this.getFont().isItalic() ? 1 : 0);
	else if (str_AttributeLabel.compareTo("FONTSIZE")==0)
		i_result = this.getFont().getSize();
	else if (str_AttributeLabel.compareTo("FONTSTRIKE")==0)
		i_result = 0;
	else if (str_AttributeLabel.compareTo("FONTUNDER")==0)
		i_result = 0;
	else if (str_AttributeLabel.compareTo("FORECOLOR")==0)
		i_result = VColor.colorToIndex(getForeground());
	else if (str_AttributeLabel.compareTo("HEIGHT")==0)
		i_result = this.getSize().height;
	else if (str_AttributeLabel.compareTo("LEFT")==0)
		i_result = this.getLocation().x;
	else if (str_AttributeLabel.compareTo("SBPOSITION")==0) // FrameStatusBar
		i_result = _SBPosition;
	else if (str_AttributeLabel.compareTo("TOP")==0)
		i_result = this.getLocation().y;
	else if (str_AttributeLabel.compareTo("VISIBLE")==0)
		i_result = (this.isVisible() ? 1 : 0);
	else if (str_AttributeLabel.compareTo("WIDTH")==0)
		i_result = this.getSize().width;
	else if (str_AttributeLabel.compareTo("WINDOWMODE")==0)
	{
		// Reads 2 when iconified and 3 otherwise, the same two codes setIntValue accepts for
		// WINDOWMODE.
		i_result = 3;
		if (this.getState() == JFrame.ICONIFIED)
			i_result = 2;
	}
	else
		rc.rc = 2;
	
	return i_result;
}
/**
 * Unknown labels return null without setting rc, unlike the int getter.
 */
public String getStringValue(String str_AttributeLabel, OimRC rc)
{
	String str_result = null;
	
	if (str_AttributeLabel.compareTo("BACKMIX")==0)
		str_result = VColor.colorToString(getBackground());
	else if (str_AttributeLabel.compareTo("FONTNAME")==0)
		str_result = getFont().getName();
	else if (str_AttributeLabel.compareTo("FOREMIX")==0)
		str_result = VColor.colorToString(getForeground());
	else if (str_AttributeLabel.compareTo("LABEL")==0)
		str_result = getTitle();
	else if (str_AttributeLabel.equals("PARENTNAME"))
		str_result = part_Object.str_ParentName;
	else if (str_AttributeLabel.equals("PARTNAME"))
		str_result = part_Object.str_PartName;
	else if (str_AttributeLabel.equals("PARTTYPE")) 
		str_result = part_Object.str_PartType;
	else if (str_AttributeLabel.compareTo("USERDATA")==0)
		str_result = str_UserData;
	
	return str_result;
}
public boolean isDNotebookPage()
{
	return false;
}
public boolean isFieldExit()
{
	return false;
}
public void setButtonGroup(ButtonGroup bg0)
{
}
public void setByteArrayValue(String str_AttributeLabel, byte[] ab0, OimRC rc)
{
}
public void setFontToDefault()
{
}
/**
 * Applies an integer attribute: a rejected value sets rc.rc to 39 and leaves the window unchanged,
 * and an unknown label sets 2. The font labels, REFRESH, WINDOWMODE and the progress-bar labels
 * ignore values they cannot use without setting rc.
 */
public void setIntValue(String str_AttributeLabel, int i0, OimRC rc)
{
	
	if (str_AttributeLabel.compareTo("BACKCOLOR")==0) 
	{
		// Only the 16 palette indexes 0 to 15 are accepted.
		if (i0 >= 0 && i0 <= 15)
			setBackground(VColor.colorFromIndex(i0));
		else
			rc.rc = 39;
	}
	else if (str_AttributeLabel.compareTo("BOTTOM")==0)
	{
		Dimension dim = this.getSize();
		Point p = this.getLocation();
		// Moves the window so its bottom edge lands on i0 without resizing it, e.g. height 300 and
		// BOTTOM 700 give a top of 400.
		p.y = i0 - dim.height;
		this.setLocation(p);
	}
	else if (str_AttributeLabel.equals("CENTER") && i0 == 1)
		center();
	else if (str_AttributeLabel.compareTo("ENABLED")==0)
		setEnabled(i0 > 0);
	else if (str_AttributeLabel.compareTo("FOCUS")==0)
	{
		// Focus can only be requested, not given up, so every value but 1 is rejected.
		if (i0 == 1)
			this.requestFocus();
		else
			rc.rc = 39;
	}
	else if (str_AttributeLabel.compareTo("FONTBOLD")==0)
	{
		// Do nothing for now.
	}
	else if (str_AttributeLabel.compareTo("FONTITALIC")==0)
	{
		// Do nothing for now.
	}
	else if (str_AttributeLabel.compareTo("FONTSTRIKE")==0)
	{
		// Do nothing for now.
	}
	else if (str_AttributeLabel.compareTo("FONTSIZE")==0)
	{
		// Do nothing for now.
	}
	else if (str_AttributeLabel.compareTo("FONTUNDER")==0)
	{
		// Do nothing for now.
	}
	else if (str_AttributeLabel.compareTo("FORECOLOR")==0)
	{
		if (i0 >= 0 && i0 <= 15)
			setForeground(VColor.colorFromIndex(i0));
		else
			rc.rc = 39;
	}
	else if (str_AttributeLabel.compareTo("HEIGHT")==0)
	{
		// Zero is allowed; only negative heights are rejected, and the width is kept.
		if (i0 >= 0)
		{
			Dimension dim = this.getSize();
			dim.height = i0;
			this.setSize(dim);
		}
		else
			rc.rc = 39;
	}
	else if (str_AttributeLabel.compareTo("LEFT")==0)
	{
		Point p = this.getLocation();
		p.x = i0;
		this.setLocation(p);
	}
	else if (str_AttributeLabel.equals("MOUSESHAPE"))
	{
		// The cursor goes on the first JPanel in the content pane and that panel's direct
		// children, not on the frame; with no JPanel a valid shape is dropped without an error
		// code.
		Container mainPanel = null;
		for (int i = 0, last = this.getContentPane().getComponentCount(); i < last; i++)
		{
			if (this.getContentPane().getComponent(i) instanceof JPanel)
			{
				mainPanel = (Container)this.getContentPane().getComponent(i);
				break;
			}
		}
		Cursor c = null;
		// Shape codes 1 to 13 map to cursors, with 2 and 4 both giving the wait cursor; any other
		// code leaves c null and yields 39.
		switch(i0)
		{
			case 1 : 
				c = Cursor.getDefaultCursor();
				break;
			case 2 : 
			case 4 : 
				c = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
				break;
			case 3 : 
				c = DragSource.DefaultCopyNoDrop;
				break;
			case 5 : 
				c = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
				break;
			case 6 : 
				c = Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
				break;
			case 7 :
				c = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
				break;
			case 8 : 
				c = Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR);
				break;
			case 9 : 
				c = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
				break;
			case 10 : 
				c = Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR);
				break;
			case 11 :
				c = Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
				break;
			case 12 : 
				c = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
				break;
			case 13 : 
				c = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
				break;
		}
		if (c != null)
		{
			if (mainPanel != null)
			{
				mainPanel.setCursor(c);
				for (int j = 0; j < mainPanel.getComponentCount(); j++)
				{
					mainPanel.getComponent(j).setCursor(c);
				}
			}
		}
		else
			rc.rc = 39;
	}
	else if (str_AttributeLabel.equals("REFRESH")) 
	{
		// Values other than 1 do nothing.
		if (i0 == 1)
			repaint(0);
	}
	else if (str_AttributeLabel.equals("PBRANGE")) // FrameProgressBar
	{
		// Every progress-bar label does nothing until PROGRESBAR has created the bar.
		if (_ProgressBar != null)
		{
			_ProgressBar.setMaximum(i0);
		}
    }
    else if (str_AttributeLabel.equals("PBSTEP")) // FrameProgressBar
	{
		if (_ProgressBar != null)
		{
			if (i0 == 1)
			{
				// Stepping past the maximum wraps to the minimum, e.g. value 95, step 10 and
				// maximum 100 give 105, which becomes 0; a negative step that falls below the
				// minimum fails the range check and the value is kept.
				int newValue = _ProgressBar.getValue() + _PBStepSize;
				if (newValue > _ProgressBar.getMaximum())
					newValue = _ProgressBar.getMinimum();
				if (newValue >= _ProgressBar.getMinimum() && 
					newValue <= _ProgressBar.getMaximum()) 
				{
					_ProgressBar.setValue(newValue);
					// paintImmediately draws the bar at once instead of queueing a repaint.
					_ProgressBar.paintImmediately(_ProgressBar.getVisibleRect());
				}
			}
		}
    }
    else if (str_AttributeLabel.compareTo("PBSTEPSIZE")==0) // FrameProgressBar
	{
		if (_ProgressBar != null)
		{
			// A step larger than the whole range is ignored, e.g. with range 0 to 100 a step of
			// 150 keeps the old size; there is no lower bound, so zero or negative steps are
			// accepted.
			if (i0 <= _ProgressBar.getMaximum()-_ProgressBar.getMinimum())	
				_PBStepSize = i0;
		}
    }
    else if (str_AttributeLabel.compareTo("PBSETPOS")==0) // FrameProgressBar
	{
		if (_ProgressBar != null)
		{
			// Positions outside the current range are ignored without an error code.
			if (i0 >= _ProgressBar.getMinimum() && i0 <= _ProgressBar.getMaximum()) 
			{
				_ProgressBar.setValue(i0);
				_ProgressBar.paintImmediately(_ProgressBar.getVisibleRect());
			}
		}
    }
    else if (str_AttributeLabel.equals("PROGRESBAR")) // FrameProgressBar
	{
		// A new bar goes north when a status bar already sits south, otherwise south; asking for a
		// bar that exists, or removing one that does not, only lays the pane out again.
		if (_ProgressBar == null && i0 == 1)
		{
			_ProgressBar = new FrameProgressBar(this);
			if (_StatusBar != null && _SBPosition == 2)
			{
				this.getContentPane().add(_ProgressBar, BorderLayout.NORTH);
				_PBPosition = 1;
			}
			else
			{
				this.getContentPane().add(_ProgressBar, BorderLayout.SOUTH);
				_PBPosition = 2;
			}
		}
		else if (_ProgressBar != null && i0 == 0)
		{
			this.getContentPane().remove(_ProgressBar);
			_ProgressBar = null;
		}
		// validate lays the content pane out again so that adding or removing the bar shows at
		// once.
		this.getContentPane().validate();
    }
    else if (str_AttributeLabel.compareTo("SBPOSITION")==0) // FrameStatusBar
	{
		// Only 1 and 2 are accepted and repeating the current edge does nothing; other values are
		// ignored without rc.
		if (i0 >= 1 && i0 <= 2 && i0 != _SBPosition)
		{
			_SBPosition = i0;
			if (_StatusBar != null) 
			{
				// The status bar is replaced by a fresh one on the new edge, so its text is saved
				// here and restored after layout.
				String label = _StatusBar.getText();
				this.getContentPane().remove(_StatusBar);
				_StatusBar = new FrameStatusBar(this, _SBStyle);
				// BorderLayout lays out one component per region, so a progress bar on the target
				// edge moves to the other: 3 - _SBPosition turns 1 into 2 and 2 into 1.
				if (_ProgressBar != null && _PBPosition == _SBPosition)
				{
					this.getContentPane().remove(_ProgressBar);
					_PBPosition = 3 - _SBPosition;
					if (_PBPosition == 2)
						this.getContentPane().add(_ProgressBar, BorderLayout.SOUTH);
					else
						this.getContentPane().add(_ProgressBar, BorderLayout.NORTH);
				}
				if (_SBPosition == 2)
					this.getContentPane().add(_StatusBar, BorderLayout.SOUTH);
				else
					this.getContentPane().add(_StatusBar, BorderLayout.NORTH);
				this.getContentPane().validate();
				_StatusBar.setText(label);
			}
		}
    }
    else if (str_AttributeLabel.compareTo("SBSTYLE")==0) // FrameStatusBar
	{
		// Styles 0 to 2 give a lowered bevel, a raised bevel or a black line; an existing bar
		// changes in place, and without one the style is only stored.
		if (i0 >= 0 && i0 <= 2 && i0 != _SBStyle)
		{
			_SBStyle = i0;
			if (_StatusBar != null) 
			{
				switch(_SBStyle)
				{
					case 0 :
						_StatusBar.setBorder(BorderFactory.createLoweredBevelBorder());
						break;
					case 1 :
						_StatusBar.setBorder(BorderFactory.createRaisedBevelBorder());
						break;
					case 2 :
						_StatusBar.setBorder(BorderFactory.createLineBorder(Color.black));
						break;
				}
			}
		}
    }
    else if (str_AttributeLabel.compareTo("SHOWTIPS")==0)
	{
		// Anything other than 0 or 1 is rejected with 39.
		if (i0 == 1)
			showToolTips(true);
		else if (i0 == 0)
			showToolTips(false);
		else 
        	rc.rc = 39;
	}
    else if (str_AttributeLabel.equals("STATUSBAR")) // FrameStatusBar
	{
		if (_StatusBar == null && i0 == 1)
		{
			_StatusBar = new FrameStatusBar(this, _SBStyle);
			// The new bar takes the south edge only when that is the preferred edge and no
			// progress bar is there; otherwise it goes north and _SBPosition is rewritten to 1.
			if (_SBPosition == 2 && 
				(_ProgressBar == null || _PBPosition == 1))
			{
				this.getContentPane().add(_StatusBar, BorderLayout.SOUTH);
				_SBPosition = 2;
			}
			else
			{
				this.getContentPane().add(_StatusBar, BorderLayout.NORTH);
				_SBPosition = 1;
			}
		}
		else if (_StatusBar != null && i0 == 0)
		{
			this.getContentPane().remove(_StatusBar);
			_StatusBar = null;
		}
		this.getContentPane().validate();
    }
	else if (str_AttributeLabel.compareTo("TOP")==0)
	{
		Point p = this.getLocation();
		p.y = i0;
		this.setLocation(p);
	}
	else if (str_AttributeLabel.compareTo("VISIBLE")==0) 
	{
		// Positive values show the window; zero or negative hide it.
		this.setVisible(i0 > 0);
	}
	else if (str_AttributeLabel.compareTo("WIDTH")==0)
	{
		if (i0 >= 0)
		{
			Dimension dim = this.getSize();
			dim.width = i0;
			this.setSize(dim);
		}
		else
			rc.rc = 39;
	}
	else if (str_AttributeLabel.compareTo("WINDOWMODE")==0)
	{
		// Only 2 (iconify) and 3 (restore) act; other values are ignored.
		if (i0 == 2)
			this.setState(JFrame.ICONIFIED);
		else if (i0 == 3)
			this.setState(JFrame.NORMAL);
	}
	else 
		rc.rc = 2;
}
public void setPageContent(Component c0)
{
}
/**
 * Applies string attributes; an unknown label sets rc.rc to 2.
 */
public void setStringValue(String str_AttributeLabel, String str0,OimRC rc)
{
	if (str_AttributeLabel.compareTo("BACKMIX")==0)
	{
		setBackground(VColor.colorFromString(str0));
	}
	else if (str_AttributeLabel.compareTo("FILENAME")==0)
	{
		// Sets the window icon: the path is resolved against the first URL of the applet class
		// loader when one is set, else against the applet's document base, else used as given.
		String imagePath = str0;
		ImageIcon icon = null;
		if (part_Object.v_Component._appletClassLoader != null)
		{
			try
			{
				String initialURL = part_Object.v_Component.
					_appletClassLoader.getURLs()[0].toString();
				// Everything after the last slash is dropped and the image path appended, e.g.
				// "base/lib/app.jar" with "icon.gif" gives "base/lib/icon.gif".
				URL url = new URL(initialURL.substring(0,initialURL.lastIndexOf("/"))+
					"/"+imagePath);
				icon = new IImageIcon(url);

			}
			catch (MalformedURLException murle)
			{
				// A malformed URL is only traced; icon stays null and the old icon image is kept.
				Trace.string(murle.toString());
			}
		}
		else if (part_Object.v_Component._applet != null)
		{
			try
			{
				String initialURL = part_Object.v_Component._applet.getDocumentBase().toString();
				// Same directory rule, but the +1 keeps the slash instead of adding it again.
				URL url = new URL(initialURL.substring(0, initialURL.lastIndexOf("/") + 1)+imagePath);
				icon = new IImageIcon(url);
			}
			catch (MalformedURLException murle)
			{
				Trace.string(murle.toString());
			}
		}
		else
			icon = new IImageIcon(imagePath);
            if (icon != null) 
            {
                    setIconImage (icon.getImage());
            }
    }
	else if (str_AttributeLabel.compareTo("FONTNAME")==0)
	{
		// Do nothing for now.
	}
	else if (str_AttributeLabel.compareTo("FOREMIX")==0)
	{
		setForeground(VColor.colorFromString(str0));
	}
	else if (str_AttributeLabel.compareTo("LABEL")==0)
	{
		// Mirrors the constructor's title rule; null or empty strings reach setTitle unchanged.
		String str_titleTemp = str0;
		if (str0 != null && str0.length() > 0)
		{
			String tmp = new String(str0);
			if (tmp.toUpperCase().indexOf("*") == 0)
				str_titleTemp = part_Object.v_Component.getSubstitutionString(tmp);
		}
		setTitle(str_titleTemp);
	}
	else if (str_AttributeLabel.compareTo("PRINT")==0)
	{
		// str0 becomes the print job title; getPrintJob returns null when the user cancels the
		// print dialog, and then nothing is printed.
		PrintJob printJobFrame = Toolkit.getDefaultToolkit().
			getPrintJob(this, str0, null); 
		if (printJobFrame != null)
		{
			// printComponents draws the frame's children onto a page graphics from the job, and
			// end() finishes the job.
			printComponents(printJobFrame.getGraphics());	
			printJobFrame.end();	
		}
	}
	else if (str_AttributeLabel.equals("SBLABEL")) // FrameStatusBar
	{
		// Without a status bar the text is discarded, not kept for a later bar.
		if (_StatusBar != null) 
			_StatusBar.setText(str0);
    }
    else if (str_AttributeLabel.compareTo("USERDATA")==0)
	{
		str_UserData = new String(str0);
	}
	else
		rc.rc = 2;
}
/**
 * No label takes a void value, so nothing happens and rc is not set.
 */
public void setVoidValue(String str_AttributeLabel, OimRC rc)
{
}
/**
 * Enable or disable tooltips for the child parts of the frame's content pane
 */
public void showToolTips(boolean showThem)
{
	// Only direct children of the content pane that implement IDControl are told; deeper
	// components are not visited here.
	for (int i = 0, last = this.getContentPane().getComponentCount(); i < last; i++)
	{
		if (this.getContentPane().getComponent(i) instanceof IDControl)
			((IDControl)this.getContentPane().getComponent(i)).showToolTips(showThem);
	}
}
/**
 * Passes activation to the part as an ACTIVATE event with no data.
 */
public void windowActivated(WindowEvent e)
{
	DNullEvent dNullEvent = new DNullEvent();
	part_Object.processVEvent("ACTIVATE", dNullEvent);	
}
public void windowClosed(WindowEvent e)
{
}
/**
 * The part's CLOSE handler runs first, and the default action follows only when processVEvent
 * returns rc 2. That action either terminates the whole application when the PFrame asks for it or
 * has the component destroy just this part. Any other result leaves the window open, because the
 * default close operation does nothing.
 */
public void windowClosing(WindowEvent e)
{
	DNullEvent dNullEvent = new DNullEvent();
    if (part_Object.processVEvent("CLOSE", dNullEvent).rc == 2) 
    {	
    	// Default close operation
    	if (((PFrame)part_Object.ipc_Part).b_TerminateOnClose)
			part_Object.vComponent().terminateApplication();
		else
		{
			// A fresh rc is passed and its result is not checked afterwards.
			OimRC rc = new OimRC();
			part_Object.vComponent().initiateDControlDestruct(part_Object,rc);
		}
	}
}
public void windowDeactivated(WindowEvent e)
{
	// Passes deactivation to the part as a DEACTIVATE event with no data.
	DNullEvent dNullEvent = new DNullEvent();
	part_Object.processVEvent("DEACTIVATE", dNullEvent);	
}
public void windowDeiconified(WindowEvent e)
{
}
public void windowIconified(WindowEvent e)
{
}
public void windowOpened(WindowEvent e)
{
}

    /**
     * Horizontal bar with range 0 to 100 starting at 0, the range PBRANGE, PBSTEP and PBSETPOS
     * later work against.
     */
    public static class FrameProgressBar extends JProgressBar
    {
		private final DFrame dFrame;
		FrameProgressBar(DFrame frame)
		{
			this.dFrame = frame;
			setOrientation(JProgressBar.HORIZONTAL);
			setMaximum(100);
			setMinimum(0);
			setValue(0);
			setBorderPainted(true);
		}
		/** Fix the vertical size of the progress bar */
		public Dimension getPreferredSize() 
		{
			// In a BorderLayout north or south slot the width is stretched to the container, so a
			// preferred width of 0 is harmless.
			return new Dimension(0, 20); //height is the important thing
		}
    }
    /**
     * Label whose border follows the same style codes 0 to 2 as SBSTYLE; any other code sets no
     * border here.
     */
    public static class FrameStatusBar extends JLabel
    {
		private final DFrame dFrame;
		FrameStatusBar(DFrame frame, int style)
		{
			this.dFrame = frame;
			switch(style)
			{
				case 0 :
					this.setBorder(BorderFactory.createLoweredBevelBorder());
					break;
				case 1 :
					this.setBorder(BorderFactory.createRaisedBevelBorder());
					break;
				case 2 :
					this.setBorder(BorderFactory.createLineBorder(Color.black));
					break;
			}
		}
		/** Fix the vertical size of the label */
		public Dimension getPreferredSize() 
		{
			// As with the progress bar, BorderLayout stretches the width, so only the 20-pixel
			// height matters.
			return new Dimension(0, 20); //height is the important thing
		}
    }
}
