/*
 * Builds and shows a modal Swing option dialog for a runtime message, then reports which button
 * was chosen. The constructor does all the work in a fixed order. It substitutes variables into
 * the text, turns each " \n " marker into a real line break while measuring the widest line, and
 * optionally prefixes the message id. It then sizes a read-only text area to that width, maps the
 * message type to a Swing icon type, and builds parallel lists of button labels and codes from the
 * bitmask. Finally it shows the dialog and writes the chosen button's MessageButton code into the
 * caller's IntBuffer.
 */
package com.ibm.varpg.guiruntime.engine;

import com.ibm.as400ad.util.IntBuffer;
import com.ibm.varpg.parts.CusJTextArea;
import com.ibm.varpg.util.MessageResource;
import com.ibm.varpg.util.WordString;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

// ***********************************************************************
// Display a message box
// ***********************************************************************
public class MessageBox 
{
  /**
   * Read-only text area that serves as the dialog's message component; its width is set by hand
   * from the measured line widths.
   */
  private CusJTextArea _label = null;
  /**
   * Caller-owned output buffer that receives the MessageButton code of the pressed button once the
   * dialog closes.
   */
  private IntBuffer    ibuf_ButtonPushed = null;
  
  /**
   * Button labels in display order; the label at index i belongs to the code at index i of
   * vector_intButtonType.
   */
  private Vector vector_ButtonStrings = new Vector(8);
  /**
   * MessageButton codes stored as Integer, parallel to vector_ButtonStrings, used to turn the
   * index returned by the dialog back into a code.
   */
  private Vector vector_intButtonType = new Vector(8);  

