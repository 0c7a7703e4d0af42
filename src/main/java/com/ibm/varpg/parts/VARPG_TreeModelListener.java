/*
 * Relays the four tree model change kinds by name; the parent path, child indices and children in
 * the TreeModelEvent are dropped, so handlers cannot tell which nodes changed.
 */
package com.ibm.varpg.parts;

class VARPG_TreeModelListener extends VBeanListener implements javax.swing.event.TreeModelListener {

  public void treeNodesChanged(javax.swing.event.TreeModelEvent e) {
    routeEvent("treeNodesChanged");
  }

  public void treeNodesInserted(javax.swing.event.TreeModelEvent e) {
    routeEvent("treeNodesInserted");
  }

  public void treeNodesRemoved(javax.swing.event.TreeModelEvent e) {
    routeEvent("treeNodesRemoved");
  }

  public void treeStructureChanged(javax.swing.event.TreeModelEvent e) {
    routeEvent("treeStructureChanged");
  }

}
