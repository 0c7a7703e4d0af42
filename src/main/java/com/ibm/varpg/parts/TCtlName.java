/*
 * Holds version numbers as short constants: one VDE version value and two series, major and minor,
 * each counting from 0 for R1 to 5 for R6. No code is shown that reads them.
 */
package com.ibm.varpg.parts;

public class TCtlName
{
    public static final short FVDES_CONTROL_VDE_VERSION_R1 = 100;
    public static final short FVDES_CONTROL_MAJOR_VERSION_R1 = 0;
    public static final short FVDES_CONTROL_MAJOR_VERSION_R2 = 1;
    public static final short FVDES_CONTROL_MAJOR_VERSION_R3 = 2;
    public static final short FVDES_CONTROL_MAJOR_VERSION_R4 = 3;
    public static final short FVDES_CONTROL_MAJOR_VERSION_R5 = 4;
    public static final short FVDES_CONTROL_MAJOR_VERSION_R6 = 5;    
    public static final short FVDES_CONTROL_MINOR_VERSION_R1 = 0;
    public static final short FVDES_CONTROL_MINOR_VERSION_R2 = 1;
    public static final short FVDES_CONTROL_MINOR_VERSION_R3 = 2;
    public static final short FVDES_CONTROL_MINOR_VERSION_R4 = 3;
    public static final short FVDES_CONTROL_MINOR_VERSION_R5 = 4;    
    public static final short FVDES_CONTROL_MINOR_VERSION_R6 = 5;
}
