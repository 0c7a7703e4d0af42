package com.ibm.varpg.guiruntime.engine;

import com.ibm.varpg.util.WordString;

import java.util.Hashtable;
import java.util.Vector;

/**
 * ResourceManager.<br>
 * Keeps what the ODX file of a component defines: the header objects
 * (MessageBox, MessageReference) and the tree of its parts.
 * ODXFile hands it the lines; the parts are made once the file is read.<br>
 * Header lines: <code>MessageBox msgId DTC</code> (default button, type, button set),
 * <code>MessageReference msgId ALIAS [label]</code>; others (<code>VersionNumber n</code>) are passed over.<br>
 * The first line of a part: <code>typeID id level numberOfChildren</code>; a part at level 0
 * is a window, a part at level n belongs to the last part read at level n-1.
 */
public class ResourceManager
{
	private PartFactory part_Factory = null;
	private VComponent v_Component = null;
	private PartObject po_Root = new PartObject();
	private Vector vector_LastPartAtLevel = new Vector(5);     // last part read at each level
	private Hashtable hashtable_MsgAlias = new Hashtable();     // alias -> message id
	private Hashtable hashtable_MsgLabel = new Hashtable();     // label -> message id
	private Hashtable hashtable_MsgBox = new Hashtable();       // Integer message id -> "DTC"

public ResourceManager(PartFactory part_Factory, VComponent v_Component) {
	this.part_Factory = part_Factory;
	this.v_Component = v_Component;
}
public void addOdxObject(String str_Line, OimRC rc) {
	String str_Keyword = WordString.word(str_Line, 0);
	try {
		if (str_Keyword.equals("MessageBox")) {
			// A message id that is missing or not a number throws, and the catch below marks the
			// ODX invalid.
			hashtable_MsgBox.put(Integer.valueOf(WordString.word(str_Line, 1).trim()), WordString.word(str_Line, 2).trim());
		} else if (str_Keyword.equals("MessageReference")) {
			String str_MsgId = WordString.word(str_Line, 1).trim();
			String str_Alias = WordString.word(str_Line, 2);
			String str_Label = WordString.word(str_Line, 3);
			if (str_Alias != null && str_Alias.trim().length() > 0)
				hashtable_MsgAlias.put(str_Alias.trim().toUpperCase(), str_MsgId);
			if (str_Label != null && str_Label.trim().length() > 0)
				hashtable_MsgLabel.put(str_Label.trim(), str_MsgId);
		}
	} catch (RuntimeException e) {
		rc.rc = OimRC.invalid_odx;
	}
}
public void addOdxPart(String str_FirstLine, String str_SecondLine, OimRC rc) {
	int i_Id, i_Level, i_NumChildren;
	try {
		i_Id = Integer.parseInt(WordString.word(str_FirstLine, 1).trim());
		i_Level = Integer.parseInt(WordString.word(str_FirstLine, 2).trim());
		i_NumChildren = Integer.parseInt(WordString.word(str_FirstLine, 3).trim());
	} catch (RuntimeException e) {
		rc.rc = OimRC.invalid_odx;
		return;
	}
	// A part may be at most one level below the deepest part read: after parts at levels 0 and 1,
	// a part at level 3 is refused.
	if (i_Level < 0 || i_Level > vector_LastPartAtLevel.size()) {
		rc.rc = OimRC.invalid_odx;
		return;
	}
	PartObject po_Parent = (i_Level == 0) ? po_Root : (PartObject) vector_LastPartAtLevel.elementAt(i_Level - 1);
	PartObject po_Part = new PartObject(i_Id, i_Level, i_NumChildren, (i_Level == 0) ? null : po_Parent,
	                                    part_Factory, v_Component, str_FirstLine, str_SecondLine);
	// A parent whose vector_ChildPartObjects is null takes no children; the ODX is marked invalid.
	if (po_Parent.vector_ChildPartObjects == null) {
		rc.rc = OimRC.invalid_odx;
		return;
	}
	po_Parent.addChild(po_Part);
	// Dropping the deeper levels keeps a later part from attaching to an older branch: after
	// levels 0, 1, 2 comes a 1, then a new 2 belongs to that new 1.
	vector_LastPartAtLevel.setSize(i_Level);
	vector_LastPartAtLevel.addElement(po_Part);
}
public void createPart(PartObject po, OimRC rc) {
	po.createParts(false, rc);
}
public PartObject focusPart() {
	return po_Root.focusPart();
}
public void generateEvents(PartObject po, String str_Event) {
	if (po == null)
		po_Root.generateEvents(str_Event);
	else
		po.generateEvents(str_Event);
}
public String getMessageBoxWithId(int i_MsgId) {
	return (String) hashtable_MsgBox.get(Integer.valueOf(i_MsgId));
}
public String getMessageRefWithLabel(String str_Label) {
	String str_MsgId = (String) hashtable_MsgLabel.get(str_Label);
	// An unknown label gives "" rather than null.
	return (str_MsgId == null) ? "" : str_MsgId;
}
public Hashtable getMsgAliasHashTable() {
	return hashtable_MsgAlias;
}
public void odxReadComplete(OimRC rc) {
	// After this, addOdxPart throws NullPointerException, so every part must be added first.
	vector_LastPartAtLevel = null;
	// the windows, with their parts when they are made at once
	for (int i = 0; i < po_Root.vector_ChildPartObjects.size() && rc.rc == OimRC.ok; i++)
		po_Root.vector_ChildPartObjects.elementAt(i).createParts(true, rc);
}
public PartObject partFromName(String str_Name, String str_Parent, OimRC rc) {
	PartObject po = po_Root.partFromName(str_Parent, str_Name, 0);
	if (po == null)
		rc.rc = OimRC.object_not_found;
	return po;
}
public PartObject partTreeRoot() {
	return po_Root;
}
public void terminate() {
	po_Root.terminate();
}
}
