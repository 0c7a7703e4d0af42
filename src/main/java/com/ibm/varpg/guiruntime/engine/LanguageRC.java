package com.ibm.varpg.guiruntime.engine;

/**
 * LanguageRC.<br>
 * Return code of an action subroutine: 0 ok, 2 no action link,
 * 4 close this component, 5 end the application.
 */
public class LanguageRC
{
	public short rc = 0;

public LanguageRC() {
}
}
