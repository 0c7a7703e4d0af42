package com.ibm.as400.evarpg;

/**
 * The trace of the AS/400 client classes (sign-on, datastreams). It is written to
 * System.err when the system property varpg.trace is true.
 * Categories: 0 datastream, 1 information, 2 error, 4 warning.
 */
class Trace
{
	private static final String[] categories_ = { "Datastream", "Information", "Error", "", "Warning" };

	static boolean isTraceOn()
	{
		return Boolean.getBoolean("varpg.trace");
	}

	static void log(int category, String message)
	{
		if (isTraceOn())
			System.err.println("evarpg " + (category >= 0 && category < categories_.length ? categories_[category] : String.valueOf(category)) + ": " + message);
	}

	static void log(int category, String message, byte[] data)
	{
		if (!isTraceOn())
			return;
		StringBuffer sb = new StringBuffer(message);
		for (int i = 0; data != null && i < data.length; i++)
		{
			if (i % 16 == 0)
				sb.append("\n  ");
			int b = data[i] & 0xFF;
			sb.append(Character.forDigit(b >> 4, 16)).append(Character.forDigit(b & 0x0F, 16)).append(' ');
		}
		log(category, sb.toString());
	}
}
