/*
 * Represents one node in a tree of GUI parts built from persistent data strings: a root node made
 * by the no-argument constructor holds the top-level parts, and each other node holds its own
 * children. createParts walks the tree depth-first. For each non-root node it builds a property
 * control (createPControl), then a display control (createDControl), which attaches the node's
 * Swing component to its parent according to the part type. generateEvents, destroyDControl,
 * terminate, focusPart and partFromName recurse over vector_ChildPartObjects in the same way.
 * processVEvent hands events to the shared VComponent, which runs an action subroutine when a link
 * matches. A static ButtonGroup and pending flag, shared by every instance, group radio buttons in
 * creation order.
 */
package com.ibm.varpg.guiruntime.engine;

import com.ibm.varpg.parts.DMenu;
import com.ibm.varpg.parts.DMenuBar;
import com.ibm.varpg.parts.DPanel;
import com.ibm.varpg.parts.DPopupMenu;
import com.ibm.varpg.parts.DSubmenu;
import com.ibm.varpg.parts.DTimer;
import com.ibm.varpg.parts.IMenuItem;
import com.ibm.varpg.parts.PButton;
import com.ibm.varpg.parts.PFrame;
import com.ibm.varpg.parts.PGraphicPushButton;
import com.ibm.varpg.parts.PMenu;
import com.ibm.varpg.util.WordString;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;

import unnamed.VisualAgeRPG;

public class PartObject {
    /**
     * Shared across all instances, so radio buttons created one after another join the same group
     * until a part carrying style bit 0x20000 forces a new one.
     */
    private static ButtonGroup static_Button_Group = null;
    /**
     * Set by createDControl when a part's styles include 0x20000, and cleared by the next radio
     * button, which then starts a fresh ButtonGroup.
     */
    private static boolean b_NewGroupPending = false;

    public Component _component = null;
    public IDControl idc_Part = null; // Will be null except for Dcontrol parts
    /**
     * Property control obtained from the factory and restored from str_PersistentData;
     * createDControl reads its styles, so it must exist before a display control is built.
     */
    public IPControl ipc_Part = null;
    /**
     * When set, createDControl does not add _component to a Swing parent; children of a part with
     * an object are attached through notebook-page or submenu handling instead.
     */
    public Object _object = null;
    public PartObject po_Parent = null;
    public String str_ParentName = null;
    public String str_PartName = null;
    public String str_PartType = null;
    public String str_PersistentData = null;
    public VComponent v_Component = null;
    /**
     * Only allocated for the root or when numChildren > 0, so addChild can be used only on parts
     * built with children expected.
     */
    public Vector<PartObject> vector_ChildPartObjects = null;

    /**
     * True only for the node made by the no-argument constructor; that node never gets controls
     * and only passes calls down to its children.
     */
    private boolean b_Root = false;
    private boolean b_TopLevelPart = false;
    private int i_Id = 0;
    private PartFactory part_Factory = null;
    /**
     * Stays null until createActionLinkArray runs, which addActionLink depends on.
     */
    private Vector<ActionLink> vector_ActionLinks = null;
    /**
     * Kept in step with vector_ChildPartObjects by addChild, so index i of both vectors refers to
     * the same child.
     */
    private Vector<Integer> vector_ChildPartObjectIds = null;


    public PartObject() {
        /* The root */
        b_Root = true;
        vector_ChildPartObjectIds = new Vector<Integer>(5);
        vector_ChildPartObjects = new Vector<PartObject>(5);
    }

    /**
     * Takes the part type from the first word of typeID, and the part and parent names from the
     * first two words of persistentData; for example "PB1 WIN1 ..." gives name PB1 and parent
     * WIN1.
     */
    public PartObject(int id, int level, int numChildren, PartObject parent, PartFactory factory, VComponent comp, String typeID, String persistentData) {
        po_Parent = parent;
        part_Factory = factory;
        v_Component = comp;
        i_Id = id;
        str_PersistentData = persistentData;
        str_PartType = WordString.word(typeID, 0);
        str_PartName = WordString.word(persistentData, 0);
        str_ParentName = WordString.word(persistentData, 1);
        // Level 0 marks a top-level part, which focusPart inspects for a focused frame.
        b_TopLevelPart = (level == 0 ? true : false);

        /* Create Vectors, if needed, for children */
        if (numChildren > 0) {
            vector_ChildPartObjectIds = new Vector<Integer>(numChildren);
            vector_ChildPartObjects = new Vector<PartObject>(numChildren);
        }
    }

