/*
 * A password field that filters keyboard and input-method entry against edit attributes set
 * through setEditAttributes, and reports accepted edits to an optional PartObject as a "CHANGE"
 * event. processKeyEvent works out the text a key would produce and forwards the key only if
 * isValueValid accepts that text. processInputMethodEvent applies byte-length and character-width
 * rules to committed input-method text. The two paths share b_ValidKey: each key event resets it,
 * and a rejected key or an Alt/Ctrl combination leaves it false, so the next committed
 * input-method text is dropped. With the default attributes (data type 0, data length 0), every
 * digit is rejected, so setEditAttributes is expected to run before the user types.
 */
package com.ibm.as400ad.util;

import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.parts.DComboBox;
import com.ibm.varpg.parts.DTextField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.AttributedString;
import java.text.CharacterIterator;
import java.text.DecimalFormatSymbols;

import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.JPasswordField;

public class AS400PasswordField extends JPasswordField implements KeyListener, InputMethodListener {
    /**
     * Set when an edit is accepted or setDataChanged is called, and cleared by setEditAttributes.
     */
    protected boolean b_Changed = false;
    private boolean b_AllowSign = true;
    /**
     * While true, the first editing key in a data-type-0 field with a nonzero edit type either
     * clears the whole text or restores str_RestoreValue instead of editing in place.
     */
    private boolean b_FirstKey = true;
    private boolean b_UpperCase = false;
    /**
     * Holds '.' only until the constructor replaces it with the default locale's decimal
     * separator.
     */
    private char c_Decimal = '.';
    private short s_DataLength = 0;
    private short s_DataType = 0;
    private short s_DecimalPlaces = 0;
    private short s_EditType = 0;
    /**
     * Text put back into the field when a first key cannot edit the current value. It is set by
     * setEditAttributes or setRestoreValue.
     */
    private String str_RestoreValue = null;
    private boolean b_FieldExit = false;
    private boolean b_TabStop = true;
    /**
     * Selection bounds recorded when focus is lost, so they can still be read after the field's
     * own selection changes. Both are 0 when nothing was selected.
     */
    private int _selBegin = 0;
    private int _selEnd = 0;
    /**
     * Written by every key event and read by processInputMethodEvent to decide whether to accept
     * committed text.
     */
    private boolean b_ValidKey = true;
    private PartObject part_Object = null;

    /**
     * The component registers itself as its own key and input-method listener, but those listener
     * methods are empty. All filtering happens in the process*Event overrides.
     */
    protected AS400PasswordField() {
        this.c_Decimal = new DecimalFormatSymbols().getDecimalSeparator();
        addKeyListener(this);
        addInputMethodListener(this);
    }

    public void caretPositionChanged(InputMethodEvent event) {
    }

    /**
     * Returns the raw field text, without the zero padding that getPassword adds.
     */
    public String getDisplayedText() {
        return new String(super.getPassword());
    }

    /**
     * For data type 0 with decimal places, missing decimal digits are appended as zeros, keeping a
     * trailing sign last. With 2 decimal places, "12.5-" counts 1 digit after the separator, so
     * one zero is added: "12.50-". "7" has no separator, so two zeros are added: "700".
     */
    public char[] getPassword() {
        String text = new String(super.getPassword());
        // Numeric fields are padded with zeros up to the configured number of decimal places
        if (this.s_DataType == 0 && text.length() > 0 && this.s_DecimalPlaces > 0) {
            int padCount = 0;
            int decimalIndex = text.indexOf(this.c_Decimal);
            if (decimalIndex != -1) {
                int decimals = 0;
                // Only digits after the separator are counted, so a trailing sign does not reduce
                // the padding.
                for (int index = decimalIndex + 1; index < text.length(); index++) {
                    switch (text.charAt(index)) {
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            decimals++;
                            break;
                    }
                }
                padCount = this.s_DecimalPlaces - decimals;
            } else {
                padCount = this.s_DecimalPlaces;
            }
            if (padCount > 0) {
                int intValue = text.length();
                String signString = null;
                // Only a sign in the last position is moved behind the padding. A leading sign
                // stays where it is.
                char lastChar = text.charAt(intValue - 1);
                if (lastChar == '-' || lastChar == '+') {
                    intValue--;
                    signString = new String(new char[]{lastChar});
                } else {
                    signString = new String();
                }
                String numberString2 = new String(text.substring(0, intValue));
                for (int count = 0; count < padCount; count++) {
                    numberString2 = new StringBuffer(String.valueOf(numberString2)).append("0").toString();
                }
                text = new StringBuffer(String.valueOf(numberString2)).append(signString).toString();
            }
        }
        return text.toCharArray();
    }

