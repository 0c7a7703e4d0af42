/*
 * Relays child added and removed notifications by name; which child changed is not forwarded.
 */
package com.ibm.varpg.parts;

class VARPG_ContainerListener extends VBeanListener implements java.awt.event.ContainerListener {

  public void componentAdded(java.awt.event.ContainerEvent e) {
    routeEvent("componentAdded");
  }

  public void componentRemoved(java.awt.event.ContainerEvent e) {
    routeEvent("componentRemoved");
  }

}
