/*
 * Adapts a MediaEvent to the runtime's DEvent interface. Its only attribute is the int COMPLETE,
 * which is 1 when the wrapped event reports success and 0 otherwise. Every other name sets rc.rc
 * to 2.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DEvent;
import com.ibm.varpg.guiruntime.engine.OimRC;

public class DMediaEvent extends DEvent {
    /**
     * Source event whose bSuccess flag answers COMPLETE.
     */
    private MediaEvent _mediaEvent;

public DMediaEvent(MediaEvent mediaEvent) {
    _mediaEvent = mediaEvent;
}
//-----------------------------------------
// get the type of an event attribute
//-----------------------------------------
public AttributeType getEventAttributeType(String attributeName, OimRC rc)
{
    AttributeType attributeType = new AttributeType();
    // rc is cleared first here, whereas getIntValue only ever writes the failure code.
    rc.rc = 0;

    if (attributeName.compareTo("COMPLETE") == 0)
    {
        attributeType.type = 2;
    }
    else
    {
        rc.rc = 2;
    }

    return attributeType;
}

//-----------------------------------------------
// get the value of an integer attribute
//-----------------------------------------------
public  int getIntValue(String attributeName, OimRC rc)
{
    int iValue = 0;

    if (attributeName.compareTo("COMPLETE") == 0)
    {
        // bSuccess true gives 1, false gives 0.
        iValue = _mediaEvent.bSuccess?1:0;
    }
    else
    {
        rc.rc = 2;
    }

    return iValue;
}

//-----------------------------------------------
// get the value of a String attribute
//-----------------------------------------------
public  String getStringValue(String attributeName, OimRC rc)
{
    // There are no String event attributes, so every name fails with rc.rc 2 and an empty string
    // is returned rather than null.
    rc.rc = 2;
    return new String();
}

}
