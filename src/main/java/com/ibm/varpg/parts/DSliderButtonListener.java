/*
 * Handles presses on a slider's arrow buttons. Each press on an enabled button lowers the wrapped
 * JSlider's value by one for a west- or south-pointing arrow, raises it by one otherwise, then
 * repaints.
 */
package com.ibm.varpg.parts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Steps the slider value by one when one of its arrow buttons is pressed.
 */
public class DSliderButtonListener implements ActionListener
    {
    protected JSlider iJslider;
    private int       iDirection;
    private int       iValue;
    private int       iMinimum;
    private int       iMaximum;
    
    public DSliderButtonListener(JSlider j)
    {
       iJslider = j;
    }
       
    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e)
    {
       // The event source must be a BasicArrowButton, or this cast throws.
       BasicArrowButton source = (BasicArrowButton) e.getSource();
       boolean          b_Enabled;
       
       b_Enabled  = source.isEnabled();
       iDirection = source.getDirection();

       if (b_Enabled)
       {
         iValue = iJslider.getValue();
         if ((iDirection == SwingConstants.WEST) ||
             (iDirection == SwingConstants.SOUTH))
            iValue = iValue - 1;
         else
            iValue = iValue + 1;
                  
         // JSlider clamps the value to its bounds, so a press at either end leaves it unchanged.
         iJslider.setValue(iValue);
         iJslider.repaint();
       }
    }
 }