    public int getSelBegin() {
        return this._selBegin;
    }

    public int getSelEnd() {
        return this._selEnd;
    }

    public void inputMethodTextChanged(InputMethodEvent event) {
    }

    public boolean isConvertToUpperCase() {
        return this.b_UpperCase;
    }

    /**
     * Estimates a byte length in which each run of two-byte characters costs 2 extra bytes. For
     * "AあいB": A is 1, あ is 2+2, い is 2, B is 1, for 8 in total. The result is false only if this
     * exceeds maxlength.
     */
    private boolean isDBCSMixedLengthValid(String str, int maxlength) {
        boolean ret = true;
        int dbcsByteCount = 0;
        boolean dbcsStrFlg = false;
        int strLength = str.length();
        for (int i = 0; i < strLength; i++) {
            // Width is judged by the platform default charset. A character that encodes to exactly
            // 2 bytes counts as double-byte.
            if (str.substring(i, i + 1).getBytes().length == 2) {
                dbcsByteCount += 2;
                if (!dbcsStrFlg) {
                    dbcsByteCount += 2;
                    dbcsStrFlg = true;
                }
            } else {
                dbcsByteCount++;
                dbcsStrFlg = false;
            }
        }
        if (dbcsByteCount > maxlength) {
            ret = false;
        }
        return ret;
    }

    public boolean isFieldExit() {
        return this.b_FieldExit;
    }

    /**
     * Returns false only after setTabStopOff, which leaves the field out of focus traversal.
     */
    public boolean isFocusTraversable() {
        if (this.b_TabStop) {
            return true;
        }
        return false;
    }

