/*
 * Runs one component of a running application as a node in a tree of such components. Each node
 * owns its child components, a resource manager for its parts, a language object that runs action
 * subroutines, a notification table, and a resource bundle for message text. initialize must run
 * before the node handles events: it restores beans, builds the language object, parses the ODX
 * file, loads the bundle and an optional help set, then parses parts and fires CREATE events.
 * Teardown and focus requests are posted as ActionEvents to an event queue and handled later in
 * actionPerformed, which terminates children and exits the runtime once the root has no children
 * left. Events go to the language object through processVEvent, which buffers them in a small ring
 * and then runs them inline, via invokeLater, or on a new thread.
 */
package com.ibm.varpg.guiruntime.engine;

import com.ibm.as400ad.util.IntBuffer;
import com.ibm.varpg.parts.DComponentReference;
import com.ibm.varpg.parts.VBeanCenter;
import com.ibm.varpg.util.MessageResource;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AccessControlException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.HelpSet;
import javax.swing.JApplet;
import javax.swing.JComponent;

/**
 * Extends Button so that an ActionEvent posted with a VComponent as its source is delivered
 * through the AWT queue to that component's own actionPerformed. Implements Runnable so that
 * processVEvent can run the buffered event inline, through invokeLater, or on a separate thread.
 */
public class VComponent extends Button implements ActionListener, Runnable{

    private boolean             	 flagThread = false ;
    /**
     * Runtime used to exit the program, to tell applet mode apart, and to supply a fallback event
     * queue.
     */
    public OimRt                	 oim_Rt = null ;
    public String               	 str_ApplicationName = null ;    
    public String                	 str_VComponentInstanceName = null ;   // Instance Name 
    public String                	 str_VComponentTypeName = null ;     	 // Type Name
    public JApplet               	 _applet = null ;		               // The JApplet instance
    public boolean               	 b_EmbeddedWinUsed = false ;           // Indicate if EmbeddedWin is used
    /**
     * When set, this loader is used for the language object and the resource bundle, and its first
     * URL is the base for the help-set jar.
     */
    public URLClassLoader            _appletClassLoader = null ;           // Class loader for loading Applet specific resources
    /**
     * Read once by the SET_FOCUS handler, which then clears it.
     */
    public JComponent                _focus = null ;                       // Which part to set focus if any
    public Object                    _hs = null ;                         // HelpSet's instance reference
    public Object                    _hb = null ;                         // HelpBroker's instance reference
    
    /**
     * Passed to initializeComponent, so setToPrimary must be called before initialize for it to
     * have any effect.
     */
    private boolean         	     b_PrimaryComponent = false ;      		// Indicate if this VisualComponent is the Primary Component
    /**
     * True only when the component was built with the single-argument root constructor.
     */
    private boolean         	     b_Root = false ;                      	// Indicate if this object is the Root Level
    private LanguageObject  	     language_Object = null ;        		// Language specific object or implementation
    private NotificationTable        notification_Table = null ;
    private PartFactory              part_Factory = null ;                 // Part Factory from RunnableMain    
    private ResourceManager          resource_Manager = null ;       		// Resources Manager for tracking PartObects
    private short                    s_NumberOfChildren = 0;	    		// Number of children of This VComponent
    private String[]                 str_Args = null ;               		// Arguments from START_COMPONENT
    private VComponent               vcomp_Parent = null ;           		// Parent VComponent
    private VComponent               vcomp_Root = null ;                   // Root VComponent
    /**
     * Null whenever there are no children. actionPerformed and terminate set it back to null, and
     * the root's null list is the signal to exit.
     */
    private Vector                   vector_ChildComponents = null ; 		// Vector of the child VComponents
    /**
     * Returned by partFromName when the parent name is "*COMPONENT".
     */
    private ComponentPartObject 	 compPartObject ;       
    private boolean                  b_ShowMessageId = true;
       
    private VEventObject	_vEventObject ;
    /**
     * Events waiting for run: processVEvent appends to this buffer and run takes from it, in the
     * same order.
     */
    private VEventObjectQueue vEventObjectQueue = new VEventObjectQueue() ;
    
    /**
     * Shared by processVEvent and run. Every processVEvent call overwrites both fields, so run
     * uses whatever values they hold when it executes.
     */
    private OimRC _oimRC ;
    private LanguageRC _languageRC ;
	/**
	 * Only the root's copy is updated, by processSystemSelectionBox.
	 */
	private boolean b_RPGError = false ;
	/**
	 * Last result of a system selection box. Any value above 2 makes later calls return at once.
	 */
	private int  i_TerminateState = 0 ;  //Msg Terminate
	
	/**
	 * Stays null if loading fails in initialize.
	 */
	ResourceBundle resourceBundle ;
	/**
	 * Longest alias accepted after the leading character has been removed.
	 */
	private int msg_AliasLength = 10;  
    
