/*
 * Starts two SignonServer instances that share one host folder, one plain and one over TLS, and
 * points the sign-on code at their ports and at the TLS keystore through system properties before
 * any test runs. Before each test the password cache and the default user for localhost are
 * cleared and the users file is written again. Because of this, a password changed in one test
 * does not carry into the next. The tests then connect AS400 and SecureAS400 objects and compare
 * the return code of each AS400SecurityException with the refusal expected.
 */
package com.ibm.as400.evarpg;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Sign-on of AS400 / SecureAS400 through SecurityManager400 and Security400 against the
 * stand-in sign-on server (plain and TLS) on free ports.
 */
public class SignonTest
{
	/**
	 * As a class rule the folder exists before startHost runs and is deleted after the last test,
	 * so hostDir stays the same for every test.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Both servers are built on hostDir, so the users file written before each test serves plain
	 * and TLS sign-ons alike.
	 */
	private static standin.SignonServer plain;
	private static standin.SignonServer tls;
	private static File hostDir;

	@BeforeClass
	public static void startHost() throws Exception
	{
		hostDir = tmp.newFolder("AS400HOST");
		// Port 0 lets each server take a free port; getPort then gives the port it bound, which is
		// what the properties below publish.
		plain = new standin.SignonServer(hostDir, 0, false).start();
		tls = new standin.SignonServer(hostDir, 0, true).start();
		System.setProperty("evarpg.signon.port", String.valueOf(plain.getPort()));
		System.setProperty("evarpg.signon.sslport", String.valueOf(tls.getPort()));
		// The client trusts the keystore file the server names in the host folder, so the TLS
		// handshake of SecureAS400 can succeed.
		System.setProperty("javax.net.ssl.trustStore", new File(hostDir, standin.SignonServer.KEYSTORE_FILE).getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", standin.SignonServer.KEYSTORE_PASSWORD);
	}

	@AfterClass
	public static void clearSettings()
	{
		// Clearing the properties keeps these ports and trust settings from reaching other test
		// classes in the same VM.
		System.clearProperty("evarpg.signon.port");
		System.clearProperty("evarpg.signon.sslport");
		System.clearProperty("javax.net.ssl.trustStore");
		System.clearProperty("javax.net.ssl.trustStorePassword");
	}

	@Before
	public void users() throws IOException
	{
		// The password cache and default user are static state of SecurityManager400, so without
		// this a test could sign on with what an earlier test left behind.
		SecurityManager400.clearPasswordCache();
		SecurityManager400.removeDefaultUser("localhost");
		// Three days ahead is 3 * 24 * 3600 * 1000 = 259,200,000 ms after now, in the yyyy-MM-dd
		// form the users file takes.
		String in3days = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 3L * 24 * 3600 * 1000));
		FileWriter w = new FileWriter(new File(hostDir, standin.SignonServer.USERS_FILE));
		// QUSER has a far expiry, SOON expires in three days and OLD has already expired;
		// rewriting the file puts secret back as QUSER's password.
		w.write("QUSER secret EXPIRES 2099-12-31\nSOON pw1 EXPIRES " + in3days + "\nOLD pw EXPIRES 2000-01-01\n");
		w.close();
	}

	@Test
	public void signonGoodAndWrongPassword() throws Exception
	{
		// The user id is given in lower case and still signs on against QUSER in the users file.
		AS400 system = new AS400("localhost", "quser", "secret");
		system.connectService(5);
		assertTrue(system.isConnected());
		assertEquals(37, system.getCcsid());
		try
		{
			// While connected, the password property is vetoed: setPassword throws
			// PropertyVetoException instead of changing it.
			system.setPassword("other");
			fail("password changed while connected");
		}
		catch (java.beans.PropertyVetoException e)
		{
		}
		try
		{
			new AS400("localhost", "QUSER", "wrong").connectService(5);
			fail("wrong password signed on");
		}
		catch (AS400SecurityException e)
		{
			assertEquals(AS400SecurityException.PASSWORD_INCORRECT, e.getReturnCode());	// 25: RPG status 1421
		}
	}

	@Test
	public void refusals() throws Exception
	{
		// expected[i] pairs with systems[i]: an unknown user, an expired password, and QUSER built
		// without any password.
		int[] expected = { AS400SecurityException.USERID_UNKNOWN, AS400SecurityException.PASSWORD_EXPIRED, AS400SecurityException.PASSWORD_NOT_SET };
		AS400[] systems = { new AS400("localhost", "NOBODY", "x"), new AS400("localhost", "OLD", "pw"), new AS400("localhost", "QUSER") };
		for (int i = 0; i < systems.length; i++)
		{
			try
			{
				systems[i].connectService(2);
				fail("signed on " + i);
			}
			catch (AS400SecurityException e)
			{
				assertEquals(expected[i], e.getReturnCode());
			}
		}
	}

	@Test
	public void changePasswordThenSignonWithTheNewOne() throws Exception
	{
		// The change succeeds with the right old password, and the sign-on with newpw proves it;
		// the second change fails because secret is no longer the password.
		SecurityManager400.changePassword("localhost", "QUSER", "secret", "newpw", false);
		new AS400("localhost", "QUSER", "newpw").connectService(2);
		try
		{
			SecurityManager400.changePassword("localhost", "QUSER", "secret", "again", false);
			fail("changed with the old password");
		}
		catch (AS400SecurityException e)
		{
			assertEquals(AS400SecurityException.PASSWORD_OLD_NOT_VALID, e.getReturnCode());
		}
	}

	@Test
	public void passwordExpiryWarning() throws Exception
	{
		// the sign-on writes the warning to System.err
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush makes the warning reach the buffer as soon as it is printed.
		System.setErr(new PrintStream(out, true));
		try
		{
			new AS400("localhost", "SOON", "pw1").connectService(2);
			// The warning line is the host name, a colon, and the DLG_PASSWORD_EXP_WARNING text
			// with 2 substituted.
			assertEquals("localhost: " + ResourceBundleLoader.substitute(ResourceBundleLoader.getText("DLG_PASSWORD_EXP_WARNING"), "2"), out.toString().trim());
			out.reset();
			// With the warning period cut to one day, the same sign-on prints nothing at all.
			SecurityManager400.setWarningDays(1);
			new AS400("localhost", "SOON", "pw1").connectService(2);
			assertEquals("", out.toString());
		}
		finally
		{
			// The period is set back to 7 and System.err restored in finally, even when an
			// assertion fails.
			SecurityManager400.setWarningDays(7);
			System.setErr(err);
		}
	}

	@Test
	public void passwordCacheAndDefaultUserOverTls() throws Exception
	{
		// The entry is added with a lower-case user and is still found for QUSER when the connect
		// gives no password.
		SecureAS400.addPasswordCacheEntry("localhost", "quser", "secret");
		SecureAS400 cached = new SecureAS400("localhost", "QUSER");		// no password: from the cache, over TLS
		cached.connectService(5);
		assertTrue(cached.isConnected());
		// Given only the system name, AS400 signs on as the default user for localhost, which the
		// assertion expects to be QUSER after the cached sign-on.
		AS400 byDefault = new AS400("localhost");						// no user: the system's default user
		byDefault.connectService(5);
		assertEquals("QUSER", byDefault.getUserId());
	}

	@Test
	public void replyInPiecesIsReadWhole() throws Exception
	{
		// Bytes 0-3 hold the length 24 and bytes 20-23 hold 00 02 00 19, which read together give
		// getCombinedRC 0x20019.
		byte[] reply = new byte[24];
		reply[3] = 24;
		reply[21] = 2;
		reply[23] = 25;
		// the socket hands over at most 3 bytes a read
		ByteArrayInputStream in = new ByteArrayInputStream(reply)
		{
			// With at most 3 bytes per read, SignonInfoRep.read must loop eight times to collect
			// all 24 bytes; a return of 24 shows it did.
			public synchronized int read(byte[] b, int off, int len)
			{
				return super.read(b, off, Math.min(len, 3));
			}
		};
		SignonInfoRep rep = new SignonInfoRep();
		assertEquals(24, rep.read(in));
		assertEquals(0x20019, rep.getCombinedRC());
	}
}
