/*
 * Converts, compares, validates, increments and measures RPG date, time and timestamp values held
 * as character bytes, in formats chosen by a format code and a separator code. Most operations
 * take the same path. A NULL separator switches the format to its no-separator variant,
 * adjSrcYearDigits widens short years to four digits, and getFormatPattern picks a
 * SimpleDateFormat pattern from format, separator and value length, which convertToDate uses to
 * parse a UTC Date. Results go back through convertFromDate and adjTgtYearDigits. Timestamps are
 * recognised by length alone, and their six trailing digits are set aside because the "SSSSSS"
 * pattern reads them as milliseconds. testDTZ accepts a value only if it formats back to the same
 * text.
 */
package com.ibm.varpg.rpgruntime;

import com.ibm.varpg.guiruntime.engine.JVMInfo;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * <p>This class provides runtime support for RPG date/time/timestamp operations.</p>
 */
public class RpgDate
{
  // user.timezone, read below, is only set once the default time zone is first asked for (Java 9+)
  static { TimeZone.getDefault(); }

  // RPG values have no time zone: they are converted and their durations counted in one without summer time
  private static final TimeZone VALUE_ZONE = TimeZone.getTimeZone("UTC");

  // 'Date' format codes
  //
  private static final byte ISO		= 9;
  private static final byte USA		= 10;
  private static final byte EUR		= 11;
  private static final byte JIS		= 12;
  private static final byte MDY		= 13;
  private static final byte DMY		= 14;
  private static final byte YMD		= 15;
  private static final byte JUL		= 16;
  private static final byte HMS		= 17;
  /**
   * Codes 18 to 26 are the no-separator variants of codes 9 to 17; adjustFormat maps each of those
   * to the code nine higher, for example ISO (9) to ISO0 (18).
   */
  private static final byte ISO0	= 18;
  private static final byte USA0	= 19;
  private static final byte EUR0	= 20;
  private static final byte JIS0	= 21;
  private static final byte MDY0	= 22;
  private static final byte DMY0	= 23;
  private static final byte YMD0	= 24;
  private static final byte JUL0	= 25;
  private static final byte HMS0	= 26;
  /**
   * The century formats carry one leading century digit before a two-digit year; each is followed
   * by its no-separator variant at the next code.
   */
  private static final byte CYMD	= 29;
  private static final byte CYMD0	= 30;
  private static final byte CMDY	= 31;
  private static final byte CMDY0	= 32;
  private static final byte CDMY	= 33;
  private static final byte CDMY0	= 34;
  /**
   * LONGJUL has no case in adjSrcYearDigits or adjTgtYearDigits, so its year is parsed and written
   * as it stands, with the same patterns as JUL after widening.
   */
  private static final byte LONGJUL	= 35;
  private static final byte LONGJUL0	= 36;
  
  // Separator codes
  //
  private static final byte IMPLIED	= 0;
  private static final byte PERIOD	= 1;
  private static final byte SLASH	= 2;
  private static final byte DASH	= 3;
  private static final byte COMMA	= 4;
  private static final byte AMPERSAND	= 5;
  private static final byte COLON	= 6;
  private static final byte BLANK_SEP	= 7;
  /**
   * NULL means no separator is given; most methods then swap the format for its no-separator
   * variant, and getSeparator turns this code into a blank.
   */
  private static final byte NULL	= 8;
  /**
   * Codes 13 to 19 name the unit for extractDTZ, incDTZ and calcDurDTZ; they reuse the values of
   * MDY to HMS, but the two sets are only ever passed in different parameters.
   */
  private static final byte YEAR	= 13;  // For extractDate
  private static final byte MONTH	= 14;
  private static final byte DAY		= 15;
  private static final byte HOUR	= 16;
  private static final byte MINUTE	= 17;
  private static final byte SECOND	= 18;
  private static final byte MSECOND	= 19;
 
  /**
   * Value kinds passed as dateType to incDTZ and checkDateTime; convertDTZ's targetDateType is a
   * byte length instead, not one of these codes.
   */
  private static final byte DATE	= 0;
  private static final byte TIME	= 1;
  private static final byte TIMESTAMP	= 2;
    

  /**
   * Called by incDTZ after a year or month shift that started from day 27; it sets the day of
   * month to the smaller of originalDate and the length of the new month. For example, day 31
   * shifted into a 30-day month becomes day 30, and day 29 shifted into February of a common year
   * becomes 28.
   */
  private static final void adjDate(int originalDate, GregorianCalendar date)
  {
    if (originalDate > 27)
    {
      // Calendar months run from 0 to 11, so the month indexes the table directly and 1 is
      // February.
      int month = date.get(Calendar.MONTH);

      // Lengths for a common year; the February entry is raised for leap years below.
      int[] monthLengths = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
      int daysInMonth = monthLengths[month];	

      // February in a leap year has 29 days; Determine if it is a leap year
      // => a year is a leap year if it is:
      //      evenly divisible by 4 AND
      //      NOT evenly divisible by 100 OR
      //	   evenly divisible by 400
      if (month == 1)
      {
        int year = date.get(Calendar.YEAR);

        // The year tested is the one after the shift, so February 2000 gets 29 days (divisible by
        // 400) and February 1900 keeps 28 (divisible by 100 but not by 400).
        if ( ((year % 4) == 0 && (year % 100) != 0) 
          || (year % 400) == 0 )
        {
          daysInMonth++;  
        }
      }
      
      // Now adjust resultant day of month to the length of the month

      switch (originalDate)
      {
        // In each case the day becomes the shorter of the original day and the month length; for
        // 28 every month is long enough, so day 28 is written back.
        case 28:
        {
      	  switch(daysInMonth)
      	  {
            case 28: date.set(Calendar.DAY_OF_MONTH, daysInMonth);
                     break;
            case  29:
            case  30:
   	    case  31: date.set(Calendar.DAY_OF_MONTH, originalDate);
                     break;
          }
          break;
        }
        case 29:
        {
          switch(daysInMonth)
          {
            case 28:
    	    case 29: date.set(Calendar.DAY_OF_MONTH, daysInMonth);
                     break;
            case  30:
   	    case  31: date.set(Calendar.DAY_OF_MONTH, originalDate);
                     break;
          }
          break;
        }
        case 30:
        {
          switch(daysInMonth)
          {
            case 28:
   	    case  29:
            case 30: date.set(Calendar.DAY_OF_MONTH, daysInMonth);
                     break;
            case 31: date.set(Calendar.DAY_OF_MONTH, originalDate);
                     break;
          }
          break;
        }
        case 31:
        {
          // No month has more than 31 days, so an original day 31 always becomes the last day of
          // the new month.
          date.set(Calendar.DAY_OF_MONTH, daysInMonth);
          break;
        }
      }
    }
  }
  
  
  /**
   * Returns the slice from elementStart to elementEnd with a four-digit year inserted; the two
   * year digits lie at yearStart to yearEnd and, with hasCentury, a century digit sits at position
   * 0. For example, MDY "12/31/99" keeps "12/31/", reads "99" and returns "12/31/1999"; CYMD
   * "199/12/31" reads century 1 and year 99, giving 2099 and "2099/12/31".
   */
  private static final byte[] adjSourceYear(byte[] source, int elementStart, 
				       int	    elementEnd,
				       int	    yearStart,
				       int	    yearEnd,
				       boolean	    hasCentury)
  {
    // Expands a two-digit year (with an optional leading century digit)
    // in the source value to a four-digit year.
    //
    String originalSource = new String(source);
    
    // What is the original year in the source date string?
    //
    String finalYear = originalSource.substring(yearStart,yearEnd);
    // Non-digit year text makes the Integer constructor throw NumberFormatException, which testDTZ
    // turns into RpgException 112.
    int iFinalYear = new Integer(finalYear).intValue();
    
    // A century digit c gives 1900 + 100c + yy, so c=0 with 85 is 1985 and c=1 with 85 is 2085;
    // without one, two-digit years fall in the window 1940 to 2039.
    if (hasCentury)
      iFinalYear += (19 * 100) + ( originalSource.charAt(0) - '0') * 100;
    else
    	if ( iFinalYear >= 40 ) 
    		iFinalYear = 1900 + iFinalYear; // use year 1940 to 1999 if yy is 40 to 99
    	else
    		iFinalYear = 2000 + iFinalYear; // use year 2000 to 2039 if yy is 00 to 39

    // Now insert the four-digit year
    String newFinalYear = new Integer(iFinalYear).toString();  // converted year
    // The slice leaves out the old year digits (and the century digit), so inserting at yearStart,
    // or one place earlier when a century digit was dropped from the front, puts the new year
    // where the old one was.
    StringBuffer adjSource = new StringBuffer(originalSource.substring(elementStart,elementEnd));
    if ( hasCentury )
      adjSource.insert(yearStart - 1,newFinalYear);
    else
      adjSource.insert(yearStart,newFinalYear);
    String newSource = adjSource.toString();	
    
    // The result is four bytes longer than the slice, for example 6 + 4 = 10 for "12/31/1999",
    // which matches the pattern length getFormatPattern expects next.
    return newSource.getBytes();     
  
  }
	
  /**
   * Offsets assume the fixed layouts of each format: 8 bytes with separators for MDY, DMY and YMD,
   * 6 for JUL, and one byte less per separator for the no-separator forms; the century forms are
   * one byte longer.
   */
  private static final byte[] adjSrcYearDigits(byte[] origDateTime, byte format)
  {
     switch (format)
	 {		 
	   case MDY   :
	   case DMY   :		// mmddyy
	   {
		  // "mm/dd/yy": the date part is bytes 0 to 6 and the year 6 to 8; DMY has the same
		  // layout.
		  return adjSourceYear(origDateTime, 0, 6, 6, 8, false);
	   }
	   case YMD   :		// yymmdd
	   {
		  // "yy/mm/dd": the year leads, so the kept slice starts after it at byte 2 and the year
		  // goes back in at the front.
		  return adjSourceYear(origDateTime, 2, 8, 0, 2, false);
	   }
	   case JUL   :		// yyddd
	   {
		  // "yy/ddd": for example "99/365" becomes "1999/365".
		  return adjSourceYear(origDateTime, 2, 6, 0, 2, false);
	   }
	   case MDY0  :
	   case DMY0  :
	   {
		  // "mmddyy": for example "123199" becomes "12311999".
		  return adjSourceYear(origDateTime, 0, 4, 4, 6, false);
	   }
	   case YMD0  :
	   {
		  return adjSourceYear(origDateTime, 2, 6, 0, 2, false);
	   }
	   case JUL0  :
	   {
		  // "yyddd": five bytes, the day of year in bytes 2 to 5.
		  return adjSourceYear(origDateTime, 2, 5, 0, 2, false);
	   }
	   case CYMD  :		// cyymmdd
	   {
		  // "cyy/mm/dd": the century digit is byte 0 and the year bytes 1 to 3; the widened year
		  // replaces all three at the front.
		  return adjSourceYear(origDateTime, 3, 9, 1, 3, true);
	   }
	   case CYMD0 :
	   {
		  return adjSourceYear(origDateTime, 3, 7, 1, 3, true);
	   }
	   case CMDY  :
	   case CDMY  :
	   {
		  // "cmm/dd/yy": the slice drops the leading century digit and the year, so the year lands
		  // at index 6 of the slice.
		  return adjSourceYear(origDateTime, 1, 7, 7, 9, true);
	   }
	   case CMDY0 :
	   case CDMY0 :
	   {
		  return adjSourceYear(origDateTime, 1, 5, 5, 7, true);
	   }
       // Four-digit-year formats, times and timestamps come back as the very array passed in, not
       // a copy.
       default:   return origDateTime; 
	 }
  }