    /**
     * Root constructor: both names are "ROOT" and vcomp_Root points to this object. No resource
     * manager, language object or part factory is set here.
     */
    public VComponent( OimRt oim_Rt) {
    	str_VComponentTypeName = new String ("ROOT");
    	str_VComponentInstanceName = new String ("ROOT");
        vcomp_Root = this ;	
		b_Root = true ;
		this.oim_Rt = oim_Rt ;
		compPartObject = new ComponentPartObject(this) ;	
    	// Registers itself as a listener so that events posted with this object as their source
    	// reach actionPerformed.
    	addActionListener(this) ;     	
    }
    /**
     * Child constructor. b_Root stays false, and the resource manager and language object are
     * created only later, by initialize.
     */
    public VComponent( String str_VComponentTypeName
                    , String str_VComponentInstanceName
    				, String str_ApplicationName    				
                    , VComponent vcomp_Root       //Root VComponent
                    , VComponent vcomp_Parent     //Parent VComponent
                    , PartFactory part_Factory	
                    , NotificationTable notification_Table
                    , String[] str_Args
                	, JApplet  _applet
                    , OimRt oim_Rt ) {
	                	
		this.oim_Rt = oim_Rt;
		this.part_Factory = part_Factory ;
    	this.str_ApplicationName = str_ApplicationName ;    	
    	this.str_Args = str_Args ;  //{"Name",...}
		this.str_VComponentTypeName = str_VComponentTypeName;
		this.str_VComponentInstanceName = str_VComponentInstanceName;	
		this.vcomp_Root = vcomp_Root ;
		this.vcomp_Parent = vcomp_Parent ;
		this.compPartObject = new ComponentPartObject(this) ;
		this.notification_Table = notification_Table ;
		this._applet = _applet ;
		addActionListener(this) ;
	}

    //This method implements the ActionListener interface
    public synchronized void actionPerformed(ActionEvent e) {
    	
    	// Receiving ActionEvent from Language Object to initiate part destruction
	   	 	
    	int i ;  //loop index    	
    	VComponent v_component ;
    	PartObject part_Object ;

    	String actionCommand = e.getActionCommand() ;
    	
    	// The cast expects a VComponentActionEvent, which is the type this class posts for all
    	// three commands.
    	VComponentActionEvent vComponentActionEvent =
    		(VComponentActionEvent) e ;
  
    	// A null v_component means the root is closing itself, so every child is terminated.
    	// Otherwise only the named child is removed and terminated.
    	if (actionCommand.compareTo ("CLOSE_CHILD_COMPONENT") == 0) {
    		
    		// Receiving self destruction request from a child or RPGObj itself
    		// Remove the child component from child component list
    		
    		v_component = vComponentActionEvent.v_component ;

    		if (v_component != null) {		    
    			if (vector_ChildComponents != null) {
	    			int nm_ChildComponents = vector_ChildComponents.size() ;
	    		    for(i=0; i<nm_ChildComponents; ++i) {
	    		    	if (v_component == 
	    		    		(VComponent) vector_ChildComponents.elementAt(i)) {
	    		    		// The match is by identity. The child is taken out of the list before
	    		    		// it terminates, and the loop stops at the first match.
	    		    		vector_ChildComponents.removeElementAt(i) ;
	    		    		v_component.terminate();
	    		    		break;
	    		    	}
	    		    }
	    		    // An emptied list is reset to null, because the exit test below checks for
	    		    // null.
	    		    if (vector_ChildComponents.size() == 0) {
	    		    	vector_ChildComponents = null ;
	    		    }
    			}
	    	} else {    			    			
    			if (vector_ChildComponents != null) {
	    			int nm_ChildComponents = vector_ChildComponents.size() ;
	    		    for(i=0; i<nm_ChildComponents; ++i) {
	    		    	// Always takes element 0 while removing it, so n passes remove and
	    		    	// terminate all n children in list order.
	    		    	v_component = (VComponent) vector_ChildComponents.elementAt(0);
	    		    	vector_ChildComponents.removeElementAt(0) ;
	    		    	v_component.terminate();
	    		    	
	    		    }
	    		    vector_ChildComponents = null ;
    			}
    		}
    		// Checks the root's list, not this component's. For example, with a root that has two
    		// children, the first close leaves one child and no exit, and the second close sets
    		// the list to null and exits.
    		if (vcomp_Root.vector_ChildComponents == null)   // Root own component list null
    			oim_Rt.exit();   // Last component. Ready to exit.
    		
    	} else if (actionCommand.compareTo ("CLOSE_OBJECT") == 0) {
           	part_Object = vComponentActionEvent.part_Object ;
           	
           	if (part_Object != null) {
				// DESTROY events are generated before the part's control is destroyed.
				if (resource_Manager != null)
					resource_Manager.generateEvents (part_Object
												, "DESTROY") ;
               	part_Object.destroyDControl() ;
           	}          	    		
    	   	
    	} else if (actionCommand.compareTo ("SET_FOCUS") == 0) {

    		// Clearing _focus means a later SET_FOCUS without a new target does nothing.
    		if (_focus != null) {
    			_focus.requestFocus() ;
    			_focus = null ;
    		}
    	}       	 		
    }

    /**
     * Creates the list, with a capacity of 5, on the first child. Duplicates are not checked.
     */
    public void addChild(VComponent v_component) {
        
        //Called by ComponentPartObject to add a child to this component

		if (vector_ChildComponents == null)
			vector_ChildComponents = new Vector(5) ;
		vector_ChildComponents.addElement( (Object) v_component) ;

        return;
    }

    /**
     * Creates the table on the first entry. processNotification later matches entries against the
     * part name, parent name and event name.
     */
    public void addNotificationEntry(String instanceName,
    								 String hostName,
    								 String thisPartName,
    								 String hostPartName,
    								 String eventName,
    								 DComponentReference comp) {
    	
    	if (notification_Table == null) {
    		notification_Table = new NotificationTable() ;
    	} 
    	notification_Table.addEntry(instanceName, 
    								hostName, 
    								thisPartName, 
    								hostPartName, 
    								eventName,
    								comp) ;
    							 
    }

    public  VComponent compRoot() {
        return vcomp_Root ;
    }

