package com.ibm.varpg.guiruntime.engine;

/**
 * ComponentPartObject.<br>
 * The part that stands for a whole component: the handle RPG code gets for
 * the parent name "*COMPONENT". It belongs to no window and has no display side.
 */
public class ComponentPartObject extends PartObject
{
public ComponentPartObject(VComponent v_Component) {
	super(0, 0, 0, null, null, v_Component, "*COMPONENT", "*COMPONENT *COMPONENT");
}
}
