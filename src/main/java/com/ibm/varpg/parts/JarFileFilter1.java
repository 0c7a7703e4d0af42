package com.ibm.varpg.parts;

import java.io.File;
import java.io.FilenameFilter;

/*
 * Accepts every jar file except the project's own jar.
 */

class JarFileFilter1 implements FilenameFilter {

	public boolean accept(File dir, String name) {
		// The project jar match ignores case, but the ".jar" suffix test is case-sensitive.
		if (name.equalsIgnoreCase(VBeanCenter._projectName + ".jar")) return false;
		if (name.endsWith(".jar")) return true;
		return false;
	}

}
