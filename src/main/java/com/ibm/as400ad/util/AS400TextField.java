package com.ibm.as400ad.util;

import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.parts.DComboBox;
import com.ibm.varpg.parts.DTextField;

import java.awt.AWTEvent;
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
import javax.swing.JTextField;

/**
 * Text field that checks keystrokes and input method commits against data type, length, decimals
 * and sign rules, beeping and refusing an edit before the text changes. s_DataType uses the
 * FieldAttributes values: 0 numeric, 2 DBCS only, 3 DBCS either, 4 DBCS mixed. Any other value,
 * including 1, is checked by byte length only.
 */
public class AS400TextField  extends JTextField implements KeyListener, InputMethodListener
{
	/**
	 * Set by every accepted edit and by setDataChanged; only setEditAttributes clears it.
	 */
	protected boolean b_Changed = false;
	private boolean b_AllowSign = true;
	private boolean b_FirstKey = true;
	private boolean b_UpperCase = false;
	private char    c_Decimal = '.';
	private short   s_DataLength = 0;
	private short   s_DataType = 0;
	private short   s_DecimalPlaces = 0;
	private short   s_EditType = 0;
	/**
	 * Shown again when the first key on an edited numeric field is refused or is a navigation key.
	 * setEditAttributes always sets it, and s_EditType only becomes non-zero there, so the
	 * branches that read it never see null.
	 */
	private String  str_RestoreValue = null;
	private boolean b_FieldExit = false;
	private boolean b_TabStop = true;
	private int _selBegin = 0;
	private int _selEnd = 0;
	/**
	 * Result of the last key event; false after a rejected key or an Alt/Ctrl chord, which makes
	 * processInputMethodEvent drop the next commit.
	 */
	private boolean b_ValidKey = true;

