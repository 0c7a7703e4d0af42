package com.ibm.as400.evarpg;

/**
 * An Exception interface that can provide an integer error return code.
 *
 */
public interface ReturnCodeException
{
    /**
     * Returns an integer error return code.
     *
     * @return The integer error return code.
     */
    public int getReturnCode();
}
