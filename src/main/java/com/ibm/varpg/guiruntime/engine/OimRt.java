package com.ibm.varpg.guiruntime.engine;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 The instance of the OimRt class provides the implementation 
 for the "Object Interface API" (OIM_IA) and the related 
 "Object Moudle API" (OIM_MA).<br>
*/
public class OimRt  {

       /**
        The value defines if the current runtime
        environement is an applet (true) or an application (false).<br>
        This information is relevant to OIM_IA:exit, as 
        "System.exit" will terminate the current VM, which is the runtime 
        environement to be terminated for an application, but which must 
        not be called under applet execution.    
       */
       private boolean b_Applet = false;
       /**
        * Created on first use by any querySystemAttribute* method and then shared by all three.
        */
       private SystemAttributes system_Attributes = null;
       /**
        * Default owner for new components and the starting point of every component name lookup.
        */
       private VComponent vcomp_Root = null;
       private PartFactory part_Factory = null;
       /**
        The name of the application, i.e. the name of the primary component.
       */
       private String str_ApplicationName;
       /**
        The event queue which is instantiated once during construction
        and is used for destroy processing.
       */
       private EventQueue eq_Destroy = null;
       /**
        * A single table handed to every component opened through this runtime, so all of them
        * share it.
        */
       private NotificationTable _notificationTable = new NotificationTable();
       /**
        * Null until setupAppletClassLoader succeeds. Each component receives the reference that is
        * current when it is opened.
        */
       private URLClassLoader _appletClassLoader = null;

       public boolean _bEFIgnoreLostFocus = false;

       // Constructors 

       public OimRt(String s,boolean b_applet){
              super();
              // The root VComponent below receives this while the constructor is still running. At
              // that point b_Applet, the name and the factory are already set, but eq_Destroy is
              // still null.
              b_Applet=b_applet;
              str_ApplicationName=s;
              // Create PartFactory.
              part_Factory=new PartFactory();           
              // Create the root VComponent of the application.
              vcomp_Root=new VComponent(this);
              // Crate the event queue for APPLET destroy processing        
              eq_Destroy=new EventQueue();
       }

       /**
        * Leaves the root, factory, application name and destroy queue null. Lookups and opens then
        * have no root to start from, rootComponent returns null and isPrimaryComponent always
        * answers false.
        */
       public OimRt(){
              super();
       }

       // Public methods 
       //===============
       
       //***********************************************************************
       /**
        closeComponent(VComponent vcomp, VComponent vcomp_Owner, OimRC rc)
       <br>
        Close a component instance.
       <br><br>
        @param vcomp The component handle of the component to be closed.
       <br><br>
        @param vcomp_Owner The owner of the component to be closed.
       <br><br> 
        @param rc A class to pass back the return code.
       <br><br>              
        @return Always false.
       */
       public boolean closeComponent(VComponent vcomp,VComponent vcomp_Owner,OimRC rc){
              
              boolean b_CloseComponentSuccess=false;
              if (vcomp!=null){
                     // This only starts the component's own destruction. The method returns false
                     // whether or not a component was given, so rc is the only signal. rc is left
                     // untouched on success.
                     vcomp.initiateSelfDestruct();
              }
              else{
                     // The same code that queryComponentHandleFromName sets when no component is
                     // found.
                     rc.rc=24;
              }
              return b_CloseComponentSuccess;
       }       // closeComponent       

       //***********************************************************************
       /**
        closeObject(PartObject po, OimRC rc)<br>
        close the object identified by po.<br>
       <br><br>
        @param po Partobject, which is the object to destroy.
       <br><br>
        @param rc A class to pass back the return code.
       <br><br>
       */
       public void closeObject(PartObject po,OimRC rc){
              
              // 9 means no object and 22 means an object with no owning component. In every other
              // case rc is left to the component's destruction call.
              if(po==null){
                     rc.rc=9;                     
              }
              else{
                     VComponent vcomp=po.vComponent();
                     if (vcomp!=null){
                            // Destruction of the part is delegated to its owning component, which
                            // reports through the same rc.
                            vcomp.initiateDControlDestruct(po,rc);
                     }    
                     else{
                            rc.rc=22;
                     }                                          
              }
       }
       
       //***********************************************************************
       /**
        public void closePrintJob(PrintJob printJob, OimRC rc)
       <br>
        Close the print job.
       <br><br>
        @param printJob: The job to close.
       <br><br>
        @param rc A class for passing back the return code.
       <br><br>             
       */
       public void closePrintJob(PrintJob printJob,OimRC rc) {
       	
       	// TODO: implement closePrintJob
       }

       //***********************************************************************
       /**
        exit()
       <br>
        Tries specifically to exit the VM, unless running as an applet.
       <br> 
       */
       public void exit(){       
              // Cleared in both modes, so getDestroyEventQueue returns null from now on. This
              // holds even under an applet, where the VM keeps running.
              eq_Destroy=null;
              
              // Under an applet this method only drops the destroy queue and returns.
              if (b_Applet == false){
                     try{
                            // Does not return on success. If a security manager refuses the exit,
                            // the SecurityException is caught and exit returns normally.
                            System.exit(0);                            
                     }
                     catch(Exception e){                            
                     }
              }
       }

