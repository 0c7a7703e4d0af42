package com.ibm.varpg.parts;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicArrowButton;

/**
 * An ArrowButton is a BasicArrowButton with an implementation
 * of an addActionListener(ActionListener l) method.
 *
 * This class should be used when repeated events for mouse
 * press are needed, or if events for mouse press/click only are
 * wanted instead of the mouse press/release combo which gets
 * generated for traditional buttons - e.g. JButton.
 */

public class ArrowButton extends BasicArrowButton {
    private boolean b_Pressed;
    private boolean b_CursorInButton;
    private boolean b_Focus;
    private boolean b_CommandKeyDown;
    private boolean b_ActionEventEnabled;

    private ActionListener multicastActionListener;

    private int iMouseActionType = ACTIONONMOUSEPRESS;
    /**
     * Milliseconds between repeated events while the button is held. It is read when a press
     * starts, so a new value applies from the next press.
     */
    private int iActionOnMousePressInterval = 400;
    private Thread pressActionThread;
    private PressAction pressActionRunnable;

    public static final int ACTIONONMOUSEPRESS = 0;
    public static final int ACTIONONMOUSECLICK = 1;

    /**
     * Constructor.
     *
     * @param int direction   One of the following constants:
     *                        SwingConstants.NORTH, SwingConstants.SOUTH, SwingConstants.EAST, or SwingConstants.WEST
     */
    public ArrowButton(int direction) {
        super(direction);
        // The process* overrides below are only called while these event types are enabled. They
        // are kept in step with the enabled state.
        if (this.isEnabled()) turnOnEvents();
    }

    /**
     * Adds the specified action listener to get action events from this button.
     *
     * @param l  the action listener
     */
    public synchronized void addActionListener(ActionListener l) {
        // AWTEventMulticaster returns the other argument when one side is null. So the field stays
        // null until the first listener is added.
        multicastActionListener = AWTEventMulticaster.add(multicastActionListener, l);
    }

    /**
     * @return false;
     *         Overrides {@link BasicArrowButton#isFocusTraversable} (Button)
     */
    public boolean isFocusTraversable() {
        // Keeps the button out of focus traversal. A mouse press still gives it focus through
        // requestFocus.
        return false;
    }

    /**
     * Process action events occurring on this component.
     * To process action events invokes any registered ActionListeners that
     * receive action events for this component.
     * 
     * @param ActionEvent e   the action event to process
     */
    protected void processActionEvent(ActionEvent e) {
        if (multicastActionListener != null)
            multicastActionListener.actionPerformed(e);
    }

    /**
     * Process all events on this component by invoking the appropriate method:<br/>
     * <code>processActionEvent(e);</code>
     * <pre>
     * if (multicastActionListener != null && e instanceof ActionEvent) {
     *    processActionEvent((ActionEvent)e);
     * }
     * </pre>
     * Should other events be encountered, invoke ArrowButton's super method for processing:<br/>
     * <code>super.processEvent(e);</code>
     * <p>This method is not called unless events are enabled for this component
     *
     * @param AWTEvent e   the event
     */
    protected void processEvent(AWTEvent e) {
        // Synthesized ActionEvents also come through here. With no listener they go to
        // super.processEvent instead.
        if (multicastActionListener != null && e instanceof ActionEvent) {
            processActionEvent((ActionEvent)e);
        } else {
            super.processEvent(e);
        }
    }

    /**
     * Process key events.
     * This process key events occurring on this component.
     *
     * @param KeyEvent e   the key event to process
     *
     *                     Overrides {@link BasicArrowButton#processKeyEvent} (Button)
     */
    protected void processKeyEvent(KeyEvent e) {
    	// Only this button's own events are handled. Every key event still reaches
    	// super.processKeyEvent afterwards.
    	if (e.getSource() == this) {
	    switch (e.getID()) {
	        case KeyEvent.KEY_PRESSED:
			// Spacebar and enter are handled here.
    			if ((e.getKeyCode() == KeyEvent.VK_SPACE) || 
			    (e.getKeyCode() == KeyEvent.VK_ENTER)) {
				synchronized (this) {
					b_Pressed = true;
                		}
				b_CommandKeyDown = true;
                		/*
    				* Update the arrowbutton graphics
				*/
                		this.repaint();
			}
			break;

	        case KeyEvent.KEY_RELEASED:
			// Spacebar and enter are handled here.
    			if ((e.getKeyCode() == KeyEvent.VK_SPACE) || 
			    (e.getKeyCode() == KeyEvent.VK_ENTER)) {
				synchronized (this) {
    					b_Pressed = false;
				}
				b_CommandKeyDown = false;
                		/*
				 * Update the arrowbutton graphics
				 */
                		this.repaint();
    				// The keyboard fires a single action, on release of space or enter, whatever
    				// the mouse action type is.
    				this.processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Arrow Button Event", e.getModifiers()));
			}
			break;
            }
        }
        super.processKeyEvent(e);
    }

