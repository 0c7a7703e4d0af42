/*
 * Builds a panel for choosing the commitment control server alias, lock level and description,
 * with starting values read from the RemoteServerTable passed in. The server combo lists a blank
 * entry and then each server alias from the table. The lock level combo offers <NONE>, *ALL, *CHG
 * and *CS. save writes the choices back into the table's commitmentControl_Element fields in
 * memory only, so the table must still be saved afterwards for them to persist.
 */
package com.ibm.varpg.hostservices.runtime;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LockLevelTab extends JPanel
{
   /**
    * Read back in save, so the items selected here become the stored values.
    */
   JComboBox cb_LockLevelLockLevel,
             cb_LockLevelServerAlias;

   //the table whose commitment control element is read and written here
   RemoteServerTable rst;

   //labels
   private JLabel    lb_LockLevelServerAlias,
                     lb_LockLevelLockLevel,
                     lb_LockLevelDescription;

   //textField for the lock level description
   private JTextField tf_LockLevelDescription;


   public LockLevelTab(RemoteServerTable rst)
   {
      this.rst = rst;
      String  strServerAlias,
              strLocknLevel,
              strDescription;

      ResourceBundle res = ResourceBundle.getBundle("com.ibm.varpg.hostservices.runtime.AS400Info");
      try
      {
         strServerAlias = res.getString("Server_alias_SC");
         strLocknLevel = res.getString("Lock_level_SC");
         strDescription = res.getString("Description_SC");
      }
      catch (MissingResourceException e)
      {
         System.out.println("MissingResourceExecption -  LockLevelTab.java");
         strServerAlias = "Server alias:";
         strLocknLevel = "Lock level:";
         strDescription = "Description:";
      }

      //Create the textfields and labels for the LockLevel dialog
      tf_LockLevelDescription   = new JTextField(50);
      lb_LockLevelServerAlias   = new JLabel(strServerAlias);
      lb_LockLevelLockLevel     = new JLabel(strLocknLevel);
      lb_LockLevelDescription   = new JLabel(strDescription);


      //create the gridbag panel
      JPanel msc = new JPanel();

      msc.setLayout(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.insets = new Insets(6, 6, 6, 6);

      cb_LockLevelLockLevel = new JComboBox();
      cb_LockLevelServerAlias = new JComboBox();

      //the description field is created again here with a smaller width
      tf_LockLevelDescription   = new JTextField(30);

      Vector vectorServerElements = rst.getVectorServerElements();

      //a blank entry followed by the alias of each known server
      cb_LockLevelServerAlias.addItem("         ");
      // Aliases are added in the table's vector order; the blank item above becomes an empty alias
      // once save trims it.
      Enumeration elements = vectorServerElements.elements();
      while(elements.hasMoreElements())
      {
         ServerElement serverElement = (ServerElement)elements.nextElement();
         cb_LockLevelServerAlias.addItem(serverElement.str_ServerAliasName);
      }

      //current commitment control settings
      CommitmentControlElement commitmentControlElement = rst.getCommitmentControlElement();

      // These four strings are the only lock levels offered, and save recognizes <NONE> by this
      // exact text.
      cb_LockLevelLockLevel.addItem("<NONE>");
      cb_LockLevelLockLevel.addItem("*ALL");
      cb_LockLevelLockLevel.addItem("*CHG");
      cb_LockLevelLockLevel.addItem("*CS");

      // With a null element the description stays empty and the blank server item, added first,
      // stays selected.
      if(commitmentControlElement == null)
      {
         //no commitment control defined
         cb_LockLevelLockLevel.setSelectedItem("<NONE>");
      }
      else
      {
         String as400 = commitmentControlElement.str_ServerAliasName;
         String str_LockLevel = commitmentControlElement.str_LockLevel;
         tf_LockLevelDescription.setText(commitmentControlElement.str_Description);

         // Only the element itself was null-checked, so its lock level must be non-null here. A
         // stored level that is not one of the four items leaves <NONE> selected, because a
         // non-editable combo ignores unknown items.
         if(str_LockLevel.length() > 0)
         {
            cb_LockLevelLockLevel.setSelectedItem(str_LockLevel);
         }
         else
         {
            cb_LockLevelLockLevel.setSelectedItem("<NONE>");
         }

         // An alias not found in the server list likewise leaves the blank item selected.
         cb_LockLevelServerAlias.setSelectedItem(commitmentControlElement.str_ServerAliasName);
      }

      ///////////////////////////////////////////////////////////////////////////////
      //
      // Layout for LockLevels dialog
      //
      ///////////////////////////////////////////////////////////////////////////////
      //set up the grid
      constraints.gridx = 0;
      // Three rows, each with a label in column 0 and its control in column 1, anchored west with
      // no weights so the grid keeps its preferred size.
      constraints.gridy = 0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.weighty = 0.0;
      constraints.weightx = 0.0;
      constraints.anchor = GridBagConstraints.WEST;

      msc.add(lb_LockLevelServerAlias, constraints);
      constraints.gridx = 1;
      constraints.gridy = 0;
      msc.add(cb_LockLevelServerAlias, constraints);

      constraints.gridx = 0;
      constraints.gridy = 1;
      msc.add(lb_LockLevelLockLevel, constraints);
      constraints.gridx = 1;
      msc.add(cb_LockLevelLockLevel, constraints);

      constraints.gridx = 0;
      constraints.gridy = 2;
      msc.add(lb_LockLevelDescription, constraints);
      constraints.gridx = 1;
      msc.add(tf_LockLevelDescription, constraints);

      // add the panel to the super BorderLayout main panel
      setLayout(new BorderLayout());
      // Centred in a BorderLayout so the grid fills the tab's middle.
      add("Center", msc);
   }

   /**
    * Copies the current choices into rst.commitmentControl_Element, which must be non-null.
    * Picking <NONE> or the blank server stores an empty server alias, but the lock level is still
    * stored as selected. For example, *CHG with a blank server saves alias "" and level "*CHG",
    * which CommitmentControlElement.isValid then rejects. The description is always copied.
    */
   public void save()
   {
      String  str_LockLevel = (String)cb_LockLevelLockLevel.getSelectedItem(),
              str_ServerAlias = ((String)cb_LockLevelServerAlias.getSelectedItem()).trim();

      // trim turns the blank item into an empty string, which is what the length check catches.
      if(str_LockLevel.equals("<NONE>") || (str_ServerAlias.length() == 0))
      {
         rst.commitmentControl_Element.str_ServerAliasName = "";
      }
      else
      {
         rst.commitmentControl_Element.str_ServerAliasName = str_ServerAlias;
      }

      rst.commitmentControl_Element.str_LockLevel = str_LockLevel;
      rst.commitmentControl_Element.str_Description = tf_LockLevelDescription.getText();
   }
}
