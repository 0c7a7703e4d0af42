package com.ibm.varpg.guiruntime.engine;

import com.ibm.varpg.parts.DComponentReference;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * Simple Notification Table. Stores DComponentReference based
 * on component type, parent name, part name and event name. The
 * component instance name is not considered.
 */
public
class NotificationTable extends DEvent {

   /* HtEntries holds the entries, with the key formed from component type, parent name, part name and event name
    *  Value of the entry is a set of DComponentReference objects
    */
    private Hashtable _htEntries = new Hashtable();
 
    public NotificationTable(){
        super();
    }

    /**
     * Add a corresponding target component to the given key.
     */
    @SuppressWarnings("unchecked")
	public void addEntry(String key, DComponentReference target){
        // Each key maps to a set, so adding the same target twice under one key keeps one copy, as
        // decided by DComponentReference equality.
        HashSet hs = (HashSet) _htEntries.get(key); 
        if (hs==null) {
            hs = new HashSet();
            hs.add(target);
            _htEntries.put(key, hs);
        } else {
            hs.add(target);
        }
    }

    /**
     * add an entry to the Notification table. Key is built of the
     * source component type, parent name, part name and event name. Value is the 
     * DComponentReference of the component which is to be notified.
     */
    public void addEntry(String str_SourceComponentTypeName , String str_SourceComponentInstanceName ,  
    	       String str_SourceParentName, String str_SourcePartName,String str_SourceEventName, 
    	       DComponentReference target) {
        // The key is TYPE|PARENT|PART|EVENT, each trimmed and upper-cased, so matching ignores
        // case and surrounding blanks, and the instance name plays no part. For example " Btn ",
        // "win1", "ok", "press" gives "BTN|WIN1|OK|PRESS".
        StringBuffer sb = new StringBuffer();
        sb.append(str_SourceComponentTypeName.trim().toUpperCase());
        sb.append("|");
        sb.append(str_SourceParentName.trim().toUpperCase());
        sb.append("|");
        sb.append(str_SourcePartName.trim().toUpperCase());
        sb.append("|");
        sb.append(str_SourceEventName.trim().toUpperCase());
        String key = sb.toString();
        addEntry(key, target);
    }


    /** return array of objects of DComponentReference
     * where each element represents a target component.
     * Hint:
     * Use java.util.Arrays.asList(Object[]).
     */
    public
    Object[] getTargets(String str_SourceComponentTypeName , String str_SourceComponentInstanceName ,  
 	       String str_SourceParentName, String str_SourcePartName,String str_SourceEventName) {
    	        
        StringBuffer sb = new StringBuffer();
        sb.append(str_SourceComponentTypeName.trim().toUpperCase());
        sb.append("|");
        sb.append(str_SourcePartName.trim().toUpperCase());
        sb.append("|");
        sb.append(str_SourceParentName.trim().toUpperCase());
        sb.append("|");
        sb.append(str_SourceEventName.trim().toUpperCase());
        
        String str_key = sb.toString();

        // Returns null, not an empty array, when the key was never registered.
        Object[] os = null;
        // A set emptied by removals gives an empty array, not null.
        HashSet hs = (HashSet) _htEntries.get(str_key); 

        if (hs!=null) {
            os = hs.toArray();
        }
        return os;
    }

    
    /**
     * Remove a corresponding target component from the given
     * key.
     */
    public void removeEntry(String str_Key, DComponentReference target){
        // Removal leaves the set under the key, even when it becomes empty.
        @SuppressWarnings("unchecked")
		HashSet hs = (HashSet) _htEntries.get(str_Key);
        if (hs!=null) {
            hs.remove(target);
        }
    }


    /**
     * Remove an entry from the Notification table. Key is built of the
     * source component type, parent name, part name and event name. Value is the 
     * DComponentReference of the component which is to be notified.
     */
    public void removeEntry(String str_SourceComponentTypeName , String str_SourceComponentInstanceName ,  
    	       String str_SourceParentName, String str_SourcePartName,String str_SourceEventName, 
    	       DComponentReference target) {
        // Builds the key the same way addEntry does, so the same arguments remove what addEntry
        // added.
        StringBuffer sb = new StringBuffer();
        sb.append(str_SourceComponentTypeName.trim().toUpperCase());
        sb.append("|");
        sb.append(str_SourceParentName.trim().toUpperCase());
        sb.append("|");
        sb.append(str_SourcePartName.trim().toUpperCase());
        sb.append("|");
        sb.append(str_SourceEventName.trim().toUpperCase());
        String key = sb.toString();
        removeEntry(key, target);
    }

    /**
     * Update ALL old entries in the Notification table for the given target entry. 
     * Key is built of the component type, parent name, part name and event name. Value is the 
     * DComponentReference of the component which is to be notified.
     */
    @SuppressWarnings("unchecked")
	public void updateEntry(String str_TargetComponentTypeName , String str_TargetComponentInstanceName ,  
    	       String str_TargetParentName, String str_TargetPartName,String str_TargetEventName, 
    	       DComponentReference target) {
        // Same key format as addEntry.
        StringBuffer sb = new StringBuffer();
        sb.append(str_TargetComponentTypeName.trim().toUpperCase());
        sb.append("|");
        sb.append(str_TargetParentName.trim().toUpperCase());
        sb.append("|");
        sb.append(str_TargetPartName.trim().toUpperCase());
        sb.append("|");
        sb.append(str_TargetEventName.trim().toUpperCase());
        String key = sb.toString();        
        
        // remove the "old" entry for the target component in any of the entries
       	for (Enumeration e = _htEntries.elements(); e.hasMoreElements() ;)  {
       		HashSet hs = (HashSet) e.nextElement(); 
       		hs.remove(target);
       	}
       	
       	// Add the new entry for the target component
       	
        HashSet hs = (HashSet) _htEntries.get(key); 
        if (hs==null) {
            hs = new HashSet();
            hs.add(target);
            _htEntries.put(key, hs);
        } else {
            hs.add(target);
        }

    }
   

}
