package com.ibm.varpg.parts;

import java.awt.Color;
import java.util.Random;

/**
 * Static helpers of the graph and calendar parts: random numbers and colours
 * for the graph's demonstration data, and replacement of text in a string.
 */
public class PurpleUtilities
{
	private static Random random_Generator = new Random();

	/**
	 * Returns a random whole number from 0 up to, but not including, the limit.
	 */
	public static int NextWholeNumber(int i_Limit)
	{
		if (i_Limit <= 0)
			return 0;
		return random_Generator.nextInt(i_Limit);
	}

	/**
	 * Returns a colour made of random red, green and blue parts.
	 */
	public static Color RandomColour()
	{
		return new Color(NextWholeNumber(256), NextWholeNumber(256), NextWholeNumber(256));
	}

	/**
	 * Returns the string with every occurrence of str_Old replaced by str_New.
	 */
	public static String Change(String str_Source, String str_Old, String str_New)
	{
		return str_Source.replace(str_Old, str_New);
	}
}
