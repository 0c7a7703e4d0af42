/*
 * Opens the HELLO and WATCH components through OimRt, from the command-line entry point and as an
 * applet, and drives them with a Robot, with doClick on the event thread, and with OimRt calls
 * made as RPG code would make them. After each call the test checks the return code left in OimRC.
 * The action subroutines of WATCH put each event into the static queue_Events through received, so
 * a test can wait for focus and NOTIFY events in order. Blocking boxes are answered from the test
 * thread while the RPG call runs on a thread of its own. closeAll runs after every test and
 * terminates whichever of three known components the test left open in rt.
 */
package com.ibm.varpg.guiruntime.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.ibm.varpg.rpgruntime.ExceptionHandler;
import com.ibm.varpg.rpgruntime.GuiComponent;
import com.ibm.varpg.rpgruntime.RpgException;
import com.ibm.varpg.rpgruntime.RpgLang;

import unnamed.VisualAgeRPG;

/**
 * Starts the example component HELLO (example/) through the runtime, as a program
 * and as an applet, on a real display, and drives it as a user and as its RPG code would.
 */
public class StartTest
{
	/**
	 * Shared by all tests and filled from the event thread. Tests that read it clear it first and
	 * poll with a timeout, so a missing event gives null instead of a hang.
	 */
	private static final LinkedBlockingQueue<VEventObject> queue_Events = new LinkedBlockingQueue<VEventObject>();
	/**
	 * The runtime the current test opened components in; closeAll searches it and skips the search
	 * when it is null.
	 */
	private OimRt rt = null;

/** Called by the action subroutines of the test component WATCH. */
public static void received(VEventObject event) {
	// add on an unbounded LinkedBlockingQueue does not block, so the event thread is never held
	// here.
	queue_Events.add(event);
}

@After
public void closeAll() {
	// closes what a test left open without ending the VM
	for (String[] name : new String[][] {{"HELLO", "HELLO"}, {"HELLO", "HELLO2"}, {"WATCH", "WATCH"}}) {
		// A component that is not open gives null, so only open ones are taken off the root and
		// terminated.
		VComponent open = (rt == null) ? null : rt.queryComponentHandleFromName(name[0], name[1], new OimRC());
		if (open != null) {
			rt.rootComponent().removeChild(open);
			open.terminate();
		}
	}
}

@Test
public void commandLineStartGreetsTheNameTyped() throws Exception {
	// main starts HELLO as a command-line start would, and the runtime it made is then fetched
	// from JVMInfo.
	VisualAgeRPG.main("HELLO", new String[0]);
	rt = JVMInfo.getOimRt();
	OimRC rc = new OimRC();
	VComponent hello = rt.queryComponentHandleFromName("HELLO", "HELLO", rc);
	assertEquals(0, rc.rc);
	PartObject ent = rt.queryObjectHandleFromName(hello, "ENT0001", "FRA0001", rc);
	PartObject psb = rt.queryObjectHandleFromName(hello, "PSB0001", "FRA0001", rc);
	// The window appears asynchronously, so the test waits until the entry field shows before the
	// Robot clicks it.
	waitFor(() -> ent._component.isShowing());

	Robot robot = new Robot();
	robot.setAutoDelay(20);
	JTextField field = find(ent._component, JTextField.class);
	// Each try clicks again until the field owns the focus, so the typed keys go into it.
	waitFor(() -> { click(robot, field); return field.isFocusOwner(); });
	// Plain key presses without shift give lower-case world.
	for (int key : new int[] {KeyEvent.VK_W, KeyEvent.VK_O, KeyEvent.VK_R, KeyEvent.VK_L, KeyEvent.VK_D}) {
		robot.keyPress(key);
		robot.keyRelease(key);
	}
	waitFor(() -> field.getText().equals("world"));
	click(robot, psb._component);
	// Pressing the button makes HELLO show a message box whose text ends with the greeting built
	// from the field.
	JDialog box = waitForDialog();
	assertTrue(find(box, JTextArea.class).getText().endsWith("Hello world"));
	AbstractButton ok = find(box, AbstractButton.class);
	assertEquals("OK", ok.getText());
	SwingUtilities.invokeAndWait(() -> ok.doClick());

	// the same component again: rc 23
	rc.rc = 0;
	// HELLO is still open, so opening it again under the same names gives null and rc 23.
	assertNull(rt.openComponent(null, "HELLO", "HELLO", new String[0], null, rc));
	assertEquals(23, rc.rc);
}

@Test
public void missingProgramGivesRc31AndTheMessage() {
	// NOSUCH has no program or ODX behind it, so opening it must fail.
	rt = new OimRt("NOSUCH", true);
	OimRC rc = new OimRC();
	PrintStream err = System.err;
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	// The runtime writes its message to System.err; the stream is swapped for a buffer and
	// restored in finally.
	System.setErr(new PrintStream(bytes));
	try {
		rt.openComponent(null, "NOSUCH", "NOSUCH", new String[0], null, rc);
	} finally {
		System.setErr(err);
	}
	// A failed open leaves rc 31, and querying a name that never opened gives null with rc 24.
	assertEquals(31, rc.rc);
	assertTrue(bytes.toString().contains("The component could not be opened. NOSUCH"));
	rc.rc = 0;
	assertNull(rt.queryComponentHandleFromName("NOSUCH", "NOSUCH", rc));
	assertEquals(24, rc.rc);
}

@Test
public void attributesOfPartsEventsAndSystem() throws Exception {
	VComponent hello = openHello();
	OimRC rc = new OimRC();
	PartObject ent = rt.queryObjectHandleFromName(hello, "ENT0001", "FRA0001", rc);
	PartObject fra = rt.queryObjectHandleFromName(hello, "FRA0001", "FRA0001", rc);
	PartObject psb = rt.queryObjectHandleFromName(hello, "PSB0001", "FRA0001", rc);
	assertEquals(0, rc.rc);

	// byte[], string
	rt.setObjectAttributeByteArrayValue(ent, "TEXT", "Ann".getBytes(), rc);
	// The byte value of TEXT is compared after trim.
	assertEquals("Ann", new String(rt.queryObjectAttributeByteArrayValue(ent, "TEXT", rc)).trim());
	rt.setObjectAttributeStringValue(fra, "LABEL", "Hello Ann", rc);
	assertEquals("Hello Ann", rt.queryObjectAttributeStringValue(fra, "LABEL", rc));
	assertEquals(4, rt.queryObjectAttributeType(ent, "TEXT", new AccessType(), rc).type);
	// int
	rt.setObjectAttributeIntegerValue(psb, "ENABLED", 0, rc);
	assertEquals(0, rt.queryObjectAttributeIntegerValue(psb, "ENABLED", rc));
	// Setting ENABLED to 0 reaches the Swing button itself, not only the stored attribute.
	assertFalse(psb._component.isEnabled());
	// void
	rt.setObjectAttributeVoidValue(fra, "REFRESH", rc);
	assertEquals(0, rc.rc);
	// unknown names, unknown parts, a part without display side
	rt.queryObjectAttributeIntegerValue(psb, "NOSUCH", rc);
	// rc 2 is given for an unknown attribute name, on query and on set alike.
	assertEquals(2, rc.rc);
	rt.setObjectAttributeStringValue(fra, "NOSUCH", "x", rc);
	assertEquals(2, rc.rc);
	assertNull(rt.queryObjectHandleFromName(hello, "NOSUCH", "FRA0001", rc));
	// rc 22 is given for an unknown part, and below for a LABEL query on the *COMPONENT part,
	// which has no display component.
	assertEquals(22, rc.rc);
	// *COMPONENT as the window name gives the component's own part, whose vComponent is hello.
	PartObject comp = rt.queryObjectHandleFromName(hello, "HELLO", "*COMPONENT", rc);
	assertSame(hello, comp.vComponent());
	rt.queryObjectAttributeStringValue(comp, "LABEL", rc);
	assertEquals(22, rc.rc);

	// event attributes
	VEventObject press = new VEventObject("PSB0001_PRESS", 0, "PRESS", new DNullEvent(), psb);
	assertEquals("PRESS", rt.queryEventAttributeStringValue(press, "EVENTNAME", rc));
	assertEquals(3, rt.queryEventAttributeType(press, "EVENTNAME", rc).type);
	rt.queryEventAttributeIntegerValue(press, "NOSUCH", rc);
	assertEquals(2, rc.rc);
	// A null event gives rc 7.
	rt.queryEventAttributeIntegerValue(null, "EVENTNAME", rc);
	assertEquals(7, rc.rc);

	// system attributes
	rc.rc = 0;
	assertTrue(rt.querySystemAttributeIntegerValue("SCREENWIDTH", rc) > 0);
	assertEquals(2, rt.querySystemAttributeType("SCREENWIDTH", new AccessType(), rc).type);
	rt.querySystemAttributeStringValue("NOSUCH", rc);
	assertEquals(2, rc.rc);
}

@Test
public void messageBoxFromMsgNumberReturnsTheButton() throws Exception {
	VComponent hello = openHello();
	int[] result = new int[1];
	// processMessageBox blocks until the box is answered, so it runs on its own thread. *MSG1 with
	// the value Bob gives Hello Bob.
	Thread rpg = new Thread(() -> result[0] = rt.processMessageBox(hello, "0", "*MSG1", 0, 0, new String[] {"Bob"}, null, new OimRC()));
	rpg.start();
	JDialog box = waitForDialog();
	assertTrue(find(box, JTextArea.class).getText().endsWith("Hello Bob"));
	AbstractButton ok = find(box, AbstractButton.class);
	SwingUtilities.invokeAndWait(() -> ok.doClick());
	// join with a limit keeps a box left open from hanging the test; result then holds the button
	// pressed.
	rpg.join(10000);
	assertEquals(MessageButton.ok, result[0]);
}

@Test
public void systemSelectionBoxReturnsTheReplyAndPausesTimers() throws Exception {
	// No component is opened here; the root component is passed to the selection box.
	rt = new OimRt("HELLO", true);
	VComponent root = rt.rootComponent();
	int[] result = new int[1];
	Thread rpg = new Thread(() -> result[0] = rt.processSystemSelectionBox(null, "RNQ0102 Divide by zero", 0, root,
		new String[] {"C Cancel", "G Go", "D Dump"}, new String[] {"C", "G", "D"}, "C", new OimRC()));
	rpg.start();
	JDialog box = waitForDialog();
	// While the box is open the root reports an RPG error, and the flag is cleared once a reply is
	// given.
	assertTrue(root.isRPGError());
	JTextField reply = find(box, JTextField.class);
	// The default reply C is shown. The lower-case g is accepted, and the result is 2, G's place
	// among C, G, D counting from 1.
	assertEquals("C", reply.getText());
	SwingUtilities.invokeAndWait(() -> { reply.setText("g"); reply.postActionEvent(); });
	rpg.join(10000);
	assertEquals(2, result[0]);
	assertFalse(root.isRPGError());
}

@Test
public void partsAndComponentsOpenCloseAndEnd() throws Exception {
	VComponent hello = openHello();
	OimRC rc = new OimRC();
	// a window made only on request, by name
	PartObject about = rt.openObject(hello, "FRA0002", "FRA0002", rc);
	assertEquals(0, rc.rc);
	assertEquals("About HELLO", ((JFrame) about._component).getTitle());
	assertTrue(about._component.isVisible());
	rt.openObject(hello, "FRA0002", "FRA0002", rc);
	assertEquals(21, rc.rc);
	// The frame is kept before the close, because the close clears idc_Part (which waitFor
	// watches); the kept frame is then checked to be hidden.
	Component aboutFrame = about._component;
	rc.rc = 0;
	rt.closeObject(about, rc);
	waitFor(() -> about.idc_Part == null);
	assertFalse(aboutFrame.isVisible());

	// a second component opened by the first; closing its window closes only it (LanguageRC 4)
	VComponent hello2 = rt.openComponent(hello, "HELLO", "HELLO2", new String[0], null, rc);
	assertEquals(0, rc.rc);
	closeWindow(rt.queryObjectHandleFromName(hello2, "FRA0001", "FRA0001", rc));
	waitFor(() -> rt.queryComponentHandleFromName("HELLO", "HELLO2", new OimRC()) == null);
	assertSame(hello, rt.queryComponentHandleFromName("HELLO", "HELLO", rc));
	// closing the first one's window ends the application (LanguageRC 5)
	closeWindow(rt.queryObjectHandleFromName(hello, "FRA0001", "FRA0001", rc));
	waitFor(() -> rt.queryComponentHandleFromName("HELLO", "HELLO", new OimRC()) == null);
}

@Test
public void appletStartsHelloEmbeddedOrInItsOwnWindow() throws Exception {
	File dir = codeBaseWithHelloJar();
	try {
		// Each pass uses a new host and a new applet: the first with the component embedded in the
		// applet, the second in its own frame.
		for (String embedded : new String[] {"Y", "N"}) {
			// the example's applet host plays the browser's part
			Object host = Class.forName("AppletHost").getConstructor(URL.class, String[].class).newInstance(dir.toURI().toURL(),
				new String[] {"component=HELLO", "Embedded=" + embedded, "Archive=varpg.jar , HELLO.jar"});
			VisualAgeRPG applet = new VisualAgeRPG();
			Window page = (Window) host.getClass().getMethod("show", Applet.class).invoke(host, applet);
			// The runtime made by the applet start is fetched from JVMInfo, as in the command-line
			// start.
			rt = JVMInfo.getOimRt();
			OimRC rc = new OimRC();
			VComponent hello = rt.queryComponentHandleFromName("HELLO", "HELLO", rc);
			assertEquals(0, rc.rc);
			PartObject fra = rt.queryObjectHandleFromName(hello, "FRA0001", "FRA0001", rc);
			PartObject ent = rt.queryObjectHandleFromName(hello, "ENT0001", "FRA0001", rc);
			// With Y, the applet itself is the component of window FRA0001 and holds the entry
			// field; with N, FRA0001 is a separate visible JFrame.
			if (embedded.equals("Y")) {
				assertSame(applet, fra._component);
				assertTrue(SwingUtilities.isDescendingFrom(ent._component, applet));
			} else {
				assertTrue(fra._component instanceof JFrame);
				assertTrue(fra._component.isVisible());
			}
			// closing the page stops the applet: the component closes
			closeWindow(page);
			waitFor(() -> rt.queryComponentHandleFromName("HELLO", "HELLO", new OimRC()) == null);
		}
	} finally {
		// The applet settings in JVMInfo are static, so they are reset in finally to keep later
		// tests from running as an applet.
		JVMInfo.setIsApplet(false);
		JVMInfo.setApplet(null);
		JVMInfo.setCodeBase(null);
	}
}

@Test
public void appletHostLoadsTheRuntimeFromTheArchive() throws Exception {
	// the runtime comes from the host's loader (not the system one): the component's loader finds it there
	runtimeLoader(null).loadClass("AppletHost").getMethod("main", String[].class).invoke(null, (Object) new String[] {
		codeBaseWithHelloJar().toURI().toString(), "component=HELLO", "Embedded=N", "Archive=varpg.jar , HELLO.jar"});
	waitFor(() -> showing("Hello") != null);
	closeWindow(showing("Hello"));		// ends the application, not the VM
	waitFor(() -> showing("Hello") == null);
	showing("HELLO").setVisible(false);	// closing the host's page would end the VM
}

@Test
public void componentOpensFromAFolderWithASpace() throws Exception {
	// java -cp "my app":... : the ODX is read from the folder
	File dir = new File(Files.createTempDirectory("varpg").toFile(), "my app");
	dir.mkdir();
	try (InputStream odx = getClass().getClassLoader().getResourceAsStream("HELLO.ODX")) {
		Files.copy(odx, new File(dir, "HELLO.ODX").toPath());
	}
	assertEquals((short) 0, openHelloIn(runtimeLoader(dir)));
}

@Test
public void odxOnlyInAJarOnTheClassPathGivesRc81() throws Exception {
	// java -cp HELLO.jar:... : neither COMPONENT.jar at the code base nor a file on disk
	assertEquals((short) 81, openHelloIn(runtimeLoader(new File(codeBaseWithHelloJar(), "HELLO.jar"))));
}

/** Opens HELLO through the runtime of that loader, closes it, and gives the return code. */
private static Object openHelloIn(ClassLoader loader) throws Exception {
	// The runtime classes come from the given loader, not from this class's, so they differ from
	// the types this test was compiled against and must be reached by reflection.
	Class<?> c_Rt = loader.loadClass(OimRt.class.getName()), c_Rc = loader.loadClass(OimRC.class.getName());
	Object rc = c_Rc.newInstance();
	Object hello = c_Rt.getMethod("openComponent", loader.loadClass(VComponent.class.getName()), String.class, String.class,
		String[].class, JApplet.class, c_Rc).invoke(c_Rt.getConstructor(String.class, boolean.class).newInstance("HELLO", true),
		null, "HELLO", "HELLO", new String[0], null, rc);
	// A null result means the open failed and rc holds why; otherwise the component is terminated
	// so it does not stay open in that loader's runtime.
	if (hello != null)
		hello.getClass().getMethod("terminate").invoke(hello);
	return c_Rc.getField("rc").get(rc);
}

@Test
public void unhandledRuntimeErrorShowsItsDialog() throws Exception {
	openHello();
	// A bare GuiComponent initialized against rt gives the ExceptionHandler a program to report
	// for.
	GuiComponent program = new GuiComponent();
	program.initializeComponent("HELLO", "HELLO", true, new String[0], rt, new OimRC());
	ExceptionHandler handler = new ExceptionHandler(null, program);
	try {
		RpgLang.movea("Z", 1, new byte[4], 0, 1, 1, 0);	// MOVEA 'Z' ARR(0) at line 31, no *PSSR
		fail();
	} catch (RpgException e) {
		handler.setStatus(e.status, 31, true, e.msgData);
	}
	// defaultHandler waits for its dialog to be closed, so it runs on its own thread; after OK the
	// thread ends, which isAlive false confirms.
	Thread rpg = new Thread(() -> handler.defaultHandler());
	rpg.start();
	JDialog box = waitForDialog();
	assertEquals("RNQ0121 (line 31)", find(box, JTextArea.class).getText());
	AbstractButton ok = find(box, AbstractButton.class);
	SwingUtilities.invokeAndWait(() -> ok.doClick());
	rpg.join(10000);
	assertFalse(rpg.isAlive());
}

@Test
public void pressInEitherHelloArrivesAsNotifyWhereRpgAskedForIt() throws Exception {
	VComponent hello = openHello();
	OimRC rc = new OimRC();
	VComponent hello2 = rt.openComponent(hello, "HELLO", "HELLO2", new String[0], null, rc);
	// WATCH is opened after both HELLO instances. Its component reference CRF0001 names HELLO by
	// COMPNAME in its ODX.
	VComponent watch = rt.openComponent(hello, "WATCH", "WATCH", new String[0], null, rc);
	// as WATCH's RPG code: the source of its component reference (COMPNAME HELLO is in WATCH.ODX)
	PartObject crf = rt.queryObjectHandleFromName(watch, "CRF0001", "FRA0001", rc);
	// The source window, part and event are given in lower case and still match FRA0001, PSB0001
	// and PRESS of HELLO.
	rt.setObjectAttributeStringValue(crf, "NOTSRCWIN", "fra0001", rc);
	rt.setObjectAttributeStringValue(crf, "NOTSRCPART", "psb0001", rc);
	rt.setObjectAttributeStringValue(crf, "NOTSRCEVT", "press", rc);
	assertEquals(0, rc.rc);
	// Events of the setup, such as WATCH's focus events, are cleared so only those from the
	// presses below are read.
	queue_Events.clear();
	// any instance of HELLO is the source
	for (VComponent source : new VComponent[] {hello2, hello}) {
		VEventObject notify = press(rt.queryObjectHandleFromName(source, "PSB0001", "FRA0001", rc));
		assertEquals("CRF0001", notify.part_Object.str_PartName);
		assertEquals("HELLO FRA0001 PSB0001 PRESS", rt.queryEventAttributeStringValue(notify, "SRCCOMPNAME", rc) + " "
			+ rt.queryEventAttributeStringValue(notify, "SRCWINNAME", rc) + " "
			+ rt.queryEventAttributeStringValue(notify, "SRCPARTNAME", rc) + " "
			+ rt.queryEventAttributeStringValue(notify, "SRCEVTNAME", rc));
	}
	// removed by its key, it no longer arrives
	rt.setObjectAttributeStringValue(crf, "RMVSRCEVT", "hello|fra0001|psb0001|press", rc);
	assertNull(press(rt.queryObjectHandleFromName(hello, "PSB0001", "FRA0001", rc)));
}

@Test
public void focusSetByRpgWhenTheWindowIsMadeAndLater() throws Exception {
	rt = new OimRt("WATCH", false);
	OimRC rc = new OimRC();
	queue_Events.clear();
	// WATCH's CREATE subroutine sets FOCUS of ENT0001 before the window can take it: given after the open
	VComponent watch = rt.openComponent(null, "WATCH", "WATCH", new String[0], null, rc);
	assertEquals(0, rc.rc);
	// The focus set in the CREATE subroutine arrives as ENT0001 GOTFOCUS after the open returns;
	// next waits up to ten seconds for it.
	assertEquals("ENT0001 GOTFOCUS", next(10000));
	PartObject ent1 = rt.queryObjectHandleFromName(watch, "ENT0001", "FRA0001", rc);
	PartObject ent2 = rt.queryObjectHandleFromName(watch, "ENT0002", "FRA0001", rc);
	assertEquals(1, rt.queryObjectAttributeIntegerValue(ent1, "FOCUS", rc));
	// once shown, at once
	rt.setObjectAttributeIntegerValue(ent2, "FOCUS", 1, rc);
	assertEquals("ENT0001 LOSTFOCUS", next(10000));
	assertEquals("ENT0002 GOTFOCUS", next(10000));
	assertEquals(0, rt.queryObjectAttributeIntegerValue(ent1, "FOCUS", rc));
	// The root's focusPart is the window FRA0001, not the entry field inside it.
	assertSame(rt.queryObjectHandleFromName(watch, "FRA0001", "FRA0001", rc), rt.rootComponent().focusPart());
}

/** Presses the button of HELLO, closes the message box it shows; the NOTIFY WATCH then received, or null. */
private static VEventObject press(PartObject psb) throws Exception {
	// The PRESS makes HELLO show a message box, which must be closed before events are read or the
	// next press is made.
	SwingUtilities.invokeAndWait(() -> ((AbstractButton) psb._component).doClick());
	AbstractButton ok = find(waitForDialog(), AbstractButton.class);
	SwingUtilities.invokeAndWait(() -> ok.doClick());
	// Each poll waits up to two seconds; events other than NOTIFY are passed over, and two seconds
	// with no event gives null.
	for (VEventObject e; (e = queue_Events.poll(2, TimeUnit.SECONDS)) != null; )
		if (e.str_EventName.equals("NOTIFY"))   // passing over WATCH's focus events
			return e;
	return null;
}

/** The part and event name of the next event WATCH receives. */
private static String next(long millis) throws Exception {
	VEventObject e = queue_Events.poll(millis, TimeUnit.MILLISECONDS);
	return (e == null) ? null : e.part_Object.str_PartName + " " + e.str_EventName;
}

private VComponent openHello() {
	rt = new OimRt("HELLO", true);   // as an applet's runtime: ending does not end the VM
	OimRC rc = new OimRC();
	VComponent hello = rt.openComponent(null, "HELLO", "HELLO", new String[0], null, rc);
	assertEquals(0, rc.rc);
	return hello;
}

private static void closeWindow(PartObject window) throws Exception {
	closeWindow((Window) window._component);
}

private static void closeWindow(Window w) throws Exception {
	// Dispatching WINDOW_CLOSING on the event thread acts as the user closing the window, running
	// the window's close handling.
	SwingUtilities.invokeAndWait(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
}

/** The showing frame of this title, or null. */
private static Window showing(String str_Title) {
	// Window.getWindows also lists hidden windows, so isShowing keeps only those on screen.
	for (Window w : Window.getWindows())
		if (w instanceof Frame && w.isShowing() && ((Frame) w).getTitle().equals(str_Title))
			return w;
	return null;
}

/** A code base holding HELLO.jar with HELLO.ODX, where the applet start reads it. */
private File codeBaseWithHelloJar() throws Exception {
	File dir = Files.createTempDirectory("varpg").toFile();
	// The jar holds a single entry, HELLO.ODX, copied from the test class path.
	try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(dir, "HELLO.jar")));
	     InputStream odx = getClass().getClassLoader().getResourceAsStream("HELLO.ODX")) {
		jar.putNextEntry(new JarEntry("HELLO.ODX"));
		byte[] buffer = new byte[4096];
		for (int n; (n = odx.read(buffer)) > 0; )
			jar.write(buffer, 0, n);
	}
	return dir;
}

