package com.ibm.varpg.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.as400ad.util.AS400TextField;
import com.ibm.varpg.guiruntime.engine.JVMInfo;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.OimRt;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.guiruntime.engine.VComponent;
import com.ibm.varpg.guiruntime.engine.VEventObject;
import com.ibm.varpg.rpgruntime.GuiComponent;
import com.ibm.varpg.rpgruntime.RpgFileException;
import com.ibm.varpg.rpgruntime.SubfileFile;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The entry field and subfile jobs in a component's window: the test component
 * SFLTEST (SFLTEST.ODX) is opened through OimRt as VisualAgeRPG.main does; the
 * user types into its entry fields and subfile, and its RPG side reads and
 * writes the subfile through SubfileFile.
 */
public class SubfilePartTest
{
	/**
	 * This is static because the component calls back through static methods. Events collect
	 * across tests, and await throws away every event it skips.
	 */
	private static final LinkedBlockingQueue<VEventObject> queue_Events = new LinkedBlockingQueue<VEventObject>();
	private static OimRt oim_Rt;
	private static VComponent v_Component;
	private static GuiComponent gui_Component;

	/** Called by the component once its parts exist. */
	public static void initialized(GuiComponent component) {
		gui_Component = component;
	}

	/** Called by every action subroutine of SFLTEST. */
	public static void received(GuiComponent component, VEventObject event, OimRC rc) {
		queue_Events.add(event);
	}

	@BeforeClass
	public static void open() throws Exception {
		// The window is opened once for the whole class, so both tests share it, its parts and the
		// event queue.
		v_Component = PartsTest.openPrimary("SFLTEST");
		oim_Rt = JVMInfo.getOimRt();
	}

	/** Only the window goes: closing the primary component would end the VM the tests run in. */
	@AfterClass
	public static void close() throws Exception {
		// If open failed there is no window to look up.
		if (v_Component != null)
			edt(new Runnable() { public void run() { ((Window) part("FRA0001")._component).dispose(); } });
	}

	static PartObject part(String name) {
		// The name is looked up inside window FRA0001. A missing part fails the test here rather
		// than surfacing later as a null.
		PartObject po = oim_Rt.queryObjectHandleFromName(v_Component, name, "FRA0001", new OimRC());
		assertNotNull(name, po);
		return po;
	}

	static VEventObject await(String partName, String eventName) throws Exception {
		// Five seconds in all, not per event. Once the time is used up, poll gets a zero or
		// negative wait, returns null at once, and the test fails.
		long end = System.currentTimeMillis() + 5000;
		VEventObject e;
		while ((e = queue_Events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null)
			if (e.part_Object.str_PartName.equals(partName) && e.str_EventName.equals(eventName))
				return e;
		throw new AssertionError("no " + eventName + " from " + partName);
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Hands keys to a component as the focus manager does. */
	static void keys(final Component c, final int code, final String chars) throws Exception {
		edt(new Runnable() { public void run() {
			KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
			// With a code of 0 only KEY_TYPED events are sent. Enter carries '\n' as its key char.
			if (code != 0)
				kfm.redispatchEvent(c, new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, code == KeyEvent.VK_ENTER ? '\n' : KeyEvent.CHAR_UNDEFINED));
			for (int i = 0; i < chars.length(); i++)
				kfm.redispatchEvent(c, new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, chars.charAt(i)));
		}});
	}

