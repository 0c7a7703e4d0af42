/*
 * Relays drag-source progress callbacks to routeEvent by name alone.
 */
package com.ibm.varpg.parts;

class VARPG_DragSourceListener extends VBeanListener implements java.awt.dnd.DragSourceListener {

  public void dragDropEnd(java.awt.dnd.DragSourceDropEvent e) {
    routeEvent("dragDropEnd");
  }

  /**
   * The names dragEnter, dragExit, dragOver and dropActionChanged are also sent by the drop target
   * listener, so the string alone does not show which side fired.
   */
  public void dragEnter(java.awt.dnd.DragSourceDragEvent e) {
    routeEvent("dragEnter");
  }

  public void dragExit(java.awt.dnd.DragSourceEvent e) {
    routeEvent("dragExit");
  }

  public void dragOver(java.awt.dnd.DragSourceDragEvent e) {
    routeEvent("dragOver");
  }

  public void dropActionChanged(java.awt.dnd.DragSourceDragEvent e) {
    routeEvent("dropActionChanged");
  }

}
