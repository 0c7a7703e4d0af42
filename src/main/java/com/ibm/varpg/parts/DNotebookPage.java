/*
 * Exposes one notebook page to the runtime's attribute interface: getAttributeType reports a type
 * code and an access code for each supported name, and the typed getters and setters read and
 * write those attributes by comparing the name with fixed upper-case strings. Most of these
 * methods set rc to 2 when the name is not recognised. Visibility and enablement are kept in local
 * flags, so a hidden page remembers its enabled state and gets it back when shown again; real
 * changes are forwarded to the owning notebook held in the inherited _notebook field. Tab labels
 * beginning with an asterisk are passed through the component's substitution lookup, both at
 * construction and when TABLABEL is set. Page selection is reported back to the part as a
 * PAGESELECT event.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import javax.swing.ButtonGroup;

public class DNotebookPage extends NotebookPage implements IDControl
{

	/**
	 * The runtime part record for this page: its ipc_Part holds the design-time PNotebookPage
	 * settings, its v_Component supplies label substitution, and it receives the PAGESELECT event.
	 */
	private PartObject part_Object = null;
	/**
	 * Value of USERDATA; it starts as an empty string rather than null, so a read before any write
	 * returns an empty string.
	 */
	private String str_UserData = new String();
	/**
	 * b_Visible and b_Enabled hold the requested state; the notebook is only told when a set
	 * changes one of them, so repeating the current value does nothing.
	 */
	private boolean b_Visible = true;
	private boolean b_Enabled = true;

	public DNotebookPage(PartObject part_Object)
	{
		// The superclass gets an empty label and null content; the real tab text is applied below
		// once the part's settings are at hand.
		super("",null);
		this.part_Object = part_Object;
		String str_TabText = ((PNotebookPage)this.part_Object.ipc_Part).str_TabText;
		// indexOf("*") == 0 means the label starts with an asterisk: a label "*TITLE" is replaced
		// by what getSubstitutionString returns for it, while "Title*" is used as written.
		if (str_TabText.toUpperCase().indexOf("*") == 0)
		{
		   str_TabText = this.part_Object.v_Component.getSubstitutionString(str_TabText);
		}
		this.setTabText(str_TabText);
	}

	public void addPage(Object object) 
	{
		return;
	}

	public boolean isFieldExit()
	{
	 return false;
	} 
	
	public boolean isDNotebookPage()
	{
		return true;
	}

	public AttributeType getAttributeType(String name,AccessType thisAccessType,OimRC thisOimRC)
	{
		// A fresh AttributeType is returned even for an unknown name, so only rc shows the
		// failure.
		AttributeType thisAttributeType = new AttributeType();

		//Handle ENABLED...
	     if (name.compareTo("ENABLED") == 0)
    	 {
 		 	thisAttributeType.type = 2;
		 	// The access code is written only when an AccessType is passed; passing null skips it.
		 	if (thisAccessType != null) thisAccessType.type = 3;
		 }
		 //Handle ONTOP...
	     else if (name.compareTo("ONTOP") == 0)
    	 {
 		 	thisAttributeType.type = 2;
		 	if (thisAccessType != null) thisAccessType.type = 3;
		 }
		 //Handle PARENTNAME...
  	     else if (name.compareTo("PARENTNAME") == 0)
    	 {
			thisAttributeType.type = 3;
		 	if (thisAccessType != null) thisAccessType.type = 1;
		 }
		 //Handle PARTNAME...
  	     else if (name.compareTo("PARTNAME") == 0)
    	 {
			thisAttributeType.type = 3;
		 	if (thisAccessType != null) thisAccessType.type = 1;
		 }
		 //Handle PARTTYPE...
  	     else if (name.compareTo("PARTTYPE") == 0)
    	 {
			thisAttributeType.type = 3;
		 	if (thisAccessType != null) thisAccessType.type = 1;
		 }
		 //Handle REFRESH...
 	     else if (name.compareTo("REFRESH") == 0)
    	 {
 		 thisAttributeType.type = 2;
 		 if (thisAccessType != null) thisAccessType.type = 2;
		 }
		 //Handle TABIMAGE...
   	     else if (name.compareTo("TABIMAGE") == 0)
    	 {
			thisAttributeType.type = 3;
		 	if (thisAccessType != null) thisAccessType.type = 2;
		 }
		 //Handle TABLABEL...
   	     else if (name.compareTo("TABLABEL") == 0)
    	 {
			thisAttributeType.type = 3;
		 	if (thisAccessType != null) thisAccessType.type = 3;
		 }
		 //Handle USERDATA...
   	     else if (name.compareTo("USERDATA") == 0)
    	 {
			thisAttributeType.type = 3;
		 	if (thisAccessType != null) thisAccessType.type = 3;
		 }
		 //Handle VISIBLE...
   	     else if (name.compareTo("VISIBLE") == 0)
         {
		    thisAttributeType.type = 2;
		   	if (thisAccessType != null) thisAccessType.type = 3;
	     }
		 //Not a known attribute name
   	     else
   	     {
		 		// An unknown name sets rc to 2 and leaves the returned AttributeType as
		 		// constructed.
		 		thisOimRC.rc = 2;
		 }

		 return thisAttributeType;
	}

	public byte[] getByteArrayValue(String name,OimRC thisOimRC)
	{
		 return null;
	}

	public int getIntValue(String name,OimRC thisOimRC)
	{
    	// Names other than ENABLED, VISIBLE and ONTOP fall through and return 0.
    	int i_Data=0;

		//Handle "ENABLED"...
		if (name.compareTo("ENABLED") == 0)
    	{
    		 // ENABLED asks the notebook about this page's tab instead of reading b_Enabled.
    		 if (_notebook.isEnabledPageTab(this)) {
    		    i_Data=1;
    		 }
    		 else {
    		    i_Data=0;
    		 }
    	}
		//Handle "VISIBLE"...
	    else if (name.compareTo("VISIBLE") == 0)
        {
   		     // VISIBLE reads the local flag that setIntValue keeps.
   		     if (b_Visible) {
		       i_Data=1;
		     } 
		     else {
		    	i_Data=0;
		     }
		}
	
	//Handle ONTOP...
	else if (name.compareTo("ONTOP") == 0)
        {
   		     // ONTOP is 1 only when this page's content is the notebook's selected component.
   		     if (_pageContent == _notebook.getSelectedComponent()) {
		       i_Data=1;
		     } 
		     else {
		    	i_Data=0;
		     }
		}

		return i_Data;
	}

	public void setFontToDefault()
	{
	 return;
	}

	public String getStringValue(String name,OimRC thisOimRC)
	{
    	String returnStr = null;

		//Handle PARENTNAME...
		if (name.compareTo("PARENTNAME") == 0)
		{
		 	returnStr = part_Object.str_ParentName;
		}
		//Handle PARTNAME...
		else if (name.compareTo("PARTNAME") == 0)
		{
		 	returnStr = part_Object.str_PartName;
		}
		//Handle PARTTYPE...
		else if (name.compareTo("PARTTYPE") == 0)
		{
		 	returnStr = part_Object.str_PartType;
		}
		//Handle TABLABEL...
  	     else if (name.compareTo("TABLABEL") == 0)
    	 {
   		       returnStr = getTabText();
	     }		 
		 //Handle USERDATA...
		 else if (name.compareTo("USERDATA") == 0)
		 {
		 	returnStr = str_UserData;
		 }
		 //Not a known attribute name
		 else
		{
		 		thisOimRC.rc = 2;
		}
		 return returnStr;
	}

    public void setButtonGroup(ButtonGroup buttonGroup)
    {
    	return;
    }

    public void setByteArrayValue(String name,byte[] value,OimRC thisOimRC)
    {
    	return;
    }

    public void setIntValue(String name,int value,OimRC thisOimRC)
    {

    	//Handle ENABLED...
        if (name.compareTo("ENABLED") == 0)
    	{ 
    		 boolean b_NewEnabled;
 			 // Any positive value enables; zero and negatives disable.
 			 b_NewEnabled = value > 0 ? true:false;
    		 if (b_NewEnabled != b_Enabled) {
    		   // While the page is hidden the new state is only recorded; setVisiblePageTab
    		   // applies b_Enabled when the page is shown again.
    		   if (b_Visible) {
    		     _notebook.setEnabledPageTab(this,b_NewEnabled);
    		   }
    		  b_Enabled = b_NewEnabled;
    		 }
    	}
    	//Handle REFRESH...
    	else if (name.compareTo("REFRESH") == 0)
    	{
		      // Only the value 1 triggers a refresh; other values are accepted and change nothing.
		      if (value == 1) {
			       _notebook.refresh();
		      }
    	}
    	//Handle "VISIBLE"...
    	else if (name.compareTo("VISIBLE") == 0)
    	{
 		     boolean b_NewVisible;
 			 b_NewVisible = value > 0 ? true:false;
    		 // Each branch acts only on a real change, so setting the current visibility again
    		 // never touches the notebook.
    		 if (b_NewVisible == false) {
    		    if (b_Visible == true) {
    		    	_notebook.setInvisiblePageTab(this);
	    		     b_Visible = false;
	    		}
	        }
    		else {
    		   if (b_Visible == false) {
    		   	    // Showing the page passes the remembered enabled state, so a page disabled
    		   	    // while hidden comes back disabled.
    		   	    _notebook.setVisiblePageTab(this,b_Enabled);
	    		   b_Visible = true;
	    		}
    		}
    	}
    	
    	//Handle onTop...
    	else if (name.compareTo("ONTOP") == 0)
    	{
		      // A hidden or disabled page is not brought to the front, and the request is dropped
		      // without setting rc.
		      if (b_Visible == true && b_Enabled == true) {
		         if (_pageContent != _notebook.getSelectedComponent()) {
			        _notebook.setSelectedComponent(_pageContent);
		         } 
		      }
    	}
    		
    	//**************************************************************************************************
    	//Not a known attribute name
    	//**************************************************************************************************
    	else
    	{
        		thisOimRC.rc = 2;
        }
    }

    public void setStringValue(String name,String value,OimRC rc)
    {

    	//Handle TABLABEL...
        if (name.compareTo("TABLABEL") == 0)
    	{ 
    		String str_Value = value;
    		// Same rule as the constructor: a value starting with an asterisk is replaced by its
    		// substitution string.
    		if (str_Value.toUpperCase().indexOf("*") == 0) {
    		   str_Value = part_Object.v_Component.getSubstitutionString(value);
    		}    		   
    	    setTabText(str_Value);
    	    // The refresh is skipped when the page has no notebook.
    	    if (_notebook != null) {
    	         _notebook.refresh();
    	    }
    	}
    		    	//Handle TABIMAGE...
        else if (name.compareTo("TABIMAGE") == 0)
    	{
    	    setTabImage(value);
    	    if (_notebook != null) {
    	         _notebook.refresh();
    	    }
    	}
    		
    	//Handle USERDATA...
        else if (name.compareTo("USERDATA") == 0)
    	{
    		// USERDATA keeps the given reference as is.
    		str_UserData = value;
    	}
    		
    	//**************************************************************************************************
    	//Not a known attribute name
    	//**************************************************************************************************
    	else
    	{
        	rc.rc = 2;
        }
    }
    
    public void setVoidValue(String name,OimRC rc)
    {
    	return;
    }
    
    public void showToolTips(boolean showTT)
    {
    	return;
    }

	public void pageSelected(NotebookEvent e)
	{
		// The notebook event is wrapped in a DNotebookEvent and handed to the part under the name
		// PAGESELECT.
		DNotebookEvent d = new DNotebookEvent(e);
		part_Object.processVEvent("PAGESELECT", d);
	}

}
