package com.ibm.varpg.guiruntime.engine;

/**
 * ActionLink.<br>
 * Links an event of a part to the action subroutine that handles it.
 */
public class ActionLink
{
	public String str_EventName = null;
	public String str_ActionSubroutineName = null;
	public int    i_ActionSubroutineIndex = -1;

public ActionLink(String str_EventName, String str_ActionSubroutineName, int i_ActionSubroutineIndex) {
	this.str_EventName = str_EventName;
	this.str_ActionSubroutineName = str_ActionSubroutineName;
	this.i_ActionSubroutineIndex = i_ActionSubroutineIndex;
}
}
