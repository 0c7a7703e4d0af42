/*
 * Relays vetoable changes by name; PropertyVetoException is not declared, so no veto.
 */
package com.ibm.varpg.parts;

class VARPG_VetoableChangeListener extends VBeanListener implements java.beans.VetoableChangeListener {

  public void vetoableChange(java.beans.PropertyChangeEvent e) {
    routeEvent("vetoableChange");
  }

}
