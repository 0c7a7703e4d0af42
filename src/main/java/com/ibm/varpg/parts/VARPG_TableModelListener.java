/*
 * Routes any table data change as "tableChanged"; affected rows and column are dropped.
 */
package com.ibm.varpg.parts;

class VARPG_TableModelListener extends VBeanListener implements javax.swing.event.TableModelListener {

  public void tableChanged(javax.swing.event.TableModelEvent e) {
    routeEvent("tableChanged");
  }

}
