/*
 * STAND-IN FOR THE AS/400 (not part of the product): the CL commands the stand-in host runs.
 */
package standin;

import java.io.File;
import java.util.Hashtable;

/**
 * Runs a CL command on the stand-in host: CRTLIB, CRTDTAARA, CHGDTAARA, DLTDTAARA, DLTF and
 * CLRPFM, with their parameters as keywords, KEYWORD(value), or in the order of the keywords.
 * Any other command fails with CPD0030 (command not found).
 */
public class HostCommands
{
	private static final String[][] KEYWORDS = {
		{ "CRTLIB", "LIB" },
		{ "CRTDTAARA", "DTAARA", "TYPE", "LEN", "VALUE" },
		{ "CHGDTAARA", "DTAARA", "VALUE" },
		{ "DLTDTAARA", "DTAARA" },
		{ "DLTF", "FILE" },
		{ "CLRPFM", "FILE" } };

	/**
	 * Runs a command.
	 * @return the ID and text of its completion message.
	 * @exception HostException its escape message.
	 */
	public static String[] run(Object job, String command) throws HostException
	{
		String str_Command = command.trim();
		int end = 0;
		while (end < str_Command.length() && !Character.isWhitespace(str_Command.charAt(end)) && str_Command.charAt(end) != '(')
			end++;
		String str_Name = str_Command.substring(0, end).toUpperCase();
		// A library qualifier on the command name is dropped, so every command here runs from the
		// stub's built-in table whatever library is named, unlike the real host, which looks the
		// command up in the named library.
		if (str_Name.indexOf('/') >= 0)
			str_Name = str_Name.substring(str_Name.indexOf('/') + 1);
		String[] keywords = null;
		for (int i = 0; i < KEYWORDS.length; i++)
			if (KEYWORDS[i][0].equals(str_Name))
				keywords = KEYWORDS[i];
		if (keywords == null)
			throw new HostException("CPD0030", "Command " + str_Name + " in library *LIBL not found.");
		Hashtable parms = parse(str_Command.substring(end), keywords);

		if (str_Name.equals("CRTLIB"))
		{
			String lib = required(parms, "LIB").toUpperCase();
			File dir = HostStore.library(lib);
			if (dir.exists())
				throw new HostException("CPF2111", "Library " + lib + " already exists.");
			if (!dir.mkdirs())
				throw new HostException("CPF2113", "Cannot allocate library " + lib + ".");
			return new String[] { "CPC2102", "Library " + lib + " created." };
		}
		if (str_Name.equals("CRTDTAARA"))
		{
			String[] obj = qualified(required(parms, "DTAARA"));
			String type = required(parms, "TYPE").toUpperCase();
			String[] len = ((String)parms.get("LEN") == null) ? new String[0] : ((String)parms.get("LEN")).trim().split("\\s+");
			int length = type.equals("*DEC") ? 15 : type.equals("*LGL") ? 1 : 32;
			int decimals = type.equals("*DEC") ? 5 : 0;
			if (len.length > 0)
				length = Integer.parseInt(len[0]);
			if (len.length > 1)
				decimals = Integer.parseInt(len[1]);
			if (!type.equals("*CHAR") && !type.equals("*DEC") && !type.equals("*LGL"))
				throw new HostException("CPD1067", "Value " + type + " for TYPE not valid.");
			DataArea.create(obj[0], obj[1], type, length, decimals, (String)parms.get("VALUE"));
			return new String[] { "CPC0904", "Data area " + obj[1] + " created in library " + HostStore.curlib(obj[0]) + "." };
		}
		if (str_Name.equals("CHGDTAARA"))
		{
			// DTAARA(LIB/NAME) or DTAARA(LIB/NAME (start length)) for a part of a *CHAR data area
			String str_Dtaara = required(parms, "DTAARA");
			int start = 0, length = -1;
			int paren = str_Dtaara.indexOf('(');
			if (paren > 0)
			{
				String[] sub = str_Dtaara.substring(paren + 1, str_Dtaara.lastIndexOf(')')).trim().split("\\s+");
				start = Integer.parseInt(sub[0]) - 1;
				length = Integer.parseInt(sub[1]);
				str_Dtaara = str_Dtaara.substring(0, paren);
			}
			String[] obj = qualified(str_Dtaara);
			DataArea da = DataArea.find(obj[0], obj[1]);
			da.isLockedBy(job);
			String value = required(parms, "VALUE");
			if (length < 0)
				da.setValue(value);
			else
			{
				if (!da.getType().equals("*CHAR") || start < 0 || start + length > da.getLength())
					throw new HostException("CPF1088", "Start position or length not valid for data area " + obj[1] + ".");
				byte[] b = da.getBytes();
				byte[] part = new com.ibm.as400.evarpg.AS400Text(length, DataArea.CCSID).toBytes(value);
				System.arraycopy(part, 0, b, start, length);
				da.setBytes(b);
			}
			return new String[] { "CPC0903", "Data area " + obj[1] + " changed." };
		}
		if (str_Name.equals("DLTDTAARA"))
		{
			String[] obj = qualified(required(parms, "DTAARA"));
			DataArea da;
			try
			{
				da = DataArea.find(obj[0], obj[1]);
			}
			catch (HostException e)
			{
				throw new HostException("CPF2105", "Object " + obj[1] + " in " + obj[0] + " type *DTAARA not found.");
			}
			da.delete();
			return new String[] { "CPC2191", "Object " + obj[1] + " in " + obj[0] + " type *DTAARA deleted." };
		}
		// DLTF and CLRPFM
		String[] obj = qualified(required(parms, "FILE"));
		PhysicalFile pf;
		try
		{
			pf = PhysicalFile.get(obj[0], obj[1]);
		}
		catch (HostException e)
		{
			if (str_Name.equals("CLRPFM"))
				throw new HostException("CPF3142", "File " + obj[1] + " in library " + obj[0] + " not found.");
			throw new HostException("CPF2105", "Object " + obj[1] + " in " + obj[0] + " type *FILE not found.");
		}
		if (str_Name.equals("CLRPFM"))
		{
			pf.clear();
			return new String[] { "CPC3101", "Member " + obj[1] + " file " + obj[1] + " in " + pf.getLibrary() + " cleared." };
		}
		pf.delete();
		return new String[] { "CPC2191", "Object " + obj[1] + " in " + pf.getLibrary() + " type *FILE deleted." };
	}

