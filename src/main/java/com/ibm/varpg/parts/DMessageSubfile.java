/*
 * Holds the messages a program adds through MSGTEXT in a single-selection list inside a scroll
 * pane, and exposes its look and contents through the name-keyed get and set methods of IDControl.
 * The constructor copies the part's design-time height, tooltip, enabled state, colours and font
 * from the PMessageSubfile. getAttributeType tells a caller whether a name is served by the int or
 * the string methods and whether it may be read, written or both. Selection is shared state: a
 * user's pick raises SELECT, while selections made by addMessage or by INDEX clear b_ProcessSelect
 * around the call so they raise nothing.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.util.FontTranslator;
import com.ibm.varpg.util.VColor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The message subfile part (FVDESMessageSubfile): a scrolling list of the
 * messages the program adds (MSGTEXT), shown across the bottom of its window
 * (PartObject adds it at BorderLayout.SOUTH). Sends SELECT when the user
 * picks a message.
 */
public class DMessageSubfile extends JPanel implements IDControl
{
	private PartObject part_Object = null;
	/**
	 * Free text kept only for the USERDATA attribute; it starts empty, so a read before any write
	 * gives an empty string.
	 */
	private String str_UserData = new String();
	/**
	 * Backing model of _list; its size is COUNT and each message's position is its INDEX minus
	 * one.
	 */
	private DefaultListModel list_Messages = new DefaultListModel();
	private JList _list = new JList(list_Messages);
	/**
	 * Height reported by getPreferredSize and by HEIGHT; the width is left to the layout.
	 */
	private int i_Height = 0;
	/**
	 * Cleared while the code itself changes the selection, so the listener raises SELECT only for
	 * the user's own picks.
	 */
	private boolean b_ProcessSelect = true;

