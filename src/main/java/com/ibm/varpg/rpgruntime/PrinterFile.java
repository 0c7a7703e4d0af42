package com.ibm.varpg.rpgruntime;

import java.awt.AWTError;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;

/**
 * Prints each written record on an AWT print job, tracking the line and page itself and moving
 * with PRTCTL or programmed skip and space values.
 */
public class PrinterFile extends RpgFile {

	// -- constants --
	private static final short SKIP_BEFORE = 1;
	private static final short SKIP_AFTER = 2;
	private static final short SPACE_BEFORE = 3;
	private static final short SPACE_AFTER = 4;

	// -- instance variables --
	private short currentLine;

	private int pageNumber;

	private int lineOffset; // running offset of where to draw

	private int formLength;

	private int skipBefore;
	private int skipAfter;

	private int spaceBefore;
	private int spaceAfter;

	private boolean usePrtctlValues;

	private PrintJob printJob;
	private Frame fWindow;

	private int pageResolution;
	private Dimension pageDimension;
	private Graphics currentPage;

	private Object[] userPrtctl;

	private boolean prtctlInOldFormat;

	private Font fontInUse;
	private FontMetrics fm;
	private int lineHeight;

	private short conversionError;

	// -- constructor --
	public PrinterFile(byte[] recordBuf, int recordBufExtensionLength, byte openIndicatorIndices, int formLength,
			Object[] userPrtctl, boolean prtctlInOldFormat, Object[] infds) {

		super(recordBuf, recordBufExtensionLength, openIndicatorIndices, infds);
		this.userPrtctl = userPrtctl;
		this.prtctlInOldFormat = prtctlInOldFormat;
		this.formLength = formLength;
		externalFileName = fileName;
	}

	/**
	 * Perform actual closing of file. No error handling is done.
	 */
	public void close(boolean isSevereRequired) throws RpgFileException {
		status = 0;
		short severeCode = (short) (isSevereRequired ? 1217 : 1216);
		if (printJob != null && fileOpenStatus) {
			if (currentLine > 1) {
				// send current page
				currentPage.dispose();
			}
			printJob.end();

			currentPage = null;
			printJob = null;
			fWindow.dispose();

			// set indicators
			setOpenIndicator((byte) 48);
			setEOFIndicator(true);
			fileOpenStatus = false;
		}
	}

	/**
	 * Copy from the user PRTCTL variable the new PRTCTL values
	 *
	 * @param position Integer denoting the number of the PRTCTL subfield
	 * @return short containing the new PRTCTL value
	 */
	private final short convertNewValue(short position) {

		conversionError = 0;

		int length;
		int offset = 0;

		// -- obtain the relevant byte array--

		byte[] val = null;

		// Subfields 0 to 3 hold space before, space after, skip before and skip after. Each may be
		// a zoned number or a byte array.
		if (position == SPACE_BEFORE) {
			if (!userPrtctl[0].getClass().getName().equals("[B")) { // is not a byte array
				// -- It is a number --

				short retVal = ((RpgZoned) userPrtctl[0]).shortValue();
				if (retVal < 0 || retVal > 255) {
					conversionError = 1235;
				}

				return retVal;
			}

			val = (byte[]) userPrtctl[0];
		} else if (position == SPACE_AFTER) {
			if (!userPrtctl[1].getClass().getName().equals("[B")) { // is not a byte array

				// -- It is a number --

				short retVal = ((RpgZoned) userPrtctl[1]).shortValue();
				if (retVal < 0 || retVal > 255) {
					conversionError = 1235;
				}

				return retVal;
			}
			val = (byte[]) userPrtctl[1];
		} else if (position == SKIP_BEFORE) {
			if (!userPrtctl[2].getClass().getName().equals("[B")) { // is not a byte array

				// -- It is a number --

				short retVal = ((RpgZoned) userPrtctl[2]).shortValue();
				if (retVal < 1 || retVal > 255) {
					conversionError = 1235;
				}

				return retVal;
			}
			val = (byte[]) userPrtctl[2];
		} else {
			if (!userPrtctl[3].getClass().getName().equals("[B")) { // is not a byte array

				// -- It is a number --

				short retVal = ((RpgZoned) userPrtctl[3]).shortValue();
				if (retVal < 1 || retVal > 255) {
					conversionError = 1235;
				}

				return retVal;
			}
			val = (byte[]) userPrtctl[3];
		}

		// -- It is a byte array --

		// -- Strip off leading blanks --
		int index;
		// Only the first three bytes are read, and leading blanks are skipped. For example, "  5"
		// stops at index 2, giving length 1 and offset 2, so "5" is parsed as 5.
		for (index = 0; index < 3; index++) {
			if (val[index] != 0x20)
				break;
		}
		length = 3 - index;
		// Three blanks mean zero with no error, even for skip values whose numeric range starts at
		// 1.
		if (length == 0) {
			return 0;
		}

		// -- Construct a string, and convert to short --

		byte[] buf = new byte[length];
		offset = 3 - length;
		for (int i = 0; i < length; i++) {
			buf[i] = val[i + offset];
		}

		// Trailing blanks or other non-digits make the parse fail. That is reported as 1235 with a
		// result of 0.
		String value = new String(buf);
		try {
			short retVal = new Short(value).shortValue();
			// Space values may be 0 to 255 and skip values 1 to 255, the same as the numeric
			// branches above.
			if (position == SPACE_BEFORE || position == SPACE_AFTER) {
				if (retVal < 0 || retVal > 255) {
					conversionError = 1235;
				}
			} else if (retVal < 1 || retVal > 255) {
				conversionError = 1235;
			}

			return retVal;
		} catch (NumberFormatException nfe) {
			conversionError = 1235;
			return 0;
		}
	}

