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
import java.util.StringTokenizer;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.ButtonGroup;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

/**
 * Container part that maps attribute IDs to the underlying container. Record and column attributes
 * act on the record and column previously chosen through RECORDID and COLNUMBER.
 */
public class DContainer extends IContainer implements IDControl
{
    /** Reference to the part object container */
    private PartObject part_Object = null;
    
    /** User data associated with the Container part. */
    private String str_UserData = new String();
    
    /** Did this control inherit its font from the page/form? */
    private boolean b_InheritFont = false;
    
    /** Character which represents a blank in the field data */
    private char c_BlankChar = '_';    
    
    /** Last id handed out through GETNEWID. */
    private int iNewId;    
    
    /** Id of the record that the record attributes apply to */
    private int iRecordId;
    
    /** Column that the record field attributes apply to */
    private int iColNumber;


	/** Create the DContainer part */	
	public DContainer ( PartObject part_Object )
	{
        // store a reference to the part
        this.part_Object = part_Object;
        
        // The part's interchange data must be a PContainer.
        PContainer ipc_Part = (PContainer) this.part_Object.ipc_Part;
        
        // Each column description is a column type followed by the column
        // name, separated by a blank. Blank characters in the name are
        // translated into spaces.
        
        Column[] tableColumns = new Column[0];
        
        
        if ( ipc_Part.extraColumnsDescription != null )
        {
	        // One column for each description
	        if ( ipc_Part.extraColumnsDescription.length > 0 )
	        {
	        	// With no descriptions the array stays zero-length, and setColumns still receives
	        	// it.
	        	tableColumns = new Column[ipc_Part.extraColumnsDescription.length];
	        }
	        
	        // Take each descriptions and use that as the column description value
			for (int i=0; i < ipc_Part.extraColumnsDescription.length; i++)
			{
				// Need to use a StringTokenizer so that we can process each element
				StringTokenizer token = new StringTokenizer( ipc_Part.extraColumnsDescription[i]," ");
				
				// Get the type of data we are dealing with
				int columnType = Integer.parseInt(token.nextToken());
				
				// Only column types 1 and 3 take their heading from the second token.
				if (columnType == 1 || columnType == 3)
				{
					// The name token is required for these types; a missing one makes nextToken
					// throw NoSuchElementException. c_BlankChar is still '_' here, so "1
					// Unit_Price" gives the heading "Unit Price".
					String colName = token.nextToken().replace( c_BlankChar, ' ');
					// A name made only of the blank character becomes a single space, which is
					// stored as an empty heading.
					if (colName.equals( " ")) colName = "";
					
					// Only names longer than one character that start with '*' are substituted, so
					// a lone "*" stays as a literal heading.
					if ( colName.length() > 1 && colName.indexOf("*") == 0 )
					{
						colName = this.part_Object.v_Component.getSubstitutionString( colName );
					}
					tableColumns[i] = new Column(colName,false);
				}
				else
				{
				    // Other column types get an empty heading
					tableColumns[i] = new Column("",true);
				}
			}     
        }
		setColumns(tableColumns);        

        // Interchange view codes map to container views as 3 -> 3, 1 -> 4 and anything else -> 2.
        // The VIEW getter maps them back, so both places must change together.
        if ( ipc_Part.i_InitialView == 3 )
        {
            setView( 3 );
        }
        else if ( ipc_Part.i_InitialView == 1 )
        {
            setView( 4 );
        }
        else
        {
            setView( 2 );
        }

        // Set mini icons
        if ( (ipc_Part.i_Attributes & 0x20) != 0 )
        	setMiniIcon(true);
        
        // Set the separator visibility
		setSeparatorVisible( ipc_Part.b_VisibleLabelSeparator );        

		// Set the title visible
		setTitleVisible( ipc_Part.b_VisibleLabel );
		
		// Title text alignment

        if ((ipc_Part.i_Attributes & 0x2000) != 0) {
            // Centre takes precedence over left, and left over right, when several alignment bits
            // are set. With none set, the container keeps its own default alignment.
            setTitleTextAlignment( SwingConstants.CENTER );
        } else if ((ipc_Part.i_Attributes & 0x800) != 0) {
            setTitleTextAlignment( SwingConstants.LEFT );
        } else if ( (ipc_Part.i_Attributes & 0x1000) != 0 ) {
            setTitleTextAlignment( SwingConstants.RIGHT );
        }

        // Selection Mode

        if ( (ipc_Part.i_Styles & 4) != 0 ) {
            // Style bit 4 selects mode 0 and everything else selects mode 2. EXTSELECT sets the
            // same two modes later.
            setSelectionMode( 0 );
        } else {
            setSelectionMode( 2 );
        }
		
		// Set the location of the container
        setLocation( ipc_Part.i_OriginX, ipc_Part.i_OriginY );

        // Set the size of the container
        setSize( ipc_Part.i_ExtentX, ipc_Part.i_ExtentY );
		
		// Visible or Invisible
		setVisible ( ipc_Part.b_Visible );
		
		// Set tooltip text
		if (( ipc_Part.str_ToolTip != null ) && ( ipc_Part.str_ToolTip.length() != 0 ))
		{
		    String toolTipStr = new String (ipc_Part.str_ToolTip);
		    // Upper-casing does not change '*'. Unlike column headings, a tooltip of just "*" is
		    // also sent for substitution.
		    if (toolTipStr.toUpperCase().indexOf("*") == 0)
            {
		        toolTipStr = this.part_Object.v_Component.getSubstitutionString( toolTipStr );
            }
		    setToolTipText( toolTipStr );
		}
		
        // Foreground Color
		if ( !ipc_Part.b_DefaultForeColor )
        {   setForeground(VColor.colorFromInt(ipc_Part.i_ForeColor));
        }

        // Background Color
		if ( !ipc_Part.b_DefaultBackColor )
        {   setBackground(VColor.colorFromInt(ipc_Part.i_BackColor));
        }

        // Set the fonts, if necessary
        if ( !ipc_Part.b_DefaultFont )
        {   Font font = FontTranslator.getFont(   ipc_Part.str_FontName,
		   										  ipc_Part.b_FontBold,
												  ipc_Part.b_FontItalic,
												  ipc_Part.i_FontSize );
            // An explicit font leaves b_InheritFont false, so setFontToDefault will not clear it.
            setFont( font );
        }
        else
        {
            // We are inheriting the font from the page/form
            b_InheritFont = true;
        }

        // Text label
		if ( (ipc_Part.str_Label != null) && (ipc_Part.str_Label.length() > 0) )
        {
		    String str_Label = ipc_Part.str_Label;
            // The label always goes through substitution, whether or not it starts with '*'.
            setTitle ( part_Object.v_Component.getSubstitutionString(str_Label) );
        }        

        // Enabled or Not
		setEnabled ( ipc_Part.b_Enabled );

		// Make sure we have events supported by this part before adding listeners
		if ( ipc_Part.i_NumberOfActionLinks > 0 )
		{
		    // We have actions to process for this container
			addMouseMotionListener( new DMouseMotionListener( part_Object ) );
			// Mouse, key and focus listeners are only attached when the part has action links, so
			// a part without links raises none of these events.
			addMouseListener ( new DMouseListener( part_Object ) );
			addKeyListener ( new DKeyListener( part_Object ) );
			addFocusListener ( new DFocusListener( part_Object ) );
		}

		// Check to see if a help broker is set for this VC.  If there is a
		// help broker defined then the help information is added for this
		// part when its i_Id is mapped in the help set.  The i_Id from the
		// interchange part is used as the help id string.
		if ( this.part_Object.v_Component._hb != null )
		{
			// When a help broker is present, _hs is expected to hold the HelpSet.
			HelpSet part_HelpSet =
				(HelpSet) part_Object.v_Component._hs;

			// Help is only attached when the part's i_Id, as a string, is mapped in the help set.
			if ( part_HelpSet.getLocalMap().isValidID( String.valueOf( ipc_Part.i_Id ), part_HelpSet ) )
			{
				// The control is a valid one so enable the mapping.
				CSH.setHelpSet(this,(HelpSet)part_Object.v_Component._hs );
				CSH.setHelpIDString ( this, String.valueOf( ipc_Part.i_Id ) );
			}
		}
		
	}

