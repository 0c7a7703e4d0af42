/*
 * Exposes a database control to the VARPG runtime through attributes named by string.
 * getAttributeType reports a value type and an access code for each name. The typed getters and
 * setters then dispatch those same names through if-else chains: to the inherited statement and
 * data-binder objects, to the component's own size, position and visibility, or to the names held
 * by the part object. The chains themselves write rcode only for an unknown name (2) or a negative
 * size (39), so a caller must preset rcode to see success. Byte-array and void access is always
 * rejected.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;
import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.ButtonGroup;

public class DDatabase extends DatabaseAccess implements IDControl
{
	/**
	 * Runtime part this control was built from; the PARENTNAME, PARTNAME and PARTTYPE reads copy
	 * its names.
	 */
	private PartObject part_Object = null;
	/**
	 * Backing store for USERDATA: it starts empty, setStringValue replaces it and getStringValue
	 * hands it back unchanged.
	 */
	private String str_UserData = new String();

/**
 * The part's ipc_Part must be a PDatabase or the cast below throws ClassCastException; its
 * design-time visibility and origin/extent become the component's initial state.
 */
public DDatabase(PartObject _partO) 
{
	super(_partO);
	Trace.functionEntry(this,"DDatabase");

	part_Object = _partO;
	
	PDatabase part = (PDatabase)part_Object.ipc_Part; 

	setVisible(part.b_Visible);
	
	// Size the new part
	setBounds(part.i_OriginX, part.i_OriginY, part.i_ExtentX, part.i_ExtentY);
}


/**
 * The notebook-page, button-group, font, page-content and tooltip hooks of IDControl are accepted
 * as no-ops for this control.
 */
public void addPage(Object dComponent) {
}


/**
 * This method calculates the type of an attribute
 */
public AttributeType getAttributeType(String strAttributeName,
									AccessType	typeAccess,
									OimRC			rcode) 
{
	// Names are matched exactly and case-sensitively with compareTo, so a null name throws
	// NullPointerException and "rows" is not "ROWS". In the chain below, names given type 2 are
	// the ones getIntValue/setIntValue serve and type 3 the string ones. Access 1 names are
	// handled only by a getter, 2 only by setIntValue, and 3 by both, e.g. CONNECT is 2 and
	// appears only in setIntValue. Keep these codes in step with the getters and setters when a
	// name is added.
	Trace.stringValue("strAttributeName", strAttributeName);
	// typeAccess may be null when the caller only wants the value type; every branch checks it
	// before writing.
	AttributeType attReturn = new AttributeType();

	/*
	* This goes through is a long(approximately 100 line) exercise in if
	* statements to figure out what field was requested.
	*/

	// Named properties
	if ( strAttributeName.compareTo("ALLOWCHG") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 3;			} else
	if ( strAttributeName.compareTo("BUFFERLEN") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 3;			} else
	if ( strAttributeName.compareTo("BUFFERTYPE") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 3;			} else
	if ( strAttributeName.compareTo("BUFFERPTR") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 3;			} else
	if ( strAttributeName.compareTo("BINDPART") == 0 )
	{ attReturn.type = 3;	if (typeAccess != null) typeAccess.type = 3;		} else

	// Named attributes:
	if ( strAttributeName.compareTo("CHARDATA") == 0 )
	{ attReturn.type = 3;	if (typeAccess != null) typeAccess.type = 1;		} else
	if ( strAttributeName.compareTo("COLUMN") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 3;			} else
	if ( strAttributeName.compareTo("COLUMNDEC") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 1;			} else
	if ( strAttributeName.compareTo("COLUMNLEN") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 1;			} else
	if ( strAttributeName.compareTo("COLUMNS") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 1;			} else
	if ( strAttributeName.compareTo("COLUMNNAME") == 0 )
	{ attReturn.type = 3; if (typeAccess != null) typeAccess.type = 1;			} else
	if ( strAttributeName.compareTo("COLUMNTYPE") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 1;			} else
	if ( strAttributeName.compareTo("CONNECT") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 2;			} else
	if ( strAttributeName.compareTo("CONNECTED") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 1;			} else
	if ( strAttributeName.compareTo("CONNECTSTR") == 0 )
	{ attReturn.type = 3;	if (typeAccess != null) typeAccess.type = 3;		} else
	if ( strAttributeName.compareTo("CURRENTROW") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 1;			} else
	if ( strAttributeName.compareTo("DELETEROW") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 2;			} else
	if ( strAttributeName.compareTo("EXECUTESQL") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 2;			} else
	if ( strAttributeName.compareTo("FETCH") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 2;			} else
	if ( strAttributeName.compareTo("FETCHNEXT") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 2;			} else
	if ( strAttributeName.compareTo("FETCHPRIOR") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 2;			} else
	if ( strAttributeName.compareTo("GETTABLES") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 2;			} else
	if ( strAttributeName.compareTo("HANDLES") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 1;			} else
	if ( strAttributeName.compareTo("INSERTROW") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 2;			} else
	if ( strAttributeName.compareTo("ISDATA") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 1;			} else
	if ( strAttributeName.compareTo("ROWS") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 1;			} else
	if ( strAttributeName.compareTo("SQLERROR") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 1;			} else
	if ( strAttributeName.compareTo("SQLMSGBOX") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 2;			} else
	if ( strAttributeName.compareTo("SQLQUERY") == 0 )
	{ attReturn.type = 3;	if (typeAccess != null) typeAccess.type = 3;		} else
	if ( strAttributeName.compareTo("UNBIND") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 2;			} else
	if ( strAttributeName.compareTo("UPDATEROW") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 2;			} else

	// Basic Part attributes:
	if ( strAttributeName.compareTo("BOTTOM") == 0 )
	{ attReturn.type = 2;	if (typeAccess != null) typeAccess.type = 3;		} else
	if ( strAttributeName.compareTo("HEIGHT") == 0 )
	{ attReturn.type = 2;	if (typeAccess != null) typeAccess.type = 3;		} else
	if ( strAttributeName.compareTo("LEFT") == 0 )
	{ attReturn.type = 2;	if (typeAccess != null) typeAccess.type = 3;		} else
	if ( strAttributeName.compareTo("PARENTNAME") == 0 )
	{ attReturn.type = 3;	if (typeAccess != null) typeAccess.type = 1;		} else
	if ( strAttributeName.compareTo("PARTNAME") == 0 )
	{ attReturn.type = 3;	if (typeAccess != null) typeAccess.type = 1;		} else
	if ( strAttributeName.compareTo("PARTTYPE") == 0 )
	{ attReturn.type = 3;	if (typeAccess != null) typeAccess.type = 1;		} else
	if ( strAttributeName.compareTo("REFRESH") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 2;			} else
	if ( strAttributeName.compareTo("USERDATA") == 0 )
	{ attReturn.type = 3;	if (typeAccess != null) typeAccess.type = 3;		} else
	if ( strAttributeName.compareTo("VISIBLE") == 0 )
	{ attReturn.type = 2; if (typeAccess != null) typeAccess.type = 3;			} else
	if ( strAttributeName.compareTo("WIDTH") == 0 )
	{ attReturn.type = 2;	if (typeAccess != null) typeAccess.type = 3;		} else
	{
		// For an unknown name attReturn is still returned, with whatever type its constructor gave
		// it, and typeAccess is left untouched.
		rcode.rc = 2;
	}

	Trace.functionExit(this,"getAttributeType");
	return attReturn;
}