       //***********************************************************************
       /**
        getDestroyEventQueue()
       <br>
        Get the reference to the instantiated destroy event queue of applet execution.
       <br><br>
        @return The reference to the destroy event queue.
       <br><br>
        @see VComponent
       */ 
       public EventQueue getDestroyEventQueue(){
              // Null after exit and after the no-argument constructor.
              return eq_Destroy;
       }

       //***********************************************************************
       /**
        isApplet()
       <br>
        Question whether the application runs in applet or application mode.
       <br><br>
        @return b_Applet: True if its an applet, false otherwise.

       */
       public boolean isApplet(){
              return b_Applet;
       }

       //***********************************************************************
       /**
        public boolean isObjectAttributeIntegerValueValid(PartObject po,
                                                         String attributeName,
                                                         int newIntegerValue,
                                                         OimRC rc)
       <br>
        OIM_IA:isObjectAttributeIntegerValueValid - checks the new value
        before accepting it. Every value is currently accepted.<br>
       <br><br>                             
        @param po: Specifies the object that feeds the attribute with the new value.
       <br><br>
        @param attributeName: Specifies the name of the attribute to access.
       <br><br>
        @param newIntegerValue: Specifies the new value of the attribute of integer type.
       <br><br>
        @param rc: A class for passing back the return code.
       <br><br>
        @return: Always true.
               
       */
       public boolean isObjectAttributeIntegerValueValid(PartObject po,
                                                         String attributeName,
                                                         int newIntegerValue,
                                                         OimRC rc){
       	return true;
       }
      
       //***********************************************************************
       /**
        public boolean isObjectAttributeStringValueValid(PartObject po,
                                                         String attributeName,
                                                         String newValue,
                                                         OimRC rc)
       <br>
        OIM_IA:isObjectAttributeStringValueValid - checks the new value
        before accepting it. Every value is currently accepted.<br>
       <br><br>                         
        @param po: Specifies the object that feeds the attribute with the new value.
       <br><br>
        @param attributeName: Specifies the name of the attribute to access.
       <br><br>
        @param newValue: Specifies the new value of the attribute of string type.
       <br><br>
        @param rc: A class for passing back the return code.
       <br><br>
        @return: Always true.
       */
       public boolean isObjectAttributeStringValueValid(PartObject po,
                                                         String attributeName,
                                                         String newValue,
                                                         OimRC rc){
       	return true;
       }
       
       //***********************************************************************
       /**
        public boolean isObjectNameValid(String partName,
                                         String partSubType,
                                         OimRC rc)
       <br>
        OIM_IA:isObjectNameValid - the method checks, if a part name is valid.
        Every name is currently accepted.
       <br><br>
        @param partName: The part name to check.
       <br><br>
        @param partSubType: The subtype of the part.
       <br><br>
        @param rc: A class to pass back the return code.
       <br><br>              
        @return Always true.
       */ 
       public boolean isObjectNameValid(String partName,
                                        String partSubType,
                                        OimRC rc){
       	return true;
       }
      
       //***********************************************************************
       /**
        isPrimaryComponent(String componentName)
       <br> 
        Check whether the requested component is the primary component in the
        runtime or not.<br> The check is performed by comparing the supplied
        component name with the component name of the primary component.
       <br> 
       <br>        
        @param componentName The name of the comonent to be compared with
                             the name of the primary component of the runtime.
       <br> 
        @return true if componentname is the name of the primary component, false 
                     otherwise.
       */
       public boolean isPrimaryComponent(String componentName){
              boolean b_IsPrimaryComponent=false;
              // componentName must be non-null, and the comparison is exact and case-sensitive.
              if (componentName.equals(str_ApplicationName)){
                     b_IsPrimaryComponent=true;
              }
              return b_IsPrimaryComponent;
       }        

