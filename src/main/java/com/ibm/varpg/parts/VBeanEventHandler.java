/*
 * Routes requests to attach or detach a receiver for a named bean event to a handler object,
 * chosen by the listener interface that declares that event. One static table maps each supported
 * event method name to its interface. A second holds the other interface for names that two
 * interfaces share. A third, filled by updateActualListenersMap from a bean's BeanInfo, maps each
 * interface name to that bean's add and remove listener methods. addVEvent and removeVEvent
 * resolve the interface through getActualEventListener, turn it into a handler class name with
 * getVBeanListenerName, and delegate to a VBeanListener cached per instance; the static tables are
 * shared by every instance.
 */
package com.ibm.varpg.parts;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Hashtable;

public class VBeanEventHandler {
	/**
	 * Handler cache for this instance, keyed by handler class name such as "VARPG_MouseListener".
	 * One handler serves every event and every bean that resolve to that name. removeVEvent can
	 * reach only handlers that addVEvent created on the same instance.
	 */
	private Hashtable _currentHandlerMap;
	
	// maps the class name of an event listener interface to the
	// add/remove listener methods found on the bean (Method[2])
	public static Hashtable _actualListenersMap = new Hashtable( 100 );

	// maps an event (listener method) name to the listener interface that
	// declares it; only a limited list of event listeners is supported
	public static Hashtable _supportedEventMap;

	// maps an event name that a second listener interface also declares to
	// that interface, used for a bean that has its add/remove listener methods
	public static Hashtable _sharedEventMap = new Hashtable( 10 );

	// the listener interfaces accepted by isEventListenerSupported
	public static HashSet _supportedListenerList;