  /**
   * Reverse of adjSourceYear: keeps the last two digits of the four-digit year at yearStart to
   * yearEnd and, for century forms, puts back a century digit in front. For example, YMD
   * "1999/12/31" becomes "99/12/31" and CMDY "12/31/2099" becomes "112/31/99".
   */
  private static final byte[] adjTargetYear(byte[] origDateTime, 
			                  int	  elementStart,
					  int	  elementEnd,
					  int	  yearStart,
					  int	  yearEnd,
					  boolean hasCentury )
  {
    String originalDateSegment = new String(origDateTime);
    // Skipping the first two year digits leaves the two-digit year.
    StringBuffer origDateBuf = new StringBuffer(originalDateSegment.substring(yearStart + 2,yearEnd));
    int finalCentury = 0;
    if ( hasCentury )  // Calculate century digit
    {
      StringBuffer origYearSection = new StringBuffer(originalDateSegment.substring(yearStart,yearEnd));
      // The century digit is (year - 1900) / 100, so 1900 to 1999 give 0, 2000 to 2099 give 1 and
      // 2800 to 2899 give 9; convertDTZ limits century formats to that range.
      finalCentury = ((new Integer(origYearSection.toString()).intValue()) - 1900) / 100;
    }
    StringBuffer updRtnDateSeg = new StringBuffer(originalDateSegment.substring(elementStart,elementEnd));
    // The slice excludes the year, so inserting at yearStart puts the two digits back where the
    // four stood.
    updRtnDateSeg.insert(yearStart,origDateBuf);
    if ( hasCentury )
      updRtnDateSeg.insert(0,finalCentury);
    
	return updRtnDateSeg.toString().getBytes();
  }

  /**
   * Offsets assume the four-digit-year text convertFromDate produces, for example 10 bytes
   * "mm/dd/yyyy" for MDY; formats not listed come back unchanged.
   */
  private static final byte[] adjTgtYearDigits(byte[] origDateTime, 
                                      byte   format)
  {	  
	 switch (format)
	 {
	   case MDY   :
	   case DMY   :
	   {
		  return adjTargetYear(origDateTime, 0, 6, 6, 10, false);
	   }
	   case YMD   :
	   {
		  // "yyyy/mm/dd": the slice from byte 4 is "/mm/dd" and the two-digit year is put back at
		  // its front.
		  return adjTargetYear(origDateTime, 4, 10, 0, 4, false);
	   }
	   case JUL   :
	   {
		  // "yyyy/ddd" becomes "yy/ddd".
		  return adjTargetYear(origDateTime, 4, 8, 0, 4, false);
	   }
	   case MDY0  :
	   case DMY0  :
	   {
		  return adjTargetYear(origDateTime, 0, 4, 4, 8, false);
	   }
	   case YMD0  :
	   {
		  return adjTargetYear(origDateTime, 4, 8, 0, 4, false);
	   }
	   case JUL0  :
	   {
		  // "yyyyddd" becomes "yyddd".
		  return adjTargetYear(origDateTime, 4, 7, 0, 4, false);
	   }
	   case CYMD  :
	   {
		  // "yyyy/mm/dd" becomes "cyy/mm/dd", the century digit being computed from the full year.
		  return adjTargetYear(origDateTime, 4, 10, 0, 4, true);
	   }
	   case CYMD0 :
	   {
		  return adjTargetYear(origDateTime, 4, 8, 0, 4, true);
	   }
	   case CMDY  :
	   case CDMY  :
	   {
		  // "mm/dd/yyyy" becomes "cmm/dd/yy".
		  return adjTargetYear(origDateTime, 0, 6, 6, 10, true);
	   }
	   case CMDY0 :
	   case CDMY0 :
	   {
		  return adjTargetYear(origDateTime, 0, 4, 4, 8, true);
	   }
       default:   return origDateTime; 
	 }
  }

  /**
   * This method adjusts the date element return value by prepending zeros
   * up to the given size.
   */
  private static final byte[] adjustExtractResult(
      byte	extractCode,
      int	finalExtractElement,
      int	finalSize)
  {
      String extractString = Integer.toString(finalExtractElement);
      int extractResultString = extractString.length();

      // Left-pads with ASCII '0' (0x30) up to finalSize, for example month 3 with size 2 gives
      // "03" and 500 with size 6 gives "000500"; a value already as long or longer is returned at
      // its full length, so 1999 with size 2 stays "1999".
      if ( extractResultString < finalSize )
      {
        // Create appropriate size byte array
        //
        byte[] extractResultValue = new byte[finalSize];

        // Prepend 0's per difference in lengths of return string and result field
        //
        int numZeroes = finalSize - extractResultString;
        for (int i = 0; i < numZeroes; i++)
        {
           extractResultValue[i] = 0x30;
        }

        int j = 0;
        for (int i = numZeroes; i < finalSize; i++)
        {
           extractResultValue[i] = (byte) extractString.charAt(j++);
        }

        return extractResultValue;
  
      }
      else
        return extractString.getBytes();
   }

   /**
    * Maps a format to its variant without separators (for example, USA to USA0).
    */
   private static final byte adjustFormat(
       byte	uxxFormat)
   {
     // Codes with no variant, including the no-separator codes themselves, come back unchanged, so
     // mapping twice does no harm.
     switch (uxxFormat)
     {
       case ISO :	return ISO0;
       case USA :	return USA0;
       case EUR :	return EUR0;
       case JIS	:	return JIS0;
       case MDY :	return MDY0;
       case DMY	:	return DMY0;
       case YMD :	return YMD0;
       case JUL : 	return JUL0;
       case HMS :	return HMS0;
       case CYMD:	return CYMD0;
       case CMDY:	return CMDY0;
       case CDMY:	return CDMY0;
       case LONGJUL:	return LONGJUL0;
       default :	return uxxFormat;
     }
   }
   /**
    * This method returns a date cut to the specified size, taking either
    * the rightmost or the leftmost bytes of the source.
    */	
   public static final byte[] adjustSourceDate(byte[] sourceString,
					       int    length,
					       boolean cutFromRight)
   {
	   // length must not exceed sourceString.length, or the copy runs past the array ends; for
	   // example source "20240131" with length 6 gives "240131" from the right and "202401" from
	   // the left.
	   byte[] result = new byte[length];
	
	   if (cutFromRight)
	   {
		   int resultIdx = 0;
		   for ( int k = sourceString.length - length; k < sourceString.length; k++ )
		   {
			   result[resultIdx++] = sourceString[k];
		   }
	   }
	   else
	   {
		   for ( int k = 0; k < length; k++ )
		   {
			   result[k] = sourceString[k];
		   }
	   }
	
	   return result;
   }  
   
   /**
    * Appends dateTime to the buffer, which callers pass empty, and inserts three '0' characters
    * before its last three characters, so "ab123" becomes "ab000123".
    */
   private static final String adjustTimeStamp(String dateTime,
                                           StringBuffer timestamp)
   {
     timestamp.append(dateTime);
     int currentLength = timestamp.length();
     timestamp.insert(currentLength-3,"000"); // Insert three 0's before the last three digits
     dateTime = new String(timestamp);

     return dateTime;
   }   

  public final static long calcDurDTZ(
      String leftDateTime,
      String rightDateTime,
      byte leftFormat,
      byte leftSeparator,
      byte rightFormat,
      byte rightSeparator,
      byte unit) throws RpgException
  {
	// The String overloads convert their String operands with getBytes and delegate to the
	// byte-array version.
	return calcDurDTZ(leftDateTime.getBytes(), rightDateTime.getBytes(),
            leftFormat, leftSeparator,
            rightFormat, rightSeparator, unit);
  }
  
  public final static long calcDurDTZ(
      String leftDateTime,
      byte[] rightDateTime,
      byte leftFormat,
      byte leftSeparator,
      byte rightFormat,
      byte rightSeparator,
      byte unit) throws RpgException
  {
	return calcDurDTZ(leftDateTime.getBytes(), rightDateTime,
            leftFormat, leftSeparator,
            rightFormat, rightSeparator, unit);
  }
  