    /**
     * Requires initialize to have created the resource manager. CREATE events fire only when
     * createPart leaves oimRC.rc at 0, but the part is returned even when creation fails.
     */
    public PartObject createPartFromName(String partName, String parentName, OimRC oimRC) {
        
        // Return the PartObject using the name provided

        PartObject part_Object = null ;

		part_Object = resource_Manager.partFromName( partName, parentName, oimRC);
		if (part_Object != null) {
			resource_Manager.createPart(part_Object, oimRC) ;
			if (oimRC.rc == 0)
				part_Object.generateEvents ("CREATE") ;
		}
		
        return part_Object;
    }
    
    /**
     * Searches depth first: this component's resource manager comes first, then each child in list
     * order. The first part found wins, and the result is null if none is found.
     */
    public PartObject focusPart() {
    	
    	PartObject part_Object = null ;  //instance of PartObject
    	VComponent v_component ;
    	
    	if (resource_Manager != null)
    		part_Object = resource_Manager.focusPart() ;
    	
    	if (part_Object == null) {
    		if (vector_ChildComponents != null) {
    			Enumeration e = vector_ChildComponents.elements() ;
                while(e.hasMoreElements()){
                	v_component = (VComponent) e.nextElement();
                    if (v_component != null) {
                    	part_Object = v_component.focusPart();
                    	if (part_Object != null)
                    		break ;
                    }
                }
    		}
    	}
    	
    	return part_Object ;
 	    		
    }
    
    /**
     * msgAlias must not be empty. Its first character, normally '*', is dropped, and the rest is
     * upper-cased and trimmed. For example, "*Err1 " becomes "ERR1", which is then looked up in
     * the resource manager's alias table.
     */
    public String getMsgIdFromAlias(String msgAlias) {    	
		String msgId = null;
		Hashtable    msgAliasHashTable ;  //resource_Manager source
    	
		// A result of 0 characters, as from "* ", or more than 10 characters returns null.
		msgAlias = msgAlias.substring(1).toUpperCase().trim() ;
		int len = msgAlias.length();
		
		// Truncat alias name = 1~10 characters
		if (len < 1 || len > msg_AliasLength ) {
		   return null ;  
		} 
		
		// Ger msg Id from alias
		msgAliasHashTable = resource_Manager.getMsgAliasHashTable();
		if (msgAliasHashTable.containsKey(msgAlias)) {
			msgId = (String) msgAliasHashTable.get(msgAlias);
		} else {			
			return null;
		}
		
    	return (msgId) ;
    	
    }

    public NotificationTable getNotificationTable() {
    	return notification_Table ;
    }
    
    /**
     * Turns a title or message token into text. "^label" goes through the resource manager's label
     * reference, "*MSGn" with 1 to 4 digits becomes key MSG000n, other "*alias" tokens go through
     * getMsgIdFromAlias, and text without a leading '*' is returned unchanged.
     */
    public String getSubstitutionString(String instring) {    	
		String msgString = null ;
		String instringSub = instring.substring(1).trim() ;  //get alias name
		String str_MSGN = null ;
		boolean msgflag = false ;
		
		//If *MSGN or ^label
		if (instring.charAt(0) == '^') {								
			if (resource_Manager != null)
			    str_MSGN = resource_Manager.getMessageRefWithLabel(instringSub);
				
			// An empty reference means the label was not found, so the label text without '^' is
			// returned.
			if (str_MSGN.length() == 0) { //if reference null (label not found)
				return (instringSub);     //return the original label name
			} else {
				str_MSGN = new StringBuffer("MSG").append(str_MSGN).toString() ;				
				msgflag = true ;				
			}			
				
		} else if (instring.length() > 4) {
			String key = instring.substring(0, 4).toUpperCase();
			String MSGxxxx = instring.substring(4);
			
			// The prefix is upper-cased, so "*msg12" also matches. For example, the digits "12"
			// are padded to "0012", giving "MSG0012". Five or more digits fall through to the
			// alias lookup.
			if (key.equals("*MSG") && MSGxxxx.length() < 5 && isDigits(MSGxxxx)) {
				while (MSGxxxx.length() < 4) {
					MSGxxxx = new StringBuffer("0").append(MSGxxxx) .toString() ;
				}
				str_MSGN = new StringBuffer("MSG").append(MSGxxxx).toString() ;
				msgflag = true ;
			}
								
		} 
		if (msgflag == false && instring.length() > 1) {
			
			if (instring.charAt(0) != '*') {  //If text to be translated
				return instring ;
			} else {
				// When the alias has no message ID, the original string, '*' included, is
				// returned.
				String msgid = getMsgIdFromAlias(instring) ; //is alias
				if (msgid == null)
					return instring ;
				else
					str_MSGN = new StringBuffer("MSG").append(msgid).toString() ;
			}		
		}				
		
		//Get the msgstring from the resource Bundle MSGxxxx
		MessageResource msgX = new MessageResource(resourceBundle);
		msgString = msgX.getString(str_MSGN);
		// A result of "?" is treated as no text, so the input without its first character is
		// returned instead.
		if (msgString.compareTo("?") == 0)
			msgString = instringSub ;
 		    		
    	return (msgString) ;
    }
	
