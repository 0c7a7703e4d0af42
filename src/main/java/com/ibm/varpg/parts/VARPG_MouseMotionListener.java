/*
 * Relays drag and move callbacks by name, without the pointer coordinates.
 */
package com.ibm.varpg.parts;

class VARPG_MouseMotionListener extends VBeanListener implements java.awt.event.MouseMotionListener {

  public void mouseDragged(java.awt.event.MouseEvent e) {
    routeEvent("mouseDragged");
  }

  public void mouseMoved(java.awt.event.MouseEvent e) {
    routeEvent("mouseMoved");
  }

}