	/**
	 * Copy from the user PRTCTL variable the old skip PRTCTL value
	 *
	 * @param position Integer denoting the number of the PRTCTL subfield
	 * @return short containing the PRTCTL value
	 */
	private final short convertOldSkip(short position) {
		conversionError = 0;

		byte val[] = null;

		if (position == SKIP_BEFORE) {
			if (!userPrtctl[2].getClass().getName().equals("[B")) { // is not a byte array

				// -- It is a number --

				short retVal = ((RpgZoned) userPrtctl[2]).shortValue();
				// Old-format skips accept 0 to 112 here, unlike the new format, which rejects 0.
				if (retVal < 0 || retVal > 112) {
					conversionError = 1235;
				}

				return retVal;
			}
			val = (byte[]) userPrtctl[2];
		} else {
			if (!userPrtctl[3].getClass().getName().equals("[B")) { // is not a byte array

				// -- It is a number --

				short retVal = ((RpgZoned) userPrtctl[3]).shortValue();
				if (retVal < 0 || retVal > 112) {
					conversionError = 1235;
				}

				return retVal;
			}
			val = (byte[]) userPrtctl[3];
		}

		// -- It is a byte array --

		// -- Two characters: a tens digit (or blank), or 'A'/'B' for 100/110, followed by a units digit --

		if (val[0] == ' ' && val[1] == ' ') {
			return 0;
		} else if (val[1] >= '0' && val[1] <= '9') {
			if (val[0] == ' ' || val[0] == '0') {
				return (short) (val[1] - '0');
			} else if (val[0] >= '0' && val[0] <= '9') {
				// For example, "12" gives 12. A blank or non-digit units position falls through to
				// error 1235.
				return (short) ((val[0] - '0') * 10 + val[1] - '0');
			} else if (val[0] == 'A') {
				// "A3" gives 103 and "B2" gives 112, the largest value the numeric branch accepts.
				return (short) (100 + (val[1] - '0'));
			} else if (val[0] == 'B') {
				return (short) (110 + (val[1] - '0'));
			}
		}

		conversionError = 1235;
		return 0;
	}

