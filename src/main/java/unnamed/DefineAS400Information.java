/*
 * Shows a window in which the user picks an application, then a host information file (a name
 * ending in .RST, in any case) from that application's directory, and passes the file's full path
 * to DefineAS400Info. The constructor parses the run time's application list into a
 * name-to-directory table. A click on the application list stores that directory in sAppDir and
 * refills the file list, using accept as the file-name filter. OK stays disabled until a file is
 * selected, Cancel or closing the window ends the process, and main skips the window entirely when
 * a path is passed as an argument.
 */
package unnamed;

import com.ibm.varpg.hostservices.runtime.DefineAS400Info;
import com.ibm.varpg.hostservices.runtime.VarpgWindows;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DefineAS400Information extends JFrame
	implements ActionListener, MouseListener, FilenameFilter, WindowListener{

	private JButton pb_OK;
	private JButton pb_Cancel;
	private JPanel    pl_Top;
	private JPanel    pl_West;
	private JPanel    pl_East;


	/**
	 * Maps every parsed application name, including Run-Time, to its directory.
	 */
	private static Hashtable ht_Applications ;
	/**
	 * Application names shown in the left list; Run-Time is left out.
	 */
	private static Vector vt_Applications;
	/**
	 * File names found in the current application's directory; refreshRstList empties and refills
	 * it.
	 */
	private static Vector vt_Rst;
	private static JList rstList;
	private static JList applicationList;

	/**
	 * Directory of the last clicked application; it stays null until the first click, and OK
	 * builds its path from it.
	 */
	private String sAppDir;

public DefineAS400Information(){

	ResourceBundle rb = ResourceBundle.getBundle("com.ibm.varpg.hostservices.runtime.AS400Info");
	String str_OK = null;
	String str_Cancel = null;
	String str_Title = null;
	String str_Applications = null;
	String str_Host_information_files = null;

	// If any one key is missing, all five labels fall back to the built-in English text, even
	// those already read.
	try
	{
		str_OK = rb.getString("OK_PAD");
		str_Cancel = rb.getString("Cancel");
		str_Title = rb.getString("Define_AS400_Information");
		str_Applications = rb.getString("ApplicationsSC");
		str_Host_information_files = rb.getString("Host_information_filesSC");
	}
	catch (MissingResourceException e)
	{
		str_Title = new String("Define AS/400 Information");
		str_OK = new String("OK");
		str_Cancel = new String("Cancel");
		str_Applications = new String("Applications:");
		str_Host_information_files = new String("Host information files:");
		System.out.println("MissingResourceExecption - DefineAS400Information.java");
	}
	this.setTitle(str_Title);
	pl_Top = new JPanel();

	vt_Applications = new Vector();
	ht_Applications = new Hashtable();

	String ws1 = VarpgWindows.getAppList();

	if (ws1 != null){
		String sAppName	= null;

		int i_value = ws1.length() ;
		int i_Pos = 0;
		int i_Right = 0;

		// Entries look like "name"=directory= ; collect each name and its directory
		while ((i_Right = ws1.indexOf("\"", i_Pos)) != -1){

			// Example: for "Sales"=C:\apps\sales= the name is Sales, and the directory runs from
			// the '=' after the closing quote up to the next '='; i_Pos then points at that second
			// '=', so the next search for a quote starts past it.
			i_Right = i_Right + 1;
			int i_Right1 = ws1.indexOf("\"", i_Right);
			String s_value = ws1.substring(i_Right, i_Right1);
			sAppName = s_value;

			i_Pos = i_Right1;
			i_Right = ws1.indexOf("=", i_Pos);
			i_Right++;
			i_Pos = ws1.indexOf("=", i_Right);
			s_value = ws1.substring(i_Right, i_Pos);

			// Run-Time still goes into the table, so its directory can be looked up but it cannot
			// be clicked.
			if (sAppName.equals("Run-Time") == false)
				vt_Applications.addElement(sAppName);

			ht_Applications.put(sAppName, s_value);
		}
	}

	vt_Rst = new Vector();

	rstList	= new JList(vt_Rst);
	applicationList = new JList(vt_Applications);

	addWindowListener(this);
	rstList.addMouseListener(this);
	applicationList.addMouseListener(this);
	applicationList.addMouseListener(this);
	// The prototype value sizes each list to a 26-character width, whatever its contents.
	applicationList.setPrototypeCellValue("12345678901234567890123456");
	rstList.setPrototypeCellValue("12345678901234567890123456");

	JScrollPane pl_ScrollApplication = new JScrollPane(applicationList);
	JScrollPane pl_ScrollRST	= new JScrollPane(rstList);

	pl_West = new JPanel();
	pl_East = new JPanel();

	pl_West.setLayout(new BorderLayout());
	pl_East.setLayout(new BorderLayout());

	pl_West.add("North", new JLabel(str_Applications));
	pl_East.add("North", new JLabel(str_Host_information_files));

	pl_West.add("South",pl_ScrollApplication);
	pl_East.add("South", pl_ScrollRST);

	// pl_Top keeps JPanel's default FlowLayout, so the panels sit side by side in the order they
	// are added; the West and East strings do not place them.
	pl_Top.add("West",  pl_West);
	pl_Top.add("East", pl_East);

	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(pl_Top,"Center");


	GridLayout gl_Bottom = new GridLayout(1,2,5,5);
	Container px = new JPanel();
	px.setLayout(gl_Bottom);
	pb_OK	= new JButton(str_OK);
	pb_OK.setActionCommand("OK");
	pb_OK.setMnemonic('O');
	// mouseClicked enables OK only while a file is selected.
	pb_OK.setEnabled(false);

	pb_Cancel  = new JButton(str_Cancel);
	pb_Cancel .setActionCommand("Cancel");

	pb_OK.addActionListener(this);
	pb_Cancel.addActionListener(this);

	px.add(pb_OK);
	px.add(pb_Cancel);
	getContentPane().add("South",px);

	pack();
	show();
  }

  /**
   * Example: "data.rst" becomes "DATA.RST", length 8, and ".RST" is found at 4, so 8 - 4 == 4
   * accepts it; "a.rst.bak" fails that test, and ".rst" alone is rejected because it is shorter
   * than 5.
   */
  public boolean accept( File dir, String name){

	  name = name.toUpperCase();
	  int i = name.lastIndexOf(".RST");
	  int j = name.length();

	  if (j < 5)
		  return false;
	  else
	  if (i == -1)
		  return false;
	  else
	  if (j - i == 4)
		  return true;
	  else
		  return false;
  }

  public void actionPerformed(ActionEvent e) {

	  if (e.getActionCommand().equals("Cancel"))
		System.exit(0);
	  else
	  if (e.getActionCommand().equals("OK")){

		  String selectedRST = (String) rstList.getSelectedValue() ;
		  // Joins the parts with a backslash separator, whatever the platform.
		  selectedRST = sAppDir + "\\" + selectedRST;
		  new DefineAS400Info(selectedRST);
		  // The window is only hidden, not disposed.
		  setVisible(false);
	  }
  }

  public Insets getInsets(){
    return new Insets(40, 20, 20, 20);
  }

// -------------------------------------------------------- //
// main
// With an argument, opens that host information file directly;
// otherwise shows the selection dialog on Windows.

public static void main( String args[] ){

	// A path given as an argument opens directly; without one, the window opens only when os.name
	// exactly matches one of three values, otherwise nothing happens.
	if (args.length > 0)
		new DefineAS400Info(args[0]);
	else {
		String sOperatingSystem = System.getProperty("os.name");
		if(sOperatingSystem.equals("Windows NT") || sOperatingSystem.equals("Windows 95") || sOperatingSystem.equals("Windows 98"))
			new DefineAS400Information();
	}
  }

// ----------------------------------*
// MouseListener events
// ----------------------------------*
  public void mouseClicked(MouseEvent evt) {

	  String sTemp;
	  int index = applicationList.getSelectedIndex() ;

	  // The directory changes only for clicks on the application list, but the OK state below is
	  // rechecked on every click.
	  if (index != -1 && evt.getSource() == applicationList)	   {
		  sTemp = (String) vt_Applications.elementAt(index) ;
		  sAppDir = (String) ht_Applications.get(sTemp) ;
		    refreshRstList();
		  }
 	  // setListData clears the selection, so choosing another application disables OK until a file
 	  // is picked again.
 	  if (rstList.getSelectedIndex()==-1)
		  pb_OK.setEnabled(false);
	  else
		  pb_OK.setEnabled(true);
  }
  public void mouseEntered(MouseEvent evt){

  }
  public void mouseExited(MouseEvent evt){

  }
  public void mousePressed(MouseEvent evt){

  }
  public void mouseReleased(MouseEvent evt){

  }

  private void refreshRstList(){
	  vt_Rst.removeAllElements() ;
	  File aParticularDirectory = new File(sAppDir) ;
	  // list returns null for a missing or unreadable directory, and the file list then stays
	  // empty.
	  String[] fileNames = aParticularDirectory.list(this) ;
	  if (fileNames != null)
		  for (int i = 0;i < fileNames.length;i++)
			  vt_Rst.addElement(fileNames[i]) ;
	  rstList.setListData(vt_Rst);
  }
// ----------------------------------*
// WindowListener events
// ----------------------------------*
  public void windowActivated(WindowEvent evt){

  }
  public void windowClosed(WindowEvent evt){

  }
// Exit the run time when this window is closed
  public void windowClosing(WindowEvent evt){
	  System.exit(0);
  }
  public void windowDeactivated(WindowEvent evt){

  }
  public void windowDeiconified(WindowEvent evt){

  }
  public void windowIconified(WindowEvent evt){

  }
  public void windowOpened(WindowEvent evt){

  }
}
