/*
 * Modal dialog that creates a new ObjElement or replaces an existing one in the owning ObjTab's
 * ht_ObjElements hashtable, keyed by the upper-cased alias name. A null element passed to the
 * constructor selects add mode, which also shows an Apply button that stores an entry and
 * refreshes the tab's table while leaving the dialog open; otherwise the fields are prefilled from
 * the element. The three document callbacks enable OK and Apply only while both the alias and
 * remote name fields are non-empty. On OK or Apply, NamesAreValid checks the names and leaves the
 * split remote library and name in s_RemoteLibrary and s_RemoteName, which actionPerformed reads
 * right afterwards to build the element.
 */
package com.ibm.varpg.hostservices.runtime;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Dialog for adding or changing a file, program or data area alias name.
 */
class ObjDialog extends JDialog implements ActionListener, DocumentListener {

	JTextField tf_AliasName;
	JTextField tf_RemoteName;
	JComboBox cb_ServerAlias;
	JTextField tf_Description;
	/**
	 * Owning tab; supplies the server list through rst and the ht_ObjElements hashtable this
	 * dialog writes into.
	 */
	ObjTab objTab;
	ObjElement objElementSelected;
	/**
	 * True when the constructor received a null element; decides whether the Apply button exists
	 * and how OK stores the entry.
	 */
	boolean b_AddElement;
	/**
	 * Alias key of the element being changed; OK compares the new alias against it to tell an edit
	 * in place from a rename.
	 */
	String s_OldAliasName;
	/**
	 * Outputs of NamesAreValid: the remote object name and its library, split at the first slash,
	 * with an empty library when there is no usable slash.
	 */
	String s_RemoteName;
	String s_RemoteLibrary;
	JButton pb_ObjDialogOK;
	/**
	 * Created only in add mode, so it stays null when changing an element; every use is guarded by
	 * b_AddElement.
	 */
	JButton pb_ObjDialogApply;
	/**
	 * Latest text of the alias and remote name fields, refreshed by each document callback.
	 */
	String s_AliasNameInput;
	String s_RemoteNameInput;
	
	/**
	 * Error message and title texts loaded in the constructor and used by NamesAreValid and
	 * actionPerformed.
	 */
	String mri_msg_file_name_not_unique;
	String mri_msg_file_name_not_valid;
	String mri_Add_Obj_Alias_Name;
	String mri_Change_Obj_Alias_Name;