    /**
     * Process all mouse events, except motion events, on this component by invoking the appropriate method:
     * <pre>
     * case MouseEvent.MOUSE_CLICKED:
     *     if (iMouseActionType == ACTIONONMOUSECLICK) {
     *         processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, <label>, e.getModifiers()));
     *     }
     * 
     * case MouseEvent.MOUSE_PRESSED:
     *     if (iMouseActionType == ACTIONONMOUSECLICK) {
     *         processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, <label>, e.getModifiers()));
     *     } else {
     *         // create thread that generates action events at a set interval while mouse button is depressed and cursor is inside the button surface
     *     }
     * </pre> 
     *
     * All other mouse events not handled are passed on to super.processMouseEvent(e).
     * <p>This method is not called unless events are enabled for this component
     *
     * @param MouseEvent e   the mouse event
     *
     *                       Overrides {@link BasicArrowButton#processMouseEvent} (Button)
    */
    protected void processMouseEvent(MouseEvent e) {
    	if (e.getSource() == this) {
		switch (e.getID()) {
    			case MouseEvent.MOUSE_PRESSED:
				// Only the left button presses the arrow.
				if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) ==
							       MouseEvent.BUTTON1_MASK){
        				/*
        				 * Update the arrowbutton graphics
        				*/
        				b_CursorInButton = true;
        				b_Pressed = true;
        				this.repaint();
    					if (iMouseActionType == ACTIONONMOUSEPRESS) {
						// Each press starts a new worker. It runs until the release handler calls
						// stopGenEvents.
						pressActionRunnable = new PressAction(e, iActionOnMousePressInterval);
						pressActionThread = new Thread(pressActionRunnable);
						pressActionThread.start();
    					} else {
    						this.processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Arrow Button Event", e.getModifiers()));
    					}
				}
				// Takes focus on any press, even though the button is not focus traversable.
				this.requestFocus();
				break;
    			case MouseEvent.MOUSE_RELEASED:
				if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) ==
							     MouseEvent.BUTTON1_MASK) {
        				/*
        				 * Update the arrowbutton graphics
        				 */
        				b_Pressed = false;
					if (pressActionRunnable != null) {
						// Locked on the runnable, so a stop does not interleave with the suspend
						// calls made while dragging.
						synchronized (pressActionRunnable) {
							if (pressActionThread != null &&
				    	    	    	    pressActionThread.isAlive()) {
								// The worker finishes its current sleep and then leaves its loop.
								pressActionRunnable.stopGenEvents();
							}
						}
					}
        				this.repaint();
				}
				break;
    			case MouseEvent.MOUSE_CLICKED:
				if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) ==
							MouseEvent.BUTTON1_MASK){
					if (iMouseActionType == ACTIONONMOUSECLICK) {
    						this.processEvent(new ActionEvent(this, 
						ActionEvent.ACTION_PERFORMED, 
						"Arrow Button Event", e.getModifiers()));
					}
				}
				break;
    			case MouseEvent.MOUSE_ENTERED:
				b_CursorInButton = true;
        			/*
        			 * Update the arrowbutton graphics - only when button is pressed
        			 */
				if (b_Pressed) {
    					this.repaint();
				}
				break;
    			case MouseEvent.MOUSE_EXITED:
				b_CursorInButton = false;
    				/*
				 * Update the arrowbutton graphics - only when button is pressed
				 */
				if (b_Pressed) {
					this.repaint();
				}
				break;
		}
	}
	super.processMouseEvent(e);
    }

    /**
     * Process all mouse motion events occurring on this component. 
     * Processes events occurring on this component by invoking the appropriate method:
     * <pre>
     * case MouseEvent.MOUSE_DRAGGED
     *     // If mouse cursor has re-entered the component surface, resume the thread
     *     //     that generates action events at set intervals.
     *     // If mouse cursor has exited from this component's surface, suspend the thread
     *     //     that generates action events at set intervals.
     * </pre>  
     * <p>This method is not called unless motion events are enabled for this component
     *
     * @param MouseEvent e   the mouse event
     *
     *                       Overrides {@link BasicArrowButton#processMouseMotionEvent} (Button)
    */
    protected void processMouseMotionEvent(MouseEvent e) {
    	if (e.getSource() == this) {
		switch (e.getID()) {
	    		case MouseEvent.MOUSE_DRAGGED:
				// Dragging out suspends the repeat rather than stopping it. Re-entering with the
				// button still held resumes events.
				if (this.contains(e.getPoint())) {
            				/*
                	    		 * Mouse cursor is inside component
            			 	 */
					if (b_CursorInButton == false) {
    						/*
						 * Mouse cursor just re-entered component. Notify component
                		    		 * that cursor is now inside component surface.
        					 */
        					b_CursorInButton = true;
						if (pressActionRunnable != null) {
							synchronized (pressActionRunnable) {
								if (pressActionThread != null &&
					    			    pressActionThread.isAlive()) {
        								pressActionRunnable.suspendGenEvents(false);
								}
							}
						}
						this.repaint();
            				} 
				} else {
                	    		/*
            			 	 * Pointer is outside component
            			 	 */
        				if (b_CursorInButton == true) {
            					/*
                	    		 	 * Mouse cursor just exited component. Notify component
            			 	 	 * that cursor is now outside component surface.
        			 	 	 */
        					b_CursorInButton = false;
						if (pressActionRunnable != null) {
							synchronized (pressActionRunnable) {
								if (pressActionThread != null &&
					    			    pressActionThread.isAlive()) {
        								pressActionRunnable.suspendGenEvents(true);
								}
							}
						}
						this.repaint();
        				}
        			}
			break;
    		}
	}
	super.processMouseMotionEvent(e);
    }

    /**
     * Removes the specified action listener to receive action events from this 
     * button. 
     *
     * @param l  the action listener
     */
    public synchronized void removeActionListener(ActionListener l) {
        multicastActionListener = AWTEventMulticaster.remove(multicastActionListener, l);
    }

    /**
     * Repaints the arrowbutton
     *
     *                       Overrides {@link BasicArrowButton#repaint} (Component)
    */
    public void repaint() {
        super.repaint();
    }

    /**
     * Set the action event toggle interval when button is depressed and cursor is inside component surface
     *
     * @param index  interval in milliseconds between action events (default = 400)
    */
    public void setActionOnMousePressInterval(int index) {
        iActionOnMousePressInterval = index;
    }
    
    /**
     * Enables or disables the button or sets button state to enabled/disabled
     *
     * @param enabled   true enables button, false disables button.
     *
     *                  Overrides {@link BasicArrowButton#setEnabled} (Component)
     */
    public void setEnabled(boolean enabled) {
        // Events are toggled only on a real change of state. Repeating the same value does
        // nothing.
        if (!this.isEnabled() && enabled) {
            super.setEnabled(enabled);
            turnOnEvents();
        } else if (this.isEnabled() && !enabled) {
            super.setEnabled(enabled);
            turnOffEvents();
        }
    }

    /**
     * Sets the type of action to generate when mouse device is used. ACTIONONMOUSEPRESS generates
     * a set of action events on mouse-pressed and stops on mouse-release or if cursor exits the 
     * surface. ACTIONONMOUSECLICK generates a single action event on a mouse-click.
     *
     * @param iType  ACTIONONMOUSEPRESS or ACTIONONMOUSECLICK; other values are ignored
     */
    public synchronized void setMouseActionType(int iType) {
        // Any other value is ignored, and the previous type is kept.
        if (iType == ACTIONONMOUSEPRESS || iType == ACTIONONMOUSECLICK) iMouseActionType = iType;
    }

    // Turn off mouse, mouse motion and key events
    private void turnOffEvents() {
        this.disableEvents(AWTEvent.MOUSE_EVENT_MASK);
        this.disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
        this.disableEvents(AWTEvent.KEY_EVENT_MASK);
    }

    // Turn on mouse, mouse motion and key events
    private void turnOnEvents() {
        this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        this.enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
        this.enableEvents(AWTEvent.KEY_EVENT_MASK);
    }

    /**
     * Updates this button.
     * 
     * @param Graphics g   the graphics context
     *
     * Overrides {@link BasicArrowButton#update} (Component)
     */
    public void update(Graphics g) {
        super.update(g);
    }

    /*********************************************************************************************
     * This thread class generates action events at a set interval while the mouse button is held
     * down and the mouse action type is ACTIONONMOUSEPRESS.
     */
    class PressAction implements Runnable {
        private MouseEvent mouseEvt;
        private boolean bGenEvents = true;
        private int iActionEventInterval;
        private boolean bSuspend;

        PressAction(MouseEvent e, int interval) {
            // Pass the mouse event into the thread, which will allow thread to get the modifiers of the mouse event
            mouseEvt = e;
            iActionEventInterval = interval;
        }

        public void run() {
            while (bGenEvents){
                if (!bSuspend) {
                    // Generate action event here
                    ArrowButton.this.processEvent(new ActionEvent(ArrowButton.this, ActionEvent.ACTION_PERFORMED, "Arrow Button Event", mouseEvt.getModifiers()));
                    try {
                        Thread.sleep(iActionEventInterval);
                    } catch (InterruptedException ex) {}
                }
            }
        }

        public synchronized void stopGenEvents() {
            bGenEvents = false;
        }

        public synchronized void suspendGenEvents(boolean b) {
            bSuspend = b;
        }
    }
}
// End of ArrowButton.java