  public final static long calcDurDTZ(
      byte[] leftDateTime,
      String rightDateTime,
      byte leftFormat,
      byte leftSeparator,
      byte rightFormat,
      byte rightSeparator,
      byte unit) throws RpgException
  {
	return calcDurDTZ(leftDateTime, rightDateTime.getBytes(),
            leftFormat, leftSeparator,
            rightFormat, rightSeparator, unit);
  }

	
  /**
   * Returns left minus right in the given unit, positive when the left value is later. Both
   * operands are validated, brought to four-digit years and parsed into UTC Dates; a timestamp
   * paired with a date or time lends it the missing part before the difference is taken.
   */
  public final static long calcDurDTZ(
      byte[] leftDateTime,
      byte[] rightDateTime,
      byte leftFormat,
      byte leftSeparator,
      byte rightFormat,
      byte rightSeparator,
      byte unit)	 throws RpgException
  {
     // Despite their names, these hold the six microsecond digits of 26-byte timestamps, 0 to
     // 999999.
     int leftMilliSecs = 0;
     int rightMilliSecs = 0;

     // Validate date and time operands
     //
     testDTZ(leftDateTime,  leftFormat, leftSeparator);
     testDTZ(rightDateTime, rightFormat, rightSeparator);

     byte[] dateTime1 = null;
     byte[] dateTime2 = null;

     // When 12:00 AM is specified in USA format (with any separator),
     // both operands are first moved back by one second.
     //
    if (leftFormat == USA || leftFormat == USA0 ||
        rightFormat == USA || rightFormat == USA0 )
    {
      String dateTimeString1 = new String(leftDateTime);
      String dateTimeString2 = new String(rightDateTime);
      String testTimeString1 = new String("12:00 AM");
      String testTimeString2 = new String("12 00 AM");
      String testTimeString3 = new String("1200AM");

      // Only these exact texts match; each operand is then moved back one second through incDTZ in
      // its own format, and incDTZ validates the result as a TIME. "12:00 AM" parses as midnight,
      // so one second earlier formats as "11:59 PM".
      if (dateTimeString1.equals(testTimeString1) ||
    	  dateTimeString1.equals(testTimeString2) ||
    	  dateTimeString1.equals(testTimeString3) ||
    	  dateTimeString2.equals(testTimeString1) ||
    	  dateTimeString2.equals(testTimeString2) ||
    	  dateTimeString2.equals(testTimeString3))
      {
        // incDTZ writes into a target of fixed size, so each copy has the length of its operand.
        dateTime1 = new byte[leftDateTime.length];
        dateTime2 = new byte[rightDateTime.length];        
        incDTZ(leftDateTime,  dateTime1, leftFormat,  leftSeparator,
    		   leftFormat,  leftSeparator,  SECOND, -1, TIME);
        incDTZ(rightDateTime, dateTime2, rightFormat, rightSeparator,
               rightFormat, rightSeparator, SECOND, -1, TIME);

      }
      else
      {
        dateTime1 = leftDateTime;
        dateTime2 = rightDateTime;
      }
    }
    else
    {
      dateTime1 = leftDateTime;
      dateTime2 = rightDateTime;
    }
    
     // If necessary, map format to Uxxx internal Format (to handle different
     // separators
     //
     if ( leftSeparator   == NULL)
        leftFormat = adjustFormat(leftFormat);
     if ( rightSeparator  == NULL)
        rightFormat = adjustFormat(rightFormat);

    // Two-digit and century years are widened first, so the four-digit patterns from
    // getFormatPattern can parse them.
    byte[] sourceDate1 = adjSrcYearDigits (dateTime1, leftFormat);
    byte[] sourceDate2 = adjSrcYearDigits (dateTime2, rightFormat);
     
     // The microsecond digits are read before they may be zeroed below, for use by the MONTH and
     // MSECOND units.
     if (sourceDate1.length == 26 && sourceDate2.length == 26)
     {
       // Microseconds of both timestamps (only necessary if both values contain timestamps)
       //
       String returnDateTime = new String(sourceDate1);
       String timestampStringMSecs = returnDateTime.substring(20,26);
       leftMilliSecs = new Integer(timestampStringMSecs).intValue();

       returnDateTime = new String(sourceDate2);
       timestampStringMSecs = returnDateTime.substring(20,26);
       rightMilliSecs = new Integer(timestampStringMSecs).intValue();
     } 

     // SimpleDateFormat reads the six "SSSSSS" digits as milliseconds, so "999999" would move the
     // parsed time by over 16 minutes; zeroing them keeps the Date at the whole second, and
     // MSECOND adds the microseconds back itself.
     if ( (sourceDate1.length == 26 && sourceDate2.length != 26) 
	  || (sourceDate1.length == 26 && sourceDate2.length == 26 && unit == MSECOND) )
     {
       String returnDateTime = new String(sourceDate1);
       StringBuffer nonMSecTimestampPortion = new StringBuffer(returnDateTime.substring(0,20));
       nonMSecTimestampPortion.append("000000");  // Append six 0's (used to hold microseconds)
       sourceDate1 = nonMSecTimestampPortion.toString().getBytes();
     }
     
     if ( (sourceDate2.length == 26 && sourceDate1.length != 26)
	  || (sourceDate1.length == 26 && sourceDate2.length == 26 && unit == MSECOND) )
     {
       String returnDateTime = new String(sourceDate2);
       StringBuffer nonMSecTimestampPortion = new StringBuffer(returnDateTime.substring(0,20));
       nonMSecTimestampPortion.append("000000");  // Append six 0's (used to hold microseconds)
       sourceDate2 = nonMSecTimestampPortion.toString().getBytes();
     }

     // Both operands passed testDTZ, so these parses are expected to succeed.
     Date date1 = convertToDate(sourceDate1, leftFormat,  leftSeparator);
     Date date2 = convertToDate(sourceDate2, rightFormat, rightSeparator);

     // When only one operand is a timestamp, the other one takes the missing
     // date or time components from it
     date1 = checkForTimeStamp(sourceDate1, leftFormat, date1, rightDateTime, date2);
     date2 = checkForTimeStamp(sourceDate2, rightFormat, date2, leftDateTime, date1);

     switch (unit)
     { 
       // The later Date becomes newOldDate; the year difference is lowered by one when the later
       // date, moved into the earlier year, falls before the earlier date. For example, a later
       // value in March and an earlier one in June four calendar years before give 4 - 1 = 3
       // complete years.
       case YEAR    : { 
                        Date newOldDate;
                        Date newCurrentDate;
                        if (date1.after(date2))
                        {
                          newOldDate = date1;
                          newCurrentDate = date2;
                        }
                        else
                        {
                          newOldDate = date2;
                          newCurrentDate = date1;
                        }

                        Calendar oldDateBaseCal = new GregorianCalendar(VALUE_ZONE); 
                        oldDateBaseCal.setTime(newOldDate);
                        Calendar currentDateBaseCal = new GregorianCalendar(VALUE_ZONE); 
                        currentDateBaseCal.setTime(newCurrentDate);

                        int newCurrentYear = currentDateBaseCal.get(Calendar.YEAR); 
                        int baseDuration = oldDateBaseCal.get(Calendar.YEAR) - newCurrentYear;

                        // Count complete years only
                        oldDateBaseCal.set(Calendar.YEAR, newCurrentYear);
                        if (oldDateBaseCal.before(currentDateBaseCal))
                          --baseDuration;

                        // This is a reference test: newOldDate is date1 only when date1 is
                        // strictly after date2; equal dates give 0 either way.
                        if (newOldDate == date1)
                          return baseDuration;
                        return -baseDuration;
                      }
       case MONTH   : { 
                        // Whole days, truncated toward zero, negative when the left value is
                        // earlier.
                        long durationDays = (date1.getTime() - date2.getTime()) / 86400000L;
                        // A multiple of 365 days returns 12 months per 365 days at once, for
                        // example 730 days gives 24.
                        int durationUnits = (int) (12L * (durationDays / 365L));
                        if (durationDays % 365L == 0L)
                          return durationUnits;

                        Date newOldDate;
                        Date newCurrentDate;
                        if (date1.after(date2))
                        {
                          newOldDate = date1;
                          newCurrentDate = date2;
                        }
                        else
                        {
                          newOldDate = date2;
                          newCurrentDate = date1;
                        }

                        Calendar oldDateMonthCal = new GregorianCalendar(VALUE_ZONE); 
                        oldDateMonthCal.setTime(newOldDate);
                        Calendar currentDateMonthCal = new GregorianCalendar(VALUE_ZONE); 
                        currentDateMonthCal.setTime(newCurrentDate);

                        // Month index of the later date plus 12 minus that of the earlier, minus
                        // one when the later day of month is smaller. For example, later March 10
                        // and earlier November 20 of the year before give 2 + 12 - 10 = 4, then 3;
                        // the year difference 1 drops to 0 because months is under 12, for 3
                        // months in all.
                        int months = oldDateMonthCal.get(Calendar.MONTH) + (12 - currentDateMonthCal.get(Calendar.MONTH));
                        if (currentDateMonthCal.get(Calendar.DAY_OF_MONTH) > oldDateMonthCal.get(Calendar.DAY_OF_MONTH))
                          --months;
                        int years = oldDateMonthCal.get(Calendar.YEAR) - currentDateMonthCal.get(Calendar.YEAR);
                        if (months < 12)
                          --years;
                        else
                          months -= 12;

                        // An incomplete month caused by the microseconds of two timestamps
                        if (sourceDate1.length == 26 && sourceDate2.length == 26)
                        {
                          if (newOldDate.equals(date1))
                          {
                            if (rightMilliSecs > leftMilliSecs)
                              --months;
                          }
                          else if (leftMilliSecs > rightMilliSecs)
                            --months;
                        }

                        int totalMonths = years * 12 + months;
                        if (newOldDate == date1)
                          return totalMonths;
                        return -totalMonths;
                      }
       // UTC has no summer time, so every day is exactly 86400000 ms and the division counts whole
       // days, truncated toward zero.
       case DAY     : return (date1.getTime() - date2.getTime()) / 86400000L;
       case HOUR    :
       case MINUTE  :
       case SECOND  :
       case MSECOND : { 
                        // Integer division truncates toward zero, so 59 minutes gives 0 hours and
                        // -59 minutes also gives 0.
                        long durationMilliSecs = date1.getTime() - date2.getTime();
                        if (unit == HOUR)
                          return durationMilliSecs / 3600000L;
                        if (unit == MINUTE)
                          return durationMilliSecs / 60000L;
                        if (unit == SECOND)
                          return durationMilliSecs / 1000L;
                        // With two timestamps the result is in microseconds: whole milliseconds
                        // times 1000 plus the microsecond difference. For example, 10.00.00.000500
                        // minus 09.59.59.999900 gives 1000 × 1000 + (500 - 999900) = 600.
                        if (leftDateTime.length == 26 && rightDateTime.length == 26)
                          durationMilliSecs = (durationMilliSecs * 1000L) + (leftMilliSecs - rightMilliSecs);
                        return durationMilliSecs;
                      }
       // Any other unit code gives 0 without an error.
       default      : return 0L;
     }
   }
   
    
  /**
   * Checks an incDTZ result against the lowest and highest values of its kind, both built in the
   * value's own format, and throws RpgException 113 when it falls outside; format must be the
   * separated code, since the limit builders have cases only for those.
   */
  private static final void checkDateTime(byte[] dateTime,
					byte format,
					byte separator,
					byte dateType)	throws RpgException
  {
     // Separator character used to build the limit values
     //
     byte limitSeparator = (separator != NULL) ? separator : (dateType == TIME) ? COLON : SLASH;
     // With no separator given, the limits are built with ':' for times and '/' for dates, and
     // compared using that separator code.
     byte separatorChar = getSeparator(limitSeparator);

     if (dateType == DATE)
     {
       byte[] defaultDate = getDefaultDate(format, separatorChar);

       byte[] highVal = getDateHighVal(format, separatorChar);


       // compareDTZ parses both sides, so the range test is on instants, not on text.
       if (compareDTZ(dateTime, defaultDate, format, separator,
			    format, limitSeparator) == -1 ||
			    compareDTZ(dateTime, highVal, format, separator,
			    format, limitSeparator) == 1)
           throw new RpgException(113);
     }

     else  
     if (dateType == TIME)
     {
       byte[] defaultTime = getDefaultTime(format, separatorChar);

       byte[] highTimeVal = getTimeHighVal(format, separatorChar);

       if (compareDTZ(dateTime, defaultTime, format, separator,
			    format, limitSeparator) == -1 ||
			    compareDTZ(dateTime, highTimeVal, format, separator,
			    format, limitSeparator) == 1)
       {
         // A USA time above the high limit "12:00 AM" is still accepted unless byteCompare ranks
         // its text above "12:59 PM".
         if (format == USA)
         {
	       if (RpgLang.byteCompare(dateTime,"12:59 PM") == 1)
		   throw new RpgException(113);
         }
         else
	      throw new RpgException(113);
       }

     }
     else 
     {
	   byte[] checkDate;
	   // Timestamps are tested without their fraction: ISO0 drops its last six digits and other
	   // formats drop the last seven characters, separator included.
	   if (dateTime.length == 20 || dateTime.length == 26)
	   {
		  if (format == ISO0)
	         checkDate = new String(dateTime).substring(0, dateTime.length - 6).getBytes();
		  else
	         checkDate = new String(dateTime).substring(0, dateTime.length - 7).getBytes();
	   }
	   else
	      checkDate = dateTime;
  
	   byte[] defaultDateTimestamp = getDefaultTimestamp();

       byte[] highTimestamp = getTimestampHighVal();

       // The timestamp limits are 26 bytes and use the "SSSSSS" pattern; parsing is lenient by
       // default, so hour 24 of the high limit rolls to midnight of the next day and 24.00.00
       // itself stays in range.
       if (compareDTZ(checkDate, defaultDateTimestamp, format, separator,
			    format, separator) == -1 ||
			    compareDTZ(checkDate, highTimestamp, format, separator,
			    format, separator) == 1)
         throw new RpgException(113);
      }			
  }

