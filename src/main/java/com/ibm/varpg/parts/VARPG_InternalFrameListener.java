/*
 * Relays all seven internal frame lifecycle callbacks to routeEvent under their method names,
 * discarding the InternalFrameEvent.
 */
package com.ibm.varpg.parts;

class VARPG_InternalFrameListener extends VBeanListener implements javax.swing.event.InternalFrameListener {

  public void internalFrameActivated(javax.swing.event.InternalFrameEvent e) {
    routeEvent("internalFrameActivated");
  }

  public void internalFrameClosed(javax.swing.event.InternalFrameEvent e) {
    routeEvent("internalFrameClosed");
  }

  /**
   * Runs before the frame closes; since only the name is routed, a handler cannot reach the frame
   * through the event to stop the close, and the frame's default close operation decides what
   * happens.
   */
  public void internalFrameClosing(javax.swing.event.InternalFrameEvent e) {
    routeEvent("internalFrameClosing");
  }

  public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent e) {
    routeEvent("internalFrameDeactivated");
  }

  public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent e) {
    routeEvent("internalFrameDeiconified");
  }

  public void internalFrameIconified(javax.swing.event.InternalFrameEvent e) {
    routeEvent("internalFrameIconified");
  }

  public void internalFrameOpened(javax.swing.event.InternalFrameEvent e) {
    routeEvent("internalFrameOpened");
  }

}
