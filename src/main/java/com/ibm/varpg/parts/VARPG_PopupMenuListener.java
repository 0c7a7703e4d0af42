/*
 * Relays popup show, hide and cancel callbacks by name; the WillBecome names fire before the
 * visibility change, so a handler runs while the old state is still in place.
 */
package com.ibm.varpg.parts;

class VARPG_PopupMenuListener extends VBeanListener implements javax.swing.event.PopupMenuListener {

  public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {
    routeEvent("popupMenuCanceled");
  }

  public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
    routeEvent("popupMenuWillBecomeInvisible");
  }

  public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {
    routeEvent("popupMenuWillBecomeVisible");
  }

}
