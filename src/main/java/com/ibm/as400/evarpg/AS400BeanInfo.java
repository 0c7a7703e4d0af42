package com.ibm.as400.evarpg;

import java.beans.SimpleBeanInfo;

/**
 * The bean information of AS400; SecureAS400BeanInfo adds its icons to it.
 */
public class AS400BeanInfo extends SimpleBeanInfo
{
}
