/*
 * Restores a slider's properties from a token string through PParser in a fixed order: identity,
 * tooltip, geometry, styles, colors, font, value range, increments, tick labels and finally the
 * action links, which are registered on the part object. The label count read from the stream
 * sizes both tick arrays before they are filled.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PSlider implements IPControl
{   
    public String str_PartName = null;
    public String str_ParentName    = null;
    public int i_Id;
    public int i_MajorVersion;
    public int i_MinorVersion;
    public String str_ToolTip = null;
    public int i_OriginX;
    public int i_OriginY;
    public int i_ExtentX;
    public int i_ExtentY;
    public int i_Styles;
    public int i_StylesExtended;
    public boolean b_Enabled;
    public boolean b_Visible;
    public boolean b_DefaultBackColor;
    public int i_BackColor;
    public boolean b_DefaultForeColor;
    public int i_ForeColor;

    public boolean b_DefaultFont    = true;

    // if default textfont = 0 then:
    public String str_FontName = null;
    public boolean b_FontBold;
    public boolean b_FontItalic;

    public int i_FontSize;
    public boolean b_FontStrike;
    public boolean b_FontUnder;
    public boolean b_FontOutline;
    public boolean b_FontBitmap;
    public boolean b_FontFixed;
    // end hard value font

    public int i_Maximum;
    //the stream stores minimum before maximum
    public int i_Minimum;
    public int i_NumberOfIncrements;
    public int i_IncrementSpacing;
    public int i_NumberOfLabels;
    public int i_NumberOfActionLinks;


    //ticks
    public int[] tickIndices;
    public String[] tickLabels;
/**
 * PSlider constructor.
 */
public PSlider() 
{
    super();
    b_DefaultFont   = true;
    str_PartName = null;
    str_ParentName    = null;
    i_Id = 0;
    i_MajorVersion = 0;
    i_MinorVersion = 0;
    str_ToolTip = null;
    i_OriginX = 0;
    i_OriginY = 0;
    i_ExtentX = 0;
    i_ExtentY = 0;
    i_Styles = 0;
    i_StylesExtended = 0;
    i_Maximum = 0;
    i_Minimum = 0;
    i_NumberOfIncrements = 0;
    i_IncrementSpacing = 0;
    i_NumberOfLabels = 0;
    i_NumberOfActionLinks = 0;

}
/**
 * Returns the style word from the stream, or 0 before restore.
 */
public int getStyles() {
    return i_Styles;
}
public void restore(PartObject po, String longString, OimRC oimrc) 
{
    // Each parser call consumes one token, so adding or removing a read shifts every field after
    // it.
    PParser parser = new PParser(longString);
    str_PartName = parser.wordValue();
    str_ParentName = parser.wordValue();   // root
    i_Id = parser.intValue();            // 1000
    i_MajorVersion = parser.intValue();  // 400
    i_MinorVersion = parser.intValue();  // 400
    str_ToolTip = parser.stringValue();
    i_OriginX = parser.intValue();       // 0
    i_OriginY = parser.intValue();       // 0
    i_ExtentX = parser.intValue();       // 0
    i_ExtentY = parser.intValue();       // 0
    // Two unnamed values are consumed and discarded so that the style words line up.
    parser.intValue();      // 0
    parser.intValue();     // 0
    i_Styles = parser.intValue();
    i_StylesExtended = parser.intValue();
    b_Enabled = parser.booleanValue();
    b_Visible = parser.booleanValue();   // true
    b_DefaultBackColor = parser.booleanValue(); // true
    i_BackColor = parser.intValue();     // 0
    b_DefaultForeColor = parser.booleanValue();
    i_ForeColor = parser.intValue();     // 0
    // A string and an int that sit between the fore color and the font flag are read and
    // discarded.
    parser.stringValue();
    parser.intValue();      // 0
    b_DefaultFont = parser.booleanValue();

    // The font block is read whatever b_DefaultFont holds, so its nine tokens must always be
    // present.
    str_FontName = parser.stringValue();        

    b_FontBold = parser.booleanValue(); 
    b_FontItalic = parser.booleanValue(); 
    i_FontSize= parser.intValue();   
    b_FontStrike= parser.booleanValue();   
    b_FontUnder= parser.booleanValue(); 
    b_FontOutline= parser.booleanValue();  
    b_FontBitmap= parser.booleanValue();   
    b_FontFixed= parser.booleanValue();   



    i_Minimum = parser.intValue();    
    i_Maximum = parser.intValue();
    
    i_NumberOfIncrements  = parser.intValue();
    i_IncrementSpacing = parser.intValue();
    i_NumberOfLabels = parser.intValue();
    
    // The arrays are allocated only for a count above zero. For zero or a negative count they keep
    // their earlier value (null on a fresh object), and both loops read nothing.
    if (i_NumberOfLabels > 0){
        tickIndices = new int[i_NumberOfLabels];        
        tickLabels= new String[i_NumberOfLabels];
    }
    
    // Indices and labels come as two blocks, not as pairs: with a count of 3, the stream holds
    // three indices and then three label strings.
    for (int i=0; i< i_NumberOfLabels; i++){
        tickIndices[i] = parser.intValue();
    }
    
    for (int i=0; i< i_NumberOfLabels; i++){
        tickLabels[i] = parser.stringValue();
    }
    
    // The action links follow the last tick label.
    i_NumberOfActionLinks = parser.restoreActionLinks(po);
        
}

}
