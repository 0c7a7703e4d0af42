package com.ibm.varpg.hostservices.runtime;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * ServerListTable is a panel with the following GUI components:
 * TCPIP Server table
 * Add button
 * Change button
 * Delete button
 * and the following action components:
 * TCPIP Server table - mouse listener that enables the Change and Delete buttons
 * Add, Change and Delete buttons - Perform necessary actions corresponding to 
 * their names
 */
class ServerListTable extends JPanel implements ActionListener, MouseListener {

    // Reference to the parent DefineServer
    DefineServer defineServer;

    // Current hashtable of ServerList elements
    Hashtable ht_ServerListElements;

    // Save hashtable of ServerList elements
    Hashtable ht_ServerListElementsSave;
    
    // Reference to the parent ServerList
    ServerList serverList;

    // Java Swing table
    JTable table;

    // TCPIP Server table
    String[] columnNames;
    /**
     * Rows in display order. Row i maps back to its hashtable key through data[i][0], so data must
     * be rebuilt whenever the hashtable changes.
     */
    String[][] data;

    // Buttons
    JButton pb_Delete;
    JButton pb_Change;
    
    // Message box title and error message shown to the user
    String mri_Users; 
    String mri_msg_select_entry_first;
    
    /**
     *  A TableModel must be implemented to perform 
     *  several functions
     */
    TableModel LogonTableModel = new AbstractTableModel() {
	/**
	 * Returns number of columns in the table
	 * @return int Number of columns in table
	 */
	public int getColumnCount() { return columnNames.length; }

	/**
	 * Returns the name of column n
	 * @return String Name of column n
	 */
	public String getColumnName(int n) { return columnNames[n]; }

	/**
	 * Returns number of rows in the table
	 * @return int Number of rows in table
	 */
	public int getRowCount() {
	    // The model reads data when called, so replacing the array and firing tableChanged is what
	    // refreshes the rows.
	    return data.length;
	}

	/**
	 * Returns one item within the table
	 * @return Object Content of item column, row
	 */
	public Object getValueAt(int row, int column) {
	    return data[row][column];
	}
    };

    /**
     *  Constructor
     *  @param serverList     Reference to the parent ServerList
     *  @param defineServer   Reference to the parent DefineServer
     */
    ServerListTable(ServerList serverList, DefineServer defineServer) {
	
	// Language specific Strings for field labels
        String s_Description;
        String s_Remote_location;
        String s_Add;
        String s_Change;
        String s_Delete;
        
        ResourceBundle myResources =
	    ResourceBundle.getBundle("com.ibm.varpg.hostservices.runtime.AS400Info");
        try {
            s_Description = myResources.getString("Description");
	    s_Remote_location = myResources.getString("Remote_location");
	    s_Add = myResources.getString("Add");
            s_Change = myResources.getString("Change");
	    s_Delete = myResources.getString("Delete");
	    mri_Users = myResources.getString("Users");
	    mri_msg_select_entry_first = myResources.getString("msg_select_entry_first");
        } catch (MissingResourceException mrex) {
            System.out.println("MissingResourceExecption - ServerListTable.java");
            s_Description = "Description";
            s_Remote_location = "Remote location";
            s_Add = "Add";
            s_Change = "Change";
	    s_Delete = "Delete";
	    mri_Users = "Users";
	}
        
        // Set references
	this.serverList = serverList;
	this.defineServer = defineServer;

	// Column headers for the TCPIP server table
	columnNames = new String[2];
	columnNames[0] = s_Remote_location;
	columnNames[1] = s_Description;
	
	// Server table data - current hashtable
	ht_ServerListElements = 
	    ServerList.getHashtableServerListElements();

	// Server table data - save hashtable
	ht_ServerListElementsSave = new Hashtable();
	// Row order follows Hashtable enumeration, not insertion order. Actions therefore map a
	// selected row to its key through data, never through a position in the hashtable.
	data = new String[ht_ServerListElements.size()][2];
	int i_Counter = 0;
	for (Enumeration en = ht_ServerListElements.elements();
		en.hasMoreElements(); ) {
	    ServerListElement
		listElement = (ServerListElement) en.nextElement();

	    data[i_Counter][0] = listElement.str_ServerEntry;
	    data[i_Counter][1] = listElement.str_Description;
	    ++i_Counter;

	    ServerListElement 
		listElementSave = new ServerListElement();
	    // The snapshot uses the same keys as the current table, so resetTable restores the exact
	    // key set seen here.
	    ht_ServerListElementsSave.put(listElement.str_ServerEntry, listElement);
	}
 
	// Java Swing table
	table = new JTable(LogonTableModel);
	table.addMouseListener(this);
	table.setShowVerticalLines(false);
	table.setShowHorizontalLines(false);
	JComponent paneTable = new JScrollPane(table);
	paneTable.setPreferredSize(new Dimension(500, 150));
	
        // Set layout for panel
	setLayout(new BorderLayout(10, 10));
	add("Center", paneTable);

	// Buttons
	JPanel buttonPanel = new JPanel();
	JButton pb_Add = new JButton(s_Add);
	pb_Add.setActionCommand("Add...");
	pb_Change = new JButton(s_Change);
	pb_Change.setActionCommand("Change...");
	pb_Delete = new JButton(s_Delete);
	pb_Delete.setActionCommand("Delete");

	// ActionListener for Add, Change, Delete buttons
	pb_Add.addActionListener(this);
	pb_Change.addActionListener(this);
	pb_Delete.addActionListener(this);

	// Pack buttonPanel
	buttonPanel.add(pb_Add);
	buttonPanel.add(pb_Change);
	buttonPanel.add(pb_Delete);

	// Add the buttonPanel to the panel
	add("South", buttonPanel);
    }
    
