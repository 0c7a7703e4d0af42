package com.ibm.varpg.rpgruntime;

import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.OimRt;
import com.ibm.varpg.guiruntime.engine.PartObject;

/**
 * The SubfileFile class is used to implement the input/output capabilities provided to a program
 * by a subfile.  The class does not allow all the operations that it could do on a file, as an
 * RPG subfile supports a subset of the RPG file operations.
 */
public class SubfileFile extends RpgFile {

	private String windowName;
	private String partName;
	//The position in the file from which the last chain or read
	//operation was performed is stored in the position variable.
	//It is zero when no record is positioned.
	private int position;
	/**
	 * These attribute names are passed to the GUI runtime engine for the subfile part named
	 * partName.
	 */
	private static final String COUNT = "COUNT";
	private static final String INDEX = "INDEX";
	private static final String READ = "READ";
	private static final String REMOVEALL = "REMOVEALL";
	private static final String UPDATE = "UPDATE";
	private static final String REMOVE = "REMOVE";
	private static final String ADD = "ADD";
	private static final String READCHANGE = "READCHANGE";
	private static final String READSELECT = "READSELECT";

	/**
	 * This method is the constructor for the SubfileFile class.
	 * @param windowName The name of the window containing the subfile part.
	 * @param partName The name of the subfile part.
	 * @param inEOR Passed on to the super class constructor.
	 * @param fileType Passed on to the super class constructor.
	 */
	public SubfileFile(String windowName, String partName, int inEOR, byte fileType) {
		//The part name is used as the file name.
		super(partName.getBytes(), inEOR, fileType, null);
		this.windowName = windowName;
		this.partName = new String(partName);
		// A subfile counts as open from construction.
		this.fileOpenStatus = true;
	}

	/**
	 * This method implements CHAIN operations for a subfile.
	 */
	public final void chain(GuiComponent guiComp, int index) throws RpgFileException {
		status = 0;
		// Position is cleared before any check, so a failed chain leaves no record positioned. A
		// following update, or a delete without an index, then fails with 1221.
		this.position = 0;
		// Subfile indexes start at 1. An index below 1 fails with status 12 before the part is
		// looked up.
		if(index < 1) {
			setInfdsStatus(12);
			throw new RpgFileException(12);
		}
		OimRt rtEngine = guiComp.getGuiRtEngine();
		PartObject part = guiComp.getPartHandle(null, windowName, partName);
		if(part == null) {
			setInfdsStatus(1402);
			throw new RpgFileException(1402);
		}
		OimRC oimrc = new OimRC();

		int buildcount = rtEngine.queryObjectAttributeIntegerValue(part, COUNT, oimrc);
		// throwSubfileError always throws, so execution never continues past a failed engine call.
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}

		// COUNT is the number of records currently in the subfile. An index past it fails with
		// status 12, like an index below 1.
		if(index > buildcount) {
			setInfdsStatus(12);
			throw new RpgFileException(12);
		}

