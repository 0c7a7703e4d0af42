/*
 * Relays the four component visibility and geometry callbacks under their own method names; the
 * event, and with it the new size or position, is never passed on.
 */
package com.ibm.varpg.parts;

class VARPG_ComponentListener extends VBeanListener implements java.awt.event.ComponentListener {

  public void componentHidden(java.awt.event.ComponentEvent e) {
    routeEvent("componentHidden");
  }

  public void componentMoved(java.awt.event.ComponentEvent e) {
    routeEvent("componentMoved");
  }

  public void componentResized(java.awt.event.ComponentEvent e) {
    routeEvent("componentResized");
  }

  public void componentShown(java.awt.event.ComponentEvent e) {
    routeEvent("componentShown");
  }

}
