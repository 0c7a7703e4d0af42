package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;
import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.help.CSH;
import javax.help.CSH.DisplayHelpAfterTracking;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * DMenu
 *
 * Represents the Java version of a Menu part.
 */
public class DMenu
extends JComponent
implements IDControl, ActionListener, MenuListener
{

    private PartObject part_Object = null;
    private JMenuItem menuitem;
    private String str_UserData;
    /**
     * Starts empty so a LABEL read returns "" when no label was designed.
     */
    private String str_Label = new String("");

/**
 * DMenu constructor
 *
 * @param part_Object
 */
public DMenu(PartObject part_Object)
{
    this.part_Object = part_Object;

    // Parts with children, or sitting directly on a menu bar, get an IMenuConcrete, and all others
    // an IMenuItemConcrete. po_Parent must be set when there are no children, or this throws.
    if ((this.part_Object.vector_ChildPartObjects != null &&
    this.part_Object.vector_ChildPartObjects.size() > 0) ||
    this.part_Object.po_Parent.idc_Part instanceof DMenuBar)
    {
        menuitem = new IMenuConcrete();
    }
    else
    {
        menuitem = new IMenuItemConcrete();
    }

    PMenu pMenu = (PMenu)this.part_Object.ipc_Part;

    // The item is disabled only when designed disabled, and otherwise keeps the enabled default.
    if (!pMenu.b_Enabled)
    {
        menuitem.setEnabled(false);
    }

    // This must follow creation of menuitem, because getRealLabel sets the mnemonic on it.
    if ( pMenu.str_Label != null && pMenu.str_Label.length() > 0)
    {
        this.str_Label = getRealLabel(pMenu.str_Label);
        this.menuitem.setText(str_Label);
    }

    // highlighted
    if ((pMenu.i_Attributes & 0x80) != 0)
    {
        // Bit 0x80 of i_Attributes arms the item, and bit 8 checks it.
        menuitem.setArmed(true);
    }

    // checked
    if ((pMenu.i_Attributes & 8) != 0)
    {
        ((IMenuItem)menuitem).setChecked(true );
    }

    // Menus raise MENUSELECT on selection and leaf items on action. A WhatsThis item hands its
    // click to help tracking instead. With no help broker, that item gets no listener at all.
    if (menuitem instanceof JMenu)
    {
    	((JMenu)menuitem).addMenuListener(this);
    }
    else
    {
        if (pMenu.b_WhatsThis)
        {
            if (this.part_Object.v_Component._hb != null)
            {
                menuitem.addActionListener(new DisplayHelpAfterTracking((HelpBroker)this.part_Object.v_Component._hb));
            }
        }
        else
        {
            menuitem.addActionListener(this);
        }
    }

    // The help ID is the part's numeric id as a string, attached only when the help set's map
    // knows it. _hs must be set whenever _hb is.
    if (this.part_Object.v_Component._hb != null )
    {
        HelpSet set = (HelpSet)this.part_Object.v_Component._hs;

        if( set.getLocalMap().isValidID(String.valueOf(pMenu.i_Id), set) )
        {
            CSH.setHelpSet(menuitem, (HelpSet)this.part_Object.v_Component._hs);
            CSH.setHelpIDString(menuitem, String.valueOf(pMenu.i_Id));
        }
    }
}
//------------------------------------------------------------
// An action has been performed
//------------------------------------------------------------
public void actionPerformed(ActionEvent event)
{
    DNullEvent vEvent = new DNullEvent();
    part_Object.processVEvent("MENUSELECT", vEvent);
}
//----------------------------------------------------------
// add an menu item
//----------------------------------------------------------
public void add(javax.swing.JMenuItem jmenuitem)
{
    // Children are added only to a JMenu. On a leaf item, or with a null argument, nothing
    // happens.
    if (menuitem != null && menuitem instanceof JMenu)
    {
        if (jmenuitem != null)
        {
            menuitem.add(jmenuitem);
        }
    }
}
//-----------------------------------------------------
// add a page (ie, the content) to the notebook
//-----------------------------------------------------
public void addPage(Object content)
{

}
//---------------------------------
// get the type of an attribute
//---------------------------------
public AttributeType getAttributeType(String attributeName, AccessType attAccessType, OimRC rc)
{
    AttributeType attType = new AttributeType();

    if (attributeName.equals("LABEL"))
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.equals("CHECKED"))
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.equals("ENABLED"))
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.equals("FILENAME"))
    {
        // FILENAME is set-only: getStringValue returns null for it.
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 2;
    }
    else if (attributeName.equals("USERDATA"))
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.equals("PARENTNAME"))
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 1;
    }
    else if (attributeName.equals("PARTNAME"))
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 1;
    }
    else if (attributeName.equals("PARTTYPE"))
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 1;
    }

    return attType;
}
//-----------------------------------------------
// get the value of a binary attribute
//-----------------------------------------------
public byte[] getByteArrayValue(String attributeName,OimRC rc)
{
    return null;
}
//---------------------------------------------
// get the value of an integer attribute
//---------------------------------------------
public int getIntValue(String attributeName,OimRC rc)
{
    // Any name but ENABLED and CHECKED returns 0. The CHECKED cast relies on the item implementing
    // IMenuItem, as the constructor's cast does.
    int iValue = 0;

    if (attributeName.equals("ENABLED"))
    {
        iValue = menuitem.isEnabled() ? 1 : 0;
    }
    else if (attributeName.equals("CHECKED"))
    {
        iValue = ((IMenuItem)menuitem).isChecked() ? 1 : 0;
    }

    return iValue;
}
//----------------------------------------
// get the JMenuItem control for this part
//----------------------------------------
public JMenuItem getMenuItem()
{
    return menuitem;
}
//-------------------------------------------------------------------
// Resolves substitutions in the label. Any & preceding a character
// in the label makes the following character the mnemonic for the
// label; the & is removed.
//-------------------------------------------------------------------
public String getRealLabel(String input)
{
    // Substitution runs before the mnemonic scan, so an & produced by substitution also counts.
    input = part_Object.v_Component.getSubstitutionString(input);

    // a mnemonic is designated as the character after &
    StringBuffer buffer = new StringBuffer(input);
    int index = 0;
    // Only the first & is used. "E&xit" gives mnemonic x and label "Exit", and "Back&" gives
    // "Back" with no mnemonic.
    if ((index = input.indexOf('&')) != -1)
    {
        // do not attempt to match a mnemonic if & is the last character
        // in the label
        if (input.length() > (index+1))
            menuitem.setMnemonic( input.charAt(index+1) );
        buffer.deleteCharAt(index); // and delete the &
    }
    return buffer.toString();
}

