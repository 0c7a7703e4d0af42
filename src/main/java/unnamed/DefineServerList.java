/*
 * Constructs a DefineServer from main; this is the program's only step.
 */
package unnamed;

import com.ibm.varpg.hostservices.runtime.DefineServer;

public class DefineServerList{


	public static void main(String args[]){
		DefineServer serverList = new DefineServer();
	}

}