    /**
     * The steps run in a fixed order, and a nonzero oimRC.rc stops the sequence. After a failure
     * in a language-object step, language_Object is set back to null.
     */
    public synchronized void initialize( OimRC oimRC) {    	
    	
        // initialize this component and create any visual component if applicable

    	int i;
		Object  languageObject = null;
		ODXFile odx_File ;

		restoreBeans(str_VComponentTypeName);  // Restore only global and para beans
		
		language_Object = new LanguageObject(str_VComponentTypeName, oimRC, _appletClassLoader) ;
		
		if (oimRC.rc != 0) {
			language_Object = null;
			return ;
		}
		else
			languageObject = language_Object.getLanguageObject();  //getting the instance reference
		
		resource_Manager = new ResourceManager(part_Factory, this) ;
		
		odx_File = new ODXFile(resource_Manager) ;
		
		// The file name is the type name plus ".ODX"; for example, type MAIN reads MAIN.ODX.
		// Parsing needs both the resource manager and the language object instance created above.
		odx_File.parseHeaderObjects(new StringBuffer(String.valueOf(str_VComponentTypeName)).append(".ODX").toString()
		                          , languageObject
		                          , oimRC) ;  //part & reditems is built, beans is restored
		
		if (oimRC.rc != 0)
			return ;
		
		// The bundle name is the type name plus "Resources". The loader is the applet loader if
		// one is set, otherwise the type's own class loader in applet mode, otherwise the system
		// loader. Any exception or error is ignored, and resourceBundle keeps its earlier value.
		try {
			if ( _appletClassLoader != null)
			   resourceBundle = ResourceBundle.getBundle(new StringBuffer(String.valueOf(str_VComponentTypeName)).append("Resources").toString(), 
			                             Locale.getDefault(), _appletClassLoader);
			else if (_applet != null) // GUI Applet mode
			   resourceBundle = ResourceBundle.getBundle(new StringBuffer(String.valueOf(str_VComponentTypeName)).append("Resources").toString(), 
			                             									  Locale.getDefault(),
			                             									  Class.forName(str_VComponentTypeName).getClassLoader());
			else // GUI Applications
			   resourceBundle = ResourceBundle.getBundle(new StringBuffer(String.valueOf(str_VComponentTypeName)).append("Resources").toString(), 
			                                           				 Locale.getDefault(),
			                                           				 ClassLoader.getSystemClassLoader());
         }
         catch (Exception mre) {
         }
         catch (Error err) {
         }
		
		LanguageRC _languageRC = new LanguageRC();
		language_Object.queryVersion(oimRC) ;
		if (oimRC.rc != 0) {
			language_Object = null;
			return ;
		}
		
		language_Object.initializeComponent(str_VComponentTypeName
		                                  , str_VComponentInstanceName
		                                  , b_PrimaryComponent
		                                  , str_Args
		                                  , oim_Rt
		                                  , oimRC) ;		
		if (oimRC.rc != 0) {
			language_Object = null;
			return ;
		}
		
	    // Initialize class loader and HelpSet //
		boolean helpSetSupport = true;
	  	
	  	// Checks whether JavaHelp classes can be loaded. If they cannot, help setup is skipped and
	  	// _hs and _hb stay null.
	  	try {
	   	 	Class.forName("javax.help.HelpSet");
	  	}
	  	catch (NullPointerException npe) {
	   	 	helpSetSupport = false;
	  	}
	  	catch (ClassNotFoundException cnfe) {
	  		helpSetSupport = false;
	  	}
        
	  	if (helpSetSupport == true) {	    
	    	try {
	    	    URLClassLoader urlClassLoader = null;
	    	    URL[] hsJarUrl = new URL[1] ;
	    	    
	     		try {
	     			String hsJarName;
	     			if ( _appletClassLoader != null) {
	           			// Takes the first URL and replaces its last ".jar" with "HS.jar"; for
	           			// example, ".../MAIN.jar" becomes ".../MAINHS.jar".
	           			String jarFileName = _appletClassLoader.getURLs()[0].toString();
	     				hsJarName = jarFileName.substring(0, jarFileName.lastIndexOf(".jar"));
	     				hsJarUrl[0] = new URL(new StringBuffer(hsJarName).append("HS.jar").toString());
	     			} else
	           			hsJarUrl[0] = languageObject.getClass().getClassLoader().getResource(
	           			    new StringBuffer(String.valueOf(str_VComponentTypeName)).append("HS.jar").toString());
	     			 
	   		 		urlClassLoader = URLClassLoader.newInstance(hsJarUrl); 
	    		} 
	     		catch (MalformedURLException mue) {
	     			urlClassLoader = null;
	     		}
	
	     		URL   hsURL  = null;
	     		// Any exception from this block, including the URL handling above, leaves _hs
	     		// null.
	     		hsURL = HelpSet.findHelpSet (urlClassLoader, str_VComponentTypeName);
	     		_hs = new HelpSet (urlClassLoader, hsURL);
	   		}
	   		catch(Exception e) {
	   			_hs  = null;
	   		}
	
	   		if (_hs != null) {
	   		   _hb = ((HelpSet)_hs).createHelpBroker();
	   		}		           	
	 	}
  	
		// Parts are parsed only after the language object has been initialized, so CREATE events
		// below reach a ready component.
		odx_File.parsePartObjects(oimRC) ;    //  Parse parts, create beans. 

		if (oimRC.rc != 0)
			return ;	
	  	//Generate "CREATE" events for all Objects/Parts
		
		resource_Manager.generateEvents(null, "CREATE");		
		
		//Call CV subroutine CompInitiated
		language_Object.componentInitialized (oimRC) ;
		
		if (oimRC.rc != 0)
			return ;
				
		// Focus is posted as SET_FOCUS and applied later by actionPerformed through the event
		// queue, not requested directly here.
		if (_focus != null)   // Set the component focus if any 
		   setFocus()  ;
	}

