/*
 * Declares no members of its own, so it behaves exactly as SVMRI.
 */
package com.ibm.as400.evarpg;

public class SVMRI_en_US extends SVMRI
{
}