       //***********************************************************************
       /**
        openComponent(VComponent vcomp_Owner, java.lang.String partName,
                       String componentName, java.lang.String[] openParams, 
                       JApplet applet_Current, OimRC rc)
       <br> 
        Open a new comonent and return the controlling context of the newly 
        created instance.<br>
       <br>          
        @param vcomp_Owner The owner of the new VComponent. If null, the root
                           component becomes the owner.
       <br>  
        @param partName The name of the part of the new component. 
       <br>  
        @param componentName The name of the new component.
        <br> 
        @param openParams The array of parameters passed to the new component.
       <br>
        @param applet_Current  The current applet supplied to the new component.
       <br>
        @param rc A class to pass back the result of the open call.
       <br>
        @return The new component, or null if a component with the same name
                is already open.
       <br>
        @see OimRC
       */
       public VComponent openComponent(VComponent vcomp_Owner,
                                       java.lang.String partName,
                                       String componentName,
                                       java.lang.String[] openParams,
                                       JApplet applet_Current,
                                       OimRC rc){
              // Create a new component.
              VComponent vcomp=vcomp_Root.vcomponentFromName(partName,componentName);
              // The lookup starts at the root whatever owner is given. A component with the same
              // part and component name blocks the open: rc is set to 23 and no new instance is
              // made.
              if (vcomp!=null){                    
                     // A componet with the same name is already open.
                     rc.rc=23;
                     return null;
              }                                 
              else{                                                   
                     // If no owner is given, the root componet is set as owner.
                     if (vcomp_Owner==null){
                            // Only the ownership defaults to the root. Every new component
                            // receives vcomp_Root as its root in any case.
                            vcomp_Owner=vcomp_Root;
                     }                     
                     // Create a new VComponent.
                     vcomp=new VComponent(partName,componentName,str_ApplicationName,vcomp_Root,vcomp_Owner,part_Factory,_notificationTable,openParams,applet_Current,this);
                     // Assigned before initialize, so initialization already runs with it.
                     // Components opened earlier keep whatever loader they were given when opened.
                     vcomp._appletClassLoader = _appletClassLoader;
                     // The child is attached before initialize and detached again if rc is nonzero
                     // afterwards. A failed open therefore leaves the owner's children as they
                     // were.
                     vcomp_Owner.addChild(vcomp);
                     vcomp.initialize(rc);
                     // rc is not reset here, so a nonzero value the caller left in it counts as
                     // failure unless initialize overwrites it. On failure the detached component
                     // is still returned, not null, so callers must judge by rc rather than by the
                     // result.
                     if (rc.rc!=0){
                            vcomp_Owner.removeChild(vcomp);
                            // Only rc 42 produces the message box. Other failure codes are left
                            // for the caller to report.
                            if (rc.rc==42){
                                   // Error opening the component. Show a message box.
                                   JDialog jdialog_ErrorMsg=new JDialog(new Frame(),true);
                                   String str_Message=new String();
                                   // If the bundle or the FVD0025I key is missing, the exception
                                   // is printed. The dialog then shows an empty label, and the
                                   // open is not aborted.
                                   try{
                                          ResourceBundle bundle=ResourceBundle.getBundle("com.ibm.varpg.guiruntime.engine.OimRtResources",
                                                                                        Locale.getDefault());
                                          if (bundle!=null){
                                                 str_Message=str_Message+bundle.getString("FVD0025I");
                                          }
                                   }
                                   catch(Exception e){
                                          e.printStackTrace();
                                   }
                                   catch(Error e){
                                   }
                                   jdialog_ErrorMsg.getContentPane().add(new JLabel(str_Message),"Center");
                                   AbstractButton button_Ok=new JButton("Ok");
                                   button_Ok.addActionListener(new ActionListener(){
                                          public void actionPerformed(ActionEvent event){
                                                 // Find the dialog containing the button and close it.
                                                 Component source=(JButton)event.getSource();
                                                 while (source!=null && !(source instanceof JDialog)){
                                                        source=source.getParent();
                                                 }
                                                 if (source!=null){
                                                        ((JDialog)source).dispose();
                                                 }
                                          }
                                   });
                                   jdialog_ErrorMsg.getContentPane().add(button_Ok,"South");
                                   Toolkit toolkit=jdialog_ErrorMsg.getToolkit();
                                   jdialog_ErrorMsg.setResizable(true);
                                   // Centers a 400 by 100 dialog: on a 1024 by 768 screen the
                                   // origin is (312, 334).
                                   jdialog_ErrorMsg.setBounds((toolkit.getScreenSize().width-400)/2,
                                                              (toolkit.getScreenSize().height-100)/2,
                                                              400,100);
                                   // The dialog is modal, so this blocks until the Ok button
                                   // disposes it. openComponent returns only after that.
                                   jdialog_ErrorMsg.show();
                            }
                     }
              }
              return vcomp;
       }
       
       //***********************************************************************
       /**
        public PartObject openObject(VComponent vcomp, String partName,
                                     String partSubType, OimRC rc)
       <br>
        Open a part of the given subtype for the open request.
       <br><br>
        The part is created by the given vComponent.
       <br>
        @param vcomp The vcomponent which creates the part.
       <br>
        @param partName: Specifies the name of the requested part.
       <br>
        @param partSubType: Specifies the type of the requested part.
       <br>
        @param rc: A class to pass back the return code.
       <br>
        @see OimRC
       */              
       public PartObject openObject(VComponent vcomp, String partName,
                                    String partSubType, OimRC rc){
              // vcomp must be non-null. rc is passed straight through to it.
              return vcomp.createPartFromName(partName,partSubType,rc);
              
       }
       
         // ******************************************
        /**
        public PrintJob openPrintJob(String header, OimRC rc)
        <br>
        Open a print job. Not implemented.
       <br>
        @param header: explezit header used in the open request
       <br>
        @param rc: A class to pass back the return code.
       <br>
        @return PrintJob: Always null.
       <br>
        @see PartObject
       <br>
        @see OimRC
       <br> 
       */              
	public PrintJob openPrintJob(String header, OimRC rc){
	
	    // TODO: implement openPrintJob
	    
              return null;
              
       }             