	/**
	 * Copy from the user PRTCTL variable the old space PRTCTL value
	 *
	 * @param position Integer denoting the number of the PRTCTL subfield
	 * @return short containing the PRTCTL value
	 */
	private final short convertOldSpace(short position) {
		conversionError = 0;

		byte val;

		if (position == SPACE_BEFORE) {
			if (!userPrtctl[0].getClass().getName().equals("[B")) { // is not a byte array

				// -- It is a number --

				short retVal = ((RpgZoned) userPrtctl[0]).shortValue();
				if (retVal < 0 || retVal > 3) {
					conversionError = 1235;
				}

				return retVal;
			}

			val = ((byte[]) userPrtctl[0])[0];
		} else {
			if (!userPrtctl[1].getClass().getName().equals("[B")) { // is not a byte array

				// -- It is a number --

				short retVal = ((RpgZoned) userPrtctl[1]).shortValue();
				if (retVal < 0 || retVal > 3) {
					conversionError = 1235;
				}

				return retVal;
			}
			val = ((byte[]) userPrtctl[1])[0];
		}

		// -- It is a byte array --

		if (val >= '0' && val <= '3') {
			// Masking the low four bits turns '0' to '3' into 0 to 3. Only the first byte of the
			// array is examined.
			return (short) (val & 0x0F);
		} else if (val == ' ') {
			return 0;
		}

		conversionError = 1235;
		return 0;
	}

	/**
	 * Reads the skip/space values from the user PRTCTL variable. If the PRTCTL variable is blank, the default
	 * skip/space values are used.
	 *
	 * @return 0, or the error status if a PRTCTL value is invalid
	 */
	private final short extractSkipSpaceValues() {

		if (prtctlInOldFormat) {
			// Six bytes are checked for the old format and twelve for the new. A blank PRTCTL
			// gives one line of space after and nothing else.
			if (prtctlIsBlank(6)) {
				spaceBefore = 0;
				spaceAfter = 1;
				skipBefore = 0;
				skipAfter = 0;
			} else {
				// -- Get Skip Before --
				short retVal = convertOldSkip(SKIP_BEFORE);
				// Fields are converted in this order, and the first invalid one stops the write.
				// Fields already converted keep their new values.
				if (conversionError != 0) {
					setInfdsStatus(conversionError);
					return conversionError;
				}

				skipBefore = retVal;

				// -- Get Space Before --
				retVal = convertOldSpace(SPACE_BEFORE);
				if (conversionError != 0) {
					setInfdsStatus(conversionError);
					return conversionError;
				}

				spaceBefore = retVal;

				// -- Get Skip After --
				retVal = convertOldSkip(SKIP_AFTER);
				if (conversionError != 0) {
					setInfdsStatus(conversionError);
					return conversionError;
				}

				skipAfter = retVal;

				// -- Get Space After --
				retVal = convertOldSpace(SPACE_AFTER);
				if (conversionError != 0) {
					setInfdsStatus(conversionError);
					return conversionError;
				}

				spaceAfter = retVal;
			}
		} else {
			if (prtctlIsBlank(12)) {
				spaceBefore = 0;
				spaceAfter = 1;
				skipBefore = 0;
				skipAfter = 0;
			} else {
				// -- Get Skip Before --
				short retVal = convertNewValue(SKIP_BEFORE);
				if (conversionError != 0) {
					setInfdsStatus(conversionError);
					return conversionError;
				}

				skipBefore = retVal;

				// -- Get Space Before --
				retVal = convertNewValue(SPACE_BEFORE);
				if (conversionError != 0) {
					setInfdsStatus(conversionError);
					return conversionError;
				}

				spaceBefore = retVal;

				// -- Get Skip After --
				retVal = convertNewValue(SKIP_AFTER);
				if (conversionError != 0) {
					setInfdsStatus(conversionError);
					return conversionError;
				}

				skipAfter = retVal;

				// -- Get Space After --
				retVal = convertNewValue(SPACE_AFTER);
				if (conversionError != 0) {
					setInfdsStatus(conversionError);
					return conversionError;
				}

				spaceAfter = retVal;
			}
		}
		return 0;
	}

	public final void feod() throws RpgFileException {
		if (!fileOpenStatus) {
			throwFileError(1211, "FEOD");
		}
		setEOFIndicator(true);
		setInfdsStatus(11);
	}

