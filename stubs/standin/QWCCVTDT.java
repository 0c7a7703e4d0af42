/*
 * STAND-IN FOR THE AS/400 (not part of the product): the system API QWCCVTDT (convert date and time format).
 */
package standin;

import com.ibm.as400.evarpg.AS400Text;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * QWCCVTDT: converts a date and time between formats. The stand-in does what VARPG asks of it:
 * input format *CURRENT (the host's clock, this machine's) to output format *YMD, 16 characters
 * CYYMMDDHHMMSSmmm where C is 0 for 19xx and 1 for 20xx. Parameters: input format char(10),
 * input variable, output format char(10), output variable, error code.
 */
public class QWCCVTDT implements HostProgram
{
	public void run(Object job, byte[][] parameters) throws HostException
	{
		AS400Text t10 = new AS400Text(10, DataArea.CCSID);
		String str_In = ((String)t10.toObject(parameters[0])).trim();
		String str_Out = ((String)t10.toObject(parameters[2])).trim();
		if (!str_In.equals("*CURRENT"))
			throw new HostException("CPF1060", "Input format " + str_In + " not valid.");
		if (!str_Out.equals("*YMD"))
			throw new HostException("CPF1061", "Output format " + str_Out + " not valid.");
		String str_Stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
		int century = Integer.parseInt(str_Stamp.substring(0, 2)) - 19;
		String str_Ymd = century + str_Stamp.substring(2);
		new AS400Text(16, DataArea.CCSID).toBytes(str_Ymd, parameters[3], 0);
	}
}
