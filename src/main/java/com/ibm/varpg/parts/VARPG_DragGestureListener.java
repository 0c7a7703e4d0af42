/*
 * Signals a recognized drag gesture by name without passing the gesture event on.
 */
package com.ibm.varpg.parts;

class VARPG_DragGestureListener extends VBeanListener implements java.awt.dnd.DragGestureListener {

  public void dragGestureRecognized(java.awt.dnd.DragGestureEvent e) {
    routeEvent("dragGestureRecognized");
  }

}
