package unnamed;

import com.ibm.as400ad.util.Trace;
import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.JVMInfo;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.OimRt;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.guiruntime.engine.VComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JPanel;

/**
 * VisualAgeRPG that extends JApplet.<br>
 * Starts a VARPG component, either from the command line or as an applet,
 * and serves as the IDControl of an embedded component.
 */
public class VisualAgeRPG extends JApplet implements IDControl {
	// Runtime that opens and closes the component when running as an applet.

	private OimRt oim_Rt;
	/**
	 * Defines the Part object which represents the Particular Part the Java Program is running within.<br>
	 * Includes the PartName, PartType, Parent's name &amp; type, and user data for the part.
	 */
	public PartObject part_Object;

	/**
	 * VisualAgeRPG &lt;Constructor&gt;
	 */
	public VisualAgeRPG() {
		// Nothing in this class assigns part_Object. It must be set from outside before PARENTNAME
		// is read.
		oim_Rt = null;
		part_Object = null;
	}
	/**
	 * addPage().<br>
	 * Required by IDControl.  No need for implmentation.
	 */
	public void addPage(Object obj) {
	}
    /**
     * destroy()
     * Shuts down tracing.
     */
    public void destroy() {
	   // Pairs with Trace.initialize() in start(), which runs only when a component parameter was
	   // given.
	   Trace.terminate();
    }  // end destroy
	/**
	 * getAttributeType.<br>
	 * Required by IDControl.
	 * 
	 * @param name java.lang.String
	 * @param access com.ibm.varpg.guiruntime.engine.AccessType
	 * @param rc com.ibm.varpg.guiruntime.engine.OimRC
	 * @return com.ibm.varpg.guiruntime.engine.AttributeType
	 */
	public AttributeType getAttributeType(String name, AccessType access, OimRC rc) {
		// Available stringValue Attributes
		//   FILENAME, LABEL, PARENTNAME, PARTNAME, PARTTYPE, USERDATA

		// Available integerValue Attributes
		//   BACKCOLOR, BOTTOM, ENABLED, FOCUS, FONTBOLD, FONTITALIC,
		//   FONTSIZE, FONTSTRIKE, FONTUNDER, FORECOLOR, HEIGHT, LEFT,
		//   SBPOSITION, TOP, VISIBLE, WIDTH

		// type: 2 = integer, 3 = string; access: 1 = read, 2 = write, 3 = read/write
		AttributeType attribute_Type = new AttributeType();
		// Reports type (2 integer, 3 string) and access (1 read, 2 write, 3 read/write). When
		// access is null, only the type is filled in.
		if (name.compareTo("BACKCOLOR") == 0) {
			attribute_Type.type = 2;
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("BACKMIX") == 0) {
			attribute_Type.type = 3;
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("BOTTOM") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("ENABLED") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("CENTER") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (2);
			}
		} else if (name.compareTo("FILENAME") == 0) {
			attribute_Type.type = (3);
			if (access != null) {
				access.type = (2);
			}
		} else if (name.compareTo("FOCUS") == 0) {
			attribute_Type.type = (2);
			if (access != null)
				access.type = (3);
		} else if (name.compareTo("FONTBOLD") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("FONTITALIC") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("FONTNAME") == 0) {
			attribute_Type.type = (3);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("FONTSIZE") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("FONTSTRIKE") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("FONTUNDER") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("FORECOLOR") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("FOREMIX") == 0) {
			attribute_Type.type = (3);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("HEIGHT") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("LABEL") == 0) {
			attribute_Type.type = (3);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("LEFT") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.equals("MOUSESHAPE")) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (2);
			}
		} else if (name.equals("PARENTNAME")) {
			// PARENTNAME, PARTNAME and PARTTYPE are read-only.
			attribute_Type.type = (3);
			if (access != null) {
				access.type = (1);
			}
		} else if (name.equals("PARTNAME")) {
			attribute_Type.type = (3);
			if (access != null) {
				access.type = (1);
			}
		} else if (name.equals("PARTTYPE")) {
			attribute_Type.type = (3);
			if (access != null) {
				access.type = (1);
			}
		} else if (name.equals("PBRANGE")) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (2);
			}
		} else if (name.equals("PBSTEP")) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (2);
			}
		} else if (name.equals("PBSTEPSIZE")) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (2);
			}
		} else if (name.equals("PBSETPOS")) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (2);
			}
		} else if (name.equals("PROGRESBAR")) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (2);
			}
		} else if (name.equals("REFRESH")) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (2);
			}
		} else if (name.equals("SBLABEL")) {
			attribute_Type.type = (3);
			if (access != null) {
				access.type = (2);
			}
		} else if (name.equals("SBPOSITION")) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.equals("SBSTYLE")) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (2);
			}
		} else if (name.equals("STATUSBAR")) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (2);
			}
		} else if (name.compareTo("TOP") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("USERDATA") == 0) {
			attribute_Type.type = (3);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("VISIBLE") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("WIDTH") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else if (name.compareTo("WINDOWMODE") == 0) {
			attribute_Type.type = (2);
			if (access != null) {
				access.type = (3);
			}
		} else {
			// An unknown name sets rc 2 and still returns an AttributeType whose type was never
			// set.
			rc.rc = (2);
		}
		return attribute_Type;
	}
	/**
	 * getByteArrayValue.<br>
	 * Required by IDControl.
	 *
	 * @param name java.lang.String
	 * @param rc com.ibm.varpg.guiruntime.engine.OimRC
	 * @return byte[]
	 */
	public byte[] getByteArrayValue(String name, OimRC rc) {
		// There are no byte-array attributes, so this always returns null and leaves rc unchanged.
		return null;
	}

	/**
	 * getIntValue.<br>
	 * Required by IDControl.
	 * @param name java.lang.String
	 * @param rc com.ibm.varpg.guiruntime.engine.OimRC
	 * @return int
	 */
	public int getIntValue(String name, OimRC rc) {
		// Known attributes without their own branch return 0. Unknown names set rc 2 and also
		// return 0.
		int i_RC = 0;
		
		// Attributes without an empty branch return 0
		if (name.compareTo("BACKCOLOR") == 0) {
		} else if (name.compareTo("BOTTOM") == 0) {
		} else if (name.compareTo("ENABLED") == 0) {
			// Boolean state is reported as 1 or 0.
			i_RC = (isEnabled() ? 1 : 0);
		} else if (name.compareTo("FOCUS") == 0) {
			i_RC = (hasFocus() ? 1 : 0);
		} else if (name.compareTo("FONTBOLD") == 0) {
		} else if (name.compareTo("FONTITALIC") == 0) {
		} else if (name.compareTo("FONTSIZE") == 0) {
		} else if (name.compareTo("FONTSTRIKE") == 0) {
		} else if (name.compareTo("FONTUNDER") == 0) {
		} else if (name.compareTo("FORECOLOR") == 0) {
		} else if (name.compareTo("HEIGHT") == 0) {
			// HEIGHT and WIDTH come from the applet's current size. LEFT, TOP and BOTTOM are not
			// tracked and always return 0.
			i_RC = getSize().height;
		} else if (name.compareTo("LEFT") == 0) {
		} else if (name.compareTo("SBPOSITION") == 0) {
		} else if (name.compareTo("TOP") == 0) {
		} else if (name.compareTo("VISIBLE") == 0) {
			i_RC = (isVisible() ? 1 : 0);
		} else if (name.compareTo("WIDTH") == 0) {
			i_RC = getSize().width;
		} else if (name.compareTo("WINDOWMODE") == 0) {
		} else {
			rc.rc = 2;
			
		}
		return i_RC;
	}
	/**
	 * getStringValue.<br>
	 * Required by IDControl.
	 * @param name java.lang.String
	 * @param rc com.ibm.varpg.guiruntime.engine.OimRC
	 * @return java.lang.String
	 */
	public String getStringValue(String name, OimRC rc) {
		String s_RC = null;
		
		// Only PARENTNAME has a value; everything else returns an empty string
		if (name.compareTo("BACKMIX") == 0) {
		} else if (name.compareTo("FONTNAME") == 0) {
		} else if (name.compareTo("FOREMIX") == 0) {
		} else if (name.compareTo("LABEL") == 0) {
		} else if (name.equals("PARENTNAME")) {
			// part_Object must be set by this point, or this line throws a NullPointerException.
			s_RC = part_Object.str_ParentName;
		} else if (name.equals("PARTNAME")) {
		} else if (name.equals("PARTTYPE")) {
		} else if (name.compareTo("USERDATA") == 0) {
		}
		// Callers never receive null. Unlike the other getters, unknown names do not set rc here.
		if (s_RC == null){
			s_RC = new String("");		
		}
		return (s_RC);
	}
	/**
	 * isDNotebookPage.<br>
	 * Required by IDControl.  Not required in this instance.
	 * @return boolean
	 */
	public boolean isDNotebookPage() {
		return false;
	}
	/**
	 * isFieldExit.<br>
	 * Required by IDControl. Not required in this instance.
	 * @return boolean
	 */
	public boolean isFieldExit() {
		return false;
	}
	/**
	 * main.  The standard main interface for VARPG Java Programs.
	 *
	 * @param params java.lang.String
	 * @param _OIM_program_params java.lang.String
	 * @return void
	 */
	public static void main(String params, String[] _OIM_program_params) {
		// Every exit path below calls Trace.terminate() before System.exit.
		Trace.initialize();
		//--------------------------------------
		// Top level application call seqeunce
		//--------------------------------------
		//
		if (params != null) {
			// This passes false, while start() passes true for the applet case.
			OimRt rt = new OimRt(params, false);
		
			// The runtime is registered in JVMInfo before openComponent, so code reached during
			// the open can find it.
			JVMInfo.setOimRt(rt);
			OimRC rc = new OimRC();
			VComponent component;
		
			// The one name serves as both component and part name. No IDControl is passed, so the
			// component is not embedded.
			component = rt.openComponent(null, params,// Component Name
							params,// Part Name
							_OIM_program_params, null,
							rc);
			if (component != null) {
				component.setToPrimary();
			} // Set this ID as the default;
			// A nonzero rc becomes the process exit code. On success, main returns without
			// exiting.
			if (rc.rc != 0) {
				Trace.terminate();
				System.exit(rc.rc);
			}
		} else {
			// A null params string exits with status 0.
			Trace.terminate();
			System.exit(0);
		}
	}
	/**
	 * main.  The standard main interface for VARPG Java Programs.
	 *
	 * @param argv java.lang.String[]
	 * @return void
	 */
	public static void main(String argv[]) {
		Trace.initialize();
		String PART_NAME = null;
		// The full argv, including the component name in argv[0], is passed on as program
		// parameters.
		String[] _OIM_ProgramParms = argv;

		if (argv.length == 0) {
			// With no argument, only the usage line is printed. Trace stays initialized and
			// nothing is opened.
			System.out.println("---- java VisualAgeRPG componentname ----");
		} else {
			PART_NAME = argv[0];
			OimRt rt = new OimRt(PART_NAME, false);

			JVMInfo.setOimRt(rt);
			OimRC rc = new OimRC();
			VComponent component;
			
			component = rt.openComponent(null, PART_NAME, // Component Name
					PART_NAME, // Part Name
					_OIM_ProgramParms, null,
					rc);
			if (component != null) {
				component.setToPrimary();
			} // Set this
			// ID as the
			// default;
			if (rc.rc != 0) {
				Trace.terminate();
				System.exit(rc.rc);
			}
		}
	}
	/**
	 * paint.<br>
	 * Paints through JApplet only when a graphics context is given.
	 * @param g java.awt.Graphics
	 * @return void
	 */
	public void paint(Graphics g) {
		// super.paint() is called only when a graphics context is supplied.
		if (g != null) {
			super.paint(g);
		}
	}
	/**
	 * setButtonGroup.<br>
	 * Required by IDControl.<br>
	 * Not required in this instance.
	 * @param buttongroup javax.swing.ButtonGroup
	 * @return void
	 */
	public void setButtonGroup(ButtonGroup buttongroup) {
	}
	/**
	 * setByteArrayValue.<br>
	 * Required by IDControl.<br>
	 * Not required in this instance.
	 * @param name java.lang.String
	 * @param value byte[]
	 * @param rc com.ibm.varpg.guiruntime.engine.OimRC
	 * @return void
	 */
	public void setByteArrayValue(String name, byte value[], OimRC rc) {
	}
	/**
	 * setFontToDefault<br>
	 * Required by IDControl.<br>
	 * Not required in this instance.
	 * @return void
	 */
	public void setFontToDefault() {
	}
	/**
	 * setIntValue<br>
	 * Required by IDControl.<br>
	 * Sets an IntegerType attribute for this component.
	 * @param name java.lang.String
	 * @param value int
	 * @param rc com.ibm.varpg.guiruntime.engine.OimRC
	 * @return void
	 */
	public void setIntValue(String name, int value, OimRC rc) {
		
		// Attributes with an empty branch are accepted and ignored
		if (name.compareTo("BACKCOLOR") == 0) {
		} else if (name.compareTo("BOTTOM") == 0) {
		} else if (name.compareTo("CENTER") == 0 && value == 1) {
		} else if (name.compareTo("ENABLED") == 0) {
			// Any positive value enables; zero or a negative value disables.
			setEnabled(value > 0);
		} else if (name.compareTo("FILENAME") == 0) {
		} else if (name.compareTo("FOCUS") == 0){
			// FOCUS can only be set to 1. Any other value, including 0, gives rc 39 and leaves
			// focus unchanged.
			if (value == 1) {
				requestFocus();
			} else {
				rc.rc = 39;
			}
		} else if (name.compareTo("FONTBOLD") == 0) {
		} else if (name.compareTo("FONTITALIC") == 0) {
		} else if (name.compareTo("FONTSTRIKE") == 0) {
		} else if (name.compareTo("FONTSIZE") == 0) {
		} else if (name.compareTo("FONTUNDER") == 0) {
		} else if (name.compareTo("FORECOLOR") == 0) {
		} else if (name.compareTo("HEIGHT") == 0) {
			// A negative size gives rc 39 and leaves the size unchanged. Zero is accepted.
			if (value >= 0) {
				Dimension s = getSize();
				s.height = value;
				setSize(s);
			} else {
				rc.rc = 39;
			}
		} else if (name.compareTo("LEFT") == 0) {
		} else if (name.equals("MOUSESHAPE")) {
			Component comp = null;
			Cursor _OIM_current_cursor = null;
			// The cursor goes to the first JPanel in the content pane and its direct children
			// only. If there is no such panel, a valid code still returns rc 0 but changes
			// nothing.
			int i = getContentPane().getComponentCount();
			for (int q = 0;q < i;q++) {
		    	// Find the panel for this applet

				if (getContentPane().getComponent(q) instanceof JPanel) {
					comp = getContentPane().getComponent(q);
					break;
				}
			}
			// Only codes 1, 2 and 5 to 13 map to a cursor. Any other code leaves it null, which
			// gives rc 39.
			switch (value) {
				case 5:
					_OIM_current_cursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
					break;
				case 6:
					_OIM_current_cursor = Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
					break;
				case 10:
					_OIM_current_cursor = Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR);
					break;
				case 11:
					_OIM_current_cursor = Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
					break;
				case 12:
					_OIM_current_cursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
					break;
				case 9:
					_OIM_current_cursor = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
					break;
				case 13:
					_OIM_current_cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
					break;
				case 7:
					_OIM_current_cursor = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
					break;
				case 8:
					_OIM_current_cursor = Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR);
					break;
				case 2:
					_OIM_current_cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
					break;
				case 1:
					_OIM_current_cursor = Cursor.getDefaultCursor();
					break;
				default:
					break;
			}
			if (_OIM_current_cursor != null) {
				// give the panel and its children the cursor
				if (comp != null) {
					Container container = (Container)comp;
					container.setCursor(_OIM_current_cursor);
					Component components[] = container.getComponents();
					for (int k = 0;k < container.getComponentCount();k++) {
						components[k].setCursor(_OIM_current_cursor);
					}
				}
			} else {
				rc.rc = 39;
			}
		} else if (name.equals("REFRESH")) {
			// Only 1 repaints; other values are accepted silently.
			if (value == 1) {
				this.repaint(0);
			}
		} else if (name.equals("PBRANGE")){
		} else if (name.equals("PBSTEP")) {
		} else if (name.compareTo("PBSTEPSIZE") == 0) {
		} else if (name.compareTo("PBSETPOS") == 0) {
		} else if (name.equals("PROGRESBAR")) {
		} else if (name.compareTo("SBPOSITION") == 0) {
		} else if (name.compareTo("SBSTYLE") == 0) {
		} else if (name.equals("STATUSBAR")) {
		} else if (name.compareTo("TOP") == 0) {
		} else if (name.compareTo("VISIBLE") == 0) {
			setVisible(value > 0);
		} else if (name.compareTo("WIDTH") == 0) {
			if(value>=0) {
				Dimension s = getSize();
				s.width = value;
				setSize(s);
			} else {
				rc.rc = 39;
			}
		} else if (name.compareTo("WINDOWMODE") == 0) {
			// WINDOWMODE behaves exactly like VISIBLE: a positive value shows the applet, any
			// other value hides it.
			setVisible(value > 0);
		} else {
			rc.rc = 2;
		}
	}
	/**
	 * setPageContent.  Sets the page contents.<br>
	 * Required by IDControl.<br>
	 * Not required in this instance.
	 * @param pageComponent java.awt.Component
	 * @return void
	 */
	public void setPageContent(Component pageComponent) {
	}
	/**
	 * setStringValue.  Sets a string attribute.<br>
	 * Required by IDControl.<br>
	 * @param name java.lang.String
	 * @param value java.lang.String
	 * @param rc com.ibm.varpg.guiruntime.engine.OimRC
	 * @return void
	 */
	public void setStringValue(String name,
								String value,
								OimRC rc) {
									 
		// Known string attributes are accepted and ignored
		// SBLABEL - Used by STATUS BAR.
		if (name.compareTo("BACKMIX") == 0) {
		} else if (name.compareTo("FONTNAME") == 0) {
		} else if (name.compareTo("FOREMIX") == 0) {
		} else if (name.compareTo("LABEL") == 0) {
			// Since there is no text element, this means nothing to an applet.
		} else if (name.compareTo("SBLABEL") == 0) {
		} else if (name.compareTo("USERDATA") == 0) {
		} else {
			// Only names with their own branch are accepted; everything else gives rc 2.
			rc.rc = 2;
		}
	}
	/**
	 * setVoidValue.<br>
	 * Required by IDControl.<br>
	 * Not required in this instance.
	 * @param methname java.lang.String
	 * @param rc com.ibm.varpg.guiruntime.engine.OimRC
	 * @return void
	 */
	public void setVoidValue(String methname, OimRC rc) {
	}
	/**
	 * showToolTips.<br>
	 * Required by IDControl.<br>
	 * Not required in this instance.
	 * @param bShow boolean
	 * @return void
	 */
	public void showToolTips(boolean bShow) {
	}
