/*
 * Relays the five mouse button and hover callbacks by name; location, button and click count in
 * the MouseEvent are dropped, so a double click arrives as repeated mouseClicked names.
 */
package com.ibm.varpg.parts;

class VARPG_MouseListener extends VBeanListener implements java.awt.event.MouseListener {

  public void mouseClicked(java.awt.event.MouseEvent e) {
    routeEvent("mouseClicked");
  }

  public void mouseEntered(java.awt.event.MouseEvent e) {
    routeEvent("mouseEntered");
  }

  public void mouseExited(java.awt.event.MouseEvent e) {
    routeEvent("mouseExited");
  }

  public void mousePressed(java.awt.event.MouseEvent e) {
    routeEvent("mousePressed");
  }

  public void mouseReleased(java.awt.event.MouseEvent e) {
    routeEvent("mouseReleased");
  }

}
