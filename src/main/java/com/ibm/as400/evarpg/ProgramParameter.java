package com.ibm.as400.evarpg;

/**
 * A parameter of an AS/400 program call: the bytes sent in and, after the call,
 * the bytes the program gave back (outputDataLength of them).
 */
public class ProgramParameter
{
	private byte[] inputData_;
	private int i_OutputDataLength;
	private byte[] outputData_;

	/** An input/output parameter. */
	public ProgramParameter(byte[] inputData, int outputDataLength)
	{
		inputData_ = inputData;
		i_OutputDataLength = outputDataLength;
	}

	public byte[] getInputData()
	{
		return inputData_;
	}

	public int getOutputDataLength()
	{
		return i_OutputDataLength;
	}

	/** Returns the bytes the program gave back, or null before the call. */
	public byte[] getOutputData()
	{
		return outputData_;
	}

	/** Stores the bytes the program gave back (done by the program call). */
	public void setOutputData(byte[] outputData)
	{
		outputData_ = outputData;
	}
}
