/*
 * STAND-IN FOR THE AS/400 (not part of the product): finds the programs of the stand-in host.
 */
package standin;

import java.io.File;
import java.io.FileReader;
import java.io.BufferedReader;
import java.io.IOException;

/**
 * Finds a program of the stand-in host: a system program built in (QSYS, also found through
 * the library list) or a LIB/NAME.PGM file naming the HostProgram class that runs it.
 */
public class HostPrograms
{
	/**
	 * @return the program, or null when the library (or library list) has none of this name.
	 * @exception HostException CPF9810 when the library does not exist; CPF9811 when the program can not be loaded.
	 */
	public static HostProgram find(String lib, String name) throws HostException
	{
		String str_Name = name.trim().toUpperCase();
		String str_Lib = (lib == null) ? HostStore.LIBL : lib.trim().toUpperCase();
		if (str_Lib.equals(HostStore.QSYS) || str_Lib.equals(HostStore.LIBL) || str_Lib.length() == 0)
		{
			if (str_Name.equals("QWCCVTDT"))
				return new QWCCVTDT();
			if (str_Name.equals("QVDEIOU"))
				return new QVDEIOU();
		}
		File f = HostStore.find(str_Lib, str_Name, "PGM");
		if (f == null)
			return null;
		String str_Class = null;
		try
		{
			BufferedReader in = new BufferedReader(new FileReader(f));
			str_Class = in.readLine();
			in.close();
			return (HostProgram)Class.forName(str_Class.trim()).newInstance();
		}
		catch (IOException e)
		{
			throw new HostException("CPF9811", "Program " + str_Name + " in library " + str_Lib + " not usable: " + e.getMessage());
		}
		catch (Exception e)
		{
			throw new HostException("CPF9811", "Program " + str_Name + " in library " + str_Lib + " not usable: " + e);
		}
	}
}
