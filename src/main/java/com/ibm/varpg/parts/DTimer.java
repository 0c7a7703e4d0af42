/*
 * Shows a small clock icon on a form and drives a Swing timer that raises TICK events on the
 * owning part. The constructor copies position, visibility, interval and multiplier from the
 * part's PTimer settings and builds the timer with a delay of interval times multiplier, but does
 * not start it. The runtime reads and writes attributes by name through getIntValue, setIntValue,
 * getStringValue and setStringValue; setting TIMERMODE starts, stops or pauses the timer. The tick
 * count, pause flag and timer are shared between these setters and actionPerformed, which runs on
 * each timer firing.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.Timer;

public class DTimer extends JComponent implements IDControl, ActionListener {
    private PartObject part_Object = null;
    /**
     * Fires actionPerformed on the Swing event dispatch thread; it becomes null only in finalize.
     */
    private Timer _timer = null;
    private boolean b_Visible = true;
    /**
     * The timer delay in milliseconds is set to i_Interval * i_Multiplier in the constructor and
     * in both setters, so the defaults 1000 and 1 give one tick per second.
     */
    private int i_Interval = 1000;
    private int i_Multiplier = 1;
    /**
     * Ticks counted since the last full start, read and written as TIMERTICKS; it keeps rising
     * while paused.
     */
    private int i_Count = 0;
    /**
     * When true, ticks are still counted but no TICK event is sent; the timer itself keeps
     * running.
     */
    private boolean b_Pause = false;
    private String str_UserData = new String();

    /**
     * Constructor for DTimer.
     */
    public DTimer(PartObject po) {
        part_Object = po;
        // The part's ipc_Part must be a PTimer, or this cast throws ClassCastException.
        PTimer pt = (PTimer) po.ipc_Part;
        setLocation(pt.i_OriginX, pt.i_OriginY);
        // Fixed 32 by 32 size, which paint scales the clock drawing to.
        setSize(32, 32);
        b_Visible = pt.b_Visible;
        i_Interval = pt.i_Interval;
        i_Multiplier = pt.i_Multiplier;

        // Example: interval 500 and multiplier 4 give a 2000 ms delay. The timer is created
        // stopped, and only TIMERMODE 1 starts it.
        _timer = new Timer(i_Interval * i_Multiplier, this);
    }

    /*
     * Timer's action event.
     * Counts the tick and, unless paused or in RPG error,
     * sends a TICK event to the part.
     */
    public void actionPerformed(ActionEvent e) {
        DNullEvent vEvent = null;
        boolean rpgError = false;

        // The RPG error flag lives on the root component, so a nested part asks its root for it.
        if (!(part_Object.v_Component.isRoot()))
            rpgError = part_Object.v_Component.compRoot().isRPGError();
        else
            rpgError = part_Object.v_Component.isRPGError();

        // While the program is in RPG error the tick is dropped entirely: it is neither counted
        // nor reported.
        if (!rpgError)
            i_Count++;

        // Pause only suppresses the event. For example, three firings with the pause set after the
        // first leave i_Count at 3 but send one TICK.
        if ((!b_Pause) && (!rpgError)) {
            vEvent = new DNullEvent();
            part_Object.processVEvent("TICK", vEvent);
        }
    }

    /**
     * Does nothing for this part.
     */
    public void addPage(Object page) {
    }

    /**
     * Calls stopTimer, which also sets the pause flag, then drops the timer reference.
     */
    protected void finalize() { // Clean up resources at the end of the run
        stopTimer();
        _timer = null;
    }

    public AttributeType getAttributeType(
            String attrName,
            AccessType attrAccessType,
            OimRC rc) {
        // Maps each known attribute name to fixed type and access codes. An unknown name returns
        // the default AttributeType and leaves rc untouched. attrAccessType may be null when the
        // caller wants only the type.
        AttributeType attrType = new AttributeType();
        if (attrName.compareTo("BOTTOM") == 0) // $NON-NLS-1$
        {
            attrType.type = 2;
            if (attrAccessType != null)
                attrAccessType.type = 3;
        } else if (attrName.compareTo("INTERVAL") == 0) { // $NON-NLS-1$
            attrType.type = 2;
            if (attrAccessType != null)
                attrAccessType.type = 3;
        } else if (attrName.compareTo("LEFT") == 0) { // $NON-NLS-1$
            attrType.type = 2;
            if (attrAccessType != null)
                attrAccessType.type = 3;
        } else if (attrName.compareTo("MULTIPLIER") == 0) { // $NON-NLS-1$
            // MULTIPLIER and TIMERMODE get access code 2, while the other numeric attributes get
            // 3.
            attrType.type = 2;
            if (attrAccessType != null)
                attrAccessType.type = 2;
        } else if (attrName.compareTo("PARTNAME") == 0) { // $NON-NLS-1$
            attrType.type = 3;
            if (attrAccessType != null)
                attrAccessType.type = 1;
        } else if (attrName.compareTo("PARENTNAME") == 0) { // $NON-NLS-1$
            attrType.type = 3;
            if (attrAccessType != null)
                attrAccessType.type = 1;
        } else if (attrName.compareTo("PARTTYPE") == 0) { // $NON-NLS-1$
            attrType.type = 3;
            if (attrAccessType != null)
                attrAccessType.type = 1;
        } else if (attrName.compareTo("TIMERMODE") == 0) { // $NON-NLS-1$
            attrType.type = 2;
            if (attrAccessType != null)
                attrAccessType.type = 2;
        } else if (attrName.compareTo("TIMERTICKS") == 0) { // $NON-NLS-1$
            attrType.type = 2;
            if (attrAccessType != null)
                attrAccessType.type = 3;
        } else if (attrName.compareTo("TOP") == 0) { // $NON-NLS-1$
            attrType.type = 2;
            if (attrAccessType != null)
                attrAccessType.type = 3;
        } else if (attrName.compareTo("USERDATA") == 0) { // $NON-NLS-1$
            attrType.type = 3;
            if (attrAccessType != null)
                attrAccessType.type = 3;
        } else if (attrName.compareTo("VISIBLE") == 0) { // $NON-NLS-1$
            attrType.type = 2;
            if (attrAccessType != null)
                attrAccessType.type = 3;
        }
        return attrType;
    };

    /**
     * Always returns null and leaves rc unchanged.
     */
    public byte[] getByteArrayValue(String attrName, OimRC rc) {
        byte barrResult[] = null;
        return barrResult;
    };

    public int getIntValue(String attrName, OimRC rc) {
        // Returns 0 after setting rc.rc to 2 for any name not listed below; MULTIPLIER and
        // TIMERMODE also take that path.
        int i_Result = 0;
        if (attrName.compareTo("BOTTOM") == 0) { // $NON-NLS-1$
            // The bottom edge is derived: at y 10 with the fixed height 32 this gives 42.
            i_Result = getY() + getHeight();
        } else if (attrName.compareTo("INTERVAL") == 0) { // $NON-NLS-1$
            i_Result = i_Interval;
        } else if (attrName.compareTo("LEFT") == 0) { // $NON-NLS-1$
            i_Result = getX();
        } else if (attrName.compareTo("TIMERTICKS") == 0) { // $NON-NLS-1$
            i_Result = i_Count;
        } else if (attrName.compareTo("TOP") == 0) { // $NON-NLS-1$
            i_Result = getY();
        } else if (attrName.compareTo("VISIBLE") == 0) { // $NON-NLS-1$
            // Reports the component's own visibility as 1 or 0, not b_Visible.
            i_Result = (isVisible()) ? 1 : 0;
        } else
            rc.rc = 2;
        return i_Result;
    };

    public String getStringValue(String attrName, OimRC rc) {
        // Name attributes are returned as copies, while USERDATA returns the stored string itself.
        // An unknown name returns null without setting rc.
        String str_Result = null;
        if (attrName.compareTo("PARENTNAME") == 0) { // $NON-NLS-1$
            str_Result = new String(part_Object.str_ParentName);
        } else if (attrName.compareTo("PARTNAME") == 0) { // $NON-NLS-1$
            str_Result = new String(part_Object.str_PartName);
        } else if (attrName.compareTo("PARTTYPE") == 0) { // $NON-NLS-1$
            str_Result = new String(part_Object.str_PartType);
        } else if (attrName.compareTo("USERDATA") == 0) { // $NON-NLS-1$
            str_Result = str_UserData;
        }
        return str_Result;
    };

    public boolean isDNotebookPage() {
        return false;
    };

    public boolean isFieldExit() {
        return false;
    };

    public void paint(Graphics g) {
        // Draws only while b_Visible is set.
        if (b_Visible) {
            Dimension s = getSize();
            g.setColor(Color.yellow);
            g.fillOval(0, 0, s.width - 1, s.height - 1);
            g.setColor(Color.black);
            g.drawOval(0, 0, s.width - 1, s.height - 1);
            // Four short hour marks, each running from 3 to 5 pixels inside the left, right, top
            // and bottom edges along the midlines.
            g.drawLine(3, s.height / 2, 5, s.height / 2);
            g.drawLine(s.width - 3, s.height / 2, s.width - 5, s.height / 2);
            g.drawLine(s.width / 2, 3, s.width / 2, 5);
            g.drawLine(s.width / 2, s.height - 3, s.width / 2, s.height - 5);
            // draw the clock hands
            g.setColor(Color.blue);
            // For the 32 by 32 size, integer division puts the hands from the centre (16,16) to
            // (25,6) and to (24,24).
            g.drawLine(
                    s.width / 2,
                    s.height / 2,
                    s.width * 4 / 5,
                    s.height / 5);
            g.drawLine(
                    s.width / 2,
                    s.height / 2,
                    s.width * 3 / 4,
                    s.height * 3 / 4);
        };
    }

    public void setButtonGroup(ButtonGroup bg) {
    }

    public void setByteArrayValue(String attrName, byte[] barrValue, OimRC rc) {
        // No byte-array attribute is writable, so every call reports rc 2.
        rc.rc = 2;
    }

    public void setFontToDefault() {
        ;
    }

    public void setIntValue(String attrName, int value, OimRC rc) {
        // BOTTOM moves the part so its bottom edge lands on value: 100 with height 32 puts the top
        // at 68. The size is unchanged.
        if (attrName.compareTo("BOTTOM") == 0) { // $NON-NLS-1$
            Dimension s = getSize();
            Point p = getLocation(); // create a copy for modification
            p.y = value - s.height;
            setLocation(p);
        } else if (attrName.compareTo("INTERVAL") == 0) { // $NON-NLS-1$
            i_Interval = value;
            // setDelay changes only the delay between ticks; the first tick after a start still
            // waits the initial delay fixed when the timer was built. A negative product makes
            // setDelay throw IllegalArgumentException.
            _timer.setDelay(i_Interval * i_Multiplier);
        } else if (attrName.compareTo("LEFT") == 0) { // $NON-NLS-1$
            Point p = getLocation(); // create a copy for modification
            p.x = value;
            setLocation(p);
        } else if (attrName.compareTo("MULTIPLIER") == 0) { // $NON-NLS-1$
            i_Multiplier = value;
            // The multiplier scales the interval: interval 1000 with multiplier 60 gives one tick
            // a minute.
            _timer.setDelay(i_Interval * i_Multiplier);
        } else if (attrName.compareTo("TIMERMODE") == 0) { // $NON-NLS-1$
            switch (value) {
                case 0 :
                    // Nothing to do!
                    break;
                case 1 :
                    // Resume if paused, otherwise reset and start the TIMERTICKS
                    if (b_Pause) {
                        b_Pause = false;
                        // don't start it again
                    } else {
                        if (_timer.isRunning()) // stop an existing timer
                            _timer.stop(); // and set it going again
                        // A full start resets TIMERTICKS to 0, and stopping first makes the
                        // restart begin a fresh wait.
                        i_Count = 0;
                        b_Pause = false;
                        _timer.start();
                    }
                    break;
                case 2 :
                    // Stop the timer
                    if (_timer.isRunning())
                        _timer.stop();
                    b_Pause = false;
                    break;
                case 3 :
                    // Pause the TIMERTICKS
                    // must be non-destructive if to be of any use
                    b_Pause = true;
                    break;
                // Unknown mode values are ignored without setting rc.
                default :
                    // Nothing to do!
            }
        } else if (attrName.compareTo("TIMERTICKS") == 0) { // $NON-NLS-1$
            // Overwrites the count; later ticks continue from this value.
            i_Count = value;
        } else if (attrName.compareTo("TOP") == 0) { // $NON-NLS-1$
            Point p = getLocation(); // create a copy for modification
            p.y = value;
            setLocation(p);
        } else if (attrName.compareTo("VISIBLE") == 0) { // $NON-NLS-1$
            // Any nonzero value means visible. b_Visible and the component's visibility are set
            // together, so paint and getIntValue agree.
            b_Visible = (value != 0);
            setVisible(b_Visible);
        } else
            rc.rc = 2;
    };

    public void setPageContent(Component c) {
    }

    public void setStringValue(String attrName, String value, OimRC rc) {
        // Only USERDATA is writable as a string. The value is copied, and a null value makes the
        // String constructor throw NullPointerException.
        if (attrName.compareTo("USERDATA") == 0) // $NON-NLS-1$
            str_UserData = new String(value);
        else
            rc.rc = 2;
    }

    /**
     * Accepts any name, does nothing and leaves rc unchanged.
     */
    public void setVoidValue(String attrName, OimRC rc) {
    };

    public void showToolTips(boolean isActive) {
    }

    public void stopTimer() {
        // Pause is set before stopping, so any tick still delivered afterwards sends no TICK
        // event. The null check lets this run again after finalize has dropped the timer.
        b_Pause = true;
        if (_timer != null && _timer.isRunning())
            _timer.stop();
            }

};