    /**
     * Data type 0 uses the numeric rules alone. For every other type, the character count must not
     * exceed s_DataLength. Type 4 must also pass the mixed byte-length check, and either check
     * alone can reject the value.
     */
    protected boolean isValueValid(String value) {
        boolean ret = true;
        if (this.s_DataType == 0) {
            ret = isValueValidForNumeric(value);
        } else {
            if (this.s_DataType == 4) {
                ret = isDBCSMixedLengthValid(value, this.s_DataLength);
            }
            if (value.length() > this.s_DataLength) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * With s_DataLength 5 and s_DecimalPlaces 2, up to 3 integer digits and 2 fraction digits are
     * allowed. "123.45-" passes, "1234" fails at its fourth digit, and the empty string passes.
     * The loop stops at the first failure.
     */
    protected boolean isValueValidForNumeric(String value) {
        char decimalSign;
        boolean ret = true;
        boolean decimalFlg = false;
        int decimalPosition = 0;
        int signCount = 0;
        boolean decSignFlg = false;
        int strLength = value.length();
        int i = 0;
        while (true) {
            if (i >= strLength) {
                break;
            }
            char ch = value.charAt(i);
            switch (ch) {
                case '+':
                case '-':
                    // A sign is accepted only as the first or last character, only once, and only
                    // while signs are allowed.
                    if ((i != 0 && i != strLength - 1) || signCount > 0 || !this.b_AllowSign) {
                        ret = false;
                        break;
                    } else {
                        signCount++;
                        break;
                    }
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    if (!decimalFlg) {
                        decimalPosition++;
                        // Digits before the separator are limited to s_DataLength minus
                        // s_DecimalPlaces. After the separator, the counter restarts and is
                        // limited to s_DecimalPlaces.
                        if (decimalPosition > this.s_DataLength - this.s_DecimalPlaces) {
                            ret = false;
                            break;
                        }
                    } else {
                        decimalPosition++;
                        if (decimalPosition > this.s_DecimalPlaces) {
                            ret = false;
                            break;
                        }
                    }
                    break;
                default:
                    // Any character that is not a sign, a digit or the locale decimal separator is
                    // invalid. A second separator is also invalid.
                    if (ch == (decimalSign = this.c_Decimal)) {
                        if (decSignFlg) {
                            ret = false;
                            break;
                        } else {
                            decSignFlg = true;
                            decimalFlg = true;
                            decimalPosition = 0;
                            break;
                        }
                    } else {
                        ret = false;
                        break;
                    }
            }
            if (!ret) {
                break;
            }
            i++;
        }
        return ret;
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    protected void processFocusEvent(FocusEvent e) {
        // 1005 is FocusEvent.FOCUS_LOST. The current selection is saved before the superclass
        // handles the event.
        if (e.getID() == 1005) {
            if (getSelectedText() != null) {
                this._selBegin = getSelectionStart();
                this._selEnd = getSelectionEnd();
            } else {
                this._selBegin = 0;
                this._selEnd = 0;
            }
        }
        super.processFocusEvent(e);
    }

    /**
     * Validates committed input-method text before letting the superclass insert it. Rejected text
     * causes a beep and is discarded whole.
     */
    protected void processInputMethodEvent(InputMethodEvent e) {
        int maxlen = this.s_DataLength;
        boolean bl = false;
        // For data type 2, and for type 3 when the text already starts with a two-byte character,
        // the limit drops by 2 bytes and every new character must be two-byte.
        if (this.s_DataType == 2 || (this.s_DataType == 3 && getDisplayedText().length() > 0 && getDisplayedText().substring(0, 1).getBytes().length == 2)) {
            maxlen -= 2;
            bl = true;
        }
        CharacterIterator iterator = e.getText();
        int c_count = e.getCommittedCharacterCount();
        StringBuffer inputDBCS = new StringBuffer();
        // Text that is still being composed, with no committed characters, always passes through
        // unchecked.
        if (c_count == 0) {
            super.processInputMethodEvent(e);
            return;
        }
        // If the previous key event set b_ValidKey to false, the event is dropped silently, with
        // no beep and no CHANGE.
        if (this.b_ValidKey) {
            boolean vaildDbcsFlg = true;
            if (c_count > 0) {
                char character = iterator.first();
                while (true) {
                    char cc = character;
                    // 65535 is CharacterIterator.DONE, which marks the end of the event text.
                    if (cc == 65535) {
                        break;
                    }
                    Character valid = new Character(cc);
                    // Rejects a single-byte character when two-byte input is required. Also
                    // rejects a two-byte character in type-3 text that starts with a single-byte
                    // character.
                    if ((valid.toString().getBytes().length != 2 && bl) || (valid.toString().getBytes().length == 2 && getDisplayedText().length() > 0 && getDisplayedText().substring(0, 1).getBytes().length == 1 && this.s_DataType == 3)) {
                        vaildDbcsFlg = false;
                        break;
                    } else {
                        inputDBCS.append(cc);
                        character = iterator.next();
                    }
                }
                if (vaildDbcsFlg) {
                    // Data type 0 gets no length check on this path. Other types compare the
                    // combined existing and new text against maxlen.
                    if (this.s_DataType == 0) {
                        vaildDbcsFlg = true;
                    } else if (this.s_DataType == 4) {
                        vaildDbcsFlg = isDBCSMixedLengthValid(getDisplayedText() + inputDBCS.toString(), maxlen);
                    } else if ((getDisplayedText() + inputDBCS.toString()).getBytes().length > maxlen) {
                        vaildDbcsFlg = false;
                    }
                }
            }
            if (!vaildDbcsFlg) {
                Toolkit tk = Toolkit.getDefaultToolkit();
                tk.beep();
                return;
            }
            if (this.b_UpperCase) {
                // Only the last committed character is tested for lower case. If it is lower case,
                // the whole committed text is upper-cased and passed on as a rebuilt event that
                // keeps the original counts, caret and visible position.
                iterator.setIndex(c_count - 1);
                if (Character.isLowerCase(iterator.current())) {
                    String str = inputDBCS.toString().toUpperCase();
                    AttributedString as = new AttributedString(str);
                    super.processInputMethodEvent(new InputMethodEvent((Component) e.getSource(), e.getID(), as.getIterator(), e.getCommittedCharacterCount(), e.getCaret(), e.getVisiblePosition()));
                    if (this.part_Object != null) {
                        DNullEvent ev = new DNullEvent();
                        this.part_Object.processVEvent("CHANGE", ev);
                        return;
                    }
                    return;
                }
                super.processInputMethodEvent(e);
            } else {
                super.processInputMethodEvent(e);
            }
            if (this.part_Object != null) {
                DNullEvent ev2 = new DNullEvent();
                this.part_Object.processVEvent("CHANGE", ev2);
            }
        }
    }

    /**
     * Filters keys by kind and forwards them to the superclass only when they are allowed. A
     * printable or deleting key is checked by building the resulting text and validating it, and a
     * rejected key is never forwarded.
     */
    protected void processKeyEvent(KeyEvent e) {
        Component currComp;
        this.b_ValidKey = true;
        int id = e.getID();
        int keyCode = e.getKeyCode();
        // 402 is KEY_RELEASED, and every release passes through.
        if (id == 402) {
            super.processKeyEvent(e);
        } else if ((keyCode == 18 || keyCode == 17 || keyCode == 40 || keyCode == 10 || keyCode == 36 || keyCode == 155 || keyCode == 37 || keyCode == 39 || keyCode == 35 || keyCode == 127 || keyCode == 8 || keyCode == 16 || keyCode == 38 || keyCode == 9) && id == 400) {
            super.processKeyEvent(e);
        } else if (e.isAltDown() || e.isControlDown()) {
            // The key is still forwarded, but b_ValidKey becomes false, so input-method text
            // committed next is ignored.
            super.processKeyEvent(e);
            this.b_ValidKey = false;
        } else if (!this.b_FieldExit || keyCode != 10) {
            if (keyCode == 18 || keyCode == 17 || keyCode == 40 || keyCode == 10 || keyCode == 36 || keyCode == 155 || keyCode == 37 || keyCode == 16 || keyCode == 38 || keyCode == 9) {
                super.processKeyEvent(e);
            } else if ((keyCode == 35 || keyCode == 39 || keyCode == 8 || keyCode == 127) && this.b_FirstKey && this.s_DataType == 0 && this.s_EditType != 0) {
                this.b_FirstKey = false;
                if (keyCode == 127) {
                    int selStart = getSelectionStart();
                    int selEnd = getSelectionEnd();
                    // Deleting the whole selected text clears the field
                    if (selEnd != selStart && selEnd - selStart == super.getPassword().length) {
                        this.b_Changed = true;
                        super.processKeyEvent(e);
                        if (this.part_Object != null) {
                            DNullEvent ev = new DNullEvent();
                            this.part_Object.processVEvent("CHANGE", ev);
                        }
                        return;
                    }
                }
                super.setText(this.str_RestoreValue);
            } else if (keyCode == 35 || keyCode == 39) {
                super.processKeyEvent(e);
            } else {
                char mappedKey = e.getKeyChar();
                // keys without a character (function, page, escape) insert no text
                if ((mappedKey == KeyEvent.CHAR_UNDEFINED || mappedKey == '\u001b') && keyCode != 8 && keyCode != 127) {
                    super.processKeyEvent(e);
                    return;
                }
                // 400 is KEY_TYPED. Typed control characters such as backspace, newline, tab and
                // other non-space whitespace pass through without validation.
                if (id == 400) {
                    if ((mappedKey != ' ' && Character.isWhitespace(mappedKey)) || mappedKey == '\b' || mappedKey == '\n' || mappedKey == '\t') {
                        super.processKeyEvent(e);
                        return;
                    }
                }
                // On the first printable key of a type-0 field with a nonzero edit type, the field
                // is emptied if nothing or everything is selected. A partial selection instead
                // restores the saved value and blocks the key.
                if (this.b_FirstKey && this.s_DataType == 0 && this.s_EditType != 0) {
                    this.b_FirstKey = false;
                    String selectText = getSelectedText();
                    if (selectText == null || selectText.length() == super.getPassword().length) {
                        super.setText(new String());
                        this.b_Changed = true;
                    } else {
                        super.setText(this.str_RestoreValue);
                        this.b_ValidKey = false;
                        return;
                    }
                }
                // Changing the event's key char means the superclass inserts the upper-cased
                // character.
                if (this.b_UpperCase) {
                    mappedKey = new String(new char[]{mappedKey}).toUpperCase().charAt(0);
                    e.setKeyChar(mappedKey);
                }
                // Build the text as it would look after this key and validate it
                String text = new String(super.getPassword());
                // Simulates the edit on a copy of the text. Any selection is removed first and the
                // caret moves to its start, matching what the superclass will do.
                int position = getCaretPosition();
                boolean selectFlg = false;
                int selStart = getSelectionStart();
                int selEnd = getSelectionEnd();
                if (selStart != selEnd) {
                    selectFlg = true;
                    text = new String(new StringBuffer(String.valueOf(text.substring(0, selStart))).append(text.substring(selEnd)).toString());
                    position = selStart;
                }
                // Backspace removes the character before the caret unless a selection was already
                // removed. For "123" with the caret at 2, the result is "13".
                if (keyCode == 8) {
                    if (!selectFlg && position != 0) {
                        text = new String(new StringBuffer(String.valueOf(text.substring(0, position - 1))).append(text.substring(position)).toString());
                    }
                } else if (keyCode == 127) {
                    // Delete removes the character after the caret. At the end of the text,
                    // nothing changes.
                    if (!selectFlg) {
                        if (position != text.length()) {
                            text = new String(new StringBuffer(String.valueOf(text.substring(0, position))).append(text.substring(position + 1)).toString());
                        } else {
                            text = new String(text.substring(0, position));
                        }
                    }
                } else {
                    // A typed character is inserted at the caret. For "12" with the caret at 1,
                    // typing '5' gives "152".
                    String keystr = new String(new char[]{mappedKey});
                    text = new String(new StringBuffer(String.valueOf(text.substring(0, position))).append(keystr).append(text.substring(position)).toString());
                }
                // An invalid result beeps and leaves the text as it was. b_ValidKey is cleared so
                // that a following input-method commit is ignored too.
                if (!isValueValid(text)) {
                    Toolkit tk = Toolkit.getDefaultToolkit();
                    tk.beep();
                    this.b_ValidKey = false;
                    return;
                }
                super.processKeyEvent(e);
                this.b_ValidKey = true;
                this.b_Changed = true;
                this.b_FirstKey = false;
                // On this path, CHANGE is sent only for Delete and Backspace.
                if ((keyCode == 127 || keyCode == 8) && this.part_Object != null) {
                    DNullEvent ev = new DNullEvent();
                    this.part_Object.processVEvent("CHANGE", ev);
                }
            }
        } else {
            // Field exit: move the focus to the next text field or field-exit combo box
            Container mainPanel = getParent().getParent();
            // Field exit walks the focus cycle of the grandparent container, starting after this
            // field. It wraps to the first component when the end is reached, and stops when the
            // walk comes back to this field.
            Component tmpComp = this;
            DefaultFocusManager fm = (DefaultFocusManager) FocusManager.getCurrentManager();
            Component tmpComp2 = tmpComp;
            do {
                currComp = fm.getComponentAfter(mainPanel, tmpComp2);
                if (currComp == tmpComp) {
                    super.processKeyEvent(e);
                    return;
                }
                if (currComp == null) {
                    currComp = fm.getFirstComponent(mainPanel);
                    if (currComp == tmpComp) {
                        break;
                    }
                }
                // The first component whose parent is a DTextField gets the focus through that
                // DTextField. A DComboBox that has field exit enabled also qualifies. The Enter
                // key is consumed in either case.
                if (currComp.getParent() instanceof DTextField) {
                    ((DTextField) currComp.getParent()).getFocus();
                    return;
                } else if ((currComp instanceof DComboBox) && ((DComboBox) currComp).isFieldExit()) {
                    ((DComboBox) currComp).requestFocus();
                    return;
                } else {
                    tmpComp2 = currComp;
                }
            } while (currComp != tmpComp);
            // If no target is found, Enter is forwarded normally.
            super.processKeyEvent(e);
        }
    }

    /**
     * Clears the selection bounds saved by focus loss.
     */
    public void resetSelection() {
        this._selBegin = 0;
        this._selEnd = 0;
    }

    public void setConvertToUpperCase(boolean upperCase) {
        this.b_UpperCase = upperCase;
    }

    public void setDataChanged() {
        this.b_Changed = true;
    }

    /**
     * Sets every edit rule at once, arms or disarms first-key handling, stores the restore value
     * and clears b_Changed. The value must not be null, because the String copy constructor throws
     * on null.
     */
    protected void setEditAttributes(short dataType, short editType, short dataLength, short decimalPlaces, boolean allowSign, boolean firstKey, boolean uppercase, String value) {
        this.s_DataType = dataType;
        this.s_EditType = editType;
        this.s_DataLength = dataLength;
        this.s_DecimalPlaces = decimalPlaces;
        this.b_AllowSign = allowSign;
        this.b_FirstKey = firstKey;
        this.b_UpperCase = uppercase;
        this.str_RestoreValue = new String(value);
        this.b_Changed = false;
    }

    public void setFieldExit(boolean value) {
        this.b_FieldExit = value;
    }

    public void setPartObject(PartObject partObj) {
        this.part_Object = partObj;
    }

    /**
     * For data type 0, a trailing '+' is dropped, so "12.50+" is stored as "12.50". A trailing '-'
     * is kept.
     */
    protected void setRestoreValue(String value) {
        this.str_RestoreValue = new String(value);
        if (this.s_DataType == 0 && this.str_RestoreValue.endsWith("+")) {
            this.str_RestoreValue = new String(this.str_RestoreValue.substring(0, this.str_RestoreValue.length() - 1));
        }
    }

    /**
     * After this call, isValueValidForNumeric rejects every '+' or '-'.
     */
    protected void setSignNotAllowed() {
        this.b_AllowSign = false;
    }

    /**
     * Nothing in this class turns tab stop back on.
     */
    public void setTabStopOff() {
        this.b_TabStop = false;
    }
}