  /**
   * When the right value is a 26- or 14-byte timestamp and the left one is not, returns date1
   * completed from date2; otherwise date1 comes back unchanged. A time takes the year, month and
   * day of the timestamp, a date takes its hour, minute, second and millisecond, so the two can be
   * subtracted as instants.
   */
  private static final Date checkForTimeStamp(
      byte[] leftDate,
      byte	 leftFormat,
      Date	 date1,
      byte[] rightDate,
      Date   date2)
  {
    // Only lengths 26 and 14 count as timestamps here; 19- and 20-byte values are treated like
    // dates.
    if ((rightDate.length == 26 || rightDate.length == 14) 
    		&& (leftDate.length != 26 && leftDate.length != 14 ))
     {	  
       Calendar date2Cal = new GregorianCalendar(VALUE_ZONE); 
       date2Cal.setTime(date2);
       int targetYear = date2Cal.get(Calendar.YEAR);
       int targetMonth = date2Cal.get(Calendar.MONTH);
       int targetDay = date2Cal.get(Calendar.DAY_OF_MONTH);
       int targetHour = date2Cal.get(Calendar.HOUR_OF_DAY);
       int targetMinute = date2Cal.get(Calendar.MINUTE);
       int targetSecond = date2Cal.get(Calendar.SECOND);
       int targetMilliSec = date2Cal.get(Calendar.MILLISECOND);

       Calendar calendar = new GregorianCalendar(VALUE_ZONE);
       calendar.setTime(date1);
       // isTime recognises only 8-byte separated times, so a 6-byte no-separator time goes to the
       // date branch and takes the timestamp's time.
       if ( isTime(leftDate,leftFormat))  // Time value: take the date from the timestamp
       { 
       	 calendar.set(Calendar.YEAR, targetYear);
         calendar.set(Calendar.MONTH, targetMonth);
         calendar.set(Calendar.DAY_OF_MONTH, targetDay);
         calendar.set(Calendar.MILLISECOND, targetMilliSec);       
	      // USA times hold only hours and minutes, so they also take the timestamp's seconds;
	      // other time formats keep their own seconds.
	      if (leftFormat == USA)   // USA time has no seconds
	      {
          calendar.set(Calendar.SECOND, targetSecond);
          calendar.set(Calendar.MILLISECOND, targetMilliSec);       
	      }
       }
       else
       {
      	 calendar.set(Calendar.HOUR_OF_DAY, targetHour);
         calendar.set(Calendar.MINUTE, targetMinute);
         calendar.set(Calendar.SECOND, targetSecond);
         calendar.set(Calendar.MILLISECOND, targetMilliSec);
       }
       date1 = calendar.getTime();

      }
      
      return date1;
    
  } 

  public final static int compareDTZ(
      String leftDateTime,
      String rightDateTime,
      byte leftFormat,
      byte leftSeparator,
      byte rightFormat,
      byte rightSeparator) throws RpgException
  {
    return compareDTZ(leftDateTime.getBytes(),
            rightDateTime.getBytes(),
            leftFormat, leftSeparator,
            rightFormat, rightSeparator);  
  }
  
  public final static int compareDTZ(
      String leftDateTime,
      byte[] rightDateTime,
      byte leftFormat,
      byte leftSeparator,
      byte rightFormat,
      byte rightSeparator) throws RpgException
  {
    return compareDTZ(leftDateTime.getBytes(),
            rightDateTime,
            leftFormat, leftSeparator,
            rightFormat, rightSeparator);  
  }
  
  public final static int compareDTZ(
      byte[] leftDateTime,
      String rightDateTime,
      byte leftFormat,
      byte leftSeparator,
      byte rightFormat,
      byte rightSeparator) throws RpgException
  {
    return compareDTZ(leftDateTime,
            rightDateTime.getBytes(),
            leftFormat, leftSeparator,
            rightFormat, rightSeparator);  
  }
  
  /**
   * Returns -1, 0 or 1 by comparing the instants, so values in different formats and separators
   * can be compared. Parsing is lenient, so out-of-range fields roll over instead of failing; only
   * text that cannot be parsed at all raises RpgException 112.
   */
  public final static int compareDTZ(
      byte[] leftDateTime,
      byte[] rightDateTime,
      byte leftFormat,
      byte leftSeparator,
      byte rightFormat,
      byte rightSeparator) throws RpgException
  {

	 // If necessary, map format to Uxxx internal Format (to handle different
     // separators
     //
     if ( leftSeparator   == NULL)
        leftFormat = adjustFormat(leftFormat);
     if ( rightSeparator  == NULL)
        rightFormat = adjustFormat(rightFormat);

     byte[] sourceDate1 = adjSrcYearDigits (leftDateTime, leftFormat);
     byte[] sourceDate2 = adjSrcYearDigits (rightDateTime, rightFormat);
     
     // convertToDate returns null instead of throwing when the text does not fit the pattern.
     Date date1 = convertToDate(sourceDate1, leftFormat, leftSeparator);
     
     // Value could not be parsed
     if ( date1 == null )
       throw new RpgException(112);
     
     Date date2 = convertToDate(sourceDate2, rightFormat,rightSeparator);
     
     if ( date2 == null )
       throw new RpgException(112);
     
     if (date1.before(date2))
       return -1;
     else  if (date1.after(date2))
       return 1;
     return 0;
  }

  public final static byte[] convertDTZ(String targetDateString,
      int    targetDateType,
      byte rightFormat, 
      byte rightSeparator,
      byte leftFormat,
      byte leftSeparator) throws RpgException
  {
    return convertDTZ(
	  targetDateString.getBytes(),
	  targetDateType,
	  rightFormat,
	  rightSeparator,
	  leftFormat,
	  leftSeparator);
  }
   
  /**
   * Reformats a value from the right format and separator into the left ones; targetDateType is
   * the target's byte length, which selects the output pattern. The source is validated first, and
   * two-digit and century target years are range-checked before formatting.
   */
  public final static byte[] convertDTZ(byte[] targetDate,
                          int    targetDateType,
			  byte   rightFormat, 
			  byte   rightSeparator,
			  byte   leftFormat,
			  byte   leftSeparator) throws RpgException
  {
    // Invalid source text stops here with RpgException 112.
    testDTZ(targetDate, rightFormat, rightSeparator);
    
    // Same format, separator and length returns the source array itself, not a copy.
    if ((rightFormat == leftFormat) && 
	(rightSeparator == leftSeparator) &&	
	 targetDate.length == targetDateType)
      return targetDate;

    // If necessary, map format to Uxxx internal Format (to handle different
    // separators
    //
    if (rightSeparator  == NULL)
        rightFormat = adjustFormat(rightFormat);
    // After mapping, a pair such as ISO with a NULL separator and ISO0 with a NULL separator
    // becomes identical, and the test below returns it unchanged as well.
    if (leftSeparator  == NULL)
        leftFormat = adjustFormat(leftFormat);
  
    // If source and target operators are of the same type, separator and
    // length, simply return the value, unchanged.
    //
    if (rightFormat == leftFormat && 
    	 rightSeparator == leftSeparator &&	
    	 targetDate.length == targetDateType)
      return targetDate;
    
   
    // Short years are widened so the four-digit source patterns can parse them.
    byte[] dateTime  = adjSrcYearDigits (targetDate, rightFormat);
    // A timestamp going into a date or time target has its six trailing digits zeroed, since the
    // parse would read them as milliseconds and could shift the time.
    if (dateTime.length == 26 && targetDateType != 26 && targetDateType != 20)
    {
      String returnDateTime = new String(dateTime);
      StringBuffer nonMSecTimestampPortion = new StringBuffer(returnDateTime.substring(0,20));
      nonMSecTimestampPortion.append("000000");  // Append six 0's (used to hold microseconds)
      dateTime = nonMSecTimestampPortion.toString().getBytes();
    }
            
    Date date1 = convertToDate(dateTime, rightFormat, rightSeparator);

    
    // Targets that store a short year can hold only part of the year range, so the year is checked
    // before any formatting.
    if  (leftFormat == MDY   || leftFormat == MDY0  ||
         leftFormat == DMY   || leftFormat == DMY0  ||
         leftFormat == YMD   || leftFormat == YMD0  ||
    	 leftFormat == JUL   || leftFormat == JUL0  || leftFormat == CMDY || 
         leftFormat == CMDY0 || leftFormat == CDMY  || leftFormat == CDMY0 ||
         leftFormat == CYMD  || leftFormat == CYMD0 )
    {
      TimeZone tz = VALUE_ZONE;

      // Get Year Value
      DateFormat formatter = new SimpleDateFormat("yyyy");
      formatter.setTimeZone(tz);
      
      // If out of permissible date range, raise an error
      String yearString = formatter.format(date1);
      int year = new Integer(yearString).intValue();     
	
      
      // One century digit spans 1900 to 2899.
      if ( leftFormat == CMDY || leftFormat == CMDY0 ||
    	      leftFormat == CDMY || leftFormat == CDMY0 || 
    	      leftFormat == CYMD || leftFormat == CYMD0)
      {
        if (year < 1900 || year >2899 )
          throw new RpgException(114);
      }  
      else	  
      {
        // Two-digit targets use the same 1940 to 2039 window as adjSourceYear, so the year reads
        // back unchanged.
        if ( year < 1940 || year > 2039)
          throw new RpgException(114);
      }
    }
       
    // The value is formatted with a four-digit year and then shortened to the target's year
    // layout.
    byte[] convertedDateTime = convertFromDate(date1,leftFormat, leftSeparator, targetDateType);
    
    convertedDateTime = adjTgtYearDigits(convertedDateTime, leftFormat);

	return convertedDateTime;
  }

  /**
   * Formats dateTime in UTC with the pattern for the target format, separator and length;
   * timestamp-length patterns also go through adjustTimeStamp. A null pattern from
   * getFormatPattern makes the SimpleDateFormat constructor throw NullPointerException.
   */
  private static final byte[] convertFromDate(Date dateTime, 
                                                   byte  leftFormat,
			                       byte  leftSeparator,
                                               int   targetDateType)
  {
     TimeZone tz = VALUE_ZONE;

     // targetDateType is a byte length here, so for example 8 selects a time pattern and 10 a date
     // pattern for the ISO family.
     String pattern = getFormatPattern(leftFormat, leftSeparator, targetDateType);
     SimpleDateFormat formatter = new SimpleDateFormat (pattern);
     formatter.setTimeZone(tz);
     
     String formattedTime = formatter.format(dateTime);
     if (pattern.length() == 26 || pattern.length() == 20)
     {
       StringBuffer timestamp = new StringBuffer(0);
       formattedTime = adjustTimeStamp(formattedTime,timestamp);
     }

     return formattedTime.getBytes();
     
  }
  