    /**
     * Returns the first link whose event name matches exactly, using a case-sensitive compareTo,
     * or null when there is no match or no link vector.
     */
    public synchronized ActionLink actionLink(String event) {
        ActionLink actionLink = null;
        if (vector_ActionLinks != null) {
            int size = vector_ActionLinks.size();
            for (int i = 0; i < size; i++) {
                int rc = event.compareTo(vector_ActionLinks.elementAt(i).str_EventName);
                if (rc == 0) {
                    actionLink = vector_ActionLinks.elementAt(i);
                    break;
                }
            }
        }
        return actionLink;
    }

    /**
     * createActionLinkArray must have been called first, since it allocates the vector this
     * appends to.
     */
    public void addActionLink(String eventName, String subrName, int subrNameIndex) {
        ActionLink action = new ActionLink(eventName, subrName, subrNameIndex);
        vector_ActionLinks.addElement(action);
    }

    public void addChild(PartObject part) {
        Integer id = Integer.valueOf(part.id());
        vector_ChildPartObjectIds.addElement(id);
        vector_ChildPartObjects.addElement(part);
    }

    public Component component() {
        return _component;
    }

    public void createActionLinkArray(int numLinks) {
        vector_ActionLinks = new Vector<ActionLink>(numLinks);
    }

    /**
     * Either reuses an existing applet as the component of an FVDESFrameWindowCanvas part or asks
     * the factory to build the display control, and then, on success, attaches the component to
     * the parent according to the parent's kind and this part's type.
     */
    public void createDControl(OimRC rc) {
        /* This part is made of a previously constructed component */
        if (((v_Component._applet != null) && !(v_Component.b_EmbeddedWinUsed)) && (str_PartType.compareTo("FVDESFrameWindowCanvas") == 0)) {
            // b_EmbeddedWinUsed, set below, lets only the first matching canvas part claim the
            // applet; later ones go through the factory.
            VisualAgeRPG applet = (VisualAgeRPG) v_Component._applet;
            /* So we set all the data up as normal */
            _component = v_Component._applet;
            idc_Part = (IDControl) applet;
            applet.part_Object = this;
            /* Set notice that this part is instantiated */
            v_Component.b_EmbeddedWinUsed = true;
            // The factory is not called on this path, so success is set here.
            rc.rc = 0;
        } else {
            part_Factory.createDControl(str_PartType, str_ParentName, this, rc);
        }

        // A failure returns before any parent attachment; past this point ipc_Part must be
        // non-null, because its styles are read to flag a new radio group.
        if (rc.rc != 0)
            return;
        /* Does this part start a new radiobutton group? */
        if ((ipc_Part.getStyles() & 0x20000) != 0)
            b_NewGroupPending = true;
        /* Is there a parent to add this part to? */
        if ((_component != null) && (_object == null) && (po_Parent != null)) {
            // When the parent holds an object, a notebook page receives this component as its
            // content, a submenu adds this item or a separator to the grandparent menu, and the
            // method then returns with no Swing add.
            if (po_Parent._object != null) {
                if ((po_Parent._object instanceof IDControl) && ((IDControl) po_Parent._object).isDNotebookPage()) {

                    ((IDControl) po_Parent._object).setPageContent(_component);
                } else if (po_Parent._object instanceof DSubmenu) {
                    // The grandparent's component is the menu that owns the submenu; when style
                    // bit 0x800 is set, a separator is added there instead of this item.
                    DMenu parent = (DMenu) po_Parent.po_Parent._component;
                    if ((((PMenu) ipc_Part).i_Styles & 0x800) != 0) {
                        JMenu menu = (JMenu) parent.getMenuItem();
                        menu.addSeparator();
                    } else {
                        parent.add(((DMenu) _component).getMenuItem());
                    }
                }
                /* Parent was an object, so we're not going to add the child to it yet */
                return;
            }

            /* Is there a swing component to add this part to? */
            Component parentComp = po_Parent._component;
            if (parentComp != null) {
                Container parentContainer = null;
                boolean applet_flag = false;
                // For a JFrame or JApplet, children go into the content pane rather than the
                // window itself, and the applet case is remembered for the menu bar below.
                parentContainer = (Container) parentComp;
                if (parentComp instanceof JFrame) {
                    parentContainer = ((JFrame) parentComp).getContentPane();
                } else if (parentComp instanceof JApplet) {
                    parentContainer = ((JApplet) parentComp).getContentPane();
                    applet_flag = true;
                }

                /* Is a subfile? */
                if (str_PartType.compareTo("FVDESMessageSubfile") == 0) {
                    // A message subfile is always docked at the south edge and given the default
                    // font.
                    parentContainer.add(_component, BorderLayout.SOUTH);
                    ((IDControl) _component).setFontToDefault();
                }

                /*
                 * Is it a statusbar?
                 */
                else if (str_PartType.compareTo("FVDESStatusBar") == 0) {

                    if (ipc_Part.getStyles() != 0) {
                        // Top positioned Statusbar
                        parentContainer.add(_component, BorderLayout.NORTH);
                    } else {
                        // Bottom positioned Statusbar
                        parentContainer.add(_component, BorderLayout.SOUTH);

                    }
                }

                /* Is it a menubar? */
                else if (str_PartType.equals("FVDESMenuBar")) {
                    /* Add the menubar to the parent that is either the parent or a Frame */
                    if (applet_flag == false)
                        ((JFrame) po_Parent._component).setJMenuBar((JMenuBar) _component);
                    else
                        ((JApplet) po_Parent._component).setJMenuBar((JMenuBar) _component);
                }

                /* Is it a popup menu? */
                else if (str_PartType.equals("FVDESPopUpMenu")) {
                }

                else if (str_PartType.equals("FVDESMenuItem")) {

                    // Placement depends on the parent's display control: in a menu bar, items are
                    // added unchecked and items with bit 0x800 are skipped; in a popup menu, bit
                    // 0x800 adds a separator instead.
                    IDControl dcRefParent = po_Parent.idc_Part;
                    PMenu refPart = (PMenu) ipc_Part;
                    if (dcRefParent instanceof DMenuBar) {
                        JMenuBar menu = (JMenuBar) po_Parent._component;
                        if ((refPart.i_Styles & 0x800) == 0) {
                            ((IMenuItem) ((DMenu) _component).getMenuItem()).setChecked(false);
                            menu.add(((DMenu) _component).getMenuItem());
                        }
                    } // end if-- Its a Menu Bar
                    else if (dcRefParent instanceof DPopupMenu) {
                        JPopupMenu menu = (JPopupMenu) po_Parent._component;
                        if ((refPart.i_Styles & 0x800) != 0) {
                            menu.addSeparator();
                        } else {
                            menu.add(((DMenu) _component).getMenuItem());
                        }
                    } // end if-- Its a Popup Menu
                } // end -If- it is a MENU ITEM

                /* None of the above. So add as a regular component */
                else {
                    // The default case: IDControl components also get the default font after being
                    // added.
                    parentContainer.add(_component);
                    if (_component instanceof IDControl) {
                        IDControl dc = (IDControl) _component;
                        dc.setFontToDefault();
                    }
                    //
                    // LETS BUILD THE GROUP -->> RADIOBUTTONS ARE BUILT AS
                    // SEPARATE COMPONENTS AND MUST BE ADDED
                    // TO THE GROUP
                    //
                    if (str_PartType.compareTo("FVDESRadioButton") == 0) {
                        // Example: radio B1 carries bit 0x20000, so pending was just set and B1
                        // starts group G1; B2, without the bit, joins G1; B3, with the bit, starts
                        // G2.
                        if ((static_Button_Group == null) || (b_NewGroupPending == true)) {
                            static_Button_Group = new ButtonGroup();
                            b_NewGroupPending = false;
                        }

                        if (static_Button_Group != null) {
                            JRadioButton radioButton = (JRadioButton) _component;
                            static_Button_Group.add(radioButton);

                            ((IDControl) _component).setButtonGroup(static_Button_Group);
                        }
                    } // end -If- it is a 'FVDESRadioButton'

                    else if (str_PartType.equals("FVDESPushButton") || str_PartType.equals("FVDESGraphicPushButton")) {
                        // Extended style bit 0x100 makes the button its root pane's default
                        // button; nothing happens if the button is not yet inside a root pane.
                        boolean b_isDefault = false;
                        if (str_PartType.equals("FVDESPushButton"))
                            b_isDefault = (((PButton) ipc_Part).i_StylesExtended & 0x100) == 0 ? false : true;
                        else
                            b_isDefault = (((PGraphicPushButton) ipc_Part).i_StylesExtended & 0x100) == 0 ? false : true;
                        if (b_isDefault == true) {
                            JRootPane root = ((JButton) _component).getRootPane();
                            if (root != null)
                                root.setDefaultButton((JButton) _component);
                        }

                    } // end -If- it is a 'PUSH BUTTON'
                }
            }
        } // end -If- it the Swing Component is not null

        /*
         * If you have a null component but a non null object, it means that
         * you're handling a Page->Canvas-Page situation
         */
        else if ((_component == null) && (_object != null) && (po_Parent != null)
                && ((str_PartType.compareTo("FVDESNotebookPage") == 0) || (str_PartType.compareTo("FVDESNotebookPageCanvas") == 0))) {
            // A notebook page with an object but no component is handed to the parent's component,
            // used as an IDControl, via addPage.
            IDControl tabbedPane = (IDControl) po_Parent.component();
            if (tabbedPane != null) {
                tabbedPane.addPage(_object);
            }
        } // end -If- it is a Page->Page situation
    }

