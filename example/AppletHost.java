import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * AppletHost.<br>
 * Plays the browser's part for the applet start of the runtime (unnamed.VisualAgeRPG), as
 * today's JDKs have neither a browser plug-in nor appletviewer: loads the applet class from the
 * Archive's jars at the code base with a class loader of its own, gives the applet its stub and
 * context (code base, document base, the page's parameters), shows it in a Frame, calls init and
 * start, and stop and destroy when the frame is closed. The page is taken to lie at the code base.<br>
 * <code>java AppletHost CODEBASE NAME=VALUE ...</code>, e.g.
 * <code>java AppletHost http://127.0.0.1:8000/ component=HELLO Embedded=Y "Archive=varpg.jar , HELLO.jar"</code>
 */
public class AppletHost implements AppletStub, AppletContext
{
	private URL url_CodeBase = null;
	private Hashtable hash_Parameters = new Hashtable();
	private Hashtable hash_Streams = new Hashtable();
	private Applet applet = null;

/**
 * The host of a page at url_CodeBase whose parameters are given as NAME=VALUE (names in any case).
 */
public AppletHost(URL url_CodeBase, String[] str_Parameters) {
	this.url_CodeBase = url_CodeBase;
	for (int i = 0; i < str_Parameters.length; i++) {
		int i_Equals = str_Parameters[i].indexOf('=');
		// Splits at the first '=' and upper-cases the name, so getParameter ignores case: "a=b=c"
		// gives name "A" and value "b=c". An argument without '=' makes indexOf return -1, and
		// substring then throws.
		hash_Parameters.put(str_Parameters[i].substring(0, i_Equals).toUpperCase(), str_Parameters[i].substring(i_Equals + 1));
	}
}
public static void main(String[] args) throws Exception {
	// At least one argument, the code base, is needed; with none, the array size is -1 and
	// NegativeArraySizeException is thrown.
	String[] str_Parameters = new String[args.length - 1];
	System.arraycopy(args, 1, str_Parameters, 0, str_Parameters.length);
	AppletHost host = new AppletHost(new URL(args[0].endsWith("/") ? args[0] : args[0] + "/"), str_Parameters);
	Vector vector_Jars = new Vector();
	String str_Archive = host.getParameter("Archive");
	// Commas and spaces both separate, so "varpg.jar , HELLO.jar" gives two jars and the empty
	// pieces are skipped.
	for (StringTokenizer st = new StringTokenizer(str_Archive == null ? "" : str_Archive, ", "); st.hasMoreTokens(); )
		vector_Jars.addElement(new URL(host.url_CodeBase, st.nextToken()));
	if (str_Archive == null)
		vector_Jars.addElement(host.url_CodeBase);	// no Archive: the classes are at the code base
	// With the host's loader as parent, a class on the host's own class path is taken from there
	// before the jars.
	ClassLoader loader = new URLClassLoader((URL[]) vector_Jars.toArray(new URL[0]), AppletHost.class.getClassLoader());
	// The cast holds only if the loaded class extends Applet. windowClosed fires after the dispose
	// in show's windowClosing.
	host.show((Applet) loader.loadClass("unnamed.VisualAgeRPG").newInstance()).addWindowListener(new WindowAdapter() {
		public void windowClosed(WindowEvent e) {
			System.exit(0);	// the page was the browser's only one
		}
	});
}
/**
 * Puts the applet in a frame of its own and starts it; closing the frame stops and destroys it.
 */
public Frame show(Applet applet) {
	this.applet = applet;
	applet.setStub(this);
	final Frame frame = new Frame(getParameter("component"));
	frame.add(applet);
	frame.setSize(400, 200);
	frame.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			// stop before destroy, as in the applet life cycle; the dispose then leads to
			// windowClosed and the exit in main.
			AppletHost.this.applet.stop();
			AppletHost.this.applet.destroy();
			frame.dispose();
		}
	});
	// The frame is shown before init, so what the applet adds in init or start appears only after
	// the validate below.
	frame.setVisible(true);
	applet.init();
	applet.start();
	frame.validate();	// lays out what the applet added
	return frame;
}
// AppletStub
public boolean isActive() {
	return true;
}
public URL getDocumentBase() {
	return url_CodeBase;
}
public URL getCodeBase() {
	return url_CodeBase;
}
public String getParameter(String name) {
	return (String) hash_Parameters.get(name.toUpperCase());
}
public AppletContext getAppletContext() {
	return this;
}
/**
 * Resize requests are ignored; the frame keeps its 400 x 200 size.
 */
public void appletResize(int width, int height) {
}
// AppletContext
public AudioClip getAudioClip(URL url) {
	return Applet.newAudioClip(url);
}
public Image getImage(URL url) {
	return Toolkit.getDefaultToolkit().getImage(url);
}
/**
 * A host holds one applet, so every name gives it.
 */
public Applet getApplet(String name) {
	return applet;
}
public Enumeration getApplets() {
	Vector vector_Applets = new Vector();
	vector_Applets.addElement(applet);
	return vector_Applets.elements();
}
/**
 * There is no browser, so shown documents are only printed.
 */
public void showDocument(URL url) {
	System.out.println(url);
}
public void showDocument(URL url, String target) {
	System.out.println(url + " " + target);
}
public void showStatus(String status) {
	System.out.println(status);
}
public void setStream(String key, InputStream stream) {
	hash_Streams.put(key, stream);
}
public InputStream getStream(String key) {
	return (InputStream) hash_Streams.get(key);
}
public Iterator getStreamKeys() {
	return hash_Streams.keySet().iterator();
}
}