    /**
     * Sets rc to 22 when the part has no idc_Part. Otherwise it posts CLOSE_OBJECT with this
     * component as the source, so actionPerformed fires DESTROY and destroys the control later.
     * Outside applet mode the system queue is used, the runtime's queue is the fallback, and if
     * neither exists the event is dropped. Errors during posting are ignored.
     */
    public void initiateDControlDestruct(PartObject part_Object, OimRC oimRC) {
    	VComponentActionEvent e = null ;
    	EventQueue destroyEventQueue = null ;
    	
    	if (part_Object.idc_Part == null)
    		oimRC.rc = 22;
    	else {
     		e = new VComponentActionEvent( this,
     												 	 ActionEvent.ACTION_PERFORMED,
                                                       new String ("CLOSE_OBJECT"),
                                                       null,
                                                       part_Object) ;
     		
     		if (! oim_Rt.isApplet()) {
     			try {
     			   destroyEventQueue = getToolkit().getSystemEventQueue() ;
     			} catch (Exception jve) {
     			   destroyEventQueue = null ;
     			}
     		}
     		
     		if (destroyEventQueue == null) {
     		   destroyEventQueue = oim_Rt.getDestroyEventQueue() ; 
     		} 
     		
     		if (destroyEventQueue != null)
     			try { 
     				destroyEventQueue.postEvent(e);
     			} catch (Exception ex) {
     			}

    	}
    }
    
    /**
     * A root posts to itself with a null child, which closes every child. A non-root posts to its
     * parent and names itself. For example, child C of root R posts with source R and v_component
     * C, and R then removes and terminates C.
     */
    public void initiateSelfDestruct() {
    	
        //Send self-destruction request to system object and vcomponent root
        

        	VComponent destination ;
        	VComponent v_hostComponent ;
        	VComponentActionEvent e ;
        	EventQueue destroyEventQueue = null;        		     	
        		
        	destination = this.b_Root ? vcomp_Root : 
        									   vcomp_Parent ;
        	v_hostComponent = this.b_Root ? null :
        													this ;
     		e = new VComponentActionEvent( destination,
     												 	 ActionEvent.ACTION_PERFORMED,
                                                       new String ("CLOSE_CHILD_COMPONENT"),
                                                       v_hostComponent,
                                                       null) ;
     		
     		// In applet mode the system queue is not tried, and the runtime's queue is used
     		// instead.
     		if (!oim_Rt.isApplet()) {
     			try {
     		   	   destroyEventQueue = getToolkit().getSystemEventQueue() ;
     			} catch(Exception jve) {
     				
     				destroyEventQueue = null ;
     			}
     		}  
     		
     		if (destroyEventQueue == null) {
     		    destroyEventQueue = oim_Rt.getDestroyEventQueue() ; 
     		}  		
     		
     		if (destroyEventQueue != null)
     			try {      		
     		        destroyEventQueue.postEvent(e) ;
     		    } catch (Exception ex) {
     		    }
    }
    
	/**
	 * Accepts only the characters '0' to '9'. An empty string returns true.
	 */
	public boolean isDigits(String str)
	{
		for (int i=0; i < str.length(); i++)
		{
			char c = str.charAt(i);						
			if (c < '0' || c > '9')
				return false ;
		}
		
		return true ;
	}

    public boolean isRPGError() {
    	return b_RPGError ;
    }
    
    public boolean isRoot() {
    	return b_Root ;
    }
    
    public PartObject partFromName(String nameA, String parent, OimRC oimRC) {
        
        // Return the PartObject using the name provided
        
        PartObject part_Object = null ;
        
        if ( parent.compareTo("*COMPONENT") == 0)
        	part_Object = (PartObject) compPartObject ;
        else
            part_Object = resource_Manager.partFromName(nameA, parent, oimRC) ;

        return part_Object ;
    }
    
    public PartObject partTreeRoot() {
        return resource_Manager.partTreeRoot() ;
    }

