package com.ibm.varpg.parts;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringBufferInputStream;
import java.util.Date;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Persistence support for beans: serialises the contents (Beans) of the
 * containers into a jar, listing them in META-INF/MANIFEST.MF.
 */

public class VBeanPersistence {

	static final String MANIFEST="META-INF/MANIFEST.MF";
	static final char SEPARATOR = File.separatorChar;

	public void addEntry(	ZipOutputStream zs,VBeanBoxFrame frame) throws IOException {

	
		VBeanData vbeandata = frame.getBeanData();
		String label = vbeandata.getPartName();
		// A part name that is empty or just "." gets no .ser entry. makeManifestEntry still writes
		// a Name line for every frame.
		if (label.equals("") || label.equals(".")) {
			return ; // dont save a null Bean
		}

		// The entry name is the part name plus ".ser", which matches the Name line that
		// makeManifestEntry writes.
		ZipEntry z = new ZipEntry(label + ".ser");
		z.setTime(new Date().getTime());
		zs.putNextEntry(z);
		byte buf[] = new byte[1024];
		InputStream is = new ByteArrayInputStream(vbeandata.getSerializedBytes());

		int l = 0;
		// The copy runs in 1024-byte chunks. The last read can return fewer bytes, so only l bytes
		// are written each time.
		while ((l = is.read(buf, 0, buf.length)) != -1) {
			zs.write(buf, 0, l);
		}
		is.close();
		zs.closeEntry();
	

	}
	
	// save out the vbeans to the output stream

	public void create(OutputStream os, Vector inlist) throws IOException {
		ZipOutputStream zs = new ZipOutputStream(os);
		// create the manifest.mf, then add the serialised Beans
		makeManifestEntry(zs, inlist);
		for (int j = 0; j < inlist.size(); j++) {
			VBeanBoxFrame frame = (VBeanBoxFrame) inlist.elementAt(j);
			addEntry(zs, frame);
		}
		// Closing the zip stream finishes the archive and also closes os.
		zs.close();

	}

	/**
	 * Any exception is printed and gives false. A partly written jar may be left in saveDir.
	 */
	public boolean createJarFile(Vector vectorlist, String saveDir, String saveFilename) {
		boolean returnStatus = true;
		try {
			// create jar and create serialised Beans and add to list
			File f = new File(saveDir, saveFilename + ".jar");
			FileOutputStream fos = new FileOutputStream(f);
			create(fos, vectorlist);
			fos.flush();
			fos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			returnStatus = false;
		}
		return returnStatus;
	}
	
	public static void main(String args[]) {
		VBeanPersistence v = new VBeanPersistence();
		// create two vbeandata s and create some beans and set names
		String testname = "test1";
		String desc = "test1";
		Object testbean = "Test Bean String 1";
		Object testbean2 = "Test Bean String 2";

		VBeanData vbd = new VBeanData(testname, desc, null);
		vbd.setPartName("Bean1");
		vbd.setBean(testbean);
		testname = "test2";
		desc = "test2";

		VBeanData vbd2 = new VBeanData(testname, desc, null);
		vbd2.setPartName("Bean2");
		vbd2.setBean(testbean2);

		// put them on a Vector
		Vector vi = new Vector();
		vi.addElement(vbd);
		vi.addElement(vbd2);

	
	

	}


	public void makeManifestEntry(ZipOutputStream zs, Vector labelv)
		throws IOException {

		// Every manifest line ends in CRLF. The blank line after each Java-Bean line closes that
		// bean's section.
		StringBuffer manifest_mf = new StringBuffer("Manifest-Version: 1.0\r\n");
		for (int i = 0; i < labelv.size(); i++) {
			VBeanBoxFrame ic = (VBeanBoxFrame) labelv.elementAt(i);
			VBeanData vbeandata = ic.getBeanData();
			String label = vbeandata.getPartName(); 
			manifest_mf.append("Name: " + label + ".ser" + "\r\n");
			manifest_mf.append("Java-Bean: True" + "\r\n");
			manifest_mf.append("\r\n");
		}

		ZipEntry z = new ZipEntry(MANIFEST);
		z.setTime(new Date().getTime());
		zs.putNextEntry(z);

		// just insert the manifest.mf
		byte buf[] = new byte[1024];
		// StringBufferInputStream keeps only the low eight bits of each char, so part names are
		// expected to be single-byte text.
		InputStream is = new StringBufferInputStream(manifest_mf.toString());

		int l = 0;
		while ((l = is.read(buf, 0, buf.length)) != -1) {
			zs.write(buf, 0, l);
		}
		is.close();
		zs.closeEntry();
	}
	private static void printEntry(ZipEntry ze) throws IOException {
		System.err.println(ze.getName());

	}

}
