/*
 * Fans spin events out to an ordered list of SpinButtonListener objects, so SpinButton can keep
 * them in one listener field. The static add merges two listeners into one multicaster and
 * flattens nested multicasters, so the list holds only plain listeners. Each spin method calls the
 * listeners in the order they were added.
 */
package com.ibm.varpg.parts;

import java.util.Vector;

public class  SpinButtonEventMulticaster
    implements SpinButtonListener {
    Vector SpinButtonListenerList;

    public static SpinButtonListener add(SpinButtonListener a, SpinButtonListener b) {
	// When a is already a multicaster, b is appended to it and the same object is returned, so
	// every holder of a sees the change. Duplicate listeners are kept.
	if (a != null && a instanceof SpinButtonEventMulticaster) {
            SpinButtonEventMulticaster mc = (SpinButtonEventMulticaster) a;
            return mc.append(b);
        }
        else if (b != null && b instanceof SpinButtonEventMulticaster) {
            SpinButtonEventMulticaster mc = (SpinButtonEventMulticaster) b;
            return mc.append(a);
        }
	else if ( a == null && b == null) {
	    return null;
	}
	else {
	    SpinButtonEventMulticaster mc = new SpinButtonEventMulticaster();
	    if (a!=null) 
		mc.append(a);
	    if (b!=null) 
		mc.append(b);
	    return mc;
	}
    }

    public SpinButtonEventMulticaster() {
	SpinButtonListenerList = new Vector(1,1);
    }

    private SpinButtonEventMulticaster append(SpinButtonListener b) {

        if ( b == null )
	    return this;

        // Copies a nested multicaster's entries one by one; the recursion flattens deeper nesting.
        if ( b instanceof SpinButtonEventMulticaster ) {
            SpinButtonEventMulticaster s = (SpinButtonEventMulticaster) b;
            int count = s.SpinButtonListenerList.size();  
            for (int i=0; i<count; i++)
            {
            // Perform recursive call in case a multicaster is under a multicaster
                append((SpinButtonListener) s.SpinButtonListenerList.elementAt(i));
            }
	    return this;
        }

        SpinButtonListenerList.addElement(b);
	return this;
    }
    /**
     * remove the listener, if in the list;
     */
    public void remove(SpinButtonListener listener) {
        
        if ( listener == null ) {
 	   return;
        }

        // removeElement drops only the first match, so a listener added twice stays registered
        // once.
        SpinButtonListenerList.removeElement(listener);
    }

    public void spinDown(SpinButtonEvent e) {
        int count = SpinButtonListenerList.size();  
        // An exception thrown by one listener stops the calls to the listeners after it.
        for (int i=0; i<count; i++){
	        ((SpinButtonListener)SpinButtonListenerList.elementAt(i)).spinDown(e);
        }
    }
    public void spinEnd(SpinButtonEvent e) {
        int count = SpinButtonListenerList.size();  
        for (int i=0; i<count; i++){
	        ((SpinButtonListener)SpinButtonListenerList.elementAt(i)).spinEnd(e);
        }
    }
    public void spinUp(SpinButtonEvent e) {
        int count = SpinButtonListenerList.size();  
        for (int i=0; i<count; i++){
	        ((SpinButtonListener)SpinButtonListenerList.elementAt(i)).spinUp(e);
        }
    }
}