	/**
	 * Handle the skip values (both before and after).
	 *
	 * @param skip the new lineNumber value.
	 */
	private final void handleSkipValue(int skip) {
		boolean mustSendFormFeed = false;

		if (skip > formLength) {
			skip = (short) (skip % formLength);
			mustSendFormFeed = true;
		}

		if ((mustSendFormFeed == true || currentLine > 1) && skip <= currentLine) {
			sendFormFeedToPrinter();
			for (int i = currentLine; i < skip; i++) {
				currentLine++;
			}
			lineOffset = 0;
		} else if (skip > currentLine) {
			// simple case of incrementing the current line
			for (int i = currentLine; i < skip; i++) {
				currentLine++;
			}
			lineOffset = 0;
		}
	}

	/**
	 * Handle the space values (both before and after), starting a new page when the form length is reached.
	 *
	 * @param count the number of lines to space
	 */
	private final void handleSpaceValue(int count) {
		int i = 1;
		while (i <= count) {
			if (currentLine == formLength) {
				sendFormFeedToPrinter();
				currentLine = 0;
			}
			currentLine++;
			i++;
		}
		lineOffset = 0;
	}

	/**
	 * Opens the print job for this file.
	 */
	public void open(boolean isSevereRequired) throws RpgFileException {

		String[] throwInfo = new String[3];
		throwInfo[0] = "*PR0001"; // messageId
		throwInfo[1] = fileName; // message data
		throwInfo[2] = "OPEN"; // opcode

		if (fileOpenStatus) { // already opened
			setInfdsStatus(1215);
			throw new RpgFileException(1215, throwInfo);
		}

		status = 0;
		short errorCode = (short) (isSevereRequired ? 1217 : 1216);

		fWindow = new Frame();

		try {

			printJob = fWindow.getToolkit().getPrintJob(fWindow, fileName, null);
			// The toolkit returns null when the print dialog is cancelled.
			if (printJob == null) { // user canceled print
				setInfdsStatus(errorCode);
				fileOpenStatus = false;
				throw new RpgFileException(errorCode, throwInfo);
			}

			currentLine = 1;
			lineOffset = 0;
			pageNumber = 1;

			usePrtctlValues = true;

			pageResolution = printJob.getPageResolution(); // in pixels per inch
			pageDimension = printJob.getPageDimension(); // page width and height in pixels

			currentPage = printJob.getGraphics();

			fontInUse = new Font("Monospaced", Font.PLAIN, 10); // 10 points
			currentPage.setFont(fontInUse);

			fm = currentPage.getFontMetrics();
			// This is the line pitch of the 10 point monospaced font, leading included. Every
			// vertical position is a multiple of it.
			lineHeight = fm.getAscent() + fm.getDescent() + fm.getLeading();

			// set indicators
			fileOpenStatus = true;
			setOpenIndicator((byte) 49);
			setEOFIndicator(false);
		} catch (AWTError awte) {
			setInfdsStatus(errorCode);
			fileOpenStatus = false;
			throw new RpgFileException(errorCode, throwInfo);
		}
	}

	/**
	 * POST: Copy line number and page number to the INFDS
	 */
	public final void post() {
		status = 0;
		((RpgBinary) infds[58]).assign(currentLine, false);
		((RpgBinary) infds[59]).assign(pageNumber, false);

	}