    /**
     * The owner frame is the component of the root's focused part, and the cast requires it to be
     * a Frame. A nonzero str_MSGN takes the button group, icon, default button and message text
     * from resources, replacing the caller's values. Returns the value MessageBox stores in
     * offset.
     */
    public int processMessageBox( String str_MSGN
    							, int i_ButtonGroupID
    							, int i_IconResourceID
    							, String str_LongMessage
    							, String [] str_ButtonLabels
    							, String str_Title
    							, OimRC oimRC) {
    	int result ;
    	
    	String defaultValue ;  // for MSGxxxx
    	
    	Frame frame = null;
    	PartObject part_Object ;
    	
    
    	int i_selfFrameIndicator = 0;  //=0 Must apply a temp Frame
    	part_Object = vcomp_Root.focusPart();    	    	
    	if (part_Object != null) {
    		Component component = part_Object._component ;
    		if (component != null)
    			frame = (Frame) component ;          			 
    	}

		if (frame == null) {
			// The temporary frame is 1 by 1 pixel, placed at (10000, 10000), and disposed after
			// the box.
			i_selfFrameIndicator = 1 ;  //Must delete the Frame created
			frame = new Frame();
			frame.setBounds (10000, 10000, 1, 1);  //put far away from screen
			frame.setVisible(true);
		}
    	
    	IntBuffer offset = new IntBuffer();

    	int defaultButtonIndex = 0 ;
    	String msgTitle = str_Title ;

    	int buttonGroupID = i_ButtonGroupID ;
    	int msgiconResID = i_IconResourceID ;
    	
    	// If title= * substitution characters
    	if (msgTitle == null){
    		msgTitle = frame.getTitle();
    	}
    	// Only titles that start with '*' go through substitution.
    	if (msgTitle.indexOf('*') == 0) {
    		msgTitle = getSubstitutionString(msgTitle);  //*xxxxxx ?xxxxx *MSGxxxx
    	}
    	
    	//If Msg ID >> retrieve from Msg Resource Bundle
    	if (str_MSGN != null && str_MSGN.length() != 0 && !str_MSGN.equals("0")) {
    		
    		if (resource_Manager != null) {
    		    // str_MSGN must be numeric, or parseInt throws.
    		    defaultValue = resource_Manager.getMessageBoxWithId(Integer.parseInt(str_MSGN));    		    
    		    // The setting string holds a 1-based default button digit, a button group digit
    		    // and an icon code. For example, "213" gives defaultButtonIndex 1, buttonGroupID 2
    		    // (1 + 1), and icon code 3, which maps to 3.
    		    if (defaultValue != null && defaultValue.length() != 0) {
    		    	// Default button ID 	
    		    	defaultButtonIndex = Integer.parseInt(defaultValue.substring(0, 1)) - 1 ;
    		    	
    		    	// Button group ID
    		    	buttonGroupID = Integer.parseInt(defaultValue.substring(1, 2)) + 1;
    		    	
    		    	// Icon ID
    		    	switch ( Integer.parseInt(defaultValue.substring(2)) ) {
    		    	   case 0:
    		    		   msgiconResID = 28 ;
    		    		   break ;	
    		    	   case 1:
  		    		       msgiconResID = 1 ;
    		    		   break ;	
    		    	   case 2:
	    		    	   msgiconResID = 1 ;
		    		       break ;	 
    		    	   case 3:
    		    		   msgiconResID = 3 ;
    		    		   break ;	 
    		    	   case 4:
    		    		   msgiconResID = 1 ;
    		    		   break ;	 
    		    	   case 5:
    		    		   msgiconResID = 3 ;
    		    		   break ;	 
    		    	   case 6:
    		    		   msgiconResID = 6 ;
    		    		   break ;	 
    		    	   case 7:
    		    		   msgiconResID = 96 ;
		    		       break ;	 
    		    	   case 8:
    		    	   case 15:    		    		   
     		    		   msgiconResID = 98 ;
     		    		   break ;	 
    		    	   default:
    	    		       msgiconResID = 1 ;
    	    		       break ;	   		    	   		    	   		    	   		    	   		    	   		    	   		    	    		    		   	    		    		    		    
    		    	}

    		    }    		    
    		}
    		
    		//Retrive msg text from resource bundle
    		MessageResource msgX = new MessageResource(resourceBundle);
    		// The bundle key is "MSG" plus the ID, for example "MSG0012" for "0012".
    		str_LongMessage = msgX.getString(new StringBuffer("MSG").append(str_MSGN).toString());
    		
    	}
    	
    	if (buttonGroupID == 0){   //missing button group - use default
    		buttonGroupID = 1 ;
    	}
    	
    	if (msgiconResID == 0){   //missing icon - use default
    		msgiconResID = 1 ;
    	}    	
    	
    	MessageBox msgBox = new MessageBox(str_MSGN,
    	                	       this,
    	                	       buttonGroupID,
    	                	       msgiconResID,
    	                	       defaultButtonIndex,
    	                	       msgTitle,
    	                	       str_LongMessage,
    	                	       str_ButtonLabels,
    	                	       frame,
    	                	       offset,     		    		    	    		                      		    	   		    	
    	                	       oimRC);
    	
    	// The result is read from offset right after the MessageBox constructor returns.
    	result =  offset.getIntValue();	  /*  result will be decided by the implementer */
    			
		if (i_selfFrameIndicator == 1) {  // Must delete the Frame		
			frame.dispose();
	    }	
	
    	return (result);
    }

    /**
     * Targets are looked up by this component's type and instance names, the part's name and
     * parent name, and the event name. Each target receives generateNotifyEvent. Nothing happens
     * when no table exists.
     */
    public void processNotification(VEventObject vEventObject) {
    	DComponentReference v_component ;
    	
    	if (notification_Table != null) {
    		
    		Object[] notificationTargets = notification_Table.getTargets(this.str_VComponentTypeName,
    		                                                 this.str_VComponentInstanceName,
    		                                                 vEventObject.part_Object.str_PartName,
    		                                                 vEventObject.part_Object.str_ParentName,
    		                                                 vEventObject.str_EventName) ;
    		
    		if (notificationTargets != null) {
    		    for (int num = 0; num < notificationTargets.length; num++) {
    		        v_component =  (DComponentReference) notificationTargets[num] ;
    		        v_component.generateNotifyEvent(vEventObject, str_VComponentTypeName) ;
    		    }
    		}
    		
    	}
    }

    /**
     * Marks the root's error flag before showing the box and clears it only if the box returns
     * something other than 4. Once a result above 2 is stored, every later call on this component
     * returns that value without showing a box; for example, a stored 3 makes later calls return
     * 3.
     */
    public int processSystemSelectionBox(Object owner,
									 String helpText,
									 int type,
									 VComponent component,
			                         String[] selection,
			                         String[] values,
			                         String helpContext,
			                         OimRC oimRC) {

	  IntBuffer selected ;

	  if (b_Root)
	  	b_RPGError = true ;
	  else
	  	vcomp_Root.b_RPGError = true ;
  
	  if (i_TerminateState > 2)
	  	return i_TerminateState ;
  
	  selected = new IntBuffer();
	  SystemSelectionBox SSBox = new SystemSelectionBox(owner,
        								   helpText,
        								   type,
        								   component,
        								   selection,
        								   values,
        								   helpContext,
        								   null,
										   selected,
										   oimRC);
	  SSBox.show();
  
	  // The box writes its result into selected; the value is read after show returns.
	  int result = (selected.getIntValue());
	  
	  if (result != 4){
	  	if (b_Root)
	  		b_RPGError = false ;
	  	else
	  		vcomp_Root.b_RPGError = false ;
	  }
  
	  i_TerminateState = result ;

	  return result;
	}  
    