       //***********************************************************************       
       /**
        public int processMessageBox(VComponent vcomp,
                                    String messageID,
                                    String messageAlias,
                                    int messageIdentifier,
                                    int buttonsetIdentifier,
                                    String[] insertions,
                                    String logicalParentID,
                                    OimRC rc)
       <br>
        Processes a message specified and returns the integer value corresponding 
        to the index position of the button activated in the butonset defined as 
        input for the call.<br> 
       <br>
        @param vcomp: The owner of the message.
       <br>
        @param messageID: The unique identifier for the requested message.
       <br>
        @param messageAlias: The message alias, used if messageID is "0".
       <br>
        @param messageIdentifier: Provides information about the individual message
                                 properties.
       <br>
        @param buttonsetIdentifier: Identifier for the implied button set.
       <br>
        @param insertions: An array of strings, with each string containing the message 
                           insertion for the uniquely identified insertion location. 
        <br>
        @param logicalParentID: The ID of the logical parent of the message.
       <br>
        @param rc: A class to pass back the return code.
       <br>
        @return The index position of the button activated in the buttonset.
       <br> 
     */
     public int processMessageBox(VComponent vcomp,String messageID, String messageAlias,
                                  int messageIdentifier, int buttonsetIdentifier,
                                  String[] insertions, String logicalParentID, OimRC rc) {
       

             // The alias is consulted only when messageID is exactly "0". messageID is
             // dereferenced on both sides of this test, so it must never be null.
             if (messageAlias == null
                     || ! messageID.equals("0")) {
                 /*
                  * pad messageID with leading zero's if
                  * messageID < than 4 digits
                  */
                 while (messageID.length() < 4) {
                     messageID = "0" + messageID;
                 }
             }
             else {
                 /*
                  * handle alias
                  */
                 String sAlias = messageAlias;
                 boolean bMsg = false;
                 sAlias = sAlias.trim();
                 // After trimming, an alias that does not start with '*' leaves messageID as "0"
                 // and the alias unchanged for the message box to handle.
                 if (sAlias.indexOf('*') == 0) {
                     /*
                      * check *MSGxxxx (remove first 4 characters and check
                      * if what's left is a digit) if not check *xxxxxxxx
                      * (look up the alias)
                      */
                     if (sAlias.length() > 4) {
                         String sMsg = sAlias.substring(0, 4).toUpperCase(); 
                         String sAliasMsg = sAlias.substring(4);
                         // The suffix after "*MSG" counts as a message number only if it is at
                         // most four characters and all digits. The prefix is upper-cased first,
                         // so "*msg12" matches as well as "*MSG12".
                         if (sMsg.equals("*MSG") && sAliasMsg.length() < 5 &&
                             vcomp.isDigits(sAliasMsg)) {
                            // Use the MessageID
                            messageID = "0000".substring(sAliasMsg.length()) + sAliasMsg;
                            bMsg = true;                             
                            // Set the alias to null. 
                            messageAlias = null;                 
                         }
                     }
                     // Any starred alias longer than the bare "*" that did not resolve as *MSGnnnn
                     // is looked up by name. This includes "*MSGABCD" and "*MSG12345".
                     if (!bMsg && sAlias.length() > 1) {
                         // messageID is overwritten even when the lookup returns null. In that
                         // case the "0" passed in is gone, and the message box receives a null ID
                         // together with the alias.
                         messageID = vcomp.getMsgIdFromAlias(sAlias);                             
                         if (messageID != null) {
                             // Set the alias to null. 
                             messageAlias = null;                 
                          }

                     }
                 }
             }

             // When messageID was not "0", any alias the caller gave is passed along untouched
             // beside the padded ID. In the alias branch the alias is nulled only once an ID was
             // resolved from it. A non-null alias from that branch is the caller's original
             // string, untrimmed.
             return vcomp.processMessageBox(messageID,
                                            messageIdentifier,
                                            buttonsetIdentifier,
                                            messageAlias,
                                            insertions,
                                            logicalParentID,
                                            rc);
    }
    
   //***********************************************************************
   /**
    public int processSystemMessageBox(Object parentWindow, String buttonSetID,
                                       String aliasOrMsgID, MessageType messageType,
                                       int messageIdentifier, String[] insertions,
                                       String logicalParentID, OimRC rc)
   <br>
    Processes a system message. Not implemented.
    <br>
    @param parentWindow: The owner window of the message box.
   <br>
    @param buttonSetID: The identifier for the implied button set.
   <br>
    @param aliasOrMsgID: Contains the alias name or an ID for the message.
   <br>
    @param messageType: Provides information about message type.
   <br>
    @param messageIdentifier: Provides information about the individual message
                              properties.
   <br>
    @param insertions: An array of strings, with each string containing the message
                       insertion for the uniquely identified insertion location.
   <br>
    @param logicalParentID: The ID of the logical parent of the message.
   <br>
    @param rc: A class to pass back the return code.
   <br>
    @return Always 0.
   <br>
    @see OimRC
   */
   
   public int processSystemMessageBox(Object parentWindow, String buttonSetID,
                                      String aliasOrMsgID, MessageType messageType,
                                      int messageIdentifier, String[] insertions,
                                      String logicalParentID, OimRC rc) {
       if ((messageIdentifier & 2) == 1) {
           int i_Button = 96;
       }
       return 0;
   }
	
