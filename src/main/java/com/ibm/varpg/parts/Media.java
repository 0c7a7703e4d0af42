/*
 * Plays a media file through a JMF Player and hosts its video and control components either inside
 * this component or in a separate frame, drawing a placeholder icon until a file is loaded.
 * setFilename resolves a URL and creates the player, and start() runs it. Once realization
 * completes, the inner listener adds the components and applies any stored volume. When playback
 * ends, registered MediaListener objects get a COMPLETED event and the player is released;
 * mediaURL is kept so start() can rebuild it. Position is given in milliseconds and length in
 * seconds.
 */
package com.ibm.varpg.parts;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.net.URLClassLoader;

import javax.media.Clock;
import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.Duration;
import javax.media.EndOfMediaEvent;
import javax.media.GainControl;
import javax.media.Manager;
import javax.media.Player;
import javax.media.RealizeCompleteEvent;
import javax.media.Time;
import javax.swing.JComponent;
import javax.swing.JFrame;

public class Media
    extends JComponent
    implements WindowListener
{
    /**
     * Realization supplies the visual and control components and the gain control. End of media
     * notifies listeners and releases the player, after which start() has to build a new one from
     * mediaURL.
     */
    public class MediaControllerListener
        implements ControllerListener
    {

        public synchronized void controllerUpdate(ControllerEvent ce)
        {
            if (ce instanceof RealizeCompleteEvent)
            {
                visualComp = player.getVisualComponent();
                panel = player.getControlPanelComponent();
                addPlayerComponents();
                gainControl = player.getGainControl();
                // A volume set before realization is only stored, so it is applied here; a stored
                // 0 is skipped.
                if (iRequestedVolume != 0.0F)
                    setVolume(iRequestedVolume);
                validate();
            } else
            if (ce instanceof EndOfMediaEvent)
            {
                if (mediaMulticaster != null)
                    mediaMulticaster.completed(new MediaEvent(Media.this, 3030));
                releasePlayer();
            }
        }

        public MediaControllerListener()
        {
        }
    }


    private static final String strIconName = "com/ibm/varpg/parts/saudiow.gif";
    private String strFilename;
    private Image imgIcon;
    private Player player;
    private Component visualComp;
    private Component panel;
    private GainControl gainControl;
    /**
     * Last volume asked for through setVolume, kept even when no gain control exists yet or the
     * value is outside 0 to 1.
     */
    private float iRequestedVolume;
    private boolean bShowPanel;
    private boolean bInplace;
    private JFrame playerFrame;
    private MediaEventMulticaster mediaMulticaster;
    private MediaControllerListener controllerListener;
    private Applet applet;
    private URL mediaURL;

    /**
     * Loads the placeholder icon from the class path and blocks on the MediaTracker until it is
     * ready, so paint can draw it straight away; a missing resource just leaves imgIcon null.
     */
    public Media(Applet applet)
    {
        bShowPanel = true;
        bInplace = true;
        mediaURL = null;
        this.applet = applet;
        controllerListener = new MediaControllerListener();
        MediaTracker tracker = new MediaTracker(this);
        try
        {
            Class cls = getClass();
            if (cls != null)
            {
                URL url = cls.getResource("/com/ibm/varpg/parts/saudiow.gif");
                if (url != null)
                    imgIcon = Toolkit.getDefaultToolkit().createImage(url);
            }
        }
        catch (Exception e) { }
        if (imgIcon != null)
        {
            tracker.addImage(imgIcon, 0);
            try
            {
                tracker.waitForID(0);
            }
            catch (InterruptedException e) { }
        }
        setLayout(new BorderLayout());
    }

    /**
     * The first listener turns a null multicaster into a new one; later listeners are appended to
     * that same object.
     */
    public synchronized void addMediaListener(MediaListener mediaListener)
    {
        if (mediaListener != null)
            mediaMulticaster = (MediaEventMulticaster)MediaEventMulticaster.add(mediaMulticaster, mediaListener);
    }

    /**
     * In place, the components go into this component's BorderLayout and any separate frame is
     * disposed. Otherwise this component is emptied and the components move into a 200x200 frame
     * at the screen origin, created on first use. Before realization both components are null, so
     * only an empty frame or nothing appears.
     */
    private void addPlayerComponents()
    {
        if (bInplace)
        {
            if (visualComp != null)
                add("Center", visualComp);
            if (bShowPanel && panel != null)
                add("South", panel);
            if (playerFrame != null)
            {
                playerFrame.removeWindowListener(this);
                playerFrame.dispose();
                playerFrame = null;
            }
        } else
        {
            removeAll();
            if (playerFrame == null)
            {
                playerFrame = new JFrame(strFilename);
                playerFrame.setLocation(0, 0);
                playerFrame.setSize(200, 200);
                playerFrame.getContentPane().setLayout(new BorderLayout());
            }
            if (visualComp != null)
                playerFrame.getContentPane().add("Center", visualComp);
            if (bShowPanel && panel != null)
                playerFrame.getContentPane().add("South", panel);
            playerFrame.addWindowListener(this);
            playerFrame.show();
        }
    }

    protected void finalize()
        throws Throwable
    {
        super.finalize();
        releasePlayer();
    }

    public String getFilename()
    {
        return strFilename;
    }

    /**
     * Seconds as a float; 0 when there is no player or JMF reports the duration as unknown.
     */
    public float getLength()
    {
        Time time = Duration.DURATION_UNKNOWN;
        if (player != null)
            time = ((Duration)player).getDuration();
        if (time != Duration.DURATION_UNKNOWN)
            return (float)time.getSeconds();
        else
            return 0.0F;
    }

    public int getPosition()
    {
        // Milliseconds, truncated: a media time of 1.2345 s gives 1234.
        if (player != null)
            return (int)(((Clock)player).getMediaTime().getSeconds() * 1000D);
        else
            return 0;
    }

    public float getVolume()
    {
        if (gainControl != null)
            return gainControl.getLevel();
        else
            return 0.0F;
    }

    public boolean isInplace()
    {
        return bInplace;
    }

    public boolean isPanelShowing()
    {
        return bShowPanel;
    }

    public void paint(Graphics g)
    {
        super.paint(g);
        // The icon shows only until a file has loaded, since strFilename is set only on success
        // and releasing a player does not clear it.
        if (strFilename == null && imgIcon != null && isVisible())
            g.drawImage(imgIcon, 0, 0, this);
    }

    public void pause()
    {
        // 600 is JMF's Started state, so pausing a player that is not running does nothing; unlike
        // stop(), the position is kept.
        if (player != null && ((Controller)player).getState() == 600)
            ((Clock)player).stop();
    }

    /**
     * Detaches the listener before stopping so no later events arrive. It then frees JMF resources
     * and removes the components from whichever container holds them, the frame or this component.
     */
    private void releasePlayer()
    {
        if (player != null)
        {
            ((Controller)player).removeControllerListener(controllerListener);
            ((Clock)player).stop();
            ((Controller)player).deallocate();
            ((Controller)player).close();
            player = null;
        }
        if (visualComp != null)
        {
            if (playerFrame != null)
                playerFrame.getContentPane().remove(visualComp);
            else
                remove(visualComp);
            visualComp = null;
        }
        if (panel != null)
        {
            if (playerFrame != null)
                playerFrame.getContentPane().remove(panel);
            else
                remove(panel);
            panel = null;
        }
        if (playerFrame != null)
        {
            playerFrame.removeWindowListener(this);
            playerFrame.dispose();
            playerFrame = null;
        }
    }

    public synchronized void removeMediaListener(MediaListener mediaListener)
    {
        if (mediaListener != null && mediaMulticaster != null)
            mediaMulticaster.remove(mediaListener);
    }

    public void setFilename(String strMediaFilename, URLClassLoader loader)
    {
        // Drops the previous player first, so a failed load leaves no player at all.
        releasePlayer();
        try
        {
            mediaURL = null;
            if (loader != null) {
            	// Resolves the name against the directory of the loader's first URL:
            	// file:/app/lib/app.jar with clip.wav gives file:/app/lib/clip.wav. A loader with
            	// no URLs throws, and the catch below swallows it.
            	String u = loader.getURLs()[0].toString();
            	mediaURL = new URL(u.substring(0, u.lastIndexOf("/")) + "/" + strMediaFilename);
            	
            } else if (applet == null)
                mediaURL = ClassLoader.getSystemResource(strMediaFilename);
            else
                mediaURL = new URL(applet.getCodeBase(), strMediaFilename);
            // createPlayer returns an unrealized player; its components appear only after start()
            // realizes it and the listener sees RealizeCompleteEvent.
            player = Manager.createPlayer(mediaURL);
            if (player != null)
            {
                ((Controller)player).addControllerListener(controllerListener);
                strFilename = strMediaFilename;
            }
        }
        catch (Exception | Error e) { }
        repaint();
    }

    public void setInplace(boolean bInplace)
    {
        this.bInplace = bInplace;
        // Moves the current components at once, so switching mode after realization takes effect
        // immediately.
        addPlayerComponents();
    }

    public void setPosition(int position)
    {
        // 100 is JMF's Unrealized state, in which media time is not set. Position is in
        // milliseconds: 2500 seeks to 2.5 s, while a negative value or one past a known duration
        // seeks to 0. Playback resumes only if it was running.
        if (player != null && ((Controller)player).getState() != 100)
        {
            boolean wasPlaying = ((Controller)player).getState() == 600;
            ((Clock)player).stop();
            if (position < 0)
                ((Clock)player).setMediaTime(new Time(0L));
            else
            {
                Time duration = ((Duration)player).getDuration();
                if (duration != Duration.DURATION_UNKNOWN && duration.getSeconds() < (double)position / 1000)
                    ((Clock)player).setMediaTime(new Time(0L));
                else
                    ((Clock)player).setMediaTime(new Time((double)position / 1000));
            }
            if (wasPlaying)
                player.start();
        }
    }

    public void setShowPanel(boolean flag)
    {
        bShowPanel = flag;
    }

    public void setVolume(float iRequestedVolume)
    {
        // Values outside 0 to 1 skip the gain control but are still stored.
        if (gainControl != null)
            if (iRequestedVolume < 0.0F || iRequestedVolume > 1.0F)
              ;
            else
            if (iRequestedVolume >= 0.0F)
                gainControl.setLevel(iRequestedVolume);
        this.iRequestedVolume = iRequestedVolume;
    }

    public void start()
    {
        // After end of media, releasePlayer has nulled player, so playback restarts from a new
        // player built from the remembered URL.
        if (player != null)
            player.start();
        else
        if (mediaURL != null)
            try
            {
                player = Manager.createPlayer(mediaURL);
                if (player != null)
                {
                    ((Controller)player).addControllerListener(controllerListener);
                    player.start();
                }
            }
            catch (Exception e) { }
    }

    public void stop()
    {
        // Acts only in the Started (600) or Prefetched (500) states and rewinds to 0, unlike
        // pause().
        if (player != null && (((Controller)player).getState() == 600 || ((Controller)player).getState() == 500))
        {
            ((Clock)player).stop();
            ((Clock)player).setMediaTime(new Time(0L));
        }
    }

    public void windowActivated(WindowEvent windowevent)
    {
    }

    public void windowClosed(WindowEvent windowevent)
    {
    }

    /**
     * Closing the separate window disposes it and reloads the same name with no loader, so the URL
     * is resolved through the applet code base or the system class path.
     */
    public void windowClosing(WindowEvent windowevent)
    {
        if (windowevent.getSource() == playerFrame)
        {
            playerFrame.removeWindowListener(this);
            playerFrame.dispose();
            playerFrame = null;
        }
        setFilename(strFilename, null);
    }

    public void windowDeactivated(WindowEvent windowevent)
    {
    }

    public void windowDeiconified(WindowEvent windowevent)
    {
    }

    public void windowIconified(WindowEvent windowevent)
    {
    }

    public void windowOpened(WindowEvent windowevent)
    {
    }
}
