package com.ibm.varpg.parts;

import static org.junit.Assert.assertEquals;

import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.guiruntime.engine.VComponent;
import com.ibm.varpg.guiruntime.engine.VEventObject;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The component reference part of BEANS (CRF0001), referring to the open component
 * BEANREF: RPG sets and reads an attribute of a part there (REFPARENT, REFPART,
 * REFATTR, ATTRVALUE), and the press of BEANREF's button, its notification source
 * in BEANS.ODX, arrives as NOTIFY.
 */
public class ComponentReferenceTest
{
	private static VComponent v_Ref;
	private static PartObject po_Ref;

	@BeforeClass
	public static void open() throws Exception {
		VComponent beans = BeansComponent.open();
		OimRC rc = new OimRC();
		// BEANREF is opened with BEANS as its parent; CRF0001 refers to it by that name.
		v_Ref = BeansComponent.oim_Rt.openComponent(beans, "BEANREF", "BEANREF", new String[0], null, rc);
		assertEquals(0, rc.rc);
		po_Ref = BeansComponent.part("CRF0001");
	}

	@Test
	public void attributeOfPartInOtherComponent() {
		// The names are given in lower case; the asserts below show they still reach FRA0001 and
		// ENT0001.
		BeansComponent.setString(po_Ref, "REFPARENT", "fra0001");
		BeansComponent.setString(po_Ref, "REFPART", "ent0001");
		BeansComponent.setString(po_Ref, "REFATTR", "text");
		// Setting ATTRVALUE writes the referred attribute, which is checked both in BEANREF itself
		// and through the reference.
		BeansComponent.setString(po_Ref, "ATTRVALUE", "Hello");
		assertEquals("Hello", BeansComponent.getBytes(BeansComponent.part(v_Ref, "ENT0001"), "TEXT"));
		// trim, because the value read back may carry blanks.
		assertEquals("Hello", BeansComponent.getString(po_Ref, "ATTRVALUE").trim());
	}

	@Test
	public void pressInOtherComponentArrivesAsNotify() throws Exception {
		// The button lives in BEANREF, not in BEANS.
		final DButton button = (DButton) BeansComponent.part(v_Ref, "PSB0001")._component;
		BeansComponent.clearEvents();
		// doClick runs on the event dispatch thread, as a real press would.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { button.doClick(); } });
		VEventObject e = BeansComponent.await("CRF0001", "NOTIFY");
		// The NOTIFY event names the part and the window in BEANREF that sent it.
		assertEquals("PSB0001", BeansComponent.oim_Rt.queryEventAttributeStringValue(e, "SRCPARTNAME", new OimRC()));
		assertEquals("FRA0001", BeansComponent.oim_Rt.queryEventAttributeStringValue(e, "SRCWINNAME", new OimRC()));
	}
}
