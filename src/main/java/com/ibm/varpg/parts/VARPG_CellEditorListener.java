/*
 * Forwards cell editor cancel and stop notifications to the inherited routeEvent as their callback
 * names, dropping the ChangeEvent itself.
 */
package com.ibm.varpg.parts;

class VARPG_CellEditorListener extends VBeanListener implements javax.swing.event.CellEditorListener {

  public void editingCanceled(javax.swing.event.ChangeEvent e) {
    routeEvent("editingCanceled");
  }

  public void editingStopped(javax.swing.event.ChangeEvent e) {
    routeEvent("editingStopped");
  }

}
