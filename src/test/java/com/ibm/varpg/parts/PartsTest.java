/*
 * Drives the PARTS window FRA0001 the way an RPG program and a user would. openPrimary opens the
 * component once for the class. Each test then sets and queries part attributes through the OimRt
 * attribute calls, or sends real mouse and key input through Robot. Events come back from the
 * PARTS action subroutines through received into one shared queue, and await takes from that queue
 * until the wanted part and event turn up. The parts are not reset between tests, so a test starts
 * from whatever state earlier tests left.
 */
package com.ibm.varpg.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.varpg.guiruntime.engine.JVMInfo;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.OimRt;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.guiruntime.engine.VComponent;
import com.ibm.varpg.guiruntime.engine.VEventObject;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The GUI part jobs: the test component PARTS (PARTS.ODX, one window with a part of
 * every type) is opened through OimRt as VisualAgeRPG.main does; each test drives a
 * part as a user would and checks the events its action subroutines receive and the
 * attributes RPG reads and writes.
 */
public class PartsTest
{
	/**
	 * Shared by all tests and filled by received from whatever thread runs the action subroutines;
	 * the blocking queue lets await wait with a timeout.
	 */
	private static final LinkedBlockingQueue<VEventObject> queue_Events = new LinkedBlockingQueue<VEventObject>();
	private static OimRt oim_Rt;
	private static VComponent v_Component;

	/** Called by every action subroutine of PARTS. */
	public static void received(VEventObject event) {
		queue_Events.add(event);
	}

	@BeforeClass
	public static void open() throws Exception {
		v_Component = openPrimary("PARTS");
		// Read back from JVMInfo after openPrimary stored it there, so the static helpers use the
		// same runtime that opened the component.
		oim_Rt = JVMInfo.getOimRt();
	}

	/** Opens a test component as the primary one, as VisualAgeRPG.main does. */
	static VComponent openPrimary(String name) throws Exception {
		OimRt rt = new OimRt(name, false);
		// Stored in JVMInfo before the component is opened, since open reads the runtime from
		// there afterwards.
		JVMInfo.setOimRt(rt);
		OimRC rc = new OimRC();
		VComponent component = rt.openComponent(null, name, name, new String[0], null, rc);
		// A nonzero rc means the open failed; it is checked before setToPrimary is called on the
		// result.
		assertEquals(0, rc.rc);
		component.setToPrimary();
		// An empty invokeAndWait returns only after the event thread has run everything queued
		// before it, so the window's setup work there is done when the tests start.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
		return component;
	}

	@Before
	public void clearEvents() throws Exception {
		// The pause lets events still on their way from the previous test arrive before the clear,
		// so they cannot satisfy an await in this one.
		Thread.sleep(100);
		queue_Events.clear();
	}

	/** The part named so in the window FRA0001. */
	static PartObject part(String name) {
		// The part is looked up by name in FRA0001 on every call; a null handle fails with the
		// part name as the message.
		PartObject po = oim_Rt.queryObjectHandleFromName(v_Component, name, "FRA0001", new OimRC());
		assertNotNull(name, po);
		return po;
	}

