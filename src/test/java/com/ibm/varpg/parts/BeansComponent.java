package com.ibm.varpg.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.varpg.guiruntime.engine.JVMInfo;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.OimRt;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.guiruntime.engine.VComponent;
import com.ibm.varpg.guiruntime.engine.VEventObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Opens the test component BEANS (BEANS.ODX) once per run, as VisualAgeRPG.main does,
 * after making what it finds at start: BEANS_ser.jar in user.dir (a BeanSample saved as
 * part 5), and beside BEANS.class on the class path the sound beantone.wav and the HelpSet jar BEANSHS.jar.
 * Collects the events its action subroutines receive; reads and writes attributes as RPG does.
 */
public class BeansComponent
{
	/**
	 * One queue serves every BEANS test class, since the component is opened only once per run.
	 */
	private static final LinkedBlockingQueue<VEventObject> queue_Events = new LinkedBlockingQueue<VEventObject>();
	static OimRt oim_Rt;
	static VComponent v_Component;

	/** Called by every action subroutine of BEANS. */
	public static void received(VEventObject event) {
		queue_Events.add(event);
	}

	/**
	 * This is synchronized and returns the component already opened, so several test classes can
	 * call it and BEANS still opens only once per JVM.
	 */
	static synchronized VComponent open() throws Exception {
		if (v_Component != null)
			return v_Component;
		// The sound and the HelpSet are written beside BEANS.class, where the component looks for
		// them. If /BEANS.class is not on the class path, the resource is null and this throws.
		File classPathDir = new File(BeansComponent.class.getResource("/BEANS.class").toURI()).getParentFile();
		writeTone(new File(classPathDir, "beantone.wav"));
		writeHelpSet(new File(classPathDir, "BEANSHS.jar"));

		File userDir = Files.createTempDirectory("beans").toFile();
		VBeanCenter.setDesignMode(false);
		BeanSample bean = new BeanSample();
		bean.setCaption("Restored");
		VBeanData beanData = new VBeanData(BeanSample.class.getName(), "BeanSample", null);
		beanData.setBean(bean);
		// The part name BEAN5 makes this bean the one part 5 (JVB0001) restores.
		beanData.setPartName("BEAN5");
		VBeanBoxFrame frame = new VBeanBoxFrame();
		frame.setBeanData(beanData);
		Vector frames = new Vector();
		frames.addElement(frame);
		// The jar is named BEANS plus VRPGSUFFIX (BEANS_ser.jar) and is written into the temporary
		// directory that serves as user.dir while opening.
		new VBeanPersistence().createJarFile(frames, userDir.getPath(), "BEANS" + VBeanCenter.VRPGSUFFIX);

		// user.dir points at the jar only while the component opens; finally restores it even if
		// opening fails.
		String oldUserDir = System.getProperty("user.dir");
		System.setProperty("user.dir", userDir.getPath());
		try {
			v_Component = PartsTest.openPrimary("BEANS");
			oim_Rt = JVMInfo.getOimRt();
		} finally {
			System.setProperty("user.dir", oldUserDir);
		}
		return v_Component;
	}

