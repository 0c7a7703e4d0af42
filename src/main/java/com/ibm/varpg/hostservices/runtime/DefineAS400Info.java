/*
 * Builds a top-level window for editing server, file, program, data area and lock level
 * definitions, all kept in one RemoteServerTable loaded from the given file name. Every tab gets
 * the same table, so edits on any tab land in shared state. OK saves the lock level tab into that
 * table first and then writes the table, while Cancel or closing the window exit the JVM without
 * saving. Labels come from a resource bundle, with built-in English text when a key is missing.
 */
package com.ibm.varpg.hostservices.runtime;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class DefineAS400Info extends JFrame implements ActionListener
{
   /**
    * Kind codes passed to ObjTab to pick which object type each of the three object tabs edits.
    */
   static final int FILE = 0;
   static final int PROGRAM = 1;
   static final int DATAAREA = 2;

   LockLevelTab lockLevelTab;
   RemoteServerTable rst;

   public DefineAS400Info(String our_filename)
   {
      String strServers;
      String strFiles;
      String strPrograms;
      String strDataAreas;
      String strLockLevel;
      String strDefineAS400Info;
      String strOK;
      String strCancel;

      // getBundle sits outside the try, so a missing bundle throws from the constructor; only a
      // missing key falls back to the defaults below.
      ResourceBundle res = ResourceBundle.getBundle("com.ibm.varpg.hostservices.runtime.AS400Info");
      try
      {
         strServers = res.getString("Servers");
         strFiles   = res.getString("Files");
         strPrograms = res.getString("Programs");
         strDataAreas = res.getString("Data_areas");
         strLockLevel  = res.getString("Lock_level");

         // frame title
         strDefineAS400Info = res.getString("Define_AS400_Information");

         //button labels
         strOK = res.getString("OK_PAD");
         strCancel = res.getString("Cancel");
      }
      catch (MissingResourceException e)
      {
         System.out.println("MissingResourceExecption - DefineAS400Info.java");
         strServers = "Servers";
         strFiles   = "Files";
         strPrograms = "Programs";
         strDataAreas = "Data areas";
         strLockLevel  = "Lock level";
         strDefineAS400Info = "Define AS400 Information";
         strOK = "OK";
         strCancel = "Cancel";
      }

      //set Our title
      setTitle(strDefineAS400Info);


      rst = new RemoteServerTable(our_filename, null);

      // Kept in a field because actionPerformed must call its save before the table is written.
      lockLevelTab = new LockLevelTab(rst);

      //create a tabbed pane and put all of the panels in it
      JTabbedPane jtb = new JTabbedPane();
      jtb.addTab(strServers, null, new ServerTab(rst, this));
      jtb.addTab(strFiles, null, new ObjTab(rst, this, FILE));
      jtb.addTab(strPrograms, null, new ObjTab(rst, this, PROGRAM));
      jtb.addTab(strDataAreas, null, new ObjTab(rst, this, DATAAREA));
      jtb.addTab(strLockLevel, null, lockLevelTab);
      jtb.setSelectedIndex(0);

      getContentPane().setLayout(new BorderLayout(10, 10));
      getContentPane().add(jtb, BorderLayout.CENTER);

      GridLayout tmpLayout = new GridLayout(1, 3, 2, 2);
      JPanel tmpPanel = new JPanel();
      tmpPanel.setLayout(tmpLayout);

      JButton button = new JButton(strOK);
      button.setActionCommand("OK");
      JButton button2 = new JButton(strCancel);
      button2.setActionCommand("Cancel");

      button.addActionListener(this);
      button2.addActionListener(this);

      tmpPanel.add(button);
      tmpPanel.add(button2);
      getContentPane().add(BorderLayout.SOUTH, tmpPanel);

      addWindowListener(new WindowAdapter()
         {
            public void windowClosing(WindowEvent event)
            {
               System.exit(0);
            }
         });

      setSize(550, 300);
      show();
   }

   public void actionPerformed(ActionEvent event)
   {
      if (event.getActionCommand().equals("Cancel"))
         System.exit(0);
      else if (event.getActionCommand().equals("OK"))
      {
         // Order matters: this copies the combo and text field values into the table's commitment
         // control element, so it must run before rst.save writes the table.
         lockLevelTab.save();
         rst.save();
         System.exit(0);
      }
   }

   /**
    * Fixed margins around the content, 40 at the top and 20 on each other side.
    */
   public Insets getInsets()
   {
      return new Insets(40, 20, 20, 20);
   }
}
