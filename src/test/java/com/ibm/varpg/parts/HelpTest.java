package com.ibm.varpg.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.varpg.guiruntime.engine.VComponent;

import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.help.HelpBroker;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * F1 context help: BEANS finds its HelpSet in BEANSHS.jar; F1 pressed in the entry
 * field ENT0001 (part id 8) shows the help window at the page mapped to id 8.
 */
public class HelpTest
{
	@Test
	public void f1OverEntryFieldShowsItsHelp() throws Exception {
		VComponent component = BeansComponent.open();
		// _hb is null when the component found no HelpSet.
		HelpBroker broker = (HelpBroker) component._hb;
		assertNotNull("HelpSet of BEANSHS.jar", broker);

		// click into the entry field and press F1, as a user does
		final JTextField field = PartsTest.find((Container) BeansComponent.part("ENT0001")._component, JTextField.class);
		final Point[] at = new Point[1];
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			at[0] = field.getLocationOnScreen();
		} });
		Robot robot = new Robot();
		// A 50 ms pause between robot events lets the click focus the field before F1 arrives.
		robot.setAutoDelay(50);
		robot.mouseMove(at[0].x + 5, at[0].y + 5);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.keyPress(KeyEvent.VK_F1);
		robot.keyRelease(KeyEvent.VK_F1);

		// This waits up to 100 × 50 ms = 5 seconds for the help window.
		for (int i = 0; i < 100 && !broker.isDisplayed(); i++)
			Thread.sleep(50);
		assertEquals(true, broker.isDisplayed());
		// Id 8 is mapped to entry.html in the map.jhm that BeansComponent writes.
		assertEquals("8", broker.getCurrentID().id);
		// The help window is hidden again so it does not cover windows in later tests.
		broker.setDisplayed(false);
	}
}
