/*
 * Relays key pressed, released and typed inside menus under menu-specific names, keeping them
 * distinct from the plain key listener's keyPressed family.
 */
package com.ibm.varpg.parts;

class VARPG_MenuKeyListener extends VBeanListener implements javax.swing.event.MenuKeyListener {

  public void menuKeyPressed(javax.swing.event.MenuKeyEvent e) {
    routeEvent("menuKeyPressed");
  }

  public void menuKeyReleased(javax.swing.event.MenuKeyEvent e) {
    routeEvent("menuKeyReleased");
  }

  public void menuKeyTyped(javax.swing.event.MenuKeyEvent e) {
    routeEvent("menuKeyTyped");
  }

}