   //***********************************************************************
   /**************************************************************************
    public int processSystemSelectionBox(Object parentWindow,
                                         String title,
                                         int list_ctx_recorID,
                                         VComponent componentOwner,
                                         String[] selectionEntries,
                                         String[] selectionValues,
                                         String chosenItem,
                                         OimRC rc)
   <br>
    Process a selection box and return the index of the chosen selection. 
   <br>
    @param parentWindow:  The owner window of the selection box.
   <br>
    @param title: The title string.
   <br>
    @param list_ctx_recorID: The identifier for the context record.
   <br>
    @param componentOwner:  The component that processes the selection box.
   <br>
    @param selectionEntries: The list of selection entries.
   <br>
    @param selectionValues: The list of selection values.
   <br>
    @param chosenItem: The actual chosen string entered in the select box editfield.
   <br>
    @param rc: A class to pass back the return code.
   *************************************************************************/
    public int processSystemSelectionBox(Object parentWindow, String title,
                                         int list_ctx_recorID, VComponent componentOwner,
                                         String[] selectionEntries, String[] selectionValues,
                                         String chosenItem, OimRC rc) {
        // componentOwner is both the target of the call and the owner argument, so it must be
        // non-null.
        return componentOwner.processSystemSelectionBox(parentWindow,
                                                        title,list_ctx_recorID,componentOwner,
                                                        selectionEntries,selectionValues,chosenItem,
                                                        rc);
    }

   //***********************************************************************
   /**
    public VComponent queryComponentHandleFromName(String partName, String subType,
                                                   OimRC rc)
   <br>
   Query a compoent handle based on part name and subtype.
   <br><br>
    @param partName:  The name of the desired part.
   <br>
    @param subType: The subtype of the part. 
   <br>
    @param rc: A class to pass back the return code.
   <br>
    @return VComponent: The component, or null if it is not found.
   <br>
    @see VComponent
   */
    public VComponent queryComponentHandleFromName(String partName,String subType,
                                                   OimRC rc) {
        // The lookup starts at the root, so it finds components under any owner. A miss sets 24.
        VComponent vcomp=vcomp_Root.vcomponentFromName(partName,subType);
        if (vcomp==null){
            rc.rc=24;
        }
        return vcomp;
    } 

   //***********************************************************************
   /**
    public int queryEventAttributeIntegerValue(VEventObject event,
                                               String attributeName,
                                               OimRC rc)
   <br>
    Query the current integer value of the specified attribute on the specified 
    Event Object.
   <br><br>
    @param event: The event on which the attribute value shall be queried.
   <br>
    @param attributeName: The attribute to access.
   <br>    
    @param rc: A class to pass back the return code.
   <br>
    @return The integer value of the requested attribute.
   <br>
    @see OimRC
   */        
    public int queryEventAttributeIntegerValue(VEventObject event,String attributeName,OimRC rc){
        int i_Value=0;
        // Unlike the object queries, rc is not reset first. Only a null event sets it, to 7;
        // otherwise the event's data sets it.
        if (event==null){
            rc.rc=7;
        }
        else{
            // A non-null event is expected to carry d_Event.
            i_Value=event.d_Event.getIntValue(attributeName,rc);
        }
        return i_Value;
    }
           
   //***********************************************************************
   /**
    public java.lang.String queryEventAttributeStringValue(VEventObject event,
                                                           String attributeName,
                                                           OimRC rc)
   <br>
    Query the current string value of the specified attribute on the specified 
    Event Object.
   <br><br>
    @param event: The event on which the attribute value shall be queried.
   <br>
    @param attributeName: The attribute to access.
   <br>   
    @param rc: A class to pass back the return code.
   <br>
    @return The string value of the requested attribute.
   <br>
    @see OimRC 
   */    
   
    public java.lang.String queryEventAttributeStringValue(VEventObject event,String attributeName,OimRC rc){
             String str_Value=null;
             if (event==null){
                rc.rc=7;
            }
            else{
               // EVENTNAME is matched case-sensitively and is read from the event object itself,
               // not from its data. attributeName must be non-null.
               if (attributeName.equals("EVENTNAME")){
                    // EVENT.EVENTNAME
                    str_Value=event.str_EventName;
               }       
               else{
                    str_Value=event.d_Event.getStringValue(attributeName,rc);                     
               }       
            }    
            return str_Value;
    }
           
   //***********************************************************************
   /**
    public AttributeType queryEventAttributeType( VEventObject event, String attributeName,OimRC rc)
   <br>
    Query the current type info of the specified attribute on the specified 
    Event Object.
   <br><br>
    @param event : The event on which the attribute type shall be queried.
   <br>
    @param attributeName: The attribute to access.
   <br>  
    @param rc: A class to pass back the return code.
   <br>
    @return A class for passing type information of attributes between the GUI runtime
            and the target platform.
   <br>
    @see AttributeType
   */      
   
    public AttributeType queryEventAttributeType(VEventObject event,String attributeName,OimRC rc){

        AttributeType attrType = null;
        
        // EVENTNAME is answered without consulting the event. This matches the string value served
        // by queryEventAttributeStringValue.
        if (attributeName.equals("EVENTNAME")) {
             /*
              * EVENT.EVENTNAME is a string attribute.
              */
            attrType = new AttributeType();
            attrType.type = 3;            
        } else {
            attrType = new AttributeType();
            attrType = event.getEventAttributeType(attributeName,rc);                  
        }
        return attrType;
    }
          
