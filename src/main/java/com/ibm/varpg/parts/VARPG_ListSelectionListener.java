/*
 * Routes selection changes as "valueChanged", the same name the tree selection listener sends.
 */
package com.ibm.varpg.parts;

class VARPG_ListSelectionListener extends VBeanListener implements javax.swing.event.ListSelectionListener {

  public void valueChanged(javax.swing.event.ListSelectionEvent e) {
    routeEvent("valueChanged");
  }

}