	static {
		// Listener interfaces accepted by isEventListenerSupported. Membership is by exact fully
		// qualified name, so an interface that merely extends a listed one is not accepted.
		_supportedListenerList = new HashSet( 50 );
		_supportedListenerList.add( "java.awt.dnd.DragGestureListener" );
		_supportedListenerList.add( "java.awt.dnd.DragSourceListener" );
		_supportedListenerList.add( "java.awt.dnd.DropTargetListener" );
		_supportedListenerList.add( "java.awt.event.ActionListener" );
		_supportedListenerList.add( "java.awt.event.AdjustmentListener" );
		_supportedListenerList.add( "java.awt.event.AWTEventListener" );
		_supportedListenerList.add( "java.awt.event.ComponentListener" );
		_supportedListenerList.add( "java.awt.event.ContainerListener" );
		_supportedListenerList.add( "java.awt.event.FocusListener" );
		_supportedListenerList.add( "java.awt.event.InputMethodListener" );
		_supportedListenerList.add( "java.awt.event.ItemListener" );
		_supportedListenerList.add( "java.awt.event.KeyListener" );
		_supportedListenerList.add( "java.awt.event.MouseListener" );
		_supportedListenerList.add( "java.awt.event.MouseMotionListener" );
		_supportedListenerList.add( "java.awt.event.TextListener" );
		_supportedListenerList.add( "java.awt.event.WindowListener" );
		_supportedListenerList.add( "java.beans.beancontext.BeanContextMembershipListener" );
		_supportedListenerList.add( "java.beans.beancontext.BeanContextServiceRevokedListener" );
		_supportedListenerList.add( "java.beans.PropertyChangeListener" );
		_supportedListenerList.add( "java.beans.VetoableChangeListener" );
		_supportedListenerList.add( "javax.swing.event.AncestorListener" );
		_supportedListenerList.add( "javax.swing.event.CaretListener" );
		_supportedListenerList.add( "javax.swing.event.CellEditorListener" );
		_supportedListenerList.add( "javax.swing.event.ChangeListener" );
		_supportedListenerList.add( "javax.swing.event.DocumentListener" );
		_supportedListenerList.add( "javax.swing.event.HyperlinkListener" );
		_supportedListenerList.add( "javax.swing.event.InternalFrameListener" );
		_supportedListenerList.add( "javax.swing.event.ListDataListener" );
		_supportedListenerList.add( "javax.swing.event.ListSelectionListener" );
		_supportedListenerList.add( "javax.swing.event.MenuDragMouseListener" );
		_supportedListenerList.add( "javax.swing.event.MenuKeyListener" );
		_supportedListenerList.add( "javax.swing.event.MenuListener" );
		_supportedListenerList.add( "javax.swing.event.PopupMenuListener" );
		_supportedListenerList.add( "javax.swing.event.TableColumnModelListener" );
		_supportedListenerList.add( "javax.swing.event.TableModelListener" );
		_supportedListenerList.add( "javax.swing.event.TreeExpansionListener" );
		_supportedListenerList.add( "javax.swing.event.TreeModelListener" );
		_supportedListenerList.add( "javax.swing.event.TreeSelectionListener" );
		_supportedListenerList.add( "javax.swing.event.TreeWillExpandListener" );
		_supportedListenerList.add( "javax.swing.event.UndoableEditListener" );
		
		// A Hashtable key holds one value, so a second put under the same event name would replace
		// the first. Names that two interfaces declare, such as valueChanged or dragEnter,
		// therefore go here for one interface and into _sharedEventMap for the other.
		_supportedEventMap  = new Hashtable( 100 );
		
		// java.awt.dnd.DropTargetListener, 5 events
		_supportedEventMap.put( "dragEnter", "java.awt.dnd.DropTargetListener" );
		// dragEnter, dragOver, dropActionChanged and dragExit are also put into _sharedEventMap
		// for DragSourceListener further down; drop is listed here only.
		_supportedEventMap.put( "dragOver", "java.awt.dnd.DropTargetListener" );
		_supportedEventMap.put( "dropActionChanged", "java.awt.dnd.DropTargetListener" );
		_supportedEventMap.put( "dragExit", "java.awt.dnd.DropTargetListener" );
		_supportedEventMap.put( "drop", "java.awt.dnd.DropTargetListener" );
		
		// java.awt.event.ActionListener: 1 event
		_supportedEventMap.put( "actionPerformed", "java.awt.event.ActionListener" );
		
		// java.awt.event.AdjustmentListener: 1 event
		_supportedEventMap.put( "adjustmentValueChanged", "java.awt.event.AdjustmentListener" );
		
		// java.awt.event.AWTEventListener: 1 event
		_supportedEventMap.put( "eventDispatched", "java.awt.event.AWTEventListener" );
		
		// java.awt.event.ComponentListener, 4 events
		_supportedEventMap.put( "componentResized", "java.awt.event.ComponentListener" );
		_supportedEventMap.put( "componentMoved", "java.awt.event.ComponentListener" );
		_supportedEventMap.put( "componentShown", "java.awt.event.ComponentListener" );
		_supportedEventMap.put( "componentHidden", "java.awt.event.ComponentListener" );
		
		// java.awt.event.ContainerListener, 2 events
		_supportedEventMap.put( "componentAdded", "java.awt.event.ContainerListener" );
		_supportedEventMap.put( "componentRemoved", "java.awt.event.ContainerListener" );
		
		// java.awt.event.InputMethodListener, 2 events
		_supportedEventMap.put( "inputMethodTextChanged", "java.awt.event.InputMethodListener" );
		_supportedEventMap.put( "caretPositionChanged", "java.awt.event.InputMethodListener" );
		
		// java.awt.event.ItemListener: 1 event
		_supportedEventMap.put( "itemStateChanged", "java.awt.event.ItemListener" );
		
		// java.awt.event.KeyListener, 3 events
		_supportedEventMap.put( "keyTyped", "java.awt.event.KeyListener" );
		_supportedEventMap.put( "keyPressed", "java.awt.event.KeyListener" );
		_supportedEventMap.put( "keyReleased", "java.awt.event.KeyListener" );
		
		// java.awt.event.MouseListener, 5 events
		_supportedEventMap.put( "mouseClicked", "java.awt.event.MouseListener" );
		_supportedEventMap.put( "mousePressed", "java.awt.event.MouseListener" );
		_supportedEventMap.put( "mouseReleased", "java.awt.event.MouseListener" );
		_supportedEventMap.put( "mouseEntered", "java.awt.event.MouseListener" );
		_supportedEventMap.put( "mouseExited", "java.awt.event.MouseListener" );
		
		// java.awt.event.MouseMotionListener, 2 events
		_supportedEventMap.put( "mouseDragged", "java.awt.event.MouseMotionListener" );
		_supportedEventMap.put( "mouseMoved", "java.awt.event.MouseMotionListener" );
		
		// java.awt.event.TextListener: 1 event
		_supportedEventMap.put( "textValueChanged", "java.awt.event.TextListener" );
		
		// java.awt.event.WindowListener, 7 events
		_supportedEventMap.put( "windowOpened", "java.awt.event.WindowListener" );
		_supportedEventMap.put( "windowClosing", "java.awt.event.WindowListener" );
		_supportedEventMap.put( "windowClosed", "java.awt.event.WindowListener" );
		_supportedEventMap.put( "windowIconified", "java.awt.event.WindowListener" );
		_supportedEventMap.put( "windowDeiconified", "java.awt.event.WindowListener" );
		_supportedEventMap.put( "windowActivated", "java.awt.event.WindowListener" );
		_supportedEventMap.put( "windowDeactivated", "java.awt.event.WindowListener" );
		
		// java.beans.PropertyChangeListener: 1 event
		_supportedEventMap.put( "propertyChange", "java.beans.PropertyChangeListener" );
		
		// java.beans.VetoableChangeListener: 1 event
		_supportedEventMap.put( "vetoableChange", "java.beans.VetoableChangeListener" );
		
		// java.beans.beancontext.BeanContextMembershipListener, 2 events
		_supportedEventMap.put("childrenAdded", "java.beans.beancontext.BeanContextMembershipListener");
		_supportedEventMap.put("childrenRemoved", "java.beans.beancontext.BeanContextMembershipListener");
		
		// java.beans.beancontext.BeanContextServiceRevokedListener: 1 event
		_supportedEventMap.put("serviceRevoked", "java.beans.beancontext.BeanContextServiceRevokedListener");
		
		// javax.swing.event.AncestorListener, 3 events
		_supportedEventMap.put("ancestorAdded", "javax.swing.event.AncestorListener");
		_supportedEventMap.put("ancestorRemoved", "javax.swing.event.AncestorListener");
		_supportedEventMap.put("ancestorMoved", "javax.swing.event.AncestorListener");
		
		// javax.swing.event.CaretListener: 1 event
		_supportedEventMap.put("caretUpdate", "javax.swing.event.CaretListener");
		
		// javax.swing.event.CellEditorListener, 2 events
		_supportedEventMap.put("editingStopped", "javax.swing.event.CellEditorListener");
		_supportedEventMap.put("editingCanceled", "javax.swing.event.CellEditorListener");
		
		// javax.swing.event.ChangeListener: 1 event
		_supportedEventMap.put("stateChanged", "javax.swing.event.ChangeListener");
		
		// javax.swing.event.DocumentListener, 3 events
		_supportedEventMap.put("insertUpdate", "javax.swing.event.DocumentListener");
		_supportedEventMap.put("removeUpdate", "javax.swing.event.DocumentListener");
		_supportedEventMap.put("changedUpdate", "javax.swing.event.DocumentListener");
		
		// javax.swing.event.HyperlinkListener: 1 event
		_supportedEventMap.put("hyperlinkUpdate", "javax.swing.event.HyperlinkListener");
		
		// javax.swing.event.InternalFrameListener, 7 events
		_supportedEventMap.put("internalFrameOpened", "javax.swing.event.InternalFrameListener");
		_supportedEventMap.put("internalFrameClosing", "javax.swing.event.InternalFrameListener");
		_supportedEventMap.put("internalFrameClosed", "javax.swing.event.InternalFrameListener");
		_supportedEventMap.put("internalFrameIconified", "javax.swing.event.InternalFrameListener");
		_supportedEventMap.put("internalFrameDeiconified", "javax.swing.event.InternalFrameListener");
		_supportedEventMap.put("internalFrameActivated", "javax.swing.event.InternalFrameListener");
		_supportedEventMap.put("internalFrameDeactivated", "javax.swing.event.InternalFrameListener");

		// javax.swing.event.ListDataListener, 3 events
		_supportedEventMap.put("intervalAdded", "javax.swing.event.ListDataListener");
		_supportedEventMap.put("intervalRemoved", "javax.swing.event.ListDataListener");
		_supportedEventMap.put("contentsChanged", "javax.swing.event.ListDataListener");
		
		// javax.swing.event.ListSelectionListener: 1 event
		_supportedEventMap.put("valueChanged", "javax.swing.event.ListSelectionListener");
		
		// javax.swing.event.MenuDragMouseListener, 4 events
		_supportedEventMap.put("menuDragMouseEntered", "javax.swing.event.MenuDragMouseListener");
		_supportedEventMap.put("menuDragMouseExited", "javax.swing.event.MenuDragMouseListener");
		_supportedEventMap.put("menuDragMouseDragged", "javax.swing.event.MenuDragMouseListener");
		_supportedEventMap.put("menuDragMouseReleased", "javax.swing.event.MenuDragMouseListener");
		
		// javax.swing.event.MenuKeyListener, 3 events
		_supportedEventMap.put("menuKeyTyped", "javax.swing.event.MenuKeyListener");
		_supportedEventMap.put("menuKeyPressed", "javax.swing.event.MenuKeyListener");
		_supportedEventMap.put("menuKeyReleased", "javax.swing.event.MenuKeyListener");
		
		// javax.swing.event.MenuListener, 3 events
		_supportedEventMap.put("menuSelected", "javax.swing.event.MenuListener");
		_supportedEventMap.put("menuDeselected", "javax.swing.event.MenuListener");
		_supportedEventMap.put("menuCanceled", "javax.swing.event.MenuListener");
		
		// javax.swing.event.PopupMenuListener, 3 events
		_supportedEventMap.put("popupMenuWillBecomeVisible", "javax.swing.event.PopupMenuListener");
		_supportedEventMap.put("popupMenuWillBecomeInvisible", "javax.swing.event.PopupMenuListener");
		_supportedEventMap.put("popupMenuCanceled", "javax.swing.event.PopupMenuListener");
		
		// javax.swing.event.TableColumnModelListener, 5 events
		_supportedEventMap.put("columnAdded", "javax.swing.event.TableColumnModelListener");
		_supportedEventMap.put("columnRemoved", "javax.swing.event.TableColumnModelListener");
		_supportedEventMap.put("columnMoved", "javax.swing.event.TableColumnModelListener");
		_supportedEventMap.put("columnMarginChanged", "javax.swing.event.TableColumnModelListener");
		_supportedEventMap.put("columnSelectionChanged", "javax.swing.event.TableColumnModelListener");
		
		// javax.swing.event.TableModelListener: 1 event
		_supportedEventMap.put("tableChanged", "javax.swing.event.TableModelListener");
		
		// javax.swing.event.TreeExpansionListener, 2 events
		_supportedEventMap.put("treeExpanded", "javax.swing.event.TreeExpansionListener");
		_supportedEventMap.put("treeCollapsed", "javax.swing.event.TreeExpansionListener");
		
		// javax.swing.event.TreeModelListener, 4 events
		_supportedEventMap.put("treeNodesChanged", "javax.swing.event.TreeModelListener");
		_supportedEventMap.put("treeNodesInserted", "javax.swing.event.TreeModelListener");
		_supportedEventMap.put("treeNodesRemoved", "javax.swing.event.TreeModelListener");
		_supportedEventMap.put("treeStructureChanged", "javax.swing.event.TreeModelListener");
		
		// javax.swing.event.TreeSelectionListener: 1 event
		_sharedEventMap.put("valueChanged", "javax.swing.event.TreeSelectionListener");
		
		// javax.swing.event.TreeWillExpandListener, 2 events
		_supportedEventMap.put("treeWillExpand", "javax.swing.event.TreeWillExpandListener");
		_supportedEventMap.put("treeWillCollapse", "javax.swing.event.TreeWillExpandListener");
	
		// javax.swing.event.UndoableEditListener: 1 event
		_supportedEventMap.put("undoableEditHappened", "javax.swing.event.UndoableEditListener");
		
		// java.awt.event.FocusListener: 2 events
		_supportedEventMap.put("focusGained", "java.awt.event.FocusListener" );
		_supportedEventMap.put("focusLost", "java.awt.event.FocusListener" );

		// java.awt.dnd.DragGestureListener: 1 event
		_supportedEventMap.put("dragGestureRecognized", "java.awt.dnd.DragGestureListener");
		
		// java.awt.dnd.DragSourceListener, 5 events
		_sharedEventMap.put("dragEnter", "java.awt.dnd.DragSourceListener");
		_sharedEventMap.put("dragOver", "java.awt.dnd.DragSourceListener");
		_sharedEventMap.put("dropActionChanged", "java.awt.dnd.DragSourceListener");
		_sharedEventMap.put("dragExit", "java.awt.dnd.DragSourceListener");
		// dragDropEnd is declared by DragSourceListener alone in these tables, so it goes into the
		// main table and resolves without any check of the bean.
		_supportedEventMap.put("dragDropEnd", "java.awt.dnd.DragSourceListener");
	}
	
