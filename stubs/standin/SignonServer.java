/*
 * STAND-IN FOR THE AS/400: this file is not part of the product. It stands in for the
 * sign-on host server of an AS/400 (IBM i), which can not be had here, so that the
 * runtime's own sign-on (com.ibm.as400.evarpg.Security400) can be tried against it.
 */
package standin;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in sign-on server. It listens on the loopback address and answers the
 * runtime's sign-on datastreams: exchange attributes (0x7003, gives the server seed),
 * sign-on information (0x7004: checks the user ID and the password token, answers the
 * dates, the attempts and the host CCSID, or a refusal), change password (0x7005) and
 * end server (0x7006). The users are in the file users.txt of the host folder, one a line:
 * <pre>
 * USER  PASSWORD  [EXPIRES yyyy-MM-dd]  [*DISABLED]
 * </pre>
 * Over TLS it uses the key signon.p12 of the host folder (made with the JDK's keytool
 * when missing, store password "standin"); clients trust it with
 * -Djavax.net.ssl.trustStore=HOSTDIR/signon.p12 -Djavax.net.ssl.trustStorePassword=standin.
 * Settings: evarpg.host.ccsid (37), evarpg.host.maxsignon (3 wrong passwords disable a user).
 */
public class SignonServer implements Runnable
{
	/** Name of the users file in the host folder. */
	public static final String USERS_FILE = "users.txt";
	/** Name of the TLS key store in the host folder, and its password. */
	public static final String KEYSTORE_FILE = "signon.p12";
	public static final String KEYSTORE_PASSWORD = "standin";

	// return codes (primary << 16 | secondary)
	static final int RC_REQUEST_NOT_VALID = 0x00010001;
	static final int RC_USERID_UNKNOWN = 0x00020001;
	static final int RC_USERID_DISABLED = 0x00020002;
	static final int RC_PASSWORD_EXPIRED = 0x00030001;
	static final int RC_PASSWORD_INCORRECT = 0x0003000B;
	static final int RC_PASSWORD_INCORRECT_DISABLE_NEXT = 0x0003000C;
	static final int RC_PASSWORD_OLD_NOT_VALID = 0x00030010;
	static final int RC_PASSWORD_NEW_NOT_VALID = 0x00030011;
	static final int RC_PASSWORD_NEW_PREVIOUSLY_USED = 0x00030013;

	private final File hostDir;
	private final boolean ssl;
	private final ServerSocket serverSocket;
	private final Hashtable lastSignon = new Hashtable();		// user -> Date
	private final Hashtable attempts = new Hashtable();			// user -> Integer
	private final SecureRandom random = new SecureRandom();

	/**
	 * Opens the server socket on the loopback address.
	 * @param port the port, 0 for a free one.
	 * @param ssl listen over TLS.
	 */
	public SignonServer(File hostDir, int port, boolean ssl) throws Exception
	{
		this.hostDir = hostDir;
		this.ssl = ssl;
		InetAddress loopback = InetAddress.getLoopbackAddress();
		if (ssl)
			serverSocket = sslContext(hostDir).getServerSocketFactory().createServerSocket(port, 50, loopback);
		else
			serverSocket = new ServerSocket(port, 50, loopback);
	}

	/** The port listened on. */
	public int getPort()
	{
		return serverSocket.getLocalPort();
	}

	/** Starts accepting connections in a daemon thread. */
	public SignonServer start()
	{
		Thread t = new Thread(this, "stand-in sign-on server " + getPort());
		t.setDaemon(true);
		t.start();
		return this;
	}

	public void run()
	{
		while (true)
		{
			try
			{
				final Socket s = serverSocket.accept();
				Thread t = new Thread(new Runnable() {
					public void run()
					{
						serve(s);
					}
				}, "stand-in sign-on connection");
				t.setDaemon(true);
				t.start();
			}
			catch (IOException e)
			{
				System.err.println("stand-in sign-on server: " + e);
			}
		}
	}

