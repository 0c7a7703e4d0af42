/*
 * ActionEvent that carries the child VComponent or PartObject that VComponent's queued close and
 * focus commands act on; either may be null.
 */
package com.ibm.varpg.guiruntime.engine;

import java.awt.event.ActionEvent;

public class VComponentActionEvent extends ActionEvent {

		public PartObject part_Object = null	;
		public VComponent v_component = null ;
public VComponentActionEvent(Object source,int id,String command,VComponent v_component, PartObject part_Object ) {	
	
	super (source,id,command) ;
	
	this.v_component = v_component ;
	this.part_Object = part_Object ;
			
}
}
