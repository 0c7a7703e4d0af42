/*
 * Relays column model callbacks to routeEvent by name.
 */
package com.ibm.varpg.parts;

class VARPG_TableColumnModelListener extends VBeanListener implements javax.swing.event.TableColumnModelListener {

  public void columnAdded(javax.swing.event.TableColumnModelEvent e) {
    routeEvent("columnAdded");
  }

  /**
   * Takes a ChangeEvent rather than a column event, yet is routed under its own name like the
   * rest.
   */
  public void columnMarginChanged(javax.swing.event.ChangeEvent e) {
    routeEvent("columnMarginChanged");
  }

  public void columnMoved(javax.swing.event.TableColumnModelEvent e) {
    routeEvent("columnMoved");
  }

  public void columnRemoved(javax.swing.event.TableColumnModelEvent e) {
    routeEvent("columnRemoved");
  }

  /**
   * Receives a ListSelectionEvent but routes "columnSelectionChanged", not the "valueChanged" name
   * used by the list selection listener.
   */
  public void columnSelectionChanged(javax.swing.event.ListSelectionEvent e) {
    routeEvent("columnSelectionChanged");
  }

}