	/**
	 * Makes the TLS context from the host folder's key store, creating a self-signed key with keytool when missing.
	 */
	static SSLContext sslContext(File hostDir) throws Exception
	{
		File ks = new File(hostDir, KEYSTORE_FILE);
		if (!ks.exists())
		{
			hostDir.mkdirs();
			String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
			Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
				"-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
				"-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", KEYSTORE_PASSWORD, "-keypass", KEYSTORE_PASSWORD)
				.redirectErrorStream(true).start();
			InputStream in = p.getInputStream();
			while (in.read() >= 0)
				;
			if (p.waitFor() != 0 || !ks.exists())
				throw new IOException("keytool could not make " + ks);
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		FileInputStream in = new FileInputStream(ks);
		try
		{
			store.load(in, KEYSTORE_PASSWORD.toCharArray());
		}
		finally
		{
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, KEYSTORE_PASSWORD.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	/**
	 * Answers the datastreams of one connection until end server or close.
	 */
	private void serve(Socket s)
	{
		byte[] serverSeed = new byte[8];
		byte[] clientSeed = new byte[8];
		random.nextBytes(serverSeed);
		try
		{
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true)
			{
				byte[] req;
				try
				{
					int len = in.readInt();
					if (len < 20 || len > 65536)
						break;
					req = new byte[len];
					putInt(req, 0, len);
					in.readFully(req, 4, len - 4);
				}
				catch (EOFException e)
				{
					break;
				}
				int reqId = getShort(req, 18);
				if (reqId == 0x7003)
				{
					int seed = find(req, 0x1103);
					if (seed >= 0)
						System.arraycopy(req, seed + 6, clientSeed, 0, 8);
					Vector items = new Vector();
					items.addElement(item(0x1101, intBytes(0x00050400)));		// server version V5R4M0
					items.addElement(item(0x1102, new byte[] { 0, 2 }));			// server level
					items.addElement(item(0x1103, serverSeed));
					out.write(reply(0xF003, seed >= 0 ? 0 : RC_REQUEST_NOT_VALID, items));
				}
				else if (reqId == 0x7004)
					out.write(signon(req, serverSeed, clientSeed));
				else if (reqId == 0x7005)
					out.write(changePassword(req, serverSeed, clientSeed));
				else if (reqId == 0x7006)
					break;
				else
					out.write(reply(reqId | 0x8000, RC_REQUEST_NOT_VALID, new Vector()));
				out.flush();
			}
		}
		catch (IOException e)
		{
			System.err.println("stand-in sign-on server: " + e);
		}
		finally
		{
			try
			{
				s.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Sign-on information request: checks the user and the password token.
	 */
	private synchronized byte[] signon(byte[] req, byte[] serverSeed, byte[] clientSeed) throws IOException
	{
		Vector items = new Vector();
		int rc = check(req, serverSeed, clientSeed, 0x1105, items);
		if (rc == 0)
		{
			String user = ebcdic(req, find(req, 0x1104) + 6, 10).trim();
			String[] entry = (String[])readUsers().get(user);
			Date now = new Date();
			Date last = (Date)lastSignon.get(user);
			items.addElement(item(0x1106, date(now)));
			items.addElement(item(0x1107, date(last == null ? now : last)));
			if (entry[2] != null)
				items.addElement(item(0x1108, date(parseDate(entry[2]))));
			items.addElement(item(0x1114, intBytes(Integer.getInteger("evarpg.host.ccsid", 37).intValue())));
			lastSignon.put(user, now);
		}
		return reply(0xF004, rc, items);
	}

	/**
	 * Change password request: checks the user and the old password token, then sets the new password.
	 */
	private synchronized byte[] changePassword(byte[] req, byte[] serverSeed, byte[] clientSeed) throws IOException
	{
		Vector items = new Vector();
		int rc = check(req, serverSeed, clientSeed, 0x1105, items);
		if (rc == RC_PASSWORD_INCORRECT || rc == RC_PASSWORD_INCORRECT_DISABLE_NEXT)
			rc = RC_PASSWORD_OLD_NOT_VALID;
		int cp = find(req, 0x110C);
		if ((rc == 0 || rc == RC_PASSWORD_EXPIRED) && cp < 0)
			rc = RC_REQUEST_NOT_VALID;
		else if (rc == 0 || rc == RC_PASSWORD_EXPIRED)
		{
			String user = ebcdic(req, find(req, 0x1104) + 6, 10).trim();
			Hashtable users = readUsers();
			String[] entry = (String[])users.get(user);
			byte[] mask = sha1(new byte[][] { ebcdic10(entry[1]), serverSeed, clientSeed });
			byte[] b = new byte[10];
			for (int i = 0; i < 10; i++)
				b[i] = (byte)(req[cp + 6 + i] ^ mask[i]);
			String newPwd = new String(b, "Cp037").trim().toUpperCase();
			if (newPwd.length() == 0 || newPwd.indexOf(' ') >= 0)
				rc = RC_PASSWORD_NEW_NOT_VALID;
			else if (newPwd.equals(entry[1]))
				rc = RC_PASSWORD_NEW_PREVIOUSLY_USED;
			else
			{
				entry[1] = newPwd;
				if (entry[2] != null)
				{
					GregorianCalendar exp = new GregorianCalendar();
					exp.add(Calendar.DATE, Integer.getInteger("evarpg.host.pwdexpdays", 90).intValue());
					entry[2] = new SimpleDateFormat("yyyy-MM-dd").format(exp.getTime());
				}
				writeUsers(users);
				rc = 0;
			}
		}
		return reply(0xF005, rc, items);
	}

	/**
	 * Checks the user ID and the password token of a request: 0 or a return code.
	 */
	private int check(byte[] req, byte[] serverSeed, byte[] clientSeed, int pwdCP, Vector items) throws IOException
	{
		int cpUser = find(req, 0x1104);
		int cpPwd = find(req, pwdCP);
		if (cpUser < 0 || cpPwd < 0)
			return RC_REQUEST_NOT_VALID;
		String user = ebcdic(req, cpUser + 6, 10).trim();
		Hashtable users = readUsers();
		String[] entry = user.length() == 0 ? null : (String[])users.get(user);
		if (entry == null)
			return RC_USERID_UNKNOWN;
		if (entry[3] != null)
			return RC_USERID_DISABLED;
		byte[] token = sha1(new byte[][] { ebcdic10(user), ebcdic10(entry[1]), serverSeed, clientSeed });
		boolean good = true;
		for (int i = 0; i < 8; i++)
			good &= token[i] == req[cpPwd + 6 + i];
		int max = Integer.getInteger("evarpg.host.maxsignon", 3).intValue();
		Integer tries = (Integer)attempts.get(user);
		int n = tries == null ? 0 : tries.intValue();
		if (!good)
		{
			n++;
			attempts.put(user, new Integer(n));
			items.addElement(item(0x1109, new byte[] { (byte)(n >> 8), (byte)n }));
			items.addElement(item(0x110A, new byte[] { (byte)(max >> 8), (byte)max }));
			if (n >= max)
			{
				entry[3] = "*DISABLED";
				writeUsers(users);
				return RC_USERID_DISABLED;
			}
			return n == max - 1 ? RC_PASSWORD_INCORRECT_DISABLE_NEXT : RC_PASSWORD_INCORRECT;
		}
		attempts.remove(user);
		items.addElement(item(0x1109, new byte[] { (byte)(n >> 8), (byte)n }));
		items.addElement(item(0x110A, new byte[] { (byte)(max >> 8), (byte)max }));
		if (entry[2] != null && parseDate(entry[2]).getTime() < System.currentTimeMillis())
			return RC_PASSWORD_EXPIRED;
		return 0;
	}

	/**
	 * Reads users.txt: user -> { user, password, expiry date or null, *DISABLED or null }, in file order.
	 */
	private Hashtable readUsers() throws IOException
	{
		Hashtable users = new Hashtable();
		Vector order = new Vector();
		File f = new File(hostDir, USERS_FILE);
		if (f.exists())
		{
			BufferedReader r = new BufferedReader(new FileReader(f));
			try
			{
				String line;
				while ((line = r.readLine()) != null)
				{
					String[] w = line.trim().split("\\s+");
					if (w.length < 2 || w[0].startsWith("#"))
						continue;
					String[] entry = { w[0].toUpperCase(), w[1].toUpperCase(), null, null };
					for (int i = 2; i < w.length; i++)
						if (w[i].equalsIgnoreCase("EXPIRES") && i + 1 < w.length)
							entry[2] = w[++i];
						else if (w[i].equalsIgnoreCase("*DISABLED"))
							entry[3] = "*DISABLED";
					users.put(entry[0], entry);
					order.addElement(entry[0]);
				}
			}
			finally
			{
				r.close();
			}
		}
		users.put("", order);
		return users;
	}

	private void writeUsers(Hashtable users) throws IOException
	{
		Vector order = (Vector)users.get("");
		PrintWriter w = new PrintWriter(new FileWriter(new File(hostDir, USERS_FILE)));
		try
		{
			w.println("# USER  PASSWORD  [EXPIRES yyyy-MM-dd]  [*DISABLED]   (stand-in AS/400 users)");
			for (int i = 0; i < order.size(); i++)
			{
				String[] e = (String[])users.get(order.elementAt(i));
				w.println(e[0] + " " + e[1] + (e[2] != null ? " EXPIRES " + e[2] : "") + (e[3] != null ? " " + e[3] : ""));
			}
		}
		finally
		{
			w.close();
		}
	}

	private static Date parseDate(String s) throws IOException
	{
		try
		{
			return new SimpleDateFormat("yyyy-MM-dd").parse(s);
		}
		catch (ParseException e)
		{
			throw new IOException("users.txt: date not valid: " + s);
		}
	}

	/** A date item: year(2) month(1, 1-12) day hour minute second. */
	private static byte[] date(Date d)
	{
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(d);
		int y = c.get(Calendar.YEAR);
		return new byte[] { (byte)(y >> 8), (byte)y, (byte)(c.get(Calendar.MONTH) + 1), (byte)c.get(Calendar.DAY_OF_MONTH),
			(byte)c.get(Calendar.HOUR_OF_DAY), (byte)c.get(Calendar.MINUTE), (byte)c.get(Calendar.SECOND) };
	}

	private static byte[] item(int cp, byte[] data)
	{
		byte[] b = new byte[6 + data.length];
		putInt(b, 0, b.length);
		b[4] = (byte)(cp >> 8);
		b[5] = (byte)cp;
		System.arraycopy(data, 0, b, 6, data.length);
		return b;
	}

	/** A reply: header, return code (4 bytes at 20), items. */
	private static byte[] reply(int repId, int rc, Vector items)
	{
		int len = 24;
		for (int i = 0; i < items.size(); i++)
			len += ((byte[])items.elementAt(i)).length;
		byte[] b = new byte[len];
		putInt(b, 0, len);
		b[6] = (byte)0xE0;
		b[7] = (byte)0x09;
		b[16] = 0;
		b[17] = 4;
		b[18] = (byte)(repId >> 8);
		b[19] = (byte)repId;
		putInt(b, 20, rc);
		int off = 24;
		for (int i = 0; i < items.size(); i++)
		{
			byte[] it = (byte[])items.elementAt(i);
			System.arraycopy(it, 0, b, off, it.length);
			off += it.length;
		}
		return b;
	}

	/** Finds the item with code point cp after the header (and the one-byte template of 0x7004). */
	private static int find(byte[] req, int cp)
	{
		int start = getShort(req, 18) == 0x7004 ? 21 : 20;
		for (int i = start; i + 6 <= req.length && getInt(req, i) >= 6; i += getInt(req, i))
			if (getShort(req, i + 4) == cp)
				return i;
		return -1;
	}

	private static byte[] sha1(byte[][] parts) throws IOException
	{
		try
		{
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			for (int i = 0; i < parts.length; i++)
				md.update(parts[i]);
			return md.digest();
		}
		catch (Exception e)
		{
			throw new IOException(e.toString());
		}
	}

	private static byte[] ebcdic10(String s) throws IOException
	{
		byte[] b = { 0x40, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40 };
		byte[] e = s.toUpperCase().getBytes("Cp037");
		System.arraycopy(e, 0, b, 0, Math.min(10, e.length));
		return b;
	}

	private static String ebcdic(byte[] b, int off, int len) throws IOException
	{
		return new String(b, off, len, "Cp037");
	}

	private static byte[] intBytes(int v)
	{
		byte[] b = new byte[4];
		putInt(b, 0, v);
		return b;
	}

	private static void putInt(byte[] b, int off, int v)
	{
		b[off] = (byte)(v >> 24);
		b[off + 1] = (byte)(v >> 16);
		b[off + 2] = (byte)(v >> 8);
		b[off + 3] = (byte)v;
	}

	private static int getInt(byte[] b, int off)
	{
		return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
	}

	private static int getShort(byte[] b, int off)
	{
		return ((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF);
	}
}
