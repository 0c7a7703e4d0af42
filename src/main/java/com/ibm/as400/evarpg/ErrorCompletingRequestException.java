package com.ibm.as400.evarpg;

/**
 * Thrown when the AS/400 could not complete a request (an unexpected reply, a server that ended).
 */
public class ErrorCompletingRequestException extends Exception
{
}
