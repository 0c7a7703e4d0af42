/*
 * Looks up localized message text in a ResourceBundle and fills numbered %n placeholders from a
 * space-separated value list. A missing bundle or key yields "?".
 */
package com.ibm.varpg.util;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class MessageResource {
	private ResourceBundle resources = null;

	public MessageResource(Object owner, Locale locale) {
		String className = owner.getClass().getName();
		// The bundle base name is the owner's fully qualified class name plus "Resources".
		String bn = className + "Resources";

		if(locale == null) {
			locale = Locale.getDefault();
		}

		try {
			// Load failures, including Errors, are swallowed and leave resources null, so every
			// later lookup returns "?".
			resources = ResourceBundle.getBundle(bn, locale);
		} catch(Exception x) {
		} catch(Error z) {
		}
	}

	public MessageResource(ResourceBundle in) {
		resources = in;
	}

	public String getString(int messageNumber, String messageValues) {
		String strMessageNumber = Integer.toString(messageNumber);
		// Cases fall through to zero-pad the number to four digits: 7 becomes "0007", 42 "0042"
		// and 123 "0123". Numbers of four or more characters are left as they are.
		switch(strMessageNumber.length()) {
		case 1:
			strMessageNumber = "0" + strMessageNumber;
		case 2:
			strMessageNumber = "0" + strMessageNumber;
		case 3:
			strMessageNumber = "0" + strMessageNumber;
			break;
		}
		return getString("MSG" + strMessageNumber, messageValues);
	}

	/**
	 * for messageValues in they should be separated by single spaces and any embedded spaces should be replaced by _
	 */
	private String getString(String id, String messageValues) {
		String message = null;

		if(resources != null) {
			try {
				message = resources.getString(id);
			} catch(Exception x) {
			}
		}

		if(message == null) {
			message = new String("?");
		}

		Vector v = new Vector();
		// Values are split on whitespace, and underscores are turned back into spaces, so "a_b c"
		// gives "a b" and "c".
		StringTokenizer st = new StringTokenizer(messageValues);
		String token = null;

		while (st.hasMoreTokens()) {
			token = st.nextToken();
			token = token.trim();
			token = token.replace('_', ' ');
			v.addElement(token);
		}

		int vs = v.size();

		if(vs > 0) {
			StringBuffer out = new StringBuffer();
			char c = ' ';
			int digit = -1;
			int percent = -1;
			int percent2 = 0;
			String value = null;
			for(percent = message.indexOf('%') ;
				percent != -1 ;
				percent = message.indexOf('%', percent2)) {
				// Only one digit after % is read, so %1 to %9 work, and %10 inserts value 1
				// followed by "0". A % with no digit, or with %0 or a digit past the value count,
				// is copied unchanged.
				c = (percent + 1 < message.length()) ? message.charAt(percent + 1) : ' ';
				if(Character.isDigit(c)) {
					digit = Character.digit(c, 10) - 1;
					if(digit >= 0 && digit < vs) {
						value = (String)v.elementAt(digit);
						out.append(message.substring(percent2, percent)).append(value);
					} else {
						out.append(message.substring(percent2, percent + 2));
					}
					percent2 = percent + 2;
				} else {
					out.append(message.substring(percent2, percent + 1));
					percent2 = percent + 1;
				}
			}
			out.append(message.substring(percent2));
			message = out.toString();
		}

		return message;
	}

	public String getString(String id) {
		String message = null;
		if(resources != null) {
			try {
				message = resources.getString(id);
			} catch(Exception x) {
			}
		}
		if(message == null) message = new String("?");
		return message;
	}
}
