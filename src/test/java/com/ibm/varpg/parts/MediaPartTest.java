package com.ibm.varpg.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.guiruntime.engine.VEventObject;

import org.junit.Test;

/**
 * The media part of BEANS (AUD0001, beantone.wav, 1.5 seconds): RPG starts it with
 * AUDIOMODE 2, reads LENGTH while it plays, and its COMPLETE event reaches the action
 * subroutine at the end. Playing needs an audio device: with no sound card, ALSA's null
 * device (ALSA_CONFIG_PATH naming a file with "pcm.!default {type null}").
 */
public class MediaPartTest
{
	@Test
	public void waveFilePlaysToItsEndAndSendsComplete() throws Exception {
		// Without the variable the test is skipped rather than failed.
		assumeTrue("ALSA_CONFIG_PATH names the null device", System.getenv("ALSA_CONFIG_PATH") != null);
		BeansComponent.open();
		PartObject po = BeansComponent.part("AUD0001");
		assertEquals("beantone.wav", BeansComponent.getString(po, "FILENAME"));
		// no control panel: JMF's (DefaultControlPanel.addNotify) calls Component.getPeer, gone since Java 9
		BeansComponent.setInt(po, "PANEL", 0);
		// Cleared before starting, so a COMPLETE from an earlier run cannot satisfy the await.
		BeansComponent.clearEvents();
		BeansComponent.setInt(po, "AUDIOMODE", 2);

		int length = 0;
		// LENGTH stays 0 until the media is ready, so it is polled up to 200 times, 5 ms apart.
		for (int i = 0; i < 200 && length == 0; i++) {
			Thread.sleep(5);
			length = BeansComponent.getInt(po, "LENGTH");
		}
		// 1500 ms is the 12000 frames of beantone.wav at 8000 frames per second.
		assertEquals(1500, length);

		VEventObject e = BeansComponent.await("AUD0001", "COMPLETE");
		assertEquals(1, BeansComponent.oim_Rt.queryEventAttributeIntegerValue(e, "COMPLETE", new OimRC()));
	}
}