    /**
     *  ActionListener method - called when an ActionEvent occurs
     *  @param event     Object that contains the command event associated 
     *                   with a component
     */
    public void actionPerformed(ActionEvent event) {
	ServerListDialog serverListDialog;
	
	// Get the selected TCPIP Server table row
	int i_Row = table.getSelectedRow();

	// Action event associated with the buttons
	if (event.getActionCommand().equals("Add...")) { // ** Add **

	    // Display the ServerListDialog as modal dialog
	    serverListDialog = new ServerListDialog(defineServer, this, null);
	    serverListDialog.pack();
	    serverListDialog.setLocation(200,200);
	    serverListDialog.tf_HostName.requestFocus(); // Set focus in hostName field
	    // Blocks until the modal dialog closes. The table is rebuilt afterwards to pick up entries
	    // added by OK or Apply.
	    serverListDialog.show();
	    updateTable();
            
	    // The rebuild can change which row is selected, so the buttons follow the current
	    // selection.
	    if (table.getSelectedRow() == -1 ) {        // If nothing is selected,
		pb_Delete.setEnabled(false);            // disable delete
		pb_Change.setEnabled(false);            // and change buttons
	    } else {                                    // Something is selected
		pb_Delete.setEnabled(true);             // so enable delete
		pb_Change.setEnabled(true);             // and change buttons
	    }
	} else if (event.getActionCommand().equals("Change...")) { // ** Change **
	    // Return if the user hasn't selected a row from the table (nothing to change)
	    if (i_Row == -1) {
                JOptionPane.showMessageDialog(null, mri_msg_select_entry_first, 
                mri_Users, JOptionPane.ERROR_MESSAGE);
		return;
	    }
	    // The key comes from the same data array the table shows, so the row index and key stay
	    // consistent until the next rebuild.
	    String s_ServerEntry = data[i_Row][0];
	    ServerListElement selectedElement = 
		(ServerListElement) ht_ServerListElements.get(s_ServerEntry);
	    // Display the ServerListDialog as modal dialog
	    serverListDialog = new ServerListDialog(defineServer, this, selectedElement);
	    serverListDialog.pack();
	    serverListDialog.setLocation(200,200);
            // Set focus in IP address or hostName field
            if (ServerEntry.isIP(selectedElement.str_ServerEntry))
                serverListDialog.tf_IPaddress.requestFocus(); 
            else
                serverListDialog.tf_HostName.requestFocus(); 
	    serverListDialog.show();
	    // A change may have renamed the key, so the rows are rebuilt from the hashtable.
	    updateTable();
	} else if (event.getActionCommand().equals("Delete")) { // ** Delete **

	    // Return if the user hasn't selected a row from the table (nothing to delete)
	    if (i_Row == -1) {
                JOptionPane.showMessageDialog(null, mri_msg_select_entry_first, 
                mri_Users, JOptionPane.ERROR_MESSAGE);
		return;
	    }
	    String s_ServerEntry = data[i_Row][0];

	    // Remove element and update the TCPIP Server table
	    ht_ServerListElements.remove(s_ServerEntry);
	    updateTable();

	    // After removal the row count has dropped by one. For example, with 3 rows, deleting row 2
	    // leaves 2 rows, and i_Row == 2 no longer names a row, so both buttons are disabled.
	    if (i_Row == table.getRowCount() || table.getRowCount() == 0) {
		pb_Delete.setEnabled(false); // Disable Delete button
		pb_Change.setEnabled(false); // Disable Change button
	    }
	}
    }