/**
 * start.<br>
 * Overridden method as per applet specifications.<br>
 * Initialize VisualAgeRPG by extracting parameters that were passed by the browser.
 * (as per HTML Definitions)
 */
public void start() {
	
	// Allow the run time to check to see if it is running as a applet.
	// The run time will use a different classloader
	JVMInfo.setIsApplet(true);
	
	// Provide the run time with the this pointer
	JVMInfo.setApplet(this);
	
	// Provide the run time with the code base string.
	JVMInfo.setCodeBase(getCodeBase().toString());
	
	// The component parameter names the component to open; without it, start() opens nothing.
	String compName = getParameter("component");
	String emFlag = getParameter("Embedded");
	// A missing Embedded parameter means not embedded. The value is upper-cased, so "y" also
	// embeds.
	if (emFlag == null)
		emFlag = new String("N");
	else
		emFlag = emFlag.toUpperCase();
	
	// Collect the archive jars, skipping separators, varpg.jar and _ser.jar files
	String tmpParms = getParameter("Archive");
	// StringTokenizer splits on whitespace only. For "a.jar , varpg.jar b_ser.jar c.jar" the
	// result is [a.jar, c.jar]. A comma is dropped only when it stands alone, so "a.jar," stays as
	// one token.
	StringTokenizer st = new StringTokenizer(tmpParms == null ? "" : tmpParms);
	Vector v_archive = new Vector();
	while (st.hasMoreTokens()) {
		tmpParms = st.nextToken().trim();
		if (tmpParms.compareTo(",") == 0)
			continue;
		if (tmpParms.compareTo("varpg.jar") == 0)
			continue;
		if (tmpParms.indexOf("_ser.jar") != -1)
			//Skip any ser jars
			continue;
		
		v_archive.addElement(tmpParms);
	}
	
	// Without a component name, oim_Rt stays null and stop() does nothing.
	if (compName != null){
		Trace.initialize();
		
		// kick off the component
		oim_Rt = new OimRt(compName, true);
		
		// A new runtime is created and registered each time start() runs. It must exist before the
		// class loader is set up and the component is opened.
		JVMInfo.setOimRt(oim_Rt);
		
		OimRC rc = new OimRC();
		VComponent component;
		
		// Setup a classloader for the applet
		// the runtime will use this classloader in the openComponent()
		oim_Rt.setupAppletClassLoader(getDocumentBase(), v_archive);
		
		// open the VarPG component, embedded in this applet when Embedded is "Y"
		component = oim_Rt.openComponent(null, compName, compName,
						new String[0],
						(emFlag.compareTo("Y") == 0) ? this : null, rc);
						
		// Set this ID as the default
		if (component != null)
			component.setToPrimary();
	}
}
/**
 * stop.<br>
 * Overridden method as per applet specifications.<br>
 * Closes the root component.
 */
public void stop() {
	// Only a runtime created in start() is closed. The root component is passed as both arguments.
	if (oim_Rt != null) {
		VComponent pCtrl = oim_Rt.rootComponent();
		OimRC oim_RC = new OimRC();
		oim_Rt.closeComponent(pCtrl, pCtrl, oim_RC);
	}
}
} // End class VisualAgeRPG