  // ---------------------------------------------------------------------
  // CONSTRUCTOR
  // ---------------------------------------------------------------------
  public MessageBox(String str_MessageId, VComponent component_Calling, int iMessageType,  int iMessageButton, int iDefaultButton,
                    String str_MessageTitle, String str_MessageText, String[] str_Substitution, Frame frame_VG, IntBuffer ibuf_ButtonPushed,OimRC oim_RC )
  {
    this.ibuf_ButtonPushed = ibuf_ButtonPushed;

    _label = new CusJTextArea();
    _label.b_TabStop = false;
    
    // Non-editable, transparent and borderless, so the text area draws like a plain label inside
    // the dialog.
    _label.setEditable(false);
    _label.setOpaque(false);
    _label.setBorder(BorderFactory.createEmptyBorder()) ;

    // Retrieve message text.
    String str_Message = str_MessageText;

    // Substitute any variable data for the message.
    if (str_Substitution != null && str_Substitution.length > 0)
       str_Message = WordString.replaceSubstitutionString( new String(str_Message), str_Substitution);
    
    // Wrapping functionality is available in JTextArea but they are soft breaks. Need to use hard breaks 
   
    Font    font = _label.getFont();
    // Metrics for the label's own font, so the measured pixel widths match how the text will be
    // drawn.
    FontMetrics   fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
    
    int indx  = 0;
              
    int intMaxStringLength = 0;

    // The marker is exactly space, newline, space; a bare newline is left as it is and is not
    // measured here.
    indx = str_Message.indexOf(" \n ");
    
    int  i_NewLineIndex = 0;
    
    // Each pass measures the text from the preceding line separator (or the start) up to the
    // marker and keeps the largest width. For example, "Total is 5 \n Press OK" becomes "Total is
    // 5", a separator and "Press OK", with intMaxStringLength set to the width of "Total is 5".
    while (indx != -1)
      {
	// when hard break is found, find the line that the hard break is in and find the starting position of the line
	i_NewLineIndex = str_Message.lastIndexOf(System.getProperty("line.separator"), indx);
	// No separator before the marker means the line starts at index 0.
	if( i_NewLineIndex == -1 ) i_NewLineIndex = 0;
        
	if( (fm.stringWidth(str_Message.substring(i_NewLineIndex ,indx))) > intMaxStringLength) intMaxStringLength = fm.stringWidth(str_Message.substring(i_NewLineIndex,indx)); 

	// Replaces the three-character marker with the platform line separator. Each pass removes one
	// marker, so the search from the start of the rewritten string eventually returns -1 and the
	// loop ends.
	str_Message = str_Message.substring(0,indx)+System.getProperty("line.separator")+str_Message.substring(indx+3);

	indx = str_Message.indexOf(" \n ");	
      }

    // When no marker was found, the whole message is measured as one line.
    if(intMaxStringLength == 0 )intMaxStringLength = fm.stringWidth(str_Message);
    
    // The id line is shown only for an id that is non-null, non-empty and not "0", and only when
    // the calling component asks for it; the prefix goes on its own line above the text.
    if ((str_MessageId != null) && (str_MessageId.length() != 0) && (!str_MessageId.equals("0")) && (component_Calling.showMessageId()))
      {
	_label.setText("MSG" + str_MessageId + ": "+System.getProperty("line.separator")+ str_Message);
    
	// Widens the box when the "MSG<id>: " prefix is wider than every measured message line.
	if(intMaxStringLength < (fm.stringWidth("MSG" + str_MessageId + ": "))) intMaxStringLength = fm.stringWidth("MSG" + str_MessageId + ": ");
      }
    else _label.setText(str_Message);
    
    // The height comes from the component's minimum size; only the width is replaced, by the
    // widest measured line plus 5 pixels.
    _label.setBounds(10,10,80,30);
    _label.setSize(_label.getMinimumSize());
    Dimension dim = _label.getSize(); 
    dim.width = intMaxStringLength + 5;
    _label.setSize(dim);
    
    // Cast Message Type to Swing type.
    int iMessageType2 = JOptionPane.INFORMATION_MESSAGE;
    // Any value not listed keeps the INFORMATION_MESSAGE default set above.
    switch (iMessageType)
    {
      case MessageType.information:
        iMessageType2 = JOptionPane.INFORMATION_MESSAGE;
        break;
      case MessageType.warning:
        iMessageType2 = JOptionPane.WARNING_MESSAGE;
        break;
      case MessageType.error:
        iMessageType2 = JOptionPane.QUESTION_MESSAGE;
        break;
      case 4:
        iMessageType2 = JOptionPane.ERROR_MESSAGE;
        break;
    } // switch
    
    // Get the MessageResouce from the VG message catalog
    MessageResource messageResource = new MessageResource(component_Calling.oim_Rt, null);

    // Display Message box
    Object[] options = null;

        // Cast Message Button
        boolean boolOK     = (iMessageButton & MessageButton.ok)     != 0 ? true:false;
        boolean boolRetry  = (iMessageButton & MessageButton.retry)  != 0 ? true:false;
        boolean boolAbort  = (iMessageButton & MessageButton.abort)  != 0 ? true:false;
        boolean boolIgnore = (iMessageButton & MessageButton.ignore) != 0 ? true:false;
        boolean boolYes    = (iMessageButton & MessageButton.yes)    != 0 ? true:false;
        boolean boolNo     = (iMessageButton & MessageButton.no)     != 0 ? true:false;
        
        // Buttons are added in a fixed order (OK, Abort, Retry, Ignore, Yes, No, Enter, Cancel)
        // whatever the bit order, with labels read from the message catalog. For example,
        // iMessageButton 0x0003 (ok|cancel) yields labels for OK and Cancel and codes [1, 2].
        if(boolOK) { String str_Ok = new String(messageResource.getString("FVD0000I")); vector_ButtonStrings.addElement(str_Ok) ; vector_intButtonType.addElement(new Integer(MessageButton.ok)); }
        if(boolAbort) { String str_Abort = new String(messageResource.getString("FVD0003I")); vector_ButtonStrings.addElement(str_Abort) ; vector_intButtonType.addElement(new Integer(MessageButton.abort)); }
        if(boolRetry) { String str_Retry = new String(messageResource.getString("FVD0002I")); vector_ButtonStrings.addElement(str_Retry) ; vector_intButtonType.addElement(new Integer(MessageButton.retry)); }
        if(boolIgnore) { String str_Ignore = new String(messageResource.getString("FVD0004I")); vector_ButtonStrings.addElement(str_Ignore); vector_intButtonType.addElement(new Integer(MessageButton.ignore)); }
        if(boolYes) { String str_Yes = new String(messageResource.getString("FVD0005I")); vector_ButtonStrings.addElement(str_Yes); vector_intButtonType.addElement(new Integer(MessageButton.yes)); }
        if(boolNo) { String str_No = new String(messageResource.getString("FVD0006I")); vector_ButtonStrings.addElement(str_No); vector_intButtonType.addElement(new Integer(MessageButton.no)); }
        boolean boolEnter = (iMessageButton & MessageButton.enter)  != 0 ? true:false;
        if(boolEnter) { String str_Enter = new String(messageResource.getString("FVD0007I")); vector_ButtonStrings.addElement(str_Enter); vector_intButtonType.addElement(new Integer(MessageButton.enter)); }
        boolean boolCancel1 = (iMessageButton & MessageButton.cancel) != 0 ? true:false;        
        if(boolCancel1) { String str_Cancel = new String(messageResource.getString("FVD0001I")); vector_ButtonStrings.addElement(str_Cancel); vector_intButtonType.addElement(new Integer(MessageButton.cancel)); }
        
    options = vector_ButtonStrings.toArray();

    // iDefaultButton is an index into the built button list, not a MessageButton bit. It must be
    // below the number of buttons, or elementAt throws ArrayIndexOutOfBoundsException; in the
    // example above, 1 preselects Cancel. The call blocks until the dialog closes.
    int n = JOptionPane.showOptionDialog(null,
                                         _label, str_MessageTitle, JOptionPane.DEFAULT_OPTION, iMessageType2,
                                         null,     //don't use a custom Icon
                                         options,  //the titles of buttons
                                         vector_ButtonStrings.elementAt(iDefaultButton)); //default button title
    // Closing the dialog without pressing a button returns CLOSED_OPTION and reports the default
    // button's code. Otherwise the returned index n is mapped through the parallel code list.
    if(n == JOptionPane.CLOSED_OPTION) ibuf_ButtonPushed.setIntValue(((Integer)vector_intButtonType.elementAt(iDefaultButton)).intValue());
    else ibuf_ButtonPushed.setIntValue(((Integer)vector_intButtonType.elementAt(n)).intValue());
  }
}