   //************************************************************************
   /**
    public byte[] queryObjectAttributeByteArrayValue(PartObject PartObject,
                                                     String attributeName,
                                                     OimRC rc)
   <br>
    Query the bytearray value on the specified attribute of the specified object. 
   <br><br>
    @param PartObject: The part wrapped into a PartObject, the attribute of 
                       which needs querying.
   <br>
    @param attributeName: The attribute to access.
   <br>
    @param rc: A class to pass back the return code.
   <br>
    @return byte[]: The byte[] value of the requested attribute
   <br> 
    @see OimRC
   */     
    public byte[] queryObjectAttributeByteArrayValue(PartObject PartObject,String attributeName,OimRC rc){
            // set return code success
            rc.rc=0;

            byte[] b_Value = null;
            // Pattern shared by the object attribute methods: rc is first reset to 0. Then 9 means
            // no PartObject and 22 means a PartObject with no part behind it; otherwise the part
            // sets rc itself. The value stays null on either error.
            if (PartObject!=null){
                   if (PartObject.idc_Part!=null){
                          b_Value=PartObject.idc_Part.getByteArrayValue(attributeName,rc);
                   }    
                   else{
                          rc.rc=22;
                   }                                          
            }
            else{
                   rc.rc=9;
            } 
            return b_Value;
    }
          
   //***********************************************************************
   /**
    public int queryObjectAttributeIntegerValue(PartObject obj, String attributeName,
                                                OimRC rc)
   <br>
    Query the integer value on the specified attribute of the specified object.
   <br><br>
    @param PartObject: The part wrapped into a PartObject, the attribute of which
                       needs querying.
   <br>
    @param attributeName: The attribute to access.
   <br>  
    @param rc: A class for passing back the return code.
   <br>
    @return The integer value of the attribute queried.
   <br>
    @see OimRC 
   */   
    public int queryObjectAttributeIntegerValue(PartObject PartObject,String attributeName,OimRC rc){
            // set return code success
            rc.rc=0;
            // 0 is returned on either error, which callers cannot tell from a real 0 without
            // checking rc.
            int i_Value=0;
            if (PartObject!=null){
                   if (PartObject.idc_Part!=null){
                          i_Value=PartObject.idc_Part.getIntValue(attributeName,rc);
                   }    
                   else{
                          rc.rc=22;
                   }                                          
            }    
            else{
                   rc.rc=9;
            }                                
            return i_Value;
    }
          
   //***********************************************************************
   /**
    public String queryObjectAttributeStringValue(PartObject PartObject,
                                                  String attributeName,
                                                  OimRC rc)
   <br>
    Query the String value on the specified attribute of the specified object. 
   <br><br>
    @param PartObject:The part wrapped into a PartObject, the attribute of which
                      needs querying.
   <br>
    @param attributeName The attribute to access.
   <br>  
    @param rc: A class for passing back the return code.
   <br>
    @return String: The String value of the requested attribute, or an empty
                    string if there is none.
   <br> 
    @see OimRC
   */     
    public String queryObjectAttributeStringValue(PartObject PartObject,String attributeName,OimRC rc){
            // set return code success
            rc.rc=0;
            String str_AttributeValue=null;
            if (PartObject!=null){
                   if (PartObject.idc_Part!=null){
                          str_AttributeValue=PartObject.idc_Part.getStringValue(attributeName,rc);
                   }    
                   else{
                          rc.rc=22;
                   }                                          
            }
            else{
                   rc.rc=9;
            }
            // A null from the part or from either error path becomes an empty string, so this
            // method never returns null.
            if (str_AttributeValue==null){
                   str_AttributeValue=new String("");
            }                                    
            return str_AttributeValue;            
    }
     
   //***********************************************************************
   /**
    public AttributeType queryObjectAttributeType(PartObject obj,
                                                  String attributeName,
                                                  AccessType accessType,
                                                  OimRC rc)
   <br>
    Query a attribute type.
   <br><br>
    @param PartObject:The part wrapped into a PartObject, the attribute of which 
                      needs querying.
   <br>
    @param attributeName: The attribute to access.
   <br>
    @param accessType: The type of access.
   <br>
    @param rc: A class to pass back the return code.
   <br>
    @return <br>
                A class for passing type information of attributes between the 
                 GUI runtime and the target platform.
   <br>
    @see OimRC
   */                         
    public AttributeType queryObjectAttributeType(PartObject PartObject,
                                                  String attributeName,
                                                  AccessType accessType,
                                                  OimRC rc){
            // set return code success
            rc.rc=0;
            // Stays null on either error code.
            AttributeType attrType = null;
            if (PartObject!=null){
                   if (PartObject.idc_Part!=null){
                          attrType = PartObject.idc_Part.getAttributeType(attributeName,accessType,rc);
                   }                  
                   else{
                          rc.rc=22;
                   }                                          
            }
            else{
                   rc.rc=9;
            }
            return attrType;
    }
          
