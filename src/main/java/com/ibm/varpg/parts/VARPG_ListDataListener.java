/*
 * Relays list model changes by name; the changed index range in the ListDataEvent is dropped.
 */
package com.ibm.varpg.parts;

class VARPG_ListDataListener extends VBeanListener implements javax.swing.event.ListDataListener {

  public void contentsChanged(javax.swing.event.ListDataEvent e) {
    routeEvent("contentsChanged");
  }

  public void intervalAdded(javax.swing.event.ListDataEvent e) {
    routeEvent("intervalAdded");
  }

  public void intervalRemoved(javax.swing.event.ListDataEvent e) {
    routeEvent("intervalRemoved");
  }

}