/**
 * No attribute of this control is held as bytes, so every name is reported unknown and null is
 * returned.
 */
public byte[] getByteArrayValue(String strAttributeName,
									OimRC			rcode) {
	rcode.rc = 2;
	return null;
}

/**
 * Each branch computes a live value, and boolean state maps to 1 or 0. BOTTOM is derived: with the
 * location y at 10 and a height of 25 it reads 35. ALLOWCHG, the BUFFER names and HANDLES are
 * accepted but yield 0.
 */
public int getIntValue(String strAttributeName,
									OimRC			rcode) {
	Trace.functionEntry(this,"getIntValue");
	// Stays 0 for the accepted-but-empty names and for an unknown name, so a 0 result is only
	// meaningful together with rcode.
	int returnValue = 0;

	/*
	 * A chain of if statements to figure out what property was requested.
	 */

	// Named Properties (accepted, but always 0)
	if ( strAttributeName.compareTo("ALLOWCHG") == 0 )
	{ } else
	if ( strAttributeName.compareTo("BUFFERLEN") == 0 )
	{ } else
	if ( strAttributeName.compareTo("BUFFERTYPE") == 0 )
	{ } else
	if ( strAttributeName.compareTo("BUFFERPTR") == 0 )
	{ } else

	// Named Attributes
	if ( strAttributeName.compareTo("COLUMN") == 0 )
	{ returnValue = _dataBinder.getColumn(); } else
	if ( strAttributeName.compareTo("COLUMNDEC") == 0 )
	{ returnValue = _dbStmt.getColumnDec(); } else
	if ( strAttributeName.compareTo("COLUMNLEN") == 0 )
	{ returnValue = _dbStmt.getColumnLen(); } else
	if ( strAttributeName.compareTo("COLUMNS") == 0 )
	{ returnValue = _dbStmt.getColumnCount(); } else
	if ( strAttributeName.compareTo("COLUMNTYPE") == 0 )
	{ returnValue = _dbStmt.getColumnType(); } else
	if ( strAttributeName.compareTo("CONNECTED") == 0 )
	{ returnValue = isConnected()?1:0; } else
	if ( strAttributeName.compareTo("CURRENTROW") == 0 )
	{ returnValue = _dbStmt.currentRow(); } else
	if ( strAttributeName.compareTo("HANDLES") == 0 )
	{ returnValue = 0; } else
	if ( strAttributeName.compareTo("ISDATA") == 0 )
	{ returnValue = _dbStmt._bIsData?1:0; } else
	if ( strAttributeName.compareTo("ROWS") == 0 )
	{ returnValue = _dbStmt.rows(); } else
	if ( strAttributeName.compareTo("SQLERROR") == 0 )
	{ returnValue = isSQLError()?1:0; } else

	// Basic Attributes
	if ( strAttributeName.compareTo("BOTTOM") == 0 )
	{ returnValue = getLocation().y + getSize().height; } else
	if ( strAttributeName.compareTo("HEIGHT") == 0 )
	{ returnValue = getSize().height; } else
	if ( strAttributeName.compareTo("LEFT") == 0 )
	{ returnValue = getLocation().x; } else
	if ( strAttributeName.compareTo("VISIBLE") == 0 )
	{ returnValue = isVisible()?1:0; } else
	if ( strAttributeName.compareTo("WIDTH") == 0 )
	{ returnValue = getSize().width; } else
	{ rcode.rc = 2; }


	Trace.functionExit(this,"getIntValue");
	return returnValue;
}

