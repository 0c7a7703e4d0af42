/*
 * Shows the aliases of one object kind in a four-column read-only table built from a Hashtable of
 * ObjElement values obtained from the RemoteServerTable. The constructor and UpdateTable rebuild
 * the data array from that hashtable, and the anonymous table model reads data and columnNames on
 * every call, so replacing the array and sending a model event refreshes the view. Add and Change
 * open a modal ObjDialog that edits the hashtable directly; because show() blocks until the dialog
 * closes, UpdateTable runs afterwards. Delete removes the alias found in column 0 of the selected
 * row, and mouse clicks keep Change and Delete enabled only while a row is selected.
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
 * Tab that lists the file, program or data area aliases in a table, with
 * 'Add', 'Change' and 'Delete' buttons. 'Change' and 'Delete' are disabled as
 * long as no entry is selected.
 */
public class ObjTab extends JPanel implements MouseListener, ActionListener {

    /**
     * Owning dialog; passed to ObjDialog as its owner frame.
     */
    DefineAS400Info ai;
    /**
     * Alias-to-ObjElement map for this tab's object type; ObjDialog adds, replaces and removes
     * entries in it directly.
     */
    Hashtable ht_ObjElements;
    /**
     * Source of this tab's hashtable and of the server list shown in ObjDialog's combo box.
     */
    RemoteServerTable rst;
    JTable table;
    /**
     * 0 file, 1 program, 2 data area; other values use the file labels.
     */
    int iObjType;

    String[] columnNames;
    /**
     * One row per hashtable entry: alias, NAME or LIBRARY/NAME, server alias, description, in
     * hashtable enumeration order; column 0 maps a selected row back to its key.
     */
    String[][] data;

    JButton pb_ObjChange;
    JButton pb_ObjDelete;

    String mri_msg_select_entry_first;
    String mri_Obj_alias;

    // ......................................................................
    TableModel ObjTableModel = new AbstractTableModel() {
	// Reads columnNames and data on each call, so a newly assigned data array shows once a model
	// event is sent; cells stay read-only through the default isCellEditable.
	@Override
	public int getColumnCount() {
	    return columnNames.length;
	}

	@Override
	public String getColumnName(int col) {
	    return columnNames[col];
	}

	@Override
	public int getRowCount() {
	    return data.length;
	}

	@Override
	public Object getValueAt(int row, int col) {
	    return data[row][col];
	}
    };

