/*
 * Combines a text field with up and down arrow buttons into a spinner. It works in NUMERIC mode,
 * stepping an int value that can be bounded by a minimum and maximum, or in TEXT mode, cycling
 * through a list of strings. The component listens to its own children, so button clicks and the
 * Up/Down keys run the same step logic. That logic updates the field through setValue or
 * setTextByIndex, which notify edit listeners, and then fires spinUp or spinDown; key and mouse
 * releases fire spinEnd. In NUMERIC mode keyPressed also checks what each keystroke would do to
 * the text, and inputMethodTextChanged drops input while that check has failed.
 */
package com.ibm.varpg.parts;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class SpinButton extends JComponent
    implements ActionListener, KeyListener, MouseListener, FocusListener,
               InputMethodListener {
    private JTextField  tf       = null;
    private ArrowButton upButton = null;
    private ArrowButton downButton = null;
    
    /**
     * Width in pixels of the arrow-button column at the right edge; setSize gives the text field
     * whatever width remains.
     */
    private static final int BUTTONWIDTH = 16;

    /**
     * A value of -1 in either bound means there is no range: setValue then stores any value
     * without wrapping, and keyPressed accepts any number that parses, so a bound of -1 is treated
     * as unset.
     */
    private int     iMinimum;
    private int     iMaximum;
    /**
     * Current numeric value; keyPressed updates it before the key reaches the text field, and
     * setValue updates it together with the field.
     */
    private int     iValue;
    /**
     * Strings shown in TEXT mode; setType sets it to null when switching to NUMERIC.
     */
    private Vector  itemList;
    /**
     * Position in itemList of the string shown; setTextByIndex wraps it into range before use.
     */
    private int     iItemIndex;
    
    /**
     * Null until a listener is added; each holds a multicaster that fans events out to every
     * registered listener.
     */
    private EditListener editMulticastListener;
    private SpinButtonListener spinButtonMulticastListener;

    /**
     * Stays NUMERIC when the constructor or setType receives a value other than TEXT or NUMERIC.
     */
    private int iButtonType = NUMERIC;

    /**
     * When true, setValue left-pads the value with zeros to the digit count of iMaximum, so a
     * maximum of 100 and a value of 7 display as "007".
     */
    public boolean bPadWithZeros = false;
    private boolean bTabStop = true;
    /**
     * Result of the latest keyPressed check; while false, inputMethodTextChanged consumes input
     * method events.
     */
    private boolean b_Valid = true;

    public static final int TEXT = 0;
    public static final int NUMERIC = 1;

    public SpinButton(int iButtonType) {
        super();

        if (tf == null)
            tf = new JTextField();
        // Removes the Enter binding from the text field's keymap, so Enter is not handled by a
        // keymap action there.
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        tf.getKeymap().removeKeyStrokeBinding( ks );
  
        // arrow directions: 1 = up, 5 = down
        upButton = new ArrowButton(1);
        downButton = new ArrowButton(5);

        // JComponent has no layout manager by default, so the children keep the positions and
        // sizes that setSize gives them.
        this.add(tf);
        this.add(upButton);
        this.add(downButton);

        // Initialize location
        tf.setLocation(0,0);

        if (iButtonType == NUMERIC || iButtonType == TEXT)
            this.iButtonType = iButtonType;
        // Both bounds start at -1, which means unbounded, so setValue(0) stores 0 and shows "0".
        if (this.iButtonType == NUMERIC) {
            iMinimum = -1;
            iMaximum = -1; 
            iValue = 0;
            setValue(iValue);
        } else if (this.iButtonType == TEXT) {
            itemList = new Vector();
            // setText writes only in TEXT mode; here it empties the field.
            setText(new String());
        }
        
        // Runs after the type is set, because turnOnEvents adds the input method listener only in
        // NUMERIC mode.
        turnOnEvents();
    }
    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent ev) {
        // The step starts from the typed text if it parses and lies in [iMinimum, iMaximum],
        // otherwise from iValue; setValue wraps past the ends. Example: with min 1, max 10 and
        // text "10", setValue(11) wraps to 1. With both bounds at -1 the range test passes only
        // for -1, so stepping starts from iValue.
        if (ev.getSource() == upButton) {
            if (iButtonType == NUMERIC) {
                int i = iValue;

                try {
                    i = Integer.parseInt(tf.getText());
                } catch (NumberFormatException nfx) {
                    i = iValue;
                }
                if (i >= iMinimum && i <= iMaximum) 
                    setValue(i+1);
                else
                    setValue(iValue+1);
            } else {
                // Moves to the next item; setTextByIndex wraps from the last item to the first.
                setTextByIndex(iItemIndex+1);
            }
            // Fire spin up method
            SpinButtonEvent event =
              new SpinButtonEvent(this, SpinButtonEvent.SPIN_UP);
            // The spin event fires after the field has been updated and edit listeners have been
            // told.
            if (spinButtonMulticastListener!=null)
                spinButtonMulticastListener.spinUp(event);
            return;
        } else if (ev.getSource() == downButton) {
            if (iButtonType == NUMERIC) {
                int i = iValue;

                try {
                    i = Integer.parseInt(tf.getText());
                } catch (NumberFormatException nfx) {
                    i = iValue;
                }
                // Mirrors the up case; with min 1 and max 10, text "1" gives setValue(0), which
                // wraps to 10.
                if (i >= iMinimum && i <= iMaximum) 
                    setValue(i-1);
                else
                    setValue(iValue-1);
            } else {
                // Moves to the previous item; from the first item this wraps to the last.
                setTextByIndex(iItemIndex-1);
            }
            // Fire spin down method
            SpinButtonEvent event =
              new SpinButtonEvent(this, SpinButtonEvent.SPIN_DOWN);
            if (spinButtonMulticastListener!=null)
                spinButtonMulticastListener.spinDown(event);
            return;
        }
        return;
    }
    /**
     * Adds the specified edit listener to receive edited events from the
     * SpinButton
     * @param l the edit listener.
     */
    public synchronized void addEditListener(EditListener l) {
        if (l != null)
            editMulticastListener = EditEventMulticaster.add(editMulticastListener, l);
    }
    /**
     * Focus listeners are attached to the text field, so they see the field's focus changes;
     * removeFocusListener uses the same target.
     */
    public void addFocusListener(FocusListener l) {
        if (tf == null)
            tf = new JTextField();

        tf.addFocusListener(l);
    }
    /**
     * Add an item to the end of the item list of the SpinButton.
     * @param Item the String to add to the item list of the entry fields.
     */
    public void addItemEnd(String Item) {

        // Ignored when there is no item list (NUMERIC mode). The first item added is shown at
        // once.
        if (itemList != null) {
            itemList.addElement(Item);
            if (itemList.size() == 1) {
                setTextByIndex(0);
            }
        }
    }
    /**
     * Mouse and motion listeners go to all three children, which receive the mouse events inside
     * the component.
     */
    public void addMouseListener(MouseListener l) {
        tf.addMouseListener(l);
        upButton.addMouseListener(l);
        downButton.addMouseListener(l);
    }
    public void addMouseMotionListener(MouseMotionListener l) {
        tf.addMouseMotionListener(l);
        upButton.addMouseMotionListener(l);
        downButton.addMouseMotionListener(l);
    }
    /**
     * Adds the specified spin button listener to receive spin button events from
     * the SpinButton.
     * @param l the spin button listener.
     */
    public synchronized void addSpinButtonListener(SpinButtonListener l) {
        if (l != null)
            spinButtonMulticastListener = SpinButtonEventMulticaster.add(spinButtonMulticastListener, l);
    }
    public void caretPositionChanged(InputMethodEvent e) {
    }
    /**
     * See AWT Reference for info on this method.
     * @param FocusEvent e
     */
    public void focusGained(FocusEvent e) {
        // Passes focus on to the text field.
        tf.requestFocus();
        return;
    }
    /**
     * See AWT Reference for info on this method.
     * This implementation does nothing.
     * @param FocusEvent e
     */
    public void focusLost(FocusEvent e) {
    }
    /**
     * Returns an int corresponding to the alignment of the entry field of the
     * SpinButton:
     * 1 = left
     * 2 = right
     * 3 = center
     * 0 = other
     */
    public int getAlignment() {
        // Any other alignment, such as LEADING or TRAILING, maps to 0.
        int i = tf.getHorizontalAlignment();
        if (i == JTextField.LEFT)
            return 1;
        else if (i == JTextField.RIGHT)
            return 2;
        else if (i == JTextField.CENTER)
            return 3;
        return 0;
    }

    /**
     * Colors and font are read from the text field, which is where the matching setters store
     * them.
     */
    public Color getBackground() {
        return tf.getBackground();
    }

    public Font getFont() {
        return tf.getFont();
    }

    public Color getForeground() {
        return tf.getForeground();
    }

    public int getMaximum() {
        return iMaximum;
    }

    public int getMinimum() {
        return iMinimum;
    }

    public String getText() {
        return tf.getText();
    }
    public int getValue() {
        return iValue;
    }
    /**
     * Registered only in NUMERIC mode.
     */
    public void inputMethodTextChanged(InputMethodEvent e) {
        if (!b_Valid) {
            e.consume();
        }
    }
    public boolean isFocusTraversable() {
        return bTabStop;
    }
    /**
     * Returns the inverse of the tab-stop flag, so after setTabStopOff the component reports that
     * it manages focus.
     */
    public boolean isManagingFocus() {
        return !bTabStop;
    }
    public boolean isReadOnly() {
        return !tf.isEditable();
    }
    /**
     * Invoked when a key has been pressed.
     */
    public void keyPressed(KeyEvent ev) {
        // Resets the flag on every key; the branches below may clear it again.
        b_Valid = true;
        // Up and Down arrows repeat the button step logic exactly, including the spin event.
        if (ev.getKeyCode() == ev.VK_UP) {
            if (iButtonType == NUMERIC) {
                int i = iValue;

                try {
                    i = Integer.parseInt(tf.getText());
                } catch (NumberFormatException nfx) {
                    i = iValue;
                }
                if (i >= iMinimum && i <= iMaximum) 
                    setValue(i+1);
                else
                    setValue(iValue+1);
            } else {
                setTextByIndex(iItemIndex+1);
            }
            // Fire spin up method
            SpinButtonEvent event =
              new SpinButtonEvent(this, SpinButtonEvent.SPIN_UP);
            if (spinButtonMulticastListener!=null)
                spinButtonMulticastListener.spinUp(event);
            return;
        } else if (ev.getKeyCode() == ev.VK_DOWN) {
            if (iButtonType == NUMERIC) {
                int i = iValue;

                try {
                    i = Integer.parseInt(tf.getText());
                } catch (NumberFormatException nfx) {
                    i = iValue;
                }
                if (i >= iMinimum && i <= iMaximum) 
                    setValue(i-1);
                else
                    setValue(iValue-1);
            } else {
                setTextByIndex(iItemIndex-1);
            }
            // Fire spin down method
            SpinButtonEvent event =
              new SpinButtonEvent(this, SpinButtonEvent.SPIN_DOWN);
            if (spinButtonMulticastListener!=null)
                spinButtonMulticastListener.spinDown(event);
            return;
        } else if (ev.isAltDown() || ev.isControlDown()) {
            b_Valid = false;
        } else if (iButtonType == NUMERIC) {
            int i;
            int iCode = ev.getKeyCode();
            char cChar = ev.getKeyChar();
            String sText = tf.getText();
            int iCaretPos = tf.getCaretPosition();
            boolean is_sel = false;
            int iStartSel = tf.getSelectionStart();
            int iEndSel = tf.getSelectionEnd();
            // Any edit replaces a selection, so the selection is cut first and the caret moves to
            // its start.
            if (iStartSel != iEndSel) {
                is_sel = true;
                // cut out selection since its getting replaced.
                sText = new String(sText.substring(0, iStartSel) +
                                   sText.substring(iEndSel));
                iCaretPos = iStartSel;
            }
            boolean b_Proceed = true;

            if (iCode == ev.VK_BACK_SPACE) {
                // Without a selection, Backspace removes the character before the caret; with a
                // selection, the cut above is the whole edit.
                if (!is_sel && iCaretPos != 0) {
                    sText = new String(sText.substring(0, iCaretPos-1) +
                                       sText.substring(iCaretPos));
                }
            } else if (iCode == ev.VK_DELETE) {
                if (!is_sel ) {
                    // Delete removes the character after the caret; at the end of the text,
                    // substring(0, length) leaves the text unchanged.
                    if (iCaretPos != sText.length())
                        sText = new String(sText.substring(0, iCaretPos) +
                                           sText.substring(iCaretPos+1));
                    else
                        sText = new String(sText.substring(0, iCaretPos));
                }
            } else {
                // Any other key inserts its key char at the caret. Keys without a character
                // contribute KeyEvent.CHAR_UNDEFINED, which fails to parse below.
                char[] ca = new char[1];
                ca[0] = cChar;
                String s = new String(ca);
                sText = new String(sText.substring(0, iCaretPos) + s +
                                   sText.substring(iCaretPos));
            }

            // Empty text counts as 0. Example: text "12", caret at 2, typing '3' gives "123".
            try {
                if (sText.length() == 0)
                    i = 0;
                else
                    i = Integer.parseInt(sText);
            } catch (NumberFormatException nfx) {
                // Text that does not parse is flagged invalid, but the event is not consumed.
                b_Valid = false;
                return;
            }
            // Example: with min 1, max 50 and text "5", typing '7' gives 57, which is rejected and
            // consumed, so iValue stays 5. Accepted values are stored directly, with no wrapping
            // and no edit event.
            if ((iMinimum == -1 || iMaximum == -1) || (i >= iMinimum && i <= iMaximum))
                iValue = i;
            else {
                b_Valid = false;
                ev.consume();
            }
        }
    }
    /**
     * Invoked when a key has been released.
     */
    public void keyReleased(KeyEvent ev) {
        // Fires on any key release in the field or the buttons, not only on arrow keys.
        SpinButtonEvent event =
              new SpinButtonEvent(this, SpinButtonEvent.SPIN_END);
            if (spinButtonMulticastListener!=null)
                spinButtonMulticastListener.spinEnd(event);
        return;
    }
    /**
     * Invoked when a key has been typed.
     */
    public void keyTyped(KeyEvent ev) {
        return;
    }

    /**
     * Invoked when the mouse has been clicked on a component.
     */
    public void mouseClicked(MouseEvent ev) {
        return;
    }

    /**
     * Invoked when the mouse enters a component.
     */
    public void mouseEntered(MouseEvent ev) {
        return;
    }

    /**
     * Invoked when the mouse exits a component.
     */
    public  void mouseExited(MouseEvent ev) {
        return;
    }

    /**
     * Invoked when a mouse button has been pressed on a component.
     */
    public void mousePressed(MouseEvent ev) {
        return;
    }

    /**
     * Invoked when a mouse button has been released on a component.
     */
    public void mouseReleased(MouseEvent ev) {
        // Only the two buttons have this component as a mouse listener, so a release on either one
        // ends the spin.
        SpinButtonEvent event =
              new SpinButtonEvent(this, SpinButtonEvent.SPIN_END);
            if (spinButtonMulticastListener!=null)
                spinButtonMulticastListener.spinEnd(event);
        return;
    }

    protected void processFocusEvent(FocusEvent event) {
        // Focus given to the component itself is redirected to the text field; the super call
        // keeps the normal delivery to focus listeners.
        if (event.getSource() == this) {
            switch (event.getID()) {
                case FocusEvent.FOCUS_GAINED : {
                    tf.requestFocus();
                    break;
                }
                case FocusEvent.FOCUS_LOST : {
                    // do nothing, but a stub...
                    break;
                }
            }
        }
        super.processFocusEvent(event);
    }

    /**
     * Removes the specified edit listener
     * @param l the edit listener.
     */
    public synchronized void removeEditListener(EditListener l) {
        if (l != null && editMulticastListener != null) {
            EditEventMulticaster x = (EditEventMulticaster)editMulticastListener;
            x.remove(l);
        }
    }
    public void removeFocusListener(FocusListener l) {
        tf.removeFocusListener(l);
    }
    /**
     * Remove the item from the item list at the 1-based position indicated by
     * index; an index of 0 removes all items.
     * @param index
     */
    public void removeItem(int index) {
        // Index is 1-based; an index out of range is ignored. The shown text and iItemIndex are
        // left as they are, and the next step wraps iItemIndex if it is now past the end.
        if (itemList == null)
            return;
        if (index == 0)
            itemList.removeAllElements();
        else if (index > 0 && index <= itemList.size())
            itemList.removeElementAt(index-1);
    }
    public void removeMouseListener(MouseListener l) {
        tf.removeMouseListener(l);
        upButton.removeMouseListener(l);
        downButton.removeMouseListener(l);
    }
    public void removeMouseMotionListener(MouseMotionListener l) {
        tf.removeMouseMotionListener(l);
        upButton.removeMouseMotionListener(l);
        downButton.removeMouseMotionListener(l);
    }
    /**
     * Removes the specified spin button listener
     * @param l the spin button listener.
     */
    public synchronized void removeSpinButtonListener(SpinButtonListener l) {
        if (l != null && spinButtonMulticastListener != null) {
            // The cast holds because SpinButtonEventMulticaster.add returns a multicaster whenever
            // either argument is non-null. Removing the last listener leaves an empty multicaster,
            // not null.
            SpinButtonEventMulticaster x = (SpinButtonEventMulticaster)spinButtonMulticastListener;
            x.remove(l);
        }
    }
    /**
     * Set the text alignment of the entry field of the SpinButton:
     * 1 = left
     * 2 = right
     * 3 = center
     * @param i the int for alignment
     */
    public void setAlignment(int i) {
        // Values other than 1, 2 and 3 are ignored.
        if (i == 1)
            tf.setHorizontalAlignment(JTextField.LEFT);
        else if (i == 2)
            tf.setHorizontalAlignment(JTextField.RIGHT);
        else if (i == 3)
            tf.setHorizontalAlignment(JTextField.CENTER);
        return;
    }
    public void setBackground(Color c) {
        tf.setBackground(c);
    }
    public void setBorder(boolean b) {
        if (b)
            tf.setBorder(BorderFactory.createLoweredBevelBorder());
        else
            tf.setBorder(BorderFactory.createEmptyBorder());
    }
    public void setEnabled(boolean b) {
        // Acts only when the state actually changes, and keeps the field and both buttons in step
        // with the component.
        if (!isEnabled() && b) {
            super.setEnabled(b);
            tf.setEnabled(b);
            upButton.setEnabled(b);
            downButton.setEnabled(b);
        } else if (isEnabled() && !b) {
            super.setEnabled(b);
            tf.setEnabled(b);
            upButton.setEnabled(b);
            downButton.setEnabled(b);
        }
    }
    public void setFont(Font f) {
        tf.setFont(f);
    }
    public void setForeground(Color c) {
        tf.setForeground(c);
    }
    public void setMaximum(int i) throws IllegalArgumentException {
        // The maximum must exceed a set minimum. A current value above the new maximum is clamped:
        // with min 0 and value 20, setMaximum(10) sets the value to 10.
        if (iMinimum == -1 || i > iMinimum) {
            iMaximum = i;
            if (iValue > iMaximum)
                setValue(iMaximum);
            return;
        }
        throw new IllegalArgumentException("Invalid maximum value");
    }
    public void setMinimum(int i) {
        // The minimum must be below a set maximum. A current value below the new minimum is raised
        // to that minimum.
        if (iMaximum == -1 || i < iMaximum) {
            iMinimum = i;
            if (iValue < iMinimum)
                setValue(iMinimum);
            return;
        }
        throw new IllegalArgumentException("Invalid minimum value");
    }
    public void setReadOnly(boolean readOnly) {
        tf.setEditable(!readOnly);
    }
    /**
     * The field gets the width minus BUTTONWIDTH, and the buttons split the height. With an odd
     * height such as 21, each button is 10 high, at y 0 and y 10.
     */
    public void setSize(int w, int h) {
        super.setSize(w, h);
        tf.setSize(w-BUTTONWIDTH, h);
        upButton.setLocation(w-BUTTONWIDTH, 0);
        downButton.setLocation(w-BUTTONWIDTH, h/2);
        upButton.setSize(BUTTONWIDTH, h/2);
        downButton.setSize(BUTTONWIDTH, h/2);
    }
    /**
     * Despite its name, this also positions the component through setBounds, then lays out the
     * children as setSize(w, h) does.
     */
    public void setSize(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        tf.setSize(w-BUTTONWIDTH, h);
        upButton.setLocation(w-BUTTONWIDTH, 0);
        downButton.setLocation(w-BUTTONWIDTH, h/2);
        upButton.setSize(BUTTONWIDTH, h/2);
        downButton.setSize(BUTTONWIDTH, h/2);
    }
    /**
     * There is no method that turns the tab stop back on.
     */
    public void setTabStopOff() {
        bTabStop = false;
    }
    /**
     * Sets the text of the entry field; only applies to the TEXT type.
     * @param text
     */
    public void setText(String text) {
        // In NUMERIC mode the text is set only through setValue.
        if (iButtonType == TEXT) {
            tf.setText(text);
        }
    }
    private void setTextByIndex(int index) {
        if (itemList == null || itemList.size() == 0) 
            return;

        // Wraps in both directions: with 3 items, index 3 becomes 0 and index -1 becomes 2.
        if (index <0) {
            iItemIndex = itemList.size()-1;
        } else if (index >= itemList.size()) {
            iItemIndex = 0;
        } else {
            iItemIndex = index;
        } 
        tf.setText((String)itemList.elementAt(iItemIndex));
        if (editMulticastListener != null) {
            EditEvent event = new EditEvent(this, 3010);
            editMulticastListener.edited(event);
        }
    }
    /**
     * Null or empty text is ignored, so any existing tooltip stays.
     */
    public void setToolTipText(String toolTipText) {
        if (toolTipText == null || toolTipText.length() <= 0)
            return;

        if (tf != null) {
            tf.setToolTipText(toolTipText);
        }
        if (upButton != null) {
            upButton.setToolTipText(toolTipText);
        }
        if (downButton != null) {
            downButton.setToolTipText(toolTipText);
        }
    }
    protected void setType(int iButtonType) {
        if (iButtonType == NUMERIC || iButtonType == TEXT)
            this.iButtonType = iButtonType;
        // Switching to NUMERIC makes the range unbounded, shows iValue again and drops the item
        // list. TEXT keeps an existing list and clears the field. Listener registration is not
        // changed here.
        if (this.iButtonType == NUMERIC) {
            iMinimum = -1;
            iMaximum = -1; 
            setValue(iValue);
            itemList = null;
        } else {
            if (itemList == null)
                itemList = new Vector();
            setText(new String());
        }
    }
    public void setValue(int i) {
        // When both bounds are set, values wrap around: with min 1 and max 10, 0 becomes 10 and 11
        // becomes 1.
        if (iMinimum != -1 && iMaximum != -1) {
            if (i < iMinimum)
                iValue = iMaximum;
            else if (i > iMaximum)
                iValue = iMinimum;
            else
                iValue = i;
        } else
            iValue = i;

        if (bPadWithZeros) {
            String max = String.valueOf(iMaximum);
            String value = String.valueOf(iValue);
            while (value.length() < max.length())
                value = "0" + value;
            tf.setText(value);
        } else {
            tf.setText(String.valueOf(iValue));
        }
	// Edit listeners are told on every setValue, including calls from code rather than from the
	// user.
	if (editMulticastListener != null) {
            EditEvent event = new EditEvent(this, 3010);
            editMulticastListener.edited(event);
        }
    }
    /**
     * Undoes turnOnEvents; the input method listener is removed under the same NUMERIC condition
     * that added it.
     */
    private void turnOffEvents() {
        disableEvents(AWTEvent.FOCUS_EVENT_MASK);
        upButton.removeActionListener(this);
        downButton.removeActionListener(this);
        upButton.removeKeyListener(this);
        downButton.removeKeyListener(this);
        tf.removeKeyListener(this);
        if (iButtonType == NUMERIC) {
            tf.removeInputMethodListener(this);
        }
        upButton.removeMouseListener(this);
        downButton.removeMouseListener(this);
    }
    private void turnOnEvents() {
        enableEvents(AWTEvent.FOCUS_EVENT_MASK);
        upButton.addActionListener(this);
        downButton.addActionListener(this);
        upButton.addKeyListener(this);
        downButton.addKeyListener(this);
        tf.addKeyListener(this);
        if (iButtonType == NUMERIC) {
            tf.addInputMethodListener(this);
        }
        upButton.addMouseListener(this);
        downButton.addMouseListener(this);
    }
}