  /**
   * Parses dateTime in UTC with the pattern its own length selects; returns null when the text
   * does not match. The parse may stop before the end, and trailing text is ignored, which is why
   * testDTZ compares a round trip instead of relying on this alone.
   */
  private static final Date convertToDate(
          byte[] dateTime,
	      byte leftFormat,
	      byte leftSeparator
         )
  {
    TimeZone tz = VALUE_ZONE;

    // The ParsePosition form of parse reports failure by returning null instead of throwing
    // ParseException.
    ParsePosition dateTimeStringPos = new ParsePosition(0);

    String pattern = getFormatPattern(leftFormat, leftSeparator, dateTime.length); 
  
    SimpleDateFormat formatter = new SimpleDateFormat (pattern);
    formatter.setTimeZone(tz);

    // The bytes are decoded with the platform default charset, the same one getBytes used when
    // they were built.
    Date date = formatter.parse(new String(dateTime), dateTimeStringPos);
    
    return date;
  }

  /**
   * Returns the chosen unit as an int; an unknown unit raises RpgException 9998.
   */
  public final static int extractDTZ(
       byte[] sourceDateTime,
       byte   leftFormat,
       byte   leftSeparator,
       byte   extractCode) throws RpgException
  {   
       return extractDateElement(sourceDateTime, leftFormat, leftSeparator, extractCode);
  }

  /**
   * Wraps the extracted value in an RpgZoned with numDigits digits.
   */
  public final static RpgZoned extractDTZ(
	byte[] sourceDate,
	byte leftFormat,
	byte leftSeparator,
	byte extractCode,
	int numDigits ) throws RpgException
  {
    int extracted;
    extracted = extractDateElement( sourceDate, leftFormat, leftSeparator, extractCode );
    return new RpgZoned(extracted, numDigits, 0);
  }
  
  /**
   * Writes the unit as zero-padded characters: six digits for MSECOND, four for the year of a
   * four-digit-year format, two otherwise, for example month 3 gives "03".
   */
  public final static void extractDTZ(
	byte[] sourceDate,
	byte leftFormat,
	byte leftSeparator,
	byte extractCode,
	byte[] targetDate) throws RpgException
  {
    int extracted;
    extracted = extractDateElement( sourceDate, leftFormat, leftSeparator, extractCode );

    byte[] extractBytes;
    
    // Only mseconds extracted into 6 digit value
    // 
    if (extractCode == MSECOND)
      extractBytes = adjustExtractResult(extractCode, extracted, 6);
    else
      if (extractCode == YEAR && 
    	 (leftFormat == ISO || leftFormat == ISO0 ||
          leftFormat == USA || leftFormat == USA0 ||
          leftFormat == EUR || leftFormat == EUR0 ||
          leftFormat == JIS || leftFormat == JIS0 ))
      extractBytes = adjustExtractResult(extractCode, extracted, 4);
      else
      extractBytes = adjustExtractResult(extractCode, extracted, 2);
    
    // The padded text is moved into targetDate by RpgLang.moveToCharFixed.
    RpgLang.moveToCharFixed(extractBytes, targetDate, true, true);
  }

  private static final int extractDateElement(
	byte[] sourceDate,
	byte leftFormat,
	byte leftSeparator,
	byte extractCode ) throws RpgException
  {
    int extracted = 0;

    // If necessary, map format to Uxxx internal Format (to handle different
    // separators
    //
    if (leftSeparator == NULL)
      leftFormat = adjustFormat(leftFormat);

    // Necessary when the Source Date includes two or single digit years
    //
    byte[] sourceBytes = adjSrcYearDigits (sourceDate, leftFormat);
    
    // No validation happens first, so lenient parsing can roll an out-of-range field into the next
    // unit before it is extracted.
    Date sourceTime = convertToDate(
                         sourceBytes,
			             leftFormat,
			             leftSeparator );

    // The fields are read in UTC, the zone the value was parsed in, so no offset changes them.
    Calendar dateElement = new GregorianCalendar(VALUE_ZONE);
    dateElement.setTime(sourceTime);

    switch (extractCode)
    {    
      case YEAR 	:

      extracted = dateElement.get(Calendar.YEAR);

      // Formats with two-digit years return only the last two digits
      if (leftFormat == MDY || leftFormat == MDY0 ||
          leftFormat == DMY || leftFormat == DMY0 ||
          leftFormat == YMD || leftFormat == YMD0 ||
          leftFormat == JUL || leftFormat == JUL0)
      {
          // Two-digit-year formats return the last two digits: 1999 gives 99 and 2005 gives 5,
          // which extractDTZ pads to "05".
          extracted -= extracted / 100 * 100;
      }
      break;

	  case MONTH 	:
      extracted = dateElement.get(Calendar.MONTH) + 1; // calendar months are 0-11
	  break;

	  case DAY 	  :
      extracted = dateElement.get(Calendar.DAY_OF_MONTH);
      break;

	  case HOUR 	:
      extracted  = dateElement.get(Calendar.HOUR_OF_DAY);
      break;
   
	  case MINUTE 	:
      extracted = dateElement.get(Calendar.MINUTE);
      break;

	  case SECOND	:
      extracted = dateElement.get(Calendar.SECOND);
	  break;

	  case MSECOND  :
	  // This is the Calendar millisecond field of the parsed value.
	  extracted = dateElement.get(Calendar.MILLISECOND);
	  break;

	  default   	:throw new RpgException(9998);
	}
    return extracted;
  }

  /**
   * Format the time string according to format and length.
   * 
   * Formats with the year first keep the rightmost characters; MDY and DMY
   * drop the century digits of the year; all others keep the leftmost
   * characters.
   */
  protected static final String formatTimeLength(String timeString, byte format, int length)
  {
      // A value no longer than length is returned whole.
      if (length >= timeString.length())
          return timeString;
      
      switch (format)
      {
        // Year-first formats keep the rightmost characters, which drops the leading century
        // digits, for example "20240131" to length 6 gives "240131".
        case ISO0: case JIS0: case YMD0: case JUL0: case CYMD0:
        case ISO: case JIS: case YMD: case JUL: case CYMD:
          return timeString.substring(timeString.length()-length, timeString.length());
        // MDY and DMY remove the century digits from the trailing year whatever the length asked
        // for, so "12311999" becomes "1231" plus "99", "123199".
        case MDY: case DMY:
        {
            // Get the two-digit year out.
            String year = timeString.substring(timeString.length()-2);
            
            // get the month and day out
            String monthAndDay = timeString.substring(0, timeString.length()-4);
            
            // put them back together in the proper order
            return monthAndDay.concat(year);
        }
        // Other formats, times included, keep the leftmost length characters.
        default:
          return timeString.substring(0, length);
      }
  }

  /**
   * Builds the highest valid date for a separated format, with each '_' replaced by the separator
   * byte, which must be a character such as '/' and not a separator code. Two-digit formats stop
   * at year 39, the top of the 1940 to 2039 window; formats not listed give null.
   */
  public final static byte[] getDateHighVal(byte format, byte separator)
  {
    byte[] highValDate = null;
    
    switch (format)
    {
      case ISO:
      case JIS:
        // The underscores only mark the places that are overwritten below.
        highValDate = (new String("9999_12_31")).getBytes();
	    highValDate[4] = separator;
	    highValDate[7] = separator;
      break;
      case USA:
        highValDate = (new String("12_31_9999")).getBytes();
        highValDate[2] = separator;
	    highValDate[5] = separator;
      break;
      case EUR:
        highValDate  = (new String("31_12_9999")).getBytes();
        highValDate[2] = separator; 
        highValDate[5] = separator;
      break;
      case MDY:
        // A short year of 39 is widened to 2039 by adjSourceYear before comparison.
        highValDate = (new String("12_31_39")).getBytes();
        highValDate[2] = separator;  // Subscripts 2 and 5 assume 2-digit month/date
        highValDate[5] = separator; 
      break;
      case DMY:
        highValDate  = (new String("31_12_39")).getBytes();
        highValDate[2] = separator; 
        highValDate[5] = separator;
      break;
      case YMD:
        highValDate  = (new String("39_12_31")).getBytes();
        highValDate[2] = separator; 
        highValDate[5] = separator;
      break;
      case JUL:
        highValDate = (new String("39_365")).getBytes();
        highValDate[2] = separator;  // Assumes 2-digit year
      break;
      default: break;
    }

    return highValDate;
  }

  /**
   * Lowest valid date per separated format, with the same '_' replacement as getDateHighVal; year
   * 40 stands for 1940, the bottom of the two-digit window, and formats not listed give null.
   */
  public final static byte[] getDefaultDate(byte format, byte separator)
  { 
    byte[] defaultDate = null;
    
    switch (format)
    {
      case ISO:
      case JIS:
         defaultDate = (new String("0001_01_01")).getBytes();
         defaultDate[4] = separator; 
         defaultDate[7] = separator;
      break;
      case USA:
      case EUR:
         defaultDate = (new String("01_01_0001")).getBytes();
         defaultDate[2] = separator; 
         defaultDate[5] = separator;
      break;
      case MDY:
      case DMY:  // The lowest two-digit year is 40 (1940)
	    defaultDate = (new String("01_01_40")).getBytes();
        defaultDate[2] = separator;  // Subscripts 2 and 5 assume 2-digit month/date
        defaultDate[5] = separator; 
      break;
      case YMD:
	    defaultDate  = (new String("40_01_01")).getBytes();
        defaultDate[2] = separator; 
        defaultDate[5] = separator;
      break;
      case JUL:
        defaultDate = (new String("40_001")).getBytes();
        defaultDate[2] = separator;  // Assumes 2-digit year
      break;
      default: break;
    }
  	
    return defaultDate;
  }


  /**
   * Lowest valid time; USA gets one separator and an AM marker, the other named formats two
   * separators, and any other format a fixed "00.00.00".
   */
  public final static byte[] getDefaultTime(byte format, byte separator)
  {
    byte[] defaultTime = null;
    
    switch (format)
    {
      case USA:
        defaultTime = (new String("00_00 AM")).getBytes();
	    defaultTime[2] = separator;
      break;
      case EUR: case JIS: case ISO: case HMS:
        defaultTime = (new String("00_00_00")).getBytes();
	    defaultTime[2] = separator;
	    defaultTime[5] = separator; 
      break;
      // The default value keeps its periods, whatever separator is passed.
      default:
        defaultTime = (new String("00.00.00")).getBytes();
      break;
    }
	
    return defaultTime;
  }

