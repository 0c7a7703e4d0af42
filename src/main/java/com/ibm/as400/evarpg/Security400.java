package com.ibm.as400.evarpg;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.GregorianCalendar;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The sign-on of one user to one AS/400 system: it opens the connection to the host's
 * sign-on server (port evarpg.signon.port, 8476, or over TLS evarpg.signon.sslport, 9476),
 * exchanges attributes (client and server seeds), sends the user ID and a password token,
 * and keeps what the server tells in a SignonInfo (dates, attempts, CCSID). It also changes
 * passwords. The password cache of SecurityManager400 holds these objects.
 */
class Security400
{
	/** Default port of the sign-on server. */
	static final int SIGNON_PORT = 8476;
	/** Default port of the sign-on server over TLS. */
	static final int SIGNON_SSL_PORT = 9476;

	// Code points of the replies and of the change password request.
	static final int CP_SERVER_VERSION = 0x1101;
	static final int CP_SERVER_LEVEL = 0x1102;
	static final int CP_SEED = 0x1103;
	static final int CP_USER_ID = 0x1104;
	static final int CP_PASSWORD = 0x1105;
	static final int CP_CURRENT_SIGNON_DATE = 0x1106;
	static final int CP_LAST_SIGNON_DATE = 0x1107;
	static final int CP_EXPIRATION_DATE = 0x1108;
	static final int CP_UNSUCCESSFUL_ATTEMPTS = 0x1109;
	static final int CP_MAX_UNSUCCESSFUL = 0x110A;
	static final int CP_NEW_PASSWORD = 0x110C;

	/** Return codes of the sign-on server (primary << 16 | secondary) and the exceptions they give. */
	private static final int[] serverRCs_ = { 0x00010001, 0x00020001, 0x00020002, 0x00030001, 0x0003000B, 0x0003000C,
		0x00030010, 0x00030011, 0x00030012, 0x00030013 };
	/**
	 * Parallel to serverRCs_: entry i is the exception code for serverRCs_[i], so both must keep
	 * the same length and order.
	 */
	private static final int[] securityRCs_ = { AS400SecurityException.SIGNON_REQUEST_NOT_VALID,
		AS400SecurityException.USERID_UNKNOWN, AS400SecurityException.USERID_DISABLE,
		AS400SecurityException.PASSWORD_EXPIRED, AS400SecurityException.PASSWORD_INCORRECT,
		AS400SecurityException.PASSWORD_INCORRECT_USERID_DISABLE, AS400SecurityException.PASSWORD_OLD_NOT_VALID,
		AS400SecurityException.PASSWORD_NEW_NOT_VALID, AS400SecurityException.PASSWORD_NEW_TOO_LONG,
		AS400SecurityException.PASSWORD_NEW_PREVIOUSLY_USED };

	private String str_System;
	private String str_User;
	private String str_Password;
	private boolean b_PasswordCache = false;
	private boolean b_UseSSL = false;
	private int i_ExpirationThreshold = 7;
	private SignonInfo signonInfo_;
	private String str_ExpirationWarning;

	// The connection while a request is under way.
	private Socket socket_;
	private InputStream in_;
	private OutputStream out_;
	private byte[] clientSeed_;
	private byte[] serverSeed_;
	private ServerVersion version_;
	private int i_ServerLevel;

	Security400()
	{
		this(null, null, null);
	}

	Security400(String sys)
	{
		this(sys, null, null);
	}

	Security400(String sys, String user)
	{
		this(sys, user, null);
	}

	Security400(String sys, String user, String pwd)
	{
		str_System = sys;
		// The user is kept trimmed and upper case: " user1 " becomes "USER1".
		str_User = user == null ? null : user.trim().toUpperCase();
		str_Password = pwd;
	}

	String getSystem()
	{
		return str_System;
	}

	String getUser()
	{
		return str_User;
	}

	SignonInfo getSignonInfo()
	{
		return signonInfo_;
	}

	/** Returns the password-expiry warning of the last sign-on, or null when there was none. */
	String getExpirationWarning()
	{
		return str_ExpirationWarning;
	}