	//......................................................................
	public ObjDialog(Frame f, ObjTab object, ObjElement objElementSelected, int type) {
		
		// Modal, so the show() call made by the tab blocks until this dialog is hidden or
		// disposed.
		super(f, true);
		
		String str_ObjAlias;
		String str_RemoteObj;
		String str_ServerAlias;
		String str_Description;
		String str_AddOk;
		String str_AddApply;
		String str_AddClear;
		String str_AddCancel;

		// Remember the objTab to get a vector of server elements from it
		objTab = object;
		
		// Remember whether this is an 'Add' or 'Change' dialog
		this.objElementSelected = objElementSelected;

		// Set strings according to locale
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.varpg.hostservices.runtime.AS400Info");
		
		try {
			// type 0 gives file labels, 1 program labels, 2 data area labels; any other value
			// falls back to the file labels.
			switch(type) {
			case 0: {
				str_ObjAlias = rb.getString("File_alias_SC");
				str_RemoteObj = rb.getString("Remote_file_SC");
				mri_Add_Obj_Alias_Name = rb.getString("Add_File_Alias_Name");
				mri_Change_Obj_Alias_Name = rb.getString("Change_File_Alias_Name");
				break;
			}
			case 1: {
				str_ObjAlias = rb.getString("Program_alias_SC");
				str_RemoteObj = rb.getString("Remote_program_SC");
				mri_Add_Obj_Alias_Name = rb.getString("Add_Program_Alias_Name");
				mri_Change_Obj_Alias_Name = rb.getString("Change_Program_Alias_Name");
				break;
			}
			case 2: {
				str_ObjAlias = rb.getString("Data_area_alias_SC");
				str_RemoteObj = rb.getString("Remote_data_area_SC");
				mri_Add_Obj_Alias_Name = rb.getString("Add_Data_Area_Alias_Name");
				mri_Change_Obj_Alias_Name = rb.getString("Change_Data_Area_Alias_Name");
				break;
			}
			default: {
				str_ObjAlias = rb.getString("File_alias_SC");
				str_RemoteObj = rb.getString("Remote_file_SC");
				mri_Add_Obj_Alias_Name = rb.getString("Add_File_Alias_Name");
				mri_Change_Obj_Alias_Name = rb.getString("Change_File_Alias_Name");
				break;
			}
			}

			str_ServerAlias = rb.getString("Server_alias_SC");
			str_Description = rb.getString("Description_SC");
			str_AddOk = rb.getString("OK_PAD");
			str_AddApply = rb.getString("Apply");
			str_AddClear = rb.getString("Clear");
			str_AddCancel = rb.getString("Cancel");
			mri_msg_file_name_not_unique = rb.getString("msg_file_name_not_unique");
			mri_msg_file_name_not_valid = rb.getString("msg_file_name_not_valid");

		} catch (MissingResourceException e) {

			// One missing key lands here, and every label and title is reassigned its English
			// default, which also gives each local a definite value before the layout code uses
			// it.
			System.out.println("MissingResourceExecption - ObjDialog.java");
			// default names are in English

			switch(type) {
			case 0: {
				str_ObjAlias = "File alias:";
				str_RemoteObj = "Remote file:";
				mri_Add_Obj_Alias_Name = "Add File Alias Name";
				mri_Change_Obj_Alias_Name = "Change File Alias Name";
				break;
			}
			case 1: {
				str_ObjAlias = "Program alias:";
				str_RemoteObj = "Remote program:";
				mri_Add_Obj_Alias_Name = "Add Program Alias Name";
				mri_Change_Obj_Alias_Name = "Change Program Alias Name";
				break;
			}
			case 2: {
				str_ObjAlias = "Data area alias:";
				str_RemoteObj = "Remote data area:";
				mri_Add_Obj_Alias_Name = "Add Data Area Alias Name";
				mri_Change_Obj_Alias_Name = "Change Data Area Alias Name";
				break;
			}
			default: {
				str_ObjAlias = "File alias:";
				str_RemoteObj = "Remote file:";
				mri_Add_Obj_Alias_Name = "Add File Alias Name";
				mri_Change_Obj_Alias_Name = "Change File Alias Name";
				break;
			}
			}

			str_ServerAlias = "Server alias";
			str_Description = "Description";
			str_AddOk = "OK";
			str_AddApply = "Apply";
			str_AddClear = "Clear";
			str_AddCancel = "Cancel";
		}

		// A null element means add mode: the 'Add' title and, further down, a disabled OK plus an
		// Apply button.
		if(objElementSelected == null) {
			b_AddElement = true;
			setTitle(mri_Add_Obj_Alias_Name);
		}
		else {
			b_AddElement = false;
			setTitle(mri_Change_Obj_Alias_Name);
		}
		
		Container txtPanel = new JPanel();
		Container btnPanel = new JPanel();

		// Four label and input rows in a two-column grid, labels in column 0 and inputs in column
		// 1, left-aligned with 6-pixel insets.
		txtPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(6,6,6,6);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weighty = 0.0D;
		gbc.weightx = 0.0D;
		
		JLabel lb_AliasName = new JLabel(str_ObjAlias);
		JLabel lb_RemoteName = new JLabel(str_RemoteObj);
		JLabel lb_ServerAlias = new JLabel(str_ServerAlias);
		JLabel lb_Description = new JLabel(str_Description);

		tf_AliasName = new JTextField(10);
		tf_RemoteName = new JTextField(10);

		// Get the Vector from 'RemoteServerTable' and get the Strings from it
		// to put them into the 'cb_ServerAlias' combo box
		Vector v = objTab.rst.getVectorServerElements(); 

    		cb_ServerAlias = new JComboBox();

		// One item per server alias in vector order; an empty vector leaves the combo box without
		// a selection, so getSelectedItem later yields null.
		Enumeration e = v.elements();
		while(e.hasMoreElements()) {
			ServerElement server = (ServerElement)e.nextElement();
			cb_ServerAlias.addItem(server.str_ServerAliasName);
		}

		tf_Description = new JTextField(30);

		gbc.gridx=0;
		gbc.gridy = 0;
		txtPanel.add(lb_AliasName,gbc);
		gbc.gridx=1;
		txtPanel.add(tf_AliasName,gbc);

		gbc.gridx=0;
		gbc.gridy = 1;
		txtPanel.add(lb_RemoteName,gbc);
		gbc.gridx=1;
		txtPanel.add(tf_RemoteName,gbc);

		gbc.gridx=0;
		gbc.gridy = 2;
		txtPanel.add(lb_ServerAlias,gbc);
		gbc.gridx=1;
		txtPanel.add(cb_ServerAlias,gbc);
		
		gbc.gridx=0;
		gbc.gridy = 3;
		txtPanel.add(lb_Description,gbc);
		gbc.gridx=1;
		txtPanel.add(tf_Description,gbc);

		// If the dialog is called to replace an existing entry
		// place the content of the selected entry in the text fields
		if(!b_AddElement) {
			
			String str_RemoteNameLibrary;
			
    			// Shows LIBRARY/NAME when a library is set, e.g. MYLIB and MYFILE give
    			// "MYLIB/MYFILE", the same form NamesAreValid splits again on OK.
    			if(objElementSelected.str_RemoteLibraryName.length() == 0) {
    				tf_RemoteName.setText(objElementSelected.str_RemoteName);
    			}
    			else {
				str_RemoteNameLibrary = objElementSelected.str_RemoteLibraryName + "/" + objElementSelected.str_RemoteName;
				tf_RemoteName.setText(str_RemoteNameLibrary);
    			}
			s_OldAliasName = objElementSelected.str_AliasName;
    			tf_AliasName.setText(s_OldAliasName);
    			tf_Description.setText(objElementSelected.str_Description);
			String str_ServerAliasName = objElementSelected.str_ServerAliasName;
			// Selects the element's server alias; a name missing from the list leaves this
			// non-editable combo box's selection unchanged.
			cb_ServerAlias.setSelectedItem(str_ServerAliasName);
		}

    		// Listeners are added only after the prefill above, so those setText calls do not run
    		// the enable logic; in change mode OK therefore starts enabled, while add mode
    		// disables it below.
    		tf_AliasName.getDocument().addDocumentListener((DocumentListener)this);
    		tf_RemoteName.getDocument().addDocumentListener((DocumentListener)this);

		pb_ObjDialogOK=new JButton(str_AddOk);
    		pb_ObjDialogOK.setActionCommand("OK");
		JButton pb_ObjDialogClear=new JButton(str_AddClear);
    		pb_ObjDialogClear.setActionCommand("Clear");
		JButton pb_ObjDialogCancel=new JButton(str_AddCancel);
    		pb_ObjDialogCancel.setActionCommand("Cancel");

		// All buttons report to actionPerformed, which dispatches on the fixed action commands set
		// here rather than on the localized labels.
		pb_ObjDialogOK.addActionListener(this);
		pb_ObjDialogClear.addActionListener(this);
		pb_ObjDialogCancel.addActionListener(this);

		btnPanel.add(pb_ObjDialogOK);

		// Apply exists only in add mode and, like OK, starts disabled because both name fields are
		// still empty.
		if(b_AddElement) {
			pb_ObjDialogOK.setEnabled(false);
			pb_ObjDialogApply=new JButton(str_AddApply);
    			pb_ObjDialogApply.setActionCommand("Apply");
			pb_ObjDialogApply.addActionListener(this);
			pb_ObjDialogApply.setEnabled(false);
			btnPanel.add(pb_ObjDialogApply);
    }
    btnPanel.add(pb_ObjDialogClear);
    btnPanel.add(pb_ObjDialogCancel);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add("North",txtPanel);
    getContentPane().add("South",btnPanel);
  }

