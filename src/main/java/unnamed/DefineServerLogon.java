/*
 * Constructs a DefineLogon from main; this is the program's only step.
 */
package unnamed;

import com.ibm.varpg.hostservices.runtime.DefineLogon;

public class DefineServerLogon{

	public static void main(String args[]){

		DefineLogon logon = new DefineLogon();
	}

}