  /**
   * Lowest timestamp, in the 26-byte layout with '-' and '.' separators.
   */
  public final static byte[] getDefaultTimestamp()
  {
    return (new String("0001-01-01-00.00.00.000000")).getBytes();
  }

 
  /**
   * Picks the SimpleDateFormat pattern for a value. Timestamp lengths (14, 19, 20, 26) fix the
   * pattern whatever the format; otherwise format and separator choose it, and for the ISO, USA,
   * EUR and JIS families the length decides between time (8, or 6 with no separator) and date.
   * Unsupported separators and unknown formats give null.
   */
  protected static final String getFormatPattern(
      byte format, 
      byte separator, int dateLength)
  {
    // Timestamp lengths have fixed patterns
    if (dateLength == 14)
    	return new String("yyyyMMddHHmmss");
    // "SSSSSS" writes the millisecond field zero-padded to six digits and reads six digits as
    // milliseconds, not microseconds.
    if (dateLength == 26)
	    return new String("yyyy-MM-dd-HH.mm.ss.SSSSSS");
    if (dateLength == 19)
      return new String("yyyy-MM-dd-HH.mm.ss");
    if (dateLength == 20)
      return new String("yyyyMMddHHmmssSSSSSS");
    
    // IMPLIED is treated like NULL: the no-separator variant is used.
    if (separator == NULL || separator == IMPLIED)
      format = adjustFormat(format);
        
    switch (format)
    {
      case ISO:
        // For ISO only the blank separator changes the pattern; any other separator code gives '.'
        // for times and '-' for dates.
        if ( separator == BLANK_SEP)
        {
          if (dateLength == 8)
            return new String("HH mm ss");
          else
            return new String("yyyy MM dd"); 
        }
        else
        {
          if (dateLength == 8)
            return new String("HH.mm.ss");
          else
            return new String("yyyy-MM-dd");
        }
      case USA:
        if ( separator == BLANK_SEP)
        {
          // "hh" is the 1-to-12 hour and "a" the AM/PM marker, whose text comes from the default
          // locale, since the SimpleDateFormat constructor with a pattern alone uses it.
          if (dateLength == 8)
            return new String("hh mm a"); // Handle hour, minute, am indicator separated by blanks
          else
            return new String("MM dd yyyy");
        }
        else
        {
          if (dateLength == 8)
            return new String("hh:mm a");  // Handle hour, minute and am indicator
          else
            return new String("MM/dd/yyyy");
        }
      case EUR:
        if ( separator == BLANK_SEP)
        {
          if (dateLength == 8)
            return new String("HH mm ss");
          else
            return new String("dd MM yyyy");
        }
        else
        {
          if (dateLength == 8)
            return new String("HH.mm.ss");
          else
            return new String("dd.MM.yyyy");
        }
      case JIS:
        if ( separator == BLANK_SEP)
        {
          if (dateLength == 8)
            return new String("HH mm ss");
          else
            return new String("yyyy MM dd"); 
        }
        else
        {
          if (dateLength == 8)
            return new String("HH:mm:ss");
          else
            return new String("yyyy-MM-dd");
        }
      // The short-year formats get four-digit patterns because adjSrcYearDigits has already
      // widened their years to four digits.
      case MDY:
        switch (separator)
        {
          case PERIOD:
            return new String("MM.dd.yyyy");
          case SLASH:
            return new String("MM/dd/yyyy");
          case DASH:
            return new String("MM-dd-yyyy");
          case COMMA:
            return new String("MM,dd,yyyy");
          case AMPERSAND:
            return new String("MM&dd&yyyy");
          case BLANK_SEP:
            return new String("MM dd yyyy");  // Blank separator
          // COLON and unknown codes give null here; callers of getFormatPattern must expect that.
          default:  // Do not assume a separator
            return null;
        }
      case DMY:
        switch (separator)
        {
          case PERIOD:
            return new String("dd.MM.yyyy");
          case SLASH:
            return new String("dd/MM/yyyy");
          case DASH:
            return new String("dd-MM-yyyy");
          case COMMA:
            return new String("dd,MM,yyyy");
          case AMPERSAND:
            return new String("dd&MM&yyyy");
          case BLANK_SEP:
            return new String("dd MM yyyy");  // Blank separator
          default:  // Do not assume a separator
            return null;
        }
      case YMD:
        switch (separator)
        {
          case PERIOD:
            return new String("yyyy.MM.dd");
          case SLASH:
            return new String("yyyy/MM/dd");
          case DASH:
            return new String("yyyy-MM-dd");
          case COMMA:
            return new String("yyyy,MM,dd");
          case AMPERSAND:
            return new String("yyyy&MM&dd");
          case BLANK_SEP:
            return new String("yyyy MM dd");  // Blank separator
          default:  // Do not assume a separator
            return null;
        }
      // "DDD" is the day of the year, 001 to 366.
      case JUL:
        switch (separator)
        {
          case PERIOD:
            return new String("yyyy.DDD");
          case SLASH:
            return new String("yyyy/DDD");
          case DASH:
            return new String("yyyy-DDD");
          case COMMA:
            return new String("yyyy,DDD");
          case AMPERSAND:
            return new String("yyyy&DDD");
          case BLANK_SEP:
            return new String("yyyy DDD");  // Blank separator
          default:  // Do not assume a separator
            return null;
        }
      case HMS:
        switch (separator)
        {
          case PERIOD:
            return new String("HH.mm.ss"); 
          case COLON:
            return new String("HH:mm:ss"); 
          case COMMA:
            return new String("HH,mm,ss");
          case AMPERSAND:
            return new String("HH&mm&ss");
          case BLANK_SEP:
            return new String("HH mm ss"); 
          default:  // Do not assume a separator
            return null;
        }
      // With no separator, a 6-byte value is a time and anything else a date.
      case ISO0:
        if (dateLength == 6)
          return new String("HHmmss");
        return new String("yyyyMMdd");
      case USA0:
        // "hhmma" is six characters, two for the hour, two for the minutes and two for the AM/PM
        // marker.
        if (dateLength == 6)
          return new String("hhmma");
        return new String("MMddyyyy");
      case EUR0:
        if (dateLength == 6)
          return new String("HHmmss");
        return new String("ddMMyyyy");
      case JIS0:
        if (dateLength == 6)
          return new String("HHmmss");
        return new String("yyyyMMdd");
      case MDY0:
        return new String("MMddyyyy");
      case DMY0:
        return new String("ddMMyyyy");
      case YMD0:
        return new String("yyyyMMdd");
      case JUL0:
        return new String("yyyyDDD");
      case HMS0:
        return new String("HHmmss");
      case CYMD:
        switch (separator)
        {
          case PERIOD:
            return new String("yyyy.MM.dd");
          case SLASH:
            return new String("yyyy/MM/dd");
          case DASH:
            return new String("yyyy-MM-dd");
          case COMMA:
            return new String("yyyy,MM,dd");
          case AMPERSAND:
            return new String("yyyy&MM&dd");
          case BLANK_SEP:
            return new String("yyyy MM dd");  // Blank separator
          default:  // Do not assume a separator
            return null;
        }
      case CYMD0:
        return new String("yyyyMMdd");
      case CMDY:
        switch (separator)
        {
          case PERIOD:
            return new String("MM.dd.yyyy");
          case SLASH:
            return new String("MM/dd/yyyy");
          case DASH:
            return new String("MM-dd-yyyy");
          case COMMA:
            return new String("MM,dd,yyyy");
          case AMPERSAND:
            return new String("MM&dd&yyyy");
          case BLANK_SEP:
            return new String("MM dd yyyy");  // Blank separator
          default:  // Do not assume a separator
            return null;
        }
      case CMDY0:
        return new String("MMddyyyy");
      case CDMY:
        switch (separator)
        {
          case PERIOD:
            return new String("dd.MM.yyyy");
          case SLASH:
            return new String("dd/MM/yyyy");
          case DASH:
            return new String("dd-MM-yyyy");
          case COMMA:
            return new String("dd,MM,yyyy");
          case AMPERSAND:
            return new String("dd&MM&yyyy");
          case BLANK_SEP:
            return new String("dd MM yyyy");  // Blank separator
          default:  // Do not assume a separator
            return null;
        }
      case CDMY0:
        return new String("ddMMyyyy");
      // Same patterns as JUL, but LONGJUL years are never widened or shortened, so they stay four
      // digits.
      case LONGJUL:
        switch (separator)
        {
          case PERIOD:
            return new String("yyyy.DDD");
          case SLASH:
            return new String("yyyy/DDD");
          case DASH:
            return new String("yyyy-DDD");
          case COMMA:
            return new String("yyyy,DDD");
          case AMPERSAND:
            return new String("yyyy&DDD");
          case BLANK_SEP:
            return new String("yyyy DDD");  // Blank separator
          default:  // Do not assume a separator
            return null;
        }
      case LONGJUL0:
        return new String("yyyyDDD");
    }
    
    // Format codes not handled above give null.
    return null;
  }

  /**
   * Constructs the format pattern for current time and date.
   * 
   * @param dateLength length of the value
   * @return format pattern for the time followed by the date
   */
  protected static final String getFormatPattern(int dateLength)
  {
    if (dateLength == 6)
      return new String("HHmmss");
    // 12 bytes is the time followed by a two-digit-year date; any length other than 6 and 12 gets
    // the 14-byte four-digit form.
    if (dateLength == 12)
      return new String("HHmmssyyMMdd");
    else
      return new String("HHmmssyyyyMMdd");
  }
  
  /**
   * Returns the current date as text: it is first formatted at length 8, for example "yyyyMMdd"
   * for ISO with a NULL separator, and a size of 6 then removes the two century digits.
   */
  public static String getLocalDate(byte format, byte separator, int size) throws RpgException
  {
    String pattern = getLocalTime(format, separator, 8);
    
    // A 6-digit date drops the first two digits of the year
    //
    if (size == 6) 
    {
      switch (format)
      {
        // Year-first layouts lose their first two characters, so "20240131" becomes "240131".
        case ISO0: case JIS0: case YMD0: case JUL0: case CYMD0:
        case ISO: case JIS: case YMD: case JUL: case CYMD:
          // year first: get the last six digits
          pattern = pattern.substring(2, 8);
          break;
        // Other layouts keep the first four characters and the last two, so "01312024" becomes
        // "013124".
        default:
        {
          //get first four and last two digits
          StringBuffer buf = new StringBuffer(pattern.substring(0,4));
          buf.append(pattern.substring(6, 8));
          pattern = new String(buf);
          break;
        }
      }
    }
        
    return pattern;
  }
  
  /**
   * Formats the current moment in the local time zone with the pattern for format, separator and
   * size, then trims it with formatTimeLength; throws RpgException 112 when no pattern exists.
   */
  public static String getLocalTime(byte format, byte separator, int size) throws RpgException
  {
    String pattern;
    // A format of -1 selects the combined time-and-date patterns, which depend on size alone.
    if (format == -1)
      pattern = getFormatPattern(size);
    else
      pattern = getFormatPattern(format, separator, size);
    
    if (pattern == null)
      throw new RpgException(112);

    // Only current-time values use the local zone; stored values are handled in UTC.
    TimeZone tz = getLocalTimeZone();
    Date date = new Date();
    SimpleDateFormat formatter = new SimpleDateFormat (pattern);
    formatter.setTimeZone(tz);
    String newPattern = formatter.format(date);
    newPattern = formatTimeLength(newPattern, format, size);
    
    return newPattern;
  }
   