	// entry point 1, add listener to a specific event of a specific bean
	public void addVEvent( String eventName, VBeanEventListener receiver, Object source ) {
		VBeanListener handler = null;
		// A null name means the event is in neither table for this bean, and the whole call then
		// does nothing.
		String handlerName = getVBeanListenerName( eventName, source );
		if ( handlerName != null ) {
			// A handler created earlier by this instance under the same name is reused, whichever
			// bean it was created for.
			handler = ( VBeanListener ) _currentHandlerMap.get( handlerName );
			if ( handler == null ) {
				try {
					// the handler classes live in this package, so prefix the
					// package name to derive the full class name
					handler = ( VBeanListener ) Class.forName( "com.ibm.varpg.parts." + handlerName ).newInstance();
					// set the actual methods to handle the event to the handler
					// these methods depend on the actual bean to be serviced.
					// here we use the eventName to retrieve the event listener
					String actualEventListener = getActualEventListener( eventName, source );
					// The add/remove methods are handed over only if updateActualListenersMap has
					// already recorded this interface. Otherwise the handler is cached without
					// them, and because later calls reuse the cached handler, this lookup does not
					// run again for it.
					if ( actualEventListener != null ) {
						Method[] addRemoveListenerMethods = ( Method[] ) _actualListenersMap.get( actualEventListener );
						if ( addRemoveListenerMethods != null ) {
							handler.setAddRemoveListenerMethod( addRemoveListenerMethods );	
						} 
					} 
					// Cached only after the methods are set, so later calls find a handler already
					// configured.
					_currentHandlerMap.put( handlerName, handler );

				} catch ( ClassNotFoundException e ) {
				} catch ( InstantiationException e ) {
				} catch ( IllegalAccessException e ) {
				}				
			}
			// The handler gets the original event name, receiver and bean; which of its methods
			// fire is left to it.
			handler.addVEvent( eventName, receiver, source );
		}
	}
	