	/** True when the password is kept for the password cache. */
	boolean isPasswordCache()
	{
		return b_PasswordCache;
	}

	/** Number of days before the password expires at which the sign-on warns. */
	void setExpirationThreshold(int days)
	{
		i_ExpirationThreshold = days;
	}

	/** Signs on through the TLS sign-on server when true. */
	void setUseSSL(boolean useSSL)
	{
		b_UseSSL = useSSL;
	}

	/**
	 * Signs on to the system.
	 * @param nativeSignon sign on with the signed-on user of this machine (not available here: the user and password are always sent).
	 * @param cachePassword keep the password for the password cache.
	 * @param thread sign on in the caller's thread (always so here).
	 * @return 0 when signed on.
	 * @exception AS400SecurityException the server refused the user or the password, or they are missing.
	 * @exception IOException the sign-on server could not be reached.
	 */
	int signon(boolean nativeSignon, boolean cachePassword, boolean thread)
		throws UnknownHostException, IOException, AS400SecurityException
	{
		str_ExpirationWarning = null;
		// These checks run before open, so a missing system, user or password fails without a
		// connection.
		checkUserAndPassword(str_Password);
		open();
		try
		{
			SignonInfoRep rep = new SignonInfoRep();
			// passwordToken needs the seeds that open just set, so the token can only be made
			// after open.
			new SignonInfoReq(str_User, passwordToken(str_Password), 1).write(out_);
			rep.read(in_);
			int rc = rep.getCombinedRC();
			SignonInfo info = new SignonInfo();
			info.setSignonRC(rc);
			info.setUnsuccessfulAttempts(rep.getAttempt(CP_UNSUCCESSFUL_ATTEMPTS));
			info.setMaxUnsuccessful(rep.getAttempt(CP_MAX_UNSUCCESSFUL));
			if (rc != 0)
			{
				Trace.log(2, "Signon refused, return code " + Integer.toHexString(rc));
				// Server codes missing from serverRCs_ give SECURITY_GENERAL.
				throw new AS400SecurityException(securityRC(rc));
			}
			info.setCurrentSignon(rep.getDate(CP_CURRENT_SIGNON_DATE));
			info.setLastSignon(rep.getDate(CP_LAST_SIGNON_DATE));
			info.setExpirationDate(rep.getDate(CP_EXPIRATION_DATE));
			info.setServerCCSID(rep.getServerCCSID());
			info.setVersion(version_);
			info.setServerLevel(i_ServerLevel);
			// signonInfo_ and the cache flag change only on success; a refused sign-on leaves the
			// earlier values.
			signonInfo_ = info;
			b_PasswordCache = cachePassword;
			checkExpiration(info.getExpirationDate());
			Trace.log(1, "Signed on " + str_User + " to " + str_System);
			return 0;
		}
		finally
		{
			// Every sign-on opens its own connection and always closes it here, also when it
			// throws.
			close();
		}
	}