		// INDEX is set before READ is queried. READ itself carries no index.
		rtEngine.setObjectAttributeIntegerValue(part, INDEX, index, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}
		//Get the input buffer as a byte array, and set the inputBuffer to this byte array.
		byte [] inputData = rtEngine.queryObjectAttributeByteArrayValue(part, READ, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}
		// Position is set only after the record is copied, so any earlier failure leaves it zero.
		RpgLang.charMovel(inputBuffer, inputData, false);
		//set the position
		this.position = index;
	}

	/**
	 * This method implements CLEAR operations for a subfile.
	 */
	public final void clear(GuiComponent guiComp) throws RpgFileException {
		status = 0;
		OimRt rtEngine = guiComp.getGuiRtEngine();
		PartObject part = guiComp.getPartHandle(null, windowName, partName);
		if(part == null) {
			setInfdsStatus(1402);
			throw new RpgFileException(1402);
		}
		OimRC oimrc = new OimRC();

		// Position is not changed here.
		rtEngine.setObjectAttributeVoidValue(part, REMOVEALL, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}
	}

	/**
	 * This method implements DELETE operations for a subfile.
	 */
	public final void delete(GuiComponent guiComp, boolean indexSpecified, int indexIn) throws RpgFileException {
		status = 0;
		int index = indexIn;

		// An explicit index is range-checked before the part lookup. Without one, the index comes
		// from the last chain or read.
		if(indexSpecified == true && index < 1) {
			setInfdsStatus(12);
			throw new RpgFileException(12);
		}
		OimRt rtEngine = guiComp.getGuiRtEngine();
		PartObject part = guiComp.getPartHandle(null, windowName, partName);
		if(part == null) {
			setInfdsStatus(1402);
			throw new RpgFileException(1402);
		}
		if(indexSpecified == false) {
			if(position == 0) {
				setInfdsStatus(1221);
				throw new RpgFileException(1221);
			}
			index = position;
			// Position is cleared before the COUNT check and the removal. A delete without an
			// index therefore needs a fresh chain or read even if this one fails.
			position = 0;
		}
		OimRC oimrc = new OimRC();

		int buildcount = rtEngine.queryObjectAttributeIntegerValue(part, COUNT, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}

		if(index > buildcount) {
			setInfdsStatus(12);
			throw new RpgFileException(12);
		}
		rtEngine.setObjectAttributeIntegerValue(part, INDEX, index, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}
		// REMOVE acts on the record selected by the INDEX set just before.
		rtEngine.setObjectAttributeVoidValue(part, REMOVE, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}
	}

	/**
	 * This method returns the position of the subfile, or zero if no read or chain operation has
	 * been performed on the subfile.
	 */
	public final int getSubfilePosition() {
		return position;
	}

	/**
	 * This method implements READC operations for a subfile.
	 */
	public final void readc(GuiComponent guiComp) throws RpgFileException {
		status = 0;
		this.position = 0;
		OimRt rtEngine = guiComp.getGuiRtEngine();
		PartObject part = guiComp.getPartHandle(null, windowName, partName);
		if(part == null) {
			setInfdsStatus(1402);
			throw new RpgFileException(1402);
		}
		OimRC oimrc = new OimRC();

		byte [] inputData = rtEngine.queryObjectAttributeByteArrayValue(part, READCHANGE, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}
		// INDEX is queried after READCHANGE to learn which record was returned.
		position = rtEngine.queryObjectAttributeIntegerValue(part, INDEX, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}
		// An INDEX of zero means no record was returned, giving status 11. The input buffer is
		// then left untouched and position stays zero.
		if(position == 0) {
			setInfdsStatus(11);
			throw new RpgFileException(11);
		}
		RpgLang.charMovel(inputBuffer, inputData, false);
	}

	/**
	 * This method implements READS operations for a subfile.
	 */
	public final void reads(GuiComponent guiComp) throws RpgFileException {
		status = 0;
		this.position = 0;
		OimRt rtEngine = guiComp.getGuiRtEngine();
		PartObject part = guiComp.getPartHandle(null, windowName, partName);
		if(part == null) {
			setInfdsStatus(1402);
			throw new RpgFileException(1402);
		}
		OimRC oimrc = new OimRC();

		//Get the input buffer as a byte array, and set the inputBuffer to this byte array.
		byte [] inputData = rtEngine.queryObjectAttributeByteArrayValue(part, READSELECT, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}
		// INDEX is queried after READSELECT to learn which record was returned. Zero gives status
		// 11, as in readc.
		position = rtEngine.queryObjectAttributeIntegerValue(part, INDEX, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}
		if(position == 0) {
			setInfdsStatus(11);
			throw new RpgFileException(11);
		}
		RpgLang.charMovel(inputBuffer, inputData, false);
	}

	/**
	 * The message arguments are the engine return code and the part name.
	 */
	private final void throwSubfileError(int infdsStatusCode, int ocrc) throws RpgFileException {
		String ms[] = new String[2];
		ms[0] = Integer.toString(ocrc);
		ms[1] = partName;
		throw new RpgFileException(infdsStatusCode, ms);
	}

	/**
	 * This method implements UPDATE operations for a subfile.
	 */
	public final void update(GuiComponent guiComp) throws RpgFileException {
		// This check comes before status is reset. Only a successful chain, readc or reads leaves
		// position non-zero.
		if(this.position == 0) {
			setInfdsStatus(1221);
			throw new RpgFileException(1221);
		}
		int index = this.position;
		this.status = 0;
		// Position is cleared up front, so each update needs a new chain or read, even when this
		// one fails.
		this.position = 0;

		OimRt rtEngine = guiComp.getGuiRtEngine();
		PartObject part = guiComp.getPartHandle(null, windowName, partName);
		if(part == null) {
			setInfdsStatus(1402);
			throw new RpgFileException(1402);
		}
		OimRC oimrc = new OimRC();

		int buildcount = rtEngine.queryObjectAttributeIntegerValue(part, COUNT, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}

		if(index > buildcount) {
			setInfdsStatus(12);
			throw new RpgFileException(12);
		}

		rtEngine.setObjectAttributeIntegerValue(part, INDEX, index, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}
		rtEngine.setObjectAttributeByteArrayValue(part, UPDATE, inputBuffer, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}
	}

	/**
	 * This method implements WRITE operations for a subfile.
	 */
	public final void write(GuiComponent guiComp) throws RpgFileException {
		status = 0;
		OimRt rtEngine = guiComp.getGuiRtEngine();
		PartObject part = guiComp.getPartHandle(null, windowName, partName);
		if(part == null) {
			setInfdsStatus(1402);
			throw new RpgFileException(1402);
		}
		OimRC oimrc = new OimRC();

		// Write neither uses nor changes position.
		rtEngine.setObjectAttributeByteArrayValue(part, ADD, outputBuffer, oimrc);
		if(oimrc.rc != 0) {
			setInfdsStatus(1420);
			throwSubfileError(1420, oimrc.rc);
		}
	}
}
