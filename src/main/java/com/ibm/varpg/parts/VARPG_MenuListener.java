/*
 * Relays a menu's selected, deselected and canceled transitions by name, so handlers learn only
 * the transition, not the event source.
 */
package com.ibm.varpg.parts;

class VARPG_MenuListener extends VBeanListener implements javax.swing.event.MenuListener {

  public void menuCanceled(javax.swing.event.MenuEvent e) {
    routeEvent("menuCanceled");
  }

  public void menuDeselected(javax.swing.event.MenuEvent e) {
    routeEvent("menuDeselected");
  }

  public void menuSelected(javax.swing.event.MenuEvent e) {
    routeEvent("menuSelected");
  }

}
