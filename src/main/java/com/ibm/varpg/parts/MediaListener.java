/*
 * Callback through which Media announces that playback has reached the end.
 */
package com.ibm.varpg.parts;

import java.util.EventListener;

public interface MediaListener
    extends EventListener
{

    public abstract void completed(MediaEvent mediaEvent);
}
