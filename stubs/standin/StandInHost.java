/*
 * STAND-IN FOR THE AS/400: this file is not part of the product. It stands in for an
 * AS/400 (IBM i) host, which can not be had here: its folder (setting evarpg.host.dir,
 * default ${user.home}/AS400HOST) holds the users (users.txt) and the libraries (sub-folders).
 */
package standin;

import java.io.File;

/**
 * Starts the stand-in AS/400 host on this machine: the sign-on server on the port
 * evarpg.signon.port (8476) and the TLS one on evarpg.signon.sslport (9476), both on the
 * loopback address, and prints where they listen. The runtime reaches them through the
 * system name localhost in the server list.
 */
public class StandInHost
{
	/** Returns the host folder (setting evarpg.host.dir). */
	public static File getHostDir()
	{
		return new File(System.getProperty("evarpg.host.dir", System.getProperty("user.home") + File.separator + "AS400HOST"));
	}

	public static void main(String[] args) throws Exception
	{
		File hostDir = getHostDir();
		hostDir.mkdirs();
		SignonServer signon = new SignonServer(hostDir, Integer.getInteger("evarpg.signon.port", 8476).intValue(), false).start();
		SignonServer sslSignon = new SignonServer(hostDir, Integer.getInteger("evarpg.signon.sslport", 9476).intValue(), true).start();
		System.out.println("Stand-in AS/400 host folder: " + hostDir.getAbsolutePath());
		System.out.println("Sign-on server listening on localhost:" + signon.getPort());
		System.out.println("TLS sign-on server listening on localhost:" + sslSignon.getPort()
			+ " (clients: -Djavax.net.ssl.trustStore=" + new File(hostDir, SignonServer.KEYSTORE_FILE).getAbsolutePath()
			+ " -Djavax.net.ssl.trustStorePassword=" + SignonServer.KEYSTORE_PASSWORD + ")");
		Thread.currentThread().join();
	}
}