//----------------------------------------
// get String value from DMenu
//----------------------------------------
public String getStringValue(String attributeName, OimRC rc) {
    String strValue = null;

    if (attributeName.equals("LABEL"))
    {
        // This is the processed label, without its &.
        strValue = str_Label;
    }
    else if (attributeName.compareTo("USERDATA") == 0)
    {
        strValue = str_UserData;
    }
    else if (attributeName.equals("PARENTNAME"))
    {
        strValue = part_Object.str_ParentName;
    }
    else if (attributeName.equals("PARTNAME"))
    {
        strValue = part_Object.str_PartName;
    }
    else if (attributeName.equals("PARTTYPE"))
    {
        strValue = part_Object.str_PartType;
    }

    return strValue;
}

//------------------------------------------------------
// is this part a notebook page?
//------------------------------------------------------
public boolean isDNotebookPage()
{
    return false;
}
//-----------------------------------------------------------------------------------------
// is this part a field exit (Variant windows only)?
//-----------------------------------------------------------------------------------------
public boolean isFieldExit()
{
    return false;
}
//-------------------------------------------------------------
// called when the menu is canceled.
//-------------------------------------------------------------
public void menuCanceled(MenuEvent e)
{

}
//-------------------------------------------------------------
// called when the menu is deselected.
//-------------------------------------------------------------
public void menuDeselected(MenuEvent e)
{

}
//-------------------------------------------------------------
// called when the menu is selected.
//-------------------------------------------------------------
public void menuSelected(MenuEvent e)
{
    DNullEvent vEvent = new DNullEvent();
    part_Object.processVEvent("MENUSELECT", vEvent);
}
//---------------------------------
// set the button group
//---------------------------------
public void setButtonGroup(ButtonGroup bg)
{
//	not used by this part
}
//----------------------------------
// set the value of a binary attribute
//----------------------------------
public void setByteArrayValue(String arg1,byte[] arg2,OimRC returnCode)
{
    // does nothing
}
//----------------------------------------------------------------------------------
// set the font of the part to be the font of containing part
//----------------------------------------------------------------------------------
public void setFontToDefault()
{
//	does nothing
}
//-------------------------------------
// set the value of an integer attribute
//-------------------------------------
public void setIntValue(String attributeName,int iValue,OimRC rc)
{
    if (attributeName.equals("ENABLED"))
    {
        // Only 1 enables, and any other value disables.
        this.menuitem.setEnabled( (iValue == 1) ? true : false );
    }
    else if (attributeName.equals("CHECKED"))
    {
        ((IMenuItem)menuitem).setChecked( (iValue == 1) ? true : false );
    }

}
//------------------------------------------------------------------------------
// set the content in a notebook page (variant windows only)
//------------------------------------------------------------------------------
public void setPageContent(Component c)
{
//	does nothing
}
//------------------------------------------
// set the value of a String attribute
//------------------------------------------
public void setStringValue(String attributeName, String str_UserData, OimRC rc)
{
    // The parameter named str_UserData carries the new value for every attribute. The field is
    // reached through this.
    if (attributeName.equals("LABEL"))
    {
        // A null or empty label is ignored, and the previous text and mnemonic stay.
        if (str_UserData != null && str_UserData.length() > 0)
        {
            this.str_Label = getRealLabel(str_UserData );
            this.menuitem.setText(this.str_Label);
        }
    }
    else if (attributeName.equals("FILENAME"))
    {
        IImageIcon icon = null;

        // Resolve the image relative to the directory of the applet's
        // first class loader URL; otherwise relative to the applet's
        // document base; otherwise as a local file name.
        if ( this.part_Object.v_Component._appletClassLoader != null )
        {
            try
            {
                // The loader must have at least one URL. Its last path segment is replaced by the
                // name, so .../app/lib.jar with open.gif becomes .../app/open.gif.
                URL[] url_Array0 = this.part_Object.v_Component._appletClassLoader.getURLs();
				URL url = url_Array0[0];
    			String str = new String(url.toString());
    			str = new String(str.substring(0,str.lastIndexOf("/")));
    			str = str + "/" + str_UserData;
				URL url2 = new URL(str);
                icon = new IImageIcon(url2);
            }
            catch (MalformedURLException e)
            {
                // A malformed URL leaves icon null, so the current icon is kept.
                Trace.string(e.toString());
            }
        }
        else if (this.part_Object.v_Component._applet != null)
        {
            try
            {
                // The slash is kept: .../app/page.html with open.gif becomes .../app/open.gif.
                URL url = this.part_Object.v_Component._applet.getDocumentBase();
                String str = url.toString();
                str = str.substring(0, str.lastIndexOf("/") + 1);
                str = str + str_UserData;
                url = new URL(str);
                icon = new IImageIcon(url);
            }
            catch (MalformedURLException e)
            {
                Trace.string(e.toString());
            }
        }
        else
        {
            // With neither loader nor applet, the value is used as a local file name.
            icon = new IImageIcon(str_UserData);
        }

        if (icon != null)
        {
            this.menuitem.setIcon(icon);
        }
    }
    else if (attributeName.equals("USERDATA"))
    {
        this.str_UserData = str_UserData;
    }
    else
    {
        rc.rc = 2;
    }
}

//-------------------------------------------------
// set a void attribute
//-------------------------------------------------
public void setVoidValue(String arg1,OimRC returnCode)
{
    // does nothing
}
//-------------------------------------------
// enable or disable tool tips
//-------------------------------------------
public void showToolTips(boolean enable)
{
    // does nothing
}
}
