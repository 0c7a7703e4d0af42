/*
 * Shows the remote server entries as a three-column table (alias, remote location, description)
 * with Add, Change and Delete buttons, and edits the Vector and Hashtable obtained from the
 * RemoteServerTable. Rows are copied into the data array in Vector order, so a selected row index
 * both indexes the Vector and yields the alias used as the Hashtable key. After each edit,
 * UpdateTable recopies the rows, refreshes the JTable and rebuilds the server alias combo box on
 * the lock level tab reached through ai. Change and Delete are enabled or disabled from the table
 * selection after clicks, adds and deletes.
 */
package com.ibm.varpg.hostservices.runtime;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

class ServerTab extends JPanel implements MouseListener, ActionListener
{
	DefineAS400Info ai;

	/**
	 * The Hashtable is keyed by server alias and the Vector gives row order; a delete must remove
	 * the entry from both.
	 */
	Hashtable ht_ServerElements;
	Vector vt_ServerElements;
	RemoteServerTable rst;

	JTable table;

	String[] columnNames;
	/**
	 * Row snapshot read by ServerTableModel; UpdateTable replaces it whole, so it goes stale until
	 * rebuilt after the Vector changes.
	 */
	String[][] data;
	JButton pb_ServerAdd;
	JButton pb_ServerChange;
	JButton pb_ServerDelete;
	/**
	 * Error text shown when Change or Delete is pressed with no row selected.
	 */
	String mri_msg_select_entry_first;

  ServerTab(
	RemoteServerTable remote_server_table,
        DefineAS400Info ai)
  {
    this.rst = remote_server_table;
    this.ai = ai;

    // Get messages and prompts from resource bundle
    ResourceBundle mri;
    mri = ResourceBundle.getBundle("com.ibm.varpg.hostservices.runtime.AS400Info");
    String mri_server_alias = null;
    String mri_Remote_location = null;
    String mri_Description = null;
    String mri_Add = null;
    String mri_Change= null;
    String mri_Delete = null;

    try {
      mri_server_alias = mri.getString("Server_alias");
      mri_Remote_location = mri.getString("Remote_location");
      mri_Description = mri.getString("Description");
      mri_Add = mri.getString("Add");
      mri_Change= mri.getString("Change");
      mri_Delete = mri.getString("Delete");
      mri_msg_select_entry_first = mri.getString("msg_select_entry_first");
    } catch (MissingResourceException e){
      // If any key is missing, all six labels fall back to English defaults, overwriting any that
      // were already read.
      System.out.println("MissingResourceExecption - ServerTab.java");
      mri_server_alias = "Server alias";
      mri_Remote_location = "Remote location";
      mri_Description = "Description";
      mri_Add = "Add...";
      mri_Change= "Change...";
      mri_Delete = "Delete";
    }


    columnNames = new String[3];
    columnNames[0] = mri_server_alias;
    columnNames[1] = mri_Remote_location;
    columnNames[2] = mri_Description;

    vt_ServerElements = rst.getVectorServerElements();
    ht_ServerElements = rst.getHashtableServerElements();

    int nElems = vt_ServerElements.size();
    data = new String[nElems][3];

    for (int i = 0; i < nElems; i++) {
      ServerElement se = (ServerElement) vt_ServerElements.elementAt(i);
      data[i][0] = se.str_ServerAliasName;
      data[i][1] = se.str_RemoteLocationName;
      data[i][2] = se.str_Description;
    }
    // ServerTableModel is a field initializer, so it already exists when the constructor body
    // runs; the JTable reads columnNames and data through it.
    table = new JTable(ServerTableModel);
    table.addMouseListener(this);
    table.setShowVerticalLines(false);
    table.setShowHorizontalLines(false);

    JComponent scrollPane = new JScrollPane(table);
    scrollPane.setPreferredSize(new Dimension(500, 150));

    this.setLayout(new BorderLayout(10, 10));

    this.add("Center", scrollPane);
    Container cont = new JPanel();
    pb_ServerAdd = new JButton(mri_Add);
    pb_ServerAdd.setActionCommand("Add...");
    pb_ServerAdd.setMnemonic('A');
    pb_ServerAdd.addActionListener(this);

    pb_ServerChange = new JButton(mri_Change);
    pb_ServerChange.setActionCommand("Change...");
    pb_ServerChange.setMnemonic('C');
    pb_ServerChange.addActionListener(this);

    pb_ServerDelete = new JButton(mri_Delete);
    pb_ServerDelete.setActionCommand("Delete");
    pb_ServerDelete.setMnemonic('D');
    pb_ServerDelete.addActionListener(this);

    cont.add(pb_ServerAdd);
    cont.add(pb_ServerChange);
    cont.add(pb_ServerDelete);
    // A new table has no selection, so Change and Delete start disabled.
    int row = table.getSelectedRow();
    if (row == -1 ) {
      pb_ServerDelete.setEnabled(false);
      pb_ServerChange.setEnabled(false);
    }

    this.add("South", cont);
  }

