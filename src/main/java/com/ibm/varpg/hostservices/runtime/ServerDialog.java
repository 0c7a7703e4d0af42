/*
 * Modal dialog that adds a new server alias, or changes an existing one, in the ServerTab's shared
 * vt_ServerElements vector and ht_ServerElements hashtable. The constructor picks the mode from
 * whether a ServerElement was passed. It loads labels from a resource bundle with English
 * fallbacks, fills the remote-location combo box from ServerList's cached entries and, in change
 * mode, prefills the fields. Document events on the alias field enable OK and Apply only while
 * that field has text. actionPerformed then upper-cases the name, checks it with NamesAreValid and
 * against the hashtable, and updates vector and hashtable together, with vector position 0 holding
 * the default server.
 */
package com.ibm.varpg.hostservices.runtime;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class ServerDialog extends JDialog implements java.awt.event.ActionListener, javax.swing.event.DocumentListener {


  JCheckBox ckb_DefaultServer;
  JTextField tf_AliasName;
  JComboBox  cb_RemoteLocation;
  JTextField tf_Description;
  ServerTab serverTab;
  /**
   * Element being changed, or null in add mode; when OK replaces it, it is removed from
   * serverTab's vector by reference.
   */
  ServerElement serverElementSelected;
  /**
   * True when the constructor got a null ServerElement; only then is the Apply button created, so
   * pb_ServerDialogApply is null whenever this is false.
   */
  boolean b_AddElement;
  /**
   * Alias of the element being changed, set only in change mode; it is the hashtable key removed
   * before the replacement is stored.
   */
  String s_OldAliasName;
  JButton pb_ServerDialogOK;
  JButton pb_ServerDialogApply;
  /**
   * Taken as the changed element's position in serverTab's vector; the replacement goes back there
   * unless it is made default, and 0 marks the current default server.
   */
  int iIndexSelected;

  /**
   * These titles and messages are still needed by NamesAreValid and actionPerformed after
   * construction, so they are fields while the other labels stay local to the constructor.
   */
  String mri_Add_Server_Alias_Name;
  String mri_Change_Server_Alias_Name;

  String mri_msg_name_not_unique;
  String mri_msg_name_not_valid;

  /**
   * Builds the whole dialog but does not show it; se null selects add mode.
   */
  public ServerDialog(JFrame parentframe, ServerTab st, ServerElement se, int i) {
    // Passing true makes the dialog modal to parentframe.
    super(parentframe, true);

    String mri_Server_alias_SC;
    String mri_Remote_location_SC;
    String mri_Description_SC;
    String mri_Default_server;
    String mri_OK_PAD;
    String mri_Apply;
    String mri_Clear;
    String mri_Cancel;

    serverTab = st;
    serverElementSelected = se;
    iIndexSelected = i;

    // getBundle sits outside the try, so a missing bundle throws out of the constructor; only
    // missing keys fall back to the English defaults below.
    ResourceBundle mri = ResourceBundle.getBundle ("com.ibm.varpg.hostservices.runtime.AS400Info");

    try {
        mri_Server_alias_SC = mri.getString("Server_alias_SC");
        mri_Remote_location_SC = mri.getString("Remote_location_SC");
        mri_Description_SC = mri.getString("Description_SC");
        mri_Default_server = mri.getString("Default_server");
        mri_OK_PAD = mri.getString("OK_PAD");
        mri_Apply = mri.getString("Apply");
        mri_Clear = mri.getString("Clear");
        mri_Cancel = mri.getString("Cancel");

        mri_Add_Server_Alias_Name = mri.getString("Add_Server_Alias_Name");
        mri_Change_Server_Alias_Name = mri.getString("Change_Server_Alias_Name");
        mri_msg_name_not_unique = mri.getString("msg_file_name_not_unique");
        mri_msg_name_not_valid = mri.getString("msg_file_name_not_valid");

    } catch (MissingResourceException mre) {
        // One missing key sends every label to its English default, including labels already read
        // from the bundle.
        System.out.println("MissingResourceExecption - ServerDialog.java");

        mri_Server_alias_SC = "Server alias:";
        mri_Remote_location_SC = "Remote location:";
        mri_Description_SC = "Description:";
        mri_Default_server = "Default server";
        mri_OK_PAD = "OK";
        mri_Apply = "Apply";
        mri_Clear = "Clear";
        mri_Cancel = "Cancel";

        mri_Add_Server_Alias_Name = "Add Server Alias Name";
        mri_Change_Server_Alias_Name = "Change Server Alias Name";
        mri_msg_name_not_unique = "The Alias name is not unique. Please choose another name.";
        mri_msg_name_not_valid = "The Alias name is not valid.";

    }

    // Create the default server check box before doing the layout of the panel
    if (serverElementSelected == null) {

      b_AddElement = true;
      setTitle(mri_Add_Server_Alias_Name);
      ckb_DefaultServer = new JCheckBox(mri_Default_server, false);
    } else {

      b_AddElement = false;
      setTitle(mri_Change_Server_Alias_Name);
      // Index 0 is the default server: its checkbox is forced on and disabled, so changing it
      // always reinserts it at position 0.
      if (iIndexSelected == 0) {

        ckb_DefaultServer = new JCheckBox(mri_Default_server, true);
        ckb_DefaultServer.setEnabled(false);
      } else {

        ckb_DefaultServer = new JCheckBox(mri_Default_server, false);
      }
    }

    JPanel p = new JPanel();
    p.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();

    // Add some padding around all components
    gbc.insets = new Insets(6, 6, 6, 6);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weighty = 0.0;
    gbc.weightx = 0.0;

    // Create the labels for the panel.
    JLabel  l_Server_alias = new JLabel(mri_Server_alias_SC);
    JLabel  l_Remote_location = new JLabel(mri_Remote_location_SC);
    JLabel  l_Description = new JLabel(mri_Description_SC);

    // Create the JTextFields for the data entry
    tf_AliasName = new JTextField(10);

    serverTab.rst.getHashtableServerElements();
    cb_RemoteLocation = new JComboBox();
    // getServerList is static, so this reads the list ServerList loaded once from its file; if
    // that file could not be read, the combo box starts empty.
    ServerList sl = new ServerList();
    Vector vt_ServerList = sl.getServerList();
    Enumeration e_ServerList = vt_ServerList.elements();
    while(e_ServerList.hasMoreElements()) {
        String s_ServerListElement = (String)e_ServerList.nextElement();
        cb_RemoteLocation.addItem(s_ServerListElement);
    }

    tf_Description = new JTextField(30);

    // Add the components to the panel.
    gbc.gridx = 0;
    // Labels go in column 0 and inputs in column 1, with the alias in row 0, remote location in
    // row 1, the default checkbox in row 2 and the description in row 3.
    gbc.gridy = 0;
    p.add(l_Server_alias, gbc);

    gbc.gridx = 1;
    p.add(tf_AliasName, gbc);

    gbc.gridx = 0;
    gbc.gridy = 1;
    p.add(l_Remote_location, gbc);

    gbc.gridx = 1;
    p.add(cb_RemoteLocation, gbc);

      gbc.gridx = 0;
      gbc.gridy = 2;
      p.add(ckb_DefaultServer,gbc);

    gbc.gridx = 1;

    gbc.gridx = 0;
    gbc.gridy = 3;
    p.add(l_Description, gbc);

    gbc.gridx = 1;
    p.add(tf_Description, gbc);

    // If the dialog is called for Changing the server Element,
    // fill the dialog fields with the old selected values
    if (b_AddElement == false) {

        s_OldAliasName = se.str_ServerAliasName;
        tf_AliasName.setText(s_OldAliasName);
        tf_Description.setText(se.str_Description);
        String s_RemoteLocationName = se.str_RemoteLocationName;
        // If the saved name is not in the list, the non-editable combo box keeps the first item it
        // was given selected, and OK would store that item.
        cb_RemoteLocation.setSelectedItem(s_RemoteLocationName);
    }

    // The listener is attached after the prefill, because setText fires insertUpdate at once and
    // pb_ServerDialogOK does not exist yet at this point.
    tf_AliasName.getDocument().addDocumentListener(this);

    // Create a panel for the buttons
    JPanel pb = new JPanel();
    pb_ServerDialogOK = new JButton(mri_OK_PAD);
    pb_ServerDialogOK.setActionCommand("OK");

    JButton pb_Clear = new JButton(mri_Clear);
    pb_Clear.setActionCommand("Clear");

    JButton pb_Cancel = new JButton(mri_Cancel);
    pb_Cancel.setActionCommand("Cancel");

    // Set the previously defined actions for the buttons.
    pb_ServerDialogOK.addActionListener(this);
    pb_Clear.addActionListener(this);
    pb_Cancel.addActionListener(this);

    // Add the buttons to the panel.
    pb.add(pb_ServerDialogOK);

    // When adding, OK and Apply stay disabled until an alias name is entered
    if (b_AddElement == true) {
      // In change mode OK starts enabled, since the alias field is already prefilled.
      pb_ServerDialogOK.setEnabled(false);
      pb_ServerDialogApply = new JButton(mri_Apply);
      pb_ServerDialogApply.setActionCommand("Apply");
      pb_ServerDialogApply.addActionListener(this);
      pb_ServerDialogApply.setEnabled(false);
      pb.add(pb_ServerDialogApply);
    }
    pb.add(pb_Clear);
    pb.add(pb_Cancel);

    // Compose the dialog window.
    getContentPane().setLayout(new BorderLayout());
    // Add the panels to the dialog.
    getContentPane().add("North", p);
    getContentPane().add("South", pb);
  }

  /**
   * Returns false and shows an error box if the trimmed name contains a blank or starts with a
   * digit; for example "MY SRV" fails on the blank at index 2 and "9ABC" fails on its first
   * character. It checks a trimmed copy, leaves the caller's string as it is, and always uses the
   * add-mode title.
   */
  private boolean NamesAreValid(String str_Name) {

    boolean b_OK = true;
    String str_TrimmedName = null;

    str_TrimmedName = str_Name.trim();
    int i1 = str_TrimmedName.indexOf(" ");
    // After trim a blank cannot be at index 0, so any remaining blank is at a positive index.
    if (i1 > 0) {

        JOptionPane.showMessageDialog(null, mri_msg_name_not_valid, mri_Add_Server_Alias_Name, JOptionPane.ERROR_MESSAGE);
        b_OK = false;
        return b_OK;
    }

    if ((str_TrimmedName.startsWith("0") == true) ||
        (str_TrimmedName.startsWith("1") == true) ||
        (str_TrimmedName.startsWith("2") == true) ||
        (str_TrimmedName.startsWith("3") == true) ||
        (str_TrimmedName.startsWith("4") == true) ||
        (str_TrimmedName.startsWith("5") == true) ||
        (str_TrimmedName.startsWith("6") == true) ||
        (str_TrimmedName.startsWith("7") == true) ||
        (str_TrimmedName.startsWith("8") == true) ||
        (str_TrimmedName.startsWith("9") == true)) {

      JOptionPane.showMessageDialog(null, mri_msg_name_not_valid, mri_Add_Server_Alias_Name, JOptionPane.ERROR_MESSAGE);
      b_OK = false;
      return b_OK;
    }

    return b_OK;
  }

  /**
   * Dispatches on the action command strings set in the constructor.
   */
  public void actionPerformed(ActionEvent e) {

    if (e.getActionCommand().equals("OK")) {

        String str_NewAliasName = tf_AliasName.getText();
        // Aliases are stored and compared in upper case, so "abc" and "ABC" are the same hashtable
        // key.
        str_NewAliasName = str_NewAliasName.toUpperCase();
        if (NamesAreValid(str_NewAliasName) == false) {

          // An invalid name leaves the dialog open and changes nothing.
          return;
        }
        boolean b_DefaultServer = ckb_DefaultServer.isSelected();

        // Create the new ServerElement object with the values from the dialog
        ServerElement se = new ServerElement();
        se.str_ServerAliasName = str_NewAliasName;
        se.str_RemoteLocationName = (String)cb_RemoteLocation.getSelectedItem();
        se.str_Description = tf_Description.getText();

        if (b_AddElement == true) {
            // Check to see if the Alias is unique
            if (serverTab.ht_ServerElements.containsKey(str_NewAliasName) == true) {

                JOptionPane.showMessageDialog(null, mri_msg_name_not_unique, mri_Add_Server_Alias_Name, JOptionPane.ERROR_MESSAGE);
                return;
            } else {

                if (b_DefaultServer == true) {

                    // A checked default goes to position 0 and pushes the former default to 1;
                    // otherwise the element goes to the end.
                    serverTab.vt_ServerElements.insertElementAt(se, 0);
                } else {

                    serverTab.vt_ServerElements.addElement(se);
                }
                serverTab.ht_ServerElements.put(str_NewAliasName,se);
                dispose();
            }
        } else { // Changing server alias

            // Same name needs no uniqueness check, because the only key holding it is the one
            // about to be replaced.
            if (str_NewAliasName.equals(s_OldAliasName) == true) {

                // The old element is removed first so that iIndexSelected again names its slot;
                // for example, changing C at index 2 in [A,B,C] with default checked gives [A,B]
                // and then [C,A,B].
                serverTab.vt_ServerElements.removeElement((Object)serverElementSelected); // old one
                serverTab.ht_ServerElements.remove(s_OldAliasName);
                if (b_DefaultServer == true) {

                    serverTab.vt_ServerElements.insertElementAt(se, 0);
                } else {
                    serverTab.vt_ServerElements.insertElementAt(se, iIndexSelected);
                }
                serverTab.ht_ServerElements.put(str_NewAliasName,se);
                dispose();
            } else {

                // Check to see if the Alias is unique
                if (serverTab.ht_ServerElements.containsKey(str_NewAliasName) == true) {

                    // Uniqueness is checked before anything is removed, so a clash leaves both
                    // collections untouched.
                    JOptionPane.showMessageDialog(null, mri_msg_name_not_unique, mri_Change_Server_Alias_Name, JOptionPane.ERROR_MESSAGE);
                    return;
                } else {

                    serverTab.vt_ServerElements.removeElement((Object)serverElementSelected); // old one
                    serverTab.ht_ServerElements.remove(s_OldAliasName);
                    if (b_DefaultServer == true) {

                        serverTab.vt_ServerElements.insertElementAt(se, 0);
                    } else {
                        serverTab.vt_ServerElements.insertElementAt(se, iIndexSelected);
                    }
                    serverTab.ht_ServerElements.put(str_NewAliasName,se);
                    dispose();
                }
            }
        }
    } else if (e.getActionCommand().equals("Apply")) {

        // Apply can only be pressed in add mode; it adds like OK does, but keeps the dialog open
        // and refreshes the table through serverTab.UpdateTable.
        String str_NewAliasName = tf_AliasName.getText();
        str_NewAliasName = str_NewAliasName.toUpperCase();
        if (NamesAreValid(str_NewAliasName) == false) {

          return;
        }
        boolean b_DefaultServer = ckb_DefaultServer.isSelected();

        // Create the new ServerElement object with the values from the dialog
        ServerElement se = new ServerElement();
        se.str_ServerAliasName = str_NewAliasName;
        se.str_RemoteLocationName = (String)cb_RemoteLocation.getSelectedItem();
        se.str_Description = tf_Description.getText();

        // Fields are not cleared after a successful Apply, so pressing Apply again with the same
        // alias hits this duplicate check.
        if (serverTab.ht_ServerElements.containsKey(str_NewAliasName) == true) {

                JOptionPane.showMessageDialog(null, mri_msg_name_not_unique, mri_Add_Server_Alias_Name, JOptionPane.ERROR_MESSAGE);
        } else {

            if (b_DefaultServer == true) {

                serverTab.vt_ServerElements.insertElementAt(se, 0);
            } else {

                serverTab.vt_ServerElements.addElement(se);
            }
            serverTab.ht_ServerElements.put(str_NewAliasName,se);
            serverTab.UpdateTable();
        }

    } else if (e.getActionCommand().equals("Clear")) {

        // Emptying the alias field fires removeUpdate, which disables OK and Apply; the combo box
        // and checkbox keep their state.
        tf_AliasName.setText("");
        tf_Description.setText("");

    } else if (e.getActionCommand().equals("Cancel")) {

        // Closes without touching serverTab's collections; additions already made with Apply stay.
        dispose();
    }
  }

  /**
   * Same enabling rule as insertUpdate and removeUpdate; the Apply guard is needed because that
   * button is null in change mode.
   */
  public void changedUpdate(javax.swing.event.DocumentEvent e) {

    if (tf_AliasName.getText().length() > 0 ) {

        pb_ServerDialogOK.setEnabled(true);
        if (b_AddElement == true) {

          pb_ServerDialogApply.setEnabled(true);
        }
    } else {

        pb_ServerDialogOK.setEnabled(false);
        if (b_AddElement == true) {

          pb_ServerDialogApply.setEnabled(false);
        }
    }
  }

/**
* Gives notification that there was an insert into the document.  The
* range given by the DocumentEvent gives the location of the inserted
* data.
*
* @param e the document event
*/
  public void insertUpdate(javax.swing.event.DocumentEvent e) {

    // OK and Apply are enabled exactly while the alias field is non-empty, so an alias made only
    // of blanks also enables them.
    if (tf_AliasName.getText().length() > 0 ) {

        pb_ServerDialogOK.setEnabled(true);
        if (b_AddElement == true) {

          pb_ServerDialogApply.setEnabled(true);
        }
    } else {

        pb_ServerDialogOK.setEnabled(false);
        if (b_AddElement == true) {

          pb_ServerDialogApply.setEnabled(false);
        }
    }
  }
/**
* Gives notification that a portion of the document has been
* removed.  The range is given in terms of what the view last
* saw (that is, before updating sticky positions).
*
* @param e the document event
*/
  public void removeUpdate(javax.swing.event.DocumentEvent e) {

    if (tf_AliasName.getText().length() > 0 ) {

        pb_ServerDialogOK.setEnabled(true);
        if (b_AddElement == true) {

          pb_ServerDialogApply.setEnabled(true);
        }
    } else {

        // Deleting the last character ends up here and disables the buttons again.
        pb_ServerDialogOK.setEnabled(false);
        if (b_AddElement == true) {

          pb_ServerDialogApply.setEnabled(false);
        }
    }
  }
}
