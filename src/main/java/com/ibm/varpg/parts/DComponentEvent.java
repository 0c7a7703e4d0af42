package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DEvent;
import com.ibm.varpg.guiruntime.engine.OimRC;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;

/**
 * Event data for RESIZE. It exposes the component's size as the int attributes NEWWIDTH and
 * NEWHEIGHT and has no string attributes.
 */
public class DComponentEvent extends DEvent {
    
    
    
    // instance variables
    private ComponentEvent component_Event = null ;
    
    
    
    /**
     * Constructor DComponentEvent
     */
    public DComponentEvent( ComponentEvent component_Event ) {
        super();
        this.component_Event = component_Event;

    }


    /**
     * Method getEventAttributeType
     * @param name
     * @param oimrc
     * @return AttributeType
     */
    public AttributeType getEventAttributeType(String name, OimRC oimrc){
        AttributeType att = new AttributeType();
        // rc is reset to 0 here; getIntValue leaves it untouched on success.
        oimrc.rc = 0; 
              
        if ( name.compareTo("NEWWIDTH") == 0 ) {
            att.type = 2;
        } else if ( name.compareTo("NEWHEIGHT") == 0 ) {
            att.type = 2;
        } else {
            // the attribute is not in the list of attributes
            oimrc.rc = 2;
        }

        return att;
    }

 

    /**
     * Method getIntValue
     * @param name
     * @param oimrc
     * @return int
     */
    public int getIntValue(String name, OimRC oimrc){
        int i = 0;
        
       
        // The size is read from the component at query time, not stored with the event, so a
        // resize before the query shows the newer size.
        Dimension dim = component_Event.getComponent().getSize();
        
        if ( name.compareTo("NEWWIDTH") == 0 ){
            i = dim.width;
        } else if (name.compareTo("NEWHEIGHT") == 0) {
            i = dim.height;
        } else {
            // the attribute is not in the list of attributes
            oimrc.rc = 2;
        }
        
        return i;
    }


    /**
     * Method getStringValue
     * @param name
     * @param oimrc
     * @return String
     */
    public String getStringValue(String name, OimRC oimrc){
     
        // the attribute is not in the list of attributes
        oimrc.rc = 2;
            
        return new String();
    }

  }
