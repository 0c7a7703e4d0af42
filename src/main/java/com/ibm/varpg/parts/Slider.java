/*
 * Wraps a Swing JSlider in a component that can show two arrow buttons beside it, and passes most
 * property getters and setters straight to the inner slider. The constructor builds the slider
 * and, if asked, the buttons. Each button gets a DSliderButtonListener bound to the slider, and a
 * SliderListener on the slider enables or disables the buttons as the value reaches an end.
 * Placement is done in setSize, which sets each child's location and size. For that reason
 * createButtons and setButtonVisible call setSize again after adding or removing buttons. Enabled
 * state and tool tips are pushed to whichever children currently exist.
 */
package com.ibm.varpg.parts;

import java.awt.AWTEvent;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

public class Slider extends JComponent {
	private boolean bShowButtons = true;
	/**
	 * 0 equals SwingConstants.HORIZONTAL; the constructor compares this field with 0 to choose the
	 * arrow directions and the order in which children are added.
	 */
	private int iOrientation = 0;		// horizontal
	private int iMaximum;
	private int iMinimum;
	private int iValue;
	/**
	 * Set to the full range at construction, so the default 0..100 gives 100.
	 */
	private int iTickMarkFrequency;
	private int iIncrementSize = 1;
	private int iPageIncrementSize = 1;
	private JSlider jslider = null;
	/**
	 * button_one and button_two are either both set or both null; the methods test button_one
	 * alone and then use button_two.
	 */
	private ArrowButton button_one = null;
	private ArrowButton button_two = null;
/**
 * Creates a slider with 
 * Orientation = horizontal, ShowButtons = true, minimum = 0,
 * maximum = 100, value = 0
 */ 
public Slider() {
	this(SwingConstants.HORIZONTAL, true, 0, 100, 0);
}
public Slider(int iNewOrientation, boolean bNewShowButtons, int iNewMin, int iNewMax, int iNewValue) {
	super();

	jslider = new JSlider(iNewOrientation, iNewMin, iNewMax, iNewValue);	//init the slider

	iOrientation = iNewOrientation;
	bShowButtons = bNewShowButtons;
	iMinimum = iNewMin;
	iMaximum = iNewMax;
	iValue = iNewValue;
	iTickMarkFrequency = iMaximum - iMinimum;

	// A new component starts enabled, so this normally turns on mouse, motion, focus and key
	// events for the wrapper itself.
	if (isEnabled()) {
		turnOnEvents();
	}

	// Major ticks every 10 and minor every 1 whatever the range; with labels painted, the default
	// 0..100 is labelled at 0, 10, ..., 100.
	jslider.setMajorTickSpacing(10);
	jslider.setMinorTickSpacing(1);
	jslider.setPaintTicks(true);
	jslider.setPaintLabels(true);
	jslider.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
	
	if (bShowButtons) {
		if (iOrientation == 0) {
			button_one = new ArrowButton(SwingConstants.WEST);
			button_two = new ArrowButton(SwingConstants.EAST);
			// Only one button starts disabled; if minimum equals maximum the minimum test wins, so
			// only button_one is disabled.
			if (iValue == iMinimum)
				button_one.setEnabled(false);
			else if (iValue == iMaximum) {
				button_two.setEnabled(false);
			}
				
			add(button_one);
			add(button_two);
			add(jslider);
		}
		else {
			// Vertical pairing mirrors the horizontal one: button_one points south as it points
			// west there, and button_two points north.
			button_one = new ArrowButton(SwingConstants.SOUTH);
			button_two = new ArrowButton(SwingConstants.NORTH);
			if (iValue == iMinimum)
				button_one.setEnabled(false);
			else if (iValue == iMaximum) {
				button_two.setEnabled(false);
			}
			// setSize positions every child explicitly, so this add order does not decide where
			// the children appear.
			add(jslider);
			add(button_two);
			add(button_one);
		}
	
		button_one.addActionListener(new DSliderButtonListener(jslider));
		button_two.addActionListener(new DSliderButtonListener(jslider));
	} else {
		add(jslider);
	}
	// Registered even when no buttons exist; SliderListener returns early when it holds nulls.
	jslider.addChangeListener(new SliderListener(button_one, button_two));
}
/**
 * The listener is added to the inner slider, so its events carry the JSlider as their source, not
 * this wrapper.
 */
public void addDChangeListener(DChangeListener x) {
	jslider.addChangeListener(x);
}
/**
 * Direction comes from the slider's current orientation, not the stored field. Both buttons take
 * the wrapper's enabled state rather than the value-based state the constructor sets, and the
 * closing setSize call lays them out.
 */
private void createButtons() {
	if (jslider.getOrientation() == SwingConstants.HORIZONTAL)
	{
		button_one = new ArrowButton(SwingConstants.WEST);
		button_two = new ArrowButton(SwingConstants.EAST);
	}
	else {
			button_one = new ArrowButton(SwingConstants.SOUTH);
			button_two = new ArrowButton(SwingConstants.NORTH);
	}
	button_one.setEnabled(isEnabled());
	button_two.setEnabled(isEnabled());
	add(button_one);
	add(button_two);
	button_one.addActionListener(new DSliderButtonListener(jslider));
	button_two.addActionListener(new DSliderButtonListener(jslider));
	setSize(getWidth(), getHeight());
}
public int getMaximum() {
	return jslider.getMaximum();
}
public int getMinimum() {
	return jslider.getMinimum();
} 
public int getOrientation() {
	return jslider.getOrientation();
}
public String getTickText(int iTick) {
	// Assumes a label exists at iTick; otherwise the lookup yields null and getText throws
	// NullPointerException.
	JLabel jlabTemp =(JLabel) jslider.getLabelTable().get(new Integer(iTick));
	String sTemp;
	
	sTemp = jlabTemp.getText();
	return sTemp;
}
public int getValue() {
	return jslider.getValue();
}
public JSlider realSlider() {
	return jslider;
}
public void removeDChangeListener(DChangeListener x) {
	jslider.removeChangeListener(x);
}
public void setButtonVisible(boolean bSet) {
	// Does nothing when the requested state already holds, so repeated calls never add a second
	// pair of buttons.
	if (bSet==true && button_one==null) {
		createButtons();
	}
	else if (bSet==false && button_one!=null) {
		remove(button_one);
		remove(button_two);
		button_one = null;
		button_two = null;
		// Running setSize again lets the slider take the space the buttons used.
		setSize(getWidth(), getHeight());
	}
}
public void setEnabled(boolean x) {
	// Event masks change only when the state actually flips, while the slider and buttons are
	// updated on every call.
	if (!isEnabled() && x) {
		super.setEnabled(x);
		turnOnEvents();
	}
	else if (isEnabled() && !x) {
		super.setEnabled(x);
		turnOffEvents();
	}
	jslider.setEnabled(x);
	if (button_one!=null) {
		button_one.setEnabled(x);
		button_two.setEnabled(x);
	}
}
public void setMaximum(int x) {
	jslider.setMaximum(x);
}
public void setMinimum(int x) {
	jslider.setMinimum(x);
}
public void setOrientation(int x) {
	jslider.setOrientation(x);
	// The arrow direction is fixed when a button is made, so the buttons are removed and rebuilt
	// for the new orientation.
	boolean bHadButtons = (button_one!=null);
	if (button_one!=null) {
		remove(button_one);
		button_one = null;
		remove(button_two);
		button_two = null;
	}
	if (bHadButtons)
		createButtons();
}
public void setSize(int x, int y) {
	super.setSize(x, y);
	if (jslider.getOrientation() == SwingConstants.HORIZONTAL) {
		if (button_one!=null) {
			// 32 is the two 16-pixel buttons side by side. For a 200x50 component: slider at
			// (34,2) sized 164x46, button_one at (2,15), button_two at (18,15).
			jslider.setLocation(32+2, 2);
			jslider.setSize(x - 32 - 4, y - 4);
			button_one.setLocation(2, (y - 4 - 16) / 2);
			button_two.setLocation(18, (y - 4 - 16) / 2);
			button_one.setSize(16, 16);
			button_two.setSize(16, 16);
		} else {
			// Without buttons only the size changes; the slider keeps its current location.
			jslider.setSize(x-4, y-4);
		}
	}
	else {
		if (button_one!=null) {
			jslider.setLocation(2, 2);
			// The slider gives up 16 pixels of height to a row below it holding both buttons,
			// button_two on the left; for height 200 that row starts at y 180.
			jslider.setSize(x-4, y - 4 - 16);
			button_two.setLocation(2, y - 4 - 16);
			button_one.setLocation(18, y - 4 - 16);
			button_one.setSize(16, 16);
			button_two.setSize(16, 16);
		} else {
			jslider.setSize(x-4, y-4);
		}
	}
}
public void setSnapToTickMark(boolean bSet) {
	jslider.setSnapToTicks(bSet);
}
public void setTickMarkFrequency(int x) {
	jslider.setMinorTickSpacing(x);
}
public void setTickMarkVisible(boolean x) {
	jslider.setPaintTicks(x);
}
public void setTickText(int iWhere, String sText) {
	// Edits the current label table and sets it back so the slider uses the new label.
	Dictionary dictTemp = jslider.getLabelTable();
	
	dictTemp.put(new Integer(iWhere), new JLabel(sText));	//add a tick label
	jslider.setLabelTable(dictTemp);
}
public void setTickTextLabels(int[] onticks, String[] names, int ndivs) {
	Hashtable htTemp = new Hashtable();
	// Splits the range into ndivs-1 equal steps by integer division: for 0..100 and ndivs 5 the
	// step is 25, so onticks value 2 puts its name at 50.
	int iOffset = (ndivs > 1) ? (jslider.getMaximum() - jslider.getMinimum()) / (ndivs - 1) : 0;
	
	for (int i = 0; i < onticks.length; i++) {
		Integer tempInt;
		// An index of 0 or less, or a step of 0 when ndivs is 1 or less, puts the label at the
		// minimum; a later name for the same key replaces the earlier one, and names must be at
		// least as long as onticks.
		if (onticks[i]>0) {
			tempInt = new Integer(jslider.getMinimum() + onticks[i]*iOffset);
		}
		else {
			tempInt = new Integer(jslider.getMinimum());
		}
		htTemp.put(tempInt, new JLabel(names[i]));
	}
	jslider.setLabelTable(htTemp);
}
public void setToolTipText(String sText) {
	jslider.setToolTipText(sText);
	if (button_one!=null)
		button_one.setToolTipText(sText);
	if (button_two!=null)
		button_two.setToolTipText(sText);
}
public void setValue(int x) {
	jslider.setValue(x);
}
public void showTextLabels(boolean x) {
	jslider.setPaintLabels(x);
}	  
public void showToolTips(boolean x) {
	// Tips show only for components registered with the shared ToolTipManager; absent buttons are
	// skipped.
	if (x) {
		ToolTipManager.sharedInstance().registerComponent(jslider);
		if (button_one!=null) ToolTipManager.sharedInstance().registerComponent(button_one);
		if (button_two!=null) ToolTipManager.sharedInstance().registerComponent(button_two);
	}
	else {
		ToolTipManager.sharedInstance().unregisterComponent(jslider);
		if (button_one!=null) ToolTipManager.sharedInstance().unregisterComponent(button_one);
		if (button_two!=null) ToolTipManager.sharedInstance().unregisterComponent(button_two);
	}
}
/**
 * Called by setEnabled only on a true-to-false change, the reverse of turnOnEvents.
 */
private void turnOffEvents() {
	disableEvents(AWTEvent.MOUSE_EVENT_MASK);
	disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
	disableEvents(AWTEvent.FOCUS_EVENT_MASK);
	disableEvents(AWTEvent.KEY_EVENT_MASK);
}
private void turnOnEvents() {
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
	enableEvents(AWTEvent.FOCUS_EVENT_MASK);
	enableEvents(AWTEvent.KEY_EVENT_MASK);
}
}
