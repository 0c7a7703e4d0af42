/*
 * STAND-IN FOR THE AS/400 (not part of the product): the program call of the toolbox, run by the stand-in host
 * (standin.HostPrograms: built-in system programs and programs registered in a library).
 */
package com.ibm.as400.evarpg;

import standin.HostException;
import standin.HostProgram;
import standin.HostPrograms;
import standin.HostStore;

import java.beans.PropertyVetoException;
import java.io.IOException;

/**
 * Calls a program of the AS/400 with its parameters: each is sent as its input bytes (or zeros)
 * in a buffer as long as the longer of its input and output; the program's bytes come back in
 * the parameters' output data.
 */
public class ProgramCall
{
	private AS400 system_;
	private String str_Program;
	private ProgramParameter[] parameters_ = new ProgramParameter[0];

	public ProgramCall(AS400 system)
	{
		system_ = system;
	}

	/** @param program the path of the program, e.g. /QSYS.LIB/MYLIB.LIB/MYPGM.PGM. */
	public void setProgram(String program) throws PropertyVetoException
	{
		str_Program = program;
	}

	public void setProgram(String program, ProgramParameter[] parameters) throws PropertyVetoException
	{
		setProgram(program);
		parameters_ = (parameters == null) ? new ProgramParameter[0] : parameters;
	}

	/**
	 * Runs the program.
	 * @return false when it ended with an escape message.
	 * @exception ObjectDoesNotExistException there is no such program or library.
	 */
	public boolean run() throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, ObjectDoesNotExistException
	{
		system_.connectService(AS400.COMMAND);
		HostProgram program;
		try
		{
			String[] path = HostStore.parsePath(str_Program);
			program = HostPrograms.find(path[0], path[1]);
		}
		catch (HostException e)
		{
			if (e.getID().equals("CPF9810"))
				throw new ObjectDoesNotExistException(str_Program, ObjectDoesNotExistException.LIBRARY_DOES_NOT_EXIST);
			return false;
		}
		if (program == null)
			throw new ObjectDoesNotExistException(str_Program, ObjectDoesNotExistException.OBJECT_DOES_NOT_EXIST);

		byte[][] buffers = new byte[parameters_.length][];
		for (int i = 0; i < parameters_.length; i++)
		{
			byte[] in = parameters_[i].getInputData();
			int len = Math.max(in == null ? 0 : in.length, parameters_[i].getOutputDataLength());
			buffers[i] = new byte[len];
			if (in != null)
				System.arraycopy(in, 0, buffers[i], 0, in.length);
		}
		try
		{
			program.run(system_, buffers);
		}
		catch (HostException e)
		{
			return false;
		}
		for (int i = 0; i < parameters_.length; i++)
		{
			int len = parameters_[i].getOutputDataLength();
			if (len > 0)
			{
				byte[] out = new byte[len];
				System.arraycopy(buffers[i], 0, out, 0, len);
				parameters_[i].setOutputData(out);
			}
		}
		return true;
	}
}