	// a 1.5 second tone, 8 kHz 16 bit mono
	private static void writeTone(File file) throws Exception {
		// 24000 bytes is 12000 16-bit samples, which at 8000 Hz lasts 1.5 seconds.
		byte[] data = new byte[24000];
		for (int i = 0; i < data.length / 2; i++) {
			// An amplitude of 8000 stays within the short range. A step of 0.3 rad per sample
			// gives about 8000 * 0.3 / 2π ≈ 382 Hz.
			short s = (short) (8000 * Math.sin(i * 0.3));
			// The low byte goes first, matching bigEndian false in the format below.
			data[2 * i] = (byte) s;
			data[2 * i + 1] = (byte) (s >> 8);
		}
		AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
		// The length argument counts frames, not bytes: 24000 / 2 = 12000 two-byte mono frames.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, data.length / 2),
			AudioFileFormat.Type.WAVE, file);
	}

	// the HelpSet BEANS.hs mapping the window (id 1) and the entry field (id 8) to a page each
	private static void writeHelpSet(File file) throws Exception {
		String head = "<?xml version='1.0' encoding='ISO-8859-1' ?>\n";
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file));
		String[][] entries = {
			{ "BEANS.hs", head + "<helpset version=\"1.0\"><title>BEANS help</title>"
				+ "<maps><homeID>1</homeID><mapref location=\"map.jhm\"/></maps></helpset>" },
			{ "map.jhm", head + "<map version=\"1.0\"><mapID target=\"1\" url=\"window.html\"/>"
				+ "<mapID target=\"8\" url=\"entry.html\"/></map>" },
			{ "window.html", "<html><body>The window</body></html>" },
			{ "entry.html", "<html><body>The entry field</body></html>" } };
		for (int i = 0; i < entries.length; i++) {
			zos.putNextEntry(new ZipEntry(entries[i][0]));
			// The entries are encoded in ISO-8859-1 to match the encoding the XML head declares.
			zos.write(entries[i][1].getBytes("ISO-8859-1"));
			zos.closeEntry();
		}
		zos.close();
	}

	/** The part named so in the window FRA0001 of the component given. */
	static PartObject part(VComponent component, String name) {
		PartObject po = oim_Rt.queryObjectHandleFromName(component, name, "FRA0001", new OimRC());
		assertNotNull(name, po);
		return po;
	}

	static PartObject part(String name) {
		return part(v_Component, name);
	}

	/** Waits for the event of the part, passing over any other. */
	static VEventObject await(String partName, String eventName) throws Exception {
		VEventObject e = poll(partName, eventName, 10000);
		if (e == null)
			throw new AssertionError("no " + eventName + " from " + partName);
		return e;
	}

	/** The event of the part arriving within the time given, or null. */
	static VEventObject poll(String partName, String eventName, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		VEventObject e;
		// Each wait is the time left, and once that reaches zero poll returns at once on an empty
		// queue. Events that do not match are removed from the queue and dropped, not put back.
		while ((e = queue_Events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
			if (e.part_Object.str_PartName.equals(partName) && e.str_EventName.equals(eventName))
				return e;
		}
		return null;
	}

	static void clearEvents() {
		queue_Events.clear();
	}

	static int getInt(PartObject po, String attr) {
		OimRC rc = new OimRC();
		int i = oim_Rt.queryObjectAttributeIntegerValue(po, attr, rc);
		assertEquals(attr, 0, rc.rc);
		return i;
	}

	static String getString(PartObject po, String attr) {
		OimRC rc = new OimRC();
		String s = oim_Rt.queryObjectAttributeStringValue(po, attr, rc);
		assertEquals(attr, 0, rc.rc);
		return s;
	}

	/** A byte array attribute (TEXT of an entry field) as a string. */
	static String getBytes(PartObject po, String attr) {
		OimRC rc = new OimRC();
		byte[] b = oim_Rt.queryObjectAttributeByteArrayValue(po, attr, rc);
		assertEquals(attr, 0, rc.rc);
		// The bytes are decoded with the platform charset, and trim drops blanks around them, so a
		// padded field compares equal to its text.
		return new String(b).trim();
	}

	static void setBytes(PartObject po, String attr, String value) {
		OimRC rc = new OimRC();
		oim_Rt.setObjectAttributeByteArrayValue(po, attr, value.getBytes(), rc);
		assertEquals(attr, 0, rc.rc);
	}

	static void setInt(PartObject po, String attr, int value) {
		OimRC rc = new OimRC();
		oim_Rt.setObjectAttributeIntegerValue(po, attr, value, rc);
		assertEquals(attr, 0, rc.rc);
	}

	static void setString(PartObject po, String attr, String value) {
		OimRC rc = new OimRC();
		oim_Rt.setObjectAttributeStringValue(po, attr, value, rc);
		assertEquals(attr, 0, rc.rc);
	}
}
