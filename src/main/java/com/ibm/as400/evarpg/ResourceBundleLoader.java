/*
 * Loads the MRI and SVMRI resource bundles once, when the class initializes, and serves text
 * lookups from them, plus simple positional placeholder substitution. A missing bundle is stored
 * rather than thrown at load time, so the failure surfaces only on the first lookup that needs the
 * absent bundle.
 */
package com.ibm.as400.evarpg;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class ResourceBundleLoader
{

	private static MissingResourceException resourceException_ = null;
    private static ResourceBundle resources_;
    private static ResourceBundle systemValueResource_;

    static
    {
        try
        {
            // If this first bundle is missing, the second is never attempted, so both getters then
            // throw the same stored exception.
            resources_ = ResourceBundle.getBundle("com.ibm.as400.evarpg.MRI");
			systemValueResource_ = ResourceBundle.getBundle("com.ibm.as400.evarpg.SVMRI");
        }
        catch (MissingResourceException e)
        {
            resourceException_ = e;
        }
    }

	private ResourceBundleLoader()
	{
	}

    private static String getCopyright()
    {
        return "(C)Copyright IBM Corp. 1997, 1998";
    }

	/**
	 * @return java.lang.String
	 * @param id java.lang.String
	 */
	final static String getSystemValueText(final String id)
	{
		if (systemValueResource_ == null)
		{
			throw resourceException_;
		}
		return systemValueResource_.getString(id);
	}

	final static String getText(final String id)
	{
		if (resources_ == null)
		{
			throw resourceException_;
		}
		return resources_.getString(id);
	}

	/**
	 * @return java.lang.String
	 * @param text java.lang.String
	 * @param parm java.lang.String
	 */
    static String substitute(final String text, final String parm)
    {
        return substitute(text, new String[] { parm });
    }
    /**
     * For each index i, replaces only the first occurrence of the token &i with parms[i], working
     * on the text as already substituted; for example "File &0 in &1" with {"A", "B"} becomes
     * "File A in B". A token that is not found is skipped, and no error is raised.
     */
    static String substitute(final String text, final String[] parms)
    {
        String substitutedText = text;
        for (int i = 0; i < parms.length; ++i)
        {
            final String token = new StringBuffer("&").append(i).toString();
            final int offset = substitutedText.indexOf(token);
            if (offset >= 0)
            {
                StringBuffer s = new StringBuffer();
                s.append(substitutedText.substring(0, offset));
                s.append(parms[i]);
                s.append(substitutedText.substring(offset + token.length()));
                substitutedText = s.toString();
            }
        }
        return substitutedText;
    }

}
