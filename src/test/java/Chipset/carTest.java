package Chipset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import games.traffic.racing.in.car.Auto;
import games.traffic.racing.in.car.BHEngine;

import org.junit.Test;

/**
 * The traffic rules of car as the renderer drives them through Auto. Lane x, extents and masses
 * come from BHEngine.
 */
public class carTest {

	/** A car as initAutod makes it, restarted into lane iRida at z with the speed fKiirus. */
	private Auto uusAuto(int iRida, float fZ, float fKiirus) {
		// The forced lane overrides the random choice. z is set again after restart because
		// restart places the car ahead of the given z.
		Auto a = new Auto(BHEngine.AutodeVisibilityKaugus);
		a.setMaxAutoTyype(BHEngine.autodeDX.length);
		a.setKiirusKoef(1.8f);
		a.setbSundRida(iRida);
		a.setbSundRida(true);
		a.restart(fZ, fKiirus, 1, 0, 10, 0);
		a.setZ(fZ);
		return a;
	}

	@Test
	public void twoCarsCollideOnlyWhenTheirBoxesOverlap() {
		Auto a = uusAuto(1, 10f, 0.1f);
		int id = a.getAutoID();
		// The boxes overlap when both centre distances are under the sums of the extents. At 0.9
		// they collide, and at 1.1 on either axis they miss.
		float fX = BHEngine.autodeDX[id] + BHEngine.autodeDX[0];
		float fZ = BHEngine.autodeDZ[id] + BHEngine.autodeDZ[0];
		assertEquals(1, a.Collision(a.x + fX * 0.9f, a.z + fZ * 0.9f, id, 0));
		assertEquals(0, a.Collision(a.x + fX * 1.1f, a.z, id, 0));
		assertEquals(0, a.Collision(a.x, a.z - fZ * 1.1f, id, 0));
	}

	@Test
	public void aRestartedCarStandsInItsLaneWithANewType() {
		Auto a = new Auto(BHEngine.AutodeVisibilityKaugus);
		a.setMaxAutoTyype(BHEngine.autodeDX.length);
		// many cars on the right: the new one comes towards the player
		a.SetNewSuundRnd(0, 10, 0);
		a.restart(50f, 0.1f, 1, 0, 10, 3);
		assertTrue(a.getSuund() > 1);
		assertEquals(a.getSuund(), a.getiSuundOrigin());
		assertEquals(BHEngine.autodeX[a.getSuund()], a.get_X(), 0f);
		assertTrue(a.get_Z() >= 50f + BHEngine.AutodeZPikivaheMin && a.get_Z() < 50f + 2 * BHEngine.AutodeZPikivaheMin);
		assertEquals(0.1f, a.get_Kiirus(), 0f);
		assertEquals(3, a.ID);
		assertTrue(a.bVisible());

		// a forced lane wins; a called police car comes as the police BMW
		a.SetNewSuundRnd(10, 0, 0);
		a.setbSundRida(3);
		a.setbSundRida(true);
		a.askPolice();
		a.restart(60f, 0.1f, a.getAutoID(), 0, 13, 3);
		assertEquals(3, a.getSuund());
		assertEquals(BHEngine.autodeX[3], a.get_X(), 0f);
		assertTrue(a.bIsPolice());
		assertTrue(a.bIsPolitseiTyypiAuto());

		// no call and enough modern cars on the road: an old type 1..4
		a.dontCallPolice();
		for (int i = 0; i < 20; i++) {
			a.restart(60f, 0.1f, a.getAutoID(), 4, 15, 3);
			assertTrue(a.getAutoID() >= 1 && a.getAutoID() <= 4);
			assertFalse(a.bIsPolice());
		}
	}

	@Test
	public void carsMoveAgainstThePlayerAndLeaveTheRoad() {
		Auto samas = uusAuto(1, 10f, 0.05f);
		Auto vastu = uusAuto(2, 10f, 0.05f);
		assertTrue(samas.do_Soidab(0.1f, 1));
		assertTrue(vastu.do_Soidab(0.1f, 1));
		// Motion is relative to the player and scaled by the coefficient 1.8. A car going the same
		// way moves (0.1 - 0.05) × 1.8. An oncoming car moves (0.1 + 0.05) × 1.8.
		assertEquals(10f - 0.05f * 1.8f, samas.get_Z(), 1e-5f);
		assertEquals(10f - 0.15f * 1.8f, vastu.get_Z(), 1e-5f);

		// behind the view: gone while falling back, kept while catching up (police from behind)
		samas.setZ(-16f);
		assertFalse(samas.do_Soidab(0.1f, 1));
		samas.setZ(-16f);
		// With the player at speed 0, a car behind closes in and is kept.
		assertTrue(samas.do_Soidab(0.0f, 1));
		// far ahead and pulling away
		samas.setZ(BHEngine.AutodeVisibilityKaugus * 1.6f);
		assertFalse(samas.do_Soidab(0.0f, 1));
	}