	private PartObject  part_Object = null;


///////////////////////////////////////////////
//AS400TextField
///////////////////////////////////////////////
protected AS400TextField()
{
	super();

	 /// do we need to check locale for this ???
	DecimalFormatSymbols ds = new DecimalFormatSymbols();
	// The separator comes from the default locale and is fixed here; numeric validation and
	// getText padding look only for this character.
	c_Decimal = ds.getDecimalSeparator();

	addKeyListener( this );
	addInputMethodListener( this );
	// Focus events must be enabled so processFocusEvent runs even when no FocusListener is
	// registered.
	enableEvents (AWTEvent.FOCUS_EVENT_MASK);
}

///////////////////////////////////
// caretPositionChanged
///////////////////////////////////
public void caretPositionChanged(InputMethodEvent event)
{
	// not used
}

///////////////////////////////////////////
//// getDisplayedText
/// for dbcs support
///////////////////////////////////////////
public String getDisplayedText()
{
	return super.getText();
}

///////////////////////////////////////////
//// getSelBegin
/// for dbcs support
///////////////////////////////////////////
public int getSelBegin()
{
	return _selBegin;
}

///////////////////////////////////////////
//// getSelEnd
/// for dbcs support
///////////////////////////////////////////
public int getSelEnd()
{
	return _selEnd;
}

///////////////////////////////////////////
//// getText ()
/// numeric text is padded with zeros up to
/// the number of decimal places
///////////////////////////////////////////
public String getText ()
{
	// With 2 decimal places, "12.5-" returns "12.50-" because a trailing sign stays last. "12"
	// with no separator returns "1200": zeros are appended without inserting a separator.
	// Non-numeric types, empty text and 0 decimal places return the text unchanged.
	String str_Text = super.getText();

	int i_Decimals = 0;

	if ((s_DataType == 0) && (str_Text.length() > 0))
	{
		if (s_DecimalPlaces > 0)
		{
			int i_DecSepIndex = str_Text.indexOf(c_Decimal);
			int i_DigitsLeftOfDecPoint = 0;
			int i_DifferenceInDigits = 0;

			if (i_DecSepIndex!=-1)
			{
				int i_DigitsRightOfDecPoint = 0;
				/*** disregard non numeric characters when counting digits ***/
				for (int i_CharCount = i_DecSepIndex+1; i_CharCount < str_Text.length(); i_CharCount++)
				{
					switch (str_Text.charAt(i_CharCount))
					{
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
							i_DigitsRightOfDecPoint++;
							break;
						default:
							break;
					}
				}
				// Negative when more decimals were typed than allowed; no zeros are added then and
				// nothing is trimmed.
				i_DifferenceInDigits = s_DecimalPlaces - i_DigitsRightOfDecPoint;
			}
			else
			{
				/*** decimal not entered we must fill with zeros ***/
				i_DifferenceInDigits = s_DecimalPlaces;
			}

			if (i_DifferenceInDigits > 0)
		   {
			   /* strip off the sign     */
			   String str_Sign = null;
			   int endLength = str_Text.length();
			   // The length check above guarantees at least one character. Only a trailing sign is
			   // moved; a leading sign stays in front of the digits.
			   char lastChar = str_Text.charAt(endLength-1);

			   if (lastChar == '-' || lastChar == '+')
			   {  str_Sign = new String( new char[]{lastChar} );
				  endLength -= 1;
			   }
			   else
				str_Sign = new String();

			   str_Text = new String(str_Text.substring(0, endLength));

			   /* fill in the remaining decimal portions with "0"*/
			   for(int i=0; i<i_DifferenceInDigits;i++)
			   {
				 str_Text = new StringBuffer (str_Text).append("0").toString();
			   }

			   /* Concatenate the strings for return */
			   return new StringBuffer(str_Text).append(str_Sign).toString();
		   }

		}
	}
	return str_Text;

}
/////////////////////////////////////////////
/// inputMethodTextChanged
///
/// not used
/////////////////////////////////////////////
public void inputMethodTextChanged (InputMethodEvent event) {

}

///////////////////////////////////////////
//// isConvertToUpperCase
///////////////////////////////////////////
public boolean isConvertToUpperCase()
{

	return b_UpperCase;
}

///////////////////////////////////////////
//// isDBCSMixedLengthValid
/// each switch to double byte characters
/// counts two extra bytes
///////////////////////////////////////////

private boolean isDBCSMixedLengthValid (String _str, int _max)
{
	// Counts bytes as a mixed field stores them: one per single-byte character, two per
	// double-byte character, plus two at the start of each double-byte run. Example: "A", two
	// double-byte characters, "B", one double-byte character gives 1 + (4+2) + 1 + 4 = 12. Only
	// characters that encode to exactly two bytes in the platform default charset count as
	// double-byte.
	boolean b_Return = true;
	boolean b_dbcs = false;
	int len = 0;
	int slen = 0;
	String schar;

	slen = _str.length();

	for(int ndx=0; ndx<slen; ndx++) {
		schar = _str.substring(ndx,ndx+1);

		if (schar.getBytes().length == 2) {
			len = len + 2;
			if (!b_dbcs)
				len = len + 2;
			b_dbcs = true;
		}
		else {
			len++;
			b_dbcs = false;
		}
	}

	if (len > _max)
		b_Return = false;

	return b_Return;
}

///////////////////////////////////////
//// isFieldExit
//// support fieldExit
///////////////////////////////////////
public boolean isFieldExit()
{
	return b_FieldExit;
}
/////////////////////////////////////////////////////////////////////////
// Return true if this component can receive focus through tab traversal.
/////////////////////////////////////////////////////////////////////////
public boolean isFocusTraversable()
{
	if (b_TabStop)
		return true;
	else
		return false;
	}

/////////////////////////////////////////////////////////////////////////
// Validate 'str' against length and data type attributes
/////////////////////////////////////////////////////////////////////////
protected boolean isValueValid(String str)
{
	// Numeric text is checked by digits and DBCS mixed text by shifted byte count. Every other
	// type is checked by its byte length in the platform default charset against s_DataLength.
	boolean b_Return = true;

	if (s_DataType == 0)   //*** data type is numeric ***/
		b_Return = isValueValidForNumeric(str);
	else if( s_DataType == 4 ) {  //*** data type is DBCS mixed ***//
		b_Return = isDBCSMixedLengthValid(str, s_DataLength);
	}
	else
	{
		/*** must compare number of bytes in string ***/
		if( str.getBytes().length > s_DataLength)
			b_Return = false;
	}
	return b_Return;
}
/////////////////////////////////////////////////////////////////////////
// Validate 'str' against length and data type attributes for a numeric field
/////////////////////////////////////////////////////////////////////////
protected boolean isValueValidForNumeric(String str)
{
	// Integer digits are limited to s_DataLength minus s_DecimalPlaces, fraction digits to
	// s_DecimalPlaces. With length 5 and 2 decimals, "123.45-" passes and "1234" fails at the
	// fourth digit. An empty string and "12." pass, and so does a lone sign when signs are
	// allowed. Any other character, a second separator or a second sign fails.
	boolean b_Return = true;
	int     i_DecimalCount = 0;
	int     i_DigitCount = 0;
	int     i_AfterDecimal = 0;
	int     i_SignCount = 0;
	char    c_PeekChar;
	int     i_PeekValue;

	int i_StringLen = str.length();         /*** length work */
	for (int i_Loop = 0; i_Loop < i_StringLen; i_Loop++)
	{
		/*** get next char ***/
		c_PeekChar = str.charAt(i_Loop);
		/*** decimal position ***/
		if( c_PeekChar == c_Decimal)
		{   /*** could only be one decimal point ***/
		    if (i_DecimalCount ==0)
			{
				/*** reset counters ***/
				i_DigitCount = 0;
				// The digit count restarts so that from here it counts fraction digits only.
				i_AfterDecimal = 1;
				i_DecimalCount++;
			}
			else
    		    b_Return = false;
		}
	    else  /*** we can have a sign or digit ***/
		{
			i_PeekValue = c_PeekChar;
			if((i_PeekValue >= 48 && i_PeekValue <= 57))  /*** value is numeric ***/
			{
			    if (i_AfterDecimal == 0)
				{
					/*** increment digit and ensure has not exceeded current length ***/
					if ((++i_DigitCount) > (s_DataLength - s_DecimalPlaces ))
						b_Return = false;
				}
				else
				{
					/*** increment digit and ensure has not exceeded current length ***/
					if ((++i_DigitCount) > (s_DecimalPlaces))
						b_Return = false;
				}

			}
		    else
		    {
				/*** sign is allowed - but only one in the field and it can only be at the begining or the end***/
	    		if((c_PeekChar == '+'  || c_PeekChar == '-') &&
				(i_Loop == 0 || i_Loop == (i_StringLen-1)) &&
		        (i_SignCount ==0) && (b_AllowSign))
					i_SignCount++;
			    else
			        b_Return = false;
			}

	}

        /*** terminate on error ***/
		if(!b_Return)
        	break;

	}

	return b_Return;
}
///////////////////////////////////////////
/// keyPressed
/// empty
///////////////////////////////////////////
public void keyPressed (KeyEvent event)
{


}

///////////////////////////////////////////
/// keyReleased
///
/// empty
///////////////////////////////////////////
public void keyReleased (KeyEvent event)
{

}

///////////////////////////////////////////
/// keyTyped
///
/// empty
///////////////////////////////////////////
public void keyTyped (KeyEvent event) {

}

///////////////////////////////////////////
/// processFocusEvent
///
/// we need to keep and restore selection range
/// for dbcs
///////////////////////////////////////////

protected void processFocusEvent(FocusEvent e) {

	// The range is stored before super dispatches the event, so focus-lost listeners already see
	// the new getSelBegin and getSelEnd. Without a selection both drop to 0.
	if (e.getID() == FocusEvent.FOCUS_LOST) {
		// only want to capture selection when field is left
		if ( (this.getSelectedText() != null) ) {
			_selBegin = this.getSelectionStart();
			_selEnd = this.getSelectionEnd();
		}
		else {
			_selBegin = 0;
			_selEnd = 0;
		}
	}

	super.processFocusEvent(e);
}

/////////////////////////////////////////////////////////////////////////
// additional validation for inputmethodevent
////////////////////////////////////////////////////////////////////////
protected void processInputMethodEvent (InputMethodEvent event)
{
	boolean b_Valid = true;
	boolean b_DB = false;
	int max_len = s_DataLength;

	String str_CombinedValue = "";
	char c_PeekChar;

	int i_CommittedCharacterCount = event.getCommittedCharacterCount();

	// Composition-only updates carry no committed characters and pass through unchecked.
	if (i_CommittedCharacterCount == 0) {
		super.processInputMethodEvent(event);
		return;
	}

	// DBCS-only fields, and DBCS-either fields whose text starts with a double-byte character,
	// lose two bytes of capacity and must not take single-byte characters.
	if ((s_DataType == 2) || ((s_DataType == 3) && (super.getText().length() > 0)
	    && (super.getText().substring(0,1).getBytes().length == 2)))
	{
		b_DB = true;
		max_len = s_DataLength - 2;
	}

	// False when the preceding key was rejected or carried Alt/Ctrl; the commit is then dropped
	// without a beep and never reaches super.
	if (b_ValidKey) {

		CharacterIterator  chars = event.getText();
		StringBuffer chars2 = new StringBuffer();

	  /* Move through the event text and store away each key entered */
		b_Valid = true;

		if (i_CommittedCharacterCount > 0)
		{   c_PeekChar = chars.first();
			// The iterator covers composed as well as committed text, so every character in the
			// event must pass the mix check, and chars2 holds both parts.
			while( c_PeekChar != CharacterIterator.DONE )
			{
				/*--- check for mix of SB and DBCS ---*/
				Character ch = new Character(c_PeekChar);
				// A DBCS-either field whose text starts with a single-byte character refuses
				// double-byte input; an empty field accepts either kind.
				if (((ch.toString().getBytes().length != 2 ) && (b_DB)) ||
				    ((ch.toString().getBytes().length == 2) &&
					 (super.getText().length() > 0) &&
					 (super.getText().substring(0,1).getBytes().length == 1) && (s_DataType == 3))) {
					b_Valid = false;
					break;
				}

				chars2.append(c_PeekChar);
				c_PeekChar = chars.next();
			}

			if (b_Valid) {
				/*--- the text after the commit: the composed text and the selection give way to the committed characters ---*/
				CharacterIterator ci_Text = getInputMethodRequests().getCommittedText(0, getInputMethodRequests().getCommittedTextLength(), null);
				StringBuffer str_NewText = new StringBuffer();
				for (char c = ci_Text.first(); c != CharacterIterator.DONE; c = ci_Text.next())
					if (ci_Text.getIndex() < getSelectionStart() || ci_Text.getIndex() >= getSelectionEnd())
						str_NewText.append(c);
				str_NewText.insert(Math.min(getSelectionStart(), str_NewText.length()), chars2.substring(0, Math.min(i_CommittedCharacterCount, chars2.length())));
				/*--- check for DB SB mixed ---*/
				if (s_DataType == 0) {
					b_Valid = true;
				}
				else if (s_DataType == 4) {
					b_Valid = isDBCSMixedLengthValid(str_NewText.toString(), max_len);
				}
				else {
					if( str_NewText.toString().getBytes().length > max_len)
						b_Valid = false;
				}
			}
		}

		/* Character is not valid - Ring the system speaker */
		if (!b_Valid)
		{
			Toolkit.getDefaultToolkit().beep();
			return;
		}

		if (b_UpperCase) {
			str_CombinedValue = chars2.toString();
			str_CombinedValue = str_CombinedValue.toUpperCase();
			AttributedString aStr = new AttributedString(str_CombinedValue);
			// The rebuilt event keeps the original committed count, caret and visible position,
			// with only the text upper-cased.
			super.processInputMethodEvent(new InputMethodEvent((Component) event.getSource(),
			                                                 event.getID(),
			                                                 aStr.getIterator(),
			                                                 event.getCommittedCharacterCount(),
			                                                 event.getCaret(),
			                                                 event.getVisiblePosition()));
		}
		else  {
			super.processInputMethodEvent(event);
		}

		// notify the part of the change
		if (part_Object != null) {
			DNullEvent eventData = new DNullEvent();
	   	part_Object.processVEvent("CHANGE", eventData);
		}
	}
}

/////////////////////////////////////////////////////////////////////////
// Filter keystrokes based on data type and edit type attributes
///////////////////////////////////////////////////////////////////////
protected void processKeyEvent(KeyEvent event) {

	// Reset on each event so a previous rejection does not carry over; the branches below set it
	// false again when they refuse a key.
	b_ValidKey = true;

	int id             = event.getID();
	int i_KeyEventCode = event.getKeyCode();

	// Releases never change text and always reach super.
	if (id == KeyEvent.KEY_RELEASED) {
		super.processKeyEvent(event);
		return;
	}
	/*** allow arrows, alt and control keys through ***/
	else if (((i_KeyEventCode == KeyEvent.VK_ALT) ||
	    (i_KeyEventCode == KeyEvent.VK_CONTROL) ||
	    (i_KeyEventCode == KeyEvent.VK_DOWN) ||
	    (i_KeyEventCode == KeyEvent.VK_ENTER) ||
	    (i_KeyEventCode == KeyEvent.VK_HOME) ||
	    (i_KeyEventCode == KeyEvent.VK_INSERT) ||
	    (i_KeyEventCode == KeyEvent.VK_LEFT) ||
	    (i_KeyEventCode == KeyEvent.VK_RIGHT) ||
	    (i_KeyEventCode == KeyEvent.VK_END) ||
	    (i_KeyEventCode == KeyEvent.VK_DELETE) ||
	    (i_KeyEventCode == KeyEvent.VK_BACK_SPACE) ||
	    (i_KeyEventCode == KeyEvent.VK_SHIFT) ||
	    (i_KeyEventCode == KeyEvent.VK_UP) ||
	    (i_KeyEventCode == KeyEvent.VK_TAB)) &&
	    (id == KeyEvent.KEY_TYPED) ) {
		super.processKeyEvent(event);
		return;
	}
	else if (event.isAltDown() || event.isControlDown()) {
		// The chord reaches super so shortcuts still work, but b_ValidKey turns false, so the next
		// input method commit is dropped.
		super.processKeyEvent(event);
		b_ValidKey = false;
		return;
	}
	else if (b_FieldExit && (i_KeyEventCode == KeyEvent.VK_ENTER)){

		Component   compCurrent   = this;
		Component   compPrevious  = compCurrent;
		Container   compParent    = compCurrent.getParent();
		Component   compStop      = compCurrent;

		// Needs the current FocusManager to be a DefaultFocusManager; any other type throws
		// ClassCastException.
		DefaultFocusManager fm = (DefaultFocusManager) FocusManager.getCurrentManager();
		// Walks the parent's traversal order from this field, wrapping to the first component. It
		// focuses the first later component whose parent is a DTextField, or the first DComboBox
		// with field exit set. The loop stops once the next component would be this field again,
		// and Enter then goes to super.
		while (true) {
			if ( fm.getComponentAfter(compParent,
			                          compPrevious) == compCurrent) break;

			compPrevious = fm.getComponentAfter(compParent,
			                                    compPrevious);

			if (compPrevious == null) {
				compPrevious = fm.getFirstComponent(compParent);
				if (compPrevious == compStop) break;
			}

			if ( compPrevious.getParent() instanceof DTextField ) {
				((DTextField)compPrevious.getParent()).getFocus();
				return;
			}
			else if ( compPrevious instanceof DComboBox ) {
				if (((DComboBox)compPrevious).isFieldExit()) {
					((DComboBox)compPrevious).requestFocus();
					return;
				}
			}
		}
		super.processKeyEvent( event );
		return;
	}

	/*** done with control, arrows etc ***/

	else if ((i_KeyEventCode == KeyEvent.VK_ALT) ||
	    (i_KeyEventCode == KeyEvent.VK_CONTROL) ||
	    (i_KeyEventCode == KeyEvent.VK_DOWN) ||
	    (i_KeyEventCode == KeyEvent.VK_ENTER) ||
	    (i_KeyEventCode == KeyEvent.VK_HOME) ||
	    (i_KeyEventCode == KeyEvent.VK_INSERT) ||
	    (i_KeyEventCode == KeyEvent.VK_LEFT) ||
	    (i_KeyEventCode == KeyEvent.VK_SHIFT) ||
	    (i_KeyEventCode == KeyEvent.VK_UP) ||
	    (i_KeyEventCode == KeyEvent.VK_TAB) ) {
		super.processKeyEvent(event);
		return;
	}

	/*** end, right, delete and backspace as first key of numeric field edited ***/
	/*** through a format string ***/
	else if (((i_KeyEventCode == KeyEvent.VK_END) ||
	    (i_KeyEventCode == KeyEvent.VK_RIGHT) ||
	    (i_KeyEventCode == KeyEvent.VK_BACK_SPACE) ||
	    (i_KeyEventCode == KeyEvent.VK_DELETE)) &&
	    (b_FirstKey) &&(s_DataType == 0) &&
	    (s_EditType != 0)) {
		/*** pressing delete on a field that was copied should clear the field ***/
		b_FirstKey = false;
		// Delete with the whole text selected is the only first key that clears such a field; it
		// marks the field changed and notifies the part.
		if (i_KeyEventCode == KeyEvent.VK_DELETE) {
			int i_SelectionStart = this.getSelectionStart();
			int i_SelectionEnd = this.getSelectionEnd();
			/*** is selection length equal to field length ***/
			if ((i_SelectionEnd != i_SelectionStart) &&
			    (i_SelectionEnd-i_SelectionStart == super.getText().length())) {
				b_Changed = true;
				super.processKeyEvent(event);
				if (part_Object != null) {
					DNullEvent eventData = new DNullEvent();
					part_Object.processVEvent("CHANGE", eventData);
				}
				return;
			}

		}
		// Any other first navigation or deletion key swaps the displayed text for str_RestoreValue
		// and is swallowed rather than passed to super.
		super.setText(str_RestoreValue);
		return;
	}

	// After the first key, End and Right only move the caret.
	if (i_KeyEventCode == KeyEvent.VK_END ||
	    i_KeyEventCode == KeyEvent.VK_RIGHT) {
		super.processKeyEvent(event);
		return;
	}

	char c_NewChar = event.getKeyChar();

	/*** keys without a character (function, page, escape) insert no text ***/
	if ((c_NewChar == KeyEvent.CHAR_UNDEFINED || c_NewChar == '\u001b') &&
	    i_KeyEventCode != KeyEvent.VK_BACK_SPACE && i_KeyEventCode != KeyEvent.VK_DELETE) {
		super.processKeyEvent(event);
		return;
	}

	/*** let typed whitespace, backspace, enter and tab through ***/
	if ((id == KeyEvent.KEY_TYPED) &&
	    (((c_NewChar != ' ') && Character.isWhitespace(c_NewChar)) ||
	    (c_NewChar == '\b') ||
	    (c_NewChar == '\n') ||
	    (c_NewChar == '\t'))) {
		// Space is not in this list, so it goes through validation below, and a numeric field
		// rejects it.
		super.processKeyEvent(event);
		return;
	}

	/*** first key of numeric field edited through a format string ***/
	/*** removes the data ***/
	else if (b_FirstKey && (s_DataType == 0) && (s_EditType != 0))
	{
		// b_FirstKey is cleared even when the key is refused below.
		b_FirstKey = false;
		// A partial selection restores str_RestoreValue and swallows the key without a beep. No
		// selection or a full selection empties the field, and the key is then validated against
		// the empty text.
		String str_Orig = getSelectedText();
		if ((str_Orig != null) &&
		    (str_Orig.length() != super.getText().length())) {
			super.setText(str_RestoreValue);
			b_ValidKey = false;
			return;
		}
		super.setText(new String());
		b_Changed = true;
	}

	if (b_UpperCase) {
		String val = new String(new char[]{c_NewChar});
		val = val.toUpperCase();
		c_NewChar = val.charAt(0);
		// Changing the event's key char makes super insert the upper-case character.
		event.setKeyChar(c_NewChar);
	}

	// The lines below apply the key to a copy of the text: the selection is removed and the caret
	// moves to its start, then the key is applied. The whole result is validated before super
	// changes anything.
	String str_Text = super.getText();
	/*** get caret position ***/
	int i_CaretPosition = getCaretPosition ();

	boolean b_Valid = true;

	/*** Verify what is highlighted and replace with input key ***/
	/*** Keep a flag that must be set upon return ***/
	boolean b_Selection = false;
	int i_SelectionStart = getSelectionStart();
	int i_SelectionEnd = getSelectionEnd();
	if (i_SelectionStart != i_SelectionEnd) {
		/*** Need to keep selection info ***/
		b_Selection = true;
		/*** Remove selection from string ***/
		String str_Swap = new String(str_Text.substring(0, i_SelectionStart));
		str_Swap = new StringBuffer(str_Swap).append(str_Text.substring(i_SelectionEnd)).toString();

		i_CaretPosition = i_SelectionStart;
		str_Text = str_Swap;
	}

	/*** Allow backspace and delete ***/
	if (i_KeyEventCode == KeyEvent.VK_BACK_SPACE) {
		// With a selection, Backspace and Delete only remove the selection.
		if (!b_Selection && (i_CaretPosition != 0)) {
			String str_Swap = str_Text.substring(0, i_CaretPosition-1);
			str_Swap = new StringBuffer(str_Swap).append(str_Text.substring(i_CaretPosition)).toString();
			str_Text = str_Swap;
		}
  }
	else if (i_KeyEventCode == KeyEvent.VK_DELETE) {
		if (!b_Selection) {
			String str_Swap;
			if (i_CaretPosition != str_Text.length()) {
				str_Swap = str_Text.substring(0, i_CaretPosition);
				str_Swap = new StringBuffer(str_Swap).append(str_Text.substring(i_CaretPosition+1)).toString();
			}
			else
				str_Swap = str_Text.substring(0, i_CaretPosition);

			str_Text = str_Swap;
		}
	}
	else {
		String str_Swap;

		/*** insert if key is valid ***/
		String str_PeekChar = new String (new char[]{c_NewChar});
		// A DBCS-only field refuses any character that does not encode to two bytes.
		if ((s_DataType == 2) && (str_PeekChar.getBytes().length != 2))
			b_Valid = false;

		if (b_Valid) {
			str_Swap = str_Text.substring(0, i_CaretPosition);
			str_Swap = new StringBuffer(str_Swap).append(str_PeekChar).append(str_Text.substring(i_CaretPosition)).toString();
			str_Text = str_Swap;
		}
	}

	if (b_Valid)
		b_Valid = isValueValid(str_Text);

	if (!b_Valid)
	{
		// The rejected key is not passed to super, so the text stays as it was.
		Toolkit.getDefaultToolkit().beep();

		b_ValidKey = false;
		return;
	}

	/*** remember data has changed ***/
	super.processKeyEvent(event);
	b_ValidKey = true;
	b_Changed = true;
	b_FirstKey = false;

	/*** Allow backspace and delete ***/
	if (((i_KeyEventCode == KeyEvent.VK_DELETE) ||
		(i_KeyEventCode == KeyEvent.VK_BACK_SPACE)) &&
		(part_Object != null)) {
		// Only Backspace and Delete notify the part from this path.
		DNullEvent eventData = new DNullEvent();
		part_Object.processVEvent("CHANGE", eventData);
	}

}

///////////////////////////////////////
// Set _selStart and _selEnd to 0
// for dbcs use
//////////////////////////////////////
public void resetSelection()
{
	_selBegin = 0;
	_selEnd = 0;
}

///////////////////////////////////////////
//// setConvertToUpperCase
///////////////////////////////////////////
public void setConvertToUpperCase(boolean _case)
{
	b_UpperCase = _case;
}

///////////////////////////////////////////
//// setDataChanged
////
///////////////////////////////////////////
public void setDataChanged ()
{
	b_Changed = true;
}

////////////////////////////////////////////////////////////
//// setEditAttributes
///////////////////////////////////////////////////////////
protected void setEditAttributes( short type,
                                  short edit,
                                  short length,
                                  short decimals,
                                  boolean allow_sign,
                                  boolean first_key,
                                  boolean upper_case,
                                  String value)
{
	s_DataType = type;
	s_EditType = edit;
	s_DataLength = length;
	s_DecimalPlaces = decimals;
	b_AllowSign = allow_sign;
	b_FirstKey = first_key;
	b_UpperCase = upper_case;
	// A null value throws NullPointerException. The changed state restarts with every new set of
	// attributes.
	str_RestoreValue = new String(value);
	b_Changed = false;
}

///////////////////////////////////////////
//// setFieldExit
////
///////////////////////////////////////////
public void setFieldExit(boolean aBoolean)
{
	b_FieldExit = aBoolean;
}
///////////////////////////////////////////
//// setPartObject
/// used in support of change event when delete pressed
///////////////////////////////////////////
public void setPartObject (PartObject aPartObject)
{
	part_Object = aPartObject;
}

/////////////////////////////////////////////////////////////////////////
// Set RestoreValue
/////////////////////////////////////////////////////////////////////////

protected void setRestoreValue( String value)
{
	str_RestoreValue = new String(value);
	if (s_DataType == 0)
	{
		 // For numeric fields a trailing "+" is dropped, so "12.50+" is restored as "12.50".
		 if (str_RestoreValue.endsWith("+"))
			str_RestoreValue = new String(str_RestoreValue.substring(0, str_RestoreValue.length()-1));
	}
}

/////////////////////////////////////////////////////////////////////////
// Turn signed numeric data off - used for system supplied values
/////////////////////////////////////////////////////////////////////////

protected void setSignNotAllowed()
{
	b_AllowSign = false;
}

///////////////////////////////////////////
//// setTabStopOff
///////////////////////////////////////////
public void setTabStopOff()
{
	// No method turns tab traversal back on.
	b_TabStop = false;
}

}
