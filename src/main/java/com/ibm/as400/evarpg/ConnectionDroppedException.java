package com.ibm.as400.evarpg;

import java.io.IOException;

/**
 * Thrown when the connection to an AS/400 server is lost or can not be used.
 */
public class ConnectionDroppedException extends IOException
{
}