    /**
     * Does nothing if a property control already exists; restore runs only when the factory
     * reports rc 0 and returns a control.
     */
    public void createPControl(OimRC rc) {
        if (ipc_Part == null) {
            ipc_Part = part_Factory.createPControl(str_PartType, rc);
            if ((rc.rc == 0) && (ipc_Part != null)) {
                ipc_Part.restore(this, str_PersistentData, rc);
            }
        }
    }

    /**
     * Only the root passes its created flag on, so the flag is true at most for top-level parts; a
     * top-level frame whose b_Immediate is false is then skipped together with its whole subtree.
     */
    public void createParts(boolean created, OimRC rc) {

        boolean children_to_be_created = true;
        if ((b_Root == false) && (created == true)) {
            if (ipc_Part == null) {
                createPControl(rc);
                if (rc.rc != 0)
                    return;
            }
            if ((str_PartType.compareTo("FVDESFrameWindow") == 0) || (str_PartType.compareTo("FVDESFrameWindowCanvas") == 0)) {
                PFrame framePControl = (PFrame) ipc_Part;
                if (framePControl.b_Immediate != true) {
                    children_to_be_created = false;
                }
            }
        }
        if (children_to_be_created == true) {
            if (b_Root == false) {
                if (ipc_Part == null) {
                    createPControl(rc);
                    if (rc.rc != 0)
                        return;
                }
                // An existing display control gives rc 21 instead of being rebuilt;
                // destroyDControl clears idc_Part so a later createParts can succeed.
                if (idc_Part != null) {
                    rc.rc = 21;
                    return;
                }

                createDControl(rc);
                if (rc.rc != 0)
                    return;
            }

            /* All children [if any] to also be created */
            if (vector_ChildPartObjects != null) {
                int size = vector_ChildPartObjects.size();
                if (size > 0) {
                    PartObject part = null;

                    boolean child_created = false;
                    // Non-root parts pass false, so frames deeper in the tree are always created
                    // along with their parent.
                    if (b_Root == true)
                        child_created = created;

                    for (int i = 0; i < size; i++) {
                        part = vector_ChildPartObjects.elementAt(i);
                        part.createParts(child_created, rc);
                        // The first failing child stops the walk, and siblings already built stay
                        // built.
                        if (rc.rc != 0)
                            return;
                    }
                }
            }
            if ((b_Root == false) && ((str_PartType.compareTo("FVDESFrameWindow") == 0) || (str_PartType.compareTo("FVDESFrameWindowCanvas") == 0))) {
                PFrame framePControl = (PFrame) ipc_Part;
                // The frame is shown and focused only after all its children have been created and
                // attached.
                if (framePControl.b_Visible == true) {
                    _component.setVisible(true);
                    _component.requestFocus();
                }
            }
        }
    }

