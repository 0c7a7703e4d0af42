/*
 * Gives bean introspection a descriptor that pairs BeanSample with BeanSampleCustomizer as its
 * customizer.
 */
package com.ibm.varpg.parts;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/** Names the customizer of BeanSample. */
public class BeanSampleBeanInfo extends SimpleBeanInfo {
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(BeanSample.class, BeanSampleCustomizer.class);
	}
}
