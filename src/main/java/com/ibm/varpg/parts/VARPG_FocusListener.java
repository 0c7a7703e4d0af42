/*
 * Forwards focus gained and lost as their names; the opposite component in the event is dropped.
 */
package com.ibm.varpg.parts;

class VARPG_FocusListener extends VBeanListener implements java.awt.event.FocusListener {

  public void focusGained(java.awt.event.FocusEvent e) {
    routeEvent("focusGained");
  }

  public void focusLost(java.awt.event.FocusEvent e) {
    routeEvent("focusLost");
  }

}