    /**
     * CREATE and DESTROY run synchronously, so the returned LanguageRC already holds the
     * subroutine's result. Other events run later, through invokeLater off the dispatch thread or
     * on a new thread on it, and are returned before run has filled in the LanguageRC.
     */
    public synchronized LanguageRC processVEvent( VEventObject vEventObject, OimRC oimRC) {  
    	
    	_languageRC = new LanguageRC() ;    	
    	vEventObjectQueue.appendVEventObject(vEventObject);    	
    	_oimRC = oimRC;

    	if (vEventObject.str_EventName.compareTo("CREATE") == 0  ||
    			vEventObject.str_EventName.compareTo("DESTROY") == 0 ) {
    	    
    	    run();
    		
    	} else if ( !EventQueue.isDispatchThread()) {
        		
        	EventQueue.invokeLater(this) ;    		
        	   		
    	} else {

    		// On the dispatch thread, a new thread runs the subroutine, so it does not run on the
    		// dispatch thread itself.
    		new Thread(this).start() ;
    	}
    	    	
        return (_languageRC) ;
    }  

    /**
     * Removes the first equal element. Nothing happens when the list is null.
     */
    public void removeChild(VComponent v_component) {
        
        //Called by ComponentPartObject to remove a child from this component
        
        if (vector_ChildComponents != null)
            vector_ChildComponents.removeElement((Object) v_component);

    }
    
    public void removeNotificationEntry(String instanceName,
			                            String hostName,
			                            String thisPartName,
			                            String hostPartName,
			                            String eventName,
			                            DComponentReference comp) {
    	
    	// Requires a table created earlier by addNotificationEntry.
    	notification_Table.removeEntry(instanceName, hostName, thisPartName, hostPartName, eventName, comp) ;

    }
    
    /**
     * In application mode, looks for "<type>_ser.jar" in the working directory, for example
     * MAIN_ser.jar, and restores beans only if that file exists. An AccessControlException skips
     * the restore. In applet mode, the jar URL is the code base plus the same name, with no
     * existence check. Design mode is switched off before each restore.
     */
    private void restoreBeans(String componentName) {
    	
    	if (_applet == null) {
    		
    		try {
   	    		String userPath = System.getProperty("user.dir") ;
   	    		String fileName = new StringBuffer(String.valueOf(componentName))
   	    		                          .append("_ser")
   	    		                          .append(".jar")
   	    		                          .toString() ;
   	    		
   	    		File file = new File(userPath, fileName) ;
   	    		
   	    		if (file.exists()) {
   	    		    VBeanCenter beanCenter = VBeanCenter.getBeanCenter() ;
   	    		    VBeanCenter.setDesignMode(false) ;
   	    		    beanCenter.restoreBeansFromJar(file.getAbsolutePath(),false) ;
   	    		} 
    		} catch (AccessControlException ace) {

    		}
    	} else {  // in applet mode
		    String jarName = new StringBuffer(String.valueOf(JVMInfo.getCodeBase()))
                                     .append(str_VComponentTypeName)
                                     .append("_ser")
                                     .append(".jar")
                                     .toString() ;
		    VBeanCenter beanCenter = VBeanCenter.getBeanCenter() ;
		    VBeanCenter.setDesignMode(false) ;
		    beanCenter.restoreBeansFromJar(jarName,true) ;    			
    	}
    	    		 		
    }
    
    /**
     * Takes the next buffered event in insertion order and runs its action subroutine. A return
     * code of 4 closes this component and a return code of 5 closes the whole application through
     * the root. Needs a language object from a successful initialize.
     */
    public void run() {
       	language_Object.actionSubroutine( vEventObjectQueue.getVEventObject(), _languageRC, _oimRC);
       	
       	if (_languageRC.rc == 4) {
       		initiateSelfDestruct();         	   
       	} else if (_languageRC.rc == 5) {
       		vcomp_Root.initiateSelfDestruct() ;
       	}
    	
    }
    
    /**
     * Posts SET_FOCUS to this component. Unlike the destroy paths, applet mode goes straight to
     * the runtime's queue. Otherwise the system queue is used, with the runtime's queue as the
     * fallback.
     */
    public void setFocus () {
     	VComponentActionEvent e = null ;
     	EventQueue focusEventQueue = null ;
     	
     	e = new VComponentActionEvent( this,
     												 	 ActionEvent.ACTION_PERFORMED,
                                                       new String ("SET_FOCUS"),
                                                       this,
                                                       null) ;
     	if (oim_Rt.isApplet()) {
     		focusEventQueue = oim_Rt.getDestroyEventQueue() ; 
     	} else { 	
     		
     		try {
     			focusEventQueue = getToolkit().getSystemEventQueue() ;
     		} catch (Exception jve) {
     			focusEventQueue = null ;
     		}
     		
     		if (focusEventQueue == null) {
     		    focusEventQueue = oim_Rt.getDestroyEventQueue() ; 
     		}
     	}

     	if ( focusEventQueue != null)
     		try {
     			focusEventQueue.postEvent(e);
     		} catch(Exception ex) {
     		}
    }
    