	@Test
	public void aLaneChangeAndTheDrivingProgramsRunToTheirEnd() {
		Auto a = uusAuto(1, 30f, 0.08f);
		a.setReaVahetus(10, 1, 2, 0.06f);
		assertEquals(0.06f, a.get_Kiirus(), 0f);
		assertEquals(2, a.getTargetSuund());
		for (int i = 0; i < 9; i++) a.do_Soidab(0.06f, 1);
		assertTrue(a.isReaVahetus());
		a.do_Soidab(0.06f, 1);
		assertFalse(a.bReaVahetusSees);
		assertTrue(a.bReaVahetusTehtud);
		assertEquals(BHEngine.autodeX[2], a.get_X(), 0f);
		assertEquals(2, a.getSuund());
		// on the oncoming side, away from its own lane, but still driving its own way
		assertTrue(a.bOhtlik);
		assertFalse(a.bKasOmaReas());
		assertEquals(30f, a.get_Z(), 1e-4f);

		// driving straight: no lane change until it runs out
		a.setSoidaOtse(3);
		a.setReaVahetus(10, 1, 1, 0.06f);
		assertFalse(a.bReaVahetusSees);
		for (int i = 0; i < 3; i++) a.do_Soidab(0.06f, 1);
		assertTrue(a.bOtseSoitLaksValja);
		a.setReaVahetus(10, 1, 1, 0.06f);
		assertTrue(a.bReaVahetusSees);

		// braking for 20 frames, then the speed holds
		a.setPidurdamine(20, true);
		for (int i = 0; i < 20; i++) a.do_Soidab(0.06f, 1);
		assertFalse(a.bPidurdab);
		float fPeale = a.get_Kiirus();
		// Braking multiplies the speed by 0.985 each frame. For example, 0.06 × 0.985^20 ≈ 0.0443.
		assertEquals(0.06f * (float) Math.pow(0.985f, 20), fPeale, 1e-5f);
		a.do_Soidab(0.06f, 1);
		assertEquals(fPeale, a.get_Kiirus(), 0f);

		// accelerating under the limit ends with bKiirendusLoppes
		a.doSetKiirusPiirang(120);
		a.setKiirendamine(10, 41);
		for (int i = 0; i < 10; i++) a.do_Soidab(0.06f, 1);
		assertFalse(a.bKiirendusSees);
		assertTrue(a.bKiirendusLoppes);
		// Acceleration adds 0.0005 per frame, so 10 frames add 0.005.
		assertEquals(fPeale + 10 * 0.0005f, a.get_Kiirus(), 1e-5f);
	}

	@Test
	public void aWreckSlidesTakesNoOrdersAndIsTakenOff() {
		Auto a = uusAuto(1, 30f, 0.08f);
		a.setXSamm(0.05f);
		a.setCrashed(true, 55);
		a.setReaVahetus(10, 1, 0, 0.06f);
		a.setPidurdamine(10, true);
		assertFalse(a.bReaVahetusSees);
		assertFalse(a.bPidurdab);
		float fX = a.get_X();
		assertTrue(a.do_Soidab(0.08f, 1));
		assertEquals(fX + 0.05f, a.get_X(), 1e-6f);
		assertTrue(a.get_Kiirus() < 0.08f);

		// A counter of 2 allows one more frame. On the next frame the wreck is removed.
		a.setCrashCounter(2);
		assertTrue(a.do_Soidab(0.08f, 1));
		assertFalse(a.do_Soidab(0.08f, 1));

		// back in traffic the wreck is a car again
		a.setCrashed(false, 75);
		assertFalse(a.bCrashed);
	}

	@Test
	public void aCrashSmashesTheHitSideAndTheTiltDiesOut() {
		Auto a = uusAuto(1, 30f, 0.1f);
		// the other car, oncoming, hits on the left (+x)
		a.setAvariiNurgad(0.5f, 0.1f, a.getMass(), 2, 77);
		assertTrue(a.bAvariVasakNurkSodi);
		assertFalse(a.bAvariiParemNurkSodi);
		assertTrue(a.fAvariiNurkXkalleettetaha > 0f);
		float fMax = 0f;
		int iSamme = 0;
		while (a.bGetAvariiKaldeSammud()) {
			a.doAvariiKaldeSammud();
			fMax = Math.max(fMax, a.fAvariiNurkKalleEtteTaha);
			iSamme++;
		}
		// The tilt rises and returns to 0 over more than one step.
		assertTrue(fMax > 0f);
		assertTrue(iSamme > 1);
		assertEquals(0f, a.fAvariiNurkKalleEtteTaha, 1e-5f);

		// a hit in the middle (the concrete wall) smashes both corners
		a.doAvariiNurgadReset();
		a.setAvariiNurgad(0f, 0f, 1.5f, 2, 77);
		assertTrue(a.bAvariVasakNurkSodi && a.bAvariiParemNurkSodi);
	}
}
