package com.ibm.varpg.rpgruntime;

import com.ibm.varpg.guiruntime.engine.LanguageRC;
import com.ibm.varpg.guiruntime.engine.MessageButton;
import com.ibm.varpg.guiruntime.engine.MessageType;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.OimRt;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.guiruntime.engine.VComponent;
import com.ibm.varpg.guiruntime.engine.VEventObject;

/**
 * GuiComponent.<br>
 * The base of a compiled VARPG component that has windows: holds the entry points
 * the GUI runtime calls (see guiruntime.engine.LanguageObject), keeps the runtime
 * (OimRt) and the component's handle, and finds the parts the RPG code works on.
 * A compiled component overrides actionSubroutine with its action subroutines.
 */
public class GuiComponent extends Component
{
	/** The runtime version the component is compiled for. */
	public static final int i_Version = 600;

	protected OimRt oim_Rt = null;
	protected VComponent v_Component = null;
	protected String str_ComponentName = null;
	protected String str_InstanceName = null;

public int queryVersion(OimRC rc) {
	return i_Version;
}
public void initializeComponent(String str_TypeName, String str_InstanceName, boolean b_Primary,
                                String[] str_Parameters, OimRt oim_Rt, OimRC rc) {
	this.str_ComponentName = str_TypeName;
	this.str_InstanceName = str_InstanceName;
	this.oim_Rt = oim_Rt;
	v_Component = oim_Rt.queryComponentHandleFromName(str_TypeName, str_InstanceName, rc);
}
public void componentInitialized(OimRC rc) {
	makeComponentActive();
}
/**
 * Runs the action subroutine linked to the event; this base has none.
 */
public void actionSubroutine(VEventObject vEventObject, LanguageRC languageRC, OimRC rc) {
	rc.rc = OimRC.subroutine_not_found;
}
public void closingComponentObjects(OimRC rc) {
	makeComponentClosing();
}
public void terminatingComponent(OimRC rc) {
	makeComponentTermination();
}
/**
 * Shows a runtime error the program does not handle (ExceptionHandler.defaultHandler) in the
 * engine's message box: its message id, line number and message data; OK returns to the program.
 */
public void issueErrorDialog(String errmsgId, String[] msgData, int lineNumber) {
	StringBuffer sb_Message = new StringBuffer(errmsgId).append(" (line ").append(lineNumber).append(")");
	for (int i = 0; msgData != null && i < msgData.length; i++)
		sb_Message.append(' ').append(msgData[i]);
	oim_Rt.processMessageBox(v_Component, "0", sb_Message.toString(), MessageType.warning, MessageButton.ok, null, null, new OimRC());
}
public final OimRt getGuiRtEngine() {
	return oim_Rt;
}
/**
 * The part named str_PartName in the window str_WindowName of the component
 * str_Component (null: this component), or null when there is none.
 */
public final PartObject getPartHandle(String str_Component, String str_WindowName, String str_PartName) {
	OimRC rc = new OimRC();
	VComponent vcomp = v_Component;
	if (str_Component != null)
		vcomp = oim_Rt.queryComponentHandleFromName(str_Component, str_Component, rc);
	if (vcomp == null)
		return null;
	return oim_Rt.queryObjectHandleFromName(vcomp, str_PartName, str_WindowName, rc);
}
}
