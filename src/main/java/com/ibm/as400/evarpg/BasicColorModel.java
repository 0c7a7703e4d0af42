package com.ibm.as400.evarpg;

import java.awt.image.IndexColorModel;

/**
 * The 16 colours of the 4-bit pixel images of the package (QuestionPixels): the
 * standard VGA palette, index 0 transparent.
 */
class BasicColorModel extends IndexColorModel
{
	private static final int[] rgb_ = {
		0x000000, 0x800000, 0x008000, 0x808000, 0x000080, 0x800080, 0x008080, 0xC0C0C0,
		0x808080, 0xFF0000, 0x00FF00, 0xFFFF00, 0x0000FF, 0xFF00FF, 0x00FFFF, 0xFFFFFF };

	BasicColorModel()
	{
		super(4, 16, red(), green(), blue(), 0);
	}

	private static byte[] red()
	{
		return component(16);
	}

	private static byte[] green()
	{
		return component(8);
	}

	private static byte[] blue()
	{
		return component(0);
	}

	private static byte[] component(int shift)
	{
		byte[] b = new byte[16];
		for (int i = 0; i < 16; i++)
			b[i] = (byte)(rgb_[i] >> shift);
		return b;
	}
}
