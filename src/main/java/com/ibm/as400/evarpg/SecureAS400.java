/*
 * An AS400 variant whose constructors each call the matching superclass constructor and then
 * construct(), which sets the inherited useSSLConnection flag to true. A static helper checks its
 * arguments, resolves the system, user ID and password, validates the sign-on and adds the
 * resulting security object to the password cache.
 */
package com.ibm.as400.evarpg;

import java.io.IOException;
import java.net.UnknownHostException;

public class SecureAS400  extends AS400
{

	public SecureAS400()
	{
		super();

		Trace.log(1, "Constructing SecureAS400 object...");

		construct();
	}

	public SecureAS400(AS400 system)
	{
		super(system);

		Trace.log(1, "Constructing SecureAS400 object...");

		construct();
	}
	public SecureAS400(java.lang.String systemName) {
		super(systemName);

		Trace.log(1, "Constructing SecureAS400 object...");

		construct();
	}
	public SecureAS400(java.lang.String systemName, java.lang.String userId) {
		super(systemName, userId);

		Trace.log(1, "Constructing SecureAS400 object...");

		construct();
	}
	public SecureAS400(java.lang.String systemName, java.lang.String userId, java.lang.String password) {
		super(systemName, userId, password);

		Trace.log(1, "Constructing SecureAS400 object...");

		construct();
	}

	/**
	 * @param userId java.lang.String
	 * @param password java.lang.String
	 */
	public static void addPasswordCacheEntry(String systemName, String userId, String password) throws UnknownHostException, IOException, AS400SecurityException
	{
		// Each null argument is logged and rejected with a NullPointerException before any
		// resolution or sign-on work is done.
		if (systemName == null)
		{
			Trace.log(2, "System name is null");
			throw new NullPointerException("systemName");
		}
		else if (userId == null)
		{
			Trace.log(2, "User ID is null");
			throw new NullPointerException("userId");
		}
		else if (password == null)
		{
			Trace.log(2, "Password is null");
			throw new NullPointerException("password");
		}
		systemName = resolveSystem(systemName);
		// The user ID and password are upper-cased before resolution, and the password is resolved
		// against the already resolved user ID.
		userId = resolveUserId(userId.toUpperCase());
		password = resolvePassword(userId, password.toUpperCase());

		Trace.log(1, "Adding password cache entry");

		final Security400 security = SecurityManager400.validateSignon(systemName, userId, password, true);
		Trace.log(1, "  cache entry validated");
		// The cache entry is added only when validation returns a non-null security object.
		if (security != null)
		{
			SecurityManager400.addCacheEntry(security);
			Trace.log(1, "  cache entry added");
		}
	}

	private void construct()
	{
		Trace.log(1, "  Turning SSL conections on");
		useSSLConnection = true;
	}

	private static java.lang.String getCopyright()
	{
		return "(C)Copyright IBM Corp. 1997, 1998";
	}

}