	/**
	 * Class constructor.
	 * @param part_Object the PartObject of this part.
	 */
	public DMessageSubfile(PartObject part_Object)
	{
		super(new BorderLayout());
		this.part_Object = part_Object;
		PMessageSubfile ipc_Part = (PMessageSubfile)part_Object.ipc_Part;

		i_Height = ipc_Part.i_ExtentY;
		_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		add(new JScrollPane(_list), BorderLayout.CENTER);

		if (ipc_Part.str_ToolTip != null && ipc_Part.str_ToolTip.length() > 0)
		{
			String s = ipc_Part.str_ToolTip;
			// Tooltip text beginning with an asterisk is passed through the component's
			// substitution lookup before it is shown.
			if (s.toUpperCase().indexOf("*") == 0)
				s = part_Object.v_Component.getSubstitutionString(s);
			_list.setToolTipText(s);
		}
		if (!ipc_Part.b_Enabled)
			_list.setEnabled(false);
		if (!ipc_Part.b_DefaultForeColor)
			_list.setForeground(VColor.colorFromInt(ipc_Part.i_ForeColor));
		if (!ipc_Part.b_DefaultBackColor)
			_list.setBackground(VColor.colorFromInt(ipc_Part.i_BackColor));
		if (!ipc_Part.b_DefaultFont)
			_list.setFont(FontTranslator.getFont(ipc_Part.str_FontName, ipc_Part.b_FontBold, ipc_Part.b_FontItalic, ipc_Part.i_FontSize));

		// The user picking a message is the SELECT event
		if (ipc_Part.i_NumberOfActionLinks > 0)
		{
			// Registered only when the part has action links; with none, selecting a message
			// raises no event and b_ProcessSelect has nothing to guard.
			_list.addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					// getValueIsAdjusting filters the interim notifications of a drag, and the
					// index test skips the notification sent when the selection is cleared, so one
					// pick gives one SELECT.
					if (b_ProcessSelect && !e.getValueIsAdjusting() && _list.getSelectedIndex() >= 0)
						DMessageSubfile.this.part_Object.processVEvent("SELECT", new DNullEvent());
				}
			});
		}
	}

	/**
	 * Adds a message at the end of the list and scrolls it into view.
	 */
	private void addMessage(String str_Message)
	{
		// Same asterisk rule as the tooltip: such text goes through the substitution lookup first.
		if (str_Message.toUpperCase().indexOf("*") == 0)
			str_Message = part_Object.v_Component.getSubstitutionString(str_Message);
		list_Messages.addElement(str_Message);
		int i_Last = list_Messages.size() - 1;
		// The new message is selected so that MSGTEXT reads it back at once, with the flag dropped
		// so this selection raises no SELECT. Example: with two messages, adding a third selects
		// position 2 and INDEX then reads 3.
		b_ProcessSelect = false;
		_list.setSelectedIndex(i_Last);
		b_ProcessSelect = true;
		_list.ensureIndexIsVisible(i_Last);
	}

	public Dimension getPreferredSize()
	{
		// The width comes from the normal layout calculation; only the height is fixed by
		// i_Height.
		return new Dimension(super.getPreferredSize().width, i_Height);
	}

	public void addPage(Object aPage)
	{
	}

	public AttributeType getAttributeType(String attributeName, AccessType access, OimRC rc)
	{
		AttributeType retType = new AttributeType();
		// Access code: 3 where both get and set methods accept the name, 1 where only a get method
		// does, 2 for REMOVEALL, which only setIntValue accepts. Type 2 names are served by the
		// int methods, type 3 by the string methods.
		int i_Access = 3;

		if (attributeName.compareTo("BACKCOLOR") == 0 || attributeName.compareTo("ENABLED") == 0
			|| attributeName.compareTo("FONTBOLD") == 0 || attributeName.compareTo("FONTITALIC") == 0
			|| attributeName.compareTo("FONTSIZE") == 0 || attributeName.compareTo("FORECOLOR") == 0
			|| attributeName.compareTo("HEIGHT") == 0 || attributeName.compareTo("INDEX") == 0
			|| attributeName.compareTo("VISIBLE") == 0)
			retType.type = 2;
		else if (attributeName.compareTo("COUNT") == 0)
		{
			retType.type = 2;
			i_Access = 1;
		}
		else if (attributeName.compareTo("REMOVEALL") == 0)
		{
			retType.type = 2;
			i_Access = 2;
		}
		else if (attributeName.compareTo("BACKMIX") == 0 || attributeName.compareTo("FONTNAME") == 0
			|| attributeName.compareTo("FOREMIX") == 0 || attributeName.compareTo("MSGTEXT") == 0
			|| attributeName.compareTo("USERDATA") == 0)
			retType.type = 3;
		else if (attributeName.compareTo("PARENTNAME") == 0 || attributeName.compareTo("PARTNAME") == 0
			|| attributeName.compareTo("PARTTYPE") == 0)
		{
			retType.type = 3;
			i_Access = 1;
		}
		else
			rc.rc = 2; // name not found

		// The access code is only reported when an AccessType is passed; a name not found still
		// reports 3.
		if (access != null)
			access.type = i_Access;
		return retType;
	}

	public byte[] getByteArrayValue(String attributeName, OimRC rc)
	{
		return null;
	}

	public int getIntValue(String attributeName, OimRC rc)
	{
		int rv = 0;

		if (attributeName.compareTo("BACKCOLOR") == 0)
			rv = VColor.colorToIndex(_list.getBackground());
		else if (attributeName.compareTo("COUNT") == 0)
			rv = list_Messages.size();
		else if (attributeName.compareTo("ENABLED") == 0)
			rv = _list.isEnabled() ? 1 : 0;
		else if (attributeName.compareTo("FONTBOLD") == 0)
			rv = _list.getFont().isBold() ? 1 : 0;
		else if (attributeName.compareTo("FONTITALIC") == 0)
			rv = _list.getFont().isItalic() ? 1 : 0;
		else if (attributeName.compareTo("FONTSIZE") == 0)
			rv = _list.getFont().getSize();
		else if (attributeName.compareTo("FORECOLOR") == 0)
			rv = VColor.colorToIndex(_list.getForeground());
		else if (attributeName.compareTo("HEIGHT") == 0)
			rv = i_Height;
		else if (attributeName.compareTo("INDEX") == 0)
			rv = _list.getSelectedIndex() + 1;
		else if (attributeName.compareTo("VISIBLE") == 0)
			rv = isVisible() ? 1 : 0;
		else
			rc.rc = 2; // name not found

		return rv;
	}

	public String getStringValue(String attributeName, OimRC rc)
	{
		String str_Return = null;

		if (attributeName.compareTo("BACKMIX") == 0)
			str_Return = VColor.colorToString(_list.getBackground());
		else if (attributeName.compareTo("FONTNAME") == 0)
			str_Return = _list.getFont().getName();
		else if (attributeName.compareTo("FOREMIX") == 0)
			str_Return = VColor.colorToString(_list.getForeground());
		else if (attributeName.compareTo("MSGTEXT") == 0)
		{
			int i_Index = _list.getSelectedIndex();
			// MSGTEXT reads the selected message, not the last one added; with nothing selected it
			// is an empty string.
			str_Return = i_Index >= 0 ? (String)list_Messages.elementAt(i_Index) : "";
		}
		else if (attributeName.compareTo("PARENTNAME") == 0)
			str_Return = part_Object.str_ParentName;
		else if (attributeName.compareTo("PARTNAME") == 0)
			str_Return = part_Object.str_PartName;
		else if (attributeName.compareTo("PARTTYPE") == 0)
			str_Return = part_Object.str_PartType;
		else if (attributeName.compareTo("USERDATA") == 0)
			str_Return = str_UserData;
		else
			rc.rc = 2; // name not found

		// Null is never returned: a null part field or an unknown name yields an empty string.
		return str_Return == null ? "" : str_Return;
	}

	public boolean isDNotebookPage()
	{
		return false;
	}

	public boolean isFieldExit()
	{
		return false;
	}

	public void setButtonGroup(ButtonGroup aButtonGroup)
	{
	}

	public void setByteArrayValue(String attributeName, byte[] aValue, OimRC rc)
	{
	}

	public void setFontToDefault()
	{
	}

	public void setIntValue(String attributeName, int aValue, OimRC rc)
	{
		if (attributeName.compareTo("BACKCOLOR") == 0 || attributeName.compareTo("FORECOLOR") == 0)
		{
			// Only colour indexes 0 through 15 are accepted; any other value leaves both colours
			// unchanged.
			if (aValue < 0 || aValue > 15)
				rc.rc = 39; // value out of range
			else if (attributeName.compareTo("BACKCOLOR") == 0)
				_list.setBackground(VColor.colorFromIndex(aValue));
			else
				_list.setForeground(VColor.colorFromIndex(aValue));
		}
		else if (attributeName.compareTo("ENABLED") == 0)
			_list.setEnabled(aValue == 1);
		else if (attributeName.compareTo("FONTBOLD") == 0 || attributeName.compareTo("FONTITALIC") == 0
			|| attributeName.compareTo("FONTSIZE") == 0)
		{
			Font font = _list.getFont();
			// Only the named attribute changes; the other two and the font name are carried over
			// from the current font. Example: FONTSIZE 12 on a bold 10-point font gives a bold
			// 12-point font.
			boolean b_Bold = attributeName.compareTo("FONTBOLD") == 0 ? aValue == 1 : font.isBold();
			boolean b_Italic = attributeName.compareTo("FONTITALIC") == 0 ? aValue == 1 : font.isItalic();
			int i_Size = attributeName.compareTo("FONTSIZE") == 0 ? aValue : font.getSize();
			_list.setFont(FontTranslator.getFont(font.getName(), b_Bold, b_Italic, i_Size));
		}
		else if (attributeName.compareTo("HEIGHT") == 0)
		{
			if (aValue < 0)
				rc.rc = 39;
			else
			{
				i_Height = aValue;
				// revalidate makes the layout ask getPreferredSize again, which now returns the
				// new height.
				revalidate();
			}
		}
		else if (attributeName.compareTo("INDEX") == 0)
		{
			// Valid values run from 0 to the message count: 0 clears the selection and n selects
			// message n at position n - 1. Example: with three messages, 3 selects the last and 4
			// sets rc 39.
			if (aValue < 0 || aValue > list_Messages.size())
				rc.rc = 39;
			else if (aValue == 0)
				_list.clearSelection();
			else
			{
				b_ProcessSelect = false;
				_list.setSelectedIndex(aValue - 1);
				b_ProcessSelect = true;
				_list.ensureIndexIsVisible(aValue - 1);
			}
		}
		else if (attributeName.compareTo("REMOVEALL") == 0)
		{
			// Only the value 1 empties the list; any other value is accepted and does nothing,
			// without setting rc.
			if (aValue == 1)
				list_Messages.removeAllElements();
		}
		else if (attributeName.compareTo("VISIBLE") == 0)
		{
			setVisible(aValue != 0);
			// The parent is validated so its layout is redone with or without this panel's space.
			if (getParent() != null)
				getParent().validate();
		}
		else
			rc.rc = 2; // name not found
	}

	public void setPageContent(Component aPage)
	{
	}

	public void setStringValue(String attributeName, String aValue, OimRC rc)
	{
		if (attributeName.compareTo("BACKMIX") == 0)
			_list.setBackground(VColor.colorFromString(aValue));
		else if (attributeName.compareTo("FONTNAME") == 0)
		{
			Font font = _list.getFont();
			_list.setFont(FontTranslator.getFont(aValue, font.isBold(), font.isItalic(), font.getSize()));
		}
		else if (attributeName.compareTo("FOREMIX") == 0)
			_list.setForeground(VColor.colorFromString(aValue));
		else if (attributeName.compareTo("MSGTEXT") == 0)
			addMessage(aValue);
		else if (attributeName.compareTo("USERDATA") == 0)
			str_UserData = aValue;
		else
			rc.rc = 2; // name not found
	}

	public void setVoidValue(String attributeName, OimRC rc)
	{
	}

	public void showToolTips(boolean b_Show)
	{
		// Registration is on the inner list, which is the component holding the tooltip text.
		if (b_Show)
			ToolTipManager.sharedInstance().registerComponent(_list);
		else
			ToolTipManager.sharedInstance().unregisterComponent(_list);
	}
}
