/*
 * Shows one radio-button part as a Swing JRadioButton, taking its position, size, enabled state,
 * label, checked state, colors, font, tab-stop style, tooltip and context help from the part's
 * PCheckboxRadioButton settings in the constructor. After that the runtime reads and writes the
 * button through named attributes. getAttributeType reports which get/set pair serves a name and
 * whether it may be read, written or both, and the matching method then acts on the live
 * component. Unknown names set rc to 2 and rejected values set it to 39. User actions reach the
 * part as SELECT and ENTER events, and SELECTIDX needs setButtonGroup to have been called first.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.ToolTipManager;

/**
 * The button is its own ItemListener and KeyListener, so any programmatic change of the checked
 * state has to detach the item listener if it should not look like a user selection.
 */
public class DRadioButton extends JRadioButton implements IDControl, ItemListener, KeyListener
{
    /**
     * Created and attached only in the constructor, when the part has action links; null
     * otherwise.
     */
    private DMouseMotionListener d_MouseMotionListener = null;
    private DMouseListener       d_MouseListener       = null;

    /**
     * Supplies the settings read in the constructor and receives every processVEvent call; its
     * v_Component supplies substitution strings and the help set.
     */
    private PartObject part_Object        = null;
    /**
     * Recorded by setButtonGroup; while it is null, SELECTIDX reads as 0.
     */
    private ButtonGroup _ButtonGroup      = null;
    /**
     * Free text stored by set USERDATA and returned unchanged by get USERDATA; starts empty.
     */
    private String str_UserData           = new String();
    /**
     * Cleared in the constructor when the tab-stop style bit is absent; isFocusTraversable returns
     * it.
     */
    private boolean b_TabStop             = true;
    /**
     * Holds the label after substitution and removal of '&', so get LABEL returns the displayed
     * text rather than the raw input.
     */
    private String str_Label              = new String();
    /**
     * Copied from the part; decides whether get IOFIELD names CHECKEDTXT or returns an empty
     * string.
     */
    private boolean b_IOField             = false;

    // bitmaps for styles
    private static int Style_tabStop = 0x00010000;

