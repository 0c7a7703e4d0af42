package com.ibm.varpg.hostservices.runtime;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * ServerListDialog is a dialog with the following GUI components:
 * remote location String
 * host name radio button
 * host name text field
 * IP address radio button
 * IP address text field
 * description String
 * description text field
 * OK, Apply, Clear and Cancel buttons
 * and the following action components:
 * radio buttons - mutual exclusive selection of host name or IP address
 * text fields - no actions
 * buttons - OK, Apply, Clear and Cancel - Perform necessary actions 
 * corresponding to their names
 */
class ServerListDialog extends JDialog implements ActionListener,
	DocumentListener {

    // Reference to the currently selected ServerListElement
    private ServerListElement serverListElementSelected;

    // Text fields for Host name, IPaddress, Description Strings
    JTextField tf_HostName;
    private JTextField tf_Description;
    JTextField tf_IPaddress;

    // Reference to the parent ServerListTable
    private ServerListTable serverListTable;

    // Indicates whether the dialog is called to Add or Change
    private boolean b_AddElement;

    // Buttons ok and apply
    private JButton pb_OK;
    private JButton pb_Apply;

    // Old hostName
    private String s_OldHostName;
    private String s_ServerEntry;

    // Host name and IPaddress input that holds the user's input
    private String s_HostNameInput;
    private String s_HostNameInputUpperCase;
    private String s_IPaddressInput;
    private String s_DescriptionInput;
    private boolean b_DottedFormatInput;
    
    // Radio buttons to distinguish whether the user enters a host name or
    // an IP address
    private JRadioButton rb_HostName;
    private JRadioButton rb_IPaddress;
    
    String mri_Add_server;
    String mri_msg_host_already_defined;
    String mri_msg_ip_not_valid;
    String mri_msg_host_name_not_valid;


    /**
     *  Constructor
     *  @param frame                      The owner frame
     *  @param serverListTable            The parent ServerListTable
     *  @param serverListElementSelected  Reference to the selected ServerListElement,
     *                                    or null to add a new element
     */
    public ServerListDialog( JFrame frame, ServerListTable serverListTable,
	    ServerListElement serverListElementSelected ) {
	
	// Modal, so the caller's show() blocks until dispose() and can rebuild its table right after
	// the dialog closes.
	super(frame, true);
	
	this.serverListElementSelected = serverListElementSelected;

	this.serverListTable = serverListTable;

	// -----------------------------------------------------------
	// User interface 
	// ------------------------------------------------------------
        
        // Language specific Strings
        String s_Add_TCPIP_Server;
        String s_Change_SMTP_server;
        String s_Host_name;
        String s_IP_address;
        String s_Remote_location;
        String s_Description;
        String s_OK;
        String s_Cancel;
        String s_Clear;
        String s_Apply;
        
        ResourceBundle myResources =
	    ResourceBundle.getBundle("com.ibm.varpg.hostservices.runtime.AS400Info");
        try {
            s_Add_TCPIP_Server = myResources.getString("Add_TCPIP_Server");
            s_Change_SMTP_server = myResources.getString("Change_TCPIP_Server");
	    s_Host_name = myResources.getString("Host_name_SC");
	    s_Remote_location = myResources.getString("Remote_location_SC");
	    s_IP_address = myResources.getString("IP_address_SC");
	    s_Description = myResources.getString("Description_SC");
	    s_OK = myResources.getString("OK_PAD");
	    s_Cancel = myResources.getString("Cancel");
	    s_Clear = myResources.getString("Clear");
	    s_Apply = myResources.getString("Apply");
	    mri_Add_server = myResources.getString("Add_server");
	    mri_msg_host_already_defined = myResources.getString("msg_host_already_defined");
	    mri_msg_ip_not_valid = myResources.getString("msg_ip_not_valid");
	    mri_msg_host_name_not_valid = myResources.getString("msg_host_name_not_valid");
        } catch (MissingResourceException mrex) {
            System.out.println("MissingResourceException - ServerListDialog.java");
            s_Add_TCPIP_Server = "Add TCPIP Server";
            s_Change_SMTP_server = "Change TCPIP Server";
	    s_Host_name = "Host name";
	    s_Remote_location = "Remote location";
	    s_IP_address = "IP address";
	    s_Description = "Description";
	    s_OK = "OK";
	    s_Cancel = "Cancel";
	    s_Clear = "Clear";
	    s_Apply = "Apply";
	}
        
        // Set dialog title
	if (serverListElementSelected == null) {                // Add element
	    // A null element means add mode. This flag also decides whether pb_Apply is ever created,
	    // so every later use of pb_Apply is guarded by it.
	    b_AddElement = true;
	    setTitle(s_Add_TCPIP_Server);
        } else {                                                // Change element
	    b_AddElement = false;
	    setTitle(s_Change_SMTP_server);
	}

	// Radio buttons for mutual exclusive selection of host name or IP address
	JPanel panel1 = new JPanel();
	panel1.setLayout(new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.insets = new Insets(6, 6, 6, 6);
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.weighty = 0.0;
	gbc.weightx = 0.0;
	rb_HostName = new JRadioButton(s_Host_name);
	JLabel jl_RemoteLocation = new JLabel(s_Remote_location);
	rb_IPaddress = new JRadioButton(s_IP_address);
	JLabel jl_Description = new JLabel(s_Description);
	ButtonGroup bg = new ButtonGroup();
	bg.add(rb_HostName);
	bg.add(rb_IPaddress);

	// Textfields for Host name, IPaddress and Description
	tf_HostName = new JTextField(25);
	tf_IPaddress = new JTextField(14);
	tf_Description = new JTextField(25);

	// Place components on panel1
	gbc.gridx = 0;
	gbc.gridy = 0;
	panel1.add(jl_RemoteLocation, gbc);

	gbc.gridx = 0;
	gbc.gridy = 1;
	panel1.add(rb_HostName, gbc);
	gbc.gridx = 1;
	gbc.gridy = 1;
	panel1.add(tf_HostName, gbc);

	gbc.gridx = 0;
	gbc.gridy = 2;
	panel1.add(rb_IPaddress, gbc);
	gbc.gridx = 1;
	gbc.gridy = 2;
	panel1.add(tf_IPaddress, gbc); 

	gbc.gridx = 0;
	gbc.gridy = 3;
	panel1.add(jl_Description, gbc);

	gbc.gridx = 1;
	gbc.gridy = 3;
	panel1.add(tf_Description, gbc);
        
        // The radio selection here must match the editable field, because actionPerformed reads
        // the radio state, not editability, to decide which field holds the entry.
        if ( b_AddElement ) {
            
            // Set text for tf_HostName and tf_IPaddress, disable tf_IPaddress by default
            tf_HostName.setText(""); 
            tf_IPaddress.setText("");
            tf_IPaddress.setEditable(false);
            rb_HostName.setSelected(true);
       
            // Set text for tf_Description
            tf_Description.setText("");

        } else {

            // Set text for tf_HostName and tf_IPaddress, disable the text field that
            // isn't being used
            if ( ServerEntry.isIP(serverListElementSelected.str_ServerEntry) ) {
                tf_IPaddress.setText(serverListElementSelected.str_ServerEntry);
                tf_HostName.setText("");
                tf_HostName.setEditable(false);
                rb_IPaddress.setSelected(true);
            } else {
                tf_HostName.setText(serverListElementSelected.str_ServerEntry);
                tf_IPaddress.setText("");
                tf_IPaddress.setEditable(false);
                rb_HostName.setSelected(true);
            }
            
            // Set old hostname in case it is changed
            s_OldHostName = serverListElementSelected.str_ServerEntry;
            
            // Set text for tf_Description
            tf_Description.setText(serverListElementSelected.str_Description);
        }

	// ActionListener for the radio buttons, DocumentListener for tf_HostName and tf_IPaddress
	rb_IPaddress.addActionListener(this);
	rb_HostName.addActionListener(this);
	tf_HostName.getDocument().addDocumentListener(this);
	tf_IPaddress.getDocument().addDocumentListener(this);

	// Buttons on panel2
	JPanel panel2 = new JPanel();
	pb_OK = new JButton(s_OK);
	pb_OK.setActionCommand("OK");
	JButton pb_Clear = new JButton(s_Clear);
	pb_Clear.setActionCommand("Clear");
	JButton pb_Cancel = new JButton(s_Cancel);
	pb_Cancel.setActionCommand("Cancel");

	// ActionListener for pb_OK, pb_Clear and pb_Cancel
	pb_OK.addActionListener(this);
	pb_Clear.addActionListener(this);
	pb_Cancel.addActionListener(this);

	// Pack panel2
	panel2.add(pb_OK);
	// Apply exists only when adding. In change mode OK starts enabled, since the prefilled entry
	// is not empty.
	if (b_AddElement) {
	    // Both fields start empty in add mode. The document listeners enable OK and Apply once
	    // either field has text.
	    pb_OK.setEnabled(false);                            // Disable pb_OK
	    pb_Apply = new JButton(s_Apply);
	    pb_Apply.setActionCommand("Apply");
	    pb_Apply.addActionListener(this);
	    pb_Apply.setEnabled(false);                         // Disable pb_Apply
	    panel2.add(pb_Apply);
	}
	panel2.add(pb_Clear);
	panel2.add(pb_Cancel);

	// Set layout for dialog window
	getContentPane().setLayout(new BorderLayout());
	getContentPane().add("North", panel1);
	getContentPane().add("South", panel2);

    }

    /**
     *  ActionListener method - called when an ActionEvent occurs
     *  @param event     Object that contains the command event associated 
     *                   to a component
     */
    public void actionPerformed(ActionEvent event) {

	// If radioButton is selected, adjust the text fields being enabled
	// or disabled. Action event is associated with the radio buttons
	if (rb_HostName == event.getSource()) {
	    rb_HostName.setSelected(true);
	    tf_HostName.setEditable(true);
	    rb_IPaddress.setSelected(false);
	    tf_IPaddress.setEditable(false);
            return;
        }else if (rb_IPaddress == event.getSource()) {
	    rb_HostName.setSelected(false);
	    tf_HostName.setEditable(false);
	    rb_IPaddress.setSelected(true);
	    tf_IPaddress.setEditable(true);
            return;
	}
	
	// Input values
	b_DottedFormatInput = rb_IPaddress.isSelected();
	s_HostNameInput = tf_HostName.getText();
	// Host names are stored upper case, so duplicate checks ignore case for them. For example,
	// "server1" is stored and looked up as "SERVER1". IP addresses are stored as typed.
	s_HostNameInputUpperCase = s_HostNameInput.toUpperCase();
	s_IPaddressInput = tf_IPaddress.getText();
	s_DescriptionInput = tf_Description.getText();
	
	// ** OK **
	if (event.getActionCommand().equals("OK") ||
		event.getActionCommand().equals("Apply") ||
		event.getActionCommand().equals("Change")) {
	    // Check if host name/IPaddress are valid
	    if (!namesAreValid())
		return;
	}

	// Action event associated with the buttons
	if (event.getActionCommand().equals("OK")) { // ** OK **
	    ServerListElement serverElement = new ServerListElement();

	    // Set host name/IPaddress
	    if (b_DottedFormatInput) 
		s_ServerEntry = s_IPaddressInput;
	    else
		s_ServerEntry = s_HostNameInputUpperCase;
	    serverElement.str_ServerEntry = s_ServerEntry;
	    serverElement.str_Description = tf_Description.getText();

	    // Add or Change server list element
	    if (b_AddElement) {

		// Check host name/IPaddress against the list of existing names
		if (serverListTable.ht_ServerListElements.containsKey(
				    s_ServerEntry)) {
		    // On a duplicate the dialog is not disposed, so the user can correct the input.
		    JOptionPane.showMessageDialog(null, mri_msg_host_already_defined,
		    mri_Add_server, JOptionPane.ERROR_MESSAGE);
		} else {
		    // Add the ServerListElement and exit the dialog
		    serverListTable.ht_ServerListElements.put(s_ServerEntry, serverElement);
		    dispose();
		}
	    } else {
		// Same key as before, so only the element is replaced. This is how a description-only edit
		// is saved.
		if (s_ServerEntry.equals(s_OldHostName)) { // Same hostName
		    serverListTable.ht_ServerListElements.remove(s_OldHostName);
		    serverListTable.ht_ServerListElements.put(s_ServerEntry, serverElement);
		    dispose();
		} else {
		    // Check host name/IPaddress against the list of existing names
		    if (serverListTable.ht_ServerListElements.containsKey(
				     s_ServerEntry)) {
			JOptionPane.showMessageDialog(null, mri_msg_host_already_defined,
			mri_Add_server, JOptionPane.ERROR_MESSAGE);
		    } else {
		        // Add the ServerListElement and exit the dialog
			serverListTable.ht_ServerListElements.remove(s_OldHostName);
			serverListTable.ht_ServerListElements.put(s_ServerEntry, serverElement);
			dispose();
		    }
		}
	    } // End change element
	} else if (event.getActionCommand().equals("Apply")) { // ** Apply **
	    // Create new ServerListElement
	    ServerListElement serverElement = new ServerListElement();

	    // Set host name/IPaddress
	    if (b_DottedFormatInput) 
		s_ServerEntry = s_IPaddressInput;
	    else
		s_ServerEntry = s_HostNameInputUpperCase;
	    serverElement.str_ServerEntry = s_ServerEntry;
	    serverElement.str_Description = s_DescriptionInput;

	    // Check host name/IPaddress against the list of existing names
	    if (serverListTable.ht_ServerListElements.containsKey(s_ServerEntry)) {
		JOptionPane.showMessageDialog(null, mri_msg_host_already_defined, 
		mri_Add_server, JOptionPane.ERROR_MESSAGE);
	    } else {
		// Add the ServerListElement and update table
		serverListTable.ht_ServerListElements.put(s_ServerEntry, serverElement);
		// The parent table is refreshed now, because the modal dialog stays open and the caller's
		// refresh after show() has not run yet.
		serverListTable.updateTable();
	    }
	} else if (event.getActionCommand().equals("Clear")) { // ** Clear **
	    // Erase contents of host name, IP address and description text fields
	    tf_HostName.setText("");
	    tf_IPaddress.setText("");
	    tf_Description.setText("");
        } else if (event.getActionCommand().equals("Cancel")) { // ** Cancel **
	    // Exit dialog
	    dispose();
        }
    }

    /**
     *  DocumentListener method - called when the style of the styled document 
     *  is changed
     *  Enables Apply button if some actual data is in the text field(s)
     *  Enables OK button
     *  @param event     Object that contains the event associated 
     *                   to the document change
     */
    public void changedUpdate(DocumentEvent event) {
	// Same enable rule as insertUpdate and removeUpdate. Either field counts, even the one not
	// selected, so namesAreValid must still reject an empty selected field.
	String s_HostName = tf_HostName.getText();
	String s_IPaddress = tf_IPaddress.getText();

	// Action event associated with the text fields
	if (s_HostName.length() > 0 || s_IPaddress.length() > 0) {
	    // Enable pb_OK
	    pb_OK.setEnabled(true);
	    if (b_AddElement) {
		// Enable pb_Apply
		pb_Apply.setEnabled(true);
	    }
	} else {
	    // Disable pb_OK
	    pb_OK.setEnabled(false);
	    // pb_Apply is null in change mode, hence the guard.
	    if (b_AddElement) 
		// Disable pb_Apply
		pb_Apply.setEnabled(false);
        }
    }

    /**
     *  DocumentListener method - called when some string is added to
     *  the text field(s)
     *  Enables the buttons
     *  @param event     Object that contains the event associated 
     *                   to the document change
     */
    public void insertUpdate(DocumentEvent event) {
	// OK and Apply enable when either field has any text. Content is checked only when they are
	// pressed.
	String s_HostName = tf_HostName.getText();
	String s_IPaddress = tf_IPaddress.getText();

	// Action event associated with the text fields
	if (s_HostName.length() > 0 || s_IPaddress.length() > 0) {
	    // Enable pb_OK
	    pb_OK.setEnabled(true);
	    if (b_AddElement) {
		// Enable pb_Apply
		pb_Apply.setEnabled(true); 
	    }
	} else {
	    // Disable pb_OK
	    pb_OK.setEnabled(false);
	    if (b_AddElement) {
		// Disable pb_Apply
		pb_Apply.setEnabled(false); 
	    }
        }
    }
    
    /**
     *  Checks if host name/IPaddress are valid
     *  @return    boolean Returns true if the host name/IPaddress are valid, 
     *             false otherwise
     */
    private final boolean namesAreValid() {

	// The radio choice decides which single field is checked. The zero-length test catches an
	// empty selected field, because the buttons may have been enabled by text in the other field.
	if (b_DottedFormatInput) { // Check IPaddress
	    // Check IPaddress length and format
	    if (s_IPaddressInput.length() == 0 ||
		!ServerEntry.isValidIP(s_IPaddressInput)) {
		JOptionPane.showMessageDialog(null, mri_msg_ip_not_valid, 
		    mri_Add_server, JOptionPane.ERROR_MESSAGE);
		// The caller returns without touching the list, and the dialog stays open.
		return false;
	    }
	} else { // Check host name
	    // Check host name length and format
	    if (s_HostNameInputUpperCase.length() == 0 ||
		    !ServerEntry.isValidHostName(s_HostNameInputUpperCase)) {
		JOptionPane.showMessageDialog(null, mri_msg_host_name_not_valid, 
		mri_Add_server, JOptionPane.ERROR_MESSAGE);
		return false;
	    }
	}

	return true;
    }

    /**
     *  DocumentListener method - called when some string is removed from
     *  the text field(s)
     *  Enables or disables the buttons
     *  @param event     Object that contains the event associated 
     *                   to the document change
     */
    public void removeUpdate(DocumentEvent event) {
	// Same rule as insertUpdate. Clearing the last character of both fields disables the buttons.
	String s_HostName = tf_HostName.getText();
	String s_IPaddress = tf_IPaddress.getText();

	// Action event associated with the text fields
	if (s_HostName.length() > 0 || s_IPaddress.length() > 0) {
	    // Enable pb_OK
	    pb_OK.setEnabled(true);
	    if (b_AddElement) {
		// Enable pb_Apply
		pb_Apply.setEnabled(true); 
	    }
	} else {
	    // Disable pb_OK
	    pb_OK.setEnabled(false);
	    if (b_AddElement) {
		// Disable pb_Apply
		pb_Apply.setEnabled(false);
	    }
        }
    }
}