  /**
   * Must run after any change to the Vector, since the table model only sees the data array.
   */
  void UpdateTable()
  {
    int nElems = vt_ServerElements.size();
    data = new String[nElems][3];

    for (int i = 0; i < nElems; i++) {
      ServerElement se = (ServerElement) vt_ServerElements.elementAt(i);
      data[i][0] = se.str_ServerAliasName;
      data[i][1] = se.str_RemoteLocationName;
      data[i][2] = se.str_Description;
    }
    // A whole-table change event makes the JTable re-query the row count and every value.
    table.tableChanged(new TableModelEvent(ServerTableModel));


    /* also update the Lock Level table combo box */
    String strCBSelection = ((String)(ai.lockLevelTab.cb_LockLevelServerAlias.getSelectedItem())).trim();

    ai.lockLevelTab.cb_LockLevelServerAlias.removeAllItems();

    if (strCBSelection.length() > 0) {
       ai.lockLevelTab.cb_LockLevelServerAlias.addItem(strCBSelection);
    }
    else {
       ai.lockLevelTab.cb_LockLevelServerAlias.addItem("         ");
    }

    Enumeration e = vt_ServerElements.elements();
    while (e.hasMoreElements()) {
      ServerElement se = (ServerElement) e.nextElement();
      if (!se.str_ServerAliasName.equals(strCBSelection))
        ai.lockLevelTab.cb_LockLevelServerAlias.addItem(se.str_ServerAliasName);
    }
  }


  TableModel ServerTableModel = new AbstractTableModel()
  {
    public int getColumnCount() { return columnNames.length; }
    public String getColumnName(int col) { return columnNames[col]; }
    public int getRowCount() { return data.length; }
    public Object getValueAt(int row, int col) { return data[row][col]; }
  };

  public void actionPerformed(ActionEvent e)
  {
    if (e.getActionCommand().equals("Add...")) {
      // Add passes no element and row -1, whereas Change passes the looked-up element and its row.
      ServerDialog serverDialog = new ServerDialog(ai, this, null, -1);
      serverDialog.pack();
      serverDialog.setLocation(200,200);
      serverDialog.tf_AliasName.requestFocus();
      serverDialog.show();
      // The table is refreshed right after show() returns, and then the buttons follow the current
      // selection.
      UpdateTable();
      int row = table.getSelectedRow();
      if (row == -1 ) {
        pb_ServerDelete.setEnabled(false);
        pb_ServerChange.setEnabled(false);
      } else {
        pb_ServerDelete.setEnabled(true);
        pb_ServerChange.setEnabled(true);
      }
    }
    else if (e.getActionCommand().equals("Change...")) {
      int row = table.getSelectedRow();
      if (row == -1) {
        JOptionPane.showMessageDialog(null, mri_msg_select_entry_first, "Files", JOptionPane.ERROR_MESSAGE);
      }
      else {
        String strpkServerAlias = data[row][0];
        ServerElement se = (ServerElement) ht_ServerElements.get(strpkServerAlias);
        ServerDialog serverDialog = new ServerDialog(ai, this, se, row);
        serverDialog.pack();
        serverDialog.setLocation(200,200);
        serverDialog.tf_AliasName.requestFocus();
        serverDialog.show();
        UpdateTable();
      }
    }
    else if (e.getActionCommand().equals("Delete")) {
      int row = table.getSelectedRow();
      if (row == -1) {
        JOptionPane.showMessageDialog(null, mri_msg_select_entry_first, "Files", JOptionPane.ERROR_MESSAGE);
      }
      else {
        String strpkServerAlias = data[row][0];
        // Removal is by alias from the Hashtable and by index from the Vector; both name the same
        // entry because data was built in Vector order.
        ht_ServerElements.remove(strpkServerAlias);
        vt_ServerElements.removeElementAt(row);
        UpdateTable();
        // Disables the buttons when the removed row was the last one or the table is now empty.
        // For example, deleting row 2 of 3 leaves 2 rows, so 2 == 2 disables them; deleting row 0
        // of 3 leaves them enabled.
        if (row == table.getRowCount() || table.getRowCount() == 0) { // deleting the last row
          pb_ServerDelete.setEnabled(false);
          pb_ServerChange.setEnabled(false);
	}
      }
    }
  }

  /**
   * Only clicks matter here; the other MouseListener methods are empty.
   */
  public void mousePressed(MouseEvent e)
  {
  }

  public void mouseReleased(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }

  public void mouseClicked(MouseEvent e)
  {
    int row = table.getSelectedRow();
    if (row == -1 ) {
      pb_ServerDelete.setEnabled(false);
      pb_ServerChange.setEnabled(false);
    } else {
      pb_ServerDelete.setEnabled(true);
      pb_ServerChange.setEnabled(true);
    }
  }
}