	/**
	 * Changes the user's password on the system; the new password is then the one signed on with.
	 * @param pwdIsEncrypted the passwords are given in the form the client holds them (always plain here).
	 * @exception AS400SecurityException the server refused the old or the new password.
	 */
	void performChangePassword(String oldPwd, String newPwd, boolean pwdIsEncrypted)
		throws UnknownHostException, IOException, AS400SecurityException
	{
		checkUserAndPassword(oldPwd);
		if (newPwd == null || newPwd.trim().length() == 0)
			throw new AS400SecurityException(AS400SecurityException.PASSWORD_NOT_SET);
		// Ten bytes is all ebcdic10 holds, so a longer new password is refused before connecting.
		if (newPwd.trim().length() > 10)
			throw new AS400SecurityException(AS400SecurityException.PASSWORD_NEW_TOO_LONG);
		open();
		try
		{
			// change password request 0x7005: user ID, old password token, new password masked with the old one
			ClientAccessDataStream req = new ClientAccessDataStream();
			// A 20 byte header, then three items of 4 byte length, 2 byte code point and data:
			// user ID 4+2+10=16, old password token 4+2+8=14, masked new password 4+2+10=16, 66
			// bytes in all.
			req.data_ = new byte[20 + 16 + 14 + 16];
			req.setLength(req.data_.length);
			req.setHeaderID(0);
			req.setServerID(0xE009);
			req.setCSInstance(0);
			req.setCorrelation(0);
			req.setTemplateLen(0);
			req.setReqRepID(0x7005);
			req.set32bit(16, 20);
			req.set16bit(CP_USER_ID, 24);
			System.arraycopy(ebcdic10(str_User), 0, req.data_, 26, 10);
			req.set32bit(14, 36);
			req.set16bit(CP_PASSWORD, 40);
			System.arraycopy(passwordToken(oldPwd), 0, req.data_, 42, 8);
			req.set32bit(16, 50);
			req.set16bit(CP_NEW_PASSWORD, 54);
			// SHA-1 gives 20 bytes, of which only the first 10 mask the new password. The seeds
			// come from this connection's open, so the mask differs on each connection.
			byte[] mask = digest(new byte[][] { ebcdic10(oldPwd), serverSeed_, clientSeed_ });
			byte[] newBytes = ebcdic10(newPwd);
			for (int i = 0; i < 10; i++)
				req.data_[56 + i] = (byte)(newBytes[i] ^ mask[i]);
			req.write(out_);
			SignonInfoRep rep = new SignonInfoRep();
			rep.read(in_);
			int rc = rep.getCombinedRC();
			if (rc != 0)
			{
				Trace.log(2, "Change password refused, return code " + Integer.toHexString(rc));
				// For a change request, the first code of serverRCs_ gives
				// PASSWORD_CHANGE_REQUEST_NOT_VALID rather than SIGNON_REQUEST_NOT_VALID.
				throw new AS400SecurityException(rc == 0x00010001 ? AS400SecurityException.PASSWORD_CHANGE_REQUEST_NOT_VALID : securityRC(rc));
			}
			// Later sign-ons of this object use the new password.
			str_Password = newPwd.trim();
			Trace.log(1, "Password changed for " + str_User);
		}
		finally
		{
			close();
		}
	}

	private void checkUserAndPassword(String pwd) throws AS400SecurityException
	{
		if (str_System == null || str_System.trim().length() == 0)
			throw new AS400SecurityException(AS400SecurityException.SIGNON_REQUEST_NOT_VALID);
		if (str_User == null || str_User.length() == 0)
			throw new AS400SecurityException(AS400SecurityException.USERID_NOT_SET);
		if (str_User.length() > 10)
			throw new AS400SecurityException(AS400SecurityException.USERID_LENGTH_NOT_VALID);
		if (pwd == null || pwd.trim().length() == 0)
			throw new AS400SecurityException(AS400SecurityException.PASSWORD_NOT_SET);
		if (pwd.trim().length() > 10)
			throw new AS400SecurityException(AS400SecurityException.PASSWORD_LENGTH_NOT_VALID);
	}

