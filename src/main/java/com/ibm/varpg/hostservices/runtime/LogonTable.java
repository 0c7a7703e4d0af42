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
 * LogonTable is the twin of ServerListTable for the logons: a panel with the
 * table of remote locations and their users, and the Add, Change and Delete
 * buttons that open the LogonDialog. It edits the logon elements of the
 * LogonFile in place; resetLogonTable brings back those read at the start.
 */
class LogonTable extends JPanel implements ActionListener, MouseListener {

    // Reference to the parent DefineLogon
    DefineLogon defineLogon;

    // Reference to the LogonFile
    LogonFile logonFile;

    // Current hashtable of logon elements, by remote location
    Hashtable ht_LogonElements;

    // Save hashtable of logon elements
    Hashtable ht_LogonElementsSave;

    // Java Swing table
    JTable table;

    // Logon table
    String[] columnNames;
    String[][] data;

    // Buttons
    JButton pb_Delete;
    JButton pb_Change;

    // Message box title and error message shown to the user
    String mri_Users;
    String mri_msg_select_entry_first;

    TableModel LogonTableModel = new AbstractTableModel() {
	public int getColumnCount() { return columnNames.length; }

	public String getColumnName(int n) { return columnNames[n]; }

	public int getRowCount() { return data.length; }

	public Object getValueAt(int row, int column) { return data[row][column]; }
    };

    /**
     *  Constructor
     *  @param logonFile      Reference to the LogonFile
     *  @param defineLogon    Reference to the parent DefineLogon
     */
    LogonTable(LogonFile logonFile, DefineLogon defineLogon) {

        String s_Description;
        String s_Remote_location;
        String s_User_name;
        String s_Add;
        String s_Change;
        String s_Delete;

        ResourceBundle myResources =
	    ResourceBundle.getBundle("com.ibm.varpg.hostservices.runtime.AS400Info");
        try {
            s_Description = myResources.getString("Description");
	    s_Remote_location = myResources.getString("Remote_location");
	    s_User_name = myResources.getString("User_name_SC");
	    s_Add = myResources.getString("Add");
            s_Change = myResources.getString("Change");
	    s_Delete = myResources.getString("Delete");
	    mri_Users = myResources.getString("Users");
	    mri_msg_select_entry_first = myResources.getString("msg_select_entry_first");
        } catch (MissingResourceException mrex) {
            System.out.println("MissingResourceExecption - LogonTable.java");
            s_Description = "Description";
            s_Remote_location = "Remote location";
            s_User_name = "User name";
            s_Add = "Add";
            s_Change = "Change";
	    s_Delete = "Delete";
	    mri_Users = "Users";
	}
	if (s_User_name.endsWith(":"))
	    s_User_name = s_User_name.substring(0, s_User_name.length() - 1);

	this.logonFile = logonFile;
	this.defineLogon = defineLogon;

	columnNames = new String[3];
	columnNames[0] = s_Remote_location;
	columnNames[1] = s_User_name;
	columnNames[2] = s_Description;

	// Logon table data - current hashtable, and a copy for Reset
	ht_LogonElements = LogonFile.getHashtableLogonElements();
	ht_LogonElementsSave = (Hashtable) ht_LogonElements.clone();

	table = new JTable(LogonTableModel);
	table.addMouseListener(this);
	table.setShowVerticalLines(false);
	table.setShowHorizontalLines(false);
	JComponent paneTable = new JScrollPane(table);
	paneTable.setPreferredSize(new Dimension(500, 150));

	setLayout(new BorderLayout(10, 10));
	add("Center", paneTable);

	JPanel buttonPanel = new JPanel();
	JButton pb_Add = new JButton(s_Add);
	pb_Add.setActionCommand("Add...");
	pb_Change = new JButton(s_Change);
	pb_Change.setActionCommand("Change...");
	pb_Delete = new JButton(s_Delete);
	pb_Delete.setActionCommand("Delete");

	pb_Add.addActionListener(this);
	pb_Change.addActionListener(this);
	pb_Delete.addActionListener(this);

	buttonPanel.add(pb_Add);
	buttonPanel.add(pb_Change);
	buttonPanel.add(pb_Delete);
	add("South", buttonPanel);

	updateTable();
    }

    /**
     *  ActionListener method for the Add, Change and Delete buttons
     */
    public void actionPerformed(ActionEvent event) {
	LogonDialog logonDialog;
	int i_Row = table.getSelectedRow();

	if (event.getActionCommand().equals("Add...")) {
	    logonDialog = new LogonDialog(defineLogon, this, null);
	    logonDialog.pack();
	    logonDialog.setLocation(200,200);
	    logonDialog.tf_UserName.requestFocus();
	    logonDialog.show();
	    updateTable();
	} else if (event.getActionCommand().equals("Change...")) {
	    if (i_Row == -1) {
                JOptionPane.showMessageDialog(null, mri_msg_select_entry_first,
                mri_Users, JOptionPane.ERROR_MESSAGE);
		return;
	    }
	    LogonElement selectedElement = (LogonElement) ht_LogonElements.get(data[i_Row][0]);
	    logonDialog = new LogonDialog(defineLogon, this, selectedElement);
	    logonDialog.pack();
	    logonDialog.setLocation(200,200);
	    logonDialog.tf_UserName.requestFocus();
	    logonDialog.show();
	    updateTable();
	} else if (event.getActionCommand().equals("Delete")) {
	    if (i_Row == -1) {
                JOptionPane.showMessageDialog(null, mri_msg_select_entry_first,
                mri_Users, JOptionPane.ERROR_MESSAGE);
		return;
	    }
	    ht_LogonElements.remove(data[i_Row][0]);
	    updateTable();
	}
    }

    /**
     *  Enables Change and Delete when a row is selected
     */
    public void mouseClicked(MouseEvent event) {
	boolean b_Selected = (table.getSelectedRow() != -1);
	pb_Change.setEnabled(b_Selected);
	pb_Delete.setEnabled(b_Selected);
    }

    public void mouseEntered(MouseEvent event) {;}

    public void mouseExited(MouseEvent event) {;}

    public void mousePressed(MouseEvent event) {;}

    public void mouseReleased(MouseEvent event) {;}

    /**
     *  Brings back the logon elements read at the start
     */
    final void resetLogonTable() {
	ht_LogonElements.clear();
	ht_LogonElements.putAll(ht_LogonElementsSave);
	updateTable();
    }

    /**
     *  Set table rows from the current hashtable, disable the Delete and
     *  Change buttons if no row is selected
     */
    final void updateTable() {
	data = new String[ht_LogonElements.size()][3];
	int i_Counter = 0;
	for (Enumeration en = ht_LogonElements.elements(); en.hasMoreElements(); ) {
	    LogonElement logonElement = (LogonElement) en.nextElement();
	    data[i_Counter][0] = logonElement.str_RemoteLocation;
	    data[i_Counter][1] = logonElement.str_UserName;
	    data[i_Counter][2] = logonElement.str_Description;
	    ++i_Counter;
	}

	table.tableChanged(new TableModelEvent(LogonTableModel));

	if (table.getSelectedRow() == -1) {
	    pb_Delete.setEnabled(false);
	    pb_Change.setEnabled(false);
	}
    }
}
