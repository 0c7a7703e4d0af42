/*
 * Holds the description of a notification source, meaning its component type, instance, parent,
 * part and event names, together with the DComponentReference of the component to notify.
 */
package com.ibm.varpg.guiruntime.engine;

import com.ibm.varpg.parts.DComponentReference;

/**
 *  Context class describing a notification.
 */
public 
class NotificationEntry {

    public DComponentReference componentReference_Target = null;
    public String str_SourceComponentTypeName = null;
    public String str_SourceComponentInstanceName = null;
    public String str_SourceParentName = null;
    public String str_SourcePartName = null;
    public String str_SourceEventName = null;    
    
    public
    NotificationEntry(String str_SourceComponentTypeName, String str_SourceComponentInstanceName,
    		  String str_SourceParentName, String str_SourcePartName, String str_SourceEventName,
    		  DComponentReference target) {
        // Each name is copied with new String, so a null name makes the constructor throw
        // NullPointerException. The target reference is stored as given and is not copied.
        this.str_SourceComponentTypeName = new String(str_SourceComponentTypeName);
        this.str_SourceComponentInstanceName = new String(str_SourceComponentInstanceName);
        this.str_SourceParentName = new String(str_SourceParentName);
        this.str_SourcePartName = new String(str_SourcePartName);
        this.str_SourceEventName = new String(str_SourceEventName);
        
        this.componentReference_Target = target;

    }

}
