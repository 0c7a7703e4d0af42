/*
 * Shows a window for editing the TCP/IP server list through a ServerListTable over a ServerList,
 * with OK, Reset and Cancel buttons. OK writes the list through the static ServerList.save and
 * exits, and Reset resets the table in place. Cancel and closing the window exit the JVM without
 * saving. Labels come from the AS400Info bundle, with English fallbacks when a key is missing.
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

public class DefineServer extends JFrame implements ActionListener
{
   /**
    * Both are static, so constructing a second DefineServer replaces the table and list that every
    * instance's button handler uses.
    */
   private static ServerListTable serverListTable;
   private static ServerList serverList;

   public DefineServer()
   {
      String  strDTSListTitle,
              strOK,
              strCancel,
              strReset;

      // A missing bundle throws here, outside the try; only a missing key uses the English
      // defaults.
      ResourceBundle res = ResourceBundle.getBundle("com.ibm.varpg.hostservices.runtime.AS400Info");
      try
      {
         //frame title
         strDTSListTitle = res.getString("Define_TCPIP_Server_List");

         //button labels
         strOK = res.getString("OK_PAD");
         strCancel = res.getString("Cancel");
         strReset = res.getString("Reset");
      }
      catch (MissingResourceException e)
      {
         System.out.println("MissingResourceExecption - DefineServer.java");
         strDTSListTitle = "Define TCP/IP Server List";
         strOK = "OK";
         strCancel = "Cancel";
         strReset = "Reset";
      }

      //set Our title
      setTitle(strDTSListTitle);


      serverList = new ServerList();
      serverListTable = new ServerListTable(serverList, this);

      getContentPane().setLayout(new BorderLayout(10, 10));
      getContentPane().add(serverListTable, BorderLayout.CENTER);

      GridLayout tmpLayout = new GridLayout(1, 3, 2, 2);
      JPanel tmpPanel = new JPanel();
      tmpPanel.setLayout(tmpLayout);

      JButton button = new JButton(strOK);
      button.setActionCommand("OK");
      // Mnemonics give Alt+O and Alt+R shortcuts for OK and Reset; Cancel has none.
      button.setMnemonic('O');
      JButton button2 = new JButton(strReset);
      button2.setActionCommand("Reset");
      button2.setMnemonic('R');
      JButton button3= new JButton(strCancel);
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
         // Saved through the class, not through the serverList field, then the JVM exits.
         ServerList.save();
         System.exit(0);
      }
      else if (event.getActionCommand().equals("Reset"))
      {
         serverListTable.resetTable();
      }
   }

   public Insets getInsets()
   {
      return new Insets(40, 20, 20, 20);
   }
}