	// returns the listener interface of an event of a bean: where a second interface
	// declares the event, that one if the bean has its add/remove listener methods
	static String getActualEventListener( String eventName, Object source ) {
		// eventName must not be null, since Hashtable.get throws NullPointerException on a null
		// key.
		String actualEventListener = (String) _sharedEventMap.get( eventName );
		// _actualListenersMap is keyed only by interface name, so the recorded methods may come
		// from any bean recorded last. The check below makes sure this bean actually has them.
		Method[] addRemoveListenerMethods = ( actualEventListener == null ) ? null : ( Method[] ) _actualListenersMap.get( actualEventListener );
		// Example: valueChanged on a bean whose recorded addTreeSelectionListener is declared by a
		// class the bean is an instance of keeps TreeSelectionListener. For a bean with no such
		// record, or of an unrelated class, the result falls back to ListSelectionListener. Only
		// the add method's declaring class is tested, and subclasses pass isInstance.
		if ( addRemoveListenerMethods == null || !addRemoveListenerMethods[0].getDeclaringClass().isInstance( source ) ) {
			actualEventListener = (String) _supportedEventMap.get( eventName );
		}
		// Null when the name is in neither table; a name only in _sharedEventMap also yields null
		// unless its check passes.
		return actualEventListener;
	}

