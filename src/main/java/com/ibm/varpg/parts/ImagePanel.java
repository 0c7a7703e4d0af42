/*
 * Strip of controls under an ImageControl, made of a check box that switches scaling on and off, a
 * slider for the percentage and a label that echoes it. User changes go back to the parent: the
 * check box through setMagnification and the slider through setMagnificationByEditing. The parent
 * pushes values in through setMagnification and clears bUserEditing meanwhile, so the component
 * events that result are not sent back to it.
 */
package com.ibm.varpg.parts;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ImagePanel
    extends JPanel
    implements ChangeListener, ItemListener
{

    ImageControl ai_parent;
    JCheckBox cb;
    JLabel label_perc;
    Slider slider_;
    /**
     * False only during setMagnification, so check box and slider changes made by code do not call
     * back into the parent and loop.
     */
    boolean bUserEditing = true;

    public ImagePanel(ImageControl imageview)
    {
        ai_parent = imageview;
        cb = new JCheckBox();
        slider_ = new Slider(0, true, 25, 200, 100);
        slider_.setTickMarkFrequency(25);
        slider_.showTextLabels(false);
        label_perc = new JLabel("100%");
        setLayout(null);
        add(cb);
        add(slider_);
        add(label_perc);
        cb.setSelected(true);
        setScalable(true);
        cb.addItemListener(this);
        slider_.realSlider().addChangeListener(this);
    }

    /**
     * 0 means scaling is off, whatever the slider position.
     */
    public int getMagnification()
    {
        if(!cb.isSelected())
            return 0;
        else
            return slider_.getValue();
    }

    public void itemStateChanged(ItemEvent event)
    {
        if (!bUserEditing)
        {
        } else
        {
            setScalable(cb.isSelected());
            if(!cb.isSelected())
                ai_parent.setMagnification(0);
            else
                ai_parent.setMagnification(getMagnification());
        }
    }

    public void setBackground(Color color)
    {
        super.setBackground(color);
        if(slider_ !=null)
          slider_.setBackground(color);
    }

    /**
     * Fixed layout: for a width of 298 the slider starts at x 30 and is 218 wide, leaving the
     * label at x 248.
     */
    public synchronized void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
        cb.setBounds(5, 5, 20, 20);
        slider_.setLocation(30, 3);
        slider_.setSize(width - 50 - 30, 35);
        label_perc.setBounds(width - 50, 5, 40, 20);
    }

    public void setEnabled(boolean isEnabled)
    {
        if(cb != null)
            cb.setEnabled(isEnabled);
        if(slider_ != null)
          slider_.setEnabled(isEnabled);
        if(label_perc != null)
            label_perc.setEnabled(isEnabled);
    }

    /**
     * A pct of 0 or below clears the check box and leaves the slider value where it was.
     */
    public void setMagnification(int pct)
    {
        bUserEditing = false;
        if(pct > 0)
        {
            cb.setSelected(true);
            setScalable(true);
            slider_.setValue(pct);
            slider_.paintImmediately(slider_.getVisibleRect());
        } else
        {
            cb.setSelected(false);
            setScalable(false);
        }
        bUserEditing = true;
    }

    private void setPercentageText(int i)
    {
        label_perc.setText((new StringBuffer(String.valueOf(String.valueOf(i)))).append("%").toString());
    }

    public void setScalable(boolean isScalable)
    {
        label_perc.setEnabled(isScalable);
        slider_.setEnabled(isScalable);
    }

    /**
     * The label is updated even when the change came from setMagnification, so it always matches
     * the slider.
     */
    public void stateChanged(ChangeEvent event)
    {
        int i = slider_.getValue();
        if (bUserEditing)
            ai_parent.setMagnificationByEditing(i);
        setPercentageText(i);
    }
}
