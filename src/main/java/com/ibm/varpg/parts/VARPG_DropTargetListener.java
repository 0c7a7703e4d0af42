/*
 * Relays drop-target callbacks by name; the drop event is neither accepted nor rejected here.
 */
package com.ibm.varpg.parts;

class VARPG_DropTargetListener extends VBeanListener implements java.awt.dnd.DropTargetListener {

  /**
   * These names match the drag source listener's, so the receiving listener instance, not the
   * string, tells the two sides apart.
   */
  public void dragEnter(java.awt.dnd.DropTargetDragEvent e) {
    routeEvent("dragEnter");
  }

  public void dragExit(java.awt.dnd.DropTargetEvent e) {
    routeEvent("dragExit");
  }

  public void dragOver(java.awt.dnd.DropTargetDragEvent e) {
    routeEvent("dragOver");
  }

  public void drop(java.awt.dnd.DropTargetDropEvent e) {
    routeEvent("drop");
  }

  public void dropActionChanged(java.awt.dnd.DropTargetDragEvent e) {
    routeEvent("dropActionChanged");
  }

}
