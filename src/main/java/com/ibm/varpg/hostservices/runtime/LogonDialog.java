/*
 * Modal dialog that adds a new logon entry or edits an existing one in a shared LogonTable, whose
 * hash table is keyed by upper-cased remote location. The constructor reads localized text from a
 * resource bundle, lays out the input grid, fills the editable location combo from ServerList and,
 * in edit mode, prefills the fields from the passed element. Typing in the user-name field enables
 * or disables OK and Apply through the document listener callbacks. actionPerformed first copies
 * every field into instance fields, then validates them (namesAreValid reads those copies, so it
 * must run after the copy) and finally stores a new LogonElement in the table. Apply, present only
 * in add mode, stores the entry and refreshes the table without closing the dialog.
 */
package com.ibm.varpg.hostservices.runtime;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class LogonDialog extends JDialog implements ActionListener, DocumentListener
{
//  instance data

private LogonElement            logonElementSelected;

    JTextField                  tf_UserName;
private JPasswordField          pf_Password;
private JPasswordField          pf_PasswordVerify;
private JTextField              tf_Description;

private LogonTable              logonTable;
/**
 * True when the constructor got a null element; it decides the title, whether Apply exists and how
 * OK treats an existing key.
 */
private boolean                 b_AddElement;

private JButton                 pb_OK;
/**
 * Created only in add mode and null otherwise, so every use is guarded by b_AddElement.
 */
private JButton                 pb_Apply;

private JCheckBox               ckb_PasswordRequired;

private JComboBox               cb_RemoteLocation;

/**
 * Table key of the entry being edited; OK removes it before putting the new element.
 */
private String                  s_OldRemoteLocation;

/**
 * This field and the input copies below are set at the start of each actionPerformed call and read
 * by namesAreValid.
 */
private boolean                 b_PasswordRequiredInput;

private String                  s_PasswordInput;

private String                  s_PasswordVerifyInput;

private String                  s_UserNameInput;

private String                  s_RemoteLocationInput;

/**
 * Used as the hash key, so "sys1" and "SYS1" name the same entry.
 */
private String                  s_RemoteLocationInputUpperCase;

private String                  s_DescriptionInput;

String mri_msg_pw_not_the_same;
String mri_msg_pw_not_specified;
String mri_msg_specify_location;
String mri_msg_loc_already_specified;
String mri_msg_pw_too_long;
String mri_msg_name_too_long;
String mri_msg_loc_too_long;
String mri_Add_AS400_User;

public LogonDialog(JFrame frame, LogonTable s_logonTable, LogonElement s_logonElementSelected)
{
    // Passing true makes the dialog modal, so the owner frame takes no input while it is shown.
    super(frame, true);

    logonElementSelected = s_logonElementSelected;

    logonTable  = s_logonTable;

    // If any key below is missing, getString throws and the catch replaces the label and button
    // texts with built-in English strings.
    ResourceBundle rb = ResourceBundle.getBundle (  "com.ibm.varpg.hostservices.runtime.AS400Info");

    String mri_Change_AS400_User;
    String mri_User_name_SC;
    String mri_Password_Required;
    String mri_Password_SC;
    String mri_Remote_location_SC;
    String mri_Description_SC;
    String mri_OK_PAD;
    String mri_Cancel;
    String mri_Clear;
    String mri_Apply;

    try
    {
        mri_Add_AS400_User               = rb.getString("Add_AS400_User");
        mri_Change_AS400_User            = rb.getString("Change_AS400_User");
        mri_User_name_SC                 = rb.getString("User_name_SC");
        mri_Password_Required            = rb.getString("Password_required");
        mri_Password_SC                  = rb.getString("Password_SC");
        mri_Remote_location_SC           = rb.getString("Remote_location_SC");
        mri_Description_SC               = rb.getString("Description_SC");
        mri_OK_PAD                       = rb.getString("OK_PAD");
        mri_Cancel                       = rb.getString("Cancel");
        mri_Clear                        = rb.getString("Clear");
        mri_Apply                        = rb.getString("Apply");
        mri_msg_pw_not_specified         = rb.getString("msg_pw_not_specified");
        mri_msg_pw_not_the_same          = rb.getString("msg_pw_not_the_same");
        mri_msg_specify_location         = rb.getString("msg_specify_location");
        mri_msg_loc_already_specified    = rb.getString("msg_loc_already_specified");
        mri_msg_pw_too_long              = rb.getString("msg_pw_too_long");
        mri_msg_name_too_long            = rb.getString("msg_name_too_long");
        mri_msg_loc_too_long             = rb.getString("msg_loc_too_long");
    } // end try
    catch (MissingResourceException mre)
    {
        mri_Add_AS400_User              = "Add AS400 User"              ;
        mri_Change_AS400_User           = "Change AS400_User"           ;
        mri_User_name_SC                = "User name"                   ;
        mri_Password_Required           = "Password required"           ;
        mri_Password_SC                 = "Password"                    ;
        mri_Remote_location_SC          = "Remote location"             ;
        mri_Description_SC              = "Description"                 ;
        mri_OK_PAD                      = "OK"                          ;
        mri_Cancel                      = "Cancel"                      ;
        mri_Clear                       = "Clear"                       ;
        mri_Apply                       = "Apply"                       ;
        System.out.println ("MissingResourceException - LogonDialog.java")  ;
    } // end catch

    // A null element selects add mode; otherwise the dialog edits that element.
    if (s_logonElementSelected == null)
    {
        b_AddElement = true;
        setTitle(mri_Add_AS400_User);
    } // end if
    else
    {
        b_AddElement = false;
        setTitle(mri_Change_AS400_User);
    } // end else

    // Build the input panel.

    JPanel inputPanel = new JPanel();

    inputPanel.setLayout(new GridBagLayout());
    GridBagConstraints con = new GridBagConstraints();
    // One constraints object is reused for every component; GridBagLayout copies it on each add,
    // so only gridx and gridy change between components.
    con.insets  = new Insets(6, 6, 6, 6);
    con.anchor  = GridBagConstraints.WEST;
    con.gridwidth   = 1;
    con.gridheight  = 1;
    con.weighty     = 0.0;
    con.weightx     = 0.0;

    JLabel l_UserName               = new JLabel(mri_User_name_SC);
    JLabel l_PasswordRequired       = new JLabel(mri_Password_Required);
    JLabel l_Password               = new JLabel(mri_Password_SC);
    JLabel l_RemoteLocation         = new JLabel(mri_Remote_location_SC);
    JLabel l_Description            = new JLabel(mri_Description_SC);

    ckb_PasswordRequired            = new JCheckBox(mri_Password_Required, true);
    tf_UserName                     = new JTextField(10);
    pf_Password                     = new JPasswordField(11);
    pf_PasswordVerify               = new JPasswordField(11);
    cb_RemoteLocation               = new JComboBox();
    // Editable, so the user can type a location that is not in the server list; getSelectedItem
    // then returns the typed text.
    cb_RemoteLocation.setEditable(true);
    cb_RemoteLocation.setMinimumSize(new Dimension(270, 20));

    // Servers are added in list order, and in add mode the first one becomes the default
    // selection.
    ServerList sl_ServerList = new ServerList();
    Vector v_ServerList = sl_ServerList.getServerList();
    for (Enumeration e_ServerList = v_ServerList.elements(); e_ServerList.hasMoreElements();)
    {
        String str_ServerName = (String) e_ServerList.nextElement();
        cb_RemoteLocation.addItem(str_ServerName);
    } // end for

    tf_Description                  = new JTextField(30);

    // Labels go in column 0 and input fields in column 1, one pair per row.
    con.gridx   = 0;
    con.gridy   = 0;
    inputPanel.add(l_UserName, con);
    con.gridx   = 1;
    con.gridy   = 0;
    inputPanel.add(tf_UserName, con);
    con.gridx   = 0;
    con.gridy   = 1;
    inputPanel.add(ckb_PasswordRequired, con);
    con.gridx   = 0;
    con.gridy   = 2;
    inputPanel.add(new JLabel(mri_Password_SC), con);
    con.gridx   = 1;
    con.gridy   = 2;
    inputPanel.add(pf_Password, con);
    con.gridx   = 0;
    con.gridy   = 3;
    inputPanel.add(l_Password, con);
    con.gridx   = 1;
    con.gridy   = 3;
    inputPanel.add(pf_PasswordVerify, con);
    con.gridx   = 0;
    con.gridy   = 4;
    inputPanel.add(l_RemoteLocation, con);
    con.gridx   = 1;
    con.gridy   = 4;
    inputPanel.add(cb_RemoteLocation, con);
    con.gridx   = 0;
    con.gridy   = 5;
    inputPanel.add(l_Description, con);
    con.gridx   = 1;
    con.gridy   = 5;
    inputPanel.add(tf_Description, con);

    // Set the values passed into the dialog (if not adding an element).
    if (b_AddElement == false)
    {
        // The stored password goes into both password fields, so the match check passes if the
        // user leaves it unchanged.
        tf_UserName.setText(s_logonElementSelected.str_UserName);
        pf_Password.setText(s_logonElementSelected.str_Password);
        pf_PasswordVerify.setText(s_logonElementSelected.str_Password);

        // The checkbox is ticked only when the stored password is non-empty.
        if (s_logonElementSelected.str_Password.length() > 0)
        {
            ckb_PasswordRequired.setSelected(true);
        } // end if
        else
        {
            ckb_PasswordRequired.setSelected(false);
        } // end else

        s_OldRemoteLocation = s_logonElementSelected.str_RemoteLocation;
        // With an editable combo the stored location is shown even when it is not among the listed
        // servers.
        cb_RemoteLocation.setSelectedItem(s_OldRemoteLocation);
        tf_Description.setText(s_logonElementSelected.str_Description);
    } // end if
    else
    {
        // In add mode the first server is preselected, or an empty location when the list is
        // empty.
        if (v_ServerList.size() > 0)
        {
            cb_RemoteLocation.setSelectedItem(v_ServerList.elementAt(0));
        } // end if
        else
        {
            cb_RemoteLocation.setSelectedItem("");
        } // end else
    } // end else

    // The listener is added after the prefill, so prefilling fires no events and OK keeps its
    // default enabled state in edit mode.
    tf_UserName.getDocument().addDocumentListener(this);

    JPanel buttonPanel = new JPanel();

    pb_OK = new JButton(mri_OK_PAD);
    // Buttons are told apart in actionPerformed by these command strings, not by their localized
    // labels.
    pb_OK.setActionCommand("OK");
    JButton pb_Clear = new JButton(mri_Clear);
    pb_Clear.setActionCommand("Clear");
    JButton pb_Cancel = new JButton(mri_Cancel);
    pb_Cancel.setActionCommand("Cancel");
    pb_OK.addActionListener(this);
    pb_Clear.addActionListener(this);
    pb_Cancel.addActionListener(this);

    buttonPanel.add(pb_OK);

    // In add mode OK and Apply start disabled because the user name is still empty; the document
    // callbacks enable them.
    if (b_AddElement == true)
    {
        pb_OK.setEnabled(false);
        pb_Apply = new JButton(mri_Apply);
        pb_Apply.setActionCommand("Apply");
        pb_Apply.addActionListener(this);
        pb_Apply.setEnabled(false);
        buttonPanel.add(pb_Apply);
    } // end if

    buttonPanel.add(pb_Clear);
    buttonPanel.add(pb_Cancel);

    getContentPane().setLayout(new BorderLayout());
    // BorderLayout places the inputs above the row of buttons.
    getContentPane().add("North", inputPanel);
    getContentPane().add("South", buttonPanel);

    tf_UserName.requestFocus();

} // end constructor


/**
 * Dispatches on the action command: OK, Apply and Change are validated first, then OK stores and
 * closes, Apply stores and stays open, Clear empties the text fields and Cancel closes.
 */
public void actionPerformed(ActionEvent s_ActionEvent)
{
    // Every field is copied before any branch runs, because the checks and namesAreValid read
    // these copies rather than the widgets.
    b_PasswordRequiredInput         = ckb_PasswordRequired.isSelected();
    s_PasswordInput                 = new String(pf_Password.getPassword());
    s_PasswordVerifyInput           = new String(pf_PasswordVerify.getPassword());
    s_UserNameInput                 = tf_UserName.getText();
    s_RemoteLocationInput           = (String) cb_RemoteLocation.getSelectedItem();
    s_RemoteLocationInputUpperCase  = s_RemoteLocationInput.toUpperCase();
    s_DescriptionInput              = tf_Description.getText();

    if (s_ActionEvent.getActionCommand().equals("OK") ||
        s_ActionEvent.getActionCommand().equals("Apply") ||
        s_ActionEvent.getActionCommand().equals("Change"))
    {
        // The password must be present and match its verification only when the checkbox is
        // ticked.
        if (b_PasswordRequiredInput == true)
        {
            if (s_PasswordInput.length() == 0)
            {
                JOptionPane.showMessageDialog(null, mri_msg_pw_not_specified, mri_Add_AS400_User, JOptionPane.ERROR_MESSAGE);
                return;
            } // end if

            if (s_PasswordInput.equals(s_PasswordVerifyInput) == false)
            {
                JOptionPane.showMessageDialog(null, mri_msg_pw_not_the_same, mri_Add_AS400_User, JOptionPane.ERROR_MESSAGE);
                return;
            } // end if
        } // end if

        // An empty location is rejected before the length checks.
        if (s_RemoteLocationInput.length() == 0)
        {
            JOptionPane.showMessageDialog(null, mri_msg_specify_location, mri_Add_AS400_User, JOptionPane.ERROR_MESSAGE);
            return;
        } // end if

        // namesAreValid shows its own error message, so the handler only returns here.
        if (namesAreValid() == false)
        {
            return;
        } // end if

    } // end if

    if (s_ActionEvent.getActionCommand().equals("OK"))
    {
        LogonElement element;
        element = new LogonElement();

        element.str_UserName = s_UserNameInput.toUpperCase();

        if (b_PasswordRequiredInput == true)
        {
            // The password is stored upper-cased, like the user name and location.
            element.str_Password = s_PasswordInput.toUpperCase();
        } // end if
        else
        {
            element.str_Password = "";
        } // end else

        element.str_RemoteLocation  = s_RemoteLocationInputUpperCase;
        element.str_Description     = tf_Description.getText();

        // Adding an existing key shows an error and leaves the dialog open so the user can change
        // the location.
        if (b_AddElement == true)
        {
            if (logonTable.ht_LogonElements.containsKey(s_RemoteLocationInputUpperCase))
            {
                JOptionPane.showMessageDialog(null, mri_msg_loc_already_specified, mri_Add_AS400_User, JOptionPane.ERROR_MESSAGE);
            } // end if
            else
            {
                logonTable.ht_LogonElements.put(s_RemoteLocationInputUpperCase, element);
                LogonDialog.this.dispose();
            } // end else
        } // end if
        else
        {
            // Same location as before, for example editing SYS1 and keeping SYS1: the old entry is
            // replaced under the same key.
            if (s_RemoteLocationInputUpperCase.equals(s_OldRemoteLocation))
            {
                logonTable.ht_LogonElements.remove(s_OldRemoteLocation);
                logonTable.ht_LogonElements.put(s_RemoteLocationInputUpperCase, element);
                LogonDialog.this.dispose();
            } // end if
            else
            {
                // Location changed, for example SYS1 to sys2: the entry moves to key SYS2 unless
                // SYS2 already exists, in which case an error is shown and nothing changes.
                if (logonTable.ht_LogonElements.containsKey(s_RemoteLocationInputUpperCase))
                {
                    JOptionPane.showMessageDialog(null, mri_msg_loc_already_specified, mri_Add_AS400_User, JOptionPane.ERROR_MESSAGE);
                } // end if
                else
                {
                    logonTable.ht_LogonElements.remove(s_OldRemoteLocation);
                    logonTable.ht_LogonElements.put(s_RemoteLocationInputUpperCase, element);
                    LogonDialog.this.dispose();
                } // end else
            } // end else
        } // end else
    } // end if
    else if (s_ActionEvent.getActionCommand().equals("Apply"))
    {
        // Apply always checks for a duplicate key, since it appears only in add mode; after a
        // successful add the fields stay filled, so pressing Apply again with the same location
        // reports a duplicate.
        LogonElement element;
        element = new LogonElement();

        element.str_UserName = s_UserNameInput.toUpperCase();

        if (b_PasswordRequiredInput == true)
        {
            element.str_Password = s_PasswordInput.toUpperCase();
        } // end if
        else
        {
            element.str_Password = "";
        } // end else

        element.str_RemoteLocation  = s_RemoteLocationInputUpperCase;
        element.str_Description     = s_DescriptionInput;

        if (logonTable.ht_LogonElements.containsKey(s_RemoteLocationInputUpperCase))
        {
            JOptionPane.showMessageDialog(null, mri_msg_loc_already_specified, mri_Add_AS400_User, JOptionPane.ERROR_MESSAGE);
        } // end if
        else
        {
            logonTable.ht_LogonElements.put(s_RemoteLocationInputUpperCase, element);
            // The table is refreshed here because the dialog stays open.
            logonTable.updateTable();
        } // end else
    } // end if
    else if (s_ActionEvent.getActionCommand().equals("Clear"))
    {
        // Clear leaves the checkbox and the location selection as they are.
        tf_UserName.setText("");
        tf_Description.setText("");
        pf_Password.setText("");
        pf_PasswordVerify.setText("");
    } // end if
    else if (s_ActionEvent.getActionCommand().equals("Cancel"))
    {
        // Closes without changing the table.
        LogonDialog.this.dispose();
    } // end if
} // end method


/**
 * Attribute changes get the same rule as inserts and removals: OK, and Apply in add mode, are
 * enabled exactly when the user name is non-empty.
 */
public void changedUpdate(DocumentEvent documentEvent)
{
    // Set button enablement.
    String str_UserName     = tf_UserName.getText();
    String str_Password     = new String(pf_Password.getPassword());

    if (str_UserName.length() > 0)
    {
        pb_OK.setEnabled(true);

        if (b_AddElement == true)
        {
            pb_Apply.setEnabled(true);
        } // end if

    } // end if
    else
    {
        pb_OK.setEnabled(false);

        if (b_AddElement == true)
        {
            pb_Apply.setEnabled(false);
        } // end if

    } // end else
} // end method


/**
 * Fired as text is typed or pasted; the first character typed into an empty name enables OK, and
 * Apply in add mode.
 */
public void insertUpdate(DocumentEvent documentEvent)
{
    // Set button enablement.
    if (tf_UserName.getText().length() > 0)
    {
        pb_OK.setEnabled(true);

        if (b_AddElement == true)
        {
            pb_Apply.setEnabled(true);
        } // end if

    } // end if
    else
    {
        pb_OK.setEnabled(false);

        if (b_AddElement == true)
        {
            pb_Apply.setEnabled(false);
        } // end if

    } // end else
} // end method


/**
 * Checks the copied inputs against length limits and shows the message for the first one that
 * fails: password over 10 characters (checked even when the checkbox is clear), user name over 10,
 * or location over 256; for example an 11-character user name returns false.
 */
private final boolean namesAreValid()
{
    if (s_PasswordInput.length() > 10)
    {
        JOptionPane.showMessageDialog(null, mri_msg_pw_too_long, mri_Add_AS400_User, JOptionPane.ERROR_MESSAGE);
        return false;
    } // end if

    if (s_UserNameInput.length() > 10)
    {
        JOptionPane.showMessageDialog(null, mri_msg_name_too_long, mri_Add_AS400_User, JOptionPane.ERROR_MESSAGE);
        return false;
    } // end if

    if (s_RemoteLocationInput.length() > 256)
    {
        JOptionPane.showMessageDialog(null, mri_msg_loc_too_long, mri_Add_AS400_User, JOptionPane.ERROR_MESSAGE);
        return false;
    } // end if

    return true;
} // end method

/**
 * Fired as text is deleted; removing the last character of the name disables OK, and Apply in add
 * mode.
 */
public void removeUpdate(DocumentEvent documentEvent)
{
    // Set button enablement.
    if (tf_UserName.getText().length() > 0)
    {
        pb_OK.setEnabled(true);

        if (b_AddElement == true)
        {
            pb_Apply.setEnabled(true);
        } // end if

    } // end if
    else
    {
        pb_OK.setEnabled(false);

        if (b_AddElement == true)
        {
            pb_Apply.setEnabled(false);
        } // end if

    } // end else
} // end method

} // end class
