package com.ibm.varpg.parts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

// Base class of the event handlers: keeps the receivers registered per event
// name and attaches itself to the source bean through the bean's
// add/remove listener methods.
class VBeanListener {	
	/**
	 * Event name to the set of receivers; the handler is attached to a source while this table is
	 * non-empty.
	 */
	private Hashtable _vbeanEventListenerList;	
	
	protected Method _addListenerMethod;
	protected Method _removeListenerMethod;

	/**
	 * Start and stop both pass this value, so an override must return the same object each time or
	 * the remove call will not find what was added.
	 */
	protected Object getListenerObject() {
		return this;
	}
	
	public void addVEvent(String eventName, VBeanEventListener receiver, Object source) {
		// Only the first registration attaches, using that call's source; later calls only record
		// the receiver, even for another source.
		if (_vbeanEventListenerList.size() == 0) {
			HashSet handlerSet = new HashSet();
			handlerSet.add(receiver);
			// Stored before attaching, so an event fired during the add call already reaches this
			// receiver.
			_vbeanEventListenerList.put(eventName, handlerSet);
			
			// set up the listener
			startHandlingVEvent( source );
		} else {
			HashSet handlerSet = (HashSet) _vbeanEventListenerList.get(eventName);
			if (handlerSet == null) {
				HashSet newHandlerSet = new HashSet();
				newHandlerSet.add(receiver);
				_vbeanEventListenerList.put(eventName, newHandlerSet);
			} else {
				// A receiver already registered for this event is not added twice.
				handlerSet.add(receiver);				
			}			
		}
	}
	
	public void removeVEvent(String eventName, VBeanEventListener receiver, Object source) {
		HashSet handlerSet = (HashSet) _vbeanEventListenerList.get(eventName);
		if (handlerSet != null) {
			handlerSet.remove( receiver );
			if ( handlerSet.size() == 0 ) {
				// get rid of this set
				_vbeanEventListenerList.remove( eventName);			
			}
		} 
		// Detaches whenever the table ends up empty, including when nothing was registered under
		// eventName.
		if (_vbeanEventListenerList.size() == 0) {
			// get rid of all the listening attached to the source
			stopHandlingVEvent( source );
		} 
	}
	
	protected void routeEvent( String eventName ) {
		HashSet handlerSet = (HashSet) _vbeanEventListenerList.get(eventName);
		if (handlerSet != null) {
			// Receivers are notified in HashSet order, which is unspecified.
			Iterator i = handlerSet.iterator();
			while ( i.hasNext() ) {
				((VBeanEventListener)i.next()).notifyBeanEvent( eventName );
			}
		}
	}
	
	final void startHandlingVEvent( Object source ) {
		// simply calls a method on the source object to notify the source
		// that this handler needs to start listening to its spec.
		try {
			// A failed invoke is swallowed: the receivers stay registered but the handler is not
			// attached.
			_addListenerMethod.invoke( source, getListenerObject());
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}
	
	final void stopHandlingVEvent( Object source ) {
		// simply calls a method on the source object to notify the source
		// that this handler needs to stop listening to its spec.
		try {
			_removeListenerMethod.invoke( source, getListenerObject());
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}
				
	/**
	 * Expects the add method at index 0 and the remove method at index 1, as built by
	 * updateActualListenersMap.
	 */
	public void setAddRemoveListenerMethod(Method[] s) {
		_addListenerMethod = s[0];		
		_removeListenerMethod = s[1];		
	}
	
	public VBeanListener() {
		super();
		_vbeanEventListenerList = new Hashtable();
		_addListenerMethod = null;
		_removeListenerMethod = null;
	}	
}
