/*
 * Restores a calendar part's identity, position and size from a serialized settings string. It
 * also restores 17 colour slots, 4 font slots, style bits and calendar display attributes, then
 * the action links. getStyles always returns 0, even though style bits are read into i_Styles. The
 * colour and font data and the CalendarInfo are created with the object and filled in place by
 * restore.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PCalendar implements IPControl
{
   /**
    * Room for 17 colours. Any extra entries in the string are still read, to keep the parser
    * aligned, but they are not stored.
    */
   PColoursData        _coloursData    = new PColoursData (17);
   PFontsData          _fontsData      = new PFontsData  (4);
   CalendarInfo		_info			= new CalendarInfo();
   
   public CalendarInfo calendarInfo()
   {
	   return _info;
   }


	public int getStyles() {
		return 0;
	}

	public void restore(PartObject po, String s, OimRC rc) {
		PParser pp = new PParser(s);

		str_PartName = pp.wordValue();
		str_ParentName = pp.wordValue();
		i_Id = pp.intValue();
		i_MajorVersion = pp.intValue();
		i_MinorVersion = pp.intValue();

		i_OriginX = pp.intValue();
		i_OriginY = pp.intValue();
		i_ExtentX = pp.intValue();
		i_ExtentY = pp.intValue();

		// The colours and then the fonts are read as counted blocks. Each block consumes its own
		// entries, which leaves the parser at the style bits.
		_coloursData.restore(pp);
		_fontsData.restore(pp);

		i_Styles      = pp.intValue();
		i_StylesExtended = pp.intValue();

		// Two integers are skipped here, consumed only to reach the calendar attributes.
		pp.intValue();
		pp.intValue();

		// The attribute bits and the month/year format text are written directly into the shared
		// CalendarInfo returned by calendarInfo().
		_info._attributes = pp.intValue();
		_info._monthYearFormatString = pp.stringValue(); 

		i_NumberOfActionLinks = pp.restoreActionLinks(po);
	}

   public String str_PartName            = null;
   public String str_ParentName          = null;
   public String str_FileName			 = null;
   public int    i_Id                    ;
   public int    i_MajorVersion          ;
   public int    i_MinorVersion          ;

   public int    i_OriginX               ;
   public int    i_OriginY               ;
   public int    i_ExtentX               ;
   public int    i_ExtentY               ;

   public int	 i_Styles                ;
   public int    i_StylesExtended        ;
   public int	 i_NumberOfActionLinks   ;

   public boolean b_Visible             ;
   public boolean b_Enabled             ;
   public boolean b_Validate	;
}