    /**
     *  MouseListener method - called when the mouse's button has been clicked
     *  @param event     Object that contains the mouse event associated 
     *                   to a component
     */
    public void mouseClicked(MouseEvent event) {
	
	// Action event associated with the table
	if (table.getSelectedRow() == -1 ) {  // Disable buttons
	    pb_Change.setEnabled(false);
	    pb_Delete.setEnabled(false);
	} else {                              // Enable buttons
	    pb_Change.setEnabled(true);
	    pb_Delete.setEnabled(true);
	}
    }
    
    /**
     *  MouseListener method - called when the mouse enters a component
     *  @param event     Object that contains the mouse event associated 
     *                   to a component
     */
    public void mouseEntered(MouseEvent event) {;}
    
    /**
     *  MouseListener method - called when the mouse exits a component
     *  @param event     Object that contains the mouse event associated 
     *                   to a component
     */
    public void mouseExited(MouseEvent event) {;}
    
    /**
     *  MouseListener method - called when the mouse's button is pressed
     *  @param event     Object that contains the mouse event associated 
     *                   to a component
     */
    public void mousePressed(MouseEvent event) {;}
    
    /**
     *  MouseListener method - called when the mouse's button is released
     *  @param event     Object that contains the mouse event associated 
     *                   to a component
     */
    public void mouseReleased(MouseEvent event) {;} 
    
    /**
     *  Clear the current hashtable, assign all contents of the save
     *  hashtable to the current hashtable and set the values in the
     *  array used by JTable
     */
    final void resetTable() {
	 // Clear ht_ServerListElements, in case it already has some data
	ht_ServerListElements.clear();

	// Server table data
	data = new String[ht_ServerListElementsSave.size()][2];
	int i_Counter = 0;
	for (Enumeration en = ht_ServerListElementsSave.elements();
		en.hasMoreElements(); ) {
	    ServerListElement serverListElement = (ServerListElement) en.nextElement();

	    data[i_Counter][0] = serverListElement.str_ServerEntry;
	    data[i_Counter][1] = serverListElement.str_Description;
	    ++i_Counter;

	    ServerListElement    
		listElement = new ServerListElement();
	    // The saved element objects themselves are put back under their original keys.
	    ht_ServerListElements.put(serverListElement.str_ServerEntry, serverListElement);
	}
	
	// Inform the table that its data have changed
	table.tableChanged(new TableModelEvent(LogonTableModel));
    }
    
    /**
     *  Set table rows from the current hashtable, disable the Delete and
     *  Change buttons if no row is selected
     */
    final void updateTable() {
	// Server table data
	data = new String[ht_ServerListElements.size()][2];
	int i_Counter = 0;
	for (Enumeration en = ht_ServerListElements.elements();
		en.hasMoreElements(); ) {
	    ServerListElement serverListElement =
		(ServerListElement) en.nextElement();

	    data[i_Counter][0] = serverListElement.str_ServerEntry;
	    data[i_Counter][1] = serverListElement.str_Description;
	    ++i_Counter;
	}

	// Inform the table that its data have changed
	table.tableChanged(new TableModelEvent(LogonTableModel));

	// Buttons are only disabled here, never enabled. They are enabled again by mouseClicked or by
	// the Add branch.
	if (table.getSelectedRow() == -1) { // Disable buttons
	    pb_Delete.setEnabled(false);
	    pb_Change.setEnabled(false);
        }
    }
    
}
