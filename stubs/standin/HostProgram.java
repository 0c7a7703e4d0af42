/*
 * STAND-IN FOR THE AS/400 (not part of the product): a program of the stand-in host.
 */
package standin;

/**
 * A program of the stand-in host. Programs in a library are files LIB/NAME.PGM naming the
 * Java class (with a public no-argument constructor) that implements this interface; the
 * system programs QWCCVTDT and QVDEIOU are built in (library QSYS).
 */
public interface HostProgram
{
	/**
	 * Runs the program.
	 * @param job the job (connection) that calls it.
	 * @param parameters the parameters in host bytes, changed in place for the output.
	 * @exception HostException the program ended with an escape message.
	 */
	public void run(Object job, byte[][] parameters) throws HostException;
}