  // .......................................................................................................
  private final boolean NamesAreValid(String a, String b) {

	// Shows an error dialog and returns false on the first rule broken; on success it stores the
	// split remote name in s_RemoteName and s_RemoteLibrary as a side effect.
	String str_AliasName = a;
	String str_RemoteName = b;
	int pos;

	// Check name of alias (may not contain spaces)
	str_AliasName.trim();
	// Rejects a space after the first character, e.g. "MY ALIAS" gives indexOf 2.
	if(str_AliasName.indexOf(" ") > 0) {
		JOptionPane.showMessageDialog(null, mri_msg_file_name_not_unique, mri_Add_Obj_Alias_Name, JOptionPane.ERROR_MESSAGE);
		return false;
	}
	// (may not begin with a number)
	if (str_AliasName.startsWith("0") || str_AliasName.startsWith("1") || str_AliasName.startsWith("2") || 
	    str_AliasName.startsWith("3") || str_AliasName.startsWith("4") || str_AliasName.startsWith("5") || 
	    str_AliasName.startsWith("6") || str_AliasName.startsWith("7") || str_AliasName.startsWith("8") || 
	    str_AliasName.startsWith("9")) {

		// Reached for an alias whose first character is a digit 0-9, e.g. "1ABC"; an empty alias
		// passes this check.
		JOptionPane.showMessageDialog(null, mri_msg_file_name_not_valid, mri_Add_Obj_Alias_Name, JOptionPane.ERROR_MESSAGE);
		return false;
	}

	// Check name of file (may not contain spaces)
	str_RemoteName = str_RemoteName.trim();
	// The remote name is trimmed first, so surrounding blanks are dropped and only an inner space
	// such as "MY FILE" fails.
	if(str_RemoteName.indexOf(" ") > 0) {
		JOptionPane.showMessageDialog(null, mri_msg_file_name_not_valid, mri_Add_Obj_Alias_Name, JOptionPane.ERROR_MESSAGE);
		return false;
	}

	// If file name contains a '/', it must be an OS/400 file name. Extract library name and file name
	pos = str_RemoteName.indexOf("/");
	// Splits at the first slash: "MYLIB/MYFILE" has pos 5, giving library "MYLIB" and name
	// "MYFILE"; "A/B/C" gives "A" and "B/C"; a leading slash (pos 0) or no slash keeps the whole
	// string as the name.
	if(pos > 0) {
		s_RemoteLibrary = str_RemoteName.substring(0,pos);
		s_RemoteName = str_RemoteName.substring(pos+1,str_RemoteName.length());
	}
	else {
		s_RemoteName = str_RemoteName;
		s_RemoteLibrary = "";
	}

	return true;
  }

