/*
 * Shows an image inside a panel laid out by hand, holding an ImageCanvas, optional vertical and
 * horizontal scroll bars, and an optional ImagePanel strip for magnification along the bottom.
 * layoutImage positions all of them from the current size, and setSize, setFileName and
 * enableMagnificationExtension all rerun it. Moving a scroll bar stores the offset in imgX or imgY
 * and repaints the canvas. Magnification changes, from the strip or from callers, go to the canvas
 * scale and reset those offsets and the scroll bars. Mouse listeners, background, enabled state
 * and tool tip are passed on to the child components.
 */
package com.ibm.varpg.parts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URLClassLoader;

import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class ImageControl
    extends JPanel
    implements AdjustmentListener
{

    private ImageCanvas imageCanvas;
    private JScrollBar vertBar;
    private JScrollBar horzBar;
    private ImagePanel imagePanel;
    /**
     * Horizontal and vertical scroll offsets into the image, in pixels; package-visible, set from
     * the scroll bars and reset to 0 whenever magnification changes.
     */
    int imgX;
    int imgY;
    /**
     * These stay 0 when the control has no scroll bars, so layoutImage gives the canvas the full
     * width and height.
     */
    private int vertBarWidth = 0;
    private int horzBarHeight = 0;
    private int page;
    private String strImageFilename;
    private boolean b_MagnificationExtension;
    private boolean b_ScaleToFit;

    /**
     * adjustScrollBars and layoutImage check only horzBar, relying on both bars being created
     * together. The ImagePanel is always built, but it is only added when the magnification
     * extension is on.
     */
    public ImageControl(String filename, boolean b_MagnificationExtension, boolean hasScrollBars, boolean b_ScaleToFit)
    {
        this.b_MagnificationExtension = b_MagnificationExtension;
        this.b_ScaleToFit = b_ScaleToFit;
        imgX = 0;
        imgY = 0;
        super.setOpaque(false);
        super.setLayout(null);
        imageCanvas = new ImageCanvas(filename, this);
        super.add(imageCanvas);
        if (hasScrollBars)
        {
            // 1 and 0 are the Swing VERTICAL and HORIZONTAL orientation constants.
            vertBar = new JScrollBar(1);
            horzBar = new JScrollBar(0);
            add(vertBar);
            add(horzBar);
            vertBar.addAdjustmentListener(this);
            horzBar.addAdjustmentListener(this);
        }
        imagePanel = new ImagePanel(this);
        if(b_MagnificationExtension)
          super.add(imagePanel);
    }

    /**
     * The listener goes on the canvas as well, so events over the canvas reach it and not only
     * those over this panel's uncovered edges.
     */
    public synchronized void addMouseListener(MouseListener listener)
    {
        super.addMouseListener(listener);
        imageCanvas.addMouseListener(listener);
    }

    public synchronized void addMouseMotionListener(MouseMotionListener listener)
    {
        super.addMouseMotionListener(listener);
        imageCanvas.addMouseMotionListener(listener);
    }

    public void adjustScrollBars()
    {
        if (horzBar != null)
        {
            // Puts the thumb back at 0, with the visible amount equal to the canvas size and the
            // maximum equal to the image size; imgX and imgY are not reset here.
            horzBar.setValues(0, imageCanvas.getWidth(), 0, imageCanvas.imageSize().width);
            vertBar.setValues(0, imageCanvas.getHeight(), 0, imageCanvas.imageSize().height);
        }
    }

    public void adjustmentValueChanged(AdjustmentEvent event)
    {
        if (event.getSource() == horzBar)
        {
            switch (event.getAdjustmentType())
            {
            // Types 1 to 5 are the standard unit, block and track adjustments, so any scroll bar
            // movement copies the new offset and repaints the canvas at once.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                imgX = horzBar.getValue();
                imageCanvas.paintImmediately(imageCanvas.getVisibleRect());
                break;
            }
        }
        else
        if (event.getSource() == vertBar)
        {
            switch (event.getAdjustmentType())
            {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                imgY = vertBar.getValue();
                imageCanvas.paintImmediately(imageCanvas.getVisibleRect());
                break;
            }
        }
    }

    /**
     * Adds or removes the ImagePanel and then re-lays out, since the strip takes 40 pixels off the
     * canvas height.
     */
    public void enableMagnificationExtension(boolean b_MagnificationExtension)
    {
        if (this.b_MagnificationExtension == b_MagnificationExtension)
            return;
        this.b_MagnificationExtension = b_MagnificationExtension;
        if (b_MagnificationExtension)
            add(imagePanel);
        else
        if (imagePanel != null)
            remove(imagePanel);
        layoutImage();
    }

    public String getFileName()
    {
        return strImageFilename;
    }

    public boolean hasMagnificationExtension()
    {
        return b_MagnificationExtension;
    }

    public boolean isImageLoaded()
    {
        if (imageCanvas != null)
            return imageCanvas.isImageLoaded();
        else
            return false;
    }

    /**
     * Worked example for a 300x200 control with 15-pixel bars and the extension on: canvasY
     * becomes 160, the ImagePanel sits at (1,160) sized 298x39, the canvas at (2,2) sized 283x143,
     * the horizontal bar at (1,144) sized 283x15 and the vertical bar at (284,1) sized 15x143.
     */
    public void layoutImage()
    {
        Dimension dim = getSize();
        int canvasX = dim.width;
        int canvasY = dim.height;
        int panelY = dim.height;
        if (horzBar != null)
        {
            vertBarWidth = vertBar.getPreferredSize().width;
            horzBarHeight = horzBar.getPreferredSize().height;
        }
        if (b_MagnificationExtension)
        {
            canvasY -= 40;
            imagePanel.setBounds(1, canvasY, dim.width - 2, 39);
        }
        imageCanvas.setBounds(2, 2, dim.width - vertBarWidth - 2, canvasY - horzBarHeight - 2);
        if (horzBar != null)
        {
            horzBar.setBounds(1, canvasY - horzBarHeight - 1, dim.width - vertBarWidth - 2, horzBarHeight);
            vertBar.setBounds(dim.width - vertBarWidth - 1, 1, vertBarWidth, canvasY - horzBarHeight - 2);
        }
        adjustScrollBars();
        // With scale-to-fit, every relayout passes 0, the value ImagePanel reports when its check
        // box is cleared; this also clears that check box.
        if (b_ScaleToFit)
            setMagnification(0);
    }

    public int magnification()
    {
        return imagePanel.getMagnification();
    }

    public void setBackground(Color color)
    {
        super.setBackground(color);
        if (imagePanel != null)
            imagePanel.setBackground(color);
        if (imageCanvas != null)
            imageCanvas.setBackground(color);
    }

    public void setEnabled(boolean isEnabled)
    {
        super.setEnabled(isEnabled);
        if (vertBar != null)
            vertBar.setEnabled(isEnabled);
        if (horzBar != null)
            horzBar.setEnabled(isEnabled);
        if (imagePanel != null)
            imagePanel.setEnabled(isEnabled);
    }

    public void setFileName(String strImageFileName, URLClassLoader loader, JApplet owningApplet)
    {
        // An empty name keeps the current image and name but still re-lays out the control.
        if (!"".equals(strImageFileName))
        {
            strImageFilename = strImageFileName;
            imageCanvas.loadImage(strImageFileName, loader, owningApplet);
        }
        layoutImage();
    }

    /**
     * For callers other than the slider: applies the scale and then updates the ImagePanel without
     * it echoing back. setMagnificationByEditing, which the slider calls, touches only the canvas.
     */
    public void setMagnification(int magnification)
    {
        setMagnificationByEditing(magnification);
        if (imagePanel != null)
            imagePanel.setMagnification(magnification);
    }

    public void setMagnificationByEditing(int magnification)
    {
        // Offsets go back to 0 along with the scroll bars, so scrolling starts from the image
        // origin at the new scale.
        imageCanvas.scale(magnification);
        imgX = 0;
        imgY = 0;
        adjustScrollBars();
    }

    public void setSize(Dimension dim)
    {
        super.setSize(dim);
        layoutImage();
    }

    /**
     * Only the canvas gets the tip; this panel's own tip text is left unchanged.
     */
    public void setToolTipText(String toolTipText)
    {
        if (imageCanvas != null)
            imageCanvas.setToolTipText(toolTipText);
    }
}
