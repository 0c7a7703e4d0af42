package com.ibm.as400.evarpg;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The bean information of AS400: its properties (system name, user ID, CCSID, connected)
 * named and described from MRI.
 */
public class AS400BeanInfo extends SimpleBeanInfo
{
	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(AS400.class);
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			PropertyDescriptor systemName = new PropertyDescriptor("systemName", AS400.class, "getSystemName", null);
			describe(systemName, "SYSTEM");
			PropertyDescriptor userId = new PropertyDescriptor("userId", AS400.class, "getUserId", "setUserId");
			describe(userId, "USERID");
			PropertyDescriptor ccsid = new PropertyDescriptor("ccsid", AS400.class, "getCcsid", null);
			describe(ccsid, "CCSID");
			PropertyDescriptor connected = new PropertyDescriptor("connected", AS400.class, "isConnected", null);
			describe(connected, "CONNECTED");
			return new PropertyDescriptor[] { systemName, userId, ccsid, connected };
		}
		catch (IntrospectionException e)
		{
			Trace.log(2, "AS400BeanInfo: " + e);
			return null;
		}
	}

	private static void describe(PropertyDescriptor pd, String key)
	{
		pd.setDisplayName(ResourceBundleLoader.getText("PROP_NAME_AS400_" + key));
		pd.setShortDescription(ResourceBundleLoader.getText("PROP_DESC_AS400_" + key));
	}
}
