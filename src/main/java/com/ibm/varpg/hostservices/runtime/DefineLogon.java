/*
 * Shows a window with a LogonTable backed by a LogonFile, plus OK, Reset and Cancel buttons. OK
 * calls the static LogonFile.save and exits, and Reset resets the table without closing. Cancel
 * and closing the window exit the JVM with nothing saved. Labels come from the AS400Info resource
 * bundle, falling back to English when a key is missing.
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

public class DefineLogon extends JFrame implements ActionListener
{
   private LogonTable   logonTable;
   private LogonFile    logonFile;

   public DefineLogon()
   {
      String strDefineServerLogon;
      String strOK;
      String strCancel;
      String strReset;

      ResourceBundle res = ResourceBundle.getBundle("com.ibm.varpg.hostservices.runtime.AS400Info");
      try
      {
         //frame title
         strDefineServerLogon = res.getString("Define_Server_Logon");

         //button labels
         strOK = res.getString("OK_PAD");
         strCancel = res.getString("Cancel");
         strReset = res.getString("Reset");
      }
      catch (MissingResourceException e)
      {
         strDefineServerLogon = "Define Server Logon";
         strOK = "OK";
         strCancel = "Cancel";
         strReset = "Reset";

         System.out.println("MissingResourceExecption - DefineLogon");
      }

      // set Our title
      setTitle(strDefineServerLogon);

      // The table is given the LogonFile it edits, so the file is created first.
      logonFile = new LogonFile();
      logonTable = new LogonTable(logonFile, this);

      getContentPane().setLayout(new BorderLayout(10, 10));
      getContentPane().add(logonTable, BorderLayout.CENTER);

      GridLayout tmpLayout = new GridLayout(1, 3, 2, 2);
      JPanel tmpPanel = new JPanel();
      tmpPanel.setLayout(tmpLayout);

      JButton button = new JButton(strOK);
      button.setActionCommand("OK");

      JButton button2 = new JButton(strReset);
      button2.setActionCommand("Reset");

      JButton button3 = new JButton(strCancel);
      button3.setActionCommand("Cancel");

      button.addActionListener(this);
      button2.addActionListener(this);
      button3.addActionListener(this);

      tmpPanel.add(button);
      tmpPanel.add(button2);
      tmpPanel.add(button3);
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
      {
         System.exit(0);
      }
      else if (event.getActionCommand().equals("OK"))
      {
         // save is called on the class rather than on logonFile, so it works from LogonFile's
         // static state, not from this instance.
         LogonFile.save();
         System.exit(0);
      }
      else if (event.getActionCommand().equals("Reset"))
      {
         // Reset changes only the table; nothing is written and the window stays open.
         logonTable.resetLogonTable();
      }
   }

   /**
    * Same fixed margins as the other define windows: 40 at the top and 20 elsewhere.
    */
   public Insets getInsets()
   {
      return new Insets(40, 20, 20, 20);
   }
}