    /**
     * Hides this component, stops timers on direct children before any child is torn down, then
     * recurses; ipc_Part and the child vectors are kept, so the tree can be rebuilt.
     */
    public void destroyDControl() {

        // Make the component invisible before destroying it.
        if (_component != null) {
            _component.setVisible(false);
        }

        /* All children [if any] to also be destroyed */
        if (vector_ChildPartObjects != null) {
            int size = vector_ChildPartObjects.size();
            if (size > 0) {
                PartObject part = null;
                for (int i = 0; i < size; i++) {
                    part = vector_ChildPartObjects.elementAt(i);
                    if (part != null) {
                        if (part._component instanceof DTimer) {
                            ((DTimer) part._component).stopTimer();
                        }
                    }
                }
                for (int i = 0; i < size; i++) {
                    part = vector_ChildPartObjects.elementAt(i);
                    if (part != null) {
                        part.destroyDControl();
                    }
                }
            }
        }
        _component = null;
        idc_Part = null;
    }

    /**
     * The root returns the first result found among its children in order; a top-level part
     * returns itself when its component has a java.awt.Frame among its superclasses and that frame
     * has a focus owner; any other part returns null.
     */
    public PartObject focusPart() {
        PartObject po_return = null;
        if (b_Root == true) {
            if (vector_ChildPartObjects != null) {
                int size = vector_ChildPartObjects.size();
                if (size > 0) {
                    PartObject part = null;
                    for (int i = 0; i < size; i++) {
                        part = vector_ChildPartObjects.elementAt(i);
                        if (part != null) {
                            po_return = part.focusPart();
                            if (po_return != null)
                                return po_return;
                        }
                    }
                    return po_return;
                }
            }
        } else if ((b_TopLevelPart == true) && (_component != null)) {
            boolean b_Found = false;

            // Starts from the component's superclass chain, not its own class, and stops at the
            // first class named java.awt.Frame.
            Class class_Temp = _component.getClass();
            Class class_Super = null;
            do {
                class_Super = class_Temp.getSuperclass();
                if ((class_Super != null) && (class_Super.getName().compareTo("java.awt.Frame") == 0)) {
                    b_Found = true;
                    class_Temp = class_Super;
                    break;
                }
                class_Temp = class_Super;
            } while (class_Temp != null);

            if (b_Found == true) {
                Frame myFrame = (Frame) _component;
                Component focusedComponent = null;
                focusedComponent = myFrame.getFocusOwner();
                if (focusedComponent != null) {
                    po_return = this;
                }
            }
            return po_return;
        }

        return po_return;
    }

