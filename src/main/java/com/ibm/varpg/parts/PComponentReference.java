/*
 * Restores a component reference part whose naming properties are stored as hex-encoded words and
 * decoded back into text. restore reads the common header fields first. It then turns the parser's
 * ignoreNumber mode on while it reads the nine hex words, each decoded by fromHexToString. It
 * turns the mode off again before the numeric origin and the visibility flag. Every decoded name
 * except the attribute value is upper-cased, and action links are read last.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PComponentReference implements IPControl{

    public String str_PartName = null ;      // Part's name.
    public String str_ParentName = null ;    // Parent's name.

    public int i_Id = 0 ;                   // Id
    public int i_MajorVersion = 0 ;         // Major version
    public int i_MinorVersion = 0 ;         // Minor version

	public int i_NumberOfActionLinks  = 0 ;

	public String str_ComponentTypeName = null ;
	public String str_ComponentInstanceName = null ;
	public String str_ReferenceParentName = null ;
	public String str_ReferencePartName = null ;
	public String str_ReferenceAttributeName = null ;
	public String str_ReferenceAttributeValue = null ;
	public String str_NotificationParentName = null ;
	public String str_NotificationPartName = null ;
	public String str_NotificationEventName = null ;
	public int i_OriginX = 0 ;              // x origin position
    public int i_OriginY = 0 ;              // y origin position
    public boolean b_Visible = true ;

    // Decodes a string of two-digit hex character codes, trimmed.
    public String fromHexToString(String hexString) {

    	StringBuffer stringBuffer = new StringBuffer (10) ;
    	char[] cArray = new char[2];
    	int i=0;

    	// Each iteration uses two characters because the body advances i once more, so the input
    	// must have an even length. Each pair is parsed in base 16 and appended as one char.
    	// Example: "414220" yields 'A', 'B', ' ', and trim returns "AB". An empty input returns
    	// "".
    	for (i=0;i<hexString.length();i++) {
    		cArray[0] = hexString.charAt(i++);
    		cArray[1] = hexString.charAt(i);
    		stringBuffer.append((char)Integer.parseInt((new String(cArray)),16));
    	}

    	return stringBuffer.toString().trim() ;
    }

    /**
     * This part keeps no style bits, so the method always returns 0.
     */
    public int getStyles() {

        return(0) ;

    }

   	public void restore( PartObject owner, String str_Properties, OimRC oimrc ) {

   		PParser pparser = new PParser( str_Properties );

        str_PartName = pparser.wordValue() ;
	    str_ParentName = pparser.wordValue() ;
	    i_Id = pparser.intValue() ;
	    i_MajorVersion = pparser.intValue() ;
	    i_MinorVersion  = pparser.intValue() ;

	    // ignoreNumber stays on only for the nine hex-word reads below and is switched off before
	    // any integer is read.
	    pparser.ignoreNumber(true) ;

	    // the following values are hex-encoded strings

	    str_ComponentTypeName  = fromHexToString(pparser.wordValue()).toUpperCase() ;
	    str_ComponentInstanceName  = fromHexToString(pparser.wordValue()).toUpperCase() ;
	    str_ReferenceParentName  = fromHexToString(pparser.wordValue()).toUpperCase() ;
	    str_ReferencePartName  = fromHexToString(pparser.wordValue()).toUpperCase() ;
	    str_ReferenceAttributeName  = fromHexToString(pparser.wordValue()).toUpperCase() ;
	    // Unlike the other decoded names, the attribute value keeps its original case.
	    str_ReferenceAttributeValue  = fromHexToString(pparser.wordValue()) ;
	    str_NotificationParentName  = fromHexToString(pparser.wordValue()).toUpperCase() ;
	    str_NotificationPartName  = fromHexToString(pparser.wordValue()).toUpperCase() ;
	    str_NotificationEventName  = fromHexToString(pparser.wordValue()).toUpperCase() ;

	    // This must be reset before the origin values, which are read with intValue.
	    pparser.ignoreNumber(false) ;

	    i_OriginX  = pparser.intValue() ;
	    i_OriginY  = pparser.intValue() ;
	    b_Visible  = pparser.booleanValue() ;

   		i_NumberOfActionLinks = pparser.restoreActionLinks(owner);

    }
}