    /**
     * Precondition: part_Object.ipc_Part must be a PCheckboxRadioButton, or the cast below throws
     * ClassCastException. Colors and font are only applied when the part does not ask for the
     * default, so a default part keeps the look-and-feel values.
     */
    public                          DRadioButton(PartObject part_Object)
    {
        this.part_Object = part_Object;
        PCheckboxRadioButton ipc_Part = (PCheckboxRadioButton)part_Object.ipc_Part;

        b_IOField = ipc_Part.b_IOField;
        
        // set the bounds
        if (ipc_Part.b_Visible == false)
        {
            setVisible(false);
        }
        // Origin and extent map directly to x, y, width and height in the parent's coordinates,
        // and they are applied even when the button starts hidden.
        setBounds(ipc_Part.i_OriginX, ipc_Part.i_OriginY,
                          ipc_Part.i_ExtentX, ipc_Part.i_ExtentY);

        // disable if necessary
        if (ipc_Part.b_Enabled == false)
        {
            setEnabled(false);
        }

        // set the label
        if (ipc_Part.str_Label != null && ipc_Part.str_Label.length() > 0)
        {
            // getRealLabel also sets the mnemonic as a side effect; a null or empty label leaves
            // str_Label empty and the button without text.
            str_Label = getRealLabel(ipc_Part.str_Label);
            setText(str_Label);
        }

        // set checked state
        setSelected(ipc_Part.b_Checked);        

        // set colors and font
        if (ipc_Part.b_DefaultBackColor == false)
        {
            // colorFromInt takes the stored color integer, unlike setIntValue, which takes an
            // index from 0 to 15 through colorFromIndex.
            setBackground(VColor.colorFromInt(ipc_Part.i_BackColor));
        }
        if (ipc_Part.b_DefaultForeColor == false)
        {
            setForeground(VColor.colorFromInt(ipc_Part.i_ForeColor));
        }
        if (ipc_Part.b_DefaultFont == false)
        {
            setFont(FontTranslator.getFont(ipc_Part.str_FontName, 
                                           ipc_Part.b_FontBold, ipc_Part.b_FontItalic, ipc_Part.i_FontSize));
        }
        else
        {
            // A null font makes the component use its parent's font.
            setFont(null);        // set to default
        }

        // check for tabstop
        if ((ipc_Part.i_Styles & Style_tabStop) == 0)
        {
            // A part whose style word lacks this bit is dropped from focus traversal by
            // isFocusTraversable.
            b_TabStop=false;
        }

        // if we have components to respond to events
        // then set up listeners for them
        if (ipc_Part.i_NumberOfActionLinks > 0)
        {
            // Mouse, key and item listeners are only wired when the part has at least one action
            // link; without links, user clicks and keys send no SELECT or ENTER event to the part.
            d_MouseMotionListener = new DMouseMotionListener(part_Object);
            addMouseMotionListener(d_MouseMotionListener);
            
            d_MouseListener = new DMouseListener(part_Object);
            addMouseListener(d_MouseListener);

            addKeyListener(this);
            addItemListener(this);
        }

        // set up the tooltip if necessary
        if (ipc_Part.str_ToolTip != null && ipc_Part.str_ToolTip.length() > 0)
        {
            String str_ToolTipText = new String(ipc_Part.str_ToolTip);
            // Only text whose first character is '*' goes through substitution; toUpperCase does
            // not change that test. For example, '*TIP1' is substituted, while 'Press *' is shown
            // as written.
            if (str_ToolTipText.toUpperCase().indexOf("*") == 0)     // Substitution String
            {
                str_ToolTipText = this.part_Object.v_Component.getSubstitutionString(str_ToolTipText);
            }
            setToolTipText(str_ToolTipText);
        }
        
        // Attach the context specific help
        if (this.part_Object.v_Component._hb != null)    // have a helpbroker
        {
        	// The help set is only attached when the part id, as decimal text, is a valid ID in
        	// the help set's local map; otherwise the button gets no context help.
        	HelpSet hs = (HelpSet) this.part_Object.v_Component._hs;
            if (hs.getLocalMap().isValidID(String.valueOf(ipc_Part.i_Id), hs))
            {
            	CSH.setHelpSet(this, (HelpSet)this.part_Object.v_Component._hs);
            	CSH.setHelpIDString(this, String.valueOf(ipc_Part.i_Id));
            }
        }
    }

