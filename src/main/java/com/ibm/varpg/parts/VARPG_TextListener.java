/*
 * Forwards AWT text value changes as "textValueChanged".
 */
package com.ibm.varpg.parts;

class VARPG_TextListener extends VBeanListener implements java.awt.event.TextListener {

  public void textValueChanged(java.awt.event.TextEvent e) {
    routeEvent("textValueChanged");
  }

}
