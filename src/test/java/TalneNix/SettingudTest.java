/*
 * Round-trips values through Settingud's static preference helpers on the application context, and
 * checks what each getter returns for a missing key or for text that does not parse as a number.
 */
package TalneNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingudTest {

	private final Context c = RuntimeEnvironment.getApplication();

	@Test
	public void valuesAreWrittenAndReadBack() {
		// The same keys are written through each setter and then read back through the matching
		// getter.
		Settingud.SetPrefInt("dollars", 1500, c);
		Settingud.SetPrefString("upgrade6", "6,1-2,2-0,3-1,4-3", c);
		Settingud.SetPrefBooleanVana("bTeineMang", true, c);
		Settingud.SetPrefBooleanUus("uus", true, c);
		Settingud.SetPrefFloat("f", 0.25f, c);
		assertEquals(1500, Settingud.GetPrefInt("dollars", c));
		assertEquals("6,1-2,2-0,3-1,4-3", Settingud.GetPrefString("upgrade6", c));
		assertTrue(Settingud.GetPrefBooleanVana("bTeineMang", c));
		// A value written by SetPrefBooleanUus is read by GetPrefBoolean, not by the Vana reader.
		assertTrue(Settingud.GetPrefBoolean("uus", c));
		assertEquals(0.25f, Settingud.GetPrefFloat("f", c, 1f), 0f);
		assertTrue(Settingud.bKasVotiOlemas("dollars", c));
		// After deletion the key is reported absent.
		Settingud.deleteVoti("dollars", c);
		assertFalse(Settingud.bKasVotiOlemas("dollars", c));
	}

	@Test
	public void missingKeysAndBadTextGiveTheDefaults() {
		assertEquals(0, Settingud.GetPrefInt("puudub", c));
		// A missing string reads as "0", not as null or "".
		assertEquals("0", Settingud.GetPrefString("puudub", c));
		assertFalse(Settingud.GetPrefBooleanVana("puudub", c));
		assertEquals(2f, Settingud.GetPrefFloat("puudub", c, 2f), 0f);
		assertEquals(7, Settingud.GetPrefInt("puudub", 7, c));
		// The default given as text is parsed, so "5" gives 5.
		assertEquals(5, Settingud.GetPrefInt("puudub", "5", c));
		Settingud.SetPrefString("halb", "abc", c);
		// "abc" does not parse, so every number getter falls back to its own default: 0, 3f, 7 and
		// the parsed "5".
		assertEquals(0, Settingud.GetPrefInt("halb", c));
		assertEquals(3f, Settingud.GetPrefFloat("halb", c, 3f), 0f);
		assertEquals(7, Settingud.GetPrefInt("halb", 7, c));
		assertEquals(5, Settingud.GetPrefInt("halb", "5", c));
		// A boolean stored as text is not a boolean for GetPrefBoolean.
		Settingud.SetPrefBooleanVana("vana", true, c);
		assertFalse(Settingud.GetPrefBoolean("vana", c));
	}
}