	public void addPage(Object o)
	{
	}
    
    protected void collapsed()
    {
        DNullEvent eventInfo = new DNullEvent();
        part_Object.processVEvent("COLLAPSED", eventInfo);
    }

    /**
     * The selected column number is passed on as the event data.
     */
    protected void columnSelected(int columnNumber)
    {
        DSelectEvent eventInfo = new DSelectEvent(columnNumber);
        part_Object.processVEvent("COLSELECT", eventInfo);
    }
    
    protected void enter()
    {
        DNullEvent eventInfo = new DNullEvent();
        part_Object.processVEvent("ENTER", eventInfo);
    }

    protected void expanded()
    {
        DNullEvent eventInfo = new DNullEvent();
        part_Object.processVEvent("EXPANDED", eventInfo);
    }

	/**
	 * Attribute type 2 is read through getIntValue/setIntValue and type 3 through the string pair.
	 * Access type 1 attributes are served only by the getters, 2 only by the setters, and 3 by
	 * both. Each entry must stay in step with the branches of those methods.
	 */
	public AttributeType getAttributeType(String strAttributeID,
                                  AccessType accessType,
								  OimRC RC)
	{
		AttributeType returnAttributeType = new AttributeType();
		
		// Set the AttributeType and AccessType (if requested) based upon the string.
		// Attribute type 2 is an integer attribute, 3 a string attribute.
		if (strAttributeID.equals("ADDRCD"))
		{
			returnAttributeType.type = 3;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 2;
		}
		else if (strAttributeID.equals("ARRANGE"))
		{
		    returnAttributeType.type = 2;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 2;
		}
		else if (strAttributeID.compareTo("BACKCOLOR") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("BACKMIX") == 0) {
		    returnAttributeType.type = 3;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("BLANKCHAR") == 0) {
		    returnAttributeType.type = 3;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("BOTTOM") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("COLLAPSED") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("COUNT") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 1;
		}
		else if (strAttributeID.compareTo("COLNUMBER") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 2;
		}
		else if (strAttributeID.compareTo("CHILDCOUNT") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 1;
		}
		else if (strAttributeID.compareTo("CHILDLIST") == 0) {
		    returnAttributeType.type = 3;
			if (accessType != null) accessType.type = 1;
		}
		else if (strAttributeID.compareTo("DESELECT") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 2;
		}
		else if ( strAttributeID.compareTo("EDITITEM") == 0 ) 
		{
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 2;
		}
		else if (strAttributeID.compareTo("ENABLED") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("EXTSELECT") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 2;
		}
		else if (strAttributeID.compareTo("FIRSTSEL") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 1;
		}
		else if (strAttributeID.compareTo("FOCUS") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("FONTBOLD") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("FONTITALIC") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("FONTNAME") == 0) {
		    returnAttributeType.type = 3;
			if (accessType != null) accessType.type = 3;
		}
        else if ( strAttributeID.compareTo("FONTSIZE") == 0 ) 
		{
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("FORECOLOR") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("FOREMIX") == 0) {
		    returnAttributeType.type = 3;
			if (accessType != null) accessType.type = 3;
		}
		else if ( strAttributeID.equals("GETNEWID") ) 
		{
			returnAttributeType.type = 2;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 1;
		}
		else if ( strAttributeID.equals("GETRCDFLD") ) 
		{
			returnAttributeType.type = 3;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 1;
		}
		else if ( strAttributeID.equals("GETRCDICON") ) 
		{
			returnAttributeType.type = 3;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 1;
		}
		else if ( strAttributeID.equals("GETRCDTEXT") ) 
		{
			returnAttributeType.type = 3;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 1;
		}
		else if (strAttributeID.compareTo("HEIGHT") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("INUSE") == 0) {
			// Not used by this part, but it has to be present.
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("LABEL") == 0) {
		    returnAttributeType.type = 3;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("LEFT") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("MINIICON") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("PARENTID") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 1;
		}
		else if (strAttributeID.compareTo("PARENTLIST") == 0) {
		    returnAttributeType.type = 3;
			if (accessType != null) accessType.type = 1;
		}
		else if (strAttributeID.compareTo("PARENTNAME") == 0) {
		    returnAttributeType.type = 3;
			if (accessType != null) accessType.type = 1;
		}
		else if (strAttributeID.compareTo("PARTNAME") == 0) {
		    returnAttributeType.type = 3;
			if (accessType != null) accessType.type = 1;
		}
		else if (strAttributeID.compareTo("PARTTYPE") == 0) {
		    returnAttributeType.type = 3;
			if (accessType != null) accessType.type = 1;
		}
		else if (strAttributeID.compareTo("READONLY") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if ( strAttributeID.equals("RECORDID") ) 
		{
			returnAttributeType.type = 2;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 3;
		}
		else if ( strAttributeID.compareTo("REFRESH") == 0 ) {
			returnAttributeType.type = 2;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 2;
		}
		else if (strAttributeID.compareTo("REMOVERCD") == 0) {
			returnAttributeType.type = 2;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 2;			
		}
        else if ( strAttributeID.compareTo("DELETERCD") == 0 )
        {
            returnAttributeType.type = 2;

            // Only set the AccessType if it was requested
            if (accessType != null) accessType.type = 2;         
        }
		else if ( strAttributeID.equals("SELECTED") ) 
		{
			returnAttributeType.type = 2;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 1;
		}
		else if ( strAttributeID.equals("SELECTRCD") ) 
		{
			returnAttributeType.type = 2;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 2;
		}
		else if ( strAttributeID.equals("SETRCDICON") ) 
		{
			returnAttributeType.type = 3;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 2;
		}
		else if ( strAttributeID.equals("SETRCDFLD") ) 
		{
			returnAttributeType.type = 3;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 2;
		}
		else if ( strAttributeID.equals("SETRCDTEXT") ) 
		{
			returnAttributeType.type = 3;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 2;
		}
		else if ( strAttributeID.equals("SETTOP") ) 
		{
			returnAttributeType.type = 2;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 2;
		}
		else if ( strAttributeID.equals("SORTASC") ) 
		{
			returnAttributeType.type = 2;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 2;
		}
		else if ( strAttributeID.equals("SORTDESC") ) 
		{
			returnAttributeType.type = 2;

			// Only set the AccessType if it was requested
			if (accessType != null) accessType.type = 2;
		}
        else if ( strAttributeID.compareTo("FONTSTRIKE") == 0 ) 
		{
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
        else if ( strAttributeID.compareTo("FONTUNDER") == 0 ) 
		{
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if ( strAttributeID.compareTo("SHOWTIPS") == 0 ) 
		{
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 2;
		}
		else if ( strAttributeID.compareTo("TIPTEXT") == 0 ) 
		{
		    returnAttributeType.type = 3;
			if (accessType != null) accessType.type = 2;
		}

		else if (strAttributeID.compareTo("TOP") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("TREELINE") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 2;
		}
		else if (strAttributeID.compareTo("USERDATA") == 0) {
		    returnAttributeType.type = 3;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("VIEW") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 1;
		}
		else if (strAttributeID.compareTo("VISIBLE") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("VISTITLE") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else if (strAttributeID.compareTo("VISTITLSEP") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 2;
		}
		else if (strAttributeID.compareTo("WIDTH") == 0) {
		    returnAttributeType.type = 2;
			if (accessType != null) accessType.type = 3;
		}
		else
		{
			// This is not a valid attribute ID for this part.
			RC.rc = 2;
		}
	
		// Return the AttributeType object
		return returnAttributeType;
	}
	
	/**
	 * Always null, and RC is left unchanged.
	 */
	public byte[] getByteArrayValue(String strAttributeID,
                             	    OimRC RC)
	{
	    // This part does not have any of these attributes associated with it
		// so return a null
		return null;
	}

	public int getIntValue(String strAttributeID,
		                   OimRC RC)
	{
	    // 0 is both the default for unknown IDs and a legal value, so callers must check RC.rc to
	    // tell them apart.
	    int returnValue = 0;
		
		// Convert Java int's to vee int's AND set the return value

		if (strAttributeID.compareTo("BACKCOLOR") == 0)
		{
			returnValue = VColor.colorToIndex(getBackground());
		}
		else if (strAttributeID.compareTo("BOTTOM") == 0)
		{
			// The bottom edge is y plus height, e.g. y 10 and height 50 give 60.
			returnValue = getY() + getHeight();
		}
        else if ( strAttributeID.compareTo("CHILDCOUNT") == 0 )
        {
        	// Record-scoped getters act on the record chosen earlier through RECORDID, which is 0
        	// until it is set.
        	returnValue = getChildCount( iRecordId );
        }
        else if ( strAttributeID.compareTo("COUNT") == 0 )
        {
        	returnValue = getRecordCount();
        }
        else if ( strAttributeID.compareTo("COLLAPSED") == 0 )
        {
        	returnValue = ( isCollapsed( iRecordId ) ? 1 : 0 );
        }
        else if ( strAttributeID.compareTo("ENABLED") == 0 )
        {
            returnValue = ( isEnabled() ? 1 : 0 );
        }
        else if ( strAttributeID.compareTo("FIRSTSEL") == 0 )
        {
        	returnValue = getFirstSelection();
        }
        else if ( strAttributeID.compareTo("FOCUS") == 0 )
        {
            returnValue = ( hasFocus() ? 1 : 0 );
        }
        else if ( strAttributeID.compareTo("FONTBOLD") == 0 )
        {
            returnValue = ( getFont().isBold() ? 1 : 0 );
        }
        else if ( strAttributeID.compareTo("FONTITALIC") == 0 )
        {
            returnValue = ( getFont().isItalic() ? 1 : 0 );
        }
        else if ( strAttributeID.compareTo("FONTSIZE") == 0 )
        {
            returnValue = getFont().getSize();
        }
        else if ( strAttributeID.compareTo("FORECOLOR") == 0 )
		{
			returnValue = VColor.colorToIndex(getForeground());
		}
        else if ( strAttributeID.equals("GETNEWID") )
        {
        	// Pre-increment, so the first GETNEWID returns 1. The counter only goes back to 0
        	// through DELETERCD with a value of 0.
        	returnValue = ++iNewId;
        }
        else if ( strAttributeID.compareTo("HEIGHT") == 0 )
        {
            returnValue = getHeight();
        }
        else if (strAttributeID.compareTo("INUSE") == 0)
        {
        	// Not used by this part, always reported as 0.
            returnValue = 0;
        }
		else if (strAttributeID.compareTo("LEFT") == 0)
		{
			returnValue = getX();
		}
		else if (strAttributeID.compareTo("MINIICON") == 0)
		{
			returnValue = (isMiniIcon() ? 1 : 0);
		}
        else if ( strAttributeID.compareTo("PARENTID") == 0 )
        {
        	returnValue = getParentId( iRecordId );
        }
        else if ( strAttributeID.compareTo("READONLY") == 0 )
        {
        	// READONLY is the inverse of ENABLED, and both share the enabled state.
        	returnValue = ( isEnabled() ? 0: 1 );
        }
		else if ( strAttributeID.compareTo("RECORDID") == 0 )
		{
			returnValue = iRecordId;
		}
        else if ( strAttributeID.compareTo("SELECTED") == 0 )
        {
        	returnValue = ( isRecordSelected( iRecordId ) ? 1 : 0 );
        }
        else if ( strAttributeID.compareTo("SELECTED") == 0 )
        {
        	returnValue = ( isRecordSelected( iRecordId ) ? 1 : 0 );
        }
        else if ( strAttributeID.compareTo("TOP") == 0 )
        {
        	returnValue = getY();
        }
        else if ( strAttributeID.compareTo("VIEW") == 0 )
        {
        	int view = getView();
        	// Reverse of the constructor's view mapping: view 3 -> 3, 4 -> 1, anything else -> 2.
        	if ( view == 3 )
        	{
        		returnValue = 3;
        	}
        	else if ( view == 4 )
        	{
        		returnValue = 1;
        	}
        	else
        	{
        		returnValue = 2;
        	}
        }
        else if (strAttributeID.compareTo("VISIBLE") == 0)
        {
            returnValue = (isVisible() ? 1 : 0);
        }
        else if ( strAttributeID.compareTo("VISTITLE") == 0 )
        {
            returnValue = (isTitleVisible() ? 1 : 0 );
        }
		else if (strAttributeID.compareTo("WIDTH") == 0)
		{
			returnValue = getWidth();
		}
		else if ( strAttributeID.compareTo("FONTSTRIKE") == 0 )
		{
		    // Strike-through and underline are always reported as 0, and the setters ignore them.
		    returnValue = 0;
		}
		else if ( strAttributeID.compareTo("FONTUNDER") == 0 )
		{
		    returnValue = 0;
		}
		else
		{
			// This is not a valid attribute ID for this part.
			RC.rc = 2;
		}

		// Return the return value
		return returnValue;
	}
	
	public String getStringValue(String strAttributeID,
		                         OimRC RC)
	{
	    // Unknown IDs return null with RC 2.
	    String stringValue = null;
		
		if (strAttributeID.compareTo("BACKMIX") == 0) {
			stringValue = VColor.colorToString( getBackground() );
		}
		else if (strAttributeID.compareTo("BLANKCHAR") == 0) {
			// Always a one-character string.
			stringValue = String.valueOf( c_BlankChar );
		}
		else if ( strAttributeID.compareTo("CHILDLIST") == 0 )
		{
			stringValue = getChildList( iRecordId );
		}
		else if (strAttributeID.compareTo("FONTNAME") == 0) {
		    stringValue = getFont().getName();
		}
		else if (strAttributeID.compareTo("FOREMIX") == 0) {
			stringValue = VColor.colorToString( getForeground() );
		}
		else if ( strAttributeID.compareTo("GETRCDFLD") == 0 )
		{
			// The column comes from COLNUMBER and is 0 if COLNUMBER was never set.
			stringValue = getRecordField( iRecordId, iColNumber );
        }
		else if ( strAttributeID.compareTo("GETRCDICON") == 0 )
		{
			stringValue = getRecordIcon( iRecordId );
        }
		else if ( strAttributeID.compareTo("GETRCDTEXT") == 0 )
		{
			stringValue = getRecordText( iRecordId );
        }
		else if (strAttributeID.compareTo("LABEL") == 0) {
            stringValue = getTitle();
		}
		else if (strAttributeID.compareTo("PARENTLIST") == 0)
		{
			// Walks up from the current record until a parent id of 0 is reached, nearest parent
			// first. For example, record 7 under 5 under 2 (whose parent is 0) gives "5 2", and a
			// top-level record gives "". The loop only ends when some ancestor reports parent 0.
			StringBuffer parentString = new StringBuffer(new String(""));
			int pId = getParentId( iRecordId );

			while ( pId != 0 )
			{
				parentString.append( pId );
				parentString.append( new String(" ") );
				pId = getParentId( pId );
			}
			// Returns here directly, so the trailing blank left by the loop is trimmed off.
			return parentString.toString().trim();
		}
		else if (strAttributeID.compareTo("PARENTNAME") == 0) {
			stringValue = new String( part_Object.str_ParentName );
		}
		else if (strAttributeID.compareTo("PARTNAME") == 0) {
			stringValue = new String( part_Object.str_PartName );
		}
		else if (strAttributeID.compareTo("PARTTYPE") == 0) {
			stringValue = new String( part_Object.str_PartType );
		}
		else if (strAttributeID.compareTo("USERDATA") == 0) {
			stringValue = str_UserData;
		}
		else
		{
			// This is not a valid attribute ID for this part.
			RC.rc = 2;
		}


		// Return the return value
		return stringValue;
	}
	
	public boolean isDNotebookPage()
	{
		// This part is not a notebook
		return false;
	}
	
	public boolean isFieldExit()
	{
		// I am not a field type of control
		// so this will always return false.
		return false;
	}	
	
	 public boolean isFocusTraversable() 
	 {
	    boolean bolTraversable = false;
	    
	    // Check to make sure we have styles
	    int part_Styles = ((PContainer)part_Object.ipc_Part).i_Styles;
	    
	    // The container only takes part in focus traversal when style bit 0x10000 is set.
	    if ( (part_Styles & 0x10000) != 0 )
		{
	    	bolTraversable = true;
		}
	    
	    return bolTraversable;
	 }
	 
	/**
	 * The row number is passed on as the event data of the SELECT event.
	 */
	protected void recordSelected(int rowNumber)
	{
		DSelectEvent eventInfo = new DSelectEvent( rowNumber );
		part_Object.processVEvent("SELECT", eventInfo );
	}

	public void setButtonGroup(ButtonGroup buttonGroup)
	{
	}
	    
	public void setByteArrayValue(String strAttributeID,
		                          byte[] aByteArrayValue_IN,
		                          OimRC RC)
	{
	}

	public void setFontToDefault()
	{
        if ( b_InheritFont ) 
        {
            // setting the font to null will cause us to inherit the font
            setFont( null );
        }		
	}	
	
	public void setIntValue(String strAttributeID,
		                    int intValue,
		                    OimRC RC)
	{
        if ( strAttributeID.equals("ARRANGE") ) 
        {
        	// Accepted, but has no effect.
        }
		else if (strAttributeID.compareTo("BACKCOLOR") == 0) {
            // Colour indexes run from 0 to 15, and anything else is rejected with RC 39 without
            // changing the colour.
            if ( (intValue >= 0) && (intValue <= 15) ) {
                setBackground(VColor.colorFromIndex(intValue));
            } else {
                RC.rc = 39;
            }
		}
		else if (strAttributeID.compareTo("BOTTOM") == 0) {
			Point currentPoint = getLocation();
			// Keeps the current height and moves the top edge. For example, BOTTOM 60 with height
			// 50 puts y at 10, which is the inverse of the BOTTOM getter.
			currentPoint.y = intValue - getHeight();
			setLocation( currentPoint );
		}
        else if ( strAttributeID.compareTo("COLLAPSED") == 0 )
        {
            setCollapsed( iRecordId, (intValue == 1) );
        }
        else if ( strAttributeID.compareTo("COLNUMBER") == 0 )
        {
            // Since the user will have to select the column before
            // selecting the record, we need to remember that column
            // number until they tell us to set the record attributes.
            
            // Make sure we have a valid column value
            PContainer ipc_Part = (PContainer)part_Object.ipc_Part;
            
            // Column numbers are 1-based and range from 1 to the number of column descriptions. A
            // rejected value leaves the previous iColNumber in place.
            if ( (intValue > 0) && 
                 (intValue <= ipc_Part.extraColumnsDescription.length) )
            {
            	// The intValue is a valid column value
            	iColNumber = intValue;
            }
            else
            {
            	// The intValue is NOT a correct column value
            	RC.rc = 5;
            }
        }
        else if ( strAttributeID.compareTo("DESELECT") == 0 )
        {
            setRecordSelected( intValue, false );
        }
        else if ( strAttributeID.compareTo("EDITITEM") == 0 ) 
        {
            // Here intValue is the record id, and the column comes from the last COLNUMBER.
            editRecord( intValue, iColNumber );
        }
        else if ( strAttributeID.compareTo("ENABLED") == 0 )
        {
            setEnabled( (intValue == 1) );
        }
        else if ( strAttributeID.compareTo("EXTSELECT") == 0 )
        {
            // A value of 1 restores mode 2; any other value falls back to mode 0.
            if ( intValue == 1 ) 
            {
                setSelectionMode( 2 );
            }
            else
            {
                setSelectionMode( 0 );
            }
        }
        else if ( strAttributeID.compareTo("FOCUS") == 0 )
        {
            // Focus can only be requested; a value other than 1 is rejected with RC 5.
            if ( intValue == 1 ) {
                requestFocus();
            } else {
                // only allow setting the focus and not removing it
                RC.rc = 5;
            }
        }
        else if ( strAttributeID.compareTo("FONTBOLD") == 0 )
        {
            Font font = getFont();
            int styles = font.getStyle();
            if ( intValue == 0 ) {
                styles &= ~Font.BOLD;
            } else {
                styles |= Font.BOLD;
            }
            // The new Font keeps the name and size and only changes the bold bit; clearing bold on
            // a plain font leaves it unchanged. b_InheritFont is not touched, so setFontToDefault
            // can still drop this font later.
            setFont( new Font( font.getName(), styles, font.getSize() ) );
        }
        else if ( strAttributeID.compareTo("FONTITALIC") == 0 )
        {
            // Access the current font and add the ITALIC
            // style to the bitfield, and then set the font
            Font font = getFont();
            int styles = font.getStyle();
            if ( intValue == 0 ) {
                styles &= ~Font.ITALIC;
            } else {
                styles |= Font.ITALIC;
            }
            setFont( new Font( font.getName(), styles, font.getSize() ) );
        }
        else if ( strAttributeID.compareTo("FONTSIZE") == 0 )
        {
            Font font = getFont();
            // The size is applied without a range check.
            setFont( new Font( font.getName(), font.getStyle(), intValue ) );
        }
        else if ( (strAttributeID.compareTo("FONTSTRIKE") == 0) ||
                  (strAttributeID.compareTo("FONTUNDER") == 0) )
        {
            // Currently no way to support this.
        }
        else if (strAttributeID.compareTo("FORECOLOR") == 0) {
            if ( (intValue >= 0) && (intValue <= 15) ) {
                setForeground(VColor.colorFromIndex(intValue));
            } else {
                RC.rc = 39;
            }
		}
        else if ( strAttributeID.compareTo("HEIGHT") == 0 )
        {
            // Negative heights are rejected with RC 39; a height of 0 is accepted.
            if ( intValue >= 0 )
            {   Dimension sizeDimension = getSize();
                sizeDimension.height = intValue;
                setSize( sizeDimension );

                // Since the height has changed, reset the view of the data
				doLayout();
            }
            else
            {   RC.rc = 39;
            }
    	}
        else if (strAttributeID.compareTo("INUSE") == 0) {
        	// Not used by this part.
        }
		else if (strAttributeID.compareTo("LEFT") == 0) {
			Point currentPoint = getLocation();
			currentPoint.x = intValue;
			setLocation( currentPoint );
		}
        else if ( strAttributeID.compareTo("MINIICON") == 0 )
        {
            setMiniIcon( (intValue == 1) );
        }
        else if ( strAttributeID.compareTo("READONLY") == 0 )
        {
            // Setting READONLY to 1 disables the container, and any other value enables it.
            setEnabled( (intValue != 1) );
        }
        else if ( strAttributeID.compareTo("RECORDID") == 0 ) 
		{
			// Any non-negative id is accepted; nothing here checks that the record exists.
			if ( intValue >= 0 ) 
			{
				// The value is valid and can be set into this 
				// attribute ID.
				iRecordId = intValue;
				
			} 
			else 
			{
				// The value is an invalid one
				RC.rc = 5;
			}
        }
        else if ( strAttributeID.compareTo("REFRESH") == 0 )
        {
            // The flag is set before doRefresh runs. Any value other than 1 just clears the flag
            // without refreshing.
            if ( intValue == 1 ) 
            {
                bRefresh = true;
                doRefresh();
            } 
            else 
            {
                bRefresh = false;
            }
        }
        else if (strAttributeID.compareTo("REMOVERCD") == 0 )
        {
        	removeRecord(intValue);
        }
        else if (strAttributeID.compareTo("DELETERCD") == 0 )
        {
            removeRecord(intValue);

            // Deleting with id 0 also restarts GETNEWID numbering, so the next new id is 1 again.
            // REMOVERCD never resets the counter.
            if (intValue == 0)
            {
                iNewId = 0;
            }
        }
        else if ( strAttributeID.compareTo("SELECTRCD") == 0 )
        {
            setRecordSelected( intValue, true );
        }
        else if ( strAttributeID.compareTo("SETTOP") == 0 )
        {
            scrollRecordToVisible( intValue );
        }
		else if ( strAttributeID.compareTo("SORTASC") == 0 )
		{
			// SORTASC and SORTDESC take a 1-based column number, which is passed on 0-based (1 ->
			// 0).
			sortRecords( intValue - 1, true );
		}
		else if ( strAttributeID.compareTo("SORTDESC") == 0 )
		{
			sortRecords( intValue - 1, false );
		}
		else if ( strAttributeID.compareTo("SHOWTIPS") == 0 )
		{
			// Only 0 and 1 are accepted; other values give RC 39 and leave tooltip registration
			// unchanged.
			if (intValue == 1)
			{
				showToolTips( true );
			} 
			else if (intValue == 0)
			{
				showToolTips( false );
			}
			else
			{
				RC.rc = 39;
			}
		}
		else if (strAttributeID.compareTo("TOP") == 0) {
			Point currentPoint = getLocation();
			currentPoint.y = intValue;
			setLocation( currentPoint );
		}
		else if (strAttributeID.compareTo("TREELINE") == 0) {
			// Accepted, but has no effect.
		}
		else if (strAttributeID.compareTo("VISIBLE") == 0) {
			// Any positive value shows the container, whereas most other flags here only treat
			// exactly 1 as true.
			setVisible(intValue > 0);
		}
		else if (strAttributeID.compareTo("VISTITLE") == 0) {
            setTitleVisible( intValue == 1 );
		}
        else if ( strAttributeID.compareTo("VISTITLSEP") == 0 ) 
        {
            setSeparatorVisible( intValue == 1 );
        }
		else if (strAttributeID.compareTo("WIDTH") == 0) {
            // Negative widths are rejected with RC 39; a width of 0 is accepted.
            if ( intValue >= 0 )
            {   Dimension sizeDimension = getSize();
                sizeDimension.width = intValue;
                setSize( sizeDimension );
                
                // Since the width has changed, reset the layout
				getLayout().layoutContainer( this );
            }
            else
            {   RC.rc = 39;
            }
        }
		else
		{
			// This is not a valid attribute ID for this part.
			RC.rc = 2;
		}
	}
    
	public void setPageContent(Component panelComp)
	{
	}    
	
	public void setStringValue(String strAttributeID,
		                       String aStringValue,
		                       OimRC RC)
	{
        // aStringValue holds blank-separated tokens in this order: record id, record text, icon
        // key, parent id, then one token per column. Blanks inside the text or column data must be
        // written as the blank character. For example, "12 My_Item icon1 0 a b" adds record 12
        // with text "My Item", icon "icon1" and parent 0, and columns "a" and "b". A non-numeric
        // id or parent id throws NumberFormatException.
        if ( strAttributeID.equals("ADDRCD") ) 
		{
			// aStringValue is in the format:
			// <Record Id> <Record Text> <Icon Key> <Parent Id> <Column Data>
			StringTokenizer token = new StringTokenizer( aStringValue, " " );
			
			// Make sure we have enough tokens
			if (token.countTokens() >= 4)
			{
				int recordId = Integer.parseInt( token.nextToken() );
				String recordText = token.nextToken().replace( c_BlankChar, ' ');
				String recordIcon = token.nextToken();
				//  Remove any leading or trailing spaces.
				recordIcon = recordIcon.trim();
				int parentId = Integer.parseInt( token.nextToken() );
				
				// Make sure all of the columns are added to the record
				int colCount =  token.countTokens();					
				Object colEntry = null;
					
				// Create the array of values from the tokens
				Column[] tempColumns = getColumns();
				String[] colData = new String[tempColumns.length];
				
				// Missing column tokens become empty strings and extra tokens are ignored, so
				// colData always has exactly one entry per column.
				for (int j=0; j < tempColumns.length; j++)
				{
					if (j < colCount)
		    		{
		    			colData[j] = token.nextToken().replace( c_BlankChar, ' ');
		    			// A column token made only of the blank character turns into a single
		    			// space here, and that is stored as empty. The record text gets no such
		    			// treatment, so a text of "_" stays " ".
		    			if (colData[j].equals( " ")) colData[j] = new String();
		    		}
		    		else
		    		{
		    			// Add an empty column so we do not generate an exception
		    			colData[j] = new String();
		    		}
				}
					
				addRecord(recordId, parentId, recordText, recordIcon, colData,
						part_Object.v_Component._appletClassLoader, part_Object.v_Component._applet  );				
			}
			else
			{
				// There is not enough tokens in the string
				RC.rc = 5;
			} 
		}
        else if (strAttributeID.compareTo("BACKMIX") == 0) {
            setBackground(VColor.colorFromString(aStringValue));
		}
		else if (strAttributeID.compareTo("BLANKCHAR") == 0) {
			// A value that is empty or only whitespace keeps the current character; otherwise only
			// the first character is used, so "#xyz" gives '#'. Column headings were already
			// parsed with '_' in the constructor, so only later record data sees the new
			// character.
			if (aStringValue.trim().length() > 0)
			{
				// There must be a character so use it as the first position
				c_BlankChar = aStringValue.charAt(0);
			}
		}
		else if (strAttributeID.compareTo("FONTNAME") == 0) {
            Font font = getFont();
            setFont(  FontTranslator.getFont(   aStringValue,
		                                        font.isBold(),
		                                        font.isItalic(),
		                                        font.getSize() ) );
		}
		else if (strAttributeID.compareTo("FOREMIX") == 0) {
            setForeground(VColor.colorFromString(aStringValue));
		}
		else if (strAttributeID.compareTo("LABEL") == 0) {
			// An empty or null label is ignored, and the current title is kept.
			if ( aStringValue != null && aStringValue.length() > 0 )
	        {	String str_Label = new String(aStringValue);
	            setTitle ( part_Object.v_Component.getSubstitutionString(str_Label) );
	        }
		}
        else if ( strAttributeID.compareTo("SETRCDICON") == 0 ) 
        {
        	setRecordIcon( iRecordId, aStringValue, part_Object.v_Component._appletClassLoader,
        												part_Object.v_Component._applet );
        }
        else if ( strAttributeID.compareTo("SETRCDFLD") == 0 ) 
        {
        	// Both the record and the column must be chosen beforehand through RECORDID and
        	// COLNUMBER.
        	setRecordField( iRecordId, iColNumber, aStringValue );
        }
        else if ( strAttributeID.compareTo("SETRCDTEXT") == 0 ) 
        {
        	setRecordText( iRecordId, aStringValue );
        }
		else if ( strAttributeID.compareTo("TIPTEXT") == 0 )
		{
	        String toolTipStr = aStringValue;
	        if (toolTipStr.toUpperCase().indexOf("*") == 0)
	        {
	        	toolTipStr = this.part_Object.v_Component.getSubstitutionString( toolTipStr );
	        }
	        setToolTipText( toolTipStr );
		}
		else if (strAttributeID.compareTo("USERDATA") == 0) {
			str_UserData = aStringValue;
		}
		else
		{
			// This is not a valid attribute ID for this part.
			RC.rc = 2;
		}
	}
    
	public void setVoidValue(String strAttributeID,
		                     OimRC RC)
	{
	}

	public void showToolTips( boolean bShowToolTip )
	{
		if ( bShowToolTip ) 
		{
			// The shared ToolTipManager only shows tips for registered components, so
			// unregistering hides the tips even when tooltip text is set.
			ToolTipManager.sharedInstance().registerComponent( this );
		} 
		else 
		{
			ToolTipManager.sharedInstance().unregisterComponent( this );
		}
	}	

}
