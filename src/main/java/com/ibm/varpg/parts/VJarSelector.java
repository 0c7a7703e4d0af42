/*
 * A load-mode file dialog that returns the path of a chosen jar. It starts in the last jar
 * directory recorded by VBeanCenter and records the newly chosen one. The main method is a manual
 * test: it shows a Swing frame, asks for a jar and loads it with VJarLoader, then lets the user
 * pick a bean from a list dialog. It instantiates that bean through the jar's loader, adds it to
 * the panel if it is a Component and starts it if it is an Applet.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;

import java.applet.Applet;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.io.IOException;
import java.util.Vector;

/* Very simple file dialog for selecting a jar file.
 */

public class VJarSelector extends FileDialog {

	private  Frame parentFrame = null;
	/**
	 * Filled on first use by the conditional expressions in main; null means the class has not
	 * been looked up yet, and later uses reuse the cached value.
	 */
	static Class componentClass;
	static Class appletClass;
		
	public VJarSelector( final Frame parent) {
		// selects files
		super(parent,"",FileDialog.LOAD);
		Trace.functionEntry("VJarSelector", "VJarSelector");
		parentFrame = parent;
		Trace.functionExit("VJarSelector", "VJarSelector");
	}
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
	 * lookup can sit inside an expression in main without its own try block.
	 */
	static Class classForName(String s) {
		try {
 	      return java.lang.Class.forName(s);
	     } catch (ClassNotFoundException e) {
		   throw new NoClassDefFoundError(e.getMessage());
	     }
	}
	// for testing..
	public static void main(String args[]) {

		final javax.swing.JFrame f =
			new javax.swing.JFrame("File VJarSelector Tester");
		// tester
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		javax.swing.JLabel  vfn =
			new javax.swing.JLabel(
				"",
			javax.swing.SwingConstants.CENTER);
		javax.swing.JPanel  mainpanel = new javax.swing.JPanel();

		mainpanel.setPreferredSize(new java.awt.Dimension(500, 300));

		vfn.setPreferredSize(new java.awt.Dimension(500, 50));
		java.awt.Container cp = f.getContentPane();
		cp.add("South", vfn);
		cp.add("Center", mainpanel);

		f.pack();
		f.setVisible(true);
		VJarSelector vj = new VJarSelector(f);
		String vfilename = vj.showDialog();
		vfn.setText(vfilename);

		// load the Jar files 
		Vector vlistBeanName;
		// now show the dialog box for the selector
		VJarLoader vJarLdr =null;
		try {
			 vJarLdr = new VJarLoader(vfilename); // load the jar file

		} catch (Throwable e) {
			Trace.string(vfilename + ": jar load failed: " + e);
			e.printStackTrace();
		}


		try {
		String beanname=null;			
			if (vJarLdr != null) {
				vlistBeanName = vJarLdr.getBeanDataList();
				// let the user pick one of the beans in the jar
				int nBeanName = new VBeanListDialog(f,vlistBeanName,"VBeanListDialog").showDialog(null,"");
				// The value returned by the list dialog is used directly as the index into the
				// bean list.
				VBeanData vbd = (VBeanData)vlistBeanName.elementAt(nBeanName);
				beanname = vbd.toString(	);

				vfn.setText(" Bean select is "+beanname);
			}
			
			Object bean = Beans.instantiate(vJarLdr.getLoader(),beanname);
			Object bj =null;
		// Beans.isInstanceOf and getInstanceOf are used instead of instanceof and casts, so a bean
		// can supply a different object for the requested type.
		if(Beans.isInstanceOf(bean,componentClass!=null?componentClass:(componentClass = VJarSelector.classForName("java.awt.Component")))) {	
				Trace.string(" Bean "+beanname+" is an instance of Component ");
				// get it as a component, and add it to our panel for example ..
		bj = Beans.getInstanceOf(bean,componentClass!=null?componentClass:(componentClass = VJarSelector.classForName("java.awt.Component")));

				mainpanel.add((java.awt.Component)bj);
		} 
		else {	
				Trace.string(" Bean " +beanname+" is NOT an instance of Component ");
			}
			Trace.string(" VS==>applet  <-------------");	
			
			if(Beans.isInstanceOf(bean,appletClass!=null?appletClass:(appletClass = VJarSelector.classForName("java.applet.Applet")))) {		
				Trace.string(" VS==>this is an applet  <-------------");
				((Applet)Beans.getInstanceOf(bean,appletClass!=null?appletClass:(appletClass = VJarSelector.classForName("java.applet.Applet")))).start();
				
			}
	
		

		} catch (ClassNotFoundException  e){
			e.printStackTrace();
		} catch (IOException  e){
			e.printStackTrace();
		}


	}
	public String showDialog() {
		// start in the user directory if no jar directory was used yet
		Trace.functionEntry(this, "showDialog");
		// A null result means no jar directory has been recorded yet, so the dialog falls back to
		// the working directory.
		String directory = VBeanCenter.getLastAccessedJarDir();
		if (directory == null)
			setDirectory(System.getProperty("user.dir"));
		else
			setDirectory(directory);

		// The dialog is modal, so this call blocks until the user picks a file or cancels.
		show();

		String filename = getFile();
		String dirname = getDirectory();

		// On cancel the file is null, so null is returned and the recorded directory is left
		// unchanged.
		if (filename == null || dirname == null) {
			Trace.functionExit(this, "showDialog");
			return null;
		}

		VBeanCenter.setLastAccessedJarDir(dirname);

		Trace.string(" filename selected = ["+filename+"]");
		Trace.string(" dirname selected = ["+dirname+"]");

		Trace.functionExit(this, "showDialog");
		// The path is built by plain concatenation with no separator added, so it is correct only
		// if the directory string ends with one.
		return dirname + filename;
	}

}
