/*
 * Forwards every hyperlink update, whether entered, exited or activated, as one name.
 */
package com.ibm.varpg.parts;

class VARPG_HyperlinkListener extends VBeanListener implements javax.swing.event.HyperlinkListener {

  public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent e) {
    routeEvent("hyperlinkUpdate");
  }

}