	/**
	 * Check to see if the printer file's passed user PRTCTL variable is blank (filled entirely with blanks or entirely with zeros).
	 *
	 * @param length corresponds to 6 if PRTCTL is in old format, otherwise 12
	 * @return true if a byte array passed as the printer file PRTCTL variable is blank
	 */
	private final boolean prtctlIsBlank(int length) {
		boolean containsNonZero = false;
		boolean containsNonBlank = false;
		int i = 0;
		byte[] bArr = RpgLang.createByteArrayFromStructure(userPrtctl);

		while (i < length) {
			// A mix of blanks and '0' characters counts as non-blank. Only all blanks or all zeros
			// count as blank.
			if (bArr[i] != 0x20) {
				containsNonBlank = true;
			}
			if (bArr[i++] != 0x30) {
				containsNonZero = true;
			}

			if (containsNonZero && containsNonBlank) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Sends a page to the printer and get a new page.
	 */
	private final void sendFormFeedToPrinter() {
		// send the current page
		currentPage.dispose();

		// get the next page
		currentPage = printJob.getGraphics();
		currentPage.setFont(fontInUse);

		// reset line counter offset
		currentLine = 1;
		lineOffset = 0;

		// update page number
		pageNumber++;
	}


	/**
	 * Stops using the PRTCTL values and sets the default skip/space values.
	 */
	public final void setDefaultSkipSpaceValues() {
		// With PRTCTL use off, write does not replace these defaults with the user's values.
		usePrtctlValues = false;
		setSkipSpaceValues(0, 1, 0, 0);
	}

	/**
	 * Sets the skip/space values used by the next writes instead of the PRTCTL values.
	 *
	 * @param spaceBefore lines to space before printing
	 * @param spaceAfter lines to space after printing
	 * @param skipBefore line to skip to before printing
	 * @param skipAfter line to skip to after printing
	 *
	 */
	public final void setSkipSpaceValues(int spaceBefore, int spaceAfter, int skipBefore, int skipAfter) {
		// These apply to every later write until changed, unless PRTCTL use is on, in which case
		// write overwrites them.
		this.spaceBefore = spaceBefore;
		this.spaceAfter = spaceAfter;

		this.skipBefore = skipBefore;
		this.skipAfter = skipAfter;
	}

	/**
	 * Sets whether PRTCTL values will be used or ignored, to set the usePrtctlValues variable.
	 *
	 * @param useUserPrtctlValues boolean holding whether PRTCTL values will be used
	 */
	public final void setUsePrtctlValues(boolean useUserPrtctlValues) {
		usePrtctlValues = useUserPrtctlValues;
	}

	/**
	 * WRITE the data in the record buffer to the print file.
	 */
	public final void write() throws RpgFileException {
		// Tests the print job rather than the open flag. Close clears both.
		if (printJob == null) { // if closed
			setInfdsStatus(1211);

			throw new RpgFileException(1211);
		}

		status = 0;

		if (usePrtctlValues) {
			short retVal = extractSkipSpaceValues();
			if (retVal != 0) {
				String[] throwInfo = new String[2];
				throwInfo[0] = fileName; // message data

				throwInfo[1] = fileName; // the extra data

				throw new RpgFileException(retVal, throwInfo);
			}
		}

		// -- print the new line --

		// -- Skip then Space before --

		if (skipBefore != 0) {
			handleSkipValue(skipBefore);
		}

		if (spaceBefore != 0) {
			handleSpaceValue(spaceBefore);
		}

		// -- Only print up to the last non-space character.
		int i;
		// Trailing blanks are not drawn, and an all-blank buffer gives a length of 0.
		for (i = outputBuffer.length - 1; i >= 0; i--) {
			if (outputBuffer[i] != 0x20) {
				break;
			}
		}

		int bRecordLength = i + 1;

		// If after printing the buffer, we exceed the right hand side (i.e. line width is exceeded)

		if (lineOffset + fm.bytesWidth(outputBuffer, 0, bRecordLength) > pageDimension.width) {
			throwError1299("WRITE", "*PR0002");
		}

		// If the current line is beyond the bottom edge of the page
		if (currentLine * lineHeight > pageDimension.height) {
			throwError1299("WRITE", "*PR0003");
		}

		// Finally print the line at the current line position
		currentPage.drawBytes(outputBuffer, 0, bRecordLength, lineOffset, currentLine * lineHeight);
		// Later writes without skip or space continue to the right on the same line. Any skip or
		// space resets the offset to 0.
		lineOffset += fm.bytesWidth(outputBuffer, 0, bRecordLength);

		// -- Skip then Space after --

		if (skipAfter != 0) {
			handleSkipValue(skipAfter);
		}

		if (spaceAfter != 0) {
			handleSpaceValue(spaceAfter);
		}

		// Stored after the skip and space, so the user variable holds the line the next write
		// starts on.
		if (userPrtctl != null) {
			// -- return the current line in the user PRTCTL variable
			((RpgZoned) userPrtctl[4]).assign(currentLine, false);
		}
	}
}
