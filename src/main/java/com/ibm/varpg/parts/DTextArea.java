/*
 * Shows a multi-line text area inside a scroll pane and lets the runtime read and change it by
 * attribute name. The constructor sets the area up from the PTextArea settings in part_Object:
 * bounds, colors, font, read-only state and the style bit flags. getAttributeType tells callers
 * whether a name is served by the int methods or the string methods, and whether it can be read,
 * written or both. The get and set methods then act on the text area directly. They set oimRC.rc
 * to 2 for an unknown name and to 39 for some out-of-range values. Some attributes only store a
 * position, such as CHAROFFSET, LINENUMBER, TEXTSTART and TEXTEND, which later calls then use.
 * Every document edit is recorded for UNDO, and CHANGE events are raised only when the part has
 * action links.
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

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.ToolTipManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * The scroll pane also listens to its own inner text area for document changes, undoable edits,
 * input method text and key presses.
 */
public class DTextArea extends JScrollPane implements IDControl, DocumentListener, UndoableEditListener, InputMethodListener,
		KeyListener {

	/**
	 * These four listeners stay null unless the part has action links; they forward focus, key and
	 * mouse activity to part_Object.
	 */
	private DFocusListener d_FocusListener = null;
	private DKeyListener d_KeyListener = null;
	private DMouseMotionListener d_MouseMotionListener = null;
	private DMouseListener d_MouseListener = null;

	/**
	 * Supplies the part definition read by the constructor, the names returned by PARENTNAME,
	 * PARTNAME and PARTTYPE, and the target of processVEvent.
	 */
	private PartObject part_Object = null;
	private CusJTextArea _textArea;
	/**
	 * Holds USERDATA; the control only stores it and hands it back unchanged.
	 */
	private String str_UserData = new String();

	/**
	 * Insert position used by ADDOFFSET, 1-based, so the default of 1 inserts at the start of the
	 * text.
	 */
	private int i_Offset = 1;
	/**
	 * 1-based line used by LINETEXT and INSERTLINE, set through LINENUMBER.
	 */
	private int i_LineNumber = 1;
	/**
	 * 1-based selection bounds set through TEXTSTART and TEXTEND. The large default end means that
	 * setting only TEXTSTART selects up to the end of the text, because the end is clamped to the
	 * document length.
	 */
	private int i_TextStart = 1;
	private int i_TextEnd = 1000000;
 
	/**
	 * Set when the part asks for the default font, so that setFontToDefault later copies the
	 * parent's font.
	 */
	private boolean b_InheritFont = false;

	/**
	 * Single-bit masks tested with & against the part's i_ExtendedStyles (the ExtendedStyle_
	 * values) and i_Styles (the Style_ values).
	 */
	private static int ExtendedStyle_border3D = 512;
	private static int ExtendedStyle_ignoreTab = 2;
	private static int ExtendedStyle_wordWrap = 1;
	private static int Style_horizontalScrollBar = 1048576;
	private static int Style_verticalScrollBar = 2097152;
	private static int Style_border = 8388608;
	private static int Style_tabStop = 65536;

	/**
	 * Receives every edit from undoableEditHappened; UNDO reverts the latest edit and CANUNDO
	 * reports whether one is left.
	 */
	private UndoManager _undo = new UndoManager();

	/**
	 * Written by keyPressed and read by inputMethodTextChanged; false while the last key press
	 * carried Alt or Control.
	 */
	private boolean b_ValidKey = true;

	/**
	 * part_Object.ipc_Part must be a PTextArea, otherwise the cast below throws before anything is
	 * set up.
	 */
	public DTextArea(PartObject part_Object) {
		this.part_Object = part_Object;

		PTextArea ipc_Part = (PTextArea) part_Object.ipc_Part;

		if (!ipc_Part.b_Visible) {
			setVisible(false);
		}

		setBounds(ipc_Part.i_OriginX, ipc_Part.i_OriginY, ipc_Part.i_ExtentX, ipc_Part.i_ExtentY);

		// The text area sits in the viewport, so the scroll bars follow its preferred size as text
		// is added.
		_textArea = new CusJTextArea();
		getViewport().add(_textArea);

		// Both the scroll pane and the text area are disabled, which matches what the ENABLED
		// setter does.
		if (!ipc_Part.b_Enabled) {
			setEnabled(false);
			_textArea.setEnabled(false);
		}

		if (!ipc_Part.b_DefaultBackColor) {
			_textArea.setBackground(VColor.colorFromInt(ipc_Part.i_BackColor));
		}
		if (!ipc_Part.b_DefaultForeColor) {
			_textArea.setForeground(VColor.colorFromInt(ipc_Part.i_ForeColor));
		}

		if (!ipc_Part.b_DefaultFont) {
			Font font = FontTranslator.getFont(ipc_Part.str_FontName, ipc_Part.b_FontBold, ipc_Part.b_FontItalic,
					ipc_Part.i_FontSize);

			_textArea.setFont(font);
		} else {
			// Font is taken from the parent in setFontToDefault
			b_InheritFont = true;
		}

		// A read-only part gives a non-editable text area, and READONLY reports the inverse of
		// isEditable.
		_textArea.setEditable(ipc_Part.b_ReadOnly? false : true);

		// Without the tab-stop style bit the inner text area is told it is not a tab stop; how
		// b_TabStop is used is up to CusJTextArea.
		if ((ipc_Part.i_Styles & Style_tabStop) == 0) {
			_textArea.b_TabStop = false;
		}

		// When a scroll-bar bit is set, that bar is always shown; otherwise the scroll pane keeps
		// its default policy.
		if ((ipc_Part.i_Styles & Style_horizontalScrollBar) != 0) {
			setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		}
		if ((ipc_Part.i_Styles & Style_verticalScrollBar) != 0) {
			setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}

		if ((ipc_Part.i_ExtendedStyles & ExtendedStyle_wordWrap) != 0) {
			_textArea.setLineWrap(true);
			_textArea.setWrapStyleWord(true);
		}
		if ((ipc_Part.i_ExtendedStyles & ExtendedStyle_ignoreTab) != 0) {
			_textArea.b_IgnoreTab = true;
		}
		// The 3D bit wins and gives an etched border. Without it and without the border style bit,
		// both the pane and the text area get empty borders. Otherwise the default border stays.
		if ((ipc_Part.i_ExtendedStyles & ExtendedStyle_border3D) != 0) {
			setBorder(BorderFactory.createEtchedBorder());
		} else if ((ipc_Part.i_Styles & Style_border) == 0) {
			setBorder(BorderFactory.createEmptyBorder());
			_textArea.setBorder(BorderFactory.createEmptyBorder());
		}

		// The undo listener is always registered, so CANUNDO and UNDO work whether or not the part
		// has action links.
		_textArea.getDocument().addUndoableEditListener(this);
		_textArea.addKeyListener(this);
		_textArea.addInputMethodListener(this);

		// The event listeners and the document listener are attached only for parts with action
		// links, so CHANGE events are raised only for those parts.
		if (ipc_Part.i_NumberOfActionLinks > 0) {
			d_FocusListener = new DFocusListener(part_Object);
			_textArea.addFocusListener(d_FocusListener);
			d_KeyListener = new DKeyListener(part_Object);
			_textArea.addKeyListener(d_KeyListener);
			d_MouseListener = new DMouseListener(part_Object);
			_textArea.addMouseListener(d_MouseListener);
			d_MouseMotionListener = new DMouseMotionListener(part_Object);
			_textArea.addMouseMotionListener(d_MouseMotionListener);

			_textArea.getDocument().addDocumentListener(this);
		}

		// A tip starting with "*" is replaced by the component's substitution string, and the
		// result goes on both the pane and the text area, as the TIPTEXT setter also does.
		if (ipc_Part.str_ToolTip != null) {
			if (ipc_Part.str_ToolTip.length() > 0) {
				String str_Temp = new String(ipc_Part.str_ToolTip);
				if (str_Temp.toUpperCase().indexOf("*") == 0) {
					str_Temp = this.part_Object.v_Component.getSubstitutionString(str_Temp);
				}
				this.setToolTipText(str_Temp);
				_textArea.setToolTipText(str_Temp);
			}
		}

		// Context help is registered only when a help broker exists and the help set's map holds
		// the part id as a string ID.
		if (this.part_Object.v_Component._hb != null) {
			HelpSet helpset = (HelpSet) this.part_Object.v_Component._hs;
			if (helpset.getLocalMap().isValidID(String.valueOf(ipc_Part.i_Id), helpset)) {
				CSH.setHelpSet(this, (HelpSet) this.part_Object.v_Component._hs);
				CSH.setHelpIDString(this, String.valueOf(ipc_Part.i_Id));
			}
		}
	}

	/**
	 * This and the other empty members below fulfil interface methods that a text area does not
	 * use.
	 */
	public void addPage(Object el) {

	}

	public void caretPositionChanged(InputMethodEvent event) {

	}

	/**
	 * Attribute changes raise the same CHANGE event as inserts and removals; this runs only when
	 * the document listener was attached.
	 */
	public void changedUpdate(DocumentEvent event) {
		DNullEvent nullEvent = new DNullEvent();
		part_Object.processVEvent("CHANGE", nullEvent);
	}

	/**
	 * attributeType.type 2 marks names served by getIntValue and setIntValue, and 3 marks names
	 * served by getStringValue and setStringValue. accessType 1 marks names only the getters
	 * handle, 2 names only the setters handle, and 3 names both handle. Names match exactly and
	 * case-sensitively. A null accessType gets only the value type filled in, and an unknown name
	 * sets rc 2 and returns an untouched AttributeType.
	 */
	public AttributeType getAttributeType(String attributeName, AccessType accessType, OimRC oimRC) {
		AttributeType attributeType = new AttributeType();

		if (attributeName.compareTo("ADDLINEEND") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 2;
			}

		} else if (attributeName.compareTo("ADDOFFSET") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 2;
			}

		} else if (attributeName.compareTo("BACKCOLOR") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("BACKMIX") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("BOTTOM") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("CHAROFFSET") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("COPY") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 2;
			}

		} else if (attributeName.compareTo("CANUNDO") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 1;
			}

		} else if (attributeName.compareTo("CSRLINE") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("CSRPOS") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("CUT") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 2;
			}

		} else if (attributeName.compareTo("DELETE") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 2;
			}

		} else if (attributeName.compareTo("DRAGENABLE") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("DROPENABLE") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("ENABLED") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("FOCUS") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("FONTBOLD") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("FONTITALIC") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("FONTNAME") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("FONTSIZE") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("FONTSTRIKE") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("FONTUNDER") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("FORECOLOR") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("FOREMIX") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("HEIGHT") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("INSERTLINE") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 2;
			}

		} else if (attributeName.compareTo("INSERTTEXT") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 2;
			}

		} else if (attributeName.compareTo("LEFT") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("LINENUMBER") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("LINETEXT") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 1;
			}

		} else if (attributeName.compareTo("NBROFLINES") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 1;
			}

		} else if (attributeName.compareTo("PARENTNAME") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 1;
			}

		} else if (attributeName.compareTo("PARTNAME") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 1;
			}

		} else if (attributeName.compareTo("PARTTYPE") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 1;
			}

		} else if (attributeName.compareTo("PASTE") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 2;
			}

		} else if (attributeName.compareTo("READONLY") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("REFRESH") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 2;
			}

		} else if (attributeName.compareTo("SHOWTIPS") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 2;
			}

		} else if (attributeName.compareTo("TEXT") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("TEXTEND") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("TEXTLENGTH") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 1;
			}

		} else if (attributeName.compareTo("TEXTSELECT") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 1;
			}

		} else if (attributeName.compareTo("TEXTSTART") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("TEXTSTRING") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 1;
			}

		} else if (attributeName.compareTo("TIPTEXT") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 2;
			}

		} else if (attributeName.compareTo("TOP") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("TOPLINE") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("UNDO") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 2;
			}

		} else if (attributeName.compareTo("USERDATA") == 0) {
			attributeType.type = 3;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("VISIBLE") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("WIDTH") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else if (attributeName.compareTo("WORDWRAP") == 0) {
			attributeType.type = 2;
			if (accessType != null) {
				accessType.type = 3;
			}

		} else {
			oimRC.rc = 2;
		}

		return attributeType;
	}

	/**
	 * The control has no byte-array attributes, so this always returns null.
	 */
	public byte[] getByteArrayValue(String attributeName, OimRC oimRC) {
		return null;
	}

	/**
	 * Returns 0 for an unknown name, with rc set to 2. Positions are given 1-based, while the
	 * Swing calls use 0-based offsets.
	 */
	public int getIntValue(String attributeName, OimRC oimRC) {
		int i_ReturnValue = 0;

		if (attributeName.compareTo("BACKCOLOR") == 0) {
			i_ReturnValue = VColor.colorToIndex(_textArea.getBackground());
		}

		else if (attributeName.compareTo("BOTTOM") == 0) {
			i_ReturnValue = getY() + getHeight();
		}

		else if (attributeName.compareTo("CHAROFFSET") == 0) {
			i_ReturnValue = i_Offset;
		}

		else if (attributeName.compareTo("CSRPOS") == 0) {
			// The caret offset is 0-based, so a caret at the start of the text reports 1.
			i_ReturnValue = _textArea.getCaretPosition() + 1;
		}

		else if (attributeName.compareTo("CANUNDO") == 0) {
			i_ReturnValue = _undo.canUndo() ? 1 : 0;
		}

		else if (attributeName.compareTo("CSRLINE") == 0) {
			try {
				// getLineOfOffset gives a 0-based line index; a caret on the third line reports 3.
				i_ReturnValue = _textArea.getLineOfOffset(_textArea.getCaretPosition()) + 1;
			} catch (javax.swing.text.BadLocationException notExpected) {
				// The caret position is always a valid document offset
				i_ReturnValue = 0;
			}
		}

		else if (attributeName.compareTo("DRAGENABLE") == 0) {
			// Drag, drop, strike-through and underline always read 0, and their setters ignore any
			// value.
			i_ReturnValue = 0;
		}

		else if (attributeName.compareTo("DROPENABLE") == 0) {
			i_ReturnValue = 0;
		}

		else if (attributeName.compareTo("ENABLED") == 0) {
			// Reads the scroll pane's enabled state; the constructor and the setter keep the pane
			// and the text area in step.
			i_ReturnValue = this.isEnabled() ? 1 : 0;
		}

		else if (attributeName.compareTo("FOCUS") == 0) {
			i_ReturnValue = this._textArea.hasFocus() ? 1 : 0;
		}

		else if (attributeName.compareTo("FONTBOLD") == 0) {
			i_ReturnValue = this._textArea.getFont().isBold() ? 1 : 0;
		}

		else if (attributeName.compareTo("FONTITALIC") == 0) {
			i_ReturnValue = this._textArea.getFont().isItalic() ? 1 : 0;
		}

		else if (attributeName.compareTo("FONTSIZE") == 0) {
			i_ReturnValue = this._textArea.getFont().getSize();
		}

		else if (attributeName.compareTo("FONTSTRIKE") == 0) {
			i_ReturnValue = 0;
		}

		else if (attributeName.compareTo("FONTUNDER") == 0) {
			i_ReturnValue = 0;
		}

		else if (attributeName.compareTo("FORECOLOR") == 0) {
			i_ReturnValue = VColor.colorToIndex(_textArea.getForeground());
		}

		else if (attributeName.compareTo("HEIGHT") == 0) {
			i_ReturnValue = this.getHeight();
		}

		else if (attributeName.compareTo("LEFT") == 0) {
			i_ReturnValue = this.getX();
		}

		else if (attributeName.compareTo("LINENUMBER") == 0) {
			i_ReturnValue = i_LineNumber;
		}

		else if (attributeName.compareTo("NBROFLINES") == 0) {
			i_ReturnValue = _textArea.getLineCount();
		}

		else if (attributeName.compareTo("READONLY") == 0) {
			// Reports 1 when the text area is not editable, the opposite of isEditable.
			i_ReturnValue = _textArea.isEditable() ? 0 : 1;
		}

		else if (attributeName.compareTo("TEXTEND") == 0) {
			// getSelectedText is null when nothing is selected, and then 0 is reported. The
			// exclusive 0-based selection end equals the 1-based last selected character.
			// Selecting "bc" in "abcd" gives end 3 and, below, start 1+1=2.
			if (_textArea.getSelectedText() == null) {
				i_ReturnValue = 0;
			} else {
				i_ReturnValue = _textArea.getSelectionEnd();
			}
		}

		else if (attributeName.compareTo("TEXTLENGTH") == 0) {
			// Counts the document's characters, including line separators.
			i_ReturnValue = _textArea.getText().length();
		}

		else if (attributeName.compareTo("TEXTSTART") == 0) {
			if (_textArea.getSelectedText() == null) {
				i_ReturnValue = 0;
			} else {
				i_ReturnValue = _textArea.getSelectionStart() + 1;
			}
		}

		else if (attributeName.compareTo("TOP") == 0) {
			i_ReturnValue = this.getY();
		}

		else if (attributeName.compareTo("TOPLINE") == 0) {
			JScrollBar verticalScrollBar = getVerticalScrollBar();
			int i_LinePixels = (verticalScrollBar.getMaximum() - verticalScrollBar.getMinimum()) / _textArea.getLineCount();
			i_ReturnValue = (verticalScrollBar.getValue() - verticalScrollBar.getMinimum()) / i_LinePixels + 1;
		}

		else if (attributeName.compareTo("VISIBLE") == 0) {
			i_ReturnValue = this.isVisible() ? 1 : 0;
		}

		else if (attributeName.compareTo("WIDTH") == 0) {
			i_ReturnValue = this.getWidth();
		}

		else if (attributeName.compareTo("WORDWRAP") == 0) {
			// Reports 1 only when line wrap and word-style wrap are both on, which is how the
			// constructor and the WORDWRAP setter turn them on together.
			i_ReturnValue = 0;
			if (_textArea.getLineWrap()) {
				i_ReturnValue = _textArea.getWrapStyleWord() ? 1 : 0;
			}
		}
		// unknown attribute
		else {
			oimRC.rc = 2;
		}

		return i_ReturnValue;
	}

	/**
	 * A null result, such as TEXTSELECT with no selection or an unknown name, is returned as an
	 * empty string.
	 */
	public String getStringValue(String attributeName, OimRC oimRC) {
		String str_ReturnValue = null;

		if (attributeName.compareTo("BACKMIX") == 0) {
			str_ReturnValue = VColor.colorToString(_textArea.getBackground());
		}

		else if (attributeName.compareTo("FONTNAME") == 0) {
			str_ReturnValue = _textArea.getFont().getName();
		}

		else if (attributeName.compareTo("FOREMIX") == 0) {
			str_ReturnValue = VColor.colorToString(_textArea.getForeground());
		}

		else if (attributeName.compareTo("PARENTNAME") == 0) {
			str_ReturnValue = new String(part_Object.str_ParentName);
		}

		else if (attributeName.compareTo("PARTNAME") == 0) {
			str_ReturnValue = new String(part_Object.str_PartName);
		}

		else if (attributeName.compareTo("PARTTYPE") == 0) {
			str_ReturnValue = new String(part_Object.str_PartType);
		}

		else if (attributeName.compareTo("LINETEXT") == 0) {
			// Text of the line given by LINENUMBER (1-based)
			try {
				// getLineEndOffset includes the line's newline, so every line except the last
				// comes back with its line break. LINENUMBER 0 gives index -1, which throws, and
				// the result is empty text.
				int startOfDocument = _textArea.getLineStartOffset(i_LineNumber-1);
				int lenOfLine = _textArea.getLineEndOffset(i_LineNumber-1) - startOfDocument;
				str_ReturnValue = _textArea.getText(startOfDocument, lenOfLine);
			} catch (javax.swing.text.BadLocationException notExpected) {
				// invalid line number yields empty text
				str_ReturnValue = new String();
			}
		}

		else if (attributeName.compareTo("TEXT") == 0) {
			str_ReturnValue = _textArea.getText();
		}

		else if (attributeName.compareTo("TEXTSELECT") == 0) {
			str_ReturnValue = _textArea.getSelectedText();
		}

		else if (attributeName.compareTo("TEXTSTRING") == 0) {
			// The text with each line separator replaced by a single space;
			// a separator at the end of the text is dropped.
			str_ReturnValue = _textArea.getText().replace(System.getProperty("line.separator"), "\n"); //$NON-NLS-1$
			// Each pass replaces the first remaining "\n" and searches again from the start. For
			// "ab\ncd\n" the first break at 2 becomes a space, giving "ab cd\n". The next break at
			// 5 is not before length 6 minus 1, so it is cut off, leaving "ab cd".
			String str_Eol = "\n"; //$NON-NLS-1$
			int i = str_ReturnValue.indexOf(str_Eol);
			while (i != -1) {
				if (i < str_ReturnValue.length()-str_Eol.length()) {
					str_ReturnValue = str_ReturnValue.substring(0, i) + " " + str_ReturnValue.substring(i + str_Eol.length());
				} else {
					// separator at end of document, no extra space added
					str_ReturnValue = str_ReturnValue.substring(0, i);
				}
				i = str_ReturnValue.indexOf(str_Eol);
			}
		}

		else if (attributeName.compareTo("USERDATA") == 0) {
			// Returns the stored reference; the setter already made a copy.
			str_ReturnValue = str_UserData;
		}

		else {
			oimRC.rc = 2;
		}

		if (str_ReturnValue == null) {
			str_ReturnValue = new String("");
		}

		return str_ReturnValue;
	}

	/**
	 * Relies on keyPressed having run first for the same keystroke, so input method text that
	 * arrives with Alt or Control held is consumed.
	 */
	public void inputMethodTextChanged(InputMethodEvent event) {
		if (b_ValidKey == false) {
			// the last key pressed was invalid, so drop the input method text
			event.consume();
		}
	}

	/**
	 * Text inserted by the user or by setters such as TEXT, INSERTTEXT and ADDLINEEND all reach
	 * here when the listener is attached.
	 */
	public void insertUpdate(DocumentEvent event) {
		DNullEvent nullEvent = new DNullEvent();
		part_Object.processVEvent("CHANGE", nullEvent); //$NON-NLS-1$
	}

	public boolean isDNotebookPage() {
		return false;
	}

	public boolean isFieldExit() {
		return false;
	}

	public void keyPressed(KeyEvent event) {
		// keys pressed with Alt or Control are treated as invalid
		// for inputMethodTextChanged
		b_ValidKey = true;
		// The flag is reset on every key press, so one plain key clears an earlier invalid state.
		if (event.isAltDown() || event.isControlDown()) {
			b_ValidKey = false;
		}

	}

	public void keyReleased(KeyEvent event) {

	}

	public void keyTyped(KeyEvent event) {

	}

	public void removeUpdate(DocumentEvent e) {
		DNullEvent nullEvent = new DNullEvent();
		part_Object.processVEvent("CHANGE", nullEvent); //$NON-NLS-1$
	}

	public void setButtonGroup(ButtonGroup aButtonGroup) {

	}

	public void setByteArrayValue(String attributeName, byte[] byteArrayValue, OimRC oimRC) {

	}

	/**
	 * Acts only when the part asked for the default font. getParent is called without a check, so
	 * the control must already be inside a container.
	 */
	public void setFontToDefault() {
		if (b_InheritFont) {
			_textArea.setFont(getParent().getFont());
		}
	}

	/**
	 * Sets rc 2 for an unknown name. Action names such as COPY, CUT, PASTE and DELETE act only on
	 * value 1, and other values are ignored without an error code.
	 */
	public void setIntValue(String attributeName, int intValue, OimRC oimRC) {

		if (attributeName.compareTo("BACKCOLOR") == 0) {

			// color index 0 - 15
			if ((intValue >= 0) && (intValue <= 15)) {
				// Maps the index through VColor; values outside 0 to 15 leave the color unchanged
				// and set rc 39.
				_textArea.setBackground(VColor.colorFromIndex(intValue));
				_textArea.repaint();
			} else {
				oimRC.rc = 39;
			}

		}

		else if (attributeName.compareTo("BOTTOM") == 0) {

			Dimension d = this.getSize();
			Point p = this.getLocation();
			// Moves the control so its bottom edge lands on the value and keeps its height; a
			// height of 50 with BOTTOM 300 gives y 250.
			p.y = intValue - d.height;
			boolean isVisible = this.isVisible();
			if (isVisible) {
				this.setVisible(false);
			}
			this.setLocation(p);
			if (isVisible) {
				this.setVisible(true);
			}

			this.repaint();

			_textArea.repaint();

		}

		else if (attributeName.compareTo("CHAROFFSET") == 0) {

			// 1-based offset used by ADDOFFSET
			i_Offset = intValue;

		}

		else if (attributeName.compareTo("COPY") == 0) {
			if (intValue == 1) {
				_textArea.copy();
			}
		}

		else if (attributeName.compareTo("CUT") == 0) {
			if (intValue == 1) {
				_textArea.cut();
			}
		}

		else if (attributeName.compareTo("CSRLINE") == 0) {
			// moves the caret to the start of the given 1-based line
			try {
				int lineOffset = intValue;

				if (lineOffset > 0) {
					lineOffset--;
				}
				_textArea.setCaretPosition(_textArea.getLineStartOffset(lineOffset));
			} catch (javax.swing.text.BadLocationException ble) {
				// invalid line number is ignored
			}
		}

		else if (attributeName.compareTo("CSRPOS") == 0) {
			// 1-based caret position in the document
			int i_ToPosition = intValue;

			// 0 and 1 both put the caret before the first character.
			if (i_ToPosition > 0) {
				i_ToPosition--;
			}
			_textArea.setCaretPosition(i_ToPosition);
		}
		else if (attributeName.compareTo("DELETE") == 0) {
			// deletes the selected text
			if (intValue == 1) {
				// Replacing the selection with an empty string removes it; with no selection
				// nothing changes.
				_textArea.replaceSelection(new String(""));
			}
		}

		else if ((attributeName.compareTo("DRAGENABLE") == 0) || (attributeName.compareTo("DROPENABLE") == 0)) {
			// DRAGENABLE and DROPENABLE are not supported
		}

		else if (attributeName.compareTo("ENABLED") == 0) {
			// Only 1 enables; any other value disables both the pane and the text area.
			this.setEnabled(intValue == 1 ? true : false);
			_textArea.setEnabled(intValue == 1 ? true : false);
		}

		else if (attributeName.compareTo("FOCUS") == 0) {

			if (intValue == 1) {
				_textArea.requestFocus();
				// If focus is not granted at once, the text area is stored as the component's
				// pending focus target; any value other than 1 sets rc 39.
				if ((_textArea.hasFocus()) == false) {
					part_Object.v_Component._focus = _textArea;
				}
			} else {
				oimRC.rc = 39;
			}

		}

		else if ((attributeName.compareTo("FONTBOLD") == 0) || (attributeName.compareTo("FONTITALIC") == 0)) {

			// Turns one style bit on or off and keeps the other. With Font.BOLD 1 and Font.ITALIC
			// 2, a bold italic style of 3 with FONTBOLD 0 becomes 3 & ~1 = 2, italic only.
			int Style;
			Font f = _textArea.getFont();
			Style = f.getStyle();

			if (attributeName.compareTo("FONTBOLD") == 0) {
				if (intValue == 0) {
					Style = Style & (~Font.BOLD);
				} else {
					Style = Style | Font.BOLD;
				}
			} else {
				if (intValue == 0) {
					Style = Style & (~Font.ITALIC);
				} else {
					Style = Style | Font.ITALIC;
				}
			}

			Font font = new Font(f.getName(), Style, f.getSize());
			_textArea.setFont(font);
			_textArea.repaint();

		}

		else if (attributeName.compareTo("FONTSIZE") == 0) {

			Font f = _textArea.getFont();
			// Keeps the current name and style and changes only the point size.
			Font font = new Font(f.getName(), f.getStyle(), intValue);
			_textArea.setFont(font);
			_textArea.repaint();

		}

		else if ((attributeName.compareTo("FONTSTRIKE") == 0) || (attributeName.compareTo("FONTUNDER") == 0)) {
			// FONTSTRIKE and FONTUNDER are not supported
		}

		else if (attributeName.compareTo("FORECOLOR") == 0) {
			if ((intValue >= 0) && (intValue <= 15)) {
				_textArea.setForeground(VColor.colorFromIndex(intValue));
				_textArea.repaint();
			} else {
				oimRC.rc = 39;
			}
		}

		else if (attributeName.compareTo("HEIGHT") == 0) {

			// Changes only the height and keeps the width; negative values set rc 39. revalidate
			// lays the pane out again at the new size.
			if (intValue >= 0) {
				Dimension d = this.getSize();
				d.height = intValue;
				boolean isVisible = this
						.isVisible();
				if (isVisible) {
					this.setVisible(false);
				}

				this.setSize(d);
				if (isVisible) {
					this.setVisible(true);
				}
				_textArea.repaint();
				this.revalidate();
			} else {
				oimRC.rc = 39;
			}

		}
		else if (attributeName.compareTo("LEFT") == 0) {
			// Changes only the x position; like TOP and BOTTOM, the control is hidden during the
			// move if it was visible.
			Point p = this.getLocation();
			p.x = intValue;
			boolean isVisible = this.isVisible();
			if (isVisible) {
				this.setVisible(false);
			}

			this.setLocation(p);
			if (isVisible) {
				this.setVisible(true);
			}
			this.repaint();
			_textArea.repaint();
		} else if (attributeName.compareTo("LINENUMBER") == 0) {
			// line used by LINETEXT and INSERTLINE
			this.i_LineNumber = intValue;
		}

		else if (attributeName.compareTo("PASTE") == 0) {
			if (intValue == 1) {
				_textArea.paste();
			}

		}

		else if (attributeName.compareTo("READONLY") == 0) {
			// 1 makes the text read-only; any other value makes it editable.
			_textArea.setEditable((intValue == 1) ? false : true);
		}

		else if (attributeName.compareTo("REFRESH") == 0) {
			if (intValue == 1) {
				// Repaints the visible part at once instead of queuing a repaint.
				this.paintImmediately(this.getVisibleRect());
			}

		}

		else if (attributeName.compareTo("SHOWTIPS") == 0) {

			// Only 0 and 1 are accepted; they register or unregister both the pane and the text
			// area with the shared tool tip manager.
			if (intValue == 1) {
				showToolTips(true);
			} else if (intValue == 0) {
				showToolTips(false);
			} else {
				oimRC.rc = 39;
			}

		}

		else if ((attributeName.compareTo("TEXTEND") == 0) || (attributeName.compareTo("TEXTSTART") == 0)) {
			// selection bounds are 1-based
			if (attributeName.compareTo("TEXTEND") == 0) {
				i_TextEnd = intValue;
			} else {
				i_TextStart = intValue;
			}

			// Each call changes one bound and selects only when end is not before start. In
			// "abcd", TEXTSTART 2 then TEXTEND 3 puts the caret at offset 1 and extends it to 3,
			// selecting "bc". An end past the text is clamped to the document length.
			if (i_TextEnd >= i_TextStart) {
				_textArea.setCaretPosition(i_TextStart - 1);
				_textArea.moveCaretPosition(Math.min(i_TextEnd, _textArea.getDocument().getLength()));
			}

		}

		else if (attributeName.compareTo("TOP") == 0) {

			Point p = this.getLocation();
			p.y = intValue;
			boolean isVisible = this.isVisible();
			if (isVisible) {
				this.setVisible(false);
			}
			this.setLocation(p);
			if (isVisible) {
				this.setVisible(true);
			}

			this.repaint();

			_textArea.repaint();

		}

		else if (attributeName.compareTo("TOPLINE") == 0) {
			// scrolls so that the given 1-based line is at the top
			JScrollBar verticalScrollBar = getVerticalScrollBar();
			int i_LinePixels = (verticalScrollBar.getMaximum() - verticalScrollBar.getMinimum()) / _textArea.getLineCount();
			if ((intValue != 0) && (intValue<=_textArea.getLineCount()) ) {  
			  // scrollable height of scroll bar is quantized by the number of lines
				verticalScrollBar.setValue(((intValue - 1) * i_LinePixels) - verticalScrollBar.getMinimum());
			} else {
				verticalScrollBar.setValue(verticalScrollBar.getMaximum());
			}

		}

		else if (attributeName.compareTo("UNDO") == 0) {
			// The int value is not checked; any call undoes the latest recorded edit, and with
			// nothing to undo the call does nothing.
			try {
				this._undo.undo();
			}
			catch(javax.swing.undo.CannotUndoException ce) {
				//do nothing.
			}
		}

		else if (attributeName.compareTo("VISIBLE") == 0) {
			// Any positive value shows the control; 0 or a negative value hides it.
			this.setVisible(intValue > 0 ? true : false);

		}

		else if (attributeName.compareTo("WIDTH") == 0) {
			if (intValue >= 0) {
				Dimension d = this.getSize();
				d.width = intValue;
				boolean isVisible = this.isVisible();
				if (isVisible) {
					this.setVisible(false);
				}

				this.setSize(d);
				if (isVisible) {
					this.setVisible(true);
				}
				_textArea.repaint();
				this.revalidate();
			} else {
				oimRC.rc = 39;
			}
		}

		else if (attributeName.compareTo("WORDWRAP") == 0) {
			// Sets both flags from the same test, so the WORDWRAP getter reads 1 exactly when 1
			// was last set.
			_textArea.setLineWrap(intValue == 1);
			_textArea.setWrapStyleWord(intValue == 1);
		}
		else {
			oimRC.rc = 2;
		}

	}

	public void setPageContent(Component aContent) {

	}

	/**
	 * Sets rc 2 for an unknown name. Text changes made here are recorded by the undo manager like
	 * user edits.
	 */
	public void setStringValue(String attributeName, String stringValue, OimRC oimRC) {

		if (attributeName.compareTo("ADDLINEEND") == 0) {
			// appends the text on a new line if any text is present
			if (_textArea.getText().length() > 0) {
				_textArea.append(System.getProperty("line.separator") + stringValue);
			} else {
				_textArea.setText(stringValue);
			}
			paintImmediately(this.getVisibleRect());

		}

		else if (attributeName.compareTo("ADDOFFSET") == 0) {
			// inserts the text at the 1-based CHAROFFSET
			_textArea.insert(stringValue, i_Offset - 1);
			paintImmediately(this.getVisibleRect());

		}
		else if (attributeName.compareTo("BACKMIX") == 0) {
			// The text is turned into a color by VColor, the reverse of what the BACKMIX getter
			// returns.
			_textArea.setBackground(VColor.colorFromString(stringValue));
			_textArea.repaint();

		} else if (attributeName.compareTo("FONTNAME") == 0) {
			Font f = _textArea.getFont();
			// Keeps the current bold, italic and size and changes only the family, through the
			// same translator the constructor uses.
			Font font = FontTranslator.getFont(stringValue, f.isBold(), f.isItalic(), f.getSize());

			_textArea.setFont(font);
			_textArea.repaint();

		}

		else if (attributeName.compareTo("FOREMIX") == 0) {
			_textArea.setForeground(VColor.colorFromString(stringValue));
			_textArea.repaint();
		}

		else if (attributeName.compareTo("INSERTLINE") == 0) {
			// inserts the text as a line before the line given by LINENUMBER
			try {
				// Inserting at the start of the LINENUMBER line pushes that line down, so the new
				// text becomes that line. A line number outside the text throws, and the call is
				// then ignored.
				_textArea.insert(stringValue + System.getProperty("line.separator"), _textArea
						.getLineStartOffset(i_LineNumber-1));
				paintImmediately(this.getVisibleRect());
			} catch (javax.swing.text.BadLocationException ble) {
				// invalid line number is ignored
			}
		}

		else if (attributeName.compareTo("INSERTTEXT") == 0) {
			// inserts the text at the caret and moves the caret after it
			int csrPos = _textArea.getCaretPosition();
			// The caret is moved past the inserted text; with the caret at 3, inserting "xy"
			// leaves it at 5.
			_textArea.insert(stringValue, csrPos);
			_textArea.setCaretPosition(csrPos + stringValue.length());
			paintImmediately(this.getVisibleRect());

		}

		else if (attributeName.compareTo("TEXT") == 0) {
			// Replaces the whole text. With the document listener attached, this raises CHANGE,
			// and the replacement is recorded for UNDO.
			_textArea.setText(stringValue);
			paintImmediately(this.getVisibleRect());

		}

		else if (attributeName.compareTo("TIPTEXT") == 0) {
			String str_Temp = new String(stringValue);
			// Uses the same "*" substitution as the constructor's tool tip.
			if (str_Temp.toUpperCase().indexOf("*") == 0) {
				str_Temp = part_Object.v_Component.getSubstitutionString(str_Temp);
			}
			this.setToolTipText(str_Temp);
			_textArea.setToolTipText(str_Temp);

		}

		else if (attributeName.compareTo("USERDATA") == 0) {
			// A copy is stored, so the caller's string is not shared.
			this.str_UserData = new String(stringValue);
		} else {
			oimRC.rc = 2;
		}

	}

	public void setVoidValue(String attributeName, OimRC oimRC) {

	}

	/**
	 * Registering both components lets the tip show over the border and over the text alike.
	 */
	public void showToolTips(boolean b) {
		if (b) {
			ToolTipManager.sharedInstance().registerComponent(this);
			ToolTipManager.sharedInstance().registerComponent(_textArea);
		} else {
			ToolTipManager.sharedInstance().unregisterComponent(this);
			ToolTipManager.sharedInstance().unregisterComponent(_textArea);
		}
	}

	public void undoableEditHappened(UndoableEditEvent event) {
		// Every document edit lands here, including those made by the setters, so UNDO can revert
		// programmatic changes as well as typing.
		_undo.addEdit(event.getEdit());
	}
}
