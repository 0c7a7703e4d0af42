/*
 * Forwards each state change as the string "stateChanged", without the event or its source.
 */
package com.ibm.varpg.parts;

class VARPG_ChangeListener extends VBeanListener implements javax.swing.event.ChangeListener {

  public void stateChanged(javax.swing.event.ChangeEvent e) {
    routeEvent("stateChanged");
  }

}