  /**
   * Under an applet the default zone is used; otherwise the user.timezone property, which the
   * static initializer makes sure is set, names the zone for TimeZone.getTimeZone.
   */
  protected static final TimeZone getLocalTimeZone()
  {
    if (JVMInfo.isRunningApplet())
        return TimeZone.getDefault();
    else
        return TimeZone.getTimeZone(System.getProperty("user.timezone"));
  }

  /**
   * Maps a separator code to its character; IMPLIED, NULL and unknown codes become a blank.
   */
  private static final byte getSeparator(byte separatorCode)
  {  
    switch (separatorCode)
    {
      case PERIOD     : return (byte) '.';
      case SLASH      : return (byte) '/';
      case DASH       : return (byte) '-';
      case COMMA      : return (byte) ',';
      case AMPERSAND  : return (byte) '&';
      case COLON      : return (byte) ':';
      case BLANK_SEP  : return (byte) ' ';
      default         : return (byte) ' ';
    }
  }

  /**
   * Highest valid time; for USA it is "12_00 AM", which parses as midnight, so checkDateTime
   * applies an extra test for USA values above it.
   */
  public final static byte[] getTimeHighVal(byte format, byte separator)
  {
    byte[] highValTime = null;
    
    switch (format)
    {
      case USA:
         // The underscore is replaced by the separator character passed in.
         highValTime = (new String("12_00 AM")).getBytes();
	 highValTime[2] = separator;
      break;
      case EUR: case JIS: case ISO: case HMS:
         highValTime = (new String("24_00_00")).getBytes();
	 highValTime[2] = separator;
	 highValTime[5] = separator;
      break;
      default:
         highValTime = (new String("24.00.00")).getBytes();
      break;
    }
	
    return highValTime;
  }


  /**
   * Hour 24 parses leniently as midnight of the next day, so every time on 9999-12-31 is in range.
   */
  public final static byte[] getTimestampHighVal()
  {

    return (new String("9999-12-31-24.00.00.000000")).getBytes();
  }
  
    
  /**
   * Adds addIncrement microseconds to a 26- or 14-byte timestamp: whole seconds carried or
   * borrowed go to incDTZ as a SECOND increment, and the remaining microseconds are written back
   * into a 26-byte target. targetDate receives the shifted date and time, and the returned array
   * holds the final value.
   */
  public final static byte[] handleTimeStamp(int addIncrement,
                                    byte[] dateTime, 
                                    byte[] targetDate, 
                                    int    targetOffset,
                                    int    targetLength,
			                        byte   rightFormat,
			                        byte   rightSeparator,
			                        byte   leftFormat,
			                        byte   leftSeparator)  throws RpgException
  {	 
    // Largest microsecond value; MICROSECMAX + 1 is one second in microseconds.
    int MICROSECMAX = 999999;
	
    int microSecsIncrement = 0;
    int incrementDays = 0;
    int microSecs = 0;
    String sourceDateTime = new String(dateTime);
    String datePart;
    
    // A 26-byte value splits into its first 19 characters, "yyyy-MM-dd-HH.mm.ss", and its six
    // trailing digits; a 14-byte value has no fraction, so its microseconds count as 0.
    if (dateTime.length == 26)
    {
      datePart = sourceDateTime.substring(0, 19);
      String strMicroSecs = sourceDateTime.substring(20, 26);
      Integer integer1 = new Integer(strMicroSecs);
      microSecs = integer1.intValue();
    }
    else
      datePart = sourceDateTime.substring(0, 14);
      
    // Whole seconds carried over from the microseconds go to incDTZ
    if (addIncrement > 0)
    {
      // Overflow carries whole seconds, despite the name incrementDays: 999500 + 1000 = 1000500
      // gives 1 second and 500 microseconds.
      microSecsIncrement = microSecs + addIncrement; 
      if (microSecsIncrement > MICROSECMAX)
      {
         incrementDays = microSecsIncrement / (MICROSECMAX + 1);
         microSecsIncrement = microSecsIncrement % (MICROSECMAX + 1);
      }
    }
    else
    // If addIncrement is a negative amount (in other words, subtracted)
	{    	
      // Subtractions of more than one second split into whole seconds and a remainder. For
      // example, 200 microseconds minus 2500000 gives 2 seconds and remainder -500000; the
      // remainder exceeds 200, so one more second is borrowed (3) and 1000200 - 500000 leaves
      // 500200, for -3 seconds.
      if (-addIncrement > MICROSECMAX + 1)
      {    	  
        int addIncrementDaysRemainder = (addIncrement % (MICROSECMAX + 1));
        incrementDays = -addIncrement / (MICROSECMAX + 1);
        
        if (-addIncrementDaysRemainder > microSecs)
        {
          incrementDays++;
          microSecs += (MICROSECMAX + 1);
          
        }
  	 
        microSecsIncrement = microSecs + addIncrementDaysRemainder;
        if (microSecsIncrement < 0) 
          incrementDays++;
        microSecsIncrement %= MICROSECMAX + 1;
        incrementDays = -(incrementDays + (microSecsIncrement / (MICROSECMAX + 1)));
 
      }
	  else
      {
	    // Up to one second back, a negative sum borrows one second: 200 - 500 = -300 becomes -1
	    // second and 999700 microseconds.
	    microSecsIncrement = microSecs + addIncrement;
        if (microSecsIncrement < 0)
        {
          incrementDays = -1;
          microSecsIncrement += MICROSECMAX + 1; 
		}
      } 
	} 	

    // The SECOND increment makes incDTZ take its ordinary path, not the MSECOND branch that leads
    // here, and incDTZ validates the result as a TIMESTAMP and writes it into targetDate.
    incDTZ(datePart.getBytes(), targetDate, 
           rightFormat, rightSeparator,
	       leftFormat, leftSeparator, 
	       SECOND,incrementDays,TIMESTAMP);
    
    String rightActualDateTime = new String(targetDate);


    // For a 26-byte target the fraction incDTZ wrote is replaced by the new microseconds,
    // zero-padded to six digits, for example 500 becomes "000500"; a 14-byte target has no place
    // for them.
    if (targetLength == 26)
    {
      String microSecsStr = new String("000000");
      Integer integer2 = new Integer(microSecsIncrement);
      String strMicroSecsIncrement = new String(integer2.toString());
      int incrementStrLen = strMicroSecsIncrement.length();
      int sourceDateTimeStrLen = microSecsStr.length();
      int zeroLen = sourceDateTimeStrLen - incrementStrLen;
      String zeroStr = new String(microSecsStr.substring(0, zeroLen));
      String microSecsIncrementStr = new String(zeroStr + strMicroSecsIncrement);
      StringBuffer sb = new StringBuffer(rightActualDateTime.substring(0, 20));
      sb.append(microSecsIncrementStr);
      targetDate = sb.toString().getBytes();
    }
	
    return targetDate;
  }
      
  public final static void incDTZ(
	String sourceDateTime,
	byte[] targetDate, 
	byte rightFormat,
	byte rightSeparator,
	byte leftFormat,
	byte leftSeparator,
	byte incType, int incrementAmount,
	byte dateType)
  throws RpgException
  {
    incDTZ(sourceDateTime.getBytes(), targetDate, rightFormat,
            rightSeparator, leftFormat, leftSeparator,
            incType, incrementAmount, dateType);
  }

  public final static void incDTZ(
	String sourceDateTime,
	byte[] targetDate, 
	byte rightFormat,
	byte rightSeparator,
	byte leftFormat,
	byte leftSeparator,
	byte incType, RpgNumeric incrementAmount,
	byte dateType)
  throws RpgException
  {
      // If the increment is > Integer max or < Integer min,
      // raise Date Operand Error
    if (incrementAmount.compare(Integer.MAX_VALUE) == 1 ||
	    incrementAmount.compare(Integer.MIN_VALUE) == -1 )
      throw new RpgException(113);
    
    incDTZ(sourceDateTime.getBytes(), targetDate, rightFormat, 
	   rightSeparator, leftFormat, leftSeparator, 
	   incType, incrementAmount.intValue(), dateType);
  }
  