	/**
	 * Connects to the sign-on server and exchanges attributes (the seeds of the password token).
	 */
	private void open() throws UnknownHostException, IOException, AS400SecurityException
	{
		String host = str_System.trim();
		// The system properties override the ports; Integer.getInteger falls back to the default
		// when a property is unset or not a number.
		int port = b_UseSSL ? Integer.getInteger("evarpg.signon.sslport", SIGNON_SSL_PORT).intValue()
			: Integer.getInteger("evarpg.signon.port", SIGNON_PORT).intValue();
		Trace.log(1, "Connecting to the sign-on server " + host + ":" + port + (b_UseSSL ? " (TLS)" : ""));
		socket_ = b_UseSSL ? SSLSocketFactory.getDefault().createSocket(host, port) : new Socket(host, port);
		try
		{
			// A server silent for 60 seconds makes a read throw SocketTimeoutException, an
			// IOException, which closes the connection below.
			socket_.setSoTimeout(60000);
			if (b_UseSSL)
			{
				SSLSocket ssl = (SSLSocket)socket_;
				SSLParameters params = ssl.getSSLParameters();
				// "HTTPS" endpoint identification makes the handshake check the certificate's host
				// name against host.
				params.setEndpointIdentificationAlgorithm("HTTPS");
				ssl.setSSLParameters(params);
			}
			in_ = socket_.getInputStream();
			out_ = socket_.getOutputStream();
			SignonExchangeAttributeReq req = new SignonExchangeAttributeReq();
			clientSeed_ = req.getClientSeed();
			req.write(out_);
			SignonInfoRep rep = new SignonInfoRep();
			rep.read(in_);
			int seed = rep.findCodePoint(CP_SEED, 24);
			if (rep.getCombinedRC() != 0 || seed < 0)
				throw new AS400SecurityException(AS400SecurityException.SIGNON_REQUEST_NOT_VALID);
			serverSeed_ = new byte[8];
			// The 8 seed bytes follow the item's 6 byte head of length and code point.
			System.arraycopy(rep.data_, seed + 6, serverSeed_, 0, 8);
			int cp = rep.findCodePoint(CP_SERVER_VERSION, 24);
			// Version and level are optional; without them they stay null and 0.
			version_ = cp < 0 ? null : new ServerVersion(rep.get32bit(cp + 6));
			cp = rep.findCodePoint(CP_SERVER_LEVEL, 24);
			i_ServerLevel = cp < 0 ? 0 : rep.get16bit(cp + 6);
		}
		catch (IOException e)
		{
			// A failed exchange closes before rethrowing, so socket_ is null again.
			close();
			throw e;
		}
		catch (AS400SecurityException e)
		{
			close();
			throw e;
		}
	}

	/**
	 * Ends the sign-on server and closes the connection.
	 */
	private void close()
	{
		// Returns at once when nothing is open, so a second call does nothing.
		if (socket_ == null)
			return;
		try
		{
			// The end request is a best effort: a write error is ignored so that the socket still
			// gets closed.
			new SignonEndServerReq().write(out_);
		}
		catch (IOException e)
		{
		}
		try
		{
			socket_.close();
		}
		catch (IOException e)
		{
		}
		socket_ = null;
	}

	/**
	 * Warns when the password expires within the threshold.
	 */
	private void checkExpiration(GregorianCalendar expiration)
	{
		if (expiration == null)
			return;
		// Integer division truncates: 7.9 days left gives 7. A date already past gives a negative
		// count, which also warns.
		long days = (expiration.getTime().getTime() - System.currentTimeMillis()) / (24L * 60 * 60 * 1000);
		if (days <= i_ExpirationThreshold)
		{
			str_ExpirationWarning = ResourceBundleLoader.substitute(ResourceBundleLoader.getText("DLG_PASSWORD_EXP_WARNING"), String.valueOf(days));
			Trace.log(4, str_ExpirationWarning);
		}
	}

	private static int securityRC(int serverRC)
	{
		for (int i = 0; i < serverRCs_.length; i++)
			if (serverRCs_[i] == serverRC)
				return securityRCs_[i];
		return AS400SecurityException.SECURITY_GENERAL;
	}

	/**
	 * The password token: the first 8 bytes of SHA-1 over the user ID and the password
	 * (EBCDIC, upper case, blank padded to 10) and the server and client seeds.
	 */
	private byte[] passwordToken(String pwd)
	{
		byte[] d = digest(new byte[][] { ebcdic10(str_User), ebcdic10(pwd), serverSeed_, clientSeed_ });
		byte[] token = new byte[8];
		System.arraycopy(d, 0, token, 0, 8);
		return token;
	}

	private static byte[] ebcdic10(String name)
	{
		// Pre-filled with EBCDIC blanks, so a name shorter than 10 stays blank padded.
		byte[] b = { 0x40, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40 };
		ClientAccessDataStream.xlate.AsciiToEbcdic(name.trim().toUpperCase(), b);
		return b;
	}

	private static byte[] digest(byte[][] parts)
	{
		try
		{
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			for (int i = 0; i < parts.length; i++)
				md.update(parts[i]);
			return md.digest();
		}
		catch (NoSuchAlgorithmException e)
		{
			// Every Java platform must provide SHA-1, so this is not expected to happen.
			throw new InternalError("SHA-1");
		}
	}
}
