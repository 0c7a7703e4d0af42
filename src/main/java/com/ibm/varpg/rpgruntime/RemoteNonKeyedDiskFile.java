/*
 * Gives the RPG runtime relative-record-number access to a remote server file through a
 * SequentialFile held in fileObject. open must run first: it checks that the file exists,
 * connects, loads and caches the record formats, optionally starts commitment control, and opens
 * the file with an access mode derived from fileType. chain, delete and setxx then work on that
 * fileObject and share the position flags noFilePosition, recordJustPositioned and
 * haveCurrentRecord, which the next read relies on. Server message IDs from AS400Exception are
 * mapped to RPG status codes, and anything unmapped is passed to throwError1299 with the operation
 * name.
 */
package com.ibm.varpg.rpgruntime;

import com.ibm.as400.evarpg.AS400Exception;
import com.ibm.as400.evarpg.AS400FileRecordDescription;
import com.ibm.as400.evarpg.AS400SecurityException;
import com.ibm.as400.evarpg.ConnectionDroppedException;
import com.ibm.as400.evarpg.SequentialFile;
import com.ibm.varpg.hostservices.runtime.CommitmentControlElement;
import com.ibm.varpg.hostservices.runtime.RemoteServerTable;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class RemoteNonKeyedDiskFile extends RemoteDiskFile {

	// -- constructors --

	public RemoteNonKeyedDiskFile(byte[] recordBuf, int recordBufExtensionLength,
			byte openIndicatorIndices, Object[] infds,
			RemoteServerTable remoteServerTable, boolean setEOFForLastRec,
			boolean autoSelect) {
		// Passes false for the final fromEvarpg argument, so this constructor matches the
		// four-flag one called with fromEvarpg false.
		super(recordBuf, recordBufExtensionLength, openIndicatorIndices, infds,
				remoteServerTable, setEOFForLastRec, autoSelect, false);
	}

	public RemoteNonKeyedDiskFile(byte[] recordBuf, int recordBufExtensionLength,
			byte openIndicatorIndices, Object[] infds,
			RemoteServerTable remoteServerTable, boolean setEOFForLastRec,
			boolean autoSelect, boolean fromEvarpg) {
		super(recordBuf, recordBufExtensionLength, openIndicatorIndices, infds,
				remoteServerTable, setEOFForLastRec, autoSelect, fromEvarpg);
	}

	// -- methods --

	/**
	 * Reads the record with the given relative record number into the input buffer.
	 *
	 * @param recordFormat RIdx
	 * @param recNo int, relative record number of the record to be read
	 * @param isPermanentRecReq if true, the record lock is released after reading
	 * @exception RpgFileException
	 */
	public final void chain(String recordFormat, int recNo,
			boolean isPermanentRecReq) throws RpgFileException {
		// Every operation in this class starts with this check, reporting status 1211 with its own
		// opcode name when the file is not open.
		if (fileOpenStatus == false) {
			throwFileError(1211, "CHAIN");
		}

		status = 0;
		// Position flags are cleared before the read, so a read that fails or finds nothing leaves
		// no current record for a later DELETE with rrn 0.
		recordJustPositioned = false;
		haveCurrentRecord = false;

		setEOFIndicator(false);

		try {
			setRecordFormatMode(recordFormat);

			// A null result means there is no record at recNo; it is reported as status 12, the
			// same code used for message CPF5006.
			record = ((SequentialFile) fileObject).read(recNo);

			if (record == null) {
				setInfdsStatus(12);

				throw new RpgFileException(12);
			}

			noFilePosition = false;
			haveCurrentRecord = true;
			// The record's format name is kept as the input format name for the caller, which
			// matters when the file has several formats.
			inputRecordFormatName = record.getRecordName();

			// copy the record contents into the input buffer
			byte[] newData = record.getContents();
			// Copies at most inputBuffer.length bytes of the record contents into inputBuffer.
			RpgLang.moveToCharFixed(newData, 0, inputBuffer.length,
					inputBuffer, false, true);

			if (isPermanentRecReq) {
				fileObject.releaseRecord(1);
			}

		} catch (AS400Exception as4e) {
			// Only CPF5006 (mapped to 12) and CPF5027 (mapped to 1218) get their own status codes;
			// every other message goes to throwError1299.
			if ("CPF5006".equals(as4e.getAS400Message().getID())) {
				setInfdsStatus(12);

				throw new RpgFileException(12);
			} else if ("CPF5027".equals(as4e.getAS400Message()
					.getID())) {
				throwFileError(1218);
			}

			throwError1299("CHAIN", as4e.getMessage());
		} catch (AS400SecurityException as4se) {
			throwError1299("CHAIN", as4se.getMessage());
		} catch (ConnectionDroppedException cde) {
			throwError1299("CHAIN", cde.getMessage());
		} catch (InterruptedException ie) {
			throwError1299("CHAIN", ie.getMessage());
		} catch (IOException ioe) {
			throwError1299("CHAIN", ioe.getMessage());
		}
	}

	/**
	 * Delete record
	 *
	 * @param recordFormat RIdx
	 * @param rrn the relative number of the record concerning the DELETE, or 0 for the current record
	 * @exception RpgFileException
	 */
	public final void delete(String recordFormat, int rrn)
			throws RpgFileException {
		if (fileOpenStatus == false) {
			throwFileError(1211, "DELETE");
		}

		status = 0;
		setEOFIndicator(false);

		try {
			setRecordFormatMode(recordFormat);

			// An rrn of 0 deletes the current record, so it needs a prior successful CHAIN;
			// without one it fails with 1221.
			if (rrn == 0) {
				if (!haveCurrentRecord) {
					throwFileError(1221);
				}
				// Cleared before the server call, so the record cannot be deleted twice even when
				// the call fails.
				haveCurrentRecord = false;
				fileObject.deleteCurrentRecord();
			} else {
				haveCurrentRecord = false;
				recordJustPositioned = false;

				((SequentialFile) fileObject).deleteRecord(rrn);

				// Deleting by number leaves the file with a position, unlike the rrn 0 path, which
				// leaves noFilePosition unchanged.
				noFilePosition = false;
			}
		} catch (AS400Exception as4e) {
			// CPF5006 maps to 12, CPF5027 to 1218, CPF501B to 1221, and CPF5026 or CPF5034 to
			// 1021.
			if ("CPF5006".equals(as4e.getAS400Message().getID())) {
				setInfdsStatus(12);

				throw new RpgFileException(12);
			} else if ("CPF5027".equals(as4e.getAS400Message().getID())) {
				throwFileError(1218);
			} else if ("CPF501B".equals(as4e.getAS400Message().getID())) {
				throwFileError(1221);
			} else if ("CPF5026".equals(as4e.getAS400Message().getID())
					|| "CPF5034".equals(as4e.getAS400Message().getID())) {
				throwFileError(1021);
			}

			throwError1299("DELETE", as4e.getMessage());
		} catch (AS400SecurityException as4se) {
			throwError1299("DELETE", as4se.getMessage());
		} catch (ConnectionDroppedException cde) {
			throwError1299("DELETE", cde.getMessage());
		} catch (InterruptedException ie) {
			throwError1299("DELETE", ie.getMessage());
		} catch (IOException ioe) {
			throwError1299("DELETE", ioe.getMessage());
		}
	}

	/**
	 * Retrieve the relative record number <b>from</b> the current file context
	 *
	 * @return Integer relative number of current record
	 */
	public final int getRrn() {
		// Before any successful CHAIN, record is null and the method returns 0.
		if (record == null) {
			return 0;
		}

		return record.getRecordNumber();
	}

	/**
	 * Check if the current position in the file is equal to the nRRN value passed in
	 *
	 * @param nRRN chained RRN value
	 * @return true if the file is positioned to the record nRRN
	 */
	public final boolean isRecordEqual(int nRRN) {
		try {
			// A failure to read the position is treated as not equal, not as an error.
			return ((SequentialFile)fileObject).getPositionedToRecordNumber() == nRRN ? true : false;
		} catch (UnsupportedEncodingException uee) {
			return false;
		}
	}

	/**
	 * Opens the remote file, starting commitment control if requested.
	 */
	public final void open(boolean isSevereRequired,
			byte commitControlPresentFlag, Object[] originalInfds,
			boolean isNullCapable) throws RpgFileException {
		if (fileOpenStatus) {
			throwFileError(1215);
		}

		status = 0;
		short errorCode = (short) (isSevereRequired ? 1217 : 1216);

		try {
			// A missing file fails with status 940 before any connection is made.
			if (!rstFile.fileExists()) {
				String[] throwInfo = new String[1];
				throwInfo[0] = "00000010"; // message data

				throw new RpgFileException(940, throwInfo);
			}
			setServer();

			// The SequentialFile and the format list are reused when the file is reopened, so the
			// formats are read from the server only on the first open.
			if (fileObject == null) {
				fileObject = new SequentialFile(as400Object, ifsFileName);
			}

			if (fileRecordFormats == null) {
				fileRecordFormats = (new AS400FileRecordDescription(
						as400Object, ifsFileName).retrieveRecordFormat());
			}

			fileObject.setRecordFormat(fileRecordFormats[0]);
			// 3 means no commitment control lock. It stays 3 when the flag is not 49, and then the
			// file opens without commitment control.
			int acquireLockLevel = 3;

			if (commitControlPresentFlag == 49) {
				CommitmentControlElement obtained = rstFile
						.getCommitmentControlElement();

				if (obtained == null || !obtained.isValid()) {
					throwFileError(errorCode, "OPEN",
							"(NO VALID SERVER COMMITMENT CONTROL ENTRY)");
				}

				// -- the remote location must match; the lock level selects the commitment control level --

				if (remoteServerName.equals(obtained.str_RemoteLocationName)) {
					// The lock levels map as *CHG to 1, *ALL to 0 and *CS to 2. A different remote
					// location or any other lock level leaves 3, and the open then fails.
					if (obtained.str_LockLevel.equals("*CHG")) {
						acquireLockLevel = 1;
					} else if (obtained.str_LockLevel.equals("*ALL")) {
						acquireLockLevel = 0;
					} else if (obtained.str_LockLevel.equals("*CS")) {
						acquireLockLevel = 2;
					}
				}

				if (acquireLockLevel == 3) {
					throwFileError(errorCode, "OPEN",
							"(NO VALID SERVER COMMITMENT CONTROL ENTRY)");
				}

				// Commitment control is started only once for each fileObject, because the object
				// survives a close and reopen.
				if (!fileObject.isCommitmentControlStarted()) {
					fileObject.startCommitmentControl(acquireLockLevel);
				}
			}

			// With more than one format, multi-format mode is turned on so that reads can return
			// any format.
			if (fileRecordFormats.length > 1) {
				multipleFormatsDetected = true;
				fileObject.setMultiFormatMode(fileRecordFormats);
			} else {
				multipleFormatsDetected = false;
			}

			if (isNullCapable) {
				fileObject.handleNullCapable(true);
			}

			// fileType 0 gives access mode 0, 1 or 5 gives 2, and any other value gives 1.
			int calledOpenAccessMode = 0;
			if (fileType == 0) {
				calledOpenAccessMode = 0;
			} else if (fileType == 1
					|| fileType == 5) {
				calledOpenAccessMode = 2;
			} else {
				calledOpenAccessMode = 1;
			}

			// Inverted mapping: blockRecords true passes 0, false passes 1.
			int blockingFactor = blockRecords ? 0 : 1;

			fileObject.open(calledOpenAccessMode, blockingFactor, acquireLockLevel);

			noFilePosition = false;
			recordJustPositioned = false;
			haveCurrentRecord = false;
			multiFormatMode = false;

			// set indicators
			fileOpenStatus = true;
			setOpenIndicator((byte) 49);
			setEOFIndicator(false);

			if (infds != null) {
				setInfdsOpenFeedback();
			}

			// Copies the signed-on user ID into the 10-byte field at originalInfds[16].
			if (originalInfds != null) {
				String userName = as400Object.getUserId();
				if (userName != null) {
					RpgLang.moveToCharFixed(userName.getBytes(), 0, 10,
							(byte[]) originalInfds[16], true, true);
				}
			}
		} catch (AS400SecurityException as4se) {
			// Return code 25 is reported as 1421; every other failure uses errorCode, which is
			// 1217 when isSevereRequired is true and 1216 otherwise.
			if (as4se.getReturnCode() == 25) {
				errorCode = 1421;
			}

			throwFileError(errorCode, "OPEN", as4se.getMessage());
		} catch (AS400Exception as4e) {
			throwFileError(errorCode, "OPEN", as4e.getMessage());
		} catch (ConnectionDroppedException cde) {
			throwFileError(errorCode, "OPEN", cde.getMessage());
		} catch (IOException ioe) {
			throwFileError(errorCode, "OPEN", ioe.getMessage());
		} catch (InterruptedException ie) {
			throwFileError(errorCode, "OPEN", ie.getMessage());
		} catch (PropertyVetoException pve) {
			throwFileError(errorCode, "OPEN", pve.getMessage());
		}
	}

	/**
	 * Positions the file at the given relative record number (SETLL) or after it (SETGT).
	 *
	 * @param recordFormat RIdx
	 * @param theSetRll true for SETLL, false for SETGT
	 * @param recordRelativeNumber relative record number to position to
	 *
	 * @exception RpgFileException
	 */
	public final void setxx(String recordFormat, boolean theSetRll,
			int recordRelativeNumber) throws RpgFileException {
		if (fileOpenStatus == false) {
			throwFileError(1211, "SETLL/SETGT");
		}

		status = 0;
		recordJustPositioned = false;
		haveCurrentRecord = false;

		setEOFIndicator(false);

		try {
			setRecordFormatMode(recordFormat);

			// SETLL places the cursor at the record, and SETGT places it after the record, so that
			// the next sequential read returns the following record.
			if (theSetRll) {
				((SequentialFile) fileObject).positionCursor(recordRelativeNumber);
			} else {
				((SequentialFile) fileObject).positionCursorAfter(recordRelativeNumber);
			}

			// Set only on success, because the catch branches leave recordJustPositioned false
			// from the reset above.
			recordJustPositioned = true;
			noFilePosition = false;
		} catch (AS400Exception as4e) {
			// setPos(true) runs for every AS400Exception before its message is mapped; CPF5006 or
			// CPF5001 become status 12.
			setPos(true);
			if ("CPF5006".equals(as4e.getAS400Message().getID())
					|| "CPF5001".equals(as4e.getAS400Message().getID())) {
				setInfdsStatus(12);

				throw new RpgFileException(12);

			}

			throwError1299("SETLL/SETGT", as4e.getMessage());
		} catch (AS400SecurityException as4se) {
			throwError1299("SETLL/SETGT", as4se.getMessage());
		} catch (ConnectionDroppedException cde) {
			throwError1299("SETLL/SETGT", cde.getMessage());
		} catch (InterruptedException ie) {
			throwError1299("SETLL/SETGT", ie.getMessage());
		} catch (IOException ioe) {
			throwError1299("SETLL/SETGT", ioe.getMessage());
		}
	}
}