/**
 * CHARDATA, COLUMNNAME and SQLQUERY come from the inherited statement object, CONNECTSTR from the
 * inherited connect string, and BINDPART from the data binder's bound-part name.
 */
public String getStringValue(String strAttributeName,
									OimRC			rcode) {
	Trace.functionEntry(this,"getStringValue");
	// Left null when the name is unknown, alongside rcode.rc 2.
	String returnString = null;

	/*
	 * A chain of if statements to figure out what property was requested.
	 */

	// Named Attributes
	if ( strAttributeName.compareTo("CHARDATA") == 0 )
	{ returnString = _dbStmt.getCharData(); } else
	if ( strAttributeName.compareTo("COLUMNNAME") == 0 )
	{ returnString = _dbStmt.getColumnName(); } else
	if ( strAttributeName.compareTo("CONNECTSTR") == 0 )
	{ returnString = getConnectString(); } else
	if ( strAttributeName.compareTo("SQLQUERY") == 0 )
	{ returnString = _dbStmt.getSQLString(); } else

	// Named Properties
	if ( strAttributeName.compareTo("BINDPART") == 0 )
	{ returnString = _dataBinder._strBoundPart; } else

	// Basic Attributes
	if ( strAttributeName.compareTo("PARENTNAME") == 0 )
	{ returnString = new String(part_Object.str_ParentName); } else
	if ( strAttributeName.compareTo("PARTNAME") == 0 )
	{ returnString = new String(part_Object.str_PartName); } else
	if ( strAttributeName.compareTo("PARTTYPE") == 0 )
	{ returnString = new String(part_Object.str_PartType); } else
	if ( strAttributeName.compareTo("USERDATA") == 0 )
	{ returnString = str_UserData; } else
	{ rcode.rc = 2; }

	Trace.functionExit(this,"getStringValue");
	return returnString;
}

/**
 * This control is never a notebook page or a field exit, so both checks answer false.
 */
public boolean isDNotebookPage() {
	return false;
}

public boolean isFieldExit() {
	return false;
}

public void setButtonGroup(ButtonGroup buttonGroup) {
}


/**
 * Byte-array writes are not supported; every name sets rcode.rc to 2 and nothing changes.
 */
public void setByteArrayValue(String strAttributeName,
									byte[]			bit8Array,
									OimRC			rcode) {
	Trace.functionEntry(this,"setByteArrayValue");

	rcode.rc = 2;

	Trace.functionExit(this,"setByteArrayValue");
}


public void setFontToDefault() {
}

/**
 * Action names such as CONNECT, EXECUTESQL, FETCHNEXT and INSERTROW ignore int32Val and just
 * trigger the inherited operation. FETCH, DELETEROW, UPDATEROW, UNBIND and COLUMN pass it through.
 * ALLOWCHG, the BUFFER names, BOTTOM and REFRESH are accepted but change nothing. HEIGHT and WIDTH
 * reject negatives with rcode.rc 39 and keep the old size, so WIDTH -5 fails while WIDTH 0
 * collapses the control. LEFT accepts any value, negatives included.
 */