	/** Splits the parameters: KEYWORD(value) pairs, or values in the order of the keywords. */
	private static Hashtable parse(String str, String[] keywords) throws HostException
	{
		Hashtable parms = new Hashtable();
		int i = 0, positional = 1;
		while (true)
		{
			while (i < str.length() && Character.isWhitespace(str.charAt(i)))
				i++;
			if (i >= str.length())
				return parms;
			int start = i;
			while (i < str.length() && !Character.isWhitespace(str.charAt(i)) && str.charAt(i) != '(')
				i++;
			String keyword = str.substring(start, i).toUpperCase();
			String value;
			if (i < str.length() && str.charAt(i) == '(')
			{
				// a value in parentheses: nested parentheses and quoted strings kept together
				int depth = 0;
				int open = i;
				boolean quoted = false;
				for (; i < str.length(); i++)
				{
					char c = str.charAt(i);
					if (c == '\'')
						quoted = !quoted;
					else if (!quoted && c == '(')
						depth++;
					else if (!quoted && c == ')' && --depth == 0)
						break;
				}
				if (i >= str.length())
					throw new HostException("CPD0013", "A matching parenthesis not found.");
				value = str.substring(open + 1, i);
				i++;
			}
			else
			{
				value = keyword;
				keyword = "";
			}
			if (keyword.length() == 0)
			{
				if (positional >= keywords.length)
					throw new HostException("CPD0071", "Too many positional parameters.");
				keyword = keywords[positional];
			}
			positional++;
			boolean known = false;
			for (int k = 1; k < keywords.length; k++)
				known |= keywords[k].equals(keyword);
			if (!known)
				throw new HostException("CPD0043", "Keyword " + keyword + " not valid for this command.");
			parms.put(keyword, unquote(value.trim()));
		}
	}

	private static String unquote(String value)
	{
		if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 1; i < value.length() - 1; i++)
			{
				sb.append(value.charAt(i));
				if (value.charAt(i) == '\'' && value.charAt(i + 1) == '\'')
					i++;
			}
			return sb.toString();
		}
		return value.toUpperCase();
	}

	private static String required(Hashtable parms, String keyword) throws HostException
	{
		String value = (String)parms.get(keyword);
		if (value == null)
			throw new HostException("CPD0072", "Parameter " + keyword + " required.");
		return value;
	}

	/** Splits LIB/NAME (no library: *LIBL). */
	private static String[] qualified(String name)
	{
		int slash = name.indexOf('/');
		if (slash < 0)
			return new String[] { HostStore.LIBL, name.trim().toUpperCase() };
		return new String[] { name.substring(0, slash).trim().toUpperCase(), name.substring(slash + 1).trim().toUpperCase() };
	}
}
