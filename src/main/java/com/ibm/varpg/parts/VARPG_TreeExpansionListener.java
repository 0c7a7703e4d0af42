/*
 * Relays tree collapse and expand after they happen, by name; the affected path is dropped.
 */
package com.ibm.varpg.parts;

class VARPG_TreeExpansionListener extends VBeanListener implements javax.swing.event.TreeExpansionListener {

  public void treeCollapsed(javax.swing.event.TreeExpansionEvent e) {
    routeEvent("treeCollapsed");
  }

  public void treeExpanded(javax.swing.event.TreeExpansionEvent e) {
    routeEvent("treeExpanded");
  }

}
