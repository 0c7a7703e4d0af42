package com.ibm.as400.evarpg;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.net.UnknownHostException;

/**
 * An AS/400 system as the runtime reaches it: its name (from the server list, e.g.
 * localhost), the user and password signed on with, its CCSID, and the services connected.
 * Connecting a service signs on through the host's sign-on server (Security400), using the
 * password cache and the default user of SecurityManager400 when no password or user is set.
 */
public class AS400
{
	/** Services of the AS/400 host servers (numbered 0-7). */
	public static final int COMMAND = 2;
	public static final int RECORDACCESS = 5;

	/** The CCSID used until the system has told its own. */
	static final int DEFAULT_CCSID = 37;

	/** Sign on over TLS (set by SecureAS400). */
	boolean useSSLConnection = false;

	private String str_SystemName = "";
	private String str_UserId = "";
	private String str_Password = null;
	private Security400 security_ = null;
	private boolean[] b_Connected = new boolean[8];

	public AS400()
	{
	}

	/**
	 * A copy of system (name, user, password), not connected.
	 */
	public AS400(AS400 system)
	{
		this(system.str_SystemName, system.str_UserId, system.str_Password);
	}

	public AS400(String systemName)
	{
		this(systemName, "", null);
	}

	public AS400(String systemName, String userId)
	{
		this(systemName, userId, null);
	}

	public AS400(String systemName, String userId, String password)
	{
		str_SystemName = systemName == null ? "" : systemName;
		str_UserId = userId == null ? "" : resolveUserId(userId.toUpperCase());
		str_Password = password;
	}

	/**
	 * Returns the system name as given (trimmed); null stays null.
	 */
	static String resolveSystem(String systemName)
	{
		return systemName == null ? null : systemName.trim();
	}

	/**
	 * Returns the user ID trimmed and upper-cased; *CURRENT is the user signed on to this machine.
	 */
	static String resolveUserId(String userId)
	{
		if (userId == null)
			return null;
		userId = userId.trim().toUpperCase();
		if (userId.equals("*CURRENT"))
			userId = System.getProperty("user.name", "").toUpperCase();
		return userId;
	}

	/**
	 * Returns the password to sign on with for the user: the password trimmed.
	 */
	static String resolvePassword(String userId, String password)
	{
		return password == null ? null : password.trim();
	}

	public String getSystemName()
	{
		return str_SystemName;
	}

	/**
	 * Returns the user ID: the one set, else the one signed on with (the system's default user).
	 */
	public String getUserId()
	{
		if (str_UserId.length() == 0 && security_ != null)
			return security_.getUser();
		return str_UserId;
	}

	/**
	 * Sets the user ID.
	 * @exception PropertyVetoException the system is connected.
	 */
	public void setUserId(String userId) throws PropertyVetoException
	{
		if (userId == null)
			throw new NullPointerException("userId");
		checkNotConnected("userId", str_UserId, userId);
		str_UserId = resolveUserId(userId);
		security_ = null;
	}

	/**
	 * Sets the password.
	 * @exception PropertyVetoException the system is connected.
	 */
	public void setPassword(String password) throws PropertyVetoException
	{
		if (password == null)
			throw new NullPointerException("password");
		checkNotConnected("password", null, null);
		str_Password = password;
		security_ = null;
	}

	private void checkNotConnected(String property, String oldValue, String newValue) throws PropertyVetoException
	{
		if (isConnected())
			throw new PropertyVetoException(ResourceBundleLoader.getText("EXC_PROPERTY_NOT_CHANGED"),
				new PropertyChangeEvent(this, property, oldValue, newValue));
	}

	/**
	 * Returns the CCSID of the system: the one its sign-on server reports (signing on when
	 * not yet done), else 37.
	 */
	public int getCcsid()
	{
		if (security_ == null)
		{
			try
			{
				signon();
			}
			catch (Exception e)
			{
				Trace.log(2, "getCcsid: sign-on failed, using CCSID " + DEFAULT_CCSID + ": " + e);
				return DEFAULT_CCSID;
			}
		}
		int ccsid = security_.getSignonInfo().getServerCCSID();
		return ccsid == 0 ? DEFAULT_CCSID : ccsid;
	}

	/**
	 * Connects a service (0-7, e.g. COMMAND), signing on first when not yet signed on.
	 * @exception AS400SecurityException the sign-on was refused.
	 * @exception IOException the sign-on server could not be reached.
	 */
	public void connectService(int service) throws IOException, AS400SecurityException
	{
		if (service < 0 || service >= b_Connected.length)
			throw new ExtendedIllegalArgumentException("service (" + service + ")", ExtendedIllegalArgumentException.RANGE_NOT_VALID);
		if (security_ == null)
			signon();
		b_Connected[service] = true;
		Trace.log(1, "Service " + service + " connected to " + str_SystemName);
	}

	/**
	 * Signs on: with the password set, else with the password cached for the user; with the
	 * user set, else with the system's default user. The first user signed on to a system
	 * becomes its default user, and the password is cached.
	 */
	private void signon() throws UnknownHostException, IOException, AS400SecurityException
	{
		String sys = resolveSystem(str_SystemName);
		String user = str_UserId;
		if (user.length() == 0 && SecurityManager400.getDefaultUser(sys) != null)
			user = SecurityManager400.getDefaultUser(sys);
		Security400 s = null;
		if (str_Password == null)
			s = SecurityManager400.getSecurityObject(sys, user);
		if (s == null)
			s = new Security400(sys, user, resolvePassword(user, str_Password));
		s.setUseSSL(useSSLConnection);
		s = SecurityManager400.signon(s, false, true, false);
		if (s == null)
			throw new AS400SecurityException(AS400SecurityException.SECURITY_GENERAL);
		if (s.isPasswordCache())
			SecurityManager400.addCacheEntry(s);
		SecurityManager400.setDefaultUser(sys, s.getUser());
		security_ = s;
		String warning = s.getExpirationWarning();
		if (warning != null)
			System.err.println(sys + ": " + warning);
	}

	/**
	 * True when a service is connected.
	 */
	public boolean isConnected()
	{
		for (int i = 0; i < b_Connected.length; i++)
			if (b_Connected[i])
				return true;
		return false;
	}

	/**
	 * Disconnects all the services; the sign-on is kept for the next connection.
	 */
	public void disconnectAllServices()
	{
		for (int i = 0; i < b_Connected.length; i++)
			b_Connected[i] = false;
		Trace.log(1, "All services disconnected from " + str_SystemName);
	}

	/**
	 * Runs a DDM command (a CL command for the DDM server) on the system.
	 * @return null when it ran, else the failure (the first message of the command).
	 */
	public String runDDMCmd(String command) throws AS400SecurityException, InterruptedException, IOException
	{
		try
		{
			CommandCall cmd = new CommandCall(this);
			if (cmd.run(command))
				return null;
			AS400Message[] messages = cmd.getMessageList();
			return messages.length > 0 ? messages[0].toString() : command.trim();
		}
		catch (Exception e)
		{
			if (e instanceof AS400SecurityException)
				throw (AS400SecurityException)e;
			if (e instanceof InterruptedException)
				throw (InterruptedException)e;
			if (e instanceof IOException)
				throw (IOException)e;
			if (e instanceof RuntimeException)
				throw (RuntimeException)e;
			return e.getMessage();
		}
	}
}
