/*
 * STAND-IN FOR THE AS/400 (not part of the product): the command call of the toolbox, run by the stand-in host
 * (standin.HostCommands).
 */
package com.ibm.as400.evarpg;

import standin.HostCommands;
import standin.HostException;

import java.beans.PropertyVetoException;
import java.io.IOException;

/**
 * Runs a CL command on the AS/400.
 */
public class CommandCall
{
	private AS400 system_;
	private AS400Message[] messages_ = new AS400Message[0];

	public CommandCall(AS400 system)
	{
		system_ = system;
	}

	/**
	 * Runs a command.
	 * @return false when it failed (see getMessageList: its diagnostic and escape messages).
	 */
	public boolean run(String command) throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, PropertyVetoException
	{
		system_.connectService(AS400.COMMAND);
		try
		{
			String[] done = HostCommands.run(system_, command);
			messages_ = new AS400Message[] { new AS400Message(done[0], done[1]) };
			return true;
		}
		catch (HostException e)
		{
			messages_ = new AS400Message[] { new AS400Message(e.getID(), e.getMessage()),
				new AS400Message("CPF0006", "Errors occurred in command.") };
			return false;
		}
	}

	/** Returns the messages of the last command. */
	public AS400Message[] getMessageList()
	{
		return messages_;
	}
}
