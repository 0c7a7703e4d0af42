package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.Beans;
import java.beans.Introspector;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.ibm.varpg.parts.vbeanresource.Handler;

/**
 * Loads jars of JavaBeans, from a file or from the net, into memory.
 * The beans a jar's manifest marks with "Java-Bean: True" are listed as
 * VBeanData: a class entry by its class name, a serialized bean (.ser) by
 * its entry name without ".ser" (BEAN&lt;id&gt; in a component's _ser jar).
 * All jars loaded share one class loader; its resources are served
 * through "vbeanresource:" URLs (see vbeanresource.Handler).
 */
public class VJarLoader {

	// the resources (name -> byte[]) of every loader, by loader key, for VBeanResourceConnection
	private static Hashtable ht_Loaders = new Hashtable();
	private static int i_NextKey = 0;
	private static Handler handler_Resource = new Handler();

	private Hashtable ht_Resources = new Hashtable();
	private String str_Key = null;
	private VJarClassLoader cl_Loader = null;
	private Vector v_BeanDataList = new Vector();

	/**
	 * Loads the jar file named.
	 */
	public VJarLoader(String jarName) throws IOException {
		this();
		loadJar(jarName);
	}

	/**
	 * Loads the jar found at a URL (applet: the component's _ser jar on the code base).
	 */
	public VJarLoader(URL jarURL) {
		this();
		try {
			InputStream is = jarURL.openStream();
			readJar(is);
			is.close();
		} catch (IOException e) {
			Trace.string("VJarLoader: " + jarURL + ": " + e);
		}
	}

	/**
	 * Loads the jars named, found in the directory given.
	 */
	public VJarLoader(String dir, String[] jarNames) throws IOException {
		this();
		for (int i = 0; i < jarNames.length; i++)
			loadJar(new File(dir, jarNames[i]).getPath());
	}

	private VJarLoader() {
		synchronized (ht_Loaders) {
			str_Key = String.valueOf(i_NextKey++);
			ht_Loaders.put(str_Key, ht_Resources);
		}
		ClassLoader parent = Thread.currentThread().getContextClassLoader();
		if (parent == null)
			parent = VJarLoader.class.getClassLoader();
		cl_Loader = new VJarClassLoader(parent);
	}

	/**
	 * Loads one more jar into this loader; its beans become the bean data list.
	 */
	public void loadJar(String jarName) throws IOException {
		Trace.string("VJarLoader.loadJar " + jarName);
		InputStream is = new FileInputStream(jarName);
		try {
			readJar(is);
		} finally {
			is.close();
		}
	}

	/**
	 * @return the beans (VBeanData) of the jar loaded last.
	 */
	public Vector getBeanDataList() {
		return v_BeanDataList;
	}

	/**
	 * @return the class loader of the beans of all jars loaded.
	 */
	public ClassLoader getLoader() {
		return cl_Loader;
	}

	/**
	 * @return the bytes of resource name of the loader with the key given, or null.
	 */
	public static byte[] getResourceBytes(String loaderKey, String name) {
		Hashtable resources = (Hashtable) ht_Loaders.get(loaderKey);
		return resources == null ? null : (byte[]) resources.get(name);
	}

	// reads all entries of a jar stream into memory, then lists its beans
	private void readJar(InputStream is) throws IOException {
		ZipInputStream zis = new ZipInputStream(is);
		byte[] manifest = null;
		byte[] buf = new byte[4096];
		ZipEntry entry;
		while ((entry = zis.getNextEntry()) != null) {
			if (entry.isDirectory())
				continue;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int l;
			while ((l = zis.read(buf, 0, buf.length)) != -1)
				bos.write(buf, 0, l);
			if (entry.getName().equalsIgnoreCase(VBeanPersistence.MANIFEST))
				manifest = bos.toByteArray();
			else
				ht_Resources.put(entry.getName(), bos.toByteArray());
		}
		zis.close();

		v_BeanDataList = new Vector();
		if (manifest == null)
			return;
		Vector beanNames = getManifestBeans(new String(manifest, "UTF8"));
		for (int i = 0; i < beanNames.size(); i++) {
			VBeanData beanData = makeBeanData((String) beanNames.elementAt(i));
			if (beanData != null)
				v_BeanDataList.addElement(beanData);
		}
	}

	// the names of the manifest sections holding "Java-Bean: True"; a "Name:" line starts a
	// section even without the blank line before it (VBeanPersistence writes none after the main section)
	private static Vector getManifestBeans(String manifest) {
		Vector beanNames = new Vector();
		Vector lines = new Vector();
		StringTokenizer st = new StringTokenizer(manifest, "\r\n");
		while (st.hasMoreTokens()) {
			String line = st.nextToken();
			if (line.startsWith(" ") && lines.size() > 0)
				lines.setElementAt(lines.lastElement() + line.substring(1), lines.size() - 1);
			else
				lines.addElement(line);
		}
		String name = null;
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			int colon = line.indexOf(':');
			if (colon < 0)
				continue;
			String key = line.substring(0, colon).trim();
			String value = line.substring(colon + 1).trim();
			if (key.equalsIgnoreCase("Name"))
				name = value;
			else if (key.equalsIgnoreCase("Java-Bean") && value.equalsIgnoreCase("True") && name != null)
				beanNames.addElement(name);
		}
		return beanNames;
	}

	// makes the bean data of a manifest entry: its label is the name Beans.instantiate takes
	private VBeanData makeBeanData(String entryName) {
		String beanName;
		if (entryName.endsWith(".class"))
			beanName = entryName.substring(0, entryName.length() - 6);
		else if (entryName.endsWith(".ser"))
			beanName = entryName.substring(0, entryName.length() - 4);
		else
			return null;
		beanName = beanName.replace('/', '.');
		try {
			Class beanClass;
			if (entryName.endsWith(".ser"))
				beanClass = Beans.instantiate(cl_Loader, beanName).getClass();
			else
				beanClass = cl_Loader.loadClass(beanName);

			String displayName = beanName;
			Image icon = null;
			try {
				BeanInfo bi = Introspector.getBeanInfo(beanClass);
				displayName = bi.getBeanDescriptor().getDisplayName();
				icon = bi.getIcon(BeanInfo.ICON_COLOR_16x16);
			} catch (Exception e) {
			}
			VBeanData beanData = new VBeanData(beanName, displayName, icon);
			beanData.setBeanClass(beanClass);
			return beanData;
		} catch (Throwable e) {
			Trace.string("VJarLoader: bean " + beanName + " not loaded: " + e);
			return null;
		}
	}

	/**
	 * The class loader of a VJarLoader: defines classes from the jar bytes
	 * held in memory and serves the other entries as vbeanresource URLs.
	 */
	private class VJarClassLoader extends ClassLoader {

		VJarClassLoader(ClassLoader parent) {
			super(parent);
		}

		protected Class findClass(String name) throws ClassNotFoundException {
			byte[] bytes = (byte[]) ht_Resources.get(name.replace('.', '/') + ".class");
			if (bytes == null)
				throw new ClassNotFoundException(name);
			return defineClass(name, bytes, 0, bytes.length);
		}

		protected URL findResource(String name) {
			if (!ht_Resources.containsKey(name))
				return null;
			try {
				return new URL("vbeanresource", "", -1, "/" + str_Key + "/" + name, handler_Resource);
			} catch (MalformedURLException e) {
				return null;
			}
		}
	}
}
