/*
 * Turns a design-time class name into a runtime part through two independent lookups over the same
 * set of names. createDControl builds a D-prefixed part around an existing PartObject and records
 * it on that object. createPControl just returns a fresh P-prefixed IPControl for the caller to
 * keep. Each method tests the name by exact, case-sensitive string match down an if-else chain,
 * and a null name throws NullPointerException at the first comparison. An unrecognised name sets
 * om.rc to 42 and creates nothing; rc is written only on that path, so callers must start with a
 * known rc value and check it after the call.
 */
package com.ibm.varpg.guiruntime.engine;

import com.ibm.varpg.parts.DAnimator;
import com.ibm.varpg.parts.DBean;
import com.ibm.varpg.parts.DButton;
import com.ibm.varpg.parts.DCalendar;
import com.ibm.varpg.parts.DCheckbox;
import com.ibm.varpg.parts.DComboBox;
import com.ibm.varpg.parts.DComponentReference;
import com.ibm.varpg.parts.DContainer;
import com.ibm.varpg.parts.DDatabase;
import com.ibm.varpg.parts.DFrame;
import com.ibm.varpg.parts.DGraph;
import com.ibm.varpg.parts.DGraphicPushButton;
import com.ibm.varpg.parts.DGroupOrOutlineBox;
import com.ibm.varpg.parts.DImage;
import com.ibm.varpg.parts.DLabel;
import com.ibm.varpg.parts.DList;
import com.ibm.varpg.parts.DMedia;
import com.ibm.varpg.parts.DMenu;
import com.ibm.varpg.parts.DMenuBar;
import com.ibm.varpg.parts.DMessageSubfile;
import com.ibm.varpg.parts.DNotebook;
import com.ibm.varpg.parts.DNotebookPage;
import com.ibm.varpg.parts.DPanel;
import com.ibm.varpg.parts.DPopupMenu;
import com.ibm.varpg.parts.DProgressBar;
import com.ibm.varpg.parts.DRadioButton;
import com.ibm.varpg.parts.DScrollBar;
import com.ibm.varpg.parts.DSlider;
import com.ibm.varpg.parts.DSpinButton;
import com.ibm.varpg.parts.DStatusBar;
import com.ibm.varpg.parts.DSubfile;
import com.ibm.varpg.parts.DSubfileEntryField;
import com.ibm.varpg.parts.DSubmenu;
import com.ibm.varpg.parts.DTextArea;
import com.ibm.varpg.parts.DTextField;
import com.ibm.varpg.parts.DTimer;
import com.ibm.varpg.parts.PAnimator;
import com.ibm.varpg.parts.PBean;
import com.ibm.varpg.parts.PButton;
import com.ibm.varpg.parts.PCalendar;
import com.ibm.varpg.parts.PCheckboxRadioButton;
import com.ibm.varpg.parts.PComboBox;
import com.ibm.varpg.parts.PComponentReference;
import com.ibm.varpg.parts.PContainer;
import com.ibm.varpg.parts.PDatabase;
import com.ibm.varpg.parts.PFrame;
import com.ibm.varpg.parts.PGraph;
import com.ibm.varpg.parts.PGraphicPushButton;
import com.ibm.varpg.parts.PGroupOrOutlineBox;
import com.ibm.varpg.parts.PImage;
import com.ibm.varpg.parts.PLabel;
import com.ibm.varpg.parts.PList;
import com.ibm.varpg.parts.PMedia;
import com.ibm.varpg.parts.PMenu;
import com.ibm.varpg.parts.PMenuBar;
import com.ibm.varpg.parts.PMessageSubfile;
import com.ibm.varpg.parts.PNotebook;
import com.ibm.varpg.parts.PNotebookPage;
import com.ibm.varpg.parts.PPanel;
import com.ibm.varpg.parts.PPopupMenu;
import com.ibm.varpg.parts.PProgressBar;
import com.ibm.varpg.parts.PScrollBar;
import com.ibm.varpg.parts.PSlider;
import com.ibm.varpg.parts.PSpinButton;
import com.ibm.varpg.parts.PStatusBar;
import com.ibm.varpg.parts.PSubfile;
import com.ibm.varpg.parts.PSubfileEntryField;
import com.ibm.varpg.parts.PSubmenu;
import com.ibm.varpg.parts.PTextArea;
import com.ibm.varpg.parts.PTextField;
import com.ibm.varpg.parts.PTimer;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Toolkit;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;