    /**
     * @see IDControl#addPage(java.lang.Object)
     */
    public void    addPage(java.lang.Object o)
    {
    }
    /**
     * @see IDControl#getAttributeType(java.lang.String, com.ibm.varpg.guiruntime.engine.AccessType, com.ibm.varpg.guiruntime.engine.OimRC)
     */
    public AttributeType    getAttributeType(String partName,
                                               AccessType access,
                                               OimRC rc)
        {
            AttributeType type = new AttributeType();
            // Type 2 marks names served by getIntValue/setIntValue, 3 names served by the String
            // methods, and 4 names served by the byte-array methods. Access 1 marks names that
            // only the get methods answer, 2 names that only the set methods accept, and 3 names
            // that both handle. Names are matched exactly and case-sensitively through compareTo.
            if(partName.compareTo("BACKCOLOR") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("BACKMIX") == 0)
                {
                    type.type = 3;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("BOTTOM") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("CHECKED") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("CHECKEDTXT") == 0)
                {
                    // CHECKEDTXT is the only type 4 name and the one that IOFIELD reports for I/O
                    // fields.
                    type.type = 4;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("DATALENGTH") == 0)
                {
                    // DATALENGTH, DATATYPE and DECIMALS are read-only constants returned by
                    // getIntValue.
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 1;
                    }
                }
            else if(partName.compareTo("DATATYPE") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 1;
                    }
                }
            else if(partName.compareTo("DECIMALS") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 1;
                    }
                }
            else if(partName.compareTo("ENABLED") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("FOCUS") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("FONTBOLD") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("FONTITALIC") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("FONTNAME") == 0)
                {
                    type.type = 3;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("FONTSIZE") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("FONTSTRIKE") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("FONTUNDER") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("FORECOLOR") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("FOREMIX") == 0)
                {
                    type.type = 3;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("HEIGHT") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("HIGHLIGHT") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("IOFIELD") == 0)
                {
                    type.type = 3;
                    if (access != null)
                    {
                        access.type = 1;
                    }
                }
            else if(partName.compareTo("LABEL") == 0)
                {
                    type.type = 3;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("LEFT") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("MOUSEFOCUS") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("PARENTNAME") == 0)
                {
                    type.type = 3;
                    if (access != null)
                    {
                        access.type = 1;
                    }
                }
            else if(partName.compareTo("PARTNAME") == 0)
                {
                    type.type = 3;
                    if (access != null)
                    {
                        access.type = 1;
                    }
                }
            else if(partName.compareTo("PARTTYPE") == 0)
                {
                    type.type = 3;
                    if (access != null)
                    {
                        access.type = 1;
                    }
                }
            else if(partName.compareTo("REFRESH") == 0)
                {
                    // REFRESH and SHOWTIPS are write-only: getIntValue has no branch for them and
                    // would return 0 with rc 2.
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 2;
                    }
                }
            else if(partName.compareTo("SELECTIDX") == 0)
                {
                    // SELECTIDX is computed from the button group and cannot be set.
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 1;
                    }
                }
            else if(partName.compareTo("SHOWTIPS") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 2;
                    }
                }
            else if(partName.compareTo("TIPTEXT") == 0)
                {
                    // TIPTEXT is write-only: getStringValue has no branch for it.
                    type.type = 3;
                    if (access != null)
                    {
                        access.type = 2;
                    }
                }
            else if(partName.compareTo("TOP") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("USERDATA") == 0)
                {
                    type.type = 3;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("VISIBLE") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else if(partName.compareTo("WIDTH") == 0)
                {
                    type.type = 2;
                    if (access != null)
                    {
                        access.type = 3;
                    }
                }
            else
                {
                    // An unknown name leaves type and access untouched and only flags rc 2.
                    rc.rc = 2;
                }
            
            return type;
        }
    /**
     * @see IDControl#getByteArrayValue(java.lang.String, com.ibm.varpg.guiruntime.engine.OimRC)
     */
    public byte[]    getByteArrayValue(String partName,
                                         OimRC rc)
        {
            byte[] val=null;

            // CHECKEDTXT encodes the checked state as the single character '1' or '0', converted
            // to bytes with the platform default charset.
            if(partName.compareTo("CHECKEDTXT") == 0)
                {
                    String str = new String("0");
                    
                    if (isSelected())
                    {
                        str = new String("1");
                    }
                    
                    val = str.getBytes();
                }
            else
                {
                    // Any other name returns null with rc 2.
                    rc.rc = 2;
                }
            return val;
        }
    /**
     * @see IDControl#getIntValue(java.lang.String, com.ibm.varpg.guiruntime.engine.OimRC)
     */
    public int    getIntValue(String partName,
                                  OimRC rc)
        {
            // Unknown names return 0 with rc 2, so callers must check rc to tell a real 0 from an
            // error.
            int val=0;

            if(partName.compareTo("BACKCOLOR") == 0)
                {
                    // colorToIndex maps the current color back to the index form that setIntValue
                    // accepts for BACKCOLOR.
                    val = VColor.colorToIndex(getBackground());
                }
            else if(partName.compareTo("BOTTOM") == 0)
                {
                    // Example: a button at y 40 with height 20 reports BOTTOM 60.
                    val = getY()+getHeight();
                }
            else if(partName.compareTo("CHECKED") == 0)
                {
                    val = isSelected() ? 1 : 0;
                }
            else if(partName.compareTo("DATALENGTH") == 0)
                {
                    // DATALENGTH 1, DATATYPE 1 and DECIMALS 0 are fixed and do not depend on the
                    // button's state.
                    val = 1;
                }
            else if(partName.compareTo("DATATYPE") == 0)
                {
                    val = 1;
                }
            else if(partName.compareTo("DECIMALS") == 0)
                {
                    val = 0;
                }
            else if(partName.compareTo("ENABLED") == 0)
                {
                    val = isEnabled() ? 1 : 0;
                }
            else if(partName.compareTo("FOCUS") == 0)
                {
                    val = hasFocus() ? 1 : 0;
                }
            else if(partName.compareTo("FONTBOLD") == 0)
                {
                    // Reads the style bits of the current font; FONTBOLD and FONTITALIC in
                    // setIntValue change those same bits.
                    val = getFont().isBold() ? 1 : 0;
                }
            else if(partName.compareTo("FONTITALIC") == 0)
                {
                    val = getFont().isItalic() ? 1 : 0;
                }
            else if(partName.compareTo("FONTSIZE") == 0)
                {
                    val = getFont().getSize();
                }
            else if(partName.compareTo("FONTSTRIKE") == 0)
                {
                    // Strike-through fonts are not supported
                    val = 0;          // false
                }
            else if(partName.compareTo("FONTUNDER") == 0)
                {
                    // Underlined fonts are not supported
                    val = 0;          // false
                }
            else if(partName.compareTo("FORECOLOR") == 0)
                {
                    val = VColor.colorToIndex(getForeground());
                }
            else if(partName.compareTo("HEIGHT") == 0)
                {
                    val = getHeight();
                }
            else if(partName.compareTo("HIGHLIGHT") == 0)
                {
                    // Always reported as off, and setIntValue ignores HIGHLIGHT.
                    val = 0;          // false
                }
            else if(partName.compareTo("LEFT") == 0)
                {
                    val = getX();
                }
            else if(partName.compareTo("MOUSEFOCUS") == 0)
                {
                    // No way to tell if mouse hovers over this
                    // without having a mouselistener attached
                    val = 0;           // false
                }
            else if(partName.compareTo("SELECTIDX") == 0)
                {
                    // Returns the 1-based position of whichever button in the group is selected,
                    // in the group's enumeration order, not the position of this button. The
                    // result is 0 when no member is selected. Example: with three buttons and the
                    // second one selected, every button in the group reports 2.
                    if (_ButtonGroup != null)
                    {
                        int i_Counter = 0;
                        Enumeration elements = _ButtonGroup.getElements();
                        while (elements.hasMoreElements())
                        {
                            i_Counter++;
                            // Every group member must be a JRadioButton, or this cast throws
                            // ClassCastException.
                            if (((JRadioButton)elements.nextElement()).isSelected())
                            {
                                val = i_Counter;
                                break;
                            }
                        }
                    }
                    else
                    {
                        val = 0;      // Button is not in a group
                    }
                }
            else if(partName.compareTo("TOP") == 0)
                {
                    val = getY();
                }
            else if(partName.compareTo("VISIBLE") == 0)
                {
                    val = isVisible() ? 1 : 0;
                }
            else if(partName.compareTo("WIDTH") == 0)
                {
                    val = getWidth();
                }
            else
                {
                    rc.rc = 2;
                }
            return val;
        }
    /**
     * Resolves the substitution string and strips the '&' mnemonic marker,
     * setting the following character as mnemonic.
     */
    public String    getRealLabel(String str_Label)
    {
        // Every label goes through getSubstitutionString, not only text starting with '*' as
        // tooltips do. Only the first '&' is removed, and the character after it becomes the
        // mnemonic: '&Yes' gives mnemonic 'Y' and label 'Yes', and 'A&&B' gives mnemonic '&' and
        // label 'A&B'.
        String str_ReturnValue = part_Object.v_Component.getSubstitutionString(str_Label);
        StringBuffer buff = new StringBuffer(str_ReturnValue);

        int i_IndexOfAmp;
        if ((i_IndexOfAmp = str_ReturnValue.indexOf('&')) != -1)
        {
            // A trailing '&' has no following character, so it is removed without setting a
            // mnemonic: 'Go&' becomes 'Go'.
            if (str_ReturnValue.length() > i_IndexOfAmp+1)
            {
                setMnemonic(str_ReturnValue.charAt(i_IndexOfAmp + 1));
            }
            buff.deleteCharAt(i_IndexOfAmp);
        }
        return buff.toString();
    }
    /**
     * @see IDControl#getStringValue(java.lang.String, com.ibm.varpg.guiruntime.engine.OimRC)
     */
    public String    getStringValue(String partName,
                                      OimRC rc)
        {
            // Unknown names return null with rc 2; PARENTNAME, PARTNAME and PARTTYPE return copies
            // of the part's name fields.
            String val=null;

            if(partName.compareTo("BACKMIX") == 0)
                {
                    val = VColor.colorToString(getBackground());
                }
            else if(partName.compareTo("FONTNAME") == 0)
                {
                    val = getFont().getName();
                }
            else if(partName.compareTo("FOREMIX") == 0)
                {
                    val = VColor.colorToString(getForeground());
                }
            else if(partName.compareTo("IOFIELD") == 0)
                {
                    // An I/O field names CHECKEDTXT, the byte-array attribute that carries the
                    // checked state as '0' or '1'.
                    if (b_IOField)
                    {
                        val = new String("CHECKEDTXT");
                    }
                    else
                    {
                        val = new String("");
                    }
                }
            else if(partName.compareTo("LABEL") == 0)
                {
                    // Returns the processed label, after substitution and without the '&', not the
                    // text originally supplied.
                    val = str_Label;
                }
            else if(partName.compareTo("PARENTNAME") == 0)
                {
                    val = new String(part_Object.str_ParentName);
                }
            else if(partName.compareTo("PARTNAME") == 0)
                {
                    val = new String(part_Object.str_PartName);
                }
            else if(partName.compareTo("PARTTYPE") == 0)
                {
                    val = new String(part_Object.str_PartType);
                }
            else if(partName.compareTo("USERDATA") == 0)
                {
                    val = str_UserData;
                }
            else
                {
                    rc.rc = 2;
                }
            return val;
        }
    /**
     * @return true or false
     */
    public boolean    isDNotebookPage()
    {
        return false;
    }
    /**
     * @return true or false
     */
    public boolean isFieldExit()
    {
        // RadioButtons don't support EDITMASKs, so they could never
        // cause a fieldexit to occur
        return false;
    }
    /**
     * Overrides the Component method so that the tab-stop style bit read in the constructor
     * decides whether keyboard focus traversal stops at this button.
     */
    public boolean isFocusTraversable()
    {
        if (b_TabStop)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    public void itemStateChanged(ItemEvent event)
    {
        // Only the change to selected fires SELECT; when another button in the group is chosen,
        // this one sends nothing for being deselected. The CHECKED and CHECKEDTXT setters detach
        // this listener first, so their changes send no SELECT.
        if (event.getStateChange() == ItemEvent.SELECTED)
        {
            DNullEvent d_NullEvent = new DNullEvent();
            part_Object.processVEvent("SELECT", d_NullEvent);
        }
    }
    /**
     * @param event the key event
     */
    public void keyPressed(KeyEvent event)
    {
        // Only Enter fires ENTER. The event is not consumed, so the component's normal key
        // handling still runs.
        if (event.getKeyCode() == KeyEvent.VK_ENTER)
        {
            DNullEvent d_NullEvent = new DNullEvent();
            part_Object.processVEvent("ENTER", d_NullEvent);
        }
    }
    /**
     * @param event the key event
     */
    public void keyReleased(KeyEvent event)
    {
    }
    /**
     * @param event the key event
     */
    public void keyTyped(KeyEvent event)
    {
    }
    /**
     * @param group the button group
     */
    public void setButtonGroup(ButtonGroup group)
    {
        // Only records the reference for SELECTIDX; it does not add this button to the group.
        _ButtonGroup = group;
    }
    /**
     * @see IDControl#setByteArrayValue(java.lang.String, byte[], com.ibm.varpg.guiruntime.engine.OimRC)
     */
    public void    setByteArrayValue(String partName,
                                        byte[] value,
                                        OimRC rc)
        {
            if(partName.compareTo("CHECKEDTXT") == 0)
                {
                    // new String(value) decodes with the platform default charset. Only exactly
                    // '1' selects, so '0', an empty array, ' 1' or any other text clears the
                    // button.
                    String str_CheckedTxt = new String(value);

                    // Detaching the item listener keeps this programmatic change from firing
                    // SELECT through itemStateChanged.
                    removeItemListener(this);

                    if (str_CheckedTxt.compareTo("1") == 0)
                    {
                        setSelected(true);
                    }
                    else
                    {
                        setSelected(false);
                    }

                    addItemListener(this);
                }
            else
                {
                    rc.rc = 2;
                }
        }
    /**
     * Set Font to parts default font
     */
    public void    setFontToDefault() {}
    /**
     * @see IDControl#setIntValue(java.lang.String, int, com.ibm.varpg.guiruntime.engine.OimRC)
     */
    public void    setIntValue(String partName,
                                int value,
                                OimRC rc)
        {
            // Each branch validates its own value: rc 39 marks a rejected value and leaves the
            // component unchanged, and rc 2 marks an unknown name.
            if(partName.compareTo("BACKCOLOR") == 0)
                {
                    // Color indexes run from 0 to 15 inclusive, so 16 or -1 is rejected with rc
                    // 39.
                    if (value < 0 || value > 15)
                    {
                        rc.rc = 39;
                    }
                    else
                    {
                        setBackground(VColor.colorFromIndex(value));
                        repaint();
                    }
                }
            else if(partName.compareTo("BOTTOM") == 0)
                {
                    // BOTTOM moves the button and keeps its height: with height 20, BOTTOM 100
                    // puts the top at y 80.
                    Dimension d = getSize();
                    Point p = getLocation();
                    p.y = value - d.height;
                    // A visible button is hidden while it moves and then shown again, while a
                    // hidden one stays hidden; LEFT, TOP, HEIGHT and WIDTH follow the same
                    // pattern.
                    boolean b_Visible = isVisible();
                    if (b_Visible)
                    {
                        setVisible(false);
                    }
                    setLocation(p);
                    if (b_Visible)
                    {
                        setVisible(true);
                    }
                }
            else if(partName.compareTo("CHECKED") == 0)
                {
                    removeItemListener(this);
                    // Only the value 1 selects; 0, 2 and -1 all clear the button, and the listener
                    // is detached so no SELECT fires.
                    setSelected(value == 1 ? true : false);
                    addItemListener(this);
                }
            else if(partName.compareTo("ENABLED") == 0)
                {
                    // Any positive value enables, so 2 enables and both 0 and -1 disable; VISIBLE
                    // uses the same rule.
                    setEnabled(value > 0 ? true : false);
                }
            else if(partName.compareTo("FOCUS") == 0)
                {
                    // Focus can only be requested, not removed: any value other than 1 gives rc
                    // 39.
                    if (value == 1)
                    {
                        requestFocus();
                    }
                    else
                    {
                        rc.rc = 39;
                    }
                }
            else if(partName.compareTo("FONTBOLD") == 0 ||
                    partName.compareTo("FONTITALIC") == 0)
                {
                    // Bold and italic are separate bits of the style. For a BOLD|ITALIC font,
                    // FONTBOLD 0 leaves ITALIC, and any nonzero value sets the bit.
                    Font font = getFont();
                    int i_FontStyle = font.getStyle();
                    if (partName.compareTo("FONTBOLD") == 0)
                    {
                        if (value == 0)
                        {
                            i_FontStyle = i_FontStyle & (~Font.BOLD);
                        }
                        else
                        {
                            i_FontStyle = i_FontStyle | Font.BOLD;
                        }
                    }
                    else
                    {
                        if (value == 0)
                        {
                            i_FontStyle = i_FontStyle & (~Font.ITALIC);
                        }
                        else
                        {
                            i_FontStyle = i_FontStyle | Font.ITALIC;
                        }
                    }

                    // A new Font is built with the same name and size because Font objects cannot
                    // be changed in place.
                    setFont(new Font(font.getName(), i_FontStyle, font.getSize()));
                    repaint();
                }
            else if(partName.compareTo("FONTSIZE") == 0)
                {
                    Font font = getFont();
 
                    // The value goes straight to the Font constructor as the point size, keeping
                    // the current name and style.
                    setFont(new Font(font.getName(), font.getStyle(), value));
                    repaint();
                }
            else if(partName.compareTo("FONTSTRIKE") == 0 ||
                    partName.compareTo("FONTUNDER") == 0)
                {
                    // Underline and strike-through are not supported,
                    // so these attributes are ignored
                }
            else if(partName.compareTo("FORECOLOR") == 0)
                {
                    if (value < 0 || value > 15)
                    {
                        rc.rc = 39;
                    }
                    else
                    {
                        setForeground(VColor.colorFromIndex(value));
                        repaint();
                    }
                }
            else if(partName.compareTo("HEIGHT") == 0)
                {
                    // Negative heights are rejected with rc 39; 0 is accepted.
                    if (value < 0)
                    {
                        rc.rc = 39;
                    }
                    else
                    {
                        // Only the height changes; the width is kept from the current size.
                        Dimension d = getSize();
                        d.height = value;
                        boolean b_Visible = isVisible();
                        if (b_Visible)
                        {
                            setVisible(false);
                        }
                        setSize(d);
                        if (b_Visible)
                        {
                            setVisible(true);
                        }
                    }
                }
            else if(partName.compareTo("HIGHLIGHT") == 0)
                {
                    // Button's are getting highlighted automatically
                }
            else if(partName.compareTo("LEFT") == 0)
                {
                    Point point = getLocation();
                    point.x = value;
                    boolean b_Visible = isVisible();
                    if (b_Visible)
                    {
                        setVisible(false);
                    }
                    setLocation(point);
                    if (b_Visible)
                    {
                        setVisible(true);
                    }
                }
            else if(partName.compareTo("MOUSEFOCUS") == 0)
                {
                    // No way to set the mouse focus on the button
                    // The focus is set to the last hit component automatically
                }
            else if(partName.compareTo("REFRESH") == 0)
                {
                    // Button refreshes at once when requested
                    if (value == 1)
                    {
                        // Only the value 1 repaints, synchronously and only over the visible area;
                        // other values are ignored and leave rc unchanged.
                        java.awt.Rectangle rect = getVisibleRect();
                        paintImmediately(rect);
                    }
                }
            else if(partName.compareTo("SHOWTIPS") == 0)
                {
                    // SHOWTIPS accepts only 0 or 1; 1 registers the button with the shared
                    // ToolTipManager, 0 unregisters it, and other values give rc 39.
                    if (value == 1)
                    {
                        showToolTips(true);
                    }
                    else if (value == 0)
                    {
                        showToolTips(false);
                    }
                    else
                    {
                        rc.rc = 39;
                    }
                }
            else if(partName.compareTo("TOP") == 0)
                {
                    Point point = getLocation();
                    point.y = value;
                    boolean b_Visible = isVisible();
                    if (b_Visible)
                    {
                        setVisible(false);
                    }
                    setLocation(point);
                    if (b_Visible)
                    {
                        setVisible(true);
                    }
                }
            else if(partName.compareTo("VISIBLE") == 0)
                {
                    setVisible( value > 0 ? true : false);
                }
            else if(partName.compareTo("WIDTH") == 0)
                {
                    if (value < 0)
                    {
                        rc.rc = 39;
                    }
                    else
                    {
                        // Same as HEIGHT, except that only the width changes and the height is
                        // kept.
                        Dimension d = getSize();
                        d.width = value;
                        boolean b_Visible = isVisible();
                        if (b_Visible)
                        {
                            setVisible(false);
                        }
                        setSize(d);
                        if (b_Visible)
                        {
                            setVisible(true);
                        }
                    }
                }
            else
                {
                    rc.rc = 2;
                }
        }
    /**
     * Set Page's content --- Swing Parts have none
     * 
     * @param component the page content
     */
    public void    setPageContent(Component component) {};
    /**
     * @see IDControl#setStringValue(java.lang.String, java.lang.String, com.ibm.varpg.guiruntime.engine.OimRC)
     */
    public void setStringValue(String partName,
                               String value,
                               OimRC rc)
    {
        // BACKMIX and FOREMIX set colors from text through VColor.colorFromString, whereas
        // BACKCOLOR and FORECOLOR in setIntValue take an index.
        if(partName.compareTo("BACKMIX") == 0)
            {
                setBackground(VColor.colorFromString(value));
                repaint();
            }
        else if(partName.compareTo("FONTNAME") == 0)
        {
            Font font = getFont();
            // Only the font family changes; bold, italic and size carry over from the current
            // font.
            setFont(FontTranslator.getFont(value, font.isBold(), font.isItalic(), font.getSize()));
               repaint();
        }
        else if(partName.compareTo("FOREMIX") == 0)
        {
            setForeground(VColor.colorFromString(value));
            repaint();
        }
        else if(partName.compareTo("LABEL") == 0)
        {
            // A null or empty value is ignored, leaving the current text and mnemonic in place;
            // otherwise the label gets the same substitution and '&' handling as in the
            // constructor.
            if (value != null && value.length() > 0)
            {
                str_Label = getRealLabel(value);
                setText(str_Label);
            }
        }
        else if(partName.compareTo("TIPTEXT") == 0)
        {
            // Uses the same '*' substitution rule as the constructor.
            String str_ToolTipText = new String(value);
            if (str_ToolTipText.toUpperCase().indexOf("*") == 0)     // Substitution String
            {
                str_ToolTipText = part_Object.v_Component.getSubstitutionString(str_ToolTipText);
            }
            setToolTipText(str_ToolTipText);
        }
        else if(partName.compareTo("USERDATA") == 0)
        {
            // Stored as a copy without being checked or interpreted.
            str_UserData = new String(value);
        }
        else
        {
            rc.rc = 2;
        }
    }
    /**
     * @see IDControl#setVoidValue(java.lang.String, com.ibm.varpg.guiruntime.engine.OimRC)
     */
    public void setVoidValue(String partName,
                             OimRC rc)
    {
    }
    /**
     * JComponent.setToolTipText with non-null text also registers the component, so a later
     * TIPTEXT turns tips back on after SHOWTIPS 0.
     */
    public void showToolTips(boolean b_ShowToolTips)
    {
        if (b_ShowToolTips)
        {
            ToolTipManager.sharedInstance().registerComponent(this);
        }
        else
        {
            ToolTipManager.sharedInstance().unregisterComponent(this);
        }
    }
}