	/** Waits for the event of the part, passing over any other. */
	static VEventObject await(String partName, String eventName) throws Exception {
		// One deadline of five seconds covers the whole search, and each poll waits only for the
		// time left. Example: after 3 s of unrelated events, the next poll waits at most 2 s. A
		// null from poll means the time ran out.
		long end = System.currentTimeMillis() + 5000;
		VEventObject e;
		while ((e = queue_Events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
			// Events that don't match are taken off the queue and lost, so a test must await
			// events in the order they arrive or the later one is dropped.
			if (e.part_Object.str_PartName.equals(partName) && e.str_EventName.equals(eventName))
				return e;
		}
		throw new AssertionError("no " + eventName + " from " + partName);
	}

	static void edt(Runnable r) throws Exception {
		// Runs r on the event dispatch thread and returns after it finishes, so Swing state is
		// changed there and the result can be read afterwards.
		SwingUtilities.invokeAndWait(r);
	}

	static int getInt(String partName, String attr) {
		// Every attribute call gets a fresh OimRC; a nonzero rc fails the test with the attribute
		// name as the message.
		OimRC rc = new OimRC();
		int i = oim_Rt.queryObjectAttributeIntegerValue(part(partName), attr, rc);
		assertEquals(attr, 0, rc.rc);
		return i;
	}

	static String getString(String partName, String attr) {
		OimRC rc = new OimRC();
		String s = oim_Rt.queryObjectAttributeStringValue(part(partName), attr, rc);
		assertEquals(attr, 0, rc.rc);
		return s;
	}

	static void setInt(String partName, String attr, int value) {
		// Same rc check as the getters, so an attribute the part rejects fails the test at the set
		// itself.
		OimRC rc = new OimRC();
		oim_Rt.setObjectAttributeIntegerValue(part(partName), attr, value, rc);
		assertEquals(attr, 0, rc.rc);
	}

	static void setString(String partName, String attr, String value) {
		OimRC rc = new OimRC();
		oim_Rt.setObjectAttributeStringValue(part(partName), attr, value, rc);
		assertEquals(attr, 0, rc.rc);
	}

	/** Clicks the component at (x, y) with the mouse button, as a user does. */
	static void click(final Component c, int x, int y, int buttonMask, int count) throws Exception {
		final Point[] at = new Point[1];
		// The screen location is read on the event thread, and x and y are offsets from the
		// component's top-left corner.
		edt(new Runnable() { public void run() { at[0] = c.getLocationOnScreen(); } });
		Robot robot = new Robot();
		// 20 ms between Robot steps keeps the press-release pairs close enough that count 2 is
		// taken as a double click, as the DBLCLICK tests need.
		robot.setAutoDelay(20);
		robot.mouseMove(at[0].x + x, at[0].y + y);
		for (int i = 0; i < count; i++) {
			robot.mousePress(buttonMask);
			robot.mouseRelease(buttonMask);
		}
		// waitForIdle lets the input reach the event queue before the caller starts awaiting the
		// part's events.
		robot.waitForIdle();
	}

	/** Holds the mouse button down on an arrow button for a moment, as a user does: it acts while pressed. */
	static void press(final Component c, int x, int y) throws Exception {
		final Point[] at = new Point[1];
		edt(new Runnable() { public void run() { at[0] = c.getLocationOnScreen(); } });
		Robot robot = new Robot();
		robot.mouseMove(at[0].x + x, at[0].y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// The button is held 150 ms instead of clicked, giving the arrow time to act while down.
		Thread.sleep(150);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	/** Presses and releases the key, as a user does. */
	static void key(int keyCode) throws Exception {
		Robot robot = new Robot();
		robot.keyPress(keyCode);
		robot.keyRelease(keyCode);
		robot.waitForIdle();
	}

	/** The first component of the class inside the container. */
	static <T> T find(java.awt.Container c, Class<T> type) {
		// Searches depth first. A child is tested before its own children, so a match deep inside
		// an earlier child wins over a later sibling. Null is returned when nothing matches.
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof java.awt.Container) {
				T t = find((java.awt.Container) child, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	static int eventInt(VEventObject e, String attr) {
		OimRC rc = new OimRC();
		// Reads an attribute of the event itself, such as MOUSEX, with the same rc check as the
		// part attributes.
		int i = oim_Rt.queryEventAttributeIntegerValue(e, attr, rc);
		assertEquals(attr, 0, rc.rc);
		return i;
	}

	@Test
	public void windowActivateResizeClose() throws Exception {
		final DFrame f = (DFrame) part("FRA0001")._component;
		// another window takes the focus; the user clicks back into the window
		final javax.swing.JFrame other = new javax.swing.JFrame("other");
		// The other frame is shown and brought to the front on the event thread; taking the focus
		// from FRA0001 is what DEACTIVATE is awaited from.
		edt(new Runnable() { public void run() { other.setBounds(600, 700, 100, 100); other.setVisible(true); other.toFront(); } });
		await("FRA0001", "DEACTIVATE");
		// Clicking the canvas at (5, 400) brings the focus back to the window for ACTIVATE.
		click(part("CAN0001")._component, 5, 400, InputEvent.BUTTON1_DOWN_MASK, 1);
		await("FRA0001", "ACTIVATE");
		edt(new Runnable() { public void run() { other.dispose(); } });
		// The width grows by 20 pixels so the size really changes and RESIZE is sent.
		final int width = f.getWidth() + 20;
		edt(new Runnable() { public void run() { f.setSize(width, f.getHeight()); } });
		await("FRA0001", "RESIZE");
		// WINDOW_CLOSING is dispatched as the close box would send it, and the CLOSE subroutine
		// then decides whether the window goes.
		edt(new Runnable() { public void run() { f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)); } });
		await("FRA0001", "CLOSE");
		// the CLOSE subroutine did not close the window: it stays
		edt(new Runnable() { public void run() { } });
		assertTrue(f.isShowing());
	}

	@Test
	public void pushButtonsPress() throws Exception {
		final DButton b = (DButton) part("PSB0001")._component;
		final DGraphicPushButton g = (DGraphicPushButton) part("GPB0001")._component;
		// Both clicks run in one event-thread task, PSB0001 first, and the awaits follow that
		// order because await drops the events it passes over.
		edt(new Runnable() { public void run() { b.doClick(); g.doClick(); } });
		await("PSB0001", "PRESS");
		await("GPB0001", "PRESS");
	}

	@Test
	public void multiLineEditChange() throws Exception {
		final DTextArea t = (DTextArea) part("MLE0001")._component;
		// The text goes to the JTextArea inside the part's scroll viewport; its two lines must
		// read back as NBROFLINES 2.
		edt(new Runnable() { public void run() { ((javax.swing.JTextArea) t.getViewport().getView()).setText("line one\nline two"); } });
		await("MLE0001", "CHANGE");
		assertEquals(2, getInt("MLE0001", "NBROFLINES"));
	}

	@Test
	public void staticTextMouseEventsAndPopupMenu() throws Exception {
		Component label = part("STT0001")._component;
		assertEquals("Static text", ((DLabel) label).getText());
		click(label, 7, 5, InputEvent.BUTTON1_DOWN_MASK, 1);
		VEventObject down = await("STT0001", "MOUSEDOWN");
		// MOUSEX and MOUSEY equal the click offsets (7, 5), so they are relative to the label, not
		// to the screen.
		assertEquals(7, eventInt(down, "MOUSEX"));
		assertEquals(5, eventInt(down, "MOUSEY"));
		await("STT0001", "MOUSEUP");
		await("STT0001", "CLICK");
		// The 600 ms pause keeps the next double click from joining up with the single click
		// before it.
		Thread.sleep(600);
		click(label, 9, 6, InputEvent.BUTTON1_DOWN_MASK, 2);
		await("STT0001", "DBLCLICK");
		// BUTTON3 is the right mouse button, which the part reports as POPUP.
		click(label, 11, 8, InputEvent.BUTTON3_DOWN_MASK, 1);
		VEventObject popup = await("STT0001", "POPUP");
		// the POPUP subroutine shows the popup menu where the mouse is
		setString("PUM0001", "INVPNAME", "FRA0001");
		setString("PUM0001", "INVNAME", "STT0001");
		// X and Y come from the POPUP event, so the menu opens where the right click was.
		setInt("PUM0001", "X", eventInt(popup, "MOUSEX"));
		setInt("PUM0001", "Y", eventInt(popup, "MOUSEY"));
		setInt("PUM0001", "VISIBLE", 1);
		final DPopupMenu menu = (DPopupMenu) part("PUM0001")._component;
		assertTrue(menu.isVisible());
		setInt("PUM0001", "VISIBLE", 0);
		assertTrue(!menu.isVisible());
		final DMenu copy = (DMenu) part("MNU0005")._component;
		// The menu item is clicked on the event thread, which must give MENUSELECT for MNU0005.
		edt(new Runnable() { public void run() { ((javax.swing.AbstractButton) copy.getMenuItem()).doClick(); } });
		await("MNU0005", "MENUSELECT");
	}

	@Test
	public void groupAndOutlineBoxLabel() throws Exception {
		assertEquals("Group", getString("GRP0001", "LABEL"));
		setString("GRP0001", "LABEL", "Totals");
		assertEquals("Totals", getString("GRP0001", "LABEL"));
		assertEquals(1, getInt("OUT0001", "VISIBLE"));
	}

	@Test
	public void checkBoxAndRadioGroupSelect() throws Exception {
		final DCheckbox c = (DCheckbox) part("CHK0001")._component;
		final DRadioButton blue = (DRadioButton) part("RAD0002")._component;
		// RAD0001 is checked first, so selecting RAD0002 has to uncheck it for the last assertion
		// to hold.
		setInt("RAD0001", "CHECKED", 1);
		// setSelected(false) before doClick makes the click always check the box, whatever state
		// earlier tests left it in.
		edt(new Runnable() { public void run() { c.setSelected(false); c.doClick(); blue.doClick(); } });
		await("CHK0001", "SELECT");
		assertEquals(1, getInt("CHK0001", "CHECKED"));
		await("RAD0002", "SELECT");
		assertEquals(1, getInt("RAD0002", "CHECKED"));
		assertEquals("the radio group holds one choice", 0, getInt("RAD0001", "CHECKED"));
	}

	@Test
	public void listAndComboBox() throws Exception {
		// The list is expected to be empty after REMOVEITEM 0, since COUNT must be exactly 2 after
		// the two adds.
		setInt("LST0001", "REMOVEITEM", 0);
		setString("LST0001", "ADDITEMEND", "Apple");
		setString("LST0001", "ADDITEMEND", "Pear");
		assertEquals(2, getInt("LST0001", "COUNT"));
		final DList l = (DList) part("LST0001")._component;
		final javax.swing.JList jl = (javax.swing.JList) l.getViewport().getView();
		edt(new Runnable() { public void run() { jl.setSelectedIndex(1); } });
		await("LST0001", "SELECT");
		// FIRSTSEL is 1-based: JList index 1 reads back as 2.
		assertEquals(2, getInt("LST0001", "FIRSTSEL"));
		Rectangle r = jl.getCellBounds(1, 1);
		// The double click lands inside the second row's cell bounds, 5 and 3 pixels in.
		click(jl, r.x + 5, r.y + 3, InputEvent.BUTTON1_DOWN_MASK, 2);
		await("LST0001", "DBLCLICK");
		Robot robot = new Robot();
		// Enter is sent with the list focused by the earlier clicks, which must give ENTER.
		robot.keyPress(KeyEvent.VK_ENTER);
		robot.keyRelease(KeyEvent.VK_ENTER);
		await("LST0001", "ENTER");

		setString("CMB0001", "ADDITEMEND", "Red");
		setString("CMB0001", "ADDITEMEND", "Green");
		final DComboBox cb = (DComboBox) part("CMB0001")._component;
		edt(new Runnable() { public void run() { cb.setSelectedIndex(1); } });
		await("CMB0001", "SELECT");
		assertEquals("Green", getString("CMB0001", "TEXT"));
	}

	@Test
	public void calendarMonthYearAndDatePick() throws Exception {
		final DCalendar cal = (DCalendar) part("CAL0001")._component;
		int month = getInt("CAL0001", "MONTH");
		final Rectangle[] r = new Rectangle[2];
		edt(new Runnable() { public void run() {
			// The arrow bounds need a Graphics, so they are computed on the event thread from the
			// calendar's own.
			Graphics g = cal.getGraphics();
			r[0] = cal._nextMonth.boundingRect(g);
			r[1] = cal._nextYear.boundingRect(g);
		} });
		click(cal, r[0].x + r[0].width / 2, r[0].y + r[0].height / 2, InputEvent.BUTTON1_DOWN_MASK, 1);
		await("CAL0001", "MTHCHANGE");
		// month % 12 + 1 wraps December to January: month 12 gives 1, month 5 gives 6.
		assertEquals(month % 12 + 1, getInt("CAL0001", "MONTH"));
		int year = getInt("CAL0001", "YEAR");
		click(cal, r[1].x + r[1].width / 2, r[1].y + r[1].height / 2, InputEvent.BUTTON1_DOWN_MASK, 1);
		await("CAL0001", "YEARCHANGE");
		assertEquals(year + 1, getInt("CAL0001", "YEAR"));
	}

	@Test
	public void graphBarPieLineFromRpgData() throws Exception {
		// STARTNEW begins new data. Each value then takes three sets in turn: DATAGROUP,
		// DATAPOINT, then DATAVALUE. Here group 1 gets points 1 to 3 with values 30, 70 and 50.
		setInt("GRF0001", "STARTNEW", 1);
		int[] values = {30, 70, 50};
		for (int i = 0; i < values.length; i++) {
			setInt("GRF0001", "DATAGROUP", 1);
			setInt("GRF0001", "DATAPOINT", i + 1);
			setInt("GRF0001", "DATAVALUE", values[i]);
		}
		setInt("GRF0001", "USEDATA", 1);
		final DGraph graph = (DGraph) part("GRF0001")._component;
		for (int type : new int[] {2, 4, 1}) {
			setInt("GRF0001", "GRAPHTYPE", type);
			assertEquals(type, getInt("GRF0001", "GRAPHTYPE"));
			// Each graph type is painted into an off-screen image of the part's size, on the event
			// thread.
			final BufferedImage img = new BufferedImage(graph.getWidth(), graph.getHeight(), BufferedImage.TYPE_INT_RGB);
			edt(new Runnable() { public void run() { graph.paint(img.getGraphics()); } });
			java.util.HashSet<Integer> colours = new java.util.HashSet<Integer>();
			// Every second pixel in both directions is sampled, and more than three distinct
			// colours counts as a drawn graph rather than a plain background.
			for (int x = 0; x < img.getWidth(); x += 2)
				for (int y = 0; y < img.getHeight(); y += 2)
					colours.add(img.getRGB(x, y));
			assertTrue("graph type " + type + " is drawn", colours.size() > 3);
		}
	}

	@Test
	public void graphWithGroupSkipped() throws Exception {
		// RPG gives data for groups 1 and 3 only
		setInt("GRF0001", "STARTNEW", 1);
		// Group 2 gets no data at all. The test only checks that painting as types 2 and 1
		// finishes without an exception.
		for (int group : new int[] {1, 3}) {
			setInt("GRF0001", "DATAGROUP", group);
			setInt("GRF0001", "DATAPOINT", 1);
			setInt("GRF0001", "DATAVALUE", 10 * group);
		}
		setInt("GRF0001", "USEDATA", 1);
		final DGraph graph = (DGraph) part("GRF0001")._component;
		final BufferedImage img = new BufferedImage(graph.getWidth(), graph.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int type : new int[] {2, 1}) {
			setInt("GRF0001", "GRAPHTYPE", type);
			edt(new Runnable() { public void run() { graph.paint(img.getGraphics()); } });
		}
	}

	@Test
	public void calendarDatePick() throws Exception {
		final DCalendar cal = (DCalendar) part("CAL0001")._component;
		final Rectangle[] r = new Rectangle[1];
		// Square minIndex() + 14 is expected to hold day 15, so minIndex() must be the square of
		// day 1.
		edt(new Runnable() { public void run() { r[0] = cal.squareRect(cal.minIndex() + 14, cal.getGraphics(), true); } });
		click(cal, r[0].x + r[0].width / 2, r[0].y + r[0].height / 2, InputEvent.BUTTON1_DOWN_MASK, 1);
		await("CAL0001", "CLICK");
		assertEquals(15, getInt("CAL0001", "DAY"));
	}

	@Test
	public void spinButtonUp() throws Exception {
		Component spin = part("SPB0001")._component;
		// The point 4 pixels in from the right and top edges is expected to fall on the up arrow.
		press(spin, spin.getWidth() - 4, 4);
		await("SPB0001", "SPINUP");
	}

	@Test
	public void sliderScrollBarsProgressAndStatusBar() throws Exception {
		final DScrollBar h = (DScrollBar) part("HSB0001")._component;
		final DScrollBar v = (DScrollBar) part("VSB0001")._component;
		setInt("SLD0001", "VALUE", 0);
		// The values are set in code rather than dragged, and the awaits follow the order set,
		// horizontal first.
		edt(new Runnable() { public void run() { h.setValue(30); v.setValue(20); } });
		await("HSB0001", "SCROLL");
		assertEquals(30, getInt("HSB0001", "POSITION"));
		await("VSB0001", "SCROLL");
		setInt("PGB0001", "PBRANGE", 10);
		// The bar's value reads 4, the position itself, not scaled by the range of 10.
		setInt("PGB0001", "PBSETPOS", 4);
		assertEquals(4, ((DProgressBar) part("PGB0001")._component).getValue());
		setInt("STB0001", "SBINDEX", 1);
		setString("STB0001", "SBLABEL", "Ready");
		assertTrue(((java.awt.Container) part("STB0001")._component).getComponentCount() > 0);
	}

	@Test
	public void timerTicksAtItsInterval() throws Exception {
		// The finally block sets TIMERMODE back to 0 even when an await fails, so the timer does
		// not go on queueing ticks into later tests.
		setInt("TMR0001", "TIMERMODE", 1);
		try {
			await("TMR0001", "TICK");
			// Timing starts at the first tick, so two more 100 ms ticks need about 200 ms; the 150
			// ms bound leaves slack for timer jitter.
			long start = System.currentTimeMillis();
			await("TMR0001", "TICK");
			await("TMR0001", "TICK");
			assertTrue("two ticks of 100 ms", System.currentTimeMillis() - start >= 150);
		} finally {
			setInt("TMR0001", "TIMERMODE", 0);
		}
	}

	@Test
	public void notebookPagesSelectHideAndShow() throws Exception {
		final DNotebook nb = (DNotebook) part("NBK0001")._component;
		// Selecting tab index 1 must be reported as PAGESELECT of the second page, NBP0002.
		edt(new Runnable() { public void run() { nb.setSelectedIndex(1); } });
		await("NBP0002", "PAGESELECT");
		setString("NBP0002", "TABLABEL", "&Totals");
		// The & marks a mnemonic and is not part of the tab title.
		assertEquals("Totals", nb.getTitleAt(1));
		assertEquals(1, getInt("NBP0002", "ONTOP"));
		// hiding the first page: the second is still the one its tab selects
		setInt("NBP0001", "VISIBLE", 0);
		assertEquals(1, nb.getTabCount());
		// Cleared so the PAGESELECT awaited next can only come from the reselect below.
		queue_Events.clear();
		// Selecting -1 first makes index 0 a real change; with NBP0001 hidden, index 0 is the
		// second page.
		edt(new Runnable() { public void run() { nb.setSelectedIndex(-1); nb.setSelectedIndex(0); } });
		await("NBP0002", "PAGESELECT");
		setInt("NBP0001", "VISIBLE", 1);
		assertEquals(2, nb.getTabCount());
		assertEquals("First", nb.getTitleAt(0));
		// The restored first page is back at index 0, with canvas CAN0002 as its component.
		assertTrue(nb.getComponentAt(0) == part("CAN0002")._component);
	}

	@Test
	public void menuBarAndSubmenuSelect() throws Exception {
		final DMenu open = (DMenu) part("MNU0002")._component;
		final DMenu recent = (DMenu) part("MNU0004")._component;
		edt(new Runnable() { public void run() {
			((javax.swing.AbstractButton) open.getMenuItem()).doClick();
			((javax.swing.AbstractButton) recent.getMenuItem()).doClick();
		} });
		// Awaited in the order the two clicks ran, since await drops events it passes over.
		await("MNU0002", "MENUSELECT");
		await("MNU0004", "MENUSELECT");
	}

	@Test
	public void imageClick() throws Exception {
		click(part("IMG0001")._component, 10, 12, InputEvent.BUTTON1_DOWN_MASK, 1);
		VEventObject e = await("IMG0001", "CLICK");
		// MOUSEY 12 equals the click offset, relative to the image part.
		assertEquals(12, eventInt(e, "MOUSEY"));
	}

	@Test
	public void messageSubfile() throws Exception {
		// The subfile is expected to be empty after REMOVEALL, so two messages give COUNT 2 and
		// INDEX 2.
		setInt("MSF0001", "REMOVEALL", 1);
		setString("MSF0001", "MSGTEXT", "First message");
		setString("MSF0001", "MSGTEXT", "Second message");
		assertEquals(2, getInt("MSF0001", "COUNT"));
		assertEquals(2, getInt("MSF0001", "INDEX"));
		DMessageSubfile m = (DMessageSubfile) part("MSF0001")._component;
		// The message list sits in the scroll pane that is the part's first child.
		final javax.swing.JList jl = (javax.swing.JList) ((javax.swing.JScrollPane) m.getComponent(0)).getViewport().getView();
		Rectangle r = jl.getCellBounds(0, 0);
		click(jl, r.x + 5, r.y + 3, InputEvent.BUTTON1_DOWN_MASK, 1);
		await("MSF0001", "SELECT");
		// After row 0 is clicked, MSGTEXT reads the selected message, not the last one added.
		assertEquals("First message", getString("MSF0001", "MSGTEXT"));
	}

	@Test
	public void containerTreeViewSelectEnterExpandCollapse() throws Exception {
		setInt("CNT0001", "DELETERCD", 0);
		// Each ADDRCD string gives four blank-separated fields, ending in a parent id. Apple and
		// Pear name record 1 as parent, which the later CHILDCOUNT of 2 for record 1 depends on.
		setString("CNT0001", "ADDRCD", "1 Fruits com/ibm/varpg/parts/comprefw.gif 0");
		setString("CNT0001", "ADDRCD", "2 Apple com/ibm/varpg/parts/comprefw.gif 1");
		setString("CNT0001", "ADDRCD", "3 Pear com/ibm/varpg/parts/comprefw.gif 1");
		final javax.swing.JTree tree = find((DContainer) part("CNT0001")._component, javax.swing.JTree.class);
		final Rectangle[] r = new Rectangle[1];
		edt(new Runnable() { public void run() { r[0] = tree.getRowBounds(0); } });
		click(tree, r[0].x + r[0].width / 2, r[0].y + r[0].height / 2, InputEvent.BUTTON1_DOWN_MASK, 1);
		await("CNT0001", "SELECT");
		// FIRSTSEL gives record id 1 for the clicked first row.
		assertEquals(1, getInt("CNT0001", "FIRSTSEL"));
		key(KeyEvent.VK_ENTER);
		await("CNT0001", "ENTER");
		// The right arrow is expected to expand the selected node and the left arrow to collapse
		// it.
		key(KeyEvent.VK_RIGHT);
		await("CNT0001", "EXPANDED");
		// RECORDID picks the record whose COLLAPSED and CHILDCOUNT are read next.
		setInt("CNT0001", "RECORDID", 1);
		assertEquals(0, getInt("CNT0001", "COLLAPSED"));
		assertEquals(2, getInt("CNT0001", "CHILDCOUNT"));
		key(KeyEvent.VK_LEFT);
		await("CNT0001", "COLLAPSED");
		assertEquals(1, getInt("CNT0001", "COLLAPSED"));
	}

	@Test
	public void containerViewMadeAfterRecordsShowsThem() throws Exception {
		// A bare IContainer gets its records while in icon view; the tree and details views made
		// afterwards must still show them.
		final IContainer c = new IContainer();
		final javax.swing.JTree[] tree = new javax.swing.JTree[1];
		final javax.swing.JTable[] table = new javax.swing.JTable[1];
		edt(new Runnable() { public void run() {
			c.setView(IContainer.ICONVIEW);
			c.addRecord(1, 0, "Fruits", "com/ibm/varpg/parts/comprefw.gif", new String[] { "Fruits" }, null, null);
			c.addRecord(2, 1, "Apple", "com/ibm/varpg/parts/comprefw.gif", new String[] { "Apple" }, null, null);
			c.setView(IContainer.TREETEXTVIEW);
			tree[0] = find(c, javax.swing.JTree.class);
			c.setView(IContainer.DETAILSVIEW);
			table[0] = find(c, javax.swing.JTable.class);
		} });
		javax.swing.tree.TreeModel model = tree[0].getModel();
		// The tree root has one child, Fruits, which has one child, Apple, and the details table
		// holds one row.
		assertEquals(1, model.getChildCount(model.getRoot()));
		assertEquals(1, model.getChildCount(model.getChild(model.getRoot(), 0)));
		assertEquals(1, table[0].getRowCount());
	}

	@Test
	public void containerIconViewSelectAndEnter() throws Exception {
		setInt("CNT0002", "DELETERCD", 0);
		setString("CNT0002", "ADDRCD", "1 Apple com/ibm/varpg/parts/comprefw.gif 0");
		// The text "Red_pear" must show as "Red pear", so one blank-separated field can carry a
		// text with a space.
		setString("CNT0002", "ADDRCD", "2 Red_pear com/ibm/varpg/parts/comprefw.gif 0");
		final DContainer c = (DContainer) part("CNT0002")._component;
		// validate lays the icon nodes out so they have a size and a place to click.
		edt(new Runnable() { public void run() { c.validate(); } });
		final IIconView view = find(c, IIconView.class);
		final IIconViewNode pear = (IIconViewNode) view.getComponent(1);
		assertEquals("Red pear", pear.getText());
		click(pear, pear.getWidth() / 2, pear.getHeight() / 2, InputEvent.BUTTON1_DOWN_MASK, 1);
		await("CNT0002", "SELECT");
		assertEquals(2, getInt("CNT0002", "FIRSTSEL"));
		// The pause keeps the double click apart from the single click before it.
		Thread.sleep(600);
		click(pear, pear.getWidth() / 2, pear.getHeight() / 2, InputEvent.BUTTON1_DOWN_MASK, 2);
		await("CNT0002", "ENTER");
	}

	@Test
	public void animationShowsItsImagesInTurn() throws Exception {
		setString("ANI0001", "FILENAME", "ani.gif");
		setInt("ANI0001", "NBROFIMAGE", 3);
		final Component a = part("ANI0001")._component;
		assertEquals(16, a.getWidth());
		setInt("ANI0001", "FRAMERATE", 50);
		// The finally block always sets MODE to 2 after the check, even when it fails.
		setInt("ANI0001", "MODE", 1);
		try {
			final Point[] at = new Point[1];
			edt(new Runnable() { public void run() { at[0] = a.getLocationOnScreen(); } });
			Robot robot = new Robot();
			java.util.HashSet<Integer> colours = new java.util.HashSet<Integer>();
			long end = System.currentTimeMillis() + 3000;
			// The pixel at (8, 8) of the part is sampled every 10 ms, for up to 3 s, until pure
			// red, green and blue have each been seen.
			while (colours.size() < 3 && System.currentTimeMillis() < end) {
				java.awt.Color c = robot.getPixelColor(at[0].x + 8, at[0].y + 8);
				if (c.equals(java.awt.Color.RED) || c.equals(java.awt.Color.GREEN) || c.equals(java.awt.Color.BLUE))
					colours.add(c.getRGB());
				Thread.sleep(10);
			}
			assertEquals("red, green and blue frames shown", 3, colours.size());
		} finally {
			setInt("ANI0001", "MODE", 2);
		}
	}

	@Test
	public void sliderArrowChange() throws Exception {
		setInt("SLD0001", "VALUE", 5);
		final DSlider s = (DSlider) part("SLD0001")._component;
		ArrowButton up = null;
		// The EAST-facing ArrowButton is the one pressed; it must raise the value from 5 to 6.
		for (Component child : s.getComponents())
			if (child instanceof ArrowButton && ((ArrowButton) child).getDirection() == javax.swing.SwingConstants.EAST)
				up = (ArrowButton) child;
		// Cleared after VALUE is set, so a CHANGE from that set cannot satisfy the await.
		queue_Events.clear();
		press(up, 8, 8);
		await("SLD0001", "CHANGE");
		assertEquals(6, getInt("SLD0001", "VALUE"));
	}

	@Test
	public void comboBoxTypeChangeAndEnter() throws Exception {
		final DComboBox cb = (DComboBox) part("CMB0001")._component;
		final Component editor = cb.getEditor().getEditorComponent();
		// The editor is emptied, then clicked to take the focus so the typed keys reach it; the
		// queue is cleared after the click so its events don't count.
		edt(new Runnable() { public void run() { cb.getEditor().setItem(""); } });
		click(editor, 5, 5, InputEvent.BUTTON1_DOWN_MASK, 1);
		queue_Events.clear();
		key(KeyEvent.VK_B);
		await("CMB0001", "CHANGE");
		key(KeyEvent.VK_E);
		key(KeyEvent.VK_ENTER);
		await("CMB0001", "ENTER");
		// TEXT must read exactly the two typed letters, since the editor was emptied first.
		assertEquals("be", getString("CMB0001", "TEXT"));
	}

}