public class PartFactory {
/**
 * Builds the D part matching className and links it to po, so po must already carry whatever the
 * part's constructor reads from it, such as its child list for a subfile. On success nothing is
 * returned and om is not touched; the result is visible only through po's fields.
 */
public void createDControl(String className, String type,
                            PartObject po, OimRC om){
        DContainer container=null;
		PartObject poParent=null;
		Label label=null;
		AbstractButton button;

	// Both frame names yield a DFrame; because each test is an exact match and every name appears
	// once, the order of the branches does not change which part is built.
	if ((className.compareTo("FVDESFrameWindowCanvas") == 0)
            || (className.compareTo("FVDESFrameWindow") == 0)) {
		DFrame frame = new DFrame(po);
		if (frame != null) {
			// Each branch stores the same new part in po._component and po.idc_Part, so code that
			// later reads either field gets this object; only the notebook page and submenu
			// branches use po._object in place of po._component.
			po._component = frame;
			po.idc_Part = frame;
		}
	}
	else if(className.compareTo("FVDESCanvas") == 0) {
		DPanel panel =new DPanel(po);
		if (panel != null) {
			po._component = panel;
			po.idc_Part = panel;
		}
	}
	else if(className.compareTo("FVDESCheckBox") == 0) {
		DCheckbox checkbox =new DCheckbox(po);
		if (checkbox != null) {
			po._component = checkbox;
			po.idc_Part = checkbox;
		}
	}
	else if(className.compareTo("FVDESAnimationControl") == 0) {
		DAnimator animator = new DAnimator(po);
		if (animator != null) {
			po._component = animator;
			po.idc_Part = animator;
		}
	}
	else if(className.compareTo("FVDESAudio") == 0) {
					// Media parts need the Java Media Framework; without it an error dialog is shown
					try {
						// When the class is absent, the lookup throws before DMedia is
						// constructed, so po gets no component or idc_Part and om.rc is left as it
						// was.
						Class.forName("javax.media.Manager");
						DMedia media = new DMedia(po);
						if (media != null) {
							po._component = media;
							po.idc_Part = media;
						}
					} catch (java.lang.ClassNotFoundException e) {
						// Climbs the PartObject parents to the nearest one whose component is a
						// DFrame, so the error dialog can be owned by that window; reaching the
						// root without one leaves poParent null.
						poParent = po.po_Parent;
						while ((poParent != null)
							&& !(poParent._component instanceof DFrame)) {
							poParent = poParent.po_Parent;
						}
						JDialog dialogError = null;
						if (poParent != null) {
							// A dialog created with an owner and true is modal to that frame,
							// while the no-argument JDialog on the other path is modeless with no
							// owner frame.
							dialogError = new JDialog((DFrame)poParent._component, true);
						} else {
							dialogError = new JDialog();
						}
						dialogError.getContentPane().setLayout(new BorderLayout());
						// The message starts as the part name plus a colon and space, and the
						// localized text is appended only if the bundle and its key load, so a
						// part named AUDIO1 with no bundle shows just "AUDIO1: ".
						String errorMessage = po.str_PartName + ": ";
						try {
							ResourceBundle r = ResourceBundle.getBundle("com.ibm.varpg.guiruntime.engine.OimRtResources",
							                                            Locale.getDefault());
							if (r != null) {
								errorMessage += r.getString("FVD0024I");
							}			
						} catch (Exception ex) {
							// A missing bundle or key raises MissingResourceException, which lands
							// here; the trace is printed and the dialog still opens with the
							// shorter message.
							ex.printStackTrace();
						} catch (Error err) {
							// Errors while loading the bundle are ignored
						}
						label = new Label(errorMessage);
						dialogError.getContentPane().add(label, "Center");
						button = new JButton("Ok");
						// OkButtonListener walks from this button up to the dialog and disposes
						// it, so pressing Ok closes and releases the dialog.
						button.addActionListener(new OkButtonListener());
						dialogError.getContentPane().add(button, "South");
						Toolkit toolkit = dialogError.getToolkit();
						dialogError.setResizable(true);
						// Centers a 400 by 100 dialog on the screen: on a 1920 by 1080 screen the
						// origin is ((1920-400)/2, (1080-100)/2) = (760, 490).
						dialogError.setBounds((toolkit.getScreenSize().width - 400) / 2,(
						toolkit.getScreenSize().height - 100) / 2, 400,100);
						// When the dialog is modal, show() blocks this call until the dialog is
						// closed, so createDControl returns only after the user dismisses it; po
						// still has no component either way.
						dialogError.show();
					}
	}
	else if(className.compareTo("FVDESComboBox") == 0) {
		DComboBox comboBox = new DComboBox(po);
		if (comboBox != null) {
			po._component = comboBox;
			po.idc_Part = comboBox;
		}
	}
	else if(className.compareTo("FVDESVComponentReference") == 0) {
		DComponentReference cr = new DComponentReference(po);
		if (cr != null) {
			po._component = cr;
			po.idc_Part = cr;
		}
	}
	else if(className.equals("FVDESContainerControl")) {
		container = new DContainer(po);
		if (container != null) {
			po._component = container;
			po.idc_Part = container;
		}
	}
	else if(className.compareTo("FVDESEntryField") == 0) {
		DTextField textField = new DTextField(po);
		if (textField != null) {
			po._component = textField;
			po.idc_Part = textField;
		}
	}
	else if(className.compareTo("FVDESODBCInterface") == 0) {
		DDatabase database = new DDatabase(po);
		if (database != null) {
			po._component = database;
			po.idc_Part = database;
		}
	}
	else if(className.compareTo("FVDESGraphicPushButton") == 0) {
		DGraphicPushButton graphicPushButton = new DGraphicPushButton(po);
		if (graphicPushButton != null) {
			po._component = graphicPushButton;
			po.idc_Part = graphicPushButton;
		}
	}
	else if(className.compareTo("FVDESGraph") == 0) {
		DGraph graph = new DGraph(po);
		if (graph != null) {
			po._component = graph;
			po.idc_Part = graph;
		}
	}
	else if(className.compareTo("FVDESCalendar") == 0) {
		DCalendar calendar = new DCalendar(po);

		if (calendar != null) {
			po._component = calendar;
			po.idc_Part = calendar;
		}
	}
	else if(className.compareTo("FVDESGroupBox") == 0) {
		// Group boxes and outline boxes share DGroupOrOutlineBox, and only po is passed, so any
		// difference between the two must come from po's data.
		DGroupOrOutlineBox groupBox= new DGroupOrOutlineBox(po);
		if (groupBox != null) {
			po._component = groupBox;
			po.idc_Part = groupBox;
		}
	}
	else if ((className.compareTo("FVDESHScrollBar") == 0)
              || (className.compareTo("FVDESVScrollBar") == 0)) {
		// Horizontal and vertical scroll bars build the same DScrollBar from po alone, so
		// orientation can only be derived from po, not from className.
		DScrollBar sb = new DScrollBar(po);
		if (sb != null) {
			po._component = sb;
			po.idc_Part = sb;
		}
	}	
	else if(className.compareTo("FVDESImage") == 0) {
		DImage image = new DImage(po);
		if (image != null){
			po._component = image;
			po.idc_Part = image;
		}
	}
	else if(className.compareTo("FVDESListBox") == 0) {
		DList list = new DList(po);
		if (list != null){
			po._component = list;
			po.idc_Part = list;
		}
	}
	else if(className.equals("FVDESMenuBar")) {
		DMenuBar menuBar = new DMenuBar(po);
		if (menuBar != null){
			po._component = menuBar;
			po.idc_Part = menuBar;
		}
	}
	else if(className.compareTo("FVDESMenuItem") == 0) {
		DMenu menu = new DMenu(po);
		if (menu != null){
			po._component = menu;
			po.idc_Part = menu;
		}
	}
	else if(className.compareTo("FVDESMessageSubfile") == 0) {
		DMessageSubfile subfile = new DMessageSubfile(po);
		if (subfile != null) {
			po._component = subfile;
			po.idc_Part = subfile;
		}
	}
	else if(className.compareTo("FVDESNotebook") == 0) {
		DNotebook notebook = new DNotebook(po);
		if (notebook != null) {
			po._component = notebook;
			po.idc_Part = notebook;
		}
	}
	else if( ( className.compareTo("FVDESNotebookPage") == 0 ) ||
	               (className.compareTo("FVDESNotebookPageCanvas") == 0) ) {
		// Both notebook page names build a DNotebookPage stored in po._object rather than
		// po._component, so po._component keeps whatever value it had before.
		DNotebookPage page = new DNotebookPage(po);
		if (page != null) {
			po._object = page;
			po.idc_Part = page;
		}
	}
	else if(className.compareTo("FVDESMultiLineEdit") == 0) {
		DTextArea textArea = new DTextArea(po);
		if (textArea != null) {	
			po._component = textArea;
			po.idc_Part = textArea;	
		}	
	}	
	else if(className.compareTo("FVDESOutlineBox") == 0) {
		DGroupOrOutlineBox groupOrOutlineBox= new DGroupOrOutlineBox(po);
		if (groupOrOutlineBox != null)
		{
			po._component = groupOrOutlineBox;
			po.idc_Part = groupOrOutlineBox;
		}
	}
	else if(className.compareTo("FVDESPopUpMenu") == 0) {
		DPopupMenu popupMenu= new DPopupMenu(po);
		if (popupMenu != null) {
			po._component = popupMenu;
			po.idc_Part = popupMenu;
		}
	}
	else if(className.compareTo("FVDESProgressBar") == 0) {
		DProgressBar progressBar = new DProgressBar(po);
		if (progressBar != null) {
			po._component = progressBar;
			po.idc_Part = progressBar;
		}
	}
	else if(className.compareTo("FVDESPushButton") == 0) {
		DButton dButton = new DButton(po);
		if (dButton != null) {
			po._component = dButton;
			po.idc_Part = dButton;	
		}
	}
	else if(className.compareTo("FVDESRadioButton") == 0) {
		DRadioButton radioButton = new DRadioButton(po);
		if (radioButton != null) {
			po._component = radioButton;
			po.idc_Part = radioButton;	
		}
	}
	else if(className.compareTo("FVDESSlider") == 0) {
		DSlider slider = new DSlider(po);
		if (slider != null) {
			po._component = slider;
			po.idc_Part = slider;
		}
	}
	else if(className.compareTo("FVDESSpinButton") == 0) {
		DSpinButton dSpinButton = new DSpinButton(po);
		if (dSpinButton != null) {
			po._component = dSpinButton;
			po.idc_Part = dSpinButton;
		}	
	}
	else if(className.compareTo("FVDESStaticText") == 0) {
		DLabel label2 = new DLabel(po);
		if (label2 != null) {
			po._component = label2;
			po.idc_Part = label2;
		}
	}
	else if(className.compareTo("FVDESStatusBar") == 0) {
		DStatusBar statusBar = new DStatusBar(po);
		if (statusBar != null) {
			po._component = statusBar;
			po.idc_Part = statusBar;
		}
	}
	else if(className.compareTo("FVDESSubfile") == 0) {
        // The subfile receives the number of child part objects present right now, or 0 when the
        // list is null; with three children attached the constructor gets 3, and children added to
        // po afterwards are not counted here.
        DSubfile subfile = new DSubfile(po,
                (po.vector_ChildPartObjects == null ? 0 : po.vector_ChildPartObjects.size()));
		if (subfile != null) {
			po._component = subfile;
			po.idc_Part = subfile;
			}
		}
	else if(className.compareTo("FVDESSubmenu") == 0) {
		DSubmenu submenu = new DSubmenu(po);
		if (submenu != null) {
			// Like notebook pages, a submenu goes into po._object, leaving po._component
			// unchanged.
			po._object = submenu;
			po.idc_Part = submenu;
		
		}
	}
	else if( className.compareTo("FVDESSubfileEntryField") == 0 ) {
		DSubfileEntryField dSubfileEntryField=
		                new DSubfileEntryField(po);
		if (dSubfileEntryField != null) {
			po._component = dSubfileEntryField;
			po.idc_Part = dSubfileEntryField;
		}
	}
	else if( className.compareTo("FVDESTimer") == 0 ) {
		DTimer dTimer = new DTimer(po);
		if( dTimer != null ) {
			po._component = dTimer;
			po.idc_Part = dTimer;
		}
	}
	else if(className.compareTo("FVDESJavaBean") == 0) {
		DBean bean = new DBean(po);
		if (bean != null) {
			po._component = bean;
			po.idc_Part = bean;	
		}
	}
	else {
           // Unknown names leave po's fields untouched and report failure only through rc 42; the
           // audio branch without its media classes never reaches here and sets no rc.
           om.rc = 42;
	}
}

/**
 * Returns a new P part for className, or null with om.rc set to 42 when the name is unknown;
 * unlike createDControl it needs no PartObject and records the result nowhere, so the caller owns
 * the returned control.
 */
public IPControl createPControl(String className, OimRC om) {
    IPControl c = null;
	// The tests follow a different order from createDControl, but every name is distinct, so order
	// affects only how many comparisons run.
	if(className.compareTo("FVDESCalendar") == 0) {
		c = new PCalendar();
	}
	else if(className.compareTo("FVDESCanvas") == 0) {
		c = new PPanel();
	}
	else if(className.compareTo("FVDESAnimationControl") == 0) {
		c = new PAnimator();
	}
	else if(className.compareTo("FVDESAudio") == 0) {
		// Unlike the audio branch of createDControl, no probe for the media classes runs here
		// before the part is constructed.
		c = new PMedia();
	}
	else if(className.compareTo("FVDESJavaBean") == 0) {
		c = new PBean();
	}
	else if(className.compareTo("FVDESCheckBox") == 0) {
		// Check boxes and radio buttons share PCheckboxRadioButton, and its constructor takes no
		// arguments, so the returned object carries nothing from className to tell them apart.
		c = new PCheckboxRadioButton();
	}
	else if(className.compareTo("FVDESVComponentReference") == 0) {
		c = new PComponentReference();
	}
	else if(className.compareTo("FVDESComboBox") == 0) {
		c = new PComboBox();
	}
	else if(className.compareTo("FVDESContainerControl") == 0) {
		c = new PContainer();
	}
	else if(className.compareTo("FVDESEntryField") == 0) {
		c = new PTextField();
	}
	else if(className.compareTo("FVDESFrameWindowCanvas") == 0) {
		// Both frame window names return a PFrame, matching the single DFrame branch in
		// createDControl.
		c = new PFrame();
	} 
	else if(className.compareTo("FVDESFrameWindow") == 0) {
		c = new PFrame();
	}
	else if(className.compareTo("FVDESGraph") == 0) {
		c = new PGraph();
	}
	else if(className.compareTo("FVDESGraphicPushButton") == 0) {
		c = new PGraphicPushButton();
	}
	else if(className.compareTo("FVDESGroupBox") == 0) {
		c = new PGroupOrOutlineBox();
	}
	else if ((className.compareTo("FVDESHScrollBar") == 0)
              ||(className.compareTo("FVDESVScrollBar") == 0 )) {
		c = new PScrollBar();
	}	
	else if(className.compareTo("FVDESImage") == 0) {
		c = new PImage();
	}
	else if(className.compareTo("FVDESListBox") == 0) {
		c = new PList();
	}
	else if(className.compareTo("FVDESMenuBar") == 0) {
		c = new PMenuBar();
	}
	else if(className.compareTo("FVDESMenuItem") == 0) {
		c = new PMenu();
	}
	else if(className.compareTo("FVDESMessageSubfile") == 0) {
		c = new PMessageSubfile();
	}
	else if(className.compareTo("FVDESMultiLineEdit") == 0) {
		c = new PTextArea();
	}
	else if(className.compareTo("FVDESNotebook") == 0) {
		c = new PNotebook();
	}
	else if(className.compareTo("FVDESNotebookPage") == 0) {
		// Notebook page and page canvas names both return PNotebookPage, mirroring their shared D
		// branch.
		c = new PNotebookPage();
	}
	else if(className.compareTo("FVDESNotebookPageCanvas") == 0) {
		c = new PNotebookPage();
	}
	else if(className.compareTo("FVDESODBCInterface") == 0) {
		c = new PDatabase();
	}
	else if(className.compareTo("FVDESOutlineBox") == 0) {
		// Outline boxes reuse PGroupOrOutlineBox, the same class as group boxes.
		c = new PGroupOrOutlineBox();
	}
	else if(className.compareTo("FVDESPopUpMenu") == 0) {
		c = new PPopupMenu();
	}
	else if(className.compareTo("FVDESProgressBar") == 0) {
		c = new PProgressBar();
	}
	else if(className.compareTo("FVDESPushButton") == 0) {
		c = new PButton();
	}
	else if(className.compareTo("FVDESRadioButton") == 0) {
		c = new PCheckboxRadioButton();
	}
	else if(className.compareTo("FVDESSlider") == 0) {
		c = new PSlider();
	}
	else if(className.compareTo("FVDESSpinButton") == 0) {
		c = new PSpinButton();
	}
	else if(className.compareTo("FVDESStaticText") == 0) {
		c = new PLabel();
	}
	else if(className.compareTo("FVDESStatusBar") == 0) {
		c = new PStatusBar();
	}
	else if(className.compareTo("FVDESSubfile") == 0) {
		c = new PSubfile();
	}
	else if(className.compareTo("FVDESSubmenu") == 0) {
		c = new PSubmenu();
	}
	else if( className.compareTo("FVDESSubfileEntryField") == 0 ) {
		c = new PSubfileEntryField();
	}
	else if( className.compareTo("FVDESTimer") == 0) {
		c = new PTimer();
	}
	else {
	   // c stays null on this path, so the caller gets both a null control and rc 42.
	   om.rc = 42;
	}
    return c;
}    
}
