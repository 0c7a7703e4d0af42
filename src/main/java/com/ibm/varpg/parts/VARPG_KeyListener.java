/*
 * Relays key pressed, released and typed by name; key code and character are not passed, nor is
 * the event consumed.
 */
package com.ibm.varpg.parts;

class VARPG_KeyListener extends VBeanListener implements java.awt.event.KeyListener {

  public void keyPressed(java.awt.event.KeyEvent e) {
    routeEvent("keyPressed");
  }

  public void keyReleased(java.awt.event.KeyEvent e) {
    routeEvent("keyReleased");
  }

  public void keyTyped(java.awt.event.KeyEvent e) {
    routeEvent("keyTyped");
  }

}
