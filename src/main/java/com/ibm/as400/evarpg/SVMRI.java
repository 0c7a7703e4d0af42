package com.ibm.as400.evarpg;

import java.util.ListResourceBundle;

/**
 * The base resource bundle of the texts of AS/400 system values (SVMRI_en and SVMRI_en_US
 * take it as it is). The runtime reads no system values, so it holds none.
 */
public class SVMRI extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return resources;
	}

	private static final Object[][] resources = {
	};
}