    /**
     * Children get the event before this part does; for CREATE, frames whose b_Immediate is false
     * are skipped with their subtrees, matching createParts. A part with neither component nor
     * object neither recurses nor handles the event, and the root passes events down without
     * handling them.
     */
    void generateEvents(String event) {
        boolean process_this = true;
        if ((b_Root == true) || (_component != null) || (_object != null)) {
            if (vector_ChildPartObjects != null) {
                int size = vector_ChildPartObjects.size();
                if (size > 0) {
                    PartObject part = null;
                    for (int i = 0; i < size; i++) {
                        process_this = true;
                        part = vector_ChildPartObjects.elementAt(i);
                        if (event.compareTo("CREATE") == 0) {
                            if ((part.str_PartType.compareTo("FVDESFrameWindow") == 0)
                                    || (part.str_PartType.compareTo("FVDESFrameWindowCanvas") == 0)) {
                                PFrame pframe = (PFrame) part.ipc_Part;
                                if (pframe.b_Immediate != true)
                                    process_this = false;
                            }
                        }
                        if (process_this == true)
                            part.generateEvents(event);
                    }
                }
            }
        }
        if ((_component != null) || (_object != null)) {

            // A canvas shows its scroll pane before its CREATE event is processed.
            if (event.equals("CREATE") && str_PartType.equals("FVDESCanvas")) {
                ((DPanel) _component).showScrollPane();
            }
            processVEvent(event, new DNullEvent());
        }
    }

