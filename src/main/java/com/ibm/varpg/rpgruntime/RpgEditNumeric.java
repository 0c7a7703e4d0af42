/*
 * Formats a zoned-decimal field for display, using either an RPG edit code or an edit word
 * pattern, and returns the text as bytes. Edit code X returns the raw digits, and every other code
 * and every pattern goes through EditWord.
 */
package com.ibm.varpg.rpgruntime;

import com.ibm.as400ad.util.EditWord;
import com.ibm.as400ad.util.ZonedDecimal;

public class RpgEditNumeric
{
	/**
	 * Reads editCode by position: [0] is the code, [4] the fill character, and [1] and [2] are
	 * symbols. [3] and [5] are passed to EditWord for code Y.
	 */
	public static final byte[] editNumericField ( byte[] __data, short len, short decimals, short typeId, boolean isParm, byte[] editCode, String extendedWordPattern)
	{
  	ZonedDecimal op = new ZonedDecimal(len, decimals);
  	op.setValue(__data);
  	
  	String buf = op.getNumeric();
  	
  	EditWord ew = null;

		if (extendedWordPattern==null)
		{
	  	
	  	// For code X, a zero sign from extractZonedSign is rewritten in the caller's own array. A
	  	// parameter gets two extra trailing blanks.
	  	if (editCode[0] == 'X')
				{
					if (RpgZoned.extractZonedSign(__data) == 0)
						RpgZoned.setZonedSign(__data, 0);

					if (isParm==true)
						{
							int  dataLen = __data.length;
							byte extData[] = new byte[ dataLen + 2 ];
							int i = 0;
												
							for (i = 0; i < dataLen; i++)
								extData[i] = __data[i];

							extData[i++] = ' ';
							extData[i  ] = ' ';
	
							return extData;
						}
						else
							return __data;
				}

			// CSTAR is 1 when the fill character is '*', 2 for any other non-blank character, and
			// 0 for a blank.
			int CSTAR;
			if (editCode[4]=='*')
				CSTAR = 1;
	    	else if (editCode[4]!=' ' )
	    		CSTAR = 2;
	    	else
	    		CSTAR = 0;

			if (editCode[0] == 'Y')//Date style
		    	{ew = new EditWord(len, decimals, CSTAR, editCode[3], editCode[5]);
		    	}
			else
				{int ewEdtCode = (int) editCode[0];
				ew = new EditWord(len, decimals, (char)ewEdtCode, CSTAR);

		    	ew.setFormattingSymbols((char) editCode[4], (char) editCode[1],
		    	                         (char) editCode[2]);
		    }
		}
		else
		{
			ew = new EditWord(extendedWordPattern, (char) editCode[4]);
			// an edit word takes all the digits of the field
			op = new ZonedDecimal(len, 0);
			op.setValue(__data);
			buf = op.getNumeric();
		}

	   	ew.getEditWord();
	    buf = ew.getFormattedValue(buf);

	    // Parameters get two trailing blanks, the same as in the X path.
	    if (isParm==true)
    		buf += "  ";
		return buf.getBytes();
	}
	

}