    public void setShowMessageId(boolean showMessageId) {
    	b_ShowMessageId =  showMessageId ;
    }
    
    public void setToPrimary() {
    	b_PrimaryComponent = true ;
    }
    
    public boolean showMessageId() {
    	return b_ShowMessageId ;
    } 
    
    /**
     * Children are terminated first, depth first, then this component fires DESTROY, calls
     * closingComponentObjects, ends the resource manager and calls terminatingComponent. The child
     * list is cleared here, but this component is not removed from its parent's list.
     */
    public synchronized void terminate() {
        
        // Terminate this component and all the children and their components
    	
    	VComponent childVComponent ;

    	int nm_ChildComponents ;
       	int i ;  // loop index
       	
       	if (vector_ChildComponents != null) {

            nm_ChildComponents = vector_ChildComponents.size() ;
           

            if (nm_ChildComponents > 0) {

           	    childVComponent =  null ;
            
           	    for (i=0; i < nm_ChildComponents; ++i) {            
                    childVComponent =  (VComponent) vector_ChildComponents.elementAt(i) ;
           		    // Null entries are skipped.
           		    if (childVComponent != null) 	   		
           			    childVComponent.terminate();
                }
            }
           
            vector_ChildComponents = null ;	
       	}
       	
       	if (resource_Manager != null)
       	   resource_Manager.generateEvents(null, "DESTROY");
       	
       	//Call CV subroutine CompUninitiated & TerminatingComp
       	OimRC oimRC = new OimRC();
       	if (language_Object != null)
       	   language_Object.closingComponentObjects(oimRC);
        
       	if (resource_Manager != null)
       	   resource_Manager.terminate() ;          //Terminate resource manager
        // With the manager gone, later calls to focusPart, CLOSE_OBJECT and terminate skip the
        // resource-manager steps.
        resource_Manager = null ; 
               
        // The code is reset so that a failure in closingComponentObjects does not carry into
        // terminatingComponent.
        oimRC.rc = 0 ;      //Default code
       	
       	if (language_Object != null)
       	   language_Object.terminatingComponent(oimRC);
 		
       	System.runFinalization() ; //run pending finalizers
        System.gc() ;              //Release VM resources
    }
	/**
	 * Going through the root closes every child and, once the root's list is empty, exits the
	 * runtime.
	 */
	public void terminateApplication() {  
		// Terminates the current running application.
	    
		vcomp_Root.initiateSelfDestruct() ;		
	} 
    
    /**
     * Searches depth first and returns the first component whose type and instance names both
     * match. The root is never compared itself, only its descendants are.
     */
    public VComponent vcomponentFromName(String str_VComponentTypeName
    									, String str_VComponentInstanceName) {

    	VComponent childReturnVComponent = null ;
        VComponent childVComponent ;
        
        if (b_Root == false) {
            
            if ((str_VComponentTypeName.compareTo(this.str_VComponentTypeName) == 0) && 
                (str_VComponentInstanceName.compareTo(this.str_VComponentInstanceName) == 0)) {
                childReturnVComponent = this ;
                return (childReturnVComponent);
            }
        }    
    	
        if (vector_ChildComponents != null) {

            int nm_ChildComponents = vector_ChildComponents.size() ;
       
            if (nm_ChildComponents > 0) {

                int i ;  // loop index
       	        childVComponent =  null ;
            
       	        for (i=0; i < nm_ChildComponents; ++i) {            
       	    	    childVComponent =  (VComponent) vector_ChildComponents.elementAt(i) ;
           		    childReturnVComponent = childVComponent.vcomponentFromName(str_VComponentTypeName, str_VComponentInstanceName);
           		    if (childReturnVComponent != null)
           	    	    break ;
                }
            }
       	}
       
       	return (childReturnVComponent) ;
       	
   } // end of vcomponentFromName

   /**
    * A fixed ring of 20 slots. The producer and consumer indexes each wrap to 0 after slot 19 and
    * move independently. Appends happen inside the synchronized processVEvent, and reads are
    * synchronized on this queue.
    */
   private class VEventObjectQueue {
	   private int MaxVEventObjNumber = 20 ;
	   private VEventObject[] _vEventObjectArray ;
	   private int _vEventObjectArrayIndex = 0 ;
	   
	   private int consumerIndex = 0 ;
	   
	   private Object lock = new Object();
	   
	   public VEventObjectQueue() {
		   super() ;
		   _vEventObjectArray = new VEventObject[MaxVEventObjNumber] ;
	   }
	   
	   public void appendVEventObject(VEventObject f_vEventObject) {
		   
		   // Stores the event at the producer index and advances it; for example, the 21st append
		   // goes back to slot 0.
		   _vEventObjectArray[_vEventObjectArrayIndex] = f_vEventObject ;		   
		   _vEventObjectArrayIndex++ ;
		   
		   if (_vEventObjectArrayIndex == MaxVEventObjNumber)
			   _vEventObjectArrayIndex = 0 ;
	   }
	   
	   /**
	    * Returns the slot at the consumer index and advances it, one slot per run call.
	    */
	   public synchronized VEventObject getVEventObject() {
		   
		   VEventObject r_vEventObject ;
		   
		   r_vEventObject =  
			   _vEventObjectArray[consumerIndex] ;
		   
		   consumerIndex++ ;
		   if (consumerIndex == MaxVEventObjNumber)
			   consumerIndex = 0 ;
		   
		   return r_vEventObject ;		   
	   }
   }
 
}
