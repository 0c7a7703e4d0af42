/*
 * Routes tree selection changes as "valueChanged", matching the list selection listener's name.
 */
package com.ibm.varpg.parts;

class VARPG_TreeSelectionListener extends VBeanListener implements javax.swing.event.TreeSelectionListener {

  public void valueChanged(javax.swing.event.TreeSelectionEvent e) {
    routeEvent("valueChanged");
  }

}