   //***********************************************************************
   /**
    public PartObject queryObjectHandleFromName(VComponent vcomp,
                                                String partName,
                                                String subType,
                                                OimRC rc)
   <br>
   Query an object handle based on the vComponent (VComponent represents an 
   OIM-controlled active part).
   <br><br>
    @param vcomp: Specifies the context component, which owns the part to be 
                   accessed.
   <br>
    @param partName: The name of the desired part.
   <br>
    @param subType: The subtype of the requested part.
   <br>
    @param rc: A class to pass back the return code.
   <br>
    @return PartObject: Wrap the part into a PartObject.
   <br>
    @see VComponent 
   */
    public PartObject queryObjectHandleFromName(VComponent vcomp,
                                                String partName,
                                                String subType,
                                                OimRC rc){
              // set return code success
              rc.rc=0;
              if (vcomp==null){     
                     // Code 10 marks a missing context component, distinct from 9 for a missing
                     // object.
                     rc.rc=10;
                     return null;
              }                     
              return vcomp.partFromName(partName,subType,rc);                    
    }       
           
   //***********************************************************************
    /**
     public int querySystemAttributeIntegerValue(String attributeName,
                                                 OimRC rc)
    <br>
     Query the system attribute integer value.
     <br><br>
     @param attributeName: The attribute to access.
     <br>
     @param rc: A class to pass back the return code.
     <br> 
     @return  The current system Integer value.
     <br>
     @see SystemAttributes
    */
     public int querySystemAttributeIntegerValue(String attributeName,
                                                 OimRC rc){                  
              // set return code success
              rc.rc=0;
                             
              // Forward the call.
              if (system_Attributes==null){
                     // First system query creates the shared instance; later calls reuse it.
                     system_Attributes=new SystemAttributes();
              }
              return system_Attributes.getIntValue(attributeName,rc);              
       }         
       
   //***********************************************************************
   /**
    public java.lang.String querySystemAttributeStringValue(String attributeName,
                                                            OimRC rc)
   <br>
    Query the system attribute.
   <br><br>
    @param attributeName: The attribute to access.
   <br>
    @param rc: A class to pass back the return code.
   <br>
    @return A string object containing the requested attribute.
   <br>
    @see SystemAttributes
   */
    public java.lang.String querySystemAttributeStringValue(String attributeName,
                                                            OimRC rc){

        // set return code success
            rc.rc=0;

              // Forward the call.
            String str_AttributeValue=new String();                          
            if (system_Attributes==null){
                system_Attributes=new SystemAttributes();
            }
            str_AttributeValue=system_Attributes.getStringValue(attributeName,rc);
            // A null from the system attributes becomes an empty string, so callers never see
            // null.
            if (str_AttributeValue==null){
                str_AttributeValue=new String("");
            }    
            return str_AttributeValue;
    }     
          
   //************************************************************************
   /**
    public AttributeType querySystemAttributeType(String attributeName,
                                                  AccessType accessType,
                                                  OimRC rc)
   <br>
    Query a system attribute type.
   <br><br>
    @param attributeName: The attribute to query.
   <br>
    @param accessType: The type of access.
   <br>
    @param rc: A class to pass back the return code.
   <br>
    @return A class for passing type information of attributes between the GUI runtime
            and the target platform.
   <br> 
    @see AttributeType
   */ 
       public AttributeType querySystemAttributeType(String attributeName,
                                                  AccessType accessType,
                                                  OimRC rc){
                                                  
              // set return code success
              rc.rc=0;
              
              AttributeType attrType=null;
              if (system_Attributes==null){
                     system_Attributes=new SystemAttributes();
              }
              return system_Attributes.getAttributeType(attributeName,accessType,rc);  
       }       

   //**************************************************************************
   /**
    public VComponent rootComponent()
   <br>
    Query the root component in the runtime. 
   <br> 
    @return VComponent: The root component in the runtime.
   <br>
    @see VComponent
   */
    public VComponent rootComponent(){
        return vcomp_Root;
    }
    
   //***********************************************************************
   /**
    public void setObjectAttributeByteArrayValue(PartObject obj,
                                                 String attributeName,
                                                 byte[] newByteArrayValue,
                                                 OimRC rc)
   <br>
    set the object array value.
   <br><br>
    @param PartObject:The part wrapped into a PartObject, the attribute of which 
                      needs setting.
   <br>
    @param attributeName: The attribute to access.
   <br>
    @param newByteArrayValue: The value to set.
   <br>
    @param rc: A class to pass back the return code.
   <br>
    @see OimRC
   */               
    public void setObjectAttributeByteArrayValue(PartObject PartObject,String attributeName,byte[] newByteArrayValue,OimRC rc){
       // set return code success
       rc.rc=0;  
                             
       // Forward the call.          
       if (PartObject!=null){
              // Same codes as the queries: 9 for no PartObject, 22 for no part. The new value is
              // then discarded.
              if (PartObject.idc_Part!=null){
                      PartObject.idc_Part.setByteArrayValue(attributeName,newByteArrayValue,rc);
              }    
              else{
                     rc.rc=22;
              }                                          
       }                   
       else{
             rc.rc=9;
       }                          
     }
     
