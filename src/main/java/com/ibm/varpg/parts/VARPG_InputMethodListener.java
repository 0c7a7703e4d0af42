/*
 * Relays input method caret moves and composed-text changes by name; routeEvent never sees the
 * event, so it cannot consume it.
 */
package com.ibm.varpg.parts;

class VARPG_InputMethodListener extends VBeanListener implements java.awt.event.InputMethodListener {

  public void caretPositionChanged(java.awt.event.InputMethodEvent e) {
    routeEvent("caretPositionChanged");
  }

  public void inputMethodTextChanged(java.awt.event.InputMethodEvent e) {
    routeEvent("inputMethodTextChanged");
  }

}
