/*
 * Wraps the calendar drawn by PDCalendar as a runtime control whose attributes are read and
 * written by name through the IDControl getters and setters. The constructor builds it from the
 * PCalendar data held in the PartObject: bounds, non-default colours and fonts, visibility, and
 * mouse listeners when action links exist. Each getter and setter matches the name exactly and
 * case-sensitively against a chain of compareTo checks, sets rc 2 for an unknown name and rc 39
 * for an out-of-range value. _colorArea and _fontArea pick the area that later COLOR, COLORMIX and
 * FONT* calls act on. The three index fields form an "indexed date", separate from the calendar's
 * current date, which the *IDX, CLEAR*, OUTLINERCL, DATETEXT and TIPTEXT attributes and colour
 * areas 18 and 19 use.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.util.FontTranslator;
import com.ibm.varpg.util.VColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.ButtonGroup;

/**
 * Calendar part seen by the runtime as an IDControl; most attributes are forwarded to PDCalendar,
 * and the indexed date and the selected colour and font areas are kept here.
 */
public class DCalendar 
    extends PDCalendar
    implements IDControl
{
    //
    // part variables
    //

    private PartObject part_Object = null;

    /**
     * Value of USERDATA; starts empty rather than null and is stored and returned as the same
     * reference.
     */
    private String str_UserData = new String();

    /**
     * Font area used by the FONT* attributes; FONTAREA accepts 0 to 4 and starts at 1.
     */
    private int _fontArea = 1;
    /**
     * Colour area used by COLOR and COLORMIX; COLORAREA accepts 0 to 19, where 18 and 19 mean the
     * rectangle and text colour of the indexed date rather than an area passed to colour() or
     * setcolour().
     */
    private int _colorArea = 1;

    /**
     * Indexed date starts at today's year; each setter that moves it reads all three fields back
     * from a Calendar, so they stay normalised together.
     */
    private int _yearIndex = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Stored 1-based, so Calendar.MONTH (0-based) gets +1 here and -1 wherever a Calendar is built
     * from it.
     */
    private int _monthIndex = Calendar.getInstance().get(Calendar.MONTH)+1;
    private int _dayIndex = Calendar.getInstance().get(Calendar.DATE);

    private DMouseListener dMouseListener = null;
    private DMouseMotionListener dMouseMotionListener = null;


    /**
     * Expects ipc_Part to be a PCalendar; the cast throws ClassCastException otherwise.
     */
    public DCalendar(PartObject _part_Object){
	    
        // Superclass is built from the calendar info carried by the PCalendar data.
        super(((PCalendar)_part_Object.ipc_Part).calendarInfo());

	    part_Object = _part_Object;
	    PCalendar ipc_Calendar = (PCalendar)part_Object.ipc_Part;
        setPartObject(part_Object);
        
        /* set geometry */
	    setBounds(ipc_Calendar.i_OriginX,
    	          ipc_Calendar.i_OriginY,
		          ipc_Calendar.i_ExtentX,
		          ipc_Calendar.i_ExtentY );

        // Runs after the bounds are set and before the user colours and fonts are applied below.
        initializeCalendar();

        // Sets the user colours
        for ( int i = 0; i < ipc_Calendar._coloursData.total(); i++ ) {
            // Data slots are 0-based while calendar areas are 1-based, so slot i goes to area i +
            // 1; default slots are skipped, leaving the area as initialised.
            if ( ! ipc_Calendar._coloursData.isDefault( i ) )  
                setcolour(ipc_Calendar._coloursData.colour( i ), i + 1 ); 
        }
        
        // Sets the user fonts
        for ( int i = 0; i < ipc_Calendar._fontsData.total(); i++ ) {
           
            // Same 0-based slot to 1-based area mapping as the colours; only non-default fonts are
            // applied.
            if ( ! ipc_Calendar._fontsData.isDefault( i ) )  
                setAreasFont(ipc_Calendar._fontsData.font( i ),i + 1); 
        }

        // Set visibility
        setVisible(true);
        
        // Because the part is enabled just before, the isEnabled() check below is true during
        // construction.
        setEnabled(true);
        
        // Add an mouse and mousemotion listener for Calendar actions
        if( ipc_Calendar.i_NumberOfActionLinks > 0) {

            // Listeners exist only when the part has at least one action link; otherwise both stay
            // null and ENABLED toggles only the enabled state.
            dMouseListener = new DMouseListener(part_Object);
            dMouseMotionListener = new DMouseMotionListener(part_Object);
            
            if (isEnabled()) addListeners();
        }
	
    } // DCalendar(PartObject part_Object)

    /*============================================================
    * ADD LISTENERS 
    *===========================================================*/
    private void addListeners() {
        
        // Null checks let ENABLED call this for parts created without action links.
        if (dMouseListener != null)
            addMouseListener(dMouseListener);
        
        if (dMouseMotionListener != null)
            addMouseMotionListener(dMouseMotionListener);
    } // addListeners

    /*============================================================
    * addPage() IDControl
    *===========================================================*/
    public void addPage(Object component) {
        
    } //

    /**
     * Builds a fresh Calendar for the indexed date, turning the 1-based month back to 0-based;
     * only year, month and day are set, so the other fields keep the values getInstance() gave
     * them.
     */
    private java.util.Calendar dateIndex() {
    		java.util.Calendar tempCal = java.util.Calendar.getInstance();
    		tempCal.set(_yearIndex,_monthIndex-1,_dayIndex);
    		return tempCal;
    }
    
    /*************************************************************** 
     * AttType = getAttributeType() IDControl 
     * type: 2 = number, 3 = string
     * access: 1 = read only, 2 = write only, 3 = read/write
     ***************************************************************/
    public AttributeType getAttributeType (
                                           String      attributeName,
                                           AccessType  ipc_AccessType,
                                           OimRC       ipc_OimRC) 
    {
	// Type codes: 2 number, 3 string; access codes: 1 read only, 2 write only, 3 read/write. An
	// unknown name leaves the returned object unset and puts rc 2 in ipc_OimRC, which is not
	// null-checked.
	AttributeType AttType_ = new AttributeType();
	
	if ( attributeName.compareTo( "BORDER" ) == 0 ) {
	    AttType_.type = 2;
	    if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo("BOTTOM") == 0 ) {
	    AttType_.type = 2;
	    if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo("CLEARALL") == 0 ) {
	    AttType_.type = 2;
	    // The CLEAR* names are write-only number attributes; setIntValue treats them as commands
	    // and does not test the value.
	    if (ipc_AccessType != null) ipc_AccessType.type = 2;
	} 
	else if ( attributeName.compareTo( "CLEARDATE" ) == 0 ) {
	    AttType_.type = 2;
	    if (ipc_AccessType != null) ipc_AccessType.type = 2;
	} 
	else if ( attributeName.compareTo( "CLEARMONTH" ) == 0 ) {
	    AttType_.type = 2;
	    if (ipc_AccessType != null) ipc_AccessType.type = 2;
	} 
	else if ( attributeName.compareTo( "CLEARYEAR" ) == 0 ) {
	    AttType_.type = 2;
	    if (ipc_AccessType != null) ipc_AccessType.type = 2;
	} 		  
	else if ( attributeName.compareTo( "COLOR" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "COLORAREA" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "COLORMIX" ) == 0 ) {
	    AttType_.type = 3;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if  ( attributeName.compareTo( "DATE" ) == 0 ) {
	    AttType_.type = 3;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;	
	}
	else if  ( attributeName.compareTo( "DATEIDX" ) == 0 ) {
	    AttType_.type = 3;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;	
	}
	else if  ( attributeName.compareTo( "DATETEXT" ) == 0 ) {
	    AttType_.type = 3;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if  ( attributeName.compareTo( "DATEUNDER" ) == 0 ) {
	    AttType_.type = 3;
	     // Read-only because it is worked out from the mouse position when read.
	     if (ipc_AccessType != null) ipc_AccessType.type = 1;
	}		 		  																									
	else if ( attributeName.compareTo( "DAY" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "DAYIDX" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "DAYLEN" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "DAYNUMPOS" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "DAYNUMRECT" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "DAYSTART" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "ENABLED" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "FONTAREA" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "FONTBOLD" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "FONTITALIC" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "FONTNAME" ) == 0 ) {
	    AttType_.type = 3;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "FONTSIZE" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "FONTSTRIKE" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "FONTUNDER" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if  ( attributeName.compareTo( "FRMTSTRING" ) == 0 ) {
	    AttType_.type = 3;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;	
	}  
	else if ( attributeName.compareTo( "HEIGHT" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "HRULE" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "LEFT" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}						        
	else if ( attributeName.compareTo("MONTH") == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo("MONTHARROW") == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}	
	else if ( attributeName.compareTo( "MONTHIDX" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo("MONTHLEN") == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}      
	else if  ( attributeName.compareTo( "OUTLINERCL" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "PARENTNAME" ) == 0 ) {
	    AttType_.type = 3;
	     // Part identity names come from the PartObject and are read-only.
	     if (ipc_AccessType != null) ipc_AccessType.type = 1;
	}
	else if ( attributeName.compareTo( "PARTNAME" ) == 0 ) {
	    AttType_.type = 3;
	     if (ipc_AccessType != null) ipc_AccessType.type = 1;
	}  
	else if ( attributeName.compareTo( "PARTTYPE" ) == 0 ) {
	    AttType_.type = 3;
	     if (ipc_AccessType != null) ipc_AccessType.type = 1;
	}                																	
	else if ( attributeName.compareTo( "REFRESH" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 2;
	} 
	else if ( attributeName.compareTo( "SHOWRECTS" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}		  
	else if ( attributeName.compareTo( "SHOWTEXT" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "TIPTEXT" ) == 0 ) {
	    AttType_.type = 3;
	     // Write-only string; getStringValue has no TIPTEXT branch and would set rc 2.
	     if (ipc_AccessType != null) ipc_AccessType.type = 2;
	}		  
	else if  ( attributeName.compareTo( "TOP" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "USERDATA" ) == 0 ) {
	    AttType_.type = 3;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "VISIBLE" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo("VRULE") == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}	
	else if ( attributeName.compareTo("WEEKDAY") == 0 ) {
	    AttType_.type = 2;
	     // WEEKDAY and WEEKDAYIDX are derived from a date, so they can only be read.
	     if (ipc_AccessType != null) ipc_AccessType.type = 1;
	}
	else if ( attributeName.compareTo("WEEKDAYIDX") == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 1;
	}								        
	else if ( attributeName.compareTo( "WIDTH" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo( "YEAR" ) == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo("YEARIDX") == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}
	else if ( attributeName.compareTo("YEARLEN") == 0 ) {
	    AttType_.type = 2;
	     if (ipc_AccessType != null) ipc_AccessType.type = 3;
	}													
	else {
	    // Only reached for names not listed above.
	    ipc_OimRC.rc = 2;
	}
	  
	return AttType_;
	
    } // getAttributeType (...)

    /*********************************************************** 
     * byte arrays = getByteArrayValue() IDControl 
     ***********************************************************/ 
    public byte [] getByteArrayValue(String       attributeName, 
                                     OimRC        ipc_OimRC){
	// Returns null for every name and leaves the return code untouched.
	return null;
    } // getByteArrayValue(...)

    /*********************************************************** 
     * getIntValue() IDControl 
     ***********************************************************/ 
    public int getIntValue (String attributeName, OimRC ipc_OimRC) {

	// Stays 0 for unknown names (with rc 2) and for FONTSTRIKE and FONTUNDER.
	int iVal = 0;
	if ( attributeName.compareTo( "BORDER" ) == 0 ) {
	  iVal = isBorder( ) ? 
             1 : 0;
	}
	else if ( attributeName.compareTo("BOTTOM") == 0 ) {
	  // Bottom edge as y plus height; a part at y 10 that is 50 high gives 60.
	  iVal = getLocation().y + getSize().height;
	} 
	else if ( attributeName.compareTo("COLOR") == 0 ) {
		Color cl; 
		
		// Areas 18 and 19 read the colours of the indexed date, all others read the area colour,
		// matching the COLOR setter.
		if (_colorArea == 18)
			cl = getDateRectColour(dateIndex());
		else if  (_colorArea == 19)
			cl = getDateTextColour(dateIndex());
		else
			cl = colour(_colorArea);
	  iVal = VColor.colorToIndex( cl );
	} 
	else if  ( attributeName.compareTo( "COLORAREA" ) == 0 ) {
	  iVal = _colorArea;
	}
	else if ( attributeName.compareTo("DAY") == 0 ) {
	  // DAY, MONTH and YEAR come from the calendar's current date, while the *IDX attributes come
	  // from the indexed date fields.
	  iVal = currentDate( ).get( java.util.Calendar.DATE );
	} 
	else if ( attributeName.compareTo("DAYIDX") == 0 ) {
	  iVal= _dayIndex;
	} 
	else if ( attributeName.compareTo("DAYLEN") == 0 ) {
	    
	    // unknown bit combinations are returned as they are
	    iVal = attributes() & 0x890;
	    // Mask 0x890 is bits 16, 128 and 2048, the same 2192 mask the DAYLEN setter clears; the
	    // single-bit values map to 1 to 4, and a mixed value such as 144 falls through and is
	    // returned raw.
	    switch ( iVal ){
	    
	    case 0:
		iVal = 1;
		break;
		
	    case 16:
		iVal = 2;
		break;
		
	    case 128:
		iVal = 3;
		break;
		
	    case 2048:
		iVal = 4;
		break;							    	    
	};
	} 
	else if ( attributeName.compareTo("DAYNUMPOS") == 0 ) {

	    // Mask 0x700 is bits 256, 512 and 1024 (1792 in the setter); 0 maps to 1 and 256, 512,
	    // 1024 map to 2, 3, 4, other combinations are returned raw.
	    iVal = attributes() & 0x700;
	    switch ( iVal ) {
	    case 0:
		
		iVal = 1;
		break;
	    case 256:
		iVal = 2;
		break;
	    case 512:
		iVal = 3;
		break;
	    case 1024:
		iVal = 4;
		break;
	    }
      } 
	else if  ( attributeName.compareTo( "DAYNUMRECT" ) == 0 ) {
	  // Boolean getters map true to 1 and false to 0.
	  iVal = areDayNumRects( ) ? 1 : 0;
	}
	else if  ( attributeName.compareTo( "DAYSTART" ) == 0 ) {
	    iVal = getDayStart( );
	}
	else if  ( attributeName.compareTo( "ENABLED" ) == 0 ) {
	    iVal = isEnabled() ? 1 : 0;
	}
	else if  ( attributeName.compareTo( "FONTAREA" ) == 0 ) {
	      iVal = _fontArea;
	}
	else if  ( attributeName.compareTo("FONTBOLD") == 0 ) {
		iVal = areasFont(_fontArea).isBold( ) ? 1 : 0;
	}
	else if  ( attributeName.compareTo("FONTITALIC") == 0 ) {
		iVal = areasFont(_fontArea).isItalic( ) ? 1 : 0;
	}
	else if  ( attributeName.compareTo("FONTSIZE") == 0 ) {
		iVal = areasFont(_fontArea).getSize();
	}
	else if (( attributeName.compareTo("FONTSTRIKE") == 0 ) 
	     || ( attributeName.compareTo("FONTUNDER") == 0 ) ) {
	} // ignore!
	else if ( attributeName.compareTo("HEIGHT") == 0 ) {
	  iVal = getSize( ).height;
	} 
	else if ( attributeName.compareTo( "HRULE" ) == 0 ) {
	    // Inverted flag: bit 0x80000 (524288) set means no horizontal rule, so it reads 0; clear
	    // reads 1, matching the HRULE setter.
	    iVal = ( attributes() & 0x80000 ) > 0 ? 0 : 1;
	}
	else if  ( attributeName.compareTo( "LEFT" ) == 0 ) {
	  iVal = getLocation( ).x;
	}						        
	else if ( attributeName.compareTo("MONTH") == 0 ) {
	  iVal = currentDate( ).get( java.util.Calendar.MONTH ) + 1;
	}
	else if ( attributeName.compareTo("MONTHARROW") == 0 ) {
		  iVal =  areMonthArrows( ) ? 1 : 0;
	}
	else if ( attributeName.compareTo( "MONTHIDX" ) == 0 ) {
	  iVal= _monthIndex;
	} 
	else if ( attributeName.compareTo("MONTHLEN") == 0 ) {

	    // Mapped from the length of monthFilter's result: 1 gives 3, 2 gives 4, 3 gives 2, 4 gives
	    // 1; any other length is returned as is.
	    iVal = monthFilter(attributes()).length();
	    switch ( iVal ) {
	    case 1:
		iVal = 3;
		break;
	    case 2:
		iVal = 4;
		break;
	    case 3:
		iVal = 2;
		break;
	    case 4:
		iVal = 1;
		break;
	    }
	
	}      
	else if  ( attributeName.compareTo( "OUTLINERCL" ) == 0 ) {
	  // Reports whether the indexed date is outlined.
	  iVal = getDateRect(dateIndex( )) ? 1 : 0;
	    }
	else if  ( attributeName.compareTo( "SHOWRECTS" ) == 0 ) {
	  iVal = showRects( ) ? 1 : 0;
	}		  
	else if ( attributeName.compareTo( "SHOWTEXT" ) == 0 ) {
	  iVal = showStrings( ) ? 1 : 0;
	}		  
	else if  ( attributeName.compareTo( "TOP" ) == 0 ) {
	  iVal = getLocation( ).y;
	}
	else if ( attributeName.compareTo( "VISIBLE" ) == 0 ) {
	  iVal = isVisible( ) ? 1 : 0;
	}
	else if ( attributeName.compareTo("VRULE") == 0 ) {
	    // Inverted like HRULE, using bit 0x40000 (262144).
	    iVal = ( attributes() & 0x40000 ) > 0 ? 0 : 1;
	}	
	else if ( attributeName.compareTo( "WEEKDAY" ) == 0 ) {
		//0 is sunday....
		int temp = currentDate( ).get( java.util.Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the result runs 0 to 6 with
		// Sunday as 0; Wednesday, 4, gives 3.
		if (temp==1)
			iVal = 0;
		else 
			iVal = temp-1;
	}
	else if ( attributeName.compareTo("WEEKDAYIDX") == 0 ) {
		//0 is sunday....
		int temp = dateIndex( ).get( java.util.Calendar.DAY_OF_WEEK);
		// Same mapping as WEEKDAY but for the indexed date.
		if (temp==1)
			iVal = 0;
		else 
			iVal = (temp-1);
	}
	else if  ( attributeName.compareTo( "WIDTH" ) == 0 ) {
	  iVal = getSize( ).width;
	}
	else if ( attributeName.compareTo("YEAR") == 0 ) {
	  iVal = currentDate( ).get( java.util.Calendar.YEAR );
	}
	else if ( attributeName.compareTo("YEARIDX") == 0 ) {
		iVal= _yearIndex;
	}
	else if ( attributeName.compareTo("YEARLEN") == 0 ) {
		// Mapped from the length of yearFilter's result: 1 gives 2, 2 gives 3, 4 gives 1; a length
		// of 3 or any other is returned as is.
		iVal = yearFilter(attributes()).length();
		switch ( iVal ) {
	    case 1:
		iVal = 2;
		break;
	    case 2:
		iVal = 3;
		break;
	
	    case 4:
		iVal = 1;
		break;
	    }
	  } 
	else {
	  // Only reached for names with no branch here, such as the string attributes.
	  ipc_OimRC.rc = 2;
	}
		
	return iVal;
	
    } // getIntValue(...)


    /*========================================================
     * getStringValue() IDControl
     *=======================================================*/
    public String getStringValue (String      attributeName, 
				  OimRC       ipc_OimRC) {
	
	// Stays null for unknown names, which also set rc 2.
	String sVal = null;
	
	if ( attributeName.compareTo( "COLORMIX" ) == 0 ) {
		Color cl; 
		
		// Same area 18 and 19 redirection as the COLOR getter, but the colour is returned as a
		// string.
		if (_colorArea == 18)
			cl = getDateRectColour(dateIndex());
		else if  (_colorArea == 19)
			cl = getDateTextColour(dateIndex());
		else
			cl = colour(_colorArea);
	  sVal = VColor.colorToString( cl );
	  
	} 
	else if ( attributeName.compareTo( "DATE" ) == 0 ) {
	    //uses current Date DATE
		java.util.Calendar tempCal = currentDate();
		// Current date as yyyyMMdd, with the 0-based Calendar month turned to 1-based before
		// formatting.
		sVal = stringFromDate(tempCal.get( java.util.Calendar.DATE ), tempCal.get( java.util.Calendar.MONTH)+1,
		        tempCal.get( java.util.Calendar.YEAR));
	} 
	else if ( attributeName.compareTo("DATEIDX") == 0 ) {
	    	// Index fields are already 1-based, so they are formatted as they are.
	    	sVal = stringFromDate(_dayIndex,_monthIndex, _yearIndex);
	} 
	else if ( attributeName.compareTo("DATETEXT") == 0 ) {
	    
	    sVal = getDateText( dateIndex());
	} 
	else if ( attributeName.compareTo("DATEUNDER") == 0 ) {
		// Date under the last mouse point; when there is none an empty string is returned, not
		// null.
		java.util.Calendar tempCal = dateFromPos(getMousePoint());
		if (tempCal == null)
			sVal = new String();
		else 
			sVal = stringFromDate(tempCal.get( java.util.Calendar.DATE ), tempCal.get( java.util.Calendar.MONTH)+1,
			        tempCal.get( java.util.Calendar.YEAR));
	} 
	else if ( attributeName.compareTo("FONTNAME") == 0 ) {
		sVal = areasFont(_fontArea).getName();
	} 
	else if ( attributeName.compareTo( "FRMTSTRING" ) == 0 ) {
	  sVal = monthYearFormatString( );
	} 
	else if ( attributeName.compareTo("PARENTNAME") == 0 ) {
	  // Returns a new String built from the PartObject's name.
	  sVal = new String( part_Object.str_ParentName );
	} 
	else if ( attributeName.compareTo("PARTNAME") == 0 ) {
	  sVal = new String( part_Object.str_PartName );
	} 
	else if ( attributeName.compareTo("PARTTYPE") == 0 ) {
	  sVal = new String( part_Object.str_PartType );
	} 
	else if ( attributeName.compareTo("USERDATA") == 0 ) {
	  sVal = str_UserData;
	} 
	else {
	  ipc_OimRC.rc = 2;
	}
	
	return sVal;
	
    } // getStringValue(...)



    /*============================================================
    * boolean = isDNotebookPage() IDControl
    *===========================================================*/
    public boolean isDNotebookPage() {
	
	// Always false: a calendar is not a notebook page.
	return false;
	
    } //


    /*============================================================
    * boolean = isFieldExit() IDControl
    *===========================================================*/
    public boolean isFieldExit() {
	
	// Always false for this part.
	return false;
	
    } //



    /*============================================================
    * REMOVE LISTENERS 
    *===========================================================*/
    private void removeListeners() {
        
        // Null checks match addListeners, for parts built without action links.
        if (dMouseListener != null)
            removeMouseListener(dMouseListener);
        
        if (dMouseMotionListener != null)
            removeMouseMotionListener(dMouseMotionListener);
    } // removeListeners
    
    /*============================================================
     * setButtonGroup() IDControl
     *===========================================================*/
    public void setButtonGroup (ButtonGroup buttonGroup) {
	
    } // setButtonGroup()
    
    /*============================================================
     * setByteArrayValue() IDControl
     *===========================================================*/
    public void setByteArrayValue (String      attributeName, 
				   byte[]      attributeValue, 
				   OimRC       ipc_OimRC) {
	
    } // setByteArrayValue(...)

    /********************************************************************* 
     * setFontToDefault() IDControl
     *********************************************************************/
    public void setFontToDefault ( ) {
	
    } // setFontToDefault

    /*============================================================
     * setIntValue() IDControl --- 
     *============================================================*/
    public void setIntValue (String attributeName, 
			     int    attributeValue, 
			     OimRC  ipc_OimRC) {
	
	 // setattributeBits takes a mask to clear and the bits to set within it; any non-zero value
	 // sets the 8192 border bit.
	 if ( attributeName.compareTo( "BORDER" ) == 0 ) {
	     setattributeBits(8192, attributeValue == 0 ? 0 : 8192);
	}
	else if ( attributeName.compareTo("BOTTOM") == 0 ) {
	  // Moves the part so its bottom edge lands at the value while keeping its height; a value of
	  // 100 with a height of 40 puts the top at 60.
	  Dimension d = getSize( );
	  Point p = getLocation( );
	  p.y = attributeValue-d.height;
	  setLocation( p );
	  repaint( );
	} 
	else if (attributeName.compareTo( "CLEARALL" ) == 0 ) {
 
 	    // Any value clears; no dates are passed, only the flag set to true.
 	    addRemoveActiveDates( null, null, true ); 
	} 
	else if (attributeName.compareTo( "CLEARDATE" ) == 0 ) {
	    	// Wraps the indexed date in a DateInfo inside a one-element Vector passed as the
	    	// second argument, with the flag false.
	    	DateInfo dateInfo = new DateInfo(dateIndex());
	    	Vector vector = new Vector();
	    	vector.addElement(dateInfo);
	    	addRemoveActiveDates( null, vector, false );
	} 
	else if (attributeName.compareTo( "CLEARMONTH" ) == 0 ) {
	    
	    // Month passed 0-based, as Calendar uses.
	    removeMonthsData( _yearIndex, _monthIndex-1 );
	} 
	else if (attributeName.compareTo( "CLEARYEAR" ) == 0 ) {
	    
	    removeYearsData( _yearIndex );
	}						
	else if( attributeName.compareTo( "COLOR" ) == 0 ) {
		// Value is a runtime colour index, turned into a Color and applied to the area picked by
		// _colorArea.
		Color cl = VColor.colorFromIndex( attributeValue );
		
		if (_colorArea == 18)
			setDateRectColour(cl,true,dateIndex()); 
		else if (_colorArea == 19)
			setDateTextColour(cl,true,dateIndex());
		else
	     setcolour(cl, _colorArea );
	} 
	else if  ( attributeName.compareTo( "COLORAREA" ) == 0 ) {
	    // A value outside 0 to 19 sets rc 39 and keeps the previous area.
	    if ((attributeValue < 0) || (attributeValue > 19) )
			  ipc_OimRC.rc = 39;
		else
			 _colorArea = attributeValue;
	}
	else if (  attributeName.compareTo( "DAY" ) == 0 ) {
	    
	    // Keeps year and month of the current date and sets only the day before passing the
	    // Calendar back.
	    java.util.Calendar pcurr = currentDate( );
	    pcurr.set( pcurr.get( java.util.Calendar.YEAR ),
		       pcurr.get( java.util.Calendar.MONTH ),
		       attributeValue );
	    setCurrentDate( pcurr );	    
	}
	else if (  attributeName.compareTo( "DAYIDX" ) == 0 ) {
	   
		// getInstance() gives a lenient Calendar, so an out-of-range day rolls over; day 0 moves
		// to the last day of the previous month, and all three index fields are read back to
		// follow it.
		java.util.Calendar tempCal = java.util.Calendar.getInstance();
		tempCal.set(_yearIndex,_monthIndex-1,attributeValue);
		_yearIndex = tempCal.get(java.util.Calendar.YEAR);
		_monthIndex = tempCal.get(java.util.Calendar.MONTH)+1;
		_dayIndex = tempCal.get(java.util.Calendar.DATE);
	}    
	else if (  attributeName.compareTo( "DAYLEN" ) == 0 ) {
		// Only 1 to 4 are accepted; the mask 2192 is 16 + 128 + 2048, so the old length bits are
		// cleared before the new one is set.
		if (( attributeValue < 1 ) 
		|| ( attributeValue > 4 ) )
			ipc_OimRC.rc = 39;
		else {
			//remove bits needed
			//clear the bits 2192
			int bitsToSet = 0;
			switch(attributeValue) {
			case 1:
				bitsToSet = 0;
				break;
			case 2:
				bitsToSet = 16;
				break;
			case 3:
				bitsToSet = 128;
				break;
			case 4:
				bitsToSet = 2048;
			}
			//clear then set
		setattributeBits(2192, bitsToSet); 
		}
	}    
	else if (  attributeName.compareTo( "DAYNUMPOS" ) == 0 ) {
		// Only 1 to 4 are accepted; mask 1792 is 256 + 512 + 1024, the same bits the DAYNUMPOS
		// getter reads.
		if (( attributeValue < 1 ) 
		|| ( attributeValue > 4 ) )
			ipc_OimRC.rc = 39;
		else {
			//remove bits needed
			//clear the bits 1792
			int bitsToSet = 0;
			switch(attributeValue) {
			case 1:
				bitsToSet = 0;
				break;
			case 2:
				bitsToSet = 256;
				break;
			case 3:
				bitsToSet = 512;
				break;
			case 4:
				bitsToSet = 1024;
			}
			//clear then set
		    setattributeBits(1792, bitsToSet); 
		}
		
	} 
	else if (  attributeName.compareTo( "DAYNUMRECT" ) == 0 ) {
		// Any non-zero value sets bit 4096.
		setattributeBits(4096, attributeValue == 0 ? 0 : 4096);
	} 
	else if (  attributeName.compareTo( "DAYSTART" ) == 0 ) {
		// Day start must be 0 to 6, else rc 39 and nothing changes.
		if ((attributeValue < 0) || (attributeValue > 6) )
			  ipc_OimRC.rc = 39;
			else
				 setDayStart(attributeValue);
	}
	else if (  attributeName.compareTo( "ENABLED" ) == 0 ) {
	    
	   // Only 1 enables; any other value disables. The state checks stop listeners being added or
	   // removed twice, since AWT would register the same listener again.
	   if(( !isEnabled() ) && ( attributeValue == 1 )) {
	       
	       setEnabled(true);
	       addListeners();

	   } else if (( isEnabled() ) && ( attributeValue != 1 )) {
	       
               setEnabled(false);
	       removeListeners();
	   }

	} 
	else if  ( attributeName.compareTo( "FONTAREA" ) == 0 ) {
		// A value outside 0 to 4 sets rc 39 and keeps the previous area.
		if ((attributeValue < 0) || (attributeValue > 4) )
			  ipc_OimRC.rc = 39;
			else
				 _fontArea = attributeValue;
	}
	else if (( attributeName.compareTo("FONTBOLD") == 0 )
		  || ( attributeName.compareTo("FONTITALIC") == 0 )) {
	
		// Changes only the bold or italic bit of the current style and rebuilds the font, keeping
		// name and size.
		Font font = areasFont(_fontArea);
		int style = font.getStyle();
		if  (attributeName.compareTo("FONTBOLD") == 0)
		    if (attributeValue == 0)
			style = style & ~Font.BOLD;
		    else
			style = style | Font.BOLD;
		else
		    if (attributeValue == 0)
			style = style & ~Font.ITALIC;
		    else
			style = style | Font.ITALIC;
		font = new Font(font.getName(),style,font.getSize());
		setAreasFont(font, _fontArea);
	} 
	else if ( attributeName.compareTo("FONTSIZE") == 0 ) {
		
		// Keeps name and style; the size is not range-checked.
		Font tFont = areasFont(_fontArea);
		setAreasFont(new Font(tFont.getName(),tFont.getStyle(),attributeValue),_fontArea);
	} 
	else if (( attributeName.compareTo("FONTSTRIKE") == 0 ) 
	     || ( attributeName.compareTo("FONTUNDER") == 0 ) ) {
	} // ignore!
	    
	else if( attributeName.compareTo( "HEIGHT" ) == 0 ) {
		// Negative sizes set rc 39; zero is accepted.
		if ( attributeValue < 0 )
			  ipc_OimRC.rc = 39;
			else {
			    Dimension d = getSize( );
			d.height = attributeValue;
			setSize( d );
			}	
	        
	}
	else if( attributeName.compareTo( "LEFT" ) == 0 ) {
	    // Sets only x, keeping y.
	    Point tempPoint = getLocation();
	     tempPoint.x =  attributeValue;
	    setLocation( tempPoint );
	} 
	else if (attributeName.compareTo( "HRULE" ) == 0 ) {
	    // Inverted flag: 1 clears bit 524288 to show the rule, any other value sets it.
	    setattributeBits(524288, attributeValue == 1 ? 0 : 524288);
	}	
	else if (  attributeName.compareTo( "MONTH" ) == 0 ) {
	    
	    // Value is 1-based and turned to the 0-based month Calendar expects.
	    java.util.Calendar pcurr = currentDate( );
	    pcurr.set( pcurr.get( java.util.Calendar.YEAR ),
		       attributeValue - 1,
		       pcurr.get( java.util.Calendar.DATE ) );
	    setCurrentDate( pcurr );	    
	}
	else if (  attributeName.compareTo( "MONTHARROW" ) == 0 ) {
	    // Any non-zero value sets bit 16384.
	    setattributeBits(16384, attributeValue == 0 ? 0 : 16384);
	}
	else if (  attributeName.compareTo( "MONTHIDX" ) == 0 ) {
		// Lenient Calendar: month 13 rolls into the next year's first month, and the year and day
		// fields are read back with it.
		java.util.Calendar tempCal = java.util.Calendar.getInstance();
		tempCal.set(_yearIndex,attributeValue - 1,_dayIndex);
		_yearIndex = tempCal.get(java.util.Calendar.YEAR);
		_monthIndex = tempCal.get(java.util.Calendar.MONTH)+1;
		_dayIndex = tempCal.get(java.util.Calendar.DATE);
	}    
	else if (  attributeName.compareTo( "MONTHLEN" ) == 0 ) {
		// Only 1 to 4 are accepted; mask 7 covers bits 1, 2 and 4.
		if (( attributeValue < 1 ) 
		|| ( attributeValue > 4 ) )
			ipc_OimRC.rc = 39;
		else {
			//remove bits needed
			//clear the bits 7
			int bitsToSet = 0;
			switch(attributeValue) {
			case 1:
				bitsToSet = 0;
				break;
			case 2:
				bitsToSet = 1;
				break;
			case 3:
				bitsToSet = 2;
				break;
			case 4:
				bitsToSet = 4;
			}
			//clear then set
		    setattributeBits(7, bitsToSet); 
		}

	}
	else if  ( attributeName.compareTo( "OUTLINERCL" ) == 0 ) {
	    // Any non-zero value outlines the indexed date, zero removes the outline.
	    setDateRect(( attributeValue != 0), dateIndex());		
	}
	else if(  attributeName.compareTo( "REFRESH" ) == 0 ) {
			// Only 1 repaints; other values do nothing.
			if ( attributeValue == 1 )
			repaint();
	}
	else if  ( attributeName.compareTo( "SHOWRECTS" ) == 0 ) {
	    // Any non-zero value turns the option on.
	    setshowRects(( attributeValue != 0)); 
	}		  
	else if  ( attributeName.compareTo( "SHOWTEXT" ) == 0 ) {
	    setshowStrings(( attributeValue != 0)); 
	}	
	else if  ( attributeName.compareTo( "TOP" ) == 0 ) {
	    Point p = getLocation( );
	    p.y = attributeValue;
	    setLocation( p );
	    repaint( );
	}
	else if( attributeName.compareTo( "VISIBLE" ) == 0 ) {
	    // Only 1 shows the part; any other value hides it.
	    setVisible( attributeValue == 1); 
	}	
	else if ( attributeName.compareTo("VRULE") == 0 ) {
	    // Inverted like HRULE, with bit 262144.
	    setattributeBits(262144, attributeValue == 1 ? 0 : 262144);
	}	
	else if( attributeName.compareTo( "WIDTH" ) == 0 ) {
		    // Negative widths set rc 39; zero is accepted.
		    if ( attributeValue < 0 )
			  ipc_OimRC.rc = 39;
			else {
			    Dimension d = getSize( );
			d.width = attributeValue;
			setSize( d );
			}	
	} 
	else if( attributeName.compareTo( "YEAR" ) == 0 ) {
	    // Keeps month and day of the current date and replaces the year.
	    java.util.Calendar tempCal = currentDate( );
	    tempCal.set( attributeValue,
		       tempCal.get( java.util.Calendar.MONTH ),
		       tempCal.get( java.util.Calendar.DATE ) );
	    setCurrentDate( tempCal );
	}
	else if( attributeName.compareTo( "YEARIDX" ) == 0 ) {
		// Year set on a lenient Calendar with the indexed month and day, then all three read back.
		java.util.Calendar tempCal = java.util.Calendar.getInstance();
		tempCal.set(attributeValue,_monthIndex-1,_dayIndex);
		_yearIndex = tempCal.get(java.util.Calendar.YEAR);
		_monthIndex = tempCal.get(java.util.Calendar.MONTH)+1;
		_dayIndex = tempCal.get(java.util.Calendar.DATE);
	}     
	else if( attributeName.compareTo( "YEARLEN" ) == 0 ) {
		// Only 1 to 3 are accepted; mask 96 is 32 + 64.
		if (( attributeValue < 1 ) 
		|| ( attributeValue > 3 ) )
			ipc_OimRC.rc = 39;
		else {
			//remove bits needed
			//clear the bits 96
			int bitsToSet = 0;
			switch(attributeValue) {
			case 1:
				bitsToSet = 0;
				break;
			case 2:
				bitsToSet = 32;
				break;
			case 3:
				bitsToSet = 64;
			}
			//clear then set
		    setattributeBits(96, bitsToSet); 
		}
	        
	}	
	else {
	  // Names with no branch, such as string-only attributes, set rc 2.
	  ipc_OimRC.rc = 2;
	}
	
    } // setIntValue(...)
    
    
    /************************************************************ 
     * setPageContent() IDControl 
     ************************************************************/
    public void setPageContent(Component container) {
	
    } // setPageContent(...)
    
    /*============================================================
     * setStringValue() IDControl 
     *===========================================================*/
    public void setStringValue (String      attributeName, 
				String      attributeValue, 
				OimRC       ipc_OimRC) {
	
	// Same area 18 and 19 redirection as COLOR, with the colour given as a string.
	if ( attributeName.compareTo( "COLORMIX" ) == 0 ) 	{
		Color cl = VColor.colorFromString( attributeValue );
		
		if (_colorArea == 18)
			setDateRectColour(cl,true,dateIndex()); 
		else if (_colorArea == 19)
			setDateTextColour(cl,true,dateIndex());
		else
			setcolour(cl, _colorArea );
	
	} else if( attributeName.compareTo( "DATE" ) == 0 ) {
        
            //yyyyMMdd
            String tempStr = attributeValue.trim();
            // Must be exactly 8 characters after trimming, read as year from 0 to 4, month from 4
            // to 6 and day from 6 on; a bad length or a non-numeric part sets rc 39 and leaves the
            // current date as it was.
            if (tempStr.length() == 8 ) {
                try {
                    java.util.Calendar tempCal = java.util.Calendar.getInstance();
                    tempCal.set(Integer.parseInt(tempStr.substring(0,4))
                    ,Integer.parseInt(tempStr.substring(4,6)) - 1
                    ,Integer.parseInt(tempStr.substring(6)));
                    setCurrentDate(tempCal);
                } catch (NumberFormatException numberFormatException) {
                     ipc_OimRC.rc = 39;
                }
            } else {
                ipc_OimRC.rc = 39;
            }
        
        } else if (attributeName.compareTo( "DATEIDX" ) == 0 ) {
	    //yyyyMMdd
	    
            String tempStr = attributeValue.trim();
            // Same yyyyMMdd parsing as DATE, but the result goes to the index fields through a
            // lenient Calendar; a string of another length leaves the index unchanged and sets no
            // return code.
            if (tempStr.length() == 8 ) {
                try {
                    java.util.Calendar tempCal = java.util.Calendar.getInstance();
                    tempCal.set(Integer.parseInt(tempStr.substring(0,4))
                    ,Integer.parseInt(tempStr.substring(4,6)) - 1
                    ,Integer.parseInt(tempStr.substring(6)));
                    _yearIndex = tempCal.get(java.util.Calendar.YEAR);
                    _monthIndex = tempCal.get(java.util.Calendar.MONTH)+1;
                    _dayIndex = tempCal.get(java.util.Calendar.DATE);
                } catch (NumberFormatException numberFormatException) {
                     ipc_OimRC.rc = 39;
                }
            }
    
	} else if( attributeName.compareTo( "DATETEXT" ) == 0 ) {
	    
	    // Text is attached to the indexed date.
	    setDateText(attributeValue, dateIndex());
	    
	} else if( attributeName.compareTo( "FONTNAME" ) == 0 ) {
		Font tFont = areasFont(_fontArea);
	  // Font named by the value, keeping the bold, italic and size of the area's current font.
	  setAreasFont(FontTranslator.getFont( attributeValue, tFont.isBold(),tFont.isItalic(),tFont.getSize() ),_fontArea);
	} else if( attributeName.compareTo( "FRMTSTRING" ) == 0 ) {
	    setmonthYearFormatString(attributeValue);
	
	} else if( attributeName.compareTo( "TIPTEXT" ) == 0 ) {
	    String dateText = attributeValue;
            // A leading asterisk means the value is looked up as a substitution string, and the
            // whole value, asterisk included, is passed.
            if( dateText.toUpperCase().indexOf("*") == 0 ) {
                dateText = part_Object.v_Component.getSubstitutionString(attributeValue); }
	    setDateTipText(dateText,dateIndex());
	} else if( attributeName.compareTo( "USERDATA" ) == 0 ) {
	  // Stored as given; getStringValue returns this same reference.
	  str_UserData = attributeValue;
	} else {
	    ipc_OimRC.rc = 2;
	}
	
    } // setStringValue(...)

    /*********************************************************** 
     * setVoidValue() IDControl 
     ***********************************************************/
    public void setVoidValue(String attributeName, OimRC ipc_OimRC) {
	
    } // setVoidValue(...)

    /************************************************************ 
     * showToolTips() IDControl 
     ************************************************************/
    public void showToolTips(boolean show) {
	
    } // showToolTips(...)

    /**
     * Formats as yyyyMMdd with month and day padded to two digits and the year not padded; day 7,
     * month 4, year 987 gives "9870407".
     */
    private String stringFromDate(int dayIndex, int monthIndex, int yearIndex) {
    
    String tempMonth = Integer.toString(monthIndex);
    
    if (tempMonth.length() < 2)
        tempMonth = "0" + tempMonth;
    
    String tempDay = Integer.toString(dayIndex);
    
    if (tempDay.length() < 2)
        tempDay = "0" + tempDay;
    
    return Integer.toString(yearIndex) + tempMonth + tempDay;
}
    
} // DCalendar