  //......................................................................
  public void actionPerformed(ActionEvent evt) {

  	// Dispatches on the command strings set in the constructor.
  	String btnString = evt.getActionCommand();

	if(btnString.equals("OK")) {

		// Upper-cased before validation, so the hashtable key and stored names are upper-case,
		// e.g. "payroll" is stored under "PAYROLL".
		String str_AliasName = tf_AliasName.getText().toUpperCase();
		String str_RemoteName = tf_RemoteName.getText().toUpperCase();

		// NamesAreValid must run before the element is built because it fills s_RemoteName and
		// s_RemoteLibrary read just below; on failure the dialog stays open.
		if(NamesAreValid(str_AliasName, str_RemoteName)) {
		
			ObjElement o = new ObjElement();

			o.str_AliasName = str_AliasName;
			o.str_RemoteName = s_RemoteName;
			o.str_RemoteLibraryName = s_RemoteLibrary;
			// Null when the server list is empty.
			o.str_ServerAliasName = (String)cb_ServerAlias.getSelectedItem();	
			o.str_Description = tf_Description.getText();
	
			// If dialog is to add new element
			if(b_AddElement) {
				// Check if chosen alias name already exists
				if(objTab.ht_ObjElements.containsKey(str_AliasName)) {
					// Duplicate alias in add mode: nothing is stored and the dialog stays open so
					// another name can be chosen.
					JOptionPane.showMessageDialog(null, mri_msg_file_name_not_unique, mri_Add_Obj_Alias_Name, JOptionPane.ERROR_MESSAGE);
				}
				else {
					objTab.ht_ObjElements.put(str_AliasName, o);
					this.dispose();
				}
			}
			// Dialog was called to change an existing element
			else {
				//
				// Case 1: The alias name was NOT changed
				//
				if(str_AliasName.equals(s_OldAliasName)) {
					// Same key, so remove followed by put simply replaces the stored element.
					objTab.ht_ObjElements.remove(s_OldAliasName);
					objTab.ht_ObjElements.put(str_AliasName, o);
					this.dispose();
				}
				//
				// Case 2: Another alias name was chosen -> check if chosen alias name already exists
				//
				else {
					// A rename must not overwrite a different existing entry; only when the new
					// key is free is the old key removed and the element stored under the new one.
					if(objTab.ht_ObjElements.containsKey(str_AliasName)) {
						JOptionPane.showMessageDialog(null, mri_msg_file_name_not_unique, mri_Change_Obj_Alias_Name, JOptionPane.ERROR_MESSAGE);
					}
					else {
						objTab.ht_ObjElements.remove(s_OldAliasName);
						objTab.ht_ObjElements.put(str_AliasName, o);
						this.dispose();
					}
				}
			}
		}
	}
	else if(btnString.equals("Apply")) {

		// Follows the add path of OK but keeps the dialog open and refreshes the tab's table at
		// once, so several aliases can be entered in a row.
		String str_AliasName = tf_AliasName.getText().toUpperCase();
		String str_RemoteName = tf_RemoteName.getText().toUpperCase();

		if(NamesAreValid(str_AliasName, str_RemoteName)) {

			ObjElement o = new ObjElement();
	
			o.str_AliasName = str_AliasName;
			o.str_RemoteName = s_RemoteName;
			o.str_RemoteLibraryName = s_RemoteLibrary;
			o.str_ServerAliasName = (String)cb_ServerAlias.getSelectedItem();	
			o.str_Description = tf_Description.getText();
			
			// Any existing key counts as a duplicate here, consistent with Apply existing only in
			// add mode.
			if(objTab.ht_ObjElements.containsKey(str_AliasName)) {
				JOptionPane.showMessageDialog(null, mri_msg_file_name_not_unique, mri_Add_Obj_Alias_Name, JOptionPane.ERROR_MESSAGE);
			}
			else {
				objTab.ht_ObjElements.put(str_AliasName, o);
				objTab.UpdateTable();
			}
		}
        }
	else if(btnString.equals("Clear")) {
    		// Emptying the name fields fires removeUpdate, which disables OK and Apply again; the
    		// server selection is left unchanged.
    		tf_AliasName.setText("");
    		tf_RemoteName.setText("");
    		tf_Description.setText("");
  	}
	else if (btnString.equals("Cancel")) {
    		// Closes without touching the hashtable; the tab still refreshes its table once show()
    		// returns.
    		this.dispose();
  	}
  }
  
