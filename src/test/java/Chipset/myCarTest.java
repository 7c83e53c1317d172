/*
 * Drives MinuAuto directly, with no renderer. The first test runs frames of speed update, gear
 * change and gas, and checks that the speed equals the revs times the gear ratio and holds still
 * while a gear change runs. Other tests check that an upgrade level raises its price and lifts the
 * speed limiter, that the upgrade text parses back to the same levels, and that the crash state
 * toggles.
 */
package Chipset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import games.traffic.racing.in.car.BHEngine;
import games.traffic.racing.in.car.MinuAuto;

import org.junit.Test;

/**
 * The player's car: gears and speed from the revs (MinuAuto), upgrades (myCar), crash state.
 */
public class myCarTest {

	@Test
	public void theGearChangesUpWithTheRevsAndTheSpeedFollows() {
		// AutoKiirus is a static shared with other tests, so it is reset before the car is made.
		BHEngine.AutoKiirus = 0f;
		MinuAuto m = new MinuAuto(0f);
		// car 9: gear ratios 0.02, 0.03, ...
		m.initCarSettingsByID(9, "9,1-0,2-0,3-0,4-0");
		float fVahetusel = -1f;
		// Loops until second gear is reached and the change has finished, with a cap of 400 frames
		// so a stuck gearbox fails instead of hanging.
		for (int i = 0; i < 400 && (m.getMitmesKaik() < 2 || m.getiStatusKaiguVahetus() != 0); i++) {
			// one frame as the renderer runs it: speed, gearbox, gas pedal
			m.doUpdateKiirusByPoordedJaKaik();
			m.doKaiguVahetus();
			// Before the first change, the speed is the revs times first gear's ratio of 0.02.
			if (fVahetusel < 0f && m.getiStatusKaiguVahetus() == 0) {
				assertEquals(m.fPoorded() * 0.02f, m.getKiirus(), 1e-6f);
			}
			m.doLisaGaasi();
			if (m.getiStatusKaiguVahetus() != 0) {
				if (fVahetusel < 0f) fVahetusel = m.getKiirus();
				// the speed holds while the gear changes
				assertEquals(fVahetusel, m.getKiirus(), 0f);
			}
		}
		assertEquals(2, m.getMitmesKaik());
		assertTrue(fVahetusel > 0f);
		m.doUpdateKiirusByPoordedJaKaik();
		assertEquals(m.fPoorded() * 0.03f, m.getKiirus(), 1e-6f);
		assertTrue(m.getKiirus() >= fVahetusel);
	}

	@Test
	public void anUpgradeCostsByLevelAndRaisesTheCar() {
		MinuAuto m = new MinuAuto(0f);
		m.initCarSettingsByID(5, "5,1-0,2-0,3-0,4-0");
		// The expected prices are the ones for car 5 at level 0.
		assertEquals(1000, m.getUpgradePrice(0));
		assertEquals(800, m.getUpgradePrice(1));
		int iPiiraja = m.getKiirusPiiraja();

		m.doTeeUpgrade(0);
		assertEquals(2000, m.getUpgradePrice(0));
		assertEquals(800, m.getUpgradePrice(1));
		// saved and read back as the garage does, the level lifts the speed limiter by 10%
		m.initCarSettingsByID(5, m.createUpgrade_sVaartusSettingutele(5));
		assertEquals(1, m.getUpgradeMaxSpeed());
		assertEquals((int) (iPiiraja * 1.1f), m.getKiirusPiiraja(), 1);
	}

	@Test
	public void upgradeLevelsSurviveTheSettingsText() {
		MinuAuto m = new MinuAuto(0f);
		m.setUpgradeMuutujad(2, 0, 1, 3);
		String s = m.createUpgrade_sVaartusSettingutele(6);
		// The text is the car id followed by kind-level pairs 1..4, each written as kind-level and
		// joined by commas.
		assertEquals("6,1-2,2-0,3-1,4-3", s);
		assertEquals(m.getUpgCarVoti(6), m.getUpgVotiByVaartus(s));

		MinuAuto teine = new MinuAuto(0f);
		teine.dogetUpgradeLevelsByVaartus(s);
		assertEquals(6, teine.getAutoID());
		assertEquals(2, teine.getUpgradeMaxSpeed());
		assertEquals(0, teine.getUpgradeKiirendus());
		assertEquals(1, teine.getUpgradePidurid());
		assertEquals(3, teine.getUpgradeRool());
	}

	@Test
	public void bothFormsOfSetCrashedSetTheCrashState() {
		MinuAuto m = new MinuAuto(0f);
		m.setCrashed();
		assertTrue(m.bCrashed);
		// The glass angle is a multiple of 10 between 0 and 90.
		assertTrue(m.fKlaasiNurk >= 0f && m.fKlaasiNurk <= 90f && m.fKlaasiNurk % 10f == 0f);
		// a new game
		m.setCrashed(false, 11);
		assertFalse(m.bCrashed);
		m.setCrashed(true, 66);
		assertTrue(m.bCrashed);
		m.setReset();
		assertFalse(m.bCrashed);
	}
}
