/*
 * Closes the dialog holding a pressed button by walking the button's parent chain up to the first
 * JDialog and disposing it.
 */
package com.ibm.varpg.guiruntime.engine;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Disposes the dialog that contains the pressed button.
 */
final class OkButtonListener implements ActionListener {
   public void actionPerformed( ActionEvent evt ) {
      Object source = evt.getSource();
      JDialog dialogParent = null;
      Component parent = null;
      if (source instanceof JButton) {
	 parent = (Component)source;
	 while ((parent != null) && !(parent instanceof JDialog)) {
	    parent = parent.getParent();
	 }
      }
      // A non-button source, or a button outside any dialog, leaves parent null, so nothing
      // happens.
      if (parent != null) {
	 dialogParent = (JDialog)parent;
	 dialogParent.dispose();
      }
   }
}