    public int id() {
        return i_Id;
    }

    public PartObject parent() {
        return po_Parent;
    }

    /**
     * At level 1, a part whose parent name differs ends the search of its whole subtree; at level
     * 2 or more, both names must match; at level 0, the root, only children are searched. Each
     * step down adds one to the level.
     */
    public PartObject partFromName(String parent, String name, int level) {
        PartObject t_po = null;
        if (level == 1) {
            if (parent.compareTo(str_ParentName) != 0) {
                return null;
            }
            if (name.compareTo(str_PartName) == 0) {
                t_po = this;
                return t_po;
            }
        } else if (level >= 2) {
            if (name.compareTo(str_PartName) == 0) {
                if (parent.compareTo(str_ParentName) == 0) {
                    t_po = this;
                    return t_po;
                }
            }
        }
        /* Not found yet, so check children */
        if (vector_ChildPartObjects != null) {
            int size = vector_ChildPartObjects.size();
            if (size > 0) {
                int level_down = level + 1;
                PartObject part = null;
                for (int i = 0; i < size; i++) {
                    part = vector_ChildPartObjects.elementAt(i);
                    t_po = part.partFromName(parent, name, level_down);
                    if (t_po != null) {
                        /* Found the real part, so stop looking now */
                        break;
                    }
                }
            }
        }
        return t_po;
    }

    /**
     * Every event first goes to the component's notifications; rc 2 is returned when no action
     * link matches, otherwise the result of running the linked subroutine.
     */
    public LanguageRC processVEvent(String eventName, DEvent eventHandle) {
        VEventObject vEvent = new VEventObject(null, -1, eventName, eventHandle, this);
        /* Process all notifications for this part */
        v_Component.processNotification(vEvent);
        /* Was there a matching action link? */
        ActionLink actionLink = actionLink(eventName);
        LanguageRC rc = null;
        if (actionLink != null) {
            /* Setup and issue the VEvent */
            VEventObject vEventAct = new VEventObject(actionLink.str_ActionSubroutineName, actionLink.i_ActionSubroutineIndex, eventName,
                    eventHandle, this);

            // A fresh OimRC is passed, and its outcome is not reported to the caller.
            rc = v_Component.processVEvent(vEventAct, new OimRC());
        } else {
            rc = new LanguageRC();
            rc.rc = 2;
        }
        return rc;
    }

    /**
     * Hides and terminates the whole subtree, then drops the action links and child vectors, so
     * this part can hold neither afterwards.
     */
    public void terminate() {
        if (_component != null) {
            _component.setVisible(false);
        }

        /* All children [if any] to also be terminated */
        if (vector_ChildPartObjects != null) {
            int size = vector_ChildPartObjects.size();
            if (size > 0) {
                PartObject part = null;
                for (int i = 0; i < size; i++) {
                    part = vector_ChildPartObjects.elementAt(i);
                    if (part != null) {
                        part.terminate();
                    }
                }
            }
        }
        vector_ActionLinks = null;
        vector_ChildPartObjectIds = null;
        vector_ChildPartObjects = null;
        if (_component != null) {
            _component = null;
            idc_Part = null;
        }
    }

    public VComponent vComponent() {
        return v_Component;
    }

}// end class
