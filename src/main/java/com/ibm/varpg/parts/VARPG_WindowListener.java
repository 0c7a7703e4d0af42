/*
 * Relays all seven window lifecycle callbacks to routeEvent by name, discarding the WindowEvent.
 */
package com.ibm.varpg.parts;

class VARPG_WindowListener extends VBeanListener implements java.awt.event.WindowListener {

  public void windowActivated(java.awt.event.WindowEvent e) {
    routeEvent("windowActivated");
  }

  public void windowClosed(java.awt.event.WindowEvent e) {
    routeEvent("windowClosed");
  }

  /**
   * Fires when a close is requested; the window's own close handling, not this routing, decides
   * whether it closes, since no event reaches the handler.
   */
  public void windowClosing(java.awt.event.WindowEvent e) {
    routeEvent("windowClosing");
  }

  public void windowDeactivated(java.awt.event.WindowEvent e) {
    routeEvent("windowDeactivated");
  }

  public void windowDeiconified(java.awt.event.WindowEvent e) {
    routeEvent("windowDeiconified");
  }

  public void windowIconified(java.awt.event.WindowEvent e) {
    routeEvent("windowIconified");
  }

  public void windowOpened(java.awt.event.WindowEvent e) {
    routeEvent("windowOpened");
  }

}