/** A loader of the runtime of its own (folder first, then the class path), as another program's or a browser's. */
private static ClassLoader runtimeLoader(File folder) throws Exception {
	Vector<URL> urls = new Vector<URL>();
	if (folder != null)
		urls.add(folder.toURI().toURL());
	for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
		urls.add(new File(entry).toURI().toURL());
	// The parent is the system loader's parent, so class path classes are defined again by this
	// loader instead of being handed to the system loader.
	return new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getSystemClassLoader().getParent());
}

private static void click(Robot robot, Component c) {
	// The Robot presses button 1 at the centre of the component on screen.
	Point p = c.getLocationOnScreen();
	robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
	robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
	robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	// waitForIdle lets the event queue take the click before the caller goes on.
	robot.waitForIdle();
}

private static JDialog waitForDialog() throws Exception {
	JDialog[] found = new JDialog[1];
	// Of the dialogs showing, the last one in the window list is kept.
	waitFor(() -> {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				found[0] = (JDialog) w;
		return found[0] != null;
	});
	// A further 300 ms passes after the dialog shows, before its text is read or its button
	// clicked.
	Thread.sleep(300);
	return found[0];
}

@SuppressWarnings("unchecked")
private static <T> T find(Component c, Class<T> type) {
	// The search is depth-first, the component before its children and children in order; the
	// first match is returned, or null if there is none.
	if (type.isInstance(c))
		return (T) c;
	if (c instanceof Container)
		for (Component child : ((Container) c).getComponents()) {
			T t = find(child, type);
			if (t != null)
				return t;
		}
	return null;
}

private static void waitFor(Callable<Boolean> condition) throws Exception {
	// Up to 100 checks 100 ms apart, about ten seconds. An empty invokeAndWait then runs pending
	// events before the last check, whose failure fails the test.
	for (int i = 0; i < 100 && !condition.call(); i++)
		Thread.sleep(100);
	EventQueue.invokeAndWait(() -> { });
	assertTrue(condition.call());
}
}