	// returns the handler class name for an event of a bean, e.g. "VARPG_ActionListener",
	// or null if the event is not supported
	static public String getVBeanListenerName( String eventName, Object source ) {
		String actualEventListener = getActualEventListener( eventName, source );
		if ( actualEventListener == null ) {
			return null;
		}
		// lastIndexOf gives -1 when there is no dot, so the +1 makes substring start at 0 and keep
		// the whole name. javax.swing.event.ChangeListener yields ChangeListener and then
		// VARPG_ChangeListener.
		String shortListenerName = actualEventListener.substring( actualEventListener.lastIndexOf( '.' ) + 1 );
		return "VARPG_" + shortListenerName;
	}
	
	// returns true is the eventlisterner is supported
	static public boolean isEventListenerSupported( EventSetDescriptor eventDesc ) {
		boolean isSupported = false;
		Class[] parameterTypes = eventDesc.getAddListenerMethod().getParameterTypes();
		// Only single-parameter add methods qualify, the same rule updateActualListenersMap uses.
		// The parameter's type name is then matched exactly against _supportedListenerList.
		if ( parameterTypes.length == 1 ) {
			String listenerClassName = parameterTypes[0].getName();
			if ( _supportedListenerList.contains( listenerClassName ) ) {
				isSupported = true;
			}
		}
		return isSupported;
	}
	
