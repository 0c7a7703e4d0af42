/*
 * Callback through which handlers report that the named event fired.
 */
package com.ibm.varpg.parts;

interface VBeanEventListener {
	
	public void notifyBeanEvent( String eventName );
	
}
