package com.ibm.varpg.guiruntime.engine;

/**
 * DNullEvent.<br>
 * An event that carries no attributes.
 */
public class DNullEvent extends DEvent
{
public DNullEvent() {
}
}
