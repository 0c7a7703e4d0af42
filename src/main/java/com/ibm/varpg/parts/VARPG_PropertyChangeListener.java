/*
 * Routes every property change under one name; the property name and old and new values are
 * dropped.
 */
package com.ibm.varpg.parts;

class VARPG_PropertyChangeListener extends VBeanListener implements java.beans.PropertyChangeListener {

  public void propertyChange(java.beans.PropertyChangeEvent e) {
    routeEvent("propertyChange");
  }

}
