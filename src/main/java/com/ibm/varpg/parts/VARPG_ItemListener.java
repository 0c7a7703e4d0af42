/*
 * Forwards item selection changes by name, without the selected or deselected state.
 */
package com.ibm.varpg.parts;

class VARPG_ItemListener extends VBeanListener implements java.awt.event.ItemListener {

  public void itemStateChanged(java.awt.event.ItemEvent e) {
    routeEvent("itemStateChanged");
  }

}