  //......................................................................
  public void changedUpdate(DocumentEvent e) {

	// All three document callbacks apply one rule: OK, and in add mode Apply, are enabled only
	// while both alias and remote name hold at least one character; description and server choice
	// do not count.
	s_AliasNameInput = tf_AliasName.getText();
	s_RemoteNameInput = tf_RemoteName.getText();

	if ((s_AliasNameInput.length() > 0) && (s_RemoteNameInput.length() > 0)) {
		pb_ObjDialogOK.setEnabled(true);
		if(b_AddElement) {
			pb_ObjDialogApply.setEnabled(true);
		}
	}
	else {
		pb_ObjDialogOK.setEnabled(false);
		if(b_AddElement) {
			pb_ObjDialogApply.setEnabled(false);
		}
	}
  }
  
  //......................................................................
  public void insertUpdate(DocumentEvent e) {

	// Fired on typing or pasting; both fields are re-read because the event may come from either
	// document.
	s_AliasNameInput = tf_AliasName.getText();
	s_RemoteNameInput = tf_RemoteName.getText();

	if ((s_AliasNameInput.length() > 0) && (s_RemoteNameInput.length() > 0)) {
		pb_ObjDialogOK.setEnabled(true);
		if(b_AddElement) {		
			pb_ObjDialogApply.setEnabled(true);
		}
	}
	else {
		pb_ObjDialogOK.setEnabled(false);
		if(b_AddElement) {
			pb_ObjDialogApply.setEnabled(false);
		}
	}
  }
  
  //......................................................................
  public void removeUpdate(DocumentEvent e) {

	// Fired on deletion, including Clear; e.g. deleting the last alias character disables OK.
	s_AliasNameInput = tf_AliasName.getText();
	s_RemoteNameInput = tf_RemoteName.getText();

	if ((s_AliasNameInput.length() > 0) && (s_RemoteNameInput.length() > 0)) {
		pb_ObjDialogOK.setEnabled(true);
		if(b_AddElement) {
			pb_ObjDialogApply.setEnabled(true);
		}
	}
	else {
		pb_ObjDialogOK.setEnabled(false);
		if(b_AddElement) {		
			pb_ObjDialogApply.setEnabled(false);
		}
	}
  }	
}
