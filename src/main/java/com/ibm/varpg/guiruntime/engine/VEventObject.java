/*
 * Holds one event request: the part that raised it, the internal name used for CREATE/DESTROY
 * handling and notification lookup, the action subroutine's name and zero-based index, and the
 * DEvent that supplies attribute types.
 */
package com.ibm.varpg.guiruntime.engine;

/**
 * Data Object for invoking VEvents.
 */
public class VEventObject
{
	public DEvent       d_Event = null ;
	public PartObject    part_Object = null ; 
	public String        str_ActionSubroutineName = null ;	
	public String        str_EventName = null ;    //Internal Event Name
	public int           i_ActionSubroutineIndex = -1 ; 

public VEventObject(String      str_ActionSubroutineName 
				  , int         i_ActionSubroutineIndex
				  , String      str_EventName
                  , DEvent d_Event
                  , PartObject part_Object
                                    ){

		this.d_Event = d_Event ;
		this.part_Object = part_Object ;
		this.str_ActionSubroutineName = str_ActionSubroutineName ;
		this.str_EventName = str_EventName ;
		this.i_ActionSubroutineIndex = i_ActionSubroutineIndex ; //0 based

}
/**
 * Delegates to the DEvent, so d_Event must not be null.
 */
public AttributeType getEventAttributeType(String nameA, OimRC oimRC) {
	return d_Event.getEventAttributeType(nameA, oimRC) ;
}
}
