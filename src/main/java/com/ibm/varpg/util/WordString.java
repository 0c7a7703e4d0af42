package com.ibm.varpg.util;

/**
 * Words are separated by single spaces and numbered from 0. Two adjacent spaces make an empty
 * word.
 */
public class WordString {
	/** 
	 * PUBLIC delimitedString 
	 * (STRING, INTEGER) RETURNING STRING
	 */
	public static String delimitedString(String stringIn, int stringNumber) {
		// Returns the text between "%&" and "&%" when word n starts with "%&", or null otherwise.
		// The closing marker may lie beyond later spaces. For example, ("a %&x y&% b", 1) gives "x
		// y".
		String delimitedString = null;
		if (stringNumber < 0) return null;
		int foundPos = 0;
		if (stringNumber > 0) {
			foundPos = -1;
			for (int i=0; i<stringNumber ; i++) {
				foundPos = stringIn.indexOf(' ', foundPos + 1);
				if (foundPos==-1) return null;
			}
			foundPos++;
			// A trailing space yields a start equal to the length, so the word is null.
			if (foundPos>=stringIn.length()) return null;
		}
		//* We found an appropriate "word". Now we check 
		//* if it has the format %&[string]&% and extract its content.
		int foundContentStart = stringIn.indexOf("%&", foundPos);
		if (foundContentStart != foundPos) { return null; } // word didn't have the correct format
		int foundContentEnd = stringIn.indexOf("&%", foundContentStart);
		if (foundContentEnd==-1) { return null; } // end of string hasn't been found
		//* extract string content into delimited string
		int contentLength = foundContentEnd - foundContentStart - 2;
		if(contentLength < 0) {
			return null;
		} else if(contentLength == 0) {
			delimitedString = new String();
		} else {
			delimitedString = new String(stringIn.substring(foundContentStart+2, foundContentEnd));
		}
		return delimitedString;
	}
	
	/* 
	 * PUBLIC numberOfWords
	 * (STRING) RETURNING INTEGER
	 */
	public static int numberOfWords(String stringIn) {
		// Counts spaces plus one: "" gives 0, "a b" gives 2, and "a " also gives 2.
		int nW = 0;
		int foundPos = -1;
		if (stringIn.length()>0) {
			do {
				nW++;
				foundPos = stringIn.indexOf(' ', foundPos + 1);
			} while (foundPos!=-1);
		}
		return nW;
	}

	/**
	 * Replaces each %n marker in the input with the trimmed n-th value;
	 * markers without a matching value are kept as they are.
	 */
	public static String replaceSubstitutionString(String in, String[] values) {
		String s = new String();
		// A null input gives an empty string, not null. Null values return the input unchanged.
		if(in == null) {
			return s;
		}
		int iS = 0;
		if(values != null) {
			int n = values.length;
			int start = 0;
			int x = 0;
			int y = 0;
			// Markers may have several digits: "%12" uses values[11]. Out-of-range, null-valued or
			// digitless markers are copied unchanged. For example, ("%1 and %3", {" x "}) gives "x
			// and %3". Digit runs too long for an int throw NumberFormatException.
			for(x = in.indexOf('%', start) ;
				x != -1 ;
				x = in.indexOf('%', start)) {
				y = x + 1;
				while(y < in.length() && Character.isDigit(in.charAt(y))) {
					++y;
				}
				if(y > x + 1) {
					iS = Integer.parseInt(in.substring(x + 1, y));
					if(iS >= 1 && iS <= n && values[iS - 1] != null) {
						s = s + in.substring(start, x) + values[iS - 1].trim();
					} else {
						s = s + in.substring(start, y);
					}
				} else {
					s = s + in.substring(start, y);
				}
				start = y;
				if(start >= in.length()) {
					break;
				}
			}
			if(start < in.length()) {
				s = s + in.substring(start);
			}
		} else {
			s = in;
		}
		return s;
	}
	
	/** 
	 * PUBLIC word 
	 * (STRING, INTEGER) RETURNING STRING
	 */
	public static String word(String stringIn, int stringNumber) {
		//* return null if argument is negative
		if (stringNumber<0) return null;

		//* determine position (within given input) of first character 
		//* of the word we are looking for
		int foundPos = 0;
		if (stringNumber>0) {
			foundPos = -1;
			for (int i=0; i<stringNumber ; i++) {
				foundPos = stringIn.indexOf(' ', foundPos + 1);
				if (foundPos==-1) return null;    //* string too short
			}
			foundPos++;                         //* now foundPos points to an arbitrary char which is where our word starts.
			if (foundPos>=stringIn.length()) return null;
		}

		//* get position of first blank after given word
		int nextBlank = stringIn.indexOf(' ', foundPos);
		
		//* if none found (= given word is last in string) return string 
		//* from first char to last char. 
		if (nextBlank == -1) 
			nextBlank = stringIn.length();
		
		//* copy chars to output string
		return new String(stringIn.substring(foundPos, nextBlank));
	}
}
