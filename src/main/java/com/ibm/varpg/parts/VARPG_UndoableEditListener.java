/*
 * Reports each undoable edit by name only; the UndoableEdit itself is not kept.
 */
package com.ibm.varpg.parts;

class VARPG_UndoableEditListener extends VBeanListener implements javax.swing.event.UndoableEditListener {

  public void undoableEditHappened(javax.swing.event.UndoableEditEvent e) {
    routeEvent("undoableEditHappened");
  }

}