	// entry point 2, remove listener of a specific event of a specific bean
	public void removeVEvent( String eventName, VBeanEventListener receiver, Object source ) {
		VBeanListener handler = null;
		// The name is recomputed from the current tables. For a shared event name it matches the
		// one addVEvent used only while the recorded add/remove methods still give the same answer
		// for this bean.
		String handlerName = getVBeanListenerName( eventName, source );
		if ( handlerName != null ) {
			handler = ( VBeanListener ) _currentHandlerMap.get( handlerName );
			// With no handler of that name created by this instance yet, removal does nothing.
			if ( handler != null ) {
				handler.removeVEvent( eventName, receiver, source );
			} 
		}

	}
	
	// records the add/remove listener methods of each event set of the bean,
	// keyed by the listener class name
	static public void updateActualListenersMap( BeanInfo source ) {
		Method[] listenerMethodArray;
		Method addMethod;
		Method removeMethod;
		String eventListenerName;
		// Each descriptor is handled on its own, and recording a later bean that has the same
		// interface replaces the earlier bean's entry for all instances.
		EventSetDescriptor eventSetArray[] = source.getEventSetDescriptors();
		if ( eventSetArray.length > 0 ) {
			for ( int i=0; i < eventSetArray.length; i++ ) {
				// A new array each round, so no two entries share an array.
				listenerMethodArray = new Method[2];
				addMethod = eventSetArray[i].getAddListenerMethod();
				removeMethod = eventSetArray[i].getRemoveListenerMethod();
				Class[] parameterTypes = addMethod.getParameterTypes();
				// Descriptors whose add method does not take exactly one parameter are skipped.
				// The key is that parameter's type name, not the descriptor's listener type.
				if ( parameterTypes.length == 1 )
				{
					eventListenerName = parameterTypes[0].getName();
					listenerMethodArray[0] = addMethod;
					// Index 0 is always the add method and index 1 the remove method;
					// getActualEventListener tests only index 0.
					listenerMethodArray[1] = removeMethod;
					_actualListenersMap.put( eventListenerName, listenerMethodArray );
				}
			}
		}
	}

	/**
	 * Only the handler cache belongs to an instance; the static tables are built once when the
	 * class loads, and updateActualListenersMap adds to them at run time.
	 */
	public VBeanEventHandler() {
		_currentHandlerMap = new Hashtable();		
	}
}
