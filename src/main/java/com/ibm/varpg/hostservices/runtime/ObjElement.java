package com.ibm.varpg.hostservices.runtime;

/**
 * <code>ObjElement</code> is used for storing information about a file, a
 * program or a data area.
 * 
 */
public class ObjElement {
    /** Alias name of the object. */
    public String str_AliasName = null;
    /** Remote name of the object. */
    public String str_RemoteName = null;
    /** Name of the remote library that contains the object. */
    public String str_RemoteLibraryName = null;
    /** Alias name that refers to the host of the object. */
    public String str_ServerAliasName = null;
    /** An optional description of the object. */
    public String str_Description = null;

    /**
     * Return whether the instance of the object is valid in terms of being
     * complete.
     * 
     * @return whether the instance of the object is valid in terms of being
     *         complete
     */
    public boolean isValid() {
	// All four name fields must be non-null and non-empty, and the description is not checked. An
	// element whose library is "" therefore counts as incomplete.
	boolean res = true;

	if ((str_AliasName == null) || (str_RemoteName == null) || (str_RemoteLibraryName == null)
		|| (str_ServerAliasName == null)) {
	    res = false;
	} else if ((str_AliasName.length() == 0) || (str_RemoteName.length() == 0)
		|| (str_RemoteLibraryName.length() == 0) || (str_ServerAliasName.length() == 0)) {
	    res = false;
	}

	return res;
    }
}