  /**
   * Shifts sourceDateTime by incrementAmount of incType, converts it from the right format to the
   * left one, validates it with checkDateTime and moves it into targetDate. Microsecond steps on
   * 26- or 14-byte timestamps go through handleTimeStamp; other units go through a UTC
   * GregorianCalendar.
   */
  public final static void incDTZ(
	byte[] sourceDateTime,
	byte[] targetDate, 
	byte rightFormat,
	byte rightSeparator,
	byte leftFormat,
	byte leftSeparator,
	byte incType, int incrementAmount,
	byte dateType)
  throws RpgException
  {
    String microSecsString = new String();

     // handleTimeStamp comes back here with a SECOND increment, so the shift itself is done by
     // this method.
     if (incType == MSECOND && (sourceDateTime.length == 26 || sourceDateTime.length == 14))
     {
       byte[] targetDateTemp = handleTimeStamp(incrementAmount,
						  sourceDateTime,
						  targetDate,
						  0,
						  targetDate.length,
						  rightFormat,
						  rightSeparator,
						  leftFormat,
						  leftSeparator);
       checkDateTime( targetDateTemp, leftFormat, leftSeparator, dateType);
       
       RpgLang.moveToCharFixed(targetDateTemp, targetDate, false, true);
       
       return; 
     }

     // If necessary, map format to Uxxx internal Format (to handle different
     // separators)
     //
     byte checkFormat = leftFormat;
     // checkFormat, taken before this mapping, keeps the separated code that checkDateTime needs,
     // since its limit builders have no cases for the no-separator codes.
     if ( rightSeparator  == NULL)
       rightFormat = adjustFormat(rightFormat);
     if ( leftSeparator   == NULL)
       leftFormat = adjustFormat(leftFormat);

     // Short years are widened before parsing and shortened again by adjTgtYearDigits after
     // formatting.
     byte[] sourceDate  = adjSrcYearDigits (sourceDateTime, rightFormat);

     // Keep the microseconds of a timestamp aside and clear them for the calculation
     //
     if (sourceDate.length == 26)
     {
       String sourceDateTimeString = new String(sourceDate);
       microSecsString = sourceDateTimeString.substring(20,26);

       StringBuffer nonMSecTimestampPortion  = new StringBuffer(sourceDateTimeString.substring(0,20));
       nonMSecTimestampPortion.append("000000");  // Append six 0's (used to hold microseconds)
       sourceDate = nonMSecTimestampPortion.toString().getBytes();
     }

     // The microseconds were zeroed above, so the parsed Date holds only whole seconds.
     Date date = convertToDate(sourceDate, rightFormat, rightSeparator);
     GregorianCalendar calendar = new GregorianCalendar(VALUE_ZONE);
     calendar.setTime(date);
    
     int originalDate;

     switch (incType)
     {
       // Day 27 exists in every month, so the add cannot move the date past a month end; adjDate
       // then sets the original day or the last day of the new month. For example, 31 January plus
       // one month gives 28 February, or 29 in a leap year.
       case YEAR   : originalDate = calendar.get(Calendar.DAY_OF_MONTH);
                     
                     if (originalDate > 27)  // Calendar date must be adjusted
                     {
                  	   calendar.set(Calendar.DAY_OF_MONTH,27);
                     }	
                     calendar.add(Calendar.YEAR, incrementAmount);
                     adjDate(originalDate, calendar);
                     break;

       case MONTH  : originalDate = calendar.get(Calendar.DAY_OF_MONTH);
                     if (originalDate > 27)  // Calendar date must be adjusted
                     {	 
                  	   calendar.set(Calendar.DAY_OF_MONTH,27);
                     }
                     calendar.add(Calendar.MONTH,  incrementAmount);
                     adjDate(originalDate, calendar);
                     break;
       case DAY    : calendar.add(Calendar.DAY_OF_MONTH, incrementAmount);
                     break;
       // Adding to the 12-hour field moves the time by that many hours, crossing days as needed.
       case HOUR   : calendar.add(Calendar.HOUR, incrementAmount);
                     break;
       case MINUTE : calendar.add(Calendar.MINUTE, incrementAmount);
                     break;
       case SECOND : calendar.add(Calendar.SECOND, incrementAmount);
                     break;
      case MSECOND : long microSecsLong = new Long(microSecsString);

                     // Overflowing microseconds are carried over as milliseconds
                     //
                     long addMilliSecsLong = 0;
                     // Microseconds over 999999 carry whole seconds as milliseconds: 999999 + 2
                     // gives 1000 ms and "000001".
                     microSecsLong += incrementAmount;
                     if (microSecsLong > 999999L)
                     {
                        addMilliSecsLong = microSecsLong / 1000000L * 1000L;
                        microSecsLong = microSecsLong % 1000000L;
                     }         
                     Integer integer = new Integer((int) microSecsLong);
                     String microSecsStr = new String("000000");
                     String strMicroSecs = integer.toString();
                     int zeroLen = microSecsStr.length() - strMicroSecs.length();
                     microSecsString = new String(microSecsStr.substring(0, zeroLen) + strMicroSecs);
                     
                     date.setTime(calendar.getTime().getTime() + addMilliSecsLong);
                     calendar.setTime(date);
                     break;
     }

     // The target's byte length selects the output pattern, so one source can be written as a
     // date, a time or a timestamp.
     byte[] convertedDate = convertFromDate(calendar.getTime(), leftFormat, leftSeparator, targetDate.length);

     // Midnight in USA format is shown as 00:00 AM
     //
     if (leftFormat == USA || leftFormat == USA0)
     {
       String convertedString = new String(convertedDate);
       // "hh" shows midnight as 12, so each of the three USA midnight texts is rewritten with 00.
       if (convertedString.equals(new String("12:00 AM")))
         convertedDate = new StringBuffer("00:00 AM").toString().getBytes();
       else if (convertedString.equals(new String("12 00 AM")))
         convertedDate = new StringBuffer("00 00 AM").toString().getBytes();
       else if (convertedString.equals(new String("1200AM")))
         convertedDate = new StringBuffer("0000AM").toString().getBytes();
     }

     // The year is shortened to the left format's layout before validation, matching the limits
     // checkDateTime builds.
     byte[] finalDate = adjTgtYearDigits(convertedDate, leftFormat);

     // Restore the microseconds of a timestamp
     //
     if (sourceDate.length == 26 && targetDate.length == 26)
     {
       String finalDateString = new String(finalDate);
       StringBuffer sb = new StringBuffer(finalDateString.substring(0, 20));
       sb.append(microSecsString);
       finalDate = sb.toString().getBytes();
     }

     // Out-of-range results raise RpgException 113 before anything is written to targetDate.
     checkDateTime( finalDate, checkFormat, leftSeparator, dateType);
    
     // moveToCharFixed copies the result into the caller's fixed-length target.
     RpgLang.moveToCharFixed(finalDate, targetDate, false, true);
  }

  /**
   * Rejects increments outside the int range with RpgException 113 before delegating, since the
   * calendar arithmetic takes an int.
   */
  public final static void incDTZ(
	byte[] sourceDateTime,
	byte[] targetDate, 
	byte rightFormat,
	byte rightSeparator,
	byte leftFormat,
	byte leftSeparator,
	byte incType, RpgNumeric incrementAmount,
	byte dateType)
  throws RpgException
  {
      // If the increment is > Integer max or < Integer min,
      // raise Date Operand Error
    if (incrementAmount.compare(Integer.MAX_VALUE) == 1 ||
	    incrementAmount.compare(Integer.MIN_VALUE) == -1 )
      throw new RpgException(113);

    incDTZ(sourceDateTime, targetDate, rightFormat, rightSeparator,
        leftFormat, leftSeparator, incType, 
    		  incrementAmount.intValue(), dateType);
  }

  /**
   * Separated times are 8 bytes and the dates of these formats 10, so the length alone tells a
   * time from a date here.
   */
  private static final boolean isTime(byte[] dateTime, byte format)
  {
    // An 8-byte value in one of these formats is a time
    if (    dateTime.length == 8 &&
	 ( (format == HMS) ||
          (format == ISO)  || (format == USA)    || (format == EUR)  ||
          (format == JIS)) )
      return true;
    else
      return false;
  }

  /**
   * Converts the String with getBytes and delegates to the byte-array version.
   */
  public final static void moveToTimestamp(
       String sourceDateTime,
       byte   leftFormat,
       byte   leftSeparator,
       byte[] targetDate) throws RpgException
  {
    moveToTimestamp(sourceDateTime.getBytes(), leftFormat, leftSeparator, targetDate);
  }

  /**
   * This method moves a date or time value into the date or time part of a
   * timestamp; a value that is already a timestamp is copied whole.
   */
  public final static void moveToTimestamp(
       byte[] sourceDateTime,
       byte   leftFormat,
       byte   leftSeparator,
       byte[] targetDate) throws RpgException
  {
    // targetDate is expected to be a 26-byte "yyyy-MM-dd-HH.mm.ss.ffffff" value; only the part
    // matching the source is overwritten, the rest is left as it was.
    if (sourceDateTime.length != 26) // These will get inserted as time or date, if length is 26 just assign
    {
      boolean timeWithNoDate = isTime(sourceDateTime, leftFormat);

      // A time is converted to 8-byte ISO "HH.mm.ss", a date to 10-byte ISO "yyyy-MM-dd", the
      // layouts of the timestamp's time and date parts.
      int targetDateType = (timeWithNoDate)? 8 : 10;
      byte targetSeparator = (timeWithNoDate)? PERIOD : DASH;
      
      byte[] timestamp = convertDTZ(sourceDateTime, targetDateType,
            leftFormat, leftSeparator, ISO, targetSeparator);
      
      if (timeWithNoDate)
      {
      	// The time fills bytes 11 to 18 and the six fraction digits 20 to 25 become '0'; the
      	// separators at 10 and 19 are not touched.
      	for (int i = 11; i < 19; i++)
      	  targetDate[i] = timestamp[i - 11];
      	for (int i = 20; i < 26; i++)
      	  targetDate[i] = '0';
      }
      else  // Date
      for (int i = 0; i < 10; i++) 
      	targetDate[i] = timestamp[i];
      
    }
    else // Input value was already a timestamp
      RpgLang.moveToCharFixed(sourceDateTime, targetDate, false, true);
  }

  /**
   * Counts the digits after any leading zeros: "0099" gives 2 and "0000" gives 0.
   */
  private static final int numYearDigits(String year)
  {
    int numYearDigits = year.length();

    for (int i = 0; i < year.length(); i++)
      if ( year.charAt(i) == '0' )
        --numYearDigits;
      else
        break;

    return numYearDigits;
  }  
  
  /**
   * Accepts a value only if parsing and formatting it again gives back the same text, throwing
   * RpgException 112 otherwise. Because parsing is lenient, an impossible MDY date such as
   * "02/30/99" parses as the second of March and comes back as "03/02/99", so it is rejected.
   */
  public final static void testDTZ(byte[] buffer, byte format, byte separator) throws RpgException
  {
    // If necessary, map format to Uxxx internal Format (to handle different
    // separators
    if ( separator  == NULL)
       format = adjustFormat(format);

     // Non-digit year text makes adjSrcYearDigits throw NumberFormatException, which the catch
     // below turns into RpgException 112.
     try
    {
	  // Necessary when the Source Date includes two or single digit years
	  //
      byte[] sourceDate = adjSrcYearDigits (buffer, format);
      
      // For timestamps, only the part before the microseconds is tested and
      // a time of 24.00.00 is tested as 00.00.00
      //
      if (buffer.length == 20 || buffer.length == 26)
      {
         // The 20-byte ISO0 form keeps its first 14 digits; a time of 240000 is tested as 000000,
         // because leniently parsed hour 24 would format back as 00 of the next day and fail the
         // text comparison.
         if ( format == ISO0 )  // Implied separator (not specified)
         {
           sourceDate = new String(sourceDate).substring(0, buffer.length - 6).getBytes();
           if ( RpgLang.byteCompare("240000".getBytes(),
        		   new String(sourceDate).substring(sourceDate.length - 6, sourceDate.length).getBytes())==0)
           {
        	 sourceDate[sourceDate.length - 6] = (byte) '0';
        	 sourceDate[sourceDate.length - 5] = (byte) '0';
           }
         }
         else 
         { 
           // Other timestamps keep the 19 characters before the fraction, with 24.00.00 tested as
           // 00.00.00 for the same reason.
           sourceDate = new String(sourceDate).substring(0, buffer.length - 7).getBytes();
	       if ( RpgLang.byteCompare("24.00.00".getBytes(),
      		   new String(sourceDate).substring(sourceDate.length - 8, sourceDate.length).getBytes())==0)
          {
        	sourceDate[sourceDate.length - 8] = (byte) '0';
        	sourceDate[sourceDate.length - 7] = (byte) '0';
          }
         }
      }
      
      // first check that Date conversion succeeds
      Date test = convertToDate(sourceDate, format, separator);
      
      // Text the pattern cannot parse at all fails here.
      if ( test == null )
          throw new RpgException(112);

      byte[] tempArray;
      // Timestamps are formatted back at their shortened length, so the pattern matches the text
      // that was parsed.
      if ( buffer.length == 20 || buffer.length == 26 )
        tempArray = convertFromDate(test, format, separator, sourceDate.length);
      else
        tempArray = convertFromDate(test, format, separator, buffer.length);

      if ( tempArray == null )
        throw new RpgException(112);

      // The value is valid only if it converts back unchanged
      tempArray = adjTgtYearDigits(tempArray, format);
      // Timestamps are compared with the shortened text they were tested as, other values with the
      // original buffer.
      if (buffer.length == 20 || buffer.length == 26)
      { 
        if ( RpgLang.byteCompare(tempArray, sourceDate) != 0)        	
          throw new RpgException(112); 
      }
      else
      if ( RpgLang.byteCompare(tempArray, buffer) != 0)        	
        throw new RpgException(112);    
    }
    catch (NumberFormatException exception)
    {
        // Any NumberFormatException raised while the year is widened is reported as the same
        // RpgException 112 as other invalid text.
        throw new RpgException(112);
    }
  }

}