    // ......................................................................
    public ObjTab(RemoteServerTable object, DefineAS400Info dlg, int type) {

	String str_RemoteObject;
	String str_ServerAlias;
	String str_Description;
	String add;
	String change;
	String delete;

	rst = object;
	ai = dlg;

	// type tells us what kind of tab we have to build
	iObjType = type;

	// Set strings according to locale
	ResourceBundle rb = ResourceBundle.getBundle("com.ibm.varpg.hostservices.runtime.AS400Info");

	try {
	    // One missing key jumps to the catch, which reassigns every string with its English
	    // default.
	    switch (type) {
	    case 0: {
		mri_Obj_alias = rb.getString("File_alias");
		str_RemoteObject = rb.getString("Remote_file");
		break;
	    }
	    case 1: {
		mri_Obj_alias = rb.getString("Program_alias");
		str_RemoteObject = rb.getString("Remote_program");
		break;
	    }
	    case 2: {
		mri_Obj_alias = rb.getString("Data_area_alias");
		str_RemoteObject = rb.getString("Remote_data_area");
		break;
	    }
	    default: {
		mri_Obj_alias = rb.getString("File_alias");
		str_RemoteObject = rb.getString("Remote_file");
		break;
	    }
	    }

	    str_ServerAlias = rb.getString("Server_alias");
	    str_Description = rb.getString("Description");
	    add = rb.getString("Add");
	    change = rb.getString("Change");
	    delete = rb.getString("Delete");
	    mri_msg_select_entry_first = rb.getString("msg_select_entry_first");

	} catch (MissingResourceException e) {

	    System.out.println("MissingResourceExecption - ObjTab.java");

	    // default names are in English
	    switch (type) {
	    case 0: {
		mri_Obj_alias = "File alias";
		str_RemoteObject = "Remote file";
		break;
	    }
	    case 1: {
		mri_Obj_alias = "Program alias";
		str_RemoteObject = "Remote program";
		break;
	    }
	    case 2: {
		mri_Obj_alias = "Data area alias";
		str_RemoteObject = "Remote data area";
		break;
	    }
	    default: {
		mri_Obj_alias = "File alias";
		str_RemoteObject = "Remote file";
		break;
	    }
	    }

	    str_ServerAlias = "Server alias";
	    str_Description = "Description";
	    add = "Add...";
	    change = "Change...";
	    delete = "Delete";
	    mri_msg_select_entry_first = "Please select an entry first.";
	}

	// Column names and data are set before the JTable is built below, since the table reads column
	// count and names from the model when it is created.
	columnNames = new String[4];
	columnNames[0] = mri_Obj_alias;
	columnNames[1] = str_RemoteObject;
	columnNames[2] = str_ServerAlias;
	columnNames[3] = str_Description;

	ht_ObjElements = object.getHashtableObjElements(type);

	data = new String[ht_ObjElements.size()][4];

	int i = 0;
	Enumeration e = ht_ObjElements.elements();
	while (e.hasMoreElements()) {

	    ObjElement o = (ObjElement) e.nextElement();
	    data[i][0] = o.str_AliasName;

	    // An empty library shows just the name; otherwise MYLIB and MYFILE become "MYLIB/MYFILE",
	    // the form ObjDialog parses back.
	    if ("".equals(o.str_RemoteLibraryName)) {
		data[i][1] = o.str_RemoteName;
	    } else {
		data[i][1] = o.str_RemoteLibraryName + "/" + o.str_RemoteName;
	    }

	    data[i][2] = o.str_ServerAliasName;
	    data[i][3] = o.str_Description;
	    i++;
	}

	table = new JTable(ObjTableModel);
	table.addMouseListener(this);
	table.setShowVerticalLines(false);
	table.setShowHorizontalLines(false);

	// Create the scroll pane and add the table to it.
	JComponent scrollPane = new JScrollPane(table);
	scrollPane.setPreferredSize(new Dimension(500, 150));

	setLayout(new BorderLayout(10, 10));
	add("Center", scrollPane);

	Container p = new JPanel();

	JButton pb_ObjAdd = new JButton(add);
	pb_ObjAdd.setActionCommand("Add...");
	pb_ObjAdd.setMnemonic('A');

	pb_ObjChange = new JButton(change);
	pb_ObjChange.setActionCommand("Change...");
	pb_ObjChange.setMnemonic('C');

	pb_ObjDelete = new JButton(delete);
	pb_ObjDelete.setActionCommand("Delete");
	pb_ObjDelete.setMnemonic('D');

	pb_ObjAdd.addActionListener(this);
	pb_ObjChange.addActionListener(this);
	pb_ObjDelete.addActionListener(this);

	p.add(pb_ObjAdd);
	p.add(pb_ObjChange);
	p.add(pb_ObjDelete);

	add("South", p);

	// A new table has no selection, so Change and Delete start disabled.
	if (table.getSelectedRow() == -1) {
	    pb_ObjDelete.setEnabled(false);
	    pb_ObjChange.setEnabled(false);
	}
    }

    // ......................................................................
    void UpdateTable() {

	// Rebuilt from scratch, so additions, renames and removals made by ObjDialog or Delete all
	// appear; row order follows the hashtable enumeration.
	data = new String[ht_ObjElements.size()][4];

	int i = 0;
	Enumeration e = ht_ObjElements.elements();

	while (e.hasMoreElements()) {
	    ObjElement o = (ObjElement) e.nextElement();
	    data[i][0] = o.str_AliasName;

	    if (o.str_RemoteLibraryName.length() == 0) {
		data[i][1] = o.str_RemoteName;
	    } else {
		data[i][1] = o.str_RemoteLibraryName + "/" + o.str_RemoteName;
	    }

	    data[i][2] = o.str_ServerAliasName;
	    data[i][3] = o.str_Description;
	    i++;
	}

	// Update the shown table
	TableModelEvent e1 = new TableModelEvent(ObjTableModel);
	// An event carrying only the source marks all rows changed, so the table re-reads row count
	// and cells from the new array.
	table.tableChanged(e1);
    }

