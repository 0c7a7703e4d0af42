/*
 * Checks the bean part JVB0001 of the BEANS component. A class-level setup opens the component
 * once and keeps three things the tests share: the part, its BeanSample and the caption the bean
 * had right after opening. The tests drive the part through BeansComponent's attribute calls. They
 * check the bean's parent, the action events that arrive after ADDEVENT and stop after RMVEVENT,
 * and the windows that SHOWPROP opens and closes. One test wires the event handler straight to a
 * plain JList and JTree.
 */
package com.ibm.varpg.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.Introspector;

import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Java bean part of BEANS (JVB0001, part 5): the bean restored from BEANS_ser.jar
 * is shown, RPG adds and removes its events (ADDEVENT / RMVEVENT) and shows its
 * property sheet and customizer (SHOWPROP).
 */
public class BeanPartTest
{
	private static PartObject po_Bean;
	private static BeanSample bean;
	/**
	 * Read once in open, before any test can edit the caption through the property sheet, so
	 * restoredBeanShown sees the restored value whatever order the tests run in.
	 */
	private static String str_RestoredCaption;

	@BeforeClass
	public static void open() throws Exception {
		BeansComponent.open();
		po_Bean = BeansComponent.part("JVB0001");
		// The part's idc_Part is cast to DBean to reach the live bean; the cast to BeanSample
		// fails the whole setup if the part holds some other bean class.
		bean = (BeanSample) ((DBean) po_Bean.idc_Part).getBeanObject();
		str_RestoredCaption = bean.getCaption();
	}

	@Test
	public void restoredBeanShown() {
		assertEquals("Restored", str_RestoredCaption);
		assertSame(po_Bean._component, bean.getParent());
		assertTrue(bean.isShowing());
		assertEquals("JVB0001", BeansComponent.getString(po_Bean, "PARTNAME"));
		assertSame(bean, VarpgBeanPart.getBeanObject("BEANS", "JVB0001", "FVDESJavaBean"));
		assertNull(VarpgBeanPart.getBeanObject("BEANS", "ENT0001", "FVDESJavaBean"));
	}

	@Test
	public void beanEventReachesActionSubroutineUntilRemoved() throws Exception {
		BeansComponent.setString(po_Bean, "ADDEVENT", "actionPerformed");
		// Events are cleared after ADDEVENT, so the await below can only be met by an event that
		// arrives after this point.
		BeansComponent.clearEvents();
		bean.click();
		BeansComponent.await("JVB0001", "actionPerformed");

		BeansComponent.setString(po_Bean, "RMVEVENT", "actionPerformed");
		bean.click();
		// After RMVEVENT the click must bring no actionPerformed within one second; the test takes
		// a null from poll as none arriving.
		assertNull(BeansComponent.poll("JVB0001", "actionPerformed", 1000));
	}

	@Test
	public void valueChangedGoesToTheSelectionListenerOfTheBean() throws Exception {
		final String[] str_Events = { "", "" };
		JList list = new JList(new String[] { "A", "B" });
		JTree tree = new JTree();
		// Both classes' BeanInfo is handed over before addVEvent is called, and each listener must
		// then see the name exactly once, since the strings start empty.
		VBeanEventHandler.updateActualListenersMap(Introspector.getBeanInfo(JList.class));
		VBeanEventHandler.updateActualListenersMap(Introspector.getBeanInfo(JTree.class));
		new VBeanEventHandler().addVEvent("valueChanged", new VBeanEventListener() {
			public void notifyBeanEvent(String eventName) { str_Events[0] += eventName; } }, list);
		new VBeanEventHandler().addVEvent("valueChanged", new VBeanEventListener() {
			public void notifyBeanEvent(String eventName) { str_Events[1] += eventName; } }, tree);
		list.setSelectedIndex(1);
		tree.setSelectionRow(1);
		assertEquals("valueChanged", str_Events[0]);
		assertEquals("valueChanged", str_Events[1]);
	}

	@Test
	public void propertySheetSetsTheBeansProperty() throws Exception {
		BeansComponent.setInt(po_Bean, "SHOWPROP", 1);
		// window() fails the test unless a VBeanPropertyDialog is showing, and SHOWPROP 1 is
		// expected to show the customizer as well.
		final Window sheet = window(VBeanPropertyDialog.class);
		assertTrue(window(VCustomizerDialog.class).isShowing());

		// type a caption into the sheet's text field of "caption", as a user does
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			TextField caption = null;
			// The caption's field is found among the children of the sheet's first component by
			// matching the current caption text; if none matches, caption stays null and setText
			// throws.
			Component[] views = ((Container) sheet.getComponent(0)).getComponents();
			for (int i = 0; i < views.length; i++)
				if (views[i] instanceof TextField && ((TextField) views[i]).getText().equals(bean.getCaption()))
					caption = (TextField) views[i];
			caption.setText("Edited");
			// Only after this ActionEvent is the bean's caption expected to read "Edited".
			caption.dispatchEvent(new ActionEvent(caption, ActionEvent.ACTION_PERFORMED, "Edited"));
		} });
		assertEquals("Edited", bean.getCaption());

		BeansComponent.setInt(po_Bean, "SHOWPROP", 0);
		assertTrue(!sheet.isShowing());
	}

	// the showing window of the class given
	private static Window window(Class cls) {
		// Only a showing instance counts, so a hidden or disposed dialog of the class is passed
		// over; with no match an AssertionError names the class.
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
			if (cls.isInstance(windows[i]) && windows[i].isShowing())
				return windows[i];
		throw new AssertionError("no " + cls.getName() + " shown");
	}
}