   //***********************************************************************
   /**
    public void setObjectAttributeIntegerValue(PartObject obj,
                                               String attributeName,
                                               int IntegerValue,
                                               OimRC rc)
   <br>
    Set the integer value on the specified attribute of the specified 
    object.
   <br><br> 
    @param PartObject: The part wrapped into a PartObject, the attribute of which 
                       needs setting.
   <br>
    @param attributeName: The attribute to access.
   <br>
    @param integerValue: The value to set.
   <br>
    @param rc: A class to pass back the return code.
   <br> 
    @see OimRC
   */              
     public void setObjectAttributeIntegerValue(PartObject PartObject,String attributeName,int integerValue,OimRC rc){
                 // set return code success
              rc.rc=0;                 
                             
              // Forward the call.            
              if (PartObject!=null){
                     // On error nothing is written and integerValue is ignored.
                     if (PartObject.idc_Part!=null){
                          PartObject.idc_Part.setIntValue(attributeName,integerValue,rc);
                     }    
                     else{
                            rc.rc=22;
                     }                                          
              }
              else{
                     rc.rc=9;
              }                            
       }
       
   //***********************************************************************
   /**
    public void setObjectAttributeStringValue(PartObject obj,
                                              String attributeName,
                                              String newValue,
                                              OimRC rc)
   <br>
    A new string is set on the specified attribute of the identified object.<br> 
   <br><br>
    @param PartObject: The part wrapped into a PartObject, the attribute of which
                       needs setting.
   <br>
    @param attributeName: The attribute to access.
   <br>
    @param newStringValue: The value to set.
   <br>
    @param rc: A class to pass back the return code.
   <br> 
    @see OimRC
   */          
  
    public void setObjectAttributeStringValue(PartObject PartObject,
                                              String attributeName,
                                              String newStringValue,OimRC rc){
                 // set return code success
              rc.rc=0;                 
                             
              // Forward the call.            
              if (PartObject!=null){
                     // On error nothing is written and newStringValue is ignored.
                     if (PartObject.idc_Part!=null){
                          PartObject.idc_Part.setStringValue(attributeName,newStringValue,rc);
                     }    
                     else{
                          rc.rc=22;
                     }                                          
              }
              else{
                     rc.rc=9;
              }                          
    }        
       
   //***********************************************************************
   /**
    public void setObjectAttributeVoidValue(PartObject trigger,
                                            String attributeName,
                                            OimRC rc)
    Sets a valueless attribute on the specifed object.
   <br><br>
    @param PartObject: The trigger part.
   <br>
    @param attributeName: The trigger string.
   <br>
    @param rc:  A class to pass back the return code.
   <br>  
    @see OimRC
   */             
    public void setObjectAttributeVoidValue(PartObject PartObject,String attributeName,OimRC rc){

                 // set return code success
              rc.rc=0;
              if (PartObject!=null){
                     // Same codes as the setters above; on error no trigger is sent to the part.
                     if (PartObject.idc_Part!=null){
                          PartObject.idc_Part.setVoidValue(attributeName,rc);                                                    
                     }    
                     else{
                          rc.rc=22;
                     }                                          
              }
              else{
                     rc.rc=9;
              }                     
       } 

   /**
    * Set up the ClassLoader handed to the VComponents opened afterwards.
    */

   public void setupAppletClassLoader(URL appletCodeBase, Vector moduleNames) {
        // A null codebase leaves any earlier loader in place. Otherwise moduleNames must be
        // non-null and hold only Strings.
        if (appletCodeBase != null) {
            int nURL = moduleNames.size();
            try {
                URL[] compURLs = new URL[nURL];
                // Resolving "." against the codebase drops its last path segment: a codebase
                // ending in /app/start.html yields a base ending in /app/. Module names are then
                // appended as relative paths.
                String urlString = new URL(appletCodeBase, ".").toString();
                for (int i=0; i<nURL; ++i) {
                    compURLs[i] = new URL(urlString + (String)moduleNames.elementAt(i));
                }
                // With this class's loader as parent, classes it can find are loaded from there
                // first, so the module URLs only supply what the parent lacks. An empty
                // moduleNames gives a loader with no URLs.
                _appletClassLoader = new URLClassLoader(compURLs, getClass().getClassLoader());
            }
            catch (SecurityException e) {
                // On failure the loader is cleared, so components opened afterwards get null even
                // if an earlier call had succeeded.
                _appletClassLoader = null;
            }
            catch (MalformedURLException e) {
                _appletClassLoader = null;
            }
       }
   }
       
   //***********************************************************************
   /**
    public void writeToLog( String format, OimRC rc)
   <br>
    Writes the given string into the logfile. Not implemented.
   <br><br>
    @param format: The format for the logfile.
   <br>
    @param rc: A class to pass back the return code.
   <br>
    @see OimRC
   */       
    public void writeToLog( String format, OimRC rc) {
        //TODO
        // implement writing logfile
    }
  
   //***********************************************************************
   /**
   public void sendPrintData(String buffer, OimRC rc)
   <br>
     Output a string to the given printjob. Not implemented.
   <br><br> 
     @param buffer: The string to the printjob.
   <br>
     @param rc: A class to pass back the return code.
   <br>
     @see OimRC
   */     public void sendPrintData(String buffer, OimRC rc) {
   
           // TODO: implement sendPrintData
           
     }    
      
}
