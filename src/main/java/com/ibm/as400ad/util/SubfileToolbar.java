package com.ibm.as400ad.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * SubfileToolbar.<br>
 * The column of navigation buttons at the right of a subfile: first record,
 * page up, previous record, next record, page down and last record (action
 * commands PAGEFIRST, PAGEUP, LINEUP, LINEDOWN, PAGEDOWN, PAGELAST). The bits
 * of the subfile's button setting say which buttons are there. A button moves
 * the subfile's focus record and view; double-clicking the bar shows or hides
 * the buttons when the subfile allows it.
 */
public class SubfileToolbar extends JComponent implements LayoutManager, ActionListener
{
	private static final String[] stra_Commands = { "PAGEFIRST", "PAGEUP", "LINEUP", "LINEDOWN", "PAGEDOWN", "PAGELAST" };

	private Subfile sub_File = null;
	private JButton[] array_Buttons = new JButton[6];
	private int i_ButtonIndex = 1;			//!< Button (1-6) ENABLEBTN and the tip text apply to.

/**
 * Creates the toolbar of a subfile.
 */
public SubfileToolbar(Subfile subfile)
{
	sub_File = subfile;
	setLayout(this);

	for (int i = 0; i < 6; i++)
	{
		array_Buttons[i] = new JButton(new ArrowIcon(i));
		array_Buttons[i].setActionCommand(stra_Commands[i]);
		array_Buttons[i].setFocusable(false);
		array_Buttons[i].setMargin(new java.awt.Insets(0, 0, 0, 0));
		array_Buttons[i].addActionListener(this);
		array_Buttons[i].setVisible((sub_File.i_Buttons & (1 << i)) != 0);
		add(array_Buttons[i]);
	}

	addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e)
		{
			if (e.getClickCount() == 2)
				sub_File.toolbarDoubleClicked();
		}
	});
}

/**
 * Moves the focus record and the view of the subfile as a button asks.
 */
public void actionPerformed(ActionEvent e)
{
	SubfileList l_List = sub_File.subfile_List;
	String str_Command = e.getActionCommand();
	int i_Key = 0;

	if (str_Command.equals("PAGEUP"))
		i_Key = KeyEvent.VK_PAGE_UP;
	else if (str_Command.equals("LINEUP"))
		i_Key = KeyEvent.VK_UP;
	else if (str_Command.equals("LINEDOWN"))
		i_Key = KeyEvent.VK_DOWN;
	else if (str_Command.equals("PAGEDOWN"))
		i_Key = KeyEvent.VK_PAGE_DOWN;

	if (i_Key != 0)
	{
		// the list moves as it does for the key
		l_List.keyPressed(new KeyEvent(l_List, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, i_Key,
			KeyEvent.CHAR_UNDEFINED));
		return;
	}

	if (l_List.i_NumberOfRecords == 0)
		return;
	int i_Record = str_Command.equals("PAGEFIRST") ? 0 : l_List.i_NumberOfRecords - 1;
	if (sub_File.getSingleSelect())
		l_List.selectRecord(i_Record, false, true, true);
	l_List.setFocusRecord(i_Record);
	l_List.setCellVisible(i_Record, -1);
}

/**
 * Adds a listener to every button.
 */
public void addActionListener(ActionListener l)
{
	for (int i = 0; i < 6; i++)
		array_Buttons[i].addActionListener(l);
}

/**
 * LayoutManager: nothing to do.
 */
public void addLayoutComponent(String name, Component comp)
{
}

/**
 * Returns the button (1-6) the button attributes apply to.
 */
public int getButtonIndex()
{
	return i_ButtonIndex;
}

/**
 * Returns whether the current button is enabled.
 */
public boolean isNavButtonEnabled()
{
	return array_Buttons[i_ButtonIndex - 1].isEnabled();
}

/**
 * Stacks the buttons from the top, each as high as the bar is wide.
 */
public void layoutContainer(Container c)
{
	Dimension d_Size = getSize();
	int i_Y = 0;
	for (int i = 0; i < 6; i++)
	{
		if (!array_Buttons[i].isVisible())
			continue;
		array_Buttons[i].setBounds(0, i_Y, d_Size.width, d_Size.width);
		i_Y += d_Size.width;
	}
}

/**
 * LayoutManager: the size of the buttons.
 */
public Dimension minimumLayoutSize(Container c)
{
	return preferredLayoutSize(c);
}

/**
 * Paints the bar behind the buttons.
 */
public void paintComponent(Graphics g)
{
	g.setColor(SystemColor.control);
	g.fillRect(0, 0, getWidth(), getHeight());
}

/**
 * LayoutManager: one column of square buttons.
 */
public Dimension preferredLayoutSize(Container c)
{
	int i_Width = getWidth();
	return new Dimension(i_Width, i_Width * 6);
}

/**
 * LayoutManager: nothing to do.
 */
public void removeLayoutComponent(Component comp)
{
}

/**
 * Sets the button (1-6) the button attributes apply to.
 */
public void setButtonIndex(int i_Index)
{
	if (i_Index >= 1 && i_Index <= 6)
		i_ButtonIndex = i_Index;
}

/**
 * Sets the tip text of a button (1-6).
 */
public void setButtonToolTipText(int i_Index, String str_Text)
{
	if (i_Index >= 1 && i_Index <= 6)
		array_Buttons[i_Index - 1].setToolTipText(str_Text);
}

/**
 * Sets the tip text of the current button.
 */
public void setButtonToolTipText(String str_Text)
{
	setButtonToolTipText(i_ButtonIndex, str_Text);
}

/**
 * Enables or disables the current button.
 */
public void setNavButtonEnabled(boolean b_Enabled)
{
	array_Buttons[i_ButtonIndex - 1].setEnabled(b_Enabled);
}

/**
 * Shows or hides the tips of the buttons.
 */
public void showButtonToolTips(boolean b_Show)
{
	for (int i = 0; i < 6; i++)
	{
		if (b_Show)
			ToolTipManager.sharedInstance().registerComponent(array_Buttons[i]);
		else
			ToolTipManager.sharedInstance().unregisterComponent(array_Buttons[i]);
	}
}

/**
 * The arrow drawn on a navigation button: a bar and an arrow for first and
 * last, two arrows for a page, one arrow for a line.
 */
private static class ArrowIcon implements Icon
{
	private int i_Kind = 0;

	ArrowIcon(int kind)
	{
		i_Kind = kind;
	}

	public int getIconHeight()
	{
		return 9;
	}

	public int getIconWidth()
	{
		return 7;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		boolean b_Up = i_Kind < 3;
		g.setColor(c.isEnabled() ? Color.black : SystemColor.controlShadow);
		int i_Arrows = (i_Kind == 1 || i_Kind == 4) ? 2 : 1;
		int i_Top = y + 1;
		if (i_Kind == 0)
		{
			g.drawLine(x, y, x + 6, y);
			i_Top = y + 2;
		}
		for (int a = 0; a < i_Arrows; a++)
		{
			int i_Y0 = i_Top + a * 3;
			int[] ia_X = { x, x + 3, x + 6 };
			int[] ia_Y = b_Up ? new int[] { i_Y0 + 3, i_Y0, i_Y0 + 3 } : new int[] { i_Y0, i_Y0 + 3, i_Y0 };
			g.fillPolygon(ia_X, ia_Y, 3);
		}
		if (i_Kind == 5)
			g.drawLine(x, i_Top + 5, x + 6, i_Top + 5);
	}
}
}
