/*
 * Reports document edits by kind only; the DocumentEvent's offset and length are dropped, leaving
 * just the three callback names.
 */
package com.ibm.varpg.parts;

class VARPG_DocumentListener extends VBeanListener implements javax.swing.event.DocumentListener {

  public void changedUpdate(javax.swing.event.DocumentEvent e) {
    routeEvent("changedUpdate");
  }

  public void insertUpdate(javax.swing.event.DocumentEvent e) {
    routeEvent("insertUpdate");
  }

  public void removeUpdate(javax.swing.event.DocumentEvent e) {
    routeEvent("removeUpdate");
  }

}