public void setIntValue(String strAttributeName,
								int int32Val,
								OimRC	rcode) {
	Trace.functionEntry(this,"setIntValue");
	// The two flags use different tests: SQLMSGBOX turns on only for exactly 1 (2 or -1 turn it
	// off), while VISIBLE shows the control for any positive value and hides it for 0 or less.
	boolean bTrue = true;
	boolean bFalse = false;

	/*
	 * A chain of if statements to figure out what property was requested.
	 */

	// Named Properties (accepted, but ignored)
	if ( strAttributeName.compareTo("ALLOWCHG") == 0 )
	{ } else
	if ( strAttributeName.compareTo("BUFFERLEN") == 0 )
	{ } else
	if ( strAttributeName.compareTo("BUFFERTYPE") == 0 )
	{ } else
	if ( strAttributeName.compareTo("BUFFERPTR") == 0 )
	{ } else

	// Named Attributes
	if ( strAttributeName.compareTo("COLUMN") == 0 )
	{ _dataBinder.setColumn(int32Val); } else
	if ( strAttributeName.compareTo("CONNECT") == 0 )
	{ connect(); } else
	if ( strAttributeName.compareTo("EXECUTESQL") == 0 )
	{ _dbStmt.executeSQL(); } else
	if ( strAttributeName.compareTo("FETCH") == 0 )
	{ _dbStmt.fetch(int32Val); } else
	if ( strAttributeName.compareTo("FETCHNEXT") == 0 )
	{ _dbStmt.fetchNext(); } else
	if ( strAttributeName.compareTo("FETCHPRIOR") == 0 )
	{ _dbStmt.fetchPrior(); } else
	if ( strAttributeName.compareTo("GETTABLES") == 0 )
	{ _dbStmt.getTables(); } else
	if ( strAttributeName.compareTo("INSERTROW") == 0 )
	{ _dbStmt.insertRow(); } else
	if ( strAttributeName.compareTo("SQLMSGBOX") == 0 )
	{ allowSQLErrorMsgBox(int32Val==1?bTrue:bFalse); } else
	if ( strAttributeName.compareTo("UNBIND") == 0 )
	{ _dataBinder.unbind(int32Val); } else
	if ( strAttributeName.compareTo("DELETEROW") == 0 )
	{ _dbStmt.deleteRow(int32Val); } else
	if ( strAttributeName.compareTo("UPDATEROW") == 0 )
	{ _dbStmt.updateRow(int32Val); } else

	// Basic Attributes
	if ( strAttributeName.compareTo("BOTTOM") == 0 )
	{ } else
	if ( strAttributeName.compareTo("HEIGHT") == 0 )
	{ if (int32Val >= 0) { Dimension temp = getSize(); temp.height = int32Val; setSize(temp); } else rcode.rc = 39; } else
	if ( strAttributeName.compareTo("LEFT") == 0 )
	{ Point temp = getLocation(); temp.x = int32Val; setLocation(temp); } else
	if ( strAttributeName.compareTo("REFRESH") == 0 )
	{ } else
	if ( strAttributeName.compareTo("VISIBLE") == 0 )
	{ setVisible(int32Val>0?bTrue:bFalse); } else
	if ( strAttributeName.compareTo("WIDTH") == 0 )
	{ if (int32Val >= 0) { Dimension temp = getSize(); temp.width = int32Val; setSize(temp); } else rcode.rc = 39; } else
	{
		// Also reached by read-only names such as ROWS or PARTNAME, since they have no setter
		// branch.
		rcode.rc = 2;
	}

	Trace.functionExit(this,"setIntValue");
}

public void setPageContent(Component pageContent) {
}

/**
 * BINDPART hands rcode to the data binder, which may report its own failure. USERDATA copies the
 * new text, so a null value throws NullPointerException.
 */
public void setStringValue(String strAttributeName,
								String strStringVal,
								OimRC	rcode) {
	Trace.functionEntry(this,"setStringValue");

	/*
	 * A chain of if statements to figure out what property was requested.
	 */

	// Named Attributes
	if ( strAttributeName.compareTo("CONNECTSTR") == 0 )
	{ setConnectString(strStringVal); } else
	if ( strAttributeName.compareTo("SQLQUERY") == 0 )
	{ _dbStmt.setSQLString(strStringVal); } else

	// Named Properties
	if ( strAttributeName.compareTo("BINDPART") == 0 )
	{ _dataBinder.setPart(strStringVal, rcode); } else

	// Basic Attributes
	if ( strAttributeName.compareTo("USERDATA") == 0 )
	{ str_UserData = new String (strStringVal); } else


	{
		// Read-only string names like CHARDATA or PARTNAME land here too and get rcode.rc 2.
		rcode.rc = 2;
	}

	Trace.functionExit(this,"setStringValue");
}

/**
 * No attribute takes a void write; every name is reported unknown.
 */
public void setVoidValue(String strAttributeName,
									OimRC	rcode) {
	Trace.functionEntry(this,"setVoidValue");
	rcode.rc = 2;
	Trace.functionExit(this,"setVoidValue");
}


public void showToolTips(boolean aVal) {}


} // DDatabase
