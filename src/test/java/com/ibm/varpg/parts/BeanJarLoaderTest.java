/*
 * Builds a bean jar by hand and checks that VJarLoader reads it. The test compiles a Canvas
 * subclass Dial, with a second top-level class Helper, into a temporary directory. It zips both
 * classes with a manifest that marks only Dial as a bean, then asks the loader for its bean list.
 * It expects one entry, whose class is defined by the loader's own class loader, and expects
 * Beans.instantiate through that loader to make an object of that same class.
 */
package com.ibm.varpg.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.beans.Beans;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * VJarLoader loads a jar of beans that is not on the class path: it lists the beans its
 * manifest marks "Java-Bean: True" (VBeanData with their class) and makes them through
 * its class loader, as VBeanCenter and VJarSelector do.
 */
public class BeanJarLoaderTest
{
	@Test
	public void listsTheManifestBeansAndMakesThemFromTheJar() throws Exception {
		File dir = Files.createTempDirectory("beanjar").toFile();
		File src = new File(dir, "Dial.java");
		Files.write(src.toPath(), ("package jarbean; public class Dial extends java.awt.Canvas {"
			+ " private int value = 3; public int getValue() { return value; } public void setValue(int v) { value = v; } }"
			+ " class Helper { }").getBytes("UTF8"));
		// run returns 0 when compilation succeeds; the test needs a JDK, because
		// getSystemJavaCompiler gives null on a runtime with no compiler.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), src.getPath()));

		File jar = new File(dir, "dial.jar");
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(jar));
		String[][] entries = {
			{ "META-INF/MANIFEST.MF", "Manifest-Version: 1.0\r\n\r\nName: jarbean/Dial.class\r\nJava-Bean: True\r\n\r\n" },
			{ "jarbean/Dial.class", null }, { "jarbean/Helper.class", null } };
		for (int i = 0; i < entries.length; i++) {
			zos.putNextEntry(new ZipEntry(entries[i][0]));
			// An entry with null text takes its bytes from the class file compiled into dir under
			// the same path, for example jarbean/Helper.class.
			zos.write(entries[i][1] != null ? entries[i][1].getBytes("UTF8") : Files.readAllBytes(new File(dir, entries[i][0]).toPath()));
			zos.closeEntry();
		}
		zos.close();

		VJarLoader loader = new VJarLoader(jar.getPath());
		Vector beans = loader.getBeanDataList();
		// Helper is in the jar but not named in the manifest, so only Dial is listed.
		assertEquals(1, beans.size());
		VBeanData beanData = (VBeanData) beans.elementAt(0);
		assertEquals("jarbean.Dial", beanData.toString());
		assertSame(loader.getLoader(), beanData.getBeanClass().getClassLoader());

		Object bean = Beans.instantiate(loader.getLoader(), beanData.toString());
		assertSame(beanData.getBeanClass(), bean.getClass());
	}
}
