/*
 * Relays mouse drag callbacks over menu items by name; the event's menu path and selection
 * manager, which Swing provides for locating the item, are not passed on.
 */
package com.ibm.varpg.parts;

class VARPG_MenuDragMouseListener extends VBeanListener implements javax.swing.event.MenuDragMouseListener {

  public void menuDragMouseDragged(javax.swing.event.MenuDragMouseEvent e) {
    routeEvent("menuDragMouseDragged");
  }

  public void menuDragMouseEntered(javax.swing.event.MenuDragMouseEvent e) {
    routeEvent("menuDragMouseEntered");
  }

  public void menuDragMouseExited(javax.swing.event.MenuDragMouseEvent e) {
    routeEvent("menuDragMouseExited");
  }

  public void menuDragMouseReleased(javax.swing.event.MenuDragMouseEvent e) {
    routeEvent("menuDragMouseReleased");
  }

}
