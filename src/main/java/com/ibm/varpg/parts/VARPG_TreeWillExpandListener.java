/*
 * Relays pending collapse and expand by name; neither method declares ExpandVetoException, so
 * routed handlers cannot veto through it.
 */
package com.ibm.varpg.parts;

class VARPG_TreeWillExpandListener extends VBeanListener implements javax.swing.event.TreeWillExpandListener {

  public void treeWillCollapse(javax.swing.event.TreeExpansionEvent e) {
    routeEvent("treeWillCollapse");
  }

  public void treeWillExpand(javax.swing.event.TreeExpansionEvent e) {
    routeEvent("treeWillExpand");
  }

}