	static void mouse(final Component c, final int x, final int y, final int modifiers) throws Exception {
		edt(new Runnable() { public void run() {
			// The press carries BUTTON1_DOWN_MASK and the release does not, as with a real click.
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, modifiers | InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, modifiers, x, y, 1, false, MouseEvent.BUTTON1));
		}});
	}

	/** Closes the message box that is up and returns its text. */
	static String closeMessageBox() throws Exception {
		// This waits up to 50 x 100 ms = 5 s for a showing dialog.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			for (final Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing()) {
					final StringBuffer sb = new StringBuffer();
					// The texts are read and the dialog is disposed on the event thread, in the
					// same step.
					edt(new Runnable() { public void run() { texts(w, sb); w.dispose(); } });
					return sb.toString();
				}
		}
		throw new AssertionError("no message box");
	}

	private static void texts(Component c, StringBuffer sb) {
		if (c instanceof javax.swing.JLabel) sb.append(((javax.swing.JLabel) c).getText());
		if (c instanceof java.awt.Label) sb.append(((java.awt.Label) c).getText());
		if (c instanceof javax.swing.text.JTextComponent) sb.append(((javax.swing.text.JTextComponent) c).getText());
		if (c instanceof java.awt.TextComponent) sb.append(((java.awt.TextComponent) c).getText());
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) texts(child, sb);
	}

	@Test
	public void userTypesIntoEntryFields() throws Exception {
		DTextField l_Quantity = (DTextField) part("ENT0001")._component;
		final AS400TextField tf = l_Quantity._tf;
		OimRC rc = new OimRC();
		assertEquals("0001250", new String(oim_Rt.queryObjectAttributeByteArrayValue(part("ENT0001"), "TEXT", rc)));

		// a letter and a third decimal are refused; backspace tells RPG of the change
		keys(tf, 0, "2a50.125");
		// The letter and the third decimal are refused, so "2a50.125" leaves "250.12".
		assertEquals("250.12", tf.getText());
		keys(tf, KeyEvent.VK_BACK_SPACE, "");
		await("ENT0001", "CHANGE");
		// After the backspace the field holds 250.1, which reads back with two implied decimals as
		// 0025010.
		assertEquals("0025010", new String(oim_Rt.queryObjectAttributeByteArrayValue(part("ENT0001"), "TEXT", rc)));
		assertEquals(0, rc.rc);

		// RPG sets the value: it is shown formatted
		oim_Rt.setObjectAttributeByteArrayValue(part("ENT0001"), "TEXT", "004500p".getBytes(), rc);
		// The last byte of the value carries the sign, which shows as the trailing minus.
		assertEquals("   450.00-", tf.getText());

		// Enter is the field exit: the focus moves on to the password field
		DTextField l_Password = (DTextField) part("ENT0002")._component;
		keys(tf, KeyEvent.VK_ENTER, "");
		// Focus moves later, on the event thread, so this polls for up to 3 s.
		for (int i = 0; i < 30 && !l_Password._pf.isFocusOwner(); i++)
			Thread.sleep(100);
		assertTrue(l_Password._pf.isFocusOwner());
		keys(l_Password._pf, 0, "secret");
		assertEquals("secret", new String(oim_Rt.queryObjectAttributeByteArrayValue(part("ENT0002"), "TEXT", rc)).trim());
		// A non-zero echo char means the typed text is masked on screen.
		assertTrue(l_Password._pf.getEchoChar() != 0);
	}

	/** The subfile as compiled RPG declares it: a record of 16 bytes, read and written. */
	static class RpgSubfile extends SubfileFile {
		RpgSubfile() {
			super("FRA0001", "SFL0001", 16, (byte) 3);
		}
		void add(String record) throws Exception {
			// This always copies exactly 16 bytes. A shorter record throws, and a longer one is
			// cut.
			System.arraycopy(record.getBytes(), 0, outputBuffer, 0, 16);
			write(gui_Component);
		}
		String input() {
			return new String(inputBuffer);
		}
	}

	@Test
	public void rpgLoadsTheSubfileAndTheUserWorksWithIt() throws Exception {
		RpgSubfile l_File = new RpgSubfile();
		l_File.add("BOLT  0200001250");
		l_File.add("NUT   0070000099");
		l_File.add("SCREW 1500012000");
		OimRC rc = new OimRC();
		assertEquals(3, oim_Rt.queryObjectAttributeIntegerValue(part("SFL0001"), "COUNT", rc));
		// The record number is 1-based: 2 is the NUT record.
		l_File.chain(gui_Component, 2);
		assertEquals("NUT   0070000099", l_File.input());

		final DSubfile l_Subfile = (DSubfile) part("SFL0001")._component;
		// h is the first y that lies on a record, and the clicks below use it as the row height.
		// If no y lies on a record, this loop never ends.
		int h = 1;
		while (l_Subfile.getRecordNumberContains(h) == 0)
			h++;

		// the user selects the third record; RPG reads the selection
		mouse(l_Subfile.subfile_List, 20, 2 * h + 2, 0);
		assertEquals(3, await("SFL0001", "SELECT").d_Event.getIntValue("INDEX", rc));
		l_File.reads(gui_Component);
		assertEquals(3, l_File.getSubfilePosition());
		assertEquals("SCREW 1500012000", l_File.input());

		// the user edits the quantity of the second record: 0 is out of range
		mouse(l_Subfile.subfile_List, l_Subfile.getColumnWidth(0) + 10, h + 2, InputEvent.ALT_DOWN_MASK);
		final Component editor = l_Subfile.subfile_List.subfile_EditField.getComponent(0);
		keys(editor, 0, "0");
		// invokeLater is used because a modal message box would block invokeAndWait, and
		// closeMessageBox has to run on this thread.
		SwingUtilities.invokeLater(new Runnable() { public void run() {
			KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(editor,
				new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		}});
		assertTrue(closeMessageBox().startsWith("Quantity 1-999"));
		// The refused value keeps the cell in edit mode.
		assertTrue(l_Subfile.isBeingEdited());
		keys(editor, KeyEvent.VK_BACK_SPACE, "4");
		keys(editor, KeyEvent.VK_ENTER, "");
		VEventObject e = await("SFL0001", "CHANGE");
		assertEquals(2, e.d_Event.getIntValue("COLNUMBER", rc));
		assertEquals(2, e.d_Event.getIntValue("INDEX", rc));
		l_File.readc(gui_Component);
		assertEquals(2, l_File.getSubfilePosition());
		// The backspace removed the 0 and the 4 took its place: the quantity bytes go from 007 to
		// 004.
		assertEquals("NUT   0040000099", l_File.input());
		try {	// no other record changed: READC ends
			l_File.readc(gui_Component);
			fail();
		} catch (RpgFileException x) {
			// Status 11 is how READC reports that no changed record is left.
			assertEquals(11, x.status);
		}

		// a column heading is selected; the toolbar goes to the last record
		Component heading = null;
		for (Component c : l_Subfile.getComponents())
			if (c instanceof com.ibm.as400ad.util.SubfileHeading)
				heading = c;
		mouse(heading, l_Subfile.getColumnWidth(0) + 10, 5, 0);
		assertEquals(2, await("SFL0001", "COLSELECT").d_Event.getIntValue("COLNUMBER", rc));
		// Toolbar child 5 is clicked; the LASTREC event awaited below confirms which button it is.
		edt(new Runnable() { public void run() { ((AbstractButton) l_Subfile.getToolbar().getComponent(5)).doClick(); } });
		await("SFL0001", "LASTREC");
		assertEquals(2, l_Subfile.getFocusRecordNumber());

		// CLEAR empties the subfile, so COUNT drops to 0.
		l_File.clear(gui_Component);
		assertEquals(0, oim_Rt.queryObjectAttributeIntegerValue(part("SFL0001"), "COUNT", rc));
	}
}