    // ......................................................................
    public void actionPerformed(ActionEvent evt) {

	String btnString = evt.getActionCommand();

	if (btnString.equals("Add...")) {

	    // A null element puts the dialog in add mode; the tab itself is passed so the dialog can
	    // write into ht_ObjElements.
	    ObjDialog dlg = new ObjDialog(ai, this, null, iObjType);
	    // Finish building the dialog
	    dlg.pack();
	    dlg.setLocation(200, 200);
	    dlg.tf_AliasName.requestFocus();
	    // Show the dialog
	    dlg.show();
	    // Runs only after the modal dialog closes, picking up whatever OK or Apply stored.
	    UpdateTable();

	    if (table.getSelectedRow() == -1) {
		pb_ObjDelete.setEnabled(false);
		pb_ObjChange.setEnabled(false);
	    } else {
		pb_ObjDelete.setEnabled(true);
		pb_ObjChange.setEnabled(true);
	    }

	} else if (btnString.equals("Change...")) {

	    int row = table.getSelectedRow();
	    if (row == -1) {
		// This should never happen. If nothing is selected, the 'change'
		// button is disabled
		JOptionPane.showMessageDialog(null, mri_msg_select_entry_first, mri_Obj_alias, JOptionPane.ERROR_MESSAGE);
	    } else {
		// The view row indexes data directly, which holds because the table has no sorter and data
		// holds exactly the rows shown.
		String aliasName = data[row][0];
		// Retreive the corresponding object from our hashtable, in order
		// to deliver it to our dialog box
		ObjElement e = (ObjElement) ht_ObjElements.get(aliasName);
		// Pass the 'ObjElement' object to our dialog
		ObjDialog dlg = new ObjDialog(ai, this, e, iObjType);
		// Finish building the dialog
		dlg.pack();
		dlg.setLocation(200, 200);
		dlg.tf_AliasName.requestFocus();
		// Show the dialog
		dlg.show();
		// Refreshes after the dialog closes, including a rename that moved the entry to a new key.
		UpdateTable();
	    }
	} else if (btnString.equals("Delete")) {

	    int row = table.getSelectedRow();
	    if (row == -1) {
		// This should never happen. If nothing is selected, the
		// 'delete' button is disabled
		JOptionPane.showMessageDialog(null, mri_msg_select_entry_first, mri_Obj_alias, JOptionPane.ERROR_MESSAGE);
	    } else {
		// Delete the selected entry from our hashtable
		String aliasName = data[row][0];
		// Removal by key from column 0; the table is refreshed right after so data matches the
		// hashtable again.
		ht_ObjElements.remove(aliasName);
		// Update table view to show the changes
		UpdateTable();
		// If the deleted entry was in the last row or the table is now
		// empty, disable the buttons
		if (row == table.getRowCount() || table.getRowCount() == 0) {
		    // With three rows and row 2 deleted the count drops to 2, equal to row, so the buttons
		    // are disabled; deleting row 0 of three leaves them enabled.
		    pb_ObjDelete.setEnabled(false);
		    pb_ObjChange.setEnabled(false);
		}
	    }
	}
    }

    // ......................................................................
    public void mouseClicked(MouseEvent evt) {
	// Mouse clicks are what resync the Change and Delete buttons with the current selection.
	if (table.getSelectedRow() == -1) {
	    pb_ObjDelete.setEnabled(false);
	    pb_ObjChange.setEnabled(false);
	} else {
	    pb_ObjDelete.setEnabled(true);
	    pb_ObjChange.setEnabled(true);
	}
    }

    /**
     * Empty; this tab reacts only to clicks.
     */
    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }
}
