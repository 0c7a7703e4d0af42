/*
 * Event passed to MediaListener.completed, carrying the source component, an id such as COMPLETED
 * and a success flag that starts true.
 */
package com.ibm.varpg.parts;

import java.awt.Component;
import java.awt.event.ComponentEvent;

public class MediaEvent
    extends ComponentEvent
{

    public static final int COMPLETED = 3030;
    public boolean bSuccess;

    MediaEvent(Component component, int id)
    {
        super(component, id);
        bSuccess = true;
    }

    public boolean isSuccessful()
    {
        return bSuccess;
    }
}
