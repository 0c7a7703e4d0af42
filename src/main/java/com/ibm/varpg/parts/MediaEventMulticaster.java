/*
 * Fans one completed call out to a flat list of MediaListener objects, so Media can keep a single
 * listener field.
 */
package com.ibm.varpg.parts;

import java.util.Vector;

public class MediaEventMulticaster
    implements MediaListener
{

    private Vector mediaListenerList;

    /**
     * If either argument is already a multicaster, the other is appended into it and that same
     * object is returned. Otherwise a new one holds whichever arguments are non-null, or null is
     * returned when both are null. Example: add(null, a) gives a new multicaster [a], and
     * add(that, b) then gives [a, b].
     */
    public static MediaListener add(MediaListener mediaListener1, MediaListener mediaListener2)
    {
        if (mediaListener1 != null && (mediaListener1 instanceof MediaEventMulticaster))
            return ((MediaEventMulticaster)mediaListener1).append(mediaListener2);
        if (mediaListener2 != null && (mediaListener2 instanceof MediaEventMulticaster))
            return ((MediaEventMulticaster)mediaListener2).append(mediaListener1);
        if (mediaListener1 == null && mediaListener2 == null)
        {
            return null;
        } else
        {
            MediaEventMulticaster mediaEventMulticaster = new MediaEventMulticaster();
            if (mediaListener1 != null)
                mediaEventMulticaster.append(mediaListener1);
            if (mediaListener2 != null)
                mediaEventMulticaster.append(mediaListener2);
            return mediaEventMulticaster;
        }
    }

    /**
     * Nested multicasters are flattened into this list so completed makes one level of calls.
     * Duplicates are kept, so a listener added twice is called twice.
     */
    private MediaEventMulticaster append(MediaListener mediaListener)
    {
        if (mediaListener == null)
            return this;
        if ((mediaListener instanceof MediaEventMulticaster))
        {
            int mediaListeners = ((MediaEventMulticaster)mediaListener).mediaListenerList.size();
            for (int i = 0; i < mediaListeners; i++)
                append((MediaListener)((MediaEventMulticaster)mediaListener).mediaListenerList.elementAt(i));

            return this;
        } else
        {
            mediaListenerList.addElement(mediaListener);
            return this;
        }
    }

    public MediaEventMulticaster()
    {
        mediaListenerList = new Vector(1, 1);
    }

    public void completed(MediaEvent mediaEvent)
    {
        int i = mediaListenerList.size();
        for (int j = 0; j < i; j++)
            ((MediaListener)mediaListenerList.elementAt(j)).completed(mediaEvent);

    }

    /**
     * Vector.removeElement removes only the first matching entry.
     */
    public void remove(MediaListener mediaListener)
    {
        if (mediaListener != null)
            mediaListenerList.removeElement(mediaListener);
    }
}
